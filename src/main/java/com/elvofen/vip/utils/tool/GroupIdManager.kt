/*
 * Keeps a single shared map from stream ids to Tencent IM group ids, joins and leaves IM groups,
 * and hands incoming IM messages to a registered TXIMUtil.DataInfo. The map is created in the init
 * block and changed by put, the remove methods and the quit methods. initTxIm starts the SDK and
 * registers this object as the message listener. setDataRetun must store the DataInfo before text
 * or custom-info messages are delivered to onNewMessages. Join results go out through
 * KeyValue.txImLive, a toast and an EventBus event.
 */
package com.elvofen.vip.utils.tool

import android.app.Activity
import android.text.TextUtils
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMElemType
import com.tencent.imsdk.TIMGroupManager
import com.tencent.imsdk.TIMGroupSystemElem
import com.tencent.imsdk.TIMGroupSystemElemType
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMMessageListener
import com.tencent.imsdk.TIMSdkConfig
import com.tencent.imsdk.TIMTextElem
import com.tencent.imsdk.session.SessionWrapper
import com.elvofen.vip.constans.KeyValue
import com.elvofen.vip.manage.EventBusManager
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.TXIMUtil
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import java.nio.charset.Charset

class GroupIdManager private constructor() : TIMMessageListener {
    /**
     * A LinkedHashMap assigned in the init block, so removeByGroupId and quitAllGroup walk entries
     * in insertion order.
     */
    private val mStreamIdGroupIdMap: MutableMap<String, String>
    var currentGroupId: String? = null
    var datainfo: TXIMUtil.DataInfo? = null

    /**
     * Holder is initialized on first access, so the single GroupIdManager is created lazily when
     * instance is first read.
     */
    private object Holder {
        var groupIdManager = GroupIdManager()
    }

    /**
     * The first mapping for a stream wins: put("s1","g1") then put("s1","g2") leaves s1→g1.
     */
    fun put(streamId: String, groupId: String) {
        if (!mStreamIdGroupIdMap.containsKey(streamId)) {
            mStreamIdGroupIdMap.put(streamId, groupId)
        }
    }

    fun removeByStreamId(streamId: String) {
        if (mStreamIdGroupIdMap.containsKey(streamId)) {
            mStreamIdGroupIdMap.remove(streamId)
        }
    }

    /**
     * Removes only the first stream, in insertion order, that maps to groupId, and skips entries
     * whose group is empty. For {s1→g1, s2→g1}, removeByGroupId("g1") leaves s2→g1.
     */
    fun removeByGroupId(groupId: String) {
        if (!mStreamIdGroupIdMap.isEmpty()) {
            val iterator: Iterator<*> = mStreamIdGroupIdMap.keys.iterator()
            var key: String
            do {
                if (!iterator.hasNext()) {
                    return
                }
                key = iterator.next() as String
            } while (TextUtils.isEmpty(mStreamIdGroupIdMap[key]) || mStreamIdGroupIdMap[key] != groupId)
            // The removal comes after the loop has stopped iterating, so the key set is not
            // changed mid-iteration.
            mStreamIdGroupIdMap.remove(key)
        }
    }

    /**
     * Sends a quit request for every non-empty group and drops that entry at once, without waiting
     * for the callback. Entries with an empty group id stay in the map.
     */
    fun quitAllGroup() {
        if (!mStreamIdGroupIdMap.isEmpty()) {
            val iterator: MutableIterator<*> = mStreamIdGroupIdMap.entries.iterator()
            while (true) {
                var mEntry: Map.Entry<String, String>
                var `val`: String
                do {
                    if (!iterator.hasNext()) {
                        return
                    }
                    mEntry = iterator.next() as Map.Entry<String, String>
                    `val` = mEntry.value
                } while (TextUtils.isEmpty(`val`))
                TIMGroupManager.getInstance().quitGroup(`val`, object : TIMCallBack {
                    override fun onError(code: Int, desc: String) {}
                    override fun onSuccess() {}
                })
                // Removing through the iterator is what allows deleting entries while walking
                // entries.
                iterator.remove()
            }
        }
    }

