package com.elvofen.vip.ui.live.activity

import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.qiniu.pili.droid.streaming.StreamStatusCallback
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener
import com.tencent.rtmp.ITXLivePushListener
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.LiveMsgAdpter
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.model.LiveRankBean
import com.elvofen.vip.model.LiveSettingBean
import com.elvofen.vip.model.LiveShareBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.dialog.DialogCardInfoMoveFragment
import com.elvofen.vip.ui.dialog.DialogPopSelect
import com.elvofen.vip.ui.live.utils.CardInfoUtils
import com.elvofen.vip.ui.live.utils.LiveHelperUtil
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.CustomBaseDialog
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.TXIMUtil
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.elvofen.vip.view.IReturnHttpListener
import com.elvofen.vip.view.TXMessageListener

@NBSInstrumented
class PushLiveActivity : BaseActivity(), StreamingStateChangedListener, IReturnHttpListener, TXMessageListener, ITXLivePushListener, StreamStatusCallback {

    lateinit var mPresenter: APINewPresenter

    lateinit var msgAdapter: LiveMsgAdpter

    private var isLianMaiAuth: Boolean = false
    private var isSendRedPacket: Boolean = false
    private var pushServer = 0

    private var streamId = ""

    private var reconnectTxim: DialogPopSelect? = null

    private var shareBean: LiveShareBean.MainData? = null
    private var liveRank: LiveRankBean.MainData? = null

    lateinit var liveUtil: LiveHelperUtil

    var imUtil: TXIMUtil = TXIMUtil.instance

    private var isHasNetBad = true

    private var liveSettingConfig: LiveSettingBean.LiveSettingConfig = LiveSettingBean.LiveSettingConfig()

    var isEditCardShow = true

