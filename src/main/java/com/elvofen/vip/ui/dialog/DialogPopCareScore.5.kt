package com.elvofen.vip.ui.dialog

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.manage.EventBusManager
import com.elvofen.vip.model.IntimacyLookBean
import com.elvofen.vip.model.event.IntimacyEvent
import com.elvofen.vip.presenter.APIJavaPresenter
import com.elvofen.vip.ui.supplier.activity.CustomHtmlActivity
import com.elvofen.vip.utils.intimacy.CareTextView
import com.elvofen.vip.utils.intimacy.IntimacyProgressView
import com.elvofen.vip.utils.tool.IntimacyUtil
import com.elvofen.vip.utils.tool.String2IntUtil
import com.elvofen.vip.utils.view.viewutil.BaseDialog
import com.elvofen.vip.view.IReturnHttpListener

/**
 * Bottom sheet showing intimacy score and daily tasks for one stream. Task buttons close it and
 * post an IntimacyEvent for the host to act on.
 */
class DialogPopCareScore  constructor(): BaseDialog(), View.OnClickListener , IReturnHttpListener , ConstantIntValue , ConstantStringValue{

    private var mPresenter:APIJavaPresenter?= null
    /*任务累计分数*/
    private var mIpvScore: IntimacyProgressView?= null
    private var mFansCardLeft: View?= null
    private var mFansCardRight: View?= null
    /*未获取到任务信息*/
    private var mTvWaitTake: TextView?= null
    /*任务区域*/
    private var mTvTaskFllow: TextView?= null
    private var mTvTaskFllowScore: TextView?= null
    private var mTvTaskLook: TextView?= null
    private var mTvTaskLookScore: TextView?= null
    private var mTvTaskLookSubscribeScore: TextView?= null
    private var mTvTaskSubscribe: TextView?= null
    private var mTvTaskShare: TextView?= null
    private var mTvTaskShareScore: TextView?= null
    private var mTvTaskTalk: TextView?= null
    private var mTvTaskTalkScore: TextView?= null
    private var mTvTaskAddCar: TextView?= null
    private var mTvTaskAddCarScore: TextView?= null
    /*没日任务*/
    private var mClCareTask: View?= null
    private var mCtvOptLook: CareTextView?= null
    private var mCtvOptSubscribe: CareTextView?= null
    private var mCtvOptShare: CareTextView?= null
    private var mCtvOptChat: CareTextView?= null
    private var mCtvOptGoodsCar: CareTextView?= null
    /*精选topic*/
    private var mClChioceness: View?= null
    /*任务进度topic*/
    private var mClintimacyProcress: View?= null
    /*参数*/
    private var mStreamId: String =""
    private var mObj: IntimacyLookBean.Obj?= null
    /*详情*/
    private var mDetailUrl: String = "https://h5.app.example/h5/singlePagevue/index.html#/IntimacyRule"

