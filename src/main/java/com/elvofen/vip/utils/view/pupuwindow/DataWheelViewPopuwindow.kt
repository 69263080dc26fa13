/*
 * Shows a full-width popup holding one wheel picker and two text buttons, whose clicks go to the
 * listener given to the constructor. Callers fill the wheel with setViewData and register a
 * callback with getInfo. Whenever the wheel's selected index changes, the string at that index is
 * passed to the callback. The change listener reads the callback field at the moment of each
 * change, so getInfo may be called before or after setViewData.
 */
package com.elvofen.vip.utils.view.pupuwindow

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.elvofen.vip.R
import com.elvofen.vip.view.IClikEditView

import kankan.wheel.widget.OnWheelChangedListener
import kankan.wheel.widget.WheelView
import kankan.wheel.widget.adapters.ArrayWheelAdapter

/**
 * 数据滚动选择
 */
class DataWheelViewPopuwindow(var contenxt: Context, viewclik: View.OnClickListener) : PopupWindow() {
    var wheelview: WheelView? = null
    /**
     * Stays null until getInfo assigns it.
     */
    var iclikeInfo: IClikEditView? = null

    init {
        val view = LayoutInflater.from(contenxt).inflate(R.layout.popu_data_wheel, null)
        // Both buttons share the constructor's listener, which can tell them apart by view id.
        view.findViewById<TextView>(R.id.tv_over).setOnClickListener(viewclik)
        view.findViewById<TextView>(R.id.tv_no).setOnClickListener(viewclik)
        wheelview = view.findViewById(R.id.wheelview)
        wheelview!!.setWheelForeground(R.color.black)
        contentView = view
        height = LinearLayout.LayoutParams.WRAP_CONTENT
        width = LinearLayout.LayoutParams.MATCH_PARENT
        //点击空白处时，隐藏掉pop窗口
        isFocusable = true

        setBackgroundDrawable(BitmapDrawable())
        animationStyle = R.style.take_photo_anim
    }

    /**
     * 设置需要显示在滚轮上的数据
     */
    fun setViewData(stringArray: Array<String>) {
        if (wheelview != null) {
            wheelview!!.viewAdapter = ArrayWheelAdapter(contenxt, stringArray, 15, 15)
            // The listener captures this call's array and uses newValue as an index into it. For
            // example, moving to index 2 of ["a", "b", "c"] reports "c".
            wheelview!!.addChangingListener(object : OnWheelChangedListener {
                override fun onChanged(wheel: WheelView?, oldValue: Int, newValue: Int) {
                    // Wheel changes made before getInfo is called are ignored.
                    if (iclikeInfo != null) {
                        iclikeInfo!!.onClik(stringArray[newValue])
                    }
                }
            })
        }
    }


    /**
     * 设置监听器
     */
    fun getInfo(iclikeInfo: IClikEditView) {
        this.iclikeInfo = iclikeInfo

    }
}
