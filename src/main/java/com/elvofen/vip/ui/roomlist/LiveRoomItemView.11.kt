package com.elvofen.vip.ui.roomlist

import android.app.Activity
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.CardView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.R
import com.elvofen.vip.adapter.LiveMsgAdpter
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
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
import com.elvofen.vip.ui.liveplay.activity.PlayerNewActivity
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.RequestOptionsUtil
import com.elvofen.vip.utils.ShenCeUtil
import com.elvofen.vip.utils.intimacy.IntimacyCountView
import com.elvofen.vip.utils.tool.FastJsonUtils
import com.elvofen.vip.utils.tool.String2IntUtil
import com.elvofen.vip.utils.tool.StringUtils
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

import kotlin.Pair

/**
 * One live room page as a FrameLayout. It handles HTTP results in onMsgResult, keyed by the
 * request id, and is also an IM message listener.
 */
@NBSInstrumented
class LiveRoomItemView(context: Context) : FrameLayout(context), ConstantIntValue, ConstantStringValue, View.OnClickListener,
    IReturnHttpListener, TXMessageListener {
    lateinit var mRoomInfo: UserIntoLiveBean.Data
    private var presenter: APINewPresenter? = null
    private var msgAdapter: LiveMsgAdpter? = null
    var activity: PlayerNewActivity? = null
    private var liveRank: LiveRankBean.MainData? = null

    lateinit var liveUtil: LiveHelperUtil
    private var fragment: NewLivePlayListFragment? = null
    private var strUtils = StringUtils()
    private var liveUserName = ""
    private var streamId: String = ""
    private var mRecommendGoodsId: String = ""
    private var mExplainGoodsId: String = ""
    private var isOpenRedDialog = false
    private var activityUrl: String = ""
    private var mIntimacy: IntimacyLookBean.Obj? = null
    private var groupID = ""
    private var userAnchorID = ""
    private var giftInfoBean: GiftInfoBean.MainData? = null
    private var giftShareBean: LiveShareBean.MainData? = null
    private var goodDialog: DialogBuyListFragment? = null
    private var mDiamondBean: UserDiamondCountBean.DataBean? = null
    private var mLiveingGoodsBean: ScreenShotBean.DataBean? = null
    private var mOptTag = 0
    private var mPopLoadingView: LoadingPopupView? = null
    private var redPacketDialog: DialogRedPacketUser? = null
    private var shareBean: LiveShareBean.MainData? = null
    private var goodsHelper = GoodsHelper()
    private var gson = Gson()
    private var isPortrait = true

    /**
     * Handles a server result; [item] tells which request it answers.
     */
    override fun onMsgResult(item: Int, result: String) {
        // Any pending loading popup is dismissed first, so every result clears it, including
        // results whose body is ignored.
        if (mPopLoadingView != null) mPopLoadingView?.dismiss()
        if (item == getInt_ZREO()) {
            // The label shows the goods count, e.g. 3 goods gives "3件商品".
            val data1 = gson.fromJson(result, LiveGoodsBean.MainData::class.java)
            findViewById<TextView>(R.id.tv_live_goods_car).text = "${data1.data.goods.size}件商品"
            // The count label is set before the dialog opens. activity must be set and be a
            // FragmentActivity, or the cast throws.
            goodDialog = DialogBuyListFragment.showDialog(activity!! as FragmentActivity, streamId, result, mRoomInfo.init_room_id)
            goodDialog!!.setActivityPresenter(presenter!!)
        } else if (item == getINT_HTTP_ONE()) {
            //商品详情(商品弹窗)
            val data1 = gson.fromJson(result, GoodsInfoNewBean.MainData::class.java)
            if (data1.code == getCode_New_OK()) {
                // This is a static field, so the value is shared by every popup instance, not just
                // this room's.
                GoodSizePopupwindow.type = getInt_TWO()
                if (goodsHelper != null && data1 != null) {
                    // An already showing goods popup absorbs a repeated detail result, so windows
                    // never stack. The early return also skips re-registering the cart callback.
                    if (goodsHelper.window != null && goodsHelper.window!!.isShowing) {
                        return
                    } else {
                        goodsHelper.shareDilog(
                            activity!! as Activity,
                            findViewById(R.id.layout_seting_live_goods_car),
                            data1,
                            streamId,
                            mRoomInfo.init_room_id
                        )
                        // shareDilog is expected to have created the window, because the !! throws
                        // otherwise. Checking a child item in the popup refreshes the cart through
                        // getNoticeCar.
                        goodsHelper.window!!.getBuycarReturn(object : BuyCarCheckView {
                            override fun clikChildCheck() {
                                getNoticeCar()
                            }
                        })
                    }
                }
            }

        } else if (item == getInt_TWO()) {
            //关注
            val liveReturnBean = gson.fromJson(result, LiveReturnBean::class.java)
            // The follow button is hidden whatever code the server returns.
            findViewById<ImageView>(R.id.iv_live_care)?.visibility = View.GONE
            when (liveReturnBean.code) {
                getLIVE_OK_CODE() -> {
                    // Follow state is flipped locally rather than read from the response, so each
                    // OK result toggles it once more.
                    mRoomInfo.set_follow(!mRoomInfo.is_follow())
                    changeFollow(mRoomInfo.is_follow())
                    changeFollowIntimacy(mRoomInfo.is_follow())
                }

                else -> {
                    ToastCommonUtils.showCommonToast(activity!!, "请求失败")
                }
            }
        } else if (item == getINT_HTTP_FOUR()) {
            shareBean = gson.fromJson(result, LiveShareBean.MainData::class.java)
        } else if (item == getInt_FIVE()) {
            //加入历史消息
            val historyMagBean = gson.fromJson(result, HistoryMagBean.MainData::class.java)
            // Built once as a type-0 entry with an empty message and appended last on every path:
            // after the history, alone when history is empty, or alone when the request fails. The
            // list therefore always has at least one item before the scroll below.
            val data =
                LiveIMBean.Data(
                    getInt_ZREO(),
                    LiveIMBean.Message(),
                    streamId,
                    ""
                )
            if (historyMagBean.code == getLIVE_OK_CODE()) {
                if (historyMagBean.data.size > getInt_ZREO()) {
                    // Only the history path posts to the UI thread. The two else branches below
                    // touch the adapter and the list on whatever thread delivered the result.
                    activity!!.runOnUiThread(object : Runnable {
                        override fun run() {
                            val msgData: MutableList<LiveIMBean.Data> = mutableListOf()
                            for (i in historyMagBean.data) {
                                // An empty is_anchor means the sender is not the anchor. Otherwise
                                // only the value "1" marks the anchor.
                                if (getStringUtils().isEmpty(i.is_anchor())) {
                                    msgData.add(
                                        LiveIMBean.createNewData(
                                            i.user_id, i.nickname, i.headimg, false, i.time,
                                            streamId, i.message, i.level ?: "", i.moile_phone ?: ""
                                        )
                                    )
                                } else {
                                    msgData.add(
                                        LiveIMBean.createNewData(
                                            i.user_id,
                                            i.nickname,
                                            i.headimg,
                                            getInt_ONE().toString().equals(i.is_anchor()),
                                            i.time,
                                            streamId, i.message, i.level ?: "", i.moile_phone ?: ""
                                        )
                                    )
                                }
                            }
                            msgData.add(data)
                            // replaceData drops any messages already in the adapter, so history
                            // must arrive before live messages are added or they are lost.
                            msgAdapter?.replaceData(msgData)
                            findViewById<MsgRecyclerView>(R.id.list_chat)
                                .smoothScrollToPosition(msgAdapter!!.data.size - getInt_ONE())
                        }
                    })
                } else {
                    msgAdapter?.addData(data)
                    findViewById<MsgRecyclerView>(R.id.list_chat)
                        .smoothScrollToPosition(msgAdapter!!.data.size - getInt_ONE())
                }
            } else {
                msgAdapter?.addData(data)
                findViewById<MsgRecyclerView>(R.id.list_chat).smoothScrollToPosition(msgAdapter!!.data.size - getInt_ONE())
            }

        } else if (item == getINT_HTTP_SIX()) {
            // 不处理
        } else if (item == getINT_HTTP_SEVEN()) {
            //                    热门商品加入购物车
            val baseResult = gson.fromJson(result, BaseResult::class.java)
            // The code is compared as a string here, while the goods detail branch compares it
            // directly.
            if (baseResult.code == getCode_New_OK().toString()) {
                ToastCommonUtils.showCommonToast("加购成功")
                intimacyLook(getInt_FIVE())
            }
        } else if (item == getInt_TEN()) {
            // 不处理
        } else if (item == getINT_ELEVEN()) {
            giftShareBean = gson.fromJson(result, LiveShareBean.MainData::class.java)
        } else if (item == getINT_TWELVE()) {
            giftInfoBean = gson.fromJson(result, GiftInfoBean.MainData::class.java)
            if (giftInfoBean !== null) {
                // With both counts at zero only a toast is shown, but the red packet state below
                // is still refreshed.
                if (giftInfoBean!!.data.sun_count == 0 && giftInfoBean!!.data.star_count == 0) {
                    ToastCommonUtils.showCommonToast("你已用完了送礼次数")
                } else {
                    val dialog = DialogSendGiftFragment.showDialog(
                        activity!!,
                        mRoomInfo.owner!!.owner_id.toString(), giftInfoBean!!.data
                    )
                    dialog.setSendGiftListener(object : DialogSendGiftFragment.SendGiftListener {
                        override fun sendGift(luckCount: Int) {
                            // The count chosen in the dialog is stored so that later reads of
                            // luck_count see it.
                            giftInfoBean!!.data.luck_count = luckCount
                            isShowRedPacket(luckCount)
                        }
                    })
                }
                isShowRedPacket(giftInfoBean!!.data.luck_count)
            }

        } else if (item == getINT_THIRTY()) {
            giftInfoBean = gson.fromJson(result, GiftInfoBean.MainData::class.java)
            giftInfoBean?.let {
                isShowRedPacket(giftInfoBean!!.data.luck_count)
            }
            // isOpenRedDialog is a one-shot request: the red packet view is clicked only after
            // fresh gift data has been applied, then the flag is cleared so later refreshes do not
            // reopen it.
            if (isOpenRedDialog) {
                findViewById<ConstraintLayout>(R.id.view_red_packet).performClick()
                isOpenRedDialog = false
            }
        } else if (item == getINT_HTTP_FIVETY()) {
            val data1 = gson.fromJson(result, MessageFiltBean.MainData::class.java)
            var level = ""
            // Level is sent only when intimacy data is loaded and the user follows the room.
            // Otherwise it stays empty and the local echo below gets no level either.
            if (mIntimacy != null) {
                if (mRoomInfo.is_follow()) {
                    level = mIntimacy!!.level
                }
            }
            // The role flag is 1 when the current IM user is this room's anchor, otherwise 0.
            if (userAnchorID == liveUtil.txIMUserid) {
                TXIMUtil.getInstance()
                    .sendMessageInLive(data1.data.message, 1, groupID, level)
            } else {
                TXIMUtil.getInstance()
                    .sendMessageInLive(data1.data.message, 0, groupID, level)
            }
            // Danmu is only drawn in landscape. In portrait the chat list alone shows the message.
            if (!isPortrait) {
                findViewById<DanmuView>(R.id.danmu)?.addDanmu(data1.data.message, true)
            }
            // This is a local echo of the user's own message, built from liveUtil and added
            // straight to the list as a type-1 entry.
            val isBValue = LiveIMBean.Message()
            isBValue.headimg = liveUtil.headImage
            isBValue.show_message = data1.data.message
            isBValue.nick_name = liveUtil.username
            isBValue.user_id = liveUtil.txIMUserid
            isBValue.userIdentity = 1
            if (!strUtils.isEmpty(level)) {
                isBValue.level = mIntimacy!!.level
            }
            isBValue.phone = UserInfoHelper.instance().phone
            val dataIsB = LiveIMBean.Data(getInt_ONE(), isBValue, streamId, "")
            msgAdapter?.addData(dataIsB)
            findViewById<MsgRecyclerView>(R.id.list_chat)
                .smoothScrollToPosition(msgAdapter!!.data.size - getInt_ONE())
            //                    数据上报
            intimacyLook(getInt_FOUR())
            // This reports a "barrage" analytics event with room, anchor and message.
            ShenCeUtil.getInstance().handBuyingPoint(
                "barrage",
                Pair("enter_source", "主页"),
                Pair("room_id", streamId),
                Pair("player_id", userAnchorID),
                Pair("player_name", liveUserName),
                Pair("room_category", "直播"),
                Pair("barrage_content", data1.data.message)
            )
        } else if (item == getINT_HTTP_SIXTY()) {
            var t = FastJsonUtils.toBean<IntimacyLookBean>(result, IntimacyLookBean::class.java)
            // Success here is the string form of getInt_OK(), not getCode_New_OK(). On any failure
            // mIntimacy is cleared, so later messages carry no level.
            if (t.code == getInt_OK().toString() && t.obj != null) {
                mIntimacy = t.obj
                // mOptTag is passed through unchanged to the intimacy view.
                findViewById<IntimacyCountView>(R.id.tvCareScore).setData(t.obj, mOptTag)
                findViewById<IntimacyCountView>(R.id.tvCareScore)?.visibility = View.VISIBLE
            } else {
                findViewById<IntimacyCountView>(R.id.tvCareScore)?.visibility = View.GONE
                mIntimacy = null
            }
            LogHelper.e(result)
        } else if (item == getINT_HTTP_SEVENTY()) {
            val liveGoodsBean = gson.fromJson(result, LiveGoodsBean.MainData::class.java)
            // With an empty goods list only the recommend card is hidden, and the explain panel
            // keeps its previous state.
            if (liveGoodsBean != null && liveGoodsBean.data.goods.size > 0) {
                var item: LiveGoodsBean.Good? = null
                for (good in liveGoodsBean.data.goods) {
                    // The first good with is_recommend() == 1 wins, and later matches are ignored.
                    if (good!!.is_recommend() == 1) {
                        item = good
                        break
                    } else {
                        continue
                    }
                }
                if (item == null) {
                    // The id is cleared so no stale recommendation id survives a list without one.
                    findViewById<CardView>(R.id.cv_recommend_goods).visibility = View.GONE
                    mRecommendGoodsId=""
                } else {
                    mRecommendGoodsId=item?.goods_id.toString()
                    findViewById<CardView>(R.id.cv_recommend_goods).visibility = View.VISIBLE
                    EasyGlide.loadRoundCornerImage(
                        context,
                        item?.goods_img,
                        4,
                        findViewById<ImageView>(R.id.iv_recommend_img)
                    )
                    // The price is prefixed with a yuan sign, e.g. promote_price "59.00" shows
                    // "¥59.00".
                    findViewById<TextView>(R.id.tv_recommend_price).text =
                        "\u00A5${item?.promote_price}"
                }

                // This is reset so the explain scan below cannot reuse the recommended item when
                // no good is being introduced.
                item = null

                for (good in liveGoodsBean.data.goods) {

                    // The first good whose introducing is "1" is the one shown as being explained.
                    if (good.introducing.equals(getInt_ONE().toString())) {
                        item = good
                        break
                    } else {
                        continue
                    }
                }
                if (item == null) {
                    // INVISIBLE rather than GONE keeps the panel's space in the layout.
                    findViewById<LinearLayout>(R.id.ll_con_explain).visibility = View.INVISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.ll_con_explain).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_explain_price).text = item.promote_price
                    Glide.with(context!!)
                        .load(item.goods_img)
                        .apply(RequestOptionsUtil.getRequestOptionsTop(context!!))
                        .into(findViewById<ImageView>(R.id.iv_explain_img))
                    mExplainGoodsId=item.goods_id.toString()
                }
            } else {
                findViewById<CardView>(R.id.cv_recommend_goods).visibility = View.GONE
            }
        } else if (item == getINT_HTTP_EIGHTEEN()) {
            val screenShotBean = (FastJsonUtils.toBean<ScreenShotBean>(
                result,
                ScreenShotBean::class.java
            ))
            if (screenShotBean.code == getCode_New_OK() && screenShotBean.data != null) {
                // A missing order_status counts as "0", which is the state that shows the anchor's
                // order panel.
                if ((screenShotBean.data?.order_status ?: "0") == getInt_ZREO().toString()) {
                    mLiveingGoodsBean = screenShotBean.data
                    //展示主播上架的商品
                    initLivingGoodsOrder()
                } else {
                    findViewById<View>(R.id.layout_user_order)?.visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.rl_con_to_pay)?.visibility = View.GONE
                }
            } else {
                findViewById<View>(R.id.layout_user_order)?.visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_con_to_pay)?.visibility = View.GONE
            }
        } else if (item == getINT_HTTP_EIGHTEEN()) {
            val screenShotBean = (FastJsonUtils.toBean<ScreenShotBean>(
                result,
                ScreenShotBean::class.java
            ))
            if (screenShotBean.code == getCode_New_OK() && screenShotBean.data != null) {
                if ((screenShotBean.data?.order_status ?: "0") == getInt_ZREO().toString()) {
                    mLiveingGoodsBean = screenShotBean.data
                    initLivingGoodsOrder()
                } else {
                    findViewById<View>(R.id.layout_user_order)?.visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.rl_con_to_pay)?.visibility = View.GONE
                }
            } else {
                findViewById<View>(R.id.layout_user_order)?.visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_con_to_pay)?.visibility = View.GONE
            }
        } else if (item == getINT_HTTP_NINETEEN()) {
            val bean = FastJsonUtils.toBean<UserDiamondCountBean>(
                result,
                UserDiamondCountBean::class.java
            )
            if (bean.code == getCode_New_OK().toString() && bean.data != null) {
                // isJoin "1" in init room "0" shows both the level view and the diamond entry.
                // isJoin "1" in room "1" shows only the entry. Anything else, including a missing
                // isJoin, hides both.
                if ((bean.data?.isJoin ?: "0") == "1" && mRoomInfo.init_room_id == "0") {
                    mDiamondBean = bean.data
                    // The sid is appended directly, e.g. activityUrl "A" and sid "B" give "AB".
                    activityUrl =
                        bean.data!!.activityUrl + UserInfoHelper.instance().sid
                    findViewById<UpLevelView>(R.id.view_up_level_diamond)?.visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.iv_live_blue_diamon)?.visibility = View.VISIBLE
                    findViewById<UpLevelView>(R.id.view_up_level_diamond)?.setData(bean.data)
                } else if ((bean.data?.isJoin ?: "0") == "1" && mRoomInfo.init_room_id == "1") {
                    findViewById<UpLevelView>(R.id.view_up_level_diamond)?.visibility = View.GONE
                    findViewById<LinearLayout>(R.id.iv_live_blue_diamon)?.visibility = View.VISIBLE
                } else {
                    findViewById<UpLevelView>(R.id.view_up_level_diamond)?.visibility = View.GONE
                    findViewById<LinearLayout>(R.id.iv_live_blue_diamon)?.visibility = View.GONE
                }
            } else {
                findViewById<UpLevelView>(R.id.view_up_level_diamond)?.visibility = View.GONE
                findViewById<LinearLayout>(R.id.iv_live_blue_diamon)?.visibility = View.GONE
            }
        } else if (item == getINT_HTTP_TWENTY()) {
            val bean = FastJsonUtils.toBean<UserSlefDiamondCountBean>(
                result,
                UserSlefDiamondCountBean::class.java
            )
            if (bean.code == getCode_New_OK()) {
                findViewById<TextView>(R.id.tv_user_self_diamond)?.text =
                    bean.data.sum ?: "0"
            } else {
                findViewById<TextView>(R.id.tv_user_self_diamond)?.text =
                    bean.data.sum ?: "0"
            }
        } else if (item == getINT_HTTP_TWENTY_ONE()) {
            val bean = FastJsonUtils.toBean<BaseResult>(
                result,
                BaseResult::class.java
            )
            if (bean.code != getCode_New_OK().toString()) {
                val sum = String2IntUtil.toInt(findViewById<TextView>(R.id.tv_user_self_diamond)?.text.toString())
                findViewById<TextView>(R.id.tv_user_self_diamond)?.text =
                    (sum + 1).toString()
            }
        } else if (item == getINT_HTTP_TWENTY_TWO()) {
            val bean =
                FastJsonUtils.toBean<LiveRankBean.MainData>(
                    result,
                    LiveRankBean.MainData::class.java
                )
            if (bean.code == getCode_New_OK().toString()) {
                liveRank = bean
                // Without a title, the label shows the rank number or ">" when it is absent. For
                // example, rownum 3 gives "热度榜 3".
                if (strUtils.isEmpty(bean.data?.rowNumTitle)) {
                    findViewById<TextView>(R.id.tv_hot_rank).text =
                        "热度榜 ${bean.data?.rownum ?: ">"}"
                } else {
                    findViewById<TextView>(R.id.tv_hot_rank).text =
                        bean.data?.rowNumTitle ?: ""
                }
            }
        } else if (item == getINT_HTTP_TWENTY_THREE()) {
            // The fragment's progress indicator is dismissed before parsing, whatever the outcome.
            fragment?.setDissProgress()
            val redStaBus =
                FastJsonUtils.toBean<RedStatusBean>(result, RedStatusBean::class.java)
            if (redStaBus.code == getCode_New_OK()) {
                if (redStaBus.data != null) {
                    // Types 0, 1 and 3 open the red packet popup, and any other type only toasts
                    // the server message.
                    when (String2IntUtil.toInt(redStaBus.data?.type)) {
                        0, 1, 3 -> {
                            redPacketDialog = DialogRedPacketUser(
                                context,
                                streamId,
                                String2IntUtil.toInt(redStaBus.data?.type),
                                redStaBus.message ?: "",
                                redStaBus.data?.drawPrice ?: "0",
                                mRoomInfo.owner?.headimg ?: "",
                                mRoomInfo.owner?.user_name ?: ""
                            )
                            // The popup is shown without a status-bar shadow or dimmed background.
                            XPopup.Builder(context)
                                .hasStatusBarShadow(false)
                                .hasShadowBg(false)
                                .asCustom(redPacketDialog)
                                .show()
                        }
                        else -> {
                            ToastCommonUtils.showCommonToast(redStaBus.message)
                        }
                    }

                } else {
                    ToastCommonUtils.showCommonToast(redStaBus.message)
                }

            }
        }
    }
}
