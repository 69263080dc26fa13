package com.elvofen.vip.utils.tool

import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.stx.xhb.xbanner.XBanner
import com.elvofen.vip.adapter.GoodsShopItemAdpter
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.utils.view.TagTextView
import com.elvofen.vip.utils.view.XBannerVideosView

//商品信息类
// Holds the view references used for the goods detail screen: banners, price and sale
// labels, countdown fields, shop block, service and promotion rows, and divider lines,
// each exposed as a property.
class GoodsInfoUtil : ConstantIntValue, ConstantStringValue {
    /**
     * Every property is lateinit, so reading one before it is assigned throws
     * UninitializedPropertyAccessException; whatever binds this holder must set each view it later
     * reads.
     */
    lateinit var xbanner_goodsinfo: XBanner//banner轮播图
    lateinit var video_xbanner: XBannerVideosView//视频
    lateinit var constraintLayout_banner: ConstraintLayout
    lateinit var tv_goods_name: TagTextView//商品标题
    lateinit var tv_special_sale: TextView//特惠
    lateinit var tv_type_tag: TextView//概念
    lateinit var tv_monthly_sales: TextView//月销量
    lateinit var layout_promotion: LinearLayout//促销layout
    lateinit var layout_promotion_addview: LinearLayout//促销addview
    lateinit var layout_coupon: LinearLayout//优惠券layout
    lateinit var layout_coupon_addview: LinearLayout// 优惠券addview
    lateinit var tv_in_stock: TextView//库存
    lateinit var view_line_one: View
    lateinit var view_line_two: View
    lateinit var view_line_for: View
    lateinit var view_line_five: View
    lateinit var view_line_sixe: View
    lateinit var view_line_seven: View
    lateinit var view_line_three: View
    //商品价格
    lateinit var tv_old_price: TextView//原价
    lateinit var tv_sale_price_two: TextView//销售价格2
    lateinit var tv_old_price_two: TextView//原价2
    lateinit var layout_goods_shop: LinearLayout//店铺信息layout
    lateinit var tv_goods_shop_name: TextView//店铺名称
    lateinit var recyclerView_shop_goods: RecyclerView//店铺商品
    /**
     * Assigning this adapter does not attach it to recyclerView_shop_goods; the two references are
     * set independently.
     */
    lateinit var shopGoodsAdpter: GoodsShopItemAdpter
    lateinit var iv_goods_shop: ImageView
    lateinit var tv_prompt: TextView
    lateinit var layout_service: LinearLayout
    lateinit var tv_goods_service: TextView
    /**
     * Despite its name this is a TextView; the bar itself is progress_sales below.
     */
    lateinit var tv_sales_progressbar: TextView
    lateinit var progress_sales: ProgressBar

    //限时抢购
    lateinit var tv_hour: TextView
    lateinit var tv_minute: TextView
    lateinit var tv_second: TextView
    lateinit var tv_over_time: TextView
    lateinit var layout_limit_time: LinearLayout
    lateinit var iv_limited_time_sale: ImageView
    lateinit var tv_purse_bag: TextView

}
