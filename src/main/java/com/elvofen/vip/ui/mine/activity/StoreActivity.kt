/*
 * Hosts one shop fragment chosen by the user type in the launch intent, and lets the store-keeper
 * page switch between a purchaser view and a supplier view. start() launches the activity and then
 * posts an event carrying this class's simple name, and each registered StoreActivity that
 * receives it finishes itself. Instances are registered from onCreate to onDestroy. initView adds
 * the first fragment, and setChangSupplier later hides one fragment and shows or adds the other in
 * the same container.
 */
package com.elvofen.vip.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager

import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.manage.EventBusManager
import com.elvofen.vip.model.event.UISingleEvent
import com.elvofen.vip.ui.home.StoreShopFragment
import com.elvofen.vip.ui.home.SupplierShopFragment
import com.elvofen.vip.ui.shop.ShopFragment
import com.elvofen.vip.utils.view.ApplictionUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.view.IReturnHttpListener

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StoreActivity : BaseActivity(), IReturnHttpListener {

    /**
     * 是否是供应商
     */
    var isSupplier = false


    private var shopFragment: ShopFragment? = null
    /**
     * 体验馆
     */
    var experience_time: String? = null
    var is_experience: String? = null

    /**
     * Created on first use and only hidden afterwards, so switching back reuses the same instance
     * and its state instead of rebuilding it.
     */
    private var storeFragment: StoreShopFragment? = null
    private var supplierFragment: SupplierShopFragment? = null

    companion object : ConstantStringValue {
        fun start(context: Context, userType: String) {
            val starter = Intent(context, StoreActivity::class.java)
            val bundle = Bundle()
            bundle.putString("userType", userType)
            starter.putExtras(bundle)
            context.startActivity(starter)
            // The new instance has not run onCreate yet when this is posted, so it is not
            // registered and only StoreActivity instances that are already open finish.
            EventBusManager.postUISingleEvent(StoreActivity::class.java.simpleName)
        }
    }

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusManager.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusManager.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUISingleEvent(event: UISingleEvent) {
        // This is the same class name that start() posts, so the event closes StoreActivity
        // instances only.
        val simpleName = javaClass.simpleName
        if (event.className == simpleName) {
            finish()
        }
    }

    override fun initView() {
        val bundle = intent.extras
        // The double-bang throws if the activity was started without extras, so launch it through
        // start().
        val userType = bundle!!.getString("userType")
        if (TextUtils.isEmpty(userType)) {
            ToastCommonUtils.showCommonToast("用户类型不能为空")
            finish()
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        ApplictionUtil().setStatusBar(window)
        setWH()

        // Push-hands and VIP users get ShopFragment and store keepers get StoreShopFragment, while
        // any other non-empty type leaves the container empty.
        if (userType == ConstansTypeValue.TYPE_PUSH_HANDS || userType == ConstansTypeValue.TYPE_VIP) {
            if (shopFragment == null) {
                shopFragment = ShopFragment()
            }
            supportFragmentManager.beginTransaction().add(R.id.realtabcontent, shopFragment!!)
                .commitAllowingStateLoss()
        } else if (userType == ConstansTypeValue.TYPE_STORE_KEEPER) {
            //店主
            if (storeFragment == null) {
                storeFragment = StoreShopFragment()
            }
            supportFragmentManager.beginTransaction().add(R.id.realtabcontent, storeFragment!!)
                .commitAllowingStateLoss()
        }
    }

    fun setChangSupplier(isSupplier: Boolean) {
        // Returns early when the requested side is already shown, so repeated calls build no
        // transaction and play no animation.
        if (isSupplier == this.isSupplier) return
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.setCustomAnimations(R.anim.anim_left_in, R.anim.anim_left_out)
        // Branches on the current side, not the requested one. For example, with isSupplier false,
        // a call with true hides the store fragment and adds a new SupplierShopFragment, and a
        // later call with false hides it and shows the existing store fragment.
        if (this.isSupplier) {
            //供应商
            beginTransaction.hide(supplierFragment!!)
            if (storeFragment == null) {
                storeFragment = StoreShopFragment()
                beginTransaction.add(R.id.realtabcontent, storeFragment!!)
            } else {
                beginTransaction.show(storeFragment!!)
            }
        } else {
            //采购商
            beginTransaction.hide(storeFragment!!)
            if (supplierFragment == null) {
                supplierFragment = SupplierShopFragment()
                beginTransaction.add(R.id.realtabcontent, supplierFragment!!)
            } else {
                beginTransaction.show(supplierFragment!!)
            }
        }
        this.isSupplier = isSupplier
        // Does not throw when called after the state has been saved, but then the switch may be
        // lost on restore.
        beginTransaction.commitAllowingStateLoss()
    }

    override fun onClick(p0: View?) {

    }

    override fun onMsgResult(item: Int, result: String) {

    }

    override fun onFail(item: Int, result: String) {

    }



    override fun isScreenTopTransparent(): Boolean {
        return true
    }
}
