package com.elvofen.vip.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.model.OAFinanceBean

/**
 * 财务详情: one month of the shop's finance (month, amount, settled or not; status "1" is settled).
 */
class OAFinanceAdapter : BaseQuickAdapter<OAFinanceBean.Data, MyBaseViewHolder>(R.layout.item_oa_finance) {

    override fun convert(helper: MyBaseViewHolder, item: OAFinanceBean.Data) {
        helper.setText(R.id.tv_finance_date, item.date)
                .setText(R.id.tv_finance_money, "¥" + item.money)
                .setText(R.id.tv_finance_status, if ("1" == item.status) "已结算" else "未结算")
    }
}
