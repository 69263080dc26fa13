/*
 * Shows the signed-in user's one-to-one chat conversations and a per-row popup for pinning or
 * unpinning them. initView fills the shared popup action list and wires the ll_qiyu_im entry to
 * qiyuHelper. initData calls initList, which loads conversations, drops the group ones in place
 * and then hands the provider to the adapter. A tap on a row opens TxChatUIActivity, and a long
 * press goes through startPopShow to showItemPopMenu. That method relabels the shared action to
 * match the row's pin state and dismisses the popup after ten seconds.
 */
package com.elvofen.vip.ui.mine.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.PopupWindow
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMFriendshipManager
import com.tencent.imsdk.TIMUserProfile
import com.tencent.imsdk.TIMValueCallBack
import com.tencent.qcloud.tim.uikit.TUIKitImpl
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationProvider
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.ui.im.TxChatUIActivity
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.view.helperUtils.QiYuHelper
import com.elvofen.vip.utils.view.viewutil.TXIMUtil
import kotlinx.android.synthetic.main.fragment_chat_list.*

@NBSInstrumented
class ChatListFragment : BaseLazyFragment() {

    // List inside the current popup; it is re-inflated on every showItemPopMenu call.
    private var mConversationPopList: ListView? = null

    // Held so that both a menu click and the delayed timer can dismiss the popup.
    private var mConversationPopWindow: PopupWindow? = null
    // Shared by every popup; initView adds the single entry, and showItemPopMenu rewrites its name
    // for each conversation.
    private val mConversationPopActions = ArrayList<PopMenuAction>()
    private var mConversationPopAdapter: PopDialogAdapter? = null
    var imUtil: TXIMUtil = TXIMUtil.instance

    override fun getMContentLayoutResoureId(): Int = R.layout.fragment_chat_list

    override fun initView() {

        // activity!! throws if the fragment is not attached; this lateinit must be set before
        // ll_qiyu_im can be clicked.
        qiyuHelper = QiYuHelper(activity!!)
        // 长按会话的菜单：置顶聊天 / 取消置顶（showItemPopMenu 按会话改名）
        val topAction = PopMenuAction()
        topAction.actionName = "置顶聊天"
        // data is the ConversationInfo that showItemPopMenu passes in, so the cast holds. The same
        // call runs whether the label reads pin or unpin.
        topAction.actionClickListener = PopActionClickListener { _, data ->
            ConversationManagerKit.getInstance().setConversationTop(data as ConversationInfo)
        }
        mConversationPopActions.add(topAction)

        ll_qiyu_im.setOnClickListener {
            qiyuHelper!!.startChatUI(null)
        }
    }

    override fun initData() {

        initList()

    }

    private fun initTxIm() {
        initList()
    }

