/*
 * Shows recommended live rooms in a side drawer popup, as a two-column grid under a header that
 * holds a banner carousel and a horizontal category strip. onCreate wires the back button, swipe
 * refresh, load-more and item clicks, then sends the first request. doRequest posts with a tag
 * that comes back through onMsgResult or onFail: Int_ZREO replaces the list and rebuilds the
 * header, and Int_ONE appends. Room taps are logged and passed to onItemClick. Banner and category
 * taps go to the host activity.
 */
package com.elvofen.vip.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lxj.xpopup.core.DrawerPopupView
import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.MyBaseViewHolder
import com.elvofen.vip.adapter.RecommendPlayerAdapter
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.BannerAd
import com.elvofen.vip.model.RecommendPlayerItemBean
import com.elvofen.vip.presenter.APIJavaPresenter
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.home.MainActivity
import com.elvofen.vip.utils.ShenCeUtil
import com.elvofen.vip.utils.tool.FastJsonUtils
import com.elvofen.vip.utils.tool.String2IntUtil
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.TwoXBannerextends
import com.elvofen.vip.utils.view.loadmore.CustomLoadMoreView
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.elvofen.vip.view.IReturnHttpListener
import kotlinx.android.synthetic.main.dialog_recommend_player.view.*

@SuppressLint("ViewConstructor")
class DialogRecommendPlayer(context: Context,room_id:String,user_id:String) : DrawerPopupView(context),ConstantIntValue,ConstantStringValue,IReturnHttpListener {
    // Grid adapter; the inflated header view is attached to it, so the banner and categories
    // scroll with the rooms.
    private var mPlayerAdapter: RecommendPlayerAdapter? = null
    private lateinit var mPresenter: APINewPresenter
    private var mJavaPresenter: APIJavaPresenter? = null
    private var room_id:String = ""
    // Header views found once in onCreate, then shown or hidden by each first-page result.
    private var xbanner: TwoXBannerextends? = null
    private var topView: LinearLayout? = null
    private var rv_category: RecyclerView? = null
    // Kept so a banner tap can map its position back to the full bean; setXBanner fills it in the
    // same order as the banner images.
    private var mBannerData: List<RecommendPlayerItemBean.DataBean.BannerBean>? = null
    // Sent as shopUserId on every request.
    private var user_id:String=""
    //点击
    lateinit var onItemClick: ((pos: Int, item: RecommendPlayerItemBean.DataBean.NewRoomBean) -> Unit)


    // The constructor parameters are plain parameters, so they are copied into the fields here.
    init {
        this.room_id = room_id
        this.user_id = user_id
    }

