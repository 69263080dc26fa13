package com.elvofen.vip.ui.liveplay.fragment

import android.os.Bundle
import android.os.SystemClock
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatImageView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sunchen.netbus.NetStatusBus
import com.tbblib.easyglide.transformation.BlurTransformation
import com.tencent.rtmp.ITXLivePlayListener
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.manage.EventBusManager
import com.elvofen.vip.model.DialogCareLive
import com.elvofen.vip.model.PlayLiveListBean
import com.elvofen.vip.model.UserIntoLiveBean
import com.elvofen.vip.model.event.ChangeFollowEvent
import com.elvofen.vip.model.event.IntimacyEvent
import com.elvofen.vip.model.event.IntimacyFollowEvent
import com.elvofen.vip.model.event.LiveInfoUpdateEvent
import com.elvofen.vip.model.event.UISingleEvent
import com.elvofen.vip.presenter.APIJavaPresenter
import com.elvofen.vip.presenter.APINewInfoPresenter
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.dialog.DialogBuyListFragment
import com.elvofen.vip.ui.live.utils.LiveHelperUtil
import com.elvofen.vip.ui.live.utils.MsgEnterView
import com.elvofen.vip.ui.liveplay.TXPlayerUtils
import com.elvofen.vip.ui.liveplay.activity.PlayerNewActivity
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.intimacy.IntimacyCountView
import com.elvofen.vip.utils.likeanim.HeartHonorLayout
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.viewutil.TXIMUtil
import com.elvofen.vip.utils.widget.CommentPopWindow
import com.elvofen.vip.utils.widget.LiveSlideView
import com.elvofen.vip.view.IReturnHttpListener
import com.elvofen.vip.view.TXMessageListener
import io.reactivex.disposables.Disposable
import java.util.HashMap
import java.util.Timer
import java.util.concurrent.ScheduledExecutorService

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@NBSInstrumented
class PlayerLiveItemFragment : BaseLazyFragment(), TXMessageListener, IReturnHttpListener, ITXLivePlayListener {
    private val txPlayerUtils: TXPlayerUtils = TXPlayerUtils()
    private var imUtil: TXIMUtil = TXIMUtil.getInstance()
    private var streamId: String = ""
    private var playData: PlayLiveListBean.Data? = null
    lateinit var mRoomInfo: UserIntoLiveBean.Data
    private var mIndexInList = 0
    private var isFirstItem = false

    private var presenter: APINewPresenter? = null
    private var mJavaPresenter: APIJavaPresenter? = null
    private var redPacketCountDown: ScheduledExecutorService? = null
    private var mScWidth: Int = 0
    lateinit var liveUtil: LiveHelperUtil
    private var commentPow: CommentPopWindow? = null
    private var ivBlur: AppCompatImageView? = null
    private var mDisposable: Disposable? = null
    private var goodDialog: DialogBuyListFragment? = null
    private lateinit var view_diverg: HeartHonorLayout
    private var layout_edt_msg: View? = null
    private var mMsgEnterView: MsgEnterView? = null
    private var tvCareScore: IntimacyCountView? = null
    private var ll_chat_master: LinearLayout? = null
    private var iv_live_care: ImageView? = null
    private var liveUserName = ""
    private var timer: Timer? = null
    private var cv_recommend_goods: View? = null
    private var TAG = this.javaClass.simpleName
    private var apiNewPresenter: APINewInfoPresenter? = null

