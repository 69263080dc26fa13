/*
 * Shows a paged list of free-shipping areas fetched from the server, in one of two modes set by
 * the "optType" extra: picking an area for a goods item, or managing areas by editing, deleting
 * and adding them. initView wires the pull-to-refresh, load-more and click handlers, and each of
 * them sets last_id before it calls request. The presenter answers through onMsgResult or onFail,
 * keyed by the Int_ONE list tag or the Int_TWO delete tag. last_id and mDataList are the shared
 * state: an empty last_id means the next list response replaces the list instead of appending to
 * it. The event bus is registered in onCreate and unregistered in onDestroy, so a FreeShipEvent
 * can trigger a full reload while the screen exists.
 */
package com.elvofen.vip.ui.supplier.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.FreeShipListAdapter
import com.elvofen.vip.manage.EventBusManager
import com.elvofen.vip.model.AddGoodsFreeShipEvent
import com.elvofen.vip.model.BaseResult
import com.elvofen.vip.model.FreeShipEvent
import com.elvofen.vip.model.FreeShippingListBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.dialog.DialogFreeShippingTypeFragment
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.CustomSwipeToRefresh
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.CustomBaseDialog
import com.elvofen.vip.utils.view.loadmore.CustomLoadMoreView
import com.elvofen.vip.view.IReturnHttpListener

import java.util.HashMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements IReturnHttpListener so the presenter built in initView can hand responses and
 * failures back to this screen.
 */
