package com.elvofen.vip.ui.liveplay.fragment

import android.app.Activity
import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.tbblib.easyglide.EasyGlide
import com.tencent.rtmp.ITXLivePlayListener
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.adapter.LiveMsgAdpter
import com.elvofen.vip.model.BaseResult
import com.elvofen.vip.model.GiftInfoBean
import com.elvofen.vip.model.GoodsInfoNewBean
import com.elvofen.vip.model.HistoryMagBean
import com.elvofen.vip.model.IntimacyLookBean
import com.elvofen.vip.model.LiveGoodsBean
import com.elvofen.vip.model.LiveIMBean
import com.elvofen.vip.model.LiveRankBean
import com.elvofen.vip.model.LiveReturnBean
import com.elvofen.vip.model.LiveShareBean
import com.elvofen.vip.model.MessageFiltBean
import com.elvofen.vip.model.RedStatusBean
import com.elvofen.vip.model.ScreenShotBean
import com.elvofen.vip.model.UserDiamondCountBean
import com.elvofen.vip.model.UserIntoLiveBean
import com.elvofen.vip.model.UserSlefDiamondCountBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.redpacket.DialogRedPacketUser
import com.elvofen.vip.ui.dialog.DialogBuyListFragment
import com.elvofen.vip.ui.dialog.DialogSendGiftFragment
import com.elvofen.vip.ui.live.utils.LiveHelperUtil
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.RequestOptionsUtil
import com.elvofen.vip.utils.intimacy.IntimacyCountView
import com.elvofen.vip.utils.tool.FastJsonUtils
import com.elvofen.vip.utils.tool.String2IntUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.pupuwindow.GoodSizePopupwindow
import com.elvofen.vip.utils.view.viewutil.GoodsHelper
import com.elvofen.vip.utils.view.viewutil.TXIMUtil
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.elvofen.vip.utils.widget.DanmuView
import com.elvofen.vip.utils.widget.MsgRecyclerView
import com.elvofen.vip.utils.widget.UpLevelView
import com.elvofen.vip.view.BuyCarCheckView
import com.elvofen.vip.view.IReturnHttpListener
import com.elvofen.vip.view.TXMessageListener

/**
 * Fragment for one live room that handles every server reply through onMsgResult and also acts as
 * IM message and player listener; each reply is routed by its request code.
 */
class PlayerLiveItemFragment : BaseLazyFragment(), TXMessageListener, IReturnHttpListener, ITXLivePlayListener {
    var giftShareBean: LiveShareBean.MainData? = null


    var shareBean: LiveShareBean.MainData? = null
    var liveRank: LiveRankBean.MainData? = null

    var giftInfoBean: GiftInfoBean.MainData? = null
    var mIntimacy: IntimacyLookBean.Obj? = null
    private var mOptTag = 0;

    private var mRecommendGoodsId = "";
    private var mExplainGoodsId = "";
    private var isOpenRedDialog = false

    private var mLiveingGoodsBean: ScreenShotBean.DataBean? = null

    private var mDiamondBean: UserDiamondCountBean.DataBean? = null
    private var activityUrl: String = ""


    var tvCareScore: IntimacyCountView? = null
    var cv_recommend_goods: View? = null
    var presenter: APINewPresenter? = null
    private var isPortrait = true;
    var mPopLoadingView: LoadingPopupView? = null
    var redPacketDialog: DialogRedPacketUser? = null;

    var goodDialog: DialogBuyListFragment? = null
    var iv_live_care: ImageView? = null
    lateinit var liveUtil: LiveHelperUtil
    lateinit var mRoomInfo: UserIntoLiveBean.Data
    lateinit var msgAdapter: LiveMsgAdpter
    var goodsHelper = GoodsHelper()
    var imUtil: TXIMUtil = TXIMUtil.getInstance()
    var streamId = ""
    var groupID = ""
    var userAnchorID = ""

