/*
 * Shows a title bar and three tabs, each backed by its own TebiFragment, and fills the tab labels
 * with counts fetched through TebiListPresenter. initView sets up the title bar, starts the
 * request and attaches the first tab's fragment. The parsed response lands in onMsgResult, which
 * rewrites the three tab labels. Tab taps arrive in onClick and go to setClik, which resets every
 * tab and then highlights the chosen one and swaps its fragment into coupon_contentFrameId. The
 * lifecycle overrides only wrap the superclass calls with tracing hooks.
 */
package com.elvofen.vip.ui.mine.activity

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentTransaction
import android.support.v4.content.ContextCompat
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.model.TebiListBean
import com.elvofen.vip.presenter.TebiListPresenter
import com.elvofen.vip.presenter.doPresenter.HttpPresenter
import com.elvofen.vip.ui.mine.fragment.TebiFragment
import com.elvofen.vip.view.IReturnItemView

@NBSInstrumented
class TebiListActivity : BaseActivity(), IReturnItemView {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null
    /**
     * Cached fragments, one per tab. Each stays null until its tab is first shown, then is kept
     * and reused by initFragment and setClik, so each tab builds its fragment at most once per
     * activity instance.
     */
    var fragment01: TebiFragment? = null
    var fragment02: TebiFragment? = null
    var fragment03: TebiFragment? = null
    var presenter: HttpPresenter? = null
    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_tebi_list
    }
    override fun onMsgResult(item: Int, result: String) {
        // Parses the body with the inherited gson (gson!! throws if it is null) into
        // TebiListBean.MainData. Each label then shows one count from data.tb; for example, an
        // unused count of 3 turns the first label into 未使用(3). Malformed JSON makes Gson throw
        // before any label changes.
        val tebiListBean = NBSGsonInstrumentation.fromJson(gson!!, result, TebiListBean.MainData::class.java)
        (findViewById<View>(R.id.coupon_unUseTv) as TextView).text = "未使用(" + tebiListBean.getData().tb.unused + ")"
        (findViewById<View>(R.id.coupon_notUsefulTv) as TextView).text = "未生效(" + tebiListBean.getData().tb.inactive + ")"
        (findViewById<View>(R.id.coupon_invalidTv) as TextView).text = "已失效(" + tebiListBean.getData().tb.expired + ")"


    }




    override fun onFail(item: Int, result: String) {

    }

    override fun initView() {
      (findViewById<View>(R.id.titleBar_titleId) as TextView).text = "星币列表"
     var  rightRel = findViewById<LinearLayout>(R.id.titleBar_rightTvRelativeId)
        rightRel.visibility= View.VISIBLE
        (findViewById<View>(R.id.titleBar_rightTvId) as TextView).text = "帮助"

        // The activity is passed as both constructor arguments, and the presenter is stored under
        // the HttpPresenter type.
        presenter = TebiListPresenter(this, this)
        // The request starts before the first fragment is attached, so the labels keep whatever
        // text they had until a response is handled.
        presenter!!.doHttp(this)

        initFragment()
    }


    /**
     * Attaches the first tab's fragment on startup. It does not touch tab colours or dividers, so
     * the initial highlight is whatever the layout declares.
     */
    private fun initFragment() {
        val  fragmentManager = supportFragmentManager
        val  transaction = fragmentManager.beginTransaction()
        if (fragment01 == null) {
            fragment01 = TebiFragment.newInstance(Int_ONE)
        }
        // replace removes any fragment already in the container. commit() runs asynchronously and
        // throws IllegalStateException if called after the activity's state was saved.
        transaction.replace(R.id.coupon_contentFrameId, fragment01!!).commit()
    }

    /**
     * Only queues a hide for each fragment already created; the caller must still commit the
     * transaction.
     */
    fun HideFragments(fragmentTransaction: FragmentTransaction) {
        fragment01?.let { fragmentTransaction.hide(it) }
        fragment02?.let { fragmentTransaction.hide(it) }
        fragment03?.let { fragmentTransaction.hide(it) }

    }
     @SensorsDataInstrumented
     override fun onClick(v: View?) {
        // The enter and exit hooks bracket the whole handler, so every branch, finish() included,
        // runs between them.
        NBSActionInstrumentation.onClickEventEnter(v, this)
        // v!! throws NullPointerException on a null view. Ids not listed fall through and are
        // still tracked below.
        when (v!!.id) {
            R.id.titleBar_backId -> finish()
            R.id.coupon_unUseRelative -> setClik(Int_ZREO)
            R.id.coupon_notUsefulRelative -> setClik(Int_ONE)
            R.id.coupon_invalidRelative -> setClik(Int_TWO)
            R.id.titleBar_rightTvId -> {
                val intent2 = Intent(this@TebiListActivity, AboutUsNewActivity::class.java)
                // The help screen gets STR_FLAG = Int_TWO as its only extra.
                intent2.putExtra(STR_FLAG, Int_TWO)
                startActivity(intent2)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        NBSActionInstrumentation.onClickEventExit()
    }

    /**
     * Makes tab item the selected one. Every label is first reset to textColor03 and every divider
     * hidden, so exactly one tab ends up highlighted with mainColor. An item other than Int_ZREO,
     * Int_ONE or Int_TWO leaves all three reset and commits nothing. Tab index and fragment
     * argument differ by one: setClik(Int_ONE) shows fragment02, which was built with Int_TWO.
     */
    fun setClik(item: Int) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        (findViewById<View>(R.id.coupon_unUseTv) as TextView).setTextColor(ContextCompat.getColor(this, R.color.textColor03))
        (findViewById<View>(R.id.coupon_unUseDivide) as TextView).visibility = View.INVISIBLE
        (findViewById<View>(R.id.coupon_notUsefulTv) as TextView).setTextColor(ContextCompat.getColor(this, R.color.textColor03))
        (findViewById<View>(R.id.coupon_notUsefulDivide) as TextView).visibility = View.INVISIBLE
        (findViewById<View>(R.id.coupon_invalidTv) as TextView).setTextColor(ContextCompat.getColor(this, R.color.textColor03))
        (findViewById<View>(R.id.coupon_invalidDivide) as TextView).visibility = View.INVISIBLE
        if (item == Int_ZREO) {
            if (fragment01 == null) {
                fragment01 = TebiFragment.newInstance(Int_ONE)
            }
            // replace, rather than hide and show, removes the previous tab's fragment from the
            // container. Its cached instance is added again the next time its tab is chosen.
            transaction.replace(R.id.coupon_contentFrameId, fragment01!!).commit()
            (findViewById<View>(R.id.coupon_unUseTv) as TextView).setTextColor(ContextCompat.getColor(this, R.color.mainColor))
            (findViewById<View>(R.id.coupon_unUseDivide) as TextView).visibility = View.VISIBLE
        } else if (item == Int_ONE) {
            if (fragment02 == null) {
                fragment02 = TebiFragment.newInstance(Int_TWO)
            }
            transaction.replace(R.id.coupon_contentFrameId, fragment02!!).commit()
            (findViewById<View>(R.id.coupon_notUsefulTv) as TextView).setTextColor(ContextCompat.getColor(this, R.color.mainColor))
            (findViewById<View>(R.id.coupon_notUsefulDivide) as TextView).visibility = View.VISIBLE
        } else if (item == Int_TWO) {
            if (fragment03 == null) {
                fragment03 = TebiFragment.newInstance(Int_THREE)
            }
            transaction.replace(R.id.coupon_contentFrameId, fragment03!!).commit()
            (findViewById<View>(R.id.coupon_invalidTv) as TextView).setTextColor(ContextCompat.getColor(this, R.color.mainColor))
            (findViewById<View>(R.id.coupon_invalidDivide) as TextView).visibility = View.VISIBLE
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate so the base class's creation work falls inside the
        // traced span.
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, javaClass.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        // Begin and end hooks wrap the super call so only its work is measured; onResume and
        // onStart repeat this pattern.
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
        // The start is reported to the state monitor before the superclass runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        // The stop is reported before super.onStop; no end hook follows it.
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }
}
