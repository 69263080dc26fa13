/*
 * Lets a supplier view and edit shop settings: name, logo, address and a live customer service
 * switch. initView builds the presenter, wires the switch and calls getInfo, whose reply fills the
 * views and sets mInfoLoaded. A picked logo comes back through onActivityResult and is uploaded by
 * setHttp. ShowResponse then stores the returned URL in mUserHeadUrl and calls saveInfo. An
 * address from ChooseLocationActivity is saved on its own through saveAddress. Name, logo URL and
 * switch state are always sent together by saveInfo, which also runs from onPause when the screen
 * closes.
 */
package com.elvofen.vip.ui.supplier.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView

import com.google.gson.Gson
import com.kyleduo.switchbutton.SwitchButton
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.XPopup
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantUrl
import com.elvofen.vip.model.SupplierShopSettingBean
import com.elvofen.vip.model.UploadResultBean
import com.elvofen.vip.model.event.UserEnum
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.activity.ChooseLocationActivity
import com.elvofen.vip.ui.dialog.DialogPopSelect
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.location.MapUtil
import com.elvofen.vip.utils.tool.FastJsonUtils
import com.elvofen.vip.utils.tool.GsonUtil
import com.elvofen.vip.utils.tool.OkhttpInfoUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.FixedCursorEditText
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.ImageVideoHelper
import com.elvofen.vip.view.IReturnHttpListener

import java.io.File

import org.greenrobot.eventbus.EventBus

/**
 * Takes results two ways: presenter calls come back through onMsgResult and onFail, keyed by the
 * INT_HTTP_* codes, and the logo upload through ShowResponse, keyed by Int_TWO.
 */
