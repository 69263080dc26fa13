/*
 * Shows one anchor's profile screen: a header with blurred avatar, name, follow button and fan
 * count, a list of past broadcasts, and above it a list of live and upcoming rooms that can be
 * subscribed to. initView reads the owner from the arguments, wires the views and sends the
 * anchor-info request. Every request goes through APINewPresenter with a request code, and replies
 * come back to onMsgResult or onFail keyed by that code: ONE for anchor info, TWO for
 * follow/unfollow, FOUR for subscribe. The info reply stores infobean, which the follow and store
 * clicks then read.
 */
package com.elvofen.vip.ui.liveplay.fragment

import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.design.widget.AppBarLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.jaeger.library.StatusBarUtil
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.adapter.AnchorInfoLiveListAdapter
import com.elvofen.vip.adapter.AnchorInfoVideoListAdapter
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.manage.EventBusManager
import com.elvofen.vip.model.AnchorInfoBean
import com.elvofen.vip.model.LiveReturnBean
import com.elvofen.vip.model.UserIntoLiveBean
import com.elvofen.vip.model.event.IntimacyFollowEvent
import com.elvofen.vip.model.event.UserType
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.liveplay.activity.PlayerNewActivity
import com.elvofen.vip.ui.main.activity.ShopActivity
import com.elvofen.vip.utils.tool.CommonUtils
import com.elvofen.vip.utils.tool.NumberUtils
import com.elvofen.vip.utils.tool.OneLoginUtil
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.CustomSwipeToRefresh
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.elvofen.vip.utils.view.viewutil.doubleClick.NoQuikClick
import com.elvofen.vip.view.IReturnHttpListener
import java.util.LinkedList

@NBSInstrumented
class AnchorInfoFragment : BaseLazyFragment(), IReturnHttpListener, View.OnClickListener {

    var roomId: String? = null
    var subPostion: Int = -1

    lateinit var topView:View
    lateinit var listTop: RecyclerView
    private var offsetListener: AppBarLayout.OnOffsetChangedListener? = null
    /**
     * Room ids of subscribe requests still awaiting a reply, oldest first; each reply or failure
     * for code FOUR removes the head, so replies are matched to requests in the order they were
     * sent.
     */
    private val pendingSubIds = LinkedList<String>()

    companion object : ConstantStringValue {
        // The bundle must carry a parcelable owner under STR_OWNER_INFO, because initView reads it
        // with a non-null assertion.
        fun newInstance(bundle: Bundle): AnchorInfoFragment {
            val fragment = AnchorInfoFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    lateinit var owner: UserIntoLiveBean.Owner
    lateinit var mPresenter: APINewPresenter
    lateinit var tv_follow: TextView
    lateinit var mAdapterVideo: AnchorInfoVideoListAdapter
    lateinit var mAdapterLive: AnchorInfoLiveListAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setLightMode(activity)
    }

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.fragment_anchor_info
    }

    override fun initData() {

    }

