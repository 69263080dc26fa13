/*
 * Declares a dialog class that extends BaseDialog, takes on four interfaces, and whose body does
 * nothing but re-expose members of ConstantStringValue. Each property is an override whose getter
 * calls super<ConstantStringValue> for the same name. Each one therefore hands back exactly what
 * that interface's default getter yields and adds no state of its own. The getters share no
 * mutable data and need no order of calls: each runs on its own whenever it is read.
 */
package com.elvofen.vip.ui.dialog

import android.view.View
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.utils.view.viewutil.BaseDialog
import com.elvofen.vip.view.IReturnHttpListener

/**
 * The annotation comes from the imported com.networkbench.agent.impl.instrumentation package, and
 * nothing in this body reads it. In the header below, BaseDialog is the only supertype written
 * with a constructor call, which in Kotlin marks it as the superclass. The other four are
 * interfaces, so any of their members with default bodies arrive here without code. Because the
 * class is final by default, no subclass can override the overrides below again.
 */
@NBSInstrumented
class DialogBuyListFragment : BaseDialog(), IReturnHttpListener, ConstantStringValue, ConstantIntValue, View.OnClickListener

{

    // The super<ConstantStringValue> qualifier names which supertype's implementation to call.
    // Kotlin demands an explicit override and a qualified call like this whenever one member is
    // inherited with bodies from more than one supertype. The call compiles only because
    // ConstantStringValue gives STR_DIRECTION a body, since an abstract member cannot be reached
    // through super. With a getter and no initializer the property has no backing field, so the
    // interface getter runs on every read and nothing is cached.
    override val STR_DIRECTION: String
        get() = super<ConstantStringValue>.STR_DIRECTION

    // Reads of STR_GET_TIME inside this class, and reads through a ConstantStringValue reference
    // that points at this dialog, both dispatch to this override, so both see the interface
    // default unchanged.
    override val STR_GET_TIME: String
        get() = super<ConstantStringValue>.STR_GET_TIME

    // Declaration order carries no meaning: the overrides read nothing from each other and may be
    // moved or regrouped freely.
    override val STR_GOODS_PRICE: String
        get() = super<ConstantStringValue>.STR_GOODS_PRICE
    override val STR_GROUP_OFFICIAL: String
        get() = super<ConstantStringValue>.STR_GROUP_OFFICIAL
    // If the interface getter for STR_ID throws, the exception surfaces here on every read,
    // because this override adds no try, fallback or null handling of its own.
    override val STR_ID: String
        get() = super<ConstantStringValue>.STR_ID
    override val STR_WITHDRAWAL_SWITCH: String
        get() = super<ConstantStringValue>.STR_WITHDRAWAL_SWITCH
    override val STR_WX: String
        get() = super<ConstantStringValue>.STR_WX
    override val STR_WX_APP_ID: String
        get() = super<ConstantStringValue>.STR_WX_APP_ID
    override val STR_WX_APP_SECRET: String
        get() = super<ConstantStringValue>.STR_WX_APP_SECRET
    override val STR_WX_FLOW: String
        get() = super<ConstantStringValue>.STR_WX_FLOW
    override val STR_XING_PIN: String
        get() = super<ConstantStringValue>.STR_XING_PIN
    override val STR_XING_PIN_URL: String
        get() = super<ConstantStringValue>.STR_XING_PIN_URL
    override val STR_XING_PIN_WEIXIN: String
        get() = super<ConstantStringValue>.STR_XING_PIN_WEIXIN

