/*
 * Supplies named integer constants (status codes, request codes, small counters and a timeout) as
 * default property getters on an interface, so any class that implements it reads them as its own
 * members. Each getter returns a fixed literal on every read and keeps no state. Several names
 * share one value: 1001 appears twice, and 11, 12, 13 and 16 each appear under two names. The
 * upper-case aliases near the end forward to the mixed-case getters instead of repeating the
 * literals.
 */
package com.elvofen.vip.constans

/**
 * An implementer may override any getter. Because the aliases call the mixed-case properties,
 * overriding Int_ONE also changes what INT_ONE returns.
 */
interface ConstantIntValue {
    val Int_OK : Int
        get() = 200
    val Int_ZREO : Int
        get() = 0
    val Int_ONE : Int
        get() = 1
    val Int_TWO : Int
        get() = 2
    val Int_THREE : Int
        get() = 3
    val Int_FOUR : Int
        get() = 4
    val Int_FIVE : Int
        get() = 5
    val Int_SIX : Int
        get() = 6
    val Int_SEVEN : Int
        get() = 7
    val Int_EIGHT: Int
        get() = 8
    val Int_NINE : Int
        get() = 9
    val Int_TEN : Int
        get() = 10
    val Int_Eleven: Int
        get() = 11
    val Int_ERROR : Int
        get() = 400
    val ONE_HUNDRED : Int
        get() = 100
    val INT_FIVE_HUNDRED: Int
        get() = 500
    val INT_THREE_HUNDRED_AND_TWO: Int
        get() = 302
    val Code_New_OK: Int
        get() = 1001
    val GOODSINFO: Int
        get() = 1002
    val buyCarCode: Int
        get() = 1003
    val goodsByuCode: Int
        get() = 1004
    /**
     * Same value as Code_New_OK, so a check against either name matches the same response code.
     */
    val LIVE_OK_CODE: Int
        get() = 1001
    val fileCode: Int
        get() = 10001

    //房管界面大写Int
    val INT_HTTP_SIX: Int
        get() = 6
    val INT_HTTP_SEVEN: Int
        get() = 7
    val INT_HTTP_EIGHT: Int
        get() = 8
    val INT_HTTP_NINETEEN: Int
        get() = 19
    val INT_HTTP_TWENTY: Int
        get() = 20
    val INT_HTTP_TWENTY_ONE: Int
        get() = 21
    val INT_HTTP_TWENTY_TWO: Int
        get() = 22
    val INT_HTTP_TWENTY_THREE: Int
        get() = 23
    /**
     * The only negative value among these Int getters; isSub returns the same -1.
     */
    val INT_LOSS_ONE: Int
        get() = -1
    val INT_HTTP_ONE: Int
        get() = 1
    val INT_HTTP_TWO: Int
        get() = 2
    val INT_HTTP_THREE: Int
        get() = 3
    val INT_HTTP_FOUR: Int
        get() = 4
    val INT_HTTP_FIVE: Int
        get() = 5
    val INT_HTTP_ZREO: Int
        get() = 0
    val INT_ELEVEN: Int
        get() = 11
    val INT_HTTP_TWELVE: Int
        get() = 12

    val INT_HTTP_ELEVEN: Int
        get() = 11
    val INT_TWELVE: Int
        get() = 12
    /**
     * Returns 13, the same value as INT_THIRTY.
     */
    val INT_HTTP_THIRTY: Int
        get() = 13
    val INT_THIRTY: Int
        get() = 13
    val INT_HTTP_FOURTY: Int
        get() = 14
    val INT_HTTP_FIVETY: Int
        get() = 15
    val INT_SIXTEEN: Int
        get() = 16
    val INT_HTTP_SIXTY: Int
        get() = 16
    val INT_HTTP_SEVENTY: Int
        get() = 17
    val INT_HTTP_EIGHTEEN: Int
        get() = 18
    val INT_TWENTY_TWO : Int
        get() = 22

    /**
     * 5 * 60 * 1000 = 300000 milliseconds, which is five minutes; the L suffix makes the product a
     * Long.
     */
    val TIME_CARE_DIALOG : Long
        get() =  5*60*1000L

    //连接服务器失败code
    val WECHAT_LOGIN_ERROE: Int
        get() =  321735

    //创建直播创建失败
    val HTTP_ERROR_CREATE_LIVE_CODE: String
        get() = "21003"
    //聊天连接失败
    val TYPE_ERROR_CHAT_CODE: String
        get() = "21004"

    //观看直播间连接失败
    val TYPE_ERROR_WATCH_CODE: String
        get() = "21002"

    //个人通知
    val TYPE_MESSAGE_NOTICE: Int
        get() = 0
    //个人订单通知
    val TYPE_MESSAGE_ORDER: Int
        get() = 1
    //个人培训通知
    val TYPE_MESSAGE_TRAIN: Int
        get() = 3
    //个人互助通知
    val TYPE_MESSAGE_HELP: Int
        get() = 4
    //个人商品提醒
    val TYPE_MESSAGE_SHOP: Int
        get() = 5
    //个人咨询提醒
    val TYPE_MESSAGE_CHAT: Int
        get() = 6
    //推送CODE
    val JPUSH_CODE: Int
        get() = 6002
    // the same values under the upper-case names that part of the code reads
    val INT_ZREO: Int get() = Int_ZREO
    /**
     * INT_ZREO and INT_ZERO both forward to Int_ZREO, so both read 0.
     */
    val INT_ZERO: Int get() = Int_ZREO
    val INT_ONE: Int get() = Int_ONE
    val INT_TWO: Int get() = Int_TWO
    val INT_THREE: Int get() = Int_THREE
    val INT_FOUR: Int get() = Int_FOUR
    val INT_FIVE: Int get() = Int_FIVE
    val INT_SIX: Int get() = Int_SIX
    val INT_TEN: Int get() = Int_TEN
    val INT_ERROR: Int get() = Int_ERROR
    val CODE_New_OK: Int get() = Code_New_OK
    //开发
    fun isSub(): Int {
        // Returns -1 on every call and takes no inputs; an implementer may override it.
        return -1
    }

}
