package com.elvofen.vip.utils.tool

import com.elvofen.vip.constans.KeyValue
import com.elvofen.vip.utils.http.HttpMethods

// Base URLs and endpoint paths used by the app's HTTP and live-room calls.
object UrlUtil {
    /**
     * All initializers run once, in declaration order, when UrlUtil is first accessed. Strings are
     * immutable, so any later reassignment of the HttpMethods or KeyValue fields, if they allow
     * it, does not reach these copies.
     */
    private var BaseLiveUrl: String = HttpMethods.BASE_LIVE_URL
    /**
     * Computed from HttpMethods.BASE_LIVE_URL, not from BaseLiveUrl above, so editing BaseLiveUrl
     * never changes this prefix. A path such as "lv/room/praise" joined here ends up as the value
     * of r, that is r=lv/room/praise.
     */
    private var LiveUrl: String = HttpMethods.BASE_LIVE_URL + "r="
    /**
     * Public and read-only: other classes can read the base, but nothing can replace it.
     */
    val UrlHand: String = HttpMethods.BASE_URL
    /**
     * Paths appended here become the value of the url query parameter. A path that carries its own
     * "&act=" part splits in two. For example, "user/info_vip&act=bonus_list" gives
     * url=user/info_vip plus a separate act=bonus_list, because an unescaped ampersand always
     * starts a new query parameter.
     */
    private var UrlHandInfo: String = HttpMethods.BASE_URL + "index.php?url="
    /**
     * Taken from KeyValue, not from HttpMethods, so it may live on a different host from the
     * request base.
     */
    val ABOUTURL: String = KeyValue.BASE_AGREEMENT_URL
    /**
     * Paths here carry no leading slash. A base that ends in "/" plus "user/info" gives a single
     * slash; a leading slash added here would double it.
     */
    private var STR_SMS_NEW = "sms_new"
    private var STR_USER_SIGNIN_NEW = "user/signin_new"
    private var STR_USERINFO_VIP = "user/info_vip"
    /**
     * The tbb/ paths use hyphens between words, while the older paths use underscores. The server
     * path must be copied exactly, including the separator.
     */
    private var STR_TBB_INDEX_TIME_ITEMS = "tbb/index/time-items"

    /**
     * Holds the same string as STR_USERINFO_VIP. Each var is separate, so editing one leaves the
     * other unchanged.
     */
    private var STR_USER_INFO_VIP: String = "user/info_vip"
    private var STR_HOMEVIPINDEX: String = "homeVip/index"
    /**
     * The name is spelled INITALIZE, but the path segment is get-initialize.
     */
    private var TBB_INDEX_GET_INITALIZE: String = "tbb/index/get-initialize"
    /**
     * Same path as STR_HOMEVIPINDEX.
     */
    private var STR_OtherHOMEVIPINDEX: String = "homeVip/index"
    /**
     * The act part rides inside the path string. If this string were percent-encoded before
     * joining, the ampersand would become %26 and the act part would stay inside the preceding
     * parameter's value instead of becoming its own parameter.
     */
    private var TBB_BONUS_LIST = "user/info_vip&act=bonus_list"
    private var STR_ORDER_ADDRESS = "order/address"

    private var STR_HOMEVIP_BUY_GOODS = "homeVip/buy_goods"
    private var STR_HOMEVIP_BRAND = "homeVip/brand"
    private var TBB_INDEX_CART_NUMBER = "tbb/index/cart-number"
    private var TBB_USER_EDIT_DELETE_WEIXIN = "tbb/user-edit/delete-weixin"
    private var TBB_USER_EDIT_INDEX = "tbb/user-edit/index"


    /**
     * The value is wrapped in parentheses, which changes nothing: it is a plain String.
     */
    private var HOME_INDEX_ACT_GET_VERSION = ("homeVip/index&act=get_version")

    /**
     * The three id_card entries share the id_card path and differ only in their act value.
     */
    private var STR_ID_CARD_ACT_ADD_IDCARD = ("id_card&act=add_idcard")
    private var STR_ID_CARD_ACT_EDIT = ("id_card&act=edit")
    private var STR_ID_CARD_ACT_DEL = ("id_card&act=del")
    private var STR_GOODS_LIST_VIP = ("goods_list_vip")

