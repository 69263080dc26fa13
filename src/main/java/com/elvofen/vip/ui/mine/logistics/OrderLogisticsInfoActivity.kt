/*
 * Shows the shipment entries of one order in a pull-to-refresh list. From each row the user can
 * copy a tracking number or open the screen for changing logistics details. Callers use start,
 * which puts the order id, a supplier flag and the shipping address into the intent, and initData
 * reads them back before the adapter is built. Every resume and every swipe calls getData, which
 * sends the order id through the logistics presenter under request code INT_HTTP_ONE. The reply
 * arrives in onMsgResult, which parses it and replaces the list, while onFail only stops the
 * progress indicators.
 */
package com.elvofen.vip.ui.mine.logistics

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.LogisticAdapter
import com.elvofen.vip.model.LogisticBean
import com.elvofen.vip.model.WaitShippingAddressBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.presenter.LogisticePresenter
import com.elvofen.vip.ui.supplier.activity.WaitForShopActivity
import com.elvofen.vip.utils.tool.FastJsonUtils
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.view.IReturnHttpListener
import kotlinx.android.synthetic.main.activity_logistics_info.*

import java.util.HashMap

class OrderLogisticsInfoActivity : BaseActivity(), View.OnClickListener, IReturnHttpListener {
    private var logisticePresenter: LogisticePresenter? = null
    private var mPresenter: APINewPresenter? = null
    var mAdapter: LogisticAdapter? = null
    /**
     * Starts empty until initData fills it; it is the only request parameter and is also passed on
     * when the change screen opens.
     */
    private var orderId: String = ""
    var shippingAddress: WaitShippingAddressBean? = null
    private var isSupplier: Boolean = false

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_logistics_info
    }

    private fun initData() {
        // The !! calls throw if the activity is launched without extras or without an orderId, so
        // it must be started with the keys that start writes.
        orderId = intent.extras!!.getString("orderId")!!
        isSupplier = intent.extras!!.getBoolean("isSupplier", false)
        shippingAddress = intent.extras!!.getSerializable("shippingAddress") as WaitShippingAddressBean?
    }

    override fun initView() {
        // initData has to run first because isSupplier is passed to the adapter constructor just
        // below.
        initData()
        mAdapter = LogisticAdapter(this, isSupplier)
        logisticePresenter = LogisticePresenter(this, this)
        mPresenter = APINewPresenter(this, this)
        findViewById<TextView>(R.id.titleBar_titleId).text = "物流信息"
        swipefresh.setColorSchemeResources(R.color.supplier_color)
        swipefresh.setOnRefreshListener{
            getData()
        }
        list_logistics.layoutManager =  LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        list_logistics.adapter = mAdapter
        mAdapter?.onItemChildClickListener= BaseQuickAdapter.OnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            when (view.id) {
                R.id.tv_copy_no -> {
                    val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                    // The tapped position indexes the adapter's current data, so the copied text
                    // is that row's invoiceNo.
                    val mClipData = ClipData.newPlainText("Label", mAdapter!!.data.get(position).invoiceNo.toString())
                    cm.primaryClip = mClipData
                    ToastCommonUtils.showCommonToast("复制成功!")
                }
                R.id.tv_motify_logistics ->{
                    val model =  mAdapter!!.data.get(position)
                    // Only a row whose canModify equals 1 opens the change screen; any other value
                    // shows the refusal toast instead.
                    if(model.canModify==1){
                        // The new bean combines the order's consignee, mobile and address from the
                        // intent with this row's deliveryId, so the change screen knows which
                        // shipment to update; shippingAddress must be non-null here, which start
                        // ensures because its parameter is non-nullable.
                        val bean = WaitShippingAddressBean()
                        bean.address = shippingAddress!!.address
                        bean.consignee = shippingAddress!!.consignee
                        bean.mobile = shippingAddress!!.mobile
                        bean.delivery_id = model.deliveryId
                        WaitForShopActivity.start(this,true,orderId,bean)
                    }else{
                        ToastCommonUtils.showCommonToast("发货后48小时后或已修改过物流信息则无法再修改物流信息");
                    }
                }

            }
        }
    }

    override fun onResume() {
        // Fetching on every resume means the list is requested again after the user comes back
        // from the change screen.
        getData()
        super.onResume()
    }

    private fun getData() {
        setShowProgress()
        val params = HashMap<String, String>()
        params.put(STR_ORDER_ID, orderId)
        // The reply comes back through onMsgResult or onFail with the same code, and both end the
        // spinner this call started.
        logisticePresenter?.doHttp(this, params, INT_HTTP_ONE)

    }
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back ->
                finish()
        }
    }

    override fun onMsgResult(item: Int, result: String) {
        if (item == INT_HTTP_ONE) {
            setDissProgress()
            swipefresh.isRefreshing = false
            val beans = FastJsonUtils.toBean(result, LogisticBean.MainData::class.java)
            // setNewData replaces the whole list instead of appending, so repeated refreshes never
            // duplicate rows.
            mAdapter?.setNewData(beans.data)
        }
    }
    override fun onFail(item: Int, result: String) {
        // On failure only the progress indicators are hidden; the list keeps whatever data it showed before.
        setDissProgress()
        swipefresh.isRefreshing = false

    }

    override fun onDestroy() {
        // Both presenters are told to tear down before the activity itself is destroyed.
        logisticePresenter?.onDestory()
        mPresenter?.onDestory()
        super.onDestroy()
    }

    companion object {
        fun start(context: Context,orderId: String, isSupplier: Boolean,
                  shippingAddress: WaitShippingAddressBean) {
            val intent = Intent(context, OrderLogisticsInfoActivity::class.java)
            val bundle = Bundle()
            bundle.putString("orderId", orderId)
            bundle.putBoolean("isSupplier", isSupplier)
            bundle.putSerializable("shippingAddress", shippingAddress)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
