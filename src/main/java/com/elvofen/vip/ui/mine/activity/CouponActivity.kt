/*
 * Hosts two coupon tabs, each backed by a lazily created CouponFragment in coupon_contentFrameId.
 * A click on a tab header calls setType. setType restyles both headers, records selectPosition and
 * runs setFragment, which hides every fragment created so far and then adds or shows the chosen
 * one in one transaction. initView places the first tab's fragment before any click, and the
 * second exists only after its tab is first chosen. Child-screen results and IReturnItemView
 * callbacks make existing fragments reload through sendHttp(Int_ZREO).
 */
package com.elvofen.vip.ui.mine.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.support.v4.app.FragmentTransaction
import android.view.View
import android.widget.TextView

import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.model.ReturnBean
import com.elvofen.vip.ui.coupon.CouponFragment
import com.elvofen.vip.view.IReturnItemView

@SuppressLint("Registered")
class CouponActivity : BaseActivity(), IReturnItemView {


    /**
     * First tab's fragment, built with Int_ONE and placed by initFragment.
     */
    private var fragment01: CouponFragment? = null
    /**
     * Second tab's fragment, built with Int_TWO. It stays null until that tab is first selected,
     * so every use must null-check it.
     */
    private var fragment02: CouponFragment? = null
    /**
     * setFragment reads this value, so setType assigns it before calling setFragment.
     */
    var selectPosition = 0


    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_coupon
    }

    override fun initView() {
        initFragment()

    }

    override fun onClick(SOURCE_Widget: View?) {
        when (SOURCE_Widget!!.id) {
            R.id.titleBar_backId -> finish()
            R.id.coupon_unUseRelative -> setType(Int_ZREO)
            R.id.coupon_invalidRelative -> setType(Int_ONE)
            R.id.mine_exChangeLogo -> {
                val mineIntent = Intent(this, AboutUsNewActivity::class.java)
                mineIntent.putExtra(STR_FLAG, Int_FIVE)
                startActivity(mineIntent)
            }
        }
    }

    fun setType(intPosition: Int) {

        selectPosition = intPosition
        // Each branch shows the divider and main colour on the chosen header and hides and greys
        // the other. All four ids must be TextViews or the casts throw. A value matching neither
        // branch leaves the headers alone but still runs setFragment.
        if (intPosition == Int_ZREO) {
            (findViewById<View>(R.id.coupon_unUseDivide) as TextView).visibility = View.VISIBLE
            (findViewById<View>(R.id.coupon_unUseTv) as TextView).setTextColor(resources.getColor(R.color.mainColor))
            (findViewById<View>(R.id.coupon_invalidDivide) as TextView).visibility = View.INVISIBLE
            (findViewById<View>(R.id
                    .coupon_invalidTv) as TextView).setTextColor(resources.getColor(R.color.textColor03))
        } else if (intPosition == Int_ONE) {

            (findViewById<View>(R.id.coupon_invalidDivide) as TextView).visibility = View.VISIBLE
            (findViewById<View>(R.id.coupon_invalidTv) as TextView).setTextColor(resources.getColor(R.color.mainColor))
            (findViewById<View>(R.id.coupon_unUseDivide) as TextView).visibility = View.INVISIBLE
            (findViewById<View>(R.id
                    .coupon_unUseTv) as TextView).setTextColor(resources.getColor(R.color.textColor03))

        }
        setFragment()
    }

    fun setFragment() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // Hiding comes first in the same transaction, so after commit only the fragment added or
        // shown below is visible. For example, switching from 0 to 1 hides fragment01 and adds
        // fragment02.
        hideFragments(fragmentTransaction)
        when (selectPosition) {
            // Each fragment is added once. Later visits show the kept instance, so its state
            // survives tab switches.
            0 -> if (fragment01 == null) {
                fragment01 = CouponFragment.newInstance(Int_ONE)
                fragmentTransaction.add(R.id.coupon_contentFrameId, fragment01!!)
            } else {
                fragmentTransaction.show(fragment01!!)
            }
            1 -> if (fragment02 == null) {
                fragment02 = CouponFragment.newInstance(Int_TWO)
                fragmentTransaction.add(R.id.coupon_contentFrameId, fragment02!!)
            } else {
                fragmentTransaction.show(fragment02!!)
            }
        }
        fragmentTransaction.commit()

    }


    private fun hideFragments(fragmentTransaction: FragmentTransaction) {

        if (fragment01 != null) {
            fragmentTransaction.hide(fragment01!!)
        }
        if (fragment02 != null) {
            fragmentTransaction.hide(fragment02!!)
        }
    }


    private fun initFragment() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        if (fragment01 == null) {
            fragment01 = CouponFragment.newInstance(Int_ONE)
        }

        // replace clears whatever the container holds before adding fragment01, which suits the
        // first setup rather than later switches.
        fragmentTransaction.replace(R.id.coupon_contentFrameId, fragment01!!).commit()


    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On a matching request and result code, each fragment that exists reloads. A null
        // fragment has nothing loaded and is skipped.
        if (requestCode == Int_ZREO && resultCode == Int_OK) {
            if (fragment01 != null) {
                fragment01!!.sendHttp(Int_ZREO)
            }
            if (fragment02 != null) {
                fragment02!!.sendHttp(Int_ZREO)
            }
        }
    }

    override fun onMsgResult(intAction: Int, strResult: String) {
        if (intAction == Int_ZREO) {

        } else if (intAction == Int_ONE) {
            // Only a successful Int_ONE action reloads, and only the first tab's fragment.
            val fragment = fragment01
            val beanTwo = gson!!.fromJson(strResult, ReturnBean.MainData::class.java)
            if (beanTwo.status!!.succeed == Int_ONE) {
                if (fragment != null) {
                    fragment.sendHttp(Int_ZREO)
                }
            }
        }
    }

    override fun onFail(intAction: Int, strResult: String) {

    }
}
