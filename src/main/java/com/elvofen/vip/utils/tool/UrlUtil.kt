/*
 * Holds the request paths and message names the app uses, as one process-wide singleton. A few
 * base URLs are copied from HttpMethods and KeyValue when the object starts up; everything else is
 * a literal relative path or a plain hyphenated name. Callers take an entry from here and join it
 * to a base themselves, since no function in this object builds a full URL. Nearly every entry is
 * a mutable var, so a reassignment anywhere is seen by every later reader in the same process.
 * Entries marked @JvmField or private also get hand-written get functions at the end, and some get
 * set functions too; the rest use Kotlin's generated accessors.
 */
package com.elvofen.vip.utils.tool

import com.elvofen.vip.constans.KeyValue
import com.elvofen.vip.utils.http.HttpMethods

object UrlUtil {
    /**
     * Copied from HttpMethods.BASE_LIVE_URL when the object initializes. Reassigning it later does
     * not change LiveUrl, which was built from the same source value at that time and keeps its
     * own copy.
     */
    var BaseLiveUrl: String = HttpMethods.BASE_LIVE_URL
    /**
     * Built once by appending r= to the live base, so any path appended to it becomes the value of
     * an r parameter. For example, if the base ended in '?', adding lv/room/praise would give
     * ...?r=lv/room/praise. The text is fixed at initialization and does not follow later changes
     * to BaseLiveUrl.
     */
    var LiveUrl: String = HttpMethods.BASE_LIVE_URL + "r="
    /**
     * Read-only copy of HttpMethods.BASE_URL, taken at initialization. UrlHandInfo below extends
     * the same source value rather than reading this field.
     */
    val UrlHand: String = HttpMethods.BASE_URL
    /**
     * Base URL followed by index.php?url=, so an appended path becomes the url parameter. A path
     * carrying its own &act= part then splits into two parameters. For example, appending
     * TBB_BONUS_LIST yields url=user/info_vip and act=bonus_list. Like LiveUrl, it is concatenated
     * once and is unaffected by later reassignment of other fields.
     */
    var UrlHandInfo: String = HttpMethods.BASE_URL + "index.php?url="
    /**
     * Read-only and taken from KeyValue rather than HttpMethods, so it does not depend on either
     * request base above.
     */
    val ABOUTURL: String = KeyValue.BASE_AGREEMENT_URL
    /**
     * Holds the same text as STR_SMS further down. The two are separate fields, so reassigning one
     * leaves the other unchanged.
     */
    var STR_SMS_NEW: String = "sms_new"
    var STR_USER_SIGNIN_NEW: String = "user/signin_new"
    var STR_USERINFO_VIP: String = "user/info_vip"
    var STR_TBB_INDEX_TIME_ITEMS: String = "tbb/index/time-items"

    /**
     * Same value as STR_USERINFO_VIP above, and also as URL_USER_INFO_VIP_ACT_GIVING_COUPON,
     * STR_AUTOEDT and STR_AUTOADRESSIMAGE. All five are independent fields with equal text, so
     * moving that endpoint means updating each field that callers actually read.
     */
    var STR_USER_INFO_VIP: String = "user/info_vip"
    var STR_HOMEVIPINDEX: String = "homeVip/index"
    var TBB_INDEX_GET_INITALIZE: String = "tbb/index/get-initialize"
    /**
     * Equal to STR_HOMEVIPINDEX. The two are kept as separate fields, so either can be reassigned
     * without affecting the other.
     */
    var STR_OtherHOMEVIPINDEX: String = "homeVip/index"
    /**
     * Despite the TBB prefix, the value is the user/info_vip path with an act=bonus_list suffix,
     * not a path under tbb/.
     */
    var TBB_BONUS_LIST: String = "user/info_vip&act=bonus_list"
    var STR_ORDER_ADDRESS: String = "order/address"

    var STR_HOMEVIP_BUY_GOODS: String = "homeVip/buy_goods"
    var STR_HOMEVIP_BRAND: String = "homeVip/brand"
    var TBB_INDEX_CART_NUMBER: String = "tbb/index/cart-number"
    var TBB_USER_EDIT_DELETE_WEIXIN: String = "tbb/user-edit/delete-weixin"
    var TBB_USER_EDIT_INDEX: String = "tbb/user-edit/index"


    /**
     * The parentheses around this literal and many later ones are plain grouping and do not change
     * the string.
     */
    var HOME_INDEX_ACT_GET_VERSION: String = ("homeVip/index&act=get_version")

    /**
     * The id_card entries share one base path and differ only in their act value. STR_ID_CARD
     * further down is the bare base, and STR_ADD_Image and URL_ID_CARD_OCR follow the same &act=
     * pattern.
     */
    var STR_ID_CARD_ACT_ADD_IDCARD: String = ("id_card&act=add_idcard")
    var STR_ID_CARD_ACT_EDIT: String = ("id_card&act=edit")
    var STR_ID_CARD_ACT_DEL: String = ("id_card&act=del")
    var STR_GOODS_LIST_VIP: String = ("goods_list_vip")

