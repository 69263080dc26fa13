package com.elvofen.vip.ui.live.activity

import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.qiniu.pili.droid.streaming.StreamStatusCallback
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener
import com.tencent.rtmp.ITXLivePushListener
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.LiveMsgAdpter
import com.elvofen.vip.model.BaseResult
import com.elvofen.vip.model.CardInfoBean
import com.elvofen.vip.model.CreateLivePushBean
import com.elvofen.vip.model.LiveClikBean
import com.elvofen.vip.model.LiveIMBean
import com.elvofen.vip.model.LiveManagementUserBean
import com.elvofen.vip.model.LiveRankBean
import com.elvofen.vip.model.LiveSettingBean
import com.elvofen.vip.model.LiveShareBean
import com.elvofen.vip.model.MessageFiltBean
import com.elvofen.vip.model.MessageResultBean
import com.elvofen.vip.model.RedStatusBean
import com.elvofen.vip.model.UserDiamondCountBean
import com.elvofen.vip.redpacket.DialogRedPacketUser
import com.elvofen.vip.ui.live.utils.LiveHelperUtil
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.ShenCeUtil
import com.elvofen.vip.utils.tool.FastJsonUtils
import com.elvofen.vip.utils.tool.String2IntUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.TXIMUtil
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.elvofen.vip.utils.widget.LiveAnchorRedView
import com.elvofen.vip.utils.widget.UpLevelView
import com.elvofen.vip.view.IReturnHttpListener
import com.elvofen.vip.view.TXMessageListener

/**
 * Anchor-side push screen. It handles stream and IM callbacks, and onMsgResult routes each HTTP
 * reply by its request code.
 */
class PushLiveActivity : BaseActivity(), StreamingStateChangedListener, IReturnHttpListener, ITXLivePushListener, StreamStatusCallback, TXMessageListener {
    lateinit var liveUtil: LiveHelperUtil
    private var streamId = ""
    private var createOrder = false
    private var isSendRedPacket = false
    private var liveRank: LiveRankBean.MainData? = null
    private var isLianMaiAuth = false
    private var shareBean: LiveShareBean.MainData? = null
    var pushServer = 0
    var cover = ""
    var groupId: String? = ""
    var imUtil = TXIMUtil.instance
    private var mDiamondBean: UserDiamondCountBean.DataBean? = null
    lateinit var msgAdapter: LiveMsgAdpter
    private var liveSettingConfig = LiveSettingBean.LiveSettingConfig()
    private var activityUrl = ""
    private var isEditCardShow = true


    override fun onMsgResult(item: Int, result: String) {

        // On a successful close the result is set, the history page for this stream opens, and
        // this screen finishes.
        if (item == getInt_ZREO()) {
            val bean = gson.fromJson(result, LiveClikBean::class.java)
            if (bean.code == LIVE_OK_CODE) {
                ToastCommonUtils.showCommonToast("关闭成功")
                setResult(getInt_OK())
                LiveHistoryInfoActivity.start(this, streamId, cover, "")
                finish()
            } else {
                ToastCommonUtils.showCommonToast(bean.message)
            }
            // The finishLive event is reported on both success and failure, with the on-screen
            // play time as the duration.
            ShenCeUtil.instance.handBuyingPoint("finishLive", Pair("room_id", streamId),
                    Pair("room_name", ""), Pair("player_name", liveUtil.username), Pair("live_duration", findViewById<TextView>(R.id.tv_live_play_time)?.text?.toString() ?: ""))
        } else if (item == getInt_ONE()) {//分享
            shareBean = gson.fromJson(result, LiveShareBean.MainData::class.java)
        } else if (item == getInt_TWO()) {//创建直播
            val bean = gson.fromJson(result, CreateLivePushBean.MainData::class.java)
            if (bean.code == LIVE_OK_CODE) {
                // The room flags come from the create response: mic-link permission, red packet
                // permission, order creation, and push server.
                isLianMaiAuth = bean.data.live_room_lian_mai == 1
                isSendRedPacket = (bean.data.live_red_paper?:"0") == "1"
                createOrder = String2IntUtil.toInt(bean.data.is_open_create_order) == getInt_ONE()
                pushServer = bean.data.push_server
                findViewById<TextView>(R.id.tv_live_goods_car).text = "${bean.data.count_product}件商品"
                findViewById<ConstraintLayout>(R.id.constraintLayout_live_info).visibility = View.VISIBLE
                // The later GONE for constraintLayout_seting_beauty overrides this VISIBLE, so the
                // beauty panel ends up hidden once the live starts.
                findViewById<ConstraintLayout>(R.id.constraintLayout_seting_beauty).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.constraintLayout_seting_info).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.constraintLayout_seting_beauty).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.constraintLayout_preview_top).visibility = View.GONE
                startStreaming()
                liveUtil?.shareAnim(findViewById<View>(R.id.v_share_icon1), findViewById<View>(R.id.v_share_icon2))
                groupId = bean.data.group_id
                // A null group id is passed as an empty string.
                imUtil.initTxImWithGroup(this, groupId ?: "", strUtils)
                setConnectIMButton()

