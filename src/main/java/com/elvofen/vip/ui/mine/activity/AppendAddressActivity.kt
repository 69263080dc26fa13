/*
 * Screen for adding or editing a delivery address: name, phone, a province/city/district wheel
 * picker, a detail line and a default-address flag. Loading, saving and deleting go through the
 * presenter or direct OkHttpUtils posts, and every reply comes back to onMsgResult under an item
 * code that picks its branch. Int_TWO loads the region tree, Int_ZREO fills the form from pasted
 * text or a photo, Int_THREE saves, Int_FOUR loads the stored address and Int_FIVE deletes. In
 * edit mode the stored address is only requested after the region tree has loaded. adressHelper
 * holds the selected names and IDs that the save request reads.
 */
package com.elvofen.vip.ui.mine.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View

import com.bumptech.glide.request.RequestOptions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.lzy.imagepicker.ImagePicker
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.R
import com.elvofen.vip.model.AreaDataEntity
import com.elvofen.vip.model.AutoIntoBean
import com.elvofen.vip.model.EdiAdressBean
import com.elvofen.vip.model.ResultBean
import com.elvofen.vip.model.ReturnBean
import com.elvofen.vip.presenter.AppenAddressPresenter
import com.elvofen.vip.presenter.doPresenter.HttpItemAdressPresenter
import com.elvofen.vip.utils.http.HttpMethods
import com.elvofen.vip.utils.tool.MDFiveUtil
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.tool.mPreferenceDelegates
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.AdressHelper
import com.elvofen.vip.utils.view.viewutil.IdentityCardPictureHelpte
import com.elvofen.vip.view.IReturnItemView
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback

import java.io.File
import java.util.HashMap

import kankan.wheel.widget.OnWheelChangedListener
import kankan.wheel.widget.WheelView
import kankan.wheel.widget.adapters.ArrayWheelAdapter

import kotlinx.android.synthetic.main.activity_append_address.*

import okhttp3.Call

@NBSInstrumented
class AppendAddressActivity : BaseActivity(), IReturnItemView, OnWheelChangedListener {
    /**
     * Set from the STR_TYPE extra; true switches the title, shows delete, loads the stored address
     * and sends the edit action instead of add.
     */
    var isboolEdit = false
    /**
     * Always set to Int_ZREO before the picker opens; onActivityResult only uploads when it still
     * holds that value.
     */
    private var photoTag: Int = 0
    /**
     * Empty for a new address; filled from the STR_ADDRESS_ID extra once the region data arrives
     * in edit mode, and used by the save and delete requests.
     */
    private var address_id: String = ""

