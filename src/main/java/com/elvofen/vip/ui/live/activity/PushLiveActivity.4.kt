package com.elvofen.vip.ui.live.activity

import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.qiniu.pili.droid.streaming.StreamStatusCallback
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener
import com.sunchen.netbus.NetStatusBus
import com.tencent.rtmp.ITXLivePushListener
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.manage.EventBusManager
import com.elvofen.vip.model.CardInfoBean
import com.elvofen.vip.model.LiveShareBean
import com.elvofen.vip.presenter.APIJavaPresenter
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.live.utils.CardInfoUtils
import com.elvofen.vip.ui.live.utils.LiveHelperUtil
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.pupuwindow.DialogPopLiveGoodList
import com.elvofen.vip.utils.view.viewutil.TXIMUtil
import com.elvofen.vip.utils.view.viewutil.dragerView.DragerViewLayout
import com.elvofen.vip.view.IReturnHttpListener
import com.elvofen.vip.view.TXMessageListener
import java.util.concurrent.TimeUnit

@NBSInstrumented
class PushLiveActivity : BaseActivity(), StreamingStateChangedListener, IReturnHttpListener, TXMessageListener, ITXLivePushListener, StreamStatusCallback {
    /**
     * 直播流ID
     */
    private var streamId = ""

    /**
     * 异步请求
     */
    lateinit var mPresenter: APINewPresenter

    /**
     * tx工具类
     */
    private var imUtil: TXIMUtil = TXIMUtil.getInstance()

    /**
     * 编辑卡片显示
     */
    private var isEditCardShow = true

    /**
     * 卡片消息实体
     */
    lateinit var mCardInfo: CardInfoBean.CardInfo

    /**
     * 卡片编辑修改提交
     */
    private fun postEditCardInfo(isShow: Boolean) {
        // The flag takes the requested state before the request is sent, so it does not wait for
        // the server reply.
        isEditCardShow = isShow
        val map = HashMap<String, String>()
        // mCardInfo must already be set by setCardInfo with a non-null card, or this read throws.
        map[getSTR_INFO_CARD_ID()] = mCardInfo.info_card_id
        map[getSTR_ROOM_ID()] = streamId
        map[getSTR_GROUP_ID()] = imUtil.groupID
        map[getSTR_SITE()] = CardInfoUtils.getSite(findViewById<DragerViewLayout>(R.id.view_card_drager) as View)
        map[getSTR_ROOM_ID()] = streamId
        // Display state is sent as a string: "1" shown, "0" hidden.
        if (isShow) {
            map[getSTR_STATUS_DISPLAY()] = "1"
        } else {
            map[getSTR_STATUS_DISPLAY()] = "0"
        }

        // The response comes back to this listener tagged with the HTTP_TWELVE request code.
        mPresenter.doHttp(this, UrlUtil.URL_LV_INFO_CARD_EDIT, map, getINT_HTTP_TWELVE())
    }

    /**
     * 分享消息实体
     */
    var shareBean: LiveShareBean.MainData? = null

    /**
     * Returns true only when a live is started and the close-confirmation dialog was shown.
     */
    private fun setCloseLive(): Boolean {
        if (liveUtil.isStartLive()) {
            val map = HashMap<String, String>()
            map[getSTR_STREAMID()] = streamId
            liveUtil.DilogTostLive(getInt_ZREO(), streamId, "温馨提示", "确认关闭直播吗", map)
            return true
        }
        return false
    }


    /**
     * 直播助手 工具类
     */
    lateinit var liveUtil: LiveHelperUtil

    /**
     * java版 异步请求
     */
    lateinit var mJavaPresenter:APIJavaPresenter

