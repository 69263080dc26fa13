package com.elvofen.vip.utils.tool

/**
 * This object has a single instance. Its property initializers and init block run once, in source
 * order, on first access. JVM class initialization guarantees that single run even when several
 * threads touch it at the same time.
 */
object UrlUtil {
    //动态根路径
    private val UrlHand: String
    /**
     * lateinit String fields like this one have no default value. Reading one before it is
     * assigned throws UninitializedPropertyAccessException rather than returning null or an empty
     * string. They are private, so only code inside this object can assign or read them. Code here
     * can test one with this::UrlHandInfo.isInitialized before reading it.
     */
    private lateinit var UrlHandInfo: String
    // 公用的主路径
    private lateinit var LiveUrl: String
    private lateinit var BaseLiveUrl: String
    /**
     * Order matters in this block: LiveUrl is assigned first because the three prefixes below are
     * built from it. ABOUTURL, declared after this block, reads UrlHand, so it works only while it
     * stays below the init block. Moved above it, the compiler rejects reading UrlHand before it
     * is assigned.
     */
    init {
      // This is the single host-and-port root. BaseLiveUrl, UrlHand, UrlHandInfo and ABOUTURL all
      // take their start from it, so pointing the app at another server means changing only this
      // line. It must stay the first assignment: reading a lateinit before it is set throws
      // UninitializedPropertyAccessException.
      LiveUrl = "http://192.168.2.204:9800/"
        // These prefixes copy LiveUrl's value at init time. Assigning LiveUrl again later would
        // not change them, since each is a separate String built once.
        BaseLiveUrl = "$LiveUrl/Interface/LiveApp/"
        // UrlHand is a val with no initializer, so this must be its one and only assignment. A
        // second assignment, or none at all, does not compile. lateinit cannot be used here
        // because it is allowed only on var.
        UrlHand = "$LiveUrl/Interface/"
        // Each prefix appends its own path segment to LiveUrl, so endpoints under the same segment
        // share one prefix. Endpoint names would be appended after the trailing slash.
        UrlHandInfo = "$LiveUrl/Interface/LiveChat/"
    }

    //关于
    private val ABOUTURL: String = "${UrlHand}about"
    //登录注册
    private lateinit var STR_SMS_NEW: String
    /**
     * Same rule as for the fields above: reading this before it is assigned throws. This object's
     * init assigns only the four prefixes, so every endpoint field below stays unassigned until
     * something inside this object sets it.
     */
    private lateinit var STR_USER_SIGNIN_NEW: String
    //vip我的总url
    private lateinit var STR_USERINFO_VIP: String
    //获取系统时间
    private lateinit var STR_TBB_INDEX_TIME_ITEMS: String
    //VIP个人中心接口
    private lateinit var STR_USER_INFO_VIP: String
    //vip首页接口
    private lateinit var STR_HOMEVIPINDEX: String
    //首页获取入口数据接口
    private lateinit var TBB_INDEX_GET_INITALIZE: String
    //客户首页vipurl
    private lateinit var STR_OtherHOMEVIPINDEX: String
    //红包列表
    private lateinit var TBB_BONUS_LIST: String
    //编辑地址
    private lateinit var STR_ORDER_ADDRESS: String
    //vip首页购买活动界面
    private lateinit var STR_HOMEVIP_BUY_GOODS: String
    //vip首页品牌活动url
    private lateinit var STR_HOMEVIP_BRAND: String
    private lateinit var TBB_INDEX_CART_NUMBER: String
    /**绑定微信**/
    private lateinit var TBB_USER_EDIT_DELETE_WEIXIN: String
    private lateinit var TBB_USER_EDIT_INDEX: String
    private lateinit var HOME_INDEX_ACT_GET_VERSION: String
    //身份证增
    private lateinit var STR_ID_CARD_ACT_ADD_IDCARD: String
    //身份证改
    private lateinit var STR_ID_CARD_ACT_EDIT: String
    //身份证删
    private lateinit var STR_ID_CARD_ACT_DEL: String

