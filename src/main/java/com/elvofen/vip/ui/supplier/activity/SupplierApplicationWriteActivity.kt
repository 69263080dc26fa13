/*
 * Runs a supplier sign-up screen: it loads the caller's application status from the server, shows
 * the form, a failure panel or a result panel, submits the form and takes a deposit payment.
 * Presenter replies all arrive in onMsgResult, where the item number picks the handler: Int_THREE
 * for status, Int_TWO for saved form data, Int_ONE for the submit result and Int_FOUR for the
 * payment order. A successful submit triggers a new status query, so the visible panel is set from
 * the server's reply rather than from local state. ID card photos are picked, previewed and
 * uploaded on their own, and their URLs are kept in fields that the OCR check path reads; OCR
 * replies come through ShowResponse instead. Payment results come back over EventBus, which is why
 * the activity registers in initView and unregisters in onDestroy.
 */
package com.elvofen.vip.ui.supplier.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.manage.EventBusManager
import com.elvofen.vip.model.JionIsPastBean
import com.elvofen.vip.model.JoinResultBean
import com.elvofen.vip.model.JoinSupplierDetailBean
import com.elvofen.vip.model.OcrCardBean
import com.elvofen.vip.model.UploadResultBean
import com.elvofen.vip.model.event.UserEnum
import com.elvofen.vip.presenter.APINewInfoPresenter
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.mine.activity.AboutUsNewActivity
import com.elvofen.vip.ui.supplier.view.SupplierImageView
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.http.HttpMethods
import com.elvofen.vip.utils.mytool.MoneyUtils
import com.elvofen.vip.utils.tool.CommitSupplierPayUtil
import com.elvofen.vip.utils.tool.FastJsonUtils
import com.elvofen.vip.utils.tool.OkhttpInfoUtils
import com.elvofen.vip.utils.tool.String2IntUtil
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.CustomBaseDialog
import com.elvofen.vip.utils.view.CustomBaseEdtDialog
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.IdentityCardPictureHelpte
import com.elvofen.vip.utils.widget.OnMultiClickListener
import com.elvofen.vip.view.CommitSupplierView
import com.elvofen.vip.view.IReturnHttpListener
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.FileCallBack
import com.zhy.http.okhttp.callback.StringCallback

import java.io.File

import okhttp3.Call

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/*
申请入驻填写信息
 */
@NBSInstrumented
class SupplierApplicationWriteActivity : BaseActivity(), IReturnHttpListener, ConstantIntValue, ConstantStringValue, OkhttpInfoUtils, CommitSupplierView {

    /**
     * Assigned in initView; being lateinit, onDestroy checks isInitialized before using it.
     */
    lateinit var presenter: APINewPresenter
    /**
     * Used in the shown code only for the payment order post, whose reply is item Int_FOUR.
     */
    private lateinit var oldPresenter: APINewInfoPresenter

    /**
     * Filled from the saved application's type_id when the item Int_TWO reply arrives.
     */
    private var cat_id: String? = ""
    private var identityCardPictureHelper = IdentityCardPictureHelpte()
    /**
     * Server URL of the front ID photo: set by a successful upload or by the saved data from item
     * Int_TWO, and emptied when an upload errors.
     */
    private var idImgFace: String? = ""
    /**
     * Server URL of the reverse ID photo, kept under the same rules as idImgFace.
     */
    private var idImgUnFace: String? = ""
    /**
     * Local compressed path of the front photo picked on this screen; when set, the OCR check
     * reads this file instead of downloading idImgFace.
     */
    private var chooseIdentityON: String? = ""
    /**
     * Local compressed path of the picked reverse photo, used for its preview and upload.
     */
    private var chooseIdentityOFF: String? = ""
    /**
     * Passed as both the read and the write timeout of the ID photo upload.
     */
    private val update_send_time: Long = 1000000L

    /**
     * Status code text from the latest status reply, compared against the text form of the integer
     * constants.
     */
    private var status: String = ""

