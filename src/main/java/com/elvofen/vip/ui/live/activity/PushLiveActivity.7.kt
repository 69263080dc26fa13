package com.elvofen.vip.ui.live.activity

import android.annotation.SuppressLint
import android.media.MediaCodecList
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.qiniu.pili.droid.streaming.StreamStatusCallback
import com.qiniu.pili.droid.streaming.StreamingProfile
import com.qiniu.pili.droid.streaming.StreamingState
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener
import com.sunchen.netbus.annotation.NetSubscribe
import com.sunchen.netbus.type.Mode
import com.sunchen.netbus.type.NetType
import com.tencent.rtmp.ITXLivePushListener
import com.tencent.rtmp.TXLiveConstants
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.model.LiveIMBean
import com.elvofen.vip.ui.live.utils.LiveHelperUtil
import com.elvofen.vip.ui.live.utils.NetStatuUtils
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.tool.mPreferenceDelegates
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.elvofen.vip.view.IReturnHttpListener
import com.elvofen.vip.view.TXMessageListener
import kotlinx.android.synthetic.main.activity_push_live.*

@NBSInstrumented
class PushLiveActivity : BaseActivity(), StreamingStateChangedListener, IReturnHttpListener,
    TXMessageListener,
    ITXLivePushListener, StreamStatusCallback {

    /**
     * 是否是前台推流
     */
    private var isFronDesk = false
    /**
     * 推流失败是否由网络差引起
     */
    private var isPushFailByNet = false

    /**
     * 每有一个网络状态回调该字段加1
     * 当isPushFailByNet 为 true 且该字段等于5时重新调用推流接口
     */
    private var isReliveCount = 0

    /**
     * 用户设置 缓存的直播的json传过来的设置项
     */
    var liveSettingJson: String by mPreferenceDelegates.preference(
        UserInfoHelper.context, getSP_LIVE_SETTING_INFO(), ""
    )

    /**
     * 开播工具类
     */
    lateinit var liveUtil: LiveHelperUtil

    /**
     * 是否存在支持H.265(HEVC)的编码器
     */
    private fun isH265EncoderSupport(): Boolean {
        val mcl = MediaCodecList(MediaCodecList.ALL_CODECS)
        val mediaCodecInfoArray = mcl.codecInfos
        var isH265EncoderExist = false
        for (mediaCodecInfo in mediaCodecInfoArray) {
            val name = mediaCodecInfo.name
            // An encoder whose name contains lowercase "hevc" counts. The result is true if at
            // least one such encoder exists.
            if (name.contains("hevc") && mediaCodecInfo.isEncoder) {
                isH265EncoderExist = true
            }
        }
        return isH265EncoderExist
    }

    private fun initData() {
    }

    /**
     * 七牛推流状态回调，根据码率更新网络状态显示
     *
     * @param steamStatus StreamStatus
     */
    override fun notifyStreamStatusChanged(steamStatus: StreamingProfile.StreamStatus?) {
        runOnUiThread(Runnable {
            steamStatus?.run {
                // totalAVBitrate is divided by 1024 so the thresholds and label are in Kbps; for
                // example 204800 becomes 200, which is not below 200, so the label shows good.
                val totalAVBitrate = totalAVBitrate / 1024
                if (NetStatuUtils.isNetworkConnected(this@PushLiveActivity)) {
                    findViewById<LinearLayout>(R.id.ll_net_status).setBackgroundResource(R.drawable.bg_live_id)
                    // Poor is shown only when isHasNetBad is false. After setBadNet sets it to
                    // true, the next reading takes the else branch and clears it, so a low rate
                    // shows as poor only from the second reading on.
                    if (totalAVBitrate < 200 && !isHasNetBad) {
                        findViewById<ImageView>(R.id.img_net_statu).setBackgroundResource(R.mipmap.ic_net_bad)
                        tv_net_before.text = "较差 • "
                    } else {
                        isHasNetBad = false
                        findViewById<ImageView>(R.id.img_net_statu).setBackgroundResource(R.mipmap.ic_net_well)
                        tv_net_before.text = "良好 • "
                    }
                    // This check comes after the first branch, so any rate below 100 ends as very
                    // poor whichever label was set above.
                    if (totalAVBitrate < 100) {
                        findViewById<ImageView>(R.id.img_net_statu).setBackgroundResource(R.mipmap.ic_net_bad)
                        tv_net_before.text = "很差 • "
                    }
                    tv_net_speed.text = "$totalAVBitrate Kbps"
                } else {
                    setBadNet()
                }
            }
        })
    }

    /**
     * 网络状态检查次数
     */
    private var netCheckCount = 0

    /**
     * 是否有较差的网络状况
     */
    var isHasNetBad = true
    /**
     * 网络状态
     *
     * @param bundle 参数
     */
    @SuppressLint("SetTextI18n")
    override fun onNetStatus(bundle: Bundle) {
        // A logged-out user stops the live stream, and the rest of this status update is skipped.
        if (!UserInfoHelper.instance().isLogin()) {
            ToastCommonUtils.showCommonToast("登录掉线")
            liveUtil.stopLive()
            return
        }
        // Every tenth status callback refreshes the diamond count, then the counter starts again
        // from zero.
        netCheckCount += 1
        if (netCheckCount >= 10) {
            netCheckCount = 0
            getDiamondCount()
        }
        val net_speed = bundle.getInt(TXLiveConstants.NET_STATUS_NET_SPEED)
        LogHelper.v("$TAG onNetStatus $net_speed  $isReliveCount  $isPushFailByNet")

        setConnectIMButton()
        if (NetStatuUtils.isNetworkConnected(this)) {
            //每有一个状态码回调该字段加1
            // 推流因网络失败且计数等于5时重新调用推流接口
            if (isPushFailByNet && isReliveCount == 5) {
                LogHelper.d("$TAG 重新推流")
                // The counter resets at the retry point even when the activity is not in the
                // foreground and no re-push happens.
                isReliveCount = 0
                if (isFronDesk) {
                    liveUtil.txPushUtils!!.reLive("")
                }
            } else {
                // When no network failure is pending, the count runs 1 to 6 and then wraps: at 6
                // it resets to 0 and becomes 1. After a failure, the retry waits until a callback
                // finds it at exactly 5.
                if (isReliveCount > 5) {
                    isReliveCount = 0
                }
                isReliveCount += 1
            }
            findViewById<LinearLayout>(R.id.ll_net_status).setBackgroundResource(R.drawable.bg_live_id)
            // Above 300 Kbps the failure flag clears, so no retry fires once the speed recovers.
            if (net_speed > 300) {
                isPushFailByNet = false
            }
            if (net_speed in 1..300 && !isHasNetBad) {
                if (net_speed < 50) {
                    tv_net_before.text = "很差 • "
                    findViewById<ImageView>(R.id.img_net_statu).setBackgroundResource(R.mipmap.ic_net_bad)
                } else {
                    findViewById<ImageView>(R.id.img_net_statu).setBackgroundResource(R.mipmap.ic_net_bad)
                    tv_net_before.text = "较差 • "
                }
            } else {
                if (net_speed < 50) {
                    tv_net_before.text = "很差 • "
                    findViewById<ImageView>(R.id.img_net_statu).setBackgroundResource(R.mipmap.ic_net_bad)
                } else if (net_speed < 300) {
                    findViewById<ImageView>(R.id.img_net_statu).setBackgroundResource(R.mipmap.ic_net_bad)
                    tv_net_before.text = "较差 • "
                }
                isHasNetBad = false
                findViewById<ImageView>(R.id.img_net_statu).setBackgroundResource(R.mipmap.ic_net_well)
                tv_net_before.text = "良好 • "
            }
            tv_net_speed.text = "$net_speed Kbps"
        } else {
            setBadNet()
        }
    }

    /**
     * TX推流事件
     *
     * @param event  事件类型
     * @param bundle 参数
     */
    override fun onPushEvent(event: Int, bundle: Bundle?) {
        LogHelper.d("onPushEvent  $event")
        // The event goes to the push helper first, then the toasts and flags here are applied.
        liveUtil.txPushUtils!!.onPushEvent(event, bundle)
        when (event) {
            TXLiveConstants.PUSH_ERR_OPEN_CAMERA_FAIL -> ToastCommonUtils.showCommonToast("推流失败，打开摄像头失败")
            TXLiveConstants.PUSH_ERR_OPEN_MIC_FAIL -> ToastCommonUtils.showCommonToast("推流失败，打开麦克风失败")
            TXLiveConstants.PUSH_ERR_INVALID_ADDRESS -> ToastCommonUtils.showCommonToast("推流地址错误")
            TXLiveConstants.PUSH_ERR_NET_DISCONNECT -> {
                //"网络断开",要修改状态
                isPushFailByNet = true
                ToastCommonUtils.showCommonToast("推流失败,网络断开")
            }
            1002 -> {
                isPushFailByNet = false
                liveUtil.setLiveStop(false)
                liveUtil.setStartLive(true)
                ToastCommonUtils.showCommonToast("开始直播")
                findViewById<TextView>(R.id.tv_live_pause)?.let {
                    (it as TextView).text = "暂停直播"
                }
            }
        }
    }

    /**
     * 七牛推流状态改变
     *
     * @param state StreamingState
     */
    override fun onStateChanged(state: StreamingState?, extra: Any?) {
        LogHelper.d("onStateChanged  $state")
        // The state goes to the push helper before the flags and labels here change.
        liveUtil.qiNiuPushUtil!!.setStateChanged(state, extra)
        when (state) {
            StreamingState.READY -> {
                // READY clears the failure flag and starts the live stream.
                isPushFailByNet = false
                liveUtil.startLive();
            }
            StreamingState.STREAMING -> {
                liveUtil.setLiveStop(false)
                (tv_live_pause as TextView).text = "暂停直播"
                liveUtil.setStartLive(true)

                // A synthetic tap at the centre of view_bg runs its touch handling as if the user
                // had tapped it.
                simulateClick(view_bg, view_bg.width / 2f, view_bg.height / 2f)
            }
            StreamingState.SHUTDOWN -> {
                // The pause label and status panel are updated on the UI thread.
                runOnUiThread(Runnable {
                    liveUtil.setLiveStop(true);
                    tv_live_pause.text = "继续直播"
                    setBadNet()
                })

            }
            else -> {
            }
        }
    }

    //模拟点击事件
    private fun simulateClick(v: View, x: Float, y: Float) {
        val downTime = SystemClock.uptimeMillis()
        val downEvent = MotionEvent.obtain(
            downTime,
            downTime,
            MotionEvent.ACTION_DOWN,
            x,
            y,
            0
        )
        // The up event is stamped 1000 ms after the down, so the view sees a one-second press.
        val upTime = downTime + 1000
        val upEvent = MotionEvent.obtain(
            upTime,
            upTime,
            MotionEvent.ACTION_UP,
            x,
            y,
            0
        )
        // Both events go straight to the view's onTouchEvent, not through its parent, and are
        // recycled after use.
        v.onTouchEvent(downEvent)
        v.onTouchEvent(upEvent)
        downEvent.recycle()
        upEvent.recycle()
    }

    @NetSubscribe(mode = Mode.NONE)
    fun lostNet(netType: NetType) {
        ToastCommonUtils.showCommonToast("似乎断开网络连接～")
    }

    @NetSubscribe(mode = Mode.WIFI_CONNECT)
    fun hasWifiNet() {
        liveUtil.isStartLive
    }

    @NetSubscribe(mode = Mode.MOBILE_CONNECT)
    fun hasMobileNet() {
        liveUtil.isStartLive
    }

    /**
     * 设置网络状况差
     */
    private fun setBadNet() {
        LogHelper.d("$TAG setBadNet")
        // Setting this makes the next reading show good, whatever the speed.
        isHasNetBad = true
        findViewById<LinearLayout>(R.id.ll_net_status).setBackgroundResource(R.drawable.bg_net_error)
        findViewById<ImageView>(R.id.img_net_statu).setBackgroundResource(R.mipmap.ic_net_off)
        tv_net_before.text = "断开 • "
        tv_net_speed.text = "0 Kbps"
    }

    override fun editInfoCard(bean: LiveIMBean.Message) {
    }

    override fun disConnect(bean: LiveIMBean.Message) {

    }

    override fun cancelExplain(bean: LiveIMBean.Message) {
    }

    override fun couponRush(bean: LiveIMBean.Message) {
    }

    override fun cancelSpeaking(username: String, userid: String) {

    }

    override fun cancelRecommendGoods(bean: LiveIMBean.Message) {

    }

}
