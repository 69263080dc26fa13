/*
 * Shows a full-screen dialog where the user types two semicolon-separated attribute lists in a top
 * view and gets one editable row below for each value, or for each "value1/value2" pair when both
 * lists are filled. Each edit of the top inputs rebuilds dataList, carrying over ids, price, stock
 * and image from rows whose attr_value still matches. Tapping a row's add control opens an image
 * picker, and the caller must pass the picker result to onActivityResult, which uploads the file
 * and writes the returned URL into that row and every row sharing its first attribute. Confirm
 * hands attr1, attr2 and dataList to the registered IDialogClickListener.
 */
package com.elvofen.vip.ui.dialog

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.R
import com.elvofen.vip.adapter.AddSpecsAdapter
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.ItemSpecBean
import com.elvofen.vip.model.LiveReturnBean
import com.elvofen.vip.model.UploadResultBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.http.HttpMethods
import com.elvofen.vip.utils.tool.GsonUtil
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.supplier.AddSpecTopView
import com.elvofen.vip.utils.view.viewutil.BaseDialog
import com.elvofen.vip.utils.view.viewutil.ImageVideoHelper
import com.elvofen.vip.view.IReturnHttpListener
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call
import java.io.File

@NBSInstrumented
class DialogAddSpecsFragment : BaseDialog(), View.OnClickListener, IReturnHttpListener, ConstantIntValue, ConstantStringValue {
    private var specTopView: AddSpecTopView? = null //上传商品规格(顶部)
    private var specAdapter: AddSpecsAdapter? = null //上传商品规格(底部)
    /**
     * Row position captured when the add-image control is tapped; the upload response later writes
     * the URL into dataList at this index.
     */
    private var currIndex: Int = 0//当前选择图片的规格索引
    private var streamId = ""
    /**
     * Also set through setDialogClickListener; while null, the confirm button does nothing.
     */
    var listener: IDialogClickListener? = null
    /**
     * Changed only in place (clear/add/field writes) and never reassigned; each change is followed
     * by notifyDataSetChanged on specAdapter.
     */
    private var dataList: ArrayList<ItemSpecBean> = ArrayList()//当前规格的数据集合(底部)
    /**
     * attr1 and attr2 hold the raw inputs after full-width semicolons become ASCII ones, and are
     * passed unchanged to the listener on confirm.
     */
    private var attr1: String = "" //(颜色), 顶部的input1(分号分隔)
    private var attr2: String = "" //(尺码), 顶部的input2(分号分隔)
    private val gson = Gson()
    private var chooseImageUtils: ImageVideoHelper = ImageVideoHelper()


    /**
     * Used as both read and write timeout for the upload request.
     */
    private val update_send_time = 1000000L //上传图片视频超时时间等待

    companion object {
        fun instance(): DialogAddSpecsFragment {
            return DialogAddSpecsFragment()
        }

        /**
         * onActivityResult acts only when it receives this same code, which is also the one passed
         * to the picker.
         */
        var REQUEST_CODE = 109 //上传商品图片视频标识
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_add_specs
    }

    override fun isTransparent(): Boolean {
        return true
    }

