package com.elvofen.vip.constans

//类型值
object ConstansTypeValue {
    //动态权益（店长）
    val TBB_SHOPKEEPER_LEVEL_GENERAL = 0//普通 --无权
    val TBB_SHOPKEEPER_LEVEL_CMO = 1//CMO --有权
    val TBB_SHOPKEEPER_LEVEL_DAUGHTER_CMO = 2//美容学会（店长） --有权
    val TBB_SHOPKEEPER_LEVEL_HIGH_CMO = 3//高级CMO --无权
    val TBB_SHOPKEEPER_LEVEL_HIGH_DAUGHTER_CMO = 4//高级美容学会（店长） --无权
    val TBB_SHOPKEEPER_LEVEL_PUSH_HANDS = 11 //推手 --无权
    //打赏礼物类型
    val TBB_GIFT_SUN = 2//太阳
    val TBB_GIFT_STAR = 1
    val TBB_NO_IN_ACTIVITY = -1//不在活动中
    val TBB_VIDEO_ENCODING_LOW = 0//低清
    val TBB_VIDEO_ENCODING_MIDDLE = 1//标清
    val TBB_VIDEO_ENCODING_HEIGHT = 2//高清
    val TBB_VIDEO_ENCODING_SUPER = 3//超清
    //商品 是否有供货商 是否供货商
    val TBB_NO_SUPPLIER = 0//没有绑定供货商
    val TBB_CHAT_SUPPLIER = 1//发消息时供货商
    /**
     * Shares 0 with TBB_NO_SUPPLIER, so compare each only within its own group.
     */
    val TBB_CHAT_OFFICIAL = 0//发消息时官方客服
    // 提现类型
    val TBB_WITHDRAW_STORER = 1
    val TBB_WITHDRAW_SHOPKEEPER = 2
    val TBB_WITHDRAW_CMO = 3

    //直播动作
    var TBB_LIVE_LIVING = 3//进入直播间
    var TBB_LIVE_VIDEO = 1//进入录播
    var TBB_LIVE_NOTICE = 2//进入预告
    //直播状态
    var TBB_STATE_LIVING = 1//正在直播
    var TBB_STATE_RECONNECT = 2//重连
    var TBB_STATE_NOTICE = 3//预告
    var TBB_STATE_VIDEO = 4//录播
    //优惠卷
    val TBB_COUPON_TOTAL = 11//总优惠券状态
    val TBB_COUPON_GOOD = 7//里面商品状态
    val TBB_COUPON_UNSTART = 0//未开始
    val TBB_COUPON_VAILD = 1//优惠券有效
    val TBB_COUPON_INVAILD = 2//优惠券无效
    //播放状态
    val TBB_PLAY_NOTICE = 0//预告
    /**
     * Playback codes follow their own numbering, unlike the live state codes.
     */
    val TBB_PLAY_LIVE = 1//直播
    val TBB_PLAY_VIDEO = 2//录播
    //我的店
    val TBB_PUSH_QINIU = 1//七牛
    val TBB_PUSH_TENCENT = 2//腾讯
    var isStoreAndPush = false//是否是店长跟门店,默认不是
    val TBB_SINGLE_SUPPLIER = 1//单一供货商
    val TBB_COMPANY_SUPPLIER = 2//联盟供货商
    //举报
    val TBB_REPORT_LIVE = "1"
    val TBB_REPORT_GOOD = "2"
    ///////////////////////////////////////////////////////////////////////////
    // 用户的类型vip和商家
    ///////////////////////////////////////////////////////////////////////////
    var userType: String = TYPE_VIP
    var isStoreKeeper: Boolean = false
    val TYPE_VIP: String
        get() = "vip"
    val TYPE_PUSH_HANDS: String
        get() = "pushHands"
    val TYPE_STORE_KEEPER: String
        get() = "store"

    /** Which notice opened a page (DialogUpLevel.jump's intentType). */
    object INTENT_TYPE {
        const val INTENT_TYPE_CLOUDARROW_ALERT = 1 //穿云箭提示
    }

    enum class LIANMAI {
        LIANMAI_REQUEST, //请求连麦
        LIANMAI_REFUSE, //拒绝连麦
        LIANMAI_AGREE, //开始连麦
        LIANMAI_CUT //掐断连麦
    }

    enum class RED_PACKET_NOTIFY {
        RED_OVER, //红包结束
        RED_OPEN, //红包开始
        RED_OFFICE, //机构群发
        RED_ANCHOR, //就是自己拆了
        RED_COUNT_TIME, //正在倒计时
        RED_GONE //领完了
    }

    enum class LIVESELECTION {
        BEAUTY,//美颜
        STICKER,//贴纸
        LIANMAI,//连麦
        REDPACKET,//红包
        COUPON,//优惠券
        REVERSAL,//旋转
        MIRROR,//镜像
        BANNED_SPEAK//禁言
    }

    enum class PAY_TYPE {
        WEIXIN_PAY, ALI_PAY, BANLANCE_PAY
    }

}
