/*
 * Shows a bottom popup where the user picks a product's specification values and a quantity, then
 * either sends an add-to-cart request through AddBuyCarPresenter or opens CommitOrderNewActivity
 * with the chosen spec ids. setIniteShare must run before the popup is shown: it inflates the
 * layout, wires the buttons, sizes the selection arrays and installs the adapter. The adapter
 * callback writes the shared selection state (the label map, chooseds, selectedIds, selectedNames,
 * goodsStock and showImageNow), and clikbuyGoods and buyGoodsNows later read it. The static type
 * picks which buttons appear and what they do. dismiss undoes the window dimming that
 * setIniteShare applies.
 */
package com.elvofen.vip.utils.view.pupuwindow

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.BitmapDrawable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.google.gson.Gson
import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.R
import com.elvofen.vip.adapter.GoodsPopuWindowAdapter
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.GoodsInfoNewBean
import com.elvofen.vip.model.ReturnBean
import com.elvofen.vip.model.event.UserEnum
import com.elvofen.vip.model.event.UserType
import com.elvofen.vip.presenter.AddBuyCarPresenter
import com.elvofen.vip.ui.main.activity.CommitOrderNewActivity
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.http.NetUtil
import com.elvofen.vip.utils.tool.CommonUtils
import com.elvofen.vip.utils.tool.OneLoginUtil
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.tool.mPreferenceDelegates
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.pictureview.JBrowseImgTwoActivity
import com.elvofen.vip.view.BuyCarCheckView
import com.elvofen.vip.view.IReturnItemView

import org.greenrobot.eventbus.EventBus

/**
 * room_id and init_room_id always go into the order intent, but they go into the add-to-cart
 * request only when room_id is non-empty.
 */
