package com.elvofen.vip.utils.tool

/**
 * Every property here is lateinit on one shared object. Reading any of them before it has been
 * assigned throws UninitializedPropertyAccessException, so they must be set before the first
 * request that uses them. They are non-null Strings, so null can never be assigned.
 */
object UrlUtil {
    //--------------- 发现 ----------------------
    lateinit var STR_DISCOVERY_ACT_SHOPKEEPER_PUBLISH: String

    //--------------- 用户中心 ------------------
    lateinit var STR_USER_SAFE: String
    lateinit var STR_SMS: String
    lateinit var STR_USER_GETCASH_ACT_GET_CASH_APPLY: String

    //--------------- 购物车 --------------------
    lateinit var STR_CART_UPDATE: String
    lateinit var STR_CART_DELETE: String

    //--------------- 订单流程 --------------------
    lateinit var STR_FLOW_CHECKORDER: String
    lateinit var STR_FLOW_ONESTEP: String
    lateinit var STR_FLOW_VIP_ONSTEP: String
    lateinit var STR_FLOW_VIP_CHECKORDER: String
    lateinit var STR_FLOW_DONE: String
    lateinit var STR_FLOW_VIP_DONE: String

    //---------------- v店 ---------------------
    lateinit var STR_VUSER_V_SHOP_DETAIL: String
    lateinit var STR_VUSER_MAN_VSHOP_SINGLEGOODSPAGE: String
    lateinit var STR_VUSER_MAN_VSHOP_BRANDGOODSPAGE: String
    lateinit var STR_VUSER_MAN_VSHOP_ITEMSORT: String
    lateinit var STR_VUSER_MAN_VSHOP_DROPSHOPITEM: String
    lateinit var STR_VUSER_VSHOP_DISPLAY: String
    lateinit var STR_VUSER_V_SHOP_UPDATE: String
    lateinit var STR_VUSER_V_SHOP_UPLOADSHOP_IMG: String

    //---------------支付 ----------------------
    lateinit var STR_ORDER_PAYMENT: String
    /**
     * Private set: any code can read this value, but only code inside UrlUtil can assign it. The
     * properties without private set can be reassigned from anywhere.
     */
    lateinit var STR_PAYMENT_PREPAY_VIP: String
        private set
    lateinit var STR_PAYMENT_RESPONSE: String
        private set
    lateinit var STR_PAYMENT_RESPONSE_WE: String

    //--------------- v店商品 / 购物车 / 优惠券 -------------------
    lateinit var STR_VUSER_MAN_VSHOP_PICKUPSHOPITEM: String
    lateinit var STR_VUSER_MAN_VSHOP_QUICKDROPSHOPBRANDS: String
    lateinit var STR_CART_CREATE: String
    lateinit var STR_GIVING_COUPON: String


    /**
     * Each property from here down that is followed by private set can only be assigned from
     * inside UrlUtil.
     */
    lateinit var URI_SUP_SDADDRESS_LIST: String
        private set
    lateinit var URI_SUP_SDADDRESS_INFO: String
        private set
    lateinit var URL_SUP_ORDER_LIST: String
        private set
    lateinit var URL_SUP_ORDER_CLOSE: String
        private set
    lateinit var URL_SUP_ORDER_DISPATCH: String
        private set
    lateinit var URL_SUP_ORDER_SHIPPINGLIST: String
        private set
    lateinit var URL_SUP_INDEX_INDEX: String
        private set
    lateinit var URL_SUP_BONUS_ADDUP_BONUS: String
        private set
    lateinit var URL_SUP_SDADDRESS_ADD: String
        private set
    lateinit var URL_SUP_SDADDRESS_UPDATE: String
        private set
    lateinit var URL_SUP_SDADDRESS_DEL: String
        private set
    lateinit var URL_TBB_BANK_CARD_LIST: String
        private set
    lateinit var URL_TBB_BANK_CARD_LOWEST_VALUE: String
        private set
    lateinit var URL_LV_GOODS_SHOP_PRODUCT_LIVE: String
    lateinit var URL_LV_RELATIONSHIP_LIVE_UNSUBSCRIBE: String
    lateinit var URL_LV_RELATIONSHIP_UNFOLLOW: String
    lateinit var URL_LV_SEARCH_CLEAR_HISTORY_KEYWORDS: String
    lateinit var URL_LV_SEARCH_ROOMS_LIST: String
    lateinit var URL_LV_SEARCH_KEYWORDS: String
    lateinit var URL_LV_ROOM_GETLIVEROOMURL: String
    lateinit var URL_TBB_SEARCH_GOODS_KEYWORDS: String
    lateinit var URL_TBB_SEARCH_GOODS_LIST: String
    lateinit var URL_TBB_SEARCH_GOODS_CLEAR_HISTORY_KEYWORDS: String
    lateinit var URL_SUP_INDEX_SUPPLIE_GET_CASH: String
        private set
}
