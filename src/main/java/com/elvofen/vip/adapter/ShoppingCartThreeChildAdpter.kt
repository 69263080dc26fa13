/*
 * Binds each goods row of one shop group in a shopping cart, showing the image, name, attributes,
 * quantity, discount, current and crossed-out prices, purchase limits and a check box. The caller
 * shares the list baseData and the group index baseitem with this adapter, so toggling a check box
 * writes into baseData[baseitem].goods_list itself. Quantity changes from the minus and plus
 * buttons or from the number dialog go to the BuyCarNewView set through setOnClik. Check changes
 * are reported to that view and to the BuyCarCheckView set through setOnchildCheck. Both views
 * must be set before any row is tapped, because they are dereferenced with !!.
 */
package com.elvofen.vip.adapter

import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.R
import com.elvofen.vip.model.ShopCartBean
import com.elvofen.vip.ui.main.activity.ShoppingCartThreeActivity
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.view.CustomBaseEdtDialog
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.view.BuyCarCheckView
import com.elvofen.vip.view.BuyCarNewView

/**
 * isInvalid applies to every row of the group: when true, rows show a "失效" label and hide the
 * check box.
 */
class ShoppingCartThreeChildAdpter(
    var isInvalid: Boolean,
    var baseData: MutableList<ShopCartBean.Data>,
    var baseitem: Int
) :
    BaseQuickAdapter<ShopCartBean.Goods, MyBaseViewHolder>(R.layout.item_shoppingcart_three_child) {
    var buyCarview: BuyCarNewView? = null
    var childCheck: BuyCarCheckView? = null
    var stringUtils: StringUtils

    init {
        stringUtils = StringUtils()
    }

    override fun convert(helper: MyBaseViewHolder, item: ShopCartBean.Goods) {
        EasyGlide.loadRoundCornerImage(
            mContext,
            item.goods_thumb,
            4,
            helper.getView(R.id.item_shopcart_child_goods_image)
        )
        helper.setText(R.id.item_shopcart_child_goods_name, item.goods_name)
            .setText(R.id.item_shopcart_child_goods_size, item.goods_attr)
            .setText(R.id.tv_no, item.goods_number.toString())
        val tvNo = helper.getView<TextView>(R.id.tv_no)
        helper.addOnClickListener(R.id.tv_no)
        var limitNumber = 1
        var startNumber = 1
        if (!TextUtils.isEmpty(item.start_buy_num)) {
            startNumber = item.start_buy_num.toInt()
        }
        if (!TextUtils.isEmpty(item.limited_buy_num)) {
            limitNumber = item.limited_buy_num.toInt()
        }

        // Opens the quantity dialog. The dialog reuses the bound item and the row's layout
        // position captured here.
        tvNo.setOnClickListener {
            showCountDialog(item,this, helper.layoutPosition, baseitem)
        }

        // The discount is formatted to two decimals, for example 12.5 becomes "¥12.50". INVISIBLE
        // rather than GONE keeps the row height the same whether or not a discount exists.
        if (item.province_mo_num > 0) {
            val layoutDiscount = helper.getView<LinearLayout>(R.id.layout_discount)
            layoutDiscount.visibility = View.VISIBLE

            val tvThreeDiscount = helper.getView<TextView>(R.id.tvdiscount)
            tvThreeDiscount.setText("")
            tvThreeDiscount.append(
                stringUtils.changPricesize(
                    "¥" + String.format(
                        "%.2f",
                        item.province_mo_num
                    )
                )
            )
        } else {
            val layoutDiscount = helper.getView<LinearLayout>(R.id.layout_discount)
            layoutDiscount.visibility = View.INVISIBLE
        }
        //设置价格大小
        val tvPrice = helper.getView<TextView>(R.id.item_shopcart_child_goods_price)
        // The text is cleared first because holders are recycled, and append would otherwise add
        // to the previous row's price.
        tvPrice.setText("")
        tvPrice.append(stringUtils.changPricesize(item.goods_price))

        val itemOldPrice = helper.getView<TextView>(R.id.item_old_price)
        itemOldPrice.setText(item.market_price)
        stringUtils.setCenterLine(itemOldPrice) //中间横线
        val tvCheck = helper.getView<ImageView>(R.id.item_shopcart_child_checkBox_other)
        val tvState = helper.getView<TextView>(R.id.tv_state)

        if (isInvalid) {
            tvState.setText("失效")
            tvState.setVisibility(View.VISIBLE)
            tvCheck.setVisibility(View.INVISIBLE)
        } else {
            tvState.setVisibility(View.GONE)
            tvCheck.setVisibility(View.VISIBLE)
            if (item.isCheckItem) {
                tvCheck.setImageResource(R.mipmap.img_checkbox_selected)
            } else {
                tvCheck.setImageResource(R.mipmap.img_checkbox_un_selected)
            }
        }

        val limitTv = helper.getView<TextView>(R.id.tv_limit)
        var des = ""
        // Zero or empty values are skipped, so limited "2" and start "3" give "每人限购2件  起购3件",
        // while "0" and "3" give only "  起购3件".
        if (!stringUtils.isEmpty(item.limited_buy_num) && item.limited_buy_num.toInt() != 0) {
            des += "每人限购" + item.limited_buy_num + "件"
        }
        if (!stringUtils.isEmpty(item.start_buy_num) && item.start_buy_num.toInt() != 0) {
            des += "  起购" + item.start_buy_num + "件"
        }
        if (!stringUtils.isEmpty(des)) {
            limitTv.text = des
            limitTv.visibility = View.VISIBLE
        } else {
            limitTv.visibility = View.GONE
        }

        // The divider is hidden only on the last row, for example a row at position 2 in a list of
        // 3, because 3 == 2 + 1.
        if (data.size == helper.layoutPosition + 1) {
            val line = helper.getView<View>(R.id.view_line)
            line.visibility = View.GONE
        } else {
            val line = helper.getView<View>(R.id.view_line)
            line.visibility = View.VISIBLE
        }

        tvCheck.setOnClickListener {
            // The item is read from the shared parent list by group and position, so the new check
            // state persists in baseData. notifyDataSetChanged then redraws the icons before the
            // listeners recompute their totals.
            val updatedItem = baseData[baseitem].goods_list[helper.layoutPosition]
            val isChecked = !updatedItem.isCheckItem  // 保存新的选中状态
            updatedItem.isCheckItem = isChecked
            notifyDataSetChanged()
            buyCarview!!.clikCheck()
            childCheck!!.clikChildCheck()
        }
        val tvNoRe = helper.getView<ImageView>(R.id.tv_no_reduce)
        tvNoRe.setOnClickListener(View.OnClickListener {
            // The adapter, position and group index are passed so the view can update this exact
            // row after changing the count.
            buyCarview!!.clikGoodsNoReduce(item, this@ShoppingCartThreeChildAdpter, helper.layoutPosition, baseitem)
        })
        val tvNoAdd = helper.getView<ImageView>(R.id.tv_no_add)
        tvNoAdd.setOnClickListener(View.OnClickListener {
            buyCarview!!.clikGoodsNoAdd(item, this@ShoppingCartThreeChildAdpter, helper.layoutPosition, baseitem)
        })
    }


    /**
     * Shows a non-cancelable numeric dialog, limited to three digits and preset to the current
     * quantity. A confirmed value goes to buyCarview.editGoodsCount only if it passes the start
     * and limit checks and differs from the current quantity.
     */
    fun showCountDialog(
        item: ShopCartBean.Goods,
        shoppingCartThreeChildAdpter: ShoppingCartThreeChildAdpter,
        layoutPosition: Int,
        baseitem: Int
    ) {
        val context = mContext as ShoppingCartThreeActivity
        val editDialog = CustomBaseEdtDialog(context)
        editDialog.apply {
            setCancelable(false)
            setEditHint("点击输入数量")
            setContent(item.goods_number)
            setEditBg(R.drawable.bg_white_corner4_line)
            setTitle("请输入商品数量")
            setInputType(InputType.TYPE_CLASS_NUMBER)
            setMaxLength(3)
            setCustomOnClickListener(object : CustomBaseEdtDialog.OnCustomDialogListener {
                override fun setYesOnclick(content: String?) {
                    // On empty input the method returns after a toast and leaves the dialog open
                    // for another try.
                    if (stringUtils.isEmpty(content)) {
                        ToastCommonUtils.showCommonToast("请输入商品数量")
                        return
                    }
                    val count = content!!.toInt()
                    // An empty or zero start count means 1, and an empty or zero limit means 999.
                    // With start "2" and limit "5", an input of 7 shows "本商品限购5件" and the dialog
                    // stays open.
                    var startNumber = if (TextUtils.isEmpty(item.start_buy_num)) {
                        1
                    } else {
                        item.start_buy_num.toInt()
                    }
                    if(startNumber == 0){
                        startNumber = 1
                    }
                    var limitNumber = if (TextUtils.isEmpty(item.limited_buy_num)) {
                        999
                    } else {
                        item.limited_buy_num.toInt()
                    }
                    if(limitNumber == 0){
                        limitNumber = 999
                    }

                    if(count < startNumber){
                        ToastCommonUtils.showCommonToast("本商品${startNumber}件起购")
                        return
                    }else if(count > limitNumber){
                        ToastCommonUtils.showCommonToast("本商品限购${limitNumber}件")
                        return
                    }
                    // If the quantity is unchanged, the dialog closes without any request to the
                    // cart view.
                    if(content == item.goods_number){
                        this@apply.dismiss()
                        return
                    }
                    // The keyboard is hidden before dismissing, so it does not stay open over the
                    // activity.
                    stringUtils.himeInput(mContext as ShoppingCartThreeActivity)
                    this@apply.dismiss()
                    buyCarview!!.editGoodsCount(
                        item,
                        shoppingCartThreeChildAdpter,
                        layoutPosition,
                        baseitem,
                        content.toInt()
                    )
                }
                override fun setNoOnclick() {
                    this@apply.dismiss()
                }
            })
        }.show()
    }

    fun setOnClik(buyCarview: BuyCarNewView) {
        this.buyCarview = buyCarview
    }

    fun setOnchildCheck(childCheck: BuyCarCheckView) {
        this.childCheck = childCheck
    }
}