class GoodSizePopupwindow(var mContext: Activity,
                          var goodsinfo: GoodsInfoNewBean.MainData,
                          var room_id: String? = "",
                          var init_room_id: String? = ""
) : PopupWindow(), ConstantIntValue, View.OnClickListener, ConstantStringValue,IReturnItemView {
    /**
     * Only the add-to-cart request (code Int_ZREO) is handled. On success (succeed == Int_ONE) it
     * notifies the cart listener, asks subscribers to refresh the cart, and shows the server
     * message. Other results do nothing.
     */
    override fun onMsgResult(item: Int, result: String) {
        if (item == Int_ZREO){
            val data = Gson().fromJson(result, ReturnBean.MainData::class.java)
            if (data.status.succeed == Int_ONE) {
                if (null != buycarclik) {
                    buycarclik?.clikChildCheck()
                }
                EventBus.getDefault().post(UserEnum.UpdataCar)
                ToastCommonUtils.showCommonToast(mContext, data.status.error_desc)
            }
        }
    }

    /**
     * Failed requests are dropped here, so no toast is shown and the cart listener is not called.
     */
    override fun onFail(item: Int, result: String) {

    }
    private var goodsRule_chooseTv: TextView? = null
    /**
     * Maps each spec group's name to the Value chosen in it, so it holds at most one entry per
     * group. It is rebuilt in setIniteShare, and an entry is removed when its choice is cleared.
     * Its size decides whether setGoodsStock looks up per-spec stock.
     */
    private var arrayList: HashMap<String, GoodsInfoNewBean.Value>? = null
    var adapter: GoodsPopuWindowAdapter? = null

    /**
     * These three arrays are indexed by the position of a spec group in specification. They are
     * created only when specification is non-null, and chooseds starts all false.
     */
    var chooseds: BooleanArray? = null      //装载选中状态的数组
    var selectedNames: Array<String?>? = null  //装载选中名字的数组
    var selectedIds: Array<String?>? = null  //装载选中ID的数组

    var goodsRule_numEt: EditText? = null
    private var view: View? = null
    /**
     * Backed by preferences under STR_SID with an empty default. An empty value makes clikbuyGoods
     * start the login flow instead of buying.
     */
    var token: String by mPreferenceDelegates.preference(mContext, STR_SID, "")
    private var goodsRule_priceTv: TextView? = null

    /**
     * Base sale price from getSalesPrice. Spec surcharges are added on top of it for display only,
     * and the value itself is never changed by selections.
     */
    var money = "0"
    var presenter: AddBuyCarPresenter? = null
    var strUtils = StringUtils()

    var showImageNow = ""
    /**
     * Stock as a string that clikbuyGoods compares with the typed quantity. It holds the goods'
     * total until every spec group is chosen, then the matching attr_num count, or "0".
     */
    var goodsStock="0"
    var laout_goods_buy: LinearLayout? = null
    var buycarclik: BuyCarCheckView? = null
    var layout_live_buy: LinearLayout? = null

    private var goodsImage: ImageView? = null
    private var goodsRule_stockTv: TextView? = null
    companion object {
        /**
         * Shared by every instance and read by setIniteShare, so it must be set before that call.
         * Int_TWO is also handled and switches to the live-room layout, which shows both buttons.
         */
        var type = 0    //   0 立即购买 1加入购物车
        var isUnStart = false
    }

    /**
     * The plus and minus buttons edit the quantity field, and every other handled button ends in
     * clikbuyGoods with an action code.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.goodsRule_addRelative -> {
                // An empty field is seeded with "0", so the increment below yields 1.
                if (strUtils.isEmpty(goodsRule_numEt!!.text.toString())) {
                    goodsRule_numEt!!.setText("0")
                }
                // A missing limit is treated as "limit one" and blocks any increase, whatever the
                // field holds.
                if (strUtils.isEmpty(goodsinfo.data.limited_buy_num)) {
                    ToastCommonUtils.showCommonToast(mContext, "本商品限购1件")
                    return
                }

                // A limit of Int_ZREO means unlimited. Otherwise the increase stops at the limit:
                // for limit "3" with the field at 3, a toast is shown and the value stays 3.
                if (goodsinfo.data.limited_buy_num.toInt() == Int_ZREO) {
                    goodsRule_numEt!!.setText((goodsRule_numEt!!.text.toString().toInt() + Int_ONE).toString())
                } else {
                    if (goodsinfo.data.limited_buy_num.toInt() <= goodsRule_numEt!!.text.toString().toInt()) {
                        ToastCommonUtils.showCommonToast(mContext, "本商品限购${goodsinfo.data.limited_buy_num.toInt()}件")
                        return
                    }
                    goodsRule_numEt!!.setText((goodsRule_numEt!!.text.toString().toInt() + Int_ONE).toString())
                }

            }
            // The quantity cannot drop below 1, and an empty field is left as it is.
            R.id.goodsRule_minusRelative -> {
                if (strUtils.isEmpty(goodsRule_numEt!!.text.toString())) {
                    return
                }
                if (goodsRule_numEt!!.text.toString().toInt() == 1) {
                    ToastCommonUtils.showCommonToast(mContext, "不能再减了")
                    return
                }
                goodsRule_numEt!!.setText((goodsRule_numEt!!.text.toString().toInt() - Int_ONE).toString())
            }

            // In live mode this button is labelled as add to cart, so Int_TWO is mapped to
            // Int_ONE. In other modes the current type (buy now or cart) passes through.
            R.id.popupGoodRule_buy ->
                clikbuyGoods(if (type == Int_TWO)
                    Int_ONE
                else
                    type
                )
            // Passes type unchanged, so in live mode Int_TWO reaches buyGoodsNows, which opens the
            // order screen with the live flag.
            R.id.popupGoodRule_live_buy -> {
                clikbuyGoods(type)
            }

        //商品规则直播间购买
            R.id.tv_live_addcar ->
                clikbuyGoods(if (type == Int_TWO)
                    Int_ONE
                else
                    type
                )
            R.id.tv_live_buy ->
                clikbuyGoods(type)
        }
    }

    /**
     * Guards run in order and the first one that fails shows a toast and returns: network, login,
     * stock, quantity present, quantity within stock, start-buy minimum, then every spec group
     * chosen.
     */
    fun clikbuyGoods(type: Int) {
        if (!NetUtil.isNetworkConnected()) {
            ToastCommonUtils.showCommonToast(mContext, "网络不给力")
            return
        }

        // Without a session token the login flow is started and the host activity is finished.
        if (strUtils.isEmpty(token)) {
            OneLoginUtil(mContext).start(mContext.applicationContext, UserType.LOGIN,HashMap())
            mContext.finish()
            return
        }
        if (goodsStock==null){
            ToastCommonUtils.showCommonToast(mContext, "商品库存不足")
            return

        }
        if (strUtils.isEmpty(goodsRule_numEt!!.text.toString())) {
            ToastCommonUtils.showCommonToast(mContext, "商品库存不足")
            return

        }
        // Example: goodsStock "5" with quantity "6" is rejected, while quantity "5" passes.
        if (goodsStock.toInt()<goodsRule_numEt!!.text.toString().toInt()) {
            ToastCommonUtils.showCommonToast(mContext, "商品库存不足")
            return

        }
        // With start_buy_num "2", a quantity of 1 is rejected with the minimum-purchase toast.
        if (!strUtils.isEmpty(goodsinfo.data.start_buy_num)) {
            if (goodsinfo.data.start_buy_num.toInt() > goodsRule_numEt!!.text.toString().toInt()){
                ToastCommonUtils.showCommonToast(mContext, "本商品${goodsinfo.data.start_buy_num.toInt()}件起购")
                return
            }
        }

        // Goods without specifications skip the selection check entirely.
        if (goodsinfo.data.attr_goods_info.specification == null) {
            buyGoodsNows(goodsinfo, type)
            dismiss()
            return
        }
        // Every spec group needs a choice, and a single false in chooseds blocks the purchase.
        var isChose = true
        for (i in chooseds!!.indices) {
            if (!chooseds!![i]) {
                isChose = false
                break
            }
        }

        if (isChose) {
            dismiss()
            buyGoodsNows(goodsinfo, type)
        } else {
            ToastCommonUtils.showCommonToast(mContext, "请选择商品属性")
        }
    }

    /**
     * Int_ONE sends the add-to-cart request. Any other code opens the order screen with the goods
     * id, quantity, room ids and comma-joined spec ids.
     */
    fun buyGoodsNows(goodsinfo: GoodsInfoNewBean.MainData, type: Int) {
        if (type == Int_ONE) {
            addBuyCar()
        } else {
            val intent = Intent(mContext, CommitOrderNewActivity::class.java)
            intent.putExtra(STR_FLAG, Int_TWO)
            intent.putExtra(STR_GOODS_ID, goodsinfo.data.goods_id)
            intent.putExtra(STR_NUMBER, goodsRule_numEt!!.text.toString())
            intent.putExtra(STR_ROOM_ID, room_id)
            intent.putExtra(STR_INIT_ROOM_ID, init_room_id)

            // Joins selectedIds with commas and no trailing comma, so ids "12" and "40" become
            // "12,40". Goods without specifications, or a popup without an adapter, send an empty
            // spec string.
            val buffer = StringBuffer()
            var konsheng = ""
            if (goodsinfo.data.attr_goods_info.specification != null && adapter != null) {
                for (i in selectedIds!!.indices) {
                    if (i == selectedIds!!.size - Int_ONE) {
                        buffer.append(selectedIds!![i])
                    } else {
                        buffer.append(selectedIds!![i] + ",")
                    }

                }
                konsheng = buffer.toString().trim { it <= ' ' }
            }
            intent.putExtra(STR_SPEC, konsheng)
            // The live-purchase flag is added only when the popup runs in live mode.
            if (type == Int_TWO) {
                intent.putExtra(STR_ISLIVEPAYRECORD, true)
            }
            mContext.startActivity(intent)
        }

    }


    /**
     * Builds the same comma-joined spec string as buyGoodsNows and posts it with the goods id and
     * quantity. The result comes back through onMsgResult.
     */
    fun addBuyCar() {
        val buffer = StringBuffer()
        var konsheng = ""
        if (goodsinfo.data.attr_goods_info.specification != null && adapter != null) {
            for (i in selectedIds!!.indices) {
                if (i == selectedIds!!.size - Int_ONE) {
                    buffer.append(selectedIds!![i])
                } else {
                    buffer.append(selectedIds!![i] + ",")
                }
            }
            konsheng = buffer.toString().trim { it <= ' ' }
        }
        val hashMap = HashMap<String, String>()
        hashMap.put(STR_GOODS_ID, goodsinfo.data.goods_id)
        hashMap.put(STR_SPEC, konsheng)
        hashMap.put(STR_NUMBER, goodsRule_numEt!!.text.toString())
        if (!strUtils.isEmpty(room_id)) {
            hashMap.put(STR_ROOM_ID, room_id?:"")
            hashMap.put(STR_INIT_ROOM_ID, init_room_id?:"")
        }

        // Request code Int_ZREO is the one onMsgResult handles.
        presenter!!.doHttp(mContext, hashMap,Int_ZREO)


    }


    /**
     * Dims the host window right away, before the popup is shown, and creates the presenter. It
     * also resets the label map, so calling it again clears earlier selections.
     */
    fun setIniteShare() {
        darkenBackgroud(0.4f, mContext)

        presenter = AddBuyCarPresenter(this, mContext)

        arrayList = HashMap<String, GoodsInfoNewBean.Value>()
        val inflater = LayoutInflater.from(mContext)

        view = inflater.inflate(R.layout.popupwindow_goods_rule, null)
        goodsRule_numEt = view!!.findViewById(R.id.goodsRule_numTv) as EditText
        goodsRule_chooseTv = view!!.findViewById(R.id.goodsRule_chooseTv) as TextView
        layout_live_buy = view!!.findViewById(R.id.layout_live_buy) as LinearLayout
        laout_goods_buy = view!!.findViewById(R.id.laout_goods_buy) as LinearLayout
        view!!.findViewById<View>(R.id.goodsRule_minusRelative).setOnClickListener(this)
        view!!.findViewById<View>(R.id.goodsRule_addRelative).setOnClickListener(this)

        goodsImage = view!!.findViewById<ImageView>(R.id.goodsRule_img)
        val popupGoodRule_buy = view!!.findViewById(R.id.popupGoodRule_buy) as TextView
        val popupGoodRule_live_buy = view!!.findViewById(R.id.popupGoodRule_live_buy) as TextView

        // Int_ZREO shows a single buy-now button, and Int_ONE shows a single add-to-cart button.
        // Int_TWO hides the normal row and shows the live row with both actions.
        if (type == Int_ZREO) {
            popupGoodRule_buy.text = "立即购买"
            popupGoodRule_live_buy.visibility = View.GONE
        } else if (type == Int_ONE) {
            popupGoodRule_buy.text = "添加到购物车"
            popupGoodRule_live_buy.visibility = View.GONE
        } else if (type == Int_TWO) {
            laout_goods_buy!!.visibility = View.GONE
            layout_live_buy!!.visibility = View.VISIBLE
            popupGoodRule_buy.text = "添加到购物车"
            popupGoodRule_live_buy.text = "立即购买"
            popupGoodRule_live_buy.visibility = View.VISIBLE
        }

        popupGoodRule_live_buy.setOnClickListener(this)
        popupGoodRule_buy.setOnClickListener(this)

        view!!.findViewById<TextView>(R.id.tv_live_addcar).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tv_live_buy).setOnClickListener(this)
        view!!.findViewById<View>(R.id.popupGoodRule_cancel).setOnClickListener { dismiss() }
        showImageNow = goodsinfo.data.default_attr_img
        LogHelper.d("goods_null_img - > " + goodsinfo.data.default_attr_img)
        val s = goodsinfo.data.default_attr_img
        // If the default image URL is a video with that resize query appended, the query is
        // stripped before loading. Other URLs load as they are.
        if (!TextUtils.isEmpty(s) && s.endsWith(".mp4?x-oss-process=image/resize,w_640", true)) {
            val replace = s.replace("?x-oss-process=image/resize,w_640", "")
            EasyGlide.loadImage(mContext, replace, goodsImage!!)
        } else {
            EasyGlide.loadImage(mContext, s, goodsImage!!)
        }
        // Builds the purchase-rule label. When both start and limit are positive they are
        // combined: start "2" and limit "5" give "(2件起购,每人限购5件)". When only one is positive, only
        // that one is shown, and when neither is, the label is empty.
        var qingshuliang = ""
        if (!strUtils.isEmpty(goodsinfo.data.limited_buy_num)&&!strUtils.isEmpty(goodsinfo.data.start_buy_num)) {
            if (goodsinfo.data.limited_buy_num.toInt() > Int_ZREO&&goodsinfo.data.start_buy_num.toInt()>Int_ZREO) {
                qingshuliang = "(${goodsinfo.data.start_buy_num}件起购,每人限购${goodsinfo.data.limited_buy_num}件)"
            }else if (goodsinfo.data.limited_buy_num.toInt() > Int_ZREO) {
                qingshuliang = "(每人限购${goodsinfo.data.limited_buy_num}件)"
            }else if (goodsinfo.data.start_buy_num.toInt() > Int_ZREO){
                qingshuliang = "(${goodsinfo.data.start_buy_num}件起购)"
            }
        }else if (!strUtils.isEmpty(goodsinfo.data.limited_buy_num)) {
            if (goodsinfo.data.limited_buy_num.toInt() > Int_ZREO) {
                qingshuliang = "(每人限购${goodsinfo.data.limited_buy_num}件)"
            }
        }else if (!strUtils.isEmpty(goodsinfo.data.start_buy_num)) {
            if (goodsinfo.data.start_buy_num.toInt() > Int_ZREO){
                qingshuliang = "(${goodsinfo.data.start_buy_num}件起购)"
            }
        }
        view!!.findViewById<TextView>(R.id.txt_type).text = qingshuliang
        goodsRule_priceTv = view!!.findViewById(R.id.goodsRule_priceTv) as TextView
        money = strUtils.getSalesPrice(goodsinfo.data.promote_price, goodsinfo.data.shop_price)
        goodsRule_priceTv!!.text = "¥$money"

        goodsRule_stockTv = view!!.findViewById(R.id.goodsRule_stockTv) as TextView?
        goodsStock=goodsinfo.data.goods_number.toString()
        goodsRule_stockTv!!.text = "库存  " + goodsinfo.data.goods_number


        val goodsRule_recyclerviewId = view!!.findViewById(R.id.goodsRule_recyclerviewId) as RecyclerView
        goodsRule_recyclerviewId.layoutManager = LinearLayoutManager(mContext)
        // The arrays are sized to the number of spec groups. They stay null when there are no
        // specifications.
        if (goodsinfo.data.attr_goods_info.specification != null) {

            chooseds = BooleanArray(goodsinfo.data.attr_goods_info.specification.size)      //装载选中状态的数组
            selectedNames = arrayOfNulls(goodsinfo.data.attr_goods_info.specification.size)        //装载选中名字的数组
            selectedIds = arrayOfNulls(goodsinfo.data.attr_goods_info.specification.size)        //装载选中ID的数组
        }

        // Opens the image browser on whichever image setImage last showed, and does nothing if
        // that is empty.
        goodsImage!!.setOnClickListener {
            if (!strUtils.isEmpty(showImageNow)) {
                val imgList = ArrayList<String>()
                imgList.add(showImageNow)
                JBrowseImgTwoActivity.start(mContext, imgList, 0)
            }

        }
        // isclean means the user cleared the choice in group clikItem. Otherwise item is the newly
        // chosen value. Every call then refreshes the image, stock, price and summary from the
        // label map.
        adapter = object : GoodsPopuWindowAdapter() {
            @SuppressLint("SetTextI18n")
            override fun viewItem(isclean: Boolean, clikItem: Int, item: GoodsInfoNewBean.Value, itemName: String) {
                if (isclean) {
                    arrayList!!.remove(itemName)
                    chooseds!![clikItem] = false
                    selectedIds!![clikItem] = ""
                    selectedNames!![clikItem] = ""
                } else {
                    chooseds!![clikItem] = true
                    selectedIds!![clikItem] = item.id
                    selectedNames!![clikItem] = itemName
                    if (arrayList!![itemName] == null) {
                        arrayList!!.put(itemName, item)
                    } else {
                        arrayList!!.put(itemName, item)
                    }


                }
                // A later choice whose thumbnail is non-empty replaces the header image, and
                // clearing a choice does not restore the default image.
                setImage(arrayList!!)
                // The price is the base money plus each chosen value's non-empty price, shown with
                // two decimals. For example, money "10.00" with surcharges "2" and "" shows
                // ¥12.00. Labels are concatenated in HashMap order, which may not follow the group
                // order.
                if (arrayList!!.size > Int_ZREO) {

                    //更新价格
                    var price: Double = money.toDouble()
                    var shuxing2 = ""
                    for ((_, value) in arrayList!!) {
                        shuxing2 += value.label + "  "
                        if (!strUtils.isEmpty(value.price))
                            price += value.price.toDouble()
                    }
                    setGoodsStock(arrayList!!)
                    goodsRule_priceTv!!.text = "¥" + String.format("%.2f",price)
                    goodsRule_chooseTv!!.text = "选中规格   " + shuxing2
                } else {
                    //选中空了
                    goodsRule_stockTv!!.text = "库存  " + goodsinfo.data.goods_number
                    // With no choices left, the stock, price and summary go back to the goods' own
                    // values.
                    goodsRule_priceTv!!.text = "¥$money"
                    goodsRule_chooseTv!!.text="请选择规格"
                }
            }
        }
        goodsRule_recyclerviewId.adapter = adapter
        // Loads the spec groups into the adapter, which reports user choices through viewItem
        // above.
        adapter!!.setNewData(goodsinfo.data.attr_goods_info.specification)


        setOutsideTouchable(true)
        // A touch released above pop_layout's top edge, in the transparent area over the card,
        // dismisses the popup. Returning true consumes every touch on the root view.
        view!!.setOnTouchListener(View.OnTouchListener { v, event ->
            val top = view!!.findViewById<View>(R.id.pop_layout).top
            val y = event.y.toInt()
            if (event.action == MotionEvent.ACTION_UP) {
                if (y < top)
                    dismiss()
            }
            true
        })
        contentView = view
        val resources = mContext.resources
        val configuration = resources?.configuration
        // The height is fixed at 470dp in portrait and 300dp in landscape, and the configuration
        // is read only once at setup.
        val orientation = configuration?.orientation ?: Configuration.ORIENTATION_PORTRAIT
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            height = CommonUtils.dp2px(mContext, 470f) // 设置PopupWindow弹出窗体的高
        } else {
            height = CommonUtils.dp2px(mContext, 300f) // 设置PopupWindow弹出窗体的高
        }


        width = ViewGroup.LayoutParams.MATCH_PARENT // 设置PopupWindow弹出窗体的宽
        isFocusable = true // 设置PopupWindow弹出窗体可点击
        // A background drawable is set because on older platform versions a PopupWindow reacts to
        // outside touches only when it has one.
        setBackgroundDrawable(BitmapDrawable())

        animationStyle = R.style.main_menu_animstyle  // 设置PopupWindow弹出窗体动画效果

    }

    /**
     * Strips the currency sign, so "¥12.50" becomes "12.50".
     */
    fun setMoney_2(smoney: String): String {
        var money = smoney
        money = money.replace("¥", "")
        return money
    }

    /**
     * The host window's alpha is reset to full before the popup closes, so every dismissal path
     * undoes the dimming.
     */
    override fun dismiss() {
        darkenBackgroud(1.0f, mContext)
        super.dismiss()
    }

    /**
     * 使背景变暗
     *
     * @param bgcolor ：暗的程度
     * @param activity
     */
    private fun darkenBackgroud(bgcolor: Float, activity: Activity) {
        val lp = activity.window.attributes
        lp.alpha = bgcolor
        // Only an exact 1f clears the dim flag, and any other value keeps or adds it.
        if (bgcolor == 1f) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        activity.window.attributes = lp
    }

    /**
     * The last non-empty goods_attr_thumb in map iteration order wins. If none is found, the
     * current image and showImageNow stay unchanged. The resize query is stripped before loading.
     */
    fun setImage(arrayList: HashMap<String, GoodsInfoNewBean.Value>) {
        var s=""
        for ((_, value) in arrayList) {
            if (!strUtils.isEmpty(value.goods_attr_thumb)){
                s=value.goods_attr_thumb
            }
        }

        LogHelper.e("setImage  " + s)
        if (!TextUtils.isEmpty(s)) {
            if (s.endsWith("?x-oss-process=image/resize,w_640", true)) {
                val replace = s.replace("?x-oss-process=image/resize,w_640", "")
                showImageNow=replace
                LogHelper.e("replace  " + replace)
                EasyGlide.loadImage(mContext, replace, goodsImage!!)
            } else {
                showImageNow=s
                EasyGlide.loadImage(mContext, s, goodsImage!!)
            }
        }
    }

    /**
     * A stock lookup applies only once every spec group is chosen. Then the first attr_num key
     * that contains every chosen label as a substring supplies the stock: key "Red,XL" matches
     * labels "Red" and "XL". If no key matches, the stock is "0". A partial selection falls back
     * to the goods' total.
     */
    fun setGoodsStock(arrayList: HashMap<String, GoodsInfoNewBean.Value>){
        goodsStock = "0"
        if (goodsinfo.data.attr_goods_info.specification.size == arrayList.size){
            var s: String
            var isChoosed = true
            // When attr_num is null, isChoosed stays true and the "0" set above is shown as the
            // stock.
            if (goodsinfo.data.attr_goods_info.attr_num!=null) {
                for ((key, value) in goodsinfo.data.attr_goods_info.attr_num) {
                    s = key
                    isChoosed = true
                    for ((_, v) in arrayList) {
                        if (!s.contains(v.label)) {
                            isChoosed = false
                        }
                    }
                    if (isChoosed) {
                        goodsStock = value.toString()
                        break
                    }
                }
            }
            if (isChoosed){
                goodsRule_stockTv!!.text = "库存  " + goodsStock
            }else{
                goodsStock="0"
                goodsRule_stockTv!!.text = "库存  " + "0"
            }

        }else{
            goodsStock=goodsinfo.data.goods_number.toString()
            goodsRule_stockTv!!.text = "库存  " + goodsinfo.data.goods_number
        }
    }

    /**
     * Registers the listener that onMsgResult calls after an add-to-cart succeeds.
     */
    fun getBuycarReturn(buycarclik: BuyCarCheckView) {
        this.buycarclik = buycarclik
    }
    /**
     * Forwards teardown to the presenter. If setIniteShare never ran, the presenter is null and
     * nothing happens.
     */
    fun onDestory(){
        presenter?.onDestory()
    }

}
