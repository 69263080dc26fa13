/*
 * Shows a school home screen with an image banner on top and a vertical list of course groups
 * below. initView creates the presenter first, since initBanner immediately uses it to request the
 * home data. The presenter's answer comes back through onMsgResult, where the request tag
 * INT_HTTP_ZREO is matched. There the JSON is parsed, and the banner is filled or hidden. Groups
 * with no articles are then dropped and the rest go to CourseTypeAdapter, whose "load more" clicks
 * open NewCourseListActivity.
 */
package com.elvofen.vip.ui.school

import android.app.Activity
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.tbblib.easyglide.EasyGlide
import com.xiaozhiguang.views.TagTextView
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.CourseTypeAdapter
import com.elvofen.vip.model.BannerAd
import com.elvofen.vip.model.SchoolHomeBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.view.IReturnHttpListener
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration
import kotlinx.android.synthetic.main.activity_bao_school.*

@NBSInstrumented
class BaoSchoolActivity : BaseActivity(), IReturnHttpListener {

    lateinit var presenter: APINewPresenter
    lateinit var typeAdapter: CourseTypeAdapter

    override fun getMContentLayoutResoureId(): Int = R.layout.activity_bao_school

    override fun initView() {
        // Must run before initBanner, which calls presenter.doHttp straight away.
        presenter = APINewPresenter(this, this)

        view_line.visibility=View.GONE
        tv_back.text="返回"

        initBanner()

        initBottomList()
    }

    private fun initBottomList() {

        typeAdapter = CourseTypeAdapter(this)

        list_school_type.layoutManager = LinearLayoutManager(this)
        list_school_type.adapter = typeAdapter
        list_school_type.addItemDecoration(
            VerticalDividerItemDecoration.Builder(this)
                .color(ContextCompat.getColor(this, R.color.color_f4)).sizeResId(R.dimen.dp_8)
                .marginResId(R.dimen.dp_0, R.dimen.dp_0).build()
        )

        // Only taps on the tv_load_more child react. The group at position 0 opens the list with
        // type 1, and every later group uses type 2.
        typeAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.tv_load_more) {
                val bean = (adapter.data)[position] as SchoolHomeBean.SchoolGroup
                if (position == 0) {
                    NewCourseListActivity.start(this, bean.name, bean.id, 1)
                } else {
                    NewCourseListActivity.start(this, bean.name, bean.id, 2)
                }
            }
        }

    }

    private fun initBanner() {
        setShowProgress()
        // The request is sent with an empty parameter map. The progress shown just above is
        // dismissed in either onMsgResult or onFail.
        presenter.doHttp(
            this,
            UrlUtil.URL_LV_SCHOOL_BANNER,
            HashMap<String, String>(),
            INT_HTTP_ZREO
        )

        // Clicks on models that are not BannerAd are ignored.
        xbanner.setOnItemClickListener { banner, model, view, position ->
            if (model is BannerAd) {
                setChooseClass(model)
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_back -> finish()
        }
    }

    override fun onMsgResult(item: Int, result: String) {
        setDissProgress()
        if (item == INT_HTTP_ZREO) {
            val mainData = gson.fromJson<SchoolHomeBean.MainData>(result, SchoolHomeBean.MainData::class.java)
            val data = mainData.data
            // If data is null, nothing changes: the banner keeps its layout visibility and the
            // list keeps whatever it already holds.
            data?.apply {
                if (banner.size > 0) {
                    xbanner.visibility = View.VISIBLE
                    xbanner.setBannerData(R.layout.item_school_banner, banner)
                    xbanner.loadImage { banner, model, view, position ->
                        if (model is BannerAd) {
                            // The view!! assertion throws if the banner ever calls loadImage with
                            // a null view.
                            val img_ad_bg = view!!.findViewById<ImageView>(R.id.img_ad_bg)
                            val title = view.findViewById<TagTextView>(R.id.ttv_title)
                            val play = view.findViewById<ImageView>(R.id.img_play)
                            // For value 10 the play icon is shown and the title gets a leading tag
                            // image plus two spaces. Any other value shows the plain name and
                            // hides the icon.
                            if (model.is_belong == 10) {
                                //直播课
                                play.visibility = View.VISIBLE
                                title.setTagImageStart(
                                    this@BaoSchoolActivity,
                                    R.mipmap.ic_school_title_live,
                                    "  " + model.ad_name,
                                    40,
                                    18
                                )
                            } else {
                                title.text = model.ad_name
                                play.visibility = View.GONE
                            }
                            EasyGlide.loadRoundCornerImage(
                                this@BaoSchoolActivity,
                                model.ad_code,
                                8,
                                img_ad_bg
                            )

                        }
                    }
                } else {
                    xbanner.visibility = View.GONE
                }

                //移除文章数为0的栏目
                val iterator = group.iterator()
                // The iterator's remove is used because removing from group during a for-each
                // would throw ConcurrentModificationException. Example: groups with 3, 0 and 5
                // articles leave two groups.
                while (iterator.hasNext()) {
                    if ((iterator.next()).article.size == 0) {
                        iterator.remove()
                    }
                }

                typeAdapter.setNewData(group)


            }
        }
    }

    // Failure only hides the progress indicator, so the banner and list keep their current state.
    override fun onFail(item: Int, result: String) {
        setDissProgress()
    }

    override fun onDestroy() {
        // The check avoids touching a lateinit presenter that was never set, which would otherwise
        // throw.
        if (::presenter.isInitialized) {
            presenter.onDestory()
        }
        super.onDestroy()
    }

    companion object {
        /**
         * Starts the screen with no extras, since everything it shows is loaded from the network.
         */
        fun start(context: Activity) {
            context.startActivity(Intent(context, BaoSchoolActivity::class.java))
        }
    }
}