    override fun isEndBack(): Boolean {
        return false
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun loadData(bundle: Bundle?) {

    }

    override fun initView(view: View?) {
        // One empty ItemSpecBean is seeded so the list shows a blank row before anything is typed.
        this.view!!.findViewById<TextView>(R.id.tvSpecsDemo).setOnClickListener(this)
        this.view!!.findViewById<TextView>(R.id.tvSpecsCancle).setOnClickListener(this)
        this.view!!.findViewById<TextView>(R.id.tvSpecsCommit).setOnClickListener(this)
        val bean: ItemSpecBean = ItemSpecBean()
        dataList.add(bean)
        val rvSpecs = this.view!!.findViewById<RecyclerView>(R.id.rvSpecs)
        rvSpecs.layoutManager = LinearLayoutManager(this.context!!, LinearLayoutManager.VERTICAL, false)
        specTopView = view!!.findViewById(R.id.customAddSpecTopView)
        // The callback dereferences specAdapter with !!, so it must not fire before the adapter is
        // created below.
        specTopView!!.setEditTextChangeListener(object : AddSpecTopView.IEditTextChangeListener {
            override fun change(txtList: ArrayList<String>) {
                /*
                       1. 以分号(;；)为准进行分割, 属性值1和属性值2都不为空时组合为"值1/值2"
                       2. 当属性值1和属性值2都为空时，清空源数据
                    */
                attr1 = txtList[0]
                attr2 = txtList[1]
                //将中文分号改成英文分号
                attr1 = attr1.replace("；", ";")
                attr2 = attr2.replace("；", ";")
                //以分号为准进行分割
                val attrList1: List<String> = attr1.split(";")
                val attrList2: List<String> = attr2.split(";")
                LogHelper.e("attr1:" + attr1 + " | attr2:" + attr2 + " | attrList1:" + attrList1 + " | attrList2:" + attrList2)
                val attrList: ArrayList<String> = arrayListOf()
                // Only the first input filled: one row per non-empty value of it; the next block
                // is the mirror case for the second input alone.
                if (!TextUtils.isEmpty(attr1) && TextUtils.isEmpty(attr2)) { //颜色, 不为空
                    attrList1.forEach {
                        if (!TextUtils.isEmpty(it)) {
                            attrList.add(it)
                        }
                    }
                }
                if (!TextUtils.isEmpty(attr2) && TextUtils.isEmpty(attr1)) {//尺寸, 不为空
                    attrList2.forEach {
                        if (!TextUtils.isEmpty(it)) {
                            attrList.add(it)
                        }
                    }
                }
                // Both filled: cross product with the first attribute in the outer loop, so rows
                // are grouped by first value, e.g. "Red;Blue" and "S;M" give Red/S, Red/M, Blue/S,
                // Blue/M.
                if (!TextUtils.isEmpty(attr1) && !TextUtils.isEmpty(attr2)) {
                    attrList1.forEach {
                        attrList2.forEach {it2 ->
                            if (!TextUtils.isEmpty(it) && !TextUtils.isEmpty(it2)) {
                                attrList.add(it + "/" + it2)
                            }
                        }
                    }
                }
                // Both inputs empty or only separators: all rows are removed, so confirm then
                // shows the "set specs" toast.
                if (attrList.size == 0) {
                    dataList.clear()
                } else {
                    // Snapshot before clearing, so existing rows can be matched by exact
                    // attr_value; rows follow the new attrList order and the first match wins.
                    // Example: adding ";Green" to "Red" with "S" keeps Red/S's price and image and
                    // adds an empty Green/S.
                    val tempList: ArrayList<ItemSpecBean> = ArrayList (dataList)
                    dataList.clear()
                    attrList.forEach {attrStr ->
                        val newItem = ItemSpecBean()
                        var isIn = false
                        for (item in tempList) {
                            if (attrStr == item.attr_value) {
                                isIn = true//已存在
                                newItem.product_id = item.product_id
                                newItem.attr_price = item.attr_price
                                newItem.goods_attr_id = item.goods_attr_id
                                newItem.attr_img = item.attr_img
                                newItem.attr_value = item.attr_value
                                newItem.product_number = item.product_number
                                break
                            }
                        }
                        if (isIn) {//存在
                            dataList.add(newItem)
                        } else {//不存在
                            newItem.attr_value = attrStr
                            dataList.add(newItem)
                        }
                    }
                }
                LogHelper.e("dataList:"+ dataList.toString())
                specAdapter!!.notifyDataSetChanged()
            }

        })
        specAdapter = AddSpecsAdapter()
        specAdapter!!.setNewData(dataList)
        this.view!!.findViewById<RecyclerView>(R.id.rvSpecs).adapter = specAdapter
        specAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.vGoodsAdd -> {//上传图片
                    currIndex = position
                    // Each row holds one image; a second tap on a row that already has one only
                    // shows a toast.
                    if (TextUtils.isEmpty(dataList[position].attr_img)) {
                        chooseImageUtils.edtGoodsImageVideo(this.context as BaseActivity, 1, 1,
                            REQUEST_CODE
                        )
                    } else {
                        ToastCommonUtils.showCommonToast("最多只能上传一张")
                    }
                }
                R.id.ivSpecDel -> {
                    val currItem: ItemSpecBean = dataList[position]
                    val attrValue: String = currItem.attr_value
                    // The tapped row's image is always cleared; for a combined value every row
                    // with the same first attribute is cleared too, matching how uploads spread
                    // the URL. Example: deleting on Red/M also clears Red/S but not Blue/S.
                    currItem.attr_img = ""
                    if (attrValue.contains("/")) {
                        //清除与当前第一个属性值相同的所有规格图片
                        val firstAttr = attrValue.split("/")[0]
                        dataList.forEach {
                            // return@forEach only skips rows with an empty value, acting like
                            // continue.
                            if (TextUtils.isEmpty(it.attr_value)) return@forEach
                            if (it.attr_value.startsWith("$firstAttr/")) {
                                it.attr_img = ""
                            }
                        }
                    }
                    specAdapter!!.notifyDataSetChanged()
                }
            }
        }
    }
    /**
     * Prefills the dialog after a 400 ms delay; the top inputs are set only if the dialog is
     * showing, while dataList is replaced even if it is not. An empty mSpecList leaves the current
     * rows, and because dataList is written after setColorSize, mSpecList is what remains.
     */
    fun fillView ( goods_color :String,  goods_size: String ,
                           mSpecList : List<ItemSpecBean>) {
        //延迟400ms后填充规格数据
        Handler().postDelayed(object :Runnable{
            override fun run() {
                if(dialog!=null && dialog!!.isShowing){
                    specTopView!!.setColorSize(goods_color, goods_size)
                }

                if (mSpecList.isNotEmpty()) {
                    dataList.clear()
                    dataList.addAll(mSpecList)
                    specAdapter?.notifyDataSetChanged()
                }
            }
        },400)
    }
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tvSpecsDemo -> {//规格说明
                DialogSpecUseShowFragment.instance().show(
                    childFragmentManager,
                    DialogAddSpecsFragment::class.java.simpleName)
            }
            R.id.tvSpecsCancle -> {//取消
                dismissAllowingStateLoss()
            }
            R.id.tvSpecsCommit -> {//确定
                // return@let leaves the dialog open when there are no rows; otherwise the listener
                // gets the data and the dialog closes.
                listener?.let {
                    //最少需要添加一项规格
                    if (dataList.size == 0) {
                        ToastCommonUtils.showCommonToast("请设置商品规格")
                        return@let
                    }
                    listener!!.success(attr1, attr2, dataList)
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Only result id Int_ONE is handled: a response whose code is not LIVE_OK_CODE shows a failure
     * toast, and success needs no further action here.
     */
    override fun onMsgResult(item: Int, result: String) {
        when (item) {
            Int_ONE -> {
                if (Gson().fromJson(result, LiveReturnBean::class.java).code != LIVE_OK_CODE) {
                    ToastCommonUtils.showCommonToast(activity!!, "请求失败")
                    return
                }
            }
        }
    }

    /**
     * Any failed request, whatever its id, gets the same toast.
     */
    override fun onFail(item: Int, result: String) {
        ToastCommonUtils.showCommonToast(activity!!, "请求失败")
    }

    interface IDialogClickListener {
        /**
         * The two attribute strings default to empty, so callers may pass only the list.
         */
        fun success(goods_color: String = "", goods_size: String = "", specList: List<ItemSpecBean>?)
    }

    fun setDialogClickListener(listener: IDialogClickListener) {
        this.listener = listener
    }

    /**
     * Not an override: the host has to call it with the picker's result. Only the first selected
     * item is used, preferring the compressed path when the picker produced one.
     */
    fun onActivityResult(requestCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE -> {
                val selectList = PictureSelector.obtainMultipleResult(data)
                if (selectList.size > 0) {
                    val media = selectList[0]
                    var imgVideoPath: String = ""
                    if (media.isCompressed) {
                        imgVideoPath = media.compressPath
                    } else {
                        imgVideoPath = media.path
                    }
                    setHttpMaterial(imgVideoPath)
                } else {
                    ToastCommonUtils.showCommonToast("您选择的文件暂不支持")
                }
            }
        }
    }

    fun setHttpMaterial(imgVideoPath: String) {
        // An empty path is ignored with no upload and no message.
        if (TextUtils.isEmpty(imgVideoPath)) return
        val postFormBuilder = OkHttpUtils
                .post()
                .addHeader(STR_TOKEN, BaseApplication.USERTOKEN)
                .addHeader(HttpMethods.versionStr, HttpMethods.appVersion)
        // Sent as multipart field "material0" with a timestamped name ending in ".jpg", whatever
        // the picked file type.
        postFormBuilder.addFile("material0", System.currentTimeMillis().toString() + ".jpg", File(imgVideoPath))
        postFormBuilder
                .url(UrlUtil.UrlHandInfo + UrlUtil.STR_ADD_Image)
                .build()
                .readTimeOut(update_send_time)
                .writeTimeOut(update_send_time)
                .execute(object : StringCallback() {
                    override fun onResponse(response: String?, id: Int) {
                        LogHelper.e("图片上传返回结果："+ response!!)
                        try {
                            if (GsonUtil.isJson(response)) {
                                val returnBean = Gson().fromJson(response.toString(), UploadResultBean.MainData::class.java)
                                // On success the URL is applied to the row at currIndex and, for a
                                // combined value, to every row sharing its first attribute, e.g.
                                // uploading on Blue/S also sets Blue/M.
                                if (returnBean.status.succeed == Int_ONE) {
                                    val attrValue: String = dataList[currIndex].attr_value
                                    //有子父依赖关系,需要特殊处理
                                    if (attrValue.contains("/")) {
                                        val firstAttr: String = attrValue.split("/")[0]
                                        dataList.forEach {
                                            if (TextUtils.isEmpty(it.attr_value)) return@forEach
                                            if (it.attr_value.startsWith("$firstAttr/")) {
                                                it.attr_img = returnBean.data.url
                                            }
                                        }
                                    } else {
                                        dataList[currIndex].attr_img = returnBean.data.url
                                    }
                                    dataList[currIndex].attr_img = returnBean.data.url
                                    specAdapter!!.notifyDataSetChanged()
                                } else {
                                    ToastCommonUtils.showCommonToast("上传失败,错误码"+returnBean.status.error_desc)
                                }
                            } else {
                                ToastCommonUtils.showCommonToast("上传失败,请尝试其他图片;"+response)
                            }
                        } catch (e: Exception) {
                            ToastCommonUtils.showCommonToast("上传失败,请尝试其他图片"+e)
                        }
                    }

                    // Network errors are only logged; the user sees no message and the rows are
                    // unchanged.
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        LogHelper.e(e.toString())
                    }

                })
    }

    override fun onDestroy() {
        // The isInitialized check avoids an exception when mPresenter was never assigned.
        if (::mPresenter.isInitialized) mPresenter.onDestory()
        super.onDestroy()
    }
    lateinit var mPresenter: APINewPresenter
}
