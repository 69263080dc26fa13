/*
 * Binds one row of a group ranking list. Ranks 1 to 3 hide the numeric label and show a medal
 * image, and every other rank shows its number as text. The row then shows the group name, a
 * diamond total, and a circular avatar that EasyGlide loads with head_default as the placeholder.
 */
package com.elvofen.vip.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.R
import com.elvofen.vip.model.GroupRankBean
import com.elvofen.vip.utils.mytool.MoneyUtils

class GroupListAdapter : BaseQuickAdapter<GroupRankBean.GroupRank, MyBaseViewHolder>(R.layout.item_dialog_pop_group_rank) {

    override fun convert(helper: MyBaseViewHolder, item: GroupRankBean.GroupRank) {
        // Both views are switched explicitly in every branch because holders are recycled; a row
        // reused from rank 2 for rank 7 must get its text label back and lose the medal.
        when (item.rank) {
            1 -> {
                helper.setVisible(R.id.tv_rank, false)
                helper.setVisible(R.id.img_rank, true)
                helper.setBackgroundRes(R.id.img_rank, R.mipmap.ic_dialog_rank_first)
            }
            2 -> {
                helper.setVisible(R.id.tv_rank, false)
                helper.setVisible(R.id.img_rank, true)
                helper.setBackgroundRes(R.id.img_rank, R.mipmap.ic_dialog_rank_second)
            }
            3 -> {
                helper.setVisible(R.id.tv_rank, false)
                helper.setVisible(R.id.img_rank, true)
                helper.setBackgroundRes(R.id.img_rank, R.mipmap.ic_dialog_rank_third)
            }
            else -> {
                helper.setText(R.id.tv_rank, "${item.rank}")
                helper.setVisible(R.id.tv_rank, true)
                helper.setVisible(R.id.img_rank, false)
            }
        }
        helper.setText(R.id.tv_user, "${item.groupName}")
        helper.setText(R.id.tv_rank, "${item.rank}")
        // Totals above 10000 are shown in units of ten thousand with a "w" suffix. For example,
        // 25000 becomes 2.5, which is passed through MoneyUtils.saveOnePoint and then gets "w"
        // appended. Exactly 10000 takes the else branch and shows "10000".
        if (item.diamond > 10000){
            helper.setText(R.id.tv_diamond_count, MoneyUtils.saveOnePoint(item.diamond/10000.0) + "w")
        }else{
            // toInt truncates toward zero, so 9999.7 shows as "9999".
            helper.setText(R.id.tv_diamond_count, "${item.diamond.toInt()}")
        }
        EasyGlide.loadCircleImage(mContext, item.headImage, helper.getView<ImageView>(R.id.iv_head), R.mipmap.head_default)
    }
}
