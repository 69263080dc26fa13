/*
 * Shows the shopping cart as grouped lines, keeps the footer total and count in step with the
 * checked lines, and sends quantity changes, deletions and checkout from them. Every server call
 * goes through the presenter's doHttp with a request code: Int_ZREO loads the cart, Int_ONE sends
 * a +/- quantity change, Int_TWO deletes, and Int_THREE sends a typed quantity. Replies come back
 * to onMsgResult or onFail under the same code. A quantity reply is written into the line picked
 * by baseAdapterItem and childUpdataItem. A delete reply triggers a full reload. Checkbox and
 * quantity changes made in the adapters call back into this activity, which recomputes the footer
 * in clikCheck.
 */
package com.elvofen.vip.ui.main.activity

import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.ShoppingCartThreeAdpter
import com.elvofen.vip.adapter.ShoppingCartThreeChildAdpter
import com.elvofen.vip.model.BaseCommonEntity
import com.elvofen.vip.model.ShopCartBean
import com.elvofen.vip.presenter.ShoppingCartPresenter
import com.elvofen.vip.presenter.doPresenter.HttpItemPresenter
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.view.CustomBaseDialog
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.view.BuyCarNewView
import com.elvofen.vip.view.IReturnHttpListener

import kotlinx.android.synthetic.main.activity_shopping_cart_three.*

import java.util.HashMap

/**
 * The adapter callbacks (clikCheck, the clikGoods* methods, editGoodsCount) and the
 * onMsgResult/onFail reply pair all land here through the two implemented interfaces.
 */
