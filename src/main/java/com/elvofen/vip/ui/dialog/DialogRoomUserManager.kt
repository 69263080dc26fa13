/*
 * Shows a centered popup for one live-room user, with an avatar, a nickname, a ban action and an
 * optional order action. onCreate fills the header from bean.message and wires the three clickable
 * views to this class's onClick. onClick either closes the popup or forwards the action to the
 * IRoomUserOptListener set by setRoomListener.
 */
package com.elvofen.vip.ui.dialog

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.widget.ImageView
import com.lxj.xpopup.core.CenterPopupView
import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.R
import com.elvofen.vip.model.LiveIMBean
import java.util.HashMap

class DialogRoomUserManager(
    context: Context,
    private var canCreateOrder: Boolean,
    private var streamId: String,
    private var bean:LiveIMBean.Data,
    private var map: HashMap<String, String>
) : CenterPopupView(context), View.OnClickListener {

    var listener: IRoomUserOptListener? = null

    override fun onCreate() {
        // The header stays unfilled when the message is null; a null avatar URL or nickname falls
        // back to an empty string.
        if(bean!=null && bean.message != null) {
            findViewById<ImageView>(R.id.iv_user_header).let{
                EasyGlide.loadCircleImage(
                    context,
                    bean.message?.headimg ?: "",
                    it
                )
            }
            findViewById<AppCompatTextView>(R.id.tv_user_name).let{
                it.text = bean.message?.nick_name ?: ""
            }
        }
        // The order view is shown only when canCreateOrder is true and hidden otherwise.
        findViewById<AppCompatTextView>(R.id.tv_user_order)?.visibility = if (canCreateOrder == true) VISIBLE else GONE
        findViewById<ImageView>(R.id.iv_close)?.setOnClickListener(this@DialogRoomUserManager)
        findViewById<AppCompatTextView>(R.id.tv_user_banned)?.setOnClickListener(this@DialogRoomUserManager)
        findViewById<AppCompatTextView>(R.id.tv_user_order)?.setOnClickListener(this@DialogRoomUserManager)
    }

    override fun onClick(v: View?) {
        // Only the close icon dismisses the popup; ban and order leave it open, and they do
        // nothing when no listener is set.
        when(v!!.id) {
            R.id.iv_close -> dismiss()
            R.id.tv_user_banned -> {
                listener?.banned()
            }
            R.id.tv_user_order -> {
                listener?.createOrder()
            }
        }
    }

    fun setRoomListener(listener: IRoomUserOptListener) {
        this.listener = listener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_room_user_manager
    }

    interface IRoomUserOptListener {
        fun createOrder()
        fun banned()
    }
}