    private var remark: String = ""
    //保证金
    private var supplier_bond: String? = ""

    /**
     * Submission fields shared by both validation paths and commitInfo; cleared at the start of
     * each submit, so a key set by an earlier attempt, such as idcard_front, cannot carry into a
     * submit from commit().
     */
    private var params = HashMap<String, String>()

    /**
     * Of the three panels, each branch that changes them shows one and hides the other two.
     */
    private lateinit var llAuditFail: View
    private lateinit var svContent: View
    private lateinit var llAuditSuccess: View

    /**
     * Nullable, so the status handler writes it through safe calls.
     */
    private var tvRemark1: TextView? = null
    private lateinit var tvFailReason: TextView

    /**
     * Holds the pay popup and starts payment from the order reply.
     */
    private var payUtils = CommitSupplierPayUtil()


    /**
     * Data part of the last status reply; sent whole as JSON when an order is made, and posted on
     * EventBus.
     */
    private var isPastDataBean: JionIsPastBean.Data? = null


    /**
     * Registers with EventBus first so payment events can reach event(), and creates both
     * presenters before getJoinStatus needs one.
     */
    override fun initView() {
        EventBusManager.register(this)

        presenter = APINewPresenter(this, this)
        oldPresenter = APINewInfoPresenter(this, this)

        // Passes this activity, which implements CommitSupplierView, to the payment helper.
        payUtils.createOrderClikView(this)
        val tvTitle = findViewById<TextView>(R.id.titleBar_titleId)
        tvTitle.text = "申请入驻"
        llAuditFail = findViewById(R.id.llAuditFail)
        svContent = findViewById(R.id.svContent)
        llAuditSuccess = findViewById(R.id.llAuditSuccess)
        tvFailReason = findViewById(R.id.tvFailReason)
        tvRemark1 = findViewById(R.id.tv_remark1)

        // The popup opens only once a status reply has set supplier_bond; the bond text is parsed
        // to a number, e.g. "200.00" becomes 200.0.
        findViewById<View>(R.id.tvPayment).setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                if (!strUtils.isEmpty(supplier_bond)) {
                    payUtils.showPayPopView(this@SupplierApplicationWriteActivity, supplier_bond!!.toDouble(),
                            findViewById<TextView>(R.id.tvPayment))
                }
            }
        })
        // Starts the flow: the status reply, item Int_THREE, decides which panel shows.
        getJoinStatus()
    }

    /**
     * Sends the status query with no parameters; its reply is handled under item Int_THREE.
     */
    fun getJoinStatus() {
        presenter.doHttp(this, UrlUtil.URL_JOIN_ISPAST, HashMap(), Int_THREE)
    }

    /**
     * Loads the earlier application to refill the form; the reply is item Int_TWO. It is called
     * only from the status branches that show the form.
     */
    fun getJoinInfo() {
        presenter.doHttp(this, UrlUtil.URL_JOIN_GETINFO, HashMap(), Int_TWO)
    }

    /*
    支付成功时关闭当前页
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(ue: UserEnum) {
        LogHelper.e("支付成功UserEnum")
        // SupplierOrderPayState toasts and closes the screen; ORDERPAYOVER only toasts and the
        // screen stays open. Other values do nothing beyond the first log.
        if (ue == UserEnum.SupplierOrderPayState) {
            LogHelper.e("支付成功")
            ToastCommonUtils.showCommonToast("支付成功")
            finish()
            LogHelper.e("支付成功")
        } else if (ue == UserEnum.ORDERPAYOVER) {
            ToastCommonUtils.showCommonToast("支付失败")
        }
    }

    override fun onDestroy() {
        // Reading an unassigned lateinit property throws UninitializedPropertyAccessException, so
        // this guards the case where initView never assigned presenter.
        if (this::presenter.isInitialized) {
            presenter.onDestory()
        }
        super.onDestroy()
        // Pairs with the register call in initView.
        EventBusManager.unregister(this)
    }

    companion object {
        val STR_DATA: String = "data"
        /**
         * Opens the screen with no extras; everything it shows comes from its own server calls.
         */
        fun intentTo(context: Context) {
            context.startActivity(Intent(context, SupplierApplicationWriteActivity::class.java))
        }
    }

    override fun onClick(v: View?) {
        // Dispatches on view id; ids not listed are ignored.
        when (v!!.id) {
            // The request code given here returns in onActivityResult and tells getImage which
            // side was picked.
            R.id.vImgCardFace -> {
                identityCardPictureHelper.choosePicture(this, identityCardPictureHelper.REQUEST_CODE_SELECT)
            }

            R.id.vImgCardUnFace -> {
                identityCardPictureHelper.choosePicture(this, identityCardPictureHelper.REQUEST_CODE_OK)
            }

            R.id.llCheckAgree -> {
                val vCheck = findViewById<View>(R.id.vCheck)
                // The selected flag on vCheck is the agreement state that commit() checks; the
                // commit button background only mirrors it and does not block taps.
                vCheck.isSelected = !vCheck.isSelected
                vCheck.setBackgroundResource(
                        if (vCheck.isSelected) R.mipmap.ic_radio_check else R.mipmap.ic_radio_uncheck)
                if (vCheck.isSelected) {
                    findViewById<TextView>(R.id.tvCommit)
                            .setBackgroundResource(R.drawable.bg_supplier_application)
                } else {
                    findViewById<TextView>(R.id.tvCommit)
                            .setBackgroundColor(resources.getColor(R.color.color_d4d4d4))
                }
            }

            R.id.tvCommit -> {
                commit()
            }
            R.id.ivBack -> {
                finish()
            }
            R.id.tvAgainRequest -> {
                // Shows the form again after a failed review without reloading it, so the fields
                // keep what they held.
                llAuditFail.visibility = View.GONE
                llAuditSuccess.visibility = View.GONE
                svContent.visibility = View.VISIBLE
            }
            R.id.tvAgree -> {
                var intent = Intent(this, AboutUsNewActivity::class.java)
                intent.putExtra(STR_FLAG, Int_SEVEN)
                startActivity(intent)
            }
        }
    }


    override fun onCreateOrder(isalipay: Boolean) {
        // An order can only be made after the status response has set `isPastDataBean`, and the
        // whole bean is sent as JSON. The response arrives as item `Int_FOUR` and goes to
        // `payUtils.startPay`.
        if (isPastDataBean != null) {
            val map = HashMap<String, String>()
            map[STR_WEB_INFO] = getGson().toJson(isPastDataBean)
            if (isalipay) {
                map[STR_PAY_CODE] = STR_ALIPAY
            } else {
                map[STR_PAY_CODE] = STR_WEIXIN
            }
            oldPresenter.doOldPostHttp(this, UrlUtil.URL_PAYMENT_WEB_PAY, map, Int_FOUR)
        }
    }

    //不带身份证提交
    private fun commit() {
        // Checks run in screen order and stop at the first failure, so one toast shows per tap;
        // e.g. with the shop name and phone both empty, only the shop-name message appears. This
        // path sends no ID photo URLs.
        val vCheck = findViewById<View>(R.id.vCheck)
        if (!vCheck.isSelected) {
            ToastCommonUtils.showCommonToast("请同意《星品Live入驻协议》")
            return
        }

        val shopName = findViewById<EditText>(R.id.etShopName)
        if (strUtils.isEmpty(shopName.text.toString())) {
            ToastCommonUtils.showCommonToast("请输入店铺名称")
            return
        }

        val realName = findViewById<EditText>(R.id.etUseName)
        if (strUtils.isEmpty(realName.text.toString())) {
            ToastCommonUtils.showCommonToast("请输入真实姓名")
            return
        }

        val phoneNum = findViewById<EditText>(R.id.etPhoneNum)
        if (strUtils.isEmpty(phoneNum.text.toString())) {
            ToastCommonUtils.showCommonToast("请输入联系方式")
            return
        }

        val idNum = findViewById<EditText>(R.id.etIDNum)
        if (strUtils.isEmpty(idNum.text.toString())) {
            ToastCommonUtils.showCommonToast("请输入身份证号码")
            return
        }


        val bankCardNum = findViewById<EditText>(R.id.etBankCardNum)
        if (strUtils.isEmpty(bankCardNum.text.toString())) {
            ToastCommonUtils.showCommonToast("请输入银行卡号")
            return
        }

        val bankName = findViewById<EditText>(R.id.etBankName)
        if (strUtils.isEmpty(bankName.text.toString())) {
            ToastCommonUtils.showCommonToast("请输入银行卡开户行")
            return
        }

        params.clear()
        //公司名称
        params["company_name"] = shopName.text.toString()
        //联系人
        params["contacts_name"] = realName.text.toString()
        //电话
        params["tel"] = phoneNum.text.toString()
        //身份证
        params["id_card_no"] = idNum.text.toString()
        //银行卡号
        params["bank_account_number"] = bankCardNum.text.toString()
        //开户银行
        params["bank_name"] = bankName.text.toString()
        // Progress stays up until a reply handler or onFail dismisses it; the success branch of
        // item Int_ONE shows it again for the status query.
        setShowProgress()
        // The typed name is passed explicitly because commitInfo writes its argument over
        // contacts_name.
        commitInfo(realName.text.toString())

    }


    //带身份证提交
    private fun checkIdCard() {
        // Does the same checks as commit() plus both photo URLs, but instead of submitting it runs
        // OCR on the front photo; the form is sent only after the user confirms or edits the
        // recognized name.
        val vCheck = findViewById<View>(R.id.vCheck)
        if (!vCheck.isSelected) {
            ToastCommonUtils.showCommonToast("请同意《星品Live入驻协议》")
            return
        }

        val shopName = findViewById<EditText>(R.id.etShopName)
        if (strUtils.isEmpty(shopName.text.toString())) {
            ToastCommonUtils.showCommonToast("请输入店铺名称")
            return
        }

        val realName = findViewById<EditText>(R.id.etUseName)
        if (strUtils.isEmpty(realName.text.toString())) {
            ToastCommonUtils.showCommonToast("请输入真实姓名")
            return
        }

        val phoneNum = findViewById<EditText>(R.id.etPhoneNum)
        if (strUtils.isEmpty(phoneNum.text.toString())) {
            ToastCommonUtils.showCommonToast("请输入联系方式")
            return
        }

        val idNum = findViewById<EditText>(R.id.etIDNum)
        if (strUtils.isEmpty(idNum.text.toString())) {
            ToastCommonUtils.showCommonToast("请输入身份证号码")
            return
        }

        // Both checks test server URLs, not local paths; a side whose upload errored was emptied
        // and fails here.
        if (strUtils.isEmpty(idImgFace) || strUtils.isEmpty(idImgUnFace)) {
            ToastCommonUtils.showCommonToast("请上传身份证照片")
            return
        }

        val bankCardNum = findViewById<EditText>(R.id.etBankCardNum)
        if (strUtils.isEmpty(bankCardNum.text.toString())) {
            ToastCommonUtils.showCommonToast("请输入银行卡号")
            return
        }

        val bankName = findViewById<EditText>(R.id.etBankName)
        if (strUtils.isEmpty(bankName.text.toString())) {
            ToastCommonUtils.showCommonToast("请输入银行卡开户行")
            return
        }

        params.clear()
        //公司名称
        params["company_name"] = shopName.text.toString()
        //联系人
        params["contacts_name"] = realName.text.toString()
        //电话
        params["tel"] = phoneNum.text.toString()
        //身份证
        params["id_card_no"] = idNum.text.toString()
        //身份证图
        params["idcard_front"] = idImgFace ?: ""
        //身份证图
        params["idcard_reverse"] = idImgUnFace ?: ""
        //银行卡号
        params["bank_account_number"] = bankCardNum.text.toString()
        //开户银行
        params["bank_name"] = bankName.text.toString()
        setShowProgress()
        // Uses the local front file when a photo was picked on this screen; otherwise the saved
        // front URL, such as one restored from item Int_TWO, is downloaded to a file first.
        if (strUtils.isEmpty(chooseIdentityON)) {
            singleDownload(idImgFace ?: "")
        } else {
            checkIdCard(File(chooseIdentityON!!))
        }

    }

    fun checkIdCard(file: File) {
        var imgMap = HashMap<String, File>()
        // Only the front side goes to OCR, as multipart part card_zm, with the two text fields
        // below.
        imgMap["card_zm"] = file
        var ocrMap = HashMap<String, String>()
        ocrMap["is_mini"] = "0"
        ocrMap["is_need"] = "1"

        // The result comes back through `ShowResponse` with item `Int_TEN`.
        postFile(UrlUtil.UrlHandInfo + UrlUtil.URL_ID_CARD_OCR, imgMap, ocrMap, Int_TEN)
    }

    /**
     * Downloads an image URL into BaseApplication.fileType and runs OCR on the file. An empty URL
     * returns at once; a null file stops the flow; an error dismisses progress.
     */
    fun singleDownload(img: String) {
        if (strUtils.isEmpty(img)) return
        // The millisecond timestamp gives each download its own file name.
        var newImgName = "tebaobao" + System.currentTimeMillis().toString() + ".jpeg"
        downFile(img, object : FileCallBack(BaseApplication.fileType, newImgName) {
            override fun onResponse(response: File?, id: Int) {
                if (response != null) {
                    checkIdCard(response)
                }
            }

            override fun onError(call: Call?, e: Exception?, id: Int) {
                setDissProgress()
            }
        })


    }

    //提交信息
    private fun commitInfo(realName: String) {
        // Writes the given name over contacts_name, so a name confirmed or typed in an OCR dialog
        // replaces the typed one; the reply comes back as item Int_ONE.
        params["contacts_name"] = realName
        presenter.doHttp(this, UrlUtil.URL_SUPPLIER_APPLICATION, params, Int_ONE)
    }

    //----------------------------图片上传操作-------------------------------------

    /**
     * Activity回跳操作
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are read; a cancelled pick leaves the current preview and URL as
        // they were.
        if (resultCode == Activity.RESULT_OK) {
            getImage(data, requestCode)
        }
    }

    /**
     * 获取图片
     */
    fun getImage(data: Intent?, item: Int) {
        //结果回调
        val selectList = PictureSelector.obtainMultipleResult(data)
        // Only the first picked item is used, and only when it was compressed; an uncompressed
        // pick is dropped with no preview and no upload.
        if (selectList.size > Int_ZREO) {
            val localMedia = selectList[Int_ZREO]
            if (localMedia.isCompressed) {
                // The request code set in onClick says which side this is.
                if (item == identityCardPictureHelper.REQUEST_CODE_SELECT) {
                    //身份证正面
                    chooseIdentityON = selectList[Int_ZREO].getCompressPath()
                    val options = RequestOptions().centerCrop()
                    Glide.with(this).load(chooseIdentityON).apply(options)
                            .into(findViewById<SupplierImageView>(R.id.ivCardFace))
                    // Uploads the compressed file; idImgFace changes only after the upload reply
                    // comes back.
                    uploadIdImg(true, chooseIdentityON ?: "")
                } else if (item == identityCardPictureHelper.REQUEST_CODE_OK) {
                    //身份证反面
                    chooseIdentityOFF = selectList[Int_ZREO].getCompressPath()
                    val options = RequestOptions().centerCrop()
                    Glide.with(this).load(chooseIdentityOFF).apply(options)
                            .into(findViewById<SupplierImageView>(R.id.ivCardUnFace))
                    uploadIdImg(false, chooseIdentityOFF ?: "")
                }
            }
        }
    }


    /**
     * Posts one file as multipart part material0 with the token and version headers, and stores
     * the returned URL on the side named by isFace. It uses its own callback, so the reply never
     * passes through onMsgResult.
     */
    fun uploadIdImg(isFace: Boolean, imgPath: String) {
        if (TextUtils.isEmpty(imgPath)) return

        val build = OkHttpUtils
                .post()
                .addHeader(STR_TOKEN, BaseApplication.USERTOKEN)
                .addHeader(HttpMethods.versionStr, HttpMethods.appVersion)
        // The part's file name is the current milliseconds plus .jpg.
        build!!.addFile("material0", System.currentTimeMillis().toString() + ".jpg", File(imgPath))

        build.url(UrlUtil.UrlHandInfo + UrlUtil.STR_ADD_Image).build()
                .readTimeOut(update_send_time)
                .writeTimeOut(update_send_time)
                .execute(object : StringCallback() {
                    // An error empties the URL for that side, so a later checkIdCard() asks for
                    // the photo again.
                    override fun onError(call: Call?, e: Exception?, id: Int) {

                        if (isFace) {
                            idImgFace = ""
                        } else {
                            idImgUnFace = ""
                        }
                        LogHelper.e(e.toString())
                    }

                    override fun onResponse(response: String?, id: Int) {
                        LogHelper.e("图片上传返回结果：" + response!!)

                        // Parsed with Gson into UploadResultBean.MainData.
                        val result = Gson().fromJson(response.toString(), UploadResultBean.MainData::class.java)
                        // A URL is kept only when `succeed` equals `Int_ONE`. Otherwise the
                        // previous URL for that side stays.
                        if (result.status.succeed == Int_ONE) {
                            if (isFace) {
                                idImgFace = result.data.url
                            } else {
                                idImgUnFace = result.data.url
                            }
                        } else {
                            ToastCommonUtils.showCommonToast("上传失败")
                        }
                    }
                })
    }


    /**
     * Handles every presenter reply; the item number set by the caller picks the branch.
     */
    override fun onMsgResult(item: Int, result: String) {
        when (item) {
            (Int_ONE) -> {//   提交信息结果
                // On success the status is queried again with progress showing, so the panel moves
                // to what the server now reports; on failure the reply's data text is shown as the
                // toast.
                val bean = FastJsonUtils.toBean(result, JoinResultBean::class.java)
                if (bean.code == Code_New_OK.toString()) {
                    setShowProgress()
                    presenter.doHttp(this, UrlUtil.URL_JOIN_ISPAST, HashMap(), Int_THREE)
                } else {
                    setDissProgress()
                    ToastCommonUtils.showCommonToast(bean.data)
                }
            }
            (Int_TWO) -> {   //获取个人信息返回
                val bean = FastJsonUtils.toBean<JoinSupplierDetailBean>(result, JoinSupplierDetailBean::class.java)
                // Refills every form field and both photo URLs from the saved application; any
                // other code leaves the form untouched.
                if (bean.code == Code_New_OK) {
                    findViewById<EditText>(R.id.etShopName).setText(bean.data.company_name)
                    cat_id = bean.data.type_id
                    findViewById<EditText>(R.id.etUseName).setText(bean.data.contacts_name)
                    findViewById<EditText>(R.id.etPhoneNum).setText(bean.data.tel)
                    findViewById<EditText>(R.id.etIDNum).setText(bean.data.id_card_no)
                    findViewById<EditText>(R.id.etBankCardNum).setText(bean.data.bank_account_number)
                    findViewById<EditText>(R.id.etBankName).setText(bean.data.bank_name)
                    idImgFace = bean.data.idcard_front
                    idImgUnFace = bean.data.idcard_reverse
                }
            }
        //判断之前有没有申请过，
            (Int_THREE) -> {
                setDissProgress()
                val bean = FastJsonUtils.toBean(result, JionIsPastBean::class.java)
                // The data is stored, posted on EventBus and its status read before the code is
                // checked.
                isPastDataBean = bean.data
                EventBusManager.post(this.isPastDataBean!!)
                status = this.isPastDataBean!!.status

                if (bean != null && bean.code == Code_New_OK) {
                    // The status picks one of three panels. The status equal to
                    // `INT_LOSS_ONE` shows the failure reason. Statuses matching
                    // `Int_ZREO` or `Int_THREE` show the form and refill it from earlier
                    // data. The other two show the result panel.
                    if (INT_LOSS_ONE.toString() == status) {
                        //审核失败 的显示
                        llAuditFail.visibility = View.VISIBLE
                        llAuditSuccess.visibility = View.GONE
                        svContent.visibility = View.GONE
                        if (!strUtils.isEmpty(bean.data.supplier_remark)) {
                            tvFailReason.text = bean.data.supplier_remark
                        }
                    } else if (Int_ZREO.toString() == status || Int_THREE.toString() == status) {
                        llAuditFail.visibility = View.GONE
                        llAuditSuccess.visibility = View.GONE
                        svContent.visibility = View.VISIBLE
                        getJoinInfo()
                    } else if (Int_ONE.toString() == status) { //审核申请 且待支付
                        // Example: pending_payment "50" parses to 50.0, above zero, so the result
                        // panel shows the outstanding amount; "0" parses to 0.0 and the form is
                        // shown instead.
                        val pending_payment = String2IntUtil.toDouble(isPastDataBean?.pending_payment ?: "") > 0
                        if (pending_payment) {
                            llAuditFail.visibility = View.GONE
                            llAuditSuccess.visibility = View.VISIBLE
                            svContent.visibility = View.GONE
                            // supplier_bond becomes the outstanding amount as formatted by
                            // MoneyUtils.saveTwoPoint, which is what the pay button charges;
                            // tvNeedMoney is hidden because tvRemark1 carries the amount.
                            supplier_bond = MoneyUtils.saveTwoPoint(String2IntUtil.toDouble(isPastDataBean?.pending_payment))
                            tvRemark1?.text = setRichTip("待补缴保证金:", supplier_bond + "元")
                            findViewById<TextView>(R.id.tvNeedMoney)?.visibility = View.GONE
                        } else {
                            llAuditFail.visibility = View.GONE
                            llAuditSuccess.visibility = View.GONE
                            svContent.visibility = View.VISIBLE
                        }
                    } else if (Int_TWO.toString() == status) {
                        llAuditFail.visibility = View.GONE
                        llAuditSuccess.visibility = View.VISIBLE
                        svContent.visibility = View.GONE
                        // In this branch supplier_bond is the full bond from the reply, so the pay
                        // button charges the bond, not the pending figure.
                        supplier_bond = bean.data.supplier_bond
                        val pending_payment = String2IntUtil.toDouble(isPastDataBean?.pending_payment)
                        val is_pending_payment = MoneyUtils.saveTwoPoint(pending_payment)
                        // Example: bond "1000" and pending "300" show the bond on tvRemark1 and
                        // the formatted pending amount on tvNeedMoney; pending 0 goes to
                        // setMoneyShow with 0, which takes its approved branch.
                        if (pending_payment > 0) {
                            tvRemark1?.text = setRichTip("活动期间保证金:", supplier_bond + "元")
                            findViewById<TextView>(R.id.tvNeedMoney)?.text = setRichTip("待补缴保证金:", is_pending_payment + "元")
                        } else {
                            setMoneyShow(supplier_bond, 0)
                        }

                    }
                }
            }
            (Int_FOUR) -> {//下单结果
                payUtils.startPay(this, getGson()!!, result)
            }
        }
    }

    /**
     * Above zero, shows the bond line and a pending line; otherwise shows the approved text and
     * the bond as the amount to pay.
     */
    private fun setMoneyShow(supplier_bond: String?, pending_payment: Int) {
        if (pending_payment > 0) {
            tvRemark1?.text = setRichTip("活动期间保证金:", supplier_bond + "元")
            findViewById<TextView>(R.id.tvNeedMoney)?.text = setRichTip("待补缴保证金:", pending_payment.toString() + "元")
        } else {
            tvRemark1?.text = "审核通过"
            findViewById<TextView>(R.id.tvNeedMoney).text = setRichTip("缴纳金额:", supplier_bond + "元")
        }
    }

    /**
     * Colors the tip and money parts differently, splitting at tip.length. Example: tip "缴纳金额:"
     * has 5 chars and money "200元" has 4, giving spans 0..5 and 5..9. SPAN_INCLUSIVE_EXCLUSIVE
     * means text inserted at a span's start joins that span.
     */
    fun setRichTip(tip: String = "", money: String = ""): SpannableString {
        var tipStr = SpannableString(tip + money)
        tipStr.setSpan(ForegroundColorSpan(Color.parseColor("#48484C")), 0, tip.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        tipStr.setSpan(ForegroundColorSpan(Color.parseColor("#FF5B53")),
                tip.length, tipStr.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return tipStr
    }

    override fun onFail(item: Int, result: String) {
        // Any presenter failure only dismisses progress: no toast, and the panels stay as they
        // were.
        setDissProgress()
    }

    /**
     * A null bean does nothing further; progress was already dismissed in ShowResponse. The yes
     * button, labelled as edit, opens the name dialog; the no button, labelled as confirm, submits
     * with the recognized name.
     */
    private fun dealOcrResult(bean: OcrCardBean.MainData?) {
        if (bean != null) {
            val customDialog = CustomBaseDialog(this)
            //名字
            customDialog.setContent("系统识别您的姓名为：" + bean.data.name + "？")
            customDialog.setYes("修改")
            customDialog.setYesColor(resources.getColor(R.color.color_ca0202))
            customDialog.setNo("确认")
            customDialog.setnOColor(resources.getColor(R.color.text_color_black))
            customDialog.setCustomOnClickListener(object : CustomBaseDialog.OnCustomDialogListener {
                override fun setYesOnclick() {
                    //修改
                    showEditName()
                    customDialog.dismiss()
                }

                override fun setNoOnclick() {
                    // Submits with the OCR name, which replaces contacts_name in params.
                    commitInfo(bean.data.name)
                    customDialog.dismiss()
                    setShowProgress()
                }
            })
            customDialog.show()
        }
    }

    override fun ShowResponse(response: String, item: Int) {
        // Progress is dismissed for any reply here; only item Int_TEN is parsed.
        setDissProgress()
        when (item) {
            Int_TEN -> dealOcrResult(FastJsonUtils.toBean(response, OcrCardBean.MainData::class.java))
        }
    }


    /**
     * Asks for a name in a non-cancelable dialog. Empty input toasts and keeps the dialog open;
     * valid input hides the keyboard, closes the dialog and submits with that name; the cancel
     * button closes it without submitting.
     */
    private fun showEditName() {
        val customDialog = CustomBaseEdtDialog(this)
        customDialog.setCancelable(false)
        customDialog.setEditHint("点击输入姓名")
        customDialog.setEditBg(R.drawable.bg_white_corner4_line)
        customDialog.setTitle("请输入您的姓名")
        customDialog.setCustomOnClickListener(object : CustomBaseEdtDialog.OnCustomDialogListener {
            override fun setYesOnclick(s: String?) {
                if (strUtils.isEmpty(s)) {
                    ToastCommonUtils.showCommonToast("请输入您的姓名")
                    return
                }
                strUtils.himeInput(this@SupplierApplicationWriteActivity)
                customDialog.dismiss()
                setShowProgress()
                commitInfo(s!!)
            }

            override fun setNoOnclick() {
                customDialog.dismiss()
            }
        })
        customDialog.show()
    }

    override fun ShowError(response: String, item: Int) {
        // An error on the postFile path only dismisses progress, so the OCR dialog never appears
        // and nothing is submitted.
        setDissProgress()
    }

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_supplier_application_write
    }
}
