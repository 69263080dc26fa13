/*
 * Click listener that opens a phone-number screen chosen by the user type: LOGIN opens
 * PhoneLoginActivity, and BINDING opens BindingPhoneNoActivity carrying the openid and unionid
 * taken from the map. Every click is wrapped in NBS enter and exit calls and reported to Sensors
 * tracking.
 */
package com.elvofen.vip.utils.view

import android.app.Activity
import android.content.Intent
import android.view.View

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.elvofen.vip.model.event.UserType
import com.elvofen.vip.ui.activity.BindingPhoneNoActivity
import com.elvofen.vip.ui.activity.PhoneLoginActivity

import java.util.HashMap

/**
 * 一键登录按钮自定义点击监听器
 */
@NBSInstrumented
class LoginClickListener(private val userType : UserType, private val context : Activity, private val map: HashMap<*, *>) : View.OnClickListener{
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        // Any other UserType starts no activity, but the click is still tracked.
        if (userType == UserType.LOGIN){
            val intent: Intent = Intent(context, PhoneLoginActivity::class.java)
            context.startActivity(intent)
        }else if (userType == UserType.BINDING){
            val intent: Intent = Intent(context, BindingPhoneNoActivity::class.java)
            // A missing key puts a null extra, while a value that is not a String throws on the
            // cast.
            intent.putExtra(OneLoginConfigUtils.STR_OPENID, map[OneLoginConfigUtils.STR_OPENID] as String?)
            intent.putExtra(OneLoginConfigUtils.STR_UNIONID, map[OneLoginConfigUtils.STR_UNIONID] as String?)
            context.startActivity(intent)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        NBSActionInstrumentation.onClickEventExit()
    }
}
