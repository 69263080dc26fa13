package com.elvofen.vip.ui.live.rank

import android.os.Bundle
import android.os.CountDownTimer
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import com.google.gson.Gson
import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.adapter.RankListAdapter
import com.elvofen.vip.manage.EventBusManager
import com.elvofen.vip.model.LiveRankListItemBean
import com.elvofen.vip.model.LiveRankListItemBean.TbbRank
import com.elvofen.vip.model.UserIntoLiveBean
import com.elvofen.vip.model.event.LiveInfoUpdateEvent
import com.elvofen.vip.presenter.APIJavaPresenter
import com.elvofen.vip.ui.liveplay.activity.AnchorInfoActivity
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.viewutil.doubleClick.NoQuikClick
import com.elvofen.vip.view.IReturnHttpListener
import kotlinx.android.synthetic.main.fragment_618_rank.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.TimeZone

/**
 * Fragment showing one page of a ranking at a time: each request posts the current page number,
 * and the reply arrives in onMsgResult, which either replaces the list or appends to it.
 */
class LiveRankListFragment : BaseLazyFragment(), IReturnHttpListener {

    /**
     * Created in initView; every request in this fragment goes through it tagged INT_HTTP_ONE.
     */
    private var mJavaPresenter: APIJavaPresenter? = null
    private var mRankAdapter: RankListAdapter? = null
    var mTimer: CountDownTimer? = null
    /**
     * Zero-based page sent as pageIndex. Zero makes the reply replace the list, and any higher
     * value appends. Pull-to-refresh, refreshData and the hourly timer reset it to 0; load-more
     * raises it.
     */
    var page = 0
    /**
     * Stays -1 until initView reads the arguments. Type 1 starts the hourly countdown, and type 2
     * adds city to the request.
     */
    var type = -1
    var isPusher = false
    var city: String? = ""
    private var shopUserId: String? = ""
    private var pageSize = 20


