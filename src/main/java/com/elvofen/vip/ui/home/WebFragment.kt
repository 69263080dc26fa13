/*
 * Hosts a web view that loads the page passed to newInstance with the user token appended.
 * initView reads the url, configures the view and wires the sign-in banner. It then either loads
 * the page or shows the banner and later closes the view's progress dialog. While resumed, the
 * back key steps through the page history first. Media picked elsewhere returns through
 * onActivityResult to the view.
 */
package com.elvofen.vip.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.smtt.sdk.WebSettings
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.model.event.UserType
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.tool.OneLoginUtil
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import kotlinx.android.synthetic.main.fragment_web.*
import java.io.Serializable
import java.util.HashMap

/**
 * Shows the page given as "url" with the user token appended; asks the user to log in when signed out.
 */
@NBSInstrumented
class WebFragment : BaseLazyFragment() {
    var  TAG: String = WebFragment::class.java.getSimpleName()
    companion object {
        fun newInstance(url: String): WebFragment {
            val fragment = WebFragment()
            val bundle = Bundle()
            bundle.putString("url", url)
            fragment.arguments = bundle
            return fragment
        }
    }
    override fun getMContentLayoutResoureId(): Int {
        return R.layout.fragment_web
    }

    override fun initView() {

        // arguments!! throws if the fragment has no arguments, and a missing url is still
        // concatenated, giving "null" followed by the token.
        val mUrl = arguments!!.getString("url")
        val trueUrl = mUrl + BaseApplication.USERTOKEN
        LogHelper.d(TAG+" initView "+mUrl)

        // The settings are applied before the page loads, so the first load already uses them.
        initSetting()
        setListener(trueUrl)

        if (UserInfoHelper.instance().isLogin()) {
            rl_no_login.setVisibility(View.GONE)
            // The page is loaded only on this branch, so signed-out users never request it here.
            SensorsDataAutoTrackHelper.loadUrl(te_webview, trueUrl)
        } else {
            rl_no_login.setVisibility(View.VISIBLE)
            rl_no_login.postDelayed({
                // te_webview can be null if the view is destroyed within the 2500 ms delay, which
                // is why the call is made safely.
                te_webview?.let {
                    it.progressDialog?.dismiss()

                }

            }, 2500)
        }
    }
    override fun onResume() {
        super.onResume()
        // Returning false for every other key, and for back when there is no history, leaves those
        // events to the activity.
        this.view!!.setOnKeyListener { _, keyCode, event ->
            var action = event.getAction();
            if (action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                if (te_webview.canGoBack()) {
                    te_webview.goBack() // 后退
                    return@setOnKeyListener true
                }
                false
            } else {
                false
            }
        }
    }
    private fun setListener(trueUrl: String?) {
        rl_no_login.setOnClickListener {
            OneLoginUtil(activity!!)
                .start(BaseApplication.context, UserType.LOGIN, HashMap())
        }

    }
    private fun initSetting() {
        te_webview.setCustomActivity(activity!!)
        te_webview.fragment = this
        // A wide viewport combined with overview mode fits the page width to the screen.
        te_webview.getSettings().setUseWideViewPort(true)
        te_webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)
        te_webview.getSettings().setLoadWithOverviewMode(true)
        te_webview.getSettings().setAllowFileAccess(true)
        te_webview.getSettings().setJavaScriptEnabled(true)
        te_webview.setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    override fun initData() {
    }

    override fun onInvisible() {
    }
    override fun onClick(view: View) {
    }

    fun isCanBack(): Boolean {
        return te_webview.canGoBack()
    }

    fun goBack() {
        te_webview.goBack()
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request 188 is handled. The media extra is read on RESULT_OK with data and is null
        // otherwise, and onGetFile also receives the result code, so it sees cancellations too.
        if (requestCode == 188 && te_webview != null) {
            var resultMediaSelected: Serializable? = null;
            if (data != null && resultCode == Activity.RESULT_OK) {
                resultMediaSelected = data.getSerializableExtra("extra_result_media")
            }
            te_webview.onGetFile(resultMediaSelected , resultCode)
        }
    }

}
