/*
 * Shows a paged list of shipping-fee templates loaded through APINewPresenter, with
 * pull-to-refresh, load-more, edit and delete. Each request carries a tag: Int_ONE for the list
 * and Int_TWO for a delete. onMsgResult and onFail branch on that tag. last_id is the paging
 * cursor, and an empty value means the first page, whose results replace the list instead of being
 * appended. When optType is OPT_TYPE_SELECT, tapping a row posts AddGoodsFareEvent and closes the
 * screen. A GoodsFareEvent from EventBus reloads from the first page; registration happens in
 * onCreate and unregistration in onDestroy.
 */
package com.elvofen.vip.ui.supplier.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.FreeShipListAdapter
import com.elvofen.vip.manage.EventBusManager
import com.elvofen.vip.model.AddGoodsFareEvent
import com.elvofen.vip.model.BaseResult
import com.elvofen.vip.model.FreeShippingListBean
import com.elvofen.vip.model.GoodsFareEvent
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.CustomBaseDialog
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.loadmore.CustomLoadMoreView
import com.elvofen.vip.view.IReturnHttpListener

import java.util.ArrayList
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_goods_fare.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 商品运费列表页面
 */
class GoodsFareActivity : BaseActivity(), IReturnHttpListener {
    /**
     * Only a failed list request puts the load-more footer into its failed state, so the user can
     * retry. A failed delete shows just the toast.
     */
    override fun onFail(item: Int, result: String) {
        ToastCommonUtils.showCommonToast("请求失败")
        if (item == Int_ONE) {
            mAdapter?.loadMoreFail()
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.llAddFareModel -> {
                // 跳转到添加运费模板
                AddNewGoodsFareActivity.start(this, "")
            }
            R.id.rlTitleClose -> {
                finish()
            }
        }
    }

    /**
     * 网络请求返回参数
     */
    override fun onMsgResult(item: Int, result: String) {
        if (item == Int_ONE) {
            val mainData = gson.fromJson(result, FreeShippingListBean.MainData::class.java)
            if (mainData.code == LIVE_OK_CODE) {
                mAdapter!!.loadMoreComplete()
                // An empty last_id means the request was for the first page (initial load,
                // refresh, delete or event), so old rows are dropped before the new ones are
                // added.
                if (TextUtils.isEmpty(last_id)) {
                    mDataList.clear()
                }
                val shipping_area_list = mainData.data.shipping_area_list
                // A non-empty page is appended and paging stays enabled.
                if (shipping_area_list != null && shipping_area_list.size > 0) {
                    mAdapter!!.setEnableLoadMore(true)
                    mDataList.addAll(shipping_area_list)
                    mAdapter!!.notifyDataSetChanged()
                } else {
                    // An empty first page just redraws the now-empty list. An empty later page
                    // tells the adapter there is nothing more to load.
                    if (TextUtils.isEmpty(last_id)) {
                        mAdapter!!.notifyDataSetChanged()
                    } else {
                        mAdapter!!.loadMoreEnd()
                    }
                }
            } else {
                // Any response code other than LIVE_OK_CODE stops further paging for this list.
                mAdapter!!.loadMoreEnd()
            }
        } else if (item == Int_TWO) {// 删除运费模板
            val baseResult = gson.fromJson(result, BaseResult::class.java)
            // The delete response code is compared with the string form of LIVE_OK_CODE, while the
            // list response code is compared directly.
            if (baseResult.code == LIVE_OK_CODE.toString()) {
                ToastCommonUtils.showCommonToast("删除运费模板成功")
                // Clearing the cursor makes the reload replace the whole list, which removes the
                // deleted row.
                last_id = ""// 更新
                request()
            }
        }
    }

    /**
     * 0 is manage mode, where tapping a row opens the editor. OPT_TYPE_SELECT is pick mode.
     */
    private var optType = 0
    private lateinit var presenter: APINewPresenter
    private var mAdapter: FreeShipListAdapter? = null
    /**
     * This same instance is handed to the adapter through setNewData. In-place changes followed by
     * notifyDataSetChanged are what the list shows.
     */
    private var mDataList: ArrayList<FreeShippingListBean.ShippingArea> = arrayListOf()
    companion object {
        val OPT_TYPE_SELECT = 1
        /**
         * 打开运费模板列表页面
         */
        fun start(context: Activity, optType: Int = 0) {
            var intent = Intent(context, GoodsFareActivity::class.java)
            intent.putExtra("optType", optType)
            context.startActivity(intent)
        }
    }


