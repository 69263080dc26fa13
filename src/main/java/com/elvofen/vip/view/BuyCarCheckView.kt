/*
 * One no-argument callback, so the implementer must read any selection state itself.
 */
package com.elvofen.vip.view

interface BuyCarCheckView {
    //点击商家店铺全选
    fun clikChildCheck()
}
