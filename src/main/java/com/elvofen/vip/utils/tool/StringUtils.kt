/*
 * Display helpers for a shop and live-stream UI. They build price text with a shrunken symbol and
 * decimals, format counts, durations and dates, read URL query values, and control the keyboard,
 * clipboard, brightness and media scanning. Numbers are parsed through String2IntUtil, so null or
 * malformed values read as 0. The companion holds checks used without an instance, and some
 * instance methods delegate to it.
 */
package com.elvofen.vip.utils.tool

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Paint
import android.media.MediaScannerConnection
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.elvofen.vip.constans.ConstansTypeValue
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 字符串、价格、时间的显示处理
 */
class StringUtils {

    /**
     * Delegates to the companion's check.
     */
    fun isEmpty(str: Any?): Boolean = Companion.isEmpty(str)

    /**
     * 价格：“¥”和小数部分缩小（0.7）
     */
    fun changPricesize(price: String?): CharSequence = priceSpan(price, 0.7f, 0.7f)

    /**
     * 价格：“¥”和小数部分缩小（0.8）
     */
    fun changPricesizeOther(price: String?): CharSequence = priceSpan(price, 0.8f, 0.8f)

    /**
     * 价格：只缩小“¥”
     */
    fun changNewFistPricesize(price: String?): CharSequence = priceSpan(price, 0.7f, 1f)

    /**
     * isNull 为 true 时价格本身为空（不显示“¥null”）
     */
    fun changNewFistPricesizeWithNull(price: String?, isNull: Boolean): CharSequence =
            if (isNull) "" else changNewFistPricesize(price)

    /**
     * 价格：“¥”缩小，小数部分缩小（0.8）
     */
    fun changNewPricesize(price: String?): CharSequence = priceSpan(price, 0.6f, 0.8f)

