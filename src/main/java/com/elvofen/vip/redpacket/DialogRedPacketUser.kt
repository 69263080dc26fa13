/*
 * Shows a room's red packet in a centered popup in one of three layouts: unopened, the user's own
 * result, or a paged list of takers. The constructor status picks the first layout in onCreate.
 * Tapping the open area starts a looping animation and posts an open request tagged Int_ZREO. The
 * presenter answers through onMsgResult or onFail with the same tag, which picks the parser and
 * the next layout. Record requests use Int_ONE to load or refresh and replace the list, and
 * Int_TWO to load more and append it, both sharing the page counter.
 */
package com.elvofen.vip.redpacket

import android.annotation.SuppressLint
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.core.CenterPopupView
import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.MyBaseViewHolder
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.model.RedPacketTakeResultBean
import com.elvofen.vip.model.RedTakeRecordBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.utils.tool.FastJsonUtils
import com.elvofen.vip.utils.tool.String2IntUtil
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.loadmore.CustomLoadMoreView
import com.elvofen.vip.view.IReturnHttpListener

/**
 * The ViewConstructor lint check is suppressed because this popup is built in code with room and
 * packet arguments rather than inflated from XML.
 */
@SuppressLint("ViewConstructor")
class DialogRedPacketUser(context: Context, roomId: String, status: Int,
                          message: String?, money: String?,
                          header: String?, name: String?) : CenterPopupView(context), View.OnClickListener, IReturnHttpListener, ConstantIntValue {


    /**
     * Stays null until onCreate runs, so any request made through the ?. calls before then is
     * skipped without error.
     */
    private var mPresenter: APINewPresenter? = null
    private var status: Int? = 0//红包状态
    private var header: String? = ""
    private var name: String? = ""
    /**
     * Sent as the "roomId" parameter in both the open request and the record-list request.
     */
    private var roomId: String = ""
    private var money: String? = ""
    private var message: String? = ""

    /**
     * The constructor parameters are not properties, so they are copied into fields here for
     * onCreate and the request methods to read later.
     */
    init {
        this.status = status
        this.roomId = roomId
        this.message = message
        this.money = money
        this.header = header
        this.name = name
    }

    /**
     * The host context must be a BaseActivity, because it is cast to one for the presenter and a
     * ClassCastException is thrown otherwise.
     */
    override fun onCreate() {
        super.onCreate()
        mPresenter = APINewPresenter(this, context as BaseActivity)
        val ivClose = findViewById<ImageView>(R.id.iv_close)
        ivClose.setOnClickListener(this)
        val tvLookOther = findViewById<TextView>(R.id.tv_look_other)
        tvLookOther.setOnClickListener(this)
        val vOpen = findViewById<View>(R.id.v_open_redpacket)
        vOpen.setOnClickListener(this)
        EasyGlide.loadCircleImage(context, header, findViewById<ImageView>(R.id.iv_header))
        val tvName = findViewById<TextView>(R.id.tv_name)
        tvName?.text = name

        // Because status is an Int?, a null fails every comparison and, like any value other than
        // 0, 1 or 4, ends in the final branch.
        if (status == 0) {//未打开状态
            showUnOpenRedPacket()
        } else if (status == 1) {//已领取
            showSelfTakeInfo(money ?: "")
        } else if (status == 4) {
            showOtherTakeInfo()
        } else {//红包派完了
            showSelfTakeInfo(exception = "手慢了，红包派完了")
        }
    }

    override fun onClick(v: View?) {
        // A null view throws here because of the !! operator.
        when (v!!.id) {
            R.id.iv_close -> dismiss()
            R.id.v_open_redpacket -> {
                // Scales only the x axis from 1 to 0 around the view's center, so the button
                // appears to spin; repeatCount -1 loops every 700 ms until showSelfTakeInfo
                // cancels it.
                mScaleAnim = ScaleAnimation(1f, 0f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                mScaleAnim?.repeatCount = -1
                mScaleAnim?.fillAfter = false
                mScaleAnim?.duration = 700
                val view = findViewById<View>(R.id.v_open_redpacket)
                view.startAnimation(mScaleAnim)
                val params = HashMap<String, String>()
                params["roomId"] = roomId
                // The Int_ZREO tag routes the reply to the open-result branches of onMsgResult and
                // onFail.
                mPresenter?.doYangHttp(context as BaseActivity, UrlUtil.URL_OPEN_RED, params, Int_ZREO)
            }
            R.id.tv_look_other -> {
                showOtherTakeInfo()
            }
        }

    }

    /**
     * Hides the result block, the records button and the list so that only the sender block, the
     * amount text and the open area remain.
     */
    private fun showUnOpenRedPacket() {
        findViewById<ConstraintLayout>(R.id.cl_red_packet)?.setBackgroundResource(R.mipmap.ic_take_red_packet)
        val conLayout = findViewById<LinearLayout>(R.id.ll_con_from)
        conLayout.visibility = View.VISIBLE
        val tvMoney = findViewById<TextView>(R.id.tv_more_money)
        tvMoney.visibility = View.VISIBLE
        val view = findViewById<View>(R.id.v_open_redpacket)
        view.visibility = View.VISIBLE
        val takeInfo = findViewById<ConstraintLayout>(R.id.cl_take_info)
        takeInfo.visibility = View.GONE
        val tvLook = findViewById<TextView>(R.id.tv_look_other)
        tvLook.visibility = View.GONE
        val conTakeInfo = findViewById<LinearLayout>(R.id.ll_con_take_info)
        conTakeInfo.visibility = View.GONE
        val refreshLayout = findViewById<SwipeRefreshLayout>(R.id.srlRefresh)
        refreshLayout?.visibility = View.GONE
    }


    /**
     * Both parameters default to empty, and a non-empty exception wins over money:
     * showSelfTakeInfo("1.50") shows the amount, while showSelfTakeInfo(exception = "x") shows x
     * instead.
     */
    private fun showSelfTakeInfo(money: String = "", exception: String = "") {
        // Stops the looping animation started in onClick; if the open area was never tapped,
        // mScaleAnim is null and nothing happens.
        mScaleAnim?.cancel()
        val view = findViewById<View>(R.id.v_open_redpacket)
        view.visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.cl_red_packet)?.setBackgroundResource(R.drawable.bg_red_packet_corner8)
        val conLayout = findViewById<LinearLayout>(R.id.ll_con_from)
        conLayout.visibility = View.VISIBLE
        val tvLook = findViewById<TextView>(R.id.tv_look_other)
        tvLook.visibility = View.VISIBLE
        val conTakeInfo = findViewById<LinearLayout>(R.id.ll_con_take_info)
        conTakeInfo.visibility = View.GONE
        val refreshLayout = findViewById<SwipeRefreshLayout>(R.id.srlRefresh)
        refreshLayout?.visibility = View.GONE
        findViewById<SwipeRefreshLayout>(R.id.srlRefresh)?.setColorSchemeResources(R.color.swiperefesh_color_one, R.color.swiperefesh_color_two)
        if (!TextUtils.isEmpty(exception)) {
            val tvMoney = findViewById<TextView>(R.id.tv_more_money)
            // INVISIBLE rather than GONE keeps the space of the amount text, so the message does
            // not shift the layout.
            tvMoney.visibility = View.INVISIBLE
            val tvException = findViewById<TextView>(R.id.tv_grab_exception)
            tvException.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_grab_exception).text = exception

        } else {
            val tvException = findViewById<TextView>(R.id.tv_grab_exception)
            tvException.visibility = View.GONE
            val takeInfo = findViewById<ConstraintLayout>(R.id.cl_take_info)
            takeInfo.visibility = View.VISIBLE
            val tvMoney = findViewById<TextView>(R.id.tv_more_money)
            tvMoney.visibility = View.VISIBLE
            val tvGetMoney = findViewById<TextView>(R.id.tv_my_get_money)
            tvGetMoney.text = money
        }

    }

    /**
     * A 1-based page counter shared by the load-more listener and httpRedList; an Int_ONE request
     * resets it to 1.
     */
    private var page = 1
    /**
     * Each call builds a new adapter and new listeners, which replace the old ones and clear any
     * rows already loaded.
     */
    private fun showOtherTakeInfo() {
        findViewById<ConstraintLayout>(R.id.cl_red_packet)?.setBackgroundResource(R.mipmap.ic_red_take_info)
        val conLayout = findViewById<LinearLayout>(R.id.ll_con_from)
        conLayout.visibility = View.GONE
        val tvMoney = findViewById<TextView>(R.id.tv_more_money)
        tvMoney.visibility = View.GONE
        val view = findViewById<View>(R.id.v_open_redpacket)
        view.visibility = View.GONE
        val takeInfo = findViewById<ConstraintLayout>(R.id.cl_take_info)
        takeInfo.visibility = View.GONE
        val tvLook = findViewById<TextView>(R.id.tv_look_other)
        tvLook.visibility = View.GONE
        val tvException = findViewById<TextView>(R.id.tv_grab_exception)
        tvException.visibility = View.GONE
        val conTakeInfo = findViewById<LinearLayout>(R.id.ll_con_take_info)
        conTakeInfo.visibility = View.VISIBLE
        findViewById<SwipeRefreshLayout>(R.id.srlRefresh)?.visibility = View.VISIBLE
        // Placeholder header text, replaced when a successful Int_ONE reply arrives.
        findViewById<TextView>(R.id.tv_take_info).text = "领取，剩余"
        findViewById<RecyclerView>(R.id.rv_take_info).layoutManager = LinearLayoutManager(context)
        mAdapter = RedAdapter()
        mAdapter?.setLoadMoreView(CustomLoadMoreView())
        mAdapter?.setOnLoadMoreListener({
            // The page is incremented before the request, so the first load-more asks for page 2.
            page++
            httpRedList(Int_TWO)
        }, findViewById(R.id.rv_take_info))
        findViewById<SwipeRefreshLayout>(R.id.srlRefresh).let {
            it?.setOnRefreshListener {
                httpRedList(Int_ONE)
            }
        }
        findViewById<RecyclerView>(R.id.rv_take_info).adapter = mAdapter
        // Loads the first page as soon as the list is shown.
        httpRedList(Int_ONE)
    }

    private var mAdapter: RedAdapter? = null

    /**
     * Binds one taker row: the avatar with a default head image, then the name, time and price,
     * each of which may be null.
     */
    class RedAdapter : BaseQuickAdapter<RedTakeRecordBean.DataBean.ListBean, MyBaseViewHolder>(R.layout.item_red_take_record) {


        override fun convert(helper: MyBaseViewHolder, item: RedTakeRecordBean.DataBean.ListBean?) {
            EasyGlide.loadCircleImage(mContext, item?.headimgurl, helper.getView(R.id.iv_header), R.mipmap.head_default)
            helper.setText(R.id.tv_name, item?.nickname)
                    .setText(R.id.tv_time, item?.createTime)
                    .setText(R.id.tv_money, item?.price)
        }

    }


    /**
     * The item value is both the mode and the reply tag: Int_ONE restarts at page 1, while any
     * other value requests the current page.
     */
    fun httpRedList(item: Int) {
        if (item == Int_ONE) {
            page = 1
        }
        val params = HashMap<String, String>()
        params["roomId"] = roomId
        params["page"] = page.toString()
        mPresenter?.doYangHttp(context, UrlUtil.URL_OPEN_RED_LIST, params, item)
    }

    @SuppressLint("SetTextI18n")
    override fun onMsgResult(item: Int, result: String) {
        // The refresh spinner is stopped on every reply, whatever its tag.
        findViewById<SwipeRefreshLayout>(R.id.srlRefresh)?.isRefreshing = false
        if (item == Int_ZREO) {
            val bean = FastJsonUtils.toBean(result, RedPacketTakeResultBean::class.java)
            if (bean.code == Code_New_OK) {
                // An amount below 0.01, such as a parsed 0.0, counts as nothing won, so the server
                // message is shown instead of the amount.
                if (String2IntUtil.toDouble(bean.data.drawPrice) >= 0.01) {
                    showSelfTakeInfo(bean.data.drawPrice)
                } else {
                    showSelfTakeInfo(exception = bean.message ?: "")
                }

            } else {
                showSelfTakeInfo(exception = bean.message
                        ?: "")
            }
        } else if (item == Int_ONE) {
            val bean = FastJsonUtils.toBean(result, RedTakeRecordBean::class.java)
            if (bean.code == Code_New_OK) {
                findViewById<TextView>(R.id.tv_take_info)?.let {
                    // With joinUserNum 3, totalNum 10 and price 5 this reads "领取3/10  剩余5元";
                    // missing counts show as "0" and a missing price as empty.
                    it.text = "领取" + (bean.data?.joinUserNum
                            ?: "0") + "/" + (bean.data?.totalNum ?: "0") + "  剩余" + (bean.data?.price
                            ?: "") + "元"
                }
            }
            // A successful, non-empty page replaces the rows, while an error code or an empty list
            // marks the end of loading more.
            if (bean.code == Code_New_OK && bean.data != null && bean.data.list != null && bean.data.list.size > 0) {
                mAdapter?.setNewData(bean.data.list)
                mAdapter?.loadMoreComplete()
            } else {
                mAdapter?.loadMoreEnd()
            }
        } else if (item == Int_TWO) {
            val bean = FastJsonUtils.toBean(result, RedTakeRecordBean::class.java)
            // Appends the next page; an empty or failed page ends loading more, and the page
            // counter keeps its incremented value.
            if (bean.code == Code_New_OK && bean.data != null && bean.data.list != null && bean.data.list.size > 0) {
                mAdapter?.addData(bean.data.list)
                mAdapter?.loadMoreComplete()
            } else {
                mAdapter?.loadMoreEnd()
            }
        }
    }

    /**
     * For a failed open, the body is parsed as an open result to reuse its message, with a fixed
     * fallback text; a failed Int_ONE request only stops the spinner.
     */
    override fun onFail(item: Int, result: String) {
        findViewById<SwipeRefreshLayout>(R.id.srlRefresh)?.isRefreshing = false
        if (item == Int_ZREO) {
            showSelfTakeInfo(exception = FastJsonUtils.toBean(result, RedPacketTakeResultBean::class.java).message
                    ?: "领取失败")
        } else if (item == Int_TWO) {
            mAdapter?.loadMoreEnd()
        }
    }

    /**
     * Created on each tap of the open area; it is read by showSelfTakeInfo to stop the animation.
     */
    private var mScaleAnim: Animation? = null
    /**
     * Supplies the layout that the popup inflates before onCreate looks up its views.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_red_pecket
    }

}
