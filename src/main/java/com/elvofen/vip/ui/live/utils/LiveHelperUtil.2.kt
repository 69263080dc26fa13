/*
 * Gives LiveHelperUtil read-only access to string keys and one Float value. Every property here is
 * a getter-only override that returns the default implementation supplied by ConstantStringValue
 * or ConstantIntValue, so values come straight from those interfaces. The class has no fields of
 * its own, so any instance returns the same values as any other. Members of the two interfaces
 * that are not overridden here are inherited unchanged.
 */
package com.elvofen.vip.ui.live.utils

import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue

// Overrides that expose the string constants of ConstantStringValue as
// read-only properties, each one delegating to the interface's default
// implementation.
class LiveHelperUtil : ConstantIntValue, ConstantStringValue {

    /**
     * The getter runs again on every read because there is no backing field. Each read calls the
     * interface default at that moment rather than returning a cached copy.
     */
    override val STR_GOODS_ID: String
        get() = super.STR_GOODS_ID

    /**
     * Unlike the keys around it, this member is typed Float. The override keeps the type the
     * interface declares, so callers get a Float and not a String.
     */
    override val STR_GOLDEN_RATIO: Float
        get() = super.STR_GOLDEN_RATIO

    /**
     * A super call only compiles when some supertype gives this member a body. If that default is
     * removed from the interface, this override stops compiling instead of becoming abstract.
     */
    override val STR_GIVING_TYPE: String
        get() = super.STR_GIVING_TYPE

    override val STR_GIFT_TYPE: String
        get() = super.STR_GIFT_TYPE

    override val STR_GIFT_RANK: String
        get() = super.STR_GIFT_RANK

    override val STR_GIFT_INFO: String
        get() = super.STR_GIFT_INFO

    override val STR_GET_TIME: String
        get() = super.STR_GET_TIME

    /**
     * The unqualified super works only while a single supertype supplies a body for the name. If
     * both ConstantIntValue and ConstantStringValue gave this name a default, the call would have
     * to be written super<ConstantStringValue> to choose one.
     */
    override val STR_GET_STOREKEEPER: String
        get() = super.STR_GET_STOREKEEPER

    override val STR_GET_CASH_LIST: String
        get() = super.STR_GET_CASH_LIST

    override val STR_GET_CASH_APPLY: String
        get() = super.STR_GET_CASH_APPLY

    override val STR_GET_ALL_GOODS: String
        get() = super.STR_GET_ALL_GOODS

    /**
     * Names such as STR_GETWELOVE and STR_GETSUBCATE are used exactly as the interface spells
     * them, so an override must match that spelling character for character.
     */
    override val STR_GETWELOVE: String
        get() = super.STR_GETWELOVE

    override val STR_GETSUBCATE: String
        get() = super.STR_GETSUBCATE

    override val STR_F_USER_ID: String
        get() = super.STR_F_USER_ID

    override val STR_FORCE: String
        get() = super.STR_FORCE

    override val STR_FOLLOW: String
        get() = super.STR_FOLLOW

    override val STR_FLAG: String
        get() = super.STR_FLAG

    override val STR_FINANCE_MANAGE: String
        get() = super.STR_FINANCE_MANAGE

    /**
     * Adding a new key with a default to ConstantStringValue needs no edit here, because the class
     * inherits it. An override is only needed where this class should expose it explicitly, as
     * these entries do.
     */
    override val STR_FILE: String
        get() = super.STR_FILE

    override val STR_FIELD: String
        get() = super.STR_FIELD

    override val STR_FACE_CARD: String
        get() = super.STR_FACE_CARD

    override val STR_EXPLAIN_TEXT: String
        get() = super.STR_EXPLAIN_TEXT

    override val STR_EXCHANGE_COUPON: String
        get() = super.STR_EXCHANGE_COUPON

    override val STR_EDIT_SHOP_BY_CODE: String
        get() = super.STR_EDIT_SHOP_BY_CODE

    override val STR_EDIT_SHOP: String
        get() = super.STR_EDIT_SHOP

    /**
     * The STR_EDIT_ entries follow the same delegation pattern as the others. Changing a value is
     * done in the interface default, and the new value shows up here without any change to this
     * class.
     */
    override val STR_EDIT_PSW: String
        get() = super.STR_EDIT_PSW

    override val STR_EDIT_PHONE_CHECK_PHONE: String
        get() = super.STR_EDIT_PHONE_CHECK_PHONE

    override val STR_EDIT_PHONE: String
        get() = super.STR_EDIT_PHONE

    override val STR_EDIT_PASSWORD_CHECK_PHONE: String
        get() = super.STR_EDIT_PASSWORD_CHECK_PHONE