    /**
     * lateinit works here only because the type is a non-null String. lateinit is not allowed on
     * nullable or primitive types, so changing any of these to String? or Int would need an
     * initializer instead.
     */
    private lateinit var STR_GOODS_LIST_VIP: String
    private lateinit var STR_GOODS_LIST: String
    private lateinit var STR_CATEGORY_VIP: String
    private lateinit var STR_SEARCH_INDEX_VIP: String
    private lateinit var STR_SEARCH_VIP: String
    private lateinit var STR_DELETSERCH: String
    private lateinit var STR_GETORDER: String
    private lateinit var STR_USER_LIST_VIP_GETORDER: String
    private lateinit var STR_ORDER_DETAIL: String

    private lateinit var STR_ORDERVIP_DETAIL: String
    private lateinit var STR_SUP_ORDER_NOT_SHIPPED: String
    private lateinit var STR_ORDERVIP_LIST_DELORDER: String
    private lateinit var URL_USER_INFO_VIP_ACT_GIVING_COUPON: String
    private lateinit var STR_REGION: String
    private lateinit var STR_DELIVERY_SINGLE: String

    private lateinit var TBB_REPORT_LIVE_ITEM_LIST: String

    private lateinit var TBB_REPORT_SEND: String

    private lateinit var STR_AUTOEDT: String
    private lateinit var STR_TBB_INDEX_INDEX: String
    private lateinit var STR_ORDER_LIST_DELORDER: String
    private lateinit var STR_ORDER_LIST_CANCELORDER: String
    private lateinit var STR_ORDER_RECEIVE: String
    private lateinit var STR_CATEGORY: String
    private lateinit var STR_DISCOVERY_VIP: String
    private lateinit var STR_AUTOADRESSIMAGE: String
    private lateinit var STR_ADD_Image: String
    private lateinit var STR_NEWS_BOX_VIP: String
    private lateinit var STR_USER_SHOP_HELP: String
    private lateinit var STR_EXPRESS: String
    private lateinit var STR_USER_WEIXIN_SIGNIN: String
    private lateinit var STR_SHARE_QRCODE: String
    private lateinit var STR_SHARE_SHARE_BRANDS: String
    private lateinit var STR_GOODS_VIP: String
    private lateinit var STR_CART_VIP_LIST: String
    private lateinit var STR_CART_VIP_CREATE: String
    private lateinit var STR_HOMEVIP_BRAND_ACT_BRAND_VIEW: String
    private lateinit var STR_HOMEVIP_BUY_GOODS_ACT_BRAND_GOODS: String
    private lateinit var STR_VSHOP_DISPLAY_VIP: String
    private lateinit var STR_DIAMOND: String
    private lateinit var STR_MY_VIP: String
    private lateinit var STR_STAT_STAT_VISIT: String
    private lateinit var STR_USER_SAFE_VIP: String
    private lateinit var STR_USER_VIEW_VIP: String
    private lateinit var STR_USER_BACK: String
    private lateinit var STR_TOPIC_GOODS: String
    private lateinit var STR_PAYMENT_PREPAY: String
    private lateinit var STR_ORDERVIP_LIST_CANCELORDER: String
    private lateinit var STR_ORDERVIP_RECEIVE: String
    private lateinit var STR_ID_CARD: String
    private lateinit var STR_VUSER_USER_RANK: String
    private lateinit var STR_DELIVERY: String
    private lateinit var LV_GOODS_SHOP_PRODUCT_LIVE: String
    private lateinit var LV_GOODS_OWNER_PRODUCT: String

