package com.elvofen.vip.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.model.BankListBean

/**
 * 我的银行卡: one bank card (logo, bank name, card number); the cards are stacked by the caller's decoration.
 */
class AddBankListAdapter : BaseQuickAdapter<BankListBean.Data, MyBaseViewHolder>(R.layout.item_add_bank_list) {

    override fun convert(helper: MyBaseViewHolder, item: BankListBean.Data) {
        Glide.with(mContext).load(item.bank_logo).apply(RequestOptions.circleCropTransform()).into(helper.getView<ImageView>(R.id.iv_bank_logo))
        helper.setText(R.id.tv_bank_name, item.bank_name)
                .setText(R.id.tv_card_no, item.card_no)
    }
}
