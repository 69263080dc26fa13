/*
 * Runs a dialog page where a live-room host picks a coupon and a quantity, then sends that many
 * coupons to the room. The host activity chooses the coupon through GoSelectListener and passes it
 * back with setCurrentCoupon, which fills the coupon card and caps the quantity field. The add and
 * reduce buttons step the count, and the two type rows set the send type. The confirm button
 * checks the coupon and count, then posts a request through APINewPresenter; onMsgResult closes
 * the dialog on success.
 */
package com.elvofen.vip.ui.dialog

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.study.xuan.library.widget.EasyTextView
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.CouponSupplierBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.FixedCursorEditText
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.view.IReturnHttpListener
import com.elvofen.vip.view.InputFilterMinMax

import java.util.HashMap

@NBSInstrumented
class DialogLiveCouponSelectFragment : BaseLazyFragment(), View.OnClickListener, IReturnHttpListener {

    /**
     * Created in initView, so onDestroy checks isInitialized before releasing it.
     */
    lateinit var mPresenter: APINewPresenter

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.fragment_dialog_coupon_select
    }

    override fun initData() {

    }

    override fun initView() {
        mPresenter = APINewPresenter(this, activity!!)
        // The instance factory must be given a bundle holding the room and group ids; arguments!!
        // throws when none was set.
        roomID = arguments!!.getString(STR_ROOM_ID)
        groupId = arguments!!.getString(STR_GROUP_ID)

        view!!.findViewById<LinearLayout>(R.id.ll_type_one).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.ll_type_two).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.img_no_coupon).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tv_add).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tv_reduce).setOnClickListener(this)
        view!!.findViewById<RelativeLayout>(R.id.rl_coupon_select).setOnClickListener(this)
        view!!.findViewById<ConstraintLayout>(R.id.view_select_coupon).setOnClickListener(this)
        view!!.findViewById<EasyTextView>(R.id.tv_dialog_sure).setOnClickListener(this)


    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.img_no_coupon -> {
                goSelect()
            }
            R.id.rl_coupon_select -> {
                goSelect()
            }
            R.id.view_select_coupon -> {
                goSelect()
            }
            // Sets type to 0 and highlights the first row while greying the second. The branch
            // below does the reverse, so exactly one row looks selected.
            R.id.ll_type_one -> {
                type = 0
                view!!.findViewById<LinearLayout>(R.id.ll_type_one).setBackgroundResource(R.mipmap.ic_item_top_coupon_list_bg)
                view!!.findViewById<TextView>(R.id.tv_type_one).setTextColor(ContextCompat.getColor(activity!!, R.color.mainColor))
                view!!.findViewById<TextView>(R.id.tv_type_one_tip).setTextColor(ContextCompat.getColor(activity!!, R.color.mainColor))
                view!!.findViewById<LinearLayout>(R.id.ll_type_two).setBackgroundResource(R.mipmap.ic_item_top_coupon_list_gray_bg)
                view!!.findViewById<TextView>(R.id.tv_type_two).setTextColor(ContextCompat.getColor(activity!!, R.color.color_5f5f64))
                view!!.findViewById<TextView>(R.id.tv_type_two_tip).setTextColor(ContextCompat.getColor(activity!!, R.color.color_5f5f64))
            }
            R.id.ll_type_two -> {
                type = 1
                view!!.findViewById<LinearLayout>(R.id.ll_type_one).setBackgroundResource(R.mipmap.ic_item_top_coupon_list_gray_bg)
                view!!.findViewById<TextView>(R.id.tv_type_one).setTextColor(ContextCompat.getColor(activity!!, R.color.color_5f5f64))
                view!!.findViewById<TextView>(R.id.tv_type_one_tip).setTextColor(ContextCompat.getColor(activity!!, R.color.color_5f5f64))
                view!!.findViewById<LinearLayout>(R.id.ll_type_two).setBackgroundResource(R.mipmap.ic_item_top_coupon_list_bg)
                view!!.findViewById<TextView>(R.id.tv_type_two).setTextColor(ContextCompat.getColor(activity!!, R.color.mainColor))
                view!!.findViewById<TextView>(R.id.tv_type_two_tip).setTextColor(ContextCompat.getColor(activity!!, R.color.mainColor))
            }

            // An empty field counts as 0. At 0 the value stays 0, so the count never goes
            // negative; otherwise it drops by one.
            R.id.tv_reduce -> {
                if (TextUtils.isEmpty(view!!.findViewById<FixedCursorEditText>(R.id.edt_num).text.toString())) {
                    view!!.findViewById<FixedCursorEditText>(R.id.edt_num).setText("0")
                }
                if (Integer.parseInt(view!!.findViewById<FixedCursorEditText>(R.id.edt_num).text.toString()) == 0) {
                    view!!.findViewById<FixedCursorEditText>(R.id.edt_num).setText("0")
                    return
                } else {
                    view!!.findViewById<FixedCursorEditText>(R.id.edt_num).setText((Integer.parseInt(view!!.findViewById<FixedCursorEditText>(R.id.edt_num).text.toString()) - 1).toString())
                }
            }
            // Raising the count needs a chosen coupon, because its end_num is the upper limit.
            R.id.tv_add -> {
                if (mCoupon == null) {
                    ToastCommonUtils.showCommonToast("请先选择要发放的优惠券")
                    return
                }
                if (TextUtils.isEmpty(view!!.findViewById<FixedCursorEditText>(R.id.edt_num).text.toString())) {
                    view!!.findViewById<FixedCursorEditText>(R.id.edt_num).setText("0")
                }
                // With end_num 5, a field showing 5 (or more) is set back to 5 and a limit toast
                // shows; a field showing 3 becomes 4.
                if (Integer.parseInt(view!!.findViewById<FixedCursorEditText>(R.id.edt_num).text.toString()) >= mCoupon!!.end_num) {
                    view!!.findViewById<FixedCursorEditText>(R.id.edt_num).setText(mCoupon!!.end_num.toString())
                    ToastCommonUtils.showCommonToast("您已达优惠券最大上限")
                    return
                } else {
                    view!!.findViewById<FixedCursorEditText>(R.id.edt_num).setText((Integer.parseInt(view!!.findViewById<FixedCursorEditText>(R.id.edt_num).text.toString()) + 1).toString())
                }
            }
            R.id.tv_dialog_sure -> {
                sendCoupon()
            }
        }
    }

    /**
     * Passes the current coupon's type_id, or an empty string when none is chosen, so the listener
     * can mark the selection. Does nothing if no listener is set.
     */
    private fun goSelect() {
        if (mGoSelectListener != null) {
            if (mCoupon == null) {
                mGoSelectListener!!.goSelect("")
            } else {
                mGoSelectListener!!.goSelect(mCoupon!!.type_id)
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure: a coupon must be chosen, the count must
     * not be 0, and the count must not exceed end_num. An empty field is first turned into "0".
     */
    private fun sendCoupon() {
        if (mCoupon == null) {
            ToastCommonUtils.showCommonToast("请先选择要发放的优惠券")
            if (mGoSelectListener != null) {
                mGoSelectListener!!.goSelect("")
            }
            return
        }
        if (TextUtils.isEmpty(view!!.findViewById<FixedCursorEditText>(R.id.edt_num).text.toString())) {
            view!!.findViewById<FixedCursorEditText>(R.id.edt_num).setText("0")
        }
        if (Integer.parseInt(view!!.findViewById<FixedCursorEditText>(R.id.edt_num).text.toString()) == 0) {
            ToastCommonUtils.showCommonToast("请选择增加数量")
            return
        }
        // An over-limit count is reset to 0 rather than clamped, unlike the add button.
        if (Integer.parseInt(view!!.findViewById<FixedCursorEditText>(R.id.edt_num).text.toString()) > mCoupon!!.end_num) {
            ToastCommonUtils.showCommonToast("优惠券数量不能超过剩余数量")
            view!!.findViewById<FixedCursorEditText>(R.id.edt_num).setText("0")
            return
        }
        // Request body: coupon type id, room id, room group id, send type (0 or 1) and the count
        // text as typed.
        val map = HashMap<String, String>()
        map[STR_TYPE_ID] = mCoupon!!.type_id
        map[STR_ROOM_ID] = roomID
        map[STR_ROOM_GROUP_ID] = groupId
        map[STR_SEND_TYPE] = type.toString()
        map[STR_BONUS_NUM] = view!!.findViewById<FixedCursorEditText>(R.id.edt_num).text.toString()

        // INT_HTTP_ONE tags this request so onMsgResult can tell its reply apart.
        mPresenter.doHttp(activity!!, UrlUtil.LV_BONNUS_SEND_BONUS, map, INT_HTTP_ONE)


    }

    override fun onInvisible() {

    }


    /**
     * Defaults to 1, matching the second type row, until a row is tapped.
     */
    var type = 1
    var roomID = ""
    var groupId = ""

    /**
     * Stores the coupon and switches between the empty placeholder and the coupon card. It uses
     * view!!, so it must only be called after this page's view exists.
     */
    fun setCurrentCoupon(coupon: CouponSupplierBean.Coupon?) {
        mCoupon = coupon

        if (coupon == null) {
            LogHelper.e("setCurrentCoupon 空")
            view!!.findViewById<ImageView>(R.id.img_no_coupon).visibility = View.VISIBLE
            view!!.findViewById<ConstraintLayout>(R.id.view_select_coupon).visibility = View.GONE

        } else {
            LogHelper.e("setCurrentCoupon ${coupon.type_name}")
            view!!.findViewById<ConstraintLayout>(R.id.view_select_coupon).visibility = View.VISIBLE
            view!!.findViewById<ImageView>(R.id.img_no_coupon).visibility = View.GONE
            setCouponInfo(coupon)
        }
    }

    /**
     * Each new coupon resets the count to 0, so a count from an earlier coupon never carries over.
     */
    private fun setCouponInfo(coupon: CouponSupplierBean.Coupon) {
        view!!.findViewById<FixedCursorEditText>(R.id.edt_num).setText("0")
        // Assigning a new array replaces any filters the field already had, keeping typed input
        // between 0 and this coupon's end_num.
        view!!.findViewById<FixedCursorEditText>(R.id.edt_num).filters = arrayOf<InputFilter>(InputFilterMinMax(0, coupon.end_num)) // 限制最大值
        view!!.findViewById<TextView>(R.id.tv_coupon_time).text = "${coupon.use_start_date} - ${coupon.use_end_date}"
        view!!.findViewById<TextView>(R.id.tv_coupon_name).text = "${coupon.type_name}"
        view!!.findViewById<EasyTextView>(R.id.tv_coupon_price).icon(coupon.type_money).build()
        view!!.findViewById<TextView>(R.id.tv_coupon_shenyu).text = "剩余${coupon.end_num}"
        // Only 0 and 1 set the usage text. Any other value leaves whatever text was shown before.
        when (coupon.is_supplier_all) {
            0 -> {
                view!!.findViewById<TextView>(R.id.tv_coupon_type).text = "指定商品${coupon.min_goods_amount}可用"
            }
            1 -> {
                view!!.findViewById<TextView>(R.id.tv_coupon_type).text = "全部商品满${coupon.min_goods_amount}可用"
            }
            else -> {
            }
        }
    }

    /**
     * Must be set before the user taps select or send; without it those taps and the success close
     * do nothing.
     */
    fun setGoSelectListener(goSelectListener: GoSelectListener) {
        this.mGoSelectListener = goSelectListener
    }

    /**
     * Any successful reply with the send tag shows a toast and asks the listener to close the
     * dialog.
     */
    override fun onMsgResult(item: Int, result: String) {
        if (item == INT_HTTP_ONE) {
            ToastCommonUtils.showCommonToast("发放成功")
            if (mGoSelectListener != null) {
                mGoSelectListener!!.dimiss()
            }
        }
    }

    /**
     * Failures get no handling here, so the dialog stays open with the entered count.
     */
    override fun onFail(item: Int, result: String) {
    }

    /**
     * Null means no coupon has been chosen. The add and send paths check this before reading
     * end_num.
     */
    private var mCoupon: CouponSupplierBean.Coupon? = null
    private var mGoSelectListener: GoSelectListener? = null

    /**
     * Also gives access to the STR_ and INT_ constants used for arguments and request keys.
     */
    companion object  : ConstantStringValue{
        // 用来创建 fragment 实例
        fun instance(bundle: Bundle): DialogLiveCouponSelectFragment {
            val fragment = DialogLiveCouponSelectFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * goSelect asks the host to open coupon selection with the current id; dimiss asks it to close
     * this dialog.
     */
    interface GoSelectListener {
        fun goSelect(couponId: String)
        fun dimiss()
    }


    /**
     * The lateinit check covers a fragment destroyed before initView ran.
     */
    override fun onDestroy() {
        if (::mPresenter.isInitialized) {
            mPresenter.onDestory()
        }
        super.onDestroy()
    }
}
