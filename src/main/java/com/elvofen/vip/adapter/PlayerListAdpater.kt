/*
 * Binds video entries to rows built from item_my_video, each with a cover image, a title, a state
 * badge and a delete control. Cover images go through one RequestOptions that is built on first
 * use and then reused for every row. A tap on a row's delete control goes to the IClikDeleteView
 * stored in deleteClik, set through setClik or the public field. The listener receives the stream
 * id as text and the row's current position.
 */
package com.elvofen.vip.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tbblib.easyglide.EasyGlide
import com.tbblib.easyglide.transformation.RoundedCornersTransformation
import com.tbblib.easyglide.util.Utils
import com.elvofen.vip.R
import com.elvofen.vip.model.PlayerListBean
import com.elvofen.vip.view.IClikDeleteView

class PlayerListAdpater : BaseQuickAdapter<PlayerListBean.Data, BaseViewHolder> {

    var deleteClik: IClikDeleteView? = null
    /**
     * Backing cache for requestOptions; it stays null until the getter first runs.
     */
    var requestOptins: RequestOptions? = null

    /**
     * Center-crops the cover and rounds only its top-left and bottom-left corners by 4dp,
     * converted to pixels with mContext.
     */
    val requestOptions: RequestOptions
        get() {
            if (requestOptins == null) {
                val cornersTransform = RoundedCornersTransformation(Utils.dp2px(mContext, 4f), 0,
                        RoundedCornersTransformation.CornerType.TOP_LEFT)
                val cornersTransform2 = RoundedCornersTransformation(Utils.dp2px(mContext, 4f), 0,
                        RoundedCornersTransformation.CornerType.BOTTOM_LEFT)
                requestOptins = RequestOptions.bitmapTransform(
                        MultiTransformation(CenterCrop(),
                                cornersTransform, cornersTransform2))
                requestOptins?.error(R.mipmap.goods_null_img)
            }
            // The !! cannot fail here, because the branch above assigns the field whenever it is
            // null.
            return requestOptins!!
        }

    constructor() : super(R.layout.item_my_video) {

    }

    override fun convert(helper: BaseViewHolder, item: PlayerListBean.Data) {
        Glide.with(mContext).load(item.cover).apply(requestOptions).into(helper.getView<View>(R.id.iv_live_bg) as ImageView)

        helper.setText(R.id.tv_live_name, item.title)


        // A state other than 0, 1 or 2 matches no branch, so the row keeps the badge text and
        // visibility of the item last bound to the recycled view.
        if (item.state == 0) {//0 直播 1回放 2预告
            helper.setVisible(R.id.ll_live_state, true)//live state image
            helper.setVisible(R.id.tv_state, false)
            helper.setVisible(R.id.tv_enter_live_room, false)
            helper.setVisible(R.id.tv_live_continue, true)
            EasyGlide.loadHighQualityImage(mContext, R.mipmap.ic_live_state_living,
                    helper.getView<View>(R.id.img_live_state) as ImageView)
            helper.setBackgroundRes(R.id.tv_state, R.drawable.bg_circular_live_time)
            // Only a room id of exactly "0" shows the relay label; a null, empty or other id shows
            // the live label.
            if (!TextUtils.isEmpty(item.init_room_id) && item.init_room_id == "0") {
                helper.setText(R.id.tv_state, "转播中")
            } else {
                helper.setText(R.id.tv_state, "直播中")
            }
        } else if (item.state == 1) {
            helper.setVisible(R.id.ll_live_state, false)
            helper.setVisible(R.id.tv_state, true)
            helper.setVisible(R.id.tv_enter_live_room, true)
            helper.setVisible(R.id.tv_live_continue, false)
            helper.setText(R.id.tv_state, "回放")
            helper.setBackgroundRes(R.id.tv_state, R.drawable.bg_circle_cornor_black)
        } else if (item.state == 2) {
            helper.setVisible(R.id.ll_live_state, false)
            helper.setVisible(R.id.tv_state, true)
            helper.setVisible(R.id.tv_enter_live_room, true)
            helper.setVisible(R.id.tv_live_continue, false)
            helper.setText(R.id.tv_state, "预告")
            helper.setBackgroundRes(R.id.tv_state, R.drawable.bg_advance_my_live_list)
        }

        // Each bind sets a new listener, which replaces the one left from the row's previous item.
        // layoutPosition is read at click time, so it reflects any moves since binding. A listener
        // must be set through setClik or deleteClik before any tap, or the !! throws.
        helper.getView<TextView>(R.id.iv_delete).setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                deleteClik!!.onClik(item.streamId.toString(), helper.layoutPosition)
            }
        })



    }

    fun setClik(deleteClik: IClikDeleteView) {
        this.deleteClik = deleteClik
    }
}
