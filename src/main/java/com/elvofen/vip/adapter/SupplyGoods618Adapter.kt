/*
 * Binds rows of a goods list, showing price, earnings, name, a rounded thumbnail and a button
 * whose label and colours follow each item's is_onshelf flag. Tapping a row stores that item in
 * clikBean and sends its goods id with a request code through the presenter. The presenter reports
 * back to onMsgResult, which shows the returned message, flips the stored item's flag and redraws
 * the list. Only the latest tapped item is kept, so a second tap before the reply replaces it.
 */
package com.elvofen.vip.adapter

import android.app.Activity
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.ReturnBean
import com.elvofen.vip.model.SupplyGoodItemBean.DataBean.GoodsListBean
import com.elvofen.vip.presenter.UpperShelfPresenter
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.ShareInfoHelper
import com.elvofen.vip.view.IReturnItemView

import java.util.HashMap

/**
 * 618版本
 */
class SupplyGoods618Adapter(activity: Activity) : BaseQuickAdapter<GoodsListBean, MyBaseViewHolder>(R.layout.item_supply_goods_item_618),
        ConstantIntValue, IReturnItemView,ConstantStringValue {
    private var stringUtils = StringUtils()
    var activity: Activity = activity
    /**
     * The presenter gets this adapter as its view, so its replies arrive in onMsgResult.
     */
    var presenter: UpperShelfPresenter? =  UpperShelfPresenter(this, activity)
    var shareHelper: ShareInfoHelper? = null
    /**
     * onMsgResult reads this with !!, so a reply must follow a tap that set it.
     */
    var clikBean:GoodsListBean? = null
    override fun convert(helper: MyBaseViewHolder, item: GoodsListBean) {
        helper.setText(R.id.item_shouye_category_price, stringUtils.changNewFistPricesize("¥" + item.shop_price))
        helper.setText(R.id.item_shouye_category_zhuan, "赚¥" + item.earn)
                .setText(R.id.item_shouye_category_name, item.goods_name)
        EasyGlide.loadRoundCornerImage(mContext, item.goods_thumb ,
                helper.getView<ImageView>(R.id.item_main_homepage_full_weeks_goods_img))

        val tv_add_shop: TextView = helper.getView(R.id.tv_add_shop)



        // A null or empty is_onshelf gets the same grey state as any value other than "1".
        if (!StringUtils.isEmpty(item.is_onshelf)){
            if (item.is_onshelf == "1"){

                setColor(tv_add_shop,true)
            }else{
                setColor(tv_add_shop,false)
            }
        }else{
                setColor(tv_add_shop,false)
        }



        helper.getView<View>(R.id.item_main_homepage_full_weeks_goods_layout).setOnClickListener {
            // Rows with an empty is_onshelf ignore taps and send no request.
            if (!StringUtils.isEmpty(item.is_onshelf)){
                clikBean = item
                var map = HashMap<String,String>()
                map.put(STR_GOODS_ID,item.goods_id)
                // Any value other than "1" counts as off shelf and sends Int_ZREO; "1" sends
                // Int_ONE.
                if (item.is_onshelf != "1"){
                    presenter!!.doHttp(activity,map,Int_ZREO)
                }else{
                    presenter!!.doHttp(activity,map,Int_ONE)
                }
            }
        }
    }

    /**
     * True shows "下架" with the main colour and red outline; false shows "上架" in grey with grey
     * outline.
     */
    fun setColor(textView: TextView,isbool:Boolean){
        if (isbool){
            textView.text = "下架"
            textView.setTextColor(ContextCompat.getColor(activity, R.color.mainColor))
            textView.setBackgroundResource(R.drawable.red_circle_hollow_bg)
        }else{
            textView.text = "上架"
            textView.setTextColor(ContextCompat.getColor(activity, R.color.textShouAdver_grey))
            textView.setBackgroundResource(R.drawable.grey_circle_hollow_bg)
        }
    }

    override fun onFail(item: Int, result: String) {
    }

    override fun onMsgResult(item: Int, result: String) {
        // The status message is shown whatever the request code, before the flag is changed.
        var returnBean = Gson().fromJson<ReturnBean.MainData>(result, ReturnBean.MainData::class.java)
        ToastCommonUtils.showCommonToast(activity, returnBean.status.error_desc)
        // The request code echoes the tap: Int_ZREO was sent for an item that was off shelf, so it
        // is now marked "1", and Int_ONE marks it "0".
        if (item == Int_ZREO) {
            clikBean!!.is_onshelf="1"
        } else if (item == Int_ONE) {
            clikBean!!.is_onshelf="0"
        }
        // Rebinding every row lets convert call setColor again with the changed flag.
        notifyDataSetChanged()
    }
}
