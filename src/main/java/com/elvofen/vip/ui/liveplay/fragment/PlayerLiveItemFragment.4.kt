package com.elvofen.vip.ui.liveplay.fragment

import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatImageView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.impl.LoadingPopupView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.study.xuan.library.widget.EasyTextView
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.ui.TXCloudVideoView
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.model.CardInfoBean
import com.elvofen.vip.model.PlayLiveListBean
import com.elvofen.vip.model.UserIntoLiveBean
import com.elvofen.vip.presenter.APIJavaPresenter
import com.elvofen.vip.presenter.APINewInfoPresenter
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.live.utils.CardInfoUtils
import com.elvofen.vip.ui.live.utils.LiveHelperUtil
import com.elvofen.vip.ui.liveplay.TXPlayerUtils
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.intimacy.IntimacyCountView
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.elvofen.vip.utils.view.viewutil.dragerView.DragerViewLayout
import com.elvofen.vip.utils.widget.LiveUserRedView
import com.elvofen.vip.utils.widget.UpLevelView
import com.elvofen.vip.view.IReturnHttpListener
import com.elvofen.vip.view.TXMessageListener
import io.reactivex.disposables.Disposable
import java.util.HashMap
import java.util.Timer

@NBSInstrumented
class PlayerLiveItemFragment : BaseLazyFragment(), TXMessageListener, IReturnHttpListener, ITXLivePlayListener {

    private var presenter: APINewPresenter? = null
    private var mJavaPresenter: APIJavaPresenter? = null
    lateinit var mRoomInfo: UserIntoLiveBean.Data


    // 主播人气-上升
    private var tvCareScore: IntimacyCountView? = null
    private var timer: Timer? = null
    private var mDisposable: Disposable? = null

    private var mPopLoadingView: LoadingPopupView? = null

    private var ll_chat_master: LinearLayout? = null // 导师
    // 导购相关
    private var cv_recommend_goods: View? = null


    private var ivBlur: AppCompatImageView? = null
    private var apiNewPresenter: APINewInfoPresenter? = null
    private var playData: PlayLiveListBean.Data? = null

    private var txPlayerUtils = TXPlayerUtils()
    private var streamId = ""
    private var groupID = ""
    lateinit var liveUtil: LiveHelperUtil
    private var TAG = this::class.java.simpleName


    /**
     * 获取钻石余额
     */
    private fun getDiamondCount() {
        // A null apiNewPresenter skips the balance request without error.
        apiNewPresenter?.doHttp(
            activity!!,
            UrlUtil.URL_GET_USER_SELF_DIAMOND,
            HashMap<String, String>(),
            INT_HTTP_TWENTY
        )
    }


    /**
     * 获取 礼物信息
     */
    private fun getGiftInfo(isClick: Boolean) {
        var params = HashMap<String, String>()
        if (isClick) {
            // Both branches send the same request; only the response code differs (INT_TWELVE for
            // a click, INT_THIRTY otherwise), so the callback can treat the two differently.
            presenter!!.doHttp(activity!!, UrlUtil.URL_LV_GIFT_SEND_INFO, params, INT_TWELVE)
        } else {
            presenter!!.doHttp(activity!!, UrlUtil.URL_LV_GIFT_SEND_INFO, params, INT_THIRTY)
        }
    }


    /**
     * 添加到 直播间购物车
     */
    fun getNoticeCar() {
        val params = HashMap<String, String>()
        params.put(STR_ROOM_ID, streamId)
        // liveUtil is lateinit and must be initialized before this is called.
        params.put(STR_NICK_NAME, liveUtil.getUsername())
        params.put(STR_GROUP_ID, groupID)
        presenter!!.doHttp(activity!!, UrlUtil.URL_LV_GOODS_LIVE_PRODUCT_ADD_CAR, params, int_SEVEN)
    }

