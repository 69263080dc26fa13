package com.elvofen.vip.utils.tool

/**
 * Single shared instance, so each value is seen by every caller in the process. Every value starts
 * as an empty string and stays that way until assigned, so callers read "" before then.
 */
object UrlUtil {


        /**
         * The private setter means only code inside UrlUtil can change this; elsewhere it is
         * read-only. The same rule applies to every property marked this way.
         */
        var STR_SHARE_SHARE_BRANDS: String = ""
            private set
            get() = field

        var STR_GOODS_VIP: String = ""
            private set
            get() = field

        /**
         * These have public setters, so any caller may overwrite them, and the new value is seen
         * by every other reader.
         */
        var STR_CART_VIP_LIST: String = ""
        var STR_CART_VIP_CREATE: String = ""
        var STR_HOMEVIP_BRAND_ACT_BRAND_VIEW: String = ""

        var STR_HOMEVIP_BUY_GOODS_ACT_BRAND_GOODS: String = ""
        var STR_VSHOP_DISPLAY_VIP: String = ""
            get() = field

        var STR_DIAMOND: String = ""
        var STR_MY_VIP: String = ""
            get() = field

        var STR_STAT_STAT_VISIT: String = ""
            get() = field


        var STR_USER_SAFE_VIP: String = ""
        var STR_USER_VIEW_VIP: String = ""
        var STR_USER_BACK: String = ""
        var STR_TOPIC_GOODS: String = ""

        var STR_PAYMENT_PREPAY: String = ""
            private set
            get() = field

        /**
         * No type is written here, so the type is String, inferred from the empty literal.
         */
        var STR_ORDERVIP_LIST_CANCELORDER = ""
            private set
            get() = field

        var STR_ORDERVIP_RECEIVE: String = ""
            private set
            get() = field

        var STR_ID_CARD = ""
            private set
            get() = field


        var STR_VUSER_USER_RANK: String = ""
        var STR_DELIVERY: String = ""


        var LV_GOODS_SHOP_PRODUCT_LIVE = ""
            get() = field


        var LV_GOODS_OWNER_PRODUCT = ""
            get() = field

        var STR_SPRING_PACKET = ""
            get() = field

        var STR_ORDER_LIST_ORDERAMOUNTLIST: String = ""
        var STR_ORDER_LIST_ORDERAMOUNTLIST_NEW: String = ""

        var SUP_BONUS_BONUS_LIST: String = ""
            get() = field

        var SUP_BONUS_EDIT_BONUS:String=""
            get() = field

        var LV_BONUS_GET_ROOM_BONUS:String = "" //领取直播间奖励
            get() = field
        var TBB_BONUS_GET_NEW_BONUS:String = ""
            get() = field
        var LV_BONUS_ROOM_BONUS_LIST: String = "" //获取直播间奖励列表
            get() = field
        var LV_BONNUS_BONUS_LIST: String = ""
            get() = field
        var LV_BONNUS_SEND_BONUS: String = ""
            get() = field


        var LV_TBB_BANK_CARD_SET_DEFAULT_CARD:String = "" //银行卡-设置默认银行卡
            get() = field
        var LV_TBB_BANK_CARD_DEL_BANK_CARD:String = "" //银行卡-删除银行卡
            get() = field

        var STR_TOPIC_GOODS_VIP:String = ""
            get() = field

        var STR_USER_LIST_SEND_BACK_GOODS = ""
            get() = field

        var STR_USER_LIST_CANCELORDER = ""
            get() = field

        var STR_USER_VIEW = ""
            get() = field

        var STR_CART_LIST: String = ""
            get() = field

        var STR_HOME_BUY_GOODS_ACT_BRAND_GOODS: String = ""
            get() = field

        var STR_HOME_BRAND_ACT_BRAND_VIEW: String = ""
            get() = field

        var STR_USER_GETCASH_ACT_GET_CASH_LIST:String = ""
            get() = field

        var STR_VUSER_MAN_VSHOP_QUICKDROPSHOPGOODS:String = ""
            get() = field

        var STR_GOODS: String = ""
            get() = field

        var STR_DISCOVERY: String=""
            get() = field

        var STR_USERINFO: String = ""
            get() = field

        var STR_SEARCH : String = ""
            get() = field
        var STR_NEWS_BOX: String = ""
            get() = field

        var STR_SHARE_SHARE_GOODS: String = ""
            get() = field

        var STR_MATERIAL: String = ""
            get() = field

        var STR_DISCOVERY_ACT_SHOPKEEPER_PUBLISH:String = ""
            private set
            get() = field

}