    override fun initView() {
        // An owner with an empty id toasts an error and closes the activity before any field below
        // is set, which is why onDestroy checks that mPresenter was initialized.
        owner = arguments!!.getParcelable(STR_OWNER_INFO)

        if (StringUtils.isEmpty(owner.owner_id)) {
            ToastCommonUtils.showCommonToast("信息错误")
            activity!!.finish()
            return
        }
        // The store button stays hidden until an anchor-info reply carries a non-zero supplier_id.
        requireView().findViewById<TextView>(R.id.tv_go_store).visibility=View.GONE

        tv_follow = mRootView!!.findViewById(R.id.tv_follow)
        mPresenter = APINewPresenter(this, activity!!)
        mAdapterVideo = AnchorInfoVideoListAdapter(activity!!)
        mAdapterLive = AnchorInfoLiveListAdapter(activity!!)
        // Inflated without a parent and later attached as the header of the replay adapter, so the
        // live and upcoming list scrolls above the replays inside one RecyclerView.
        topView= LayoutInflater.from(activity).inflate(R.layout.view_anchor_info_top,null)
        listTop=topView.findViewById(R.id.live_list)


        mAdapterVideo.setOnItemClickListener { adapter, _, position ->
            goVideo(adapter.data[position] as AnchorInfoBean.LiveData)
        }
        mAdapterLive.setOnItemClickListener { adapter, _, position ->
            goVideo(adapter.data[position] as AnchorInfoBean.LiveData)
        }
        mAdapterLive.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_subscribe -> {
                    // A room already marked subscribed (is_sub 1) sends no second request.
                    if((adapter.data[position] as AnchorInfoBean.LiveData).is_sub==1)
                        return@setOnItemChildClickListener
                    sendSub(adapter.data[position] as AnchorInfoBean.LiveData)
                    // Records the tapped row.
                    subPostion=position
                }
            }
        }

        tv_follow.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_go_store).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.img_back).setOnClickListener(this)

        requireView().findViewById<RecyclerView>(R.id.list_video).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.list_video).adapter = mAdapterVideo
        listTop.layoutManager=LinearLayoutManager(activity)
        listTop.adapter=mAdapterLive

        // Must run after the adapters and presenter exist, since it installs a refresh listener
        // that calls getAnchorInfo.
        setTopInfo(owner)
        setShowProgress(false)
        getAnchorInfo(owner.owner_id)
        mAdapterVideo.addHeaderView(topView)
    }

    /**
     * The room id is queued before the request goes out, so the FOUR reply handler can find which
     * row to mark.
     */
    private fun sendSub(data: AnchorInfoBean.LiveData) {
        var map = HashMap<String, String>()
        map[STR_S_ROOM_ID] = data.room_id
        pendingSubIds.add(data.room_id)

        mPresenter.doHttp(activity!!, UrlUtil.URL_LV_RELATIONSHIP_LIVE_SUBSCRIBE, map, INT_HTTP_FOUR)
    }

    private fun goVideo(data: AnchorInfoBean.LiveData) {
        //防止重复点击
        if (NoQuikClick.isQuikClick()) {
            return
        }
        //未登录时先跳转登录
        if (!UserInfoHelper.instance().isLogin()) {
            OneLoginUtil(activity!!).start(BaseApplication.getContext(), UserType.LOGIN, HashMap())
            return
        }

        roomId = data.room_id
        // Any status other than these three is ignored and opens nothing; roomId has already been
        // recorded either way.
        when (data.status) {
            //待播
            ConstansTypeValue.TBB_STATE_NOTICE -> {
                PlayerNewActivity.startNotice(activity!!, data.room_id)
            }
            //点播
            ConstansTypeValue.TBB_STATE_VIDEO -> {
                PlayerNewActivity.start(activity!!, data.room_id, data.img)
            }
            //直播
            ConstansTypeValue.TBB_STATE_LIVING -> {
                PlayerNewActivity.start(activity!!, data.room_id, data.img)
            }
        }
    }

    /**
     * 设置头部信息
     */
    private fun setTopInfo(owner: UserIntoLiveBean.Owner) {
        // Runs from initView and again after every anchor-info reply. setOnRefreshListener
        // replaces the old listener, and the previous offset listener is removed before a new
        // one is added.
        requireView().findViewById<CustomSwipeToRefresh>(R.id.top_swiperefesh).setColorSchemeResources(R.color.swiperefesh_color_one, R.color.swiperefesh_color_two)
        requireView().findViewById<CustomSwipeToRefresh>(R.id.top_swiperefesh).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                getAnchorInfo(owner.owner_id)
                requireView().findViewById<CustomSwipeToRefresh>(R.id.top_swiperefesh).setRefreshing(false)

            }

        })
        // The fade threshold is 60 dp in pixels; on a density of 3 this is 180, so a collapse of
        // 100 px falls in the half-transparent branch, while at density 1 it equals 60 and the
        // middle branch never matches.
        val scollHight = CommonUtils.dp2px(context, 60f)
        offsetListener?.let { requireView().findViewById<AppBarLayout>(R.id.appbar).removeOnOffsetChangedListener(it) }
        val listener = object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                //根据折叠偏移切换顶部栏与标题的透明度
                when {
                    // AppBarLayout offsets are 0 when fully expanded and negative while
                    // collapsing, so up to 60 px of collapse shows the opaque bar with a hidden
                    // title.
                    -verticalOffset in 0..60 -> {
                        requireView().findViewById<ConstraintLayout>(R.id.view_top).alpha = 1F
                        requireView().findViewById<TextView>(R.id.tv_top_title).alpha = 0F
                    }
                    -verticalOffset > 60 && -verticalOffset < scollHight -> {
                        requireView().findViewById<ConstraintLayout>(R.id.view_top).alpha = 0.5F
                        requireView().findViewById<TextView>(R.id.tv_top_title).alpha = 0.5F
                    }
                    -verticalOffset >= scollHight -> {
                        requireView().findViewById<ConstraintLayout>(R.id.view_top).alpha = 0F
                        requireView().findViewById<TextView>(R.id.tv_top_title).alpha = 1F
                    }
                }
                // Pull-to-refresh is allowed only while the app bar is fully expanded (offset 0),
                // so a downward drag while collapsed scrolls the bar instead of refreshing.
                requireView().findViewById<CustomSwipeToRefresh>(R.id.top_swiperefesh).isEnabled = verticalOffset >= 0
            }

        }
        offsetListener = listener
        requireView().findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener(listener)
        EasyGlide.loadBlur(context!!, owner.headimg, requireView().findViewById(R.id.iv_top_bg), R.mipmap.goods_null_img)
        EasyGlide.loadCircleImage(context, owner.headimg, requireView().findViewById(R.id.img_avatar))
        requireView().findViewById<TextView>(R.id.tv_anchor_name).text = owner.user_name
        requireView().findViewById<TextView>(R.id.tv_top_title).text = owner.user_name
    }

    override fun onFail(item: Int, result: String) {
        setDissProgress()
        // A failed subscribe still drops the oldest queued room id so later replies stay matched
        // to their own requests.
        if (item == INT_HTTP_FOUR) pendingSubIds.poll()
    }

    /**
     * Null until the first anchor-info reply arrives; before then a follow tap does nothing.
     */
    var infobean: AnchorInfoBean.Data? = null

    override fun onClick(v: View) {
        when (v.id) {
            R.id.img_back -> {
                //返回键
                activity!!.finish()
            }
            R.id.tv_follow -> {
                //关注
                if ((owner.owner_id?:"") == UserInfoHelper.instance().uid) {
                    ToastCommonUtils.showCommonToast("不能关注自己偶")
                } else if (!strUtils.isEmpty(owner.owner_id?:"")) {
                    infobean?.let { setFollowLiveUser(it.following) }
                }
            }
            R.id.tv_go_store->{
                val supplier_id = infobean!!.supplier_id
                if (supplier_id!=null&&!strUtils.isEmpty(supplier_id)) {
                    startActivity(Intent(activity!!, ShopActivity::class.java).putExtra(STR_SUPPLIER_ID, supplier_id))
                }
            }
        }
    }

    /**
     * Sends the anchor-info request with code ONE; it runs once from initView and again on each
     * pull-to-refresh.
     */
    private fun getAnchorInfo(uid: String) {
        val map: HashMap<String, String> = HashMap()
        map[STR_OWNER_ID] = uid
        mPresenter.doHttp(activity!!, UrlUtil.LV_ROOM_OWNER_INDEX, map, INT_HTTP_ONE)
    }

    private fun setInfo(data: AnchorInfoBean.Data) {

        changeFollow(data.following)
        mAdapterVideo.setNewData(data.opened_live_data)
        // INVISIBLE rather than GONE keeps the header's space when there are no live or upcoming
        // rooms.
        if (data.unopen_live_data.size>0||data.living_data.size>0){
            listTop.visibility=View.VISIBLE
        }else{
            listTop.visibility=View.INVISIBLE
        }
        // Only the first live room is put at the top of the upcoming list, so with one live room
        // and two upcoming ones the list shows three rows with the live one first.
        if (data.living_data.size>0){
            data.unopen_live_data.add(0,data.living_data[0])
            mAdapterLive.setNewData(data.unopen_live_data)
        }else{
            mAdapterLive.setNewData(data.unopen_live_data)
        }

        requireView().findViewById<TextView>(R.id.tv_fans_num).text = "粉丝 ${NumberUtils.DealPeopleToMyriad(data.fans_count)}"

        // Both scroll calls return the combined list to its top after new data is set.
        requireView().findViewById<RecyclerView>(R.id.list_video).smoothScrollToPosition(0)
        requireView().findViewById<RecyclerView>(R.id.list_video).scrollToPosition(0)
    }

    private fun changeFollow(following: Boolean) {
        if (!following) {
            tv_follow.text = "关注"

        } else {
            tv_follow.text = "已关注"
        }
    }

    /**
     * The argument is the current state: false sends a follow request, true an unfollow; both use
     * code TWO, so the reply handler just flips the stored flag.
     */
    private fun setFollowLiveUser(following: Boolean) {
        if (!following) {
            val map: HashMap<String, String> = HashMap()
            map[STR_F_USER_ID] = owner.owner_id

            mPresenter.doHttp(activity!!, UrlUtil.URL_LV_RELATIONSHIP_FOLLOW, map, INT_HTTP_TWO)

        } else {
            val map: HashMap<String, String> = HashMap()
            map[STR_UF_USER_ID] = owner.owner_id
            mPresenter.doHttp(activity!!, UrlUtil.URL_LV_RELATIONSHIP_UNFOLLOW, map, INT_HTTP_TWO)
        }

    }

    override fun onMsgResult(item: Int, result: String) {
        setDissProgress()

        when (item) {
            INT_HTTP_ONE -> {
                val data = gson.fromJson(result, AnchorInfoBean.MainData::class.java)
                // A reply without data closes the screen instead of showing an empty profile.
                if (data.data == null) {
                    activity!!.finish()
                    return
                }
                data.data?.let {
                    // Rebuilds the owner from the reply's avatar and name while keeping the id
                    // passed in, then redraws the header and re-registers its listeners.
                    owner = UserIntoLiveBean.Owner(it.owner_headimg, owner.owner_id, it.owner_name)
                    setTopInfo(owner)
                }
                infobean = data.data
                if (!TextUtils.isEmpty(infobean!!.supplier_id)){
                    // For example supplier_id "0" hides the store button and "12" shows it; an
                    // empty value hides it without parsing.
                    if (Integer.parseInt(infobean!!.supplier_id)!=0)
                        requireView().findViewById<TextView>(R.id.tv_go_store).visibility=View.VISIBLE
                    else
                        requireView().findViewById<TextView>(R.id.tv_go_store).visibility=View.GONE
                }else
                    requireView().findViewById<TextView>(R.id.tv_go_store).visibility=View.GONE
                setInfo(data.data)
            }
            INT_HTTP_TWO -> {
                val data = gson.fromJson(result, LiveReturnBean::class.java)
                if (data.code == LIVE_OK_CODE) {
                    // The follow state is flipped locally rather than re-read from the server,
                    // then announced through two events so that other screens update too.
                    infobean!!.following=!infobean!!.following
                    changeFollow(infobean!!.following)
                    EventBusManager.postChangeFollowEvent(infobean!!.following)
                    EventBusManager.post(IntimacyFollowEvent(infobean!!.owner_name,infobean!!.following))
                } else {
                    ToastCommonUtils.showCommonToast("请求失败")
                }
            }
            INT_HTTP_FOUR -> {
                val data = gson.fromJson(result, LiveReturnBean::class.java)
                // The head of the queue is taken whatever the result code, and only a success
                // marks the rows with that room id as subscribed and redraws the list.
                val subRoomId = pendingSubIds.poll()
                if (data.code == LIVE_OK_CODE) {
                    mAdapterLive.data.forEach { if ((it as AnchorInfoBean.LiveData).room_id == subRoomId) it.is_sub=1 }
                    mAdapterLive.notifyDataSetChanged()
                }
            }
            INT_HTTP_FIVE -> {

            }

        }
    }

    override fun onInvisible() {

    }

    override fun onDestroy() {
        // initView may return before mPresenter is assigned, and reading an unset lateinit would
        // throw.
        if (this::mPresenter.isInitialized) {
            mPresenter.onDestory()
        }
        super.onDestroy()
    }
}
