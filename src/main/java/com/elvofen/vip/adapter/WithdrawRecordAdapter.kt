/*
 * Binds one withdrawal record, showing the amount, time and status strings as they arrive, with no
 * formatting and no mapping of the status.
 */
package com.elvofen.vip.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.model.WithdrawRecordBean

/**
 * 提现记录: one withdrawal (amount, time and state).
 */
class WithdrawRecordAdapter : BaseQuickAdapter<WithdrawRecordBean.Data, MyBaseViewHolder>(R.layout.item_withdraw_record) {

    override fun convert(helper: MyBaseViewHolder, item: WithdrawRecordBean.Data) {
        helper.setText(R.id.tv_record_money, item.amount)
                .setText(R.id.tv_record_time, item.add_time)
                .setText(R.id.tv_record_status, item.status)
    }
}