class ShoppingCartThreeActivity : BaseActivity(), IReturnHttpListener, BuyCarNewView {
    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_shopping_cart_three
    }


    var stringUtils = StringUtils()
    var childAdpter: ShoppingCartThreeChildAdpter? = null
    var presenter: HttpItemPresenter? = null
    var adapter: ShoppingCartThreeAdpter? = null
    /**
     * The three fields below hold the pending quantity change between sending it and its reply. A
     * +/- tap made before the previous +/- reply arrives is ignored, so each reply is applied to
     * its own target.
     */
    var childGoodsNun: Int = 0
    /**
     * Index of the group in adapter.data whose line is being changed; childUpdataItem is the
     * line's index inside that group's goods_list.
     */
    var baseAdapterItem: Int = 0
    var childUpdataItem: Int = 0
    /**
     * Set just before a +/- request is sent. Cleared by any Int_ZREO or Int_ONE reply or failure.
     */
    private var isUpdatingCount: Boolean = false
    /**
     * Read from the launching intent and only passed on to the checkout screen.
     */
    private var isLivePayRecord: Boolean = false

    /**
     * Sums price times quantity over checked lines, skipping whole groups whose cart_type equals
     * Int_THREE as text. num counts checked lines, not units. For example, checked lines at 12.5 x
     * 2 and 3.0 x 1 give ¥28.00 and "结算(2)".
     */
    override fun clikCheck() {
        var totalPrice = 0.00
        var num = 0
        val data = adapter!!.data
        for (itemPos in data.indices) {
            if (!data[itemPos].cart_type.equals(Int_THREE.toString())) {
                for (i in data[itemPos].goods_list.indices) {
                    if (data[itemPos].goods_list[i].isCheckItem) {
                        totalPrice += data[itemPos].goods_list[i].goods_price_new * data[itemPos].goods_list[i].goods_number.toInt()
                        num++
                    }
                }
            }
        }
        // The text is cleared first so the following append replaces the old total instead of
        // adding to it.
        shoppingCart_totalPriceId.text = ""
        shoppingCart_totalPriceId.append(stringUtils.changPricesize("¥" + String.format("%.2f", totalPrice)))
        shoppingCart_gopayId.text = "结算(" + num + ")"

    }


    /**
     * Lowers the quantity by Int_ONE only when it is above Int_ONE and the result does not fall
     * below start_buy_num. The new value is applied only after the server confirms it.
     */
    override fun clikGoodsNoReduce(item: ShopCartBean.Goods, adpter: ShoppingCartThreeChildAdpter, adpterItem: Int, baseAdapterItem: Int) {
        if (strUtils.isEmpty(item.goods_number)) {
            return
        }
        if (isUpdatingCount) {
            return
        }
        this.baseAdapterItem = baseAdapterItem
        if (!stringUtils.isEmpty(item.goods_number)) {
            if (item.goods_number.toInt() > Int_ONE) {
                if (!stringUtils.isEmpty(item.start_buy_num)) {

                    // For example, with start_buy_num 3 and goods_number 3, the check is 3 > 2, so
                    // a toast is shown and no request is sent.
                    if (item.start_buy_num.toInt() > (item.goods_number.toInt() - Int_ONE)) {
                        ToastCommonUtils.showCommonToast(this, "本商品${item.start_buy_num}件起购")
                        return
                    }
                }
                // This is the target quantity, not yet shown. onMsgResult writes it into the line
                // on success.
                childGoodsNun = item.goods_number.toInt() - Int_ONE
                childUpdataItem(adpter, adpterItem, item)
            } else {
                ToastCommonUtils.showCommonToast(this, "数量不能再减少咯")
            }
        }
    }

    /**
     * An empty quantity is written back to the item as "0" before counting up, so the first tap
     * asks for Int_ONE more.
     */
    override fun clikGoodsNoAdd(item: ShopCartBean.Goods, adpter: ShoppingCartThreeChildAdpter, adpterItem: Int, baseAdapterItem: Int) {
        if (strUtils.isEmpty(item.goods_number)) {
            item.goods_number = "0"
        }
        if (isUpdatingCount) {
            return
        }
        this.baseAdapterItem = baseAdapterItem
        childGoodsNun = item.goods_number.toInt() + Int_ONE
        // no purchase limit when the limit is missing
        val isAdd = if (stringUtils.isEmpty(item.limited_buy_num)) {
            0
        } else {
            item.limited_buy_num!!.toInt()
        }
        // A limit of zero or below counts as no limit. For example, with limited_buy_num 5 and
        // goods_number 5, the target is 6, which is above 5, so a toast is shown and nothing is
        // sent.
        if (isAdd > Int_ZREO) {
            if (childGoodsNun <= isAdd) {
                childUpdataItem(adpter, adpterItem, item)
            } else {
                ToastCommonUtils.showCommonToast(this, "本商品限购" + isAdd + "件")
            }
        } else {
            childUpdataItem(adpter, adpterItem, item)
        }
    }


    /**
     * Joins the rec_id of every line passed in, checked or not, and strips the trailing comma, so
     * ids 11 and 12 become "11,12". An empty list sends nothing.
     */
    override fun clikGoodsDelect(item: List<ShopCartBean.Goods>, adpterItem: Int) {
        var ids = ""
        for (i in item.indices) {
            ids += item[i].rec_id + ","
        }
        if (!stringUtils.isEmpty(ids)) {
            val idsss = ids.substring(0, ids.length - Int_ONE)
            setDeleteGood(idsss)
        }

    }

    /**
     * Same as clikGoodsDelect, but only checked lines count. If none are checked, no dialog
     * appears.
     */
    override fun clikInvalidCommodity(item: List<ShopCartBean.Goods>, adpterItem: Int) {
        var ids = ""
        for (i in item.indices) {
            if (item[i].isCheckItem) {
                ids += item[i].rec_id + ","
            }
        }
        if (!stringUtils.isEmpty(ids)) {
            val idsss = ids.substring(0, ids.length - Int_ONE)
            setDeleteGood(idsss)
        }

    }

    /**
     * Records the same target fields as the +/- path. The typed count is sent under Int_THREE, and
     * its reply is applied the same way in onMsgResult.
     */
    override fun editGoodsCount(item: ShopCartBean.Goods, adpter: ShoppingCartThreeChildAdpter, adpterItem: Int, baseAdapterItem: Int, editCount: Int) {
        this.baseAdapterItem = baseAdapterItem
        this.childGoodsNun = editCount
        this.childAdpter = adpter
        this.childUpdataItem = adpterItem
        val map = HashMap<String, String>()
        map.put(STR_REC_ID, item.rec_id)
        map.put(STR_NEW_NUMBER, editCount.toString())

        presenter!!.doHttp(this, map, Int_THREE)
    }

    override fun initView() {
        isLivePayRecord = intent.getBooleanExtra(STR_ISLIVEPAYRECORD, false)

        titleBar_titleId.text = "购物车"
        titleBar_rightTvRelative02Id.visibility = View.VISIBLE
        titleBar_right02TvId.text = "编辑"
        shoppingCart_totalPriceId.setText("")
        shoppingCart_totalPriceId.append(stringUtils.changPricesize("¥" + String.format("%.2f", 0.00)))

        // The adapter must exist before the select-all listener and the list are wired, because
        // both dereference it.
        adapter = ShoppingCartThreeAdpter()
        // Select-all pushes its state into every group and line, then recomputes the footer.
        shoppingCart_allCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (adapter!!.data != null) {
                for (data in adapter!!.data) {
                    data.all_cheack = isChecked
                    if (data.goods_list != null && data.goods_list.size > 0) {
                        for (information in data.goods_list) {
                            information.isCheckItem = isChecked
                        }
                    }
                }
                adapter!!.notifyDataSetChanged()
                clikCheck()
            }
        }

        // Routes the adapter's check, quantity and delete callbacks to this activity.
        adapter!!.setOnClik(this)
        shoppingCart_expandLvId.layoutManager = LinearLayoutManager(this)
        shoppingCart_expandLvId.adapter = adapter

        adapter!!.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.goods_numberId -> {

                }
            }
        }
        // The presenter is only assigned here, which is why onResume and onDestroy check it for
        // null.
        presenter = ShoppingCartPresenter(this, this)
        shoppingCart_swipeRefreshLayout.setColorSchemeResources(R.color.swiperefesh_color_one, R.color.swiperefesh_color_two)

        shoppingCart_swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {

            override fun onRefresh() {
                // Unchecking select-all before reloading clears the old selection. The spinner is
                // stopped by the Int_ZREO reply or failure.
                shoppingCart_allCheckBox.isChecked = false
                presenter!!.doHttp(this@ShoppingCartThreeActivity, HashMap(), Int_ZREO)
            }
        })
    }

    /**
     * Reloads the cart every time the screen returns, for example after checkout, and resets
     * select-all.
     */
    override fun onResume() {
        super.onResume()
        shoppingCart_allCheckBox.isChecked = false
        if (presenter != null) {
            presenter!!.doHttp(this, HashMap(), Int_ZREO)
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            // Collects checked lines from every group, including Int_THREE groups that checkout
            // skips, then asks for confirmation.
            R.id.shoppingCart_deleteId -> {
                var ids = ""
                val data = adapter!!.data
                run {
                    var itemPos = 0
                    val size = data.size
                    while (itemPos < size) {
                        for (i in data[itemPos].goods_list.indices) {
                            if (data[itemPos].goods_list[i].isCheckItem) {
                                ids += data[itemPos].goods_list[i].rec_id + ","
                            }
                        }
                        itemPos++
                    }
                }
                if (!stringUtils.isEmpty(ids)) {
                    val idsss = ids.substring(0, ids.length - Int_ONE)
                    setDeleteGood(idsss)
                }
            }
            // Collects checked lines only from groups whose cart_type differs from Int_THREE,
            // matching the footer total. Their ids go to the order screen as one comma-separated
            // string.
            R.id.shoppingCart_gopayId -> {
                //  去结结算操作
                var idss = ""
                val data = adapter!!.data
                for (itemPos in data.indices) {
                    if (!data[itemPos].cart_type.equals(Int_THREE.toString())) {
                        for (i in data[itemPos].goods_list.indices) {
                            if (data[itemPos].goods_list[i].isCheckItem) {
                                idss += data[itemPos].goods_list[i].rec_id + ","
                            }
                        }
                    }
                }
                if (!stringUtils.isEmpty(idss)) {
                    val intent = Intent(this, CommitOrderNewActivity::class.java)
                    intent.putExtra(STR_ISLIVEPAYRECORD, isLivePayRecord)
                    intent.putExtra(STR_FLAG, Int_ONE)
                    intent.putExtra(STR_REC_ID, idss.substring(0, idss.length - Int_ONE))

                    startActivity(intent)

                } else {
                    ToastCommonUtils.showCommonToast(this, "请选择要结算的商品")
                }

            }
            R.id.shoppingCart_goLookRelative -> {//逛一逛
                finish()
            }
            R.id.titleBar_arrowLeftId -> {
                finish()
            }
            // The mode is taken from the button's own label. Edit mode shows the delete bar and
            // hides settlement; the other mode does the reverse. Both clear every selection so a
            // checked line never carries over between modes.
            R.id.titleBar_right02TvId -> {
                if (titleBar_right02TvId.text.toString().equals("编辑")) {
                    titleBar_right02TvId.text = "完成"
                    relayout_delete.visibility = View.VISIBLE
                    layout_settlement.visibility = View.INVISIBLE
                } else {
                    relayout_delete.visibility = View.GONE
                    layout_settlement.visibility = View.VISIBLE
                    titleBar_right02TvId.text = "编辑"
                }
                shoppingCart_allCheckBox.isChecked = false
                val data = adapter!!.data
                for (itemPos in data.indices) {
                    data[itemPos].all_cheack = false
                    for (i in data[itemPos].goods_list.indices) {
                        data[itemPos].goods_list[i].isCheckItem = false
                    }
                }
                adapter!!.notifyDataSetChanged()
            }
            else -> {
            }

        }
    }

    /**
     * Dispatches on the request code that doHttp was called with.
     */
    override fun onMsgResult(item: Int, result: String) {
        if (item == Int_ZREO) {
            isUpdatingCount = false
            shoppingCart_swipeRefreshLayout.isRefreshing = false
            val userMainData = gson!!.fromJson(result, ShopCartBean.MainData::class.java)
            // A null data field shows the empty-cart view and hides the list. The adapter keeps
            // its previous rows in that case.
            if (userMainData.data == null) {
                shoppingCart_blackId.visibility = View.VISIBLE
                ll_cart.visibility = View.GONE
            } else {
                shoppingCart_blackId.visibility = View.GONE
                ll_cart.visibility = View.VISIBLE
            }
            if (userMainData.data != null) {
                adapter!!.setNewData(userMainData.data)
            }

        } else if (item == Int_ONE) {
            isUpdatingCount = false
            val baseEntity = gson!!.fromJson(result, BaseCommonEntity::class.java)
            // Only a succeed value equal to Int_ONE writes the pending quantity into the recorded
            // line. Other replies leave the shown quantity unchanged.
            if (baseEntity.status!!.succeed == Int_ONE) {
                //  SUCCEED:
                adapter!!.data[baseAdapterItem].goods_list[childUpdataItem].goods_number = childGoodsNun.toString()
                childAdpter!!.notifyDataSetChanged()
                clikCheck()
            }
        } else if (item == Int_TWO) {
            // The delete reply is not parsed. The cart is always reloaded, so the list reflects
            // the server state.
            presenter!!.doHttp(this, HashMap(), Int_ZREO)
        } else if (item == Int_THREE) {
            val baseEntity = gson!!.fromJson(result, BaseCommonEntity::class.java)
            if (baseEntity.status!!.succeed == Int_ONE) {
                //  SUCCEED:
                adapter!!.data[baseAdapterItem].goods_list[childUpdataItem].goods_number = childGoodsNun.toString()
                childAdpter!!.notifyDataSetChanged()
                clikCheck()
            }
        }
    }

    override fun onFail(item: Int, result: String) {
        // A failed load is shown as an empty cart. A failed +/- only releases the lock, because
        // the line was never changed locally.
        if (item == Int_ZREO) {
            isUpdatingCount = false
            shoppingCart_swipeRefreshLayout.isRefreshing = false
            shoppingCart_blackId.visibility = View.VISIBLE
            ll_cart.visibility = View.GONE
        } else if (item == Int_ONE) {
            isUpdatingCount = false
        }
    }


    /**
     * Sends the line id and its new quantity under Int_ONE. The reply is handled in onMsgResult.
     */
    private fun setUpdataHttp(rec_id: String, new_number: String) {
        val map = HashMap<String, String>()
        map.put(STR_REC_ID, rec_id)
        map.put(STR_NEW_NUMBER, new_number)

        presenter!!.doHttp(this, map, Int_ONE)
    }

    /**
     * Records which child adapter and line the reply must update and sets the lock before sending,
     * so a second tap during the request returns early.
     */
    private fun childUpdataItem(adpter: ShoppingCartThreeChildAdpter, adpterItem: Int, item: ShopCartBean.Goods) {
        childAdpter = adpter
        childUpdataItem = adpterItem
        isUpdatingCount = true
        setUpdataHttp(item.rec_id, childGoodsNun.toString())
    }


    /**
     * rec_id may hold one id or a comma-separated list. Only the yes button sends the Int_TWO
     * delete, and either button closes the dialog.
     */
    fun setDeleteGood(rec_id: String) {
        val customDialog = CustomBaseDialog(this)
        customDialog.setContent("确定删除该商品吗?")
        customDialog.setCustomOnClickListener(object : CustomBaseDialog.OnCustomDialogListener {
            override fun setYesOnclick() {
                val map = HashMap<String, String>()
                map.put(STR_REC_ID, rec_id)
                presenter!!.doHttp(this@ShoppingCartThreeActivity, map, Int_TWO)
                customDialog.dismiss()
            }

            override fun setNoOnclick() {
                customDialog.dismiss()
            }

        })
        customDialog.show()
    }


    override fun onDestroy() {
        // The presenter is released before the activity is torn down.
        if (presenter != null) {
            presenter!!.onDestory()
        }
        super.onDestroy()
    }
}
