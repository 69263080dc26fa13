/*
 * Shows the server's issuing-bay list and lets the user add, edit or delete entries, or, when
 * opened in select mode, pick one and send it back. getDataList and the confirmed delete both go
 * out through the presenter with a request code, and every reply comes back into onMsgResult,
 * which branches on that code. A successful list reply refills mDataList and refreshes the
 * adapter, and a successful delete triggers a fresh list request. The activity registers on the
 * event bus in onCreate and unregisters in onDestroy, so any IssuingBayEvent posted in between
 * reloads the list.
 */
package com.elvofen.vip.ui.supplier.activity

import android.content.Intent
import android.app.Activity
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.IssuingBayListAdapter
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.manage.EventBusManager
import com.elvofen.vip.model.AddGoodsIssuingBayEvent
import com.elvofen.vip.model.BaseResult
import com.elvofen.vip.model.IssuingBayEvent
import com.elvofen.vip.model.IssuingBayListBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.CustomBaseDialog
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.view.IReturnHttpListener

import kotlinx.android.synthetic.main.activity_issuing_bay.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@NBSInstrumented
class IssuingBayActivity : BaseActivity(), IReturnHttpListener, ConstantIntValue {
  @JvmField
  var _nbs_trace: NBSTraceUnit? = null

  override fun initView() {
    // A missing extra gives 0, which is management mode; only OPT_TYPE_SELECT (1) turns a tap on
    // an item into pick-and-return.
    optType = intent.getIntExtra("optType", 0)
    presenter = APINewPresenter(this, this)
    llAddNewFreeShipping = findViewById(R.id.llAddNewFreeShipping)
    llNoModel = findViewById(R.id.llNoModel)
    swiperefesh!!.setColorSchemeResources(R.color.swiperefesh_color_one, R.color.swiperefesh_color_two)
    swiperefesh.setOnRefreshListener {
      // The spinner is cleared at once rather than when the reply arrives, so a slow or failed
      // request never leaves it spinning.
      swiperefesh.isRefreshing = false
      getDataList()
    }
    //设置布局管理器
    rvFreeShipping.layoutManager = LinearLayoutManager(this)
    //设置Adapter
    mAdapter = IssuingBayListAdapter()
    mAdapter.setNewData(mDataList)
    rvFreeShipping.adapter = mAdapter
    //设置子布局item的点击事件
    mAdapter!!.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
      when (view!!.id) {
        // The same tap does different things depending on optType: in select mode it returns the
        // row, otherwise it opens the editor for that row.
        R.id.tvSlideTxt -> {
          if (optType == OPT_TYPE_SELECT) {
            //选中后回传并关闭
            EventBusManager.post(AddGoodsIssuingBayEvent().apply {
              // position indexes mDataList directly, so it is only valid while the adapter shows
              // the rows of that same list.
              suppliers_id = mDataList[position].suppliers_id
              suppliers_id_name = mDataList[position].suppliers_name
            })
            // The selection reaches the caller only through the posted event, so the post must
            // happen before the activity closes.
            finish()
          } else {
            //编辑
            AddNewIssuingBayActivity.start(this@IssuingBayActivity, mDataList[position].suppliers_id)
          }
        }
      }
    }
    // The slide-menu callbacks hand over the supplier id itself, so unlike the item click they do
    // not depend on a row position.
    mAdapter!!.listener = object : IssuingBayListAdapter.ISlideViewClickListener {
      override fun edit(suppliers_id: String) {
        //编辑
        AddNewIssuingBayActivity.start(this@IssuingBayActivity, suppliers_id)
      }

      // The delete request is sent only from the confirm button. Both buttons dismiss the dialog
      // first.
      override fun del(suppliers_id: String) {
        val dialog = CustomBaseDialog(this@IssuingBayActivity)
        dialog.setContent("确认删除？")
        dialog.setCustomOnClickListener(object : CustomBaseDialog.OnCustomDialogListener {
          override fun setYesOnclick() {
            dialog.dismiss()
            val map = HashMap<String, String>()
            map["suppliers_id"] = suppliers_id
            // Request code Int_TWO sends the reply to the delete branch of onMsgResult.
            presenter.doHttp(this@IssuingBayActivity, UrlUtil.URL_SUP_SDADDRESS_DEL, map, Int_TWO)
          }

          override fun setNoOnclick() {
            dialog.dismiss()
          }
        })
        dialog.show()

      }

    }
    //获取数据
    getDataList()
  }

  private fun getDataList() {
    // Request code Int_ONE sends the reply to the list branch of onMsgResult. This request takes
    // no parameters.
    presenter.doHttp(this@IssuingBayActivity, UrlUtil.URI_SUP_SDADDRESS_LIST, null, Int_ONE)
  }

  /**
   * This is assigned in initView, so onDestroy checks isInitialized before using it.
   */
  private lateinit var presenter: APINewPresenter
  private lateinit var mAdapter: IssuingBayListAdapter
  /**
   * Holds the rows from the last successful list reply. It is emptied when that reply has no rows.
   */
  private var mDataList = ArrayList<IssuingBayListBean.Data>()
  var llAddNewFreeShipping: LinearLayout? = null
  private var optType = 0
  var llNoModel: LinearLayout? = null

  /**
   * Registration here pairs with the unregister in onDestroy, and it is what lets onUISingleEvent
   * receive events.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    NBSTraceEngine.startTracing(this.javaClass.name)
    super.onCreate(savedInstanceState)
    EventBusManager.register(this)
    NBSAppInstrumentation.activityCreateEndIns()
  }

  override fun onDestroy() {
    // This guard keeps onDestroy from throwing when it runs before initView has assigned the
    // presenter.
    if (::presenter.isInitialized) {
      presenter?.onDestory()
    }
    super.onDestroy()
    EventBusManager.unregister(this)
  }

  /**
   * UI线程接收消息
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onUISingleEvent(event: IssuingBayEvent) {
    // The event carries no data that is used; receiving it only triggers a full reload.
    getDataList()
  }

  @SensorsDataInstrumented
  override fun onClick(v: View?) {
    NBSActionInstrumentation.onClickEventEnter(v, this)
    when (v!!.id) {
      // Both add entries open the editor with the same empty id argument, so they lead to the same
      // screen.
      R.id.llAddNewFreeShipping -> {
        AddNewIssuingBayActivity.start(this@IssuingBayActivity, "")
      }
      //返回
      R.id.tv_back_top -> finish()
      R.id.tvAddNewIssuingBay -> {
        AddNewIssuingBayActivity.start(this@IssuingBayActivity, "")
      }
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v)
    NBSActionInstrumentation.onClickEventExit()
  }

  /**
   * A list reply changes the screen only when its code equals LIVE_OK_CODE. Any other code leaves
   * the rows and the empty view as they were.
   */
  override fun onMsgResult(it: Int, result: String) {
    if (it == Int_ONE) {
      val gson = gson
      val data = NBSGsonInstrumentation.fromJson(gson, result, IssuingBayListBean.MainData::class.java) as IssuingBayListBean.MainData
      if (data.code == LIVE_OK_CODE) {
        // For example, a null or zero-length data gives an empty list and a visible llNoModel,
        // while three rows hide llNoModel and replace the old rows with those three.
        if (null != data.data && data.data!!.size > 0) {
          // INVISIBLE hides the empty view but keeps its layout space.
          llNoModel!!.visibility = View.INVISIBLE
          mDataList.clear()
          mDataList.addAll(data.data!!)
        } else {
          mDataList.clear()
          llNoModel!!.visibility = View.VISIBLE
        }
        mAdapter.notifyDataSetChanged()
      }
    } else if (it == Int_TWO) {//操作返回
      val gson = gson
      val result = NBSGsonInstrumentation.fromJson(gson, result, BaseResult::class.java) as BaseResult
      // BaseResult carries its code as a string, so the int constant is converted before the
      // comparison. On success the list is re-requested rather than edited locally.
      if (result.code == LIVE_OK_CODE.toString()) {
        getDataList()
        ToastCommonUtils.showCommonToast("删除成功")
      } else {
        // The server's message is shown when it is non-empty; otherwise a fixed failure text is
        // used.
        ToastCommonUtils.showCommonToast(if (TextUtils.isEmpty(result.message)) "删除失败" else result.message)
      }
    }


  }

  /**
   * Failures of both the list request and the delete request get the same toast, and neither the
   * list nor the empty view changes.
   */
  override fun onFail(it: Int, result: String) {
    ToastCommonUtils.showCommonToast("操作失败")
  }

  override fun getMContentLayoutResoureId(): Int =
        R.layout.activity_issuing_bay

  /**
   * This override and the lifecycle overrides below only wrap the superclass call with tracing
   * hooks and add no screen logic.
   */
  override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
    NBSActionInstrumentation.onKeyDownAction(keyCode, javaClass.name)
    return super.onKeyDown(keyCode, event)
  }

  override fun onRestart() {
    NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
    super.onRestart()
    NBSAppInstrumentation.activityRestartEndIns()
  }

  override fun onResume() {
    NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
    super.onResume()
    NBSAppInstrumentation.activityResumeEndIns()
  }

  override fun onStart() {
    NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
    super.onStart()
    NBSAppInstrumentation.activityStartEndIns()
  }

  override fun onStop() {
    NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
    super.onStop()
  }

  companion object {
    /**
     * Passing OPT_TYPE_SELECT makes a tapped row come back as an AddGoodsIssuingBayEvent; the
     * default 0 opens the plain management list.
     */
    fun start(context: Activity, optType: Int = 0) {
      val intent = Intent(context, IssuingBayActivity::class.java)
      intent.putExtra("optType", optType)
      context.startActivity(intent)
    }

    /**
     * initView compares optType against this value when an item is tapped.
     */
    val OPT_TYPE_SELECT = 1
  }
}
