/*
 * Shows a full-screen, transparent dialog that loads shop categories over HTTP, lists them with
 * single-choice radio marks and hands the chosen entry to a callback. instance() packs cat_id and
 * position into the arguments, and initView reads them back. initView also binds the adapter to
 * the shared dataList and sends the request tagged Int_ONE. onMsgResult parses the reply,
 * pre-checks the row matching cat_id and refills dataList, while taps flip isChecked and track
 * lastSelectedPos. Done scans dataList for the checked row and passes it, with the unchanged
 * position, to listener.success.
 */
package com.elvofen.vip.ui.dialog

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.R
import com.elvofen.vip.adapter.MyBaseViewHolder
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.LiveReturnBean
import com.elvofen.vip.model.ShopCategoryBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.BaseDialog
import com.elvofen.vip.view.IReturnHttpListener
import kotlinx.android.synthetic.main.dialog_shop_category.*

@NBSInstrumented
class DialogShopCategoryFragment : BaseDialog() , View.OnClickListener, IReturnHttpListener, ConstantIntValue, ConstantStringValue {

    // Category to preselect; a null or empty value skips preselection in onMsgResult.
    private var cat_id:String? = null
    // Returned unchanged as the first argument of success.
    private var position: Int? = 0
    lateinit var mPresenter: APINewPresenter
    private var provinceAdapter: ProvinceAdapter? = null

    // Index in dataList of the last tapped or preselected row, -1 when there is none; the click
    // handler uses it to uncheck the previous row.
    private var lastSelectedPos = -1
    // The same list instance is given to the adapter, so onMsgResult refills it in place and only
    // needs notifyDataSetChanged.
    var dataList = arrayListOf<ShopCategoryBean.Data>()
    var listener:IDialogClickListener? = null

     var streamId: String = ""

