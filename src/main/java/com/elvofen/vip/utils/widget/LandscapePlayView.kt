/*
 * Hosts a video view inflated from a layout, along with share, test and mode-switch controls that
 * show toasts. The play mode in mPlayMode decides whether the switch button is visible:
 * setPlayMode hides it for 0 and shows it for 1 or 2. Pressing the switch flips the mode between 1
 * and 2. Going from 1 to 2 stretches the view to match its parent and rotates it by 90 degrees.
 */
package com.elvofen.vip.utils.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.tencent.rtmp.ui.TXCloudVideoView
import com.elvofen.vip.R
import com.elvofen.vip.utils.view.ToastCommonUtils

@SuppressLint("ClickableViewAccessibility")
class LandscapePlayView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener {

    init {
        initView()
    }

    /**
     * In mode 0 a switch click only shows the toast, because the click handler acts only on modes
     * 1 and 2.
     */
    private var mPlayMode: Int? = 0

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_landspace_play, this)
        findViewById<View>(R.id.tvOne).setOnClickListener {
            ToastCommonUtils.showCommonToast("点击了")
        }

        val tv_share = findViewById<View>(R.id.tv_share)

        tv_share.setOnClickListener(this)

        findViewById<ImageView>(R.id.iv_switch_mode).setOnClickListener(this)
    }


    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // onTouchEvent runs for every event before normal dispatch, so this layout sees touches
        // even when a child consumes them.
        onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tvOne -> {
                ToastCommonUtils.showCommonToast("点击到了")
            }
            R.id.tv_share -> {
                ToastCommonUtils.showCommonToast("点击到了")
            }
            R.id.iv_switch_mode -> {
                ToastCommonUtils.showCommonToast("切换")
                mPlayMode?.let {
                    if (mPlayMode == 1) {
                        mPlayMode = 2
                        layoutParams.width = LayoutParams.MATCH_PARENT
                        layoutParams.height = LayoutParams.MATCH_PARENT
                        // Assigning the same params object again makes the view apply the changed
                        // width and height in a new layout pass.
                        layoutParams = layoutParams
                        rotation = 90f
                    } else if (mPlayMode == 2) {
                        // Returning to mode 1 changes only the field; the size and rotation set
                        // for mode 2 stay in place.
                        mPlayMode = 1
                    }
                }
            }
        }
    }


    fun getVideoView(): TXCloudVideoView? {
        return findViewById(R.id.mVideoView1)
    }


    fun setPlayMode(playMode: Int) {
        // Nothing is done unless the mode actually changes, so passing the current value again
        // leaves the button's visibility as it is.
        if (mPlayMode == null || mPlayMode != playMode) {
            mPlayMode = playMode
            if (mPlayMode == 0) {
                findViewById<ImageView>(R.id.iv_switch_mode).visibility = View.GONE
            } else if (mPlayMode == 1) {
                findViewById<ImageView>(R.id.iv_switch_mode).visibility = View.VISIBLE
            } else if (mPlayMode == 2) {
                findViewById<ImageView>(R.id.iv_switch_mode).visibility = View.VISIBLE
            }
        }

    }


}
