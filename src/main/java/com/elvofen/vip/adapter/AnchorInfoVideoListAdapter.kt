package com.elvofen.vip.adapter

import android.app.Activity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.model.AnchorInfoBean

/**
 * 主播主页: the anchor's past lives (replays), below the header of live and upcoming rooms.
 */
class AnchorInfoVideoListAdapter(val activity: Activity) :
    BaseQuickAdapter<AnchorInfoBean.LiveData, MyBaseViewHolder>(R.layout.item_anchor_info_video) {

    override fun convert(helper: MyBaseViewHolder, item: AnchorInfoBean.LiveData) {
        helper.setImage(R.id.iv_video_img, item.img, mContext, 4)
        helper.setText(R.id.tv_video_title, item.title)
                .setText(R.id.tv_video_time, item.start_time)
    }
}
