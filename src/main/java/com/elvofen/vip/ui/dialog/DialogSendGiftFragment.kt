/*
 * showDialog copies the owner id, both gift counts, the draw count and msg2 from GiftInfoBean.Data
 * into arguments. initView reads them back and draws the counts. A tap on either gift goes through
 * sendGift, which checks the local count before posting the owner id and gift type. A reply with
 * LIVE_OK_CODE replaces all three counts with the server's values, redraws them and tells the
 * listener. The dialog stays open for further sends.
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
import com.elvofen.vip.model.GiftInfoBean
import com.elvofen.vip.model.LiveReturnBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.BaseDialog
import com.elvofen.vip.view.IReturnHttpListener

/**
 * 送礼: the viewer's sun and star gifts left for this anchor; sending one reports the new number
 * of lucky draws (luck_count) to the room.
 */
class DialogSendGiftFragment : BaseDialog(), View.OnClickListener, IReturnHttpListener, ConstantIntValue,
    ConstantStringValue {

    var mPresenter: APINewPresenter? = null

    private var ownerId = ""
    private var sunCount = 0
    private var starCount = 0
    private var luckCount = 0
    private var msg2 = ""

    override fun getLayoutId(): Int = R.layout.dialog_send_gift

    override fun isNoPadding(): Boolean = true

    override fun initView(view: View?) {
        setGravity(android.view.Gravity.BOTTOM)
        mPresenter = APINewPresenter(this, activity!!)
        ownerId = arguments!!.getString(STR_OWNER_ID) ?: ""
        sunCount = arguments!!.getInt("sun_count")
        starCount = arguments!!.getInt("star_count")
        luckCount = arguments!!.getInt("luck_count")
        msg2 = arguments!!.getString("msg2") ?: ""
        requireView().findViewById<View>(R.id.ll_gift_sun).setOnClickListener(this)
        requireView().findViewById<View>(R.id.ll_gift_star).setOnClickListener(this)
        setCount()
    }

    private fun setCount() {
        // Each count shows as x followed by the number, so 3 gives "x3".
        requireView().findViewById<TextView>(R.id.tv_sun_count).text = "x$sunCount"
        requireView().findViewById<TextView>(R.id.tv_star_count).text = "x$starCount"
    }

    override fun loadData(bundle: Bundle?) {
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            // The gift type is also the request tag; onMsgResult handles both tags the same way.
            R.id.ll_gift_sun -> sendGift(Int_ONE, sunCount)
            R.id.ll_gift_star -> sendGift(Int_TWO, starCount)
        }
    }

    /**
     * gift_type 1 is the sun, 2 the star; with none left, msg2 says why.
     */
    private fun sendGift(giftType: Int, count: Int) {
        // count is the last value known, from arguments or the latest reply, so a gift used up by
        // an earlier send is refused here without a request.
        if (count <= 0) {
            ToastCommonUtils.showCommonToast(msg2)
            return
        }
        val map = HashMap<String, String>()
        map[STR_OWNER_ID] = ownerId
        map["gift_type"] = giftType.toString()
        mPresenter!!.doHttp(activity!!, UrlUtil.URL_LV_GIFT_SEND_SEND, map, giftType)
    }

    override fun onMsgResult(item: Int, result: String) {
        // Any other code shows the server's message and leaves the counts as they were.
        val bean = Gson().fromJson(result, LiveReturnBean::class.java)
        if (bean.code != LIVE_OK_CODE) {
            ToastCommonUtils.showCommonToast(bean.message)
            return
        }
        val data = Gson().fromJson(result, GiftInfoBean.MainData::class.java).data
        sunCount = data.sun_count
        starCount = data.star_count
        luckCount = data.luck_count
        setCount()
        // After every successful send of either gift, the listener, if set, gets the new draw
        // count.
        mSendGiftListener?.sendGift(luckCount)
    }

    override fun onFail(item: Int, result: String) {
        ToastCommonUtils.showCommonToast("赠送失败")
    }

    override fun onDestroy() {
        mPresenter?.onDestory()
        super.onDestroy()
    }

    /**
     * Null until setSendGiftListener is called; a successful send then only redraws the counts.
     */
    private var mSendGiftListener: SendGiftListener? = null

    fun setSendGiftListener(listener: SendGiftListener) {
        mSendGiftListener = listener
    }

    interface SendGiftListener {
        fun sendGift(luckCount: Int)
    }

    companion object : ConstantStringValue {
        /**
         * The counts and msg2 are put into the bundle when the dialog opens, so later changes to
         * data do not reach it.
         */
        fun showDialog(activity: FragmentActivity, ownerId: String, data: GiftInfoBean.Data): DialogSendGiftFragment {
            val bundle = Bundle()
            bundle.putString(STR_OWNER_ID, ownerId)
            bundle.putInt("sun_count", data.sun_count)
            bundle.putInt("star_count", data.star_count)
            bundle.putInt("luck_count", data.luck_count)
            bundle.putString("msg2", data.msg2)
            val dialog = DialogSendGiftFragment()
            dialog.arguments = bundle
            dialog.show(activity, DialogSendGiftFragment::class.java.simpleName)
            return dialog
        }
    }
}
