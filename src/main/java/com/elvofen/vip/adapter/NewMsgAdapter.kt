/*
 * Binds one message: its title, time and text, and a rounded picture only when the message has
 * one.
 */
package com.elvofen.vip.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.model.NewMessageBean
import com.elvofen.vip.utils.tool.StringUtils

/**
 * 消息中心: one message of the category type_id (title, time, text, picture when it has one).
 */
class NewMsgAdapter(val type_id: Int) : BaseQuickAdapter<NewMessageBean.Message, MyBaseViewHolder>(R.layout.item_new_msg) {

    var strUtils: StringUtils = StringUtils()

    override fun convert(helper: MyBaseViewHolder, item: NewMessageBean.Message) {
        helper.setText(R.id.tv_msg_title, item.push_title)
                .setText(R.id.tv_msg_time, item.time)
                .setText(R.id.tv_msg_content, item.push_content)
        val hasImg = !strUtils.isEmpty(item.img)
        // The picture view is hidden when img is empty, so a recycled row shows no old picture.
        // The picture is loaded only when the view is shown.
        helper.setGone(R.id.iv_msg_img, hasImg)
        if (hasImg) {
            helper.setImage(R.id.iv_msg_img, item.img, mContext, 4)
        }
    }
}
