/*
 * Turns live-room chat entries into styled rows. convert reads each entry's itemType and sender,
 * then picks a background and one of four builders. Each builder returns a SpannableString, and
 * most put a scaled bitmap badge over the first character and colour the rest. userId is fixed in
 * init before any row is bound, and a nickname colour is drawn at random on every bind.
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

import kotlin.random.Random

class LivePlayerMsgAdpter(var userId: String?, var context: Context) : BaseQuickAdapter<LiveIMBean.Data, MyBaseViewHolder>(R.layout.item_live_msg), ConstantIntValue {
    init {
        // A null or empty id becomes "-1", so convert compares each sender's user_id against that
        // string rather than against null.
        if (TextUtils.isEmpty(this.userId)) {
            this.userId = "-1"
        }
    }

    /**
     * Nickname palette used by getRichMsg(item). ff9caf is listed twice, so it is drawn with a 2/5
     * chance and each of the others with 1/5.
     */
    private val array = arrayOf(
            R.color.color_msg_nick_ff9caf,
            R.color.color_msg_nick_f9eeb4,
            R.color.color_msg_nick_bedfc1,
            R.color.color_msg_nick_ff9caf,
            R.color.color_msg_nick_b3b8f6
    )

    /**
     * Int_ZREO rows show the announcement tip. Int_ONE rows are chat lines: the sender matching
     * userId gets the owner badge, and other senders branch on userIdentity. Any other type gets
     * the purchase background, and only Int_TWO among those also gets text.
     */
    override fun convert(helper: MyBaseViewHolder, item: LiveIMBean.Data?) {
        if (item == null) throw NullPointerException()
        when (item.itemType) {
            Int_ZREO -> {
                helper.getView<View>(R.id.tv_msg).setBackgroundResource(R.drawable.bg_live_chat_msg)
                helper.setText(R.id.tv_msg, getRichMsgTip())
            }
            Int_ONE -> {
                // The message!! calls throw if an Int_ONE entry has no message.
                if (item.message!!.user_id.equals(userId)) {
                    helper.getView<View>(R.id.tv_msg).setBackgroundResource(R.drawable.bg_live_item_live_user)
                    helper.setText(R.id.tv_msg, getRichMsg(false, item.message!!.show_message))
                } else {
                    // Only identity Int_TWO gets the manager badge. Every other identity is shown
                    // with a coloured nickname.
                    if (item.message!!.userIdentity == Int_ZREO) {
                        helper.getView<View>(R.id.tv_msg).setBackgroundResource(R.drawable.bg_live_chat_msg)
                        helper.setText(R.id.tv_msg, getRichMsg(item))
                    } else if (item.message!!.userIdentity == Int_TWO) {
                        helper.getView<View>(R.id.tv_msg).setBackgroundResource(R.drawable.bg_live_item_live_user_one)
                        helper.setText(R.id.tv_msg, getRichMsg(true, item.message!!.show_message))
                    } else {
                        helper.getView<View>(R.id.tv_msg).setBackgroundResource(R.drawable.bg_live_chat_msg)
                        helper.setText(R.id.tv_msg, getRichMsg(item))
                    }
                }
            }
            else -> {
                helper.getView<View>(R.id.tv_msg).setBackgroundResource(R.drawable.bg_user_buy)
                if (item.itemType == Int_TWO) {
                    helper.setText(R.id.tv_msg, getRichMsgBuy(R.mipmap.ic_live_item_order, item))
                }
            }
        }
    }

    /**
     * With a fans card for the level, two leading spaces are added and index 0 becomes the badge.
     * For nick "Ann" and message "hi", the text is "  Ann hi" (length 8): badge 0..1, nickname
     * colour 1..5, white 5..8. Without a card, the text is "Ann hi": colour 0..4 and white 4..6.
     */
    private fun getRichMsg(item: LiveIMBean.Data): SpannableString {
        val width = Utils.dp2px(context, 51f)
        val height = Utils.dp2px(context, 15f)
        val arrayResource = IntimacyUtil.instance.getFansCard(item.message!!.level)
        if (arrayResource != 0) {
            val string = SpannableString("  ${item.message!!.nick_name + " " + item.message!!.show_message}")
            // The badge is decoded and scaled to 51x15 dp on every bind.
            val bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.resources, arrayResource), width, height, true)
            string.setSpan(CenterImageSpan(context, bitmap, -1000), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // The random index makes the same nickname change colour when a row is rebound.
            string.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, array[Random.nextInt(array.size)])), 1, item.message!!.nick_name.length + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            string.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)), item.message!!.nick_name.length + 2, string.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            return string
        } else {
            var string = SpannableString("${item.message!!.nick_name + " " + item.message!!.show_message}")
            string.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, array[Random.nextInt(array.size)])), 0, item.message!!.nick_name.length + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            string.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)), item.message!!.nick_name.length + 1, string.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            return string
        }
    }

    /**
     * mannager selects ic_msg_say_manager and false selects ic_msg_say_ower, both scaled to 37x15
     * dp. A null show_message is rendered by the template as "null".
     */
    private fun getRichMsg(mannager: Boolean, show_message: String?): SpannableString {
        var string = SpannableString("  $show_message")
        val width = Utils.dp2px(context, 37f)
        val height = Utils.dp2px(context, 15f)
        val bitmap = Bitmap.createScaledBitmap(if (mannager) BitmapFactory.decodeResource(context.resources, R.mipmap.ic_msg_say_manager) else BitmapFactory.decodeResource(context.resources, R.mipmap.ic_msg_say_ower), width, height, true)
        // The badge covers only the first of the two leading spaces, and the second space keeps a
        // gap before the text.
        string.setSpan(CenterImageSpan(context, bitmap, -1000), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        string.setSpan(ForegroundColorSpan(Color.parseColor("#FFF9F9F9")), 1, string.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return string
    }

    /**
     * Same layout as the badge builder, but the icon is square at 15x15 dp.
     */
    private fun getRichMsgBuy(icon: Int, item: LiveIMBean.Data): SpannableString {
        val string = SpannableString("  ${item.message!!.show_message}")
        val size = Utils.dp2px(context, 15f)
        val bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.resources, icon), size, size, true)
        string.setSpan(CenterImageSpan(context, bitmap, -1000), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        string.setSpan(ForegroundColorSpan(Color.parseColor("#FFF9F9F9")), 1, string.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return string
    }

    /**
     * The label "公告:" plus one space fills indices 0..4 and takes color_live_name_eight. The
     * second space and the tip string are white.
     */
    private fun getRichMsgTip(): SpannableString {
        val string = SpannableString("公告:  ${context.resources.getString(R.string.string_live_tip_msg)}")
        string.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.color_live_name_eight)), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        string.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)), 4, string.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return string
    }
}
