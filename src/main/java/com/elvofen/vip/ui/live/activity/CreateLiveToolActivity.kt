/*
 * Lets the user edit a live-room settings object handed in by the caller, then returns the edited
 * object as the activity result. The companion launcher packs a LiveSettingBean config and
 * CreateLiveInitBean server data into extras. initView reads both: the server data decides which
 * option rows are visible, and the local config fills the switches and fields. Switch listeners
 * then write changes straight into localConfig. On either back path, setFinishResult copies the
 * password and room ID fields in and checks them before returning RESULT_OK; a card chosen in
 * LiveInfoCardListActivity comes back through onActivityResult.
 */
package com.elvofen.vip.ui.live.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.CardInfoBean
import com.elvofen.vip.model.CreateLiveInitBean
import com.elvofen.vip.model.LiveSettingBean
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.view.FixedCursorEditText
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.view.IReturnHttpListener

@NBSInstrumented
class CreateLiveToolActivity : BaseActivity(),IReturnHttpListener {
    /**
     * Server init data; it is only read once in initView to show or hide option rows.
     */
    var netConfig: CreateLiveInitBean.Data? = null
    /**
     * Shared mutable state: every listener writes here and setFinishResult returns it. Many later
     * dereferences use !! and assume it is non-null.
     */
    var localConfig: LiveSettingBean.LiveSettingConfig? = null
    /**
     * Reused for every call to setFinishResult; each call adds a fresh bundle of extras to the
     * same intent.
     */
    var backIntent = Intent()
    /**
     * Order matters: localConfig must be read before initNetConfig, which writes isCompany through
     * !!. initLocalConfig runs before setListener, so restoring the switch states fires no
     * listener, and saved flags such as isNotify stay as they were.
     */
    override fun initView() {
        // The !! throws if the activity was started without extras, so callers should go through
        // the companion launcher.
        localConfig = intent.extras!!.getParcelable(STR_LIVE_CONFIG)
        netConfig = intent.extras!!.getParcelable(STR_LIVE_INIT_DATA)
        val barTitle = findViewById<TextView>(R.id.titleBar_titleId)
        barTitle.text = "直播工具"
        initData()
        initNetConfig(netConfig)
        initLocalConfig()
        setListener()
    }

