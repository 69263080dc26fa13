/*
 * Shows the user's real-name ID records in a list and reloads them from the server each time the
 * screen resumes or is pulled to refresh. initView wires the adapter, item clicks and presenter.
 * setHttp sends the request through the presenter, and the reply comes back to onMsgResult or
 * onFail, which fill the list or swap in the no-data layout. A tapped record either returns its
 * card id to the caller or opens RealNameActivity to show it. The presenter is released in
 * onDestroy.
 */
package com.elvofen.vip.ui.mine.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.RealNameListAdpter
import com.elvofen.vip.model.RealNameListBean
import com.elvofen.vip.presenter.RealNameListPresenter
import com.elvofen.vip.presenter.doPresenter.HttpItemPresenter
import com.elvofen.vip.view.IReturnHttpListener
import kotlinx.android.synthetic.main.activity_real_name_list.*

@NBSInstrumented
class RealNameListActivity :BaseActivity() ,IReturnHttpListener{
    override fun onMsgResult(item: Int, result: String) {
        // Ends the refresh spinner before branching, so it stops whether or not the list is empty.
        swipefresh.isRefreshing = false
        val bean = gson!!.fromJson<RealNameListBean.MainData>(result, RealNameListBean.MainData::class.java)
        // An empty list hides the list together with its pull-to-refresh, so the next reload can
        // only come from onResume.
        if (bean.data.size > Int_ZREO){
            adapter!!.setNewData(bean.data)
            layout_nodata.visibility = View.GONE
            swipefresh.visibility = View.VISIBLE
        }else{
            layout_nodata.visibility = View.VISIBLE
            swipefresh.visibility = View.GONE
        }
    }

    override fun onFail(item: Int, result: String) {
        swipefresh.isRefreshing = false
        // Failure hides the list but leaves the no-data layout as it was.
        swipefresh.visibility = View.GONE
    }
    // adapter and presenter are assigned in initView; the listeners and setHttp use them with !!,
    // so they rely on initView having run.
    var adapter : RealNameListAdpter ?=null
    var presenter : HttpItemPresenter ?=null
    var flag  = Int_ZREO
    override fun initView() {
        // With no flag extra, flag falls back to Int_ZREO. Only Int_ONE turns item
        // clicks into selection.
        flag = intent.getIntExtra(STR_FLAG,Int_ZREO)
        titleBar_titleId.text = "实名认证"
        titleBar_rightTvRelative02Id.visibility = View.VISIBLE
        titleBar_right02TvId.text = "新增"
        adapter = RealNameListAdpter()
        recyclerview.layoutManager = LinearLayoutManager(this)
        recyclerview.adapter = adapter
        adapter!!.setOnItemClickListener { adapter, view, position ->
            // Opened for selection: hand the chosen card id back to the caller
            if (flag == Int_ONE){
                val intent = Intent()
                intent.putExtra(STR_ID,(adapter.data[position]as RealNameListBean.Data).card_id)
                setResult(Activity.RESULT_OK,intent)
                finish()
            }else{
                // Otherwise the tapped item goes to RealNameActivity as JSON, with flag set to
                // Int_ONE.
                val intent = Intent(this, RealNameActivity::class.java)
                intent.putExtra(STR_FLAG,Int_ONE)
                intent.putExtra(STR_DATA,gson!!.toJson(adapter.getItem(position)as RealNameListBean.Data))
                startActivity(intent)
            }
        }

        // onResume's null check only lets the request run once this assignment is done.
        presenter = RealNameListPresenter(this,this)
        swipefresh.setColorSchemeResources(R.color.swiperefesh_color_one,R.color.swiperefesh_color_two)
        // Pull-to-refresh sends the same request as onResume.
        swipefresh.setOnRefreshListener { setHttp() }
    }

    override fun onResume() {
        super.onResume()
        // Skips loading until initView has created the presenter.
        if (presenter != null){
            setHttp()
        }
    }

    fun setHttp(){
        // The request carries only the action key, which selects the ID-card list.
        var map = HashMap<String,String>()
        map[STR_ACT] = STR_IDCARD_LIST
        // Int_ZREO is the request tag passed back as item to onMsgResult and onFail.
        presenter!!.doHttp(this,map,Int_ZREO)
    }

    override fun onClick(v: View?) {
        when(v!!.id){
            R.id.titleBar_backId->finish()
            // The "新增" title action opens RealNameActivity through setIntentClass, while item taps
            // set STR_FLAG and STR_DATA themselves.
            R.id.titleBar_rightTvRelative02Id-> setIntentClass(RealNameActivity::class.java)

        }
    }

    override fun onDestroy() {
        // The null check covers destruction before initView assigned the presenter.
        if (presenter != null)
            presenter!!.onDestory()
        super.onDestroy()
    }

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_real_name_list
    }

}
