/*
 * Lets the user pick products for a live broadcast from a three-column grid, starting from a
 * selection passed in, and returns the final selection to the caller. initView reads the incoming
 * list and the recommend flag, sets the limit (50, or 1 in recommend mode), wires the adapter's
 * listeners and sends the product request last. onMsgResult parses the reply and marks every
 * product whose pId is already in goodSelectList before giving the list to the adapter. Each
 * checkbox tap toggles one item, rebuilds goodSelectList from the adapter data and updates the
 * confirm count; confirm hands goodSelectList back through setResult.
 */
package com.elvofen.vip.ui.live.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.GridLayoutManager
import android.view.KeyEvent
import android.view.View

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
import com.elvofen.vip.adapter.ChoisceGoodsAdpater
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.ChooseGoodsBean
import com.elvofen.vip.presenter.LivePresenter
import com.elvofen.vip.presenter.doPresenter.HttpLiveItemPresenter
import com.elvofen.vip.ui.main.activity.GoodsDetailInfoActivity
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.view.IReturnHttpListener

import kotlinx.android.synthetic.main.activity_live_list.*

/*
*  选择直播商品
* */
@NBSInstrumented
class ChoiceGoodsActivity : BaseActivity(), IReturnHttpListener {
    override fun getMContentLayoutResoureId(): Int = R.layout.activity_live_list

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null
    // Limit on the running count checked in the child-click listener; initView lowers it to 1 when
    // the recommend flag is set.
    var maxSelect: Int = 50
    var adpter: ChoisceGoodsAdpater? = null
    var presenter: HttpLiveItemPresenter? = null
    // Starts as the list passed in the extras, is rebuilt from the adapter data on every toggle,
    // and is what the confirm button returns.
    var goodSelectList: ArrayList<ChooseGoodsBean.Product> = ArrayList()
    var isRecommend: Boolean = false //推荐的是否
    // Only the reply tagged Int_ZREO is handled, the tag initView passes to doHttp; a reply whose
    // code differs from LIVE_OK_CODE leaves the grid unchanged.
    override fun onMsgResult(item: Int, result: String) {
        if (item == Int_ZREO) {
            result.run {
                val data = NBSGsonInstrumentation.fromJson(gson!!, result, ChooseGoodsBean.MainData::class.java) as ChooseGoodsBean.MainData
                if (data.code == LIVE_OK_CODE) {

                    // Matching is by pId, so a product comes up checked when the caller's list
                    // holds one with the same id; the nested loops cost selected times returned
                    // comparisons.
                    goodSelectList.forEach { t1 ->
                        data.data.products.forEach {
                            if (t1.pId == it.pId) {
                                it.isSelection = true
                            }
                        }
                    }
                    // setNewData replaces the adapter's whole list, so the isSelection flags must
                    // be set before this call.
                    adpter!!.setNewData(data.data.products)
                }
            }
        }
    }


    override fun initView() {
        // Both companion starters put STR_GOODS_LIST in the extras; without it the !! or the cast
        // throws.
        goodSelectList = this.intent.extras!!.getSerializable(STR_GOODS_LIST) as ArrayList<ChooseGoodsBean.Product>
        // getBoolean gives false when the key is missing, so the plain starter opens the normal
        // 50-item mode.
        this.isRecommend = this.intent.extras!!.getBoolean(STR_IS_SELECT_RECOMMEND)
        if (isRecommend) {
            maxSelect = 1
            tv_max_select.text = "最多可选${maxSelect}件推荐商品"
        } else {
            tv_max_select.text = "最多可选${maxSelect}件商品"
        }
        tv_commission.text = "确认（${goodSelectList.size}）" //商品
        presenter = LivePresenter(this, this@ChoiceGoodsActivity)
        titleBar_titleId.text = "选择直播的商品"
        adpter = ChoisceGoodsAdpater()
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        recyclerView.adapter = adpter
        adpter!!.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as ChooseGoodsBean.Product
            val intent = Intent(this, GoodsDetailInfoActivity::class.java)
            intent.putExtra(STR_GOODS_ID, item.pId)
            startActivity(intent)
        } //商品详情

