package com.elvofen.vip.ui.roomlist

import android.content.Context
import android.content.res.Configuration
import android.os.CountDownTimer
import android.support.v7.widget.CardView
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.example.customprogress.OutPlayerView
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.GiftDiamondBean
import com.elvofen.vip.model.LiveIMBean
import com.elvofen.vip.model.ScreenShotBean
import com.elvofen.vip.model.UserDiamondCountBean
import com.elvofen.vip.redpacket.DialogRedPacketUser
import com.elvofen.vip.ui.dialog.DialogUpLevel
import com.elvofen.vip.ui.dialog.DialogUpLevelTip
import com.elvofen.vip.ui.live.utils.LiveHelperUtil
import com.elvofen.vip.ui.live.utils.MsgEnterView
import com.elvofen.vip.ui.liveplay.activity.PlayerNewActivity
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.RequestOptionsUtil
import com.elvofen.vip.utils.tool.String2IntUtil
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.tool.TipHelper
import com.elvofen.vip.utils.view.viewutil.TXIMUtil
import com.elvofen.vip.utils.widget.DanmuView
import com.elvofen.vip.utils.widget.GiftDiamondShowView
import com.elvofen.vip.utils.widget.LiveUserRedView
import com.elvofen.vip.utils.widget.MsgRecyclerView
import com.elvofen.vip.utils.widget.UpLevelView
import com.elvofen.vip.view.IReturnHttpListener
import com.elvofen.vip.view.TXMessageListener

import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLEncoder

