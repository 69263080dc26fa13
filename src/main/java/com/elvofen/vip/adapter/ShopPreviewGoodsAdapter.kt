/*
 * Binds each preview goods row as a full-width banner image with a tagged title, current price and
 * market price. convert sizes the image from screen metrics, puts up to three tags into fixed tag
 * views and pads the title with a run of full-width spaces sized from the tag lengths. It then
 * loads the image and picks the price. The add-to-cart area is hidden in every row.
 */
package com.elvofen.vip.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.R
import com.elvofen.vip.model.ShopPreviewEntity
import com.elvofen.vip.utils.tool.ScreenLengthUtils

class ShopPreviewGoodsAdapter : BaseQuickAdapter<ShopPreviewEntity.DataBean.SingleGoodsBean, MyBaseViewHolder>(R.layout.item_preview_good, null) {
    var requestOptions: RequestOptions = RequestOptions.bitmapTransform(RoundedCorners(22))


    /**
     * A null item returns at once and leaves the recycled row's views as they were.
     */
    override fun convert(holder: MyBaseViewHolder, data: ShopPreviewEntity.DataBean.SingleGoodsBean?) {
        if (data == null) {
            return
        }
        val imageView = holder.getView<ImageView>(R.id.item_priview_img)
        // The cast requires the image's parent to be a RelativeLayout; the width is the screen
        // width and the height comes from getBannerHeight.
        val linearParams = imageView.layoutParams as RelativeLayout.LayoutParams
        val screenWidth = ScreenLengthUtils.getScreenWidth(mContext)
        linearParams.width = screenWidth
        val bannerHeight = ScreenLengthUtils.getBannerHeight(mContext)
        linearParams.height = bannerHeight
        imageView.layoutParams = linearParams//使设置好的布局参数应用到ImageView

        val relative = holder.getView<RelativeLayout>(R.id.item_preview_addCartRelative)
        relative.visibility = View.GONE

        // Only one to three tags are shown. With more than three, the first three are shown.
        if (data.tag != null && !data.tag.isEmpty()) {
            val tagArray = data.tag
            if (tagArray.size == 1) {
                holder.getView<View>(2131297183).visibility = View.VISIBLE
                holder.getView<View>(2131297185).visibility = View.GONE
                holder.getView<View>(2131297187).visibility = View.GONE

                holder.setText(2131297183, tagArray[0])

                // One tag: the padding has exactly firstLength full-width spaces, so a
                // two-character tag gives two.
                var tempStr = ""
                val firstLength = tagArray[0].length
                for (i in 0..firstLength - 1) {
                    tempStr += "　"
                }
                holder.setText(R.id.item_priview_titleId, "   " + data.goods_name, tempStr)

            } else if (tagArray.size == 2) {
                holder.getView<View>(2131297183).visibility = View.VISIBLE
                holder.getView<View>(2131297185).visibility = View.VISIBLE
                holder.getView<View>(2131297187).visibility = View.GONE

                holder.setText(2131297183, tagArray[0])
                holder.setText(2131297185, tagArray[1])

                var tempStr = ""
                val firstLength = tagArray[0].length
                val secondLength = tagArray[1].length
                // The inclusive range yields one more space than the summed lengths: tags of 2 and
                // 2 characters give 5 spaces. The title prefix here is one ASCII space instead of
                // three.
                for (i in 0..firstLength + secondLength) {
                    tempStr += "　"
                }
                holder.setText(R.id.item_priview_titleId, " " + data.goods_name, tempStr)

            } else if (tagArray.size >= 3) {
                holder.getView<View>(2131297183).visibility = View.VISIBLE
                holder.getView<View>(2131297185).visibility = View.VISIBLE
                holder.getView<View>(2131297187).visibility = View.VISIBLE

                holder.setText(2131297183, tagArray[0])
                holder.setText(2131297185, tagArray[1])
                holder.setText(2131297187, tagArray[2])

                var tempStr = ""
                val firstLength = tagArray[0].length
                val secondLength = tagArray[1].length
                val thirdLength = tagArray[2].length
                // Same inclusive range: tag lengths 2, 2 and 3 give 8 spaces, and tags after the
                // third add nothing.
                for (i in 0..firstLength + secondLength + thirdLength) {
                    tempStr += "　"
                }
                holder.setText(R.id.item_priview_titleId, "   " + data.goods_name, tempStr)
            }
        } else {
            // A null or empty tag list hides every tag view and sets the title without padding.
            holder.getView<View>(2131297183).visibility = View.GONE
            holder.getView<View>(2131297185).visibility = View.GONE
            holder.getView<View>(2131297187).visibility = View.GONE
            holder.setText(R.id.item_priview_titleId, data.goods_name)
        }

        // goods_img is used when non-empty, otherwise goods_thumb loads; both use corner radius 8.
        if (TextUtils.isEmpty(data.goods_img)) {
            EasyGlide.loadRoundCornerImage(mContext, data.goods_thumb, 8, imageView)

        } else {
            EasyGlide.loadRoundCornerImage(mContext, data.goods_img, 8, imageView)
        }
        // TextUtils.isEmpty treats null as empty, so a missing promote price falls back to
        // shop_price.
        if (TextUtils.isEmpty(data.promote_price)) {
            holder.setText(R.id.item_preview_priceTv, data.shop_price)
        } else {
            holder.setText(R.id.item_preview_priceTv, data.promote_price)
        }

        holder.setText(R.id.itemPreview_oldMoneyTv, data.market_price, true)


    }

}