    /**
     * Sizes are relative to the TextView's own size. With 0.7 and 0.7, "¥12.50" shrinks both "¥"
     * and ".50"; a factor of 1f leaves that part unchanged. If there is no leading "¥" or no
     * point, that span is skipped.
     */
    private fun priceSpan(price: String?, symbolSize: Float, decimalSize: Float): CharSequence {
        val text = price ?: ""
        val span = SpannableString(text)
        if (text.startsWith("¥")) {
            span.setSpan(RelativeSizeSpan(symbolSize), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val point = text.indexOf('.')
        if (point >= 0) {
            // The span starts at the point itself, so the point shrinks together with the
            // decimals.
            span.setSpan(RelativeSizeSpan(decimalSize), point, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return span
    }

    /**
     * 促销活动类型名
     */
    fun getActType(actType: Any?): String {
        // Values are compared as strings, so 0 and "0" match but 0.0 falls to the default.
        return when (actType?.toString()) {
            "0" -> "满赠"
            "1" -> "满减"
            "2" -> "折扣"
            else -> "促销"
        }
    }

    /**
     * isSub is ignored; the result depends only on the start time and the stop flag.
     */
    fun getLiveState(startTime: Any?, isStopped: Any?, isSub: Any?): Int = Companion.getLiveState(startTime, isStopped)

    /**
     * 待付款剩余时间，如 “剩余29分59秒”
     */
    fun getNOPayTime(millisUntilFinished: Long): String {
        // Integer division drops partial seconds. For example, 1799999 ms gives 1799 s, shown as
        // 29 minutes 59 seconds.
        val seconds = millisUntilFinished / 1000
        return "剩余" + seconds / 60 + "分" + seconds % 60 + "秒"
    }

    /**
     * 销量：一万及以上显示为 “1.2万”
     */
    fun getSalesCont(count: Any?): String {
        val number = String2IntUtil.toDouble(count?.toString())
        // For example, 15000 gives 1.5 plus the ten-thousand suffix. Values below 10000 drop their
        // fraction.
        return if (number >= 10000) NumberUtils.getDoubleOne(number / 10000) + "万" else number.toLong().toString()
    }

    /**
     * 有促销价（大于 0）时用促销价，否则用本店价
     */
    fun getSalesPrice(promotePrice: Any?, shopPrice: Any?): String {
        // A promote price of 0 or one that cannot be parsed falls back to the shop price. The
        // chosen value is returned as its raw string.
        return if (String2IntUtil.toDouble(promotePrice?.toString()) > 0) promotePrice.toString() else shopPrice?.toString() ?: ""
    }

    /**
     * 时长（秒）显示为 HH:mm:ss
     */
    fun getTime(seconds: Any?): String {
        // For example, 3725 gives 01:02:05. Hours are not wrapped, so 90000 gives 25:00:00.
        val total = String2IntUtil.toDouble(seconds?.toString()).toLong()
        return String.format(Locale.CHINA, "%02d:%02d:%02d", total / 3600, total % 3600 / 60, total % 60)
    }

    /**
     * 开播时间（秒）显示为 yyyy-MM-dd HH:mm
     */
    fun getDataTime(startTime: Any?): String {
        val seconds = String2IntUtil.toDouble(startTime?.toString()).toLong()
        // Seconds are multiplied by 1000 for Date and formatted in the device time zone.
        return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(seconds * 1000))
    }

    /**
     * 取 url 中参数 name 的值，没有时为 ""
     */
    fun getValueByName(url: String, name: String): String {
        // Without a "?" the whole url is treated as the query. The first match wins, values are
        // returned undecoded, and pairs with no "=" or an empty name are skipped.
        val query = url.substringAfter('?', url)
        for (pair in query.split('&')) {
            val index = pair.indexOf('=')
            if (index > 0 && pair.substring(0, index) == name) {
                return pair.substring(index + 1)
            }
        }
        return ""
    }

    /**
     * 收起 view 上的软键盘
     */
    fun himeForceInput(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the view's window token. A view that is not attached has none, and nothing is
        // hidden.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * 收起当前页面的软键盘
     */
    fun himeInput(activity: Activity) {
        // Falls back to the decor view when nothing has focus.
        val view = activity.currentFocus ?: activity.window.decorView
        himeForceInput(activity, view)
    }

    /**
     * 售后状态：1 退款中，2 已退款，其他不显示
     */
    fun isBackStatusing(backStatus: String?, isUser: Boolean = false): String {
        // isUser is not used.
        return when (backStatus) {
            "1" -> "退款中"
            "2" -> "已退款"
            else -> ""
        }
    }

    /**
     * 通知媒体库扫描目录下的文件
     */
    fun scanImage(context: Context, path: String) {
        // Only the direct children of the directory are scanned. A path that is missing or not a
        // directory gives null, and the method returns without scanning.
        val files = File(path).listFiles() ?: return
        MediaScannerConnection.scanFile(context, files.map { it.absolutePath }.toTypedArray(), null, null)
    }

    /**
     * 中间横线（原价）
     */
    fun setCenterLine(textView: TextView) {
        // ORs in the strike-through flag so the paint's existing flags are kept.
        textView.paint.flags = textView.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        textView.paint.isAntiAlias = true
    }

    /**
     * 复制到剪贴板
     */
    fun setCopy(context: Context?, text: String?) {
        // Returns without copying when the context is null.
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager? ?: return
        // A null text copies an empty string.
        clipboard.primaryClip = ClipData.newPlainText("text", text ?: "")
    }

    /**
     * 倒计时：decStr 后接 HH:mm:ss
     */
    fun setTimetv(millisUntilFinished: Long, tvOne: TextView, decStr: String) {
        // Milliseconds are converted to seconds before getTime formats them.
        tvOne.text = decStr + getTime(millisUntilFinished / 1000)
    }

    /**
     * 倒计时：时、分、秒分开显示
     */
    fun setTimetv(millisUntilFinished: Long, tvHour: TextView, tvMinute: TextView, tvSecond: TextView) {
        // Uses the same hour, minute and second breakdown as getTime, but writes each part into
        // its own view.
        val total = millisUntilFinished / 1000
        tvHour.text = String.format(Locale.CHINA, "%02d", total / 3600)
        tvMinute.text = String.format(Locale.CHINA, "%02d", total % 3600 / 60)
        tvSecond.text = String.format(Locale.CHINA, "%02d", total % 60)
    }

    /**
     * 屏幕最亮
     */
    fun setingScreenBright(activity: Activity) {
        val window = activity.window
        val params = window.attributes
        // A value of 1f sets full brightness for this window only; the system setting is
        // unchanged.
        params.screenBrightness = 1f
        window.attributes = params
    }

    /**
     * 文字前加一个图标
     */
    fun viewTagImage(context: Context?, text: String?, resId: Int): CharSequence {
        // Two leading spaces: the image replaces the first one, and the second separates the icon
        // from the text.
        val span = SpannableString("  " + (text ?: ""))
        if (context != null) {
            // Without a context the spaces remain but no icon is shown.
            span.setSpan(ImageSpan(context, resId), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return span
    }

    companion object {

        /**
         * null、"" 和 "null" 都算空
         */
        fun isEmpty(str: Any?): Boolean {
            val text = str?.toString()
            // The literal string "null" also counts as empty.
            return text == null || text.isEmpty() || text == "null"
        }

        fun isTrue(value: Any?): Boolean {
            val text = value?.toString()
            // Only the exact strings "1" and "true" are true; the check is case-sensitive.
            return text == "1" || text == "true"
        }

        /**
         * 保留两位小数
         */
        fun priceFormat02(value: Number?): String = String.format(Locale.CHINA, "%.2f", value?.toDouble() ?: 0.0)

        /**
         * 金额为空或为 0（如 “¥0.00”）
         */
        fun isEmptyZeroPriceStr(price: String?): Boolean {
            if (isEmpty(price)) {
                return true
            }
            // Keeps only digits, points and minus signs, so "¥0.00" becomes "0.00" and "¥1,200"
            // becomes "1200". A remainder that cannot be parsed also reads as zero.
            val number = price!!.filter { it.isDigit() || it == '.' || it == '-' }
            return String2IntUtil.toDouble(number) == 0.0
        }

        /**
         * 直播状态：开播时间（秒）未到为预告；已到且已结束为录播；否则为直播
         */
        fun getLiveState(startTime: Any?, isStopped: Any?): Int {
            // Both the start time and now are in seconds since the epoch.
            val start = String2IntUtil.toDouble(startTime?.toString()).toLong()
            val now = System.currentTimeMillis() / 1000
            return when {
                // A future start wins over the stop flag, so the order of these branches matters.
                start > now -> ConstansTypeValue.TBB_PLAY_NOTICE
                isTrue(isStopped) -> ConstansTypeValue.TBB_PLAY_VIDEO
                else -> ConstansTypeValue.TBB_PLAY_LIVE
            }
        }
    }
}
