package com.elvofen.vip.ui.dialog

import android.view.View
import android.widget.TextView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.IntimacyLookBean
import com.elvofen.vip.presenter.APIJavaPresenter
import com.elvofen.vip.utils.intimacy.CareTextView
import com.elvofen.vip.utils.intimacy.IntimacyProgressView
import com.elvofen.vip.utils.view.viewutil.BaseDialog
import com.elvofen.vip.view.IReturnHttpListener
import java.util.ArrayList

/**
 * Dialog for the care score, its task rows and the fans card background. It handles its own clicks
 * and HTTP results through the two listener interfaces. Mixing in both constant interfaces is what
 * forces the long override block below.
 */
@NBSInstrumented
class DialogPopCareScore : BaseDialog(), View.OnClickListener, IReturnHttpListener
    , ConstantIntValue, ConstantStringValue {


    // The companion implements only ConstantStringValue, so string constants can be read through
    // the class name with no dialog instance. Int constants are reachable only through an
    // instance.
    companion object : ConstantStringValue

    //宠亲值view
    private var mClintimacyProcress: View? = null
    // All care option views start as null, so every access needs ?. or a null check. Nothing in
    // this class assigns them at construction.
    private var mCtvOptLook: CareTextView? = null
    private var mCtvOptChat: CareTextView? = null
    private var mCtvOptCare: CareTextView? = null
    private var mCtvOptShare: CareTextView? = null
    private var mCtvOptGoodsCar: CareTextView? = null
    private var mCtvOptSubscribe: CareTextView? = null
    // Progress view for the score. It is nullable like the option views above.
    private var mIpvScore: IntimacyProgressView? = null

    //破圈卡背景
    private var mFansCardLeft: View? = null
    private var mFansCardRight: View? = null

    // Plain View, so only View members can be used on it without a cast.
    private var mClChioceness: View? = null

    //任务行
    private var mTvTaskTalk: TextView? = null
    // Each task row has a label view and a score view. Keep the pairs together when adding a task.
    private var mTvTaskTalkScore: TextView? = null
    private var mTvTaskAddCar: TextView? = null
    private var mTvTaskAddCarScore: TextView? = null
    private var mTvTaskLook: TextView? = null
    private var mTvTaskLookScore: TextView? = null
    private var mTvTaskFllow: TextView? = null
    private var mTvTaskFllowScore: TextView? = null
    private var mTvTaskShare: TextView? = null
    private var mTvTaskShareScore: TextView? = null
    // The subscribe task's score view is declared before its label view, unlike the other rows.
    private var mTvTaskLookSubscribeScore: TextView? = null
    private var mTvTaskSubscribe: TextView? = null
    // This view has no matching score view.
    private var mTvWaitTake: TextView? = null

    // Container for the task rows. It is null until assigned, like the other views.
    private var mClCareTask: View? = null

    // The presenter starts as null. Calls on it must use ?. until one is assigned.
    private var mPresenter: APIJavaPresenter? = null

    // Data object for the dialog. Null means no data is held, so readers must handle the null
    // case.
    private var mObj: IntimacyLookBean.Obj? = null

    // This is a var, so the default rule page address can be replaced at runtime.
    private var mDetailUrl = "https://web.example/h5/singlePagevue/index.html#/IntimacyRule"

    // Non-null String initialised empty, so readers never need a null check. It can still be
    // empty, though, and callers should not treat that as a valid id.
    private var mStreamId: String = ""


    // Where both constant interfaces supply a default body for the same name, Kotlin rejects the
    // class unless it overrides that member. The super<...> qualifier picks whose default is
    // returned. Each getter here only forwards, so the values match the chosen interface exactly.
    // Switching a qualifier silently switches the returned value.
    override val ADRESSARRLIST: String
        get() = super<ConstantStringValue>.ADRESSARRLIST
    override val AD_IMG_URL: String
        get() = super<ConstantStringValue>.AD_IMG_URL
    override val arrayOrderStatus: ArrayList<String>
        get() = super<ConstantStringValue>.arrayOrderStatus
    // Int members forward to ConstantIntValue and String members to ConstantStringValue. The one
    // exception is HTTP_ERROR_CREATE_LIVE_CODE.
    override val buyCarCode: Int
        get() = super<ConstantIntValue>.buyCarCode
    override val CART_NUMBER: String
        get() = super<ConstantStringValue>.CART_NUMBER
    override val code_New_OK: Int
        get() = super<ConstantIntValue>.code_New_OK
    override val fileCode: Int
        get() = super<ConstantIntValue>.fileCode
    override val GET_STOREKEEPER: String
        get() = super<ConstantStringValue>.GET_STOREKEEPER
    override val GOODSINFO: Int
        get() = super<ConstantIntValue>.GOODSINFO
    override val goodsByuCode: Int
        get() = super<ConstantIntValue>.goodsByuCode
    // This String-typed member is taken from ConstantIntValue, not ConstantStringValue. Keep the
    // qualifier as written, or the other interface's value is returned.
    override val HTTP_ERROR_CREATE_LIVE_CODE: String
        get() = super<ConstantIntValue>.HTTP_ERROR_CREATE_LIVE_CODE
    override val IM_APP_KEY: String
        get() = super<ConstantStringValue>.IM_APP_KEY
    override val INFO: String
        get() = super<ConstantStringValue>.INFO
    override val INT_ELEVEN: Int
        get() = super<ConstantIntValue>.INT_ELEVEN
    override val INT_FIVE_HUNDRED: Int
        get() = super<ConstantIntValue>.INT_FIVE_HUNDRED
    override val INT_HTTP_EIGHT: Int
        get() = super<ConstantIntValue>.INT_HTTP_EIGHT
    override val INT_HTTP_EIGHTEEN: Int
        get() = super<ConstantIntValue>.INT_HTTP_EIGHTEEN
    override val INT_HTTP_ELEVEN: Int
        get() = super<ConstantIntValue>.INT_HTTP_ELEVEN
    override val INT_HTTP_FIVE: Int
        get() = super<ConstantIntValue>.INT_HTTP_FIVE
    override val INT_HTTP_FIVETY: Int
        get() = super<ConstantIntValue>.INT_HTTP_FIVETY
    override val INT_HTTP_FOUR: Int
        get() = super<ConstantIntValue>.INT_HTTP_FOUR
    override val INT_HTTP_FOURTY: Int
        get() = super<ConstantIntValue>.INT_HTTP_FOURTY
    override val INT_HTTP_NINETEEN: Int
        get() = super<ConstantIntValue>.INT_HTTP_NINETEEN
    override val INT_HTTP_ONE: Int
        get() = super<ConstantIntValue>.INT_HTTP_ONE
    override val INT_HTTP_SEVEN: Int
        get() = super<ConstantIntValue>.INT_HTTP_SEVEN
    override val INT_HTTP_SEVENTY: Int
        get() = super<ConstantIntValue>.INT_HTTP_SEVENTY
    override val INT_HTTP_SIX: Int
        get() = super<ConstantIntValue>.INT_HTTP_SIX
    override val INT_HTTP_SIXTY: Int
        get() = super<ConstantIntValue>.INT_HTTP_SIXTY
    override val INT_HTTP_THIRTY: Int
        get() = super<ConstantIntValue>.INT_HTTP_THIRTY
    override val INT_HTTP_THREE: Int
        get() = super<ConstantIntValue>.INT_HTTP_THREE
    override val INT_HTTP_TWELVE: Int
        get() = super<ConstantIntValue>.INT_HTTP_TWELVE
    override val INT_HTTP_TWENTY: Int
        get() = super<ConstantIntValue>.INT_HTTP_TWENTY
    override val INT_HTTP_TWENTY_ONE: Int
        get() = super<ConstantIntValue>.INT_HTTP_TWENTY_ONE
    override val INT_HTTP_TWENTY_THREE: Int
        get() = super<ConstantIntValue>.INT_HTTP_TWENTY_THREE
    override val INT_HTTP_TWENTY_TWO: Int
        get() = super<ConstantIntValue>.INT_HTTP_TWENTY_TWO
    override val INT_HTTP_TWO: Int
        get() = super<ConstantIntValue>.INT_HTTP_TWO
    override val INT_HTTP_ZREO: Int
        get() = super<ConstantIntValue>.INT_HTTP_ZREO
    override val INT_LOSS_ONE: Int
        get() = super<ConstantIntValue>.INT_LOSS_ONE
    override val INT_SIXTEEN: Int
        get() = super<ConstantIntValue>.INT_SIXTEEN
    override val INT_THIRTY: Int
        get() = super<ConstantIntValue>.INT_THIRTY
    override val INT_THREE_HUNDRED_AND_TWO: Int
        get() = super<ConstantIntValue>.INT_THREE_HUNDRED_AND_TWO
    override val INT_TWELVE: Int
        get() = super<ConstantIntValue>.INT_TWELVE
    override val INT_TWENTY_TWO: Int
        get() = super<ConstantIntValue>.INT_TWENTY_TWO
    override val IS_OWER: String
        get() = super<ConstantStringValue>.IS_OWER
    override val ITEMTYPE: String
        get() = super<ConstantStringValue>.ITEMTYPE
    override val int_EIGHT: Int
        get() = super<ConstantIntValue>.int_EIGHT
    override val int_ERROR: Int
        get() = super<ConstantIntValue>.int_ERROR
    override val int_Eleven: Int
        get() = super<ConstantIntValue>.int_Eleven
    override val int_FIVE: Int
        get() = super<ConstantIntValue>.int_FIVE
    override val int_FOUR: Int
        get() = super<ConstantIntValue>.int_FOUR
    override val int_NINE: Int
        get() = super<ConstantIntValue>.int_NINE
    override val int_OK: Int
        get() = super<ConstantIntValue>.int_OK
    override val int_ONE: Int
        get() = super<ConstantIntValue>.int_ONE
    override val int_SEVEN: Int
        get() = super<ConstantIntValue>.int_SEVEN
    override val int_SIX: Int
        get() = super<ConstantIntValue>.int_SIX
    override val int_TEN: Int
        get() = super<ConstantIntValue>.int_TEN
    override val int_THREE: Int
        get() = super<ConstantIntValue>.int_THREE
    override val int_TWO: Int
        get() = super<ConstantIntValue>.int_TWO
    override val int_ZREO: Int
        get() = super<ConstantIntValue>.int_ZREO
    override val JPUSH_CODE: Int
        get() = super<ConstantIntValue>.JPUSH_CODE
    override val KEYWORDS: String
        get() = super<ConstantStringValue>.KEYWORDS
    override val LIMIT: String
        get() = super<ConstantStringValue>.LIMIT
    override val LIVE_OK_CODE: Int
        get() = super<ConstantIntValue>.LIVE_OK_CODE
    override val MAX_SELECT_NUM: String
        get() = super<ConstantStringValue>.MAX_SELECT_NUM
    override val ONE_HUNDRED: Int
        get() = super<ConstantIntValue>.ONE_HUNDRED
    override val PAGE: String
        get() = super<ConstantStringValue>.PAGE
    override val POSITION: String
        get() = super<ConstantStringValue>.POSITION
    override val SERVICE_ID: String
        get() = super<ConstantStringValue>.SERVICE_ID
    override val SERVICE_NAME: String
        get() = super<ConstantStringValue>.SERVICE_NAME
    override val SP_CREATE_LIVE_GUIDE: String
        get() = super<ConstantStringValue>.SP_CREATE_LIVE_GUIDE
    override val SP_IS_SHOW_FLOAT_WINDOW: String
        get() = super<ConstantStringValue>.SP_IS_SHOW_FLOAT_WINDOW
    override val SP_LIVE_CATEGORY_LIST: String
        get() = super<ConstantStringValue>.SP_LIVE_CATEGORY_LIST
    override val SP_LIVE_SETTING_INFO: String
        get() = super<ConstantStringValue>.SP_LIVE_SETTING_INFO
    override val SP_SET_APP_ABOVE: String
        get() = super<ConstantStringValue>.SP_SET_APP_ABOVE
    override val SP_SET_FLOAT_WINDOW: String
        get() = super<ConstantStringValue>.SP_SET_FLOAT_WINDOW
    override val SP_SUPPLIER_GUIDE: String
        get() = super<ConstantStringValue>.SP_SUPPLIER_GUIDE
    override val SP_SUPPLIER_GUIDE_1_YUAN: String
        get() = super<ConstantStringValue>.SP_SUPPLIER_GUIDE_1_YUAN
    override val STE_TBB_CODE: String
        get() = super<ConstantStringValue>.STE_TBB_CODE
    override val STR_ABOUT_US: String
        get() = super<ConstantStringValue>.STR_ABOUT_US
    override val STR_ACCESSTOKEN: String
        get() = super<ConstantStringValue>.STR_ACCESSTOKEN
    override val STR_ACCESS_TOKEN: String
        get() = super<ConstantStringValue>.STR_ACCESS_TOKEN
    override val STR_ACT: String
        get() = super<ConstantStringValue>.STR_ACT
    override val STR_ACTIVE_INVITE: String
        get() = super<ConstantStringValue>.STR_ACTIVE_INVITE
    override val STR_ADDRESS: String
        get() = super<ConstantStringValue>.STR_ADDRESS
    override val STR_ADDRESS_ID: String
        get() = super<ConstantStringValue>.STR_ADDRESS_ID
    override val STR_ADDRESS_LIST: String
        get() = super<ConstantStringValue>.STR_ADDRESS_LIST
    override val STR_ADD_ADDRESS: String
        get() = super<ConstantStringValue>.STR_ADD_ADDRESS
    override val STR_ADD_CHECK: String
        get() = super<ConstantStringValue>.STR_ADD_CHECK
    override val STR_ADMIN_ID: String
        get() = super<ConstantStringValue>.STR_ADMIN_ID
    override val STR_AD_ID: String
        get() = super<ConstantStringValue>.STR_AD_ID
    override val STR_AFTERSALENO: String
        get() = super<ConstantStringValue>.STR_AFTERSALENO
    override val STR_ALIPAY: String
        get() = super<ConstantStringValue>.STR_ALIPAY
    override val STR_ALIP_ACCOUNT: String
        get() = super<ConstantStringValue>.STR_ALIP_ACCOUNT
    override val STR_ALI_ACCOUNT: String
        get() = super<ConstantStringValue>.STR_ALI_ACCOUNT
    override val STR_ALI_USERNAME: String
        get() = super<ConstantStringValue>.STR_ALI_USERNAME
    override val STR_ALL: String
        get() = super<ConstantStringValue>.STR_ALL
    override val STR_ALTER_ADDRESS: String
        get() = super<ConstantStringValue>.STR_ALTER_ADDRESS
    override val STR_AMOUNT: String
        get() = super<ConstantStringValue>.STR_AMOUNT
    override val STR_APPID: String
        get() = super<ConstantStringValue>.STR_APPID
    override val STR_APPNAME: String
        get() = super<ConstantStringValue>.STR_APPNAME
    override val STR_APP_TYPE: String
        get() = super<ConstantStringValue>.STR_APP_TYPE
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
    override val STR_BANK_ACCOUNT: String
        get() = super<ConstantStringValue>.STR_BANK_ACCOUNT
    override val STR_BANK_ACCOUNT_NAME: String
        get() = super<ConstantStringValue>.STR_BANK_ACCOUNT_NAME
    override val STR_BANK_ID: String
        get() = super<ConstantStringValue>.STR_BANK_ID
    override val STR_BANK_NAME: String
        get() = super<ConstantStringValue>.STR_BANK_NAME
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
}
