/*
 * Plays a recorded live-room video in a fragment and lays the room's social and shopping UI over
 * it. The arguments supply the stream id, the room data and a start offset. initView wires the
 * views, listeners and presenter, and setViewInfo then starts the player, loads chat history and
 * fills the counters. Presenter results come back through onMsgResult, keyed by the request code
 * passed to doHttp. Player callbacks drive a one-second ticker thread (pool) that advances
 * timeLong and the seek bar, and two delayed jobs prompt the viewer to follow the anchor. timeLong
 * counts seconds, while videoTotalTime and seek positions count milliseconds.
 */
package com.elvofen.vip.ui.liveplay.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.annotation.RequiresApi
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import com.pili.pldroid.player.AVOptions
import com.pili.pldroid.player.PLOnCompletionListener
import com.pili.pldroid.player.PLOnErrorListener
import com.pili.pldroid.player.PLOnInfoListener
import com.pili.pldroid.player.PLOnPreparedListener
import com.pili.pldroid.player.PLOnSeekCompleteListener
import com.pili.pldroid.player.PLOnVideoSizeChangedListener
import com.pili.pldroid.player.widget.PLVideoView
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tbblib.easyglide.EasyGlide
import com.tbblib.easyglide.util.Utils
import com.tencent.imsdk.TIMConversationType
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.adapter.LiveMsgAdpter
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.constans.KeyValue
import com.elvofen.vip.manage.EventBusManager
import com.elvofen.vip.model.CardInfoBean
import com.elvofen.vip.model.DialogCareLive
import com.elvofen.vip.model.GoodsInfoNewBean
import com.elvofen.vip.model.HistoryMagBean
import com.elvofen.vip.model.LiveGoodsBean
import com.elvofen.vip.model.LiveIMBean
import com.elvofen.vip.model.LiveReturnBean
import com.elvofen.vip.model.LiveShareBean
import com.elvofen.vip.model.UserIntoLiveBean
import com.elvofen.vip.model.event.ChangeFollowEvent
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.dialog.DialogBuyListFragment
import com.elvofen.vip.ui.dialog.DialogCareLiveFragment
import com.elvofen.vip.ui.im.TxChatUIActivity
import com.elvofen.vip.ui.live.utils.CardInfoUtils
import com.elvofen.vip.ui.live.utils.LiveHelperUtil
import com.elvofen.vip.ui.live.utils.MsgEnterView
import com.elvofen.vip.ui.liveplay.activity.AnchorInfoActivity
import com.elvofen.vip.ui.liveplay.activity.PlayerNewActivity
import com.elvofen.vip.ui.main.activity.ShoppingCartThreeActivity
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.intimacy.IntimacyCountView
import com.elvofen.vip.utils.likeanim.HeartHonorLayout
import com.elvofen.vip.utils.tool.NumberUtils
import com.elvofen.vip.utils.tool.StopOtherSoundHelper
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.tool.TimeUtil
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.tool.mPreferenceDelegates
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.pupuwindow.GoodSizePopupwindow
import com.elvofen.vip.utils.view.viewutil.GoodsHelper
import com.elvofen.vip.utils.view.viewutil.PlayingControlUtils
import com.elvofen.vip.utils.view.viewutil.TXIMUtil
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.elvofen.vip.utils.view.viewutil.dragerView.DragerViewLayout
import com.elvofen.vip.view.IReturnHttpListener
import com.elvofen.vip.view.LiveLikeSeeListener

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registers itself as every player listener on plvideo, as the presenter's result listener and as
 * the click target of its views, so most behaviour enters through the overrides below.
 */