    private var STR_GOODS_LIST = ("goods_list")
    private var STR_CATEGORY_VIP = ("category_vip")
    private var STR_SEARCH_INDEX_VIP = ("search_index_vip")
    private var STR_SEARCH_VIP = ("search_vip")
    /**
     * Same path as STR_SEARCH_INDEX_VIP, not a separate delete path.
     */
    private var STR_DELETSERCH = ("search_index_vip")
    private var STR_GETORDER = ("orderVip/list/getOrder")
    private var STR_USER_LIST_VIP_GETORDER = ("user/list_vip/getOrder")
    private var STR_ORDER_DETAIL = ("order/detail")
    private var STR_ORDERVIP_DETAIL = ("orderVip/detail")
    private var STR_SUP_ORDER_NOT_SHIPPED = ("sup/order/not_shipped")
    private var STR_ORDERVIP_LIST_DELORDER = ("orderVip/list/delOrder")
    /**
     * Same path as STR_USERINFO_VIP, with no act part, even though the name ends in GIVING_COUPON.
     */
    private var URL_USER_INFO_VIP_ACT_GIVING_COUPON = ("user/info_vip")
    private var STR_REGION = "region"
    private var STR_DELIVERY_SINGLE = "delivery_single"
    private var TBB_REPORT_LIVE_ITEM_LIST = ("tbb/report/live-item-list")
    private var TBB_REPORT_SEND = ("tbb/report/send")
    /**
     * Same path as STR_USERINFO_VIP; it carries no act part of its own.
     */
    private var STR_AUTOEDT = ("user/info_vip")
    private var STR_TBB_INDEX_INDEX = ("tbb/index/index")
    private var STR_ORDER_LIST_DELORDER = ("order/list/delOrder")
    private var STR_ORDER_LIST_CANCELORDER = ("order/list/cancelOrder")
    private var STR_ORDER_RECEIVE = ("order/receive")
    private var STR_CATEGORY = "category"
    private var STR_DISCOVERY_VIP = ("discovery_vip")

    /**
     * Same path as STR_USERINFO_VIP and STR_AUTOEDT; nothing in this string tells them apart.
     */
    private var STR_AUTOADRESSIMAGE = "user/info_vip"
    /**
     * Shares the id_card path with the add, edit and del entries; upload_idimg is the act value.
     */
    private var STR_ADD_Image = "id_card&act=upload_idimg"
    private var STR_NEWS_BOX_VIP = ("news_box_vip")
    private var STR_USER_SHOP_HELP = ("user/shop_help")
    private var STR_EXPRESS = "express"
    private var STR_USER_WEIXIN_SIGNIN = ("user/weixin_signin")
    private var STR_SHARE_QRCODE = ("share/qrcode")
    private var STR_SHARE_SHARE_BRANDS = ("share/share_brands")
    private var STR_GOODS_VIP = ("goods_vip")


    private var STR_CART_VIP_LIST = ("cart_vip/list")
    private var STR_CART_VIP_CREATE = ("cart_vip/create")


    /**
     * A path plus an act parameter. The home/ variants further down use the same act values under
     * home/ instead of homeVip/.
     */
    private var STR_HOMEVIP_BRAND_ACT_BRAND_VIEW = "homeVip/brand&act=brand_view"

    private var STR_HOMEVIP_BUY_GOODS_ACT_BRAND_GOODS = "homeVip/buy_goods&act=brand_goods"
    private var STR_VSHOP_DISPLAY_VIP = "vshop_display_vip"
    private var STR_DIAMOND = "diamond"
    private var STR_MY_VIP = "my_vip"
    private var STR_STAT_STAT_VISIT = "stat/stat_visit"
    private var STR_USER_SAFE_VIP = "user/safe_vip"
    private var STR_USER_VIEW_VIP = "user/view_vip"
    private var STR_USER_BACK = "user/back"
    private var STR_TOPIC_GOODS = "topic_goods"
    private var STR_PAYMENT_PREPAY = "payment/prepay"
    private var STR_ORDERVIP_LIST_CANCELORDER = "orderVip/list/cancelOrder"
    private var STR_ORDERVIP_RECEIVE = "orderVip/receive"
    private var STR_ID_CARD = "id_card"
    private var STR_VUSER_USER_RANK = "vuser/user_rank"
    private var STR_DELIVERY = "delivery"
    /**
     * Both lv/goods/ entries here are plain paths with no query part.
     */
    private var LV_GOODS_SHOP_PRODUCT_LIVE = "lv/goods/shop-product-live"
    private var LV_GOODS_OWNER_PRODUCT = "lv/goods/owner-product"
    private var STR_SPRING_PACKET = "spring_packet"

    /**
     * Both this path and the _new one below exist side by side. They are separate paths, not
     * aliases.
     */
    private var STR_ORDER_LIST_ORDERAMOUNTLIST = "order/list/orderAmountList"
    private var STR_ORDER_LIST_ORDERAMOUNTLIST_NEW = "order/list/orderAmountList_new"

