/*
 * Binds live-room cards in a list. Each FeaturedListBean.Data row gets its cover, anchor avatar,
 * name, title, a watch count, a state badge and up to two product thumbnails.
 * StringUtils.getLiveState decides the live state, and that state picks one of three styling
 * branches in convert; any other value leaves those views as the recycled holder had them. The
 * constructor's type chooses which avatar field is read. When secondCategory is non-empty,
 * setNewData puts an empty Data row in front before passing the list to the base adapter, so
 * position 0 then holds a placeholder rather than a real room.
 */
package com.elvofen.vip.adapter

import android.content.Context
import android.graphics.Color
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.study.xuan.library.widget.EasyTextView
import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.model.FeaturedListBean
import com.elvofen.vip.utils.tool.NumberUtils
import com.elvofen.vip.utils.tool.String2IntUtil
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.widget.LiveWaveViewThree

/**
 * 直播间适配器
 */
class LiveCategoryChildListAdateper(context: Context,type:Int) : BaseQuickAdapter<FeaturedListBean.Data, MyBaseViewHolder>(R.layout.item_live_room_child), ConstantIntValue {
    /**
     * Only checked for emptiness in setNewData; a non-empty list causes a placeholder row to be
     * inserted at the top.
     */
    var secondCategory:ArrayList<*>? = null
    var context = context
    var strUtils: StringUtils = StringUtils()
    /**
     * Set from the constructor argument in init; 0 loads userPortrait as the avatar, and any other
     * value loads userHeadimg.
     */
    var type=0
    var options: RequestOptions? = null
     init {
         this.type=type
    }

