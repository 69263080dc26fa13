/*
 * Creates or edits a shipping-fare template with a name, a set of free-shipping regions and a list
 * of paid-region rows. Each paid row holds a first-item fee, an additional-item fee and a
 * free-shipping amount. When started with a non-empty shipping_area_id, initView requests the
 * template detail, and updateView fills the name, the free regions and dataList from the reply.
 * Regions are picked through DialogProvinceSelectFragment, which is given the ids already held
 * elsewhere. commit() validates the form, turns the regions into index-keyed JSON and posts it;
 * onMsgResult tells the two requests apart by their request code.
 */
package com.elvofen.vip.ui.supplier.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.FareAddItemAdapter
import com.elvofen.vip.manage.EventBusManager
import com.elvofen.vip.model.BaseResult
import com.elvofen.vip.model.EditFareBean
import com.elvofen.vip.model.FareAddItemBean
import com.elvofen.vip.model.GoodsFareEvent
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.dialog.DialogProvinceSelectFragment
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.view.IReturnHttpListener
import kotlinx.android.synthetic.main.activity_add_new_goods_fare.*

@NBSInstrumented
class AddNewGoodsFareActivity : BaseActivity(), IReturnHttpListener {
    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_add_new_goods_fare
    }

    // Empty means a new template; non-empty means editing, and the id is sent with both the detail
    // and the save request.
    private var shipping_area_id = ""
    lateinit var presenter: APINewPresenter
    var mAdapter: FareAddItemAdapter? = null
    // The adapter is given this same list, so rows are changed in place and then redrawn with
    // notifyDataSetChanged.
    var dataList = ArrayList<FareAddItemBean>()

    override fun initView() {
        shipping_area_id = intent.getStringExtra("shipping_area_id")
        presenter = APINewPresenter(this, this)
        mAdapter = FareAddItemAdapter()
        rvGoodsFare.layoutManager = LinearLayoutManager(this)
        mAdapter!!.setNewData(dataList)
        rvGoodsFare.adapter = mAdapter
        // Child clicks on a row either open its province picker or delete the row.
        mAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.rlPayFareProvince -> {
                    // Collects the ids held by the free set and by every other row, but not by the
                    // clicked row. Example: regionsIds "1,2", row 0 "3", row 1 "4,5"; clicking row
                    // 1 gives "1,2,3".
                    var regionIds = StringBuilder("")
                    if (!TextUtils.isEmpty(regionsIds)) {
                        regionIds.append("$regionsIds,")
                    }
                    dataList.forEachIndexed { index, fareAddItemBean ->
                        if (!TextUtils.isEmpty(fareAddItemBean.regions_add) && index != position) {
                            regionIds.append(fareAddItemBean.regions_add)
                            regionIds.append(",")
                        }
                    }
                    // Each appended id ends with a comma, so the last one is trimmed.
                    if (regionIds.endsWith(",")) {
                        regionIds.deleteCharAt(regionIds.length - 1)
                    }
                    // Passes the row's current ids, its position and the ids taken elsewhere; the
                    // callback reports the same position back.
                    var fragment = DialogProvinceSelectFragment.instance(if (TextUtils.isEmpty(dataList[position].regions_add)) "" else dataList[position].regions_add,
                            position, regionIds.toString())
                    fragment.show(supportFragmentManager, AddNewFreeShippingActivity.javaClass.simpleName)
                    fragment.setDialogClickListener(object : DialogProvinceSelectFragment.IDialogClickListener {
                        // Looks the row up by the position the dialog returns and overwrites both
                        // the ids and the display names.
                        override fun success(position: Int, ids: String, provinces: String) {
                            var bean = dataList[position]
                            bean.regions_add_name = provinces
                            bean.regions_add = ids
                            mAdapter!!.notifyDataSetChanged()
                        }
                    })
                }
                R.id.tvFareAddDel -> {
                    // Removing a row shifts the positions of the rows after it, so the whole list
                    // is rebound.
                    dataList.removeAt(position)
                    mAdapter!!.notifyDataSetChanged()
                }
            }
        }

        if (!TextUtils.isEmpty(shipping_area_id)) {
            getDetail()
        }
    }

    // Comma-separated free-shipping region ids, set by the picker or by updateView and read by
    // commit and both pickers.
    var regionsIds = ""
    /**
     * 获取详情
     */
    private fun getDetail() {
        if (TextUtils.isEmpty(shipping_area_id)) {
            return
        }
        var map = HashMap<String, String>()
        map["shipping_area_id"] = shipping_area_id
        // Int_TWO tags the reply as detail data for onMsgResult.
        presenter.doHttp(this, UrlUtil.URL_UP_FARE, map, Int_TWO)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tvAddNewFare -> {//新增其他配送区域
                // Adds an empty paid row; commit rejects it until regions are chosen.
                var bean = FareAddItemBean()
                dataList.add(bean)
                mAdapter!!.notifyDataSetChanged()
            }
            R.id.tvSaveGoodsFare -> {//保存
                commit()
            }
            R.id.rlFreeFareProvince -> {
                // Here every row's ids count as taken, because the free set is being edited, not a
                // row.
                var regionIds = StringBuilder("")
                dataList.forEachIndexed { index, fareAddItemBean ->
                    if (!TextUtils.isEmpty(fareAddItemBean.regions_add)) {
                        regionIds.append(fareAddItemBean.regions_add)
                        regionIds.append(",")
                    }
                }
                if (regionIds.endsWith(",")) {
                    regionIds.deleteCharAt(regionIds.length - 1)
                }
                // The current free set is passed as the preselection, and position 0 is sent
                // because no row is involved.
                var fragment = DialogProvinceSelectFragment.instance(regionsIds, 0, regionIds.toString())
                fragment.show(supportFragmentManager, AddNewGoodsFareActivity.javaClass.simpleName)
                fragment.setDialogClickListener(object : DialogProvinceSelectFragment.IDialogClickListener {
                    override fun success(position: Int, ids: String, provinces: String) {
                        regionsIds = ids
                        tvFreeFareProvince.text = provinces
                    }
                })
            }
            R.id.ivFreeShippingBack -> {
                finish()
            }
        }
    }

    /**
     * 提交
     */
    fun commit() {
        // The template name is required; the request stops here if it is blank.
        var modelName = etModelName.text.toString().trim()
        if (TextUtils.isEmpty(modelName)) {
            ToastCommonUtils.showCommonToast("请输入模板名称")
            return
        }


        // Turns "7,9" into {"0":"7","1":"9"}; an empty set serializes as {}.
        var regionsC = HashMap<String, String>()
        if (!TextUtils.isEmpty(regionsIds)) {
            var ids = regionsIds.split(",")
            var n = 0
            for (id in ids) {
                regionsC[n.toString()] = id
                n++
            }
        }
        var regionsJson = gson.toJson(regionsC)

        // Each row becomes one index-keyed map inside a JSON array. The return inside forEach
        // leaves commit itself, so one row with no regions cancels the whole save.
        var regionsAddCs = ArrayList<HashMap<String, String>>()
        dataList.forEach {
            if (TextUtils.isEmpty(it.regions_add)) {
                ToastCommonUtils.showCommonToast("付费区域不能为空")
                return
            }
            var regionsAdds = it.regions_add.split(",")
            var regionsC1 = HashMap<String, String>()
            var n1 = 0
            for (id in regionsAdds) {
                regionsC1[n1.toString()] = id
                n1++
            }
            regionsAddCs.add(regionsC1)
        }
        var regionsAddJson = gson.toJson(regionsAddCs)

        // The fee maps are built in the same row order as regions_add, so array index N in both
        // lists describes the same row.
        var regionsAddVals = ArrayList<HashMap<String, String?>>()
        dataList.forEach {
            if (TextUtils.isEmpty(it.regions_add)) {
                ToastCommonUtils.showCommonToast("付费区域不能为空")
                return
            }
            var regionsAddVal = HashMap<String, String?>()
            // Keys 0, 1 and 2 hold the first-item fee, the additional-item fee and the
            // free-shipping amount.
            regionsAddVal["0"] = it.perFare//首件
            regionsAddVal["1"] = it.outPerFare//续件
            regionsAddVal["2"] = it.freeFile//包邮

            regionsAddVals.add(regionsAddVal)
        }
        var regionsAddValJson = gson.toJson(regionsAddVals)

        var params = HashMap<String, String>()
        params["shipping_area_name"] = modelName
        // The fee mode is always by item count.
        params["fee_compute_mode"] = "by_number"
        params["regions"] = regionsJson
        params["regions_add"] = regionsAddJson
        params["regions_add_val"] = regionsAddValJson
        // The id is added only when editing, so a save without it creates a template.
        if (!TextUtils.isEmpty(shipping_area_id)) {
            params["shipping_area_id"] = shipping_area_id
        }
        // The progress indicator is shown before the request; onMsgResult and onFail hide it
        // again.
        setShowProgress()
        presenter.doHttp(this, UrlUtil.URL_ADD_UP_FARE, params, Int_ONE)
    }


    // item is the request code that was passed to doHttp.
    override fun onMsgResult(item: Int, result: String) {
        setDissProgress()
        when (item) {
            Int_ONE -> {
                var data = gson.fromJson(result, BaseResult::class.java)
                // The save reply's code is compared as a string against LIVE_OK_CODE, while the
                // detail reply below compares it directly.
                if (data.code == LIVE_OK_CODE.toString()) {
                    // The event is posted before finishing so listeners can refresh their template
                    // lists.
                    EventBusManager.post(GoodsFareEvent())
                    finish()
                } else {
                    ToastCommonUtils.showCommonToast("操作失败")
                }
            }
            Int_TWO -> {
                var entity = gson.fromJson(result, EditFareBean.MainData::class.java)
                if (entity.code == LIVE_OK_CODE) {
                    updateView(entity.data)
                }
            }
        }

    }

    private fun updateView(data: EditFareBean.Data) {
        data.shipping_area_info?.run {
            etModelName.setText(shipping_area_name)
        }

        data.regions?.run {
            var sbRegionId = StringBuffer()
            var sbRegionName = StringBuffer()
            // Only entries with check == 1 count. Ids are joined with commas and names with
            // slashes, and each trailing separator is trimmed.
            for ((key, value) in this) {
                if (value != null && value.check == 1) {
                    sbRegionId.append(value.region_id).append(",")
                    sbRegionName.append(value.region_name).append("/")
                }
            }
            if (sbRegionId.endsWith(",")) {
                sbRegionId.deleteCharAt(sbRegionId.length - 1)
            }
            if (sbRegionName.endsWith("/")) {
                sbRegionName.deleteCharAt(sbRegionName.length - 1)
            }
            // The free set read from the server becomes the state that commit sends back.
            regionsIds=sbRegionId.toString()
            tvFreeFareProvince.text = sbRegionName
        }

        data.field_new?.run {
            // Groups field_new entries by type_key, and each group becomes one paid row. Example:
            // keys a, a, b give two rows, the first holding both "a" region ids.
            var maps = HashMap<String, ArrayList<EditFareBean.FieldNew>>()
            forEach {
                if (maps.containsKey(it.type_key)) {
                    maps[it.type_key]!!.add(it)
                } else {
                    var listTemp = ArrayList<EditFareBean.FieldNew>()
                    listTemp.add(it)
                    maps[it.type_key!!] = listTemp
                }
            }
            if (!maps.isEmpty()) {
                maps.values.forEach {
                    var bean = FareAddItemBean()
                    // The fees come from the first entry of each group only.
                    bean.perFare = it[0].item_fee
                    bean.outPerFare = it[0].step_fee
                    bean.freeFile = it[0].free_money

                    var sbRegionId = StringBuilder()
                    var sbRegionName = StringBuilder()
                    it.forEach {
                        sbRegionId.append(it.region_id).append(",")
                        // Entries without a region_name still add their id but no display name.
                        if (it.region_name != null) {
                            sbRegionName.append(it.region_name!!.region_name).append("/")
                        }
                    }
                    if (sbRegionId.endsWith(",")) {
                        sbRegionId.deleteCharAt(sbRegionId.length - 1)
                    }
                    if (sbRegionName.endsWith("/")) {
                        sbRegionName.deleteCharAt(sbRegionName.length - 1)
                    }
                    bean.regions_add = sbRegionId.toString()
                    bean.regions_add_name = sbRegionName.toString()
                    dataList.add(bean)
                }
                // The list is refreshed once, after all rows have been appended.
                mAdapter!!.notifyDataSetChanged()
            }
        }
    }

    override fun onFail(item: Int, result: String) {
        // onFail serves both requests, so progress is always dismissed.
        setDissProgress()
        ToastCommonUtils.showCommonToast("请求失败")
    }

    override fun onDestroy() {
        // presenter is lateinit and assigned only in initView, so the check avoids an
        // UninitializedPropertyAccessException when that never ran.
        if (::presenter.isInitialized) {
            presenter.onDestory()
        }
        super.onDestroy()
    }

    companion object {
        /**
         * With the default empty id the screen opens in create mode.
         */
        fun start(context: Context, shipping_area_id: String = "") {
            var starter = Intent(context, AddNewGoodsFareActivity::class.java)
            starter.putExtra("shipping_area_id", shipping_area_id)
            context.startActivity(starter)
        }
    }
}
