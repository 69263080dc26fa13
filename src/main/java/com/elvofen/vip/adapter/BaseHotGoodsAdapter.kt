/*
 * Binds each seven-day hot good to a row with a thumbnail, a name and a divider line. Thumbnail
 * and name are skipped when empty.
 */
package com.elvofen.vip.adapter

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elvofen.vip.R
import com.elvofen.vip.model.VisitBean
import com.elvofen.vip.utils.tool.StringUtils

class BaseHotGoodsAdapter : BaseQuickAdapter<VisitBean.SevenDaysHotGood, BaseViewHolder>(R.layout.item_hot_goods) {

    override fun convert(helper: BaseViewHolder, item: VisitBean.SevenDaysHotGood) {
        if (!StringUtils.isEmpty(item.goods_thumb)){
            Glide.with(mContext).load(item.goods_thumb).into(helper.getView<ImageView>(R.id.iv_goods))
        }
        if (!StringUtils.isEmpty(item.goods_name)){
            helper.setText(R.id.tv_goods_name,item.goods_name)
        }
        // Shows the divider only when another item follows. With 3 items, positions 0 and 1 pass
        // (3 > 1, 3 > 2) and stay VISIBLE, while position 2 fails (3 > 3) and is GONE.
        if (data.size > helper.layoutPosition + 1) {
            helper.getView<View>(R.id.view_line).visibility = View.VISIBLE
        } else {
            helper.getView<View>(R.id.view_line).visibility = View.GONE
        }
    }
}
