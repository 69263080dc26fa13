/*
 * Runs after a share completes: it records the clicked holder and position on the adapter, then
 * sends a share request for the item's info_id through the adapter's presenter.
 */
package com.elvofen.vip.adapter

import com.elvofen.vip.view.IClikView
import java.util.HashMap

internal class FindShareCallback(private val listener: FindShareClickListener) : IClikView {

    override fun onClik() {
        listener.adapter.clikhelder = listener.helper
        listener.adapter.clikItem = listener.helper.layoutPosition// 当前position
        val params = HashMap<String, String>()
        params[listener.adapter.STR_ACT] = listener.adapter.STR_SHARE
        params[listener.adapter.STR_INFO_ID] = listener.item.info_id

        // presenter must be non-null here, or the !! throws.
        listener.adapter.presenter!!.doHttp(listener.adapter.getActivity(), params, listener.adapter.Int_ZREO)
    }
}
