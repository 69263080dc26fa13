/*
 * Shows a bottom dialog where the user picks how many coupons to add to an existing coupon, capped
 * at KeyValue.MAX_COUPON_NUM minus the current count. showDialog packs the coupon data into
 * arguments, and initView reads them back and wires the plus, minus and confirm buttons.
 * Confirming sends the coupon id and amount through APINewPresenter, tagged INT_HTTP_ONE. When a
 * result with that tag arrives, the dialog closes and the optional AddSuccessListener receives the
 * entered amount.
 */
package com.elvofen.vip.ui.dialog

import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.constans.KeyValue
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.BaseDialog
import com.elvofen.vip.view.IReturnHttpListener
import com.elvofen.vip.view.InputFilterMinMax
import kotlinx.android.synthetic.main.dialog_coupon_add.*

@NBSInstrumented
class DialogAddCouponNumberFragment : BaseDialog(), View.OnClickListener, IReturnHttpListener,
    ConstantIntValue {
    // Coupon id, sent as STR_TYPE_ID in the edit request.
    var receiverID: String = ""
    var couponName: String = ""
    // Coupons the user already has; the amount that may be added is KeyValue.MAX_COUPON_NUM minus
    // this.
    var oldNumber: Int = 0
    var couponMoeny: String = ""

    override fun initView(view: View) {
        // The forced unwraps mean the fragment must be built through showDialog, or these
        // arguments are missing.
        receiverID = arguments!!.getString(STR_RECEIVER_ID)
        couponName = arguments!!.getString(STR_NAME)
        couponMoeny = arguments!!.getString(STR_TYPE_MONEY)
        oldNumber = arguments!!.getInt(STR_NUMBER, 0)
        // The presenter is created only here, which is why onDestroy checks isInitialized before
        // releasing it.
        mPresenter = APINewPresenter(this, activity!!)
        dialog!!.setCanceledOnTouchOutside(true)
        setGravity(Gravity.BOTTOM)
        // Names over 10 characters show only their first 5 plus "..". For example, a 12-character
        // name shows 5 characters, then "..(¥money)".
        if (couponName.length > 10)
            tv_coupon_info.text = "${couponName.substring(
                0,
                5
            )}..(¥${couponMoeny})"
        else
            tv_coupon_info.text = "$couponName  (¥${couponMoeny})"
        tv_coupon_number.text = "$oldNumber 张"

        // Bounds typed input to 0 through the remaining room. For example, if the maximum were 100
        // and oldNumber 30, the range would be 0 to 70.
        edt_num.filters = arrayOf(
            InputFilterMinMax(
                0,
                KeyValue.MAX_COUPON_NUM - oldNumber
            )
        )
        // Puts the cursor after any existing text.
        edt_num.setSelection(edt_num.text.toString().length)
        tv_dialog_sure.setOnClickListener(this)
        tv_add.setOnClickListener(this)
        tv_reduce.setOnClickListener(this)
    }


    override fun getLayoutId(): Int {
        return R.layout.dialog_coupon_add
    }

    override fun isNoPadding(): Boolean {
        return true
    }


    override fun isTransparent(): Boolean {
        return false
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_add -> {
                // An empty field counts as 0 so the toInt call below has digits to parse.
                if (TextUtils.isEmpty(edt_num.text.toString()))
                    edt_num.setText("0")
                // At or above the remaining room, the field is reset to exactly that limit and a
                // toast shows instead of incrementing.
                if (edt_num.text.toString().toInt() >= KeyValue.MAX_COUPON_NUM - oldNumber) {
                    edt_num.setText((KeyValue.MAX_COUPON_NUM - oldNumber).toString())
                    ToastCommonUtils.showCommonToast("您已达优惠券最大上限")
                    return
                }
                edt_num.setText((edt_num.text.toString().toInt() + 1).toString())
            }
            R.id.tv_dialog_sure -> {
                addNumber()
            }
            R.id.tv_reduce -> {
                if (TextUtils.isEmpty(edt_num.text.toString()))
                    edt_num.setText("0")
                // Decrementing stops at 0, so the field never goes negative.
                if (edt_num.text.toString().toInt() == 0) {
                    edt_num.setText("0")
                    return
                }
                edt_num.setText((edt_num.text.toString().toInt() - 1).toString())
            }
        }
    }


    // A request goes out only for a nonzero amount. The INT_HTTP_ONE tag lets onMsgResult
    // recognise the reply.
    private fun addNumber() {
        if (TextUtils.isEmpty(edt_num.text.toString()))
            edt_num.setText("0")
        if (edt_num.text.toString().toInt() == 0) {
            ToastCommonUtils.showCommonToast("请选择增加数量")
            return
        }
        val map = HashMap<String, String>()
        map[STR_TYPE_ID] = receiverID
        map[STR_NUM] = edt_num.text.toString()
        mPresenter.doHttp(activity!!, UrlUtil.SUP_BONUS_EDIT_BONUS, map, INT_HTTP_ONE)
    }

    /**
     *增加优惠券数量后更新
     */
    interface AddSuccessListener {
        fun addSuccess(numNew: Int)
    }

    lateinit var mPresenter: APINewPresenter
    private var mAddSuccessListener: AddSuccessListener? = null
    // The listener is optional; without one, a successful reply only dismisses the dialog.
    fun setAddSuccessListener(listener: AddSuccessListener) {
        mAddSuccessListener = listener
    }

    override fun loadData(bundle: Bundle?) {

    }

    override fun onFail(item: Int, result: String) {

    }

    override fun onMsgResult(item: Int, result: String) {
        if (item == INT_HTTP_ONE) {
            dialog?.dismiss()
            // The value passed is the amount added in this dialog, not the new total.
            mAddSuccessListener?.addSuccess(edt_num.text.toString().toInt())
        }
    }

    override fun onDestroy() {
        // initView may never have run, so the lateinit presenter is released only if it was
        // assigned.
        if (::mPresenter.isInitialized)
            mPresenter.onDestory()
        super.onDestroy()

    }


    companion object : ConstantStringValue {
        /**
         * Creates the dialog, stores its inputs as arguments for initView, shows it and returns it
         * so the caller can attach a listener.
         */
        fun showDialog(activity: FragmentActivity, couponID: String, couponNum: Int,couponName:String,couponMoeny:String):DialogAddCouponNumberFragment{
            val bundle=Bundle()
            bundle.putString(STR_RECEIVER_ID, couponID)
            bundle.putString(STR_NAME,couponName)
            bundle.putString(STR_TYPE_MONEY,couponMoeny)
            bundle.putInt(STR_NUMBER, couponNum)
            val dialog=DialogAddCouponNumberFragment()
            dialog.arguments=bundle
            dialog.show(activity,javaClass.simpleName)
            return dialog
        }
    }

}
