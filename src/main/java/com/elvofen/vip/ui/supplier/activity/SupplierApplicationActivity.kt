/*
 * Shows the screen where a supplier applies to join, and asks the server through the presenter
 * whether the user may apply. initView registers with EventBus, shows progress and sends the
 * URL_JOIN_ISPAST request. The reply's data is stored, and a posted JionIsPastBean.Data event can
 * also set it; the apply button opens the write screen only once that data exists. A
 * SupplierOrderPayState event posts ShopChange and closes the screen, and onDestroy releases the
 * presenter and unregisters from EventBus.
 */
package com.elvofen.vip.ui.supplier.activity

import android.view.View

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.manage.EventBusManager
import com.elvofen.vip.model.JionIsPastBean
import com.elvofen.vip.model.event.UserEnum
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.utils.tool.FastJsonUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.view.IReturnHttpListener

import kotlinx.android.synthetic.main.activity_supplier_application.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 申请入驻
 */
@NBSInstrumented
class SupplierApplicationActivity : BaseActivity(), IReturnHttpListener {

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.titleBar_leftRelativeId -> finish()
            // Until data arrives from the reply or an event, tapping apply does nothing.
            R.id.tvAppSupplier -> if (data != null) {
                SupplierApplicationWriteActivity.intentTo(this)
            }
            R.id.tvAppLookErro -> finish()
            else -> {
            }
        }
    }

    /**
     * Bond taken from the reply; it is replaced only when the reply's value is not empty.
     */
    private var supplier_bond = ""

    private var data: JionIsPastBean.Data? = null

    private lateinit var presenter: APINewPresenter

    override fun initView() {
        EventBusManager.register(this)
        titleBar_titleId.text = "申请入驻"
        presenter = APINewPresenter(this, this)
        setShowProgress()
        val urlParams = HashMap<String, String>()
        // The parameters are empty; Int_ONE marks the reply for onMsgResult.
        presenter.doHttp(this, UrlUtil.URL_JOIN_ISPAST, urlParams, Int_ONE)
    }


    /**
     * Runs on the main thread; when the payment state changes, it tells listeners the shop changed
     * and closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(enum: UserEnum) {
        if (enum == UserEnum.SupplierOrderPayState) {
            EventBus.getDefault().post(UserEnum.ShopChange)
            finish()
        }
    }

    /**
     * Data posted through EventBus replaces the stored data, so whichever of this event and the
     * request reply comes last wins.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(isPastBean: JionIsPastBean.Data) {
        data = isPastBean
    }


    override fun onDestroy() {
        if (this::presenter.isInitialized) {
            if (presenter != null)
                presenter.onDestory()
        }
        super.onDestroy()
        EventBusManager.unregister(this)
    }

    override fun onMsgResult(item: Int, result: String) {
        // Progress is hidden on every reply, as in onFail, so it does not stay up after the
        // request ends.
        setDissProgress()
        if (item == Int_ONE) {
            var jionIsPastBean = FastJsonUtils.toBean(result, JionIsPastBean::class.java)
            // A failed parse or a code other than Code_New_OK leaves data null, so applying stays
            // disabled.
            if (jionIsPastBean != null && jionIsPastBean.code == Code_New_OK) {
                // Null status, remark and bond become empty strings, so later reads of these
                // fields get text instead of null.
                if (jionIsPastBean.data.status == null) {
                    jionIsPastBean.data.status = ""
                }
                if (jionIsPastBean.data.supplier_remark == null) {
                    jionIsPastBean.data.supplier_remark = ""
                }
                if (jionIsPastBean.data.supplier_bond == null) {
                    jionIsPastBean.data.supplier_bond = ""
                }
                data = jionIsPastBean.data
                if (!strUtils.isEmpty(jionIsPastBean.data.supplier_bond)) {
                    supplier_bond = jionIsPastBean.data.supplier_bond
                }
            }
        }
    }

    override fun onFail(item: Int, result: String) {
        setDissProgress()
    }

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_supplier_application
    }
}
