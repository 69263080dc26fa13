/*
 * Shows a popup of four text buttons above an anchor view and reports the tapped button as an
 * index from 0 to 3 through the callback given to setIClikSeting, then closes itself. The
 * constructor inflates the layout, wires every button to onClick and labels them in order from
 * beautyList. It then measures the content once so that showUp can center the popup above the
 * anchor.
 */
package com.elvofen.vip.utils.view.pupuwindow

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import com.elvofen.vip.R
import com.elvofen.vip.utils.tool.CommonUtils
import com.elvofen.vip.view.IClikLiveSetingDilogView

class MoreSettingDilog(actvity: Activity) : PopupWindow(), View.OnClickListener {

    lateinit  var view: View
    /**
     * Must be set through setIClikSeting before any button is tapped, because onClick reads it
     * with no check.
     */
    lateinit var dilogClik: IClikLiveSetingDilogView
    /**
     * Filled at the end of init from the measured content and used only by showUp to place the
     * popup.
     */
    private var popupWidth: Int = 0
    private var popupHeight: Int = 0
    //按钮文字
    var beautyList = arrayOf("美颜","镜像","翻转","优惠券")

    lateinit var tvZero : TextView
    lateinit var  tvOne : TextView
    lateinit var tvTwo : TextView
    lateinit var tvThree : TextView

    companion object {
        var typeSeting: Int = 0
    }

    init {
        view = LayoutInflater.from(actvity).inflate(R.layout.dialog_more_setting_new, null)
        tvZero = view.findViewById(R.id.tv_zero)
        tvOne  = view.findViewById(R.id.tv_one)
         tvTwo  = view.findViewById(R.id.tv_two)
         tvThree  = view.findViewById(R.id.tv_three)
        tvZero.setOnClickListener(this)
        tvOne.setOnClickListener(this)
        tvTwo.setOnClickListener(this)
        tvThree.setOnClickListener(this)

        var list : ArrayList<TextView> = arrayListOf<TextView>()
        list.add(tvZero)
        list.add(tvOne)
        list.add(tvTwo)
        list.add(tvThree)

        var size = list.size
       // Labels go by position, so the i-th button gets beautyList[i] and the array needs at least
       // four entries.
       for (  i in 0 until size){
           list.get(i)!!.text=(beautyList.get(i))
       }

        contentView = view
        // The window height is fixed at 200dp, while the width follows the content.
        height = CommonUtils.dp2px(actvity, 200f)
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        setBackgroundDrawable(BitmapDrawable())

        // Measuring with UNSPECIFIED gives the content's natural size before it is attached, so
        // the size is known before the first show.
        view!!.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        popupHeight = view!!.measuredHeight
        popupWidth = view!!.measuredWidth
    }

    override fun onClick(v: View?) {
        // Each button maps to its position in beautyList, for example tv_two gives 2, and every
        // click then dismisses the popup.
        when (v!!.id) {
            R.id.tv_zero -> dilogClik!!.onClik(0)
            R.id.tv_one -> dilogClik!!.onClik(1)
            R.id.tv_two -> dilogClik!!.onClik(2)
            R.id.tv_three -> dilogClik!!.onClik(3)

        }
        dismiss()
    }

    fun showUp(v: View) {
        val location = IntArray(2)
        // x is anchor left + half anchor width − half popup width, so an anchor at 100 with width
        // 80 and a popup 200 wide gives x = 40. y is anchor top − popup height.
        v.getLocationOnScreen(location)
        // 显示在锚点控件正上方、水平居中
        showAtLocation(v, Gravity.NO_GRAVITY, location[0] + v.width / 2 - popupWidth / 2, location[1] - popupHeight)
    }

    fun setIClikSeting(dilogClik: IClikLiveSetingDilogView) {
        this.dilogClik = dilogClik

    }
}