    // A second run of overrides starts here, roughly alphabetical from STR_ALI_ID. The run above
    // breaks that order, and the split is layout only, with no effect on what any getter yields.
    override val STR_ALI_ID: String
        get() = super<ConstantStringValue>.STR_ALI_ID
    override val STR_ALI_SDK_ID: String
        get() = super<ConstantStringValue>.STR_ALI_SDK_ID
    override val STR_ALL: String
        get() = super<ConstantStringValue>.STR_ALL
    override val STR_ANNOUNCEMENT: String
        get() = super<ConstantStringValue>.STR_ANNOUNCEMENT
    // Names such as STR_APP_DOWMLOAD must match the interface's spelling exactly. Renaming one
    // here alone makes the override point at nothing, so any rename has to happen in
    // ConstantStringValue and here together.
    override val STR_APP_DOWMLOAD: String
        get() = super<ConstantStringValue>.STR_APP_DOWMLOAD
    override val STR_APPLY_USER_NAME: String
        get() = super<ConstantStringValue>.STR_APPLY_USER_NAME
    override val STR_APP_LOGO: String
        get() = super<ConstantStringValue>.STR_APP_LOGO
    override val STR_APP_WEB_URL: String
        get() = super<ConstantStringValue>.STR_APP_WEB_URL
    override val STR_A_PHONE: String
        get() = super<ConstantStringValue>.STR_A_PHONE
    override val STR_ARTICLE_LIST: String
        get() = super<ConstantStringValue>.STR_ARTICLE_LIST
    override val STR_AUCTION_BANNER: String
        get() = super<ConstantStringValue>.STR_AUCTION_BANNER
    override val STR_AUCTION_BASE_PRICE: String
        get() = super<ConstantStringValue>.STR_AUCTION_BASE_PRICE
    // STR_AUCTION_BASE_PRICE_FEN and STR_AUCTION_BASE_PRICE are separate members, each forwarding
    // to its own default. No conversion or arithmetic between them happens in this class, so any
    // relation between the two values is set inside ConstantStringValue.
    override val STR_AUCTION_BASE_PRICE_FEN: String
        get() = super<ConstantStringValue>.STR_AUCTION_BASE_PRICE_FEN
    override val STR_AUCTION_BRAND_INFO: String
        get() = super<ConstantStringValue>.STR_AUCTION_BRAND_INFO
    override val STR_AUCTION_ID: String
        get() = super<ConstantStringValue>.STR_AUCTION_ID
    override val STR_AUCTION_INFO: String
        get() = super<ConstantStringValue>.STR_AUCTION_INFO
    override val STR_AUCTION_LIKE: String
        get() = super<ConstantStringValue>.STR_AUCTION_LIKE
    override val STR_AUCTION_LIST: String
        get() = super<ConstantStringValue>.STR_AUCTION_LIST
    override val STR_AUCTION_MARGIN: String
        get() = super<ConstantStringValue>.STR_AUCTION_MARGIN
    override val STR_AUCTION_MARGIN_FEN: String
        get() = super<ConstantStringValue>.STR_AUCTION_MARGIN_FEN
    override val STR_AUCTION_ROOM_ID: String
        get() = super<ConstantStringValue>.STR_AUCTION_ROOM_ID
    override val STR_AUCTION_START_PRICE: String
        get() = super<ConstantStringValue>.STR_AUCTION_START_PRICE
    override val STR_AUCTION_START_PRICE_FEN: String
        get() = super<ConstantStringValue>.STR_AUCTION_START_PRICE_FEN
    override val STR_AUCTION_STATE: String
        get() = super<ConstantStringValue>.STR_AUCTION_STATE
    override val STR_AUCTION_TODAY_NUM: String
        get() = super<ConstantStringValue>.STR_AUCTION_TODAY_NUM
    override val STR_AUTH_IDENTITY: String
        get() = super<ConstantStringValue>.STR_AUTH_IDENTITY
    override val STR_AVATAR: String
        get() = super<ConstantStringValue>.STR_AVATAR
    override val STR_A_XING_PIN_WEIXIN: String
        get() = super<ConstantStringValue>.STR_A_XING_PIN_WEIXIN
    override val STR_BALANCE: String
        get() = super<ConstantStringValue>.STR_BALANCE
    override val STR_BALANCE_EXCHANGE: String
        get() = super<ConstantStringValue>.STR_BALANCE_EXCHANGE
    // Despite the name, this override is typed String, like every property here except
    // STR_GOLDEN_RATIO. An override must repeat the exact type of the member it replaces, so
    // ConstantStringValue dictates the type.
    override val STR_BALANCE_INT: String
        get() = super<ConstantStringValue>.STR_BALANCE_INT
    override val STR_BALANCE_LOG: String
        get() = super<ConstantStringValue>.STR_BALANCE_LOG
    override val STR_BANK_CARD: String
        get() = super<ConstantStringValue>.STR_BANK_CARD
    override val STR_BATCH: String
        get() = super<ConstantStringValue>.STR_BATCH
    override val STR_BEAN: String
        get() = super<ConstantStringValue>.STR_BEAN
    override val STR_BEFORE_PLAY: String
        get() = super<ConstantStringValue>.STR_BEFORE_PLAY
    override val STR_BEFORE_PLAY_NEW_CODE: String
        get() = super<ConstantStringValue>.STR_BEFORE_PLAY_NEW_CODE
    override val STR_BEFORE_PLAY_OLD_CODE: String
        get() = super<ConstantStringValue>.STR_BEFORE_PLAY_OLD_CODE
    override val STR_BEFORE_PLAY_USER_NAME: String
        get() = super<ConstantStringValue>.STR_BEFORE_PLAY_USER_NAME
    override val STR_BEFORE_PLAY_USER_PHONE: String
        get() = super<ConstantStringValue>.STR_BEFORE_PLAY_USER_PHONE
    override val STR_BINDING: String
        get() = super<ConstantStringValue>.STR_BINDING
    // STR_IMAGE_AUDIT_SWITCH sits among the B names out of alphabetical order. Position is
    // irrelevant, but a key added anywhere must match the name and type of a member
    // ConstantStringValue declares, or the compiler rejects it as overriding nothing.
    override val STR_IMAGE_AUDIT_SWITCH: String
        get() = super<ConstantStringValue>.STR_IMAGE_AUDIT_SWITCH

