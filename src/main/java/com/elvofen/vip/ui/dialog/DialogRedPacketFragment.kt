/*
 * Shows a full-screen red packet dialog that flies a packet onto the screen along a curve,
 * requests a lucky draw when the packet is tapped, then reveals the prize amount and the remaining
 * draw count. showDialog stores the starting draw count in the arguments, initView reads it and
 * wires the clicks, and onResume starts the entry animation. A tap on the packet sends a request
 * through APINewPresenter. onMsgResult parses the reply with Gson and hands it to showOpenDialog,
 * which sets isShowNow so the confirm and share buttons start working, and reports the new count
 * to the listener. The presenter is released in onDestroy.
 */
package com.elvofen.vip.ui.dialog

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Path
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.support.constraint.ConstraintLayout
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.study.xuan.library.widget.EasyTextView
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.RedPacketBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.utils.tool.ScreenUtil
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.tool.cliktwo.DensityUtil
import com.elvofen.vip.utils.view.viewutil.BaseDialog
import com.elvofen.vip.view.IReturnHttpListener

class DialogRedPacketFragment : BaseDialog(), View.OnClickListener, ConstantIntValue, IReturnHttpListener {
    /**
     * Set only in onMsgResult, just before showOpenDialog. The share branch reads it only after
     * isShowNow is true, which happens after this assignment.
     */
    lateinit var redPacketBean: RedPacketBean.MainData
    override fun loadData(savedInstanceState: Bundle?) {
    }

    lateinit var mPresenter: APINewPresenter

