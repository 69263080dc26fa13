/*
 * Binds one entry of a month's finance: its title, its time, and the amount prefixed with "¥". For
 * example, money "35.00" shows as "¥35.00".
 */
package com.elvofen.vip.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.model.OAFinanceMonthBean

/**
 * 月度财务明细: one entry of the month (what, when, amount).
 */
class OAFinanceInfoAdapter : BaseQuickAdapter<OAFinanceMonthBean.Data, MyBaseViewHolder>(R.layout.item_oa_finance_info) {

    override fun convert(helper: MyBaseViewHolder, item: OAFinanceMonthBean.Data) {
        helper.setText(R.id.tv_finance_title, item.title)
                .setText(R.id.tv_finance_time, item.time)
                .setText(R.id.tv_finance_money, "¥" + item.money)
    }
}
