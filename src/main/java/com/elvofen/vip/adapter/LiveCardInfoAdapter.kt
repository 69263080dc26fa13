/*
 * Shows one info card per row and sends its three taps to one ViewClickListener that the caller
 * sets. A tap on the row selects the card, the edit view asks to edit it, and the delete view
 * passes only the card's id.
 */
package com.elvofen.vip.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.model.CardInfoBean

/**
 * 直播信息卡: one info card (title and its two lines) with edit and delete; a tap on the card
 * picks it.
 */
class LiveCardInfoAdapter : BaseQuickAdapter<CardInfoBean.CardInfo, MyBaseViewHolder>(R.layout.item_live_card_info) {

    interface ViewClickListener {
        fun selectCard(item: CardInfoBean.CardInfo)

        fun editCard(item: CardInfoBean.CardInfo)

        fun deleteCard(id: String)
    }

    /**
     * Null until setViewClickListener is called. Each click handler reads it through ?. at tap
     * time, so taps before then do nothing and a listener set after binding still gets them.
     */
    private var viewClickListener: ViewClickListener? = null

    fun setViewClickListener(listener: ViewClickListener) {
        viewClickListener = listener
    }

    override fun convert(helper: MyBaseViewHolder, item: CardInfoBean.CardInfo) {
        helper.setText(R.id.tv_card_title, item.title)
                .setText(R.id.tv_card_info_one, item.info_one)
                .setText(R.id.tv_card_info_two, item.info_two)
        helper.itemView.setOnClickListener { viewClickListener?.selectCard(item) }
        helper.getView<android.view.View>(R.id.tv_card_edit).setOnClickListener { viewClickListener?.editCard(item) }
        helper.getView<android.view.View>(R.id.tv_card_delete).setOnClickListener { viewClickListener?.deleteCard(item.card_id) }
    }
}
