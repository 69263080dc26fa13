package com.elvofen.vip.utils.tool

import android.app.Activity
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.R
import com.elvofen.vip.adapter.GoodsInfoRecommendAdapter
import com.elvofen.vip.adapter.GoodsShopItemAdpter
import com.elvofen.vip.adapter.TextViewAdapter
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.GoodsInfoNewBean
import com.elvofen.vip.utils.view.TagTextView

/**
 * Fills the goods detail screen from the goods data: banners, prices, sale status,
 * coupons, promotions, services, shop details, materials and specifications.
 */
class GoodsInfoUtil(private var activity: Activity) : ConstantIntValue, ConstantStringValue {


    //    ------------------限时抢购--------------------
    lateinit var constraintLayout_one: ConstraintLayout
    lateinit var tv_hot_sales: TextView
    lateinit var iv_limited_time_sale: ImageView
    lateinit var layout_limit_time: LinearLayout
    lateinit var tv_hour: TextView
    lateinit var tv_minute: TextView
    lateinit var tv_second: TextView
    lateinit var tv_special_sale: TextView
    lateinit var progress_sales: ProgressBar
    lateinit var tv_sales_progressbar: TextView
    lateinit var tv_sale_price: TextView
    lateinit var tv_promotion_sales: TextView
    lateinit var tv_old_price: TextView
    lateinit var tv_over_time: TextView
    lateinit var tv_sale_price_two: TextView
    lateinit var tv_old_price_two: TextView
    lateinit var tv_monthly_sales: TextView
    lateinit var tv_in_stock: TextView
    lateinit var tv_purse_bag: TextView
    lateinit var itemBean: GoodsInfoNewBean.Data

    /**
     * Set only for the limited-time type and never cleared in this class.
     */
    private var isHotShow = false

    //    --------------商品详情------------
    lateinit var tv_goods_name: TagTextView
    lateinit var tv_type_tag: TextView
    private var downTime: textCountDownTime? = null
    //    ------购物保障——————-
    lateinit var tv_goods_service: TextView
    lateinit var tv_prompt: TextView
    //    ------------优惠券——————-
    lateinit var layout_coupon: LinearLayout
    lateinit var layout_coupon_addview: LinearLayout
    //    ------------促销活动--------
    lateinit var layout_promotion: LinearLayout
    lateinit var layout_promotion_addview: LinearLayout
    //    ------------规格---------
    lateinit var layout_specification_chose: View
    //    ------店铺---------
    lateinit var recyclerView_shop_goods: RecyclerView
    private var strUtil: StringUtils = StringUtils()

    lateinit var tvTypeAdpter: TextViewAdapter
    lateinit var shopGoodsAdpter: GoodsShopItemAdpter
    lateinit var recommendAdpter: GoodsInfoRecommendAdapter

    lateinit var iv_goods_shop: ImageView
    lateinit var tv_goods_shop_name: TextView
    //        ---------分割线-------------
    lateinit var view_line_one: View
    lateinit var view_line_two: View
    lateinit var view_line_three: View
    lateinit var view_line_five: View
    lateinit var view_line_sixe: View
    //    --规格----
    lateinit var layout_specification: LinearLayout
    //        -----服务---------
    lateinit var layout_service: LinearLayout
    //    -----店铺--------------------
    lateinit var layout_goods_shop: LinearLayout

