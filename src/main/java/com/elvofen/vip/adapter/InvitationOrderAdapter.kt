/*
 * Fills each invitation-order row with a circular avatar from the record's headimg, the pay time
 * after a "时间：" label, the mobile_phone text and the money value with a leading plus sign.
 */
package com.elvofen.vip.adapter

import android.app.Activity
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.model.AchievementItemBean

class InvitationOrderAdapter(activity: Activity) :
    BaseQuickAdapter<AchievementItemBean.Data, MyBaseViewHolder>(R.layout.item_invitation_order),
    ConstantIntValue {
    var activity: Activity = activity
    override fun convert(helper: MyBaseViewHolder, item: AchievementItemBean.Data) {
        val view = helper.getView<ImageView>(R.id.ivHeader)
        EasyGlide.loadCircleImage(mContext, item.headimg, view)
        helper.setText(R.id.tvOrderTime, "时间：" + item.pay_time)
        helper.setText(R.id.tvAccount, item.mobile_phone)
        // The plus sign is text joined in front of money, so a money of 12.5 shows as "+12.5".
        helper.setText(R.id.tvMoney, "+" + item.money)
    }

}
