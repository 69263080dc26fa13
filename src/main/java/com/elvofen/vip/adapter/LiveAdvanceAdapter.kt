/*
 * Binds each live-room preview to item_live_advance, showing the owner name, the title, the start
 * time formatted by TimeUtil.dateFormat7 and the room image loaded through EasyGlide.
 */
package com.elvofen.vip.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.R
import com.elvofen.vip.model.LiveAdvanceBean
import com.elvofen.vip.utils.tool.TimeUtil

/**
 * 预请讲适配器
 * */
class LiveAdvanceAdapter :BaseQuickAdapter<LiveAdvanceBean.Data.SubRoomList, MyBaseViewHolder>(R.layout.item_live_advance){
    override fun convert(helper: MyBaseViewHolder, item: LiveAdvanceBean.Data.SubRoomList) {
        helper.setText(R.id.tv_liver_name, item.owner_name)
            .setText(R.id.tv_live_info, item.title)
            .setText(R.id.tv_time_advance, TimeUtil.dateFormat7(item.start_time))
        // The cast needs iv_live in the layout to be an ImageView; any other view type throws
        // ClassCastException.
        var view = helper.getView<View>(R.id.iv_live) as ImageView
        EasyGlide.loadImage(mContext, item.img, view)
    }

}
