/*
 * Shows the user's own posted live streams as a paged list and sends a tapped item to a push
 * screen, a history screen or a notice editor, depending on its state. Every network call goes
 * through the presenter with a request code: Int_ZREO for the first page, Int_ONE for the next
 * page, Int_TWO for a delete and Int_THREE for a push-server lookup. All replies come back to
 * onMsgResult or onFail, which branch on that same code. Fields carry state from each request to
 * its reply, and initView must run first because it creates the presenter and the adapter.
 */
package com.elvofen.vip.ui.live.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout

import com.mylhyl.acp.Acp
import com.mylhyl.acp.AcpListener
import com.mylhyl.acp.AcpOptions
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.adapter.PlayerListAdpater
import com.elvofen.vip.model.BaseResult
import com.elvofen.vip.model.LiveTypeBean
import com.elvofen.vip.model.PlayerListBean
import com.elvofen.vip.presenter.LivePresenter
import com.elvofen.vip.presenter.doPresenter.HttpLiveItemPresenter
import com.elvofen.vip.ui.liveplay.activity.PlayerNewActivity
import com.elvofen.vip.utils.tool.FastJsonUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.CustomBaseDialog
import com.elvofen.vip.utils.view.loadmore.CustomLoadMoreView
import com.elvofen.vip.utils.view.viewutil.doubleClick.NoQuikClick
import com.elvofen.vip.view.IClikDeleteView
import com.elvofen.vip.view.IReturnHttpListener
import kotlinx.android.synthetic.main.refresh_list.*

@NBSInstrumented
class PlayerListActivity : BaseActivity(), IReturnHttpListener {
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null
    // Set on every item tap and later handed to PushLiveActivity when the push-server reply
    // arrives.
    var streamId: String = ""
    var presenter: HttpLiveItemPresenter? = null
    var adapter: PlayerListAdpater? = null
    // Row position whose delete is pending, stored before the dialog opens and read when the
    // Int_TWO reply arrives.
    var adepterItem: Int = 0
    // Paging cursor: the id of the last row received, sent as STR_LASTID for the next page. While
    // it is empty, load-more sends no request.
    var oldid = ""
    // Replaced in initView by the intent extra. It is sent as STR_STATE with every list request
    // and also picks the title.
    var videoType = "0"
    var clikBean: PlayerListBean.Data? = null
    // Becomes true only when the lookup reply's push_server equals Int_TWO.
    var startLiveType: Boolean = false
    // Cover of the tapped item, kept until the push-server reply so it can be passed on with
    // streamId.
    var cover: String = ""
    // Branches on the request code that the presenter echoes back from doHttp.
    override fun onMsgResult(item: Int, result: String) {
        if (item == Int_ZREO) {
            (swipefresh as SwipeRefreshLayout).isRefreshing = false
            // A first-page reply replaces the whole list through setNewData, so a refresh drops
            // every page loaded before it.
            val mainData = gson.fromJson<PlayerListBean.MainData>(result, PlayerListBean.MainData::class.java)
            if (mainData.code == LIVE_OK_CODE) {
                if (mainData.data.size == Int_ZREO) {
                    (layout_nodata as LinearLayout).visibility = View.VISIBLE
                    (recyclerView as RecyclerView).visibility = View.GONE
                } else if (mainData.data.size > Int_ZREO) {
                    (layout_nodata as LinearLayout).visibility = View.GONE
                    (recyclerView as RecyclerView).visibility = View.VISIBLE
                    adapter!!.setNewData(mainData.data)
                    // The cursor moves to the last row. For example, a page with ids 30, 29, 28
                    // sets oldid to "28".
                    oldid = mainData.data[mainData.data.size - Int_ONE].id.toString()
                }

            }
        } else if (item == Int_ONE) {
            // loadMoreComplete runs before the code check, so the footer resets even when the
            // server reports an error.
            val mainData = gson.fromJson<PlayerListBean.MainData>(result, PlayerListBean.MainData::class.java)
            adapter!!.loadMoreComplete()
            if (mainData.code == LIVE_OK_CODE) {
                if (mainData.data.size > Int_ZREO) {
                    adapter!!.addData(mainData.data)
                    oldid = mainData.data[mainData.data.size - Int_ONE].id.toString()
                } else {
                    // An empty page marks the end, and the adapter stops asking for more.
                    adapter!!.loadMoreEnd()
                }
            }
        } else if (item == Int_TWO) {
            setDissProgress()
            // This reply is parsed with FastJson into BaseResult, whose code is a string, so the
            // constant is converted before the comparison.
            val mainData = FastJsonUtils.toBean<BaseResult>(result, BaseResult::class.java!!)
            if (mainData.code == LIVE_OK_CODE.toString()) {
                // Guards the stored position. If the list has shrunk since the dialog opened, for
                // example to size 3 with adepterItem 3, nothing is removed.
                if (adapter!!.getData().size > adepterItem) {
                    adapter!!.remove(adepterItem)
                }
            }
        } else if (item == Int_THREE) {
            val data = gson.fromJson<LiveTypeBean.MainData>(result, LiveTypeBean.MainData::class.java)
            if (data.code == Code_New_OK) {
                startLiveType = data.data.push_server == Int_TWO
                // The activity finishes right after launching the push screen, so pressing back
                // does not return to this list.
                PushLiveActivity.start(this@PlayerListActivity, streamId, data.data.push_server!!, data.data.publish_url!!, cover)
                finish()
            }
        }
    }

