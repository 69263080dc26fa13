/*
 * Edits either a shop's name or its introduction on one screen, with the mode chosen by the flag
 * extra read in initView. initView sets the title and visible panel, creates the presenter and
 * attaches text watchers. The title bar's right item calls setSave, which sends a field/value map
 * through the presenter. The reply arrives in onMsgResult, which on success hands the edited text
 * back to the caller and closes the screen.
 */
package com.elvofen.vip.ui.storeshop.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.model.ReturnBean
import com.elvofen.vip.presenter.ShopNamePresenter
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.view.IReturnItemView
import kotlinx.android.synthetic.main.activity_shop_name.*

import java.util.HashMap

/**
 * des:店名编辑
 */
class ShopNameActivity : BaseActivity(), IReturnItemView {
    /**
     * Mode for the whole screen; overwritten in initView, which uses Int_ONE when the caller sent
     * no STR_FLAG.
     */
    var flag = Int_ZREO

    var presenter: ShopNamePresenter? = null

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_shop_name
    }

    override fun onMsgResult(item: Int, result: String) {
        // Only a reply whose status.succeed equals Int_ONE returns RESULT_OK with the text under
        // STR_DATA; any other reply leaves the screen open.
        val returnBean = gson!!.fromJson(result, ReturnBean.MainData::class.java)
        if (returnBean!!.status!!.succeed == Int_ONE) {
            val intent = Intent()
            // The returned text is read from the current field when the reply arrives, not taken
            // from the map that was sent.
            if (flag == Int_ONE) {
                intent.putExtra(STR_DATA, shopName_nameEt.text.toString())
            } else if (flag == Int_TWO) {
                intent.putExtra(STR_DATA, shopName_introduceEtId.text.toString())
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onFail(item: Int, result: String) {

    }

    override fun initView() {

        // The presenter must exist before setSave runs, so it is created here, after the mode is
        // known.
        flag = intent.getIntExtra(STR_FLAG, Int_ONE)

        titleBar_rightTvRelativeId.visibility = View.VISIBLE
        if (flag == Int_ONE) {
            titleBar_titleId.text = "店名"
        } else {
            titleBar_titleId.text = "店铺介绍"
        }

        presenter = ShopNamePresenter(this, this)
        showView()
        setEdt()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.titleBar_backIvId -> finish()
            R.id.titleBar_rightTvRelativeId -> {
                setSave()
            }
        }
    }

    private fun showView() {
        // Matches the literal values 1 and 2; any other flag leaves both panels as the layout
        // defines them.
        when (flag) {
            1 -> {
                shopName_introduceLinearId.visibility = View.GONE
                shopName_nameLinearId.visibility = View.VISIBLE
            }
            2 -> {
                shopName_introduceLinearId.visibility = View.VISIBLE
                shopName_nameLinearId.visibility = View.GONE
            }
        }
    }

    fun setEdt() {
        shopName_nameEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                // Text is trimmed, so a field holding only spaces still hides the clear control.
                val editStr = shopName_nameEt!!.text.toString().trim { it <= ' ' }
                if (editStr.length < 1) {
                    shopName_cancelRelative!!.visibility = View.INVISIBLE
                } else {
                    shopName_cancelRelative!!.visibility = View.VISIBLE
                }
            }
        })

        shopName_introduceEtId.setSelection(shopName_introduceEtId!!.text.length)
        // The counter starts from any existing text, so 10 characters show "10/48".
        shopName_leftTvId!!.text = shopName_introduceEtId!!.text.toString().length.toString() + "/48"

        shopName_introduceEtId!!.maxLines = 48
        shopName_introduceEtId!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                val length = shopName_introduceEtId!!.text.toString().length
                // At exactly 48 characters a toast appears and the counter is not updated, so it
                // keeps its previous value, such as "47/48".
                if (length == 48) {
                    ToastCommonUtils.showCommonToast(this@ShopNameActivity, "已达到最大数")
                } else {
                    shopName_leftTvId.text = "$length/48"
                }
            }
        })

    }

    fun setSave() {
        val map = HashMap<String, String>()
        if (flag == Int_ONE) {
            // The check uses untrimmed text, so a name of only spaces is still sent.
            if (StringUtils.isEmpty(shopName_nameEt.text.toString())) return
            map[STR_VALUE] = shopName_nameEt.text.toString()
            map[STR_FIELD] = STR_SHOP_NAME
            // Both modes use request id Int_ZREO, and onMsgResult ignores the id, telling the
            // modes apart only by flag.
            presenter!!.doHttp(this, map, Int_ZREO)
        } else if (flag == Int_TWO) {
            if (StringUtils.isEmpty(shopName_introduceEtId!!.text.toString())) return
            map[STR_FIELD] = STR_SHOP_DESC
            map[STR_VALUE] = shopName_introduceEtId.text.toString()
            presenter!!.doHttp(this, map, Int_ZREO)
        }
    }

    override fun onDestroy() {
        // Releases the presenter before the superclass teardown.
        presenter?.onDestory()
        super.onDestroy()
    }
}
