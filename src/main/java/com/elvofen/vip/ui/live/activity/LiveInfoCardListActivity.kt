/*
 * Shows a pull-to-refresh list of info cards loaded through APINewPresenter, and lets the user
 * add, edit, delete or pick a card. Each HTTP call carries a tag: INT_HTTP_ZREO marks the list
 * load, whose JSON reply replaces the adapter's rows, and INT_HTTP_ONE marks a delete, whose
 * success triggers a new list load. The add and edit screens are opened with request code Int_ONE,
 * and an OK result from either one reloads the list. The companion flag set by start or
 * startForResult decides whether tapping a card returns it to the caller.
 */
package com.elvofen.vip.ui.live.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.LiveCardInfoAdapter
import com.elvofen.vip.model.CardInfoBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.view.IReturnHttpListener

import kotlinx.android.synthetic.main.activity_live_info_card.*

import java.util.HashMap

@NBSInstrumented
class LiveInfoCardListActivity : BaseActivity(), IReturnHttpListener {

    /**
     * The flag lives in the companion, so every instance shares it, and each launcher sets it just
     * before starting the screen.
     */
    companion object {
        var isforResutl = false

        /**
         * Sets the flag so that tapping a card hands it back through setResult to the activity
         * that launched this screen.
         */
        fun startForResult(context: Activity, requestCode: Int) {
            isforResutl = true
            val intent = Intent(context, LiveInfoCardListActivity::class.java)
            context.startActivityForResult(intent, requestCode)

        }

        /**
         * Clears the flag, so tapping a card only leaves the list open.
         */
        fun start(context: Activity) {
            isforResutl = false
            val intent = Intent(context, LiveInfoCardListActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * mPresenter must be assigned before getList runs, because getList calls doHttp on it; the
     * swipe listener also reloads through getList.
     */
    override fun initView() {
        titleBar_titleId.text = "信息卡"
        titleBar_rightTvRelativeId.visibility = View.VISIBLE
        titleBar_rightTvId.text = "新建"
        mPresenter = APINewPresenter(this, this)
        refreshlayout!!.setColorSchemeResources(R.color.swiperefesh_color_one, R.color.swiperefesh_color_two)
        refreshlayout!!.setOnRefreshListener { getList() }
        getList()
        initList()
    }

    private fun initList() {
        list_info_card.adapter = liveCradInfoAdapter
        list_info_card.layoutManager = LinearLayoutManager(this)

        // Rows report their three actions here; edit and delete do not touch the adapter directly,
        // and the list refreshes only after the other screen or the server responds.
        liveCradInfoAdapter.setViewClickListener(object : LiveCardInfoAdapter.ViewClickListener {
            override fun selectCard(item: CardInfoBean.CardInfo) {
                // Only hand the chosen card back when opened via startForResult
                if (isforResutl) {
                    val intent = Intent()
                    // The caller reads the picked card from the result Intent under the
                    // STR_CARD_INFO key.
                    intent.putExtra(STR_CARD_INFO, item)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }

            override fun editCard(item: CardInfoBean.CardInfo) {
                AddInfoCardActivity.startForEdit(this@LiveInfoCardListActivity, item, Int_ONE)
            }

            override fun deleteCard(id: String) {
                // Only card_id is sent, and the list reloads once onMsgResult sees INT_HTTP_ONE.
                var map = HashMap<String, String>()
                map.put("card_id", id)
                mPresenter.doHttp(this@LiveInfoCardListActivity, UrlUtil.URL_LV_INFO_CARD_DEL, map, INT_HTTP_ONE)
            }
        })
    }

    public override fun getMContentLayoutResoureId() = R.layout.activity_live_info_card


    override fun onClick(view: View) {
        when (view.id) {
            R.id.v_leftTvRelativeId -> {
                finish()
            }
            R.id.v_rightTvRelativeId -> {
                AddInfoCardActivity.startForAdd(this@LiveInfoCardListActivity, Int_ONE)
            }
        }
    }

    /**
     * The tag passed to doHttp identifies which request answered, and any other tag is ignored.
     */
    override fun onMsgResult(item: Int, result: String) {
        if (item == INT_HTTP_ZREO) {
            refreshlayout!!.isRefreshing = false
            // Gson parses the reply into MainListData, and setNewData replaces every row with its
            // data field.
            var data = gson.fromJson(result, CardInfoBean.MainListData::class.java).data
            liveCradInfoAdapter.setNewData(data)
        } else if (item == INT_HTTP_ONE) {
            getList()
        }
    }

    /**
     * Any failed request only stops the spinner, so the list keeps the rows it already shows.
     */
    override fun onFail(item: Int, result: String) {
        refreshlayout!!.isRefreshing = false
    }

    private val liveCradInfoAdapter = LiveCardInfoAdapter()
    /**
     * Assigned in initView.
     */
    lateinit var mPresenter: APINewPresenter

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Int_ONE is the request code for both add and edit, so success from either reloads the
        // list.
        if (requestCode == Int_ONE && resultCode == Activity.RESULT_OK) {
            getList()
        }
    }

    private fun getList() {
        mPresenter.doHttp(this, UrlUtil.URL_LV_INFO_CRAD_LIST, HashMap<String, String>(), INT_HTTP_ZREO)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The check keeps onDestroy from throwing UninitializedPropertyAccessException when
        // initView never assigned mPresenter.
        if (this::mPresenter.isInitialized) {
            mPresenter?.onDestory()
        }
    }
}
