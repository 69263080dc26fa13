/*
 * Shows the signed-in user's account page: profile, order badges, balance and shortcut entries.
 * initData first wires the clicks through init() and stops there if nobody is logged in; otherwise
 * it sets up pull-to-refresh, subscribes to EventBus, builds the MinePresenter with this fragment
 * as its view and sends the first request with item Int_ZREO. onMsgResult parses that reply into
 * bean and redraws the role-dependent views and counters, while onFail only clears the progress
 * indicators. A new request is sent on pull-to-refresh, on certain UserEnum events, and on an OK
 * result for request code Int_ZREO.
 */
package com.elvofen.vip.ui.home

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.model.MineVipBean
import com.elvofen.vip.model.event.UserEnum
import com.elvofen.vip.model.event.UserType
import com.elvofen.vip.presenter.MinePresenter
import com.elvofen.vip.ui.coupon.CouponManageActivity
import com.elvofen.vip.ui.mine.activity.AddressManagerActivity
import com.elvofen.vip.ui.mine.activity.ChangeInvitationShopActivity
import com.elvofen.vip.ui.mine.activity.CustomerServiceActivity
import com.elvofen.vip.ui.mine.activity.MessagesCenterActivity
import com.elvofen.vip.ui.mine.activity.MineDetailActivity
import com.elvofen.vip.ui.mine.activity.MyOrdersActivity
import com.elvofen.vip.ui.mine.activity.RealNameListActivity
import com.elvofen.vip.ui.mine.activity.SettingsActivity
import com.elvofen.vip.ui.mine.activity.StoreActivity
import com.elvofen.vip.ui.mine.activity.TebiListActivity
import com.elvofen.vip.ui.storeshop.activity.CurrentBalanceActivity
import com.elvofen.vip.ui.supplier.activity.CustomHtmlActivity
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.tool.OneLoginUtil
import com.elvofen.vip.utils.view.helperUtils.QiYuHelper
import com.elvofen.vip.utils.view.viewutil.CustomBaseTost
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.elvofen.vip.view.IReturnItemFailView

import java.util.HashMap

import kotlinx.android.synthetic.main.fragment_new_mine.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the presenter's view through IReturnItemFailView and as the single click listener for
 * every tappable view on the page.
 */
@NBSInstrumented
class MineNewFragment : BaseLazyFragment(), IReturnItemFailView, View.OnClickListener {

    /**
     * Set only in initData after the login check passes, so it stays uninitialized while logged
     * out; onDestroy checks isInitialized before using it.
     */
    lateinit var mPresent: MinePresenter

    /**
     * Assigned only in onMsgResult, so it is empty until the first successful reply. Click
     * handlers that read it check isInitialized first, which makes those taps do nothing before
     * the data arrives.
     */
    lateinit var bean: MineVipBean.MainData