    var STR_GOODS_LIST: String = ("goods_list")
    var STR_CATEGORY_VIP: String = ("category_vip")
    var STR_SEARCH_INDEX_VIP: String = ("search_index_vip")
    var STR_SEARCH_VIP: String = ("search_vip")
    /**
     * Holds exactly the same text as STR_SEARCH_INDEX_VIP, so both names yield one path.
     */
    var STR_DELETSERCH: String = ("search_index_vip")
    var STR_GETORDER: String = ("orderVip/list/getOrder")
    var STR_USER_LIST_VIP_GETORDER: String = ("user/list_vip/getOrder")
    var STR_ORDER_DETAIL: String = ("order/detail")
    /**
     * The orderVip/ entries have same-named counterparts under order/: detail, list/delOrder,
     * list/cancelOrder and receive. STR_GETORDER has no order/ twin; its closest sibling is
     * user/list_vip/getOrder.
     */
    var STR_ORDERVIP_DETAIL: String = ("orderVip/detail")
    var STR_SUP_ORDER_NOT_SHIPPED: String = ("sup/order/not_shipped")
    var STR_ORDERVIP_LIST_DELORDER: String = ("orderVip/list/delOrder")
    /**
     * Despite ACT_GIVING_COUPON in the name, the value is the bare user/info_vip path with no act
     * suffix. STR_GIVING_COUPON further down is a separate, top-level path.
     */
    var URL_USER_INFO_VIP_ACT_GIVING_COUPON: String = ("user/info_vip")
    var STR_REGION: String = "region"
    var STR_DELIVERY_SINGLE: String = "delivery_single"
    var TBB_REPORT_LIVE_ITEM_LIST: String = ("tbb/report/live-item-list")
    var TBB_REPORT_SEND: String = ("tbb/report/send")
    var STR_AUTOEDT: String = ("user/info_vip")
    var STR_TBB_INDEX_INDEX: String = ("tbb/index/index")
    var STR_ORDER_LIST_DELORDER: String = ("order/list/delOrder")
    var STR_ORDER_LIST_CANCELORDER: String = ("order/list/cancelOrder")
    var STR_ORDER_RECEIVE: String = ("order/receive")
    var STR_CATEGORY: String = "category"
    var STR_DISCOVERY_VIP: String = ("discovery_vip")

    var STR_AUTOADRESSIMAGE: String = "user/info_vip"
    var STR_ADD_Image: String = "id_card&act=upload_idimg"
    var STR_NEWS_BOX_VIP: String = ("news_box_vip")
    var STR_USER_SHOP_HELP: String = ("user/shop_help")
    var STR_EXPRESS: String = "express"
    var STR_USER_WEIXIN_SIGNIN: String = ("user/weixin_signin")
    var STR_SHARE_QRCODE: String = ("share/qrcode")
    var STR_SHARE_SHARE_BRANDS: String = ("share/share_brands")
    var STR_GOODS_VIP: String = ("goods_vip")


    var STR_CART_VIP_LIST: String = ("cart_vip/list")
    var STR_CART_VIP_CREATE: String = ("cart_vip/create")


    var STR_HOMEVIP_BRAND_ACT_BRAND_VIEW: String = "homeVip/brand&act=brand_view"

    var STR_HOMEVIP_BUY_GOODS_ACT_BRAND_GOODS: String = "homeVip/buy_goods&act=brand_goods"
    var STR_VSHOP_DISPLAY_VIP: String = "vshop_display_vip"
    var STR_DIAMOND: String = "diamond"
    var STR_MY_VIP: String = "my_vip"
    var STR_STAT_STAT_VISIT: String = "stat/stat_visit"
    var STR_USER_SAFE_VIP: String = "user/safe_vip"
    var STR_USER_VIEW_VIP: String = "user/view_vip"
    var STR_USER_BACK: String = "user/back"
    var STR_TOPIC_GOODS: String = "topic_goods"
    var STR_PAYMENT_PREPAY: String = "payment/prepay"
    var STR_ORDERVIP_LIST_CANCELORDER: String = "orderVip/list/cancelOrder"
    var STR_ORDERVIP_RECEIVE: String = "orderVip/receive"
    var STR_ID_CARD: String = "id_card"
    var STR_VUSER_USER_RANK: String = "vuser/user_rank"
    var STR_DELIVERY: String = "delivery"
    var LV_GOODS_SHOP_PRODUCT_LIVE: String = "lv/goods/shop-product-live"
    var LV_GOODS_OWNER_PRODUCT: String = "lv/goods/owner-product"
    var STR_SPRING_PACKET: String = "spring_packet"

    /**
     * This entry and the next differ only by the _new suffix. Callers choose one by field name;
     * nothing in this object selects between them.
     */
    var STR_ORDER_LIST_ORDERAMOUNTLIST: String = "order/list/orderAmountList"
    var STR_ORDER_LIST_ORDERAMOUNTLIST_NEW: String = "order/list/orderAmountList_new"

    var SUP_BONUS_BONUS_LIST: String = "sup/bonus/bonus-list"
    var SUP_BONUS_EDIT_BONUS: String = "sup/bonus/edit-bonus"
    var LV_BONUS_GET_ROOM_BONUS: String = "lv/bonus/get-room-bonus"

    var TBB_BONUS_GET_NEW_BONUS: String = "tbb/bonus/get-new-bonus"

    var LV_BONUS_ROOM_BONUS_LIST: String = "lv/bonus/room-bonus-list"

    var LV_BONNUS_BONUS_LIST: String = "lv/bonus/bonus-list"

    var LV_BONNUS_SEND_BONUS: String = "lv/bonus/send-bonus"

    /**
     * The name starts with LV_, but the path lives under tbb/bank-card, like the delete path a few
     * lines below.
     */
    var LV_TBB_BANK_CARD_SET_DEFAULT_CARD: String = "tbb/bank-card/set-default-card"


