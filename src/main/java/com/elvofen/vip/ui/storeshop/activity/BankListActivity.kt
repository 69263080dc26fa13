/*
 * Loads the store keeper's bank cards and lets each row either make its card the default or delete
 * it, through APINewPresenter requests. Every request reports back to onMsgResult with a tag:
 * Int_ZREO for the list load, Int_ONE for a delete and Int_TWO for set-default. Any reply that is
 * not a list load causes a fresh list request, so the rows are refreshed from the server after a
 * change rather than edited locally. presenter and adpter are lateinit and are created in
 * initView, which has to run before any click or reply arrives.
 */
package com.elvofen.vip.ui.storeshop.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.BankListAdapter
import com.elvofen.vip.model.BankListBean
import com.elvofen.vip.model.event.DelBankCardEvent
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.view.IReturnHttpListener
import org.greenrobot.eventbus.EventBus

/**
 * The store keeper's bank cards: the card list, and the right title text opens AddBanckActivity;
 * the list reloads when a card was added; a card is set as default or deleted from its row, and a
 * delete posts DelBankCardEvent for the screens that show a card.
 */
class BankListActivity : BaseActivity(), IReturnHttpListener {

    companion object {
        /**
         * Starts the screen with no extras and no request code, so the caller gets no result back
         * from it.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, BankListActivity::class.java))
        }
    }

    lateinit var presenter: APINewPresenter
    lateinit var adpter: BankListAdapter

    override fun getMContentLayoutResoureId(): Int = R.layout.activity_bank_list

    override fun initView() {
        findViewById<TextView>(R.id.titleBar_titleId).text = "管理银行卡"
        findViewById<View>(R.id.titleBar_backId).setOnClickListener(this)
        findViewById<View>(R.id.titleBar_rightTvId).setOnClickListener(this)
        presenter = APINewPresenter(this, this)
        adpter = BankListAdapter()
        // A row's child click sends that row's card id under STR_ID. The clicked view picks the
        // endpoint and the tag that onMsgResult later branches on.
        adpter.setOnItemChildClickListener { _, view, position ->
            val params = HashMap<String, String>()
            params[STR_ID] = adpter.getItem(position).id
            when (view.id) {
                R.id.tv_set_default -> presenter.doHttp(this, UrlUtil.LV_TBB_BANK_CARD_SET_DEFAULT_CARD, params, Int_TWO)
                R.id.tv_del_card -> presenter.doHttp(this, UrlUtil.LV_TBB_BANK_CARD_DEL_BANK_CARD, params, Int_ONE)
            }
        }
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adpter
        // First load of the list; its reply arrives tagged Int_ZREO.
        getBankList()
    }

    private fun getBankList() {
        presenter.doHttp(this, UrlUtil.URL_TBB_BANK_CARD_LIST, HashMap(), Int_ZREO)
    }

    /**
     * A reply tagged Int_ZREO replaces the whole list, and a null data field leaves the current
     * rows as they are. Any other tag means a change has finished, so the list is fetched again.
     */
    override fun onMsgResult(item: Int, result: String) {
        if (item == Int_ZREO) {
            val data = gson.fromJson(result, BankListBean.MainData::class.java).data
            if (data != null) {
                adpter.setNewData(data)
            }
        } else {
            // Only the delete tag notifies other screens; a set-default reply only reloads the
            // list.
            if (item == Int_ONE) EventBus.getDefault().post(DelBankCardEvent())
            getBankList()
        }
    }

    override fun onFail(item: Int, result: String) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code Int_ZREO matches the add-card launch in onClick. A cancelled add leaves the
        // list untouched.
        if (requestCode == Int_ZREO && resultCode == Activity.RESULT_OK) {
            getBankList()
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.titleBar_backId -> finish()
            R.id.titleBar_rightTvId -> startActivityForResult(Intent(this, AddBanckActivity::class.java), Int_ZREO)
        }
    }

    override fun onDestroy() {
        // The isInitialized check avoids an UninitializedPropertyAccessException when the activity
        // is destroyed before initView assigned the presenter.
        if (::presenter.isInitialized) presenter.onDestory()
        super.onDestroy()
    }
}
