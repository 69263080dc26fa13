package com.elvofen.vip.ui.liveplay.fragment

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sunchen.netbus.annotation.NetSubscribe
import com.sunchen.netbus.type.Mode
import com.sunchen.netbus.type.NetType
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.ui.TXCloudVideoView
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.adapter.LiveMsgAdpter
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.constans.KeyValue
import com.elvofen.vip.model.PlayLiveListBean
import com.elvofen.vip.model.UserIntoLiveBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.live.utils.LiveHelperUtil
import com.elvofen.vip.ui.liveplay.TXPlayerUtils
import com.elvofen.vip.ui.liveplay.activity.PlayerNewActivity
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.tool.String2IntUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.TXIMUtil
import com.elvofen.vip.utils.widget.LiveUserRedView
import com.elvofen.vip.utils.widget.MsgRecyclerView
import com.elvofen.vip.view.IReturnHttpListener
import com.elvofen.vip.view.TXMessageListener

@NBSInstrumented
class PlayerLiveItemFragment : BaseLazyFragment(), TXMessageListener, IReturnHttpListener, ITXLivePlayListener {

    lateinit var liveUtil: LiveHelperUtil
    private var ll_chat_master: LinearLayout? = null
    private var mIndexInList: Int = 0
    lateinit var mRoomInfo: UserIntoLiveBean.Data
    lateinit var msgAdapter: LiveMsgAdpter
    private var playData: PlayLiveListBean.Data? = null
    private var presenter: APINewPresenter? = null
    private var txPlayerUtils: TXPlayerUtils = TXPlayerUtils()
    private var imUtil: TXIMUtil = TXIMUtil.instance
    private var streamId: String = ""
    private var TAG = javaClass.simpleName