    private var SUP_BONUS_BONUS_LIST = "sup/bonus/bonus-list"
    private var SUP_BONUS_EDIT_BONUS = "sup/bonus/edit-bonus"
    private var LV_BONUS_GET_ROOM_BONUS = "lv/bonus/get-room-bonus"

    private var TBB_BONUS_GET_NEW_BONUS = "tbb/bonus/get-new-bonus"

    private var LV_BONUS_ROOM_BONUS_LIST = "lv/bonus/room-bonus-list"

    /**
     * The name is spelled BONNUS, but the path is lv/bonus/bonus-list.
     */
    private var LV_BONNUS_BONUS_LIST = "lv/bonus/bonus-list"

    private var LV_BONNUS_SEND_BONUS = "lv/bonus/send-bonus"

    /**
     * The path is under tbb/, not lv/, whatever the prefix of the name.
     */
    private var LV_TBB_BANK_CARD_SET_DEFAULT_CARD = "tbb/bank-card/set-default-card"


    private var LV_TBB_BANK_CARD_DEL_BANK_CARD = "tbb/bank-card/del-bank-card"
    private var STR_TOPIC_GOODS_VIP = "topic_goods_vip"
    private var STR_USER_LIST_SEND_BACK_GOODS = "user/list/send_back_goods"
    private var STR_USER_LIST_CANCELORDER = "user/list/cancelOrder"
    private var STR_USER_VIEW = "user/view"
    private var STR_CART_LIST = "cart/list"
    /**
     * A non-vip counterpart of STR_HOMEVIP_BUY_GOODS_ACT_BRAND_GOODS with the same act value.
     */
    private var STR_HOME_BUY_GOODS_ACT_BRAND_GOODS = "home/buy_goods&act=brand_goods"
    private var STR_HOME_BRAND_ACT_BRAND_VIEW = "home/brand&act=brand_view"
    /**
     * Holds only "user/getCash", the same string as STR_USER_GETCASH_ACT_GET_CASH_APPLY. Despite
     * the names, neither carries an act part.
     */
    private var STR_USER_GETCASH_ACT_GET_CASH_LIST = "user/getCash"
    private var STR_VUSER_MAN_VSHOP_QUICKDROPSHOPGOODS = "vuser/man_vshop/quickDropShopGoods"
    private var STR_GOODS = "goods"
    private var STR_DISCOVERY = "discovery"

    private var STR_USERINFO = "user/info"
    private var STR_SEARCH = "search"
    private var STR_NEWS_BOX = "news_box"
    private var STR_SHARE_SHARE_GOODS = "share/share_goods"
    private var STR_MATERIAL = "material"
    /**
     * Also carries an act parameter inside the string.
     */
    private var STR_DISCOVERY_ACT_SHOPKEEPER_PUBLISH = "discovery&act=shopkeeper_publish"
    private var STR_USER_SAFE = "user/safe"
    /**
     * Same string as STR_SMS_NEW.
     */
    private var STR_SMS = "sms_new"
    private var STR_USER_GETCASH_ACT_GET_CASH_APPLY = "user/getCash"
    private var STR_CART_UPDATE = "cart/update"
    private var STR_CART_DELETE = "cart/delete"
    /**
     * The flow entries come in pairs: new_flow/... and new_flow_vip/..., each with a _new suffix
     * on the last segment.
     */
    private var STR_FLOW_CHECKORDER = "new_flow/checkOrder_new"
    private var STR_FLOW_ONESTEP = "new_flow/oneStep_new"
    private var STR_FLOW_VIP_ONSTEP = "new_flow_vip/oneStep_new"
    private var STR_FLOW_VIP_CHECKORDER = "new_flow_vip/checkOrder_new"
    private var STR_FLOW_DONE = "new_flow/done_new"
    private var STR_FLOW_VIP_DONE = "new_flow_vip/done_new"


    private var STR_VUSER_V_SHOP_DETAIL = "vuser/v_shop/detail"
    private var STR_VUSER_MAN_VSHOP_SINGLEGOODSPAGE = "vuser/man_vshop/singleGoodsPage"
    private var STR_VUSER_MAN_VSHOP_BRANDGOODSPAGE = "vuser/man_vshop/brandGoodsPage"
    private var STR_VUSER_MAN_VSHOP_ITEMSORT = "vuser/man_vshop/itemSort"
    private var STR_VUSER_MAN_VSHOP_DROPSHOPITEM = "vuser/man_vshop/dropShopItem"
    private var STR_VUSER_VSHOP_DISPLAY = "vuser/vshop_display"
    private var STR_VUSER_V_SHOP_UPDATE = "vuser/v_shop/update"
    private var STR_VUSER_V_SHOP_UPLOADSHOP_IMG = "vuser/v_shop/uploadshop_img"
    private var STR_ORDER_PAYMENT = "order/payment"
    private var STR_PAYMENT_PREPAY_VIP = "payment/prepay_vip"
    private var STR_PAYMENT_RESPONSE = "payment/response"
    private var STR_PAYMENT_RESPONSE_WE = "payment/response_we"
    private var STR_VUSER_MAN_VSHOP_PICKUPSHOPITEM = "vuser/man_vshop/pickupShopItem"
    private var STR_VUSER_MAN_VSHOP_QUICKDROPSHOPBRANDS = "vuser/man_vshop/quickDropShopBrands"
    private var STR_CART_CREATE = "cart/create"


