/*
 * Shares a live room. showPopuWindow sends the room id and type to the server, and the popup
 * appears only after onMsgResult has parsed a LiveShareBean that has data. Each popup button then
 * sends through the one WXHelper: the mini program card, or the plain picture to moments or to a
 * chat. A failed request or missing data shows a toast and no popup.
 */
package com.elvofen.vip.utils.view.viewutil

import android.app.Activity
import android.view.View
import com.google.gson.Gson
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.LiveShareBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.pupuwindow.PopuWindowShare
import com.elvofen.vip.view.IReturnHttpListener

/**
 * 直播(预告)分享: asks the room's share info, then offers mini program, moments and chat above
 * the view tapped (PopuWindowShare) and shares through WXHelper.
 */
class ShareInfoNewHelper(private val activity: Activity, private val view: View) : IReturnHttpListener,
    ConstantIntValue, ConstantStringValue {

    /**
     * Created together with the helper, so every request reports to this same onMsgResult and
     * onFail.
     */
    private val presenter = APINewPresenter(this, activity)
    private val wxHelper = WXHelper()

    /** type: what is shared (Int_SIX: a live notice); roomId: the room. */
    fun showPopuWindow(type: Int, roomId: String) {
        val map = HashMap<String, String>()
        map[STR_ROOM_ID] = roomId
        // The type is sent as its decimal text; for example, a type of 6 goes as "6".
        map[STR_TYPE] = type.toString()
        presenter.doHttp(activity, UrlUtil.URL_LV_ROOM_SHARE_LIVE, map, Int_ONE)
    }

    override fun onMsgResult(item: Int, result: String) {
        val bean = Gson().fromJson(result, LiveShareBean.MainData::class.java)
        if (bean?.data == null) {
            ToastCommonUtils.showCommonToast("暂不能分享")
            return
        }
        val data = bean.data
        val pop = PopuWindowShare(activity)
        pop.mListener = object : PopuWindowShare.OnBtnClickListener {
            override fun onProgram() {
                // share_pic_url is loaded as the card's thumbnail, while pic_url goes in as the
                // card's web page url.
                wxHelper.ShareMini(activity, data.share_pic_url, data.pic_url, data.share_title, data.mini_path,
                    data.miniapp_app_or_id)
            }

            override fun onCircle() {
                // Moments and chat both share the same pic_url picture and differ only in the
                // scene passed.
                wxHelper.ShareImage(activity, data.pic_url, Int_TWO)
            }

            override fun onWechat() {
                wxHelper.ShareImage(activity, data.pic_url, Int_ONE)
            }
        }
        pop.showUp(view)
    }

    override fun onFail(item: Int, result: String) {
        ToastCommonUtils.showCommonToast("暂不能分享")
    }
}
