package com.elvofen.vip.model.event

/**
 * 腾讯云进群 成功与否
 */
class TXIMJoinGroupEvent(var isSuccess: Boolean, var imDesc: String)
