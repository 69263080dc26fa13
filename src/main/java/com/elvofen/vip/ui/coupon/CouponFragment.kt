/*
 * Shows one tab of the user's coupons as a paged, pull-to-refresh list, and sends the flag
 * argument with each list request. initData looks up the views, builds the adapter, sets the
 * listeners and then sends the first list request. Every network call goes through the presenter,
 * and its reply returns to onMsgResult, which branches on the item code given to doHttp. The pager
 * field is shared state: refresh, a successful exchange and a returning gift screen reset it
 * before reloading, load-more increments it, and a failed load-more decrements it. On the Int_ONE
 * tab the user can redeem a code, and the row's give control opens a phone dialog that requests a
 * gift and then opens the gift activity.
 */
package com.elvofen.vip.ui.coupon

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.adapter.CouponListAdpter
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.BannerAd
import com.elvofen.vip.model.CouponListNewBean
import com.elvofen.vip.model.CouponGiveInfoBean
import com.elvofen.vip.model.ImageSize
import com.elvofen.vip.model.ReturnBean
import com.elvofen.vip.presenter.CouponFragmentPresenter
import com.elvofen.vip.presenter.doPresenter.HttpItemPresenter
import com.elvofen.vip.ui.mine.activity.CouponGiveFiveActivity
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.CustomBaseEdtDialog
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.loadmore.CustomLoadMoreView
import com.elvofen.vip.view.IReturnHttpListener

/**
 * 优惠券
 */
@NBSInstrumented
class CouponFragment : BaseLazyFragment(), IReturnHttpListener, ConstantStringValue {
    //适配器
    var adaper: CouponListAdpter? = null
    //没有选择时设置view
    var textview: TextView? = null
    //swipeRefreshLayout
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    //表格透视图
    var recyclerView: RecyclerView? = null
    //没有创建的黑色界面
    var linlayout: LinearLayout? = null
    //点击输入兑换码按钮
    var tv_btn_exchange: TextView? = null
    //输入兑换码编辑框
    var edt_exchange: EditText? = null
    //编辑框layout
    var layout_exchange: LinearLayout? = null
    //兑换
    var tv_coupon_exchange: TextView? = null
    //当前选中的标志
    var flag: Int = Int_ONE
    //当前选择第几页
    var pager: Int = Int_ONE
    //自己拥有工具类
    var strUtls: StringUtils = StringUtils()
    //获取请求类
    var presenter: HttpItemPresenter? = null
    //转赠人手机号
    var phoneStr: String = ""

    override fun initData() {
        // flag must be set before the adapter is built and before sendHttp, because both read it.
        // arguments must be non-null or this throws, and newInstance attaches a bundle.
        flag = arguments!!.getInt(STR_FLAG)
        // All views are looked up from mRootView, so initData must run only after mRootView holds
        // the inflated layout.
        edt_exchange = mRootView!!.findViewById<EditText>(R.id.edt_exchange)
        tv_btn_exchange = mRootView!!.findViewById<TextView>(R.id.tv_btn_exchange)
        layout_exchange = mRootView!!.findViewById<LinearLayout>(R.id.layout_exchange)
        tv_coupon_exchange = mRootView!!.findViewById<TextView>(R.id.tv_coupon_exchange)
        recyclerView = mRootView!!.findViewById<RecyclerView>(R.id.recyclerView)
        swipeRefreshLayout = mRootView!!.findViewById<SwipeRefreshLayout>(R.id.fragmentNormalList_refreshLayout)
        swipeRefreshLayout!!.setColorSchemeResources(R.color.swiperefesh_color_one, R.color.swiperefesh_color_two)
        linlayout = mRootView!!.findViewById<LinearLayout>(R.id.fragmentNormalList_blackView)
        textview = mRootView!!.findViewById<TextView>(R.id.fragmentNormalList_whiteTextView)
        textview!!.text = "还没有可用的优惠券哦"
        // Replies come back through onMsgResult tagged with the item code passed to doHttp:
        // Int_ZREO for refresh, Int_ONE for the next page, Int_THREE for a gift, Int_FOUR for an
        // exchange.
        presenter = CouponFragmentPresenter(this as IReturnHttpListener, activity!!)
        adaper = CouponListAdpter(flag)
        //加载更多
        adaper!!.setLoadMoreView(CustomLoadMoreView())

        // Only the Int_ONE tab gets the exchange entry and header, and only there are the click
        // listeners set, so onClick never sees these views on other tabs.
        if (flag == Int_ONE) {
            tv_coupon_exchange!!.visibility = View.VISIBLE
            adaper!!.addHeaderView(LayoutInflater.from(activity).inflate(R.layout.view_line_pading, null))
            tv_coupon_exchange!!.setOnClickListener(this)
            tv_btn_exchange!!.setOnClickListener(this)
        } else {
            tv_coupon_exchange!!.visibility = View.GONE
        }

        recyclerView!!.layoutManager = LinearLayoutManager(activity)
        recyclerView!!.adapter = adaper
        // pager still holds its initial Int_ONE here, so a new instance always starts from the
        // first page.
        sendHttp(Int_ZREO)

        swipeRefreshLayout!!.setOnRefreshListener {
            // pager is reset before the request because sendHttp copies it into PAGE. Without the
            // reset, a refresh would fetch whichever page load-more last reached and then replace
            // the whole list with it.
            pager = Int_ONE
            sendHttp(Int_ZREO)
        }

        adaper!!.setOnItemChildClickListener { adapter, view, position ->
            val data: CouponListNewBean.Bonu = adapter.getItem(position) as CouponListNewBean.Bonu
            when (view.id) {
                R.id.tv_give_five -> {
                    setGiveFiveDialog(data.bonus_id)
                }

                R.id.tv_coupon_use -> {
                    // is_belong decides the target. 0 does nothing, and 6 passes bonus_id in the
                    // BannerAd's second slot. Any other value passes ad_link there when it is
                    // present, or an empty string when it is not. Every case passes is_belong as
                    // the fourth argument.
                    if (data.is_belong == 0) {//优惠券不可用
                        return@setOnItemChildClickListener
                    } else if (data.is_belong == 6) {
                        setChooseClass(BannerAd("", data.bonus_id, "", data.is_belong, "",
                                "", "0", ImageSize("0", "0"), ""))
                    } else if (strUtls.isEmpty(data.ad_link)) {
                        setChooseClass(BannerAd("", "", "",
                                data.is_belong, "", "", "0",
                                ImageSize("0", "0"), ""))
                    } else {//有链接时跳转至链接
                        setChooseClass(BannerAd("", data.ad_link, "",
                                data.is_belong, "", "", "0",
                                ImageSize("0", "0"), ""))
                    }
                }
            }
        }

        adaper!!.setOnLoadMoreListener({
            // pager is raised before the request so that sendHttp asks for the next page, for
            // example the second page after the first. If the request fails, onFail takes the
            // increment back, so a retry asks for the same page.
            pager++
            sendHttp(Int_ONE)
        }, recyclerView)
    }