class LiveRoomItemView @JvmOverloads constructor(
    context: Context,
    var attributeSet: AttributeSet? = null,
    var defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle), ConstantIntValue, ConstantStringValue, View.OnClickListener,
    IReturnHttpListener, TXMessageListener {

    private var strUtils: StringUtils = StringUtils()
    lateinit var liveUtil: LiveHelperUtil
    var activity: PlayerNewActivity? = null
    private var fragment: NewLivePlayListFragment? = null
    var upLevelDialog: DialogUpLevelTip? = null
    private var redPacketDialog: DialogRedPacketUser? = null
    private var mDiamondBean: UserDiamondCountBean.DataBean? = null
    private var mLiveingGoodsBean: ScreenShotBean.DataBean? = null
    private var mTimerCare: CountDownTimer? = null
    private var mRecommendGoodsId: String = ""
    private var mExplainGoodsId: String = ""
    private var isPortrait: Boolean = true


    override fun recommendGoods(bean: LiveIMBean.Message) {
        // Nothing is shown if the activity was never set or is already destroyed.
        if (activity == null || activity!!.isDestroyed) return
        findViewById<CardView>(R.id.cv_recommend_goods).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_recommend_price).text = "¥" + bean.promote_price
        EasyGlide.loadRoundCornerImage(context, bean.goodsImage, 4, findViewById(R.id.iv_recommend_img))
        mRecommendGoodsId = bean.product_id
    }


    override fun startExplain(bean: LiveIMBean.Message) {
        findViewById<TextView>(R.id.tv_goods_index).text = bean.index
        findViewById<LinearLayout>(R.id.ll_con_explain).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_explain_price).text = bean.goods_price
        Glide.with(context).load(bean.goods_img)
            .apply(RequestOptionsUtil.getRequestOptionsTop(context)).into(findViewById<ImageView>(R.id.iv_explain_img))
        mExplainGoodsId = bean.goods_id
    }


    /**
     * INVISIBLE keeps the explain panel's space in the layout. The recommend card uses GONE and
     * gives its space up.
     */
    override fun cancelExplain(bean: LiveIMBean.Message) {
        findViewById<LinearLayout>(R.id.ll_con_explain).visibility = View.INVISIBLE
    }

    override fun cancelRecommendGoods(bean: LiveIMBean.Message) {
        findViewById<CardView>(R.id.cv_recommend_goods).visibility = View.GONE
    }


    override fun toLookingUserGoods(bean: LiveIMBean.Message) {
        // Types "1" and "2" carry a goods order; anything else is a diamond gift
        when (bean.type) {
            "1", "2" -> {
                mLiveingGoodsBean = ScreenShotBean.DataBean().apply {
                    this.user_id = bean.user_id
                    this.room_id = bean.room_id
                    this.goods_id = bean.goods_id
                    this.goods_name = bean.goods_name
                    this.goods_img = bean.goods_img
                    this.shop_price = bean.shop_price
                    this.time = bean.time.toString()
                    this.type = bean.type
                }
                initLivingGoodsOrder()
            }
            else -> {
                val userDiamond = GiftDiamondBean(bean.user_id, bean.nick_name, bean.diamond_sum, bean.headimg)
                findViewById<GiftDiamondShowView>(R.id.gift_diamond_view)?.let {
                    it.addOne(userDiamond)
                }
                // Totals are only updated once mDiamondBean has been loaded; earlier gifts are
                // shown but not counted. Both fields grow by diamond_sum, for example
                // cumulativeDiamond "100" plus "20" gives "120".
                mDiamondBean?.let {
                    this.mDiamondBean?.cumulativeDiamond =
                        String2IntUtil.toInt(it.cumulativeDiamond).plus(String2IntUtil.toInt(bean.diamond_sum))
                            .toString() + ""
                    this.mDiamondBean?.diamond =
                        String2IntUtil.toInt(it.diamond).plus(String2IntUtil.toInt(bean.diamond_sum)).toString() + ""
                    findViewById<UpLevelView>(R.id.view_up_level_diamond)?.let { t ->
                        t.setData(it)
                    }
                }
            }
        }
    }

    override fun lianMaiRequest(bean: LiveIMBean.Message, type: ConstansTypeValue.LIANMAI) {
        when (type) {
            ConstansTypeValue.LIANMAI.LIANMAI_CUT -> {
                // Only a cut is handled; other LIANMAI types are ignored. Touching liveUtil before
                // it is assigned throws UninitializedPropertyAccessException.
                liveUtil?.showOtherUserInfo(false, findViewById(R.id.ll_lianmai_other_user), null)
            }
        }
    }

    override fun redRoomPacket(bean: LiveIMBean.Message, redType: ConstansTypeValue.RED_PACKET_NOTIFY) {
        when (redType) {
            // Both notify types behave the same; other types are ignored. Any open red-packet
            // dialog is then closed.
            ConstansTypeValue.RED_PACKET_NOTIFY.RED_ANCHOR,
            ConstansTypeValue.RED_PACKET_NOTIFY.RED_COUNT_TIME -> {
                findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.visibility = View.VISIBLE
                // A positive time other than exactly 5 starts a countdown of that length. Zero, a
                // negative value or 5 opens the packet at once.
                if (String2IntUtil.toInt(bean.time) > 0 && String2IntUtil.toInt(bean.time) != 5) {
                    findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.startTimerDown(String2IntUtil.toInt(bean.time))
                } else {
                    findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.openRedPacket()
                }
                redPacketDialog?.dismiss()
            }

        }
    }

    override fun liveCreateRedPacket(bean: LiveIMBean.Message) {
        findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.visibility = View.VISIBLE
        // Same rule as in redRoomPacket: a positive time other than 5 counts down, and anything
        // else opens the packet immediately.
        if (String2IntUtil.toInt(bean.time) > 0 && String2IntUtil.toInt(bean.time) != 5) {
            findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.startTimerDown(String2IntUtil.toInt(bean.time))
        } else {
            findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.openRedPacket()
        }
        redPacketDialog?.dismiss()
    }

    override fun liveRoomEliminate(bean: LiveIMBean.Message) {
        // A null show_message is passed on as an empty string.
        findViewById<OutPlayerView>(R.id.v_out_player)?.addNewMsg(bean.show_message ?: "")
    }

    override fun liveRoomCloudArrow(bean: LiveIMBean.Message) {
        if (activity == null || findViewById<SVGAImageView>(R.id.iv_chuanyunjian) == null) {
            return
        }
        // A new arrow never interrupts a running one directly. The current animation is paused and
        // cut to one loop, and the new one fires 2000 ms later.
        if (findViewById<SVGAImageView>(R.id.iv_chuanyunjian).isAnimating) {
            // Stop the running animation and fire the new one a little later
            findViewById<SVGAImageView>(R.id.iv_chuanyunjian).pauseAnimation()
            findViewById<SVGAImageView>(R.id.iv_chuanyunjian).loops = 1
            findViewById<SVGAImageView>(R.id.iv_chuanyunjian).postDelayed({
                upLevelDialog?.dismiss()
                // A null alertUrl becomes empty, so at frame 75 the shop button is hidden rather
                // than shown.
                fireCloudArrow(bean.show_message, bean.url, bean.alertUrl ?: "")
            }, 2000)
        } else {
            fireCloudArrow(bean.show_message, bean.url, bean.alertUrl ?: "")
        }
    }


    /**
     * Callers must have set activity before calling, since the vibration dereferences it.
     * liveRoomCloudArrow checks this first.
     */
    fun fireCloudArrow(msg: String, url: String, alertUrl: String) {
        // With an empty url nothing happens: no vibration and no change in visibility.
        if (strUtils.isEmpty(url)) return
        upLevelDialog?.dismiss()
        findViewById<SVGAImageView>(R.id.iv_chuanyunjian)?.visibility = View.VISIBLE
        val parser = SVGAParser(context)
        TipHelper.Vibrate(activity!!, 600)
        // URL(url) throws MalformedURLException here, before any parsing, if the string is not a
        // valid URL.
        parser.decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                findViewById<SVGAImageView>(R.id.iv_chuanyunjian)!!.fillMode = SVGAImageView.FillMode.Forward
                findViewById<SVGAImageView>(R.id.iv_chuanyunjian)!!.stepToFrame(2, true)
                findViewById<SVGAImageView>(R.id.iv_chuanyunjian).loops = 1
                findViewById<SVGAImageView>(R.id.iv_chuanyunjian)!!.setOnAnimKeyClickListener(object :
                    SVGAImageView.clickedOn {
                    override fun onLayerClicked(clickedKey: String) {
                    }
                }
                )
                val drawable = SVGADrawable(videoItem)
                drawable?.setsNewStr(msg)
                drawable?.setsMode(2)
                findViewById<SVGAImageView>(R.id.iv_chuanyunjian).setImageDrawable(drawable)
                findViewById<SVGAImageView>(R.id.iv_chuanyunjian)!!.startAnimation()
                findViewById<SVGAImageView>(R.id.iv_chuanyunjian).callback =
                    object : SVGACallback {
                        override fun onPause() {
                        }

                        // With loops set to 1, finishing and repeating both end the effect: the
                        // view is hidden and the dialog is dismissed.
                        override fun onFinished() {
                            findViewById<SVGAImageView>(R.id.iv_chuanyunjian)?.visibility = View.GONE
                            upLevelDialog?.dismiss()
                        }

                        override fun onRepeat() {
                            upLevelDialog?.dismiss()
                            findViewById<SVGAImageView>(R.id.iv_chuanyunjian)?.visibility = View.GONE
                        }

                        override fun onStep(frame: Int, percentage: Double) {
                            // Frame 75 is where the shop button appears. This block only runs
                            // while that view is not clickable.
                            if (frame == 75) {
                                if (!findViewById<View>(R.id.sb_cloudArrow_shop).isClickable) {
                                    if (TextUtils.isEmpty(alertUrl)) {
                                        findViewById<View>(R.id.sb_cloudArrow_shop).visibility = View.GONE
                                    } else {
                                        show()
                                        upLevelDialog?.setLinearLayoutOnClickLister {
                                            try {
                                                // alertUrl is percent-encoded so it can be passed on
                                                // as a single path value. Every JVM supports UTF-8,
                                                // so the catch is not expected to run.
                                                val path = URLEncoder.encode(alertUrl, "UTF-8")
                                                DialogUpLevel()
                                                    .jump(
                                                        context,
                                                        activity,
                                                        DialogUpLevel.UPLEVEL_MY_LEVEL,
                                                        path,
                                                        ConstansTypeValue.INTENT_TYPE.INTENT_TYPE_CLOUDARROW_ALERT
                                                    )
                                                upLevelDialog?.dismiss()
                                            } catch (e: UnsupportedEncodingException) {
                                                e.printStackTrace()
                                            }
                                        }
                                        findViewById<View>(R.id.sb_cloudArrow_shop)?.visibility = View.VISIBLE
                                    }

                                }
                            }
                            // Frame 0 marks a restart, so a shop button left visible from the
                            // previous pass is hidden again.
                            if (frame == 0 && findViewById<View>(R.id.sb_cloudArrow_shop).visibility == View.VISIBLE)
                                findViewById<View>(R.id.sb_cloudArrow_shop)?.visibility = View.GONE
                            // Every frame is forwarded to the dialog so it can follow the
                            // animation's progress.
                            upLevelDialog?.onStep(frame, percentage)
                        }
                    }

            }

            override fun onError() {}
        })
    }


    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // A null configuration throws here. Orientations other than landscape and portrait are
        // only logged.
        when (newConfig!!.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                // In landscape the list stops scrolling, the chat list, entry messages and appbar
                // are hidden, and the danmu view takes their place.
                fragment?.isCanScroll(false)
                isFullScreen(true)
                isPortrait = false
                findViewById<MsgEnterView>(R.id.mev_msg_enter)?.visibility = View.GONE
                findViewById<MsgEnterView>(R.id.mev_msg_enter)?.stopPlay()
                findViewById<MsgRecyclerView>(R.id.list_chat)?.visibility = View.GONE
                findViewById<TextView>(R.id.view_appbar)?.visibility = View.GONE
                LogHelper.e("onConfigurationChanged11->ORIENTATION_LANDSCAPE")
                findViewById<DanmuView>(R.id.danmu).visibility = View.VISIBLE
                findViewById<DanmuView>(R.id.danmu).init()
                findViewById<DanmuView>(R.id.danmu).onResume()
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                isFullScreen(false)
                isPortrait = true
                LogHelper.e("onConfigurationChanged11->ORIENTATION_PORTRAIT")
                // Going back to portrait tears the danmu view down before the chat views come
                // back. Scrolling is re-enabled last.
                findViewById<DanmuView>(R.id.danmu).onPause()
                findViewById<DanmuView>(R.id.danmu).onDestroy()
                findViewById<DanmuView>(R.id.danmu).visibility = View.GONE
                findViewById<MsgRecyclerView>(R.id.list_chat)?.visibility = View.VISIBLE
                findViewById<MsgEnterView>(R.id.mev_msg_enter)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.view_appbar)?.visibility = View.VISIBLE
                fragment?.isCanScroll(true)
            }
            else -> LogHelper.e("onConfigurationChanged-orientation->${newConfig.orientation}")
        }
    }

    /**
     * Leaves the IM session and cancels the care timer if one exists.
     */
    fun outIM() {
        TXIMUtil.getInstance().outIM()
        mTimerCare?.cancel()
    }
}
