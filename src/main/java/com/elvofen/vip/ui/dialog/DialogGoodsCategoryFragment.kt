/*
 * Shows a full-screen dialog that loads the goods category list over HTTP, presents it as a
 * single-choice list and hands the chosen category to a caller-supplied listener. The companion
 * factory stores a preselected cat_id and a caller position in the arguments, and initView reads
 * them back, wires the list and buttons, and starts the request. onMsgResult refills dataList and
 * pre-checks the entry whose cat_id matches, recording its index in lastSelectedPos. Item taps
 * then move the isChecked flag using lastSelectedPos, and the done button scans dataList for the
 * checked entry and passes it to the listener along with the stored position.
 */
package com.elvofen.vip.ui.dialog

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.R
import com.elvofen.vip.adapter.MyBaseViewHolder
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.GoodsCategoryBean
import com.elvofen.vip.model.LiveReturnBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.BaseDialog
import com.elvofen.vip.view.IReturnHttpListener

import java.util.ArrayList

@NBSInstrumented
class DialogGoodsCategoryFragment : BaseDialog(), View.OnClickListener, IReturnHttpListener, ConstantIntValue,
    ConstantStringValue {
    private var provinceAdapter: ProvinceAdapter? = null
    private var cat_id: String? = null
    /**
     * Not a list index: it is passed back unchanged as the first argument of success().
     */
    private var position: Int? = 0
    lateinit var mPresenter: APINewPresenter
    /**
     * The adapter is bound to this same list object, so responses clear and refill it in place and
     * then notify the adapter.
     */
    var dataList: ArrayList<GoodsCategoryBean.Data> = ArrayList()
    var listener: IDialogClickListener? = null
    var streamId: String = ""

    override fun isEndBack(): Boolean = false
    override fun getLayoutId() = R.layout.dialog_goods_category
    override fun isFullScreen(): Boolean = true
    override fun isTransparent(): Boolean = true
    override fun loadData(savedInstanceState: Bundle?) {
    }

    override fun initView(v: View?) {
        if (arguments != null) {
            // instance always writes both keys, so cat_id is at least an empty string, which
            // TextUtils.isEmpty treats as no preselection.
            cat_id = this.arguments!!.getString("cat_id")
            position = this.arguments!!.getInt("position")
        }
        view!!.findViewById<TextView>(R.id.tvCancel).setOnClickListener(this@DialogGoodsCategoryFragment)
        view!!.findViewById<TextView>(R.id.tvSelectDone).setOnClickListener(this@DialogGoodsCategoryFragment)
        view!!.findViewById<RecyclerView>(R.id.rvCategoryList).layoutManager = LinearLayoutManager(context!!)
        provinceAdapter = ProvinceAdapter()
        provinceAdapter!!.setNewData(dataList)
        view!!.findViewById<RecyclerView>(R.id.rvCategoryList).adapter = provinceAdapter
        dialog.setOnDismissListener(this@DialogGoodsCategoryFragment)
        mPresenter = APINewPresenter(this@DialogGoodsCategoryFragment, context!!)
        // The Int_ONE tag is what routes the response to the matching branch in onMsgResult and
        // onFail.
        mPresenter.doHttp(context!!, UrlUtil.URL_GOODS_CATEGORY, null, Int_ONE)
        // Example: with nothing selected, tapping row 2 checks it and sets lastSelectedPos to 2.
        // Tapping row 5 then unchecks row 2 and checks row 5. Tapping row 5 again unchecks it and
        // leaves lastSelectedPos at 5, so nothing is checked.
        provinceAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            when (view!!.id) {
                R.id.rlProvinceContainer -> {
                    val data = dataList[position]
                    // Tapping the selected item again toggles it; otherwise the previous selection is cleared
                    if (lastSelectedPos == position) {
                        data.isChecked = !data.isChecked
                    } else if (lastSelectedPos != -1) {
                        dataList[lastSelectedPos].isChecked = false
                        data.isChecked = true
                    } else {
                        data.isChecked = true
                    }
                    lastSelectedPos = position
                    // A full refresh is used because up to two rows change their indicator on one
                    // tap.
                    provinceAdapter!!.notifyDataSetChanged()
                }
            }


        }
    }

    /**
     * -1 means no row has been chosen yet. It is set either by a tap or by the cat_id preselection
     * in onMsgResult.
     */
    private var lastSelectedPos = -1
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tvCancel -> {
                dismissAllowingStateLoss()
            }
            R.id.tvSelectDone -> {
                if (listener != null) {
                    var category: GoodsCategoryBean.Data? = null
                    // The loop keeps the last checked entry it finds. Because of the toggle rules,
                    // at most one entry is checked, and if none is checked the listener receives
                    // null.
                    for (i in dataList) {
                        if (i.isChecked) category = i
                    }
                    // This runs only when a listener is set; without one, tapping done neither
                    // reports anything nor dismisses the dialog.
                    listener!!.success(position!!, category)
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun onMsgResult(item: Int, result: String) {
        when (item) {
            Int_ONE -> {
                LogHelper.e(result)
                // The body is parsed twice: first as LiveReturnBean to check LIVE_OK_CODE, then as
                // MainData, whose own code must equal Code_New_OK.
                if (Gson().fromJson(result, LiveReturnBean::class.java).code != LIVE_OK_CODE) {
                    ToastCommonUtils.showCommonToast(activity!! as Context, "请求失败")
                    return
                }
                val category = Gson().fromJson(result, GoodsCategoryBean.MainData::class.java)
                if (category.code == Code_New_OK) {
                    if (category.data != null && category.data != null) {
                        // A null or empty data list leaves the previous entries in place, and no
                        // toast is shown.
                        if (category.data.isNotEmpty()) {
                            dataList.clear()
                            val tempCategory = category.data
                            // For example, if cat_id "12" matches the third entry, that entry is
                            // checked and lastSelectedPos becomes 2. If nothing matches,
                            // lastSelectedPos keeps its previous value.
                            if (!TextUtils.isEmpty(cat_id)) {
                                var i = 0
                                for (s in tempCategory) {
                                    if (cat_id.equals(s.cat_id)) {
                                        lastSelectedPos = i
                                        s.isChecked = true
                                        break
                                    }
                                    i++
                                }
                            }
                            dataList.addAll(tempCategory)
                            provinceAdapter!!.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    override fun onFail(item: Int, result: String) {
        ToastCommonUtils.showCommonToast(activity!! as Context, "请求失败")
    }

    inner class ProvinceAdapter : BaseQuickAdapter<GoodsCategoryBean.Data, MyBaseViewHolder>(R.layout.item_province) {

        /**
         * Both branches differ only in the indicator image; the enabled state and the text colour
         * are the same in each.
         */
        override fun convert(helper: MyBaseViewHolder, item: GoodsCategoryBean.Data?) {
            helper.setText(R.id.tvProvince, item!!.cat_name)
            helper.addOnClickListener(R.id.rlProvinceContainer)
            if (item.isChecked) {
                helper.setBackgroundRes(R.id.vProvinceSelect, R.mipmap.ic_issuing_bay_checked)
                helper.setEnabled(R.id.rlProvinceContainer, true)
                helper.setTextColor(R.id.tvProvince, resources.getColor(R.color.textColorBlack))
            } else {
                helper.setBackgroundRes(R.id.vProvinceSelect, R.mipmap.ic_radio_uncheck)
                helper.setEnabled(R.id.rlProvinceContainer, true)
                helper.setTextColor(R.id.tvProvince, resources.getColor(R.color.textColorBlack))
            }
        }
    }

    /**
     * Receives the position given to instance and the checked category, or null when the user
     * finished with nothing checked.
     */
    interface IDialogClickListener {
        fun success(position: Int, selectedData: GoodsCategoryBean.Data?)

    }

    public fun setDialogClickListener(listener: IDialogClickListener) {
        this.listener = listener
    }

    override fun onDestroy() {
        // The check is needed because mPresenter is lateinit and is only assigned in initView,
        // which may not have run before destruction.
        if (::mPresenter.isInitialized) {
            mPresenter?.onDestory()
        }
        super.onDestroy()
    }

    companion object {
        /**
         * With the defaults, an empty cat_id gives no preselection and the position reported back
         * is 0.
         */
        fun instance(cat_id: String = "", position: Int = 0): DialogGoodsCategoryFragment {
            val args = Bundle()
            args.putString("cat_id", cat_id)
            args.putInt("position", position)
            val fragment = DialogGoodsCategoryFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