@NBSInstrumented
class SupplierInfoSettingActivity : BaseActivity(), View.OnClickListener,
        IReturnHttpListener, OkhttpInfoUtils {

    /**
     * Upload errors end here and do nothing, so mUserHeadUrl and the shown logo stay as they were.
     */
    override fun ShowError(response: String, erritem: Int) {

    }

    /**
     * Created in initView; onDestroy checks isInitialized before using it.
     */
    lateinit var mPresent: APINewPresenter

    private val userHelper by lazy {
        ImageVideoHelper()
    }
    /**
     * Local path of the compressed image picked last; it is used only to build the upload file,
     * never sent as the logo.
     */
    private var userHeadImage: String? = ""

    /**
     * True once the stored settings have been loaded into the views.
     */
    private var mInfoLoaded = false

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SupplierInfoSettingActivity::class.java))
        }
    }

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_supplier_info_setting
    }

    override fun initView() {
        mPresent = APINewPresenter(this, this)
        findViewById<TextView>(R.id.titleBar_titleId).text = "设置"
        // Fires only on user toggles, because code changes (the cancel branch and loading the
        // settings) use setCheckedImmediatelyNoEvent. This keeps loading and cancelling from
        // sending a save.
        findViewById<SwitchButton>(R.id.switch_btn).setOnCheckedChangeListener{ switchButton, checked ->
            if (checked) {
                var dialog = DialogPopSelect(this@SupplierInfoSettingActivity, "直播客服开启后直播间内客服消息均由星品Live商家版接收，确认已经下载商家版", "确定", "取消")
                XPopup.Builder(this@SupplierInfoSettingActivity)
                        .enableDrag(true)
                        .dismissOnTouchOutside(true)
                        .moveUpToKeyboard(false)
                        .asCustom(dialog).show()
                // On confirm, saveInfo sends open_cservice "1", since the switch is already
                // checked. On cancel, the switch is unchecked without an event, so no save is
                // sent.
                dialog.setDialogSelectClickListener(object : DialogPopSelect.DialogSelectClickListener {
                    override fun positiveClick() {
                        saveInfo()
                    }

                    override fun passtiveClick() {
                        findViewById<SwitchButton>(R.id.switch_btn).setCheckedImmediatelyNoEvent(false)
                    }
                })
            } else {
                // Turning the switch off saves at once. Turning it on saves only after the
                // dialog is confirmed.
                saveInfo()
            }
        }

        getInfo()
    }

    /**
     * The progress shown here is hidden in onMsgResult or onFail.
     */
    private fun getInfo() {
        setShowProgress()
        var map: MutableMap<String, String> = HashMap()
        map[STR_ACT] = "info"
        mPresent.doHttp(
                this@SupplierInfoSettingActivity,
                UrlUtil.SUP_INDEX_SET_INFO_ACT_INFO,
                map,
                INT_HTTP_ONE
        )
    }


    /**
     * Sends the whole form each time, so a change to any one field also saves the current name and
     * logo. The address is not part of this request.
     */
    private fun saveInfo() {
        var map: MutableMap<String, String> = HashMap()
        map[STR_ACT] = "save_info"
        map[STR_COMPANY_NAME] = findViewById<FixedCursorEditText>(R.id.tv_store_name).text.toString()
        // Server URL from the loaded settings or the last successful upload; empty if there is
        // neither.
        map[STR_LOGO] = mUserHeadUrl ?: ""
        map["open_cservice"] = if (findViewById<SwitchButton>(R.id.switch_btn).isChecked) "1" else "0"
        LogHelper.e("open_cservice" + map["open_cservice"])


        mPresent.doHttp(
                this@SupplierInfoSettingActivity,
                UrlUtil.SUP_INDEX_SET_INFO_ACT_INFO,
                map,
                INT_HTTP_TWO
        )
    }

    /**
     * Reads the address from the view, so the view must be updated first, as onActivityResult
     * does.
     */
    private fun saveAddress() {
        var map: MutableMap<String, String> = HashMap()
        map[STR_ACT] = "save_address"
        map[STR_ADDRESS] = findViewById<TextView>(R.id.tv_store_address).text.toString()

        mPresent.doHttp(
                this@SupplierInfoSettingActivity,
                UrlUtil.SUP_INDEX_SET_INFO_ACT_INFO,
                map,
                INT_HTTP_THREE
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The address branch checks only the result code, not the request code: any screen that
        // returns Int_Eleven with an address extra is treated as a location pick.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                val list: MutableList<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                // An empty result does nothing, only the first item is used, and an image that is
                // not compressed is not uploaded.
                if (list.size > Int_ZREO) {
                    if (list[Int_ZREO].isCompressed) {
                        userHeadImage = list[Int_ZREO].compressPath
                        setHttp(userHeadImage ?: "")
                    }
                }
            }
        } else if (resultCode == Int_Eleven) {
            val address = data?.getStringExtra(STR_ADDRESS)
            if (!strUtils.isEmpty(address)) {
                findViewById<TextView>(R.id.tv_store_address).text = address
                saveAddress()
            }
        }
    }

    /**
     * Sends the file under STR_HEADIMG with no other parameters; the reply goes to ShowResponse
     * with Int_TWO.
     */
    fun setHttp(filestr: String) {
        var mFiles = HashMap<String, File>()
        mFiles[STR_HEADIMG] = File(filestr)
        postFile(UrlUtil.UrlHandInfo + UrlUtil.STR_ADD_Image, mFiles, HashMap<String, String>(), Int_TWO)
    }

    private var mUserHeadUrl: String? = ""
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.titleBar_backRl -> {
                finish()
            }
            R.id.img_head -> {
                userHelper.setUserHead(this@SupplierInfoSettingActivity)
            }
            R.id.tv_store_address -> {
                // The location chooser starts only after the permission check succeeds; otherwise
                // a toast is shown.
                MapUtil.checkPermission(this, object : MapUtil.OnPermissionCallback {
                    override fun onSuc() {
                        startActivityForResult(Intent(this@SupplierInfoSettingActivity, ChooseLocationActivity::class.java), Int_Eleven)
                    }

                    override fun onFial() {
                        ToastCommonUtils.showCommonToast("需要允许位置和存储权限才能使用!")
                    }
                })
            }
            R.id.tv_supplier_apk -> {
                val uri = Uri.parse(ConstantUrl.SUPPLIER_APK_URL)
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        }
    }

    /**
     * A reply that is not JSON is dropped silently. If succeed is not Int_ONE, a toast is shown
     * and nothing is saved. On success the new URL is kept, shown unless the activity is
     * finishing, and saved at once through saveInfo.
     */
    override fun ShowResponse(response: String, okitem: Int) {
        when (okitem) {
            Int_TWO -> {
                LogHelper.e("图片上传返回结果：" + response.toString())
                if (GsonUtil.isJson(response)) {
                    val gson = Gson()
                    val data = gson.fromJson(response.toString(), UploadResultBean.MainData::class.java)
                    if (data.status.succeed == Int_ONE) {
                        mUserHeadUrl = data.data.url
                        if (!isFinishing) EasyGlide.loadCircleImage(this@SupplierInfoSettingActivity, mUserHeadUrl, findViewById(R.id.img_head))
                        saveInfo()
                    } else {
                        ToastCommonUtils.showCommonToast("上传失败")
                    }
                }
            }
        }
    }


    /**
     * Hides the progress for every item, including save replies, which themselves show no
     * progress.
     */
    override fun onMsgResult(item: Int, result: String) {
        setDissProgress()
        when (item) {
            INT_HTTP_ONE -> {
                // If data is null, the views stay empty and mInfoLoaded stays false, so onPause
                // will not save over the stored settings.
                var bean = FastJsonUtils.toBean(result, SupplierShopSettingBean::class.java).data
                if (bean != null) {
                    findViewById<FixedCursorEditText>(R.id.tv_store_name).setText(bean.company_name ?: "")
                    mUserHeadUrl = bean.logo ?: ""
                    EasyGlide.loadCircleImage(this, bean.logo, findViewById(R.id.img_head), R.mipmap.head_default)
                    findViewById<TextView>(R.id.tv_store_address).text = bean.address
                    // Checked only when open_cservice equals the string form of Int_ONE; any other
                    // value or null leaves it off.
                    findViewById<SwitchButton>(R.id.switch_btn).setCheckedImmediatelyNoEvent(Int_ONE.toString() == bean.open_cservice)
                    mInfoLoaded = true
                }
            }
            INT_HTTP_TWO -> {
            }
        }
    }

    override fun onFail(item: Int, result: String) {
        setDissProgress()
    }

    /**
     * Posts ShopChange on every stop, including when the screen goes to the background, not only
     * when it closes.
     */
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().post(UserEnum.ShopChange)
    }

    override fun onPause() {
        super.onPause()
        // Saves only when the screen is closing, not when it merely goes to the background,
        // and only after the stored settings have been loaded.
        if (isFinishing && mInfoLoaded) {
            saveInfo()
        }
    }


    override fun onDestroy() {
        // Guards the case where the activity is destroyed before initView has created the
        // presenter.
        if (this::mPresent.isInitialized) {
            mPresent?.onDestory()
        }
        super.onDestroy()

    }
}
