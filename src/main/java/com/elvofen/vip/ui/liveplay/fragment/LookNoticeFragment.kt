/*
 * Shows the preview of a scheduled live room and lets the user subscribe, share or enter it. The
 * room id comes from the arguments, and a detail request fills in the cover, title and start time.
 * When the start time is still ahead, a countdown runs until it. The companion flag isIntoLive is
 * set once the start time has passed or the countdown ends, and it decides what the confirm button
 * does. All server replies arrive in onMsgResult, keyed by the request code given to doHttp, and a
 * successful enter reply opens PlayerActivity.
 */
package com.elvofen.vip.ui.liveplay.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.BaseLazyFragment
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

class LookNoticeFragment : BaseLazyFragment(), ConstantIntValue, IReturnHttpListener, View.OnClickListener {
    // This is assigned only when share is tapped with a non-empty roomID, and it is replaced on
    // each tap.
    lateinit var shareInfo: ShareInfoNewHelper

    // This is the running countdown, null until a detail reply arrives with a future start time.
    // It is kept so onDestroy can cancel it.
    var stingTime: textTime? = null

    companion object : ConstantStringValue {
        /**
         * The flag sits in the companion so the nested textTime class can set it without a
         * fragment reference. Because every instance shares it, initView resets it to false for
         * each new view.
         */
        var isIntoLive: Boolean = false
        fun newInstance(bundle: Bundle): LookNoticeFragment {
            val fragment = LookNoticeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onInvisible() {

    }

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_live_notice_see
    }

    var roomID: String = ""

    var presenter: HttpLiveItemPresenter? = null
    override fun initView() {
        // The arguments must be present and hold STR_STREAMID, as newInstance supplies; otherwise
        // the !! throws.
        roomID = arguments!!.getString(STR_STREAMID)
        isIntoLive = false
        // initData, onClick and sendSub all dereference presenter with !!, so it has to be created
        // before any of them runs.
        presenter = LivePresenter(this as IReturnHttpListener, activity!!)
        titleBar_leftId.setOnClickListener(this)
        iv_share.setOnClickListener(this)
        tv_confirm.setOnClickListener(this)
        tv_yuyue.setOnClickListener(this)
        iv_notice_bg.setOnClickListener(this)
    }

    override fun initData() {
        val map = HashMap<String, String>()
        map.put(STR_ROOM_ID, roomID)
        // The reply comes back to onMsgResult tagged with Int_ZREO, which selects the detail
        // branch.
        presenter!!.doHttp(activity!!, UrlUtil.URL_LV_ROOM_TRAILER_DETAIL_INFO, map, Int_ZREO)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.iv_share -> {
                //分享
                if (!strUtils.isEmpty(roomID)) {
                    shareInfo = ShareInfoNewHelper(activity!!, v)
                    shareInfo.showPopuWindow(Int_SIX, roomID.toString())
                }
            }
            R.id.titleBar_leftId -> {
                //返回
                activity!!.finish()
            }
            R.id.tv_yuyue -> {
                sendSub(roomID)
            }
            R.id.tv_confirm -> {
                //进入直播间
                if (NoQuikClick.isQuikClick()) return
                // While isIntoLive is false the start time has not been reached, so the button
                // only closes the screen.
                if (isIntoLive) {
                    val map = HashMap<String, String>()
                    map.put(STR_STREAMID, roomID)
                    presenter!!.doHttp(activity!!, UrlUtil.URL_LV_ROOM_GETLIVEROOMURL, map, Int_ONE)
                } else {
                    activity!!.finish()
                }

            }
        }
    }

    // The reply is handled in the Int_FOUR branch of onMsgResult, which shows a toast only on
    // success and stays silent on any other code.
    fun sendSub(streamId: String) {
        val map = HashMap<String, String>()
        map.put(STR_S_ROOM_ID, streamId.toString())
        presenter!!.doHttp(activity!!, UrlUtil.URL_LV_RELATIONSHIP_LIVE_SUBSCRIBE, map, Int_FOUR)
    }

    // Failed requests are ignored here, so the screen keeps whatever it showed before.
    override fun onFail(item: Int, result: String) {

    }

