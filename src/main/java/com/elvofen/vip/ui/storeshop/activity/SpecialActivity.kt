/*
 * Shows one category's goods as a paged list, with pull-to-refresh, load-more, a title and a
 * checkout button that shows the cart total and how far it is from the free-shipping minimum.
 * initView wires the adapter, the presenter, the request key cate_id and the listeners. sendHttp
 * builds each request from cate_id and the shared pager counter. The reply arrives in onMsgResult
 * or onFail, tagged with the flag the request was sent with. The refresh paths reset pager,
 * load-more raises it before sending, and a failed load-more lowers it again. The lifecycle
 * overrides also report to the NBS instrumentation agent.
 */
package com.elvofen.vip.ui.storeshop.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.KeyEvent
import android.view.View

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
import com.elvofen.vip.adapter.SpecialAdapter
import com.elvofen.vip.model.StoreShopBean
import com.elvofen.vip.presenter.SpecialPresenter
import com.elvofen.vip.presenter.doPresenter.HttpItemPresenter
import com.elvofen.vip.ui.main.activity.GoodsDetailInfoActivity
import com.elvofen.vip.ui.main.activity.ShoppingCartThreeActivity
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.view.IReturnItemFailView
import kotlinx.android.synthetic.main.activity_special.*

//专场
@NBSInstrumented
class SpecialActivity : BaseActivity(), IReturnItemFailView {

    // @JvmField exposes this as a plain Java field with no getter or setter.
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null
    // adapter and presenter stay null until initView. Every later use asserts with !!, so reaching
    // them before initView throws.
    var adapter: SpecialAdapter? = null
    var presenter: HttpItemPresenter? = null
    var stringUtils: StringUtils = StringUtils()
    // Comes from the launching intent and is sent with every request, so all pages belong to the
    // same category.
    var cate_id: String = ""
    // The page the latest request asked for. sendHttp reads it, so callers must change it before
    // they send.
    var pager = Int_ONE

    override fun onMsgResult(item: Int, result: String) {
        // Flag Int_ZREO is sent from onResume and pull-to-refresh, so this branch replaces the
        // list. Flag Int_ONE comes from load-more and appends.
        if (item == Int_ZREO) {
            refreshlayout.isRefreshing = false
            val bean = gson!!.fromJson(result.toString(), StoreShopBean.MainData::class.java)
            //设置标题名称
            if (!strUtils.isEmpty(bean.data.diamond_name)) {
                titleBar_titleId.text = bean.data.diamond_name
            }

            //判断是否有数据
            if (bean.data.goods_info.size > Int_ZREO) {
                //设置底部金额
                if (!stringUtils.isEmpty(bean.data.bottom.min_order_money) && !stringUtils.isEmpty(bean.data.bottom.cart_money)) {
                    // The shortfall is min_order_money minus cart_money. With a minimum of 50 and
                    // a cart of 30 it is 20.0, and the button reads "还差¥20.0包邮". At zero or below,
                    // shipping is shown as free.
                    if ((bean.data.bottom.min_order_money.toDouble() - bean.data.bottom.cart_money!!.toDouble()) <= Int_ZREO) {
                        btn_pay_car.text = "结算：¥" + bean.data.bottom.cart_money + "元(包邮)"
                    } else {
                        btn_pay_car.text = "结算：¥" + bean.data.bottom.cart_money + "元(还差¥" + (bean.data.bottom.min_order_money.toDouble() - bean.data.bottom.cart_money!!.toDouble()) + "包邮)"
                    }
                } else if (stringUtils.isEmpty(bean.data.bottom.min_order_money) && !stringUtils.isEmpty(bean.data.bottom.cart_money)) {
                    btn_pay_car.text = "结算：¥" + bean.data.bottom.cart_money + "元(包邮)"
                } else if (!stringUtils.isEmpty(bean.data.bottom.min_order_money) && stringUtils.isEmpty(bean.data.bottom.cart_money)) {
                    // An empty cart with a positive minimum shows the whole minimum as the
                    // shortfall. If both amounts are empty, the button keeps whatever text it had
                    // before.
                    if (bean.data.bottom.min_order_money.toDouble() > Int_ZREO) {
                        btn_pay_car.text = "结算：¥0元(还差¥" + bean.data.bottom.min_order_money.toDouble() + "包邮)"
                    }
                }
                //设置列表数据
                addressManager_blackId.visibility = View.GONE
                addressManager_recyclerviewId.visibility = View.VISIBLE
                // Replaces the whole list, so a refresh drops any pages appended earlier.
                adapter!!.setNewData(bean.data.goods_info)
                setLoad(bean.data.goods_info.size)
            } else {
                // An empty first page only hides the list. The adapter keeps its old items and the
                // checkout text is not updated.
                addressManager_blackId.visibility = View.VISIBLE
                addressManager_recyclerviewId.visibility = View.GONE
            }
        } else if (item == Int_ONE) {
            //加载更多逻辑处理
            val bean = gson!!.fromJson(result.toString(), StoreShopBean.MainData::class.java)
            // Appends without touching the refresh spinner, since only flag Int_ZREO starts it.
            adapter!!.addData(bean.data.goods_info)
            setLoad(bean.data.goods_info.size)
        }
    }

