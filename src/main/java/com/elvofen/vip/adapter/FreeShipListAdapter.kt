/*
 * Shows shipping-area rows with a swipe-out menu offering delete and edit. Tapping either button
 * closes the menu and passes the row's shipping_area_id to the ISlideViewClickListener set through
 * setSlideClickListener. Taps on the title text go through the adapter's child-click callbacks
 * instead.
 */
package com.elvofen.vip.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout
import com.elvofen.vip.R
import com.elvofen.vip.model.FreeShippingListBean

class FreeShipListAdapter : BaseQuickAdapter<FreeShippingListBean.ShippingArea, MyBaseViewHolder>(R.layout.item_fare_free_ship) {

    fun setSlideClickListener(listener: ISlideViewClickListener) {
        this.listener = listener
    }

    var listener: ISlideViewClickListener? = null


    override fun convert(helper: MyBaseViewHolder, item: FreeShippingListBean.ShippingArea?) {
        val tvSlideTxt = helper.getView<TextView>(R.id.tvSlideTxt)
        val flSlideOpt = helper.getView<View>(R.id.flSlideOpt)
        val tvDel = helper.getView<TextView>(R.id.tvOptDel)
        val tvEdit = helper.getView<TextView>(R.id.tvOptEdit)
        val esLayout = helper.getView<EasySwipeMenuLayout>(R.id.es_layout)

        item ?: throw  NullPointerException()
        // A supplier_id of "0" or "-1" hides the option area and blocks left swipe. Any other
        // value shows it and allows the swipe, so the branches below match this visibility test.
        flSlideOpt.visibility = if (item.supplier_id != "0" && item.supplier_id != "-1") View.VISIBLE else View.INVISIBLE
        if (item.supplier_id == "0") {
            esLayout.setCanLeftSwipe(false)
        } else {
            esLayout.setCanLeftSwipe(item.supplier_id != "-1")
        }
        // With no listener registered, the tap does nothing. A null shipping_area_id throws here.
        tvDel.setOnClickListener {
            if (listener != null) {
                esLayout.resetStatus()
                listener!!.del(item!!.shipping_area_id!!)
            }
        }

        tvEdit.setOnClickListener {
            if (listener != null) {
                esLayout.resetStatus()
                listener!!.edit(item!!.shipping_area_id!!)
            }
        }

        tvSlideTxt.text = item.shipping_area_name
        helper.addOnClickListener(R.id.tvSlideTxt)

    }

    interface ISlideViewClickListener {
        fun del(shipping_area_id: String)

        fun edit(shipping_area_id: String)
    }
}
