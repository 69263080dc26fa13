/*
 * Drives a camera live stream through the Tencent pusher inside one FragmentActivity, with beauty
 * and sticker effects from the ByteDance plugin. initPush must run first: it creates the plugin,
 * the pusher and the shared mLivePushConfig, starts the preview and applies a default quality.
 * Quality, mirror and hardware-acceleration changes all edit that one config object and push it
 * back with setConfig. Each camera texture goes through the plugin once onPushEvent has set
 * mIsReady. The effect and sticker panels are cached fragments that are shown or hidden inside
 * R.id.view_beauty.
 */
package com.elvofen.vip.ui.live.utils

import android.graphics.Bitmap
import android.media.MediaCodecList
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.qiniu.bytedanceplugin.ByteDancePlugin
import com.qiniu.bytedanceplugin.effectsdk.BytedEffectConstants
import com.qiniu.bytedanceplugin.utils.ProcessType
import com.tencent.liteav.renderer.TXCGLSurfaceView
import com.tencent.rtmp.ITXLivePushListener
import com.tencent.rtmp.TXLiveBase
import com.tencent.rtmp.TXLivePushConfig
import com.tencent.rtmp.TXLivePusher
import com.tencent.rtmp.ui.TXCloudVideoView
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.ui.live.agora.AgoraUtils
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.view.ToastCommonUtils
import study.com.effect_beauty.demo.fragment.EffectFragment
import study.com.effect_beauty.demo.fragment.StickerFragment
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Several members use the pusher, plugin or video view with !!, so initPush must come before
 * showPanel, reLive, onPushEvent and destoryLive.
 */
class TxPushUtils(activity:FragmentActivity) :ConstantStringValue {

    var TAG = TxPushUtils::class.java.simpleName//Log tag
    var mLivePusher:TXLivePusher?=null//直播推流类
    var mLivePushConfig:TXLivePushConfig?=null//直播配置类
    var mRtmpURL:String = ""
    var mListener :ITXLivePushListener ?=null//推流监听事件
    var activity:FragmentActivity = activity//当前直播view所在activity
    var mTXCloudVideoView:TXCloudVideoView?=null//直播容器
    /**
     * initPush replaces this default with TBB_VIDEO_ENCODING_MIDDLE. reLive reads it to restore
     * the quality that was last chosen.
     */
    var currentDefinition:Int = ConstansTypeValue.TBB_VIDEO_ENCODING_HEIGHT//设置默认视频直播配置
    var mRootView : ViewGroup?=null//当前view所在跟试图
    var isOpenMirror:Boolean = false//是否开启镜像，整块交给第三方sdk做，不处理
    /**
     * True means the camera side the pusher starts on. switchCamera flips it, and reLive reads it
     * to turn a new pusher to the same side.
     */
    var isMainCamera = true//当前显示的是前置摄像头还是后置摄像头
    var mAgoraUtils:AgoraUtils?=null//声网的主播唱歌

    /**
     * It holds true only until the first 1008 push event. That event clears it, so that branch of
     * onPushEvent runs just once.
     */
    var isShowDefaultBeauty = true//是否使用默认的美颜
    //设置美颜Fragment

    private var mStickerFragment: StickerFragment? = null
    private var mEffectFragment: EffectFragment? = null
    /**
     * Path of the folder inside the app's external "assets" directory that is passed to the
     * ByteDance plugin as its resource path.
     */
    val resourcePath = activity.getExternalFilesDir("assets").toString() + File.separator + "resource"
    //美颜
    internal var mByteDancePlugin: ByteDancePlugin? = null//美颜插件
    /**
     * 待添加的 ProcessType type
     */
    @Volatile
    private var mProcessTypes: CopyOnWriteArrayList<ProcessType>? = null

    /**
     * Stays false until onPushEvent receives 1003 or 1007. Until then, each camera texture goes
     * out without any processing.
     */
    private var mIsReady = false


