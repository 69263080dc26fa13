/*
 * Shows a paged list of invitation orders under a header that holds a money total, with both
 * loaded through APINewPresenter. initView sends two requests, tagged Int_ZREO for the total and
 * Int_ONE for a page, and the presenter reports each one back through onMsgResult or onFail with
 * the same tag. The last_id field is the paging cursor: pull-to-refresh clears it, load-more sends
 * it, and each non-empty page moves it forward. A cleared or zero cursor makes the next page
 * replace the list instead of appending to it.
 */
package com.elvofen.vip.ui.mine.fragment

import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.adapter.InvitationOrderAdapter
import com.elvofen.vip.model.AchievementItemBean
import com.elvofen.vip.model.AchievementSumBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.utils.tool.FastJsonUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.loadmore.CustomLoadMoreView
import com.elvofen.vip.view.IReturnHttpListener
import kotlinx.android.synthetic.main.fragment_invitation_order.*

@Suppress("DEPRECATION")
@NBSInstrumented
class InvitationOrderFragment : BaseLazyFragment(),IReturnHttpListener {

    companion object {
        fun instance():InvitationOrderFragment{
            return InvitationOrderFragment()
        }
    }

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.fragment_invitation_order
    }

    override fun onInvisible() {

    }

    override fun initData() {

    }

    // onDestroy checks whether this has been assigned, because the fragment can be destroyed
    // before initView runs.
    lateinit var presenter:APINewPresenter

    private lateinit var adapter: InvitationOrderAdapter
    private lateinit var headBodyView: View
    // Starts at "0", so the first page response replaces the adapter data instead of appending to
    // it.
    private var last_id = "0"

    override fun initView() {
        presenter = APINewPresenter(this,context!!)
        // The header view is kept in a field so that onMsgResult can later write the total into
        // its tvMoneySum.
        headBodyView = LayoutInflater.from(activity!!).inflate(R.layout.item_invitation_order_sum, null)
        rvInvitationOrder.layoutManager = LinearLayoutManager(context!!, LinearLayoutManager.VERTICAL, false)
        adapter = InvitationOrderAdapter(activity!!)
        rvInvitationOrder.adapter = adapter
        adapter.addHeaderView(headBodyView)

        srlRefresh.setColorSchemeResources(R.color.swiperefesh_color_one, R.color.swiperefesh_color_two)
        srlRefresh.setOnRefreshListener {
            // Clearing the cursor makes the reply to this refresh take the replace branch in
            // onMsgResult.
            last_id = ""
            getInfoData(last_id)
        }

        adapter.setLoadMoreView(CustomLoadMoreView())
        adapter.setOnLoadMoreListener({
            getInfoData(last_id)
        }, rvInvitationOrder)

        presenter.doHttp(context!!, UrlUtil.URL_ACHIEVEMENT_SUM ,null,Int_ZREO)

        getInfoData("")
    }

    // The parameter shadows the last_id field, and this method leaves that field unchanged. Only
    // onMsgResult moves the cursor.
    fun getInfoData(last_id:String){
        val param : MutableMap<String,String> = HashMap()
        // An empty cursor is sent as "0", so the first load and a refresh send the same request.
        param["last_id"] = if (strUtils.isEmpty(last_id)) "0" else last_id

        presenter.doHttp(context!!, UrlUtil.URL_ACHIEVEMENT_INFO ,param,Int_ONE)
    }

    override fun onClick(v: View?) {
        if(v!!.id == R.id.ivBack){
            activity?.finish()
        }
    }

    override fun onMsgResult(item: Int, result: String) {
        // The spinner is stopped for replies with either tag.
        srlRefresh.isRefreshing = false
        if(item == Int_ZREO){//总佣金
            val countInfo = FastJsonUtils.toBean(result, AchievementSumBean::class.java)
            if(Code_New_OK == countInfo.code){
                if(countInfo.data != null){
                    headBodyView.findViewById<TextView>(R.id.tvMoneySum).text = countInfo.data.money
                }
            }
        }else if(item == Int_ONE){//列表
            val listInfo = FastJsonUtils.toBean(result, AchievementItemBean::class.java)
            if(listInfo.code == Code_New_OK){
                if(listInfo.data!= null && listInfo.data.size >0){
                    adapter.loadMoreComplete()
                    // With the field at "" after a refresh, the page replaces the list. With a
                    // cursor taken from a previous page, the rows are appended.
                    if(strUtils?.isEmpty(last_id)!! || last_id.equals(Int_ZREO.toString())){
                        adapter.setNewData(listInfo.data)
                    }else{
                        adapter.addData(listInfo.data)
                    }
                    // The next load-more asks for rows after the last row received.
                    last_id = listInfo.data[listInfo.data.size - 1].last_id
                    // A page shorter than Int_TEN rows is taken as the final one, which stops
                    // further load-more calls.
                    if (listInfo.data.size < Int_TEN) {
                        adapter.loadMoreEnd()
                    } else {
                        adapter.loadMoreComplete()
                    }
                }else{
                    // An empty page or a non-OK code ends load-more. The rows already shown stay
                    // in place.
                    adapter.loadMoreEnd()
                }
            }else{
                adapter.loadMoreEnd()
            }

        }
    }

    // Only the refresh spinner is reset here, and the adapter's load-more state is left as it was.
    override fun onFail(item: Int, result: String) {
        srlRefresh.isRefreshing = false
    }

    override fun onDestroy() {
        if(this@InvitationOrderFragment::presenter.isInitialized){
            presenter.onDestory()
        }
        super.onDestroy()
    }
}
