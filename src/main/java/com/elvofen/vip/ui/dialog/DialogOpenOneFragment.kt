package com.elvofen.vip.ui.dialog

import android.view.View
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.utils.view.viewutil.BaseDialog
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.R
import com.elvofen.vip.ui.mine.activity.AboutUsNewActivity
import com.elvofen.vip.utils.tool.CommonUtils
import kotlinx.android.synthetic.main.dialog_open_one.*
import android.support.v4.app.FragmentActivity

// The STR_* accessors come from the default implementations in ConstantStringValue.
@NBSInstrumented
class DialogOpenOneFragment : BaseDialog(), View.OnClickListener, ConstantStringValue, ConstantIntValue {

    override fun initView(view: View) {
        tv_agreement.setOnClickListener(this)
        tv_yinsi.setOnClickListener(this)
        tv_confirm.setOnClickListener(this)
        // Together with the swallowed back key, this leaves the confirm button as the only way to
        // close the dialog.
        canceledOnTouchOutside = false
        // Swallow the back key so the dialog can only be closed through the confirm button
        dialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, converting 250 dp to pixels for the current screen density.
        setDialogWidth(CommonUtils.dp2px(activity!!, 250F))
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_confirm -> {
                // Dismisses before notifying, so the listener runs after the dialog has begun
                // closing.
                dismiss()
                // Listener is optional; without one, confirm only closes the dialog.
                if (mDialogSureListener != null) mDialogSureListener!!.isSure()
            }

            R.id.tv_agreement -> {
                var mIntent = Intent(activity!!, AboutUsNewActivity::class.java)
                // The STR_FLAG value is the only thing that differs between these two links.
                mIntent.putExtra(STR_FLAG, Int_ONE)
                startActivity(mIntent)
            }

            R.id.tv_yinsi -> {
                var mIntent = Intent(activity!!, AboutUsNewActivity::class.java)
                mIntent.putExtra(STR_FLAG, Int_SIX)
                startActivity(mIntent)
            }
        }
    }

    private var mDialogSureListener: DialogSureListener? = null

    fun setDialogSureListener(mDialogSureListener: DialogSureListener) {
        this.mDialogSureListener = mDialogSureListener
    }

    interface DialogSureListener {
        fun isSure()
    }

    companion object : ConstantStringValue {

        // The dialog is shown with the companion's class name as its tag
        fun showDialog(activity: FragmentActivity): DialogOpenOneFragment {
            // The new instance is shown first and then returned to the caller.
            DialogOpenOneFragment().apply {
                // simpleName here is "Companion", not the dialog class name, so every dialog
                // opened this way shares that tag.
                show(activity, this@Companion.javaClass.simpleName)
            }.let { return it }
        }
    }

    // BaseDialog declares getLayoutId() as a function (as its other subclasses override it): a
    // Kotlin property cannot override it.
    override fun getLayoutId(): Int = R.layout.dialog_open_one

    override fun loadData(data: Bundle?) {

    }

    private var canceledOnTouchOutside: Boolean = false // 是否可点击边缘区域关闭

    /**
     * Each override has a getter but no initializer, so it has no backing field. Every read calls
     * the ConstantStringValue default again rather than keeping a value in this dialog. The
     * qualified super<ConstantStringValue> call picks that interface by name, so the value never
     * comes from BaseDialog or ConstantIntValue, even if either declares a member of the same
     * name.
     */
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
    override val STR_ITEM: String
        get() = super<ConstantStringValue>.STR_ITEM
    override val STR_ITEM_ID: String
        get() = super<ConstantStringValue>.STR_ITEM_ID
    override val STR_KEYWORD: String
        get() = super<ConstantStringValue>.STR_KEYWORD
    override val STR_KEYWORDS: String
        get() = super<ConstantStringValue>.STR_KEYWORDS
    /**
     * STR_LASTID and STR_LAST_ID are two separate members, each with its own override. Removing
     * one breaks callers that read it, and the interface may give the two different values.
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
     * STR_NICKNAME and STR_NICK_NAME are distinct members, not duplicates. Both overrides must
     * stay for as long as the interface declares both.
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
    override val STR_PIDS: String
        get() = super<ConstantStringValue>.STR_PIDS
    /**
     * The mixed case of STR_PIDS_Other has to match the interface member exactly. An override
     * whose name matches no inherited member does not compile, so it can only be renamed together
     * with ConstantStringValue.
     */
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
    override val STR_P_USER_ID: String
        get() = super<ConstantStringValue>.STR_P_USER_ID
    override val STR_QRCODEIMG: String
        get() = super<ConstantStringValue>.STR_QRCODEIMG
    override val STR_R: String
        get() = super<ConstantStringValue>.STR_R
    /**
     * STR_REALNAME and STR_REAL_NAME are distinct members, so each needs its own override.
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
    /**
     * The spelling STR_SPLIT_MONEY_SCALEE has to match the interface member exactly. Renaming it
     * only here stops the override from compiling.
     */
    override val STR_SPLIT_MONEY_SCALEE: String
        get() = super<ConstantStringValue>.STR_SPLIT_MONEY_SCALEE
    override val STR_SPLIT_NEW_MONEY: String
        get() = super<ConstantStringValue>.STR_SPLIT_NEW_MONEY
    override val STR_STARTTIME: String
        get() = super<ConstantStringValue>.STR_STARTTIME
    override val STR_START_DATE: String
        get() = super<ConstantStringValue>.STR_START_DATE
    /**
     * Every override keeps the non-null String type of the interface member. A val may only be
     * overridden with the same type or a subtype, so widening any of these to String? is rejected.
     */
    override val STR_STATE: String
        get() = super<ConstantStringValue>.STR_STATE
    override val STR_STATUS: String
        get() = super<ConstantStringValue>.STR_STATUS
}
