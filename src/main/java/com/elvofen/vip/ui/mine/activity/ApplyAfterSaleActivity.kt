package com.elvofen.vip.ui.mine.activity

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.model.event.UserEnum
import com.elvofen.vip.presenter.APIOldPresenter
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.view.IReturnHttpListener
import org.greenrobot.eventbus.EventBus

/**
 * Applies for after-sale on one goods item of an order (opened for a result by OrderDetailSecondActivity):
 * a reason and a note go to send_back_goods with the order and the goods; on success the order screens
 * reload (UserEnum.UpdataOrder) and this one closes.
 */
class ApplyAfterSaleActivity : BaseActivity(), IReturnHttpListener {

    lateinit var presenter: APIOldPresenter

    override fun getMContentLayoutResoureId(): Int = R.layout.activity_apply_after_sale

    override fun initView() {
        findViewById<TextView>(R.id.titleBar_titleId).text = "申请售后"
        findViewById<View>(R.id.titleBar_backId).setOnClickListener(this)
        presenter = APIOldPresenter(this, this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.titleBar_backId -> finish()
            R.id.tv_submit -> {
                val reason = findViewById<EditText>(R.id.edt_back_reason).text.toString()
                val map = HashMap<String, String>()
                map[STR_ORDER_ID] = intent.getStringExtra(STR_ORDER_ID) ?: ""
                map[STR_ORDER_SN] = intent.getStringExtra(STR_ORDER_SN) ?: ""
                map[STR_GOODS_ID] = intent.getStringExtra(STR_GOODS_ID) ?: ""
                map[STR_BACK_REASON] = reason
                map[STR_BACK_POSTSCRIPT] = findViewById<EditText>(R.id.edt_back_postscript).text.toString()
                presenter.doHttp(this, UrlUtil.STR_USER_LIST_SEND_BACK_GOODS, map, Int_ZREO)
            }
        }
    }

    override fun onMsgResult(item: Int, result: String) {
        EventBus.getDefault().post(UserEnum.UpdataOrder)
        finish()
    }

    override fun onFail(item: Int, result: String) {
    }
}
