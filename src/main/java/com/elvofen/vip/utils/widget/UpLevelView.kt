/*
 * Shows a level badge with today's and the total diamond counts from a
 * UserDiamondCountBean.DataBean. setData decides visibility, calls setLevel to pick the
 * background, and formats both counts, abbreviating values of 10000 or more with a w suffix.
 */
package com.elvofen.vip.utils.widget

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.elvofen.vip.R
import com.elvofen.vip.model.UserDiamondCountBean
import com.elvofen.vip.utils.mytool.MoneyUtils
import com.elvofen.vip.utils.tool.String2IntUtil

class UpLevelView : ConstraintLayout {
    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    fun initView() {
        View.inflate(context, R.layout.layout_up_level, this)
    }


    fun setData(diamondCountBean: UserDiamondCountBean.DataBean) {

        // Hidden only when img is null or empty and isJoin is "0" at the same time; either
        // condition alone still shows the view.
        if (diamondCountBean.img.isNullOrEmpty() && diamondCountBean.isJoin == "0") {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            // setLevel can set GONE again right after the line above made the view visible, so the
            // level must be 1 to 4 for the badge to show.
            setLevel(String2IntUtil.toInt(diamondCountBean.status))

            val todayDiamond = String2IntUtil.toInt(diamondCountBean.diamond)
            if (todayDiamond < 10000) {
                findViewById<TextView>(R.id.tv_today_diamond).text = todayDiamond.toString()
            } else {
                // At or above the threshold the count is divided by 10000 as a Float and passed
                // through its string form to MoneyUtils.saveOnePoint; 123456 reaches that call as
                // 12.3456, while 9999 is shown unchanged.
                findViewById<TextView>(R.id.tv_today_diamond).text = MoneyUtils.saveOnePoint(String2IntUtil.toDouble((todayDiamond * 1.0f / 10000).toString())) + "w"
            }

            val allDiamond = String2IntUtil.toInt(diamondCountBean.cumulativeDiamond)
            if (allDiamond < 10000) {
                findViewById<TextView>(R.id.tv_all_diamond).text = allDiamond.toString()
            } else {
                findViewById<TextView>(R.id.tv_all_diamond).text = MoneyUtils.saveOnePoint(String2IntUtil.toDouble((allDiamond * 1.0f / 10000).toString())) + "w"
            }
        }
    }

    fun setLevel(level: Int) {
        when (level) {
            1 -> {
                findViewById<ConstraintLayout>(R.id.cl_container_level)?.setBackgroundResource(R.mipmap.ic_up_level_1)
            }
            2 -> {
                findViewById<ConstraintLayout>(R.id.cl_container_level)?.setBackgroundResource(R.mipmap.ic_up_level_2)
            }
            3 -> {
                findViewById<ConstraintLayout>(R.id.cl_container_level)?.setBackgroundResource(R.mipmap.ic_up_level_3)
            }
            4 -> {
                findViewById<ConstraintLayout>(R.id.cl_container_level)?.setBackgroundResource(R.mipmap.ic_up_level_4)
            }
            else -> {
                // This branch only hides the view, and no branch sets VISIBLE, so a later valid
                // level does not show the view by itself.
                visibility = View.GONE
            }
        }
    }

}