    /**
     * 请求优惠券列表
     */
    fun sendHttp(item: Int) {
        // Builds the list query from the current flag and pager. The item code only tags the reply
        // and is not sent, so callers must set pager first.
        val map = HashMap<String, String>()
        map.put(STR_ACT, STR_BONUS_LIST)
        map.put(STR_TYPE, "${flag.toString()}")
        map.put(PAGE, pager.toString())
        presenter!!.doHttp(activity!!, map, item)
    }

    /**
     * 返回数据
     */
    override fun onMsgResult(item: Int, result: String) {
        // Each branch parses the raw JSON into the bean for that request. A reply whose item code
        // matches no branch is ignored.
        if (item == Int_ZREO) {
            var data: CouponListNewBean.MainNoneData = gson.fromJson(result, CouponListNewBean.MainNoneData::class.java)
            // The spinner stops on every refresh reply, whether or not coupons came back.
            swipeRefreshLayout!!.isRefreshing = false
            if (data.data.bonus != null) {
                linlayout!!.visibility = View.GONE
                recyclerView!!.visibility = View.VISIBLE
                // A refresh replaces the whole list, while a next page (Int_ONE) is appended.
                adaper!!.setNewData(data.data.bonus)
                setAdapterLoad(data.data.bonus.size)
            } else {
                // A null bonus list on refresh swaps the list for the empty view with its
                // no-coupon text.
                recyclerView!!.visibility = View.GONE
                linlayout!!.visibility = View.VISIBLE
            }
        } else if (item == Int_ONE) {
            var data: CouponListNewBean.MainNoneData = gson.fromJson(result, CouponListNewBean.MainNoneData::class.java)
            if (data.data.bonus != null) {
                adaper!!.addData(data.data.bonus)
                setAdapterLoad(data.data.bonus.size)
            } else {
                // A null list for a next page is treated as the end, so the footer stops asking
                // for more.
                adaper!!.loadMoreEnd()
            }

        } else if (item == Int_THREE) {
            var data: CouponGiveInfoBean.MainData = gson.fromJson(result, CouponGiveInfoBean.MainData::class.java)
            if (data.status.succeed == Int_ONE) {
                var intent = Intent(activity, CouponGiveFiveActivity::class.java)
                // The whole raw reply string is passed on, not the parsed bean, together with the
                // phone kept from the dialog.
                intent.putExtra(STR_DATA, result)
                intent.putExtra(STR_PHONE, phoneStr)
                // Request code Int_ZREO is matched in onActivityResult to reload from the first
                // page.
                startActivityForResult(intent, Int_ZREO)
            } else {
                // On failure the user stays here and sees the server's error_desc.
                ToastCommonUtils.showCommonToast(activity!!, data.status.error_desc)
            }
        } else if (item == Int_FOUR) {
            var data: ReturnBean.MainData = gson.fromJson(result, ReturnBean.MainData::class.java)
            if (data.status.succeed == Int_ONE) {
                // On a successful exchange the input is cleared and the list reloads from the
                // first page.
                edt_exchange!!.setText("")
                pager = Int_ONE
                sendHttp(Int_ZREO)
            } else {
                ToastCommonUtils.showCommonToast(activity!!, data.status.error_desc)
            }
        }
    }

