package com.elvofen.vip.ui.liveplay.fragment

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.AppCompatImageView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.lxj.xpopup.impl.LoadingPopupView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.tencent.rtmp.ITXLivePlayListener
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.model.IntimacyLookBean
import com.elvofen.vip.model.PlayLiveListBean
import com.elvofen.vip.model.UserIntoLiveBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.dialog.DialogCareLiveFragment
import com.elvofen.vip.ui.live.utils.LiveHelperUtil
import com.elvofen.vip.ui.liveplay.TXPlayerUtils
import com.elvofen.vip.ui.liveplay.activity.PlayerNewActivity
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.intimacy.IntimacyCountView
import com.elvofen.vip.utils.tool.FastJsonUtils
import com.elvofen.vip.utils.tool.String2IntUtil
import com.elvofen.vip.utils.tool.TimeUtil
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.tool.mPreferenceDelegates
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.TXIMUtil
import com.elvofen.vip.utils.widget.UpLevelView
import com.elvofen.vip.view.IReturnHttpListener
import com.elvofen.vip.view.TXMessageListener
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

@NBSInstrumented
class PlayerLiveItemFragment : BaseLazyFragment(), TXMessageListener, IReturnHttpListener, ITXLivePlayListener{

    var isFirstItem = false
    var isLiveOver = false
    var ivBlur: AppCompatImageView? = null
    var iv_live_care: ImageView? = null
    lateinit var liveUtil: LiveHelperUtil
    var mIntimacy: IntimacyLookBean.Obj? = null
    var mPopLoadingView: LoadingPopupView? = null
    lateinit var mRoomInfo: UserIntoLiveBean.Data
    var playData: PlayLiveListBean.Data? = null
    var presenter: APINewPresenter? = null
    private var tvCareScore: IntimacyCountView?=null
    var txPlayerUtils: TXPlayerUtils = TXPlayerUtils()
    var imUtil: TXIMUtil = TXIMUtil.instance
    private var TAG = javaClass.simpleName

