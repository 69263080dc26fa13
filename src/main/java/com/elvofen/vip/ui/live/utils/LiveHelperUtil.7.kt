package com.elvofen.vip.ui.live.utils

import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import android.view.View
import com.lxj.xpopup.XPopup
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.LiveShareBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.dialog.DialogShareNewPop
import com.elvofen.vip.ui.live.agora.AgoraUtils
import com.elvofen.vip.ui.liveplay.activity.LiveReportActivity
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.pupuwindow.DialogCountDownToastFragment
import com.elvofen.vip.utils.view.pupuwindow.DialogLiveReportFragment
import com.elvofen.vip.utils.view.pupuwindow.DialogPopLiveGoodList
import com.elvofen.vip.utils.view.pupuwindow.DialogRoomManagerFragment
import com.elvofen.vip.utils.view.pupuwindow.LiveManagementSetingDilog
import com.elvofen.vip.utils.view.pupuwindow.LiveManagementSetingListDilog
import com.elvofen.vip.utils.view.pupuwindow.PopuWindowReport
import com.elvofen.vip.utils.view.viewutil.WXHelper
import com.elvofen.vip.view.IClikEditView
import com.elvofen.vip.view.IClikLiveManagementView
import java.util.HashMap
import java.util.concurrent.ScheduledExecutorService

/**
 * Wraps the live-room popups and sends each push action to the backend chosen by mPushServer. Only
 * the Qiniu and Tencent branches act; any other value makes start, stop, switch, destroy, pause
 * and resume do nothing.
 */
class LiveHelperUtil: ConstantIntValue, ConstantStringValue {
    private lateinit var activity: FragmentActivity
    private lateinit var supportFragmentManager: FragmentManager
    private lateinit var wxHelper: WXHelper//微信分享
    private var qiNiuPushUtil: QNPushUtil? = null//七牛推流帮助类
    private lateinit var streamId: String//直播间ID
    /**
     * Defaults to Qiniu, so the Qiniu branches run until this changes, and those using
     * qiNiuPushUtil!! need it set first.
     */
    private var mPushServer: Int = ConstansTypeValue.TBB_PUSH_QINIU//推流服务器
    private var agoraUtils:AgoraUtils?= null////声网推流帮助类
    private var txPushUtils: TxPushUtils? = null//腾讯推流帮助类
    private var presenter: APINewPresenter? = null
    private var pool: ScheduledExecutorService? = null
    private var isStartLive: Boolean = false

    /**
     * 设置管理
     * userid :用户id
     * username :用户名
     */
    fun setShowDilogManagement(userid:String,username: String){
        val dilog = LiveManagementSetingDilog()
        dilog.setClikView(object : IClikLiveManagementView {
            override fun showAdministrator() {
                //查询管理员
                presenter!!.doHttp(activity,UrlUtil.URL_LV_ROOM_ADMIN_LIST,HashMap<String,String>(),getInt_FIVE())
                dilog.dismiss()
            }
            override fun setingManagement() {
                //设置 or 取消管理
                val map = HashMap<String,String>()
                map[STR_ROOM_ID] = streamId
                map[STR_ADMIN_ID] = userid
                presenter!!.doHttp(activity,UrlUtil.URL_LV_ROOM_ADMIN_SET,map,getInt_FOUR())
                dilog.dismiss()
            }
            override fun setingNoSpeak() {
                val map = HashMap<String,String>()
                map[STR_TO_USER_ID] = userid
                map[STR_ROOM_ID] = streamId
                map[STR_IS_CANCEL] = getInt_ZREO().toString()//0 禁言，1 取消禁言
                // The mute request is not posted here. The prepared map goes to DilogTostLive with
                // type ONE and the confirmation text. Removal on the next branch uses type TWO.
                DilogTostLive(getInt_ONE(),streamId,"确认禁言$username","确认后用户本场直播不能发言",map)
                dilog.dismiss()
            }
            override fun setingOutRoom() {
                val map = HashMap<String,String>()
                map[STR_TO_USER_ID] = userid
                map[STR_ROOM_ID] = streamId
                DilogTostLive(getInt_TWO(),streamId,"确认${username}移除直播间","确认后用户将退出本场直播,不能再次进入",map)
                dilog.dismiss()
            }
        })
        // dilog.tag is null before the fragment is added, so the tag passed is the string "null".
        dilog.showNow(supportFragmentManager,dilog.tag.toString())
    }