    private lateinit var STR_SPRING_PACKET: String
    private lateinit var STR_ORDER_LIST_ORDERAMOUNTLIST: String
    private lateinit var STR_ORDER_LIST_ORDERAMOUNTLIST_NEW: String
    private lateinit var SUP_BONUS_BONUS_LIST: String
    private lateinit var SUP_BONUS_EDIT_BONUS: String
    private lateinit var LV_BONUS_GET_ROOM_BONUS: String
    private lateinit var TBB_BONUS_GET_NEW_BONUS: String
    private lateinit var LV_BONUS_ROOM_BONUS_LIST: String
    /**直播间红包列表**/
    private lateinit var LV_BONNUS_BONUS_LIST: String
    private lateinit var LV_BONNUS_SEND_BONUS: String
    /**设为默认**/
    private lateinit var LV_TBB_BANK_CARD_SET_DEFAULT_CARD: String
    /**绑定银行卡删除**/
    private lateinit var LV_TBB_BANK_CARD_DEL_BANK_CARD: String

    private lateinit var STR_TOPIC_GOODS_VIP: String
    //客户退货接口
    private lateinit var STR_USER_LIST_SEND_BACK_GOODS: String
    private lateinit var STR_USER_LIST_CANCELORDER: String
    private lateinit var STR_USER_VIEW: String
    private lateinit var STR_CART_LIST: String
    private lateinit var STR_HOME_BUY_GOODS_ACT_BRAND_GOODS: String
    private lateinit var STR_HOME_BRAND_ACT_BRAND_VIEW: String
    private lateinit var STR_USER_GETCASH_ACT_GET_CASH_LIST: String
    private lateinit var STR_VUSER_MAN_VSHOP_QUICKDROPSHOPGOODS: String
    private lateinit var STR_GOODS: String
    private lateinit var STR_DISCOVERY: String
    private lateinit var STR_USERINFO: String
    private lateinit var STR_SEARCH: String
    private lateinit var STR_NEWS_BOX: String
    private lateinit var STR_SHARE_SHARE_GOODS: String
    private lateinit var STR_MATERIAL: String
    private lateinit var STR_DISCOVERY_ACT_SHOPKEEPER_PUBLISH: String
    private lateinit var STR_USER_SAFE: String
    private lateinit var STR_SMS: String
    private lateinit var STR_USER_GETCASH_ACT_GET_CASH_APPLY: String
    private lateinit var STR_CART_UPDATE: String
    private lateinit var STR_CART_DELETE: String
    private lateinit var STR_FLOW_CHECKORDER: String

    private lateinit var STR_FLOW_ONESTEP: String
    private lateinit var STR_FLOW_VIP_ONSTEP: String
    private lateinit var STR_FLOW_VIP_CHECKORDER: String
    private lateinit var STR_FLOW_DONE: String
    private lateinit var STR_FLOW_VIP_DONE: String
    private lateinit var STR_VUSER_V_SHOP_DETAIL: String
    private lateinit var STR_VUSER_MAN_VSHOP_SINGLEGOODSPAGE: String
    private lateinit var STR_VUSER_MAN_VSHOP_BRANDGOODSPAGE: String
    private lateinit var STR_VUSER_MAN_VSHOP_ITEMSORT: String
    private lateinit var STR_VUSER_MAN_VSHOP_DROPSHOPITEM: String
    private lateinit var STR_VUSER_VSHOP_DISPLAY: String
    private lateinit var STR_VUSER_V_SHOP_UPDATE: String
    private lateinit var STR_VUSER_V_SHOP_UPLOADSHOP_IMG: String

    //订单生成接口
    private lateinit var STR_ORDER_PAYMENT: String

    //vip卡订单生成接口
    private lateinit var STR_PAYMENT_PREPAY_VIP: String
    //支付宝信息返回
    private lateinit var STR_PAYMENT_RESPONSE: String
    //微信信息返回
    private lateinit var STR_PAYMENT_RESPONSE_WE: String