    private var STR_GIVING_COUPON = ("giving_coupon")
    private var URI_SUP_SDADDRESS_LIST = "sup/sdaddress/list"
    private var URI_SUP_SDADDRESS_INFO = "sup/sdaddress/info"

    private var URL_SUP_ORDER_LIST = "sup/order/list"
    private var URL_SUP_ORDER_CLOSE = "sup/order/close"
    private var URL_SUP_ORDER_DISPATCH = "sup/order/dispatch"
    private var URL_SUP_ORDER_SHIPPINGLIST = "sup/order/shippinglist"
    private var URL_SUP_INDEX_INDEX = "sup/index/index"
    private var URL_SUP_BONUS_ADDUP_BONUS = "sup/bonus/addup-bonus"

    private var URL_SUP_SDADDRESS_ADD = "sup/sdaddress/add"
    private var URL_SUP_SDADDRESS_UPDATE = "sup/sdaddress/update"
    private var URL_SUP_SDADDRESS_DEL = "sup/sdaddress/del"


    private var URL_TBB_BANK_CARD_LIST = "tbb/bank-card/list"
    /**
     * Shares the tbb/bank-card/ prefix with the set-default and delete entries above.
     */
    private var URL_TBB_BANK_CARD_LOWEST_VALUE = "tbb/bank-card/lowest-value"


    /**
     * Same path as LV_GOODS_SHOP_PRODUCT_LIVE.
     */
    private var URL_LV_GOODS_SHOP_PRODUCT_LIVE = "lv/goods/shop-product-live"
    private var URL_LV_RELATIONSHIP_LIVE_UNSUBSCRIBE = "lv/relationship/live-unsubscribe"
    private var URL_LV_RELATIONSHIP_UNFOLLOW = "lv/relationship/unfollow"
    private var URL_LV_SEARCH_CLEAR_HISTORY_KEYWORDS = "lv/search/clear-history-keywords"
    private var URL_LV_SEARCH_ROOMS_LIST = "lv/search/rooms-list"

    private var URL_LV_SEARCH_KEYWORDS = "lv/search/keywords"

    private var URL_LV_ROOM_GETLIVEROOMURL = "lv/room/getliveroomurl"
    private var URL_TBB_SEARCH_GOODS_KEYWORDS = "tbb/search-goods/keywords"
    private var URL_TBB_SEARCH_GOODS_LIST = "tbb/search-goods/list"
    private var URL_TBB_SEARCH_GOODS_CLEAR_HISTORY_KEYWORDS = "tbb/search-goods/clear-history-keywords"
    private var URL_SUP_INDEX_SUPPLIE_GET_CASH = "sup/index/supplie-get-cash"

    private var URL_LV_ROOM_PUSH_SERVER = "lv/room/push-server"
    private var URL_LV_LIVE_ALL_MY_POSTED = "lv/live/all-my-posted"
    private var URL_LV_ROOM_DELETE_LIVE_ROOM = "lv/room/delete-live-room"
    private var URL_LV_ROOM_OPEN_ROOM = "lv/room/open-room"
    private var URL_LV_ROOM_TRAILER_DETAIL_INFO = "lv/room/trailer-detail-info"
    private var URL_TBB_GOODS_DETAIL_INDEX = "tbb/goods-detail/index"
    private var URL_LV_ROOM_SHARE_LIVE = "lv/room/share-live"
    /**
     * The path is lv/room/save-live-share-count, which the name does not suggest.
     */
    private var URL_LV_ROOM_SHARE_LIVE_NOTICE = "lv/room/save-live-share-count"
    private var URL_LV_ROOM_CLOSELOCALROOM = "lv/room/closelocalroom"
    private var URL_LV_GOODS_DEL_SHOP_PRODUCT_LIVE = "lv/goods/del-shop-product-live"
    private var URL_LV_GOODS_ADD_SHOP_PRODUCT_LIVE = "lv/goods/add-shop-product-live"
    private var URL_LV_USER_TIM_LOGIN_INFO = "lv/user/tim-login-info"
    /**
     * The path is under chat/chat-index/, not lv/room/, as is URL_LV_ROOM_GET_CHAT_MESSAGE.
     */
    private var URL_LV_ROOM_SAVE_CHAT_MESSAGE = "chat/chat-index/save-live-chat-message"

