/*
 * Passes the price as a String, not a number, together with the isalipay flag.
 */
package com.elvofen.vip.view

/**
 * 激活确认订单按钮
 */
interface IClikOrderView {
    fun onClik(price:String,isalipay:Boolean)
}
