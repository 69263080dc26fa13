/*
 * Hosts an instant-messaging chat screen built on the Tencent IM UI kit, with an optional goods or
 * order notice bar above the messages. initView reads the arguments bundle (client flag, goods and
 * order JSON, notice type), parses the JSON with gson and creates the presenter. initTxIm then
 * sets up the ChatLayout from the serialized ChatInfo and picks the notice bar by type, so it
 * relies on those fields being parsed first. The fragment is also the presenter's listener:
 * onMsgResult branches on the same item id that was passed to sendHttp.
 */
package com.elvofen.vip.ui.im

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.tencent.imsdk.TIMFriendshipManager
import com.tencent.imsdk.TIMUserProfile
import com.tencent.imsdk.TIMValueCallBack
import com.tencent.qcloud.tim.uikit.TUIKitImpl
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout
import com.tencent.qcloud.tim.uikit.component.ChatTopNoticeLayout
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.model.GoodsInfoNewBean
import com.elvofen.vip.model.IMKITBean
import com.elvofen.vip.model.OrderDetailBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.im.view.CustomMessage
import com.elvofen.vip.ui.im.view.CustomMessageBean
import com.elvofen.vip.ui.supplier.activity.OrderFromShopActivity
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.tool.CommonUtils
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.tool.mPreferenceDelegates
import com.elvofen.vip.utils.view.pupuwindow.GoodSizePopupwindow
import com.elvofen.vip.utils.view.viewutil.GoodsHelper
import com.elvofen.vip.utils.view.viewutil.TXIMUtil
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.elvofen.vip.view.IReturnHttpListener

import java.util.ArrayList

@NBSInstrumented
class TxChatUIFragment : BaseLazyFragment(), IReturnHttpListener {
    var imUtil: TXIMUtil = TXIMUtil.instance

    override fun onFail(item: Int, result: String) {
    }

    /**
     * Dispatches presenter replies by request id: Int_ZREO carries goods detail for the size
     * popup, and Int_ONE carries IM configuration.
     */
    override fun onMsgResult(item: Int, result: String) {
        if (item == Int_ZREO) {
            // A new GoodsHelper is created for every goods reply, replacing any earlier one;
            // onDestroy only releases the latest.
            goodsHelper = GoodsHelper()
            // Set through the class name rather than on an instance, so the value is shared by
            // GoodSizePopupwindow as a whole.
            GoodSizePopupwindow.type = Int_TWO
            val mInfo = gson
                    .fromJson(result, GoodsInfoNewBean.MainData::class.java)
            if (mInfo != null) {
                // Both branches call shareDilog with the same arguments, so the popup opens
                // whenever the reply parses to a non-null bean.
                if (goodsHelper!!.window != null && !goodsHelper!!.window!!.isShowing) {
                    goodsHelper?.shareDilog(activity!!, view!!.findViewById<ChatLayout>(R.id.chat_layout),mInfo)
                } else {
                    if (goodsHelper != null)
                        goodsHelper!!.shareDilog(activity!!, view!!.findViewById<ChatLayout>(R.id.chat_layout),mInfo)
                }
            }
        } else if (item == Int_ONE) {
            // Stores the IM configuration, and rebuilds the chat screen only when isOpenTxim
            // reports IM as enabled.
            val bean = gson.fromJson(result, IMKITBean.MainData::class.java)
            UserInfoHelper.instance().setSaseIM(bean)
            if (UserInfoHelper.instance().isOpenTxim) {
                initTxIm()
            }
        }
    }

    lateinit var presenter: APINewPresenter
    var stringUtils: StringUtils = StringUtils()
    /**
     * When true, the supplier order button is not wired in the title bar.
     */
    var isClient: Boolean=false
    var goodData: GoodsInfoNewBean.SendData? = null
    var orderData: OrderDetailBean.Data? = null
    var goodsHelper: GoodsHelper? = null
    val TAG: String = javaClass.simpleName
    /**
     * Chooses the notice bar: 0 hides it, 1 shows goods, 2 shows an order, and any other value
     * leaves it untouched.
     */
    var type: Int? = 0
    var goodJson: String? = ""
    var orderJson: String? = ""

    override fun onInvisible() {
    }

