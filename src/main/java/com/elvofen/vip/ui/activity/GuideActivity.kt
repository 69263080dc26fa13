/*
 * Shows four inflated guide pages in a BGABanner. Pressing the enter or skip view records in
 * preferences that the guide was seen, brings MainActivity to the top and closes this screen.
 */
package com.elvofen.vip.ui.activity

import android.view.View

import cn.bingoogolapple.bgabanner.BGABanner

import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.ui.home.MainActivity
import com.elvofen.vip.utils.tool.mPreferenceDelegates
import kotlinx.android.synthetic.main.activity_guideinfo.*

class GuideActivity : BaseActivity() {


    // Backed by a preference stored under STR_ISGUIDE, with a default of false, so the assignment
    // below persists across launches.
    private var isGuide: Boolean by mPreferenceDelegates.preference(this,STR_ISGUIDE,false)

    override fun initView() {
        val views = ArrayList<View>()
        views.add(View.inflate(this, R.layout.frg_item_guide_one, null))
        views.add(View.inflate(this, R.layout.frg_item_guide_two, null))
        views.add(View.inflate(this, R.layout.frg_item_guide_three, null))
        views.add(View.inflate(this, R.layout.fra_item_guide_for, null))
        banenr.setData(views)
        // bt_next acts as the enter button and the view with id view acts as the skip button; both
        // end in the same callback.
        banenr.setEnterSkipViewIdAndDelegate(R.id.bt_next, R.id.view, object : BGABanner.GuideDelegate {
            override fun onClickEnterOrSkip() {
                isGuide = true
                setIntentClassTop(MainActivity::class.java)
                finish()
            }
        })
    }

    override fun onClick(v: View?) {

    }

    override fun getMContentLayoutResoureId()= R.layout.activity_guideinfo

}
