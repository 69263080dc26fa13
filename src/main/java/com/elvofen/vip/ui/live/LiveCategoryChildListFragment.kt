/*
 * Shows one live category's entries in a paged, pull-to-refresh list and opens the matching screen
 * when an entry is tapped. A factory in the companion object stores the category id (and an
 * optional child-category list) in the fragment arguments, and initView reads them back, builds
 * the adapter and presenter, and requests the first page. getCateGoryList sends every request
 * through APINewPresenter with a request code, and the presenter answers through onMsgResult or
 * onFail with that same code: INT_HTTP_ZREO replaces the list and INT_HTTP_ONE appends to it. The
 * shared lastId cursor is taken from the last item of each page and cleared by refresh.
 */
package com.elvofen.vip.ui.live

import android.graphics.Color
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.view.View
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.adapter.LiveCategoryChildListAdateper
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.FeaturedListBean
import com.elvofen.vip.model.LiveCategoryBean
import com.elvofen.vip.model.event.UserType
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.liveplay.activity.LookNoticeActivity
import com.elvofen.vip.ui.liveplay.activity.PlayerNewActivity
import com.elvofen.vip.utils.tool.OneLoginUtil
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.decoration.StaggeredSpaceDecoration
import com.elvofen.vip.utils.view.loadmore.CustomLoadMoreView
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.elvofen.vip.utils.view.viewutil.doubleClick.NoQuikClick
import com.elvofen.vip.view.IReturnHttpListener

import java.util.ArrayList
import java.util.HashMap

import net.lucode.hackware.magicindicator.buildins.UIUtil

/**
 *     description: 直播分类子列表
 */
@NBSInstrumented
class LiveCategoryChildListFragment : BaseLazyFragment(), IReturnHttpListener {
    lateinit var mPresenter: APINewPresenter
    lateinit var layoutManager: LinearLayoutManager
    var mAdapter: LiveCategoryChildListAdateper? = null
    lateinit var list_category_live: RecyclerView
    /**
     * Paging cursor. While empty, getCateGoryList leaves STR_LASTID out of the request map.
     */
    var lastId: String? = "";//最后一id;
    /**
     * Holds -2 until initView reads the category id from the arguments.
     */
    var type=-2
    /**
     * Overwritten on every tap of a stream item, even when no screen is opened for its state.
     */
    var streamId="";
    companion object : ConstantStringValue{//伴生对象


        //只传入分类id
        fun instance(type: Int): LiveCategoryChildListFragment {
            val fragment =
                LiveCategoryChildListFragment()
            val args = Bundle()
            args.putInt(STR_TYPE,type)
            fragment.arguments = args
            return fragment
        }
        //传入分类id  二级分类列表
        fun instance(type: Int,categoryChild:ArrayList<LiveCategoryBean.Child>): LiveCategoryChildListFragment {
            val fragment =
                    LiveCategoryChildListFragment()
            val args = Bundle()
            args.putInt(STR_TYPE,type)
            args.putSerializable(STR_DATA,categoryChild)
            fragment.arguments = args
            return fragment
        }
    }
    override fun getMContentLayoutResoureId(): Int {
        return R.layout.fragment_category_child_live_list
    }


