/*
 * Shared BaseQuickAdapter item click listener whose handler does nothing, whatever the adapter,
 * view or position.
 */
package com.elvofen.vip.utils.view.pupuwindow

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

internal object LiveBuyItemClickListener : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

    }
}
