/*
 * Shows each search-history string in the row's title text view.
 */
package com.elvofen.vip.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R

class GoodSearchHistoryAdapter : BaseQuickAdapter<String, MyBaseViewHolder>(R.layout.item_good_search_history) {
    override fun convert(helper: MyBaseViewHolder, item: String?) {
        helper.setText(R.id.itemLeft_titleId,item)
    }
}
