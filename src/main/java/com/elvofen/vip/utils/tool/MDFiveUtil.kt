/*
 * Signs request parameters by joining them into sorted key=value text, hashing it with MD5 and
 * adding the hash under the key sign.
 */
package com.elvofen.vip.utils.tool

import java.security.MessageDigest

/**
 * 参数签名：按参数名排序后拼成 key=value&...，取其 MD5 放进 sign 参数
 */
class MDFiveUtil {

    fun setMD5(map: Map<String, String>): HashMap<String, String> {
        val params = HashMap(map)
        // toSortedMap orders entries by key, so {b=2, a=1} gives "a=1&b=2". A sign entry already
        // in the input map is included in this text.
        val text = params.toSortedMap().entries.joinToString("&") { "${it.key}=${it.value}" }
        params["sign"] = md5(text)
        return params
    }

    fun md5(text: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        // Each digest byte becomes two lowercase hex digits, giving 32 characters.
        return digest.joinToString("") { String.format("%02x", it) }
    }
}
