/*
 * Binds each timed goods row: thumbnail, title, a stock progress bar with a remaining-count label,
 * the sales price and an optional share-earnings line. convert runs once per row and hands the bar
 * and label to setProgress, which works from the difference between goods_number and ghost_count.
 * A global store-keeper flag decides whether the shelf icon shows and whether the add-to-shop
 * click is registered.
 */
package com.elvofen.vip.adapter

import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.model.ShouyeRobNewBean
import com.elvofen.vip.utils.tool.StringUtils

class ShopHomeTimeGoodsAdapter : BaseQuickAdapter<ShouyeRobNewBean.Good, MyBaseViewHolder>(R.layout.item_shop_bottom_good) {

    var requestOptins = RequestOptions()

    init {
        // Replaces the default options with a 4-pixel rounded-corner transform and uses the
        // empty-goods image as both placeholder and error image.
        requestOptins = RequestOptions.bitmapTransform(RoundedCorners(4))
        requestOptins.error(R.mipmap.goods_null_img)
        requestOptins.placeholder(R.mipmap.goods_null_img)
    }

    override fun convert(helper: MyBaseViewHolder, item: ShouyeRobNewBean.Good) {
        helper.setImage(R.id.img_good, item.goods_thumb, mContext, 2)
        val view = helper.getView<ImageView>(R.id.img_good_up)
        helper.addOnClickListener(R.id.tv_show_buy)
        // Store keepers see an icon for shelf state: is_onshelf "0" gets the up icon, and any
        // other value, including null, gets the down icon.
        if (ConstansTypeValue.isStoreKeeper) {
            //店长
            if (item.is_onshelf == "0") {
                view.setBackgroundResource(R.mipmap.ic_shop_good_up)
            } else {
                view.setBackgroundResource(R.mipmap.ic_shop_good_down)
            }
            view.visibility = View.VISIBLE
            helper.addOnClickListener(R.id.tv_add_shop)
        } else {
            view.visibility = View.INVISIBLE
        }
        helper.setText(R.id.tv_good_title, item.goods_name)
        val view1 = helper.getView<ProgressBar>(R.id.progress_sales)
        val view2 = helper.getView<TextView>(R.id.tv_sales_progressbar)
        setProgress(view1, view2, item.goods_number, item.ghost_count)

        helper.setText(R.id.tv_good_price, StringUtils().getSalesPrice(item.promote_price, item.shop_price))

        if (!TextUtils.isEmpty(item.split_money)) {
            if (item.split_money.toDouble()!=0.0){
                helper.setText(R.id.tv_good_share_get, "/赚¥" + item.split_money)
                helper.setVisible(R.id.tv_good_share_get, true)
            }else{
                helper.setVisible(R.id.tv_good_share_get, false)
            }
        } else {
            helper.setVisible(R.id.tv_good_share_get, false)
        }
        helper.addOnClickListener(R.id.tv_share_buy)//分享购买

        helper.addOnClickListener(R.id.img_good_up)
    }


    /**
     * With i = totalCount - saleCount, zero shows 即将售罄 in white with a full bar, and a positive i
     * fills the bar to saleCount/totalCount percent, truncated. A negative i matches neither
     * branch, so the bar and label keep their previous state.
     */
    private fun setProgress(progress_sales: ProgressBar, tvSalesProgressbar: TextView, totalCount: Int, saleCount: Int) {
        val i = totalCount-saleCount
        if (i==0){
            tvSalesProgressbar.text = "即将售罄"
            tvSalesProgressbar.setTextColor(ContextCompat.getColor(mContext, R.color.white))
            progress_sales.progress = 100

        }else if (i>0){
            tvSalesProgressbar.text = "仅剩${i}件"
            progress_sales.progress = ((saleCount*1.0/totalCount)*100).toInt()
            // Example: totalCount 50 and saleCount 30 give i 20 and 60 percent, below 80, so the
            // red remaining-count text stays; totalCount 10 and saleCount 9 give 90, which
            // switches to the two-colour label.
            if (progress_sales.progress < 80) {
                tvSalesProgressbar.text = "仅剩${i}件"
                tvSalesProgressbar.setTextColor(Color.parseColor("#E22A2A"))
            } else {
                val builder = SpannableStringBuilder("即将售罄")
                val span = ForegroundColorSpan(
                        ContextCompat.getColor(mContext, R.color.white)
                )
                val span1 = ForegroundColorSpan(
                        ContextCompat.getColor(mContext, R.color.mainColor)
                )
                // The two spans overlap on index 2: white covers indexes 0 to 2 and the main
                // colour covers 2 to 3.
                builder.setSpan(span, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.setSpan(span1, 2, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvSalesProgressbar.text = builder
            }
        }
    }


}
