/*
 * Shows the user's performance as two tabs, invitation and order, each backed by one fragment
 * inside the flContainer view. initView builds the tabs and shows the invitation fragment first.
 * It then registers a listener that switches fragments with hide/show transactions instead of
 * replacing them, so each fragment keeps its views and state across switches. The fragments are
 * looked up and added under the tags "invitationOrder" and "promotionOrder", so a recreated
 * activity reuses the attached instances instead of stacking new ones. The other overrides call
 * the base class, wrapped in NBS and Sensors tracking calls.
 */
package com.elvofen.vip.ui.mine.activity

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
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
import com.elvofen.vip.ui.mine.fragment.InvitationOrderFragment
import com.elvofen.vip.ui.mine.fragment.PromotionOrderFragment
import kotlinx.android.synthetic.main.activity_my_achievements.*

/**
 * 我的业绩
 */
@NBSInstrumented
class MyAchievementsActivity : BaseActivity() {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    var isMyorder = false
    var flag: Int = Int_ONE
    var isType = true

    override fun initView() {
        // Both extras default to false when the caller leaves them out.
        isMyorder = intent.getBooleanExtra(STR_ISMYORDER, false)
        isType = intent.getBooleanExtra(STR_TYPE, false)
        // Tab order matters: the listener maps position 0 to the invitation fragment and every
        // other position to the order fragment.
        tablayoutTitle.addTab(tablayoutTitle.newTab().setText("邀请业绩"))
        tablayoutTitle.addTab(tablayoutTitle.newTab().setText("订单业绩"))
        // Both fragments are taken from the fragment manager when it already holds them, else
        // created, and captured by the tab listener, so every tab switch reuses these same two instances.
        val invitationOrderFragment = supportFragmentManager.findFragmentByTag("invitationOrder") as? InvitationOrderFragment
                ?: InvitationOrderFragment.instance()
        // The order fragment is only added when its tab is first chosen, so it may exist here
        // without being attached.
        val promotionOrderFragment = supportFragmentManager.findFragmentByTag("promotionOrder") as? PromotionOrderFragment
                ?: PromotionOrderFragment.instance()
        val mFragmentManager: FragmentManager = supportFragmentManager
        val mFragmentTransaction: FragmentTransaction = mFragmentManager.beginTransaction()
        // Only the invitation fragment is added up front; on a fresh start the order fragment
        // stays detached until its tab is selected.
        if (!invitationOrderFragment.isAdded) {
            mFragmentTransaction.add(R.id.flContainer, invitationOrderFragment, "invitationOrder")
        }
        // After recreation the fragment manager may already hold the order fragment attached.
        // Hiding it keeps the first screen on the invitation fragment, matching the first tab.
        if (promotionOrderFragment.isAdded) {
            mFragmentTransaction.hide(promotionOrderFragment)
        }
        // commitAllowingStateLoss lets the transaction run even after state was saved, at the cost
        // that the change may not survive a restore.
        mFragmentTransaction
                .show(invitationOrderFragment)
                .commitAllowingStateLoss()
        // Reselection and unselection need no work, because each selection alone decides which
        // fragment is visible.
        tablayoutTitle.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) {

            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {

            }

            @SensorsDataInstrumented
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Position 0 needs no add check because initView already attached the invitation
                // fragment.
                if(tab!!.position == 0){
                    supportFragmentManager.beginTransaction().hide(promotionOrderFragment).show(invitationOrderFragment).commitAllowingStateLoss()
                }else{
                    val mFragmentTransaction: FragmentTransaction = supportFragmentManager
                            .beginTransaction()
                    // The isAdded check stops the same fragment from being added twice, which the
                    // fragment manager rejects with an exception.
                    if(!promotionOrderFragment.isAdded){
                        mFragmentTransaction.add(R.id.flContainer, promotionOrderFragment, "promotionOrder")
                    }
                    mFragmentTransaction
                            .show(promotionOrderFragment)
                            .hide(invitationOrderFragment)
                            .commitAllowingStateLoss()
                }
                // Reports the selection to Sensors after the transaction has been committed.
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }

        })
    }


    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_my_achievements
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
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

    // startTracing runs before super.onCreate and activityCreateEndIns runs after it, so the pair
    // spans the base class's creation work.
    override fun onCreate(bundle: Bundle?) {
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(bundle)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    // Records the key code, then returns the base result unchanged, so key handling such as back
    // works as usual.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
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
        // The state monitor is told about the start before super.onStart. onStop below mirrors
        // this for the stop.
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }

}