    private fun initList() {
        // The kit context is set up before the adapter is built and conversations are loaded.
        TUIKitImpl.initContext(activity)
        val adapter = ConversationListAdapter(activity)
        if (conversation_list != null) {
            conversation_list.setAdapter(adapter)
        }
        //会话列表处理
        ConversationManagerKit.getInstance().loadConversation(object : IUIKitCallBack {
            override fun onSuccess(data: Any) {
                val needHide = ArrayList<String>()
                // iterator.remove() edits the provider's own dataSource, so the adapter later gets
                // only one-to-one conversations. For example, [group A, user B, user C] leaves [B,
                // C] and needHide = [B.id, C.id].
                val iterator = (data as ConversationProvider).dataSource.iterator()
                while (iterator.hasNext()) {
                    val info = iterator.next()
                    if (info.isGroup) {
                        iterator.remove()
                    } else {
                        needHide.add(info.id)
                    }
                }

                //从网络拉取用户资料
                TIMFriendshipManager.getInstance().getUsersProfile(
                    needHide, true,
                    object : TIMValueCallBack<List<TIMUserProfile>> {
                        // The same provider is set on error as on success, so the list still
                        // appears if the profile fetch fails.
                        override fun onError(i: Int, s: String) {
                            adapter.setDataProvider(data as IConversationProvider?)
                        }

                        // The returned profiles are not read here; success only triggers showing
                        // the already-filtered provider.
                        override fun onSuccess(timUserProfiles: List<TIMUserProfile>) {
                            adapter.setDataProvider(data as IConversationProvider?)
                        }
                    })
            }

            // On a load failure the error is only logged, and the adapter receives no data
            // provider.
            override fun onError(module: String, errCode: Int, errMsg: String) {
                LogHelper.d(
                    "loadConversation", "errCode： " + errCode + "  失败原因：" + errMsg
                )
            }
        })
        // Every tap opens a C2C chat, which matches the list because group conversations were
        // removed in initList.
        conversation_list.setOnItemClickListener(object : ConversationListLayout.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int, conversationInfo: ConversationInfo) {
                val info = ChatInfo()
                info.id = conversationInfo.id    //用户id
                info.chatName = conversationInfo.title  //用户昵称
                info.type = TIMConversationType.C2C

                // activity is null once the fragment is detached, and then nothing is launched.
                if (activity != null) {
                    TxChatUIActivity.startTxChatUIActivity(activity!!, 0, info, "{}")
                }
            }
        })
        conversation_list.setOnItemLongClickListener(object : ConversationListLayout.OnItemLongClickListener {
            override fun OnItemLongClick(view: View?, position: Int, conversationInfo: ConversationInfo) {
                startPopShow(view!!, position, conversationInfo)
            }

        })
    }

    /**
     * 弹出pop事件设置
     *
     * @param view     item所在view
     * @param position index
     * @param info     ConversationInfo信息
     */
    fun startPopShow(view: View, position: Int, info: ConversationInfo) {

        // getX and getY are relative to the row's parent, and y is moved to the row's vertical
        // middle. For example, a row at y=300 with height 120 gives 300 + 60 = 360.
        val x = view.getX()
        val y = view.getY() + (view.getHeight() / 2)

        showItemPopMenu(position, info, x, y)
    }

    /**
     * 显示item的pop
     * @param index  view Index
     * @param conversationInfo  ConversationInfo
     * @param locationX 弹框的X坐标
     * @param locationY 弹框的Y坐标
     */
    private fun showItemPopMenu(index: Int, conversationInfo: ConversationInfo, locationX: Float, locationY: Float) {
        // With no actions there is nothing to show, so no popup is created.
        if (mConversationPopActions == null
            || mConversationPopActions.size == 0
        )
            return

        val contentView = LayoutInflater.from(activity).inflate(R.layout.pop_menu_layout, null)
        mConversationPopList = contentView.findViewById(R.id.pop_menu_list)

        mConversationPopList?.setOnItemClickListener(
            object : AdapterView.OnItemClickListener {
                @SensorsDataInstrumented
                override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // position indexes straight into mConversationPopActions, because that same
                    // list is the adapter's data source.
                    val action = mConversationPopActions[position]
                    if (action.actionClickListener != null) {
                        action.actionClickListener.onActionClick(index, conversationInfo)
                    }
                    if (mConversationPopWindow != null) {
                        mConversationPopWindow!!.dismiss()
                    }

                    SensorsDataAutoTrackHelper.trackListView(parent, view, position)
                }
            })
        for (i in 0 until mConversationPopActions.size) {
            val action = mConversationPopActions[i]
            // A pinned row shows "取消置顶" and an unpinned row shows "置顶聊天". The label stays on the
            // shared action until the next popup rewrites it.
            if (conversationInfo.isTop) {
                if (action.actionName == "置顶聊天") {
                    action.actionName = "取消置顶"
                }
            } else {
                if (action.actionName == "取消置顶") {
                    action.actionName = "置顶聊天"
                }
            }
        }
        mConversationPopAdapter = PopDialogAdapter()
        mConversationPopList!!.adapter = mConversationPopAdapter
        mConversationPopAdapter!!.setDataSource(mConversationPopActions)
        // The float coordinates are truncated to int and the popup is placed relative to
        // mRootView.
        mConversationPopWindow = PopWindowUtil.popupWindow(
            contentView, mRootView,
            locationX.toInt(), locationY.toInt()
        )

        // After 10000 ms the field is read again at run time, so whichever popup is stored then
        // gets dismissed.
        mRootView!!.postDelayed(object :Runnable{
            override fun run() {
                if (mConversationPopWindow != null) {
                    mConversationPopWindow!!.dismiss()
                }
            }

        },10000)

    }

    // Nothing happens when the fragment becomes invisible.
    override fun onInvisible() {

    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {

    }

    companion object {

        /**
         * Takes no arguments; all setup happens in initView and initData.
         */
        fun newInstance(): ChatListFragment {

            return ChatListFragment()
        }
    }

    // Assigned in initView; it is read by the ll_qiyu_im click listener.
    lateinit var qiyuHelper: QiYuHelper
}
