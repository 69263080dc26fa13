/*
 * Binds each recommended goods item to a row with its image, its name and a sale price that
 * StringUtils formats from the promote and shop prices. The second price line depends on the
 * global ConstansTypeValue.isStoreAndPush flag, which switches it between a commission figure and
 * a market price.
 */
package com.elvofen.vip.adapter

import android.support.v4.content.ContextCompat
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.model.TopGood
import com.elvofen.vip.utils.tool.StringUtils

class ShopAdpter : BaseQuickAdapter<TopGood, MyBaseViewHolder>(R.layout.item_goodsinfo_recommend_shop) {
   var strUtils:StringUtils=StringUtils()
    override fun convert(helper: MyBaseViewHolder, item: TopGood) {
        helper.setImage(R.id.iv_recommend,item.original_img,mContext,2)
        helper.setText(R.id.tv_recommend_name,item.goods_name)
               .setText(R.id.tv_recommend_new_price,strUtils.changNewPricesize("¥"+strUtils.getSalesPrice(item.promote_price,item.shop_price)))
        val text=helper.getView<TextView>(R.id.tv_recommend_old_price)
        // In store-and-push mode the line reads "/赚" followed by split_money. It falls back to ¥0
        // when that value is empty, so the label never appears without an amount.
        if (ConstansTypeValue.isStoreAndPush){
            text.setTextColor(ContextCompat.getColor(mContext,R.color.color_f3))
            if (!strUtils.isEmpty(item.split_money)){
                text.text="/赚"
                text.append(strUtils.changNewPricesize("¥"+item.split_money))
            }else{
                text.text="/赚"
                text.append(strUtils.changNewPricesize("¥0"))
            }
        }else{
            text.text="市场价 ¥${item.market_price}"
            strUtils.setCenterLine(text)
            text.setTextColor(ContextCompat.getColor(mContext,R.color.color_f9))
        }
    }
}
