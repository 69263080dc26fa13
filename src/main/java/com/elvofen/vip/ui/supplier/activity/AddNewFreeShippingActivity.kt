/*
 * Edits one free-shipping template: a name plus up to five rows, each row pairing a region
 * selection with a free condition, and saves them in one request. An empty shipping_area_id means
 * a new template; a non-empty id first loads the stored rows and then saves as an edit. initView
 * reads the intent extras, seeds the list and wires the row buttons, and onClick adds rows or
 * calls commit. onMsgResult uses the request code passed to doHttp to tell a finished save from
 * loaded detail. dataList is changed in place, and each change is followed by notifyDataSetChanged
 * on itemAdapter.
 */
package com.elvofen.vip.ui.supplier.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View

import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.FreeShipItemAdapter
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.manage.EventBusManager
import com.elvofen.vip.model.FreeShipBean
import com.elvofen.vip.model.FreeShipEditBean
import com.elvofen.vip.model.FreeShipEvent
import com.elvofen.vip.model.FreeShipItemBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.dialog.DialogProvinceSelectFragment
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.view.IReturnHttpListener
import kotlinx.android.synthetic.main.activity_add_new_free_shipping.*

/**
 * 添加包邮及编辑包邮地区
 */
class AddNewFreeShippingActivity : BaseActivity(),ConstantIntValue,IReturnHttpListener {

    //计费模式 ： by_number--按件数包邮, by_money--按金额包邮
    private var fee_compute_mode: String = ""


    // Empty means add mode. A non-empty value triggers getDetail, is sent with commit and picks
    // the edit success toast.
    private var shipping_area_id: String = ""

