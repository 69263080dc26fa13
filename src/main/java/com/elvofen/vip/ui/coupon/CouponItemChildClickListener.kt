/*
 * Handles taps on buttons inside the coupon rows of PublishCouponListFragment; other views, and
 * rows whose item is not a Coupon, are ignored. The add-number button opens an add-number dialog
 * filled from the tapped Coupon. The dialog's success callback raises that coupon's shenyu_num and
 * redraws that one row. The delete button sends the coupon's type_id, with the delete flag set to
 * "1", to the bonus-edit URL through the fragment's presenter, tagged with the fragment's
 * INT_HTTP_THREE code.
 */
package com.elvofen.vip.ui.coupon

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elvofen.vip.R
import com.elvofen.vip.model.CouponSupplierBean.Coupon
import com.elvofen.vip.ui.dialog.DialogAddCouponNumberFragment
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.ToastCommonUtils

internal class CouponItemChildClickListener(private val fragment: PublishCouponListFragment) : BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        when (view.id) {
            R.id.tv_add_num -> {
                val obj = adapter.data[position]
                if (obj is Coupon) {
                    DialogAddCouponNumberFragment.showDialog(this.fragment.activity!!,
                            obj.type_id,
                            obj.bonus_num,
                            obj.type_name,
                            obj.type_money.toString()).setAddSuccessListener(object : DialogAddCouponNumberFragment.AddSuccessListener {
                        override fun addSuccess(numNew: Int) {
                            ((adapter.data[position] as Coupon).shenyu_num) = (adapter.data[position] as Coupon).shenyu_num + numNew
                            fragment.mAdapter.notifyItemChanged(position)
                            ToastCommonUtils.showCommonToast("增加成功")
                        }
                    })

                }
            }
            R.id.tv_right_delete -> {
                val obj = adapter.data[position]
                if (obj is Coupon) {
                    val hashMap = HashMap<String, String>()
                    hashMap[fragment.STR_TYPE_ID] = obj.type_id
                    hashMap[fragment.STR_IS_DELETE] = "1"
                    fragment.mPresenter.doHttp(fragment.activity!!, UrlUtil.SUP_BONUS_EDIT_BONUS, hashMap, fragment.INT_HTTP_THREE)
                }
            }
            else -> {
            }
        }
    }

}
