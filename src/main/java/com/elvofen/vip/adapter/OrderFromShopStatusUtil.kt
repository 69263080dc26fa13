/*
 * Writes the status text that OrderStatusUtil passes to getReturn1 into the row's flag label; the
 * int is ignored.
 */
package com.elvofen.vip.adapter

import com.elvofen.vip.R
import com.elvofen.vip.utils.tool.OrderStatusUtil

class OrderFromShopStatusUtil(private var helper: MyBaseViewHolder) : OrderStatusUtil() {
    override fun getReturn1(item: Int, type: String) {
        helper.setText(R.id.item_order_flagTv, type)

    }

}
