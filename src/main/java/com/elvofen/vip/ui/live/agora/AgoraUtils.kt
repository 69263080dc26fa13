package com.elvofen.vip.ui.live.agora

import android.support.v4.app.FragmentActivity
import android.view.ViewGroup
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.LianNotifyBean
import com.elvofen.vip.model.LiveIMBean
import com.elvofen.vip.model.ReturnNewBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.dialog.DialogLianMaiManage
import com.elvofen.vip.ui.dialog.DialogPopLianMaiSelect
import com.elvofen.vip.ui.live.utils.TxPushUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.view.IReturnHttpListener

/**
 * Lian-mai (co-host) for the anchor on the Tencent push.
 * - Inviting: the manage dialog sends the other anchor's LiveID (URL_LV_LIVE_LIAN_MAI_SEND_REQUEST)
 *   and shows the wait state with both anchors from the reply. The IM answer then arrives through
 *   agreeNotify (connected), disAgreeNotify (refused) or cutLianMaiNotifyView (hung up).
 * - Invited: showHasRequestDialog asks the anchor (DialogPopLianMaiSelect, 30 s) and sends the
 *   answer (URL_LV_LIVE_LIAN_MAI_ANSWER_REQUEST, is_agree 1 or 0).
 * - Hanging up from the manage dialog sends is_agree -1.
 * The host activity stops the Tencent push when the co-host session starts; when it ends, the push
 * is started again on the same URL.
 */
class AgoraUtils(private val activity: FragmentActivity, private val streamId: String) : IReturnHttpListener, ConstantIntValue, ConstantStringValue {

    private val HTTP_SEND_REQUEST = 0
    private val HTTP_ANSWER_REQUEST = 1

    private var txPushUtils: TxPushUtils? = null
    private var rootView: ViewGroup? = null
    private val gson = Gson()
    private val presenter = APINewPresenter(this, activity)
    private var dialogLianMaiManage: DialogLianMaiManage? = null
    private var dialogPopLianMaiSelect: DialogPopLianMaiSelect? = null
    /** The other anchor of the current (or last) session. */
    private var otherUserId = ""
    private var inLianMai = false

    fun init(txPushUtils: TxPushUtils, rootView: ViewGroup) {
        this.txPushUtils = txPushUtils
        this.rootView = rootView
        txPushUtils.mAgoraUtils = this
    }

    private fun getManageDialog(): DialogLianMaiManage {
        dialogLianMaiManage?.let { return it }
        val dialog = DialogLianMaiManage(activity)
        dialog.setDialogLianMaiListener(object : DialogLianMaiManage.DialogLianMaiListener {
            override fun toInvite(toUserID: String) {
                otherUserId = toUserID
                val map = HashMap<String, String>()
                map[STR_ROOM_ID] = streamId
                map[STR_TO_USER_ID] = toUserID
                presenter.doHttp(activity, UrlUtil.URL_LV_LIVE_LIAN_MAI_SEND_REQUEST, map, HTTP_SEND_REQUEST)
            }

            override fun toInviteCancel() {
                dialog.setInviteView(false)
            }

            override fun cutLianmai() {
                sendAnswer(otherUserId, "", -1)
                cutLianMaiNotifyView()
            }
        })
        dialogLianMaiManage = dialog
        return dialog
    }

    private fun showManageDialog() {
        XPopup.Builder(activity).moveUpToKeyboard(false)
                .asCustom(getManageDialog())
                .show()
    }

    fun showStartLianMaiDialog() {
        getManageDialog().setInviteView(inLianMai)
        showManageDialog()
    }

    /** Another anchor asks to co-host: accept or refuse within 30 s. */
    fun showHasRequestDialog(message: LiveIMBean.Message) {
        dialogPopLianMaiSelect?.dismiss()
        val dialog = DialogPopLianMaiSelect(activity, message.nick_name ?: "", message.headimg ?: "", message.channel ?: "")
        dialog.setDialogSelectClickListener(object : DialogPopLianMaiSelect.DialogSelectClickListener {
            override fun passtiveClick() {
                sendAnswer(message.user_id ?: "", message.channel ?: "", 0)
            }

            override fun positiveClick(channel: String) {
                otherUserId = message.user_id ?: ""
                sendAnswer(otherUserId, channel, 1)
                val manage = getManageDialog()
                manage.fromNickName = message.nick_name ?: ""
                manage.fromHeadUrl = message.headimg ?: ""
                manage.setInviteView(true)
                inLianMai = true
                showManageDialog()
            }
        })
        dialogPopLianMaiSelect = dialog
        XPopup.Builder(activity).asCustom(dialog).show()
    }

    /** The invited anchor agreed: the session is on. */
    fun agreeNotify(message: LiveIMBean.Message) {
        inLianMai = true
        getManageDialog().setLianMaiIng()
    }

    /** The invited anchor refused. */
    fun disAgreeNotify(message: LiveIMBean.Message) {
        getManageDialog().setRefuseView()
    }

    /** The session was hung up (by either side): show it and push on our own again. */
    fun cutLianMaiNotifyView() {
        getManageDialog().setCutView()
        if (inLianMai) {
            inLianMai = false
            txPushUtils?.reLive("")
        }
    }

    private fun sendAnswer(toUserId: String, channel: String, isAgree: Int) {
        val map = HashMap<String, String>()
        map[STR_ROOM_ID] = streamId
        map[STR_TO_USER_ID] = toUserId
        map["channel"] = channel
        map["is_agree"] = isAgree.toString()
        presenter.doHttp(activity, UrlUtil.URL_LV_LIVE_LIAN_MAI_ANSWER_REQUEST, map, HTTP_ANSWER_REQUEST)
    }

    override fun onMsgResult(item: Int, result: String) {
        if (item == HTTP_SEND_REQUEST) {
            val bean = gson.fromJson(result, LianNotifyBean.MainData::class.java) ?: return
            if (bean.code == LIVE_OK_CODE && bean.data != null) {
                val manage = getManageDialog()
                manage.setWaitData(bean.data.from_nick_name, bean.data.from_headimg, bean.data.to_nick_name, bean.data.to_headimg)
                manage.setWaitView()
            } else {
                ToastCommonUtils.showCommonToast(bean.message ?: "")
            }
        } else if (item == HTTP_ANSWER_REQUEST) {
            val bean = gson.fromJson(result, ReturnNewBean::class.java) ?: return
            if (bean.code != LIVE_OK_CODE) {
                ToastCommonUtils.showCommonToast(bean.message ?: "")
            }
        }
    }

    override fun onFail(item: Int, result: String) {
    }

    fun onDestroy() {
        dialogPopLianMaiSelect?.dismiss()
        dialogPopLianMaiSelect = null
        dialogLianMaiManage?.timeExecutors?.shutdownNow()
        dialogLianMaiManage?.dismiss()
        dialogLianMaiManage = null
        presenter.onDestory()
        txPushUtils?.mAgoraUtils = null
    }
}
