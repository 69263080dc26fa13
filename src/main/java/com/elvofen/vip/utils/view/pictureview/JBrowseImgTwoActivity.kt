/*
 * Shows the same browsing screen as JBrowseImgActivity, but without the entry animation. start
 * puts the URL list and the first position into the Intent; onCreate reads them, gives a
 * JBrowseImgActivity.BrowseImgAdapter to the pager and keeps the "current/total" counter in step
 * with the selected page.
 */
package com.elvofen.vip.utils.view.pictureview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.widget.TextView

import com.elvofen.vip.R

/**
 * 看大图（商品图、轮播图）：左右翻看一组图片，显示“第几张/共几张”，点图关闭
 */
class JBrowseImgTwoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_browse_img)
        // A missing list becomes empty; the pager then has no pages and the counter is blank.
        val imgs = intent.getStringArrayListExtra(EXTRA_IMGS) ?: ArrayList()
        val position = intent.getIntExtra(EXTRA_POSITION, 0)
        val viewPager = findViewById<ViewPager>(R.id.vp_browse_img)
        val tvIndex = findViewById<TextView>(R.id.tv_browse_index)
        viewPager.adapter = JBrowseImgActivity.BrowseImgAdapter(this, imgs)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                tvIndex.text = "${position + 1}/${imgs.size}"
            }
        })
        // A position outside the list leaves page 0 showing, and the counter follows currentItem,
        // so position 7 with 3 images shows "1/3".
        if (position in imgs.indices) {
            viewPager.currentItem = position
        }
        tvIndex.text = if (imgs.isEmpty()) "" else "${viewPager.currentItem + 1}/${imgs.size}"
    }

    companion object {
        private const val EXTRA_IMGS = "imgs"
        private const val EXTRA_POSITION = "position"

        /**
         * @param imgs     图片地址
         * @param position 先显示第几张
         */
        @JvmStatic
        fun start(context: Context?, imgs: List<String>?, position: Int) {
            // Returns without starting anything when there is no context or no list; an empty list
            // still opens an empty screen.
            if (context == null || imgs == null) {
                return
            }
            val intent = Intent(context, JBrowseImgTwoActivity::class.java)
            intent.putStringArrayListExtra(EXTRA_IMGS, ArrayList(imgs))
            intent.putExtra(EXTRA_POSITION, position)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }
}
