/*
 * Shows the materials for one goods item, whose id comes from the launching intent under
 * STR_GOODS_ID, in a swipe-refreshable list. initView builds the list and adapter, creates the
 * presenter and sends the first request, and a swipe sends the same request again. Results return
 * through onMsgResult, tagged with the number passed to sendHttp. Tapping an item's split button
 * opens a share panel, and long-pressing its text copies it. The lifecycle overrides wrap their
 * super calls with calls to the tracing agent.
 */
package com.elvofen.vip.ui.main.activity

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.MaterialNewAdaper
import com.elvofen.vip.model.Material
import com.elvofen.vip.model.MaterialNewBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.loadmore.CustomLoadMoreView
import com.elvofen.vip.utils.view.viewutil.ShareInfoHelper
import com.elvofen.vip.view.IReturnHttpListener
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

@NBSInstrumented
class MaterialActivity : BaseActivity(), IReturnHttpListener {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    /**
     * The item argument is the tag given to sendHttp; only Int_ZREO is handled and any other tag
     * is ignored.
     */
    override fun onMsgResult(item: Int, result: String) {
        when (item) {

            Int_ZREO -> {
                val datas = gson.fromJson(result, MaterialNewBean.MaiData::class.java)
                // Only a response whose code equals Code_New_OK stops the spinner and updates the
                // list; any other code leaves both unchanged.
                if (datas.code == Code_New_OK) {
                    (findViewById(R.id.swipefresh) as SwipeRefreshLayout).isRefreshing = false
                    // setNewData replaces the whole list rather than appending, so a refresh does
                    // not duplicate rows.
                    materialAdpter.setNewData(datas.data.material)
                    // The request sends no paging, so the footer is set to end-of-list straight
                    // after the data arrives.
                    materialAdpter.loadMoreEnd()
                }
            }

        }
    }

    override fun onFail(item: Int, result: String) {
    }

    /**
     * Assigned in initView, which is why onDestroy checks isInitialized before using it.
     */
    lateinit var presenter: APINewPresenter
    lateinit var materialAdpter: MaterialNewAdaper

    override fun initView() {
        (findViewById(R.id.titleBar_titleId) as TextView).text = "精品素材"
        (findViewById(R.id.swipefresh) as SwipeRefreshLayout).setColorSchemeResources(R.color.swiperefesh_color_one,
            R.color.swiperefesh_color_two)
        (findViewById(R.id.recyclerView) as RecyclerView).layoutManager = LinearLayoutManager(this@MaterialActivity)
        (findViewById(R.id.recyclerView) as RecyclerView).addItemDecoration(HorizontalDividerItemDecoration.Builder(
            this@MaterialActivity).colorResId(R.color.color_f2).sizeResId(R.dimen.dp_8).marginResId(R.dimen.dp_0,
            R.dimen.dp_0).build())
        // The adapter must exist before setImageWith and setLoadMoreView run on it and before it
        // is attached to the RecyclerView.
        materialAdpter = MaterialNewAdaper(this@MaterialActivity)
        materialAdpter.setImageWith(findViewById(R.id.recyclerView) as RecyclerView)
        materialAdpter.setLoadMoreView(CustomLoadMoreView())
        (findViewById(R.id.recyclerView) as RecyclerView).adapter = materialAdpter
        // Created before the first sendHttp call, since sendHttp reads this lateinit property and
        // would throw if it were unset.
        presenter = APINewPresenter(this, this@MaterialActivity)
        (findViewById(R.id
            .swipefresh) as SwipeRefreshLayout).setOnRefreshListener { sendHttp(Int_ZREO) }
        materialAdpter.setOnItemChildClickListener { adapter, view, position ->
            val data = adapter!!.getItem(position) as Material
            when (view!!.getId()) {

                R.id.tv_material_split -> {
                    // An empty split_money is sent as "0.0"; for example "" becomes "0.0", while
                    // "3.5" passes through unchanged.
                    shareHelper = ShareInfoHelper(this@MaterialActivity, view, intent.getStringExtra(STR_GOODS_ID),
                        if (strUtils.isEmpty(data.split_money)) "0.0" else data.split_money, false,
                        data.material_img, data.video_url)
                    shareHelper.setShare()
                }
            }
        }
        // Only long presses on the text view copy anything, and only when the description is
        // non-empty.
        materialAdpter.onItemChildLongClickListener = BaseQuickAdapter.OnItemChildLongClickListener { adapter, view, position ->
            val data = adapter!!.getItem(position) as Material

            when (view!!.id) {
                R.id.tv_material_content ->
                    if (!strUtils.isEmpty(data.material_desc)) {
                        strUtils.setCopy(this, data.material_desc)
                        ToastCommonUtils.showCommonToast(this, "复制成功")
                    }

            }
            // Returning true marks the long press as handled.
            true
        }
        sendHttp(Int_ZREO)
    }

    /**
     * Assigned only when a split button is tapped, and replaced on each tap.
     */
    lateinit var shareHelper: ShareInfoHelper

    fun sendHttp(item: Int) {
        // The goods id is read from the intent on every call, so a refresh requests the same item
        // as the first load.
        presenter.doHttp(this, "tbb/goods-detail/materials", hashMapOf<String, String>().apply {
            put(STR_GOODS_ID, intent.getStringExtra(STR_GOODS_ID))
        }, item)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // The !! throws if the view is null.
        when (v!!.id) {
            R.id.img_back -> finish()
            else -> {
            }
        }
    }

    override fun onDestroy() {
        // Guards against onDestroy running before initView has assigned the presenter.
        if (this::presenter.isInitialized) presenter.onDestory()
        super.onDestroy()
    }

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_title_listview
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate so the base class's setup falls inside the traced
        // span.
        NBSTraceEngine.startTracing(this.javaClass.name)

        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.javaClass.name)
        super.onStop()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.javaClass.name)
        return super.onKeyDown(keyCode, event)
    }
}
