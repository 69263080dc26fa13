package com.elvofen.vip.ui.live.activity

import android.app.Activity
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.qiniu.pili.droid.streaming.StreamStatusCallback
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener
import com.tbblib.easyglide.EasyGlide
import com.tencent.rtmp.ITXLivePushListener
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.LiveMsgAdpter
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.constans.KeyValue
import com.elvofen.vip.manage.EventBusManager
import com.elvofen.vip.model.LiveIMBean
import com.elvofen.vip.model.LiveSettingBean
import com.elvofen.vip.presenter.APIJavaPresenter
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.live.utils.LiveHelperUtil
import com.elvofen.vip.ui.live.utils.qiniu.CameraPreviewFrameView
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.floating.rom.FloatWindowManager
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.viewutil.TXIMUtil
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.elvofen.vip.utils.widget.LiveAnchorRedView
import com.elvofen.vip.view.IReturnHttpListener
import com.elvofen.vip.view.TXMessageListener

/**
 * @describe: 主播直播界面
 */
@NBSInstrumented
class PushLiveActivity : BaseActivity(), StreamingStateChangedListener, IReturnHttpListener, TXMessageListener, ITXLivePushListener, StreamStatusCallback {
    lateinit var liveUtil: LiveHelperUtil
    lateinit var msgAdapter: LiveMsgAdpter
    private var pushServer = 0 //推流服务器
    private var streamId: String = "" //主播直播通道的streamId
    private var cover: String = "" //主播直播背景图
    private var imUtil: TXIMUtil = TXIMUtil.getInstance()//腾讯IM
    private var pushRtmpUrl: String = ""//推流地址
    lateinit var mPresenter: APINewPresenter//新Http请求方式的Presenter
    lateinit var mJavaPresenter: APIJavaPresenter //旧Http请求方式的Presenter
    private var createOrder: Boolean = false //是否为预约
    private var liveSettingConfig: LiveSettingBean.LiveSettingConfig = LiveSettingBean.LiveSettingConfig()

