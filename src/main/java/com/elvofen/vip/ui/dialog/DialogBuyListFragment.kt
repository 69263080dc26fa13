/*
 * Shows a bottom-anchored dialog listing a live room's goods and coupons, where the user can claim
 * a coupon, open a good's detail page or add a good to the cart. The companion showDialog stores
 * the room id, the first page of goods as JSON and an optional initial room id in the arguments.
 * onViewCreated parses that JSON into the goods list and then asks for the cart count. Requests
 * sent through mPresenter carry an integer tag, and onMsgResult and onFail branch on it: one for
 * the coupon list, three for the cart count, four for a claimed coupon and five for the next page
 * of goods.
 */
package com.elvofen.vip.ui.dialog

import android.os.Handler
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.R
import com.elvofen.vip.adapter.LiveDialogCouponListAdapter
import com.elvofen.vip.adapter.LiveDialogGoodListAdapter
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.LiveGoodsBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.utils.view.viewutil.BaseDialog
import com.elvofen.vip.view.IReturnHttpListener
import java.util.ArrayList
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elvofen.vip.model.CouponSupplierBean
import com.elvofen.vip.ui.main.activity.GoodsDetailInfoActivity
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.loadmore.CustomLoadMoreView
import android.support.v4.app.FragmentActivity
import android.widget.LinearLayout
import com.study.xuan.library.widget.EasyTextView
import com.elvofen.vip.model.ShopingCarBean
import com.elvofen.vip.ui.main.activity.ShoppingCartThreeActivity
import com.elvofen.vip.utils.view.ToastCommonUtils

@NBSInstrumented
class DialogBuyListFragment : BaseDialog(), IReturnHttpListener, ConstantStringValue,ConstantIntValue,View.OnClickListener{


    /**
     * The dialog's own presenter, created in initView with this dialog as its first argument;
     * onDestroy releases it only if it was created.
     */
    lateinit var mPresenter : APINewPresenter
    /**
     * First page of goods, set only by setNewResult.
     */
    lateinit var goods : ArrayList<LiveGoodsBean.Good>
    /**
     * Presenter supplied by the host through setActivityPresenter; while it is null, addToCar does
     * nothing.
     */
    var mActivityPresenter: APINewPresenter? = null
    lateinit var mGoodsAdpter : LiveDialogGoodListAdapter
    lateinit var mCouponsAdpter : LiveDialogCouponListAdapter

    private var roomId:String?=null
    private var jsonResutl:String?=null//数据
    private var init_room_id:String?=null
    /**
     * For a message whose what is Int_ZREO, writes fixed text into the goods count label.
     * Returning false lets the Handler's own handleMessage run afterwards. setHandler can replace
     * this handler.
     */
    private var handler: Handler = Handler(Handler.Callback {
        when(it.what){
            Int_ZREO->{
                val tv_good_number:TextView = view!!.findViewById(R.id.tv_good_number)
                tv_good_number.setText("11111")
            }
        }
        return@Callback false

    })
    private var gson = Gson()