    /**
     * A page shorter than Int_TEN is taken as the last one, so loading more stops; a full page
     * leaves it on.
     */
    private fun setAdapterLoad(item: Int) {
        // Both the refresh and next-page replies call this with the size of that one page, not the
        // total list size. For example, a page of 3 coupons ends loading.
        if (item < Int_TEN) {
            adaper!!.loadMoreEnd()
        } else {
            adaper!!.loadMoreComplete()
        }
    }

    override fun onFail(item: Int, result: String) {
        // Only the next-page request is rolled back. pager goes back down so the next load-more
        // retries the same page, and the footer shows its failed state. Failures for other item
        // codes are ignored here.
        if (item == Int_ONE) {
            pager--
            adaper!!.loadMoreFail()
        }
    }

    override fun initView() {
    }

    override fun onInvisible() {

    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_coupon_exchange -> {//兑换优惠券
                layout_exchange!!.visibility = View.VISIBLE
                tv_coupon_exchange!!.visibility = View.GONE
            }
            R.id.tv_btn_exchange -> {//点击输入兑换码按钮
                // The panel closes and the exchange button returns before the empty check, so an
                // empty submit also collapses the panel, besides showing the toast.
                layout_exchange!!.visibility = View.GONE
                tv_coupon_exchange!!.visibility = View.VISIBLE
                if (strUtls.isEmpty(edt_exchange!!.text.toString())) {
                    ToastCommonUtils.showCommonToast(activity!!, "请输入优惠券码")
                    return
                }
                // This request carries no PAGE or STR_TYPE, and its reply arrives tagged Int_FOUR.
                val map = HashMap<String, String>()
                map.put(STR_COUPON, edt_exchange!!.text.toString())
                map.put(STR_ACT, STR_EXCHANGE_COUPON)
                presenter!!.doHttp(activity!!, map, Int_FOUR)
            }
        }
    }

    companion object {

        /**
         * Stores flag in the arguments bundle, which the system keeps when it recreates the
         * fragment.
         */
        fun newInstance(flag: Int): CouponFragment {
            var fragment = CouponFragment()
            var bundle = Bundle()
            bundle.putInt("flag", flag)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.fragment_normal_list_coupon
    }

    /**
     * 转赠人优惠卷dialog
     */
    fun setGiveFiveDialog(bonus_id: String) {
        // The listener captures bonus_id and sends it only when the user confirms a non-empty
        // entry. Cancelling just closes the dialog without a request.
        val dialog = CustomBaseEdtDialog(activity)
        dialog.setTitle("请输入转赠人的手机号")
        dialog.setCustomOnClickListener(object : CustomBaseEdtDialog.OnCustomDialogListener {
            override fun setYesOnclick(str: String?) {
                if (strUtls.isEmpty(str)) {
                    ToastCommonUtils.showCommonToast(activity!!, "请输入兑换码")
                    return
                }

                // The keyboard is hidden and the dialog closed before the request goes out.
                strUtls.himeInput(activity!!)
                dialog.dismiss()

                // Kept because the Int_THREE reply handler needs the phone later.
                phoneStr = str.toString()

                val map = HashMap<String, String>()
                // The giving type is fixed at Int_ONE. The reply comes back as Int_THREE and, on
                // success, opens the gift screen.
                map.put(STR_GIVING_TYPE, Int_ONE.toString())
                map.put(STR_MOBILE_PHONE, str.toString())
                map.put(STR_BONUS_ID, bonus_id)
                map.put(STR_ACT, UrlUtil.STR_GIVING_COUPON)
                presenter!!.doHttp(activity!!, map, Int_THREE)
            }

            override fun setNoOnclick() {
                dialog.dismiss()
            }
        })
        dialog.show()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both checks are needed: any other request code or a non-OK result leaves the list as it
        // is.
        if (requestCode == Int_ZREO && resultCode == Activity.RESULT_OK) {
            pager = Int_ONE
            sendHttp(Int_ZREO)
        }
    }

    override fun onDestroy() {
        // The presenter is released before super.onDestroy, and the check covers the case where
        // initData never ran and presenter is still null.
        if (presenter != null) {
            presenter!!.onDestory()
        }
        super.onDestroy()
    }
}
