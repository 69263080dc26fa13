/*
 * Lists each IssuingBayListBean.Data entry in a swipe row that shows suppliers_name and carries
 * edit and delete options. Both options report only the row's suppliers_id through
 * ISlideViewClickListener. A tap on the name goes instead through the adapter's item-child click
 * handling.
 */
package com.elvofen.vip.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout
import com.elvofen.vip.R
import com.elvofen.vip.model.IssuingBayListBean

/**
 * 配送底价集合适配器
 */
class IssuingBayListAdapter :
    BaseQuickAdapter<IssuingBayListBean.Data, MyBaseViewHolder>
        (R.layout.item_fare_free_ship){
    private var type = 1
    /**
     * The click lambdas read this field when a tap happens, so a listener set after rows are bound
     * still gets the taps; while it is null, taps do nothing and the menu stays open.
     */
    var listener: ISlideViewClickListener? = null

    interface ISlideViewClickListener {
        fun edit(suppliers_id: String)
        fun del(suppliers_id: String)
    }

    fun setType(type: Int) {
        this.type = type
    }

    fun setSlideClickListener(listener: ISlideViewClickListener) {
        this.listener = listener
    }

    override fun convert(helper: MyBaseViewHolder, item: IssuingBayListBean.Data?) {
        val tvSlideTxt = helper.getView<TextView>(R.id.tvSlideTxt)
        val tvOptDel = helper.getView<TextView>(R.id.tvOptDel)
        val tvOptEdit = helper.getView<TextView>(R.id.tvOptEdit)
        val esLayout = helper.getView<EasySwipeMenuLayout>(R.id.es_layout)
        // Delete is set to GONE on every bind, whatever the item, so a recycled row never keeps it
        // visible.
        tvOptDel.visibility = View.GONE
        tvOptDel.setOnClickListener { if ( listener != null) {
            // Closes the swipe menu before the callback runs, so the row is shut by the time the
            // listener acts on the id.
            esLayout.resetStatus()
            listener!!.del(item!!.suppliers_id) }}
        tvOptEdit.setOnClickListener { if ( listener != null) {
            esLayout.resetStatus()
            listener!!.edit(item!!.suppliers_id) }}
        tvSlideTxt.text= item!!.suppliers_name
        // Registers tvSlideTxt as a child view whose clicks go to the adapter's item-child click
        // listener.
        helper.addOnClickListener(R.id.tvSlideTxt)
    }
}