    fun loadIMMsgShareGift(liveData: UserIntoLiveBean.Data) {
        // Does nothing unless the video view exists and an activity is attached; view!! still
        // throws if the fragment has no view at all.
        if (view!!.findViewById<TXCloudVideoView>(R.id.mVideoView) != null && activity != null) {
            LogHelper.d(TAG + "  -> loadIMMsgShareGift -> $streamId mVideoView null? -> ${view!!.findViewById<TXCloudVideoView>(R.id.mVideoView) == null}")
            mRoomInfo = liveData
            if (mRoomInfo.live_room_screen == getInt_ONE().toString()) {
                isFullScreen(false)
            }
            // The player is initialised with this fragment as its play listener before startPlay,
            // so playback events arrive here.
            txPlayerUtils.initPlayer(activity!!, this, view!!.findViewById<TXCloudVideoView>(R.id.mVideoView)!!)
            txPlayerUtils.startPlay(mRoomInfo.url)
            (activity as PlayerNewActivity).setCurrentRoom(playData!!.cover, streamId, liveData.url, mRoomInfo.live_room_screen != getInt_ONE().toString())
            setingInfo()
            KeyValue.setLiveBuyROOMID(streamId)

            // The adapter is created only on the first call, so later rooms reuse it with the
            // owner_id taken from the first room.
            if (!this::msgAdapter.isInitialized) {
                msgAdapter = LiveMsgAdpter(mRoomInfo.owner!!.owner_id, activity!!)
                msgAdapter.setOnItemClickListener(LoadIMMsgShareGiftListener(this))

                val layoutManager = LinearLayoutManager(activity!!)
                // 列表内容超出屏幕会依次从下往上填充
                layoutManager.stackFromEnd = true
                view!!.findViewById<MsgRecyclerView>(R.id.list_chat).layoutManager = layoutManager
                view!!.findViewById<MsgRecyclerView>(R.id.list_chat).adapter = msgAdapter
            }


            // A new helper is built on every call, bound to the current streamId.
            liveUtil = LiveHelperUtil(activity!!, activity!!.supportFragmentManager, streamId)
            LogHelper.e("直播间id：streamId->$streamId  | groupId ->${mRoomInfo.group_id}")
            // group_id must not be null here; the IM group is set up before liveUtil receives
            // imUtil.
            imUtil.initTxImWithGroup(activity!!, mRoomInfo.group_id!!, strUtils)
            // presenter must be set before this call or it throws.
            liveUtil.setHttp(presenter!!)
            liveUtil.setImReturn(imUtil, this)
            liveUtil.setkeyCard()
            liveUtil.initGiftModule(view!!.findViewById<LinearLayout>(R.id.view_gift))
            liveUtil.setChatScrollListener(view!!.findViewById<MsgRecyclerView>(R.id.list_chat))


            // These requests run only after liveUtil has its presenter and IM set.
            getMsgList()
            getShareInfo()
            getGiftInfo(false)

            Glide.with(this).load(R.mipmap.ic_for_call).into(view!!.findViewById<ImageView>(R.id.img_for_call))

            setCardInfo(mRoomInfo.info_card)//卡片信息设置

            setHscollView()
            intimacyLook(getInt_ZREO())

            httpCutScreenOrder()

            // Statuses not listed leave tv_anchor_type as it was.
            when (liveData.owner_supplier_status) {
                ConstansTypeValue.TBB_NO_SUPPLIER -> view!!.findViewById<TextView>(R.id.tv_anchor_type).visibility = View.INVISIBLE
                ConstansTypeValue.TBB_SINGLE_SUPPLIER -> {
                    view!!.findViewById<TextView>(R.id.tv_anchor_type).visibility = View.VISIBLE
                    view!!.findViewById<TextView>(R.id.tv_anchor_type).setBackgroundResource(R.drawable.shape_live_anchor_single_bg)
                    view!!.findViewById<TextView>(R.id.tv_anchor_type).setText("个人")
                }
                ConstansTypeValue.TBB_COMPANY_SUPPLIER -> {
                    view!!.findViewById<TextView>(R.id.tv_anchor_type).visibility = View.VISIBLE
                    view!!.findViewById<TextView>(R.id.tv_anchor_type).setBackgroundResource(R.drawable.shape_live_anchor_supplier_bg)
                    view!!.findViewById<TextView>(R.id.tv_anchor_type).setText("企业")
                }
            }

            // If ll_chat_master is null, neither branch has any effect.
            if (strUtils.isEmpty(liveData.chat_owner_id)) {
                ll_chat_master?.visibility = View.GONE
            } else {
                ll_chat_master?.visibility = View.VISIBLE
            }

            getRecommendGoods()

            getDiamondCount()
            getRankInfo()

            (parentFragment as PlayerLiveListFragment)?.closeOtherLive(mIndexInList)

            //连麦配置
            if(mRoomInfo.lian_mai_owner!=null && !mRoomInfo.lian_mai_owner!!.room_id.isNullOrEmpty()){
                // The co-host panel is shown only when lian_mai_owner has a non-empty room_id.
                liveUtil.showOtherUserInfo(true,view!!.findViewById<LinearLayout>(R.id.ll_lianmai_other_user),mRoomInfo.lian_mai_owner)
            }else{
                liveUtil.showOtherUserInfo(false,view!!.findViewById<LinearLayout>(R.id.ll_lianmai_other_user),null)
            }
            //判断是否有红包信息
            if (liveData.red_paper_data != null) {
                view!!.findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.visibility = View.VISIBLE
                val llocl = String2IntUtil.toInt(liveData.red_paper_data?.type)
                val I_status = String2IntUtil.toInt(liveData.red_paper_data?.status)
                val ida = String2IntUtil.toInt(liveData.red_paper_data?.cha)
                // 按红包类型和状态，开始倒计时或直接打开红包
                if (llocl == 1 && I_status == 3 && ida > 0) {
                    // Type 1 counts down only at status 3 with time left, and opens at once at
                    // status 1 or 2; type 2 counts down whenever cha is positive, otherwise opens.
                    // For example type "1", status "3", cha "30" calls startTimerDown(30), while
                    // type "1", status "3", cha "0" hides the view.
                    view!!.findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.startTimerDown(ida)
                } else if (llocl == 1 && (I_status == 1 || I_status == 2)) {
                    view!!.findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.openRedPacket()
                } else if (llocl == 2 && ida > 0) {
                    view!!.findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.startTimerDown(ida)
                } else if (llocl == 2) {
                    view!!.findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.openRedPacket()
                } else {
                    view!!.findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.visibility = View.GONE
                }
            } else {
                view!!.findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.visibility = View.GONE
            }
        }
    }


    /**
     * This only shows a toast; playback and IM are left running.
     */
    @NetSubscribe(mode = Mode.NONE)
    fun lostNet(netType: NetType) {
        ToastCommonUtils.showCommonToast("似乎断开网络连接～")
    }


}
