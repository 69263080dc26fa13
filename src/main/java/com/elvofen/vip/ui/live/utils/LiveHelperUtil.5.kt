package com.elvofen.vip.ui.live.utils

import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.View
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.KeyboardUtils
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.dialog.DialogLiveSendCouponFragment
import com.elvofen.vip.ui.dialog.DialogPopLiveOtherSetting
import com.elvofen.vip.ui.dialog.DialogPopSendRed
import com.elvofen.vip.ui.live.agora.AgoraUtils
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.location.PayUtils
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.tool.mPreferenceDelegates
import com.elvofen.vip.utils.tool.pay.FlagApplication
import com.elvofen.vip.utils.view.CustomBaseDialog
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.pupuwindow.DefinitionSettingDilog
import com.elvofen.vip.view.IClikLiveSetingDilogView
import java.util.HashMap

/**
 *  直播辅助工具
 *  void switchCamera()  切换摄像头
 *  void setScreenQuality(int clikitem, View tvName) 设置画质
 *  void stopLive() 结束直播
 *  void sendRedPacket(String groupId) 显示发送红包窗口，发起大红包付款
 *  void setMirror() 设置镜像
 ****/
class LiveHelperUtil(activity: FragmentActivity, streamId: String):ConstantIntValue,ConstantStringValue {

   var gson: Gson = Gson();
   var activity: FragmentActivity = activity
   var streamId: String = streamId;

    private lateinit var strUtils: StringUtils
    var presenter: APINewPresenter? = null;
    var qiNiuPushUtil: QNPushUtil? = null;
    private var txPushUtils: TxPushUtils? = null;
    var agoraUtils: AgoraUtils? = null;
    var payUtils: PayUtils? = null;
    private var dialogSendRed: DialogPopSendRed? = null;


    /**
     * Selects which pusher every method acts on. A value matching neither TBB_PUSH_QINIU nor
     * TBB_PUSH_TENCENT makes showSettingDilog, setMirror and setScreenQuality do nothing.
     */
    private var mPushServer: Int = 0;


