/*
 * Drives helper behaviour for a live-streaming room screen, all bound to one FragmentActivity.
 * Star gifts play one at a time from the list returned by getStarGiftList(): the animation's end
 * handler drops the head of that list and starts the next entry. Network speed is sampled from
 * TrafficStats against the stored rxtxTotal, so the first sample only records a baseline. Restart
 * and close calls go to whichever push helper matches mPushServer. The remaining methods build and
 * show XPopup dialogs for rank lists, muted users and room user management, keep dialog references
 * so they can be dismissed later, and run small view animations and layout changes.
 */
package com.elvofen.vip.ui.live.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.net.TrafficStats
import android.support.constraint.ConstraintLayout
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.XPopup
import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.BannedItemBean
import com.elvofen.vip.model.LiveIMBean
import com.elvofen.vip.model.LiveRankBean
import com.elvofen.vip.model.UserIntoLiveBean
import com.elvofen.vip.ui.dialog.DialogLiveBannedSpeak
import com.elvofen.vip.ui.dialog.DialogPopLiveRank
import com.elvofen.vip.ui.dialog.DialogPopSendRed
import com.elvofen.vip.ui.dialog.DialogRoomUserManager
import com.elvofen.vip.utils.location.PayUtils
import com.elvofen.vip.utils.tool.MyPreference
import com.elvofen.vip.utils.tool.ScreenUtil

import java.text.DecimalFormat
import java.util.ArrayList
import java.util.HashMap

import lib.homhomlib.view2.DivergeView

import notchtools.geek.com.notchtools.helper.NotchStatusBarUtils

class LiveHelperUtil(private var activity: FragmentActivity) : ConstantIntValue, ConstantStringValue {
    private var headrequestOptions = RequestOptions().placeholder(R.mipmap.lib_defaut_head).error(R.mipmap.lib_defaut_head)
    /**
     * Last device-wide byte total (received plus sent) seen by getNetSpeed; while it is 0, the
     * next call only stores a baseline.
     */
    private var rxtxTotal = 0L
    /**
     * Gives at least one integer digit and exactly two decimals, e.g. 0.5 becomes "0.50".
     */
    private val showFloatFormat = DecimalFormat("######0.00")
    /**
     * These three properties are delegated to MyPreference under their ConstantStringValue keys,
     * with an empty-string default.
     */
    var TXIMUserid: String by MyPreference(activity, ConstantStringValue.TXIMUserid_SP, "")
    var headImage: String by MyPreference(activity, ConstantStringValue.HEAD_IMAGE_SP, "")
    var username: String by MyPreference(activity, ConstantStringValue.USERNAME_SP, "")
    /**
     * This is lateinit because no set exists before the first gift, so startStarAnimator checks
     * isInitialized before it reads isRunning.
     */
    lateinit var starAnimator: AnimatorSet

    /**
     * While this is false, startStarAnimator returns at once and no star-gift animation plays.
     */
    private var isGiftModeAble = false

