/*
 * Hosts two lazy fragment pages in a ViewPager, with two WaitDespositIndicatorView tabs in place
 * of a tab strip. Tab clicks set the pager's current page, and the pager's page listener redraws
 * both tabs through setTabs, so the tabs follow swipes as well as clicks. The start page comes
 * from STR_INDEX. setTabs is also called once directly, because setting currentItem to page 0,
 * where a new ViewPager already is, fires no onPageSelected.
 */
package com.elvofen.vip.ui.supplier.activity

import android.content.Context
import android.content.Intent
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.TextView
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.adapter.LazyViewpagerAdapter
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.ui.supplier.fragment.BalanceOfAccountFragment
import com.elvofen.vip.ui.supplier.fragment.WaitAccountFragment
import com.elvofen.vip.ui.supplier.view.WaitDespositIndicatorView

/**
 * Supplier funds: the account balance page and the pending-settlement page, switched by two
 * numbered tabs. The STR_INDEX extra picks the page it opens on. The right title text opens the
 * rejected-orders page (STR_BACK_ORDER_URL) when that URL is set.
 */
class FundsManagementActivity : BaseActivity() {

    companion object : ConstantStringValue {
        fun intentTo(context: Context, back_order_url: String?, index: Int) {
            val intent = Intent(context, FundsManagementActivity::class.java)
            // A null URL is stored as an empty string, which hides the right title text in
            // initView.
            intent.putExtra(STR_BACK_ORDER_URL, back_order_url ?: "")
            intent.putExtra(STR_INDEX, index)
            context.startActivity(intent)
        }
    }

    /**
     * Tab labels, also given to the pager adapter as page titles. Index 0 is the balance page and
     * index 1 the pending page, in the same order as the fragments.
     */
    private val titles = arrayOf("账户余额", "待结算")
    private var back_order_url: String? = ""

    override fun getMContentLayoutResoureId(): Int = R.layout.activity_funds_management

    override fun initView() {
        back_order_url = intent.getStringExtra(STR_BACK_ORDER_URL)
        findViewById<TextView>(R.id.titleBar_titleId).text = "资金管理"
        findViewById<View>(R.id.titleBar_backId).setOnClickListener(this)
        val rightTv = findViewById<TextView>(R.id.titleBar_rightTvId)
        // The text is hidden when strUtils.isEmpty reports the URL empty, so its click handler
        // runs only when there is a URL to open.
        rightTv.visibility = if (strUtils.isEmpty(back_order_url)) View.GONE else View.VISIBLE
        rightTv.setOnClickListener(this)
        findViewById<View>(R.id.wdiv_balance).setOnClickListener(this)
        findViewById<View>(R.id.wdiv_wait).setOnClickListener(this)

        val fragments = ArrayList<BaseLazyFragment>()
        fragments.add(BalanceOfAccountFragment())
        fragments.add(WaitAccountFragment())
        val viewPager = findViewById<ViewPager>(R.id.view_pager)
        viewPager.adapter = LazyViewpagerAdapter(supportFragmentManager, fragments, titles)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                setTabs(position)
            }
        })
        // ViewPager clamps an out-of-range page, but setTabs receives the raw index, so a value
        // equal to neither Int_ZREO nor Int_ONE highlights neither tab.
        val index = intent.getIntExtra(STR_INDEX, Int_ZREO)
        viewPager.currentItem = index
        setTabs(index)
    }

    private fun setTabs(position: Int) {
        // Each tab is drawn with its number, its label and a last argument that is true only for
        // the tab of the current page.
        findViewById<WaitDespositIndicatorView>(R.id.wdiv_balance).init(Int_ONE, titles[0], true, position == Int_ZREO)
        findViewById<WaitDespositIndicatorView>(R.id.wdiv_wait).init(Int_TWO, titles[1], true, position == Int_ONE)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.titleBar_backId -> finish()
            R.id.titleBar_rightTvId -> {
                val intent = Intent(this, CustomHtmlActivity::class.java)
                // The stored URL is passed to CustomHtmlActivity under STR_LINK.
                intent.putExtra(STR_LINK, back_order_url)
                startActivity(intent)
            }
            R.id.wdiv_balance -> findViewById<ViewPager>(R.id.view_pager).currentItem = Int_ZREO
            R.id.wdiv_wait -> findViewById<ViewPager>(R.id.view_pager).currentItem = Int_ONE
        }
    }
}