    // Every failure hides the progress dialog. Int_ZREO also stops the refresh spinner and Int_ONE
    // resets the load-more footer. The other codes only hide progress.
    override fun onFail(item: Int, result: String) {
        setDissProgress()
        if (item == Int_ZREO) {
            (swipefresh as SwipeRefreshLayout).isRefreshing = false
        } else if (item == Int_ONE) {
            adapter!!.loadMoreComplete()
        }
    }

    override fun initView() {
        val intent = getIntent()
        videoType = intent.getStringExtra(STR_VIDEOTYPE)
        presenter = LivePresenter(this, this)
        // "0" and "4" share one title and "3" gets another. Any other value leaves the layout's
        // default title.
        if (videoType == "0" || videoType == "4") {
            titleBar_titleId.text = "我的直播"
        } else {
            if (videoType.equals("3")) {
                titleBar_titleId.text = "我的预告"
            }
        }
        adapter = PlayerListAdpater()
        adapter!!.setLoadMoreView(CustomLoadMoreView())
        adapter!!.setOnItemClickListener { adapter, view, i ->
            if (NoQuikClick.isQuikClick()) {
                return@setOnItemClickListener
            }
            val bean = adapter.getItem(i) as PlayerListBean.Data
            streamId = bean.streamId.toString()
            //判断当前直播状态
            when (bean.state) {
                // State 0 needs camera, audio and storage permissions first.
                0 -> {//进行直播间
                    Acp.getInstance(this@PlayerListActivity).request(AcpOptions.Builder()
                            .setPermissions(
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.RECORD_AUDIO,
                                    Manifest.permission.WAKE_LOCK,
                                    Manifest.permission.ACCESS_WIFI_STATE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                            .build(), object : AcpListener {
                        override fun onGranted() {
                            // If a room id is already set and is not "0", the player opens
                            // directly. Otherwise the push server is requested and the flow
                            // continues in the Int_THREE branch.
                            if (!TextUtils.isEmpty(bean.init_room_id) && bean.init_room_id != "0") {
                                PlayerNewActivity.start(this@PlayerListActivity, bean.streamId.toString(), bean.cover)
                            } else {
                                clikBean = bean
                                cover = bean.cover
                                val map = HashMap<String,String>()
                                map[STR_ROOM_ID] = bean.streamId.toString()
                                presenter!!.doHttp(this@PlayerListActivity, UrlUtil.URL_LV_ROOM_PUSH_SERVER, map, Int_THREE)

                            }


                        }

                        override fun onDenied(permissions: List<String>?) {

                        }

                    })

                }
                // State 1 opens the history screen for a finished stream.
                1 -> LiveHistoryInfoActivity.start(this@PlayerListActivity, bean.streamId.toString(), bean.cover)
                2 -> {
                    // State 2 edits a notice. The result comes back through onActivityResult,
                    // which reloads the list when the edit succeeds.
                    val intent = Intent(this@PlayerListActivity, CreateNoticeActivity::class.java)
                    intent.putExtra(STR_ROOM_ID, bean.streamId.toString())
                    startActivityForResult(intent, Int_ZREO)
                }
                else -> {
                }
            }
        }
        // The adapter reports the item id and its row position, and both are passed to the confirm
        // dialog.
        adapter!!.setClik(object : IClikDeleteView {
            override fun onClik(s: String, adepterItemTow: Int) {
                setDeleteItem(s, adepterItemTow)
            }
        })

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        val map = HashMap<String,String>()
        map[STR_STATE] = videoType
        // The initial load uses the same request code as a pull-to-refresh, so both end in the
        // replace-list branch.
        presenter!!.doHttp(this, UrlUtil.URL_LV_LIVE_ALL_MY_POSTED, map, Int_ZREO)
        (swipefresh as SwipeRefreshLayout).setColorSchemeResources(R.color.swiperefesh_color_one, R.color.swiperefesh_color_two)
        (swipefresh as SwipeRefreshLayout).setOnRefreshListener {
            val map = HashMap<String,String>()
            map[STR_STATE] = videoType
            presenter!!.doHttp(this@PlayerListActivity, UrlUtil.URL_LV_LIVE_ALL_MY_POSTED, map, Int_ZREO)
        }
        // Loading more is bound to the recyclerView and sends the stored cursor along with the
        // same state filter.
        adapter!!.setOnLoadMoreListener({
            if (!strUtils.isEmpty(oldid)) {
                val map = HashMap<String,String>()
                map[STR_STATE] = videoType
                map[STR_LASTID] = oldid
                presenter!!.doHttp(this@PlayerListActivity, UrlUtil.URL_LV_LIVE_ALL_MY_POSTED, map, Int_ONE)
            }

        }, recyclerView)
    }

    // The refresh_list layout supplies swipefresh, recyclerView, layout_nodata and the title view
    // used above.
    override fun getMContentLayoutResoureId(): Int {
        return R.layout.refresh_list
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            // Only the view with this id closes the screen, and clicks on every other view are
            // ignored.
            2131298529 -> finish()
        }
    }

