/*
 * Supplies the tab titles and the sliding line indicator for a pager navigator tied to
 * LiveGoodSelectActivity. The number of tabs and their labels both come from activity.CHANNELS.
 * Tapping a title moves that activity's view_pager to the same index, which keeps the tabs and
 * pages aligned by position.
 */
package com.elvofen.vip.ui.supplier.activity

import android.content.Context
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.elvofen.vip.R
import com.elvofen.vip.utils.tool.CommonUtils

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.HXLinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView

internal class LiveGoodSelectTabAdapter(val activity: LiveGoodSelectActivity) : CommonNavigatorAdapter() {
  override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
    val clipPagerTitleView = ClipPagerTitleView(context)
    // The navigator asks for indexes from 0 up to getCount minus one, so this lookup stays in
    // range as long as CHANNELS keeps the same size between calls.
    clipPagerTitleView.text = activity.CHANNELS[index]
    clipPagerTitleView.setClipColor(Color.parseColor("#1A24AA"))
    clipPagerTitleView.setBoldText(true)
    clipPagerTitleView.setTextSize(40f)
    // The base text colour is set only when a context is supplied; the clip colour above is set
    // either way.
    context?.let {
      clipPagerTitleView.setTextColor(ContextCompat.getColor(it, R.color.color_f6))
    }
    clipPagerTitleView.setOnClickListener(object : View.OnClickListener {
      @SensorsDataInstrumented
      override fun onClick(view: View) {
        NBSActionInstrumentation.onClickEventEnter(view, this)
        // The pager is looked up by id on every tap, so the activity's layout must contain
        // view_pager.
        activity.findViewById<ViewPager>(R.id.view_pager).setCurrentItem(index)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        NBSActionInstrumentation.onClickEventExit()
      }
    })
    return clipPagerTitleView
  }

  override fun getIndicator(context: Context?): IPagerIndicator {
    // The line fades between the two given colours. Its height, width and corner radius come from
    // dp values converted to pixels.
    return HXLinePagerIndicator(context, 0xFF0E189F.toInt(), 0xFF7581FF.toInt()).apply {
      mode = 2
      lineHeight = CommonUtils.dp2px(context!!, 3f).toFloat()
      lineWidth = CommonUtils.dp2px(context, 50f).toFloat()
      roundRadius = CommonUtils.dp2px(context, 3f).toFloat()
      // The accelerating start and the decelerating end shape how the line moves between tabs.
      startInterpolator = AccelerateInterpolator()
      endInterpolator = DecelerateInterpolator(2.0f)
    }
  }

  override fun getCount(): Int {
    // Reading the size on each call means the navigator sees the current number of channels.
    return activity.CHANNELS.size
  }
}
