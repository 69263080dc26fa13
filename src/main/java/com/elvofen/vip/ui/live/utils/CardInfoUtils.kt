/*
 * Sets up and adjusts a card overlay from card data: it shows or hides the overlay, fills in the
 * title and two content lines, and applies one of three visual styles. initCardInfo does the first
 * setup and applies a style. changeCardStyle reapplies only the style to a card view that is
 * already filled in. editCardMore switches the drag layout between an editable state and a fixed
 * state. getSite and setSite save the card's position as an "x,y" string of fractions of the drag
 * container's size and restore it from that string. Every child view is found by id, so each
 * passed view must contain those ids.
 */
package com.elvofen.vip.ui.live.utils

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.R
import com.elvofen.vip.model.CardInfoBean
import com.elvofen.vip.utils.tool.NumberUtils
import com.elvofen.vip.utils.view.viewutil.dragerView.DragerViewLayout

object CardInfoUtils {

    /**
     * Only status_display == 1 shows the card; any other value hides the whole control with GONE.
     * Top padding equal to the status bar height keeps the card below the status bar. Dragging
     * starts disabled here, and only editCardMore turns it on.
     */
    fun initCardInfo(context: Context?, viewCardControl: View, infoCard: CardInfoBean.CardInfo) {
        if (infoCard.status_display == 1) {
            viewCardControl.setPadding(0, BaseApplication.status_bar_height, 0, 0)
            viewCardControl.visibility = View.VISIBLE
            val llCardInfo = viewCardControl.findViewById<View>(R.id.ll_card_info)
            val tvCardInfo = viewCardControl.findViewById<TextView>(R.id.tv_card_info)
            val viewCardDrager = viewCardControl.findViewById<DragerViewLayout>(R.id.view_card_drager)
            val bg_info = infoCard.bg_info
            val llCardContent = viewCardControl.findViewById<LinearLayout>(R.id.ll_card_content)
            val viewCutOff = viewCardControl.findViewById<View>(R.id.img_cut_off)
            val tvCardContentOne = viewCardControl.findViewById<TextView>(R.id.tv_card_content_one)
            val tvCardContentTwo = viewCardControl.findViewById<TextView>(R.id.tv_card_content_two)
            llCardInfo.visibility = View.VISIBLE
            viewCardDrager.visibility = View.VISIBLE
            viewCardDrager.isDrager(false)
            tvCardInfo.text = infoCard.title
            tvCardContentOne.text = infoCard.info_one
            tvCardContentTwo.text = infoCard.info_two
            // bg_info picks the style, and a value other than 0, 1 or 2 matches no branch, leaving
            // earlier backgrounds, colors and cut-off visibility unchanged. context is
            // force-unwrapped inside each branch, so a null context throws only for these three
            // values.
            when (bg_info) {
                0 -> {
                    llCardInfo.background = ContextCompat.getDrawable(context!!, R.drawable.bg_card_info_one)
                    llCardContent.background = null
                    tvCardContentOne.setTextColor(ContextCompat.getColor(context, R.color.color_ededed))
                    tvCardContentTwo.setTextColor(ContextCompat.getColor(context, R.color.color_ededed))
                    viewCutOff.visibility = View.VISIBLE
                }
                1 -> {
                    llCardInfo.background = ContextCompat.getDrawable(context!!, R.drawable.bg_card_info_two)
                    llCardContent.background = null
                    tvCardContentOne.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
                    tvCardContentTwo.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
                    viewCutOff.visibility = View.VISIBLE
                }
                // Style 2 gives the content area its own background and hides the cut-off view
                // with INVISIBLE, so the view keeps its layout space instead of collapsing.
                2 -> {
                    llCardInfo.background = ContextCompat.getDrawable(context!!, R.drawable.bg_card_info_two)
                    llCardContent.background = ContextCompat.getDrawable(context, R.drawable.bg_card_info_content)
                    tvCardContentOne.setTextColor(ContextCompat.getColor(context, R.color.color_ededed))
                    tvCardContentTwo.setTextColor(ContextCompat.getColor(context, R.color.color_ededed))
                    viewCutOff.visibility = View.INVISIBLE
                }
            }
        } else {
            viewCardControl.visibility = View.GONE
        }
    }

