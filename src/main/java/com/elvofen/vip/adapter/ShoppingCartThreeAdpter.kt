package com.elvofen.vip.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.model.ShopCartBean
import com.elvofen.vip.view.BuyCarCheckView
import com.elvofen.vip.view.BuyCarNewView

/**
 * 购物车: one group of the cart (a shop's goods, or the invalid goods when cart_type is "3") with
 * its check-all box; its goods are listed by ShoppingCartThreeChildAdpter.
 */
class ShoppingCartThreeAdpter : BaseQuickAdapter<ShopCartBean.Data, MyBaseViewHolder>(R.layout.item_shoppingcart_three), ConstantIntValue {

    var buyCarview: BuyCarNewView? = null

    /** The cart screen hears the goods' clicks and the changes of the checks. */
    fun setOnClik(buyCarview: BuyCarNewView) {
        this.buyCarview = buyCarview
    }

    override fun convert(helper: MyBaseViewHolder, item: ShopCartBean.Data) {
        val position = helper.layoutPosition - headerLayoutCount
        val isInvalid = Int_THREE.toString() == item.cart_type
        helper.setText(R.id.tv_cart_group_name, if (isInvalid) "失效商品" else item.supplier_name)
        helper.setGone(R.id.tv_clean_invalid, isInvalid)
        helper.getView<android.view.View>(R.id.tv_clean_invalid).setOnClickListener {
            buyCarview?.clikGoodsDelect(item.goods_list, position)
        }

        val checkBox = helper.getView<CheckBox>(R.id.cb_cart_group)
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = item.all_cheack
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            // The group's box checks or clears all of its goods.
            item.all_cheack = isChecked
            item.goods_list?.forEach { it.isCheckItem = isChecked }
            notifyItemChanged(helper.layoutPosition)
            buyCarview?.clikCheck()
        }

        val list = helper.getView<RecyclerView>(R.id.list_cart_goods)
        list.layoutManager = LinearLayoutManager(mContext)
        list.isNestedScrollingEnabled = false
        val childAdapter = ShoppingCartThreeChildAdpter(isInvalid, data, position)
        buyCarview?.let { childAdapter.setOnClik(it) }
        childAdapter.setOnchildCheck(object : BuyCarCheckView {
            override fun clikChildCheck() {
                // The group's box follows its goods: checked when all of them are.
                val all = item.goods_list != null && item.goods_list.all { it.isCheckItem }
                if (item.all_cheack != all) {
                    item.all_cheack = all
                    checkBox.setOnCheckedChangeListener(null)
                    checkBox.isChecked = all
                    notifyItemChanged(helper.layoutPosition)
                }
            }
        })
        list.adapter = childAdapter
        childAdapter.setNewData(item.goods_list)
    }
}