    private var URL_LV_GOODS_PRODUCT_LIVE = "lv/goods/product-live"
    private var URL_LV_GOODS_HAVE_PRODUCT_LIVE = "lv/goods/have-product-live"

    private var URL_LV_ROOM_DETAIL_INFO = "lv/room/detail-info"

    private var URL_LV_ROOM_CREATEROOM2 = "lv/room/createroom2"
    private var URL_LV_ROOM_PRAISE = "lv/room/praise"
    private var URL_LV_RELATIONSHIP_FOLLOW = "lv/relationship/follow"

    private var URL_LV_GOODS_PRODUCT_CLICK_SAVE = "lv/goods/product-click-save"

    private var URL_LV_GOODS_LIVE_PRODUCT_ADD_CAR = "lv/goods/live-product-add-car"
    private var URL_LV_ROOM_GET_CHAT_MESSAGE = "chat/chat-index/get-live-chat-message"
    private var URL_LV_INDEX_SHOW_RECOMMEND = "lv/index/show-recommend"

    private var URL_LV_LIVE_ROOMSLIST = "lv/live/roomslist"
    private var URL_LV_RELATIONSHIP_LIVE_SUBSCRIBE = "lv/relationship/live-subscribe"
    private var URL_LV_LIVE_CATEGORY_LIST = "lv/live/category-list"
    private var URL_LV_LIVE_CATEGORY_ROOMS_LIST = "lv/live/category-rooms-list"
    private var URL_LV_LIVE_ATTENTION_LIST = "lv/live/attention-list"
    private var URL_LV_INDEX_SHOW_ITEMS = "lv/index/show-items"
    private var URL_LV_ROOM_HAD_ROOM = "lv/room/had-room"

    private var URL_SUP_GOODS_GOODS_STATUS = "sup/goods/goods-status"
    private var URL_SUP_GOODS_GOODS_MANAGE = "sup/goods/goods-manage"
    private var URL_SUP_INDEX_MONEY = "sup/index/money"
    private var URL_SUP_INDEX_SUPPLIE_GET_CASH_LIST = "sup/index/supplie-get-cash-list"
    private var URL_LV_ROOM_ADMIN_LIST = "lv/room-admin/list"

    private var URL_PAYMENT_WEB_PAY = "payment/web_pay"
    private var URL_LV_ROOM_ADMIN_MUTE = "lv/room-admin/mute"
    private var URL_LV_ROOM_ADMIN_SET = "lv/room-admin/set"
    private var URL_LV_ROOM_ADMIN_CANCEL = "lv/room-admin/cancel"
    private var URL_LV_INFO_CARD_INFO_CARD = "lv/info-card/info-card"
    private var URL_LV_LIVE_CATEGORY = "lv/live/live-category"
    private var URL_LV_ROOM_ENTER_CREATE_PAGE_CONFIG = "lv/room-enter/create-page-config"

