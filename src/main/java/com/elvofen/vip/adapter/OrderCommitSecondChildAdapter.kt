/*
 * Binds one goods line of a submitted order into an item_order_conmmit_second row: name, spec,
 * quantity, shipping name, struck-through market price, an optional discount amount and the goods
 * price. A row whose notes are non-empty is styled differently: grey title, the notes text shown,
 * the price block hidden and a delete button shown. Tapping delete hands the item to the
 * OrderCommitClikView given to setView, so setView must be called before any tap, or the `!!`
 * throws.
 */
package com.elvofen.vip.adapter

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.R
import com.elvofen.vip.model.CommitOrderSecondBean
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.view.OrderCommitClikView

class OrderCommitSecondChildAdapter :
        BaseQuickAdapter<CommitOrderSecondBean.Goodlist, BaseViewHolder>(R.layout.item_order_conmmit_second) {

    var strUtil: StringUtils = StringUtils()
    override fun convert(helper: BaseViewHolder, item: CommitOrderSecondBean.Goodlist) {
        helper.setText(R.id.tv_goods_name, item.goods_name)
                .setText(R.id.tv_goods_sku, item.goods_attr)
                .setText(R.id.tv_num, "x" + item.goods_number)
                .setText(R.id.tv_shipping_name, item.shipping_name)
        val tv_old_price = helper.getView<TextView>(R.id.tv_old_price)
        tv_old_price.text = ""
        // The text is cleared before appending because rows are recycled, and append would
        // otherwise add to the previous item's price.
        tv_old_price.append(strUtil.changPricesize(item.formated_market_price))
        strUtil.setCenterLine(tv_old_price)
        // The amount is formatted to two decimals, so 3.5 shows as ¥3.50. Zero or a negative value
        // hides the layout with INVISIBLE, which keeps its space in the row.
        if (item.province_mo_one > 0) {
            helper.getView<LinearLayout>(R.id.layout_discount).visibility = View.VISIBLE
            var tvdiscount = helper.getView<TextView>(R.id.tvdiscount)
            tvdiscount.text = ""
            var shareMoney = String.format("%.2f", item.province_mo_one)
            tvdiscount.append(strUtil.changPricesize("¥" + shareMoney))
        } else {
            helper.getView<LinearLayout>(R.id.layout_discount).visibility = View.INVISIBLE
        }


        var goods_price = helper.getView<TextView>(R.id.tv_goods_price)
        goods_price.text = ""
        goods_price.append(strUtil.changPricesize(item.formated_goods_price))

        var tv_no_adress = helper.getView<TextView>(R.id.tv_no_adress)
        var tv_delete_goods = helper.getView<TextView>(R.id.tv_delete_goods)

        EasyGlide.loadRoundCornerImage(mContext, item.goods_thumb, 4, helper.getView(R.id.imageview))
        // This block runs after the discount branch and overrides it: with notes present,
        // layout_discount is made invisible even when province_mo_one is above zero, and
        // ll_con_all_price is set to GONE.
        if (!StringUtils.isEmpty(item.notes)) {
            helper.setVisible(R.id.imageview_shape, true)
            helper.setTextColor(R.id.tv_goods_name, Color.parseColor("#FF9A9897"))
            tv_no_adress.text = item.notes
            tv_no_adress.visibility = View.VISIBLE
            helper.setGone(R.id.ll_con_all_price, false)
            helper.setVisible(R.id.layout_discount, false)
            tv_delete_goods.visibility = View.VISIBLE
        } else {
            helper.setVisible(R.id.imageview_shape, false)
            helper.setTextColor(R.id.tv_goods_name, Color.parseColor("#FF333130"))
            tv_delete_goods.visibility = View.GONE
            tv_no_adress.visibility = View.GONE
            helper.setVisible(R.id.ll_con_all_price, true)
        }

        // The divider shows under every row but the last. With 3 items, positions 0 and 1 show it
        // and position 2 hides it.
        if (helper.layoutPosition + 1 < data.size) {
            var view_line = helper.getView<View>(R.id.view_line)
            view_line.visibility = View.VISIBLE
        } else {
            var view_line = helper.getView<View>(R.id.view_line)
            view_line.visibility = View.GONE
        }
        // The listener is set again on every bind, so it captures the item currently bound to this
        // recycled row.
        tv_delete_goods.setOnClickListener {
            clikView!!.clikDelet(item)
        }
    }

    /**
     * This stays null until setView is called, and the delete click dereferences it with `!!`.
     */
    var clikView: OrderCommitClikView? = null
    public fun setView(clikView: OrderCommitClikView) {
        this.clikView = clikView
    }

}
