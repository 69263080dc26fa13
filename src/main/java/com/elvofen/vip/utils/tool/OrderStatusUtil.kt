/*
 * Maps an order's three status codes to one display label and reports the chosen list index and
 * label to a subclass. getOrderStatus tests its branches in order, looks up the label in
 * statusList by a ConstantIntValue constant, passes both through getReturn to the abstract
 * getReturn1, then returns that label. Codes that match no branch get "无效订单" with no callback. The
 * companion getOrderStatus maps order_status alone to a label and needs no instance.
 */
package com.elvofen.vip.utils.tool

import com.elvofen.vip.constans.ConstantIntValue

/**
 * 判断订单的各个状态
 * order_status ,shipping_status ,pay_status 整合到 orderstatus中
 */
abstract class OrderStatusUtil : ConstantIntValue{
    /**
     * Labels are read by ConstantIntValue index constants, so this order must stay in step with
     * the indices used in the branches below.
     */
    private var statusList=arrayListOf("已取消","未付款","待发货","待发货-部分发货","已发货","交易成功","配货中")

    fun getOrderStatus(order_status:String,shipping_status:String,pay_status:String):String{
        // Branches are tested top to bottom and the first match wins; e.g. order_status "2" gives
        // the cancelled label even when pay_status and shipping_status are both "0".
        when{
            ("2" == order_status)-> {
                getReturn(Int_ZREO, statusList[Int_ZREO])
                return statusList[Int_ZREO]
            }

            ("0" == pay_status&&"0" == shipping_status)-> {
                getReturn(Int_ONE, statusList[Int_ONE])
                return statusList[Int_ONE]
            }

            ("2" == pay_status &&("1" == order_status || "5" == order_status||"6" == order_status) && "0" == shipping_status)-> {
                getReturn(Int_TWO, statusList[Int_TWO])
                return statusList[Int_TWO]
            }

            ("2" == pay_status && ("1" == order_status || "5" == order_status||"6" == order_status) && ("3" == shipping_status || shipping_status == "5"))-> {
                // Shipping status "3" or "5" both lead here, while order "6" with shipping "4"
                // goes to the next branch.
                getReturn(Int_SIX, statusList[Int_SIX])
                return statusList[Int_SIX]
            }

            ("2" == pay_status && "6" == order_status && "4" == shipping_status)-> {
                getReturn(Int_THREE, statusList[Int_THREE])
                return statusList[Int_THREE]
            }

            ("2" == pay_status && ("1" == order_status || "5" == order_status) && "1" == shipping_status)
            -> {
                // Order "6" is left out here, so pay "2", order "6" and shipping "1" match no
                // branch and fall through to the invalid label.
                getReturn(Int_FOUR, statusList[Int_FOUR])
                return statusList[Int_FOUR]
            }

            ("2" == pay_status && ("1" == order_status || "5" == order_status) && "2" == shipping_status)-> {
                getReturn(Int_FIVE, statusList[Int_FIVE])
                return statusList[Int_FIVE]
            }
        }
        // Reached when nothing matches, e.g. pay_status "1" with order_status "1"; getReturn1 is
        // not called in this case.
        return "无效订单"
    }
    private fun getReturn(item: Int, typestr: String) {
        getReturn1(item, typestr)
    }

    /**
     * Called once per matched branch with the list index and the same label that getOrderStatus
     * then returns.
     */
    abstract fun getReturn1(item: Int, type: String)

    companion object {
        // Compares against fixed codes "-1" to "11"; any other string falls through to 未知状态, the
        // same label as "-1".
        fun getOrderStatus(order_status: String): String {
            when {
                "0" == order_status -> return "未付款"
                "1" == order_status -> return "付款中"
                "2" == order_status -> return "已付款未确认"
                "3" == order_status -> return "已取消"
                "4" == order_status -> return "退货"
                "5" == order_status -> return "无效订单"
                "6" == order_status -> return "未发货"
                "7" == order_status -> return "已发货"
                "8" == order_status -> return "已收货"
                "9" == order_status -> return "备货中"
                "10" == order_status -> return "部分商品发货"
                "11" == order_status -> return "发货中"
                "-1" == order_status -> return "未知状态"
            }
            return "未知状态"
        }
    }
}
