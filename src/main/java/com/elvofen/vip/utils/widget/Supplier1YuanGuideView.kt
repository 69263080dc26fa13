/*
 * A guide overlay that inflates its layout into itself and sizes an arrow image of 242 by 58 dp.
 * It hides itself when the next button is clicked. A caller passes the target view to
 * setAnchorPoint, which reads the target's position through getAnchorPoint. It then moves the
 * image so that its right edge sits at the target's left edge, centred on the target's vertical
 * middle.
 */
package com.elvofen.vip.utils.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantStringValue

class Supplier1YuanGuideView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener, ConstantStringValue {
    /**
     * Pixel width and height of the anchor image, set once in initView before setAnchorPoint can
     * run.
     */
    private var achorGuideW1: Int? = null
    private var achorGuideH1: Int? = null
    private var tvNext: TextView? = null
    private var rlRootSupplierGuide: View? = null
    private var vAchorView: View? = null

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_supplier_1_yuan_guide_view, this, true)
        tvNext = findViewById(R.id.tvNext)
        rlRootSupplierGuide = findViewById(R.id.rlRootSupplierGuide)
        vAchorView = findViewById(R.id.vAchorView)
        rlRootSupplierGuide!!.setOnClickListener(this)
        achorGuideW1 = dpToPx(242)
        achorGuideH1 = dpToPx(58)
        tvNext!!.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                visibility = View.GONE
            }
        })
    }

    /**
     * 设置锚点
     */
    fun setAnchorPoint(view: View) {
        val anchorPoint = getAnchorPoint(view)
        val anchorY: Float
        val anchorX: Float = anchorPoint.anchorX
        // Example: at density 2 the width is 484 px, so an anchor at x 500 puts the image at x 16.
        vAchorView!!.x = anchorX - achorGuideW1!!
        anchorY = anchorPoint.anchorY
        // With a 116 px height, the integer half is 58, so anchorY 350 gives y 292.
        vAchorView!!.y = anchorY - achorGuideH1!! / 2
        var layoutParams = vAchorView!!.layoutParams
        if (layoutParams == null) {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        layoutParams.width = achorGuideW1!!
        layoutParams.height = achorGuideH1!!
        vAchorView!!.setBackgroundResource(R.mipmap.ic_1_yuan_feel_supplier)
    }

    // dp 转 px
    private fun dpToPx(dipValue: Int): Int {
        return (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue.toFloat(), resources.displayMetrics)).toInt()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
        }
    }

    // 锚点 view 的位置 + 尺寸
    private fun getAnchorPoint(anchorView: View): ViewAnchorPoint {
        val location = IntArray(2)
        anchorView.getLocationInWindow(location)
        anchorView.getLocationOnScreen(location)
        val anchorPoint = ViewAnchorPoint()
        anchorPoint.anchorX = 1f * location[0]
        // The Y coordinate is the target's vertical centre, e.g. top 300 plus half of height 100
        // gives 350.
        anchorPoint.anchorY = 1f * location[1] + anchorView.height / 2
        return anchorPoint
    }
}
