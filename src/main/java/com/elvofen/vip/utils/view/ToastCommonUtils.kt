/*
 * Shows short messages as toasts built from custom layouts, all through one Toast slot held by
 * this singleton. Every method inflates its layout with the application context, puts the text
 * into the layout's TextView, cancels any toast still on screen, then builds, configures and shows
 * a fresh Toast. A newer message therefore replaces an older one instead of queueing behind it.
 * The methods differ only in blank-text check, duration, layout and placement.
 */
package com.elvofen.vip.utils.view

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.R

/**
 *   Toast统一管理  公共toast 若其他需求可自定义
 *
 **/


object ToastCommonUtils {
    /**
     * Last toast shown, null until the first call, kept so the next call can cancel it.
     */
    private var toast: Toast? = null
    /**显示自定义toast*/
    fun showCommonToast(context: Context, toastText: String) {
        showCommonToast(toastText)

    }
    /**显示自定义toast*/
    fun showCommonToast( toastText: String) {
        // Only a truly empty string is skipped here; text made only of spaces is still shown,
        // while the other methods trim first.
        if (TextUtils.isEmpty(toastText)) {
            return
        }
        val inflater = BaseApplication.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.toast_common, null)
        val text = layout.findViewById(R.id.toastTvId) as TextView
        text.text = toastText
        // Cancelling before reassigning hides the previous message at once.
        toast?.cancel()
        toast = Toast(BaseApplication.getContext())
        toast?.setView(layout)
        toast?.setDuration(Toast.LENGTH_SHORT)
        toast?.show()
    }

    fun showCommonToast( toastText: String,isLong:Boolean) {
        if (TextUtils.isEmpty(toastText.trim())) {
            return
        }
        val inflater = BaseApplication.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.toast_common, null)
        val text = layout.findViewById(R.id.toastTvId) as TextView
        text.text = toastText
        toast?.cancel()
        toast = Toast(BaseApplication.getContext())
        toast?.setView(layout)
        // isLong chooses between the platform's long and short display durations.
        if (isLong){
            toast?.setDuration(Toast.LENGTH_LONG)
        }else{
            toast?.setDuration(Toast.LENGTH_SHORT)
        }

        toast?.show()
    }
    fun showLongToast( toastText: String) {
        if (TextUtils.isEmpty(toastText.trim())) {
            return
        }
        val inflater = BaseApplication.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.toast_common, null)
        val text = layout.findViewById(R.id.toastTvId) as TextView
        text.text = toastText
        toast?.cancel()
        toast = Toast(BaseApplication.getContext())
        toast?.setView(layout)
        toast?.setDuration(Toast.LENGTH_LONG)


        toast?.show()
    }

    fun showLiveRoomToast( toastText: String,textSize:Float=-1f) {
        if (TextUtils.isEmpty(toastText.trim())) {
            return
        }
        val inflater = BaseApplication.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.toast_live, null)
        val text = layout.findViewById(R.id.toast_live_text) as TextView
        // The default of -1, or any value of zero or less, keeps the size from the layout; for
        // example 18f is applied in scaled pixels.
        if (textSize>0){
            text.textSize=textSize
        }
        text.text = toastText
        toast?.cancel()
        toast = Toast(BaseApplication.getContext())
        // Centred with no offset, and always shown for the long duration.
        toast?.setGravity(Gravity.CENTER,0,0)
        toast?.setView(layout)

        toast?.setDuration(Toast.LENGTH_LONG)
        toast?.show()
    }
}
