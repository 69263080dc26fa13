/*
 * Builds a product-browsing screen with tabs. On first load it asks XuanPinPresenter for category
 * data. When the reply reaches onMsgResult, it fills a ViewPager with a home page, a brand page
 * and one CategoryFragment per category id, and binds the pager to a MagicIndicator tab strip. The
 * item code passed to doHttp tells the replies apart: Int_ONE carries the category data and
 * Int_TWO carries the cart count shown on the cart badge. A failed request shows a retry panel
 * whose button sends both requests again.
 */
package com.elvofen.vip.ui.main.fragment

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.adapter.LazyViewpagerAdapter
import com.elvofen.vip.model.BannerAd
import com.elvofen.vip.model.CarNoBean
import com.elvofen.vip.model.XuanPinBean
import com.elvofen.vip.model.event.UserType
import com.elvofen.vip.presenter.XuanPinPresenter
import com.elvofen.vip.ui.main.activity.CategorySearchActivity
import com.elvofen.vip.ui.main.activity.GoodSearchActivity
import com.elvofen.vip.ui.main.activity.ShoppingCartThreeActivity
import com.elvofen.vip.utils.tool.OneLoginUtil
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.tool.TablayoutConfig
import com.elvofen.vip.utils.view.CurrencyDialog
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.view.IClikView
import com.elvofen.vip.view.IReturnHttpListener

import java.util.ArrayList
import java.util.HashMap

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

@NBSInstrumented
class XuanpinFragment : BaseLazyFragment(), IReturnHttpListener {

    /**
     * Created in initData; updateData and updateCar dereference it with !!, so they depend on
     * initData having run first.
     */
    var presenter: XuanPinPresenter? = null

    var tv_shoping_car_cont: TextView? = null

    var find_no_linearId: LinearLayout? = null

    /**
     * Shared by the new-user dialog and the advert popup; showDilog only builds the advert when
     * this is still null, so a dialog opened by showRechargeWindow keeps the advert from
     * appearing.
     */
    var dilog: CurrencyDialog? = null

    var xuanpin_viewpagerId: ViewPager? = null
    var xuanpin_tabLayoutId: net.lucode.hackware.magicindicator.MagicIndicator? = null

    var xuanpin_root: LinearLayout? = null


    override fun onInvisible() {

    }

    override fun getMContentLayoutResoureId(): Int {

        return R.layout.fragment_xuanpin
    }

    override fun initView() {

        tv_shoping_car_cont = mRootView!!.findViewById(R.id.tv_shoping_car_cont)
        find_no_linearId = mRootView!!.findViewById(R.id.find_no_linearId)
        xuanpin_viewpagerId = mRootView!!.findViewById(R.id.xuanpin_viewpagerId)
        xuanpin_tabLayoutId = mRootView!!.findViewById(R.id.xuanpin_tabLayoutId)
        xuanpin_root = mRootView!!.findViewById(R.id.xuanpin_root)
        // Every click target registers this fragment as its listener, and onClick tells them apart
        // by view id.
        mRootView!!.findViewById<LinearLayout>(R.id.categorySeach_searchLinear).setOnClickListener(this)
        mRootView!!.findViewById<RelativeLayout>(R.id.xuanpin_carid).setOnClickListener(this)
        mRootView!!.findViewById<RelativeLayout>(R.id.xuanpin_searchId).setOnClickListener(this)

        view!!.findViewById<RelativeLayout>(R.id.find_lookBtn).setOnClickListener(this)

    }

    override fun onResume() {
        super.onResume()

        // The cart count is only requested while a user token is set; without one the badge keeps
        // whatever state it last had.
        if (!StringUtils.isEmpty(BaseApplication.USERTOKEN)) {
            this.updateCar()
        }

    }


    override fun initData() {

        showRechargeWindow()

        this.presenter = XuanPinPresenter(activity!!, this)
        // Only the category data is requested here; the cart count arrives through onResume or
        // through updateData.
        this.presenter!!.doHttp(activity!!, HashMap(), Int_ONE)


    }

    /**
     * Called from the retry button on the failure panel, so it reissues both the category request
     * and the cart request.
     */
    fun updateData() {
        this.presenter!!.doHttp(activity!!, HashMap(), Int_ONE)
        this.presenter!!.doHttp(activity!!, HashMap(), Int_TWO)
    }

    fun updateCar() {
        this.presenter!!.doHttp(activity!!, HashMap(), Int_TWO)
    }

