/*
 * Binds a live-room card: cover and avatar with placeholders, a state label and count chosen by
 * StringUtils.getLiveState, and a follow button sent as a child click. setChangeLoad ends or
 * completes paging based on the size of the page just loaded.
 */
package com.elvofen.vip.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.model.FeaturedListBean
import com.elvofen.vip.utils.tool.StringUtils

/**
 * 直播搜索 / 关注的直播: one live room card (cover, title, anchor, state, watchers) with the follow
 * button; isSearch marks the search screen's use.
 */
class FollowLiveAdpter(val isSearch: Boolean) :
    BaseQuickAdapter<FeaturedListBean.Data, MyBaseViewHolder>(R.layout.item_follow_live), ConstantIntValue {

    var strUtils: StringUtils = StringUtils()

    override fun convert(helper: MyBaseViewHolder, item: FeaturedListBean.Data) {
        Glide.with(mContext).load(item.cover).apply(RequestOptions().placeholder(R.mipmap.goods_null_img)).into(helper.getView<ImageView>(R.id.img_live_bg))
        Glide.with(mContext).load(item.userHeadimg).apply(RequestOptions.circleCropTransform().placeholder(R.mipmap.head_default)).into(helper.getView<ImageView>(R.id.img_anchor_avatar))
        helper.setText(R.id.tv_live_title, item.title)
                .setText(R.id.tv_user_name, item.userName)
        // INT_LOSS_ONE and Int_ZREO both show a preview with the want-to-watch count; Int_ONE
        // means live and Int_TWO means replay, and both show the viewer count. Any other result
        // leaves both texts as the recycled row had them.
        when (strUtils.getLiveState(item.start_time, item.is_stopped, item.is_sub)) {
            INT_LOSS_ONE, Int_ZREO -> {
                helper.setText(R.id.tv_live_state, "预告")
                // A null count shows as 0.
                helper.setText(R.id.tv_watch_no, "${item.yuyue ?: "0"}人想看")
            }
            Int_ONE -> {
                helper.setText(R.id.tv_live_state, "直播中")
                helper.setText(R.id.tv_watch_no, "${item.memberNum ?: "0"}人观看")
            }
            Int_TWO -> {
                helper.setText(R.id.tv_live_state, "回放")
                helper.setText(R.id.tv_watch_no, "${item.memberNum ?: "0"}人观看")
            }
        }
        // The button text follows is_sub, the same flag passed to getLiveState.
        helper.setText(R.id.tv_type_over, if (item.is_sub) "已关注" else "关注")
        helper.addOnClickListener(R.id.tv_type_over)
    }

    /** A page shorter than Int_TEN (or none) is the last one. */
    fun setChangeLoad(data: List<*>?) {
        if (data == null || data.size < Int_TEN) {
            loadMoreEnd()
        } else {
            loadMoreComplete()
        }
    }
}
