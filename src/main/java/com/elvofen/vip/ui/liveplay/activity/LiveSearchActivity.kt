/*
 * Live-room search screen: on start it loads hot keywords, history keywords, a default keyword and
 * banners, then runs keyword searches and shows matching rooms in a two-column grid that pages
 * with a cursor. Every network call goes through presenter.doHttp with a request code, and each
 * reply comes back to onMsgResult or onFail with that same code, which is how replies are matched
 * to requests. The lastId cursor and streamId carry state from a request to its reply. Tapping a
 * result opens a player or notice screen, and the follow button changes follow state and then
 * reloads the first page.
 */
package com.elvofen.vip.ui.liveplay.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.R
import com.elvofen.vip.adapter.BannerAdImageAdpter
import com.elvofen.vip.adapter.FollowLiveAdpter
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.BannerAd
import com.elvofen.vip.model.FeaturedListBean
import com.elvofen.vip.model.LiveReturnBean
import com.elvofen.vip.model.ReturnNewBean
import com.elvofen.vip.model.SerchKeyWordsBean
import com.elvofen.vip.model.UserIntoLiveBean
import com.elvofen.vip.model.event.UserType
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.presenter.GoodSearchPresenter
import com.elvofen.vip.presenter.doPresenter.HttpItemPresenter
import com.elvofen.vip.ui.liveplay.old.PlayerLiveActivity
import com.elvofen.vip.ui.liveplay.old.VideoPlayingActivity
import com.elvofen.vip.utils.ShenCeUtil
import com.elvofen.vip.utils.tool.OneLoginUtil
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.loadmore.CustomLoadMoreView
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.elvofen.vip.utils.view.viewutil.doubleClick.NoQuikClick
import com.elvofen.vip.view.IReturnHttpListener

import kotlinx.android.synthetic.main.activity_live_search.*

