/*
 * Opens the Unicorn customer-service chat for the signed-in user. startChatUI picks the chat info,
 * either the caller's or a built-in default. It then sends the user's id, name, phone and avatar
 * to Unicorn and writes avatar and title settings into the shared KeyValue.ysfOptions. Finally it
 * opens the chat with a consult source built from that info. The product card is attached only if
 * initProductDetailData ran earlier on the same instance.
 */
package com.elvofen.vip.utils.view.helperUtils

import android.content.Context
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.ProductDetail
import com.qiyukf.unicorn.api.UICustomization
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.YSFUserInfo
import com.elvofen.vip.constans.KeyValue
import com.elvofen.vip.model.QiyuChatInfo
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import org.json.JSONObject

class QiYuHelper(var context:Context) {
    /**
     * Set by startChatUI; initUiCustom and initSource both read it, so calling either one first
     * throws for an uninitialized lateinit property.
     */
    lateinit var mChatInfo: QiyuChatInfo
    lateinit var productBuild: ProductDetail.Builder

    /**
     *  七鱼用户信息初始化
     * */
    private fun initUserInfo() {
        val userInfo: YSFUserInfo = YSFUserInfo()
        userInfo.userId = UserInfoHelper.instance().uid
        // Each value goes through jsonQuote, so a name such as a"b is written as "a\"b" and cannot
        // break the JSON array.
        userInfo.data = ("[{\"key\":\"real_name\", \"value\":" + jsonQuote(UserInfoHelper.instance().username) + "},"
                + "{\"key\":\"mobile_phone\", \"value\":" + jsonQuote(UserInfoHelper.instance().phone) + "},"
                + "{\"key\":\"avatar\", \"value\": " + jsonQuote(UserInfoHelper.instance().headImage) + "}]")
        Unicorn.setUserInfo(userInfo)
    }

    /**
     * 转成带引号并已转义的JSON字符串，null 写作 "null"
     * */
    private fun jsonQuote(value: Any?): String = JSONObject.quote(value.toString())

    /**
     *  七鱼ui个性化
     * */
    fun initUiCustom() {
        val customization = UICustomization()
        customization.avatarShape = 0// 头像形状
        customization.rightAvatar = UserInfoHelper.instance().headImage// 用户头像
        customization.leftAvatar = mChatInfo.chat_img// 客服头像

        customization.titleCenter = true// 标题居中

        // The !! throws if KeyValue.ysfOptions has not been set; the customization is stored on
        // that shared options object rather than passed to the open call.
        KeyValue.ysfOptions!!.uiCustomization = customization

    }

    /**
     * 用于给客服展示咨询来源
     */
    private fun initSource(): ConsultSource {
        val source = ConsultSource("", "", "custom information string")

        // Without this check, reading productBuild before initProductDetailData would throw; with
        // it, the source simply carries no product card.
        if (this::productBuild.isInitialized) {
            source.productDetail = productBuild.build()
        }

        // A group of -1, as in the default chat info, leaves groupId unset.
        if (mChatInfo.chat_group != -1L) {
            source.groupId = mChatInfo.chat_group
        }
        //设置是否由机器人首先回答用户问题，以及是否以商品卡片的方式发送给客服
        source.isSendProductonRobot = true
        return source
    }

    /**
     * 进入聊天界面
     * @param chatInfo 可根据页面赋入不同的qiyuChatInfo
     * 注意：传null的话将使用星品默认店铺信息
     */
    fun startChatUI(chatInfo: QiyuChatInfo?) {
        if (null == chatInfo) initLocalChatInfo() else mChatInfo = chatInfo

        initUserInfo()
        initUiCustom()
        Unicorn.openServiceActivity(context, mChatInfo.chat_name, initSource())
    }
    /**
     * 初始化默认星品店铺信息 initLocalChatInfo
     * */
    private fun initLocalChatInfo() {
        mChatInfo = QiyuChatInfo("星品Live官方商品客服", "https://img.example/images/headimg/201906/1560391414762062440.png", -1)
    }

    /**
     * 设置商品介绍入口信息
     */
    fun initProductDetailData(
            title: String,
            firstStr: String,
            secondStr: String,
            picture: String) {
        productBuild = ProductDetail.Builder()
        productBuild.setTitle(title)
        productBuild.setDesc(firstStr)
        productBuild.setNote(secondStr)
        productBuild.setPicture(picture)
        productBuild.setSendByUser(true)
        productBuild.setAlwaysSend(true)
        productBuild.setActionText("点击发送给客服")
    }

    fun clearData(){
        Unicorn.clearCache()
    }
    /** 带咨询来源进入聊天界面
     * @param userName
     * 聊天界面标题
     * @param sourceUrl
     * 来源页面的url
     * @param sourceTitle
     * 来源页面的标题
     * */
    fun startChatUIWithSource(userName:String,sourceUrl: String, sourceTitle: String) {
        val source = ConsultSource(sourceUrl, sourceTitle, "custom information string")
        // Unlike startChatUI, this sets no user info or UI customization and attaches no group or
        // product card; only the page url and title go into the source.
        Unicorn.openServiceActivity(context,  userName, source)

    }
}
