/*
 * A singleton that wraps the IM SDK for a live group chat. It sets up the SDK or its UI kit and
 * logs the user in, retrying once on some failures. It then joins one group and quits every other
 * group it has joined, and sends messages into a cached group conversation, mostly as JSON
 * carrying the sender's avatar, name and id. Incoming messages reach onNewMessages, which hands
 * them to the DataInfo receiver, so setDataRetun must be called before messages arrive.
 * initTxImWithGroup fills the shared state (groupID, user fields, strUtil) that every send method
 * reads. Apart from this flow, createMsgTip slides an in-app banner over the activity's decor view
 * using showView and hideView.
 */
package com.elvofen.vip.utils.view.viewutil

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.JsonObject
import com.huawei.android.hms.agent.HMSAgent
import com.huawei.android.hms.agent.common.handler.ConnectHandler
import com.huawei.android.hms.agent.push.handler.GetTokenHandler
import com.lxj.xpopup.XPopup
import com.tbblib.easyglide.transformation.CircleTransform
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMConversation
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMElemType
import com.tencent.imsdk.TIMFriendshipManager
import com.tencent.imsdk.TIMGroupManager
import com.tencent.imsdk.TIMGroupSystemElem
import com.tencent.imsdk.TIMGroupSystemElemType
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMMessageListener
import com.tencent.imsdk.TIMOfflinePushSettings
import com.tencent.imsdk.TIMSdkConfig
import com.tencent.imsdk.TIMTextElem
import com.tencent.imsdk.TIMUserProfile
import com.tencent.imsdk.TIMValueCallBack
import com.tencent.imsdk.ext.group.TIMGroupManagerExt
import com.tencent.imsdk.ext.group.TIMGroupMemberInfo
import com.tencent.imsdk.session.SessionWrapper
import com.tencent.imsdk.utils.IMFunc
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IMEventListener
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig
import com.tencent.qcloud.tim.uikit.config.GeneralConfig
import com.elvofen.vip.AppManager
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.constans.KeyValue
import com.elvofen.vip.manage.EventBusManager
import com.elvofen.vip.push.ThirdPushTokenMgr
import com.elvofen.vip.ui.dialog.DialogPopSure
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.tool.CommonUtils
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.tool.mPreferenceDelegates
import com.elvofen.vip.utils.view.ToastCommonUtils

import java.nio.charset.Charset
import java.util.ArrayList

import notchtools.geek.com.notchtools.NotchTools

/**
 * The class is the SDK's message listener, registered in initTxIm. It also implements the
 * send-result callback, though each send passes its own callback instead.
 */
