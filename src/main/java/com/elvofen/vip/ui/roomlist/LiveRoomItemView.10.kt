/*
 * A FrameLayout item for a live room that shows a red-packet entry and, only for the buying user,
 * either a paid-order card or a pay prompt for the product now on sale. Requests go through
 * presenter.doHttp, each tagged with a request code, and onSuccessString receives the results by
 * that code. Several members must be set first: mRoomInfo before isShowRedPacket, and liveUtil,
 * presenter and activity before getNoticeCar. initLivingGoodsOrder likewise needs
 * mLiveingGoodsBean to be non-null.
 */
package com.elvofen.vip.ui.roomlist

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.lxj.xpopup.XPopup
import com.study.xuan.library.widget.EasyTextView
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.ScreenShotBean
import com.elvofen.vip.model.UserIntoLiveBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.live.utils.LiveHelperUtil
import com.elvofen.vip.ui.liveplay.activity.PlayerNewActivity
import com.elvofen.vip.utils.RequestOptionsUtil
import com.elvofen.vip.utils.tool.String2IntUtil
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.elvofen.vip.utils.widget.GoodsTimerView
import com.elvofen.vip.utils.widget.ImageLoader
import com.elvofen.vip.view.IReturnHttpListener
import com.elvofen.vip.view.TXMessageListener

