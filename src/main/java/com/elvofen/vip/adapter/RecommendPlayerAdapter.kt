/*
 * Binds recommended room entries into list rows showing cover, user name, viewer count and an
 * optional rank label. convert runs for each bound row, and the owner passes each fetched page to
 * setChangeLoad to update the load-more state.
 */
package com.elvofen.vip.adapter

import android.text.TextUtils
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.model.RecommendPlayerItemBean
import com.elvofen.vip.utils.mytool.MoneyUtils
import com.elvofen.vip.utils.tool.String2IntUtil

class RecommendPlayerAdapter : BaseQuickAdapter<RecommendPlayerItemBean.DataBean.NewRoomBean, MyBaseViewHolder>(R.layout.layout_item_recommend_player), ConstantIntValue {


    override fun convert(helper: MyBaseViewHolder, item: RecommendPlayerItemBean.DataBean.NewRoomBean) {
        // Rows are recycled, so the rank label is shown or hidden on every bind; setGone with
        // false sets it to GONE, which frees its space.
        if (!TextUtils.isEmpty(item.rank)) {
            helper.setText(R.id.tv_rank_flag, "全国榜Top" + item.rank)
            helper.setVisible(R.id.tv_rank_flag, true)
        } else {
            helper.setGone(R.id.tv_rank_flag, false)
        }
        EasyGlide.loadImage(mContext, item.cover, helper.getView<ImageView>(R.id.iv_room_cover))
        // Counts above ten thousand are shown in units of "w" (10k) with one decimal
        helper.setText(R.id.tv_player_name, item.userName)
                .setText(R.id.tv_looking_count, if (String2IntUtil.toInt(item.countNum) > 10000) MoneyUtils.saveOnePoint(String2IntUtil.toDouble(item.countNum) / 10000) + "w" else item.countNum ?: "0")
    }

    fun setChangeLoad(data: MutableList<*>?) {
        if (data != null) {
            // Every branch ends in loadMoreEnd; only a page size that fails both tests also calls
            // loadMoreComplete first.
            if (Int_ZREO + 1 > data.size || Int_TEN <= data.size) {
                loadMoreEnd()
            } else {
                loadMoreComplete()
                loadMoreEnd()
            }
        } else {
            loadMoreEnd()
        }
    }
}
