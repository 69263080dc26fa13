/*
 * Shows the preview screen for a scheduled live broadcast. On creation it requests the room
 * details by stream id, then fills in the cover, title and start time, and counts down to the
 * start. Replies from the presenter come back through onMsgResult and are sorted by item code.
 * When the countdown ends, or the start has already passed, the companion flag isIntoLive is set.
 * That flag makes the confirm button request the live room URL instead of closing, and the reply
 * launches PlayerActivity with the room data as extras.
 */
package com.elvofen.vip.ui.liveplay.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView

import com.bumptech.glide.Glide
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.LiveInfoBean
import com.elvofen.vip.model.LiveReturnBean
import com.elvofen.vip.model.UserIntoLiveBean
import com.elvofen.vip.presenter.LivePresenter
import com.elvofen.vip.presenter.doPresenter.HttpLiveItemPresenter
import com.elvofen.vip.ui.liveplay.old.PlayerActivity
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.AutoScaleTextView
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.ShareInfoNewHelper
import com.elvofen.vip.utils.view.viewutil.doubleClick.NoQuikClick
import com.elvofen.vip.view.IReturnHttpListener
import kotlinx.android.synthetic.main.activity_live_notice_see.*

class LookNoticeActivity : BaseActivity(), ConstantIntValue, IReturnHttpListener {

    // Assigned in initView, so sendSub and the click handlers depend on initView having run first.
    var presenter: HttpLiveItemPresenter? = null

    // Assigned only when share is tapped, and rebuilt on every tap.
    lateinit var shareInfo: ShareInfoNewHelper
    // The stream id from the launching intent, reused for the details, live URL, subscribe and
    // share actions.
    var roomID: String = ""
    // Non-null only when a future start time created a countdown; onDestroy cancels it.
    var stingTime: textTime? = null

    // Failed requests are dropped with no message or retry, so the views keep their layout
    // defaults.
    override fun onFail(item: Int, result: String) {}

    // The item code tells which request answered: Int_ZREO for room details, Int_ONE for the live
    // room URL, Int_FOUR for a subscription.
    override fun onMsgResult(item: Int, result: String) {
        if (item == Int_ZREO) {
            val data = this.gson.fromJson(result, LiveInfoBean.MainData::class.java)

            if (data.code == LIVE_OK_CODE) {
                // With an empty cover, both background images keep whatever the layout sets.
                if (!strUtils.isEmpty(data.data.room_info.cover)) {
                    Glide.with(BaseApplication.context)
                            .load(data.data.room_info.cover)
                            .into(iv_notice_bg)
                    Glide.with(BaseApplication.context)
                            .load(data.data.room_info.cover)
                            .into(iv_bg)
                }
                tv_tebaobao_id.text = "星品LiveID:" + data.data.room_info.streamId
                tv_title.text = data.data.room_info.title
                // A start_time of zero clears the time text and creates no timer, so isIntoLive
                // stays false and confirm only closes the screen.
                if (data.data.room_info.start_time == Int_ZREO) {
                    tv_time.text = ""
                } else {
                    tv_time.text = strUtils.getDataTime(data.data.room_info.start_time)

                    // start_time is in seconds; multiply as Long so the milliseconds do not overflow
                    val titme = data.data.room_info.start_time * 1000L - System.currentTimeMillis()
                    // The countdown only runs when the start lies in the future; otherwise no
                    // timer is created and the live room can be entered at once.
                    if (titme > 0) {
                        // For example, a start 90061 seconds ahead gives 90,061,000 ms, and the
                        // first tick shows 1 day, 1 hour, 1 minute and 1 second.
                        stingTime = LookNoticeActivity.textTime(
                                this,
                                titme,
                                tv_second,
                                tv_minute,
                                tv_hour,
                                tv_day,
                                tv_confirm
                        )
                        stingTime!!.start()
                    } else {
                        // When the start time has already passed, the screen switches straight to
                        // entry mode without a countdown.
                        isIntoLive = true
                        tv_confirm.text = "进入直播间"
                    }
                }

            } else {
                ToastCommonUtils.showCommonToast(this, data.message)
            }
        } else if (item == Int_ONE) {
            val data = this.gson.fromJson(result, UserIntoLiveBean.MainData::class.java)

            if (data.code == LIVE_OK_CODE) {
                // The login check runs only after the server has answered OK, so a user with no
                // token gets a prompt instead of the player.
                if (strUtils.isEmpty(BaseApplication.USERTOKEN)) {
                    ToastCommonUtils.showCommonToast(this, "请登录")
                    return
                }
                // Everything the player screen needs is passed as extras: the group id, the stream
                // id, the owner's id, avatar and name, member and praise counts, and the stream
                // URL.
                val intent = Intent(this, PlayerActivity::class.java)
                intent.putExtra(STR_GROUP_ID, data.data.group_id.toString())
                intent.putExtra(STR_STREAMID, roomID)
                intent.putExtra(STR_FOLLOW, data.data.is_follow)
                intent.putExtra(STR_USER_ID, data.data.owner!!.owner_id.toString())
                intent.putExtra(STR_HEADIMG, data.data.owner!!.headimg)
                intent.putExtra(STR_NAME, data.data.owner!!.user_name)
                intent.putExtra(STR_MEMBER_NUM, data.data.member_num.toString())
                intent.putExtra(STR_PRAISE_COUNT, data.data.praise_count)
                intent.putExtra(STR_DATA, data.data.url)
                startActivity(intent)
            } else {
                ToastCommonUtils.showCommonToast(this, data.message)
            }

        } else if (item == Int_FOUR) {
            val itemBean = this.gson.fromJson(result, LiveReturnBean::class.java)

            // A non-OK subscription reply is ignored, with no toast.
            if (itemBean.code == LIVE_OK_CODE) {
                ToastCommonUtils.showCommonToast("预约成功")
            }

        }
    }

