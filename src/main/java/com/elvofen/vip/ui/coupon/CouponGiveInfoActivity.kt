/*
 * Shows a confirmation screen for giving a coupon to another user. The caller passes that user's
 * profile and a bonus id through startForResult. The screen shows the avatar, nickname and a
 * partly hidden phone number. Tapping the give button sends a giving request through the presenter
 * under INT_HTTP_THREE; when that reply arrives, the screen sets RESULT_OK and closes so the
 * caller can react. The presenter is created in initView and released in onDestroy.
 */
package com.elvofen.vip.ui.coupon

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.tbblib.easyglide.EasyGlide
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.model.CouponGiveInfoBean
import com.elvofen.vip.presenter.CouponGiveInfoPresenter
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.view.IReturnHttpListener

@NBSInstrumented
class CouponGiveInfoActivity : BaseActivity(), View.OnClickListener, IReturnHttpListener {

    companion object {

        /**
         * Packs the user and bonus id into a nested Bundle stored under "bundle". initView reads
         * back the same three keys, so any key renamed on one side must be renamed on the other.
         */
        fun startForResult(context: FragmentActivity, userInfo: CouponGiveInfoBean.UserInfo,
                           bonus_id: String, requestCode: Int) {
            val intent = Intent(context, CouponGiveInfoActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("user_info", userInfo)
            bundle.putString("bouns_id", bonus_id)
            intent.putExtra("bundle", bundle)
            context.startActivityForResult(intent, requestCode)
        }
    }

    var couponGivePresenter: CouponGiveInfoPresenter? = null
    var userinfo:  CouponGiveInfoBean.UserInfo? = null
    var bonus_id : String? = null

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_coupon_give_info
    }

    override fun initView() {
        // This activity is both context and listener, so replies come back through onMsgResult and
        // onFail below.
        couponGivePresenter = CouponGiveInfoPresenter(this, this)

        // The screen expects to be launched through startForResult, because the bundle is read
        // without a null check.
        val bundle = intent.getBundleExtra("bundle")
        userinfo = bundle.getParcelable("user_info")
        bonus_id = bundle.getString("bouns_id")

        // Filling the profile needs mobile_phone to be non-null and at least 11 characters long;
        // for example, 13812345678 is shown as 1381****5678 (characters 0 to 3, then 7 to 10).
        if (userinfo != null) {

            findViewById<TextView>(R.id.titleBar_titleId).text = "赠送信息核查"
            EasyGlide.loadCircleImage(this, userinfo!!.headimgurl, findViewById<ImageView>(R.id.img_avatar),
                    R.mipmap.head_default_grey)
            findViewById<TextView>(R.id.tv_coupon_give_name).text = userinfo!!.nickname
            // Mask the middle digits of the phone number
            findViewById<TextView>(R.id.tv_coupon_give_phone).text =
                    StringBuilder().append(userinfo!!.mobile_phone!!.substring(0, 4)).append("****")
                            .append(userinfo!!.mobile_phone!!.substring(7, 11)).toString()

        } else {
            // Only a toast is shown; the screen stays open with empty fields.
            ToastUtil.toastLongMessage("赠送用户不存在")
        }


    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.titleBar_leftImgBtnId -> {
                finish()
            }
            R.id.tv_give      -> {
                // The request carries a fixed giving type "2", the recipient's phone, the giving
                // action and the bonus id.
                val map = HashMap<String, String>()
                map.put(STR_GIVING_TYPE, "2")
                map.put(STR_MOBILE_PHONE, userinfo!!.mobile_phone!!)
                map.put(STR_ACT, "giving_coupon")
                map.put(STR_BONUS_ID, bonus_id!!)
                couponGivePresenter!!.doHttp(this, map, INT_HTTP_THREE)
            }
        }
    }

    override fun onMsgResult(item: Int, result: String) {
        // Only the give request is matched, and the reply body is not read, so any reply routed
        // here is treated as success.
        if (item == INT_HTTP_THREE) {
            ToastCommonUtils.showCommonToast("赠送成功")
            // Hands the launching intent back as the result data for the caller's requestCode.
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Failures show nothing here and leave the screen open.
     */
    override fun onFail(item: Int, result: String) {

    }


    override fun onDestroy() {
        // Releases the presenter before the activity is torn down.
        couponGivePresenter?.onDestory()
        super.onDestroy()
    }
}
