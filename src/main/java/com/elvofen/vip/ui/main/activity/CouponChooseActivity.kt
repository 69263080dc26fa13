/*
 * Lists the coupons of one cart good passed in as JSON and hands the chosen coupon back to the
 * calling screen through setResult.
 */
package com.elvofen.vip.ui.main.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.CouponChooseAdpter
import com.elvofen.vip.model.CommitOrderSecondBean
import com.elvofen.vip.model.CouponSupplierBean
import kotlinx.android.synthetic.main.activity_coupon_choose.*

@NBSInstrumented
class CouponChooseActivity:BaseActivity(){
    private var goodInfo: CommitOrderSecondBean.CartGood? = null
    override fun getMContentLayoutResoureId(): Int = R.layout.activity_coupon_choose
    override fun initView() {
        titleBar_titleId.text = "选择优惠券"
        // The caller must send the good as a JSON string under STR_DATA.
        goodInfo = gson!!.fromJson(intent.extras.getString(STR_DATA), CommitOrderSecondBean.CartGood::class.java)
        couponChoose_recyclerviewId.layoutManager = LinearLayoutManager(this)
        val adpter = CouponChooseAdpter()
        couponChoose_recyclerviewId.adapter = adpter
        // With no bonus entries, only the empty-state view shows.
        if (goodInfo!!.bonus.size > Int_ZREO) {
            couponChoose_blackId.visibility = View.GONE
            adpter.setNewData(goodInfo!!.bonus)
        } else {
            couponChoose_blackId.visibility = View.VISIBLE
        }

        // A tap returns RESULT_OK with the coupon's bonus_id and the good's supplier_id, which
        // tells the caller which supplier the coupon belongs to.
        adpter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, i ->
            val item = adpter.getItem(i) as CouponSupplierBean.Coupon

            val intent1 = Intent().apply {
                putExtra(STR_BONUS_ID, item.bonus_id)
                putExtra(STR_SUPPLIERS_ID, goodInfo!!.supplier_id)
            }
            setResult(Activity.RESULT_OK, intent1)
            finish()
        }

    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.titleBar_leftId -> finish()
            // Declining a coupon still returns RESULT_OK but with no extras, while the back button
            // finishes without setting any result.
            R.id.couponChoose_noUseTv -> {
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }
        }
    }
}