    var LV_TBB_BANK_CARD_DEL_BANK_CARD: String = "tbb/bank-card/del-bank-card"
    var STR_TOPIC_GOODS_VIP: String = "topic_goods_vip"
    var STR_USER_LIST_SEND_BACK_GOODS: String = "user/list/send_back_goods"
    var STR_USER_LIST_CANCELORDER: String = "user/list/cancelOrder"
    var STR_USER_VIEW: String = "user/view"
    var STR_CART_LIST: String = "cart/list"
    /**
     * Non-vip twins of STR_HOMEVIP_BUY_GOODS_ACT_BRAND_GOODS and STR_HOMEVIP_BRAND_ACT_BRAND_VIEW:
     * the same act suffixes, with home/ in place of homeVip/.
     */
    var STR_HOME_BUY_GOODS_ACT_BRAND_GOODS: String = "home/buy_goods&act=brand_goods"
    var STR_HOME_BRAND_ACT_BRAND_VIEW: String = "home/brand&act=brand_view"
    var STR_USER_GETCASH_ACT_GET_CASH_LIST: String = "user/getCash"
    var STR_VUSER_MAN_VSHOP_QUICKDROPSHOPGOODS: String = "vuser/man_vshop/quickDropShopGoods"
    var STR_GOODS: String = "goods"
    var STR_DISCOVERY: String = "discovery"

    var STR_USERINFO: String = "user/info"
    var STR_SEARCH: String = "search"
    var STR_NEWS_BOX: String = "news_box"
    var STR_SHARE_SHARE_GOODS: String = "share/share_goods"
    var STR_MATERIAL: String = "material"
    var STR_DISCOVERY_ACT_SHOPKEEPER_PUBLISH: String = "discovery&act=shopkeeper_publish"
    var STR_USER_SAFE: String = "user/safe"
    var STR_SMS: String = "sms_new"
    /**
     * Same value as STR_USER_GETCASH_ACT_GET_CASH_LIST. Neither carries an act suffix, so the list
     * and apply entries resolve to one identical path.
     */
    var STR_USER_GETCASH_ACT_GET_CASH_APPLY: String = "user/getCash"
    var STR_CART_UPDATE: String = "cart/update"
    var STR_CART_DELETE: String = "cart/delete"
    /**
     * checkOrder, oneStep and done each exist under both new_flow and new_flow_vip, and every one
     * ends in _new. The VIP and non-VIP flows therefore differ only in the first segment.
     */
    var STR_FLOW_CHECKORDER: String = "new_flow/checkOrder_new"
    var STR_FLOW_ONESTEP: String = "new_flow/oneStep_new"
    var STR_FLOW_VIP_ONSTEP: String = "new_flow_vip/oneStep_new"
    var STR_FLOW_VIP_CHECKORDER: String = "new_flow_vip/checkOrder_new"
    var STR_FLOW_DONE: String = "new_flow/done_new"
    var STR_FLOW_VIP_DONE: String = "new_flow_vip/done_new"


    var STR_VUSER_V_SHOP_DETAIL: String = "vuser/v_shop/detail"
    var STR_VUSER_MAN_VSHOP_SINGLEGOODSPAGE: String = "vuser/man_vshop/singleGoodsPage"
    var STR_VUSER_MAN_VSHOP_BRANDGOODSPAGE: String = "vuser/man_vshop/brandGoodsPage"
    var STR_VUSER_MAN_VSHOP_ITEMSORT: String = "vuser/man_vshop/itemSort"
    var STR_VUSER_MAN_VSHOP_DROPSHOPITEM: String = "vuser/man_vshop/dropShopItem"
    var STR_VUSER_VSHOP_DISPLAY: String = "vuser/vshop_display"
    var STR_VUSER_V_SHOP_UPDATE: String = "vuser/v_shop/update"
    var STR_VUSER_V_SHOP_UPLOADSHOP_IMG: String = "vuser/v_shop/uploadshop_img"
    var STR_ORDER_PAYMENT: String = "order/payment"
    var STR_PAYMENT_PREPAY_VIP: String = "payment/prepay_vip"
    var STR_PAYMENT_RESPONSE: String = "payment/response"
    var STR_PAYMENT_RESPONSE_WE: String = "payment/response_we"
    var STR_VUSER_MAN_VSHOP_PICKUPSHOPITEM: String = "vuser/man_vshop/pickupShopItem"
    var STR_VUSER_MAN_VSHOP_QUICKDROPSHOPBRANDS: String = "vuser/man_vshop/quickDropShopBrands"
    var STR_CART_CREATE: String = "cart/create"


    var STR_GIVING_COUPON: String = ("giving_coupon")
    var URI_SUP_SDADDRESS_LIST: String = "sup/sdaddress/list"
    var URI_SUP_SDADDRESS_INFO: String = "sup/sdaddress/info"

    var URL_SUP_ORDER_LIST: String = "sup/order/list"
    var URL_SUP_ORDER_CLOSE: String = "sup/order/close"
    var URL_SUP_ORDER_DISPATCH: String = "sup/order/dispatch"
    var URL_SUP_ORDER_SHIPPINGLIST: String = "sup/order/shippinglist"
    var URL_SUP_INDEX_INDEX: String = "sup/index/index"
    var URL_SUP_BONUS_ADDUP_BONUS: String = "sup/bonus/addup-bonus"

    var URL_SUP_SDADDRESS_ADD: String = "sup/sdaddress/add"
    var URL_SUP_SDADDRESS_UPDATE: String = "sup/sdaddress/update"
    var URL_SUP_SDADDRESS_DEL: String = "sup/sdaddress/del"


    var URL_TBB_BANK_CARD_LIST: String = "tbb/bank-card/list"
    var URL_TBB_BANK_CARD_LOWEST_VALUE: String = "tbb/bank-card/lowest-value"