    private var URL_LV_LIVE_LIAN_MAI_SEND_REQUEST = "lv/live-lian-mai/send-request"
    private var URL_LV_LIVE_LIAN_MAI_ANSWER_REQUEST = "lv/live-lian-mai/answer-request"
    private var URL_LV_ROOM_ADMIN_DELETE_USER = "lv/room-admin/delete-user"
    /**
     * These three strings have no "/" segment, unlike the request paths around them. Appended to a
     * base, they would not form a path of the same shape.
     */
    private var URL_LIVE_ROOM_SET_ADMIN = "live-room-set-admin"
    private var URL_LIVE_ROOM_MUTE_USER = "live-room-mute-user"
    private var URL_LIVE_ROOM_DELETE_USER = "live-room-delete-user"
    /**
     * From here down to LV_ROOM_OWNER_INDEX the members are public vals: other classes can read
     * them, but nothing can reassign them. The private vars above can be read or changed only
     * inside UrlUtil.
     */
    val LIVE_ROOM_GOODS_ADDORDER_INFO = "live-room-goods-addorder-info"
    val LIVE_ROOM_GOODS_ADDCAR_INFO = "live-room-goods-addcar-info"
    val LIVE_ROOM_FOLLOW_STEAMER_INFO = "live-room-follow-steamer-info"
    val ENTRY_ROOM_STEAMER_INFO = "entry-room-steamer-info"
    val LIVE_ROOM_NUM_INFO = "live-room-num-info"
    val LIVE_ROOM_CLOSE_INFO = "live-room-close-info"
    val LIVE_ROOM_SHARE = "live-room-share"
    val LIVE_ROOM_CANCEL_MUTE = "live-room-cancel-mute-user"
    val LIVE_USER_SEND_GIFT = "live-user-send-gift"
    val LIVE_ROOM_REQUEST = "live-room-request"
    val LIVE_ROOM_REQUEST_ANSWER = "answer-live-room-request"
    val LIVE_ROOM_USER_GIFT_RANK = "live-room-user-gift-rank"
    val LIVE_ROOM_BONUS_TYPE = "live-room-bonus-type"
    val LIVE_ROOM_INFO_CARD = "live-room-info-card"
    val LIVE_ROOM_DISCONNECT_IFNO = "live-room-disconnect-info"
    val LIVE_ROOM_RED_PLATFORM = "live-room-create-platform-red-paper"
    val LIVE_ROOM_RED_OPEN = "live-room-open-red-paper"
    val LIVE_ROOM_RED_OVER = "live-room-over-red-paper"
    val LIVE_ROOM_RED_TIME_OUT = "live-room-time-out-red-paper"
    val LIVE_ROOM_CONNECT_INFO = "live-room-connect-info"
    /**
     * The only public val in this run that is a slash path rather than a hyphenated name.
     */
    val LV_ROOM_OWNER_INDEX = "lv/room-owner/index"
    private var URL_CHAT_MESSAGE_CENTER_INDEX = "chat/message-center/index"
    private var URL_CHAT_MESSAGE_CENTER_SYSTEM_LIST = "chat/message-center/system-msg-list"
    private var URL_CHAT_ORDER_FROM_MY_SHOP = "chat/order/from-my-shop"

    private var URL_TBB_SCHOOL_INDEX = "tbb/school/index"
    private var URL_LV_SCHOOL_BANNER = "lv/school/banner"

    private var URL_LV_SCHOOL_ARTICLE = "lv/school/article"

    private var URL_TBB_SCHOOL_GROUP_ACTICLE = "tbb/school/group_acticle"

    private var URL_OA_CONTRACT_GET_STATUS = "tbb/oa-contract/get-status"

    private var URL_LV_INFO_CRAD_LIST = "lv/info-card/list"
    private var URL_LV_INFO_CRAD_SAVE = "lv/info-card/save"
    private var URL_LV_INFO_CARD_DEL = "lv/info-card/del"
    private var URL_LV_INFO_CARD_BG = "lv/info-card/bg"
    private var URL_LV_INFO_CARD_EDIT = "lv/info-card/edit"
    private var URL_LV_ROOM_INTRODUCE_PRODUCT = "lv/room-admin/introduce-product"
    private var URL_LV_ROOM_CONFIG_REPORT = "lv/room-config/report"
    private var URL_LV_GIFT_SEND_INFO = "lv/gift-send/info"
    private var URL_LV_GIFT_SEND_SEND = "lv/gift-send/send"
    private var URL_LV_GIFT_SEND_LUCK_DRAW = "lv/gift-send/luck-draw"
    private var TBB_INDEX_START = "tbb/index/start"
    private var URL_LV_GIFT_SEND_SHARE = "lv/gift-send/share"
    /**
     * The part after "#" is a URL fragment. It is never sent to the server in an HTTP request;
     * only the page before it is fetched, and the route after "#/" is read on the client.
     */
    private var URL_LOGOUT = "h5/singlePagevueTest/index.html#/cancelagreement"
    private var URL_LV_LIST = "lv/live/open-list"
    private var URL_FREE_SHIPPING = "sup/shipping-area/add-up-shipping-area-free"
    private var URL_FREE_SHIPPING_DETAIL = "sup/shipping-area/edit-shipping-area-free"
    private var URL_FREE_SHIPPING_LIST = "sup/shipping-area/shipping-area"
    private var URL_FREE_SHIPPING_DEL = "sup/shipping-area/shipping-area-delete"
    private var URL_PROVINCE_LIST = "sup/shipping-area/region"
    private var URL_ADD_UP_FARE = "sup/shipping-area/add-up-shipping-area"
    private var URL_UP_FARE = "sup/shipping-area/edit-shipping-area"
    private var URL_GOODS_CATEGORY = "sup/goods/goods-category"
    private var URL_GOODS_ADD_UPDATE = "sup/goods/add-up-goods"
    private var URL_GOODS_EDIT_DETAIL = "sup/goods/edit-goods"
    private var URL_ORDER_CAN_MODIFY = "sup/order/can_modify"
    private var URL_ORDER_MODIFY_NUMBER = "sup/order/modify_number"

