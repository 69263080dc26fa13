/*
 * A wrap-sized popup offers three video quality choices, labelled from one of two fixed sets
 * chosen by the constructor flag. In init the labels are written into three TextViews, and the
 * view is measured so showUp can centre the popup above an anchor view. A click on any label maps
 * its text to an encoding constant, passes it to the callback set through setIClikSeting, and
 * dismisses the popup. setIClikSeting must be called before any click, because the callback is a
 * lateinit field.
 */
package com.elvofen.vip.utils.view.pupuwindow

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.view.IClikLiveSetingDilogView

/**
 * 清晰度设置
 */
@NBSInstrumented
class DefinitionSettingDilog(actvity: Activity,isCompany:Boolean) :
        PopupWindow(), View.OnClickListener {
    /**
     * Reading this before setIClikSeting assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var dilogClik: IClikLiveSetingDilogView
    var isCompany:Boolean=isCompany
    var view: View = LayoutInflater.from(actvity).inflate(R.layout.dialog_definition_seting_new, null)
    /**
     * Holds the three labels picked in init; entry i becomes the text of the i-th TextView.
     */
    var arrayList: Array<String>? = null
    private var popupWidth: Int = 0
    private var popupHeight: Int = 0
    lateinit var tvZero: TextView
    lateinit var tvOne: TextView
    lateinit var tvTwo: TextView


    init {
        // The flag shifts the set one step up: when true the choices run from 高清 to 蓝光, otherwise
        // from 标清 to 超清.
        if (isCompany) {
            arrayList= arrayOf("高清", "超清", "蓝光")
        }
        else {
            arrayList= arrayOf("标清", "高清", "超清")
        }
        tvZero = view.findViewById(R.id.tv_zero)
        tvOne = view.findViewById(R.id.tv_one)
        tvTwo = view.findViewById(R.id.tv_two)
        tvZero.setOnClickListener(this)
        tvOne.setOnClickListener(this)
        tvTwo.setOnClickListener(this)
        // This local list shadows the field, which is reached as this.arrayList. Both lists have
        // three entries, so every index lines up.
        val arrayList = arrayListOf(tvZero, tvOne, tvTwo)
        for (i in 0 until arrayList.size) {
            arrayList[i].text = this.arrayList!![i]
        }
        contentView = view
        height = LinearLayout.LayoutParams.WRAP_CONTENT
        width = LinearLayout.LayoutParams.WRAP_CONTENT
        //点击空白处时，隐藏掉pop窗口
        isFocusable = true

        setBackgroundDrawable(BitmapDrawable())
        // measure(0, 0) passes unspecified specs, so the content's natural size is known before
        // the popup is first shown.
        view.measure(0, 0)
        popupHeight = view.measuredHeight //获取测量后的高度
        popupWidth = view.measuredWidth
    }


    @SensorsDataInstrumented
    override fun onClick(v: View) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        setTbbDefinition(v.id)
        this.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        NBSActionInstrumentation.onClickEventExit()
    }

    /**
     * 按点击项的文字回调对应的清晰度
     */
    private fun setTbbDefinition(int: Int) {
        // The choice is decided by the label text, not the view id. The same TextView therefore
        // yields a different constant depending on the flag.
        val tvClick: TextView = view.findViewById(int)

        // A text that matches none of these four cases sends no callback.
        when (tvClick.text.toString()) {
            "标清" -> {
                dilogClik.onClik(ConstansTypeValue.TBB_VIDEO_ENCODING_LOW)
            }
            "高清" -> {
                dilogClik.onClik(ConstansTypeValue.TBB_VIDEO_ENCODING_MIDDLE)
            }
            "超清" -> {
                dilogClik.onClik(ConstansTypeValue.TBB_VIDEO_ENCODING_HEIGHT)
            }
            "蓝光" -> {
                dilogClik.onClik(ConstansTypeValue.TBB_VIDEO_ENCODING_SUPER)
            }

        }
    }

    /**
     * 出现在view的哪个地方
     * @param v  参照的view
     */
    fun showUp(v: View) {
        val location = IntArray(2)
        v.getLocationOnScreen(location) //获取在整个屏幕内的绝对坐标
        // Example: an anchor at x=100 with width 80 and a popup 120 wide gives x=100+40-60=80. The
        // y value puts the popup's bottom edge on the anchor's top edge.
        this.showAtLocation(
                v,
                Gravity.NO_GRAVITY,
                location[0] + v.width / 2 - popupWidth / 2,
                location[1] - popupHeight
        )
    }

    fun setIClikSeting(dilogClik: IClikLiveSetingDilogView) {
        this.dilogClik = dilogClik
    }
}
