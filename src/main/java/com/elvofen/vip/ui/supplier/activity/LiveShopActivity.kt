/*
 * Lists a supplier's live-stream goods in two tabs, on sale and off shelf, and lets each row be
 * opened, edited, moved between shelves or deleted. Every request goes through APINewPresenter,
 * and the answer comes back to onMsgResult under a tag. Tag 0 is the list request built by
 * setHttp. Tag 1 is a status change sent from setChangeType's dialog, and a success reloads the
 * list. The isOn flag set by setText picks the tab that setHttp asks for, and the adapter's shelf
 * value mirrors it. An EventBus subscription, registered in initView and removed in onDestroy,
 * reloads the list on outside updates.
 */
package com.elvofen.vip.ui.supplier.activity

import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.LiveShopAdpter
import com.elvofen.vip.model.LiveShopBean
import com.elvofen.vip.model.ReturnNewBean
import com.elvofen.vip.model.event.UserEnum
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.main.activity.GoodsDetailInfoActivity
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.CustomBaseDialog
import com.elvofen.vip.view.IReturnHttpListener

import java.util.HashMap

import kotlinx.android.synthetic.main.activity_live_shop.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveShopActivity : BaseActivity(), IReturnHttpListener {

    override fun onMsgResult(item: Int, result: String) {
        // Tag 0 is the list response. The refresh spinner and progress dialog are cleared before
        // parsing, so they stop even when data is null.
        if (item == INT_ZREO) {
            swipefresh.isRefreshing = false
            super.setDissProgress()
            val bean = gson.fromJson(result, LiveShopBean.MainData::class.java).data
            if (bean != null) {
                this.add_url = bean.add_url
                // Counts arrive as strings. A count above zero is appended in parentheses, for
                // example "3" gives the label with "(3)", and "0" gives the bare label. An empty
                // count leaves the current text as it was.
                if (!strUtils.isEmpty(bean.goods_on_sale_sum)) {
                    tv_on_sale_no.text = if (bean.goods_on_sale_sum.toInt() > INT_ZREO) {
                        "出售中(${bean.goods_on_sale_sum})"
                    } else {
                        "出售中"
                    }
                }

                if (!strUtils.isEmpty(bean.goods_off_shelf_sum)) {
                    tv_undercarriaged.text = if (bean.goods_off_shelf_sum.toInt() > INT_ZREO) {
                        "已下架(${bean.goods_off_shelf_sum})"
                    } else {
                        "已下架"
                    }
                }
                // The adapter gets the current tab before the new rows, so the rows are drawn for
                // that tab.
                adapter.setType(isOn)
                // The empty-state layout shows only when goods_list has no entries.
                if(bean.goods_list.size>INT_ZREO){
                    layout_no_data.visibility = View.GONE
                }else{
                    layout_no_data.visibility = View.VISIBLE
                }
                adapter.setNewData(bean.goods_list)
            }
        } else if (item == INT_ONE) {
            // Tag 1 is a status change. The list reloads only when code equals CODE_New_OK, and
            // any other code is dropped without feedback.
            if (gson.fromJson(result, ReturnNewBean::class.java).code == CODE_New_OK) {
                setHttp()
            }
        }
    }

    /**
     * Both tags fail the same way: only the spinner and progress are cleared.
     */
    override fun onFail(item: Int, result: String) {
        swipefresh.isRefreshing = false
        super.setDissProgress()
    }

    lateinit var adapter: LiveShopAdpter
    lateinit var presenter: APINewPresenter
    /**
     * True means the on-sale tab. setHttp turns it into type "1", and false into "0".
     */
    var isOn = true
    var add_url = ""
    override fun initView() {
        EventBus.getDefault().register(this)
        titleBar_titleId.text = "直播商品"
        adapter = LiveShopAdpter()
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        // Pull-to-refresh reloads whichever tab isOn currently selects.
        swipefresh!!.setColorSchemeResources(R.color.swiperefesh_color_one, R.color.swiperefesh_color_two)
        swipefresh.setOnRefreshListener {
            setHttp()
        }
        presenter = APINewPresenter(this, this)
        // This must run after adapter and presenter are assigned, because setText calls
        // adapter.setShelf and setHttp. It triggers the first load, for the on-sale tab.
        setText(true)

        adapter.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.getItem(position) as LiveShopBean.Goods
            val intent = Intent(this@LiveShopActivity, GoodsDetailInfoActivity::class.java)
            intent.putExtra(STR_GOODS_ID, bean.goods_id.toString())
            startActivity(intent)
        }


        // The adapter's child clicks drive the per-row actions. Each one reads goods_id from the
        // tapped row.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            clikItem = position
            val bean = adapter.getItem(position) as LiveShopBean.Goods
            when (view.id) {
                R.id.layout_eye -> {
                    val intent = Intent(this@LiveShopActivity, GoodsDetailInfoActivity::class.java)
                    intent.putExtra(STR_GOODS_ID, bean.goods_id.toString())
                    startActivity(intent)
                }
                R.id.layout_detele -> {
                    setChangeType(INT_TWO, bean.goods_id)
                }
                R.id.layout_undercarriage -> {
                    // The action depends on the tab. Shelf 0, the on-sale tab, calls
                    // setChangeType(1), which sends type 2. Shelf 1 calls setChangeType(0), which
                    // sends type 1. Any other shelf value does nothing.
                    if (this.adapter.getItemtypeShelf() == INT_ZREO) {
                        setChangeType(INT_ONE, bean.goods_id)
                    } else if (this.adapter.getItemtypeShelf() == INT_ONE) {
                        setChangeType(INT_ZREO, bean.goods_id)
                    }

                }
                R.id.layout_edt -> {
                    AddGoodsActivity.start(this@LiveShopActivity,bean.goods_id)
                }
            }
        }
    }


    // Asks for confirmation, then sends the new status (item + 1) for the goods: put on shelf, take off shelf or delete
    fun setChangeType(item: Int, goodsID: String) {
        typeItem = item
        val dialog = CustomBaseDialog(this)
        if (item == INT_ZREO) {
            dialog.setContent("确认上架？")
        } else if (item == INT_ONE) {
            dialog.setContent("确认下架？")
        } else if (item == INT_TWO) {
            dialog.setContent("确认删除？")
        }
        dialog.setCustomOnClickListener(object : CustomBaseDialog.OnCustomDialogListener {
            override fun setYesOnclick() {
                dialog.dismiss()
                val map = HashMap<String, String>()
                map[STR_GOODS_ID] = goodsID
                // For example, delete passes item 2 and sends type "3", and take-off-shelf passes
                // item 1 and sends "2".
                map[STR_TYPE] = (item + INT_ONE).toString()
                // Tag INT_ONE routes the reply to the status branch of onMsgResult, which reloads
                // the list on success.
                presenter.doHttp(this@LiveShopActivity, UrlUtil.URL_SUP_GOODS_GOODS_STATUS, map, INT_ONE)
            }

            override fun setNoOnclick() {
                dialog.dismiss()
            }

        })
        dialog.show()
    }


    var typeItem = INT_ZREO
    var clikItem = INT_LOSS_ONE

    fun setHttp() {
        val map = HashMap<String, String>()
        // This endpoint uses its own encoding: "1" for the on-sale tab and "0" for the off-shelf
        // tab.
        map[STR_TYPE] = if (isOn) "1" else "0"
        presenter.doHttp(this, UrlUtil.URL_SUP_GOODS_GOODS_MANAGE, map, INT_ZREO)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.titleBar_left_clickId -> finish()
            R.id.layout_undercarriaged -> {
                // The progress dialog is shown before the tab switch. onMsgResult or onFail
                // dismisses it once the list request answers.
                super.setShowProgress()
                setText(false)
            }
            R.id.layout_on_sale -> {
                super.setShowProgress()
                setText(true)
            }
            R.id.tv_add_goods -> AddGoodsActivity.start(this)
        }
    }

    fun setText(isBool: Boolean) {
        // The shelf value is the inverse of the list type: 0 for on sale, 1 for off shelf.
        adapter.setShelf(if (isBool) INT_ZREO else INT_ONE)
        isOn = isBool
        setHttp()
        if (isBool) {
            tv_on_sale_no.setTextColor(ContextCompat.getColor(this,R.color.color_1b1099))
            tv_undercarriaged.setTextColor(ContextCompat.getColor(this,R.color.color_f88))
            line_undercarriaged.visibility = View.INVISIBLE
            line_on_sale.visibility = View.VISIBLE
        } else {
            tv_on_sale_no.setTextColor(ContextCompat.getColor(this,R.color.color_f88))
            tv_undercarriaged.setTextColor(ContextCompat.getColor(this,R.color.color_1b1099))
            line_on_sale.visibility = View.INVISIBLE
            line_undercarriaged.visibility = View.VISIBLE
        }
    }


    /**
     * MAIN thread mode lets setHttp and the later view updates run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(ue: UserEnum) {
        if (ue == UserEnum.SupplierShopUpdata) {
            setHttp()
        }
    }

    override fun onDestroy() {
        // The isInitialized check keeps onDestroy from touching presenter if initView never
        // assigned it.
        if (::presenter.isInitialized)
            presenter.onDestory()
        // The isRegistered check makes unregister run only when this activity is actually
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun getMContentLayoutResoureId(): Int = R.layout.activity_live_shop
}
