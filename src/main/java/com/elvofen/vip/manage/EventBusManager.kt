/*
 * Wraps the default EventBus. register and unregister first check isRegistered, so calling either
 * twice does nothing the second time, where a second plain register would throw. The post helpers
 * each build one event object and post it on the default bus, which delivers it to every
 * registered subscriber with a matching method.
 */
package com.elvofen.vip.manage

import com.elvofen.vip.model.event.ChangeFollowEvent
import com.elvofen.vip.model.event.TXIMJoinGroupEvent
import com.elvofen.vip.model.event.UISingleEvent
import org.greenrobot.eventbus.EventBus

/**
 * EventBus 封装
 */
object EventBusManager {

    @JvmStatic
    fun register(subscriber: Any) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber)
        }
    }

    @JvmStatic
    fun unregister(subscriber: Any) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber)
        }
    }

    @JvmStatic
    fun post(event: Any) {
        EventBus.getDefault().post(event)
    }

    /**
     * 只保留一个同类页面：className 之外的同类页面收到后自行关闭
     */
    @JvmStatic
    fun postUISingleEvent(className: String) {
        post(UISingleEvent(className))
    }

    /**
     * 关注状态改变
     */
    @JvmStatic
    fun postChangeFollowEvent(follow: Boolean) {
        post(ChangeFollowEvent(follow))
    }

    /**
     * 云通信加群结果
     */
    @JvmStatic
    fun postTXIMJoinGroupEvent(isSuccess: Boolean, imDesc: String) {
        post(TXIMJoinGroupEvent(isSuccess, imDesc))
    }
}
