/*
 * Shows the detail screen of a live room from the room id, cover image and optional banned text
 * passed in the launch intent. The banned panel is filled straight from those extras. The room
 * detail is then requested through the presenter, and the answer arrives in onMsgResult, which
 * fills the duration, statistics and playback state. The playback button and status text depend on
 * videoUrl and video_left_time, which only that answer sets. Until it arrives, a tap on the
 * playback image reports playback as still being generated.
 */
package com.elvofen.vip.ui.live.activity

import android.content.Context
import android.content.Intent
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.study.xuan.library.widget.EasyTextView
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.LiveHistoryBean
import com.elvofen.vip.presenter.LivePresenter
import com.elvofen.vip.presenter.doPresenter.HttpLiveItemPresenter
import com.elvofen.vip.ui.dialog.DialogWarnFragment
import com.elvofen.vip.ui.liveplay.activity.PlayerNewActivity
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.viewutil.doubleClick.NoQuikClick
import com.elvofen.vip.view.IReturnHttpListener

@NBSInstrumented
class LiveHistoryInfoActivity: BaseActivity(), IReturnHttpListener {
    /**
     * Read from the intent in initView. Non-empty text shows the banned panel. While it is null, a
     * successful detail response with a play url also sets the status text to "回放".
     */
    var bannedStr: String? = null

    companion object : ConstantStringValue {

        /**
         * Launch without banned text, with STR_IS_LIVE_OVER set to false.
         */
        fun start(context: Context, streamId: String, imgStr: String) {
            var intent = Intent(context, LiveHistoryInfoActivity::class.java)
            intent.putExtra(STR_ROOM_ID, streamId)
            intent.putExtra(STR_IMAGE, imgStr)
            intent.putExtra(STR_IS_LIVE_OVER, false)
            context.startActivity(intent)
        }

        /**
         * Launch carrying banned text, with STR_IS_LIVE_OVER set to true.
         */
        fun start(context: Context, streamId: String, imgStr: String, bannedStr: String) {
            var intent = Intent(context, LiveHistoryInfoActivity::class.java)
            intent.putExtra(STR_ROOM_ID, streamId)
            intent.putExtra(STR_IMAGE, imgStr)
            intent.putExtra(STR_BANNED_STR, bannedStr)
            intent.putExtra(STR_IS_LIVE_OVER, true)
            context.startActivity(intent)
        }
    }

    var presenter: HttpLiveItemPresenter? = null

    var videoUrl: String = ""

    var streamId: String = ""

    var imageUrl :String? = null

    var isLiveOver: Boolean = false
    /**
     * Stays -2 until the detail response sets it. The status tap treats -1 as failure and shows
     * any other value as minutes left, so 5 gives "回放生成中，还需要大概 5 分钟".
     */
    var video_left_time = -2
    override fun onMsgResult(item: Int, result: String) {
        // Only the room detail request uses Int_ZREO, so this handles that response alone.
        if (item == Int_ZREO) {
            setDissProgress()
            // If the code is not LIVE_OK_CODE, no view is changed and only the progress is hidden.
            val mainData = gson!!.fromJson(result, LiveHistoryBean.MainData::class.java)
            if (mainData.code == LIVE_OK_CODE) {
                if (!strUtils.isEmpty(mainData.data.start_time) && !strUtils.isEmpty(mainData.data.end_time)) {
                    val tvLiveTime = findViewById<TextView>(R.id.tv_live_time)
                    // Duration is end_time minus start_time, both parsed as Long, so a start of
                    // 1000 and an end of 4600 pass 3600 to strUtils.getTime.
                    tvLiveTime.text = "直播时长： " + strUtils.getTime((( mainData.data.end_time).toLong() - ( mainData.data.start_time).toLong()))

                }

                videoUrl = mainData.data.play_url

                // An empty play url shows the generating warning, hides the playback image and
                // sets the status to "回放生成中". A non-empty one does the reverse.
                if (TextUtils.isEmpty(videoUrl)) {
                    val tvPlaybackCreateWarn = findViewById<View>(R.id.tv_playback_create_warn) as EasyTextView
                    tvPlaybackCreateWarn.setVisibility(View.VISIBLE)
                    val imgVideoPlayback = findViewById<View>(R.id.img_video_playback) as ImageView
                    imgVideoPlayback.visibility = View.GONE
                    val view = findViewById<TextView>(R.id.tv_video_status)
                    view.text="回放生成中"
                } else {

                    val tvPlaybackCreateWarn = findViewById<View>(R.id.tv_playback_create_warn) as EasyTextView
                    tvPlaybackCreateWarn.setVisibility(View.GONE)
                    val imgVideoPlayback = findViewById<View>(R.id.img_video_playback) as ImageView
                    imgVideoPlayback.visibility = View.VISIBLE
                    // The status text is only overwritten when bannedStr is null.
                    if(bannedStr==null){
                        val view = findViewById<TextView>(R.id.tv_video_status)
                        view.text="回放"
                    }
                }
                // Kept for the click handlers, which use it to build their dialog message.
                video_left_time=mainData.data.video_left_time



                findViewById<TextView>(R.id.tv_total_interactive).setText(mainData.data.praise_count.toString())
                findViewById<TextView>(R.id.tv_total_people).setText(mainData.data.max_number)
                (findViewById<TextView>(R.id.tv_total_share)).setText(mainData.data.share_count.toString())
                (findViewById<TextView>(R.id.tv_total_goods_clik)).setText(mainData.data.goods_click_count.toString())

                findViewById<TextView>(R.id.tv_order).setText(mainData.data.goods_order_count.toString())//总成交量用下单量显示

                // Zero totals leave the layout's default text in place.
                if(mainData.data.total_sale!=Int_ZREO.toDouble()){
                    findViewById<TextView>(R.id.tv_sale_price).setText(mainData.data.total_sale.toString())
                }
                if(mainData.data.yongji_total!=Int_ZREO.toDouble()){
                    findViewById<TextView>(R.id.tv_expected_price).setText(mainData.data.yongji_total.toString())
                }





            }
        }
    }