    /**
     * Fills every section from one response. Each section is shown or hidden from its own data,
     * and the sale area depends on goods_type, which is compared as a string against the
     * constants' text.
     */
    fun setData(bean: GoodsInfoNewBean.MainData) {
        itemBean = bean.data // 单品商品详情
        // bannerList轮播图地址list
        val bannerList = ArrayList<String>()
        itemBean.img.forEach { bannerList.add(it.thumb_url) }
        // The video URL goes in front of the images only when there is a video, at least one
        // image, and the first image URL does not already start with that video URL. With no
        // images, the video is not added at all.
        if (!TextUtils.isEmpty(bean.data.goods_video.video_url) && bannerList.size > 0 && !bannerList[0].startsWith(bean.data.goods_video.video_url)) {
            bannerList.add(0, bean.data.goods_video.video_url)
        }
        setBanner(bean.data.goods_video.video_url, bannerList)
        if (ConstansTypeValue.isStoreAndPush()) {
            tv_purse_bag.visibility = View.VISIBLE
            // An empty split_money leaves the text as it was, while the view itself is still made
            // visible.
            if (!strUtil.isEmpty(itemBean.split_money)) {
                tv_purse_bag.text = strUtil.changNewPricesize("¥" + itemBean.split_money)
            }
        } else tv_purse_bag.visibility = View.GONE
        val goods_type = itemBean.goods_type

        if (goods_type == Int_ZREO.toString()) {// 默认展示
            tv_sale_price_two.text = strUtil.changNewPricesize("¥" + strUtil.getSalesPrice(itemBean.promote_price, itemBean.shop_price))
            tv_old_price_two.text = " 原价${strUtil.changNewPricesize("¥${itemBean.market_price}")} "
            strUtil.setCenterLine(tv_old_price_two)
            tv_goods_name.setPadding(
                0,
                0,
                0,
                0
            )
            tv_monthly_sales.text = "销量${itemBean.ghost_count}件"
            tv_sale_price_two.visibility = View.VISIBLE
            tv_old_price_two.visibility = View.VISIBLE
            tv_monthly_sales.visibility = View.VISIBLE

            // The default type shows its prices in the "_two" views, so the old price view from
            // the other types is hidden here.
            tv_old_price.visibility = View.GONE
            constraintLayout_one.setBackgroundColor(ContextCompat.getColor(activity, R.color.white))

        } else if (goods_type == Int_ONE.toString()) {//限时抢购
            isHotShow = true
            tv_hot_sales.text = "热销${strUtil.getSalesCont(itemBean.ghost_count)}件"
            tv_hot_sales.visibility = View.VISIBLE // 限时抢购 已售滚动
            tv_sale_price.text =
                strUtil.changNewPricesize("¥" + strUtil.getSalesPrice(itemBean.promote_price, itemBean.shop_price))
            tv_old_price.text = " 原价${strUtil.changNewPricesize("¥${itemBean.market_price}")} "
            strUtil.setCenterLine(tv_old_price)
            tv_sale_price.visibility = View.VISIBLE
            tv_old_price.visibility = View.VISIBLE
            iv_limited_time_sale.visibility = View.VISIBLE
            // 限时抢购不展现动态时间
            layout_limit_time.visibility = View.GONE
            // INVISIBLE rather than GONE, so the view keeps its space in the layout.
            tv_over_time.visibility = View.INVISIBLE
            strUtil.setCenterLine(tv_old_price)
            // 限时抢购 需要 一 背景
            constraintLayout_one.setBackgroundResource(R.mipmap.ic_limited_time_sale)
            progress_sales.visibility = View.VISIBLE
            tv_sales_progressbar.visibility =
                View.VISIBLE
            tv_special_sale.visibility =
                View.VISIBLE
            if (itemBean.special_buy_status != null) {
                val special_buy_status = itemBean.special_buy_status
                val allow_buy_time =
                    if (strUtil.isEmpty(special_buy_status.allow_buy_time)) {
                        0L
                    } else {
                        special_buy_status.allow_buy_time.toLong()
                    }
                val end_time = if (strUtil.isEmpty(special_buy_status.end_time)) {
                    0L
                } else {
                    special_buy_status.end_time.toLong()
                }
                val now_time =
                    if (strUtil.isEmpty(special_buy_status.now_time)) 0L else special_buy_status.now_time.toLong()

                if (now_time < allow_buy_time) { //当前时间<开始时间
                    if (!strUtil.isEmpty(special_buy_status.total_count) && !strUtil.isEmpty(
                            special_buy_status.sale_count
                        )
                    ) {
                        setProgress(special_buy_status)
                    }
                    // The times are treated as seconds, and the difference times 1000 is passed as
                    // milliseconds. For example, start 1000 and now 940 give 60,000.
                    val allTime = (allow_buy_time - now_time) * 1000
                    // The hour, minute and second slots get new TextViews that are not in the
                    // layout, so tv_special_sale is the only on-screen view this countdown writes
                    // to.
                    downTime = textCountDownTime(
                        allTime,
                        TextView(activity),
                        TextView(activity),
                        TextView(activity),
                        false,
                        tv_special_sale,
                        "距离开始"
                    )
                    downTime!!.start()
                } else if (now_time > allow_buy_time && end_time > now_time) { //开始时间<当前时间<结束时间
                    if (!strUtil.isEmpty(special_buy_status.total_count) && !strUtil.isEmpty(
                            special_buy_status.sale_count
                        )
                    ) {
                        setProgress(special_buy_status)
                    }
                    val allTime = (end_time - now_time) * 1000
                    downTime = textCountDownTime(
                        allTime,
                        TextView(activity),
                        TextView(activity),
                        TextView(activity),
                        false,
                        tv_special_sale,
                        "距离结束"
                    )
                    downTime!!.start()
                }
            }
        } else if (goods_type == Int_TWO.toString()) {//促销商品
            tv_promotion_sales.text = "销售${strUtil.getSalesCont(itemBean.ghost_count)}件"
            tv_promotion_sales.visibility = View.VISIBLE
            tv_sale_price.text =
                strUtil.changNewPricesize("¥${strUtil.getSalesPrice(itemBean.promote_price, itemBean.shop_price)}")
            tv_old_price.text = " 原价${strUtil.changNewPricesize("¥${itemBean.market_price}")} "
            strUtil.setCenterLine(tv_old_price)
            tv_sale_price.visibility = View.VISIBLE
            tv_old_price.visibility = View.VISIBLE

            // 促销活动 需要 一 背景
            constraintLayout_one.setBackgroundResource(R.mipmap.ic_product_details_promotion)

            tv_in_stock.text = "库存${itemBean.goods_number}件"
            tv_in_stock.visibility = View.VISIBLE
            layout_limit_time.visibility = View.VISIBLE
            tv_over_time.visibility = View.VISIBLE
            val end_time = if (strUtil.isEmpty(itemBean.special_buy_status.end_time)) {
                0L
            } else {
                itemBean.special_buy_status.end_time.toLong()
            }
            val now_time = if (strUtil.isEmpty(itemBean.special_buy_status.now_time)) {
                0L
            } else {
                itemBean.special_buy_status.now_time.toLong()
            }
            // Empty end or now times count as 0. For example, end 7200 and now 3600 give 3,600,000
            // ms for the hour, minute and second views.
            val allTime = (end_time - now_time) * 1000
            downTime = textCountDownTime(
                allTime,
                tv_hour,
                tv_minute,
                tv_second,
                true,
                TextView(activity),
                ""
            )
            downTime!!.start()
        }
        // The specification chooser and its divider appear only when specification is non-null and
        // non-empty.
        if (itemBean.attr_goods_info.specification == null || itemBean.attr_goods_info.specification.size == 0) {
            layout_specification_chose.visibility = View.GONE
            view_line_five.visibility = View.GONE
        } else {
            layout_specification_chose.visibility = View.VISIBLE
            view_line_five.visibility = View.VISIBLE
        }
        var promotionName = ""
        if (itemBean.special_buy_status != null) {
            if (itemBean.special_buy_status.tag_name.size > Int_ZREO) {
                // Only the first tag name is used, and it is shown as a tag in front of the goods
                // name.
                promotionName = itemBean.special_buy_status.tag_name[Int_ZREO]
            }
        }
        if (!strUtil.isEmpty(promotionName))
            tv_goods_name.setContentAndTagOther(itemBean.goods_name, promotionName, R.layout.view_tag_type)
        else tv_goods_name.text = itemBean.goods_name
        if (!strUtil.isEmpty(itemBean.keywords))
            tv_type_tag.text = itemBean.keywords
        else tv_type_tag.visibility = View.GONE
        if (!strUtil.isEmpty(itemBean.noti_info))

            tv_prompt.text =
                strUtil.viewTagImage(activity, itemBean.noti_info, R.mipmap.ic_goods_info_caveat)
        else tv_prompt.visibility = View.GONE

        // 优惠券展示
        layout_coupon_addview.removeAllViews()
        itemBean.bonus_info?.run {
            // At most two coupons are shown. If the first two type_name values together are longer
            // than INT_SIXTEEN, only the first is shown. Note that the length check uses
            // type_name, but show_name is what gets displayed.
            if (this.size >= Int_TWO) {
                if ((this[Int_ZREO].type_name + this[Int_ONE].type_name)
                        .length > INT_SIXTEEN
                ) addCouponView(this[Int_ZREO].show_name)
                else {
                    // This branch is reached only with at least Int_TWO entries, so the loop runs
                    // over the first two.
                    val forSize = if (this.size > Int_TWO) Int_TWO else this.size
                    for (item in 0 until forSize) {
                        addCouponView(this[item].show_name)
                    }
                }
            } else if (this.size == Int_ONE) {
                addCouponView(this[Int_ZREO].show_name)
            }

        }
        // Visibility follows the number of added child views, so a null or empty bonus_info hides
        // the coupon row and its divider.
        if (layout_coupon_addview.childCount > Int_ZREO) {
            layout_coupon.visibility = View.VISIBLE
            view_line_one.visibility = View.VISIBLE
        } else {
            view_line_one.visibility = View.GONE
            layout_coupon.visibility = View.GONE
        }
        // 促销活动 展示
        itemBean.manjian?.run {
            // Same two-item rule as the coupons, measured on act_name, with the whole entry passed
            // to the view.
            if (this.size >= Int_TWO) {
                if ((this[Int_ZREO].act_name + this[Int_ONE].act_name)
                        .length > INT_SIXTEEN
                ) addPromotionView(this[Int_ZREO])
                else {
                    val forSize = if (this.size > Int_TWO) Int_TWO else this.size
                    for (item in 0 until forSize) {
                        addPromotionView(this[item])
                    }
                }
            } else if (this.size == Int_ONE) {
                addPromotionView(this[Int_ZREO])
            }

        }
        if (layout_promotion_addview.childCount > Int_ZREO) {
            layout_promotion.visibility = View.VISIBLE
        } else {
            layout_promotion.visibility = View.GONE
            view_line_two.visibility = View.GONE
        }
        var service = ""
        itemBean.goods_service?.forEach {
            // Every name is followed by the separator, the last one included. For example, "A" and
            // "B" give "A ・ B ・ ". An empty or null list leaves the string empty and hides the
            // section.
            service = service + it.name + " \u30fb "
        }
        if (!strUtil.isEmpty(service)) {
            layout_service.visibility = View.VISIBLE
            tv_goods_service.text = service
            view_line_three.visibility = View.VISIBLE
        } else {
            layout_service.visibility = View.GONE
            view_line_three.visibility = View.GONE
        }
        setCenterBanser(itemBean.mid_banner)

        itemBean.supplier_info?.run {
            if (!strUtil.isEmpty(this.supplier_img))
                EasyGlide.loadImage(
                    activity, this.supplier_img,
                    iv_goods_shop, R.mipmap.goods_null_img
                )
            if (!strUtil.isEmpty(this.supplier_name))
                tv_goods_shop_name.text = this.supplier_name
            if (this.top_goods.size > Int_ZREO) {
                // One span per item puts all top goods in a single row. For example, three goods
                // give three columns. The shop section is only ever made visible here, never
                // hidden.
                recyclerView_shop_goods.layoutManager =
                    GridLayoutManager(activity, this.top_goods.size)
                recyclerView_shop_goods.adapter = shopGoodsAdpter
                shopGoodsAdpter.setNewData(this.top_goods)
                layout_goods_shop.visibility = View.VISIBLE
                view_line_sixe.visibility = View.VISIBLE
            }
        }


        itemBean.material?.run {
            if (this.size > Int_ZREO)
                // Only the first material entry is used.
                setMaterImage(this[Int_ZREO])
        }
        itemBean.product_specification?.run {
            if (this.size > Int_ZREO) {
                tvTypeAdpter.setNewData(this)
                layout_specification.visibility = View.VISIBLE
            } else layout_specification.visibility = View.GONE
        }
        itemBean.recommend_goods.run {
            // An empty list leaves the adapter's current data as it is.
            if (this.size > Int_ZREO)
                recommendAdpter.setNewData(this)
        }


    }
}
