/*
 * Two child fragments share one container. initView adds both to fl_send_coupon with the list
 * hidden, and each child's listener hides one and shows the other. The swap uses hide and show,
 * not replace, so neither child is recreated and each keeps its state between switches.
 */
package com.elvofen.vip.ui.dialog

import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.Gravity
import android.view.View
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.CouponSupplierBean
import com.elvofen.vip.utils.view.viewutil.BaseDialog

/**
 * 主播发券: holds the send page (DialogLiveCouponSelectFragment) and the coupon list
 * (DialogLiveCouponListFragment); choosing a coupon on the list goes back to the send page with
 * it, a successful send closes the dialog.
 */
class DialogLiveSendCouponFragment : BaseDialog(), ConstantStringValue {

    private var selectFragment: DialogLiveCouponSelectFragment? = null
    private var listFragment: DialogLiveCouponListFragment? = null

    override fun getLayoutId(): Int = R.layout.dialog_live_send_coupon

    override fun isNoPadding(): Boolean = true

    override fun initView(view: View?) {
        setGravity(Gravity.BOTTOM)
        // Bundle(arguments) gives each child its own copy of the room and group ids.
        selectFragment = DialogLiveCouponSelectFragment.instance(Bundle(arguments))
        listFragment = DialogLiveCouponListFragment.instance(Bundle(arguments))
        selectFragment!!.setGoSelectListener(object : DialogLiveCouponSelectFragment.GoSelectListener {
            override fun goSelect(couponId: String) {
                // Goes to the list page; the list child stays added, only hidden, between visits.
                childFragmentManager.beginTransaction().hide(selectFragment!!).show(listFragment!!).commitAllowingStateLoss()
            }

            override fun dimiss() {
                // dismissAllowingStateLoss does not throw if the host activity has already saved
                // its state.
                dismissAllowingStateLoss()
            }
        })
        listFragment!!.setGoSelectListener(object : DialogLiveCouponListFragment.GoSelectListener {
            override fun goSelected(couponListModel: CouponSupplierBean.Coupon?) {
                childFragmentManager.beginTransaction().hide(listFragment!!).show(selectFragment!!).commitAllowingStateLoss()
                // A null coupon returns to the send page without changing its current coupon.
                if (couponListModel != null) selectFragment!!.setCurrentCoupon(couponListModel)
            }
        })
        // Both children are added and the list is hidden in one transaction, so the send page is
        // the first one shown.
        childFragmentManager.beginTransaction()
            .add(R.id.fl_send_coupon, selectFragment!!)
            .add(R.id.fl_send_coupon, listFragment!!)
            .hide(listFragment!!)
            .commitAllowingStateLoss()
    }

    override fun loadData(bundle: Bundle?) {
    }

    companion object : ConstantStringValue {
        fun showDialog(activity: FragmentActivity, streamId: String, groupId: String): DialogLiveSendCouponFragment {
            val bundle = Bundle()
            bundle.putString(STR_ROOM_ID, streamId)
            bundle.putString(STR_GROUP_ID, groupId)
            val dialog = DialogLiveSendCouponFragment()
            dialog.arguments = bundle
            dialog.show(activity, DialogLiveSendCouponFragment::class.java.simpleName)
            return dialog
        }
    }
}
