/*
 * Shows one help or policy page in a web view, chosen by an integer flag passed in the launching
 * intent. For most flags, initView sets the title, loads a fixed address and returns at once. For
 * the invite-rules flag it falls through to a presenter HTTP request instead. The JSON reply to
 * that request arrives in onMsgResult and supplies the page address. The presenter is created in
 * initView and released in onDestroy.
 */
package com.elvofen.vip.ui.mine.activity

import android.view.View
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.model.AboutUsBean
import com.elvofen.vip.presenter.AboutUsNewPresenter
import com.elvofen.vip.presenter.doPresenter.HttpItemContPresenter
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.view.IReturnItemView
import kotlinx.android.synthetic.main.activity_aboutus_new.*

@NBSInstrumented
class AboutUsNewActivity : BaseActivity(), IReturnItemView {
    var presenter: HttpItemContPresenter? = null
    override fun getMContentLayoutResoureId(): Int = R.layout.activity_aboutus_new

    var flag: Int = Int_ZREO

    override fun initView() {
        // When the extra is missing, the flag defaults to Int_ZREO, which opens the about-us page.
        flag = intent.getIntExtra(STR_FLAG, Int_ZREO)
        titleBar_leftId_finish.visibility = View.GONE
        wxWebview.setCustomActivity(this, titleBar_titleId)
        presenter = AboutUsNewPresenter(this, this)
        var url: String = ""
        // Pages with a fixed address are loaded directly; the rest are fetched through the presenter
        when (flag) {
            Int_ZREO -> {
                titleBar_titleId.text = "关于我们"
                url = STR_ABOUT_US
                wxWebview.loadUrl(UrlUtil.ABOUTURL + "/wap/shop_help.php?code=about_us")
                return
            }
            Int_ONE -> {
                titleBar_titleId.text = "注册协议"
                url = STR_USER_PROTOCOL
                wxWebview.loadUrl(UrlUtil.ABOUTURL + "/wap/shop_help.php?code=user_protocol")
                return
            }
            Int_TWO -> {
                url = STR_HOW_TO_USE_TB
                titleBar_titleId.text = "星币使用规则"
                wxWebview.loadUrl(UrlUtil.ABOUTURL + "/wap/shop_help.php?code=how_to_use_tb")
                return
            }
            // This is the only listed branch with no return: it stores STR_INVITE_INTRO in url and
            // leaves the when, so the request below fetches the page address rather than loading a
            // fixed one.
            Int_THREE -> {
                url = STR_INVITE_INTRO
                titleBar_titleId.text = "分享好礼规则"
            }
            Int_FOUR -> {
                titleBar_titleId.text = "帮助"
                wxWebview.loadUrl(UrlUtil.ABOUTURL + "/wap/shop_help.php?code=wx_card")
                return
            }
            Int_FIVE -> {
                titleBar_titleId.text = "优惠券"
                wxWebview.loadUrl(UrlUtil.ABOUTURL + "/wap/shop_help.php?code=how_to_use_coupon")
                return
            }
            Int_SIX -> {
                titleBar_titleId.text = "隐私政策"
                wxWebview.loadUrl(UrlUtil.ABOUTURL + "/wap/shop_help.php?code=new_qingjie")
                return
            }
            Int_SEVEN -> {
                titleBar_titleId.text = "示例平台入驻协议"
                wxWebview.loadUrl("https://h5.partner.example/h5/singlePagevueTest/index.html#/Agreement")
                return
            }
        }

        // Reached only when no branch returned; the reply comes back to onMsgResult tagged with
        // item Int_ZREO.
        presenter!!.doHttp(this, url, Int_ZREO)
    }

    override fun onMsgResult(item: Int, result: String) {
        // The reply is parsed into AboutUsBean.MainData, and the web view loads data.shopHelp only
        // when it is non-empty; otherwise the view is left unchanged.
        val gsonModel = gson.fromJson(result, AboutUsBean.MainData::class.java)
        if (!strUtils.isEmpty(gsonModel.data.shopHelp)) {
            wxWebview.loadUrl(gsonModel.data.shopHelp)
        }
    }

    override fun onFail(item: Int, result: String) {
    }
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // Any of the three title-bar back or close ids closes the screen; the !! asserts that v is
        // non-null.
        when (v!!.id) {
            R.id.titleBar_leftId_finish, R.id.titleBar_leftImgId, R.id.titleBar_closeId -> {
                finish()
            }
        }
    }

    override fun onDestroy() {
        // The presenter is released before the superclass teardown, and ?. skips the release if
        // initView never assigned it.
        presenter?.onDestroy()
        super.onDestroy()
    }
}