    /**
     * Carries "&act=api_ocr" inside the string, so it is a path plus an extra query parameter. It
     * reads correctly only where it is joined after a "?" or another parameter.
     */
    private var URL_ID_CARD_OCR = "id_card&act=api_ocr"

    private var URL_SHOP_CATEGORY = "sup/join/sort"
    private var URL_SUPPLIER_APPLICATION = "sup/join/newjoin"
    private var URL_JOIN_ISPAST = "sup/join/ispast"
    private var URL_JOIN_GETINFO = "sup/join/getinfo"

    /**
     * Same layout as URL_LOGOUT: one page path plus a "#/" fragment route. Changing only the route
     * keeps the same server page.
     */
    private var URL_JOIN_AGREEMENT = "h5/singlePagevueTest/index.html#/Agreement"


    private var URL_ACHIEVEMENT_SUM = "lv/achievement/get-user-sum" //获取用户流水总数
    private var URL_ACHIEVEMENT_INFO = "lv/achievement/get-user-info"   //获取用户流水详细
    private var LV_INFO_CARD_CREATE_INFO = "lv/info-card/create-info"
    private var SUP_INDEX_SET_INFO_ACT_INFO = "sup/index/set-info"


    /**
     * 直播间亲密度相关
     */
    // 观看直播
    private var URL_INTIMACY_LOOK_LIVE = "service/liveplayViewer/view_play"
    // 关注主播
    private var URL_INTIMACY_CARE_LIVER = "service/liveplayViewer/follow_player"
    // 取消关注主包
    private var URL_INTIMACY_CANCEL_CARE_LIVER = "service/liveplayViewer/cancel_follow_player"
    // 分享直播
    private var URL_INTIMACY_SHARE = "service/liveplayViewer/forward_play"
    // 直播间发送消息
    private var URL_INTIMACY_SEND_MSG = "service/liveplayViewer/send_message"
    // 订阅主播
    private var URL_INTIMACY_SUBSCRIBE = "service/liveplayViewer/subscribe_player"
    // 好物加购
    private var URL_INTIMACY_GOODS_CAR = "service/liveplayViewer/view_add_shop_cart"
    // 讲解商品通知
    private var URL_EXPLAIN_GOODS_NOTIFY = "live-room-Introduce-product"
    // 取消讲解商品通知
    private var URL_EXPLAIN_GOODS_CANCEL_NOTIFY = "live-room-cancel-Introduce-product"
    // 设置推荐商品通知
    private var URL_SET_RECOMMEND_GOODS_NOTIFY = "update-live-product-recommend"
    //设置推荐商品
    private var URL_SET_RECOMMEND_GOODS = "lv/goods/update-live-product-recommend"
    // 直播间创建购买订单
    private var URL_LIVE_CREATE_ORDER = "tbb/order/message-create-order"
    // 直播间购买商品
    private var URL_LIVE_USER_GOODS = "live-room-notion-common"
    // 刷新直播间购买订单
    private var URL_LIVE_USER_GOODS_FIND = "tbb/order/message-create-order-show"
    // 取消推荐商品
    private var URL_SET_CANCEL_RECOMMEND_GOODS_NOTIFY = "cancel-live-product-recommend"
    // 禁言列表
    private var URL_BANNED_USER_LIST = "lv/room-admin/mute-list"
    //邀请连麦
    private var URL_SERVICE_LIVEPLAYGROUP_INVITE = "api/service/liveplayGroup/invite"
    //接受邀请
    private var URL_SERVICE_LIVEPLAYGROUP_ACCEPT_INVITE = "api/service/liveplayGroup/accept_invite"
    //获取连麦详情
    private var URL_SERVICE_LIVEPLAYGROUP_GET_GROUP_BY_ID = "service/liveplayGroup/get_group_by_id "
    //退出连麦
    private var URL_SERVICE_LIVE_PLAY_GROUP_QUIT = "service/liveplayGroup/quit"

