/*
 * Lets the user edit their nickname and submit it through NickNamePresenter. A text watcher shows
 * the clear icon only while the field holds text, and tapping the icon empties the field. The
 * title bar's right text button sends the request. The presenter answers through the
 * IReturnItemView callbacks; onMsgResult parses the reply and, on success, returns the new
 * nickname to the caller. The presenter is created in initView and released in onDestroy, before
 * the base teardown.
 */
package com.elvofen.vip.ui.mine.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View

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
import com.elvofen.vip.model.UpdateBean
import com.elvofen.vip.presenter.NickNamePresenter
import com.elvofen.vip.presenter.doPresenter.HttpItemPresenter
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.view.IReturnItemView
import kotlinx.android.synthetic.main.activity_nickname.*

@NBSInstrumented
/**
 * 昵称
 */
class NicknameActivity : BaseActivity(), IReturnItemView {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    // Must be set before the submit button is clicked, because the click handler dereferences it
    // with !!.
    var presenter: HttpItemPresenter? = null

    override fun initView() {
        titleBar_titleId.setText("昵称")
        // Shown here because its text button is this screen's submit action.
        titleBar_rightTvRelativeId.visibility = View.VISIBLE
        // The activity serves both as the context and as the IReturnItemView that receives the
        // results.
        presenter = NickNamePresenter(this, this)
        nickname_editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Reads the field rather than s; after a change both hold the same text. For
                // example, typing "a" shows the icon, and deleting that character hides it again.
                val text = nickname_editText.text.toString()
                if (text != "") {
                    nickname_clearImg.visibility = View.VISIBLE
                } else {
                    nickname_clearImg.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

        })
    }

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_nickname
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        when (v!!.id) {
            R.id.titleBar_imgLeftImgId -> {
                finish()
            }
            R.id.nickname_clearImg -> {
                // setText on the next line also fires the watcher, which would hide the icon
                // anyway; hiding it here just makes it immediate.
                nickname_clearImg.visibility = View.GONE
                nickname_editText.setText("")
            }
            R.id.titleBar_textBtnRightTvId -> {
                // The request carries STR_ACT set to STR_EDIT_NICK_NAME and the field's text
                // exactly as typed. Int_ZREO is passed as the item code for this request.
                val map: HashMap<String, String> = HashMap()
                map.put(STR_ACT, STR_EDIT_NICK_NAME)
                map.put(STR_NICK_NAME, nickname_editText.text.toString())
                presenter!!.doHttp(this@NicknameActivity, map, Int_ZREO)
            }
            else -> {

            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        NBSActionInstrumentation.onClickEventExit()
    }

    override fun onMsgResult(item: Int, result: String) {
        // gson comes from the base class and is asserted non-null. The reply is parsed as
        // UpdateBean.MainData, whose status holds succeed and error_desc.
        val data: UpdateBean.MainData = NBSGsonInstrumentation.fromJson(
                gson!!,
                result,
                UpdateBean.MainData::class.java)
        // On success the caller receives RESULT_OK with the nickname under STR_NICK_NAME. The
        // toast below runs on both outcomes, so error_desc shows even after finish().
        if (data.status.succeed == Int_ONE) {
            var intent: Intent = Intent()
            // The field is read again when the reply arrives, so the caller gets whatever text it
            // holds at that moment.
            intent.putExtra(STR_NICK_NAME, nickname_editText.text.toString())
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        ToastCommonUtils.showCommonToast(this@NicknameActivity, data.status.error_desc)
    }

    override fun onFail(item: Int, result: String) {

    }

    override fun onDestroy() {
        // The null check covers an activity destroyed before initView assigned the presenter. The
        // presenter's onDestory is called before super.onDestroy.
        if (presenter != null) {
            presenter!!.onDestory()
        }
        super.onDestroy()
    }

    override fun onCreate(bundle: Bundle?) {
        // startTracing runs before super.onCreate and the end call runs after it, bracketing the
        // base class's creation work.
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
        // The state monitor is told about the start before super.onStart, and onStop tells it
        // about the stop before super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }

}
