package com.elvofen.vip.ui.live.utils

import android.os.Handler
import com.google.gson.Gson
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMGroupManager
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.constans.KeyValue
import com.elvofen.vip.model.CustomMsg
import com.elvofen.vip.model.LiveIMBean
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.TXIMUtil
import com.elvofen.vip.view.LiveLikeSeeListener
import com.elvofen.vip.view.TXMessageListener
import java.util.concurrent.ScheduledExecutorService

// Routes incoming IM chat, notice and live-room messages to the registered message listeners.
class LiveHelperUtil : ConstantIntValue, ConstantStringValue {

    lateinit var handler: Handler
    lateinit var runnable: Runnable
    lateinit var gson: Gson

    private var pool: ScheduledExecutorService? = null

    private var secend = 0L

    fun getPool(): ScheduledExecutorService? {
        return pool
    }

    fun setPool(pool: ScheduledExecutorService?) {
        this.pool = pool
    }

    fun getSecend(): Long {
        return secend
    }

    fun setSecend(secend: Long) {
        this.secend = secend
    }

    var txMessageListener: TXMessageListener? = null

    var mLikeSeeListener: LiveLikeSeeListener? = null

    fun setImReturn(imUtil: TXIMUtil, messageListener: TXMessageListener?) {

        txMessageListener = messageListener

        imUtil.setDataRetun(object : TXIMUtil.DataInfo {
            override fun IMNewMessages(returnJson: String, userID: String) {
                LogHelper.e("TXIM文字消息=" + returnJson)
                try {
                    val mainData = gson.fromJson(returnJson.replace("&quot;", "\""), CustomMsg.MainData::class.java)

                    // Message belongs to another group: leave that group
                    if (!strUtils.isEmpty(mainData.data.groupId) && mainData.data.groupId != imUtil.groupID) {
                        TIMGroupManager.getInstance().quitGroup(mainData.data.groupId, object : TIMCallBack {
                            override fun onError(code: Int, desc: String?) {
                            }

                            override fun onSuccess() {
                            }
                        })
                        return
                    }
                    val msgBean = LiveIMBean.Message()
                    msgBean.user_id = userID
                    msgBean.headimg = mainData.data.headimg
                    msgBean.show_message = mainData.data.show_message
                    msgBean.nick_name = mainData.data.nick_name
                    msgBean.userIdentity = mainData.data.userIdentity
                    msgBean.is_anchor = msgBean.userIdentity == int_ONE//存储一下主播身份
                    msgBean.level = if (strUtils.isEmpty(mainData.data.level)) "" else mainData.data.level
                    msgBean.phone = if (strUtils.isEmpty(mainData.data.phone)) "" else mainData.data.phone
                    txMessageListener?.returnMsgView(LiveIMBean.Data(int_ONE, msgBean, streamId, ""))
                } catch (e: Exception) {
                    LogHelper.e("e:消息添加异常")
                }
            }

            override fun setIMData(livebean: String) {
                LogHelper.e("TXIM通知消息=" + livebean)
                val mainData = gson.fromJson(livebean, LiveIMBean.MainData::class.java)
                if (mainData.data.room_id != streamId) {
                    return
                }
                KeyValue.setTxImLive(true)
                when (mainData.data.url) {
                    UrlUtil.LIVE_ROOM_GOODS_ADDORDER_INFO -> {
                        mainData.data.itemType = int_TWO
                        txMessageListener?.returnMsgView(mainData.data)
                    }
                //添加到购物车
                    UrlUtil.LIVE_ROOM_GOODS_ADDCAR_INFO -> {
                        mainData.data.itemType = int_THREE
                        txMessageListener?.returnMsgView(mainData.data)
                    }
                //关注主播
                    UrlUtil.LIVE_ROOM_FOLLOW_STEAMER_INFO -> {
                        mainData.data.itemType = int_FOUR
                        txMessageListener?.returnMsgView(mainData.data)
                    }
                //进入直播间
                    UrlUtil.ENTRY_ROOM_STEAMER_INFO -> {
                        mainData.data.itemType = int_FIVE
                        txMessageListener?.returnMsgView(mainData.data)
                    }
                //直播间分享
                    UrlUtil.LIVE_ROOM_SHARE -> {
                        mainData.data.itemType = int_SIX
                        txMessageListener?.returnMsgView(mainData.data)
                    }
                //直播间信息
                    UrlUtil.LIVE_ROOM_NUM_INFO -> {
                        txMessageListener?.returnLikeSee(mainData.data.message.member_num,
                                mainData.data.message.praise_count)
                        mLikeSeeListener?.returnLikeSee(mainData.data.message.member_num,
                                mainData.data.message.praise_count)
                    }
                //设置管理员，不处理
                    UrlUtil.URL_LIVE_ROOM_SET_ADMIN -> {
                    }
                //被禁言
                    UrlUtil.URL_LIVE_ROOM_MUTE_USER -> {
                        txMessageListener?.noSpeaking(mainData.data.message.show_message,mainData.data.message.user_id)
                    }
                //取消禁言
                    UrlUtil.LIVE_ROOM_CANCEL_MUTE -> {
                        txMessageListener?.cancelSpeaking(mainData.data.message.show_message,mainData.data.message.user_id)
                    }
               //被踢出直播间
                    UrlUtil.URL_LIVE_ROOM_DELETE_USER -> {
                        txMessageListener?.outRoom(mainData.data.message.show_message,mainData.data.message.user_id)
                    }
               //直播结束
                    UrlUtil.LIVE_ROOM_CLOSE_INFO -> {
                        txMessageListener?.liveOver(livebean)
                    }
               //会员礼物通知
                    UrlUtil.LIVE_USER_SEND_GIFT -> {
                        txMessageListener?.giftNotice(mainData.data.message)
                        addGiftToList(mainData.data.message)
                    }
              //会员礼物排名通知
                    UrlUtil.LIVE_ROOM_USER_GIFT_RANK -> {
                        txMessageListener?.rankNotice(mainData.data.message)
                    }
              //优惠卷抢光
                    UrlUtil.LIVE_ROOM_BONUS_TYPE -> {
                        txMessageListener?.couponRush(mainData.data.message)
                    }
              //资料卡
                    UrlUtil.LIVE_ROOM_INFO_CARD -> {
                        txMessageListener?.editInfoCard(mainData.data.message)
                    }
              //断开连接
                    UrlUtil.LIVE_ROOM_DISCONNECT_IFNO -> {
                        txMessageListener?.disConnect(mainData.data.message)
                    }
              //重新连接
                    UrlUtil.LIVE_ROOM_CONNECT_INFO -> {
                        txMessageListener?.reConnect(mainData.data.message)
                    }
              //设置主播推荐商品
                    UrlUtil.URL_SET_RECOMMEND_GOODS_NOTIFY -> {
                        txMessageListener?.recommendGoods(mainData.data.message)
                    }
              //开启讲解
                    UrlUtil.URL_EXPLAIN_GOODS_NOTIFY -> {
                        txMessageListener?.startExplain(mainData.data.message)
                    }
              //取消讲解
                    UrlUtil.URL_EXPLAIN_GOODS_CANCEL_NOTIFY -> {
                        txMessageListener?.cancelExplain(mainData.data.message)
                    }
              //取消推荐商品
                    UrlUtil.URL_SET_CANCEL_RECOMMEND_GOODS_NOTIFY -> {
                        txMessageListener?.cancelRecommendGoods(mainData.data.message)
                    }
              //观看者查看推荐商品
                    UrlUtil.URL_LIVE_USER_GOODS -> {
                        txMessageListener?.toLookingUserGoods(mainData.data.message)
                    }
              //连麦请求
                    UrlUtil.LIVE_ROOM_REQUEST -> {
                        ToastCommonUtils.showCommonToast("有连麦请求")
                        txMessageListener?.lianMaiRequest(mainData.data.message,
                                ConstansTypeValue.LIANMAI.LIANMAI_REQUEST)

                    }
              //连麦请求回调
                    UrlUtil.LIVE_ROOM_REQUEST_ANSWER -> {
                        when (mainData.data.message.is_agree) {
                            //同意连麦
                            1 -> {
                                txMessageListener?.lianMaiRequest(mainData.data.message,
                                        ConstansTypeValue.LIANMAI.LIANMAI_AGREE)
                            }
                            //拒绝连麦
                            0 -> {
                                txMessageListener?.lianMaiRequest(mainData.data.message,
                                        ConstansTypeValue.LIANMAI.LIANMAI_REFUSE)
                            }
                            //主播断开连麦
                            -1 -> {
                                txMessageListener?.lianMaiRequest(mainData.data.message,
                                        ConstansTypeValue.LIANMAI.LIANMAI_CUT)
                            }
                            else -> {

                            }
                        }
                    }
              //创建红包
                    UrlUtil.URL_LIVE_ROOM_CREATE_RED -> {
                        if(mainData != null && mainData.data != null){
                            when (mainData.data.message.type) {
                                //平台红包
                                "1" -> {
                                    txMessageListener?.redRoomPacket(mainData.data.message,
                                            ConstansTypeValue.RED_PACKET_NOTIFY.RED_OFFICE)
                                }
                            //主播红包
                                "2" -> {
                                    txMessageListener?.redRoomPacket(mainData.data.message,
                                            ConstansTypeValue.RED_PACKET_NOTIFY.RED_ANCHOR)
                                }
                                else -> {
                                    txMessageListener?.redRoomPacket(mainData.data.message,
                                            ConstansTypeValue.RED_PACKET_NOTIFY.RED_GONE)
                                }
                            }
                        }
                    }
              //开红包
                    UrlUtil.LIVE_ROOM_RED_OPEN -> {
                        txMessageListener?.redRoomPacket(mainData.data.message,
                                ConstansTypeValue.RED_PACKET_NOTIFY.RED_OPEN)

                    }
              //抢红包结束
                    UrlUtil.LIVE_ROOM_RED_OVER -> {
                        txMessageListener?.redRoomPacket(mainData.data.message,
                                ConstansTypeValue.RED_PACKET_NOTIFY.RED_OVER)
                    }
              //抢红包过期
                    UrlUtil.LIVE_ROOM_RED_TIME_OUT -> {
                        txMessageListener?.redRoomPacket(mainData.data.message,
                                ConstansTypeValue.RED_PACKET_NOTIFY.RED_COUNT_TIME)
                    }
              //淘汰被踢
                    UrlUtil.URL_LIVE_ROOM_ELIMINATE -> {
                        txMessageListener?.liveRoomEliminate(mainData.data.message)
                    }
              //升级id等级提升
                    UrlUtil.URL_LIVE_ROOM_UP_LEVEL -> {
                        txMessageListener?.liveRoomCloudArrow(mainData.data.message)

                    }
                }
            }
        })
    }


}
