/*
 * Loads a brand's detail and its goods in each sub-category. The endpoint is chosen by item and by
 * the isStoreAndPush role flag. Requests carry the real item, but viewItem folds 2 and 3 onto 0
 * and 1 before the view sees them, so a page handles refresh and load-more the same way whichever
 * list it asked for.
 */
package com.elvofen.vip.presenter

import android.app.Activity
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.presenter.doPresenter.HttpItemPresenter
import com.elvofen.vip.utils.http.HttpMethods
import com.elvofen.vip.utils.tool.HttpBaseRequestUtil
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.view.IReturnItemView

/**
 * 品牌页：0 / 1 是品牌详情的刷新和加载更多（brand_id, page），2 / 3 是下级分类里的品牌商品
 * （再带 cat_id）。门店和推手走商城接口，会员走 vip 接口。2 / 3 的回复按 Int_ZREO / Int_ONE 交给页面，页面只认这两个。
 */
class BrandInfoPresenter(private var iView: IReturnItemView?, override val context: Activity) : HttpItemPresenter, HttpBaseRequestUtil, ConstantIntValue, ConstantStringValue {

    override fun doHttp(activity: Activity, map: Map<String, String>?, item: Int) {
        val url = when (item) {
            // Detail refresh and load-more share an endpoint; the page number in the map tells
            // them apart.
            Int_ZREO, Int_ONE -> if (ConstansTypeValue.isStoreAndPush) UrlUtil.STR_HOME_BRAND_ACT_BRAND_VIEW else UrlUtil.STR_HOMEVIP_BRAND_ACT_BRAND_VIEW
            // Brand goods also need cat_id in the map. Without it the request still goes out,
            // carrying only brand_id and page.
            Int_TWO, Int_THREE -> if (ConstansTypeValue.isStoreAndPush) UrlUtil.STR_HOME_BUY_GOODS_ACT_BRAND_GOODS else UrlUtil.STR_HOMEVIP_BUY_GOODS_ACT_BRAND_GOODS
            else -> return
        }
        val observable = HttpMethods.getinstance().httpApi.getDataForMapAddToken(url, map ?: HashMap(), BaseApplication.USERTOKEN)
        getJson(observable, this, item)
    }

    override fun onDestory() {
        iView = null
    }

    /** 2 → Int_ZREO（刷新），3 → Int_ONE（加载更多） */
    private fun viewItem(item: Int): Int = when (item) {
        // For example, a load-more of brand goods sent as Int_THREE comes back to the view as
        // Int_ONE, the same as a load-more of the brand detail.
        Int_TWO -> Int_ZREO
        Int_THREE -> Int_ONE
        else -> item
    }

    override fun onSuccess(result: String?, item: Int) {
        // The view cannot learn whether a reply was for the detail or for the goods. A page that
        // mixes both must track which one it requested.
        iView?.onMsgResult(viewItem(item), result.toString())
    }

    override fun onFault(errorMsg: String?, item: Int) {
        iView?.onFail(viewItem(item), errorMsg.toString())
    }
}
