/*
 * Deletes one material entry through STR_MATERIAL and reports the outcome to an IReturnItemView.
 * The class implements only HttpBaseRequestUtil and the constant interfaces, so delete and
 * onDestory are ordinary methods that the page calls directly.
 */
package com.elvofen.vip.presenter

import android.app.Activity
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.utils.http.HttpMethods
import com.elvofen.vip.utils.tool.HttpBaseRequestUtil
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.view.IReturnItemView

/**
 * 我的素材：删除一条素材，回复用 Int_ONE 交给列表。
 */
class MyMaterialChangePresenter(private var iView: IReturnItemView?, override val context: Activity) : HttpBaseRequestUtil, ConstantIntValue, ConstantStringValue {

    fun delete(id: String) {
        val map = HashMap<String, String>()
        map[STR_ACT] = STR_DELETE_MATERIAL
        map[STR_MATERIAL_ID] = id
        // The map is built fresh here with STR_ACT and STR_MATERIAL_ID. The tag is always Int_ONE,
        // so every reply reaches the view under Int_ONE.
        getJson(HttpMethods.getinstance().httpApi.getDataForMapAddToken(UrlUtil.STR_MATERIAL, map, BaseApplication.USERTOKEN), this, Int_ONE)
    }

    fun onDestory() {
        // After this call, onSuccess and onFault do nothing. No interface requires it, so the page
        // has to call it explicitly.
        iView = null
    }

    override fun onSuccess(result: String?, item: Int) {
        iView?.onMsgResult(item, result.toString())
    }

    override fun onFault(errorMsg: String?, item: Int) {
        iView?.onFail(item, errorMsg.toString())
    }
}