    override fun onClick(v: View?) {
        // A null view throws here, so this handler expects to be called only with a real clicked
        // view.
        when (v!!.id) {

            R.id.iv_seting_mirror//反转
            -> liveUtil.setMirror()

            R.id.tv_live_seting_beaty -> {
                liveUtil.setBeautySeting(1)
            }

            R.id.tv_live_setting_paster -> {
                liveUtil.setBeautySeting(2)
            }
            R.id.tv_live_seting_hd//分辨率
            -> {
                val view = findViewById<View>(R.id.v_definition)
                liveUtil.showDefinitionDialog(v, view, liveSettingConfig.isCompany)
            }


            R.id.iv_live_seting_change_camera//反转
            -> liveUtil.switchCamera()

            R.id.rl_hot_rank//打开热度排行
            -> if (liveRank != null) {
                // Showing the rank needs data and city to be present, because a missing one
                // throws.
                liveUtil.showHotRank(liveRank?.data?.title
                        ?: ArrayList(), liveRank?.data!!.city!!, liveRank?.data!!.autoType, true,
                        UserInfoHelper.instance().uid, UserInfoHelper.instance().username)
            } else {
                // Until rank info has loaded, a tap only requests it, so the panel opens on a
                // later tap.
                getRankInfo()
            }
            R.id.img_card_close -> CardInfoUtils.editCardMore(findViewById<ConstraintLayout>(R.id.view_card_control), false)
            R.id.tv_card_complete -> {
                // Closing with "complete" also submits the card edits, while img_card_close only
                // hides the panel.
                CardInfoUtils.editCardMore(findViewById<ConstraintLayout>(R.id.view_card_control), false)
                postEditCardInfo(true)
            }
            R.id.iv_live_seting_over//关闭直播
            -> setCloseLive()

            R.id.iv_live_seting_close -> finish()

            R.id.iv_btn_msg_live -> {
                //显示文本框
                val layout = findViewById<LinearLayout>(R.id.layout_edt_msg)
                layout.visibility = View.VISIBLE
                val edtLive = findViewById<EditText>(R.id.edt_live)
                edtLive.requestFocus()
                strUtils.himeInput(this)
            }
            R.id.tv_seting_start_live -> {
                // With Qiniu, the room is opened only after the streamer reports its first ready
                // state. Tencent opens right away. Any other pushServer value makes this button do
                // nothing.
                if (pushServer == ConstansTypeValue.TBB_PUSH_QINIU) {
                    if (liveUtil.qiNiuPushUtil!!.isFirstReady) {
                        clickStartLive()
                    } else
                        ToastCommonUtils.showCommonToast("直播正在准备中")
                } else if (pushServer == ConstansTypeValue.TBB_PUSH_TENCENT) {
                    clickStartLive()
                }
            }
            R.id.iv_btn_live_stop -> {
                liveUtil.closeFeature(true)
                //开启键盘输入法
                if (liveUtil.isShowKeyCard) {
                    strUtils.himeForceInput(this, findViewById<EditText>(R.id.edt_live))
                }
            }
            R.id.tv_btn_send_msg -> {
                // Empty text is not sent.
                if (!strUtils.isEmpty(findViewById<EditText>(R.id.edt_live).text.toString()))
                //显示文本
                    liveUtil.saveMessage(findViewById<EditText>(R.id.edt_live).text.toString(), true)

            }
            R.id.ll_clear_screen//清屏
            -> {
                val dialog = CustomBaseDialog(this)
                dialog.setContent("清屏后所有历史消息都会清除，确认清屏吗？")
                dialog.setCustomOnClickListener(object : CustomBaseDialog.OnCustomDialogListener {
                    override fun setYesOnclick() {
                        // Clears the adapter's list in place, so the history cannot be restored.
                        msgAdapter.data.clear()
                        msgAdapter.notifyDataSetChanged()
                        dialog.dismiss()
                    }

                    override fun setNoOnclick() {
                        dialog.dismiss()
                    }

                })
                dialog.show()
            }
            R.id.iv_live_seting_image_setting//页面设置
            -> {
                val view = findViewById<View>(R.id.v_definition)
                liveUtil.showSettingDilog(v, view, imUtil.groupID, isLianMaiAuth, isSendRedPacket)
            }
            R.id.iv_live_seting_open_share//分享
            -> {
                // The first tap only fetches share info; the dialog shows once shareBean is set.
                if (shareBean == null) {
                    getShareInfo()
                } else
                    liveUtil.showShareDialog(v, shareBean!!, true)//分享
            }
            R.id.iv_live_track -> startCar()
            R.id.ll_network_contect//重新连接
            -> if (isHasNetBad)
                liveUtil.relive()
            R.id.tv_live_pause -> {
                // This button toggles. When stopped, it resumes through relive. Otherwise it stops
                // the push first, then records the stop, turns off the camera and copies the push
                // URL.
                if (liveUtil.isLiveStop) {
                    liveUtil.relive()
                } else {
                    val textView = findViewById<TextView>(R.id.tv_live_pause)
                    textView?.text = "继续直播"
                    liveUtil.stopLive()//先停止直播
                    liveUtil.isLiveStop = true
                    // This branch needs txPushUtils to be non-null; a null value throws.
                    liveUtil.txPushUtils!!.stopCamera()
                    //复制推流地址
                    StringUtils().setCopy(this, liveUtil.txPushUtils!!.mRtmpURL)
                    ToastCommonUtils.showCommonToast("推流地址已复制")
                }
            }

            //card info
            R.id.ll_replace -> DialogCardInfoMoveFragment.showDialog(this)
                    .setDialogClickListener(CardInfoMoveClickListener(this))

            //重连IM
            R.id.tv_txim_reconnect -> {

                // One dialog is built and reused across taps, and its listener is replaced on each
                // tap.
                if (reconnectTxim == null) {
                    reconnectTxim = DialogPopSelect(this, "是否重连聊天系统", "重连聊天", "取消")
                }
                XPopup.Builder(this).enableDrag(true).dismissOnTouchOutside(true)
                        .moveUpToKeyboard(false).asCustom(reconnectTxim).show()
                reconnectTxim!!.setDialogSelectClickListener(object : DialogPopSelect.DialogSelectClickListener {

                    override fun positiveClick() {
                        // Joins the chat group again with the same groupID.
                        imUtil.initTxImWithGroup(this@PushLiveActivity, imUtil.groupID, strUtils)
                    }

                    override fun passtiveClick() {
                    }
                })
            }
        }
    }

    /**
     * 开始直播
     */
    private fun clickStartLive() {
        val param = HashMap<String, String>()

        param[STR_ROOM_ID] = streamId
        // Opens the room on the server for the current streamId.
        mPresenter.doHttp(this, UrlUtil.URL_LV_ROOM_OPEN_ROOM, param, int_TWO)
    }

}