    //******退供保证金相关******
    //供货商添加退供保证金,判断是否支付了.
    private var URL_BACK_DEPOSIT_CHECK = "sup/back-bond/index"
    //开启一个退供
    private var URL_BACK_BOND_OPEN = "sup/back-bond/open-back"
    //关闭一个退供
    private var URL_BACK_BOND_CLOSE = "sup/back-bond/close-back"
    //获取退供状态
    private var URL_BACK_BOND_STATUS = "sup/back-bond/get-status"
    //退供步骤状态
    private var URL_SBACK_BOND_STEP = "sup/back-bond/step"
    //退供 退钱到余额
    private var URL_TO_USER_BALANCE = "sup/index/remove-money"
    //退供申请状态 && 申请退供
    private var URL_QUIT_SHOP_APPLICATION = "sup/back-bond/apply"
    //退供申请分成
    private var URL_BALANCE_DESPOSIT = "sup/back-bond/fund-review"
    //退供申请退保证金
    private var URL_BACK_SUPPLIER_MONEY = "sup/back-bond/back"

    //支付
    private var URL_PAYMENT = "payment"

    //抢红包支付
    private var URL_REDPAPER_PAY = "tls/RedPaper/pay"

    //推荐直播间
    private var URL_RECOMMEND_ROOM = "lv/recommend/room-list"
    /**
     * Under service/liveRoom/ rather than lv/recommend/, the prefix used by URL_RECOMMEND_ROOM.
     */
    private var URL_RECOMMEND_ROOM2 = "service/liveRoom/more_recommen"

    //创建红包
    private var URL_LIVE_ROOM_CREATE_RED = "live-room-create-red-paper"

    //618推广直播商品
    private var URL_GOODS_LIST_FOR_618 = "supplier/supplier/goods/queryGoods618"
    /**
     * Shares the supplier/supplier/goods/ prefix with URL_GOODS_LIST_FOR_618 and differs only in
     * the last segment.
     */
    private var URL_GOODS_LIST_FOR_618_CATEGORY = "supplier/supplier/goods/queryGoodsCategory618"

    //重播
    private var URL_REBOARDCAST_ROOM = "lv/live-init/room-list"


    //抢红包
    private var URL_OPEN_RED = "tls/RedPaper/draw"
    /**
     * The RedPaper entries all sit under tls/RedPaper/ and differ only in the last segment.
     */
    private var URL_OPEN_RED_LIST = "tls/RedPaper/list"

    //钻石数量
    private var URL_DIAMOND_COUNT = "service/commonActivity/get_activity_user_diamondRank"

    //鸟蛋明细
    private var URL_GET_USER_ACCOUNT = "jubao/jubao/account/get_user_account"
    /**
     * Shares the jubao/jubao/account/ prefix with URL_GET_USER_ACCOUNT.
     */
    private var URL_GET_USER_ACCOUNT_LIST = "jubao/jubao/account/get_user_bill"

    //个人钻石明细
    private var URL_GET_USER_SELF_DIAMOND = "lv/cloud/cloud-list"

    //钻石增值
    private var URL_SEND_DIAMOND = "lv/cloud/set-cloud"

    //提交红包列表
    private var URL_GET_USER_ROOM_RANK = "service/commonActivity/get_user_room_rank"

    //粉钻排行榜
    private var URL_GET_RANK_INFO = "service/commonActivity/get_rank_info"

    //公会粉钻排行榜
    private var URL_GROUP_GET_RANK_LIST = "service/cloud_group/get_rank_list"

    /**
     * The path is under im/, a prefix used by no other entry here.
     */
    private var IM_SEND_MESSSAGE_TIME = "im/send-message/time-out-msg"

    /**
     * Opens a red packet. It is a separate path from draw, list, pay and status under the same
     * tls/RedPaper/ prefix.
     */
    private var REDPAPER_OPEN = "tls/RedPaper/open"
    //红包上报成语大全
    private var REDPAPER_ADD_LOG = "tls/RedPaper/addLog"
    //获取推荐商品
    private var URL_GOODS_RECOMMEND = "lv/goods/recommend-goods"

    //红包状态查询
    private var URL_RED_PACKET_STATUS = "tls/RedPaper/status"

    //淘汰观众观众
    private var URL_LIVE_ROOM_ELIMINATE = "live-room-eliminate"
    //连麦升等级
    private var URL_LIVE_ROOM_UP_LEVEL = "live-room-anchor-through"
    //618商品收益
    private var URL_SUPPLIER_GOODS_QUERYGOODEARN_618 = "supplier/supplier/goods/queryGoodsEarn618"
    //获取直播间分类
    private var URL_LIVE_CATEGORY = "lv/live-category/checkchild"
    //查看已选的分类
    private var URL_SHOPCATEGORY = "lv/live-category/category"
    //选择商品分类
    private var URL_SET_SHOP_CATEGORY = "lv/live-category/applycategory"
    //选择商品分类
    private var URL_EDIT_SHOP_CATEGORY = "lv/live-category/editcategory"
    //是否设置过分类
    private var URL_IS_SET_SHOP_CATEGORY = "lv/live-category/is-choose-category"


}
