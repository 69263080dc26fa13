/*
 * Shows the account-security screen: it loads the user's profile through SafePresenter, fills in
 * the nickname and phone rows, and sends taps to the password, phone-change, logout and
 * WeChat-unbind flows. Both presenters report back through onMsgResult and onFail, which branch on
 * the item tag passed with each request. The profile is fetched again when an EventBus wechatBind
 * event arrives or when the phone-change screen returns RESULT_OK. initView registers with
 * EventBus, and onDestroy unregisters after releasing both presenters.
 */
package com.elvofen.vip.ui.mine.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View

import com.lxj.xpopup.XPopup
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.model.SafeBean
import com.elvofen.vip.model.event.UserEnum
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.presenter.SafePresenter
import com.elvofen.vip.ui.dialog.DialogPopSelect
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.view.IReturnHttpListener
import kotlinx.android.synthetic.main.activity_safe.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@NBSInstrumented
class SafeActivity : BaseActivity(), IReturnHttpListener {
    var presenter: SafePresenter? = null
    var apiNewPresenter: APINewPresenter? = null
    /**
     * Parsed profile response. It stays null until the first successful load, and the WeChat row
     * ignores taps while it is null.
     */
    var safebean: SafeBean.MainData? = null

    override fun getMContentLayoutResoureId(): Int =
            R.layout.activity_safe

    override fun initView() {
        // Registering here lets a bind event reach event() while the screen is alive; onDestroy
        // undoes it.
        EventBus.getDefault().register(this)
        titleBar_titleId.text = "账户安全"
        presenter = SafePresenter(this, this)
        apiNewPresenter = APINewPresenter(this, this)
        // The password row and its divider are made visible only when isStoreAndPush is set.
        if (ConstansTypeValue.isStoreAndPush) {
            view_line_one.visibility = View.VISIBLE
            safe_passwordLinearId.visibility = View.VISIBLE
        }

        // The progress indicator shown here is dismissed in onMsgResult.
        setShowProgress()
        sendHttp()
    }

    private fun sendHttp() {
        val hash = HashMap<String, String>()
        hash[STR_ACT] = STR_MINE
        presenter!!.doHttp(this, hash, Int_ZREO)
    }

    override fun onClick(p0: View?) {
        when (p0!!.id) {
            R.id.safe_weixinLinearId ->          //微信
            {
                val intent = Intent(this@SafeActivity, PasswordActivity::class.java)
                intent.putExtra(STR_FLAG, Int_ONE)
                // This check runs after the intent is built, so a tap before the profile has
                // loaded starts nothing.
                if (safebean == null) return
                // Extras are added only when non-empty, and the nickname is taken from the
                // displayed text rather than from safebean.
                if (!StringUtils.isEmpty(safe_nickNameTv!!.text.toString())) intent.putExtra(STR_NICK_NAME, safe_nickNameTv!!.text.toString())
                if (!StringUtils.isEmpty(safebean!!.data.mobile_phone)) intent.putExtra(STR_PHONE, safebean!!.data.mobile_phone)
                startActivity(intent)
            }
            R.id.safe_passwordLinearId ->          //密码
            {
                val intent = Intent(this@SafeActivity, PasswordActivity::class.java)
                intent.putExtra(STR_FLAG, Int_TWO)
                startActivity(intent)
            }
            // The request code Int_ZREO is matched in onActivityResult, which reloads the profile
            // on RESULT_OK.
            R.id.layout_login ->               startActivityForResult(Intent(this@SafeActivity, ChangePhoneNoActivity::class.java), Int_ZREO)//登录账号
            R.id.layout_logout ->          //注销
                LogoutActivity.start(this)
            R.id.titleBar_leftImage -> finish()
            R.id.tv_unbind_weixin -> {
                //解绑微信号
                val dialog = DialogPopSelect(this, "是否要解除当前的微信绑定！")
                XPopup.Builder(this).enableDrag(true).dismissOnTouchOutside(true).moveUpToKeyboard(false)
                    .asCustom(dialog)
                    .show()
                // Only the positive button acts: it sends the unbind request with no parameters,
                // tagged INT_HTTP_ONE.
                dialog.setDialogSelectClickListener(object : DialogPopSelect.DialogSelectClickListener {
                    override fun passtiveClick() {
                    }

                    override fun positiveClick() {
                        apiNewPresenter!!.doHttp(this@SafeActivity, UrlUtil.TBB_USER_EDIT_DELETE_WEIXIN, null, INT_HTTP_ONE)
                    }
                })
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(ue: UserEnum) {
        // Any other UserEnum value is ignored.
        if (ue == UserEnum.wechatBind)
            sendHttp()
    }

    override fun onDestroy() {
        apiNewPresenter?.onDestory()
        presenter?.onDestory()
        super.onDestroy()
        // The guard means unregister runs only when this activity is registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            Int_ZREO ->
                if (resultCode == Activity.RESULT_OK) {
                    sendHttp()
                }
        }
    }

    override fun onMsgResult(item: Int, result: String) {
        setDissProgress()
        if (item == INT_HTTP_ZREO)
        //获取个人信息
        {
            // The new response replaces safebean. An empty nickname is treated as no WeChat
            // binding, so the row shows a bind prompt and the unbind button is hidden.
            safebean = gson!!.fromJson(result, SafeBean.MainData::class.java)
            if (!TextUtils.isEmpty(safebean!!.data.nickname)) {
                safe_nickNameTv!!.text = safebean!!.data.nickname
            } else {
                safe_nickNameTv.text = "去绑定"
                tv_unbind_weixin.visibility = View.GONE
            }
            safe_phoneTv!!.text = safebean!!.data.mobile_phone
        } else if (item == INT_HTTP_ONE) {
            // After a successful unbind the row is reset in place without a reload, so safebean
            // still holds the old nickname.
            ToastCommonUtils.showCommonToast("解绑成功")
            safe_nickNameTv.text = "去绑定"
            tv_unbind_weixin.visibility = View.GONE

        }
    }

    override fun onFail(item: Int, result: String) {
        // A failed profile load closes the screen, while a failed unbind only shows a toast.
        if (item == INT_HTTP_ZREO) {
            finish()
        } else if (item == INT_HTTP_ONE) {
            ToastCommonUtils.showCommonToast("解绑失败")

        }
    }
}
