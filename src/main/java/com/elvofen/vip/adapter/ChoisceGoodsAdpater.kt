/*
 * Binds each ChooseGoodsBean.Product into a selectable goods card. The card shows a Glide image
 * with shared RequestOptions, the name, a price with a "¥" prefix, a marker image when
 * special_type is 2, and an add/added pair of labels driven by isSelection. Taps on the name and
 * on the bottom bar go to the adapter's child-click listener.
 */
package com.elvofen.vip.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.model.ChooseGoodsBean
import com.elvofen.vip.utils.tool.StringUtils

class ChoisceGoodsAdpater : BaseQuickAdapter<ChooseGoodsBean.Product, MyBaseViewHolder>(R.layout.item_choisce_goods) {
    var requestOptions : RequestOptions? = RequestOptions()
    var strinUtil = StringUtils()
    //优选商品
    init {
        // Sets goods_null_img as both the error and the placeholder drawable on the shared options
        // that every convert call applies.
        requestOptions!!.error(R.mipmap.goods_null_img)
        requestOptions!!.placeholder(R.mipmap.goods_null_img)
    }

    override fun convert(helper: MyBaseViewHolder, item: ChooseGoodsBean.Product) {
        Glide.with(mContext).load(item.pImage).apply(requestOptions!!).into(helper.getView<ImageView>(R.id.iv_goods))
        helper.setText(R.id.tv_goods_name, item.pName)

            val priceTv = helper.getView<TextView>(R.id.tv_price)
        // The text is cleared before the append calls, because append would otherwise add to the
        // text left on a recycled view.
        priceTv.text = ""
        // An empty pPrice is shown as "¥0.0", and both cases pass through changPricesize.
        if (!strinUtil.isEmpty(item.pPrice)) {
            priceTv.append(strinUtil.changPricesize("¥" +item.pPrice))
        }else{
            priceTv.append(strinUtil.changPricesize("¥0.0"))
        }
        if (item.special_type==2){
            helper.setVisible(R.id.img_618_supplier,true)
        }else{
            helper.setVisible(R.id.img_618_supplier,false)
        }
        // Exactly one of tv_add_over and tv_add is visible. The other is INVISIBLE rather than
        // GONE, so it still keeps its space in the layout.
        if(item.isSelection){
            (helper.getView<View>(R.id.tv_add_over) as TextView).visibility = View.VISIBLE
            (helper.getView<View>(R.id.tv_add) as TextView).visibility = View.INVISIBLE
        }else{
            (helper.getView<View>(R.id.tv_add_over) as TextView).visibility = View.INVISIBLE
            (helper.getView<View>(R.id.tv_add) as TextView).visibility = View.VISIBLE
        }
        helper.addOnClickListener(R.id.tv_goods_name)
        helper.addOnClickListener(R.id.ll_good_bottom)
    }

}