    override fun initView(view: View?) {
        mPresenter= APINewPresenter(this,activity!!)
        mGoodsAdpter= LiveDialogGoodListAdapter(activity!!)
        mCouponsAdpter=LiveDialogCouponListAdapter()
        setGravity(Gravity.BOTTOM)
        // roomId stays null if the argument is missing, and setNewResult then closes the dialog.
        // init_room_id falls back to empty because showDialog may store null.
        roomId=arguments!!.getString(STR_ROOM_ID)
        init_room_id=arguments!!.getString(STR_INIT_ROOM_ID)?:""

        // This horizontal manager is for the coupon strip only; the goods list gets its own
        // vertical manager below.
        val layoutManger=LinearLayoutManager(activity)
        layoutManger.orientation=LinearLayoutManager.HORIZONTAL
        this.view!!.findViewById<RecyclerView>(R.id.goods_list).layoutManager= LinearLayoutManager(activity)
        this.view!!.findViewById<RecyclerView>(R.id.coupon_list).layoutManager=layoutManger
        this.view!!.findViewById<RecyclerView>(R.id.goods_list).adapter=mGoodsAdpter
        this.view!!.findViewById<RecyclerView>(R.id.coupon_list).adapter=mCouponsAdpter
        mGoodsAdpter.setLoadMoreView(CustomLoadMoreView())
        // Paging sends the room id plus the last_id of the adapter's last item as a cursor. With
        // 20 goods loaded, item 19's last_id is sent. The adapter must already hold at least one
        // good, and the reply comes back under tag five.
        mGoodsAdpter.setOnLoadMoreListener(object :BaseQuickAdapter.RequestLoadMoreListener{
            override fun onLoadMoreRequested() {
                //请求下一页的商品数据
                val map= mutableMapOf<String,String>()
                map["room_id"]=roomId?:""
                map["last_id"]=(mGoodsAdpter.data[mGoodsAdpter.data.size-1] as LiveGoodsBean.Good).last_id?:""
                mPresenter.doHttp(
                    context!!,
                    UrlUtil.URL_LV_GOODS_PRODUCT_LIVE,
                    map, INT_HTTP_FIVE
                )
            }
        },this.view!!.findViewById(R.id.goods_list))
        mGoodsAdpter.setOnItemChildClickListener(object :BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any,BaseViewHolder>?, view: View?, position: Int) {
                // Each row's child views map to a Good at the clicked position: the cart icon adds
                // it, and the body opens its detail page with the room ids passed along.
                val goodBean= adapter!!.getItem(position) as LiveGoodsBean.Good
                when(view!!.id){
                    R.id.img_add_car ->{
                        //加入购物车
                        addToCar(goodBean)
                    }
                    R.id.view_good ->{
                        //跳转到商品详情
                        val intent = Intent(activity!!, GoodsDetailInfoActivity::class.java)
                        intent.putExtra(STR_GOODS_ID, goodBean.goods_id.toString())
                        intent.putExtra(STR_ROOM_ID,roomId?:"")
                        intent.putExtra(STR_INIT_ROOM_ID,init_room_id?:"")
                        startActivity(intent)
                    }
                }
            }
        })
        // A coupon shown inside a goods row is claimed the same way as one in the coupon strip.
        mGoodsAdpter.mCouponClickListene=object :LiveDialogGoodListAdapter.CouponClickListene{
            override fun clickCoupon(coupon: CouponSupplierBean.Coupon) {
                //领取优惠券
                getCoupon(coupon)
            }

        }
        mCouponsAdpter.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                //领取优惠券
                getCoupon(adapter!!.data[position] as CouponSupplierBean.Coupon)
            }
        })
        this.view!!.findViewById<ConstraintLayout>(R.id.view_buy_car).setOnClickListener(this)
        this.view!!.findViewById<View>(R.id.iv_bottom_tab_car).setOnClickListener(this)
    }

    /**
     * Loads the initial goods from the arguments. This relies on initView having already created
     * mGoodsAdpter and read roomId.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        jsonResutl= arguments!!.getString(STR_DATA)
        this.setNewResult(jsonResutl)
    }

    /**
     * Claims the coupon by its type_id under tag four. On success there is only a toast, and the
     * coupon list is not reloaded.
     */
    private fun getCoupon(bean: CouponSupplierBean.Coupon){
        val map= mutableMapOf<String,String>()
        map[STR_TYPE_ID] = bean.type_id
        mPresenter.doHttp(activity!!,UrlUtil.TBB_BONUS_GET_NEW_BONUS,map, INT_HTTP_FOUR)
    }

    fun setActivityPresenter(presenter: APINewPresenter) {
        this.mActivityPresenter = presenter
    }

    fun getHandler(): Handler {
        return handler
    }

    fun setHandler(handler: Handler) {
        this.handler = handler
    }

    /**
     * Sends the good's id to the goods detail endpoint through the host presenter with tag one,
     * then closes the dialog at once without waiting for a reply.
     */
    private fun addToCar(goodBean: LiveGoodsBean.Good){
       if (mActivityPresenter!=null){
            val map= HashMap<String,String>()
            map[STR_GOODS_ID] = goodBean.goods_id.toString()
            mActivityPresenter!!.doHttp(activity!!, UrlUtil.URL_TBB_GOODS_DETAIL_INDEX, map, INT_HTTP_ONE)
            dismiss()
        }
    }

    /**
     * Requires a non-null room id; the reply is handled under tag one.
     */
    private fun getCouponList(roomId: String?) {
        val map = mutableMapOf<String, String>()
        map[STR_ROOM_ID] = roomId!!
        mPresenter.doHttp(activity!!, UrlUtil.LV_BONNUS_BONUS_LIST, map, INT_HTTP_ONE)
    }

    /**
     * Takes no parameters; its result under tag three updates the cart badge. It is public, so the
     * host can also refresh the badge.
     */
    fun getShopingCar(){
        mPresenter.doHttp(activity!!, UrlUtil.TBB_INDEX_CART_NUMBER, null, INT_HTTP_THREE)
    }

    /**
     * Fetches coupons when the base dialog asks for data; the goods come from the arguments
     * instead.
     */
    override fun loadData(savedInstanceState: Bundle?) {
        getCouponList(roomId)
    }
    override fun onMsgResult(item: Int, result: String) {
        when (item) {
            INT_HTTP_ONE -> {
                var data: CouponSupplierBean.SendListData = gson.fromJson<CouponSupplierBean.SendListData>(result, CouponSupplierBean.SendListData::class.java)
                // A null list leaves the coupon row as it is; an empty list hides it. The null
                // checks on findViewById cover layouts without that view.
                if (data.data != null) {
                    if (data.data.size > 0) {
                        mCouponsAdpter.setNewData(data.data)
                        if (view!!.findViewById<LinearLayout>(R.id.ll_coupon) != null) {
                            view!!.findViewById<LinearLayout>(R.id.ll_coupon).setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (view!!.findViewById<LinearLayout>(R.id.ll_coupon) != null) {
                            view!!.findViewById<LinearLayout>(R.id.ll_coupon).setVisibility(View.GONE);
                        }
                    }
                }
            }
            INT_HTTP_TWO -> {
            }
            INT_HTTP_THREE -> {
                var data: ShopingCarBean.MainData = gson.fromJson<ShopingCarBean.MainData>(result, ShopingCarBean.MainData::class.java)
                // With a count of 3, the badge becomes visible and shows "3". With 0, it becomes
                // INVISIBLE and keeps its space. A non-OK code leaves the badge unchanged.
                if (data.code == Code_New_OK) {
                    if (data.data.cart_number > 0) {
                        if (view!!.findViewById<EasyTextView>(R.id.tv_buy_car_num) != null) {
                            view!!.findViewById<EasyTextView>(R.id.tv_buy_car_num).setVisibility(View.VISIBLE);
                        }
                        if (view!!.findViewById<EasyTextView>(R.id.tv_buy_car_num) != null) {
                            view!!.findViewById<EasyTextView>(R.id.tv_buy_car_num).setText(data.data.cart_number.toString())
                        }

                    } else {
                        if (view!!.findViewById<EasyTextView>(R.id.tv_buy_car_num) != null) {
                            view!!.findViewById<EasyTextView>(R.id.tv_buy_car_num).setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
            // The claim reply body is not parsed; any reply under this tag shows the success
            // toast.
            INT_HTTP_FOUR -> {
                ToastCommonUtils.showCommonToast("领取成功")
            }
            INT_HTTP_FIVE -> {
                var data: LiveGoodsBean.MainData = gson.fromJson<LiveGoodsBean.MainData>(result, LiveGoodsBean.MainData::class.java)
                // A non-empty page is appended and paging stays open. An empty page, missing data
                // or a non-OK code ends paging, so no further requests fire.
                if (data.code == Code_New_OK) {
                    if (data.data != null && data.data.goods != null && data.data.goods.size > 0) {
                        mGoodsAdpter.addData(data.data.goods)
                        setLoadMoreOpt(false)
                    } else {
                        setLoadMoreOpt(true)
                    }
                } else {
                    setLoadMoreOpt(true)
                }
            }
        }
    }

    /**
     * A failed page request puts the load-more footer into its failed state so the user can retry.
     * Failures under other tags are ignored.
     */
    override fun onFail(item: Int, result: String) {
        when (item) {
            INT_HTTP_ONE -> {
            }
            INT_HTTP_FIVE -> {
                mGoodsAdpter.loadMoreFail()
            }
        }
    }

    /**
     * Only the cart icon has a branch here; it opens the shopping cart screen.
     */
    override fun onClick(v: View) {
        when (v.getId()) {
            R.id.iv_bottom_tab_car -> {
                startActivity(Intent(activity, ShoppingCartThreeActivity::class.java))
            }
        }
    }
    override fun show(activity: FragmentActivity?, tag: String?) {
        super.show(activity, tag)
    }

    /**
     * Can be called again with new JSON to replace the whole list. It closes the dialog when the
     * room id or JSON is missing. Otherwise it sets the header to its prefix plus the goods count
     * (12 goods end in 12), replaces the adapter data and refreshes the cart count.
     */
    fun setNewResult(result: String?) {

        jsonResutl = result
        if (roomId == null || jsonResutl == null) {
            dismiss()
            return
        }
        goods = Gson().fromJson<LiveGoodsBean.MainData>(jsonResutl, LiveGoodsBean.MainData::class.java).data.goods
        view!!.findViewById<TextView>(R.id.tv_good_number).setText("全部商品" + goods.size)
        mGoodsAdpter.setNewData(goods)
        getShopingCar()

    }

    override fun onDestroy() {
        if (this::mPresenter.isInitialized) {
            mPresenter.onDestory()
        }
        super.onDestroy()
    }


    /**
     * Both branches close the current load-more cycle. Only true also calls loadMoreEnd, after
     * which scrolling no longer asks for pages.
     */
    fun setLoadMoreOpt(isDone: Boolean) {
        if (isDone) {
            mGoodsAdpter.loadMoreComplete()
            mGoodsAdpter.loadMoreEnd()
        } else {
            mGoodsAdpter.loadMoreComplete()
        }
    }

    /**
     * Appends goods without changing the paging state.
     */
    fun addData(goods: ArrayList<LiveGoodsBean.Good>) {
        mGoodsAdpter.addData(goods)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_buy_list
    }

    override fun isNoPadding(): Boolean {
        return true
    }

    companion object : ConstantStringValue {
        /**
         * Creates the dialog, stores the room id, JSON and initial room id as arguments, and shows
         * it tagged with the class's simple name. It returns the instance so the caller can then
         * call setActivityPresenter or setHandler.
         */
        fun showDialog(activity: FragmentActivity, streamId: String, json: String, initRoomId: String? = null): DialogBuyListFragment {
            val dialog = DialogBuyListFragment()
            val bundle = Bundle()
            bundle.putString(STR_ROOM_ID, streamId)
            bundle.putString(STR_DATA, json)
            bundle.putString(STR_INIT_ROOM_ID, initRoomId)
            dialog.arguments = bundle
            dialog.show(activity, DialogBuyListFragment::class.java.simpleName)
            return dialog
        }
    }
}
