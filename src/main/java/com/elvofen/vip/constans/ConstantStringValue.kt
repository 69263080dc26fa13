/*
 * Gathers fixed text keys, one Float and one list of status strings as read-only properties of an
 * interface, so any class that implements it can use them by name without a qualifier. Interfaces
 * hold no state, so every property is a getter with no backing field, and each read evaluates the
 * expression after get() again. For a string literal that gives the same text each time; for the
 * list it builds a new object. Members are open by default, so an implementing class may override
 * a getter without affecting other implementers. Values are case-sensitive text: two properties
 * with the same text address one entry, and texts that differ only in case or underscores address
 * different ones.
 */
package com.elvofen.vip.constans

/**
 * 存储Key常量
 */
interface ConstantStringValue {

    /**
     * Every member follows this form: the literal after get() is returned on each access and
     * nothing is stored in implementing classes. Adding a key means adding one more such line, and
     * nothing has to be initialized or called before it is read.
     */
    val STR_NEWS_INFO: String get() = "news_info"
    val STR_HTTP_ROUTER: String get()= "httpRouter"
    val STR_ORDER: String get()= "order"
    val Str_AppTypeFormalTesting: String get()= "apptype_formal_testing"
    val STR_ORDERS_INFO: String get()= "orders_info"
    val STR_CHECK_CODE_WX: String get()= "check_code_wx"
    val STR_REG_PROTOCOL: String get()= "reg_protocol"
    val STR_USER_PROTOCOL: String get()= "user_protocol"
    /**
     * The value is digits but the type is String, so it is not equal to the Int 3.
     * SERVICE_ID.toInt() gives 3, and SERVICE_ID == "3" is true.
     */
    val SERVICE_ID: String  get()= "3"
    val STR_IS_TEST_SERVER: String get() = "is_test_server"
    val STR_AD_ID: String get() = "ad_id"
    val STR_WXMP: String get() = "wxmp"
    val STR_DIRECTION: String get() = "direction"
    val STR_ISMYORDER: String get() = "ismyorder"
    val STR_STARTTIME: String get() = "startTime"
    val STR_IS_NEW: String get() = "is_new"
    val STR_DROP_KEYWORDS: String get() = "drop_keywords"
    val STR_CATEGORY_NAME: String get() = "category_name"
    val Str_AfterSalePrice: String get() = "AfterSalePrice"
    val STR_USED_SURPLUS: String get() = "used_surplus"
    /**
     * Each read calls arrayListOf anew, so two reads give equal but separate lists. Removing "911"
     * from one leaves that list with four items, but the next read again returns all five. Order
     * is kept as written, so index 0 is "911" and index 4 is "102", and any lookup by position
     * depends on that order.
     */
    val arrayOrderStatus: ArrayList<String> get() = arrayListOf("911", "100", "101", "105", "102")
    val STR_ACT: String get() = "act"
    val STR_GOODS_PRICE: String get() = "goods_price"
    val STR_GOODS_NUMBER: String get() = "goods_number"
    val STR_MIN_GOODS_AMOUNT: String get() = "min_goods_amount"
    val STR_BONUS_ID: String get() = "bonus_id"
    val STR_IS_SELECT_RECOMMEND: String get() = "is_select_recommend"
    val STR_SEND_TYPE: String get() = "send_type"
    val STR_GOODS_ID: String get() = "goods_id"
    val STR_IS_CANCEL: String get() = "is_cancel"
    val STR_IS_DEFAULT: String get() = "is_default"
    val MAX_SELECT_NUM : String get() = "max_select_num"
    val STR_PROCESS_TYPE: String get() = "process_type"
    /**
     * STR_ON and STR_OFF are lowercase words, and String equality in Kotlin is case-sensitive, so
     * value == STR_ON is false for "ON".
     */
    val STR_ON:String  get()= "on"
    val STR_OFF: String  get()= "off"
    val STR_MSG_CODE: String  get()= "msg_code"
    val STR_IDCARD_LIST: String  get()= "idcard_list"
    val STR_BANK_ACCOUNT_NAME: String  get()= "bank_account_name"
    val STR_BANK_ACCOUNT: String  get()= "bank_account"
    val STR_SHOPORSUPPLIER :String get() ="ShopOrSupplier"
    /**
     * STR_USERID returns "userid" and STR_USER_ID returns "user_id". STR_NICKNAME/STR_NICK_NAME
     * and STR_REALNAME/STR_REAL_NAME follow the same pattern, and each pair is two distinct keys.
     */
    val STR_USERID : String get() = "userid"
    val STR_SUPPLIER_BOND: String get() = "supplier_bond"
    val STR_LOGO: String  get()= "logo"
    /**
     * The text starts with an uppercase letter, as do the values of STR_LINK, STR_AFTERSALENO and
     * Str_AfterSalePrice. Because keys compare case-sensitively, "file" does not match this one.
     */
    val STR_FILE: String  get()= "File"
    val STR_HEADER_IMG : String get() = "header_img"
    val STR_INFO_CARD_ID: String get() = "info_card_id"
    val STR_HEADIMG : String get() = "headimg"
    val STR_COVER : String get() = "cover"
    val STR_SUPPLIER_ADRESS_BEAN: String get() = "supplierAdressBean"
    val STR_CARD_NO : String get() = "card_no"
    val STR_BANK_ID : String get() = "bank_id"
    val STR_CARD_FM : String get() = "card_fm"
    val STR_REAL_NAME_ID : String get() = "real_name_id"
    val STR_FIELD : String get() = "field"
    val STR_OPEN_TXIM: String get() = "open_txim"
    val STR_CARD_ZM : String get() = "card_zm"
    /**
     * STR_PIDS holds "pIds" and STR_PIDS_Other holds "pids". They are equal only under
     * equals(other, ignoreCase = true), so each addresses its own entry.
     */
    val STR_PIDS: String get() = "pIds"
    val STR_IS_PASSWORD: String get() = "is_password"
    val STR_CASHABLEBALANCE: String get() = "cashableBalance"
    val STR_ADD_ADDRESS : String get() = "add_address"
    val STR_ADDRESS : String get() = "address"
    val STR_AMOUNT: String get() = "amount"
    /**
     * This is the only Float member, so it can go straight into arithmetic: 1000 *
     * STR_GOLDEN_RATIO gives 700.0f. Because 0.7f is a binary approximation, an exact == test
     * against a computed Float can be false.
     */
    val STR_GOLDEN_RATIO : Float get() = 0.7f
    val STR_SHOP_NAME : String get() = "shop_name"
    val STR_OBJECT_ID : String get() = "object_id"
    val STR_FOLLOW : String get() = "follow"
    val STR_IS_DELETE: String get() = "is_delete"
    val STR_STREAM_PUBLISH_URL: String get() = "stream_publish_url"
    val STR_USER_BONUS_MAX : String get() = "user_bonus_max"
    val STR_TUI_GOODS_NUMBER : String get() = "tui_goods_number"
    val STR_TUI_GOODS_PRICE : String get() = "tui_goods_price"
    val STR_IS_COUPON : String get() = "is_coupon"
    val STR_RECOMMEND_GOODS_ID : String get() = "recommend_goods_id"
    val STR_TB_ID: String get() = "tb_id"
    val STR_HOW_TO_USE_TB: String get() = "how_to_use_tb"
    val STR_EXCHANGE_COUPON: String get() = "exchange_coupon"
    val STR_BONUS_LIST: String get() = "bonus_list"
    val STR_BONUS_GOODS_LIST: String get() = "bonus_goods_list"
    val STR_BONUS_LIST_COUNT: String get() = "bonus_list_count"
    val STR_TEBI_LIST: String get() = "tebi_list"
    val STR_TEBI_LIST_COUNT: String get() = "tebi_list_count"
    val STR_LINK: String get() = "Link"
    val STR_TITLE: String get() = "title"
    val STR_TYPE : String get() = "type"
    val STR_MOBILE_PHONE: String get() = "mobile_phone"
    val STR_ID_PARENT: String get() = "id_parent"
    val STR_GIVING_TYPE: String get() = "giving_type"
    val STR_ID_NUMBER : String get() = "id_number"
    val STR_FORCE: String get() = "force"
    val STR_SEEK: String get() = "seek"
    val STR_COMPANY_NAME: String get() = "company_name"
    val STR_COUPON: String get() = "coupon"
    val STR_ID_CODE: String get() = "id_code"
    val STR_AFTERSALENO: String get() = "AfterSaleNo"
    val STR_ALIP_ACCOUNT: String get() = "alip_account"
    val STR_USER_NOTE: String get() = "user_note"
    val STR_ISLIVEPAYRECORD: String get() = "isLivePayRecord"
    val STR_SERVICE_CHARGE: String get() = "service_charge"
    val STR_ISVIPGOODS: String get() = "isVipGoods"
    val STR_SHOP_PRICE: String get() = "shop_price"

