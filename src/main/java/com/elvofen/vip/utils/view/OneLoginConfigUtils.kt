package com.elvofen.vip.utils.view

import com.elvofen.vip.constans.ConstantStringValue

/**
 * 一键登录页的配置。一键登录在这里用不了（闪验是替身），只留下登录按钮监听器要用的参数名
 * （STR_OPENID、STR_UNIONID，来自 ConstantStringValue）。
 */
object OneLoginConfigUtils : ConstantStringValue
