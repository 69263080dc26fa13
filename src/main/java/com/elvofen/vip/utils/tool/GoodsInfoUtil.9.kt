/*
 * Builds the goods detail page's dynamic views, and drives its title bar and a countdown from
 * scroll and clock state. The lateinit view fields are filled by the caller and then used by the
 * banner, promotion and coupon helpers, which size views from the screen width and append children
 * to the given containers. setScrollChangeTitleColor adds a listener that keeps a running scroll
 * total in scollY. The listener compares that total with the stored heights to fade the title bar
 * in or switch it to solid, and to pick one of three underline views. The nested textCountDownTime
 * compares the clock with start and end timestamps and reports state codes through its action
 * lambda and remaining time through tvUntilMillis.
 */
package com.elvofen.vip.utils.tool

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.stx.xhb.xbanner.XBanner
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.BannerAd
import com.elvofen.vip.model.GoodsInfoNewBean
import com.elvofen.vip.ui.main.activity.GoodsDetailInfoActivity
import com.elvofen.vip.ui.main.activity.MaterialActivity
import com.elvofen.vip.utils.view.XBannerVideosView

// Helpers for the goods detail page: the banner, promotion and coupon views,
// and the scroll-driven title styling.
class GoodsInfoUtil(val activity: Activity): ConstantIntValue, ConstantStringValue {

    /**
     * Every lateinit view below must be assigned before a method that touches it runs, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var layout_coupon_addview: LinearLayout
    lateinit var layout_promotion_addview: LinearLayout
    lateinit var tv_bannerpage: TextView
    lateinit var video_xbanner: XBannerVideosView
    lateinit var view_line_five: View
    lateinit var xbanner_goodsinfo: XBanner

    /**
     * Collects each ad_code in order, and a null ad_code throws at the !! operator. An empty list
     * hides both the banner and the divider; otherwise the first entry only triggers the resize in
     * setBanner(String).
     */
    fun setCenterBanser(bannerArry: ArrayList<BannerAd>)
    {
        var videoUrl=""
        var videoFIRST=""
        var bannerList=ArrayList<String>()
        bannerArry.forEach {
            videoUrl=it.ad_code!!
            bannerList.add(videoUrl)
        }

        if(bannerList.size>Int_ZREO)
        {
            view_line_five.visibility=View.VISIBLE
            xbanner_goodsinfo.visibility=View.VISIBLE
            videoFIRST=bannerList[Int_ZREO]
            setBanner(videoFIRST)
            xbanner_goodsinfo.setData(bannerList, null)
        }else{
            view_line_five.visibility=View.GONE
            xbanner_goodsinfo.visibility=View.GONE
        }
    }

    /**
     * Sets the width to the screen width and keeps a 375:116 ratio with integer math, e.g. width
     * 1080 gives 1080*116/375 = 334.
     */
    fun setBanner(imaurl:String)
    {
        if(!strUtil.isEmpty(imaurl))
        {
            val linearParams = xbanner_goodsinfo.layoutParams as LinearLayout.LayoutParams
            linearParams.width = (ScreenLengthUtils.getScreenWidth(activity))
            linearParams.height = linearParams.width*116/375
            xbanner_goodsinfo.layoutParams=linearParams
        }
    }

    /**
     * Each call appends one tag row, so calling it again for the same promotion adds a duplicate
     * row.
     */
    fun addPromotionView(promotionBean: GoodsInfoNewBean.Manjian) {
        val view = LayoutInflater.from(activity).inflate(R.layout.item_tag_promotion, null)
        val tv_promotion_tag= view.findViewById<TextView>(R.id.tv_promotion_tag)
        tv_promotion_tag.text=strUtil.getActType(promotionBean.act_type)
        val tv_promotion_name= view.findViewById<TextView>(R.id.tv_promotion_name)
        tv_promotion_name.text=promotionBean.show_name
        layout_promotion_addview.addView(view);
    }

