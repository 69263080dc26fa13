/*
 * Binds a group post into the shared find-item layout and hides its title, delete, share-earnings
 * and video-play parts. The layout depends on the picture count: with none, both picture views are
 * hidden; with one, a square single image is shown; with two or more, the grid view is used.
 * Tapping a picture opens the full-screen browser at that picture, passing on-screen bounds.
 * onDestory drops the activity reference.
 */
package com.elvofen.vip.adapter

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.model.GroupDetailBean
import com.elvofen.vip.utils.view.MultiImageView
import com.elvofen.vip.utils.view.pictureview.JBrowseImgActivity
import com.elvofen.vip.utils.view.pictureview.JMatrixUtil

/**
 * 群组详情: one post of the group (poster, time, text, pictures); a tap on the row opens its goods.
 */
class FindGoupDetailGroupAdpter(private var activity: Activity?) :
    BaseQuickAdapter<GroupDetailBean.Data, MyBaseViewHolder>(R.layout.item_find), ConstantIntValue {

    /** Base size for a single picture, drawn at two thirds of it; set from the list's width. */
    var twoWH = 570

    fun setWith(with: Int) {
        // The list width minus 130 becomes the base size; a width of 1080 gives 950.
        this.twoWH = with - 130
    }

    override fun convert(helper: MyBaseViewHolder, item: GroupDetailBean.Data) {
        Glide.with(mContext).load(item.headimg).apply(RequestOptions.circleCropTransform()).into(helper.getView<ImageView>(R.id.img_headimg))
        helper.setText(R.id.txt_username, item.nickname)
                .setText(R.id.txt_addtime, item.add_time)
                .setText(R.id.txt_content, item.content)
        helper.setGone(R.id.txt_title, false)
        helper.setGone(R.id.tv_delete, false)
        helper.setGone(R.id.txt_share_money, false)
        helper.setGone(R.id.iv_video_play, false)
        val multiImageView = helper.getView<MultiImageView>(R.id.iv_multi)
        val relayoutSingle = helper.getView<RelativeLayout>(R.id.relayout_sigle)
        val imageSingle = helper.getView<ImageView>(R.id.image_single)
        val imgs = item.img
        // A null or empty list hides both picture views, because recycled rows may have shown
        // pictures before.
        if (imgs == null || imgs.isEmpty()) {
            multiImageView.visibility = View.GONE
            relayoutSingle.visibility = View.GONE
        } else if (imgs.size == Int_ONE) {
            multiImageView.visibility = View.GONE
            relayoutSingle.visibility = View.VISIBLE
            val params = imageSingle.layoutParams as RelativeLayout.LayoutParams
            // With the default twoWH of 570, the single picture is 380 by 380; after setWith(1080)
            // it is 633 by 633 (950 × 2/3, truncated).
            params.width = (twoWH * 2.0 / 3.0).toInt()
            params.height = params.width
            imageSingle.layoutParams = params
            Glide.with(mContext).load(imgs[Int_ZREO]).into(imageSingle)
            relayoutSingle.setOnClickListener {
                // There is only one picture, so the browser gets a single bounds entry and opens
                // at index 0.
                val bounds = ArrayList<Rect>()
                bounds.add(JMatrixUtil.getDrawableBoundsInView(imageSingle))
                JBrowseImgActivity.start(activity, imgs, 0, bounds)
            }
        } else {
            multiImageView.visibility = View.VISIBLE
            relayoutSingle.visibility = View.GONE
            multiImageView.setList(imgs)
            multiImageView.setOnItemClickListener(object : MultiImageView.OnItemClickListener {
                override fun onItemClick(view: View?, position: Int, urlList: MutableList<String>?) {
                    val bounds = ArrayList<Rect>()
                    for (url in imgs) {
                        bounds.add(JMatrixUtil.getDrawableBoundsInView(view as ImageView))
                    }
                    // Opens the browser at the tapped position within the post's full picture
                    // list.
                    JBrowseImgActivity.start(activity, imgs, position, bounds)
                }
            })
        }
    }

    /** Lets go of the activity when the screen closes. */
    fun onDestory() {
        activity = null
    }
}
