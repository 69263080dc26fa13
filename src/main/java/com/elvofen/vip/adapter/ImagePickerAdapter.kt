/*
 * Adapter for a grid of picked images or videos, capped at maxImgCount. When there is room, a
 * blank ImageItem is appended as an "add" tile, and isAdded records whether that tile is present.
 * images returns the list without it. Binding gives each holder a click position:
 * MaterialAddActivity.IMAGE_ITEM_ADD for the add tile, or the real index for a picked item. The
 * item-click listener receives that value. A cancel tap removes the entry from mData and passes
 * the index to onItemRemoveClick; removeItem itself calls no notify method.
 */
package com.elvofen.vip.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.lzy.imagepicker.bean.ImageItem
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.elvofen.vip.R
import com.elvofen.vip.ui.find.activity.MaterialAddActivity

class ImagePickerAdapter(private val mContext: Context, data: List<ImageItem>, private val maxImgCount: Int) : RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder>() {
    private val mInflater: LayoutInflater
    private var mData: MutableList<ImageItem>? = null
    var isAdded: Boolean = false
    private var listener: OnRecyclerViewItemClickListener? = null
    private var onItemRemoveClick: OnItemRemoveClick? = null

    // Without the trailing "add" placeholder item
    val images: List<ImageItem>?
        get() = if (isAdded) ArrayList(mData!!.subList(0, mData!!.size - 1)) else mData

    interface OnRecyclerViewItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnItemRemoveClick {
        fun onItemRemoveClick(postion: Int)
    }

    init {
        mInflater = LayoutInflater.from(mContext)
        setImages(data)
    }

    /**
     * The input is copied, so later changes to the caller's list don't affect the adapter. For
     * example, with maxImgCount 9, three images give itemCount 3, which is under 9, so an add tile
     * makes four entries. Nine images add no tile and clear isAdded.
     */
    fun setImages(data: List<ImageItem>?) {
        mData = ArrayList(data)
        if (itemCount < maxImgCount) {
            mData!!.add(ImageItem())
            isAdded = true
        } else {
            isAdded = false
        }
        notifyDataSetChanged()
    }

    fun setOnItemRemoveClick(onItemRemoveClick: OnItemRemoveClick) {
        this.onItemRemoveClick = onItemRemoveClick
    }

    fun setOnItemClickListener(listener: OnRecyclerViewItemClickListener) {
        this.listener = listener
    }

    /**
     * Appends an add tile whenever itemCount is under maxImgCount, whatever isAdded currently is,
     * and triggers no redraw itself.
     */
    fun addImg() {
        if (itemCount < maxImgCount) {
            mData!!.add(ImageItem())
            isAdded = true
        } else {
            isAdded = false
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedPicViewHolder {
        val view = mInflater.inflate(R.layout.item_upload_image, parent,
                false)
        return SelectedPicViewHolder(view)
    }

    override fun onBindViewHolder(holder: SelectedPicViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * mData is assigned by setImages during init, so it is non-null once construction finishes.
     */
    override fun getItemCount(): Int {
        return mData!!.size
    }

    @NBSInstrumented
    inner class SelectedPicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private val iv_img: ImageView = itemView.findViewById(R.id.iv_img)
        private val iv_vedio_indi: ImageView = itemView.findViewById(R.id.iv_video_img)
        private val cancelImg: RelativeLayout = itemView.findViewById(R.id.item_upload_image_cancelImg)
        /**
         * Value reported to the item-click listener: either the add-tile marker or this row's
         * index.
         */
        private var clickPosition: Int = 0

        fun bind(position: Int) {
            itemView.setOnClickListener(this)
            val item = mData!![position]
            // The add tile is recognised purely by position, as the last entry while isAdded is
            // true. It hides the cancel button and shows the add icon instead of loading a path.
            if (isAdded && position == itemCount - 1) {
                iv_img.scaleType = ImageView.ScaleType.CENTER_CROP
                cancelImg.visibility = View.GONE
                iv_img.setImageResource(R.mipmap.my_material_add)
                clickPosition = MaterialAddActivity.IMAGE_ITEM_ADD
            } else {
                iv_img.scaleType = ImageView.ScaleType.CENTER_CROP
                cancelImg.visibility = View.VISIBLE
                Glide.with(mContext)
                        .load(item.path)
                        .into(iv_img)
                // The video badge is case-insensitive; "video/mp4" or "VIDEO/MP4" shows it, while
                // a null or image MIME type hides it. It is set on every bind so recycled holders
                // don't keep it.
                if (item.mimeType != null) {
                    if (item.mimeType.toLowerCase().contains("video")) {
                        iv_vedio_indi.visibility = View.VISIBLE
                    } else {
                        iv_vedio_indi.visibility = View.GONE
                    }
                } else {
                    iv_vedio_indi.visibility = View.GONE
                }
                clickPosition = position
            }
            // The listener captures the position from bind time, so the index it removes and
            // reports is the one bound most recently to this holder.
            cancelImg.setOnClickListener(object : View.OnClickListener {
                @SensorsDataInstrumented
                override fun onClick(view: View) {
                    NBSActionInstrumentation.onClickEventEnter(view, this)
                    removeItem(position)
                    // The host is told the index only after mData has already shrunk.
                    onItemRemoveClick!!.onItemRemoveClick(position)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    NBSActionInstrumentation.onClickEventExit()
                }
            })
        }

        @SensorsDataInstrumented
        override fun onClick(v: View) {
            NBSActionInstrumentation.onClickEventEnter(v, this)
            // The listener is optional; with none set, a tap only runs the tracking calls.
            if (listener != null) {
                listener!!.onItemClick(v, clickPosition)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            NBSActionInstrumentation.onClickEventExit()
        }
    }

    fun removeItem(position: Int) {
        mData!!.removeAt(position)
    }
}
