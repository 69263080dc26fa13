/*
 * Draws one row of the left category list and styles it from the item's ischecked flag. A checked
 * row gets a white background, a mainColor title and the active icon. An unchecked row gets
 * #FAFAFA, a textShouAdver_grey title and the normal icon. The flag is read only while binding, so
 * a change to ischecked appears only after the row is bound again.
 */
package com.elvofen.vip.adapter

import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvofen.vip.R
import com.elvofen.vip.model.CategorySearchBean

class CategoryLeftAdapter : BaseQuickAdapter<CategorySearchBean.Data,MyBaseViewHolder>(R.layout.item_left_category){
    override fun convert(helper: MyBaseViewHolder, dataBean: CategorySearchBean.Data) {
        if (!TextUtils.isEmpty(dataBean.name)) {
            helper.setText(R.id.itemLeft_titleId, dataBean.name)
        }
        // Both branches set the background, the text color and the icon, so a recycled row takes
        // on the state of the item it now shows.
        if(dataBean.ischecked){
            helper.getView<LinearLayout>(R.id.itemLeftId).setBackgroundColor(ContextCompat.getColor(mContext,R.color.backgroundWhite))
            helper.getView<TextView>(R.id.itemLeft_titleId).setTextColor(ContextCompat.getColor(mContext,R.color.mainColor))
            // An empty active or normal URL starts no image load for that state.
            if (!TextUtils.isEmpty(dataBean.active)) {
                Glide.with(mContext).load(dataBean.active).into(helper.getView<ImageView>(R.id.itemLeft_imgId))
            }
        }else{
            helper.getView<LinearLayout>(R.id.itemLeftId).setBackgroundColor(Color.parseColor ("#FAFAFA"))
            helper.getView<TextView>(R.id.itemLeft_titleId).setTextColor(ContextCompat.getColor(mContext,R.color.textShouAdver_grey))
            if (!TextUtils.isEmpty(dataBean.normal)) {
                Glide.with(mContext).load(dataBean.normal).into(helper.getView<ImageView>(R.id.itemLeft_imgId))
            }
        }
    }
}
