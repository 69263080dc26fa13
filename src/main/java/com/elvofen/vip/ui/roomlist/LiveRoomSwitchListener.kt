/*
 * Handles taps on items of an adapter whose entries are LiveIMBean.Data. For messages that
 * qualify, it shows an XPopup confirm dialog with the sender's nick name and phone number.
 * Pressing the confirm button copies that number to the clipboard and shows a toast.
 */
package com.elvofen.vip.ui.roomlist

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.elvofen.vip.model.LiveIMBean
import com.elvofen.vip.utils.tool.CommonUtils
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper

class LiveRoomSwitchListener internal constructor(private val liveRoomItemView: LiveRoomItemView) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // The cast expects every adapter item to be a LiveIMBean.Data; any other item type throws
        // ClassCastException.
        val data = adapter.getItem(i) as LiveIMBean.Data
        // Only offers the number when the viewer's flag allows it, the phone is not empty and the
        // sender's identity equals Int_ZREO.
        if (UserInfoHelper.instance().canLiveLookPhone == true && !liveRoomItemView.strUtils.isEmpty(data.message.phone) && data.message.userIdentity == liveRoomItemView.Int_ZREO) {
            // Tapping outside closes the dialog, and the cancel button has no listener, so it only
            // closes the dialog too.
            XPopup.Builder(liveRoomItemView.context)
                    .dismissOnTouchOutside(true)
                    .asConfirm(data.message.nick_name + " 的手机号是", data.message.phone
                            , "取消", "复制", object : OnConfirmListener {
                        override fun onConfirm() {
                            // Throws NullPointerException if the view has no context or the phone
                            // has become null, since the phone was only checked when the dialog
                            // opened.
                            CommonUtils.CopyToClipboard(liveRoomItemView.context
                                    ?: throw NullPointerException(), data.message.phone
                                    ?: throw NullPointerException())
                            ToastCommonUtils.showCommonToast("复制成功")
                        }
                    }, null, false).show()
        }
    }
}
