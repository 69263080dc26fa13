/*
 * Shows a paged, pull-to-refresh list of goods for one category, whose title and id come from the
 * launching intent. initView wires the list, refresh and load-more callbacks, then sends the first
 * request. setRequest sends the category id and the shared pager counter through the presenter,
 * tagging each call Int_ZREO for a fresh load or Int_ONE for a next page. onMsgResult and onFail
 * use that tag to decide whether to replace or append rows and whether to clear the refresh
 * spinner and progress dialog.
 */
package com.elvofen.vip.ui.main.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.CategoryGoodsAdapter
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.model.CategoryBean
import com.elvofen.vip.presenter.APIOldPresenter
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.loadmore.CustomLoadMoreView
import com.elvofen.vip.view.IReturnHttpListener

import kotlinx.android.synthetic.main.activity_title_listview.*

import java.util.HashMap

class CategoryInfoListActivity : BaseActivity(), IReturnHttpListener {
    var cat_id = ""
    /**
     * Page counter read by setRequest: refresh resets it to Int_ONE, and load-more raises it
     * before each request.
     */
    var pager = Int_ONE
    lateinit var presenter: APIOldPresenter
    lateinit var adatper: CategoryGoodsAdapter

    override fun onMsgResult(item: Int, result: String) {
        val bean = gson.fromJson(result, CategoryBean.MainData::class.java)
        // A fresh load or refresh replaces the whole list and ends both loading indicators.
        if (item == Int_ZREO) {
            swipefresh.isRefreshing = false
            super.setDissProgress()
            if (bean.data == null) {
                layout_nodata.visibility = View.VISIBLE
            } else {
                // An empty list still goes to setNewData, so old rows are cleared while the
                // no-data layout shows.
                if(bean.data!!.size <= Int_ZREO)
                    layout_nodata.visibility = View.VISIBLE
                else
                    layout_nodata.visibility = View.GONE
                adatper.setNewData(bean.data)
                setLoad(bean.data?.size!!)
            }
        } else if (item == Int_ONE) {
            if (bean.data != null) {
                adatper.addData(bean.data!!)
                setLoad(bean.data!!.size)
            }
        }
    }

    /**
     * A page with fewer than Int_TEN rows counts as the last one and stops further load-more
     * calls. A full page only completes the current load, so scrolling can trigger another.
     */
    fun setLoad(size: Int) {
        if (size < Int_TEN)
            adatper.loadMoreEnd()
        else
            adatper.loadMoreComplete()
    }

    override fun onFail(item: Int, result: String) {
        // Only a failed fresh load clears the spinner and progress dialog.
        if (Int_ZREO == item) {
            swipefresh.isRefreshing = false
            super.setDissProgress()
        }
    }

    override fun initView() {
        titleBar_titleId.text = intent.getStringExtra(STR_TITLE)
        cat_id = intent.getStringExtra(STR_CAT_ID)
        adatper = CategoryGoodsAdapter(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adatper
        swipefresh.setColorSchemeResources(R.color.swiperefesh_color_one, R.color.swiperefesh_color_two)
        presenter = APIOldPresenter(this, this)
        swipefresh.setOnRefreshListener {
            pager = Int_ONE
            setRequest(Int_ZREO)
        }
        adatper.setLoadMoreView(CustomLoadMoreView())
        adatper.setOnLoadMoreListener({
            pager++
            setRequest(Int_ONE)
        }, recyclerView)
        adatper.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as CategoryBean.Data
            var intent = Intent(this@CategoryInfoListActivity, GoodsDetailInfoActivity::class.java)
            intent.putExtra(STR_GOODS_ID,bean.id)
            startActivity(intent)
        }
        setRequest(Int_ZREO)
        super.setShowProgress()
    }

    fun setRequest(item: Int) {
        val maps = HashMap<String, String>()
        maps.put(STR_ACT, STR_GOODS_SORT)
        maps.put(STR_SORT, STR_LAST_UPDATE)
        maps.put(STR_CAT_ID, cat_id)
        maps.put(PAGE, pager.toString())
        // The isStoreAndPush flag chooses which goods-list endpoint receives the same parameters.
        if (ConstansTypeValue.isStoreAndPush)
            presenter.doHttp(this, UrlUtil.STR_GOODS_LIST, maps, item)
        else
            presenter.doHttp(this, UrlUtil.STR_GOODS_LIST_VIP, maps, item)
    }


    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_title_listview
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.titleBar_backId -> finish()
        }
    }


    override fun onDestroy() {
        // The check keeps onDestroy from touching adatper if it was never assigned.
        if (::adatper.isInitialized)
            adatper.onDestory()
        super.onDestroy()
    }

}
