/*
 * Process-wide event bus. post pushes any object into one shared subject, and each subscriber
 * receives only events of the class it asks for.
 */
package com.elvofen.vip.utils.tool

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * 基于 RxJava 的事件总线
 */
class RxBus private constructor() {

    /**
     * Serialized so that post may be called from several threads. A PublishSubject does not
     * replay, so events posted before a subscription are lost to that subscriber.
     */
    private val bus: Subject<Any> = PublishSubject.create<Any>().toSerialized()

    fun post(event: Any) {
        bus.onNext(event)
    }

    /**
     * ofType filters and casts, so subclasses of eventType are delivered too.
     */
    fun <T> toObservable(eventType: Class<T>): Observable<T> = bus.ofType(eventType)

    companion object {
        private val instance = RxBus()

        @JvmStatic
        fun get(): RxBus = instance
    }
}