    var imagepicker: ImagePicker? = null
    /**
     * Request code for the image picker; onActivityResult matches on it.
     */
    val REQUEST_CODE_SELECT = 100
    /**
     * Read from the STR_FLAG extra with Int_ONE as default and passed unchanged into
     * jsonEditString.
     */
    var flag = Int_ONE
    var option = RequestOptions()
    var adressHelper = AdressHelper()
    var identityCardPictureHelper = IdentityCardPictureHelpte()
    /**
     * Backed by stored preferences under STR_UID, defaulting to an empty string.
     */
    var uid: String by mPreferenceDelegates.preference(this, STR_UID, "")
    /**
     * Path of the last compressed picture; it is not cleared between picks.
     */
    var getPicture: String = ""


    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_append_address
    }

    var presenter: HttpItemAdressPresenter? = null
    /**
     * The region request (Int_TWO) is fired here with an empty parameter map. The progress dialog
     * shown here is dismissed in the Int_TWO branch of onMsgResult.
     */
    override fun initView() {
        isboolEdit = intent.getBooleanExtra(STR_TYPE, false)
        flag = intent.getIntExtra(STR_FLAG, Int_ONE)
        option.error(R.mipmap.id_card_bg)
        option.placeholder(R.mipmap.id_card_bg)
        titleBar_rightTvRelativeId.visibility = View.VISIBLE
        imagepicker = adressHelper.getImagePickerSquare()
        presenter = AppenAddressPresenter(this, this)
        if (isboolEdit) {
            titleBar_titleId.text = "修改地址"
            tv_delete.visibility = View.VISIBLE
        } else {
            tv_delete.visibility = View.GONE
            titleBar_titleId.text = "新增地址"
        }
        // Binds the wheel picker to the area field before any region data exists; onMsgResult
        // binds it again once the data has loaded.
        adressHelper.setAdress(
            this, this,
            addressAdd_areaEt
        )
        presenter!!.doHttp(this, HashMap<String, String>(), Int_TWO)
        progressDialog!!.show()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btn_autoWrite -> {
                // Blank input stops with a toast; otherwise the pasted text goes to the server
                // parser, and the reply fills the form through the Int_ZREO branch.
                if (TextUtils.isEmpty(edt_auto.text.toString())) {
                    ToastCommonUtils.showCommonToast(this, "请在输入框中粘贴地址信息")
                    return
                }
                var map = HashMap<String, String>()
                map!!.put(STR_ADDRESS, edt_auto!!.text.toString())
                map!!.put(STR_ACT, STR_CLOUD_ADDRESS_RESOLVE)
                presenter!!.doHttp(this, map, Int_ZREO)
            }

            R.id.titleBar_rightTvRelativeId -> {
                // The district ID is sent only when a district name is selected; otherwise an
                // empty string goes in its place.
                var districtId =
                    if (!strUtils!!.isEmpty(adressHelper.getMCurrentDistrictName())) {
                        adressHelper.getDistricId()
                    } else {
                        ""
                    }


                // Serialises the form together with the IDs held by adressHelper. Those IDs come
                // either from the wheels, from a parse reply or from the stored address in edit
                // mode.
                var jsonStr = adressHelper.jsonEditString(
                    uid!!,
                    flag,
                    this,
                    address_id,
                    addressAdd_nameEt.text.toString(),
                    addressAdd_phoneEt.text.toString(),
                    addressAdd_areaEt.text.toString(),
                    adressHelper.getProviceId(),
                    adressHelper.getCityId(),
                    districtId,
                    addressAdd_addressEt.text.toString(),
                    addressAdd_defaultCb.isChecked
                )
                var map: HashMap<String, String> = HashMap()
                if (isboolEdit) {
                    map!!.put(STR_ACT, STR_EDIT_ADDRESS)
                } else {
                    map!!.put(STR_ACT, STR_ADD_ADDRESS)
                }
                // A null result from jsonEditString sends nothing and gives no feedback here.
                if (jsonStr != null) {
                    map!!.put(STR_ADDRESS, jsonStr!!)
                    setHttpSave(map!!)
                }

            }
            R.id.addressAdd_morenLinear -> {
                addressAdd_defaultCb.isChecked = !addressAdd_defaultCb.isChecked
            }
            // Sends address_id with the delete action; the reply is handled under Int_FIVE.
            R.id.tv_delete -> {
                var map: HashMap<String, String> = HashMap()
                map!!.put(STR_ACT, STR_DELETE_ADDRESS)
                map!!.put(STR_ADDRESS_ID, address_id!!)
                presenter!!.doHttp(this, map, Int_FIVE)
            }
            R.id.titleBar_backTvRelativeId -> {
                finish()
            }

            R.id.layout_addAdressImage -> {
                photoTag = Int_ZREO
                identityCardPictureHelper!!.chooseAutoPicture(this, REQUEST_CODE_SELECT)
            }

            // Hides the soft keyboard first so the wheel picker is not covered, then shows the
            // picker anchored to the clicked view.
            R.id.addressAdd_areaLinear -> {
                strUtils!!.himeForceInput(this, addressAdd_areaLinear)
                runOnUiThread({
                    adressHelper.showTimePicker(
                        v,
                        adressHelper.getMAreaPicker()!!,
                        this, iv_all
                    )
                })
            }

            R.id.tv_clean -> {
                edt_auto.setText("")
            }

        }
    }


    /**
     * Only a RESULT_OK reply to REQUEST_CODE_SELECT with data is handled. Other results are
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_SELECT -> if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // 图片选择结果回调
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    // media.getCompressPath()为压缩后path，需判断media.isCompressed()
                    if (selectList.size > Int_ZREO) {
                        // Only the first selected item is read, and only its compressed path. If
                        // that item is not compressed, getPicture keeps its earlier value, and
                        // when nothing was picked before, no upload happens.
                        if ((selectList[Int_ZREO] as LocalMedia)!!.isCompressed()) {
                            getPicture = (selectList[Int_ZREO] as LocalMedia)!!.getCompressPath()
                        }
                    }


                    if (photoTag == Int_ZREO && !StringUtils.isEmpty(getPicture)) {
                        progressDialog!!.show()
                        setHttpAutoImage(getPicture)

                    }

                }
            }
        }
    }


    /**
     * Keeps the three wheels consistent. A province change resets the district position to 0
     * before rebuilding cities. A city change rebuilds districts and then resets the district
     * position. A district change only records the new position.
     */
    override fun onChanged(wheel: WheelView?, oldValue: Int, newValue: Int) {
        if (wheel == adressHelper.getMViewProvince()) {
            adressHelper.setNewProPosition(newValue)
            adressHelper.setMDistrictPosition(0)
            adressHelper.updateCities(this)
        } else if (wheel == adressHelper.getMViewCity()) {
            adressHelper.setNewCityPosition(newValue)
            adressHelper.updateAreas(this)
            adressHelper.setMDistrictPosition(0)
        } else if (wheel == adressHelper.getMViewDistrict()) {
            adressHelper.setMDistrictPosition(newValue)
            adressHelper.setNewDisPosition(newValue)
        }
    }

    /**
     * Posts the add or edit request directly rather than through the presenter. The parameters are
     * the map passed through MDFiveUtil.setMD5, with a 10000 ms connect timeout. A network error
     * only shows a toast; any response goes to onMsgResult as Int_THREE.
     */
    fun setHttpSave(map: HashMap<String, String>) {
        OkHttpUtils
            .post()
            .addHeader(STR_TOKEN, BaseApplication.USERTOKEN)
            .addHeader(HttpMethods.versionStr, HttpMethods.appVersion)
            .params(MDFiveUtil().setMD5(map))
            .url(UrlUtil.UrlHandInfo + UrlUtil.STR_AUTOEDT)
            .build()
            .connTimeOut(10000)
            .execute(object : StringCallback() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    ToastCommonUtils.showCommonToast(this@AppendAddressActivity, "保存失败，请检查网络后重试")
                }

                override fun onResponse(response: String?, id: Int) {
                    onMsgResult(Int_THREE, response.toString())
                }
            })

    }

    /**
     * Uploads the picture as the multipart part "img", with a file name made unique by the current
     * time in milliseconds. The OCR action is appended to the URL as a query parameter. The
     * progress dialog is dismissed on both outcomes, and only a response is passed on, as
     * Int_ZREO, so it shares the branch used for pasted text.
     */
    fun setHttpAutoImage(autoImage: String) {
        OkHttpUtils
            .post()
            .addHeader(STR_TOKEN, BaseApplication.USERTOKEN)
            .addHeader(HttpMethods.versionStr, HttpMethods.appVersion)
            .addFile("img", "autoimag${System.currentTimeMillis()}.jpg", File(autoImage))
            .url(UrlUtil.UrlHandInfo + UrlUtil.STR_AUTOADRESSIMAGE + "&act=cloud_address_ocr")
            .build()
            .connTimeOut(10000)
            .execute(object : StringCallback() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    progressDialog!!.dismiss()
                }

                override fun onResponse(response: String?, id: Int) {
                    progressDialog!!.dismiss()
                    onMsgResult(Int_ZREO, response.toString())

                }
            })

    }

    override fun onMsgResult(item: Int, result: String) {
        if (item == Int_ZREO) {
            // Each field is copied only when it is non-empty, so existing input survives partial
            // parses. The region block is taken only when province_name is present; it sets the
            // names and IDs in adressHelper and shows, for example, "P  C  D" with two spaces
            // between the parts.
            var it = gson!!.fromJson(result, AutoIntoBean.MainData::class.java)
            if (it.status!!.succeed == Int_ONE) {
                if (!TextUtils.isEmpty(it.data!!.name)) {
                    addressAdd_nameEt.setText(it.data!!.name)
                }
                if (!TextUtils.isEmpty(it.data!!.mobile)) {
                    addressAdd_phoneEt.setText(it.data!!.mobile)

                }
                if (!TextUtils.isEmpty(it.data!!.province_name)) {
                    adressHelper.setMCurrentProviceName(it.data!!.province_name)
                    adressHelper.setMCurrentCityName(it.data!!.city_name)
                    adressHelper.setMCurrentDistrictName(it.data!!.county_name)
                    adressHelper.setProviceId(it.data!!.province_id)
                    adressHelper.setCityId(it.data!!.city_id)
                    adressHelper.setDistricId(it.data!!.county_id)
                    addressAdd_areaEt.setText(
                        adressHelper.getMCurrentProviceName() + "  " +
                                adressHelper.getMCurrentCityName() + "  " +
                                adressHelper.getMCurrentDistrictName()
                    )

                }
                if (!TextUtils.isEmpty(it.data!!.detail)) {
                    addressAdd_addressEt.setText(it.data!!.detail)
                }
            }
        } else if (item == Int_TWO) {
            // 返回省市区三级联动
            progressDialog!!.dismiss()
            runOnUiThread {
                // Only the child list of the first top-level entry becomes the province list.
                // Cities and areas are then built from the current wheel positions.
                var it = gson!!.fromJson(result, AreaDataEntity::class.java)
                adressHelper.setAdress(this, this, addressAdd_areaEt)
                adressHelper.initProvinceDatas(it.data!![0].child)
                adressHelper.getMViewProvince()!!.setVisibleItems(6)
                adressHelper.getMViewCity()!!.setVisibleItems(6)
                adressHelper.getMViewDistrict()!!.setVisibleItems(6)
                adressHelper.getMViewProvince()!!.setViewAdapter(
                    ArrayWheelAdapter<String>(
                        this,
                        adressHelper.getMProDatas(),
                        15,
                        15
                    )
                )
                adressHelper.updateCities(this)
                adressHelper.updateAreas(this)
                // The stored address is requested only at this point, so its IDs and names are
                // written into adressHelper after initProvinceDatas and updateCities/updateAreas
                // have run and are not overwritten by them.
                if (isboolEdit) {
                    address_id = intent.getStringExtra(STR_ADDRESS_ID)
                    var map: HashMap<String, String> = HashMap()
                    map!!.put(STR_ACT, STR_ALTER_ADDRESS)
                    map!!.put(STR_ADDRESS_ID, address_id!!)
                    presenter!!.doHttp(this, map, Int_FOUR)
                }
            }

        } else if (item == Int_THREE) {
            var it = gson!!.fromJson(result, ResultBean.MainData::class.java)
            // Success returns RESULT_OK to the caller and closes the screen; failure shows the
            // server's error_desc and keeps the form open.
            if (it.status!!.succeed == Int_ONE) {
                setResult(Activity.RESULT_OK, Intent())
                finish()
            } else {
                ToastCommonUtils.showCommonToast(this, it.status!!.error_desc)
            }

        } else if (item == Int_FOUR) {
            var it = gson!!.fromJson(result, EdiAdressBean.MainData::class.java)
            if (it.status!!.succeed == Int_ONE) {
                addressAdd_nameEt.setText(it.data!!.consignee)
                addressAdd_phoneEt.setText(it.data!!.mobile)
                // Each non-empty name is followed by two spaces, so province P, city C and
                // district D give "P  C  D  ".
                var addressStr = ""
                if (!strUtils!!.isEmpty(it.data!!.province_name)) {
                    addressStr = it.data!!.province_name + "  "
                }
                if (!strUtils!!.isEmpty(it.data!!.city_name)) {
                    addressStr = addressStr + it.data!!.city_name + "  "
                }
                if (!strUtils!!.isEmpty(it.data!!.district_name)) {
                    addressStr = addressStr + it.data!!.district_name + "  "
                }
                addressAdd_areaEt.setText(addressStr)
                addressAdd_addressEt.setText(it.data!!.address)
                // The checkbox is ticked only when this address's ID equals the account's
                // default_address_id.
                addressAdd_defaultCb.isChecked = it.data!!.default_address_id == it.data!!.address_id
                // These IDs and names are copied into adressHelper so a save without touching the
                // wheels resends the stored region.
                adressHelper.setProviceId(it.data!!.province!!)
                adressHelper.setCityId(it.data!!.city!!)
                adressHelper.setDistricId(it.data!!.district)
                adressHelper.setMCurrentProviceName(it.data!!.province_name!!)
                adressHelper.setMCurrentCityName(it.data!!.city_name!!)
                adressHelper.setMCurrentDistrictName(it.data!!.district_name!!)
            }


        } else if (item == Int_FIVE) {
            var it = gson!!.fromJson(result, ReturnBean.MainData::class.java)
            // Same outcome handling as a save: RESULT_OK and finish on success, error_desc toast
            // otherwise.
            if (it.status!!.succeed == Int_ONE) {
                setResult(Activity.RESULT_OK, Intent())
                finish()
            } else {
                ToastCommonUtils.showCommonToast(this, it.status!!.error_desc)
            }

        }
    }

    /**
     * Left empty, so a failure reported here changes no view state and shows no message.
     */
    override fun onFail(item: Int, result: String) {
    }

}
