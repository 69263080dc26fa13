/*
 * Callback giving one OrderDetailBean good together with an isAfterSale flag.
 */
package com.elvofen.vip.view

import com.elvofen.vip.model.OrderDetailBean

interface IClikSaleView {
    fun onClik(isAfterSale:Boolean,item: OrderDetailBean.Goods)
}
