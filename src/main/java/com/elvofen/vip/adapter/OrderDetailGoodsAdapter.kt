/*
 * Binds the goods rows of an order detail: thumbnail, title, spec, price, count and an after-sale
 * button. The button appears only when isShowBackview is true and isType is false. When is_back()
 * is not "0", the button is hidden and disabled, and backTv is relabelled. Every click goes to the
 * IClikSaleView given to setIM, passing whether is_back() differs from "0".
 */
package com.elvofen.vip.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.model.OrderDetailBean
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.view.IClikSaleView

class OrderDetailGoodsAdapter(var isType: Boolean) :
        BaseQuickAdapter<OrderDetailBean.Goods, MyBaseViewHolder>(R.layout.item_order_goods) {
    var isShowBackview: Boolean = false
    override fun convert(baseViewHolder: MyBaseViewHolder, item: OrderDetailBean.Goods) {

        var view = baseViewHolder.getView<View>(R.id.itemOrderDetail_backBtn)
        var divide_tv = baseViewHolder.getView<TextView>(R.id.itemOrderGood_divide02Tv)
        var backTv = baseViewHolder.getView<TextView>(R.id.itemOrderDetail_backTv)

        if (isShowBackview && !isType) {
            view!!.visibility = View.VISIBLE
            divide_tv.visibility = View.INVISIBLE


            // Any value other than the string "0", null included, takes this branch. The button is
            // hidden and disabled, and the label becomes "售后" in the main colour on the hollow red
            // background.
            if ("0" != item.is_back()) {
                view!!.isEnabled = false
                view!!.visibility = View.GONE
                backTv.text = "售后"
                backTv.setTextColor(mContext.resources.getColor(R.color.mainColor))
                backTv.setBackgroundResource(R.drawable.red_circle_hollow_bg)
            } else {
                view.visibility = View.VISIBLE
                view.isEnabled = true
            }

        } else {
            view.visibility = View.GONE
            divide_tv.visibility = View.VISIBLE
        }
        // The listener is attached whatever the button's visibility. iClikView must already be set
        // through setIM, or the `!!` throws on click.
        view.setOnClickListener({
            iClikView!!.onClik("0" != item.is_back(), item)
        })

        // The divider is hidden only for the last row, where position + 1 equals data.size.
        if (baseViewHolder.layoutPosition + 1 < data.size) {
            baseViewHolder.getView<TextView>(R.id.itemOrderGood_divideTv).visibility = View.VISIBLE
        } else {
            baseViewHolder.getView<TextView>(R.id.itemOrderGood_divideTv).visibility = View.GONE
        }

        // Each field is written only when non-empty. An empty value leaves the view's current
        // content unchanged.
        if (!StringUtils.isEmpty(item.goods_thumb)) {
            var url = item.goods_thumb
            baseViewHolder.setImage(R.id.itemOrderGood_img, url, mContext, 2)
        }
        if (!StringUtils.isEmpty(item.goods_name))
            baseViewHolder.setText(R.id.itemOrderGood_titleTv, item.goods_name)
        if (!StringUtils.isEmpty(item.goods_attr))
            baseViewHolder.setText(R.id.itemOrderGood_ruleTv, item.goods_attr)
        if (!StringUtils.isEmpty(item.goods_price))
            baseViewHolder.setText(R.id.itemOrderGood_goodPriceTv, item.goods_price)
        if (!StringUtils.isEmpty(item.goods_number))
            baseViewHolder.setText(R.id.itemOrderGood_countTv, "x" + item.goods_number)

    }

    /**
     * This stays null until setIM is called.
     */
    var iClikView: IClikSaleView? = null
    public fun setIM(iClikView: IClikSaleView) {
        this.iClikView = iClikView
    }

}
