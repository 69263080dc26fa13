/*
 * Adapts a list of live-stream entries for a RecyclerView, with an optional header row of
 * second-level categories in front. When secondCategory is non-empty, setNewData inserts a
 * placeholder item at position 0. getDefItemViewType then reports that position as the header
 * type, onCreateViewHolder inflates the header layout for it, and onBindViewHolder sends it to
 * convertSecondCategory, which fills a nested two-column grid. Other rows go through convert,
 * which shows either a banner image or a stream card whose labels, counts and styling follow the
 * state returned by StringUtils.getLiveState. secondCategory must be set before setNewData is
 * called, or no header row is inserted.
 */
package com.elvofen.vip.adapter

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.study.xuan.library.widget.EasyTextView
import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.model.FeaturedListBean
import com.elvofen.vip.model.LiveCategoryBean
import com.elvofen.vip.ui.live.activity.LiveSecondCategoryActivity
import com.elvofen.vip.utils.tool.NumberUtils
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.widget.LiveWaveViewThree

/**
 * 直播分类的adapter
 */
class LiveCategoryListAdateper : BaseQuickAdapter<FeaturedListBean.Data, MyBaseViewHolder>,
    ConstantIntValue {
    /**
     * Used for image loading, for inflating the nested category adapter and for starting
     * LiveSecondCategoryActivity.
     */
    var context: Context
    var options: RequestOptions? = null
    /**
     * 0 makes the card's avatar come from userPortrait, and any other value from userHeadimg; it
     * is also passed as a string when a second-level category is opened.
     */
    var type = 0
    var strUtils=StringUtils()
    var name: String

    /**
     * View type for the header row; it must differ from every view type the base adapter returns
     * for ordinary rows.
     */
    private val SECOND_CATECORY_VIEW=1366

    /**
     * Null or empty means no header row; otherwise the contents are cast to
     * MutableList<LiveCategoryBean.Child> when the header is bound.
     */
    var secondCategory: ArrayList<*>?=null

    /**
     * item_live_with_good is the layout the base adapter inflates for ordinary rows; the header
     * layout is inflated separately in onCreateViewHolder.
     */
    constructor(context: Context, type: Int, name: String) : super(R.layout.item_live_with_good) {
        this.context = context
        this.type = type
        this.name = name
    }

    override fun convert(holder: MyBaseViewHolder, item: FeaturedListBean.Data) {
        // Holders are recycled between banner rows and card rows, so each branch sets the
        // visibility of every view the other branch may have hidden.
        if (item.banner==null){
            holder.setVisible(R.id.ll_live_state, true)
            holder.setVisible(R.id.tv_watch_no, true)
            holder.setVisible(R.id.tv_live_title, true)
            holder.setVisible(R.id.rl_red_packet, true)
            holder.setVisible(R.id.tv_live_name, true)
            holder.setGone(R.id.img_live_banner_bg, false)
            holder.setGone(R.id.iv_live_bg_gradient, true)
            EasyGlide.loadImage(context, item.cover, holder.getView(R.id.img_live_bg), R.mipmap.goods_null_img)
            if (type == 0) {
                EasyGlide.loadCircleImage(context, item.userPortrait, holder.getView(R.id.img_anchor_avatar), R.mipmap.head_default)
            } else {
                EasyGlide.loadCircleImage(context, item.userHeadimg, holder.getView(R.id.img_anchor_avatar), R.mipmap.head_default)
            }
            if (item.yuyue==null){
                item.yuyue="0"
            }

            if (item.memberNum==null){
                item.memberNum="0"
            }
            holder.setText(R.id.tv_live_name, item.userName)
            holder.setText(R.id.tv_live_title, item.title)
            // INT_LOSS_ONE and Int_ZREO are both shown as a preview ("预告") with want-to-watch
            // counts, Int_ONE as live with viewer counts, and Int_TWO as playback; any other state
            // leaves these views as the recycled holder had them.
            var state=strUtils.getLiveState(item.start_time,item.is_stopped,item.is_sub)
            if (state==INT_LOSS_ONE||state==Int_ZREO){
                // Counts above 10000 are shown in units of ten thousand: "25000" becomes 2.5
                // before getDoubleOne formats it and "w人想看" is appended, while exactly "10000"
                // takes the plain branch and shows "10000人想看".
                if (item.yuyue.toLong()> 10000) {
                    holder.setText(R.id.tv_watch_no, NumberUtils.getDoubleOne((item.yuyue.toDouble() / 10000)) + "w人想看")
                } else {
                    holder.setText(R.id.tv_watch_no, item.yuyue + "人想看")
                }
                holder.setGone(R.id.iv_live_hot, false)
                holder.setText(R.id.tv_live_state, "预告")
                holder.setGone(R.id.tv_live_state, true)
                holder.setGone(R.id.img_live_state, false)
                holder.setGone(R.id.iv_live_like, true)
                holder.setGone(R.id.iv_live_like_animation, true)
                Glide.with(context)
                    .asGif()
                    .load(R.mipmap.animation_live_like)
                    .into(holder.getView<ImageView>(R.id.iv_live_like_animation))
                holder.setBackgroundRes(R.id.ll_live_state,R.drawable.shape_live_state_notice_bg)
                holder.setTextColor(R.id.tv_live_state, Color.parseColor("#FBFBFF"))
            }else if (state== Int_ONE){

                // Same scaling as the preview branch, applied to memberNum with a "人观看" suffix.
                if (item.memberNum.toLong()> 10000) {
                    holder.setText(R.id.tv_watch_no, NumberUtils.getDoubleOne((item.memberNum.toDouble() / 10000)) + "w人观看")
                } else {
                    holder.setText(R.id.tv_watch_no, item.memberNum + "人观看")
                }

                // The live gradient is set on the wave view before it is made visible a few lines
                // below.
                holder.getView<LiveWaveViewThree>(R.id.iv_live_hot).setBackground(R.drawable.shape_live_hot_gradient)
                holder.setGone(R.id.iv_live_like, true)
                holder.setGone(R.id.iv_live_like_animation, true)
                Glide.with(context)
                    .asGif()
                    .load(R.mipmap.animation_live_like)
                    .into(holder.getView<ImageView>(R.id.iv_live_like_animation))
                holder.setGone(R.id.iv_live_hot, true)

                holder.setBackgroundRes(R.id.ll_live_state,R.drawable.shape_live_state_on_bg)
                holder.setGone(R.id.img_live_state, false)
                holder.setGone(R.id.tv_live_state, false)
                holder.setTextColor(R.id.tv_live_state, Color.parseColor("#F24747"))

            }else if (state == Int_TWO){
                holder.setText(R.id.tv_watch_no, R.string.live_playback)
                holder.setGone(R.id.iv_live_hot, true)
                holder.getView<LiveWaveViewThree>(R.id.iv_live_hot).setBackground(R.drawable.shape_live_playback_gradient)
                holder.setGone(R.id.tv_live_state, false)
                holder.setGone(R.id.img_live_state, false)
                holder.setGone(R.id.iv_live_like, true)
                holder.setGone(R.id.iv_live_like_animation, true)
                Glide.with(context)
                    .asGif()
                    .load(R.mipmap.animation_live_like)
                    .into(holder.getView<ImageView>(R.id.iv_live_like_animation))
                holder.setBackgroundRes(R.id.ll_live_state,R.drawable.shape_live_state_video_bg)
                holder.setTextColor(R.id.tv_live_state, Color.parseColor("#FBFBFF"))
            }

            // Only the first product is previewed; its price passes through formatPrice so
            // trailing zero decimals are dropped.
            if (item.products.isNotEmpty()) {
                holder.setGone(R.id.view_good, true)
                val product_one = item.products.get(0)
                if (product_one != null) {
                    EasyGlide.loadImage(context, product_one.cover, holder.getView(R.id.img_live_good))
                    val priceView = holder.getView<EasyTextView>(R.id.tv_good_price)
                    priceView.textLeft("¥")
                    priceView.icon(formatPrice(product_one.price))
                    priceView.build()
                }
            } else {
                holder.setGone(R.id.view_good, false)
            }
            // red_status is nullable, and null is treated the same as false.
            if (item.red_status?:false) {
                holder.setVisible(R.id.rl_red_packet, true)

            } else {
                holder.setGone(R.id.rl_red_packet, false)
            }
        }else{

            // A banner row hides every card view and shows only the banner image loaded from
            // ad_code.
            holder.setGone(R.id.view_good, false)
            holder.setGone(R.id.ll_live_state, false)
            holder.setGone(R.id.tv_watch_no, false)
            holder.setGone(R.id.tv_live_title, false)
            holder.setGone(R.id.rl_red_packet, false)
            holder.setGone(R.id.iv_live_like, false)
            holder.setGone(R.id.iv_live_bg_gradient, false)
            holder.setGone(R.id.img_live_banner_bg, true)
            holder.setGone(R.id.iv_live_like_animation, false)

            EasyGlide.loadImage(context, item.banner?.ad_code,holder.getView(R.id.img_live_banner_bg),R.mipmap.goods_null_img)

        }


    }

    /**
     * Runs on every bind of the header and builds a new layout manager and a new nested adapter
     * each time. Tapping a child opens LiveSecondCategoryActivity with this adapter's type, the
     * child's id and name.
     */
    private fun convertSecondCategory(holder: MyBaseViewHolder) {
        val rv=holder.getView<RecyclerView>(R.id.rl_category)
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        staggeredGridLayoutManager.gapStrategy=StaggeredGridLayoutManager.GAP_HANDLING_NONE
        rv.layoutManager =staggeredGridLayoutManager
        var adatper=LiveSecondCategoryListAdapter(context)
        // Unchecked cast of the star-projected list; it relies on secondCategory holding
        // LiveCategoryBean.Child elements.
        adatper.setNewData(secondCategory as MutableList<LiveCategoryBean.Child>?)
        adatper.onItemClickListener= BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val sec_category_one = adapter.getItem(position) as LiveCategoryBean.Child
            LiveSecondCategoryActivity.start(context, type.toString(), sec_category_one.id.toString(), name)
        }
        rv.adapter=adatper
        adatper.notifyDataSetChanged()

    }

    /**
     * The placeholder is added to the caller's own list, and only when that list is non-null. Its
     * empty and zero fields are never shown, because position 0 is bound as the header and not
     * through convert.
     */
    override fun setNewData(data: MutableList<FeaturedListBean.Data>?) {
        if (secondCategory != null) {
            if (secondCategory!!.isNotEmpty()) {
                // placeholder item occupying the second-category header position
                data?.add(0, FeaturedListBean.Data("", "", 0, 0, "", "", "", 0, 0, 0, "", "", 0L, "",
                    ArrayList<FeaturedListBean.Product>(), "", 0L, 0, "", "", 0, 0, "", "", false, "", "", "",
                    false, null, ""))
            }
        }
        super.setNewData(data)
    }

    /**
     * The count is the base adapter's count; the placeholder inserted by setNewData already stands
     * for the header row.
     */
    override fun getItemCount(): Int {
        // Both branches return the base count, because the placeholder row is already part of the
        // data.
        if (secondCategory != null) {
            return super.getItemCount()
        } else {
            return super.getItemCount()
        }
    }
    /**
     * Position 0 is the header only while secondCategory is non-empty and mData has at least one
     * element, which is the placeholder setNewData inserted.
     */
    override fun getDefItemViewType(position: Int): Int {
        if (secondCategory != null && secondCategory!!.isNotEmpty()) {
            return if (position == 0 && mData.size > 0) {
                SECOND_CATECORY_VIEW
            } else {
                super.getDefItemViewType(position)
            }
        }
        return super.getDefItemViewType(position)
    }
    /**
     * Header holders are linked back to this adapter through setAdapters; every other view type is
     * created by the base adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyBaseViewHolder {
        var holder: MyBaseViewHolder
        if (viewType == SECOND_CATECORY_VIEW) {
            holder = MyBaseViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_live_second_category, parent, false))
            holder.setAdapters(this)
        } else {
            holder = super.onCreateViewHolder(parent, viewType)
        }
        return holder
    }

    override fun onBindViewHolder(holder: MyBaseViewHolder, position: Int) {
        if (secondCategory == null) {
            super.onBindViewHolder(holder, position)
        }
        // Routing depends on getDefItemViewType, so header binding follows the same secondCategory
        // and position-0 rule as view creation.
        if (getDefItemViewType(position) == SECOND_CATECORY_VIEW) {
            convertSecondCategory(holder)
        } else {
            super.onBindViewHolder(holder, position)
        }
    }


/**
 * Removes trailing zeros after the decimal point, and the point itself once no decimals remain:
 * "12.50" becomes "12.5", "12.00" becomes "12", and "12" comes back unchanged.
 */
private fun formatPrice(price:String):String{

    // Kotlin's split on a String argument matches the literal dot rather than a regex, so a size
    // other than 1 means the price contains a dot.
    if (price.split(".").size!=1){
        var index=price.length-1
        var r=StringBuilder(price)
      while (true){
          // The walk runs right to left and stops at the first digit that is not zero, or right
          // after it deletes the dot.
          if (r[index]!='.'){
              if (r[index]!='0') return r.toString()
              r.deleteCharAt(index)
          }else{
              r.deleteCharAt(index)
              return r.toString()
          }
          index--
      }
    }
         return price
    }

}