    /**
     * Identical to LV_GOODS_SHOP_PRODUCT_LIVE declared earlier. The two fields hold separate
     * references, so reassigning one does not update the other.
     */
    var URL_LV_GOODS_SHOP_PRODUCT_LIVE: String = "lv/goods/shop-product-live"
    var URL_LV_RELATIONSHIP_LIVE_UNSUBSCRIBE: String = "lv/relationship/live-unsubscribe"
    var URL_LV_RELATIONSHIP_UNFOLLOW: String = "lv/relationship/unfollow"
    var URL_LV_SEARCH_CLEAR_HISTORY_KEYWORDS: String = "lv/search/clear-history-keywords"
    var URL_LV_SEARCH_ROOMS_LIST: String = "lv/search/rooms-list"

    var URL_LV_SEARCH_KEYWORDS: String = "lv/search/keywords"

    var URL_LV_ROOM_GETLIVEROOMURL: String = "lv/room/getliveroomurl"
    var URL_TBB_SEARCH_GOODS_KEYWORDS: String = "tbb/search-goods/keywords"
    var URL_TBB_SEARCH_GOODS_LIST: String = "tbb/search-goods/list"
    /**
     * Same clear-history-keywords action as URL_LV_SEARCH_CLEAR_HISTORY_KEYWORDS, but under
     * tbb/search-goods instead of lv/search; URL_TBB_SEARCH_GOODS_KEYWORDS pairs with
     * URL_LV_SEARCH_KEYWORDS the same way.
     */
    var URL_TBB_SEARCH_GOODS_CLEAR_HISTORY_KEYWORDS: String = "tbb/search-goods/clear-history-keywords"
    var URL_SUP_INDEX_SUPPLIE_GET_CASH: String = "sup/index/supplie-get-cash"

    var URL_LV_ROOM_PUSH_SERVER: String = "lv/room/push-server"
    var URL_LV_LIVE_ALL_MY_POSTED: String = "lv/live/all-my-posted"
    var URL_LV_ROOM_DELETE_LIVE_ROOM: String = "lv/room/delete-live-room"
    var URL_LV_ROOM_OPEN_ROOM: String = "lv/room/open-room"
    var URL_LV_ROOM_TRAILER_DETAIL_INFO: String = "lv/room/trailer-detail-info"
    var URL_TBB_GOODS_DETAIL_INDEX: String = "tbb/goods-detail/index"
    var URL_LV_ROOM_SHARE_LIVE: String = "lv/room/share-live"
    /**
     * The name says NOTICE, but the value is the save-live-share-count path under lv/room.
     */
    var URL_LV_ROOM_SHARE_LIVE_NOTICE: String = "lv/room/save-live-share-count"
    var URL_LV_ROOM_CLOSELOCALROOM: String = "lv/room/closelocalroom"
    var URL_LV_GOODS_DEL_SHOP_PRODUCT_LIVE: String = "lv/goods/del-shop-product-live"
    var URL_LV_GOODS_ADD_SHOP_PRODUCT_LIVE: String = "lv/goods/add-shop-product-live"
    var URL_LV_USER_TIM_LOGIN_INFO: String = "lv/user/tim-login-info"
    /**
     * Named under LV_ROOM but points into chat/chat-index. URL_LV_ROOM_GET_CHAT_MESSAGE further
     * down is the matching read path in the same place.
     */
    var URL_LV_ROOM_SAVE_CHAT_MESSAGE: String = "chat/chat-index/save-live-chat-message"

    var URL_LV_GOODS_PRODUCT_LIVE: String = "lv/goods/product-live"
    var URL_LV_GOODS_HAVE_PRODUCT_LIVE: String = "lv/goods/have-product-live"

    var URL_LV_ROOM_DETAIL_INFO: String = "lv/room/detail-info"

    var URL_LV_ROOM_CREATEROOM2: String = "lv/room/createroom2"
    var URL_LV_ROOM_PRAISE: String = "lv/room/praise"
    var URL_LV_RELATIONSHIP_FOLLOW: String = "lv/relationship/follow"

    var URL_LV_GOODS_PRODUCT_CLICK_SAVE: String = "lv/goods/product-click-save"

    var URL_LV_GOODS_LIVE_PRODUCT_ADD_CAR: String = "lv/goods/live-product-add-car"
    var URL_LV_ROOM_GET_CHAT_MESSAGE: String = "chat/chat-index/get-live-chat-message"
    var URL_LV_INDEX_SHOW_RECOMMEND: String = "lv/index/show-recommend"

    var URL_LV_LIVE_ROOMSLIST: String = "lv/live/roomslist"
    var URL_LV_RELATIONSHIP_LIVE_SUBSCRIBE: String = "lv/relationship/live-subscribe"
    var URL_LV_LIVE_CATEGORY_LIST: String = "lv/live/category-list"
    var URL_LV_LIVE_CATEGORY_ROOMS_LIST: String = "lv/live/category-rooms-list"
    var URL_LV_LIVE_ATTENTION_LIST: String = "lv/live/attention-list"
    var URL_LV_INDEX_SHOW_ITEMS: String = "lv/index/show-items"
    var URL_LV_ROOM_HAD_ROOM: String = "lv/room/had-room"

    var URL_SUP_GOODS_GOODS_STATUS: String = "sup/goods/goods-status"
    var URL_SUP_GOODS_GOODS_MANAGE: String = "sup/goods/goods-manage"
    var URL_SUP_INDEX_MONEY: String = "sup/index/money"
    var URL_SUP_INDEX_SUPPLIE_GET_CASH_LIST: String = "sup/index/supplie-get-cash-list"
    var URL_LV_ROOM_ADMIN_LIST: String = "lv/room-admin/list"

