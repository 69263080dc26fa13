package com.elvofen.vip.ui.liveplay.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.tbblib.easyglide.util.Utils
import com.tencent.rtmp.ITXLivePlayListener
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.model.LiveIMBean
import com.elvofen.vip.model.LiveRankBean
import com.elvofen.vip.model.PlayLiveListBean
import com.elvofen.vip.model.UserIntoLiveBean
import com.elvofen.vip.presenter.APIJavaPresenter
import com.elvofen.vip.ui.live.utils.LiveHelperUtil
import com.elvofen.vip.ui.live.utils.MsgEnterView
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.tool.CommonUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.elvofen.vip.view.IReturnHttpListener
import com.elvofen.vip.view.TXMessageListener
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_tx_player_live.*
import java.util.HashMap
import java.util.Timer
import java.util.concurrent.ScheduledExecutorService

@NBSInstrumented
class PlayerLiveItemFragment : BaseLazyFragment(), TXMessageListener, IReturnHttpListener, ITXLivePlayListener {

    lateinit var liveUtil: LiveHelperUtil
    private var playData: PlayLiveListBean.Data? = null
    private var isPortrait = true
    private var isFirstItem = false
    lateinit var mRoomInfo:UserIntoLiveBean.Data     //进入房间的信息
    private var mOptTag = 0  //上次的亲密度操作：0 观看，1 关注主播，2 取消关注，3 分享，4 发言，5 加购物车
    private var mIndexInList = 0   //列表中Tag的位置
    private var cv_recommend_goods: View? = null
    private var mDisposable: Disposable? = null
    private var iv_live_care: ImageView? = null
    private var mMsgEnterView:MsgEnterView?=null
    private var timer: Timer? = null
    private var mJavaPresenter: APIJavaPresenter? = null
    private var liveRank: LiveRankBean.MainData? = null
    private var mScWidth:Int = 0
    private var redPacketCountDown: ScheduledExecutorService?=null

    var streamId: String = ""
        /**
         * Outside code can read streamId, but only this class can assign it. changeRoom sets it.
         */
        private set

