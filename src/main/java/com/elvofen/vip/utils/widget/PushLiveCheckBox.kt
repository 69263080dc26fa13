/*
 * A check box whose state changes only through setIsChecked. toggle is left empty, and a tap on a
 * CompoundButton changes state through toggle, so taps leave the box as it was.
 */
package com.elvofen.vip.utils.widget

import android.content.Context
import android.support.v7.widget.AppCompatCheckBox
import android.util.AttributeSet

/**
 * 直播商品列表里的“讲解/推荐”勾选框：勾选状态只由 setIsChecked 设（服务器确认后的状态），
 * 点击不自己切换，点击由列表的监听器处理
 */
class PushLiveCheckBox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.support.v7.appcompat.R.attr.checkboxStyle) : AppCompatCheckBox(context, attrs, defStyleAttr) {

    fun setIsChecked(checked: Boolean) {
        super.setChecked(checked)
    }

    override fun toggle() {
    }
}