    override val STR_EDIT_PASSWORD: String
        get() = super.STR_EDIT_PASSWORD

    override val STR_EDIT_NICK_NAME: String
        get() = super.STR_EDIT_NICK_NAME

    override val STR_EDIT_BINDING_SHOP: String
        get() = super.STR_EDIT_BINDING_SHOP

    override val STR_EDIT_ADDRESS: String
        get() = super.STR_EDIT_ADDRESS

    /**
     * STR_END_DATE is placed after the STR_EDIT_ group rather than in strict alphabetical order,
     * so look for a name before adding a duplicate override, which would not compile.
     */
    override val STR_END_DATE: String
        get() = super.STR_END_DATE

    override val STR_DROP_KEYWORDS: String
        get() = super.STR_DROP_KEYWORDS

    override val STR_DIRECTION: String
        get() = super.STR_DIRECTION

    override val STR_DIAMOND_FORUM: String
        get() = super.STR_DIAMOND_FORUM

    override val STR_DIALOG_ONE: String
        get() = super.STR_DIALOG_ONE

    override val STR_DESC: String
        get() = super.STR_DESC

    override val STR_DELIVERY_ID: String
        get() = super.STR_DELIVERY_ID

    override val STR_DELETE_MATERIAL: String
        get() = super.STR_DELETE_MATERIAL

    override val STR_DELETE_ADDRESS: String
        get() = super.STR_DELETE_ADDRESS

    override val STR_DATE: String
        get() = super.STR_DATE

    /**
     * STR_DATA and STR_DATE differ by one letter. Each simply forwards to its own interface
     * member, so a typo at a call site picks up the other key without any compile error.
     */
    override val STR_DATA: String
        get() = super.STR_DATA

    override val STR_CREATE_ORDER: String
        get() = super.STR_CREATE_ORDER

    override val STR_COVER_URL: String
        get() = super.STR_COVER_URL

    override val STR_COVER: String
        get() = super.STR_COVER

    override val STR_COUPON_BEAN: String
        get() = super.STR_COUPON_BEAN

    override val STR_COUPON: String
        get() = super.STR_COUPON

    override val STR_CONTENT: String
        get() = super.STR_CONTENT

    override val STR_COMPOSITE_STATUS: String
        get() = super.STR_COMPOSITE_STATUS

    override val STR_COMPANY_NAME: String
        get() = super.STR_COMPANY_NAME

    override val STR_CODE: String
        get() = super.STR_CODE

    /**
     * The two STR_CLOUD_ADDRESS_ entries are separate interface members and can return different
     * values, even though their names share a prefix.
     */
    override val STR_CLOUD_ADDRESS_RESOLVE: String
        get() = super.STR_CLOUD_ADDRESS_RESOLVE

    override val STR_CLOUD_ADDRESS_OCR: String
        get() = super.STR_CLOUD_ADDRESS_OCR

    override val STR_CHINA_MONEY: String
        get() = super.STR_CHINA_MONEY

    override val STR_CHECK_OLD_PHONE: String
        get() = super.STR_CHECK_OLD_PHONE

    override val STR_CHECK_LIST: String
        get() = super.STR_CHECK_LIST

    override val STR_CHECK_CODE_WX: String
        get() = super.STR_CHECK_CODE_WX

    override val STR_CAT_PARENT_NAME: String
        get() = super.STR_CAT_PARENT_NAME

    override val STR_CAT_PARENT_ID: String
        get() = super.STR_CAT_PARENT_ID

    override val STR_CAT_ID: String
        get() = super.STR_CAT_ID

    override val STR_CATE_ID: String
        get() = super.STR_CATE_ID

    override val STR_CATEGORY_NAME: String
        get() = super.STR_CATEGORY_NAME

    override val STR_CATEGORY_ID: String
        get() = super.STR_CATEGORY_ID

    override val STR_CASHABLEBALANCE: String
        get() = super.STR_CASHABLEBALANCE

    override val STR_CARD_ZM: String
        get() = super.STR_CARD_ZM

    override val STR_CARD_NO: String
        get() = super.STR_CARD_NO

    override val STR_CARD_INFO: String
        get() = super.STR_CARD_INFO

    override val STR_CARD_ID: String
        get() = super.STR_CARD_ID

    override val STR_CARD_FM: String
        get() = super.STR_CARD_FM

    /**
     * Because LiveHelperUtil is a final class, these overrides cannot be overridden again. Any
     * caller holding this type therefore always reaches the interface defaults.
     */
    override val STR_BROADCAST_ROOM_ID: String
        get() = super.STR_BROADCAST_ROOM_ID