    /**
     * Empty text adds nothing; otherwise one padded chip with a 10dp right margin is appended, so
     * chips line up in order of the calls.
     */
    fun addCouponView(strame:String) {
        if(strUtil.isEmpty(strame))return
        val view=TextView(activity)
        view.setBackgroundResource(R.mipmap.ic_goods_info_coupon)
        view.setTextColor(ContextCompat.getColor(activity,R.color.color_f63c80))
        view.setText(strame)
        view.gravity=Gravity.CENTER
        view.textSize=12f
        view.setPadding(CommonUtils.dp2px(activity,10f),CommonUtils.dp2px(activity,2f),
                CommonUtils.dp2px(activity,10f),CommonUtils.dp2px(activity,2f))
        val linearParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        linearParams.setMargins(0,0,CommonUtils.dp2px(activity,10f),0)
        view.layoutParams=linearParams
        layout_coupon_addview.addView(view);
    }

    /**
     * Makes the view a square one pixel narrower than the screen on each side, since the height
     * uses the same width times 375/375.
     */
    fun setBannerWH(urlstr:String,relayout_banner:View)
    {
        val linearParams = relayout_banner.layoutParams as LinearLayout.LayoutParams
        linearParams.width = (ScreenLengthUtils.getScreenWidth(activity)-2)
        linearParams.height = (ScreenLengthUtils.getScreenWidth(activity)-2)*375/375
        relayout_banner.layoutParams=linearParams
    }

    /**
     * Autoplay is enabled only when there is no video URL; the page counter always starts at 1 of
     * the list size.
     */
    @SuppressLint("SetTextI18n")
    fun setBanner(videoUrl:String,bannerList:ArrayList<String>)
    {
        if(strUtil.isEmpty(videoUrl))
        {
            video_xbanner.setAutoPlayAble(true)
        }else{
            video_xbanner.setAutoPlayAble(false)
        }
        tv_bannerpage.setText("1/"+bannerList.size)
        video_xbanner.setData(R.layout.item_banner_video,bannerList, videoUrl)
    }

    fun setImageWith()
    {

    }

    /**
     * Used for the empty checks and for the promotion type label.
     */
    private var strUtil = StringUtils()
    /**
     * Gates every title change in the scroll listener; it starts false, so nothing happens until
     * the caller sets it true.
     */
    var isScool = false
    var scollY = 0                  //上下滑动高度
    var bobyHeight = 0              //导航高度
    var halfbobyHeight = 0         //导航一半高度
    var goodsInfoHight:Int = 0      //宝贝详情高度
    var materialHight:Int = 0       //素材高度
    var downTime: textCountDownTime?=null

    /**
     * Turning off focus in touch mode before requesting focus keeps the list from taking focus on
     * touch.
     */
    fun setRecyclerViewFocus(recyclerView:RecyclerView)
    {
        recyclerView.isFocusableInTouchMode = false
        recyclerView.requestFocus()
    }

    /**
     * With CLEAR_TOP, if GoodsDetailInfoActivity is already in the task, the activities above it
     * are finished instead of a new copy being stacked on top.
     */
    fun starActivity(goods_id:String)
    {
        val intent = Intent(activity, GoodsDetailInfoActivity::class.java)
        intent.flags=Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra(STR_GOODS_ID,goods_id)
        activity.startActivity(intent)
    }

    fun startMaterActivity(goods_id:String)
    {
        val intent = Intent(activity, MaterialActivity::class.java)
        intent.putExtra(STR_GOODS_ID,goods_id)
        activity.startActivity(intent)
    }


