/*
 * GoodsInfoUtil is a singleton object that implements ConstantIntValue and ConstantStringValue and
 * exposes a run of String properties. Each property is a getter with no backing field. The getter
 * calls ConstantStringValue's own implementation through a qualified super call. The object keeps
 * no state of its own and needs no setup, so callers can read any property at any time, either as
 * GoodsInfoUtil.STR_X or through a ConstantStringValue-typed reference. The overrides run in ASCII
 * name order, where an underscore sorts after every capital letter.
 */
package com.elvofen.vip.utils.tool

import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue

// String-constant overrides that forward each ConstantStringValue property to that
// interface's default implementation.
object GoodsInfoUtil : ConstantIntValue, ConstantStringValue {

    /**
     * The angle-bracket qualifier binds the call to ConstantStringValue's implementation, so the
     * result cannot come from anything ConstantIntValue declares. A super call is dispatched
     * statically, so this getter does not re-enter itself. Writing the bare name STR_INVITE here
     * instead would make the getter call itself on every read and end in a StackOverflowError.
     */
    override val STR_INVITE: String
        get() = super<ConstantStringValue>.STR_INVITE

    /**
     * With no initializer there is no stored copy, and each read runs the interface getter again.
     * Any change to the default in ConstantStringValue therefore shows up here without editing
     * this object.
     */
    override val STR_INVITE_INTRO: String
        get() = super<ConstantStringValue>.STR_INVITE_INTRO

    /**
     * The declared type must stay String to match the interface member, because an overriding val
     * may only keep or narrow its type. Making it String? would not compile.
     */
    override val STR_INVITE_VIP: String
        get() = super<ConstantStringValue>.STR_INVITE_VIP

    override val STR_INVOICE_NO: String
        get() = super<ConstantStringValue>.STR_INVOICE_NO

    override val STR_ISGUIDE: String
        get() = super<ConstantStringValue>.STR_ISGUIDE

    override val STR_ISLIVEPAYRECORD: String
        get() = super<ConstantStringValue>.STR_ISLIVEPAYRECORD

    override val STR_ISLOGIN: String
        get() = super<ConstantStringValue>.STR_ISLOGIN

    override val STR_ISMYORDER: String
        get() = super<ConstantStringValue>.STR_ISMYORDER

    override val STR_ISNEWLOGIN: String
        get() = super<ConstantStringValue>.STR_ISNEWLOGIN

    override val STR_ISTOPIC: String
        get() = super<ConstantStringValue>.STR_ISTOPIC

    /**
     * STR_ISVIPGOODS comes before STR_IS_ACTIVITY because 'V' sorts before '_' in ASCII. New
     * entries in the ISxxx and IS_xxx groups should follow the same rule to keep the ordering
     * consistent.
     */
    override val STR_ISVIPGOODS: String
        get() = super<ConstantStringValue>.STR_ISVIPGOODS

    /**
     * The IS_ prefixed group starts here and runs through STR_IS_WECHAT. Each entry is forwarded
     * on its own, so editing one override leaves its neighbours unchanged.
     */
    override val STR_IS_ACTIVITY: String
        get() = super<ConstantStringValue>.STR_IS_ACTIVITY

    override val STR_IS_ANCHOR: String
        get() = super<ConstantStringValue>.STR_IS_ANCHOR

    override val STR_IS_BANNED: String
        get() = super<ConstantStringValue>.STR_IS_BANNED

    override val STR_IS_CANCEL: String
        get() = super<ConstantStringValue>.STR_IS_CANCEL

    override val STR_IS_CLIENT: String
        get() = super<ConstantStringValue>.STR_IS_CLIENT

    override val STR_IS_COUPON: String
        get() = super<ConstantStringValue>.STR_IS_COUPON

    override val STR_IS_DEFAULT: String
        get() = super<ConstantStringValue>.STR_IS_DEFAULT

    override val STR_IS_DELETE: String
        get() = super<ConstantStringValue>.STR_IS_DELETE

    override val STR_IS_INIT: String
        get() = super<ConstantStringValue>.STR_IS_INIT

    override val STR_IS_LIVE_OVER: String
        get() = super<ConstantStringValue>.STR_IS_LIVE_OVER

    override val STR_IS_MANAGE: String
        get() = super<ConstantStringValue>.STR_IS_MANAGE

    override val STR_IS_MUTE: String
        get() = super<ConstantStringValue>.STR_IS_MUTE

    override val STR_IS_NEW: String
        get() = super<ConstantStringValue>.STR_IS_NEW

    override val STR_IS_NOTICE: String
        get() = super<ConstantStringValue>.STR_IS_NOTICE

