/*
 * Shows a supplier's orders as five tabbed pages, one SupplierOrderFragment per status code, and
 * adds a search mode on top of them. initView builds the pages, wires the pager to the tabs and
 * opens the page passed in the intent. After that, onClick, the editor listener and onKeyDown
 * switch between normal and search mode through dealSearchPageView. Search always runs on the
 * first page: entering search pins the pager there, and that fragment receives the keyword
 * together with the field code held in search_type. getHint builds the icon-prefixed grey hint
 * shown in the search box for each field.
 */
package com.elvofen.vip.ui.supplier.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.support.constraint.ConstraintLayout
import android.support.design.widget.TabLayout
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView

import com.lxj.xpopup.util.KeyboardUtils
import com.tbblib.easyglide.util.Utils
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.adapter.LazyViewpagerAdapter
import com.elvofen.vip.adapter.NoScrollViewPager
import com.elvofen.vip.ui.supplier.fragment.SupplierOrderFragment
import com.elvofen.vip.utils.intimacy.CenterImageSpan
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.pupuwindow.SupplierSearchDilog
import com.elvofen.vip.utils.widget.ClearEditText
import com.elvofen.vip.view.IClikLiveSetingDilogView

class SupplierOrderActivity : BaseActivity() {

    /**
     * Index of the tab to open first, read from the intent in initView; when the extra is absent
     * it falls back to Int_ZREO.
     */
    private var typetItem = Int_ZREO
    /**
     * Field code passed to searchKeyword; the type dialog sets it one step above the picked row,
     * so row Int_ZREO gives Int_ONE, the order-number search.
     */
    private var search_type = Int_ONE
    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_supplier_orders
    }


    override fun initView() {
        findViewById<TextView>(R.id.titleBar_titleId).text = "订单管理"
        typetItem = intent.getIntExtra(STR_TYPE, Int_ZREO)
        // 添加fragment
        arrOderFragment = ArrayList()
        // Pages are handed to the adapter in the same order as the R.array.my_orders titles; index
        // 0 is also the page that later receives search results.
        arrOderFragment.add(SupplierOrderFragment.newInstance(Int_ONE, false))
        arrOderFragment.add(SupplierOrderFragment.newInstance(Int_TWO, false))
        arrOderFragment.add(SupplierOrderFragment.newInstance(Int_THREE, false))
        arrOderFragment.add(SupplierOrderFragment.newInstance(Int_FOUR, false))
        arrOderFragment.add(SupplierOrderFragment.newInstance(Int_FIVE, false))
        // viewpager绑定fragment
        findViewById<NoScrollViewPager>(R.id.myorders_viewpagerId)
                .adapter = LazyViewpagerAdapter(supportFragmentManager, arrOderFragment, resources.getStringArray(R.array.my_orders))
        //viewpager绑定tablayout
        findViewById<TabLayout>(R.id.myorders_tabLayoutId)
                .setupWithViewPager(findViewById<NoScrollViewPager>(R.id.myorders_viewpagerId))
        //设置当前页为传递过来的ITME
        findViewById<NoScrollViewPager>(R.id.myorders_viewpagerId).setCurrentItem(typetItem, false)

        // 搜索
        findViewById<View>(R.id.view_line)?.visibility = View.GONE
        // The text watcher is attached only further down, so clearing the box here does not yet
        // trigger page 0's clearList.
        search_type = Int_ONE
        findViewById<ClearEditText>(R.id.et_search_keyword)?.setText("")
        findViewById<ClearEditText>(R.id.et_search_keyword)?.hint = getHint("请输入订单号")
        findViewById<ClearEditText>(R.id.et_search_keyword)?.setOnEditorActionListener { _, actionId, _ ->  // 搜索
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The trimmed copy only decides whether anything was typed: trim { it <= ' ' }
                // drops spaces and control characters, so a box holding only blanks counts as
                // empty and shows the hint as a toast.
                val str = "${findViewById<ClearEditText>(R.id.et_search_keyword)
                        .text}".trim { it <= ' ' }
                if (strUtils.isEmpty(str)) {
                    findViewById<View>(R.id.v_search_cover)?.visibility = View.VISIBLE
                    ToastCommonUtils.showCommonToast("${findViewById<ClearEditText>(R.id.et_search_keyword)?.hint}")
                } else {
                    findViewById<View>(R.id.v_search_cover)?.visibility = View.GONE
                    // The search runs on page 0, which is brought up first so that its list is set up.
                    findViewById<NoScrollViewPager>(R.id.myorders_viewpagerId).setCurrentItem(0, false)
                    (arrOderFragment[0] as SupplierOrderFragment)
                            .searchKeyword(search_type, "${findViewById<ClearEditText>(R.id.et_search_keyword)?.text}")
                }
                // Returning true consumes the search key; any other action returns false, so the
                // field handles it as usual.
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        // Fires for every change, including the setText("") calls in onClick and
        // dealSearchPageView, so each reset of the box also shows the cover and clears page 0's
        // list.
        findViewById<ClearEditText>(R.id.et_search_keyword)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (strUtils.isEmpty("$s")) {
                    findViewById<View>(R.id.v_search_cover)?.visibility = View.VISIBLE
                    (arrOderFragment[0] as SupplierOrderFragment)
                            .clearList()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    override fun onClick(v: View?) {
        // Views route clicks here, and onKeyDown also calls it directly with the cancel button to
        // leave search mode.
        when (v!!.id) {
            R.id.ll_con_search_type -> {
                // The dialog and its listener are built once on the first tap and reused
                // afterwards; each pick resets the box and sets search_type, the label and the
                // hint together.
                if (mSearchDialog == null) {
                    mSearchDialog = SupplierSearchDilog(this)
                    mSearchDialog!!.setIClikSeting(object : IClikLiveSetingDilogView {
                        override fun onClik(itme: Int) {
                            if (itme == Int_ZREO) {
                                search_type = Int_ONE
                                findViewById<ClearEditText>(R.id.et_search_keyword)?.setText("")
                                findViewById<TextView>(R.id.tv_search_type)?.text = "订单号"
                                findViewById<ClearEditText>(R.id.et_search_keyword)?.hint = getHint("请输入订单号")
                            } else if (itme == Int_ONE) {
                                search_type = Int_TWO
                                findViewById<ClearEditText>(R.id.et_search_keyword)?.setText("")
                                findViewById<TextView>(R.id.tv_search_type)?.text = "收货人姓名"
                                findViewById<ClearEditText>(R.id.et_search_keyword)?.hint = getHint("请输入收货人姓名")
                            } else if (itme == Int_TWO) {
                                search_type = Int_THREE
                                findViewById<ClearEditText>(R.id.et_search_keyword)?.setText("")
                                findViewById<TextView>(R.id.tv_search_type)?.text = "收货手机号"
                                findViewById<ClearEditText>(R.id.et_search_keyword)?.hint = getHint("请输入收货人手机号")
                            }

                        }
                    })
                }
                mSearchDialog?.showDown(v)
            }
            // Leaving search: dealSearchPageView(false) re-enables the pager and sends page 0 an
            // empty keyword, then page 0 is told to clear and search all before the keyboard is
            // hidden.
            R.id.tv_cancel_search -> {
                dealSearchPageView(false)
                (arrOderFragment[0] as SupplierOrderFragment)
                        .clearAndSearchAll()
                KeyboardUtils.hideSoftInput(v)
            }
            R.id.titleBar_lefLinearId -> finish() // 返回
            R.id.ll_con_search -> {  // 进入搜索模式
                // Each entry resets the field to order number regardless of the last choice, and
                // the keyboard is hidden from the tapped view before it is shown on the search
                // box.
                search_type = Int_ONE
                findViewById<TextView>(R.id.tv_search_type)?.text = "订单号"
                findViewById<ClearEditText>(R.id.et_search_keyword)?.setText("")
                findViewById<ClearEditText>(R.id.et_search_keyword)?.hint = getHint("请输入订单号")
                (arrOderFragment[0] as SupplierOrderFragment)
                        .clearList()
                KeyboardUtils.hideSoftInput(v)
                KeyboardUtils.showSoftInput(findViewById<ClearEditText>(R.id.et_search_keyword))
                dealSearchPageView(true)
            }
        }
    }

    /**
     * Switches every piece of chrome between the two modes: in search mode the title bar, outer
     * search bar and tabs go away while the inner bar and cover appear, and the reverse otherwise.
     */
    private fun dealSearchPageView(isSearch: Boolean) {
        findViewById<View>(R.id.v_search_cover)?.visibility = if (isSearch) View.VISIBLE else View.GONE      // 搜索的默认蒙版
        findViewById<View>(R.id.layout_title)?.visibility = if (isSearch) View.GONE else View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_search_out)?.visibility = if (isSearch) View.GONE else View.VISIBLE
        findViewById<ConstraintLayout>(R.id.ll_search_inner)?.visibility = if (isSearch) View.VISIBLE else View.GONE
        findViewById<TabLayout>(R.id.myorders_tabLayoutId)?.visibility = if (isSearch) View.GONE else View.VISIBLE

        if (isSearch) {
            // setNoScroll(true) together with forcing page 0 keeps the user on the page that
            // receives searchKeyword, since the tabs are hidden and cannot be used to move away.
            findViewById<NoScrollViewPager>(R.id.myorders_viewpagerId)?.setNoScroll(true)
            findViewById<NoScrollViewPager>(R.id.myorders_viewpagerId)?.setCurrentItem(0, false)
            findViewById<ClearEditText>(R.id.et_search_keyword).setText("")
        } else {
            // On exit, page 0 gets search code Int_ONE with an empty keyword, whichever field was
            // last chosen.
            findViewById<NoScrollViewPager>(R.id.myorders_viewpagerId)?.setNoScroll(false)
            (arrOderFragment[0] as SupplierOrderFragment)
                    .searchKeyword(Int_ONE, "")
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes search mode first, by the same path as the cancel button, and returns
            // true so the activity stays open; only when the inner bar is not visible does it fall
            // through to the default handling.
            if (findViewById<ConstraintLayout>(R.id.ll_search_inner)?.visibility == View.VISIBLE) {
                onClick(findViewById<TextView>(R.id.tv_cancel_search))
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
    private fun getHint(hint: String): SpannableString? {
        // The two leading spaces make room for the icon: index 0 is covered by the image span, and
        // the colour runs from index 1 to the end. For "请输入订单号" the string has 8 characters, so
        // the image spans 0 to 1 and the colour spans 1 to 8.
        val ss = SpannableString("  $hint")
        val iconSize = Utils.dp2px(this, 14f)
        val bd: Bitmap = BitmapFactory.decodeResource(resources, R.mipmap.search_grey)
        // The grey search icon is scaled to a 14dp square, converted to pixels for this screen.
        val bitmap = Bitmap.createScaledBitmap(bd, iconSize, iconSize, true)
        val imageSpan = CenterImageSpan(this, bitmap, -1000)
        ss.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // #FF9A9897 is an opaque ARGB grey, applied to everything after the icon.
        val colorSpan = ForegroundColorSpan(Color.parseColor("#FF9A9897"))
        ss.setSpan(colorSpan, 1, ss.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return ss
    }

    /**
     * Created lazily on the first tap on the search-type control and kept for the activity's
     * lifetime.
     */
    private var mSearchDialog: SupplierSearchDilog? = null
    /**
     * Filled in initView; the handlers cast index 0 to SupplierOrderFragment, and because it is
     * lateinit, reading it before initView throws.
     */
    private lateinit var arrOderFragment: ArrayList<BaseLazyFragment>     // 订单页面
}
