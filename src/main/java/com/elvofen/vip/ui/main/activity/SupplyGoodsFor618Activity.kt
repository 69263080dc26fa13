/*
 * Shows goods in tabs, one tab per category. initView requests the category list, and onMsgResult
 * parses the reply into titles. initTabsViewPagers then builds one fragment per category, and a
 * MagicIndicator tab strip is bound to the ViewPager. The sort popup stores the chosen type in the
 * shared serchItem and asks the visible fragment to reload with it. Tabs exist only after the
 * category reply is handled, so sorting earlier only stores the type. Both network callbacks hide
 * the progress indicator before doing anything else.
 */
package com.elvofen.vip.ui.main.activity

import android.content.Context
import android.os.Build
import android.support.annotation.RequiresApi
import android.view.View

import com.elvofen.vip.BaseActivity
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.adapter.LazyViewpagerAdapter
import com.elvofen.vip.model.BaseResult
import com.elvofen.vip.model.SupplyGoodsLevel1
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.main.fragment.SupplyGoodsFor618Fragment
import com.elvofen.vip.utils.tool.FastJsonUtils
import com.elvofen.vip.utils.tool.TablayoutConfig
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.Sort618Popupwindow
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.view.IReturnHttpListener
import com.elvofen.vip.view.IReturnItemView

import java.util.HashMap