    override val STR_IS_ONESELF: String
        get() = super<ConstantStringValue>.STR_IS_ONESELF

    override val STR_IS_OPEN_REBROADCAST: String
        get() = super<ConstantStringValue>.STR_IS_OPEN_REBROADCAST

    override val STR_IS_PASSWORD: String
        get() = super<ConstantStringValue>.STR_IS_PASSWORD

    override val STR_IS_SELECT_RECOMMEND: String
        get() = super<ConstantStringValue>.STR_IS_SELECT_RECOMMEND

    override val STR_IS_SEND_NOTI: String
        get() = super<ConstantStringValue>.STR_IS_SEND_NOTI

    override val STR_IS_SET: String
        get() = super<ConstantStringValue>.STR_IS_SET

    override val STR_IS_SHARE: String
        get() = super<ConstantStringValue>.STR_IS_SHARE

    override val STR_IS_SUPPLIER: String
        get() = super<ConstantStringValue>.STR_IS_SUPPLIER

    override val STR_IS_TEST: String
        get() = super<ConstantStringValue>.STR_IS_TEST

    override val STR_IS_TEST_PLAY: String
        get() = super<ConstantStringValue>.STR_IS_TEST_PLAY

    override val STR_IS_TEST_SERVER: String
        get() = super<ConstantStringValue>.STR_IS_TEST_SERVER

    override val STR_IS_WECHAT: String
        get() = super<ConstantStringValue>.STR_IS_WECHAT

    /**
     * To add a constant, declare it in ConstantStringValue first, then add an override of this
     * same two-line shape at its sorted place. An override without a matching interface member
     * fails to compile because of the override modifier.
     */
    override val STR_ITEM: String
        get() = super<ConstantStringValue>.STR_ITEM

    override val STR_ITEM_ID: String
        get() = super<ConstantStringValue>.STR_ITEM_ID

    override val STR_KEYWORD: String
        get() = super<ConstantStringValue>.STR_KEYWORD

    override val STR_KEYWORDS: String
        get() = super<ConstantStringValue>.STR_KEYWORDS

    /**
     * STR_LASTID and the next property, STR_LAST_ID, are separate members. Each forwards only to
     * its own namesake in ConstantStringValue, and nothing here relates their values.
     */
    override val STR_LASTID: String
        get() = super<ConstantStringValue>.STR_LASTID

    override val STR_LAST_ID: String
        get() = super<ConstantStringValue>.STR_LAST_ID

    override val STR_LAST_UPDATE: String
        get() = super<ConstantStringValue>.STR_LAST_UPDATE

    override val STR_LINK: String
        get() = super<ConstantStringValue>.STR_LINK

    override val STR_LIVE_CATEGORY_ID: String
        get() = super<ConstantStringValue>.STR_LIVE_CATEGORY_ID

    override val STR_LIVE_CONFIG: String
        get() = super<ConstantStringValue>.STR_LIVE_CONFIG

    override val STR_LIVE_CURRDAY_SHOWED: String
        get() = super<ConstantStringValue>.STR_LIVE_CURRDAY_SHOWED

    override val STR_LIVE_DATA: String
        get() = super<ConstantStringValue>.STR_LIVE_DATA

    override val STR_LIVE_INIT_DATA: String
        get() = super<ConstantStringValue>.STR_LIVE_INIT_DATA

    override val STR_LIVE_LOOK_PHONE: String
        get() = super<ConstantStringValue>.STR_LIVE_LOOK_PHONE

    override val STR_LIVE_ROOM_ID: String
        get() = super<ConstantStringValue>.STR_LIVE_ROOM_ID

    override val STR_LIVE_WATCH_PWD: String
        get() = super<ConstantStringValue>.STR_LIVE_WATCH_PWD

    /**
     * Like every entry, STR_LOGIN is a read-only val, so callers cannot assign it through
     * GoodsInfoUtil.
     */
    override val STR_LOGIN: String
        get() = super<ConstantStringValue>.STR_LOGIN

    override val STR_LOGO: String
        get() = super<ConstantStringValue>.STR_LOGO

    override val STR_LUCKY_COUNT: String
        get() = super<ConstantStringValue>.STR_LUCKY_COUNT

    override val STR_MAIN_NEWS: String
        get() = super<ConstantStringValue>.STR_MAIN_NEWS

    override val STR_MATERIAL: String
        get() = super<ConstantStringValue>.STR_MATERIAL

    override val STR_MATERIAL_DESC: String
        get() = super<ConstantStringValue>.STR_MATERIAL_DESC

    override val STR_MATERIAL_ID: String
        get() = super<ConstantStringValue>.STR_MATERIAL_ID

    override val STR_MEDIA_FORMAT: String
        get() = super<ConstantStringValue>.STR_MEDIA_FORMAT

