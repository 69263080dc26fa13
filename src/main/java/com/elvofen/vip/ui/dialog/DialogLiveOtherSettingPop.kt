/*
 * Bottom sheet of extra live-stream settings that turns taps on its rows into callbacks on an
 * OnBtnClickListener. getImplLayoutId supplies the layout, and onCreate calls initView to bind the
 * rows, route their clicks to this popup's onClick, and pick which of two paired rows to show. The
 * lianMaiAuth flag from the constructor and the current user's supplier flag make that choice.
 * onClick dispatches by view id to the listener, if one is set, and dismisses after most actions.
 * The listener is read on each click, so it can be set any time before a tap.
 */
package com.elvofen.vip.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper

@SuppressLint("ViewConstructor")
class DialogLiveOtherSettingPop(context: Context, // 是否开通连麦权限
                                var lianMaiAuth: Boolean) : BottomPopupView(context), ConstantIntValue, View.OnClickListener {
    // 监听
    var mListener: OnBtnClickListener? = null
    private var mContext: Context = context
    private lateinit var mLlSticker: View
    private lateinit var mLlBeauty: View
    private lateinit var mLlGlass: View
    private lateinit var mLlReversal: View
    private lateinit var mLlLianMai: View
    private lateinit var mLlCoupon: View
    private lateinit var mTvCancel: View
    private lateinit var mTvBannedSpeak: View
    private lateinit var mLlCouponReverse: View
    private lateinit var mLlLianMaiReverse: View
    private lateinit var mLiveSendRed: View

    init {
        mContext = context
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_live_other_setting
    }

    /**
     * Caps the sheet at half the window height, truncated to an int; a 1921 px window gives 960
     * px.
     */
    override fun getMaxHeight(): Int {
        return (XPopupUtils.getWindowHeight(context) * .5f).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    /**
     * Runs from onCreate once the layout is attached; every lateinit view field is assigned here,
     * and reading one before this throws UninitializedPropertyAccessException.
     */
    private fun initView() {
        mLlSticker = findViewById(R.id.ll_live_sticker)
        mLlBeauty = findViewById(R.id.ll_live_beauty)
        mLlCoupon = findViewById(R.id.ll_live_coupon)
        mLlGlass = findViewById(R.id.ll_live_glass)
        mLlReversal = findViewById(R.id.ll_live_reversal)
        mLlLianMai = findViewById(R.id.ll_live_lianmai)
        mTvCancel = findViewById(R.id.tv_share_cancel)
        mTvBannedSpeak = findViewById(R.id.ll_live_banned_speak)
        // The two reverse rows get no click listener below; they are only shown or hidden.
        mLlCouponReverse = findViewById(R.id.ll_live_coupon_reverse)
        mLlLianMaiReverse = findViewById(R.id.ll_live_lianmai_reverse)
        mLiveSendRed = findViewById(R.id.ll_live_send_red)
        mLlSticker.setOnClickListener(this)
        mLlBeauty.setOnClickListener(this)
        mLlCoupon.setOnClickListener(this)
        mLlLianMai.setOnClickListener(this)
               mLlGlass.setOnClickListener(this)
        mLlReversal.setOnClickListener(this)
        mTvCancel.setOnClickListener(this)
        mTvBannedSpeak.setOnClickListener(this)
        mLiveSendRed.setOnClickListener(this)
        // Each pair keeps exactly one row visible: with lianMaiAuth true the lianmai row shows and
        // its reverse is gone, and the other way round when false.
        if (lianMaiAuth) {
            mLlLianMai.visibility = View.VISIBLE
            mLlLianMaiReverse.visibility = View.GONE
        } else {
            mLlLianMai.visibility = View.GONE
            mLlLianMaiReverse.visibility = View.VISIBLE
        }
        // Supplier status is read once here, so a change after the popup is created does not swap
        // the coupon rows.
        if (UserInfoHelper.instance().is_supplier) {
            mLlCoupon.visibility = View.VISIBLE
            mLlCouponReverse.visibility = View.GONE
        } else {
            mLlCoupon.visibility = View.GONE
            mLlCouponReverse.visibility = View.VISIBLE
        }
    }

    /**
     * A null view or an id not listed falls through the when and does nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ll_live_sticker -> {
                if (mListener != null) {
                    mListener!!.onSticker()
                }
                dismiss()
            }
            R.id.ll_live_beauty -> {
                if (mListener != null) {
                    mListener!!.onBeauty()
                }
                dismiss()
            }
            R.id.ll_live_coupon -> {
                if (mListener != null) {
                    mListener!!.onCoupon()
                }
                dismiss()
            }
            R.id.ll_live_glass -> {
                if (mListener != null) {
                    mListener!!.onGlass()
                }
                dismiss()
            }
            R.id.ll_live_reversal -> {
                if (mListener != null) {
                    mListener!!.onReversal()
                }
                dismiss()
            }
            // Unlike the other actions, lianmai and send-red leave the sheet open after calling
            // the listener.
            R.id.ll_live_lianmai ->             if (mListener != null) {
                mListener!!.onLianMai()
            }
            // Cancel only dismisses and never reaches the listener.
            R.id.tv_share_cancel -> dismiss()
            R.id.ll_live_banned_speak -> {
                if (mListener != null) {
                    mListener!!.onBannedSpeak()
                }
                dismiss()
            }
            R.id.ll_live_send_red ->
                if (mListener != null) {
                    mListener!!.onSendRed()
                }
        }
    }

    /**
     * Replaces any earlier listener; only the latest one receives callbacks.
     */
    fun setOnBtnClickListener(listener: OnBtnClickListener) {
        mListener = listener
    }

    interface OnBtnClickListener {
        fun onSticker()
        fun onBeauty()
        fun onGlass()
        fun onCoupon()
        fun onLianMai()
        fun onReversal()

        fun isSetting():Boolean

        fun onBannedSpeak()
        fun onSendRed() // 发红包
    }
}
