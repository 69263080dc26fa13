/*
 * Wraps the IM SDK and its UI kit behind one shared instance. That instance logs the user in,
 * joins a live group and leaves the groups it joined earlier, sends group messages and shows an
 * in-app banner for incoming ones. The current group id, the StringUtils helper and the sender's
 * id, name and avatar live in fields; groupID and strUtil are set only by initTxImWithGroup, so it
 * must run before any send method. Incoming messages reach onNewMessages, which hands text bodies
 * and custom group-system payloads to the DataInfo receiver registered with setDataRetun. Outgoing
 * messages are a JSON object under a "data" key sent as a text element, so receivers get that JSON
 * as plain text.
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
import com.huawei.android.hms.agent.push.handler.GetTokenHandler
import com.lxj.xpopup.XPopup
import com.tbblib.easyglide.transformation.CircleTransform
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMConversation
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMElemType
import com.tencent.imsdk.TIMFriendshipManager
import com.tencent.imsdk.TIMGroupManager
import com.tencent.imsdk.TIMGroupMemberInfo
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
 * Singleton that is also the SDK message listener, registered in initTxIm and removed in outIM.
 * Its TIMValueCallBack overrides do nothing.
 */
class TXIMUtil private constructor() : TIMMessageListener,
    TIMValueCallBack<TIMMessage>,ConstantStringValue  {

    /**
     * Slide-in-then-out set for a new banner. createMsgTip cancels or pauses it when another
     * message arrives while the banner is up.
     */
    private var animator: AnimatorSet ?= null
    private var bottomToTop: ObjectAnimator?=null
    var userAvatar: String =""
    var userName: String=""
    /**
     * Receiver for incoming data. onNewMessages dereferences it with !!, so it must be set before
     * any text or custom group-system element arrives.
     */
    var datainfo: DataInfo?=null
    /**
     * Set only by initTxImWithGroup. Every send method dereferences it with !!, so sending before
     * that call throws.
     */
    var strUtil: StringUtils?=null
    var mActivity: Activity?=null
    var userID: String=""
    //群id
    var groupID=""

    /**
     * Callback target for onNewMessages. IMNewMessages gets each text element's body and its
     * sender id. setIMData gets the UTF-8 decoded user data of custom group-system elements.
     */
    interface DataInfo{
        fun IMNewMessages(returnJson: String, userID: String)

        fun setIMData(livebean: String)
    }
    /**
     * The constructor is private, so this holder's single object, exposed as instance, is the only
     * TXIMUtil in the process.
     */
    private object SingletonHolder {
        val holder = TXIMUtil()
    }
    companion object
    {
        val instance=SingletonHolder.holder
    }
    /**
     * Sets up the SDK and registers this object as the message listener, but only in the main
     * process; other processes skip both steps. An httpRouter of 3 selects the test app id, and
     * any other value selects the production one.
     */
    fun initTxIm(activity: Activity) {
        val context=activity
        if (SessionWrapper.isMainProcess(context)) {
            var appSdkId = 0
            appSdkId = if (UserInfoHelper.instance().httpRouter == 3) {
                UserInfoHelper.instance().TX_IM_SDK_APP_ID_TEST
            } else {
                UserInfoHelper.instance().TX_IM_SDK_APP_ID
            }
            val config = TIMSdkConfig(appSdkId)
                .enableLogPrint(true)
                .setLogLevel(3)
            TIMManager.getInstance().init(context, config)
            TIMManager.getInstance().addMessageListener(this)
        }
    }
    /**
     * Stores the group, helper and activity, loads the user id, avatar and name from preferences,
     * then logs in if isOpenTxim is true. If the SDK already reports a logged-in user, autoLogin
     * is tried first and joins the group on success; when that fails, or when there is no
     * logged-in user, it falls back to a full UI-kit login that joins the group afterwards. In
     * both paths isSetLisener is false, so no push token or connection listener is set.
     */
    fun initTxImWithGroup(activity: Activity,groupID:String,strUtil:StringUtils) {
        LogHelper.e("当前群id0：${groupID} | 数组中群id: $mGroupIdList")
        this.groupID=groupID
        this.strUtil=strUtil
        mActivity=activity
        initTxIm(activity)
        var TXIMUserid by mPreferenceDelegates.preference(BaseApplication.context!!, STR_TXUSERID, "")
        var headImage by mPreferenceDelegates.preference(BaseApplication.context!!, STR_HEADIMG, "")
        var username by mPreferenceDelegates.preference(BaseApplication.context!!, STR_NAME, "")
        // Copies the preference values into the fields that the send methods put into each
        // payload.
        userID=TXIMUserid
        userAvatar =headImage
        userName =username
        if (UserInfoHelper.instance().isOpenTxim) {
            if (!TextUtils.isEmpty(TIMManager.getInstance().loginUser)) {
                TIMManager.getInstance()
                    .autoLogin(TXIMUserid, object : TIMCallBack {
                        override fun onError(code: Int, errorMsg: String?) {
                            KeyValue.setTxImLive(false)
                            loginTxImUI(UserInfoHelper.instance().TXIMUsersig,activity,false,groupID)
                        }
                        override fun onSuccess() {
                            KeyValue.setTxImLive(true)
                            LogHelper.e("TXIM云通信快速登录成功")
                            setJoinGroup(groupID)
                        }
                    })
            }else{
                loginTxImUI(UserInfoHelper.instance().TXIMUsersig,activity,false,groupID)
            }
        }
    }
    /**
     * Initializes the UI kit with the same app id choice as initTxIm (test id when httpRouter is
     * 3). This is the kit that TUIKit.login in loginTXIM and loginTxImUI goes through.
     */
    fun initTxImUI() {
        var appSdkId = 0
        if (UserInfoHelper.instance().httpRouter == 3) {
            appSdkId = UserInfoHelper.instance().TX_IM_SDK_APP_ID_TEST
        } else {
            appSdkId = UserInfoHelper.instance().TX_IM_SDK_APP_ID
        }
        LogHelper.d("TXIM appSdkId=$appSdkId")
        val configs = TUIKit.getConfigs()
        configs.sdkConfig = TIMSdkConfig(appSdkId)
        configs.customFaceConfig = CustomFaceConfig()
        configs.generalConfig = GeneralConfig()
        TUIKit.init(BaseApplication.context, appSdkId, configs)
    }
    /**
     * Leaves the current group without looking at the result and forgets every group joined. It
     * also unregisters the message listener, so onNewMessages stops until initTxIm registers it
     * again.
     */
    fun outIM(){
        LogHelper.e("outIM")
        TIMGroupManager.getInstance().quitGroup(groupID,
            object :TIMCallBack{
                override fun onError(code: Int, desc: String?) {
                }
                override fun onSuccess() {
                }
            })
        mGroupIdList.clear()
        TIMManager.getInstance().removeMessageListener(this)
    }
    /**
     * Stores the identity used in outgoing payloads, then logs in through the UI kit 1500 ms
     * later. Handler() binds to the calling thread's Looper, so this must be called from a thread
     * that has one, such as the main thread. Only the live flag records the outcome; no group is
     * joined here.
     */
    fun loginTXIM(userID: String, userSig: String, userName: String, userAvatar: String) {
        this.userName=userName
        this.userID=userID
        this.userAvatar=userAvatar
        var success = true
        val handler = Handler()
        handler.postDelayed({
            if (success) {
                TUIKit.login(userID, userSig, object : IUIKitCallBack {
                    override fun onSuccess(data: Any?) {
                        KeyValue.setTxImLive(true)
                    }
                    override fun onError(module: String?, errCode: Int, errMsg: String?) {
                        KeyValue.setTxImLive(false)
                    }
                })
            }
        }, 1500)
    }
    val repeatTime:Long=2000
    /**
     * Single slide-out used when a message arrives while the banner is still attached.
     */
    private var onlyBottomToTop: ObjectAnimator?=null
    private var topToBottom: ObjectAnimator?=null
    /**
     * Non-null while a banner is attached or animating. createMsgTip uses that to choose between
     * building a new banner and reusing the current one.
     */
    var topMsgView: View ?= null
    /**
     * Shows a top banner with the sender's avatar, nickname and a summary of the first element of
     * msg. The first message inflates the view, pads it by the status-bar height, slides it in
     * from -95dp to 0 in 300 ms, waits 2500 ms and slides it back out in 300 ms, about 3100 ms in
     * all, then detaches it. A message that arrives while the banner exists reuses the view, stops
     * the earlier animation and starts one 500 ms slide-out after 2500 ms. msg must hold at least
     * one element, since getElement(0) is read unconditionally.
     */
    @SuppressLint("InflateParams")
    fun createMsgTip(context: Activity, msg: TIMMessage) {
        var profile = TIMFriendshipManager.getInstance().queryUserProfile(msg.sender)
        if (topMsgView == null) {
            topMsgView = LayoutInflater.from(context).inflate(R.layout.view_top_msg, null)
            //适配刘海屏
            topMsgView!!.setPadding(0, NotchTools.getFullScreenTools().getStatusHeight(context.window),
                0, 0)
            // Slide-out, with the offset negative so the view moves above the screen edge. Its
            // start delay keeps the banner readable once the slide-in ends.
            bottomToTop = ObjectAnimator.ofFloat(topMsgView, "translationY",
                0f, (-CommonUtils.dp2px(context, 95f)).toFloat()
            ).setDuration(300)
            bottomToTop!!.setStartDelay(2500)
            topToBottom = ObjectAnimator.ofFloat(topMsgView, "translationY",
                (-CommonUtils.dp2px(context, 95f)).toFloat(), 0.toFloat()
            ).setDuration(300)
            animator = AnimatorSet()
            // after() makes bottomToTop start only when topToBottom ends, and its own 2500 ms
            // delay counts from that point.
            animator!!.play(bottomToTop).after(topToBottom)
            // On completion the banner is removed and topMsgView cleared, so the next message
            // builds a fresh view.
            animator!!.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    hideView(topMsgView!!, context)
                    topMsgView = null
                }
            })
            showView(topMsgView!!, context)
            animator!!.start()
        } else {
            // The set may still be running. Its listeners are dropped and it is cancelled, so that
            // it neither removes nor moves the banner the new animation is about to reuse.
            if (topToBottom != null && topToBottom!!.isRunning) {
                animator!!.removeAllListeners()
                animator!!.cancel()
            } else if (bottomToTop != null && bottomToTop!!.isRunning) {
                animator!!.removeAllListeners()
                animator!!.cancel()
            } else {
                // Neither slide is running, so the set is paused and dropped rather than
                // cancelled; its end listener does not fire from pause.
                if (animator != null) {
                    animator!!.pause()
                    animator = null
                }
            }
            // A previous single slide-out is paused and dropped so that only the new one moves the
            // view.
            if (onlyBottomToTop != null) {
                onlyBottomToTop!!.pause()
                onlyBottomToTop = null
            }
            // Starts at the status-bar height and ends at -100dp, so the reused banner slides up
            // out of view after the delay.
            onlyBottomToTop = ObjectAnimator.ofFloat(topMsgView, "translationY",
                NotchTools.getFullScreenTools().getStatusHeight(context.window).toFloat(),
                (-CommonUtils.dp2px(context, 100f)).toFloat()
            ).setDuration(500)
            onlyBottomToTop!!.setStartDelay(2500)
            // showView removes and re-adds the view, which puts it back on top of the decor view's
            // other children.
            showView(topMsgView!!, context)
            onlyBottomToTop!!.start()
            onlyBottomToTop!!.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    hideView(topMsgView!!, context)
                    topMsgView = null
                }
            })
            // The profile is read again here. getUsersProfile then fetches it and overwrites
            // profile in its callback, which can run after the texts below are already set.
            profile = TIMFriendshipManager.getInstance()
                .queryUserProfile(msg.sender)
            val identifiers = ArrayList<String>()
            identifiers.add(msg.sender)
            TIMFriendshipManager.getInstance().getUsersProfile(identifiers, false,
                object : TIMValueCallBack<List<TIMUserProfile>> {
                override fun onError(i: Int, s: String) {
                }
                override fun onSuccess(timUserProfiles: List<TIMUserProfile>) {
                    profile = timUserProfiles[0]
                }
            })
        }
        // The three views are looked up on every call because the banner may have been newly
        // inflated.
        val topIconView = topMsgView!!.findViewById<ImageView>(R.id.image_top_icon)
        val topUserNameView = topMsgView!!.findViewById<TextView>(R.id.text_top_username)
        val topContentView = topMsgView!!.findViewById<TextView>(R.id.text_top_msg)
        // 点击提示条时，若能确认发送者，则移除提示条
        topMsgView!!.setOnClickListener { view ->
            if (profile?.identifier == msg.sender) {
                // profile is the captured local variable, so an asynchronous update from
                // getUsersProfile changes what this check compares against.
                instance.hideView(view, context)
            }
        }
        // Placeholder and error both reuse the icon's current drawable, so a slow or failed load
        // keeps the previous avatar visible. The circle transform makes the avatar round.
        val options = RequestOptions()
            .centerCrop()
            .skipMemoryCache(false)
            .dontAnimate()
            .placeholder(topIconView.getDrawable())
            .error(topIconView.getDrawable())
            .transform(CircleTransform(context))
        // When no profile is available, the name and avatar stay as the layout or the previous
        // message left them.
        if (profile != null) {
            Glide.with(context).load(profile!!.faceUrl).apply(options).into(topIconView)
            topUserNameView.text = profile!!.nickName
        }
        // Only text elements show their body; other known types show a fixed bracketed label, and
        // any other type clears the line.
        when (msg.getElement(0).type) {
            TIMElemType.Text -> {
                topContentView.text = (msg.getElement(0) as TIMTextElem).text
            }
            TIMElemType.Custom -> {
                topContentView.text = "[自定义消息]"
            }
            TIMElemType.Text -> {
                topContentView.text = (msg.getElement(0) as TIMTextElem).text
            }
            TIMElemType.Sound -> {
                topContentView.text = "[语音消息]"
            }
            TIMElemType.File -> {
                topContentView.text = "[文件]"
            }
            TIMElemType.Image -> {
                topContentView.text = "[图片]"
            }
            TIMElemType.Location -> {
                topContentView.text = "[位置]"
            }
            TIMElemType.Face -> {
                topContentView.text = "[表情]"
            }
            else -> {
                topContentView.text = ""
            }
        }
    }
    /**
     * Does nothing if the activity is finishing. A view that is already attached is removed first,
     * so addView never meets a view that has a parent and the banner ends up as the topmost child.
     * Height is 80dp converted by dp2px plus the status-bar height, so the content clears a notch.
     * The layout params are cast to FrameLayout.LayoutParams, which relies on the decor view
     * creating them on addView.
     */
    fun showView(view: View, context: Activity) {
        if (!context.isFinishing) {
            val contentView = context.window.decorView as ViewGroup
            if (contentView.indexOfChild(view) != -1) {
                contentView.removeView(view)
            }
            contentView.addView(view)
            val layoutParams = topMsgView!!.layoutParams as FrameLayout.LayoutParams
            layoutParams.height =
                (CommonUtils.dp2px(context, 80f) + NotchTools.getFullScreenTools()
                    .getStatusHeight(context.window))
        }
    }
    /**
     * Detaches the view from the decor view. A view that is not attached, or an activity that is
     * finishing, leaves nothing to do.
     */
    fun hideView(view: View, context: Activity) {
        if (!context.isFinishing) {
            val contentView = context.window.decorView as ViewGroup
            if (contentView.indexOfChild(view) != -1) {
                contentView.removeView(view)
            }
        }
    }
    /**
     * Walks every element of every message. Text bodies go to datainfo.IMNewMessages with the
     * sender id, and custom-info group-system elements have their user data decoded as UTF-8 and
     * passed to setIMData. Group-deleted and custom elements are ignored. A null list throws
     * because of the !!. Returning false lets other registered listeners receive the same
     * messages.
     */
    override fun onNewMessages(messages: List<TIMMessage>?): Boolean {
        for (msg in messages!!) {
            var i=0
            var len= msg.elementCount
            while (i < len) {
                var element=msg.getElement(i)
                if (element.type == TIMElemType.Text) {
                    LogHelper.i("im_result",msg.sender+"--"+(element as TIMTextElem).text)
                    datainfo!!.IMNewMessages(element.text.toString(),msg.sender)
                } else if (element.type == TIMElemType.GroupSystem) {
                    if((element as TIMGroupSystemElem).subtype == TIMGroupSystemElemType.TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE){
                        //解散
                    }else if(element.subtype == TIMGroupSystemElemType.TIM_GROUP_SYSTEM_CUSTOM_INFO){
                        LogHelper.i("im_result",String(element.userData, Charset.forName("UTF-8")))
                        datainfo!!.setIMData(String(element.userData, Charset.forName("UTF-8")))
                    }
                } else if (element.type == TIMElemType.Custom) {
                }
                i++
            }
        }
        return false
    }
    override fun onError(i: Int, s: String?) {
    }
    override fun onSuccess(timMessage: TIMMessage?) {
    }
    /**
     * Reads the user id from preferences and logs in only when both that id and userSig are
     * non-empty. Otherwise no login call is made, and the live flag is left as it was. On success
     * it marks the connection live, flags the push token manager as logged in, sends
     * brand-specific push tokens when isSetLisener is true, and joins groupID if it is non-empty.
     */
    fun loginTxImUI(userSig:String,activity: Activity,isSetLisener:Boolean,groupID:String){
        var strUtil= StringUtils()
        var TXIMUserid by mPreferenceDelegates.preference(activity, STR_TXUSERID, "")
        // Shared by the callback and its retry, so the retry happens at most once per loginTxImUI
        // call.
        var retried = false
        if (!strUtil.isEmpty(TXIMUserid) && !strUtil.isEmpty(userSig)) {
            TUIKit.login(
                TXIMUserid, userSig,
                object : IUIKitCallBack {
                    override fun onSuccess(data: Any?) {
                        LogHelper.e("TXIM云通信登录成功");
                        KeyValue.setTxImLive(true)
                        ThirdPushTokenMgr.getInstance().setIsLogin(true)
                        if (IMFunc.isBrandXiaoMi()&&isSetLisener) {
                            ThirdPushTokenMgr.getInstance().setPushTokenToTIM()
                        }
                        if (IMFunc.isBrandHuawei()&&isSetLisener) {
                            getHuaWeiPushToken(activity)
                        }
                        if (groupID.isNotEmpty()){
                            setJoinGroup(groupID)
                        }
                    }
                    override fun onError(module: String?, errCode: Int, errMsg: String?) {
                        LogHelper.e("TXIM云通信登录失败 "+errCode);
                        KeyValue.setTxImLive(false)
                        // Error 9519 shows a network hint. Errors 6208 and 70001 retry once with
                        // this same callback; a repeated failure falls through to the toast below.
                        // Any other code shows a toast with the code.
                        if (errCode == 9519) {
                            ToastCommonUtils.showCommonToast("云通信登录失败，请更换网络重新登录")
                        } else if ((errCode == 6208 || errCode == 70001) && !retried) {
                            retried = true
                            TUIKit.login(
                                TXIMUserid, userSig,
                                this
                            )
                        } else {
                            ToastCommonUtils.showCommonToast("云通信登录失败$errCode", true)
                        }
                    }
                })
        }
        // The connection listener is installed whenever isSetLisener is true, even when the login
        // above was skipped. It mirrors connect and disconnect into the live flag and handles a
        // forced offline through setNewLogin.
        if(isSetLisener){
            TUIKit.setIMEventListener(object : IMEventListener() {
                override fun onForceOffline() {
                    KeyValue.setTxImLive(false)
                    setNewLogin()
                }
                override fun onConnected() {
                    KeyValue.setTxImLive(true)
                    super.onConnected()
                }
                override fun onDisconnected(code: Int, desc: String) {
                    KeyValue.setTxImLive(false)
                    ToastCommonUtils.showCommonToast("")
                }
            })
        }
    }
    /**
     * Clears the stored user info first, then shows a confirm popup on the activity AppManager
     * reports as current. The popup can be dragged or dismissed by touching outside it, and its
     * button listener does nothing.
     */
    fun setNewLogin(){
        LogHelper.d("TXIM setNewLogin")
        UserInfoHelper.instance().cleanUserInfo()
        val dialogSure= DialogPopSure(AppManager.getAppManager().currentActivity(),
            "警告",
            "该账号已在其他设备上登录",
            "确定"
        )
        XPopup.Builder(AppManager.getAppManager().currentActivity()).enableDrag(true)
            .dismissOnTouchOutside(true)
            .moveUpToKeyboard(false)
            .asCustom(dialogSure).show()
        dialogSure.setDialogSureListener(object : DialogPopSure.DialogSureListener {
            override fun positiveClick() {
            }
        })
    }
    /**
     * Ids of groups joined by successful setJoinGroup calls. After exitGroupExceptCurrGroup it
     * holds only groupID.
     */
    var mGroupIdList=ArrayList<String>()
    /**
     * Asks to join goupID. On success the id is recorded, every other recorded group is left, and
     * a success event is posted. On failure the live flag is cleared, a toast with the code is
     * shown, and a failure event is posted. For example, with the list [A] and groupID B, joining
     * B gives [A, B], A is quit, and the list becomes [B].
     */
    fun setJoinGroup(goupID: String) {
        TIMGroupManager.getInstance().applyJoinGroup(goupID, "some reason",
            object : TIMCallBack {
                override fun onError(code: Int, desc: String) {
                    LogHelper.i("TXIM 云通信加群失败 "+code+"  "+desc+"\"  onError")
                    KeyValue.setTxImLive(false)
                    ToastCommonUtils.showCommonToast("云通信加群失败 "+code+"  "+desc, true)
                    EventBusManager.postTXIMJoinGroupEvent(false,"云通信加群失败 "+code+"  "+desc)
                }
                override fun onSuccess() {
                    KeyValue.setTxImLive(true)
                    LogHelper.i("TXIM_joinGroup onSuccess")
                    mGroupIdList.add(goupID)
                    exitGroupExceptCurrGroup()
                    EventBusManager.postTXIMJoinGroupEvent(true,"重连成功")
                }
            }
        )
    }
    /**
     * Quits every recorded group whose id differs from the groupID field; the quit callbacks only
     * log. The list is then reset to the groupID field, which may differ from the id setJoinGroup
     * just joined if the two were not the same.
     */
    fun exitGroupExceptCurrGroup(){
        LogHelper.e("当前群id1：${groupID} | 数组中群id: $mGroupIdList")
        mGroupIdList.forEach {
            if(it!=groupID){
                //退出除当前群以外的其它群
                LogHelper.e("当前群id2：${groupID} | 即将推出群id:$it")
                TIMGroupManager.getInstance().quitGroup(it,
                    object :TIMCallBack{
                        override fun onSuccess() {
                            mGroupIdList.forEach { fun1->
                                LogHelper.e("currentGroup0->$groupID else->$fun1")
                            }
                        }
                        override fun onError(code: Int, desc: String?) {
                            mGroupIdList.forEach { fun1->
                                LogHelper.e("currentGroup1->$groupID else->$fun1")
                            }
                        }
                    })
            }
        }
        mGroupIdList.clear()
        //更新加群数组
        mGroupIdList.add(groupID)
    }
    /**
     * Sends sendmessage unchanged as a plain text element to the groupID group, not wrapped in
     * JSON. An empty string sends nothing, and the send result is ignored.
     */
    fun sendMessageTwo(sendmessage: String){
        if (strUtil!!.isEmpty(sendmessage)){
            return
        }
        val conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupID)
        val message = TIMMessage()
        //添加文本内容
        val elem = TIMTextElem()
        elem.text = sendmessage
        //将elem添加到消息
        message.addElement(elem)
        conversation!!.sendMessage(message, object : TIMValueCallBack<TIMMessage> {//发送消息回调
            override fun onError(code: Int, desc: String) {//发送消息失败
                //错误码 code 和错误描述 desc，可用于定位请求失败原因
            }
            override fun onSuccess(msg: TIMMessage) {//发送消息成功
            }
        })
    }
    /**
     * Sends
     * {"data":{"headimg":…,"nick_name":…,"show_message":…,"userIdentity":true|false,"userId":…}}
     * to the groupID field's group. An empty avatar or name is sent as "".
     */
    fun sendMessageInLive(sendmessage:String,isLiveUser:Boolean){
        if (strUtil!!.isEmpty(sendmessage)){
            return
        }
        val conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupID)
        var strQQ=""
        if (!strUtil!!.isEmpty(userAvatar)){strQQ= userAvatar}
        var strName=""
        if (!strUtil!!.isEmpty(userName)){strName=userName}
        var jsonObjectData = JsonObject()
        jsonObjectData.addProperty("headimg", strQQ)
        jsonObjectData.addProperty("nick_name", strName)
        jsonObjectData.addProperty("show_message", sendmessage)
        jsonObjectData.addProperty("userIdentity", isLiveUser)
        jsonObjectData.addProperty("userId", userID)
        var jsonObjectMain = JsonObject()
        jsonObjectMain.add("data", jsonObjectData)
        sendMessage(conversation,jsonObjectMain)
    }
    /**
     * This overload targets the groupID argument rather than the field. It adds the phone, the
     * group id and a fixed app_key. level is added only when non-empty, and is_anchor: true only
     * when userIdentity is 1. For example, identity 1 with level "3" adds both "level":"3" and
     * "is_anchor":true.
     */
    fun sendMessageInLive(sendmessage:String,userIdentity:Int,groupID: String,level:String=""){
        if (strUtil!!.isEmpty(sendmessage)){
            return
        }
        val conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupID)
        var strQQ=""
        if (!strUtil!!.isEmpty(userAvatar)){strQQ= userAvatar}
        var strName=""
        if (!strUtil!!.isEmpty(userName)){strName=userName}
        var jsonObjectData = JsonObject()
        jsonObjectData.addProperty("headimg", strQQ)
        jsonObjectData.addProperty("nick_name", strName)
        jsonObjectData.addProperty("show_message", sendmessage)
        jsonObjectData.addProperty("userIdentity", userIdentity)
        jsonObjectData.addProperty("userId", userID)
        jsonObjectData.addProperty("phone", UserInfoHelper.instance().phone)
        jsonObjectData.addProperty("groupId", groupID)
        jsonObjectData.addProperty("app_key", "Android")
        if(!strUtil!!.isEmpty(level)){
            jsonObjectData.addProperty("level", level)
        }
        if(userIdentity==1){
            jsonObjectData.addProperty("is_anchor", true)
        }
        var jsonObjectMain = JsonObject()
        jsonObjectMain.add("data", jsonObjectData)
        sendMessage(conversation,jsonObjectMain)
    }
    /**
     * Sends the short payload with only the avatar, name and message to the groupID field's group.
     */
    fun sendMessageInGroup(sendmessage:String){
        if (strUtil!!.isEmpty(sendmessage)){
            return
        }
        val conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupID)
        var strQQ=""
        if (!strUtil!!.isEmpty(userAvatar)){strQQ= userAvatar}
        var strName=""
        if (!strUtil!!.isEmpty(userName)){strName=userName}
        var jsonObjectData =JsonObject()
        jsonObjectData.addProperty("headimg", strQQ)
        jsonObjectData.addProperty("nick_name", strName)
        jsonObjectData.addProperty("show_message", sendmessage)
        var jsonObjectMain =JsonObject()
        jsonObjectMain.add("data", jsonObjectData)
        sendMessage(conversation,jsonObjectMain)
    }
    /**
     * Builds the same three-field payload as sendMessageInGroup and sends it to the same group
     * conversation.
     */
    fun sendMessageSingle(sendmessage:String){
        if (strUtil!!.isEmpty(sendmessage)){
            return
        }
        val conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupID)
        var strQQ=""
        if (!strUtil!!.isEmpty(userAvatar)){strQQ= userAvatar}
        var strName=""
        if (!strUtil!!.isEmpty(userName)){strName=userName}
        var jsonObjectData =JsonObject()
        jsonObjectData.addProperty("headimg", strQQ)
        jsonObjectData.addProperty("nick_name", strName)
        jsonObjectData.addProperty("show_message", sendmessage)
        var jsonObjectMain =JsonObject()
        jsonObjectMain.add("data", jsonObjectData)
        sendMessage(conversation,jsonObjectMain)
    }
    /**
     * Serializes the JSON into a single text element. Receivers therefore get the JSON string
     * through their text handling, for example IMNewMessages in onNewMessages. Success and failure
     * are both ignored.
     */
    private fun sendMessage(conversation: TIMConversation,objects: JsonObject){
        val message = TIMMessage()
        //添加文本内容
        val elem = TIMTextElem()
        elem.text = objects.toString()
        //将elem添加到消息
        message.addElement(elem)
        conversation.sendMessage(message, object : TIMValueCallBack<TIMMessage> {//发送消息回调
            override fun onError(code: Int, desc: String) {//发送消息失败
                //错误码 code 和错误描述 desc，可用于定位请求失败原因
            }
            override fun onSuccess(msg: TIMMessage) {//发送消息成功
            }
        })
    }
    /**
     * Fetches the members of the groupID group and only logs their count or the error; nothing is
     * stored.
     */
    fun setGroupCont() {
        TIMGroupManagerExt.getInstance().getGroupMembers(groupID,
            object : TIMValueCallBack<List<TIMGroupMemberInfo>> {
                override fun onSuccess(memberInfoList: List<TIMGroupMemberInfo>?) {
                    LogHelper.i("TxIM","${memberInfoList!!.size}")
                }
                override fun onError(code: Int, desc: String) {
                    LogHelper.i("TxIM", "error $code:$desc")
                }
            })
    }
    /**
     * Registers the receiver that onNewMessages calls. It should be set before messages arrive.
     */
    fun setDataRetun(datainfo: DataInfo) {
        this.datainfo=datainfo
    }
    /**
     * Shuts the UI kit down. A login afterwards needs initTxImUI again.
     */
    fun unInit() {
        TUIKit.unInit()
    }
    /**
     * Connects the HMS agent, then requests a push token. The result code is only logged, and only
     * on success.
     */
    fun getHuaWeiPushToken(activity: Activity){
        HMSAgent.connect(activity) { }
        HMSAgent.Push.getToken(object : GetTokenHandler{
            override fun onResult(rtnCode: Int) {
                if(rtnCode==HMSAgent.AgentResultCode.HMSAGENT_SUCCESS){
                    LogHelper.e("rtnCode->$rtnCode")
                }
            }
        })
    }
    /**
     * Turns on offline push for the logged-in account through the SDK's offline push settings.
     */
    fun setOfflinePushSettings() {
        val settings =  TIMOfflinePushSettings()
        //开启离线推送
        settings.setEnabled(true)
        TIMManager.getInstance().setOfflinePushSettings(settings)
    }
}
