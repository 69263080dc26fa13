package com.elvofen.vip.ui.live.agora

import android.support.v4.app.FragmentActivity
import android.view.ViewGroup
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.LianNotifyBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.dialog.DialogLianMaiManage
import com.elvofen.vip.ui.live.utils.TxPushUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.view.IReturnHttpListener

/**
 * Lian-mai (co-host) for the anchor's Tencent push: the manage dialog sends an invite for the other
 * anchor's LiveID (URL_LV_LIVE_LIAN_MAI_SEND_REQUEST), then shows the wait state with both anchors
 * from the reply; cancel returns to the invite panel and hanging up shows the cut state.
 */
class AgoraUtils(private val activity: FragmentActivity, private val streamId: String) : IReturnHttpListener, ConstantIntValue, ConstantStringValue {

    private var txPushUtils: TxPushUtils? = null
    private var rootView: ViewGroup? = null
    private val gson = Gson()
    private val presenter = APINewPresenter(this, activity)
    private var dialogLianMaiManage: DialogLianMaiManage? = null

    fun init(txPushUtils: TxPushUtils, rootView: ViewGroup) {
        this.txPushUtils = txPushUtils
        this.rootView = rootView
        txPushUtils.mAgoraUtils = this
    }

    fun showStartLianMaiDialog() {
        if (dialogLianMaiManage == null) {
            val dialog = DialogLianMaiManage(activity)
            dialog.setDialogLianMaiListener(object : DialogLianMaiManage.DialogLianMaiListener {
                override fun toInvite(toUserID: String) {
                    val map = HashMap<String, String>()
                    map[STR_ROOM_ID] = streamId
                    map[STR_TO_USER_ID] = toUserID
                    presenter.doHttp(activity, UrlUtil.URL_LV_LIVE_LIAN_MAI_SEND_REQUEST, map, Int_ZREO)
                }

                override fun toInviteCancel() {
                    dialog.setInviteView(false)
                }

                override fun cutLianmai() {
                    dialog.setCutView()
                }
            })
            dialog.setInviteView(false)
            dialogLianMaiManage = dialog
        }
        XPopup.Builder(activity).moveUpToKeyboard(false)
                .asCustom(dialogLianMaiManage)
                .show()
    }

    override fun onMsgResult(item: Int, result: String) {
        if (item == Int_ZREO) {
            val bean = gson.fromJson(result, LianNotifyBean.MainData::class.java) ?: return
            if (bean.code == LIVE_OK_CODE && bean.data != null) {
                dialogLianMaiManage?.setWaitData(bean.data.from_nick_name, bean.data.from_headimg, bean.data.to_nick_name, bean.data.to_headimg)
                dialogLianMaiManage?.setWaitView()
            } else {
                ToastCommonUtils.showCommonToast(bean.message)
            }
        }
    }

    override fun onFail(item: Int, result: String) {
    }

    fun onDestroy() {
        dialogLianMaiManage?.timeExecutors?.shutdownNow()
        dialogLianMaiManage?.dismiss()
        dialogLianMaiManage = null
        presenter.onDestory()
        txPushUtils?.mAgoraUtils = null
    }
}
