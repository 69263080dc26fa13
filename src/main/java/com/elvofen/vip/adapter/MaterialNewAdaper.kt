/*
 * Binds one share material: the poster's head and name, the time, the text, a share label with the
 * commission, and a media area that shows either one square picture or a grid. setImageWith sets
 * the base size twoWH from the list's width after layout, and convert reads it for the single
 * picture; rows bound before that use 570. Taps on the single picture or on the grid open
 * JBrowseImgActivity with the picture list and view bounds. The share button and the text reach
 * the caller as child clicks.
 */
package com.elvofen.vip.adapter

import android.app.Activity
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.model.Material
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.view.MultiImageView
import com.elvofen.vip.utils.view.pictureview.JBrowseImgActivity
import com.elvofen.vip.utils.view.pictureview.JMatrixUtil

/**
 * 精品素材: one share material of the goods (poster, time, text, pictures or video cover, and the
 * share button with the commission). Its text is copied on a long press, by the caller.
 */
class MaterialNewAdaper(val activity: Activity) :
    BaseQuickAdapter<Material, MyBaseViewHolder>(R.layout.item_material_new), ConstantIntValue {

    var strUtils: StringUtils = StringUtils()

    /** Base size for a single picture, drawn at two thirds of it. */
    var twoWH = 570

    /** Takes the picture size from the list's width once it is laid out. */
    fun setImageWith(recyclerView: RecyclerView) {
        recyclerView.post {
            // post waits until the list is laid out. A width of 1080 gives twoWH 950, so a single
            // picture is then 633 px square. Rows bound earlier keep their old size until they are
            // bound again.
            if (recyclerView.width > 0) twoWH = recyclerView.width - 130
        }
    }

    override fun convert(helper: MyBaseViewHolder, item: Material) {
        // user_info may be null; the head and the nickname then fall back to an empty string.
        Glide.with(mContext).load(item.user_info?.headimg ?: "").apply(RequestOptions.circleCropTransform().placeholder(R.mipmap.head_default)).into(helper.getView<ImageView>(R.id.img_headimg))
        helper.setText(R.id.txt_username, item.user_info?.nick_name ?: "")
                .setText(R.id.txt_addtime, item.create_time)
                .setText(R.id.tv_material_content, item.material_desc)
        // An empty split_money shows just "分享". A value such as "12.5" shows "分享赚¥12.5".
        helper.setText(R.id.tv_material_split, if (strUtils.isEmpty(item.split_money)) "分享" else "分享赚¥" + item.split_money)
        helper.addOnClickListener(R.id.tv_material_split)
                .addOnClickListener(R.id.tv_material_content)

        val multiImageView = helper.getView<MultiImageView>(R.id.iv_multi)
        val relayoutSingle = helper.getView<RelativeLayout>(R.id.relayout_sigle)
        val imageSingle = helper.getView<ImageView>(R.id.image_single)
        val hasVideo = !strUtils.isEmpty(item.video_url)
        helper.setGone(R.id.iv_video_play, hasVideo)
        // A video takes precedence over pictures. With a video and several pictures, only the
        // video cover is shown in the single view.
        if (hasVideo || item.material_img.size == Int_ONE) {
            // A video shows its cover; one picture shows alone.
            multiImageView.visibility = View.GONE
            relayoutSingle.visibility = View.VISIBLE
            val params = imageSingle.layoutParams as RelativeLayout.LayoutParams
            params.width = (twoWH * 2.0 / 3.0).toInt()
            params.height = params.width
            imageSingle.layoutParams = params
            Glide.with(mContext).load(if (hasVideo) item.video_url_pic else item.material_img[Int_ZREO]).into(imageSingle)
            // hasVideo is captured here, so a tap on a video cover does nothing in this handler.
            // The play icon is shown by the setGone call above.
            relayoutSingle.setOnClickListener {
                if (!hasVideo) {
                    val bounds = ArrayList<Rect>()
                    bounds.add(JMatrixUtil.getDrawableBoundsInView(imageSingle))
                    // A single picture opens at index 0 with exactly one bound.
                    JBrowseImgActivity.start(activity, item.material_img, 0, bounds)
                }
            }
        } else if (item.material_img.isEmpty()) {
            multiImageView.visibility = View.GONE
            relayoutSingle.visibility = View.GONE
        } else {
            multiImageView.visibility = View.VISIBLE
            relayoutSingle.visibility = View.GONE
            multiImageView.setList(item.material_img)
            multiImageView.setOnItemClickListener(object : MultiImageView.OnItemClickListener {
                override fun onItemClick(view: View?, position: Int, urlList: MutableList<String>?) {
                    val bounds = ArrayList<Rect>()
                    for (url in item.material_img) {
                        // Each entry uses the bounds of the tapped view, so the list gets one
                        // bound per picture, all the same.
                        bounds.add(JMatrixUtil.getDrawableBoundsInView(view as ImageView))
                    }
                    JBrowseImgActivity.start(activity, item.material_img, position, bounds)
                }
            })
        }
    }
}
