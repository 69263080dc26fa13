/*
 * Slider callback giving an Int type and an Int progress, plus a dialog-dismiss hook.
 */
package com.elvofen.vip.view

/**
 * 美颜滤镜设置接口
 */
interface LiveBeautySetingView {
    fun onseekProgress(type: Int, progress: Int)
    fun onDissDilog()
}
