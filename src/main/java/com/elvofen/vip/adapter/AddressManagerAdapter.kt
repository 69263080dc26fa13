package com.elvofen.vip.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.model.AddressManagerBean
import com.elvofen.vip.view.IClikEditView

/**
 * 收货地址管理: one address (consignee, phone, address), the default mark and the edit button.
 */
class AddressManagerAdapter : BaseQuickAdapter<AddressManagerBean.Address, MyBaseViewHolder>(R.layout.item_address_manager) {

    private var defaultID = ""
    private var clikEdt: IClikEditView? = null

    fun setDefaultID(defaultID: String?) {
        this.defaultID = defaultID ?: ""
    }

    /** The edit button hands the row's address id to this view. */
    fun setClikEdt(clikEdt: IClikEditView) {
        this.clikEdt = clikEdt
    }

    override fun convert(helper: MyBaseViewHolder, item: AddressManagerBean.Address) {
        helper.setText(R.id.tv_address_name, item.consignee)
                .setText(R.id.tv_address_phone, item.mobile)
                .setText(R.id.tv_address_info, item.address)
        helper.setGone(R.id.tv_address_default, defaultID == item.address_id)
        helper.getView<android.view.View>(R.id.iv_address_edit).setOnClickListener {
            clikEdt?.onClik(item.address_id)
        }
    }
}