    override fun initView() {
        // start always puts both extras, so a caller that wants a new template passes an empty id.
        fee_compute_mode = intent.getStringExtra("fee_compute_mode")
        shipping_area_id = intent.getStringExtra("shipping_area_id")

        // Only "by_number" gives 2; any other value, such as "by_money", gives 1.
        val type = if (fee_compute_mode == "by_number") 2 else 1

        presenter = APINewPresenter(this, this)

        // A new template starts with one blank row. In edit mode the detail response clears it.
        val newData = FreeShipBean()
        dataList.add(newData)

        rvFreeShipping.layoutManager = LinearLayoutManager(this)
        itemAdapter = FreeShipItemAdapter()

        itemAdapter!!.let {
            it.setType(type)
            it.setNewData(dataList)
            rvFreeShipping.adapter = it

            // position indexes dataList directly, because the adapter was given dataList and rows
            // are only added or removed through it.
            it.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.llFreeArea -> {
                        // Joins the regions of every other row that has regions, for the dialog.
                        // For example, rows "1,2", "" and "3" with row 1 clicked give "1,2,3,",
                        // and the trailing comma is then dropped.
                        val buffer = StringBuilder()
                        dataList.forEachIndexed { index, freeShipBean ->
                            if (!TextUtils.isEmpty(freeShipBean.regions) && index != position){
                                buffer.append(freeShipBean.regions)
                                buffer.append(",")
                            }
                        }

                        // If no other row has regions, the buffer stays empty and nothing is
                        // deleted.
                        if (buffer.endsWith(","))
                            buffer.deleteCharAt(buffer.length - 1)

                        val dialog = DialogProvinceSelectFragment.instance(dataList[position].regions, position, buffer.toString())
                        dialog.show(supportFragmentManager, AddNewFreeShippingActivity.javaClass.simpleName)
                        dialog.setDialogClickListener(object : DialogProvinceSelectFragment.IDialogClickListener {
                            override fun success(position: Int, ids: String, provinces: String) {
                                dataList[position].apply {
                                    region_name = provinces
                                    regions = ids
                                }
                                this@AddNewFreeShippingActivity.itemAdapter!!.notifyDataSetChanged()
                            }
                        })
                    }
                    R.id.vFreeShipDel -> {
                        // This can delete the last row. commit then sends an empty regions_list,
                        // because its loop never runs.
                        dataList.removeAt(position)
                        itemAdapter!!.notifyDataSetChanged()
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(shipping_area_id)){
            getDetail()
        }

    }

    /**
     * 获取指定包邮信息
     */
    private fun getDetail() {
        // Repeats the check in initView, so the method is also harmless when called in add mode.
        if (TextUtils.isEmpty(shipping_area_id))
            return
        val map = HashMap<String, String>()
        map["shipping_area_id"] = shipping_area_id
        // No progress is shown here, yet onMsgResult still dismisses it. Int_TWO routes the reply
        // to the detail branch.
        presenter.doHttp(this, UrlUtil.URL_FREE_SHIPPING_DETAIL, map,Int_TWO)
    }

    override fun onClick(v: View?) {
        when (v!!.id){
            R.id.freeShippingClose -> finish()

            R.id.llAddNewFreeShip -> {
                // Only this button enforces the limit of five rows.
                if (dataList.size >= 5){
                    ToastCommonUtils.showCommonToast("最多可以添加五条")
                    return
                }
                val newData = FreeShipBean()
                dataList.add(newData)
                itemAdapter!!.notifyDataSetChanged()
            }
            R.id.tvSaveFreeShipping -> commit()
        }
    }

    /**
     * 添加包邮地区提交视图
     */
    private fun commit() {
        val tempName = etFreeShipName.text.toString()
        // Whitespace-only names are rejected after trimming.
        val name = tempName.trim()
        if (TextUtils.isEmpty(name)){
            ToastCommonUtils.showCommonToast("请输入模板名称")
            return
        }

        //判断是否填写Item
        val beanList = ArrayList<FreeShipItemBean>()
        // The return inside this inline forEach leaves commit itself. The first invalid row stops
        // the save with a toast, and nothing is sent.
        dataList.forEach {
            val bean = FreeShipItemBean()
            if (TextUtils.isEmpty(it.regions)){
                ToastCommonUtils.showCommonToast("请选择包邮地区")
                return
            }
            // Only an empty string fails, so "0" is accepted as a free condition.
            if (TextUtils.isEmpty(it.free_term)){
                ToastCommonUtils.showCommonToast("请输入免费条件,值可以为0")
                return
            }
            bean.free_term = it.free_term
            bean.regions = it.regions
            beanList.add(bean)
        }

        val map = HashMap<String, String>()
        map["shipping_area_name"] = name
        // Each row is sent inside one JSON array string, as its free_term and regions.
        map["regions_list"] = gson.toJson(beanList)
        map["fee_compute_mode"] = fee_compute_mode
        // The id is added only when editing. A new template's request has no shipping_area_id key.
        if (!TextUtils.isEmpty(shipping_area_id)) {
            map["shipping_area_id"] = shipping_area_id
        }
        // Dismissed in either onMsgResult or onFail.
        setShowProgress()
        presenter.doHttp(this, UrlUtil.URL_FREE_SHIPPING, map,Int_ONE)
    }


    // item is the request code that was handed to doHttp.
    override fun onMsgResult(item: Int, result: String) {
        setDissProgress()
        if (item == Int_ONE){
            if (TextUtils.isEmpty(shipping_area_id))
                ToastCommonUtils.showCommonToast("添加满包邮成功")
            else
                ToastCommonUtils.showCommonToast("修改满包邮成功")
            EventBusManager.post(FreeShipEvent())
            finish()
        }else if (item == Int_TWO){
            val tempData = gson.fromJson(result, FreeShipEditBean.MainData::class.java)
            // A reply whose code is not LIVE_OK_CODE leaves the screen unchanged, with no toast.
            if (tempData.code == LIVE_OK_CODE){
                val shipping_area_info = tempData.data.shipping_area_info
                etFreeShipName.setText(shipping_area_info.shipping_area_name)
                val type = if (shipping_area_info.fee_compute_mode == "by_number") 2 else 1
                // Normalizes the mode: anything other than "by_number" becomes "by_money", so the
                // next save sends one of these two values.
                fee_compute_mode = if (type == 1) "by_money" else "by_number"
                itemAdapter!!.setType(type)


                // Drops the seeded blank row before the stored rows are added.
                dataList.clear()
                tempData.data.regions_list.forEach {
                    val tempBean = FreeShipBean()
                    tempBean.apply {
                        // A null or empty field becomes "", so commit's checks will later flag it.
                        regions = if (TextUtils.isEmpty(it.region_id)) "" else it.region_id
                        free_term = if (TextUtils.isEmpty(it.free_term)) "" else it.free_term

                        //拼接显示地区
                        if (it.region_name != null && it.region_name.size > 0){
                            var textRegion = ""
                            it.region_name.forEachIndexed { index, s ->
                                textRegion = if (index == it.region_name.size -1){
                                    "${textRegion}$s"
                                }else{
                                    "${textRegion}$s/"
                                }
                            }
                            region_name = textRegion
                        }else{
                            // An empty region_name list leaves the row with a blank display.
                            region_name = ""
                        }
                    }
                    dataList.add(tempBean)
                }
                itemAdapter!!.notifyDataSetChanged()
            }
        }
    }

    override fun onFail(item: Int, result: String) {
        setDissProgress()
        // Every failed request gets the same toast, whether it was a save or a detail load.
        ToastCommonUtils.showCommonToast("请求失败")
    }


    // Assigned in initView, which is why onDestroy checks isInitialized before using it.
    private lateinit var presenter: APINewPresenter


    // The !! uses elsewhere depend on initView having created the adapter.
    private var itemAdapter: FreeShipItemAdapter? = null

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_add_new_free_shipping
    }

    companion object {
        fun start(context: Context,fee_compute_mode:String,shipping_area_id:String){
            val intent = Intent(context, AddNewFreeShippingActivity::class.java)
            intent.putExtra("fee_compute_mode",fee_compute_mode)
            intent.putExtra("shipping_area_id",shipping_area_id)
            context.startActivity(intent)
        }
    }


    override fun onDestroy() {
        // Skips cleanup if the activity is destroyed before initView runs.
        if (::presenter.isInitialized)
            presenter.onDestory()
        super.onDestroy()
    }



    // Holds the rows shown by the adapter. It is mutated in place and never replaced, so the
    // adapter's data is never set again.
    private var dataList = ArrayList<FreeShipBean>()
}
