/*
 * A FrameLayout-based view that also implements click, HTTP-return and message-listener
 * interfaces. The code shown only re-exposes string constants from ConstantStringValue. Each
 * property has a getter and no backing field, so every read calls the interface implementation
 * again and nothing is stored in the view instance. The super<ConstantStringValue> qualifier fixes
 * which supertype supplies each value, so ConstantIntValue and the listener interfaces never
 * provide these strings. The accessors don't depend on each other, so no call order is needed.
 */
package com.elvofen.vip.ui.roomlist

import android.view.View
import android.widget.FrameLayout
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.view.IReturnHttpListener
import com.elvofen.vip.view.TXMessageListener

// String constant properties inherited from ConstantStringValue, each one
// forwarding to its default implementation.
@NBSInstrumented
class LiveRoomItemView : FrameLayout, ConstantIntValue,
    ConstantStringValue, View.OnClickListener, IReturnHttpListener, TXMessageListener {
    /**
     * The block starts here. Each override returns exactly what the ConstantStringValue
     * implementation returns, so a change made there reaches every reader of this view with no
     * edit in this class.
     */
    override val STR_ID_CODE:String
        get() = super<ConstantStringValue>.STR_ID_CODE

    /**
     * The signature must match the interface member's name and its String type, or the override
     * does not compile. Every later property follows the same rule.
     */
    override val STR_ID_FRONT_IMG:String
        get() = super<ConstantStringValue>.STR_ID_FRONT_IMG

    override val STR_ID_NUMBER:String
        get() = super<ConstantStringValue>.STR_ID_NUMBER

    override val STR_ID_PARENT:String
        get() = super<ConstantStringValue>.STR_ID_PARENT

    override val STR_IMAGE:String
        get() = super<ConstantStringValue>.STR_IMAGE

    override val STR_IMAGE_QUALITY:String
        get() = super<ConstantStringValue>.STR_IMAGE_QUALITY

    /**
     * A custom getter declares no field, so this value is fetched from the interface on each
     * access and is never held as state in the view.
     */
    override val STR_IMPASSWORD:String
        get() = super<ConstantStringValue>.STR_IMPASSWORD

    override val STR_IMUSERID:String
        get() = super<ConstantStringValue>.STR_IMUSERID

    /**
     * Renaming this property here, or in any other override, breaks the override unless the
     * interface member is renamed as well.
     */
    override val STR_INDEX:String
        get() = super<ConstantStringValue>.STR_INDEX

    override val STR_INFO_CARD_ID:String
        get() = super<ConstantStringValue>.STR_INFO_CARD_ID

    override val STR_INFO_ID:String
        get() = super<ConstantStringValue>.STR_INFO_ID

    /**
     * STR_INIT_ROOM_GROUP_ID and STR_INIT_ROOM_ID below are separate members. Each forwards only
     * to its own interface default, so one never falls back to the other.
     */
    override val STR_INIT_ROOM_GROUP_ID:String
        get() = super<ConstantStringValue>.STR_INIT_ROOM_GROUP_ID

    override val STR_INIT_ROOM_ID:String
        get() = super<ConstantStringValue>.STR_INIT_ROOM_ID

    override val STR_INVITE:String
        get() = super<ConstantStringValue>.STR_INVITE

    override val STR_INVITE_INTRO:String
        get() = super<ConstantStringValue>.STR_INVITE_INTRO

    override val STR_INVITE_VIP:String
        get() = super<ConstantStringValue>.STR_INVITE_VIP

    override val STR_INVOICE_NO:String
        get() = super<ConstantStringValue>.STR_INVOICE_NO

    override val STR_ISGUIDE:String
        get() = super<ConstantStringValue>.STR_ISGUIDE

    override val STR_ISLIVEPAYRECORD:String
        get() = super<ConstantStringValue>.STR_ISLIVEPAYRECORD

    override val STR_ISLOGIN:String
        get() = super<ConstantStringValue>.STR_ISLOGIN

    override val STR_ISMYORDER:String
        get() = super<ConstantStringValue>.STR_ISMYORDER

    override val STR_ISNEWLOGIN:String
        get() = super<ConstantStringValue>.STR_ISNEWLOGIN

    override val STR_ISTOPIC:String
        get() = super<ConstantStringValue>.STR_ISTOPIC

    override val STR_ISVIPGOODS:String
        get() = super<ConstantStringValue>.STR_ISVIPGOODS

    /**
     * The STR_IS_ entries from here onward are declared as String, not Boolean. Callers receive
     * text and must compare or parse it themselves.
     */
    override val STR_IS_ACTIVITY:String
        get() = super<ConstantStringValue>.STR_IS_ACTIVITY

    override val STR_IS_ANCHOR:String
        get() = super<ConstantStringValue>.STR_IS_ANCHOR

    override val STR_IS_BANNED:String
        get() = super<ConstantStringValue>.STR_IS_BANNED

    override val STR_IS_CANCEL:String
        get() = super<ConstantStringValue>.STR_IS_CANCEL

    override val STR_IS_CLIENT:String
        get() = super<ConstantStringValue>.STR_IS_CLIENT

    override val STR_IS_COUPON:String
        get() = super<ConstantStringValue>.STR_IS_COUPON

    override val STR_IS_DEFAULT:String
        get() = super<ConstantStringValue>.STR_IS_DEFAULT

    override val STR_IS_DELETE:String
        get() = super<ConstantStringValue>.STR_IS_DELETE

    override val STR_IS_INIT:String
        get() = super<ConstantStringValue>.STR_IS_INIT

    override val STR_IS_LIVE_OVER:String
        get() = super<ConstantStringValue>.STR_IS_LIVE_OVER

    override val STR_IS_MANAGE:String
        get() = super<ConstantStringValue>.STR_IS_MANAGE

    override val STR_IS_MUTE:String
        get() = super<ConstantStringValue>.STR_IS_MUTE

    override val STR_IS_NEW:String
        get() = super<ConstantStringValue>.STR_IS_NEW

    override val STR_IS_NOTICE:String
        get() = super<ConstantStringValue>.STR_IS_NOTICE

    override val STR_IS_ONESELF:String
        get() = super<ConstantStringValue>.STR_IS_ONESELF

    override val STR_IS_OPEN_REBROADCAST:String
        get() = super<ConstantStringValue>.STR_IS_OPEN_REBROADCAST

    override val STR_IS_PASSWORD:String
        get() = super<ConstantStringValue>.STR_IS_PASSWORD

    override val STR_IS_SELECT_RECOMMEND:String
        get() = super<ConstantStringValue>.STR_IS_SELECT_RECOMMEND

    override val STR_IS_SEND_NOTI:String
        get() = super<ConstantStringValue>.STR_IS_SEND_NOTI

    override val STR_IS_SET:String
        get() = super<ConstantStringValue>.STR_IS_SET

    override val STR_IS_SHARE:String
        get() = super<ConstantStringValue>.STR_IS_SHARE

    override val STR_IS_SUPPLIER:String
        get() = super<ConstantStringValue>.STR_IS_SUPPLIER

    /**
     * STR_IS_TEST, STR_IS_TEST_PLAY and STR_IS_TEST_SERVER are three independent overrides.
     * Nothing here derives one from another.
     */
    override val STR_IS_TEST:String
        get() = super<ConstantStringValue>.STR_IS_TEST

    override val STR_IS_TEST_PLAY:String
        get() = super<ConstantStringValue>.STR_IS_TEST_PLAY

    override val STR_IS_TEST_SERVER:String
        get() = super<ConstantStringValue>.STR_IS_TEST_SERVER

    override val STR_IS_WECHAT:String
        get() = super<ConstantStringValue>.STR_IS_WECHAT

    override val STR_ITEM:String
        get() = super<ConstantStringValue>.STR_ITEM

    override val STR_ITEM_ID:String
        get() = super<ConstantStringValue>.STR_ITEM_ID

    /**
     * STR_KEYWORD and STR_KEYWORDS are distinct members. Each one resolves through its own super
     * call, so swapping them at a call site changes which default is read.
     */
    override val STR_KEYWORD:String
        get() = super<ConstantStringValue>.STR_KEYWORD

    override val STR_KEYWORDS:String
        get() = super<ConstantStringValue>.STR_KEYWORDS

    /**
     * STR_LASTID and STR_LAST_ID are also two separate properties, each bound to its own interface
     * default, whatever values those defaults hold.
     */
    override val STR_LASTID:String
        get() = super<ConstantStringValue>.STR_LASTID

    override val STR_LAST_ID:String
        get() = super<ConstantStringValue>.STR_LAST_ID

    override val STR_LAST_UPDATE:String
        get() = super<ConstantStringValue>.STR_LAST_UPDATE

    override val STR_LINK:String
        get() = super<ConstantStringValue>.STR_LINK

    override val STR_LIVE_CATEGORY_ID:String
        get() = super<ConstantStringValue>.STR_LIVE_CATEGORY_ID

    override val STR_LIVE_CONFIG:String
        get() = super<ConstantStringValue>.STR_LIVE_CONFIG

    /**
     * Like the other getters, this one does no work beyond the forwarding call. It has no null
     * handling because the declared type is non-null String.
     */
    override val STR_LIVE_CURRDAY_SHOWED:String
        get() = super<ConstantStringValue>.STR_LIVE_CURRDAY_SHOWED

    override val STR_LIVE_DATA:String
        get() = super<ConstantStringValue>.STR_LIVE_DATA

    override val STR_LIVE_INIT_DATA:String
        get() = super<ConstantStringValue>.STR_LIVE_INIT_DATA

    override val STR_LIVE_LOOK_PHONE:String
        get() = super<ConstantStringValue>.STR_LIVE_LOOK_PHONE

    /**
     * STR_LIVE_ROOM_ID and STR_INIT_ROOM_ID are different members. Reading one never returns the
     * other's default.
     */
    override val STR_LIVE_ROOM_ID:String
        get() = super<ConstantStringValue>.STR_LIVE_ROOM_ID

    override val STR_LIVE_WATCH_PWD:String
        get() = super<ConstantStringValue>.STR_LIVE_WATCH_PWD

    override val STR_LOGIN:String
        get() = super<ConstantStringValue>.STR_LOGIN

    override val STR_LOGO:String
        get() = super<ConstantStringValue>.STR_LOGO

    override val STR_LUCKY_COUNT:String
        get() = super<ConstantStringValue>.STR_LUCKY_COUNT

    override val STR_MAIN_NEWS:String
        get() = super<ConstantStringValue>.STR_MAIN_NEWS

    override val STR_MATERIAL:String
        get() = super<ConstantStringValue>.STR_MATERIAL

    override val STR_MATERIAL_DESC:String
        get() = super<ConstantStringValue>.STR_MATERIAL_DESC

    override val STR_MATERIAL_ID:String
        get() = super<ConstantStringValue>.STR_MATERIAL_ID

    override val STR_MEDIA_FORMAT:String
        get() = super<ConstantStringValue>.STR_MEDIA_FORMAT

    override val STR_MEMBER_NUM:String
        get() = super<ConstantStringValue>.STR_MEMBER_NUM

    override val STR_MESSAGE:String
        get() = super<ConstantStringValue>.STR_MESSAGE

    override val STR_MINE:String
        get() = super<ConstantStringValue>.STR_MINE

    override val STR_MIN_GOODS_AMOUNT:String
        get() = super<ConstantStringValue>.STR_MIN_GOODS_AMOUNT

    /**
     * STR_MOBILE_PHONE and STR_PHONE below are independent overrides with separate interface
     * sources.
     */
    override val STR_MOBILE_PHONE:String
        get() = super<ConstantStringValue>.STR_MOBILE_PHONE

    override val STR_MONEY:String
        get() = super<ConstantStringValue>.STR_MONEY

    override val STR_MONTH_FINANCE_MANAGE:String
        get() = super<ConstantStringValue>.STR_MONTH_FINANCE_MANAGE

    override val STR_MSG_CODE:String
        get() = super<ConstantStringValue>.STR_MSG_CODE

    override val STR_MSG_ITEM_ID:String
        get() = super<ConstantStringValue>.STR_MSG_ITEM_ID

    override val STR_MSG_TOKEN:String
        get() = super<ConstantStringValue>.STR_MSG_TOKEN

    override val STR_MY_MATERIAL_SHOW:String
        get() = super<ConstantStringValue>.STR_MY_MATERIAL_SHOW

    override val STR_MY_TRAINEE_TEACHER:String
        get() = super<ConstantStringValue>.STR_MY_TRAINEE_TEACHER

    override val STR_MY_VIP:String
        get() = super<ConstantStringValue>.STR_MY_VIP

    override val STR_NAME:String
        get() = super<ConstantStringValue>.STR_NAME

    override val STR_NEWS_INFO:String
        get() = super<ConstantStringValue>.STR_NEWS_INFO

    override val STR_NEW_NUMBER:String
        get() = super<ConstantStringValue>.STR_NEW_NUMBER

    /**
     * STR_NICKNAME and STR_NICK_NAME differ only by an underscore, and each forwards to its own
     * member. A typo at a call site picks the other value without any compile error.
     */
    override val STR_NICKNAME:String
        get() = super<ConstantStringValue>.STR_NICKNAME

    override val STR_NICK_NAME:String
        get() = super<ConstantStringValue>.STR_NICK_NAME

    /**
     * STR_NUM, STR_NUMBER and STR_NEW_NUMBER are three separate properties, each with its own
     * super call.
     */
    override val STR_NUM:String
        get() = super<ConstantStringValue>.STR_NUM

    override val STR_NUMBER:String
        get() = super<ConstantStringValue>.STR_NUMBER

    override val STR_OBJECT_ID:String
        get() = super<ConstantStringValue>.STR_OBJECT_ID

    /**
     * STR_OFF and STR_ON are paired by name only. Nothing in this class ties one value to the
     * other.
     */
    override val STR_OFF:String
        get() = super<ConstantStringValue>.STR_OFF

    override val STR_ON:String
        get() = super<ConstantStringValue>.STR_ON

    override val STR_OPENID:String
        get() = super<ConstantStringValue>.STR_OPENID

    override val STR_OPEN_TXIM:String
        get() = super<ConstantStringValue>.STR_OPEN_TXIM

    override val STR_ORDER:String
        get() = super<ConstantStringValue>.STR_ORDER

    override val STR_ORDERS_INFO:String
        get() = super<ConstantStringValue>.STR_ORDERS_INFO

    /**
     * The STR_ORDER_ entries from here to STR_ORDER_USER_ID each resolve on their own. None of
     * them is built from STR_ORDER or STR_ORDER_ID.
     */
    override val STR_ORDER_AMOUNT:String
        get() = super<ConstantStringValue>.STR_ORDER_AMOUNT

    override val STR_ORDER_ID:String
        get() = super<ConstantStringValue>.STR_ORDER_ID

    override val STR_ORDER_SN:String
        get() = super<ConstantStringValue>.STR_ORDER_SN

    override val STR_ORDER_USER_ID:String
        get() = super<ConstantStringValue>.STR_ORDER_USER_ID

    override val STR_OWNER_ID:String
        get() = super<ConstantStringValue>.STR_OWNER_ID

    override val STR_OWNER_INFO:String
        get() = super<ConstantStringValue>.STR_OWNER_INFO

    /**
     * The getter re-reads this value from the interface each time and never caches it in the view.
     */
    override val STR_PASSWORD:String
        get() = super<ConstantStringValue>.STR_PASSWORD

    override val STR_PAY_CODE:String
        get() = super<ConstantStringValue>.STR_PAY_CODE

    override val STR_PERSONAL_INFO:String
        get() = super<ConstantStringValue>.STR_PERSONAL_INFO

    override val STR_PHONE:String
        get() = super<ConstantStringValue>.STR_PHONE

    override val STR_PIDS:String
        get() = super<ConstantStringValue>.STR_PIDS

    /**
     * The mixed-case name STR_PIDS_Other must match the interface member spelled exactly this way,
     * since override lookup is case-sensitive.
     */
    override val STR_PIDS_Other:String
        get() = super<ConstantStringValue>.STR_PIDS_Other

    override val STR_POSTSCRIPT:String
        get() = super<ConstantStringValue>.STR_POSTSCRIPT

    override val STR_PRAISE_COUNT:String
        get() = super<ConstantStringValue>.STR_PRAISE_COUNT

    override val STR_PRICE:String
        get() = super<ConstantStringValue>.STR_PRICE

    override val STR_PROCESS_TYPE:String
        get() = super<ConstantStringValue>.STR_PROCESS_TYPE

    override val STR_PUBLISH_MATERIAL:String
        get() = super<ConstantStringValue>.STR_PUBLISH_MATERIAL

    /**
     * STR_PUSH_SERVER and STR_PUSH_TYPE are independent members with no shared state between them.
     */
    override val STR_PUSH_SERVER:String
        get() = super<ConstantStringValue>.STR_PUSH_SERVER

    override val STR_PUSH_TYPE:String
        get() = super<ConstantStringValue>.STR_PUSH_TYPE

    /**
     * STR_P_USER_ID and STR_ORDER_USER_ID are separate overrides that forward to different
     * interface defaults.
     */
    override val STR_P_USER_ID:String
        get() = super<ConstantStringValue>.STR_P_USER_ID

    /**
     * This is the last forwarding property. A new entry would follow the same getter-only form,
     * keeping the String type and the super<ConstantStringValue> qualifier so it resolves to that
     * interface's implementation.
     */
    override val STR_QRCODEIMG:String
        get() = super<ConstantStringValue>.STR_QRCODEIMG

}