    /**
     * 弹出购物车列表
     */
    private fun startCar() {
        liveUtil.showGoodListDialog()
                .setNotifyUpProductNumber(object : DialogPopLiveGoodList.NotifyUpProductNumber {
                    override fun notifyUpNumber(number: Int) {
                        // For example, 3 gives "3件商品".
                        findViewById<TextView>(R.id.tv_live_goods_car).text = "${number}件商品"
                    }
                })
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        // Paired with the unregister in onStop.
        NetStatusBus.getInstance().register(this)
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
        // Cleared only in onStop, so the flag stays true while the activity is paused but still
        // visible.
        isFronDesk = false
        NetStatusBus.getInstance().unregister(this)
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        liveUtil.resumeLive()
        isFronDesk = true
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    /**
     * 是否在前台
     */
    private var isFronDesk = false

    override fun onPause() {
        liveUtil.pauseLive()
        super.onPause()
    }

    override fun onDestroy() {
        // These lateinit fields may still be unset if the activity is destroyed early; reading
        // them unset would throw, so each is checked first.
        if (this::mPresenter.isInitialized && mPresenter != null) {
            mPresenter.onDestory()
        }
        if (this::mJavaPresenter.isInitialized && mJavaPresenter != null) {
            mJavaPresenter.onDestory()
        }


        super.onDestroy()

        imUtil.outIM()

        EventBusManager.unregister(this)

        if (this::liveUtil.isInitialized) {
            liveUtil.onDestory()
            liveUtil.destoryLive()
        }
    }

    /**
     * 开始直播推流
     */
    private fun startStreaming() {
//          开始定时任务
        liveUtil.pool.scheduleWithFixedDelay(liveUtil.getRunnable(), 0, 1,
                TimeUnit.SECONDS)
//        开始 直播
        liveUtil.startLive()
    }

    /**
     * 返回键监听
     */
    override fun onBackPressed() {


        if (liveUtil.getQiNiuPushUtil() != null) {
            // A non-null push helper gets the first chance at the back press; when
            // closeFeature(true) returns true, the press is consumed and nothing else runs.
            val pushUtil = liveUtil.getQiNiuPushUtil()!!
            if (pushUtil.closeFeature(true)) {
                return
            }
        }

        // While live, setCloseLive shows a confirmation dialog and returns true, so the activity
        // is not finished here; the default back action only runs when no live is started.
        if (!setCloseLive()) {
            super.onBackPressed()
        }
    }

    /**
     * 显示 美颜布局
     */
    override fun showBeautyView() {
        // Before the live starts, the beauty settings are hidden with INVISIBLE, which keeps their
        // space; once live, the info layout is removed with GONE. hintBeautyView restores the same
        // view.
        if (!liveUtil.isStartLive()) {
            findViewById<ConstraintLayout>(R.id.constraintLayout_seting_beauty).visibility = View.INVISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.constraintLayout_seting_info).visibility = View.GONE
        }
    }

    /**
     * 隐藏美颜布局后 恢复设置布局
     */
    override fun hintBeautyView() {
        if (!liveUtil.isStartLive()) {
            findViewById<ConstraintLayout>(R.id.constraintLayout_seting_beauty).visibility = View.VISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.constraintLayout_seting_info).visibility = View.VISIBLE
        }
    }

    /**
     * 隐藏输入框布局
     */
    override fun hintEdtView() {
        findViewById<LinearLayout>(R.id.layout_edt_msg).visibility = View.GONE
    }


    /**
     * 初始化卡片信息数据
     */
    private fun setCardInfo(cardInfo: CardInfoBean.CardInfo?) {
        // A null card leaves mCardInfo unset and adds no click listener.
        if (cardInfo == null) {
            return
        }
        mCardInfo = cardInfo
        CardInfoUtils.initCardInfo(this, findViewById<ConstraintLayout>(R.id.view_card_control) as View, cardInfo)
        CardInfoUtils.setSite(findViewById<DragerViewLayout>(R.id.view_card_drager) as View, cardInfo.site)
        findViewById<RelativeLayout>(R.id.ll_card_info).setOnClickListener(this)
    }

}
