package com.elvofen.vip.ui.roomlist

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.lxj.xpopup.impl.LoadingPopupView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.AppManager
import com.elvofen.vip.R
import com.elvofen.vip.adapter.LiveMsgAdpter
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.IntimacyLookBean
import com.elvofen.vip.model.LiveIMBean
import com.elvofen.vip.model.UserIntoLiveBean
import com.elvofen.vip.ui.dialog.DialogCouponRushFragment
import com.elvofen.vip.ui.live.utils.CardInfoUtils
import com.elvofen.vip.ui.live.utils.LiveHelperUtil
import com.elvofen.vip.ui.live.utils.MsgEnterView
import com.elvofen.vip.ui.liveplay.TXPlayerUtils
import com.elvofen.vip.ui.liveplay.activity.PlayerNewActivity
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.intimacy.IntimacyCountView
import com.elvofen.vip.utils.likeanim.HeartHonorLayout
import com.elvofen.vip.utils.tool.FastJsonUtils
import com.elvofen.vip.utils.tool.NumberUtils
import com.elvofen.vip.utils.tool.String2IntUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.pupuwindow.LiveClossSetingDilog
import com.elvofen.vip.utils.view.viewutil.dragerView.DragerViewLayout
import com.elvofen.vip.utils.widget.DanmuView
import com.elvofen.vip.utils.widget.MsgRecyclerView
import com.elvofen.vip.utils.widget.UpLevelView
import com.elvofen.vip.view.IReturnHttpListener
import com.elvofen.vip.view.TXMessageListener

