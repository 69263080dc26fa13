/*
 * Plays a live stream for a viewer and builds chat, likes, follow, goods, gift, red-packet and
 * info-card features around the video. initView reads the stream id from the intent, creates the
 * presenter and helper, and requests share info and room data. When the room-data response reaches
 * onMsgResult, liveData is filled and setViewInfo starts the player, the IM group, chat history
 * and gift info. Every HTTP reply comes back through onMsgResult keyed by the request code given
 * to doHttp, and IM events arrive through the TXMessageListener callbacks. Several lateinit fields
 * are only set once room data arrives, so code that reads them depends on that reply having come
 * first.
 */
package com.elvofen.vip.ui.liveplay.old

import android.support.v7.widget.LinearLayoutManager
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.PersistableBundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.pili.pldroid.player.AVOptions
import com.pili.pldroid.player.PLOnCompletionListener
import com.pili.pldroid.player.PLOnErrorListener
import com.pili.pldroid.player.PLOnInfoListener
import com.pili.pldroid.player.PLOnPreparedListener
import com.pili.pldroid.player.PLOnVideoSizeChangedListener
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.LiveMsgAdpter
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.constans.KeyValue
import com.elvofen.vip.manage.EventBusManager
import com.elvofen.vip.model.CardInfoBean
import com.elvofen.vip.model.GiftInfoBean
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
import com.elvofen.vip.ui.dialog.DialogCouponRushFragment
import com.elvofen.vip.ui.dialog.DialogRedPacketFragment
import com.elvofen.vip.ui.dialog.DialogSendGiftFragment
import com.elvofen.vip.ui.live.utils.CardInfoUtils
import com.elvofen.vip.ui.live.utils.LiveHelperUtil
import com.elvofen.vip.ui.liveplay.activity.AnchorInfoActivity
import com.elvofen.vip.utils.tool.NumberUtils
import com.elvofen.vip.utils.tool.StopOtherSoundHelper
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.pupuwindow.GoodSizePopupwindow
import com.elvofen.vip.utils.view.pupuwindow.LiveClossSetingDilog
import com.elvofen.vip.utils.view.viewutil.GoodsHelper
import com.elvofen.vip.utils.view.viewutil.TXIMUtil
import com.elvofen.vip.view.BuyCarCheckView
import com.elvofen.vip.view.IReturnHttpListener
import com.elvofen.vip.view.TXMessageListener

import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ScheduledExecutorService

import kotlinx.android.synthetic.main.activity_player_live.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the player's event listener, the presenter's HTTP callback and the IM message listener
 * at once, so most logic runs as callbacks into this class rather than in a straight line.
 */
@NBSInstrumented
class PlayerLiveActivity : BaseActivity(), PLOnInfoListener, PLOnCompletionListener, PLOnVideoSizeChangedListener, PLOnErrorListener, IReturnHttpListener, TXMessageListener, PLOnPreparedListener {



    /**
     * Viewer count, set from room data and from returnLikeSee, and passed as text to the
     * end-of-live dialog.
     */
    var member_num: Int = 0