    override fun initView() {
        // Without a root view the host activity is closed and setup stops before mPresenter is
        // assigned, which is why later calls check ::mPresenter.isInitialized.
        if (mRootView==null){
            activity!!.finish()
            return
        }
        list_category_live=mRootView!!.findViewById(R.id.list_category_live)
        mRootView!!.findViewById<View>(R.id.tv_to_home).setOnClickListener(this)
        if (list_category_live==null){
            return
        }
        type=arguments!!.getInt(STR_TYPE)
        val data=arguments!!.getSerializable(STR_DATA)
        mAdapter= LiveCategoryChildListAdateper(activity!!,type)
        // The unchecked cast accepts null, which covers fragments built with the single-argument
        // factory.
        mAdapter?.secondCategory = data as ArrayList<LiveCategoryBean.Child>?

        mPresenter = APINewPresenter(this as IReturnHttpListener, activity!!)

        layoutManager = LinearLayoutManager(context!!)
        list_category_live.layoutManager=layoutManager
        (list_category_live.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // The four spacing values are given in dp and converted to pixels for this screen through
        // UIUtil.dip2px.
        list_category_live.addItemDecoration(
            StaggeredSpaceDecoration(
                UIUtil.dip2px(context, 9.0),
                UIUtil.dip2px(context, 9.0),
                UIUtil.dip2px(context, 12.0),
                UIUtil.dip2px(context, 12.0),
                0,
                0
            )
        )
        // This requests the first page with an empty cursor. mPresenter was assigned a few lines
        // above, so the isInitialized guard passes.
        getCateGoryList(INT_HTTP_ZREO)
        list_category_live.adapter=mAdapter
        //滚动监听
        list_category_live.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Image loading is paused while the list moves and resumed once it settles. The
                // activity check avoids calling Glide.with on a missing or destroyed activity.
                if (activity!=null&&activity?.isDestroyed!=true) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        Glide.with(activity!!).resumeRequests()
                    } else {
                        Glide.with(activity!!).pauseRequests()
                    }
                }
            }
        })
        mAdapter?.setLoadMoreView(CustomLoadMoreView())
        // Each load-more request asks for the next page using whatever lastId the previous
        // response left.
        mAdapter?.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            getCateGoryList(INT_HTTP_ONE)
        },list_category_live)
        //点击事件
        mAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Taps that come too soon after the last one are ignored.
                if (NoQuikClick.isQuikClick()){
                    return
                }
                // A user who is not logged in, or who has an empty stored token, is sent to the
                // login flow and nothing is opened.
                if (!UserInfoHelper.instance().isLogin()){
                    OneLoginUtil(activity!!).start(BaseApplication.context, UserType.LOGIN,HashMap())
                    return
                }
                if (strUtils.isEmpty(BaseApplication.USERTOKEN)) {
                    OneLoginUtil(activity!!).start(activity!!.applicationContext, UserType.LOGIN,HashMap())
                    return
                }
                var dataChild= adapter!!.getItem(position) as FeaturedListBean.Data
                // Items without a banner are streams, and their state, computed from start_time
                // and is_stopped, chooses the screen. A notice opens LookNoticeActivity, while
                // live and replay both open PlayerNewActivity with the cover. Any other state
                // opens nothing.
                if (dataChild.banner==null){
                    streamId=dataChild.streamId.toString()
                    val liveState: Int = StringUtils.getLiveState(dataChild.start_time, dataChild.is_stopped)
                    if (liveState == ConstansTypeValue.TBB_PLAY_NOTICE)//预告
                    {
                        LookNoticeActivity.start(activity!!, streamId)
                    } else if (liveState == ConstansTypeValue.TBB_PLAY_LIVE)//直播中
                    {
                        PlayerNewActivity.start(activity!!, streamId, dataChild.cover)
                    } else if (liveState == ConstansTypeValue.TBB_PLAY_VIDEO)//回放
                    {
                        PlayerNewActivity.start(activity!!, streamId, dataChild.cover)
                    }
                }else{
                    (activity as BaseActivity).setChooseClass(dataChild.banner)
                }
            }
        })
        //设置刷新图标颜色
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipefresh)?.setColorSchemeResources(
            R.color.swiperefesh_color_one,
            R.color.swiperefesh_color_two
        )
        //下来刷新
       view!!.findViewById<SwipeRefreshLayout>(R.id.swipefresh)
            ?.setOnRefreshListener { refresh() }
    }

    /**
     *   description: 直播分类数据
     */
    private fun getCateGoryList(item:Int) {
        // Skipped when initView returned before the presenter was created.
        if (::mPresenter.isInitialized) {
            val map = HashMap<String, String>()
            map[STR_CATEGORY_ID] = type.toString()
            // For example, category 3 with an empty cursor sends only the category id. After a
            // page has arrived, the last item's lastId is added as well.
            if (!strUtils.isEmpty(lastId)) {
                map[STR_LASTID] = lastId?:""
            }
            mPresenter.doHttp(activity!!, UrlUtil.URL_LV_LIVE_CATEGORY_LIST, map, item)
        }
    }

    //刷新监听
    fun refresh() {
        // Clearing the cursor makes the next request a first-page request, so its response
        // replaces the list instead of extending it.
        lastId=""
        getCateGoryList(INT_HTTP_ZREO)
    }

    override fun onClick(v: View?) {
       if (v!!.id==R.id.tv_to_home){
           activity?.finish()
       }
    }

    /**
     * The progress dialog and the refresh spinner are stopped for every response before the
     * request code is checked.
     */
    override fun onMsgResult(item: Int, result: String) {
        setDissProgress()
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipefresh)?.isRefreshing=false
        if (item==INT_HTTP_ZREO){
            view!!.findViewById<SwipeRefreshLayout>(R.id.swipefresh)?.isRefreshing=false
            val favoriteListData = gson.fromJson<FeaturedListBean.MainData>(result, FeaturedListBean.MainData::class.java)//所有数据
            if (favoriteListData.code==LIVE_OK_CODE){//成功
                // A non-empty first page hides the empty view, shows the list on black, replaces
                // the adapter data and stores the last item's lastId. An empty page shows the
                // empty view and ends load-more. A non-OK code only hides the empty view.
                if (favoriteListData.data!=null&&favoriteListData?.data?.size?:0>0){
                    view!!.findViewById<LinearLayout>(R.id.ll_con_no_data)?.visibility=View.GONE
                    list_category_live?.setBackgroundColor(Color.BLACK)
                    list_category_live?.visibility=View.VISIBLE
                    mAdapter?.setNewData(favoriteListData.data?.toMutableList())
                    mAdapter?.loadMoreComplete()
                    lastId=favoriteListData.data?.last()?.lastId?:""
                }else{
                    view!!.findViewById<LinearLayout>(R.id.ll_con_no_data)?.visibility=View.VISIBLE
                    mAdapter?.loadMoreEnd()
                }
            }else{
                view!!.findViewById<LinearLayout>(R.id.ll_con_no_data)?.visibility=View.GONE
            }
        }else if (item==INT_HTTP_ONE){
            val favoriteListData = gson.fromJson<FeaturedListBean.MainData>(result, FeaturedListBean.MainData::class.java)//所有数据
            if (favoriteListData.code==LIVE_OK_CODE){//成功
                // A non-empty page is appended and moves the cursor forward. An empty page ends
                // load-more. A non-OK code leaves the adapter's load-more state as it is.
                if (favoriteListData.data!=null&&favoriteListData?.data?.size?:0>0){
                    mAdapter?.addData(favoriteListData.data!!)
                    mAdapter?.loadMoreComplete()
                    lastId=favoriteListData.data?.last()?.lastId?:""
                }else{
                    mAdapter?.loadMoreEnd()
                }
            }
        }
    }

    override fun onFail(item: Int, result: String) {

        // Any failed request stops both spinners and puts the load-more footer into its failed
        // state.
        setDissProgress()
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipefresh)?.isRefreshing=false
        if (INT_HTTP_ONE==INT_HTTP_ZREO||INT_HTTP_ONE==INT_HTTP_ONE){
            mAdapter?.loadMoreFail()
        }
    }

    override fun onDestroy() {
        // The presenter is released only if initView got far enough to create it.
        if (::mPresenter.isInitialized) {
            mPresenter.onDestory()
        }
        super.onDestroy()
    }

    /**
     * Left empty, because initView already issues the first request.
     */
    override fun initData() {

    }

    override fun onInvisible() {
    }

}