    //售所规格
    private lateinit var STR_VUSER_MAN_VSHOP_PICKUPSHOPITEM: String
    private lateinit var STR_VUSER_MAN_VSHOP_QUICKDROPSHOPBRANDS: String
    private lateinit var STR_CART_CREATE: String
    private lateinit var STR_GIVING_COUPON: String
    private lateinit var URI_SUP_SDADDRESS_LIST: String
    private lateinit var URI_SUP_SDADDRESS_INFO: String
    private lateinit var URL_SUP_ORDER_LIST: String
    private lateinit var URL_SUP_ORDER_CLOSE: String
    private lateinit var URL_SUP_ORDER_DISPATCH: String
    private lateinit var URL_SUP_ORDER_SHIPPINGLIST: String
    private lateinit var URL_SUP_INDEX_INDEX: String
    private lateinit var URL_SUP_BONUS_ADDUP_BONUS: String
    private lateinit var URL_SUP_SDADDRESS_ADD:String
    private lateinit var URL_SUP_SDADDRESS_UPDATE:String
    private lateinit var URL_SUP_SDADDRESS_DEL:String
    private lateinit var URL_TBB_BANK_CARD_LIST:String
    private lateinit var URL_TBB_BANK_CARD_LOWEST_VALUE:String
    /**
     * 获取直播间商品
     */
    private lateinit var URL_LV_GOODS_SHOP_PRODUCT_LIVE: String
    /**
     * 直播间取消关注
     */
    private lateinit var URL_LV_RELATIONSHIP_LIVE_UNSUBSCRIBE: String
    /**
     * 直播间取消关注
     */
    private lateinit var URL_LV_RELATIONSHIP_UNFOLLOW: String
    /**
     * 直播间清除搜索记录
     */
    private lateinit var URL_LV_SEARCH_CLEAR_HISTORY_KEYWORDS: String
    /**
     * 直播间搜索列表
     */
    private lateinit var URL_LV_SEARCH_ROOMS_LIST: String
    /**
     * 直播间关键字
     */
    private lateinit var URL_LV_SEARCH_KEYWORDS: String
    /**
     * 小店获取用户直播间地址
     */
    private lateinit var URL_LV_ROOM_GETLIVEROOMURL: String
    /**
     * 小店搜索历史记录
     */
    private lateinit var URL_TBB_SEARCH_GOODS_KEYWORDS: String
    /**
     * 小店搜索列表
     */
    private lateinit var URL_TBB_SEARCH_GOODS_LIST: String

    /**
     * 小店清除搜索历史记录
     */
    private lateinit var URL_TBB_SEARCH_GOODS_CLEAR_HISTORY_KEYWORDS: String
    /**
     * 申请提现
     */
    private lateinit var URL_SUP_INDEX_SUPPLIE_GET_CASH: String
    /**
     * 心跳包
     */
    private lateinit var URL_LV_ROOM_PUSH_SERVER: String
    /**
     * 直播间我的上一次直播
     */
    private lateinit var URL_LV_LIVE_ALL_MY_POSTED: String
    /**
     * 直播间删除直播
     */
    private lateinit var URL_LV_ROOM_DELETE_LIVE_ROOM: String
    /**
     * 开启直播间
     */
    private lateinit var URL_LV_ROOM_OPEN_ROOM: String
    /**
     * 直播间详情页
     */
    private lateinit var URL_LV_ROOM_TRAILER_DETAIL_INFO: String
    /**
     * 直播间商品详情
     */
    private lateinit var URL_TBB_GOODS_DETAIL_INDEX: String
    /**
     * 直播间分享
     */
    private lateinit var URL_LV_ROOM_SHARE_LIVE: String

