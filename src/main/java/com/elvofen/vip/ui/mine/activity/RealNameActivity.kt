/*
 * Collects a real name, an ID number, front and back card photos and a switch value, then posts
 * them to add, edit, delete or OCR endpoints and reacts to each reply by its tag. In add mode,
 * save first sends only the front photo to OCR (tag Int_THREE). ShowResponse hands that result to
 * dealOcrResult, which lets the user confirm or retype the name, and addNewHttp then posts the add
 * request (tag Int_ONE); a failed add can be resent for manual review. In edit mode (flag Int_ONE)
 * initView loads the record from the intent and locks the fields, save posts the edit directly,
 * and delete posts with tag Int_TWO. Photo picks come back through onActivityResult into getImage,
 * whose local paths later requests prefer over stored URLs.
 */
package com.elvofen.vip.ui.mine.activity

import android.content.Intent
import android.view.View

import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.model.OcrCardBean
import com.elvofen.vip.model.RealNameListBean
import com.elvofen.vip.model.SaveIDCardBean
import com.elvofen.vip.utils.tool.FastJsonUtils
import com.elvofen.vip.utils.tool.GsonUtil
import com.elvofen.vip.utils.tool.OkhttpInfoUtils
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.CustomBaseDialog
import com.elvofen.vip.utils.view.CustomBaseEdtDialog
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.IdentityCardPictureHelpte
import kotlinx.android.synthetic.main.activity_real_name.*

import java.io.File

/**
 *@description : 添加实名认证
 */
class RealNameActivity : BaseActivity(),OkhttpInfoUtils {

