/*
 * Shows one live-stream category as a two-column staggered grid and pages through it from the
 * server. initView reads the category type, name and optional child categories from the fragment
 * arguments, then builds the adapter and presenter. It fires the first request with lastId "0";
 * load-more and refresh call getCateGoryList again. Results for tag INT_HTTP_ONE come back through
 * onMsgResult or onFail, which fill the adapter and advance the lastId cursor. Item taps need a
 * login and a token before they open a notice or player screen, or pass a banner to the host
 * activity.
 */
package com.elvofen.vip.ui.live

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.View

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.adapter.LiveCategoryListAdateper
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.FeaturedListBean
import com.elvofen.vip.model.LiveCategoryBean
import com.elvofen.vip.model.event.UserType
import com.elvofen.vip.presenter.APINewInfoPresenter
import com.elvofen.vip.ui.liveplay.activity.LookNoticeActivity
import com.elvofen.vip.ui.liveplay.activity.PlayerNewActivity
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.ShenCeUtil
import com.elvofen.vip.utils.tool.OneLoginUtil
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.decoration.StaggeredSpaceDecoration
import com.elvofen.vip.utils.view.loadmore.CustomLoadMoreView
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.elvofen.vip.utils.view.viewutil.doubleClick.NoQuikClick
import com.elvofen.vip.view.IReturnHttpListener

import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

import net.lucode.hackware.magicindicator.buildins.UIUtil

class LiveCategoryListFragment : BaseLazyFragment(), IReturnHttpListener {

    lateinit var mPresenter: APINewInfoPresenter
    lateinit var list_category_live: RecyclerView
    /**
     * Paging cursor shared by requests and onMsgResult; "0" marks the first page, so a response
     * then replaces the list instead of appending to it.
     */
    var lastId = "0"
    /**
     * Selects the endpoint in getCateGoryList: -1 for the attention list, 0 for the rooms list,
     * anything else for a category list; -2 holds only until initView reads the argument.
     */
    var type = -2
    var typeName: String? = ""
    var streamId = ""

    companion object : ConstantStringValue {
        /**
         * Stores no STR_DATA, so the adapter's secondCategory ends up null for fragments built
         * here.
         */
        fun instance(type: Int, name: String): LiveCategoryListFragment {
            val fragment = LiveCategoryListFragment()
            val args = Bundle()
            args.putInt(STR_TYPE, type)
            args.putString(STR_NAME, name)
            fragment.arguments = args
            return fragment
        }

        /**
         * Also passes child categories as a Serializable list, which initView hands to the adapter
         * as secondCategory.
         */
        fun instance(type: Int, categoryChild: ArrayList<LiveCategoryBean.Child>, name: String): LiveCategoryListFragment {
            val fragment = LiveCategoryListFragment()
            val args = Bundle()
            args.putInt(STR_TYPE, type)
            args.putString(STR_NAME, name)
            args.putSerializable(STR_DATA, categoryChild)
            fragment.arguments = args
            return fragment
        }
    }

