/*
 * Shows a bottom popup listing the users banned from speaking in one room, fetched page by page
 * over HTTP. On creation the view sets up the list and adapter and sends the first request tagged
 * INT_HTTP_ZREO. Reaching the end of the list sends further requests tagged INT_HTTP_ONE. Both
 * come back through onMsgResult, which parses the JSON, keeps the last item's lastId as the cursor
 * for the next request, and replaces or appends the adapter data. Tapping an item's cancel control
 * passes that item to OnBannedClickListener, so the caller performs the unban.
 */
package com.elvofen.vip.ui.dialog

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.elvofen.vip.R
import com.elvofen.vip.adapter.BannedListAdpter
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.BannedItemBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.utils.tool.FastJsonUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.loadmore.CustomLoadMoreView
import com.elvofen.vip.view.IReturnHttpListener
import java.util.HashMap

@NBSInstrumented
class DialogLiveBannedSpeak(context: Context, room_id: String?) : BottomPopupView(context), ConstantIntValue,
    ConstantStringValue, View.OnClickListener, IReturnHttpListener {

    private lateinit var mTvCancel: View
    private lateinit var mRvBannedList: RecyclerView
    private var mAdapter: BannedListAdpter? = null
    /**
     * Paging cursor: it stays empty until a non-empty page arrives, then holds the lastId of the
     * last item received. While it is empty, requests omit STR_LASTID.
     */
    private var lastId: String? = ""
    private var room_id: String? = ""
    var mListener: OnBannedClickListener? = null
    private var mPresenter: APINewPresenter? = null

    private var mContext: Context = context

    init {
        this.room_id = room_id
        this.mContext = context
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_live_banned_speak_list
    }

    override fun getMaxHeight(): Int {
        // Caps the popup at half the window height, for example 960 px for a 1920 px window.
        return (XPopupUtils.getWindowHeight(context) * .5f).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    private fun initView() {
        // The presenter reports back through this view's IReturnHttpListener methods, so it must
        // exist before setListHttp runs at the end of initView.
        mPresenter = APINewPresenter(this, context)
        mTvCancel = findViewById(R.id.iv_close)
        mRvBannedList = findViewById(R.id.rv_banned_list)
        mRvBannedList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mTvCancel.setOnClickListener(this)
        mAdapter = BannedListAdpter(context)
        mRvBannedList.adapter = mAdapter
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.tv_cancel_banned) {
                // Only taps on the tv_cancel_banned child are forwarded, with that row's data cast
                // to BannedItemBean.DataBean.
                mListener?.bannedSomeone(adapter.data[position] as BannedItemBean.DataBean)
            }
        }
        mAdapter!!.setLoadMoreView(CustomLoadMoreView())
        // only page further once a full first page has been shown
        mAdapter!!.setOnLoadMoreListener({
            // With fewer than 10 items in the adapter, the listener sends no request.
            if ((mAdapter?.data?.size ?: 0) >= 10) {
                setListHttp(INT_HTTP_ONE)
            }
        }, mRvBannedList)
        setListHttp(INT_HTTP_ZREO)
    }

    private fun setListHttp(tag: Int) {
        val map = HashMap<String, String>()
        // A null room id is sent as an empty string.
        map[STR_ROOM_ID] = room_id ?: ""
        if (!TextUtils.isEmpty(lastId)) {
            map[STR_LASTID] = lastId ?: ""
        }
        // The tag is passed back to onMsgResult or onFail, which is how the first load and a
        // further page are told apart.
        mPresenter!!.doHttp(context, UrlUtil.URL_BANNED_USER_LIST, map, tag)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        // Only the close button is acted on. The instrumentation enter and exit calls wrap the
        // whole handler.
        when (v?.id) {
            R.id.iv_close -> dismiss()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        NBSActionInstrumentation.onClickEventExit()
    }

    fun setOnBannedClickListener(listener: OnBannedClickListener) {
        this.mListener = listener
    }

    interface OnBannedClickListener {
        fun bannedSomeone(item: BannedItemBean.DataBean)
    }

    override fun onMsgResult(item: Int, result: String) {
        when (item) {
            INT_HTTP_ZREO -> {
                val mBannedItemBean = FastJsonUtils.toBean(result, BannedItemBean::class.java)
                // A first page that is not OK, null or empty leaves the list and the cursor
                // untouched.
                if (mBannedItemBean.code == Code_New_OK) {
                    if (mBannedItemBean.data != null && mBannedItemBean.data!!.isNotEmpty()) {
                        lastId = mBannedItemBean.data!!.last().lastId
                        mAdapter?.setNewData(mBannedItemBean.data!!)
                        mAdapter?.setChangeLoad(mBannedItemBean.data)
                    }
                }
            }
            INT_HTTP_ONE -> {
                val mBannedItemBean = FastJsonUtils.toBean(result, BannedItemBean::class.java)
                if (mBannedItemBean.code == Code_New_OK) {
                    // A null or empty further page tells the adapter there is no more data, so it
                    // stops asking.
                    if (mBannedItemBean.data == null || mBannedItemBean.data!!.isEmpty()) {
                        mAdapter?.loadMoreEnd()
                    } else {
                        mBannedItemBean.data?.let {
                            // The cursor moves to this page's last item, so the next load-more
                            // continues from there.
                            lastId = it.last().lastId
                            mAdapter!!.addData(it)
                            mAdapter!!.setChangeLoad(it)
                        }
                    }

                }
            }
        }
    }

    override fun onFail(item: Int, result: String) {
        // Only a failed further page is reported to the adapter; a failed first load changes
        // nothing.
        if (item == INT_HTTP_ONE) {
            mAdapter?.loadMoreFail()
        }
    }
}
