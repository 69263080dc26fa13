/*
 * Handles bot link clicks by opening the URL with a VIEW intent and returning true; a null context
 * throws.
 */
package com.elvofen.vip

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.qiyukf.unicorn.api.OnBotEventListener

class QiyuBotEventListener : OnBotEventListener() {
    override fun onUrlClick(context: Context?, url: String?): Boolean {
        val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
        context!!.startActivity(intent)
        return true
    }
}