    lateinit var layoutManager: StaggeredGridLayoutManager
    lateinit var mAdapter: LiveCategoryListAdateper
    override fun initView() {
        // Without an inflated root view there is nothing to bind, so the host activity is closed.
        if (null == mRootView) {
            activity!!.finish()
            return
        }
        list_category_live = mRootView!!.findViewById(R.id.list_category_live)
        if (null == list_category_live) return
        type = arguments!!.getInt(STR_TYPE)
        typeName = arguments!!.getString(STR_NAME)
        val categoryChild: Serializable? = arguments!!.getSerializable(STR_DATA)
        mAdapter = LiveCategoryListAdateper(activity!!, type, typeName ?: "")
        // The nullable cast lets a missing STR_DATA argument pass through as null instead of
        // throwing.
        mAdapter.secondCategory = categoryChild as java.util.ArrayList<LiveCategoryBean.Child>?
        mPresenter = APINewInfoPresenter(this, activity!!)

        layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // GAP_HANDLING_NONE keeps items in the columns they were first laid out in rather than
        // letting the manager move them to close gaps.
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        list_category_live.layoutManager = layoutManager
        (list_category_live.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // The decoration takes pixels, so the 9dp and 12dp spacings are converted for the current
        // screen density first.
        val topMargin = UIUtil.dip2px(context, 9.0)
        val bottomMargin = UIUtil.dip2px(context, 9.0)
        val horizonalMargin = UIUtil.dip2px(context, 12.0)
        val dividerWidth = UIUtil.dip2px(context, 12.0)
        list_category_live.addItemDecoration(
                StaggeredSpaceDecoration(topMargin, bottomMargin, horizonalMargin, dividerWidth, 0, 0)
        )

        // mPresenter is already set above, so the isInitialized check in getCateGoryList passes
        // and the first page is requested with lastId "0".
        getCateGoryList(type, lastId)
        list_category_live.adapter=mAdapter
        list_category_live.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    layoutManager.findFirstCompletelyVisibleItemPositions(null)?.run {
                        get(0)
                    }
                    Glide.with(activity!!).resumeRequests()
                } else {
                    Glide.with(activity!!).resumeRequests()
                }
            }
        })

        mAdapter.setLoadMoreView(CustomLoadMoreView())
        mAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // Reuses the current lastId cursor, so each load-more asks for the page after the
                // last item received.
                getCateGoryList(arguments!!.getInt(STR_TYPE), lastId)
            }

        }, list_category_live)

        mAdapter.onItemClickListener=object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Drops repeated taps that come in quick succession.
                if (NoQuikClick.isQuikClick()) return
                // Login state and the stored token are checked separately; if either is missing,
                // the login flow starts and the tap is ignored.
                if (!UserInfoHelper.instance().isLogin()) {
                    OneLoginUtil(
                            activity!!
                    ).start(BaseApplication.context, UserType.LOGIN, HashMap())
                    return
                }
                if (strUtils.isEmpty(BaseApplication.USERTOKEN)) {
                    OneLoginUtil(activity!!).start(activity!!.applicationContext, UserType.LOGIN, HashMap())
                    return
                }
                val bean = adapter!!.getItem(position) as FeaturedListBean.Data
                // A null banner means a stream item. Its state comes from start_time and
                // is_stopped: a notice opens LookNoticeActivity, while live or video opens
                // PlayerNewActivity with the cover. Any other state does nothing.
                if (bean.banner == null) {
                    streamId = bean.streamId.toString()
                    val currenTbType = StringUtils.getLiveState(bean.start_time, bean.is_stopped)
                    when {
                        ConstansTypeValue.TBB_PLAY_NOTICE == currenTbType -> LookNoticeActivity.start(
                                activity!!,
                                streamId
                        )
                        ConstansTypeValue.TBB_PLAY_LIVE == currenTbType -> PlayerNewActivity.start(
                                activity!!,
                                streamId,
                                bean.cover
                        )
                        ConstansTypeValue.TBB_PLAY_VIDEO == currenTbType -> PlayerNewActivity.start(
                                activity!!,
                                streamId,
                                bean.cover
                        )
                    }
                } else {
                    (activity as BaseActivity).setChooseClass(bean.banner)
                }
            }

        }
        // The grid starts empty, and the first page is filled in later through onMsgResult.
        mAdapter.setNewData(java.util.ArrayList())
        mAdapter.disableLoadMoreIfNotFullPage()
    }

    private fun getCateGoryList(type: Int, lastId: String) {

        // refresh can be called from outside before initView has set mPresenter; the check stops
        // an uninitialized lateinit access from throwing.
        if (this::mPresenter.isInitialized) {
            val parma = HashMap<String, String>()
            parma[STR_CATEGORY_ID] = type.toString()
            parma[STR_LASTID] = lastId
            // For example, type 0 with lastId "0" calls URL_LV_LIVE_ROOMSLIST, and type 5 calls
            // URL_LV_LIVE_CATEGORY_LIST; both send the category id and the cursor.
            if (type == -1) {
                mPresenter.doHttp(
                        activity!!,
                        UrlUtil.URL_LV_LIVE_ATTENTION_LIST,
                        parma,
                        INT_HTTP_ONE
                )
            } else if (type == 0) {
                mPresenter.doHttp(activity!!, UrlUtil.URL_LV_LIVE_ROOMSLIST, parma, INT_HTTP_ONE)
            } else {
                mPresenter.doHttp(
                        activity!!,
                        UrlUtil.URL_LV_LIVE_CATEGORY_LIST,
                        parma,
                        INT_HTTP_ONE
                )
            }
            // Logs a tracking event for each list load with the page label, the load type and the
            // category name.
            ShenCeUtil.instance.handBuyingPoint(
                    "listLoading",
                    Pair("page", "首页"),
                    Pair("load_type", type.toString()),
                    Pair("search_category", typeName ?: "")
            )

        }
    }

    /**
     * Resetting the cursor makes the next response replace the whole list instead of appending to
     * it.
     */
    fun refresh() {
        lastId = "0"
        getCateGoryList(arguments!!.getInt(STR_TYPE), lastId)
    }

    override fun initData() {}
    override fun getMContentLayoutResoureId(): Int {
        return R.layout.fragment_category_live_list

    }

    override fun onClick(v: View?) {}
    override fun onInvisible() {}
    override fun onMsgResult(item: Int, result: String) {
        // The progress indicator is dismissed before the tag is checked, so it closes on every
        // result.
        setDissProgress()
        if (item == INT_HTTP_ONE) {
            val jb = gson.fromJson(result, FeaturedListBean.MainData::class.java)
            // Any code other than LIVE_OK_CODE ends paging for this list.
            if (jb.code == LIVE_OK_CODE) {
                mAdapter.loadMoreComplete()
                // For example, a first page of 10 items replaces the data, and lastId becomes the
                // tenth item's id when type is 0, or its lastId field otherwise.
                if (jb.data!!.size > Int_ZREO) {
                    if (lastId == "0") {
                        mAdapter.setNewData(jb.data as MutableList<FeaturedListBean.Data>?)
                    } else {
                        mAdapter.addData(jb.data!!)
                    }
                    lastId = if (type == 0) {
                        // type 为 0 时通过 id 请求数据
                        jb.data!![jb.data!!.size - Int_ONE].id
                    } else {
                        // 其他直播间分类通过last_id 请求数据
                        jb.data!![jb.data!!.size - Int_ONE].lastId
                    }
                } else {
                    // An empty first page clears the list and keeps load-more enabled; an empty
                    // later page ends paging.
                    if (lastId == "0") {
                        mAdapter.setEnableLoadMore(true)
                        mAdapter.setNewData(java.util.ArrayList())
                    } else {
                        LogHelper.w("TAG loadMoreEnd 结束$lastId")
                        mAdapter.loadMoreEnd()
                    }
                }
            } else {
                mAdapter.loadMoreEnd()
            }
        }
    }

    override fun onFail(item: Int, result: String) {
        setDissProgress()
        if (item == INT_HTTP_ONE) {
            // Marks the load-more footer as failed and leaves lastId unchanged, so the next
            // load-more asks for the same page.
            mAdapter.loadMoreFail()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