    /**
     * Like count; room data only sets it when the value is above zero, while returnLikeSee always
     * overwrites it.
     */
    var praise_count: Int = 0

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    /**
     * Dispatches every click by view id, with enter and exit tracking calls around the whole
     * switch.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        // The `!!` throws if a null view is passed.
        when (v!!.id) {
            R.id.iv_live_seting_more -> {
                liveUtil.showMorePopuWindow(iv_live_seting_more, "举报")
            }
            2131297254, 2131298888 -> finish()
            R.id.iv_live_setting_like -> {
                liveUtil.setShowLike(view_diverg)

                // Only the first tap of a burst schedules a report, and later taps only raise the
                // counter. For example, five taps inside two seconds send one request with a count
                // of 5, after which the counter is reset to zero.
                if (dowmLikeItem == 0) {
                    val message = Message()
                    message.what = Int_THREE
                    hander.handleMessage(message)
                }
                dowmLikeItem++
            }

            R.id.tv_follow -> {
                // Sends follow or unfollow depending on the current state; the local flag flips
                // only when the reply succeeds, in the Int_TWO branch.
                setFollowLiveUser(liveData.is_follow)
            }
            2131297481 -> {
                getGoods()
            }
            R.id.constraintLayout_edt -> {
                layout_edt_msg.setVisibility(View.VISIBLE)
                edt_live.requestFocus()
                strUtils.himeInput(this)
            }
            R.id.iv_live_user -> AnchorInfoActivity.start(this,
                    liveData.owner.owner_id, liveData.owner)
            R.id.tv_send -> {
                // Empty input is ignored. Otherwise the text is sent over IM and also added to the
                // local list at once, so the sender sees it without waiting for the echo.
                if (!strUtils.isEmpty(edt_live.getText().toString())) {
                    liveUtil.saveMessage(edt_live.getText().toString(), false)
                    // The message type sent is 1 when this viewer's IM id equals the anchor's id,
                    // and 0 otherwise.
                    if (userAnchorID == liveUtil.TXIMUserid) {
                        imUtil.sendMessageInLive(edt_live.getText().toString(), 1, groupID)
                    } else {
                        imUtil.sendMessageInLive(edt_live.getText().toString(), 0, groupID)
                    }
                    val message = LiveIMBean.Message()
                    message.headimg = liveUtil.headImage
                    message.show_message = edt_live.getText().toString()
                    message.nick_name = liveUtil.username
                    message.user_id = liveUtil.TXIMUserid
                    message.userIdentity = 1
                    val data = LiveIMBean.Data(Int_ONE, message, streamId, "")
                    msgAdapter!!.addData(data)
                    // Scrolls to the newest item, the last index of the adapter's data.
                    recyclerView.smoothScrollToPosition(msgAdapter!!.data.size - Int_ONE)

                    if (liveUtil.isShowKeyCard) {
                        strUtils.himeForceInput(this, edt_live)
                    }
                    // The field is cleared only after the text has been read three times above, so
                    // its order matters.
                    edt_live.setText("")
                }
            }
            2131297347 -> {
                // Does nothing until the share-info reply (INT_HTTP_FOUR) has set shareBean.
                if (shareBean != null) {
                    liveUtil.showShareDialog(v, shareBean!!, true)
                }
            }
            R.id.view_for_call -> {
                // A click requests gift info with INT_TWELVE, and that reply opens the send-gift
                // dialog.
                getGiftInfo(true)
            }
            R.id.view_red_packet -> {
                // When no lucky draws are left, a message is shown and the method returns early.
                // It repeats the two exit tracking calls because the ones at the end are skipped.
                if (giftInfoBean!!.data.luck_count <= 0) {
                    ToastCommonUtils.showCommonToast(giftInfoBean!!.data.msg2)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    NBSActionInstrumentation.onClickEventExit()
                    return
                }
                DialogRedPacketFragment.showDialog(this,
                        giftInfoBean!!.data.luck_count)
                        .setRedPacketListener(object:DialogRedPacketFragment.RedPacketListener{
                            // After a draw, gift info is fetched again with the silent code so the
                            // badge count is refreshed without opening a dialog.
                            override fun getRedSuccess(lucks: Int) {
                                getGiftInfo(false)
                            }
                            override fun share(boolean: Boolean) {}
                        })
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        NBSActionInstrumentation.onClickEventExit()
    }

    /**
     * Makes two share requests to the same URL. The second one carries the activity flag "1" and
     * its own request code, so the two replies can be told apart in onMsgResult.
     */
    private fun getShareInfo() {
        var map: MutableMap<String, String> = HashMap()
        map?.put(STR_ROOM_ID, streamId)
        mPresenter?.doHttp(this@PlayerLiveActivity, UrlUtil.URL_LV_ROOM_SHARE_LIVE, map, INT_HTTP_FOUR)


        // Builds a new map instead of reusing the old one, so the first request's parameters are
        // left as they were.
        map = HashMap()
        map?.put(STR_ROOM_ID, streamId)
        map?.put(STR_IS_ACTIVITY, "1")
        mPresenter?.doHttp(this@PlayerLiveActivity, UrlUtil.URL_LV_ROOM_SHARE_LIVE, map, Int_Eleven)
    }

    /**
     * Both paths call the same URL with an empty map; only the request code differs. INT_TWELVE
     * opens the gift dialog, while INT_THIRTY just refreshes the red-packet badge.
     */
    private fun getGiftInfo(isClick: Boolean) {
        val map: MutableMap<String, String> = HashMap()
        if (isClick) {
            mPresenter?.doHttp(this@PlayerLiveActivity, UrlUtil.URL_LV_GIFT_SEND_INFO, map, INT_TWELVE)
        } else {
            mPresenter?.doHttp(this@PlayerLiveActivity, UrlUtil.URL_LV_GIFT_SEND_INFO, map, INT_THIRTY)
        }
    }

    /**
     * Room id from the launching intent; every room request uses it as its key.
     */
    var streamId: String = ""
    var stringUtils = StringUtils()
    var imUtil = TXIMUtil.instance
    /**
     * IM group id, filled from room data and sent with like and cart requests.
     */
    var groupID = ""
    /**
     * Anchor's owner id, used for follow requests and compared against this viewer's IM id.
     */
    var userAnchorID = ""
    lateinit var mPresenter: APINewPresenter
    lateinit var msgAdapter: LiveMsgAdpter
    /**
     * Counts like taps in the current burst; it goes back to zero two seconds after the first tap.
     */
    var dowmLikeItem = 0
    lateinit var liveData: UserIntoLiveBean.Data
    lateinit var liveUtil: LiveHelperUtil
    lateinit var mCardInfo: CardInfoBean.CardInfo
    var isWidgetVisible: Boolean = false
    /**
     * True between a state save and the next onResume; while it is true, the end-of-live dialog is
     * not shown, because committing a fragment after the state is saved throws.
     */
    var isOnSaveInstanceState = false
    var stopSounds: StopOtherSoundHelper? = null
    /**
     * Set by notifyRedPacket and read once in the INT_THIRTY branch, which then opens the
     * red-packet dialog and clears the flag.
     */
    var isOpenRedDialog = false
    var giftInfoBean: GiftInfoBean.MainData? = null
    var giftShareBean: LiveShareBean.MainData? = null
    var shareBean: LiveShareBean.MainData? = null
    var goodsHelper = GoodsHelper()
    var redPacketCountDown: ScheduledExecutorService? = null
    var redCountDown = 9