@NBSInstrumented
class LiveRoomItemView(context: Context) : FrameLayout(context),IReturnHttpListener,
    TXMessageListener, ConstantIntValue, ConstantStringValue, View.OnClickListener {
    // 直播间的数据
    lateinit var mRoomInfo: UserIntoLiveBean.Data
    var activity: PlayerNewActivity? = null
    lateinit var liveUtil: LiveHelperUtil
    private var isLiveOver = false//是否直播结束了
    private var isOpenRedDialog: Boolean = false//是否有红包弹框
    private var txPlayerUtils = TXPlayerUtils()//播放器类
    private var streamId: String = ""//用来播放的流的id
    private var msgAdapter: LiveMsgAdpter? = null //消息列表的adapter(如果视频是竖屏，就用这个)
    private var isPortrait = true//是否是竖屏
    private var member_num: Int = 0//观看人数
    private var praise_count: Int = 0//点赞数
    private var mPopLoadingView: LoadingPopupView? = null
    private var mIntimacy: IntimacyLookBean.Obj? = null
    private var fragment: NewLivePlayListFragment? = null


    override fun onFail(item: Int, result: String) {
        // Every branch clears mIntimacy. The score view stays visible only when the code is OK and
        // obj is present.
        if (item == getINT_HTTP_SIXTY()) { //直播间亲密度
            val interest: IntimacyLookBean = FastJsonUtils.toBean(result, IntimacyLookBean::class.java)
            if (interest.code == getInt_OK().toString()) {
                if (interest.obj != null) {
                    findViewById<IntimacyCountView>(R.id.tvCareScore)?.visibility = View.VISIBLE
                    mIntimacy = null
                } else {
                    findViewById<IntimacyCountView>(R.id.tvCareScore)?.visibility = View.GONE
                    mIntimacy = null
                }
            } else {
                findViewById<IntimacyCountView>(R.id.tvCareScore)?.visibility = View.GONE
                mIntimacy = null
            }
            LogHelper.e(result)
        }else if (item == getINT_HTTP_EIGHTEEN()){
            findViewById<View>(R.id.layout_user_order)?.visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_con_to_pay)?.visibility = View.GONE
        }else if (item == getINT_HTTP_TWENTY_ONE()){
            // After this request fails, the shown diamond count is raised by one.
            var num = String2IntUtil.toInt(findViewById<TextView>(R.id.tv_user_self_diamond)?.text.toString())
            findViewById<TextView>(R.id.tv_user_self_diamond)?.text = (++num).toString()
        }else if (item == getINT_HTTP_NINETEEN()){
            findViewById<UpLevelView>(R.id.view_up_level_diamond)?.visibility = View.GONE
        }else if (item == getINT_HTTP_TWENTY_THREE()){
            //请求失败隐藏进度条
            fragment?.setDissProgress()
        }
        // After any failure, the loading popup is closed and the fragment's progress is hidden. An
        // exception from that call is only logged.
        mPopLoadingView?.dismiss()
        try {
            fragment?.setDissProgress()
        }catch (e:Exception){
            LogHelper.e(e.message.toString())
        }

    }

    /**
     * 新消息返回
     */
    override fun returnMsgView(bean: LiveIMBean.Data) {
        LogHelper.e("item-显示returnMsgView-> ${bean.message.nick_name}|${bean.message.show_message}|type：${bean.itemType}|currStreamid -> $streamId |streamid->${bean.room_id}")
        // Messages for any other room are dropped, so only the stream currently playing in this
        // item updates its views.
        if(streamId != bean.room_id){
            return
        }
        if(isPortrait){//竖屏
            //这几类消息单独显示
            if(bean.itemType==getInt_FOUR() || bean.itemType==getInt_THREE()
                || bean.itemType==getInt_FIVE()|| bean.itemType==getInt_SIX()){
                findViewById<MsgEnterView>(R.id.mev_msg_enter)?.addMsg(bean)
                return
            }else{
                msgAdapter?.addData(bean)
            }
            // Caps the chat list. Above 3000 entries the oldest 1500 are dropped; for example,
            // 3001 entries leave 1501.
            if ((msgAdapter?.data?.size ?: 0) > 3000) {
                msgAdapter?.setNewData(msgAdapter!!.data.subList(1500, msgAdapter!!.data.size))
            }
            //是否需要通知更新
            if( liveUtil.canNotifyChat){
                // Scrolls to the last entry only while liveUtil allows it, so the list is not
                // moved while the user is reading older messages.
                findViewById<MsgRecyclerView>(R.id.list_chat).smoothScrollToPosition(msgAdapter!!.data.size - getInt_ONE())
            }

        }else{
            // In landscape, the same types are dropped, and other messages show only their
            // show_message text as danmu.
            if(bean.itemType==getInt_FOUR() || bean.itemType==getInt_THREE()
                || bean.itemType==getInt_FIVE()|| bean.itemType==getInt_SIX()){
                return
            }
            findViewById<DanmuView>(R.id.danmu)?.addDanmu(bean.message.show_message)


        }



    }

    /**
     * 显示观看人数和点赞数
     */
    override fun returnLikeSee(member_num: Int, praise_count: Int) {

        this.member_num = member_num
        this.praise_count = praise_count
        if (member_num > 10000) {
            findViewById<TextView>(R.id.tv_live_watch_no)?.text =
                NumberUtils.getDoubleOne(mRoomInfo.member_num.toDouble() / 10000) + "w" + "观看"
        } else {
            findViewById<TextView>(R.id.tv_live_watch_no)?.text = mRoomInfo.member_num.toString() + "观看"
        }
        if (!TextUtils.isEmpty(mRoomInfo.city)) {
            // The city is appended after the count, so it must run after the count text is set.
            findViewById<TextView>(R.id.tv_live_watch_no)?.text = findViewById<TextView>(R.id.tv_live_watch_no).text.toString() + "  |  " + mRoomInfo.city + "  "
        }
        // Counts above 10000 are shown in units of 10000 with "w". For example, 25000 shows as
        // 2.5w.
        if (praise_count > 10000) {
            findViewById<TextView>(R.id.tv_live_like_no)?.text = NumberUtils.getDoubleOne(praise_count.toDouble() / 10000) + "w"
        } else {
            findViewById<TextView>(R.id.tv_live_like_no)?.text = praise_count.toString()
        }
        // 播放新增点赞的动画，最多10个
        if (activity != null && AppManager.getAppManager().currentActivity() == this.activity) {
            // The heart count is the new praise count minus the stored one, capped at 10. For
            // example, 100 to 104 gives 4 hearts and 100 to 130 gives 10. A zero or negative
            // difference plays none.
            for (i in 0 until if (praise_count - mRoomInfo.praise_count <= 10) {
                    praise_count - mRoomInfo.praise_count
                } else {
                    10
                }
            ) {
                findViewById<HeartHonorLayout>(R.id.view_diverg)?.addLike()
            }
        }
        // Stored after the animation so the next call measures its difference from this count.
        mRoomInfo.praise_count = praise_count
        this.praise_count = praise_count

    }

    /**
     * 管理员禁言 该用户被禁言
     */
    override fun noSpeaking(username: String, userid: String) {
        // Muting applies only when the target is the current user, and it stops the input area
        // from taking clicks.
        if (userid == liveUtil.tXIMUserid) {
            ToastCommonUtils.showLiveRoomToast(username)
            findViewById<ConstraintLayout>(R.id.constraintLayout_edt).isClickable = false
            findViewById<TextView>(R.id.tv_no_speak).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_speak).visibility = View.GONE
        }

    }

    //取消禁言
    override fun cancelSpeaking(username: String, userid: String) {
        if (userid == liveUtil.tXIMUserid) {
            ToastCommonUtils.showLiveRoomToast(username)
            findViewById<ConstraintLayout>(R.id.constraintLayout_edt).isClickable = true
            findViewById<TextView>(R.id.tv_no_speak).visibility = View.GONE
            findViewById<TextView>(R.id.tv_speak).visibility = View.VISIBLE

        }
    }

    //用户退出直播间
    override fun outRoom(message: String, userid: String) {
        if (userid == liveUtil.tXIMUserid) {
            liveUtil.showOutRoomDialog(message)
        }
    }

    //直播结束
    override fun liveOver(returninfo: String) {
        // Set first so that a later disconnect does not bring the wait layout back.
        isLiveOver = true
        txPlayerUtils.onDestory()
        // Shows the last viewer and like counts received through returnLikeSee.
        LiveClossSetingDilog.showDialog(activity as FragmentActivity, returninfo, mRoomInfo.owner.user_name, mRoomInfo.owner.headimg, member_num.toString(), praise_count.toString())//直播结束时展示消息
        findViewById<RelativeLayout>(R.id.layout_wait).visibility = View.GONE
    }

    //榜单通知
    override fun rankNotice(bean: LiveIMBean.Message) {
       initRankActivity(bean.rank)
    }

    //优惠券抢购
    override fun couponRush(bean: LiveIMBean.Message) {
        DialogCouponRushFragment.showDialog(activity as FragmentActivity,bean)
    }

    //编辑卡片
    override fun editInfoCard(bean: LiveIMBean.Message) {
        // Any status_display other than 1 hides the card and skips positioning it.
        if (bean.status_display != 1) {
            findViewById<ConstraintLayout>(R.id.view_card_control).visibility = View.GONE
            return
        }
        CardInfoUtils.setSite(findViewById<DragerViewLayout>(R.id.view_card_drager),bean.site)
    }
    //直播间红包
    override fun notifyRedPacket() {
        isOpenRedDialog = true
        getGiftInfo(false)
    }
    //直播间断线
    override fun disConnect(bean: LiveIMBean.Message) {
        // The wait layout is shown on disconnect unless the live has ended.
        if (findViewById<RelativeLayout>(R.id.layout_wait) != null) {
            if (!isLiveOver ){
                findViewById<RelativeLayout>(R.id.layout_wait).visibility = View.VISIBLE
            }
        }
    }
    //直播间重连
    override fun reConnect(bean: LiveIMBean.Message) {
        if (findViewById<RelativeLayout>(R.id.layout_wait) != null) {
            // Hidden on reconnect before the player is resumed.
            findViewById<RelativeLayout>(R.id.layout_wait).visibility = View.INVISIBLE
        }
        txPlayerUtils.onResume()
    }
}
