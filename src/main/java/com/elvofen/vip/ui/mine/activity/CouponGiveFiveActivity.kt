/*
 * Shows the user a coupon is about to be given to and, on confirmation, sends the transfer
 * request. initView parses the user data from the STR_DATA extra into bean and fills the avatar,
 * name, phone and warning text. onClick builds the request from bean and the STR_PHONE extra and
 * hands it to the presenter tagged Int_THREE. The reply arrives in onMsgResult, which ends the
 * screen with RESULT_OK on success, or in onFail.
 */
package com.elvofen.vip.ui.mine.activity

import android.app.Activity
import android.support.v4.content.ContextCompat
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.model.CouponGiveInfoBean
import com.elvofen.vip.model.ReturnBean
import com.elvofen.vip.presenter.CouponFragmentPresenter
import com.elvofen.vip.presenter.doPresenter.HttpItemPresenter
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.view.IReturnHttpListener

import java.util.HashMap

class CouponGiveFiveActivity : BaseActivity(), IReturnHttpListener {
    var presenter: HttpItemPresenter? = null
    var bean: CouponGiveInfoBean.MainData? = null


    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_give_five
    }

    override fun initView() {

        val textView = findViewById<View>(R.id.titleBar_titleId) as TextView
        textView.text = "赠送信息核查"
        presenter = CouponFragmentPresenter(this, this)
        // Every !! below throws if the extra is missing or lacks data or user_info.
        bean = gson.fromJson(intent.getStringExtra(STR_DATA), CouponGiveInfoBean.MainData::class.java)
        // The avatar loads as a circle only when a URL is present, with head_default as the
        // placeholder.
        if (!strUtils.isEmpty(bean!!.data!!.user_info!!.headimgurl)) {
            EasyGlide.loadCircleImage(this, bean!!.data!!.user_info!!.headimgurl, findViewById<View>(R.id
                    .iv_head) as ImageView, R.drawable.head_default)
        }
        (findViewById<View>(R.id.tv_name) as TextView).text = bean!!.data!!.user_info!!.nickname
        (findViewById<View>(R.id.tv_phone_no) as TextView).text = bean!!.data!!.user_info!!.mobile_phone
        // The img src in the HTML is a drawable resource id
        (findViewById<View>(R.id.tv_dec) as TextView).text = Html.fromHtml("<img src='2131624118'>  请仔细核对用户信息，转赠优惠券将无法再次使用，并且对方也无法再次转赠!", Html.ImageGetter { s ->

            val drawable = ContextCompat.getDrawable(this@CouponGiveFiveActivity, Integer.parseInt(s!!))
            // Html draws an image at its bounds, so without setBounds the icon takes no space.
            // Intrinsic size keeps it unscaled.
            drawable!!.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            drawable
        }, null)

    }

    override fun onClick(SOURCE_Widget: View?) {
        when (SOURCE_Widget!!.id) {
            R.id.tv_confirm ->{
                // Inside apply, this is the map itself, so the doHttp call below sends these
                // parameters.
                HashMap<String ,String>().apply {
                    put(STR_GIVING_TYPE, Int_TWO.toString())
                    put(STR_MOBILE_PHONE, intent.getStringExtra(STR_PHONE))
                    put(STR_BONUS_ID, bean!!.data!!.bonus_id)
                    put(STR_ACT, UrlUtil.STR_GIVING_COUPON)
                    put(STR_IS_WECHAT, "0")
                    // Int_THREE tags the request so onMsgResult can recognise the reply.
                    presenter!!.doHttp(this@CouponGiveFiveActivity, this, Int_THREE)
                }
            }
            R.id.titleBar_backId -> finish()
        }
    }

    override fun onMsgResult(intAction: Int, strResult: String) {

        if (intAction == Int_THREE) {
            val bean = gson.fromJson(strResult, ReturnBean.MainData::class.java)

            if (bean.status!!.succeed == Int_ONE) {
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                // The "" + makes a null error_desc show as the text null rather than failing.
                ToastCommonUtils.showCommonToast(this, "" + bean.status!!.error_desc)
            }
        }

    }

    override fun onFail(intAction: Int, strResult: String) {
        // A refused transfer comes back as its JSON body, which the request layer toasts itself.
        if (intAction == Int_THREE && !strResult.trimStart().startsWith("{")) {
            ToastCommonUtils.showCommonToast(this, "" + strResult)
        }
    }
}
