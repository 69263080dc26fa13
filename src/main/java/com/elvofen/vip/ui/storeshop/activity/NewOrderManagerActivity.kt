/*
 * Shows a user's account page: four tabs of NewAccountFragment in a ViewPager tied to a
 * MagicIndicator tab bar, a balance summary filled from a server reply, and a withdraw button.
 * start() passes the account type in the intent. initView reads it, builds the tabs, maps the type
 * to a bizCode in typeValue and calls getAccountInfo. The presenter then calls onMsgResult with
 * request id Int_ZREO, which fills the amounts, withdrawUrl and the withdraw button's visibility.
 * A withdraw click uses those values: types 2 and 3 open a web page, other types open
 * WithdrawActivity.
 */
package com.elvofen.vip.ui.storeshop.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.TextView

import com.elvofen.vip.BaseActivity
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.adapter.LazyViewpagerAdapter
import com.elvofen.vip.adapter.NewUserBalanceAdapter
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.UserAccountBean
import com.elvofen.vip.presenter.APIJavaPresenter
import com.elvofen.vip.ui.mine.activity.WithdrawActivity
import com.elvofen.vip.ui.storeshop.fragment.NewAccountFragment
import com.elvofen.vip.ui.supplier.activity.CustomHtmlActivity
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.tool.FastJsonUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.loadmore.CustomLoadMoreView
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.elvofen.vip.view.IReturnHttpListener

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * Implements IReturnHttpListener so the presenter can return each reply, tagged with the item id
 * given in doPostHttp, to onMsgResult or onFail.
 */
class NewOrderManagerActivity : BaseActivity(), IReturnHttpListener {

    /**
     * Created in initView with this activity as both context and listener, so it stays null until
     * then; getAccountInfo checks for that.
     */
    var mJavaPresenter: APIJavaPresenter? = null
    var adapter: NewUserBalanceAdapter? = null
    /**
     * Starts as Int_ZREO and is replaced in initView by the intent extra. The values 2 and 3 pick
     * the SUPPLIER and OA bizCodes and the web withdraw flow.
     */
    var type: Int = Int_ZREO

