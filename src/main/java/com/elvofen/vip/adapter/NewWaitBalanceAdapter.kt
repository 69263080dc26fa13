/*
 * Fills each item_wait_balance_new row from one pending-balance record, putting ¥ before the
 * amount and splitting billDt into separate date and time views.
 */
package com.elvofen.vip.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.model.UserAccountItemBean

class NewWaitBalanceAdapter : BaseQuickAdapter<UserAccountItemBean.DataBean.ContentBean,BaseViewHolder>(R.layout.item_wait_balance_new),
    ConstantIntValue {

    override fun convert(helper: BaseViewHolder, item: UserAccountItemBean.DataBean.ContentBean) {

        helper.setText(R.id.tv_wait_price, "¥" + item.amount)
            .setText(R.id.tv_wait_order, item.orderSign.toString())
            .setText(R.id.tv_wait_time, item.billDt)

        // billDt is "date time": show the two parts separately
        if (!TextUtils.isEmpty(item.billDt) && item.billDt.contains(" ")) {
            // Only the first two space-separated parts are used. For "a b c" the date shows "a"
            // and the time "b". A leading space leaves the date empty.
            val timeSplitD = item.billDt.split(" ")
            helper.setText(R.id.tv_wait_time, timeSplitD[1])
            helper.setText(R.id.tv_wait_date, timeSplitD[0])
        } else {
            // An empty billDt, or one with no space, clears both views, so a reused row never
            // keeps an earlier record's date or time.
            helper.setText(R.id.tv_wait_time, "")
            helper.setText(R.id.tv_wait_date, "")
        }
    }

}
