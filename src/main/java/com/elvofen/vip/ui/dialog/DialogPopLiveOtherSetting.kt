/*
 * Shows live-stream tools as a four-column icon grid in a bottom popup and passes the tapped tool
 * to a listener supplied by the caller. On create, it builds the list of selections and hands it
 * to the adapter. The lianmai and red packet entries are added only when the matching constructor
 * flags are true. Tapping any item calls the listener method that matches the item's tag, then
 * dismisses the popup; the cancel view only dismisses.
 */
package com.elvofen.vip.ui.dialog

import android.content.Context
import android.support.v7.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.elvofen.vip.R
import com.elvofen.vip.adapter.LiveSelectionAdapter
import com.elvofen.vip.constans.ConstansTypeValue.LIVESELECTION
import com.elvofen.vip.constans.ConstantIntValue
import kotlinx.android.synthetic.main.dialog_live_other_setting_new.view.*

class DialogPopLiveOtherSetting(context: Context, var lianMaiAuth: Boolean, var isSendRedPacket: Boolean) :
    BottomPopupView(context), ConstantIntValue {

    // Stays null until setOnBtnClickListener is called; until then, taps only dismiss the popup
    // because every call goes through a null-safe reference.
    var mListener: OnBtnClickListener? = null
    var listSelects: ArrayList<LiveSelection> = arrayListOf()
    var mAdapter: LiveSelectionAdapter = LiveSelectionAdapter()
    private var mContext: Context = context

    override fun getImplLayoutId() = R.layout.dialog_live_other_setting_new

    // Caps the popup height at half the window height; for example, a 1920-pixel window gives 960.
    override fun getMaxHeight(): Int {
        return  (XPopupUtils.getWindowHeight(context) * .5f).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    // tag decides which listener method a tap calls, while name and coverId carry the label text
    // and mipmap icon resource.
    data class LiveSelection(var name: String, var coverId: Int, var tag: LIVESELECTION)

    // Entries are appended in a fixed order, so the optional ones shift later positions: with both
    // flags true there are eight items filling two grid rows, and without lianmai the banned speak
    // entry sits at position 5 instead of 6.
    private fun initView() {
        listSelects.add(LiveSelection("贴纸",
            R.mipmap.ic_live_sticker,
            LIVESELECTION.STICKER
        ))
        listSelects.add(LiveSelection("美颜",
            R.mipmap.ic_live_beauty,
            LIVESELECTION.BEAUTY
        ))
        listSelects.add(LiveSelection("镜像",
            R.mipmap.ic_live_glass,
            LIVESELECTION.MIRROR
        ))
        listSelects.add(LiveSelection("反转",
            R.mipmap.ic_live_reversal,
            LIVESELECTION.REVERSAL
        ))
        listSelects.add(LiveSelection("优惠券",
            R.mipmap.ic_live_coupon,
            LIVESELECTION.COUPON
        ))
        if (lianMaiAuth){
            listSelects.add(LiveSelection("连麦",
                R.mipmap.ic_live_lianmai,
                LIVESELECTION.LIANMAI
            ))
        }
        listSelects.add(LiveSelection("禁言列表",
                R.mipmap.ic_live_banned_speak,
                LIVESELECTION.BANNED_SPEAK
        ))

        if (isSendRedPacket){
            listSelects.add(LiveSelection("红包",
                R.mipmap.ic_live_red_packet,
                LIVESELECTION.REDPACKET
            ))
        }

        list_selection.layoutManager = GridLayoutManager(mContext, 4)
        list_selection.adapter = mAdapter
        mAdapter.setNewData(listSelects)
        /**
         * Looks up the tapped item by position in the adapter's data and dispatches on its tag, so
         * the optional entries do not change which callback each tool triggers.
         */
        mAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            var selection: LiveSelection = mAdapter.data[position]

            when (selection.tag) {
                LIVESELECTION.STICKER -> {
                    mListener?.onSticker()
                }
                LIVESELECTION.BEAUTY -> {
                    mListener?.onBeauty()
                }
                LIVESELECTION.MIRROR -> {
                    // The MIRROR tag maps to onGlass.
                    mListener?.onGlass()
                }
                LIVESELECTION.REVERSAL -> {
                    mListener?.onReversal()
                }
                LIVESELECTION.COUPON -> {
                    mListener?.onCoupon()
                }
                LIVESELECTION.LIANMAI -> {
                    mListener?.onLianMai()
                }
                LIVESELECTION.REDPACKET -> {
                    mListener?.onSendRed()
                }
                LIVESELECTION.BANNED_SPEAK -> {
                    mListener?.onBannedSpeak()
                }
            }
            // Runs after every item tap, whether or not a listener is set.
            dismiss()
        }

        tv_cancel.setOnClickListener {
            dismiss()
        }
    }

    // Replaces any earlier listener, since only one is held.
    fun setOnBtnClickListener(listener: OnBtnClickListener) {
        this.mListener = listener
    }

    interface OnBtnClickListener {
        fun isSetting(): Boolean
        fun onLianMai()
        fun onCoupon()
        fun onReversal()
        fun onGlass()
        fun onBeauty()
        fun onSticker()
        fun onSendRed()
        fun onBannedSpeak()
    }
}
