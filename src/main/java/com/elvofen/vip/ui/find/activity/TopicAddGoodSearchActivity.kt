package com.elvofen.vip.ui.find.activity

import android.view.View
import android.widget.TextView
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R

/**
 * Searches the goods to attach to a material; opened for a result by MaterialAddActivity, which
 * reads the chosen TopicAddGoodSerchBean.Data under INFO with RESULT_OK.
 */
class TopicAddGoodSearchActivity : BaseActivity() {

    override fun getMContentLayoutResoureId(): Int = R.layout.activity_topic_add_good_search

    override fun initView() {
        findViewById<TextView>(R.id.titleBar_titleId).text = "选择商品"
        findViewById<View>(R.id.titleBar_backId).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.titleBar_backId -> finish()
        }
    }
}