    /**
     * 展示美颜Fragment

     * @param tag  EffectFragment：美颜，StickerFragment：贴纸
     */
    private fun showPanel(tag: String, hideBoard: Boolean) {

        // Only one panel stays visible: the one showing now is hidden before the requested one is
        // shown.
        if (showingFragment() != null) {
            val fragment = showingFragment()!!
            activity.supportFragmentManager.beginTransaction().hide(fragment).commit()
        }

        val ft = activity.supportFragmentManager.beginTransaction()
        if (hideBoard) {
            ft.setCustomAnimations(R.anim.push_down_in, R.anim.push_down_out)
        } else {
            ft.setCustomAnimations(0, 0)
        }
        // Fragments are found by their tag, so a panel is created and added only once. Later calls
        // just show it again.
        var fragment: Fragment? = activity.supportFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            // Creating a panel needs the GL surface of the view set in initPush, because the
            // panel's callback draws on that surface.
            val pushView = mTXCloudVideoView!!.getGLSurfaceView()
            fragment = generateFragment(pushView, tag)
            // commitAllowingStateLoss does not throw when the activity has already saved its
            // state. The hide on the line before uses plain commit, which does throw in that case.
            ft.add(R.id.view_beauty, fragment!!, tag).commitAllowingStateLoss()
        } else {
            ft.show(fragment).commitAllowingStateLoss()
        }
    }

    /**
     * 获取当前显示的Fragment

     * @return 查找结果
     */
    private fun showingFragment(): Fragment? {
        // The effect panel is checked before the sticker panel, so the effect panel is returned if
        // both are visible.
        mEffectFragment?.let {

            if (!it.isHidden()) {
                return it
            }
        }
        mStickerFragment?.let {

            if (!it.isHidden()) {
                return it
            }
        }

        return null
    }


    /**
     * 实例化Fragment

     * @param pushView 推流视图
     * @param tag      要实例化的Fragment
     * @return 实例化结果
     */
    private fun generateFragment(pushView: TXCGLSurfaceView, tag: String): Fragment? {
        // Each panel is made once and kept in its field. Later calls with the same tag get the
        // same instance and the same callback.
        if (tag == TAG_EFFECT) {
            if (mEffectFragment != null) {
                return mEffectFragment
            }
            mEffectFragment = EffectFragment()
            mEffectFragment!!.setCallback(TxPushUtilsEffectCallback(this, pushView))
            return mEffectFragment
        } else if (tag == TAG_STICKER) {
            if (mStickerFragment != null) {
                return mStickerFragment
            }
            mStickerFragment = StickerFragment()
            mStickerFragment!!.setCallback(TxPushUtilsStickerCallback(this ,pushView))
            return mStickerFragment
        }
        return null
    }

    /**
     * 判断硬编码支持情况
     * @return 是否支持
     */
    private fun isH265EncoderSupport(): Boolean {
        var enableHevc = false

            val supportAVC = MediaCodecList(MediaCodecList.ALL_CODECS)
            val codecInfos = supportAVC.codecInfos
            for (info in codecInfos) {
                val name = info.name
                if (name.contains("hevc") && info.isEncoder) {
                    enableHevc = true
                    break
                }
            }
        return enableHevc
    }



    fun setMute(enable: Boolean) {
        mLivePusher?.setMute(enable)
    }


    /********************************* 直播手势功能  */

    /**
     * 点击直播view获取焦点
     */
    fun setFocus() {
    }

    /**
     * 切换镜像效果
     * @param enable:
     */
    fun setMirrorChange(enable : Boolean){
        // true sets mirror type 1 and false sets type 2. The changed config is applied again
        // before setMirror, so the config and the pusher agree.
        if (enable){
            mLivePushConfig?.setLocalVideoMirrorType(1)
        }else{
            mLivePushConfig?.setLocalVideoMirrorType(2)
        }
        mLivePusher?.setConfig(mLivePushConfig)
        mLivePusher?.setMirror(enable)//切换为后置摄像头的情况下，本功能不生效

    }

    /**
     * 美颜操作
     * @param type: 1 美颜，2 贴纸
     */
    fun setEffectBeauty(type: Int) {
        // Any type other than 1 or 2 does nothing.
        when (type){
            1 ->{
                showPanel(TAG_EFFECT, true)
            }
            2 ->{
                showPanel(TAG_STICKER, true)
            }
            else ->{

            }

        }

    }



    companion object {
        val TAG_EFFECT = "effect"
        val TAG_STICKER = "sticker"
    }

    /*********************************** 直播生命周期状态  *************************************/
    /**
     * 初始化推流直播
     * @param rtmpURL:                  传递的url
     */
    fun initPush(rtmpURL: String,txLiveView:TXCloudVideoView,rootView :ViewGroup) {
        // The plugin is created before the pusher, so the process listener set in setFaceListener
        // has a plugin to call.
        initBeauty()
        mLivePusher = TXLivePusher(activity)
        mRtmpURL = rtmpURL.trim()
        mTXCloudVideoView = txLiveView
        mRootView = rootView
        if (activity == null) {
            return
        }
        initPushConfig()
        // The pusher is not streaming yet, so this only changes the config object. The setConfig
        // inside setLiveQuality below applies the change to the pusher.
        setOnHwAccChange(true)//开启硬解硬编
        setFaceListener()
        mLivePusher?.startCameraPreview(mTXCloudVideoView)

        // This overwrites currentDefinition with MIDDLE: quality 2, default frame rate and GOP,
        // and a maximum bitrate of 1200.
        setLiveQuality(ConstansTypeValue.TBB_VIDEO_ENCODING_MIDDLE)//设置默认视频直播配置

    }


    /**
     * 设置直播默认的配置
     */
    private fun initPushConfig() {
        mLivePushConfig = TXLivePushConfig()
        mLivePusher?.setVideoQuality(2, false ,false)
        mLivePushConfig?.setLocalVideoMirrorType(0)
        mLivePushConfig?.setVideoResolution(2)//设置竖屏分辨率
        mLivePushConfig?.enableVideoHardEncoderMainProfile(true);
        mLivePushConfig?.enableHighResolutionCaptureMode(true);
        mLivePushConfig?.enableAEC(true);
        // Frame rate, focus, zoom and GOP are set here and again by setLiveQuality, so a change of
        // quality starts from the same base.
        setDefaultConfig()
        mLivePusher?.setConfig(mLivePushConfig)

    }

    /**
     * These are the base values that most quality levels start from. setLiveQuality may override
     * some of them afterwards.
     */
    private fun setDefaultConfig(){
        mLivePushConfig?.setVideoFPS(22) //设置视频帧率
        mLivePushConfig?.setTouchFocus(false);
        mLivePushConfig?.setEnableZoom(false);
        mLivePushConfig?.setVideoEncodeGop(5);//设置关键帧间隔
    }
    /**
     * 设置推流回调监听
     * @param listener
     */
    fun setListener(listener: ITXLivePushListener) {
        // The listener is stored only when a pusher exists. reLive attaches that stored listener
        // to its new pusher, so call this after initPush.
        if (mLivePusher != null) {
            mListener = listener

        }
        mLivePusher?.setPushListener(listener)
    }

    /**
     * 设置直播质量
     * @param item 质量
     */
    fun setLiveQuality(item: Int) {
        LogHelper.d("setLiveQuality  "+item)

        // The level is stored before the branches run. A value that matches no branch is still
        // stored, and setConfig then applies the config unchanged.
        currentDefinition = item
        // Example for LOW: quality 1, then the defaults (22 fps, GOP 5), then the frame rate is
        // lowered to 14 and the maximum bitrate set to 1000.
        if (item == ConstansTypeValue.TBB_VIDEO_ENCODING_LOW) {
            mLivePusher?.setVideoQuality(1,false,false)
            setDefaultConfig()
            mLivePushConfig?.setVideoFPS(14)//设置视频帧率
            mLivePushConfig?.setMaxVideoBitrate(1000)//设置最大视频码率
        } else if (item == ConstansTypeValue.TBB_VIDEO_ENCODING_MIDDLE) {
            mLivePusher?.setVideoQuality(2,false,false)
            setDefaultConfig()
            mLivePushConfig?.setMaxVideoBitrate(1200)
        } else if (item == ConstansTypeValue.TBB_VIDEO_ENCODING_HEIGHT) {
            mLivePusher?.setVideoQuality(3,false,false)
            setDefaultConfig()
            mLivePushConfig?.setMaxVideoBitrate(2000)
        }else if (item == ConstansTypeValue.TBB_VIDEO_ENCODING_SUPER) {
            // Unlike the other levels, setDefaultConfig is not called here. The frame rate stays
            // at whatever was last set, for example 14 after LOW.
            mLivePusher?.setVideoQuality(7,false,false)
            mLivePushConfig?.setVideoEncodeGop(5)
            mLivePushConfig?.setMaxVideoBitrate(3000)
        }
        mLivePusher?.setConfig(mLivePushConfig)
    }

    /**
     * 设置硬编、硬解
     * @param enable
     */
    private fun setOnHwAccChange(enable: Boolean) {
        if (enable) {
            mLivePushConfig?.setHardwareAcceleration(1)
        } else {
            mLivePushConfig?.setHardwareAcceleration(0)
        }

        /*如果推流已经开始，需要重新setting一次才能生效*/
        if (mLivePusher != null) {
            // When the pusher is not streaming, the new value waits in mLivePushConfig until the
            // next setConfig call.
            if (mLivePusher!!.isPushing()) {
                mLivePusher?.setConfig(mLivePushConfig)
            }
        }
    }

    /**
     * 开始直播
     */
    fun startLive(){
        // The URL stored by initPush or reLive is used. A return of -5 shows a toast with the
        // SDK's licence information.
        val ret = mLivePusher?.startPusher(mRtmpURL.trim())
        if (ret == -5) {
            ToastCommonUtils.showCommonToast(activity, "直播失败，startRTMPPush 校验失败 " + TXLiveBase.getInstance().getLicenceInfo(activity))
        }
    }
    /**
     * 重启直播
     */
    fun reLive(newRtmpUrl : String){
        // The listener is removed before the old pusher stops, so the caller's listener gets no
        // events from that shutdown.
        mLivePusher?.setPushListener(null)
        mLivePusher?.stopCameraPreview(true)
        mLivePusher?.stopPusher()

        // The new pusher takes the current shared config and a new process listener, and starts
        // its preview in the same video view before it pushes.
        mLivePusher = TXLivePusher(activity)
        mLivePusher?.setConfig(mLivePushConfig)
        setFaceListener()
        mLivePusher?.startCameraPreview(mTXCloudVideoView)
        mLivePusher?.setPushListener(mListener)
        val ret: Int
        // An empty newRtmpUrl keeps the previous address. Otherwise the new, trimmed address is
        // stored for later calls to startLive.
        if (TextUtils.isEmpty(newRtmpUrl)) {
            ret = mLivePusher!!.startPusher(mRtmpURL.trim())
        } else {
            mRtmpURL = newRtmpUrl.trim()
            ret = mLivePusher!!.startPusher(mRtmpURL.trim())
        }

        // On -5 the method returns early, so the camera side and the quality are not restored.
        if (ret == -5) {
            ToastCommonUtils.showCommonToast(activity, "直播失败，startRTMPPush 校验失败 " + TXLiveBase.getInstance().getLicenceInfo(activity))
            return
        }
        // isMainCamera is false after an odd number of switches. One switch brings the new pusher
        // to that side.
        if (!isMainCamera) {
            mLivePusher?.switchCamera()//直播切换前置摄像头
        }
        setLiveQuality(currentDefinition)//恢复之前的直播清晰度
    }


    /**
     * 当产生美颜的功能则需要对Camera数据进行二次处理
     */
    private fun setFaceListener() {
        // Every frame goes through this listener. A texture id is returned, either the original
        // one or the one the plugin drew.
        mLivePusher?.setVideoProcessListener(object : TXLivePusher.VideoCustomProcessListener {
            override fun onTextureCustomProcess(texId: Int, width: Int, height: Int): Int {
                if (!mIsReady) {
                    return texId
                }
                // The plugin gets the texture, its size, a timestamp in nanoseconds and the
                // current process types list.
                return mByteDancePlugin!!.onDrawFrame(texId, width, height, System.nanoTime(), mProcessTypes,false)
            }

            // The plugin's surface is released whenever the pusher's texture is destroyed. Event
            // 1007 in onPushEvent creates it again.
            override fun onTextureDestoryed() {
                mByteDancePlugin!!.onSurfaceDestroy()
            }

            override fun onDetectFacePoints(facePoints: FloatArray?) {

            }
        })
    }

    /**
     * 继续直播
     */
    fun resumeLive(){
        // The view, the stream and the background music are resumed in the same order that
        // pauseLive pauses them.
        mTXCloudVideoView?.onResume()
        mLivePusher?.resumePusher()
        mLivePusher?.resumeBGM()
    }
    /**
     * 暂停直播
     */
    fun pauseLive(){
        mTXCloudVideoView?.onPause()
        mLivePusher?.pausePusher()
        mLivePusher?.pauseBGM()
    }
    /**
     * 停止直播
     * 用于离开本页面，结束直播需要做的事情
     */
    fun stopLive(){
        // The view is paused but the camera preview keeps running. destoryLive also stops the
        // preview.
        mTXCloudVideoView?.onPause()
        mLivePusher?.stopPusher()
        mLivePusher?.stopBGM()
    }
    //用于切换直播线路，是重新关闭推流，但是不关闭摄像头
    fun stopStreaming(){
        // Only the stream stops. The preview and the pusher object stay, so startLive or reLive
        // can push again.
        mLivePusher?.stopPusher()
    }
    fun stopCamera(){
        mLivePusher?.stopCameraPreview(true);
    }
    /**
     * 销毁直播相关的信息
     */
    fun destoryLive(){
        // The listener is removed before stopPusher, so the caller gets no events from this
        // shutdown.
        mLivePusher?.stopBGM()
        mLivePusher?.stopCameraPreview(true)//停止推流停止预览
        mLivePusher?.setPushListener(null)
        mLivePusher?.stopPusher()
        mTXCloudVideoView?.setVisibility(View.GONE)
        mLivePushConfig?.setPauseImg(null)
        mLivePushConfig?.setHardwareAcceleration(0)
        // This throws if initPush never ran, because the plugin is only created in initBeauty.
        mByteDancePlugin!!.onSurfaceDestroy()

    }


    /**
     * 切换前后置摄像头
     */
    fun switchCamera(){
        // The flag changes only when a pusher exists, so it always matches what the pusher really
        // did.
        if (mLivePusher != null) {
            isMainCamera = !isMainCamera
            mLivePusher?.switchCamera()
            mLivePusher?.snapshot { }
        }

    }

    /**************** 直播美颜部分  *****************************************/

    /**
     * 初始化美颜
     */
    private fun initBeauty() {
        mProcessTypes = CopyOnWriteArrayList<ProcessType>()
        mProcessTypes!!.add(ProcessType.ROTATE_0)
        mProcessTypes = CopyOnWriteArrayList<ProcessType>()
        // The plugin is made in record mode with resourcePath. Its surface is created at once, and
        // event 1007 creates it again later.
        mByteDancePlugin = ByteDancePlugin(activity, ByteDancePlugin.PluginType.record, resourcePath)
        mByteDancePlugin!!.setComposerMode(BytedEffectConstants.ComposerMode.SHARE)
        mByteDancePlugin!!.onSurfaceCreated()
    }

    /**
     * 设置截图监听
     */
    interface IScreenShotListener{
        /**
         * Receives the bitmap from screenShot. It is only called while the pusher is streaming.
         */
        fun shot(bitmap: Bitmap)
    }

    fun screenShot(listener:IScreenShotListener){
        if (mLivePusher != null){
            // Whether the pusher is streaming is checked when the snapshot arrives, not when it is
            // requested. If it is not streaming, a toast is shown instead.
            mLivePusher?.snapshot { bitmap ->
                if (mLivePusher!!.isPushing()){
                    listener.shot(bitmap)
                }else{
                    Toast.makeText(activity,"截图失败，请先发起推流",Toast.LENGTH_SHORT).show()
                }
            }
        }

    }
    /**
     * 切换美颜功能
     */
    fun closeFeature(animations: Boolean): Boolean {
        // Hides whichever panel showingFragment reports, with animation only when asked. The
        // return value says whether a panel was visible.
        val cur = showingFragment()
        if (cur != null) {
            val ft = activity.supportFragmentManager.beginTransaction()
            if (animations) {
                ft.setCustomAnimations(R.anim.push_down_in, R.anim.push_down_out)
            }
            ft.hide(cur).commit()
        }
        return cur != null
    }
    /**
     * The list is replaced, so at most one process type is in force, and onTextureCustomProcess
     * reads it on the next frame.
     */
    fun addProcessType(processType: ProcessType) {
        mProcessTypes!!.clear()
        mProcessTypes!!.add(processType)
    }
    /**
     * 推流事件通知
     * @param event
     * @param param
     */
    fun onPushEvent(event: Int, param: Bundle?) {
        when (event) {
            // Both 1003 and 1007 turn frame processing on. 1007 also creates the plugin surface
            // again before frames reach it.
            1003 -> {
                mIsReady = true
            }
            1007 -> {
                mByteDancePlugin!!.onSurfaceCreated()
                mIsReady = true
            }
            // The effect panel is shown without animation and hidden again at once, so its
            // fragment is created and added. Any exception here is caught and ignored.
            1008 ->
                try {
                    if (isShowDefaultBeauty) {
                        isShowDefaultBeauty = false
                        showPanel(TAG_EFFECT, false)
                        closeFeature(false)

                    }
                } catch (error: Exception) {

                }

            else -> {}
        }
    }

}
