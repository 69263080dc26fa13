/*
 * Builds a share popup from the goods-detail share layout. The constructor inflates the view and
 * routes the cancel button and five share entries to the one click listener the caller passes in.
 * A touch released above pop_layout dismisses the popup. The popup is then sized to full width and
 * content height, made focusable and given the take_photo_anim animation style. The child views
 * are public fields, so callers can adjust them after construction.
 */
package com.elvofen.vip.utils.view.pupuwindow

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.elvofen.vip.R

class BaseSharePopupwindow(mContext: Context, itemsOnClick: View.OnClickListener) : PopupWindow() {

    private val view: View
    /**
     * titleName, laout_info, iv_wx_group and tv_wx_group get no click listener here; callers may
     * change their text, icon or visibility.
     */
    var titleName: TextView? = null
    var laout_info: LinearLayout? = null
    var wechatFrends: LinearLayout? = null
    var wechatCircle: LinearLayout? = null
    var wechatMini: LinearLayout? = null
    var saveImage: LinearLayout? = null
    var saveErweima: LinearLayout? = null
    var iv_wx_group: ImageView? = null
    var tv_wx_group: TextView? = null

    init {
        view = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_goods_detail_share, null)
        titleName = view!!.findViewById(R.id.popupGoodDetailShare_earnTv)
        laout_info = view!!.findViewById(R.id.laout_info)
        val cancelClick = view!!
                .findViewById<View>(R.id.popupGoodDetailShare_cancelImg)
        wechatFrends = view!!.findViewById(R.id.shareShop_popupFriend)
        wechatCircle = view!!.findViewById(R.id.shareShop_wx_group)
        wechatMini = view!!.findViewById(R.id.layout_mini_wechat)
        saveImage = view!!.findViewById(R.id.shareShop_goodsUrl)
        saveErweima = view!!.findViewById(R.id.shareShop_popupErweima)
        iv_wx_group = view!!.findViewById(R.id.iv_wx_group)
        tv_wx_group = view!!.findViewById(R.id.tv_wx_group)

        // The listener receives the clicked View, so the same handler serves all six clickable
        // views.
        cancelClick.setOnClickListener(itemsOnClick)
        // 设置按钮监听
        wechatFrends!!.setOnClickListener(itemsOnClick)
        wechatCircle!!.setOnClickListener(itemsOnClick)
        wechatMini!!.setOnClickListener(itemsOnClick)
        saveImage!!.setOnClickListener(itemsOnClick)
        saveErweima!!.setOnClickListener(itemsOnClick)
        // 按空白处退出
        isOutsideTouchable = true

        view!!.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // top is compared with the touch y in the root view's coordinates; with top 500, a
                // release at y 300 dismisses and one at y 600 does not.
                val top = view!!
                        .findViewById<View>(R.id.pop_layout).top
                val y = event.y.toInt()
                if (event.action == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss()
                    }
                }
                // Returning true consumes every touch on the root view, including the down and
                // move events that are not checked.
                return true
            }
        })

        // 设置SelectPicPopupWindow的View
        contentView = view
        // 设置SelectPicPopupWindow弹出窗体的高
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 设置SelectPicPopupWindow弹出窗体的宽
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // 设置SelectPicPopupWindow弹出窗体可点击
        isFocusable = true
        // 设置SelectPicPopupWindow的背景
        setBackgroundDrawable(BitmapDrawable())

        // 设置SelectPicPopupWindow弹出窗体动画效果
        animationStyle = R.style.take_photo_anim
    }


}
