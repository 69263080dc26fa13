package com.elvofen.vip.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R

/**
 * A list of plain text rows (sample data of GoodsBobysFragment).
 */
class TestAdpter : BaseQuickAdapter<String, MyBaseViewHolder>(R.layout.item_test) {

    override fun convert(helper: MyBaseViewHolder, item: String) {
        helper.setText(R.id.tv_test, item)
    }
}