    override fun isTransparent(): Boolean {
        return false
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    var mRedPacketListener: RedPacketListener? = null
    fun setRedPacketListener(redPacketListener: RedPacketListener) {
        this.mRedPacketListener = redPacketListener
    }

    override fun initView(view: View?) {

        mPresenter = APINewPresenter(this, activity!!)

        // Creating the fragment with no arguments throws here. A bundle without STR_LUCKY_COUNT
        // yields 0.
        val luckyCount = arguments!!.getInt(STR_LUCKY_COUNT)

        isCanceledOnTouchOutside = false
        requireView().findViewById<LinearLayout>(R.id.ll_red_packet).setOnClickListener(this)
        requireView().findViewById<EasyTextView>(R.id.tv_sure).setOnClickListener(this)
        requireView().findViewById<EasyTextView>(R.id.tv_share).setOnClickListener(this)
        requireView().findViewById<EasyTextView>(R.id.tv_lucky_num).icon("${luckyCount}次")
        requireView().findViewById<EasyTextView>(R.id.tv_lucky_num).setTextLeft("您有")
        requireView().findViewById<EasyTextView>(R.id.tv_lucky_num).setTextRight("抽奖机会")

    }

    /**
     * Stays false until a draw result is shown, so the confirm and share buttons do nothing before
     * the packet is opened.
     */
    var isShowNow = false
    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_sure -> {
                if (isShowNow) {
                    dismiss()
                }
            }

            R.id.tv_share -> {
                if (isShowNow) {
                    mRedPacketListener?.share(redPacketBean.data.is_share)
                    dismiss()
                }
            }

            R.id.ll_red_packet -> {
                // Each tap sends a new request, passing null as the third argument. The reply
                // comes back through onMsgResult or onFail with INT_HTTP_ONE as the item.
                mPresenter.doHttp(activity!!, UrlUtil.URL_LV_GIFT_SEND_LUCK_DRAW, null, INT_HTTP_ONE)
            }
        }
    }


    override fun onMsgResult(item: Int, result: String) {

        if (item == INT_HTTP_ONE) {
            // If the reply parses to null, the dialog stays unchanged, so the packet can be tapped
            // again.
            val bean: RedPacketBean.MainData? = Gson().fromJson(result, RedPacketBean.MainData::class.java)

            if (bean != null) {
                redPacketBean = bean
                showOpenDialog(bean)
            }
        }

    }


    private fun showOpenDialog(redPacketBean: RedPacketBean.MainData) {
        isShowNow = true
        val data = redPacketBean.data

        requireView().findViewById<EasyTextView>(R.id.tv_share).visibility = View.VISIBLE
        requireView().findViewById<EasyTextView>(R.id.tv_sure).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_money_tip).visibility = View.VISIBLE
        requireView().findViewById<EasyTextView>(R.id.tv_money).visibility = View.VISIBLE

        requireView().findViewById<TextView>(R.id.tv_top_tip).text = "恭喜您抢到红包"

        requireView().findViewById<EasyTextView>(R.id.tv_money).icon(data.money.toString())
        requireView().findViewById<EasyTextView>(R.id.tv_money).setTextLeft("¥")


        requireView().findViewById<EasyTextView>(R.id.tv_lucky_num).icon("${data.luck_left_count}次")
        requireView().findViewById<EasyTextView>(R.id.tv_lucky_num).setTextLeft("您还有")
        requireView().findViewById<EasyTextView>(R.id.tv_lucky_num).setTextRight("抽奖机会")

        requireView().findViewById<ConstraintLayout>(R.id.view_red_packet).setBackgroundResource(R.mipmap.ic_big_red_packet)

        // The listener gets the remaining count from the server reply, not the count passed to
        // showDialog.
        mRedPacketListener?.getRedSuccess(data.luck_left_count)

    }


    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the packet repeats its entry flight whenever the dialog
        // returns to the foreground.
        initAnimator()
    }


    /**
     * 通过贝塞尔曲线控制View的移动
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private fun initAnimator() {
        //属性动画
        var path = Path()

        val screenInfo = ScreenUtil.getScreenInfo(activity)

        //屏幕中心点
        var middle = Point()
        // This is the top-left position that centres a 330 by 214 dp packet. For example, a 1080
        // by 1920 screen at 3x density gives x = (1080 - 990) / 2 = 45 and y = (1920 - 642) / 2 =
        // 639.
        middle.y = (screenInfo.height - DensityUtil.dp2px(214f)) / 2
        middle.x = (screenInfo.width - DensityUtil.dp2px(330f)) / 2
        //起始点
        path.moveTo(screenInfo.width.toFloat(), (-DensityUtil.dp2px(300f).toFloat()))

        //绘制左侧贝塞尔曲线
        path.cubicTo(screenInfo.width.toFloat(), (-DensityUtil.dp2px(300f).toFloat()), 0f, 0f, middle.x.toFloat(), middle.y.toFloat())

        //1.动画移动的曲线
        var animator = ObjectAnimator.ofFloat(requireView().findViewById<LinearLayout>(R.id.ll_red_packet), View.X, View.Y, path)
        animator.duration = 1200
        animator.start()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                // view is accessed null-safely because the animation can end after the fragment's
                // view has been destroyed.
                view?.findViewById<TextView>(R.id.tv_top_tip)?.visibility = View.VISIBLE

            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
    }

    override fun onFail(item: Int, result: String) {
        // Any failed request closes the whole dialog.
        dialog.dismiss()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_red_packet
    }

    override fun isCancelable(): Boolean {
        return true
    }

    override fun onDestroy() {
        // The check is needed because mPresenter is assigned only in initView, which may not have
        // run before the fragment is destroyed.
        if (::mPresenter.isInitialized) {
            mPresenter.onDestory()
        }
        super.onDestroy()
    }

    interface RedPacketListener {
        fun getRedSuccess(lucks: Int)
        fun share(boolean: Boolean)
    }

    companion object : ConstantStringValue {
        fun showDialog(activity: FragmentActivity, luckyCount: Int): DialogRedPacketFragment {
            val bundle: Bundle = Bundle()
            bundle.putInt(STR_LUCKY_COUNT, luckyCount)
            val dialog = DialogRedPacketFragment()
            dialog.arguments = bundle
            // The tag is the simple name of the companion object's class.
            dialog.show(activity, javaClass.simpleName)
            return dialog
        }
    }
}
