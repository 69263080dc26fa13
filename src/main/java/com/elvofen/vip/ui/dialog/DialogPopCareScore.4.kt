package com.elvofen.vip.ui.dialog

import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.IntimacyLookBean
import com.elvofen.vip.presenter.APIJavaPresenter
import com.elvofen.vip.utils.intimacy.CareTextView
import com.elvofen.vip.utils.intimacy.IntimacyProgressView
import com.elvofen.vip.utils.view.viewutil.BaseDialog
import com.elvofen.vip.view.IReturnHttpListener

@NBSInstrumented
class DialogPopCareScore : BaseDialog(), View.OnClickListener, IReturnHttpListener,
    ConstantIntValue, ConstantStringValue {

    /**
     * All view fields stay null until initView runs.
     */
    private var mPresenter: APIJavaPresenter? = null
    private var mClintimacyProcress: View? = null
    private var mIpvScore: IntimacyProgressView? = null
    private var mClChioceness: View? = null
    private var mClCareTask: View? = null
    private var mFansCardLeft: View? = null
    private var mFansCardRight: View? = null
    private var mTvTaskFllow: TextView? = null
    private var mTvTaskFllowScore: TextView? = null
    private var mTvTaskLook: TextView? = null
    private var mTvTaskLookScore: TextView? = null
    private var mTvTaskShare: TextView? = null
    private var mTvTaskSubscribe:TextView? =null
    private var mTvTaskLookSubscribeScore: TextView? = null
    private var mTvTaskShareScore: TextView? = null
    private var mTvTaskTalk: TextView? = null
    private var mTvTaskTalkScore: TextView? = null
    private var mTvTaskAddCar: TextView? = null
    private var mTvTaskAddCarScore: TextView? = null
    private var mTvWaitTake: TextView? = null

    private var mCtvOptCare: CareTextView? = null
    private var mCtvOptLook: CareTextView? = null
    private var mCtvOptSubscribe: CareTextView? = null
    private var mCtvOptShare: CareTextView? = null
    private var mCtvOptChat: CareTextView? = null
    private var mCtvOptGoodsCar: CareTextView? = null

    private var mObj: IntimacyLookBean.Obj? = null
    private var mStreamId: String = ""

    override fun initView(mainView: View?) {
        gravity = Gravity.BOTTOM
        // initView requires a non-null root view and throws otherwise.
        val intimacyDetail = mainView!!.findViewById<View>(R.id.v_intimacy_detail)
        // These two views are required: a missing one throws here, while the option views below
        // use safe calls and tolerate absence.
        intimacyDetail.setOnClickListener(this)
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
        // Every option view routes its clicks to this dialog's onClick.
        mCtvOptCare?.setOnClickListener(this)
        mCtvOptLook?.setOnClickListener(this)
        mCtvOptSubscribe?.setOnClickListener(this)
        mCtvOptShare?.setOnClickListener(this)
        mCtvOptChat?.setOnClickListener(this)
        mCtvOptGoodsCar?.setOnClickListener(this)
        // Created before setData runs, so it is already set by then. Throws if the dialog has no
        // context.
        mPresenter = APIJavaPresenter(this, context!!)
        // Read the stream id and intimacy data passed in the arguments
        if (arguments != null) {
            // A missing stream id is stored as an empty string, so mStreamId is never null.
            mStreamId = arguments!!.getString(STR_STREAMID) ?: ""
            // A non-null value under STR_DATA must be an IntimacyLookBean.Obj, or the cast throws
            // ClassCastException; a missing value leaves mObj null.
            mObj = if (arguments!!.getSerializable(STR_DATA) != null) {
                arguments!!.getSerializable(STR_DATA) as IntimacyLookBean.Obj
            } else {
                null
            }
            // setData runs only when arguments were supplied; with none, the fields keep their
            // defaults.
            setData(mStreamId, mObj)
        }
    }

}