    /**
     * Failure callbacks are routed by request code. Every path ends by dismissing both the popup
     * and the activity's progress view.
     */
    override fun onFail(item: Int, result: String) {
        LogHelper.d(result)
            if (item == INT_HTTP_SIXTY) {
                // Even a failed intimacy request is parsed. The count view is shown only when the
                // code is OK and obj is present, and mIntimacy is cleared in every case.
                val bean: IntimacyLookBean = FastJsonUtils.toBean(result, IntimacyLookBean::class.java)
                if (bean.code == getInt_OK().toString()) {
                    if (bean.obj != null) {
                        tvCareScore?.visibility = View.VISIBLE
                        mIntimacy = null
                    }else{
                        tvCareScore?.visibility = View.GONE
                        mIntimacy = null
                    }
                }else{
                    tvCareScore?.visibility = View.GONE
                    mIntimacy = null
                }
                LogHelper.e(result)
            }else if (item == INT_HTTP_EIGHTEEN) {
                view!!.findViewById<View>(R.id.layout_user_order)?.visibility = View.GONE
                view!!.findViewById<RelativeLayout>(R.id.rl_con_to_pay)?.visibility = View.GONE
            }else if (item == INT_HTTP_TWENTY_ONE) {
                // Adds one to the diamond count shown as text. The value is parsed back from the
                // label.
                var score = String2IntUtil.toInt(view!!.findViewById<TextView>(R.id.tv_user_self_diamond)?.text.toString())
                score ++
                view!!.findViewById<TextView>(R.id.tv_user_self_diamond)?.text = score.toString()
            }else if (item == INT_HTTP_NINETEEN) {
                view!!.findViewById<UpLevelView>(R.id.view_up_level_diamond)?.visibility = View.GONE
            }else if (item == INT_HTTP_TWENTY_THREE){
                setDissProgress()
            }
            mPopLoadingView?.dismiss()
        // The cast fails when the host is not a BaseActivity or is gone. That error is only
        // logged.
        try {
            (activity as BaseActivity).setDissProgress()
        }catch (e: Exception){
            LogHelper.e(e.message.toString())
        }

    }
    /**
     * The hint stays visible for 5 seconds, then hides itself. Followers never see it.
     */
    fun isShowTip(isShow: Boolean){
        try {
            if (iv_live_care == null) {
                return
            }
            if (isShow && !mRoomInfo.is_follow) {
                iv_live_care?.visibility = View.VISIBLE
                iv_live_care?.postDelayed({
                    iv_live_care!!.visibility = View.INVISIBLE
                }, 5000)
                iv_live_care?.invalidate()
            } else {
                iv_live_care?.visibility = View.INVISIBLE
            }
        }catch (e: Exception){

        }
    }
    /**
     * Shows the follow hint 10 seconds after the stream starts unless the user already follows.
     * Any earlier countdown is disposed first so restarts don't stack.
     */
    fun startCutdown() {
        if (mDisposable != null) {
            mDisposable!!.dispose()
        }
        if (mRoomInfo != null) {
            if (mRoomInfo.is_follow) {
                return
            }
            // With count 0 no items are emitted; the sequence only completes after the 10 second
            // initial delay.
            mDisposable = Flowable.intervalRange(
                0, 0, 10, 1, TimeUnit.SECONDS
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(Consumer<Long> { })
                .doOnComplete(Action {
                    if (streamId == streamId) {
                        isShowTip(true)
                    }
                    LogHelper.d("doOnComplete")
                })
                .subscribe()
        }
    }
    private var timer: Timer? = null

    /**
     * Schedules the follow dialog for this anchor at most once per day, and cancels any pending
     * one so only one dialog stays queued.
     */
    fun carDialogCutDown(data: PlayLiveListBean.Data, ownerId: String, fansCount: String = "") {
        if (timer != null)
            timer!!.cancel()
        // The stored value is today's date followed by comma-separated anchor user ids, e.g.
        // "<today>,u1,u2". A value starting with another date counts as nothing shown yet.
        val ps = mPreferenceDelegates.preference(
            BaseApplication.context,
            STR_LIVE_CURRDAY_SHOWED,
            ""
        )
        val showed: String = ps.findPreference(STR_LIVE_CURRDAY_SHOWED, "")
        var showed2 = false
        if (!strUtils.isEmpty(showed)) {
            val time = TimeUtil.getFormatYMD()
            if (showed.startsWith(time)) {
                showed2 = showed.contains(data.userId)
            }
        }
        // This anchor was already offered the dialog today, so no timer is started.
        if (showed2) return
        timer = Timer()
        // The task runs on the Timer's own thread after TIME_CARE_DIALOG, not on the main thread.
        timer?.schedule(object : TimerTask() {
            override fun run() {
                showCareDialog(data, ownerId, fansCount)
            }
        },TIME_CARE_DIALOG)

    }

    fun showCareDialog(data: PlayLiveListBean.Data, ownerId: String, fansCount: String) {
        if (activity == null) return
        if (mRoomInfo == null) return
        // Only users who don't follow the room get the dialog and a record in the daily list.
        if (!mRoomInfo.is_follow) {
            val fragment = DialogCareLiveFragment.instance(activity!!,data.userPortrait,fansCount,data.userName,ownerId,data.streamId)
            fragment?.show(childFragmentManager, "LiveListPlayActivity")
            val ps = mPreferenceDelegates.preference(
                BaseApplication.context,
                STR_LIVE_CURRDAY_SHOWED,
                ""
            )
            val showed: String = ps.findPreference(STR_LIVE_CURRDAY_SHOWED, "") as String
            if (!strUtils.isEmpty(showed)) {
                val time = TimeUtil.getFormatYMD()
                if (showed.startsWith(time)) {
                    if (!showed.contains(data.userId)) {
                        // Same day: append this anchor, e.g. "<today>,u1" becomes "<today>,u1,u2".
                        val newDays = "$showed,${data.userId}"
                        ps.putPreference(STR_LIVE_CURRDAY_SHOWED, newDays)
                    }
                }else{
                    // The day changed, so the old list is replaced rather than extended.
                    val newDays = "$time,${data.userId}"
                    ps.putPreference(STR_LIVE_CURRDAY_SHOWED, newDays)
                }
            }else{
                val newDays = "${TimeUtil.getFormatYMD()},${data.userId}"
                ps.putPreference(STR_LIVE_CURRDAY_SHOWED, newDays)
            }
        }
    }
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        LogHelper.d(TAG + " -> onAttach->" + streamId)
    }
    override fun onDetach() {
        super.onDetach()
        LogHelper.d(TAG + " -> onDetach->" + streamId)
    }

