/*
 * Shows the user's bank cards in a list and returns the tapped card to the caller as JSON through
 * setResult. initView builds the presenter and adapter, then requests the list with code Int_ZREO,
 * and onMsgResult fills the adapter from the reply. The list is requested again when a
 * DelBankCardEvent arrives, or when AddBanckActivity finishes with RESULT_OK. The EventBus
 * registration made in onCreate is released in onDestroy.
 */
package com.elvofen.vip.ui.storeshop.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.AddBankListAdapter
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.manage.EventBusManager
import com.elvofen.vip.model.BankListBean
import com.elvofen.vip.model.event.DelBankCardEvent
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.utils.tool.CommonUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.view.IReturnHttpListener

import kotlinx.android.synthetic.main.activity_select_bank_list.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 选择银行卡界面
 */
class SelectBankListActivity : BaseActivity(), IReturnHttpListener {
    override fun getMContentLayoutResoureId(): Int {

        return R.layout.activity_select_bank_list
    }

    override fun  onFail(item: Int,result: String)  {



    }

    /**
     * Assigned in initView, so onDestroy checks isInitialized before using it.
     */
    lateinit var presenter: APINewPresenter

    override fun onMsgResult(item: Int,result: String)  {


        // Only the bank-list request uses code Int_ZREO, so responses with other codes are
        // ignored.
        if (item == Int_ZREO) {
            // The reply is parsed as BankListBean.MainData, and only its data list is kept. If
            // that list is null, the let block is skipped and the screen stays unchanged.
            var data = gson.fromJson<BankListBean.MainData>(
                    result,
                    BankListBean.MainData::class.java
            ).data

            data?.let {

                if (data.size > Int_ZREO) {

                    // Replaces any earlier rows, so a reload after a delete or an add shows only
                    // the current cards.
                    adpter.setNewData(data)

                    layout_no_data.visibility = View.VISIBLE
                    titleBar_rightImgRelativeId.visibility = View.VISIBLE
                    // Because of this order, a non-empty list ends with the no-data layout hidden
                    // and the right title image shown.
                    layout_no_data.visibility = View.GONE
                } else {
                    // The empty list is still passed to the adapter, which clears rows left from
                    // an earlier load before the no-data layout is shown.
                    adpter.setNewData(data)
                    layout_no_data.visibility = View.VISIBLE

                }

            }


        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusManager.register(this)
    }

    override fun initView() {
        titleBar_titleId.text = "我的银行卡"
        // Store keepers get a button that manages cards, and everyone else gets one that adds a
        // card. onClick makes the same check.
        if (ConstansTypeValue.userType == ConstansTypeValue.TYPE_STORE_KEEPER) {
            titleBar_rightBtnId.text = "管理银行卡"
        } else {
            titleBar_rightBtnId.text = "新增银行卡"
        }
        presenter = APINewPresenter(this, this)
        adpter = AddBankListAdapter()
        recyclerView.addItemDecoration(
                object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                            outRect: Rect,
                            view: View,
                            parent: RecyclerView,
                            state: RecyclerView.State
                    ) {
                        super.getItemOffsets(outRect, view, parent, state)
                        // every card except the last overlaps the next one
                        if (parent.getChildPosition(view) != adpter.getData().size - Int_ONE) {
                            // The bottom offset is negative, so the next card is drawn 100dp
                            // higher and covers the lower part of this one. dp2px converts the
                            // 100dp to pixels for the current screen density.
                            outRect.bottom = -CommonUtils.dp2px(
                                    this@SelectBankListActivity,
                                    100f
                            )
                        }
                    }
                }
        )
        adpter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    i: Int
            ) {
                var bean = adapter.getItem(i) as BankListBean.Data
                val intent = Intent()
                // The whole card is serialized with gson under the STR_DATA key, so the caller
                // must parse it back into BankListBean.Data.
                intent.putExtra(STR_DATA, gson.toJson(bean).toString())
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adpter
        getBankList()
    }

    /**
     * Created in initView. The item decoration reads its data size, and onMsgResult loads it.
     */
    lateinit var adpter: AddBankListAdapter
    /**
     * 获取银行卡列表
     */
    private fun getBankList() {


        // An empty HashMap sends no parameters, and code Int_ZREO routes the reply to the branch
        // in onMsgResult.
        presenter.doHttp(this, UrlUtil.URL_TBB_BANK_CARD_LIST, HashMap(), Int_ZREO)
    }

    /**
     * Delivered on the main thread so the adapter and views can be updated. Each event fetches the
     * whole list again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUISingleEvent(event: DelBankCardEvent) {

        getBankList()
    }

    @SensorsDataInstrumented
    override fun onClick(
            v: View?
    ) {

        // The !! throws if a null view is passed.
        when (v!!.id) {
            R.id.titleBar_backBtnId -> {
                this@SelectBankListActivity.finish()
            }
            R.id.tv_add_card -> {

                // Request code Int_ZREO matches the check in onActivityResult, so a successful add
                // reloads the list.
                startActivityForResult(
                        Intent(
                                this@SelectBankListActivity,
                                AddBanckActivity::class.java
                        ),
                        Int_ZREO
                )

            }
            R.id.titleBar_rightBtnId -> {
                if (ConstansTypeValue.userType == ConstansTypeValue.TYPE_STORE_KEEPER) {

                    // BankListActivity is not started for a result, so onActivityResult never
                    // reloads the list after it closes.
                    BankListActivity.start(this)
                } else {

                    this.startActivityForResult(
                            Intent(this@SelectBankListActivity, AddBanckActivity::class.java),
                            Int_ZREO
                    )
                }


            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Int_ZREO && resultCode == Activity.RESULT_OK) {

            // Reloads using the same code Int_ZREO, so the reply is handled like the first load.
            presenter.doHttp(this, "tbb/bank-card/list", HashMap(), Int_ZREO)
        }
    }

    override fun onDestroy() {
        if (::presenter.isInitialized) {
            presenter.onDestory()
        }
        super.onDestroy()
        // Matches the register call in onCreate, so the destroyed activity stops receiving
        // DelBankCardEvent.
        EventBusManager.unregister(this)
    }

}
