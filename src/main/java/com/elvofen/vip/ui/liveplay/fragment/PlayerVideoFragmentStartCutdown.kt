/*
 * Consumer<Long> that ignores every value, so subscribing with it has no side effect.
 */
package com.elvofen.vip.ui.liveplay.fragment

import io.reactivex.functions.Consumer

/**
 * 倒计时的空回调
 */
internal object PlayerVideoFragmentStartCutdown : Consumer<Long> {

    override fun accept(integer: Long) {
    }
}
