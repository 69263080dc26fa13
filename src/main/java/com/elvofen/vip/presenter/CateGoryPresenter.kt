/*
 * Fetches paged goods lists for one category and passes the replies to a view. doRefresh and
 * doLoad build the same request map and choose an endpoint by ConstansTypeValue.isStoreAndPush.
 * They then hand the request to the inherited helpers, tagged Int_ZREO or Int_ONE. onSuccess uses
 * that tag to pick the view's refresh or load callback, and onFault sends any failure to onFail.
 * onDestory drops the view, so later replies go nowhere.
 */
package com.elvofen.vip.presenter

import android.app.Activity

import com.elvofen.vip.BaseApplication
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.presenter.doPresenter.IRefreshHttpPresenter
import com.elvofen.vip.utils.http.HttpMethods
import com.elvofen.vip.utils.tool.HttpBaseListRequestUtil
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.view.IRefreshFailHttpView

class CateGoryPresenter : IRefreshHttpPresenter, HttpBaseListRequestUtil {

    /**
     * Nullable so onDestory can clear it; every callback uses a safe call, so a reply arriving
     * after onDestory is ignored.
     */
    private var iRefreshHttpView: IRefreshFailHttpView? = null

    override val basecontext: Activity

    // The progress dialog is only shown on the first refresh
    var isShow = true

    constructor(iRefreshHttpView: IRefreshFailHttpView?,
                basecontext: Activity) {
        this.iRefreshHttpView = iRefreshHttpView
        this.basecontext = basecontext
    }

    override fun doRefresh(activity: Activity, cat_id: String, pager: Int) {
        val map = HashMap<String, String>()
        map[STR_ACT] = STR_GET_ALL_GOODS
        map[STR_CAT_ID] = cat_id
        map[PAGE] = pager.toString()
        // In store mode the list endpoint is called with BaseApplication.USERTOKEN; otherwise the
        // VIP list endpoint is called without a token.
        if(ConstansTypeValue.isStoreAndPush){
            val observable = HttpMethods
                    .getinstance()
                    .httpApi
                    .getDataForMapAddToken(UrlUtil.STR_GOODS_LIST, map,BaseApplication.USERTOKEN)
            getJsonProgressDialog(activity, observable, this, Int_ZREO,isShow)
        }else{
            val observable = HttpMethods
                    .getinstance()
                    .httpApi
                    .getDataForMap(UrlUtil.STR_GOODS_LIST_VIP, map)
            getJsonProgressDialog(activity, observable, this, Int_ZREO,isShow)
        }
        // Cleared after the first refresh, so each later refresh passes false as the dialog flag.
        isShow = false
    }

    override fun doLoad(activity: Activity, cat_id: String, pager: Int) {
        val map = HashMap<String, String>()
        map[STR_ACT] = STR_GET_ALL_GOODS
        map[STR_CAT_ID] = cat_id
        map[PAGE] = pager.toString()
        if(ConstansTypeValue.isStoreAndPush){
            val observable = HttpMethods.getinstance().httpApi.getDataForMapAddToken(UrlUtil.STR_GOODS_LIST, map,BaseApplication.USERTOKEN)
            // Loading more uses the no-dialog helper with tag Int_ONE, and isShow is left
            // unchanged here.
            getJsonProgressNoDialog(activity, observable, this, Int_ONE,isShow)
        }else {
            val observable = HttpMethods.getinstance().httpApi.getDataForMap(UrlUtil.STR_GOODS_LIST_VIP, map)
            getJsonProgressNoDialog(activity, observable, this, Int_ONE,isShow)
        }

    }



    override fun onDestory() {
        iRefreshHttpView = null
    }

    override fun onSuccess(result: String?,item : Int) {
        when(item){
            // A null result reaches the view as the text "null", because toString on a null String
            // gives that text.
            Int_ZREO -> iRefreshHttpView?.onMsgRefresh(result.toString())
            Int_ONE -> iRefreshHttpView?.onMsgLoad(result.toString())
        }

    }

    override fun onFault(errorMsg: String?,item : Int) {
        // Failures from both refresh and load end up here, and the item tag is not checked.
        iRefreshHttpView?.onFail(errorMsg.toString())
    }
}
