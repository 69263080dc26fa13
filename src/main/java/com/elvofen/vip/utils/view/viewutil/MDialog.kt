/*
 * Dialog subclass whose overrides drop any cancel or show listener passed in, so neither can be
 * registered through these setters.
 */
package com.elvofen.vip.utils.view.viewutil

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.support.annotation.StyleRes

internal class MDialog(context: Context, @StyleRes themeResId: Int) : Dialog(context, themeResId) {
    override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        //忽略外部设置的取消监听
    }

    override fun setOnShowListener(listener: DialogInterface.OnShowListener?) {
        //忽略外部设置的显示监听
    }
}