    val STR_IMAGE : String get() = "image"
    val STR_SIZE : String get() = "size"
    val STR_STATUS : String get() = "status"

    val ADRESSARRLIST : String get() = "adressArrlist"
    val STR_STORE_NAME : String get() = "store_name"
    val STR_CONTENT : String get() = "content"
    val STR_REAL_NAME : String get() = "real_name"
    val STR_USER_ID : String get() = "user_id"
    /**
     * This value is camel case, "accessToken", while STR_ACCESS_TOKEN returns the snake-case
     * "access_token". The two never compare equal.
     */
    val STR_ACCESSTOKEN : String get() = "accessToken"
    val STR_STATE: String get() = "state"
    val STR_STATUS_DISPLAY: String get() = "status_display"
    val STR_DELIVERY_ID: String get() = "delivery_id"
    val STR_VALUE: String get() = "value"
    val STR_SITE : String get() = "site"
    val STR_CREATE_ORDER : String get() = "create_order"
    val STR_TYPE_ID : String get() = "type_id"
    val STR_IMAGE_QUALITY : String get() = "image_quality"
    val STR_RECEIVER_ID: String get() = "receiver_id"
    val ITEMTYPE : String get() = "itemType"
    val STR_ISTOPIC : String get() = "isTopic"
    val STR_CATEGORY_ID : String get() = "category_id"
    val AD_IMG_URL : String get() = "ad_img_url"
    val IS_OWER : String get() = "is_ower"
    val STR_VIP_MINE: String get() = "vip_mine"
    val USERTYPE : String get() = "usertype"
    val STR_MY_VIP : String get() = "my_vip"
    val STR_MAIN_NEWS : String get() = "main_news"
    val STR_BRAND_GOODS : String get() = "brand_goods"
    val STR_BRAND_ID : String get() = "brand_id"
    val STR_GET_ALL_GOODS:String get() = "get_all_goods"
    val STR_MEDIA_FORMAT:String get() = "media_format"
    val STR_R:String get() = "r"
    val STR_SID:String get() = "sid"
    val STR_MINE: String get() = "mine"
    val STR_IS_LIVE_OVER: String get() = "is_live_over"
    val STR_LUCKY_COUNT: String get() = "lucky_count"
    val STR_OPENID: String get() = "openid"
    val STR_UNIONID: String get() = "unionid"
    val STR_IS_WECHAT: String get() = "is_wechat"
    /**
     * The key text carries a "str_" prefix. It therefore differs from STR_IS_TEST_SERVER
     * ("is_test_server") and STR_IS_TEST_PLAY ("is_test_play") and addresses a separate entry.
     */
    val STR_IS_TEST: String get() = "str_is_test"
    val STR_MESSAGE: String get() = "message"
    val STR_PASSWORD : String get() = "password"
    val STR_IS_TEST_PLAY : String get() = "is_test_play"
    val STR_SEARCH_USER_ID : String get() = "search_user_id"
    val STR_ROOM_ID : String get() = "room_id"
    val STR_DELETE_MATERIAL : String get() = "delete_material"
    val STR_SHIPPING_ID : String get() = "shipping_id"
    val STR_SHIPPING_NAME : String get() = "shipping_name"
    val STR_SHIPPING_STATUS: String get() = "shipping_status"
    val STR_GET_TIME : String get() = "get_time"
    val STR_SHIPPING_TIME_END : String get() = "shipping_time_end"
    val STR_ADDRESS_ID : String get() = "address_id"
    val STR_DELETE_ADDRESS : String get() = "delete_address"
    val STR_ALI_USERNAME : String get() = "ali_username"
    val STR_BELONG : String get() = "belong"
    val STR_ALI_ACCOUNT : String get() = "ali_account"
    val STR_BONUS_USE_ID : String get() = "bonus_use_id"
    val STR_ISLOGIN : String get() = "islogin"
    val STR_KEYWORD : String get() = "keyword"
    val STR_PUSH_TYPE: String get() = "push_type"
    val STR_IS_SHARE: String get() = "is_share"
    val STR_IS_MUTE : String get() = "is_mute"
    val USER_TYPE:String get() = "user_type"
    val INFO : String get() = "info"
    val STR_TYPE_MONEY : String get() = "type_money"
    val STR_OWNER_ID : String get() = "owner_id"
    val STR_MSG_ITEM_ID : String get() = "msg_item_id"
    val STR_MSG_TOKEN : String get() = "msg_token"
    val LIMIT : String get() = "limit"
    val PAGE : String get() = "page"
    val STR_SHOP_ID : String get() = "shop_id"
    val STR_IS_ONESELF : String get() = "is_oneself"
    /**
     * STR_NUMBER returns "number" and STR_NUM returns "num". The member names look alike, but the
     * texts are different keys.
     */
    val STR_NUMBER : String get() = "number"
    val STR_CAT_PARENT_ID : String get() = "cat_parent_id"
    val STR_CAT_PARENT_NAME : String get() = "cat_parent_name"
    val STR_CATE_ID  : String get() = "cate_id"
    val STR_SPLIT_NEW_MONEY  : String get() = "new_split_money"
    val STR_SHOP_IMG  : String get() = "shop_img"
    val STR_SHOP_HEADIMG  : String get() = "shop_headimg"
    val STR_SHOP_DESC  : String get() = "shop_desc"
    val STR_SHOP_CODE  : String get() = "shop_code"
    val STR_CARD_INFO  : String get() = "card_info"
    val STR_OWNER_INFO : String get() = "owner_info"
    val STR_FINANCE_MANAGE: String get() = "finance_manage"
    val STR_RELAY_MONEY  : String get() = "relay_money"
    val STR_SIGN  : String get() = "sign"
    val STR_EDIT_SHOP_BY_CODE: String get() = "edit_shop_by_code"
    val STR_EDIT_NICK_NAME  : String get() = "edit_nick_name"
    val STR_NICKNAME  : String get() = "nickname"
    val STR_EDIT_BINDING_SHOP  : String get() = "edit_binding_shop"
    val STR_ITEM  : String get() = "item"
    val STR_NICK_NAME  : String get() = "nick_name"
    val STR_MONEY  : String get() = "money"
    val STR_ITEM_ID  : String get() = "item_id"
    val STR_CODE  : String get() = "code"
    val STR_DATA  : String get() = "data"
    val STR_INVOICE_NO  : String get() = "invoice_no"
    val STR_EDIT_PASSWORD  : String get() = "edit_password"
    val STR_RECEIVE_BONUS  : String get() = "receive_bonus"
    val STR_START_DATE  : String get() = "start_date"
    val STR_END_DATE  : String get() = "end_date"
    val STR_TEAM_MANAGE  : String get() = "team_manage"
    val STR_EDIT_PHONE  : String get() = "edit_phone"
    val STR_GROUP_SHOPKEEPER  : String get() = "group_shopkeeper"
    val STR_EDIT_PSW  : String get() = "edit_psw"
    val STR_EDIT_PASSWORD_CHECK_PHONE  : String get() = "edit_password_check_phone"
    val STR_EDIT_PHONE_CHECK_PHONE  : String get() = "edit_phone_check_phone"
    val STR_BINDING_WX  : String get() = "binding_wx"
    val STR_RELEVANCE_WX  : String get() = "relevance_wx"
    val STR_WX_BINDING  : String get() = "wx_binding"
    val STR_CHECK_OLD_PHONE  : String get() = "check_old_phone"
    val STR_NEW_NUMBER : String get() = "new_number"
    val STR_PERSONAL_INFO  : String get() = "personal_info"
    val STR_TOKEN  : String get() = "token"
    val STR_COVER_URL  : String get() = "cover_url"
    val STR_SPEC  : String get() = "spec"
    val STR_LAST_UPDATE  : String get() = "last_update"
    val STR_CAT_ID  : String get() = "cat_id"
    val STR_NUM  : String get() = "num"
    val STR_PRICE  : String get() = "price"
    /**
     * STR_KEYWORDS and KEYWORDS further down both return "keywords", so either name addresses the
     * same entry. STR_KEYWORD returns the singular "keyword" and does not match them.
     */
    val STR_KEYWORDS  : String get() = "keywords"
    val STR_IS_MANAGE  : String get() = "is_manage"
    /**
     * STR_SUPPLIER_ID and STR_SUPPLIERS_ID differ by one letter ("supplier_id" and
     * "suppliers_id"), so they are distinct keys.
     */
    val STR_SUPPLIER_ID  : String get() = "supplier_id"
    val STR_SUPPLIERS_ID  : String get() = "suppliers_id"
    val STR_EDIT_SHOP  : String get() = "edit_shop"
    val STR_COUPON_BEAN : String get() = "coupon_bean"
    val STR_GIFT_RANK : String get() = "gift_rank"
    val STR_GIFT_TYPE  : String get() = "gift_type"
    val STR_GIFT_INFO  : String get() = "gift_info"
    val STR_PAY_CODE  : String get() = "pay_code"
    val STR_INDEX  : String get() = "index"
    val STR_BONUS_NUM  : String get() = "bonus_num"
    val STR_SHARE  : String get() = "share"
    val STR_ACTIVE_INVITE  : String get() = "active_invite"
    val STR_APP_TYPE  : String get() = "app_type"
    val STR_VERSION : String get() = "version"
    val STR_LOGIN : String get() = "login"
    val STR_EXPLAIN_TEXT  : String get() = "explain_text"
    val STR_FACE_CARD  : String get() = "face_card"
    val STR_SORT  : String get() = "sort"
    val STR_ADDRESS_LIST  : String get() = "address_list"
    val STR_BONUS_ROOM_ID  : String get() = "bonus_room_id"
    val STR_ORDER_SN  : String get() = "order_sn"
    val STR_REC_ID  : String get() = "rec_id"
    val STR_BACK_INFO  : String get() = "back_info"
    val STR_CLOUD_ADDRESS_OCR  : String get() = "cloud_address_ocr"
    val STR_ID_FRONT_IMG  : String get() = "id_front_img"
    val STR_ID_BACK_IMG  : String get() = "id_back_img"
    val STR_CLOUD_ADDRESS_RESOLVE  : String get() = "cloud_address_resolve"
    val STR_ORDER_AMOUNT  : String get() = "order_amount"
    val STR_LIVE_DATA  : String get() = "live_data"
    val STR_GROUP_NAME  : String get() = "group_name"
    val STR_ORDER_ID  : String get() = "order_id"
    val STR_COMPOSITE_STATUS  : String get() = "composite_status"
    val STR_WORK_TEAM  : String get() = "work_team"
    val STR_TRAINING_TEACHER  : String get() = "training_teacher"
    val STR_MY_TRAINEE_TEACHER  : String get() = "my_trainee_teacher"
    val STR_SUPPLIER_TYPE  : String get() = "supplier_type"
    /**
     * This has the same text as GET_STOREKEEPER below, so the two names are interchangeable
     * wherever the key is compared by value.
     */
    val STR_GET_STOREKEEPER  : String get() = "get_storekeeper"
    val STR_DATE  : String get() = "date"
    val STR_ISGUIDE  : String get() = "isguide"
    /**
     * This returns "watch_pwd", the same text as STR_WATCH_PWD near the end: the member names
     * differ but the key is the same.
     */
    val STR_LIVE_WATCH_PWD  : String get() = "watch_pwd"
    val STR_IS_SEND_NOTI : String get() = "is_send_noti"
    val STR_IS_ACTIVITY : String get() = "is_activity"
    val STR_STORE_MINE : String get() = "store_mine"
    val STR_DIAMOND_FORUM  : String get() = "diamond_forum"
    val STR_ID  : String get() = "id"
    val STR_STREAMID  : String get() = "streamId"
    val STR_PHONE  : String get() = "phone"
    val STR_CHECK_LIST : String get() = "check_list"
    val STR_ISNEWLOGIN : String get() = "isNewLogin"
    val STR_CARD_ID  : String get() = "card_id"
    val STR_ROOM_GROUP_ID  : String get() = "room_group_id"
    val STR_INVITE  : String get() = "invite"
    val STR_DIALOG_ONE : String get() = "isShowDialogOne"
    val STR_ORDER_USER_ID : String get() = "order_user_id"
    val STR_GET_CASH_LIST : String get() = "get_cash_list"
    val STR_INVITE_INTRO  : String get() = "invite_intro"
    val STR_NAME  : String get() = "name"
    val STR_IMUSERID  : String get() = "imUserId"
    val STR_IMPASSWORD  : String get() = "imPassword"
    val STR_PRAISE_COUNT : String get() = "praise_count"
    val STR_IS_SET : String get() = "is_set"
    val STR_INFO_ID : String get() = "info_id"
    val STR_FLAG : String get() = "flag"
    val STR_INVITE_VIP: String get() = "invite_vip"
    val STR_REALNAME: String get() = "realname"
    /**
     * This is the all-lowercase counterpart of STR_PIDS; see that member for how the two compare.
     */
    val STR_PIDS_Other: String get() = "pids"
    val STR_TXUSERID: String get() = "TXIMUserid"
    val STR_TXUSERSIG: String get() = "TXIMUsersig"
    val STR_GETWELOVE: String get() = "getwelove"
    val STR_LASTID: String get() = "lastId"
    val STR_ALL: String get() = "all"
    val STR_VIDEOID: String get() = "videoId"
    val STR_GET_CASH_APPLY : String get() = "get_cash_apply"
    val STR_URL: String get() = "url"
    /**
     * STR_LAST_ID uses an underscore ("last_id") and STR_LASTID uses camel case ("lastId"). The
     * texts are unequal, so they address different entries.
     */
    val STR_LAST_ID: String get() = "last_id"
    val STR_QRCODEIMG: String get() = "qrcodeimg"
    val STR_PUSH_SERVER: String get() = "push_server"
    val STR_SHOWACTIVE: String get() = "showActive"
    val STR_LIVE_CURRDAY_SHOWED: String get() = "currday_showed"
    val STR_SY_APP_ID: String get() = "sy_app_id"
    val STR_INIT_ROOM_ID: String get() = "init_room_id"
    val STR_INIT_ROOM_GROUP_ID: String get() = "init_room_group_id"
    val STR_SY_APP_KEY: String get() = "sy_app_key"
    /**
     * SP_IS_SHOW_FLOAT_WINDOW returns "is_showed_float_window" and SP_SET_FLOAT_WINDOW returns
     * "is_allow_float_window". The texts do not repeat the member names, so trace a key by its
     * literal as well as by its name.
     */
    val SP_IS_SHOW_FLOAT_WINDOW: String get() = "is_showed_float_window"
    val SP_SET_FLOAT_WINDOW: String get() = "is_allow_float_window"
    val SP_SET_APP_ABOVE: String get() = "allow_app_above"
    val STR_IS_INIT: String get() = "is_init"
    val SP_CREATE_LIVE_GUIDE: String get() = "is_create_live_guide"
    val SP_LIVE_CATEGORY_LIST: String get() = "sp_live_category_list"
    val STR_TEAM_SHOPS_MANAGE: String get() = "team_shops_manage"
    val STR_GOODS_LIST: String get() = "goods_list"
    val STR_IS_CLIENT: String get() = "is_client"
    val GET_STOREKEEPER: String get() = "get_storekeeper"
    val STR_SELECT_SHOP_BY_CODE: String get() = "select_shop_by_code"
    val STR_IS_SUPPLIER: String get() = "is_supplier"
    val STR_WHOSBUYER: String get() = "whosBuyer"
    val CART_NUMBER: String get() = "cart_number"
    val STR_GOODS_MATERIAL_CHOICENESS_SHOW: String get() = "goods_material_choiceness_show"
    val STR_MATERIAL: String get() = "material"
    val STR_MY_MATERIAL_SHOW: String get() = "my_material_show"
    val STR_PUBLISH_MATERIAL: String get() = "publish_material"
    val STR_POSTSCRIPT: String get() = "postscript"

