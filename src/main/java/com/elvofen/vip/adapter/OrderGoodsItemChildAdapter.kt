/*
 * Binds child goods rows: a thumbnail loaded with Glide, name, spec, count, price, struck-through
 * market price, a share amount and an after-sale status label. The share layout appears only when
 * ConstansTypeValue.isStoreAndPush is true and split_money parses to a value above zero. Its
 * caption is chosen by isTypeItem. In every other case the layout is INVISIBLE, which keeps its
 * space.
 */
package com.elvofen.vip.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.model.OrderGoodsChildBean
import com.elvofen.vip.utils.tool.StringUtils

class OrderGoodsItemChildAdapter(isTypeItem: Int) :
        BaseQuickAdapter<OrderGoodsChildBean, BaseViewHolder>(R.layout.item_order_goods_item_child) {
    var stringUtils: StringUtils= StringUtils()
    /**
     * isTypeItem selects the caption: 1 gives "可赚", 0 gives "再省" and 3 gives an empty string. Any
     * other value leaves tv_type_name unchanged.
     */
    private var isTypeItem:Int = isTypeItem
    override fun convert(helper: BaseViewHolder, item: OrderGoodsChildBean) {
        Glide.with(mContext).load(item.goods_thumb)
                .into(helper.getView(R.id.item_shopcart_child_goods_image) as ImageView)
        helper.setText(R.id.item_shopcart_child_goods_name, item.goods_name)
                .setText(R.id.item_shopcart_child_goods_size, item.goods_attr)
                .setText(R.id.tv_goods_num, "x" + item.goods_number)
        val tvGoodsPrice = helper.getView<TextView>(R.id.tv_goods_price)
        // The text is cleared first because the row is recycled, and append would otherwise add to
        // the old content.
        tvGoodsPrice.text = ""
        tvGoodsPrice.append(stringUtils.changPricesize(item.formated_goods_price))

        if (ConstansTypeValue.isStoreAndPush){
            if (stringUtils.isEmpty(item.split_money)) {
                var layoutView = helper.getView<View>(R.id.layout_discount)
                (layoutView as LinearLayout).visibility=View.INVISIBLE
            } else {
                if (item.split_money.toDouble()>0){
                    var shareMoney = String.format("%.2f", item.split_money.toDouble())
                    var tvdiscount = helper.getView<TextView>(R.id.tvdiscount)
                    tvdiscount.text=""
                    tvdiscount.append(stringUtils.changPricesize("¥" + shareMoney))
                    var layoutView = helper.getView<View>(R.id.layout_discount)
                    (layoutView as LinearLayout).visibility=View.VISIBLE
                    if (isTypeItem == 1){
                        helper.setText(R.id.tv_type_name,"可赚")
                    }else if (isTypeItem == 0){
                        helper.setText(R.id.tv_type_name,"再省")
                    }else if (isTypeItem == 3){
                        helper.setText(R.id.tv_type_name,"")
                    }
                }else{
                    var layoutView = helper.getView<View>(R.id.layout_discount)
                    (layoutView as LinearLayout).visibility=View.INVISIBLE
                }

            }
        }else{
            var layoutView = helper.getView<View>(R.id.layout_discount)
            (layoutView as LinearLayout).visibility=View.INVISIBLE
        }


        val tvGoodsMarketPrice = helper.getView<TextView>(R.id.tv_old_price)
        tvGoodsMarketPrice.text = ""
        // market_price gets the ¥ sign here, while formated_goods_price above is used as it comes.
        tvGoodsMarketPrice.append(stringUtils.changPricesize("¥" + item.market_price))

        stringUtils.setCenterLine(tvGoodsMarketPrice)

        // isBackStatusing is evaluated twice with the same arguments. An empty result hides the
        // label with INVISIBLE; otherwise the label shows that text.
        if (stringUtils.isEmpty(stringUtils.isBackStatusing(item.back_status,true))) {
            helper.setVisible(R.id.tv_back_status,false)
        }else{
            helper.setVisible(R.id.tv_back_status,true)
            helper.setText(R.id.tv_back_status,stringUtils.isBackStatusing(item.back_status,true))
        }

        // Unlike the other adapters, the divider is shown on every row, the last one included.
        val view_line = helper!!.getView<View>(R.id.view_line)
        view_line!!.visibility = View.VISIBLE
    }
}