    override fun onCreate() {
        // The synthetic view references below resolve against the popup layout, so they are used
        // only after super.onCreate.
        super.onCreate()
        //返回
        v_recommend_back.setOnClickListener {
            this@DialogRecommendPlayer.dismiss()
        }
        //数据请求
        mPresenter = APINewPresenter(this, context)
        mJavaPresenter = APIJavaPresenter(this, context)
        //设置刷新样式
        srlRefresh?.setColorSchemeResources(R.color.swiperefesh_color_one, R.color.swiperefesh_color_two)
        rv_recommend_list.layoutManager = GridLayoutManager(context, 2)
        mPlayerAdapter = RecommendPlayerAdapter()
        // Inflated with no parent, because the adapter hosts it as a header. The banner and
        // category views are then looked up inside it.
        val mView = LayoutInflater.from(context).inflate(R.layout.layout_mycare_player, null)
        topView = mView.findViewById(R.id.ll_con_recommend_top)
        if (mView != null) {
            xbanner = mView.findViewById<TwoXBannerextends>(R.id.xbanner)
        }
        if (mView != null) {
            rv_category = mView.findViewById<RecyclerView>(R.id.rv_category)
        }
        xbanner?.setWidthHeightRatio(0.26f)
        mPlayerAdapter?.addHeaderView(mView)
        mPlayerAdapter!!.setLoadMoreView(CustomLoadMoreView())
        // Load-more sends the Int_ONE tag, which makes onMsgResult append the page instead of
        // replacing the list.
        mPlayerAdapter!!.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                doRequest(Int_ONE)

            }

        }, rv_recommend_list)
        //加载点击事件
        mPlayerAdapter!!.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as RecommendPlayerItemBean.DataBean.NewRoomBean
            ShenCeUtil.instance.handBuyingPoint("lineMoreRoomClick", Pair("room_id",item.roomId),
                Pair("room_name",item.userName),Pair("player_id",item.userId),Pair("player_name",item.userName))
            onItemClick?.invoke(position,item)
        }
        // Pull-to-refresh sends the Int_ZREO tag, the same one as the first load, so the list and
        // header are rebuilt.
        srlRefresh?.setOnRefreshListener(object: SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                doRequest(Int_ZREO)
            }
        })
        rv_recommend_list.setAdapter(mPlayerAdapter)
        doRequest(Int_ZREO)
    }

    // item is only a tag that the presenter echoes to onMsgResult or onFail. The request body is
    // the same for both tags, and only the result handling differs.
    fun doRequest(item:Int){
        //请求直播数据
        val map: MutableMap<String,String>? = HashMap()
        map?.put("shopUserId", user_id?:"")
        // The session token comes from UserInfoHelper at call time, so it reflects the current
        // login.
        map?.put("tbb_user_token", UserInfoHelper.instance().sid)
        mJavaPresenter?.doPostHttp(context, UrlUtil.URL_RECOMMEND_ROOM2,map,item)
    }


    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onMsgResult(item: Int, result: String) {
        // The spinner is stopped for any tag before parsing, so it never stays on after a reply.
        srlRefresh?.isRefreshing = false
        if (item == Int_ZREO){
            val baseBean = FastJsonUtils.toBean(result, RecommendPlayerItemBean::class.java)
            // Code_New_OK is an int, and the response code is a string, so the comparison is done
            // on its string form.
            if (baseBean.code == Code_New_OK.toString()){
                if(baseBean.data!=null&&baseBean.data.newRoom!=null&&baseBean.data.newRoom.size>0){
                    // The optional top entry is copied into a NewRoomBean with null strings turned
                    // into "", then inserted at index 0. For example, a top entry plus 6 rooms
                    // shows 7 cells, with the top first.
                    if (baseBean.data.top!=null){
                        var topBean = RecommendPlayerItemBean.DataBean.NewRoomBean()
                        topBean.userName = baseBean.data.top.userName?:""
                        topBean.cover = baseBean.data.top.cover?:""
                        topBean.headImg = baseBean.data.top.headImg?:""
                        topBean.isLive = baseBean.data.top.isLive?:""
                        topBean.roomId = baseBean.data.top.roomId?:""
                        topBean.shopImg = baseBean.data.top.shopImg?:""
                        topBean.userId = baseBean.data.top.userId?:""
                        topBean.rank = baseBean.data.top.rank?:""
                        topBean.countNum = baseBean.data.top.countNum
                        baseBean.data.newRoom.add(0,topBean)
                    }
                    mPlayerAdapter?.setNewData(baseBean.data.newRoom)
                    mPlayerAdapter?.setChangeLoad(baseBean.data.newRoom)
                }else{
                    // A missing or empty room list leaves the current data in place, and the top
                    // entry is not added even if present.
                    mPlayerAdapter?.setChangeLoad(baseBean.data?.newRoom)
                }
                //判断有没有banner数据
                if (baseBean.data!=null&&baseBean.data.banner!=null&&baseBean.data.banner.size>0){
                    setXBanner(baseBean.data.banner)
                }else{
                    xbanner?.visibility = View.GONE
                }
                if (baseBean.data!=null&&baseBean.data.categoryTitle!=null&&baseBean.data.categoryTitle.size>0){
                    initCategory(baseBean.data.categoryTitle)
                }else{
                    rv_category?.visibility = View.GONE
                }
            }
        }else if (item == Int_ONE){
            // An appended page never gets a top entry or header update.
            val baseBean = FastJsonUtils.toBean(result, RecommendPlayerItemBean::class.java)
            if (baseBean.code == Code_New_OK.toString()){
                if(baseBean.data!=null&&baseBean.data.newRoom!=null&&baseBean.data.newRoom.size>0){
                    mPlayerAdapter?.addData(baseBean.data.newRoom)
                    mPlayerAdapter?.setChangeLoad(baseBean.data.newRoom)
                }else{
                    mPlayerAdapter?.setChangeLoad(baseBean.data?.newRoom)
                }
            }
        }
    }

    // Called on each successful first-page reply, so a fresh adapter replaces the previous strip
    // each time.
    private fun initCategory(categoryRoom: List<RecommendPlayerItemBean.DataBean.CategoryTitleBean>){
        rv_category?.visibility = View.VISIBLE
        rv_category?.layoutManager = LinearLayoutManager(context,  LinearLayoutManager.HORIZONTAL, false)
        var categoryAdapter = CategoryAdapter()
        rv_category?.adapter = categoryAdapter
        categoryAdapter.setNewData(categoryRoom)
        categoryAdapter.setOnItemClickListener(object:BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int) {
                var intent = Intent()
                intent.putExtra("categoryType",categoryAdapter.data[position].id)
                intent.setClass(context, MainActivity::class.java)
                // With CLEAR_TOP plus SINGLE_TOP, an existing MainActivity in the task is kept and
                // gets the intent through onNewIntent instead of being recreated.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                context.startActivity(intent)
                //打点
                ShenCeUtil.instance.handBuyingPoint("lineMoreResourceClick",Pair("resource_id",categoryAdapter.data[position].id),
                    Pair("resource_name",categoryAdapter.data[position].name),
                    Pair("resource_serial_number",position.toString()))
            }

        })
    }
    class CategoryAdapter  : BaseQuickAdapter<RecommendPlayerItemBean.DataBean.CategoryTitleBean, MyBaseViewHolder>(R.layout.item_recommend_category) {
        /**
         * A null item or null fields bind as an empty image URL and empty text.
         */
        override fun convert(helper: MyBaseViewHolder, item: RecommendPlayerItemBean.DataBean.CategoryTitleBean?) {
            EasyGlide.loadCircleImage(mContext,item?.url?:"",helper.getView<ImageView>(R.id.iv_category))
            helper.setText(R.id.tv_category,item?.name?:"")
        }
    }
    // The spinner is stopped here, and a failed load-more is ended on the adapter.
    override fun onFail(item: Int, result: String) {
        srlRefresh?.isRefreshing = false
        // A failed refresh or first load leaves the current list and header as they were.
        if (item == Int_ONE) {
            mPlayerAdapter?.loadMoreFail()
        }
    }

    // mBannerData is replaced before the listeners are set, so a tap always indexes the list that
    // was last shown.
    private fun setXBanner(banner: List<RecommendPlayerItemBean.DataBean.BannerBean>) {
        mBannerData = banner
        xbanner?.visibility = View.VISIBLE
        xbanner?.loadImage(object : TwoXBannerextends.XBannerAdapter{
            override fun loadBanner(p0: TwoXBannerextends?, model: Any?, p2: Any?, view: View?, position: Int) {
                // model is an entry of the images list built below, so its toString is the adCode
                // used as the image URL.
                context?.let {
                    EasyGlide.loadRoundCornerImage(it, model.toString(),8,view?.findViewById<ImageView>(R.id.iv_banner))
                }
            }

        })
        xbanner?.setOnItemClickListener(object : TwoXBannerextends.OnItemClickListener {
            override fun onItemClick(p0: TwoXBannerextends?, model: Any?, view: View?, position: Int) {

                // The bounds check ignores a position beyond the stored list. For example, with 3
                // banners, position 3 does nothing.
                if (mBannerData != null && mBannerData?.size ?: 0 > position) {
                    val item = mBannerData!!.get(position)
                    val ad_code = item.adCode
                    val ad_id = item.adId
                    val ad_link = item.adLink
                    val ad_name = item.adName
                    val bannerColorl = item.bannerColorl
                    // isBelong and lvStatus arrive as strings and are converted to ints for
                    // BannerAd. The remaining BannerAd arguments are null or 0.
                    val isBelong = String2IntUtil.toInt(item.isBelong)
                    val isShare = item.isShare
                    val isShowLevel = item.isShowLevel
                    val lvStatus = String2IntUtil.toInt(item.lvStatus)
                    val ad = BannerAd(ad_code, ad_link, ad_name, isBelong, isShowLevel, ad_id, isShare, null, bannerColorl, lvStatus, null, null, null, 0, null)
                    (context as BaseActivity).setChooseClass(ad)
                    //打点
                    ShenCeUtil.instance.handBuyingPoint("lineMoreBannerClick",Pair("banner_id",ad.ad_id),
                        Pair("banner_name",ad.ad_name),Pair("banner_serial_number",position.toString()))
                }
            }
        })

        var images = ArrayList<String>()
        var titles = ArrayList<String>()
        if (banner != null) {
            // images and titles are filled in step from the same list, so index n in the carousel
            // matches mBannerData[n].
            for (item in banner) {
                images.add(item.adCode)
                titles.add(item.adName)
            }
        }
        xbanner?.setData(R.layout.live_recommend_banner,images,titles)
    }

    override fun getImplLayoutId(): Int {
        // The drawer inflates this layout as its content, and the synthetic view references used
        // in onCreate come from it.
        return R.layout.dialog_recommend_player
    }




}
