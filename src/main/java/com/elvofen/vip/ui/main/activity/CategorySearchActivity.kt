/*
 * Shows a category browser: categories fetched by the presenter fill the left list, and a
 * ContentFragment on the right shows the selected one. onMsgResult loads the list and selects the
 * first entry. Later taps repeat the same check-mark and fragment swap for the tapped row.
 */
package com.elvofen.vip.ui.main.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.CategoryLeftAdapter
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.CategorySearchBean
import com.elvofen.vip.presenter.CategorySearchPresenter
import com.elvofen.vip.presenter.doPresenter.HttpPresenter
import com.elvofen.vip.ui.main.fragment.ContentFragment
import com.elvofen.vip.view.IReturnView
import kotlinx.android.synthetic.main.activity_category_search.*
import java.io.Serializable

@NBSInstrumented
class CategorySearchActivity  : BaseActivity(), IReturnView, ConstantStringValue {
    var prosenter: HttpPresenter? = null
    var adater: CategoryLeftAdapter? = null
    var contentFragment:ContentFragment? = null
    var selectPosition = 0

    override fun getMContentLayoutResoureId(): Int = R.layout.activity_category_search
    override fun onMsgResult(result: String) {
        val dataBean = gson.fromJson(result, CategorySearchBean.MainData::class.java)
        adater!!.setNewData(dataBean.data)
        // The adapter now holds fresh data, so the selection returns to the first row.
        selectPosition = 0
        // An empty result leaves the right pane unchanged, since there is no row to select.
        if (adater!!.data.size > 0) {

            adater!!.getItem(selectPosition)!!.ischecked = true
            adater!!.notifyDataSetChanged()
            initContenFragmentLaout(selectPosition)
        }
    }

    override fun initView() {
        prosenter = CategorySearchPresenter(this, this)
        prosenter!!.doHttp(this)
        adater = CategoryLeftAdapter()
        // A tap rebuilds the right pane for that index. It then clears ischecked on every item and
        // sets it only on the tapped one, so a single row looks selected.
        adater!!.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, i ->
            selectPosition = i
            initContenFragmentLaout(selectPosition)
            for (data in adater!!.data) {
                data.ischecked = false
            }
            //改变点击的背景颜色
            (adater!!.data[i] as CategorySearchBean.Data).ischecked = true

            adater!!.notifyDataSetChanged();
        }
        categorySearch_leftRecyclerId.layoutManager = LinearLayoutManager(this)
        categorySearch_leftRecyclerId.adapter = adater
    }

    /**
     * Each call makes a new ContentFragment that gets the index under POSITION and the item itself
     * under INFO, which needs the bean to be Serializable. The fragment replaces whatever fills
     * categorySearch_framelayoutId.
     */
    fun initContenFragmentLaout(item: Int) {
        contentFragment = ContentFragment.newInstance()
        val supportFragmentManager = supportFragmentManager
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.replace(R.id.categorySearch_framelayoutId, contentFragment!!)
        val bundle = Bundle()
        bundle.putInt(POSITION, item)
        bundle.putSerializable(INFO, adater!!.data[item] as Serializable)
        contentFragment!!.arguments = bundle
        beginTransaction.commit()
    }
    override fun onClick(v: View?){
        when (v!!.id) {
            R.id.categorySeach_searchLinear-> setIntentClass(GoodSearchActivity::class.java)
            R.id.cateSearch_titleBar_leftId->finish()
        }
    }
}