                if (bean.data.gift_info == null) {
                    // INVISIBLE rather than GONE keeps the rank row's space in the layout.
                    findViewById<LinearLayout>(R.id.ll_live_rank).visibility = View.INVISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.ll_live_rank).visibility = View.VISIBLE
                    setActivityRank(bean.data.gift_info.rank, bean.data.gift_info.sun_count, bean.data.gift_info.star_count)
                }
                //是否有抢红包
                val redPaperData = bean.data?.red_paper_data
                if (redPaperData != null) {
                    val type = String2IntUtil.toInt(redPaperData.type)
                    val status = String2IntUtil.toInt(redPaperData.status)
                    val time = String2IntUtil.toInt(redPaperData.cha)
                    findViewById<LiveAnchorRedView>(R.id.lurv_red_packet).visibility = View.VISIBLE
                    // status 0 depends on type. Type 1 can be opened now, type 2 counts down from
                    // cha seconds, and any other type hides the view. Status 3 also counts down
                    // from cha.
                    when (status) {
                        0 -> {
                            when (type) {
                                1 -> findViewById<LiveAnchorRedView>(R.id.lurv_red_packet).setRedCanOpen(true)
                                2 -> {
                                    findViewById<LiveAnchorRedView>(R.id.lurv_red_packet).setRedCanOpen(false)
                                    findViewById<LiveAnchorRedView>(R.id.lurv_red_packet)?.startAnchorTimerDown(time, true)
                                }
                                else -> {
                                    findViewById<LiveAnchorRedView>(R.id.lurv_red_packet)?.visibility = View.GONE
                                }
                            }
                        }
                        1 -> findViewById<LiveAnchorRedView>(R.id.lurv_red_packet)?.setRedOpen()
                        2 -> findViewById<LiveAnchorRedView>(R.id.lurv_red_packet)?.setRedOver()
                        3 -> findViewById<LiveAnchorRedView>(R.id.lurv_red_packet)?.startAnchorTimerDown(time, true)
                        else -> {
                            findViewById<LiveAnchorRedView>(R.id.lurv_red_packet)?.visibility = View.GONE
                        }
                    }
                }
                getDiamondCount()
                ShenCeUtil.instance.handBuyingPoint("beginLive", Pair("room_id", streamId),
                        Pair("room_name", ""), Pair("player_name", liveUtil.username))
            }
            // This and getShareInfo run even when creating the live failed, so clarity and share
            // data are still set on the preview.
            liveUtil.setScreenQuality(liveSettingConfig.clarity, findViewById<View>(R.id.v_definition))
            getShareInfo()
        } else if (item == getInt_THREE()) {//禁言
            val bean = gson.fromJson(result, MessageResultBean.MainData::class.java)
            if (bean.code == getCode_New_OK()) {
                // When is_cancel is "1" the user is unmuted and removed from noSpeakList.
                // Otherwise the user is added, so the local list follows the server result.
                if (bean.data.is_cancel == "1") {
                    liveUtil.noSpeakList.remove(bean.data.to_user_id)
                    ToastCommonUtils.showCommonToast("撤销禁言成功")
                } else {
                    ToastCommonUtils.showCommonToast("禁言成功")
                    liveUtil.noSpeakList.add(bean.data.to_user_id)
                }
            }
        } else if (item == getInt_FOUR()) {
            val bean = gson.fromJson(result, LiveClikBean::class.java)
            if (bean.code == getCode_New_OK()) {
                ToastCommonUtils.showCommonToast(bean.data)
            }
        } else if (item == getInt_FIVE()) {//房管列表
            // The manager dialog opens only when the list holds at least one entry.
            if (gson.fromJson(result, LiveManagementUserBean.MainData::class.java).data.size > getInt_ZREO()) {
                liveUtil.showDilogManagementList(result)
            } else {
                ToastCommonUtils.showCommonToast("暂无管理人员")
            }
        } else if (item == getInt_SIX()) {
            val bean = gson.fromJson(result, LiveClikBean::class.java)
            if (bean.code == getCode_New_OK()) {
                ToastCommonUtils.showCommonToast(bean.data)
            }
        } else if (item == getInt_SEVEN()) {//获取名片
            val bean = gson.fromJson(result, CardInfoBean.MainData::class.java)
            setCardInfo(bean.data)
        } else if (item == getInt_EIGHT()) {
            val bean = gson.fromJson(result, LiveClikBean::class.java)
            if (bean.code == getCode_New_OK()) {

                ToastCommonUtils.showCommonToast(bean.data)
            }
        } else if (item == getInt_TEN()) {
            // nothing to handle for this request
        } else if (item == getINT_HTTP_TWELVE()) {//收缩名片
            // The card view is hidden only when isEditCardShow is false.
            if (!isEditCardShow) {
                findViewById<ConstraintLayout>(R.id.view_card_control).visibility = View.GONE
            }
        } else if (item == getINT_HTTP_THIRTY()) {//热度排名
            liveRank = FastJsonUtils.toBean(result, LiveRankBean.MainData::class.java)
            LogHelper.d("排名参数 ${liveRank}")
            // With no rowNumTitle, the text becomes "热度榜 " plus the rank, for example "热度榜 5". If
            // the rank is null it shows "热度榜 >".
            if (strUtils.isEmpty(liveRank?.data?.rowNumTitle)) {
                findViewById<TextView>(R.id.tv_hot_rank).setText("热度榜 ${liveRank?.data?.rownum ?: ">"}")
            } else {
                findViewById<TextView>(R.id.tv_hot_rank).setText(liveRank?.data?.rowNumTitle ?: "")
            }

        } else if (item == getINT_HTTP_FIVETY()) {//发送过滤消息
            val bean = gson.fromJson(result, MessageFiltBean.MainData::class.java)
            bean.data?.let { data ->
                if (strUtils.isEmpty(groupId)) return
                imUtil.sendMessageInLive(data.message, 1, groupId ?: "")
                // show the sent message in the local chat list as the anchor's own message
                val message = LiveIMBean.Message()
                message.headimg = liveUtil.headImage
                message.show_message = data.message
                message.nick_name = liveUtil.username
                message.userIdentity = 1
                message.user_id = liveUtil.TXIMUserid
                msgAdapter.addData(LiveIMBean.Data(getInt_ONE(), message, streamId, ""))
                // This scrolls to the item just added, which is the last index (size minus one).
                findViewById<RecyclerView>(R.id.list_chat).smoothScrollToPosition(msgAdapter.data.size - getInt_ONE())
                // The soft keyboard is hidden only if it is currently shown, then the input is
                // cleared.
                if (liveUtil.isShowKeyCard) {
                    strUtils.himeForceInput(this, findViewById<EditText>(R.id.edt_live))
                }
                findViewById<EditText>(R.id.edt_live).setText("")
            }

        } else if (item == getINT_TWENTY_TWO()) {//创建直播具体商品
            val base = FastJsonUtils.toBean(result, BaseResult::class.java)
            // BaseResult carries its code as a string, so the numeric OK code is compared as text.
            // The same applies to UserDiamondCountBean below.
            if (base.code == getCode_New_OK().toString()) {
                ToastCommonUtils.showCommonToast("创建直播商品成功")
            } else {
                ToastCommonUtils.showCommonToast("创建直播商品失败")
            }

        } else if (item == getINT_HTTP_NINETEEN()) { //升级钻石
            val bean = FastJsonUtils.toBean(result, UserDiamondCountBean::class.java)
            // The diamond upgrade view shows only for an OK code with isJoin equal to "1". Any
            // other response hides it.
            if (bean.code == getCode_New_OK().toString() && bean.data != null && (bean.data.isJoin ?: "") == "1") {
                mDiamondBean = bean.data
                // The sid is appended directly to activityUrl with no separator, so the server URL
                // must already end where a sid can follow.
                activityUrl = bean.data.activityUrl + UserInfoHelper.instance().sid
                findViewById<UpLevelView>(R.id.view_up_level_diamond)?.visibility = View.VISIBLE
                findViewById<UpLevelView>(R.id.view_up_level_diamond)?.setData(bean.data)
            } else {
                findViewById<UpLevelView>(R.id.view_up_level_diamond)?.visibility = View.GONE
            }
        } else if (item == getINT_HTTP_TWENTY_ONE()) {
        } else if (item == getINT_HTTP_TWENTY_TWO()) {
        } else if (item == getINT_HTTP_TWENTY_THREE()) { //发起红包

            // The progress dialog is dismissed before parsing, so it also closes when the code is
            // not OK.
            setDissProgress()
            val bean = FastJsonUtils.toBean(result, RedStatusBean::class.java)
            if (bean.code == getCode_New_OK()) {
                if (bean.data != null) {
                    val type = String2IntUtil.toInt(bean.data.type)
                    // Types 0, 1 and 3 show no toast. Every other type toasts the message, and the
                    // dialog below still opens whatever the type.
                    if (type != 0 && type != 1 && type != 3) {
                        ToastCommonUtils.showCommonToast(bean.message)
                    }

                    // A missing drawPrice is shown as "0".
                    val user = DialogRedPacketUser(this, streamId, 4, bean.message ?: "", bean.data.drawPrice
                            ?: "0", UserInfoHelper.instance().headImage, UserInfoHelper.instance().username)
                    XPopup.Builder(this).hasStatusBarShadow(false).hasShadowBg(false).asCustom(user).show()
                } else {
                    ToastCommonUtils.showCommonToast(bean.message)
                }
            }
        }
    }
}
