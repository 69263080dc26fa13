/*
 * Shows a school page: a banner carousel above a two-column grid of course groups, both filled
 * from one HTTP request. initView creates the presenter, sizes the banner, wires the banner and
 * grid, and only then sends the request, because initData needs the presenter. The reply arrives
 * in onMsgResult, which parses the JSON into SchoolBean.MainData and fills both views. Tapping a
 * banner opens its url in CustomHtmlActivity, and tapping a grid cell opens CourseListActivity for
 * that group. onDestroy releases the presenter if it was created.
 */
package com.elvofen.vip.ui.school

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.stx.xhb.xbanner.XBanner
import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.SchoolCourseAdapter
import com.elvofen.vip.model.SchoolBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.supplier.activity.CustomHtmlActivity
import com.elvofen.vip.utils.tool.CommonUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.decoration.GridLayoutItemDecoration
import com.elvofen.vip.view.IReturnHttpListener

import java.util.HashMap

import kotlinx.android.synthetic.main.activity_school.*
import net.lucode.hackware.magicindicator.buildins.UIUtil

/**
 *@Description 学院
 **/
class SchoolActivity : BaseActivity(), IReturnHttpListener {

    lateinit var presenter: APINewPresenter
    lateinit var schoolCourseAdapter: SchoolCourseAdapter

    companion object {
        fun start(context: Activity) {
            context.startActivity(Intent(context, SchoolActivity::class.java))
        }
    }

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_school
    }

    override fun initView() {

        titleBar_titleId.text = "示例学院"
        presenter = APINewPresenter(this@SchoolActivity, this@SchoolActivity)

        // The banner height is half the screen width, so a 1080 px wide screen gives a 540 px tall
        // banner.
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            UIUtil.getScreenWidth(this@SchoolActivity) / 2
        )
        xbanner.layoutParams = params
        initBanner()
        initList()
        initData()
    }

    private fun initList() {
        list_course.layoutManager = GridLayoutManager(this@SchoolActivity, 2)
        schoolCourseAdapter = SchoolCourseAdapter()
        // The decoration gets the same column count as the GridLayoutManager, with two spacing
        // values converted from dp to pixels.
        val gridLayoutItemDecoration = GridLayoutItemDecoration(2)
        gridLayoutItemDecoration.setDivideParams(
            CommonUtils.dp2px(this@SchoolActivity, 4.5f),
            CommonUtils.dp2px(this@SchoolActivity, 9f)
        )
        list_course.addItemDecoration(gridLayoutItemDecoration)
        list_course.adapter = schoolCourseAdapter
        list_course.setNestedScrollingEnabled(false)
        schoolCourseAdapter.setOnItemClickListener { _, _, position ->
            val group = schoolCourseAdapter.data[position] as SchoolBean.Group
            CourseListActivity.start(this@SchoolActivity, group.name,group.id)
        }

    }

    private fun initBanner() {
        xbanner.setOnItemClickListener { _, model, _, _ ->
            var intent = Intent(this@SchoolActivity, CustomHtmlActivity::class.java)
            // The tapped banner's url is passed to the HTML screen under STR_LINK.
            intent.putExtra(STR_LINK, (model as SchoolBean.Banner).url)
            startActivity(intent)
        }
        xbanner.loadImage(XBanner.XBannerAdapter { _, model, view, _ ->
            val option = RequestOptions.bitmapTransform(RoundedCorners(8))
            option.placeholder(R.color.white).error(R.color.white)
            // Each banner image is loaded with corner radius 4, and R.color.gray is passed as the
            // last argument.
            EasyGlide.loadRoundCornerImage(
                this,
                (model as SchoolBean.Banner).img, 4, view as ImageView, R.color.gray
            )
        })

    }

    private fun initData() {
        // The request is sent with an empty parameter map and tagged with INT_HTTP_ZREO, the only
        // tag onMsgResult handles.
        presenter.doHttp(
            this@SchoolActivity,
            UrlUtil.URL_TBB_SCHOOL_INDEX, HashMap(),
            INT_HTTP_ZREO
        )
        setShowProgress()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.titleBar_backId -> {
                finish()
            }
        }
    }

    /**
     * On failure only the progress indicator is hidden, and the banner and grid keep whatever they
     * showed.
     */
    override fun onFail(item: Int, result: String) {
        setDissProgress()
    }

    override fun onMsgResult(item: Int, result: String) {
        setDissProgress()
        // Replies with any other item tag are ignored apart from hiding the progress.
        if (item == INT_HTTP_ZREO) {
            val mainData: SchoolBean.MainData = gson.fromJson(result, SchoolBean.MainData::class.java)
            // If data is null, the views keep their current state.
            mainData.data?.let {
                // An empty banner list hides both the banner and the recommend label.
                if (it.banner.isNotEmpty()) {
                    xbanner.setBannerData(it.banner)
                    xbanner.visibility = View.VISIBLE
                    etv_recommend.visibility = View.VISIBLE
                } else {
                    xbanner.visibility = View.GONE
                    etv_recommend.visibility = View.GONE
                }
                // The group list replaces the grid's previous contents.
                schoolCourseAdapter.setNewData(it.group)
            }
        }
    }

    override fun onDestroy() {
        // The check avoids touching an uninitialized lateinit presenter if the activity is
        // destroyed before initView runs.
        if (::presenter.isInitialized) {
            presenter.onDestory();
        }
        super.onDestroy()
    }
}
