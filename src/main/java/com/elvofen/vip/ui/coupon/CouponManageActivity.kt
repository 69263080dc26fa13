/*
 * Hosts the user's coupons in two ViewPager tabs, unused (CouponNewFragment) and expired
 * (CouponNoneFragment). Text in the title bar toggles a box for entering a coupon code. Submitting
 * a code sends an exchange request through the presenter under INT_HTTP_FOUR. On success the box
 * is cleared and the unused tab reloads from its first page; otherwise the server's error text is
 * shown. The unused fragment also receives this activity's onActivityResult calls for requestCode
 * Int_ZREO.
 */
package com.elvofen.vip.ui.coupon

import android.content.Intent
import android.graphics.Color
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.tbblib.view.TabPageIndicator
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.SpecialinfoPageAdapter
import com.elvofen.vip.model.ReturnBean
import com.elvofen.vip.presenter.CouponFragmentPresenter
import com.elvofen.vip.ui.mine.activity.AboutUsNewActivity
import com.elvofen.vip.utils.tool.CommonUtils
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.view.IReturnHttpListener

/**
 *
 * 我的优惠券
 */

@NBSInstrumented
class CouponManageActivity : BaseActivity(), View.OnClickListener, IReturnHttpListener {
    /**
     * Both fragments are kept as fields so that exchange replies and activity results can reach
     * the unused tab directly.
     */
    private var fragmentAble: CouponNewFragment? = null
    private var fragmentLost: CouponNoneFragment? = null
    var presenter: CouponFragmentPresenter? = null

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_coupon_manage
    }

    override fun initView() {
        // Fragment order must match the listTitle order: index 0 is unused and index 1 is expired.
        val fragmentManageList = ArrayList<Fragment>()

        fragmentAble = CouponNewFragment.newInstance(Int_ONE)
        fragmentLost = CouponNoneFragment.newInstance(Int_TWO)
        presenter = CouponFragmentPresenter(this, this)
        fragmentManageList.add(fragmentAble!!)
        fragmentManageList.add(fragmentLost!!)
        findViewById<TextView>(R.id.titleBar_titleId).text = "我的优惠券"
        // The right slot of the title bar shows the exchange text instead of its image button.
        findViewById<RelativeLayout>(R.id.titleBar_rightImgRelativeId).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.titleBar_rightBtnId).visibility = View.GONE
        findViewById<TextView>(R.id.tv_right_text).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_right_text).text = "兑换优惠券"

        val listTitle = ArrayList<String>()
        listTitle.add("未使用")
        listTitle.add("已失效")

        val adapter = SpecialinfoPageAdapter(supportFragmentManager, fragmentManageList, listTitle)
        findViewById<ViewPager>(R.id.view_pager).adapter = adapter
        // The indicator is bound after the adapter is set, so it builds its tabs from the
        // adapter's titles.
        findViewById<TabPageIndicator>(R.id.indicator).setViewPager(findViewById(R.id.view_pager))
        setTabPagerIndicator()
    }

    /**
     * Applies the tab style: a fixed, non-weighted mode, an underline colour and height, and
     * separate selected and normal text colours, with sizes converted through CommonUtils.
     */
    private fun setTabPagerIndicator() {
        findViewById<TabPageIndicator>(R.id.indicator).setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_NOWEIGHT_EXPAND_SAME)
        findViewById<TabPageIndicator>(R.id.indicator).dividerPadding = CommonUtils.dip2px(this, 50f)
        findViewById<TabPageIndicator>(R.id.indicator).indicatorColor = Color.parseColor("#ff4965")
        findViewById<TabPageIndicator>(R.id.indicator).indicatorHeight = CommonUtils.dip2px(this, 2f)
        findViewById<TabPageIndicator>(R.id.indicator).tabPaddingLeftRight = CommonUtils.dip2px(this, 150f)
        findViewById<TabPageIndicator>(R.id.indicator).setTextColorSelected(Color.parseColor("#FF346D"))
        findViewById<TabPageIndicator>(R.id.indicator).textColor = Color.parseColor("#9A9897")
        findViewById<TabPageIndicator>(R.id.indicator).setTextSize(CommonUtils.sp2px(this, 16f))
    }

     override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.titleBar_leftImgBtnId -> {
                finish()
            }
            2131298534 -> {
                // Show or hide the coupon exchange input
                if (findViewById<LinearLayout>(R.id.layout_exchange).visibility == View.VISIBLE) {
                    findViewById<LinearLayout>(R.id.layout_exchange).visibility = View.GONE
                } else {
                    findViewById<LinearLayout>(R.id.layout_exchange).visibility = View.VISIBLE
                }
            }
            // Opens AboutUsNewActivity with STR_FLAG set to Int_FIVE.
            R.id.titleBar_rightImgRelativeId -> {
                val it = Intent(this@CouponManageActivity, AboutUsNewActivity::class.java)
                it.putExtra(STR_FLAG, Int_FIVE)
                startActivity(it)

            }
            R.id.tv_btn_exchange -> {
                // The box is hidden before the input is checked, so an empty code leaves it closed
                // and shows only a toast.
                findViewById<LinearLayout>(R.id.layout_exchange)!!.visibility = View.GONE
                val exchange_id = findViewById<EditText>(R.id.edt_exchange)!!.text.toString()
                if (exchange_id.isEmpty()){
                    ToastCommonUtils.showCommonToast("请输入优惠券码")
                    return
                }
                // The code is read from the field again and sent with STR_EXCHANGE_COUPON under
                // INT_HTTP_FOUR, the code onMsgResult matches to parse the reply.
                val exchangeMap: MutableMap<String, String> = mutableMapOf()
                exchangeMap[STR_COUPON] = findViewById<EditText>(R.id.edt_exchange)!!.text.toString()
                exchangeMap[STR_ACT] = STR_EXCHANGE_COUPON
                presenter!!.doHttp(this, exchangeMap, INT_HTTP_FOUR)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Int_ZREO) {
            // the unused list opened the transfer screen through this activity
            fragmentAble?.onActivityResult(requestCode, resultCode, data)
            // Beyond forwarding to the fragment, nothing here depends on resultCode.
            if (resultCode == Int_OK) {

            }
        }
    }

    /**
     * Failed requests show no message from this activity.
     */
    override fun onFail(item: Int, result: String) {
    }

    override fun onMsgResult(item: Int, result: String) {
        // Only INT_HTTP_FOUR is handled; Int_ZREO and Int_ONE replies fall into empty branches.
        when (item) {
            Int_ZREO -> {

            }
            Int_ONE -> {

            }
            INT_HTTP_FOUR -> {
                // The reply is parsed as ReturnBean.MainData; status.succeed equal to Int_ONE
                // counts as success, and any other value shows error_desc.
                val data: ReturnBean.MainData = gson.fromJson(result, ReturnBean.MainData::class.java)
                if (data.status.succeed == (Int_ONE)) {
                    if (findViewById<EditText>(R.id.edt_exchange) != null) {
                        findViewById<EditText>(R.id.edt_exchange).setText("")
                    }
                    if (fragmentAble != null) {
                        // The page is reset to Int_ONE before getListData is called, so the unused
                        // list is fetched again from its first page.
                        fragmentAble!!.page = Int_ONE
                        fragmentAble!!.getListData()
                    }
                } else {
                    ToastCommonUtils.showCommonToast(data.status.error_desc)
                }
            }
        }
    }

    override fun onDestroy() {
        // Releases the presenter before the activity is torn down.
        presenter?.onDestory()
        super.onDestroy()
    }
}
