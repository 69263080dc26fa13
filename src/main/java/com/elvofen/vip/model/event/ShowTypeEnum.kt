package com.elvofen.vip.model.event

/**
 * NOChoose is declared first, so its ordinal is 0.
 */
enum class ShowTypeEnum {
    //   不选择
    NOChoose,
    //   微信分享
    WeChat,
    //   朋友圈
    WechatFriends,
    //   小程序
    WechatApplet,
    //   长图
    LongPic,
    //   素材库
    Material,
    //   二维码
    QRCode
}
