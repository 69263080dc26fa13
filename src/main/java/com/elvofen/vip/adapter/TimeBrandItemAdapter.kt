/*
 * Binds one brand-shop goods item: its name, first tag, thumbnail and sale price, plus an earnings
 * line when ConstansTypeValue.isStoreAndPush is on. A shared StringUtils formats the prices. The
 * tag and earnings views are hidden whenever their data is missing, so recycled rows do not keep
 * values from a previous item.
 */
package com.elvofen.vip.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.model.ShouyeRobNewBean
import com.elvofen.vip.utils.tool.StringUtils

/**
 * Description:  品牌店铺item
 */
class TimeBrandItemAdapter :
        BaseQuickAdapter<ShouyeRobNewBean.BrandGood, MyBaseViewHolder>(R.layout.item_goods_brand_item_shop) {
    var strUtils: StringUtils = StringUtils()

    override fun convert(helper: MyBaseViewHolder, item: ShouyeRobNewBean.BrandGood) {
        helper.setText(2131298906, item.goods_name)
        val mTvType = helper.getView<TextView>(R.id.tv_type_name)
        // Only the first tag is shown; an empty tag list or a blank first tag hides the label.
        if (item.tag.size > 0) {
            if (!strUtils.isEmpty(item.tag[0])) {
                mTvType.text = item.tag[0]
                mTvType.visibility = View.VISIBLE
            } else {
                mTvType.visibility = View.GONE
            }
        } else {
            mTvType.visibility = View.GONE
        }
        //显示图片
        val picUrl = item.goods_thumb
        helper.setImage(R.id.iv_shop, picUrl, mContext, 2)
        val mTvPrice = helper.getView<TextView>(R.id.tv_price)
        // getSalesPrice chooses from promote_price and shop_price, and the ¥ sign is prepended
        // before changNewPricesize styles the text.
        mTvPrice.text = strUtils.changNewPricesize("¥" + strUtils.getSalesPrice(item.promote_price, item.shop_price))
        val mTvSplit = helper.getView<TextView>(R.id.tv_split_price)
        // The earnings line and its divider tv_line appear only when the flag is on and
        // split_money is above zero; a value of 0 or a blank value hides both.
        if (ConstansTypeValue.isStoreAndPush) {
            if (!strUtils.isEmpty(item.split_money)) {
                val split_money = java.lang.Double.parseDouble(item.split_money)
                if (split_money > 0) {
                    mTvSplit.text = "赚 "
                    // append keeps the 赚 prefix set just above and adds the styled amount after
                    // it.
                    mTvSplit.append(strUtils.changNewPricesize("¥" + item.split_money))
                    mTvSplit.visibility = View.VISIBLE
                    helper.setVisible(R.id.tv_line, true)
                } else {
                    helper.setVisible(R.id.tv_line, false)
                    mTvSplit.visibility = View.GONE
                }
            } else {
                helper.setVisible(R.id.tv_line, false)
                mTvSplit.visibility = View.GONE
            }
        } else {
            helper.setVisible(R.id.tv_line, false)
            mTvSplit.visibility = View.GONE
        }
    }
}
