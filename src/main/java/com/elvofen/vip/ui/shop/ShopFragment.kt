/*
 * Shows a shop preview screen: a store header with a brand banner sits above a paged goods list,
 * and both are filled from responses that the presenter returns through onMsgResult or onFail.
 * initData builds the list, header and presenter only for a logged-in user, then asks for the
 * first page. Every request carries a tag: Int_ZREO (first load and pull-to-refresh) replaces the
 * header and list, and Int_ONE (load more) appends to the list. pager is the page number sent with
 * each request, and shopVipbean holds the newest parsed response, which the banner click handler
 * reads.
 */
package com.elvofen.vip.ui.shop

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.stx.xhb.xbanner.XBanner
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.adapter.ShopPreviewGoodsAdapter
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.ShopPreviewEntity
import com.elvofen.vip.model.event.UserType
import com.elvofen.vip.presenter.ShopVipPresenter
import com.elvofen.vip.presenter.doPresenter.HttpItemPresenter
import com.elvofen.vip.ui.main.activity.BrandActivity
import com.elvofen.vip.ui.main.activity.GoodsDetailInfoActivity
import com.elvofen.vip.utils.tool.OneLoginUtil
import com.elvofen.vip.utils.view.loadmore.CustomLoadMoreView
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.elvofen.vip.view.IReturnItemFailView

import java.util.ArrayList
import java.util.HashMap

import org.raphets.roundimageview.RoundImageView

class ShopFragment : BaseLazyFragment(), IReturnItemFailView, ConstantStringValue {

    /**
     * Replaced by every response, load-more pages included, so the banner click handler reads
     * brand_group from whichever response came last.
     */
    var shopVipbean: ShopPreviewEntity? = null
    var tvTitlte: TextView? = null
    var view_appbar: TextView? = null
    var viewBack: View? = null
    var recyclerView: RecyclerView? = null
    var swipefresh: SwipeRefreshLayout? = null
    var adaper: ShopPreviewGoodsAdapter? = null
    var presenter: HttpItemPresenter? = null
    /**
     * Reset to Int_ONE on refresh and raised before each load-more request. A failed load-more
     * lowers it again, so the next attempt asks for the same page.
     */
    var pager = Int_ONE

    public override fun getMContentLayoutResoureId(): Int {
        return R.layout.fragment_vip
    }


    /**
     * Only a failed load-more rolls back pager and shows the retry footer. A failed first load or
     * refresh just stops the spinner and keeps the current list.
     */
    override fun onFail(item: Int, result: String) {
        setDissProgress()
        swipefresh!!.isRefreshing = false
        if (item == Int_ONE) {
            pager -= 1
            adaper!!.loadMoreFail()
        }
    }

    var shop_go: TextView? = null
    var loginbtn: LinearLayout? = null
    /**
     * A load-more response does not dismiss the progress dialog or refresh the header. Both modes
     * then use the new page's size to update the footer.
     */
    override fun onMsgResult(item: Int, result: String) {
        shopVipbean = gson.fromJson(result.toString(), ShopPreviewEntity::class.java)
        // The request tag decides the mode: Int_ZREO (first load or pull-to-refresh) resets the
        // header and replaces the list, and Int_ONE (load more) appends to it.
        if (item == Int_ZREO) {
            setDissProgress()
            swipefresh!!.isRefreshing = false
            setHeadView(shopVipbean!!)
            adaper!!.setNewData(shopVipbean!!.data.singleGoods)
        } else if (item == Int_ONE) {
            adaper!!.addData(shopVipbean!!.data.singleGoods)
        }
        setadapterLoad(shopVipbean!!.data.singleGoods.size)
    }

