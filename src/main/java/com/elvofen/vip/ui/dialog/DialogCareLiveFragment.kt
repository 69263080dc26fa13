package com.elvofen.vip.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.google.gson.Gson
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.DialogCareLive
import com.elvofen.vip.model.LiveReturnBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.BaseDialog
import com.elvofen.vip.view.IReturnHttpListener

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.HashMap
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.dialog_care_live.*

import org.greenrobot.eventbus.EventBus

/**
 * Transparent dialog that offers to follow a streamer and closes itself after a five-second
 * countdown. Tapping follow sends a request, and a success response shows the followed marker,
 * posts an event and closes the dialog.
 */
@NBSInstrumented //关注
class DialogCareLiveFragment : BaseDialog(), View.OnClickListener, IReturnHttpListener, ConstantIntValue,
    ConstantStringValue {

    /**
     * Called with streamId as soon as the follow area is tapped, right after the request is sent
     * and before any response arrives.
     */
    var listener: IDialogClickListener? = null

    /**
     * Created in initView, so onDestroy checks isInitialized before cleaning it up.
     */
    lateinit var mPresenter: APINewPresenter

    /**
     * Countdown subscription. It is disposed before a new one starts in initView, on dismiss, and
     * in shutDown.
     */
    var mDisposable: Disposable? = null

    /**
     * Read from the arguments in initView and sent as the followed user's id in care().
     */
    var owner_id: String = ""

    /**
     * Read from the arguments in initView. It is sent as the room id, passed to the listener and
     * carried in the posted event.
     */
    var streamId: String = ""

    override fun initView(view: View?) {
        iv_care_live_close.setOnClickListener(this)
        ll_live_care.setOnClickListener(this)
        dialog.setOnDismissListener(this)

        // This dialog is the callback, so request results come back through onMsgResult or onFail.
        mPresenter = APINewPresenter(this, context!!)
        //头像
        val header = arguments!!.getString("header")
        //粉丝
        val fans = arguments!!.getString("fans")
        //主播姓名
        val playerName = arguments!!.getString("playerName")
        //owner_id
        owner_id = arguments!!.getString("owner_id")
        //streamId
        streamId = arguments!!.getString("streamId")

        //已关注
        val cared = view!!.findViewById<View>(R.id.v_live_cared)
        //头像
        val iv_header = view.findViewById<ImageView>(R.id.iv_care_live_header)
        //主播名称
        val player_name = view.findViewById<TextView>(R.id.tv_live_player_name)
        //粉丝名称
        val player_fans = view.findViewById<TextView>(R.id.tv_live_player_fans)

        // The followed marker stays hidden until a successful follow response.
        cared.visibility = View.GONE
        EasyGlide.loadCircleImage(context!!, header, iv_header, R.mipmap.head_default)
        player_name.text = playerName
        player_fans.text = fans

        mDisposable?.dispose()
        // Emits 0 through 5, one value per second, starting at once. The sixth value arrives after
        // five seconds and completion follows.
        mDisposable = Flowable.intervalRange(0, 6, 0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                LogHelper.e("${it}_accept_")
                // The label counts down as 5 - it: value 0 shows 5s and value 5 shows 0s.
                v_live_txt_tip.text = "关注（${5 - it!!}s）"
            }
            .doOnComplete {
                // The activity may be gone when the countdown ends. The state-loss variant of
                // dismiss avoids an exception once state has been saved.
                if (activity != null && !activity!!.isFinishing && !activity!!.isDestroyed) {
                    dismissAllowingStateLoss()
                }
            }
            .doOnError { }
            .subscribe()

    }

    companion object {
        /**
         * The bundle keys must match the ones initView reads. header, fans and playerName default
         * to empty strings.
         */
        fun instance(
            activity: FragmentActivity,
            header: String = "", fans: String = "",
            playerName: String = "", owner_id: String, streamId: String
        ): DialogCareLiveFragment {
            val fragment = DialogCareLiveFragment()
            val bundle = Bundle()
            bundle.putString("header", header)
            bundle.putString("fans", fans)
            bundle.putString("playerName", playerName)
            bundle.putString("owner_id", owner_id)
            bundle.putString("streamId", streamId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_care_live
    }

    override fun isTransparent(): Boolean {
        return true
    }

    override fun loadData(bundle: Bundle?) {

    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.iv_care_live_close -> {
                dismiss()
            }
            R.id.ll_live_care -> {//关注
                // The listener is notified whether or not the request later succeeds.
                care()
                listener?.dialogClick(streamId)
            }
        }
    }

    fun care() {
        val map = HashMap<String, String>()
        map[STR_F_USER_ID] = owner_id
        map[STR_LIVE_ROOM_ID] = streamId
        // The Int_ONE tag comes back as item, which lets onMsgResult pick out this response.
        mPresenter.doHttp(
            activity!!,
            UrlUtil.URL_LV_RELATIONSHIP_FOLLOW,
            map, Int_ONE
        )
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // Stops the countdown so its completion does not try to dismiss a dialog that is already
        // closed.
        mDisposable?.dispose()
    }


    fun shutDown() {
        mDisposable?.dispose()
    }

    override fun onMsgResult(item: Int, result: String) {
        // Only the follow request's tag is handled. Any other result is ignored.
        if (item == Int_ONE) {//关注
            val livebean = Gson().fromJson(result, LiveReturnBean::class.java)
            if (livebean.code == LIVE_OK_CODE) {
                // The response can arrive after the dialog closed or its views are gone, so the
                // dialog is left untouched.
                if (!isShowing()) return
                if (v_live_cared == null) return
                if (v_live_txt_tip == null) return
                val bean = DialogCareLive()
                bean.streamId = streamId
                v_live_cared.visibility = View.VISIBLE
                v_live_txt_tip.text = "已关注"
                // Other EventBus subscribers learn which stream was followed.
                EventBus.getDefault().post(bean)
                // The 300 ms delay lets the followed state be seen before the dialog closes.
                v_live_cared?.postDelayed({
                    dismiss()
                }, 300L)
            } else {
                ToastCommonUtils.showCommonToast(activity!!, "请求失败")
            }
        }
    }

    override fun onFail(item: Int, result: String) {
        // Every failure shows the same toast, whatever the item.
        ToastCommonUtils.showCommonToast(activity!!, "请求失败")
    }

    override fun onDestroy() {
        if (this::mPresenter.isInitialized) {
            // The presenter is released before the base class finishes destroying the fragment.
            mPresenter.onDestory()
        }
        super.onDestroy()
    }

    fun startCutdown() {

    }

    interface IDialogClickListener {
        fun dialogClick(streamId: String)
    }
}
