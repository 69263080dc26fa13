package com.elvofen.vip.utils.view.viewutil

import android.app.Activity
import android.view.View
import com.elvofen.vip.view.IClikView

/**
 * 我的素材分享: the same share popup and shares as ShareInfoHelper; type says where the material
 * is listed (Int_ZREO: my materials).
 */
class ShareInfoMineHelper(
    activity: Activity,
    type: Int,
    view: View,
    id: String,
    money: String,
    isGoods: Boolean,
    imgs: List<String>?,
    video: String?
) {

    private val helper = ShareInfoHelper(activity, view, id, money, isGoods, imgs, video)

    fun setShare() {
        helper.setShare()
    }

    fun setReturn(listener: IClikView) {
        helper.setReturn(listener)
    }
}