    /**
     * 设置头部的数据
     * @param shopVipbean ShopPreviewEntity
     */
    fun setHeadView(shopVipbean: ShopPreviewEntity) {
        // When storeInfo is null, or a field is empty, the views keep whatever they showed before,
        // because nothing is cleared.
        if (shopVipbean.data.storeInfo != null) {
            if (!strUtils.isEmpty(shopVipbean.data.storeInfo.shop_headimg))
                Glide.with(activity!!).load(shopVipbean.data.storeInfo.shop_headimg)
                        .into(iv_head_bg!!)
            if (!strUtils.isEmpty(shopVipbean.data.storeInfo.shop_img))
                Glide.with(activity!!).load(shopVipbean.data.storeInfo.shop_img)
                        .into(iv_user_head!!)
            if (!strUtils.isEmpty(shopVipbean.data.storeInfo.shop_name))
                user_name!!.text = shopVipbean.data.storeInfo.shop_name
            if (!strUtils.isEmpty(shopVipbean.data.storeInfo.shop_desc))
                tv_content!!.text = shopVipbean.data.storeInfo.shop_desc
        }
        // Only each entry's brand_img goes to the banner, in list order, so banner position i
        // matches brand_group[i] in the click handler.
        if (shopVipbean.data.brand_group != null) {
            val list = ArrayList<Any>()
            for (bean in shopVipbean.data.brand_group) {
                list.add(bean.brand_img)
            }
            xbanner!!.setData(list, null)
            layout_brand!!.visibility = View.VISIBLE
        } else {
            layout_brand!!.visibility = View.GONE

        }

    }

    /**
     * 是否显示到底
     * @param item Int
     */
    fun setadapterLoad(item: Int) {
        // A page with fewer than Int_TEN items counts as the last one and shows the end footer.
        // Otherwise the footer resets so scrolling can request the next page.
        if (item < Int_TEN) {
            adaper!!.loadMoreEnd()
        } else {
            adaper!!.loadMoreComplete()
        }
    }