    override val STR_MEMBER_NUM: String
        get() = super<ConstantStringValue>.STR_MEMBER_NUM

    override val STR_MESSAGE: String
        get() = super<ConstantStringValue>.STR_MESSAGE

    override val STR_MINE: String
        get() = super<ConstantStringValue>.STR_MINE

    override val STR_MIN_GOODS_AMOUNT: String
        get() = super<ConstantStringValue>.STR_MIN_GOODS_AMOUNT

    override val STR_MOBILE_PHONE: String
        get() = super<ConstantStringValue>.STR_MOBILE_PHONE

    override val STR_MONEY: String
        get() = super<ConstantStringValue>.STR_MONEY

    override val STR_MONTH_FINANCE_MANAGE: String
        get() = super<ConstantStringValue>.STR_MONTH_FINANCE_MANAGE

    override val STR_MSG_CODE: String
        get() = super<ConstantStringValue>.STR_MSG_CODE

    override val STR_MSG_ITEM_ID: String
        get() = super<ConstantStringValue>.STR_MSG_ITEM_ID

    override val STR_MSG_TOKEN: String
        get() = super<ConstantStringValue>.STR_MSG_TOKEN

    override val STR_MY_MATERIAL_SHOW: String
        get() = super<ConstantStringValue>.STR_MY_MATERIAL_SHOW

    override val STR_MY_TRAINEE_TEACHER: String
        get() = super<ConstantStringValue>.STR_MY_TRAINEE_TEACHER

    override val STR_MY_VIP: String
        get() = super<ConstantStringValue>.STR_MY_VIP

    override val STR_NAME: String
        get() = super<ConstantStringValue>.STR_NAME

    override val STR_NEWS_INFO: String
        get() = super<ConstantStringValue>.STR_NEWS_INFO

    override val STR_NEW_NUMBER: String
        get() = super<ConstantStringValue>.STR_NEW_NUMBER

    /**
     * STR_NICKNAME and STR_NICK_NAME, like STR_REALNAME and STR_REAL_NAME further down, each
     * resolve to their own interface member. Swapping one for the other at a call site changes
     * which default is read.
     */
    override val STR_NICKNAME: String
        get() = super<ConstantStringValue>.STR_NICKNAME

    override val STR_NICK_NAME: String
        get() = super<ConstantStringValue>.STR_NICK_NAME

    override val STR_NUM: String
        get() = super<ConstantStringValue>.STR_NUM

    override val STR_NUMBER: String
        get() = super<ConstantStringValue>.STR_NUMBER

    override val STR_OBJECT_ID: String
        get() = super<ConstantStringValue>.STR_OBJECT_ID

    /**
     * STR_OFF and STR_ON are placed by name order, not as a pair. STR_OFF comes first because 'F'
     * sorts before 'N'.
     */
    override val STR_OFF: String
        get() = super<ConstantStringValue>.STR_OFF

    override val STR_ON: String
        get() = super<ConstantStringValue>.STR_ON

    override val STR_OPENID: String
        get() = super<ConstantStringValue>.STR_OPENID

    override val STR_OPEN_TXIM: String
        get() = super<ConstantStringValue>.STR_OPEN_TXIM

    override val STR_ORDER: String
        get() = super<ConstantStringValue>.STR_ORDER

    override val STR_ORDERS_INFO: String
        get() = super<ConstantStringValue>.STR_ORDERS_INFO

    override val STR_ORDER_AMOUNT: String
        get() = super<ConstantStringValue>.STR_ORDER_AMOUNT

    override val STR_ORDER_ID: String
        get() = super<ConstantStringValue>.STR_ORDER_ID

    override val STR_ORDER_SN: String
        get() = super<ConstantStringValue>.STR_ORDER_SN

    override val STR_ORDER_USER_ID: String
        get() = super<ConstantStringValue>.STR_ORDER_USER_ID

    override val STR_OWNER_ID: String
        get() = super<ConstantStringValue>.STR_OWNER_ID

    override val STR_OWNER_INFO: String
        get() = super<ConstantStringValue>.STR_OWNER_INFO

    override val STR_PASSWORD: String
        get() = super<ConstantStringValue>.STR_PASSWORD

    override val STR_PAY_CODE: String
        get() = super<ConstantStringValue>.STR_PAY_CODE

    override val STR_PERSONAL_INFO: String
        get() = super<ConstantStringValue>.STR_PERSONAL_INFO

    override val STR_PHONE: String
        get() = super<ConstantStringValue>.STR_PHONE

