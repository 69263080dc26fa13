/*
 * Plays a live stream in a full-screen PLVideoView and surrounds it with the room's chat, likes,
 * follow button, goods list, cart badge and share panel. initView reads the room and anchor fields
 * from the launching Intent, wires the player callbacks and starts the first requests. Each
 * request goes through presenter.doHttp with an integer tag, and onMsgResult switches on that tag
 * to parse the JSON reply and update the views. Live events arrive through TXIMUtil: chat lines go
 * into messageApter, and room notices in setIMData drive the banners, the viewer and like counts
 * and the closing screen. Likes are batched by a delayed hander message, so one praise request
 * covers many taps, and view_bg marks an open panel that view_bg_hint closes.
 */
package com.elvofen.vip.ui.liveplay.old

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Handler
import android.os.Message
import android.support.annotation.RequiresApi
import android.support.v4.content.ContextCompat
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.pili.pldroid.player.AVOptions
import com.pili.pldroid.player.PLOnCompletionListener
import com.pili.pldroid.player.PLOnErrorListener
import com.pili.pldroid.player.PLOnInfoListener
import com.pili.pldroid.player.PLOnPreparedListener
import com.pili.pldroid.player.PLOnVideoSizeChangedListener
import com.pili.pldroid.player.widget.PLVideoView
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tbblib.easyglide.EasyGlide
import com.tbblib.util.view.KeyboardStateObserver
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.LiveGoodsWatchAdapter
import com.elvofen.vip.adapter.LiveStartAdpter
import com.elvofen.vip.constans.KeyValue
import com.elvofen.vip.model.CarNoBean
import com.elvofen.vip.model.CustomMsg
import com.elvofen.vip.model.GoodsInfoNewBean
import com.elvofen.vip.model.HistoryMagBean
import com.elvofen.vip.model.LiveGoodsBean
import com.elvofen.vip.model.LiveIMBean
import com.elvofen.vip.model.LiveReturnBean
import com.elvofen.vip.model.LiveShareBean
import com.elvofen.vip.presenter.LivePresenter
import com.elvofen.vip.presenter.doPresenter.HttpLiveItemPresenter
import com.elvofen.vip.ui.main.activity.GoodsDetailInfoActivity
import com.elvofen.vip.ui.main.activity.ShoppingCartThreeActivity
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.tool.StopOtherSoundHelper
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.tool.mPreferenceDelegates
import com.elvofen.vip.utils.view.GlideCircleTransformWithBorder
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.pupuwindow.GoodSizePopupwindow
import com.elvofen.vip.utils.view.viewutil.GoodsHelper
import com.elvofen.vip.utils.view.viewutil.TXIMUtil
import com.elvofen.vip.utils.view.viewutil.WXHelper
import com.elvofen.vip.view.BuyCarCheckView
import com.elvofen.vip.view.IReturnHttpListener

import java.util.ArrayList
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_player.*
import lib.homhomlib.view2.DivergeView

@NBSInstrumented
class PlayerActivity : BaseActivity(),  PLOnInfoListener, PLOnCompletionListener, PLOnVideoSizeChangedListener, PLOnErrorListener, PLOnPreparedListener, IReturnHttpListener {
    override fun onVideoSizeChanged(width: Int, height: Int) {
        /**
         * 视频尺寸变化完成时的回调，可以在这里修改 PLVideoView 的 Size 和 displayAspectRatio
         * 达到自定义窗口的目的
         */
    }

    /**
     * Like taps not yet sent. onClick raises it and clikLike sends it and resets it, so a value of
     * zero means no praise request is scheduled.
     */
    var dowmLikeItem: Int = 0
    /**
     * Filled by the Int_FOUR reply to sendShare. It stays null until that reply arrives, and the
     * share buttons in onClick do nothing while it is null.
     */
    var shareBean: LiveShareBean.MainData? = null

    override fun onPrepared(preparedTime: Int) {
    }
    /**
     * Created in initView and then used with !! in onResume and onPause, so initView must run
     * before the first onResume.
     */
    var soundHelper: StopOtherSoundHelper? = null
    override fun onCompletion() {
        /**
         * 播放完成以后的回调
         */
    }

    /**
     * Like total shown in tv_like_tatol. It starts from the Intent, is replaced by room-count
     * notices, goes up by one for each local tap, and is copied to the closing screen.
     */
    var livePraise_count: Int = 0
    /**
     * Viewer count from the latest room-count notice. It starts at 0 and is shown on the closing
     * screen, so it is still 0 there if no count notice arrived.
     */
    var liveMember_num: Int = 0
    var goodsHelper: GoodsHelper = GoodsHelper()
    /**
     * Only code -3 returns false. Every other code falls through to finish() and returns true, and
     * -2 first hides the waiting layout.
     */
    override fun onError(errorCode: Int): Boolean {
        when (errorCode) {
            // -3 keeps the player open and shows the waiting layout
            -3 -> {
                laout_wait.visibility = View.VISIBLE
                return false
            }
            -2 -> {
                laout_wait.visibility = View.GONE
            }
        }

        finish()
        return true
    }

    override fun onInfo(what: Int, extra: Int) {
        when (what) {
            // Only info code 340 is handled, and it hides the waiting layout if that layout is
            // showing. All other info codes are ignored.
            340 -> if (laout_wait.visibility == View.VISIBLE) {
                laout_wait.visibility = View.GONE
            }
        }
    }

