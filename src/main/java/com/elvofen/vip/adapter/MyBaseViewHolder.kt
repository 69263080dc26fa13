package com.elvofen.vip.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Paint
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseViewHolder
import com.elvofen.vip.R
import com.elvofen.vip.utils.tool.StringUtils

/**
 * The project's row holder: the library holder plus image loading, copying text and the app's colours.
 */
open class MyBaseViewHolder(view: View) : BaseViewHolder(view) {

    val strUtil: StringUtils = StringUtils()

    /** The adapter that made this holder, for rows that build their own list (see LiveCategoryListAdateper). */
    private var adapters: RecyclerView.Adapter<*>? = null

    fun setAdapters(adapter: RecyclerView.Adapter<*>) {
        adapters = adapter
    }

    /** Loads url into the ImageView viewId. */
    fun setImage(viewId: Int, url: String?, context: Context): MyBaseViewHolder {
        Glide.with(context).load(url).into(getView<ImageView>(viewId))
        return this
    }

    /** Loads url into the ImageView viewId with corners rounded by radius (dp). */
    fun setImage(viewId: Int, url: String?, context: Context, radius: Int): MyBaseViewHolder {
        val px = Math.max(1, (radius * context.resources.displayMetrics.density).toInt())
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(RoundedCorners(px))).into(getView<ImageView>(viewId))
        return this
    }

    /**
     * Sets value after indent: the blank room that the tag views laid over the start of the text
     * take (one wide space per tag character).
     */
    fun setText(viewId: Int, value: String?, indent: String): MyBaseViewHolder {
        getView<TextView>(viewId).text = indent + (value ?: "")
        return this
    }

    /** Sets value, struck through when centerLine (an old price). */
    fun setText(viewId: Int, value: String?, centerLine: Boolean): MyBaseViewHolder {
        val textView = getView<TextView>(viewId)
        textView.text = value ?: ""
        textView.paintFlags = if (centerLine) textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                else textView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        return this
    }

    /** Copies text to the clipboard. */
    fun copeInfo(context: Context, text: String?) {
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        manager.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
    }

    fun getColorMain(context: Context): Int {
        return ContextCompat.getColor(context, R.color.mainColor)
    }

    fun getColortext_SIX(context: Context): Int {
        return ContextCompat.getColor(context, R.color.color_666666)
    }

    /** Puts the drawable res on the left of textView. */
    fun getDrawableLeft(context: Context, textView: TextView, res: Int) {
        val drawable = ContextCompat.getDrawable(context, res)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        textView.setCompoundDrawables(drawable, null, null, null)
    }
}
