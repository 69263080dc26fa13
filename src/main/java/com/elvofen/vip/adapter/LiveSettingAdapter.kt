/*
 * Shows plain string titles in item_live_setting rows and registers the title view as a child
 * click target. Taps on the title then reach the adapter's child click listener.
 */
package com.elvofen.vip.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R

class LiveSettingAdapter : BaseQuickAdapter<String, MyBaseViewHolder>(R.layout.item_live_setting) {
    override fun convert(helper: MyBaseViewHolder, item: String) {
        helper.setText(R.id.tv_item_title, item)
        helper.addOnClickListener(R.id.tv_item_title)
    }

}