    // Another block begins after the blank line and continues alphabetically through
    // STR_INIT_ROOM_GROUP_ID at the end of the class.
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
    // As with every key here, the value of STR_CASHABLEBALANCE is never combined with STR_BALANCE
    // or any other member; each getter stands alone.
    override val STR_CASHABLEBALANCE: String
        get() = super<ConstantStringValue>.STR_CASHABLEBALANCE
    override val STR_CATEGORY_ID: String
        get() = super<ConstantStringValue>.STR_CATEGORY_ID
    override val STR_CATEGORY_NAME: String
        get() = super<ConstantStringValue>.STR_CATEGORY_NAME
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
    // Though this class is itself a dialog, STR_DIALOG_ONE is handled like every other key:
    // forwarded unchanged, with no view or dialog state consulted.
    override val STR_DIALOG_ONE: String
        get() = super<ConstantStringValue>.STR_DIALOG_ONE
    override val STR_DIAMOND_FORUM: String
        get() = super<ConstantStringValue>.STR_DIAMOND_FORUM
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
    override val STR_F_USER_ID: String
        get() = super<ConstantStringValue>.STR_F_USER_ID
    override val STR_GETSUBCATE: String
        get() = super<ConstantStringValue>.STR_GETSUBCATE
    override val STR_GETWELOVE: String
        get() = super<ConstantStringValue>.STR_GETWELOVE
    override val STR_GET_ALL_GOODS: String
        get() = super<ConstantStringValue>.STR_GET_ALL_GOODS
    override val STR_GET_CASH_APPLY: String
        get() = super<ConstantStringValue>.STR_GET_CASH_APPLY
    override val STR_GET_CASH_LIST: String
        get() = super<ConstantStringValue>.STR_GET_CASH_LIST
    override val STR_GET_STOREKEEPER: String
        get() = super<ConstantStringValue>.STR_GET_STOREKEEPER
    override val STR_GIFT_INFO: String
        get() = super<ConstantStringValue>.STR_GIFT_INFO
    override val STR_GIFT_RANK: String
        get() = super<ConstantStringValue>.STR_GIFT_RANK
    override val STR_GIFT_TYPE: String
        get() = super<ConstantStringValue>.STR_GIFT_TYPE
    override val STR_GIVING_TYPE: String
        get() = super<ConstantStringValue>.STR_GIVING_TYPE
    // This is the only member that is not a String. The override is typed Float and the qualified
    // call returns the interface's Float, so changing the declared type here, to String for
    // example, fails to compile rather than converting the value.
    override val STR_GOLDEN_RATIO: Float
        get() = super<ConstantStringValue>.STR_GOLDEN_RATIO
    // From here on the members are String again. STR_GOODS_ID and STR_GOODS_IDS are distinct
    // members, and each forwards only to its own default.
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
    override val STR_GOODS_SORT: String
        get() = super<ConstantStringValue>.STR_GOODS_SORT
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
    override val STR_GROUP_SHOPKEEPER: String
        get() = super<ConstantStringValue>.STR_GROUP_SHOPKEEPER
    override val STR_HEADER_IMG: String
        get() = super<ConstantStringValue>.STR_HEADER_IMG
    override val STR_HEADIMG: String
        get() = super<ConstantStringValue>.STR_HEADIMG
    override val STR_HOW_TO_USE_TB: String
        get() = super<ConstantStringValue>.STR_HOW_TO_USE_TB
    // Even for a key whose name suggests request routing, this class only supplies the string to
    // whatever reads it; no request is issued in this getter.
    override val STR_HTTP_ROUTER: String
        get() = super<ConstantStringValue>.STR_HTTP_ROUTER
    override val STR_IDCARD_LIST: String
        get() = super<ConstantStringValue>.STR_IDCARD_LIST
    override val STR_ID_BACK_IMG: String
        get() = super<ConstantStringValue>.STR_ID_BACK_IMG
    override val STR_ID_CODE: String
        get() = super<ConstantStringValue>.STR_ID_CODE
    override val STR_ID_FRONT_IMG: String
        get() = super<ConstantStringValue>.STR_ID_FRONT_IMG
    override val STR_ID_NUMBER: String
        get() = super<ConstantStringValue>.STR_ID_NUMBER
    override val STR_ID_PARENT: String
        get() = super<ConstantStringValue>.STR_ID_PARENT
    override val STR_IMAGE: String
        get() = super<ConstantStringValue>.STR_IMAGE
    override val STR_IMAGE_QUALITY: String
        get() = super<ConstantStringValue>.STR_IMAGE_QUALITY
    override val STR_IMPASSWORD: String
        get() = super<ConstantStringValue>.STR_IMPASSWORD
    override val STR_IMUSERID: String
        get() = super<ConstantStringValue>.STR_IMUSERID
    override val STR_INDEX: String
        get() = super<ConstantStringValue>.STR_INDEX
    override val STR_INFO_CARD_ID: String
        get() = super<ConstantStringValue>.STR_INFO_CARD_ID
    override val STR_INFO_ID: String
        get() = super<ConstantStringValue>.STR_INFO_ID
    // Removing one of these overrides is not always a neutral edit. If another supertype also
    // supplies a body for the same name, Kotlin refuses to compile the class until an explicit
    // choice is restored. If only ConstantStringValue supplies one, the inherited default is used
    // and behavior stays the same.
    override val STR_INIT_ROOM_GROUP_ID: String
        get() = super<ConstantStringValue>.STR_INIT_ROOM_GROUP_ID

}
