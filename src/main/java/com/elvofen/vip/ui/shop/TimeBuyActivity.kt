package com.elvofen.vip.ui.shop

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.elvofen.vip.BaseActivity
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.adapter.IndicatorPageAdapter
import com.elvofen.vip.model.SelectedProductsBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.ApplictionUtil
import com.elvofen.vip.view.IReturnHttpListener

import kotlinx.android.synthetic.main.activity_time_buy.*

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * 分时购
 */
class TimeBuyActivity : BaseActivity(), View.OnClickListener, IReturnHttpListener{

    /**
     * Presenter built in initView with this activity as both context and result listener; kept
     * nullable so onDestroy can release it with a safe call.
     */
    var mPresenter: APINewPresenter? = null

    /**
     * Holds one fragment per time slot, in the same order as the slot list, so a pager position, a
     * tab index and an index into the time data all name the same slot.
     */
    var mFragments: ArrayList<BaseLazyFragment> = arrayListOf()

    /**
     * Only the close button is handled; clicks on any other id do nothing.
     */
    override fun onClick(v: View?) {
        when(v!!.id) {
            R.id.iv_close -> {
                finish()
            }
        }
    }

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_time_buy }

    /**
     * Sets up the presenter, lets the layout extend under the status bar, sizes the views, then
     * requests the slot list at once; the reply arrives in onMsgResult or onFail.
     */
    override fun initView() {

        mPresenter = APINewPresenter(this, this)
        mPresenter!!.toast = false
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        ApplictionUtil().setStatusBar(window)
        setWH()
        getTimeList()
    }


    /**
     * The request is tagged INT_HTTP_ONE, and onMsgResult uses that tag to recognise this reply.
     */
    private fun getTimeList() =
            mPresenter!!.doHttp(this, UrlUtil.STR_TBB_INDEX_TIME_ITEMS, null, INT_HTTP_ONE)

    /**
     * Progress is dismissed for every reply, but only INT_HTTP_ONE replies are parsed; an empty
     * slot list closes the screen instead of showing an empty pager.
     */
    override fun onMsgResult(item: Int, result: String) {
        setDissProgress()
        if (item == INT_HTTP_ONE) {
            val data = gson.fromJson(result, SelectedProductsBean.TimeData::class.java)
            if (data.data.time.isNotEmpty()){
                setTime(data.data.time)
            }else{
                finish()
            }
        }
    }

    /**
     * Labels each slot and creates its fragment in one pass, then picks the starting page.
     * Example: slots with cat_id "-1", a slot whose time has passed and a later slot get the
     * labels yesterday, in progress and warming up, and nowItem becomes 1.
     */
    fun setTime(timeDatas: List<SelectedProductsBean.Time>){
        for (i in 0 until timeDatas.size) {
            when {
                // The "-1" cat_id check runs first, so the yesterday slot is never labelled by its
                // time.
                timeDatas[i].cat_id == "-1" -> {
                    oldYesterDatItem = i
                    timeDatas[i].desc = "昨日精选"
                }
                // now_time earlier than the slot's start time means the slot has not begun; time
                // is a string, converted with toLong.
                timeDatas[i].now_time < timeDatas[i].time.toLong() -> {
                    timeDatas[i].desc = "预热中"
                }
                else -> {
                    // If several slots have started, the loop keeps overwriting, so nowItem ends
                    // on the last of them.
                    nowItem = i
                    timeDatas[i].desc = "抢购中"
                }
            }
            mFragments.add(TimeGoodListFragment.instance(timeDatas[i].cat_id))
        }
        // If no slot has started, the pager opens on the yesterday slot; if neither exists,
        // nowItem stays -1.
        if (nowItem == -1 && oldYesterDatItem != -1) nowItem = oldYesterDatItem
        view_pager_good.offscreenPageLimit = 0
        view_pager_good.adapter = IndicatorPageAdapter(supportFragmentManager, mFragments)
        // Runs after the adapter is set, so the pager already has its pages when initMagic binds
        // it.
        initMagic(timeDatas)
    }

    /**
     * Page to show first; -1 until setTime picks one.
     */
    var nowItem = -1
    var oldYesterDatItem = -1
    var currentIndex = -1

    /**
     * Builds the tab strip with one custom title per slot and no indicator, bound to the pager so
     * swipes and tab taps stay in step.
     */
    private fun initMagic(timeDatas: List<SelectedProductsBean.Time>) {
        magic_time.setBackgroundColor(Color.TRANSPARENT)
        val commonNavigator = CommonNavigator(this)
        // With adjust mode off, titles keep their own width and the strip scrolls instead of
        // squeezing them to fit.
        commonNavigator.isAdjustMode = false
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return timeDatas.size
            }

            // Called once per index; the listeners capture this index and this tab's two
            // TextViews, so they only recolour this tab.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)

                commonPagerTitleView.setOnClickListener{
                    view_pager_good.currentItem = index
                }

                val customLayout = LayoutInflater.from(context).inflate(R.layout.item_time_good, null)
                val timeTv = customLayout.findViewById<View>(R.id.tv_time) as TextView
                val descTv = customLayout.findViewById<View>(R.id.tv_desc) as TextView
                timeTv.text = timeDatas[index].cat_name
                descTv.text = timeDatas[index].desc
                commonPagerTitleView.setContentView(customLayout)

                // The first tab's time text is drawn at 16 and every other tab's at 18.
                if (index == 0){
                    timeTv.textSize = 16f
                }else{
                    timeTv.textSize = 18f
                }

                // Entering or selecting a tab sets both texts to color_faf6f6; leaving or
                // deselecting sets them to color_60_faf6f6.
                commonPagerTitleView.setOnPagerTitleChangeListener(object: CommonPagerTitleView.OnPagerTitleChangeListener{
                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                        timeTv.setTextColor(ContextCompat.getColor(this@TimeBuyActivity, R.color.color_faf6f6))
                        descTv.setTextColor(ContextCompat.getColor(this@TimeBuyActivity, R.color.color_faf6f6))
                    }

                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                        timeTv.setTextColor(ContextCompat.getColor(this@TimeBuyActivity, R.color.color_60_faf6f6))
                        descTv.setTextColor(ContextCompat.getColor(this@TimeBuyActivity, R.color.color_60_faf6f6))
                    }

                    override fun onSelected(index: Int, totalCount: Int) {
                        timeTv.setTextColor(ContextCompat.getColor(this@TimeBuyActivity, R.color.color_faf6f6))
                        descTv.setTextColor(ContextCompat.getColor(this@TimeBuyActivity, R.color.color_faf6f6))
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        timeTv.setTextColor(ContextCompat.getColor(this@TimeBuyActivity, R.color.color_60_faf6f6))
                        descTv.setTextColor(ContextCompat.getColor(this@TimeBuyActivity, R.color.color_60_faf6f6))
                    }
                })

                commonPagerTitleView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        view_pager_good.currentItem = index
                    }
                })

                return commonPagerTitleView

            }

            // Returning null means no indicator is drawn under the titles.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        magic_time.navigator = commonNavigator
        // Binding passes pager scroll and selection events to the strip, which drives the title
        // listeners above.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(magic_time, view_pager_good)
        // Jumps without animation to the page chosen in setTime.
        view_pager_good.setCurrentItem(nowItem, false)
    }

    /**
     * On failure only the progress is dismissed; the screen stays open with no tabs.
     */
    override fun onFail(item: Int, result: String) {
        setDissProgress()
    }

    override fun onDestroy() {
        // Releases the presenter before the activity tears down.
        mPresenter?.onDestory()
        super.onDestroy()
    }


    companion object {
        /**
         * Starts the screen with no extras, since it loads its own slot list in initView.
         */
        fun start(context: Context) {
            val intent = Intent(context, TimeBuyActivity::class.java)
            context.startActivity(intent)
        }
    }
}
