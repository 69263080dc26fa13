/*
 * Runs the host side of a live room: it picks one of two push backends (Qiniu or Tencent, held in
 * mPushServer) and sends beauty, mirror, camera, quality, start, stop, pause and resume calls to
 * whichever pusher was set up, while removing the other preview view from the layout. Incoming IM
 * traffic enters through setImReturn, where chat messages and JSON notifications are parsed with
 * Gson, filtered by group or room, and passed to TXMessageListener callbacks. Gift notifications
 * also feed two capped queues that drive one slide-in banner at a time. Room actions such as mute,
 * kick, close, admin changes, chat saving and share notices go out through presenter.doHttp, so
 * setHttp must run before any of them. A one-thread scheduled pool and a timer task count elapsed
 * live seconds, and each tick is relayed through a Handler to the listener until onDestory shuts
 * the pool down.
 */
package com.elvofen.vip.ui.live.utils

import android.animation.AnimatorSet
import android.graphics.Bitmap
import android.os.Handler
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import android.view.View
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.LiveIMBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.dialog.DialogPopLiveRank
import com.elvofen.vip.ui.dialog.DialogPopSendRed
import com.elvofen.vip.ui.live.agora.AgoraUtils
import com.elvofen.vip.utils.location.PayUtils
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.tool.mPreferenceDelegates
import com.elvofen.vip.utils.view.viewutil.WXHelper
import com.elvofen.vip.view.LiveLikeSeeListener
import com.elvofen.vip.view.TXMessageListener
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.TimerTask
import java.util.concurrent.Executors
import android.view.ViewGroup
import com.qiniu.pili.droid.streaming.StreamStatusCallback
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener
import com.tbblib.util.view.KeyboardStateObserver
import com.tencent.rtmp.ITXLivePushListener
import com.tencent.rtmp.ui.TXCloudVideoView
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.ui.live.utils.qiniu.CameraPreviewFrameView
import com.elvofen.vip.utils.LogHelper
import android.text.TextUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.KeyboardUtils
import com.elvofen.vip.R
import com.elvofen.vip.ui.dialog.DialogLiveSendCouponFragment
import com.elvofen.vip.ui.dialog.DialogPopLiveOtherSetting
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.tool.pay.FlagApplication
import com.elvofen.vip.utils.view.CustomBaseDialog
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.pupuwindow.DefinitionSettingDilog
import com.elvofen.vip.view.IClikLiveSetingDilogView
import java.util.HashMap
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMGroupManager
import com.elvofen.vip.constans.KeyValue
import com.elvofen.vip.model.CustomMsg
import com.elvofen.vip.utils.view.viewutil.TXIMUtil
import java.util.concurrent.ScheduledExecutorService
import android.os.Bundle
import com.elvofen.vip.model.LiveShareBean
import com.elvofen.vip.ui.dialog.DialogShareNewPop
import com.elvofen.vip.ui.liveplay.activity.LiveReportActivity
import com.elvofen.vip.utils.view.pupuwindow.DialogCountDownToastFragment
import com.elvofen.vip.utils.view.pupuwindow.DialogLiveReportFragment
import com.elvofen.vip.utils.view.pupuwindow.DialogPopLiveGoodList
import com.elvofen.vip.utils.view.pupuwindow.DialogRoomManagerFragment
import com.elvofen.vip.utils.view.pupuwindow.LiveManagementSetingDilog
import com.elvofen.vip.utils.view.pupuwindow.LiveManagementSetingListDilog
import com.elvofen.vip.utils.view.pupuwindow.PopuWindowReport
import com.elvofen.vip.view.IClikEditView
import com.elvofen.vip.view.IClikLiveManagementView
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.support.v4.content.res.ResourcesCompat
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import lib.homhomlib.view2.DivergeView
import android.net.TrafficStats
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.model.BannedItemBean
import com.elvofen.vip.model.LiveRankBean
import com.elvofen.vip.model.UserIntoLiveBean
import com.elvofen.vip.ui.dialog.DialogLiveBannedSpeak
import com.elvofen.vip.ui.dialog.DialogRoomUserManager
import com.elvofen.vip.utils.tool.MyPreference
import com.elvofen.vip.utils.tool.ScreenUtil
import notchtools.geek.com.notchtools.helper.NotchStatusBarUtils

class LiveHelperUtil(var activity: FragmentActivity, var supportFragmentManager: FragmentManager, var streamId: String) : ConstantIntValue, ConstantStringValue {

    /**
     * Set by the chat scroll listener: true while the user is near the end of the chat list, false
     * once 15 or more items lie below the last visible one.
     */
    var canNotifyChat = true
    /**
     * Byte total recorded at the previous getNetSpeed call; zero means no sample yet, so the next
     * call only stores a baseline.
     */
    private var rxtxTotal: Long = 0
    /**
     * Index of the next like bitmap, kept in 0..2 to match the three bitmaps heartLike loads.
     */
    private var itemLikeBitmap: Int = 0
    var presenter: APINewPresenter? = null
    /**
     * Selects the push backend; the streaming methods branch on it, and a value equal to neither
     * TBB_PUSH_QINIU nor TBB_PUSH_TENCENT makes those branches do nothing.
     */
    private var mPushServer: Int = 0
    /**
     * Rebuilt for every sun banner; as a lateinit it is checked with isInitialized before
     * isRunning is read.
     */
    lateinit var sunAnimator: AnimatorSet
    lateinit var starAnimator: AnimatorSet
    /**
     * Gift banners run only after initGiftModule has stored the gift view and set this flag.
     */
    private var isGiftModeAble = false
    private var payUtils: PayUtils? = null
    /**
     * Tracks soft keyboard visibility, updated by the observer registered in setkeyCard.
     */
    var isShowKeyCard = false

    /**
     * Kept so dismissRedDialog can close the last red packet dialog shown.
     */
    private var dialogSendRed: DialogPopSendRed? = null
    private var mLikeSeeListener: LiveLikeSeeListener? = null      //点赞监听
    var qiNiuPushUtil: QNPushUtil? = null

    lateinit var mViewGift: View
    var txPushUtils: TxPushUtils? = null
    private var dialogPopLiveRank: DialogPopLiveRank? = null//排行榜弹窗实例
    private var TAG: String = LiveHelperUtil::class.java.simpleName
    private var stringUtils = StringUtils()
    var username: String by mPreferenceDelegates.preference(BaseApplication.context, STR_NAME, "")
    var headImage: String by mPreferenceDelegates.preference(BaseApplication.context, STR_HEADIMG, "")
    var TXIMUserid: String by mPreferenceDelegates.preference(BaseApplication.context, STR_TXUSERID, "")
    private var txMessageListener: TXMessageListener? = null
    var noSpeakList: ArrayList<String> = ArrayList()
    private var strUtils = StringUtils()
    private var wxHelper = WXHelper()
    /**
     * Starts as true, so the timer task counts nothing until a caller sets it to false.
     */
    var isLiveStop: Boolean = true

    /**
     * Queues of pending gift messages. Index 0 is the gift on screen and is removed when its
     * banner ends. Both lists are created in initGiftModule.
     */
    lateinit var sunGiftList: ArrayList<LiveIMBean.Message>
    lateinit var starGiftList: ArrayList<LiveIMBean.Message>