    /**
     * 取消禁言
     */
    fun cancelNoSpeak(userId:String){
        val map = HashMap<String,String>()
        map[STR_TO_USER_ID] = userId
        map[STR_ROOM_ID] = streamId
        // Sends "1" to lift the mute, the counterpart of the 0 sent when muting.
        map[STR_IS_CANCEL] = "1"
        presenter!!.doHttp(activity,UrlUtil.URL_LV_ROOM_ADMIN_MUTE,map,getInt_THREE())
    }

    /**
     * 显示已设置的管理员列表
     */
    fun showDilogManagementList(listBean:String){
        val bundle = Bundle()
        bundle.putString(STR_DATA,listBean)
        //查看管理员
        val dilogAdministrator = LiveManagementSetingListDilog()
        dilogAdministrator.setClikView(object : IClikEditView {
            override fun onClik(admin_id:String) {
                val map = HashMap<String,String>()
                map[STR_ROOM_ID] = streamId
                map[STR_ADMIN_ID] = admin_id
                presenter!!.doHttp(activity,UrlUtil.URL_LV_ROOM_ADMIN_CANCEL,map,getInt_SIX())
                // The dialog closes as soon as the request is sent, not when the response arrives.
                dilogAdministrator.dismiss()
            }
        })
        // Arguments must be set before showNow, because setArguments throws once the fragment's
        // state is saved.
        dilogAdministrator.arguments = bundle
        dilogAdministrator.showNow(supportFragmentManager,dilogAdministrator.tag.toString())
    }

    /**
     *  显示直播间商品列表
     */
    fun showGoodListDialog(): DialogPopLiveGoodList {
        val list = DialogPopLiveGoodList(activity!!, streamId)
        XPopup.Builder(activity)
                .enableDrag(true)
                .moveUpToKeyboard(false)
                .hasShadowBg(true)
                .dismissOnTouchOutside(true)
                .asCustom(list)
                .show()
        // The popup is returned so the caller can keep a handle to it after it is shown.
        return list
    }

    /**
     * 举报菜单
     */
    fun showMorePopuWindow(viewTop: View, strOne: String) {
        val report = PopuWindowReport(activity, strOne)
        report.setOnBtnClickListener(object : PopuWindowReport.OnBtnClickListener {
            override fun onClickOne() {
                LiveReportActivity.start(activity!!,streamId,ConstansTypeValue.TBB_REPORT_LIVE)
            }
        })
        report.showUp(viewTop)
    }

    /**
     * 成为管理员
     */
    fun showBeRoomManageDialog(){
        DialogRoomManagerFragment.showDialog(activity)
    }

    /**
     * 举报直播
     */
    fun showLiveReportDialog(){
        DialogLiveReportFragment.showDialog(activity,streamId)
    }

    /**
     * 显示被封禁,被踢出直播提示
     */
    fun showOutRoomDialog(message:String){
        // Counts down 5 seconds, then finishes the activity.
        DialogCountDownToastFragment.showDialog(activity, message,"s后将退出",5)
                .setOverListener(object :DialogCountDownToastFragment.OverListener{
                    override fun timeOver() {
                        activity.finish()
                    }
                })
    }

    /**
     * 分享功能
     */
    fun showShareDialog(viewTop: View,shareBean:LiveShareBean.MainData,isShare:Boolean) {
        val pop = DialogShareNewPop()
        pop.setOnBtnClickListener(object : DialogShareNewPop.OnBtnClickListener {
            override fun onProgram() {
                if (shareBean?.getData() != null) {
                    // The mini-program share needs both mini_path and pic_url. If either is empty,
                    // the tap does nothing and shareNotice is not called. The title falls back to
                    // the fixed text when share_title is empty.
                    if (!stringUtils.isEmpty(shareBean.getData().getMini_path())
                            && !stringUtils.isEmpty(shareBean.getData().getPic_url())){
                        val webTile = if (!stringUtils.isEmpty(shareBean.getData().getShare_title()))
                            shareBean.getData().getShare_title() else "示例App正在直播"
                        wxHelper.ShareMini(activity, shareBean.getData().getShare_pic_url(), shareBean.getData().getPic_url(), webTile,
                                shareBean.getData().getMini_path(), shareBean.getData().getMiniapp_app_or_id())
                        // shareNotice runs only after a share call has been issued.
                        shareNotice(isShare)
                    }
                }
            }
            override fun onCircle() {//朋友圈
                if (shareBean?.getData() != null) {
                    if (!stringUtils.isEmpty(shareBean.getData().getPic_url())){
                        // The last argument is TWO for the moments share and ONE for the chat
                        // share below. Both need a non-empty pic_url.
                        wxHelper.ShareImage(activity, shareBean.getData().getPic_url(), getInt_TWO())
                        shareNotice(isShare)
                    }
                }
            }
            override fun onWechat() {
                if (shareBean?.getData() != null) {
                    if (!stringUtils.isEmpty(shareBean.getData().getPic_url())){
                        wxHelper.ShareImage(activity, shareBean.getData().getPic_url(), getInt_ONE())
                        shareNotice(isShare)
                   }
                }
            }
        })
        pop.show(activity.supportFragmentManager, DialogShareNewPop::class.simpleName)
    }


