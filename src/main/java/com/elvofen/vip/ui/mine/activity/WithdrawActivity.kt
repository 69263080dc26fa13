/*
 * Withdrawal menu that reads the shop-or-supplier type from the launching intent, labels the title
 * bar, and routes taps to a record screen or to one of two withdrawal screens. Both withdrawal
 * branches copy the launching intent's price and service charge and tag their target with a
 * different STR_FLAG. The record screen receives only the type. initView also publishes the
 * activity through the static instance field, which onDestroy clears only for that same object.
 */
package com.elvofen.vip.ui.mine.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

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
import com.elvofen.vip.ui.storeshop.activity.CashWithdrawalActivity
import com.elvofen.vip.ui.storeshop.activity.WithdrawRecordActivity

@NBSInstrumented
class WithdrawActivity : BaseActivity() {
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null
    /**
     * Holds Int_ZREO until initView reads STR_SHOPORSUPPLIER, and is forwarded unchanged to every
     * screen opened from onClick.
     */
    var typeShopOrSupplier = Int_ZREO

    companion object {
        /**
         * Holds the most recent instance whose initView ran. Cleared when that instance is destroyed.
         */
        var instance: Activity? = null
    }

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_withdraw
    }


    override fun initView() {
        // A missing extra yields Int_ZREO.
        typeShopOrSupplier = intent.getIntExtra(STR_SHOPORSUPPLIER, Int_ZREO)
        instance = this
        (findViewById<View>(R.id.titleBar_titleId) as TextView).text = "提现"
     val rightRel = findViewById<LinearLayout>(R.id.titleBar_rightTvRelativeId)
        rightRel.visibility= View.VISIBLE
        (findViewById<View>(R.id.titleBar_rightTvId) as TextView).text = "提现记录"

    }


    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        // v!! throws NullPointerException for a null view. Unlisted ids fall through to the
        // tracking calls.
        when (v!!.id) {
            R.id.titleBar_backId -> finish()
            R.id.titleBar_rightTvId -> {
                var intent2 =Intent(this@WithdrawActivity,WithdrawRecordActivity::class.java)
                intent2.putExtra(STR_SHOPORSUPPLIER, typeShopOrSupplier)
                startActivity(intent2)
            }
            R.id.withdraw_bankLinear -> {
                var intent3 =Intent( this@WithdrawActivity,CashWithdrawalActivity::class.java)
                intent3.putExtra(STR_SHOPORSUPPLIER, typeShopOrSupplier)
                // getStringExtra returns null when the launching intent has no STR_PRICE, and that
                // null is forwarded as is. A missing service charge is forwarded as 0.00.
                intent3.putExtra(STR_PRICE, intent.getStringExtra(STR_PRICE))
                intent3.putExtra(STR_SERVICE_CHARGE, intent.getDoubleExtra(STR_SERVICE_CHARGE, 0.00))
                // Int_ONE marks the bank route. The Alipay branch below sends Int_TWO to a
                // different activity with otherwise the same extras.
                intent3.putExtra(STR_FLAG, Int_ONE)
                startActivity(intent3)
            }
            R.id.withdraw_alipayLinear -> {
                var intent4 =Intent(this@WithdrawActivity,BankAlipayActivity::class.java)
                intent4.putExtra(STR_SHOPORSUPPLIER, typeShopOrSupplier)
                intent4.putExtra(STR_PRICE, intent.getStringExtra(STR_PRICE))
                intent4.putExtra(STR_SERVICE_CHARGE, intent.getDoubleExtra(STR_SERVICE_CHARGE, 0.00))
                intent4.putExtra(STR_FLAG, Int_TWO)
                startActivity(intent4)
            }

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        NBSActionInstrumentation.onClickEventExit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate so the base class's creation work falls inside the
        // span.
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, javaClass.name)
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Begin and end hooks wrap the super call; onResume and onStart follow the same pattern.
     */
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

    override fun onDestroy() {
        // Identity check: if a newer WithdrawActivity has already replaced instance, destroying
        // this older one leaves the newer reference in place.
        if (instance === this) {
            instance = null
        }
        super.onDestroy()
    }
}
