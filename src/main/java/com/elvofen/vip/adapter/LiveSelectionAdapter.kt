/*
 * Fills each item_live_selection row with the option's coverId drawable and its name, for the
 * option list defined in DialogPopLiveOtherSetting.
 */
package com.elvofen.vip.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.ui.dialog.DialogPopLiveOtherSetting

class LiveSelectionAdapter : BaseQuickAdapter<DialogPopLiveOtherSetting.LiveSelection, MyBaseViewHolder>(R.layout.item_live_selection) {
    override fun convert(helper: MyBaseViewHolder, item: DialogPopLiveOtherSetting.LiveSelection) {
        helper.setImageResource(R.id.img_top, item.coverId)
        helper.setText(R.id.tv_name, item.name)
    }

}
