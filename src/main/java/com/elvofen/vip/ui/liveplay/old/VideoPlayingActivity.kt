/*
 * Plays back a recorded live-room video, with chat history, likes, follow, share, goods-cart and
 * private-chat overlays laid over the player. initView reads the room id and asks for room info.
 * The reply to that request fills liveData, and only then does setViewInfo start the IM group,
 * player, seekbar, listeners and chat-history request. Every HTTP reply comes back to onMsgResult,
 * tagged with the code passed to doHttp. Playback time is kept by a one-thread scheduled pool that
 * advances timeLong each second. That pool is recreated on start, prepare and seek-complete, and
 * shut down on pause, seek, completion and destroy.
 */
package com.elvofen.vip.ui.liveplay.old

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.annotation.RequiresApi
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.SeekBar

import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.pili.pldroid.player.AVOptions
import com.pili.pldroid.player.PLOnCompletionListener
import com.pili.pldroid.player.PLOnErrorListener
import com.pili.pldroid.player.PLOnInfoListener
import com.pili.pldroid.player.PLOnPreparedListener
import com.pili.pldroid.player.PLOnSeekCompleteListener
import com.pili.pldroid.player.PLOnVideoSizeChangedListener
import com.tbblib.easyglide.EasyGlide
import com.tencent.imsdk.TIMConversationType
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.LiveMsgAdpter
import com.elvofen.vip.constans.KeyValue
import com.elvofen.vip.manage.EventBusManager
import com.elvofen.vip.model.CardInfoBean
import com.elvofen.vip.model.GoodsInfoNewBean
import com.elvofen.vip.model.HistoryMagBean
import com.elvofen.vip.model.LiveGoodsBean
import com.elvofen.vip.model.LiveIMBean
import com.elvofen.vip.model.LiveReturnBean
import com.elvofen.vip.model.LiveShareBean
import com.elvofen.vip.model.UserIntoLiveBean
import com.elvofen.vip.model.event.ChangeFollowEvent
import com.elvofen.vip.model.event.UISingleEvent
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.dialog.DialogBuyListFragment
import com.elvofen.vip.ui.im.TxChatUIActivity
import com.elvofen.vip.ui.live.utils.CardInfoUtils
import com.elvofen.vip.ui.live.utils.LiveHelperUtil
import com.elvofen.vip.ui.liveplay.activity.AnchorInfoActivity
import com.elvofen.vip.ui.main.activity.ShoppingCartThreeActivity
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.intimacy.IntimacyCountView
import com.elvofen.vip.utils.tool.NumberUtils
import com.elvofen.vip.utils.tool.StopOtherSoundHelper
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.tool.mPreferenceDelegates
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.pupuwindow.GoodSizePopupwindow
import com.elvofen.vip.utils.view.viewutil.GoodsHelper
import com.elvofen.vip.utils.view.viewutil.PlayingControlUtils
import com.elvofen.vip.utils.view.viewutil.TXIMUtil
import com.elvofen.vip.view.IReturnHttpListener
import com.elvofen.vip.view.LiveLikeSeeListener

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_video_playing.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The activity is its own listener for the player's prepared, info, completion, size, error and
 * seek callbacks. It also receives every HTTP reply through IReturnHttpListener, and every wired
 * view uses it as the click listener.
 */