    private lateinit var URL_LV_ROOM_SHARE_LIVE_NOTICE: String
    /**
     * 直播间关闭
     */
    private lateinit var URL_LV_ROOM_CLOSELOCALROOM: String
    /**
     * IM清空直播间商品
     */
    private lateinit var URL_LV_GOODS_DEL_SHOP_PRODUCT_LIVE: String
    /**
     * IM添加商品
     */
    private lateinit var URL_LV_GOODS_ADD_SHOP_PRODUCT_LIVE: String
    /**
     * 获取IM相关
     */
    private lateinit var URL_LV_USER_TIM_LOGIN_INFO: String
    /**
     * 直播间保存聊天记录
     */
    private lateinit var URL_LV_ROOM_SAVE_CHAT_MESSAGE: String
    /**
     * 直播间可推广
     */
    private lateinit var URL_LV_GOODS_PRODUCT_LIVE: String
    /**
     * 是否有直播商品
     */
    private lateinit var URL_LV_GOODS_HAVE_PRODUCT_LIVE: String
    /**
     * 直播间详情
     */
    private lateinit var URL_LV_ROOM_DETAIL_INFO: String
    /**
     * 创建直播间
     */
    private lateinit var URL_LV_ROOM_CREATEROOM2: String
    /**
     * 赞
     */
    private lateinit var URL_LV_ROOM_PRAISE: String
    /**
     * 关注
     */
    private lateinit var URL_LV_RELATIONSHIP_FOLLOW: String
    /**
     * 直播间商品点击
     */
    private lateinit var URL_LV_GOODS_PRODUCT_CLICK_SAVE: String
    /**
     * 直播间商品加入购物车
     */
    private lateinit var URL_LV_GOODS_LIVE_PRODUCT_ADD_CAR: String
    /**
     * 直播间获取聊天记录
     */
    private lateinit var URL_LV_ROOM_GET_CHAT_MESSAGE: String
    /**
     * 直播间显示推荐
     */
    private lateinit var URL_LV_INDEX_SHOW_RECOMMEND: String
    /**
     * 直播间列表接口（主播我关注的主播列表/平台推荐直播列表）
     */
    private lateinit var URL_LV_LIVE_ROOMSLIST: String
    /**
     * 订阅
     */
    private lateinit var URL_LV_RELATIONSHIP_LIVE_SUBSCRIBE: String
    /**
     * 直播间分类
     */
    private lateinit var URL_LV_LIVE_CATEGORY_LIST: String
    /**
     * 直播间分类列表
     */
    private lateinit var URL_LV_LIVE_CATEGORY_ROOMS_LIST: String
    /**
     * 直播间关注列表
     */
    private lateinit var URL_LV_LIVE_ATTENTION_LIST: String
    /**
     * 直播间切换
     */
    private lateinit var URL_LV_INDEX_SHOW_ITEMS: String
    /**
     * 是否已有直播间
     */
    private lateinit var URL_LV_ROOM_HAD_ROOM: String
    /**
     * 商品上下架url
     */
    private lateinit var URL_SUP_GOODS_GOODS_STATUS: String
    /**
     * 商品管理url
     */
    private lateinit var URL_SUP_GOODS_GOODS_MANAGE: String
    /**
     * 供应商首页数据
     */
    private lateinit var URL_SUP_INDEX_MONEY: String
    /**
     * 供应商提现记录
     */
    private lateinit var URL_SUP_INDEX_SUPPLIE_GET_CASH_LIST: String
    /**
     * 管理员列表
     */
    private lateinit var URL_LV_ROOM_ADMIN_LIST: String
    /**
     * 支付宝H5
     */
    private lateinit var URL_PAYMENT_WEB_PAY: String
    /**
     * 直播间禁言用户
     */
    private lateinit var URL_LV_ROOM_ADMIN_MUTE: String
    /**
     * 直播间设置管理员
     */
    private lateinit var URL_LV_ROOM_ADMIN_SET: String
    /**
     * 直播间取消管理员
     */
    private lateinit var URL_LV_ROOM_ADMIN_CANCEL: String
    /**
     * 个人信息获取
     */
    private lateinit var URL_LV_INFO_CARD_INFO_CARD: String
    /**
     * 获取直播间分类
     */
    private lateinit var URL_LV_LIVE_CATEGORY: String
    /**
     * 开通直播间所需配置信息
     */
    private lateinit var URL_LV_ROOM_ENTER_CREATE_PAGE_CONFIG: String

    /**
     * 发送连麦请求
     */
    private lateinit var URL_LV_LIVE_LIAN_MAI_SEND_REQUEST: String

    /**
     * 主播应答请求连麦
     */
    private lateinit var URL_LV_LIVE_LIAN_MAI_ANSWER_REQUEST: String

