package com.elvofen.vip.ui.dialog

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.elvofen.vip.R
import com.elvofen.vip.adapter.LiveDialogCouponListAdapter
import com.elvofen.vip.adapter.LiveDialogGoodListAdapter
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.CouponSupplierBean
import com.elvofen.vip.model.LiveGoodsBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.main.activity.GoodsDetailInfoActivity
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.loadmore.CustomLoadMoreView
import com.elvofen.vip.utils.view.viewutil.BaseDialog
import com.elvofen.vip.view.IReturnHttpListener

class DialogBuyListFragment : BaseDialog(), View.OnClickListener, ConstantStringValue, IReturnHttpListener, ConstantIntValue {

    var jsonResutl: String? = null
    var gson = Gson()
    lateinit var goods: ArrayList<LiveGoodsBean.Good>
    lateinit var mPresenter: APINewPresenter
    private var mActivityPresenter: APINewPresenter? = null
    lateinit var mGoodsAdpter:LiveDialogGoodListAdapter
    lateinit var mCouponsAdpter:LiveDialogCouponListAdapter
    var roomId: String?=null
    var init_room_id:String?=null

    override fun initView(view: View?) {
        mPresenter= APINewPresenter(this,activity!!)
        mGoodsAdpter= LiveDialogGoodListAdapter(activity!!)
        mCouponsAdpter=LiveDialogCouponListAdapter()
        setGravity(Gravity.BOTTOM)
        roomId=arguments!!.getString(STR_ROOM_ID)
        // The init room id falls back to an empty string, but roomId stays nullable.
        init_room_id=arguments!!.getString(STR_INIT_ROOM_ID)?:""

        // This horizontal manager is only for the coupon list. The goods list gets its own
        // vertical manager, since one manager can serve only one RecyclerView.
        val layoutManger=LinearLayoutManager(activity)
        layoutManger.orientation=LinearLayoutManager.HORIZONTAL
        this.view!!.findViewById<RecyclerView>(R.id.goods_list).layoutManager= LinearLayoutManager(activity)
        this.view!!.findViewById<RecyclerView>(R.id.coupon_list).layoutManager=layoutManger
        this.view!!.findViewById<RecyclerView>(R.id.goods_list).adapter=mGoodsAdpter
        this.view!!.findViewById<RecyclerView>(R.id.coupon_list).adapter=mCouponsAdpter
        mGoodsAdpter.setLoadMoreView(CustomLoadMoreView())
        mGoodsAdpter.setOnLoadMoreListener(object :BaseQuickAdapter.RequestLoadMoreListener{
            override fun onLoadMoreRequested() {
                //请求下一页的商品数据
                val map= mutableMapOf<String,String>()
                map["room_id"]=roomId?:""
                // The next page is keyed by the last_id of the last loaded item; an item without
                // one sends an empty last_id.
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
        // A coupon shown inside a goods row is claimed the same way as one tapped in the coupon
        // strip.
        mGoodsAdpter.couponClickListener=object :LiveDialogGoodListAdapter.CouponClickListene{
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
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first page of goods comes in as JSON in the arguments; only later pages are
        // requested through load-more.
        jsonResutl= arguments!!.getString(STR_DATA)
        this.setNewResult(jsonResutl)
    }

    private fun getCoupon(bean: CouponSupplierBean.Coupon){
        val map= mutableMapOf<String,String>()
        map[STR_TYPE_ID] = bean.type_id
        // INT_HTTP_FOUR marks the response as a coupon claim.
        mPresenter.doHttp(activity!!,UrlUtil.TBB_BONUS_GET_NEW_BONUS,map, INT_HTTP_FOUR)
    }

    /**
     * The presenter set here belongs to the host activity and is separate from mPresenter.
     */
    fun setActivityPresenter(presenter: APINewPresenter) {
        this.mActivityPresenter = presenter
    }

    fun getHandler(): Handler {
        return handler
    }

    fun setHandler(handler: Handler) {
        this.handler = handler
    }

    private fun addToCar(goodBean: LiveGoodsBean.Good){
       // Without setActivityPresenter, tapping add-to-cart does nothing.
       if (mActivityPresenter!=null){
            val map= HashMap<String,String>()
            map[STR_GOODS_ID] = goodBean.goods_id.toString()
            // The cart request goes through the activity's presenter, so its response is handled
            // there, and the dialog closes without waiting for it.
            mActivityPresenter!!.doHttp(activity!!, UrlUtil.URL_TBB_GOODS_DETAIL_INDEX, map, INT_HTTP_ONE)
            dismiss()
        }
    }

    private fun getCouponList(roomId: String?) {
        val map = mutableMapOf<String, String>()
        // A missing STR_ROOM_ID argument throws here, because loadData always asks for the coupon
        // list.
        map[STR_ROOM_ID] = roomId!!
        mPresenter.doHttp(activity!!, UrlUtil.LV_BONNUS_BONUS_LIST, map, INT_HTTP_ONE)
    }

    fun getShopingCar(){
        mPresenter.doHttp(activity!!, UrlUtil.TBB_INDEX_CART_NUMBER, null, INT_HTTP_THREE)
    }

    override fun loadData(savedInstanceState: Bundle?) {
        getCouponList(roomId)
    }

}
