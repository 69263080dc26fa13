/*
 * Launch screen: it picks the API route, fetches an app id and then launch-ad data, and moves on
 * through WelcomePresenter or onLoginResult. onCreate starts two chained requests through
 * httpPresenter; the INT_HTTP_THREE reply, or its failure, triggers the INT_HTTP_FOUR request. A
 * cached ad image at adPath is shown under a countdown driven by timeExecutors and hander, and
 * tapping the countdown or reaching zero moves on. The ad URL in each reply is downloaded into
 * adPath, so the image shown comes from an earlier launch.
 */
package com.elvofen.vip.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.FrameLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.tencent.qcloud.tim.uikit.utils.FileUtil
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.constans.KeyValue
import com.elvofen.vip.model.ADBean
import com.elvofen.vip.model.AppIDBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.presenter.WelcomePresenter
import com.elvofen.vip.ui.home.MainActivity
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.killapp.AppStatusManager
import com.elvofen.vip.utils.tool.BitmapUtils
import com.elvofen.vip.utils.tool.ScreenLengthUtils
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.tool.mPreferenceDelegates
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.elvofen.vip.view.IReturnHttpListener
import com.elvofen.vip.view.IWelcomeView

import java.io.File
import java.util.HashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_welcome.*

import me.jessyan.autosize.internal.CancelAdapt

import notchtools.geek.com.notchtools.NotchTools
import notchtools.geek.com.notchtools.core.NotchProperty
import notchtools.geek.com.notchtools.core.OnNotchCallBack

/**
 * CancelAdapt excludes this screen from AutoSize density adaptation, so the notch margin and Glide
 * override sizes are in real pixels.
 */
class WelcomeActivity : BaseActivity(), IWelcomeView, ConstantStringValue, IReturnHttpListener, ConstantIntValue, View.OnClickListener, CancelAdapt {


    /**
     * Read and written through a preference delegate under key STR_SID, with an empty string as
     * the default.
     */
    var token: String by mPreferenceDelegates.preference(this@WelcomeActivity, STR_SID, "")


    /**
     * A true flag opens MainActivity and false opens GuideActivity. The flag is unwrapped with !!,
     * so it must not be null. finish() keeps the welcome screen out of the back stack.
     */
    override fun onLoginResult(flag: Boolean?) {

        if (flag!!) {
            startActivity(Intent(this@WelcomeActivity, MainActivity::class.java))
        }else{
            startActivity(Intent(this@WelcomeActivity, GuideActivity::class.java))
        }
        finish()
    }

    /**
     * 启动广告广告图路径
     */
    lateinit var adPath: String

    lateinit var httpPresenter: APINewPresenter

    var timeExecutors: ScheduledExecutorService? = null

    /**
     * Seconds left on the skip label. The first tick fires at once, so the values shown are 3, 2,
     * 1, 0, about one second apart.
     */
    var timeCountDown = 4


    override fun onClick(p0: View) {
        // Skipping stops the tick executor first so that a late tick cannot post a second switch
        // after this one.
        if(p0.id == R.id.tv_time_count_down){
            timeExecutors?.shutdownNow()
            WelcomePresenter(this, UserInfoHelper.instance().isGuide).doChangeActivity()
        }

    }

    override fun getMContentLayoutResoureId(): Int {

        return R.layout.activity_welcome
    }

    override fun initView() {
        setFullSreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Built before super.onCreate so the presenter already exists during base-class setup.
        httpPresenter = APINewPresenter(this, this)
        super.onCreate(savedInstanceState)

        // 测试版API路由调整
        if (KeyValue.isDebugMode) {
            // Debug builds keep the stored router choice. Release builds force router 1 and enable
            // isOpenTxim on every launch.
            BaseApplication.apiHelpter!!.setChangeAPI(UserInfoHelper.instance().httpRouter)
        }else{
            UserInfoHelper.instance().httpRouter=1
            UserInfoHelper.instance().isOpenTxim=true
            BaseApplication.apiHelpter!!.setChangeAPI(1)
        }


        // Router 3 uses a separate cache file name, so test and live ad images never overwrite
        // each other.
        adPath =
            if(UserInfoHelper.instance().httpRouter == 3){
                "${getExternalFilesDir(null).path}adTestImage.jpg"
            }else{
                "${getExternalFilesDir(null).path}adImage.jpg"
            }
        // Cleared so that an ad tap from an earlier session cannot carry over into this one.
        KeyValue.adBean = null

        BaseApplication.phoneModel = "${Build.BRAND}-${Build.MODEL}"
        BaseApplication.appvison = "1.0.0"
        AppStatusManager.getInstance().setAppStatus(1)
        // Local preference delegate under STR_ISNEWLOGIN. While it is false, stored user info is
        // wiped on each launch.
        var isNewLogin: Boolean by mPreferenceDelegates.preference(this@WelcomeActivity, STR_ISNEWLOGIN, false)
        if (!isNewLogin) {
            UserInfoHelper.instance().cleanUserInfo()
        }
        loadAppIdServer()

    }

    private fun loadADImgUrl() {

        httpPresenter.doHttp(this, UrlUtil.TBB_INDEX_START, null, INT_HTTP_FOUR)

    }

    private fun loadAppIdServer() {

        // The app-id request is sent with an empty parameter map.
        var map: HashMap<String, String> = HashMap<String, String>()
        httpPresenter.doHttp(this, UrlUtil.TBB_INDEX_GET_INITALIZE, map, INT_HTTP_THREE)
    }

    /**
     * 设置状态栏全屏
     */