    var URL_PAYMENT_WEB_PAY: String = "payment/web_pay"
    var URL_LV_ROOM_ADMIN_MUTE: String = "lv/room-admin/mute"
    var URL_LV_ROOM_ADMIN_SET: String = "lv/room-admin/set"
    var URL_LV_ROOM_ADMIN_CANCEL: String = "lv/room-admin/cancel"
    var URL_LV_INFO_CARD_INFO_CARD: String = "lv/info-card/info-card"
    var URL_LV_LIVE_CATEGORY: String = "lv/live/live-category"
    var URL_LV_ROOM_ENTER_CREATE_PAGE_CONFIG: String = "lv/room-enter/create-page-config"

    var URL_LV_LIVE_LIAN_MAI_SEND_REQUEST: String = "lv/live-lian-mai/send-request"
    var URL_LV_LIVE_LIAN_MAI_ANSWER_REQUEST: String = "lv/live-lian-mai/answer-request"
    var URL_LV_ROOM_ADMIN_DELETE_USER: String = "lv/room-admin/delete-user"
    /**
     * From here on, many values are single hyphenated names with no slash, unlike the path entries
     * above. Anything comparing them must use the exact text, including case and word order. For
     * example, LIVE_ROOM_REQUEST_ANSWER is answer-live-room-request, not live-room-request-answer.
     */
    var URL_LIVE_ROOM_SET_ADMIN: String = "live-room-set-admin"
    var URL_LIVE_ROOM_MUTE_USER: String = "live-room-mute-user"
    var URL_LIVE_ROOM_DELETE_USER: String = "live-room-delete-user"
    var LIVE_ROOM_GOODS_ADDORDER_INFO: String = "live-room-goods-addorder-info"
    var LIVE_ROOM_GOODS_ADDCAR_INFO: String = "live-room-goods-addcar-info"
    var LIVE_ROOM_FOLLOW_STEAMER_INFO: String = "live-room-follow-steamer-info"
    var ENTRY_ROOM_STEAMER_INFO: String = "entry-room-steamer-info"
    var LIVE_ROOM_NUM_INFO: String = "live-room-num-info"
    var LIVE_ROOM_CLOSE_INFO: String = "live-room-close-info"
    @JvmField var LIVE_ROOM_SHARE: String = "live-room-share"
    @JvmField var LIVE_ROOM_CANCEL_MUTE: String = "live-room-cancel-mute-user"
    @JvmField var LIVE_USER_SEND_GIFT: String = "live-user-send-gift"
    @JvmField var LIVE_ROOM_REQUEST: String = "live-room-request"
    @JvmField var LIVE_ROOM_REQUEST_ANSWER: String = "answer-live-room-request"
    @JvmField var LIVE_ROOM_USER_GIFT_RANK: String = "live-room-user-gift-rank"
    @JvmField var LIVE_ROOM_BONUS_TYPE: String = "live-room-bonus-type"
    @JvmField var LIVE_ROOM_INFO_CARD: String = "live-room-info-card"
    @JvmField var LIVE_ROOM_DISCONNECT_IFNO: String = "live-room-disconnect-info"
    /**
     * Private, so code outside the object reaches it only through getLIVE_ROOM_RED_PLATFORM and
     * setLIVE_ROOM_RED_PLATFORM near the end.
     */
    private var LIVE_ROOM_RED_PLATFORM: String = "live-room-create-platform-red-paper"
    @JvmField var LIVE_ROOM_RED_OPEN: String = "live-room-open-red-paper"
    @JvmField var LIVE_ROOM_RED_OVER: String = "live-room-over-red-paper"
    /**
     * Unlike the red-paper entries just above, this one and the following entries are ordinary
     * properties. Java reaches them through generated getters on UrlUtil.INSTANCE rather than as
     * static fields.
     */
    var LIVE_ROOM_RED_TIME_OUT: String = "live-room-time-out-red-paper"
    var LIVE_ROOM_CONNECT_INFO: String = "live-room-connect-info"
    var LV_ROOM_OWNER_INDEX: String = "lv/room-owner/index"
    var URL_CHAT_MESSAGE_CENTER_INDEX: String = "chat/message-center/index"
    var URL_CHAT_MESSAGE_CENTER_SYSTEM_LIST: String = "chat/message-center/system-msg-list"
    var URL_CHAT_ORDER_FROM_MY_SHOP: String = "chat/order/from-my-shop"

    var URL_TBB_SCHOOL_INDEX: String = "tbb/school/index"
    var URL_LV_SCHOOL_BANNER: String = "lv/school/banner"

    var URL_LV_SCHOOL_ARTICLE: String = "lv/school/article"

    var URL_TBB_SCHOOL_GROUP_ACTICLE: String = "tbb/school/group_acticle"

    var URL_OA_CONTRACT_GET_STATUS: String = "tbb/oa-contract/get-status"

