package com.elvofen.vip.utils.tool

/**
 * Single process-wide instance. Every field below is private, so only members of this object can
 * assign or read it, and a value stays until it is reassigned.
 */
object UrlUtil {
    /**
     * lateinit has no default value: reading any of these fields before it is assigned throws
     * UninitializedPropertyAccessException rather than returning null. Assignment must therefore
     * happen before first use, and ::field.isInitialized can check this from inside the object.
     * Because each field is a var, a later assignment replaces the value for every caller.
     */
    private lateinit var URL_INTIMACY_LOOK_LIVE: String
    private lateinit var URL_INTIMACY_CARE_LIVER: String
    private lateinit var URL_INTIMACY_CANCEL_CARE_LIVER: String
    private lateinit var URL_INTIMACY_SHARE: String
    private lateinit var URL_INTIMACY_SEND_MSG: String
    private lateinit var URL_INTIMACY_SUBSCRIBE: String
    private lateinit var URL_INTIMACY_GOODS_CAR: String
    private lateinit var URL_EXPLAIN_GOODS_NOTIFY: String
    private lateinit var URL_EXPLAIN_GOODS_CANCEL_NOTIFY: String
    private lateinit var URL_SET_RECOMMEND_GOODS_NOTIFY: String
    private lateinit var URL_SET_RECOMMEND_GOODS: String
    private lateinit var URL_LIVE_CREATE_ORDER: String
    private lateinit var URL_LIVE_USER_GOODS: String
    private lateinit var URL_LIVE_USER_GOODS_FIND: String
    private lateinit var URL_SET_CANCEL_RECOMMEND_GOODS_NOTIFY: String
    private lateinit var URL_BANNED_USER_LIST: String
    private lateinit var URL_SERVICE_LIVEPLAYGROUP_INVITE: String
    private lateinit var URL_SERVICE_LIVEPLAYGROUP_ACCEPT_INVITE: String
    private lateinit var URL_SERVICE_LIVEPLAYGROUP_GET_GROUP_BY_ID: String
    private lateinit var URL_SERVICE_LIVE_PLAY_GROUP_QUIT: String
    private lateinit var URL_BACK_DEPOSIT_CHECK: String
    private lateinit var URL_BACK_BOND_OPEN: String
    private lateinit var URL_BACK_BOND_CLOSE: String
    private lateinit var URL_BACK_BOND_STATUS: String
    private lateinit var URL_SBACK_BOND_STEP: String
    private lateinit var URL_TO_USER_BALANCE: String
    private lateinit var URL_QUIT_SHOP_APPLICATION: String
    private lateinit var URL_BALANCE_DESPOSIT: String
    private lateinit var URL_BACK_SUPPLIER_MONEY: String
    private lateinit var URL_PAYMENT: String
    private lateinit var URL_REDPAPER_PAY: String
    private lateinit var URL_RECOMMEND_ROOM: String
    private lateinit var URL_RECOMMEND_ROOM2: String
    private lateinit var URL_LIVE_ROOM_CREATE_RED: String
    private lateinit var URL_GOODS_LIST_FOR_618: String
    private lateinit var URL_GOODS_LIST_FOR_618_CATEGORY: String
    private lateinit var URL_REBOARDCAST_ROOM: String
    private lateinit var URL_OPEN_RED: String
    private lateinit var URL_OPEN_RED_LIST: String
    private lateinit var URL_DIAMOND_COUNT: String
    private lateinit var URL_GET_USER_ACCOUNT: String
    private lateinit var URL_GET_USER_ACCOUNT_LIST: String
    private lateinit var URL_GET_USER_SELF_DIAMOND: String
    private lateinit var URL_SEND_DIAMOND: String
    private lateinit var URL_GET_USER_ROOM_RANK: String
    private lateinit var URL_GET_RANK_INFO: String
    private lateinit var URL_GROUP_GET_RANK_LIST: String
    private lateinit var IM_SEND_MESSSAGE_TIME: String
    private lateinit var REDPAPER_OPEN: String
    private lateinit var REDPAPER_ADD_LOG: String
    private lateinit var URL_GOODS_RECOMMEND: String
    private lateinit var URL_RED_PACKET_STATUS: String
    private lateinit var URL_LIVE_ROOM_ELIMINATE: String
    private lateinit var URL_LIVE_ROOM_UP_LEVEL: String
    private lateinit var URL_SUPPLIER_GOODS_QUERYGOODEARN_618: String
    private lateinit var URL_LIVE_CATEGORY: String
    private lateinit var URL_SHOPCATEGORY: String
    private lateinit var URL_SET_SHOP_CATEGORY: String
    private lateinit var URL_EDIT_SHOP_CATEGORY: String
    private lateinit var URL_IS_SET_SHOP_CATEGORY: String
}
