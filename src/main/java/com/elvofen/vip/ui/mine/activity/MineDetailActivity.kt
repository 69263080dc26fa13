/*
 * Shows the user's profile screen and lets the user change the avatar, nickname and WeChat image.
 * On start it asks the presenter for personal info and fills the views from the reply. A tap on
 * the avatar or WeChat row records the target in photoInt before opening the image picker. The
 * picked image's compressed path goes into userHeadImage and is uploaded with postFile.
 * ShowResponse reads both fields to decide which view to redraw from the local file. Nickname and
 * avatar changes are posted on EventBus as UserEnum.UserChange so other screens can refresh.
 */
package com.elvofen.vip.ui.mine.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View

import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.tools.PictureFileUtils
import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.model.MineBean
import com.elvofen.vip.model.ReturnBean
import com.elvofen.vip.model.StatusBean
import com.elvofen.vip.model.event.UserEnum
import com.elvofen.vip.presenter.MineMessagePresenter
import com.elvofen.vip.presenter.doPresenter.HttpItemPresenter
import com.elvofen.vip.utils.tool.OkhttpInfoUtils
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.tool.mPreferenceDelegates
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.ImageVideoHelper
import com.elvofen.vip.view.IReturnItemView

import java.io.File
import java.util.HashMap

import kankan.wheel.widget.OnWheelChangedListener
import kankan.wheel.widget.WheelView

import kotlinx.android.synthetic.main.activity_mine_message.*

import org.greenrobot.eventbus.EventBus

/*
* 个人资料
* */
class MineDetailActivity : BaseActivity(), IReturnItemView, OnWheelChangedListener, OkhttpInfoUtils {