    /**
     * Registers for EventBus here, and onDestroy unregisters, so the two calls stay paired over
     * the activity's lifetime.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(this.javaClass.name)
        super.onCreate(savedInstanceState)
        stringUtils.setingScreenBright(this)
        EventBusManager.register(this)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * The presenter must exist before any request is made, and liveUtil before share info. Calling
     * finish() on an empty id does not end this method, so the steps after it still run.
     */
    override fun initView() {
        mPresenter = APINewPresenter(this, this)
        streamId = intent.extras.getString(STR_STREAM_ID)
        if (TextUtils.isEmpty(streamId)) {
            finish()
        }
        liveUtil = LiveHelperUtil(this, this@PlayerLiveActivity.supportFragmentManager, streamId)
        getShareInfo()
        adapterAppbar()
        setHscollView()
        getLiveInfo()
    }

    /**
     * The reply comes back as INT_HTTP_FOURTY, and that branch sets liveData and calls
     * setViewInfo.
     */
    private fun getLiveInfo() {
        val map: MutableMap<String, String> = HashMap()
        map.put(STR_STREAMID, streamId)
        mPresenter.doHttp(this, UrlUtil.URL_LV_ROOM_GETLIVEROOMURL, map, INT_HTTP_FOURTY)
    }

    var liveUserName: String = ""

