/*
 * Same shape as IClikDilog: one Int, here named itme, for the chosen option.
 */
package com.elvofen.vip.view

/**
 * 选择弹窗接口回调
 */
interface IClikLiveSetingDilogView {
    fun onClik(itme: Int)
}
