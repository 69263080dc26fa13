/*
 * Shows the user's orders as five pages in a ViewPager with linked tabs. Each page is an
 * OrderSecondFragment built from one of the constants Int_ONE to Int_FIVE together with isType.
 * The caller's extras pick the title, the isType value passed to every page, and the first page
 * shown. The activity registers with the event bus in initView and unregisters in onDestroy; while
 * it is registered, a PaySuccessEvent closes it. The other overrides wrap the base lifecycle in
 * NBS and Sensors tracking calls.
 */
package com.elvofen.vip.ui.mine.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import com.elvofen.vip.BaseLazyFragment
import android.view.KeyEvent
import android.view.View

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.LazyViewpagerAdapter
import com.elvofen.vip.manage.EventBusManager
import com.elvofen.vip.model.event.PaySuccessEvent
import com.elvofen.vip.ui.mine.fragment.OrderSecondFragment
import kotlinx.android.synthetic.main.activity_my_orders.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的订单
 */
@NBSInstrumented
class MyOrdersActivity : BaseActivity() {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    var isMyorder = false
    var isType = false

    var flag: Int = Int_ONE

    override fun initView() {
        // Registration here is undone only in onDestroy, so the activity receives events for its
        // whole life, including while it is stopped.
        EventBusManager.register(this)
        isMyorder = intent.getBooleanExtra(STR_ISMYORDER, false)
        isType = intent.getBooleanExtra(STR_TYPE, false)
        // isType true gives the promotion-orders title; false, or a missing extra, gives the plain
        // my-orders title.
        if (isType) {
            titleBar_titleId.text = "推广订单"
        } else {
            titleBar_titleId.text = "我的订单"
        }

        // flag is the index of the page shown first and defaults to Int_ONE. ViewPager clamps
        // an index outside the five pages to the nearest valid page.
        flag = intent.getIntExtra(STR_FLAG, Int_ONE)
        var listFragment = ArrayList<BaseLazyFragment>()
        // flag below is an index into this list, so reordering these calls changes which page a
        // given flag opens.
        listFragment.add(OrderSecondFragment.newInstance(Int_ONE, isType))
        listFragment.add(OrderSecondFragment.newInstance(Int_TWO, isType))
        listFragment.add(OrderSecondFragment.newInstance(Int_THREE, isType))
        listFragment.add(OrderSecondFragment.newInstance(Int_FOUR, isType))
        listFragment.add(OrderSecondFragment.newInstance(Int_FIVE, isType))
        var viewpagerAdapter: LazyViewpagerAdapter =
                LazyViewpagerAdapter(supportFragmentManager, listFragment, resources.getStringArray(R.array.my_orders))
        myorders_viewpagerId.adapter = viewpagerAdapter
        // setupWithViewPager builds the tabs from the adapter, so it has to run after the adapter
        // is set.
        myorders_tabLayoutId.setupWithViewPager(myorders_viewpagerId)
        // false jumps straight to the page without a scroll animation. This runs after the tabs
        // are linked, so the matching tab ends up selected.
        myorders_viewpagerId.setCurrentItem(flag,false)
    }


    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_my_orders
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        // As on the other screens, only the back image has an action; other clicks are only
        // tracked.
        when (v!!.id) {
            R.id.titleBar_imgLeftImgId -> {
                finish()
            }
            else -> {

            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        NBSActionInstrumentation.onClickEventExit()
    }

    /**
     * MAIN mode delivers the event on the UI thread, where finish() can be called, so a successful
     * payment closes the order list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUISingleEvent(event: PaySuccessEvent) {
        finish()
    }

    override fun onDestroy() {
        // The subscription stays in place until super.onDestroy has run, and is removed at the
        // very end of teardown.
        super.onDestroy()
        EventBusManager.unregister(this)
    }

    override fun onCreate(bundle: Bundle?) {
        // startTracing runs before super.onCreate and the end call runs after it, so the pair
        // spans the base class's creation work.
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(bundle)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Records the key code, then returns the base result unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, javaClass.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }

}
