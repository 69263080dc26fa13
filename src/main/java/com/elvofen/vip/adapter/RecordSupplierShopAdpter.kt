/*
 * Binds supplier shop money records into rows of title, time and a ¥ amount, and turns negative
 * amounts red with their note text shown. The owner passes each fetched page to isChangeLoad to
 * drive the load-more state.
 */
package com.elvofen.vip.adapter

import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.model.RecordSupplierShopBean

class RecordSupplierShopAdpter : BaseQuickAdapter<RecordSupplierShopBean.Money, MyBaseViewHolder>(R.layout.item_record_supplier_shop) {

    override fun convert(helper: MyBaseViewHolder, item: RecordSupplierShopBean.Money) {
         helper
             .setText(R.id.tv_order_no, item.title)
             .setText(R.id.tv_order_time, item.add_time)
         // The note visibility and the price color are reset on every bind because a recycled row
         // may still carry the red style and note of an earlier negative record.
         val tvNotice = helper.getView<TextView>(R.id.tv_order_type)
             tvNotice.visibility = View.GONE
        val tvprice = helper.getView<TextView>(R.id.tv_order_price)
             tvprice.setTextColor(ContextCompat.getColor(mContext, R.color.color_f6))
             tvprice.text = helper.strUtil.changPricesizeOther("¥"+item.result_money)
             // Negative amounts: show the minus sign before the currency symbol and highlight the row
             if(!helper.strUtil.isEmpty(item.result_money)&&item.result_money.indexOf("-") != -1){
                // All minus signs are stripped, so "-12.50" is drawn as "-" followed by the
                // formatted "¥12.50".
                val string = item.result_money.replace("-","")
                tvprice.text = "-"
                tvprice.append(helper.strUtil.changPricesizeOther("¥"+string))
                 tvprice.setTextColor(ContextCompat.getColor(mContext, R.color.color_b02424))
                 tvNotice.text = item.texts
                 tvNotice.visibility = View.VISIBLE
            }
             // layoutPosition counts header rows, so headerLayoutCount is subtracted to get the
             // data index; the last record hides its divider with setVisible, which keeps the
             // divider's space.
             if (helper.layoutPosition - headerLayoutCount == data.size - 1) {
                 helper.setVisible(R.id.view_divide_line, false)
             } else {
                 helper.setVisible(R.id.view_divide_line, true)
             }
    }

    /**
     * 列表加载数据
     */
    fun isChangeLoad(data: MutableList<*>?) {
        // A null or empty page ends load-more; any non-empty page only completes the current load,
        // so another page can be requested.
        if (data != null) {
            if (data.size > 0) {
                loadMoreComplete()
            } else {
                loadMoreEnd()
            }
        } else {
            loadMoreEnd()
        }
    }
}