    // Sends the subscription under the STR_S_ROOM_ID key, which is not the STR_ROOM_ID key used by
    // the details request; the reply arrives as Int_FOUR.
    fun sendSub(streamId: String) {
        val mPartams = HashMap<String, String>()
        mPartams[STR_S_ROOM_ID] = streamId
        presenter!!.doHttp(this, UrlUtil.URL_LV_RELATIONSHIP_LIVE_SUBSCRIBE, mPartams, Int_FOUR)
    }

    companion object : ConstantStringValue {
        /**
         * Kept in the companion so the nested timer class can set it without a reference to the
         * activity; it outlives any single screen.
         */
        public var isIntoLive = false

        /**
         * Entry point for opening the screen; the stream id is its only extra.
         */
        fun start(context: Context, streamId: String) {
            val intent = Intent(context, LookNoticeActivity::class.java)
            intent.putExtra(STR_STREAMID, streamId)
            context.startActivity(intent)
        }

    }

    override fun initView() {
        roomID = intent.getStringExtra(STR_STREAMID)
        // Reset here because the companion value survives from any earlier preview screen.
        isIntoLive = false
        presenter = LivePresenter(this, this)
        val mParams = HashMap<String, String>()
        mParams[STR_ROOM_ID] = roomID
        // The details reply arrives as Int_ZREO and drives the rest of the screen.
        presenter!!.doHttp(this, UrlUtil.URL_LV_ROOM_TRAILER_DETAIL_INFO, mParams, Int_ZREO)
    }

    override fun getMContentLayoutResoureId(): Int = R.layout.activity_live_notice_see

    override fun isScreenTopTransparent(): Boolean {
        return true
    }

    override fun onDestroy() {
        // Cancelling keeps ticks from writing into views after the screen is destroyed.
        if (stingTime != null){
            stingTime!!.cancel()
        }
        super.onDestroy()
    }

    // Nested rather than inner, so it sees the activity only through the views passed in and the
    // shared flag; it ticks once per second until talTime elapses.
    class textTime(
            activity: Activity,
            talTime: Long,
            var tv_second: AutoScaleTextView,
            var tv_minute: AutoScaleTextView,
            var tv_hour: AutoScaleTextView,
            var tv_day: AutoScaleTextView,
            var tv_confirm: TextView
    ) : CountDownTimer(talTime, 1000) {

        var activity: Activity = activity

        override fun onFinish() {
            // isIntoLive lives in the companion object, so it is shared by every instance and is
            // reset when the screen opens; once set, tapping confirm requests the live room
            // instead of finishing.
            isIntoLive = true
            tv_confirm.text = "进入直播间"
            tv_second.text = "0"
            tv_minute.text = "0"
            tv_hour.text = "0"
            tv_day.text = "0"
        }

        override fun onTick(millisUntilFinished: Long) {
            // The remaining time is split into parts; for example, 3,725,400 ms gives temp 3725,
            // so 5 seconds, then 62 % 60 = 2 minutes, then 1 hour, then 0 days.
            val temp = millisUntilFinished / 1000
            tv_second.text = "" + temp % 60//秒
            val temp2 = temp / 60
            tv_minute.text = "" + temp2 % 60//分钟
            val temp3 = temp2 / 60
            tv_hour.text = "" + temp3 % 24//小时
            val temp4 = temp3 / 24
            // Days are not wrapped, so a long wait shows the full day count.
            tv_day.text = "" + temp4

        }

    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.iv_collection -> {
                sendSub(roomID!!)
            }
            R.id.tv_confirm -> {
                // Rapid repeat taps are dropped, so the live URL request is not sent twice.
                if (NoQuikClick.isQuikClick()) {
                    return
                }
                // Before the countdown ends, confirm just closes this screen; afterwards it asks
                // for the live room URL, answered under Int_ONE.
                if (isIntoLive) {
                    val mPartams = HashMap<String, String>()
                    mPartams[STR_STREAMID] = roomID!!

                    presenter!!.doHttp(this, UrlUtil.URL_LV_ROOM_GETLIVEROOMURL, mPartams, Int_ONE)
                } else {
                    finish()
                }
            }
            R.id.iv_share->{
                if (!strUtils.isEmpty(roomID)) {
                    // The popup is anchored to the tapped view and receives Int_SIX together with
                    // the room id.
                    shareInfo = ShareInfoNewHelper(this, v)
                    shareInfo!!.showPopuWindow(Int_SIX, roomID)
                }
            }
        }
    }
}