    private fun setFullSreen() {

        var notchTools = NotchTools.getFullScreenTools()
        // 设置Activity全屏并支持非刘海区域
        notchTools.fullScreenUseStatus(this, object : OnNotchCallBack {
            override fun onNotchPropertyCallback(info: NotchProperty) {

                // Adds the notch top margin to back_view's existing margin. Because of +=, each
                // callback adds it again.
                var py1 = info.marginTop

                val params = back_view.layoutParams as FrameLayout.LayoutParams
                params.topMargin += py1
                back_view.layoutParams = params

            }
        })
    }

    override fun onMsgResult(item: Int, s: String) {
        LogHelper.e("onMsgResult $item")
        if (item == INT_HTTP_THREE) {
            // App-id reply. Storing the id comes before the ad request so that the ad call can use
            // it.
            var data: AppIDBean.MainData = gson.fromJson(s, AppIDBean.MainData::class.java)
            UserInfoHelper.instance().setAppId(data.data)
            loadADImgUrl()
        } else if (item == INT_HTTP_FOUR) {

            // Sized to the screen minus the status bar. For example, 1080x2340 with an 80 px bar
            // gives 1080x2260. welcome_start fills in while loading or on error.
            val requestOptions = RequestOptions()
                .dontAnimate()
                .transform(CenterCrop())
                .override(ScreenLengthUtils.getScreenWidth(this),ScreenLengthUtils.getScreenHeight(this)-ScreenLengthUtils.getStatusBarHeight(this))
                .placeholder(R.mipmap.welcome_start)
                .error(R.mipmap.welcome_start)

            var data: ADBean.MainData = gson.fromJson(s, ADBean.MainData::class.java)
            // 展示启动广告
            val adFile = File(adPath)
            if (adFile.exists()) {
                // The request is bound to the application context, not to the activity's
                // lifecycle. The callbacks therefore check isDestroyed themselves.
                var requestManager = Glide.with(BaseApplication.context)
                requestManager
                    .load(adPath)
                    .apply(requestOptions)
                    .into(object :
                        SimpleTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            LogHelper.d("$TAG  加载本地成功")
                            if (this@WelcomeActivity.isDestroyed) {
                                return
                            }
                            // Guards the synthetic view reference before making the countdown
                            // visible.
                            if(tv_time_count_down != null){
                                tv_time_count_down.visibility=View.VISIBLE
                            }

                            back_view.background = resource
                            // Tapping the ad only records the first ad in KeyValue.adBean. The
                            // switch still waits for the countdown or the skip.
                            back_view.setOnClickListener {
                                if (data.data.size > 0) {
                                    KeyValue.adBean=data.data[0]
                                }
                            }
                            // A one-thread scheduler ticks every second, starting immediately.
                            // Ticks run off the main thread, so they only post Int_ONE to hander,
                            // which touches the views.
                            timeExecutors = Executors.newScheduledThreadPool(1)
                            timeExecutors!!.scheduleAtFixedRate(
                                Runnable {
                                    timeCountDown--
                                    hander.sendEmptyMessage(Int_ONE)
                                },
                                0,
                                1,
                                TimeUnit.SECONDS
                            )
                            // An empty ad list removes the cached file, so this is the last launch
                            // that shows it.
                            if(data.data.size  == 0){
                                FileUtil.deleteFile(adPath)
                            }
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            if (this@WelcomeActivity.isDestroyed) {
                                return
                            }
                            // If the cached file cannot be decoded, the countdown is skipped and
                            // the app moves on at once.
                            WelcomePresenter(this@WelcomeActivity, UserInfoHelper.instance().isGuide).doChangeActivity()
                        }

                    })
            } else {
                // No cached image means no ad screen this launch.
                WelcomePresenter(this, UserInfoHelper.instance().isGuide).doChangeActivity()
            }

            if(data.data.size > 0){
                //启动广告展示
                LogHelper.d("$TAG  下载图片")
                // A blank ad_code deletes any cached image and skips the download.
                if(StringUtils.isEmpty(data.data[0].ad_code)){
                    FileUtil.deleteFile(adPath)
                    return
                }
                Glide.with(BaseApplication.context)
                    .asBitmap()
                    .load(data.data[0].ad_code)
                    .into(object :
                        SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            LogHelper.d("$TAG  下载成功")
                            // Saved to adPath for the next launch only. The current screen keeps
                            // whatever was already loaded.
                            BitmapUtils.saveImage(adPath, resource)
                        }
                    })
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // httpPresenter is lateinit, so it is checked before use in case the activity ends before
        // onCreate sets it.
        if(::httpPresenter.isInitialized){
            httpPresenter?.onDestory()
        }
        timeExecutors?.shutdownNow()

    }

    override fun onFail(item: Int, s: String) {

        if (item == INT_HTTP_THREE) {
            // A failed app-id request still goes on to the ad request, so startup is not blocked.
            httpPresenter.doHttp(this, UrlUtil.TBB_INDEX_START, null, INT_HTTP_FOUR)
        } else if (item == INT_HTTP_FOUR) {
            // A failed ad request jumps the countdown to zero, and the handler then moves on
            // straight away.
            timeCountDown = 0
            hander.sendEmptyMessage(Int_ONE)
        }

    }

    /**
     * Created without an explicit Looper during field initialisation, so it is bound to the main
     * thread. Every label update and the zero-count switch run here.
     */
    var hander:Handler =object:Handler(){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == Int_ONE) {
                tv_time_count_down.setText("${timeCountDown}跳过")
                // Reaching zero stops the tick executor before switching, so no further ticks
                // arrive.
                if(timeCountDown == 0){
                    if(timeExecutors != null){
                        timeExecutors!!.shutdownNow()
                    }
                    WelcomePresenter(this@WelcomeActivity, UserInfoHelper.instance().isGuide).doChangeActivity()
                }

            }
        }
    }

}
