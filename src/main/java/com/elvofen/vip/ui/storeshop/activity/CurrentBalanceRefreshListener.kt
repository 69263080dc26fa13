package com.elvofen.vip.ui.storeshop.activity

import android.os.Handler
import android.support.v4.widget.SwipeRefreshLayout

// Reloads from the first page after a short delay.
internal class CurrentBalanceRefreshListener(internal val activity: CurrentBalanceActivity) : SwipeRefreshLayout.OnRefreshListener{

    override fun onRefresh() {
        // Handler() uses the calling thread's looper, and the reload starts after 600 ms.
        Handler().postDelayed(CurrentBalanceRefreshRunnable(this),600)
    }

}