    override fun isTransparent(): Boolean {
        return true
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun getLayoutId(): Int = R.layout.dialog_shop_category

    override fun initView(view: View?) {
        arguments?.let {
            cat_id = it.getString("cat_id")
            position = it.getInt("position")
        }

        tvCancel.setOnClickListener(this)
        tvSelectDone.setOnClickListener(this)

        rvCategoryList.layoutManager = LinearLayoutManager(context!!, LinearLayoutManager.VERTICAL, false)
        provinceAdapter = ProvinceAdapter()
        provinceAdapter!!.setNewData(dataList)
        rvCategoryList.adapter = provinceAdapter
        dialog!!.setOnDismissListener(this)
        mPresenter = APINewPresenter(this,context!!)
        // The Int_ONE tag must match the check in onMsgResult, which ignores replies with any
        // other tag.
        mPresenter.doHttp(context!!,UrlUtil.URL_SHOP_CATEGORY,null,Int_ONE)


        // Single selection: tapping the selected item toggles it, tapping another moves the selection
        provinceAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            if (view!!.id == R.id.rlProvinceContainer) {
                val thisData = dataList[position]
                // Tapping the selected row toggles it off. For example, tapping row 2 twice leaves
                // nothing checked with lastSelectedPos 2, and a later tap on row 3 clears row 2
                // again and checks row 3.
                if (lastSelectedPos == position){
                    thisData.isChecked = !thisData.isChecked
                }else {
                    if (lastSelectedPos != -1){
                        dataList[lastSelectedPos].isChecked = false
                        thisData.isChecked = true
                    } else thisData.isChecked = true
                }
                lastSelectedPos = position
                // A full refresh redraws both the old and the new row's radio image.
                provinceAdapter!!.notifyDataSetChanged()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tvCancel -> dismissAllowingStateLoss()
            R.id.tvSelectDone -> {
                // Without a listener, Done does nothing and the dialog stays open.
                if (listener!= null){
                    var thisData:ShopCategoryBean.Data? = null
                    // Keeps the last checked row found; null is passed when no row is checked.
                    for (data in dataList){
                        if (data.isChecked) thisData = data
                    }
                    listener!!.success(position!!,thisData)
                    dismissAllowingStateLoss()
                }
            }
        }
    }
   override fun onMsgResult(item: Int, result: String) {
       if (item == Int_ONE ){
           LogHelper.e(result)
           // The first parse reads only the common code. The second also needs Code_New_OK and a
           // non-empty data list; otherwise the list stays as it was and no toast is shown.
           val liveReturnBean:LiveReturnBean = Gson().fromJson<LiveReturnBean>(result, LiveReturnBean::class.java)
           if (liveReturnBean.code == LIVE_OK_CODE){
               val bean:ShopCategoryBean = Gson().fromJson<ShopCategoryBean>(result, ShopCategoryBean::class.java)
               if (bean.code == Code_New_OK && bean.data != null && bean.data.size > 0){
                   dataList.clear()
                   val list = bean.data

                   // Marks the first row whose cat_id equals the argument and records its index; a
                   // match at the third entry sets lastSelectedPos to 2. With no match,
                   // lastSelectedPos keeps its old value.
                   if (!TextUtils.isEmpty(cat_id)){
                       var i = 0
                       for (catData in list){
                           if (cat_id == catData.cat_id){
                               lastSelectedPos = i
                               catData.isChecked = true
                               break
                           }
                           i++
                       }
                   }

                   // Rows are added after the match is marked, so the refresh already shows the
                   // preselected radio.
                   dataList.addAll(list)
                   provinceAdapter!!.notifyDataSetChanged()
               }
           }else {
               ToastCommonUtils.showCommonToast(activity!!,"请求失败")
           }
       }
   }

    // Any failed request gives the same toast, whatever its tag.
    override fun onFail(item: Int, result: String) {
        ToastCommonUtils.showCommonToast(activity!!,"请求失败")
    }

    fun setDialogClickListener(listener: IDialogClickListener) {
        this.listener = listener
    }

    interface  IDialogClickListener{
        fun success(position:Int,selectedData:ShopCategoryBean.Data?)
    }

    override fun loadData(bundle: Bundle?) {

    }

    inner class ProvinceAdapter : BaseQuickAdapter<ShopCategoryBean.Data, MyBaseViewHolder>(R.layout.item_province) {

        /**
         * Both branches enable the container and use black text; only the radio image depends on
         * isChecked.
         */
        override fun convert(helper: MyBaseViewHolder, item: ShopCategoryBean.Data?) {
            helper.setText(R.id.tvProvince,item!!.cat_name)
            helper.addOnClickListener(R.id.rlProvinceContainer)

            if (item.isChecked){
                helper.setBackgroundRes(R.id.vProvinceSelect,R.mipmap.ic_issuing_bay_checked)
                        .setEnabled(R.id.rlProvinceContainer,true)
                        .setTextColor(R.id.tvProvince,resources.getColor(R.color.textColorBlack))
            }else {
                helper.setBackgroundRes(R.id.vProvinceSelect,R.mipmap.ic_radio_uncheck)
                        .setEnabled(R.id.rlProvinceContainer,true)
                        .setTextColor(R.id.tvProvince,resources.getColor(R.color.textColorBlack))
            }
        }
    }


    override fun onDestroy() {
        // mPresenter is assigned in initView, so this check covers destruction before initView
        // ran.
        if (this::mPresenter.isInitialized){
            mPresenter.onDestory()
        }
        super.onDestroy()
    }
    override fun isEndBack(): Boolean {
        return false
    }

    companion object {
        /**
         * With the default cat_id, TextUtils.isEmpty skips preselection.
         */
        fun instance(cat_id:String = "", position:Int = 0): DialogShopCategoryFragment{
            val arguments = Bundle()
            arguments.putString("cat_id", cat_id)
            arguments.putInt("position",position)
            val fragment = DialogShopCategoryFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

}
