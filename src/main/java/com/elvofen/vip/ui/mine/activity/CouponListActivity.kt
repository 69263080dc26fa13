package com.elvofen.vip.ui.mine.activity

import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.CategoryGoodsAdapter
import com.elvofen.vip.model.CategoryBean
import com.elvofen.vip.presenter.CouponFragmentPresenter
import com.elvofen.vip.presenter.doPresenter.HttpItemPresenter
import com.elvofen.vip.ui.main.activity.GoodsDetailInfoActivity
import com.elvofen.vip.view.IReturnHttpListener

/**
 * Describe: 优惠券列表
 */
class CouponListActivity : BaseActivity(), IReturnHttpListener {

    var presenter: HttpItemPresenter? = null
    var adapter: CategoryGoodsAdapter? = null
    var pager = Int_ONE

    override fun getMContentLayoutResoureId(): Int = R.layout.activity_normal_list

    override fun initView() {
        val title = findViewById<TextView>(R.id.titleBar_titleId)
        title.text = "优惠券列表"

        presenter = CouponFragmentPresenter(this, this)
        val refreshLayout = findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        refreshLayout.setColorSchemeResources(R.color.swiperefesh_color_one, R.color.swiperefesh_color_two)

        val recyclerview = findViewById<RecyclerView>(R.id.recyclerview)
        recyclerview.layoutManager = LinearLayoutManager(this)
        adapter = CategoryGoodsAdapter(this)
        recyclerview.adapter = adapter
        adapter!!.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                val data = adapter.getItem(position) as CategoryBean.Data
                val intent = Intent(this@CouponListActivity, GoodsDetailInfoActivity::class.java)
                intent.putExtra(STR_GOODS_ID, data.id)
                startActivity(intent)
            }

        }
        adapter!!.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {//加载更多
                // The page number is advanced before the request so sendHttp asks for the next
                // page. The Int_ONE tag makes onMsgResult append the reply rather than
                // replace the list.
                pager++
                sendHttp(Int_ONE)
            }
        }, recyclerview)
        refreshLayout.setOnRefreshListener { //刷新
            // A refresh restarts from the first page, and the Int_ZREO tag routes the reply
            // to setNewData.
            pager = Int_ONE
            sendHttp(Int_ZREO)
        }
        sendHttp(Int_ZREO)
    }

    fun sendHttp(item: Int) {
        val map = HashMap<String, String>()
        map[PAGE] = pager.toString()
        map[STR_ACT] = STR_BONUS_GOODS_LIST
        // The bonus id comes from the launching Intent and is sent with every page request.
        map[STR_BONUS_ID] = intent.getStringExtra(STR_BONUS_ID)
        presenter!!.doHttp(this@CouponListActivity, map, item)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.titleBar_leftLLId -> {
                finish()
            }
        }
    }

    /**
     * item is the tag given to sendHttp: Int_ZREO means refresh or first load, Int_ONE
     * means load-more.
     */
    override fun onMsgResult(item: Int, result: String) {
        val data: CategoryBean.MainData = gson.fromJson(result, CategoryBean.MainData::class.java)!!
        if (data.data == null) {
            findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
            setLoad(Int_ZREO)
            return
        }
        // An empty refresh reply leaves the shown list as it is, but setLoad still runs and ends
        // load-more.
        if (item == Int_ZREO) {//刷新
            findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
            if (data.data.size > Int_ZREO) {
                adapter!!.setNewData(data.data)
            }
            setLoad(data.data.size)
        } else if (item == Int_ONE) {
            if (data.data.size > Int_ZREO) {
                adapter!!.addData(data.data)
            }
            setLoad(data.data.size)
        }
    }

    /**
     * A reply shorter than Int_TEN is taken as the last page, so load-more is switched off. A
     * full page keeps load-more enabled for the next request.
     */
    private fun setLoad(size: Int) {
        if (size < Int_TEN) {
            adapter!!.loadMoreEnd()
        } else {
            adapter!!.loadMoreComplete()
        }
    }

    override fun onFail(item: Int, result: String) {
        if (item == Int_ONE) {
            pager--
            adapter!!.loadMoreFail()
        } else {
            findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
        }
    }

    /**
     * The adapter and presenter are released before the base class teardown.
     */
    override fun onDestroy() {
        adapter?.onDestory()
        presenter?.onDestory()
        super.onDestroy()
    }
}
