/*
 * Shows a supplier's address list and lets the user add, edit or delete entries. Every server call
 * goes through the presenter with a request code, and the reply comes back to onMsgResult or
 * onFail under the same code: INT_ZREO loads the list, INT_TWO deletes an entry and then reloads,
 * and INT_ONE closes the screen with RESULT_OK. The add and edit screens are opened with request
 * code INT_ZREO, and a RESULT_OK from them triggers a reload. initView must run before any
 * callback, because it creates the presenter and the adapter.
 */
package com.elvofen.vip.ui.supplier.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.SupplierAddressManagerAdapter
import com.elvofen.vip.model.SupplierAdressBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.view.IReturnHttpListener
import kotlinx.android.synthetic.main.activity_return_address_manager.*

import java.util.Collections

/**
 * 描述：地址列表
 */
class SupplierAdressListActivity : BaseActivity(), IReturnHttpListener {
    lateinit var presenter: APINewPresenter

    private var flag = 0

    lateinit var adressAdapter: SupplierAddressManagerAdapter

    override fun onFail(item: Int, result: String) {
        // A failed list load stops the refresh spinner and shows the empty view; a failed delete
        // leaves the list as it is.
        if (item == INT_ZREO) {
            refreshlayout.isRefreshing = false
            addressManager_blackId.visibility = View.VISIBLE
            addressManager_recyclerviewId.visibility = View.GONE
        } else if (item == INT_TWO) {

        }
    }

    override fun onMsgResult(item: Int, result: String) {

        if (item == INT_ZREO) {
            refreshlayout.isRefreshing = false
            // A null data field returns early, so the views keep their current visibility.
            val bean: SupplierAdressBean.MainData = gson!!.fromJson(result, SupplierAdressBean.MainData::class.java)
            if(bean.data==null){
               return
            }

            // move the default address to the top of the list
            var j = 0
            // The first entry whose is_set is true swaps places with index 0, and the labelled
            // return stops the scan there. For example, [A, B, C] with C as the default becomes
            // [C, B, A], so the other entries can change order.
            run breaking@ {
                bean.data!!.map {
                    if(StringUtils.isTrue(it.is_set)){
                        Collections.swap(bean.data!!,0,j)
                        return@breaking
                    }
                    ++j
                }
            }


            bean.data?.let {
                // An empty list shows the empty view instead of the RecyclerView.
                if (it.size > INT_ZREO) {
                    adressAdapter.setNewData(it)

                    addressManager_blackId.visibility = View.GONE
                    addressManager_recyclerviewId.visibility = View.VISIBLE
                } else {
                    addressManager_blackId.visibility = View.VISIBLE
                    addressManager_recyclerviewId.visibility = View.GONE
                }
            }

        } else if (item == INT_ONE) {
            // Returns RESULT_OK to the caller and closes this screen.
            setResult(Activity.RESULT_OK, Intent())
            finish()

        } else if (item == INT_TWO) {
            /** 刷新 一次网络 */
            presenter.doHttp(this, UrlUtil.URI_SUP_SDADDRESS_LIST, HashMap<String, String>(), INT_ZREO)
        }
    }

    override fun initView() {
        // A missing extra defaults to INT_ONE; any other value leaves the title from the layout.
        flag = intent.getIntExtra(STR_FLAG, INT_ONE)
        if (flag == INT_ONE) {
            titleBar_titleId.text = "地址管理"
        } else if (flag == INT_TWO) {
            titleBar_titleId.text = "选择地址"
        } else if (flag == INT_THREE) {
            titleBar_titleId.text = "修改地址"
        }
        titleBar_rightTvRelativeId.visibility = View.VISIBLE
        titleBar_rightTvId.text = "新增"

        presenter = APINewPresenter(this, this)
        presenter.doHttp(this, UrlUtil.URI_SUP_SDADDRESS_LIST, HashMap<String, String>(), INT_ZREO)

        addressManager_recyclerviewId.layoutManager = LinearLayoutManager(this)
        adressAdapter = SupplierAddressManagerAdapter()
        addressManager_recyclerviewId.adapter = adressAdapter

        /** 刷新布局 */
        refreshlayout.setColorSchemeResources(R.color.swiperefesh_color_one, R.color.swiperefesh_color_two)
        // Pull-to-refresh sends the same list request as the first load, under code INT_ZREO.
        refreshlayout.setOnRefreshListener {
            presenter.doHttp(this, UrlUtil.URI_SUP_SDADDRESS_LIST, HashMap<String, String>(), INT_ZREO)
        }

        adressAdapter.setViewClickListener(object : SupplierAddressManagerAdapter.ViewClickListener {
            override fun editAddress(item: SupplierAdressBean.Data) {

                val intent = Intent(this@SupplierAdressListActivity, SupplierAppendAddressActivity::class.java)
                // Editing passes the chosen address as a Parcelable along with the type and flag
                // extras, while adding sends no extras; both use request code INT_ZREO.
                intent.putExtra(STR_TYPE, true)
                intent.putExtra(STR_FLAG, INT_ONE)
                val bundle = Bundle()
                bundle.putParcelable(STR_SUPPLIER_ADRESS_BEAN, item)
                intent.putExtras(bundle)
                startActivityForResult(intent, INT_ZREO)
            }

            override fun deleteAddress(suppliersId: String) {
                val param = HashMap<String, String>()
                param.put("suppliers_id", suppliersId)
                // The reply comes back as INT_TWO, and onMsgResult then reloads the list.
                presenter.doHttp(this@SupplierAdressListActivity, UrlUtil.URL_SUP_SDADDRESS_DEL, param, INT_TWO)
            }
        })

    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.titleBar_imgLeftId -> finish()
            R.id.titleBar_rightTvRelativeId -> startActivityForResult(Intent(this, SupplierAppendAddressActivity::class.java), INT_ZREO)

        }
    }

    @Override
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK from the add or edit screen reloads the list; cancelling leaves it
        // unchanged.
        if (requestCode == INT_ZREO && resultCode == Activity.RESULT_OK) {
            presenter.doHttp(this, UrlUtil.URI_SUP_SDADDRESS_LIST, HashMap<String, String>(), INT_ZREO)
        }
    }

    override fun onDestroy() {
        // If the activity is destroyed before initView has run, the presenter is still
        // uninitialized, and this check skips the call.
        if (::presenter.isInitialized) {
            presenter.onDestory()
        }
        super.onDestroy()
    }

    override fun getMContentLayoutResoureId(): Int {
        // The synthetic view imports resolve against this same layout.
        return R.layout.activity_return_address_manager
    }
}
