package com.elvofen.vip.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.R
import com.elvofen.vip.model.LogisticBean

class ImageGoodAdapter: BaseQuickAdapter<LogisticBean.GoodsInfo, MyBaseViewHolder>(R.layout.item_image_good) {
    override fun convert(helper: MyBaseViewHolder, goods: LogisticBean.GoodsInfo) {
        // The image has corners rounded by 8.
        EasyGlide.loadRoundCornerImage(mContext,goods.img,8,helper.getView<ImageView>(R.id.img_good))
        // Shows the quantity, for example "x  3".
        helper.setText(R.id.tv_img_num, "x  ${goods.goodsNumber}")
    }
}