    /**
     * Assigned in initView as a LivePresenter with this activity as the listener. Every request
     * helper calls it with !!, so none of them may run before initView.
     */
    var presenter: HttpLiveItemPresenter? = null
    var messageApter: LiveStartAdpter? = null

    /**
     * One in/out pair for each notice banner. setInitView loads every pair from the same two anim
     * resources, so each banner gets its own Animation instances.
     */
    var viewAnimIntofollow: Animation? = null
    var viewAnimOutfollow: Animation? = null
    var viewAnimIntoRoom: Animation? = null
    var viewAnimOutoRoom: Animation? = null

    var viewAnimIntoAddCar: Animation? = null
    var viewAnimOutAddCar: Animation? = null


    var goodsAdpater: LiveGoodsWatchAdapter? = null

    var wxHelper: WXHelper = WXHelper()
    var stringUtils: StringUtils = StringUtils()
    var imUtil: TXIMUtil = TXIMUtil.instance
    /**
     * Anchor user id, stream id and IM group id, all read from the Intent in initView. The request
     * helpers send them, so they must be set before the first requests go out.
     */
    var userAnchorID = ""
    var roomID: String = ""
    var groupID: String = ""
    /**
     * The viewer's own IM identity. getIM fills these only when the stored IM id and signature are
     * both non-empty, and otherwise they stay empty strings.
     */
    var userID: String = ""
    var userNickName: String = ""
    var userHeadImage: String = ""

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_player
    }

    /**
     * Anchor name and avatar from the Intent, used again on the closing screen.
     */
    var liveUserName: String = ""
    var liveUserHead: String = ""
    /**
     * Pulse animation on the like icon, built in bitmapArray. onClick starts it only when it is
     * not already running.
     */
    var animatorset: AnimatorSet = AnimatorSet()

    /**
     * Backed by stored preferences through mPreferenceDelegates. getIM reads them to set the
     * viewer's identity.
     */
    var TXIMUserid: String by mPreferenceDelegates.preference(this, STR_TXUSERID, "")
    var TXIMUsersig: String by mPreferenceDelegates.preference(this, STR_TXUSERSIG, "")
    var headImage: String by mPreferenceDelegates.preference(this, STR_HEADIMG, "")
    var username: String by mPreferenceDelegates.preference(this, STR_NAME, "")


    //Diverge的点赞
    var bitArry: ArrayList<Bitmap> = ArrayList()
    /**
     * Index of the next like bitmap for the diverge view. setShowLike cycles it through 0..6, one
     * index for each of the seven bitmaps in bitArry.
     */
    var itemLikeBitmap = Int_ZREO

    /**
     * Current follow state. setFollowLiveUser picks follow or unfollow from it, and it flips only
     * after a successful Int_TWO reply.
     */
    var isFollow: Boolean = false
    /**
     * Handles each presenter reply by the tag passed to doHttp: Int_TWO toggles follow, Int_FOUR
     * stores share data, Int_FIVE fills the goods list, Int_EIGHT loads chat history, buyCarCode
     * sets the cart badge and GOODSINFO opens the size popup. The Int_ONE, Int_THREE, Int_SIX and
     * Int_SEVEN branches are empty, so those replies are ignored.
     */
    override fun onMsgResult(item: Int, result: String) {
        when (item) {
            Int_ONE -> {
            }
            Int_TWO -> {
                // A success code flips isFollow and swaps the icon: ic_live_follow_no while
                // following and ic_live_follow_ok while not. Any other code keeps the current
                // state and shows a toast.
                if (gson.fromJson(result, LiveReturnBean::class.java).code == LIVE_OK_CODE) {
                    isFollow = !isFollow
                    if (isFollow) {
                        iv_follow.setImageResource(R.mipmap.ic_live_follow_no)
                    } else {
                        iv_follow.setImageResource(R.mipmap.ic_live_follow_ok)
                    }
                } else {
                    ToastCommonUtils.showCommonToast(this, "请求失败")
                }
            }
            Int_THREE -> {

            }
            Int_FOUR -> {
                // The whole reply is kept. onClick checks its data for null before any share.
                shareBean = gson.fromJson(result, LiveShareBean.MainData::class.java)
            }
            Int_FIVE -> {
                val data: LiveGoodsBean.MainData = gson.fromJson(result, LiveGoodsBean.MainData::class.java)
                // On success the goods list replaces the adapter data and tv_goods_no shows how
                // many goods there are. A failure code leaves the previous list in place.
                if (data.code == LIVE_OK_CODE) {
                    goodsAdpater!!.setNewData(data.data.goods)
                    tv_goods_no.text = data.data.goods.size.toString()

                }
            }
            Int_SIX -> {
            }
            Int_SEVEN -> {
            }

            Int_EIGHT -> {
                val historyArry: HistoryMagBean.MainData = gson.fromJson(result, HistoryMagBean.MainData::class.java)
                // History is applied only when the code is OK and the list is non-empty. The work
                // runs on the UI thread whichever thread delivered the reply.
                if (historyArry.code == LIVE_OK_CODE && historyArry.data.size > Int_ZREO) {
                    runOnUiThread(object : Runnable {
                        override fun run() {
                            val list: ArrayList<CustomMsg.MESSAGE> = ArrayList()
                            for (data in historyArry.data) {
                                // A line is marked as the anchor's only when is_anchor equals the
                                // text of Int_ONE. An empty is_anchor counts as not the anchor.
                                if (!stringUtils.isEmpty(data.is_anchor)) {
                                    list.add(CustomMsg.MESSAGE(data.headimg, (Int_ONE.toString()).equals(data.is_anchor), data.nickname, data.message))
                                } else {
                                    list.add(CustomMsg.MESSAGE(data.headimg, false, data.nickname, data.message))
                                }
                            }
                            // setNewData replaces the adapter contents with the history, and the
                            // list then scrolls to the last item.
                            messageApter!!.setNewData(list)
                            recyclerview_message.smoothScrollToPosition(messageApter!!.data.size - Int_ONE)
                        }
                    })
                }
            }

            buyCarCode -> {
                val data: CarNoBean.MainData = gson.fromJson(result, CarNoBean.MainData::class.java)
                // The badge shows only a count above zero. An empty or zero count hides it with
                // INVISIBLE, so the badge keeps its place in the layout.
                if (data.status.succeed == Int_ONE) {
                    if (!stringUtils.isEmpty(data.data.cart_number)) {
                        if (Integer.parseInt(data.data.cart_number) > Int_ZREO) {
                            tv_shoping_car_cont.text = data.data.cart_number
                            tv_shoping_car_cont.visibility = View.VISIBLE
                        } else {
                            tv_shoping_car_cont.visibility = View.INVISIBLE
                        }
                    } else {
                        tv_shoping_car_cont.visibility = View.INVISIBLE
                    }
                }

            }
            GOODSINFO -> {
                val data: GoodsInfoNewBean.MainData = gson.fromJson(result, GoodsInfoNewBean.MainData::class.java)
                // The popup type is set to Int_TWO first. If goodsHelper already has a window, the
                // dialog opens only when that window is not showing, so a reply that comes while
                // it is open is dropped. Without a window, shareDilog is called directly and its
                // window is then read with !!. In both paths a selection in the popup refreshes
                // the cart badge and sends the add-to-cart notice.
                if (data.code == Code_New_OK) {
                    GoodSizePopupwindow.type = Int_TWO
                    if (null != goodsHelper && null != data) {
                        if (null != goodsHelper.window) {
                            if (!goodsHelper.window!!.isShowing) {
                                goodsHelper.shareDilog(this, relayout_goods, data)
                                goodsHelper.window!!.getBuycarReturn(object : BuyCarCheckView {
                                    override fun clikChildCheck() {
                                        getShopingCar()
                                        getNoticeCar()
                                    }

                                })
                            }
                        } else {
                            goodsHelper.shareDilog(this, relayout_goods, data)
                            goodsHelper.window!!.getBuycarReturn(object : BuyCarCheckView {
                                override fun clikChildCheck() {
                                    getShopingCar()
                                    getNoticeCar()
                                }

                            })
                        }
                    }
                }
            }

        }
    }

    /**
     * Notice texts queued for the three banners. In setIMData a notice shows its banner only when
     * its queue is empty, and later notices are only appended.
     */
    var AddGoodsCarArray = ArrayList<String>()
    var FollowUserArray = ArrayList<String>()
    var IntoRoomArray = ArrayList<String>()

    override fun onFail(item: Int, result: String) {

    }

    /**
     * Sets up the screen in a fixed order: counts from the Intent, the presenter, the room ids,
     * the views, the player, input and IM, then the first requests. The ids must be read before
     * setInitView, which shows roomID, and before the requests that send it. The presenter must
     * exist before any request.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun initView() {

        // The viewer count is shown only when this extra is non-empty. Otherwise tv_view_no keeps
        // its layout text.
        if (!stringUtils.isEmpty(intent.getStringExtra(STR_MEMBER_NUM))) {
            tv_view_no.text = intent.getStringExtra(STR_MEMBER_NUM) + "人观看"
        }
        // A non-empty praise extra is parsed with toInt, so it must be numeric. The total is shown
        // only when it is above zero: "12" shows 12, while "0" leaves the label as laid out.
        if (!stringUtils.isEmpty(intent.getStringExtra(STR_PRAISE_COUNT))) {
            livePraise_count = intent.getStringExtra(STR_PRAISE_COUNT).toInt()
            if (livePraise_count > Int_ZREO) {
                tv_like_tatol.text = intent.getStringExtra(STR_PRAISE_COUNT)
                tv_like_tatol.visibility = View.VISIBLE
            }
        }
        soundHelper = StopOtherSoundHelper(this)
        stringUtils.setingScreenBright(this)
        presenter = LivePresenter(this, this)
        userAnchorID = intent.getStringExtra(STR_USER_ID)
        roomID = intent.getStringExtra(STR_STREAMID)
        groupID = intent.getStringExtra(STR_GROUP_ID)
        KeyValue.setLiveBuyROOMID(roomID)
        setInitView()

        // The options are applied before setVideoPath starts loading the stream. The log level of
        // 5 is passed as given.
        var avOptions = AVOptions()
        avOptions.setInteger("log-level", 5)
        plvideo.setAVOptions(avOptions)

        plvideo.setOnPreparedListener(this)
        plvideo.setOnInfoListener(this)
        plvideo.setOnCompletionListener(this)
        plvideo.setOnVideoSizeChangedListener(this)
        plvideo.setOnErrorListener(this)
        setanimo()
        // PAVED_PARENT makes the video fill the parent view.
        plvideo.setDisplayAspectRatio(PLVideoView.ASPECT_RATIO_PAVED_PARENT)
        plvideo.setVideoPath(intent.getStringExtra(STR_DATA))
        // The keyboard's send action reuses the send button's click path. Returning false lets the
        // default IME handling go on.
        edt_message.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    tv_send_msg.performClick()
                }
                return false
            }
        })
        // After the keyboard listener and the IM session come the share, goods, cart and history
        // requests, with the like assets and scroll layout in between. Each reply comes back
        // through onMsgResult under its own tag.
        setkeyCard()
        setIM()
        sendShare()
        getGoods()
        getShopingCar()
        bitmapArray()
        setHscollView()
        getMsgList()
    }

    /**
     * Loads the banner animations, builds the chat list and the goods list with their click
     * handlers, and fills the anchor header from the STR_HEADIMG, STR_NAME and STR_FOLLOW extras.
     */
    fun setInitView() {
        viewAnimIntofollow = AnimationUtils.loadAnimation(this, R.anim.live_into_left)
        viewAnimOutfollow = AnimationUtils.loadAnimation(this, R.anim.live_out_left)

        viewAnimIntoRoom = AnimationUtils.loadAnimation(this, R.anim.live_into_left)
        viewAnimOutoRoom = AnimationUtils.loadAnimation(this, R.anim.live_out_left)

        viewAnimIntoAddCar = AnimationUtils.loadAnimation(this, R.anim.live_into_left)
        viewAnimOutAddCar = AnimationUtils.loadAnimation(this, R.anim.live_out_left)




        recyclerview_message.layoutManager = LinearLayoutManager(this)
        messageApter = LiveStartAdpter(this)
        recyclerview_message.adapter = messageApter

        liveUserHead = intent.getStringExtra(STR_HEADIMG)
        // The avatar is loaded only for a non-empty url.
        if (!TextUtils.isEmpty(liveUserHead)) {
            EasyGlide.loadCircleImage(this, liveUserHead, iv_user, R.mipmap.ic_head_log)
        }

        liveUserName = intent.getStringExtra(STR_NAME)
        tv_username.text = liveUserName
        // A missing follow extra counts as not following.
        isFollow = intent.getBooleanExtra(STR_FOLLOW, false)
        if (isFollow) {
            iv_follow.setImageResource(R.mipmap.ic_live_follow_no)
        } else {
            iv_follow.setImageResource(R.mipmap.ic_live_follow_ok)
        }

        tv_live_id.text = "ID:" + roomID
        recyclerview.layoutManager = LinearLayoutManager(this)
        goodsAdpater = LiveGoodsWatchAdapter()
        // Tapping a goods row's cart icon requests that item's detail with tag GOODSINFO, and
        // onMsgResult then opens the size popup.
        goodsAdpater!!.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                val goodsBean: LiveGoodsBean.Good = adapter.getItem(position) as LiveGoodsBean.Good
                when (view.id) {
                    R.id.iv_shopcar -> {
                        var map = HashMap<String, String>()
                        map.put(STR_GOODS_ID, goodsBean.goods_id.toString())
                        presenter!!.doHttp(this@PlayerActivity, UrlUtil.URL_TBB_GOODS_DETAIL_INDEX, map, GOODSINFO)
                    }
                }
            }
        })

        // Tapping anywhere else on a row first reports a goods click with tag Int_SIX, whose reply
        // is ignored, and then opens the detail screen with the goods id.
        goodsAdpater!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                sendAddGoods()
                val goodsBean: LiveGoodsBean.Good = adapter.getItem(position) as LiveGoodsBean.Good
                val intent: Intent = Intent(this@PlayerActivity, GoodsDetailInfoActivity::class.java)
                intent.putExtra(STR_GOODS_ID, goodsBean.goods_id.toString())
                startActivity(intent)
            }
        })


        recyclerview.adapter = goodsAdpater
        recyclerview.setBackgroundResource(R.drawable.bg_live_goods_write)
    }

    /**
     * getIM runs first so that userID is set before the message listener compares senders. The IM
     * callbacks then feed chat lines and room notices into the views.
     */
    fun setIM() {
        getIM()
        imUtil.initTxImWithGroup(this, groupID, stringUtils)
        imUtil.setDataRetun(object : TXIMUtil.DataInfo {
            override fun IMNewMessages(returnJson: String, getuserID: String) {
                try {
                    // Messages from the viewer's own id are skipped, because tv_send_msg already
                    // added them locally. Any &quot; entities are turned back into quotes before
                    // parsing, and a parse failure is only logged.
                    if (getuserID != userID) {
                        messageApter!!.addData(gson.fromJson(returnJson.replace("&quot;", "\""), CustomMsg.MainData::class.java).data)
                        recyclerview_message.smoothScrollToPosition(messageApter!!.data.size - Int_ONE)

                    }
                } catch (e: Exception) {
                    LogHelper.d("msg_info" + getuserID + "----" + returnJson)
                }
            }

            override fun setIMData(livebean: String) {
                // Only payloads that contain the text data are parsed. The kind of notice is
                // chosen by data.data.url.
                if (livebean.contains("data")) {
                    var data = gson.fromJson(livebean, LiveIMBean.MainData::class.java)
                    if (null != data) {
                        when (data.data.url) {
                            UrlUtil.LIVE_ROOM_GOODS_ADDORDER_INFO -> {
                                // Order notices and cart notices share the add-to-cart banner and
                                // its queue. When the queue is empty, a notice shows the banner
                                // and slides it in, and later notices only join the queue.
                                // handleMessage is called directly, so it runs at once instead of
                                // being queued on the handler.
                                if (AddGoodsCarArray.size == Int_ZREO) {
                                    AddGoodsCarArray.add(data.data.message.show_message)
                                    relaout_add_goods_car.visibility = View.VISIBLE
                                    relaout_add_goods_car.startAnimation(viewAnimIntoAddCar)
                                    val message: Message = Message()
                                    message.what = Int_ZREO
                                    hander.handleMessage(message)
                                } else {
                                    AddGoodsCarArray.add(data.data.message.show_message)
                                }
                            }
                            UrlUtil.LIVE_ROOM_GOODS_ADDCAR_INFO -> {
                                if (AddGoodsCarArray.size == Int_ZREO) {
                                    AddGoodsCarArray.add(data.data.message.show_message)
                                    relaout_add_goods_car.visibility = View.VISIBLE
                                    relaout_add_goods_car.startAnimation(viewAnimIntoAddCar)
                                    val message: Message = Message()
                                    message.what = Int_ZREO
                                    hander.handleMessage(message)
                                } else {
                                    AddGoodsCarArray.add(data.data.message.show_message)
                                }
                            }
                            // This notice uses IntoRoomArray and layout_into_user with the room
                            // slide animation.
                            UrlUtil.LIVE_ROOM_FOLLOW_STEAMER_INFO -> {
                                if (IntoRoomArray.size == Int_ZREO) {
                                    IntoRoomArray.add(data.data.message.show_message)
                                    layout_into_user.visibility = View.VISIBLE
                                    layout_into_user.startAnimation(viewAnimIntoRoom)
                                    val message: Message = Message()
                                    message.what = Int_TWO
                                    hander.handleMessage(message)
                                } else {
                                    IntoRoomArray.add(data.data.message.show_message)
                                }
                            }
                            // This notice uses FollowUserArray and relaout_follow_user with the
                            // follow slide animation.
                            UrlUtil.ENTRY_ROOM_STEAMER_INFO -> {
                                if (FollowUserArray.size == Int_ZREO) {
                                    FollowUserArray.add(data.data.message.show_message)
                                    relaout_follow_user.visibility = View.VISIBLE
                                    relaout_follow_user.startAnimation(viewAnimIntofollow)
                                    val message: Message = Message()
                                    message.what = Int_ONE
                                    hander.handleMessage(message)
                                } else {
                                    FollowUserArray.add(data.data.message.show_message)
                                }
                            }
                            // The viewer count is updated on every notice. A like total above zero
                            // replaces the local one, so 15 local taps against a notice of 12
                            // shows 12. A total of zero hides the label.
                            UrlUtil.LIVE_ROOM_NUM_INFO -> {
                                liveMember_num = data.data.message.member_num
                                tv_view_no.text = data.data.message.member_num.toString() + "人观看"

                                if (data.data.message.praise_count > Int_ZREO) {
                                    livePraise_count = data.data.message.praise_count
                                    tv_like_tatol.text = data.data.message.praise_count.toString()
                                    tv_like_tatol.visibility = View.VISIBLE
                                } else {
                                    tv_like_tatol.visibility = View.INVISIBLE
                                }

                            }
                            // The close screen is built only once, and repeated close notices are
                            // ignored while relayout_close is visible. Playback stops and the
                            // waiting layout is hidden before the close screen appears.
                            UrlUtil.LIVE_ROOM_CLOSE_INFO -> {
                                if (relayout_close.visibility != View.VISIBLE) {
                                    plvideo.stopPlayback()
                                    laout_wait.visibility = View.GONE
                                    relayout_close.visibility = View.VISIBLE
                                    if (!stringUtils.isEmpty(liveUserHead)) {
                                        // The close screen draws the avatar as a circle with a
                                        // white border of width 2.
                                        EasyGlide.loadImageWithTransformation(application, liveUserHead, iv_close_user, arrayOf<BitmapTransformation>(GlideCircleTransformWithBorder(this@PlayerActivity, 2, ContextCompat.getColor(this@PlayerActivity, R.color.back_white))))
                                    }
                                    // The duration is shown only for a positive total_time,
                                    // formatted by stringUtils.getTime.
                                    if (data.data.message.total_time > Int_ZREO) {
                                        tv_live_total_time.text = "时长：" + stringUtils.getTime(data.data.message.total_time)
                                    }
                                    tc_close_name.text = liveUserName
                                    // The viewer and like figures come from the fields that room
                                    // notices and taps last updated.
                                    tv_close_look_no.text = liveMember_num.toString()
                                    tv_close_like.text = livePraise_count.toString()
                                }

                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Copies the stored identity into the viewer fields only when the IM id and signature are both
     * present. The nickname and avatar come from the stored name and head image.
     */
    fun getIM() {
        if (!stringUtils.isEmpty(TXIMUserid) && !stringUtils.isEmpty(TXIMUsersig)) {
            userID = TXIMUserid
            userNickName = username
            userHeadImage = headImage
        }
    }

    /**
     * One click handler for the whole screen, switching on the view id. It dereferences v with !!.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.iv_follow -> {
                // The current state chooses follow or unfollow. isFollow changes only when the
                // reply succeeds.
                setFollowLiveUser(isFollow)
            }
            // Opens the message bar over the overlay, focuses the input and then calls
            // stringUtils.himeInput.
            R.id.iv_speak -> {
                layout_live_share.visibility = View.GONE
                laout_send_msg.visibility = View.VISIBLE
                view_bg.visibility = View.VISIBLE
                edt_message.requestFocus()
                stringUtils.himeInput(this)
            }
            R.id.relaout_like -> {
                // Each tap updates the shown total at once and launches one floating icon.
                livePraise_count++
                if (tv_like_tatol.visibility != View.VISIBLE) {
                    tv_like_tatol.visibility = View.VISIBLE
                }
                tv_like_tatol.text = livePraise_count.toString()
                setShowLike()
                if (!animatorset.isRunning) {
                    animatorset.start()
                }
                // The first tap of a batch schedules a praise request after waitTime. Later taps
                // in the batch only increase dowmLikeItem, which that request carries.
                if (dowmLikeItem == 0) {
                    val message: Message = Message()
                    message.what = Int_THREE
                    hander.sendMessageDelayed(message, waitTime)
                }
                // For example, five taps give a single request with count 5, sent 2000 ms after
                // the first tap.
                dowmLikeItem++
            }
            // Opens the cart screen with the STR_ISLIVEPAYRECORD flag set.
            R.id.relayout_car -> {
                val intent: Intent = Intent(this, ShoppingCartThreeActivity::class.java)
                intent.putExtra(STR_ISLIVEPAYRECORD, true)
                startActivity(intent)
            }

            // Refreshes the goods list every time the panel opens, hides the other panels and the
            // bottom bar, and shows the overlay.
            R.id.relayout_goods -> {
                getGoods()
                layout_live_share.visibility = View.GONE
                laout_send_msg.visibility = View.GONE
                view_bg.visibility = View.VISIBLE
                layout_goods.visibility = View.VISIBLE
                layout_bar.visibility = View.INVISIBLE
            }
            R.id.tv_mini_wechat -> {
                if (shareBean == null) {
                    return
                }

                // The mini program share needs both mini_path and pic_url. The title falls back to
                // the fixed text when share_title is empty, and pic_url is passed as both image
                // arguments.
                if (shareBean != null && shareBean!!.data != null && !stringUtils.isEmpty(shareBean!!.data.mini_path)
                        && !stringUtils.isEmpty(shareBean!!.data.pic_url)) {
                    var title: String = if (!stringUtils.isEmpty(shareBean!!.data.share_title)) {
                        shareBean!!.data.share_title
                    } else {
                        "示例频道正在直播"
                    }

                    wxHelper.ShareMini(this, shareBean!!.data.pic_url, shareBean!!.data.pic_url, title, shareBean!!.data.mini_path, shareBean!!.data.miniapp_app_or_id)
                    layout_live_share.visibility = View.GONE
                    view_bg.visibility = View.INVISIBLE
                }
            }
            R.id.tv_wechat -> {
                // Both image shares need pic_url. Int_ONE and Int_TWO are passed to ShareImage to
                // choose between the two share buttons' targets.
                if (shareBean != null && shareBean!!.data != null && !stringUtils.isEmpty(shareBean!!.data.pic_url)) {
                    wxHelper.ShareImage(this, shareBean!!.data.pic_url, Int_ONE)
                    layout_live_share.visibility = View.GONE
                    view_bg.visibility = View.GONE
                }
            }
            R.id.tv_wechat_friends -> {
                if (shareBean != null && shareBean!!.data != null && !stringUtils.isEmpty(shareBean!!.data.pic_url)) {
                    wxHelper.ShareImage(this, shareBean!!.data.pic_url, Int_TWO)
                    layout_live_share.visibility = View.GONE
                    view_bg.visibility = View.INVISIBLE
                }
            }
            R.id.tv_send_msg -> {
                // Empty input is ignored. The text is saved on the server, sent to the IM group
                // and added locally, since IMNewMessages skips the viewer's own messages. The
                // field is cleared only after all three.
                if (stringUtils.isEmpty(edt_message.text.toString())) {
                    return
                }
                saveMessage(edt_message.text.toString())
                imUtil.sendMessageInLive(edt_message.text.toString(), 1, groupID)
                messageApter!!.addData(CustomMsg.MESSAGE(userHeadImage, false, userNickName, edt_message.text.toString()))
                recyclerview_message.smoothScrollToPosition(messageApter!!.data.size - Int_ONE)
                edt_message.setText("")
                laout_send_msg.visibility = View.GONE
                view_bg_hint()
            }
            R.id.relayout_share -> {

                // Shows the share panel in place of the message bar. The share buttons work only
                // once shareBean has loaded.
                laout_send_msg.visibility = View.GONE
                layout_live_share.visibility = View.VISIBLE
                view_bg.visibility = View.VISIBLE


            }
            R.id.tv_live_stop -> {
                finish()
            }
            R.id.tv_follow_more -> {
                finish()
            }
            R.id.view_bg -> {
                // Tapping the overlay closes every panel.
                view_bg_hint()
            }
        }
    }

    /**
     * Returns to the playing layout: hides the goods and share panels, brings back the bottom bar
     * and hides the overlay. himeForceInput is called only while isShowKeyCard reports the
     * keyboard open.
     */
    fun view_bg_hint() {
        layout_goods.visibility = View.GONE
        layout_bar.visibility = View.VISIBLE
        layout_live_share.visibility = View.GONE
        view_bg.visibility = View.INVISIBLE
        if (isShowKeyCard) {
            stringUtils.himeForceInput(this, edt_message)
        }
    }

    /**
     * Keyboard visibility as reported by KeyboardStateObserver. It is set in the setkeyCard
     * callbacks.
     */
    var isShowKeyCard: Boolean = false
    fun setkeyCard() {
        KeyboardStateObserver.getKeyboardStateObserver(this).setKeyboardVisibilityListener(object : KeyboardStateObserver.OnKeyboardVisibilityListener {
            override fun onKeyboardShow() {
                isShowKeyCard = true
            }

            override fun onKeyboardHide() {
                isShowKeyCard = false
                // Hiding the keyboard also hides the message bar, but the overlay stays as it was.
                laout_send_msg.visibility = View.GONE
            }
        })
    }


    /**
     * Runs when hander receives the delayed Int_THREE message. Setting dowmLikeItem back to zero
     * lets the next tap schedule a new batch.
     */
    fun clikLike() {
        var map: HashMap<String, String> = HashMap()
        map.put(STR_ROOM_ID, roomID)
        map.put(STR_ROOM_GROUP_ID, groupID)
        // The praise request sends the taps counted since the last request, not the total like count.
        map.put(STR_PRAISE_COUNT, dowmLikeItem.toString())
        dowmLikeItem = 0
        presenter!!.doHttp(this@PlayerActivity, UrlUtil.URL_LV_ROOM_PRAISE, map, Int_THREE)
    }

    /**
     * Requests share data for the room. The Int_FOUR reply fills shareBean.
     */
    fun sendShare() {
        var map: HashMap<String, String> = HashMap()
        map.put(STR_ROOM_ID, roomID)
        presenter!!.doHttp(this@PlayerActivity, UrlUtil.URL_LV_ROOM_SHARE_LIVE, map, Int_FOUR)

    }

    /*关注和取消关注*/
    fun setFollowLiveUser(isFollow: Boolean) {
        // Follow sends the anchor id and the room id, while unfollow sends only the anchor id.
        // Both use tag Int_TWO, so the same branch flips the state.
        if (!isFollow) {
            var map: HashMap<String, String> = HashMap()
            map.put(STR_F_USER_ID, userAnchorID)
            map.put(STR_LIVE_ROOM_ID, roomID)
            presenter!!.doHttp(this@PlayerActivity, UrlUtil.URL_LV_RELATIONSHIP_FOLLOW, map, Int_TWO)
        } else {
            var map: HashMap<String, String> = HashMap()
            map.put(STR_UF_USER_ID, userAnchorID)
            presenter!!.doHttp(this@PlayerActivity, UrlUtil.URL_LV_RELATIONSHIP_UNFOLLOW, map, Int_TWO)

        }

    }

    /**
     * Fetches the room's goods. The Int_FIVE reply replaces the list and the count.
     */
    private fun getGoods() {
        var map: HashMap<String, String> = HashMap()
        map.put(STR_ROOM_ID, roomID)
        presenter!!.doHttp(this@PlayerActivity, UrlUtil.URL_LV_GOODS_PRODUCT_LIVE, map, Int_FIVE)

    }

    /**
     * Reports a goods click for the room. The Int_SIX reply is ignored.
     */
    private fun sendAddGoods() {
        var map: HashMap<String, String> = HashMap()
        map.put(STR_ROOM_ID, roomID)
        presenter!!.doHttp(this@PlayerActivity, UrlUtil.URL_LV_GOODS_PRODUCT_CLICK_SAVE, map, Int_SIX)

    }

    /**
     * Requests the cart count. The buyCarCode reply updates the badge.
     */
    fun getShopingCar() {
        var map: HashMap<String, String> = HashMap()
        map.put(STR_ACT, CART_NUMBER)
        presenter!!.doHttp(this, "", map, buyCarCode)
    }

    /**
     * Sends the add-to-cart notice with the room, nickname and group. It runs after a selection in
     * the size popup, and its Int_SEVEN reply is ignored.
     */
    fun getNoticeCar() {
        var map: HashMap<String, String> = HashMap()
        map.put(STR_ROOM_ID, roomID)
        map.put(STR_NICK_NAME, userNickName)
        map.put(STR_GROUP_ID, groupID)
        presenter!!.doHttp(this, UrlUtil.URL_LV_GOODS_LIVE_PRODUCT_ADD_CAR, map, Int_SEVEN)
    }


    /**
     * Stores the sent chat line for the room. The head image and nickname are added only when
     * non-empty, and the Int_SEVEN reply is ignored.
     */
    fun saveMessage(sendMessage: String) {
        var map: HashMap<String, String> = HashMap()
        map.put(STR_ROOM_ID, roomID)
        map.put(STR_USER_ID, userID)
        if (!stringUtils.isEmpty(userHeadImage)) {
            map.put(STR_HEADIMG, userHeadImage)
        }
        if (!stringUtils.isEmpty(userNickName)) {
            map.put(STR_NICKNAME, userNickName)
        }

        map.put(STR_MESSAGE, sendMessage)
        presenter!!.doHttp(this, UrlUtil.URL_LV_ROOM_SAVE_CHAT_MESSAGE, map, Int_SEVEN)
    }

    /**
     * Loads the room's chat history. The Int_EIGHT reply replaces the chat list.
     */
    fun getMsgList() {
        var map: HashMap<String, String> = HashMap()
        map.put(STR_ROOM_ID, roomID)
        // Only one page of history is requested, numbered Int_ZREO.
        map.put(PAGE, Int_ZREO.toString())
        presenter!!.doHttp(this, UrlUtil.URL_LV_ROOM_GET_CHAT_MESSAGE, map, Int_EIGHT)
    }

    /**
     * Playback and sound handling resume together each time the screen comes back. soundHelper is
     * read with !!, so initView must already have created it.
     */
    override fun onResume() {
        super.onResume()
        plvideo.start()
        soundHelper!!.startSound(this)
    }

    /**
     * The stream and sound handling pause before the base pause.
     */
    override fun onPause() {
        plvideo.pause()
        soundHelper!!.stopSound(this)
        super.onPause()
    }


    /**
     * Leaves the IM session and stops the stream before the base destroy.
     */
    override fun onDestroy() {
        imUtil.outIM()
        plvideo.stopPlayback()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // A visible overlay means a panel is open, so Back closes it first. Back leaves the screen
        // only when no overlay is showing.
        if (view_bg.visibility == View.VISIBLE) {
            view_bg_hint()
        } else {
            super.onBackPressed()
        }
    }

    fun setanimo() {
    }

    var isWidgetVisible: Boolean = false

    /**
     * Gives view_hscroll and relayout_info_two one screen width each. fullScroll to the right is
     * posted so that it runs after layout.
     */
    fun setHscollView() {
        isWidgetVisible = true
        val metrics: DisplayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        var screenWidth: Int = metrics.widthPixels
        val lp: LinearLayout.LayoutParams = LinearLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT)
        view_hscroll.setLayoutParams(lp)
        relayout_info_two.setLayoutParams(lp)
        // Returning false leaves the scroll view's own touch handling in place.
        hscrollview.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                return false
            }
        })
        hscrollview.post { hscrollview.fullScroll(HorizontalScrollView.FOCUS_RIGHT) }
        recyclerview_message.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // A touch down on the chat list closes any open panel. Returning false still lets
                // the list scroll.
                if (event!!.action == MotionEvent.ACTION_DOWN) {
                    if (view_bg.visibility == View.VISIBLE) {
                        view_bg_hint()
                    }
                }
                return false
            }

        })


    }

    /**
     * Created with the looper of the thread that builds the activity. Only Int_THREE does any work
     * here: it calls clikLike once the like batch delay has passed.
     */
    var hander: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == Int_THREE) {
                clikLike()
            }
        }
    }

    var waitTimeFast: Long = 500L
    /**
     * Delay in milliseconds from the first tap of a like batch to its praise request.
     */
    var waitTime: Long = 2000L
    /**
     * Cycles the bitmap index through 0..6. After index 6 is used the counter is 7, so the next
     * call resets it to 0.
     */
    fun setShowLike() {
        if (itemLikeBitmap == 7) {
            itemLikeBitmap = 0
        }
        view_diverg.startDiverges(itemLikeBitmap)
        itemLikeBitmap++
    }

    /**
     * Builds a 100 ms pulse that shrinks the like icon to half size and back on both axes. It then
     * loads seven like bitmaps in the order that matches indices 0..6 from setShowLike. The casts
     * require these resources to be BitmapDrawables.
     */
    fun bitmapArray() {
        val animator: ObjectAnimator = ObjectAnimator.ofFloat(iv_like, "scaleX", 1.0f, 0.5f, 1.0f)
        val animator2: ObjectAnimator = ObjectAnimator.ofFloat(iv_like, "scaleY", 1.0f, 0.5f, 1.0f)
        animatorset.play(animator).with(animator2)
        animatorset.setDuration(100)
        bitArry.add((ResourcesCompat.getDrawable(resources, R.mipmap.ic_like_one, null) as BitmapDrawable).bitmap)
        bitArry.add((ResourcesCompat.getDrawable(resources, R.mipmap.ic_like_two, null) as BitmapDrawable).bitmap)
        bitArry.add((ResourcesCompat.getDrawable(resources, R.mipmap.ic_like_three, null) as BitmapDrawable).bitmap)
        bitArry.add((ResourcesCompat.getDrawable(resources, R.mipmap.ic_like_for, null) as BitmapDrawable).bitmap)
        bitArry.add((ResourcesCompat.getDrawable(resources, R.mipmap.ic_like_five, null) as BitmapDrawable).bitmap)
        bitArry.add((ResourcesCompat.getDrawable(resources, R.mipmap.ic_like_six, null) as BitmapDrawable).bitmap)
        bitArry.add((ResourcesCompat.getDrawable(resources, R.mipmap.ic_like_seven, null) as BitmapDrawable).bitmap)
        // Posted so that the diverge view has been measured first. The end point is then its
        // horizontal center at the top, and the provider is set only after that.
        view_diverg.post(object : Runnable {
            override fun run() {
                view_diverg.setEndPoint(PointF((view_diverg.measuredWidth * 1.0 / 2).toFloat(), 0f))

                view_diverg.setDivergeViewProvider(Provider())
            }
        })
    }

    /**
     * Gives the diverge view the bitmap for each index it passes in, which is the value from
     * setShowLike. An index outside 0..6 would throw.
     */
    inner class Provider : DivergeView.DivergeViewProvider {
        override fun getBitmap(obj: Any): Bitmap? {
            if (bitArry == null) {
                return null
            }
            return bitArry!!.get(obj as Int)
        }

    }
}
