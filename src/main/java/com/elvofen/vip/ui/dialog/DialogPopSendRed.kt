/*
 * A bottom popup where the user enters a red packet amount and count, or views past sends. The
 * send button validates the two fields and posts roomId, groupId, payPrice and num through
 * mPresentInfo with request code INT_HTTP_ONE. The history button switches panels and requests the
 * log through mPresent with INT_HTTP_TWO. Both replies come back through onMsgResult or onFail,
 * routed by that code. A successful payment hands orderId and price to DialogRedClickListener and
 * closes the popup.
 */
package com.elvofen.vip.ui.dialog

import android.app.Activity
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.google.gson.Gson
import com.lxj.xpopup.core.BottomPopupView
import com.study.xuan.library.widget.EasyTextView
import com.elvofen.vip.R
import com.elvofen.vip.adapter.SendRedRecordAdapter
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.model.BaseResult
import com.elvofen.vip.model.RedPacketOrderBean
import com.elvofen.vip.model.SendRedRecordBean
import com.elvofen.vip.presenter.APINewInfoPresenter
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.presenter.CommitOrderNewPresenter
import com.elvofen.vip.utils.tool.FastJsonUtils
import com.elvofen.vip.utils.tool.MoneyInputFilter
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.FixedCursorEditText
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.view.IReturnHttpListener

/**
 * @description: 发红包dailog
 */
class DialogPopSendRed(context: Context) : BottomPopupView(context), IReturnHttpListener, ConstantIntValue {


    /**
     * Sends the history request, and is the only presenter whose onDestory is called on detach.
     */
    private var mPresent: APINewPresenter? = null
    /**
     * Sends the payment request; onCreate casts context to Activity for it.
     */
    private var mPresentInfo: APINewInfoPresenter? = null
    private var mCommitOrderNewPresenter: CommitOrderNewPresenter? = null
    private var mDialogRedClickListener: DialogRedClickListener? = null
    /**
     * Stays an empty string unless set by the four-argument constructor or assigned directly
     * before the popup is created.
     */
    var roomId = ""
    var groupId = ""
    /**
     * Replaced with a fresh HashMap before each request, so payment keys never travel with the
     * history request.
     */
    var map: HashMap<String, String> = HashMap()
    private var sendRedRecordAdapter: SendRedRecordAdapter? = null
    var redType: Int = 0
    /**
     * When true, initView clicks the history button itself, so the popup opens on the record
     * panel.
     */
    private var isOnlyHistory = false     //只显示历史记录

    /**
     * The fields are assigned after BottomPopupView's constructor has run, but they are only read
     * later, in onCreate and initView.
     */
    constructor(
        context: Context, isOnlyHistory: Boolean, roomId: String,
        groupId: String
    ) : this(context) {
        this.isOnlyHistory = isOnlyHistory
        this.groupId = groupId
        this.roomId = roomId
    }

    public constructor(context: Context, isOnlyHistory: Boolean) : this(context) {
        this.isOnlyHistory = isOnlyHistory
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pop_send_red
    }

    override fun onCreate() {
        super.onCreate()
        if (context == null
        ) {
            ToastCommonUtils.showCommonToast("为空")
        }
        mPresent = APINewPresenter(this, context)
        // If context is not an Activity, this cast throws ClassCastException.
        mPresentInfo = APINewInfoPresenter(this, context as Activity)
        mCommitOrderNewPresenter = CommitOrderNewPresenter(this, context)

        // Must run after the presenters exist, because the isOnlyHistory auto-click fires a
        // request straight away.
        initView()
    }