    /**
     * 销毁数据
     */
    fun onDestory() {
        // wxHelper is lateinit. The check avoids an UninitializedPropertyAccessException when it
        // was never assigned.
        if (::wxHelper.isInitialized) {
            wxHelper.onDestory()
        }
        // This is the only place in this class that uses agoraUtils.
        agoraUtils?.onDestroy()
        if (null != pool) {
            // shutdownNow interrupts running tasks and drops queued ones instead of letting them
            // finish.
            pool!!.shutdownNow()
        }
    }

    /**
     * 开始直播
     */
    fun startLive() {
        // Set before dispatching, so it is true even when no backend branch runs. stopLive does
        // not clear it.
        isStartLive = true
        when(mPushServer){
            ConstansTypeValue.TBB_PUSH_QINIU->{
                // The null check skips the call while the streaming manager is absent. Mirroring
                // is applied only after streaming has started.
                if (qiNiuPushUtil!!.getMMediaStreamingManager() != null){
                    qiNiuPushUtil!!.startStreamingInternal()
                    setMirror()
                }
            }
            ConstansTypeValue.TBB_PUSH_TENCENT->{
                LogHelper.e("开始直播")
                txPushUtils?.apply {
                    startLive()
                }
            }
        }
    }

    /**
     * 停止直播
     */
    fun stopLive() {
        when(mPushServer){
            ConstansTypeValue.TBB_PUSH_QINIU->{
                if (qiNiuPushUtil!!.getMMediaStreamingManager()!= null) {
                    qiNiuPushUtil!!.stopStreaming()
                }
            }
            ConstansTypeValue.TBB_PUSH_TENCENT->{
                txPushUtils?.apply {
                    stopStreaming()
                }
            }
        }
    }

    /**
     * 切换摄像头
     */
    fun switchCamera() {
        when(mPushServer){
            ConstansTypeValue.TBB_PUSH_QINIU->{
                // Unlike start, stop, pause and resume, this uses a safe call, so a null
                // qiNiuPushUtil is skipped instead of throwing.
                qiNiuPushUtil?.apply {
                    viewSwitchCamera()
                }
            }
            ConstansTypeValue.TBB_PUSH_TENCENT->{
                txPushUtils?.apply {
                    switchCamera()
                }
            }
        }
    }

    /**
     * 销毁直播资源
     */
    fun destoryLive(){
        when(mPushServer){
            ConstansTypeValue.TBB_PUSH_QINIU->{
                qiNiuPushUtil?.apply {
                    // Unlike the other Qiniu branches, this calls destroy without checking the
                    // manager for null, so it must exist whenever qiNiuPushUtil is set.
                    getMMediaStreamingManager()!!.destroy()
                }
            }
            ConstansTypeValue.TBB_PUSH_TENCENT->{
                txPushUtils?.apply {
                    destoryLive()
                }
            }
        }
    }

    /**
     * 暂停直播
     */
    fun pauseLive() {
        when(mPushServer){
            ConstansTypeValue.TBB_PUSH_QINIU->{
                if (qiNiuPushUtil!!.getMMediaStreamingManager() != null) {
                    qiNiuPushUtil!!.onPause()
                }
            }
            ConstansTypeValue.TBB_PUSH_TENCENT->{
                txPushUtils?.apply {
                    pauseLive()
                }
            }
        }

    }

    /**
     * 恢复直播
     */
    fun resumeLive() {
        when(mPushServer){
            ConstansTypeValue.TBB_PUSH_QINIU->{
                if (qiNiuPushUtil!!.getMMediaStreamingManager() != null) {
                    qiNiuPushUtil!!.onResume()
                }
            }
            ConstansTypeValue.TBB_PUSH_TENCENT->{
                txPushUtils?.apply {
                    resumeLive()
                }
            }
        }

    }


}
