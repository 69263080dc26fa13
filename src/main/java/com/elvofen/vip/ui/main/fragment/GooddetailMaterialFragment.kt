/*
 * Shows one of two tabbed lists of goods material inside a single frame and switches between them
 * when either of two text tabs is tapped. newInstance packs a goods id and a flag into the
 * arguments, and initData reads them back, registers this fragment as the click listener of both
 * tabs and opens the first tab. Each tap goes through clikItem, which calls setChioceFragment to
 * hide every child that exists and then add or show the chosen one in one transaction, and then
 * recolours the two tabs. Each child is created on first selection and kept afterwards, so
 * switching back shows the same instance again instead of rebuilding it.
 */
package com.elvofen.vip.ui.main.fragment

import android.os.Bundle
import android.support.v4.app.FragmentTransaction
import android.view.View
import android.widget.TextView

import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantStringValue

/**
 * 商品详页 素材
 */
class GooddetailMaterialFragment :  BaseLazyFragment() ,ConstantStringValue{
    override fun onInvisible() {
    }

    var officialText: TextView? = null
    var mineText: TextView? = null

    /**
     * Created only when its tab is first selected and reused afterwards; null means that tab has
     * never been opened.
     */
    var officialFragment:GoodsMaterialFragment? = null
    var mineFragment:GoodsMaterialFragment? = null
    /**
     * Read from the arguments in initData and passed unchanged to whichever child fragment is
     * created.
     */
    var flag:Int=Int_ZREO
    var goods_id:String=""

    companion object {
        fun newInstance(flag: Int, goods_id: String): GooddetailMaterialFragment {
            val args = Bundle()
            val fragment = GooddetailMaterialFragment()
            args.putString("goods_id", goods_id)
            args.putInt("flag", flag)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView() {
    }

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.fragment_gooddetail_material
    }

    override fun initData() {
        // Both reads must run before clikItem(true) below, because the first child is built from
        // goods_id and flag; a fragment created without arguments throws here on the !! operator.
        goods_id=arguments!!.getString(STR_GOODS_ID)
        flag=arguments!!.getInt(STR_FLAG)
        officialText=mRootView!!.findViewById(R.id.goodDetailMaterial_choiceTvId)
        mineText=mRootView!!.findViewById(R.id.goodDetailMaterial_materialTvId)
        officialText!!.setOnClickListener(this)
        mineText!!.setOnClickListener(this)
        // Opens the official tab by default, so its child fragment is created during initData.
        clikItem(true)
    }

    override fun onClick(v: View?) {
        // Only the two tab views registered in initData reach this handler; any other id matches
        // no branch and does nothing.
        when (v!!.id) {
            R.id.goodDetailMaterial_choiceTvId -> {
                clikItem(true)
            }
            R.id.goodDetailMaterial_materialTvId -> {
                clikItem(false)
            }
        }
    }

    /**
     * 设置典选Fragment
     */
    fun setChioceFragment(isbool:Boolean) {
        val fm = childFragmentManager
        val transaction = fm.beginTransaction()
        // Hiding both children first leaves at most one of them visible in the shared frame once
        // the transaction commits.
        hideFragments(transaction)
        if(isbool){
            if (officialFragment == null) {
                // The first argument picks the material list the child shows: 1 for the official
                // tab here and 2 for the mine tab below.
                officialFragment = GoodsMaterialFragment.newInstance(1,goods_id,flag)
                transaction.add(R.id.goodDetailMaterial_frameLayoutId, officialFragment!!)
            } else {
                transaction.show(officialFragment!!)
            }
        }else if (!isbool){
            if (mineFragment == null) {
                mineFragment = GoodsMaterialFragment.newInstance(2,goods_id,flag)
                transaction.add(R.id.goodDetailMaterial_frameLayoutId, mineFragment!!)
            } else {
                transaction.show(mineFragment!!)
            }
        }
        // The hide, add and show steps queued above take effect together when this commit runs.
        transaction.commit()
    }
    /* 隐藏Fragment*/
    private fun hideFragments(transaction: FragmentTransaction) {
        if (officialFragment != null) {
            transaction.hide(officialFragment!!)
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment!!)
        }
    }

    /**
     * 切换item
     */
     fun clikItem(isbool:Boolean){
        // Switches the child fragment first and then recolours the tabs, giving the selected tab
        // mainColor and the other textColor08.
        setChioceFragment(isbool)
        if(isbool){
            officialText!!.setTextColor(resources.getColor(R.color.mainColor))
            mineText!!.setTextColor(resources.getColor(R.color.textColor08))
        }else{
            officialText!!.setTextColor(resources.getColor(R.color.textColor08))
            mineText!!.setTextColor(resources.getColor(R.color.mainColor))
        }
    }
}
