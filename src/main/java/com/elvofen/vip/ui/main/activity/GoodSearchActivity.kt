/*
 * Runs a product search screen: on start it fetches the default keyword, hot and history labels
 * and banner ads, then searches when the user presses the keyboard search key, taps the search
 * icon, taps a label or pulls to refresh. Every request goes through APINewPresenter and comes
 * back in onMsgResult or onFail, tagged with an item number that picks the handler. Paging is
 * cursor based: lastId holds the goods_id of the last loaded row, is cleared before each new
 * search and is sent with each load-more request. A search swaps the keyword panel for the result
 * panel, and the goodSearch_searchLinear view swaps them back.
 */
package com.elvofen.vip.ui.main.activity

import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.donkingliang.labels.LabelsView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.BannerAdImageAdpter
import com.elvofen.vip.adapter.SearchResultAdapter
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.BannerAd
import com.elvofen.vip.model.ReturnNewBean
import com.elvofen.vip.model.SearchResultBean
import com.elvofen.vip.model.SerchKeyWordsBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.presenter.GoodSearchPresenter
import com.elvofen.vip.presenter.doPresenter.HttpItemPresenter
import com.elvofen.vip.utils.ShenCeUtil
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.loadmore.CustomLoadMoreView
import com.elvofen.vip.view.IReturnHttpListener

import java.util.ArrayList
import java.util.HashMap

import kotlin.Pair