@NBSInstrumented
class FreeShippingActivity : BaseActivity(), IReturnHttpListener {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    /**
     * Every view looked up in initView must exist in this layout, or findViewById returns null and
     * the non-null uses crash.
     */
    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_free_shipping
    }

    override fun initView() {
        val context = this
        // A missing extra gives 0, which is management mode; only a value equal to OPT_TYPE_SELECT
        // switches to picking.
        optType = intent.getIntExtra("optType", 0)
        // The presenter is lateinit, so it must be assigned before the request() call at the end
        // of initView and before any handler fires.
        presenter = APINewPresenter(context,context)
        llAddNewFreeShipping = findViewById<LinearLayout>(R.id.llAddNewFreeShipping)

        val recyListView = findViewById<RecyclerView>(R.id.recyListView)
        val swiperefesh = findViewById<CustomSwipeToRefresh>(R.id.swiperefesh)
        swiperefesh!!.setColorSchemeResources(R.color.swiperefesh_color_one, R.color.swiperefesh_color_two)
        // Clearing last_id makes the next response replace the list. The spinner is hidden at
        // once, not when the response arrives.
        swiperefesh.setOnRefreshListener {
            last_id = ""
            swiperefesh.setRefreshing(false)
            request()
        }
        recyListView.layoutManager = LinearLayoutManager(context)
        mAdapter = FreeShipListAdapter()
        mAdapter!!.setNewData(mDataList)
        mAdapter!!.setLoadMoreView(CustomLoadMoreView())
        mAdapter!!.setOnLoadMoreListener({
            // The last row's shipping_area_id acts as the paging cursor: if the list ends with id
            // "37", the request sends last_id=37. In pick mode, if only the placeholder row is
            // present, its empty id makes the request behave like a first page.
            last_id = if (mDataList.isNotEmpty())
                mDataList.get(mDataList.size - 1).shipping_area_id
            else
                ""
            request()
        }, recyListView)
        recyListView.adapter = mAdapter
        mAdapter!!.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                when (view!!.id) {
                    R.id.tvSlideTxt -> {
                        // In pick mode the placeholder row is recognised by its supplier_id
                        // matching the "-1" sentinel. Its event carries no id or name, while a
                        // real row's event carries both. finish() then returns to the caller.
                        if (optType == OPT_TYPE_SELECT) {//添加商品--选择满包邮
                            if (mDefaultNotSetType == mDataList.get(position).supplier_id) {//不设置满包邮
                                val eventAddGoodsFreeShipEvent = AddGoodsFreeShipEvent()
                                EventBusManager.post(eventAddGoodsFreeShipEvent)
                            } else {
                                val eventAddGoodsFreeShipEvent = AddGoodsFreeShipEvent()
                                eventAddGoodsFreeShipEvent.shipping_area_free_id=mDataList.get(position).shipping_area_id
                                eventAddGoodsFreeShipEvent.shipping_area_free_id_name=mDataList.get(position).shipping_area_name
                                EventBusManager.post(eventAddGoodsFreeShipEvent)
                            }
                            finish()
                        } else {//满包邮管理--编辑 删除
                            // In management mode, a tap opens the editor with an empty type and
                            // the tapped area's id.
                            AddNewFreeShippingActivity.start(this@FreeShippingActivity, "", mDataList.get(position).shipping_area_id)
                        }
                    }
                }
            }
        })
        // Handles the slide-menu buttons of each row; the callback receives the area id, not the
        // row position.
        mAdapter!!.setSlideClickListener(object : FreeShipListAdapter.ISlideViewClickListener {
            override fun edit(shipping_area_id: String) {
                AddNewFreeShippingActivity.start(this@FreeShippingActivity, "", shipping_area_id)
            }

            override fun del(shipping_area_id: String) {
                // Nothing is sent unless the user confirms; the "no" button only closes the
                // dialog.
                val dialog= CustomBaseDialog(this@FreeShippingActivity)
                dialog.setContent("确认删除？")
                dialog.setCustomOnClickListener(object : CustomBaseDialog.OnCustomDialogListener {
                    override fun setYesOnclick() {
                        dialog.dismiss()
                        val map = HashMap<String, String>()
                        map["shipping_area_id"] = shipping_area_id
                        // Int_TWO tags the delete response in onMsgResult, and Int_ONE tags the
                        // list response.
                        presenter.doHttp(this@FreeShippingActivity, UrlUtil.URL_FREE_SHIPPING_DEL, map,Int_TWO)
                    }

                    override fun setNoOnclick() {
                        dialog.dismiss()
                    }
                })
                dialog.show()
            }
        })
        request()
    }

    private lateinit var presenter: APINewPresenter

    private var mAdapter: FreeShipListAdapter? = null
    /**
     * This list is handed to the adapter in initView. The code mutates it in place and then calls
     * notifyDataSetChanged, so it is never reassigned.
     */
    private var mDataList = arrayListOf<FreeShippingListBean.ShippingArea>()
    private var llAddNewFreeShipping: LinearLayout? = null
    private var optType = 0
    /**
     * Sentinel stored in the placeholder row's supplier_id, so real rows are told apart from the
     * "do not set" choice.
     */
    private var mDefaultNotSetType = "-1" //默认不设置满包邮

    private var last_id = ""   //上一页最后一个商品id 首页/重新下拉刷新时 为空
    /**
     * Always "1" in this class; it is sent with every list request.
     */
    private var is_free_shipping = "1"   //1 返回有满包邮商品的地址列表
    /**
     * Omits last_id on a first page or refresh, so the server returns the list from its start.
     */
    private fun request() {
        val map = HashMap<String, String>()
        map["is_free_shipping"] = is_free_shipping
        if (!TextUtils.isEmpty(last_id)) {
            map["last_id"] = last_id
        }
        presenter.doHttp(this, UrlUtil.URL_FREE_SHIPPING_LIST, map, Int_ONE)
    }

    override fun onMsgResult(item: Int, result: String) {
         if(item==Int_ONE){
             val mainData = NBSGsonInstrumentation.fromJson(gson, result, FreeShippingListBean.MainData::class.java)
             if (mainData.code == LIVE_OK_CODE){
                 // Stops the load-more footer's spinner before any branch decides whether more
                 // pages remain.
                 mAdapter!!.loadMoreComplete()
                 // An empty last_id means this response answers a refresh or first load, so the
                 // old rows are dropped first.
                 if (TextUtils.isEmpty(last_id)) {
                     mDataList.clear()
                 }

                 val shipping_area_list = mainData.data.shipping_area_list
                 // On a non-empty page, initFirst inserts the placeholder only while the list is
                 // empty, which is only on a first page; the new rows are then appended after it.
                 if (shipping_area_list != null && shipping_area_list.size > 0) {
                     mAdapter!!.setEnableLoadMore(true)
                     initFirst()
                     mDataList.addAll(shipping_area_list)
                     mAdapter!!.notifyDataSetChanged()
                 } else if (TextUtils.isEmpty(last_id)) {//当前页面无值
                     initFirst()
                     mAdapter!!.notifyDataSetChanged()
                     mAdapter!!.loadMoreEnd()
                 } else {
                     mAdapter!!.loadMoreEnd()
                 }
             }else{
                 mAdapter!!.loadMoreEnd()
             }
         }else if(item==Int_TWO){
             // A successful delete reloads from the first page. Any other code is ignored
             // silently, with no toast.
             val baseResult = NBSGsonInstrumentation.fromJson(gson, result, BaseResult::class.java)
             if (baseResult.code==LIVE_OK_CODE.toString()){
                 ToastCommonUtils.showCommonToast("删除成功")
                 last_id = ""
                 request()
             }
         }
    }

    /**
     * Example: in pick mode a first page of 3 areas becomes 4 rows, with "不设置满包邮" at index 0; in
     * management mode the list stays at 3 rows.
     */
    fun initFirst(){
        if (optType==OPT_TYPE_SELECT && mDataList.size==0){
            var shippingArea = FreeShippingListBean.ShippingArea()
            shippingArea.supplier_id=mDefaultNotSetType
            shippingArea.shipping_area_name="不设置满包邮"
            shippingArea.shipping_area_id=""
            mDataList.add(0,shippingArea)
        }
    }
    /**
     * Every failure shows a toast. Only a list failure puts the footer into its failed state, so
     * the user can retry loading the next page.
     */
    override fun onFail(item: Int, result: String) {
        ToastCommonUtils.showCommonToast("请求失败")
        if (item == Int_ONE) {
            mAdapter!!.loadMoreFail()
        }
    }


    companion object {
        /**
         * The setter is private, so the mode value can't be changed from outside this class.
         */
        var OPT_TYPE_SELECT = 1
            private set

        /**
         * @param optType 0 编辑满包邮运费地址  1 选择满包邮地址
         */
        fun start(context: Activity,optType: Int = 0) {
            val intent = Intent(context, FreeShippingActivity::class.java)
            intent.putExtra("optType",optType)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(javaClass.getName())
        super.onCreate(savedInstanceState)
        // Registration here is paired with unregistration in onDestroy; without that pairing the
        // bus would keep this activity reachable after it is destroyed.
        EventBusManager.register(this)
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityCreateEndIns();

    }

    /**
     * Runs on the main thread because request() and the later list updates touch the adapter; any
     * FreeShipEvent restarts from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUISingleEvent(event: FreeShipEvent) {
        last_id = ""
        request()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusManager.unregister(this)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        when (v!!.id) {
            // Opens the type-picker dialog, and the chosen type starts the editor in create mode
            // with an empty area id.
            R.id.llAddNewFreeShipping -> {
                //添加新满包邮地址
                val dialogAddNoticeFragment = DialogFreeShippingTypeFragment.instance()
                dialogAddNoticeFragment.setDialogClickListener(object :
                    DialogFreeShippingTypeFragment.IDialogClickListener {

                    override fun success(type: String) {
                        dialogAddNoticeFragment.dismissAllowingStateLoss()
                        AddNewFreeShippingActivity.start(this@FreeShippingActivity, type, "")
                    }
                })
                // The dialog is tagged with the simple class name of the companion object.
                dialogAddNoticeFragment.show(supportFragmentManager, Companion.javaClass.simpleName)
            }
            R.id.ivActivityBack -> {
                finish()
            }

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        NBSActionInstrumentation.onClickEventExit()
    }

    /**
     * This and the following lifecycle overrides only wrap the base calls with tracing hooks, and
     * screen behaviour is unchanged.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, javaClass.getName())
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.getName())
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.getName())
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.getName())
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.getName())
        super.onStop()
    }
}
