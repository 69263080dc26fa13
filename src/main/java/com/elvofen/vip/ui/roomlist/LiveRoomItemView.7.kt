package com.elvofen.vip.ui.roomlist

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.study.xuan.library.widget.EasyTextView
import com.sunchen.netbus.annotation.NetSubscribe
import com.sunchen.netbus.type.Mode
import com.sunchen.netbus.type.NetType
import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.DialogCareLive
import com.elvofen.vip.model.UserIntoLiveBean
import com.elvofen.vip.model.event.ChangeFollowEvent
import com.elvofen.vip.model.event.IntimacyEvent
import com.elvofen.vip.model.event.IntimacyFollowEvent
import com.elvofen.vip.model.event.LiveInfoUpdateEvent
import com.elvofen.vip.model.event.UISingleEvent
import com.elvofen.vip.ui.live.utils.LiveHelperUtil
import com.elvofen.vip.ui.liveplay.activity.PlayerNewActivity
import com.elvofen.vip.utils.ShenCeUtil
import com.elvofen.vip.utils.tool.NumberUtils
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.view.IReturnHttpListener
import com.elvofen.vip.view.TXMessageListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@NBSInstrumented
class LiveRoomItemView(context: Context) : FrameLayout(context), ConstantIntValue,
    ConstantStringValue, View.OnClickListener, IReturnHttpListener, TXMessageListener {

lateinit var mRoomInfo: UserIntoLiveBean.Data
private var member_num: Int = 0
private var praise_count: Int = 0
private var fragment: NewLivePlayListFragment? = null
private var strUtils: StringUtils = StringUtils()
lateinit var liveUtil: LiveHelperUtil
var activity: PlayerNewActivity? = null
private var liveUserName: String = ""
private var streamId: String = ""

private var userAnchorID: String = ""
private var liveUserHead: String = ""

private fun setingInfo() {
    // Throws if owner is null, before any view is filled.
    userAnchorID = mRoomInfo.owner!!.owner_id
    liveUserName = mRoomInfo.owner!!.user_name


    findViewById<TextView>(R.id.tv_live_user_name).text = mRoomInfo.owner!!.user_name
    findViewById<TextView>(R.id.tv_live_goods_car).text = mRoomInfo.count_product.toString() + "件商品"
    changeFollow(mRoomInfo.is_follow)
    member_num = mRoomInfo.member_num
    if (member_num > 10000) {
        // Counts above 10000 are divided by 10000.0 and suffixed "w", so 25300 is shown as about
        // 2.5w. Exactly 10000 is not over the limit and is shown as the plain number.
        findViewById<TextView>(R.id.tv_live_watch_no)?.run { text = NumberUtils.getDoubleOne(mRoomInfo.member_num / 10000.0) + "w" + "观看" }
    } else {
        findViewById<TextView>(R.id.tv_live_watch_no)?.run { text = mRoomInfo.member_num.toString() + "观看" }
    }
    if (!TextUtils.isEmpty(mRoomInfo.city))
        // Appends the city to the watch text set just above, so it must run after the count
        // branch. Otherwise the count would overwrite the city.
        findViewById<TextView>(R.id.tv_live_watch_no)?.run { text = findViewById<TextView>(R.id.tv_live_watch_no).text.toString() + "  |  " + mRoomInfo.city + "  " }

    // When the praise count is zero or negative, neither the field nor the like label is touched,
    // so they keep their earlier values.
    if (mRoomInfo.praise_count > getInt_ZREO()) {
        praise_count = mRoomInfo.praise_count
        if (praise_count > 10000) {
            findViewById<TextView>(R.id.tv_live_like_no)?.run { text = NumberUtils.getDoubleOne(praise_count / 10000.0) + "w" }
        } else {
            findViewById<TextView>(R.id.tv_live_like_no)?.run { text = praise_count.toString() }
        }
    }

    findViewById<TextView>(R.id.tv_live_id)?.run { text = "直播ID:$streamId" }
    if (strUtils.isEmpty(mRoomInfo.owner?.owner_id)) {
        findViewById<TextView>(R.id.tv_live_baobao_id).visibility = GONE
    } else {
        findViewById<TextView>(R.id.tv_live_baobao_id).visibility = VISIBLE
        findViewById<TextView>(R.id.tv_live_baobao_id).text = "星品LiveID:${mRoomInfo.owner?.owner_id}"
    }

    liveUserHead = mRoomInfo.owner!!.headimg

    if (!strUtils.isEmpty(liveUserHead)) {

        EasyGlide.loadCircleImage(context, liveUserHead, findViewById<ImageView>(R.id.iv_live_user))
    }
    initRankActivity(mRoomInfo.gift_rank)
    // Only is_mute == 1 changes these views. Other values leave the input and speak labels in
    // whatever state they already had.
    if (mRoomInfo.is_mute == 1) {
        findViewById<ConstraintLayout>(R.id.constraintLayout_edt).isClickable = false
        findViewById<TextView>(R.id.tv_no_speak).visibility = VISIBLE
        findViewById<TextView>(R.id.tv_speak).visibility = GONE
    }
}

private fun initRankActivity(rank: Int) {
    when {
        // Checks the field rather than the parameter. Either value being -1 hides the rank view
        // and makes it unclickable.
        mRoomInfo.gift_rank == -1 -> {
            findViewById<ConstraintLayout>(R.id.view_for_call).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.view_for_call).isClickable = false
        }
        rank == -1 -> {
            findViewById<ConstraintLayout>(R.id.view_for_call).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.view_for_call).isClickable = false
        }

        // Any other rank outside 1..100, such as 0 or 150, is shown as "100+". Only ranks from 1
        // to 100 show their number.
        1 > rank || 100 < rank -> {
            findViewById<ConstraintLayout>(R.id.view_for_call).visibility = View.VISIBLE
            findViewById<EasyTextView>(R.id.etv_popularity_count).text = "100+"
            findViewById<ConstraintLayout>(R.id.view_for_call).isClickable = true
        }

        else -> {
            findViewById<ConstraintLayout>(R.id.view_for_call).visibility = View.VISIBLE
            findViewById<EasyTextView>(R.id.etv_popularity_count).text = rank.toString()
            findViewById<ConstraintLayout>(R.id.view_for_call).isClickable = true
        }
    }
}