    companion object {
        /**
         * city is declared nullable, but city!! throws a NullPointerException if null is passed.
         */
        fun newInstance(type: Int, city: String?, isPusher: Boolean, shopUserId: String): LiveRankListFragment {
            val fragment = LiveRankListFragment()
            val bundle = Bundle()
            bundle.putString("city", city!!)
            bundle.putInt("type", type)
            bundle.putBoolean("isPusher", isPusher)
            bundle.putString("shopUserId", shopUserId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getMContentLayoutResoureId() = R.layout.fragment_618_rank

    override fun onInvisible() {
    }

    override fun initData() {

    }

    override fun initView() {
        // Must run before the getRankList call below, since getRankList dereferences
        // mJavaPresenter with !!.
        mJavaPresenter = APIJavaPresenter(this, activity!!)
        type = arguments!!.getInt("type", -1)
        city = arguments!!.getString("city")
        isPusher = arguments!!.getBoolean("isPusher")
        shopUserId = arguments!!.getString("shopUserId")

        swipefresh!!.setColorSchemeResources(R.color.swiperefesh_color_one, R.color.swiperefesh_color_two)
        // Resetting page to 0 makes the reply replace the list rather than append to it.
        swipefresh.setOnRefreshListener {
            page = 0
            getRankList(type)
        }

        mRankAdapter = RankListAdapter()
        list_rank.layoutManager = LinearLayoutManager(activity!!)
        list_rank.adapter = mRankAdapter
        mRankAdapter?.setEnableLoadMore(true)
        // page is raised before the request, so onMsgResult sees page > 0 and appends the reply,
        // then completes the load-more state.
        mRankAdapter?.setOnLoadMoreListener({
            page++
            getRankList(type)
        }, list_rank)

        getRankList(type)

        mRankAdapter?.setOnItemClickListener { adapter, view, position ->
            if (NoQuikClick.isQuikClick()) return@setOnItemClickListener

            // For a pusher, a click is ignored whenever the list holds any entries.
            if (isPusher && mRankAdapter?.data!!.isNotEmpty()) return@setOnItemClickListener
            var rank: TbbRank = (adapter as RankListAdapter).data[position] as TbbRank
            // A live entry posts an event built from roomId, userId and cover, with nulls turned
            // into empty strings. Any other entry opens the anchor's info screen with the user's
            // id, head image and name.
            if ((mRankAdapter!!.data[position] as TbbRank).isLive == 1) {
                var liveid = rank.roomId ?: ""
                var user_id = rank.userId ?: ""
                var cover = rank.cover ?: ""
                val event = LiveInfoUpdateEvent(liveid, user_id, cover)
                EventBusManager.post(event)
            } else {

                var owner = UserIntoLiveBean.Owner(rank.headImg, rank.userId, rank.userName)

                AnchorInfoActivity.start(activity!!, rank.userId, owner)
            }


        }

        if (type == 1) {
            timeCount()
        }

    }

    /**
     * Each call builds a new timer and overwrites mTimer. onFinish reloads page 0 and calls
     * timeCount again, so the list reloads at each top of the hour.
     */
    fun timeCount() {
        ll_top_time.visibility = View.VISIBLE
        val mCalendar = Calendar.getInstance()
        val minute = mCalendar[Calendar.MINUTE]
        val second = mCalendar[Calendar.SECOND]
        var seconds = (60 - minute) * 60 - second
        // The UTC zone makes the remaining milliseconds format as a plain duration, without a
        // local offset. At hh:00:00 the run is 3600 s, and 3600000 ms formats as 00:00 because mm
        // wraps at 60.
        val format = SimpleDateFormat("mm:ss")
        format.timeZone = TimeZone.getTimeZone("UTC")
        // The first run lasts (60 - minute) * 60 - second seconds. At 10:15:20 that is 45 *
        // 60 - 20 = 2680 s, shown as 44:40.
        mTimer = object : CountDownTimer((seconds * 1000).toLong(), 1000) {

            override fun onFinish() {
                page = 0
                getRankList(type)
                timeCount()
            }

            override fun onTick(millisUntilFinished: Long) {
                tv_count_time.text = format.format(millisUntilFinished)
            }
        }

        mTimer?.start()

    }


    /**
     * The argument overrides the field for this request. shopUserId!! throws if no shopUserId
     * argument was stored, and city!! does the same for type 2.
     */
    internal fun getRankList(type: Int) {
        var data = HashMap<String, String>()
        if (type == 2) {
            data.put("city", city!!)
        }
        data.put("type", "" + type)
        data.put("pageIndex", "" + page)
        data.put("pageSize", "" + pageSize)
        data.put("shopUserId", shopUserId!!)
        data["tbb_user_token"] = BaseApplication.USERTOKEN

        // The reply comes back through onMsgResult or onFail with INT_HTTP_ONE as the item.
        mJavaPresenter!!.doPostHttp(activity!!, UrlUtil.URL_GET_RANK_INFO, data, INT_HTTP_ONE)
    }


    /**
     * Reloads the first page, replacing the current list.
     */
    fun refreshData() {
        page = 0
        getRankList(type)
    }

    override fun onMsgResult(item: Int, result: String) {
        // Any reply stops the pull-to-refresh spinner, whatever its item.
        swipefresh.isRefreshing = false
        if (item == INT_HTTP_ONE) {
            val gson = Gson()
            val data = gson.fromJson(result, LiveRankListItemBean.MainData::class.java)
            if (data != null && data.data != null) {
                if (page == 0) {
                    mRankAdapter?.setNewData(data.data.tbbRanks as MutableList<TbbRank>?)
                } else {
                    mRankAdapter?.addData(data.data.tbbRanks as MutableList<TbbRank>?)
                    mRankAdapter?.loadMoreComplete()
                }

                // An empty page ends load-more, so scrolling to the bottom asks for no further
                // pages.
                if (data.data.tbbRanks.isEmpty()) {
                    mRankAdapter?.loadMoreComplete()
                    mRankAdapter?.loadMoreEnd()
                }
            }

            // The user's own ranking row is made visible only when the reply carries appUserRank.
            // Nothing in this fragment hides it again.
            if (data != null && data.data != null && data.data.appUserRank != null) {
                view_hot.visibility = View.VISIBLE
                EasyGlide.loadCircleImage(activity, data.data.appUserRank!!.headImg, img_my_hot_head)
                tv_my_hot_name.text = data.data.appUserRank!!.userName

                // The team name shows only when it is non-empty; otherwise it is removed from the
                // layout.
                if (!TextUtils.isEmpty(data.data.appUserRank!!.oaTeam)) {
                    tv_my_hot_team_name.text = data.data.appUserRank!!.oaTeam
                    tv_my_hot_team_name.visibility = View.VISIBLE
                } else {
                    tv_my_hot_team_name.visibility = View.GONE
                }

                // Scores below 10000 show as whole numbers. Others are divided by 10000 and
                // suffixed with "w", so 25000 becomes priceFormat02(2.5) + "w".
                if (data.data.appUserRank!!.score.toInt() < 10000) {
                    tv_my_hot_score.setText(data.data.appUserRank!!.score.toInt().toString() + "")
                } else if (data.data.appUserRank!!.score.toInt() >= 10000) {
                    tv_my_hot_score.setText("" + (StringUtils.priceFormat02((data.data.appUserRank!!.score / 10000))) + "w")
                }

                // rank is passed to setText as it stands.
                tv_my_hot_rank.setText(data.data.appUserRank!!.rank)

                tv_my_hot_score.visibility = View.VISIBLE
            }

        }

    }

    /**
     * A failure only stops the spinner and leaves the list and page unchanged.
     */
    override fun onFail(item: Int, result: String) {
        swipefresh.isRefreshing = false
    }

    /**
     * Cancelling the timer keeps onFinish from requesting and rescheduling after destroy, and the
     * presenter is released before the superclass call.
     */
    override fun onDestroy() {
        mTimer?.cancel()
        mJavaPresenter?.onDestory()
        super.onDestroy()
    }

    override fun onClick(v: View?) {
    }


}
