package com.elvofen.vip.ui.live.activity

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.example.customprogress.OutPlayerView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.qiniu.pili.droid.streaming.StreamStatusCallback
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener
import com.tencent.rtmp.ITXLivePushListener
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.LiveMsgAdpter
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.constans.ConstansTypeValue.LIANMAI
import com.elvofen.vip.constans.ConstansTypeValue.RED_PACKET_NOTIFY
import com.elvofen.vip.model.GiftDiamondBean
import com.elvofen.vip.model.LiveIMBean
import com.elvofen.vip.model.UserDiamondCountBean
import com.elvofen.vip.presenter.APIJavaPresenter
import com.elvofen.vip.ui.dialog.DialogUpLevelTip
import com.elvofen.vip.ui.live.utils.LiveHelperUtil
import com.elvofen.vip.ui.live.utils.MsgEnterView
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.tool.FastJsonUtils
import com.elvofen.vip.utils.tool.String2IntUtil
import com.elvofen.vip.utils.tool.TipHelper
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.elvofen.vip.utils.widget.GiftDiamondShowView
import com.elvofen.vip.utils.widget.LiveAnchorRedView
import com.elvofen.vip.utils.widget.UpLevelView
import com.elvofen.vip.view.IReturnHttpListener
import com.elvofen.vip.view.TXMessageListener
import java.net.URL

