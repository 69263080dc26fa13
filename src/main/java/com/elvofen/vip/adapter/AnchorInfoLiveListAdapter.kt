package com.elvofen.vip.adapter

import android.app.Activity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.model.AnchorInfoBean

/**
 * 主播主页: the anchor's live room (first) and upcoming rooms; upcoming rooms have a subscribe button.
 */
class AnchorInfoLiveListAdapter(val activity: Activity) :
    BaseQuickAdapter<AnchorInfoBean.LiveData, MyBaseViewHolder>(R.layout.item_anchor_info_live) {

    override fun convert(helper: MyBaseViewHolder, item: AnchorInfoBean.LiveData) {
        helper.setImage(R.id.iv_live_img, item.img, mContext, 4)
        helper.setText(R.id.tv_live_title, item.title)
                .setText(R.id.tv_live_time, item.start_time)
        val isLiving = item.status == ConstansTypeValue.TBB_STATE_LIVING
        helper.setText(R.id.tv_live_state, if (isLiving) "直播中" else "预告")
        // Only an upcoming room can be subscribed; a subscribed one says so.
        helper.setGone(R.id.tv_subscribe, item.status == ConstansTypeValue.TBB_STATE_NOTICE)
        helper.setText(R.id.tv_subscribe, if (item.is_sub == 1) "已预约" else "预约")
        helper.addOnClickListener(R.id.tv_subscribe)
    }
}
