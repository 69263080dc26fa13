/*
 * Shows a scrolling list of generated text rows in a RecyclerView inside the refresh_list layout.
 * initData builds the row data, the adapter and a vertical linear layout manager, registers this
 * fragment as the back button's click listener and creates an APINewPresenter that reports to this
 * fragment through the IReturnHttpListener callbacks. onDestroy releases the presenter before the
 * base class is destroyed.
 */
package com.elvofen.vip.ui.main.fragment

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RelativeLayout

import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.adapter.TestAdpter
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.view.IReturnHttpListener

class GoodsBobysFragment :BaseLazyFragment(), IReturnHttpListener {
    /**
     * Assigned in initData, so any code that can run earlier, such as onDestroy, must check
     * isInitialized before reading it.
     */
    lateinit var presenter:APINewPresenter
    override fun onInvisible() {
    }

    lateinit var adpter:TestAdpter
    lateinit var layoutManager: LinearLayoutManager

    override fun initView() {

    }

    override fun getMContentLayoutResoureId(): Int {

        return R.layout.refresh_list
    }

    override fun initData() {
        mRootView!!.findViewById<RelativeLayout>(R.id.lively_back_btn_rl).setOnClickListener(this)
        presenter=APINewPresenter(this,activity!!)
        var data:ArrayList<String> =  ArrayList()
        // The range 1 until 50 leaves out 50, giving 49 rows numbered 1 through 49.
        for (i in 1 until  50){
            data.add("东方不败$i")
        }
        adpter= TestAdpter()
        adpter.setNewData(data)
        layoutManager = LinearLayoutManager(activity)
        // The RecyclerView needs a layout manager before it can lay out any rows from the adapter.
        view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = adpter
    }


    override fun onClick(v: View?) {
        v!!.id
    }


    override fun onDestroy() {
        // Skips the release when onDestroy runs before initData has assigned the presenter, since
        // reading an unassigned lateinit property throws.
        if(this::presenter.isInitialized){
            presenter.onDestory()
        }
        super.onDestroy()
    }
    override fun onMsgResult(item: Int, result: String) {
    }

    override fun onFail(item: Int, result: String) {
    }

}