    companion object {
        /**
         * The bundle must hold the keys read in initView and initTxIm; the chat info key in
         * particular is required.
         */
        fun instance(bundle: Bundle): TxChatUIFragment {
            val fragment = TxChatUIFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun getMContentLayoutResoureId(): Int {
        return R.layout.fragment_tx_chat_im
    }

    override fun initView() {
        val bundle = arguments
        // Throws if the fragment was built without arguments. A missing type key gives getInt's
        // default of 0, which hides the notice bar.
        isClient = bundle!!.getBoolean(STR_IS_CLIENT, false)
        goodJson = bundle!!.getString(STR_GOODS_INFO)
        orderJson = bundle!!.getString(STR_ORDERS_INFO)
        type = bundle!!.getInt(STR_TX_MESSAGE_TYPE)

        // With no goods or order JSON in the bundle these parse to null. Type 1 then needs
        // goodData with a non-null img list, and type 2 needs orderData with a non-null goodsList.
        goodData = gson.fromJson(goodJson,
                GoodsInfoNewBean.SendData::class.java)
        orderData = gson.fromJson(orderJson,
                OrderDetailBean.Data::class.java)
        // The presenter exists only once initView has run, which is why onDestroy checks
        // isInitialized.
        presenter = APINewPresenter(this, activity!!)
    }

    override fun initData() {
        initTxIm()
    }

    private fun initTxIm() {
        // The UI kit context is set before any ChatLayout call that follows.
        TUIKitImpl.initContext(activity)
        val bundle = arguments
        // The cast fails if the bundle holds no ChatInfo under this key.
        initChatLayout(bundle!!.getSerializable(STR_TX_CHAT_INFO) as ChatInfo)
        initTopLayout() //初始化不同消息界面
    }

    private fun initChatLayout(chatInfo: ChatInfo) {
        // The own avatar URL, read through a preference delegate; it defaults to an empty string
        // when nothing is stored.
        var tximAvatar by mPreferenceDelegates.preference(activity!!, STR_HEADIMG, "")
        view!!.findViewById<ChatLayout>(R.id.chat_layout).initDefault()
        view!!.findViewById<ChatLayout>(R.id.chat_layout).setChatInfo(chatInfo)
        // Back finishes the host activity and also leaves the chat session.
        view!!.findViewById<ChatLayout>(R.id.chat_layout).titleBar.setOnLeftClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity!!.finish()
                view!!.findViewById<ChatLayout>(R.id.chat_layout).exitChat()
            }
        })
        view!!.findViewById<ChatLayout>(R.id.chat_layout).titleBar.rightGroup.visibility = View.INVISIBLE
        view!!.findViewById<ChatLayout>(R.id.chat_layout).titleBar.setTitle(chatInfo.chatName, ITitleBarLayout.POSITION.MIDDLE)
        view!!.findViewById<ChatLayout>(R.id.chat_layout).titleBar.setBackgound(ContextCompat.getDrawable(activity!!, R.color.white))
        view!!.findViewById<ChatLayout>(R.id.chat_layout).titleBar.setLeftIcon(R.mipmap.img_titlebar_back)
        // Only supplier accounts outside client mode get the order button, which opens that peer's
        // orders using chatInfo.id.
        if (!isClient && UserInfoHelper.instance().is_supplier) {
            view!!.findViewById<ChatLayout>(R.id.chat_layout).titleBar.setOnOrderClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    OrderFromShopActivity.startTxChatUIActivity(activity!!, chatInfo.id)
                }
            })
        }
        view!!.findViewById<ChatLayout>(R.id.chat_layout).messageLayout.setOnItemClickListener(object : MessageLayout.OnItemClickListener {
            override fun onMessageLongClick(view: View, position: Int, messageInfo: MessageInfo) {
                this@TxChatUIFragment.view!!.findViewById<ChatLayout>(R.id.chat_layout).messageLayout.showItemPopMenu(position - 1, messageInfo, view)
            }

            override fun onUserIconClick(view: View, position: Int, messageInfo: MessageInfo?) {
                if (null == messageInfo || null == messageInfo!!.getTIMMessage()) {
                    return
                }
            }
        })
        // The profile lookup is asynchronous, so the title first shows chatInfo.chatName and is
        // replaced only if the lookup succeeds.
        getToUserInfo(chatInfo)
        view!!.findViewById<ChatLayout>(R.id.chat_layout).messageLayout.setRightAvatar(tximAvatar)
        view!!.findViewById<ChatLayout>(R.id.chat_layout).messageLayout.avatarRadius = 50
        view!!.findViewById<ChatLayout>(R.id.chat_layout).messageLayout.setOnCustomMessageDrawListener(CustomMessage.CustomMessageDraw(activity!!))
        view!!.findViewById<ChatLayout>(R.id.chat_layout).visibility = View.VISIBLE

    }

    private fun getToUserInfo(chatInfo: ChatInfo) {
        val lists = ArrayList<String>()
        lists.add(chatInfo!!.getId())
        TIMFriendshipManager.getInstance().getUsersProfile(lists, false, object : TIMValueCallBack<List<TIMUserProfile>> {
            override fun onError(i: Int, s: String) {

            }

            override fun onSuccess(timUserProfiles: List<TIMUserProfile>?) {
                // The callback can arrive after the fragment's view is gone, so it stops rather
                // than touching a missing layout.
                if (view == null) return
                // Exactly one profile is expected for the single id requested. For an empty or
                // larger list, the peer avatar is cleared to "" and the title keeps chatName.
                if (timUserProfiles != null && timUserProfiles.size == 1) {
                    val mProfile = timUserProfiles[0]
                    view!!.findViewById<ChatLayout>(R.id.chat_layout).messageLayout.setLeftAvatar(mProfile.faceUrl)
                    view!!.findViewById<ChatLayout>(R.id.chat_layout).titleBar.setTitle(mProfile.nickName, ITitleBarLayout.POSITION.MIDDLE)
                } else {
                    view!!.findViewById<ChatLayout>(R.id.chat_layout).messageLayout.setLeftAvatar("")
                }
            }
        })
    }

    private fun initTopLayout() {
        if (type == 0) {
            view!!.findViewById<ChatLayout>(R.id.chat_layout).serviceNoticeLayout.visibility = View.GONE
        } else if (type == 1) {
            // An 85dp top padding shifts the message list down so the visible notice bar does not
            // cover the first messages.
            view!!.findViewById<ChatLayout>(R.id.chat_layout).messageLayout.setPadding(0, CommonUtils.dp2px(activity, 85f), 0, 0)
            view!!.findViewById<ChatLayout>(R.id.chat_layout).serviceNoticeLayout.visibility = View.VISIBLE
            view!!.findViewById<ChatLayout>(R.id.chat_layout).serviceNoticeLayout.init(ChatTopNoticeLayout.VIEW_TYPE.VIEW_GOOD)
            // Uses the first image's thumbnail, or "" when the list is empty; a null img list
            // throws here.
            view!!.findViewById<ChatLayout>(R.id.chat_layout).serviceNoticeLayout
                    .showGoodNotice(if (goodData?.img?.size!! > 0) goodData?.img?.get(0)?.thumb_url else "",
                            goodData?.goods_name,
                            goodData?.market_price)
            view!!.findViewById<ChatLayout>(R.id.chat_layout).serviceNoticeLayout.setButtonListener(object : ChatTopNoticeLayout.ButtonListener {
                override fun showInfoDetail() {
                    // Wraps the raw goods JSON with the notice type and sends it as a custom
                    // message, which CustomMessageDraw renders in the list.
                    val customMessageBean = CustomMessageBean(type!!, goodJson!!)
                    val message = MessageInfoUtil.buildCustomMessage(gson.toJson(customMessageBean))
                    view!!.findViewById<ChatLayout>(R.id.chat_layout).findViewById<ChatLayout>(R.id.chat_layout).sendMessage(message, false)
                }

                override fun addShoppingCart() {
                    // Requests goods detail; the reply reaches onMsgResult under Int_ZREO and
                    // opens the size popup.
                    sendHttp(Int_ZREO)
                }
            })
        } else if (type == 2) {
            view!!.findViewById<ChatLayout>(R.id.chat_layout).messageLayout.setPadding(0, CommonUtils.dp2px(activity, 85f), 0, 0)
            view!!.findViewById<ChatLayout>(R.id.chat_layout).serviceNoticeLayout.visibility = View.VISIBLE
            view!!.findViewById<ChatLayout>(R.id.chat_layout).serviceNoticeLayout.init(ChatTopNoticeLayout.VIEW_TYPE.VIEW_ORDER)
            // Shows the first ordered item's thumbnail, or "" for an empty goods list, together
            // with the order number, consignee, time and status text.
            view!!.findViewById<ChatLayout>(R.id.chat_layout).serviceNoticeLayout.showOrderNotice(if (orderData?.goodsList?.size!! > 0) orderData?.goodsList?.get(0)?.goods_thumb else "",
                    orderData?.orderList?.order_sn,
                    orderData?.orderList?.consignee,
                    orderData?.orderList?.formated_add_time,
                    orderData?.orderList?.constant_status_desc)
            view!!.findViewById<ChatLayout>(R.id.chat_layout).serviceNoticeLayout.setButtonListener(object : ChatTopNoticeLayout.ButtonListener {
                override fun showInfoDetail() {
                    LogHelper.d("订单 " + goodJson)
                    // The order variant sends orderJson with type 2, so the receiver can tell it
                    // apart from a goods card.
                    val customMessageBean = CustomMessageBean(type!!, orderJson!!)
                    val message = MessageInfoUtil.buildCustomMessage(gson.toJson(customMessageBean))
                    view!!.findViewById<ChatLayout>(R.id.chat_layout).findViewById<ChatLayout>(R.id.chat_layout).sendMessage(message, false)
                }

                // Orders have no cart action, so this button does nothing.
                override fun addShoppingCart() {

                }
            })
        }
    }

    /**
     * Requires goodData, which is present only when goods JSON was supplied. The item id goes to
     * the presenter along with this listener, and onMsgResult branches on it.
     */
    fun sendHttp(item: Int){
        val map = HashMap<String, String>()
        map[STR_GOODS_ID] = goodData!!.goods_id;
        presenter.doHttp(activity!!, "tbb/goods-detail/index", map, item);
    }
    /**
     * Releases the popup helper and the presenter before the base class teardown; the presenter is
     * skipped if initView never ran.
     */
    override fun onDestroy() {
        if (goodsHelper != null)
            goodsHelper!!.onDestory()
        if (this::presenter.isInitialized) presenter.onDestory()
        super.onDestroy()
    }

    override fun onClick(v: View?) {
    }

}