    private var mPopLoadingView: LoadingPopupView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogHelper.d(TAG + " -> onCreate -> streamId -> "+streamId)
        // Registered here and unregistered in onDestroy, so events reach the fragment for its
        // whole lifetime, not only while it is visible.
        EventBusManager.register(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUISingleEvent(event: UISingleEvent) {
        if (event.className == javaClass.simpleName) {
            activity!!.finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveInfoUpdate(event: LiveInfoUpdateEvent) {
        // An event with an empty stream id is ignored.
        if (strUtils.isEmpty(event.steamId)) return
        // This assumes the parent is always a PlayerLiveListFragment. Any other parent throws
        // ClassCastException.
        val parentFragment = parentFragment as PlayerLiveListFragment
        // 不在当前页面，忽略
        if (mIndexInList == parentFragment.currentIndex) {
            liveUtil.dismissHotRank()
            changeRoom(event.steamId ?: "", userId = event.userId ?: "")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUISingleEvent(event: ChangeFollowEvent) {
        mRoomInfo.is_follow = event.follow
        changeFollow(event.follow)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUISingleEvent(event: IntimacyFollowEvent) {
        if (event.name == liveUserName) {
            mRoomInfo.is_follow = event.follow
            changeFollowIntimacy(event.follow)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUISingleEvent(event: DialogCareLive) {
        if (event.streamId == streamId) {
            // This flips the follow state rather than setting it, so each delivered event toggles
            // it once more.
            mRoomInfo.is_follow = !mRoomInfo.is_follow
            changeFollow(mRoomInfo.is_follow)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUISingleEvent(event: IntimacyEvent) {
        // A hidden fragment ignores the event.
        if (!isVisible) {
            return
        }
        val activity = activity as PlayerNewActivity
        // Only the item whose stream is the activity's current one acts. The event must also name
        // this stream.
        if (activity.currentStreamId == streamId) {
            if (event.streamId == streamId) {
                // Each tag reuses the matching click handler, so it behaves like a tap: 1 follow,
                // 3 share, 30 intimacy view, 4 message input, 5 goods cart. Other tags do nothing.
                if (event.optTag == 1) {
                    onClick(view!!.findViewById<TextView>(R.id.tv_follow))
                } else if (event.optTag == 3) {
                    onClick(view!!.findViewById<LinearLayout>(R.id.iv_seting_share))
                } else if (event.optTag == 30) {
                    intimacyLook(int_THREE)
                } else if (event.optTag == 4) {
                    onClick(view!!.findViewById<ConstraintLayout>(R.id.constraintLayout_edt))
                } else if (event.optTag == 5) {
                    onClick(view!!.findViewById<LinearLayout>(R.id.layout_seting_live_goods_car))
                }
            }
        }
    }

    override fun onDestroy() {
        goodDialog?.onDestroy()
        presenter?.onDestory()
        mJavaPresenter?.onDestory()
        apiNewPresenter?.onDestory()
        LogHelper.d(TAG + "-> onDestroy -> " + streamId)
        txPlayerUtils.onDestory()
        // liveUtil is lateinit and may still be unset at destroy. Reading it unset would throw.
        if (this::liveUtil.isInitialized) {
            liveUtil.onDestory()
        }
        outIm()
        // shutdownNow also interrupts a countdown task that is already running.
        redPacketCountDown?.shutdownNow()
        mDisposable?.dispose()
        timer?.cancel()
        EventBusManager.unregister(this)
        // super.onDestroy runs last, after every helper, timer and subscription has been released.
        super.onDestroy()
    }


    fun outIm() {
        LogHelper.e("outIm-> $streamId")
        imUtil?.run {
            outIM()
        } ?: kotlin.run {
            LogHelper.e("outIm-> isNull")
        }
    }


    override fun initView() {
        // arguments!! throws if the fragment was created without a Bundle, so callers must always
        // pass one.
        LogHelper.d(TAG + " -> currTime:" + SystemClock.currentThreadTimeMillis() + " | index:arguments=" + arguments!!.getInt("index"))
        playData = arguments?.getParcelable("playData")
        // The follow handlers read mRoomInfo, so they depend on this assignment having run before
        // such an event arrives.
        mRoomInfo = arguments!!.getParcelable("liveData")
        // A missing flag counts as false and a missing index as 0.
        isFirstItem = arguments?.getBoolean("isFirstItem", false) ?: false
        mIndexInList = arguments?.getInt("index", 0) ?: 0
        // The width is 0 when there is no activity.
        mScWidth = this.activity?.windowManager?.defaultDisplay?.width ?: 0
        // streamId comes only from playData, so a missing "playData" argument throws here.
        streamId = playData!!.streamId
        presenter = APINewPresenter(this, activity!!)
        mJavaPresenter = APIJavaPresenter(this, context!!)
        apiNewPresenter = APINewInfoPresenter(this, activity!!)

        commentPow = CommentPopWindow()
        commentPow!!.setListener(object : CommentPopWindow.IClickListener {
            override fun click(str: String?) {
                if (!strUtils.isEmpty(str)) {
                    liveUtil.saveMessage(str!!, false)
                }
            }
        })

        iv_live_care = mRootView!!.findViewById(R.id.iv_live_care)

        //加模糊效果
        ivBlur = mRootView!!.findViewById(R.id.ivBlur)
        ivBlur!!.visibility = View.VISIBLE

        layout_edt_msg = mRootView!!.findViewById(R.id.layout_edt_msg)
        view_diverg = mRootView!!.findViewById(R.id.view_diverg)
        ll_chat_master = mRootView!!.findViewById(R.id.ll_chat_master)

        tvCareScore = mRootView!!.findViewById(R.id.tv_care_score)
        mMsgEnterView = mRootView!!.findViewById(R.id.mMsgEnterView)
        cv_recommend_goods = mRootView!!.findViewById(R.id.cv_recommend_goods)

        loadCover()

        // Only the first item preloads its IM messages here, and only when it has a stream id.
        if (isFirstItem && !TextUtils.isEmpty(streamId)) {
            loadIMMsgShareGift(mRoomInfo)
        }
        // The loading popup cannot be closed by touching outside it and draws no shadow.
        mPopLoadingView = XPopup.Builder(context).dismissOnTouchOutside(false).hasShadowBg(false).asLoading("加载中...")

        val scrollView = view!!.findViewById<LiveSlideView>(R.id.hscrollview)
        scrollView?.setSlideViewListener(object : LiveSlideView.ISlideViewListener {
            override fun showRecommend() {
                // Sliding goes through the same handler as tapping the recommend view.
                onClick(view!!.findViewById<LinearLayout>(R.id.v_recommend_player))
            }
        })
    }


    private fun loadCover() {
        if (playData != null && ivBlur != null) {
            ivBlur!!.visibility = View.VISIBLE
            // CenterCrop runs before the blur, so the blur works on the cropped image. dontAnimate
            // shows the cover without a fade.
            val options = RequestOptions()
                    .transforms(CenterCrop(), BlurTransformation(30, 3))
                    .dontAnimate()
            Glide.with(activity!!)
                    .load(playData!!.cover)
                    .apply(options)
                    .into(ivBlur!!)
        }
    }


    fun loadLiveRoomInfo() {
        LogHelper.d(TAG + " -> " + streamId + " -> loadLiveRoomInfo -> index=" + arguments!!.getInt("index") + "}")
        val parentFragment = parentFragment as PlayerLiveListFragment
        // The parent is asked to close the other items' live before this item requests its own
        // room URL.
        parentFragment.closeOtherLive(mIndexInList)
        if (presenter != null) {
            val post = HashMap<String, String>()
            post[STR_STREAMID] = streamId
            // INT_HTTP_FOURTY is the request code that tells this response apart in the shared
            // callback.
            presenter!!.doHttp(this.activity!!, UrlUtil.URL_LV_ROOM_GETLIVEROOMURL, post, INT_HTTP_FOURTY)
        }
    }


    override fun onStart() {
        super.onStart()
        // Network status is observed only between onStart and onStop.
        NetStatusBus.getInstance().register(this)
    }

    override fun onStop() {
        super.onStop()
        NetStatusBus.getInstance().unregister(this)
    }
}
