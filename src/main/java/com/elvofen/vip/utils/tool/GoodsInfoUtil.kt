/*
 * Fills a product detail page from one GoodsInfoNewBean.MainData response. The init methods look
 * up views inside the inflated header, material, specification and footer views, and they attach
 * the adapters and click handlers. setData then writes prices, countdowns, coupons, promotions,
 * services, the supplier strip, material and recommendations into those views. setData and its
 * helpers write to lateinit views and adapters that only the init methods assign, so those methods
 * must run first; reading an unassigned lateinit property throws. Section clicks go to the
 * onclikView listener passed in, and setScrollChangeTitleColor separately fades the title bar as
 * the list scrolls.
 */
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
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elvofen.vip.R
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.decoration.GridLayoutItemDecoration
import android.support.v4.view.ViewPager
import com.dawn.videoplayerlibrary.JZVideoPlayerStandard
import com.elvofen.vip.model.TopGood
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.constans.ConstansTypeValue
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.model.BannerAd
import com.elvofen.vip.model.Material
import com.elvofen.vip.ui.storeshop.activity.VideoActivity
import com.elvofen.vip.utils.view.pictureview.JBrowseImgActivity
import com.elvofen.vip.utils.view.pictureview.JMatrixUtil
import android.os.CountDownTimer
import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.elvofen.vip.ui.main.activity.GoodsDetailInfoActivity
import com.elvofen.vip.ui.main.activity.MaterialActivity

//商品信息页
class GoodsInfoUtil constructor(val activity: Activity, val goods_id: String, val onclikView: View.OnClickListener):ConstantIntValue,ConstantStringValue{


    /**
     * Top carousel that mixes the goods video and images. setBanner(String, ArrayList) feeds it,
     * and the page listener in initOtherView keeps tv_bannerpage in step with it.
     */
    lateinit var video_xbanner: XBannerVideosView
    /**
     * Middle banner filled from mid_banner ad codes by setCenterBanser. Its click handler indexes
     * itemBean.mid_banner by position, so its data order must match that list.
     */
    lateinit var xbanner_goodsinfo: XBanner
    lateinit var constraintLayout_banner: ConstraintLayout
    lateinit var constraintLayout_one: ConstraintLayout
    /**
     * Created in initSpecificationView and filled from product_specification in setData.
     */
    lateinit var tvTypeAdpter: TextViewAdapter
    lateinit var recommendAdpter:GoodsInfoRecommendAdapter
    /**
     * Created in initOtherView, but setData attaches it to recyclerView_shop_goods only when the
     * supplier has top goods.
     */
    lateinit var shopGoodsAdpter: GoodsShopItemAdpter
    /**
     * Helper instance used here for empty checks, price text, copying to the clipboard and the
     * other page text.
     */
    var strUtil: StringUtils = StringUtils()

    /**
     * Assigned by setData and read later by the middle banner click handler, so that click depends
     * on setData having run.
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

    /**
     * setData shows this row only when attr_goods_info.specification is non-empty.
     */
    lateinit var layout_specification_chose: View
    lateinit var layout_specification: LinearLayout
    lateinit var layout_promotion: LinearLayout
    /**
     * Container that setData fills with inflated rows through addPromotionView.
     */
    lateinit var layout_promotion_addview: LinearLayout
    lateinit var layout_limit_time: LinearLayout
    lateinit var layout_coupon: LinearLayout
    /**
     * Container that setData clears and refills with chips built by addCouponView.
     */
    lateinit var layout_coupon_addview: LinearLayout
    lateinit var layout_service: LinearLayout
    lateinit var layout_goods_shop: LinearLayout

    // 分割线
    lateinit var view_line_one: View
    lateinit var view_line_two: View
    lateinit var view_line_three: View
    lateinit var view_line_for: View
    lateinit var view_line_five: View
    /**
     * Shown by setData only when the supplier has at least one top good.
     */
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
    /**
     * Shows "current/total" for the top carousel, for example "2/5".
     */
    lateinit var tv_bannerpage: TextView//video or img page
    lateinit var layout_material :LinearLayout

    //产品规格
    lateinit var recycler_product_specification:RecyclerView

    //过期
    lateinit var tv_over_time:TextView

    //tv_prompt 提示
    lateinit var tv_prompt : TextView

    /**
     * Timer started by setData for the limited-time and promotion types. It stays null until one
     * of those branches starts a countdown, and a later setData replaces it.
     */
    var downTime: textCountDownTime? = null

    /**
     * Running vertical offset built from summed dy values. setScrollChangeTitleColor resets it to
     * 0.
     */
    var scollY:Int = 0
    /**
     * These heights are stored by setScrollChangeTitleColor; the scroll listener itself compares
     * against the values passed to it.
     */
    private var goodsInfoHight:Int = 0
    private var materialHight:Int = 0
    /**
     * Half of bobyHeight, truncated. It marks the end of the title fade band; for example, 601
     * gives 300.
     */
    private var halfbobyHeight:Int = 0
    private var bobyHeight:Int = 0
    /**
     * setData sets this to true for the Int_ONE goods type. The carousel page listener reads it to
     * decide whether tv_hot_sales reappears after a page change.
     */
    private var isHotShow:Boolean = false
    /**
     * Base used by setOntPic: two thirds of 726 truncates to 484, which becomes the long side of
     * the single material image.
     */
    private var measuringWidth:Int = 726
    /**
     * When false, the scroll listener still adds to scollY but leaves the title bar as it is.
     */
    private var isScool:Boolean = true
    fun setScool(scool: Boolean) { isScool = scool }

