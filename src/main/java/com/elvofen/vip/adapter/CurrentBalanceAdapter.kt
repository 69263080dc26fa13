/*
 * Shows each balance record's description, time and amount straight from the bean.
 */
package com.elvofen.vip.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.model.CurrenBalanceBean

/**
 * 当前余额: one balance record (what changed, when, and the amount).
 */
class CurrentBalanceAdapter : BaseQuickAdapter<CurrenBalanceBean.Record, MyBaseViewHolder>(R.layout.item_current_balance) {

    override fun convert(helper: MyBaseViewHolder, item: CurrenBalanceBean.Record) {
        // user_money is set as given, so any sign or currency mark comes with the data.
        helper.setText(R.id.tv_balance_desc, item.change_desc)
                .setText(R.id.tv_balance_time, item.change_time)
                .setText(R.id.tv_balance_money, item.user_money)
    }
}