    /**
     * 获取 聊天数据-里面包含 介绍，购物车
     */
    fun getMsgList() {
        val params = HashMap<String, String>()
        params.put(STR_ROOM_ID, streamId)
        // The chat list is always requested from page 0.
        params.put(PAGE, int_ZREO.toString())
        presenter!!.doHttp(activity!!, UrlUtil.URL_LV_ROOM_GET_CHAT_MESSAGE, params, INT_FIVE)
    }


    /**
     * 分享主播
     */
    private fun getShareInfo() {
        var params = HashMap<String, String>()
        params[STR_ROOM_ID] = streamId
        presenter!!.doHttp(activity!!, UrlUtil.URL_LV_ROOM_SHARE_LIVE, params, INT_HTTP_FOUR)

        var paramsShop = HashMap<String, String>()
        paramsShop[STR_ROOM_ID] = streamId
        paramsShop[STR_IS_ACTIVITY] = "1"
        // The same share URL is requested twice; only the activity flag and the response code
        // differ, so the callback can tell the plain share result from the activity result.
        presenter!!.doHttp(activity!!, UrlUtil.URL_LV_ROOM_SHARE_LIVE, paramsShop, int_Eleven)
    }


    /**
     * [getGoods]
     * 获取导购商品
     */
    fun getGoods() {


        // 开始加载
        if (mPopLoadingView != null) {
            mPopLoadingView!!.show()
        }
        val params = HashMap<String, String>()
        params.put(STR_ROOM_ID, streamId)
        presenter!!.doHttp(activity!!, UrlUtil.URL_LV_GOODS_PRODUCT_LIVE, params, int_ZREO)
    }

    /**
     * 获取推荐商品
     */
    private fun getRecommendGoods() {
        val params = HashMap<String, String>()
        params.put(STR_ROOM_ID, streamId)
        presenter!!.doHttp(activity!!, UrlUtil.URL_GOODS_RECOMMEND, params, INT_HTTP_SEVENTY)

    }


    /**
     * 获取 用户在直播间的排名
     */

    private fun getRankInfo() {
        val params = HashMap<String, String>()
        // Without playData the rank is requested with an empty shopId.
        val userId = playData?.let {
            it.userId
        } ?: ""
        params["shopId"] = userId
        params["tbb_user_token"] = UserInfoHelper.instance().sid
        // A null mJavaPresenter silently skips the request, unlike the presenter!! calls
        // elsewhere, which throw.
        mJavaPresenter?.run {
            doPostHttp(context!!, UrlUtil.URL_GET_USER_ROOM_RANK, params, INT_HTTP_TWENTY_TWO)
        }
    }


    /**
     * 加入购物车
     * @param goods_id goods_id
     */
    private fun addToCar(goods_id: String) {
        val params = HashMap<String, String>()
        params[STR_GOODS_ID] = goods_id

        presenter!!.doHttp(activity!!, UrlUtil.URL_TBB_GOODS_DETAIL_INDEX, params, INT_HTTP_ONE)
    }


    private fun setCardInfo(cardInfo: CardInfoBean.CardInfo?) {
        if (cardInfo == null) {
            view!!.findViewById<ConstraintLayout>(R.id.view_card_control).visibility = View.GONE
            return
        }
        when {
            // Only status_display == 1 shows the card; any other value hides it, as null does.
            cardInfo.status_display != 1 -> {
                view!!.findViewById<ConstraintLayout>(R.id.view_card_control).visibility = View.GONE
            }
            else -> {
                //设置值
                CardInfoUtils.initCardInfo(
                    activity!!,
                    view!!.findViewById<ConstraintLayout>(R.id.view_card_control),
                    cardInfo
                )
                CardInfoUtils.setSite(view!!.findViewById<DragerViewLayout>(R.id.view_card_drager), cardInfo.site)
            }
        }
    }