    var llAddNewFreeShipping: LinearLayout? = null
    /**
     * Holds the shipping_area_id of the last loaded row. An empty string requests the first page.
     */
    var last_id: String = ""
    /**
     * Sent as is_free_shipping with every list request.
     */
    var is_free_shipping: String = "0"

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_goods_fare
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 注册eventbus
        EventBusManager.register(this)
    }

    override fun initView() {
        // Read before the click listeners are set up, because the row click handler branches on
        // it.
        optType = intent.getIntExtra("optType", 0)
        // 初始化
        presenter = APINewPresenter(this, this);
        llAddNewFreeShipping = findViewById<LinearLayout>(R.id.llAddNewFreeShipping)

        // 初始化recyclerview
        val recyclerview = findViewById<RecyclerView>(R.id.rvGoodsFare);
        recyclerview.layoutManager = LinearLayoutManager(this);
        swiperefesh!!.setColorSchemeResources(
                R.color.swiperefesh_color_one,
                R.color.swiperefesh_color_two
        )
        swiperefesh.setOnRefreshListener {
            // Refresh resets the cursor and hides the spinner right away, without waiting for the
            // response.
            last_id = ""
            swiperefesh.isRefreshing = false
            request()
        }

        // 初始化列表
        val mLayoutmanager = LinearLayoutManager(this)
        recyclerview.layoutManager = mLayoutmanager
        mAdapter = FreeShipListAdapter()
        mAdapter!!.setNewData(mDataList)
        mAdapter!!.setLoadMoreView(CustomLoadMoreView())
        // 加载更多监听
        mAdapter!!.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            // Example: with 10 rows loaded, the 10th row's shipping_area_id becomes the cursor for
            // the next page. With no rows, the cursor stays empty and the first page is requested
            // again.
            last_id = if (mDataList.size > 0) {// 获取最后一个对象的shipping_area_id
                mDataList[mDataList.size - 1].shipping_area_id
            } else {
                ""
            }
            request()
        }, recyclerview)

        recyclerview.adapter = mAdapter

        // 列表点击
        mAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tvSlideTxt -> {
                    // In pick mode the chosen template's id and name go back through EventBus, and
                    // this screen closes.
                    if (optType == OPT_TYPE_SELECT) {
                        var event = AddGoodsFareEvent()
                        event.shipping_area_id = mDataList[position].shipping_area_id
                        event.shipping_area_name = mDataList[position].shipping_area_name
                        EventBusManager.post(event)
                        this.finish()
                    } else {
                        AddNewGoodsFareActivity.start(this, mDataList[position].shipping_area_id)
                    }

                }
            }
        }

        mAdapter!!.setSlideClickListener(object : FreeShipListAdapter.ISlideViewClickListener {
            override fun edit(shipping_area_id: String) {
                AddNewGoodsFareActivity.start(this@GoodsFareActivity, shipping_area_id)
            }

            // The delete is sent only after the user confirms. Its Int_TWO response triggers a
            // reload in onMsgResult.
            override fun del(shipping_area_id: String) {
                var dialog = CustomBaseDialog(this@GoodsFareActivity);
                dialog.setContent("确认删除？")
                dialog.setCustomOnClickListener(object : CustomBaseDialog.OnCustomDialogListener {
                    override fun setYesOnclick() {
                        dialog.dismiss()
                        var map: HashMap<String, String> = HashMap()
                        map.put("shipping_area_id", shipping_area_id)
                        presenter.doHttp(this@GoodsFareActivity, UrlUtil.URL_FREE_SHIPPING_DEL, map, Int_TWO)
                    }

                    override fun setNoOnclick() {
                        dialog.dismiss()
                    }

                })
                dialog.show()
            }

        });

        // First load. last_id is still empty here.
        request()
    }

    /**
     * 事件传递
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUISingleEvent(event: GoodsFareEvent) {
        // Another screen signals a change, and the list reloads from the first page.
        last_id = ""
        request()
    }

    /**
     * 请求列表
     */
    private fun request() {
        var map: HashMap<String, String> = HashMap()
        map.put("is_free_shipping", is_free_shipping)
        // last_id is left out of the request entirely for the first page.
        if (!(TextUtils.isEmpty(last_id))) {
            map.put("last_id", last_id)
        }
        presenter.doHttp(this, UrlUtil.URL_FREE_SHIPPING_LIST, map, Int_ONE);
    }

    override fun onDestroy() {
        super.onDestroy()
        // Accessing a lateinit presenter that was never assigned would throw, so it is checked
        // first.
        if (this::presenter.isInitialized) {
            presenter?.onDestory();
        }
        EventBusManager.unregister(this)
    }
}
