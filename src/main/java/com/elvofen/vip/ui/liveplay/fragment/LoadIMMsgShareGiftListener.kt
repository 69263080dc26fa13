package com.elvofen.vip.ui.liveplay.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.elvofen.vip.model.LiveIMBean
import com.elvofen.vip.utils.tool.CommonUtils
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper

/**
 * Chat-line clicks in PlayerLiveItemFragment, as LiveRoomSwitchListener does for LiveRoomItemView:
 * when the viewer may see phone numbers and the sender is a plain user with a phone, offers to copy
 * the sender's number.
 */
class LoadIMMsgShareGiftListener internal constructor(private val fragment: PlayerLiveItemFragment) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val data = adapter.getItem(i) as LiveIMBean.Data
        if (UserInfoHelper.instance().canLiveLookPhone == true && !fragment.strUtils.isEmpty(data.message.phone) && data.message.userIdentity == fragment.Int_ZREO) {
            XPopup.Builder(fragment.context)
                    .dismissOnTouchOutside(true)
                    .asConfirm(data.message.nick_name + " 的手机号是", data.message.phone
                            , "取消", "复制", object : OnConfirmListener {
                        override fun onConfirm() {
                            CommonUtils.CopyToClipboard(fragment.context
                                    ?: throw NullPointerException(), data.message.phone
                                    ?: throw NullPointerException())
                            ToastCommonUtils.showCommonToast("复制成功")
                        }
                    }, null, false).show()
        }
    }
}