    /**
     * groupId must not be null because the !! throws. Unlike quitAllGroup, the entry for streamId
     * is removed only in onSuccess, so on error the map is unchanged.
     */
    fun quitByGroupId(streamId: String, groupId: String?) {
        val groupManager = TIMGroupManager.getInstance()
        groupManager.quitGroup(groupId!!, object : TIMCallBack {
            override fun onError(code: Int, desc: String) {}
            override fun onSuccess() {
                mStreamIdGroupIdMap.remove(streamId)
            }
        })
    }

    /**
     * Neither outcome touches the map. Failure sets txImLive to false, shows a toast and posts a
     * false event carrying the code and desc. Success sets txImLive to true and posts a true
     * event.
     */
    fun setJoinGroup(goupID: String) {
        val groupManager = TIMGroupManager.getInstance()
        groupManager.applyJoinGroup(goupID, "some reason", object : TIMCallBack {

            override fun onError(code: Int, desc: String) {
                LogHelper.i("TXIM 云通信加群失败 $code  $desc\"  onError")
                KeyValue.txImLive = false
                ToastCommonUtils.showCommonToast("云通信加群失败 $code  $desc", true)
                EventBusManager.postTXIMJoinGroupEvent(false, "云通信加群失败 $code  $desc")
            }

            override fun onSuccess() {
                KeyValue.txImLive = true
                LogHelper.i("TXIM_joinGroup onSuccess")
                EventBusManager.postTXIMJoinGroupEvent(true, "重连成功")
            }
        })
    }

    /**
     * Does nothing outside the main process. In the main process it initializes the SDK and then
     * registers this object so that onNewMessages receives messages.
     */
    fun initTxIm(activity: Activity) {
        if (SessionWrapper.isMainProcess(activity)) {
            val sdk_appid: Int
            // The test app id is used only when httpRouter equals 3.
            sdk_appid = if (UserInfoHelper.instance().httpRouter == 3) {
                UserInfoHelper.instance().TX_IM_SDK_APP_ID_TEST
            } else {
                UserInfoHelper.instance().TX_IM_SDK_APP_ID
            }
            val config = TIMSdkConfig(sdk_appid)
                    .enableLogPrint(true)
                    .setLogLevel(3)
            TIMManager.getInstance().init(activity, config)

            TIMManager.getInstance().addMessageListener(this)
        }
    }

    /**
     * messages must not be null. Text elements are passed to datainfo, and custom group info is
     * passed to datainfo.setIMData, so setDataRetun must be called before such messages arrive.
     */
    override fun onNewMessages(messages: List<TIMMessage>?): Boolean {
        // Every element of every message is checked on its own, so one message can reach both the
        // text branch and the group-system branch.
        for (message in messages!!) {
            val count = message.elementCount
            for (i in 0 until count) {
                val element = message.getElement(i)
                //文本消息
                if (element.type == TIMElemType.Text) {
                    LogHelper.i("im_result", message.sender.toString() + "--" + (element as TIMTextElem).text)

                    val mgs = element.text.toString()
                    val sender = message.sender
                    datainfo!!.IMNewMessages(mgs, sender)
                }
                if (element.type == TIMElemType.GroupSystem) {
                    val groupInviteElem = element as TIMGroupSystemElem
                    // 群解散
                    if (groupInviteElem.subtype == TIMGroupSystemElemType.TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE) {
                    } else if (groupInviteElem.subtype == TIMGroupSystemElemType.TIM_GROUP_SYSTEM_CUSTOM_INFO) {
                        // 群内自定义
                        LogHelper.i("im_result", String(groupInviteElem.userData, Charset.forName("UTF-8")))
                        // The custom userData bytes are decoded as UTF-8 before they are passed
                        // on.
                        datainfo!!.setIMData(String(groupInviteElem.userData, Charset.forName("UTF-8")))
                    }
                }
                if (element.getType() === TIMElemType.Custom) {
                }
            }
        }
        // Returning false leaves the messages for any other registered listeners.
        return false
    }

    /**
     * mStreamIdGroupIdMap has no initializer, so this block is where it gets its value.
     */
    init {
        mStreamIdGroupIdMap = LinkedHashMap()
    }

    /**
     * Replaces any DataInfo stored earlier, so only the latest receiver gets messages.
     */
    fun setDataRetun(datainfo: TXIMUtil.DataInfo) {
        this.datainfo = datainfo
    }

    companion object {
        // 获取单例
        val instance: GroupIdManager
            get() = Holder.groupIdManager
    }
}
