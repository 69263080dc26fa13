/*
 * Binds each live-stream goods item into one row of a dialog list, showing its title, stock,
 * promote price, image, a recommend badge or rank number, and a nested two-column grid of its
 * coupons. Profit and relay-amount labels appear only when the global user type is store keeper
 * and the amounts are positive. Clicks on the cart icon and the item area go through the base
 * adapter's child-click mechanism. Coupon clicks in the nested grid are forwarded to the listener
 * given to setCouponClickListener.
 */
package com.elvofen.vip.adapter

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.xuan.library.widget.EasyTextView
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.model.CouponSupplierBean
import com.elvofen.vip.model.LiveGoodsBean
import com.elvofen.vip.utils.tool.CommonUtils

class LiveDialogGoodListAdapter(context: Context) : BaseQuickAdapter<LiveGoodsBean.Good, MyBaseViewHolder>(R.layout.item_dialog_buy_list_good) {
    var context: Context = context
    /**
     * Built once per adapter and shared by every row, with the 4dp corner radius converted to
     * pixels through the constructor's context; the placeholder and the error image are the same
     * resource.
     */
    var options: RequestOptions = RequestOptions().dontAnimate()
            .transforms(CenterCrop(), RoundedCorners(CommonUtils.dp2px(context, 4.0f)))
            .placeholder(R.mipmap.goods_null_img)
            .error(R.mipmap.goods_null_img)

    override fun convert(helper: MyBaseViewHolder, item: LiveGoodsBean.Good) {
        helper.setText(R.id.tv_stock, "库存：" + item.goods_number)
        helper.setText(R.id.tv_good_title, item.getGoods_name().toString())
        // The user type is read on every bind, so a change only shows on rows bound afterwards.
        if (ConstansTypeValue.userType == ConstansTypeValue.TYPE_STORE_KEEPER){
            helper.setVisible(R.id.tv_profit, true)
            // A zero or negative amount hides the label, overriding the visibility set just above.
            if (item.getSplit_money().toDouble() <= 0) {
                helper.setVisible(R.id.tv_profit, false)
            } else {
                helper.setVisible(R.id.tv_profit, true)
                helper.setText(R.id.tv_profit, "赚¥" + item.getSplit_money())
            }
            if (TextUtils.isEmpty(item.getRelay_money()) || item.getRelay_money().toDouble() == 0.0) {
                helper.setVisible(R.id.tv_reboard_price, false)
            } else {
                helper.setVisible(R.id.tv_reboard_price, true)
                helper.setText(R.id.tv_reboard_price, "转播金¥ " + item.getRelay_money())
            }
        }else{
            helper.setVisible(R.id.tv_reboard_price, false)
            helper.setVisible(R.id.tv_profit, false)
        }

        helper.getView<EasyTextView>(R.id.etv_sprice).icon(item.promote_price).build()
        Glide.with(mContext)
                .load(item.getGoods_img())
                .apply(options)
                .into(helper.getView<ImageView>(R.id.img_good))
        helper.addOnClickListener(R.id.img_add_car)
        helper.addOnClickListener(R.id.view_good)

        // Recommended items show a badge instead of a rank number.
        if (item.is_recommend() == 1) {
            helper.setVisible(R.id.tv_good_recommend, true)
            helper.setVisible(R.id.tv_good_no, false)
        } else {
            helper.setVisible(R.id.tv_good_recommend, false)
            helper.setVisible(R.id.tv_good_no, true)
            // The number is zero-padded to two digits: positions 0 to 8 give "01" to "09", and
            // position 9 gives "10".
            if (helper.layoutPosition < 9) {
                helper.setText(R.id.tv_good_no, "0" + (helper.layoutPosition + 1))
            } else {
                helper.setText(R.id.tv_good_no, (helper.layoutPosition + 1).toString())
            }
        }

        // Every bind attaches a new manager and adapter, so a recycled row never keeps the
        // previous item's coupons.
        val view = helper.getView<RecyclerView>(R.id.good_list_coupon)
        view.layoutManager = GridLayoutManager(mContext, 2)
        val liveDialogMiniCouponListAdapter = LiveDialogMiniCouponListAdapter()
        view.adapter = liveDialogMiniCouponListAdapter
        liveDialogMiniCouponListAdapter.setNewData(item.bonus_info)
        liveDialogMiniCouponListAdapter.onItemClickListener = object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // The clicked entry is cast to Coupon. If no listener is set, the click does
                // nothing.
                mCouponClickListene?.clickCoupon(adapter!!.data[position] as CouponSupplierBean.Coupon)
            }

        }

    }

    /**
     * Assigned through setCouponClickListener, but it is also a public var.
     */
    var mCouponClickListene:CouponClickListene? = null

    interface CouponClickListene{
        fun clickCoupon(coupon: CouponSupplierBean.Coupon)
    }

    fun setCouponClickListener(listener:CouponClickListene){
        mCouponClickListene = listener
    }

}
