package com.elvofen.vip.ui.liveplay.fragment

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.example.customprogress.OutPlayerView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.tbblib.easyglide.EasyGlide
import com.tencent.rtmp.ITXLivePlayListener
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.model.GiftDiamondBean
import com.elvofen.vip.model.LiveIMBean
import com.elvofen.vip.model.ScreenShotBean
import com.elvofen.vip.model.UserDiamondCountBean
import com.elvofen.vip.redpacket.DialogRedPacketUser
import com.elvofen.vip.ui.dialog.DialogUpLevelTip
import com.elvofen.vip.ui.live.utils.LiveHelperUtil
import com.elvofen.vip.utils.RequestOptionsUtil
import com.elvofen.vip.utils.tool.String2IntUtil
import com.elvofen.vip.utils.tool.TipHelper
import com.elvofen.vip.utils.widget.GiftDiamondShowView
import com.elvofen.vip.utils.widget.LiveUserRedView
import com.elvofen.vip.utils.widget.UpLevelView
import com.elvofen.vip.view.IReturnHttpListener
import com.elvofen.vip.view.TXMessageListener
import java.net.URL

@NBSInstrumented
class PlayerLiveItemFragment() : BaseLazyFragment(), TXMessageListener, IReturnHttpListener,
    ITXLivePlayListener {

    var upLevelDialog: DialogUpLevelTip? = null
    private var redPacketDialog: DialogRedPacketUser? = null

    private var mDiamondBean: UserDiamondCountBean.DataBean? = null// 用户钻石等级预览
    private var mLiveingGoodsBean: ScreenShotBean.DataBean? = null // 用户查看的商品
    private var mRecommendGoodsId = ""
    private var mExplainGoodsId = ""

    lateinit var liveUtil: LiveHelperUtil // live 工具
    private var cv_recommend_goods: View? = null

    override fun recommendGoods(bean: LiveIMBean.Message) {
        cv_recommend_goods!!.visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.tv_recommend_price).text = "¥" + bean.promote_price
        EasyGlide.loadRoundCornerImage(context!!, bean.goodsImage, 4, view!!.findViewById<ImageView>(R.id.iv_recommend_img))
        mRecommendGoodsId = bean.product_id

    }

    override fun startExplain(bean: LiveIMBean.Message) {
        view!!.findViewById<TextView>(R.id.tv_goods_index).text = bean.index
        view!!.findViewById<LinearLayout>(R.id.ll_con_explain).visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.tv_explain_price).text = bean.goods_price
        Glide.with(context!!).load(bean.goods_img)
            .apply(RequestOptionsUtil.getRequestOptionsTop(context!!))
            .into(view!!.findViewById<ImageView>(R.id.iv_explain_img))
        mExplainGoodsId = bean.goods_id
    }

    /**
     * INVISIBLE keeps the explain panel's space in the layout, whereas the recommend card below
     * uses GONE.
     */
    override fun cancelExplain(bean: LiveIMBean.Message) {
        view!!.findViewById<LinearLayout>(R.id.ll_con_explain).visibility = View.INVISIBLE
    }

    override fun cancelRecommendGoods(bean: LiveIMBean.Message) {
        cv_recommend_goods!!.visibility = View.GONE
    }

    /**
     * @param type 连麦请求类型
     */
    override fun lianMaiRequest(bean: LiveIMBean.Message, type: ConstansTypeValue.LIANMAI) {
        // Only LIANMAI_CUT is acted on, and it hides the other user's info. Other request types
        // are ignored.
        when (type) {
            ConstansTypeValue.LIANMAI.LIANMAI_CUT -> {
                liveUtil.showOtherUserInfo(false, view!!.findViewById<LinearLayout>(R.id.ll_lianmai_other_user), null)
            }
        }
    }

    override fun redRoomPacket(bean: LiveIMBean.Message, redType: ConstansTypeValue.RED_PACKET_NOTIFY) {
        when (redType) {
            ConstansTypeValue.RED_PACKET_NOTIFY.RED_ANCHOR -> {

                view!!.findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.visibility = View.VISIBLE
                // A countdown starts only for a positive time other than 5. For example, "30"
                // counts down from 30, while "0" or "5" opens the packet at once.
                if ((String2IntUtil.toInt(bean.time) > 0) && (String2IntUtil.toInt(bean.time) != 5)) {
                    view!!.findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.startTimerDown(String2IntUtil.toInt(bean.time))
                } else {
                    view!!.findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.openRedPacket()
                }
                // Any red packet dialog already open is closed whenever a new packet notice
                // arrives.
                redPacketDialog?.dismiss()
            }
            ConstansTypeValue.RED_PACKET_NOTIFY.RED_COUNT_TIME -> {

                view!!.findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.visibility = View.VISIBLE
                if ((String2IntUtil.toInt(bean.time) > 0) && (String2IntUtil.toInt(bean.time) != 5)) {
                    view!!.findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.startTimerDown(String2IntUtil.toInt(bean.time))
                } else {
                    view!!.findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.openRedPacket()
                }
                redPacketDialog?.dismiss()
            }
        }
    }

    override fun liveCreateRedPacket(bean: LiveIMBean.Message) {
        view!!.findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.visibility = View.VISIBLE
        if ((String2IntUtil.toInt(bean.time) > 0) && (String2IntUtil.toInt(bean.time) != 5)) {
            view!!.findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.startTimerDown(String2IntUtil.toInt(bean.time))
        } else {
            view!!.findViewById<LiveUserRedView>(R.id.lurv_red_packet)?.openRedPacket()
        }
        redPacketDialog?.dismiss()
    }

    override fun toLookingUserGoods(bean: LiveIMBean.Message) {
        // Only types "1" and "2" are handled as a goods view. Every other type is treated as a
        // diamond gift.
        if (bean.type == "1" || bean.type == "2") {
            mLiveingGoodsBean = ScreenShotBean.DataBean()
            mLiveingGoodsBean?.user_id = bean.user_id
            mLiveingGoodsBean?.room_id = bean.room_id
            mLiveingGoodsBean?.goods_id = bean.goods_id
            mLiveingGoodsBean?.goods_name = bean.goods_name
            mLiveingGoodsBean?.goods_img = bean.goods_img
            mLiveingGoodsBean?.shop_price = bean.shop_price
            mLiveingGoodsBean?.time = bean.time.toString()
            mLiveingGoodsBean?.type = bean.type
            initLivingGoodsOrder()
        } else {
            val giftBean = GiftDiamondBean(
                bean.user_id,
                bean.nick_name, bean.diamond_sum, bean.headimg
            )
            view!!.findViewById<GiftDiamondShowView>(R.id.gift_diamond_view)?.addOne(giftBean)
            // Without loaded diamond data, the gift is still shown but no level update happens.
            // The sum is added to both totals, so cumulativeDiamond "100" plus diamond_sum "20"
            // becomes "120".
            mDiamondBean?.let {
                it.cumulativeDiamond =
                    (String2IntUtil.toInt(it.cumulativeDiamond) + String2IntUtil.toInt(bean.diamond_sum)).toString()
                it.diamond = (String2IntUtil.toInt(it.diamond) + String2IntUtil.toInt(bean.diamond_sum)).toString()
                view!!.findViewById<UpLevelView>(R.id.view_up_level_diamond)?.setData(it)
            }
        }
    }

    override fun liveRoomEliminate(bean: LiveIMBean.Message) {
        // A null show_message is passed on as an empty string.
        view!!.findViewById<OutPlayerView>(R.id.v_out_player)?.addNewMsg(bean.show_message ?: "")
    }

    override fun liveRoomCloudArrow(bean: LiveIMBean.Message) {
        if (activity == null) {
            return
        }
        if (view!!.findViewById<SVGAImageView>(R.id.iv_chuanyunjian) == null) {
            return
        }
        // While an earlier animation is still running, it is paused and limited to one loop. The
        // new arrow fires only after 2000 ms, so the two animations and dialogs never overlap.
        if (view!!.findViewById<SVGAImageView>(R.id.iv_chuanyunjian).isAnimating) {
            view!!.findViewById<SVGAImageView>(R.id.iv_chuanyunjian).pauseAnimation()
            view!!.findViewById<SVGAImageView>(R.id.iv_chuanyunjian).loops = 1
            view!!.findViewById<SVGAImageView>(R.id.iv_chuanyunjian).postDelayed(Runnable {
                upLevelDialog?.dismiss()
                fireCloudArrow(bean.show_message, bean.url, bean.alertUrl ?: "")
            }, 2000)
        } else {
            fireCloudArrow(bean.show_message, bean.url, bean.alertUrl ?: "")
        }
    }

    /**
     * This is an inner class so the parse callback can reach the fragment's view, context and
     * upLevelDialog.
     */
    internal inner class FireCloudArrowCompletion constructor(msg: String, alertUrl: String) :
        SVGAParser.ParseCompletion {
        private var msg: String = ""
        private var alertUrl: String = ""

        init {
            this.msg = msg
            this.alertUrl = alertUrl
        }

        /**
         * Decoding is asynchronous, so the fragment may have lost its context by the time it ends.
         * In that case nothing is shown.
         */
        override fun onComplete(videoItem: SVGAVideoEntity) {
            if (context == null) {
                return
            }
            val dexDrawable = SVGADrawable(videoItem)
            view!!.findViewById<SVGAImageView>(R.id.iv_chuanyunjian).setImageDrawable(dexDrawable)
            view!!.findViewById<SVGAImageView>(R.id.iv_chuanyunjian).startAnimation()
            upLevelDialog = DialogUpLevelTip(context!!, msg, alertUrl)
            upLevelDialog?.show()
            // The dialog is set as the animation callback only after it exists. This ties its
            // lifecycle to the animation just started.
            view!!.findViewById<SVGAImageView>(R.id.iv_chuanyunjian).callback = upLevelDialog
        }

        override fun onError() {

        }
    }

    fun fireCloudArrow(msg: String, url: String, alertUrl: String) {

        // An empty url shows nothing and leaves the current dialog and animation as they are.
        if (strUtils.isEmpty(url)) {
            return
        }
        // Any previous dialog is dismissed so that upLevelDialog only ever holds the latest one.
        upLevelDialog?.dismiss()
        view!!.findViewById<SVGAImageView>(R.id.iv_chuanyunjian)?.visibility = View.VISIBLE
        val parser = SVGAParser(context)
        // The device vibrates for 600 ms as soon as decoding starts, before the animation is
        // ready.
        TipHelper.Vibrate(activity!!, 600)
        parser.decodeFromURL(URL(url), FireCloudArrowCompletion(msg, alertUrl))
    }

}