    var flag = 0 //0为新增  1 编辑
    /**
     * Set by addNewHttp and read by ShowResponse to pick the success toast; it is true only when
     * the add was resent from the manual-review dialog.
     */
    var isManualCheck = false
    var identityCardPictureHelper = IdentityCardPictureHelpte()
    /**
     * Local compressed path of the front photo picked here; it stays empty until getImage sets it,
     * and while it is non-empty requests upload this file instead of idcardImageOnUrl.
     */
    var chooseIdentityON = ""
    var chooseIdentityOFF = ""
    /**
     * Server URL of the stored front photo, filled only in edit mode; requests send it as a plain
     * form field when no new front photo was picked.
     */
    var idcardImageOnUrl = ""
    var idcardImageOffUrl = ""
    var isIDcar = true
    /**
     * Filled only in edit mode; delete is offered only when it is non-empty, and the edit request
     * sends it.
     */
    var card_id = ""
    /**
     * Name last passed to addNewHttp, kept so the manual-review retry resends the same name.
     */
    var realName = ""

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_real_name
    }

    /**
     * okitem is the tag given to postFile or getJson: Int_ONE for add or edit, Int_TWO for delete,
     * Int_THREE for OCR. A reply that is not JSON only hides the progress.
     */
    override fun ShowResponse(response: String, okitem: Int) {
        setDissProgress()
        if (GsonUtil.isJson(response)) {
            if (okitem == Int_ONE) {
                var mData = getGson()!!.fromJson(response, SaveIDCardBean.MainData::class.java)
                if (mData.status.succeed == Int_ONE) {
                    if (flag == Int_ONE) {
                        ToastCommonUtils.showCommonToast(this, "修改成功!")
                    } else {
                        if (!isManualCheck) {
                            ToastCommonUtils.showCommonToast(this, "添加成功!")
                        } else {
                            ToastCommonUtils.showCommonToast(this, "审核已提交，结果将以短信形式通知您")
                        }
                    }
                    finish()
                } else {
                    ToastCommonUtils.showCommonToast(this, mData.status.error_desc)

                    // Only a failed add, not a failed edit, offers manual review; Yes calls
                    // addNewHttp with the stored realName and true, which sends STR_ADD_CHECK as
                    // "1".
                    if (flag != Int_ONE) {
                        var dialog = CustomBaseDialog(this)
                        dialog.setContent("是否提交人工审核？")
                        dialog.setCustomOnClickListener(object : CustomBaseDialog.OnCustomDialogListener {
                            override fun setYesOnclick() {
                                addNewHttp(realName, true)
                                dialog.dismiss()
                            }

                            override fun setNoOnclick() {
                                dialog.dismiss()
                            }
                        })
                        dialog.show()
                    }

                }
            } else if (okitem == Int_TWO) {
                // A failed delete leaves the screen open without a message.
                var mData = getGson()!!.fromJson(response, SaveIDCardBean.MainData::class.java)
                if (mData.status.succeed == Int_ONE) {
                    finish()
                }
            } else if (okitem == Int_THREE) {
                // The OCR reply is parsed with FastJsonUtils rather than Gson; a null result makes
                // dealOcrResult show nothing, so the user can press save again.
                var mData = FastJsonUtils.toBean(response, OcrCardBean.MainData::class.java)
                dealOcrResult(mData)
            }
        }
    }

    /**
     * 处理ocr反馈
     */
    private fun dealOcrResult(mainData: OcrCardBean.MainData?) {
        if (mainData != null) {
            //先显示识别到的姓名，让用户确定（确定/修改）
            var dialog = CustomBaseDialog(this)
            dialog.setContent("系统识别您的姓名为：${mainData.data.name}？")
            // The button labels are swapped relative to the callbacks: the Yes callback opens the
            // name editor, and the No callback submits.
            dialog.setYes("修改")
            dialog.setYesColor(resources.getColor(R.color.color_ca0202))
            dialog.setNo("确认")
            dialog.setnOColor(resources.getColor(R.color.text_color_black))

            dialog.setCustomOnClickListener(object : CustomBaseDialog.OnCustomDialogListener {
                override fun setYesOnclick() {
                    //修改
                    showEditName()
                    dialog.dismiss()
                }

                override fun setNoOnclick() {
                    // Confirming submits the OCR name shown in the dialog.
                    addNewHttp(mainData.data.name)
                    dialog.dismiss()
                }
            })
            dialog.show()
        }
    }

    /**
     * 让用户输入姓名的弹窗
     */
    private fun showEditName() {
        var dialog = CustomBaseEdtDialog(this)
        dialog.setCancelable(false)
        dialog.setEditHint("点击输入姓名")
        dialog.setEditBg(R.drawable.bg_white_corner4_line)
        dialog.setTitle("请输入您的姓名")
        dialog.setCustomOnClickListener(object : CustomBaseEdtDialog.OnCustomDialogListener {
            override fun setYesOnclick(trim: String?) {
                // The dialog is not cancelable, so an empty entry leaves it open for another try.
                if (strUtls.isEmpty(trim)) {
                    ToastCommonUtils.showCommonToast("请输入您的姓名")
                    return
                }
                strUtls.himeInput(this@RealNameActivity)
                dialog.dismiss()
                // Hides the keyboard and closes the dialog before the typed name is sent as the
                // name for the add request.
                addNewHttp(trim!!)
            }

            override fun setNoOnclick() {
                dialog.dismiss()
            }

        })
        dialog.show()
    }

    /**
     * Errors only hide the progress and keep all picks and fields, so save can be retried.
     */
    override fun ShowError(response: String, erritem: Int) {
        setDissProgress()
    }

    override fun initView() {
        titleBar_titleId.text = "新增实名认证"
        // A missing extra gives Int_ZREO, which is add mode.
        flag = intent.getIntExtra(STR_FLAG, Int_ZREO)
        if (flag == Int_ONE) {
            titleBar_rightTvRelativeId.visibility = View.VISIBLE
            titleBar_rightTvId.text = "删除"

            // STR_DATA carries the record as JSON for RealNameListBean.Data.
            val mData = getGson()!!.fromJson(intent.getStringExtra(STR_DATA), RealNameListBean.Data::class.java)
            card_id = mData.card_id
            idcardImageOnUrl = mData.card_zm
            idcardImageOffUrl = mData.card_fm

            // Only the value "1" checks the switch; any other value leaves it at its layout
            // default.
            if (!StringUtils.isEmpty(mData.is_set()) && mData.is_set() == "1") {
                switch_view.isChecked = true
            }
            edt_idcard.setText(mData.id_number)
            edt_username.setText(mData.name)

            Glide.with(this).load(idcardImageOnUrl).into(iv_on)
            Glide.with(this).load(idcardImageOffUrl).into(iv_off)

            // Disables the name and ID fields and marks both photo areas not clickable; with no
            // new photo picked, sendHttp sends the stored URLs.
            edt_username.isEnabled = false
            edt_username.setTextColor(resources.getColor(R.color.color_999999))
            edt_idcard.isEnabled = false
            edt_idcard.setTextColor(resources.getColor(R.color.color_999999))
            rlayout_on.isClickable = false
            rlayout_off.isClickable = false
        }
    }

    override fun onClick(v: View?) {
        // A null view throws here.
        when (v!!.id) {
            R.id.btn_save -> {//保存
                sendHttp()
            }
            R.id.titleBar_leftIvId -> {
                finish()
            }
            R.id.titleBar_rightTvId -> {//删除
                // card_id is set only in edit mode, so in add mode this button does nothing.
                if (!StringUtils.isEmpty(card_id)) {
                    var dilog = CustomBaseDialog(this)
                    dilog.setContent("确认删除此实名认证？")
                    dilog.setCustomOnClickListener(object : CustomBaseDialog.OnCustomDialogListener {
                        override fun setNoOnclick() {
                            dilog.dismiss()
                        }

                        override fun setYesOnclick() {
                            dilog.dismiss()
                            var map = HashMap<String, String>()
                            map.put(STR_CARD_ID, card_id)
                            getJson(UrlUtil.UrlHandInfo + UrlUtil.STR_ID_CARD_ACT_DEL, map,true, Int_TWO)
                        }
                    })
                    dilog.show()
                }
            }
            R.id.rlayout_on -> {
                // The request code records which side was picked; getImage reads it to fill the
                // matching slot.
                identityCardPictureHelper.choosePicture(this, identityCardPictureHelper.REQUEST_CODE_SELECT)
            }
            R.id.rlayout_off -> {
                identityCardPictureHelper.choosePicture(this, identityCardPictureHelper.REQUEST_CODE_OK)
            }
        }
    }

    /**
     * Validates the name and ID number, then builds a text map and a file map: for each side a
     * newly picked photo goes as a file, otherwise the stored URL goes as text, and having neither
     * aborts with a toast. Edit mode posts both maps. Add mode drops them and sends only the front
     * photo to OCR, so the name typed here is replaced by the one the user settles in the OCR
     * dialog.
     */
    fun sendHttp() {
        if (StringUtils.isEmpty(edt_username.text.toString())) {
            ToastCommonUtils.showCommonToast(this, "请填写真实姓名")
            return
        }
        if (StringUtils.isEmpty(edt_idcard.text.toString())) {
            ToastCommonUtils.showCommonToast(this, "请填写身份证号")
            return
        }
        var map = HashMap<String, String>()

        // Uppercased so a trailing letter is sent in capitals, for example "12345x" becomes
        // "12345X".
        map.put(STR_ID_NUMBER, edt_idcard.text.toString().toUpperCase())
        map.put(STR_NAME, edt_username.text.toString())

        if (switch_view.isChecked) {
            map.put(STR_IS_SET, "1")
        } else {
            map.put(STR_IS_SET, "0")
        }
        var mFile = HashMap<String, File>()

        if (!StringUtils.isEmpty(chooseIdentityON)) {
            mFile.put(STR_CARD_ZM, File(chooseIdentityON))
        } else {
            if (StringUtils.isEmpty(idcardImageOnUrl)) {
                ToastCommonUtils.showCommonToast(this, "请上传身份证正面")
                return
            }
            map.put(STR_CARD_ZM, idcardImageOnUrl)
        }
        if (!StringUtils.isEmpty(chooseIdentityOFF)) {
            mFile.put(STR_CARD_FM, File(chooseIdentityOFF))
        } else {
            if (StringUtils.isEmpty(idcardImageOffUrl)) {
                ToastCommonUtils.showCommonToast(this, "请上传身份证反面")
                return
            }
            map.put(STR_CARD_FM, idcardImageOffUrl)
        }

        if (flag == Int_ONE) {
            map.put(STR_CARD_ID, card_id)
            postFile(UrlUtil.UrlHandInfo + UrlUtil.STR_ID_CARD_ACT_EDIT, mFile, map, Int_ONE)
        } else {
            //OCR识别
            var map = HashMap<String, String>()
            var mfile = HashMap<String, File>()
            mfile.put("card_zm", File(chooseIdentityON))
            map.put("is_mini","0")//0 原尺寸 1原尺寸一半
            map.put("is_need","1")
            postFile(UrlUtil.UrlHandInfo + UrlUtil.URL_ID_CARD_OCR, mfile, map, Int_THREE)
        }
        // Progress is shown after either post and hidden by ShowResponse or ShowError.
        setShowProgress()
    }

    /**
     * Repeats the checks in sendHttp but uses the given name instead of edt_username. It adds
     * STR_ADD_CHECK and always posts to the add endpoint with tag Int_ONE. realName and
     * isManualCheck are stored before validation so ShowResponse and the retry dialog can see
     * them. A null name throws at the !! below.
     */
    fun addNewHttp(realName: String?, isManualCheck: Boolean = false) {
        this.realName = realName!!
        this.isManualCheck = isManualCheck
        if (strUtls.isEmpty(realName)) {
            ToastCommonUtils.showCommonToast("请填写真实姓名")
            return
        }
        if (StringUtils.isEmpty(edt_idcard.text.toString())) {
            ToastCommonUtils.showCommonToast("请填写身份证号")
            return
        }
        var map = HashMap<String, String>()

        map.put(STR_ID_NUMBER, edt_idcard.text.toString().toUpperCase())
        map.put(STR_NAME, realName)

        if (switch_view.isChecked) {
            map.put(STR_IS_SET, "1")
        } else {
            map.put(STR_IS_SET, "0")
        }
        var mFile = HashMap<String, File>()

        if (!StringUtils.isEmpty(chooseIdentityON)) {
            mFile.put(STR_CARD_ZM, File(chooseIdentityON))
        } else {
            if (StringUtils.isEmpty(idcardImageOnUrl)) {
                ToastCommonUtils.showCommonToast("请上传身份证正面")
                return
            }
            map.put(STR_CARD_ZM, idcardImageOnUrl)
        }
        if (!StringUtils.isEmpty(chooseIdentityOFF)) {
            mFile.put(STR_CARD_FM, File(chooseIdentityOFF))
        } else {
            if (StringUtils.isEmpty(idcardImageOffUrl)) {
                ToastCommonUtils.showCommonToast("请上传身份证反面")
                return
            }
            map.put(STR_CARD_FM, idcardImageOffUrl)
        }
        if (isManualCheck) {
            map.put(STR_ADD_CHECK, "1")
        } else {
            map.put(STR_ADD_CHECK, "0")
        }
        setShowProgress()
        postFile(UrlUtil.UrlHandInfo + UrlUtil.STR_ID_CARD_ACT_ADD_IDCARD, mFile, map, Int_ONE)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick keeps any earlier photo path.
        if (resultCode == RESULT_OK) {
            getImage(data, requestCode)
        }
    }

    var strUtls = StringUtils()

    /**
     * Reads only the first selected item and uses it only when it is compressed; otherwise the
     * earlier path stays. A request code that matches neither side is ignored, and isIDcar records
     * which side was set last.
     */
    fun getImage(data: Intent?, item: Int) {
        var selectList = PictureSelector.obtainMultipleResult(data)
        if (selectList.size > Int_ZREO) {
            if (selectList[Int_ZREO].isCompressed) {
                if (item == identityCardPictureHelper.REQUEST_CODE_SELECT) {
                    isIDcar = true
                    chooseIdentityON = selectList[Int_ZREO].compressPath
                    Glide.with(this).load(chooseIdentityON).into(iv_on)
                } else if (item == identityCardPictureHelper.REQUEST_CODE_OK) {
                    chooseIdentityOFF = selectList[Int_ZREO].compressPath
                    isIDcar = false
                    Glide.with(this).load(chooseIdentityOFF).into(iv_off)
                }
            }
        }
    }

}
