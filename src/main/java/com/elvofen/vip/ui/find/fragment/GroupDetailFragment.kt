/*
 * Shows one group's items as a paged list, fetched through a presenter into a RecyclerView with
 * load-more. initData reads the group settings from the arguments, sets up the views, adapter and
 * presenter, then asks for the first page. The presenter replies through onMsgResult or onFail,
 * passing back the request code that requestList gave it. The pager field is shared state: it goes
 * up before each load-more request and back down when that request fails.
 */
package com.elvofen.vip.ui.find.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.adapter.FindGoupDetailGroupAdpter
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.GroupDetailBean
import com.elvofen.vip.presenter.GroupDetailSinglePresenter
import com.elvofen.vip.presenter.doPresenter.HttpItemPresenter
import com.elvofen.vip.ui.main.activity.GoodsDetailInfoActivity
import com.elvofen.vip.utils.view.loadmore.CustomLoadMoreView
import com.elvofen.vip.view.IReturnItemView

import java.util.HashMap

@NBSInstrumented
class GroupDetailFragment : BaseLazyFragment(), IReturnItemView, ConstantStringValue {

    companion object {
        /**
         * Puts flag and group_id into the arguments Bundle, which initData reads when the fragment
         * starts.
         */
        fun newInstance(flag: Int, group_id: String): GroupDetailFragment {
            val fragment = GroupDetailFragment()
            val args = Bundle()
            args.putInt("flag", flag)
            args.putString("group_id", group_id)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView() {
    }

    var adapter: FindGoupDetailGroupAdpter? = null
    var linearlaout: LinearLayout? = null
    var recyclerView: RecyclerView? = null
    //0  官方组  1  商家组
    private var Flag = 0
    var groupID: String = ""
    var presenter: HttpItemPresenter? = null
    /**
     * Page number sent as PAGE; it starts at Int_ONE, which is the first page.
     */
    var pager: Int = Int_ONE

    /**
     * item is the request code given to requestList. Int_ZREO replaces the list and Int_ONE
     * appends to it; any other code is ignored.
     */
    override fun onMsgResult(item: Int, result: String) {
        if (item == Int_ZREO) {
            var data: GroupDetailBean.MainData = gson!!.fromJson(result, GroupDetailBean.MainData::class.java)
            // With no rows, the blank placeholder view is shown in place of an empty list.
            if (data.data.size <= Int_ZREO) {
                linearlaout!!.visibility = View.VISIBLE
            } else {
                linearlaout!!.visibility = View.GONE
            }
            adapter!!.setNewData(data.data)
            adapterLoad(data.data.size)
        } else if (item == Int_ONE) {
            var data: GroupDetailBean.MainData = gson!!.fromJson(result, GroupDetailBean.MainData::class.java)
            adapter!!.addData(data.data)
            adapterLoad(data.data.size)
        }
    }

    /**
     * A page shorter than Int_TEN rows is taken as the last one, so further load-more calls
     * stop. A full page leaves load-more enabled.
     */
    fun adapterLoad(item: Int) {
        if (item < Int_TEN) {
            adapter!!.loadMoreEnd()
        } else {
            adapter!!.loadMoreComplete()
        }
    }

    /**
     * Only load-more failures are handled. Rolling pager back means the next load-more asks for
     * the same page again, so no page is skipped. A failed first load changes nothing.
     */
    override fun onFail(item: Int, result: String) {
        if (item == Int_ONE) {
            pager--
            adapter!!.loadMoreFail()
        }


    }


    override fun onInvisible() {

    }

    fun getFlag(): Int {
        return Flag;
    }

    fun setFlag(flag: Int) {
        this.Flag = flag;
    }


    override fun initData() {

        Flag = arguments!!.getInt(STR_FLAG)
        groupID = arguments!!.getString(STR_GROUP_ID)


        linearlaout = mRootView!!.findViewById(R.id.groupDetailFragment_blackView) as LinearLayout
        recyclerView = mRootView!!.findViewById(R.id.groupDetailFragment_recyclerviewId) as RecyclerView
        // The RecyclerView width is known only after layout. The listener removes itself so it
        // runs once, then hands that width to the adapter, which is created below before any
        // layout pass can fire.
        recyclerView!!.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                recyclerView!!.viewTreeObserver.removeGlobalOnLayoutListener(this)
                adapter!!.setWith(recyclerView!!.width)
            }
        })
        presenter = GroupDetailSinglePresenter(this, activity!!)
        recyclerView!!.layoutManager = LinearLayoutManager(activity as Context?)
        adapter = FindGoupDetailGroupAdpter(activity!!)
        adapter!!.setLoadMoreView(CustomLoadMoreView()) //加载更多
        recyclerView!!.adapter = adapter
        // Example: after the first page, pager is 1. Reaching the end raises it to 2 and requests
        // page 2 with code Int_ONE.
        adapter!!.setOnLoadMoreListener({
            pager++
            requestList(Int_ONE)
        }, recyclerView)
        // Rows with no goods do nothing; others open the goods detail screen with that goods_id.
        adapter!!.setOnItemClickListener { adapter, view, position ->
            var data: GroupDetailBean.Data? = adapter.getItem(position) as GroupDetailBean.Data
            if (data == null) {
                return@setOnItemClickListener
            }
            if (data!!.goods == null) return@setOnItemClickListener
            val intent = Intent(activity as Context, GoodsDetailInfoActivity::class.java)
            intent.putExtra(STR_GOODS_ID, data.goods.goods_id)
            startActivity(intent)
        }
        // Uses code Int_ZREO so the reply replaces the list data.
        requestList(Int_ZREO)


    }

    /**
     * The parameter flag is only the request code sent back to onMsgResult or onFail. The field
     * Flag chooses the act: 0 gives the official value, and any other value gives the shopkeeper
     * value.
     */
    fun requestList(flag: Int) {
        var map: HashMap<String, String> = HashMap<String, String>()
        if (Flag == 0) {
            map.put(STR_ACT, STR_GROUP_OFFICIAL)
        } else {
            map.put(STR_ACT, STR_GROUP_SHOPKEEPER)
        }
        map.put(STR_GROUP_ID, groupID)
        map.put(PAGE, pager.toString())
        presenter!!.doHttp(activity!!, map, flag)
    }

    override fun getMContentLayoutResoureId(): Int {

        return R.layout.fragment_group_detail
    }

    override fun onClick(v: View?) {
    }

    /**
     * Calls onDestory on the presenter and adapter that initData created before handing off to
     * super.onDestroy. Either may still be null if initData never ran.
     */
    override fun onDestroy() {
        if (presenter != null) {
            presenter!!.onDestory()
        }
        if (adapter != null) {
            adapter!!.onDestory()
        }
        super.onDestroy()
    }
}
