/*
 * Shows a list of image URLs full screen in a ViewPager, one ImageView per page, with a
 * "current/total" counter; tapping any image closes the screen. start packs the URLs, the first
 * position and optional on-screen rectangles into the Intent, and onCreate reads them back and
 * builds the pager. When a rectangle exists for the first position, onCreate posts enterFrom, so
 * the pager grows from that rectangle to full size once it has been laid out. BrowseImgAdapter is
 * shared with JBrowseImgTwoActivity, which shows the same pages without the entry animation.
 */
package com.elvofen.vip.utils.view.pictureview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.elvofen.vip.R

/**
 * 看大图：左右翻看一组图片，显示“第几张/共几张”，点图关闭。
 * 打开时当前这张从它在列表里的位置（bounds）放大到全屏。
 */
class JBrowseImgActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_browse_img)
        // A missing list becomes empty, so the pager has no pages and the counter stays blank.
        val imgs = intent.getStringArrayListExtra(EXTRA_IMGS) ?: ArrayList()
        val position = intent.getIntExtra(EXTRA_POSITION, 0)
        val bounds = intent.getParcelableArrayListExtra<Rect>(EXTRA_BOUNDS)
        val viewPager = findViewById<ViewPager>(R.id.vp_browse_img)
        val tvIndex = findViewById<TextView>(R.id.tv_browse_index)
        viewPager.adapter = BrowseImgAdapter(this, imgs)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                tvIndex.text = "${position + 1}/${imgs.size}"
            }
        })
        // An out-of-range position leaves the pager on page 0; the counter below reads currentItem
        // rather than position, so it still matches the page shown.
        if (position in imgs.indices) {
            viewPager.currentItem = position
        }
        tvIndex.text = if (imgs.isEmpty()) "" else "${viewPager.currentItem + 1}/${imgs.size}"
        // The rectangle is used only when bounds has an entry at position; otherwise the screen
        // opens without animation. post defers enterFrom until the pager has a size.
        if (bounds != null && position in bounds.indices) {
            val rect = bounds[position]
            viewPager.post { enterFrom(viewPager, rect) }
        }
    }

    private fun enterFrom(view: View, rect: Rect) {
        // Before layout, width or height is 0 and the scale would divide by zero, so the animation
        // is skipped and the pager just appears full size.
        if (view.width <= 0 || view.height <= 0 || rect.width() <= 0 || rect.height() <= 0) {
            return
        }
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // A top-left pivot lets scale and translation combine simply: with the pager at screen
        // (0,0) sized 1080x1920 and rect (100,300)-(400,700), it starts scaled about 0.28 by 0.21
        // and shifted by (100,300), covering exactly the rect, then animates back to scale 1 and
        // offset 0.
        view.pivotX = 0f
        view.pivotY = 0f
        view.scaleX = rect.width() * 1f / view.width
        view.scaleY = rect.height() * 1f / view.height
        view.translationX = (rect.left - location[0]).toFloat()
        view.translationY = (rect.top - location[1]).toFloat()
        view.animate().scaleX(1f).scaleY(1f).translationX(0f).translationY(0f)
                .setDuration(ENTER_DURATION).setListener(ImgAnimListener()).start()
    }

    /**
     * 一页一张图，点图关闭
     */
    internal class BrowseImgAdapter(private val activity: Activity, private val imgs: List<String>) : PagerAdapter() {

        override fun getCount(): Int = imgs.size

        /**
         * instantiateItem returns the ImageView itself as the page key, so an identity comparison
         * is enough.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imageView = ImageView(activity)
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            // Every page closes the activity on tap.
            imageView.setOnClickListener { activity.finish() }
            Glide.with(activity).load(imgs[position]).into(imageView)
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }

    companion object {
        private const val EXTRA_IMGS = "imgs"
        private const val EXTRA_POSITION = "position"
        private const val EXTRA_BOUNDS = "bounds"
        private const val ENTER_DURATION = 250L

        /**
         * @param imgs     图片地址
         * @param position 先显示第几张
         * @param bounds   每张图在原页面上的屏幕位置（与 imgs 一一对应）
         */
        @JvmStatic
        fun start(context: Context?, imgs: List<String>?, position: Int, bounds: List<Rect>?) {
            if (context == null || imgs == null) {
                return
            }
            val intent = Intent(context, JBrowseImgActivity::class.java)
            // The list is copied into an ArrayList because the Intent extra takes that type; the
            // caller's list is not kept.
            intent.putStringArrayListExtra(EXTRA_IMGS, ArrayList(imgs))
            intent.putExtra(EXTRA_POSITION, position)
            // Without bounds, onCreate finds no rectangle and skips the entry animation.
            if (bounds != null) {
                intent.putParcelableArrayListExtra(EXTRA_BOUNDS, ArrayList(bounds))
            }
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }
}
