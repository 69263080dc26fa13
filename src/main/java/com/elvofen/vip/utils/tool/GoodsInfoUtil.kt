package com.elvofen.vip.utils.tool

import android.app.Activity
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.stx.xhb.xbanner.XBanner
import com.elvofen.vip.adapter.GoodsInfoRecommendAdapter
import com.elvofen.vip.adapter.GoodsShopItemAdpter
import com.elvofen.vip.adapter.TextViewAdapter
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.GoodsInfoNewBean
import com.elvofen.vip.utils.view.MultiImageView
import com.elvofen.vip.utils.view.TagTextView
import com.elvofen.vip.utils.view.XBannerVideosView

//商品信息页
class GoodsInfoUtil constructor(val activity: Activity, val goods_id: String, val onclikView: View.OnClickListener):ConstantIntValue,ConstantStringValue{

    /**
     * None of these lateinit views may be read before assignment, or an
     * UninitializedPropertyAccessException is thrown. So bind them before any setter or listener
     * touches them.
     */
    lateinit var video_xbanner: XBannerVideosView
    lateinit var xbanner_goodsinfo: XBanner
    lateinit var constraintLayout_banner: ConstraintLayout
    lateinit var constraintLayout_one: ConstraintLayout
    lateinit var tvTypeAdpter: TextViewAdapter
    lateinit var recommendAdpter:GoodsInfoRecommendAdapter
    lateinit var shopGoodsAdpter: GoodsShopItemAdpter
    /**
     * StringUtils is created eagerly with each instance, unlike the views, so it is usable
     * immediately.
     */
    private var strUtil: StringUtils = StringUtils()

    /**
     * The item data is lateinit like the views, so reading it before the goods response is
     * assigned throws UninitializedPropertyAccessException.
     */
    lateinit var itemBean:GoodsInfoNewBean.Data
    lateinit var tv_promotion_sales:TextView//优惠价格
    lateinit var tv_sale_price :TextView//促销价
    lateinit var tv_old_price :TextView//原价
    lateinit var tv_sales_progressbar :TextView
    lateinit var progress_sales: ProgressBar
    lateinit var iv_limited_time_sale:ImageView
    lateinit var tv_hour :TextView
    lateinit var tv_minute :TextView
    lateinit var tv_second :TextView
    lateinit var tv_goods_name: TagTextView
    lateinit var tv_in_stock : TextView  //库存
    lateinit var tv_monthly_sales :TextView //销量
    lateinit var tv_hot_sales :TextView//热购热度
    lateinit var tv_sale_price_two :TextView//促销价
    lateinit var tv_old_price_two :TextView//优惠价格
    lateinit var tv_goods_shop_name : TextView //商店名
    lateinit var tv_special_sale : TextView
    lateinit var tv_type_tag : TextView //种类标签
    lateinit var tv_goods_service : TextView

    lateinit var layout_specification_chose: View
    lateinit var layout_specification: LinearLayout
    lateinit var layout_promotion: LinearLayout
    lateinit var layout_promotion_addview: LinearLayout
    lateinit var layout_limit_time: LinearLayout
    lateinit var layout_coupon: LinearLayout
    lateinit var layout_coupon_addview: LinearLayout
    lateinit var layout_service: LinearLayout
    lateinit var layout_goods_shop: LinearLayout

    // 分割线
    lateinit var view_line_one: View
    lateinit var view_line_two: View
    lateinit var view_line_three: View
    lateinit var view_line_for: View
    lateinit var view_line_five: View
    lateinit var view_line_sixe: View
    lateinit var view_line_seven: View

    //商品列表
    lateinit var recyclerView_shop_goods : RecyclerView
    lateinit var recyclerView_recommend : RecyclerView

    lateinit var tv_purse_bag : TextView
    lateinit var tv_look_more : TextView

    // 商品素材
    lateinit var tv_material_name :TextView
    lateinit var tv_material_time :TextView
    lateinit var tv_material_split :TextView
    lateinit var tv_material_content :TextView
    lateinit var iv_material_user :ImageView
    lateinit  var iv_material_multiimage : MultiImageView
    lateinit var iv_shop_materical :ImageView
    lateinit var image_single :ImageView
    lateinit var iv_video_play :ImageView
    lateinit var iv_goods_shop:ImageView
    lateinit var relayout_sigle :RelativeLayout
    lateinit var tv_bannerpage: TextView//video or img page
    lateinit var layout_material :LinearLayout

    //产品规格
    lateinit var recycler_product_specification:RecyclerView

    //过期
    lateinit var tv_over_time:TextView

    //tv_prompt 提示
    lateinit var tv_prompt : TextView

    /**
     * Null means there is no countdown instance, so every use needs a null check rather than
     * assuming a timer exists.
     */
    private var downTime: textCountDownTime? = null

    /**
     * These measured heights and the scroll offset start at zero, so any ratio computed from them
     * before layout must handle a zero divisor.
     */
    private var scollY:Int = 0
    private var goodsInfoHight:Int = 0
    private var materialHight:Int = 0
    private var halfbobyHeight:Int = 0
    private var bobyHeight:Int = 0
    private var isHotShow:Boolean = false
    private var measuringWidth:Int = 726
    private var isScool:Boolean = true
}
