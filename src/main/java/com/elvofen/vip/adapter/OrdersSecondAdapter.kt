package com.elvofen.vip.adapter

import android.app.Activity
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.OrdersBean
import com.elvofen.vip.model.event.UserEnum
import com.elvofen.vip.presenter.doPresenter.HttpItemOtherPresenter
import com.elvofen.vip.utils.http.HttpMethods
import com.elvofen.vip.utils.tool.HttpBaseRequestUtil
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.tool.UrlUtil
import org.greenrobot.eventbus.EventBus

/**
 * 订单列表: one order (shop, status, its goods, total) with its buttons. The centre button asks
 * and then deletes, cancels or confirms receipt (OrderButtonClickListener); the other parts open
 * the order's details (child clicks). flag is the status tab; isType: promotion orders (true) or
 * the user's own orders.
 */
class OrdersSecondAdapter(val flag: Int, val isType: Boolean, val activity: Activity) :
    BaseQuickAdapter<OrdersBean.Order, MyBaseViewHolder>(R.layout.item_orders_second), ConstantIntValue {

    var strUtils: StringUtils = StringUtils()

    /** Sends the centre button's action: Int_ZREO delete, Int_ONE cancel, Int_TWO confirm receipt. */
    var presenter: HttpItemOtherPresenter? = OrderButtonPresenter(activity)

    override fun convert(helper: MyBaseViewHolder, item: OrdersBean.Order) {
        helper.setText(R.id.tv_order_shop_name, item.supplier_name)
                .setText(R.id.tv_order_sn, "订单号: " + item.order_sn)
                .setText(R.id.tv_order_total, strUtils.changPricesizeOther("¥" + item.total_fee))
        // Status label and buttons follow the order's state.
        OrderButtonStatusUtil(helper).getOrderStatus(item.order_status, item.shipping_status, item.pay_status)

        val list = helper.getView<RecyclerView>(R.id.list_order_goods)
        list.layoutManager = LinearLayoutManager(mContext)
        list.isNestedScrollingEnabled = false
        // Promotion orders show what is earned, the user's own what is saved.
        val goodsAdapter = OrderGoodsItemChildAdapter(if (isType) Int_ONE else Int_ZREO)
        list.adapter = goodsAdapter
        goodsAdapter.setNewData(item.goods_list)
        // A tap on the goods opens the order, as a tap on the row does.
        goodsAdapter.setOnItemClickListener { _, _, _ ->
            onItemChildClickListener?.onItemChildClick(this, helper.itemView, helper.layoutPosition - headerLayoutCount)
        }

        helper.addOnClickListener(R.id.layout_order_item)
                .addOnClickListener(R.id.itemOrder_rightBtnId)
        helper.getView<android.view.View>(R.id.itemOrder_centerBtnId)
                .setOnClickListener(OrderButtonClickListener(this, item, helper.layoutPosition - headerLayoutCount))
    }

    /** Sends an order action; once done, the order lists reload (UserEnum.UpdataOrder). */
    inner class OrderButtonPresenter(override val context: Context) : HttpItemOtherPresenter, HttpBaseRequestUtil, ConstantStringValue {

        override fun doHttp(activity: Activity, info: String?, cont: Int, item: Int) {
            val url = when (item) {
                Int_ZREO -> if (ConstansTypeValue.isStoreAndPush) UrlUtil.STR_ORDER_LIST_DELORDER else UrlUtil.STR_ORDERVIP_LIST_DELORDER
                Int_ONE -> if (ConstansTypeValue.isStoreAndPush) UrlUtil.STR_ORDER_LIST_CANCELORDER else UrlUtil.STR_ORDERVIP_LIST_CANCELORDER
                Int_TWO -> if (ConstansTypeValue.isStoreAndPush) UrlUtil.STR_ORDER_RECEIVE else UrlUtil.STR_ORDERVIP_RECEIVE
                else -> return
            }
            val map = HashMap<String, String>()
            map[STR_ORDER_ID] = info ?: ""
            getJson(HttpMethods.getinstance().httpApi.getDataForMapAddToken(url, map, BaseApplication.USERTOKEN), this, item)
        }

        override fun onSuccess(result: String?, item: Int) {
            EventBus.getDefault().post(UserEnum.UpdataOrder)
        }

        override fun onFault(errorMsg: String?, item: Int) {
        }
    }
}