import kotlinx.android.synthetic.main.activity_supply_goods_for618.*

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class SupplyGoodsFor618Activity : BaseActivity(), IReturnItemView, IReturnHttpListener {
    companion object {
        /**
         * Kept in the companion object, so the chosen sort type outlives this activity instance
         * and seeds every new popup; it starts at 0.
         */
        var serchItem = 0
    }
    /**
     * 网络请求
     */
    var mPresenter: APINewPresenter? = null
    /**
    * 排序
    */
    var popuwindow: Sort618Popupwindow? = null
    /**
     * Read from the launching intent, but applied to the ViewPager only after the tabs have been
     * built.
     */
    private var position: Int = 0  // 初始选中的标签
    /**
     * Stays null until a category reply is parsed; the sort handler checks its count before asking
     * for a page.
     */
    var viewpagerAdapter: LazyViewpagerAdapter? = null

    override fun getMContentLayoutResoureId(): Int = R.layout.activity_supply_goods_for618

    override fun initView() {
        // If the intent has no POSITION extra, Int_ZREO becomes the starting tab.
        position = intent.getIntExtra(POSITION, Int_ZREO)
        // The category request below is tagged Int_ZREO, the same item value that onMsgResult and
        // onFail match to handle it.
        mPresenter = APINewPresenter(this, this@SupplyGoodsFor618Activity)
        titleBar_titleId.text = "618\u4f9b\u8d27\u4e13\u533a"
        /** 请求618供货专区标题  */
        mPresenter?.doYangHttp(this, UrlUtil.URL_GOODS_LIST_FOR_618_CATEGORY, HashMap<String, String>(), Int_ZREO)
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.secondCategorySeach_back_id-> {
                finish()
            }
            R.id.secondCategorySeach_sortRelative-> {
                // A new popup is created on every tap, preselected with the last chosen sort type.
                popuwindow = Sort618Popupwindow(this, serchItem)
                popuwindow!!.setCustomOnClickListener(object : Sort618Popupwindow.OnCustomDialogListener {
                    override fun setYesOnclick(type: Int) {
                        // Stored before the reload, so later popups open with this type selected.
                        serchItem = type
                        // Skips the reload when no categories have loaded yet or the list was
                        // empty, so no page is fetched from a missing or empty adapter.
                        if ((viewpagerAdapter?.count ?: 0) > 0) {
                            // Only the page on screen is refreshed here; other pages are not told
                            // of the new type by this handler.
                            val mSupplyGoodsFor618Fragment = viewpagerAdapter!!.getItem(secondCategorySeach_viewpagerId.currentItem) as SupplyGoodsFor618Fragment
                            setShowProgress(true)
                            mSupplyGoodsFor618Fragment.refreshData(serchItem)
                        }
                    }
                })
                popuwindow!!.showAsDropDown(secondCategorySeach_toolbarLinear)
            }
        }
    }
    /**
     * 初始化viewpager标题
     */
    fun initTabsViewPagers(titles: Array<String>, data: List<SupplyGoodsLevel1.DataBean>) {
        val fg = ArrayList<BaseLazyFragment>()
        // i walks data in step with titles, so page k gets data[k].cat_id; for example, three
        // titles build three fragments for data[0] to data[2].
        var i = 0
        for (title in titles) {
            val cate_id = data[i].cat_id
            fg.add(SupplyGoodsFor618Fragment.newInstance(cate_id))
            i++
        }
        // Fragments and titles are handed over in the same order, so each page keeps its category
        // name.
        viewpagerAdapter = LazyViewpagerAdapter(supportFragmentManager, fg, titles)
        secondCategorySeach_viewpagerId.adapter = viewpagerAdapter
        // Called after the adapter is set, so the pager being bound already holds its pages.
        initMagicIndicator(titles, secondCategorySeach_tabLayoutId)
        // Set last, once pages exist; ViewPager clamps an out-of-range value into the valid page
        // range.
        secondCategorySeach_viewpagerId.currentItem = position
    }
    private fun initMagicIndicator(datas: Array<String>, magicIndicator: MagicIndicator) {
        magicIndicator.setBackgroundColor(resources.getColor(R.color.backgroundWhite))
        val commonNavigator = CommonNavigator(this)
        // With fewer than five titles, for example 4, adjust mode is switched on; with 5 or more,
        // the navigator keeps its default.
        if (datas.size < 5) {
            commonNavigator.isAdjustMode = true
        }
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return datas.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                simplePagerTitleView.normalColor = this@SupplyGoodsFor618Activity.resources.getColor(R.color.textShouAdver_grey)
                simplePagerTitleView.selectedColor = this@SupplyGoodsFor618Activity.resources.getColor(R.color.mainColor)
                simplePagerTitleView.text = datas[index]
                simplePagerTitleView.textSize = TablayoutConfig.INDICATOR_TEXT_SIZE
                // A tap jumps straight to the page without the smooth-scroll animation.
                simplePagerTitleView.setOnClickListener { secondCategorySeach_viewpagerId.setCurrentItem(index, false) }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = 1
                indicator.setColors(this@SupplyGoodsFor618Activity.resources.getColor(R.color.mainColor))
                indicator.lineHeight = TablayoutConfig.INDICATOR_HEIGHT
                return indicator
            }
        }

        magicIndicator.navigator = commonNavigator
        // Keeps the tab strip and the pager in sync when the user swipes.
        ViewPagerHelper.bind(magicIndicator, secondCategorySeach_viewpagerId)
    }
    /** 接口返回数据 */
    override fun onMsgResult(item: Int, result: String) {
        // Hides the progress indicator before parsing, for every item value.
        setDissProgress()
        when (item) {
        /** 大标题列表  */
            Int_ZREO -> {
                val mBean = FastJsonUtils.toBean<SupplyGoodsLevel1>(result, SupplyGoodsLevel1::class.java)
                // If any check fails, no tabs are built and no message is shown.
                if (mBean != null && mBean.code == Code_New_OK && mBean.data != null) {
                    val mData = mBean.data
                    var i = 0
                    // Sized to data, so each title lines up by index with its entry in
                    // initTabsViewPagers.
                    val two_dataTitle = Array<String>(mData!!.size, { _ -> "" })
                    for (mLisltData in mData) {
                        // The !! throws if any category has a null cat_name.
                        two_dataTitle[i] = mLisltData.cat_name!!
                        i++
                    }
                    initTabsViewPagers(two_dataTitle, mData)
                }
            }
        }
    }

    override fun onFail(item: Int, result: String) {
        setDissProgress()
        when (item) {
            Int_ZREO -> {
                // The failure body is parsed as BaseResult and its message is shown; other item
                // values are ignored.
                ToastCommonUtils.showCommonToast(FastJsonUtils.toBean<BaseResult>(result, BaseResult::class.java).message)
            }

        }
    }
}