    override fun onMsgResult(item: Int, result: String) {
        // The request code passed to doHttp picks the branch: Int_ZREO is the room detail, Int_ONE
        // is entering the room, and Int_FOUR is the subscription.
        if (item == Int_ZREO) {
            val gson = Gson()
            val data = gson.fromJson(result, LiveInfoBean.MainData::class.java)
            if (data.code == LIVE_OK_CODE) {
                if (!strUtils.isEmpty(data.data.room_info.cover)) {
                    // The same cover URL is loaded into both image views. Loading with the
                    // application context means the load is not tied to this fragment's lifecycle.
                    Glide.with(BaseApplication.context).load(data.data.room_info.cover).into(iv_notice_bg)
                    Glide.with(BaseApplication.context).load(data.data.room_info.cover).into(iv_bg)
                }
                tv_title.setText(data.data.room_info.title)
                // A start_time equal to Int_ZREO clears the time text and starts no countdown.
                // isIntoLive stays false, so the confirm button just closes the screen.
                if (data.data.room_info.start_time == Int_ZREO) {
                    tv_time.setText("")
                } else {
                    tv_time.setText(strUtils.getDataTime(data.data.room_info.start_time.toLong()))
                    // start_time is in seconds and is scaled to milliseconds to compare with the
                    // clock. For example, a start 90 seconds from now gives about 90000 ms.
                    var timeStime = data.data.room_info.start_time.toLong() * 1000 - System.currentTimeMillis()
                    // The countdown only starts when the start time is still ahead. Otherwise no
                    // timer runs and the live room can be entered at once.
                    if (timeStime > 0) {
                        stingTime = textTime(activity!!, timeStime, tv_second, tv_minute, tv_hour, tv_day, tv_confirm)
                        stingTime!!.start()
                    } else {
                        isIntoLive = true
                        tv_confirm.text = "进入直播间"
                    }
                }

            } else {
                // A non-OK code leaves the view unfilled and shows the server's message.
                ToastCommonUtils.showCommonToast(data.message)
            }
        } else if (item == Int_ONE) {
            //进入直播间
            val gson = Gson()
            val data = gson.fromJson(result, UserIntoLiveBean.MainData::class.java)
            if (data.code == LIVE_OK_CODE) {
                // The login check runs only after a successful reply. An empty token stops with a
                // toast before any navigation.
                if (strUtils.isEmpty(BaseApplication.USERTOKEN)) {
                    ToastCommonUtils.showCommonToast("请登录")
                    return
                }
                val intent = Intent(activity, PlayerActivity::class.java)
                intent.putExtra(STR_GROUP_ID, data.data.group_id.toString())
                intent.putExtra(STR_STREAMID, roomID)
                intent.putExtra(STR_FOLLOW, data.data.is_follow)
                // owner is dereferenced with !!, so a reply without an owner throws here.
                intent.putExtra(STR_USER_ID, data.data.owner!!.owner_id.toString())
                val headImg = data.data.owner!!.headimg
                intent.putExtra(STR_HEADIMG, data.data.owner!!.headimg)
                val userName = data.data.owner!!.user_name
                intent.putExtra(STR_NAME, data.data.owner!!.user_name)
                val memberNum = data.data.member_num
                intent.putExtra(STR_MEMBER_NUM, memberNum.toString())
                val praiseCount = data.data.praise_count
                intent.putExtra(STR_PRAISE_COUNT, praiseCount)
                intent.putExtra(STR_DATA, data.data.url)
                startActivity(intent)

            } else {
                // On a non-OK code the server message is shown and nothing is opened.
                ToastCommonUtils.showCommonToast(data.message)
            }
        } else if (item == Int_FOUR) {
            val gson = Gson()
            val data = gson.fromJson(result, LiveReturnBean::class.java)
            if (data.code == LIVE_OK_CODE) {
                ToastCommonUtils.showCommonToast("预约成功")
            }

        }
    }

    override fun onDestroy() {
        // The timer is cancelled first so it stops ticking into this fragment's views once the
        // fragment is gone.
        stingTime?.cancel()
        super.onDestroy()
    }

    /** 计时器 */
    class textTime(var activity: Activity,          //上下文
                   talTime: Long,                    //时间，以毫秒为单位
                   var tv_second: AutoScaleTextView,
                   var tv_minute: AutoScaleTextView,
                   var tv_hour: AutoScaleTextView,
                   var tv_day: AutoScaleTextView,
                   var tv_confirm: TextView
    ) : CountDownTimer(talTime, 1000) {

        /**
         * Setting the shared flag makes the next confirm tap request the room URL instead of
         * closing the screen. All four fields are then shown as zero.
         */
        override fun onFinish() {
            isIntoLive = true
            //进入直播间
            tv_confirm.setText("进入直播间")
            tv_second.setText("0")
            tv_minute.setText("0")
            tv_hour.setText("0")
            tv_day.setText("0")
        }

        /**
         * This is called about once per second, since the interval is 1000 ms. For example,
         * 93784000 ms gives 93784 seconds. That is second 93784 % 60 = 4, minute 1563 % 60 = 3,
         * hour 26 % 24 = 2 and day 26 / 24 = 1, and the day count has no upper cap.
         */
        override fun onTick(millisUntilFinished: Long) {
            //计算总秒数
            val second = millisUntilFinished / 1000
            var time = second % 60
            tv_second.setText(time.toString())
            //计算总分数
            time = second / 60
            tv_minute.setText((time % 60).toString())
            //计算总小时数
            time = time / 60
            tv_hour.setText((time % 24).toString())
            //计算总天数
            tv_day.setText((time / 24).toString())
        }
    }
}
