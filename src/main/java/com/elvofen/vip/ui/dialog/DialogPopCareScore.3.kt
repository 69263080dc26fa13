/*
 * Declares a dialog type that extends BaseDialog, handles view clicks and HTTP results through two
 * listener interfaces, and mixes in two constant interfaces. Its body consists of overrides of
 * string key members from ConstantStringValue. Each override is a computed getter that calls that
 * interface's own implementation through a qualified super call. As a result, the dialog stores
 * none of these values and each read goes back to the interface. No ConstantIntValue member is
 * overridden, so those values come straight from the supertypes.
 */
package com.elvofen.vip.ui.dialog

import android.view.View
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.utils.view.viewutil.BaseDialog
import com.elvofen.vip.view.IReturnHttpListener

/**
 * Kotlin permits one superclass, and only BaseDialog is written with constructor parentheses.
 * Every other type after the colon is therefore an interface: View.OnClickListener and
 * IReturnHttpListener are callback contracts, and ConstantIntValue and ConstantStringValue provide
 * constants. Because the dialog is a View.OnClickListener itself, it can be passed directly
 * wherever a click listener is expected.
 */
@NBSInstrumented
class DialogPopCareScore : BaseDialog(), View.OnClickListener, IReturnHttpListener,
        ConstantIntValue, ConstantStringValue {
    // String constant accessors return the defaults of ConstantStringValue.
    override val STR_SHARE: String get() = super<ConstantStringValue>.STR_SHARE
    /**
     * A property with a custom getter and no initializer has no backing field. This value is
     * therefore fetched from ConstantStringValue on every read, not captured once when the dialog
     * is constructed.
     */
    override val STR_ORDER: String get() = super<ConstantStringValue>.STR_ORDER
    override val STR_REALNAME: String get() = super<ConstantStringValue>.STR_REALNAME
    override val STR_PROCESS_TYPE: String get() = super<ConstantStringValue>.STR_PROCESS_TYPE
    override val STR_LUCKY_COUNT: String get() = super<ConstantStringValue>.STR_LUCKY_COUNT
    /**
     * The doubled STR_ prefix is part of the inherited member name. An override must match the
     * supertype's name exactly, so renaming it only here turns it into an error instead of a new
     * property.
     */
    override val STR_STR_TIMES: String get() = super<ConstantStringValue>.STR_STR_TIMES
    override val STR_PRAISE_COUNT: String get() = super<ConstantStringValue>.STR_PRAISE_COUNT
    override val STR_QRCODEIMG: String get() = super<ConstantStringValue>.STR_QRCODEIMG
    override val STR_SHOWACTIVE: String get() = super<ConstantStringValue>.STR_SHOWACTIVE
    override val STR_SIGN: String get() = super<ConstantStringValue>.STR_SIGN
    /**
     * This member carries the same doubled prefix as STR_STR_TIMES. It is paired with
     * STR_STR_RULE_INFO on the next line, and each of the two forwards to its own default.
     */
    override val STR_STR_RULE_URL: String get() = super<ConstantStringValue>.STR_STR_RULE_URL
    override val STR_STR_RULE_INFO: String get() = super<ConstantStringValue>.STR_STR_RULE_INFO
    override val STR_LIVE_CATEGORY_ID: String get() = super<ConstantStringValue>.STR_LIVE_CATEGORY_ID
    override val STR_SELECT_SHOP_BY_CODE: String get() = super<ConstantStringValue>.STR_SELECT_SHOP_BY_CODE
    override val STR_SEND_TYPE: String get() = super<ConstantStringValue>.STR_SEND_TYPE
    /**
     * STR_NUMBER and STR_NUM are separate members with separate getters. Code reading one never
     * sees the other unless the interface happens to give them equal values.
     */
    override val STR_NUMBER: String get() = super<ConstantStringValue>.STR_NUMBER
    override val STR_LIVE_CURRDAY_SHOWED: String get() = super<ConstantStringValue>.STR_LIVE_CURRDAY_SHOWED
    override val STR_KEYWORD: String get() = super<ConstantStringValue>.STR_KEYWORD
    /**
     * STR_KEYWORD and STR_KEYWORDS are distinct properties that differ only by the trailing S.
     * Choosing the wrong one at a call site still compiles.
     */
    override val STR_KEYWORDS: String get() = super<ConstantStringValue>.STR_KEYWORDS
    override val STR_LINK: String get() = super<ConstantStringValue>.STR_LINK
    /**
     * STR_LAST_ID and STR_LASTID are two different members. Each forwards to its own default, so
     * they can hold different keys.
     */
    override val STR_LAST_ID: String get() = super<ConstantStringValue>.STR_LAST_ID
    override val STR_LIVE_INIT_DATA: String get() = super<ConstantStringValue>.STR_LIVE_INIT_DATA
    override val STR_LIVE_LOOK_PHONE: String get() = super<ConstantStringValue>.STR_LIVE_LOOK_PHONE
    override val STR_LIVE_WATCH_PWD: String get() = super<ConstantStringValue>.STR_LIVE_WATCH_PWD
    override val STR_LOGIN: String get() = super<ConstantStringValue>.STR_LOGIN
    override val STR_MAIN_NEWS: String get() = super<ConstantStringValue>.STR_MAIN_NEWS
    override val STR_MATERIAL: String get() = super<ConstantStringValue>.STR_MATERIAL
    override val STR_MATERIAL_DESC: String get() = super<ConstantStringValue>.STR_MATERIAL_DESC
    override val STR_MATERIAL_ID: String get() = super<ConstantStringValue>.STR_MATERIAL_ID
    override val STR_MEDIA_FORMAT: String get() = super<ConstantStringValue>.STR_MEDIA_FORMAT
    override val STR_MEMBER_NUM: String get() = super<ConstantStringValue>.STR_MEMBER_NUM
    override val STR_MESSAGE: String get() = super<ConstantStringValue>.STR_MESSAGE
    override val STR_MINE: String get() = super<ConstantStringValue>.STR_MINE
    override val STR_MIN_GOODS_AMOUNT: String get() = super<ConstantStringValue>.STR_MIN_GOODS_AMOUNT
    override val STR_MONTH_FINANCE_MANAGE: String get() = super<ConstantStringValue>.STR_MONTH_FINANCE_MANAGE
    override val STR_MSG_CODE: String get() = super<ConstantStringValue>.STR_MSG_CODE
    override val STR_MSG_ITEM_ID: String get() = super<ConstantStringValue>.STR_MSG_ITEM_ID
    override val STR_MSG_TOKEN: String get() = super<ConstantStringValue>.STR_MSG_TOKEN
    override val STR_MY_MATERIAL_SHOW: String get() = super<ConstantStringValue>.STR_MY_MATERIAL_SHOW
    override val STR_MY_TRAINEE_TEACHER: String get() = super<ConstantStringValue>.STR_MY_TRAINEE_TEACHER
    override val STR_MY_VIP: String get() = super<ConstantStringValue>.STR_MY_VIP
    override val STR_NAME: String get() = super<ConstantStringValue>.STR_NAME
    /**
     * STR_NICKNAME and STR_NICK_NAME are separate overrides. Renaming or removing one leaves the
     * other untouched.
     */
    override val STR_NICKNAME: String get() = super<ConstantStringValue>.STR_NICKNAME
    override val STR_NUM: String get() = super<ConstantStringValue>.STR_NUM
    override val STR_OBJECT_ID: String get() = super<ConstantStringValue>.STR_OBJECT_ID
    override val STR_OFF: String get() = super<ConstantStringValue>.STR_OFF
    /**
     * STR_ON and STR_OFF are overridden independently. Nothing in this class ties one value to the
     * other.
     */
    override val STR_ON: String get() = super<ConstantStringValue>.STR_ON
    override val STR_OPEN_TXIM: String get() = super<ConstantStringValue>.STR_OPEN_TXIM
    override val STR_OPENID: String get() = super<ConstantStringValue>.STR_OPENID
    override val STR_ORDERS_INFO: String get() = super<ConstantStringValue>.STR_ORDERS_INFO
    override val STR_OWNER_ID: String get() = super<ConstantStringValue>.STR_OWNER_ID
    override val STR_OWNER_INFO: String get() = super<ConstantStringValue>.STR_OWNER_INFO
    override val STR_P_USER_ID: String get() = super<ConstantStringValue>.STR_P_USER_ID
    override val STR_PASSWORD: String get() = super<ConstantStringValue>.STR_PASSWORD
    override val STR_PERSONAL_INFO: String get() = super<ConstantStringValue>.STR_PERSONAL_INFO
    override val STR_PHONE: String get() = super<ConstantStringValue>.STR_PHONE
    override val STR_NICK_NAME: String get() = super<ConstantStringValue>.STR_NICK_NAME
    override val STR_NEWS_INFO: String get() = super<ConstantStringValue>.STR_NEWS_INFO
    override val STR_NEW_NUMBER: String get() = super<ConstantStringValue>.STR_NEW_NUMBER
    override val STR_ORDER_AMOUNT: String get() = super<ConstantStringValue>.STR_ORDER_AMOUNT
    override val STR_ORDER_ID: String get() = super<ConstantStringValue>.STR_ORDER_ID
    override val STR_ORDER_SN: String get() = super<ConstantStringValue>.STR_ORDER_SN
    override val STR_ORDER_USER_ID: String get() = super<ConstantStringValue>.STR_ORDER_USER_ID
    override val STR_PAY_CODE: String get() = super<ConstantStringValue>.STR_PAY_CODE
    override val STR_PIDS: String get() = super<ConstantStringValue>.STR_PIDS
    /**
     * Kotlin names are case-sensitive, so the mixed-case suffix must stay exactly as the interface
     * declares it. This property is also distinct from STR_PIDS on the line above.
     */
    override val STR_PIDS_Other: String get() = super<ConstantStringValue>.STR_PIDS_Other
    override val STR_POSTSCRIPT: String get() = super<ConstantStringValue>.STR_POSTSCRIPT
    override val STR_PRICE: String get() = super<ConstantStringValue>.STR_PRICE
    override val STR_PUBLISH_MATERIAL: String get() = super<ConstantStringValue>.STR_PUBLISH_MATERIAL
    override val STR_PUSH_SERVER: String get() = super<ConstantStringValue>.STR_PUSH_SERVER
    override val STR_PUSH_TYPE: String get() = super<ConstantStringValue>.STR_PUSH_TYPE
    override val STR_RECEIVE_BONUS: String get() = super<ConstantStringValue>.STR_RECEIVE_BONUS
    override val STR_RECEIVER_ID: String get() = super<ConstantStringValue>.STR_RECEIVER_ID
    override val STR_HQ_NAME: String get() = super<ConstantStringValue>.STR_HQ_NAME
    override val STR_HQ_ROLE: String get() = super<ConstantStringValue>.STR_HQ_ROLE
    override val STR_IM_STYLE: String get() = super<ConstantStringValue>.STR_IM_STYLE
    override val STR_IM_ACCOUNT: String get() = super<ConstantStringValue>.STR_IM_ACCOUNT
    override val STR_RECOMMEND_GOODS_ID: String get() = super<ConstantStringValue>.STR_RECOMMEND_GOODS_ID
    override val STR_REC_ID: String get() = super<ConstantStringValue>.STR_REC_ID
    override val STR_REF: String get() = super<ConstantStringValue>.STR_REF
    override val STR_REG_PROTOCOL: String get() = super<ConstantStringValue>.STR_REG_PROTOCOL
    override val STR_RELEVANCE_WX: String get() = super<ConstantStringValue>.STR_RELEVANCE_WX
    override val STR_ROOM_GROUP_ID: String get() = super<ConstantStringValue>.STR_ROOM_GROUP_ID
    override val STR_ROOM_ID: String get() = super<ConstantStringValue>.STR_ROOM_ID
    override val STR_SEARCH_USER_ID: String get() = super<ConstantStringValue>.STR_SEARCH_USER_ID
    override val STR_SEEK: String get() = super<ConstantStringValue>.STR_SEEK
    override val STR_SERVICE_CHARGE: String get() = super<ConstantStringValue>.STR_SERVICE_CHARGE
    override val STR_SHOP_ID: String get() = super<ConstantStringValue>.STR_SHOP_ID
    override val STR_SHOP_NAME: String get() = super<ConstantStringValue>.STR_SHOP_NAME
    override val STR_SHOP_IMG: String get() = super<ConstantStringValue>.STR_SHOP_IMG
    override val STR_SHOP_PRICE: String get() = super<ConstantStringValue>.STR_SHOP_PRICE
    override val STR_SHOP_DESC: String get() = super<ConstantStringValue>.STR_SHOP_DESC
    override val STR_SHOP_HEADIMG: String get() = super<ConstantStringValue>.STR_SHOP_HEADIMG
    override val STR_SHOP_CODE: String get() = super<ConstantStringValue>.STR_SHOP_CODE
    override val STR_SOURCE_ID: String get() = super<ConstantStringValue>.STR_SOURCE_ID
    override val STR_SOURCE_TYPE: String get() = super<ConstantStringValue>.STR_SOURCE_TYPE
    override val STR_SID: String get() = super<ConstantStringValue>.STR_SID
    override val STR_SITE: String get() = super<ConstantStringValue>.STR_SITE
    /**
     * STR_REAL_NAME is a different member from STR_REALNAME, which is overridden near the top of
     * the class. The two can return different strings.
     */
    override val STR_REAL_NAME: String get() = super<ConstantStringValue>.STR_REAL_NAME
    override val STR_REAL_NAME_ID: String get() = super<ConstantStringValue>.STR_REAL_NAME_ID
    override val STR_RELAY_MONEY: String get() = super<ConstantStringValue>.STR_RELAY_MONEY
    override val STR_SHIPPING_ID: String get() = super<ConstantStringValue>.STR_SHIPPING_ID
    override val STR_SHIPPING_NAME: String get() = super<ConstantStringValue>.STR_SHIPPING_NAME
    override val STR_SHIPPING_STATUS: String get() = super<ConstantStringValue>.STR_SHIPPING_STATUS
    override val STR_SHIPPING_TIME_END: String get() = super<ConstantStringValue>.STR_SHIPPING_TIME_END
    override val STR_SHOPORSUPPLIER: String get() = super<ConstantStringValue>.STR_SHOPORSUPPLIER
    /**
     * No getter in this class reads another member. The order of these declarations therefore has
     * no effect on any value, and entries can be moved or regrouped freely.
     */
    override val STR_VHOST_ID: String get() = super<ConstantStringValue>.STR_VHOST_ID
    override val STR_CONFIG: String get() = super<ConstantStringValue>.STR_CONFIG
    override val STR_HXAPPKEY: String get() = super<ConstantStringValue>.STR_HXAPPKEY
    override val STR_IS_NEW: String get() = super<ConstantStringValue>.STR_IS_NEW
    override val STR_IS_DELETE: String get() = super<ConstantStringValue>.STR_IS_DELETE
    override val STR_IS_MUTE: String get() = super<ConstantStringValue>.STR_IS_MUTE
    override val STR_IS_INIT: String get() = super<ConstantStringValue>.STR_IS_INIT
    override val STR_IS_PASSWORD: String get() = super<ConstantStringValue>.STR_IS_PASSWORD
    override val STR_IS_SEND_NOTI: String get() = super<ConstantStringValue>.STR_IS_SEND_NOTI
    override val STR_IS_SET: String get() = super<ConstantStringValue>.STR_IS_SET
    /**
     * STR_IS_SHARE is separate from STR_SHARE. The IS_ prefixed members form their own group and
     * do not derive from the unprefixed names.
     */
    override val STR_IS_SHARE: String get() = super<ConstantStringValue>.STR_IS_SHARE
    override val STR_IS_LIVE_OVER: String get() = super<ConstantStringValue>.STR_IS_LIVE_OVER
    override val STR_IS_OPEN_REBROADCAST: String get() = super<ConstantStringValue>.STR_IS_OPEN_REBROADCAST
    override val STR_IS_TEST_SERVER: String get() = super<ConstantStringValue>.STR_IS_TEST_SERVER
    override val STR_IS_TEST_PLAY: String get() = super<ConstantStringValue>.STR_IS_TEST_PLAY
    override val STR_IS_MANAGE: String get() = super<ConstantStringValue>.STR_IS_MANAGE
    override val STR_IS_TEST: String get() = super<ConstantStringValue>.STR_IS_TEST
    override val STR_IS_ONESELF: String get() = super<ConstantStringValue>.STR_IS_ONESELF
    override val STR_IS_WECHAT: String get() = super<ConstantStringValue>.STR_IS_WECHAT
    override val STR_IS_SELECT_RECOMMEND: String get() = super<ConstantStringValue>.STR_IS_SELECT_RECOMMEND
    override val STR_IS_NOTICE: String get() = super<ConstantStringValue>.STR_IS_NOTICE
    override val STR_IS_SUPPLIER: String get() = super<ConstantStringValue>.STR_IS_SUPPLIER
    override val STR_LIVE_CONFIG: String get() = super<ConstantStringValue>.STR_LIVE_CONFIG
    override val STR_LIVE_DATA: String get() = super<ConstantStringValue>.STR_LIVE_DATA
    override val STR_LAST_UPDATE: String get() = super<ConstantStringValue>.STR_LAST_UPDATE
    override val STR_LOGO: String get() = super<ConstantStringValue>.STR_LOGO
    /**
     * STR_MOBILE_PHONE is a different member from STR_PHONE. Each resolves through its own super
     * call to the interface.
     */
    override val STR_MOBILE_PHONE: String get() = super<ConstantStringValue>.STR_MOBILE_PHONE
    override val STR_MONEY: String get() = super<ConstantStringValue>.STR_MONEY
    override val STR_R: String get() = super<ConstantStringValue>.STR_R
    override val STR_ITEM: String get() = super<ConstantStringValue>.STR_ITEM
    override val STR_ITEM_ID: String get() = super<ConstantStringValue>.STR_ITEM_ID
    /**
     * STR_LIVE_ROOM_ID is separate from STR_ROOM_ID. A caller wanting one must name that exact
     * member.
     */
    override val STR_LIVE_ROOM_ID: String get() = super<ConstantStringValue>.STR_LIVE_ROOM_ID
    /**
     * A new member added to ConstantStringValue with a default body is inherited without any entry
     * here. An override is needed only if another supertype also implements the same name, or if
     * the dialog should return a different value.
     */
    override val STR_LASTID: String get() = super<ConstantStringValue>.STR_LASTID
}
