/*
 * Wraps the Logger library and android Log behind a single switch, which is read from
 * KeyValue.isOpenLog() when the object is first used. initLog must run before Logger output
 * reaches Logcat through the pretty-format adapter, which shows thread info and four stack lines.
 * Every method logs only when isDebug is true, and all but wtf catch exceptions and report them
 * through d(msg). wtfHttp skips Logger and writes to android Log in pieces, so a long network body
 * is printed in full across several entries.
 */
package com.elvofen.vip.utils

import android.text.TextUtils
import android.util.Log
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import com.elvofen.vip.constans.KeyValue

/**
 * Log提示软件
 */
object LogHelper {

    /**
     * 全局控制是否显示log提示软件
     */
    private var isDebug: Boolean = KeyValue.isOpenLog()

    /**
     * This text is put in front of every exception message that the catch blocks report.
     */
    private var TAG = "Logger"

    /**
     * Each call adds one more adapter, so calling this twice prints every Logger message twice.
     */
    fun initLog() {
        val formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(true)  // (Optional) Whether to show thread info or not
                .methodCount(4)         // (Optional) How many method line to show
                .methodOffset(4)        // (Optional) Hides internal method calls up to offset
                .tag("Logger")   // (Optional) Global tag for every log
                .build()
        // Without an adapter, the Logger calls below produce no output.
        Logger.addLogAdapter(AndroidLogAdapter(formatStrategy))
    }

    /**
     * 默认 Log.i(TAG,"")
     */
    fun i(msg: String) {
        try {
            if (isDebug)
                Logger.i(msg, TAG)
        } catch (e: Exception) {
            d("$TAG $e")
        }
    }

    /**
     * 默认 Log.d(TAG,"")
     */
    fun d(msg: String) {
        try {
            if (isDebug)
                Logger.d(msg, TAG)
        } catch (e: Exception) {
            d("$TAG $e")
        }
    }

    /**
     * 默认 Log.w(TAG,"")
     */
    fun w(msg: String) {
        try {
            if (isDebug)
                Logger.w(msg, TAG)
        } catch (e: Exception) {
            d("$TAG $e")
        }
    }

    /**
     * 默认 Log.e(TAG,"")
     */
    fun e(msg: String) {
        try {
            if (isDebug)
                Logger.e(msg, TAG)
        } catch (e: Exception) {
            d("$TAG $e")
        }
    }

    /**
     * 默认 Log.v(TAG,"")
     */
    fun v(msg: String) {
        try {
            if (isDebug)
                Logger.v(msg, TAG)
        } catch (e: Exception) {
            d("$TAG $e")
        }
    }

    /**
     * Logger.t sets a tag for the next log call only, and the global "Logger" tag applies again
     * after it.
     */
    fun i(tag: String, msg: String) {
        try {
            if (isDebug)
                Logger.t(tag).i(msg)
        } catch (e: Exception) {
            d("$TAG $e")
        }
    }

    fun w(tag: String, msg: String) {
        try {
            if (isDebug)
                Logger.t(tag).w(msg)
        } catch (e: Exception) {
            d("$TAG $e")
        }
    }

    fun d(tag: String, msg: String) {
        try {
            if (isDebug)
                Logger.t(tag).d(msg)
        } catch (e: Exception) {
            d("$TAG $e")
        }
    }

    fun e(tag: String, msg: String) {
        try {
            if (isDebug)
                Logger.t(tag).e(msg)
        } catch (e: Exception) {
            d("$TAG $e")
        }
    }

    fun v(tag: String, msg: String) {
        try {
            if (isDebug)
                Logger.t(tag).v(msg)
        } catch (e: Exception) {
            d("$TAG $e")
        }
    }

    fun xml(xml: String) {
        try {
            if (isDebug)
                Logger.xml(xml)
        } catch (e: Exception) {
            d("$TAG $e")
        }
    }


    /**
     * Json格式打印 isDebug为true打印
     * @param json 打印的文本格式
     */
    fun json(json: String) {
        try {
            if (isDebug)
                Logger.json(json)
        } catch (e: Exception) {
            d("$TAG $e")
        }
    }

    /**
     * This method has no try/catch, so an exception from Logger reaches the caller.
     */
    fun wtf(wft: String) {
        if (isDebug)
            Logger.wtf(wft)
    }

    /**
     * 打印OKhttp的数据
     * @param msg 数据
     */
    fun wtfHttp(msg: String) {
        try {
            if (isDebug) {
                if (!TextUtils.isEmpty(msg)) {
                    // Chunk example: a 4500-character body prints as 0–2001, 2001–4002 and
                    // 4002–4500, while a body of exactly 2001 characters goes to the else branch
                    // in one piece.
                    if (msg.length > 2001) {
                        var i = 0
                        while (i < msg.length) {// 按 2001 字符分段打印
                            if (i + 2001 < msg.length)
                                Log.e("okhttp", msg.substring(i, i + 2001))
                            else
                                Log.e("okhttp", msg.substring(i, msg.length))
                            i += 2001
                        }
                    } else {
                        Log.e("okhttp", msg)
                    }
                } else {
                    // An empty body still writes a placeholder line, so an empty response stays
                    // visible in the log.
                    Log.e("okhttp", "================您要打印的内容为空=============")
                }
            }
        } catch (e: Exception) {
            // This catch uses android Log directly, so Logger plays no part in reporting its own
            // failure here.
            Log.e("okhttp", "打印日志出错了$e")
        }
    }
}