    fun setLoad(size: Int) {
        // A page shorter than Int_TEN is treated as the last one. A full page keeps load-more
        // enabled even if the next page turns out empty.
        if (size < Int_TEN) {
            adapter!!.loadMoreEnd()
        } else {
            adapter!!.loadMoreComplete()
        }
    }

    override fun onFail(item: Int, fail: String) {
        if (item == Int_ZREO) {
            refreshlayout.isRefreshing = false
        } else if (item == Int_ONE) {
            // Undoes the increment made before the request, so the next scroll asks for the same
            // page again. For example, a failure at page 3 returns pager to 2, and the retry
            // raises it back to 3.
            pager -= 1
            adapter!!.loadMoreFail()
        }
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.javaClass.name)
        super.onResume()
        // Runs on every resume, including the return from the detail or cart screens, so the list
        // and the cart total are reloaded from the first page.
        pager = Int_ONE
        sendHttp(Int_ZREO)
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun initView() {
        adapter = SpecialAdapter()
        addressManager_recyclerviewId.setLayoutManager(LinearLayoutManager(this))
        addressManager_recyclerviewId.setAdapter(adapter)

        cate_id = intent.getStringExtra(STR_CATE_ID)
        // The activity itself receives the results through its IReturnItemFailView callbacks.
        presenter = SpecialPresenter(this, this)

        //标题名称
        val name = intent.getStringExtra(STR_NAME)
        if (!stringUtils.isEmpty(name)) {
            titleBar_titleId.text = name
        }
        //设置刷新控件样式
        refreshlayout!!.setColorSchemeResources(R.color.swiperefesh_color_one, R.color.swiperefesh_color_two)
        refreshlayout.setOnRefreshListener {
            //设置页面信息
            pager = Int_ONE
            sendHttp(Int_ZREO)
        }
        //加载更多
        adapter!!.setOnLoadMoreListener({
            // Raised before sendHttp so the request carries the next page number. onFail lowers it
            // if the request fails.
            pager += 1
            sendHttp(Int_ONE)
        }, addressManager_recyclerviewId)
        //响应点击事件
        adapter!!.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as StoreShopBean.GoodsInfo
            val intent = Intent(this@SpecialActivity, GoodsDetailInfoActivity::class.java)
            intent.putExtra(STR_FLAG, Int_THREE)
            intent.putExtra(STR_GOODS_ID, item.goods_id)
            startActivity(intent)
        }
    }

    fun sendHttp(flag: Int) {
        val map: HashMap<String, String> = HashMap()
        map.put(STR_ACT, STR_DIAMOND_FORUM)
        map.put(STR_CATE_ID, cate_id)
        map.put(PAGE, pager.toString())
        // flag is not part of the request map. It is handed to doHttp and comes back as item in
        // onMsgResult or onFail, which branch on it.
        presenter!!.doHttp(this, map, flag)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        if (v!!.id == R.id.titleBar_backId) {
            finish()
        } else if (v!!.id == R.id.btn_pay_car) {
            val intent = Intent(this@SpecialActivity, ShoppingCartThreeActivity::class.java)
            startActivity(intent)
        }
        // The tracking calls wrap the handling, so the SensorsData and NBS agents record every
        // click, including ones on views other than these two.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        NBSActionInstrumentation.onClickEventExit()
    }

    override fun onDestroy() {
        if (presenter != null) {
            // Lets the presenter release its resources before the activity is torn down.
            presenter!!.onDestory()
        }
        super.onDestroy()
    }

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_special
    }

    override fun onCreate(bundle: Bundle?) {
        // Tracing starts before super.onCreate, so the base class setup is included in the
        // measured creation time.
        NBSTraceEngine.startTracing(this.javaClass.name)
        super.onCreate(bundle)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The key press is reported before the default handling, such as the back key closing the
        // activity.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.javaClass.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onStart() {
        // The NBS state monitor is told about start and stop before the framework callbacks run.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.javaClass.name)
        super.onStop()
    }
}
