package com.elvofen.vip.adapter

import android.content.Context
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.model.BannedItemBean

class BannedListAdpter (context: Context) : BaseQuickAdapter<BannedItemBean.DataBean, MyBaseViewHolder>(R.layout.item_live_banned_someone), ConstantIntValue {
    var context: Context
    init {
        this.context = context
    }

    override fun convert(helper: MyBaseViewHolder, item: BannedItemBean.DataBean?) {
        EasyGlide.loadCircleImage(context,item?.headimg, helper.getView<ImageView>(R.id.iv_head))
        helper.setText(R.id.tv_name,item?.nick_name)
        helper.setText(R.id.tv_time,item?.time)
        helper.addOnClickListener(R.id.tv_cancel_banned)
    }
    /**
     * A null, empty or short page ends with loadMoreEnd, so no more pages are requested; a size strictly between
     * Int_ZREO and Int_TEN also calls loadMoreComplete first. A page of Int_TEN or more calls loadMoreComplete only.
     */
    fun setChangeLoad( data: List<*>?) {
        if (data!=null){
            if (data!!.size > Int_ZREO&&data!!.size<Int_TEN){
                loadMoreComplete()
                loadMoreEnd()
            }else if (data!!.size >= Int_TEN){
                loadMoreComplete()
            }else{
                loadMoreEnd()
            }
        }else{
            loadMoreEnd()
        }
    }
}
