/*
 * One no-argument callback; no order data comes with it, so the implementer gathers it.
 */
package com.elvofen.vip.view

interface CommitOrderView {
    //点击下单按钮
    fun onCreateOrder()
}
