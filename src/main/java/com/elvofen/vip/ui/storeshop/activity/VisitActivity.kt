/*
 * Shows a visitor statistics screen with a hot goods list, a one-row hot category grid and a
 * seven-day bar chart. initView asks VisitPresenter for the data, creates both adapters and wires
 * item clicks to detail and category search screens. The reply arrives in onMsgResult as JSON, and
 * each section that is present is handed to its list or to setTime. setTime fills the day labels
 * and finds the peaks. CalculationMaxH rounds the larger peak up through setFiveItem and writes
 * the axis labels, and setViewChart then sizes visitor and page-view bars against that same top
 * value.
 */
package com.elvofen.vip.ui.storeshop.activity

import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.BaseHotCategoryAdapter
import com.elvofen.vip.adapter.BaseHotGoodsAdapter
import com.elvofen.vip.model.VisitBean
import com.elvofen.vip.presenter.VisitPresenter
import com.elvofen.vip.ui.main.activity.GoodsDetailInfoActivity
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.view.loadmore.CustomLoadMoreView
import com.elvofen.vip.view.IReturnItemView

import kotlinx.android.synthetic.main.activity_visit.*

import java.util.Collections

@NBSInstrumented
class VisitActivity : BaseActivity(), IReturnItemView {
    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_visit
    }

    var presenter: VisitPresenter? = null
    /**
     * Height in pixels that a bar gets when its value equals the chart's top value; every bar
     * height is this times value over top.
     */
    var maxLinH = 200
    var adapter: BaseHotGoodsAdapter? = null
    var categoryAdapter: BaseHotCategoryAdapter? = null
    /**
     * Parses the whole reply into VisitBean.MainData. Each of the three sections is applied only
     * when it is non-null, but a missing data object throws at the !! dereference. adapter and
     * categoryAdapter are dereferenced with !!, so this relies on initView having created them.
     */
    override fun onMsgResult(item: Int, result: String) {
        var mainData = gson!!.fromJson(
            result,
            VisitBean.MainData::class.java
        )
        if (mainData!!.data!!.sevenDaysHotGoods != null) {

            // setNewData replaces the list contents instead of appending, so a repeated reply
            // shows only the latest goods.
            adapter!!.setNewData(mainData!!.data!!.sevenDaysHotGoods!!)
        }
        if (mainData!!.data!!.sevenDaysHotCate != null) {
            // The span count equals the number of categories, so all of them share one row. An
            // empty list still gets one span, since GridLayoutManager rejects zero.
            recyclerView_seven.layoutManager =
                GridLayoutManager(this@VisitActivity, Math.max(1, mainData!!.data!!.sevenDaysHotCate!!.size))
            recyclerView_seven.adapter = categoryAdapter
            categoryAdapter!!.setNewData(mainData!!.data!!.sevenDaysHotCate!!)
        }
        // The chart path expects the seven-day list to hold exactly seven entries, one per fixed
        // label and bar view.
        if (mainData!!.data!!.sevenDaysVisit != null) {
            setTime(mainData!!.data!!.sevenDaysVisit!!)
        }
    }

    override fun onFail(item: Int, result: String) {
    }

    override fun initView() {
        titleBar_titleId.text = "访客管理"
        presenter = VisitPresenter(this@VisitActivity, this@VisitActivity)
        // The request goes out with no parameters and the Int_ZREO item code. The answer comes
        // back through onMsgResult or onFail with that code.
        presenter!!.doHttp(this@VisitActivity, HashMap(), Int_ZREO)
        adapter = BaseHotGoodsAdapter()
        adapter!!.setLoadMoreView(CustomLoadMoreView())
        categoryAdapter = BaseHotCategoryAdapter()
        recyclerView_base_goods.layoutManager = LinearLayoutManager(this)
        recyclerView_base_goods.adapter = adapter
        // With nested scrolling off, neither list takes part in nested scrolling with a scrolling
        // parent.
        recyclerView_base_goods.isNestedScrollingEnabled=false
        recyclerView_seven.isNestedScrollingEnabled=false
        // The clicked row is cast to SevenDaysHotGood. Only its goods_id is passed to the detail
        // screen under STR_GOODS_ID.
        adapter!!.setOnItemClickListener { adapter, view, position ->
            val mGoodsBean :VisitBean.SevenDaysHotGood= adapter.getItem(position) as VisitBean.SevenDaysHotGood
            val intent =Intent(this@VisitActivity,GoodsDetailInfoActivity::class.java)
            intent.putExtra(STR_GOODS_ID,mGoodsBean.goods_id)
            startActivity(intent)
        }
        // A category click forwards the category id, parent id and parent name, each under its own
        // key, to ShopCategorySearchActivity.
        categoryAdapter!!.setOnItemClickListener { adapter, view, position ->
            val mCategoryBean :VisitBean.SevenDaysHotCate=adapter.getItem(position) as VisitBean.SevenDaysHotCate
            val intent =Intent(this@VisitActivity,ShopCategorySearchActivity::class.java)
            intent.putExtra(STR_CAT_ID,mCategoryBean.cat_id)
            intent.putExtra(STR_CAT_PARENT_ID,mCategoryBean.cat_parent_id)
            intent.putExtra(STR_CAT_PARENT_NAME,mCategoryBean.cat_parent_name)
            startActivity(intent)
        }
    }

    /**
     * Only the title bar's back button is handled. Other ids fall through the when, and a null
     * view throws at p!!.
     */
    override fun onClick(p: View?) {
        when (p!!.id) {
            R.id.titleBar_backId -> {
                finish()
            }
        }
    }

    /**
     * Labels are indexed by position, so entry i writes the i-th day label. A list longer than
     * seven would run past the array.
     */
    fun setTime(savendays: List<VisitBean.SevenDaysVisit>) {
        var textTime = arrayOf(
            tv_time_zero as TextView,
            tv_time_one as TextView,
            tv_time_two as TextView,
            tv_time_three as TextView,
            tv_time_for as TextView,
            tv_time_five as TextView,
            tv_time_six as TextView
        )
        var timeList = ArrayList<Int>()
        var visitorList = ArrayList<Int>()
        for (i in Int_ZREO until savendays.size) {
            textTime[i].text = savendays.get(i).current_time
            // An empty page_view counts as 0 for the peak, while a non-numeric one makes toInt
            // throw.
            if (!StringUtils.isEmpty(savendays.get(i).page_view)) {
                timeList.add(savendays.get(i).page_view!!.toInt())
            } else {
                timeList.add(0)
            }
            if (!StringUtils.isEmpty(savendays.get(i).user_view)) {
                visitorList.add(savendays.get(i).user_view!!.toInt())
            } else {
                visitorList.add(0)
            }

        }

        // Collections.max throws NoSuchElementException on an empty list, so at least one day is
        // required here.
        var visitMax = Collections.max(timeList)
        var visitorMax = Collections.max(visitorList)
        setViewChart(CalculationMaxH(visitMax!!, visitorMax!!), savendays)
    }

    //计算最后能取的最大值
    fun CalculationMaxH(visitMax: Int, visitorMax: Int): Int {
        // Takes the larger of the two peaks so that page views and visitors share one scale. For
        // example, 37 visits and 20 visitors give 37.
        var itemMax = 0
        if (visitMax > visitorMax) {
            itemMax = visitMax
        } else {
            itemMax = visitorMax
        }
        var max = setFiveItem(itemMax)
        // The rounded top is split into five equal steps for the axis labels. A top of 50 gives a
        // step of 10 and labels 10, 20, 30, 40 and 50.
        var scaleItem = max / 5.0
        tv_scale_zero.text = Math.ceil(scaleItem).toInt().toString()
        tv_scale_one.text = Math.ceil(scaleItem * 2).toInt().toString()
        tv_scale_two.text = Math.ceil(scaleItem * 3).toInt().toString()
        tv_scale_three.text = Math.ceil(scaleItem * 4).toInt().toString()
        tv_scale_for.text = Math.ceil(scaleItem * 5).toInt().toString()
        return max
    }

    //设置曲线图
    fun setViewChart(itemMax: Int, savendays: List<VisitBean.SevenDaysVisit>) {
        //设置访客人数，访客量
        setViewVisitor(savendays, itemMax)
        // Both bar sets receive the same itemMax, so left and right bars are directly comparable.
        setViewVolume(savendays, itemMax)
    }

    //设置访客人数
    fun setViewVisitor(savendays: List<VisitBean.SevenDaysVisit>, itemMax: Int) {
        // Each block sizes one day's visitor bar as maxLinH / itemMax × user_view. With a top of
        // 50, a value of 20 gives 200 / 50 × 20 = 80. An empty value skips the block and leaves
        // that bar at its current height. Assigning layoutParams back to the view is what makes
        // the new height take effect.
        if (!StringUtils.isEmpty(savendays.get(0).user_view)) {
            var layoutParams = view_line_left_zero.layoutParams
            layoutParams.height = (maxLinH / itemMax.toDouble() * savendays.get(0).user_view!!.toDouble()).toInt()
            view_line_left_zero.layoutParams = layoutParams
        }
        if (!StringUtils.isEmpty(savendays.get(1).user_view)) {
            var layoutParams = view_line_left_one.layoutParams
            layoutParams.height = (maxLinH / itemMax.toDouble() * savendays.get(1).user_view!!.toDouble()).toInt()
            view_line_left_one.layoutParams = layoutParams
        }
        if (!StringUtils.isEmpty(savendays.get(2).user_view)) {
            var layoutParams = view_line_left_two.layoutParams
            layoutParams.height = (maxLinH / itemMax.toDouble() * savendays.get(2).user_view!!.toDouble()).toInt()
            view_line_left_two.layoutParams = layoutParams
        }
        if (!StringUtils.isEmpty(savendays.get(3).user_view)) {
            var layoutParams = view_line_left_three.layoutParams
            layoutParams.height = (maxLinH / itemMax.toDouble() * savendays.get(3).user_view!!.toDouble()).toInt()
            view_line_left_three.layoutParams = layoutParams
        }
        if (!StringUtils.isEmpty(savendays.get(4).user_view)) {
            var layoutParams = view_line_left_for.layoutParams
            layoutParams.height = (maxLinH / itemMax.toDouble() * savendays.get(4).user_view!!.toDouble()).toInt()
            view_line_left_for.layoutParams = layoutParams
        }
        if (!StringUtils.isEmpty(savendays.get(5).user_view)) {
            var layoutParams = view_line_left_five.layoutParams
            layoutParams.height = (maxLinH / itemMax.toDouble() * savendays.get(5).user_view!!.toDouble()).toInt()
            view_line_left_five.layoutParams = layoutParams
        }
        if (!StringUtils.isEmpty(savendays.get(6).user_view)) {
            var layoutParams = view_line_left_six.layoutParams
            layoutParams.height = (maxLinH / itemMax.toDouble() * savendays.get(6).user_view!!.toDouble()).toInt()
            view_line_left_six.layoutParams = layoutParams
        }
    }

    //设置访客量
    fun setViewVolume(savendays: List<VisitBean.SevenDaysVisit>, itemMax: Int) {
        // Same scaling as setViewVisitor, applied to page_view for the right-hand bar of each day.
        if (!StringUtils.isEmpty(savendays.get(0).page_view)) {
            var layoutParams = view_line_righet_zero.layoutParams
            layoutParams.height = (maxLinH / itemMax.toDouble() * savendays.get(0).page_view!!.toDouble()).toInt()
            view_line_righet_zero.layoutParams = layoutParams
        }
        if (!StringUtils.isEmpty(savendays.get(1).page_view)) {
            var layoutParams = view_line_righet_one.layoutParams
            layoutParams.height = (maxLinH / itemMax.toDouble() * savendays.get(1).page_view!!.toDouble()).toInt()
            view_line_righet_one.layoutParams = layoutParams
        }
        if (!StringUtils.isEmpty(savendays.get(2).page_view)) {
            var layoutParams = view_line_righet_two.layoutParams
            layoutParams.height = (maxLinH / itemMax.toDouble() * savendays.get(2).page_view!!.toDouble()).toInt()
            view_line_righet_two.layoutParams = layoutParams
        }
        if (!StringUtils.isEmpty(savendays.get(3).page_view)) {
            var layoutParams = view_line_righet_three.layoutParams
            layoutParams.height = (maxLinH / itemMax.toDouble() * savendays.get(3).page_view!!.toDouble()).toInt()
            view_line_righet_three.layoutParams = layoutParams
        }
        if (!StringUtils.isEmpty(savendays.get(4).page_view)) {
            var layoutParams = view_line_righet_for.layoutParams
            layoutParams.height = (maxLinH / itemMax.toDouble() * savendays.get(4).page_view!!.toDouble()).toInt()
            view_line_righet_for.layoutParams = layoutParams
        }
        if (!StringUtils.isEmpty(savendays.get(5).page_view)) {
            var layoutParams = view_line_righet_five.layoutParams
            layoutParams.height = (maxLinH / itemMax.toDouble() * savendays.get(5).page_view!!.toDouble()).toInt()
            view_line_righet_five.layoutParams = layoutParams
        }
        if (!StringUtils.isEmpty(savendays.get(6).page_view)) {
            var layoutParams = view_line_righet_six.layoutParams
            layoutParams.height = (maxLinH / itemMax.toDouble() * savendays.get(6).page_view!!.toDouble()).toInt()
            view_line_righet_six.layoutParams = layoutParams
        }
    }

    //最大值极小值处理
    fun setFiveItem(maxCont: Int): Int {
        var max = 0
        // The top value is padded by 20% and rounded up to a round step. 5 gives 6 and so 10, 37
        // gives 44.4 and so 50, and 420 gives 504 and so 600. Padded values above 10000 round up
        // to a multiple of 10000.
        var isMax = maxCont * 1.2
        // A padded peak of 0, or anything up to 10, yields 10. The returned top is therefore never
        // zero, and the bar height division stays finite.
        if (isMax <= 10) {
            max = 10
        } else if (isMax <= 100) {
            max = Math.ceil((isMax / 10.0)).toInt() * 10
        } else if (isMax <= 1000) {
            max = Math.ceil((isMax / 100.0)).toInt() * 100
        } else if (isMax <= 10000) {
            max = Math.ceil((isMax / 1000.0)).toInt() * 1000
        } else {
            max = Math.ceil((isMax / 10000.0)).toInt() * 10000
        }
        return max

    }

    /**
     * The presenter is released before the base class finishes tearing down the activity.
     */
    override fun onDestroy() {
        if (presenter != null) {
            presenter!!.onDestory()
        }
        super.onDestroy()
    }
}
