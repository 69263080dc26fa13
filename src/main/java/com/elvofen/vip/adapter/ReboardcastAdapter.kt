package com.elvofen.vip.adapter

import android.app.Activity
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.model.RebroadcastRoomBean

/**
 * 转播推荐: one live room that can be relayed (cover, title, anchor, state, watchers) with the relay
 * button; mRelay is the room already being relayed, whose button says so.
 */
class ReboardcastAdapter(val mRelay: String?, val activity: Activity) :
    BaseQuickAdapter<RebroadcastRoomBean.ListBean, MyBaseViewHolder>(R.layout.item_reboardcast) {

    override fun convert(helper: MyBaseViewHolder, item: RebroadcastRoomBean.ListBean) {
        Glide.with(mContext).load(item.cover ?: "").apply(RequestOptions().placeholder(R.mipmap.goods_null_img)).into(helper.getView<ImageView>(R.id.img_live_bg))
        Glide.with(mContext).load(item.userHeadimg ?: "").apply(RequestOptions.circleCropTransform().placeholder(R.mipmap.head_default)).into(helper.getView<ImageView>(R.id.img_anchor_avatar))
        helper.setText(R.id.tv_live_title, item.title)
                .setText(R.id.tv_user_name, item.userName)
                .setText(R.id.tv_live_state, item.lv_status_text)
                .setText(R.id.tv_watch_no, "${item.memberNum ?: "0"}人观看")
        helper.setText(R.id.tv_top_right_opt, if (mRelay == item.id) "转播中" else "转播")
        helper.addOnClickListener(R.id.tv_top_right_opt)
    }
}
