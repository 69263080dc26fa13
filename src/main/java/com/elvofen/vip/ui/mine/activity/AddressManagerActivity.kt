/*
 * Lists the user's saved addresses and, depending on the flag in the launching intent, lets the
 * user manage, pick or reassign one. One presenter serves two requests told apart by item:
 * Int_ZREO queries the list, and Int_ONE submits a chosen address id. Replies come back through
 * onMsgResult and onFail, which update the refresh spinner, the adapter and the empty-state view.
 * Adding and editing go through AppendAddressActivity, started with request code Int_ZREO, so an
 * OK result from it triggers a fresh query.
 */
package com.elvofen.vip.ui.mine.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.AddressManagerAdapter
import com.elvofen.vip.model.AddressManagerBean
import com.elvofen.vip.presenter.AddressManagerPresenter
import com.elvofen.vip.presenter.doPresenter.HttpItemContPresenter
import com.elvofen.vip.view.IClikEditView
import com.elvofen.vip.view.IReturnItemView
import kotlinx.android.synthetic.main.activity_address_manager.*
import java.io.Serializable

@NBSInstrumented
class AddressManagerActivity : BaseActivity(), IReturnItemView {
    override fun getMContentLayoutResoureId(): Int = R.layout.activity_address_manager
    var presenter: HttpItemContPresenter? = null
    var adressAdapter: AddressManagerAdapter? = null
    private var flag = 0
    override fun initView() {
        // When the extra is missing, the flag defaults to Int_ONE (manage mode); a flag outside
        // Int_ONE to Int_THREE leaves the title as the layout set it.
        flag = intent.getIntExtra(STR_FLAG, Int_ONE)
        if (flag == Int_ONE) {
            titleBar_titleId.text = "地址管理"
        } else if (flag == Int_TWO) {
            titleBar_titleId.text = "选择地址"
        } else if (flag == Int_THREE) {
            titleBar_titleId.text = "修改地址"
        }
        presenter = AddressManagerPresenter(this, this)
        // This is the initial list query, and it passes no address id.
        presenter!!.doHttp(this, null, Int_ZREO)
        addressManager_recyclerviewId.layoutManager = LinearLayoutManager(this)
        adressAdapter = AddressManagerAdapter()
        addressManager_recyclerviewId.adapter = adressAdapter
        refreshlayout.setColorSchemeResources(R.color.swiperefesh_color_one, R.color.swiperefesh_color_two)
        // Pull-to-refresh repeats the same list query; the spinner is stopped later in onMsgResult
        // or onFail.
        refreshlayout.setOnRefreshListener {
            presenter!!.doHttp(this, null, Int_ZREO)
        }
        adressAdapter!!.setOnItemClickListener { adapter, view, position ->
            val address = adapter.getItem(position) as AddressManagerBean.Address
            // In select mode, the address id and the whole address object go back to the caller as
            // RESULT_OK, and the screen closes.
            if (flag == Int_TWO) {
                val intent = Intent()
                intent.putExtra(STR_ADDRESS_ID, address.address_id)
                intent.putExtra(STR_DATA, address as Serializable)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else if (flag == Int_THREE) {
                presenter!!.doHttp(this, address.address_id, Int_ONE)
            } else {
                val intent = Intent(this, AppendAddressActivity::class.java)
                intent.putExtra(STR_TYPE, true)
                intent.putExtra(STR_FLAG, flag)
                intent.putExtra(STR_ADDRESS_ID, address.address_id)
                startActivityForResult(intent, Int_ZREO)
            }
        }
        // The adapter's edit control always opens the edit screen with flag Int_ONE, whatever mode
        // this screen is in.
        adressAdapter!!.setClikEdt(object : IClikEditView {
            override fun onClik(adressID: String) {
                val intent = Intent(this@AddressManagerActivity, AppendAddressActivity::class.java)
                intent.putExtra(STR_TYPE, true)
                intent.putExtra(STR_FLAG, Int_ONE)
                intent.putExtra(STR_ADDRESS_ID, adressID)
                startActivityForResult(intent, Int_ZREO)
            }

        })
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.titleBar_leftId_finish -> {//back
                finish()
            }
            R.id.addressManage_addId -> {//add
                startActivityForResult(Intent(this, AppendAddressActivity::class.java), Int_ZREO)
            }
        }
    }

    override fun onMsgResult(item: Int, result: String) {
        if (item == Int_ZREO) {//query address
            // The spinner is stopped before the list is checked, so it clears whether or not any
            // addresses came back.
            refreshlayout.isRefreshing = false
            val gsonModel = gson!!.fromJson(result, AddressManagerBean.MainData::class.java)
            // Only a null list shows the empty view; a non-null empty list still shows the
            // recycler, just with no rows.
            if (gsonModel.data.addressList != null) {
                adressAdapter!!.setDefaultID(gsonModel.data.default_address_id)
                adressAdapter!!.setNewData(gsonModel.data.addressList)
                addressManager_blackId.visibility = View.GONE
                addressManager_recyclerviewId.visibility = View.VISIBLE
            } else {//no data
                addressManager_blackId.visibility = View.VISIBLE
                addressManager_recyclerviewId.visibility = View.GONE
            }
        } else if (item == Int_ONE) {//reset address
            // The reassign reply carries nothing the caller reads, so an empty intent is enough to
            // signal RESULT_OK.
            val intent = Intent()
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

    }

    override fun onFail(item: Int, result: String) {
        // Only a failed list query has a spinner to stop; a failed Int_ONE request leaves the
        // screen open with no feedback.
        if (item == Int_ZREO) {//query address
            refreshlayout.isRefreshing = false
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The add button, item taps and the edit control all use request code Int_ZREO, so any OK
        // return from AppendAddressActivity reloads the list.
        if (requestCode == Int_ZREO && resultCode == Activity.RESULT_OK) {
            presenter!!.doHttp(this, null, Int_ZREO)
        }
    }

    override fun onDestroy() {
        // The presenter is released before the superclass teardown, and ?. skips the release if
        // initView never assigned it.
        presenter?.onDestroy()
        super.onDestroy()
    }
}
