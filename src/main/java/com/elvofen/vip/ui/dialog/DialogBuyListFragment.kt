package com.elvofen.vip.ui.dialog

import android.os.Handler
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.R
import com.elvofen.vip.adapter.LiveDialogCouponListAdapter
import com.elvofen.vip.adapter.LiveDialogGoodListAdapter
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.LiveGoodsBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.utils.view.viewutil.BaseDialog
import com.elvofen.vip.view.IReturnHttpListener
import java.util.ArrayList

@NBSInstrumented
class DialogBuyListFragment : BaseDialog(), IReturnHttpListener, ConstantStringValue,ConstantIntValue,View.OnClickListener{

    /**
     * Reading any lateinit field before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPresenter : APINewPresenter
    lateinit var goods : ArrayList<LiveGoodsBean.Good>
    private lateinit var mActivityPresenter : APINewPresenter
    lateinit var mGoodsAdpter : LiveDialogGoodListAdapter
    lateinit var mCouponsAdpter : LiveDialogCouponListAdapter

    private var roomId:String?=null
    private var jsonResutl:String?=null//数据
    private var init_room_id:String?=null
    /**
     * Built with the dialog object, so messages run on the Looper of the thread that creates it.
     */
    private var handler: Handler = Handler(Handler.Callback {
        when(it.what){
            int_ZREO->{
                // The view is looked up on every message, so this only works while the dialog's
                // view exists.
                val tv_good_number:TextView = view.findViewById(R.id.tv_good_number)
                tv_good_number.setText("11111")
            }
        }
        // Returning false lets Handler.handleMessage also run after this callback.
        return@Callback false

    })
    private var gson = Gson()


}
