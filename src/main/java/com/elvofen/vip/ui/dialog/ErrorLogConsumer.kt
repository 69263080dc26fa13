/*
 * A shared RxJava error handler that logs each Throwable through LogHelper.e after a fixed prefix.
 */
package com.elvofen.vip.ui.dialog

import com.elvofen.vip.utils.LogHelper
import io.reactivex.functions.Consumer

object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        LogHelper.e("DialogCareLiveFragment" + t.toString())
    }

}
