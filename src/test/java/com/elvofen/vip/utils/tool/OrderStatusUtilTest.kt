/*
 * Checks the two status lookups of OrderStatusUtil. The instance version maps three codes to a
 * label and reports an index and label through the overridable getReturn1. The static version maps
 * one order-status code alone.
 */
package com.elvofen.vip.utils.tool

import org.junit.Assert.assertEquals
import org.junit.Test

class OrderStatusUtilTest {

    private class Recorder : OrderStatusUtil() {
        /**
         * Null means getReturn1 was never called.
         */
        var reported: Pair<Int, String>? = null
        override fun getReturn1(item: Int, type: String) { reported = item to type }
    }

    @Test
    fun cancelledOrderWinsOverPaymentAndShipping() {
        val util = Recorder()
        // A first code of "2" yields 已取消 whatever the payment and shipping codes are.
        assertEquals("已取消", util.getOrderStatus("2", "1", "2"))
        assertEquals(0 to "已取消", util.reported)
    }

    @Test
    fun paidAndShippedOrdersMapToTheirLabels() {
        val util = Recorder()
        assertEquals("已发货", util.getOrderStatus("1", "1", "2"))
        assertEquals(4 to "已发货", util.reported)
        assertEquals("交易成功", util.getOrderStatus("5", "2", "2"))
        assertEquals("配货中", util.getOrderStatus("6", "3", "2"))
    }

    @Test
    fun unmatchedCombinationIsInvalidAndReportsNothing() {
        val util = Recorder()
        // With no match, the result is 无效订单 and the hook is never called.
        assertEquals("无效订单", util.getOrderStatus("1", "1", "1"))
        assertEquals(null, util.reported)
    }

    @Test
    fun orderStatusCodeAloneMapsToItsText() {
        assertEquals("未付款", OrderStatusUtil.getOrderStatus("0"))
        assertEquals("已发货", OrderStatusUtil.getOrderStatus("7"))
        assertEquals("未知状态", OrderStatusUtil.getOrderStatus("42"))
    }
}
