/*
 * Runs a vertically paged feed of live rooms in which all pages share one player view, which is
 * inflated once and handed to LiveRoomPlayHelper. The adapter reports page changes and requests
 * for room info, and mCurrentIndex then ties those callbacks, the HTTP responses and the password
 * dialog to the room on screen. A page with no pull url waits for the room-info response
 * (Int_TWO), which fills in the url, starts playback and switches the room overlay. streamId also
 * serves as the paging cursor for list requests (Int_ONE). initView must run before any callback,
 * because the callbacks use the helper and adapter it creates.
 */
package com.elvofen.vip.ui.roomlist

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.model.BaseResult
import com.elvofen.vip.model.PlayLiveListBean
import com.elvofen.vip.model.UserIntoLiveBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.dialog.DialogLivePwdFragment
import com.elvofen.vip.ui.liveplay.activity.PlayerNewActivity
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.ShenCeUtil
import com.elvofen.vip.utils.roomlist.LiveRoomListAdapter
import com.elvofen.vip.utils.roomlist.LiveRoomPlayHelper
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.loadmore.CustomLoadMoreView
import com.elvofen.vip.utils.widget.LiveSlideView
import com.elvofen.vip.view.IReturnHttpListener

/**
 * Pager of live rooms that plays one stream at a time in a single shared view. Request id
 * Int_ONE loads the room list and Int_TWO loads one room's info.
 */
class NewLivePlayListFragment : BaseLazyFragment(), IReturnHttpListener {

    /**
     * Paging cursor sent as lastId. It starts as the opening room from the arguments and becomes
     * the streamId of the last room in each non-empty page.
     */
    private var streamId: String = ""

    /**
     * Cleared in initView; after that, each list request overwrites lastId in it rather than
     * adding keys.
     */
    var mParams: HashMap<String, String> = HashMap()

    private var mRvVideo: VideoPlayRecyclerView? = null
    private var mAdapter: LiveRoomListAdapter? = null
    private var mLiveView: View? = null

    private var mRoomContentView: LiveRoomItemView? = null

    private var mLiveRoomHelper: LiveRoomPlayHelper? = null

    /**
     * Page index last reported by the adapter. Responses, isSameLiveRoom and showPwdDialog all
     * index mAdapter.data with it.
     */
    private var mCurrentIndex: Int = 0

    private var mPresenter: APINewPresenter? = null

    /**
     * Maps a room owner's uId to the streamId requested for that owner. getRoomInfo writes it, and
     * the Int_TWO response reads it to pass the stream to switchRoom.
     */
    private var mUidStreamdMap: ArrayMap<String, String> = ArrayMap()

    private var mRoomInfo: UserIntoLiveBean.Data? = null