    /**
     * On failure only the progress is hidden, so videoUrl stays empty and taps keep reporting
     * playback as generating.
     */
    override fun onFail(item: Int, result: String) {
        setDissProgress()

    }

    /**
     * The extras must be read before setViewInfo and getDetail run, because setViewInfo reads
     * bannedStr and getDetail sends streamId.
     */
    override fun initView() {
        presenter = LivePresenter(this, this)
        findViewById<TextView>(R.id.titleBar_titleId).text = "直播详情"
        streamId = this.intent.getStringExtra(STR_ROOM_ID)
        isLiveOver = this.intent.getBooleanExtra(STR_IS_LIVE_OVER, false)
        bannedStr = this.intent.getStringExtra(STR_BANNED_STR)
        imageUrl = this.intent.getStringExtra(STR_IMAGE)


        setViewInfo()
        getDetail()



    }

    private fun getDetail() {
        setShowProgress()
        val map = HashMap<String, String>()
        map[STR_ROOM_ID] = streamId
        // The Int_ZREO tag is what onMsgResult checks to route this response.
        presenter!!.doHttp(this, UrlUtil.URL_LV_ROOM_DETAIL_INFO, map, Int_ZREO)
    }

    private fun setViewInfo() {
        val rlLiveOverInfo = findViewById<View>(R.id.rl_live_over_info) as RelativeLayout
        rlLiveOverInfo.visibility = View.VISIBLE
        //封禁信息
        if (TextUtils.isEmpty(bannedStr)) {
            val llBannedInfo = findViewById<View>(R.id.ll_banned_info) as LinearLayout
            llBannedInfo.visibility = View.GONE
        } else {
            val llBannedInfo = findViewById<View>(R.id.ll_banned_info) as LinearLayout
            llBannedInfo.visibility = View.VISIBLE
            val tvBannedInfo = findViewById<View>(R.id.tv_banned_info) as TextView
            tvBannedInfo.text = bannedStr
        }
    }


    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.titleBar_left_imageView_id -> finish()
            R.id.img_video_playback -> {
                // Repeated quick taps are ignored so the dialog or player is not opened twice.
                if(NoQuikClick.isQuikClick()){
                    return
                }
                // No play url yet means playback is not available, so a dialog is shown instead of
                // opening the player.
                if (TextUtils.isEmpty(videoUrl)) {
                    var msg:String ="回放生成中，还需要大概$video_left_time 分钟"
                    DialogWarnFragment.showDialog(this as FragmentActivity,msg,"")
                    return
                }
                // A missing cover becomes an empty string so that a non-null value can be passed
                // to the player.
                if(imageUrl==null){
                    imageUrl=""
                }
                PlayerNewActivity.start(this as Context, streamId, imageUrl!!)
            }

            R.id.tv_video_status -> {
                var msg:String ="回放生成中，还需要大概 $video_left_time 分钟"
                // -1 replaces the minutes message with the failure text.
                if(video_left_time==-1){
                    msg="回放生成失败"
                }
                DialogWarnFragment.showDialog(this as FragmentActivity,msg,"")
            }





        }
    }

    override fun getMContentLayoutResoureId(): Int = R.layout.activity_livehistory

    override fun isScreenTopTransparent(): Boolean = true
}