    override val STR_BRAND_VIEW: String
        get() = super.STR_BRAND_VIEW

    override val STR_BRAND_ID: String
        get() = super.STR_BRAND_ID

    override val STR_BRAND_GOODS: String
        get() = super.STR_BRAND_GOODS

    override val STR_BONUS_USE_ID: String
        get() = super.STR_BONUS_USE_ID

    override val STR_BONUS_ROOM_ID: String
        get() = super.STR_BONUS_ROOM_ID

    override val STR_BONUS_NUM: String
        get() = super.STR_BONUS_NUM

    override val STR_BONUS_LIST_COUNT: String
        get() = super.STR_BONUS_LIST_COUNT

    override val STR_BONUS_LIST: String
        get() = super.STR_BONUS_LIST

    override val STR_BONUS_ID: String
        get() = super.STR_BONUS_ID

    override val STR_BONUS_GOODS_LIST: String
        get() = super.STR_BONUS_GOODS_LIST

    /**
     * Like every entry here, this returns exactly what the interface default returns, including
     * any empty string it may hold. No checks or conversions happen on the way through.
     */
    override val STR_BINDING_WX: String
        get() = super.STR_BINDING_WX

    override val STR_BELONG: String
        get() = super.STR_BELONG

    override val STR_BANNED_STR: String
        get() = super.STR_BANNED_STR

    override val STR_BANK_NAME: String
        get() = super.STR_BANK_NAME

    override val STR_BANK_ID: String
        get() = super.STR_BANK_ID

    override val STR_BANK_ACCOUNT_NAME: String
        get() = super.STR_BANK_ACCOUNT_NAME

    override val STR_BANK_ACCOUNT: String
        get() = super.STR_BANK_ACCOUNT

    override val STR_BACK_TYPE: String
        get() = super.STR_BACK_TYPE

    override val STR_BACK_REASON: String
        get() = super.STR_BACK_REASON

    override val STR_BACK_POSTSCRIPT: String
        get() = super.STR_BACK_POSTSCRIPT

    override val STR_BACK_ORDER_URL: String
        get() = super.STR_BACK_ORDER_URL

    override val STR_BACK_MONEY: String
        get() = super.STR_BACK_MONEY

    override val STR_BACK_INFO: String
        get() = super.STR_BACK_INFO

    override val STR_BACK_ID: String
        get() = super.STR_BACK_ID

    override val STR_BACK_AUTH: String
        get() = super.STR_BACK_AUTH

    /**
     * STR_ASC is read the same way as the longer keys. The getter adds no trimming or case change.
     */
    override val STR_ASC: String
        get() = super.STR_ASC

    override val STR_APP_TYPE: String
        get() = super.STR_APP_TYPE

    override val STR_APPNAME: String
        get() = super.STR_APPNAME

    override val STR_APPID: String
        get() = super.STR_APPID

    override val STR_AMOUNT: String
        get() = super.STR_AMOUNT

    override val STR_ALTER_ADDRESS: String
        get() = super.STR_ALTER_ADDRESS

    override val STR_ALL: String
        get() = super.STR_ALL

    override val STR_ALI_USERNAME: String
        get() = super.STR_ALI_USERNAME

    override val STR_ALI_ACCOUNT: String
        get() = super.STR_ALI_ACCOUNT

    /**
     * STR_ALIP_ACCOUNT, STR_ALI_ACCOUNT and STR_ALIPAY are three distinct members, and each
     * forwards only to its own default.
     */
    override val STR_ALIP_ACCOUNT: String
        get() = super.STR_ALIP_ACCOUNT

    override val STR_ALIPAY: String
        get() = super.STR_ALIPAY

    override val STR_AFTERSALENO: String
        get() = super.STR_AFTERSALENO

    override val STR_AD_ID: String
        get() = super.STR_AD_ID

    override val STR_ADMIN_ID: String
        get() = super.STR_ADMIN_ID

    override val STR_ADD_CHECK: String
        get() = super.STR_ADD_CHECK

    override val STR_ADD_ADDRESS: String
        get() = super.STR_ADD_ADDRESS

    override val STR_ADDRESS_LIST: String
        get() = super.STR_ADDRESS_LIST

    override val STR_ADDRESS_ID: String
        get() = super.STR_ADDRESS_ID

    override val STR_ADDRESS: String
        get() = super.STR_ADDRESS

    /**
     * This is the last override in the class. Members after it in either interface fall back to
     * plain inheritance with the same result.
     */
    override val STR_ACTIVE_INVITE: String
        get() = super.STR_ACTIVE_INVITE
}