    override fun onMsgResult(item: Int, result: String) {

        //挑品数据
        if (item == Int_ONE) {
            // The category branch posts all of its view work to the UI thread before touching any
            // views.
            this.activity!!.runOnUiThread({

                // The retry panel is hidden as soon as any category reply arrives, before its
                // status is checked.
                find_no_linearId!!.visibility = View.GONE

                var data = gson.fromJson(result, XuanPinBean.MainData::class.java)
                if (data.status?.getSucceed() == Int_ONE) {

                    //弹窗
                    if (BaseApplication.isfistBoolean) {
                        // Only the first iframe entry is offered as the popup advert.
                        if (data.data!!.iframe != null && data.data!!.iframe!!.size > Int_ZREO) {
                            showDilog(data.data!!.iframe!!.get(Int_ZREO) as BannerAd)
                        }
                    }

                    if (!data.data!!.category.isEmpty()) {

                        // nameArr is two slots longer than cateArr because the first two titles
                        // are fixed; with 3 categories, nameArr has 5 entries: "首页", "品牌团", then
                        // the three category names at indices 2 to 4.
                        var cateArr = arrayOfNulls<String>(data.data!!.category.size) //id
                        var nameArr = arrayOfNulls<String>(data.data!!.category.size + 2)//name

                        nameArr[Int_ZREO] = "首页"
                        nameArr[Int_ONE] = "品牌团"

                        for (i in 0..data.data!!.category.size - 1) {
                            cateArr[i] = data.data!!.category.get(i)?.id
                            nameArr[i + 2] = data.data!!.category.get(i)?.name

                        }

                        // Page order must match nameArr: home at 0, brand at 1, and category i at
                        // page i + 2, giving the same count as the titles.
                        var frags = ArrayList<BaseLazyFragment>()
                        frags.add(ShouyeFragment())
                        frags.add(BrandFragment())
                        //根据长度动态添加fragment
                        for (i in cateArr) {
                            // A category with a null id would throw here, because each id is
                            // forced non-null.
                            frags.add(CategoryFragment().newInstance(i!!))
                        }

                        // Null names are replaced by empty strings for the adapter's titles, while
                        // the indicator below receives the raw array.
                        xuanpin_viewpagerId!!.adapter = LazyViewpagerAdapter(childFragmentManager, frags, nameArr.map { it ?: "" }.toTypedArray())

                        initMagicIndicator(nameArr, xuanpin_tabLayoutId!!)

                    }

                }

            })
        } else if (item == Int_TWO) {

            // The cart reply is parsed from the callback directly, with no UI-thread posting.
            var car = gson.fromJson(result, CarNoBean.MainData::class.java)

            if (car.status!!.getSucceed() == Int_ONE) {
                // An empty cart_number hides the badge rather than showing an empty count.
                if (!StringUtils.isEmpty(car.data!!.cart_number)) {
                    tv_shoping_car_cont!!.text = car.data!!.cart_number
                    tv_shoping_car_cont!!.visibility = View.VISIBLE
                } else {
                    tv_shoping_car_cont!!.visibility = View.GONE
                }

            }

        }

    }

    /**
     * Any failed request, for either item code, shows the retry panel along with the error text.
     */
    override fun onFail(item: Int, result: String) {
        ToastCommonUtils.showCommonToast(activity!!, result)

        find_no_linearId!!.visibility = View.VISIBLE


    }

    override fun onClick(p0: View?) {

        when (p0!!.id) {
            R.id.categorySeach_searchLinear -> {
                startActivity(Intent(activity, GoodSearchActivity::class.java))
            }
           R.id.xuanpin_searchId -> startActivity(Intent(activity, CategorySearchActivity::class.java))
            R.id.xuanpin_carid -> {

                // Without a token the cart is not opened; the one-click login flow is started
                // instead.
                if (!strUtils.isEmpty(BaseApplication.USERTOKEN)) {
                    startActivity(Intent(activity, ShoppingCartThreeActivity::class.java))


                } else {
                    OneLoginUtil(activity!!).start(activity!!.getApplicationContext(), UserType.LOGIN, HashMap())

                }

            }
            R.id.find_lookBtn-> updateData()

        }

    }

    /**
     * With five titles or fewer, adjust mode spreads the titles across the full width; with more,
     * the strip keeps its default layout.
     */
    private fun initMagicIndicator(titles: Array<String?>,
                                   magicIndicator: net.lucode.hackware.magicindicator.MagicIndicator) {
        magicIndicator.setBackgroundColor(resources.getColor(R.color.backgroundWhite))
        val commonNavigator = CommonNavigator(context)
        if (titles.size <= 5) {
            commonNavigator.isAdjustMode = true
        }

        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.normalColor = resources.getColor(R.color.textShouAdver_grey)
                colorTransitionPagerTitleView.selectedColor = resources.getColor(R.color.mainColor)
                // Reads the array that includes nulls, so a category without a name gets a null
                // title here.
                colorTransitionPagerTitleView.text = titles[index]
                colorTransitionPagerTitleView.textSize =TablayoutConfig.INDICATOR_TEXT_SIZE03
                // Tapping a title jumps straight to the matching page without a scroll animation,
                // relying on titles and pages sharing indices.
                colorTransitionPagerTitleView.setOnClickListener { xuanpin_viewpagerId!!.setCurrentItem(index, false) }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context)
                indicator.setMode(net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator.MODE_WRAP_CONTENT)
                indicator.setColors(resources.getColor(R.color.mainColor))
                indicator.setLineHeight(TablayoutConfig.INDICATOR_HEIGHT)
                return indicator
            }
        }
        magicIndicator.navigator = commonNavigator
        // Binding makes swipes in the pager move the indicator line, and makes the indicator
        // follow the current page.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(magicIndicator, xuanpin_viewpagerId)
    }

    private fun showRechargeWindow() {

        // The flag is cleared before the dialog is shown, so the new-user dialog appears at most
        // once while the flag stays false.
        if (BaseApplication.isNewUser) {
            BaseApplication.isNewUser = false
            dilog = CurrencyDialog(activity, "", true)
            dilog!!.show()
        }

    }
    private fun showDilog(item: BannerAd) {
        // The flag is cleared before ad_code is checked, so an advert with an empty code still
        // uses up the one chance to show the popup.
        if (BaseApplication.isfistBoolean) {
            if (dilog == null) {
                BaseApplication.isfistBoolean = false
                if (StringUtils.isEmpty(item.ad_code)) {
                    return
                }
                dilog = CurrencyDialog(activity, item.ad_code, false)
                dilog!!.setClik(object : IClikView {
                    // Clicking the advert dismisses it first, then passes the advert to
                    // setChooseClass.
                    override fun onClik() {

                        dilog!!.dismiss()
                        setChooseClass(item)

                    }
                })
                dilog!!.show()
            }
        }
    }

    override fun onDestroy() {

        // The presenter is released before the base class tears down the fragment; the safe call
        // tolerates initData never having run.
        presenter?.onDestory()


        super.onDestroy()
    }
}
