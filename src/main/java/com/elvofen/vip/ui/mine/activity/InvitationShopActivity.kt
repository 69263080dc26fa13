/*
 * Shows the shop that an invitation code points to and lets the user switch to it as parent.
 * initView reads the code and a JSON extra with the shop's details, shows the phone number and
 * shop name, and keeps the user id. Tapping tv_change sends an edit-shop request with that id
 * under tag Int_TWO. A result with that tag posts UserEnum.UserChange and closes the screen.
 * Failures are ignored.
 */
package com.elvofen.vip.ui.mine.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.model.ChangeInviationBean
import com.elvofen.vip.model.event.UserEnum
import com.elvofen.vip.presenter.ChangeInvitationPresenter
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.view.IReturnItemView

import org.greenrobot.eventbus.EventBus

@NBSInstrumented
class InvitationShopActivity : BaseActivity(), IReturnItemView {

    var presenter: ChangeInvitationPresenter?=null
    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_invitation_shop
    }

    override fun initView() {
        presenter= ChangeInvitationPresenter(this,this)
        // STR_CODE is shown as it is. The STR_NAME extra is not a plain name but a JSON document,
        // which is parsed below.
        shop_code=intent.getStringExtra(STR_CODE)
        val shop_name = intent.getStringExtra(STR_NAME)
        // If the JSON extra is empty, none of the fields are filled and parent_id stays "".
        if (!StringUtils.isEmpty(shop_name)){
            val sp_code = findViewById<TextView>(R.id.tv_shop_code)
            sp_code.text=shop_code
            val backData = gson!!.fromJson(shop_name, ChangeInviationBean.MainData::class.java)
            // Keeps the inviting shop's user_id; the change request sends it as STR_P_USER_ID.
            parent_id = backData.data.user_id
            val phone = findViewById<TextView>(R.id.tv_phone_no)
            phone!!.text = "手机号码：" +backData.data.mobile_phone
            // If the shop name is empty, a fixed placeholder label is shown instead.
            if (!StringUtils.isEmpty(backData.data.shop_name)){
                val sName = findViewById<TextView>(R.id.tv_shop_name)
                sName.text = "店铺名称：" +backData.data.shop_name
            }else{
                val sName = findViewById<TextView>(R.id.tv_shop_name)
                sName.text = "店铺名称：" +"暂未填写"
            }
        }



    }

    /**
     * Does nothing on failure, so the screen stays open and no message is shown.
     */
    override fun onFail(item: Int, result: String) {

    }

    override fun onMsgResult(item: Int, result: String) {
        // Only the Int_TWO tag from the change request is acted on. Other users of
        // UserEnum.UserChange are told first, then the activity finishes.
        if (item==Int_TWO){
            EventBus.getDefault().post(UserEnum.UserChange)
            finish()
        }

    }

    override fun onDestroy() {
        if (presenter!=null){
            presenter!!.onDestory()
        }
        super.onDestroy()
    }
    /**
     * Empty until initView parses the extra; if it is never parsed, the request sends it as "".
     */
    var parent_id=""
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        if (v!!.id == R.id.iv_back) {
            finish()
        }else if (v.id == R.id.tv_change){
            val params=HashMap<String,String>()
            params[STR_ACT]=STR_EDIT_SHOP
            params[STR_P_USER_ID]=parent_id
            presenter!!.doHttp(this,params,Int_TWO)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        NBSActionInstrumentation.onClickEventExit()
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode,javaClass.name)
        return super.onKeyDown(keyCode, event)
    }
    /**
     * This and the lifecycle overrides below only add tracing hooks around the super call.
     */
    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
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

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }




    var shop_code=""
}
