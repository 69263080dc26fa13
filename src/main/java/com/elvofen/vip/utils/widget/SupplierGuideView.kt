/*
 * Inflates a layout with one anchor ring and a button, keeps the two anchor points, and moves both
 * views to the current step. Each tap on the button shows the next step through showStep, and a
 * step past the last one hides the whole view. setAnchorPoint reads the view's own place on screen
 * and subtracts it from the anchors, so it needs the view already laid out.
 */
package com.elvofen.vip.utils.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.elvofen.vip.R

/**
 * 供应商首页的两步引导：先圈出第一个锚点，点“下一步”圈出第二个，再点就收起引导。
 * 锚点传入时是屏幕坐标（锚点 view 的中心），设置时换成相对引导的坐标。
 */
class SupplierGuideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val vGuideAnchor: View
    private val tvGuideNext: TextView
    private val anchors = ArrayList<AnchorPoint>()
    private var step = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_supplier_guide_view, this, true)
        vGuideAnchor = findViewById(R.id.vGuideAnchor)
        tvGuideNext = findViewById(R.id.tvGuideNext)
        // 引导盖在页面上时点到的地方不传给下面的 view
        isClickable = true
        // Taps less than a second apart count once, so a quick double tap does not skip a step.
        tvGuideNext.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                showStep(step + 1)
            }
        })
    }

    /**
     * 设置两步引导各自的锚点
     */
    fun setAnchorPoint(first: AnchorPoint, second: AnchorPoint) {
        // 锚点在设置时换成相对引导自身的坐标，引导随页面滚动后仍指向同一个 view
        val location = IntArray(2)
        getLocationOnScreen(location)
        anchors.clear()
        for (anchor in arrayOf(first, second)) {
            anchor.anchorX -= location[0]
            anchor.anchorY -= location[1]
            anchors.add(anchor)
        }
        showStep(0)
    }

    private fun showStep(index: Int) {
        if (index >= anchors.size) {
            visibility = View.GONE
            return
        }
        step = index
        val anchor = anchors[index]
        // Example: an anchor at (200, 300) and a ring 80 px wide put the ring at (160, 260) and
        // the button right below it at (160, 340).
        val size = vGuideAnchor.layoutParams.width
        vGuideAnchor.x = anchor.anchorX - size / 2f
        vGuideAnchor.y = anchor.anchorY - size / 2f
        tvGuideNext.x = vGuideAnchor.x
        tvGuideNext.y = vGuideAnchor.y + size
        tvGuideNext.text = if (index == anchors.size - 1) "知道了" else "下一步"
    }
}