    override fun initView() {
        EventBusManager.register(this)
        LogHelper.d("PushLiveActivity  initView")
        // With an empty settings string, the default LiveSettingConfig is kept, so isCompany keeps
        // its default value and the pause button stays hidden.
        if (!TextUtils.isEmpty(getLiveSettingJson())) {
            liveSettingConfig = gson.fromJson(getLiveSettingJson(), LiveSettingBean.LiveSettingConfig::class.java)
        }
        // pushServer is always 2 at this point, so which start branch below runs depends only on
        // how 2 compares with TBB_PUSH_QINIU and TBB_PUSH_TENCENT. If it matches neither, no push
        // is started, and the rest of setup still runs.
        pushServer = 2
        pushRtmpUrl = intent.extras.getString(STR_STREAM_PUBLISH_URL)
        streamId = intent.extras.getString(STR_STREAMID)
        cover = intent.extras.getString(STR_COVER_URL)
        createOrder = intent.extras.getBoolean(STR_CREATE_ORDER, false)

        LogHelper.d("推流地址" + pushRtmpUrl)
        //屏幕常亮
        strUtils.setingScreenBright(this@PushLiveActivity as Activity)
        // liveUtil has to exist before the chat scroll listener, the push start, setHttp and
        // setImReturn below, because they all go through it.
        liveUtil = LiveHelperUtil(this@PushLiveActivity as FragmentActivity, supportFragmentManager, streamId)
        val RecyclerMsg = findViewById<RecyclerView>(R.id.list_chat)
        liveUtil.setChatScrollListener(RecyclerMsg)
        mPresenter = APINewPresenter(this@PushLiveActivity as IReturnHttpListener, this@PushLiveActivity as Context)
        mJavaPresenter = APIJavaPresenter(this@PushLiveActivity as IReturnHttpListener, this@PushLiveActivity as Context)

        if (pushServer == ConstansTypeValue.TBB_PUSH_QINIU) {
            liveUtil.setQNLiveStart(pushServer, pushRtmpUrl, findViewById<CameraPreviewFrameView>(R.id.qiniu_push_view), findViewById<com.tencent.rtmp.ui.TXCloudVideoView>(R.id.tx_push_view), this@PushLiveActivity as StreamingStateChangedListener, this@PushLiveActivity as StreamStatusCallback)
        } else if (pushServer == ConstansTypeValue.TBB_PUSH_TENCENT) {
            liveUtil.setTXLiveStart(pushServer, pushRtmpUrl, findViewById<CameraPreviewFrameView>(R.id.qiniu_push_view), findViewById<com.tencent.rtmp.ui.TXCloudVideoView>(R.id.tx_push_view), findViewById<ConstraintLayout>(R.id.root_view) as ViewGroup, this@PushLiveActivity as ITXLivePushListener)
        }
        liveUtil.setkeyCard()
        liveUtil.setHttp(mPresenter)
        liveUtil.setImReturn(imUtil, this@PushLiveActivity as TXMessageListener)

        liveUtil.initGiftModule(findViewById<LinearLayout>(R.id.view_gift))
        findViewById<android.widget.TextView>(R.id.tv_live_user_name).text = liveUtil.username
        findViewById<android.widget.TextView>(R.id.tv_live_baobao_id).text = "示例ID:${UserInfoHelper.instance().uid}"
        findViewById<android.widget.TextView>(R.id.tv_live_id).text = "直播ID${streamId}"
        findViewById<android.widget.TextView>(R.id.tv_follow).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.constraintLayout_live_info).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_live_time).visibility = View.VISIBLE
        EasyGlide.loadCircleImage(this@PushLiveActivity as Context, UserInfoHelper.instance().headImage, findViewById(R.id.iv_live_user), R.mipmap.head_default)

        val userId = liveUtil.getTXIMUserid()
        msgAdapter = LiveMsgAdpter(userId, this@PushLiveActivity as Context)
        //设置线性布局
        val layoutManager = LinearLayoutManager(this@PushLiveActivity as Context)
        // stackFromEnd pins the chat to the bottom, so the newest messages stay in view as rows
        // are added.
        layoutManager.stackFromEnd = true
        findViewById<RecyclerView>(R.id.list_chat).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.list_chat).adapter = msgAdapter
        // Only rows of type getInt_ONE() are handled, and rows sent by the anchor's own IM user id
        // are skipped, so the anchor can't act on their own messages.
        msgAdapter.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.getItem(position) as LiveIMBean.Data
            if (bean.itemType == getInt_ONE()) {
                if (bean.message.user_id != liveUtil.getTXIMUserid()) {
                    dealMessageClick(bean)
                }
            }
        }
        // A first row of type getInt_ZREO() is added before any chat message, so the list never
        // starts empty. The click handler reacts only to getInt_ONE() rows, so this row ignores
        // taps.
        val message = LiveIMBean.Message()

        val msgData = LiveIMBean.Data(getInt_ZREO(), message, streamId, "")

        msgAdapter.addData(msgData)
        initData()
        returnLikeSee(0, 0)
        // Any floating window is dismissed once this screen has taken over the push.
        FloatWindowManager.getInstance().dismissWindow(this@PushLiveActivity as Context)
        setConnectIMButton()
        if (liveSettingConfig.isCompany) {
            findViewById<TextView>(R.id.tv_live_pause).visibility = View.VISIBLE
        }
        //初始化直播间信息卡片
        getInfoCard()
        //获取主播排行榜信息
        getRankInfo()
        findViewById<LiveAnchorRedView>(R.id.lurv_red_packet).setRedListener(InitViewRedListener(this))
    }

    /**
     * 获取主播排行榜信息
     */
    private fun getRankInfo() {
        val par = hashMapOf<String, String>()
        par["shopId"] = UserInfoHelper.instance().uid
        par["tbb_user_token"] = UserInfoHelper.instance().sid
        // The user token travels in the POST body together with the shop id, which is the current
        // uid.
        mJavaPresenter.doPostHttp(this@PushLiveActivity as Context, UrlUtil.URL_GET_USER_ROOM_RANK, par as MutableMap<String, String>, getINT_HTTP_THIRTY())
    }

    /**
     * 根据腾讯IM是否启用设置IM连接按钮的显示
     */
    private fun setConnectIMButton() {
        // When Tencent IM live is enabled, the manual IM connect button is hidden. Otherwise it is
        // shown.
        if (KeyValue.isTxImLive()) {
            findViewById<TextView>(R.id.tv_im_connect).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_im_connect).visibility = View.VISIBLE
        }
    }

    /**
     * 获取信息卡片信息
     */
    private fun getInfoCard() {
        val hashMap = hashMapOf<String, String>()
        hashMap[getSTR_ROOM_ID()] = streamId
        mPresenter.doHttp(this@PushLiveActivity as Context, UrlUtil.URL_LV_INFO_CARD_INFO_CARD, hashMap as MutableMap<String, String>, getInt_SEVEN())
    }

    private fun dealMessageClick(bean: LiveIMBean.Data) {
        //判断是否被禁言
        val isBeJinYan = liveUtil.noSpeakList.any {
            it == bean.message.user_id
        }
        if (!isBeJinYan) {
            val par = hashMapOf<String, String>()
            par[getSTR_TO_USER_ID()] = bean.message.user_id
            par[getSTR_ROOM_ID()] = streamId
            // From this screen the cancel flag is always "0".
            par[getSTR_IS_CANCEL()] = "0"
            liveUtil.bannedOrOrderOpt(createOrder, streamId, bean, par)
        }
    }

    /**
     * 获取分享信息
     */
    private fun getShareInfo() {
        val hashMap = hashMapOf<String, String>()
        hashMap[getSTR_ROOM_ID()] = streamId
        mPresenter.doHttp(this@PushLiveActivity as Context, UrlUtil.URL_LV_ROOM_SHARE_LIVE, hashMap as MutableMap<String, String>, getInt_ONE())
    }
}