    /**
     * 初始化底部推荐产品
     */
    fun initFooterRecommend(recommendView: View) {
        // Sets up the recommendation grid in the footer. It must run before setData, which fills
        // recommendAdpter.
        recyclerView_recommend = recommendView.findViewById(R.id.recyclerView_recommend)
        recommendAdpter = GoodsInfoRecommendAdapter()
        // Two-column grid, with auto-measure turned off on the manager.
        val layoutmanager = GridLayoutManager(activity, 2)
        recyclerView_recommend!!.setLayoutManager(layoutmanager)
        layoutmanager!!.setAutoMeasureEnabled(false)

        // Spacing of 4.5dp and 9dp, converted to pixels with CommonUtils.dp2px, for the two-column
        // decoration.
        val gridLayoutItemDecoration = GridLayoutItemDecoration(2)
        gridLayoutItemDecoration.setDivideParams(
            CommonUtils.dp2px(activity, 4.5f), CommonUtils.dp2px(
                activity, 9f
            )
        )
        recyclerView_recommend!!.addItemDecoration(gridLayoutItemDecoration)
        // Nested scrolling is off, so this list does not dispatch its own nested scrolls to the
        // parent.
        recyclerView_recommend!!.setNestedScrollingEnabled(false)
        setRecyclerViewFocus(recyclerView_recommend)
        recyclerView_recommend!!.setAdapter(recommendAdpter)
        // A tap reopens the detail page for the tapped recommendation; null items are ignored. The
        // cast expects RecommendGood items, which setData supplies from recommend_goods.
        recommendAdpter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, i: Int) {
                if (adapter!!.getItem(i) != null) {
                    val good = adapter.getItem(i) as GoodsInfoNewBean.RecommendGood
                    starActivity(good.goods_id.toString())
                }
            }
        })
    }


    /**
     * 初始化头部规格的选择
     */
    fun initSpecificationView(specificationView: View) {
        layout_specification = specificationView.findViewById(R.id.layout_specification)
        recycler_product_specification = specificationView.findViewById(R.id.recycler_product_specification)
        // Empty until setData passes product_specification to it.
        tvTypeAdpter = TextViewAdapter()
        recycler_product_specification.setLayoutManager(LinearLayoutManager(activity))
        recycler_product_specification.setNestedScrollingEnabled(false)
        setRecyclerViewFocus(recycler_product_specification)
        recycler_product_specification.setAdapter(tvTypeAdpter)
    }

    /**
     * Looks up the material card views and wires their handlers. It must run before setData
     * reaches setMaterImage.
     */
    fun initMaterialView(headMaterialView: View) {
        layout_material = headMaterialView.findViewById(R.id.layout_material)
        iv_shop_materical = headMaterialView.findViewById(R.id.iv_shop_materical)
        iv_material_user = headMaterialView.findViewById(R.id.iv_material_user)
        tv_material_name = headMaterialView.findViewById(R.id.tv_material_name)
        tv_material_time = headMaterialView.findViewById(R.id.tv_material_time)
        tv_material_time = headMaterialView.findViewById(R.id.tv_material_time)
        tv_material_split = headMaterialView.findViewById(R.id.tv_material_split)
        tv_material_content = headMaterialView.findViewById(R.id.tv_material_content)


        iv_material_multiimage = headMaterialView.findViewById(R.id.iv_material_multiimage)
        relayout_sigle = headMaterialView.findViewById(R.id.relayout_sigle)
        image_single = headMaterialView.findViewById(R.id.image_single)
        iv_video_play = headMaterialView.findViewById(R.id.iv_video_play)
        tv_look_more = headMaterialView.findViewById(R.id.tv_look_more)
        // Opens the material list for the goods_id given to the constructor, not for an id taken
        // from the loaded data.
        tv_look_more.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startMaterActivity(goods_id)

            }
        })
        // Taps on the earnings badge go to the host's shared listener.
        tv_material_split.setOnClickListener(onclikView)
        // A long press copies the description when it is non-empty. Returning true consumes the
        // press either way, so no click follows it.
        tv_material_content.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                if (!strUtil.isEmpty(tv_material_content.getText().toString())) {
                    strUtil.setCopy(activity, tv_material_content.getText().toString())
                    ToastCommonUtils.showCommonToast(activity, "复制成功")
                }
                return true
            }
        })
    }



    /**
     * Looks up the main header views and wires the copy, shop-goods and carousel handlers. It then
     * prepares the middle banner and forwards section taps to onclikView; it must run before
     * setData.
     */
    fun initOtherView(headBodyView: View) {
        view_line_seven = headBodyView.findViewById(R.id.view_line_seven)
        view_line_sixe = headBodyView.findViewById(R.id.view_line_sixe)
        view_line_for = headBodyView.findViewById(R.id.view_line_for)
        video_xbanner = headBodyView.findViewById(R.id.video_xbanner)
        view_line_five = headBodyView.findViewById(R.id.view_line_five)
        progress_sales = headBodyView.findViewById(R.id.progress_sales)
        tv_sales_progressbar = headBodyView.findViewById(R.id.tv_sales_progressbar)
        tv_special_sale = headBodyView.findViewById(R.id.tv_special_sale)
        tv_hour = headBodyView.findViewById(R.id.tv_hour)
        tv_minute = headBodyView.findViewById(R.id.tv_minute)
        tv_second = headBodyView.findViewById(R.id.tv_second)
        view_line_one = headBodyView.findViewById(R.id.view_line_one)
        tv_old_price = headBodyView.findViewById(R.id.tv_old_price)
        tv_bannerpage = headBodyView.findViewById(R.id.tv_bannerpage)
        constraintLayout_banner = headBodyView.findViewById(R.id.constraintLayout_banner)


        tv_hot_sales = headBodyView.findViewById(R.id.tv_hot_sales)
        tv_promotion_sales = headBodyView.findViewById(R.id.tv_promotion_sales)
        tv_sale_price = headBodyView.findViewById(R.id.tv_sale_price)
        constraintLayout_one = headBodyView.findViewById(R.id.constraintLayout_one)
        tv_in_stock = headBodyView.findViewById(R.id.tv_in_stock)
        iv_limited_time_sale = headBodyView.findViewById(R.id.iv_limited_time_sale)

        layout_limit_time = headBodyView.findViewById(R.id.layout_limit_time)
        tv_over_time = headBodyView.findViewById(R.id.tv_over_time)

        tv_sale_price_two = headBodyView.findViewById(R.id.tv_sale_price_two)
        tv_old_price_two = headBodyView.findViewById(R.id.tv_old_price_two)
        tv_monthly_sales = headBodyView.findViewById(R.id.tv_monthly_sales)
        tv_goods_name = headBodyView.findViewById(R.id.tv_goods_name)
        tv_purse_bag = headBodyView.findViewById(R.id.tv_purse_bag)

        tv_type_tag = headBodyView.findViewById(R.id.tv_type_tag)
        tv_prompt = headBodyView.findViewById(R.id.tv_prompt)

        layout_coupon_addview = headBodyView.findViewById(R.id.layout_coupon_addview)
        layout_coupon = headBodyView.findViewById(R.id.layout_coupon)
        view_line_two = headBodyView.findViewById(R.id.view_line_two)
        layout_promotion_addview = headBodyView.findViewById(R.id.layout_promotion_addview)
        layout_promotion = headBodyView.findViewById(R.id.layout_promotion)
        view_line_three = headBodyView.findViewById(R.id.view_line_three)
        tv_goods_service = headBodyView.findViewById(R.id.tv_goods_service)
        layout_service = headBodyView.findViewById(R.id.layout_service)

        xbanner_goodsinfo = headBodyView.findViewById(R.id.xbanner_goodsinfo)

        iv_goods_shop = headBodyView.findViewById(R.id.iv_goods_shop)
        tv_goods_shop_name = headBodyView.findViewById(R.id.tv_goods_shop_name)
        layout_specification_chose = headBodyView.findViewById(R.id.layout_specification_chose)
        layout_goods_shop = headBodyView.findViewById(R.id.layout_goods_shop)
        recyclerView_shop_goods = headBodyView.findViewById(R.id.recyclerView_shop_goods)


        // Long-press on the goods name copies it to the clipboard
        tv_goods_name.setOnLongClickListener(object:View.OnLongClickListener{
            override fun onLongClick(view: View):Boolean {
                if(!strUtil.isEmpty(tv_goods_name.text.toString())){
                    strUtil.setCopy(activity, tv_goods_name.text.toString())
                    ToastCommonUtils.showCommonToast(activity,"复制成功")
                }
                return true
            }
        })

        recyclerView_shop_goods.setNestedScrollingEnabled(false)
        setRecyclerViewFocus(recyclerView_shop_goods)
        // The adapter is created here, but its layout manager and data are set later in setData.
        shopGoodsAdpter = GoodsShopItemAdpter()

        // A tap opens the detail page of the tapped supplier item. The cast expects TopGood items,
        // which setData supplies from supplier_info.top_goods.
        shopGoodsAdpter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(helper: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                var clickBean = (helper.getItem(position) as TopGood)
                starActivity(clickBean.goods_id.toString())
            }
        })


        video_xbanner.loadImage(InitOtherViewBannerAdapter(this))

        video_xbanner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // On every page change, all video players are released, the page label is shown again,
            // and the hot-sales label is restored from isHotShow.
            override fun onPageSelected(position: Int) {
                JZVideoPlayerStandard.releaseAllVideos()
                tv_bannerpage.setVisibility(View.VISIBLE)
                if (isHotShow()) {
                    tv_hot_sales.setVisibility(View.VISIBLE)
                } else {
                    tv_hot_sales.setVisibility(View.GONE)
                }
                // The label is 1-based, so position 0 of a four-item list reads "1/4". The cast
                // expects the string list that setBanner hands to the carousel.
                tv_bannerpage.setText((position + 1).toString() + "/" + (video_xbanner.mDatas as ArrayList<String>).size)
            }
        })

        // initBanner needs xbanner_goodsinfo, which is assigned above.
        initBanner()

        layout_service.setOnClickListener(onclikView)
        // Looked up again by id and cast to LinearLayout for the click handler.
        headBodyView.findViewById<LinearLayout>(R.id.layout_specification_chose).setOnClickListener(onclikView)
        layout_goods_shop.setOnClickListener(onclikView)
        layout_coupon.setOnClickListener(onclikView)
        layout_promotion.setOnClickListener(onclikView)

    }

    fun isHotShow(): Boolean {
        return isHotShow
    }

    fun setHotShow(isHotShow: Boolean) {
        this.isHotShow = isHotShow
    }

    /**
     * Fills the page from bean.data in a fixed sequence: carousel, price block by goods_type,
     * specification row, name tag, keywords, notice, coupons, promotions, services, middle banner,
     * supplier, material, specifications and recommendations. Some views are only hidden here and
     * never set visible, so their shown state comes from the layout.
     */
    fun setData(bean: GoodsInfoNewBean.MainData) {
        itemBean = bean.data // 单品商品详情
        // bannerList轮播图地址list
        val bannerList = ArrayList<String>()
        // Each image contributes its thumb_url, in order.
        itemBean.img.forEach { bannerList.add(it.thumb_url) }
        // The video URL goes first only when it is non-empty, images exist and the first image
        // does not already start with it. For example, [a, b] with video v becomes [v, a, b]; with
        // no images, the video is not added.
        if (!TextUtils.isEmpty(bean.data.goods_video.video_url) && bannerList.size > 0 && !bannerList[0].startsWith(bean.data.goods_video.video_url)) {
            bannerList.add(0, bean.data.goods_video.video_url)
        }
        // An empty video URL is passed through too, and setBanner then turns autoplay on.
        setBanner(bean.data.goods_video.video_url, bannerList)
        // The earnings label is shown only in store-and-push mode. Its text changes only when
        // split_money is non-empty.
        if (ConstansTypeValue.isStoreAndPush) {
            tv_purse_bag.visibility = View.VISIBLE
            if (!strUtil.isEmpty(itemBean.split_money)) {
                tv_purse_bag.text = strUtil.changNewPricesize("¥" + itemBean.split_money)
            }
        } else tv_purse_bag.visibility = View.GONE
        val goods_type = itemBean.goods_type

        // goods_type arrives as a string and is compared with each constant's string form. A value
        // matching none of the three branches leaves the price views as the layout has them.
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

            // The default type uses the *_two price views and hides tv_old_price.
            tv_old_price.visibility = View.GONE
            constraintLayout_one.setBackgroundColor(ContextCompat.getColor(activity, R.color.white))

        } else if (goods_type == Int_ONE.toString()) {//限时抢购
            // Records the hot state so the carousel page listener can show tv_hot_sales again.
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
            tv_over_time.visibility = View.INVISIBLE
            strUtil.setCenterLine(tv_old_price)
            // 限时抢购 需要 一 背景
            constraintLayout_one.setBackgroundResource(R.mipmap.ic_limited_time_sale)
            progress_sales.visibility = View.VISIBLE
            tv_sales_progressbar.visibility =
                View.VISIBLE
            tv_special_sale.visibility =
                View.VISIBLE
            // Times arrive as strings in seconds; an empty value becomes 0L. Any non-empty value
            // that is not a number makes toLong throw NumberFormatException.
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

                // Before the sale starts, the timer counts to allow_buy_time; for example, allow
                // 1000 and now 940 give 60 000 ms. Because isThree is false, only tv_special_sale
                // is written, with the "距离开始" prefix, and the three new TextViews just fill the
                // unused slots.
                if (now_time < allow_buy_time) { //当前时间<开始时间
                    // The progress bar is updated only when both counts are present.
                    if (!strUtil.isEmpty(special_buy_status.total_count) && !strUtil.isEmpty(
                            special_buy_status.sale_count
                        )
                    ) {
                        setProgress(special_buy_status)
                    }
                    val allTime = (allow_buy_time - now_time) * 1000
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
            // The promotion type shows the sales count, prices, the promotion background, stock
            // and a three-field countdown.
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
            // For example, end 7200 and now 3600 give 3 600 000 ms, shown split across tv_hour,
            // tv_minute and tv_second. A past end_time makes this zero or negative, and
            // CountDownTimer then goes straight to onFinish, which writes zeros.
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
        // The specification row and its divider show only for a non-empty specification list.
        if (itemBean.attr_goods_info.specification == null || itemBean.attr_goods_info.specification.size == 0) {
            layout_specification_chose.visibility = View.GONE
            view_line_five.visibility = View.GONE
        } else {
            layout_specification_chose.visibility = View.VISIBLE
            view_line_five.visibility = View.VISIBLE
        }
        // The first tag_name, if any, is drawn with the name through the view_tag_type layout;
        // otherwise the name is set as plain text.
        var promotionName = ""
        if (itemBean.special_buy_status != null) {
            if (itemBean.special_buy_status.tag_name.size > Int_ZREO) {
                promotionName = itemBean.special_buy_status.tag_name[Int_ZREO]
            }
        }
        if (!strUtil.isEmpty(promotionName))
            tv_goods_name.setContentAndTagOther(itemBean.goods_name, promotionName, R.layout.view_tag_type)
        else tv_goods_name.text = itemBean.goods_name
        if (!strUtil.isEmpty(itemBean.keywords))
            tv_type_tag.text = itemBean.keywords
        else tv_type_tag.visibility = View.GONE
        // The notice text goes to viewTagImage together with the caveat icon resource.
        if (!strUtil.isEmpty(itemBean.noti_info))

            tv_prompt.text =
                strUtil.viewTagImage(activity, itemBean.noti_info, R.mipmap.ic_goods_info_caveat)
        else tv_prompt.visibility = View.GONE

        // 优惠券展示
        layout_coupon_addview.removeAllViews()
        // With two or more coupons, the combined type_name length decides the count. Above
        // INT_SIXTEEN, only the first show_name is added; otherwise the first two are added. A
        // single coupon is shown on its own, and an empty list adds nothing.
        itemBean.bonus_info?.run {
            if (this.size >= Int_TWO) {
                if ((this[Int_ZREO].type_name + this[Int_ONE].type_name)
                        .length > INT_SIXTEEN
                ) addCouponView(this[Int_ZREO].show_name)
                else {
                    val forSize = if (this.size > Int_TWO) Int_TWO else this.size
                    for (item in 0 until forSize) {
                        addCouponView(this[item].show_name)
                    }
                }
            } else if (this.size == Int_ONE) {
                addCouponView(this[Int_ZREO].show_name)
            }

        }
        // Visibility follows the chips actually added, and addCouponView skips empty show_name
        // values.
        if (layout_coupon_addview.childCount > Int_ZREO) {
            layout_coupon.visibility = View.VISIBLE
            view_line_one.visibility = View.VISIBLE
        } else {
            view_line_one.visibility = View.GONE
            layout_coupon.visibility = View.GONE
        }
        // 促销活动 展示
        itemBean.manjian?.run {
            // Uses the same selection rule as the coupons, but measured on act_name, with each
            // chosen entry inflated by addPromotionView.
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
        // view_line_two is hidden here when there are no promotions and is never set visible in
        // this method.
        if (layout_promotion_addview.childCount > Int_ZREO) {
            layout_promotion.visibility = View.VISIBLE
        } else {
            layout_promotion.visibility = View.GONE
            view_line_two.visibility = View.GONE
        }
        // Names are joined with " ・ " after each one, so ["A", "B"] gives "A ・ B ・ ".
        var service = ""
        itemBean.goods_service?.forEach {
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
        // The middle banner comes from mid_banner; setCenterBanser hides it when the list is
        // empty.
        setCenterBanser(itemBean.mid_banner)

        // Logo and name are set only when non-empty. The shop strip becomes visible only when
        // top_goods has entries.
        itemBean.supplier_info?.run {
            if (!strUtil.isEmpty(this.supplier_img))
                EasyGlide.loadImage(
                    activity, this.supplier_img,
                    iv_goods_shop, R.mipmap.goods_null_img
                )
            if (!strUtil.isEmpty(this.supplier_name))
                tv_goods_shop_name.text = this.supplier_name
            // The span count equals the number of top goods, so they all sit in one row; three
            // goods give three columns.
            if (this.top_goods.size > Int_ZREO) {
                recyclerView_shop_goods.layoutManager =
                    GridLayoutManager(activity, this.top_goods.size)
                recyclerView_shop_goods.adapter = shopGoodsAdpter
                shopGoodsAdpter.setNewData(this.top_goods)
                layout_goods_shop.visibility = View.VISIBLE
                view_line_sixe.visibility = View.VISIBLE
            }
        }


        // Only the first material entry is shown.
        itemBean.material?.run {
            if (this.size > Int_ZREO)
                setMaterImage(this[Int_ZREO])
        }
        // A non-empty list fills the specification section and an empty one hides it; a null list
        // leaves it unchanged.
        itemBean.product_specification?.run {
            if (this.size > Int_ZREO) {
                tvTypeAdpter.setNewData(this)
                layout_specification.visibility = View.VISIBLE
            } else layout_specification.visibility = View.GONE
        }
        // A non-empty list replaces the recommendation data; an empty list leaves the adapter as
        // it was.
        itemBean.recommend_goods.run {
            if (this.size > Int_ZREO)
                recommendAdpter.setNewData(this)
        }


    }

    /**
     * 设置进度条
     */
    private fun setProgress(special_buy_status: GoodsInfoNewBean.SpecialBuyStatus) {
        // remaining = total_count − sale_count. At zero, the bar is full and the text is white.
        // Above zero, progress = sale/total × 100, truncated: total 10 and sale 3 give 30, shown
        // as "仅剩7件" in red. Total 50 and sale 42 give 84, which is 80 or more, so the spanned text
        // is used. A negative remaining changes nothing.
        if(special_buy_status.total_count.toInt()- special_buy_status.sale_count.toInt()==0){
            tv_sales_progressbar.setText("即将售罄")
            tv_sales_progressbar.setTextColor(ContextCompat.getColor(activity, R.color.white))
            progress_sales!!.setProgress(100)

        }else if(special_buy_status.total_count.toInt()- special_buy_status.sale_count.toInt()>0){
            tv_sales_progressbar.setText("仅剩"+(special_buy_status.total_count.toInt()- special_buy_status.sale_count.toInt())+"件")
            progress_sales.setProgress((special_buy_status.sale_count.toInt()*1.0/special_buy_status.total_count.toInt()*100).toInt())
            if(progress_sales.progress<80){
                tv_sales_progressbar.setText("仅剩"+(special_buy_status.total_count.toInt()- special_buy_status.sale_count.toInt())+"件")
                tv_sales_progressbar.setTextColor(Color.parseColor("#E22A2A"))
            }else{//如果销售高于进度80就将"仅剩XX件修改即将售罄"
                // Two foreground spans colour the text: white from index 0 and mainColor from
                // index 2 to the end.
                val spannableString =SpannableStringBuilder("即将售罄")
                val foregroundColorSpan1 =  ForegroundColorSpan(ContextCompat.getColor(activity, R.color.white))
                val foregroundColorSpan2 = ForegroundColorSpan(ContextCompat.getColor(activity, R.color.mainColor))
                spannableString.setSpan(
                        foregroundColorSpan1, 0, 3,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                        foregroundColorSpan2, 2, "即将售罄".length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tv_sales_progressbar.setText(spannableString)
            }
        }
    }


    /**
     * 设置素材图片
     */
    fun setMaterImage(materItem: Material) {
        // Shows one Material: time, text, an optional earnings badge and the author. It then shows
        // a video cover, one sized image or a multi-image grid.
        view_line_seven.visibility = View.VISIBLE
        layout_material.visibility = View.VISIBLE
        if (!strUtil.isEmpty(materItem.create_time))
            tv_material_time.text = materItem.create_time
        if (!strUtil.isEmpty(materItem.material_desc))
            tv_material_content!!.text = materItem.material_desc
        // The badge needs store-and-push mode and a split_money above zero. "赚" is followed by the
        // formatted price and the share-button background.
        if (ConstansTypeValue.isStoreAndPush&&
            !strUtil.isEmpty(materItem.split_money) && materItem.split_money.toDouble() > 0)//分钱
        {
            tv_material_split.text = "赚"
            tv_material_split.append(strUtil.changNewPricesize("¥${materItem.split_money}"))
            tv_material_split.background = ContextCompat.getDrawable(activity, R.drawable.bg_goods_info_share_btn)
        }
        val user_info = materItem.user_info
        if (user_info != null) {//用户
            if (!strUtil.isEmpty(user_info.headimg)) {
                // The avatar load is skipped once the activity has been destroyed.
                if (!activity.isDestroyed )
                   Glide.with(activity).load(user_info.headimg).into(iv_material_user)
            }
            if (!strUtil.isEmpty(user_info.nick_name))
                tv_material_name.text = user_info.nick_name
        }
        // A video URL takes precedence over any images; the cover goes into image_single, sized by
        // setOntPic.
        if (!strUtil.isEmpty(materItem.video_url)) {//展示视频
            image_single.visibility = View.VISIBLE
            iv_video_play.visibility = View.VISIBLE
            relayout_sigle.visibility = View.VISIBLE
            Glide.with(activity)
                    .load(materItem.video_url_pic)
                    .into(image_single)
            setOntPic(materItem)
        } else {//判断是否多图
            val material_img = materItem.material_img
            if (material_img != null) {
                // Exactly one image uses the single view; any other size, including zero, goes to
                // the multi-image grid.
                if (material_img.size == Int_ONE) {//单图
                    image_single.visibility = View.VISIBLE
                    relayout_sigle.visibility = View.VISIBLE
                    setOntPic(materItem)
                    Glide.with(activity)
                            .load(material_img[Int_ZREO])
                            .into(image_single)

                } else {//多图
                    iv_material_multiimage.visibility = View.VISIBLE
                    iv_material_multiimage.setList(material_img)
                    // The tap builds one rect per image, each taken from the tapped view's
                    // drawable bounds, and opens the viewer at the tapped position.
                    iv_material_multiimage.setOnItemClickListener { view, position, _ ->
                        val rectList = java.util.ArrayList<Rect>()
                        for (s in material_img) {
                            rectList.add(JMatrixUtil.getDrawableBoundsInView(view as ImageView))
                        }
                        JBrowseImgActivity.start(activity, materItem.material_img, position, rectList)
                    }
                }
            }
        }
    }

    /**
     * 设置一图视频图片
     */
    fun setOntPic(materItem: Material) {
        //展示图片
        var width = 0
        var height = 0
        // The first entry of material_imgsize is read as a list of Numbers [width, height]. Fewer
        // than two entries leave both at 0.
        if (materItem.material_imgsize.size > Int_ZREO) {//判断集合不为空
            if ((materItem.material_imgsize[Int_ZREO]as ArrayList<*>).size > Int_ONE) {
                width = ((materItem.material_imgsize[Int_ZREO]as ArrayList<*>)[Int_ZREO] as Number).toInt()
                height = ((materItem.material_imgsize[Int_ZREO]as ArrayList<*>)[Int_ONE] as Number).toInt()
            }
        }
        // The base side is measuringWidth × 2 / 3, which is 484. Missing or equal dimensions give
        // 484 × 484.
        if (width == Int_ZREO && height == Int_ZREO)//等于空
        {
            val param = image_single!!.layoutParams as RelativeLayout.LayoutParams
            param.height = (measuringWidth * 2.0 / 3).toInt()
            param.width = (measuringWidth * 2.0 / 3).toInt()
            image_single!!.layoutParams = param
        } else if (width > height) {//宽度大于高度
            val param = image_single!!.layoutParams as RelativeLayout.LayoutParams
            param.width = (measuringWidth * 2.0 / 3).toInt()
            // Landscape keeps the aspect ratio with integer division: 800 × 400 becomes 484 × 242.
            param.height = param.width * height / width
            image_single!!.layoutParams = param
        } else if (width == height)//相等
        {
            val param = image_single!!.layoutParams as RelativeLayout.LayoutParams
            param.height = (measuringWidth * 2.0 / 3).toInt()
            param.width = (measuringWidth * 2.0 / 3).toInt()
            image_single!!.layoutParams = param
        } else//高度大于宽度
        {
            val param = image_single!!.layoutParams as RelativeLayout.LayoutParams
            param.height = (measuringWidth * 2.0 / 3).toInt()
            // Portrait fixes the height instead: 400 × 800 becomes 242 × 484.
            param.width = param.height * width / height
            image_single!!.layoutParams = param
        }

        // The handler is set each time this runs, so the latest Material decides what a tap opens.
        image_single.setOnClickListener {
            if (!strUtil.isEmpty(materItem.video_url)) {//视频
                val intent = Intent(activity, VideoActivity::class.java)
                intent.putExtra(STR_VIDEOURL, materItem.video_url)
                intent.putExtra(STR_VIDEOIMAGEURL, materItem.video_url_pic)
                // The video URL and its cover go to VideoActivity through
                // VidoImageUtil.ShowVidoImageMove, together with image_single.
                VidoImageUtil.ShowVidoImageMove(activity, intent, image_single)
            } else {//图片
                // The image viewer opens at index 0, with one rect per image, all taken from
                // image_single.
                if (materItem.material_img.size > Int_ZREO) {
                    val imgs = materItem.material_img
                    val rectList = java.util.ArrayList<Rect>()
                    for (s in imgs) {
                        val rect = JMatrixUtil.getDrawableBoundsInView(image_single)
                        rectList.add(rect)
                    }
                    JBrowseImgActivity.start(activity, materItem.material_img, 0, rectList)

                }
            }
        }
    }


    /**
     * 初始化中间Banner
     */
    fun initBanner() {
        // Images are center-cropped, and a failed load shows banner_null_img.
        val options = RequestOptions()
        options.error(R.mipmap.banner_null_img)
        xbanner_goodsinfo.loadImage { banner, model, view, position ->
            val img = view as ImageView
            img.scaleType = ImageView.ScaleType.CENTER_CROP
            Glide.with(activity).load(model).apply(options).into(img)
        }
        // The cast requires the host to be a BaseActivity. The handler reads itemBean.mid_banner,
        // so it needs setData to have run.
        xbanner_goodsinfo.setOnItemClickListener { banner, model, view, position ->
            (activity as BaseActivity).setChooseClass(itemBean.mid_banner[position])
        }
    }

    /**
     * CountDownTimer that ticks every 1000 ms. isThree picks between writing split hours, minutes
     * and seconds into three views and writing one line with the decStr prefix into tvOne.
     * onFinish writes zeros in the same shape, and setData passes throwaway TextViews for the
     * slots it does not use.
     */
    class textCountDownTime(
        talTime: Long,
        var tv_hour: TextView,
        var tv_minute: TextView,
        var tv_second: TextView,
        var isThree: Boolean,
        var tvOne: TextView,
        var decStr: String
    ) : CountDownTimer(talTime, 1000) {
        var strUtil: StringUtils = StringUtils()

        override fun onFinish() {
            if (isThree) {
                tv_hour.text = "00"
                tv_minute.text = "00"
                tv_second.text = "00"
            } else {
                tvOne.setText("00:00:00")
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            if (isThree) {
                strUtil.setTimetv(millisUntilFinished, tv_hour, tv_minute, tv_second)
            } else {
                strUtil.setTimetv(millisUntilFinished, tvOne, decStr)
            }
        }

    }

    /**
     * Collects every ad_code in order; the !! throws NullPointerException on a null ad_code. A
     * non-empty list shows and sizes the middle banner, and an empty one hides it along with
     * view_line_five.
     */
    fun setCenterBanser(bannerArry: ArrayList<BannerAd>)
    {
        var videoUrl=""
        var videoFIRST=""
        var bannerList=ArrayList<String>()
        bannerArry.forEach {
            videoUrl=it.ad_code!!
            bannerList.add(videoUrl)
        }

        if(bannerList.size>Int_ZREO)
        {
            view_line_five.visibility=View.VISIBLE
            xbanner_goodsinfo.visibility=View.VISIBLE
            videoFIRST=bannerList[Int_ZREO]
            // Only the first entry is checked for emptiness before sizing; every entry becomes
            // banner data.
            setBanner(videoFIRST)
            xbanner_goodsinfo.setData(bannerList, null)
        }else{
            view_line_five.visibility=View.GONE
            xbanner_goodsinfo.visibility=View.GONE
        }
    }

    /**
     * Makes the banner full screen width with a height of width × 116 / 375. For example, 1080
     * gives 334, with integer division. The banner's layout params must be
     * LinearLayout.LayoutParams, or the cast throws.
     */
    fun setBanner(imaurl:String)
    {
        if(!strUtil.isEmpty(imaurl))
        {
            val linearParams = xbanner_goodsinfo.layoutParams as LinearLayout.LayoutParams
            linearParams.width = (ScreenLengthUtils.getScreenWidth(activity))
            linearParams.height = linearParams.width*116/375
            xbanner_goodsinfo.layoutParams=linearParams
        }
    }

    /**
     * The row is inflated with a null parent, so the root's layout_ attributes are not applied
     * when it is added. The tag text comes from getActType(act_type) and the name from show_name.
     */
    fun addPromotionView(promotionBean: GoodsInfoNewBean.Manjian) {
        val view = LayoutInflater.from(activity).inflate(R.layout.item_tag_promotion, null)
        val tv_promotion_tag= view.findViewById<TextView>(R.id.tv_promotion_tag)
        tv_promotion_tag.text=strUtil.getActType(promotionBean.act_type)
        val tv_promotion_name= view.findViewById<TextView>(R.id.tv_promotion_name)
        tv_promotion_name.text=promotionBean.show_name
        layout_promotion_addview.addView(view);
    }

    /**
     * Empty text adds nothing. Otherwise it builds a 12sp centred chip with 10dp horizontal and
     * 2dp vertical padding, and a 10dp right margin.
     */
    fun addCouponView(strame:String) {
        if(strUtil.isEmpty(strame))return
        val view=TextView(activity)
        view.setBackgroundResource(R.mipmap.ic_goods_info_coupon)
        view.setTextColor(ContextCompat.getColor(activity,R.color.color_f63c80))
        view.setText(strame)
        view.gravity=Gravity.CENTER
        view.textSize=12f
        view.setPadding(CommonUtils.dp2px(activity,10f),CommonUtils.dp2px(activity,2f),
                CommonUtils.dp2px(activity,10f),CommonUtils.dp2px(activity,2f))
        val linearParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        linearParams.setMargins(0,0,CommonUtils.dp2px(activity,10f),0)
        view.layoutParams=linearParams
        layout_coupon_addview.addView(view);
    }

    /**
     * Makes the given view square with a side of screen width minus 2; 1080 gives 1078 × 1078,
     * since × 375 / 375 leaves the value unchanged.
     */
    fun setBannerWH(urlstr:String,relayout_banner:View)
    {
        val linearParams = relayout_banner.layoutParams as LinearLayout.LayoutParams
        linearParams.width = (ScreenLengthUtils.getScreenWidth(activity)-2)
        linearParams.height = (ScreenLengthUtils.getScreenWidth(activity)-2)*375/375
        relayout_banner.layoutParams=linearParams
    }

    /**
     * Autoplay is on only when there is no video URL. The page label resets to "1/size" before the
     * carousel gets its data.
     */
    @SuppressLint("SetTextI18n")
    fun setBanner(videoUrl:String,bannerList:ArrayList<String>)
    {
        if(strUtil.isEmpty(videoUrl))
        {
            video_xbanner.setAutoPlayAble(true)
        }else{
            video_xbanner.setAutoPlayAble(false)
        }
        tv_bannerpage.setText("1/"+bannerList.size)
        video_xbanner.setData(R.layout.item_banner_video,bannerList, videoUrl)
    }

    fun setImageWith()
    {

    }

    /**
     * Turns off focus in touch mode and then requests focus on the list.
     */
    fun setRecyclerViewFocus(recyclerView:RecyclerView)
    {
        recyclerView.isFocusableInTouchMode = false
        recyclerView.requestFocus()
    }

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, activities above an existing GoodsDetailInfoActivity in the
     * task are finished rather than a new page being stacked on top of them.
     */
    fun starActivity(goods_id:String)
    {
        val intent = Intent(activity, GoodsDetailInfoActivity::class.java)
        intent.flags=Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra(STR_GOODS_ID,goods_id)
        activity.startActivity(intent)
    }

    fun startMaterActivity(goods_id:String)
    {
        val intent = Intent(activity, MaterialActivity::class.java)
        intent.putExtra(STR_GOODS_ID,goods_id)
        activity.startActivity(intent)
    }


    /**
     * Tracks the scroll offset in scollY and maps it to bands. Below halfbobyHeight is the fade
     * band (-1), up to bobyHeighthead is the body band (0), up to materialHight is the material
     * band (1), and past goodsInfoHightTop is the goods info band (2). The local scollX remembers
     * the current band, so each band's icon and line change runs once on entry. Every call resets
     * scollY and adds another listener.
     */
    fun setScrollChangeTitleColor(recyclerView:RecyclerView,layout_top_title: LinearLayout,
                                  bobyHeight: Int,bobyHeighthead:Int,
                                  materialIsTotalH:Int,materialHight: Int,goodsInfoHightTop: Int,goodsInfoHight: Int,
                                  bagView:View,viewlineOne:View,viewLineTwo:View,viewLineThree:View, leftIV:ImageView, reghtIV:ImageView){
        this.bobyHeight=bobyHeight
        halfbobyHeight=(bobyHeight*0.5).toInt()
        this.materialHight=materialHight
        this.goodsInfoHight=goodsInfoHight
        scollY =0
        var scollX=-1
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The offset grows even while isScool is false, so the bands stay in step once
                // scrolling is turned back on.
                scollY += dy.toInt()
                super.onScrolled(recyclerView, dx, dy)
                //判断滑动距离 改变头部背景背景色
                if(isScool) {
                    // The fade runs only on even offsets. With bobyHeight 600 the half is 300, so
                    // scollY 150 gives the backdrop alpha 0.5 and the title alpha 0.5. Entering
                    // from another band also restores the first icons and line.
                    if (scollY < halfbobyHeight && scollY%2==0) {//设置渐变
                        if(scollX!=-1) {
                            tititleViewShowLine(0, viewlineOne, viewLineTwo, viewLineThree, bagView)
                            leftIV.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_goods_info_back))
                            reghtIV.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_goods_info_share_gray))
                        }
                        bagView.setAlpha((scollY * 1.0 / halfbobyHeight).toFloat())
                        layout_top_title.setAlpha(1 - bagView.alpha)
                        scollX=-1
                    }else if (scollY < bobyHeighthead && scollX!=0&&scollY>halfbobyHeight) {
                        scollX=0
                        setTitleBg(Int_ONE,layout_top_title,bagView,leftIV,reghtIV)
                        tititleViewShowLine(0,viewlineOne,viewLineTwo,viewLineThree,bagView)
                    }else if(scollY < materialHight && materialIsTotalH>Int_ZREO&&bobyHeighthead<scollY && scollX!=1){
                        scollX=1
                        setTitleBg(Int_ONE,layout_top_title,bagView,leftIV,reghtIV)
                        tititleViewShowLine(1,viewlineOne,viewLineTwo,viewLineThree,bagView)
                    }else if(goodsInfoHightTop < scollY&&!(scollX==2)&&scollY%2==0){
                        scollX=2
                        setTitleBg(Int_ONE,layout_top_title,bagView,leftIV,reghtIV)
                        tititleViewShowLine(2,viewlineOne,viewLineTwo,viewLineThree,bagView)
                    }
                }
            }
        })

    }

    /**
     * Int_ZREO gives a clear backdrop with a fully visible title row and the first icon set. Any
     * other value gives an opaque backdrop with the title row hidden and the second icon set. The
     * share icon also depends on store-and-push mode.
     */
    fun setTitleBg(item:Int, layout_top_title: LinearLayout, bagView:View, leftIV:ImageView, reghtIV:ImageView){
        if(item==Int_ZREO){
            bagView.alpha=0F
            layout_top_title.alpha=1F
            leftIV.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_goods_info_back))
            if(ConstansTypeValue.isStoreAndPush) {
                reghtIV.setImageResource(R.mipmap.ic_goods_info_share_more)
            }else{
                reghtIV.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_goods_info_share_gray))
            }
        }else{
            bagView.alpha=1F
            layout_top_title.alpha=0F
            leftIV.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_goods_info_back_two))
            if(ConstansTypeValue.isStoreAndPush) {
                reghtIV.setImageResource(R.mipmap.ic_goods_info_share_more_two)
            }else{
                reghtIV.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_goods_info_share_gray_two))
            }
        }
    }

    /**
     * Hides all three lines, then shows the one for Int_ZREO, Int_ONE or Int_TWO; any other value
     * leaves all three hidden. bagView is not used.
     */
    fun tititleViewShowLine(item:Int, viewlineOne:View, viewLineTwo:View, viewLineThree:View,bagView:View){
        viewlineOne.visibility=View.INVISIBLE
        viewLineTwo.visibility=View.INVISIBLE
        viewLineThree.visibility=View.INVISIBLE
        if(item== Int_ZREO){
            viewlineOne.visibility=View.VISIBLE
        }else if(item== Int_ONE){
            viewLineTwo.visibility=View.VISIBLE
        }else if(item== Int_TWO){
            viewLineThree.visibility=View.VISIBLE
        }

    }
}