@Subscribe(threadMode = ThreadMode.MAIN)
fun onUISingleEvent(event: UISingleEvent) {
    // Events are targeted by simple class name, so any instance with this class name closes its
    // activity.
    if (event.className == this.javaClass.simpleName) {
        activity?.finish()
    }
}


@Subscribe(threadMode = ThreadMode.MAIN)
fun onLiveInfoUpdate(event: LiveInfoUpdateEvent) {
    if (!strUtils.isEmpty(event.steamId)) {
        liveUtil.dismissHotRank()
        // A null cover or user id is passed on as an empty string.
        fragment?.changeRoom(event.steamId ?: "", event.cover ?: "", event.userId ?: "")
        ShenCeUtil.getInstance().handBuyingPoint(
            "popularityListRoomClick",
            "room_id" to event.steamId,
            "room_name" to "",
            "player_id" to event.userId,
            "player_name" to ""
        )
    }
}

@Subscribe(threadMode = ThreadMode.MAIN)
fun onUISingleEvent(event: ChangeFollowEvent) {
    // Applied to every item, whatever room it holds.
    mRoomInfo.is_follow = event.follow
    changeFollow(event.follow)
}

@Subscribe(threadMode = ThreadMode.MAIN)
fun onUISingleEvent(event: IntimacyFollowEvent) {
    // Matched by the anchor's user name, not by id.
    if (event.name == liveUserName) {
        mRoomInfo.is_follow = event.follow
        changeFollowIntimacy(event.follow)
    }
}


@Subscribe(threadMode = ThreadMode.MAIN)
fun onUISingleEvent(event: DialogCareLive) {
    if (event.streamId == streamId) {
        // Toggles the flag instead of setting it, so two matching events in a row restore the
        // original state.
        mRoomInfo.is_follow = mRoomInfo.is_follow.not()
        changeFollow(mRoomInfo.is_follow)
    }
}

@Subscribe(threadMode = ThreadMode.MAIN)
fun onUISingleEvent(event: IntimacyEvent) {
    // Known tags go through the same onClick paths as taps; unknown tags are ignored.
    if (event.optTag == 1) {//关注
        onClick(findViewById<TextView>(R.id.tv_follow))
    } else if (event.optTag == 3) {//分享
        onClick(findViewById<LinearLayout>(R.id.iv_seting_share))
    } else if (event.optTag == 30) {
        intimacyLook(getInt_THREE())
    } else if (event.optTag == 4) {//聊天
        onClick(findViewById<ConstraintLayout>(R.id.constraintLayout_edt))
    } else if (event.optTag == 5) {//进入商品车
        onClick(findViewById<LinearLayout>(R.id.layout_seting_live_goods_car))
    }
}

@NetSubscribe(mode = Mode.NONE)
fun lostNet(netType: NetType) {
    ToastCommonUtils.showCommonToast("似乎断开网络连接～")
}
}
