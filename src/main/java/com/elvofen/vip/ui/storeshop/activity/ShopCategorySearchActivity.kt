/*
 * Shows the subcategories of one parent category as swipeable pages, one SecondCategoryFragment
 * per subcategory, with a MagicIndicator tab strip above them. initView reads the category ids and
 * the parent name from the intent, sets the title and calls sendHttp. The presenter's reply comes
 * back in onMsgResult under request code Int_ZREO, which fills parallel title and id arrays and
 * hands them to initTayout. The shared field position must be set from the reply before initTayout
 * uses it to pick the first page shown. The sort popup writes its choice into
 * SecondCategorySearchActivity.serchItem and refreshes the visible fragment.
 */
package com.elvofen.vip.ui.storeshop.activity

import android.content.Context
import android.view.View

import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.LazyViewpagerAdapter
import com.elvofen.vip.model.ShopCategorySerchBean
import com.elvofen.vip.presenter.ShopCategorySearchPresenter
import com.elvofen.vip.ui.main.activity.SecondCategorySearchActivity
import com.elvofen.vip.ui.main.fragment.SecondCategoryFragment
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.tool.TablayoutConfig
import com.elvofen.vip.utils.view.SortPopupwindow
import com.elvofen.vip.view.IReturnItemView

import java.util.ArrayList
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_second_category_search.*

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class ShopCategorySearchActivity : BaseActivity(),IReturnItemView{
    var popuwindow: SortPopupwindow? = null
    var cat_id:String?=null
    var cat_parent_id:String?=null
    var cat_parent_name:String?=null
    var presenter: ShopCategorySearchPresenter?=null
    var titles:Array<String?>?=null
    var cat_ids:Array<String?>?=null
    /**
     * Index of the subcategory whose id equals cat_id; it stays 0 when no entry in the reply
     * matches.
     */
    var position=0
    var viewpagerAdapter: LazyViewpagerAdapter?=null

    /**
     * Only request code Int_ZREO is handled. For example, a reply with three subcategories whose
     * second entry has the intent's cat_id gives arrays of size 3 and position 1.
     */
    override fun onMsgResult(item: Int, result: String) {
        if (item == Int_ZREO){
            val data=gson!!.fromJson(result, ShopCategorySerchBean.MainData::class.java)
            if (data.data==null){
                return
            }
            titles= arrayOfNulls(data.data!!.size)
            cat_ids= arrayOfNulls(data.data!!.size)
            for (i in 0 until data.data!!.size){
                // Requires the intent to have carried STR_CAT_ID, since cat_id is forced non-null
                // here.
                if (cat_id!!.equals(data.data!!.get(i).cat_id)){
                    position=i
                }
                titles!![i]= data.data!!.get(i).cat_name
                cat_ids!![i]= data.data!!.get(i).cat_id
            }
            initTayout(titles!!, cat_ids!!)
        }
    }

    /**
     * Failures are ignored, so the screen keeps its title but gets no tabs or pages.
     */
    override fun onFail(item: Int, result: String) {
    }

    override fun initView() {
        presenter= ShopCategorySearchPresenter(this,this)
        cat_id=intent.getStringExtra(STR_CAT_ID)
        cat_parent_id=intent.getStringExtra(STR_CAT_PARENT_ID)
        cat_parent_name=intent.getStringExtra(STR_CAT_PARENT_NAME)
        // Falls back to the fixed title when the parent name is null or empty.
        if (!StringUtils.isEmpty(cat_parent_name)){
            titleBar_titleId.text=cat_parent_name
        }else{
            titleBar_titleId.text="分类"
        }
        sendHttp()
    }
    fun initTayout(title: Array<String?>, cat_ids:Array<String?>){
        // An empty reply builds nothing, so the pager has no adapter and stays blank.
        if (title.size>Int_ZREO) {
            val list = ArrayList<SecondCategoryFragment>()
            // Fragment i and title i share an index because both arrays were filled in the same
            // loop; requireNoNulls below throws if any title is null.
            for (i in 0 until cat_ids.size) {
                list.add(SecondCategoryFragment.newInstance(cat_ids[i]!!))
            }
            viewpagerAdapter = LazyViewpagerAdapter(supportFragmentManager, list, title.requireNoNulls())
            secondCategorySeach_viewpagerId.adapter = viewpagerAdapter
            // The indicator is bound after the adapter is set, so it reads the real page count.
            initMagicIndicator(title, secondCategorySeach_tabLayoutId)
            // The starting page is chosen only once the adapter has pages to select from; both
            // lines set the same item.
            secondCategorySeach_viewpagerId.setCurrentItem(position)
            secondCategorySeach_viewpagerId.currentItem = position
        }
    }

    /**
     * The parent id is sent under the STR_CAT_ID key and left out when empty; STR_ACT selects the
     * subcategory request, whose reply returns to onMsgResult under Int_ZREO.
     */
    fun sendHttp() {
        val map = HashMap<String, String>()
        if (!StringUtils.isEmpty(cat_parent_id)){
            map[STR_CAT_ID] = cat_parent_id!!
        }
        map[STR_ACT] = STR_GETSUBCATE
        presenter!!.doHttp(this,map, Int_ZREO)

    }


    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.titleBar_backId -> {
                finish()
            }
            R.id.secondCategorySeach_sortRelative->{
                // The popup opens on the current sort value, which is a static on another activity
                // and so is shared with that screen.
                popuwindow =SortPopupwindow(this,SecondCategorySearchActivity.serchItem)
                popuwindow!!.setCustomOnClickListener(object : SortPopupwindow.OnCustomDialogListener {
                    override fun setYesOnclick(item: Int) {
                        SecondCategorySearchActivity.serchItem=item
                        // The pager's current index selects the fragment built for that page in
                        // initTayout; only that fragment is refreshed with the new sort.
                        val fragment= viewpagerAdapter!!.getItem(secondCategorySeach_viewpagerId.currentItem) as SecondCategoryFragment
                        fragment.refreshData(SecondCategorySearchActivity.serchItem)
                    }
                })
                popuwindow!!.showAsDropDown(secondCategorySeach_toolbarLinear)
            }
        }
    }

    private fun initMagicIndicator(titles: Array<String?>, magicIndicator: MagicIndicator) {
        magicIndicator.setBackgroundColor(resources.getColor(R.color.backgroundWhite))
        val commonNavigator = CommonNavigator(this)
        // With fewer than five titles, adjust mode spreads the tabs evenly across the width.
        if (titles.size < 5) {//四个以下自适应
            commonNavigator.setAdjustMode(true)
        }
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.setNormalColor(resources.getColor(R.color.textShouAdver_grey))//灰色
                colorTransitionPagerTitleView.setSelectedColor(resources.getColor(R.color.mainColor))
                colorTransitionPagerTitleView.text = titles[index]
                colorTransitionPagerTitleView.textSize = TablayoutConfig.INDICATOR_TEXT_SIZE
                // Tapping a tab jumps straight to its page without a smooth scroll.
                colorTransitionPagerTitleView.setOnClickListener {
                    secondCategorySeach_viewpagerId.setCurrentItem(index, false)
                }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator =
                    LinePagerIndicator(context)
                indicator.mode =
                    LinePagerIndicator.MODE_WRAP_CONTENT
                indicator.setColors(resources.getColor(R.color.mainColor))
                indicator.lineHeight = TablayoutConfig.INDICATOR_HEIGHT
                return indicator
            }
        })
        magicIndicator.navigator = commonNavigator
        // Keeps the tab strip's selection and indicator line in step with pager swipes.
        ViewPagerHelper.bind(magicIndicator, secondCategorySeach_viewpagerId)
    }
    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_second_category_search
    }

    override fun onDestroy() {
        // The presenter is released before the base class tears down the activity.
        presenter?.onDestory()
        super.onDestroy()
    }
}
