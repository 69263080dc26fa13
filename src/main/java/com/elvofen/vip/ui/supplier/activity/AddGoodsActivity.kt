/*
 * Shows a form for a supplier to add a new goods item or edit an existing one, checks the input
 * and posts it to the server. initView binds the views and starts the category-tree request. When
 * a goods_id was passed in, it also loads that item; updateView then fills the form and the shared
 * selection fields. Category, spec and detail choices come back through dialog listeners, and
 * freight, free-shipping and warehouse choices come back through EventBus handlers. All of them
 * write plain fields that commit later reads. Every network reply arrives in onMsgResult or
 * onFail, keyed by the request code (Int_ONE submit, Int_TWO edit load, Int_THREE category tree).
 * EventBus registration in onCreate is paired with unregistration in onDestroy.
 */
package com.elvofen.vip.ui.supplier.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.kyleduo.switchbutton.SwitchButton
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.manage.EventBusManager
import com.elvofen.vip.model.AddGoodsFareEvent
import com.elvofen.vip.model.AddGoodsFreeShipEvent
import com.elvofen.vip.model.AddGoodsIssuingBayEvent
import com.elvofen.vip.model.BaseResult
import com.elvofen.vip.model.CategorySelectEvent
import com.elvofen.vip.model.GoodsCategory2LevelBean
import com.elvofen.vip.model.GoodsColor
import com.elvofen.vip.model.GoodsEditBean
import com.elvofen.vip.model.GoodsProducts
import com.elvofen.vip.model.ItemSpecBean
import com.elvofen.vip.model.event.UserEnum
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.dialog.DialogAddSpecsFragment
import com.elvofen.vip.ui.dialog.DialogGoodsDetailFragment
import com.elvofen.vip.ui.dialog.DialogTwoLevelCategoryPop
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.mytool.MoneyUtils
import com.elvofen.vip.utils.tool.CalculateUtils
import com.elvofen.vip.utils.tool.FastJsonUtils
import com.elvofen.vip.utils.tool.String2IntUtil
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.supplier.AddGoodsIMGView
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.elvofen.vip.utils.widget.OnMultiClickListener
import com.elvofen.vip.view.IReturnHttpListener

import com.lxj.xpopup.XPopup

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The activity is its own switch listener, its own click handler and the presenter's HTTP
 * callback. So every request started here returns through onMsgResult or onFail, and the request
 * code passed to doHttp is the only way to tell the replies apart.
 */
@NBSInstrumented
class AddGoodsActivity : BaseActivity(), CompoundButton.OnCheckedChangeListener, IReturnHttpListener {
    override fun getMContentLayoutResoureId(): Int {return R.layout.activity_add_goods}
    /**
     * An empty value means add mode and a non-empty value means edit mode. It comes from the
     * intent, is overwritten by updateView from the server data, is sent by commit, and picks the
     * success or failure toast text.
     */
    private  var goods_id = ""
    /**
     * Created in initView; onDestroy calls presenter.onDestory without a check, so initView must
     * have run before the activity is destroyed.
     */
    private lateinit var presenter: APINewPresenter
    private var agivGoodsImg : AddGoodsIMGView? = null
    private var tvGoodsType : TextView? = null
    private var rlSpecsContainer : RelativeLayout? = null
    private var sGoodsSpecs : SwitchButton? = null
    private var sGoodsLimit : SwitchButton? = null
    private var rlLimitBuy : RelativeLayout? = null
    private var etGoodsLimitCount : EditText? = null
    private var llPriceContainer : LinearLayout? = null
    private var etGoodsPrice : EditText? = null
    private var etGoodsStock : EditText? = null
    private var etGoodsMarketPrice : EditText? = null
    private var llGoodsCountContainer : LinearLayout? = null
    private var llMarketPriceContainer : LinearLayout? = null
    /**
     * Shows the commission preview that the two price and commission text watchers build.
     */
    private lateinit var tvSplitMoneyScale : TextView
    /**
     * The selected category id, set by the category popup or by updateView. commit refuses to
     * submit while it is empty.
     */
    private var cat_id = ""
    /**
     * Set by the AddGoodsFareEvent handler or by updateView. commit requires it.
     */
    private var shipping_area_id = ""
    /**
     * Optional free-shipping id. It is sent only when non-empty, and an event with an empty id
     * clears it.
     */
    private var shipping_area_free_id = ""
    /**
     * Warehouse id from AddGoodsIssuingBayEvent or updateView. commit requires it.
     */
    private var suppliers_id = ""
    private var goodsDes = ""
    private var goodsRemark = ""
    /**
     * A JSON string of detail images, written by the detail dialog listener or rebuilt by
     * updateView. commit refuses to submit while it is empty; goodsDes and goodsRemark are
     * optional.
     */
    private var goodsDetailImg = ""

    /**
     * Both dialogs are created lazily on the first click and then reused, so current values are
     * pushed back into them through fillView before each show.
     */
    private var mDialogSpecs : DialogAddSpecsFragment? = null
    private var mDialogDetail : DialogGoodsDetailFragment? = null

    /**
     * The category tree from the Int_THREE reply. It is null until that reply arrives, and the
     * category row refuses to open the popup while it is null.
     */
    private var mLevelBean: GoodsCategory2LevelBean? = null
    private var mCategoryFragment: DialogTwoLevelCategoryPop? = null

