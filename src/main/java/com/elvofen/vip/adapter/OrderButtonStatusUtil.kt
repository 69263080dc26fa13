/*
 * Sets up an order row's status label and its two action buttons from a status code passed to
 * getReturn1. The holder is fixed at construction, so each instance drives one row. getReturn1
 * writes the label text into item_order_flagTv and hides tv_overtime. It then picks the visibility
 * and text of the center and right buttons by comparing the code with the inherited Int_
 * constants.
 */
package com.elvofen.vip.adapter

import android.view.View
import android.widget.TextView
import com.elvofen.vip.R
import com.elvofen.vip.utils.tool.OrderStatusUtil

internal class OrderButtonStatusUtil(private val holder: MyBaseViewHolder):OrderStatusUtil() {
    override fun getReturn1(item: Int, type: String) {
        holder.setText(R.id.item_order_flagTv, type)
        holder.getView<View>(R.id.tv_overtime).visibility= View.GONE
        // A code that matches none of the Int_ constants leaves both buttons as the recycled row
        // last had them, with only the label and tv_overtime updated.
        if (item==Int_ZREO){
            //删除订单
            holder.getView<View>(R.id.itemOrder_centerBtnId).visibility= View.VISIBLE
            (holder.getView<View>(R.id.itemOrder_centerBtnId) as TextView).text="删除订单"
            // The delete state reuses the center button and hides the right one, so the row offers
            // a single action.
            holder.getView<View>(R.id.itemOrder_rightBtnId).visibility= View.GONE
            holder.getView<View>(R.id.tv_overtime).visibility= View.GONE
        } else if (item==Int_ONE){
            //取消订单,去付款
            holder.getView<View>(R.id.itemOrder_centerBtnId).visibility= View.VISIBLE
            holder.getView<View>(R.id.itemOrder_rightBtnId).visibility= View.VISIBLE
            (holder.getView<View>(R.id.itemOrder_centerBtnId) as TextView).text="取消订单"
            (holder.getView<View>(R.id.itemOrder_rightBtnId) as TextView).text="  去付款  "
            // tv_overtime is hidden before the branches. It is shown only for the
            // unpaid state.
            holder.getView<View>(R.id.tv_overtime).visibility= View.VISIBLE
        } else if (item==Int_TWO){
            // Codes Int_TWO and Int_FIVE hide both buttons and leave their old text.
            holder.getView<View>(R.id.itemOrder_centerBtnId).visibility= View.GONE
            holder.getView<View>(R.id.itemOrder_rightBtnId).visibility= View.GONE
        } else if (item==Int_THREE){
            //查看物流，确认收货
            holder.getView<View>(R.id.itemOrder_centerBtnId).visibility= View.VISIBLE
            holder.getView<View>(R.id.itemOrder_rightBtnId).visibility= View.VISIBLE
            (holder.getView<View>(R.id.itemOrder_rightBtnId) as TextView).text="查看物流"
            (holder.getView<View>(R.id.itemOrder_centerBtnId) as TextView).text="确认收货"
        } else if (item==Int_FOUR){
            //查看物流，确认收货
            holder.getView<View>(R.id.itemOrder_rightBtnId).visibility= View.VISIBLE
            (holder.getView<View>(R.id.itemOrder_rightBtnId) as TextView).text="查看物流"
            (holder.getView<View>(R.id.itemOrder_centerBtnId) as TextView).text="确认收货"
            // Int_FOUR ends with the same visible buttons and texts as Int_THREE; only the order
            // of the calls differs.
            holder.getView<View>(R.id.itemOrder_centerBtnId).visibility= View.VISIBLE
        } else if (item==Int_FIVE){
            holder.getView<View>(R.id.itemOrder_rightBtnId).visibility= View.GONE
            holder.getView<View>(R.id.itemOrder_centerBtnId).visibility= View.GONE
        }
    }
}