    var URL_LV_INFO_CRAD_LIST: String = "lv/info-card/list"
    var URL_LV_INFO_CRAD_SAVE: String = "lv/info-card/save"
    var URL_LV_INFO_CARD_DEL: String = "lv/info-card/del"
    var URL_LV_INFO_CARD_BG: String = "lv/info-card/bg"
    var URL_LV_INFO_CARD_EDIT: String = "lv/info-card/edit"
    var URL_LV_ROOM_INTRODUCE_PRODUCT: String = "lv/room-admin/introduce-product"
    var URL_LV_ROOM_CONFIG_REPORT: String = "lv/room-config/report"
    var URL_LV_GIFT_SEND_INFO: String = "lv/gift-send/info"
    var URL_LV_GIFT_SEND_SEND: String = "lv/gift-send/send"
    var URL_LV_GIFT_SEND_LUCK_DRAW: String = "lv/gift-send/luck-draw"
    var TBB_INDEX_START: String = "tbb/index/start"
    var URL_LV_GIFT_SEND_SHARE: String = "lv/gift-send/share"
    /**
     * Everything after # is a fragment that stays on the client side and is not sent in the HTTP
     * request. A server therefore receives only the h5/singlePagevueTest/index.html part, and the
     * #/cancelagreement route is resolved by the loaded page.
     */
    var URL_LOGOUT: String = "h5/singlePagevueTest/index.html#/cancelagreement"
    var URL_LV_LIST: String = "lv/live/open-list"
    var URL_FREE_SHIPPING: String = "sup/shipping-area/add-up-shipping-area-free"
    var URL_FREE_SHIPPING_DETAIL: String = "sup/shipping-area/edit-shipping-area-free"
    var URL_FREE_SHIPPING_LIST: String = "sup/shipping-area/shipping-area"
    var URL_FREE_SHIPPING_DEL: String = "sup/shipping-area/shipping-area-delete"
    /**
     * Region list under sup/shipping-area. It is a different path from the top-level STR_REGION
     * declared near the start of the object.
     */
    var URL_PROVINCE_LIST: String = "sup/shipping-area/region"
    var URL_ADD_UP_FARE: String = "sup/shipping-area/add-up-shipping-area"
    var URL_UP_FARE: String = "sup/shipping-area/edit-shipping-area"
    var URL_GOODS_CATEGORY: String = "sup/goods/goods-category"
    var URL_GOODS_ADD_UPDATE: String = "sup/goods/add-up-goods"
    var URL_GOODS_EDIT_DETAIL: String = "sup/goods/edit-goods"
    var URL_ORDER_CAN_MODIFY: String = "sup/order/can_modify"
    var URL_ORDER_MODIFY_NUMBER: String = "sup/order/modify_number"

    var URL_ID_CARD_OCR: String = "id_card&act=api_ocr"

    var URL_SHOP_CATEGORY: String = "sup/join/sort"
    var URL_SUPPLIER_APPLICATION: String = "sup/join/newjoin"
    var URL_JOIN_ISPAST: String = "sup/join/ispast"
    var URL_JOIN_GETINFO: String = "sup/join/getinfo"

    /**
     * Uses the same page and fragment layout as URL_LOGOUT, differing only in the route after #/.
     */
    var URL_JOIN_AGREEMENT: String = "h5/singlePagevueTest/index.html#/Agreement"


    var URL_ACHIEVEMENT_SUM: String = "lv/achievement/get-user-sum" //获取用户流水总数
    var URL_ACHIEVEMENT_INFO: String = "lv/achievement/get-user-info" //获取用户流水详细
    var LV_INFO_CARD_CREATE_INFO: String = "lv/info-card/create-info"
    /**
     * The name mentions ACT_INFO, but the value is a plain sup/index path with no act suffix.
     */
    var SUP_INDEX_SET_INFO_ACT_INFO: String = "sup/index/set-info"


    /**
     * 直播间亲密度相关
     */
    // 观看直播
    var URL_INTIMACY_LOOK_LIVE: String = "service/liveplayViewer/view_play"
    // 关注主播
    var URL_INTIMACY_CARE_LIVER: String = "service/liveplayViewer/follow_player"
    // 取消关注主包
    var URL_INTIMACY_CANCEL_CARE_LIVER: String = "service/liveplayViewer/cancel_follow_player"
    // 分享直播
    var URL_INTIMACY_SHARE: String = "service/liveplayViewer/forward_play"
    // 直播间发送消息
    var URL_INTIMACY_SEND_MSG: String = "service/liveplayViewer/send_message"
    // 订阅主播
    var URL_INTIMACY_SUBSCRIBE: String = "service/liveplayViewer/subscribe_player"
    // 好物加购
    var URL_INTIMACY_GOODS_CAR: String = "service/liveplayViewer/view_add_shop_cart"
    // 讲解商品通知
    var URL_EXPLAIN_GOODS_NOTIFY: String = "live-room-Introduce-product"
    // 取消讲解商品通知
    var URL_EXPLAIN_GOODS_CANCEL_NOTIFY: String = "live-room-cancel-Introduce-product"
    // 设置推荐商品通知
    var URL_SET_RECOMMEND_GOODS_NOTIFY: String = "update-live-product-recommend"
    //设置推荐商品
    var URL_SET_RECOMMEND_GOODS: String = "lv/goods/update-live-product-recommend"
    // 直播间创建购买订单
    var URL_LIVE_CREATE_ORDER: String = "tbb/order/message-create-order"
    // 直播间购买商品
    var URL_LIVE_USER_GOODS: String = "live-room-notion-common"
    // 刷新直播间购买订单
    var URL_LIVE_USER_GOODS_FIND: String = "tbb/order/message-create-order-show"
    // 取消推荐商品
    var URL_SET_CANCEL_RECOMMEND_GOODS_NOTIFY: String = "cancel-live-product-recommend"
    // 禁言列表
    var URL_BANNED_USER_LIST: String = "lv/room-admin/mute-list"
    //邀请连麦
    private var URL_SERVICE_LIVEPLAYGROUP_INVITE: String = "api/service/liveplayGroup/invite"
    //接受邀请
    private var URL_SERVICE_LIVEPLAYGROUP_ACCEPT_INVITE: String = "api/service/liveplayGroup/accept_invite"
    //获取连麦详情
    private var URL_SERVICE_LIVEPLAYGROUP_GET_GROUP_BY_ID: String = "service/liveplayGroup/get_group_by_id"
    //退出连麦
    private var URL_SERVICE_LIVE_PLAY_GROUP_QUIT: String = "service/liveplayGroup/quit"

