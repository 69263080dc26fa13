/*
 * Shows a result screen whose tip text depends on a "wechat" extra that intentTo passes in.
 * initView reads that extra once into the wechat field. When the extra is empty, the open button
 * is hidden and a plain tip is shown. Otherwise the tip is the resource text followed by the value
 * in a second colour. Clicks on the open button and on tv_wx copy the stored value through
 * strUtils, and the open button then also starts another app by its explicit component.
 */
package com.elvofen.vip.ui.shop.activity

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import kotlinx.android.synthetic.main.activity_shop_category_result.*

@NBSInstrumented
class SetShopCategoryResultActivity : BaseActivity(), ConstantStringValue, ConstantIntValue {
    private var wechat: String? = null
    private var mStrTip = ""

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_shop_category_result
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // These are set before super.onCreate so they already hold their values when the base
        // setup runs.
        statubarColor = Color.WHITE
        isStatubarAvailable = true
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        wechat = intent.getStringExtra("wechat")
        if (strUtils.isEmpty(wechat)) {
            etv_open_tv.visibility = View.INVISIBLE
            tv_tip.setText(resources.getString(R.string.tip_msg_category1))
        } else {
            etv_open_tv.visibility = View.VISIBLE
            val tip = resources.getString(R.string.tip_msg_category2)
            tv_tip.setText(getRichMsgTip(tip,wechat!!))
        }
    }

    // Joins the two strings and colours them as two ranges split at str.length; for example, str
    // "abc" and wx "xy" give spans 0..3 and 3..5.
    private fun getRichMsgTip(str:String,wx:String):SpannableString {
        val s = str+wx
        val ss = SpannableString(s)
        ss.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_52505f)),0,str.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        ss.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_FF456E)), str.length, ss.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return ss
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.titleBar_backId -> finish()
            // This button is only made visible in initView when a non-empty value was passed in.
            R.id.etv_open_tv -> {
                strUtils.setCopy(this, wechat!!)
                openWx()
            }
            R.id.tv_wx -> strUtils.setCopy(this, wechat!!)
        }
    }

    fun openWx() {
        val intent = Intent()
        // This explicit component names another installed package's launcher entry, and
        // FLAG_ACTIVITY_NEW_TASK starts it in its own task.
        val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
        intent.action = Intent.ACTION_MAIN
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.component = cmp
        startActivity(intent)
    }

    companion object {

        fun intentTo(context: Context, wechat: String) {
            val intent = Intent(context, SetShopCategoryResultActivity::class.java)
            intent.putExtra("wechat", wechat)
            context.startActivity(intent)
        }
    }

}
