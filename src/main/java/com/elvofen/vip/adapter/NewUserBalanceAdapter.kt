/*
 * Fills each item_current_balance_new row from one balance record: source memo, amount, order
 * reference and bill date. BaseQuickAdapter calls convert for every row it binds.
 */
package com.elvofen.vip.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.model.UserAccountItemBean
import com.elvofen.vip.utils.tool.StringUtils

/**
 * 新--我的余额adapter
 */
class NewUserBalanceAdapter : BaseQuickAdapter<UserAccountItemBean.DataBean.ContentBean,BaseViewHolder>(R.layout.item_current_balance_new),ConstantIntValue {

    val stringUtils: StringUtils = StringUtils()

    override fun convert(helper: BaseViewHolder, item: UserAccountItemBean.DataBean.ContentBean) {
        // The amount gets a 元 suffix and the order sign a 来自订单 prefix, while memo and billDt are
        // shown unchanged.
        helper.setText(R.id.tv_from_source, item.memo)
                .setText(R.id.tv_wait_price, item.amount + "元")
                .setText(R.id.tv_wait_order, "来自订单" + item.orderSign)
                .setText(R.id.tv_wait_date, item.billDt)
    }

}