    companion object {
        /**
         * initView reads STR_STREAMID, STR_USER_ID, STR_HEADER_IMG and STR_IMAGE from this bundle,
         * and its !! reads need the bundle to be non-null.
         */
        fun instance(bundle: Bundle?): NewLivePlayListFragment {
            val liveVodListFragment = NewLivePlayListFragment()
            liveVodListFragment.arguments = bundle
            return liveVodListFragment
        }
    }

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.fragment_live_play_list
    }

    override fun initView() {
        streamId = arguments?.getString(STR_STREAMID) ?: ""

        mPresenter = APINewPresenter(this, context!!)
        mLiveRoomHelper = LiveRoomPlayHelper()

        // Inflated without a parent and given to the helper, so one player view serves every page.
        mLiveView = LayoutInflater.from(context).inflate(R.layout.layout_item_live_list, null, false)

        mLiveRoomHelper!!.onCreate(context!!, mLiveView!!)

        mRoomContentView = mLiveView?.findViewById(R.id.live_item_view)
        mLiveView!!.findViewById<LiveSlideView>(R.id.live_slide_view)?.setSlideViewListener(object :
            LiveSlideView.ISlideViewListener {
            override fun showRecommend() {
                // The slide gesture is routed through the overlay's own click handling for the
                // changer icon.
                mRoomContentView?.onClick(mRoomContentView?.findViewById(R.id.iv_live_changer))
            }
        })
        mRoomContentView?.setActivity(activity as PlayerNewActivity, this, mLiveRoomHelper!!.videoView)

        mParams.clear()
        mRvVideo = mRootView?.findViewById(R.id.rvVideo)
        val linearLayoutManager = PagerLayoutManager(context)
        mAdapter = LiveRoomListAdapter(context!!, mRvVideo!!.recyclerView, mLiveRoomHelper!!)

        val userId = this.arguments!!.getString(STR_USER_ID) ?: ""
        val userIcon = this.arguments!!.getString(STR_HEADER_IMG) ?: ""
        val image = this.arguments!!.getString(STR_IMAGE) ?: ""
        // Seeds page 0 with the opening room. It has no pull url, so its playback waits for the
        // room-info response.
        mAdapter?.addData(PlayLiveListBean.Data(0, image, "", "", "", "", "", "", "", "", "", "", "", streamId, "", userId, userId, "", userIcon, false, null))

        linearLayoutManager.setOnPageChangeListener(mAdapter)

        mAdapter?.setAdapterListener(object : LiveRoomListAdapter.ILiveAdapterListener {
            override fun currentIndex(index: Int) {
                mCurrentIndex = index
                if (mAdapter != null) {
                    // Pages without a url skip playback here; onMsgResult later fills the url in
                    // and starts the stream.
                    val playUrl = mAdapter!!.data[index].pull?.url ?: ""
                    if (!strUtils.isEmpty(playUrl)) {
                        mLiveRoomHelper?.startPlay(playUrl)

                        ShenCeUtil.instance.handBuyingPoint(
                            "lineMoreClick",
                            Pair("room_id", mAdapter!!.data[index].streamId),
                            Pair("room_name", mAdapter!!.data[index].title),
                            Pair("player_id", mAdapter!!.data[index].userId),
                            Pair("player_name", mAdapter!!.data[index].userName)
                        )

                    }
                }
            }

            override fun firstFrameStart() {
                // Only a first frame on page 0 hides the activity's background image; first frames
                // on later pages leave it alone.
                if (mCurrentIndex == 0 && activity != null && !activity!!.isDestroyed) {
                    (activity as PlayerNewActivity).hideImageBg()
                }
            }

            override fun loadRoomInfo(streamId: String, postion: Int) {
                // Order: collapse the slide view, send the info request, then reset the overlay
                // while the response is pending.
                mLiveRoomHelper?.mLiveSlideView?.toggle(false)
                getRoomInfo(streamId, postion)
                mRoomContentView?.recover()
            }
        })

        mAdapter?.setLoadMoreView(CustomLoadMoreView())
        // Each load-more request asks for the rooms after the current streamId cursor.
        mAdapter?.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            getLiveList()
        }, mRvVideo!!.recyclerView)

        mRvVideo!!.adapter = mAdapter
    }

    override fun initData() {
    }

    override fun onClick(v: View?) {
    }

    override fun onResume() {
        super.onResume()
        mLiveRoomHelper?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mLiveRoomHelper?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mLiveRoomHelper?.destory()
        mRoomContentView?.outIM()
    }

    override fun onMsgResult(item: Int, result: String) {
        if (item == Int_ONE) {
            val mainData = gson.fromJson(result, PlayLiveListBean.MainData::class.java)
            val data = mainData?.data
            if (data != null && data.isNotEmpty()) {
                for (temp in data) {
                    Glide.with(this)
                        .load(temp.cover)
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .apply {
                            // Covers are preloaded at the recycler's current size, and the view is
                            // looked up again for each room.
                            val mRvVideo = view!!.findViewById<VideoPlayRecyclerView>(R.id.rvVideo)
                            this.preload(mRvVideo.width, mRvVideo.height)
                        }
                }
                // Example: if a page returns rooms A, B and C, the next request sends lastId = C.
                streamId = data[data.size - 1].streamId
                mAdapter?.addData(data)
                mAdapter?.loadMoreComplete()
            } else {
                // An empty or missing list ends load-more, so no further pages are requested.
                mAdapter?.loadMoreComplete()
                mAdapter?.loadMoreEnd()
            }
        } else if (item == Int_TWO) {
            // Without a token, room info is dropped after a login prompt, so no url is filled in
            // and the overlay does not change.
            if (strUtils.isEmpty(BaseApplication.USERTOKEN)) {
                ToastCommonUtils.showCommonToast("请登录")
                return
            }
            val base = gson.fromJson(result, UserIntoLiveBean.MainData::class.java)
            if (base.code == LIVE_OK_CODE) {
                mRoomInfo = base.data
                // Applies the response only if its owner matches the uId of the page now on
                // screen; responses for rooms already swiped away are ignored.
                if (isSameLiveRoom(mRoomInfo!!.owner.owner_id)) {
                    // For the opening page, the url is stored before playback starts, so the check
                    // below finds it non-empty and does not start the stream twice. This is also
                    // where the follow-up list request is sent.
                    if (mCurrentIndex == 0 && mAdapter != null) {
                        val playUrl = mAdapter!!.data[0].pull?.url ?: ""
                        if (strUtils.isEmpty(playUrl)) {
                            mAdapter!!.data[0].pull = PlayLiveListBean.PullBean(base.data.url, "")
                            mLiveRoomHelper?.startPlay(mRoomInfo!!.url)
                            getLiveList()
                        }
                    }
                    if (mAdapter != null) {
                        val playUrl = mAdapter!!.data[mCurrentIndex].pull?.url ?: ""
                        if (strUtils.isEmpty(playUrl)) {
                            mAdapter!!.data[mCurrentIndex].pull = PlayLiveListBean.PullBean(base.data.url, "")
                            mLiveRoomHelper?.startPlay(mRoomInfo!!.url)
                        }
                    }
                    // The !! needs getRoomInfo to have recorded this owner before the response
                    // arrived.
                    mRoomContentView?.switchRoom(mUidStreamdMap[mRoomInfo!!.owner.owner_id]!!, mRoomInfo!!)
                    (activity as PlayerNewActivity).setCurrentRoom(
                        mAdapter!!.data[mCurrentIndex].cover, mAdapter!!.data[mCurrentIndex].streamId, mRoomInfo?.url ?: "",
                        mRoomInfo?.live_room_screen != Int_ONE.toString()
                    )
                }
            }
        }
    }

    fun isSameLiveRoom(uid: String): Boolean {
        // Throws if mCurrentIndex is outside the adapter's data.
        return uid == mAdapter!!.data[mCurrentIndex].uId
    }

    override fun onFail(item: Int, result: String) {
        if (item == Int_TWO) {
            val responseBean = gson.fromJson(result, BaseResult::class.java)
            // Only this code opens the password dialog; every other failure is ignored.
            if (responseBean.code == "3874123") {
                showPwdDialog()
            }
        }
    }

    protected override fun onInvisible() {
    }

    /**
     * An empty or null pwd sends no watch_pwd. The dialog passes the user's code here.
     */
    fun getRoomInfo(streamId: String, postion: Int, pwd: String? = "") {
        val params = HashMap<String, String>()
        params[STR_STREAMID] = streamId
        // Uses an empty key if the position has no item. The mapping is stored before the request
        // so the response can look it up.
        val openId = mAdapter?.data?.get(postion)?.uId ?: ""
        mUidStreamdMap[openId] = streamId
        if (!strUtils.isEmpty(pwd)) {
            params["watch_pwd"] = pwd!!
        }
        mPresenter?.doHttp(context!!, UrlUtil.URL_LV_ROOM_GETLIVEROOMURL, params, Int_TWO)
    }

    private fun getLiveList() {
        LogHelper.e("getLiveList:$streamId")
        // On the first call, lastId is the opening room's streamId from the arguments.
        if (!strUtils.isEmpty(streamId)) {
            mParams["lastId"] = streamId
        }
        mPresenter?.doHttp(activity!!, UrlUtil.URL_LV_LIST, mParams, Int_ONE)
    }

    fun changeRoom(streamId: String, cover: String, uId: String) {
        // Switches back to portrait before inserting the new room.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Inserts a room right after the current page with only its cover, streamId and uId set.
        // Its url has to come from room info.
        mAdapter?.addData(
            mCurrentIndex + 1, PlayLiveListBean.Data(
                0, cover, "", "", "",
                "", "", "", "", "",
                "", "", "", streamId, "", uId,
                "", "", "", false, null
            )
        )
        mRvVideo?.scrollToPosition(mCurrentIndex + 1)
    }

    fun isCanScroll(canScroll: Boolean) {
        // Turns paging on or off through the recycler wrapper.
        view!!.findViewById<VideoPlayRecyclerView>(R.id.rvVideo)?.canScroll = canScroll
    }

    /*
    显示密码框
     */
    fun showPwdDialog() {
        // Asked for the room on screen (streamId here is the list's paging cursor).
        val roomStreamId = mAdapter!!.data[mCurrentIndex].streamId
        // On success, the dialog re-requests room info for the same page, this time with the
        // entered code.
        val dialog = DialogLivePwdFragment.instance()
        dialog.streamId = roomStreamId
        dialog.setDialogClickListener(object : DialogLivePwdFragment.IDialogClickListener {
            override fun success(verCode: String) {
                dialog.dismiss()
                getRoomInfo(roomStreamId, mCurrentIndex, verCode)
            }
        })
        // The dialog is shown on the activity's fragment manager, so the activity must not be
        // null.
        dialog.show(activity!!.supportFragmentManager, "jfjfj")
    }


}
