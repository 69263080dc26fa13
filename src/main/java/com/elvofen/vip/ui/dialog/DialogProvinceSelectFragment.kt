/*
 * instance stores the row's ids, its position and every row's ids in arguments. initView splits
 * them into selectedIds and otherIds and creates the presenter. loadData then asks for the whole
 * province list under tag Int_ONE, and onMsgResult rebuilds dataList from the reply. Taps flip
 * isChecked in place and redraw; done reads the flags back in list order, reports to the listener
 * and closes.
 */
package com.elvofen.vip.ui.dialog

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.elvofen.vip.R
import com.elvofen.vip.adapter.MyBaseViewHolder
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.LiveReturnBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.BaseDialog
import com.elvofen.vip.view.IReturnHttpListener

/**
 * 选择省份 (freight and free-shipping rows): several provinces can be checked; provinces already
 * used by other rows (otherIds) are not offered. Done hands back the row position, the checked
 * region ids and names, both comma separated.
 */
class DialogProvinceSelectFragment : BaseDialog(), View.OnClickListener, IReturnHttpListener, ConstantIntValue,
    ConstantStringValue {

    var mPresenter: APINewPresenter? = null
    var listener: IDialogClickListener? = null
    private var provinceAdapter: ProvinceAdapter? = null
    private val dataList: ArrayList<Province> = ArrayList()
    /**
     * Ids this row already holds; those provinces come up checked when the list arrives.
     */
    private var selectedIds: List<String> = ArrayList()
    /**
     * Ids held by other rows; a province with one of these ids is left out of dataList.
     */
    private var otherIds: List<String> = ArrayList()
    private var position = 0

    override fun getLayoutId(): Int = R.layout.dialog_province_select
    override fun isFullScreen(): Boolean = true
    override fun isTransparent(): Boolean = true
    override fun isEndBack(): Boolean = false

    override fun initView(view: View?) {
        selectedIds = splitIds(arguments!!.getString("regions"))
        position = arguments!!.getInt("position")
        // This row's own ids are removed because other_regions contains them too. Example: regions
        // "1,2" with other_regions "1,2,5" gives otherIds ["5"], so provinces 1 and 2 stay on
        // offer.
        otherIds = splitIds(arguments!!.getString("other_regions")).filter { !selectedIds.contains(it) }
        requireView().findViewById<TextView>(R.id.tvCancel).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvSelectDone).setOnClickListener(this)
        val list = requireView().findViewById<RecyclerView>(R.id.rvProvinceList)
        list.layoutManager = LinearLayoutManager(context!!)
        provinceAdapter = ProvinceAdapter()
        // onMsgResult later refills dataList and only calls notifyDataSetChanged; setNewData is
        // not called again.
        provinceAdapter!!.setNewData(dataList)
        list.adapter = provinceAdapter
        provinceAdapter!!.setOnItemChildClickListener { _, v, pos ->
            if (v!!.id == R.id.rlProvinceContainer) {
                // Each tap flips one province, so any number of them may be checked.
                dataList[pos].isChecked = !dataList[pos].isChecked
                provinceAdapter!!.notifyDataSetChanged()
            }
        }
        mPresenter = APINewPresenter(this, context!!)
    }

    /**
     * Pieces are trimmed and blanks dropped. Example: " 3, ,7 " gives ["3", "7"], while null or
     * empty input gives an empty list.
     */
    private fun splitIds(ids: String?): List<String> =
        (ids ?: "").split(",").map { it.trim() }.filter { it.isNotEmpty() }

    override fun loadData(bundle: Bundle?) {
        // No parameters are sent; the full list comes back and is filtered in onMsgResult.
        mPresenter!!.doHttp(context!!, UrlUtil.URL_PROVINCE_LIST, null, Int_ONE)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tvCancel -> dismissAllowingStateLoss()
            R.id.tvSelectDone -> {
                // Example: checked ids 3 and 7 named A and B give "3,7" and "A,B". With nothing
                // checked, both strings are empty. Both strings come from the same filtered list,
                // so the nth id matches the nth name.
                val checked = dataList.filter { it.isChecked }
                listener?.success(position, checked.joinToString(",") { it.region_id },
                    checked.joinToString(",") { it.region_name })
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onMsgResult(item: Int, result: String) {
        if (item != Int_ONE) return
        // The reply is first read as LiveReturnBean only to check the code. A non-OK code leaves
        // dataList as it was.
        if (Gson().fromJson(result, LiveReturnBean::class.java).code != LIVE_OK_CODE) {
            ToastCommonUtils.showCommonToast("请求失败")
            return
        }
        val bean = Gson().fromJson(result, ProvinceBean::class.java)
        dataList.clear()
        // A reply with null data empties the list.
        for (p in bean.data ?: ArrayList()) {
            if (otherIds.contains(p.region_id)) continue
            // Checked state here comes only from selectedIds, not from earlier taps.
            p.isChecked = selectedIds.contains(p.region_id)
            dataList.add(p)
        }
        provinceAdapter?.notifyDataSetChanged()
    }

    override fun onFail(item: Int, result: String) {
        ToastCommonUtils.showCommonToast("请求失败")
    }

    override fun onDestroy() {
        mPresenter?.onDestory()
        super.onDestroy()
    }

    inner class ProvinceAdapter : BaseQuickAdapter<Province, MyBaseViewHolder>(R.layout.item_province) {
        override fun convert(helper: MyBaseViewHolder, item: Province?) {
            helper.setText(R.id.tvProvince, item!!.region_name)
            // The click is registered on the row container, the id that initView's child listener
            // checks.
            helper.addOnClickListener(R.id.rlProvinceContainer)
            helper.setBackgroundRes(R.id.vProvinceSelect,
                if (item.isChecked) R.mipmap.ic_issuing_bay_checked else R.mipmap.ic_radio_uncheck)
        }
    }

    /** The reply of URL_PROVINCE_LIST. */
    data class ProvinceBean(val code: Int = 0, val data: List<Province>? = null)

    data class Province(val region_id: String = "", val region_name: String = "", var isChecked: Boolean = false)

    /**
     * position is handed back exactly as given to instance, so the caller can tell which row was
     * edited.
     */
    interface IDialogClickListener {
        fun success(position: Int, ids: String, provinces: String)
    }

    fun setDialogClickListener(listener: IDialogClickListener) {
        this.listener = listener
    }

    companion object {
        /**
         * regions: the row's region ids; position: the row, handed back by success;
         * otherRegions: the ids every row uses.
         */
        fun instance(regions: String?, position: Int, otherRegions: String): DialogProvinceSelectFragment {
            // These keys must match the ones initView reads.
            val args = Bundle()
            args.putString("regions", regions ?: "")
            args.putInt("position", position)
            args.putString("other_regions", otherRegions)
            val fragment = DialogProvinceSelectFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
