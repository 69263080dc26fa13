package com.elvofen.vip.ui.dialog

import android.content.Context
import android.os.Handler
import android.os.Message
import android.support.constraint.ConstraintLayout
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.R
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.view.FixedCursorEditText
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

// 连麦
class DialogLianMaiManage(context: Context) : BottomPopupView(context) {
    fun setData() {
        initView()
    }

    var mDialogLianMaiListener: DialogLianMaiListener? = null
    var isCreate = false
    var TAG = DialogLianMaiManage::class.java.simpleName
    var toUserID = "0"
    var fromUserID = "0"
    var fromNickName = ""
    var toNickName = ""
    var toHeadUrl = ""
    var fromHeadUrl = ""
    var timeExecutors: ScheduledExecutorService? = null
    var viewStatus = 0
    var timeCountDown = 60
    var hander: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Runs on the thread that built the dialog, since the Handler has no explicit Looper;
            // the ticker thread only posts message 1 here. Once the count passes below 1, the wait
            // is abandoned: with the first tick at delay 0 (60 to 59), the 60th tick reaches 0
            // about 59 s after scheduling, which resets to 60 and dismisses.
            if (msg.what == 1) {
                if (timeExecutors?.isShutdown == false) {
                    timeCountDown--
                }
                LogHelper.v("$TAG handleMessage $timeCountDown")
                if (timeCountDown < 1) {
                    timeCountDown = 60
                    viewStatus = 1
                    timeExecutors?.shutdownNow()
                    timeExecutors = null
                    dismiss()
                }
                // After a timeout, viewStatus is 1, so neither branch touches the label.
                when (viewStatus) {
                    2 -> {
                        // Guards the lookup in case the content view is not present when a tick
                        // arrives.
                        if (findViewById<TextView>(R.id.tv_current_state) != null) {
                            findViewById<TextView>(R.id.tv_current_state).text = "等待对方同意连麦($timeCountDown" + "s)"
                        }
                    }
                    3 -> {
                        if (findViewById<TextView>(R.id.tv_current_state) != null) {
                            findViewById<TextView>(R.id.tv_current_state).text = "连麦通话进行中"
                        }
                    }
                }
            }
        }
    }

    interface DialogLianMaiListener {
        fun toInvite(toUserID: String)
        fun toInviteCancel()
        fun cutLianmai()
    }

    // 初始化点击监听
    private fun initView() {
        findViewById<TextView>(R.id.tv_inivte).setOnClickListener {
            // Only an empty ID is rejected. The text is passed on as typed.
            if (TextUtils.isEmpty(findViewById<FixedCursorEditText>(R.id.edt_to_user_id).text.toString())) {
                ToastCommonUtils.showCommonToast("星品LiveID不能为空")
                return@setOnClickListener
            }
            toUserID = findViewById<FixedCursorEditText>(R.id.edt_to_user_id).text.toString()
            fromUserID = UserInfoHelper.instance().uid
            mDialogLianMaiListener?.toInvite(toUserID)
        }
        findViewById<ImageView>(R.id.img_close).setOnClickListener {
            dismiss()
            LogHelper.d("img_close")
        }
        findViewById<TextView>(R.id.tv_invite_other).setOnClickListener {
            // Called with viewStatus 1 after a refuse or cut, so this always takes the invite
            // branch.
            setInviteView(false)
            resetViewData()
        }
        findViewById<TextView>(R.id.tv_close_lianmai).setOnClickListener {
            mDialogLianMaiListener?.cutLianmai()
        }
    }

    fun setInviteView(inChannel: Boolean) {
        LogHelper.d("setInviteView  $inChannel  $viewStatus")
        if (inChannel) {
            setLianMaiIng()
        } else {
            // Before onCreate no views exist, so each view setter only records its status and
            // returns; onCreate replays it through setCurrentView.
            if (!isCreate) {
                viewStatus = 1
                return
            }
            // Only a pending 2 (waiting) or 3 (connected) is restored. Every other status falls
            // back to the invite panel, which stops any running countdown.
            if (viewStatus != 6 && viewStatus != 4 && viewStatus != 0 && viewStatus != 1 && viewStatus != 5) {
                setCurrentView()
            } else {
                findViewById<ConstraintLayout>(R.id.view_invite).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.view_invite_wait).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.view_invite_refuse).visibility = View.GONE
                viewStatus = 1
                if (timeExecutors != null) {
                    timeExecutors?.shutdownNow()
                    timeCountDown = 60
                    timeExecutors = null
                }
            }
        }
    }

    fun setWaitData(fromNickName: String, fromHeadUrl: String, toNickName: String, toHeadUrl: String) {
        LogHelper.v("$TAG setWaitData")
        this.fromNickName = fromNickName
        this.fromHeadUrl = fromHeadUrl
        this.toNickName = toNickName
        this.toHeadUrl = toHeadUrl
        // Any earlier ticker is stopped and the count restarts at 60, so only one scheduler ever
        // drives timeCountDown.
        if (timeExecutors != null) {
            timeExecutors?.shutdownNow()
            timeCountDown = 60
            timeExecutors = null
        }
        if (timeExecutors == null) {
            timeExecutors = Executors.newScheduledThreadPool(1)
            // Starts at delay 0, so the first decrement happens immediately and the label first
            // shows 59.
            timeExecutors?.scheduleAtFixedRate({
                hander.sendEmptyMessage(1)
            }, 0, 1, TimeUnit.SECONDS)
        }
    }

    // 0 初始状态
    // 1邀请页面
    // 2等待页面
    // 3连麦中
    // 4 拒绝状态
    // 5 正在连麦前初始化状态
    // 6 断开连麦状态
    fun setWaitView() {
        LogHelper.d("$TAG setWaitView  $viewStatus")
        if (!isCreate) {
            viewStatus = 2
            return
        }
        viewStatus = 2
        findViewById<ConstraintLayout>(R.id.view_invite).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.view_invite_wait).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.view_invite_refuse).visibility = View.GONE
        findViewById<ImageView>(R.id.img_wait_lianmai).visibility = View.VISIBLE
        EasyGlide.loadCircleImage(context, fromHeadUrl, findViewById(R.id.img_from_user_head))
        EasyGlide.loadCircleImage(context, toHeadUrl, findViewById(R.id.img_to_user_head))
        findViewById<TextView>(R.id.tv_from_user_name).text = fromNickName
        findViewById<TextView>(R.id.tv_to_user_name).text = toNickName
        findViewById<TextView>(R.id.tv_close_line).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.tv_close_lianmai).visibility = View.GONE
        findViewById<TextView>(R.id.tv_current_state).text = "等待对方同意连麦($timeCountDown" + "s)"
    }

    fun setLianMaiIng() {
        if (!isCreate) {
            viewStatus = 3
            return
        }
        viewStatus = 3
        if (timeExecutors != null) {
            timeExecutors?.shutdownNow()
            timeCountDown = 60
        }
        EasyGlide.loadCircleImage(context, fromHeadUrl, findViewById(R.id.img_from_user_head))
        EasyGlide.loadCircleImage(context, toHeadUrl, findViewById(R.id.img_to_user_head))
        findViewById<TextView>(R.id.tv_current_state).text = "连麦通话进行中"
        findViewById<ConstraintLayout>(R.id.view_invite).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.view_invite_wait).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.view_invite_refuse).visibility = View.GONE
        findViewById<ImageView>(R.id.img_wait_lianmai).visibility = View.GONE
        findViewById<TextView>(R.id.tv_close_line).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.tv_close_lianmai).visibility = View.VISIBLE
    }


    fun setRefuseView() {
        // Stops the countdown even before onCreate, so a refusal that arrives while the dialog is
        // still hidden can't time it out later.
        if (timeExecutors != null) {
            timeExecutors?.shutdownNow()
            timeCountDown = 60
        }
        LogHelper.d("setRefuseView")
        if (!isCreate) {
            viewStatus = 4
            return
        }
        // Status 4 exists only as a pending marker. Once the refuse panel is shown, the dialog
        // counts as back on the invite step.
        viewStatus = 1
        resetViewData()
        findViewById<ConstraintLayout>(R.id.view_invite).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.view_invite_wait).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.view_invite_refuse).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_refuse_tip).text = "连麦请求被搁置或被拒绝"
        findViewById<TextView>(R.id.tv_invite_other).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_refuse_line).visibility = View.VISIBLE
    }


    // 断开连麦状态
    fun setCutView() {
        if (!isCreate) {
            viewStatus = 6
            return
        }
        // Like 4, status 6 exists only as a pending marker. After the panel is shown, the status
        // returns to 1.
        viewStatus = 1
        resetViewData()
        findViewById<ConstraintLayout>(R.id.view_invite).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.view_invite_wait).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.view_invite_refuse).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_invite_other).visibility = View.GONE
        findViewById<TextView>(R.id.tv_refuse_line).visibility = View.GONE
        findViewById<TextView>(R.id.tv_refuse_tip).text = "当前连麦已断开"
    }

    // 重置初始化数据
    private fun resetViewData() {
        // Before onCreate this overwrites any pending status with 5, which setCurrentView later
        // replays as a reset alone.
        if (!isCreate) {
            viewStatus = 5
            return
        }
        findViewById<FixedCursorEditText>(R.id.edt_to_user_id).setText("")
        toUserID = ""
        fromUserID = ""
    }

    override fun onCreate() {
        LogHelper.d("$TAG onCreate")
        super.onCreate()
        isCreate = true
        // isCreate must be set before setCurrentView, otherwise every replayed setter would just
        // store the status again.
        initView()
        setCurrentView()
    }

    private fun setCurrentView() {
        LogHelper.d("$TAG setCurrentView  $viewStatus")
        // Status 0 matches no branch, so the layout keeps its default visibility.
        when (viewStatus) {
            1 -> {
                setInviteView(false)
            }
            2 -> {
                setWaitView()
            }
            3 -> {
                setLianMaiIng()
            }
            4 -> {
                setRefuseView()
            }
            5 -> {
                resetViewData()
            }
            6 -> {
                setCutView()
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_lianmai_manage
    }

    fun setDialogLianMaiListener(dialogLianMaiListener: DialogLianMaiListener) {
        mDialogLianMaiListener = dialogLianMaiListener
    }

    override fun onDetachedFromWindow() {
        LogHelper.d("$TAG onDetachedFromWindow")
        super.onDetachedFromWindow()
    }
}
