/*
 * Opens a live room, a replay or a notice page for one stream id. start packs the id, cover and
 * optional seek into extras and posts the class name through EventBusManager; onUISingleEvent
 * finishes any registered instance that receives that name. initView reads the extras, shows a
 * blurred cover and calls getVideoInfo. That either adds a notice fragment or requests the room
 * URL, whose reply (onMsgResult) or error (onFail, which may open the password dialog and retry)
 * decides which player fragment is added. Leaving by back, close or onStop can hand the current
 * room to a floating window, recorded earlier by setCurrentRoom.
 */
package com.elvofen.vip.ui.liveplay.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.github.ybq.android.spinkit.SpinKitView
import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.AppManager
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.manage.EventBusManager
import com.elvofen.vip.model.BaseResult
import com.elvofen.vip.model.UserIntoLiveBean
import com.elvofen.vip.model.event.UISingleEvent
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.dialog.DialogLivePwdFragment
import com.elvofen.vip.ui.liveplay.fragment.LookNoticeFragment
import com.elvofen.vip.ui.liveplay.fragment.PlayerVideoFragment
import com.elvofen.vip.ui.roomlist.NewLivePlayListFragment
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.floating.rom.FloatWindowManager
import com.elvofen.vip.utils.tool.CommonUtils
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.tool.mPreferenceDelegates
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.view.IReturnHttpListener

import java.util.HashMap

import me.jessyan.autosize.AutoSize

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registered as its own HTTP listener and click listener, so request results and the close button
 * are handled by methods below.
 */
class PlayerNewActivity : BaseActivity(), IReturnHttpListener, View.OnClickListener {

    /**
     * When true, getVideoInfo adds LookNoticeFragment and sends no request; start never puts this
     * key, so it is false unless the extras carry it.
     */
    private var isNotice: Boolean = false
    private var streamId: String = ""
    private var imgUrl = ""
    /**
     * Set by onFail on the password error code; showPwdDialog does nothing until it is true.
     */
    private var mIsNeedPwd = false
    /**
     * True between a password being entered and the next reply, so a repeated password error shows
     * the server message before the dialog reopens.
     */
    private var isInputPsd = false
    private var mDialogPwd: DialogLivePwdFragment? = null
    lateinit var mPresenter: APINewPresenter
    /**
     * Sent with the room request only when non-empty, i.e. after the dialog has returned a value.
     */
    private var livePwd = ""

