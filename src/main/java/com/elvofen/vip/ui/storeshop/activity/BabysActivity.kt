/*
 * Shows a titled screen of three paged tabs, each a BabysFragment created with its own string
 * argument. initView builds the tab title list and the fragment list in matching order and hands
 * both to SpecialinfoPageAdapter. It then binds the indicator to the pager and styles the
 * indicator. The back button in the title bar closes the activity.
 */
package com.elvofen.vip.ui.storeshop.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.tbblib.view.TabPageIndicator
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.SpecialinfoPageAdapter
import com.elvofen.vip.ui.main.fragment.BabysFragment
import com.elvofen.vip.utils.tool.CommonUtils
import kotlinx.android.synthetic.main.activity_fans.*

@NBSInstrumented
class BabysActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onClick(v: View?) {
        when(v!!.id){
            R.id.titleBar_backId -> this@BabysActivity.finish()
        }
    }

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_fans
    }

    override fun initView() {
        titleBar_titleId.text= "粉丝数"
        val tabTitles = arrayListOf<String>()
        tabTitles.add("全部")
        tabTitles.add("主播")
        tabTitles.add("VIP")
        // Position i in fragmentList belongs to the title at position i in tabTitles, so
        // reordering one list means reordering the other.
        val fragmentList = arrayListOf<android.support.v4.app.Fragment>()
        val fragment1 = BabysFragment.newInstance("2")
        fragmentList.add(fragment1)

        val fragment2 = BabysFragment.newInstance("1")
        fragmentList.add(fragment2)

        val fragment3 = BabysFragment.newInstance("0")
        fragmentList.add(fragment3)

        val mSpecialPageAdapter = SpecialinfoPageAdapter(supportFragmentManager, fragmentList, tabTitles)
        view_pager.setAdapter(mSpecialPageAdapter)
        indicator.viewPager = view_pager
        setTabPagerIndicator()
    }

    fun setTabPagerIndicator(){
        indicator.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_NOWEIGHT_EXPAND_SAME)
        // Padding and text size are converted from dp and sp to pixels with CommonUtils so they
        // scale with screen density.
        indicator.setDividerPadding(CommonUtils.dip2px(this, 10f))
        indicator.setIndicatorColor(Color.parseColor("#ff4965"))
        indicator.setTextColorSelected(Color.parseColor("#333333"))
        indicator.setTextColor(Color.parseColor("#ff666666"))
        indicator.setTextSize(CommonUtils.sp2px(this, 16f))

    }

}