        // Running count captured by the child-click lambda; it starts at the incoming list size
        // and after the first toggle becomes a recount of selected items in the adapter data.
        var itemStr = goodSelectList.size

        adpter!!.setOnItemChildClickListener { adapter, view, position ->
            if (itemStr < maxSelect || adpter!!.data[position].isSelection) { //如果未达到最大值 或者 当前数据状态为已选择状态  则通过 否则吐司
                when (view.id) {
                    R.id.checkBox_item_busine, R.id.ll_good_bottom -> {
                        adpter!!.data[position].isSelection = !adpter!!.data[position].isSelection
                        adpter!!.notifyItemChanged(position)
                        // Recounting from scratch keeps itemStr and goodSelectList in step with
                        // the adapter data, in adapter order.
                        itemStr = 0
                        goodSelectList.clear()
                        adpter!!.data.forEach {
                            if (it.isSelection) {
                                itemStr++
                                goodSelectList.add(it)
                            }
                        }
                        //修改数量
                        tv_commission.text = "确认（$itemStr）"
                        // Confirm stays disabled while nothing is selected.
                        tv_commission.isEnabled = itemStr > Int_ZREO
                    }
                }
            } else {
                if (isRecommend)
                    ToastCommonUtils.showCommonToast(this, "最多可选${maxSelect}件推荐商品")
                else
                    ToastCommonUtils.showCommonToast(this, "最多可选${maxSelect}件商品")
            }
        }//商品 checkbox

        // Sent after the adapter and listeners exist, with no parameters, so onMsgResult has an
        // adapter to fill.
        presenter!!.doHttp(this@ChoiceGoodsActivity, UrlUtil.LV_GOODS_SHOP_PRODUCT_LIVE, HashMap(), Int_ZREO)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        // A null view throws here, before the tracking calls below.
        when (v!!.id) {
            R.id.backBtn_titleId -> {
                finish()
            }
            R.id.tv_commission -> {
                val intent = Intent()
                // The list travels as a Serializable extra under STR_DATA, for the caller to read
                // in onActivityResult.
                intent.putExtra(STR_DATA, goodSelectList)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        NBSActionInstrumentation.onClickEventExit()
    }

    override fun onCreate(bundle: Bundle?) {
        // Tracing starts before super.onCreate so that creation is timed.
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(bundle)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    // Empty body: a failed request leaves the grid as it was.
    override fun onFail(item: Int, result: String) {
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, javaClass.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }

    companion object : ConstantStringValue {

        /**
         * resultCode is used as the request code of startActivityForResult; no recommend flag is
         * set, so the limit stays 50.
         */
        fun startLiveChoiceGoodsActivityForResutl(context: FragmentActivity, goodList: ArrayList<ChooseGoodsBean.Product>, resultCode: Int) {
            val bundle = Bundle()
            bundle.putSerializable(STR_GOODS_LIST, goodList)
            val intent = Intent(context, ChoiceGoodsActivity::class.java)
            intent.putExtras(bundle)
            context.startActivityForResult(intent, resultCode)
        } //商品选择

        /*
        * 选择推荐商品
        * */
        fun startRecommentForReuslt(context: FragmentActivity, goodList: ArrayList<ChooseGoodsBean.Product>, resultCode: Int) {
            val bundle = Bundle()
            bundle.putSerializable(STR_GOODS_LIST, goodList)
            // initView turns this flag into a one-item limit and the recommend wording.
            bundle.putBoolean(STR_IS_SELECT_RECOMMEND, true)
            val intent = Intent(context, ChoiceGoodsActivity::class.java)
            intent.putExtras(bundle)
            context.startActivityForResult(intent, resultCode)
        }
    }


}