    /**
     * 管理员踢人
     */
    private lateinit var URL_LV_ROOM_ADMIN_DELETE_USER: String

    /**
     * 直播间设置房间管理员
     */
    private lateinit var URL_LIVE_ROOM_SET_ADMIN: String

    /**
     * 直播间禁言用户
     */
    private lateinit var URL_LIVE_ROOM_MUTE_USER: String

    /**
     * 直播间踢人
     */
    private lateinit var URL_LIVE_ROOM_DELETE_USER: String

    /**
     * 游客代为下单接口
     */
    private lateinit var LIVE_ROOM_GOODS_ADDORDER_INFO: String

    /**
     * 游客代为加购接口
     */
    private lateinit var LIVE_ROOM_GOODS_ADDCAR_INFO: String

    /**
     * 加关注主播接口
     */
    private lateinit var LIVE_ROOM_FOLLOW_STEAMER_INFO: String

    /**
     * 进入房间接口
     */
    private lateinit var ENTRY_ROOM_STEAMER_INFO: String

    /**
     * 获取房间人数接口
     */
    private lateinit var LIVE_ROOM_NUM_INFO: String

    /**
     * 直播间主播关闭直播
     */
    private lateinit var LIVE_ROOM_CLOSE_INFO: String

    /**
     * 直播间分享自动记录分享直播
     */
    private lateinit var LIVE_ROOM_SHARE: String

    /**
     * 直播间取消禁言
     */
    private lateinit var LIVE_ROOM_CANCEL_MUTE: String

    /**
     * 直播间发送礼物
     */
    private lateinit var LIVE_USER_SEND_GIFT: String

    /**
     * 主播请求连麦
     */
    private lateinit var LIVE_ROOM_REQUEST: String

    /**
     * 请求连麦客户同意或不同意
     */
    private lateinit var LIVE_ROOM_REQUEST_ANSWER: String

    /**
     * 礼物排行接口
     */
    private lateinit var LIVE_ROOM_USER_GIFT_RANK: String

    /**
     * 获取红包类型
     */
    private lateinit var LIVE_ROOM_BONUS_TYPE: String

    /**
     * 直播间请求直播卡
     */
    private lateinit var LIVE_ROOM_INFO_CARD: String

    /**
     * 直播间断开连麦
     */
    private lateinit var LIVE_ROOM_DISCONNECT_IFNO: String

    /**
     * 平台红包列表
     */
    private lateinit var LIVE_ROOM_RED_PLATFORM: String

    /**
     * 打开红包
     */
    private lateinit var LIVE_ROOM_RED_OPEN: String

    /**
     * 获取红包结果
     */
    private lateinit var LIVE_ROOM_RED_OVER: String

    /**
     * 获取主播红包超时时间
     */
    private lateinit var LIVE_ROOM_RED_TIME_OUT: String

    /**
     * 用户申请连麦
     */
    private lateinit var LIVE_ROOM_CONNECT_INFO: String

    /**
     * 直播间主播首页数据
     */
    private lateinit var LV_ROOM_OWNER_INDEX: String

    /**
     * 客户消息中心首页
     */
    private lateinit var URL_CHAT_MESSAGE_CENTER_INDEX: String

    /**
     * 客户消息中心系统消息列表
     */
    private lateinit var URL_CHAT_MESSAGE_CENTER_SYSTEM_LIST: String

    /**
     * 我的小店订单消息
     */
    private lateinit var URL_CHAT_ORDER_FROM_MY_SHOP: String

    /**
     * V学院首页
     */
    private lateinit var URL_TBB_SCHOOL_INDEX: String

    /**
     * V学院banner查询
     */
    private lateinit var URL_LV_SCHOOL_BANNER: String

    /**
     * V学院文章
     */
    private lateinit var URL_LV_SCHOOL_ARTICLE: String

    /**
     * V学院二级目录列表
     */
    private lateinit var URL_TBB_SCHOOL_GROUP_ACTICLE: String

