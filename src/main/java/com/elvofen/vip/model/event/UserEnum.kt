package com.elvofen.vip.model.event

/**
 * Appending constants keeps existing ordinals; inserting one earlier shifts every later ordinal.
 */
enum class UserEnum {
    wechatBind,
    UserChange,
    ShopChange,
//    变化购物车里面的状态
    UpdataCar,
//        购物车中的变化订单状态
    UpdataOrder,
    //        修改下单价格
    UpdataSale,
    //        支付订单整体成功
    ORDERPAYOK,
    ORDERPAYOVER,
    //        主页点击分类
    MainClikItem,
    //    添加店铺
    upDataShop,
//    修改供应商的订单成功
    SupplierOrderPayState,
    //    更新供应商商店
    SupplierShopUpdata,
    PAY_FOR_REDPACKET  //刷新 已完结 订单列表.红包支付
}
