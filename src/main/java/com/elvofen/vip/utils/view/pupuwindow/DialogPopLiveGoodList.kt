/*
 * Bottom popup where the host of a live room manages the goods on the room's shelf. One tab lists
 * goods already on the shelf and the other lists goods that can be added. Tab switches and row
 * actions send requests through APINewPresenter, each with an integer tag. Successful replies come
 * back to onMsgResult, which uses the tag to fill a list, reload one, or continue an add. Shared
 * fields link these steps: isFirstList marks the active tab, isTotalCheck marks select-all, and
 * totalUpGood/totalDownGood hold pending counts that become the on-shelf count sent to
 * NotifyUpProductNumber.
 */
package com.elvofen.vip.utils.view.pupuwindow

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.study.xuan.library.widget.EasyTextView
import com.elvofen.vip.R
import com.elvofen.vip.adapter.DialogGoodListAdapter
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.BaseResult
import com.elvofen.vip.model.GoodEarnBean
import com.elvofen.vip.model.StartLiveGoodsBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.dialog.DialogPopReboardPrice
import com.elvofen.vip.ui.main.activity.GoodsDetailInfoActivity
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.ShenCeUtil
import com.elvofen.vip.utils.tool.FastJsonUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.elvofen.vip.view.IReturnHttpListener
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration

/**
 * Implements IReturnHttpListener so it can pass itself to APINewPresenter as the receiver of its
 * own requests. The constant interfaces supply the request tags, parameter keys and result codes
 * used below.
 */
