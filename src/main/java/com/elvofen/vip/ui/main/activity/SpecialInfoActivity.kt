/*
 * Shows a topic's detail page. initView reads the topic id from the intent, sets up how banner
 * images load and what a banner tap does, and sends one request through the presenter. onMsgResult
 * parses the reply into bean, then sets the title, fills the banner and builds one pager tab per
 * goods group. The banner tap handler reads the same bean. Banner autoplay runs only between
 * onResume and onPause, and onDestroy releases the presenter.
 */
package com.elvofen.vip.ui.main.activity

import android.graphics.Bitmap
import android.graphics.Color
import android.support.v4.app.Fragment
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.stx.xhb.xbanner.XBanner
import com.tbblib.view.TabPageIndicator
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.SpecialinfoPageAdapter
import com.elvofen.vip.model.SpecialinfoBean
import com.elvofen.vip.presenter.SpecialInfoPresenter
import com.elvofen.vip.ui.main.fragment.SpecialInfoFragment
import com.elvofen.vip.utils.tool.CommonUtils
import com.elvofen.vip.utils.tool.ScreenLengthUtils
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.view.IReturnItemFailView
import kotlinx.android.synthetic.main.activity_special_info.*

/**
 * 主题详情
 */
class SpecialInfoActivity : BaseActivity(), IReturnItemFailView {

    var presenter: SpecialInfoPresenter? = null
    var topic_id: String = ""

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_special_info
    }

    // Holds the last parsed reply; the banner tap handler looks up the tapped entry in its banner
    // list by position.
    var bean: SpecialinfoBean.MainData? = null
    override fun onMsgResult(item: Int, result: String) {

        // Only the response to the Int_ZREO request sent in initView is handled.
        if (item == Int_ZREO) {
            bean = gson!!.fromJson(result, SpecialinfoBean.MainData::class.java)
            // Any status other than Int_ONE is ignored and leaves the page unchanged.
            if (bean?.status!!.succeed == Int_ONE) {
                val data1 = bean?.data
                if (data1 == null) {
                    return
                }
                if (!StringUtils.isEmpty(bean?.data!!.title)) {
                    titleBar_titleId.text = bean?.data!!.title
                }
                //设置banner
                if (bean?.data!!.banner != null) {
                    if (bean?.data!!.banner!!.size > Int_ZREO) {
                        val urls = ArrayList<String>()
                        // URLs are added in list order, so XBanner position i matches banner entry
                        // i in the tap handler.
                        bean?.data!!.banner!!.forEach {
                            urls.add(it.ad_code!!)
                        }
                        //获取banner图宽高比，动态拉伸高度适配屏幕
                        setBanner(urls[Int_ZREO])
                        // setBanner resizes the banner only after its image download finishes, so
                        // the data is shown before the height changes.
                        xbanner.setData(urls, null)
                        layout_banner.visibility = View.VISIBLE
                    } else {
                        layout_banner.visibility = View.GONE
                    }
                } else {
                    layout_banner.visibility = View.GONE
                }
                //装备fragment列表
                val lstfra = ArrayList<Fragment>()
                //商品分类标题
                val lstTitle = ArrayList<String>()
                // With no goods groups no adapter is attached, but the title and banner above have
                // already been applied.
                if (bean?.data!!.goods_list.size <= Int_ZREO) {
                    return
                }
                bean?.data!!.goods_list.forEach {
                    // Each group is turned back into JSON for its own fragment, and its name goes
                    // into lstTitle at the same index, so tab i labels fragment i.
                    lstfra.add(SpecialInfoFragment.newInstance(gson!!.toJson(it)))
                    lstTitle.add(it.name)
                }
                val adapter = SpecialinfoPageAdapter(supportFragmentManager, lstfra, lstTitle)
                viewPager.adapter = adapter
                // The indicator is bound only after the pager has its adapter, and
                // setTabPagerIndicator then styles it.
                indicator.viewPager = viewPager
                setTabPagerIndicator()
            }
        }
    }

    override fun onFail(item: Int, result: String) {

    }

    override fun initView() {
        titleBar_titleId.text = "主题"
        // The !! throws if the activity was started without the STR_ID extra.
        topic_id = intent.getStringExtra(STR_ID)!!
        val options = RequestOptions()
        // The same image is used as the placeholder while loading and as the fallback on error.
        options.error(R.mipmap.banner_null_img)
        options.placeholder(R.mipmap.banner_null_img)
        xbanner.loadImage(object : XBanner.XBannerAdapter {
            override fun loadBanner(banner: XBanner?, model: Any?, view: View?, position: Int) {
                Glide.with(this@SpecialInfoActivity).load(model).apply(options).into(view as ImageView)
            }
        })
        xbanner.setOnItemClickListener(object : XBanner.OnItemClickListener {
            override fun onItemClick(banner: XBanner?, model: Any?, view: View?, position: Int) {
                if (bean!!.data!!.banner!!.size > Int_ZREO) {
                    setChooseClass(bean!!.data!!.banner!![position])
                }
            }
        })
        presenter = SpecialInfoPresenter(this, this)
        val params = HashMap<String, String>()
        params[STR_TOPIC_ID] = topic_id
        // The Int_ZREO tag is the value onMsgResult checks to recognise this reply.
        presenter!!.doHttp(this, params, Int_ZREO)
    }

    override fun onClick(v: View?) {
        if (v!!.id == R.id.titleBar_backId) {
            finish()
        }
    }

    fun setTabPagerIndicator() {
        indicator.indicatorMode = TabPageIndicator.IndicatorMode.MODE_NOWEIGHT_EXPAND_SAME
        // Sizes are given in dp and sp and converted to pixels for the device's screen density.
        indicator.dividerPadding = CommonUtils.dip2px(this, 10f)
        indicator.indicatorColor = Color.parseColor("#ff4965")
        indicator.textColorSelected = Color.parseColor("#ff4965")
        indicator.textColor = Color.parseColor("#666666")
        indicator.textSize = CommonUtils.sp2px(this, 16f)
    }


    override fun onResume() {
        super.onResume()
        // Autoplay runs only while the page is in the foreground and is stopped again in onPause.
        xbanner.startAutoPlay()
    }

    override fun onPause() {
        super.onPause()
        xbanner.stopAutoPlay()
    }

    /**
     * 根据banner大小，重设banner的高度
     */
    fun setBanner(imaurl: String) {
        // The cast requires the banner's parent to be a LinearLayout. The same params object is
        // changed in the callback and then set again so that the new size is applied.
        val layoutParams = xbanner.layoutParams as LinearLayout.LayoutParams
        Glide.with(this).asBitmap().load(imaurl).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                layoutParams.width = ScreenLengthUtils.getScreenWidth(this@SpecialInfoActivity)
                // Keeps the image's aspect ratio at full screen width: a 750x300 image on a
                // 1080-pixel screen gives 1080*300/750 = 432. Integer division drops any fraction.
                layoutParams.height = layoutParams.width * resource.height / resource.width
                xbanner.layoutParams = layoutParams
            }
        })
    }

    override fun onDestroy() {
        if (presenter != null) {
            // The presenter is released before super.onDestroy runs.
            presenter!!.onDestory()
        }
        super.onDestroy()
    }
}
