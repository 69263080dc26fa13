/*
 * Hosts five OrderSecondFragment pages in a ViewPager with linked tabs. They are built with item
 * types Int_ONE to Int_FIVE, and each gets this fragment's isType. It also listens for
 * PaySuccessEvent and closes the host activity when one arrives. It registers with EventBusManager
 * in initView and unregisters in onDestroy.
 */
package com.elvofen.vip.ui.mine.fragment

import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.view.View

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.adapter.LazyViewpagerAdapter
import com.elvofen.vip.manage.EventBusManager
import com.elvofen.vip.model.event.PaySuccessEvent

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 达人订单
 */
@NBSInstrumented
class PromotionOrderFragment: BaseLazyFragment() {
    companion object {
        fun instance() = PromotionOrderFragment()
    }
    var flag = 1
    /**
     * Passed unchanged to every child page.
     */
    var isType=true
    override fun onClick(view: View?) {
    }

    override fun getMContentLayoutResoureId(): Int = R.layout.fragment_promotion_order

    override fun initData() {
    }
    override fun onInvisible() {
    }

    override fun initView() {
       EventBusManager.register(this)
        val fragmentList: MutableList<OrderSecondFragment> = mutableListOf()
        fragmentList.add( OrderSecondFragment.newInstance(Int_ONE,isType))
        fragmentList.add( OrderSecondFragment.newInstance(Int_TWO,isType))
        fragmentList.add( OrderSecondFragment.newInstance(Int_THREE,isType))
        fragmentList.add( OrderSecondFragment.newInstance(Int_FOUR,isType))
        fragmentList.add(OrderSecondFragment.newInstance(Int_FIVE,isType))
        // childFragmentManager is used because the pages are nested inside this fragment. The
        // titles come from R.array.my_orders and are matched to the pages by position.
        val fatch = LazyViewpagerAdapter(childFragmentManager, fragmentList, resources.getStringArray(R.array.my_orders))
        view!!.findViewById<ViewPager>(R.id.myorders_viewpagerId).adapter = fatch
        // This runs after the adapter is set, so the tabs are built from that adapter's pages and
        // titles.
        view!!.findViewById<TabLayout>(R.id.myorders_tabLayoutId).setupWithViewPager(view!!.findViewById<ViewPager>(R.id.myorders_viewpagerId))
        // Opens the first page without a scroll animation.
        view!!.findViewById<ViewPager>(R.id.myorders_viewpagerId).setCurrentItem(0,false)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUISingleEvent(event: PaySuccessEvent) {
        // The safe call skips finishing when the fragment is no longer attached to an activity.
        activity?.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusManager.unregister(this)
    }
}