    /**
     * 点击弹出 其他设置弹窗
     */
    public fun showSettingDilog(viewTop: View, tvName: View, groupId: String, lianMaiAuth:Boolean,isSendRedPacket:Boolean) {

        // With no QiNiu pusher the popup is silently not shown. The Tencent branch below follows
        // the same rule.
        if (mPushServer==ConstansTypeValue.TBB_PUSH_QINIU) {
            if (qiNiuPushUtil == null) {
                return;
            }
            val dialogLiveOtherSettingPop=DialogPopLiveOtherSetting(activity,lianMaiAuth,isSendRedPacket);
            dialogLiveOtherSettingPop.setOnBtnClickListener(object : DialogPopLiveOtherSetting.OnBtnClickListener {
                override fun onSticker() {
                    setBeautySeting(2)
                }

                override fun onCoupon() {
                    // Coupons need a group, so an empty groupId makes the tap do nothing.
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
                    // While the QiNiu pusher is applying a change, this shows a toast and reports
                    // true. The Tencent branch always reports false.
                    if (qiNiuPushUtil!!.isChangeSetting()) {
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
                    // Link-up is offered only in the Tencent branch and needs agoraUtils to be
                    // set. The settings popup is dismissed after the link-up dialog is requested.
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
    private fun sendRedPacket(groupId: String) {
        // Created once on first use and reused for later red packets.
        if (payUtils == null) {
            payUtils = PayUtils(FlagApplication.PAY_FOR_REDPACKET);
            payUtils!!.initHttp(activity);

        }
        // A new dialog is built on every call, replacing the reference held from the previous one.
        dialogSendRed = DialogPopSendRed (activity, false, streamId, groupId)
        XPopup.Builder(activity).enableDrag(true).moveUpToKeyboard(true).hasShadowBg(false).asCustom(dialogSendRed).show()
        dialogSendRed!!.setDialogRedClickListener(object : DialogPopSendRed.DialogRedClickListener {
            override fun toCheckPay(orderId: String, price: String) {
                payUtils?.showPayRedWindow(activity, false, price, orderId);
                // The send dialog moves up with the keyboard, so the keyboard is closed once the
                // pay window opens.
                KeyboardUtils.hideSoftKeyboard(activity)
            }
        })

    }

    fun setMirror() {
        if (mPushServer==ConstansTypeValue.TBB_PUSH_TENCENT) {
            if (txPushUtils!=null) {
                // setMirrorChange is given the mirror flag as it stood before this call; the
                // stored flag is inverted on the next line, so it holds the state after the
                // change.
                txPushUtils!!.setMirrorChange(txPushUtils!!.isOpenMirror());
            }
            // Runs outside the null check above, so txPushUtils must already be set when the
            // Tencent pusher is selected.
            txPushUtils!!.setOpenMirror(!txPushUtils!!.isOpenMirror());
        } else  if (mPushServer==ConstansTypeValue.TBB_PUSH_QINIU) {
            if (qiNiuPushUtil!=null) {
                qiNiuPushUtil!!.setMirrorPro(qiNiuPushUtil!!.isOpenMirror());
            }
            // Like the Tencent branch, this needs qiNiuPushUtil to be set, since it runs outside
            // the null check.
            qiNiuPushUtil!!.setOpenMirror(!qiNiuPushUtil!!.isOpenMirror());
        }
    }


    /**
     * 点击弹出 画质设置弹窗
     */
    public fun showDefinitionDialog(viewTop: View, tvName: View,isCompany:Boolean) {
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
        // An unmatched clikitem changes neither the icon nor the pusher. The selected pusher must
        // be set, or the forced unwrap throws.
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
                // On the QiNiu pusher the super choice applies the high encoding level, so only
                // the Tencent pusher ever receives the super level; the icon still shows the super
                // image.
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
                var dialog: CustomBaseDialog;
                dialog=CustomBaseDialog((activity));
                dialog.setTitle(title);
                dialog.setContent(info);
                dialog.setCustomOnClickListener(object : CustomBaseDialog.OnCustomDialogListener {
                        override fun setYesOnclick() {

                            // type 0 closes the room, 1 mutes and 2 kicks. Any other value only
                            // dismisses the dialog. Each request is sent with its own last
                            // argument: int_ZREO, int_THREE or int_EIGHT.
                            if(type == int_ZREO) {
                                presenter!!.doHttp(activity, UrlUtil.URL_LV_ROOM_CLOSELOCALROOM,httpmap,int_ZREO);
                                // stopLive is called directly after doHttp returns, without
                                // waiting for the close result.
                                stopLive();
                            } else if(type == int_ONE) {
                                presenter!!.doHttp(activity, UrlUtil.URL_LV_ROOM_ADMIN_MUTE,httpmap,int_THREE);
                            } else if(type == int_TWO) {
                                presenter!!.doHttp(activity, UrlUtil.URL_LV_ROOM_ADMIN_DELETE_USER,httpmap,int_EIGHT);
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
        val map = HashMap<String, String>();
        map.put(STR_ROOM_ID, streamId);
        map.put(STR_USER_ID, tXIMUserid);
        mPreferenceDelegates.preference(activity, STR_TXUSERID, "");
        // Head image and nickname are left out of the request when empty, so the server receives
        // only the fields that are present.
        if (!strUtils!!.isEmpty(headImage)) {
            map.put(STR_HEADIMG, headImage);
        }
        if (!strUtils!!.isEmpty(username)) {
        map.put(STR_NICKNAME, username);

        }
        map.put(STR_MESSAGE, sendMessage);

        if (isAuthor)  {
            // The anchor flag is sent as the string form of int_ONE for the author and of int_ZREO
            // otherwise.
            map.put(STR_IS_ANCHOR, int_ONE.toString());
        } else {
            map.put(STR_IS_ANCHOR, int_ZREO.toString());
        }

        // presenter must be set before a message is saved, or the forced unwrap throws.
        presenter!!.doHttp(activity,UrlUtil.URL_LV_ROOM_SAVE_CHAT_MESSAGE,map,INT_HTTP_FIVETY);
    }

}