    var liveUserHead: String = ""
    /**
     * Needs liveData. The adapter is attached before getMsgList, because the history reply adds
     * items to msgAdapter. Listeners are set before setVideoPath, so no player event is missed.
     */
    private fun setViewInfo() {
        KeyValue.setLiveBuyROOMID(streamId)
        setingInfo()
        stopSounds = StopOtherSoundHelper(this@PlayerLiveActivity)
        msgAdapter = LiveMsgAdpter(liveData.owner!!.owner_id, this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = msgAdapter
        val options = AVOptions()
        options.setInteger("log-level", 5)
        mVideoView.setAVOptions(options)
        mVideoView.setOnPreparedListener(this)
        mVideoView.setOnInfoListener(this)
        mVideoView.setOnCompletionListener(this)
        mVideoView.setOnVideoSizeChangedListener(this)
        mVideoView.setOnErrorListener(this)

        mVideoView.displayAspectRatio = 2
        mVideoView.setVideoPath(liveData.url)
        // Joins the room's IM group; the `!!` throws if the room data has no group id.
        imUtil.initTxImWithGroup(this, liveData.group_id!!, strUtils)
        liveUtil.setHttp(mPresenter)
        liveUtil.setImReturn(imUtil,this)
        liveUtil.setkeyCard()
        liveUtil.initGiftModule(view_gift)
        liveUtil.heartLike(iv_live_setting_like, this.resources, view_diverg)
        getMsgList()
        getGiftInfo(false)
        Glide.with(this).load(R.mipmap.ic_for_call).into(img_for_call)

    }

    /**
     * Both overloads set the flag, so either kind of state save blocks the dialog.
     */
    override fun onSaveInstanceState(outState: Bundle?, outPersistentState: PersistableBundle?) {
        super.onSaveInstanceState(outState, outPersistentState)
        isOnSaveInstanceState = true
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        isOnSaveInstanceState = true
    }

    /**
     * The bundle is always built, but the dialog only appears when the state is not saved; in that
     * case the summary is dropped rather than queued.
     */
    override fun liveOver(returninfo: String) {
        val dilog = LiveClossSetingDilog()
        val bundle = Bundle()
        bundle?.putString(STR_DATA, returninfo)
        var str_NAME = STR_NAME
        bundle?.putString(str_NAME, liveData.owner.user_name)
        val str_IMAGE = STR_IMAGE
        bundle?.putString(str_IMAGE, liveData.owner.headimg)
        bundle?.putString(STR_MEMBER_NUM, member_num.toString())
        bundle?.putString(STR_PRAISE_COUNT, praise_count.toString())
        dilog.arguments = bundle

        if (isOnSaveInstanceState) {
            return
        }

        dilog.show(supportFragmentManager, dilog.toString())
    }

    /**
     * Only reacts when the removed user is this viewer.
     */
    override fun outRoom(message: String, userid: String) {
        if (userid == liveUtil.TXIMUserid) {

            liveUtil.showOutRoomDialog(message)
        }
    }

    /**
     * A mute aimed at this viewer disables the input bar and swaps the speak label for the muted
     * label; cancelSpeaking undoes each of these steps.
     */
    override fun noSpeaking(username: String, userid: String) {
        if (userid == liveUtil.TXIMUserid) {
            ToastCommonUtils.showLiveRoomToast(username)

            constraintLayout_edt.setClickable(false)
            tv_no_speak.setVisibility(View.VISIBLE)
            tv_speak.setVisibility(View.GONE)
        }
    }

    override fun cancelSpeaking(username: String, userid: String) {
        if (userid == liveUtil.TXIMUserid) {
            ToastCommonUtils.showLiveRoomToast(username)
            constraintLayout_edt.setClickable(true)
            tv_no_speak.setVisibility(View.GONE)
            tv_speak.setVisibility(View.VISIBLE)

        }
    }


    /**
     * Routes every HTTP reply by its request code. A code with no branch, or with an empty branch,
     * is ignored, so a new request needs its code added here.
     */
    public override fun onMsgResult(item: Int, result: String) {
        if (item == Int_ZREO) {
            val gson = gson
            // The cart badge shows the number of goods in the reply, and the raw JSON is handed to
            // the buy-list dialog along with this presenter.
            val goodsListBean = gson.fromJson<LiveGoodsBean.MainData>(result, LiveGoodsBean.MainData::class.java)
            tv_live_goods_car.text = goodsListBean.data.goods.size.toString()

            val fragment = DialogBuyListFragment.showDialog(this@PlayerLiveActivity, streamId, result)
            fragment.setActivityPresenter(mPresenter)
        } else if (item == INT_HTTP_ONE) {
            val gson = gson
            val goodsModel = gson.fromJson<GoodsInfoNewBean.MainData>(result, GoodsInfoNewBean.MainData::class.java)
            // Opens the size popup only if it is not already showing. Both paths register the same
            // cart callback, which then calls getNoticeCar.
            if (goodsModel.code == Code_New_OK) {
                GoodSizePopupwindow.type = Int_TWO

                if (goodsHelper == null || goodsModel == null) {
                    return
                }
                if (goodsHelper.window != null) {
                    if (!goodsHelper.window!!.isShowing()) {
                        goodsHelper.shareDilog(this, layout_seting_live_goods_car, goodsModel)
                        goodsHelper.window!!.getBuycarReturn(object : BuyCarCheckView {

                            override fun clikChildCheck() {
                                getNoticeCar()
                            }
                        })
                    }
                } else {
                    goodsHelper.shareDilog(this, layout_seting_live_goods_car, goodsModel)
                    goodsHelper.window!!.getBuycarReturn(object : BuyCarCheckView {
                        override fun clikChildCheck() {
                            getNoticeCar()
                        }
                    })
                }
            }
        } else if (item == Int_TWO) {
            val gson = gson
            val bean = gson.fromJson<LiveReturnBean>(result, LiveReturnBean::class.java)
            // On success the follow flag flips; for example, false becomes true, and the button
            // switches to the followed text and background.
            if (bean.code == LIVE_OK_CODE) {
                liveData.is_follow = !liveData.is_follow
                changeFollow(liveData.is_follow)

            } else {
                ToastCommonUtils.showCommonToast(this, "请求失败")
            }
        } else if (item == INT_HTTP_FOUR) {
            val gson = gson
            shareBean = gson.fromJson<LiveShareBean.MainData>(result, LiveShareBean.MainData::class.java)
        } else if (item == Int_FIVE) {
            val gson = gson
            val historyArry = gson.fromJson<HistoryMagBean.MainData>(result, HistoryMagBean.MainData::class.java)
            // An item with type Int_ZREO and an empty message is added after the history in every
            // outcome: success with items, success with none, or failure.
            val bean = LiveIMBean.Data(Int_ZREO, LiveIMBean.Message(), streamId, "")
            if (historyArry.code == LIVE_OK_CODE) {
                if (historyArry.data.size > Int_ZREO) {

                    runOnUiThread {
                        val list: ArrayList<LiveIMBean.Data> = ArrayList()
                        historyArry.data?.forEach {
                            // An empty is_anchor counts as not the anchor. Otherwise the sender
                            // counts as the anchor only when is_anchor equals Int_ONE as text.
                            if (stringUtils.isEmpty(it.is_anchor)) {
                                list.add(LiveIMBean.createNewData(it.user_id, it.nickname, it.headimg,
                                        false, it.time, streamId, it.message, it.level ?: "", it.moile_phone
                                        ?: ""))
                            } else {
                                val equals = Int_ONE.toString().equals(it.is_anchor)
                                list.add(LiveIMBean.createNewData(it.user_id, it.nickname, it.headimg,
                                        equals, it.time, streamId, it.message, it.level ?: "", it.moile_phone
                                        ?: ""))
                            }
                        }
                        list.add(bean)
                        msgAdapter.addData(list)
                        recyclerView.smoothScrollToPosition(msgAdapter!!.data.size - Int_ONE)
                    }
                } else {
                    msgAdapter.addData(bean)
                    recyclerView.smoothScrollToPosition(msgAdapter!!.data.size - Int_ONE)
                }
            } else {
                msgAdapter.addData(bean)
                recyclerView.smoothScrollToPosition(msgAdapter!!.data.size - Int_ONE)
            }

        } else if (item == INT_HTTP_SIX) {

        } else if (item == INT_HTTP_SEVEN) {

        } else if (item == Int_TEN) {

        } else if (item == INT_ELEVEN) {
            val gson = gson
            giftShareBean = gson.fromJson<LiveShareBean.MainData>(result, LiveShareBean.MainData::class.java)
        } else if (item == INT_TWELVE) {
            val gson = gson
            giftInfoBean = gson.fromJson<GiftInfoBean.MainData>(result, GiftInfoBean.MainData::class.java)
            if (giftInfoBean == null) {
                return
            } else if (giftInfoBean!!.data.sun_count == 0 && giftInfoBean!!.data.star_count == 0) {
                ToastCommonUtils.showCommonToast("你已用完了送礼次数")
            } else {
                DialogSendGiftFragment.showDialog(this@PlayerLiveActivity,
                        liveData.owner.owner_id.toString(),
                        giftInfoBean!!.data)
                        .setSendGiftListener(object : DialogSendGiftFragment.SendGiftListener {
                            override fun sendGift(luckCount: Int) {
                                giftInfoBean!!.data.luck_count = luckCount
                                isShowRedPacket(luckCount)
                            }

                        })
            }
            // Runs after either branch, so the badge always matches the lucky count that was just
            // loaded.
            isShowRedPacket(giftInfoBean!!.data.luck_count)
        } else if (item == INT_THIRTY) {
            val gson = gson
            giftInfoBean = gson.fromJson<GiftInfoBean.MainData>(result, GiftInfoBean.MainData::class.java)
            if (giftInfoBean == null) {

            } else {
                isShowRedPacket(giftInfoBean!!.data.luck_count)

            }
            // Reached after notifyRedPacket. The simulated click goes through onClick's red-packet
            // branch, which checks the lucky count again before opening the dialog.
            if (isOpenRedDialog) {
                view_red_packet.performClick()
                isOpenRedDialog = false
            }
        } else if (item == INT_HTTP_FOURTY) {
            val gson = gson
            val bean = gson.fromJson<UserIntoLiveBean.MainData>(result, UserIntoLiveBean.MainData::class.java)
            // liveData is set here first, because setViewInfo and setCardInfo both read it; the
            // `!!` calls throw when the group id or owner is missing.
            liveData = bean.data
            groupID = liveData.group_id!!
            userAnchorID = liveData.owner!!.owner_id
            groupID = liveData.group_id!!
            setViewInfo()
            setCardInfo(liveData.info_card)

        }
    }


    @SuppressLint("SetTextI18n")
    fun isShowRedPacket(luckyCount: Int) {
        if (liveData.gift_rank == -1) {
            view_red_packet.visibility = View.GONE
            view_red_packet.isClickable = false
        } else {

            view_red_packet.visibility = View.VISIBLE
            view_red_packet.isClickable = true

            if (luckyCount > 0) {
                etv_red_packet_num.text = luckyCount.toString()
                etv_red_packet_num.visibility = View.VISIBLE
            } else {
                etv_red_packet_num.visibility = View.GONE
            }
        }
    }

    override fun onPrepared(preparedTime: Int) {
    }

    override fun onInfo(what: Int, extra: Int) {
    }

    override fun onCompletion() {

    }


    override fun onVideoSizeChanged(width: Int, height: Int) {

    }

    /**
     * Error -3 shows the waiting layout and returns false, and -2 shows it and returns true. Any
     * other code changes nothing and returns true.
     */
    override fun onError(errorCode: Int): Boolean {
        // show the waiting layout for the player's stream errors
        when (errorCode) {
            -3 -> {
                layout_wait.visibility = View.VISIBLE
                return false
            }

            -2 -> {
                layout_wait.visibility = View.VISIBLE
            }
        }
        return true
    }

    /**
     * Asks for the first history page with page Int_ZREO; the reply is handled in the Int_FIVE
     * branch.
     */
    fun getMsgList() {
        val map: MutableMap<String, String> = HashMap()
        map?.put(STR_ROOM_ID, streamId)

        map?.put(PAGE, Int_ZREO.toString())
        mPresenter?.doHttp(this@PlayerLiveActivity, UrlUtil.URL_LV_ROOM_GET_CHAT_MESSAGE, map, Int_FIVE)
    }

    /**
     * A null card leaves the view untouched. A status_display other than 1 hides the card.
     * Otherwise the card is stored, drawn, placed at its site, and its info row sends clicks to
     * onClick.
     */
    private fun setCardInfo(cardInfo: CardInfoBean.CardInfo?) {
        if (cardInfo == null) {
            return
        }

        if (cardInfo.status_display != 1) {
            view_card_control.visibility = View.GONE
            return
        }

        mCardInfo = cardInfo

        CardInfoUtils.initCardInfo(this, view_card_control, cardInfo)
        CardInfoUtils.setSite(view_card_drager, cardInfo.site)

        ll_card_info.setOnClickListener(this)


    }

    /**
     * Sets the spacer's height to the platform's status bar height; if that dimension can't be
     * found, the id is 0 and the height falls back to 60 px.
     */
    private fun adapterAppbar() {
        if (view_appbar != null) {
            var statusBarHeight = 60
            val statusBarHeightId = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (statusBarHeightId > 0) {
                statusBarHeight = resources.getDimensionPixelSize(statusBarHeightId)
            }
            val layoutParams = view_appbar.getLayoutParams()
            layoutParams.height = statusBarHeight
            view_appbar.setLayoutParams(layoutParams)
        }
    }


    /**
     * Created with the no-argument Handler while the activity is being built on the main thread,
     * so the delayed like report also runs on the main thread.
     */
    var hander: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == Int_THREE) {
                // report the likes collected since the first tap
                postDelayed({
                    // clikLike reads the counter before it is reset to zero, so the report carries
                    // the whole burst.
                    clikLike()
                    dowmLikeItem = 0
                }, 2000)
            }
        }
    }


    /**
     * Clears the saved-state flag so dialogs may be shown again, then restarts playback, which
     * onPause paused.
     */
    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.javaClass.name)
        super.onResume()
        isOnSaveInstanceState = false
        mVideoView.start()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onPause() {
        super.onPause()
        mVideoView.pause()
    }


    /**
     * Removes pending handler work first, so a delayed like report cannot run after the presenter
     * is destroyed. The isInitialized checks cover a destroy that happens before initView has set
     * those fields.
     */
    override fun onDestroy() {
        hander.removeCallbacksAndMessages(null)
        goodsHelper.onDestory()
        if (this::mPresenter.isInitialized) {
            mPresenter.onDestory()
        }
        if (mVideoView != null) {
            mVideoView.stopPlayback()
        }
        if (this::liveUtil.isInitialized) {
            liveUtil.onDestory()
        }
        imUtil.outIM()
        redPacketCountDown?.shutdownNow()
        EventBusManager.unregister(this)
        super.onDestroy()
    }

    /**
     * Counts above 10000 are divided by 10000.0, passed to NumberUtils.getDoubleOne and given the
     * "w" suffix. For example, 12345 becomes getDoubleOne(1.2345) plus the suffix, while exactly
     * 10000 is shown as is.
     */
    @SuppressLint("SetTextI18n")
    fun setingInfo() {
        liveUserName = liveData.owner!!.user_name
        tv_live_user_name.text = liveUserName

        tv_live_goods_car.text = liveData.count_product

        changeFollow(liveData.is_follow)

        member_num = liveData.member_num
        if (member_num > 10000) {
            tv_live_watch_no.text = StringBuilder().append(NumberUtils.getDoubleOne(liveData.member_num / 10000.0)).append("w人观看").toString()
        } else {
            tv_live_watch_no.text = StringBuilder().append(liveData.member_num).append("人观看").toString()
        }
        // A like count of zero or less leaves the label as it was and praise_count at its previous
        // value.
        if (liveData.praise_count > Int_ZREO) {
            praise_count = liveData.praise_count
            if (praise_count > 10000) {
                tv_live_like_no.text = NumberUtils.getDoubleOne(praise_count / 10000.0).toString() + "w点赞"
            } else {
                tv_live_like_no.text = praise_count.toString() + "点赞"
            }
        }

        tv_live_id.text = "示例ID：" + streamId


        liveUserHead = liveData.owner!!.headimg

        EasyGlide.loadCircleImage(this, liveUserHead, iv_live_user, R.mipmap.head_default)

        initRankActivity(liveData.gift_rank)

        // A viewer already muted on entry starts with the same disabled input bar that noSpeaking
        // sets.
        if (liveData.is_mute == 1) {
            constraintLayout_edt.setClickable(false)
            tv_no_speak.setVisibility(View.VISIBLE)
            tv_speak.setVisibility(View.GONE)
        }
    }

    /**
     * A room gift_rank of -1 hides the entry whatever rank is given. A rank of -1 also hides it; 1
     * to 100 shows the number, such as 57 shown as "57"; any other value, such as 0 or 250, shows
     * "100+".
     */
    private fun initRankActivity(rank: Int) {
        if (liveData.gift_rank == -1) {
            view_for_call.setVisibility(View.GONE)
            view_for_call.isClickable = false
        } else {
            if (rank == -1) {
                view_for_call.setVisibility(View.GONE)
                view_for_call.isClickable = false
            } else if (1 <= rank && 100 >= rank) {
                view_for_call.setVisibility(View.VISIBLE)
                etv_popularity_count.text = rank.toString()
                view_for_call.isClickable = true
            } else {
                view_for_call.setVisibility(View.VISIBLE)
                etv_popularity_count.text = "100+"
                view_for_call.isClickable = true
            }
        }

    }

    /**
     * The button is made visible in both states; only its text and background change.
     */
    private fun changeFollow(isFollow: Boolean) {
        if (!isFollow) {
            tv_follow.setVisibility(View.VISIBLE)
            tv_follow.text = "+ 关注"
            tv_follow.setBackgroundResource(R.drawable.bg_play_follow)
        } else {
            tv_follow.setVisibility(View.VISIBLE)
            tv_follow.text = "已关注"
            tv_follow.setBackgroundResource(R.drawable.bg_play_has_follow)
        }
    }

    /**
     * Makes both pages exactly as wide as the screen, so the snap threshold is half the screen
     * width.
     */
    fun setHscollView() {
        isWidgetVisible = true
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        val dragWidth = metrics.widthPixels
        val params = LinearLayout.LayoutParams(dragWidth, ViewGroup.LayoutParams.MATCH_PARENT)
        view_hscroll.layoutParams = params
        cs_setting_info.layoutParams = params
        // snap to the empty page or the info page when the finger is lifted
        hscrollview.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_UP) {
                    // With a width of 1080, releasing at scrollX 600 (more than 540) snaps to 1080
                    // and marks the info page visible; releasing at 400 snaps back to 0.
                    if (hscrollview.scrollX > dragWidth / 2) {
                        hscrollview.smoothScrollTo(dragWidth, 0)
                        isWidgetVisible = true
                    } else {
                        hscrollview.smoothScrollTo(0, 0)
                        isWidgetVisible = false
                    }
                    // Consumes the finger-up event so the scroller's own fling does not override
                    // the snap.
                    return true
                }
                return false
            }
        })

        // Posted so that it runs after layout, and the screen opens scrolled fully right on the
        // info page.
        hscrollview.post { hscrollview.fullScroll(View.FOCUS_RIGHT) }
        recyclerView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    // While the finger is down or moving on the chat list, the horizontal scroller
                    // is told not to take the gesture; returning false lets the list handle the
                    // scroll itself.
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> hscrollview.requestDisallowInterceptTouchEvent(true)

                }
                return false
            }

        })
    }

    /**
     * The reply comes back under Int_ZREO, which updates the cart badge and opens the buy-list
     * dialog.
     */
    fun getGoods() {
        val map: MutableMap<String, String> = HashMap()
        map?.put(STR_ROOM_ID, streamId)

        mPresenter?.doHttp(this@PlayerLiveActivity, UrlUtil.URL_LV_GOODS_PRODUCT_LIVE, map, Int_ZREO)
    }

    /**
     * Tells the room that this viewer added an item to the cart, sending the nickname and group
     * id.
     */
    fun getNoticeCar() {
        val map: MutableMap<String, String> = HashMap()

        map?.put(STR_ROOM_ID, streamId)
        map?.put(STR_NICK_NAME, liveUtil.username)
        map?.put(STR_GROUP_ID, groupID)
        mPresenter?.doHttp(this@PlayerLiveActivity, UrlUtil.URL_LV_GOODS_LIVE_PRODUCT_ADD_CAR, map, Int_SEVEN)
    }

    /**
     * Follow and unfollow use different URLs and parameter keys but share the Int_TWO reply code,
     * whose branch flips the local state.
     */
    private fun setFollowLiveUser(isFollow: Boolean) {
        if (!isFollow) {
            val map: MutableMap<String, String> = HashMap()
            map?.put(STR_F_USER_ID, userAnchorID)
            map?.put(STR_LIVE_ROOM_ID, streamId)
            mPresenter?.doHttp(this@PlayerLiveActivity, UrlUtil.URL_LV_RELATIONSHIP_FOLLOW, map, Int_TWO)
        } else {
            val map: MutableMap<String, String> = HashMap()
            map?.put(STR_UF_USER_ID, userAnchorID)
            mPresenter?.doHttp(this@PlayerLiveActivity, UrlUtil.URL_LV_RELATIONSHIP_UNFOLLOW, map, Int_TWO)
        }
    }

    /**
     * Sends the number of taps in the burst, not a single like.
     */
    fun clikLike() {
        val map: MutableMap<String, String> = HashMap()
        map?.put(STR_ROOM_ID, streamId)

        map?.put(STR_ROOM_GROUP_ID, groupID)
        map?.put(STR_PRAISE_COUNT, dowmLikeItem.toString())
        mPresenter?.doHttp(this@PlayerLiveActivity, UrlUtil.URL_LV_ROOM_PRAISE, map, Int_THREE)
    }

    /**
     * An IM rank update goes through the same visibility rules as the room data.
     */
    override fun rankNotice(bean: LiveIMBean.Message) {
        initRankActivity(bean.rank)
    }

    /**
     * Only a send_type of 0 opens the coupon dialog.
     */
    override fun couponRush(message: LiveIMBean.Message) {
        if (message.send_type == 0) {
            DialogCouponRushFragment.showDialog(this, message)
        }
    }

    override fun cancelExplain(bean: LiveIMBean.Message) {
    }

    override fun startExplain(bean: LiveIMBean.Message) {
    }

    override fun recommendGoods(bean: LiveIMBean.Message) {
    }

    override fun cancelRecommendGoods(bean: LiveIMBean.Message) {
    }

    override fun toLookingUserGoods(bean: LiveIMBean.Message) {
    }

    override fun giftNotice(bean: LiveIMBean.Message) {
    }

    override fun disConnect(bean: LiveIMBean.Message) {
    }

    override fun reConnect(bean: LiveIMBean.Message) {
    }

    override fun hintBeautyView() {
    }

    override fun lianMaiRequest(bean: LiveIMBean.Message, type: ConstansTypeValue.LIANMAI) {

    }

    override fun returnTime(timeStr: String) {
    }


    override fun hintEdtView() {
        layout_edt_msg.setVisibility(View.GONE)
    }

    override fun showBeautyView() {
    }

    /**
     * Updates both counters using the same 10000 threshold and "w" suffix as setingInfo.
     */
    override fun returnLikeSee(member_num: Int, praise_count: Int) {
        this.member_num = member_num
        this.praise_count = praise_count
        if (member_num > 10000) {
            tv_live_watch_no.text = StringBuilder().append(NumberUtils.getDoubleOne(member_num / 10000.0)).append("w人观看").toString()
        } else {
            tv_live_watch_no.text = StringBuilder().append(member_num).append("人观看").toString()
        }

        if (praise_count > 10000) {
            tv_live_like_no.text = StringBuilder().append(NumberUtils.getDoubleOne(praise_count / 10000.0)).append("w点赞").toString()
        } else {
            tv_live_like_no.text = StringBuilder().append(praise_count).append("点赞").toString()
        }

        // Compares against the last stored count: going from 100 to 105 is a jump of 5, which is
        // more than 3, so an extra like animation plays. liveData's count is then updated, so the
        // next comparison starts from 105.
        if (this.praise_count - liveData.praise_count > 3) {
            liveUtil.setShowLike(view_diverg,2)
        }


        liveData.praise_count = praise_count
        this.praise_count = praise_count
    }



    /**
     * Adds the incoming IM message to the list and scrolls to it.
     */
    override fun returnMsgView(bean: LiveIMBean.Data) {
        msgAdapter.addData(bean)
        recyclerView.smoothScrollToPosition(msgAdapter.data.size - Int_ONE)

    }

    override fun liveCreateRedPacket(bean: LiveIMBean.Message) {

    }

    override fun liveRoomEliminate(bean: LiveIMBean.Message) {
    }

    override fun liveSendDiamondNotify(bean: LiveIMBean.Message) {
    }

    override fun liveRoomCloudArrow(bean: LiveIMBean.Message) {
    }

    override fun redRoomPacket(bean: LiveIMBean.Message, redOffice: ConstansTypeValue.RED_PACKET_NOTIFY) {
    }

    /**
     * Closes this screen when the event names this class's simple name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUISingleEvent(event: UISingleEvent) {
        if (event.className == javaClass.simpleName) {
            finish()
        }
    }

    /**
     * liveData may not be loaded yet when the event arrives, so it is updated only if initialized;
     * the button is updated every time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUISingleEvent(event: ChangeFollowEvent) {
        if (::liveData.isInitialized) liveData.is_follow = event.follow
        changeFollow(event.follow)
    }

    override fun onFail(item: Int, result: String) {
    }

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_player_live
    }


    /**
     * Sets the flag before the silent refresh, so the INT_THIRTY reply opens the red-packet dialog
     * once.
     */
    override fun notifyRedPacket() {
        isOpenRedDialog = true
        getGiftInfo(false)
    }

    /**
     * A status other than 1 hides the card; otherwise the card is only moved, and a card that is
     * already hidden is not shown again here.
     */
    override fun editInfoCard(message: LiveIMBean.Message) {
        if (message.status_display != 1) {
            view_card_control.visibility = View.GONE
            return
        }
        CardInfoUtils.setSite(view_card_drager, message.site)
    }

    companion object {
        const val STR_STREAM_ID: String = "stream_id"

        /**
         * Puts only the stream id under STR_STREAM_ID, the same key that initView reads.
         */
        fun start(context: Context, streamId: String) {
            val intent = Intent(context,
                    PlayerLiveActivity::class.java)
            intent.putExtra(STR_STREAM_ID, streamId)
            context.startActivity(intent)
        }
    }


    /**
     * Records the key press, then leaves handling to the superclass.
     */
    override fun onKeyDown(i: Int, event: KeyEvent): Boolean {
        NBSActionInstrumentation.onKeyDownAction(i, this.javaClass.getName())
        return super.onKeyDown(i, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    /**
     * Reports the stop before calling the superclass, mirroring the start report in onStart.
     */
    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.javaClass.name)
        super.onStop()
    }
}
