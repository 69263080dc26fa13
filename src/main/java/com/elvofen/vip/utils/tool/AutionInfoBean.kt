package com.elvofen.vip.utils.tool

/**
 * 商品活动倒计时结束时经 RxBus 发出的事件
 */
data class AutionInfoBean(var msg: String, var type: Int)
