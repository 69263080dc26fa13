/*
 * Bottom popup that holds a vertical RecyclerView for store categories, but only its layout
 * manager is set here. No adapter is attached, and refreshData and setData have empty bodies.
 * dismiss is overridden with an empty body.
 */
package com.elvofen.vip.ui.dialog

import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.lxj.xpopup.core.BottomPopupView
import com.elvofen.vip.R

/**
 * @description:店铺分类选择
 */

open class DialogPopStoreCategory : BottomPopupView {
    /**
     * Kept so that initView can give the layout manager a Context.
     */
    var activity: FragmentActivity

    constructor(activity: FragmentActivity) : super(activity) {
        this.activity = activity
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    private fun initView() {
        // Vertical and not reversed, so items are listed top to bottom.
        findViewById<RecyclerView>(R.id.list_category_live).layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
    }

    fun refreshData() {

    }

    // Does nothing: this popup is not closed through dismiss().
    override fun dismiss() {

    }

    fun setData() {

    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pop_store_category
    }

}
