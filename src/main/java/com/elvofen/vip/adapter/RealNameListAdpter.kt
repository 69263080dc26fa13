/*
 * Binds one real-name record per row, showing the name, the ID number (masked when long), a
 * divider line and a default marker. The divider is hidden on the last item so the list has no
 * trailing line.
 */
package com.elvofen.vip.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elvofen.vip.R
import com.elvofen.vip.model.RealNameListBean

class RealNameListAdpter : BaseQuickAdapter<RealNameListBean.Data, BaseViewHolder>(R.layout.item_real_name) {
    override fun convert(helper: BaseViewHolder, item: RealNameListBean.Data) {
        //列表添加线
        if (helper.layoutPosition + 1 < data.size) {
            helper.getView<View>(R.id.view_line).visibility = View.VISIBLE
        } else {
            helper.getView<View>(R.id.view_line).visibility = View.GONE
        }
        helper.setText(R.id.tv_name, item.name)
            .setText(R.id.tv_idcard, item.id_number)

       // The first 6 and last 4 characters are kept around eight asterisks, so any masked ID is 18
       // characters long. Numbers of 10 characters or fewer stay unmasked.
       if (item.id_number.length > 10){
           helper.getView<TextView>(R.id.tv_idcard).text=item.id_number.substring(0,6)+"********"+item.id_number.substring(item.id_number.length-4)
       }
        // The default marker shows only when is_set is exactly "1".
        if (item.`is_set`=="1"){
            helper.getView<TextView>(R.id.tv_is_default).visibility=View.VISIBLE
        }else{
            helper.getView<TextView>(R.id.tv_is_default).visibility=View.GONE
        }
    }
}
