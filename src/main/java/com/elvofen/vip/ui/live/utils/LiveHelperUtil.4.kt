package com.elvofen.vip.ui.live.utils

import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import android.view.View
import android.view.ViewGroup
import com.qiniu.pili.droid.streaming.StreamStatusCallback
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener
import com.tbblib.util.view.KeyboardStateObserver
import com.tencent.rtmp.ITXLivePushListener
import com.tencent.rtmp.ui.TXCloudVideoView
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.dialog.DialogPopSendRed
import com.elvofen.vip.ui.live.agora.AgoraUtils
import com.elvofen.vip.ui.live.utils.qiniu.CameraPreviewFrameView
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.location.PayUtils
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.view.viewutil.WXHelper
import com.elvofen.vip.view.LiveLikeSeeListener
import com.elvofen.vip.view.TXMessageListener

/**
 * Holds the live-room state and routes push operations to the Qiniu or Tencent pusher chosen by
 * mPushServer. The lateinit fields must be assigned before the methods that read them run.
 */
class LiveHelperUtil : ConstantIntValue, ConstantStringValue {

    lateinit var TAG: String
    lateinit var activity: FragmentActivity
    lateinit var supportFragmentManager: FragmentManager
    lateinit var streamId: String
    lateinit var stringUtils: StringUtils

    lateinit var strUtils: StringUtils
    lateinit var wxHelper: WXHelper
    var payUtils: PayUtils? = null

    var presenter: APINewPresenter? = null
    var dialogSendRed: DialogPopSendRed? = null
    var mPushServer: Int = 0
    var isStartLive: Boolean = false

    var qiNiuPushUtil: QNPushUtil? = null
    var txPushUtils: TxPushUtils? = null

    var agoraUtils: AgoraUtils? = null

    fun setHttp(presenter: APINewPresenter) {
        this.presenter = presenter
    }

    /**
     * 七牛推流
     */
    fun setQNLiveStart(pushServer: Int, pushRtmpUrl: String, qiniu_push_view: CameraPreviewFrameView, tx_push_view: TXCloudVideoView,
                       streamingStateChangedListener: StreamingStateChangedListener, steamStatusCallback: StreamStatusCallback) {
        mPushServer = pushServer
        // Shows the Qiniu preview and detaches the Tencent view. The Tencent view must still have
        // a parent, because the cast fails on null, so this can run only once for the same views.
        qiniu_push_view.setVisibility(View.VISIBLE)
        tx_push_view.setVisibility(View.GONE)
        (tx_push_view.parent as ViewGroup).removeView(tx_push_view)
        qiNiuPushUtil = QNPushUtil()
        qiNiuPushUtil!!.initPush(this.activity, qiniu_push_view, pushRtmpUrl)
        qiNiuPushUtil!!.setStateChangeListener(streamingStateChangedListener)
        qiNiuPushUtil!!.setStreamStatusCallback(steamStatusCallback)
    }

    var isLiveStop: Boolean = false

    /**
     * 腾讯推流
     */
    fun setTXLiveStart(pushServer: Int, pushRtmpUrl: String, qiniu_push_view: CameraPreviewFrameView, tx_push_view: TXCloudVideoView, rootView: ViewGroup, iTXLivePushListener: ITXLivePushListener) {
        LogHelper.d(TAG + " setTXLiveStart")
        mPushServer = pushServer

        // Mirror of the Qiniu setup. The Qiniu view must still be attached, since its parent is
        // cast without a null check.
        tx_push_view.setVisibility(View.VISIBLE)
        qiniu_push_view.setVisibility(View.GONE)
        (qiniu_push_view.parent as ViewGroup).removeView(qiniu_push_view)
        txPushUtils = TxPushUtils(activity)
        txPushUtils = txPushUtils!!
        txPushUtils!!.initPush(pushRtmpUrl, tx_push_view, rootView)
        txPushUtils!!.setListener(iTXLivePushListener)

        // Reads streamId, so streamId must be set before this call or the lateinit access throws.
        agoraUtils = AgoraUtils(activity,streamId)
        agoraUtils!!.init(txPushUtils!!,rootView)
    }


    /**
     * 直播推流 继续播放
     */
    fun setLiveStart(pushServer: Int, qiNiuPushUtil: QNPushUtil?, txPushUtils: TxPushUtils?) {
        // Adopts an existing pusher without creating a new one. The pusher matching pushServer
        // must be non-null, or the call fails. For any other server value, only mPushServer
        // changes.
        mPushServer = pushServer
        if (mPushServer == ConstansTypeValue.TBB_PUSH_QINIU) {
            this@LiveHelperUtil.qiNiuPushUtil = qiNiuPushUtil!!
        } else if (mPushServer == ConstansTypeValue.TBB_PUSH_TENCENT) {
            this@LiveHelperUtil.txPushUtils = txPushUtils!!
        }
    }


    var mLikeSeeListener: LiveLikeSeeListener? = null


    fun setLikeSeeListener(likeSeeListener: LiveLikeSeeListener) {
        this.mLikeSeeListener = likeSeeListener
    }

    // 控制软键盘发送
    var isShowKeyCard = false
    fun setkeyCard() {
        KeyboardStateObserver.getKeyboardStateObserver(activity).setKeyboardVisibilityListener(object : KeyboardStateObserver.OnKeyboardVisibilityListener {
            override fun onKeyboardShow() {
                isShowKeyCard = true
            }

            // Hiding the keyboard also tells the message listener to hide its input view.
            override fun onKeyboardHide() {
                isShowKeyCard = false
                if (txMessageListener != null) {
                    txMessageListener!!.hintEdtView()
                }
            }
        })

    }

    var canNotifyChat = false

    var noSpeakList = ArrayList<String>()

    var txMessageListener: TXMessageListener? = null



    /**
     * 美颜调节
     */
    fun setBeautySeting(type: Int) {
        // Does nothing if the pusher for the current server is null or the server is neither type.
        if (mPushServer == ConstansTypeValue.TBB_PUSH_QINIU) {
            if (qiNiuPushUtil != null) {
                qiNiuPushUtil!!.setEffectBeauty(type)
            }
        } else if (mPushServer == ConstansTypeValue.TBB_PUSH_TENCENT) {
            if (txPushUtils != null) {
                txPushUtils!!.setEffectBeauty(type)
            }
        }
    }

}