    /**
     * STR_PIDS sorts before STR_PIDS_Other because it is a prefix of it. The mixed-case tail of
     * STR_PIDS_Other must match the interface member exactly, since Kotlin names are
     * case-sensitive.
     */
    override val STR_PIDS: String
        get() = super<ConstantStringValue>.STR_PIDS

    override val STR_PIDS_Other: String
        get() = super<ConstantStringValue>.STR_PIDS_Other

    override val STR_POSTSCRIPT: String
        get() = super<ConstantStringValue>.STR_POSTSCRIPT

    override val STR_PRAISE_COUNT: String
        get() = super<ConstantStringValue>.STR_PRAISE_COUNT

    override val STR_PRICE: String
        get() = super<ConstantStringValue>.STR_PRICE

    override val STR_PROCESS_TYPE: String
        get() = super<ConstantStringValue>.STR_PROCESS_TYPE

    override val STR_PUBLISH_MATERIAL: String
        get() = super<ConstantStringValue>.STR_PUBLISH_MATERIAL

    override val STR_PUSH_SERVER: String
        get() = super<ConstantStringValue>.STR_PUSH_SERVER

    override val STR_PUSH_TYPE: String
        get() = super<ConstantStringValue>.STR_PUSH_TYPE

    /**
     * STR_P_USER_ID follows STR_PUSH_TYPE because 'U' sorts before '_'. Sorting by eye without
     * accounting for that would place it wrongly.
     */
    override val STR_P_USER_ID: String
        get() = super<ConstantStringValue>.STR_P_USER_ID

    override val STR_QRCODEIMG: String
        get() = super<ConstantStringValue>.STR_QRCODEIMG

    /**
     * STR_R is kept under that name exactly as the interface declares it. Its getter follows the
     * same forwarding rule as every other entry.
     */
    override val STR_R: String
        get() = super<ConstantStringValue>.STR_R

    override val STR_REALNAME: String
        get() = super<ConstantStringValue>.STR_REALNAME

    /**
     * STR_REAL_NAME_ID comes right after this property because it extends the name, and both
     * forward separately.
     */
    override val STR_REAL_NAME: String
        get() = super<ConstantStringValue>.STR_REAL_NAME

    override val STR_REAL_NAME_ID: String
        get() = super<ConstantStringValue>.STR_REAL_NAME_ID

    override val STR_RECEIVER_ID: String
        get() = super<ConstantStringValue>.STR_RECEIVER_ID

    override val STR_RECEIVE_BONUS: String
        get() = super<ConstantStringValue>.STR_RECEIVE_BONUS

    override val STR_RECOMMEND_GOODS_ID: String
        get() = super<ConstantStringValue>.STR_RECOMMEND_GOODS_ID

    /**
     * STR_REC_ID follows STR_RECOMMEND_GOODS_ID because 'O' sorts before '_'.
     */
    override val STR_REC_ID: String
        get() = super<ConstantStringValue>.STR_REC_ID

    override val STR_REF: String
        get() = super<ConstantStringValue>.STR_REF

    override val STR_REG_PROTOCOL: String
        get() = super<ConstantStringValue>.STR_REG_PROTOCOL

    override val STR_RELAY_MONEY: String
        get() = super<ConstantStringValue>.STR_RELAY_MONEY

    override val STR_RELEVANCE_WX: String
        get() = super<ConstantStringValue>.STR_RELEVANCE_WX

    override val STR_ROOM_GROUP_ID: String
        get() = super<ConstantStringValue>.STR_ROOM_GROUP_ID

    /**
     * Reads of STR_ROOM_ID and STR_ROOM_GROUP_ID go through the singleton instance, so there is no
     * per-caller copy.
     */
    override val STR_ROOM_ID: String
        get() = super<ConstantStringValue>.STR_ROOM_ID

    override val STR_SEARCH_USER_ID: String
        get() = super<ConstantStringValue>.STR_SEARCH_USER_ID

    override val STR_SEEK: String
        get() = super<ConstantStringValue>.STR_SEEK

    override val STR_SELECT_SHOP_BY_CODE: String
        get() = super<ConstantStringValue>.STR_SELECT_SHOP_BY_CODE

    override val STR_SEND_TYPE: String
        get() = super<ConstantStringValue>.STR_SEND_TYPE

    override val STR_SERVICE_CHARGE: String
        get() = super<ConstantStringValue>.STR_SERVICE_CHARGE

    override val STR_SHARE: String
        get() = super<ConstantStringValue>.STR_SHARE

    /**
     * STR_SHIPPING_ID closes the list. Any constant added after it still needs the qualified
     * super<ConstantStringValue> form to avoid a getter that calls itself.
     */
    override val STR_SHIPPING_ID: String
        get() = super<ConstantStringValue>.STR_SHIPPING_ID
}
