/*
 * showDialog copies the room id and display text of an IM message into arguments. initView reads
 * them back and creates the presenter. Grab posts the room id to LV_BONUS_GET_ROOM_BONUS under tag
 * INT_HTTP_ONE, and the reply decides whether the dialog closes. Close simply dismisses.
 */
package com.elvofen.vip.ui.dialog

import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.LiveIMBean
import com.elvofen.vip.model.LiveReturnBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.BaseDialog
import com.elvofen.vip.view.IReturnHttpListener

/**
 * 优惠券抢购: the coupon the anchor pushes to the room (IM message); the viewer grabs it here.
 */
class DialogCouponRushFragment : BaseDialog(), View.OnClickListener, IReturnHttpListener, ConstantIntValue,
    ConstantStringValue {

    /**
     * Assigned in initView, so onDestroy checks isInitialized before calling onDestory on it.
     */
    lateinit var mPresent: APINewPresenter

    private var roomId = ""

    override fun getLayoutId(): Int = R.layout.dialog_coupon_rush

    override fun isTransparent(): Boolean = true

    override fun initView(view: View?) {
        mPresent = APINewPresenter(this, activity!!)
        // arguments!! expects the bundle that showDialog builds. A missing room id becomes an
        // empty string and is still posted when grab is tapped.
        roomId = arguments!!.getString(STR_ROOM_ID) ?: ""
        requireView().findViewById<TextView>(R.id.tv_coupon_message).text = arguments!!.getString(STR_MESSAGE) ?: ""
        requireView().findViewById<TextView>(R.id.tv_coupon_rush).setOnClickListener(this)
        requireView().findViewById<View>(R.id.iv_close).setOnClickListener(this)
    }

    override fun loadData(bundle: Bundle?) {
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_coupon_rush -> {
                val map = HashMap<String, String>()
                map[STR_ROOM_ID] = roomId
                // Each tap sends its own request under the same tag.
                mPresent.doHttp(activity!!, UrlUtil.LV_BONUS_GET_ROOM_BONUS, map, INT_HTTP_ONE)
            }
            R.id.iv_close -> dismiss()
        }
    }

    override fun onMsgResult(item: Int, result: String) {
        if (item == INT_HTTP_ONE) {
            val bean = Gson().fromJson(result, LiveReturnBean::class.java)
            // The reply is read as LiveReturnBean. LIVE_OK_CODE shows a success toast and closes
            // the dialog. Any other code shows the server's message and leaves the dialog open for
            // another try.
            if (bean.code == LIVE_OK_CODE) {
                ToastCommonUtils.showCommonToast("领取成功")
                dismiss()
            } else {
                ToastCommonUtils.showCommonToast(bean.message)
            }
        }
    }

    override fun onFail(item: Int, result: String) {
        // A network failure only shows a toast; the dialog stays open.
        ToastCommonUtils.showCommonToast("领取失败")
    }

    override fun onDestroy() {
        if (this::mPresent.isInitialized) {
            mPresent.onDestory()
        }
        super.onDestroy()
    }

    /**
     * The companion implements ConstantStringValue so the factory writes the same STR_ROOM_ID and
     * STR_MESSAGE keys that initView reads.
     */
    companion object : ConstantStringValue {
        fun showDialog(activity: FragmentActivity, message: LiveIMBean.Message): DialogCouponRushFragment {
            val bundle = Bundle()
            bundle.putString(STR_ROOM_ID, message.room_id)
            bundle.putString(STR_MESSAGE, message.show_message)
            val dialog = DialogCouponRushFragment()
            dialog.arguments = bundle
            dialog.show(activity, DialogCouponRushFragment::class.java.simpleName)
            return dialog
        }
    }
}