    private var mDetailData : GoodsEditBean.Data? = null
    /**
     * A copy of the last spec map returned to the spec dialog listener. commit calls getSpecJson
     * again rather than reading this map.
     */
    private var mSpecMap = hashMapOf<String,String>()
    /**
     * The spec rows shown in the spec dialog and the single source that getSpecJson turns into the
     * submitted goods_color and products JSON.
     */
    val mSpecList = arrayListOf<ItemSpecBean>()
    /**
     * Spec name texts; which of goods_color and goods_size are non-empty decides the branch taken
     * in getSpecJson. In updateView they come from the *_name fields, not from the spec lists.
     */
    private var goods_color = ""
    private var goods_size = ""

    /**
     * Runs the edit-mode load before the category request. Both replies can arrive in either
     * order, because onMsgResult handles each code on its own.
     */
    override fun initView() {
        // start always puts this extra, with an empty string by default, so add mode is the
        // empty-string case.
        goods_id = intent.getStringExtra("goods_id")
        presenter = APINewPresenter(this,this)
        agivGoodsImg = findViewById(R.id.agivGoodsImg)
        tvGoodsType = findViewById(R.id.tvGoodsType)
        rlSpecsContainer = findViewById(R.id.rlSpecsContainer)
        sGoodsSpecs = findViewById(R.id.sGoodsSpecs)
        sGoodsLimit = findViewById(R.id.sGoodsLimit)
        rlLimitBuy = findViewById(R.id.rlLimitBuy)
        etGoodsLimitCount = findViewById(R.id.etGoodsLimitCount)
        llPriceContainer = findViewById(R.id.llPriceContainer)
        etGoodsPrice = findViewById(R.id.etGoodsPrice)
        etGoodsStock = findViewById(R.id.etGoodsStock)
        etGoodsMarketPrice = findViewById(R.id.etGoodsMarketPrice)
        llGoodsCountContainer = findViewById(R.id.llGoodsCountContainer)
        llMarketPriceContainer = findViewById(R.id.llMarketPriceContainer)
        llMarketPriceContainer = findViewById(R.id.llMarketPriceContainer)
        tvSplitMoneyScale = findViewById(R.id.tvSplitMoneyScale)

        // Both switches report to onCheckedChanged, and the spec row reports to onClick under the
        // id rlSpecsContainer.
        sGoodsSpecs!!.setOnCheckedChangeListener(this)
        sGoodsLimit!!.setOnCheckedChangeListener(this)
        rlSpecsContainer!!.setOnClickListener(this)
        // A non-empty goods_id means edit mode: load the existing goods with Int_TWO and later
        // submit with goods_id included.
        if (!TextUtils.isEmpty(goods_id)){
            val maps = hashMapOf<String,String>()
            maps["goods_id"] = goods_id
            presenter.doHttp(this, UrlUtil.URL_GOODS_EDIT_DETAIL, maps, Int_TWO)
            val view4 = findViewById<TextView>(R.id.tvAddGoodsTitle)
            view4.text = "修改商品"
        }else{
            val view4 = findViewById<TextView>(R.id.tvAddGoodsTitle)
            view4.text = "添加商品"
        }

        // The category tree is always requested at startup, and the result only lands in
        // mLevelBean.
        presenter.doHttp(this, UrlUtil.URL_GOODS_CATEGORY, null, Int_THREE)
        var view3 = findViewById<RelativeLayout>(R.id.rlGoodsType)
        view3.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // If the tree has not arrived yet, a tap sends the request again and returns, so
                // the user has to tap again once it has loaded.
                if (mLevelBean == null) {
                    presenter.doHttp(this@AddGoodsActivity, UrlUtil.URL_GOODS_CATEGORY, null, Int_THREE)
                    return
                }
                mCategoryFragment = DialogTwoLevelCategoryPop(this@AddGoodsActivity)
                // The current cat_id and the tree are handed to a new popup on every tap; no popup
                // instance is reused.
                mCategoryFragment!!.setCatId(cat_id, mLevelBean!!)
                mCategoryFragment!!.setDialogClickListener(object : DialogTwoLevelCategoryPop.IDialogClickListener {
                    override fun success(position: Int, dataItem: CategorySelectEvent?) {
                        // A null result clears the selection and resets the label to the bare
                        // prefix.
                        if (dataItem == null) {
                            cat_id = ""
                            tvGoodsType!!.setText("分类：")
                        } else {
                            // The child id is preferred when present. For example, parent "A" with
                            // child "B" gives cat_id = the child id and the label "A-B"; with no
                            // child the label is just "A".
                            if (strUtils.isEmpty(dataItem.cat_id_child)) {
                                cat_id = dataItem.cat_id
                            } else {
                                cat_id = dataItem.cat_id_child
                            }
                            var cat_name = if (strUtils.isEmpty(dataItem.cat_name_child)) dataItem.cat_name else dataItem.cat_name + "-" + dataItem.cat_name_child
                            tvGoodsType!!.setText(cat_name)
                        }
                    }
                })
                XPopup.Builder(this@AddGoodsActivity).enableDrag(true).moveUpToKeyboard(false).asCustom(mCategoryFragment).show()
            }
        })
        // Both rates are read once here and captured by the watchers below. Later changes in
        // UserInfoHelper do not reach the preview until the activity is recreated.
        var split_money_scale = String2IntUtil.toDouble(UserInfoHelper.instance().split_money_scale)
        var new_split_money = String2IntUtil.toDouble(UserInfoHelper.instance().new_split_money)


        // Recomputes the preview from the new price and the current commission text whenever the
        // price changes.
        etGoodsPrice!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                // An empty price hides the preview. The second check is on the text of a Double,
                // which is never an empty string.
                if (strUtils.isEmpty(p0.toString()) || strUtils.isEmpty(new_split_money.toString())) {
                    tvSplitMoneyScale.setText("")
                    tvSplitMoneyScale.visibility = View.GONE
                } else {
                    // The commission field is looked up on each change because it is not kept in a
                    // field.
                    val etGoodsCommission = findViewById<EditText>(R.id.etGoodsCommission)
                    var rule_money = etGoodsCommission.text.toString()
                    if (strUtils.isEmpty(rule_money)) {
                        tvSplitMoneyScale.setText("")
                        tvSplitMoneyScale.visibility = View.GONE
                        return
                    }

                    var goods_price = String2IntUtil.toDouble(p0.toString())
                    var rule_money_double = String2IntUtil.toDouble(rule_money)
                    // The commission is treated as a percentage, so values above 100 are clamped
                    // to 100 for the preview only. The submitted text is left as typed.
                    if (rule_money_double > 100) {
                        rule_money_double = 100.0;
                    }
                    //分享者可以获得的金额
                    var split_money = (rule_money_double / 100) * goods_price * split_money_scale

                    //默认分佣提成
                    var new_split_money_scale = MoneyUtils.formatStringMoney(CalculateUtils.multiplicate(new_split_money.toString(), "100"))
                    //默认分佣提成金额
                    var new_goods_price = goods_price * new_split_money
                    // Worked example: price 200, commission 10, split_money_scale 0.5 gives 10/100
                    // × 200 × 0.5 = 10.0 for the sharer. With new_split_money 0.05, the rate is
                    // multiplied by "100" for the percentage text, and the default amount is 200 ×
                    // 0.05 = 10.0, printed with Double.toString.
                    tvSplitMoneyScale.setText("成交后默认分佣" + new_split_money_scale + "%(" + new_goods_price + "元)," + "分享者可得" + MoneyUtils.saveTwoPoint(split_money) + "元")
                    tvSplitMoneyScale.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })
        var etGoodsCommission = findViewById<EditText>(R.id.etGoodsCommission)
        // Mirrors the price watcher with the roles swapped: here the commission is the changing
        // text and the price is read from etGoodsPrice. Any change to the formula must be made in
        // both watchers.
        etGoodsCommission.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                if (strUtils.isEmpty(p0.toString()) || strUtils.isEmpty(new_split_money.toString())) {
                    tvSplitMoneyScale.setText("")
                    tvSplitMoneyScale.visibility = View.GONE
                } else {

                    // An empty price hides the preview even though the commission is filled, the
                    // same as the price watcher does for an empty commission.
                    var goods_price = etGoodsPrice!!.getText().toString()
                    if (strUtils.isEmpty(goods_price)) {
                        tvSplitMoneyScale.setText("")
                        tvSplitMoneyScale.visibility = View.GONE
                        return
                    }

                    var goods_price_double = String2IntUtil.toDouble(goods_price)
                    var rule_money = String2IntUtil.toDouble(p0.toString())
                    // The same 100 clamp as in the price watcher.
                    if (rule_money > 100) {
                        rule_money = 100.0;
                    }
                    //分享者可以获得的金额
                    var split_money = (rule_money / 100) * goods_price_double * split_money_scale

                    //默认分佣提成
                    var new_split_money_scale = MoneyUtils.formatStringMoney(CalculateUtils.multiplicate(new_split_money.toString(), "100"))
                    // Example: price 80 with new_split_money 0.1 gives 8.0 yuan as the default
                    // commission amount.
                    var new_goods_price = goods_price_double * new_split_money

                    tvSplitMoneyScale.setText("成交后默认分佣" + new_split_money_scale + "%(" + new_goods_price + "元)," + "分享者可得" + MoneyUtils.saveTwoPoint(split_money) + "元")
                    tvSplitMoneyScale.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })
    }

    /**
     * Runs on the main thread, so it can touch views directly. It only fires while the activity is
     * registered between onCreate and onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUISingleEvent(event: AddGoodsFareEvent){
        shipping_area_id = event.shipping_area_id
        val view9 = findViewById<TextView>(R.id.tvGoodsFare)
        val shipping_area_name = event.shipping_area_name
        view9.text = getSelectName(shipping_area_name)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUISingleEvent(event: AddGoodsFreeShipEvent){
        // An empty id clears both the stored id and the label, so the free-shipping choice can be
        // removed. The other two handlers always store whatever id they get.
        if (TextUtils.isEmpty(event.shipping_area_free_id)){
            val view = findViewById<TextView>(R.id.tvGoodsFreeShip)
            shipping_area_free_id = ""
            view.text = ""
        }else{
            shipping_area_free_id = event.shipping_area_free_id
            val view9 = findViewById<TextView>(R.id.tvGoodsFreeShip)
            val shipping_area_free_id_name = event.shipping_area_free_id_name
            view9.text = getSelectName(shipping_area_free_id_name)
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUISingleEvent(event: AddGoodsIssuingBayEvent){
        suppliers_id = event.suppliers_id
        val view = findViewById<TextView>(R.id.tvGoodsIssuingBay)
        val suppliers_id_name = event.suppliers_id_name
        view.text = getSelectName(suppliers_id_name)
    }

    /**
     * The prefix "已选：" is three characters, so span 0..3 colours the prefix and 3..length colours
     * the name. With the default empty name, the second span is the empty range 3..3.
     */
    fun getSelectName(name: String = ""): SpannableString {
        val named = String.format("已选：%s",name)
        val builder = SpannableString(named)
        builder.setSpan(ForegroundColorSpan(Color.parseColor("#333130")), 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(Color.parseColor("#FF346D")), 3, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return builder
    }

    /**
     * EventBus registration happens after super.onCreate, so the three selection handlers can
     * receive events from then on. The tracing calls only wrap the lifecycle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(this.javaClass.name)
        super.onCreate(savedInstanceState)
        EventBusManager.register(this)
            NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * The presenter is torn down first. Unregistering here pairs with the registration in
     * onCreate, so no event reaches a destroyed activity.
     */
    override fun onDestroy() {
        presenter.onDestory()
        super.onDestroy()
        if (mDialogDetail != null){
            mDialogDetail = null
        }
        EventBusManager.unregister(this)
    }

    /**
     * Every branch falls through to the tracking calls at the end, including unknown ids.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        when (v!!.id) {
            R.id.rlSpecsContainer -> {

                // The listener is attached once when the dialog is created, and it writes straight
                // into this activity's fields.
                if (mDialogSpecs == null) {
                    mDialogSpecs = DialogAddSpecsFragment.instance()
                    mDialogSpecs!!.setDialogClickListener(object : DialogAddSpecsFragment.IDialogClickListener {
                        override fun success(goods_color: String, goods_size: String, specList: List<ItemSpecBean>?) {
                            this@AddGoodsActivity.goods_color = goods_color
                            this@AddGoodsActivity.goods_size = goods_size

                            // The dialog's list replaces mSpecList entirely. A null specList
                            // throws here.
                            mSpecList.clear()
                            mSpecList.addAll(specList!!)

                            // getSpecJson returns null only when mSpecList is empty, and it toasts
                            // in that case. Otherwise it returns a map, which can be empty when
                            // both spec names are empty; that still marks the row as set.
                            val specMap = getSpecJson()
                            if (specMap == null) {
                                mSpecMap.clear()
                                val view1 = findViewById<TextView>(R.id.tvGoodsSpecsTip)
                                view1.text = ""
                            } else {
                                mSpecMap.clear()
                                for ((key, value) in specMap) {
                                    mSpecMap[key] = value
                                }
                                val view1 = findViewById<TextView>(R.id.tvGoodsSpecsTip)
                                view1.text = "已设置"
                            }
                        }
                    })
                }
                // Refilled on every show, so reopening the dialog shows the last saved state,
                // including spec rows built by updateView.
                mDialogSpecs!!.fillView(goods_color, goods_size, mSpecList)
                mDialogSpecs!!.show(supportFragmentManager, javaClass.simpleName)
            }

            R.id.rlGoodsDetail -> {
                if (mDialogDetail == null) {
                    mDialogDetail = DialogGoodsDetailFragment.instance()
                    mDialogDetail!!.setDialogClickListener(object : DialogGoodsDetailFragment.IDialogClickListener {
                        // The detail map is stored as JSON in goodsDetailImg, in the same string
                        // form that commit sends as goods_info_img.
                        override fun success(goodsDes: String, goodsRemark: String, detailMap: HashMap<String, String>) {
                            val view2 = findViewById<TextView>(R.id.tvGoodsDetail)
                            view2.text = "已设置"

                            this@AddGoodsActivity.goodsDes = goodsDes
                            this@AddGoodsActivity.goodsRemark = goodsRemark
                            goodsDetailImg = gson.toJson(detailMap)
                        }
                    })
                }
                mDialogDetail!!.fillView(goodsDes, goodsRemark, goodsDetailImg)
                mDialogDetail!!.show(supportFragmentManager, Companion.javaClass.simpleName)
            }
            // Each selection screen is opened in select mode with this activity as the caller.
            R.id.llGoodsFare -> GoodsFareActivity.start(this as Activity, GoodsFareActivity.OPT_TYPE_SELECT)
            R.id.llFreeShipping -> FreeShippingActivity.start(this as Activity, FreeShippingActivity.OPT_TYPE_SELECT)
            R.id.llIssuingBay -> IssuingBayActivity.start(this as Activity, IssuingBayActivity.OPT_TYPE_SELECT)

            R.id.tvGoodsComit -> commit()
            R.id.ivGoodsBack -> finish()

            else -> {
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        NBSActionInstrumentation.onClickEventExit()
    }

    @SensorsDataInstrumented
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Turning specs on shows the spec row and hides the stock field, because commit then sends
        // spec products instead of goods_number. Turning it off reverses both.
        if (buttonView!!.getId()==R.id.sGoodsSpecs){
            rlSpecsContainer!!.visibility = if (isChecked) View.VISIBLE else View.GONE

            llGoodsCountContainer!!.visibility = if (isChecked) View.GONE else View.VISIBLE
        }else if (buttonView.id == R.id.sGoodsLimit){
            // Only shows or hides the limit row. Whether buymax is sent is decided in commit from
            // the switch state.
            rlLimitBuy!!.visibility = if(isChecked) View.VISIBLE else View.GONE
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not OK are dropped before any child sees them.
        if (resultCode != Activity.RESULT_OK){
            return
        }
        // Every OK result goes to the image view and, if it exists, to the detail dialog, each
        // with the request code so it can tell which result is its own. The spec dialog gets it
        // only while the spec switch is on.
        agivGoodsImg!!.onActivityResult(requestCode, data)
        if (mDialogDetail != null){
            mDialogDetail!!.onActivityResult(requestCode, data)
        }
        if (mDialogSpecs != null){
            if (sGoodsSpecs!!.isChecked){
                mDialogSpecs!!.onActivityResult(requestCode, data)
            }
        }

    }

    /**
     * The checks run in order: name, images, category, specs or stock, price, market price,
     * commission, detail images, freight, warehouse, limit. The first failure shows a toast and
     * returns with nothing sent.
     */
    fun commit(){
        val etGoodsName = findViewById<EditText>(R.id.etGoodsName)
        var goods_name = etGoodsName.text.toString().trim()
        if (TextUtils.isEmpty(goods_name)){
            ToastCommonUtils.showCommonToast("请输入商品名称")
            return
        }
        // Becomes is_buy: 0 by default, and 1 only when the purchase limit switch is on.
        var position = 0
        val maps = hashMapOf<String,String>()
        maps["goods_name"] = goods_name
        if(!TextUtils.isEmpty(goods_id)){
            maps["goods_id"] = goods_id
        }

        // A null image map stops the submit without any toast from this method.
        var goodsImgMap = agivGoodsImg!!.getGoodsImgsMap()
        if (goodsImgMap == null){
            return
        }
        maps["goods_img"] = gson.toJson(goodsImgMap)

        if (TextUtils.isEmpty(cat_id)){
            ToastCommonUtils.showCommonToast("请选择商品分类")
            return
        }
        maps["cat_id"] = cat_id

        // With specs on, goods_color and products are sent and goods_number is not; with specs
        // off, only goods_number is sent.
        if (sGoodsSpecs!!.isChecked){
            val specMap = getSpecJson()
            // A null result means there are no spec rows; an empty one means both spec names were
            // empty. Both are rejected.
            if (specMap == null || specMap.isEmpty()){
                ToastCommonUtils.showCommonToast("请设置商品规格")
                return
            }

            if (specMap.containsKey("goods_color")){
                maps["goods_color"] = specMap["goods_color"]!!
            }
            if (specMap.containsKey("products")){
                maps["products"] = specMap["products"]!!
            }
        }else{
            val goodsStock = etGoodsStock!!.text.toString()
            if (TextUtils.isEmpty(goodsStock)){
                ToastCommonUtils.showCommonToast("请输入库存")
                return
            }
            maps["goods_number"] = goodsStock
        }

        // Prices and commission are sent as the typed text, without parsing or the 100 clamp used
        // by the preview.
        val goodsPrice = etGoodsPrice!!.text.toString()
        if (TextUtils.isEmpty(goodsPrice)){
            ToastCommonUtils.showCommonToast("请输入商品价格")
            return
        }
        maps["shop_price"] = goodsPrice

        val goodsMarketPrice = etGoodsMarketPrice!!.text.toString()
        if (TextUtils.isEmpty(goodsMarketPrice)){
            ToastCommonUtils.showCommonToast("请输入市场价格")
            return
        }
        maps["market_price"] = goodsMarketPrice

        val etGoodsCommission = findViewById<EditText>(R.id.etGoodsCommission)
        val goodsCommission = etGoodsCommission.text.toString()
        if (TextUtils.isEmpty(goodsCommission)){
            ToastCommonUtils.showCommonToast("请输入佣金")
            return
        }
        maps["distrib_money"] = goodsCommission

        if (TextUtils.isEmpty(goodsDetailImg)){
            ToastCommonUtils.showCommonToast("请设置商品详情图片")
            return
        }
        if (!TextUtils.isEmpty(goodsDes)){
            maps["norms"] = goodsDes
        }
        if (!TextUtils.isEmpty(goodsRemark)){
            maps["remarks"] = goodsRemark
        }
        maps["goods_info_img"] = goodsDetailImg

        // The freight template and the warehouse are required, while free shipping is added only
        // when chosen.
        if (TextUtils.isEmpty(shipping_area_id)){
            ToastCommonUtils.showCommonToast("请选择运费模板")
            return
        }
        if (TextUtils.isEmpty(suppliers_id)){
            ToastCommonUtils.showCommonToast("请选发货仓")
            return
        }
        maps["shipping_area_id"] = shipping_area_id
        if (!TextUtils.isEmpty(shipping_area_free_id)){
            maps["shipping_area_free_id"] = shipping_area_free_id
        }
        maps["suppliers_id"] = suppliers_id

        if (sGoodsLimit!!.isChecked){
            position = 1
            val goodsLimitCount = etGoodsLimitCount!!.text.toString()
            if (TextUtils.isEmpty(goodsLimitCount)){
                ToastCommonUtils.showCommonToast("请输入限购数量")
                return
            }
            // This is an exact string comparison against "0".
            if ("0" == goodsLimitCount){
                ToastCommonUtils.showCommonToast("限购数量不能为0")
                return
            }
            maps["buymax"] = goodsLimitCount
        }
        // is_buy is always sent: "1" with buymax when the limit is on, and "0" otherwise.
        maps["is_buy"] = position.toString()

        // Replace ASCII percent signs with full-width ones before submitting
        for ((key, value) in maps) {
            // Replacing the value of a key that already exists does not change the map's
            // structure, so editing inside this loop is allowed. Example: "50%" becomes "50％".
            if (!strUtils.isEmpty(value) && value.contains("%")) {
                maps[key] = value.replace("%", "％");
            }
        }

        LogHelper.e("commitInfo-> ${gson.toJson(maps)}")
        // The progress indicator shown here is hidden in onMsgResult or onFail.
        setShowProgress()
        presenter.doHttp(this, UrlUtil.URL_GOODS_ADD_UPDATE, maps, Int_ONE)
    }

    /**
     * Dispatches by request code: Int_ONE is submit, Int_TWO loads the goods being edited,
     * Int_THREE loads the category tree.
     */
    override fun onMsgResult(item: Int, result: String) {
        // Progress is dismissed for every request code, including the load requests that never
        // showed it.
        setDissProgress()
        if (item == Int_ONE){
            var gsonBean = gson.fromJson(result, BaseResult::class.java)
            // BaseResult.code is compared with the string form of LIVE_OK_CODE, while the
            // edit-load reply below is compared directly. Any other code leaves the form open
            // without a toast.
            if (gsonBean.code == LIVE_OK_CODE.toString()){
                if (TextUtils.isEmpty(goods_id)){
                    ToastCommonUtils.showCommonToast("商品上传成功")
                }else{
                    ToastCommonUtils.showCommonToast("商品修改成功")
                }
                // After a successful submit, SupplierShopUpdata is posted for other subscribers
                // and the activity closes.
                EventBus.getDefault().post(UserEnum.SupplierShopUpdata)
                finish()
            }
        }else if (item == Int_TWO){
            var gsonBean = gson.fromJson(result, GoodsEditBean.MainData::class.java)
            if (gsonBean.code == LIVE_OK_CODE){
                if (gsonBean.data != null){
                    // The form is filled only for an OK reply with data; anything else leaves it
                    // as it is.
                    updateView(gsonBean.data!!)
                }
            }
        }else if (item==Int_THREE){
            // Each category reply replaces the tree used by the category popup.
            mLevelBean = FastJsonUtils.toBean(
                result,
                GoodsCategory2LevelBean::class.java
            )
        }
    }

    /**
     * Fills every form field and every shared selection field from the server copy, so a later
     * commit re-sends the loaded values unless the user changes them.
     */
    private fun updateView(data: GoodsEditBean.Data){

        mDetailData = data

        // goods_id is replaced by the server's value and becomes empty if the server leaves it
        // out.
        goods_id = if (TextUtils.isEmpty(data.goods_id)) "" else data.goods_id
        val view = findViewById<EditText>(R.id.etGoodsName)
        view.setText(data.goods_name)
        agivGoodsImg!!.setImgMap(data.goods_img)

        val goods_color = data.goods_color
        val goods_size = data.goods_size
        val products = data.products

        // The local goods_color and goods_size are lists, while this.goods_color and
        // this.goods_size are name strings. The strings feed the spec dialog and the branch choice
        // in getSpecJson.
        this.goods_color = if (TextUtils.isEmpty(data.goods_color_name)) "" else data.goods_color_name
        this.goods_size = if (TextUtils.isEmpty(data.goods_size_name)) "" else data.goods_size_name

        val etGoodsCommission = findViewById<EditText>(R.id.etGoodsCommission)
        etGoodsCommission.setText(data.distrib_money)
        cat_id = if (TextUtils.isEmpty(data.cat_id)) "" else data.cat_id
        tvGoodsType!!.setText(data.cat_name)
        val list = mutableListOf<ItemSpecBean>()
        // Specs count as on only when the colour list is non-empty. A size list alone falls into
        // the no-spec branch.
        if (goods_color != null && goods_color.size != 0) {
            sGoodsSpecs!!.setChecked(true)
            rlSpecsContainer!!.visibility = View.VISIBLE
            llPriceContainer!!.visibility = View.VISIBLE
            val view1 = findViewById<TextView>(R.id.tvGoodsSpecsTip)
            view1.text = "已设置"
            etGoodsPrice!!.setText(MoneyUtils.formatStringMoney(data.shop_price))
            etGoodsMarketPrice!!.setText(MoneyUtils.formatStringMoney(data.market_price))
            llGoodsCountContainer!!.visibility = View.GONE
            etGoodsStock!!.setText("")

            // Colour-only case: each colour becomes one row. Its stock and product_id come from
            // the product whose goods_attr equals the colour's goods_attr_id, the last match wins,
            // and the stock defaults to 0.
            if (goods_color!!.isNotEmpty() && (goods_size == null || goods_size.isEmpty())) {
                goods_color.forEach { colorBean ->

                    val bean = ItemSpecBean()
                    bean.attr_value = colorBean.attr_value
                    bean.attr_price = colorBean.attr_price
                    bean.attr_img = colorBean.attr_img
                    bean.goods_attr_id = colorBean.goods_attr_id

                    var product_number = "0"
                    var product_id = ""

                    if (!TextUtils.isEmpty(colorBean.goods_attr_id) && products != null && products.isNotEmpty()) {
                        var goods_attr_id = colorBean.goods_attr_id
                        products.forEach { products ->
                            if (goods_attr_id == products.goods_attr) {
                                product_id = products.product_id
                                product_number = products.product_number
                            }
                        }
                    }
                    bean.product_id = product_id
                    // toInt throws on non-numeric stock text; only empty text is mapped to 0.
                    bean.product_number = if (TextUtils.isEmpty(product_number)) 0 else product_number.toInt()

                    list.add(bean)
                }
            } else if (goods_color!!.isNotEmpty() && goods_size!=null && goods_size.size > 0) {

                // Colour-and-size case: each product becomes one row, and products must be
                // non-null here or this throws.
                products!!.forEach { productBean ->
                    val bean = ItemSpecBean()

                    /**
                     * 库存
                     */
                    val product_number = productBean.product_number
                    bean.product_number = if (TextUtils.isEmpty(product_number)) 0 else product_number.toInt()

                    /**
                     * 已选规格名称
                     */
                    bean.attr_value = productBean.product_name.replace("|", "/")

                    var color_price = 0.0f
                    var size_price = 0.0f
                    var goods_attr_colorImage = ""
                    var goods_attr_color_id = ""
                    var goods_attr_size_id = ""

                    // goods_attr such as "12|34" is split into colour id "12" and size id "34".
                    // The row price is the colour price plus the size price, for example 5 + 3
                    // gives "8.0", and product_name "A|B" is shown as "A/B". Any other shape
                    // leaves the price at 0.0 and the image and colour id empty.
                    var goods_attr = productBean.goods_attr
                    if (goods_attr != null && goods_attr.contains("|")){
                        var arrayGoodsAttr = goods_attr.split("|")
                        if (arrayGoodsAttr!= null && arrayGoodsAttr.size == 2){
                            val color_id = arrayGoodsAttr[0]
                            goods_attr_size_id = arrayGoodsAttr[1]

                            // The first matching colour wins because of the break. For sizes every
                            // match is visited, so the last matching size price is kept.
                            for (color in goods_color) {
                                if (color_id == color.goods_attr_id){
                                    goods_attr_colorImage = color.attr_img
                                    var myprice = if (TextUtils.isEmpty(color.attr_price)) "0" else color.attr_price
                                    color_price = myprice.toFloat()
                                    goods_attr_color_id = color.goods_attr_id
                                    break
                                }
                            }
                            goods_size.forEach { size ->
                                if (goods_attr_size_id == size.goods_attr_id){
                                    var myprice = if (TextUtils.isEmpty(size.attr_price)) "0" else size.attr_price
                                    size_price = myprice.toFloat()
                                }
                            }
                        }
                    }
                    bean.attr_price = (color_price + size_price).toString()
                    bean.attr_img = goods_attr_colorImage
                    bean.goods_attr_id = goods_attr_color_id
                    bean.product_id = productBean.product_id
                    list.add(bean)
                }
            }
        } else {
            // Without specs, the price and stock fields are filled directly from the item.
            sGoodsSpecs!!.setChecked(false)
            llPriceContainer!!.visibility = View.VISIBLE
            etGoodsPrice!!.setText(MoneyUtils.formatStringMoney(data.shop_price))
            etGoodsMarketPrice!!.setText(MoneyUtils.formatStringMoney(data.market_price))

            llGoodsCountContainer!!.visibility = View.VISIBLE
            etGoodsStock!!.setText(data.goods_number)
        }

        LogHelper.e("only_have_makeup ->${gson.toJson(list)}")
        // mSpecList is replaced in every case, so it ends up empty when the loaded item has no
        // specs.
        mSpecList.clear()
        mSpecList.addAll(list)

        goodsDes = if (TextUtils.isEmpty(data.norms)) "" else data.norms
        goodsRemark = if (TextUtils.isEmpty(data.remarks)) "" else data.remarks
        val goods_desc_json = data.goods_desc_json
        // The detail image URLs are rebuilt into a map keyed "0", "1", … in list order and stored
        // as JSON. An empty or missing list leaves goodsDetailImg empty, which commit then
        // rejects.
        if (goods_desc_json != null && goods_desc_json.size > 0){
            var i = 0
            val map = hashMapOf<String,String>()
            goods_desc_json.forEach { json ->
                map[i.toString()] = json.url
                i++
            }
            goodsDetailImg = gson.toJson(map)
        }else{
            goodsDetailImg = ""
        }

        // The detail label is marked as set even when no detail images were loaded.
        val view11 = findViewById<TextView>(R.id.tvGoodsDetail)
        view11.text = "已设置"
        // Each id is stored even when its name is empty; only the label is cleared in that case.
        shipping_area_id = if (TextUtils.isEmpty(data.shipping_area_id)) "" else data.shipping_area_id
        if (TextUtils.isEmpty(data.shipping_area_name)){
            val view1 = findViewById<TextView>(R.id.tvGoodsFare)
            view1.text = ""
        }else{
            val view11 = findViewById<TextView>(R.id.tvGoodsFare)
            view11.text = getSelectName(data.shipping_area_name)
        }

        suppliers_id = if (TextUtils.isEmpty(data.suppliers_id)) "" else data.suppliers_id
        if (TextUtils.isEmpty(data.suppliers_name)){
            val view1 = findViewById<TextView>(R.id.tvGoodsIssuingBay)
            view1.text = ""
        }else{
            val view11 = findViewById<TextView>(R.id.tvGoodsIssuingBay)
            view11.text = getSelectName(data.suppliers_name)
        }
        shipping_area_free_id = if (TextUtils.isEmpty(data.shipping_area_free_id)) "" else data.shipping_area_free_id
        if (TextUtils.isEmpty(data.shipping_area_free_name)){
            val view1 = findViewById<TextView>(R.id.tvGoodsFreeShip)
            view1.text = ""
        }else{
            val view11 = findViewById<TextView>(R.id.tvGoodsFreeShip)
            view11.text = getSelectName(data.shipping_area_free_name)
        }

        // Only the exact string "1" turns the limit on. The row visibility is set here explicitly
        // as well as through the switch.
        if ("1".equals(data.is_buy)){
            sGoodsLimit!!.setChecked(true)
            rlLimitBuy!!.visibility = View.VISIBLE
            etGoodsLimitCount!!.setText(data.buymax)
        }else{
            sGoodsLimit!!.setChecked(false)
            rlLimitBuy!!.visibility = View.GONE
        }
    }

    /**
     * Every failed request shows the upload or modify failure toast, including a failed category
     * or edit load, and the choice of text depends only on goods_id.
     */
    override fun onFail(item: Int, result: String) {
        setDissProgress()
        if (TextUtils.isEmpty(goods_id)){
            ToastCommonUtils.showCommonToast("上传失败")
        }else{
            ToastCommonUtils.showCommonToast("修改失败")
        }
    }

    /**
     * Returns null with a toast when there are no rows. When both spec names are empty it returns
     * an empty map. Otherwise it builds one colour entry and one product entry per row of
     * mSpecList.
     */
    fun getSpecJson(): HashMap<String,String>?{
        if (mSpecList.size == 0){
            ToastCommonUtils.showCommonToast("请设置商品规格")
            return null
        }
        val listColor = mutableListOf<GoodsColor>()
        val listProduct = mutableListOf<GoodsProducts>()
        if (TextUtils.isEmpty(goods_color) && TextUtils.isEmpty(goods_size)) {
        } else if (!TextUtils.isEmpty(goods_color) && TextUtils.isEmpty(goods_size) || !TextUtils.isEmpty(goods_size) && TextUtils.isEmpty(goods_color)) {

            mSpecList.forEach { item ->
                val bean = GoodsColor()
                bean.attr_value = item.attr_value
                bean.attr_price = item.attr_price
                bean.attr_img = item.attr_img
                listColor.add(bean)
            }
            mSpecList.forEach { productBean ->
                val bean = GoodsProducts()
                bean.attr_value = productBean.attr_value
                bean.product_number = productBean.product_number
                listProduct.add(bean)
            }
        } else if (!TextUtils.isEmpty(goods_color) && !TextUtils.isEmpty(goods_size)) {
            mSpecList.forEach { item ->
                val bean = GoodsColor()
                bean.attr_value = item.attr_value
                bean.attr_price = item.attr_price
                bean.attr_img = item.attr_img
                listColor.add(bean)
            }
            mSpecList.forEach { item ->
                val bean = GoodsProducts()
                bean.attr_value = item.attr_value
                bean.product_number = item.product_number
                listProduct.add(bean)
            }
        }

        val map = hashMapOf<String,String>()
        // Each key is added only when its list has entries, so callers check with containsKey
        // before reading.
        if (listColor!=null && listColor!!.size > 0){
            map["goods_color"] = gson.toJson(listColor)
        }
        if (listProduct != null && listProduct.size > 0){
            map["products"] = gson.toJson(listProduct)
        }
        return map
    }

    /**
     * These lifecycle overrides only wrap the super call with tracing hooks; the super calls must
     * stay in place.
     */
    override fun onKeyDown(i: Int, event: KeyEvent?): Boolean { NBSActionInstrumentation.onKeyDownAction(i,this.javaClass.name);return super.onKeyDown(i, event)}

    override fun onRestart() { NBSAppInstrumentation.activityRestartBeginIns(this.javaClass.name);super.onRestart(); NBSAppInstrumentation.activityRestartEndIns()}

    override fun onResume() { NBSAppInstrumentation.activityResumeBeginIns(this.javaClass.name);super.onResume();NBSAppInstrumentation.activityResumeEndIns()}

    override fun onStart() { NBSApplicationStateMonitor.getInstance().activityStarted(this.javaClass.name);super.onStart();NBSAppInstrumentation.activityStartEndIns()}

    override fun onStop() { NBSApplicationStateMonitor.getInstance().activityStopped(this.javaClass.name);super.onStop()}

    companion object{
        /**
         * Omitting goods_id opens the form in add mode, and passing an id opens it in edit mode.
         */
        fun start(context: Context, goods_id: String = ""){
            var intent = Intent(context, AddGoodsActivity::class.java)
            intent.putExtra("goods_id", goods_id)
            context.startActivity(intent)
        }
    }
}
