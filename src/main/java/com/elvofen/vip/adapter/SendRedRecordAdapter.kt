/*
 * Binds each sent red-packet record to a row showing its amount with a yuan suffix, its source and
 * its creation time.
 */
package com.elvofen.vip.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.model.SendRedRecordBean

class SendRedRecordAdapter : BaseQuickAdapter<SendRedRecordBean.DataBean,MyBaseViewHolder>(R.layout.item_red_record){
    override fun convert(helper: MyBaseViewHolder, item: SendRedRecordBean.DataBean) {

        helper.setText(R.id.tv_price,item.price+"元")
        // Type "1" is shown as platform-given and "2" as host-issued; other types set no source
        // text.
        when (item.type){
            "1"-> helper.setText(R.id.tv_where_returned,"平台赠送")

            "2"-> helper.setText(R.id.tv_where_returned,"主播发放")
        }

        helper.setText(R.id.tv_red_record_time,item.createTime)
    }
}