    /**
     * Stays "0.0" until a reply with an OK code sets it to availableAmount; it is forwarded to
     * WithdrawActivity under STR_PRICE.
     */
    var cashableBalance = "0.0"         //可提现收入
    /**
     * Sent unchanged to WithdrawActivity under STR_SERVICE_CHARGE.
     */
    var servicecharge: Double = 0.00  //手续费
    var price: String = ""
    var pager: Int = 0
    var viewpagerAdapter: LazyViewpagerAdapter? = null
    private var position: Int = 0
    /**
     * bizCode for the account request, derived from type: 2 gives "SUPPLIER", 3 gives "OA", and
     * any other value, such as 1, gives "NORMAL".
     */
    var typeValue: String? = ""
    /**
     * Set from the reply's webUrl, with null turned into "". An empty value makes the withdraw
     * click do nothing for types 2 and 3.
     */
    var withdrawUrl: String? = ""

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_new_balance
    }

    override fun initView() {
        val tvTitle = findViewById<TextView>(R.id.titleBar_titleId)
        tvTitle.setText("新账户")

        adapter = NewUserBalanceAdapter()
        adapter!!.setLoadMoreView(CustomLoadMoreView())
        // start() stores the extra under the key "type", so STR_TYPE must name the same key.
        // If the extra is absent, type falls back to Int_ONE.
        type = intent.getIntExtra(STR_TYPE, Int_ONE)
        // The null check lets this layout work whether or not it contains the divider view.
        val view1 = findViewById<View>(R.id.view_line)
        if (view1 != null) {
            view1.visibility = View.INVISIBLE
        }

        mJavaPresenter = APIJavaPresenter(this, this)

        LogHelper.e("type--2->" + type)
        val tab = findViewById<View>(R.id.tab_in_new_order) as MagicIndicator
        tab.visibility = View.VISIBLE

        // Fragment order must match TabTitles (0 全部, 1 收入, 2 支出, 3 待入账), because the tab bar and
        // the pager share indexes.
        val fragments = ArrayList<BaseLazyFragment>()
        fragments.add(NewAccountFragment.newInstance(type, 0))
        fragments.add(NewAccountFragment.newInstance(type, 1))
        fragments.add(NewAccountFragment.newInstance(type, 2))
        fragments.add(NewAccountFragment.newInstance(type, 3))

        val TabTitles = arrayOf("全部", "收入", "支出", "待入账")
        initTabsViewPagers(TabTitles, fragments)
        // Must run before getAccountInfo, which reads typeValue as the bizCode.
        typeValue = when (type) {
            2 -> "SUPPLIER"
            3 -> "OA"
            else -> "NORMAL"
        }
        getAccountInfo()
    }

    /**
     * Posts bizCode and the session token. The request id Int_ZREO is how onMsgResult recognises
     * the reply. Nothing is sent while mJavaPresenter is null.
     */
    fun getAccountInfo() {
        val parameter = HashMap<String, String>()
        parameter["bizCode"] = typeValue ?: ""
        parameter["tbb_user_token"] = UserInfoHelper.instance().sid
        if (mJavaPresenter != null) {
            mJavaPresenter!!.doPostHttp(this, UrlUtil.URL_GET_USER_ACCOUNT, parameter, Int_ZREO)
        }
    }

    /**
     * Dismisses the progress indicator for every reply, then handles only Int_ZREO. A reply whose
     * code is not Code_New_OK leaves all earlier values and texts unchanged.
     */
    override fun onMsgResult(item: Int, result: String) {
        setDissProgress()
        when (item) {
            Int_ZREO -> {
                val baseEntityJavaBean = FastJsonUtils.toBean(result, UserAccountBean::class.java)
                if (baseEntityJavaBean.code == Code_New_OK) {
                    val data = baseEntityJavaBean.data
                    price = data.availableAmount
                    val tv1 = findViewById<View>(R.id.tv_all_frozen_money) as TextView?
                    if (tv1 != null) {
                        // Example: balance 100 and freezeAmount 20 give "总金额100元，含待入账20元".
                        tv1.text = "总金额" + data.balance + "元，含待入账" + data.freezeAmount + "元"
                    }

                    val tv2 = findViewById<View>(R.id.tv_withdraw_money) as TextView?
                    if (tv2 != null) {
                        tv2.text = strUtils.changNewPricesize("¥" + data.availableAmount)
                    }
                    cashableBalance = data.availableAmount
                    withdrawUrl = data.webUrl ?: ""
                    // The comparison with true makes a null showAcct hide the button (GONE).
                    if (data.showAcct == true) {
                        (findViewById<View>(R.id.tv_withdraw) as TextView).visibility = View.VISIBLE
                    } else {
                        (findViewById<View>(R.id.tv_withdraw) as TextView).visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onFail(item: Int, result: String) {}


    companion object : ConstantStringValue {
        /**
         * Launches the page with the account type stored under the intent key "type".
         */
        fun start(context: Context, type: Int) {
            val intent = Intent(context, NewOrderManagerActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }

    }

    /**
     * 初始化MagicIndicator
     */
    fun initTabsViewPagers(titles: Array<String>, fragments: ArrayList<BaseLazyFragment>) {

        // Gives the adapter both the fragments and the titles, so both arrays must have the same
        // length.
        viewpagerAdapter = LazyViewpagerAdapter(supportFragmentManager, fragments, titles)
        (findViewById<View>(R.id.secondCategorySeach_viewpagerId) as ViewPager).adapter = viewpagerAdapter
        val magicIndicator = findViewById<View>(R.id.tab_in_new_order) as MagicIndicator
        initMagicIndicator(titles, magicIndicator)
        (findViewById<View>(R.id.secondCategorySeach_viewpagerId) as ViewPager).currentItem = position
    }

    private fun initMagicIndicator(titles: Array<String>, magicIndicator: MagicIndicator) {
        magicIndicator.setBackgroundColor(resources.getColor(R.color.backgroundWhite))
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads fewer than five tabs across the width. With the four tabs here this
        // branch is always taken.
        if (titles.size < 5) {
            commonNavigator.isAdjustMode = true
        }
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = SimplePagerTitleView(context)
                titleView.text = titles[index]
                titleView.normalColor = Color.GRAY
                titleView.selectedColor = Color.BLACK
                //点击标签切换到对应页
                titleView.setOnClickListener {
                    (findViewById<View>(R.id.secondCategorySeach_viewpagerId) as ViewPager).currentItem = index
                }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context)
            }
        }
        magicIndicator.navigator = commonNavigator
        // Moves the indicator as the pager scrolls. The title click listeners handle the opposite
        // direction, from tab to page.
        ViewPagerHelper.bind(magicIndicator, findViewById<View>(R.id.secondCategorySeach_viewpagerId) as ViewPager)
    }

    /**
     * v!! throws if the click comes with a null view.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.titleBar_finish_ImageButton -> { //返回页面
                finish()
            }
            R.id.titleBar_right_rightBtn -> {
                // A caller that used startActivityForResult receives RESULT_OK from the right
                // title button, while the back button finishes with no result set.
                setResult(Activity.RESULT_OK)
                finish()
            }
            R.id.tv_withdraw -> {
                if (type == 2 || type == 3) {
                    if (!strUtils.isEmpty(withdrawUrl)) {
                        // Builds withdrawUrl + "?sid=" + the session id + "&identity=" +
                        // typeValue. For example, type 3 ends with "&identity=OA".
                        CustomHtmlActivity.start(this@NewOrderManagerActivity, withdrawUrl + "?sid=" + UserInfoHelper.instance().sid + "&identity=" + typeValue)
                    }
                } else {
                    // Other types open the native withdraw screen and pass it the type, the
                    // cashable balance string and the service charge.
                    val intent = Intent(this, WithdrawActivity::class.java)
                    intent.putExtra(STR_SHOPORSUPPLIER, type)
                    intent.putExtra(STR_PRICE, cashableBalance)
                    intent.putExtra(STR_SERVICE_CHARGE, servicecharge)
                    startActivity(intent)
                }
            }
        }

    }


}
