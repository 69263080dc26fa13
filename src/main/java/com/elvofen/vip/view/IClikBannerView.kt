/*
 * Banner click callback giving an Int item and the clicked ImageView.
 */
package com.elvofen.vip.view

import android.widget.ImageView

interface IClikBannerView {
    fun onClik(item: Int, view: ImageView)
}
