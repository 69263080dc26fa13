/*
 * Builds and sends a WeChat share for one item. setShare shows the popup, and a tap on the chat or
 * moments button dismisses it and calls share with the matching scene, which is stored in a field.
 * Materials and H5 pages are sent at once. Goods and brands first ask the server through
 * APINewPresenter and are sent from onMsgResult, which reads the stored scene. The setters must
 * run before the tap, because share reads shareType, shareName and hFiveUrl at that moment.
 */
package com.elvofen.vip.utils.view.viewutil

import android.app.Activity
import android.view.Gravity
import android.view.View
import com.google.gson.Gson
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.ShareShopBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.pupuwindow.BaseSharePopupwindow
import com.elvofen.vip.view.IClikView
import com.elvofen.vip.view.IReturnHttpListener

/**
 * 商品/品牌/H5/素材分享: shows the share popup at the bottom; chat (shareShop_popupFriend) and
 * moments (shareShop_wx_group) share through WXHelper.
 * - goods (isGoods, default type): the goods' share page (share/share_goods);
 * - brand (setShareType(Int_THREE)): the brand's share page (share/share_brands);
 * - H5 (setShareType(Int_FOUR)): the page set by setHFiveUrl, titled by setShareName;
 * - material (isGoods false): its first picture.
 * The listener of setReturn hears each share sent.
 */
class ShareInfoHelper(
    private val activity: Activity,
    private val view: View,
    private val id: String,
    private val money: String,
    private val isGoods: Boolean,
    private val imgs: List<String>?,
    private val video: String?
) : View.OnClickListener, IReturnHttpListener, ConstantIntValue, ConstantStringValue {

    /**
     * Chooses the branch in share when isGoods is true: Int_FOUR sends the H5 page, Int_THREE asks
     * for the brand, and any other value, including this default, asks for the goods.
     */
    private var shareType = Int_ONE
    /**
     * A non-empty name replaces the server's invite_title for goods and brands, and is the only
     * title of an H5 share.
     */
    private var shareName = ""
    /**
     * setHFiveUrl stores null as empty, so the H5 share always passes a non-null url string.
     */
    private var hFiveUrl = ""
    private var returnListener: IClikView? = null
    /**
     * Scene from the latest tap; the answer that arrives later in onMsgResult reads this field
     * rather than the tap that started the request.
     */
    private var scene = Int_ONE
    private val wxHelper = WXHelper()
    /**
     * Created on the first goods or brand share and reused after that, with this helper as its
     * result listener.
     */
    private var presenter: APINewPresenter? = null
    private var sharePopupwindow: BaseSharePopupwindow? = null

    fun setShareType(type: Int) {
        shareType = type
    }

    fun setShareName(name: String) {
        shareName = name
    }

    fun setHFiveUrl(url: String?) {
        hFiveUrl = url ?: ""
    }

    fun setReturn(listener: IClikView) {
        returnListener = listener
    }

    fun setShare() {
        sharePopupwindow = BaseSharePopupwindow(activity, this)
        sharePopupwindow!!.titleName?.text = "分享赚¥$money"
        sharePopupwindow!!.wechatMini?.visibility = View.GONE
        sharePopupwindow!!.saveImage?.visibility = View.GONE
        sharePopupwindow!!.saveErweima?.visibility = View.GONE
        // The earnings title is hidden for materials and H5 pages, so only goods and brand shares
        // show it.
        if (!isGoods || shareType == Int_FOUR) sharePopupwindow!!.titleName?.visibility = View.GONE
        sharePopupwindow!!.showAtLocation(view, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
    }

    override fun onClick(v: View) {
        // The popup is dismissed on every click, including ids other than the two share buttons,
        // which then send nothing.
        sharePopupwindow?.dismiss()
        when (v.id) {
            R.id.shareShop_popupFriend -> share(Int_ONE)
            R.id.shareShop_wx_group -> share(Int_TWO)
        }
    }

    private fun share(scene: Int) {
        this.scene = scene
        // Materials are checked first, so shareType has no effect when isGoods is false.
        if (!isGoods) {
            if (imgs == null || imgs.isEmpty()) {
                ToastCommonUtils.showCommonToast("暂不能分享")
                return
            }
            // Only the first picture of the list is shared.
            wxHelper.ShareImage(activity, imgs[0], scene)
            // The return listener fires right after the share is handed to WXHelper, without
            // waiting for the picture to load or for WeChat to answer.
            returnListener?.onClik()
            return
        }
        if (shareType == Int_FOUR) {
            // H5 shares pass an empty thumbnail url and an empty description.
            wxHelper.ShareWechat(activity, "", hFiveUrl, shareName, "", scene)
            returnListener?.onClik()
            return
        }
        if (presenter == null) presenter = APINewPresenter(this, activity)
        val map = HashMap<String, String>()
        if (shareType == Int_THREE) {
            map[STR_BRAND_ID] = id
            // The request code comes back as item in onMsgResult, which ignores it because both
            // answers are read as ShareShopBean.
            presenter!!.doOldHttp(activity, UrlUtil.STR_SHARE_SHARE_BRANDS, map, Int_ONE)
        } else {
            map[STR_GOODS_ID] = id
            presenter!!.doOldHttp(activity, UrlUtil.STR_SHARE_SHARE_GOODS, map, Int_ONE)
        }
    }

    override fun onMsgResult(item: Int, result: String) {
        // A null parse result and a null data field both end in the toast below.
        val data = Gson().fromJson(result, ShareShopBean.MainData::class.java)?.data
        if (data == null) {
            ToastCommonUtils.showCommonToast("暂不能分享")
            return
        }
        // Example: after setShareName("Sale") the card is titled Sale; with the default empty name
        // it uses the server's invite_title.
        val title = if (shareName.isNotEmpty()) shareName else data.invite_title
        wxHelper.ShareWechat(activity, data.logo_ion, data.redirect_url, title, data.invite_desc, scene)
        returnListener?.onClik()
    }

    override fun onFail(item: Int, result: String) {
        ToastCommonUtils.showCommonToast("暂不能分享")
    }
}