    /**
     * Elapsed live time in seconds, raised by the timer task and formatted by the handler.
     */
    private var secend: Long = 0
    private var gson = Gson()
    /**
     * One worker thread; after shutdownNow in onDestory it accepts no new tasks, so setPool must
     * supply a new pool before timing again.
     */
    @JvmField var pool = Executors.newScheduledThreadPool(1)
    // While the live is running, counts the elapsed seconds and keeps the push focus
    var runnable: Runnable = object : TimerTask() {
        // Runs on a pool thread, so it posts a message rather than calling the listener directly.
        // secend advances only while isLiveStop is false; e.g. after 75 such ticks the handler
        // reports getTime(75).
        override fun run() {
            if (!isLiveStop) {
                secend++
                handler.sendEmptyMessage(Int_ZREO)
                // The Tencent pusher's setFocus is called on every counted tick; nothing is called
                // when no Tencent pusher exists.
                txPushUtils?.setFocus()
            }
        }
    }
    // Reports the formatted elapsed time to the message listener
    private var handler = Handler(Handler.Callback { msg ->
        if (msg!!.what == Int_ZREO) {
            // The Handler is built without a Looper argument, so this callback runs on the thread
            // that constructed the class, not on the pool thread.
            txMessageListener?.returnTime(strUtils.getTime(getSecend()))
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return@Callback false
    })
    /**
     * One shared scale animation for the like button, set up in heartLike and restarted by
     * setShowLike only when it is idle.
     */
    private var animatorset: AnimatorSet = AnimatorSet()
    /**
     * Like bitmaps added by heartLike in order, so indices 0, 1 and 2 are the one, two and three
     * drawables.
     */
    private var bitArry: ArrayList<Bitmap> = ArrayList()

    var isStartLive: Boolean = false

    /**
     * Crops avatar images to a circle for the gift banners.
     */
    private var headrequestOptions: RequestOptions = RequestOptions.circleCropTransform()
    var agoraUtils: AgoraUtils? = null
    /**
     * Two fixed decimals, e.g. 1.5 formats as "1.50"; used by formatNetSpeed.
     */
    @JvmField val showFloatFormat = DecimalFormat("0.00")

    /**
     * Must run before any method that sends a request, because those methods dereference presenter
     * with !!.
     */
    fun setHttp(presenter: APINewPresenter) {
        this.presenter = presenter
    }

    /**
     * 七牛推流
     */
    fun setQNLiveStart(pushServer: Int, pushRtmpUrl: String, qiniu_push_view: CameraPreviewFrameView, tx_push_view: TXCloudVideoView,
                       streamingStateChangedListener: StreamingStateChangedListener, steamStatusCallback: StreamStatusCallback) {
        // Records Qiniu as the backend, shows its preview and removes the Tencent view from its
        // parent, so only one preview stays in the layout. No AgoraUtils is created on this path.
        mPushServer = pushServer
        qiniu_push_view.setVisibility(View.VISIBLE)
        tx_push_view.setVisibility(View.GONE)
        (tx_push_view.parent as ViewGroup).removeView(tx_push_view)
        // Listeners are attached after initPush, on the instance just created.
        qiNiuPushUtil = QNPushUtil()
        qiNiuPushUtil!!.initPush(this.activity, qiniu_push_view, pushRtmpUrl)
        qiNiuPushUtil!!.setStateChangeListener(streamingStateChangedListener)
        qiNiuPushUtil!!.setStreamStatusCallback(steamStatusCallback)
    }

    /**
     * 腾讯推流
     */
    fun setTXLiveStart(pushServer: Int, pushRtmpUrl: String, qiniu_push_view: CameraPreviewFrameView, tx_push_view: TXCloudVideoView, rootView: ViewGroup, iTXLivePushListener: ITXLivePushListener) {
        LogHelper.d(TAG + " setTXLiveStart")
        // Records Tencent as the backend; the Qiniu view is hidden and then removed from its
        // parent.
        mPushServer = pushServer

        tx_push_view.setVisibility(View.VISIBLE)
        qiniu_push_view.setVisibility(View.GONE)
        (qiniu_push_view.parent as ViewGroup).removeView(qiniu_push_view)
        // Creates the Tencent pusher with the RTMP url and the root view, then attaches the push
        // listener.
        txPushUtils = TxPushUtils(activity)
        txPushUtils = txPushUtils!!
        txPushUtils!!.initPush(pushRtmpUrl, tx_push_view, rootView)
        txPushUtils!!.setListener(iTXLivePushListener)

        // AgoraUtils is built only here, on top of the Tencent pusher; the co-host button in
        // showSettingDilog dereferences it on this path.
        agoraUtils = AgoraUtils(activity,streamId)
        agoraUtils!!.init(txPushUtils!!,rootView)
    }


    /**
     * 直播推流 继续播放
     */
    fun setLiveStart(pushServer: Int, qiNiuPushUtil: QNPushUtil?, txPushUtils: TxPushUtils?) {
        // Reuses pushers that were set up elsewhere instead of creating new ones. The argument
        // that matches pushServer must be non-null; the other one is ignored.
        mPushServer = pushServer
        if (mPushServer == ConstansTypeValue.TBB_PUSH_QINIU) {
            this@LiveHelperUtil.qiNiuPushUtil = qiNiuPushUtil!!
        } else if (mPushServer == ConstansTypeValue.TBB_PUSH_TENCENT) {
            this@LiveHelperUtil.txPushUtils = txPushUtils!!
        }
    }


    fun setLikeSeeListener(likeSeeListener: LiveLikeSeeListener) {
        this.mLikeSeeListener = likeSeeListener
    }
    /**
     * Registers a keyboard observer for the activity. Hiding the keyboard also asks the message
     * listener to hide its edit view.
     */
    fun setkeyCard() {
        KeyboardStateObserver.getKeyboardStateObserver(activity).setKeyboardVisibilityListener(object : KeyboardStateObserver.OnKeyboardVisibilityListener {
            override fun onKeyboardShow() {
                isShowKeyCard = true
            }

            override fun onKeyboardHide() {
                isShowKeyCard = false
                if (txMessageListener != null) {
                    txMessageListener!!.hintEdtView()
                }
            }
        })

    }



    /**
     * 美颜调节
     */
    fun setBeautySeting(type: Int) {
        // type is passed on unchanged; the settings popup uses 1 for beauty and 2 for sticker.
        // Nothing happens if the matching pusher is null.
        if (mPushServer == ConstansTypeValue.TBB_PUSH_QINIU) {
            if (qiNiuPushUtil != null) {
                qiNiuPushUtil!!.setEffectBeauty(type)
            }
        } else if (mPushServer == ConstansTypeValue.TBB_PUSH_TENCENT) {
            if (txPushUtils != null) {
                txPushUtils!!.setEffectBeauty(type)
            }
        }
    }


    /**
     * 点击弹出 其他设置弹窗
     */
    public fun showSettingDilog(viewTop: View, tvName: View, groupId: String, lianMaiAuth:Boolean,isSendRedPacket:Boolean) {

        // Both branches build the same popup. They differ in isSetting, which on Qiniu blocks
        // actions while the pusher reports a setting change, and in onLianMai, which only the
        // Tencent branch implements. A missing pusher means no popup.
        if (mPushServer==ConstansTypeValue.TBB_PUSH_QINIU) {
            if (qiNiuPushUtil == null) {
                return;
            }
            // A fresh popup on each call, built with the co-host and red packet flags passed in.
            val dialogLiveOtherSettingPop=DialogPopLiveOtherSetting(activity,lianMaiAuth,isSendRedPacket);
            dialogLiveOtherSettingPop.setOnBtnClickListener(object : DialogPopLiveOtherSetting.OnBtnClickListener {
                override fun onSticker() {
                    setBeautySeting(2)
                }

                override fun onCoupon() {
                    // A coupon can be sent only when a group id is known; an empty groupId makes
                    // the button do nothing.
                    if (!TextUtils.isEmpty(groupId)) {
                        DialogLiveSendCouponFragment.showDialog(activity, streamId, groupId)
                    }
                }

                override fun onGlass() {
                    setMirror();
                }

                override fun onReversal() {
                    switchCamera()
                }

                override fun isSetting(): Boolean {
                    // Returning true shows a toast and tells the popup that a change is still in
                    // progress.
                    if (qiNiuPushUtil!!.isChangeSetting) {
                        ToastCommonUtils.showCommonToast("设置正在修改中，请稍后重试");
                        return true;
                    } else {
                        return false;
                    }
                }

                override fun onBannedSpeak() {
                    showBannedDialog()
                }

                override fun onSendRed() {
                    sendRedPacket(groupId)
                }

                override fun onLianMai() {

                }
                override fun onBeauty() {
                    setBeautySeting(1);
                }

            });
            // Draggable, with no dimmed background and no shift for the keyboard.
            XPopup.Builder(activity).enableDrag(true)
                    .moveUpToKeyboard(false)
                    .hasShadowBg(false)
                    .asCustom(dialogLiveOtherSettingPop)
                    .show();
        } else if (mPushServer==ConstansTypeValue.TBB_PUSH_TENCENT) {
            if (txPushUtils == null) {
                return;
            }
            val dialogLiveOtherSettingPop=DialogPopLiveOtherSetting(activity,lianMaiAuth,isSendRedPacket);
            dialogLiveOtherSettingPop.setOnBtnClickListener(object : DialogPopLiveOtherSetting.OnBtnClickListener {
                override fun onSticker() {
                    setBeautySeting(2)
                }

                override fun onCoupon() {
                    if (!TextUtils.isEmpty(groupId)) {
                        DialogLiveSendCouponFragment.showDialog(activity, streamId, groupId)
                    }
                }

                override fun onGlass() {
                    setMirror();
                }

                override fun isSetting(): Boolean {
                    return false;
                }

                override fun onReversal() {
                    switchCamera()
                }

                override fun onLianMai() {
                    // Closes the settings popup after the co-host dialog opens.
                    agoraUtils!!.showStartLianMaiDialog()
                    dialogLiveOtherSettingPop.dismiss()
                }

                override fun onBannedSpeak() {
                    showBannedDialog()
                }

                override fun onSendRed() {
                    sendRedPacket(groupId)
                }

                override fun onBeauty() {
                    setBeautySeting(1);
                }

            });
            XPopup.Builder(activity).enableDrag(true)
                    .moveUpToKeyboard(false)
                    .hasShadowBg(false)
                    .asCustom(dialogLiveOtherSettingPop)
                    .show();
        }
    }
    /**
     * PayUtils is created once and reused for later red packets; the dialog itself is rebuilt on
     * every call and kept in dialogSendRed.
     */
    private fun sendRedPacket(groupId: String) {
        if (payUtils == null) {
            payUtils = PayUtils(FlagApplication.PAY_FOR_REDPACKET);
            payUtils!!.initHttp(activity);

        }
        dialogSendRed = DialogPopSendRed (activity, false, streamId, groupId)
        XPopup.Builder(activity).enableDrag(true).moveUpToKeyboard(true).hasShadowBg(false).asCustom(dialogSendRed).show()
        dialogSendRed!!.setDialogRedClickListener(object : DialogPopSendRed.DialogRedClickListener {
            override fun toCheckPay(orderId: String, price: String) {
                // The dialog hands back an order id and a price; PayUtils opens its pay window
                // with them and the soft keyboard is hidden.
                payUtils?.showPayRedWindow(activity, false, price, orderId);
                KeyboardUtils.hideSoftKeyboard(activity)
            }
        })

    }

    /**
     * Applies the current isOpenMirror value to the pusher and then inverts the flag, so
     * consecutive calls alternate; e.g. a false flag is applied and becomes true for the next
     * call.
     */
    fun setMirror() {
        if (mPushServer==ConstansTypeValue.TBB_PUSH_TENCENT) {
            if (txPushUtils!=null) {
                txPushUtils!!.setMirrorChange(txPushUtils!!.isOpenMirror);
            }
            txPushUtils!!.isOpenMirror = !txPushUtils!!.isOpenMirror;
        } else  if (mPushServer==ConstansTypeValue.TBB_PUSH_QINIU) {
            if (qiNiuPushUtil!=null) {
                qiNiuPushUtil!!.setMirrorPro(qiNiuPushUtil!!.isOpenMirror);
            }
            qiNiuPushUtil!!.isOpenMirror = !qiNiuPushUtil!!.isOpenMirror;
        }
    }


    /**
     * 点击弹出 画质设置弹窗
     */
    public fun showDefinitionDialog(viewTop: View, tvName: View,isCompany:Boolean) {
        // The popup reports the chosen quality constant, which setScreenQuality turns into an icon
        // and a pusher setting.
        val dilog:DefinitionSettingDilog =  DefinitionSettingDilog(activity,isCompany);
        dilog.setIClikSeting(object : IClikLiveSetingDilogView {
            override fun onClik(itme: Int) {
                setScreenQuality(itme,tvName);
            }
        })

        dilog.showUp(viewTop);
    }

    /**
     * 设置画质
     */
    public fun setScreenQuality(clikitem: Int, tvName: View) {
        // Each recognised level sets its icon on tvName and forwards a level to the active pusher;
        // other values change nothing. For TBB_VIDEO_ENCODING_SUPER the Qiniu path is given
        // TBB_VIDEO_ENCODING_HEIGHT, while the Tencent path gets SUPER.
        LogHelper.d("setScreenQuality="+clikitem);
        if (clikitem==ConstansTypeValue.TBB_VIDEO_ENCODING_LOW) {
            tvName.setBackgroundResource(R.mipmap.ic_definition_l);
            if ( mPushServer==ConstansTypeValue.TBB_PUSH_QINIU) {
                qiNiuPushUtil!!.setCameraResolving(activity, ConstansTypeValue.TBB_VIDEO_ENCODING_LOW);
            } else if (mPushServer==ConstansTypeValue.TBB_PUSH_TENCENT) {
                txPushUtils!!.setLiveQuality(ConstansTypeValue.TBB_VIDEO_ENCODING_LOW);
            }

        } else if (clikitem==ConstansTypeValue.TBB_VIDEO_ENCODING_MIDDLE) {
            tvName.setBackgroundResource(R.mipmap.ic_definition_m);
            if (mPushServer==ConstansTypeValue.TBB_PUSH_QINIU) {
                qiNiuPushUtil!!.setCameraResolving(activity, ConstansTypeValue.TBB_VIDEO_ENCODING_MIDDLE);
            } else if (mPushServer==ConstansTypeValue.TBB_PUSH_TENCENT) {
                txPushUtils!!.setLiveQuality(ConstansTypeValue.TBB_VIDEO_ENCODING_MIDDLE);
            }

        } else if (clikitem== ConstansTypeValue.TBB_VIDEO_ENCODING_HEIGHT) {
            tvName.setBackgroundResource(R.mipmap.ic_definition_h);
            if (mPushServer==ConstansTypeValue.TBB_PUSH_QINIU) {
                qiNiuPushUtil!!.setCameraResolving(activity, ConstansTypeValue.TBB_VIDEO_ENCODING_HEIGHT);
            } else if (mPushServer==ConstansTypeValue.TBB_PUSH_TENCENT) {
                txPushUtils!!.setLiveQuality(ConstansTypeValue.TBB_VIDEO_ENCODING_HEIGHT);
            }

        } else if (clikitem== ConstansTypeValue.TBB_VIDEO_ENCODING_SUPER) {
            tvName.setBackgroundResource(R.mipmap.ic_definition_b);
            if (mPushServer==ConstansTypeValue.TBB_PUSH_QINIU) {
                qiNiuPushUtil!!.setCameraResolving(activity, ConstansTypeValue.TBB_VIDEO_ENCODING_HEIGHT);
            } else if (mPushServer==ConstansTypeValue.TBB_PUSH_TENCENT) {
                txPushUtils!!.setLiveQuality(ConstansTypeValue.TBB_VIDEO_ENCODING_SUPER);
            }

        }
    }


    /**
     * @param type     0:关闭直播间；1:禁言；2:T人
     * @param title    弹窗标题
     * @param info     弹窗内容
     * @param httpmap  请求参数
     */
    public fun DilogTostLive(type: Int, streamId: String, title: String, info: String, httpmap: HashMap<String, String>) {
                // Shows a confirm dialog. The request goes out only when the user confirms, and
                // both buttons close the dialog.
                var dialog: CustomBaseDialog;
                dialog=CustomBaseDialog((activity));
                dialog.setTitle(title);
                dialog.setContent(info);
                dialog.setCustomOnClickListener(object : CustomBaseDialog.OnCustomDialogListener {
                        override fun setYesOnclick() {

                            // type 0 closes the room, 1 mutes and 2 kicks. Any other value only
                            // dismisses the dialog. Each request is sent with its own last
                            // argument: Int_ZREO, Int_THREE or Int_EIGHT.
                            if(type == Int_ZREO) {
                                presenter!!.doHttp(activity, UrlUtil.URL_LV_ROOM_CLOSELOCALROOM,httpmap,Int_ZREO);
                                // Closing the room also stops the local push, right after doHttp
                                // is called.
                                stopLive();
                            } else if(type == Int_ONE) {
                                presenter!!.doHttp(activity, UrlUtil.URL_LV_ROOM_ADMIN_MUTE,httpmap,Int_THREE);
                            } else if(type == Int_TWO) {
                                presenter!!.doHttp(activity, UrlUtil.URL_LV_ROOM_ADMIN_DELETE_USER,httpmap,Int_EIGHT);
                            }
                            dialog.dismiss();
                        }

                        override fun setNoOnclick() {
                            dialog.dismiss();
                        }
                     });
                dialog.show();
    }

    /**
     * 保存 信息 到直播间
     */
    public fun saveMessage(sendMessage: String, isAuthor: Boolean) {
        // Builds the chat save request: room id and IM user id are always sent, avatar and
        // nickname only when non-empty.
        val map = HashMap<String, String>();
        map.put(STR_ROOM_ID, streamId);
        map.put(STR_USER_ID, TXIMUserid);
        mPreferenceDelegates.preference(activity, STR_TXUSERID, "");
        if (!strUtils!!.isEmpty(headImage)) {
            map.put(STR_HEADIMG, headImage);
        }
        if (!strUtils!!.isEmpty(username)) {
        map.put(STR_NICKNAME, username);

        }
        map.put(STR_MESSAGE, sendMessage);

        if (isAuthor)  {
            // The anchor flag is sent as the string form of Int_ONE for the author and of Int_ZREO
            // otherwise.
            map.put(STR_IS_ANCHOR, Int_ONE.toString());
        } else {
            map.put(STR_IS_ANCHOR, Int_ZREO.toString());
        }

        presenter!!.doHttp(activity,UrlUtil.URL_LV_ROOM_SAVE_CHAT_MESSAGE,map,INT_HTTP_FIVETY);
    }

    fun getPool(): ScheduledExecutorService? {
        return pool
    }

    fun setPool(pool: ScheduledExecutorService?) {
        this.pool = pool
    }

    fun getSecend(): Long {
        return secend
    }

    /**
     * Replaces the elapsed time; the timer task keeps counting from the new value.
     */
    fun setSecend(secend: Long) {
        this.secend = secend
    }

    fun setImReturn(imUtil: TXIMUtil, messageListener: TXMessageListener?) {

        // Stored first, because both IM callbacks and the elapsed-time handler report through
        // txMessageListener.
        txMessageListener = messageListener

        imUtil.setDataRetun(object : TXIMUtil.DataInfo {
            override fun IMNewMessages(returnJson: String, userID: String) {
                LogHelper.e("TXIM文字消息=" + returnJson)
                try {
                    // Chat payloads may carry HTML-escaped quotes, so &quot; is turned back into a
                    // quote before Gson parses them. Any parse or field failure is caught and only
                    // logged.
                    val mainData = gson.fromJson(returnJson.replace("&quot;", "\""), CustomMsg.MainData::class.java)

                    // Message belongs to another group: leave that group
                    if (!strUtils.isEmpty(mainData.data.groupId) && mainData.data.groupId != imUtil.groupID) {
                        // Leaves the other group. Both callbacks are empty, so the outcome is not
                        // reported, and the message is dropped either way.
                        TIMGroupManager.getInstance().quitGroup(mainData.data.groupId, object : TIMCallBack {
                            override fun onError(code: Int, desc: String?) {
                            }

                            override fun onSuccess() {
                            }
                        })
                        return
                    }
                    // Copies the sender's fields into a chat row. The anchor flag is set when
                    // userIdentity equals Int_ONE, and a missing level or phone becomes an empty
                    // string.
                    val msgBean = LiveIMBean.Message()
                    msgBean.user_id = userID
                    msgBean.headimg = mainData.data.headimg
                    msgBean.show_message = mainData.data.show_message
                    msgBean.nick_name = mainData.data.nick_name
                    msgBean.userIdentity = mainData.data.userIdentity
                    msgBean.is_anchor = msgBean.userIdentity == Int_ONE//存储一下主播身份
                    msgBean.level = if (strUtils.isEmpty(mainData.data.level)) "" else mainData.data.level
                    msgBean.phone = if (strUtils.isEmpty(mainData.data.phone)) "" else mainData.data.phone
                    // Delivered as a row of type Int_ONE for this room.
                    txMessageListener?.returnMsgView(LiveIMBean.Data(Int_ONE, msgBean, streamId, ""))
                } catch (e: Exception) {
                    LogHelper.e("e:消息添加异常")
                }
            }

            override fun setIMData(livebean: String) {
                LogHelper.e("TXIM通知消息=" + livebean)
                val mainData = gson.fromJson(livebean, LiveIMBean.MainData::class.java)
                // Drops notifications whose room_id differs from this streamId.
                if (mainData.data.room_id != streamId) {
                    return
                }
                // Sets the IM live flag for every notification of this room, whatever its url.
                KeyValue.setTxImLive(true)
                // Dispatches on the notification url. Row-style notices get an itemType from
                // Int_TWO to Int_SIX before going to returnMsgView, the rest call their own
                // listener methods, and unknown urls are ignored.
                when (mainData.data.url) {
                    UrlUtil.LIVE_ROOM_GOODS_ADDORDER_INFO -> {
                        mainData.data.itemType = Int_TWO
                        txMessageListener?.returnMsgView(mainData.data)
                    }
                //添加到购物车
                    UrlUtil.LIVE_ROOM_GOODS_ADDCAR_INFO -> {
                        mainData.data.itemType = Int_THREE
                        txMessageListener?.returnMsgView(mainData.data)
                    }
                //关注主播
                    UrlUtil.LIVE_ROOM_FOLLOW_STEAMER_INFO -> {
                        mainData.data.itemType = Int_FOUR
                        txMessageListener?.returnMsgView(mainData.data)
                    }
                //进入直播间
                    UrlUtil.ENTRY_ROOM_STEAMER_INFO -> {
                        mainData.data.itemType = Int_FIVE
                        txMessageListener?.returnMsgView(mainData.data)
                    }
                //直播间分享
                    UrlUtil.LIVE_ROOM_SHARE -> {
                        mainData.data.itemType = Int_SIX
                        txMessageListener?.returnMsgView(mainData.data)
                    }
                //直播间信息
                    UrlUtil.LIVE_ROOM_NUM_INFO -> {
                        // Viewer and like counts go to both the message listener and the like/see
                        // listener.
                        txMessageListener?.returnLikeSee(mainData.data.message.member_num,
                                mainData.data.message.praise_count)
                        mLikeSeeListener?.returnLikeSee(mainData.data.message.member_num,
                                mainData.data.message.praise_count)
                    }
                //设置管理员，不处理
                    UrlUtil.URL_LIVE_ROOM_SET_ADMIN -> {
                    }
                //被禁言
                    UrlUtil.URL_LIVE_ROOM_MUTE_USER -> {
                        txMessageListener?.noSpeaking(mainData.data.message.show_message,mainData.data.message.user_id)
                    }
                //取消禁言
                    UrlUtil.LIVE_ROOM_CANCEL_MUTE -> {
                        txMessageListener?.cancelSpeaking(mainData.data.message.show_message,mainData.data.message.user_id)
                    }
               //被踢出直播间
                    UrlUtil.URL_LIVE_ROOM_DELETE_USER -> {
                        txMessageListener?.outRoom(mainData.data.message.show_message,mainData.data.message.user_id)
                    }
               //直播结束
                    UrlUtil.LIVE_ROOM_CLOSE_INFO -> {
                        // Live end passes the raw JSON string rather than the parsed message.
                        txMessageListener?.liveOver(livebean)
                    }
               //会员礼物通知
                    UrlUtil.LIVE_USER_SEND_GIFT -> {
                        txMessageListener?.giftNotice(mainData.data.message)
                        // Gift notices are also queued for the banner animation, which does
                        // nothing until initGiftModule has run.
                        addGiftToList(mainData.data.message)
                    }
              //会员礼物排名通知
                    UrlUtil.LIVE_ROOM_USER_GIFT_RANK -> {
                        txMessageListener?.rankNotice(mainData.data.message)
                    }
              //优惠卷抢光
                    UrlUtil.LIVE_ROOM_BONUS_TYPE -> {
                        txMessageListener?.couponRush(mainData.data.message)
                    }
              //资料卡
                    UrlUtil.LIVE_ROOM_INFO_CARD -> {
                        txMessageListener?.editInfoCard(mainData.data.message)
                    }
              //断开连接
                    UrlUtil.LIVE_ROOM_DISCONNECT_IFNO -> {
                        txMessageListener?.disConnect(mainData.data.message)
                    }
              //重新连接
                    UrlUtil.LIVE_ROOM_CONNECT_INFO -> {
                        txMessageListener?.reConnect(mainData.data.message)
                    }
              //设置主播推荐商品
                    UrlUtil.URL_SET_RECOMMEND_GOODS_NOTIFY -> {
                        txMessageListener?.recommendGoods(mainData.data.message)
                    }
              //开启讲解
                    UrlUtil.URL_EXPLAIN_GOODS_NOTIFY -> {
                        txMessageListener?.startExplain(mainData.data.message)
                    }
              //取消讲解
                    UrlUtil.URL_EXPLAIN_GOODS_CANCEL_NOTIFY -> {
                        txMessageListener?.cancelExplain(mainData.data.message)
                    }
              //取消推荐商品
                    UrlUtil.URL_SET_CANCEL_RECOMMEND_GOODS_NOTIFY -> {
                        txMessageListener?.cancelRecommendGoods(mainData.data.message)
                    }
              //观看者查看推荐商品
                    UrlUtil.URL_LIVE_USER_GOODS -> {
                        txMessageListener?.toLookingUserGoods(mainData.data.message)
                    }
              //连麦请求
                    UrlUtil.LIVE_ROOM_REQUEST -> {
                        // A co-host request also shows a toast before the listener is told.
                        ToastCommonUtils.showCommonToast("有连麦请求")
                        txMessageListener?.lianMaiRequest(mainData.data.message,
                                ConstansTypeValue.LIANMAI.LIANMAI_REQUEST)

                    }
              //连麦请求回调
                    UrlUtil.LIVE_ROOM_REQUEST_ANSWER -> {
                        // An is_agree value other than 1, 0 or -1 is ignored.
                        when (mainData.data.message.is_agree) {
                            //同意连麦
                            1 -> {
                                txMessageListener?.lianMaiRequest(mainData.data.message,
                                        ConstansTypeValue.LIANMAI.LIANMAI_AGREE)
                            }
                            //拒绝连麦
                            0 -> {
                                txMessageListener?.lianMaiRequest(mainData.data.message,
                                        ConstansTypeValue.LIANMAI.LIANMAI_REFUSE)
                            }
                            //主播断开连麦
                            -1 -> {
                                txMessageListener?.lianMaiRequest(mainData.data.message,
                                        ConstansTypeValue.LIANMAI.LIANMAI_CUT)
                            }
                            else -> {

                            }
                        }
                    }
              //创建红包
                    UrlUtil.URL_LIVE_ROOM_CREATE_RED -> {
                        if(mainData != null && mainData.data != null){
                            // Type "1" maps to RED_OFFICE and "2" to RED_ANCHOR; any other value,
                            // null included, is reported as RED_GONE.
                            when (mainData.data.message.type) {
                                //平台红包
                                "1" -> {
                                    txMessageListener?.redRoomPacket(mainData.data.message,
                                            ConstansTypeValue.RED_PACKET_NOTIFY.RED_OFFICE)
                                }
                            //主播红包
                                "2" -> {
                                    txMessageListener?.redRoomPacket(mainData.data.message,
                                            ConstansTypeValue.RED_PACKET_NOTIFY.RED_ANCHOR)
                                }
                                else -> {
                                    txMessageListener?.redRoomPacket(mainData.data.message,
                                            ConstansTypeValue.RED_PACKET_NOTIFY.RED_GONE)
                                }
                            }
                        }
                    }
              //开红包
                    UrlUtil.LIVE_ROOM_RED_OPEN -> {
                        txMessageListener?.redRoomPacket(mainData.data.message,
                                ConstansTypeValue.RED_PACKET_NOTIFY.RED_OPEN)

                    }
              //抢红包结束
                    UrlUtil.LIVE_ROOM_RED_OVER -> {
                        txMessageListener?.redRoomPacket(mainData.data.message,
                                ConstansTypeValue.RED_PACKET_NOTIFY.RED_OVER)
                    }
              //抢红包过期
                    UrlUtil.LIVE_ROOM_RED_TIME_OUT -> {
                        txMessageListener?.redRoomPacket(mainData.data.message,
                                ConstansTypeValue.RED_PACKET_NOTIFY.RED_COUNT_TIME)
                    }
              //淘汰被踢
                    UrlUtil.URL_LIVE_ROOM_ELIMINATE -> {
                        txMessageListener?.liveRoomEliminate(mainData.data.message)
                    }
              //升级id等级提升
                    UrlUtil.URL_LIVE_ROOM_UP_LEVEL -> {
                        txMessageListener?.liveRoomCloudArrow(mainData.data.message)

                    }
                }
            }
        })
    }

    /**
     * 设置管理
     * userid :用户id
     * username :用户名
     */
    fun setShowDilogManagement(userid:String,username: String){
        // Listing and setting admins send their requests at once, while muting and removing a user
        // go through DilogTostLive so the host confirms first. Each action closes this menu.
        val dilog = LiveManagementSetingDilog()
        dilog.setClikView(object : IClikLiveManagementView {
            override fun showAdministrator() {
                //查询管理员
                presenter!!.doHttp(activity,UrlUtil.URL_LV_ROOM_ADMIN_LIST,HashMap<String,String>(),Int_FIVE)
                dilog.dismiss()
            }
            override fun setingManagement() {
                //设置 or 取消管理
                val map = HashMap<String,String>()
                map[STR_ROOM_ID] = streamId
                map[STR_ADMIN_ID] = userid
                presenter!!.doHttp(activity,UrlUtil.URL_LV_ROOM_ADMIN_SET,map,Int_FOUR)
                dilog.dismiss()
            }
            override fun setingNoSpeak() {
                val map = HashMap<String,String>()
                map[STR_TO_USER_ID] = userid
                map[STR_ROOM_ID] = streamId
                map[STR_IS_CANCEL] = Int_ZREO.toString()//0 禁言，1 取消禁言
                DilogTostLive(Int_ONE,streamId,"确认禁言$username","确认后用户本场直播不能发言",map)
                dilog.dismiss()
            }
            override fun setingOutRoom() {
                val map = HashMap<String,String>()
                map[STR_TO_USER_ID] = userid
                map[STR_ROOM_ID] = streamId
                DilogTostLive(Int_TWO,streamId,"确认${username}移除直播间","确认后用户将退出本场直播,不能再次进入",map)
                dilog.dismiss()
            }
        })
        dilog.showNow(supportFragmentManager,dilog.tag.toString())
    }

    /**
     * 取消禁言
     */
    fun cancelNoSpeak(userId:String){
        // Uses the same endpoint and last argument as the mute in DilogTostLive; only
        // STR_IS_CANCEL differs, "1" here against Int_ZREO there.
        val map = HashMap<String,String>()
        map[STR_TO_USER_ID] = userId
        map[STR_ROOM_ID] = streamId
        map[STR_IS_CANCEL] = "1"
        presenter!!.doHttp(activity,UrlUtil.URL_LV_ROOM_ADMIN_MUTE,map,Int_THREE)
    }

    /**
     * 显示已设置的管理员列表
     */
    fun showDilogManagementList(listBean:String){
        // The raw admin list string is passed to the dialog as its STR_DATA argument. Tapping an
        // entry sends a cancel request for that admin id and closes the dialog.
        val bundle = Bundle()
        bundle.putString(STR_DATA,listBean)
        //查看管理员
        val dilogAdministrator = LiveManagementSetingListDilog()
        dilogAdministrator.setClikView(object : IClikEditView {
            override fun onClik(admin_id:String) {
                val map = HashMap<String,String>()
                map[STR_ROOM_ID] = streamId
                map[STR_ADMIN_ID] = admin_id
                presenter!!.doHttp(activity,UrlUtil.URL_LV_ROOM_ADMIN_CANCEL,map,Int_SIX)
                dilogAdministrator.dismiss()
            }
        })
        dilogAdministrator.arguments = bundle
        dilogAdministrator.showNow(supportFragmentManager,dilogAdministrator.tag.toString())
    }

    /**
     *  显示直播间商品列表
     */
    fun showGoodListDialog(): DialogPopLiveGoodList {
        // Returned so the caller can keep a handle on the open list.
        val list = DialogPopLiveGoodList(activity!!, streamId)
        XPopup.Builder(activity)
                .enableDrag(true)
                .moveUpToKeyboard(false)
                .hasShadowBg(true)
                .dismissOnTouchOutside(true)
                .asCustom(list)
                .show()
        return list
    }

    /**
     * 举报菜单
     */
    fun showMorePopuWindow(viewTop: View, strOne: String) {
        // The one menu entry opens the report screen for this room.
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
        // Counts down from 5 and finishes the activity when the countdown ends.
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
        // Each share target sends only when its required fields are non-empty, and shareNotice
        // runs only after a share call was made.
        val pop = DialogShareNewPop()
        pop.setOnBtnClickListener(object : DialogShareNewPop.OnBtnClickListener {
            override fun onProgram() {
                if (shareBean?.data != null) {
                    if (!stringUtils.isEmpty(shareBean.data.mini_path)
                            && !stringUtils.isEmpty(shareBean.data.pic_url)){
                        // Falls back to a fixed title when share_title is empty.
                        val webTile = if (!stringUtils.isEmpty(shareBean.data.share_title))
                            shareBean.data.share_title else "示例App正在直播"
                        wxHelper.ShareMini(activity, shareBean.data.share_pic_url, shareBean.data.pic_url, webTile,
                                shareBean.data.mini_path, shareBean.data.miniapp_app_or_id)
                        shareNotice(isShare)
                    }
                }
            }
            override fun onCircle() {//朋友圈
                if (shareBean?.data != null) {
                    if (!stringUtils.isEmpty(shareBean.data.pic_url)){
                        // ShareImage is given Int_TWO from the moments button and Int_ONE from the
                        // chat button.
                        wxHelper.ShareImage(activity, shareBean.data.pic_url, Int_TWO)
                        shareNotice(isShare)
                    }
                }
            }
            override fun onWechat() {
                if (shareBean?.data != null) {
                    if (!stringUtils.isEmpty(shareBean.data.pic_url)){
                        wxHelper.ShareImage(activity, shareBean.data.pic_url, Int_ONE)
                        shareNotice(isShare)
                   }
                }
            }
        })
        // Shown through the activity's own fragment manager, not the supportFragmentManager passed
        // to the constructor.
        pop.show(activity.supportFragmentManager, DialogShareNewPop::class.simpleName)
    }


    /**
     * 销毁数据
     */
    fun onDestory() {
        // shutdownNow tries to interrupt the running timer task and drops queued runs; after it
        // the pool rejects new tasks.
        wxHelper.onDestory()
        agoraUtils?.onDestroy()
        if (null != pool) {
            pool!!.shutdownNow()
        }
    }

    /**
     * 开始直播
     */
    fun startLive() {
        // isStartLive is set even when no pusher starts.
        isStartLive = true
        when(mPushServer){
            ConstansTypeValue.TBB_PUSH_QINIU->{
                // Qiniu streaming starts only when its streaming manager exists. setMirror then
                // applies the current mirror flag and inverts it.
                if (qiNiuPushUtil!!.mMediaStreamingManager != null){
                    qiNiuPushUtil!!.startStreamingInternal()
                    setMirror()
                }
            }
            ConstansTypeValue.TBB_PUSH_TENCENT->{
                LogHelper.e("开始直播")
                // The Tencent pusher is started only if it was created.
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
                // Qiniu stops only while its streaming manager exists; a missing Tencent pusher is
                // skipped.
                if (qiNiuPushUtil!!.mMediaStreamingManager!= null) {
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
                // Camera switching goes to whichever pusher exists for the chosen backend.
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
                    // On Qiniu the streaming manager itself is destroyed.
                    mMediaStreamingManager!!.destroy()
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
                // Qiniu pause is skipped while its streaming manager is null.
                if (qiNiuPushUtil!!.mMediaStreamingManager != null) {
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
                // Qiniu resume is skipped while its streaming manager is null.
                if (qiNiuPushUtil!!.mMediaStreamingManager != null) {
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

    fun isNetworkAvailable(context: Context): Boolean {
        val mgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = mgr.activeNetworkInfo
        // False when there is no active network, so a null networkInfo counts as offline.
        return networkInfo != null && networkInfo.isConnectedOrConnecting
    }
    /**
     * 点赞
     */
    fun heartLike(viewLike: View, resources: Resources, view_diverg: DivergeView) {
        // Scales the like button down to half and back over 100 ms; it is set up here and replayed
        // by setShowLike.
        val animatorX = ObjectAnimator.ofFloat(viewLike, "scaleX", 1.0f, 0.5f, 1.0f)
        val animatorY = ObjectAnimator.ofFloat(viewLike, "scaleY", 1.0f, 0.5f, 1.0f)
        animatorset.play(animatorX).with(animatorY)
        animatorset.duration = 100

        // Order matters: these indices are the values setShowLike passes to startDiverges and that
        // Provider uses to pick a bitmap.
        bitArry.add((ResourcesCompat.getDrawable(resources, R.mipmap.ic_like_item_one, null) as BitmapDrawable).bitmap)
        bitArry.add((ResourcesCompat.getDrawable(resources, R.mipmap.ic_like_item_two, null) as BitmapDrawable).bitmap)
        bitArry.add((ResourcesCompat.getDrawable(resources, R.mipmap.ic_like_item_three, null) as BitmapDrawable).bitmap)

        // Posted so the view has been measured first; e.g. a 720 px wide view sends its hearts to
        // (360, 0), the top centre.
        view_diverg.post(object : Runnable {
            override fun run() {
                view_diverg.setEndPoint(PointF((view_diverg.measuredWidth * 1.0 / 2).toFloat(), 0f))  //设置结束点为中轴顶部
                view_diverg.setDivergeViewProvider(Provider()) //设置Bitmap 提供者
            }
        })
    }

    /**
     * 显示点赞动画
     */
    fun setShowLike(view_diverg: DivergeView) {
        // Replays the pulse unless it is still running, then cycles the bitmap index 0, 1, 2, 0
        // and so on; e.g. index 2 is used and becomes 3, and the next call resets it to 0.
        if (!animatorset.isRunning) animatorset.start()
        if (itemLikeBitmap == 3) {
            itemLikeBitmap = 0
        }
        view_diverg.startDiverges(itemLikeBitmap)
        itemLikeBitmap++
    }
    fun setShowLike(view_diverg: DivergeView, count :Int) {
        // Starts from the given count, wrapping any value of 3 or more to 0; e.g. count 4 shows
        // bitmap 0 and leaves the index at 1.
        itemLikeBitmap = count
        if (itemLikeBitmap >= 3) {
            itemLikeBitmap = 0
        }
        view_diverg.startDiverges(itemLikeBitmap)
        itemLikeBitmap++
    }

    /**
     * 提供 Bitmap
     */
    inner class Provider : DivergeView.DivergeViewProvider {
        /**
         * obj is the index passed to startDiverges.
         */
        override fun getBitmap(obj: Any): Bitmap? {
            if (bitArry == null) {
                return null
            }
            return bitArry[obj as Int]
        }
    }

    /**
     * 直播分享
     */
    private fun shareNotice(share: Boolean) {
        // Both requests carry only the room id; the second one is sent only when share is false.
        val params = HashMap<String, String>()
        params[STR_ROOM_ID] = streamId
        presenter!!.doHttp(activity, UrlUtil.URL_LV_ROOM_SHARE_LIVE_NOTICE, params, INT_TEN)
        if (!share) {
            presenter!!.doHttp(activity, UrlUtil.URL_LV_GIFT_SEND_SHARE, params, INT_TEN)
        }
    }

    /**
     * 接收礼物
     */
    fun initGiftModule(viewGift: View) {
        // Shows the gift view, creates both queues and enables banners. Gift notices that arrive
        // before this call are not queued.
        mViewGift = viewGift
        mViewGift.visibility = View.VISIBLE
        starGiftList = ArrayList<LiveIMBean.Message>()
        sunGiftList = ArrayList<LiveIMBean.Message>()
        isGiftModeAble = mViewGift != null
    }

    /**
     * 推送过来礼物 添加到队列，进行动画
     */
    private fun addGiftToList(message: LiveIMBean.Message) {
        // Each gift is queued first and its banner requested; if a banner is already running, the
        // call returns and the gift waits until the chain reaches it.
        if (isGiftModeAble) {
            val type = message.gift_type
            if (type == ConstansTypeValue.TBB_GIFT_STAR) {//流星雨礼物
                // Caps the star queue: above 100 entries the one at index 50 is removed before
                // adding, so the head on screen is kept; e.g. at 101 entries one is dropped and
                // the new gift brings it back to 101.
                if (starGiftList.size > 100) {
                    starGiftList.removeAt(50)
                }
                starGiftList.add(message)
                startStarAnimator(message)
            } else if (type == ConstansTypeValue.TBB_GIFT_SUN) {//小金太阳礼物

                // Same cap for sun gifts at 300 entries, dropping index 150.
                if (sunGiftList.size > 300) {
                    sunGiftList.removeAt(150)
                }
                sunGiftList.add(message)
                //消息用户为当前IM用户时通知红包
                if (message.user_id == TXIMUserid) {
                    txMessageListener?.notifyRedPacket();
                }
                startSunAnimator(message)
            }
        }
    }


    //===================================================小金太阳

    /**
     * 小金太阳动画
     */
    private fun startSunAnimator(message: LiveIMBean.Message) {
        if (isGiftModeAble) {

            // One banner at a time: while the previous set runs, the message stays queued.
            if (this::sunAnimator.isInitialized && sunAnimator.isRunning) {
                return
            }

            // Views are looked up inside the gift view on every run.
            val layout = mViewGift.findViewById<RelativeLayout>(R.id.rl_sun_gift)
            val num = mViewGift.findViewById<ImageView>(R.id.img_sun_gift_count)
            val iv_sun_user_avatar = mViewGift.findViewById<ImageView>(R.id.iv_sun_user_avatar)
            val tv_sun_user_name = mViewGift.findViewById<TextView>(R.id.tv_sun_user_name)

            tv_sun_user_name.text = message.nick_name

            // Avatar loading is skipped once the activity is destroyed, since Glide rejects loads
            // into a destroyed activity.
            if (!activity.isDestroyed) {//页面销毁后不再加载头像
                Glide.with(activity).load(message.headimg).apply(headrequestOptions).into(iv_sun_user_avatar)
            }
            // Counts 1 to 5 choose a count image; any other count leaves the previous background
            // in place.
            when (message.num) {
                1 -> num.setBackgroundResource(R.mipmap.ic_gift_red_one)
                2 -> num.setBackgroundResource(R.mipmap.ic_gift_red_two)
                3 -> num.setBackgroundResource(R.mipmap.ic_gift_red_three)
                4 -> num.setBackgroundResource(R.mipmap.ic_gift_red_four)
                5 -> num.setBackgroundResource(R.mipmap.ic_gift_red_five)
            }

            // Slides in from its own width off the left edge over 1.5 s, then fades out over 4 s.
            val animator1 = ObjectAnimator.ofFloat(layout, "translationX", (-layout.width).toFloat(), 0f)
                    .setDuration(1500)
            val animator2 = ObjectAnimator.ofFloat(layout, "alpha", 1f, 0.8f, 0.7f, 0.6f, 0.0f)
                    .setDuration(4000)
            // Alpha and visibility are reset because the previous run ended at alpha 0.
            layout.alpha = 1f
            layout.visibility = View.VISIBLE
            sunAnimator = AnimatorSet()
            sunAnimator.play(animator1).before(animator2)
            sunAnimator.start()

            // Added right after start; the set lasts 5.5 s, so the listener is in place well
            // before it ends.
            sunAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // On end, drops the gift just shown at index 0 and starts the next one, so the
                    // queue drains one banner at a time.
                    if (!sunGiftList.isEmpty()) {
                        sunGiftList.removeAt(0)
                    }
                    if (!sunGiftList.isEmpty()) {
                        startSunAnimator(sunGiftList[0])
                    }
                }
            })
        }
    }

    /**
     * Works like startSunAnimator for meteor-shower gifts, with blue count images and a shorter
     * fade.
     */
    private fun startStarAnimator(message: LiveIMBean.Message) {
        if (!isGiftModeAble) return
        if (::starAnimator.isInitialized) {
            if (starAnimator.isRunning) {
                return
            }
        }
        val rlStarGift = mViewGift.findViewById<RelativeLayout>(R.id.rl_star_gift)
        val imgUserAvater = mViewGift.findViewById<ImageView>(R.id.iv_star_user_avatar)
        val imgGiftCount = mViewGift.findViewById<ImageView>(R.id.img_star_gift_count)
        val tvUserName = mViewGift.findViewById<TextView>(R.id.tv_star_user_name)
        tvUserName.text = message.nick_name
        if (!activity.isDestroyed)
            Glide.with(activity).load(message.headimg).apply(headrequestOptions).into(imgUserAvater)

        when (message.num) {
            1 -> imgGiftCount.setBackgroundResource(R.mipmap.ic_gift_blue_one)
            2 -> imgGiftCount.setBackgroundResource(R.mipmap.ic_gift_blue_two)
            3 -> imgGiftCount.setBackgroundResource(R.mipmap.ic_gift_blue_three)
            4 -> imgGiftCount.setBackgroundResource(R.mipmap.ic_gift_blue_four)
            5 -> imgGiftCount.setBackgroundResource(R.mipmap.ic_gift_blue_five)
        }

        // Same slide-in as the sun banner, but the fade lasts 3 s, so the whole set takes 4.5 s.
        val animatorX = ObjectAnimator.ofFloat(rlStarGift, "translationX", -rlStarGift.width.toFloat(), 0F).setDuration(1500)
        val animatorFade = ObjectAnimator.ofFloat(rlStarGift, "alpha", 1F, 0.8F, 0.7F, 0.6F, 0F).setDuration(3000)
        rlStarGift.alpha = 1F
        rlStarGift.visibility = View.VISIBLE
        starAnimator = AnimatorSet()
        starAnimator.play(animatorX).before(animatorFade)
        starAnimator.start()
        starAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Drops the finished gift and starts the next queued one, if any.
                if (starGiftList.isNotEmpty()) {
                    starGiftList.removeAt(0)
                }
                if (starGiftList.isNotEmpty()) {
                    startStarAnimator(starGiftList[0])
                }
            }
        })
    }

    /**
     * Restarts pushing through the active pusher; nothing happens if it is missing.
     */
    fun relive() {
        if (mPushServer == ConstansTypeValue.TBB_PUSH_QINIU) {
            qiNiuPushUtil?.relive()
        } else if (mPushServer == ConstansTypeValue.TBB_PUSH_TENCENT) {
            txPushUtils?.reLive("")
        }
    }

    //网速计算
    fun getRxtxTotal() = rxtxTotal

    fun setRxtxTotal(rxtxTotal: Long) {
        this.rxtxTotal = rxtxTotal
    }

    fun getShowFloatFormat() = showFloatFormat

    //网速计算
    fun getNetSpeed(): String {
        // Uses the device-wide received plus sent byte counters. The change since the last sample
        // is multiplied by 1000 and divided by 2000, which halves it; e.g. 8192 new bytes give
        // 4096, shown as "4.00KB/s".
        val total = TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes()
        val speed = (total - rxtxTotal) * 1000 / 2000
        // The first call only stores the baseline and returns the zero string.
        return if (rxtxTotal == 0L) {
            rxtxTotal = total
            "0.00KB/S"
        } else {
            rxtxTotal = total
            formatNetSpeed(speed.toDouble())
        }
    }

    //网速计算
    private fun formatNetSpeed(speed: Double): String {
        // Above 1048576 the value is shown in MB/s, otherwise in KB/s; e.g. 3145728 gives
        // "3.00MB/s" and 512 gives "0.50KB/s".
        return if (speed > 1024 * 1024) {
            showFloatFormat.format(speed / (1024 * 1024)) + "MB/s"
        } else {
            showFloatFormat.format(speed / 1024) + "KB/s"
        }
    }

    fun setChatScrollListener(chatList: RecyclerView) {
        chatList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val manager = recyclerView.layoutManager as LinearLayoutManager
                val adapter = chatList.adapter as BaseQuickAdapter<*, *>
                // Chat updates are allowed while fewer than 15 items lie below the last visible
                // one; e.g. 100 items with position 90 visible give 10, so true, while position 80
                // gives 20, so false. The value is recomputed only when the scroll state changes.
                canNotifyChat = adapter.data.size - manager.findLastVisibleItemPosition() < 15
            }
        })
    }

    /**
     * Passes isAnimation to the active pusher.
     */
    fun closeFeature(isAnimation: Boolean) {
        if (mPushServer == ConstansTypeValue.TBB_PUSH_QINIU) {
            qiNiuPushUtil?.closeFeature(isAnimation)
        } else if (mPushServer == ConstansTypeValue.TBB_PUSH_TENCENT) {
            txPushUtils?.closeFeature(isAnimation)
        }
    }

    //直播间分享
    fun shareAnim(v_view1: View?, v_view2: View?) {
        //由可见变成不可见的动画
        val animation = ScaleAnimation(1f, 0f, 1f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        // Both animations scale only horizontally around the centre: the first shrinks width from
        // 1 to 0, the second grows it from 0 to 1, each over 800 ms.
        val animation2 = ScaleAnimation(0f, 1f, 1f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        //设置动画持续时长
        animation.duration = 800
        animation2.duration = 800
        v_view1?.visibility = View.VISIBLE
        v_view2?.visibility = View.INVISIBLE
        // view1 is made visible just above, so the first animation starts on view1 whenever it is
        // non-null and on view2 only when view1 is null.
        animation.setAnimationListener(ShareAnimListener(v_view1, v_view2, animation2))
        //开始动画
        if (v_view1 != null && v_view1.visibility == View.VISIBLE) {
            v_view1.startAnimation(animation)
        } else if (v_view2 != null) {
            v_view2.startAnimation(animation)
        }

        // The delayed runnable is posted on view1, so nothing is scheduled when view1 is null.
        v_view1?.postDelayed(ShareAnimRunnable(v_view1, animation, v_view2), 1600L)
    }

    //直播间打开禁言与订单操作
    fun bannedOrOrderOpt(canCreateOrder: Boolean, streamId: String, bean: LiveIMBean.Data, map: HashMap<String, String>) {
        val dialogRoomUserManager = DialogRoomUserManager(activity, canCreateOrder, streamId, bean, map)
        // The listener is given this helper, the dialog and the same room arguments.
        dialogRoomUserManager.setRoomListener(BannedOrOrderOptListener(this, dialogRoomUserManager, streamId, bean, map, canCreateOrder))
        XPopup.Builder(activity)
                .dismissOnTouchOutside(true)
                .hasShadowBg(false)
                .asCustom(dialogRoomUserManager)
                .show()
    }

    //打开禁言队列弹窗
    fun showBannedDialog() {
        // A new dialog for this room on each call.
        val dialogLiveBannedSpeak = DialogLiveBannedSpeak(activity, streamId)
        dialogLiveBannedSpeak.setOnBannedClickListener(object : DialogLiveBannedSpeak.OnBannedClickListener {
            // Choosing a user in the banned list closes the dialog and lifts that user's mute
            // through cancelNoSpeak.
            override fun bannedSomeone(item: BannedItemBean.DataBean) {
                dialogLiveBannedSpeak.dismiss()
                val userId = item.user_id
                cancelNoSpeak(userId)
            }
        })
        XPopup.Builder(activity)
                .enableDrag(true).moveUpToKeyboard(false).hasShadowBg(false)
                .asCustom(dialogLiveBannedSpeak)
                .show()
    }

    //显示连麦玩家信息
    fun showOtherUserInfo(isShow: Boolean, viewPlayerLianMai: LinearLayout, lianMaiOwner: UserIntoLiveBean.LianMaiOwner?) {
        // Shown only when isShow is true and an owner is given; otherwise the view is hidden.
        if (isShow && lianMaiOwner != null) {
            viewPlayerLianMai.visibility = View.VISIBLE
            val layoutParams = viewPlayerLianMai.layoutParams as ConstraintLayout.LayoutParams
            val screenInfo = ScreenUtil.getScreenInfo(activity)
            // Half the screen width. The top margin scales 130 by screen height over 812 and adds
            // the status bar; e.g. a height of 1624 gives 260 plus the status bar height, with the
            // multiply done before the integer divide.
            layoutParams.width = screenInfo.width / 2
            layoutParams.topMargin = 130 * screenInfo.height / 812 + NotchStatusBarUtils.getStatusBarHeight(activity)
            viewPlayerLianMai.layoutParams = layoutParams
            val tvLianMaiOtherUser = viewPlayerLianMai.findViewById<TextView>(R.id.tv_lianmai_other_user)
            val imgAvater = viewPlayerLianMai.findViewById<ImageView>(R.id.img_lianmai_other_user)
            tvLianMaiOtherUser.text = lianMaiOwner.nick_name
            EasyGlide.loadCircleImage(imgAvater.context, lianMaiOwner.headimg, imgAvater)
            viewPlayerLianMai.setOnClickListener(ShowOtherUserInfoListener(viewPlayerLianMai, lianMaiOwner))
        } else {
            viewPlayerLianMai.visibility = View.GONE
        }

    }

    fun showHotRank(title: ArrayList<LiveRankBean.RankTitle>, city: String, autoType: Int, isPusher: Boolean, userid: String, userName: String) {
        // Kept so dismissHotRank can close it later.
        dialogPopLiveRank = DialogPopLiveRank(activity, title, city, autoType, isPusher, userid, userName)
        XPopup.Builder(activity)
                .enableDrag(false).moveUpToKeyboard(false).hasShadowBg(false)
                .asCustom(dialogPopLiveRank)
                .show()
    }

    //关闭
    fun dismissHotRank() {
        dialogPopLiveRank?.dismiss()
    }

    //关闭
    fun dismissRedDialog() {
        // Closes both the red packet dialog and any pay dialog it opened.
        dialogSendRed?.dismiss()
        payUtils?.dismissDialog()
    }
}
