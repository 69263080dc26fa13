/*
 * The order's address bean travels as JSON in the INFO extra and is parsed back with gson, so the
 * form is filled without another request. A click on commit checks both input fields, builds the
 * dispatch parameters and shows progress, which onMsgResult or onFail hides again. Only a reply
 * whose code equals LIVE_OK_CODE ends the screen. Any other parsed reply leaves the screen open
 * and shows the server's message.
 */
package com.elvofen.vip.ui.supplier.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.gson.Gson
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.ReturnNewBean
import com.elvofen.vip.model.WaitShippingAddressBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.view.IReturnHttpListener

/**
 * Ships an order, or (isEdit) changes the logistics of one delivery already shipped: shows the
 * consignee and address, takes the carrier and the tracking number (prefilled from the bean) and
 * sends them to URL_SUP_ORDER_DISPATCH. A successful reply closes the screen with RESULT_OK.
 */
class WaitForShopActivity : BaseActivity(), IReturnHttpListener {

    companion object : ConstantStringValue {
        /**
         * isEdit goes under STR_TYPE and decides both the title and whether the delivery id is
         * sent.
         */
        fun start(context: Context, isEdit: Boolean, orderId: String, bean: WaitShippingAddressBean) {
            val intent = Intent(context, WaitForShopActivity::class.java)
            intent.putExtra(STR_TYPE, isEdit)
            intent.putExtra(STR_ORDER_ID, orderId)
            intent.putExtra(INFO, Gson().toJson(bean))
            context.startActivity(intent)
        }
    }

    lateinit var presenter: APINewPresenter
    private var isEdit = false
    private var orderId: String = ""
    private var bean: WaitShippingAddressBean? = null

    override fun getMContentLayoutResoureId(): Int = R.layout.activity_wait_for_shop

    override fun initView() {
        isEdit = intent.getBooleanExtra(STR_TYPE, false)
        // Falls back to an empty id, which is still sent with the dispatch request.
        orderId = intent.getStringExtra(STR_ORDER_ID) ?: ""
        // A missing INFO extra makes gson return null, leaving the consignee, address and both
        // inputs empty.
        bean = gson.fromJson(intent.getStringExtra(INFO), WaitShippingAddressBean::class.java)
        presenter = APINewPresenter(this, this)
        findViewById<TextView>(R.id.titleBar_titleId).text = if (isEdit) "修改物流" else "发货"
        findViewById<View>(R.id.titleBar_backId).setOnClickListener(this)
        findViewById<View>(R.id.tv_commit).setOnClickListener(this)
        bean?.let {
            findViewById<TextView>(R.id.tv_consignee).text = it.consignee + "  " + it.mobile
            findViewById<TextView>(R.id.tv_address).text = it.address
            // These prefill the carrier and tracking number from the bean, which in edit mode are
            // the current values.
            findViewById<EditText>(R.id.et_shipping_name).setText(it.shipping_name)
            findViewById<EditText>(R.id.et_shipping_no).setText(it.shipping_no)
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.titleBar_backId -> finish()
            R.id.tv_commit -> {
                val shippingName = findViewById<EditText>(R.id.et_shipping_name).text.toString()
                val shippingNo = findViewById<EditText>(R.id.et_shipping_no).text.toString()
                // Both fields are required; if either is empty the toast is shown and no request
                // is sent.
                if (strUtils.isEmpty(shippingName) || strUtils.isEmpty(shippingNo)) {
                    ToastCommonUtils.showCommonToast("请填写物流公司和物流单号")
                    return
                }
                val map = HashMap<String, String>()
                map[STR_ORDER_ID] = orderId
                map[STR_SHIPPING_NAME] = shippingName
                map["shipping_no"] = shippingNo
                // The delivery id is sent only when editing and the bean has one. A first
                // shipment, or an edit with no known delivery id, goes without it.
                if (isEdit && !strUtils.isEmpty(bean?.delivery_id)) {
                    map[STR_DELIVERY_ID] = bean!!.delivery_id!!
                }
                // Progress is shown before the request and hidden in both onMsgResult and onFail,
                // so each reply path closes it.
                setShowProgress()
                presenter.doHttp(this, UrlUtil.URL_SUP_ORDER_DISPATCH, map, Int_ZREO)
            }
        }
    }

    override fun onMsgResult(item: Int, result: String) {
        setDissProgress()
        val data = gson.fromJson(result, ReturnNewBean::class.java)
        // A null parse result, such as from an empty body, shows nothing and keeps the screen
        // open.
        if (data != null && data.code == LIVE_OK_CODE) {
            // RESULT_OK is set before finish so that a caller that started this screen for a
            // result receives it.
            setResult(Activity.RESULT_OK)
            finish()
        } else if (data != null) {
            ToastCommonUtils.showCommonToast(data.message)
        }
    }

    override fun onFail(item: Int, result: String) {
        setDissProgress()
    }

    override fun onDestroy() {
        if (::presenter.isInitialized) presenter.onDestory()
        super.onDestroy()
    }
}