@NBSInstrumented
class VideoPlayingActivity : BaseActivity(),
        PLOnInfoListener, PLOnCompletionListener, PLOnVideoSizeChangedListener, PLOnErrorListener,
        PLOnPreparedListener, IReturnHttpListener, PLOnSeekCompleteListener, LiveLikeSeeListener {

    /**
     * Created in getMsgList once liveData exists. The chat-history reply writes into it, and that
     * request is only sent after the adapter is built.
     */
    lateinit var msgAdapter: LiveMsgAdpter
    /**
     * Created at the top of initView before any request goes out. onDestroy checks isInitialized
     * because the activity may end before then.
     */
    lateinit var mPresenter: APINewPresenter
    /**
     * Built in initView with the room id. It pushes live viewer and like counts back through the
     * listener set in setListener.
     */
    lateinit var liveUtil: LiveHelperUtil
    /**
     * Filled by the share-info reply. The share button does nothing while it is still null.
     */
    var shareBean: LiveShareBean.MainData? = null

    var goodsHelper = GoodsHelper()
    var playingControlUtils = PlayingControlUtils()
    var stringUtils = StringUtils()

    /**
     * Copied from the room owner when room info arrives, and sent as the target of follow and
     * unfollow requests.
     */
    var userAnchorID = ""  //直播主播id
    /**
     * Read from the intent extra stored under STR_STREAM_ID, and used as the room id of every
     * request.
     */
    var streamId = ""  //直播streamId
    var startImageUrl = ""
    /**
     * Copied from liveData.group_id when room info arrives, and sent with each batched like
     * request.
     */
    var groupID = ""
    var liveUserName = ""
    /**
     * Holds the like taps not yet sent. The tap that finds it at 0 schedules the batch send, and
     * later taps only add to it. It goes back to 0 right after clikLike builds its request.
     */
    var dowmLikeItem: Int = 0


    //属性变换动画
    var viewAnimIntofollow: Animation? = null
    var viewAnimOutfollow: Animation? = null

    var viewAnimIntoAddCar: Animation? = null
    var viewAnimOutAddCar: Animation? = null

    var viewAnimIntoRoom: Animation? = null
    var viewAnimOutoRoom: Animation? = null


    /**
     * Playback position in whole seconds. The ticker increments it once a second, and a seekbar
     * release sets it. liveVideoStart and error -4 reset it to 0.
     */
    var timeLong: Long = 0 // 走时
    /**
     * The single-thread ticker pool. It is replaced in setStarTime and shut down on pause, seek,
     * completion and destroy.
     */
    var pool: ScheduledExecutorService? = null
    /**
     * Duration in milliseconds, read from the player in onPrepared. It stays 0 before that, and
     * the ticker checks for 0 before dividing by it.
     */
    var videoTotalTime: Long = 0
    /**
     * Set in onPrepared. onResume and onPause use the ticker-aware start and pause only once this
     * is true.
     */
    var isPrepared: Boolean = false
    /**
     * Set when setHscollView lays out the two swipe pages.
     */
    var isWidgetVisible: Boolean = false // 播放控制窗口是否可见
    var imUtil = TXIMUtil.instance

    var livePraiseCount: Int = 0
    var liveUserHead: String = ""
    /**
     * Cleared by liveVideoStart after playback completes.
     */
    var isStartVideo = true
    /**
     * True while a finger is on the seekbar, so the ticker does not overwrite the progress being
     * dragged.
     */
    var isSeekTouching: Boolean = false // 是否正在拖动seekbar
    lateinit var liveData: UserIntoLiveBean.Data
    /**
     * Read and written through preference delegates under the given keys, defaulting to an empty
     * string.
     */
    var TXIMUserid: String by mPreferenceDelegates.preference(this, STR_TXUSERID, "")
    var TXIMUsersig: String by mPreferenceDelegates.preference(this, STR_TXUSERSIG, "")
    var headImage: String by mPreferenceDelegates.preference(this, STR_HEADIMG, "")
    var username: String by mPreferenceDelegates.preference(this, STR_NAME, "")
    var AddGoodsCarArray = ArrayList<String>()
    var FollowUserArray = ArrayList<String>()
    var IntoRoomArray = ArrayList<String>()
    var stopSounds: StopOtherSoundHelper? = null
    var waitTimeFast: Long = 1000
    var waitTime: Long = 2000
    /**
     * Batches likes. onClick passes the first tap's message straight to handleMessage, which posts
     * the send to run waitTime ms later on this handler's thread.
     */
    var hander: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == Int_THREE) {
                // 等待一段时间后合并上报点赞数
                postDelayed({
                    clikLike()
                    dowmLikeItem = 0
                }, waitTime)
            }
        }
    }
    /**
     * Intimacy score view, hidden as soon as initView runs.
     */
    var tvCareScore:IntimacyCountView? = null
    var ll_chat_master:LinearLayout? = null

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_video_playing
    }


    /**
     * Lets another screen close this one by posting an event whose class name equals this class's
     * simple name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUISingleEvent(symbolEvents: UISingleEvent) {
        if (symbolEvents.className == VideoPlayingActivity::class.java.simpleName) {
            finish()
        }
    }

    /**
     * Keeps the follow state in step with changes made elsewhere. The button is updated even when
     * liveData is not loaded yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUISingleEvent(changeFollowSymbol: ChangeFollowEvent) {
        if (::liveData.isInitialized) liveData.is_follow = changeFollowSymbol.follow
        changeFollow(changeFollowSymbol.follow)
    }

    /**
     * Registers for bus events at creation; the matching unregister is in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
        EventBusManager.register(this)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * Sends the room-info request first. Everything that needs liveData waits for its reply, which
     * calls setViewInfo.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun initView() {
        tvCareScore = findViewById(R.id.tv_care_score)
        tvCareScore?.setVisibility(View.GONE)
        mPresenter = APINewPresenter(this, this)
        val intent = intent
        streamId = intent.extras.getString(STR_STREAM_ID)
        LogHelper.e("streamId:$streamId  startImageUrl$startImageUrl")
        if (TextUtils.isEmpty(streamId)) {
            finish()
        }
        getVideoInfo()

        liveUtil = LiveHelperUtil(this, supportFragmentManager, streamId)
        liveUtil.setHttp(mPresenter)

        // Stores the room id in the shared KeyValue holder.
        KeyValue.LiveBuyROOMID = streamId
        // Lays out the swipe pages before the status-bar spacer is sized and share info is
        // requested.
        setHscollView()
        adapterAppbar()
        sendShare()

        ll_chat_master = findViewById(R.id.ll_chat_master)
        iv_close_live.setOnClickListener(this)
        iv_live_dian.setOnClickListener(this)
        iv_live_share.setOnClickListener(this)
        ll_anchor_info.setOnClickListener(this)
        tv_live_goods_car.setOnClickListener(this)
        iv_anim.setOnClickListener(this)
        iv_live_close.setOnClickListener(this)
        relayout_car.setOnClickListener(this)
        view_bg.setOnClickListener(this)
        tv_follow.setOnClickListener(this)
        ll_chat_master?.setOnClickListener(this)
    }

    /**
     * The reply is tagged INT_HTTP_ELEVEN, and that branch is the only place liveData is assigned.
     */
    private fun getVideoInfo() {
        val reqParam = HashMap<String, String>()
        reqParam[STR_STREAMID] = streamId
        mPresenter.doHttp(this, UrlUtil.URL_LV_ROOM_GETLIVEROOMURL, reqParam, INT_HTTP_ELEVEN)
    }

    /**
     * Called only from the room-info reply, so liveData is set. Counts over 10000 are shown in
     * units of ten thousand with a "w" suffix; for example, 25000 viewers passes 2.5 to
     * getDoubleOne.
     */
    private fun setViewInfo() {
        if (liveData.member_num > 10000) {
            tv_live_watch_no.text = NumberUtils.getDoubleOne(liveData.member_num.toDouble() / 10000) + "w人观看"
        } else {
            tv_live_watch_no.text = liveData.member_num.toString() + "人观看"
        }


        // The like count is written here only when positive, but setInitView below writes it again
        // without that check.
        if (liveData.praise_count > Int_ZREO) {
            if (liveData.praise_count > 10000) {
                tv_live_like_no.text = NumberUtils.getDoubleOne(liveData.praise_count.toDouble() / 10000) + "w点赞"
            } else {
                tv_live_like_no.text = liveData.praise_count.toString() + "点赞"
            }
        }
        stopSounds = StopOtherSoundHelper(this)
        /**
         * 初始化腾讯通讯
         */
        stringUtils.setingScreenBright(this)
        playingControlUtils.initView(this, rl_playing_control)
        // Joins the room's IM group; group_id is asserted non-null.
        imUtil.initTxImWithGroup(this, liveData.group_id!!, strUtils)
        liveUtil.setImReturn(imUtil, null)
        // setInitView fills owner views, then initVideo sets the video path, so playback can only
        // be prepared from this point on.
        setInitView()
        initVideo()
        setVideoSeekbar()
        setListener()
        // Builds the message adapter before asking for history, so the history reply has an
        // adapter to fill.
        getMsgList()

        // A missing card is skipped inside setCardInfo.
        setCardInfo(liveData.info_card)

        // Shows the private-chat entry only when the room has a chat owner id.
        if (strUtils.isEmpty(liveData.chat_owner_id)){
            ll_chat_master?.visibility = View.GONE
        }else{
            ll_chat_master?.visibility = View.VISIBLE
        }
    }

    /**
     * Creates the adapter keyed to the owner id and requests history page 0; the reply is handled
     * under INT_HTTP_SEVEN.
     */
    fun getMsgList() {
        msgAdapter = LiveMsgAdpter(liveData.owner!!.owner_id, this)
        message_list.layoutManager = LinearLayoutManager(this)
        message_list.adapter = msgAdapter
        val reqParam = HashMap<String, String>()
        reqParam[STR_ROOM_ID] = streamId
        reqParam[PAGE] = Int_ZREO.toString()
        mPresenter.doHttp(this, UrlUtil.URL_LV_ROOM_GET_CHAT_MESSAGE, reqParam, INT_HTTP_SEVEN)
    }

    /**
     * Builds the info card and places it at its stored site. Tapping the card toggles the playback
     * controls through clickScreen.
     */
    private fun setCardInfo(cardInfo: CardInfoBean.CardInfo?) {
        if (cardInfo == null) {
            return
        }
        CardInfoUtils.initCardInfo(this, view_card_control, cardInfo)
        CardInfoUtils.setSite(view_card_drager, cardInfo.site)
        ll_card_info.setOnClickListener(this)
    }

    /**
     * Connects the play/pause buttons to the ticker-aware start and pause, and applies live count
     * pushes from liveUtil.
     */
    private fun setListener() {
        playingControlUtils.setOnActionClickListener(object : PlayingControlUtils.OnActionClickListener {
            override fun startPlay() {
                toStartVideo()
            }

            override fun pausePlay() {
                toPauseVideo()
            }
        })
        liveUtil.setLikeSeeListener(object : LiveLikeSeeListener {
            override fun returnLikeSee(member_num: Int, praise_count: Int) {
                if (member_num > 10000) {
                    tv_live_watch_no.text = NumberUtils.getDoubleOne(member_num.toDouble() / 10000) + "w人观看"
                } else {
                    tv_live_watch_no.text = member_num.toString() + "人观看"
                }
                if (praise_count > Int_ZREO) {
                    if (praise_count > 10000) {
                        tv_live_like_no.text = NumberUtils.getDoubleOne(praise_count.toDouble() / 10000) + "w点赞"
                    } else {
                        tv_live_like_no.text = praise_count.toString() + "点赞"
                    }

                }
                // A jump of more than 3 likes since the last known count plays a floating like:
                // 120 to 125 animates, 120 to 122 does not. The stored count is then updated, so
                // the next push compares against this one.
                if (praise_count - liveData.praise_count > 3) {
                    view_diverg.addLike()
                }
                liveData.praise_count = praise_count
            }
        })
    }

    /**
     * Passes the current timeLong so the ticker continues from where it stopped instead of from 0.
     */
    private fun toStartVideo() {
        plvideo.start()
        playingControlUtils.toStartStatus()
        setStarTime(timeLong)
    }

    /**
     * Stops the ticker without clearing timeLong, so a later toStartVideo resumes the count.
     */
    private fun toPauseVideo() {
        plvideo.pause()
        pool?.shutdownNow()
        playingControlUtils.toPauseStatus()
    }

    /**
     * Registers every player callback and the buffering indicator before the path is set, so they
     * are in place before loading starts.
     */
    private fun initVideo() {
        val aVOptions = AVOptions()
        aVOptions.setInteger(AVOptions.KEY_LOG_LEVEL, 5)
        plvideo.setAVOptions(aVOptions)
        plvideo.setOnPreparedListener(this)
        plvideo.setOnInfoListener(this)
        plvideo.setOnCompletionListener(this)
        plvideo.setOnVideoSizeChangedListener(this)
        plvideo.setOnErrorListener(this)
        plvideo.setOnSeekCompleteListener(this)
        setanimo()
        plvideo.setDisplayAspectRatio(2)
        plvideo.setVideoPath(liveData.url)
    }

    @SuppressLint("SetTextI18n")
    private fun setVideoSeekbar() {
        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            // Progress is a 0-100 share of videoTotalTime in ms. For example, 300000 ms at 40
            // seeks to 120000 ms, sets timeLong to 120 and the label to 00:02:00. The ticker stops
            // here, and onSeekComplete restarts it from timeLong.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val time = videoTotalTime * seekBar.progress / 100.0
                timeLong = time.toLong() / 1000
                tv_start_video_time.text = setTime(timeLong)
                plvideo.seekTo(time.toLong())
                pool?.shutdownNow()
            }
        })
    }

    /**
     * Reads owner fields with non-null assertions, so it must run after liveData is set.
     */
    fun setInitView() {

        // The follow, room and cart pairs are all loaded from the same slide-in and slide-out
        // resources.
        viewAnimIntofollow = AnimationUtils.loadAnimation(this, R.anim.live_into_left)
        viewAnimOutfollow = AnimationUtils.loadAnimation(this, R.anim.live_out_left)

        viewAnimIntoRoom = AnimationUtils.loadAnimation(this, R.anim.live_into_left)
        viewAnimOutoRoom = AnimationUtils.loadAnimation(this, R.anim.live_out_left)

        viewAnimIntoAddCar = AnimationUtils.loadAnimation(this, R.anim.live_into_left)
        viewAnimOutAddCar = AnimationUtils.loadAnimation(this, R.anim.live_out_left)

        //赋值显示
        liveUserHead = liveData.owner!!.headimg
        EasyGlide.loadCircleImage(this, liveUserHead, iv_live_user, R.mipmap.head_default)

        liveUserName = liveData.owner!!.user_name
        tv_live_user_name.text = liveUserName
        changeFollow(liveData.is_follow)

        // Keeps a separate copy of the like count taken when the room loads.
        livePraiseCount = liveData.praise_count

        if (liveData.praise_count > 10000) {
            tv_live_like_no.text = NumberUtils.getDoubleOne(liveData.praise_count.toDouble() / 10000) + "w点赞"
        } else {
            tv_live_like_no.text = liveData.praise_count.toString() + "点赞"
        }
        tv_live_id.text = "AcmeLiveID:" + streamId
        // The cart count shows the server's string until the goods list reply replaces it with the
        // list size.
        tv_live_goods_car.text = liveData.count_product

    }

    /**
     * The button is visible in both states; only its text and background change.
     */
    private fun changeFollow(isFollow: Boolean) {
        if (!isFollow) {
            tv_follow.visibility = View.VISIBLE
            tv_follow.text = "+ 关注"
            tv_follow.setBackgroundResource(R.drawable.bg_play_follow)
        } else {
            tv_follow.visibility = View.VISIBLE
            tv_follow.text = "已关注"
            tv_follow.setBackgroundResource(R.drawable.bg_play_has_follow)
        }
    }

    fun setanimo() {
        plvideo.setBufferingIndicator(relayout_loading)
    }

    /**
     * 适配沉浸式
     */
    private fun adapterAppbar() {
        // Sizes a spacer to the system status bar height. It falls back to 60 px when the platform
        // dimen is not found.
        if (findViewById<View?>(R.id.view_appbar) != null) {

            var statusBarHeight = 60
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                statusBarHeight = resources.getDimensionPixelSize(resourceId)
            }
            val layoutParams = view_appbar.layoutParams
            layoutParams.height = statusBarHeight
            view_appbar.layoutParams = layoutParams
        }
    }

    override fun onClick(v: View?) {
        // The clicked view is asserted non-null.
        when (v!!.id) {
            R.id.iv_close_live -> finish()
            R.id.iv_live_close -> finish()
            //周边
            R.id.iv_live_dian -> liveUtil.showMorePopuWindow(v, "举报")
            //去主播页
            R.id.ll_anchor_info -> if (::liveData.isInitialized) AnchorInfoActivity.start(this, liveData.owner.owner_id, liveData.owner)
            R.id.tv_live_goods_car -> getGoods()
            R.id.relayout_car -> {
                val intent = Intent(this, ShoppingCartThreeActivity::class.java)
                intent.putExtra(STR_ISLIVEPAYRECORD, true)
                startActivity(intent)
            }
            // The view_bg overlay only hides here; onBackPressed hides it the same way.
            R.id.view_bg -> view_bg_hint()
            //直播底部
            R.id.iv_live_share -> shareBean?.let {
                liveUtil.showShareDialog(v, it, true)
            }

            // Sends follow or unfollow from the current flag. The flag flips only when the reply
            // succeeds, under Int_TWO.
            R.id.tv_follow -> if (::liveData.isInitialized) setFollowLiveUser(liveData.is_follow)
            R.id.ll_card_info -> playingControlUtils.clickScreen()
            // Every tap animates at once. Only the tap that finds the counter at 0 schedules the
            // delayed batch send.
            R.id.iv_anim -> {
                view_diverg.addLike()
                if (dowmLikeItem == 0) {
                    val m = Message()
                    m.what = Int_THREE
                    hander.handleMessage(m)
                }
                dowmLikeItem++

            }

            // Opens a one-to-one chat with the room's chat owner, using an empty id when none is
            // set.
            R.id.ll_chat_master-> if (::liveData.isInitialized) {
                var info = ChatInfo()
                info.id = liveData.chat_owner_id ?: ""
                info.chatName = liveData.owner.user_name
                info.type = TIMConversationType.C2C
                TxChatUIActivity.startTxChatUIActivity(this, 0, info, "{}", true)
            }

        }
    }

    private fun view_bg_hint() {
        view_bg.visibility = View.INVISIBLE
    }


    //        直播点赞
    fun clikLike() {
        // Sends the batched tap count with the room and group ids. Its reply code, Int_THREE, is
        // ignored in onMsgResult.
        val reqParam = HashMap<String, String>()
        reqParam[STR_ROOM_ID] = streamId
        reqParam[STR_ROOM_GROUP_ID] = groupID
        reqParam[STR_PRAISE_COUNT] = dowmLikeItem.toString()
        mPresenter.doHttp(this, UrlUtil.URL_LV_ROOM_PRAISE, reqParam, Int_THREE)
    }
    //获取直播分享信息

    private fun sendShare() {
        // The reply is parsed into shareBean under Int_FOUR.
        val reqParam = HashMap<String, String>()
        reqParam[STR_ROOM_ID] = streamId
        mPresenter.doHttp(this, UrlUtil.URL_LV_ROOM_SHARE_LIVE, reqParam, Int_FOUR)
    }

    //    直播关注主播
    fun setFollowLiveUser(isFollow: Boolean) {
        // Following sends the target and room ids; unfollowing sends only the target id. Both
        // replies come back under Int_TWO.
        if (!isFollow) {
            val reqParam = HashMap<String, String>()
            reqParam[STR_F_USER_ID] = userAnchorID
            reqParam[STR_LIVE_ROOM_ID] = streamId
            mPresenter.doHttp(this, UrlUtil.URL_LV_RELATIONSHIP_FOLLOW, reqParam, Int_TWO)
        } else {
            val reqParam = HashMap<String, String>()
            reqParam[STR_UF_USER_ID] = userAnchorID
            mPresenter.doHttp(this, UrlUtil.URL_LV_RELATIONSHIP_UNFOLLOW, reqParam, Int_TWO)
        }

    }

    /**
     * 购物车列表
     */
    private fun getGoods() {
        // The reply, under Int_FIVE, updates the cart count and opens the buy-list dialog.
        val reqParam = HashMap<String, String>()
        reqParam[STR_ROOM_ID] = streamId
        mPresenter.doHttp(this, UrlUtil.URL_LV_GOODS_PRODUCT_LIVE, reqParam, Int_FIVE)
    }

    /**
     * 点击直播间内商品保存到商品棒子

     */

    private fun sendAddGoods() {
        val reqParam = HashMap<String, String>()
        reqParam[STR_ROOM_ID] = streamId
        mPresenter.doHttp(this, UrlUtil.URL_LV_GOODS_PRODUCT_CLICK_SAVE, reqParam, Int_SIX)
    }

    /**
     * Once prepared, resuming restarts the ticker from timeLong. Before that, only the player is
     * started.
     */
    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        if (isPrepared) {
            toStartVideo()
        } else {
            plvideo.start()
        }
        NBSAppInstrumentation.activityResumeEndIns()
    }

    /**
     * Before preparation there is no ticker to stop, so pausing does nothing.
     */
    override fun onPause() {
        super.onPause()
        if (isPrepared) {
            toPauseVideo()
        }
    }

    /**
     * Clears pending messages and posted like sends so clikLike cannot run after teardown. It then
     * releases the presenter, player, ticker and helpers, leaves IM and unregisters from the bus.
     */
    override fun onDestroy() {

        goodsHelper.onDestory() //商品辅助工具类
        hander.removeCallbacksAndMessages(null)
        if (::mPresenter.isInitialized) {
            mPresenter.onDestory()
        }
        playingControlUtils.onDestory()
        if (plvideo != null) {
            plvideo.stopPlayback()
        }
        if (pool != null) {
            pool?.shutdownNow()
            pool = null
        }
        if (::liveUtil.isInitialized) {
            liveUtil.onDestory()
        }
        imUtil.outIM()
        EventBusManager.unregister(this)
        super.onDestroy()
    }

    /**
     * When the overlay is visible, Back hides it instead of leaving.
     */
    override fun onBackPressed() {
        if (view_bg.visibility == View.VISIBLE) {
            view_bg_hint()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Formats seconds as zero-padded HH:MM:SS, with hours taken modulo 24. For example, 3725 gives
     * h 1, m 2, s 5, so "01:02:05". 90061 also gives hours 1 (the full day is dropped), so
     * "01:01:01".
     */
    fun setTime(time: Long): String {

        val s = time % 60
        val m = time % 3600 / 60
        val h = time % (24 * 60 * 60) / (60 * 60)
        var stringBuilder = StringBuilder()

        if (h >= 10) {
            stringBuilder.append("$h:")
        } else {
            stringBuilder = stringBuilder.append("0$h:")
        }

        if (m >= 10) {
            stringBuilder.append("$m:")
        } else {
            stringBuilder = stringBuilder.append("0$m:")
        }

        if (s >= 10) {
            stringBuilder.append(s)
        } else {
            stringBuilder = stringBuilder.append("0$s")
        }

        return stringBuilder.toString()
    }

    /**
     * 设置底部播放控制可用
     */
    fun setHscollView() {

        // Makes both pages the screen width, so the horizontal scroll holds exactly two
        // full-screen pages.
        isWidgetVisible = true
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        val lp = LinearLayout.LayoutParams(dm.widthPixels, ViewGroup.LayoutParams.MATCH_PARENT)
        view_hscroll.layoutParams = lp
        relayout_info_two.layoutParams = lp
        hscrollview.setOnTouchListener(object : View.OnTouchListener {
            private var moveX = 0f
            private var isScroll: Boolean = false

            // 松手时根据位置吸附到左侧或右侧页面
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Stops the ancestor three levels up from taking over the gesture while the finger
                // is down or moving.
                if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                    v.parent.parent.parent.requestDisallowInterceptTouchEvent(true)
                }
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> isScroll = false
                    MotionEvent.ACTION_OUTSIDE -> isScroll = false
                    // Snaps by release position. With a width of 1080, releasing at x 600 scrolls
                    // to 1080 (the right page), and releasing at 400 scrolls to 0.
                    MotionEvent.ACTION_UP -> {
                        moveX = event.x
                        isScroll = moveX >= dm.widthPixels / 2
                        if (isScroll) {
                            hscrollview.smoothScrollTo(dm.widthPixels, 0)
                        } else {
                            hscrollview.smoothScrollTo(0, 0)
                        }
                    }
                    MotionEvent.ACTION_CANCEL -> isScroll = false
                }

                // Consuming every event keeps it from the scroll view's own handling, so the page
                // changes only through the snaps above.
                return true
            }
        })
        // Posted so it runs after layout, which makes the screen open on the right-hand page.
        hscrollview.post { hscrollview.fullScroll(View.FOCUS_RIGHT) }

        // Drags on the bottom controls and seekbar ask the scroll view not to intercept, so they
        // do not flip pages. Returning false still lets those views handle the touch.
        view_bottom_control.setOnTouchListener { _, arg1 ->
            if (arg1.getAction() == MotionEvent.ACTION_DOWN
                    || arg1.getAction() == MotionEvent.ACTION_MOVE) {
                hscrollview.requestDisallowInterceptTouchEvent(true)
            }
            false
        }

        seekbar.setOnTouchListener { _, arg1 ->
            if (arg1.action == MotionEvent.ACTION_DOWN
                    || arg1.action == MotionEvent.ACTION_MOVE) {
                hscrollview.requestDisallowInterceptTouchEvent(true)
            }
            // Tracks finger contact for the ticker, which leaves progress alone while
            // isSeekTouching is true.
            when (arg1.action) {
                MotionEvent.ACTION_DOWN -> {
                    isSeekTouching = true
                }
                MotionEvent.ACTION_UP -> isSeekTouching = false
                MotionEvent.ACTION_MOVE -> {
                    isSeekTouching = true
                }
            }
            false
        }
    }

    /**
     * Failed requests are ignored for every code.
     */
    override fun onFail(item: Int, result: String) {

    }

    /**
     * Picks the branch from the request code given to doHttp and parses the JSON reply with the
     * type for that request.
     */
    override fun onMsgResult(item: Int, result: String) {

        if (item == Int_ONE) {
            val gCollectBean = gson.fromJson(result, GoodsInfoNewBean.MainData::class.java)
            if (gCollectBean.code == Code_New_OK) {
                GoodSizePopupwindow.type = Int_TWO
                // When a goods-detail reply succeeds, the size popup is opened only if one is not
                // already on screen.
                if (goodsHelper == null || gCollectBean == null) return
                if (goodsHelper.window != null) {
                    if (!goodsHelper.window!!.isShowing) {
                        goodsHelper.shareDilog(this, ll_goods_car, gCollectBean)
                    }
                } else {
                    goodsHelper.shareDilog(this, ll_goods_car, gCollectBean)
                }
            }
            //直播关注
        } else if (item == Int_TWO) {
            val returnForCollect = gson.fromJson(result, LiveReturnBean::class.java)
            // A successful reply flips the local flag and redraws the button; any other code shows
            // a failure toast.
            if (returnForCollect.code == LIVE_OK_CODE) {
                liveData.is_follow = !liveData.is_follow
                changeFollow(liveData.is_follow)
            } else {
                ToastCommonUtils.showCommonToast(this, "请求失败")
            }
        } else if (item == Int_THREE) {
        } else if (item == Int_FOUR) {
            //获取直播分享信息
            shareBean = gson.fromJson(result, LiveShareBean.MainData::class.java)
        } else if (item == Int_FIVE) {
            //获取购物受列表数据
            val gCollectBean = gson.fromJson(result, LiveGoodsBean.MainData::class.java)
            // The cart label becomes the number of goods in the reply.
            tv_live_goods_car.text = gCollectBean.data.goods.size.toString()
            // The dialog is shown only if the activity is not destroyed, and it gets this
            // presenter for its own requests.
            if (!isDestroyed) {
                val buyListFragment = DialogBuyListFragment.showDialog(this, streamId, result)
                buyListFragment.setActivityPresenter(mPresenter)
            }
        } else if (item == Int_SIX) {
            //点击直播间内商品保存到商品棒子
        } else if (item == INT_HTTP_SEVEN) {
            //获取直播间聊天室历史记录
            val historyArry = gson.fromJson(result, HistoryMagBean.MainData::class.java)
            // Only a successful, non-empty history replaces the adapter contents; otherwise the
            // list is left as it is.
            if (historyArry.code == LIVE_OK_CODE && historyArry.data.size > Int_ZREO) {

                runOnUiThread {
                    val datas = ArrayList<LiveIMBean.Data>()
                    for (data in historyArry.data) {
                        var newData: LiveIMBean.Data?
                        if (stringUtils.isEmpty(data.is_anchor)) {
                            newData = LiveIMBean.createNewData(data.user_id, data.nickname, data.headimg, false, data.time, streamId, data.message, data.level ?: "", data.moile_phone
                                    ?: "")
                        } else {
                            newData = LiveIMBean.createNewData(data.user_id, data.nickname, data.headimg, Int_ONE.toString() == data.is_anchor, data.time, streamId, data.message, data.level ?: "", data.moile_phone
                                    ?: "")
                        }
                        datas.add(newData)
                    }

                    msgAdapter.setNewData(datas)
                    // Scrolls to the last, newest message after the data is replaced.
                    message_list.smoothScrollToPosition(msgAdapter.data.size - Int_ONE)
                }
            }

            //获取liveuserInfo
        } else if (item == INT_HTTP_ELEVEN) {
            // Assigns liveData, with owner and group id asserted non-null, and then builds the
            // rest of the screen through setViewInfo.
            val infoBean = gson.fromJson(result, UserIntoLiveBean.MainData::class.java)
            liveData = infoBean.data
            userAnchorID = liveData.owner!!.owner_id
            groupID = liveData.group_id!!
            setViewInfo()
        } else if (item == buyCarCode) {

        } else if (item == GOODSINFO) {
            val gCollectBean = gson.fromJson(result, GoodsInfoNewBean.MainData::class.java)
            if (gCollectBean.code == Code_New_OK) {
                GoodSizePopupwindow.type = Int_TWO
            }
        }
    }

    /**
     * Resets after completion: stops the ticker, zeroes time and progress, and shows the paused
     * state, so the next start counts from 0.
     */
    private fun liveVideoStart() {
        timeLong = 0
        if (pool != null) {
            pool?.shutdownNow()
        }
        seekbar.progress = 0
        playingControlUtils.toPauseStatus()
        tv_start_video_time.text = "00:00:00"
        isStartVideo = false
    }

    /**
     * Replaces any earlier ticker with a new single-thread pool. The first tick runs at once and
     * then every 1000 ms, and the label, progress and increment all run on the main thread.
     */
    private fun setStarTime(videoTime: Long) {
        if (pool != null) {
            pool?.shutdownNow()
            pool = null
        }
        pool = Executors.newScheduledThreadPool(1)
        timeLong = videoTime
        // 每秒刷新一次播放时间和进度
        pool!!.scheduleAtFixedRate(Runnable {
            runOnUiThread {
                tv_start_video_time.text = setTime(timeLong)
                if (!isSeekTouching && videoTotalTime > 0) {
                    // Example: at 60 s of a 300000 ms video, 60*1000*100/300000 gives progress 20.
                    seekbar.progress = (timeLong * 1000 * 100 / videoTotalTime).toInt()
                }
                timeLong++
            }
        }, 0, 1000, TimeUnit.MILLISECONDS)
    }

    /******************
     * 视频播放监听
     ******************/

    override fun onPrepared(meta: Int) {
        // Reads the duration in ms, shows the end label in seconds and starts the ticker from 0.
        isPrepared = true
        videoTotalTime = plvideo.duration.toLong()
        tv_start_video_end_time.text = setTime(videoTotalTime / 1000)
        setStarTime(Int_ZREO.toLong())
    }

    override fun onInfo(what: Int, extra: Int) {

    }

    /**
     * Playback finished; the controls and time display go back to their start state.
     */
    override fun onCompletion() {
        playingControlUtils.toPauseStatus()
        liveVideoStart()
    }

    override fun returnLikeSee(member_num: Int, praise_count: Int) {

    }

    override fun onVideoSizeChanged(width: Int, height: Int) {

    }

    /**
     * After any seek, playback and the ticker resume from the timeLong that the seek set.
     */
    override fun onSeekComplete() {

        toStartVideo()
    }

    override fun onError(errorCode: Int): Boolean {
        // Code -3 returns false; -2 hides the waiting view and returns true; -4 seeks to 0 and
        // returns false. All other codes return true.
        when (errorCode) {
            -3 -> return false
            -2 -> {
                layout_wait.visibility = View.GONE
            }
            // 定位失败，回到开头
            -4 -> {
                tv_start_video_time.text = setTime(timeLong)
                timeLong = Int_ZREO.toLong()
                plvideo.seekTo(timeLong)
                return false
            }

        }
        return true
    }

    companion object {
        var STR_STREAM_ID = "stream_id"
            private set

        /**
         * Puts the stream id in a bundle under STR_STREAM_ID, the key initView reads back.
         */
        fun start(context: Context, streamId: String) {
            val intent = Intent(context, VideoPlayingActivity::class.java)
            val bundle = Bundle()
            bundle.putString(STR_STREAM_ID, streamId)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

}
