/*
 * Order-creation callback carrying one Boolean, isalipay, and no order data.
 */
package com.elvofen.vip.view

interface CommitSupplierView {
    //点击下单按钮
    fun onCreateOrder(isalipay: Boolean)
}
