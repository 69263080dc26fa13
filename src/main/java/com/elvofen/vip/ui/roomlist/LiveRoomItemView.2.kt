/*
 * A FrameLayout built from a Context that is also typed as a View.OnClickListener, an
 * IReturnHttpListener and a TXMessageListener, so one instance can be handed to any API expecting
 * one of those. Its body re-exposes properties of ConstantStringValue: each override is a
 * getter-only property whose getter calls the same property on ConstantStringValue through a
 * qualified super call. No getter stores a value, so the view keeps no state of its own for these
 * properties, and each read returns whatever the interface getter returns at that moment. The
 * getters depend on nothing set up after construction, so they need no particular call order.
 */
package com.elvofen.vip.ui.roomlist

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.view.IReturnHttpListener
import com.elvofen.vip.view.TXMessageListener

@NBSInstrumented
class LiveRoomItemView(context: Context) : FrameLayout(context), ConstantIntValue, ConstantStringValue,
        View.OnClickListener, IReturnHttpListener, TXMessageListener {

    /**
     * The super<ConstantStringValue> form names which supertype's getter runs; Kotlin requires
     * such a qualifier whenever a class inherits the same member from more than one supertype, and
     * a plain super call would not compile in that case. Every override below repeats this
     * pattern, so a new one should copy it with the type the interface declares.
     */
    override val STR_APP_TYPE: String
        get() = super<ConstantStringValue>.STR_APP_TYPE

    /**
     * With only a get() and no initializer, Kotlin gives this property no backing field, so every
     * read of STR_ASC runs the interface getter again instead of returning a value held on the
     * view.
     */
    override val STR_ASC: String
        get() = super<ConstantStringValue>.STR_ASC

    override val STR_BACK_AUTH: String
        get() = super<ConstantStringValue>.STR_BACK_AUTH

    override val STR_BACK_ID: String
        get() = super<ConstantStringValue>.STR_BACK_ID

    override val STR_BACK_INFO: String
        get() = super<ConstantStringValue>.STR_BACK_INFO

    override val STR_BACK_MONEY: String
        get() = super<ConstantStringValue>.STR_BACK_MONEY

    override val STR_BACK_ORDER_URL: String
        get() = super<ConstantStringValue>.STR_BACK_ORDER_URL

    override val STR_BACK_POSTSCRIPT: String
        get() = super<ConstantStringValue>.STR_BACK_POSTSCRIPT

    override val STR_BACK_REASON: String
        get() = super<ConstantStringValue>.STR_BACK_REASON

    override val STR_BACK_TYPE: String
        get() = super<ConstantStringValue>.STR_BACK_TYPE

    /**
     * The overrides in this class run in ASCII order of their names, and a name that is a prefix
     * of another sorts first, which is why STR_BANK_ACCOUNT comes just before
     * STR_BANK_ACCOUNT_NAME; keeping that order shows where a new override belongs.
     */
    override val STR_BANK_ACCOUNT: String
        get() = super<ConstantStringValue>.STR_BANK_ACCOUNT

    override val STR_BANK_ACCOUNT_NAME: String
        get() = super<ConstantStringValue>.STR_BANK_ACCOUNT_NAME

    override val STR_BANK_ID: String
        get() = super<ConstantStringValue>.STR_BANK_ID

    override val STR_BANK_NAME: String
        get() = super<ConstantStringValue>.STR_BANK_NAME

    /**
     * STR_BANNED_STR follows STR_BANK_NAME because the two names part at their fourth letter of
     * the word, and K sorts before N.
     */
    override val STR_BANNED_STR: String
        get() = super<ConstantStringValue>.STR_BANNED_STR

    override val STR_BELONG: String
        get() = super<ConstantStringValue>.STR_BELONG

    override val STR_BINDING_WX: String
        get() = super<ConstantStringValue>.STR_BINDING_WX

    override val STR_BONUS_GOODS_LIST: String
        get() = super<ConstantStringValue>.STR_BONUS_GOODS_LIST

    override val STR_BONUS_ID: String
        get() = super<ConstantStringValue>.STR_BONUS_ID

    override val STR_BONUS_LIST: String
        get() = super<ConstantStringValue>.STR_BONUS_LIST

    override val STR_BONUS_LIST_COUNT: String
        get() = super<ConstantStringValue>.STR_BONUS_LIST_COUNT

    override val STR_BONUS_NUM: String
        get() = super<ConstantStringValue>.STR_BONUS_NUM

    override val STR_BONUS_ROOM_ID: String
        get() = super<ConstantStringValue>.STR_BONUS_ROOM_ID

    override val STR_BONUS_USE_ID: String
        get() = super<ConstantStringValue>.STR_BONUS_USE_ID

    override val STR_BRAND_GOODS: String
        get() = super<ConstantStringValue>.STR_BRAND_GOODS

    override val STR_BRAND_ID: String
        get() = super<ConstantStringValue>.STR_BRAND_ID

    override val STR_BRAND_VIEW: String
        get() = super<ConstantStringValue>.STR_BRAND_VIEW

    override val STR_BROADCAST_ROOM_ID: String
        get() = super<ConstantStringValue>.STR_BROADCAST_ROOM_ID

    override val STR_CARD_FM: String
        get() = super<ConstantStringValue>.STR_CARD_FM

    override val STR_CARD_ID: String
        get() = super<ConstantStringValue>.STR_CARD_ID

    override val STR_CARD_INFO: String
        get() = super<ConstantStringValue>.STR_CARD_INFO

    override val STR_CARD_NO: String
        get() = super<ConstantStringValue>.STR_CARD_NO

    override val STR_CARD_ZM: String
        get() = super<ConstantStringValue>.STR_CARD_ZM

    /**
     * STR_CASHABLEBALANCE is written with no underscores between its words; an override's name
     * must match the interface property exactly, otherwise the compiler reports that it overrides
     * nothing.
     */
    override val STR_CASHABLEBALANCE: String
        get() = super<ConstantStringValue>.STR_CASHABLEBALANCE

    override val STR_CATEGORY_ID: String
        get() = super<ConstantStringValue>.STR_CATEGORY_ID

    override val STR_CATEGORY_NAME: String
        get() = super<ConstantStringValue>.STR_CATEGORY_NAME

    /**
     * STR_CATE_ID comes after STR_CATEGORY_NAME because the names part after "CATE", and the
     * letter G (code 71) sorts before the underscore (code 95); the same rule puts STR_CAT_ID
     * after both.
     */
    override val STR_CATE_ID: String
        get() = super<ConstantStringValue>.STR_CATE_ID

    override val STR_CAT_ID: String
        get() = super<ConstantStringValue>.STR_CAT_ID

    override val STR_CAT_PARENT_ID: String
        get() = super<ConstantStringValue>.STR_CAT_PARENT_ID

    override val STR_CAT_PARENT_NAME: String
        get() = super<ConstantStringValue>.STR_CAT_PARENT_NAME

    override val STR_CHECK_CODE_WX: String
        get() = super<ConstantStringValue>.STR_CHECK_CODE_WX

    override val STR_CHECK_LIST: String
        get() = super<ConstantStringValue>.STR_CHECK_LIST

    override val STR_CHECK_OLD_PHONE: String
        get() = super<ConstantStringValue>.STR_CHECK_OLD_PHONE

    override val STR_CHINA_MONEY: String
        get() = super<ConstantStringValue>.STR_CHINA_MONEY

    override val STR_CLOUD_ADDRESS_OCR: String
        get() = super<ConstantStringValue>.STR_CLOUD_ADDRESS_OCR

    override val STR_CLOUD_ADDRESS_RESOLVE: String
        get() = super<ConstantStringValue>.STR_CLOUD_ADDRESS_RESOLVE

    override val STR_CODE: String
        get() = super<ConstantStringValue>.STR_CODE

    override val STR_COMPANY_NAME: String
        get() = super<ConstantStringValue>.STR_COMPANY_NAME

    override val STR_COMPOSITE_STATUS: String
        get() = super<ConstantStringValue>.STR_COMPOSITE_STATUS

    override val STR_CONTENT: String
        get() = super<ConstantStringValue>.STR_CONTENT

    override val STR_COUPON: String
        get() = super<ConstantStringValue>.STR_COUPON

    override val STR_COUPON_BEAN: String
        get() = super<ConstantStringValue>.STR_COUPON_BEAN

    override val STR_COVER: String
        get() = super<ConstantStringValue>.STR_COVER

    override val STR_COVER_URL: String
        get() = super<ConstantStringValue>.STR_COVER_URL

    override val STR_CREATE_ORDER: String
        get() = super<ConstantStringValue>.STR_CREATE_ORDER

    override val STR_DATA: String
        get() = super<ConstantStringValue>.STR_DATA

    /**
     * STR_DATA and STR_DATE differ by one letter and are both String, so using one where the other
     * was meant still compiles; only the interface values tell them apart.
     */
    override val STR_DATE: String
        get() = super<ConstantStringValue>.STR_DATE

    override val STR_DELETE_ADDRESS: String
        get() = super<ConstantStringValue>.STR_DELETE_ADDRESS

    override val STR_DELETE_MATERIAL: String
        get() = super<ConstantStringValue>.STR_DELETE_MATERIAL

    override val STR_DELIVERY_ID: String
        get() = super<ConstantStringValue>.STR_DELIVERY_ID

    override val STR_DESC: String
        get() = super<ConstantStringValue>.STR_DESC

    override val STR_DIALOG_ONE: String
        get() = super<ConstantStringValue>.STR_DIALOG_ONE

    override val STR_DIAMOND_FORUM: String
        get() = super<ConstantStringValue>.STR_DIAMOND_FORUM

    override val STR_DIRECTION: String
        get() = super<ConstantStringValue>.STR_DIRECTION

    override val STR_DROP_KEYWORDS: String
        get() = super<ConstantStringValue>.STR_DROP_KEYWORDS

    override val STR_EDIT_ADDRESS: String
        get() = super<ConstantStringValue>.STR_EDIT_ADDRESS

    override val STR_EDIT_BINDING_SHOP: String
        get() = super<ConstantStringValue>.STR_EDIT_BINDING_SHOP

    override val STR_EDIT_NICK_NAME: String
        get() = super<ConstantStringValue>.STR_EDIT_NICK_NAME

    override val STR_EDIT_PASSWORD: String
        get() = super<ConstantStringValue>.STR_EDIT_PASSWORD

    override val STR_EDIT_PASSWORD_CHECK_PHONE: String
        get() = super<ConstantStringValue>.STR_EDIT_PASSWORD_CHECK_PHONE

    override val STR_EDIT_PHONE: String
        get() = super<ConstantStringValue>.STR_EDIT_PHONE

    override val STR_EDIT_PHONE_CHECK_PHONE: String
        get() = super<ConstantStringValue>.STR_EDIT_PHONE_CHECK_PHONE

    override val STR_EDIT_PSW: String
        get() = super<ConstantStringValue>.STR_EDIT_PSW

    override val STR_EDIT_SHOP: String
        get() = super<ConstantStringValue>.STR_EDIT_SHOP

    override val STR_EDIT_SHOP_BY_CODE: String
        get() = super<ConstantStringValue>.STR_EDIT_SHOP_BY_CODE

    override val STR_END_DATE: String
        get() = super<ConstantStringValue>.STR_END_DATE

    override val STR_EXCHANGE_COUPON: String
        get() = super<ConstantStringValue>.STR_EXCHANGE_COUPON

    override val STR_EXPLAIN_TEXT: String
        get() = super<ConstantStringValue>.STR_EXPLAIN_TEXT

    override val STR_FACE_CARD: String
        get() = super<ConstantStringValue>.STR_FACE_CARD

    override val STR_FIELD: String
        get() = super<ConstantStringValue>.STR_FIELD

    override val STR_FILE: String
        get() = super<ConstantStringValue>.STR_FILE

    override val STR_FINANCE_MANAGE: String
        get() = super<ConstantStringValue>.STR_FINANCE_MANAGE

    override val STR_FLAG: String
        get() = super<ConstantStringValue>.STR_FLAG

    override val STR_FOLLOW: String
        get() = super<ConstantStringValue>.STR_FOLLOW

    override val STR_FORCE: String
        get() = super<ConstantStringValue>.STR_FORCE

    /**
     * STR_F_USER_ID sits after STR_FORCE because O sorts before the underscore, the same ordering
     * rule as in the CATE names.
     */
    override val STR_F_USER_ID: String
        get() = super<ConstantStringValue>.STR_F_USER_ID

    override val STR_GETSUBCATE: String
        get() = super<ConstantStringValue>.STR_GETSUBCATE

    override val STR_GETWELOVE: String
        get() = super<ConstantStringValue>.STR_GETWELOVE

    /**
     * STR_GETSUBCATE and STR_GETWELOVE both come before STR_GET_ALL_GOODS, since the letters S and
     * W both sort before the underscore that follows "GET" here.
     */
    override val STR_GET_ALL_GOODS: String
        get() = super<ConstantStringValue>.STR_GET_ALL_GOODS

    override val STR_GET_CASH_APPLY: String
        get() = super<ConstantStringValue>.STR_GET_CASH_APPLY

    override val STR_GET_CASH_LIST: String
        get() = super<ConstantStringValue>.STR_GET_CASH_LIST

    override val STR_GET_STOREKEEPER: String
        get() = super<ConstantStringValue>.STR_GET_STOREKEEPER

    override val STR_GET_TIME: String
        get() = super<ConstantStringValue>.STR_GET_TIME

    override val STR_GIFT_INFO: String
        get() = super<ConstantStringValue>.STR_GIFT_INFO

    override val STR_GIFT_RANK: String
        get() = super<ConstantStringValue>.STR_GIFT_RANK

    override val STR_GIFT_TYPE: String
        get() = super<ConstantStringValue>.STR_GIFT_TYPE

    override val STR_GIVING_TYPE: String
        get() = super<ConstantStringValue>.STR_GIVING_TYPE

    /**
     * Unlike its neighbours, STR_GOLDEN_RATIO is a Float; an overriding val may only keep or
     * narrow the inherited type, and Float has no subtypes, so this getter must return Float, and
     * callers receive a number rather than a string.
     */
    override val STR_GOLDEN_RATIO: Float
        get() = super<ConstantStringValue>.STR_GOLDEN_RATIO

    override val STR_GOODS_ID: String
        get() = super<ConstantStringValue>.STR_GOODS_ID

    override val STR_GOODS_IDS: String
        get() = super<ConstantStringValue>.STR_GOODS_IDS

    override val STR_GOODS_INFO: String
        get() = super<ConstantStringValue>.STR_GOODS_INFO

    override val STR_GOODS_LIST: String
        get() = super<ConstantStringValue>.STR_GOODS_LIST

    override val STR_GOODS_MATERIAL_CHOICENESS_SHOW: String
        get() = super<ConstantStringValue>.STR_GOODS_MATERIAL_CHOICENESS_SHOW

    override val STR_GOODS_NUMBER: String
        get() = super<ConstantStringValue>.STR_GOODS_NUMBER

    override val STR_GOODS_PRICE: String
        get() = super<ConstantStringValue>.STR_GOODS_PRICE

    override val STR_GOODS_SORT: String
        get() = super<ConstantStringValue>.STR_GOODS_SORT

    /**
     * STR_GOOD_IMG follows STR_GOODS_SORT because after "GOOD" the letter S sorts before the
     * underscore.
     */
    override val STR_GOOD_IMG: String
        get() = super<ConstantStringValue>.STR_GOOD_IMG

    override val STR_GROUP_ID: String
        get() = super<ConstantStringValue>.STR_GROUP_ID

    override val STR_GROUP_INDEX: String
        get() = super<ConstantStringValue>.STR_GROUP_INDEX

    override val STR_GROUP_INFO: String
        get() = super<ConstantStringValue>.STR_GROUP_INFO

    override val STR_GROUP_NAME: String
        get() = super<ConstantStringValue>.STR_GROUP_NAME

    override val STR_GROUP_OFFICIAL: String
        get() = super<ConstantStringValue>.STR_GROUP_OFFICIAL

    override val STR_GROUP_SHOPKEEPER: String
        get() = super<ConstantStringValue>.STR_GROUP_SHOPKEEPER

    override val STR_HEADER_IMG: String
        get() = super<ConstantStringValue>.STR_HEADER_IMG

    /**
     * STR_HEADIMG and STR_HEADER_IMG are separate overrides that read separate interface
     * properties, so they should not be treated as interchangeable without checking what
     * ConstantStringValue returns for each.
     */
    override val STR_HEADIMG: String
        get() = super<ConstantStringValue>.STR_HEADIMG

    override val STR_HOW_TO_USE_TB: String
        get() = super<ConstantStringValue>.STR_HOW_TO_USE_TB

    override val STR_HTTP_ROUTER: String
        get() = super<ConstantStringValue>.STR_HTTP_ROUTER

    /**
     * STR_ID comes before STR_IDCARD_LIST and STR_ID_BACK_IMG because it is a prefix of both, and
     * a prefix sorts first.
     */
    override val STR_ID: String
        get() = super<ConstantStringValue>.STR_ID

    override val STR_IDCARD_LIST: String
        get() = super<ConstantStringValue>.STR_IDCARD_LIST

    /**
     * STR_ID_BACK_IMG closes the list after STR_IDCARD_LIST, since after "ID" the letter C sorts
     * before the underscore; like every other override here, its getter only forwards the read to
     * ConstantStringValue.
     */
    override val STR_ID_BACK_IMG: String
        get() = super<ConstantStringValue>.STR_ID_BACK_IMG

}
