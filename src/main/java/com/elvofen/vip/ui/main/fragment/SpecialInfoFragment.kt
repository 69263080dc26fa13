/*
 * Shows one list of goods in a two-column grid, built from a JSON string passed in through the
 * arguments. newInstance stores the string, and initData parses it into SpecialinfoBean.Goods. If
 * there are no goods, initData returns early; otherwise it binds a SpecialinfoGoodsAdapter whose
 * item clicks open the goods detail screen.
 */
package com.elvofen.vip.ui.main.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.adapter.SpecialinfoGoodsAdapter
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.SpecialinfoBean
import com.elvofen.vip.ui.main.activity.GoodsDetailInfoActivity

@NBSInstrumented
class SpecialInfoFragment : BaseLazyFragment(), ConstantStringValue {
    var recyclerview: RecyclerView? = null

    companion object {
        fun newInstance(itemStr: String): SpecialInfoFragment {
            val fg = SpecialInfoFragment()
            val bundle = Bundle()
            // Stored as a CharSequence under "content"; initData reads it back with
            // getCharSequence and the same key.
            bundle.putCharSequence("content", itemStr)
            fg.arguments = bundle
            return fg
        }
    }

    override fun initData() {
        recyclerview = mRootView!!.findViewById(R.id.fragmentSpecialInfo_recyclerview)
        recyclerview!!.layoutManager = GridLayoutManager(activity, Int_TWO)
        val bundle = arguments!!
        val content = bundle.getCharSequence("content")
        var goodsBeann = gson!!.fromJson<SpecialinfoBean.Goods>(content.toString(), SpecialinfoBean.Goods::class.java)
        // If parsing yields null or no goods list, no adapter is attached and the grid stays
        // empty.
        if (goodsBeann == null || goodsBeann?.goods == null || goodsBeann.goods.size < Int_ZREO) {
            return
        }
        var adapter = SpecialinfoGoodsAdapter()
        // Each tap looks up the position in the adapter's data and passes that good's goods_id
        // under STR_GOODS_ID to the detail activity.
        adapter.setOnItemClickListener { adapter, view, position ->
            val good = adapter.getData().get(position) as SpecialinfoBean.Good
            var intent = Intent(activity, GoodsDetailInfoActivity::class.java)
            intent.putExtra(STR_GOODS_ID, good.goods_id)
            startActivity(intent)
        }
        adapter.setNewData(goodsBeann!!.goods)
        // The adapter is attached only after its data is set.
        recyclerview!!.adapter = adapter
    }

    override fun onClick(v: View?) {
    }

    override fun onInvisible() {
    }

    override fun initView() {
    }

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.fragment_special_info
    }
}