    //******退供保证金相关******
    //供货商添加退供保证金,判断是否支付了.
    @JvmField var URL_BACK_DEPOSIT_CHECK: String = "sup/back-bond/index"
    //开启一个退供
    @JvmField var URL_BACK_BOND_OPEN: String = "sup/back-bond/open-back"
    //关闭一个退供
    @JvmField var URL_BACK_BOND_CLOSE: String = "sup/back-bond/close-back"
    //获取退供状态
    @JvmField var URL_BACK_BOND_STATUS: String = "sup/back-bond/get-status"
    //退供步骤状态
    @JvmField var URL_SBACK_BOND_STEP: String = "sup/back-bond/step"
    //退供 退钱到余额
    @JvmField var URL_TO_USER_BALANCE: String = "sup/index/remove-money"
    //退供申请状态 && 申请退供
    @JvmField var URL_QUIT_SHOP_APPLICATION: String = "sup/back-bond/apply"
    //退供申请分成
    @JvmField var URL_BALANCE_DESPOSIT: String = "sup/back-bond/fund-review"
    //退供申请退保证金
    @JvmField var URL_BACK_SUPPLIER_MONEY: String = "sup/back-bond/back"

    //支付
    @JvmField var URL_PAYMENT: String = "payment"

    //抢红包支付
    @JvmField var URL_REDPAPER_PAY: String = "tls/RedPaper/pay"

    //推荐直播间
    private var URL_RECOMMEND_ROOM: String = "lv/recommend/room-list"
    /**
     * Public static counterpart to the private URL_RECOMMEND_ROOM above, but under the service/
     * root instead of lv/. Each has its own get function near the end.
     */
    @JvmField var URL_RECOMMEND_ROOM2: String = "service/liveRoom/more_recommen"

    //创建红包
    @JvmField var URL_LIVE_ROOM_CREATE_RED: String = "live-room-create-red-paper"

    //618推广直播商品
    @JvmField var URL_GOODS_LIST_FOR_618: String = "supplier/supplier/goods/queryGoods618"
    /**
     * Shares the supplier/supplier/goods/ prefix with the entry above, and the repeated supplier
     * segment is part of the literal. The two entries differ only in their final segment.
     */
    @JvmField var URL_GOODS_LIST_FOR_618_CATEGORY: String = "supplier/supplier/goods/queryGoodsCategory618"

    //重播
    @JvmField var URL_REBOARDCAST_ROOM: String = "lv/live-init/room-list"


    //抢红包
    @JvmField var URL_OPEN_RED: String = "tls/RedPaper/draw"
    /**
     * The tls/RedPaper/ entries share one prefix, with capital R and P: draw and list here, plus
     * pay, open, addLog and status elsewhere in the object.
     */
    @JvmField var URL_OPEN_RED_LIST: String = "tls/RedPaper/list"

    //钻石数量
    @JvmField var URL_DIAMOND_COUNT: String = "service/commonActivity/get_activity_user_diamondRank"

    //鸟蛋明细
    @JvmField var URL_GET_USER_ACCOUNT: String = "jubao/jubao/account/get_user_account"
    /**
     * Same jubao/jubao/account/ prefix as URL_GET_USER_ACCOUNT; the two entries differ only in
     * their final segment, get_user_account versus get_user_bill.
     */
    @JvmField var URL_GET_USER_ACCOUNT_LIST: String = "jubao/jubao/account/get_user_bill"

    //个人钻石明细
    @JvmField var URL_GET_USER_SELF_DIAMOND: String = "lv/cloud/cloud-list"

    //钻石增值
    @JvmField var URL_SEND_DIAMOND: String = "lv/cloud/set-cloud"

    //提交红包列表
    @JvmField var URL_GET_USER_ROOM_RANK: String = "service/commonActivity/get_user_room_rank"

    //粉钻排行榜
    @JvmField var URL_GET_RANK_INFO: String = "service/commonActivity/get_rank_info"

    //公会粉钻排行榜
    @JvmField var URL_GROUP_GET_RANK_LIST: String = "service/cloud_group/get_rank_list"

    /**
     * The only entry under the im/ root. Its getter near the end, getIM_SEND_MESSSAGE_TIME,
     * repeats the triple S, so renaming the field means renaming that function as well.
     */
    @JvmField var IM_SEND_MESSSAGE_TIME: String = "im/send-message/time-out-msg"

    /**
     * Drops the URL_ prefix that its neighbours use, and getREDPAPER_OPEN mirrors that name, as
     * REDPAPER_ADD_LOG and its getter do.
     */
    @JvmField var REDPAPER_OPEN: String = "tls/RedPaper/open"
    //红包上报成语大全
    @JvmField var REDPAPER_ADD_LOG: String = "tls/RedPaper/addLog"
    //获取推荐商品
    @JvmField var URL_GOODS_RECOMMEND: String = "lv/goods/recommend-goods"

    //红包状态查询
    @JvmField var URL_RED_PACKET_STATUS: String = "tls/RedPaper/status"

