/*
 * Shows a brand's detail screen: a header with cover image, logo, name and popularity above a
 * paged list of that brand's goods. initView reads the brand id, category id and flag from the
 * intent, builds the adapter, header and refresh and load-more listeners, then requests the first
 * page. setHttp sends each request through the presenter, and results come back in onMsgResult or
 * onFail. The shared pager field carries the page number: refresh resets it, load-more raises it
 * and a failed load-more lowers it again.
 */
package com.elvofen.vip.ui.main.activity

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.BrandInfoAdapter
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.model.BrandInfoBean
import com.elvofen.vip.presenter.BrandInfoPresenter
import com.elvofen.vip.presenter.doPresenter.HttpItemPresenter
import com.elvofen.vip.utils.tool.ScreenLengthUtils
import com.elvofen.vip.utils.view.loadmore.CustomLoadMoreView
import com.elvofen.vip.utils.view.viewutil.ShareInfoHelper
import com.elvofen.vip.view.IReturnItemView
import kotlinx.android.synthetic.main.activity_brand.*

import java.util.HashMap

/**
 * 品牌详情主界面
 */
class BrandActivity : BaseActivity(), IReturnItemView {
    /**
     * Created in initView, so every later !! use of it assumes initView has already run.
     */
    var adapter: BrandInfoAdapter? = null
    var presenter: HttpItemPresenter? = null
    var headoptions: RequestOptions? = null
    var bgoptions: RequestOptions? = null
    private var brandImg: ImageView? = null
    private var headImg: ImageView? = null
    private var brandName: TextView? = null
    private var brandNumber: TextView? = null
    private var tv_buy: TextView? = null//去购买提示
    private var brand_id: String? = null
    private var cat_id: String? = null
    /**
     * Read from the STR_FLAG extra with Int_ZREO as default; when it equals Int_ONE, setHttp also
     * sends cat_id and uses request codes 2 and 3.
     */
    private var flag: Int = 0
    var shareHelper: ShareInfoHelper? = null
    /**
     * Set only from a first-page response, so a share made before that skips setShareName.
     */
    var brandNameStr = ""

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_brand
    }

    /**
     * Page number sent as PAGE in every request.
     */
    var pager = Int_ONE

    /**
     * Item Int_ZREO fills the header and replaces the list, item Int_ONE appends to it, and any
     * other item value is ignored.
     */
    override fun onMsgResult(item: Int, result: String) {
        if (item == Int_ZREO) {
            //下拉刷新
            val swipe_brandOneId = findViewById<SwipeRefreshLayout>(R.id.swipefresh)
            // The spinner is stopped before parsing, so it also ends when the response has no
            // data.
            swipe_brandOneId.isRefreshing = false

            val main = gson!!.fromJson(result, BrandInfoBean.MainData::class.java)
            // Returning here leaves the header untouched when the page has no data.
            if (main.data == null) {
                setNoData(true)
                return
            }
            brandNameStr = main.data.brand_name
            //设置品牌封面图
            if (!strUtils.isEmpty(main.data.brand_img)) {
                Glide.with(this).load(main.data.brand_img).apply(bgoptions!!).into(brandImg!!)
            }
            if (!strUtils.isEmpty(main.data.brand_log)) {
                Glide.with(this).load(main.data.brand_log).apply(headoptions!!).into(headImg!!)
            }
            if (!strUtils.isEmpty(main.data.sell_number)) brandNumber!!.text = "热度 ${main.data.sell_number}"
            if (!strUtils.isEmpty(main.data.brand_name)) {
                brandName!!.text = main.data.brand_name
                findViewById<TextView>(R.id.titleBar_titleId).text = main.data.brand_name
            }
            if (main.data == null) {
                setNoData(true)
            } else {
                setNoData(false)
                adapter!!.setNewData(main.data.goods)
                // The item count decides whether paging continues; a missing goods list counts as
                // 0 and ends it.
                setAdapaterLoad(main.data.goods?.size ?: 0)
            }
        } else if (item == Int_ONE) {
            //上拉加载
            val main = gson!!.fromJson(result, BrandInfoBean.MainData::class.java)
            // Appended goods follow the current list; a null goods list appends nothing.
            main.data.goods?.let { adapter!!.addData(it) }
            setAdapaterLoad(main.data.goods?.size ?: 0)
        }
    }

    override fun onFail(item: Int, result: String) {
        if (item == Int_ZREO) {
            swipefresh.isRefreshing = false
        } else if (item == Int_ONE) {
            // Undoes the increment made by the load-more listener, so the next attempt asks for
            // the same page again.
            pager -= 1
            adapter!!.loadMoreFail()
        }
    }

    override fun initView() {
        findViewById<RelativeLayout>(R.id.titleBar_rightImgRelativeId).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.titleBar_rightBtnId).setImageResource(R.mipmap.share_hui)
        //图片缓冲
        bgoptions = RequestOptions()
        bgoptions!!.placeholder(R.mipmap.banner_null_img)
        bgoptions!!.error(R.mipmap.banner_null_img)
        headoptions = RequestOptions()
        headoptions!!.placeholder(R.mipmap.head_default_grey)
        headoptions!!.error(R.mipmap.head_default_grey)
        //设置标题栏
        findViewById<TextView>(R.id.titleBar_titleId).text = "示例商城"

        // The activity is passed both as the result callback and as the Activity.
        presenter = BrandInfoPresenter(this, this as Activity)
        brand_id = intent.getStringExtra(STR_BRAND_ID)
        cat_id = intent.getStringExtra(STR_CAT_ID)
        flag = intent.getIntExtra(STR_FLAG, Int_ZREO)

        adapter = BrandInfoAdapter(this as Activity)
        adapter!!.setLoadMoreView(CustomLoadMoreView())
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        swipefresh.setColorSchemeResources(R.color.swiperefesh_color_one, R.color.swiperefesh_color_two)
        // Resetting pager first makes a refresh always start again from the first page.
        swipefresh.setOnRefreshListener { //下拉刷新
            pager = Int_ONE
            setHttp(Int_ZREO)
        }
        adapter!!.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            // The increment runs inside the 600 ms delayed block, so pager changes only when the
            // request is actually sent.
            Handler().postDelayed({
                pager += 1
                setHttp(Int_ONE)
            }, 600)
        }, recyclerView)

        adapter!!.setOnItemClickListener { adapter, view, position ->
            val good = adapter!!.getItem(position) as BrandInfoBean.Good
            val intent = Intent(this@BrandActivity, GoodsDetailInfoActivity::class.java)
            intent.putExtra(STR_GOODS_ID, good.id)
            startActivity(intent)
        }

        // initHeader needs the adapter created above because it calls addHeaderView; the first
        // request comes last so the views exist when its result arrives.
        initHeader()
        setHttp(Int_ZREO)
    }

    fun setShare() {
        // Without a brand id no share dialog is built.
        if (strUtils.isEmpty(brand_id)) {
            return
        }
        //显示分享框
        shareHelper = ShareInfoHelper(this@BrandActivity, findViewById<ImageView>(R.id.titleBar_rightBtnId), brand_id!!, "", true, null, null)
        shareHelper?.setShareType(Int_THREE)
        if (!strUtils.isEmpty(brandNameStr)) {
            shareHelper?.setShareName(brandNameStr)
        }
        shareHelper?.setShare()
    }

    override fun onClick(v: View?) {

        when (v!!.id) {
        //返回键
            R.id.titleBar_returnId -> finish()
        //分享
            R.id.titleBar_rightBtnId -> setShare()
        }
    }

    /**
     * 设置分类请求
     */
    fun setHttp(item: Int) {
        // brand_id, and cat_id when flag is Int_ONE, must have been supplied by the intent,
        // otherwise the !! calls throw.
        val map = HashMap<String, String>()
        map[STR_BRAND_ID] = brand_id!!
        map[PAGE] = pager.toString()
        // Example: with flag Int_ONE, item 0 is sent as code 2 and item 1 as code 3; with any
        // other flag the item is passed through unchanged.
        if (flag == Int_ONE) {
            //在下级分类中点击品牌
            map[STR_CAT_ID] = cat_id!!
            if (item == 0)
                presenter!!.doHttp(this, map, 2)
            else if (item == 1)
                presenter!!.doHttp(this, map, 3)
        } else {
            //在推荐品牌中点击品牌或者品牌列表
            presenter!!.doHttp(this, map, item)
        }
    }

    /**
     * The empty placeholder and the list are never shown together.
     */
    fun setNoData(isbool: Boolean) {
        if (isbool) {
            brand_blackId.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        } else {
            brand_blackId.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }
    }

    fun setAdapaterLoad(item: Int) {
        // A page with fewer than Int_TEN items is treated as the last one, so loadMoreEnd stops
        // further load-more calls; a full page calls loadMoreComplete and allows the next one.
        if (item < Int_TEN) {
            //上拉加载到最后
            adapter!!.loadMoreEnd()
        } else {
            adapter!!.loadMoreComplete()
        }
    }

    //头部内容
    private fun initHeader() {
        // Inflating against the list's parent without attaching gives the header proper layout
        // params.
        val header = layoutInflater.inflate(R.layout.brand_header, recyclerView.parent as ViewGroup, false)
        brandImg = header.findViewById<View>(R.id.brand_imgId) as ImageView
        // The cast assumes the cover image sits inside a RelativeLayout in brand_header.
        val bgparams = brandImg!!.layoutParams as RelativeLayout.LayoutParams
        bgparams.width = ScreenLengthUtils.getScreenWidth(this)//设置宽度为屏幕宽度
        bgparams.height = ScreenLengthUtils.getBannerHeight(this)//设置高度
        brandImg!!.layoutParams = bgparams
        headImg = header.findViewById<View>(R.id.brand_headImg) as ImageView
        brandName = header.findViewById<View>(R.id.brand_nameTv) as TextView
        brandNumber = header.findViewById<View>(R.id.brand_numberTv) as TextView
        tv_buy = header.findViewById<View>(R.id.brand_buyTv) as TextView
        //去购买提示是否显示
        if (ConstansTypeValue.isStoreAndPush) {
            tv_buy!!.visibility = View.VISIBLE
        }

        adapter!!.addHeaderView(header)
    }

    override fun onDestroy() {
        if (adapter != null)
            // The adapter is released before the activity's own teardown runs.
            adapter!!.onDestory()
        super.onDestroy()
    }
}
