/*
 * Hosts a vertically swiped pager of live-room item fragments. initView reads the opening room's
 * stream id and room data from the arguments, wires the pager, and requests the room list. The
 * list response (Int_ONE) prepends the opening room while isFirst is still true, then appends one
 * PlayerLiveItemFragment per returned entry, so dataList and mFragmentList stay index-aligned. On
 * each page switch every item stops, and after a 300 ms delay the selected item loads its room
 * info on the UI thread. A failure with one specific code opens a password dialog, and confirming
 * it re-requests the room URL (Int_TWO) with the entered password.
 */
package com.elvofen.vip.ui.liveplay.fragment

import android.os.Bundle
import android.os.Parcelable
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.View
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.adapter.LivePagerAdapter
import com.elvofen.vip.model.BaseResult
import com.elvofen.vip.model.PlayLiveListBean
import com.elvofen.vip.model.UserIntoLiveBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.dialog.DialogLivePwdFragment
import com.elvofen.vip.ui.liveplay.activity.PlayerNewActivity
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.tool.mPreferenceDelegates
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.widget.LiveViewPager
import com.elvofen.vip.view.IReturnHttpListener
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * PlayerLiveListFragment
 *
 * 垂直的直播滑动列表的Fragment
 *
 */
@Suppress("UNCHECKED_CAST")
@NBSInstrumented
class PlayerLiveListFragment : BaseLazyFragment(), IReturnHttpListener{

    /**
     * The bundle must carry STR_LIVE_DATA, STR_STREAMID, STR_USER_ID and STR_IMAGE. Without the
     * live data initView finishes the activity, and the other values are read with `!!`.
     */
    companion object {
        fun newInstance(bundle: Bundle) =  PlayerLiveListFragment().apply {
            arguments = bundle
        }
    }

    /**
     * Kept parallel to mFragmentList, so position i refers to the same room in both. showPwdDialog
     * indexes it with the pager position.
     */
    private val dataList = arrayListOf<PlayLiveListBean.Data>()

    /**
     * currentIndex is the selected page and lastIndex the one before it. Both are shifted in
     * onPageSelected and read by onResume and onPause.
     */
    var currentIndex = 0
    var lastIndex = 0

    lateinit var presenter: APINewPresenter
    private var pagerAdapter: LivePagerAdapter? = null
    private var page = 0
    /**
     * Replaced on every page selection. Only the most recent selection's delayed load can still
     * run.
     */
    var timeExecutors: ScheduledExecutorService? = null
    /**
     * Stays true until the first onPageSelected. Until then a list response also prepends the
     * opening room.
     */
    var  isFirst = true
    /**
     * Starts as the opening room's id and is sent as lastId for the list. toRoomByStreamId
     * overwrites it.
     */
    private lateinit var streamId :String
    /**
     * Empty until the password dialog succeeds. After that it is sent with every later room
     * request.
     */
    private var livePwd = ""
    private var mDialogPwd: DialogLivePwdFragment? = null
    private var mCurrentItem: Int = 0
    private var currLiveData: PlayLiveListBean.Data? = null
    private var currLiveInfo: UserIntoLiveBean.MainData? = null

    private lateinit var liveData: UserIntoLiveBean.Data

    private var firstInit = true

    /**
     * The adapter holds this same list instance. Adding items and then calling
     * notifyDataSetChanged is how pages appear.
     */
    var mFragmentList: ArrayList<PlayerLiveItemFragment> = arrayListOf()

    override fun getMContentLayoutResoureId(): Int =
            R.layout.activtiy_livelistplay

