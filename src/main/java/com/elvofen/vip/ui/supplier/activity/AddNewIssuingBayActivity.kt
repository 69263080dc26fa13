/*
 * Form screen for creating or editing a supplier's issuing bay. An empty suppliers_id means add
 * mode, and a non-empty one means edit mode. In edit mode, initView fetches the stored record
 * (request code Int_TWO), and updateView fills the fields from it. Saving validates the fields in
 * order, builds one parameter map, and sends it to the add endpoint (Int_ONE) or the update
 * endpoint (Int_THREE). Every reply returns through onMsgResult or onFail, keyed by those request
 * codes, so the presenter must exist before any request is made.
 */
package com.elvofen.vip.ui.supplier.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RadioButton

import com.kyleduo.switchbutton.SwitchButton
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.manage.EventBusManager
import com.elvofen.vip.model.BaseResult
import com.elvofen.vip.model.IssuingBayDetailBean
import com.elvofen.vip.model.IssuingBayEvent
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.view.IReturnHttpListener

@NBSInstrumented
class AddNewIssuingBayActivity : BaseActivity(), CompoundButton.OnCheckedChangeListener, IReturnHttpListener,
    ConstantIntValue {
    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_add_new_issuing_bay
    }

    override fun initView() {
        // When the extra is missing or empty, suppliers_id keeps its initial "" and the screen
        // stays in add mode.
        if (!TextUtils.isEmpty(intent.getStringExtra("suppliers_id"))) {
            suppliers_id = intent.getStringExtra("suppliers_id")
        }
        // This activity is passed as both the context and the HTTP listener, and the presenter
        // must be created before getDetail below uses it.
        presenter = APINewPresenter(this, this)
        findViewById<SwitchButton>(R.id.sbSetDefault).setOnCheckedChangeListener(this)
        // 获取到老地址
        getDetail()

    }

    /**
     * Sends a request only in edit mode, and the reply is handled by the Int_TWO branch of
     * onMsgResult.
     */
    private fun getDetail() {
        if (!TextUtils.isEmpty(suppliers_id)) {
            var hashMap: HashMap<String, String> = HashMap<String, String>()
            hashMap.put("suppliers_id", suppliers_id)
            presenter.doHttp(this, UrlUtil.URI_SUP_SDADDRESS_INFO, hashMap, Int_TWO)

        }
    }

    lateinit var presenter: APINewPresenter
    override fun onClick(v: View?) {
        // ivClose closes the screen without sending anything, while tvSaveIssuingBay runs commit.
        when (v!!.id) {
            R.id.ivClose -> {
                finish()
            }
            R.id.tvSaveIssuingBay -> {
                commit()
            }

        }

    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {

    }

    /**
     * Required fields are checked top to bottom, and the first empty one shows a toast and returns
     * before any request. Apart from the name field, the toast text is that field's own hint. The
     * radio button and the switch are not validated.
     */
    fun commit() {
        val name = findViewById<EditText>(R.id.etIssuingName).text.toString().trim()
        if (TextUtils.isEmpty(name)) {
            ToastCommonUtils.showCommonToast("请输入发货仓名称")
            return
        }
        val sendInChina = findViewById<RadioButton>(R.id.rbSendInChina).isChecked
        val info = findViewById<EditText>(R.id.etIssuingInfo).text.toString().trim()
        if (TextUtils.isEmpty(info)) {
            ToastCommonUtils.showCommonToast(findViewById<EditText>(R.id.etIssuingInfo).hint.toString())
            return
        }
        val receiverName = findViewById<EditText>(R.id.etReceiverName).text.toString().trim()
        if (TextUtils.isEmpty(receiverName)) {
            ToastCommonUtils.showCommonToast(findViewById<EditText>(R.id.etReceiverName).hint.toString())
            return
        }


        val receiverPhone = findViewById<EditText>(R.id.etReceiverPhone).text.toString().trim()
        if (TextUtils.isEmpty(receiverPhone)) {
            ToastCommonUtils.showCommonToast(findViewById<EditText>(R.id.etReceiverPhone).hint.toString())
            return
        }
        val receiverAddress = findViewById<EditText>(R.id.etReceiverAddress).text.toString().trim()
        if (TextUtils.isEmpty(receiverAddress)) {
            ToastCommonUtils.showCommonToast(findViewById<EditText>(R.id.etReceiverAddress).hint.toString())
            return
        }
        val backReason = findViewById<EditText>(R.id.etBackReason).text.toString().trim()
        if (TextUtils.isEmpty(backReason)) {
            ToastCommonUtils.showCommonToast(findViewById<EditText>(R.id.etBackReason).hint.toString())
            return
        }
        val set_default = findViewById<SwitchButton>(R.id.sbSetDefault).isChecked
        val hashMap = HashMap<String, String>()
        // In add mode the map has no suppliers_id key, and in edit mode it carries the id being
        // updated.
        if (!TextUtils.isEmpty(suppliers_id)) {
            hashMap.put("suppliers_id", suppliers_id)
        }
        hashMap.put("suppliers_name", name)
        hashMap.put("suppliers_desc", info)
        // Area is "0" when rbSendInChina is checked and "1" otherwise, which matches how
        // updateView reads it back.
        hashMap.put("area", if (sendInChina) "0" else "1")
        hashMap.put("name", receiverName)
        hashMap.put("tel", receiverPhone)
        hashMap.put("address", receiverAddress)
        hashMap.put("explain_text", backReason)
        hashMap.put("is_set", if (set_default) "1" else "0")
        // The progress indicator is dismissed in both onMsgResult and onFail.
        setShowProgress()
        // For example, start(context, "") posts to the add endpoint with Int_ONE, and
        // start(context, "12") posts to the update endpoint with Int_THREE.
        if (TextUtils.isEmpty(suppliers_id)) {
            presenter.doHttp(this, UrlUtil.URL_SUP_SDADDRESS_ADD, hashMap, Int_ONE)
        } else {
            presenter.doHttp(this, UrlUtil.URL_SUP_SDADDRESS_UPDATE, hashMap, Int_THREE)
        }

    }

    /**
     * Branches on the request code passed to doHttp. BaseResult.code is compared as a string to ""
     * + LIVE_OK_CODE, while the detail bean's code is compared directly. On a non-OK code the
     * progress indicator is dismissed and the screen stays open with no message.
     */
    override fun onMsgResult(item: Int, result: String) {
        setDissProgress()
        if (item == Int_ONE) {
            val fromJson =
                gson.fromJson<BaseResult>(result, BaseResult::class.java)
            if (fromJson.code == "" + LIVE_OK_CODE) {
                // Notifies EventBus subscribers of an IssuingBayEvent before the screen closes.
                EventBusManager.post(IssuingBayEvent())
                finish()
            }
        } else if (item == Int_TWO) {
            var detailBean = gson.fromJson<IssuingBayDetailBean.MainData>(result, IssuingBayDetailBean.MainData::class.java)
            if (detailBean.code == LIVE_OK_CODE) {
                updateView(detailBean.data)
            }
        } else if (item == Int_THREE) {
            val fromJson =
                gson.fromJson<BaseResult>(result, BaseResult::class.java)
            if (fromJson.code == "" + LIVE_OK_CODE) {
                EventBusManager.post(IssuingBayEvent())
                finish()
            }

        }
    }

    /**
     * Only the first entry is used, and a null or empty list leaves the form as it is.
     */
    private fun updateView(data: MutableList<IssuingBayDetailBean.Data>?) {
        if (data == null || data.size == 0) {
            return
        }
        var data1 = data.get(0)
        findViewById<EditText>(R.id.etIssuingName).setText(data1.suppliers_name)
        // Any area other than exactly "0", including null, selects rbSendOuntChina.
        if ("0" == data1.area) {
            findViewById<RadioButton>(R.id.rbSendInChina).isChecked = true;
        } else {
            findViewById<RadioButton>(R.id.rbSendOuntChina).isChecked = true;
        }
        findViewById<EditText>(R.id.etIssuingInfo).setText(data1.suppliers_desc)
        findViewById<EditText>(R.id.etReceiverName).setText(data1.name)
        findViewById<EditText>(R.id.etReceiverPhone).setText(data1.tel)
        findViewById<EditText>(R.id.etReceiverAddress).setText(data1.address)
        findViewById<EditText>(R.id.etBackReason).setText(data1.explain_text)
        // The switch is turned on only when is_set is exactly "1", mirroring the "1"/"0" that
        // commit sends.
        findViewById<SwitchButton>(R.id.sbSetDefault).isChecked = "1" == data1.`is_set`

    }

    /**
     * Every request code gets the same toast, and the screen stays open.
     */
    override fun onFail(item: Int, result: String) {
        setDissProgress()
        ToastCommonUtils.showCommonToast("请求失败")
    }

    override fun onDestroy() {
        // The check avoids touching the lateinit presenter if it was never assigned.
        if (::presenter.isInitialized)
            presenter.onDestory()
        super.onDestroy()
    }

    companion object {
        /**
         * Pass an empty string to open in add mode, or an existing id to open in edit mode.
         */
        fun start(context: Context, suppliers_id: String) {
            var intent = Intent(context, AddNewIssuingBayActivity::class.java)
            intent.putExtra("suppliers_id", suppliers_id)
            context.startActivity(intent)
        }
    }

    /**
     * Decides add or edit mode in initView, getDetail and commit.
     */
    private var suppliers_id = ""
}
