package com.elvofen.vip.ui.liveplay.fragment

import android.support.constraint.ConstraintLayout
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.tbblib.easyglide.EasyGlide
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil
import com.tencent.rtmp.ITXLivePlayListener
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.model.UserIntoLiveBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.utils.DiamondClickHelper
import com.elvofen.vip.utils.tool.NumberUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.widget.MsgRecyclerView
import com.elvofen.vip.view.IReturnHttpListener
import com.elvofen.vip.view.TXMessageListener
import java.util.HashMap

@NBSInstrumented
class PlayerLiveItemFragment : BaseLazyFragment(),
    TXMessageListener,
    IReturnHttpListener,
    ITXLivePlayListener {

    private var liveUserHead = ""
    private var praise_count = 0
    private var userAnchorID = ""
    private var groupID = ""
    private var isWidgetVisible : Boolean = false
    private var streamId = ""
    private var dowmLikeItem = 0  //默认点赞

    lateinit var mRoomInfo : UserIntoLiveBean.Data

    var mDiamondClickHelper : DiamondClickHelper?= null

    var mLastDiamondCount = 0

    var mClickDiamondCount = 0

    private var liveUserName = ""
    private var presenter: APINewPresenter? = null
    private var member_num = 0
    private var layout_edt_msg : View?= null

    /**
     * isFollow is the current state, so false sends a follow request and true sends an unfollow
     * request. Both use request code int_TWO, so the response handler cannot tell them apart by
     * code.
     */
    private fun setFollowLiveUser(isFollow: Boolean) {
        if (!isFollow) {
            intimacyLook(int_ONE)
            val map = HashMap<String, String>()
            map[STR_F_USER_ID] = userAnchorID
            map[STR_LIVE_ROOM_ID] = streamId

            presenter!!.doHttp(activity!!, UrlUtil.getURL_LV_RELATIONSHIP_FOLLOW(), map, int_TWO)

        } else {
            intimacyLook(int_ONE)
            val map = HashMap<String, String>()

            map[STR_UF_USER_ID] = userAnchorID

            presenter!!.doHttp(activity!!, UrlUtil.getURL_LV_RELATIONSHIP_UNFOLLOW(), map, int_TWO)
        }
    }


    fun setDiamond(count: Int) {
              //钻石
        mLastDiamondCount = count

        // mLastDiamondCount is set before the request is sent, whatever the response turns out to
        // be.
        var map = HashMap<String,String>()
        map["diamond_sum"] = count.toString()
        map["room_id"] = streamId
        map["init_room_id"] = mRoomInfo.init_room_id?:""

        presenter?.doHttp(context!!, UrlUtil.getURL_SEND_DIAMOND(),map, INT_HTTP_TWENTY_ONE)

    }

    fun clikLike() {
        //点赞
        var map = HashMap<String, String?>()
        map.put(STR_ROOM_ID, streamId)
        map.put(STR_ROOM_GROUP_ID, groupID)

        // The init room fields are sent only when init_room_id is non-empty and not "0".
        if (!TextUtils.isEmpty(mRoomInfo.init_room_id) && mRoomInfo.init_room_id != "0"){
            map.put(STR_INIT_ROOM_GROUP_ID, mRoomInfo.init_group_id)
            map.put(STR_INIT_ROOM_ID, mRoomInfo.init_room_id?:null)
        }

        map.put(STR_PRAISE_COUNT, dowmLikeItem.toString())

        presenter!!.doHttp(activity!!, UrlUtil.getURL_LV_ROOM_PRAISE(), map, int_THREE)
    }

    private fun setingInfo() {

        // mRoomInfo must be initialised, and group_id and owner must be non-null, or this throws.
        groupID = mRoomInfo.group_id!!


        userAnchorID = mRoomInfo.owner!!.owner_id

        liveUserName = mRoomInfo.owner!!.user_name
        view!!.findViewById<TextView>(R.id.tv_live_user_name).text = mRoomInfo.owner!!.user_name

        view!!.findViewById<TextView>(R.id.tv_live_goods_car).text = mRoomInfo.count_product.toString() + "件商品"

        changeFollow(mRoomInfo.is_follow)
        member_num = mRoomInfo.member_num
        // Counts above 10000 are shown in units of ten thousand. For example, 25000 becomes 2.5,
        // which getDoubleOne formats before "w观看" is appended. Exactly 10000 is shown in full.
        if (member_num > 10000) {
            view!!.findViewById<TextView>(R.id.tv_live_watch_no).takeIf {
                it != null
            }?.let {
                it.text = NumberUtils.getDoubleOne(mRoomInfo.member_num.toDouble() / 10000) + "w" + "观看"
            }
        } else {
            view!!.findViewById<TextView>(R.id.tv_live_watch_no).takeIf {
                it != null
            }?.let {
                it.text = mRoomInfo.member_num.toString() + "观看"
            }

        }
        // This appends the city to the text set just above, so it has to run after the viewer
        // count has been written.
        if (!TextUtils.isEmpty(mRoomInfo.city))
            view!!.findViewById<TextView>(R.id.tv_live_watch_no).takeIf { it != null }?.let {
                it.text = view!!.findViewById<TextView>(R.id.tv_live_watch_no).text.toString() + "  |  " + mRoomInfo.city + "  "
            }



        // The like count and its label change only for a positive value. Zero keeps whatever was
        // there before.
        if (mRoomInfo.praise_count > int_ZREO) {
            praise_count = mRoomInfo.praise_count

            if (praise_count > 10000) {
                view!!.findViewById<TextView>(R.id.tv_live_like_no).takeIf { it != null }?.let {
                    it.text = NumberUtils.getDoubleOne(praise_count.toDouble() / 10000) + "w"
                }

            } else {
                view!!.findViewById<TextView>(R.id.tv_live_like_no).takeIf { it != null }?.let {
                    it.text = praise_count.toString()
                }

            }

        }
        view!!.findViewById<TextView>(R.id.tv_live_id).text = "直播ID:" + streamId
        // The owner ID row is hidden when owner_id is null or empty.
        if (strUtils.isEmpty(mRoomInfo.owner?.owner_id)) {
            view!!.findViewById<TextView>(R.id.tv_live_baobao_id).visibility = View.GONE
        } else {
            view!!.findViewById<TextView>(R.id.tv_live_baobao_id).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.tv_live_baobao_id).text = "示例LiveID:" + mRoomInfo.owner?.owner_id
        }

        liveUserHead = mRoomInfo.owner!!.headimg
        if (!strUtils.isEmpty(liveUserHead))
            EasyGlide.loadCircleImage(context!!, liveUserHead, view!!.findViewById<ImageView>(R.id.iv_live_user))
        initRankActivity(mRoomInfo.gift_rank)
        //禁言
        if (mRoomInfo.is_mute==1) {
            view!!.findViewById<ConstraintLayout>(R.id.constraintLayout_edt).isClickable=false
            view!!.findViewById<TextView>(R.id.tv_no_speak).visibility=View.VISIBLE
            view!!.findViewById<TextView>(R.id.tv_speak).visibility=View.GONE
        }

    }

    private fun changeFollow(isFollow: Boolean) {

        if (!isFollow) {
            view!!.findViewById<TextView>(R.id.tv_follow).visibility = View.VISIBLE
        } else {
            view!!.findViewById<TextView>(R.id.tv_follow).visibility = View.GONE
        }
    }

    /**
     * 修改关注小心
     */
    private fun changeFollowIntimacy(is_follow : Boolean){

        if (is_follow){
            intimacyLook(int_ONE)
        }else{
            intimacyLook(int_TWO)
        }
    }

    fun setHscollView() {
        isWidgetVisible = true
        //设置宽度
        var width = ScreenUtil.getScreenWidth(context)

        // The info panel is given the full screen width, so it fills exactly one page of the
        // horizontal scroll.
        var layoutParams = RelativeLayout.LayoutParams(
            width,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        view!!.findViewById<ConstraintLayout>(R.id.cs_setting_info).setLayoutParams(layoutParams)
        // Touch events on the chat list keep the horizontal parent from intercepting them for as
        // long as the gesture lasts.
        view!!.findViewById<MsgRecyclerView>(R.id.list_chat).setOnTouchListener { v, _ ->
            // keep the chat list's touches from being taken by the horizontal scroll parent
            v.parent.requestDisallowInterceptTouchEvent(true)
            // Returning false leaves the event unconsumed, so the list still scrolls and handles
            // clicks itself.
            false
        }
    }

    override fun hintEdtView() {
        // layout_edt_msg must be assigned before this is called, or it throws.
        layout_edt_msg!!.visibility = View.GONE
    }


}