@NBSInstrumented
class LiveSearchActivity : BaseActivity(), IReturnHttpListener, ConstantIntValue, ConstantStringValue {
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null
    // Set from the keyword reply and shown as the hint. serchData falls back to it when the search
    // box is empty.
    var default_search = ""
    // Written on each result tap and read later by the Int_FOUR reply, which puts it in the player
    // launch bundle.
    var streamId = ""
    // Holds the grid position of the last follow button tapped.
    var subItem = Int_ZREO
    lateinit var headView: View
    // Created in initView before the keyword request goes out, so it exists when the Int_ZREO
    // reply fills it.
    lateinit var bannnerImageAdapter: BannerAdImageAdpter
    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_live_search
    }

    // Dispatches on the request code that was passed to doHttp: Int_ZREO loads keywords, Int_ONE
    // is a fresh search, Int_TWO is load-more, Int_THREE clears history, Int_FOUR enters a room
    // and Int_FIVE changes follow state.
    override fun onMsgResult(item: Int, result: String) {
        if (item == Int_ZREO) {
            // The keyword reply fills the hint, both label groups, the mirrored text view and the
            // banner list. A null data block leaves all of them unchanged.
            val fromJson = NBSGsonInstrumentation.fromJson(gson, result, SerchKeyWordsBean.MainData::class.java)
            if (fromJson.code == Code_New_OK) {
                val data = fromJson.data
                if (data != null) {
                    default_search = data.default_search
                    goodSearch_editText.setHint(default_search)
                    goodSearch_labels_hot.setLabels(data.hot_keywords)
                    goodSearch_labels_history.setLabels(data.history_keywords)
                    goodSearch_editText02.text = default_search
                    bannnerImageAdapter.setNewData(data.banner)
                }
            }

        } else if (item == Int_ONE) {//搜索
            // The refresh spinner is stopped before the code check, so it also stops on a non-OK
            // reply.
            goodSearch_swipeRefreshlayout.isRefreshing = false
            val fromJson = NBSGsonInstrumentation.fromJson(gson!!, result, FeaturedListBean.MainData::class.java)
            if (fromJson.code == Code_New_OK) {
                // setChangeLoad gets the page before the empty check. The non-null assertion below
                // throws if data is missing.
                adapter.setChangeLoad(fromJson.data)
                if (fromJson.data!!.size > Int_ZREO) {
                    adapter.setNewData(fromJson.data)
                    // The cursor becomes the id of the last row. For example, if a page has ids
                    // 40, 39 and 38, lastId is "38", and the next load-more sends STR_LAST_ID=38.
                    lastId = fromJson.data!!.last().id.toString()
                    goodSearch_resultNoTv.visibility = View.GONE
                    goodSearch_resultRecyclerview.visibility = View.VISIBLE
                } else {
                    goodSearch_resultNoTv.visibility = View.VISIBLE
                    // An empty page shows the no-result text and also clears any earlier rows.
                    adapter.setNewData(ArrayList<FeaturedListBean.Data>())
                    goodSearch_resultRecyclerview.visibility = View.GONE
                }

                // Switches from the keyword panel to the result panel whether or not any rows came
                // back.
                goodSearch_layoutId.visibility = View.GONE
                goodSearchResult_layoutId.visibility = View.VISIBLE

                // Logs the search event after the list is replaced, so result_number is the new
                // row count.
                ShenCeUtil.instance.handBuyingPoint("searchRequest",
                        "key_word" to goodSearch_editText?.text.toString(), "search_type" to "直播搜索",
                        "result_number" to adapter.data.size.toString()
                )
            }
        } else if (item == Int_TWO) {
            // A load-more page is appended, and the cursor only moves forward when the page has
            // rows.
            val fromJson = NBSGsonInstrumentation.fromJson(gson!!, result, FeaturedListBean.MainData::class.java)
            if (fromJson.code == Code_New_OK) {
                adapter.setChangeLoad(fromJson.data)
                if (fromJson.data!!.size > Int_ZREO) {
                    lastId = fromJson.data!!.last().id.toString()
                    adapter.addData(fromJson.data!!)
                }
            } else {
                // A non-OK code marks load-more as failed so the adapter can show its retry state.
                adapter.loadMoreFail()
            }
        } else if (item == Int_THREE) {//清楚搜索记录返回
            val fromJson = NBSGsonInstrumentation.fromJson(gson, result, ReturnNewBean::class.java)
            if (fromJson.code == Code_New_OK) {
                // On success the history labels are cleared locally, without a new keyword
                // request.
                goodSearch_labels_history.setLabels(ArrayList<String>())
            } else {
                ToastCommonUtils.showCommonToast(this, fromJson.message)
            }
        } else if (item == Int_FOUR) {//进入直播间返回
            val fromJson = NBSGsonInstrumentation.fromJson(gson, result, UserIntoLiveBean.MainData::class.java)
            // Entry also needs a non-empty user token. Without one, only a login toast is shown.
            if (fromJson.code == LIVE_OK_CODE) {//可以进入直播间
                if (strUtils.isEmpty(BaseApplication.USERTOKEN)) {
                    ToastCommonUtils.showCommonToast("请登录")
                } else {
                    val intent = Intent()
                    // is_stopped equal to Int_ZREO opens the live player, and any other value
                    // opens the replay player.
                    if (fromJson.data.is_stopped == Int_ZREO) {//不是回看
                        intent.setClass(this, PlayerLiveActivity::class.java)
                    } else {//是回看
                        intent.setClass(this, VideoPlayingActivity::class.java)
                    }
                    val data = fromJson.data
                    val bundle = Bundle()
                    bundle.putParcelable(STR_LIVE_DATA, data)
                    bundle.putString(PlayerLiveActivity.STR_STREAM_ID, streamId)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            } else if(fromJson.code == 3874123){
                PlayerNewActivity.start(this,streamId,"")
            }else {
                ToastCommonUtils.showCommonToast( fromJson.message)
            }
        } else if (item == Int_FIVE) {//取消关注返回
            val fromJson = NBSGsonInstrumentation.fromJson(gson, result, LiveReturnBean::class.java)
            if (fromJson.code == LIVE_OK_CODE) {
                lastId = ""
                lastId = ""
                // After a follow change, the cursor is reset and the first page is requested
                // again, so the rows show the server's new follow flags.
                serchData(Int_ONE)
            } else {
                ToastCommonUtils.showCommonToast(this, fromJson.message)
            }

        }
    }

    // Failures of room entry are dropped without touching the UI. A failed load-more also marks
    // the adapter as failed. Every other failure only stops the refresh spinner.
    override fun onFail(item: Int, result: String) {
        if (item == Int_FOUR) {
            return
        }
        if (item == Int_TWO) {
            adapter.loadMoreFail()
        }
        goodSearch_swipeRefreshlayout.isRefreshing = false
    }

    // The adapters and listeners are set up first. The presenter is created last, but the
    // listeners only read it when they fire. The keyword request at the end starts the screen's
    // first reply.
    override fun initView() {
        adapter = FollowLiveAdpter(true)
        // A grid with Int_TWO columns.
        goodSearch_resultRecyclerview.layoutManager = GridLayoutManager(this, Int_TWO)
        goodSearch_resultRecyclerview.adapter = adapter
        adapter.setLoadMoreView(CustomLoadMoreView())
        bannnerImageAdapter = BannerAdImageAdpter()
        recyclerView_banner.layoutManager = LinearLayoutManager(this)
        // Nested scrolling is turned off for the banner list.
        recyclerView_banner.isNestedScrollingEnabled = false
        recyclerView_banner.adapter = bannnerImageAdapter
        bannnerImageAdapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            val item = baseQuickAdapter.getItem(i) as BannerAd
            setChooseClass(item)
        }
        // Load-more requests the next page with Int_TWO, using whatever lastId the previous page
        // left.
        adapter.setOnLoadMoreListener({
            serchData(Int_TWO)

        }, goodSearch_resultRecyclerview)
        // Inflated without a parent and added as the grid's header view.
        headView = LayoutInflater.from(this).inflate(R.layout.item_live_follow_head, null)
            adapter.addHeaderView(headView)
        adapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            if (NoQuikClick.isQuikClick()) {//防止快速点击
                return@setOnItemClickListener
            } else if (UserInfoHelper.instance().isLogin()) {
                val data = baseQuickAdapter!!.getItem(i) as FeaturedListBean.Data
                streamId = data.streamId.toString()
                // The live state comes from start_time and is_stopped. Replay and live both open
                // PlayerNewActivity with the cover, a notice opens LookNoticeActivity, and any
                // other state opens nothing but is still logged.
                val state = StringUtils.getLiveState(data.start_time, data.is_stopped)
                if (state == ConstansTypeValue.TBB_PLAY_VIDEO) {//可以去回看
                    PlayerNewActivity.start(this,streamId,data.cover)
                } else if (state == ConstansTypeValue.TBB_PLAY_LIVE) {//可以去直播
                    PlayerNewActivity.start(this,streamId,data.cover)
                } else if (state == ConstansTypeValue.TBB_PLAY_NOTICE) {//去通知界面
                    LookNoticeActivity.start(this,streamId)
                }
                ShenCeUtil.instance.handBuyingPoint("searchResultClick",
                        "search_type" to "直播搜索", "key_word" to goodSearch_editText?.text.toString(),
                        "position_number" to "$i", "room_id" to streamId, "room_name" to data.title)
            } else {
                // A user who is not logged in is sent to the one-tap login flow instead.
                OneLoginUtil(this@LiveSearchActivity).start(BaseApplication.context, UserType.LOGIN, HashMap())
            }
        }
        adapter.setOnItemChildClickListener { baseQuickAdapter, view, i ->
            if(UserInfoHelper.instance().isLogin()) {
                // Only the tv_type_over child view reacts to this listener.
                if (view.id == R.id.tv_type_over) {
                    subItem = i
                    val data = baseQuickAdapter.getItem(i) as FeaturedListBean.Data
                    // When is_sub is true, the room id is sent to the unsubscribe URL. Otherwise
                    // the user id is sent to the unfollow URL. Both replies arrive as Int_FIVE.
                    if (data.is_sub) {//已经关注 需要取消关注
                        val params = HashMap<String, String>()
                        params.put(STR_US_ROOM_ID, data.streamId.toString())
                        presenter.doHttp(this, UrlUtil.URL_LV_RELATIONSHIP_LIVE_UNSUBSCRIBE, params, Int_FIVE)
                    } else {
                        val params = HashMap<String, String>()
                        params.put(STR_UF_USER_ID, data.userId.toString())
                        presenter.doHttp(this, UrlUtil.URL_LV_RELATIONSHIP_UNFOLLOW, params, Int_FIVE)
                    }
                }
            }else{
                OneLoginUtil(this@LiveSearchActivity).start(BaseApplication.context, UserType.LOGIN, HashMap())
            }
        }
        // A tapped hot label is copied into the box and the mirror, the cursor is reset, and a
        // fresh search runs.
        goodSearch_labels_hot.setOnLabelClickListener { label, labelText, position ->
            if (!strUtils.isEmpty(labelText)) {
                hideInput()
                goodSearch_editText.setText(labelText.toString())
                goodSearch_editText02.text = goodSearch_editText.text.toString()
                lastId = ""
                serchData(Int_ONE)
            }
        }
        // History labels follow the same flow as hot labels.
        goodSearch_labels_history.setOnLabelClickListener { label, labelText, position ->
            if (!strUtils.isEmpty(labelText)) {
                hideInput()
                goodSearch_editText.setText(labelText.toString())
                goodSearch_editText02.text = goodSearch_editText.text.toString()
                lastId = ""
                serchData(Int_ONE)
            }
        }

        goodSearch_swipeRefreshlayout.setColorSchemeResources(R.color.swiperefesh_color_one, R.color.swiperefesh_color_two)
        // Pull-to-refresh reloads the first page for the current or default keyword.
        goodSearch_swipeRefreshlayout.setOnRefreshListener {
            lastId = ""
            serchData(Int_ONE)
        }


        addEdt()
        // All requests from this screen use this APINewPresenter, with the activity as both
        // context and reply listener.
        presenter = APINewPresenter(this, this)
        presenter.doHttp(this, UrlUtil.URL_LV_SEARCH_KEYWORDS, HashMap(),Int_ZREO)
    }

    lateinit var adapter: FollowLiveAdpter
    lateinit var presenter: APINewPresenter
    // Assigned in addEdt. The only other use shown is its teardown in onDestroy.
    lateinit var persenter: HttpItemPresenter
    // A paging cursor. An empty value means the first page, and it is cleared before every fresh
    // search.
    var lastId = ""
    // The keyword is the box text if it is non-empty, otherwise default_search. If both are empty,
    // no request is sent. resultInt decides how the reply is handled: Int_ONE replaces the rows
    // and Int_TWO appends.
    fun serchData(resultInt: Int) {
        var s = ""
        if (!strUtils.isEmpty(goodSearch_editText.text.toString())) {
            s = goodSearch_editText.text.toString()
        } else if (!strUtils.isEmpty(default_search)) {
            s = default_search
        }
        if (!strUtils.isEmpty(s)) {
            val params = HashMap<String, String>()
            params.put(STR_KEYWORD, s)
            // The first page leaves out STR_LAST_ID, and later pages send the last id seen.
            if (!strUtils.isEmpty(lastId)) {
                params.put(STR_LAST_ID, lastId)
            }
            presenter.doHttp(this, UrlUtil.URL_LV_SEARCH_ROOMS_LIST, params,resultInt)
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // The tracing enter and exit calls wrap the dispatch, and the exit runs after the
        // analytics click record.
        NBSActionInstrumentation.onClickEventEnter(v, this)
        when (v!!.id) {
            R.id.goodSearch_titleBar_leftId -> finish()
            R.id.goodSearch_rightTvRelativeId -> finish()
            // Tapping the search bar returns from results to the keyword panel, with no request.
            R.id.goodSearch_searchLinear -> {
                goodSearchResult_layoutId.visibility = View.GONE
                goodSearch_layoutId.visibility = View.VISIBLE
            }
            R.id.iv_serch_shop -> {
                hideInput()
                serchEdt()
            }
            R.id.goodSearch_deleteRelative -> {//清除搜索记录
                // The reply arrives as Int_THREE, and only then are the history labels cleared.
                presenter.doHttp(this, UrlUtil.URL_LV_SEARCH_CLEAR_HISTORY_KEYWORDS, HashMap(), Int_THREE)
            }
            R.id.goodSearch_clearImg -> goodSearch_editText.setText("")
            else -> {
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        NBSActionInstrumentation.onClickEventExit()
    }

    // Also creates persenter, which is why onDestroy checks that it was initialized.
    fun addEdt() {
        persenter = GoodSearchPresenter(this, this)
        goodSearch_editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // The clear icon is shown only while the box has text.
            override fun afterTextChanged(s: Editable) {
                val editString = goodSearch_editText.text.toString()
                if (editString == null || "" == editString) {
                    goodSearch_clearImg.visibility = View.GONE
                } else {
                    goodSearch_clearImg.visibility = View.VISIBLE
                }
            }
        })
        // The keyboard search action is consumed. Any other action returns false so the default
        // handling runs.
        goodSearch_editText.setOnEditorActionListener { v, keyCode, event ->
            if (keyCode == EditorInfo.IME_ACTION_SEARCH) {
                hideInput()
                serchEdt()
                return@setOnEditorActionListener true
            }
            false
        }
    }

    // The search runs before the empty check, so a search on default_search still happens but
    // leaves the mirrored text unchanged.
    private fun serchEdt() {
        lastId = ""
        serchData(Int_ONE)
        if (strUtils.isEmpty(goodSearch_editText.text.toString())) {
            return
        }
        goodSearch_editText02.text = goodSearch_editText.text.toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each lifecycle override wraps its super call with tracing hooks and adds no screen logic
        // of its own.
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, javaClass.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }

    fun hideInput() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // peekDecorView may return null before the window's decor exists. In that case nothing is
        // hidden.
        val v = window.peekDecorView()
        if (null != v) {
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }
    override fun onDestroy() {
        // Both presenters are lateinit, so isInitialized prevents an exception if the screen
        // closes before initView or addEdt has assigned them.
        if (this::persenter.isInitialized) {
            if (persenter != null) {
                persenter.onDestory()
            }
        }
        if (this::presenter.isInitialized) {
            if (presenter != null) {
                presenter.onDestory()
            }
        }
        super.onDestroy()

    }
}
