/*
 * Shows a full-screen dialog that collects a goods description, a remark and a set of detail
 * images, and hands them to the registered listener when the user commits. Prefilling is two-step:
 * fillView stores the values and posts message 101 with a 300 ms delay to a handler that holds the
 * fragment weakly, and the handler then calls fill. fill writes the values into the views only if
 * the dialog is showing at that moment. The host must forward image-picker results through
 * onActivityResult so the image view can receive them. Callbacks from the presenter only show a
 * toast when a request fails.
 */
package com.elvofen.vip.ui.dialog

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.google.gson.Gson
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.ItemSpecBean
import com.elvofen.vip.model.LiveReturnBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.utils.tool.GsonUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.supplier.AddGoodsDetailImgView
import com.elvofen.vip.utils.view.viewutil.BaseDialog
import com.elvofen.vip.view.IReturnHttpListener
import kotlinx.android.synthetic.main.dialog_goods_detail.*
import java.lang.ref.WeakReference

/**
 * 商品详情填写dialog
 */
@NBSInstrumented
class DialogGoodsDetailFragment : BaseDialog(), View.OnClickListener, IReturnHttpListener, ConstantIntValue, ConstantStringValue {

    /**
     * Commit does nothing while this is null; it can be set directly or through
     * setDialogClickListener.
     */
    var listener: IDialogClickListener? = null
    /**
     * onDestroy releases this only if it was assigned.
     */
    lateinit var mPresenter: APINewPresenter
    private var streamId = ""
    private var dataList = ArrayList<ItemSpecBean>()
    private var goodsDes = ""
    private var goodsRemark = ""
    private var goodsDetailImg = ""
    /**
     * 展示之前赋值  需要保存参数 再与展示一起 关联过来
     */
    fun fillView(goodsDes: String = "",goodsRemark: String = "",goodsDetailImg: String = ""){
        // The values are stored before the message is posted, so fill reads them when message 101
        // arrives 300 ms later.
        val myHandler = MyHandler(this)
        val message = Message.obtain()
        this.goodsDes = goodsDes
        this.goodsRemark = goodsRemark
        this.goodsDetailImg = goodsDetailImg
        message.what = 101
        myHandler.sendMessageDelayed(message,300)
    }
    private fun fill(){
        // If the dialog is not showing when the delayed message arrives, nothing is filled.
        if(dialog != null && isShowing){
            etGoodsDes.setText(goodsDes)
            etGoodsBack.setText(goodsRemark)
            //处理放好图片的逻辑
            if (!TextUtils.isEmpty(goodsDetailImg) && "[]" != goodsDetailImg){
                var map = GsonUtil.GsonToMaps(goodsDetailImg)
                adgivView.fillAlerdayExit(map)
            }
        }
    }
    override fun onMsgResult(item: Int, result: String) {
        // Only the result for Int_ONE is checked: any code other than LIVE_OK_CODE shows a toast,
        // and success is silent.
        if (item == Int_ONE){
            val gson = Gson()
            val json = gson.fromJson<LiveReturnBean>(result, LiveReturnBean::class.java)
            if (json.code != LIVE_OK_CODE) {
                ToastCommonUtils.showCommonToast(activity!!, "请求失败")
            }
        }
    }

    private fun setEditTextInputSpace(editText : EditText){
        // 过滤输入的空格
        val filter = object : InputFilter {
            override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
                // Drops a typed input only when it is exactly one space. A paste such as "a b"
                // passes unchanged because the source is not " ". Returning null keeps the input.
                return if (source != null && source.toString() == " ") "" else null
            }
        }
        // setFilters replaces the field's whole filter array, so any filter set earlier, such as a
        // length limit, no longer applies.
        editText.setFilters(arrayOf<InputFilter>(filter))
    }

    fun onActivityResult(requestCode: Int, data: Intent?) {
        if (adgivView != null){
            adgivView.onActivityResult(requestCode,data)
        }
    }
    override fun onFail(item: Int, result: String) {
        ToastCommonUtils.showCommonToast(activity!!, "请求失败")
    }

    override fun getLayoutId(): Int = R.layout.dialog_goods_detail

    override fun isFullScreen(): Boolean = true

    override fun loadData(savedInstanceState: Bundle?) {

    }

    override fun initView(view: View?) {
        tvSpecsDemo.setOnClickListener(this)
        tvSpecsCancle.setOnClickListener(this)
        tvDetailCommit.setOnClickListener(this)
        // The image view needs the host activity to start picking images.
        adgivView.setActivity(activity!!)
        // Only the description field rejects spaces; the remark field accepts them.
        setEditTextInputSpace(etGoodsDes)
        dataList.add(ItemSpecBean())
    }




    override fun isEndBack(): Boolean = false

    override fun isTransparent(): Boolean = true
    companion object {
        fun instance(goodsDes: String = "", goodsRemark: String = "", goodsDetailImg: String = ""): DialogGoodsDetailFragment {
            val bundle = Bundle()
            bundle.putString("goodsDes", goodsDes)
            bundle.putString("goodsRemark",goodsRemark)
            bundle.putString("goodsDetailImg",goodsDetailImg)
            //直接添加
            val addGoodsSpecsDialogFragment = DialogGoodsDetailFragment()
            addGoodsSpecsDialogFragment.arguments = bundle
            return addGoodsSpecsDialogFragment
        }

        class MyHandler :Handler{
            var weakReference : WeakReference<DialogGoodsDetailFragment> ?= null
            /**
             * The no-argument Handler constructor binds to the looper of the thread that calls
             * fillView.
             */
            constructor(dialogGoodsDetailFragment: DialogGoodsDetailFragment) : super(){
                weakReference = WeakReference(dialogGoodsDetailFragment)
            }
            override fun handleMessage(msg: Message?) {
                super.handleMessage(msg)
                // The weak reference means a pending message does not keep a discarded dialog
                // alive, and fill is skipped once the fragment has been collected.
                if (msg!!.what == 101 && weakReference != null && weakReference!!.get() != null){
                    weakReference!!.get()!!.fill()
                }
            }
        }
    }



    override fun onClick(v: View?) {
        when(v!!.id){
            R.id.tvDetailCommit ->{
                if (listener != null){
                    var goodsDes = etGoodsDes.text.toString().trim()
                    var goodsBack = etGoodsBack.text.toString().trim()
                    //排除没有选择图片
                    val goodsImgsMap = adgivView.getGoodsImgsMap() ?: return
                    listener!!.success(goodsDes, goodsBack,goodsImgsMap)
                    // Dismissing with state loss allowed avoids an exception if the host has
                    // already saved its state.
                    dismissAllowingStateLoss()
                }
            }
            R.id.tvSpecsDemo -> {//点击查看案例

            }
            R.id.tvSpecsCancle -> dismissAllowingStateLoss()

        }
    }




    fun setDialogClickListener(listener: IDialogClickListener) {
        this.listener = listener
    }

    interface IDialogClickListener {
        fun success(goodsDes: String, goodsRemark: String,map :HashMap<String,String>)
    }

    override fun onDestroy() {
        if (::mPresenter.isInitialized) {
            mPresenter.onDestory()
        }
        super.onDestroy()
    }
}
