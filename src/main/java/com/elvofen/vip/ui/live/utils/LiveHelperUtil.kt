package com.elvofen.vip.ui.live.utils

import android.animation.AnimatorSet
import android.graphics.Bitmap
import android.os.Handler
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import android.view.View
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.LiveIMBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.dialog.DialogPopLiveRank
import com.elvofen.vip.ui.dialog.DialogPopSendRed
import com.elvofen.vip.ui.live.agora.AgoraUtils
import com.elvofen.vip.utils.location.PayUtils
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.tool.mPreferenceDelegates
import com.elvofen.vip.utils.view.viewutil.WXHelper
import com.elvofen.vip.view.LiveLikeSeeListener
import com.elvofen.vip.view.TXMessageListener
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.TimerTask
import java.util.concurrent.Executors

class LiveHelperUtil(var activity: FragmentActivity, private var supportFragmentManager: FragmentManager, private var streamId: String) : ConstantIntValue, ConstantStringValue {
    private var canNotifyChat = true
    private var rxtxTotal: Long = 0
    private var itemLikeBitmap: Int = 0
    private var presenter: APINewPresenter? = null
    private var mPushServer: Int = 0
    lateinit var sunAnimator: AnimatorSet
    lateinit var starAnimator: AnimatorSet
    private var isGiftModeAble = false
    private var payUtils: PayUtils? = null
    private var isShowKeyCard = false

    private var dialogSendRed: DialogPopSendRed? = null
    private var mLikeSeeListener: LiveLikeSeeListener? = null      //点赞监听
    private var qiNiuPushUtil: QNPushUtil? = null

    lateinit var mViewGift: View
    private var txPushUtils: TxPushUtils? = null
    private lateinit var dialogPopLiveRank: DialogPopLiveRank
    private var TAG: String = LiveHelperUtil::class.java.simpleName
    private var stringUtils = StringUtils()
    /**
     * Backed by stored preferences, so each read or write goes through them; an empty string is
     * returned when nothing is stored.
     */
    private var username: String by mPreferenceDelegates.preference(BaseApplication.context, getSTR_NAME(), "")
    private var headImage: String by mPreferenceDelegates.preference(BaseApplication.context, getSTR_HEADIMG(), "")
    private var TXIMUserid: String by mPreferenceDelegates.preference(BaseApplication.context, getSTR_TXUSERID(), "")
    private var txMessageListener: TXMessageListener? = null
    private var noSpeakList: ArrayList<String> = ArrayList()
    private var strUtils = StringUtils()
    private var wxHelper = WXHelper()
    /**
     * Starts true, so the timer task counts nothing until this is set false.
     */
    private var isLiveStop: Boolean = true

    lateinit var sunGiftList: ArrayList<LiveIMBean.Message>
    lateinit var starGiftList: ArrayList<LiveIMBean.Message>

    /**
     * Goes up by one on each timer tick while the live runs.
     */
    private var secend: Long = 0
    private var gson = Gson()
    /**
     * One worker thread, so the timer task never runs twice at once and the seconds count stays in
     * order.
     */
    private var pool = Executors.newScheduledThreadPool(1)
    // While the live is running, counts the elapsed seconds and keeps the push focus
    private var runnable: Runnable = object : TimerTask() {
        override fun run() {
            if (!isLiveStop()) {
                secend++
                handler.sendEmptyMessage(getInt_ZREO())
                getTxPushUtils()?.setFocus()
            }
        }
    }
    // Reports the formatted elapsed time to the message listener
    private var handler = Handler(Handler.Callback { msg ->
        if (msg!!.what == getInt_ZREO()) {
            getTxMessageListener()?.returnTime(getStrUtils().getTime(getSecend()))
        }
        return@Callback false
    })
    private var animatorset: AnimatorSet = AnimatorSet()
    private var bitArry: ArrayList<Bitmap> = ArrayList()

    private var isStartLive: Boolean = false

    private var headrequestOptions: RequestOptions = RequestOptions.circleCropTransform()
    private var agoraUtils: AgoraUtils? = null
    /**
     * Always two decimals, e.g. 1.5 becomes "1.50" and 3.456 becomes "3.46".
     */
    val showFloatFormat = DecimalFormat("0.00")
}