class LiveRoomItemView : FrameLayout, IReturnHttpListener,
    View.OnClickListener, TXMessageListener, ConstantIntValue, ConstantStringValue {
    override fun hintAccountInvalid() {
    }

    /**
     * Starts null. getGiftInfo and getNoticeCar assert it with !!, while httpCutScreenOrder uses a
     * safe call and sends nothing when it is null.
     */
    private var presenter: APINewPresenter? = null
    /**
     * Serves as the request context only in getNoticeCar, where it is asserted non-null.
     */
    var activity: PlayerNewActivity? = null
    /**
     * Is lateinit, so reading gift_rank before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mRoomInfo: UserIntoLiveBean.Data
    lateinit var liveUtil: LiveHelperUtil

    /**
     * 直播中的商品
     */
    private var mLiveingGoodsBean: ScreenShotBean.DataBean? = null

    /**
     * Both default to empty strings and are sent as request parameters as they stand. streamId is
     * also the room that initLivingGoodsOrder matches against.
     */
    private var streamId = ""
    private var groupID = ""

    private var stringUtils = StringUtils()
    constructor(context: Context) : super(context)
    //通过在布局文件中定义FrameLayout标签生成
    constructor(context: Context, attr: AttributeSet) : super(context, attr)

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    /**
     * 判断是否显示红包
     */
    internal fun isShowRedPacket(luckyCom: Int) {
        // A gift_rank of -1 hides the red-packet entry and makes it unclickable, and any other
        // value shows it. The count badge then depends on luckyCom: 3 shows "3", while 0 or a
        // negative value hides the badge.
        if (mRoomInfo.gift_rank == -1) {
            findViewById<ConstraintLayout>(R.id.view_red_packet).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.view_red_packet).isClickable = false
        } else {
            findViewById<ConstraintLayout>(R.id.view_red_packet).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.view_red_packet).isClickable = true
            //是否有红包
            if (luckyCom > 0) {
                findViewById<EasyTextView>(R.id.etv_red_packet_num).text = luckyCom.toString()
                findViewById<EasyTextView>(R.id.etv_red_packet_num).visibility = View.VISIBLE
            } else {
                findViewById<EasyTextView>(R.id.etv_red_packet_num).visibility = View.GONE
            }
        }
    }

    /**
     * 获取赠送礼物信息
     * //isClick 是否是点击发送调此接口
     */
    private fun getGiftInfo(isClick: Boolean) {
        val headparmas = HashMap<String, String>()
        if (isClick) {
            // Both branches call the same URL with an empty header map. Only the request code
            // differs, INT_TWELVE for a click and INT_THIRTY otherwise, so the response can be
            // told apart.
            presenter!!.doHttp(context!!, UrlUtil.URL_LV_GIFT_SEND_INFO, headparmas, INT_TWELVE)
        } else {
            presenter!!.doHttp(context!!, UrlUtil.URL_LV_GIFT_SEND_INFO, headparmas, INT_THIRTY)
        }
    }

    override fun onSuccessString(str: String?, requestCode: Int) {

        // Only INT_TWELVE and INT_ZERO are matched here. Any other code, INT_THIRTY included,
        // passes through with no action.
        when (requestCode) {
            INT_TWELVE, INT_ZERO -> {
            }
        }
    }


    fun getNoticeCar() {
        val parmas: MutableMap<String, String> = HashMap()
        // Sends the current room, the user name from liveUtil and the group, with request code
        // int_SEVEN.
        parmas[STR_ROOM_ID] = streamId
        parmas[STR_NICK_NAME] = liveUtil.username
        parmas[STR_GROUP_ID] = groupID
        presenter!!.doHttp(activity!!, UrlUtil.URL_LV_GOODS_LIVE_PRODUCT_ADD_CAR, parmas, int_SEVEN)
    }

    /**
     * 接口请求买家的订单信息
     */
    fun httpCutScreenOrder() {
        val parmas: MutableMap<String, String> = HashMap()
        parmas[STR_ROOM_ID] = streamId
        // Queries the buyer's order for this room under INT_HTTP_EIGHTEEN. context is still
        // asserted with !! even when presenter is null.
        presenter?.doHttp(context!!, UrlUtil.URL_LIVE_USER_GOODS_FIND, parmas, INT_HTTP_EIGHTEEN)
    }

    /**
     * 初始或更新买家支付商品的订单信息
     */
    fun initLivingGoodsOrder() {
        // The view changes only when the product belongs to this room and its buyer is the
        // logged-in user. Otherwise it returns and leaves both panels as they were.
        if (mLiveingGoodsBean!!.room_id != streamId) {
            return
        }
        //只有购买者才能正常显示
        if (mLiveingGoodsBean!!.user_id != UserInfoHelper.instance().uid) {
            return
        }
        // The type string is converted by String2IntUtil.toInt. Type "1" shows the order card, "2"
        // shows the pay prompt, and any other value hides both.
        when (String2IntUtil.toInt(mLiveingGoodsBean!!.type)) {
            1 -> {
                findViewById<View>(R.id.layout_user_order)?.visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_con_to_pay)?.visibility = View.GONE
                findViewById<TextView>(R.id.tv_goods_name).text = mLiveingGoodsBean!!.goods_name
                findViewById<TextView>(R.id.tv_goods_price).text =
                    stringUtils.changPricesize("¥" + mLiveingGoodsBean!!.shop_price)
                // A null time gives a countdown of 0.
                findViewById<GoodsTimerView>(R.id.goods_timer)?.setTime(mLiveingGoodsBean!!.time?.toLong() ?: 0)
                // When the countdown reaches zero, the order card is hidden again.
                findViewById<GoodsTimerView>(R.id.goods_timer)?.setTimerDownListener(object : GoodsTimerView.ITimerDownListener {
                    override fun downZero() {
                        //时间到了隐藏
                        findViewById<View>(R.id.layout_user_order)?.visibility = View.GONE
                    }
                })
                //加载图片
                Glide.with(context!!).load(mLiveingGoodsBean!!.goods_img)
                    .apply(RequestOptionsUtil.getRequestOptionsLeftBottom(context!!))
                    .into(findViewById<ImageView>(R.id.iv_goods_img))
                //放大图片
                findViewById<ImageView>(R.id.iv_goods_img).setOnClickListener {
                    // Tapping the thumbnail opens a full-screen viewer that closes on back press.
                    // A null image URL is passed as an empty string.
                    XPopup
                        .Builder(context)
                        .dismissOnBackPressed(true)
                        .asImageViewer(
                            findViewById<ImageView>(R.id.iv_goods_img), mLiveingGoodsBean!!.goods_img ?: "",
                            ImageLoader()
                        )
                        .show()
                }
            }
            2 -> {
                //未支付
                findViewById<View>(R.id.layout_user_order)?.visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_con_to_pay)?.visibility = View.VISIBLE
                // The remaining time is converted by String2IntUtil here, not by toLong as in the
                // type 1 branch.
                findViewById<GoodsTimerView>(R.id.gtv_order_timer).setTime(String2IntUtil.toInt(mLiveingGoodsBean!!.time))
                findViewById<GoodsTimerView>(R.id.gtv_order_timer)?.setTimerDownListener(object : GoodsTimerView.ITimerDownListener {
                    override fun downZero() {
                        // When this countdown ends, the pay prompt is hidden.
                        findViewById<RelativeLayout>(R.id.rl_con_to_pay)?.visibility = View.GONE
                    }
                })
            }
            else -> {
                //隐藏
                findViewById<View>(R.id.layout_user_order)?.visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_con_to_pay)?.visibility = View.GONE
            }
        }
    }

}
