/*
 * Shows one cell per user in a RecyclerView, and each cell holds that user's SurfaceView. The
 * adapter keeps its own list of users: it is filled on construction and replaced by update, which
 * then redraws every cell. Each cell is a third of the screen width, with height four thirds of
 * its width. Binding moves the user's surface out of any earlier parent and into the cell's
 * FrameLayout.
 */
package com.elvofen.vip.ui.live.agora

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.view.WindowManager
import android.widget.FrameLayout

import com.elvofen.vip.R

class SmallAdapter(private val mContext: Context, users: ArrayList<AgoraUserInfo>) : RecyclerView.Adapter<SmallAdapter.ViewHolder>() {

    private var mUsers: ArrayList<AgoraUserInfo>? = null

    init {
        if (mUsers == null) {
            mUsers = ArrayList<AgoraUserInfo>()
        }

        mUsers!!.clear()
        mUsers!!.addAll(users)
    }

    /**
     * Clears and refills the existing list instead of swapping the reference, then redraws all
     * cells because no per-item change is tracked.
     */
    fun update(userInfo: ArrayList<AgoraUserInfo>) {
        if (mUsers == null) {
            mUsers = ArrayList<AgoraUserInfo>()
        }

        mUsers!!.clear()
        mUsers!!.addAll(userInfo)
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var root: FrameLayout
        internal var surface: View? = null

        init {
            // The inflated layout root must be a FrameLayout, since any other type fails this
            // cast.
            root = itemView as FrameLayout
            itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.view_small_view, parent, false)
        val holder = ViewHolder(view as ViewGroup)
        // On a screen 1080 px wide, this gives cells 360 px wide and 480 px tall, with 8 dp
        // padding on every side.
        val width = getScreenWidth(mContext) / 3
        val size = dpToPx(mContext, 8)
        view.layoutParams.width = width
        view.layoutParams.height = width * 4 / 3
        view.setPadding(size, size, size, size)
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Every user must carry a non-null view, because the non-null assertion below throws
        // otherwise.
        val view = mUsers!![position].view
        // Drop the surface a previous bind left in this recycled cell
        holder.surface?.let { if (it.parent === holder.root) holder.root.removeView(it) }
        holder.surface = view
        // A surface can only have one parent, so detach it before attaching it here
        if (view!!.parent != null) {
            (view.parent as ViewManager).removeView(view)
        }
        view.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        holder.root.addView(view)
    }

    override fun getItemCount(): Int {
        return mUsers!!.size
    }

    companion object {

        fun getScreenWidth(context: Context): Int {
            val dm = DisplayMetrics()
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getMetrics(dm)
            return dm.widthPixels
        }

        fun dpToPx(context: Context, dp: Int): Int {
            // Scales by display density and truncates toward zero, so 5 dp at density 2.625 gives
            // 13 px.
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
        }
    }
}
