package com.elvofen.vip.ui.roomlist

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.lxj.xpopup.impl.LoadingPopupView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.tbblib.easyglide.util.Utils
import com.tencent.rtmp.ui.TXCloudVideoView
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.CardInfoBean
import com.elvofen.vip.model.UserIntoLiveBean
import com.elvofen.vip.presenter.APIJavaPresenter
import com.elvofen.vip.presenter.APINewInfoPresenter
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.live.utils.CardInfoUtils
import com.elvofen.vip.ui.liveplay.activity.PlayerNewActivity
import com.elvofen.vip.utils.DiamondClickHelper
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.ShenCeUtil
import com.elvofen.vip.utils.tool.CommonUtils
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.elvofen.vip.utils.view.viewutil.dragerView.DragerViewLayout
import com.elvofen.vip.view.IReturnHttpListener
import com.elvofen.vip.view.TXMessageListener

@NBSInstrumented
class LiveRoomItemView(context: Context)
    : FrameLayout(context),
        ConstantIntValue,
        ConstantStringValue, View.OnClickListener,  IReturnHttpListener,
        TXMessageListener
{
    lateinit var  mRoomInfo : UserIntoLiveBean.Data
    private var dowmLikeItem : Int = 0


    private var mOptTag = 0

    private var activity : PlayerNewActivity? = null
    private var presenter: APINewPresenter? = null
    private var apiNewPresenter: APINewInfoPresenter? = null
    private var mJavaPresenter: APIJavaPresenter? = null

    // 当前观看roomId
    private var streamId : String =  ""
    private var groupID : String = ""
    private val strUtils = StringUtils()
    private var userAnchorID : String = ""
    private var liveUserName = ""
    // 钻石
    var mDiamondClickHelper: DiamondClickHelper? = null
    var mClickDiamondCount = 0
    var mLastDiamondCount = 0

    private var mPopLoadingView: LoadingPopupView? = null
    private var mScWidth = 0
    private var mVideoView: TXCloudVideoView? = null

    // 卡片信息展示
    private fun setCardInfo(cardInfo: CardInfoBean.CardInfo?){
        // The card area is hidden when there is no card info or when status_display is anything
        // other than 1.
        if(cardInfo == null){
            findViewById<ConstraintLayout>(R.id.view_card_control)?.visibility = View.GONE
            return
        }
        if(cardInfo.status_display != 1){
            findViewById<ConstraintLayout>(R.id.view_card_control)?.visibility = View.GONE
            return
        }
        // activity must be set by this point, or the !! throws.
        CardInfoUtils.initCardInfo(activity!!,findViewById<ConstraintLayout>(R.id.view_card_control),cardInfo)
        CardInfoUtils.setSite(findViewById<DragerViewLayout>(R.id.view_card_drager),cardInfo.site)
    }

    private fun changeFollow(isFollow: Boolean) {
        if (!isFollow) {
            findViewById<TextView>(R.id.tv_follow).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_follow).visibility = View.GONE
        }
    }

    // true sends the Int_ONE action and false sends the Int_TWO action.
    private fun changeFollowIntimacy(is_follow : Boolean){
        if(is_follow){
            intimacyLook(Int_ONE)
        }else{
            intimacyLook(Int_TWO)
        }
    }

    fun intimacyLook(optTag: Int) {
        val map = HashMap<String, String>()
        // Each parameter is sent only when non-empty, so the request may go out with some keys
        // missing.
        if (!strUtils.isEmpty(UserInfoHelper.instance().uid)) {
            map["userId"] = UserInfoHelper.instance().uid
        }
        if (!strUtils.isEmpty(streamId)) {
            map["roomId"] = streamId
        }
        // mRoomInfo is lateinit, so calling this before the room info is assigned throws
        // UninitializedPropertyAccessException.
        if (!strUtils.isEmpty(mRoomInfo.owner.owner_id)) {
            map["playerId"] = mRoomInfo.owner.owner_id
        }
        if (!strUtils.isEmpty(BaseApplication.USERTOKEN)) {
            map["tbb_user_token"] = BaseApplication.USERTOKEN
        }

        var url = ""

        //直播间观看心动值
        if (optTag == 0) {
            url = UrlUtil.URL_INTIMACY_LOOK_LIVE
            //关注
        } else if (optTag == 1) {
            url = UrlUtil.URL_INTIMACY_CARE_LIVER
        } else if (optTag == 2) {
            url = UrlUtil.URL_INTIMACY_CANCEL_CARE_LIVER
        } else if (optTag == 3) {
            url = UrlUtil.URL_INTIMACY_SHARE
        } else if (optTag == 4) {
            url = UrlUtil.URL_INTIMACY_SEND_MSG
        } else if (optTag == 5) {
            url = UrlUtil.URL_INTIMACY_GOODS_CAR
        }

        // An optTag outside 0 to 5 leaves url empty, and the post is still sent.
        mJavaPresenter!!.doPostHttp(context!!,url,map,INT_HTTP_SIXTY)

        // Overwritten on every call, so only the most recent action's tag is kept, even if earlier
        // requests are still pending.
        mOptTag = optTag
    }

    //加入购物车
    private fun addToCar(goods_id : String){
        val map = HashMap<String, String>()
        map[STR_GOODS_ID] = goods_id
        presenter!!.doHttp(context!!, UrlUtil.URL_TBB_GOODS_DETAIL_INDEX, map, INT_HTTP_ONE)
    }

    // 关注 、取消关注 作比较 0 关注 1 取消关注
    private fun setFollowLiveUser(isFollow : Boolean) {
        // isFollow is the current state: false sends the follow request and true sends the
        // unfollow request.
        if(!isFollow){
            // 关注
            intimacyLook(Int_ONE)

            val map = HashMap<String, String>()
            map[STR_F_USER_ID] = userAnchorID
            map[STR_LIVE_ROOM_ID] = streamId
            presenter!!.doHttp(context!!, UrlUtil.URL_LV_RELATIONSHIP_FOLLOW, map, Int_TWO)
        } else {
            //取消关注
            intimacyLook(Int_ONE)

            val map = HashMap<String, String>()
            map[STR_UF_USER_ID] = userAnchorID
            presenter!!.doHttp(context!!, UrlUtil.URL_LV_RELATIONSHIP_UNFOLLOW, map, Int_TWO)

        }

        ShenCeUtil.getInstance().handBuyingPoint("followOrCancelFollow",
            Pair("operation_type",if (isFollow)"关注" else "取消关注"),
            Pair("page","直播间"),
            Pair("enter_source","主页"),
            Pair("room_id",streamId),
            Pair("room_name",""),
            Pair("player_id",userAnchorID),
            Pair("player_name",liveUserName),
            Pair("anchor_type","直播"),
            Pair("is_follow_anchor",isFollow.toString())
        )

    }


    // 赠送钻石
    fun setDiamond(count : Int){
        // Recorded before the request is sent, whether or not the request succeeds.
        mLastDiamondCount = count
        val map = HashMap<String, String>()
        map["diamond_sum"] = "$count"
        map["room_id"] = streamId

        // A null init_room_id is sent as an empty string rather than omitted.
        val init_room_id = if(mRoomInfo.init_room_id == null ){ "" } else{ mRoomInfo.init_room_id }
        map["init_room_id"] = init_room_id
        presenter?.doHttp(context!!, UrlUtil.URL_SEND_DIAMOND, map, INT_HTTP_TWENTY_ONE)
    }

    // 点赞
    fun clikLike() {
        val map = HashMap<String, String>()
        map[STR_ROOM_ID] = streamId
        map[STR_ROOM_GROUP_ID] = groupID

        // The init room and group ids are added only when init_room_id is non-empty and not "0".
        if (!TextUtils.isEmpty(mRoomInfo.init_room_id)) {
            if (mRoomInfo.init_room_id != "0") {
                map[STR_INIT_ROOM_GROUP_ID] = mRoomInfo.init_group_id
                map[STR_INIT_ROOM_ID] = mRoomInfo.init_room_id
            }
        }

        // The accumulated like count goes out in a single request rather than one request per tap.
        map[STR_PRAISE_COUNT] = dowmLikeItem.toString()
        presenter!!.doHttp(context!!, UrlUtil.URL_LV_ROOM_PRAISE, map, Int_THREE)
    }


    private fun getRankInfo(){
        val map = HashMap<String, String>()
        map["shopId"] = userAnchorID
        // This request sends the user's sid as tbb_user_token, not BaseApplication.USERTOKEN as
        // intimacyLook does.
        map["tbb_user_token"] = UserInfoHelper.instance().sid
        mJavaPresenter?.doPostHttp(context!!, UrlUtil.URL_GET_USER_ROOM_RANK, map, INT_HTTP_TWENTY_TWO)
    }

    //推荐商品
    private fun getRecommendGoods(){
        val map = HashMap<String, String>()
        map[STR_ROOM_ID] = streamId
        presenter!!.doHttp(activity!!, UrlUtil.URL_GOODS_RECOMMEND, map, INT_HTTP_SEVENTY)
    }

    private fun getDiamondCount(){
        // Nothing is sent if apiNewPresenter is null, but activity!! still throws if activity is
        // unset.
        apiNewPresenter?.doHttp(activity!!, UrlUtil.URL_GET_USER_SELF_DIAMOND, HashMap(), INT_HTTP_TWENTY)
    }


    //获取消息列表
    fun getMsgList(){
        val map = HashMap<String, String>()
        map[STR_ROOM_ID] = streamId
        // Always requests page Int_ZREO; no later page is fetched here.
        map[PAGE] = Int_ZREO.toString()
        presenter!!.doHttp(activity!!, UrlUtil.URL_LV_ROOM_GET_CHAT_MESSAGE, map, Int_FIVE)
    }


    //获取分享地址
    private fun getShareInfo(){
        val map = HashMap<String, String>()
        map[STR_ROOM_ID] = streamId
        presenter!!.doHttp(activity!!, UrlUtil.URL_LV_ROOM_SHARE_LIVE, map, INT_HTTP_FOUR)

        // This second request hits the same URL with is_activity set to "1". It is told apart from
        // the first only by its request code.
        val mapActivity = HashMap<String, String>()
        mapActivity[STR_ROOM_ID] = streamId
        mapActivity[STR_IS_ACTIVITY] = "1"
        presenter!!.doHttp(activity!!, UrlUtil.URL_LV_ROOM_SHARE_LIVE, mapActivity, Int_Eleven)
    }


    // 直播间商品列表
    fun getGoods() {
        // The loading popup is shown before the request is sent. It does nothing if the popup has
        // not been created.
        mPopLoadingView?.show()
        val map = HashMap<String, String>()
        map[STR_ROOM_ID] = streamId
        presenter!!.doHttp(activity!!, UrlUtil.URL_LV_GOODS_PRODUCT_LIVE, map, Int_ZREO)

        //神策
        ShenCeUtil.getInstance().handBuyingPoint("clickShoppingBag",
                Pair("room_id",streamId),
                Pair("room_name",""),
                Pair("player_id",userAnchorID),
                Pair("player_name",liveUserName),
                Pair("oa_level",""),
                Pair("anchor_type","直播"))
    }

    fun isFullScreen(isFull: Boolean) {
        if (isFull) {
            val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            mVideoView?.layoutParams = layoutParams
            findViewById<ImageView>(R.id.v_full_sc).visibility = View.GONE
        } else {
            val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The windowed video is pushed 120dp below the top edge.
            layoutParams.setMargins(0, Utils.dp2px(context, 120F), 0, 0)
            layoutParams.width = mScWidth
            // The 0.56 ratio sets the height from the width: a 1080px width gives 604px (1080 ×
            // 0.56 = 604.8, truncated by toInt).
            layoutParams.height = (mScWidth * 0.56F).toInt()
            // 设置 视频播放窗口
            mVideoView?.layoutParams = layoutParams
            findViewById<ImageView>(R.id.v_full_sc).visibility = View.VISIBLE
            var layoutParams1 = findViewById<ImageView>(R.id.v_full_sc).layoutParams
            // The control's top margin is the video's bottom edge minus 30dp, so it sits over the
            // bottom strip of the video. This cast throws unless the control's parent is a
            // ConstraintLayout.
            val i = layoutParams.height + layoutParams.topMargin
            if (layoutParams1 != null) {
                layoutParams1 = layoutParams1 as ConstraintLayout.LayoutParams
                layoutParams1.topMargin = i - Utils.dp2px(context, 30F)

            } else {
                layoutParams1 = ConstraintLayout.LayoutParams(CommonUtils.dp2px(context, 30F), CommonUtils.dp2px(context, 30F))
            }
            LogHelper.e("x->y-> | ${layoutParams1.width} |  ${findViewById<ImageView>(R.id.v_full_sc).x} | ${findViewById<ImageView>(R.id.v_full_sc).y}")
        }
    }

}
