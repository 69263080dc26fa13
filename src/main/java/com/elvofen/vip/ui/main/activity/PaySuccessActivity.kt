/*
 * Shows the result screen after a payment, a withdrawal or an after-sales request, picking the
 * title and visible layout block from an integer flag in the launching intent. initView copies the
 * intent extras into fields and then calls setView. onClick either closes the screen, returns to
 * MainActivity, or posts events and opens MyOrdersActivity. Both onward buttons first finish the
 * PayOrderActivity held in its static instance field and clear that field.
 */
package com.elvofen.vip.ui.main.activity

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.manage.EventBusManager
import com.elvofen.vip.model.event.PaySuccessEvent
import com.elvofen.vip.model.event.UserEnum
import com.elvofen.vip.ui.home.MainActivity
import com.elvofen.vip.ui.mine.activity.MyOrdersActivity

import org.greenrobot.eventbus.EventBus

/**
 *@function:支付成功页面
 */
@NBSInstrumented
class PaySuccessActivity : BaseActivity() {

    var flag = Int_ZREO
    private var shipping_status: String? = null

    var back_id: String? = null

    /**
     * 商品id
     */
    private var goods_id: String? = null

    /**
     * If the extras are missing, flag stays at Int_ZREO and the strings stay null; setView has to
     * run after flag is read because it branches only on flag.
     */
    override fun initView() {
        //获取标识
        flag = intent.getIntExtra(STR_FLAG, Int_ZREO)
        back_id = intent.getStringExtra(STR_BACK_ID)
        goods_id = intent.getStringExtra(STR_GOODS_ID)
        shipping_status = intent.getStringExtra(STR_SHIPPING_STATUS)
        setView()

    }

    fun setView() {
        // A flag other than Int_ONE, Int_TWO or Int_THREE matches no branch, so the title and
        // visibilities stay as defined in activity_pay_success.
        if (flag == Int_ONE) {
            findViewById<TextView>(R.id.titleBar_titleId).text = "支付成功"
        } else if (flag == Int_TWO) {
            //提现成功
            findViewById<LinearLayout>(R.id.success_payLinear).visibility = View.GONE
            findViewById<LinearLayout>(R.id.success_withdrawLinear).visibility = View.VISIBLE
            findViewById<TextView>(R.id.titleBar_titleId).text = "提现"

        } else if (flag == Int_THREE) {
            findViewById<TextView>(R.id.titleBar_titleId).text = "申请售后"
            findViewById<LinearLayout>(R.id.success_applyAfterLinear).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.success_payLinear).visibility = View.GONE
            findViewById<LinearLayout>(R.id.success_withdrawLinear).visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {

        // A null view throws here, and ids not listed below are ignored.
        when (v!!.id) {
        //返回
            R.id.titleBar_backId -> finish()
        //返回到首页
            R.id.success_backHomeRelative -> {
                // Setting the static reference to null after finishing means later checks skip it.
                if (null != PayOrderActivity.instance) {
                    PayOrderActivity.instance!!.finish()
                    PayOrderActivity.instance = null
                }
                setIntentClassTop(MainActivity::class.java)
                finish()
            }
        //提现成功后关闭页面
            R.id.success_withdrawBackHomeRelative -> finish()
        //查看订单
            R.id.success_checkOrderRelative -> {//点击返回查看订单
                //销毁前面的界面
                if (null != PayOrderActivity.instance) {
                    PayOrderActivity.instance!!.finish()
                    PayOrderActivity.instance = null
                }
                // Two buses are notified before the orders screen starts: the default EventBus
                // gets the enum value and EventBusManager gets PaySuccessEvent(true).
                EventBus.getDefault().post(UserEnum.SupplierOrderPayState)
                EventBusManager.post(PaySuccessEvent(true))
                var intent = Intent(this, MyOrdersActivity::class.java)
                intent.putExtra(STR_FLAG, Int_TWO)
                startActivity(intent)
                finish()
            }

        }
    }

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_pay_success
    }

}
