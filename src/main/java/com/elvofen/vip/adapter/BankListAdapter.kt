package com.elvofen.vip.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.model.BankListBean

/**
 * 管理银行卡: one bank card (bank name, card number) with its actions, set as default and delete (child clicks).
 */
class BankListAdapter : BaseQuickAdapter<BankListBean.Data, MyBaseViewHolder>(R.layout.item_bank_list) {

    override fun convert(helper: MyBaseViewHolder, item: BankListBean.Data) {
        helper.setText(R.id.tv_bank_name, item.bank_name)
                .setText(R.id.tv_card_no, item.card_no)
        helper.addOnClickListener(R.id.tv_set_default)
                .addOnClickListener(R.id.tv_del_card)
    }
}
