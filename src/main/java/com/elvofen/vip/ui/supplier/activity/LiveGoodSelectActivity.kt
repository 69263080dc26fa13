/*
 * Hosts one or two LiveGoodSelectFragment pages over a shared selection list, which it exposes
 * through getSelectList, getTotalSelectNum and notifyNumber. The selection passed in under
 * STR_GOODS_LIST seeds that list. Each page gets its owner flag and maxSelect as arguments, and a
 * MagicIndicator tab strip is bound to the ViewPager. The back button finishes without setting a
 * result, which the caller receives as RESULT_CANCELED.
 */
package com.elvofen.vip.ui.supplier.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.TextView
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.adapter.LazyViewpagerAdapter
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.ChooseGoodsBean
import com.elvofen.vip.ui.supplier.fragment.LiveGoodSelectFragment
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * Picks the goods for a live. The shop goods page is always there; a supplier also gets the page of
 * its own goods. Confirm returns the whole selection under STR_DATA with RESULT_OK.
 */
class LiveGoodSelectActivity : BaseActivity() {

    companion object : ConstantStringValue {
        /**
         * isSupplier decides whether the second page is added, and requestCode comes back in the
         * caller's onActivityResult.
         */
        fun startLiveGoodSelectActivityForResutl(activity: Activity, isSupplier: Boolean, selectGoods: ArrayList<ChooseGoodsBean.Product>, requestCode: Int) {
            val intent = Intent(activity, LiveGoodSelectActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean(STR_SUPPLIER_TYPE, isSupplier)
            bundle.putSerializable(STR_GOODS_LIST, selectGoods)
            intent.putExtras(bundle)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Tab labels in page order. The pager adapter gets them through toTypedArray, a new array, so
     * labels added later would not reach its titles.
     */
    var CHANNELS: ArrayList<String> = arrayListOf()

    private var selectList: ArrayList<ChooseGoodsBean.Product> = arrayListOf()

    /**
     * Selection cap shown in the counter text and given to each page as MAX_SELECT_NUM. Each page
     * reads it when it is created, so changing it afterwards does not reach existing pages.
     */
    var maxSelect = 50

    override fun getMContentLayoutResoureId(): Int = R.layout.activity_live_good_select

    override fun initView() {
        val isSupplier = intent.getBooleanExtra(STR_SUPPLIER_TYPE, false)
        val goods = intent.getSerializableExtra(STR_GOODS_LIST)
        // A missing extra leaves the selection empty. The cast is unchecked because of generic
        // erasure, so a list of another element type would fail only when one of its elements is
        // used.
        if (goods != null) {
            @Suppress("UNCHECKED_CAST")
            selectList.addAll(goods as ArrayList<ChooseGoodsBean.Product>)
        }
        val fragments = ArrayList<BaseLazyFragment>()
        CHANNELS.add("店铺商品")
        // The shop goods page is always first, so page index 0 means the same page for suppliers
        // and everyone else.
        fragments.add(newFragment(true))
        if (isSupplier) {
            CHANNELS.add("我的商品")
            fragments.add(newFragment(false))
        }
        val viewPager = findViewById<ViewPager>(R.id.view_pager)
        viewPager.adapter = LazyViewpagerAdapter(supportFragmentManager, fragments, CHANNELS.toTypedArray())
        val magicIndicator = findViewById<MagicIndicator>(R.id.magic_indicator)
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = LiveGoodSelectTabAdapter(this)
        magicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(magicIndicator, viewPager)
        findViewById<View>(R.id.titleBar_backId).setOnClickListener(this)
        findViewById<View>(R.id.tv_commission).setOnClickListener(this)
        notifyNumber()
    }

    /**
     * The owner flag goes under IS_OWER: true for the shop goods page and false for the supplier's
     * own page.
     */
    private fun newFragment(isOwner: Boolean): LiveGoodSelectFragment {
        val fragment = LiveGoodSelectFragment()
        val bundle = Bundle()
        bundle.putBoolean(IS_OWER, isOwner)
        bundle.putInt(MAX_SELECT_NUM, maxSelect)
        fragment.arguments = bundle
        return fragment
    }

    /**
     * Returns the list object itself, so changes made through it are what the confirm button sends
     * back.
     */
    fun getSelectList(): ArrayList<ChooseGoodsBean.Product> = selectList

    fun getTotalSelectNum(): Int = selectList.size

    /**
     * Refreshes the counter; with 3 goods chosen and a cap of 50 it reads "已选3件，最多可选50件商品". It
     * reads the list at call time, so it has to be called after each change to the list.
     */
    fun notifyNumber() {
        findViewById<TextView>(R.id.tv_max_select).text = "已选${selectList.size}件，最多可选${maxSelect}件商品"
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.titleBar_backId -> finish()
            R.id.tv_commission -> {
                val intent = Intent()
                // The whole list is returned, including the goods that came in with the request.
                intent.putExtra(STR_DATA, selectList)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }
}
