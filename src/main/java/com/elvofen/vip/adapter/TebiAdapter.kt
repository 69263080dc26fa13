package com.elvofen.vip.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.model.TebiItemBean

/**
 * 星币明细: one star-coin record (what it was for, when, how many). flag is the tab: Int_ONE
 * income (+), otherwise spending (-).
 */
class TebiAdapter(val flag: Int) : BaseQuickAdapter<TebiItemBean.Tb, MyBaseViewHolder>(R.layout.item_tebi), ConstantIntValue {

    override fun convert(helper: MyBaseViewHolder, item: TebiItemBean.Tb) {
        helper.setText(R.id.tv_tebi_desc, item.change_desc)
                .setText(R.id.tv_tebi_time, item.change_time)
                .setText(R.id.tv_tebi_num, (if (flag == Int_ONE) "+" else "-") + item.pay_points)
    }
}
