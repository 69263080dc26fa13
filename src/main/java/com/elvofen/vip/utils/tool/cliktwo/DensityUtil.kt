/*
 * Converts dp to px using the system display density, adding 0.5 to round to the nearest pixel.
 * For example, 10 dp at density 2.75 gives 28.
 */
package com.elvofen.vip.utils.tool.cliktwo

import android.content.res.Resources

object DensityUtil {

    @JvmStatic
    fun dp2px(dpValue: Float): Int = (dpValue * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