    /**
     * Resuming also refetches the room's goods order, keyed by streamId.
     */
    fun onResumePlay() {
        txPlayerUtils.onResume()
        httpCutScreenOrder()
    }
    fun httpCutScreenOrder(){
        val map = HashMap<String?, String?>()
        map[STR_ROOM_ID] = streamId
        if (null != presenter) presenter!!.doHttp(
            context!!,
            UrlUtil.URL_LIVE_USER_GOODS_FIND, map, INT_HTTP_EIGHTEEN
        )
    }
    /**
     * Playback is fully stopped only when the activity is finishing; otherwise it is just paused
     * so onResumePlay can continue it.
     */
    override fun onPause() {
        txPlayerUtils.onPause()
        if (activity != null && activity!!.isFinishing) {
            txPlayerUtils.stopPlay()
        }
        LogHelper.d(TAG + " -> onPause->" + streamId)
        super.onPause()
    }
    fun pausePlay() {
        txPlayerUtils.onPause()
    }

    fun stopPlay(){
        LogHelper.e("stopPlay->streamid=$streamId")
        txPlayerUtils?.stopPlay()
        imUtil?.outIM()
    }
    private var mDisposable: Disposable? = null
    private var firstLoad = true
    var streamId: String = ""
    //video回调
    override fun onPlayEvent(event: Int, param: Bundle?) {
        LogHelper.d("$TAG onPlayEvent$event")
        when (event) {
            -2307, -2306, -2304, -2303, -2302 -> {
                if (param != null)
                    ToastCommonUtils.showCommonToast(param.getString("EVT_MSG"))
                else
                    ToastCommonUtils.showCommonToast("视频读取错误")
                activity!!.finish()
            }
            -2301, 2006 ->
                txPlayerUtils.stopPlay()
            // First-frame event: hides loading views and starts the follow-hint and follow-dialog
            // countdowns.
            2003 -> {
                //关闭加载view
                if (activity==null) return
                (activity as PlayerNewActivity).setDissProgress()
                (activity as PlayerNewActivity).hideProgress()
                // The background image is hidden only once, and only for the first item.
                if (isFirstItem) {
                    if (firstLoad) {
                        firstLoad = false
                        (activity as PlayerNewActivity).hideImageBg()
                    }
                }
                ivBlur!!.visibility = View.INVISIBLE
                startCutdown()
                carDialogCutDown(playData!!,mRoomInfo.owner.owner_id, mRoomInfo.fans_count)
                liveUtil.shareAnim(view!!.findViewById(R.id.v_share_icon1),view!!.findViewById(R.id.v_share_icon2))
            }
            2004 -> {
                if (view!!.findViewById<RelativeLayout>(R.id.layout_wait) == null) return
                // The waiting layout stays up once the live has ended.
                if (!isLiveOver) {
                    view!!.findViewById<RelativeLayout>(R.id.layout_wait).visibility =View.GONE
                }
            }
            3001 ->
                ToastCommonUtils.showCommonToast("DNS连接失败")
            3002 ->
                ToastCommonUtils.showCommonToast("连接服务器失败")
        }
    }

}
