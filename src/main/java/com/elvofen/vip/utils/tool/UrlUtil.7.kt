package com.elvofen.vip.utils.tool

// This file shows one part of the object UrlUtil: URL string properties and the
// accessors that expose the service and back-end URL strings. The properties declared
// here without an initializer are assigned in the object's init block. The members
// used here but declared in other parts are listed below as signatures:
//   private var URL_SERVICE_LIVEPLAYGROUP_INVITE: String
//   private var URL_SERVICE_LIVEPLAYGROUP_ACCEPT_INVITE: String
//   private var URL_SERVICE_LIVEPLAYGROUP_GET_GROUP_BY_ID: String
//   private var URL_SERVICE_LIVE_PLAY_GROUP_QUIT: String
//   private var URL_BACK_DEPOSIT_CHECK: String
//   private var URL_BACK_BOND_OPEN: String
//   private var URL_BACK_BOND_CLOSE: String
//   private var URL_BACK_BOND_STATUS: String
//   private var URL_SBACK_BOND_STEP: String
//   private var URL_TO_USER_BALANCE: String
//   private var URL_QUIT_SHOP_APPLICATION: String
//   private var URL_BALANCE_DESPOSIT: String
//   private var URL_BACK_SUPPLIER_MONEY: String
//   private var URL_PAYMENT: String
//   private var URL_REDPAPER_PAY: String
//   private var URL_RECOMMEND_ROOM: String
//   private var URL_RECOMMEND_ROOM2: String
//   private var URL_LIVE_ROOM_CREATE_RED: String
//   private var URL_GOODS_LIST_FOR_618: String
//   private var URL_GOODS_LIST_FOR_618_CATEGORY: String
//   private var URL_REBOARDCAST_ROOM: String
//   private var URL_OPEN_RED: String
//   private var URL_OPEN_RED_LIST: String
//   private var URL_DIAMOND_COUNT: String
//   private var URL_GET_USER_ACCOUNT: String
//   private var URL_GET_USER_ACCOUNT_LIST: String
//   private var URL_GET_USER_SELF_DIAMOND: String
//   private var URL_SEND_DIAMOND: String
//   private var URL_GET_USER_ROOM_RANK: String
//   private var URL_GET_RANK_INFO: String
//   private var URL_GROUP_GET_RANK_LIST: String
//   private var IM_SEND_MESSSAGE_TIME: String
//   private var REDPAPER_OPEN: String
//   private var REDPAPER_ADD_LOG: String
//   private var URL_GOODS_RECOMMEND: String
//   private var URL_RED_PACKET_STATUS: String
//   private var URL_LIVE_ROOM_ELIMINATE: String
//   private var URL_LIVE_ROOM_UP_LEVEL: String
//   private var URL_SUPPLIER_GOODS_QUERYGOODEARN_618: String
//   private var URL_LIVE_CATEGORY: String
//   private var URL_SHOPCATEGORY: String
//   private var URL_SET_SHOP_CATEGORY: String
//   private var URL_EDIT_SHOP_CATEGORY: String
//   private var URL_IS_SET_SHOP_CATEGORY: String
object UrlUtil {

    /**
     * These four public vars have no initializer, so the init block must assign each one before
     * the object finishes initializing. Unlike the vals further down, any caller may overwrite
     * them at runtime, and every later read sees the new value.
     */
    var LIVE_ROOM_RED_OVER: String

    var LIVE_ROOM_RED_TIME_OUT: String

    var LIVE_ROOM_CONNECT_INFO: String

    var LV_ROOM_OWNER_INDEX: String

    /**
     * Each of these functions gives read-only access to a private var. Callers can read the
     * string, but only code inside UrlUtil can reassign it. Nothing is cached, so each call
     * returns the field's current value, and a reassignment inside the object is seen by the next
     * caller.
     */
    fun getURL_SERVICE_LIVEPLAYGROUP_INVITE(): String {
        return URL_SERVICE_LIVEPLAYGROUP_INVITE
    }

    fun getURL_SERVICE_LIVEPLAYGROUP_ACCEPT_INVITE(): String {
        return URL_SERVICE_LIVEPLAYGROUP_ACCEPT_INVITE
    }

    fun getURL_SERVICE_LIVEPLAYGROUP_GET_GROUP_BY_ID(): String {
        return URL_SERVICE_LIVEPLAYGROUP_GET_GROUP_BY_ID
    }

