/*
 * Callbacks for live-room message events; most carry a LiveIMBean.Message, and a few carry only a
 * user name and id or a plain String. The interface repeats the hooks of LiveSettingListener and
 * the counts of LiveLikeSeeListener without extending either, so an implementer must cover all of
 * them here.
 */
package com.elvofen.vip.view

import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.model.LiveIMBean

interface TXMessageListener {
    fun returnTime(timeStr: String)
    fun outRoom(username: String, userid: String)
    fun reConnect(bean: LiveIMBean.Message)
    fun disConnect(bean: LiveIMBean.Message)
    fun noSpeaking(username: String, userid: String)
    fun cancelSpeaking(username: String, userid: String)
    fun liveOver(returninfo: String)
    fun showBeautyView()
    fun giftNotice(bean: LiveIMBean.Message)
    fun liveSendDiamondNotify(bean: LiveIMBean.Message)
    fun hintBeautyView()
    fun hintEdtView()
    /**
     * Takes LiveIMBean.Data rather than Message, unlike the other bean callbacks.
     */
    fun returnMsgView(bean: LiveIMBean.Data)
    fun lianMaiRequest(bean: LiveIMBean.Message, type: ConstansTypeValue.LIANMAI)
    fun redRoomPacket(bean: LiveIMBean.Message, redType: ConstansTypeValue.RED_PACKET_NOTIFY)
    /**
     * Takes no arguments, unlike the other red-packet callbacks.
     */
    fun notifyRedPacket()
    fun liveCreateRedPacket(bean: LiveIMBean.Message)
    fun editInfoCard(bean: LiveIMBean.Message)
    fun recommendGoods(bean: LiveIMBean.Message)
    fun liveRoomCloudArrow(bean: LiveIMBean.Message)
    fun liveRoomEliminate(bean: LiveIMBean.Message)
    fun toLookingUserGoods(bean: LiveIMBean.Message)
    fun cancelRecommendGoods(bean: LiveIMBean.Message)
    fun couponRush(bean: LiveIMBean.Message)
    fun rankNotice(bean: LiveIMBean.Message)
    fun startExplain(bean: LiveIMBean.Message)
    fun cancelExplain(bean: LiveIMBean.Message)
    fun returnLikeSee(member_num: Int, praise_count: Int)
}
