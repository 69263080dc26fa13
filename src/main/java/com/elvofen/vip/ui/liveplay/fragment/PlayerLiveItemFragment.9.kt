package com.elvofen.vip.ui.liveplay.fragment

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.lxj.xpopup.XPopup
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.tencent.rtmp.ITXLivePlayListener
import com.elvofen.vip.BaseLazyFragment
import com.elvofen.vip.R
import com.elvofen.vip.model.ScreenShotBean
import com.elvofen.vip.utils.RequestOptionsUtil
import com.elvofen.vip.utils.tool.String2IntUtil
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.elvofen.vip.utils.widget.GoodsTimerView
import com.elvofen.vip.utils.widget.ImageLoader
import com.elvofen.vip.view.IReturnHttpListener
import com.elvofen.vip.view.TXMessageListener

@NBSInstrumented
class PlayerLiveItemFragment : BaseLazyFragment(), TXMessageListener, IReturnHttpListener,
        ITXLivePlayListener {
    private var mLiveingGoodsBean: ScreenShotBean.DataBean? = null
    private var streamId = ""
    private var stringUtils = StringUtils()

    // Shows the order panel (type 1) or the pay panel (type 2) when the current goods order
    // belongs to this room and to the logged-in user; otherwise hides both.
    fun initLivingGoodsOrder() {
        // Callers must set mLiveingGoodsBean first; a null bean throws NullPointerException
        // instead of returning quietly.
        if (null == mLiveingGoodsBean) {
            throw NullPointerException()
        }
        // A bean for another room, or for another user, leaves both panels exactly as they were;
        // only the type check below hides them.
        if (mLiveingGoodsBean!!.room_id == streamId) {
            if (mLiveingGoodsBean!!.user_id == UserInfoHelper.instance().uid) {
                if (String2IntUtil.toInt(mLiveingGoodsBean!!.type) == 1) {
                    requireView().findViewById<View>(R.id.layout_user_order)?.visibility = View.VISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.rl_con_to_pay)?.visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tv_goods_name).text = mLiveingGoodsBean!!.goods_name
                    // The "¥" sign goes in before changPricesize, so it is part of the string
                    // being formatted.
                    requireView().findViewById<TextView>(R.id.tv_goods_price).text = stringUtils.changPricesize("¥" + mLiveingGoodsBean!!.shop_price)

                    // A null time starts the countdown at 0.
                    requireView().findViewById<GoodsTimerView>(R.id.goods_timer)?.setTime(if (mLiveingGoodsBean!!.time == null) 0L else mLiveingGoodsBean!!.time!!.toLong())
                    // When the countdown reaches zero, only the order panel is hidden; the pay
                    // panel is not touched.
                    requireView().findViewById<GoodsTimerView>(R.id.goods_timer)?.setTimerDownListener(object : GoodsTimerView.ITimerDownListener {
                        override fun downZero() {
                            requireView().findViewById<View>(R.id.layout_user_order)?.visibility = View.GONE
                        }

                    })
                    Glide.with(context!!).load(mLiveingGoodsBean!!.goods_img).apply(RequestOptionsUtil.getRequestOptionsLeftBottom(context!!)).into(requireView().findViewById<ImageView>(R.id.iv_goods_img))
                    requireView().findViewById<ImageView>(R.id.iv_goods_img).setOnClickListener {
                        // A null goods_img gives the viewer an empty URL rather than null.
                        XPopup.Builder(context).dismissOnBackPressed(true).asImageViewer(requireView().findViewById<ImageView>(R.id.iv_goods_img), mLiveingGoodsBean!!.goods_img
                                ?: "", ImageLoader()).show()
                    }
                } else if (String2IntUtil.toInt(mLiveingGoodsBean!!.type) == 2) {
                    requireView().findViewById<View>(R.id.layout_user_order)?.visibility = View.GONE
                    requireView().findViewById<RelativeLayout>(R.id.rl_con_to_pay)?.visibility = View.VISIBLE
                    // This branch reads time through String2IntUtil, while the type 1 branch
                    // converts it with toLong().
                    requireView().findViewById<GoodsTimerView>(R.id.gtv_order_timer).setTime(String2IntUtil.toInt(mLiveingGoodsBean!!.time).toLong())
                    // When this countdown reaches zero, only the pay panel is hidden.
                    requireView().findViewById<GoodsTimerView>(R.id.gtv_order_timer)?.setTimerDownListener(object : GoodsTimerView.ITimerDownListener {
                        override fun downZero() {
                            requireView().findViewById<RelativeLayout>(R.id.rl_con_to_pay)?.visibility = View.GONE
                        }
                    })
                } else {
                    requireView().findViewById<View>(R.id.layout_user_order)?.visibility = View.GONE
                    requireView().findViewById<RelativeLayout>(R.id.rl_con_to_pay)?.visibility = View.GONE
                }
            }
        }

    }

}
