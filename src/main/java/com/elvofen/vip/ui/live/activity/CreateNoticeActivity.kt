/*
 * Shows a scheduled live room and lets its host start it early, cancel it or share it. initView
 * requests the room details, and onMsgResult routes each response by its request tag. The Int_ZREO
 * response fills the cover, title, time and goods, and either starts a textTime countdown or
 * enables the confirm button. The Int_ONE response opens PushLiveActivity, and the Int_TWO
 * response returns a result to the caller. roomID is filled only by the details response, so
 * delete and confirm clicks do nothing until that response has arrived.
 */
package com.elvofen.vip.ui.live.activity

import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.support.v4.app.FragmentActivity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.model.ChooseGoodsBean
import com.elvofen.vip.model.LiveInfoBean
import com.elvofen.vip.model.LiveReturnBean
import com.elvofen.vip.model.LiveTypeBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.AutoScaleTextView
import com.elvofen.vip.utils.view.CustomBaseDialog
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.ShareInfoNewHelper
import com.elvofen.vip.view.IReturnHttpListener
import kotlinx.android.synthetic.main.activity_create_notice.*

class CreateNoticeActivity : BaseActivity(), ConstantIntValue, IReturnHttpListener {
    var presenter: APINewPresenter? = null
    lateinit var shareInfo: ShareInfoNewHelper
    // Stays null unless the start time was still in the future when the details loaded; onDestroy
    // cancels it only when it is set.
    var stingTime :textTime? = null
    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_create_notice
    }

    var cover = ""
    // room_id comes from the intent and is used to fetch details and to share; roomID is the id
    // read back from the server and is used to start or cancel the room.
    var room_id = ""
    var roomID = ""//直播间ID
    var arrGoods = ArrayList<ChooseGoodsBean.Product>()
    // Milliseconds to the start, captured once when the details load; it stays 0 when the start
    // has already passed, and the countdown does not update it.
    var startTime:Long= 0
    override fun initView() {
        //当前房间
        room_id = intent.getStringExtra(STR_ROOM_ID)
        presenter = APINewPresenter(this, this)
        val map = HashMap<String, String>()
        map.put(STR_ROOM_ID, room_id)
        // Tagged Int_ZREO so that the response reaches the first branch of onMsgResult; that
        // branch or onFail dismisses the progress dialog shown next.
        presenter!!.doHttp(this@CreateNoticeActivity, UrlUtil.URL_LV_ROOM_TRAILER_DETAIL_INFO, map, Int_ZREO)
        progressDialog!!.show()
    }

    override fun onMsgResult(item: Int, result: String) {
        if (item == Int_ZREO) {
            //获取创建的未来直播间信息
            progressDialog!!.dismiss()
            val data = gson!!.fromJson(result, LiveInfoBean.MainData::class.java)
            if (data.code == LIVE_OK_CODE) {
                roomID = data.data.room_info.id.toString()
                //封面
                if (!strUtils.isEmpty(data.data.room_info.cover)) {
                    // The cover is drawn into two views, and it is kept in cover so that it can be
                    // passed to PushLiveActivity later.
                    Glide.with(this as FragmentActivity).load(data.data.room_info.cover).into(iv_notice_bg)
                    Glide.with(this as FragmentActivity).load(data.data.room_info.cover).into(iv_bg)
                    cover = data.data.room_info.cover
                }
                //直播间标题
                tv_title.text = data.data.room_info.title
                //开播时间
                tv_time.text = strUtils.getDataTime(data.data.room_info.start_time)
                //商品图片显示
                if (data.data.goods.size > Int_ZREO) {
                    setGoodsImage(data.data.goods)
                }
                // 开播倒计时 距开播时间的毫秒差
                val differMillesSeconds =  (data.data.room_info.start_time * 1000) - System.currentTimeMillis()
                if (differMillesSeconds > 0) {
                    // 尚未到开播时间 执行倒计时
                    startTime = differMillesSeconds
                    stingTime =   textTime(this,differMillesSeconds,tv_second, tv_minute, tv_hour, tv_day, tv_confirm)
                    stingTime!!.start()
                }else{
                    //已经过了开播时间 立即开播 按钮可用
                    tv_confirm.isEnabled = true
                    tv_confirm.setTextColor(resources.getColor(R.color.white))
                }
            } else {
                ToastCommonUtils.showCommonToast(this, data.message)
            }


        } else if (item == Int_ONE) {
            //开播
            val data = gson!!.fromJson(result, LiveTypeBean.MainData::class.java)
            if (data.code == Code_New_OK) {
                // Hands the push server, publish url and cover to the push screen, then finishes
                // so that Back does not return here.
                PushLiveActivity.start(this, roomID, data.data.push_server, data.data.publish_url, cover)
                finish()
            }
        }else if(item==Int_TWO){
            //取消直播预订
            val back = gson!!.fromJson(result, LiveReturnBean::class.java)
            if (back.code == LIVE_OK_CODE) {
                // Reports the cancellation to the screen that opened this one.
                setResult(Int_OK)
                finish()
            }
        }else if(item==Int_THREE){
        }
    }


    // Any failed request, whatever its tag, only closes the progress dialog.
    override fun onFail(item: Int, result: String) {
        progressDialog!!.dismiss()
    }


    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.iv_back ->
                finish()
            //取消直播预告
            R.id.iv_delete ->
                if (!strUtils.isEmpty(roomID)) {
                    setDeleteDilog(roomID)
                }
            R.id.tv_confirm ->
                if (!strUtils.isEmpty(roomID)) {
                     // 距开播时间超过10小时，先弹窗确认
                    if ((startTime-(60*60*1000*10)) > Int_ZREO){
                        // 60*60*1000*10 is 36,000,000 ms, so a start more than ten hours away,
                        // measured when the details loaded, asks for confirmation first.
                        var dialog = CustomBaseDialog(this)
                        dialog.setContent("您还未到预约直播时间，\n若现在开始直播会导致预约的粉丝无法及时观看直播")
                        dialog.setCustomOnClickListener(object : CustomBaseDialog.OnCustomDialogListener {
                            override fun setYesOnclick() {
                                // 确定开播
                                val map = HashMap<String, String>()
                                map.put(STR_ROOM_ID, roomID)
                                // Sends the same request as the direct path below; a success is
                                // handled in the Int_ONE branch.
                                presenter!!.doHttp(this@CreateNoticeActivity, UrlUtil.URL_LV_ROOM_PUSH_SERVER, map, Int_ONE)

                            }
                            override fun setNoOnclick() {
                                // 点击取消按钮返回
                                dialog.dismiss()
                            }
                        })
                        dialog.show()
                    }else{
                        // 确定开播
                        val map = HashMap<String, String>()
                        map.put(STR_ROOM_ID, roomID)
                        presenter!!.doHttp(this@CreateNoticeActivity, UrlUtil.URL_LV_ROOM_PUSH_SERVER, map, Int_ONE)
                    }

                }
            R.id.titleBar_delete ->
                if (!strUtils.isEmpty(room_id)) {
                    // A new helper is created on each click, anchored to the clicked view.
                    shareInfo = ShareInfoNewHelper(this,v)
                    shareInfo.showPopuWindow(Int_SIX, room_id)
                }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Int_TWO) {
                // This is a separate channel from the Int_TWO HTTP tag; the chosen goods list
                // comes back only when the result is RESULT_OK.
                arrGoods = data!!.getSerializableExtra(STR_DATA) as ArrayList<ChooseGoodsBean.Product>
            }
        }
    }

    //设置头部商品展示图片
    fun setGoodsImage(arrlistGoods: List<LiveInfoBean.Good>) {
        // num ends equal to the list size, because it is incremented once per good.
        var num = 0
        // Each goods image is cropped to a circle and shows the placeholder while loading and on
        // error.
        val options = RequestOptions.circleCropTransform()
        options.error(R.mipmap.goods_null_img)
        options.placeholder(R.mipmap.goods_null_img)
        arrlistGoods.forEach {
            num++
            val item = LayoutInflater.from(this).inflate(R.layout.item_goods_heder, pilelayout, false) as ImageView
            Glide.with(this).load(it.goods_img).apply(options).into(item)
            pilelayout.addView(item)
        }
        tv_total.text = num.toString() + "件宝贝"
    }

    //删除直播间
    fun setDeleteDilog(id: String) {
        var dialog = CustomBaseDialog(this)
        dialog.setContent("确认取消直播预告吗")
        dialog.setCustomOnClickListener(object : CustomBaseDialog.OnCustomDialogListener {
            override fun setYesOnclick() {
                val map = HashMap<String, String>()
                // The cancel request sends roomID under STR_STREAMID; its response is handled in
                // the Int_TWO branch.
                map.put(STR_STREAMID, id)
                presenter!!.doHttp(this@CreateNoticeActivity, UrlUtil.URL_LV_ROOM_DELETE_LIVE_ROOM, map, Int_TWO)
                dialog.dismiss()
            }

            override fun setNoOnclick() {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    // Cancelling the timer stops its ticks from writing to the views after the activity is gone.
    override fun onDestroy() {
        presenter?.onDestory()
        if (stingTime!=null)
           stingTime!!.cancel()
        super.onDestroy()
    }
    // Counts down talTime milliseconds, ticking once per second, and writes days, hours, minutes
    // and seconds into the given views.
    class textTime(var activity: Activity,talTime: Long,var tv_second:AutoScaleTextView, var tv_minute:AutoScaleTextView, var tv_hour:AutoScaleTextView,var tv_day:AutoScaleTextView, var tv_confirm:TextView) : CountDownTimer(talTime, 1000) {
        /**
         * When the countdown finishes, the confirm button becomes usable and every field shows
         * zero.
         */
        override fun onFinish() {
            tv_confirm.isEnabled = true
            tv_confirm.setTextColor(activity.resources.getColor(R.color.white))
            tv_second.text ="0"
            tv_minute.text ="0"
            tv_hour.text ="0"
            tv_day.text ="0"

        }

        /**
         * For example, 90,061,000 ms becomes 90,061 s, which shows as 1 second, 1 minute (1501 %
         * 60), 1 hour (25 % 24) and 1 day (25 / 24).
         */
        override fun onTick(millisUntilFinished: Long) {
            val time =  millisUntilFinished/1000
            tv_second.text ="${(time %60)}"
            tv_minute.text ="${((time/60) %60)}"
            tv_hour.text="${((time/60/60) %24) }"
            tv_day.text ="${((time/60/60)/24)}"
        }
    }

}
