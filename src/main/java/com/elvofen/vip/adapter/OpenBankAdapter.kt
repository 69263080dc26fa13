/*
 * Fills each row with one bank's name and nothing else; the row has no click handler of its own.
 */
package com.elvofen.vip.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.model.BankCardBean

/**
 * 开户银行: one bank to pick, by name.
 */
class OpenBankAdapter : BaseQuickAdapter<BankCardBean.Data, MyBaseViewHolder>(R.layout.item_open_bank) {

    override fun convert(helper: MyBaseViewHolder, item: BankCardBean.Data) {
        helper.setText(R.id.tv_bank_name, item.name)
    }
}