    /**
     * Holds chat_id from the most recent reply and is overwritten on every successful refresh.
     */
    var chatId: String = ""

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.fragment_new_mine
    }

    override fun initView() {

    }

    override fun onInvisible() {
    }

    /**
     * Order matters here: init() must run first because it both attaches the listeners and reports
     * whether the user is logged out.
     */
    override fun initData() {

        // When logged out, returns before the refresh listener, the EventBus registration and the
        // presenter are set up, so no request is ever sent in that state.
        if (init()) return;
        swipefresh.setColorSchemeResources(R.color.swiperefesh_color_one,
                R.color.swiperefesh_color_two)
        swipefresh.setOnRefreshListener {
            refreshHttp() }

        // Registration can be skipped by the early return above, which is why onDestroy checks
        // isRegistered before unregistering.
        EventBus.getDefault().register(this)

        // Must exist before refreshHttp below, because refreshHttp calls mPresent directly.
        mPresent = MinePresenter(this, activity!!)
        //刚开始加载网络请求
        setShowProgress()
        refreshHttp()

    }

    //未登录时返回true
    fun init(): Boolean {
        // Listeners are attached whether or not the user is logged in, so taps while logged out
        // still reach onClick and can open the login flow.
        mine_msgId.setOnClickListener(this)
        mine_settingId.setOnClickListener(this)
        iv_user.setOnClickListener(this)
        tv_no_login.setOnClickListener(this)
        shop_waitPayId.setOnClickListener(this)
        shop_waitFaId.setOnClickListener(this)
        shop_myOrderId.setOnClickListener(this)
        shop_waitShouId.setOnClickListener(this)
        shop_orderDoneId.setOnClickListener(this)
        rl_mine_invite.setOnClickListener(this)
        shop_sale.setOnClickListener(this)
        tv_magic_money.setOnClickListener(this)
        tv_magic_coupon.setOnClickListener(this)
        tv_magic_adress.setOnClickListener(this)
        tv_magic_true_name.setOnClickListener(this)
        tv_magic_service.setOnClickListener(this)
        view_store.setOnClickListener(this)

        // The entry for changing the invitation shop appears only for users who are not store
        // keepers. INVISIBLE keeps its space in the layout, and no listener is attached in that
        // case.
        if (!ConstansTypeValue.isStoreKeeper) {
            tv_magic_store.visibility = View.VISIBLE
            tv_magic_store.setOnClickListener(this)
        } else {
            tv_magic_store.visibility = View.INVISIBLE
        }
        val lp = ll_mine_bottom.layoutParams as LinearLayout.LayoutParams
        var isNoLogin = true
        //判断是否登录了
        if (UserInfoHelper.instance().isLogin()) {
            isNoLogin = false
            // Pull-to-refresh is enabled only when logged in, matching initData, which sets up the
            // refresh listener only in that state.
            swipefresh.setEnabled(true)
            tv_no_login.visibility = View.GONE
            layout_user.visibility = View.VISIBLE
            view_store.visibility = View.VISIBLE
        } else {
            swipefresh.setEnabled(false)
            tv_no_login.visibility = View.VISIBLE
            layout_user.visibility = View.GONE
            view_store.visibility = View.GONE
        }
        return isNoLogin
    }

    /**
     * Shows progress and asks the presenter for the page data with the action STR_VIP_MINE. It
     * uses item Int_ZREO, the only item value that onMsgResult handles.
     */
    private fun refreshHttp() {
        setShowProgress()
        val pramMap = HashMap<String, String>()
        pramMap[STR_ACT] = STR_VIP_MINE
        mPresent.doHttp(activity!!, pramMap, Int_ZREO)
    }

    /**
     * flag selects the order tab. onClick passes Int_ZREO for all orders through
     * Int_FOUR for completed orders.
     */
    fun startOrder(flag: Int) {
        val intent = Intent(activity, MyOrdersActivity::class.java)
        intent.putExtra(STR_FLAG, flag)
        startActivity(intent)
    }

    /**
     * Runs on the main thread because each handled event ends in a UI refresh. Bind, user-change
     * and order-update events reload the page, and every other UserEnum value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(ue: UserEnum) {

        when (ue) {
            UserEnum.wechatBind -> refreshHttp()
            UserEnum.UserChange -> refreshHttp()
            UserEnum.UpdataOrder -> refreshHttp()
            else -> {}
        }
    }

    /**
     * The presenter is released only if initData got far enough to create it, which does not
     * happen for a logged-out user.
     */
    override fun onDestroy() {
        if (::mPresent.isInitialized) {
            mPresent.onDestory()
        }
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

    }

    /**
     * Dispatch runs in two passes. The avatar, settings and login prompt are handled first without
     * any login requirement; every other view has to pass the login gate below.
     */
    override fun onClick(v: View) {

        when (v.id) {
            //用户头像详情
            R.id.iv_user -> {
                if (UserInfoHelper.instance().isLogin()) {
                    activity!!.startActivity(Intent(activity, MineDetailActivity::class.java))
                } else {
                    OneLoginUtil(activity!!).start(BaseApplication.context, UserType.LOGIN, HashMap())
                }
                return
            }
            //设置
            R.id.mine_settingId -> {
                val intent = Intent(activity, SettingsActivity::class.java)
                // Started from the host activity, not from this fragment, so the result goes to
                // the activity's onActivityResult rather than directly to this fragment.
                activity!!.startActivityForResult(intent, Int_ZREO)
                return
            }
            // This prompt is visible only when logged out, and it always opens the login flow.
            R.id.tv_no_login -> {
                OneLoginUtil(activity!!).start(BaseApplication.context, UserType.LOGIN, HashMap())
                return
            }
        }

        // Any remaining tap made while logged out opens the login flow instead of its target.
        if (!UserInfoHelper.instance().isLogin()) {
            OneLoginUtil(activity!!).start(BaseApplication.context, UserType.LOGIN, HashMap())
            return
        }

        when (v.id) {
            //联系客服
            R.id.tv_magic_service -> QiYuHelper(activity!!).startChatUI(null)
            //推手邀请
            R.id.rl_mine_invite -> if (ConstansTypeValue.userType == ConstansTypeValue.TYPE_PUSH_HANDS || ConstansTypeValue.userType == ConstansTypeValue.TYPE_VIP) {
                // Opens the invite page only for push-hands or VIP users and only once a reply has
                // been loaded; in every other case the tap does nothing.
                if (::bean.isInitialized) {
                    CustomHtmlActivity.startTitle(activity, bean.data.pushHandsUrl, "推手邀请页")
                }
            }
        //所有订单
            R.id.shop_myOrderId -> startOrder(Int_ZREO)

            //待付款
            R.id.shop_waitPayId -> startOrder(Int_ONE)
            //审核
            R.id.shop_waitFaId -> startOrder(Int_TWO)
            //待收货
            R.id.shop_waitShouId -> startOrder(Int_THREE)
            //完成
            R.id.shop_orderDoneId -> startOrder(Int_FOUR)
            //我的消息
            R.id.mine_msgId -> MessagesCenterActivity.startMessagesCenterActivity(activity!!)
            //售后管理
            R.id.shop_sale -> startActivity(Intent(activity, CustomerServiceActivity::class.java))
            //余额
            R.id.tv_magic_balance -> {
                // The balance view gets this listener only in onMsgResult and only for the VIP
                // identity, so this branch is reached only after such a reply. The request code
                // Int_TEN is sent through the host activity.
                if (::bean.isInitialized) {
                    val intent = Intent(mContext, CurrentBalanceActivity::class.java)
                    intent.putExtra(STR_PRICE, bean.data.user_money)
                    intent.putExtra(STR_SHOPORSUPPLIER, Int_ONE)
                    activity!!.startActivityForResult(intent, Int_TEN)
                }
            }
            R.id.tv_magic_money -> {
                startActivity(Intent(activity, TebiListActivity::class.java))
            }
            //优惠券
            R.id.tv_magic_coupon -> {
                startActivity(Intent(activity, CouponManageActivity::class.java))
            }
            //地址管理
            R.id.tv_magic_adress -> {
                startActivity(Intent(activity, AddressManagerActivity::class.java))
            }
            R.id.tv_magic_true_name -> {
                startActivity(Intent(mContext, RealNameListActivity::class.java))
            }
            R.id.tv_magic_store -> {
                //跳转到修改邀请码的页面
                val intent = Intent(activity, ChangeInvitationShopActivity::class.java)
                // Passes the name currently on screen. Because this is started from the fragment
                // with Int_ZREO, an OK result causes onActivityResult to reload the page.
                intent.putExtra(STR_NAME, tv_userneame.text.toString())
                startActivityForResult(intent, Int_ZREO)
            }
            R.id.view_store -> {
                // The current user type is passed to StoreActivity.start as the second argument.
                StoreActivity.start(activity!!, ConstansTypeValue.userType)
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code Int_ZREO with RESULT_OK triggers a reload; any other code or a
        // cancelled result leaves the page unchanged.
        if (requestCode == Int_ZREO && resultCode == Activity.RESULT_OK) {
            refreshHttp()
        }
    }

    /**
     * Handles only item Int_ZREO, the page request from refreshHttp. Any other item value is
     * ignored, and the spinner is not cleared for it.
     */
    override fun onMsgResult(item: Int, result: String) {
        if (item == Int_ZREO) {
            setDissProgress()
            swipefresh.isRefreshing = false
            // Replaces bean completely on every reply, so the click handlers always read the
            // latest data.
            bean = gson.fromJson<MineVipBean.MainData>(result, MineVipBean.MainData::class.java)
            // Sets the store card for push-hands, VIP and store-keeper identities. Any other
            // identity leaves the text and icon as the previous reply set them.
            when {
                bean.data.identity == ConstansTypeValue.TYPE_PUSH_HANDS||bean.data.identity == ConstansTypeValue.TYPE_VIP -> {
                    tv_store_current_tip.text = "查看推荐好货"
                    img_store_current.setImageResource(R.mipmap.ic_mine_store_vip)
                }
                bean.data.identity == ConstansTypeValue.TYPE_STORE_KEEPER -> {
                    tv_store_current_tip.text = "进入我的店铺"
                    img_store_current.setImageResource(R.mipmap.ic_home_store_default)
                }
            }
            // When identity is empty, the balance view and the push-hands label keep their earlier
            // state.
            if (!TextUtils.isEmpty(bean.data.identity)) {
                LogHelper.e("identity" + bean.data.identity)

                // Server says store keeper, so the balance is hidden and its listener removed. If
                // the local flag still says not a store keeper, the role changed on the server,
                // and the dialog clears the saved user info and starts login again.
                if (bean.data.identity == ConstansTypeValue.TYPE_STORE_KEEPER) {
                    //是店主隐藏金额 //推手也隐藏
                    tv_magic_balance.visibility = View.INVISIBLE
                    tv_magic_balance.setOnClickListener(null)
                    if (!ConstansTypeValue.isStoreKeeper) {
                        val dialog = CustomBaseTost(activity!!)
                        dialog.setContent("您已升级为店主，请重新登录！")
                        dialog.setCustomOnClickListener(object : CustomBaseTost.OnCustomDialogListener {
                            override fun setNoOnclick() {
                                dialog.dismiss()
                                UserInfoHelper.instance().cleanUserInfo()
                                OneLoginUtil(activity!!).start(activity!!.applicationContext, UserType.LOGIN, HashMap())
                            }
                        })
                        dialog.setNo("立即登录")
                        dialog.show()
                    }
                } else if (bean.data.identity == ConstansTypeValue.TYPE_PUSH_HANDS) {
                    //是推手隐藏余额
                    tv_magic_balance.visibility = View.INVISIBLE
                    tv_magic_balance.setOnClickListener(null)
                    tv_push_hand.text = "立即邀请"
                    // The local user type is still VIP but the server now reports push hands, so
                    // the same forced re-login dialog is shown.
                    if (ConstansTypeValue.userType == ConstansTypeValue.TYPE_VIP) {
                        val dialog = CustomBaseTost(activity!!)
                        dialog.setContent("您已升级为推手，请重新登录！")
                        dialog.setCustomOnClickListener(object : CustomBaseTost.OnCustomDialogListener {
                            override fun setNoOnclick() {
                                dialog.dismiss()
                                UserInfoHelper.instance().cleanUserInfo()
                                OneLoginUtil(activity!!).start(activity!!.applicationContext, UserType.LOGIN, HashMap())
                            }
                        })
                        dialog.setNo("立即登录")
                        dialog.show()
                    }
                } else if (bean.data.identity == ConstansTypeValue.TYPE_VIP) {
                    // This is the only place the balance listener is attached, so the balance tap
                    // works only after a VIP reply.
                    tv_magic_balance.visibility = View.VISIBLE
                    tv_magic_balance.setOnClickListener(this)
                    tv_push_hand.text = "成为推手"
                }
            }
            chatId = bean.data.chat_id
            //设置名称
            if (!TextUtils.isEmpty(bean.data.user_name)) {

                tv_userneame.text = bean.data.user_name
                //保存名称
                UserInfoHelper.instance().username = bean.data.user_name
            }
            //设置电话
            if (!TextUtils.isEmpty(bean.data.mobile_phone)) {
                tv_content.text = bean.data.mobile_phone
            }
            //设置头像
            if (!TextUtils.isEmpty(bean.data.headimg)) {
                EasyGlide.loadCircleImage(activity!!, bean.data.headimg, iv_user, R.mipmap.head_default)
                //保存头像地址
                UserInfoHelper.instance().headImage = bean.data.headimg

            }


            //待付款数量
            if (!TextUtils.isEmpty(bean.data.await_pay_num)) {
                // toInt() throws NumberFormatException if the field is not numeric text. Counts
                // of ONE_HUNDRED or more show "99+"; any other count is shown as sent.
                if (bean.data.await_pay_num.toInt() >= ONE_HUNDRED) {
                    // Any count of ONE_HUNDRED or more is capped, so "150" shows "99+". The
                    // pending-shipment and shipped badges below follow the same rules.
                    mine_waitPayNumTv.text = "99+"
                } else {
                    mine_waitPayNumTv.text = bean.data.await_pay_num
                }
                // Visibility is decided separately from the text. For "0", the text is set to "0"
                // but the badge is hidden, so a badge is visible only for positive counts.
                if (bean.data.await_pay_num.toInt() > Int_ZREO) {
                    mine_waitPayNumTv.visibility = View.VISIBLE
                } else {
                    mine_waitPayNumTv.visibility = View.GONE
                }
            } else {
                mine_waitPayNumTv.visibility = View.GONE
            }

            //待发货数量
            if (!TextUtils.isEmpty(bean.data.await_ship_num)) {
                // Same cap and visibility rule as the pending-payment badge. Non-numeric text
                // makes toInt() throw here as well.
                if (bean.data.await_ship_num.toInt() >= ONE_HUNDRED) {
                    mine_waitFaNumTv.text = "99+"
                } else {
                    mine_waitFaNumTv.text = bean.data.await_ship_num
                }
                if (bean.data.await_ship_num.toInt() > Int_ZREO) {
                    mine_waitFaNumTv.visibility = View.VISIBLE
                } else {
                    mine_waitFaNumTv.visibility = View.GONE
                }
            } else {
                mine_waitFaNumTv.visibility = View.GONE
            }
            //待收货数量
            if (!TextUtils.isEmpty(bean.data.shipped_num)) {
                // Same rules again for the shipped count: capped at "99+", hidden when zero or
                // empty.
                if (bean.data.shipped_num.toInt() >= ONE_HUNDRED) {
                    mine_waitShouNumTv.text = "99+"
                } else {
                    mine_waitShouNumTv.text = bean.data.shipped_num
                }

                if (bean.data.shipped_num.toInt() > Int_ZREO) {
                    mine_waitShouNumTv.visibility = View.VISIBLE
                } else {
                    mine_waitShouNumTv.visibility = View.GONE
                }
            } else {
                mine_waitShouNumTv.visibility = View.GONE
            }


            //未看消息数量
            if (bean.data.unread_news > Int_ZREO) {
                mine_msgNumTv.visibility = View.VISIBLE
                mine_msgNumTv.text = bean.data.unread_news.toString()
            } else {
                mine_msgNumTv.visibility = View.GONE
            }
            // 售后管理
            if (!TextUtils.isEmpty(bean.data.back_order_num)) {
                // Zero is detected by comparing the text with "0" rather than by parsing it. Any
                // other value must be numeric for toInt() below; for example "120" shows "99+".
                if (bean.data.back_order_num != Int_ZREO.toString()) {
                    if (bean.data.back_order_num.toInt() >= ONE_HUNDRED) {
                        mine_sale.text = "99+"
                    } else {
                        mine_sale.text = bean.data.back_order_num
                    }
                    mine_sale.visibility = View.VISIBLE
                } else {
                    mine_sale.visibility = View.GONE
                }
            } else {
                mine_sale.visibility = View.GONE
            }
        }
    }

    /**
     * On failure, only the progress dialog and refresh spinner are cleared. bean and every view
     * keep the values from the last successful reply.
     */
    override fun onFail(item: Int, result: String) {
        setDissProgress()
        swipefresh.isRefreshing = false
    }
}
