/*
 * Shows the user's material list in a paged RecyclerView with pull-to-refresh and load-more.
 * initView wires the presenter, the adapter and both listeners, then makes the first request.
 * setHttp sends the act and the page number to the presenter, and results come back through
 * onMsgRefresh, onMsgLoad or onFail. The pager field is the shared state: refresh resets it,
 * load-more raises it, and a failed later page lowers it again.
 */
package com.elvofen.vip.ui.storeshop.activity

import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewTreeObserver

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.MyMaterialAdapter
import com.elvofen.vip.model.MaterialBean
import com.elvofen.vip.presenter.MyMaterialPresenter
import com.elvofen.vip.presenter.doPresenter.HttpItemPresenter
import com.elvofen.vip.utils.view.loadmore.CustomLoadMoreView
import com.elvofen.vip.view.IRefreshFailHttpView

import kotlinx.android.synthetic.main.refresh_list.*

/**
 * 我的素材
 */
class MyMaterialActivity : BaseActivity(), IRefreshFailHttpView {


    var presenter: HttpItemPresenter? = null
    var adapter: MyMaterialAdapter? = null
    // Page number sent with every request; it starts at Int_ONE and goes back there on each
    // pull-to-refresh.
    var pager: Int = Int_ONE

    override fun initView() {
        presenter = MyMaterialPresenter(this, this)
        adapter = MyMaterialAdapter(this)
        titleBar_titleId.text = "我的素材"
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        // The RecyclerView has no width until it is laid out, so the width is read on the first
        // global layout, and the listener removes itself so this runs once.
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        recyclerView.viewTreeObserver.removeGlobalOnLayoutListener(this)
                        adapter!!.setWith(recyclerView.width)
                    }
                }
        )
        swipefresh!!.setColorSchemeResources(R.color.swiperefesh_color_one, R.color.swiperefesh_color_two)
        swipefresh!!.setOnRefreshListener {
            pager = Int_ONE
            // Refresh passes Int_ZREO and load-more passes Int_ONE; setHttp hands this value to
            // the presenter unchanged.
            setHttp(Int_ZREO)
        }
        adapter!!.setLoadMoreView(CustomLoadMoreView())
        adapter!!.setOnLoadMoreListener({
            // The next page is fetched after a 600 ms delay; pager is raised before the call so
            // that setHttp sends the new page number.
            Handler().postDelayed(Runnable {
                pager++
                setHttp(Int_ONE)
            }, 600)
        }, recyclerView)
        setHttp(Int_ZREO)


    }


    override fun onMsgRefresh(result: String) {
        var data = gson!!.fromJson(result, MaterialBean.MainData::class.java)
        swipefresh.isRefreshing = false
        // A null list shows the empty layout and leaves the adapter's current items in place.
        if (data.data == null) {
            recyclerView.visibility = View.GONE
            layout_nodata.visibility = View.VISIBLE
            return
        }
        recyclerView.visibility = View.VISIBLE
        layout_nodata.visibility = View.GONE
        // setNewData replaces the list, while onMsgLoad appends with addData.
        adapter!!.setNewData(data.data)
        setAdapterLoad(data.data.size)
    }

    fun setHttp(item: Int) {
        val map = hashMapOf<String, String>()
        map.put(STR_ACT, STR_MY_MATERIAL_SHOW)
        map.put(PAGE, pager.toString())
        presenter!!.doHttp(this@MyMaterialActivity, map, item)
    }

    override fun onMsgLoad(result: String) {
        var data = gson!!.fromJson(result, MaterialBean.MainData::class.java)
        // A null page ends load-more and leaves the items already shown untouched.
        if (data.data == null) {
            adapter!!.loadMoreEnd()
            return
        }
        adapter!!.addData(data.data)
        setAdapterLoad(data.data.size)
    }

    override fun onFail(result: String) {
        swipefresh.isRefreshing = false
        // Only a later page rolls back: with pager at 3, a failure sets it to 2, so the next
        // load-more raises it to 3 and asks for the same page again.
        if (pager > Int_ONE) {
            pager--
            adapter!!.loadMoreFail()
            return
        }
        // When the first page fails, the empty layout is shown only if no items are left from an
        // earlier load.
        if (adapter!!.data.isEmpty()) {
            recyclerView.visibility = View.GONE
            layout_nodata.visibility = View.VISIBLE
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.titleBar_backId -> finish()
        }
    }

    // 返回条数少于一页时结束加载更多
    fun setAdapterLoad(item: Int) {
        // A page with fewer than Int_TEN items counts as the last one; a fuller page keeps
        // load-more active.
        if (item < Int_TEN) {
            adapter!!.loadMoreEnd()
        } else {
            adapter!!.loadMoreComplete()
        }
    }

    override fun onDestroy() {
        // The adapter and presenter are released before super.onDestroy(); the ?. calls skip
        // either one if it is still null.
        adapter?.onDestory()
        presenter?.onDestory()
        super.onDestroy()
    }

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.refresh_list
    }


}
