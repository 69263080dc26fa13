/*
 * Binds each goods entry of an order detail into one list row, choosing what to show from the
 * adapter's typeItem mode and the entry's shipping flag and back_status code. The mode comes from
 * the constructor; isShowBackview is a public flag the caller sets before rows bind. convert runs
 * once per row and fills, in order: the discount block, the shipping label, two after-sale labels
 * that open web pages on tap, then the commission, image, name, attribute, price and quantity
 * views.
 */
package com.elvofen.vip.adapter

import android.content.Intent
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.OrderDetailBean
import com.elvofen.vip.ui.storeshop.activity.OAActivity
import com.elvofen.vip.ui.supplier.activity.CustomHtmlActivity
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.view.IClikSaleView

class SupplierOrderGoodsDetailAdapter : BaseQuickAdapter<OrderDetailBean.Goods, MyBaseViewHolder>, ConstantIntValue, ConstantStringValue {


    var typeItem = 0 //0:隐藏优惠信息，1:可赚，2：再省
    var iClikView: IClikSaleView? = null

    var isShowBackview: Boolean = false//是否显示退款、售后

    var strUtils=StringUtils()
    /**
     * Every row uses the same item layout; typeItem is the only constructor argument and stays a
     * var, so it can be changed later.
     */
    constructor(typeItem: Int) : super(R.layout.item_supplier_order_goods_detail_item) {
        this.typeItem = typeItem
    }

