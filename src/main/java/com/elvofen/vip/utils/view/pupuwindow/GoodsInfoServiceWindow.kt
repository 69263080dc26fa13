/*
 * Shows a list popup for a goods detail page whose content depends on typeItem: 0 lists coupons, 1
 * and 4 list promotions (4 starts with every entry expanded), 2 lists service notes, and 3 fills
 * nothing. Tapping a coupon's claim button remembers that row and sends a claim request through
 * the presenter. The caller then calls setItemDataChanged after a successful claim so the row is
 * marked as held. Showing through showAtLocation dims the host activity to 0.4 alpha, and any
 * dismissal, including the close button, restores it to 1.
 */
package com.elvofen.vip.utils.view.pupuwindow

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView

import com.elvofen.vip.R
import com.elvofen.vip.adapter.GoodsInfoCouponAdapter
import com.elvofen.vip.adapter.GoodsInfoPromotionAdapter
import com.elvofen.vip.adapter.GoodsInfoServiceAdapter
import com.elvofen.vip.model.GoodsInfoNewBean
import com.elvofen.vip.presenter.APINewPresenter

import java.util.ArrayList
import java.util.HashMap

/**
 *
 * @Description: 服务窗口
 */
class GoodsInfoServiceWindow(var mContext:Activity,var listItem:Any,typeItem:Int,presenter: APINewPresenter) : PopupWindow() {
     var view: View
     val TYPE_ID = "type_id"
     /**
      * Position of the last coupon whose claim button was tapped; -1 means none, and
      * setItemDataChanged does nothing in that state.
      */
     var clikItem = -1
     /**
      * Assigned only in the typeItem 0 branch, so setDataCouPon must only be used on a coupon
      * popup; reading this property otherwise throws UninitializedPropertyAccessException.
      */
     lateinit var conponAdapter: GoodsInfoCouponAdapter
    init {
        clikItem = -1

        view = LayoutInflater.from(mContext).inflate(R.layout.popuwindow_goods_info_service, null)

        var recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
            var titleTv = view.findViewById<TextView>(R.id.tv_title)
        recyclerView.layoutManager=LinearLayoutManager(mContext)
        when(typeItem){
            0->{ //优惠券
                titleTv.text = "优惠券"
                var tv_type_discount = view.findViewById<TextView>(R.id.tv_type_discount)
                tv_type_discount.visibility = View.VISIBLE
                conponAdapter = GoodsInfoCouponAdapter()
                recyclerView.adapter = conponAdapter
                // The unchecked cast means listItem must hold BONUS_INFO_ITEM objects; a wrong
                // element type only fails later, when a row is read.
                conponAdapter.setNewData(listItem as ArrayList<GoodsInfoNewBean.BONUS_INFO_ITEM>)
                conponAdapter.setOnItemChildClickListener { adapter, view, position ->
                     when(view.id){
                         R.id.tv_ishave->{
                             // Only the most recent tap is kept, so if two claims are sent before
                             // either finishes, setItemDataChanged marks just the second row.
                             clikItem = position
                             var item = adapter.getItem(position) as GoodsInfoNewBean.BONUS_INFO_ITEM
                            var param = HashMap<String,String>()
                             param.put(TYPE_ID,item.type_id.toString())
                             // Sends the coupon's type_id under the key type_id; the result comes
                             // back through the presenter, not through this class.
                             presenter.doHttp(mContext,"tbb/bonus/get-new-bonus",param,2)
                         }
                     }



                }

            }
            1->{ //促销
                titleTv.text = "促销"
                var promotionAdpter = GoodsInfoPromotionAdapter()
                recyclerView.adapter = promotionAdpter
                promotionAdpter.setNewData(listItem as ArrayList<GoodsInfoNewBean.Manjian>)
                promotionAdpter.setOnItemChildClickListener { adapter, view, position ->
                    if (R.id.iv_right == view.id) {
                        var manjian = adapter.getItem(position) as GoodsInfoNewBean.Manjian
                        // Flips the row between expanded and collapsed; setData writes the same
                        // object back at that position and the full refresh redraws it.
                        manjian.isInfoShare = !manjian.isInfoShare
                        promotionAdpter.setData(position,manjian)
                        promotionAdpter.notifyDataSetChanged()
                    }
                }
            }
            2->{ //服务说明
                titleTv.text = "服务说明"
                var adapter = GoodsInfoServiceAdapter()
                adapter.setNewData(listItem as ArrayList<GoodsInfoNewBean.GoodsServiceBean>)
                recyclerView.adapter = adapter

            }
            // Leaves the title and list as the layout defines them.
            3->{

            }
            4->{ //促销，默认全部展开
                titleTv.text = "促销"
                var promotionAdpter = GoodsInfoPromotionAdapter()
                recyclerView.adapter = promotionAdpter
                promotionAdpter.setNewData(listItem as ArrayList<GoodsInfoNewBean.Manjian>)
                // Sets the flag on the same item objects the adapter received, before any row is
                // bound, so the first drawing shows every promotion expanded.
                for(item in listItem as ArrayList<GoodsInfoNewBean.Manjian>){
                    item.isInfoShare = true
                }
                promotionAdpter.setOnItemChildClickListener { adapter, view, position ->
                    if (R.id.iv_right == view.id) {
                        var manjian = adapter.getItem(position) as GoodsInfoNewBean.Manjian
                        manjian.isInfoShare = !manjian.isInfoShare
                        promotionAdpter.setData(position,manjian)
                        promotionAdpter.notifyDataSetChanged()
                    }
                }

            }

        }
        // Goes through the overridden dismiss, so the activity's alpha is restored.
        view.findViewById<TextView>(R.id.tv_close).setOnClickListener {
            dismiss()
        }
        this.isOutsideTouchable = true
        this.contentView = view
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        // A non-null background lets outside touches and the back key dismiss the popup on older
        // Android versions.
        this.setBackgroundDrawable(BitmapDrawable())
        // 设置弹出窗体动画效果
        this.animationStyle = R.style.take_photo_anim
    }
    /** 设置屏幕透明度0.0-1.0  1表示完全不透明 */
    fun darkenBackgroud(bgcolor: Float?, activity: Activity) {
        val lp = activity.window.attributes
        // A null value throws here; 1f is fully opaque, so 0.4f leaves the activity at 40%
        // opacity.
        lp.alpha = bgcolor!!
        if (bgcolor == 1f) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)//此行代码必须加上，否则背景不会变暗
        }
        activity.window.attributes = lp
    }

    //红包领取成功更改数据
    public fun setItemDataChanged(){
        if(clikItem!=-1){
            // Example: after row 2's claim succeeds, row 2 gets is_have "1" and only that row is
            // redrawn.
            var item = conponAdapter.getItem(clikItem)!!
            item.is_have = "1"
            conponAdapter.notifyItemChanged(clikItem)
        }
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        // Only this show method dims; showing with showAsDropDown leaves the activity undimmed,
        // though dismiss still sets alpha to 1.
        darkenBackgroud(0.4f,mContext)
        super.showAtLocation(parent, gravity, x, y)
    }

    override fun dismiss() {
        darkenBackgroud(1f,mContext)
        super.dismiss()
    }

    /**
     * Replaces the whole coupon list; clikItem is not reset, so it still points at the old
     * position.
     */
    fun setDataCouPon(couponBean: ArrayList<GoodsInfoNewBean.BONUS_INFO_ITEM>) {
        conponAdapter.setNewData(couponBean)
    }
}
