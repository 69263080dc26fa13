/*
 * Adapter for a paged list of live rooms, where one shared player view from LiveRoomPlayHelper
 * moves into the selected page. onPageSelected marks the item current, clears its neighbours and
 * rebinds them so their blurred covers show again. playVideo then attaches the live view and
 * registers a first-frame callback that hides the cover. Finally it asks the listener to load that
 * room's stream. The helper's videoView and liveView must already exist when the adapter is built.
 */
package com.elvofen.vip.utils.roomlist

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.tbblib.easyglide.EasyGlide
import com.tencent.rtmp.ui.TXCloudVideoView
import com.elvofen.vip.R
import com.elvofen.vip.adapter.MyBaseViewHolder
import com.elvofen.vip.model.PlayLiveListBean
import com.elvofen.vip.ui.roomlist.OnPageChangeListener
import com.elvofen.vip.utils.LogHelper

class LiveRoomListAdapter(context: Context, recyclerView: RecyclerView, liveRoomHelper: LiveRoomPlayHelper) : BaseQuickAdapter<PlayLiveListBean.Data, MyBaseViewHolder>(R.layout.item_live_play), OnPageChangeListener {
    private var mListener: ILiveAdapterListener? = null
    private val mLiveRoomHelper: LiveRoomPlayHelper//直播控制器
    private val mVideoView//视频View
            : TXCloudVideoView
    private val mLiveView: View
    private val mRvLiveList: RecyclerView//列表
    private var mCount = 0

    init {
        mLiveRoomHelper = liveRoomHelper
        // The !! throws if the helper has not yet created its views.
        mVideoView = mLiveRoomHelper.videoView!!
        mLiveView = mLiveRoomHelper.liveView!!
        mRvLiveList = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyBaseViewHolder {
        // mCount only counts created holders for this log line.
        LogHelper.e("onCreateViewHolder -> per $mCount")
        mCount++
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: MyBaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        LogHelper.e("onBindViewHolder -> per $position")
    }

    override fun convert(helper: MyBaseViewHolder, item: PlayLiveListBean.Data?) {
        EasyGlide.loadBlur(mContext, item!!.cover, helper.getView<ImageView>(R.id.ivCover), R.mipmap.goods_null_img)

        // The current item's cover visibility is left alone, so rebinding the playing page does
        // not put the cover back over the video.
        if (!item.isCurrent) {
            helper.setVisible(R.id.ivCover, true)
        }
    }

    override fun onPageSelected(itemPosition: Int, itemView: View?) {
        data[itemPosition].isCurrent = true
        // Middle pages clear both neighbours; with 5 items and position 2, items 1 and 3 are
        // cleared and rebound. With fewer than 3 items this range is empty.
        if (itemPosition in 1..(data.size - 2)) {
            data[itemPosition - 1].isCurrent = false
            data[itemPosition + 1].isCurrent = false
            notifyItemChanged(itemPosition - 1)
            notifyItemChanged(itemPosition + 1)
        } else {
            if (itemPosition == 0 && data.size > 1) {//滑动到第0项
                // notifyItemChanged is skipped during layout, because RecyclerView throws if
                // notified while computing a layout. In that case the neighbour's flag also stays
                // set.
                if (!mRvLiveList.isComputingLayout) {//处理刷新数据
                    data[itemPosition + 1].isCurrent = false
                    notifyItemChanged(itemPosition + 1)
                }
            }

            // On the last page only the previous item is cleared; itemPosition > 0 keeps a
            // single-item list out of this branch.
            if (itemPosition == data.size - 1 && itemPosition > 0) {
                if (!mRvLiveList.isComputingLayout) {//处理刷新数据
                    data[itemPosition - 1].isCurrent = false
                    notifyItemChanged(itemPosition - 1)
                }

            }
        }

        Log.e("onPageSelected", "pos->$itemPosition")
        playVideo(itemPosition, itemView)
    }

    private fun playVideo(itemPosition: Int, itemView: View?) {
        mListener?.currentIndex(itemPosition)
        val ivCover = itemView!!.findViewById<View>(R.id.ivCover)
        val flContent = itemView.findViewById<FrameLayout>(R.id.flVideo)
        // Each page replaces the helper's play listener, so only the newest page's cover is hidden
        // on first frame.
        mLiveRoomHelper.setPlayListener(object : LiveRoomPlayHelper.ILiveRoomPlayListener {
            override fun netDisconnect() {
            }

            override fun firstFrameStartPlay() {
                ivCover.visibility = View.GONE
                mListener?.firstFrameStart()
            }
        })
        // This assumes any current parent of the live view is a FrameLayout; the view is detached
        // before being added, since a view can have only one parent.
        if (mLiveView.parent != flContent) {//防止重复添加
            if (mLiveView.parent != null) {
                LogHelper.e("移除了")
                (mLiveView.parent as FrameLayout).removeView(mLiveView)
            }
            flContent.addView(mLiveView)
        }

        //回调播放地址到主界面
        mListener?.loadRoomInfo(data[itemPosition].streamId, itemPosition)
    }

    fun setAdapterListener(listener: ILiveAdapterListener) {
        this.mListener = listener
    }

    interface ILiveAdapterListener {
        fun currentIndex(index: Int)//当前index

        fun firstFrameStart()//加载成功

        fun loadRoomInfo(streamId: String, postion: Int)//加载可播放的流
    }
}
