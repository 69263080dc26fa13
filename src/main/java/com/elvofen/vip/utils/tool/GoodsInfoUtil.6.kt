package com.elvofen.vip.utils.tool

import android.support.constraint.ConstraintLayout
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dawn.videoplayerlibrary.JZVideoPlayerStandard
import com.stx.xhb.xbanner.XBanner
import com.elvofen.vip.R
import com.elvofen.vip.adapter.GoodsShopItemAdpter
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.GoodsInfoNewBean
import com.elvofen.vip.model.TopGood
import com.elvofen.vip.utils.view.TagTextView
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.XBannerVideosView

// Binds the views of the goods detail header, wires their click and long-press
// behaviour, and sets up the shop goods list, the banner pager and the banner page counter.
class GoodsInfoUtil : ConstantIntValue,ConstantStringValue {
    /**
     * Created in initOtherView; reading it before that call throws.
     */
    lateinit var shopGoodsAdpter: GoodsShopItemAdpter

    lateinit var itemBean: GoodsInfoNewBean.Data

    /**
     * Shows "current/total" and is updated on every banner page change.
     */
    lateinit var tv_bannerpage:TextView//banner当前页
    lateinit var tv_hot_sales:TextView//热销

    lateinit var tv_promotion_sales:TextView//舞台
    lateinit var tv_sale_price:TextView//图片下面的价格
    lateinit var tv_old_price:TextView//图片下面的原价
    lateinit var tv_in_stock:TextView//剩余（仅剩送完）

    lateinit var tv_sale_price_two:TextView//第二部分的价格
    lateinit var tv_old_price_two:TextView//第二部分的原价
    lateinit var tv_monthly_sales:TextView//月销售
    lateinit var tv_goods_name:TagTextView

    lateinit var tv_purse_bag:TextView
    lateinit var tv_type_tag:TextView//标志
    lateinit var tv_prompt:TextView//标志后面的名称

    lateinit var layout_coupon_addview:LinearLayout
    lateinit var layout_coupon:LinearLayout
    lateinit var layout_promotion_addview:LinearLayout
    lateinit var layout_promotion:LinearLayout
    lateinit var layout_service:LinearLayout
    lateinit var layout_specification_chose:View

    lateinit var tv_goods_service:TextView

    lateinit var iv_goods_shop:ImageView
    lateinit var tv_goods_shop_name:TextView
    lateinit var recyclerView_shop_goods:RecyclerView
    lateinit var layout_goods_shop:LinearLayout

    lateinit var xbanner_goodsinfo:XBanner
    lateinit var video_xbanner:XBannerVideosView

    lateinit var view_line_one: View
    lateinit var view_line_two: View
    lateinit var view_line_three: View
    lateinit var view_line_for: View
    lateinit var view_line_five: View
    lateinit var view_line_sixe: View
    lateinit var view_line_seven: View
    lateinit var constraintLayout_banner:ConstraintLayout
    lateinit var constraintLayout_one:ConstraintLayout

    lateinit var iv_limited_time_sale: ImageView
    lateinit var layout_limit_time: LinearLayout
    lateinit var tv_special_sale: TextView//限时特卖
    lateinit var tv_hour: TextView
    lateinit var tv_minute:TextView
    lateinit var tv_second: TextView
    lateinit var tv_sales_progressbar: TextView//x 人已抢
    lateinit var progress_sales: ProgressBar
    lateinit var tv_over_time:TextView//错过时间

    // Shared click handler for the service, specification, shop, coupon and promotion rows
    private val onclikView: View.OnClickListener


    /**
     * Must run before any other member is used, because every lateinit view is bound here and
     * reading one earlier throws UninitializedPropertyAccessException. The views are bound before
     * the listeners below that use them.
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
                // An empty name copies nothing and shows no toast.
                if(!strUtil.isEmpty(tv_goods_name.text.toString())){
                    strUtil.setCopy(activity, tv_goods_name.text.toString())
                    ToastCommonUtils.showCommonToast(activity,"复制成功")
                }
                // Returns true even when the name is empty, so the long press is always consumed
                // and no normal click follows it.
                return true
            }
        })

        // Nested scrolling is turned off, so the shop goods list does not scroll on its own and
        // moves with the surrounding header instead.
        recyclerView_shop_goods.setNestedScrollingEnabled(false)
        setRecyclerViewFocus(recyclerView_shop_goods)
        shopGoodsAdpter = GoodsShopItemAdpter()

        shopGoodsAdpter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(helper: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // Every adapter item is expected to be a TopGood; any other item type throws here.
                var clickBean = (helper.getItem(position) as TopGood)
                starActivity(clickBean.goods_id.toString())
            }
        })


        // The model, view and position passed in are forced non-null, so a null from the banner
        // adapter throws a NullPointerException.
        video_xbanner.loadImage(XBannerVideosView.XBannerAdapter { banner, model, view, position ->
            videoOrImageSetData(model!!, view!!, position!!)

        })

        video_xbanner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Stops every video player whenever the banner page changes, so a video started on
                // one page does not keep playing after the user swipes to another.
                JZVideoPlayerStandard.releaseAllVideos()
                tv_bannerpage.setVisibility(View.VISIBLE)
                // The hot-sales label is set again on each page selection from the stored flag, so
                // setHotShow must be called before pages change for the label to match.
                if (isHotShow()) {
                    tv_hot_sales.setVisibility(View.VISIBLE)
                } else {
                    tv_hot_sales.setVisibility(View.GONE)
                }
                // The counter is 1-based: position 0 of five banner items shows "1/5". mDatas must
                // be an ArrayList, or this cast throws on every page change.
                tv_bannerpage.setText((position + 1).toString() + "/" + (video_xbanner.mDatas as ArrayList<String>).size)
            }
        })

        // Runs after the page listener is attached, so the banner's first page change updates the
        // counter.
        initBanner()

        // All five rows share one handler, which has to tell them apart by the view it receives.
        layout_service.setOnClickListener(onclikView)
        headBodyView.findViewById<LinearLayout>(R.id.layout_specification_chose).setOnClickListener(onclikView)
        layout_goods_shop.setOnClickListener(onclikView)
        layout_coupon.setOnClickListener(onclikView)
        layout_promotion.setOnClickListener(onclikView)

    }

    /**
     * Starts false, so the hot-sales label stays hidden until setHotShow(true) is called.
     */
    private var isHotShow: Boolean = false

    fun isHotShow(): Boolean {
        return isHotShow
    }

    fun setHotShow(isHotShow: Boolean) {
        this.isHotShow = isHotShow
    }

}