@NBSInstrumented
class DialogPopLiveGoodList(context: Context) : BottomPopupView(context),View.OnClickListener,
    IReturnHttpListener, ConstantIntValue, ConstantStringValue {

    /**
     * Optional receiver of the on-shelf count. It is told after each non-empty on-shelf load and
     * after each add or remove reply.
     */
    private var notifyUpProductNumber: NotifyUpProductNumber? = null
    /**
     * Created in onCreate after initView and released in onDetachedFromWindow. Every request, and
     * so every tagged reply, goes through it.
     */
    private var mPresenter: APINewPresenter? = null
    /**
     * Adapter for goods already on the shelf. Its rows offer the explain, recommend and remove
     * actions that setTotalAction wires up.
     */
    lateinit var dialogGoodPutAwayAdapter: DialogGoodListAdapter
    /**
     * Adapter for goods not on the shelf, filled from the product list in the INT_HTTP_ZREO reply.
     * Its rows offer the add action.
     */
    private lateinit var dialogGoodSoldOutAdapter: DialogGoodListAdapter
    private var activity: Activity? = null
    private var streamId: String = ""
    private var imgPutAway: View? = null
    private var imgSoldOut: View? = null
    private var tvPutAway: TextView? = null
    private var tvSoldOut: TextView? = null
    private var listGoodPutAway: RecyclerView? = null
    private var listGoodSoldOut: RecyclerView? = null
    private var llPutAway: View? = null
    private var llSoldOut: View? = null
    private var etvTotalAction: EasyTextView? = null
    private var ivNoListData: View? = null
    private var tvTotalCheck: View? = null
    private var llTotalCheck: View? = null
    private var llTotalAction: LinearLayout? = null
    /**
     * Set to true by showGoodUp and to false by showGoodDown. It picks which adapter select-all
     * and the bulk button act on, and because it starts false, onCreate opens the on-shelf tab.
     */
    private var isFirstList = false //默认打开在全部下架界面
    /**
     * True while select-all is on. The bulk action button ignores clicks unless it is true.
     */
    private var isTotalCheck = false
    private var rlLoading: View? = null
    /**
     * Counted while building a bulk removal, or set to at least 1 by a single removal. The
     * INT_HTTP_FIVE reply uses it and then resets it, and onFail also resets it.
     */
    private var totalDownGood = 0 //全部下架商品数量
    /**
     * Counted while building a bulk add, or set to exactly 1 by a single add. The INT_HTTP_FOUR
     * reply adds it to currentNumber and then resets it; onFail also resets it.
     */
    private var totalUpGood = 0 //本次上架商品数量
    /**
     * Product whose add waits on the INT_HTTP_SEVEN earn query. That reply reads its name and id.
     */
    private var putGood: StartLiveGoodsBean.Good? = null
    /**
     * Replaced by the list size on each non-empty on-shelf load, then moved by the pending counts.
     * Example: 5 on the shelf plus a bulk add of 2 reports 7.
     */
    private var currentNumber = 0 //当前上架商品数量
    /**
     * Kept as a field so its confirm listener can be attached right after the popup shows it.
     */
    private var dialogPrice: DialogPopReboardPrice? = null

    /**
     * Only this constructor sets activity and streamId. onCreate and every request dereference
     * activity with !!, so the popup must be built through it. streamId is sent as the room id of
     * each request.
     */
    constructor(context: Activity, streamId: String) : this(context) {
        this.activity = context
        this.streamId = streamId
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_good_list
    }

    /**
     * Views must be bound before the first tab load, because showGoodUp changes those views and
     * sends through mPresenter. That first showGoodUp also calls setTotalAction, which installs
     * all adapter and bulk-button listeners.
     */
    override fun onCreate() {
        super.onCreate()
        initView()
        mPresenter = APINewPresenter(this, this.activity!!)
        if (!isFirstList) {
            showGoodUp(listGoodSoldOut!!, imgPutAway!!, imgSoldOut!!, tvPutAway!!, tvSoldOut!!, listGoodPutAway!!)
        }
    }

    /**
     * Binds the views and gives both lists a linear layout manager, a divider and their adapter
     * (true for on-shelf, false for off-shelf). It also wires the tab clicks and the select-all
     * click.
     */
    private fun initView() {
        imgPutAway = findViewById(R.id.img_put_away)
        imgSoldOut = findViewById(R.id.img_sold_out)
        tvPutAway = findViewById(R.id.tv_put_away)
        tvSoldOut = findViewById(R.id.tv_sold_out)
        listGoodPutAway = findViewById(R.id.list_good_put_away)
        listGoodSoldOut = findViewById(R.id.list_good_sold_out)
        llPutAway = findViewById(R.id.ll_put_away)
        llSoldOut = findViewById(R.id.ll_sold_out)
        etvTotalAction = findViewById(R.id.etv_total_action)
        ivNoListData = findViewById(R.id.iv_nolist_data)
        tvTotalCheck = findViewById(R.id.tv_total_check)
        llTotalCheck = findViewById(R.id.ll_total_check)
        llTotalAction = findViewById(R.id.ll_total_action)
        rlLoading = findViewById(R.id.rl_loading)
        listGoodPutAway!!.layoutManager = LinearLayoutManager(activity)
        listGoodSoldOut!!.layoutManager = LinearLayoutManager(activity)
        dialogGoodPutAwayAdapter = DialogGoodListAdapter(true, activity!!)
        dialogGoodSoldOutAdapter = DialogGoodListAdapter(false, activity!!)
        listGoodPutAway!!.addItemDecoration(
            VerticalDividerItemDecoration.Builder(
                this.activity
            ).color(ContextCompat.getColor(this.activity!!, R.color.color_666666))
                .sizeResId(R.dimen.dp_1)
                .marginResId(R.dimen.dp_0, R.dimen.dp_0).build()
        )
        listGoodSoldOut!!.addItemDecoration(
            VerticalDividerItemDecoration.Builder(
                this.activity
            ).color(ContextCompat.getColor(this.activity!!, R.color.color_666666))
                .sizeResId(R.dimen.dp_1)
                .marginResId(R.dimen.dp_0, R.dimen.dp_0).build()
        )
        listGoodPutAway!!.adapter = dialogGoodPutAwayAdapter
        listGoodSoldOut!!.adapter = dialogGoodSoldOutAdapter
        // A tab click acts only when it switches to the other tab, so tapping the active tab sends
        // no repeat request.
        llPutAway!!.setOnClickListener {
            if (!isFirstList) {
                showGoodUp(listGoodSoldOut!!, imgPutAway!!, imgSoldOut!!, tvPutAway!!, tvSoldOut!!, listGoodPutAway!!)
            }
        }
        llSoldOut!!.setOnClickListener {
            if (isFirstList) {
                showGoodDown(listGoodPutAway!!, imgPutAway!!, imgSoldOut!!, tvPutAway!!, tvSoldOut!!, listGoodSoldOut!!)
            }
        }
        // Passing the current flag makes this a toggle. When select-all is on,
        // setTotalAction(true) clears it; when it is off, setTotalAction(false) selects the
        // eligible goods.
        llTotalCheck!!.setOnClickListener {
            setTotalAction(isTotalCheck)
        }
    }

    /**
     * 展示下架的商品
     */
    private fun showGoodDown(listGoodPutAway: RecyclerView, imgPutAway: View, imgSoldOut: View,
                             tvPutAway: TextView, tvSoldOut: TextView, listGoodSoldOut: RecyclerView
    ) {
        listGoodPutAway.visibility = View.INVISIBLE
        val params = HashMap<String, String>()
        params[STR_ROOM_ID] = streamId
        params[STR_TYPE] = "1"
        imgPutAway.visibility = View.INVISIBLE
        imgSoldOut.visibility = View.VISIBLE
        tvPutAway.setTextColor(ContextCompat.getColor(activity!!, R.color.color_999999))
        tvSoldOut.setTextColor(ContextCompat.getColor(activity!!, R.color.color_333130))
        // The reply is tagged INT_HTTP_ZREO and replaces the off-shelf adapter's rows in
        // onMsgResult.
        mPresenter!!.doHttp(activity!!, UrlUtil.URL_LV_GOODS_HAVE_PRODUCT_LIVE, params, INT_HTTP_ZREO)
        etvTotalAction!!.text = "全部上架"
        // isFirstList must change before setTotalAction(true), which clears the selections of the
        // adapter for the tab now active and reinstalls every listener.
        isFirstList = false
        isTotalCheck = false
        setTotalAction(true)
        listGoodSoldOut.visibility = View.VISIBLE
    }

    /**
     * 展示上架的商品
     */
    private fun showGoodUp(listGoodSoldOut: RecyclerView, imgPutAway: View, imgSoldOut: View,
                           tvPutAway: TextView, tvSoldOut: TextView, listGoodPutAway: RecyclerView
    ) {
        listGoodSoldOut.visibility = View.INVISIBLE
        val params = HashMap<String, String>()
        params[STR_ROOM_ID] = streamId
        imgPutAway.visibility = View.VISIBLE
        imgSoldOut.visibility = View.INVISIBLE
        tvPutAway.setTextColor(ContextCompat.getColor(activity!!, R.color.color_333130))
        tvSoldOut.setTextColor(ContextCompat.getColor(activity!!, R.color.color_999999))
        // The reply is tagged INT_HTTP_ONE and replaces both the on-shelf rows and currentNumber.
        mPresenter!!.doHttp(activity!!, UrlUtil.URL_LV_GOODS_PRODUCT_LIVE, params, INT_HTTP_ONE)
        etvTotalAction!!.text = "全部下架"
        isTotalCheck = false
        // Set before setTotalAction so that the on-shelf adapter's selections are the ones
        // cleared.
        isFirstList = true
        setTotalAction(true)
        listGoodPutAway.visibility = View.VISIBLE
    }

    /**
     * setTotalAction
     * 设置全部选择按钮
     * isCheck 为 true 时取消当前列表商品的全部选择，
     * 否则选中当前列表中未在讲解且非推荐的商品
     */
    private fun setTotalAction(isCheck: Boolean) {
        if (isCheck) {//返回未选择
            tvTotalCheck!!.setBackgroundResource(R.mipmap.img_checkbox_un_selected)
            if (isFirstList) {
                for (data in dialogGoodPutAwayAdapter.data) {
                    data.isSelection = false
                }
                dialogGoodPutAwayAdapter.notifyDataSetChanged()
            } else {
                for (soldOutDatum in dialogGoodSoldOutAdapter.data) {
                    soldOutDatum.isSelection = false
                }
                dialogGoodSoldOutAdapter.notifyDataSetChanged()
            }
            isTotalCheck = false
            llTotalAction!!.background = ContextCompat.getDrawable(activity!!, R.drawable.shape_dialog_good_list_uncheck)
        } else {
            tvTotalCheck!!.setBackgroundResource(R.mipmap.img_checkbox_selected)
            if (isFirstList) { //上架界面
                for (data in dialogGoodPutAwayAdapter.data) {
                    // Goods that are being explained or are recommended are never preselected,
                    // because the single remove action also refuses them. The off-shelf branch
                    // below applies the same test.
                    data.isSelection = data.introducing != Int_ONE && data.is_recommend != Int_ONE
                }
                dialogGoodPutAwayAdapter.notifyDataSetChanged()
            } else {
                for (soldOutDatum in dialogGoodSoldOutAdapter.data) {
                    soldOutDatum.isSelection = soldOutDatum.introducing != Int_ONE && soldOutDatum.is_recommend != Int_ONE
                }
                dialogGoodSoldOutAdapter.notifyDataSetChanged()
            }
            isTotalCheck = true
            llTotalAction!!.background = ContextCompat.getDrawable(activity!!, R.drawable.bg_intimacy_task)
        }
        // These listeners are set again on every call and replace the previous ones, so they exist
        // only after the first call. Tapping a row's ll_good_item opens the goods detail page with
        // that good's id.
        dialogGoodSoldOutAdapter.setOnItemChildClickListener { adapter, view, position ->
            val gs = adapter.getItem(position) as StartLiveGoodsBean.Good
            if (view.id == R.id.ll_good_item) {
                val intent = Intent(activity!!, GoodsDetailInfoActivity::class.java)
                intent.putExtra(STR_GOODS_ID, gs.goods_id.toString())
                activity!!.startActivity(intent)
            }
        }
        dialogGoodPutAwayAdapter.setOnItemChildClickListener { adapter, view, position ->
            val gs = adapter.getItem(position) as StartLiveGoodsBean.Good
            if (view.id == R.id.ll_good_item) {
                val intent = Intent(activity!!, GoodsDetailInfoActivity::class.java)
                intent.putExtra(STR_GOODS_ID, gs.goods_id.toString())
                activity!!.startActivity(intent)
            }
        }
        dialogGoodPutAwayAdapter.setPutAwayClickListener(object : DialogGoodListAdapter.PutAwayClickListener {
            // Sends the row's introducing value as the cancel flag, along with its index. The
            // INT_HTTP_TWO reply only reloads the on-shelf list, so the new explaining state is
            // read back from the server.
            override fun explain(introducing: Int, goodId: String, index: String) {
                showProgress()
                val dialogParams = HashMap<String, String>()
                dialogParams[STR_ROOM_ID] = streamId
                dialogParams[STR_GOODS_ID] = goodId.toString()
                dialogParams[STR_IS_CANCEL] = introducing.toString()
                dialogParams[STR_INDEX] = index
                mPresenter!!.doHttp(activity!!, UrlUtil.URL_LV_ROOM_INTRODUCE_PRODUCT, dialogParams, INT_HTTP_TWO)
            }

            // A recommended good can only be replaced, so only a value other than Int_ONE reaches
            // the request, where it is sent as is_cancel. The INT_HTTP_SIX reply reloads the
            // on-shelf list when its code matches Code_New_OK.
            override fun recommend(goodId: String, is_recommend: Int) {
                if (is_recommend == Int_ONE) {
                    ToastCommonUtils.showCommonToast("推荐商品，只能更换，不能取消")
                    return
                }
                showProgress()
                val dialogParams = HashMap<String, String>()
                dialogParams["live_id"] = streamId
                dialogParams["product_id"] = goodId.toString()
                dialogParams["is_cancel"] = is_recommend.toString()
                mPresenter!!.doHttp(activity!!, UrlUtil.URL_SET_RECOMMEND_GOODS, dialogParams, INT_HTTP_SIX)
            }

            // A single removal is refused while the good is being explained or is recommended, the
            // same goods that select-all leaves out.
            override fun soldOut(goodId: String, introducing: Int, is_recommend: Int) {
                if (introducing == 1) {
                    ToastCommonUtils.showCommonToast("取消讲解后才能下架")
                    return
                }
                if (is_recommend == 1) {
                    ToastCommonUtils.showCommonToast("推荐商品，只能更换，不能下架")
                    return
                }
                showProgress()
                senAddDeleteGoods(goodId.toString(), false, "")
            }
        })
        dialogGoodSoldOutAdapter.setSoldOutClickListener(object : DialogGoodListAdapter.SoldOutClickListener {
            // Goods with special_type 2 need their earn amount first: the INT_HTTP_SEVEN reply
            // finishes the add using putGood. Other goods are added at once. An analytics event is
            // reported in both cases, with is_own_goods "否" only when special_type is 0.
            override fun putAway(product: StartLiveGoodsBean.Good) {
                putGood = product
                if (product.special_type == 2) {
                    val params = HashMap<String, String>()
                    params["goods_id"] = product.goods_id
                    if (mPresenter != null) {
                        mPresenter?.doYangHttp(activity!!, UrlUtil.URL_SUPPLIER_GOODS_QUERYGOODEARN_618, params, INT_HTTP_SEVEN)
                    }
                } else {
                    senAddDeleteGoods(product.goods_id, true, "")
                }
                ShenCeUtil.instance.handBuyingPoint(
                    "anchorShelfGoods",
                    Pair("is_own_goods", if (product.special_type == 0) "否" else "是"),
                    Pair("room_id", streamId),
                    Pair("room_name", ""),
                    Pair("player_name", UserInfoHelper.instance().username),
                    Pair("goods_id", product.goods_id),
                    Pair("goods_name", product.goods_name),
                    Pair("original_price", product.promote_price),
                    Pair("present_price", product.shop_price)
                )
            }
        })
        // Bulk action on the active tab's selected rows. It runs only while select-all is on.
        llTotalAction!!.setOnClickListener {
            if (!isTotalCheck) {
                return@setOnClickListener //说明没有选择，不可选择
            }
            var pids = ""
            val totalParams = HashMap<String, String>()
            totalParams[STR_ROOM_ID] = streamId
            if (isFirstList) {
                if (dialogGoodPutAwayAdapter.data == null || dialogGoodPutAwayAdapter.data.size == 0) {
                    return@setOnClickListener
                }
                // Builds a comma-separated id list and counts its entries. Example: selected ids
                // 11 and 12 give "11,12" and add 2 to totalDownGood.
                for (part in dialogGoodPutAwayAdapter.data) {  //拼接出下架商品列表
                    if (part.isSelection) {
                        if (pids.isEmpty()) {
                            pids = part.goods_id.toString()
                        } else {
                            pids = "$pids,${part.goods_id}"
                        }
                        totalDownGood++
                    }
                }
                totalParams[STR_PIDS_Other] = pids
                if (TextUtils.isEmpty(pids)) {
                    // When nothing is eligible, a hint appears only for lists of exactly one or
                    // two goods. Any other size returns silently.
                    if (dialogGoodPutAwayAdapter.data.size == 2) {
                        ToastCommonUtils.showCommonToast("没有可下架的商品哦~")
                    } else if (dialogGoodPutAwayAdapter.data.size == 1) {
                        if (dialogGoodPutAwayAdapter.data[0].is_recommend == 1) {
                            ToastCommonUtils.showCommonToast("推荐商品，只能更换，不能下架")
                        } else {
                            ToastCommonUtils.showCommonToast("取消讲解后才能下架")
                        }
                    }
                    return@setOnClickListener
                }
                // Runs after the request is sent. isTotalCheck is still true, so
                // setTotalAction(true) clears the selection while the removal is pending.
                mPresenter!!.doHttp(activity!!, UrlUtil.URL_LV_GOODS_DEL_SHOP_PRODUCT_LIVE, totalParams, INT_HTTP_FIVE)
                llTotalCheck!!.performClick()
            } else {
                if (dialogGoodSoldOutAdapter.data==null||dialogGoodSoldOutAdapter.data.size==0) return@setOnClickListener
                for (success in dialogGoodSoldOutAdapter.data) {  //拼接出上架商品列表
                    // Selected goods with special_type 2 are left out of the bulk add, with one
                    // toast for each. They are added one at a time through putAway, which can
                    // attach a relay price.
                    if (success.isSelection && success.special_type != 2) {
                        if (pids.isEmpty()) {
                            pids = success.goods_id.toString()
                        } else {
                            pids = "$pids,${success.goods_id}"
                        }
                        totalUpGood++
                    } else if (success.isSelection) {
                        ToastCommonUtils.showCommonToast("特供商品需设置转播金后才能上架")
                    }
                }
                // If only special goods were selected, nothing is sent and the selection stays on.
                if (TextUtils.isEmpty(pids)) return@setOnClickListener
                totalParams[STR_PIDS_Other] = pids
                if (mPresenter!=null){
                    mPresenter!!.doHttp(activity!!, UrlUtil.URL_LV_GOODS_ADD_SHOP_PRODUCT_LIVE, totalParams, INT_HTTP_FOUR)
                }
                llTotalCheck!!.performClick()
            }
        }
    }

    /**
     * 增加/删除商品
     */
    fun senAddDeleteGoods(goodId: String, isAddGoods: Boolean, reboardPrice: String) {
        showProgress()
        val params = HashMap<String, String>()
        params[STR_ROOM_ID] = streamId
        params[STR_PIDS_Other] = goodId
        if (isAddGoods) {
            if (!TextUtils.isEmpty(reboardPrice)) run { params[STR_RELAY_MONEY] = reboardPrice }
            // A single add counts as exactly one and overwrites any leftover count.
            totalUpGood = 1
            mPresenter!!.doHttp(activity!!, UrlUtil.URL_LV_GOODS_ADD_SHOP_PRODUCT_LIVE, params, INT_HTTP_FOUR)
        } else {
            // A single removal counts as one unless a bulk count is already pending.
            if (totalDownGood==0){
                totalDownGood=1
            }
            mPresenter!!.doHttp(activity!!, UrlUtil.URL_LV_GOODS_DEL_SHOP_PRODUCT_LIVE, params, INT_HTTP_FIVE)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
        }
    }

    /**
     * Routes each successful reply by the tag given to doHttp. ZREO and ONE fill an adapter or
     * show the empty image. TWO, FOUR, FIVE and SIX reload a list, and SEVEN continues an add. The
     * loading overlay is hidden first for every tag.
     */
    override fun onMsgResult(item: Int, result: String) {
        dissProgress()
        if (item == INT_HTTP_ZREO) {//未上架的商品
            val groupLiveNewBean = Gson().fromJson(result, StartLiveGoodsBean.MainData::class.java)
            if (groupLiveNewBean.code == LIVE_OK_CODE&&groupLiveNewBean.data.products!=null&&groupLiveNewBean.data.products.size>0) {
                val tempList = ArrayList<StartLiveGoodsBean.Good>()
                if (groupLiveNewBean.data.products.size > Int_ZREO) {
                    for (mShopInfo in groupLiveNewBean.data.products) {
                        // Each product becomes a Good row. Fields the product response lacks are
                        // filled with zeros, "0" or false.
                        tempList.add(
                            StartLiveGoodsBean.Good(mShopInfo.pId, mShopInfo.pImage, mShopInfo.pName, "0", mShopInfo.special_type, 0, mShopInfo.pPrice, 0.0, 0.0, 0, 0, false, "0")
                        )
                    }
                    dialogGoodSoldOutAdapter.setNewData(tempList)
                    ivNoListData!!.visibility = View.GONE
                    tvTotalCheck!!.setBackgroundResource(R.mipmap.img_checkbox_un_selected)
                    // A freshly loaded off-shelf list starts with select-all off.
                    isTotalCheck = false
                    llTotalAction!!.background = ContextCompat.getDrawable(activity!!, R.drawable.shape_dialog_good_list_uncheck)
                    return
                }
            }
            // Reached on a non-OK code or on a null or empty product list. The old rows are
            // removed and the empty image is shown.
            ivNoListData!!.visibility = View.VISIBLE
            dialogGoodSoldOutAdapter.data.clear()
            dialogGoodSoldOutAdapter.notifyDataSetChanged()
        } else if (item == INT_HTTP_ONE) {//上架的商品
            val groupLiveBeans = Gson().fromJson(result, StartLiveGoodsBean.MainData::class.java)
            if (groupLiveBeans.data.goods != null && groupLiveBeans.code == LIVE_OK_CODE && groupLiveBeans.data.goods.size > Int_ZREO) {
                // The count comes from the list itself, which overrides any adjustment made by
                // earlier add or remove replies.
                currentNumber = groupLiveBeans.data.goods.size
                isTotalCheck = false
                ivNoListData?.visibility = View.GONE
                if (::dialogGoodPutAwayAdapter.isInitialized){
                    dialogGoodPutAwayAdapter.setNewData(groupLiveBeans.data.goods)
                }
                notifyUpProductNumber?.notifyUpNumber(currentNumber)
                tvTotalCheck?.setBackgroundResource(R.mipmap.img_checkbox_un_selected)
                if (llTotalAction != null && activity != null) {
                    llTotalAction!!.background = ContextCompat.getDrawable(activity!!, R.drawable.shape_dialog_good_list_uncheck)
                }
                return
            }
            // On an empty or failed load, currentNumber keeps its value and the listener is not
            // told.
            ivNoListData!!.visibility = View.VISIBLE
            dialogGoodPutAwayAdapter.data.clear()
            dialogGoodPutAwayAdapter.notifyDataSetChanged()
        } else if (item == INT_HTTP_TWO){//讲解点击之后
            val params = HashMap<String, String>()
            params[STR_ROOM_ID] = streamId
            // The explain reply body is not read; the list is simply reloaded.
            mPresenter!!.doHttp(activity!!, UrlUtil.URL_LV_GOODS_PRODUCT_LIVE, params, INT_HTTP_ONE)
        } else if (item == INT_HTTP_FOUR) {
            val params = HashMap<String, String>()
            params[STR_ROOM_ID] = streamId
            params[STR_TYPE] = "1"
            // A successful add response raises the count by the number of goods sent. The
            // off-shelf list is then reloaded so the added goods leave it.
            currentNumber += totalUpGood
            totalUpGood = 0
            notifyUpProductNumber?.notifyUpNumber(currentNumber)
            mPresenter!!.doHttp(activity!!, UrlUtil.URL_LV_GOODS_HAVE_PRODUCT_LIVE, params, INT_HTTP_ZREO)
        } else if (item == INT_HTTP_FIVE) {
            val downParams = HashMap<String, String>()
            downParams[STR_ROOM_ID] = streamId
            // The reload is sent before the count is adjusted, and a non-empty reload later
            // replaces currentNumber with the list size. Example: 6 on the shelf minus 2 removed
            // reports 4 at once.
            mPresenter!!.doHttp(activity!!, UrlUtil.URL_LV_GOODS_PRODUCT_LIVE, downParams, INT_HTTP_ONE)
            currentNumber -= totalDownGood
            totalDownGood = 0
            LogHelper.e("下架$currentNumber    $totalDownGood")
            notifyUpProductNumber?.notifyUpNumber(currentNumber)
        } else if (item == INT_HTTP_SIX) {//推荐商品
            val commonBean = FastJsonUtils.toBean(result, BaseResult::class.java)
            // The result code is compared as a string against Code_New_OK.
            if (commonBean.code == Code_New_OK.toString()) {
                val params = HashMap<String, String>()
                params[STR_ROOM_ID] = streamId
                mPresenter!!.doHttp(activity!!, UrlUtil.URL_LV_GOODS_PRODUCT_LIVE, params, INT_HTTP_ONE)
            }
        } else if (item == INT_HTTP_SEVEN) {//618商品机选团的可赚的金额
            // With a non-empty earn, a price dialog opens, and its confirmed amount becomes the
            // relay money of the add; cancelling adds nothing. With an empty earn, the good is
            // added without relay money. A null bean or data adds nothing.
            val earnBean = FastJsonUtils.toBean(result, GoodEarnBean.MainData::class.java)
            if (earnBean != null && earnBean.data != null) {
                if (!TextUtils.isEmpty(earnBean.data!!.earn)) {
                    dialogPrice = DialogPopReboardPrice(activity!!, putGood!!.goods_name, earnBean.data!!.earn!!)
                    XPopup.Builder(activity)
                        .enableDrag(true)
                        .moveUpToKeyboard(true)
                        .hasShadowBg(true)
                        .dismissOnTouchOutside(false)
                        .asCustom(dialogPrice)
                        .show()
                    dialogPrice?.setDialogSelectClickListener(object : DialogPopReboardPrice.DialogSelectClickListener{
                        override fun sure(inputMoney: Double) {
                            senAddDeleteGoods(putGood!!.goods_id, true, inputMoney.toString())
                        }
                        override fun cancel() {
                        }
                    })
                } else {
                    senAddDeleteGoods(putGood!!.goods_id,true,"")
                }
            }
        }
    }

    /**
     * Any failed request drops the pending counts, so a later reply cannot apply stale ones.
     */
    override fun onFail(item: Int, result: String) {
        dissProgress()
        totalDownGood = 0
        totalUpGood = 0
        ToastCommonUtils.showCommonToast("网络异常，请稍后重试")
    }

    /**
     * Receives the on-shelf goods count after list loads and after add or remove replies.
     */
    interface NotifyUpProductNumber {
        fun notifyUpNumber(number:Int)
    }

    fun setNotifyUpProductNumber(listener: NotifyUpProductNumber){
        this.notifyUpProductNumber = listener
    }

    /**
     * The presenter is released before the view detaches.
     */
    override fun onDetachedFromWindow() {
        mPresenter?.onDestory()
        super.onDetachedFromWindow()
    }

    /**
     * The loading overlay is shown before action requests and hidden by every reply or failure.
     */
    fun showProgress() {
        rlLoading?.visibility = View.VISIBLE
    }

    fun dissProgress() {
        rlLoading?.visibility = View.GONE
    }
}
