/*
 * Loads the goods of the shop given by STR_SHOP_ID and lets the user move a row up or remove it.
 * Moving a row up reorders the adapter list at once and sends the complete new id order. Removal
 * waits for the server reply before the row leaves the list. Replies come back tagged Int_ZREO for
 * the load, Int_ONE for the sort and Int_TWO for the drop, and onMsgResult acts only on the load
 * and drop tags.
 */
package com.elvofen.vip.ui.storeshop.activity

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.ShopSortAdapter
import com.elvofen.vip.model.ShopPreviewEntity
import com.elvofen.vip.presenter.APIOldPresenter
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.view.IReturnHttpListener

/**
 * 店铺编辑（由店铺管理打开，带店铺 id）：店铺的商品（vshop_display），可上移（新顺序发给 itemSort）和移除（dropShopItem）
 */
class ShopSortActivity : BaseActivity(), IReturnHttpListener {

    /**
     * Null when the extra is missing; the requests then send an empty shop id.
     */
    var shop_id: String? = null
    lateinit var presenter: APIOldPresenter
    lateinit var adapter: ShopSortAdapter
    /**
     * Row index of the last drop request. It is read back when the Int_TWO reply arrives, because
     * that reply carries only the tag and not the row.
     */
    var dropPosition = Int_ZREO

    override fun getMContentLayoutResoureId(): Int = R.layout.activity_shop_sort

    override fun initView() {
        shop_id = intent.getStringExtra(STR_SHOP_ID)
        findViewById<View>(R.id.iv_shop_sort_back).setOnClickListener(this)
        presenter = APIOldPresenter(this, this)
        adapter = ShopSortAdapter()
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                // Swaps the clicked row with the one above it. For rows [a, b, c] with b moved up,
                // b is taken out and put back one index earlier, giving [b, a, c], which is sent
                // as "b,a,c". Rows at position Int_ZREO or before are not moved.
                R.id.tv_sort_up -> if (position > Int_ZREO) {
                    val goods = adapter.data.removeAt(position)
                    adapter.data.add(position - 1, goods)
                    // Two positions changed, so all rows are redrawn.
                    adapter.notifyDataSetChanged()
                    val map = HashMap<String, String>()
                    map[STR_SHOP_ID] = shop_id ?: ""
                    // The whole list order is sent, not only the moved pair.
                    map[STR_GOODS_IDS] = adapter.data.joinToString(",") { it.id }
                    presenter.doHttp(this, UrlUtil.STR_VUSER_MAN_VSHOP_ITEMSORT, map, Int_ONE)
                }
                R.id.tv_sort_del -> {
                    dropPosition = position
                    val map = HashMap<String, String>()
                    map[STR_GOODS_ID] = adapter.getItem(position).id
                    presenter.doHttp(this, UrlUtil.STR_VUSER_MAN_VSHOP_DROPSHOPITEM, map, Int_TWO)
                }
            }
        }
        val map = HashMap<String, String>()
        map[STR_SHOP_ID] = shop_id ?: ""
        presenter.doHttp(this, UrlUtil.STR_VUSER_VSHOP_DISPLAY, map, Int_ZREO)
    }

    override fun onMsgResult(item: Int, result: String) {
        when (item) {
            // singleGoods becomes the list. A missing data or singleGoods field leaves the adapter
            // as it was.
            Int_ZREO -> gson.fromJson(result, ShopPreviewEntity::class.java).data?.singleGoods?.let { adapter.setNewData(it) }
            Int_TWO -> adapter.remove(dropPosition)
        }
    }

    override fun onFail(item: Int, result: String) {
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.iv_shop_sort_back) finish()
    }
}
