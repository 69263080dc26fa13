/*
 * Shows a shop management screen with two tabs. On creation it reads a shop id from the launching
 * intent, asks a presenter for shop info under the request code Int_ZREO, and opens the first tab.
 * The presenter's reply comes back through onMsgResult, which parses the JSON and fills the header
 * images, name and description. Tab taps go through setChangeTab, which recolours the two labels
 * and swaps fragments inside one container, creating each fragment on first use and only hiding or
 * showing it after that. Lifecycle overrides wrap their super calls with NBS instrumentation, and
 * onDestroy releases the presenter.
 */
package com.elvofen.vip.ui.storeshop.activity

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentTransaction
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.model.ShopManagerBean
import com.elvofen.vip.presenter.ShopManagerPresenter
import com.elvofen.vip.ui.storeshop.fragment.ShopManagerBrandFragment
import com.elvofen.vip.ui.storeshop.fragment.ShopManagerSingleFragment
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.view.IReturnItemView

import kotlinx.android.synthetic.main.activity_shop_manager.*

import org.raphets.roundimageview.RoundImageView

@NBSInstrumented
class ShopManagerActivity  : BaseActivity() ,IReturnItemView {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    /**
     * Created in initView and released in onDestroy, which checks it for null first.
     */
    var presenter: ShopManagerPresenter? = null
    /**
     * Both fragments stay null until their tab is first chosen and are then kept, so switching
     * tabs reuses the same instance instead of adding another one.
     */
    var singleFragment : ShopManagerSingleFragment?  = null
    var brandFragment : ShopManagerBrandFragment?  = null
    /**
     * The intent must carry STR_SHOP_ID, because creating either fragment asserts this value
     * non-null with !!.
     */
    var shop_id :String ?= null


    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_shop_manager
    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_banck).visibility = View.VISIBLE
        shop_id = intent.getStringExtra(STR_SHOP_ID)
        presenter = ShopManagerPresenter(this,this)
        // The request code Int_ZREO is what onMsgResult matches to route the reply, so the two
        // must stay equal.
        presenter!!.doHttp(this,HashMap<String,Any>(),Int_ZREO)
        // The first tab is shown at once and does not wait for the request to finish.
        setChangeTab(Int_ZREO)
    }

    /**
     * Any value other than Int_ZREO highlights the brand label, but setChioceFragment only shows a
     * fragment for Int_ZREO or Int_ONE.
     */
    fun setChangeTab(item: Int) {
        if (item == Int_ZREO){
            shopManager_singleTvId.setTextColor(resources.getColor(R.color.mainColor))
            shopManager_brandTvId.setTextColor(resources.getColor(R.color.textColor08))
        }else{
            shopManager_brandTvId.setTextColor(resources.getColor(R.color.mainColor))
            shopManager_singleTvId.setTextColor(resources.getColor(R.color.textColor08))
        }

        setChioceFragment(item)

    }


    fun setChioceFragment(item: Int){
        val transaction = supportFragmentManager.beginTransaction()
        // Hiding every fragment that exists first means only the chosen one is visible after the
        // commit.
        hideFragments(transaction)
        if(item == Int_ZREO){
            // Tapping single, then brand, then single gives three transactions: add single; hide
            // single and add brand; hide both and show single.
            if(singleFragment==null){
                singleFragment= ShopManagerSingleFragment.newInstance(shop_id!!)
                transaction.add(R.id.shop_framelayoutId,singleFragment!!)
            }else{
                transaction.show(singleFragment!!)
            }
        }else if(item == Int_ONE){
            if(brandFragment==null){
                brandFragment= ShopManagerBrandFragment.newInstance(shop_id!!)
                transaction.add(R.id.shop_framelayoutId,brandFragment!!)
            }else{
                transaction.show(brandFragment!!)
            }
        }
        // For an item that matches neither code, the transaction only hides, so the container is
        // left empty.
        transaction.commit()
    }


    /**
     * Fragments that were never created are skipped, so this is safe to call before either tab has
     * been shown.
     */
    private fun hideFragments(transaction: FragmentTransaction) {
        if(singleFragment!=null){

            transaction.hide(singleFragment!!)
        }
        if(brandFragment!=null){
            transaction.hide(brandFragment!!)
        }
    }

    override fun onDestroy() {
        if(presenter !=null ){
            // The presenter is released before super.onDestroy runs.
            presenter!!.onDestory()
        }
        super.onDestroy()
    }

    /**
     * Failures are ignored, so the screen keeps its layout defaults when the request fails.
     */
    override fun onFail(item: Int, result: String) {


    }

   override fun onMsgResult(item: Int, result: String) {
           // Only replies with the Int_ZREO code are handled, and any other code is dropped.
           if (Int_ZREO == item){
               // The gson instance is inherited and asserted non-null, so a missing instance
               // throws here.
               val gson: Gson = gson!!
               val data:ShopManagerBean.MainData = NBSGsonInstrumentation.fromJson(gson, result, ShopManagerBean.MainData::class.java)
               // shop_img is loaded with corners rounded to a 22-pixel radius.
               Glide.with(this).load(data.data.storeInfo.shop_img).apply(RequestOptions.bitmapTransform(
                       RoundedCorners(22)
               )).into(findViewById<RoundImageView>(R.id.shopManager_headImgId))
               // shop_headimg is requested only when it is non-empty, and a failed load falls back
               // to shop_manager_bg.
               if (!StringUtils.isEmpty(data.data.storeInfo.shop_headimg)) {
                   Glide.with(this).load(data.data.storeInfo.shop_headimg).apply(
                           RequestOptions.errorOf(R.mipmap.shop_manager_bg)
                   ).into(findViewById<ImageView>(R.id.shopManager_shopImgId))
               }


               val shop_nameId = findViewById<TextView>(R.id.shopManager_shopNameTvId)
               shop_nameId.text = data.data.storeInfo.shop_name

               val shop_descId = findViewById<TextView>(R.id.shopManager_shopDescTvId)
               shop_descId.text = data.data.storeInfo.shop_desc


           }
       }

    @SensorsDataInstrumented
    override fun onClick(p0: View?) {
        // The enter and exit calls bracket the whole handler, and p0!! throws if no view is
        // passed.
        NBSActionInstrumentation.onClickEventEnter(p0, this)
        when (p0!!.id) {
            R.id.shopManager_singleTvId ->{
                setChangeTab(Int_ZREO)
            }
            R.id.shopManager_brandTvId ->{
                setChangeTab(Int_ONE)
            }
            R.id.iv_banck -> {
                finish()
            }
            // The edit and preview screens both receive the same shop id under STR_SHOP_ID.
            R.id.tv_edt -> {
                var intent_edt = Intent(this, com.elvofen.vip.ui.storeshop.activity.ShopSortActivity::class.java)
                intent_edt.putExtra(STR_SHOP_ID,shop_id)
                startActivity(intent_edt)
            }
            R.id.tv_show -> {
                var intent_show = Intent(this, com.elvofen.vip.ui.storeshop.activity.ShopPreviewActivity::class.java)
                intent_show.putExtra(STR_SHOP_ID,shop_id)
                startActivity(intent_show)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(p0)
        NBSActionInstrumentation.onClickEventExit()
    }

    override fun onCreate(bundle: Bundle?) {
        // Tracing starts before super.onCreate and the end marker follows it, so the trace covers
        // the base class's creation work.
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(bundle)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(i: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(i, javaClass.name)
        return super.onKeyDown(i, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        // The state monitor is told about start and stop before the matching super call.
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }


}