    /**
     * 获取电子合同状态信息
     */
    private lateinit var URL_OA_CONTRACT_GET_STATUS: String

    /**
     * 个人名片列表
     */
    private lateinit var URL_LV_INFO_CRAD_LIST: String

    /**
     * 创建/编辑个人名片
     */
    private lateinit var URL_LV_INFO_CRAD_SAVE: String

    /**
     * 个人名片删除
     */
    private lateinit var URL_LV_INFO_CARD_DEL: String

    /**
     * 设置名片背景
     */
    private lateinit var URL_LV_INFO_CARD_BG: String

    /**
     * 编辑个人名片
     */
    private lateinit var URL_LV_INFO_CARD_EDIT: String

    /**
     * 获取直播间选品收藏列表
     */
    private lateinit var URL_LV_ROOM_INTRODUCE_PRODUCT: String

    /**
     * 获取直播间举报配置
     */
    private lateinit var URL_LV_ROOM_CONFIG_REPORT: String

    /**
     * 获取礼物发送信息
     */
    private lateinit var URL_LV_GIFT_SEND_INFO: String

    /**
     * 发送礼物
     */
    private lateinit var URL_LV_GIFT_SEND_SEND: String

    /**
     * 抽奖
     */
    private lateinit var URL_LV_GIFT_SEND_LUCK_DRAW: String

    /**
     * 抽奖启动
     */
    private lateinit var TBB_INDEX_START: String

    /**
     * 直播送礼分享
     */
    private lateinit var URL_LV_GIFT_SEND_SHARE: String

    /**
     * 注销
     */
    private lateinit var URL_LOGOUT: String

    /**
     * 直播
     */
    private lateinit var URL_LV_LIST: String

    /**
     * 运费模板
     */
    private lateinit var URL_FREE_SHIPPING: String

    /**
     * 获取运费模板详情
     */
    private lateinit var URL_FREE_SHIPPING_DETAIL: String

    /**
     * 获取运费模板列表
     */
    private lateinit var URL_FREE_SHIPPING_LIST: String

    /**
     * 获取运费模板删除接口
     */
    private lateinit var URL_FREE_SHIPPING_DEL: String

    /**
     * 获取省份列表
     */
    private lateinit var URL_PROVINCE_LIST: String

    /**
     * 运费模板包邮条件
     */
    private lateinit var URL_ADD_UP_FARE: String

    /**
     * 包邮地域
     */
    private lateinit var URL_UP_FARE: String

    /**
     * 商品分类
     */
    private lateinit var URL_GOODS_CATEGORY: String

    /**
     * 商品新增/修改
     */
    private lateinit var URL_GOODS_ADD_UPDATE: String

    /**
     * 编辑商品返回信息
     */
    private lateinit var URL_GOODS_EDIT_DETAIL: String

    /**
     * 订单是否可修改
     */
    private lateinit var URL_ORDER_CAN_MODIFY: String

    /**
     * 订单更改商品数量
     */
    private lateinit var URL_ORDER_MODIFY_NUMBER: String

    /**
     * OCR识别
     */
    private lateinit var URL_ID_CARD_OCR: String

    /**
     * 供应商入驻分类
     */
    private lateinit var URL_SHOP_CATEGORY: String

    /**
     * 供应商入驻
     */
    private lateinit var URL_SUPPLIER_APPLICATION: String

    /**
     * 供应商入驻是否过去取消过
     */
    private lateinit var URL_JOIN_ISPAST: String

    /**
     * 供应商入驻数据回显
     */
    private lateinit var URL_JOIN_GETINFO: String

    /**
     * 供应商入驻协议
     */
    private lateinit var URL_JOIN_AGREEMENT: String

    /**
     * 业绩汇总
     */
    private lateinit var URL_ACHIEVEMENT_SUM: String

    private lateinit var URL_ACHIEVEMENT_INFO: String

    private lateinit var LV_INFO_CARD_CREATE_INFO: String

    private lateinit var SUP_INDEX_SET_INFO_ACT_INFO: String

}