    /**
     * Stores the thresholds and resets scollY, then adds a listener; scollX is local and remembers
     * the last state applied, with -1 for the fade zone and 0, 1 or 2 for the solid bar states, so
     * a state is not reapplied on every frame.
     */
    fun setScrollChangeTitleColor(recyclerView:RecyclerView,layout_top_title: LinearLayout,
                                  bobyHeight: Int,bobyHeighthead:Int,
                                  materialIsTotalH:Int,materialHight: Int,goodsInfoHightTop: Int,goodsInfoHight: Int,
                                  bagView:View,viewlineOne:View,viewLineTwo:View,viewLineThree:View, leftIV:ImageView, reghtIV:ImageView){
        this.bobyHeight=bobyHeight
        halfbobyHeight=(bobyHeight*0.5).toInt()
        this.materialHight=materialHight
        this.goodsInfoHight=goodsInfoHight
        scollY =0
        var scollX=-1
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scollY += dy.toInt()
                super.onScrolled(recyclerView, dx, dy)
                //判断滑动距离 改变头部背景背景色
                if(isScool) {
                    // Fade zone, updated only on even offsets. With halfbobyHeight 200 and scollY
                    // 100, the background alpha is 0.5 and the title alpha is 0.5. Icons and line
                    // one are reset only when coming back from a solid state.
                    if (scollY < halfbobyHeight && scollY%2==0) {//设置渐变
                        if(scollX!=-1) {
                            tititleViewShowLine(0, viewlineOne, viewLineTwo, viewLineThree, bagView)
                            leftIV.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_goods_info_back))
                            reghtIV.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_goods_info_share_gray))
                        }
                        bagView.setAlpha((scollY * 1.0 / halfbobyHeight).toFloat())
                        layout_top_title.setAlpha(1 - bagView.alpha)
                        scollX=-1
                    }else if (scollY < bobyHeighthead && scollX!=0&&scollY>halfbobyHeight) {
                        scollX=0
                        setTitleBg(Int_ONE,layout_top_title,bagView,leftIV,reghtIV)
                        tititleViewShowLine(0,viewlineOne,viewLineTwo,viewLineThree,bagView)
                    }else if(scollY < materialHight && materialIsTotalH>Int_ZREO&&bobyHeighthead<scollY && scollX!=1){
                        scollX=1
                        setTitleBg(Int_ONE,layout_top_title,bagView,leftIV,reghtIV)
                        tititleViewShowLine(1,viewlineOne,viewLineTwo,viewLineThree,bagView)
                    }else if(goodsInfoHightTop < scollY&&!(scollX==2)&&scollY%2==0){
                        scollX=2
                        setTitleBg(Int_ONE,layout_top_title,bagView,leftIV,reghtIV)
                        tititleViewShowLine(2,viewlineOne,viewLineTwo,viewLineThree,bagView)
                    }
                }
            }
        })

    }

    /**
     * Int_ZREO gives a transparent bar over a visible title; any other value gives a solid bar
     * with the second icon set. The right icon also depends on isStoreAndPush.
     */
    fun setTitleBg(item:Int, layout_top_title: LinearLayout, bagView:View, leftIV:ImageView, reghtIV:ImageView){
        if(item==Int_ZREO){
            bagView.alpha=0F
            layout_top_title.alpha=1F
            leftIV.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_goods_info_back))
            if(ConstansTypeValue.isStoreAndPush()) {
                reghtIV.setImageResource(R.mipmap.ic_goods_info_share_more)
            }else{
                reghtIV.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_goods_info_share_gray))
            }
        }else{
            bagView.alpha=1F
            layout_top_title.alpha=0F
            leftIV.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_goods_info_back_two))
            if(ConstansTypeValue.isStoreAndPush()) {
                reghtIV.setImageResource(R.mipmap.ic_goods_info_share_more_two)
            }else{
                reghtIV.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_goods_info_share_gray_two))
            }
        }
    }

    /**
     * Hides all three lines first, so at most one is visible; an item other than the three
     * constants leaves all of them hidden.
     */
    fun tititleViewShowLine(item:Int, viewlineOne:View, viewLineTwo:View, viewLineThree:View,bagView:View){
        viewlineOne.visibility=View.INVISIBLE
        viewLineTwo.visibility=View.INVISIBLE
        viewLineThree.visibility=View.INVISIBLE
        if(item== Int_ZREO){
            viewlineOne.visibility=View.VISIBLE
        }else if(item== Int_ONE){
            viewLineTwo.visibility=View.VISIBLE
        }else if(item== Int_TWO){
            viewLineThree.visibility=View.VISIBLE
        }

    }

    /**
     * 倒计时：按间隔回调onTick，倒计时结束调用onFinish
     */

    class textCountDownTime: CountDownTimer {

        /**
         * @param millisInFuture    倒计时的毫秒数
         * @param countDownInterval 倒计时回调方法的时间间隔 1000 = 1秒
         */
        constructor(millisInFuture: Long, countDownInterval: Long, action: ((Int) -> Unit)?) : super(millisInFuture, countDownInterval)

        /**
         * Must be set through setUntilMillis before the first tick, since onTick and onFinish call
         * it with !!.
         */
        private var um: tvUntilMillis? = null
        private var um_action: ((Int) -> Unit)? = null//0:全结束 1:正在进行 2:新的秒杀开始
        private var um_millisInFuture = 0L
        private var um_msg = ""
        private var um_startTime = 0L //开始时间(毫秒)
        private var um_endTime = 0L//结束时间(毫秒)

        //设置活动开始与结束时间
        fun setStartAndEndTime(startSrt: String, endTims: String): Boolean {
            // Returns false without changing any state if either string is empty. The strings are
            // seconds, and appending "000" turns them into milliseconds, e.g. "1500" becomes
            // 1500000; non-numeric text makes parseLong throw.
            if (TextUtils.isEmpty(startSrt) || TextUtils.isEmpty(endTims))
                return false
            um_startTime = java.lang.Long.parseLong(startSrt + "000")
            um_endTime = java.lang.Long.parseLong(endTims + "000")
            //正在进行活动
            val timeNow = System.currentTimeMillis()
            // Sends state 1 when now lies in [start, end). um_action is assigned only in
            // startCountDownTime, so that call must come first.
            if (ConstantIntValue.INT_ZREO < um_startTime && ConstantIntValue.INT_ZREO < um_endTime
                    && um_startTime <= timeNow && timeNow < um_endTime) {
                um_action!!.invoke(1)
            }
            return true
        }

        /**
         * 开始倒计时
         * @param timesMsEnd 剩余的毫秒数
         * @param intImpl    状态变化时回调的方法
         */
        fun startCountDownTime(timesMsEnd: Long, intImpl: ((Int) -> Unit)?) {
            // Only the callback and the stored value change here; the timer's real length and
            // interval come from the constructor.
            um_millisInFuture = timesMsEnd
            um_action = intImpl
            start()
        }

        /**
         * Uses the wall clock, not millisUntilFinished. Before the start it sends 2 and passes the
         * previous um_msg with the time left to the start. After the start it counts down to the
         * end, and at or past the end it sends 0 and cancels without updating um.
         */
        override fun onTick(millisUntilFinished: Long) {
            val timeNow = System.currentTimeMillis()
            if (timeNow < um_startTime) {
                um_millisInFuture = um_startTime - timeNow
                um_action!!.invoke(2)
            } else {
                um_millisInFuture = um_endTime - timeNow
                if (um_millisInFuture <= ConstantIntValue.ONE_SECOND * 3) {
                    if (um_millisInFuture <= ConstantIntValue.INT_ZREO) {
                        um_action!!.invoke(0)
                        cancel()
                        return
                    } else {
                        um_msg = TimeUtils.mediumDateTime(timesStampMostly(um_millisInFuture))
                    }
                } else {
                    um_msg = TimeUtils.mediumDateTime(timesStampMostly(um_millisInFuture))
                }
            }
            um!!.untilMillis(um_msg, um_millisInFuture)
        }

        /**
         * Integer division drops partial seconds, e.g. 90500 ms becomes 90.
         */
        fun timesStampMostly(nowDate: Long): Long {
            return nowDate / 1000L
        }

        /**
         * Clears the display with STR_NULL and Int_ZREO, then posts an AutionInfoBean on RxBus so
         * other listeners learn the countdown ended.
         */
        override fun onFinish() {
            um!!.untilMillis(ConstantStringValue.STR_NULL, ConstantIntValue.INT_ZREO.toLong())
            RxBus.get().post(AutionInfoBean("", ConstantIntValue.INT_ZREO))
        }

        fun setUntilMillis(um: tvUntilMillis) {
            this.um = um
        }

        /**
         * 接管面板回调事件
         */
        interface tvUntilMillis {
            /**
             * Receives the formatted text and the milliseconds left on each tick.
             */
            fun untilMillis(msg: String, millisUntilFinished: Long)
        }
    }
}
