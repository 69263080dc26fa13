package com.elvofen.vip.ui.storeshop.activity

import android.os.Handler
import com.chad.library.adapter.base.BaseQuickAdapter

// Loads the next page after a short delay.
internal class CurrentBalanceLoadMoreListener(internal val activity: CurrentBalanceActivity) : BaseQuickAdapter.RequestLoadMoreListener{


    override fun onLoadMoreRequested() {

      // Handler() uses the calling thread's looper, and the load starts after 600 ms.
      Handler().postDelayed(CurrentBalanceLoadMoreRunnable(this),600)

    }

}