    val STR_LIVE_ROOM_ID: String get() = "live_room_id"
    val STR_LIVE_CATEGORY_ID: String get() = "live_category_id"
    val STR_MATERIAL_ID: String get() = "material_id"
    val STR_MATERIAL_DESC: String get() = "material_desc"
    val STR_US_ROOM_ID: String get() = "us_room_id"
    val STR_S_ROOM_ID: String get() = "s_room_id"
    val STR_F_USER_ID: String get() = "f_user_id"
    val STR_UF_USER_ID: String get() = "uf_user_id"
    val STR_P_USER_ID: String get() = "p_user_id"
    /**
     * The returned text is "board_room_id", not a spelling of the member name. Renaming the
     * property leaves the key unchanged, but editing the literal changes it.
     */
    val STR_BROADCAST_ROOM_ID : String get() = "board_room_id"
    val STR_TOPIC_ID : String get() = "topic_id"
    /**
     * This repeats the text of STR_KEYWORDS under a name without the STR_ prefix.
     */
    val KEYWORDS: String get() = "keywords"
    /**
     * This differs from STR_VIDEOURL ("VideoUrl") in both case and underscores, so the two never
     * compare equal.
     */
    val STR_VIDEO_URL: String get() = "video_url"//视频路径
    val STR_MONTH_FINANCE_MANAGE: String get() = "month_finance_manage"//月度发放收益
    /**
     * The member name ends in SCALEE, but the text is "split_money_scale", and only the text takes
     * part in comparisons.
     */
    val STR_SPLIT_MONEY_SCALEE: String get() = "split_money_scale"
    val STR_SORT_SPLIT_MONEY: String get() = "sort_split_money"
    val STR_TO_USER_ID: String get() = "to_user_id"//积分转增分享好友Id
    val STR_IS_ANCHOR: String get() = "is_anchor"
    val STR_GOOD_IMG: String get() = "good_img"//混合拼接图片路径