    override fun onClick(v: View?) {
        // Assumes a non-null view; a null one throws here.
        var i = v!!.id

        when(i){
            /*亲密度详情*/
            R.id.v_intimacy_detail->{
                CustomHtmlActivity.startTitle(context,mDetailUrl,"亲密值详解")
            }
            /*关注*/
            R.id.tv_care_liver->{
                // Each action dismisses first, then posts an IntimacyEvent carrying mStreamId.
                // optTag says which action: 1 follow, 3 share, 4 chat, 5 cart.
                dismiss()
                var event = IntimacyEvent()
                event.streamId = mStreamId
                event.optTag = 1
                EventBusManager.post(event)
            }
            /*关注*/
            R.id.ctv_opt_care->{
                dismiss()
                var event = IntimacyEvent()
                event.streamId = mStreamId
                event.optTag = 1
                EventBusManager.post(event)
            }
            /*聊天*/
            R.id.ctv_opt_chat->{
                dismiss()
                var event = IntimacyEvent()
                event.streamId = mStreamId
                event.optTag = 4
                EventBusManager.post(event)
            }
            /*分享*/
            R.id.ctv_opt_share->{
                dismiss()
                var event = IntimacyEvent()
                event.streamId = mStreamId
                event.optTag = 3
                EventBusManager.post(event)
            }
            /*购物车*/
            R.id.ctv_opt_car->{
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
        // Results for request Int_ONE are received but ignored, so nothing on screen changes.
        when(item){
            Int_ONE->{

            }
        }
    }

    /**
     * Failures are ignored too, so the dialog keeps what setData gave it.
     */
    override fun onFail(item: Int, result: String) {
        when(item){
            Int_ONE->{

            }
        }
    }
    /*设置流id*/
    fun setData(streamId:String,obj: IntimacyLookBean.Obj?){
        mStreamId = streamId
        this.mObj = obj
        // Binds at once. With a null obj nothing is changed. In the progress branch mIpvScore is
        // dereferenced with !!, so it must already be bound.
        initView()
    }
    /*数据初始化*/
    @SuppressLint("SetTextI18n")
    private fun initView(){
        if(null!=mObj){
            var instance: IntimacyUtil = IntimacyUtil.getInstance()
            /*累计分数*/
            if(null!=mObj!!.recentlyScore && !TextUtils.isEmpty(mObj!!.recentlyScore.recentlyFollowTime)){
                mClintimacyProcress?.visibility = View.VISIBLE
                mClChioceness?.visibility= View.GONE
                mClCareTask?.visibility= View.GONE

                // Bar max comes from the current level's bound in levelList. Current value is
                // totalScore parsed to an int.
                mIpvScore!!.setMaxScore(instance.getCurrentLevelMaxScore(mObj!!.level,mObj!!.levelList))
                mIpvScore!!.setCurrScore(String2IntUtil.toInt(mObj!!.totalScore))

                var level: Int = instance.getLevel(mObj!!.level,mObj!!.levelList)
                mFansCardLeft?.setBackgroundResource(instance.getFansCard(level))
                // The right card is the next level's, e.g. level 2 shows cards 2 and 3.
                mFansCardRight?.setBackgroundResource(instance.getFansCard(level+1))
            }else{
                mClintimacyProcress?.visibility = View.GONE
                mClChioceness?.visibility= View.VISIBLE
                mClCareTask?.visibility= View.VISIBLE
                // Parses totalScore and prints it back, so the label always shows an integer.
                mTvWaitTake?.text = String2IntUtil.toInt(mObj!!.totalScore).toString()



            }
            /*任务名称*/
            mTvTaskFllow?.text = instance.getTaskName(instance.TASK_Follow,mObj!!.taskList)
            mTvTaskFllowScore?.text = instance.getScore(instance.TASK_Follow,mObj!!.taskList)
            mTvTaskLook?.text = instance.getTaskName(instance.TASK_ViewLiveplay,mObj!!.taskList)
            mTvTaskLookScore?.text = instance.getScore(instance.TASK_ViewLiveplay,mObj!!.taskList)
            mTvTaskSubscribe?.text = instance.getTaskName(instance.TASK_Subscribe,mObj!!.taskList)
            mTvTaskLookSubscribeScore?.text = instance.getScore(instance.TASK_Subscribe,mObj!!.taskList)
            mTvTaskShare?.text = instance.getTaskName(instance.TASK_Forward,mObj!!.taskList)
            mTvTaskShareScore?.text = instance.getScore(instance.TASK_Forward,mObj!!.taskList)
            // Needs a send-message entry in taskList and a non-null recentlyScore. Otherwise these
            // !! calls throw.
            var talkInfo = instance.getTaskInfo(instance.TASK_SendMessage,mObj!!.taskList)
            // Shows today's message count against a fixed cap of 3, e.g. "name | 每日上限2/3次".
            mTvTaskTalk?.text = "${talkInfo!!.name} | 每日上限${mObj!!.recentlyScore.sendMsgDailyCount}/3次"
            mTvTaskTalkScore?.text = instance.getScore(instance.TASK_SendMessage,mObj!!.taskList)
            mTvTaskAddCar?.text = instance.getTaskName(instance.TASK_AddShopCart,mObj!!.taskList)
            mTvTaskAddCarScore?.text = instance.getScore(instance.TASK_AddShopCart,mObj!!.taskList)
            /*Task可否点击*/
            mCtvOptLook?.setIsCanOpt(instance.isCanOpt(mObj!!.recentlyScore.viewDailyCount,instance.TASK_ViewLiveplay,mObj!!.taskList))
            mCtvOptSubscribe?.setIsCanOpt(instance.isCanOpt(mObj!!.recentlyScore.subscribeDailyCount,instance.TASK_Subscribe,mObj!!.taskList))
            mCtvOptShare?.setIsCanOpt(instance.isCanOpt(mObj!!.recentlyScore.forwardDailyCount,instance.TASK_Forward,mObj!!.taskList))
            mCtvOptChat?.setIsCanOpt(instance.isCanOpt(mObj!!.recentlyScore.sendMsgDailyCount,instance.TASK_SendMessage,mObj!!.taskList))
            mCtvOptGoodsCar?.setIsCanOpt(instance.isCanOpt(mObj!!.recentlyScore.addShopCartDailyCount,instance.TASK_AddShopCart,mObj!!.taskList))

        }
    }

    override fun onDestroy() {
        if(null!=mPresenter){
            // Releases the presenter before the base dialog is torn down.
            mPresenter?.onDestory()
        }
        super.onDestroy()
    }
}
