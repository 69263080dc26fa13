/*
 * Shows one category's title and its child entries in a three-column grid, using a
 * CategorySearchBean.Data taken from the fragment arguments under INFO. initView reads that object
 * and binds the views, so the arguments must be set before the view is built. A grid tap and the
 * "more" row both open SecondCategorySearchActivity, passing the whole Data object plus a POSITION
 * extra.
 */
package com.elvofen.vip.ui.main.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.adapter.ContentAdapter
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.CategorySearchBean
import com.elvofen.vip.ui.main.activity.SecondCategorySearchActivity

@NBSInstrumented
class ContentFragment : BaseLazyFragment(), ConstantStringValue {

    /**
     * Set in initView and reused by both click paths to forward the same category to the next
     * screen.
     */
    var dataInfo: CategorySearchBean.Data? = null

    //*********************************** Initialize ***********************************//
    companion object {
        fun newInstance(): ContentFragment {
            return ContentFragment()
        }
    }

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.fragment_right_content
    }

    //*********************************** Callback ***********************************//
    override fun initView() {
        getView()!!.findViewById<LinearLayout>(R.id.content_moreId).setOnClickListener(this)
        // The cast throws if INFO is missing or holds another type.
        dataInfo = arguments!!.getSerializable(INFO) as CategorySearchBean.Data
        getView()!!.findViewById<TextView>(R.id.content_titleId).text = dataInfo!!.name
        getView()!!.findViewById<RecyclerView>(R.id.content_rightRecyclerId).layoutManager = GridLayoutManager(activity, 3)
        val adapter = ContentAdapter()
        getView()!!.findViewById<RecyclerView>(R.id.content_rightRecyclerId).adapter = adapter
        adapter.setNewData(dataInfo!!.children)
        // Sends the tapped child's index as POSITION along with the parent Data.
        adapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(context, SecondCategorySearchActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable(INFO, dataInfo)
            intent.putExtra(POSITION, position)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    override fun initData() {
    }

    //*********************************** Click Handler ***********************************//
    override fun onClick(v: View?) {
        // Throws on a null view; in initView only the "more" row is registered with this listener.
        when(v!!.id) {
            R.id.content_moreId -> {
                val intent = Intent(context, SecondCategorySearchActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable(INFO, dataInfo)
                // This path sends POSITION as the string form of Int_ZREO, while a grid tap sends
                // it as an Int index.
                intent.putExtra(POSITION, Int_ZREO.toString())
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
    }

    override fun onInvisible() {
    }
}