    /**
     * This must be assigned before startStarAnimator runs with gift mode on, or the lateinit read
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mViewGift: View
    private var payUtils: PayUtils? = null

    private var streamId: String = ""//直播流ID

    /**
     * A call made while a set is running is ignored, so the running gift finishes first; the chain
     * then continues from the end listener, which treats the head of getStarGiftList() as the gift
     * just shown.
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

        // A num outside 1..5 leaves whatever background the count image already had.
        when (message.num) {
            1 -> imgGiftCount.setBackgroundResource(R.mipmap.ic_gift_blue_one)
            2 -> imgGiftCount.setBackgroundResource(R.mipmap.ic_gift_blue_two)
            3 -> imgGiftCount.setBackgroundResource(R.mipmap.ic_gift_blue_three)
            4 -> imgGiftCount.setBackgroundResource(R.mipmap.ic_gift_blue_four)
            5 -> imgGiftCount.setBackgroundResource(R.mipmap.ic_gift_blue_five)
        }

        // Slides in from one own width to the left over 1.5 s, then fades 1 to 0 over 3 s, 4.5 s
        // in all; a width of 0 (not yet laid out) gives no slide.
        val animatorX = ObjectAnimator.ofFloat(rlStarGift, "translationX", -rlStarGift.width.toFloat(), 0F).setDuration(1500)
        val animatorFade = ObjectAnimator.ofFloat(rlStarGift, "alpha", 1F, 0.8F, 0.7F, 0.6F, 0F).setDuration(3000)
        // Alpha is reset because the previous fade ended at 0.
        rlStarGift.alpha = 1F
        rlStarGift.visibility = View.VISIBLE
        starAnimator = AnimatorSet()
        starAnimator.play(animatorX).before(animatorFade)
        starAnimator.start()
        // The listener is added after start(), which still works because onAnimationEnd fires only
        // when the set finishes.
        starAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // The head is removed first, so the next call shows the following entry and not
                // the one just played.
                if (getStarGiftList().isNotEmpty()) {
                    getStarGiftList().removeAt(0)
                }
                if (getStarGiftList().isNotEmpty()) {
                    startStarAnimator(getStarGiftList()[0])
                }
            }
        })
    }

    private var dialogSendRed: DialogPopSendRed? = null//发红包弹窗控制者
    private var dialogPopLiveRank: DialogPopLiveRank? = null//排行榜弹窗实例

    private var qiNiuPushUtil: QNPushUtil? = null//七牛云推流
    private var txPushUtils: TxPushUtils? = null//腾讯云推流
    /**
     * relive and closeFeature act only when this equals TBB_PUSH_QINIU or TBB_PUSH_TENCENT and the
     * matching helper is non-null; otherwise they do nothing.
     */
    private var mPushServer = 0//推流商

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
        val total = TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes()
        // Multiplying by 1000 and dividing by 2000 treats the byte delta as spread over 2000 ms,
        // so calls are expected about every 2 s; e.g. a delta of 409,600 bytes gives 204,800 B/s,
        // shown as "200.00KB/s".
        val speed = (total - rxtxTotal) * 1000 / 2000
        // The first call returns a fixed zero string and only stores the baseline.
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
        // The test is strictly greater, so 2,097,152 B/s shows "2.00MB/s" while exactly 1,048,576
        // shows "1024.00KB/s".
        return if (speed > 1024 * 1024) {
            showFloatFormat.format(speed / (1024 * 1024)) + "MB/s"
        } else {
            showFloatFormat.format(speed / 1024) + "KB/s"
        }
    }

    /**
     * The check runs only when the scroll state changes, not on every offset. It passes true when
     * fewer than 15 items lie beyond the last visible one: with 100 items and last visible 90 that
     * is true, and with last visible 80 it is false. The casts throw if the layout manager is not
     * a LinearLayoutManager or the adapter is not a BaseQuickAdapter.
     */
    fun setChatScrollListener(chatList: RecyclerView) {
        chatList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val manager = recyclerView.layoutManager as LinearLayoutManager
                val adapter = chatList.adapter as BaseQuickAdapter<*, *>
                setCanNotifyChat(adapter.data.size - manager.findLastVisibleItemPosition() < 15)
            }
        })
    }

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
        // The first animation shrinks the width to zero about the centre; this reverse one grows
        // it back and is handed to ShareAnimListener for the second view.
        val animation2 = ScaleAnimation(0f, 1f, 1f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        //设置动画持续时长
        animation.duration = 800
        animation2.duration = 800
        // v_view1 is forced visible here, so the branch below always starts it when it is
        // non-null; v_view2 is animated directly only when v_view1 is null.
        v_view1?.visibility = View.VISIBLE
        v_view2?.visibility = View.INVISIBLE
        animation.setAnimationListener(ShareAnimListener(v_view1, v_view2, animation2))
        //开始动画
        if (v_view1 != null && v_view1.visibility == View.VISIBLE) {
            v_view1.startAnimation(animation)
        } else if (v_view2 != null) {
            v_view2.startAnimation(animation)
        }

        // 1600 ms equals the two 800 ms halves; nothing is posted when v_view1 is null.
        v_view1?.postDelayed(ShareAnimRunnable(v_view1, animation, v_view2), 1600L)
    }

    //直播间打开禁言与订单操作
    fun bannedOrOrderOpt(canCreateOrder: Boolean, streamId: String, bean: LiveIMBean.Data, map: HashMap<String, String>) {
        // The streamId parameter shadows the class field; the dialog and BannedOrderOptListener
        // get the same streamId, bean and map.
        val dialogRoomUserManager = DialogRoomUserManager(activity, canCreateOrder, streamId, bean, map)
        dialogRoomUserManager.setRoomListener(BannedOrderOptListener(this, dialogRoomUserManager, streamId, bean, map, canCreateOrder))
        XPopup.Builder(activity)
                .dismissOnTouchOutside(true)
                .hasShadowBg(false)
                .asCustom(dialogRoomUserManager)
                .show()
    }

    //打开禁言队列弹窗
    fun showBannedDialog() {
        // This uses the class field streamId, not the id passed to bannedOrOrderOpt.
        val dialogLiveBannedSpeak = DialogLiveBannedSpeak(activity, streamId)
        dialogLiveBannedSpeak.setOnBannedClickListener(object : DialogLiveBannedSpeak.OnBannedClickListener {
            override fun bannedSomeone(item: BannedItemBean.DataBean) {
                // The dialog is dismissed before cancelNoSpeak runs with the clicked user's id.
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
        // A null owner hides the view even when isShow is true.
        if (isShow && lianMaiOwner != null) {
            viewPlayerLianMai.visibility = View.VISIBLE
            val layoutParams = viewPlayerLianMai.layoutParams as ConstraintLayout.LayoutParams
            val screenInfo = ScreenUtil.getScreenInfo(activity)
            layoutParams.width = screenInfo.width / 2
            // Scales 130 against a reference height of 812 and then adds the status bar height;
            // e.g. a screen 1624 high gives 260 plus the status bar.
            layoutParams.topMargin = 130 * screenInfo.height / 812 + NotchStatusBarUtils.getStatusBarHeight(activity)
            viewPlayerLianMai.layoutParams = layoutParams
            val tvLianMaiOtherUser = viewPlayerLianMai.findViewById<TextView>(R.id.tv_lianmai_other_user)
            val imgAvater = viewPlayerLianMai.findViewById<ImageView>(R.id.img_lianmai_other_user)
            tvLianMaiOtherUser.text = lianMaiOwner.nick_name
            EasyGlide.loadCircleImage(imgAvater.context, lianMaiOwner.headimg, imgAvater)
            viewPlayerLianMai.setOnClickListener(LianMaiClickListener(viewPlayerLianMai, lianMaiOwner))
        } else {
            viewPlayerLianMai.visibility = View.GONE
        }

    }

    /**
     * The obj passed by DivergeView is cast to Int and used as an index into getBitArry(); a
     * non-Int value or an index out of range throws.
     */
    inner class Provider : DivergeView.DivergeViewProvider {
        override fun getBitmap(obj: Any): Bitmap? {
            return if (getBitArry() == null) {
                null
            } else {
                getBitArry()[obj as Int]
            }
        }

    }

    fun showHotRank(title: ArrayList<LiveRankBean.RankTitle>, city: String, autoType: Int, isPusher: Boolean, userid: String, userName: String) {
        // Each call replaces the stored instance, so dismissHotRank closes only the most recent
        // rank dialog.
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
        // Each dismiss is skipped when its reference is null.
        dialogSendRed?.dismiss()
        payUtils?.dismissDialog()
    }

}
