/*
 * Binds live-room chat rows: convert picks a background and a SpannableString from the item's
 * itemType and, for ordinary chat, from its sender. Most builders start the text with two spaces,
 * put a scaled bitmap in a CenterImageSpan over the first, and color the rest with
 * ForegroundColorSpans whose offsets depend on that prefix. The notice builder instead colors a
 * fixed "公告:" prefix. The userId given at construction is compared with each message's user_id,
 * and context supplies resources, colors and dp sizes.
 */
package com.elvofen.vip.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.tbblib.easyglide.util.Utils
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.model.LiveIMBean
import com.elvofen.vip.utils.intimacy.CenterImageSpan
import com.elvofen.vip.utils.tool.IntimacyUtil

/**
 *     desc   : 直播页消息适配器
 */
class LiveMsgAdpter(userId: String?, context: Context) : BaseQuickAdapter<LiveIMBean.Data, MyBaseViewHolder>(R.layout.item_live_msg), ConstantIntValue {


    var userId: String? = userId
    var context = context

    init {
        // TextUtils.isEmpty is true for both null and "", so either becomes "-1" before convert
        // compares ids, and a blank id won't match a message with a blank user_id.
        if (TextUtils.isEmpty(this.userId)) {
            this.userId = "-1"
        }
    }


    override fun convert(helper: MyBaseViewHolder, item: LiveIMBean.Data?) {
        // item is forced non-null, so a null row throws. Branches are tested in order: Int_ZREO
        // builds the notice row, Int_ONE builds a chat row, and every other itemType gets the
        // purchase background.
        when {
            //提示消息
            item!!.itemType == Int_ZREO ->{
                helper.getView<View>(R.id.tv_user_name).setBackgroundResource(R.drawable.bg_live_chat_msg)
                helper.setText(R.id.tv_user_name, getRichMsgTip())
            }

            //普通消息
            item.itemType == Int_ONE ->{
                when {
                    // The sender check comes first, so the current user's own message always uses
                    // getRichMsg(false, ...) whatever its userIdentity; only other senders reach
                    // the identity checks.
                    item.message.user_id == userId -> {
                        helper.getView<View>(R.id.tv_user_name).setBackgroundResource(R.drawable.bg_live_item_live_user)
                        helper.setText(R.id.tv_user_name, getRichMsg(false, item.message.show_message))
                    }
                    // Identity Int_ZREO and any identity not matched below get the same background
                    // and the fan-card builder.
                    item.message.userIdentity == Int_ZREO -> {
                        helper.getView<View>(R.id.tv_user_name).setBackgroundResource(R.drawable.bg_live_chat_msg)
                        helper.setText(R.id.tv_user_name, getRichMsg(item))
                    }
                    item.message.userIdentity == Int_TWO -> {
                        helper.getView<View>(R.id.tv_user_name).setBackgroundResource(R.drawable.bg_live_item_live_user_one)
                        helper.setText(R.id.tv_user_name, getRichMsg(true, item.message.show_message))
                    }
                    else -> {
                        helper.getView<View>(R.id.tv_user_name).setBackgroundResource(R.drawable.bg_live_chat_msg)
                        helper.setText(R.id.tv_user_name, getRichMsg(item))
                    }
                }
            }


            //购买消息
            else -> {
                helper.getView<View>(R.id.tv_user_name).setBackgroundResource(R.drawable.bg_user_buy)
                // Only Int_TWO sets text here; any other itemType in this branch changes the
                // background but leaves the text as it was.
                if (item.itemType == Int_TWO) {
                    helper.setText(R.id.tv_user_name, getRichMsgBuy(R.mipmap.ic_live_item_order, item))
                }
            }
        }
    }

    /**
     * 其他用户的消息：有粉丝牌时在昵称前显示粉丝牌图
     */
    private fun getRichMsg(item: LiveIMBean.Data): SpannableString {

        // The fan-card badge is scaled to 51x15 dp, converted to pixels first.
        val width = Utils.dp2px(context, 51f)
        val height = Utils.dp2px(context, 15f)

        val levelType = IntimacyUtil.instance.getFansCard(item.message.level)

        // levelType is used as a drawable resource id, and 0 means no card, giving plain text
        // without an image.
        if (levelType != 0) {
            // With nick_name "Ann" the text is "  Ann hi" (length 8): the image covers 0..1, the
            // name color covers 1..5 (" Ann"), and white covers 5..8 (" hi").
            val richMessage = SpannableString("  " + item.message.nick_name + " " + item.message.show_message)
            val drawable = BitmapFactory.decodeResource(context.resources, levelType)
            val sub = Bitmap.createScaledBitmap(drawable, width, height, true)
            val span = CenterImageSpan(context, sub, -1000)
            richMessage.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            richMessage.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_live_name_eight)), 1, item.message.nick_name.length + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            richMessage.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)), item.message.nick_name.length + 2, richMessage.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            return richMessage
        } else {
            // Without a badge, "Ann hi" gets the name color over 0..4, which is "Ann" plus the
            // separating space, and white over 4..6.
            val richMessage = SpannableString(item.message.nick_name + " " + item.message.show_message)
            richMessage.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_live_name_eight)), 0, item.message.nick_name.length + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            richMessage.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)), item.message.nick_name.length + 1, richMessage.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            return richMessage
        }
    }

    /**
     * isManager:true管理员 false房主
     * message聊天内容
     */
    private fun getRichMsg(isManager: Boolean, show_message: String): SpannableString {

        // Index 0 is replaced by the role badge and index 1 stays as a gap; the color span starts
        // at 1, so it covers the gap and the whole message.
        val richMessage = SpannableString("  $show_message")

        // Role badges are 37 dp wide, narrower than the 51 dp fan card, at the same 15 dp height.
        val width = Utils.dp2px(context, 37f)
        val height = Utils.dp2px(context, 15f)

        // isManager only chooses the bitmap; the layout and colors are the same for both roles.
        val drawable = BitmapFactory.decodeResource(context.resources, if (isManager) R.mipmap.ic_msg_say_manager else R.mipmap.ic_msg_say_ower)
        val sub = Bitmap.createScaledBitmap(drawable, width, height, true)
        val span = CenterImageSpan(context, sub, -1000)
        richMessage.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        richMessage.setSpan(ForegroundColorSpan(Color.parseColor("#FFF9F9F9")), 1, richMessage.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        return richMessage
    }

    /**
     * return 返回一个1:1的图
     */
    private fun getRichMsgBuy(icon: Int, item: LiveIMBean.Data): SpannableString {


        val richMessage = SpannableString("  " + item.message.show_message)

        val height = Utils.dp2px(context, 15f)

        val drawable = BitmapFactory.decodeResource(context.resources, icon)
        // Width and height both use the 15 dp height, so the icon comes out square whatever the
        // source bitmap's aspect ratio.
        val sub = Bitmap.createScaledBitmap(drawable, height, height, true)
        val span = CenterImageSpan(context, sub, -1000)
        richMessage.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        richMessage.setSpan(ForegroundColorSpan(Color.parseColor("#FFF9F9F9")), 1, richMessage.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return richMessage
    }

    /**
     * 公告提示消息
     */
    private fun getRichMsgTip(): SpannableString {

        // The prefix "公告:  " is five characters long; the first span (0..4) colors "公告:" plus one
        // space, and white from 4 covers the second space and the string resource.
        val richMessage = SpannableString("公告:  " + context.resources.getString(R.string.string_live_tip_msg))

        richMessage.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.color_live_name_eight)), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        richMessage.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)), 4, richMessage.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        return richMessage
    }
}