    fun intimacyLook(optTag:Int){
        val map = HashMap<String,String>()
        // Each parameter is added only when its value is non-empty. mRoomInfo must be set before
        // this call, or accessing it throws.
        if(!strUtils.isEmpty(UserInfoHelper.instance().uid))map["userId"] = UserInfoHelper.instance().uid
        if(!strUtils.isEmpty(streamId))map["roomId"] = streamId
        if(!strUtils.isEmpty(mRoomInfo.owner.owner_id))map["playerId"] = mRoomInfo.owner.owner_id
        if(!strUtils.isEmpty(BaseApplication.USERTOKEN))map["tbb_user_token"] = BaseApplication.USERTOKEN

        var strUrl = ""
        if(optTag==0) {
            strUrl = UrlUtil.URL_INTIMACY_LOOK_LIVE
        }else if(optTag==1){
            strUrl = UrlUtil.URL_INTIMACY_CARE_LIVER
        }else if(optTag==2){
            strUrl = UrlUtil.URL_INTIMACY_CANCEL_CARE_LIVER
        }else if(optTag==3){
            strUrl = UrlUtil.URL_INTIMACY_SHARE
        }else if(optTag==4){
            strUrl = UrlUtil.URL_INTIMACY_SEND_MSG
        }else if(optTag==5){
            strUrl = UrlUtil.URL_INTIMACY_GOODS_CAR
        }
        // Only tags 0 to 5 select a URL. mOptTag is updated only after the request has been handed
        // to the presenter. Both mJavaPresenter and context must be non-null here.
        mJavaPresenter!!.doPostHttp(context!!, strUrl, map, INT_HTTP_SIXTY)
        mOptTag = optTag
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // A null configuration throws here.
        val orientation = newConfig!!.orientation
        LogHelper.e("mVideoView.width->" + mVideoView.width + "|" + mVideoView.height)
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            isFullScreen(false)
            isPortrait = true
            LogHelper.e("onConfigurationChanged11->ORIENTATION_PORTRAIT")
            // The danmu view is destroyed when leaving landscape and re-initialised when entering
            // it. So each landscape session starts fresh.
            danmu.onPause()
            danmu.onDestroy()
            danmu.visibility = View.GONE
            list_chat?.visibility = View.VISIBLE
            mMsgEnterView?.visibility = View.VISIBLE
            hideShowAppbarView(true)
            // This cast assumes the fragment is hosted by PlayerLiveListFragment. Portrait passes
            // false to isCanSwitch, and landscape passes true.
            val parent = parentFragment as PlayerLiveListFragment
            parent.isCanSwitch(false)
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val parent = parentFragment as PlayerLiveListFragment
            parent.isCanSwitch(true)
            isFullScreen(true)
            isPortrait = false
            mMsgEnterView?.visibility = View.GONE
            // Entry messages are stopped and hidden in landscape. Portrait makes them visible
            // again.
            mMsgEnterView?.stopPlay()
            list_chat?.visibility = View.GONE
            hideShowAppbarView(false)
            LogHelper.e("onConfigurationChanged11->ORIENTATION_LANDSCAPE")
            danmu.visibility = View.VISIBLE
            danmu.init()
            danmu.onResume()
        } else {
            LogHelper.e("onConfigurationChanged-orientation->" + orientation)
        }
    }

    fun isFullScreen(isFull: Boolean) {
            if (isFull) {
                val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT)
                // Full screen fills the parent and hides the full-screen button.
                mVideoView?.layoutParams = layoutParams
                v_full_sc.visibility = View.GONE
            } else {
                val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.setMargins(0,Utils.dp2px(context,120f),0,0)
                layoutParams.width = mScWidth
                // The video is kept at a 0.56 height-to-width ratio. For example, a width of 1080
                // gives 1080 * 0.56 = 604.8, which truncates to 604.
                layoutParams.height = (mScWidth * 0.56f).toInt()
                mVideoView?.layoutParams = layoutParams
                v_full_sc.visibility = View.VISIBLE
                var tparams = v_full_sc.layoutParams
                // The button's top offset is the video height plus the 120dp top margin.
                // Subtracting the button's 30dp height puts its bottom edge on the video's bottom
                // edge.
                val top_margin = layoutParams.height+layoutParams.topMargin
                if(tparams!=null){
                    // 全屏按钮贴在视频底部
                    (tparams as ConstraintLayout.LayoutParams).topMargin = top_margin-Utils.dp2px(context,30f)
                }else {
                    tparams = ConstraintLayout.LayoutParams(
                            CommonUtils.dp2px(context, 30f), CommonUtils.dp2px(context, 30f))
                }
                LogHelper.e("x->y->"+mVideoView+" | "+tparams.width+" |  "+v_full_sc.x+" | "+v_full_sc.y)

            }
    }

    private fun changeRoom(streamId:String="",cover:String="",userid:String=""){
        // 只有当前显示的条目才切换房间
        if(mIndexInList == (parentFragment as PlayerLiveListFragment).currentIndex){
            // Everything tied to the old room is torn down first: message and gift views,
            // playback, timers and subscriptions. This happens before streamId and playData are
            // replaced.
            mMsgEnterView?.stopPlay()
            mMsgEnterView?.clearMsg()
            gift_diamond_view?.stopPlay()
            gift_diamond_view?.clearMsg()
            stopPlay()
            cv_recommend_goods!!.visibility = View.GONE
            ll_con_explain.visibility = View.INVISIBLE
                iv_live_care!!.visibility = View.INVISIBLE


            // liveUtil is lateinit and may never have been set for this room. Calling it
            // uninitialised would throw.
            if (::liveUtil.isInitialized) {
                liveUtil.onDestory()
            }
            if(redPacketCountDown!=null){
                redPacketCountDown!!.shutdownNow()
            }
            if (mDisposable!=null) {
                mDisposable!!.dispose()
            }

            if (timer != null) {
                timer!!.cancel()
            }

            this.streamId = streamId
            val mIndexInList = (parentFragment as PlayerLiveListFragment).currentIndex
            // Only the index, cover, streamId and user id are filled in. Every other field stays
            // null until loadLiveRoomInfo supplies the room data.
            playData = PlayLiveListBean.Data(mIndexInList,cover,null,null,null,null,null,null,null,null,null,null,null,streamId,null,null,userid,null,null,false,null)
            // The previous room's rank is dropped so it is not shown for the new room.
            liveRank = null
            loadLiveRoomInfo()
        }
    }

    override fun giftNotice(bean: LiveIMBean.Message) {
    }

    override fun liveSendDiamondNotify(bean: LiveIMBean.Message) {
    }

    override fun hintBeautyView() {
    }

    override fun showBeautyView() {
    }

    override fun onNetStatus(bundle: Bundle?) {
    }

    override fun returnTime(timeStr: String) {
    }


    override fun getMContentLayoutResoureId(): Int {
        return R.layout.fragment_tx_player_live
    }

    companion object {
        /**
         * These argument keys are "isFirstItem", "playData", "liveData" and "index". Any code that
         * reads the arguments must use the same keys.
         */
        fun newInstance(isFirstItem:Boolean, playData: PlayLiveListBean.Data, liveData:UserIntoLiveBean.Data, index:Int): PlayerLiveItemFragment{
            LogHelper.e("LivePlayFragment ->  newInstance  "+isFirstItem+"    "+playData.streamId)
            val fragment = PlayerLiveItemFragment()
            val args = Bundle()
            args.putBoolean("isFirstItem",isFirstItem)
            args.putParcelable("playData",playData)
            args.putParcelable("liveData",liveData)
            args.putInt("index",index)
            fragment.arguments = args
            return fragment
        }
    }

}
