package com.elvofen.vip.ui.dialog

import android.content.Intent
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.study.xuan.library.widget.EasyTextView
import com.elvofen.vip.R
import com.elvofen.vip.adapter.LiveDialogCouponListAdapter
import com.elvofen.vip.adapter.LiveDialogGoodListAdapter
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.CouponSupplierBean
import com.elvofen.vip.model.LiveGoodsBean
import com.elvofen.vip.model.ShopingCarBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.main.activity.ShoppingCartThreeActivity
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.BaseDialog
import com.elvofen.vip.view.IReturnHttpListener

@NBSInstrumented
class DialogBuyListFragment : BaseDialog(), IReturnHttpListener, ConstantStringValue, ConstantIntValue, View.OnClickListener {
    lateinit var mCouponsAdpter: LiveDialogCouponListAdapter

    lateinit var goods: ArrayList<LiveGoodsBean.Good>
    lateinit var mGoodsAdpter: LiveDialogGoodListAdapter
    lateinit var mPresenter: APINewPresenter
    private var roomId: String? = null
    private var jsonResutl: String? = null
    private var gson: Gson = Gson()
    /**
     * The item codes tell the requests apart: ONE loads coupons, THREE the cart count, FOUR
     * confirms a coupon claim and FIVE returns a further goods page.
     */
    override fun onMsgResult(item: Int, result: String) {
        when (item) {
            INT_HTTP_ONE -> {
                var data: CouponSupplierBean.SendListData = gson.fromJson<CouponSupplierBean.SendListData>(result, CouponSupplierBean.SendListData::class.java)
                // A null list leaves the coupon row as it was; only an empty list hides it.
                if (data.data != null) {
                    if (data.data.size > 0) {
                        mCouponsAdpter.setNewData(data.data)
                        if (getView()!!.findViewById<LinearLayout>(R.id.ll_coupon) != null) {
                            getView()!!.findViewById<LinearLayout>(R.id.ll_coupon).setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (getView()!!.findViewById<LinearLayout>(R.id.ll_coupon) != null) {
                            getView()!!.findViewById<LinearLayout>(R.id.ll_coupon).setVisibility(View.GONE);
                        }
                    }
                }
            }
            INT_HTTP_TWO -> {
            }
            INT_HTTP_THREE -> {
                var data: ShopingCarBean.MainData = gson.fromJson<ShopingCarBean.MainData>(result, ShopingCarBean.MainData::class.java)
                if (data.code == code_New_OK) {
                    // A positive count shows the badge with its number; zero or less hides it with
                    // INVISIBLE, so the badge keeps its space in the layout.
                    if (data.data.cart_number > 0) {
                        if (getView()!!.findViewById<EasyTextView>(R.id.tv_buy_car_num) != null) {
                            getView()!!.findViewById<EasyTextView>(R.id.tv_buy_car_num).setVisibility(View.VISIBLE);
                        }
                        if (getView()!!.findViewById<EasyTextView>(R.id.tv_buy_car_num) != null) {
                            getView()!!.findViewById<EasyTextView>(R.id.tv_buy_car_num).setText(data.data.cart_number.toString())
                        }

                    } else {
                        if (getView()!!.findViewById<EasyTextView>(R.id.tv_buy_car_num) != null) {
                            getView()!!.findViewById<EasyTextView>(R.id.tv_buy_car_num).setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
            INT_HTTP_FOUR -> {
                ToastCommonUtils.showCommonToast("领取成功")
            }
            // A non-empty page is appended and paging stays open; a non-OK code, missing data or
            // an empty goods list all end paging.
            INT_HTTP_FIVE -> {
                var data: LiveGoodsBean.MainData = gson.fromJson<LiveGoodsBean.MainData>(result, LiveGoodsBean.MainData::class.java)
                if (data.code == code_New_OK) {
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

    override fun onFail(item: Int, result: String) {
        when (item) {
            INT_HTTP_ONE -> {
            }
        }
    }

    override fun onClick(v: View) {
        when (v.getId()) {
            R.id.iv_bottom_tab_car -> {
                startActivity(Intent(getActivity(), ShoppingCartThreeActivity::class.java))
            }
        }
    }
    override fun show(activity: FragmentActivity?, tag: String?) {
        super.show(activity, tag)
    }

    fun setNewResult(result: String?) {

        jsonResutl = result
        if (roomId == null || jsonResutl == null) {
            dismiss()
        }
        // This replaces the whole goods list and its count, while addData and the paging result
        // only append.
        goods = Gson().fromJson<LiveGoodsBean.MainData>(jsonResutl, LiveGoodsBean.MainData::class.java).data.goods
        getView()!!.findViewById<TextView>(R.id.tv_good_number).setText("全部商品" + goods.size)
        mGoodsAdpter.setNewData(goods)
        getShopingCar()

    }

    override fun onDestroy() {
        // mPresenter is lateinit and may never have been assigned if the dialog is destroyed
        // early; the check avoids UninitializedPropertyAccessException.
        if (this::mPresenter.isInitialized) {
            mPresenter.onDestory()
        }
        super.onDestroy()
    }


    /**
     * true closes paging for good (loadMoreEnd after loadMoreComplete); false only ends the
     * current load so the next page can still be requested.
     */
    fun setLoadMoreOpt(isDone: Boolean) {
        if (isDone) {
            mGoodsAdpter.loadMoreComplete()
            mGoodsAdpter.loadMoreEnd()
        } else {
            mGoodsAdpter.loadMoreComplete()
        }
    }

    fun addData(goods: ArrayList<LiveGoodsBean.Good>) {
        mGoodsAdpter.addData(goods)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_buy_list
    }

    override fun isNoPadding(): Boolean {
        return true
    }

    companion object : ConstantStringValue
}