//直播的主页，处理直播的主页面
class PushLiveActivity : BaseActivity(), StreamingStateChangedListener,
        IReturnHttpListener, TXMessageListener, ITXLivePushListener, StreamStatusCallback {
    private var cover = ""
    private var streamId = ""
    lateinit var liveUtil: LiveHelperUtil

    private var pushServer = 0
    lateinit var msgAdapter: LiveMsgAdpter

    lateinit var mJavaPresenter: APIJavaPresenter
    private var mDiamondBean: UserDiamondCountBean.DataBean? = null
    var upLevelDialog: DialogUpLevelTip? = null


    private fun getDiamondCount() {
        val map = HashMap<String, String>()
        map["userId"] = UserInfoHelper.instance().uid
        map["tbb_user_token"] = UserInfoHelper.instance().sid
        // INT_HTTP_NINETEEN tags this request so its reply can be matched in the result callback.
        mJavaPresenter.doPostHttp(this, UrlUtil.URL_DIAMOND_COUNT, map, INT_HTTP_NINETEEN)
    }

    /**
     * Any failed request hides the progress indicator, whatever its id.
     */
    override fun onFail(item: Int, result: String) {
        setDissProgress()
    }


    private fun setActivityRank(rank: Int, sunCount: Int, startCount: Int) {
        // Ranks outside 1..100, including 0 and negatives, all show as 100+.
        if (1 > rank || 100 < rank) {
            val tv = findViewById<TextView>(R.id.tv_live_player_rank)
            tv.text = "主播人气榜 \n 第100+名"
        } else {
            val tv2 = findViewById<TextView>(R.id.tv_live_player_rank)
            tv2.text = "主播人气榜 \n 第" + rank + "名"
        }
        val starSun = findViewById<TextView>(R.id.tv_live_sun_star)
        starSun.text = "太阳：" + sunCount + " \n星星：" + startCount
    }

    override fun returnTime(timeStr: String) {
        if (pushServer == ConstansTypeValue.TBB_PUSH_QINIU) {
        } else if (pushServer == ConstansTypeValue.TBB_PUSH_TENCENT) {
        }
        val tv = findViewById<TextView>(R.id.tv_live_play_time)
        tv.text = timeStr
    }


    /**
     * Locks on the activity instance, so concurrent message callbacks add to and trim the list one
     * at a time.
     */
    @Synchronized
    override fun returnMsgView(bean: LiveIMBean.Data) {
        LogHelper.e("item-显示returnMsgView-> " + bean.message.nick_name + "|" + bean.message.show_message + "|type：" + bean.getItemType())
        // Types int_THREE to int_SIX go to the enter banner and never enter the chat list, so they
        // are not counted toward the 3000 limit.
        if (bean.getItemType() == int_FOUR || bean.getItemType() == int_THREE ||
                bean.getItemType() == int_FIVE || bean.getItemType() == int_SIX
        ) {
            val mev = findViewById<MsgEnterView>(R.id.mev_msg_enter)
            mev?.addMsg(bean)

        } else {
            /*
            限定最大条数为3000条，多的删掉。
             */
            msgAdapter.addData(bean)
            // Past 3000 entries the older half is dropped: with 3001 entries, indices 1500..3000
            // are kept, leaving 1501, so trimming happens about once per 1500 new messages.
            if (msgAdapter.data.size > 3000) {
                //说明已经有3000条数据了。
                val oldList = msgAdapter.data
                // The upper bound is read after addData, so the message just added is among those
                // kept.
                msgAdapter.setNewData(oldList.subList(1500, msgAdapter.data.size))
            }
            if (liveUtil.getCanNotifyChat()) {
                val lv = findViewById<RecyclerView>(R.id.list_chat)
                // The index is taken after any trim, so it points at the newest message in the
                // shortened list.
                lv.smoothScrollToPosition(msgAdapter.data.size - int_ONE)
            }
        }
    }

    override fun returnLikeSee(member_num: Int, praise_count: Int) {
        val tv_watch_no = findViewById<TextView>(R.id.tv_live_watch_no)
        tv_watch_no.text = member_num.toString() + "人观看"

        val tv_like = findViewById<TextView>(R.id.tv_live_like_no)
        tv_like.text = praise_count.toString() + "点赞"
    }

    override fun rankNotice(bean: LiveIMBean.Message) {
        setActivityRank(bean.rank, bean.sun_count, bean.star_count)
    }

    override fun liveOver(returninfo: String) {
        val bean = FastJsonUtils.toBean(returninfo, LiveIMBean.MainData::class.java)
        // Throws if returninfo does not parse; the history screen opens before the live stops and
        // the activity finishes.
        LiveHistoryInfoActivity.Companion.start(this, streamId, cover, bean!!.data.message.punish_info)
        liveUtil.stopLive()
        finish()
    }

    override fun toLookingUserGoods(bean: LiveIMBean.Message) {
        // A null type counts as not "3", so only gifts of type "3" update the diamond display.
        if (bean.type ?: "" == "3") {
            val bean1 = GiftDiamondBean(bean.user_id, bean.nick_name, bean.diamond_sum, bean.headimg)
            val diamondView = findViewById<GiftDiamondShowView>(R.id.gift_diamond_view)
            diamondView.addOne(bean1)
            if (mDiamondBean != null) {
                // Both totals grow by the same gift, e.g. cumulative "100" plus diamond_sum "20"
                // gives "120"; nothing is added until mDiamondBean has been set.
                mDiamondBean?.cumulativeDiamond =
                        (String2IntUtil.toInt(mDiamondBean!!.cumulativeDiamond) + String2IntUtil.toInt(bean.diamond_sum)).toString()
                mDiamondBean?.diamond = (String2IntUtil.toInt(mDiamondBean!!.diamond) + String2IntUtil.toInt(bean.diamond_sum)).toString()
                val upLevelView = findViewById<UpLevelView>(R.id.view_up_level_diamond)
                upLevelView?.setData(mDiamondBean)
            }
        }
    }

    override fun liveRoomEliminate(bean: LiveIMBean.Message) {
        findViewById<OutPlayerView>(R.id.v_out_player)?.apply {
            addNewMsg(bean.show_message ?: "")
        }

    }

    override fun liveRoomCloudArrow(bean: LiveIMBean.Message) {
        // Callbacks can arrive after the screen is destroyed; nothing is shown then.
        if (isDestroyed) return
        if (findViewById<SVGAImageView>(R.id.iv_chuanyunjian) != null) {

            // A running animation is paused and held to one loop, and the new arrow starts 2000 ms
            // later instead of replacing it at once.
            if (findViewById<SVGAImageView>(R.id.iv_chuanyunjian).isAnimating) {
                //等当前动画停下后再播放新的
                findViewById<SVGAImageView>(R.id.iv_chuanyunjian).pauseAnimation()
                findViewById<SVGAImageView>(R.id.iv_chuanyunjian).loops = 1
                findViewById<SVGAImageView>(R.id.iv_chuanyunjian).postDelayed({

                    upLevelDialog?.dismiss()
                    fireCloudArrow(bean.show_message ?: "", bean.url ?: "", bean.alertUrl ?: "")
                }, 2000)
            } else {
                fireCloudArrow(bean.show_message ?: "", bean.url ?: "", bean.alertUrl ?: "")
            }
        }
    }

    fun fireCloudArrow(msg: String, url: String, alertUrl: String) {
        findViewById<SVGAImageView>(R.id.iv_chuanyunjian)?.let {
            it.visibility = View.VISIBLE
        }
        upLevelDialog?.dismiss()
        val parser1 = SVGAParser(this)
        TipHelper.Vibrate(this, 600)
        // url must parse as a java.net.URL, or the constructor throws MalformedURLException before
        // decoding starts.
        parser1.decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                // Decoding completes later, so the view is looked up again and used only if
                // present.
                val arrowView = findViewById<SVGAImageView>(R.id.iv_chuanyunjian)
                arrowView?.setVideoItem(videoItem)
                arrowView?.startAnimation()
            }

            override fun onError() {
            }
        })
    }

    override fun lianMaiRequest(message: LiveIMBean.Message, type: LIANMAI) {
        when (type) {
            LIANMAI.LIANMAI_REQUEST -> {
                LogHelper.d("lianMaiRequest," + message.channel)
                /**
                 * 自己是主播
                 * 请求方是普通粉丝用户
                 */
                liveUtil.getAgoraUtils()!!.showHasRequestDialog(message)

            }
            LIANMAI.LIANMAI_AGREE -> {
                ToastCommonUtils.showCommonToast("同意加入")
                // The Tencent push stops before the Agora side is notified of the agreement.
                liveUtil.getTxPushUtils()!!.stopLive()
                liveUtil.getAgoraUtils()!!.agreeNotify(message)
            }
            LIANMAI.LIANMAI_REFUSE -> {
                liveUtil.getAgoraUtils()!!.disAgreeNotify(message)
            }
            LIANMAI.LIANMAI_CUT -> {
                liveUtil.getAgoraUtils()!!.cutLianMaiNotifyView()
            }
        }
    }

    override fun redRoomPacket(bean: LiveIMBean.Message, redNotify: RED_PACKET_NOTIFY) {
        val rv = findViewById<LiveAnchorRedView>(R.id.lurv_red_packet)
        // The red packet view is made visible for every notification, even RED_GONE, which hides
        // it again below.
        rv.visibility = View.VISIBLE
        when (redNotify) {
            RED_PACKET_NOTIFY.RED_ANCHOR -> {
                findViewById<LiveAnchorRedView>(R.id.lurv_red_packet)?.let {
                    // For RED_ANCHOR, opening is disabled first, then the countdown starts from
                    // bean.time.
                    it.setRedCanOpen(false)
                }
                findViewById<LiveAnchorRedView>(R.id.lurv_red_packet)?.let {
                    it.startAnchorTimerDown(String2IntUtil.toInt(bean.time), false)
                }
            }
            RED_PACKET_NOTIFY.RED_COUNT_TIME -> {
                //倒计时,bean.time
                findViewById<LiveAnchorRedView>(R.id.lurv_red_packet)?.let {
                    it.startAnchorTimerDown(String2IntUtil.toInt(bean.time), false)
                }
            }
            RED_PACKET_NOTIFY.RED_OFFICE -> {
                findViewById<LiveAnchorRedView>(R.id.lurv_red_packet)?.let {
                    it.setRedCanOpen(true)
                }
            }
            RED_PACKET_NOTIFY.RED_OPEN -> {
                findViewById<LiveAnchorRedView>(R.id.lurv_red_packet)?.let {
                    it.setRedOpen()
                }
            }
            RED_PACKET_NOTIFY.RED_GONE -> {
                findViewById<LiveAnchorRedView>(R.id.lurv_red_packet)?.let {
                    it.visibility = View.GONE
                }
            }
            RED_PACKET_NOTIFY.RED_OVER -> {
                findViewById<LiveAnchorRedView>(R.id.lurv_red_packet)?.let {
                    it.setRedOver()
                }
            }
        }
    }
}
