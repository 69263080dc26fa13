/*
 * Collects a supplier return address from the form and sends it to the server, either as a new
 * address or as an update to an existing one. initView reads the edit flag and any existing
 * address from the intent, sets the title and fills in the fields. The save button builds a
 * parameter map through AdressHelper and sends it with the presenter under a request id. The
 * presenter answers with onMsgResult or onFail carrying that id, and a success returns RESULT_OK
 * and closes the screen.
 */
package com.elvofen.vip.ui.supplier.activity

import android.app.Activity
import android.view.View

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.model.ReturnNewBean
import com.elvofen.vip.model.SupplierAdressBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.AdressHelper
import com.elvofen.vip.view.IReturnHttpListener

import kotlinx.android.synthetic.main.activity_supplier_append_address.*

/**
 * 添加供应商地址
 */
@NBSInstrumented
class SupplierAppendAddressActivity : BaseActivity(), IReturnHttpListener {
    override fun onClick(view: View) {
        when (view.id) {
            R.id.titleBar_leftRelativeId -> finish()
            R.id.btn_save_address -> {
                // The trimmed field texts and the default switch go to AdressHelper, which yields
                // the request parameters or null.
                val mapReturnAddress = adressHelper.mapReturnAddress(this@SupplierAppendAddressActivity,
                        edit_address_name.text.toString().trim(), edit_address_phone.text.toString().trim(),
                        edit_return_address.text.toString().trim(), edit_return_address_tip.text.toString().trim(),
                        switch_btn_default.isChecked)

                // A null map ends the click without sending any request.
                if (mapReturnAddress == null) {
                    return
                }

                // An update also needs the existing record's suppliers_id, so without a passed
                // address nothing is sent and the user is told to add the address instead.
                if (isboolEdit) {
                    if (addressInfo != null && mapReturnAddress != null) {
                        mapReturnAddress.put(STR_SUPPLIERS_ID, addressInfo!!.suppliers_id)
                        editAddress(mapReturnAddress)
                    } else {
                        ToastCommonUtils.showCommonToast("信息校验错误，请尝试新增地址")
                    }
                } else {
                    saveAddress(mapReturnAddress)
                }
            }
            else -> {
            }
        }
    }

    lateinit var presenter: APINewPresenter
    // Read from the intent; when true, saving sends an update instead of an add.
    var isboolEdit: Boolean = false
    var adressHelper = AdressHelper()
    // The address being edited, taken from the intent; it fills the form and supplies suppliers_id
    // for updates.
    var addressInfo: SupplierAdressBean.Data? = null
    var address_id = ""

    override fun initView() {
        isboolEdit = intent.getBooleanExtra(STR_TYPE, false)
        addressInfo = intent.getParcelableExtra(STR_SUPPLIER_ADRESS_BEAN)
        if (isboolEdit) {
            titleBar_titleId.text = "修改地址"
        } else {
            titleBar_titleId.text = "新增地址"
        }
        // An address passed without a name is treated as empty data, and the screen is asked to
        // close.
        if (addressInfo != null && StringUtils.isEmpty(addressInfo!!.name)) {
            ToastCommonUtils.showCommonToast("地址数据为空")
            finish()
        }

        titleBar_rightTvRelativeId.visibility = View.VISIBLE
        presenter = APINewPresenter(this, this)

        if (addressInfo != null) {
            edit_address_name.setText(addressInfo!!.name)
            if (addressInfo!!.tel.length != 0) {
                edit_address_phone.setText(addressInfo!!.tel)
            }
            edit_return_address.setText(addressInfo!!.address)
            if (addressInfo!!.explain_text != null) {
                edit_return_address_tip.setText(addressInfo!!.explain_text)
            }
            // The switch is on when StringUtils.isTrue accepts is_set.
            switch_btn_default.setChecked(StringUtils.isTrue(addressInfo!!.is_set))
        }
    }

    /**
     * 新增地址
     */
    fun saveAddress(mapReturnAddress: HashMap<String, String>?) {
        // Int_ONE tells onMsgResult that this reply is for an add.
        presenter.doHttp(this, UrlUtil.URL_SUP_SDADDRESS_ADD, mapReturnAddress, Int_ONE)
    }

    /**
     * 修改地址
     */
    fun editAddress(mapReturnAddress: HashMap<String, String>?) {
        // Int_TWO tells onMsgResult that this reply is for an update.
        presenter.doHttp(this, UrlUtil.URL_SUP_SDADDRESS_UPDATE, mapReturnAddress, Int_TWO)
    }

    // Any success reply, whether for an add or an update, returns RESULT_OK to the caller and
    // closes the screen; the id only picks the toast text.
    override fun onMsgResult(item: Int, result: String) {
        if (item == Int_ONE) {
            ToastCommonUtils.showCommonToast(this, "新增地址成功")
        } else if (item == Int_TWO) {
            ToastCommonUtils.showCommonToast(this, "修改地址成功")
        }
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onFail(item: Int, result: String) {
        // The failure body is parsed as a ReturnNewBean and its message is shown.
        val bean = gson!!.fromJson(result, ReturnNewBean::class.java)
        ToastCommonUtils.showCommonToast(this, bean.message)
    }

    override fun onDestroy() {
        // presenter is lateinit and set only in initView; reading it before then would throw, so
        // this check guards the release.
        if (this::presenter.isInitialized) {
            if (presenter != null) {
                presenter.onDestory()
            }
        }
        super.onDestroy()
    }

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_supplier_append_address
    }
}
