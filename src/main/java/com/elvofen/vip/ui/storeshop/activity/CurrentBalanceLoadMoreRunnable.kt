/*
 * Loads the next page by incrementing the activity's pager, then calling setHttp.
 */
package com.elvofen.vip.ui.storeshop.activity

internal class CurrentBalanceLoadMoreRunnable(private val listener: CurrentBalanceLoadMoreListener) : Runnable {
    override fun run() {
        listener.activity.pager++
        listener.activity.setHttp()
    }
}
