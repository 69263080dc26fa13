/*
 * Makes a FrameLayout-based item view expose a set of shared constants by overriding each
 * interface property with a getter that forwards to that interface's default through an explicit
 * super<...> qualifier. Data flows only one way: a read of any property here calls the chosen
 * interface's default getter, and the class stores nothing itself. The first group forwards to
 * ConstantIntValue and the rest to ConstantStringValue. Because the class body holds only these
 * stateless getters, neither the order of declaration nor the order of access matters.
 */
package com.elvofen.vip.ui.roomlist

import android.view.View
import android.widget.FrameLayout
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.view.IReturnHttpListener
import com.elvofen.vip.view.TXMessageListener

// Overrides that expose the string and integer constants of the shared constant interfaces,
// each one reading the interface's default value.
@NBSInstrumented
class LiveRoomItemView : FrameLayout, ConstantIntValue, ConstantStringValue, View.OnClickListener, IReturnHttpListener, TXMessageListener {

    /**
     * This one is a Long read from ConstantIntValue, and an override's type must match the
     * interface's declared type exactly, so changing it to Int would not compile. There is no
     * initializer, so no backing field exists and every read runs the interface's default getter
     * again.
     */
    override val TIME_CARE_DIALOG: Long
        get() = super<ConstantIntValue>.TIME_CARE_DIALOG
    /**
     * Although typed String, this value is read through super<ConstantIntValue>, not the string
     * interface. The qualifier decides which supertype's default runs. If both interfaces declared
     * this member with a body, Kotlin would reject the class unless an explicit choice like this
     * one were made.
     */
    override val TYPE_ERROR_CHAT_CODE: String
        get() = super<ConstantIntValue>.TYPE_ERROR_CHAT_CODE
    override val TYPE_ERROR_WATCH_CODE: String
        get() = super<ConstantIntValue>.TYPE_ERROR_WATCH_CODE
    /**
     * Each TYPE_MESSAGE_* entry, through TYPE_MESSAGE_TRAIN, forwards to ConstantIntValue as a
     * separate override, so editing one getter leaves the other Int values untouched.
     */
    override val TYPE_MESSAGE_CHAT: Int
        get() = super<ConstantIntValue>.TYPE_MESSAGE_CHAT
    override val TYPE_MESSAGE_HELP: Int
        get() = super<ConstantIntValue>.TYPE_MESSAGE_HELP
    override val TYPE_MESSAGE_NOTICE: Int
        get() = super<ConstantIntValue>.TYPE_MESSAGE_NOTICE
    override val TYPE_MESSAGE_ORDER: Int
        get() = super<ConstantIntValue>.TYPE_MESSAGE_ORDER
    override val TYPE_MESSAGE_SHOP: Int
        get() = super<ConstantIntValue>.TYPE_MESSAGE_SHOP
    override val TYPE_MESSAGE_TRAIN: Int
        get() = super<ConstantIntValue>.TYPE_MESSAGE_TRAIN
    /**
     * From here to the end, every override forwards to ConstantStringValue. Property reads
     * dispatch virtually, so code that reaches this object through either interface type runs
     * these getters. In the shown code they return exactly what the interface defaults return.
     */
    override val STR_R: String
        get() = super<ConstantStringValue>.STR_R
    /**
     * STR_REALNAME and the following STR_REAL_NAME are distinct members with their own getters.
     * Nothing in this class ties their values together, so changing how one forwards has no effect
     * on the other.
     */
    override val STR_REALNAME: String
        get() = super<ConstantStringValue>.STR_REALNAME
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
    /**
     * STR_ROOM_GROUP_ID, STR_ROOM_ID, STR_S_ROOM_ID and STR_US_ROOM_ID are four separate
     * overrides, each naming its own interface member. Because all four are String, pointing one
     * getter at another member would still compile and would quietly return the other value.
     */
    override val STR_ROOM_GROUP_ID: String
        get() = super<ConstantStringValue>.STR_ROOM_GROUP_ID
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
    override val STR_SHIPPING_ID: String
        get() = super<ConstantStringValue>.STR_SHIPPING_ID
    override val STR_SHIPPING_NAME: String
        get() = super<ConstantStringValue>.STR_SHIPPING_NAME
    override val STR_SHIPPING_STATUS: String
        get() = super<ConstantStringValue>.STR_SHIPPING_STATUS
    override val STR_SHIPPING_TIME_END: String
        get() = super<ConstantStringValue>.STR_SHIPPING_TIME_END
    override val STR_SHOPORSUPPLIER: String
        get() = super<ConstantStringValue>.STR_SHOPORSUPPLIER
    override val STR_SHOP_CODE: String
        get() = super<ConstantStringValue>.STR_SHOP_CODE
    override val STR_SHOP_DESC: String
        get() = super<ConstantStringValue>.STR_SHOP_DESC
    override val STR_SHOP_HEADIMG: String
        get() = super<ConstantStringValue>.STR_SHOP_HEADIMG
    override val STR_SHOP_ID: String
        get() = super<ConstantStringValue>.STR_SHOP_ID
    override val STR_SHOP_IMG: String
        get() = super<ConstantStringValue>.STR_SHOP_IMG
    override val STR_SHOP_NAME: String
        get() = super<ConstantStringValue>.STR_SHOP_NAME
    override val STR_SHOP_PRICE: String
        get() = super<ConstantStringValue>.STR_SHOP_PRICE
    override val STR_SHOWACTIVE: String
        get() = super<ConstantStringValue>.STR_SHOWACTIVE
    /**
     * Short names such as STR_SID, STR_SIGN and STR_SITE follow the same pattern. The getter name
     * and the super member name must stay identical, or the getter would read a different default.
     */
    override val STR_SID: String
        get() = super<ConstantStringValue>.STR_SID
    override val STR_SIGN: String
        get() = super<ConstantStringValue>.STR_SIGN
    override val STR_SITE: String
        get() = super<ConstantStringValue>.STR_SITE
    override val STR_SIZE: String
        get() = super<ConstantStringValue>.STR_SIZE
    override val STR_SORT: String
        get() = super<ConstantStringValue>.STR_SORT
    override val STR_SORT_SPLIT_MONEY: String
        get() = super<ConstantStringValue>.STR_SORT_SPLIT_MONEY
    override val STR_SPEC: String
        get() = super<ConstantStringValue>.STR_SPEC
    override val STR_SPLIT_MONEY_SCALEE: String
        get() = super<ConstantStringValue>.STR_SPLIT_MONEY_SCALEE
    override val STR_SPLIT_NEW_MONEY: String
        get() = super<ConstantStringValue>.STR_SPLIT_NEW_MONEY
    override val STR_STARTTIME: String
        get() = super<ConstantStringValue>.STR_STARTTIME
    override val STR_START_DATE: String
        get() = super<ConstantStringValue>.STR_START_DATE
    override val STR_STATE: String
        get() = super<ConstantStringValue>.STR_STATE
    override val STR_STATUS: String
        get() = super<ConstantStringValue>.STR_STATUS
    override val STR_STATUS_DISPLAY: String
        get() = super<ConstantStringValue>.STR_STATUS_DISPLAY
    override val STR_STORE_MINE: String
        get() = super<ConstantStringValue>.STR_STORE_MINE
    override val STR_STORE_NAME: String
        get() = super<ConstantStringValue>.STR_STORE_NAME
    /**
     * STR_STREAMID and STR_STREAM_PUBLISH_URL hold no value of their own here. Their text comes
     * only from the ConstantStringValue default, so a new value has to be given either in the
     * interface or by replacing the super call with a body.
     */
    override val STR_STREAMID: String
        get() = super<ConstantStringValue>.STR_STREAMID
    override val STR_STREAM_PUBLISH_URL: String
        get() = super<ConstantStringValue>.STR_STREAM_PUBLISH_URL
    override val STR_SUPPLIERS_ID: String
        get() = super<ConstantStringValue>.STR_SUPPLIERS_ID
    override val STR_SUPPLIER_ADRESS_BEAN: String
        get() = super<ConstantStringValue>.STR_SUPPLIER_ADRESS_BEAN
    override val STR_SUPPLIER_BOND: String
        get() = super<ConstantStringValue>.STR_SUPPLIER_BOND
    override val STR_SUPPLIER_ID: String
        get() = super<ConstantStringValue>.STR_SUPPLIER_ID
    override val STR_SUPPLIER_TYPE: String
        get() = super<ConstantStringValue>.STR_SUPPLIER_TYPE
    /**
     * STR_SY_APP_ID and STR_SY_APP_KEY, like the other app-related entries further down, are read
     * the same way as every other key. This class adds no handling of its own, so any protection
     * of these values depends only on the interface.
     */
    override val STR_SY_APP_ID: String
        get() = super<ConstantStringValue>.STR_SY_APP_ID
    override val STR_SY_APP_KEY: String
        get() = super<ConstantStringValue>.STR_SY_APP_KEY
    override val STR_S_ROOM_ID: String
        get() = super<ConstantStringValue>.STR_S_ROOM_ID
    override val STR_TB_ID: String
        get() = super<ConstantStringValue>.STR_TB_ID
    override val STR_TEAM_MANAGE: String
        get() = super<ConstantStringValue>.STR_TEAM_MANAGE
    override val STR_TEAM_SHOPS_MANAGE: String
        get() = super<ConstantStringValue>.STR_TEAM_SHOPS_MANAGE
    override val STR_TEBI_LIST: String
        get() = super<ConstantStringValue>.STR_TEBI_LIST
    override val STR_TEBI_LIST_COUNT: String
        get() = super<ConstantStringValue>.STR_TEBI_LIST_COUNT
    override val STR_TEL: String
        get() = super<ConstantStringValue>.STR_TEL
    override val STR_TITLE: String
        get() = super<ConstantStringValue>.STR_TITLE
    override val STR_TOKEN: String
        get() = super<ConstantStringValue>.STR_TOKEN
    override val STR_TOPIC_ID: String
        get() = super<ConstantStringValue>.STR_TOPIC_ID
    override val STR_TO_USER_ID: String
        get() = super<ConstantStringValue>.STR_TO_USER_ID
    override val STR_TRAINING_TEACHER: String
        get() = super<ConstantStringValue>.STR_TRAINING_TEACHER
    override val STR_TUI_GOODS_NUMBER: String
        get() = super<ConstantStringValue>.STR_TUI_GOODS_NUMBER
    override val STR_TUI_GOODS_PRICE: String
        get() = super<ConstantStringValue>.STR_TUI_GOODS_PRICE
    override val STR_TXUSERID: String
        get() = super<ConstantStringValue>.STR_TXUSERID
    override val STR_TXUSERSIG: String
        get() = super<ConstantStringValue>.STR_TXUSERSIG
    override val STR_TX_CHAT_INFO: String
        get() = super<ConstantStringValue>.STR_TX_CHAT_INFO
    override val STR_TX_MESSAGE_TYPE: String
        get() = super<ConstantStringValue>.STR_TX_MESSAGE_TYPE
    /**
     * The plain and _TEST app id entries are two members that are read separately. Nothing in this
     * class chooses between them, so the choice happens wherever callers read one or the other.
     */
    override val STR_TX_SDK_APP_ID: String
        get() = super<ConstantStringValue>.STR_TX_SDK_APP_ID
    override val STR_TX_SDK_APP_ID_TEST: String
        get() = super<ConstantStringValue>.STR_TX_SDK_APP_ID_TEST
    override val STR_TYPE: String
        get() = super<ConstantStringValue>.STR_TYPE
    override val STR_TYPE_ID: String
        get() = super<ConstantStringValue>.STR_TYPE_ID
    override val STR_TYPE_MONEY: String
        get() = super<ConstantStringValue>.STR_TYPE_MONEY
    /**
     * STR_UF_USER_ID, STR_UID, STR_USERID and STR_USER_ID are separate overrides with similar
     * names. Each forwards only to the interface member of the same spelling, so renaming one here
     * without renaming it in the interface breaks the override.
     */
    override val STR_UF_USER_ID: String
        get() = super<ConstantStringValue>.STR_UF_USER_ID
    override val STR_UID: String
        get() = super<ConstantStringValue>.STR_UID
    override val STR_UNIONID: String
        get() = super<ConstantStringValue>.STR_UNIONID
    override val STR_URL: String
        get() = super<ConstantStringValue>.STR_URL
    override val STR_USED_SURPLUS: String
        get() = super<ConstantStringValue>.STR_USED_SURPLUS
    override val STR_USERID: String
        get() = super<ConstantStringValue>.STR_USERID
    override val STR_USER_BONUS_MAX: String
        get() = super<ConstantStringValue>.STR_USER_BONUS_MAX
    override val STR_USER_ID: String
        get() = super<ConstantStringValue>.STR_USER_ID
    override val STR_USER_NOTE: String
        get() = super<ConstantStringValue>.STR_USER_NOTE
    override val STR_USER_PROTOCOL: String
        get() = super<ConstantStringValue>.STR_USER_PROTOCOL
    override val STR_US_ROOM_ID: String
        get() = super<ConstantStringValue>.STR_US_ROOM_ID
    override val STR_VALUE: String
        get() = super<ConstantStringValue>.STR_VALUE
    override val STR_VERSION: String
        get() = super<ConstantStringValue>.STR_VERSION
    override val STR_VIDEOID: String
        get() = super<ConstantStringValue>.STR_VIDEOID
    override val STR_VIDEOIMAGEURL: String
        get() = super<ConstantStringValue>.STR_VIDEOIMAGEURL
    override val STR_VIDEOTYPE: String
        get() = super<ConstantStringValue>.STR_VIDEOTYPE
    /**
     * STR_VIDEOURL and the next STR_VIDEO_URL differ only by an underscore, and each reads its own
     * default. Callers that need one value must name the exact member they want.
     */
    override val STR_VIDEOURL: String
        get() = super<ConstantStringValue>.STR_VIDEOURL
    override val STR_VIDEO_URL: String
        get() = super<ConstantStringValue>.STR_VIDEO_URL
    override val STR_VIP_MINE: String
        get() = super<ConstantStringValue>.STR_VIP_MINE
    override val STR_WATCH_PWD: String
        get() = super<ConstantStringValue>.STR_WATCH_PWD
    override val STR_WEB_INFO: String
        get() = super<ConstantStringValue>.STR_WEB_INFO
    override val STR_WEIXIN: String
        get() = super<ConstantStringValue>.STR_WEIXIN
    override val STR_WHOSBUYER: String
        get() = super<ConstantStringValue>.STR_WHOSBUYER
    override val STR_WORK_TEAM: String
        get() = super<ConstantStringValue>.STR_WORK_TEAM
    override val STR_WXMP: String
        get() = super<ConstantStringValue>.STR_WXMP
    /**
     * STR_WX_APP_ID and STR_WX_APP_SECRET are forwarded unchanged, as are the other STR_WX_*
     * entries that follow. This class never transforms any returned string.
     */
    override val STR_WX_APP_ID: String
        get() = super<ConstantStringValue>.STR_WX_APP_ID
    override val STR_WX_APP_SECRET: String
        get() = super<ConstantStringValue>.STR_WX_APP_SECRET
    override val STR_WX_BINDING: String
        get() = super<ConstantStringValue>.STR_WX_BINDING
    override val STR_WX_LOGIN: String
        get() = super<ConstantStringValue>.STR_WX_LOGIN
    /**
     * The Str_ prefix differs in case from the STR_ members. Kotlin names are case-sensitive, so
     * the override must match the interface spelling exactly to compile.
     */
    override val Str_AfterSalePrice: String
        get() = super<ConstantStringValue>.Str_AfterSalePrice
    override val Str_AppTypeFormalTesting: String
        get() = super<ConstantStringValue>.Str_AppTypeFormalTesting
    /**
     * USERTYPE, the last override, also comes from ConstantStringValue. A new interface member
     * that has a default needs no entry here unless another supertype declares it too. An abstract
     * member would instead require a getter like these.
     */
    override val USERTYPE: String
        get() = super<ConstantStringValue>.USERTYPE
}
