/*
 * When a MultiImageView item is clicked, this collects bounds and opens JBrowseImgActivity on the
 * material's image list at the clicked position.
 */
package com.elvofen.vip.utils.tool

import android.graphics.Rect
import android.view.View
import android.widget.ImageView

import com.elvofen.vip.model.Material
import com.elvofen.vip.utils.view.MultiImageView
import com.elvofen.vip.utils.view.pictureview.JBrowseImgActivity
import com.elvofen.vip.utils.view.pictureview.JMatrixUtil

internal class MaterImageItemClickListener(val item: ArrayList<String>, val material: Material,val util: GoodsInfoUtil) : MultiImageView.OnItemClickListener {

    override fun onItemClick(view: View?, position: Int,lists: List<String>) {
            val originalBounds = ArrayList<Rect>()
        // Adds one Rect per url in item, each from the clicked view's drawable bounds, so the list
        // length matches item. Any view that is not an ImageView throws here.
        for (imageUrl in item){
            originalBounds.add(JMatrixUtil.getDrawableBoundsInView(view as ImageView))
        }
        // Opens on item, not on the lists argument, so position must index into item.
        JBrowseImgActivity.start(util.activity, item, position, originalBounds)
    }

}