    //淘汰观众观众
    @JvmField var URL_LIVE_ROOM_ELIMINATE: String = "live-room-eliminate"
    //连麦升等级
    @JvmField var URL_LIVE_ROOM_UP_LEVEL: String = "live-room-anchor-through"
    //618商品收益
    @JvmField var URL_SUPPLIER_GOODS_QUERYGOODEARN_618: String = "supplier/supplier/goods/queryGoodsEarn618"
    //获取直播间分类
    @JvmField var URL_LIVE_CATEGORY: String = "lv/live-category/checkchild"
    //查看已选的分类
    @JvmField var URL_SHOPCATEGORY: String = "lv/live-category/category"
    //选择商品分类
    @JvmField var URL_SET_SHOP_CATEGORY: String = "lv/live-category/applycategory"
    //选择商品分类
    @JvmField var URL_EDIT_SHOP_CATEGORY: String = "lv/live-category/editcategory"
    //是否设置过分类
    private var URL_IS_SET_SHOP_CATEGORY: String = "lv/live-category/is-choose-category"

    fun getLIVE_ROOM_SHARE(): String = LIVE_ROOM_SHARE

    /**
     * Overwrites the shared field for the whole process, and the argument is stored unchanged.
     * Every later read, whether through the getter or the static field, sees the new value. The
     * other get/set pairs down to LIVE_ROOM_RED_OPEN work the same way.
     */
    fun setLIVE_ROOM_SHARE(value: String) {
        LIVE_ROOM_SHARE = value
    }

    fun getLIVE_ROOM_CANCEL_MUTE(): String = LIVE_ROOM_CANCEL_MUTE

    fun setLIVE_ROOM_CANCEL_MUTE(value: String) {
        LIVE_ROOM_CANCEL_MUTE = value
    }

    fun getLIVE_USER_SEND_GIFT(): String = LIVE_USER_SEND_GIFT

    fun setLIVE_USER_SEND_GIFT(value: String) {
        LIVE_USER_SEND_GIFT = value
    }

    fun getLIVE_ROOM_REQUEST(): String = LIVE_ROOM_REQUEST

    fun setLIVE_ROOM_REQUEST(value: String) {
        LIVE_ROOM_REQUEST = value
    }

    fun getLIVE_ROOM_REQUEST_ANSWER(): String = LIVE_ROOM_REQUEST_ANSWER

    fun setLIVE_ROOM_REQUEST_ANSWER(value: String) {
        LIVE_ROOM_REQUEST_ANSWER = value
    }

    fun getLIVE_ROOM_USER_GIFT_RANK(): String = LIVE_ROOM_USER_GIFT_RANK

    fun setLIVE_ROOM_USER_GIFT_RANK(value: String) {
        LIVE_ROOM_USER_GIFT_RANK = value
    }

    fun getLIVE_ROOM_BONUS_TYPE(): String = LIVE_ROOM_BONUS_TYPE

    fun setLIVE_ROOM_BONUS_TYPE(value: String) {
        LIVE_ROOM_BONUS_TYPE = value
    }

    fun getLIVE_ROOM_INFO_CARD(): String = LIVE_ROOM_INFO_CARD

    fun setLIVE_ROOM_INFO_CARD(value: String) {
        LIVE_ROOM_INFO_CARD = value
    }

    fun getLIVE_ROOM_DISCONNECT_IFNO(): String = LIVE_ROOM_DISCONNECT_IFNO

    fun setLIVE_ROOM_DISCONNECT_IFNO(value: String) {
        LIVE_ROOM_DISCONNECT_IFNO = value
    }

    /**
     * The only way code outside the object can read this private field.
     */
    fun getLIVE_ROOM_RED_PLATFORM(): String = LIVE_ROOM_RED_PLATFORM

    /**
     * The only way code outside the object can change this private field. After a call,
     * getLIVE_ROOM_RED_PLATFORM returns the new text for the rest of the process.
     */
    fun setLIVE_ROOM_RED_PLATFORM(value: String) {
        LIVE_ROOM_RED_PLATFORM = value
    }

    fun getLIVE_ROOM_RED_OPEN(): String = LIVE_ROOM_RED_OPEN

    fun setLIVE_ROOM_RED_OPEN(value: String) {
        LIVE_ROOM_RED_OPEN = value
    }

    fun getLIVE_ROOM_RED_OVER(): String = LIVE_ROOM_RED_OVER

    /**
     * Returns a private field. Since nothing in the object assigns it after initialization and no
     * setter exists, the result is always the initializer's text.
     */
    fun getURL_SERVICE_LIVEPLAYGROUP_INVITE(): String {
        return URL_SERVICE_LIVEPLAYGROUP_INVITE
    }

    /**
     * Like the invite path, this value begins with api/, unlike the get_group_by_id and quit paths
     * returned next. Appended to the same base, the two pairs therefore resolve to different
     * prefixes.
     */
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

    /**
     * Returns a sup/index path, not one under sup/back-bond like the getters around it.
     */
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

    /**
     * The only read path for the private lv/recommend entry. With no setter or other assignment,
     * it always returns the initializer's text.
     */
    fun getURL_RECOMMEND_ROOM(): String {
        return URL_RECOMMEND_ROOM
    }

    /**
     * Reads the public service/liveRoom variant. Its value can also be replaced by writing the
     * static field directly, and this getter then returns the replacement.
     */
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

    /**
     * The only way code outside the object reads the private is-choose-category path. Nothing in
     * the object assigns it after initialization, so the result never changes.
     */
    fun getURL_IS_SET_SHOP_CATEGORY(): String {
        return URL_IS_SET_SHOP_CATEGORY
    }
}
