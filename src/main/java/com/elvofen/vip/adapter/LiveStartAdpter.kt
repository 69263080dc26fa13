/*
 * Binds one chat message: the sender's head is loaded as a circle with a default head as
 * placeholder, then the nickname and the message text are set.
 */
package com.elvofen.vip.adapter

import android.app.Activity
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.model.CustomMsg

/**
 * 直播间聊天: one chat message (head, nickname, text); the anchor's nickname gets the main colour.
 */
class LiveStartAdpter(val activity: Activity) : BaseQuickAdapter<CustomMsg.MESSAGE, MyBaseViewHolder>(R.layout.item_live_start_msg) {

    override fun convert(helper: MyBaseViewHolder, item: CustomMsg.MESSAGE) {
        Glide.with(mContext).load(item.headimg).apply(RequestOptions.circleCropTransform().placeholder(R.mipmap.head_default)).into(helper.getView<ImageView>(R.id.img_msg_head))
        helper.setText(R.id.tv_msg_name, item.nick_name)
                .setText(R.id.tv_msg_content, item.show_message)
        // The colour is chosen on every bind from is_anchor. A recycled row therefore never keeps
        // the main colour from an anchor's message it showed before.
        helper.setTextColor(R.id.tv_msg_name, if (item.is_anchor) helper.getColorMain(mContext) else helper.getColortext_SIX(mContext))
    }
}