    override fun convert(helper: MyBaseViewHolder, item: OrderDetailBean.Goods) {
        if (typeItem == Int_ZREO) {//隐藏优惠信息
            helper.setVisible(R.id.layout_discount, false)
        } else {
            if (typeItem == Int_ONE) {//可赚
                helper.setText(R.id.tv_discount_type, "可赚")
            } else if (typeItem == Int_TWO) {//再省
                helper.setText(R.id.tv_discount_type, "再省")
            }
            if (!strUtils.isEmpty(item.split_money)) {
                if (item.split_money.toDouble() > 0) {
                    val tvdiscount = helper.getView<TextView>(R.id.tvdiscount)
                    // Rows are recycled, so the text is cleared before append; otherwise the new
                    // amount would be added after the previous row's text.
                    tvdiscount.text = ""
                    tvdiscount.append(strUtils.changPricesize("¥" + item.split_money))
                    helper.getView<LinearLayout>(R.id.layout_discount).visibility = View.VISIBLE
                } else {
                    helper.getView<LinearLayout>(R.id.layout_discount).visibility = View.INVISIBLE
                }
            } else {
                helper.getView<LinearLayout>(R.id.layout_discount).visibility = View.INVISIBLE
            }

        }
        // Only the value 1 counts as shipped; 0 or any other value gets the "未发货" label in the red
        // color.
        if (item.have_shipping == 1) {
            helper.setText(R.id.tv_transport_status, "已发货")
            helper.setTextColor(R.id.tv_transport_status, ContextCompat.getColor(mContext, R.color.color_62605F))
        } else {
            helper.setText(R.id.tv_transport_status, "未发货")
            helper.setTextColor(R.id.tv_transport_status, ContextCompat.getColor(mContext, R.color.color_ff5b53))
        }

        val tv_back_status = helper.getView<TextView>(R.id.tv_back_status)
        // This button appears only when isShowBackview is set and back_status is non-empty. It is
        // then handled only for typeItem 2 (button shown) and typeItem 1 (hidden with GONE).
        if (isShowBackview) {
            //售后、退货
            if (!StringUtils.isEmpty(item.back_status)) {
                if (typeItem == Int_TWO) {
                    // In mode 2, code "3" offers "申请售后" and code "1" shows "退款中"; any other code
                    // leaves the view INVISIBLE.
                    if (item.back_status.equals("3")) {
                        tv_back_status.text = "申请售后"
                        tv_back_status.setTextColor(mContext.resources.getColor(R.color.color_f6))
                        tv_back_status.setBackgroundResource(R.drawable.bg_btn_hui_kuang)
                        tv_back_status.visibility = View.VISIBLE
                    } else if (item.back_status.equals("1")) {//退款中
                        tv_back_status.text = "  退款中  "
                        tv_back_status.setTextColor(mContext.resources.getColor(R.color.mainColor))
                        tv_back_status.setBackgroundResource(R.drawable.bg_btn_order_red_kuang)
                        tv_back_status.visibility = View.VISIBLE
                    } else {
                        tv_back_status.visibility = View.INVISIBLE
                    }

                    // The listener is attached for every mode-2 row, even hidden ones. A tap opens
                    // OAActivity with the row's back_url and the flag value Int_FIVE.
                    tv_back_status.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            val intent = Intent(mContext, OAActivity::class.java)
                            intent.putExtra(STR_URL, item.back_url)
                            intent.putExtra(STR_FLAG, Int_FIVE)
                            mContext.startActivity(intent)
                        }
                    })
                } else if (typeItem == Int_ONE) {
                    //如果是可赚，则不显示退款、退货
                    tv_back_status.visibility = View.GONE

                }
            }

        } else {
            tv_back_status.visibility = View.GONE
        }
        val tv_with_back_status = helper.getView<TextView>(R.id.tv_with_back_status)
        // The label text comes from isBackStatusing for every row, but the label is shown only for
        // codes "1" and "2".
        tv_with_back_status.text = strUtils.isBackStatusing(item.back_status)
        if (item.back_status == "1") {//退款中，可打开继续处理的页面
            tv_with_back_status.visibility = View.VISIBLE
            // A tap on code "1" opens to_back_url in CustomHtmlActivity; if that URL is empty,
            // nothing happens.
            tv_with_back_status.setOnClickListener {
                if (!strUtils.isEmpty(item.to_back_url)) {
                    CustomHtmlActivity.start(mContext, item.to_back_url)
                }
            }
        } else if (item.back_status == "2") {
            tv_with_back_status.visibility = View.VISIBLE
            // Clearing the listener stops a recycled view from keeping the tap handler set by an
            // earlier code-"1" row.
            tv_with_back_status.setOnClickListener(null)
        } else {
            tv_with_back_status.visibility = View.GONE
        }

        if (!strUtils.isEmpty(item.goods_thumb)) {
            helper.setImage(R.id.item_shopcart_child_goods_image, item.goods_thumb, mContext, 2)
        }
        if (!strUtils.isEmpty(item.goods_name)) {
            helper.setText(R.id.item_shopcart_child_goods_name, item.goods_name)
        }
        if (!strUtils.isEmpty(item.goods_attr)) {
            helper.setText(R.id.item_shopcart_child_goods_size, item.goods_attr)
        }
        //佣金
        if (!strUtils.isEmpty(item.split_supplier_into) && Int_ZREO.toString() != item.split_supplier_into
                && !strUtils.isEmpty(item.split_supplier_money)) {
            // The block is shown only when the rate is non-empty and not exactly the string "0",
            // and the money is non-empty. The test compares strings, so "0.0" still passes. For
            // example, rate "5" with money "2.00" shows "佣金5%" and "2.00".
            helper.setVisible(R.id.ll_item_commission, true)
            helper.setText(R.id.tv_commission_rate, "佣金" + item.split_supplier_into + "%")
            helper.setText(R.id.tv_commission_money, item.split_supplier_money)
        } else {
            helper.setGone(R.id.ll_item_commission, false)
        }
        if (!strUtils.isEmpty(item.goods_price)) {
            val price = helper.getView<TextView>(R.id.item_shopcart_child_goods_price)
            // Cleared before append for the same recycling reason as the discount text.
            price.text = ""
            price.append(strUtils.changPricesize(item.goods_price))
        }
        if (!strUtils.isEmpty(item.goods_number)) {
            // A quantity of "3" is shown as "x3".
            helper.setText(R.id.item_shopcart_child_goods_num, "x" + item.goods_number)
        }
    }

    fun setIM(iClikView: IClikSaleView) {
        this.iClikView = iClikView
    }


}