    /**
     * Created in initView; getUserInfo dereferences it with !!, so it must not be called before
     * initView.
     */
    var presenter: HttpItemPresenter? = null
    var userHelper = ImageVideoHelper()
    var arrayList = ""
    /**
     * Selects where a picked image goes: Int_ZREO means avatar and Int_ONE means WeChat image.
     * onClick sets it, and both onActivityResult and ShowResponse read it, so a second tap while
     * an upload is pending changes how the earlier reply is shown.
     */
    var photoInt = Int_ZREO
    /**
     * Holds the compressed path of the last picked image for either target; after a successful
     * upload the view is loaded from this local file rather than from a server URL.
     */
    var userHeadImage = ""

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_mine_message
    }

    /**
     * Dispatches presenter replies by the request code passed to doHttp; only Int_ONE, sent by
     * getUserInfo, has any effect.
     */
    override fun onMsgResult(item: Int, result: String) {
        when (item) {
            Int_ONE -> {
                // The reply body is parsed straight into MineBean.MainData, so a body that does
                // not match that shape throws here.
                val returnMsg = gson!!.fromJson(result, MineBean.MainData::class.java)
                setData(returnMsg.data)
            }
            Int_TWO -> {
            }
            Int_THREE -> {

            }
        }
    }

    override fun initView() {
        titleBar_titleId.text = "个人资料"
        presenter = MineMessagePresenter(this, this)
        arrayList = mPreferenceDelegates.preference(this, ADRESSARRLIST, "").toString()
        getUserInfo()
    }

    fun getUserInfo() {
        val params = HashMap<String, String>()
        params[STR_ACT] = STR_PERSONAL_INFO
        presenter!!.doHttp(this, params, Int_ONE)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.mineMsg_headLinear -> {
                // 设置头像
                photoInt = Int_ZREO
                userHelper.setUserHead(this)
            }
            R.id.mineMsg_nickLinear -> {
                // 昵称
                startActivityForResult(Intent(this, NicknameActivity::class.java), Int_ZREO)
            }
            R.id.mineMsg_weixinLinear -> {
                photoInt = Int_ONE
                userHelper.getImagePickerQcode(this)
            }

            R.id.titleBar_backId -> {
                finish()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun setData(dataBean: MineBean.Data) {
        // Each field is applied only when non-empty, so a blank server value leaves the layout's
        // default view in place.
        if (!StringUtils.isEmpty(dataBean.headimg)) {
            EasyGlide.loadCircleImage(this, dataBean.headimg, mineMsg_headImg)
        }
        if (!StringUtils.isEmpty(dataBean.name)) {
            mineMsg_nicknameTv.text = dataBean.name
            mineMsg_nicknameTv.setTextColor(getResources().getColor(R.color.textShouAdver_grey))
        }
        // The WeChat image and its placeholder text are shown one at a time, never both.
        if (!StringUtils.isEmpty(dataBean.wxmp)) {
            Glide.with(this).load(dataBean.wxmp).into(mineMsg_wxmpImg)
            mineMsg_wxmpImg.visibility = View.VISIBLE
            mineMsg_wxmpTv.visibility = View.GONE
        } else {
            mineMsg_wxmpTv.visibility = View.VISIBLE
            mineMsg_wxmpImg.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or nickname screen returns without any change.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                val selectList = PictureSelector.obtainMultipleResult(data)
                // Only the first selected item is used, and only if the picker compressed it;
                // uncompressed picks are dropped silently.
                if (selectList.size > Int_ZREO) {
                    val media = selectList[Int_ZREO]
                    if (media.isCompressed) {
                        userHeadImage = selectList[Int_ZREO].compressPath
                        if (photoInt == Int_ZREO) {
                            setHttp(userHeadImage)
                        } else if (photoInt == Int_ONE) {
                            userHeadImage = selectList[Int_ZREO].compressPath
                            setWechat(userHeadImage)
                        }

                    }
                }
            } else if (requestCode == Int_ZREO) {
                // Request code Int_ZREO matches the nickname launch in onClick. The !! relies on
                // NicknameActivity returning a data Intent whenever it reports RESULT_OK.
                mineMsg_nicknameTv.text = data!!.getStringExtra(STR_NICK_NAME)
                EventBus.getDefault().post(UserEnum.UserChange)
            }

        }
    }

    /**
     * Uploads the avatar; isStoreKeeper chooses the endpoint. The reply comes back to ShowResponse
     * with code Int_TWO.
     */
    fun setHttp(filestr: String) {
        val fileBeans = HashMap<String, File>()
        fileBeans[STR_HEADIMG] = File(filestr)
        val params = HashMap<String, String>()
        params[STR_ACT] = STR_HEADIMG
        if (ConstansTypeValue.isStoreKeeper) {
            postFile(UrlUtil.UrlHandInfo + UrlUtil.STR_USERINFO, fileBeans, params, Int_TWO)
        } else {
            postFile(UrlUtil.UrlHandInfo + UrlUtil.STR_AUTOEDT, fileBeans, params, Int_TWO)
        }
    }

    /**
     * Uploads the WeChat image, whatever the account type, to the user-info endpoint. The reply
     * comes back to ShowResponse with code Int_ZREO.
     */
    fun setWechat(fileinfo: String) {
        val params = HashMap<String, String>()
        params[STR_ACT] = STR_WXMP
        val fileBeans = HashMap<String, File>()
        fileBeans[STR_WXMP] = File(fileinfo)
        postFile(UrlUtil.UrlHandInfo + UrlUtil.STR_USERINFO, fileBeans, params, Int_ZREO)
    }

    /**
     * okitem is the code given to postFile, so Int_ZREO handles WeChat uploads and Int_TWO handles
     * avatar uploads.
     */
    override fun ShowResponse(response: String, okitem: Int) {
        when (okitem) {
            Int_ZREO -> {
                val returnBean: ReturnBean.MainData =
                    gson!!.fromJson(response, ReturnBean.MainData::class.java)
                // Only a succeed value of Int_ONE redraws the WeChat image; any other status
                // leaves the screen unchanged with no message.
                if (returnBean.status.succeed == Int_ONE) {
                    Glide.with(this).load(File(userHeadImage)).into(mineMsg_wxmpImg)
                    mineMsg_wxmpImg.visibility = View.VISIBLE
                    mineMsg_wxmpTv.visibility = View.GONE
                }
            }
            Int_TWO -> {
                val returnBean: StatusBean.MainData =
                    gson!!.fromJson(response, StatusBean.MainData::class.java)
                if (returnBean.status.succeed == Int_ONE) {
                    // The reply arrives asynchronously, so the activity may already be closing;
                    // loading images into its views then is skipped.
                    if (isFinishing || isDestroyed) {
                        return
                    }
                    // This branches on photoInt as it stands when the reply arrives, not as it was
                    // when the upload started.
                    if (photoInt == Int_ZREO) {
                        EasyGlide.loadCircleImage(this@MineDetailActivity, userHeadImage, mineMsg_headImg)
                        EventBus.getDefault().post(UserEnum.UserChange)
                    } else if (photoInt == Int_ONE) {
                        Glide.with(this).load(File(userHeadImage)).into(mineMsg_wxmpImg)
                        mineMsg_wxmpImg.visibility = View.VISIBLE
                        mineMsg_wxmpTv.visibility = View.GONE
                    }
                } else {
                    // On failure the server's error_desc is shown, and the old image stays on
                    // screen.
                    ToastCommonUtils.showCommonToast(this, returnBean.status.error_desc)
                }
            }
        }
    }

    override fun ShowError(response: String, erritem: Int) {
    }

    override fun onFail(item: Int, result: String) {
    }

    override fun onChanged(wheel: WheelView?, oldValue: Int, newValue: Int) {

    }

    override fun onDestroy() {
        presenter?.onDestory()
        // The picker's cache directory holds the file the new avatar is shown from, so it is
        // cleared only when the screen goes.
        PictureFileUtils.deleteCacheDirFile(this@MineDetailActivity)
        super.onDestroy()
    }
}
