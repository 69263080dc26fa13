/*
 * Shows a three-column grid of products that the user picks for a live session, up to maxSelect
 * items. The picks are kept in the host LiveGoodSelectActivity's select list, not in this
 * fragment. initView reads the flags from the arguments, then initData builds the list, wires the
 * clicks and requests the products. Replies come back through onMsgResult, split by request code.
 * A child click either toggles the product at once through dealGoodType or, for special_type 2,
 * first queries its earn and then opens a price dialog, whose confirmation sets reboardPrice and
 * adds the product through doAddGood.
 */
package com.elvofen.vip.ui.supplier.fragment

import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View

import com.lxj.xpopup.XPopup
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.adapter.ChoisceGoodsAdpater
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.ChooseGoodsBean
import com.elvofen.vip.model.GoodEarnBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.dialog.DialogPopReboardPrice
import com.elvofen.vip.ui.main.activity.GoodsDetailInfoActivity
import com.elvofen.vip.ui.supplier.activity.LiveGoodSelectActivity
import com.elvofen.vip.utils.tool.FastJsonUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.view.IReturnHttpListener

import java.util.HashMap

@NBSInstrumented
class LiveGoodSelectFragment : BaseLazyFragment(), IReturnHttpListener,
    ConstantStringValue {

    /**
     * Holds ChooseGoodsBean.Product rows, and the click positions used below index straight into
     * its data.
     */
    private var adpter : ChoisceGoodsAdpater?=null

    /**
     * Chooses which of the two product endpoints initData requests.
     */
    private var isOwner = false
    /**
     * Compared with the activity's total selection count, not with this fragment's own picks.
     */
    var maxSelect = 1
    private var dialogPrice: DialogPopReboardPrice?=null
    /**
     * Position of the item whose earn query is in flight. The Int_THREE reply in onMsgResult reads
     * it, so a newer click before the reply overwrites it.
     */
    var addPosition=0
    override fun initView() {
        // Both reads need arguments to be set, since the !! throws when arguments is null.
        isOwner = arguments?.getBoolean(IS_OWER)!!
        maxSelect = arguments?.getInt(MAX_SELECT_NUM)!!
    }

    override fun initData() {
        initList()
        setListener()
        // Must be assigned before the requests below and before any click handler uses it.
        presenter = APINewPresenter(this,activity!!)
        // The request code picks the reply branch in onMsgResult: Int_ONE and Int_TWO both load
        // the product list.
        if(isOwner){
            presenter.doHttp(activity!!,UrlUtil.LV_GOODS_SHOP_PRODUCT_LIVE, HashMap<String, String>(), Int_ONE)
        }else{
            presenter.doHttp(activity!!,UrlUtil.LV_GOODS_OWNER_PRODUCT, HashMap<String, String>(), Int_TWO)
        }
    }

    private fun initList(){
        adpter = ChoisceGoodsAdpater()
        view!!.findViewById<RecyclerView>(R.id.recyclerview_goods_select).layoutManager = GridLayoutManager(getActivity(), 3)
        view!!.findViewById<RecyclerView>(R.id.recyclerview_goods_select).adapter = adpter
    }

    private fun setListener(){
        // A plain item click only opens the detail page by pId, and selection changes only through
        // the child views handled next.
        adpter!!.setOnItemClickListener { adapter, view, i ->
            val product = adapter.getItem(i) as ChooseGoodsBean.Product
            var intent: Intent? = null
            intent = Intent(getActivity(), GoodsDetailInfoActivity::class.java)
            intent.putExtra(STR_GOODS_ID, product.pId)
            startActivity(intent)
        }

        adpter!!.setOnItemChildClickListener { adapter, view, i ->
            if (view!!.id == R.id.ll_good_select || view!!.id == R.id.ll_good_bottom){
                addPosition = i
                // When the total already equals maxSelect, only an already selected product gets
                // past this check, so unselecting still works. For example, with maxSelect 1 and a
                // total of 1, tapping an unselected product shows the toast, while tapping the
                // selected one goes on and unselects it.
                if((getActivity() as LiveGoodSelectActivity).getTotalSelectNum()>=maxSelect
                        && !(adpter!!.data[i] as ChooseGoodsBean.Product).isSelection){
                    ToastCommonUtils.showCommonToast(activity!!,"最多可选" + maxSelect + "件商品")
                    return@setOnItemChildClickListener
                }
                val product = adpter!!.data[i] as ChooseGoodsBean.Product
                // This branch also runs when unselecting a special_type 2 product, and the earn
                // reply then reaches the unselect path of dealGoodType.
                if(product.special_type==2){
                    // the earn of this goods is queried first, the result arrives in onMsgResult
                    setShowProgress()
                    val commonParameters = HashMap<String, String>()
                    commonParameters["goods_id"] = product.pId
                    presenter.doYangHttp(activity!!, UrlUtil.URL_SUPPLIER_GOODS_QUERYGOODEARN_618, commonParameters, Int_THREE)
                }else{
                    dealGoodType(i, "")
                }
            }
        }
    }

    /**
     * Toggles the product at position. An empty earnNum means no price dialog is shown.
     */
    private fun dealGoodType(position: Int, earnNum: String) {
        // The unselect path flips the flag and removes the entry with the same pId from the
        // activity's list. reboardPrice is reset only if that entry is found.
        if((adpter!!.data[position] as ChooseGoodsBean.Product).isSelection){
            (adpter!!.data[position] as ChooseGoodsBean.Product).isSelection = !(adpter!!.data[position] as ChooseGoodsBean.Product).isSelection
            adpter!!.notifyItemChanged(position)
            val selectList = (getActivity() as LiveGoodSelectActivity).getSelectList()
            val currentProduct = (adpter!!.data[position] as ChooseGoodsBean.Product)
            for ((index, product1) in selectList.withIndex()) {
                if (product1.pId == currentProduct.pId) {
                    //将价钱重置为0
                    currentProduct.reboardPrice = 0.00
                    selectList.removeAt(index)
                    break
                }
            }
        }else{
            val product = adpter!!.data[position] as ChooseGoodsBean.Product
            // The dialog opens only when the earn is known. A special_type 2 product with an empty
            // earn is added at once with its current reboardPrice.
            if(product.special_type==2 && !TextUtils.isEmpty(earnNum)){
                dialogPrice = DialogPopReboardPrice(activity!!, product.pName, earnNum)
                XPopup.Builder(getActivity()).enableDrag(true).moveUpToKeyboard(true).hasShadowBg(true)
                        .asCustom(dialogPrice)
                        .show()
                if(dialogPrice!=null){
                    // sure stores the entered price before adding the product. cancel leaves the
                    // product unselected.
                    dialogPrice!!.setDialogSelectClickListener(object : DialogPopReboardPrice.DialogSelectClickListener {
                        override fun cancel() {
                        }
                        override fun sure(reBoardPrice: Double) {
                            product.reboardPrice = reBoardPrice
                            doAddGood(position)
                            (getActivity() as? LiveGoodSelectActivity)?.notifyNumber()
                        }
                    })
                }
            }else{
                doAddGood(position)
            }
        }
        (getActivity() as LiveGoodSelectActivity).notifyNumber()
    }

    /**
     * Flips isSelection rather than setting it. Callers reach this only from the unselected state,
     * so the flag ends as true.
     */
    private fun doAddGood(position: Int){
        (adpter!!.data[position] as ChooseGoodsBean.Product).isSelection = !(adpter!!.data[position] as ChooseGoodsBean.Product).isSelection
        adpter!!.notifyItemChanged(position)
        val currentProduct = (adpter!!.data[position] as ChooseGoodsBean.Product)
        val selectList = (getActivity() as LiveGoodSelectActivity).getSelectList()
        // Removing any entry with the same pId before adding keeps at most one entry per product.
        for ((index, product1) in selectList.withIndex()) {
            if (product1.pId == currentProduct.pId) {
                selectList.removeAt(index)
                break
            }
        }
        // Adds the adapter's own object, so later changes to its flag or price show through the
        // activity's list.
        selectList.add(currentProduct)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {

    }

    /**
     * A failed request only hides the progress indicator, and no selection state changes.
     */
    override fun onFail(item: Int, result: String) {
        setDissProgress()
    }

    override fun onMsgResult(item: Int, result: String) {
        setDissProgress()
        if(item == Int_ONE || item == Int_TWO){
            // Stops here when the reply arrives after the fragment has left its activity.
            if(activity==null)return
            val data = gson!!.fromJson(result, ChooseGoodsBean.MainData::class.java)
            if (data.code == LIVE_OK_CODE) {
                val selectList = (getActivity() as LiveGoodSelectActivity).getSelectList()
                // The fetched products are new objects, so their selection marks are restored by
                // pId. For example, a list holding pId "A" marks the fetched product "A" as
                // selected.
                for (product: ChooseGoodsBean.Product in selectList){
                    data.data.products.forEach {
                        if (product.pId == it.pId){
                            it.isSelection = true
                        }
                    }
                }
                // Replaces all adapter data, so positions taken from earlier clicks now point into
                // the new list.
                adpter!!.setNewData(data.data.products)
                (getActivity() as LiveGoodSelectActivity).notifyNumber()
            }
        }else if(item == Int_THREE){
            val bean = FastJsonUtils.toBean<GoodEarnBean.MainData>(result, GoodEarnBean.MainData::class.java)
            // When the bean or its data is null, nothing happens, and the click only showed and
            // hid the progress indicator.
            if (bean != null && bean.data!=null) {
                val gData = bean.data!!
                if(!TextUtils.isEmpty(gData.earn)){
                    dealGoodType(addPosition, gData.earn!!)
                }else{
                    dealGoodType(addPosition, "")
                }
            }
        }
    }

    override fun onInvisible() {

    }

    override fun onDestroy() {
        // Checked because the presenter is lateinit and is set only in initData.
        if(this::presenter.isInitialized){
            this.presenter.onDestory()
        }
        super.onDestroy()
    }

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.fragment_live_good_select
    }

    /**
     * Set in initData and shared by both list requests and the earn query.
     */
    lateinit var presenter: APINewPresenter
}
