/*
 * Binds home-page product cards. Each card has an image with a fixed aspect ratio, a name with an
 * optional leading tag, a sales count and a price. An "earn" amount appears only in store-and-push
 * mode, and a shelf toggle appears only for store keepers. Both flags are read from
 * ConstansTypeValue on every bind, so a flag change takes effect as rows rebind. Taps on
 * tv_show_buy, and on tv_add_shop when visible, are registered as child clicks for the adapter's
 * child-click listener.
 */
package com.elvofen.vip.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.model.ShouyeRobNewBean
import com.elvofen.vip.utils.tool.CommonUtils
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.view.TagTextView

class HomeBottomNewAdapter(activity: Activity) : BaseQuickAdapter<ShouyeRobNewBean.Good, MyBaseViewHolder>(R.layout.item_shouye_new_bottom, null) {

    //字符串处理工具
    var strUtil = StringUtils()
    /**
     * Pixel height shared by every card image; it stays 0 if the computation below yields nothing
     * positive.
     */
    var imageViewHighet = 0

    init {
        // The height is (screen width − 20dp) × 155 / 335 in integer math. For example, on a
        // 1080px screen where 20dp is 60px, 1020 × 155 = 158100, and 158100 / 335 gives 471.
        imageViewHighet = ((BaseApplication.getScreenWidth() - CommonUtils.dp2px(activity, 20f)) * 155 / 335)
    }

    override fun convert(helper: MyBaseViewHolder, item: ShouyeRobNewBean.Good) {
        //商品图片
        helper.setImage(R.id.iv_goods, item.goods_thumb, mContext, 2)
        // Only a positive height overrides the layout's own height, so a zero result leaves the
        // XML value in place.
        if (imageViewHighet > 0) {
            val view = helper.getView<ImageView>(R.id.iv_goods)
            val layoutParams = view.layoutParams
            layoutParams.height = imageViewHighet
            view.layoutParams = layoutParams
        }
        val view = helper.getView<TagTextView>(R.id.goods_name)
        // Only the first tag is used. If the list is empty, or strUtil.isEmpty reports the first
        // entry empty, the plain name is shown with no tag view.
        if (item.tag.size > 0) {
            if (!strUtil.isEmpty(item.tag[0])) {
                view.setContentAndTagOther(item.goods_name, item.tag[0], R.layout.view_tag_main_goods)
            } else {
                view.text = item.goods_name
            }
        } else {
            view.text = item.goods_name
        }

        //商品销量统计
        helper.setText(R.id.tv_total_sales, "热销" + item.ghost_count + "件")
        //商品价格
        helper.setText(R.id.goods_price, strUtil.changNewFistPricesize("¥" + strUtil.getSalesPrice(item.promote_price, item.shop_price)))

        if (ConstansTypeValue.isStoreAndPush) {
            // The amount and its divider tv_line_one are shown only when split_money is non-empty
            // and parses above zero. A value such as "0" or "0.00" hides both, and every path sets
            // visibility so recycled rows don't keep a stale amount.
            if (!strUtil.isEmpty(item.split_money)) {
                if (item.split_money.toDouble() > 0) {
                    val view1 = helper.getView<TextView>(R.id.tv_split_price)
                    view1.text = "赚 "
                    view1.append(strUtil.changNewFistPricesize("¥" + item.split_money))
                    helper.setVisible(R.id.tv_split_price, true)
                            .setVisible(R.id.tv_line_one, true)
                } else {
                    helper.setVisible(R.id.tv_split_price, false)
                            .setVisible(R.id.tv_line_one, false)
                }
            } else {
                helper.setVisible(R.id.tv_split_price, false)
                        .setVisible(R.id.tv_line_one, false)
            }
        } else {
            helper.setVisible(R.id.tv_split_price, false)
                    .setVisible(R.id.tv_line_one, false)
        }

        // 添加按钮
        val view1 = helper.getView<TextView>(R.id.tv_add_shop)
        if (ConstansTypeValue.isStoreKeeper) {
            // When is_onshelf() returns "0" the button offers to put the item on the shelf; any
            // other value offers to take it off.
            if (item.is_onshelf() == "0") {
                view1.text = "上架店铺"
            } else {
                view1.text = "下架店铺"
            }
            view1.visibility = View.VISIBLE
            helper.addOnClickListener(R.id.tv_add_shop)
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so the layout stays the same
            // for every role.
            view1.visibility = View.INVISIBLE
        }
        helper.addOnClickListener(R.id.tv_show_buy)
    }


}