    private fun setListener() {
        // Allowing others to rebroadcast and rebroadcasting another room exclude each other
        val switch_can_rebroadcast = findViewById<Switch>(R.id.switch_can_rebroadcast)
        // Turning this on unchecks the rebroadcast switch, and that switch's own listener then
        // hides the room ID row. Turning it off only records the flag.
        switch_can_rebroadcast.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                findViewById<Switch>(R.id.switch_rebroadcast).isChecked = !isChecked
                localConfig?.isRebroadcast = false
                localConfig?.isRebroadcastRoomId = ""
            }
            localConfig?.isCanRebroadcast = isChecked
        }
        // Example: checking this while can-rebroadcast is on unchecks it, and its listener runs
        // with isChecked false, so it only stores false. Neither listener reacts to unchecking, so
        // the two cannot loop. Turning this off keeps the typed room ID.
        findViewById<Switch>(R.id.switch_rebroadcast).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                findViewById<Switch>(R.id.switch_can_rebroadcast).isChecked = !isChecked
                localConfig?.isCanRebroadcast = !isChecked
                localConfig?.isRebroadcast = true
                findViewById<LinearLayout>(R.id.ll_rebroadcast_room_id).visibility = View.VISIBLE
            } else {
                localConfig?.isRebroadcast = false
                findViewById<LinearLayout>(R.id.ll_rebroadcast_room_id).visibility = View.GONE
            }
        }
        // A private room turns notification off, and a public one turns it on. The password field
        // is cleared in both directions, so toggling off and on again loses any typed password.
        findViewById<Switch>(R.id.switch_is_private).setOnCheckedChangeListener { buttonView, isChecked ->
            localConfig?.isPrivate = isChecked
            localConfig?.isNotify  = !isChecked
            if (isChecked){
                findViewById<ConstraintLayout>(R.id.ll_live_password).visibility=View.VISIBLE
                findViewById<TextView>(R.id.tv_password_tip).visibility=View.VISIBLE
                findViewById<FixedCursorEditText>(R.id.edt_live_password).setText("")
            }else{
                findViewById<ConstraintLayout>(R.id.ll_live_password).visibility=View.GONE
                findViewById<TextView>(R.id.tv_password_tip).visibility=View.GONE
                findViewById<FixedCursorEditText>(R.id.edt_live_password).setText("")
            }
        }
    }

    /**
     * With null data every row keeps its layout default. Each row is shown only when its flag
     * equals "1"; any other value, null included, hides it.
     */
    private fun initNetConfig(netConfig: CreateLiveInitBean.Data?) {
        if (netConfig == null)return
        LogHelper.d("initNetConfig  $netConfig")
        if (netConfig.live_room_company == "1") {
            findViewById<LinearLayout>(R.id.ll_live_company).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.ll_live_company).visibility = View.GONE
        }
        localConfig!!.isCompany = netConfig.live_room_company == "1"
        if (netConfig.is_show_password_field == "1") {
            findViewById<LinearLayout>(R.id.ll_is_private).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.ll_is_private).visibility = View.GONE
        }
        if (netConfig.init_live_room == "1") {
            findViewById<LinearLayout>(R.id.ll_be_rebroadcast).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.ll_be_rebroadcast).visibility = View.GONE
        }
        if (netConfig.live_room_lian_mai == "1") {
            findViewById<LinearLayout>(R.id.ll_linamai).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.ll_linamai).visibility = View.GONE
        }
        if(netConfig.is_show_info_card_field=="1"){
            findViewById<LinearLayout>(R.id.ll_info_card).visibility = View.VISIBLE
        }else{
            findViewById<LinearLayout>(R.id.ll_info_card).visibility = View.GONE
        }
        // Hidden whatever the server data says.
        findViewById<LinearLayout>(R.id.ll_screen_capture_order).visibility = View.GONE
    }


    /**
     * Copies the saved config into the views. Text fields are filled last, after the switches.
     */
    private fun initLocalConfig() {
        if (localConfig == null) return
        if (localConfig?.cardInfo!=null) {
            findViewById<TextView>(R.id.tv_card_Info_title).text=localConfig!!.cardInfo!!.title
        }
        findViewById<Switch>(R.id.switch_can_rebroadcast).isChecked = localConfig!!.isCanRebroadcast
        if (localConfig!!.isPrivate) {
            findViewById<Switch>(R.id.switch_is_private).isChecked = localConfig!!.isPrivate
            findViewById<ConstraintLayout>(R.id.ll_live_password).visibility=View.VISIBLE
        }else{
            findViewById<Switch>(R.id.switch_is_private).isChecked = localConfig!!.isPrivate
            findViewById<ConstraintLayout>(R.id.ll_live_password).visibility=View.GONE
        }
        // A saved rebroadcast setting wins: if both flags were saved as true, can-rebroadcast is
        // switched off and cleared here, so the two stay exclusive.
        if (localConfig!!.isRebroadcast) {
            findViewById<Switch>(R.id.switch_can_rebroadcast).isChecked = false
            localConfig!!.isCanRebroadcast = false

            findViewById<Switch>(R.id.switch_rebroadcast).isChecked = true
            findViewById<LinearLayout>(R.id.ll_rebroadcast_room_id).visibility = View.VISIBLE
        } else {
            findViewById<Switch>(R.id.switch_rebroadcast).isChecked = false
            findViewById<LinearLayout>(R.id.ll_rebroadcast_room_id).visibility = View.GONE
        }
        findViewById<FixedCursorEditText>(R.id.etv_rebroadcast_room_id).setText(localConfig!!.isRebroadcastRoomId)
        findViewById<FixedCursorEditText>(R.id.edt_live_password).setText(localConfig!!.livePassword)

    }
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_info_card->{
                LiveInfoCardListActivity.startForResult(this,Int_SEVEN)
                // An empty CardInfo is set only when there is no card yet, which keeps cardInfo
                // non-null in onActivityResult. If the picker is cancelled, the current card stays.
                if (localConfig!!.cardInfo == null) localConfig!!.cardInfo=CardInfoBean.CardInfo()
            }
            // The title-bar back button builds the same result as the system back in
            // onBackPressed.
            R.id.titleBar_leftIvId -> {
                setFinishResult()
                finish()
            }
        }
    }

    override fun onBackPressed() {
        // The result must be set before super finishes the activity.
        setFinishResult()
        super.onBackPressed()
    }
    /**
     * The password and room ID are read from the text fields only here, so typed values reach
     * localConfig only on exit. A private room with an empty password falls back to public with a
     * toast. Rebroadcast with an empty room ID is likewise turned off. The result is RESULT_OK
     * even when localConfig is null.
     */
    private fun setFinishResult() {
        if (localConfig!=null) {
           if (localConfig!!.isPrivate) {
               val edtPassword = findViewById<FixedCursorEditText>(R.id.edt_live_password)
               if (TextUtils.isEmpty(edtPassword.text.toString())) {
                   localConfig!!.isPrivate=false
                   localConfig!!.livePassword=""
                   ToastCommonUtils.showCommonToast("私密直播，密码未输入")
               }else{
                   localConfig!!.livePassword=findViewById<FixedCursorEditText>(R.id.edt_live_password).text.toString()
               }
           }
        }
        if (localConfig!=null) {
            if (localConfig!!.isRebroadcast) {
                val rebroadcast = findViewById<FixedCursorEditText>(R.id.etv_rebroadcast_room_id)
                if (TextUtils.isEmpty(rebroadcast.text.toString())) {
                    localConfig!!.isRebroadcast=false
                    localConfig!!.isRebroadcastRoomId=""
                    ToastCommonUtils.showCommonToast("转播，未输入对方房间ID")
                }else{
                    localConfig!!.isRebroadcastRoomId=findViewById<FixedCursorEditText>(R.id.etv_rebroadcast_room_id).text.toString()
                }

            }
        }
        // Goes into the shared backIntent, so a second call replaces the config extra under the
        // same key.
        val bundle = Bundle()
        bundle.putParcelable(STR_LIVE_CONFIG, localConfig)
        backIntent.putExtras(bundle)
        setResult(Activity.RESULT_OK, backIntent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Int_SEVEN must match the request code used when opening the card list.
        if (resultCode == Activity.RESULT_OK && requestCode == Int_SEVEN ) {
            if (data!=null) {
                val cardInfo = data.getParcelableExtra<CardInfoBean.CardInfo>(STR_CARD_INFO)
                // A missing card extra clears card_id on the current card.
                if (cardInfo == null){
                    // Relies on onClick having created cardInfo before the picker opened;
                    // otherwise the !! throws. The card title shown on screen is not changed.
                    localConfig!!.cardInfo!!.card_id=""
                }else{
                    // This write goes to the old object, which the next line replaces with the
                    // returned card anyway.
                    localConfig!!.cardInfo!!.card_id=cardInfo.card_id
                    localConfig!!.cardInfo=cardInfo
                    findViewById<TextView>(R.id.tv_card_Info_title).text=cardInfo.title
                }
            }
        }
    }
    /**
     * Both network callbacks are empty in this activity.
     */
    override fun onMsgResult(item: Int, result: String) {
    }

    override fun onFail(item: Int, result: String) {
    }
    /**
     * Empty; initView still calls it before the config methods.
     */
    private fun initData() {

    }

    /**
     * The extra keys set here must match the ones initView reads, or the !! dereferences there
     * will throw.
     */
    companion object : ConstantStringValue {
        /**
         * The result comes back in the caller's onActivityResult with the given requestCode,
         * carrying the edited config under STR_LIVE_CONFIG.
         */
        fun startActivityForResult(context: Activity, requestCode: Int,
                                   liveSettingConfig: LiveSettingBean.LiveSettingConfig, data: CreateLiveInitBean.Data) {
            val intent = Intent(context, CreateLiveToolActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable(STR_LIVE_CONFIG, liveSettingConfig)
            bundle.putParcelable(STR_LIVE_INIT_DATA, data)
            intent.putExtras(bundle)
            context.startActivityForResult(intent, requestCode)

        }
    }

    /**
     * Layout that the base class inflates for this screen.
     */
    override fun getMContentLayoutResoureId() = R.layout.activity_create_live_tool_activity
}
