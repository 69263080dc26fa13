/*
 * A tab indicator that inflates a layout holding a serial-number badge, a tab name and an
 * underline, then styles them through init(). Construction inflates the layout and looks up the
 * three children, so init() can be called as soon as the view exists. init() sets the number and
 * name, picks the badge background and name colour from isDone, and shows the underline only when
 * the tab is selected. onMeasure sizes the view from the badge and the name and gives the
 * underline the same width.
 */
package com.elvofen.vip.ui.supplier.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.elvofen.vip.R
import com.elvofen.vip.utils.LogHelper

/**
 * 带序号的 TAB 指示器
 */
class WaitDespositIndicatorView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    private lateinit var mTvNum: TextView
    private lateinit var mTabName: TextView
    private lateinit var mTabIndicator: View

    /**
     * initView has to run here so the lateinit children are assigned before init(...) or onMeasure
     * reads them; reading an unassigned one throws UninitializedPropertyAccessException.
     */
    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_indicator_desposit, this)
        mTvNum = findViewById(R.id.tv_serial_num)
        mTabName = findViewById(R.id.tv_tab_name)
        mTabIndicator = findViewById(R.id.v_tab_indicator)
    }

    fun init(num: Int, name: String, isDone: Boolean, isSelect: Boolean) {
        mTvNum.text = num.toString()
        mTabName.text = name
        // isDone picks the active style for both the badge and the name colour, so a tab that is
        // not done shows the gray badge together with the gray text.
        mTvNum.setBackgroundResource(if (isDone) R.drawable.bg_circle_num_desposit else R.drawable.bg_circle_gray_canot_opt)
        mTabName.setTextColor(resources.getColor(if (isDone) R.color.color_3b32ac else R.color.live_black_9a9897))
        // INVISIBLE rather than GONE keeps the underline's space in the layout, so the tab keeps
        // the same layout whether or not it is selected.
        mTabIndicator.visibility = if (isSelect) View.VISIBLE else View.INVISIBLE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measureChild(mTvNum, widthMeasureSpec, heightMeasureSpec)
        measureChild(mTabName, widthMeasureSpec, heightMeasureSpec)
        // Width example: badge 40 + name left padding 8 + name width 100 gives 148 px, with the
        // badge and name placed side by side.
        val tabW = mTvNum.measuredWidth + mTabName.paddingLeft + mTabName.measuredWidth
        // Only the name sets the height: name 30 + top padding 5 + bottom padding 5 gives 40 px,
        // even if the badge is taller.
        val tabH = mTabName.measuredHeight + mTabName.paddingTop + mTabName.paddingBottom
        // The underline gets the tab's width and a fixed height of 10 px, each using the mode of
        // the parent's spec.
        measureChild(mTabIndicator, MeasureSpec.makeMeasureSpec(tabW, MeasureSpec.getMode(widthMeasureSpec)),
                MeasureSpec.makeMeasureSpec(10, MeasureSpec.getMode(heightMeasureSpec)))
        LogHelper.e("w:" + tabW + "  h:" + tabH + "  " + mTvNum.text.toString() + mTabName.text.toString() + " mTabName.measuredHeight ->" + mTabName.measuredHeight)
        // This replaces the size that super.onMeasure set, so the parent's constraints do not
        // limit the final size.
        setMeasuredDimension(tabW, tabH)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        LogHelper.e("---1>" + mTvNum.measuredWidth + "    " + mTvNum.measuredHeight)
        LogHelper.e("---2>" + mTabName.measuredWidth + "    " + mTabName.measuredHeight)
        LogHelper.e("---3>" + mTabIndicator.measuredWidth + "    " + mTabIndicator.measuredHeight)
    }
}
