package com.elvofen.vip.utils.tool

// This file shows part 7 of 8 of the UrlUtil object. This part holds URL and
// live-room string properties. The accessors for the live-room members declared
// in other parts are written as functions here.
// Members used here but declared elsewhere:
//   LIVE_ROOM_SHARE
//   LIVE_ROOM_CANCEL_MUTE
//   LIVE_USER_SEND_GIFT
//   LIVE_ROOM_REQUEST
//   LIVE_ROOM_REQUEST_ANSWER
//   LIVE_ROOM_USER_GIFT_RANK
//   LIVE_ROOM_BONUS_TYPE
//   LIVE_ROOM_INFO_CARD
//   LIVE_ROOM_DISCONNECT_IFNO
//   LIVE_ROOM_RED_PLATFORM
//   LIVE_ROOM_RED_OPEN
//   LIVE_ROOM_RED_OVER
object UrlUtil {
    // 申请提现
    var URL_SUP_INDEX_SUPPLIE_GET_CASH: String = "/supplie/index/supplieGetCash"

    //直播间 push serverIP
    var URL_LV_ROOM_PUSH_SERVER: String = "/lv/room/pushServer"

    /**
     * Publicly writable like the two members above. Every path here is relative, starting with "/"
     * and carrying no scheme or host.
     */
    var URL_LV_LIVE_ALL_MY_POSTED: String = "/lv/live/all"

    var URL_LV_ROOM_DELETE_LIVE_ROOM: String = "/lv/room/deleteLiveRoom"

    /**
     * From here on, private set lets other code read the path while only UrlUtil can change it.
     */
    var URL_LV_ROOM_OPEN_ROOM: String = "/lv/room/openroom"
        private set
    // 直播间主播详情
    var URL_LV_ROOM_TRAILER_DETAIL_INFO: String = "/lv/room/streamer"
        private set
    //商品详情接口
    var URL_TBB_GOODS_DETAIL_INDEX: String = "/taoke/item/index"
        private set
    //直播分享
    var URL_LV_ROOM_SHARE_LIVE: String = "/lv/room/shareLive"
        private set
    //开播 分享直播间 关播 通知后端
    var URL_LV_ROOM_SHARE_LIVE_NOTICE: String = "/lv/room/shareLiveNotice"
        private set
    //直播间关闭 通知后台
    var URL_LV_ROOM_CLOSELOCALROOM: String = "/lv/room/closeLocalRoom"
        private set


    //添加/隐藏直播商品
    var URL_LV_GOODS_DEL_SHOP_PRODUCT_LIVE: String = "/lv/goods/shopProductByLive"
        private set
    var URL_LV_GOODS_ADD_SHOP_PRODUCT_LIVE: String = "/lv/goods/addShopProductByLive"
        private set
    //获取TIMToken
    var URL_LV_USER_TIM_LOGIN_INFO: String = "/lv/user/timLoginInfo"
        private set
    //保存直播聊天记录
    var URL_LV_ROOM_SAVE_CHAT_MESSAGE: String = "/lv/room/saveChatMessage"
        private set
    //直播间直播商品列表
    var URL_LV_GOODS_PRODUCT_LIVE: String = "/lv/goods/productByLive"
        private set
    //查看直播间是否有直播商品
    var URL_LV_GOODS_HAVE_PRODUCT_LIVE: String = "/lv/goods/haveProductByLive"
        private set
    var URL_LV_ROOM_DETAIL_INFO: String = "/lv/room/roomDetail"
        private set
    var URL_LV_ROOM_CREATEROOM2: String = "/lv/room/createRoom2"
        private set
    var URL_LV_ROOM_PRAISE: String = "/lv/room/praise"
        private set
    var URL_LV_RELATIONSHIP_FOLLOW: String = "/lv/relationship/follow"
        private set
    var URL_LV_GOODS_PRODUCT_CLICK_SAVE: String = "/lv/goods/productClickSave"
        private set
    var URL_LV_GOODS_LIVE_PRODUCT_ADD_CAR: String = "/lv/goods/LiveProductAddCar"
        private set
    var URL_LV_ROOM_GET_CHAT_MESSAGE: String = "/lv/room/getChatMessage"
        private set

    // 直播首页推荐
    var URL_LV_INDEX_SHOW_RECOMMEND: String = "/lv/index/showRecommend"
        private set
    // 直播首页直播列表
    var URL_LV_LIVE_ROOMSLIST: String = "/lv/live/getRoomsList"
        private set
    // 直播首页订阅
    var URL_LV_RELATIONSHIP_LIVE_SUBSCRIBE: String = "/lv/relationship/liveSubscribe"
        private set
    // 直播首页分类
    var URL_LV_LIVE_CATEGORY_LIST: String = "/lv/live/category_list"
        private set
    // 直播首页分类房间列表
    var URL_LV_LIVE_CATEGORY_ROOMS_LIST: String = "/lv/live/categoryRoomsList"
        private set
    // 直播首页关注
    var URL_LV_LIVE_ATTENTION_LIST: String = "/lv/relationship/attentionList"
        private set
    // 直播首页商品列表
    var URL_LV_INDEX_SHOW_ITEMS: String = "/lv/index/showItems"
        private set

