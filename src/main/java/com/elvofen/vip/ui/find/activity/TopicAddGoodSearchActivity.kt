/*
 * Lets the user type a keyword, sends it to the goods-search endpoint, lists the goods that come
 * back, and returns the tapped one to the caller. A search click posts the keyword through the
 * presenter. The presenter answers in onMsgResult, which parses the reply into the adapter. An
 * item click then packs that row into the result intent and closes the screen. Both callbacks use
 * the presenter and adapter created in initView, so initView must run before them.
 */
package com.elvofen.vip.ui.find.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.SearchResultAdapter
import com.elvofen.vip.model.SearchResultBean
import com.elvofen.vip.model.TopicAddGoodSerchBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.view.IReturnHttpListener

/**
 * Searches the goods to attach to a material (asked as GoodSearchActivity asks); opened for a result by
 * MaterialAddActivity, which reads the chosen TopicAddGoodSerchBean.Data under INFO with RESULT_OK.
 */
class TopicAddGoodSearchActivity : BaseActivity(), IReturnHttpListener {

    lateinit var presenter: APINewPresenter
    lateinit var listAdpter: SearchResultAdapter

    override fun getMContentLayoutResoureId(): Int = R.layout.activity_topic_add_good_search

    override fun initView() {
        findViewById<TextView>(R.id.titleBar_titleId).text = "选择商品"
        findViewById<View>(R.id.titleBar_backId).setOnClickListener(this)
        presenter = APINewPresenter(this, this)
        listAdpter = SearchResultAdapter(this)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = listAdpter
        // The adapter's items are read as SearchResultBean.Data. Only the name, thumbnail and
        // goods id travel back, rebuilt in the caller's TopicAddGoodSerchBean.Data shape.
        listAdpter.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.getItem(position) as SearchResultBean.Data
            setResult(Activity.RESULT_OK, Intent().putExtra(INFO, TopicAddGoodSerchBean.Data(bean.name, bean.goods_thumb, bean.goods_id)))
            finish()
        }
    }

    override fun onMsgResult(item: Int, result: String) {
        // Each successful reply replaces the whole list instead of adding to it, so a new search
        // drops the previous results.
        listAdpter.setNewData(gson.fromJson(result, SearchResultBean.MainData::class.java).data)
    }

    override fun onFail(item: Int, result: String) {
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.titleBar_backId -> finish()
            R.id.tv_search -> {
                val map = HashMap<String, String>()
                map[STR_KEYWORD] = findViewById<EditText>(R.id.edt_search).text.toString()
                // This is the only request the screen sends, so onMsgResult does not need to check
                // the request code.
                presenter.doHttp(this, UrlUtil.URL_TBB_SEARCH_GOODS_LIST, map, Int_ZREO)
            }
        }
    }

    override fun onDestroy() {
        // A destroy can arrive before initView has run, and reading the lateinit presenter then
        // would throw.
        if (::presenter.isInitialized) presenter.onDestory()
        super.onDestroy()
    }
}
