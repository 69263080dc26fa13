/*
 * Lets the user pick a bank from a server list and returns the choice to the calling activity as a
 * result. initView requests "tbb/bank-card/bank-list" with no parameters. onMsgResult parses the
 * JSON reply with gson into the adapter. A tap packs the item's name and bank_id into the result
 * intent and finishes.
 */
package com.elvofen.vip.ui.storeshop.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.OpenBankAdapter
import com.elvofen.vip.model.BankCardBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.view.IReturnHttpListener
import kotlinx.android.synthetic.main.activity_toplist.*

@NBSInstrumented
class OpenBankActivity : BaseActivity(), IReturnHttpListener {

    lateinit var  presenter: APINewPresenter
    lateinit var  adapter: OpenBankAdapter

    override fun initView() {
        titleBar_titleId.text="选择开户银行"
        presenter = APINewPresenter(this,this)
        presenter.doHttp(this, "tbb/bank-card/bank-list", hashMapOf<String, String>(), Int_ZREO)
        adapter = OpenBankAdapter()

        openBank_recyclerview.layoutManager = LinearLayoutManager(this)
        openBank_recyclerview.adapter = adapter
        // The lambda's own adapter parameter hides the field. Each item is cast to
        // BankCardBean.Data, so the adapter must hold only that type.
        adapter.setOnItemClickListener { adapter, view, position ->

            var data: BankCardBean.Data = adapter.getItem(position) as BankCardBean.Data
            var intent: Intent = Intent()
            intent.putExtra(STR_NAME,data.name)
            // bank_id is sent as a String, so the caller must read it with getStringExtra.
            intent.putExtra(STR_BANK_ID,data.bank_id.toString())
            setResult(Activity.RESULT_OK,intent)
            finish()
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.titleBar_backClickId -> finish()
        }
    }

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_toplist
    }

    override fun onMsgResult(int_api: Int, result: String) {
        var data = gson.fromJson(result, BankCardBean.MainData::class.java)
        // When the reply has no data list, the adapter keeps whatever it already showed.
        if (data.data!=null){
            adapter.setNewData(data.data)
        }
    }

    override fun onFail(int_api: Int, result: String) {}


    override fun onDestroy() {
        // The isInitialized check skips the presenter if the activity is destroyed before initView
        // has assigned it.
        if (this::presenter.isInitialized) presenter?.onDestory()
        super.onDestroy()
    }

}
