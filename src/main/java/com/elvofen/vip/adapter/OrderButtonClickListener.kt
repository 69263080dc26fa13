package com.elvofen.vip.adapter

import android.view.View
import com.elvofen.vip.model.OrdersBean
import com.elvofen.vip.utils.view.CustomBaseDialog

internal class OrderButtonClickListener(val adapter: OrdersSecondAdapter, val dataBean: OrdersBean.Order, val position: Int):View.OnClickListener{
    override fun onClick(v: View?) {
        // type keeps adapter.Int_ZREO when no rule matches. The early return below compares with a
        // literal 0, so the two values must agree or an unmatched row reaches the dialog.
        var type=adapter.Int_ZREO
        // Rules are tested in order. An order_status of "2" wins over any pay or shipping state.
        if ("2" == dataBean.order_status) {
            //确认删除订单
            type=adapter.Int_ONE
        } else if ("0" == dataBean.pay_status && "0" == dataBean.shipping_status ) {
            //取消订单,去付款
            type=adapter.Int_TWO
        } else if ("2" == dataBean.pay_status && ("1"== dataBean.shipping_status||"4" == dataBean.shipping_status
                        || "2"== dataBean.shipping_status)&&("1" == dataBean.order_status||"5" == dataBean.order_status
                        ||"6"== dataBean.order_status)){
            //查看物流，确认收货
            type=adapter.Int_THREE
        }
        val list = arrayListOf("确认删除订单吗?","确认取消订单吗?","确定收货吗?")
        if (type==0)return
        val dialog = CustomBaseDialog(adapter.mContext)
        // With type 1..3, type - Int_ONE picks entries 0..2 of list: delete, cancel, confirm
        // receipt.
        dialog.setContent(list[type-adapter.Int_ONE])
        dialog.setCustomOnClickListener(OrderDialogListener(this, type, dialog))
        dialog.show()
    }
}