    fun getURL_SERVICE_LIVE_PLAY_GROUP_QUIT(): String {
        return URL_SERVICE_LIVE_PLAY_GROUP_QUIT
    }

    fun getURL_BACK_DEPOSIT_CHECK(): String {
        return URL_BACK_DEPOSIT_CHECK
    }

    fun getURL_BACK_BOND_OPEN(): String {
        return URL_BACK_BOND_OPEN
    }

    fun getURL_BACK_BOND_CLOSE(): String {
        return URL_BACK_BOND_CLOSE
    }

    fun getURL_BACK_BOND_STATUS(): String {
        return URL_BACK_BOND_STATUS
    }

    fun getURL_SBACK_BOND_STEP(): String {
        return URL_SBACK_BOND_STEP
    }

    fun getURL_TO_USER_BALANCE(): String {
        return URL_TO_USER_BALANCE
    }

    fun getURL_QUIT_SHOP_APPLICATION(): String {
        return URL_QUIT_SHOP_APPLICATION
    }

    fun getURL_BALANCE_DESPOSIT(): String {
        return URL_BALANCE_DESPOSIT
    }

    fun getURL_BACK_SUPPLIER_MONEY(): String {
        return URL_BACK_SUPPLIER_MONEY
    }

    fun getURL_PAYMENT(): String {
        return URL_PAYMENT
    }

    fun getURL_REDPAPER_PAY(): String {
        return URL_REDPAPER_PAY
    }

    fun getURL_RECOMMEND_ROOM(): String {
        return URL_RECOMMEND_ROOM
    }

    fun getURL_RECOMMEND_ROOM2(): String {
        return URL_RECOMMEND_ROOM2
    }

    fun getURL_LIVE_ROOM_CREATE_RED(): String {
        return URL_LIVE_ROOM_CREATE_RED
    }

    fun getURL_GOODS_LIST_FOR_618(): String {
        return URL_GOODS_LIST_FOR_618
    }

    fun getURL_GOODS_LIST_FOR_618_CATEGORY(): String {
        return URL_GOODS_LIST_FOR_618_CATEGORY
    }

    fun getURL_REBOARDCAST_ROOM(): String {
        return URL_REBOARDCAST_ROOM
    }

    fun getURL_OPEN_RED(): String {
        return URL_OPEN_RED
    }

    fun getURL_OPEN_RED_LIST(): String {
        return URL_OPEN_RED_LIST
    }

    fun getURL_DIAMOND_COUNT(): String {
        return URL_DIAMOND_COUNT
    }

    fun getURL_GET_USER_ACCOUNT(): String {
        return URL_GET_USER_ACCOUNT
    }

    fun getURL_GET_USER_ACCOUNT_LIST(): String {
        return URL_GET_USER_ACCOUNT_LIST
    }

    fun getURL_GET_USER_SELF_DIAMOND(): String {
        return URL_GET_USER_SELF_DIAMOND
    }

    fun getURL_SEND_DIAMOND(): String {
        return URL_SEND_DIAMOND
    }

    fun getURL_GET_USER_ROOM_RANK(): String {
        return URL_GET_USER_ROOM_RANK
    }

    fun getURL_GET_RANK_INFO(): String {
        return URL_GET_RANK_INFO
    }

    fun getURL_GROUP_GET_RANK_LIST(): String {
        return URL_GROUP_GET_RANK_LIST
    }

    /**
     * This getter follows the same pattern as the URL getters: it returns the private var's
     * current value and offers no way to change it from outside.
     */
    fun getIM_SEND_MESSSAGE_TIME(): String {
        return IM_SEND_MESSSAGE_TIME
    }

    fun getREDPAPER_OPEN(): String {
        return REDPAPER_OPEN
    }

    fun getREDPAPER_ADD_LOG(): String {
        return REDPAPER_ADD_LOG
    }

    fun getURL_GOODS_RECOMMEND(): String {
        return URL_GOODS_RECOMMEND
    }

    fun getURL_RED_PACKET_STATUS(): String {
        return URL_RED_PACKET_STATUS
    }

    fun getURL_LIVE_ROOM_ELIMINATE(): String {
        return URL_LIVE_ROOM_ELIMINATE
    }

    fun getURL_LIVE_ROOM_UP_LEVEL(): String {
        return URL_LIVE_ROOM_UP_LEVEL
    }

