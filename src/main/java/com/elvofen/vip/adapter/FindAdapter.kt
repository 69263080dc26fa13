package com.elvofen.vip.adapter

import android.app.Activity
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.FindBean
import com.elvofen.vip.presenter.doPresenter.HttpItemPresenter
import com.elvofen.vip.utils.view.MultiImageView
import com.elvofen.vip.utils.view.viewutil.ShareInfoHelper

/**
 * 发现: one post (poster, time, text, pictures) with its share button, which copies the text and
 * shares the post's goods (FindShareClickListener); the shared row is remembered for the reply.
 */
class FindAdapter(private val activity: Activity) :
    BaseQuickAdapter<FindBean.Info, MyBaseViewHolder>(R.layout.item_find), ConstantStringValue, ConstantIntValue {

    /** The share of the last tapped post. */
    var baseShareHelper: ShareInfoHelper? = null
    /** The row and position whose share is being reported. */
    var clikhelder: MyBaseViewHolder? = null
    var clikItem = 0
    /** Reports a share (act=share, info_id). */
    var presenter: HttpItemPresenter? = null

    fun getActivity(): Activity = activity

    override fun convert(helper: MyBaseViewHolder, item: FindBean.Info) {
        Glide.with(mContext).load(item.headimg).apply(RequestOptions.circleCropTransform()).into(helper.getView<ImageView>(R.id.img_headimg))
        helper.setText(R.id.txt_username, item.nickname)
                .setText(R.id.txt_addtime, item.add_time)
                .setText(R.id.txt_content, item.content)
                .setText(R.id.txt_share_money, "分享赚¥" + item.goods.split_money)
        helper.setGone(R.id.txt_title, false)
        helper.setGone(R.id.tv_delete, false)
        helper.setGone(R.id.relayout_sigle, false)
        helper.getView<MultiImageView>(R.id.iv_multi).setList(item.img)
        helper.getView<android.view.View>(R.id.txt_share_money).setOnClickListener(FindShareClickListener(this, item, helper))
    }
}