    /**
     * Here the type is declared and the getter sits on the next line. Like every member here it
     * has no backing field, so an implementing class can override it to return a different String.
     */
    val IM_APP_KEY:String
        get() = "YOUR_IM_APP_KEY"

    /**
     * This member and the others with a bare get() have no written type. Kotlin infers String from
     * the literal, and an override must keep that type.
     */
    val SERVICE_NAME get() = "官方客服"

    val STR_WEIXIN: String get() = "weixin"
    val STR_ALIPAY: String get() = "alipay"

    val SP_SUPPLIER_GUIDE get() = "is_supplier_guide"
    val SP_SUPPLIER_GUIDE_1_YUAN get() = "is_1_yuan_guide"


    val STR_GROUP_OFFICIAL get() = "group_official"


    val STR_BACK_REASON get() = "back_reason"

    val STR_BANNED_STR get() = "banned_str"

    val STR_TX_MESSAGE_TYPE get() = "tx_message_type"

    /**
     * This returns a single-character currency sign: STR_CHINA_MONEY + "12.50" yields "¥12.50",
     * and STR_CHINA_MONEY.length is 1.
     */
    val STR_CHINA_MONEY get() = "¥"

    val STR_TX_SDK_APP_ID get() = "tx_sdk_app_id"
    val STR_TX_SDK_APP_ID_TEST get() = "tx_sdk_app_id_test"