    fun getURL_SUPPLIER_GOODS_QUERYGOODEARN_618(): String {
        return URL_SUPPLIER_GOODS_QUERYGOODEARN_618
    }

    fun getURL_LIVE_CATEGORY(): String {
        return URL_LIVE_CATEGORY
    }

    fun getURL_SHOPCATEGORY(): String {
        return URL_SHOPCATEGORY
    }

    fun getURL_SET_SHOP_CATEGORY(): String {
        return URL_SET_SHOP_CATEGORY
    }

    fun getURL_EDIT_SHOP_CATEGORY(): String {
        return URL_EDIT_SHOP_CATEGORY
    }

    fun getURL_IS_SET_SHOP_CATEGORY(): String {
        return URL_IS_SET_SHOP_CATEGORY
    }

    /**
     * Each val from here on has no initializer, so the init block must assign it exactly once. Any
     * later assignment, inside the object or outside it, does not compile. The strings are
     * therefore fixed once UrlUtil has been initialized.
     */
    val URL_CHAT_MESSAGE_CENTER_INDEX: String

    val URL_CHAT_MESSAGE_CENTER_SYSTEM_LIST: String

    val URL_CHAT_ORDER_FROM_MY_SHOP: String

    val URL_TBB_SCHOOL_INDEX: String

    val URL_LV_SCHOOL_BANNER: String

    val URL_LV_SCHOOL_ARTICLE: String

    val URL_TBB_SCHOOL_GROUP_ACTICLE: String

    val URL_OA_CONTRACT_GET_STATUS: String

    val URL_LV_INFO_CRAD_LIST: String

    val URL_LV_INFO_CRAD_SAVE: String

    val URL_LV_INFO_CARD_DEL: String

    val URL_LV_INFO_CARD_BG: String

    val URL_LV_INFO_CARD_EDIT: String

    val URL_LV_ROOM_INTRODUCE_PRODUCT: String

    val URL_LV_ROOM_CONFIG_REPORT: String

    val URL_LV_GIFT_SEND_INFO: String

    val URL_LV_GIFT_SEND_SEND: String

    val URL_LV_GIFT_SEND_LUCK_DRAW: String

    val TBB_INDEX_START: String

    val URL_LV_GIFT_SEND_SHARE: String

    val URL_LOGOUT: String

    val URL_LV_LIST: String

    val URL_FREE_SHIPPING: String

    val URL_FREE_SHIPPING_DETAIL: String

    val URL_FREE_SHIPPING_LIST: String

    val URL_FREE_SHIPPING_DEL: String

    val URL_PROVINCE_LIST: String

    val URL_ADD_UP_FARE: String

    val URL_UP_FARE: String

    val URL_GOODS_CATEGORY: String

    val URL_GOODS_ADD_UPDATE: String

    val URL_GOODS_EDIT_DETAIL: String

    val URL_ORDER_CAN_MODIFY: String

    val URL_ORDER_MODIFY_NUMBER: String

    val URL_ID_CARD_OCR: String

    val URL_SHOP_CATEGORY: String

    val URL_SUPPLIER_APPLICATION: String

    val URL_JOIN_ISPAST: String

    val URL_JOIN_GETINFO: String

    val URL_JOIN_AGREEMENT: String

    val URL_ACHIEVEMENT_SUM: String

    val URL_ACHIEVEMENT_INFO: String

    val LV_INFO_CARD_CREATE_INFO: String

    val SUP_INDEX_SET_INFO_ACT_INFO: String

    val URL_INTIMACY_LOOK_LIVE: String

    val URL_INTIMACY_CARE_LIVER: String

    val URL_INTIMACY_CANCEL_CARE_LIVER: String

    val URL_INTIMACY_SHARE: String

    val URL_INTIMACY_SEND_MSG: String

    val URL_INTIMACY_SUBSCRIBE: String

    val URL_INTIMACY_GOODS_CAR: String

    val URL_EXPLAIN_GOODS_NOTIFY: String

    val URL_EXPLAIN_GOODS_CANCEL_NOTIFY: String

    val URL_SET_RECOMMEND_GOODS_NOTIFY: String

    val URL_SET_RECOMMEND_GOODS: String

    val URL_LIVE_CREATE_ORDER: String

    val URL_LIVE_USER_GOODS: String

    val URL_LIVE_USER_GOODS_FIND: String

    val URL_SET_CANCEL_RECOMMEND_GOODS_NOTIFY: String

    val URL_BANNED_USER_LIST: String

}
