/*
 * Binds one recommended group per row: its picture with corners rounded by 4 dp, its name, and a
 * label that says whether the user has joined the group.
 */
package com.elvofen.vip.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.model.FindBean

/**
 * 首页发现群组: one recommended group (picture, name), marked when the user has joined it.
 */
class GroupFindAdpter : BaseQuickAdapter<FindBean.Recommend, MyBaseViewHolder>(R.layout.item_group_find), ConstantIntValue {

    override fun convert(helper: MyBaseViewHolder, item: FindBean.Recommend) {
        helper.setImage(R.id.iv_group_img, item.img, mContext, 4)
        helper.setText(R.id.tv_group_name, item.name)
        // is_join is compared as text with the string form of INT_ONE. Only an equal string gives
        // "已加入"; null or any other value gives "去看看".
        helper.setText(R.id.tv_group_join, if (item.is_join == INT_ONE.toString()) "已加入" else "去看看")
    }
}