    /**
     * Repeats the style branches of initCardInfo. Here the passed view is the card itself, whose
     * background is replaced, not the outer control. Text and visibility of the control are left
     * alone, so keep both copies of each style in step.
     */
    fun changeCardStyle(context: Context?, llCardInfo: View, type: Int) {
        val llCardContent = llCardInfo.findViewById<LinearLayout>(R.id.ll_card_content)
        val viewCutOff = llCardInfo.findViewById<View>(R.id.img_cut_off)
        val tvCardContentOne = llCardInfo.findViewById<TextView>(R.id.tv_card_content_one)
        val tvCardContentTwo = llCardInfo.findViewById<TextView>(R.id.tv_card_content_two)
        when (type) {
            0 -> {
                llCardInfo.background = ContextCompat.getDrawable(context!!, R.drawable.bg_card_info_one)
                llCardContent.background = null
                tvCardContentOne.setTextColor(ContextCompat.getColor(context, R.color.color_ededed))
                tvCardContentTwo.setTextColor(ContextCompat.getColor(context, R.color.color_ededed))
                viewCutOff.visibility = View.VISIBLE
            }
            1 -> {
                llCardInfo.background = ContextCompat.getDrawable(context!!, R.drawable.bg_card_info_two)
                llCardContent.background = null
                tvCardContentOne.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
                tvCardContentTwo.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
                viewCutOff.visibility = View.VISIBLE
            }
            2 -> {
                llCardInfo.background = ContextCompat.getDrawable(context!!, R.drawable.bg_card_info_two)
                llCardContent.background = ContextCompat.getDrawable(context, R.drawable.bg_card_info_content)
                tvCardContentOne.setTextColor(ContextCompat.getColor(context, R.color.color_ededed))
                tvCardContentTwo.setTextColor(ContextCompat.getColor(context, R.color.color_ededed))
                viewCutOff.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Both modes keep the control VISIBLE. Edit mode shows the close, complete and tip views,
     * tints the control and the drag area, and allows dragging. Leaving edit mode hides those
     * views, makes both backgrounds transparent and stops dragging.
     */
    fun editCardMore(view_card_control: View, isEdit: Boolean) {
        val imgCardClose = view_card_control.findViewById<View>(R.id.img_card_close)
        val tvCardComplete = view_card_control.findViewById<View>(R.id.tv_card_complete)
        val imgInfoCardTip = view_card_control.findViewById<View>(R.id.img_info_card_tip)
        val drager = view_card_control.findViewById<DragerViewLayout>(R.id.view_card_drager)
        if (isEdit) {
            view_card_control.visibility = View.VISIBLE
            imgCardClose.visibility = View.VISIBLE
            tvCardComplete.visibility = View.VISIBLE
            imgInfoCardTip.visibility = View.VISIBLE
            view_card_control.setBackgroundResource(R.color.color_60_black)
            drager.setBackgroundResource(R.color.color_60_white)
            drager.isDrager(true)
        } else {
            view_card_control.visibility = View.VISIBLE
            imgCardClose.visibility = View.GONE
            tvCardComplete.visibility = View.GONE
            imgInfoCardTip.visibility = View.GONE
            view_card_control.setBackgroundResource(R.color.transparent)
            drager.setBackgroundResource(R.color.transparent)
            drager.isDrager(false)
        }
    }

    /**
     * 获取坐标
     * 百分比（2位小数）
     */
    fun getSite(dragerView: View): String {
        // The card's x and y are divided by the container's width and height and then formatted by
        // NumberUtils.getDoubleTwo. For example, x = 270 in a width of 1080 gives 0.25. Before
        // layout, width and height are 0, and the double division yields Infinity or NaN rather
        // than throwing.
        val cardView = dragerView.findViewById<View>(R.id.ll_card_info)
        val width = dragerView.width
        val height = dragerView.height
        val percentageWidth = cardView.x.toDouble() / width
        val percentageHeight = cardView.y.toDouble() / height
        return NumberUtils.getDoubleTwo(percentageWidth) +
                "," +
                NumberUtils.getDoubleTwo(percentageHeight)
    }

    /**
     * 设置坐标
     */
    fun setSite(dragerView: View, site: String) {
        // "0,0" counts as no saved position, so the card stays where layout placed it. For
        // example, "0.25,0.5" in a 1080×1920 container puts the card at x = 270 and y = 960. Fewer
        // than two parts, or a part that is not a number, makes this throw. Called before layout,
        // it multiplies by zero size and puts the card at 0,0.
        if (site == "0,0") return
        val cardView = dragerView.findViewById<View>(R.id.ll_card_info)
        val str = site.split(",")
        val width = dragerView.width
        val height = dragerView.height
        cardView.x = (width * str[0].toDouble()).toFloat()
        cardView.y = (height * str[1].toDouble()).toFloat()
    }

}