    override fun initView() {

        // Checked before any other argument is read. Without room data there is nothing to show,
        // so the host activity closes.
        if(arguments!!.getParcelable<Parcelable>(STR_LIVE_DATA) == null){
            activity!!.finish()
            return
        }
        streamId = arguments!!.getString(STR_STREAMID) as String
        liveData = arguments!!.getParcelable(STR_LIVE_DATA) as UserIntoLiveBean.Data

        presenter = APINewPresenter(this, activity!!)
        // Keeps one neighbouring page on each side alive.
        requireView().findViewById<LiveViewPager>(R.id.verticalViewPager).offscreenPageLimit = 1
        pagerAdapter = LivePagerAdapter(childFragmentManager, mFragmentList)
        requireView().findViewById<LiveViewPager>(R.id.verticalViewPager).adapter = pagerAdapter
        mPreferenceDelegates.preference(activity!!, STR_TXUSERID, kotlin.String.Companion)
                .findPreference(STR_TXUSERID, "nihao")

        requireView().findViewById<LiveViewPager>(R.id.verticalViewPager).setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            // Stops playback, shifts the index bookkeeping, then schedules the new page's load.
            // Swiping from 0 to 1 leaves lastIndex at 0 and currentIndex at 1.
            override fun onPageSelected(p0: Int) {
                LogHelper.e("onPageSelected 切换 $p0")
                (activity as PlayerNewActivity).showProgress()
                if (isFirst)
                    isFirst = false

                // Every item is stopped, not just the neighbours, so no earlier room keeps
                // playing.
                for ((index, item) in mFragmentList.withIndex()) {
                    item.stopPlay()
                }

                if (lastIndex != currentIndex) {
                    mFragmentList[lastIndex].stopPlay()
                }
                lastIndex = currentIndex
                currentIndex = p0
                mCurrentItem = p0
                // Cancels a load that is still pending. If the user swipes to page 1 and then page
                // 2 within 300 ms, only page 2 loads.
                timeExecutors?.shutdownNow()
                timeExecutors = Executors.newScheduledThreadPool(1)
                // 延迟300毫秒后在主线程加载当前页的直播间
                timeExecutors!!.schedule(object : Runnable {
                    override fun run() {
                        // The scheduler runs on a background thread, so the item's load is posted
                        // back to the UI thread.
                        activity!!.runOnUiThread(object : Runnable {
                            override fun run() {
                                LogHelper.e("onPageSelected 播放 $p0")
                                mFragmentList[p0].loadLiveRoomInfo()
                            }
                        })
                    }
                }, 300, TimeUnit.MILLISECONDS)

            }
        })
        getLiveList()

    }

    private fun getLiveList() {
        // No further list requests are made once page exceeds 5.
        if(page > 5)
            return

        val params = hashMapOf<String, String>()
        LogHelper.e("getLiveList:" + streamId)
        if(!strUtils.isEmpty(streamId)){
            params["lastId"] = streamId
        }
        // The response arrives in onMsgResult under Int_ONE.
        presenter.doHttp(activity!!, UrlUtil.URL_LV_LIST, params, Int_ONE)
    }

    private fun toRoomByStreamId(streamId: String) {
        val params = hashMapOf<String, String>()
        params[STR_STREAMID] = streamId
        if(!strUtils.isEmpty(livePwd)){
            params[STR_LIVE_WATCH_PWD] = livePwd
        }
        // Stored so the password dialog's retry and the Int_TWO response refer to the same room.
        this.streamId = streamId
        // The response arrives in onMsgResult under Int_TWO.
        presenter.doHttp(activity!!, UrlUtil.URL_LV_ROOM_GETLIVEROOMURL, params, Int_TWO)
    }

    /**
     * Parses the error body as BaseResult. Only the single listed code is handled, by asking for a
     * room password; all other failures are ignored.
     */
    override fun onFail(item: Int, result: String) {
        var lv: BaseResult = NBSGsonInstrumentation.fromJson(gson, result, BaseResult::class.java) as BaseResult
        when(lv.code){
            "3874123" ->{
                showPwdDialog()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Skipped while the list is still empty, because currentIndex would be out of range.
        if(mFragmentList.size > 0)
            mFragmentList[currentIndex].onResumePlay()
    }

    override fun onMsgResult(item: Int, result: String) {
        // Responses that arrive while the fragment is hidden are dropped entirely.
        if (!isVisible)
            return
        when (item) {
            Int_ONE -> {
                // The opening room takes position 0, so API entries get indices i + 1. With 3
                // returned rooms both lists reach size 4, holding those rooms at positions 1 to 3.
                if(isFirst){
                    //将当前的直播间数据加入到列表首位
                    val userid = arguments!!.getString(STR_USER_ID)!!
                    val headImg = if(TextUtils.isEmpty(arguments!!.getString(STR_HEADER_IMG)))
                        ""
                    else
                        arguments!!.getString(STR_HEADER_IMG);
                    val liveIconUrl = arguments!!.getString(STR_IMAGE)!!
                    val entity = PlayLiveListBean.Data()
                    entity.apply {
                        streamId  = this@PlayerLiveListFragment.streamId
                        userId = userid
                        userPortrait = headImg
                        cover = liveIconUrl
                        index = 0
                    }
                    dataList.add(0,  entity)
                    mFragmentList.add(PlayerLiveItemFragment.newInstance(true, entity, liveData, 0))
                    pagerAdapter?.notifyDataSetChanged()
                }

                val bean = NBSGsonInstrumentation.fromJson(gson, result, PlayLiveListBean.MainData::class.java) as PlayLiveListBean.MainData
                if (bean.code.toInt() == Code_New_OK) {
                    // This check runs after the opening room was prepended. Without a token the
                    // returned rooms are not added.
                    if(strUtils.isEmpty(BaseApplication.USERTOKEN)){
                        ToastCommonUtils.showCommonToast(activity!!, "请登录")
                        return
                    }
                    dataList.addAll(bean.data)

                    for (i in 0 until bean.data.size) {
                        mFragmentList.add(PlayerLiveItemFragment.newInstance(false, bean.data[i], liveData, i + 1))
                    }

                    pagerAdapter?.notifyDataSetChanged()

                }

            }
            Int_TWO -> {
                // Closes the password dialog once the room request succeeds.
                if(mDialogPwd != null){
                    mDialogPwd!!.dismiss()
                }
                if(strUtils.isEmpty(BaseApplication.USERTOKEN)){
                    ToastCommonUtils.showCommonToast("请登录")
                    return
                }

                val bean = NBSGsonInstrumentation.fromJson(gson, result, UserIntoLiveBean.MainData::class.java) as UserIntoLiveBean.MainData
                // For rooms the user does not follow, the entry whose streamId matches the last
                // requested room is remembered along with the response.
                if(!bean.data.is_follow){
                    for(data in dataList){
                        if(data.streamId == streamId){
                            currLiveData = data
                            currLiveInfo = bean
                        }
                    }
                }
            }
        }
    }

    /**
     * The dialog and its listener are created once and then reused. Confirming stores the password
     * and re-requests the current page's room.
     */
    fun showPwdDialog(){
        if (mDialogPwd == null) {
            mDialogPwd = DialogLivePwdFragment.instance()
            mDialogPwd!!.setDialogClickListener(object : DialogLivePwdFragment.IDialogClickListener {
                override fun success(verCode: String) {
                    livePwd = verCode
                    toRoomByStreamId(dataList[mCurrentItem].streamId)
                }
            })
        }
        // Refreshed on every call, so a reused dialog points at the currently selected room.
        mDialogPwd!!.streamId = dataList[mCurrentItem].streamId
        // Shown only if it has never been shown or is not currently showing, which avoids a
        // duplicate show.
        if (mDialogPwd!!.dialog == null) {
            mDialogPwd!!.show(childFragmentManager, "jfjfj")
        } else if (!mDialogPwd!!.dialog.isShowing) {
            mDialogPwd!!.show(childFragmentManager, "jfjfj")
        }
    }

    override fun onPause() {
        // Playback is paused only when the activity is finishing, and only for an index inside the
        // list.
        if(activity != null && activity!!.isFinishing){
            if(currentIndex in 0 until mFragmentList.size) {
                mFragmentList.get(currentIndex).pausePlay()
            }
        }
        super.onPause()
    }

    override fun initData() {
    }

    override fun onInvisible() {
    }


    override fun onDestroy() {
        // presenter stays uninitialized when initView returned early because room data was
        // missing.
        if(this::presenter.isInitialized)
            presenter.onDestory()
        super.onDestroy()
        // Cancels any pending delayed room load.
        timeExecutors?.shutdownNow()
    }

    /**
     * Stops the item at indexInList unless it is the page on screen.
     */
    fun closeOtherLive(indexInList: Int) {
        val layout = requireView().findViewById<LiveViewPager>(R.id.verticalViewPager)
        if (indexInList != layout.currentItem){
            mFragmentList.get(indexInList).stopPlay()
        }
    }

    /**
     * Only forwards the click to the tracking helpers.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        NBSActionInstrumentation.onClickEventExit()
    }

    fun isCanSwitch(canScroll: Boolean) {
        // The flag is passed to setNoScroll unchanged.
        requireView().findViewById<LiveViewPager>(R.id.verticalViewPager).setNoScroll(canScroll);
    }

}
