/*
 * Shows a bottom-sheet dialog with a viewer's intimacy score for one stream, its list of
 * score-earning tasks and buttons that start those tasks. showDialog packs the stream id and an
 * optional IntimacyLookBean.Obj into the fragment arguments. BaseDialog then calls
 * initView(mainView), which binds every view, reads those arguments back and hands them to
 * setData. setData stores them and runs the no-argument initView, which fills the views from mObj.
 * Option clicks close the dialog and post an IntimacyEvent carrying mStreamId and a numeric
 * optTag, so the actual follow, chat, share or cart action happens in whatever handles that event.
 */
package com.elvofen.vip.ui.dialog

import android.view.View
import android.widget.TextView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.IntimacyLookBean
import com.elvofen.vip.presenter.APIJavaPresenter
import com.elvofen.vip.utils.intimacy.CareTextView
import com.elvofen.vip.utils.intimacy.IntimacyProgressView
import com.elvofen.vip.utils.view.viewutil.BaseDialog
import com.elvofen.vip.view.IReturnHttpListener
import java.util.ArrayList
import android.view.Gravity
import com.elvofen.vip.R
import android.annotation.SuppressLint
import android.text.TextUtils
import com.elvofen.vip.manage.EventBusManager
import com.elvofen.vip.model.event.IntimacyEvent
import com.elvofen.vip.ui.supplier.activity.CustomHtmlActivity
import com.elvofen.vip.utils.tool.IntimacyUtil
import com.elvofen.vip.utils.tool.String2IntUtil
import android.os.Bundle
import android.support.v4.app.FragmentActivity

/**
 * The dialog is both the click listener for its own views and the IReturnHttpListener passed to
 * its APIJavaPresenter, so clicks and request callbacks all arrive in this one instance.
 */
