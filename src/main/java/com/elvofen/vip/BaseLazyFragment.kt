/*
 * A base fragment that holds off loading data until its view is built and the user can see it, and
 * then runs initData at most once per instance. onCreateView inflates and caches the root view,
 * and onViewCreated sizes the top bars and calls initView once. setUserVisibleHint and onResume
 * both call lazyLoad, which needs isPrepared, isVisibleO and isFirst to all allow it. The fragment
 * also manages one shared progress dialog, and a clickable flag blocks repeated activity launches
 * until the fragment becomes visible again.
 */
package com.elvofen.vip

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.gson.Gson
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.BannerAd
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.view.CustomProgressDialog

/**
 * Subclasses supply the layout id and the initView, initData and onInvisible hooks, and the host
 * activity must be a BaseActivity because adapterAppbar and setChooseClass cast to it.
 */
abstract class BaseLazyFragment : Fragment(), ConstantIntValue, View.OnClickListener,ConstantStringValue {

    private var isPrepared = false //是否已准备完毕
    protected var isVisibleO = false //是否可见
    protected var mRootView: View? = null
    var myProgressDialog: CustomProgressDialog? = null
    /**
     * Once initData has run this stays false, so later visibility changes never reload the data.
     */
    private var isFirst = true
    /**
     * After onViewCreated this holds the height returned for the second bar, and it is 60 before
     * then.
     */
    var statubarHeight = 60
    protected var mContext: Context? = null

    /**
     * Cleared by lockClick when an activity is started, and set again each time the fragment
     * becomes visible.
     */
    private var clickable = true
    protected fun isClickable():Boolean{
        return clickable
    }

    var gson = Gson()
    var strUtils = StringUtils()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //setUserVisibleHint先于onViewCreated执行
        if (!isPrepared && !isDestroy()) {
            // mRootView is already set by onCreateView, and the isPrepared guard keeps a cached
            // root view from running initView a second time.
            adapterAppbar()

            initView()
            // Set only after initView, so initData cannot run before the widgets are bound.
            isPrepared = true
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            dealVisiable()
            isVisibleO = true
            clickable = true
            // Called after isVisibleO is set to true, so the visibility check in lazyLoad passes.
            lazyLoad()
        } else {
            isVisibleO = false
            onInvisible()
        }
    }

    /**
     * 设置数据
     */
    protected fun lazyLoad() {
        // For example, if the hint arrives before onViewCreated, isPrepared is false and this
        // returns, and the later onResume call loads the data instead.
        if (!isPrepared || !isVisibleO || !isFirst) {
            return
        }
        initData()
        isFirst=false
    }

    override fun onResume() {
        super.onResume()
        //如果userVisibleHint为true则执行解决setUserVisibleHint比onViewCreated执行的早引起的异常
        if (userVisibleHint) {
            setUserVisibleHint(true)
        }
    }

    fun setDissProgress(){
        if(activity==null){
            return
        }
        if(!activity!!.isDestroyed){
            if(myProgressDialog!=null){
                if(myProgressDialog!!.isShowing){
                    myProgressDialog!!.dismiss()
                }
            }
        }
    }

    /**
     * The cancelable setting is applied only when the dialog is about to be shown, and a dialog
     * that is already showing keeps its old setting.
     */
    fun setShowProgress(cancleAble: Boolean){
        if(activity==null){
            return
        }
        if(!activity!!.isDestroyed){
            if(myProgressDialog==null){
                myProgressDialog= CustomProgressDialog(activity)
                myProgressDialog!!.setCancelAble(cancleAble)
                myProgressDialog!!.show()
            }else{
                if(!myProgressDialog!!.isShowing){
                    myProgressDialog!!.setCancelAble(cancleAble)
                    myProgressDialog!!.show()
                }
            }
        }
    }

    /**
     * This overload also returns early while the activity is finishing, which the cancelable
     * overload does not check.
     */
    fun setShowProgress(){
        if(isDestroy(activity)){
            return
        }
        if(myProgressDialog==null){
            myProgressDialog= CustomProgressDialog(activity)
            myProgressDialog!!.show()
        }else{
            if(!myProgressDialog!!.isShowing){
                myProgressDialog!!.show()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mRootView == null){
            // The view is inflated with no parent, so layout params on the XML root are not
            // applied, and later calls return the same cached view.
            mRootView = inflater.inflate(getMContentLayoutResoureId(),null)
        }
        return mRootView
    }

    abstract fun getMContentLayoutResoureId() : Int

    // the fragment's view, which must exist by now
    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView()")

    abstract fun initView()
    protected abstract fun initData()
    open fun dealVisiable(){

    }
    protected abstract fun onInvisible()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = activity!!
    }

    /**
     * 调整顶部高度
     */
    private fun adapterAppbar() {
        var topbar = mRootView!!.findViewById<TextView>(R.id.fragment_base_topbar)
        var right_bar = mRootView!!.findViewById<TextView>(R.id.view_appbar_two)
        statubarHeight = (activity as BaseActivity).setTopBarHeight(topbar)
        // This overwrites the value from the first bar, so only the second result is kept.
        statubarHeight = (activity as BaseActivity).setTopBarHeight(right_bar)
    }

    /**
     * 显示/隐藏顶部栏
     */
    fun hideShowAppbarView(isShow: Boolean) {
        var topbar:TextView?=mRootView!!.findViewById(R.id.fragment_base_topbar)
        if(topbar!=null){
            topbar.visibility = if (isShow) View.VISIBLE else View.GONE
        }
    }

    /**
     * 保存标签
     */
    fun setChooseClass(bean: BannerAd) {
        (activity as BaseActivity).setChooseClass(bean)
    }

    /**
     * 锁定点击
     */
    protected  fun lockClick(){
        clickable = false
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        // While clickable is false the launch is dropped without any signal, until
        // setUserVisibleHint(true) resets the flag.
        if(isClickable()){
            lockClick()
            super.startActivityForResult(intent, requestCode, options)
        }
    }
    /**
     * 判断宿主Activity是否已销毁
     */
    fun isDestroy(): Boolean{
        if(activity == null || activity!!.isFinishing ){
            return true
        }
        // isDestroyed exists only from API 17 on, so older devices rely on the isFinishing check
        // alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity!!.isDestroyed) {
                return true
            }
        }
        return false
    }
    open fun isDestroy(mActivity: Activity?): Boolean {
        if(mActivity == null || mActivity.isFinishing ){
            return true
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (mActivity.isDestroyed) {
                return true
            }
        }
        return false
    }
}