    // 判断红包挂件是否显示
    internal fun isShowRedPacket(luckyCount: Int) {
        // A gift_rank of -1 hides the red packet and stops it taking clicks. mRoomInfo is
        // lateinit, so calling this before it is assigned throws.
        if (mRoomInfo.gift_rank == -1) {
            view!!.findViewById<ConstraintLayout>(R.id.view_red_packet).visibility = View.GONE
            view!!.findViewById<ConstraintLayout>(R.id.view_red_packet).isClickable = false

        } else {
            view!!.findViewById<ConstraintLayout>(R.id.view_red_packet).visibility = View.VISIBLE
            view!!.findViewById<ConstraintLayout>(R.id.view_red_packet).isClickable = true

            // A count of zero or less hides the number badge but keeps the red packet itself
            // visible.
            if (luckyCount > 0) {
                view!!.findViewById<EasyTextView>(R.id.etv_red_packet_num).text =
                    luckyCount.toString()
                view!!.findViewById<EasyTextView>(R.id.etv_red_packet_num).visibility =
                    View.VISIBLE
            } else {
                view!!.findViewById<EasyTextView>(R.id.etv_red_packet_num).visibility = View.GONE
            }
        }
    }

    /**
     * This only logs; playback is not restarted here.
     */
    override fun dealVisiable() {
        LogHelper.d("$TAG -> dealVisiable -> $streamId")
    }

    override fun onInvisible() {
        LogHelper.d("$TAG -> onInvisible -> $streamId")

        // view!! throws if the fragment's view is already gone. The player is only paused and
        // stopped when the layout contains the video view.
        if (view!!.findViewById<TXCloudVideoView>(R.id.mVideoView) != null) {
            txPlayerUtils.onPause();
            txPlayerUtils.stopPlay()
        }
        // A cancelled Timer cannot schedule again, so a new one must be created before reuse. The
        // field is not cleared, so the check passes on later calls too.
        if (timer != null) {
            timer!!.cancel()
        }
        if (mDisposable != null) {
            mDisposable!!.dispose()
        }

        // The blur image is shown once playback stops.
        if (ivBlur != null) {
            LogHelper.d("$TAG -> onPause-> ivBlur visiable")
            ivBlur?.visibility = View.VISIBLE
        } else {
            LogHelper.d("$TAG -> onPause-> null")
        }
    }


    /**
     * ll_chat_master, tvCareScore and cv_recommend_goods must be assigned before this runs, or the
     * !! throws. The views reached with ?. may be absent from the layout.
     */
    override fun initData() {


        view!!.findViewById<ImageView>(R.id.iv_live_user).setOnClickListener(this)
        view!!.findViewById<ConstraintLayout>(R.id.constraintLayout_edt).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tv_live_send_msg).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tv_follow).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.iv_live_seting_more).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.iv_live_setting_like).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.iv_seting_share).setOnClickListener(this)
        view!!.findViewById<ConstraintLayout>(R.id.view_for_call).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tv_go_main).setOnClickListener(this)
        view!!.findViewById<ConstraintLayout>(R.id.view_red_packet).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.layout_seting_live_goods_car)
            .setOnClickListener(this)
        ll_chat_master!!.setOnClickListener(this)
        tvCareScore!!.setOnClickListener(this)

        cv_recommend_goods!!.setOnClickListener(this)

        view!!.findViewById<LinearLayout>(R.id.ll_con_explain).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tv_goods_grab).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tv_goods_buy).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.v_full_sc).setOnClickListener(this)

        view!!.findViewById<LinearLayout>(R.id.v_recommend_player).setOnClickListener(this)

        view!!.findViewById<LiveUserRedView>(R.id.lurv_red_packet)
            ?.setOnClickListener(this)

        view!!.findViewById<LinearLayout>(R.id.fl_container_hot_order)?.setOnClickListener(this)

        view!!.findViewById<UpLevelView>(R.id.view_up_level_diamond)?.setOnClickListener(this)

        view!!.findViewById<LinearLayout>(R.id.iv_live_blue_diamon)?.setOnClickListener(this)


    }
}
