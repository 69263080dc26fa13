package com.elvofen.vip.model.event

/**
 * 1. 登录类型
 */
enum class UserType {
    //    校验是否登录
    LOGIN,
    //    校验是否登录并且是否绑定了微信
    BINDING
}
