package com.elvofen.vip.ui.live.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.support.v4.app.FragmentActivity
import android.support.v4.content.res.ResourcesCompat
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.LiveIMBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.view.TXMessageListener

import lib.homhomlib.view2.DivergeView

class LiveHelperUtil : ConstantIntValue, ConstantStringValue {
    private var presenter: APINewPresenter? = null
    private var txMessageListener: TXMessageListener? = null
    /**
     * 点赞框显示类型标识
     */
    var itemLikeBitmap: Int = 0

    /**
     * 礼物模块是否可用
     */
    var isGiftModeAble = false
    /**
     * 礼物模块view
     */
    lateinit var mViewGift: View
    /**
     * 小金太阳礼物队列
     */
    lateinit var sunGiftList: ArrayList<LiveIMBean.Message>
    /**
     * 小金太阳礼物动画
     */
    lateinit var sunAnimator: AnimatorSet
    /**
     * 流星礼物队列
     */
    lateinit var starGiftList: ArrayList<LiveIMBean.Message>
    /**
     * 头像样式类
     */
    lateinit var headrequestOptions: RequestOptions
    /**
     * 流星礼物动画
     */
    lateinit var starAnimator: AnimatorSet
    private lateinit var streamId: String

    private lateinit var activity: FragmentActivity

    fun isNetworkAvailable(context: Context): Boolean {
        val mgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = mgr.activeNetworkInfo
        // A network that is still connecting also counts as available.
        return networkInfo != null && networkInfo.isConnectedOrConnecting
    }

    //====================================================直播点赞相关
    /**
     * 点赞动画
     */
    var animatorset: AnimatorSet = AnimatorSet()
    var bitArry: ArrayList<Bitmap> = ArrayList()
    /**
     * 点赞
     */
    fun heartLike(viewLike: View, resources: Resources, view_diverg: DivergeView) {
        val animatorX = ObjectAnimator.ofFloat(viewLike, "scaleX", 1.0f, 0.5f, 1.0f)
        val animatorY = ObjectAnimator.ofFloat(viewLike, "scaleY", 1.0f, 0.5f, 1.0f)
        // Press feedback: the like button shrinks to half size and back within 100 ms.
        animatorset.play(animatorX).with(animatorY)
        animatorset.duration = 100

        bitArry.add((ResourcesCompat.getDrawable(resources, R.mipmap.ic_like_item_one, null) as BitmapDrawable).bitmap)
        bitArry.add((ResourcesCompat.getDrawable(resources, R.mipmap.ic_like_item_two, null) as BitmapDrawable).bitmap)
        bitArry.add((ResourcesCompat.getDrawable(resources, R.mipmap.ic_like_item_three, null) as BitmapDrawable).bitmap)

        // Runs after layout so measuredWidth is set. For example, a width of 1080 gives an end
        // point of (540, 0).
        view_diverg.post(object : Runnable {
            override fun run() {
                view_diverg.endPoint = PointF((view_diverg.measuredWidth * 1.0 / 2).toFloat(), 0f)  //设置结束点为中轴顶部
                view_diverg.setDivergeViewProvider(Provider()) //设置Bitmap 提供者
            }
        })
    }

    /**
     * 显示点赞动画
     */
    fun setShowLike(view_diverg: DivergeView) {
        // itemLikeBitmap cycles 0, 1, 2. Provider uses it as an index into bitArry, which
        // heartLike fills with three bitmaps.
        if (itemLikeBitmap == 3) {
            itemLikeBitmap = 0
        }
        view_diverg.startDiverges(itemLikeBitmap)
        itemLikeBitmap++
    }
    /**
     * A count of 3 or more starts again at 0. The next call then continues from count + 1.
     */
    fun setShowLike(view_diverg: DivergeView, count :Int) {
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
        val params = HashMap<String, String>()
        params[STR_ROOM_ID] = streamId
        presenter!!.doHttp(activity, UrlUtil.URL_LV_ROOM_SHARE_LIVE_NOTICE, params, INT_TEN)
        if (!share) {
            // The gift-send request is made only when share is false. The share notice is sent in
            // both cases.
            presenter!!.doHttp(activity, UrlUtil.URL_LV_GIFT_SEND_SHARE, params, INT_TEN)
        }
    }

    /**
     * 接收礼物
     */
    fun initGiftModule(viewGift: View) {
        // Must be called before gifts arrive, since it creates both queues and sets
        // isGiftModeAble.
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
        if (isGiftModeAble) {
            val type = message.gift_type
            if (type == ConstansTypeValue.TBB_GIFT_STAR) {//流星雨礼物
                // Same cap for meteor gifts: over 100 entries, index 50 is dropped, so the list
                // holds at most 101.
                if (starGiftList.size > 100) {
                    starGiftList.removeAt(50)
                }
                starGiftList.add(message)
                startStarAnimator(message)
            } else if (type == ConstansTypeValue.TBB_GIFT_SUN) {//小金太阳礼物

                // Once the queue passes 300 entries, the entry at index 150 is dropped before the
                // add, so the head and the oldest waiting gifts stay. The list never exceeds 301
                // entries.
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

            // Only one sun animation plays at a time. The gift is already in sunGiftList, so the
            // end listener will play it once the current one finishes.
            if (this::sunAnimator.isInitialized && sunAnimator.isRunning) {
                return
            }

            val layout = mViewGift.findViewById<RelativeLayout>(R.id.rl_sun_gift)
            val num = mViewGift.findViewById<ImageView>(R.id.img_sun_gift_count)
            val iv_sun_user_avatar = mViewGift.findViewById<ImageView>(R.id.iv_sun_user_avatar)
            val tv_sun_user_name = mViewGift.findViewById<TextView>(R.id.tv_sun_user_name)

            tv_sun_user_name.text = message.nick_name

            // Glide refuses to start a load for a destroyed activity.
            if (!activity.isDestroyed) {//页面销毁后不再加载头像
                Glide.with(activity).load(message.headimg).apply(headrequestOptions).into(iv_sun_user_avatar)
            }
            // A num outside 1 to 5 leaves the previous count image in place.
            when (message.num) {
                1 -> num.setBackgroundResource(R.mipmap.ic_gift_red_one)
                2 -> num.setBackgroundResource(R.mipmap.ic_gift_red_two)
                3 -> num.setBackgroundResource(R.mipmap.ic_gift_red_three)
                4 -> num.setBackgroundResource(R.mipmap.ic_gift_red_four)
                5 -> num.setBackgroundResource(R.mipmap.ic_gift_red_five)
            }

            // Slides in from fully off the left edge over 1500 ms, then fades out over 4000 ms.
            // Each sun gift shows for about 5.5 s.
            val animator1 = ObjectAnimator.ofFloat(layout, "translationX", (-layout.width).toFloat(), 0f)
                    .setDuration(1500)
            val animator2 = ObjectAnimator.ofFloat(layout, "alpha", 1f, 0.8f, 0.7f, 0.6f, 0.0f)
                    .setDuration(4000)
            // A previous run ends with alpha 0, so the layout is made opaque again before sliding
            // in.
            layout.alpha = 1f
            layout.visibility = View.VISIBLE
            sunAnimator = AnimatorSet()
            sunAnimator.play(animator1).before(animator2)
            sunAnimator.start()

            sunAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // The head of the queue is the gift that just finished. Remove it, then play
                    // the new head if any remain.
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

}