    /**
     * 处理View
     */
    private fun initView() {
        findViewById<ImageView>(R.id.img_close).setOnClickListener {
            dismiss()
        }

        //金额
        val moneyInputFilter = MoneyInputFilter()
        // Limits the amount to two decimal places and at most 1.0E9.
        moneyInputFilter.decimalLength = 2
        moneyInputFilter.maxValue = 1.0E9
        val listFilter = arrayOf<InputFilter>(moneyInputFilter)
        findViewById<FixedCursorEditText>(R.id.edt_input_money).filters = listFilter


        findViewById<TextView>(R.id.btn_send_in_red).apply {
            this?.isClickable = true
        }

        findViewById<TextView>(R.id.btn_send_in_red).setOnClickListener {
            //金额
            val priceStr = findViewById<FixedCursorEditText>(R.id.edt_input_money).text.toString()
            //个数
            val numStr = findViewById<FixedCursorEditText>(R.id.edt_input_number).text.toString()


            // Checks run in order: empty amount, empty count, amount of zero or less, count of
            // zero. For example, "0.00" passes the empty check, then toFloat gives 0.0 and the
            // zero-amount toast is shown.
            if (TextUtils.isEmpty(priceStr)) {
                ToastCommonUtils.showCommonToast("请输入红包金额")
                return@setOnClickListener
            } else if (TextUtils.isEmpty(numStr)) {
                ToastCommonUtils.showCommonToast("请输入红包数量")
                return@setOnClickListener
            } else if (priceStr.toFloat() <= 0) {
                ToastCommonUtils.showCommonToast("红包金额不能为零")
                return@setOnClickListener
            } else if (numStr.toInt() == 0) {
                ToastCommonUtils.showCommonToast("红包数量不能为零")
                return@setOnClickListener
            } else {
                map = HashMap()
                map["roomId"] = roomId
                map["groupId"] = groupId
                map["payPrice"] = priceStr
                map["num"] = numStr
                mPresentInfo?.doDaiChongHttp(
                    context as Activity,
                    UrlUtil.URL_REDPAPER_PAY,
                    map,
                    INT_HTTP_ONE
                )
                // Disabled until onMsgResult or onFail for INT_HTTP_ONE turns it back on, so a
                // second tap cannot send a duplicate payment request.
                findViewById<TextView>(R.id.btn_send_in_red)?.apply {
                    this.isClickable = false
                }
            }

        }
        // 发送历史
        findViewById<EasyTextView>(R.id.tv_red_history).setOnClickListener {
            // Shows the record panel and hides the edit panel before loading, so the old list
            // stays visible until the reply arrives.
            findViewById<ConstraintLayout>(R.id.view_red_record).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.view_red_edit).visibility = View.GONE
            map = HashMap()
            map["roomId"] = roomId
            mPresent?.doDaiChongHttp(context, UrlUtil.REDPAPER_ADD_LOG, map, INT_HTTP_TWO)
        }
        // 返回
        findViewById<TextView>(R.id.tv_back).setOnClickListener {
            // Only switches panels back; the input fields keep their values.
            findViewById<ConstraintLayout>(R.id.view_red_record).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.view_red_edit).visibility = View.VISIBLE
        }

        sendRedRecordAdapter = SendRedRecordAdapter()
        findViewById<RecyclerView>(R.id.list_record).layoutManager =
            LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.list_record).adapter = sendRedRecordAdapter
        // performClick runs the history handler at once, after the adapter is attached.
        if (isOnlyHistory) {
            findViewById<EasyTextView>(R.id.tv_red_history).performClick()
        }
    }

    fun setDialogRedClickListener(dialogRedClickListener: DialogRedClickListener) {
        mDialogRedClickListener = dialogRedClickListener
    }

    interface DialogRedClickListener {
        fun toCheckPay(orderId: String, price: String)
    }

    fun setData() {

    }

    /**
     * Only mPresent is released here; the other two presenters are not touched.
     */
    override fun onDetachedFromWindow() {
        if (mPresent != null) {
            mPresent?.onDestory()
        }
        super.onDetachedFromWindow()
    }

    /**
     * item is the request code passed to doDaiChongHttp, which tells payment and history replies
     * apart.
     */
    override fun onMsgResult(item: Int, result: String) {
        if (item == INT_HTTP_ONE) {
            findViewById<TextView>(R.id.btn_send_in_red)?.apply {
                this.isClickable = true
            }
            // Reads data.orderId and data.price from the reply; price is turned into a String for
            // the listener.
            val mainData = FastJsonUtils.toBean(result, RedPacketOrderBean.MainData::class.java)
            mDialogRedClickListener?.toCheckPay(
                mainData.data.orderId,
                mainData.data.price.toString()
            )

            // Closes only after the listener has the order, so nothing is left to re-enable.
            dismiss()
        } else if (item == INT_HTTP_TWO) {
            val resultData = Gson().fromJson(result, SendRedRecordBean::class.java)
            // The list is replaced only when code equals Code_New_OK and data is non-null;
            // otherwise it keeps its previous rows.
            if (resultData.code == Code_New_OK && resultData.data != null) {
                sendRedRecordAdapter?.setNewData(resultData.data)
            }
        }
    }

    /**
     * Only payment failures are handled; a failed history request leaves the list as it was.
     */
    override fun onFail(item: Int, result: String) {
        if (item == INT_HTTP_ONE) {
            findViewById<TextView>(R.id.btn_send_in_red)?.apply {
                this.isClickable = true
            }
            // The failure body is parsed as BaseResult, and its message is shown to the user.
            val baseResult = FastJsonUtils.toBean(result, BaseResult::class.java)
            ToastCommonUtils.showCommonToast(baseResult.message)
        }
    }
}
