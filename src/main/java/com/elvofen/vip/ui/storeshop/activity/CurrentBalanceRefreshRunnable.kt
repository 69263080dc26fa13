/*
 * Restarts paging by setting the activity's pager to its Int_ONE value, then calling setHttp.
 */
package com.elvofen.vip.ui.storeshop.activity

internal class CurrentBalanceRefreshRunnable (private val listener: CurrentBalanceRefreshListener) : Runnable {
    override fun run() {
        listener.activity.pager = listener.activity.Int_ONE
        listener.activity.setHttp()
    }
}
