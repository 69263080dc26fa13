/*
 * Enum of three constants that carry no fields or behaviour beyond their names.
 */
package com.elvofen.vip.model.event

enum class AddJSInterFaceEnum {
    //    商品详情中的复制
    FunctionCopy,
    //    商品详情中的刷新
    FounctionRefresh,

    //    添加js接口的名称
    TBBAPPJSBridge
}