class TXImNewManager private constructor() : TIMMessageListener, TIMValueCallBack<TIMMessage>,
    ConstantStringValue {
    /**
     * Holds the last activity passed to initTxImWithGroup or initTxImUI.
     */
    var mActivity: Activity? = null
    /**
     * Group that the send methods address and that setGroupCont queries. It stays empty until
     * initTxImWithGroup sets it.
     */
    var groupID: String = ""
    /**
     * Sender details copied into each JSON payload. initTxImWithGroup fills them from preferences
     * and loginTXIM from its arguments.
     */
    var userName: String = ""
    var userID: String = ""
    var userAvatar: String = ""
    var conversation: TIMConversation? = null
    /**
     * Set only by initTxImWithGroup. Every send method dereferences it with !!, so it must be set
     * before any send.
     */
    var strUtil: StringUtils? = null
    /**
     * Receiver of incoming data. onNewMessages dereferences it with !!, so a receiver must be
     * registered through setDataRetun first.
     */
    var datainfo: DataInfo? = null
    /**
     * Groups that setJoinGroup joined successfully, each at most once. exitGroupExceptCurrGroup
     * shrinks it to the current group and outIM empties it.
     */
    var mGroupIdList = arrayListOf<String>()

    /**
     * Kotlin initialises the object on first access, so the one instance is built the first time
     * instance is read.
     */
    private object SingletonHolder {
        private val holder = TXImNewManager()
        fun getHolder() = holder
    }

    companion object {
        val instance = SingletonHolder.getHolder()
    }

    /**
     * Intentionally empty, because each sendMessage call supplies its own callback.
     */
    override fun onSuccess(p0: TIMMessage?) {
    }

    override fun onError(p0: Int, p1: String?) {
    }

    /**
     * Walks every element of every message. A text element passes its text and the sender id to
     * IMNewMessages. A group-system element of the custom-info subtype passes its userData,
     * decoded as UTF-8, to setIMData. Custom elements and group-deletion notices are read but
     * ignored.
     */
    override fun onNewMessages(msgs: MutableList<TIMMessage>?): Boolean {
        for (msg in msgs!!) {
            val elemCount = msg.elementCount
            if (elemCount > 0) {
                for (i in 0 until elemCount) {
                    val elem = msg.getElement(i)
                    if (elem.type == TIMElemType.Text) {
                        LogHelper.i("im_result", "${msg.sender}--${(elem as TIMTextElem).text}")
                        // JSON payloads built by sendMessage arrive here as text, so the receiver
                        // gets the raw JSON string.
                        datainfo!!.IMNewMessages(elem.text.toString(), msg.sender)
                    } else if (elem.type == TIMElemType.Custom) {
                    } else if (elem.type == TIMElemType.GroupSystem) {
//                        系统消息
                        val customElem = elem as TIMGroupSystemElem
                        if (customElem.subtype ==
                            TIMGroupSystemElemType.TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE
                        ) {
                        } else if (customElem.subtype ==
                            TIMGroupSystemElemType.TIM_GROUP_SYSTEM_CUSTOM_INFO
                        ) {
                            // The same userData bytes are decoded once for the log line and again
                            // for the callback.
                            LogHelper.i("im_result", String(customElem.userData, Charset.forName("UTF-8")))
                            datainfo!!.setIMData(String(customElem.userData, Charset.forName("UTF-8")))
                        }
                    }
                }
            }
        }
        // Returning false lets the SDK pass the same messages on to any other registered listener.
        return false
    }

    /**
     * Runs only in the main process, so other app processes do not initialise the SDK. It chooses
     * the app id, initialises the SDK with log printing at level 3 and registers this object for
     * new messages.
     */
    fun initTxIm(activity: Activity) {
//        避免重复初始化可以判断是否是主进程
        if (SessionWrapper.isMainProcess(activity)) {
            //初始化 SDK 基本配置
            val sdkAppId =
                if (UserInfoHelper.instance().httpRouter == 3) {
                    // Chosen when httpRouter is 3, and the regular id for any other value.
                    // initTxImUI picks the id the same way.
                    UserInfoHelper.instance().TX_IM_SDK_APP_ID_TEST
                } else {
                    UserInfoHelper.instance().TX_IM_SDK_APP_ID
                }
            val config = TIMSdkConfig(sdkAppId)
                .enableLogPrint(true)
                .setLogLevel(3); //日志级别
            TIMManager.getInstance().init(activity, config)        //SDK初始化
            // Registered after init so that onNewMessages starts receiving messages from the
            // initialised SDK.
            TIMManager.getInstance().addMessageListener(this)
        }
    }

    /**
     * The banner now on screen, or null. createMsgTip builds a new banner when this is null and
     * reuses it otherwise, and each animation end resets it to null.
     */
    var topMsgView: View? = null

    /**
     * topToBottom slides the banner in from 95dp above, bottomToTop slides it back out, and
     * animator chains the two. onlyBottomToTop is the single slide-out used when a banner is
     * reused.
     */
    private var topToBottom: ObjectAnimator? = null
    private var bottomToTop: ObjectAnimator? = null
    private var onlyBottomToTop: ObjectAnimator? = null
    private var animator: AnimatorSet? = null

    /**
     * Shows a banner for msg. On the first call it inflates the banner, pads its top by the status
     * bar height, slides it in over 300 ms, holds it and slides it out, then removes it. If a
     * banner is already up, its running animation is stopped and a fresh 500 ms slide-out with a
     * 2500 ms delay starts. A burst of messages therefore keeps one banner up, removed after the
     * newest one's delay. Finally the sender's avatar, nickname and a summary of the message are
     * filled in.
     */
    @SuppressLint("InflateParams")
    fun createMsgTip(context: Activity, msg: TIMMessage) {
        // Read from the local profile cache and may be null. In that case the avatar and title
        // keep whatever the view already shows.
        var senderProfile: TIMUserProfile? = null
        // 从本地获取发送者资料
        senderProfile = TIMFriendshipManager.getInstance().queryUserProfile(msg.sender)
        if (topMsgView == null) {
            topMsgView = LayoutInflater.from(context).inflate(R.layout.view_top_msg, null)
            if (topMsgView != null) {
                topMsgView!!.setPadding(0, NotchTools.getFullScreenTools().getStatusHeight(context.window), 0, 0)
            }
            bottomToTop = ObjectAnimator.ofFloat(
                topMsgView,
                "translationY",
                0f,
                -CommonUtils.dp2px(context, 95f).toFloat()
            ).setDuration(300)
            // The delay counts from the end of topToBottom. The banner takes 300 ms to slide in,
            // stays fully visible for 2500 ms and takes 300 ms to slide out.
            bottomToTop?.startDelay = 2500
            topToBottom = ObjectAnimator.ofFloat(
                topMsgView,
                "translationY",
                -CommonUtils.dp2px(context, 95f).toFloat(),
                0f
            ).setDuration(300)
            animator = AnimatorSet()
            // after() makes topToBottom run first and bottomToTop start once it ends.
            animator?.play(bottomToTop)?.after(topToBottom)
            animator?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Removing the view and clearing topMsgView makes the next message inflate a
                    // fresh banner and create fresh animators.
                    hideView(topMsgView!!, context)
                    topMsgView = null
                }
            })

            // showView attaches the banner and sets its height before the set starts.
            showView(topMsgView!!, context)
            animator?.start()

        } else {
            // A tip is already on screen. A running set loses its listeners and is cancelled, so
            // its end can no longer remove the view or clear topMsgView out from under the new
            // animation. A set that is not running is paused and dropped.
            if (topToBottom?.isRunning == true) {
                animator!!.removeAllListeners()
                animator!!.cancel()
            } else if (bottomToTop?.isRunning == true) {
                animator!!.removeAllListeners()
                animator!!.cancel()
            } else {
                if (animator != null) {
                    animator?.pause()
                    animator = null
                }
            }
            // A slide-out left from an earlier reuse is paused and replaced, so the newest timer
            // decides when the banner leaves.
            if (onlyBottomToTop != null) {
                onlyBottomToTop?.pause()
                onlyBottomToTop = null
            }
            // Starts at the status bar height rather than 0. For example, with a 72 px status bar
            // and dp2px(100) returning 300, translationY moves from 72 to -300.
            onlyBottomToTop = ObjectAnimator.ofFloat(
                topMsgView,
                "translationY",
                NotchTools.getFullScreenTools()
                    .getStatusHeight(context.window)
                    .toFloat(),
                -CommonUtils.dp2px(context, 100f).toFloat()
            ).setDuration(500)
            onlyBottomToTop?.startDelay = 2500
            showView(topMsgView!!, context)
            onlyBottomToTop?.start()
            // Attached just after start(). The 2500 ms start delay leaves ample time before the
            // end fires.
            onlyBottomToTop?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    hideView(topMsgView!!, context)
                    topMsgView = null
                }
            })
            // 从本地获取发送者资料
            senderProfile = TIMFriendshipManager.getInstance().queryUserProfile(msg.sender)
            // 再从网络获取发送者资料
            val users = ArrayList<String?>()
            users.add(msg.sender)
            TIMFriendshipManager.getInstance().getUsersProfile(users,
                false,
                object : TIMValueCallBack<List<TIMUserProfile?>?> {
                    override fun onError(i: Int, s: String) {
                        // 可以Toast提示或者Log日志
                    }

                    override fun onSuccess(timUserProfiles: List<TIMUserProfile?>?) {
                        if (timUserProfiles != null && timUserProfiles.isNotEmpty()) {
                            // 得到了用户消息
                            // 然后自己更新显示内容
                        }
                    }
                })
        }
        // Looked up on every call because topMsgView may be a newly inflated view.
        val avatarIv = topMsgView!!.findViewById<ImageView>(R.id.top_msg_head_icon)
        val titleTv = topMsgView!!.findViewById<TextView>(R.id.top_msg_title)
        val contentTv = topMsgView!!.findViewById<TextView>(R.id.top_msg_content)
        // 这里可以对notification添加onclick时间，你可以完成对消息界面的跳转
        topMsgView!!.setOnClickListener {
            LogHelper.d("TXIM topMsgView click ${msg.sender}")
        }
        // The current drawable serves as both placeholder and error image, so a slow or failed
        // load keeps the previous avatar. The result is cropped to a circle.
        val options = RequestOptions()
            .centerCrop()
            .skipMemoryCache(false)
            .dontAnimate()
            .placeholder(avatarIv.drawable)
            .error(avatarIv.drawable)
            .transform(CircleTransform(context))
        if (senderProfile != null) {
            Glide.with(context).load(senderProfile.faceUrl).apply(options).into(avatarIv!!)
            titleTv!!.text = senderProfile.nickName
        }
        // Only the first element is summarised. Text shows its text, each listed type shows a
        // fixed bracketed label, and any other type shows an empty line.
        val element = msg.getElement(0)

        //根据消息类别获取消息内容
        val type = element.type
        if (type == TIMElemType.Text) {
            //处理文本消息
            val textElem: TIMTextElem = msg.getElement(0) as TIMTextElem
            contentTv!!.text = textElem.text
        } else if (type == TIMElemType.Custom) {
            //处理自定义消息
            contentTv!!.text = "[自定义消息]"
        } else if (type == TIMElemType.Text) {
            //处理文本消息
            val textElem: TIMTextElem = msg.getElement(0) as TIMTextElem
            contentTv!!.text = textElem.text
        } else if (type == TIMElemType.Sound) {
            contentTv!!.text = "[语音消息]"
        } else if (type == TIMElemType.File) {
            contentTv!!.text = "[文件]"
        } else if (type == TIMElemType.Image) {
            contentTv!!.text = "[图片]"
        } else if (type == TIMElemType.Location) {
            contentTv!!.text = "[位置]"
        } else if (type == TIMElemType.Face) {
            contentTv!!.text = "[表情]"
        } else {
            contentTv!!.text = ""
        }
    }


    /**
     * setIMData receives decoded custom group data. IMNewMessages receives the text of a text
     * element together with the sender id.
     */
    interface DataInfo {
        fun setIMData(livebean: String)
        fun IMNewMessages(returnJson: String, userID: String)
    }

    /**
     * Replaces any earlier receiver, so only one receiver gets messages at a time.
     */
    fun setDataRetun(datainfo: DataInfo) {
        this.datainfo = datainfo
    }

    val repeatTime: Long = 2000
    /**
     * Clears the cached conversation so the next send targets the new groupID, then initialises
     * the SDK and loads the user id, avatar and name from preferences. When isOpenTxim is false it
     * stops there. Otherwise, if the SDK already reports a logged-in user, it tries autoLogin and
     * joins the group on success. If autoLogin fails or no user is logged in, it calls loginTxImUI
     * without the event listener, which joins the group after a successful login.
     */
    fun initTxImWithGroup(activity: Activity, groupID: String, strUtil: StringUtils) {
        LogHelper.e("initTxImWithGroup调用次数")
        this.groupID = groupID
        conversation = null
        this.strUtil = strUtil
        mActivity = activity
        initTxIm(activity)
        // Each delegate reads the stored preference, falling back to "" when nothing is stored.
        val TXIMUserid: String by mPreferenceDelegates.preference(BaseApplication.context!!, STR_TXUSERID, "")
        val headImage: String by mPreferenceDelegates.preference(BaseApplication.context!!, STR_HEADIMG, "")
        val username: String by mPreferenceDelegates.preference(BaseApplication.context!!, STR_NAME, "")
        userID = TXIMUserid
        userAvatar = headImage
        userName = username
        if (UserInfoHelper.instance().isOpenTxim) {
            if (!TextUtils.isEmpty(TIMManager.getInstance().loginUser)) {
                TIMManager.getInstance().autoLogin(TXIMUserid, object : TIMCallBack {
                    override fun onSuccess() {
                        KeyValue.txImLive = true
                        LogHelper.e("TXIM云通信快速登录成功")
                        setJoinGroup(groupID)
                    }

                    override fun onError(code: Int, desc: String?) {
                        KeyValue.txImLive = false
                        loginTxImUI(
                            UserInfoHelper.instance().TXIMUsersig,
                            activity,
                            false,
                            groupID
                        )
                    }
                })
            } else {
                loginTxImUI(UserInfoHelper.instance().TXIMUsersig, activity, false, groupID)
            }
        }
    }

    /**
     * Initialises the UI kit with the application context. It uses the same app-id choice as
     * initTxIm, a freshly constructed face config and a default general config.
     */
    fun initTxImUI(activity: Activity) {
        mActivity = activity
        val sdkAppId: Int = if (UserInfoHelper.instance().httpRouter == 3) {
            UserInfoHelper.instance().TX_IM_SDK_APP_ID_TEST
        } else {
            UserInfoHelper.instance().TX_IM_SDK_APP_ID
        }
        LogHelper.d("TXIM appSdkId=$sdkAppId")
        //初始化配置信息
        val config = TUIKit.getConfigs()
        // 配置腾讯云相关信息
        config.setSdkConfig(TIMSdkConfig(sdkAppId))
        // 配置您的自定义表情
        config.setCustomFaceConfig(CustomFaceConfig())
        // 配置您的基础配置信息，例如日志相关
        config.setGeneralConfig(GeneralConfig())
        // 初始化TUIKit
        TUIKit.init(
            BaseApplication.context, sdkAppId, config
        )
    }

    /**
     * Clears the list and the conversation at once, without waiting for the quit result, so local
     * state is empty even if the quit later fails.
     */
    fun outIM(groupID: String) {
        LogHelper.e("outIM")
        TIMGroupManager.getInstance().quitGroup(groupID, object : TIMCallBack {
            override fun onError(code: Int, desc: String?) {
                LogHelper.e("outIM onError $code $desc")
            }

            override fun onSuccess() {
            }
        })
        mGroupIdList.clear()
        conversation = null
    }

    /**
     * Stores the user fields, then logs in directly through the SDK 1.5 s later. On failure the
     * same callback is passed to one more login. canRetry is captured by the lambda, so a second
     * failure only sets txImLive to false.
     */
    fun loginTXIM(userID: String, userSig: String, userName: String, userAvatar: String) {
        this.userName = userName
        this.userID = userID
        this.userAvatar = userAvatar
        // 登录失败时重试一次
        var canRetry = true
        // Handler() binds to the calling thread's Looper, so this must be called on a thread that
        // has one, such as the main thread.
        Handler().postDelayed({
            TIMManager.getInstance().login(userID, userSig, object : TIMCallBack {
                override fun onSuccess() {
                    KeyValue.txImLive = true
                }

                override fun onError(code: Int, desc: String?) {
                    KeyValue.txImLive = false
                    if (canRetry) {
                        canRetry = false
                        TIMManager.getInstance().login(userID, userSig, this)
                    }
                }
            })
        }, 1500)
    }

    /**
     * Connects the push agent and requests a token. A success result code makes ThirdPushTokenMgr
     * hand the push token to the IM SDK.
     */
    fun getHuaWeiPushToken(activity: Activity) {
        HMSAgent.connect(activity, ConnectHandler { })
        HMSAgent.Push.getToken(object : GetTokenHandler {
            override fun onResult(p0: Int) {
                if (p0 == HMSAgent.AgentResultCode.HMSSUCCESS) {
                    ThirdPushTokenMgr.getInstance().setPushTokenToTIM()
                }
            }
        })
    }

    /**
     * Logs in through the UI kit with the id stored in preferences and the given userSig, and does
     * nothing if either is empty. On success it marks the push manager as logged in. When
     * isSetLisener is true, it also registers push tokens on the two phone brands IMFunc checks. A
     * non-empty groupID is then joined. When isSetLisener is true, the event listener is installed
     * even if no login was attempted.
     */
    fun loginTxImUI(userSig: String, activity: Activity, isSetLisener: Boolean, groupID: String) {
        //免密登录
        val sdkUtil = StringUtils()
        val loginID: String by mPreferenceDelegates.preference(activity, STR_TXUSERID, "")
        if (!sdkUtil.isEmpty(loginID) && !sdkUtil.isEmpty(userSig)) {
            var canRetry = true
            TUIKit.login(loginID, userSig, object : IUIKitCallBack {
                override fun onError(module: String?, errCode: Int, errMsg: String?) {
                    run {
                        LogHelper.e("TXIM云通信登录失败 $errCode")
                        KeyValue.txImLive = false
                        // 9519 gets a fixed network toast and 6208 and 70001 are retried. Any
                        // other code gets a toast that includes the code.
                        when (errCode) {
                            9519 -> {
                                ToastCommonUtils.showCommonToast("云通信登录失败，请更换网络重新登录")
                            }
                            // For these two codes the same callback is passed to one new login; a
                            // further error with either code is not retried again.
                            6208, 70001 -> {
                                if (canRetry) {
                                    canRetry = false
                                    TUIKit.login(loginID, userSig, this)
                                }
                            }
                            else -> {
                                ToastCommonUtils.showCommonToast("云通信登录失败$errCode", true)
                            }
                        }
                    }
                }

                override fun onSuccess(data: Any?) {
                    run {
                        LogHelper.e("TXIM云通信登录成功")
                        KeyValue.txImLive = true
                        ThirdPushTokenMgr.getInstance().setIsLogin(true)
                        if (IMFunc.isBrandXiaoMi() && isSetLisener) {
                            ThirdPushTokenMgr.getInstance().setPushTokenToTIM()
                        }
                        if (IMFunc.isBrandHuawei() && isSetLisener) {
                            getHuaWeiPushToken(activity)
                        }
                        if (!TextUtils.isEmpty(groupID)) setJoinGroup(groupID)
                    }
                }
            })

        }

        if (isSetLisener)
            // Being forced offline leads to setNewLogin. Disconnect and connect events only flip
            // txImLive.
            TUIKit.setIMEventListener(object : IMEventListener() {
                //当前用户被踢下线
                override fun onForceOffline() {
                    KeyValue.txImLive = false
                    setNewLogin()
                }

                override fun onDisconnected(code: Int, desc: String) {
                    KeyValue.txImLive = false
                    ToastCommonUtils.showCommonToast("")
                }

                override fun onConnected() {
                    KeyValue.txImLive = true
                    super.onConnected()
                }

            })
    }

    /**
     * Clears the stored user info first, then shows a warning popup on whichever activity
     * AppManager reports as current. The popup can be dragged or dismissed by touching outside it.
     */
    fun setNewLogin() {
        UserInfoHelper.instance().cleanUserInfo()
        LogHelper.d("TXIM setNewLogin")
        val activity = AppManager.getAppManager().currentActivity()
        val dialogPopSure = DialogPopSure(
            activity,
            "警告",
            "该账号已在其他设备上登录",
            "确定"
        )
        XPopup.Builder(AppManager.getAppManager().currentActivity())
            .enableDrag(true)
            .dismissOnTouchOutside(true)
            .moveUpToKeyboard(false)
            .asCustom(dialogPopSure)
            .show()
        dialogPopSure.setDialogSureListener(object : DialogPopSure.DialogSureListener {
            override fun positiveClick() {
            }
        })
    }

    /**
     * Applies to join the group. On success the group is recorded once, every other recorded group
     * is quit and a success event is posted. On failure a toast and a failure event both carry the
     * code and description. txImLive follows the outcome either way.
     */
    fun setJoinGroup(goupID: String) {
        TIMGroupManager.getInstance().applyJoinGroup(goupID, "some reason", object : TIMCallBack {
            override fun onError(code: Int, desc: String?) {
                //错误码 code 和错误描述 desc，可用于定位请求失败原因
                LogHelper.i("TXIM 云通信加群失败 " + code + "  " + desc + "\"  onError")
                KeyValue.txImLive = false
                ToastCommonUtils.showCommonToast("云通信加群失败 ${code}  ${desc}", true)
                EventBusManager.postTXIMJoinGroupEvent(false, "云通信加群失败 ${code}  ${desc}")
            }

            override fun onSuccess() {
                KeyValue.txImLive = true
                LogHelper.i("TXIM_joinGroup onSuccess-" + groupID)
                if (!mGroupIdList.contains(goupID)) mGroupIdList.add(goupID)
                exitGroupExceptCurrGroup(goupID)
                EventBusManager.postTXIMJoinGroupEvent(true, "重连成功")
            }
        })
    }


    /**
     * 功能：逐个退出 mGroupIdList 中除当前 groupId 以外的群
     */
    fun exitGroupExceptCurrGroup(groupId: String) {
        // Quits one group per callback. If the current group sits at index 0 with others present,
        // it is swapped to the end so index 0 holds a group to quit. If index 0 holds another
        // group, that group is quit directly. Each callback removes index 0 and recurses. Example
        // with [A, B, C] and current A: the swap gives [C, B, A] and C is quit, leaving [B, A]. B
        // is not A, so B is quit, leaving [A]. Neither branch matches [A], so the recursion stops.
        if (mGroupIdList.size >= 2 && mGroupIdList[0] == groupId) {
            val placeHolder = mGroupIdList[0]
            mGroupIdList[0] = mGroupIdList[mGroupIdList.size - 1]
            mGroupIdList[mGroupIdList.size - 1] = placeHolder
            val willExitGroup: String = mGroupIdList[0]
            TIMGroupManager.getInstance().quitGroup(willExitGroup, object : TIMCallBack {
                override fun onSuccess() {
                    // The list may have been emptied before the callback arrives, for example by
                    // outIM, so removal is guarded.
                    if (mGroupIdList.size > 0) {
                        mGroupIdList.removeAt(0)
                        exitGroupExceptCurrGroup(groupId)
                        for (item in mGroupIdList) {
                            LogHelper.e("currentGroup0->" + groupId + " else->" + item)
                        }
                        LogHelper.e("TXIM_out_onSuccess->$willExitGroup")
                    }
                }

                // A failed quit drops that group from the list, so the recursive call moves on to
                // the next leftover group.
                override fun onError(code: Int, desc: String?) {
                    //错误码 code 和错误描述 desc，可用于定位请求失败原因
                    if (mGroupIdList.size > 0) mGroupIdList.removeAt(0)
                    exitGroupExceptCurrGroup(groupId)
                    for (item in mGroupIdList) {
                        LogHelper.e("currentGroup1->" + groupId + " else->" + item)
                    }
                    LogHelper.e("TXIM_out_onError->$willExitGroup | $code $desc")
                }

            })
        } else if (mGroupIdList.size > 0 && mGroupIdList[0] != groupId) {
//            第一个群不是当前群，直接退掉这个群ID
            val willExitGroup: String = mGroupIdList[0]
            TIMGroupManager.getInstance().quitGroup(willExitGroup, object : TIMCallBack {
                override fun onSuccess() {
                    if (mGroupIdList.size > 0) {
                        mGroupIdList.removeAt(0)
                        exitGroupExceptCurrGroup(groupId)
                        LogHelper.e("TXIM_out_onSuccess->$willExitGroup")
                        for (item in mGroupIdList) {
                            LogHelper.e("currentGroup2->" + groupId + " else->" + item)
                        }
                    }
                }

                override fun onError(code: Int, desc: String?) {
                    //错误码 code 和错误描述 desc，可用于定位请求失败原因
                    if (mGroupIdList.size > 0) mGroupIdList.removeAt(0)
                    exitGroupExceptCurrGroup(groupId)
                    for (item in mGroupIdList) {
                        LogHelper.e("currentGroup3->" + groupId + " else->" + item)
                    }
                    LogHelper.e("TXIM_out_onError->$willExitGroup | $code $desc")
                }

            })

        }

    }


    /**
     * Sends sendmessage as plain text, while the other send methods wrap their text in JSON. Empty
     * text returns early.
     */
    fun sendMessageTwo(sendmessage: String) {
        if (strUtil!!.isEmpty(sendmessage)) return
        // The conversation is created once and cached. Setup and outIM clear it, and it is
        // rebuilt only while it is null.
        if (conversation == null) conversation = TIMManager.getInstance().getConversation(
            TIMConversationType.Group,
            groupID
        )
        val message = TIMMessage()
        val elements = TIMTextElem() //添加文本内容
        elements.text = sendmessage
        message.addElement(elements)
        conversation!!.sendMessage(
            message,
            object : TIMValueCallBack<TIMMessage> {
                override fun onError(code: Int, desc: String?) {
                    LogHelper.e("sendMessageTwo onError $code $desc")
                }

                override fun onSuccess(msg: TIMMessage?) {
                }
            }
        )
    }

    /**
     * Builds {"data":{...}} with avatar, name, text, a boolean userIdentity and userId. For
     * example, "hi" sent by a live user becomes
     * {"data":{"headimg":"…","nick_name":"…","show_message":"hi","userIdentity":true,"userId":"…"}}.
     */
    fun sendMessageInLive(sendmessage: String, isLiveUser: Boolean) {
        if (strUtil!!.isEmpty(sendmessage)) return
        if (conversation == null) conversation = TIMManager.getInstance().getConversation(
            TIMConversationType.Group,
            groupID
        )
        val header_img =
            if (!strUtil!!.isEmpty(userAvatar))
                userAvatar
            else
                ""

        val nike_name =
            if (!strUtil!!.isEmpty(userName))
                userName
            else
                ""
        val message = JsonObject()
        val objects = JsonObject()
        objects.addProperty("headimg", header_img)
        objects.addProperty("nick_name", nike_name)
        objects.addProperty("show_message", sendmessage)
        objects.addProperty("userIdentity", isLiveUser)
        objects.addProperty("userId", userID)
        message.add("data", objects)
        sendMessage(message)
    }

    /**
     * Same as the Boolean overload but with a numeric userIdentity, plus phone and groupId. level
     * is added only when non-empty. is_anchor is added, as true, only when userIdentity is 1, and
     * the key is absent otherwise.
     */
    fun sendMessageInLive(sendmessage: String, userIdentity: Int, level: String = "") {
        if (strUtil!!.isEmpty(sendmessage)) return
        if (conversation == null) conversation = TIMManager.getInstance().getConversation(
            TIMConversationType.Group,
            groupID
        )
        val header_img =
            if (!strUtil!!.isEmpty(userAvatar))
                userAvatar
            else
                ""

        val nike_name =
            if (!strUtil!!.isEmpty(userName))
                userName
            else
                ""
        val message = JsonObject()
        val objects = JsonObject()
        objects.addProperty("headimg", header_img)
        objects.addProperty("nick_name", nike_name)
        objects.addProperty("show_message", sendmessage)
        objects.addProperty("userIdentity", userIdentity)
        objects.addProperty("userId", userID)
        objects.addProperty("phone", UserInfoHelper.instance().phone)
        objects.addProperty("groupId", groupID)
        if(!strUtil!!.isEmpty(level)){
            objects.addProperty("level", level)
        }
        if (userIdentity==1){
            objects.addProperty("is_anchor", true)
        }
        message.add("data", objects)
        sendMessage(message)
    }

    /**
     * Sends the three-field payload (avatar, name, text) into the cached group conversation.
     */
    fun sendMessageInGroup(sendmessage: String) {
        if (strUtil!!.isEmpty(sendmessage)) return
        if (conversation == null) conversation = TIMManager.getInstance().getConversation(
            TIMConversationType.Group,
            groupID
        )
        val header_img =
            if (!strUtil!!.isEmpty(userAvatar))
                userAvatar
            else
                ""

        val nike_name =
            if (!strUtil!!.isEmpty(userName))
                userName
            else
                ""
        val message = JsonObject()
        val objects = JsonObject()
        objects.addProperty("headimg", header_img)
        objects.addProperty("nick_name", nike_name)
        objects.addProperty("show_message", sendmessage)
        message.add("data", objects)
        sendMessage(message)
    }

    /**
     * Builds the same three-field payload as sendMessageInGroup and sends it into the same group
     * conversation.
     */
    fun sendMessageSingle(sendmessage: String) {
        if (strUtil!!.isEmpty(sendmessage)) return
        if (conversation == null) conversation = TIMManager.getInstance().getConversation(
            TIMConversationType.Group,
            groupID
        )
        val header_img =
            if (!strUtil!!.isEmpty(userAvatar))
                userAvatar
            else
                ""

        val nike_name =
            if (!strUtil!!.isEmpty(userName))
                userName
            else
                ""
        val message = JsonObject()
        val objects = JsonObject()
        objects.addProperty("headimg", header_img)
        objects.addProperty("nick_name", nike_name)
        objects.addProperty("show_message", sendmessage)
        message.add("data", objects)
        sendMessage(message)
    }

    /**
     * Serialises the JSON into a single text element, so receivers get it as an ordinary text
     * message. Callers must have set conversation before calling.
     */
    private fun sendMessage(objects: JsonObject) {
        val message = TIMMessage()
        val elements = TIMTextElem() //添加文本内容
        elements.text = objects.toString()
        message.addElement(elements)
        conversation!!.sendMessage(
            message,
            object : TIMValueCallBack<TIMMessage> {
                override fun onError(code: Int, desc: String?) {
                    LogHelper.e("sendMessage onError $code $desc")
                }

                override fun onSuccess(msg: TIMMessage?) {
                }
            }
        )
    }

    /**
     * Fetches the member list of groupID and only logs its size. Errors are ignored.
     */
    fun setGroupCont() {
        TIMGroupManagerExt.getInstance()
            .getGroupMembers(groupID, object : TIMValueCallBack<List<TIMGroupMemberInfo>> {
                override fun onError(code: Int, desc: String?) {
                }

                override fun onSuccess(members: List<TIMGroupMemberInfo>?) {
                    LogHelper.d("TXIM group members ${members?.size}")
                }
            })
    }

    fun unInit() {
        TUIKit.unInit()
    }

    /**
     * Turns on offline push for the current SDK instance.
     */
    fun setOfflinePushSettings() {
        //离线推送的配置
        val settings = TIMOfflinePushSettings()
        settings.setEnabled(true) //是否开启离线推送
        TIMManager.getInstance().setOfflinePushSettings(settings)
    }

    /**
     * Does nothing while the activity is finishing. An existing copy of the view is removed first
     * so that addView does not fail on a view that already has this parent. The decor view is a
     * FrameLayout, so the banner gets FrameLayout params. Its height is set to 80dp plus the
     * status bar height, which leaves 80dp below the top padding createMsgTip applied.
     */
    fun showView(view: View, context: Activity) {
        if (!context.isFinishing) {
            val decorView = context.window.decorView as ViewGroup
            if (decorView.indexOfChild(view) != -1) decorView.removeView(view)
            decorView.addView(view)
            val h: Int = CommonUtils.dp2px(context, 80f) + NotchTools.getFullScreenTools()
                .getStatusHeight(context.getWindow())
            val lp = topMsgView!!.layoutParams as FrameLayout.LayoutParams
            lp.height = h
        }
    }

    /**
     * Removes the view only while the activity is not finishing and the view is still a child of
     * the decor view.
     */
    fun hideView(view: View, context: Activity) {
        if (!context.isFinishing) {
            val decorView = context.window.decorView as ViewGroup
            if (decorView.indexOfChild(view) != -1) decorView.removeView(view)
        }
    }

}
