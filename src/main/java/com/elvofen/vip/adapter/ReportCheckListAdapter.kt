/*
 * Binds report reason items into rows with a name and a radio mark. The mark follows the item's
 * isCheck flag at bind time, so it changes only when the row is bound again.
 */
package com.elvofen.vip.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elvofen.vip.R
import com.elvofen.vip.model.LiveReportBean

class ReportCheckListAdapter : BaseQuickAdapter<LiveReportBean.ReportItem, BaseViewHolder>(R.layout.item_report_check) {

    /**
     * Holds the CheckListener passed to setCheckListListener; it is public and nullable, so it may
     * also be assigned directly or left unset.
     */
    var mCheckListener: CheckListener? = null

    override fun convert(helper: BaseViewHolder, item: LiveReportBean.ReportItem) {
        helper.setText(R.id.tv_text, item.typeName)
        if (item.isCheck) {
            helper.getView<ImageView>(R.id.check_box).setBackgroundResource(R.mipmap.ic_radio_check)
        } else {
            // The transparent background clears a check mark left on a recycled row.
            helper.getView<ImageView>(R.id.check_box).setBackgroundResource(R.color.transparent)
        }
    }

    interface CheckListener {
        fun isCheck(index: Int)
    }

    /**
     * 集合的点击接口
     */
    fun setCheckListListener(checkListener: CheckListener) {
        mCheckListener = checkListener
    }
}