class PlayerVideoFragment : BaseLazyFragment(),
    PLOnInfoListener,
    PLOnCompletionListener,
    PLOnVideoSizeChangedListener,
    PLOnErrorListener,
    PLOnPreparedListener,
    IReturnHttpListener,
    PLOnSeekCompleteListener,
    LiveLikeSeeListener {

    var isWidgetVisible: Boolean = false

    /**
     * Playback position shown on screen, in whole seconds; the ticker increments it, a seek bar
     * drag sets it, and completion or the -4 error path resets it to 0.
     */
    var timeLong = 0L
    /**
     * Video duration in milliseconds, read in onPrepared; while it is 0, getSeek returns 0 and the
     * ticker skips the seek bar update instead of dividing by it.
     */
    var videoTotalTime = 0L
    /**
     * Room data from the STR_LIVE_DATA argument; it is assigned in initView only after the stream
     * id check, so reading it before then throws.
     */
    lateinit var liveData: UserIntoLiveBean.Data
    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_video_playing
    }


    override fun onInvisible() {

    }


    override fun onVideoSizeChanged(p0: Int, p1: Int) {
        //视频尺寸变化
    }

    lateinit var mPresenter: APINewPresenter
    /**
     * Share payload from the Int_FOUR result; it stays null until that response arrives.
     */
    var shareBean: LiveShareBean.MainData? = null
    lateinit var liveUtil: LiveHelperUtil
    lateinit var msgAdapter: LiveMsgAdpter
    /**
     * Total like taps since the fragment was created; each like report sends this running total as
     * the praise count.
     */
    var dowmLikeItem: Int = 0
    var mMsgEnterView: MsgEnterView? = null
    var ll_chat_master: View? = null
    var tvCareScore: IntimacyCountView? = null
    /**
     * Start offset in milliseconds from STR_SEEK, 0 if absent; onInfo seeks to it and starts the
     * ticker at mSeek/1000 seconds.
     */
    var mSeek = 0L

    /**
     * Subscription for the 10-second follow-tip countdown in startCutdown; it is disposed before a
     * restart and in onDestroy.
     */
    var mDisposable: Disposable? = null

    /**
     * Timer for the delayed follow dialog scheduled by carDialogCutDown; it is cancelled before
     * rescheduling and in onDestroy.
     */
    var timer: Timer? = null

    /**
     * Set when the follow dialog timer fires while the fragment is not resumed; onResume shows the
     * dialog once and clears the flag.
     */
    private var isCareDialogPending = false

    /**
     * Preference-backed values read and written through mPreferenceDelegates under their STR_
     * keys, defaulting to an empty string.
     */
    var TXIMUserid: String by mPreferenceDelegates.preference(BaseApplication.context, STR_TXUSERID, "")
    var headImage: String by mPreferenceDelegates.preference(BaseApplication.context, STR_HEADIMG, "")
    var username: String by mPreferenceDelegates.preference(BaseApplication.context, STR_NAME, "")

    var AddGoodsCarArray = ArrayList<String>()
    var FollowUserArray = ArrayList<String>()
    var IntoRoomArray = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusManager.register(this)
    }

    /**
     * Sets the follow state from the event's value, so the follow button hides or shows to match a
     * change made elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUISingleEvent(event: ChangeFollowEvent) {
        liveData.is_follow = event.follow
        changeFollow(liveData.is_follow)
    }

    /**
     * Toggles rather than sets the follow state, and only for events whose streamId matches this
     * room.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUISingleEvent(event: DialogCareLive) {
        if (event.streamId.equals(streamId)) {
            liveData.is_follow = !liveData.is_follow
            changeFollow(liveData.is_follow)
        }
    }

    /**
     * Order matters here: ll_chat_master must be found before setListener attaches to it, streamId
     * must pass its check before liveData and LiveHelperUtil use it, and userAnchorID and groupID
     * are set before setViewInfo starts the player and the requests.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun initView() {
        ll_chat_master = mRootView?.findViewById(R.id.ll_chat_master)
        tvCareScore = mRootView?.findViewById<IntimacyCountView>(R.id.tv_care_score)
        mMsgEnterView = mRootView!!.findViewById<MsgEnterView>(R.id.msg_enter_view)

        tvCareScore?.visibility = View.GONE

        setListener()
        mPresenter = APINewPresenter(this, activity!!)
        streamId = arguments!!.getString(STR_STREAMID)
        mSeek = arguments!!.getLong(STR_SEEK, 0L)

        // A missing stream id finishes the host and returns before liveData or liveUtil are
        // assigned; the isInitialized checks in onDestroy cover this path.
        if (TextUtils.isEmpty(streamId)) {
            activity!!.finish()
            return
        }
        liveData = arguments!!.getParcelable(STR_LIVE_DATA)

        liveUtil = LiveHelperUtil(
            activity!!,
            activity!!.supportFragmentManager,
            streamId!!
        )
        liveUtil.setHttp(mPresenter)
        KeyValue.liveBuyROOMID = streamId!!
        setHscollView()
        adapterAppbar()
        // Requests share data now; the result lands in shareBean under Int_FOUR, and the share
        // button does nothing until it does.
        sendShare()

        userAnchorID = liveData.owner!!.owner_id
        groupID = liveData.group_id!!

        setViewInfo()

        // The chat-with-host entry appears only when the room has a chat owner id.
        if (strUtils.isEmpty(liveData.chat_owner_id)) {
            ll_chat_master?.visibility = View.GONE
        } else {
            ll_chat_master?.visibility = View.VISIBLE
        }

        // The recommendation and hot-order sections are hidden on this screen.
        val layout: LinearLayout? = requireView().findViewById<LinearLayout>(R.id.v_recommend_player)
        layout?.visibility = View.GONE

        val layout1: LinearLayout? = requireView().findViewById<LinearLayout>(R.id.fl_container_hot_order)
        layout1?.visibility = View.GONE
    }


    /**
     * Runs separately from initView; the follow tip view is found here, and isShowTip does nothing
     * until it has been.
     */
    override fun initData() {
        iv_live_care = mRootView!!.findViewById<ImageView>(R.id.iv_live_care)
    }

    var iv_live_care: ImageView? = null

    /**
     * Fills the viewer and like counters, then builds the player, chat and card UI. Counts above
     * 10000 are shown in units of ten thousand: 25300 viewers passes 2.53 to
     * NumberUtils.getDoubleOne and adds a w suffix, while 9800 shows as 9800观看.
     */
    private fun setViewInfo() {
        if (liveData.member_num > 10000) {
            requireView().findViewById<TextView>(R.id.tv_live_watch_no).text =
                    "${NumberUtils.getDoubleOne(liveData.member_num.toDouble() / 10000)}w观看"

        } else {
            requireView().findViewById<TextView>(R.id.tv_live_watch_no).text =
                    "${liveData.member_num}观看"
        }

        // The city is appended after the count with a separator, reading back the label text just
        // set.
        if (!TextUtils.isEmpty(liveData.city)) {
            requireView().findViewById<TextView>(R.id.tv_live_watch_no)?.let {
                it.text =
                        requireView().findViewById<TextView>(R.id.tv_live_watch_no).text.toString()+"  |  "+ liveData.city+"  "
            }
        }
        // Likes are written here only when the count is positive; setInitView, called below,
        // writes the like label again without that check.
        if (liveData.praise_count > Int_ZREO) {
            if (liveData.praise_count > 10000) {
                requireView().findViewById<TextView>(R.id.tv_live_like_no).text =
                        "${NumberUtils.getDoubleOne(liveData.praise_count.toDouble() / 10000)}w"
            } else {
                requireView().findViewById<TextView>(R.id.tv_live_like_no).text =
                        "${liveData.praise_count}"
            }
        }

        stopSounds = StopOtherSoundHelper(activity!!)
        stringUtils.setingScreenBright(activity!!)

        playingControlUtils.initView(activity!!, requireView().findViewById<RelativeLayout>(R.id.rl_playing_control))

        // liveUtil receives the shared IM instance, and onDestroy calls imUtil.outIM to leave it.
        liveUtil.setImReturn(imUtil, null)

        // Header setup runs first, then the player is configured and starts loading, then the seek
        // bar is wired. getMsgList creates msgAdapter, which the chat-history result fills later.
        setInitView()
        initVideo()
        setVideoSeekbar()
        getMsgList()
        setCardInfo(liveData.info_card)

        // Play and pause taps on the control bar go through toStartVideo and toPauseVideo, so the
        // ticker thread stops and restarts together with playback.
        playingControlUtils.setOnActionClickListener(object : PlayingControlUtils.OnActionClickListener {
            override fun pausePlay() {
                toPauseVideo()
            }

            override fun startPlay() {
                toStartVideo()
            }
        })

        // Live counter pushes use the same formatting as above; praise_count is compared with the
        // last stored value before that value is overwritten.
        liveUtil.setLikeSeeListener(object : LiveLikeSeeListener {
            override fun returnLikeSee(member_num: Int, praise_count: Int) {
                if (member_num > 10000) {
                    requireView().findViewById<TextView>(R.id.tv_live_watch_no).text =
                            "${NumberUtils.getDoubleOne(member_num.toDouble() / 10000)}w观看"

                } else {
                    requireView().findViewById<TextView>(R.id.tv_live_watch_no).text =
                            "${member_num}观看"
                }

                if (!TextUtils.isEmpty(liveData.city)) {
                    requireView().findViewById<TextView>(R.id.tv_live_watch_no)?.let {
                        it.text =
                                requireView().findViewById<TextView>(R.id.tv_live_watch_no).text.toString()+"  |  "+ liveData.city+"  "
                    }
                }
                if (praise_count > Int_ZREO) {
                    if (praise_count > 10000) {
                        requireView().findViewById<TextView>(R.id.tv_live_like_no).text =
                                "${NumberUtils.getDoubleOne(praise_count.toDouble() / 10000)}w"

                    } else {
                        requireView().findViewById<TextView>(R.id.tv_live_like_no).text =
                                "${praise_count}"

                    }
                }

                // More than three new likes since the last update plays one heart: 100 then 105
                // plays it, while 100 then 103 does not.
                if (praise_count - liveData.praise_count > 3) {
                    requireView().findViewById<HeartHonorLayout>(R.id.view_diverg).addLike()
                }

                liveData.praise_count = praise_count
            }
        })

        // The anchor badge stays hidden but keeps its space for non-suppliers; single and company
        // suppliers get their own label and background. Any other status leaves the view as
        // inflated.
        when (liveData.owner_supplier_status) {
            ConstansTypeValue.TBB_NO_SUPPLIER -> {
                requireView().findViewById<TextView>(R.id.tv_anchor_type).visibility = View.INVISIBLE
            }
            ConstansTypeValue.TBB_SINGLE_SUPPLIER -> {
                requireView().findViewById<TextView>(R.id.tv_anchor_type).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_anchor_type).setBackgroundResource(R.drawable.shape_live_anchor_single_bg)
                requireView().findViewById<TextView>(R.id.tv_anchor_type).text = "个人"
            }
            ConstansTypeValue.TBB_COMPANY_SUPPLIER -> {
                requireView().findViewById<TextView>(R.id.tv_anchor_type).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_anchor_type).setBackgroundResource(R.drawable.shape_live_anchor_supplier_bg)
                requireView().findViewById<TextView>(R.id.tv_anchor_type).text = "企业"
            }
        }
    }

    /**
     * Creates the chat adapter with the anchor's id and requests the first history page under
     * INT_HTTP_SEVEN; stackFromEnd keeps the messages anchored to the bottom of the list.
     */
    fun getMsgList() {
        msgAdapter = LiveMsgAdpter(liveData.owner!!.owner_id, activity!!)
        var manager = LinearLayoutManager(activity!!)
        manager.stackFromEnd = true
        requireView().findViewById<RecyclerView>(R.id.message_list).layoutManager = manager
        requireView().findViewById<RecyclerView>(R.id.message_list).adapter = msgAdapter

        var map = hashMapOf<String, String>()
        map.put(STR_ROOM_ID, streamId!!)
        map.put(PAGE, Int_ZREO.toString())
        mPresenter.doHttp(activity!!, UrlUtil.URL_LV_ROOM_GET_CHAT_MESSAGE, map, INT_HTTP_SEVEN)

    }

    /**
     * A null card leaves the card views untouched and gives ll_card_info no click listener.
     */
    private fun setCardInfo(cardInfo: CardInfoBean.CardInfo?) {
        if (cardInfo == null) {
            return
        }

        CardInfoUtils.initCardInfo(activity!!, requireView().findViewById<ConstraintLayout>(R.id.view_card_control), cardInfo)
        CardInfoUtils.setSite(requireView().findViewById<DragerViewLayout>(R.id.view_card_drager), cardInfo.site)
        requireView().findViewById<RelativeLayout>(R.id.ll_card_info).setOnClickListener(this)
    }


    /**
     * Routes each listed view's clicks to onClick; the !! calls throw if the layout lacks any of
     * these views.
     */
    private fun setListener() {
        requireView().findViewById<ImageView>(R.id.iv_live_user)!!.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_all)!!.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_follow).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_goods_car)!!.setOnClickListener(this)
        requireView().findViewById<View>(R.id.view_bg)!!.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.iv_setting_share)!!.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.iv_live_seting_more)!!.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.iv_live_setting_like)!!.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_go_main).setOnClickListener(this)

        ll_chat_master?.setOnClickListener(this)
        for (id in intArrayOf(R.id.iv_close, R.id.relayout_car)) requireView().findViewById<View>(id).setOnClickListener(this)
    }


    //開始
    private fun toStartVideo() {
        requireView().findViewById<PLVideoView>(R.id.plvideo).start()
        playingControlUtils.toStartStatus()
        // Restarts the ticker from the current timeLong, because pausing shut the previous pool
        // down.
        setStarTime(timeLong)
    }

    //暫停
    private fun toPauseVideo() {
        requireView().findViewById<PLVideoView>(R.id.plvideo).pause()
        // Stops the ticker so the displayed time freezes while paused; pool is left non-null and
        // is replaced on the next setStarTime.
        if (pool != null) {
            pool!!.shutdownNow()
        }

        playingControlUtils.toPauseStatus()
    }

    /**
     * Room id from STR_STREAMID, used as the room key in every request; the !! reads elsewhere
     * rely on initView having passed its empty check.
     */
    var streamId: String? = null

    /**
     * 初始化视频
     */
    private fun initVideo() {
        // For rooms whose live_room_screen equals Int_ONE as a string, the player becomes a strip
        // 0.56 of the screen width tall, placed 120 dp below the top; a 1080 px wide screen gives
        // 604 px.
        if (liveData.live_room_screen == Int_ONE.toString()) {
            var layoutParams: ViewGroup.LayoutParams? =
                requireView().findViewById<PLVideoView>(R.id.plvideo).layoutParams
            var screenWidth = ScreenUtil.getScreenWidth(context)
            if (layoutParams != null) {
                (layoutParams as FrameLayout.LayoutParams).setMargins(0, Utils.dp2px(this.context, 120f), 0, 0)
                layoutParams.height = (screenWidth * 0.56f).toInt()
            } else {
                layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (screenWidth * 0.56f).toInt())
            }

            requireView().findViewById<PLVideoView>(R.id.plvideo).layoutParams = layoutParams
        }
        val options = AVOptions()
        options.setInteger("log-level", 5)
        requireView().findViewById<PLVideoView>(R.id.plvideo).setAVOptions(options)

        // The listeners are set before setVideoPath, so the preparation, info, error, seek and
        // completion callbacks all reach this fragment.
        requireView().findViewById<PLVideoView>(R.id.plvideo).setOnPreparedListener(this)
        requireView().findViewById<PLVideoView>(R.id.plvideo).setOnInfoListener(this)
        requireView().findViewById<PLVideoView>(R.id.plvideo).setOnCompletionListener(this)
        requireView().findViewById<PLVideoView>(R.id.plvideo).setOnVideoSizeChangedListener(this)
        requireView().findViewById<PLVideoView>(R.id.plvideo).setOnErrorListener(this)
        requireView().findViewById<PLVideoView>(R.id.plvideo).setOnSeekCompleteListener(this)

        // Points the player's buffering indicator at relayout_loading.
        setanimo()


        requireView().findViewById<PLVideoView>(R.id.plvideo).setDisplayAspectRatio(2)

        requireView().findViewById<PLVideoView>(R.id.plvideo).setVideoPath(liveData.url)
    }

    var isStartVideo: Boolean = true

    /**
     * seekbar 事件监听
     */
    private fun setVideoSeekbar() {
        // Progress is read as a percentage of videoTotalTime. Dragging changes only timeLong and
        // the time label, releasing seeks, and onSeekComplete restarts the ticker from timeLong.
        requireView().findViewById<SeekBar>(R.id.seekbar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            //拖动结束
            @SensorsDataInstrumented
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                LogHelper.e("onStopTrackingTouch->" + seekBar.progress)
                // The ticker is stopped before seeking so it cannot move the bar away from the
                // released position.
                if (pool != null)
                    pool!!.shutdownNow()
                // A 200000 ms video released at 25 seeks to 50000 ms.
                requireView().findViewById<PLVideoView>(R.id.plvideo).seekTo((videoTotalTime * seekBar.progress / 100.00).toLong())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                LogHelper.e("progress$progress | fromUser->$fromUser")
                // Only user drags change timeLong, because the ticker also sets progress and those
                // updates must not feed back into the position. Dragging to 25 on a 200000 ms
                // video gives timeLong 50 and the label 00:00:50.
                if (fromUser) {
                    if (pool != null)
                        if (!pool!!.isShutdown)
                            pool!!.shutdownNow()
                    timeLong = (videoTotalTime * progress / 100.00).toLong() / 1000
                    if (requireView().findViewById<TextView>(R.id.tv_start_video_time) != null) {
                        requireView().findViewById<TextView>(R.id.tv_start_video_time).text = setTime(timeLong)
                    }
                }
            }
        })
    }

    //动画声明
    var viewAnimIntofollow: Animation? = null
    var viewAnimOutfollow: Animation? = null
    var viewAnimIntoRoom: Animation? = null
    var viewAnimOutoRoom: Animation? = null
    var viewAnimIntoAddCar: Animation? = null
    var viewAnimOutAddCar: Animation? = null

    /**
     * Loads the six slide animations and fills the header with the anchor, follow state, like
     * count, ids and product count; livePraiseCount takes the starting like count.
     */
    fun setInitView() {
        viewAnimIntofollow = AnimationUtils.loadAnimation(activity!!, R.anim.live_into_left)
        viewAnimOutfollow = AnimationUtils.loadAnimation(activity!!, R.anim.live_out_left)
        viewAnimIntoRoom = AnimationUtils.loadAnimation(activity!!, R.anim.live_into_left)
        viewAnimOutoRoom = AnimationUtils.loadAnimation(activity!!, R.anim.live_out_left)
        viewAnimIntoAddCar = AnimationUtils.loadAnimation(activity!!, R.anim.live_into_left)
        viewAnimOutAddCar = AnimationUtils.loadAnimation(activity!!, R.anim.live_out_left)

        liveUserHead = liveData.owner!!.headimg
        EasyGlide.loadCircleImage(activity!!, liveUserHead, requireView().findViewById<ImageView>(R.id.iv_live_user), R.mipmap.head_default)
        requireView().findViewById<TextView>(R.id.tv_live_user_name).text = liveData.owner!!.user_name

        changeFollow(liveData.is_follow)
        livePraiseCount = liveData.praise_count

        if (liveData.praise_count > 10000) {
            requireView().findViewById<TextView>(R.id.tv_live_like_no).text =
                    "${NumberUtils.getDoubleOne(liveData.praise_count.toDouble() / 10000)}w"
        } else {
            requireView().findViewById<TextView>(R.id.tv_live_like_no).text =
                    "${liveData.praise_count}"
        }
        requireView().findViewById<TextView>(R.id.tv_live_id).text =
                "直播ID:" + streamId
        requireView().findViewById<TextView>(R.id.tv_live_baobao_id).text =
                "ExampleID:" + liveData.owner!!.owner_id
        requireView().findViewById<TextView>(R.id.tv_live_goods_car).text =
                liveData.count_product
    }

    /**
     * The follow button is visible only while the viewer does not follow the anchor.
     */
    private fun changeFollow(isFollow: Boolean) {
        if (!isFollow) {
            requireView().findViewById<TextView>(R.id.tv_follow).visibility =
                    View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tv_follow).visibility =
                    View.GONE
        }
    }


    /**
     * Anchor id used as the target of follow and unfollow requests; set in initView.
     */
    var userAnchorID: String = ""
    /**
     * IM group id sent with like reports.
     */
    var groupID: String = ""
    var imUtil: TXIMUtil = TXIMUtil.instance
    var liveUserHead: String = ""
    /**
     * Ignored once the host activity is gone. Otherwise it marks playback ready, reads the
     * duration, starts the ticker at 0, asks the host (which must be a PlayerNewActivity) to hide
     * its placeholder image, and starts both follow prompts.
     */
    override fun onPrepared(p0: Int) {

        if(activity!=null&&!activity!!.isDestroyed){
            isPrepared = true
            videoTotalTime = requireView().findViewById<PLVideoView>(R.id.plvideo).duration.toLong()
            // The end label is formatted from seconds, so a 3725000 ms video shows 01:02:05.
            requireView().findViewById<TextView>(R.id.tv_start_video_end_time).text = setTime(videoTotalTime / 1000);
            setStarTime(Int_ZREO.toLong())
            (activity!! as PlayerNewActivity).hideImageBg()
            startCutdown()
            carDialogCutDown()
            liveUtil.shareAnim(requireView().findViewById<View>(R.id.v_share_icon1), requireView().findViewById<View>(R.id.v_share_icon2))
            if (requireView().findViewById<RelativeLayout>(R.id.layout_wait) != null) {
                requireView().findViewById<RelativeLayout>(R.id.layout_wait).visibility = View.GONE
            }
        }
    }

    fun setanimo() {
        requireView().findViewById<PLVideoView>(R.id.plvideo).setBufferingIndicator(requireView().findViewById<RelativeLayout>(R.id.relayout_loading))
    }

    /**
     * Sizes the spacer to the system status bar height, read from the platform dimen resource; if
     * that resource is not found, the height stays at 60 px.
     */
    private fun adapterAppbar() {
        if (requireView().findViewById<TextView>(R.id.view_appbar) != null) {

            var statusBarHeight1 = 60

            //获取status_bar_height资源的ID
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                statusBarHeight1 = resources.getDimensionPixelSize(resourceId)

            }
            var layoutParams = requireView().findViewById<TextView>(R.id.view_appbar).layoutParams
            layoutParams.height = statusBarHeight1
            requireView().findViewById<TextView>(R.id.view_appbar).layoutParams = layoutParams
        }
    }


    /**
     * Time in milliseconds of the last like report; waitTime is the minimum gap between two
     * reports.
     */
    var lastClickTime = 0L
    var livePraiseCount: Int = 0
    var waitTimeFast:Long= 1000
    var waitTime:Long= 2000

    // 点赞节流后上报
    var hander: Handler = object : Handler() {
        // Message code Int_THREE sends the like report and restarts the throttle window; onClick
        // calls handleMessage directly, so this runs synchronously inside the click.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == Int_THREE) {
                clikLike()
                lastClickTime = System.currentTimeMillis()
            }
        }
    }

    /**
     * Dispatches on the view id, and v must be non-null. Close and back-to-main both finish the
     * host activity.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.iv_close -> {
                activity!!.finish()
            }
            R.id.iv_live_user -> {
                //主播信息
                AnchorInfoActivity.start(activity!!, liveData.owner!!.owner_id, liveData.owner)
            }
            R.id.iv_live_seting_more -> {
                liveUtil.showMorePopuWindow(v, "举报")
            }
            // Share does nothing until sendShare's result has filled shareBean.
            R.id.iv_setting_share -> {
                if (shareBean != null) {
                    liveUtil.showShareDialog(v, shareBean!!, true)
                }
            }
            R.id.tv_go_main -> {
                activity!!.finish()
            }
            R.id.ll_goods_car -> {
                //獲取商品信息
                getGoods()
            }
            R.id.ll_all -> {
                playingControlUtils.clickScreen()
            }
            // Every tap animates a heart and adds to the count, but a report goes out only when
            // more than waitTime (2000 ms) has passed since the last one. After a report at t=0,
            // taps at 500 and 1500 ms only count, and a tap at 2600 ms sends a report carrying all
            // of them.
            R.id.iv_live_setting_like -> {

                requireView().findViewById<HeartHonorLayout>(R.id.view_diverg)?.addLike()

                dowmLikeItem += 1

                if (System.currentTimeMillis() - lastClickTime > waitTime) {
                    lastClickTime = System.currentTimeMillis()
                    var msg = Message()
                    msg.what = Int_THREE
                    hander.handleMessage(msg)
                }
            }

            R.id.ll_chat_master -> {
               var chatInfo =  ChatInfo()
                // A null chat owner id becomes an empty string, so ChatInfo always gets a non-null
                // id.
                chatInfo.id = if (liveData.chat_owner_id == null) "" else liveData.chat_owner_id
                chatInfo.chatName = liveData.owner!!.user_name
                chatInfo.type = TIMConversationType.C2C
                TxChatUIActivity.startTxChatUIActivity(activity!!, 0, chatInfo, "{}", true)
            }

            R.id.view_bg -> {
                view_bg_hint()
            }

            // Sends follow or unfollow depending on the current state; the button only changes
            // once the Int_TWO result succeeds.
            R.id.tv_follow -> {
                setFollowLiveUser(liveData.is_follow)
            }

            R.id.relayout_car -> {
                val intent = Intent(activity!!, ShoppingCartThreeActivity::class.java)
                intent.putExtra(STR_ISLIVEPAYRECORD, true)
                startActivity(intent)
            }
        }
    }

    private fun view_bg_hint() {
        var view_bg = requireView().findViewById<View>(R.id.view_bg)
        view_bg.visibility = View.INVISIBLE
    }


    /**
     * Posts the room, the IM group and the cumulative tap count under Int_THREE; onMsgResult
     * ignores the response.
     */
    fun clikLike() {
        if (mPresenter == null) {
            return
        }
        var map = hashMapOf<String, String>()
        map.put(STR_ROOM_ID, streamId!!)
        map.put(STR_ROOM_GROUP_ID, groupID)
        map.put(STR_PRAISE_COUNT, dowmLikeItem.toString())
        mPresenter.doHttp(activity!!, UrlUtil.URL_LV_ROOM_PRAISE, map, Int_THREE)
    }

    private fun sendShare() {
        var map = hashMapOf<String, String>()
        map.put(STR_ROOM_ID, streamId!!)
        mPresenter.doHttp(activity!!, UrlUtil.URL_LV_ROOM_SHARE_LIVE, map, Int_FOUR)
    }

    /**
     * Not following sends a follow request with both the anchor and the room, while following
     * sends an unfollow with only the anchor. Both use Int_TWO, so onMsgResult toggles the button
     * on success.
     */
    fun setFollowLiveUser(isFollow: Boolean) {

        if (!isFollow) {
            val map = HashMap<String, String>()
            map.put(STR_F_USER_ID, userAnchorID)
            map.put(STR_LIVE_ROOM_ID, streamId!!)
            mPresenter.doHttp(activity!!, UrlUtil.URL_LV_RELATIONSHIP_FOLLOW, map, Int_TWO)
        } else {
            //取消关注
            val map = HashMap<String, String>()
            map.put(STR_UF_USER_ID, userAnchorID)
            mPresenter.doHttp(activity!!, UrlUtil.URL_LV_RELATIONSHIP_UNFOLLOW, map, Int_TWO)
        }
    }

    /**
     * Requests the room's product list under Int_FIVE; onMsgResult then updates the cart count and
     * opens the buy-list dialog.
     */
    private fun getGoods() {
        var map = hashMapOf<String, String>()
        map.put(STR_ROOM_ID, streamId!!)
        mPresenter.doHttp(activity!!, UrlUtil.URL_LV_GOODS_PRODUCT_LIVE, map, Int_FIVE)
    }

    /**
     * Reports a product click for the room under Int_SIX; the response is ignored.
     */
    private fun sendAddGoods() {
        var map = hashMapOf<String, String>()
        map.put(STR_ROOM_ID, streamId!!)
        mPresenter.doHttp(activity!!, UrlUtil.URL_LV_GOODS_PRODUCT_CLICK_SAVE, map, Int_SIX)
    }

    /**
     * goodsInfo
     */
    var goodsHelper = GoodsHelper()
    var stopSounds: StopOtherSoundHelper? = null
    var playingControlUtils = PlayingControlUtils()
    var stringUtils = StringUtils()

    /**
     * First shows any follow dialog deferred while the fragment was not resumed, then resumes
     * playback. Before preparation it only calls start on the player, because there is no duration
     * yet for the ticker.
     */
    override fun onResume() {
        super.onResume()
        if (isCareDialogPending) {
            isCareDialogPending = false
            showCareDialog(liveData.owner!!.owner_id, liveData.fans_count)
        }
        if (isPrepared) {
            toStartVideo()
        } else {
            requireView().findViewById<PLVideoView>(R.id.plvideo).start()
        }
    }

    override fun dealVisiable() {
        super.dealVisiable()
    }


    /**
     * Pauses and stops the ticker only after preparation; toStartVideo in onResume undoes this.
     */
    override fun onStop() {
        super.onStop()
        if (isPrepared) {
            toPauseVideo()
        }
    }


    /**
     * Releases everything this fragment started. The isInitialized checks cover an early finish in
     * initView, and EventBus is unregistered to match the registration in onCreate.
     */
    override fun onDestroy() {
        //退出页面
        if (this::mPresenter.isInitialized) {
            mPresenter.onDestory()
        }

        if (view?.findViewById<PLVideoView>(R.id.plvideo) != null) {
            view?.findViewById<PLVideoView>(R.id.plvideo)?.stopPlayback()
        }

        playingControlUtils.onDestory()

        if (pool != null) {
            pool!!.shutdownNow()
            pool = null
        }
        if (mDisposable != null) {
            //关闭倒计时
            mDisposable!!.dispose()
        }
        if (timer != null) {
            timer!!.cancel()
        }
        if (this::liveUtil.isInitialized) {
            liveUtil.onDestory()
        }

        imUtil.outIM()

        EventBusManager.unregister(this)

        super.onDestroy()
    }

    /**
     * Resets the position display after playback ends: timeLong becomes 0, the ticker stops, the
     * controls show the pause state, the label reads 00:00:00 and the seek bar returns to 0.
     */
    private fun liveVideoStart() {
        timeLong = 0
        if (pool != null) {
            pool!!.shutdownNow()
        }

        playingControlUtils.toPauseStatus()

        if (requireView().findViewById<TextView>(R.id.tv_start_video_time) != null) {
            requireView().findViewById<TextView>(R.id.tv_start_video_time).text = "00:00:00"
        }
        isStartVideo = false
        if (requireView().findViewById<SeekBar>(R.id.seekbar) != null) {
            requireView().findViewById<SeekBar>(R.id.seekbar).progress = 0
        }
    }

    /**
     * 线程集合
     */
    var pool: ScheduledExecutorService? = null

    /**
     * Replaces any ticker with a single-thread scheduler that adds one to timeLong every second,
     * starting after one second, then updates the label and seek bar on the UI thread. Progress is
     * timeLong*100000/videoTotalTime, so 50 s into a 200000 ms video gives 25.
     */
    private fun setStarTime(videoTime: Long) {
        if (pool != null) {
            pool!!.shutdownNow()
            pool = null
        }
        pool = Executors.newScheduledThreadPool(1)
        timeLong = videoTime
        pool!!.scheduleAtFixedRate(object : Runnable {
            override fun run() {
                // 每秒刷新播放进度
                timeLong++
                activity?.runOnUiThread {
                    // Views are reached through the nullable view, so ticks that fire after the
                    // view is gone change nothing.
                    view?.findViewById<TextView>(R.id.tv_start_video_time)?.text = setTime(timeLong)
                    if (videoTotalTime > 0) {
                        view?.findViewById<SeekBar>(R.id.seekbar)?.progress = (timeLong * 1000 * 100 / videoTotalTime).toInt()
                    }
                }
            }
        }, 1, 1, TimeUnit.SECONDS)
    }

    /**
     * Formats a count of seconds as HH:MM:SS with two-digit parts, and hours wrap every 24: 3725
     * gives 01:02:05 and 90000 gives 01:00:00.
     */
    fun setTime(time: Long): String {
        val second = time % 60//秒
        val minute = time % 3600 / 60//分
        val hour = time % (3600 * 24) / 3600//时
        var format = ""
        if (hour >= 10) {
            format = hour.toString() + ":"
        } else {
            format = "0$hour:"
        }
        if (minute >= 10) {
            format = format + minute + ":"
        } else {
            format = format + "0" + minute + ":"
        }
        if (second >= 10) {
            format = format + second
        } else {
            format = format + "0" + second
        }

        return format
    }

    /**
     * 设置滑动隐藏视图
     */
    fun setHscollView() {
        // Makes the info panel and its spacer each one screen wide inside the horizontal scroll,
        // so the scroll has two pages, and releases snap to one of them.
        isWidgetVisible = true
        val dm = DisplayMetrics()
        var windowManager = activity!!.windowManager
        windowManager.defaultDisplay.getMetrics(dm)
        var width1 = dm.widthPixels
        var layoutParams = LinearLayout.LayoutParams(width1, LinearLayout.LayoutParams.MATCH_PARENT)
        var width = (layoutParams).width

        requireView().findViewById<View>(R.id.view_hscroll).layoutParams = layoutParams
        requireView().findViewById<RelativeLayout>(R.id.relayout_info_two).layoutParams = layoutParams

        requireView().findViewById<HorizontalScrollView>(R.id.hscrollview)
                ?.setOnTouchListener(object : View.OnTouchListener {
                    var downX: Float = 0f
                    var upX: Float = 0f
                    override fun onTouch(v: View, event: MotionEvent): Boolean {
                        when (event.action) {
                            MotionEvent.ACTION_DOWN -> {
                                downX = event.x
                            }
                            MotionEvent.ACTION_UP -> {
                                upX = event.x
                                // A rightward swipe longer than half the screen width snaps to the
                                // left page; every other release snaps to the right page.
                                if ((upX - downX).toInt() > width / 2) {
                                    requireView().findViewById<HorizontalScrollView>(R.id.hscrollview)?.fullScroll(View.FOCUS_LEFT)
                                } else if ((upX - downX).toInt() < -width / 2) {
                                    requireView().findViewById<HorizontalScrollView>(R.id.hscrollview)?.fullScroll(View.FOCUS_RIGHT)
                                } else {
                                    requireView().findViewById<HorizontalScrollView>(R.id.hscrollview)?.fullScroll(View.FOCUS_RIGHT)
                                }
                            }
                        }
                        // Returning false lets the scroll view still handle the touch itself.
                        return false
                    }
                })
        val view = requireView().findViewById<HorizontalScrollView>(R.id.hscrollview)
        if (view != null) {
            // Posted so the first scroll to the right page runs after layout has measured both
            // pages.
            view.post(object : Runnable {
                override fun run() {
                    requireView().findViewById<HorizontalScrollView>(R.id.hscrollview)?.fullScroll(View.FOCUS_RIGHT)
                }
            })
        }
        // Touches on the bottom controls and on the seek bar call
        // requestDisallowInterceptTouchEvent on the scroll view, so dragging there is not taken as
        // a page swipe.
        requireView().findViewById<View>(R.id.view_bottom_control).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                    requireView().findViewById<HorizontalScrollView>(R.id.hscrollview)?.requestDisallowInterceptTouchEvent(true)
                }
                return false
            }
        })

        requireView().findViewById<SeekBar>(R.id.seekbar).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                    requireView().findViewById<HorizontalScrollView>(R.id.hscrollview)?.requestDisallowInterceptTouchEvent(true)
                }
                return false
            }
        })
    }

    //接口返回
    override fun onMsgResult(item: Int, result: String) {
        // Results that arrive while the fragment is not visible are dropped, including follow and
        // share responses. Otherwise the method dispatches on the request code that was passed to
        // doHttp.
        if (!isVisible) {
            return
        }

        // Int_ONE carries product details; on success it opens the goods popup unless that popup's
        // window is already showing.
        if (item == Int_ONE) {
            var data = gson.fromJson(result, GoodsInfoNewBean.MainData::class.java)
            if (data.code == Code_New_OK) {
                GoodSizePopupwindow.type = Int_TWO
                if (goodsHelper != null && data != null) {
                    if (goodsHelper.window != null) {
                        if (!goodsHelper.window!!.isShowing) {
                            goodsHelper.shareDilog(
                                    activity!!,
                                    requireView().findViewById<LinearLayout>(R.id.ll_goods_car),
                                    data, streamId, liveData.init_room_id)
                        }
                    } else {
                        goodsHelper.shareDilog(
                                activity!!,
                                requireView().findViewById<LinearLayout>(R.id.ll_goods_car),
                                data, streamId, liveData.init_room_id)
                    }

                }
            }
        } else if (item == Int_TWO) {
            var ret = gson.fromJson(
                    result,
                    LiveReturnBean::class.java
            )

            // Success flips the local follow state instead of reading the new state from the
            // response.
            if (ret.code == LIVE_OK_CODE) {
                liveData.is_follow = !liveData.is_follow
                changeFollow(liveData.is_follow)
            } else {
                ToastCommonUtils.showCommonToast(activity!!, "请求失败")
            }
        } else if (item == Int_THREE) {

        } else if (item == Int_FOUR) {
            // The share payload is stored whole, without checking a result code.
            shareBean = gson.fromJson(
                    result,
                    LiveShareBean.MainData::class.java)
        } else if (item == Int_FIVE) {
            // The cart badge shows how many goods came back, and the buy-list dialog receives the
            // raw JSON and the presenter.
            var data = gson.fromJson(
                    result, LiveGoodsBean.MainData::class.java
            )
            requireView().findViewById<TextView>(R.id.tv_live_goods_car).text = data.data.goods.size.toString()
            if (!activity!!.isDestroyed) {
                var dialog = DialogBuyListFragment.showDialog(activity!!, streamId!!, result)
                dialog.setActivityPresenter(mPresenter)
            }
        } else if (item == Int_SIX) {

        } else if (item == INT_HTTP_SEVEN) {
            var historyArry = gson.fromJson(result,
                    HistoryMagBean.MainData::class.java)
            // A failed or empty history leaves the chat list empty.
            if (historyArry.code == LIVE_OK_CODE && historyArry.data.size > Int_ZREO) {
                if (activity!!.isFinishing) {
                    return
                }
                activity!!.runOnUiThread {
                    var list = mutableListOf<LiveIMBean.Data>()
                    for (item in historyArry.data) {
                        // An empty is_anchor counts as a viewer message; otherwise a message is
                        // the anchor's when is_anchor equals Int_ONE as a string. Null level and
                        // phone values become empty strings.
                        if (stringUtils.isEmpty(item.is_anchor)) {
                            list.add(
                                    LiveIMBean.createNewData(
                                            item.user_id,
                                            item.nickname,
                                            item.headimg,
                                            false, item.time, streamId!!, item.message,
                                            item.level ?: "",
                                            item.moile_phone ?: ""
                                    )
                            )
                        } else {
                            list.add(
                                    LiveIMBean.createNewData(
                                            item.user_id,
                                            item.nickname,
                                            item.headimg,
                                            (Int_ONE.toString() == item.is_anchor),
                                            item.time, streamId!!, item.message,
                                            if (item.level == null) "" else item.level,
                                            if (item.moile_phone == null) "" else item.moile_phone
                                    )
                            )
                        }
                    }
                    // Replaces the adapter's data and scrolls to the last message; the list is
                    // non-empty here, so the index is at least 0.
                    msgAdapter.setNewData(list)
                    requireView().findViewById<RecyclerView>(R.id.message_list).smoothScrollToPosition(msgAdapter.data.size - Int_ONE)
                }

            }
        } else if (item == buyCarCode) {

        } else if (item == GOODSINFO) {
            var data = gson.fromJson(
                    result,
                    GoodsInfoNewBean.MainData::class.java)
            // A successful product-info result only sets the popup type and shows nothing.
            if (data.code == Code_New_OK) {
                GoodSizePopupwindow.type = Int_TWO
            }
        }
    }

    override fun returnLikeSee(member_num: Int, praise_count: Int) {
    }

    override fun onFail(item: Int, result: String) {
    }

    /**
     * The end of the video returns the controls and the position display to the start state.
     */
    override fun onCompletion() {
        playingControlUtils.toPauseStatus()
        liveVideoStart()
    }

    /**
     * Code -3 shows a stream error toast. Code -4 seeks back to the second last displayed
     * (timeLong 50 seeks to 50000 ms) and then sets timeLong to 0. Both return false, and every
     * other code returns true.
     */
    override fun onError(errorCode: Int): Boolean {

        when (errorCode) {
            -3 -> {
                ToastCommonUtils.showCommonToast("视频流错误", true)
                return false
            }
            -4 -> {
                if (requireView().findViewById<TextView>(R.id.tv_start_video_time) != null) {
                    requireView().findViewById<TextView>(R.id.tv_start_video_time).text = setTime(timeLong)
                }

                if (requireView().findViewById<PLVideoView>(R.id.plvideo) != null) {
                    requireView().findViewById<PLVideoView>(R.id.plvideo).seekTo(timeLong * 1000)
                }
                timeLong = Int_ZREO.toLong()
                return false
            }
        }
        return true
    }

    /**
     * Resumes the player if the seek left it stopped, then restarts the ticker from timeLong,
     * which the seek bar or the error path set before seeking.
     */
    override fun onSeekComplete() {
        LogHelper.e("onSeekComplete拖动结束")
        if (!requireView().findViewById<PLVideoView>(R.id.plvideo).isPlaying) {
            requireView().findViewById<PLVideoView>(R.id.plvideo).start()
            playingControlUtils.toStartStatus()
        }
        setStarTime(timeLong)
    }

    /**
     * Set in onPrepared; it decides what onResume and onStop do with the player and the ticker.
     */
    var isPrepared: Boolean = false


    /**
     * On info code 3, waits 100 ms, then starts the ticker at mSeek/1000 seconds and seeks to
     * mSeek ms; an mSeek of 90500 starts the ticker at 90.
     */
    override fun onInfo(what: Int, extra: Int) {
        if (what == 3) {
            requireView().findViewById<PLVideoView>(R.id.plvideo)?.postDelayed(object : Runnable {
                override fun run() {
                    setStarTime(mSeek/1000)
                    requireView().findViewById<PLVideoView>(R.id.plvideo)?.seekTo(mSeek)
                }
            }, 100)
        }
    }

    /**
     * Shows the follow tip for 5000 ms and then hides it. It does nothing before initData has
     * found the view, and any exception is swallowed.
     */
    fun isShowTip(isShow: Boolean) {
        try {
            if (iv_live_care == null) {
                return
            }
            if (isShow) {
                iv_live_care!!.setVisibility(View.VISIBLE)
                iv_live_care!!.postDelayed(object : Runnable {
                    public override fun run() {
                        iv_live_care!!.setVisibility(View.INVISIBLE)
                    }
                }, 5000)
                iv_live_care!!.invalidate()
            } else {
                iv_live_care!!.setVisibility(View.INVISIBLE)
            }
        } catch (e: Exception) {
        }
    }


    /**
     * Skips the anchor watching their own room and viewers who already follow. intervalRange with
     * a count of 0 emits no items and completes after the 10-second initial delay, so the tip
     * appears 10 s after preparation; the subscription is kept in mDisposable so it can be
     * disposed.
     */
    public fun startCutdown() {
        if (mDisposable != null) {
            //关闭倒计时
            mDisposable!!.dispose()
        }

        var uid = UserInfoHelper.instance().uid

        if(uid.equals( liveData.owner!!.owner_id)){
            return
        }

        if (liveData == null) {
            return
        } else {
            if (liveData.is_follow) {
                return
            }
        }

        mDisposable = Flowable.intervalRange(0, 0, 10, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(Consumer<Long> { aLong -> })
                .doOnComplete(object : Action {

                    public override fun run() {
                        if (streamId.equals(streamId, ignoreCase = false)) {
                            isShowTip(true)
                        }
                        LogHelper.e("doOnComplete")
                    }
                }).subscribe()


    }


    /**
     * Skips the anchor's own room and schedules the follow dialog at most once per anchor per day.
     * The preference holds today's date followed by comma-joined anchor ids, so a stored D,a7,b2
     * on day D skips anchor a7.
     */
    fun carDialogCutDown() {
        if (timer != null) {
            timer!!.cancel()
        }
        var uid = UserInfoHelper.instance().uid
        if(uid.equals( liveData.owner!!.owner_id)){
            return
        }

        // Read straight from the STR_LIVE_CURRDAY_SHOWED preference; it is empty if nothing has
        // been written yet.
        var currentDay = mPreferenceDelegates.preference(BaseApplication.context, STR_LIVE_CURRDAY_SHOWED, "")
                .findPreference(STR_LIVE_CURRDAY_SHOWED, "")
        var isHasShowed = false
        if (!strUtils.isEmpty(currentDay)) {
            var stringYMD = TimeUtil.getFormatYMD()
            if (currentDay.startsWith(stringYMD)) {
                isHasShowed = currentDay.contains(liveData.owner!!.owner_id)
            }
        }

        if (isHasShowed) {
            return
        }

        // The TimerTask runs on a background thread, so the UI work goes through runOnUiThread; if
        // the fragment is not resumed, the dialog waits for onResume.
        timer = Timer()
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                activity?.runOnUiThread {
                    if (isResumed) {
                        showCareDialog(liveData.owner!!.owner_id, liveData.fans_count)
                    } else {
                        isCareDialogPending = true
                    }
                }
            }
        }, TIME_CARE_DIALOG)


    }


    /**
     * Does nothing if the view has no scroll view or the viewer already follows. After showing the
     * dialog, it records the anchor for the day: on the same day it appends the id if absent, so
     * D,a becomes D,a,b for anchor b; on any other day the record restarts as date,ownerId.
     */
    fun showCareDialog(ownerId: String, fansCount: String) {
        if (activity != null && requireView().findViewById<HorizontalScrollView>(R.id.hscrollview) != null) {
            if (liveData == null) {
                return
            } else {
                if (liveData.is_follow) {
                    return
                }
            }

            var dialogCareLive = DialogCareLiveFragment.instance(activity!!,
                    liveData.owner!!.headimg, fansCount,
                    liveData.owner!!.user_name, ownerId, streamId!!)

            if (dialogCareLive != null) {
                dialogCareLive!!.show(childFragmentManager, "PlayerVideoFragment")
            }

            val preference = mPreferenceDelegates.preference(BaseApplication.context, STR_LIVE_CURRDAY_SHOWED, "")
            var currentDay = preference.findPreference(STR_LIVE_CURRDAY_SHOWED, "")

            if (!strUtils.isEmpty(currentDay)) {
                var stringYMD = TimeUtil.getFormatYMD()
                if (currentDay.startsWith(stringYMD)) {
                    if (!currentDay.contains(ownerId)) {
                        var ower_ids = "$currentDay,$ownerId"
                        preference.putPreference(STR_LIVE_CURRDAY_SHOWED, ower_ids)
                    }
                } else {
                    var ids = "$stringYMD,$ownerId"
                    preference.putPreference(STR_LIVE_CURRDAY_SHOWED, ids)
                }
            } else {
                var ids = "${TimeUtil.getFormatYMD()},$ownerId"
                preference.putPreference(STR_LIVE_CURRDAY_SHOWED, ids)
            }
        }

    }

    /**
     * When the host is finishing, playback stops here instead of waiting for onDestroy; activity
     * must be non-null, or the !! throws.
     */
    override fun onPause() {

        var activityp = activity

        if (activityp?.isFinishing!! && requireView().findViewById<PLVideoView>(R.id.plvideo) != null) {
            requireView().findViewById<PLVideoView>(R.id.plvideo).pause()
            requireView().findViewById<PLVideoView>(R.id.plvideo).stopPlayback()
        }
        super.onPause()
    }

    /**
     * Returns the player position in milliseconds for resuming elsewhere: 0 before the duration is
     * known, and -1 for videos shorter than 3000 ms or within 3000 ms of the end. With a 60000 ms
     * video, a position of 40000 returns 40000 and a position of 58000 returns -1.
     */
    public fun getSeek(): Long {
        if (videoTotalTime == 0L) {
            return 0
        }
        var currentPosition = requireView().findViewById<PLVideoView>(R.id.plvideo).currentPosition
        if (videoTotalTime >= 3000 && videoTotalTime - currentPosition >= 3000) {
            return currentPosition
        } else {
            return -1
        }
    }


    /**
     * The bundle must carry STR_STREAMID and a STR_LIVE_DATA parcelable; STR_SEEK is optional and
     * defaults to 0.
     */
    companion object {
        /**
         * @param bundle 直播间需要的数据
         */
        fun newInstance(bundle: Bundle): PlayerVideoFragment {
            val fragment = PlayerVideoFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