@NBSInstrumented
class DialogPopCareScore : BaseDialog(), View.OnClickListener, IReturnHttpListener
    , ConstantIntValue, ConstantStringValue {



    // The companion implements ConstantStringValue so that STR_STREAMID and STR_DATA can be used
    // inside showDialog without an instance of the dialog.
    companion object : ConstantStringValue {


        /**
         * 显示
         * @param activity 需显示的DialogFragment所在的活动
         * @param streamId 主播的房间号
         */
        fun showDialog(activity : FragmentActivity, streamId :String,mIntimacy:IntimacyLookBean.Obj?): DialogPopCareScore {
            // Arguments are set before show(), so they are already in place when BaseDialog later
            // calls initView(mainView) and the values are read back.
            val dialog = DialogPopCareScore()

            val bundle = Bundle()
            bundle.putString(STR_STREAMID, streamId)
            // A null mIntimacy leaves STR_DATA out of the bundle, so getSerializable returns null
            // later and mObj stays null, which makes initView() skip all view filling.
            if (mIntimacy != null) {
                bundle.putSerializable(STR_DATA, mIntimacy)
            }
            dialog.arguments = bundle

            // Inside the companion, javaClass is the class of the companion object, so the
            // fragment tag is that class's simple name rather than DialogPopCareScore.
            dialog.show(activity.supportFragmentManager, javaClass.simpleName)
            return dialog
        }
    }

    //宠亲值view
    private var mClintimacyProcress: View? = null
    // The option buttons are CareTextViews: initView() turns them on or off through setIsCanOpt,
    // and onClick maps their ids to optTag values.
    private var mCtvOptLook: CareTextView? = null
    private var mCtvOptChat: CareTextView? = null
    private var mCtvOptCare: CareTextView? = null
    private var mCtvOptShare: CareTextView? = null
    private var mCtvOptGoodsCar: CareTextView? = null
    private var mCtvOptSubscribe: CareTextView? = null
    // Progress bar whose maximum is the current level's top score and whose current value is
    // totalScore, both set in initView().
    private var mIpvScore: IntimacyProgressView? = null

    //破圈卡背景
    private var mFansCardLeft: View? = null
    // Left and right cards get the fan-card backgrounds for the current level and for the next
    // level.
    private var mFansCardRight: View? = null

    // Shown together with mClCareTask only while the follow branch in initView() is not taken,
    // that is, when the progress block is hidden.
    private var mClChioceness: View? = null

    //任务行
    private var mTvTaskTalk: TextView? = null
    // Each task has a pair of views, the task name and its score text, both looked up in
    // mObj.taskList by task type.
    private var mTvTaskTalkScore: TextView? = null
    private var mTvTaskAddCar: TextView? = null
    private var mTvTaskAddCarScore: TextView? = null
    private var mTvTaskLook: TextView? = null
    private var mTvTaskLookScore: TextView? = null
    private var mTvTaskFllow: TextView? = null
    private var mTvTaskFllowScore: TextView? = null
    private var mTvTaskShare: TextView? = null
    private var mTvTaskShareScore: TextView? = null
    private var mTvTaskLookSubscribeScore: TextView? = null
    private var mTvTaskSubscribe: TextView? = null
    // Holds totalScore as a whole number, and is written only while the progress block is hidden.
    private var mTvWaitTake: TextView? = null

    // Task area. Its visibility is always set to match mClChioceness and opposite to
    // mClintimacyProcress.
    private var mClCareTask: View? = null

    // Created in initView(mainView) with this dialog as listener, and released in onDestroy before
    // the super call.
    private var mPresenter: APIJavaPresenter? = null

    // Data the views are filled from. While it is null, initView() changes nothing.
    private var mObj: IntimacyLookBean.Obj? = null

    // Page opened by CustomHtmlActivity when the intimacy detail view is clicked.
    private var mDetailUrl = "https://web.example/h5/singlePagevue/index.html#/IntimacyRule"

    // Starts empty and holds the value from arguments or setData. Every posted IntimacyEvent
    // carries it, even when it is still empty.
    private var mStreamId: String = ""


    // Every override from here to the last constant forwards to the default getter of the
    // interface named in super<...>. Each returns exactly that interface's value and adds nothing
    // of its own.
    override val ADRESSARRLIST: String
        get() = super<ConstantStringValue>.ADRESSARRLIST
    override val AD_IMG_URL: String
        get() = super<ConstantStringValue>.AD_IMG_URL
    override val arrayOrderStatus: ArrayList<String>
        get() = super<ConstantStringValue>.arrayOrderStatus
    override val buyCarCode: Int
        get() = super<ConstantIntValue>.buyCarCode
    override val CART_NUMBER: String
        get() = super<ConstantStringValue>.CART_NUMBER
    override val Code_New_OK: Int
        get() = super<ConstantIntValue>.Code_New_OK
    override val fileCode: Int
        get() = super<ConstantIntValue>.fileCode
    override val GET_STOREKEEPER: String
        get() = super<ConstantStringValue>.GET_STOREKEEPER
    override val GOODSINFO: Int
        get() = super<ConstantIntValue>.GOODSINFO
    override val goodsByuCode: Int
        get() = super<ConstantIntValue>.goodsByuCode
    override val HTTP_ERROR_CREATE_LIVE_CODE: String
        get() = super<ConstantIntValue>.HTTP_ERROR_CREATE_LIVE_CODE
    override val IM_APP_KEY: String
        get() = super<ConstantStringValue>.IM_APP_KEY
    override val INFO: String
        get() = super<ConstantStringValue>.INFO
    override val INT_ELEVEN: Int
        get() = super<ConstantIntValue>.INT_ELEVEN
    override val INT_FIVE_HUNDRED: Int
        get() = super<ConstantIntValue>.INT_FIVE_HUNDRED
    override val INT_HTTP_EIGHT: Int
        get() = super<ConstantIntValue>.INT_HTTP_EIGHT
    override val INT_HTTP_EIGHTEEN: Int
        get() = super<ConstantIntValue>.INT_HTTP_EIGHTEEN
    override val INT_HTTP_ELEVEN: Int
        get() = super<ConstantIntValue>.INT_HTTP_ELEVEN
    override val INT_HTTP_FIVE: Int
        get() = super<ConstantIntValue>.INT_HTTP_FIVE
    override val INT_HTTP_FIVETY: Int
        get() = super<ConstantIntValue>.INT_HTTP_FIVETY
    override val INT_HTTP_FOUR: Int
        get() = super<ConstantIntValue>.INT_HTTP_FOUR
    override val INT_HTTP_FOURTY: Int
        get() = super<ConstantIntValue>.INT_HTTP_FOURTY
    override val INT_HTTP_NINETEEN: Int
        get() = super<ConstantIntValue>.INT_HTTP_NINETEEN
    override val INT_HTTP_ONE: Int
        get() = super<ConstantIntValue>.INT_HTTP_ONE
    override val INT_HTTP_SEVEN: Int
        get() = super<ConstantIntValue>.INT_HTTP_SEVEN
    override val INT_HTTP_SEVENTY: Int
        get() = super<ConstantIntValue>.INT_HTTP_SEVENTY
    override val INT_HTTP_SIX: Int
        get() = super<ConstantIntValue>.INT_HTTP_SIX
    override val INT_HTTP_SIXTY: Int
        get() = super<ConstantIntValue>.INT_HTTP_SIXTY
    override val INT_HTTP_THIRTY: Int
        get() = super<ConstantIntValue>.INT_HTTP_THIRTY
    override val INT_HTTP_THREE: Int
        get() = super<ConstantIntValue>.INT_HTTP_THREE
    override val INT_HTTP_TWELVE: Int
        get() = super<ConstantIntValue>.INT_HTTP_TWELVE
    override val INT_HTTP_TWENTY: Int
        get() = super<ConstantIntValue>.INT_HTTP_TWENTY
    override val INT_HTTP_TWENTY_ONE: Int
        get() = super<ConstantIntValue>.INT_HTTP_TWENTY_ONE
    override val INT_HTTP_TWENTY_THREE: Int
        get() = super<ConstantIntValue>.INT_HTTP_TWENTY_THREE
    override val INT_HTTP_TWENTY_TWO: Int
        get() = super<ConstantIntValue>.INT_HTTP_TWENTY_TWO
    override val INT_HTTP_TWO: Int
        get() = super<ConstantIntValue>.INT_HTTP_TWO
    override val INT_HTTP_ZREO: Int
        get() = super<ConstantIntValue>.INT_HTTP_ZREO
    override val INT_LOSS_ONE: Int
        get() = super<ConstantIntValue>.INT_LOSS_ONE
    override val INT_SIXTEEN: Int
        get() = super<ConstantIntValue>.INT_SIXTEEN
    override val INT_THIRTY: Int
        get() = super<ConstantIntValue>.INT_THIRTY
    override val INT_THREE_HUNDRED_AND_TWO: Int
        get() = super<ConstantIntValue>.INT_THREE_HUNDRED_AND_TWO
    override val INT_TWELVE: Int
        get() = super<ConstantIntValue>.INT_TWELVE
    override val INT_TWENTY_TWO: Int
        get() = super<ConstantIntValue>.INT_TWENTY_TWO
    override val IS_OWER: String
        get() = super<ConstantStringValue>.IS_OWER
    override val ITEMTYPE: String
        get() = super<ConstantStringValue>.ITEMTYPE
    override val Int_EIGHT: Int
        get() = super<ConstantIntValue>.Int_EIGHT
    override val Int_ERROR: Int
        get() = super<ConstantIntValue>.Int_ERROR
    override val Int_Eleven: Int
        get() = super<ConstantIntValue>.Int_Eleven
    override val Int_FIVE: Int
        get() = super<ConstantIntValue>.Int_FIVE
    override val Int_FOUR: Int
        get() = super<ConstantIntValue>.Int_FOUR
    override val Int_NINE: Int
        get() = super<ConstantIntValue>.Int_NINE
    override val Int_OK: Int
        get() = super<ConstantIntValue>.Int_OK
    override val Int_ONE: Int
        get() = super<ConstantIntValue>.Int_ONE
    override val Int_SEVEN: Int
        get() = super<ConstantIntValue>.Int_SEVEN
    override val Int_SIX: Int
        get() = super<ConstantIntValue>.Int_SIX
    override val Int_TEN: Int
        get() = super<ConstantIntValue>.Int_TEN
    override val Int_THREE: Int
        get() = super<ConstantIntValue>.Int_THREE
    override val Int_TWO: Int
        get() = super<ConstantIntValue>.Int_TWO
    override val Int_ZREO: Int
        get() = super<ConstantIntValue>.Int_ZREO
    override val JPUSH_CODE: Int
        get() = super<ConstantIntValue>.JPUSH_CODE
    override val KEYWORDS: String
        get() = super<ConstantStringValue>.KEYWORDS
    override val LIMIT: String
        get() = super<ConstantStringValue>.LIMIT
    override val LIVE_OK_CODE: Int
        get() = super<ConstantIntValue>.LIVE_OK_CODE
    override val MAX_SELECT_NUM: String
        get() = super<ConstantStringValue>.MAX_SELECT_NUM
    override val ONE_HUNDRED: Int
        get() = super<ConstantIntValue>.ONE_HUNDRED
    override val PAGE: String
        get() = super<ConstantStringValue>.PAGE
    override val POSITION: String
        get() = super<ConstantStringValue>.POSITION
    override val SERVICE_ID: String
        get() = super<ConstantStringValue>.SERVICE_ID
    override val SERVICE_NAME: String
        get() = super<ConstantStringValue>.SERVICE_NAME
    override val SP_CREATE_LIVE_GUIDE: String
        get() = super<ConstantStringValue>.SP_CREATE_LIVE_GUIDE
    override val SP_IS_SHOW_FLOAT_WINDOW: String
        get() = super<ConstantStringValue>.SP_IS_SHOW_FLOAT_WINDOW
    override val SP_LIVE_CATEGORY_LIST: String
        get() = super<ConstantStringValue>.SP_LIVE_CATEGORY_LIST
    override val SP_LIVE_SETTING_INFO: String
        get() = super<ConstantStringValue>.SP_LIVE_SETTING_INFO
    override val SP_SET_APP_ABOVE: String
        get() = super<ConstantStringValue>.SP_SET_APP_ABOVE
    override val SP_SET_FLOAT_WINDOW: String
        get() = super<ConstantStringValue>.SP_SET_FLOAT_WINDOW
    override val SP_SUPPLIER_GUIDE: String
        get() = super<ConstantStringValue>.SP_SUPPLIER_GUIDE
    override val SP_SUPPLIER_GUIDE_1_YUAN: String
        get() = super<ConstantStringValue>.SP_SUPPLIER_GUIDE_1_YUAN
    override val STE_TBB_CODE: String
        get() = super<ConstantStringValue>.STE_TBB_CODE
    override val STR_ABOUT_US: String
        get() = super<ConstantStringValue>.STR_ABOUT_US
    override val STR_ACCESSTOKEN: String
        get() = super<ConstantStringValue>.STR_ACCESSTOKEN
    override val STR_ACCESS_TOKEN: String
        get() = super<ConstantStringValue>.STR_ACCESS_TOKEN
    override val STR_ACT: String
        get() = super<ConstantStringValue>.STR_ACT
    override val STR_ACTIVE_INVITE: String
        get() = super<ConstantStringValue>.STR_ACTIVE_INVITE
    override val STR_ADDRESS: String
        get() = super<ConstantStringValue>.STR_ADDRESS
    override val STR_ADDRESS_ID: String
        get() = super<ConstantStringValue>.STR_ADDRESS_ID
    override val STR_ADDRESS_LIST: String
        get() = super<ConstantStringValue>.STR_ADDRESS_LIST
    override val STR_ADD_ADDRESS: String
        get() = super<ConstantStringValue>.STR_ADD_ADDRESS
    override val STR_ADD_CHECK: String
        get() = super<ConstantStringValue>.STR_ADD_CHECK
    override val STR_ADMIN_ID: String
        get() = super<ConstantStringValue>.STR_ADMIN_ID
    override val STR_AD_ID: String
        get() = super<ConstantStringValue>.STR_AD_ID
    override val STR_AFTERSALENO: String
        get() = super<ConstantStringValue>.STR_AFTERSALENO
    override val STR_ALIPAY: String
        get() = super<ConstantStringValue>.STR_ALIPAY
    override val STR_ALIP_ACCOUNT: String
        get() = super<ConstantStringValue>.STR_ALIP_ACCOUNT
    override val STR_ALI_ACCOUNT: String
        get() = super<ConstantStringValue>.STR_ALI_ACCOUNT
    override val STR_ALI_USERNAME: String
        get() = super<ConstantStringValue>.STR_ALI_USERNAME
    override val STR_ALL: String
        get() = super<ConstantStringValue>.STR_ALL
    override val STR_ALTER_ADDRESS: String
        get() = super<ConstantStringValue>.STR_ALTER_ADDRESS
    override val STR_AMOUNT: String
        get() = super<ConstantStringValue>.STR_AMOUNT
    override val STR_APPID: String
        get() = super<ConstantStringValue>.STR_APPID
    override val STR_APPNAME: String
        get() = super<ConstantStringValue>.STR_APPNAME
    override val STR_APP_TYPE: String
        get() = super<ConstantStringValue>.STR_APP_TYPE
    override val STR_ASC: String
        get() = super<ConstantStringValue>.STR_ASC
    override val STR_BACK_AUTH: String
        get() = super<ConstantStringValue>.STR_BACK_AUTH
    override val STR_BACK_ID: String
        get() = super<ConstantStringValue>.STR_BACK_ID
    override val STR_BACK_INFO: String
        get() = super<ConstantStringValue>.STR_BACK_INFO
    override val STR_BACK_MONEY: String
        get() = super<ConstantStringValue>.STR_BACK_MONEY
    override val STR_BACK_ORDER_URL: String
        get() = super<ConstantStringValue>.STR_BACK_ORDER_URL
    override val STR_BACK_POSTSCRIPT: String
        get() = super<ConstantStringValue>.STR_BACK_POSTSCRIPT
    override val STR_BACK_REASON: String
        get() = super<ConstantStringValue>.STR_BACK_REASON
    override val STR_BACK_TYPE: String
        get() = super<ConstantStringValue>.STR_BACK_TYPE
    override val STR_BANK_ACCOUNT: String
        get() = super<ConstantStringValue>.STR_BANK_ACCOUNT
    override val STR_BANK_ACCOUNT_NAME: String
        get() = super<ConstantStringValue>.STR_BANK_ACCOUNT_NAME
    override val STR_BANK_ID: String
        get() = super<ConstantStringValue>.STR_BANK_ID
    override val STR_BANK_NAME: String
        get() = super<ConstantStringValue>.STR_BANK_NAME
    override val STR_BANNED_STR: String
        get() = super<ConstantStringValue>.STR_BANNED_STR
    override val STR_BELONG: String
        get() = super<ConstantStringValue>.STR_BELONG
    override val STR_BINDING_WX: String
        get() = super<ConstantStringValue>.STR_BINDING_WX
    override val STR_BONUS_GOODS_LIST: String
        get() = super<ConstantStringValue>.STR_BONUS_GOODS_LIST
    override val STR_BONUS_ID: String
        get() = super<ConstantStringValue>.STR_BONUS_ID
    override val STR_BONUS_LIST: String
        get() = super<ConstantStringValue>.STR_BONUS_LIST
    override val STR_BONUS_LIST_COUNT: String
        get() = super<ConstantStringValue>.STR_BONUS_LIST_COUNT
    override val STR_BONUS_NUM: String
        get() = super<ConstantStringValue>.STR_BONUS_NUM
    override val STR_BONUS_ROOM_ID: String
        get() = super<ConstantStringValue>.STR_BONUS_ROOM_ID
    override val STR_BONUS_USE_ID: String
        get() = super<ConstantStringValue>.STR_BONUS_USE_ID
    override val STR_BRAND_GOODS: String
        get() = super<ConstantStringValue>.STR_BRAND_GOODS
    override val STR_BRAND_ID: String
        get() = super<ConstantStringValue>.STR_BRAND_ID

    override fun initView(mainView: View?) {
        // Sets BaseDialog's gravity before any views are read, so the dialog sits at the bottom of
        // the screen.
        gravity = Gravity.BOTTOM
        // mainView!! assumes BaseDialog always passes the inflated dialog_intimacy layout. Every
        // lookup after this one uses it without a further check.
        val intimacyDetail = mainView!!.findViewById<View>(R.id.v_intimacy_detail)
        intimacyDetail.setOnClickListener(this)
        // The follow link and the ctv_opt_care option share one click result: both close the
        // dialog and post optTag 1.
        mainView.findViewById<View>(R.id.tv_care_liver).setOnClickListener(this)

        mClintimacyProcress = mainView.findViewById(R.id.cl_intimacy)
        mIpvScore = mainView.findViewById(R.id.ipv_score)
        mClChioceness = mainView.findViewById(R.id.cl_chioceness)
        mClCareTask = mainView.findViewById(R.id.cl_care_task)
        mFansCardLeft = mainView.findViewById(R.id.v_card_left)
        mFansCardRight = mainView.findViewById(R.id.v_card_right)
        mTvTaskFllow = mainView.findViewById<TextView>(R.id.tv_follow_task)
        mTvTaskFllowScore = mainView.findViewById(R.id.tv_follow_score)
        mTvTaskLook = mainView.findViewById(R.id.tv_task_look)
        mTvTaskLookScore = mainView.findViewById(R.id.tv_task_look_score)
        mTvTaskSubscribe = mainView.findViewById(R.id.tv_task_subscribe)
        mTvTaskLookSubscribeScore = mainView.findViewById(R.id.tv_task_subscribe_score)
        mTvTaskShare = mainView.findViewById(R.id.tv_task_share)
        mTvTaskShareScore = mainView.findViewById(R.id.tv_task_share_score)
        mTvTaskTalk = mainView.findViewById(R.id.tv_task_talk)
        mTvTaskTalkScore = mainView.findViewById(R.id.tv_task_talk_score)
        mTvTaskAddCar = mainView.findViewById(R.id.tv_task_add_car)
        mTvTaskAddCarScore = mainView.findViewById(R.id.tv_task_add_car_score)
        mTvWaitTake = mainView.findViewById(R.id.tv_wait_take)

        mCtvOptCare = mainView.findViewById(R.id.ctv_opt_care)
        mCtvOptLook = mainView.findViewById(R.id.ctv_opt_look)
        mCtvOptSubscribe = mainView.findViewById(R.id.ctv_opt_subscribe)
        mCtvOptShare = mainView.findViewById(R.id.ctv_opt_share)
        mCtvOptChat = mainView.findViewById(R.id.ctv_opt_chat)
        mCtvOptGoodsCar = mainView.findViewById(R.id.ctv_opt_car)
        mCtvOptCare?.setOnClickListener(this)
        mCtvOptLook?.setOnClickListener(this)
        mCtvOptSubscribe?.setOnClickListener(this)
        mCtvOptShare?.setOnClickListener(this)
        mCtvOptChat?.setOnClickListener(this)
        mCtvOptGoodsCar?.setOnClickListener(this)
        // context!! requires the fragment to be attached, which holds while BaseDialog is building
        // the view.
        mPresenter = APIJavaPresenter(this, context!!)
        // Read the stream id and intimacy data passed in the arguments
        if (arguments != null) {
            // A missing stream id is stored as an empty string, so mStreamId is never null.
            mStreamId = arguments!!.getString(STR_STREAMID) ?: ""
            // The cast requires the stored Serializable to be an IntimacyLookBean.Obj, which
            // showDialog guarantees. Any other type would throw a ClassCastException.
            mObj = if (arguments!!.getSerializable(STR_DATA) != null) {
                arguments!!.getSerializable(STR_DATA) as IntimacyLookBean.Obj
            } else {
                null
            }
            // Runs only after every view above is bound, because initView() dereferences mIpvScore
            // with !! when the follow branch is taken.
            setData(mStreamId, mObj)
        }
    }

    override fun onClick(v: View?) {
        // v!! expects a non-null view, which holds for clicks from the views registered in
        // initView(mainView).
        var i = v!!.id

        when(i){
            /*亲密度详情*/
            R.id.v_intimacy_detail->{
                // Opens the rule page and leaves the dialog open, unlike the option branches
                // below.
                CustomHtmlActivity.startTitle(context,mDetailUrl,"亲密值详解")
            }
            /*关注*/
            R.id.tv_care_liver->{
                // Each option branch closes the dialog first and then posts the event, so handlers
                // run with the dialog already going away. The tags used are 1 for follow, 4 for
                // chat, 3 for share and 5 for cart.
                dismiss()
                var event = IntimacyEvent()
                event.streamId = mStreamId
                event.optTag = 1
                EventBusManager.post(event)
            }
            /*关注*/
            R.id.ctv_opt_care->{
                // Same result as tv_care_liver: the dialog closes and optTag 1 is posted with the
                // current stream id.
                dismiss()
                var event = IntimacyEvent()
                event.streamId = mStreamId
                event.optTag = 1
                EventBusManager.post(event)
            }
            /*聊天*/
            R.id.ctv_opt_chat->{
                // Posts optTag 4. Whether chatting is allowed here is only reflected in the view
                // through setIsCanOpt; this branch itself does no check.
                dismiss()
                var event = IntimacyEvent()
                event.streamId = mStreamId
                event.optTag = 4
                EventBusManager.post(event)
            }
            /*分享*/
            R.id.ctv_opt_share->{
                // Posts optTag 3 with the current stream id after closing the dialog.
                dismiss()
                var event = IntimacyEvent()
                event.streamId = mStreamId
                event.optTag = 3
                EventBusManager.post(event)
            }
            /*购物车*/
            R.id.ctv_opt_car->{
                // Posts optTag 5 with the current stream id after closing the dialog.
                dismiss()
                var event = IntimacyEvent()
                event.streamId = mStreamId
                event.optTag = 5
                EventBusManager.post(event)
            }
            else ->{

            }

        }

    }

    /*请求结果回调*/
    @SuppressLint("SetTextI18n")
    override fun onMsgResult(item: Int, result: String) {
        when(item){
            Int_ONE->{

            }
        }
    }

    override fun onFail(item: Int, result: String) {
        when(item){
            Int_ONE->{

            }
        }
    }
    /*设置流id*/
    fun setData(streamId:String,obj: IntimacyLookBean.Obj?){
        // Public so that callers holding the dialog can refill it with new data. The views must
        // already be bound by initView(mainView) before this is called.
        mStreamId = streamId
        this.mObj = obj
        // Calls the private initView() that fills views from data, not the override that binds
        // them. The two differ only by their parameters.
        initView()
    }
    /*数据初始化*/
    @SuppressLint("SetTextI18n")
    private fun initView(){
        // Does nothing when mObj is null. Views keep their layout defaults, or whatever an earlier
        // call set.
        if(null!=mObj){
            var instance: IntimacyUtil = IntimacyUtil.instance
            /*累计分数*/
            if(null!=mObj!!.recentlyScore && !TextUtils.isEmpty(mObj!!.recentlyScore.recentlyFollowTime)){
                // The progress block is shown only when recentlyScore is present and
                // recentlyFollowTime is non-empty. Otherwise the choice and task blocks are shown
                // instead, and the three visibilities always stay mutually exclusive.
                mClintimacyProcress?.visibility = View.VISIBLE
                mClChioceness?.visibility= View.GONE
                mClCareTask?.visibility= View.GONE

                // The maximum comes from IntimacyUtil using mObj.level and levelList, so the bar
                // scales to the current level's range rather than to a fixed total.
                mIpvScore!!.setMaxScore(instance.getCurrentLevelMaxScore(mObj!!.level,mObj!!.levelList))
                // totalScore is a String converted with String2IntUtil.toInt; for example "35"
                // sets the current score to 35.
                mIpvScore!!.setCurrScore(String2IntUtil.toInt(mObj!!.totalScore))

                // The level index comes from level and levelList, and the next line shows the card
                // for this level on the left and the card for level+1 on the right. For example,
                // level 2 shows cards 2 and 3.
                var level: Int = instance.getLevel(mObj!!.level,mObj!!.levelList)
                mFansCardLeft?.setBackgroundResource(instance.getFansCard(level))
                mFansCardRight?.setBackgroundResource(instance.getFansCard(level+1))
            }else{
                // Inverse of the branch above. It is also taken when recentlyScore exists but
                // recentlyFollowTime is empty.
                mClintimacyProcress?.visibility = View.GONE
                mClChioceness?.visibility= View.VISIBLE
                mClCareTask?.visibility= View.VISIBLE
                // Converts totalScore to an Int and back to text, so for example "12" is shown as
                // "12".
                mTvWaitTake?.text = String2IntUtil.toInt(mObj!!.totalScore).toString()



            }
            /*任务名称*/
            mTvTaskFllow?.text = instance.getTaskName(instance.TASK_Follow,mObj!!.taskList)
            // Task names and scores are looked up by task type constants from IntimacyUtil. Each
            // name and score pair reads the same entry type from taskList.
            mTvTaskFllowScore?.text = instance.getScore(instance.TASK_Follow,mObj!!.taskList)
            mTvTaskLook?.text = instance.getTaskName(instance.TASK_ViewLiveplay,mObj!!.taskList)
            mTvTaskLookScore?.text = instance.getScore(instance.TASK_ViewLiveplay,mObj!!.taskList)
            mTvTaskSubscribe?.text = instance.getTaskName(instance.TASK_Subscribe,mObj!!.taskList)
            mTvTaskLookSubscribeScore?.text = instance.getScore(instance.TASK_Subscribe,mObj!!.taskList)
            mTvTaskShare?.text = instance.getTaskName(instance.TASK_Forward,mObj!!.taskList)
            mTvTaskShareScore?.text = instance.getScore(instance.TASK_Forward,mObj!!.taskList)
            // Needs a send-message entry in taskList. Otherwise this !! call throws.
            var talkInfo = instance.getTaskInfo(instance.TASK_SendMessage,mObj!!.taskList)
            // The daily count falls back to 0 when recentlyScore is null, while the limit of 3 is
            // fixed in the text. For example, a count of 2 shows "<name> | 每日上限2/3次".
            mTvTaskTalk?.text = "${talkInfo!!.name} | 每日上限${mObj!!.recentlyScore?.sendMsgDailyCount ?: 0}/3次"
            mTvTaskTalkScore?.text = instance.getScore(instance.TASK_SendMessage,mObj!!.taskList)
            mTvTaskAddCar?.text = instance.getTaskName(instance.TASK_AddShopCart,mObj!!.taskList)
            mTvTaskAddCarScore?.text = instance.getScore(instance.TASK_AddShopCart,mObj!!.taskList)
            /*Task可否点击*/
            if(null!=mObj!!.recentlyScore){
            // isCanOpt compares each daily count with the matching task entry in taskList.
            // mCtvOptCare is not set here, so its enabled state never depends on the data.
            mCtvOptLook?.setIsCanOpt(instance.isCanOpt(mObj!!.recentlyScore.viewDailyCount,instance.TASK_ViewLiveplay,mObj!!.taskList))
            mCtvOptSubscribe?.setIsCanOpt(instance.isCanOpt(mObj!!.recentlyScore.subscribeDailyCount,instance.TASK_Subscribe,mObj!!.taskList))
            mCtvOptShare?.setIsCanOpt(instance.isCanOpt(mObj!!.recentlyScore.forwardDailyCount,instance.TASK_Forward,mObj!!.taskList))
            mCtvOptChat?.setIsCanOpt(instance.isCanOpt(mObj!!.recentlyScore.sendMsgDailyCount,instance.TASK_SendMessage,mObj!!.taskList))
            mCtvOptGoodsCar?.setIsCanOpt(instance.isCanOpt(mObj!!.recentlyScore.addShopCartDailyCount,instance.TASK_AddShopCart,mObj!!.taskList))
            }

        }
    }

    // The presenter is released before super.onDestroy(), while the fragment is still in a valid
    // state.
    override fun onDestroy() {
        if(null!=mPresenter){
            mPresenter?.onDestory()
        }
        super.onDestroy()
    }



    // BaseDialog inflates this layout and then passes its root to initView(mainView).
    override fun getLayoutId()= R.layout.dialog_intimacy

    // Tells BaseDialog to show the dialog without its default padding.
    override fun isNoPadding()=true

    // Left empty because the arguments are read in initView(mainView) instead of here.
    override fun loadData(bundle: Bundle?) {
    }
}