    var URL_LV_ROOM_HAD_ROOM: String = "/lv/room/hadRoom"
        private set

    // 商品管理（保存 关闭 开启)
    var URL_SUP_GOODS_GOODS_STATUS: String = "/supplie/goods/status"
        private set

    // 商品管理
    var URL_SUP_GOODS_GOODS_MANAGE: String = "/supplie/goods/manage"
        private set

    // 我的余额
    var URL_SUP_INDEX_MONEY: String = "/supplie/index/money"
        private set

    // 提现记录
    var URL_SUP_INDEX_SUPPLIE_GET_CASH_LIST: String = "/supplie/index/supplieGetCashList"
        private set

    // 房管列表
    var URL_LV_ROOM_ADMIN_LIST: String = "/lv/room/admin/list"
        private set

    // 支付
    var URL_PAYMENT_WEB_PAY: String = "/payment/web/pay"
        private set

    // 房管禁言
    var URL_LV_ROOM_ADMIN_MUTE: String = "/lv/room/admin/mute"
        private set

    // 房管设置
    var URL_LV_ROOM_ADMIN_SET: String = "/lv/room/admin/set"
        private set

    // 房管取消
    var URL_LV_ROOM_ADMIN_CANCEL: String = "/lv/room/admin/cancel"
        private set

    // 观众信息卡
    var URL_LV_INFO_CARD_INFO_CARD: String = "/lv/info/card/info"
        private set

    // 直播分类
    var URL_LV_LIVE_CATEGORY: String = "/lv/live/category"
        private set

    // 进入关闭创建配置页
    var URL_LV_ROOM_ENTER_CREATE_PAGE_CONFIG: String = "/lv/room/enterCreatePageConfig"
        private set

    // 发起连麦请求
    var URL_LV_LIVE_LIAN_MAI_SEND_REQUEST: String = "/lv/live/lianMaiSendRequest"
        private set

    // 同意/拒绝 连麦请求
    var URL_LV_LIVE_LIAN_MAI_ANSWER_REQUEST: String = "/lv/live/lianMaiAnswerRequest"
        private set

    // 删除人
    var URL_LV_ROOM_ADMIN_DELETE_USER: String = "/lv/room/admin/deleteUser"
        private set

    /**
     * The last segment repeats the member name without the URL_ prefix, so this path differs from
     * the /lv/room/admin/ paths above.
     */
    var URL_LIVE_ROOM_SET_ADMIN: String = "/lv/LIVE_ROOM_SET_ADMIN"
        private set

    /**
     * Unlike the private set members above, this one and the /lv/ld/ members after it can be
     * reassigned from any caller, changing the value for all later readers.
     */
    var URL_LIVE_ROOM_MUTE_USER: String = "/lv/LIVE_ROOM_MUTE_USER"

    var URL_LIVE_ROOM_DELETE_USER: String = "/lv/LIVE_ROOM_DELETE_USER"

    /**
     * Each /lv/ld/ value ends with its member name minus the _INFO suffix, e.g. LIVE_ROOM_NUM_INFO
     * holds "/lv/ld/LIVE_ROOM_NUM"; renaming the member does not update the string.
     */
    var LIVE_ROOM_GOODS_ADDORDER_INFO: String = "/lv/ld/LIVE_ROOM_GOODS_ADDORDER"

    var LIVE_ROOM_GOODS_ADDCAR_INFO: String = "/lv/ld/LIVE_ROOM_GOODS_ADDCAR"

    var LIVE_ROOM_FOLLOW_STEAMER_INFO: String = "/lv/ld/LIVE_ROOM_FOLLOW_STEAMER"

    var ENTRY_ROOM_STEAMER_INFO: String = "/lv/ld/ENTRY_ROOM_STEAMER"

    var LIVE_ROOM_NUM_INFO: String = "/lv/ld/LIVE_ROOM_NUM"

    var LIVE_ROOM_CLOSE_INFO: String = "/lv/ld/LIVE_ROOM_CLOSE"

    /**
     * Each get/set pair below only reads or writes its matching member, with no checks, so an
     * empty or malformed string is stored and returned as given.
     */
    fun getLIVE_ROOM_SHARE(): String = LIVE_ROOM_SHARE

    /**
     * Writes the single object-wide value, so every later getLIVE_ROOM_SHARE() call anywhere in
     * the process sees the new string; nothing here locks concurrent writes.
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

    fun getLIVE_ROOM_RED_PLATFORM(): String = LIVE_ROOM_RED_PLATFORM

    fun setLIVE_ROOM_RED_PLATFORM(value: String) {
        LIVE_ROOM_RED_PLATFORM = value
    }

    fun getLIVE_ROOM_RED_OPEN(): String = LIVE_ROOM_RED_OPEN

    fun setLIVE_ROOM_RED_OPEN(value: String) {
        LIVE_ROOM_RED_OPEN = value
    }

    fun getLIVE_ROOM_RED_OVER(): String = LIVE_ROOM_RED_OVER

}
