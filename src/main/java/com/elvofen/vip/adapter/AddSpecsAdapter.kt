package com.elvofen.vip.adapter

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.model.ItemSpecBean

/**
 * 上传商品规格(底部): one spec value with its picture slot, price and stock; what is typed goes back
 * into the row's bean.
 */
class AddSpecsAdapter : BaseQuickAdapter<ItemSpecBean, MyBaseViewHolder>(R.layout.item_add_specs) {

    override fun convert(helper: MyBaseViewHolder, item: ItemSpecBean) {
        helper.setText(R.id.tvSpecName, item.attr_value)
        // Without a picture the add slot shows; with one, the picture and its delete button.
        val hasImg = !TextUtils.isEmpty(item.attr_img)
        helper.setGone(R.id.vGoodsAdd, !hasImg)
        helper.setGone(R.id.ivSpecImg, hasImg)
        helper.setGone(R.id.ivSpecDel, hasImg)
        if (hasImg) {
            helper.setImage(R.id.ivSpecImg, item.attr_img, mContext, 4)
        }
        helper.addOnClickListener(R.id.vGoodsAdd)
                .addOnClickListener(R.id.ivSpecDel)

        val etPrice = helper.getView<EditText>(R.id.etSpecPrice)
        val etStock = helper.getView<EditText>(R.id.etSpecStock)
        // A recycled row drops the watchers of the bean it showed before.
        (etPrice.tag as? TextWatcher)?.let { etPrice.removeTextChangedListener(it) }
        (etStock.tag as? TextWatcher)?.let { etStock.removeTextChangedListener(it) }
        etPrice.setText(item.attr_price)
        etStock.setText(if (item.product_number > 0) item.product_number.toString() else "")
        val priceWatcher = object : SimpleWatcher() {
            override fun afterTextChanged(s: Editable?) {
                item.attr_price = s?.toString() ?: ""
            }
        }
        val stockWatcher = object : SimpleWatcher() {
            override fun afterTextChanged(s: Editable?) {
                item.product_number = s?.toString()?.toIntOrNull() ?: 0
            }
        }
        etPrice.addTextChangedListener(priceWatcher)
        etStock.addTextChangedListener(stockWatcher)
        etPrice.tag = priceWatcher
        etStock.tag = stockWatcher
    }

    private abstract class SimpleWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }
}