@NBSInstrumented
class GoodSearchActivity : BaseActivity(), IReturnHttpListener, ConstantIntValue, ConstantStringValue {
    /**
     * Sends every HTTP request on this screen and reports the results back to this activity as its
     * IReturnHttpListener; it is created at the end of initView.
     */
    lateinit var presenter: APINewPresenter
    /**
     * Holds the result rows: setNewData replaces them on a fresh search and addData appends them
     * on load-more.
     */
    lateinit var listAdpter: SearchResultAdapter
    lateinit var bannnerImageAdapter: BannerAdImageAdpter
    /**
     * Default keyword taken from the keywords response. It is used as the search term when the
     * edit field is empty, and it stays empty until that response succeeds.
     */
    var default_search = ""
    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_good_search
    }

    // item: 0 = keywords/banner, 1 = new search, 2 = load more, 3 = clear history
    override fun onMsgResult(item: Int, result: String) {
        when (item) {
            Int_ZREO -> {
                val mainData: SerchKeyWordsBean.MainData =
                    gson.fromJson(result, SerchKeyWordsBean.MainData::class.java)
                if (mainData.code == Code_New_OK) {
                    mainData.data?.apply {
                        // The this@ qualifier is needed because inside apply the bare name
                        // resolves to the response's default_search, so without it the assignment
                        // would write to the response object instead of this activity.
                        this@GoodSearchActivity.default_search = default_search
                        findViewById<EditText>(R.id.goodSearch_editText).hint = default_search
                        findViewById<com.donkingliang.labels.LabelsView>(R.id.goodSearch_labels_hot)
                            .setLabels(hot_keywords)
                        findViewById<com.donkingliang.labels.LabelsView>(R.id.goodSearch_labels_history)
                            .setLabels(history_keywords)
                        findViewById<TextView>(R.id.goodSearch_editText02).text = default_search
                        bannnerImageAdapter.setNewData(banner)
                    }
                }
            }
            Int_ONE -> {
                // The spinner is stopped before parsing, so it ends even when the response code is
                // not OK.
                findViewById<SwipeRefreshLayout>(R.id.goodSearch_swipeRefreshlayout).isRefreshing = false
                val mainData: SearchResultBean.MainData =
                    gson!!.fromJson(result, SearchResultBean.MainData::class.java)
                if (mainData.code == Code_New_OK) {
                    // An empty first page shows the no-result text and clears the list, rather
                    // than leaving rows from the previous keyword on screen.
                    if (mainData.data.size > Int_ZREO) {
                        listAdpter.setNewData(mainData.data)
                        // The last row's goods_id becomes the cursor for the next load-more. For
                        // example, a page whose last row has goods_id 88 makes the next Int_TWO
                        // request send 88 under STR_LAST_ID.
                        lastId = mainData.data.last().goods_id
                        findViewById<TextView>(R.id.goodSearch_resultNoTv).visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.goodSearch_resultNoTv).visibility = View.VISIBLE
                        listAdpter.setNewData(ArrayList<SearchResultBean.Data>())
                    }
                    // The result panel is shown even when there are no rows, so that the no-result
                    // text is visible.
                    findViewById<View>(R.id.goodSearch_layoutId).visibility = View.GONE
                    findViewById<View>(R.id.goodSearchResult_layoutId).visibility = View.VISIBLE
                    setAdapterLoad(mainData.data.size)
                    // Logs the search with the list size, which here equals this page's size
                    // because setNewData just replaced the list. The key_word comes from the
                    // field's text, so a search that fell back to default_search logs an empty
                    // keyword.
                    ShenCeUtil.instance.handBuyingPoint(
                        "searchRequest",
                        Pair("key_word", findViewById<EditText>(R.id.goodSearch_editText)?.text.toString()),
                        Pair("search_type", "商品搜索"),
                        Pair("result_number", listAdpter.data.size.toString())
                    )
                }
            }
            Int_TWO -> {
                val mainData: SearchResultBean.MainData =
                    gson!!.fromJson(result, SearchResultBean.MainData::class.java)
                if (mainData.code == Code_New_OK) {
                    // An empty page leaves both the list and lastId unchanged.
                    if (mainData.data.size > Int_ZREO) {
                        lastId = mainData.data.last().goods_id
                        listAdpter.addData(mainData.data)
                    }
                    setAdapterLoad(mainData.data.size)
                }
            }
            Int_THREE -> {
                val bean: ReturnNewBean =
                    gson.fromJson(result, ReturnNewBean::class.java)
                // On success the history labels are emptied locally and no new fetch is made;
                // otherwise the server's message is shown as a toast.
                if (bean.code == Code_New_OK) {
                    findViewById<com.donkingliang.labels.LabelsView>(R.id.goodSearch_labels_history).setLabels(
                        ArrayList<String>()
                    )
                } else {
                    ToastCommonUtils.showCommonToast(this, bean.message)
                }
            }
        }

    }

    /**
     * This stops the refresh spinner, whichever request failed, and marks a failed page load.
     */
    override fun onFail(item: Int, result: String) {
        findViewById<SwipeRefreshLayout>(R.id.goodSearch_swipeRefreshlayout).isRefreshing = false
        if (item == Int_TWO) {
            listAdpter.loadMoreFail()
        }
    }

    /**
     * Assigned in addEdt and released in onDestroy.
     */
    lateinit var persenter: HttpItemPresenter

    override fun initView() {
        findViewById<RecyclerView>(R.id.goodSearch_resultRecyclerview).layoutManager =
            LinearLayoutManager(this)
        listAdpter = SearchResultAdapter(this)
        findViewById<RecyclerView>(R.id.goodSearch_resultRecyclerview).adapter = listAdpter
        listAdpter.setLoadMoreView(CustomLoadMoreView())

        bannnerImageAdapter = BannerAdImageAdpter()
        findViewById<RecyclerView>(R.id.recyclerView_banner).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView_banner).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.recyclerView_banner).adapter = bannnerImageAdapter
        // A banner tap hands the BannerAd at that position to the inherited setChooseClass.
        bannnerImageAdapter.setOnItemClickListener { adapter, view, position ->
            val bannerAd = adapter.getItem(position) as BannerAd
            setChooseClass(bannerAd)
        }

        // Fires when the result list scrolls near its end and requests the next page using the
        // current lastId.
        listAdpter.setOnLoadMoreListener({
            serchData(Int_TWO)
        }, findViewById<RecyclerView>(R.id.goodSearch_resultRecyclerview))
        // Opens the detail screen for the tapped row's goods_id, then logs the click with the same
        // position that was used to look up the row.
        listAdpter.setOnItemClickListener { adapter, view, position ->
            val bean: SearchResultBean.Data = adapter.getItem(position) as SearchResultBean.Data
            startActivity(
                Intent(
                    this@GoodSearchActivity,
                    GoodsDetailInfoActivity::class.java
                ).apply {
                    putExtra(STR_GOODS_ID, bean.goods_id)
                })
            ShenCeUtil.instance.handBuyingPoint(
                "searchResultClick",
                Pair("search_type", "商品搜索"),
                Pair("key_word", findViewById<EditText>(R.id.goodSearch_editText)?.text.toString()),
                Pair("position_number", "$position"),
                Pair("goods_id", bean.goods_id),
                Pair("goods_name", bean.name)
            )
        }
        // Tapping a hot label puts its text in the field, mirrors it into goodSearch_editText02
        // and starts a first-page search; blank labels are ignored.
        findViewById<LabelsView>(R.id.goodSearch_labels_hot).setOnLabelClickListener { _, data, position ->
            if (!strUtils.isEmpty(data.toString())) {
                hideInput()
                findViewById<EditText>(R.id.goodSearch_editText).setText(data.toString())
                findViewById<TextView>(R.id.goodSearch_editText02).text =
                    findViewById<EditText>(R.id.goodSearch_editText).text.toString()
                lastId = ""
                serchData(Int_ONE)
            }
        }
        // History labels follow the same flow as hot labels.
        findViewById<LabelsView>(R.id.goodSearch_labels_history).setOnLabelClickListener { _, data, position ->
            if (!strUtils.isEmpty(data.toString())) {
                hideInput()
                findViewById<EditText>(R.id.goodSearch_editText).setText(data.toString())
                findViewById<TextView>(R.id.goodSearch_editText02).text =
                    findViewById<EditText>(R.id.goodSearch_editText).text.toString()
                lastId = ""
                serchData(Int_ONE)
            }
        }
        findViewById<SwipeRefreshLayout>(R.id.goodSearch_swipeRefreshlayout)
            .setColorSchemeResources(R.color.swiperefesh_color_one, R.color.swiperefesh_color_two)
        findViewById<SwipeRefreshLayout>(R.id.goodSearch_swipeRefreshlayout)
            .setOnRefreshListener {
                // Refreshing clears the cursor, so it reloads the first page instead of appending
                // to the list.
                lastId = ""
                serchData(Int_ONE)
            }
        addEdt()
        presenter = APINewPresenter(this, this)
        // Item Int_ZREO fetches the default keyword, hot and history labels and the banner, with
        // no parameters.
        presenter.doHttp(
            this,
            UrlUtil.URL_TBB_SEARCH_GOODS_KEYWORDS,
            HashMap<String, String>(),
            Int_ZREO
        )

    }

    // Searches the typed text, or the default keyword when the field is empty
    fun serchData(resultInt: Int) {
        val valueStr: String =
            if (!strUtils.isEmpty(findViewById<EditText>(R.id.goodSearch_editText).text.toString())) {
                findViewById<EditText>(R.id.goodSearch_editText).text.toString()
            } else if (!strUtils.isEmpty(default_search)) {
                default_search
            } else {
                ""
            }
        // When both the field and default_search are empty, no request is sent; for example, an
        // empty field before the keywords response arrives does nothing.
        if (!strUtils.isEmpty(valueStr)) {
            val map = HashMap<String, String>()
            map.put(STR_KEYWORD, valueStr)
            // lastId is sent only when it is set, so a first-page request carries just the
            // keyword, while a load-more request also carries the cursor.
            if (!strUtils.isEmpty(lastId)) {
                map.put(STR_LAST_ID, lastId)
            }
            presenter.doHttp(this, UrlUtil.URL_TBB_SEARCH_GOODS_LIST, map, resultInt)
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.goodSearch_titleBar_leftId -> finish()
            R.id.goodSearch_rightTvRelativeId -> finish()
            // Returns from the result panel to the keyword panel without clearing the results.
            R.id.goodSearch_searchLinear -> {
                findViewById<View>(R.id.goodSearchResult_layoutId).visibility = View.GONE
                findViewById<View>(R.id.goodSearch_layoutId).visibility = View.VISIBLE
            }
            // Asks the server to clear the history keywords; the labels are updated in the
            // Int_THREE branch.
            R.id.goodSearch_deleteRelative -> {
                presenter.doHttp(
                    this@GoodSearchActivity,
                    UrlUtil.URL_TBB_SEARCH_GOODS_CLEAR_HISTORY_KEYWORDS,
                    HashMap<String, String>(),
                    Int_THREE
                )
            }
            // Clearing the text also fires afterTextChanged, which hides this button.
            R.id.goodSearch_clearImg -> findViewById<EditText>(R.id.goodSearch_editText).setText("")
            R.id.iv_serch_shop -> {
                hideInput()
                serchEdt()
            }
        }
    }

    /**
     * Paging ends only after a page with no rows. Any non-empty page, even a short one, keeps
     * load-more active, so the end is reached by one more request that returns zero rows.
     */
    fun setAdapterLoad(listSize: Int) {
        if (listSize > Int_ZREO) {
            listAdpter.loadMoreComplete()
        } else {
            listAdpter.loadMoreEnd()
        }
    }

    /**
     * Paging cursor shared by serchData and onMsgResult; an empty value means the first page.
     */
    var lastId = ""

    fun addEdt() {
        persenter = GoodSearchPresenter(this, this)
        findViewById<EditText>(R.id.goodSearch_editText).addTextChangedListener(object :
            TextWatcher {
            // Shows the clear button only while the field has text.
            override fun afterTextChanged(editable: Editable) {
                val itemUpdateTel =
                    findViewById<EditText>(R.id.goodSearch_editText).text.toString()
                if (itemUpdateTel != "") {
                    findViewById<ImageView>(R.id.goodSearch_clearImg).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.goodSearch_clearImg).visibility = View.GONE
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }

        })
        findViewById<EditText>(R.id.goodSearch_editText)
            .setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, action: Int, event: KeyEvent?): Boolean {
                    // Only the IME search action is consumed; returning false for any other action
                    // leaves its default handling in place.
                    if (action == EditorInfo.IME_ACTION_SEARCH) {
                        hideInput()
                        serchEdt()
                        return true
                    }
                    return false
                }
            })
    }

    /**
     * Runs the search first, then copies the typed text into goodSearch_editText02 only when the
     * field is not empty. A search on the default keyword therefore leaves the label that the
     * keywords response set.
     */
    private fun serchEdt() {
        lastId = ""
        serchData(Int_ONE)
        if (strUtils.isEmpty(
                findViewById<EditText>(R.id.goodSearch_editText).text.toString()
            )
        ) {
            return
        }
        findViewById<TextView>(R.id.goodSearch_editText02).text =
            findViewById<EditText>(R.id.goodSearch_editText).text.toString()
    }

    fun hideInput() {
        val inputMethodManager = this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // peekDecorView returns null when the window has no decor view yet, and in that case there
        // is no keyboard to hide.
        val v = window.peekDecorView()
        if (null != v) {
            inputMethodManager.hideSoftInputFromWindow(
                v.windowToken,
                0
            )
        }


    }

    override fun onDestroy() {
        // Reading a lateinit field before it is assigned throws, so each presenter is released
        // only if it was assigned, for example when the activity is destroyed before initView
        // finishes.
        if (::presenter.isInitialized) {
            presenter.onDestory()
        }
        if (::persenter.isInitialized) {
            persenter.onDestory()
        }
        super.onDestroy()

    }
}