    override fun initData() {
        // The views are looked up before the login check because the login button and back button
        // need listeners whether or not the list is built.
        this.shop_go = mRootView!!.findViewById<TextView>(R.id.shopPreview_blackTv)
        this.swipefresh = mRootView!!.findViewById<SwipeRefreshLayout>(R.id.swipefresh)
        swipefresh!!.setColorSchemeResources(R.color.swiperefesh_color_one, R.color.swiperefesh_color_two)
        this.loginbtn = mRootView!!.findViewById<LinearLayout>(R.id.shop_unLogin_linearId)
        this.view_appbar=mRootView!!.findViewById(R.id.view_appbar)
        this.viewBack=mRootView!!.findViewById(R.id.viewBack)
        this.tvTitlte=mRootView!!.findViewById(R.id.tvTitlte)
        tvTitlte!!.setText("店铺精选")
        loginbtn!!.setOnClickListener(this)
        viewBack!!.setOnClickListener(this)

        // For a logged-out user this returns early, so recyclerView, adaper and presenter stay
        // null and no request is made.
        if(!UserInfoHelper.instance().isLogin()){
            loginbtn!!.visibility= View.VISIBLE
            swipefresh!!.visibility= View.GONE
            return
        }else{
            loginbtn!!.visibility= View.GONE
            swipefresh!!.visibility= View.VISIBLE
        }
        setShowProgress()
        this.recyclerView = mRootView!!.findViewById<RecyclerView>(R.id.recyclerView)

        // The presenter gets this fragment as its callback view, so results come back through
        // onMsgResult and onFail.
        presenter = ShopVipPresenter(this, activity!! as Activity)
        adaper = ShopPreviewGoodsAdapter()
        adaper!!.setLoadMoreView(CustomLoadMoreView())
        recyclerView!!.layoutManager = LinearLayoutManager(activity)
        recyclerView!!.adapter = adaper
        // Must run after adaper is created, because initHeaderView attaches the header to it.
        initHeaderView()
        setHttp(Int_ZREO)
        swipefresh!!.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // pager is reset before setHttp because setHttp reads the current pager value into
                // the request.
                pager = Int_ONE
                setHttp(Int_ZREO)
            }
        })

        adaper!!.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // The request is delayed by 600 ms. The isAdded check matters because the fragment
                // may be detached by then, and setHttp would fail on activity!!.
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        if (!isAdded) return
                        pager += 1
                        setHttp(Int_ONE)
                    }

                }, 600)
            }

        }, recyclerView)
        adaper!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, com.chad.library.adapter.base.BaseViewHolder>, view: View?, i: Int) {
                // Items are read from the adapter's data and opened in the detail screen only when
                // they carry a non-empty id.
                val bean = adaper!!.getItem(i) as ShopPreviewEntity.DataBean.SingleGoodsBean
                if (!strUtils.isEmpty(bean.id)) {
                    val intent = Intent(activity, GoodsDetailInfoActivity::class.java)
                    intent.putExtra(STR_GOODS_ID, bean.id)
                    activity!!.startActivity(intent)
                }
            }
        })
    }

    override fun onInvisible() {


    }

    override fun initView() {

    }

    /**
     * Both clickable views were given this fragment as their listener in initData. The login
     * button starts a login flow with an empty parameter map.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.shop_unLogin_linearId -> {
                val oneLoginUtil= OneLoginUtil(activity!! as Activity)
                oneLoginUtil.start(activity!!.applicationContext, UserType.LOGIN,HashMap<String,String>())
            }
            R.id.viewBack -> {
                activity!!.finish()
            }

        }
    }

    /**
     * The item tag is passed through to the presenter and comes back unchanged in onMsgResult or
     * onFail, where it picks the mode. Callers must set pager before calling.
     */
    fun  setHttp(item:Int){
        val map = HashMap<String, String>()
        map.put(PAGE, pager.toString() + "")
        presenter!!.doHttp(activity!! as Activity, map, item)

    }



    var iv_head_bg: ImageView? = null
    var iv_user_head: RoundImageView? = null
    var user_name: TextView? = null
    var tv_content: TextView? = null
    var xbanner: XBanner? = null
    var layout_brand: LinearLayout? = null
    private fun initHeaderView() {

        // The header is inflated against the list's parent without being attached, so it gets
        // layout parameters from that parent while the adapter owns its placement.
        val headerView = activity!!.getLayoutInflater().inflate(R.layout.shop_preview_header_new,
                recyclerView!!.parent as ViewGroup, false)
        this.iv_head_bg = headerView.findViewById<ImageView>(R.id.iv_head_bg)
        this.iv_user_head = headerView.findViewById<RoundImageView>(R.id.iv_user_head)
        this.user_name = headerView.findViewById<TextView>(R.id.user_name)
        this.tv_content = headerView.findViewById<TextView>(R.id.tv_content)
        this.layout_brand = headerView.findViewById<LinearLayout>(R.id.layout_brand)
        // The back button inside the header is hidden.
        headerView.findViewById<ImageView>(R.id.iv_banck).visibility = View.GONE

        this.xbanner = headerView.findViewById<XBanner>(R.id.xbanner)
        xbanner!!.loadImage(object : XBanner.XBannerAdapter {
            override fun loadBanner(banner: XBanner?, o: Any?, view: View?, position: Int) {
                // The banner loader rounds corners and shows the same fallback image while loading
                // and on error.
                val options = RequestOptions.bitmapTransform(RoundedCorners(22))
                options.error(R.mipmap.goods_null_img).placeholder(R.mipmap.goods_null_img)
                Glide.with(activity!!).load(o).apply(options).into(view as ImageView)
            }
        })
        xbanner!!.setOnItemClickListener(object : XBanner.OnItemClickListener {
            override fun onItemClick(banner: XBanner?, o: Any?, view: View?, position: Int) {
                // This guards against a click before any response has arrived or when the latest
                // response has no brand groups.
                if (shopVipbean == null) return
                if (shopVipbean!!.data.brand_group == null) return
                val intent = Intent(activity, BrandActivity::class.java)
                intent.putExtra(STR_BRAND_ID, (shopVipbean!!.data.brand_group[position] as ShopPreviewEntity.DataBean.BrandGroupBean).brand_id)
                startActivity(intent)
            }

        })
        adaper!!.addHeaderView(headerView)


    }

    override fun onResume() {
        super.onResume()
        // Auto-play runs only when the banner has items. onStop stops it under the same condition.
        if (xbanner != null && xbanner!!.realCount > Int_ZREO) xbanner!!.startAutoPlay()
    }

    override fun onStop() {
        super.onStop()
        if (xbanner != null && xbanner!!.realCount > Int_ZREO) xbanner!!.stopAutoPlay()
    }

    override fun onDestroy() {
        // A safe call is used because presenter is never created for a logged-out user.
        presenter?.onDestory()
        super.onDestroy()
    }
}