    val SP_LIVE_SETTING_INFO get() = "sp_live_setting_info"

    val STR_WX_APP_ID get() = "wx_app_id"
    val STR_WX_APP_SECRET get() = "wx_app_secret"
    val STR_WX_LOGIN get() = "wx_login"

    val STR_TX_CHAT_INFO get() = "tx_chat_info"



    val STR_GROUP_INFO get() = "group_info"

    /**
     * The value is a non-ASCII literal, and its type is inferred as String just as for the keys.
     */
    val STR_APPNAME get() = "示例应用"

    /*短视频地址**/
    val STR_VIDEOURL: String get() = "VideoUrl"

    /*短视频封面地址**/
    val STR_VIDEOIMAGEURL: String get() = "VideoImageUrl"

    /*短视频返回类型**/
    val STR_VIDEOTYPE: String get() = "videoType"

    val STR_IS_OPEN_REBROADCAST get() = "is_open_rebroadcast"

    val POSITION : String get() = "position"
    val STE_TBB_CODE : String get() = "tbb_code"
    val STR_ABOUT_US : String get() = "about_us"
    /**
     * This is unequal to STR_ACCESSTOKEN ("accessToken"); the snake-case and camel-case forms stay
     * distinct keys.
     */
    val STR_ACCESS_TOKEN : String get() = "access_token"
    val STR_ADD_CHECK : String get() = "add_check"
    val STR_ADMIN_ID : String get() = "admin_id"
    val STR_ALTER_ADDRESS : String get() = "alter_address"
    val STR_APPID : String get() = "appId"
    /**
     * STR_ASC and STR_DESC are uppercase, unlike STR_SORT's "sort". Comparing them with "asc" or
     * "desc" is false unless case is ignored.
     */
    val STR_ASC : String get() = "ASC"
    val STR_DESC : String get() = "DESC"
    val STR_BACK_AUTH : String get() = "back_auth"
    val STR_BACK_ID : String get() = "back_id"
    val STR_BACK_MONEY : String get() = "back_money"
    val STR_BACK_ORDER_URL : String get() = "back_order_url"
    val STR_BACK_POSTSCRIPT : String get() = "back_postscript"
    val STR_BACK_TYPE : String get() = "back_type"
    val STR_BANK_NAME : String get() = "bank_name"
    val STR_BRAND_VIEW : String get() = "brand_view"
    val STR_EDIT_ADDRESS : String get() = "edit_address"
    val STR_GETSUBCATE : String get() = "getSubCate"
    val STR_GOODS_IDS : String get() = "goods_ids"
    val STR_GOODS_INFO : String get() = "goods_info"
    val STR_GOODS_SORT : String get() = "goods_sort"
    val STR_GROUP_ID : String get() = "group_id"
    val STR_GROUP_INDEX : String get() = "group_index"
    val STR_IS_BANNED : String get() = "is_banned"
    val STR_IS_NOTICE : String get() = "is_notice"
    val STR_LIVE_CONFIG : String get() = "live_config"
    val STR_LIVE_INIT_DATA : String get() = "live_init_data"
    val STR_LIVE_LOOK_PHONE : String get() = "live_look_phone"
    val STR_MEMBER_NUM : String get() = "member_num"
    val STR_REF : String get() = "ref"
    val STR_TEL : String get() = "tel"
    val STR_UID : String get() = "uid"
    /**
     * This has the same text as STR_LIVE_WATCH_PWD, so the two properties are two names for one
     * key.
     */
    val STR_WATCH_PWD : String get() = "watch_pwd"
    val STR_WEB_INFO : String get() = "web_info"


}
