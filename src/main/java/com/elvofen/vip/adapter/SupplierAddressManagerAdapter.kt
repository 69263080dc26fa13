/*
 * Binds one supplier address row and hands its edit and delete taps to the ViewClickListener given
 * to setViewClickListener. Edit gets the whole item, while delete gets only its suppliers_id.
 * Until a listener is set, the taps do nothing.
 */
package com.elvofen.vip.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.model.SupplierAdressBean
import com.elvofen.vip.utils.tool.StringUtils

/**
 * 供应商地址管理: one address (name, phone, address, note, default mark) with edit and delete.
 */
class SupplierAddressManagerAdapter : BaseQuickAdapter<SupplierAdressBean.Data, MyBaseViewHolder>(R.layout.item_supplier_address_manager) {

    interface ViewClickListener {
        fun editAddress(item: SupplierAdressBean.Data)

        fun deleteAddress(suppliersId: String)
    }

    var strUtils: StringUtils = StringUtils()
    private var viewClickListener: ViewClickListener? = null

    fun setViewClickListener(listener: ViewClickListener) {
        viewClickListener = listener
    }

    override fun convert(helper: MyBaseViewHolder, item: SupplierAdressBean.Data) {
        helper.setText(R.id.tv_address_name, item.name)
                .setText(R.id.tv_address_phone, item.tel)
                .setText(R.id.tv_address_info, item.address)
                .setText(R.id.tv_address_explain, item.explain_text ?: "")
        // A null explain_text is shown as empty text, and the note view is visible only when
        // StringUtils finds it not empty. Any is_set other than "1", including an empty one, hides
        // the default mark.
        helper.setGone(R.id.tv_address_explain, !strUtils.isEmpty(item.explain_text))
        // is_set "1": the default address.
        helper.setGone(R.id.tv_address_default, "1" == item.is_set)
        helper.getView<android.view.View>(R.id.tv_address_edit).setOnClickListener { viewClickListener?.editAddress(item) }
        helper.getView<android.view.View>(R.id.tv_address_delete).setOnClickListener { viewClickListener?.deleteAddress(item.suppliers_id) }
    }
}
