/*
 * Lists managed users from LiveManagementUserBean.Data, loading headimg into img_user_icon and
 * showing nick_name; taps on tv_over_user go to the adapter's child-click listener rather than
 * being handled here.
 */
package com.elvofen.vip.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.model.LiveManagementUserBean

class LiveManageUserAdpater : BaseQuickAdapter<LiveManagementUserBean.Data, MyBaseViewHolder>(R.layout.item_live_manage_user) {
    override fun convert(helper: MyBaseViewHolder, item: LiveManagementUserBean.Data) {
        Glide.with(mContext).load(item.headimg).into(helper.getView<ImageView>(R.id.img_user_icon))
        helper.setText(R.id.tv_user_name, item.nick_name)
        helper.addOnClickListener(R.id.tv_over_user)
    }
}