    // The position is stored in the field because the reply callback gets only the result string,
    // not the row.
    fun setDeleteItem(id: String, adepterItem: Int) {
        this.adepterItem = adepterItem
        val dialog = CustomBaseDialog(this)
        dialog.setContent("确认删除视频吗")
        dialog.setCustomOnClickListener(object : CustomBaseDialog.OnCustomDialogListener {
            override fun setYesOnclick() {
                // Progress shows before the request and is hidden in either onMsgResult or onFail.
                setShowProgress()
                val map = HashMap<String,String>()
                map[STR_STREAMID] = id
                presenter!!.doHttp(this@PlayerListActivity, UrlUtil.URL_LV_ROOM_DELETE_LIVE_ROOM, map, Int_TWO)
                dialog.dismiss()
            }

            override fun setNoOnclick() {
                dialog.dismiss()
            }

        })
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the notice editor, which was started with Int_ZREO,
        // reloads the first page.
        if (requestCode == Int_ZREO && resultCode == Int_OK) {
            val map = HashMap<String,String>()
            map[STR_STATE] = videoType
            presenter!!.doHttp(this, UrlUtil.URL_LV_LIVE_ALL_MY_POSTED, map, Int_ZREO)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super so that the base class setup is included in the measured
        // create time.
        NBSTraceEngine.startTracing(PlayerListActivity::class.java!!.getName());
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns();
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?):Boolean {
        // Reports the key press to the instrumentation and then keeps the default handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode,PlayerListActivity::class.java!!.getName());
        return super.onKeyDown(keyCode, event);
    }

    override fun onRestart() {
        // The restart is bracketed by begin and end hooks around super.
        NBSAppInstrumentation.activityRestartBeginIns(PlayerListActivity::class.java!!.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    override fun onResume() {
        // The resume is bracketed the same way, so the measured span covers only the super call.
        NBSAppInstrumentation.activityResumeBeginIns(PlayerListActivity::class.java!!.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    override fun onStart() {
        // The start is reported to the application state monitor before super runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(PlayerListActivity::class.java!!.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    override fun onStop() {
        // The stop is reported before super, which pairs with the started call in onStart.
        NBSApplicationStateMonitor.getInstance().activityStopped(PlayerListActivity::class.java!!.getName());
        super.onStop();
    }

}