    /**
     * 接受 直播间所有的回执
     */
    override fun onMsgResult(item: Int, result: String) {
        // Replies that arrive while the fragment is not visible are dropped and never replayed, so
        // the requireView() and requireActivity() calls below only run while the fragment is
        // showing.
        if (!isVisible)
            return
        // Every reply closes the loading popup, including replies to requests that never opened
        // it.
        if (mPopLoadingView != null) {
            mPopLoadingView!!.dismiss()
        }
        if (item == int_ZREO) {
            val liveGoodsData = gson.fromJson(result, LiveGoodsBean.MainData::class.java)
            requireView().findViewById<TextView>(R.id.tv_live_goods_car).text = liveGoodsData.data.goods.size.toString() + "件商品"
            // Each goods-list reply builds a new dialog. The presenter!! call throws if the
            // presenter has not been set before this reply arrives.
            goodDialog = DialogBuyListFragment.showDialog(requireActivity(), streamId, result,mRoomInfo.init_room_id)
            goodDialog!!.setActivityPresenter(presenter!!)
        } else if (item == INT_HTTP_ONE) {            //获取到当前商品详情，用于弹框
            val goodsData = gson.fromJson(result, GoodsInfoNewBean.MainData::class.java)
            if (goodsData.code == code_New_OK) {
                //得到商品list且展示购物产商品front弹框
                GoodSizePopupwindow.setType(int_TWO)
                if (goodsHelper != null && goodsData != null) {
                    // shareDilog creates the window on first use. After that the window is reused
                    // and only reopened when it is not already showing, so repeated replies do not
                    // stack popups.
                    if (goodsHelper.window != null) {
                        if (!goodsHelper.window!!.isShowing()) {
                            goodsHelper.shareDilog(requireActivity() as Activity?, requireView().findViewById<View>(R.id.layout_seting_live_goods_car), goodsData, streamId,mRoomInfo.init_room_id)
                            goodsHelper.window!!.getBuycarReturn(object : BuyCarCheckView() {
                                override fun clikChildCheck() {
                                    //跳转购物车弹框
                                    getNoticeCar()
                                }
                            })
                        }
                    } else {
                        goodsHelper.shareDilog(requireActivity() as Activity?, requireView().findViewById<View>(R.id.layout_seting_live_goods_car), goodsData, streamId,mRoomInfo.init_room_id)
                        goodsHelper.window!!.getBuycarReturn(object : BuyCarCheckView() {
                            override fun clikChildCheck() {
                                //跳转购物车弹框
                                getNoticeCar()
                            }
                        })
                    }
                }
            }
        } else if (item == int_TWO) {            //关注跟取关
            val bean = gson.fromJson(result, LiveReturnBean::class.java)
            // The follow button is hidden whether the request succeeded or not.
            iv_live_care!!.visibility = View.INVISIBLE
            if (bean.code == LIVE_OK_CODE) {
                // is_follow is flipped locally rather than read from the reply, so it stays
                // correct only if every follow or unfollow request gets exactly one reply.
                mRoomInfo.is_follow = !mRoomInfo.is_follow
                changeFollow(mRoomInfo.is_follow)
                changeFollowIntimacy(mRoomInfo.is_follow)
            } else {
                ToastCommonUtils.showCommonToast(requireActivity(), "请求失败")
            }
        } else if (item == INT_HTTP_FOUR) {            //直播 分享
            shareBean = gson.fromJson(result, LiveShareBean.MainData::class.java)
        } else if (item == int_FIVE) {            //获取 直播间聊天数据
            val historyArry = gson.fromJson(result, HistoryMagBean.MainData::class.java)
            // This empty type-0 entry always goes last. With 3 history items, temp holds 4 entries
            // and the list scrolls to index 3.
            val data = LiveIMBean.Data(int_ZREO, LiveIMBean.Message(), streamId, "")
            if (historyArry.code == LIVE_OK_CODE) {            //上课前需要展示的信息
                if (historyArry.data.size > int_ZREO) {
                    // Only the non-empty history path is posted to the UI thread. The other two
                    // paths change the adapter directly.
                    requireActivity().runOnUiThread(Runnable {
                        val temp = java.util.ArrayList<LiveIMBean.Data>()
                        for (datas in historyArry.data) {
                            // An anchor message needs is_anchor equal to "1". An empty or any
                            // other value is shown as a viewer message.
                            if (!stringUtils.isEmpty(datas.is_anchor)) {
                                temp.add(LiveIMBean.Companion.createNewData(datas.user_id, datas.nickname, datas.headimg,
                                        int_ONE.toString().equals(datas.is_anchor), datas.time, streamId,
                                        datas.message, datas.level?:"", datas.moile_phone?:""))
                            } else {
                                temp.add(LiveIMBean.Companion.createNewData(datas.user_id, datas.nickname, datas.headimg,
                                        false, datas.time, streamId, datas.message, datas.level?:"", datas.moile_phone?:""))
                            }
                        }
                        temp.add(data)
                        msgAdapter.replaceData(temp)
                        requireView().findViewById<MsgRecyclerView>(R.id.list_chat).smoothScrollToPosition(msgAdapter.data.size - int_ONE)
                    })
                } else {
                    msgAdapter.addData(data)
                    requireView().findViewById<MsgRecyclerView>(R.id.list_chat).smoothScrollToPosition(msgAdapter.data.size - int_ONE)
                }
            } else {
                msgAdapter.addData(data)
                requireView().findViewById<MsgRecyclerView>(R.id.list_chat).smoothScrollToPosition(msgAdapter.data.size - int_ONE)
            }
        } else if (item == INT_HTTP_SIX) {
        } else if (item == INT_HTTP_SEVEN) {            //加购成功 弹出免单弹窗
            val baseH = gson.fromJson(result, BaseResult::class.java)
            if (baseH.code == code_New_OK.toString()) {
                ToastCommonUtils.showCommonToast("加购成功");
                intimacyLook(int_FIVE)
            }
        } else if (item == int_TEN) {
        } else if (item == INT_ELEVEN) {
            giftShareBean = gson.fromJson(result, LiveShareBean.MainData::class.java)
        } else if (item == INT_TWELVE) {
            giftInfoBean = gson.fromJson(result, GiftInfoBean.MainData::class.java)
            if (giftInfoBean == null) {
                return
            }
            // When both counts are zero, no dialog opens, but the red-packet entry is still
            // refreshed from luck_count.
            if (giftInfoBean!!.data.sun_count == 0
                    && giftInfoBean!!.data.star_count == 0) {
                ToastCommonUtils.showCommonToast("你已用完了送礼次数")
                isShowRedPacket(giftInfoBean!!.data.luck_count)
                return
            }
            DialogSendGiftFragment.showDialog(requireActivity(), mRoomInfo.owner.owner_id.toString(), giftInfoBean!!.data).setSendGiftListener(object : DialogSendGiftFragment.SendGiftListener{
                override fun sendGift(luckCount:Int) {
                    // The new luck count is written back into giftInfoBean so later reads see the
                    // value after sending.
                    giftInfoBean!!.data.luck_count = luckCount
                    isShowRedPacket(luckCount)
                }
            })
            isShowRedPacket(giftInfoBean!!.data.luck_count)
        } else if (item == INT_THIRTY) {            //这里是获取更新送礼次数跟红包雨状况
            giftInfoBean = gson.fromJson(result, GiftInfoBean.MainData::class.java)
            if (giftInfoBean != null) {
                isShowRedPacket(giftInfoBean!!.data.luck_count)
            }
            // isOpenRedDialog is a one-shot flag. The click runs only after the red-packet state
            // has been refreshed above, and the flag is then cleared so the next reply does not
            // click again.
            if (isOpenRedDialog) {
                requireView().findViewById<ConstraintLayout>(R.id.view_red_packet).performClick()
                isOpenRedDialog = false
            }
        } else if (item == INT_HTTP_FOURTY) {            //获取主播+直播间信息 进入直播信息
            // Without a token the reply is ignored and mRoomInfo is left as it was, so the IM,
            // share and gift setup is not started.
            if (strUtils.isEmpty(BaseApplication.USERTOKEN)) {
                ToastCommonUtils.showCommonToast("请登录")
                return
            }
            val data = gson.fromJson(result, UserIntoLiveBean.MainData::class.java)
            if (data.code == LIVE_OK_CODE) {
                mRoomInfo = data.data
                loadIMMsgShareGift(data.data)
            }
        } else if (item == INT_HTTP_FIVETY) {            //用户发送消息
            val data = gson.fromJson(result, MessageFiltBean.MainData::class.java)
            var levelStr: String? = ""
            // The intimacy level is attached only while the user follows the room and intimacy
            // data is loaded. Otherwise an empty level is sent.
            if (mIntimacy != null && mRoomInfo.is_follow)
                levelStr = mIntimacy!!.level
            // The second argument is 1 when this user's IM id equals userAnchorID, so the message
            // is sent as the anchor. It is 0 for everyone else.
            if (userAnchorID == liveUtil!!.tXIMUserid) {
                imUtil.sendMessageInLive(data.data.message, 1, groupID, levelStr)
            } else {
                imUtil.sendMessageInLive(data.data.message, 0, groupID, levelStr)
            }
            // Danmu is shown only in landscape. In portrait the message appears only in the chat
            // list.
            if (!isPortrait) {
                requireView().findViewById<DanmuView>(R.id.danmu)?.addDanmu(data.data.message, true)
            }
            // This is a local copy of the user's own message. It is added to the list right away,
            // so the list does not wait for the IM echo.
            val mess = LiveIMBean.Message()
            mess.headimg = liveUtil!!.headImage
            mess.show_message = data.data.message
            mess.nick_name = liveUtil!!.username
            mess.user_id = liveUtil!!.tXIMUserid
            mess.userIdentity = 1
            // levelStr is non-empty only when it was taken from mIntimacy above, so mIntimacy was
            // non-null at that point.
            if (!strUtils.isEmpty(levelStr))
                mess.level = mIntimacy!!.level
            mess.phone = UserInfoHelper.instance().phone
            val mUserIntoLiveBean = LiveIMBean.Data(int_ONE, mess, streamId, "")
            msgAdapter.addData(mUserIntoLiveBean)
            requireView().findViewById<MsgRecyclerView>(R.id.list_chat).smoothScrollToPosition(msgAdapter.data.size - int_ONE)
            intimacyLook(int_FOUR)
        } else if (item == INT_HTTP_SIXTY) {
            val bean = FastJsonUtils.toBean(result, IntimacyLookBean::class.java)
            // A success stores the intimacy and shows the counter with mOptTag. A failure hides
            // the counter and clears mIntimacy, which also stops the level being attached to later
            // chat messages.
            if (bean.code == int_OK.toString() && bean.obj != null) {
                this@PlayerLiveItemFragment.mIntimacy = bean.obj
                tvCareScore!!.setData(bean.obj, mOptTag)
                tvCareScore?.visibility = View.VISIBLE
            } else {
                tvCareScore?.visibility = View.GONE
                mIntimacy = null
            }
            LogHelper.e(result)
        } else if (item == INT_HTTP_SEVENTY) {
            val data = gson.fromJson(result, LiveGoodsBean.MainData::class.java)

            //默认选中
            if (data == null || data.data.goods.size <= 0) {
                // Returning early on an empty list leaves the explain card, mRecommendGoodsId and
                // mExplainGoodsId as they were.
                cv_recommend_goods!!.visibility = View.GONE
                return
            }
            var defaultSelectGoods: LiveGoodsBean.Good? = null
            //默认推荐商品
            for (goods_result_ in data.data.goods) {
                // The first goods with is_recommend == 1 wins, and any later ones are ignored.
                if (goods_result_.is_recommend == 1) {
                    defaultSelectGoods = goods_result_
                    break
                }
            }
            if (defaultSelectGoods == null) {
                cv_recommend_goods!!.visibility = View.GONE
                mRecommendGoodsId = ""
            } else {
                mRecommendGoodsId = defaultSelectGoods.goods_id.toString()
                cv_recommend_goods!!.visibility = View.VISIBLE
                EasyGlide.loadRoundCornerImage(requireContext(), defaultSelectGoods.goods_img, 4,
                        requireView().findViewById<ImageView>(R.id.iv_recommend_img))
                requireView().findViewById<TextView>(R.id.tv_recommend_price).text = "¥" + defaultSelectGoods.promote_price
            }

            //讲解商品
            defaultSelectGoods = null
            for (goods_result_ in data.data.goods) {
                if (goods_result_.introducing == int_ONE.toString()) {
                    defaultSelectGoods = goods_result_
                    break
                }
            }
            if (defaultSelectGoods != null) {
                requireView().findViewById<LinearLayout>(R.id.ll_con_explain).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_explain_price).text = defaultSelectGoods.promote_price

                Glide.with(requireContext())
                        .load(defaultSelectGoods.goods_img)
                        .apply(RequestOptionsUtil.getRequestOptionsTop(requireContext()))
                        .into(requireView().findViewById<ImageView>(R.id.iv_explain_img))
                // mExplainGoodsId changes only when an explained goods is found. When none is
                // found, only the card is hidden and the previous id stays.
                mExplainGoodsId = defaultSelectGoods.goods_id.toString()
                return
            } else {
                requireView().findViewById<LinearLayout>(R.id.ll_con_explain).visibility = View.INVISIBLE
            }

        } else if (item == INT_HTTP_EIGHTEEN) {
            var bean = FastJsonUtils.toBean(result, ScreenShotBean::class.java)
            // A missing order_status counts as "0". Only status "0" with an OK code shows the
            // order views. Every other case hides both.
            if (bean.code == code_New_OK && bean.data != null && (bean.data.order_status ?: "0").equals(int_ZREO.toString())) {
                mLiveingGoodsBean = bean.data
                initLivingGoodsOrder()
                return
            }
            requireView().findViewById<View>(R.id.layout_user_order)?.setVisibility(View.GONE)
            requireView().findViewById<RelativeLayout>(R.id.rl_con_to_pay)?.setVisibility(View.GONE)
        } else if (item == INT_HTTP_EIGHTEEN) {
            var bean = FastJsonUtils.toBean(result, ScreenShotBean::class.java)
            if (bean.code == code_New_OK && bean.data != null && (bean.data.order_status ?: "0").equals(int_ZREO.toString())) {
                mLiveingGoodsBean = bean.data
                initLivingGoodsOrder()
                return
            }
            requireView().findViewById<View>(R.id.layout_user_order)?.setVisibility(View.GONE)
            requireView().findViewById<RelativeLayout>(R.id.rl_con_to_pay)?.setVisibility(View.GONE)

        } else if (item == INT_HTTP_NINETEEN) {
            var bean = FastJsonUtils.toBean(result, UserDiamondCountBean::class.java)
            // Joined users in room type "0" see the level view and the blue-diamond entry, and
            // activityUrl becomes activityUrl with the sid appended. In room type "1" they see
            // only the entry. All other cases hide both.
            if (bean.code == code_New_OK.toString() && bean.data != null && (bean.data.isJoin ?: "0").equals("1")&& mRoomInfo.init_room_id == "0") {
                mDiamondBean = bean.data
                activityUrl = bean.data.activityUrl + UserInfoHelper.instance().sid
                requireView().findViewById<UpLevelView>(R.id.view_up_level_diamond)?.visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.iv_live_blue_diamon)?.visibility = View.VISIBLE
                requireView().findViewById<UpLevelView>(R.id.view_up_level_diamond)?.setData(bean.data)
            } else if (bean.code == code_New_OK.toString() && bean.data != null && (bean.data.isJoin ?: "0").equals("1") && mRoomInfo.init_room_id == "1") {
                requireView().findViewById<UpLevelView>(R.id.view_up_level_diamond)?.visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.iv_live_blue_diamon)?.visibility = View.VISIBLE
            } else {
                requireView().findViewById<UpLevelView>(R.id.view_up_level_diamond)?.visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.iv_live_blue_diamon)?.visibility = View.GONE
            }
        } else if (item == INT_HTTP_TWENTY) {
            var bean = FastJsonUtils.toBean(result, UserSlefDiamondCountBean::class.java)
            if (bean.code == code_New_OK) {
                requireView().findViewById<TextView>(R.id.tv_user_self_diamond)?.text = bean.data.sum ?: "0"
            } else {
                requireView().findViewById<TextView>(R.id.tv_user_self_diamond)?.text = bean.data.sum ?: "0"
            }
        } else if (item == INT_HTTP_TWENTY_ONE) {
            var bean = FastJsonUtils.toBean(result, BaseResult::class.java)
            if (bean.code != code_New_OK.toString()) {
                val count = String2IntUtil.toInt(requireView().findViewById<TextView>(R.id.tv_user_self_diamond)?.text.toString())
                requireView().findViewById<TextView>(R.id.tv_user_self_diamond)?.text = (count + 1).toString()
            }
        } else if (item == INT_HTTP_TWENTY_TWO) {
            var bean = FastJsonUtils.toBean(result, LiveRankBean.MainData::class.java)
            if (bean.code == code_New_OK.toString()) {
                this.liveRank = bean
                var data = liveRank?.data
                // A missing rownum shows ">" instead of a rank number.
                requireView().findViewById<TextView>(R.id.tv_hot_rank).text = (data?.rownum ?: ">").toString()
            }
        } else if (item == INT_HTTP_TWENTY_THREE){
            // The progress indicator is dismissed before parsing, so it closes even when the reply
            // code is not OK. A non-OK code then shows nothing else.
            setDissProgress()
            var bean = FastJsonUtils.toBean(result, RedStatusBean::class.java)
            if (bean.code == code_New_OK){
                if (bean.data != null ){
                    // type is converted with String2IntUtil. Types 0, 1 and 3 open the red-packet
                    // popup. Any other type, and a reply with no data, only shows the server
                    // message as a toast.
                    var type = String2IntUtil.toInt(bean.data.type)
                    when (type){
                        0, 1, 3 -> {
                            redPacketDialog = DialogRedPacketUser(requireContext(), streamId, type, bean.message ?:"", bean.data?.drawPrice ?: "0",mRoomInfo.owner?.headimg ?: "",mRoomInfo.owner?.user_name?: "")
                            XPopup.Builder(context).hasStatusBarShadow(false).hasShadowBg(false).asCustom(redPacketDialog).show()
                        }
                        else -> {
                            ToastCommonUtils.showCommonToast(bean.message)
                        }
                    }
                }else{
                    ToastCommonUtils.showCommonToast(bean.message)
                }
            }
        }
    }

}