    companion object: ConstantStringValue{

        /**
         * Set to true by every start call; nothing in this class reads it.
         */
        var isPlayerList = false

        /**
         * A null or 0 seek leaves STR_SEEK out of the bundle; isNewTask is needed when context is
         * not an Activity, since Android requires FLAG_ACTIVITY_NEW_TASK then.
         */
        fun start(context: Context, streamId: String, imgUrl: String?,  isNewTask: Boolean = false, seek : Long?=0L) {
            isPlayerList = true
            val intent = Intent(context, PlayerNewActivity::class.java)
            val bundle = Bundle()
            bundle.putString(STR_STREAMID, streamId)
            bundle.putString(STR_IMAGE, imgUrl)
            if (isNewTask) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            if(seek!==null && seek != 0L){
                bundle.putLong(STR_SEEK, seek)
            }
            intent.putExtras(bundle)
            context.startActivity(intent)

            var className = PlayerNewActivity::class.java.simpleName
            // The name posted here is the one onUISingleEvent compares, so already-registered
            // player screens finish; the new instance registers only in its own onCreate, which
            // runs after this returns when called on the main thread.
            EventBusManager.postUISingleEvent(className)
        }

        fun startNotice(context: Context, streamId: String){
            // Delegates entirely to LookNoticeActivity; this activity is not involved.
            LookNoticeActivity.start(context,streamId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LogHelper.d("onCreate")
        super.onCreate(savedInstanceState)
        //设置屏幕最亮
        StringUtils().setingScreenBright(this)
        // Paired with the unregister in onDestroy; without it onUISingleEvent never fires.
        EventBusManager.register(this)
    }

    override fun onResume() {
        super.onResume()
        val mConfiguration: Configuration = resources.configuration
        if (mConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) { //纵向
            // Portrait uses a 375 design width and landscape 812; the same pair is applied in
            // onKeyDown, onClick and onConfigurationChanged.
            AutoSize.autoConvertDensityBaseOnWidth(this,375.0f);
        } else {
            AutoSize.autoConvertDensityBaseOnWidth(this,812.0f);
        }
        //隐藏悬浮窗
        FloatWindowManager.getInstance().dismissWindow(this)
    }

    override fun onStop() {
        super.onStop()
        // Hands off to the floating window only when the activity is not finishing and AppManager
        // reports some other activity as current.
        if (true != isFinishing && AppManager.getAppManager().currentActivity() !is PlayerNewActivity) {
            pauseWithFloatWindow()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back in landscape only rotates to portrait; in portrait it leaves through
        // finishWithFloatWindow. Returning true in both cases keeps the default back handling from
        // running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键
            val mConfiguration: Configuration = resources.configuration
            if (mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) { //横向
                requestedOrientation = Configuration.ORIENTATION_PORTRAIT
                AutoSize.autoConvertDensityBaseOnWidth(this,375.0f);
            } else {
                finishWithFloatWindow()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // mPresenter is lateinit and assigned in initView, so this check covers destruction before
        // initView ran.
        if (this::mPresenter.isInitialized) {
            mPresenter.onDestory()
        }
        LogHelper.e("onDestroy")
        EventBusManager.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUISingleEvent(event: UISingleEvent) {
        if (event.className == javaClass.simpleName){
            finish()
        }
    }

    override fun initView() {
        mPreferenceDelegates.preference(this,
            STR_TXUSERID, String
        ).findPreference(STR_TXUSERID,"nihao")


        mPresenter = APINewPresenter(this,this)
        mPresenter.toast = false
        // STR_IMAGE falls back to an empty string; an empty stream id returns below before any
        // image load or request.
        streamId = (intent.extras.getString(STR_STREAMID))
        imgUrl = intent.extras.getString(STR_IMAGE) ?:""
        isNotice = intent.extras.getBoolean(STR_IS_NOTICE)
        LogHelper.e("initView=$streamId")
        if (TextUtils.isEmpty(streamId)) {
            return
        }
        // The blurred cover stays behind the progress view until hideImageBg hides both.
        EasyGlide.loadBlur(this,imgUrl,findViewById<ImageView>(R.id.player_img_bg),R.mipmap.goods_null_img)
        getVideoInfo()
    }

    fun hideImageBg(){
        findViewById<SpinKitView>(R.id.progress).visibility = View.GONE
        findViewById<ImageView>(R.id.player_img_bg).visibility = View.GONE
    }

    fun showProgress(){
        findViewById<SpinKitView>(R.id.progress).visibility = View.VISIBLE
    }

    fun hideProgress(){
        findViewById<SpinKitView>(R.id.progress).visibility = View.GONE
    }

    private fun getVideoInfo(){
        if (isNotice) {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            // The notice fragment receives the activity's extras unchanged.
            fragmentTransaction.add(R.id.realtabcontent, LookNoticeFragment.newInstance(intent.extras))
            fragmentTransaction.commitAllowingStateLoss()
        } else {
            val data = HashMap<String, String>()
            data[STR_STREAMID] = streamId
            if (strUtils.isEmpty(livePwd)) {
            } else {
                data[STR_LIVE_WATCH_PWD] = livePwd
            }
            // INT_HTTP_ZREO tags the request; onMsgResult and onFail act only on replies with that
            // same tag.
            mPresenter.doHttp(this, UrlUtil.URL_LV_ROOM_GETLIVEROOMURL, data, INT_HTTP_ZREO)
        }
    }

    override fun onClick(view: View) {
        // Only iv_close is handled; it behaves like the back key, rotating to portrait first when
        // in landscape.
        when (view.id) {
            R.id.iv_close -> {
                val mConfiguration: Configuration = resources.configuration
                if (mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) { //横向
                    requestedOrientation = Configuration.ORIENTATION_PORTRAIT
                    AutoSize.autoConvertDensityBaseOnWidth(this,375.0f);
                    return
                }

                finishWithFloatWindow()
            }
        }
    }

    //悬浮窗权限
    private var isShowedFloatWindow by mPreferenceDelegates.preference(this,
        SP_IS_SHOW_FLOAT_WINDOW,false)

    //显示悬浮窗
    private fun finishWithFloatWindow() {
        // A level above Int_ZREO counts as permission granted: the window receives the room stored
        // by setCurrentRoom plus the replay seek (null for live), then the activity finishes.
        if (FloatWindowManager.getInstance().checkFloatLevel(this) > Int_ZREO) {
            //开启悬浮窗
            FloatWindowManager.getInstance().showWindow(this, currentVideoUrl, currentStreamId, currentCorver,isPortrait,isPlayBack,mPlayerBackFragment?.getSeek())
            finish()
        } else {
            //没有悬浮窗权限
            if (isShowedFloatWindow.not()) {
                FloatWindowManager.getInstance().applyPermission(this)
                // 程序第一次运行一次
                isShowedFloatWindow = true
            } else {
                finish()
            }
        }
    }

    private fun pauseWithFloatWindow() {
        // Same decision as finishWithFloatWindow but never finishes; once permission was asked
        // before and is still missing, it does nothing.
        if (FloatWindowManager.getInstance().checkFloatLevel(this) > Int_ZREO) {
            //开启悬浮窗
            FloatWindowManager.getInstance().showWindow(this, currentVideoUrl, currentStreamId, currentCorver,isPortrait,isPlayBack,mPlayerBackFragment?.getSeek())
        } else {
            //没有悬浮窗权限
            if (isShowedFloatWindow.not()) {
                FloatWindowManager.getInstance().applyPermission(this)
                // 程序第一次运行一次
                isShowedFloatWindow = true
            }
        }
    }

    fun showPwdDialog() {
        // Does nothing unless onFail has flagged the room as password protected.
        if (mIsNeedPwd) {
            // The dialog is built once and reused; its success callback stores the password and
            // resends the room request.
            if (mDialogPwd == null) {
                mDialogPwd = DialogLivePwdFragment.instance()
                mDialogPwd!!.setDialogClickListener(object : DialogLivePwdFragment.IDialogClickListener {
                    override fun success(verCode: String) {
                        isInputPsd = true
                        livePwd = verCode
                        this@PlayerNewActivity.getVideoInfo()
                    }
                })
            }
            mDialogPwd!!.streamId = streamId
            // A null dialog means the fragment has not been shown yet; otherwise it is shown again
            // only when not already visible, avoiding a second show under the same tag.
            if (mDialogPwd!!.dialog == null) {
                mDialogPwd!!.show(supportFragmentManager, "jfjfj")
            } else {
                val dialog = (mDialogPwd!!.dialog)
                if (true != dialog.isShowing) {
                    mDialogPwd!!.show(supportFragmentManager, "jfjfj")
                }
            }
        }
    }

    /**
     * isPlayBack and isPortrait are passed to showWindow along with the current room.
     */
    private var isPlayBack = false
    private var isPortrait = false
    private var mPlayerBackFragment: PlayerVideoFragment? = null

    override fun onMsgResult(item: Int, result: String) {
        if (item == INT_HTTP_ZREO) {
            // Any reply with this tag closes the password dialog, whatever its code.
            this.mDialogPwd?.dismiss()
            val model = this.gson.fromJson<UserIntoLiveBean.MainData>(result, UserIntoLiveBean.MainData::class.java)
            if (model.code == LIVE_OK_CODE) {
                val bundle = this.intent.extras
                // A successful code without data returns without adding a fragment.
                val data = model.data ?: return
                bundle.putString(STR_USER_ID, data.owner.owner_id ?: "")
                bundle.putString(STR_HEADER_IMG, data.owner.headimg ?: "")
                bundle.putParcelable(STR_LIVE_DATA, data)
                // isPortrait is not passed, so it resets to true here; for replays it is
                // recomputed just below.
                setCurrentRoom(imgUrl ?: "", streamId, data.url)
                // is_stopped 0 adds the live list fragment, 1 adds the replay fragment; any other
                // value adds nothing.
                when (model.data.is_stopped) {
                    //直播
                    0 -> {
                        isPlayBack = false
                        bundle.putString(STR_STREAMID, streamId)
                        val fragmentTransaction = supportFragmentManager.beginTransaction()
                        fragmentTransaction.add(R.id.realtabcontent, NewLivePlayListFragment.instance(bundle))
                        fragmentTransaction.commitAllowingStateLoss()
                    }
                //回放
                    1 -> {
                        isPlayBack = true
                        // live_room_screen "1" gives isPortrait false; "0" or any other value
                        // gives true.
                        isPortrait = data.live_room_screen != Int_ONE.toString()
                        // A replay without a URL shows a toast and closes the screen instead of
                        // adding a player.
                        if(TextUtils.isEmpty(model.data.url)){
                            ToastCommonUtils.showCommonToast("回放生成中需要15分钟，请稍候再尝试")
                            finish()
                            return
                        }
                        bundle.putString(STR_STREAMID, streamId)
                        val fragmentTransaction = supportFragmentManager.beginTransaction()
                        // Kept so the floating window can read the replay's seek position.
                        mPlayerBackFragment = PlayerVideoFragment.newInstance(bundle)
                        fragmentTransaction.add(R.id.realtabcontent, mPlayerBackFragment!!)
                        fragmentTransaction.commitAllowingStateLoss()
                    }
                }
            }
        }
    }

    override fun onFail(item: Int, result: String) {
        // The body is parsed before the tag is checked, so every failure is parsed as BaseResult.
        val model = gson.fromJson(result,BaseResult::class.java)
        if (item == INT_HTTP_ZREO) {
            when(model.code){
                "3874123" -> {
                    // On the first error isInputPsd is false, so only the dialog opens; after a
                    // password was entered, the server message is shown first and the flag
                    // cleared.
                    mIsNeedPwd = true
                    if (isInputPsd){
                        val message = model.message
                        ToastCommonUtils.showCommonToast(message)
                        isInputPsd = false
                    }
                    showPwdDialog()
                }
                else ->{
                    val message = model.message
                    ToastCommonUtils.showCommonToast(message)
                }
            }
        }
    }

    /**
     * currentCorver, currentStreamId and currentVideoUrl hold what showWindow is given; they stay
     * empty until onMsgResult succeeds.
     */
    private var currentCorver = ""
    var currentStreamId = ""
    private var currentVideoUrl = ""

    /**
     * Each argument has a default, so omitted ones reset their field; the call in onMsgResult
     * omits isPortrait.
     */
    fun setCurrentRoom(
        cover: String = "",
        streamId: String = "",
        videoUrl : String = "",
        isPortrait: Boolean = true
    ) {
        this.currentCorver = cover
        this.currentStreamId = streamId
        this.currentVideoUrl = videoUrl
        this.isPortrait = isPortrait
    }

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_player_new
    }

    override fun isScreenTopTransparent(): Boolean {
        return true
    }

    /*监听横竖屏变化*/
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Both branches move the close button, 40dp from the top in portrait and 16dp in
        // landscape, switch the design width and show or hide the status bar.
        when (newConfig!!.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {//竖屏
                //设置view的变化
                var layoutParam: RelativeLayout.LayoutParams = findViewById<ImageView>(R.id.iv_close).layoutParams as RelativeLayout.LayoutParams
                layoutParam.topMargin = CommonUtils.dp2px(this, 40f)
                LogHelper.e("onConfigurationChanged->ORIENTATION_PORTRAIT")
                showStatusBar()
                AutoSize.autoConvertDensityBaseOnWidth(this,375.0f);
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                var layoutParam: RelativeLayout.LayoutParams = findViewById<ImageView>(R.id.iv_close).layoutParams as RelativeLayout.LayoutParams
                layoutParam.topMargin = CommonUtils.dp2px(this, 16f)
                //横屏
                LogHelper.e("onConfigurationChanged->ORIENTATION_LANDSCAPE")
                AutoSize.autoConvertDensityBaseOnWidth(this,812.0f);
                hideStatusBar()
            }
        }
    }

}
