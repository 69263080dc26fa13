package com.elvofen.vip.ui.roomlist

import android.os.CountDownTimer
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.LiveIMBean
import com.elvofen.vip.model.UserIntoLiveBean
import com.elvofen.vip.ui.dialog.DialogCareLiveFragment
import com.elvofen.vip.ui.liveplay.activity.PlayerNewActivity
import com.elvofen.vip.utils.tool.SPUtils
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.tool.TimeUtil
import com.elvofen.vip.view.IReturnHttpListener
import com.elvofen.vip.view.TXMessageListener

@NBSInstrumented
class LiveRoomItemView : FrameLayout, ConstantIntValue, ConstantStringValue, View.OnClickListener,
        IReturnHttpListener, TXMessageListener {

    var activity: PlayerNewActivity? = null
    private var fragment: NewLivePlayListFragment? = null
    /**
     * Must be set before shutdownCare or isShowTip runs, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mRoomInfo: UserIntoLiveBean.Data

    /**
     * 关注倒计时
     */
    private var mTimerCare: CountDownTimer? = null
    private var strUtils = StringUtils()

    private var liveUserName: String = ""
    private var streamId: String = ""
    private var userAnchorID: String = ""
    private var liveUserHead: String = ""

    /**
     * 设置关注倒计时
     */
    fun shutdownCare() {
        // Already followed: no timer starts, so neither the tip nor the dialog appears.
        if (mRoomInfo.is_follow())
            return
        // Runs 300,000 ms (5 min) with a tick every 10,000 ms. The tip is shown on the second tick
        // only, and the care dialog when the timer finishes.
        mTimerCare = object : CountDownTimer(30 * 10000, 1000 * 10) {
            var times = 0
            override fun onFinish() {
                //计时结束后弹出框
                showCareDialog()
            }

            override fun onTick(millisUntilFinished: Long) {
                times++
                if (times == 2) {//两次触发
                    isShowTip(true)//显示关注TIP
                }
            }
        }
        mTimerCare?.start()//开始计时
    }

    private fun showCareDialog() {
        // The stored value is the day from getFormatYMD followed by comma-separated anchor IDs,
        // e.g. "<day>,id1,id2". The dialog shows at most once per anchor per day.
        val preCurrDayShowed = SPUtils.get().getString(STR_LIVE_CURRDAY_SHOWED, "")
        val isShowed = if (!strUtils.isEmpty(preCurrDayShowed)) {//不为空
            if (preCurrDayShowed.startsWith(TimeUtil.getFormatYMD())) {//是同一天
                preCurrDayShowed.contains(mRoomInfo.owner?.owner_id!!)
            } else
                false
        } else {
            false
        }
        if (isShowed)//如果不是同一天,或者没有包含当前ID，就显示，否则不显示
            return
        if (null != activity && activity!!.isDestroyed)//判断窗体是否摧毁
            return
        DialogCareLiveFragment.instance(activity!! as FragmentActivity, liveUserHead, mRoomInfo.fans_count, liveUserName, userAnchorID, streamId).show(fragment?.childFragmentManager, "LiveListPlayActivity")
        // Record the anchor. On the same day the ID is appended if absent. On a new day, or when
        // nothing is stored, the value is replaced, so earlier days' IDs are dropped.
        if (!strUtils.isEmpty(preCurrDayShowed)) {//不为空
            val currTime = TimeUtil.getFormatYMD()
            if (preCurrDayShowed.startsWith(currTime)) {//是同一天
                if (!preCurrDayShowed.contains(userAnchorID)) {
                    SPUtils.get().put(STR_LIVE_CURRDAY_SHOWED, "$preCurrDayShowed,$userAnchorID")
                }
            } else {
                SPUtils.get().put(STR_LIVE_CURRDAY_SHOWED, "$currTime,$userAnchorID")
            }
        } else {
            SPUtils.get().put(STR_LIVE_CURRDAY_SHOWED, "${TimeUtil.getFormatYMD()},$userAnchorID")
        }
    }

    /**
     * 设置是否显示关注TIP
     *
     * @param isShow 是否显示关注TIP
     */
    fun isShowTip(isShow: Boolean) {
        if (isShow && !mRoomInfo.is_follow()) {
            // 未关注的时候才能显示TIP
            findViewById<ImageView>(R.id.iv_live_care)?.visibility = View.VISIBLE
            // Hide the tip after 5,000 ms, but only while the activity is still alive.
            findViewById<ImageView>(R.id.iv_live_care)?.postDelayed({
                if (null != activity && !activity!!.isDestroyed) {
                    findViewById<ImageView>(R.id.iv_live_care)?.visibility = View.GONE
                }
            }, 5 * 1000)
        } else
            findViewById<ImageView>(R.id.iv_live_care)?.visibility = View.GONE
    }

    fun getRoomInfo() {

    }

    override fun hintBeautyView() {

    }

    override fun showBeautyView() {

    }

    override fun hintEdtView() {

    }

    override fun returnTime(timeStr: String) {
    }

    /**
     * 赠送礼物界面
     */
    override fun giftNotice(bean: LiveIMBean.Message) {
    }

    /**
     * 直播间发送星钻通知界面
     */
    override fun liveSendDiamondNotify(bean: LiveIMBean.Message) {
    }


}