    override fun convert(helper: MyBaseViewHolder, item: FeaturedListBean.Data) {
        // Holders are recycled, so these four views are made visible again on every bind before
        // the branches below hide or restyle other views.
        helper.setVisible(R.id.ll_live_state,true)
        helper.setVisible(R.id.tv_watch_no,true)
        helper.setVisible(R.id.tv_live_title,true)
        helper.setVisible(R.id.tv_user_name,true)
        EasyGlide.loadImage(context, item.cover, helper.getView<ImageView>(R.id.img_live_bg),R.mipmap.goods_null_img)
        if (type == 0) {
            EasyGlide.loadCircleImage(context, item.userPortrait, helper.getView<ImageView>(R.id.img_anchor_avatar),R.mipmap.head_default)
        } else {
            EasyGlide.loadCircleImage(context, item.userHeadimg, helper.getView<ImageView>(R.id.img_anchor_avatar),R.mipmap.head_default)
        }
        // Null counts are replaced with "0" on the item itself so the toLong calls in the state
        // branches can parse them; the item keeps this value afterwards.
        if (item.yuyue==null) {
            item.yuyue="0"
        }
        if (item.memberNum==null) {
            item.memberNum="0"
        }
        helper.setText(R.id.tv_user_name, item.userName)
        helper.setText(R.id.tv_live_title, item.title)
        // The result picks the branch: INT_LOSS_ONE or Int_ZREO shows a preview badge with a
        // want-to-watch count, Int_ONE a live badge with a viewer count, and Int_TWO a playback
        // label.
        var cateType: Int = strUtils.getLiveState(item.start_time, item.is_stopped,item.is_sub)
        if (cateType == INT_LOSS_ONE||cateType==Int_ZREO) {
            // Counts strictly above 10000 are shown in units of 10000: "25000" passes 2.5 to
            // NumberUtils.getDoubleOne and gets a "w" suffix, while exactly 10000 is shown as the
            // raw number.
            if (item.yuyue.toLong() > 10000) {
                helper.setText(R.id.tv_watch_no, "${NumberUtils.getDoubleOne(item.yuyue.toDouble() / 10000)}w人想看")
            } else {
                helper.setText(R.id.tv_watch_no, "${item.yuyue}人想看")
            }
            helper.setGone(R.id.iv_live_hot,false)
            helper.setText(R.id.tv_live_state, "预告")
            helper.setGone(R.id.tv_live_state,true)
            helper.setGone(R.id.img_live_state,false)
            helper.setGone(R.id.iv_live_like, true)
            helper.setGone(R.id.iv_live_like_animation, true)
            // Each of the three branches loads the same animated GIF into the like-animation view
            // and makes it visible.
            Glide.with(context).asGif().load(R.mipmap.animation_live_like).into(helper.getView<ImageView>(R.id.iv_live_like_animation))
            helper.setBackgroundRes(R.id.ll_live_state, R.drawable.shape_live_state_notice_bg)
            helper.setTextColor(R.id.tv_live_state, Color.parseColor("#FBFBFF"))
        } else if (cateType == Int_ONE) {

            if (item.memberNum.toLong()>10000){
                helper.setText(R.id.tv_watch_no, "${NumberUtils.getDoubleOne(item.memberNum.toDouble() / 10000)}w人观看")
            }else{
                helper.setText(R.id.tv_watch_no, "${item.memberNum}人观看")
            }
            helper.getView<LiveWaveViewThree>(R.id.iv_live_hot).setBackground(com.elvofen.vip.R.drawable.shape_live_hot_gradient)
            helper.setGone(R.id.iv_live_like, true)
            helper.setGone(R.id.iv_live_like_animation, true)
            Glide.with(context).asGif().load(R.mipmap.animation_live_like).into(helper.getView<ImageView>(R.id.iv_live_like_animation))
            helper.setGone(R.id.iv_live_hot, true)
            helper.setBackgroundRes(R.id.ll_live_state, R.drawable.shape_live_state_on_bg)


            helper.setGone(R.id.img_live_state,false)
            helper.setGone(R.id.tv_live_state,false)
            helper.setTextColor(R.id.tv_live_state, Color.parseColor("#F24747"))
        } else if (cateType == Int_TWO) {

          // Playback shows a fixed string resource instead of any count.
          helper.setText(R.id.tv_watch_no, R.string.live_playback)
            helper.setGone(R.id.iv_live_hot, true)
            helper.getView<LiveWaveViewThree>(R.id.iv_live_hot).setBackground(com.elvofen.vip.R.drawable.shape_live_playback_gradient)
            helper.setGone(R.id.tv_live_state,false)
            helper.setGone(R.id.img_live_state,false)
            helper.setGone(R.id.iv_live_like, true)
            helper.setGone(R.id.iv_live_like_animation, true)
            Glide.with(context).asGif().load(R.mipmap.animation_live_like).into(helper.getView<ImageView>(R.id.iv_live_like_animation))
            helper.setBackgroundRes(R.id.ll_live_state, R.drawable.shape_live_state_video_bg)
            helper.setTextColor(R.id.tv_live_state, Color.parseColor("#FBFBFF"))
        }
        // The first product's cover and price are shown when that entry is non-null; a second
        // thumbnail and the goods_count badge appear only when goods_count parses above 1 and the
        // list holds at least two products.
        if (item.products.isNotEmpty()) {
            helper.setGone(R.id.view_good,true)
            val goods1: FeaturedListBean.Product? = item.products[0]
            if (goods1 != null) {
                EasyGlide.loadImage(context, goods1.cover, helper.getView<ImageView>(R.id.img_live_good))

                val priceView = helper.getView<EasyTextView>(R.id.tv_good_price)
                priceView.textLeft("¥")
                // formatPrice trims trailing zeros, so a price of "12.50" shows as 12.5 beside the
                // ¥ prefix.
                priceView.icon(formatPrice(goods1.price))
                priceView.build()
            }
            if (String2IntUtil.toInt(item.goods_count) > 1 && item.products.size > 1) {
                val goods2: FeaturedListBean.Product? = item.products[1]
                if (goods2 != null) {
                    EasyGlide.loadImage(context, goods2.cover, helper.getView<ImageView>(R.id.img_live_good2))

                    helper
                            .setVisible(R.id.cv_goods_count, true)
                            .setText(R.id.tv_goods_count, item.goods_count)

                }
            } else {
                helper.setVisible(R.id.cv_goods_count, false)
            }
        }else{
            helper.setVisible(R.id.cv_goods_count, false)
            helper.setGone(R.id.view_good,false)
        }

    }

    /**
     * Inserting at index 0 changes the caller's list in place; with null data the insert is
     * skipped, but super.setNewData still runs.
     */
    override fun setNewData(data: MutableList<FeaturedListBean.Data>?) {
        if (secondCategory!=null&&secondCategory!!.isNotEmpty()){
            data?.add(0, FeaturedListBean.Data("","",0,0,"","","",0,0,0,  "","",0,"", arrayListOf<FeaturedListBean.Product>(),"",0,0,"", "",0,0,"", "",false,"","","",false,null,""))
        }
        super.setNewData(data)
    }

    // Strips trailing zeros after the decimal point, and the point itself if nothing remains after it
    private fun formatPrice(price: String): String {
        var sb = StringBuilder(price)
        val array = price.split(".")
        // A string with no point, such as "12", is returned unchanged.
        if (array.size == 1) {
            return price
        } else {
            // Walks back from the last character, removing zeros until it reaches a non-zero digit
            // or the point: "12.50" becomes "12.5", and "12.00" loses both zeros and then the
            // point to give "12".
            var i = sb.length - 1
            while (true) {
                if (sb[i] == '.') {
                    sb.deleteCharAt(i)
                    break
                }
                if (sb[i] == '0') {
                    sb.deleteCharAt(i)
                    i--
                } else {
                    break
                }
            }
        }
        return sb.toString()
    }
}
