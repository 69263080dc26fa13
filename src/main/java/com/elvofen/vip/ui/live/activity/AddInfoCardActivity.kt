/*
 * Screen for creating or editing a card that has a title, two content lines and one of three
 * background styles, with a live preview. initView sets up the title bar and attaches text
 * watchers that copy each input into the preview and into the shared cardinfo object. In edit mode
 * it then loads the card from the Intent and replays a style click, and finally it requests hint
 * and warning texts from the server. Style clicks restyle the buttons and preview and store
 * bg_info, and saveCard checks the fields before posting them. onMsgResult uses the request code
 * to tell the save reply, which closes the screen, from the init reply, which fills in the hints.
 */
package com.elvofen.vip.ui.live.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.study.xuan.library.widget.EasyTextView
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.model.CardInfoBean
import com.elvofen.vip.model.InfoCradUIInitBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.live.utils.CardInfoUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.FixedCursorEditText
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.view.IReturnHttpListener

import java.util.HashMap

class AddInfoCardActivity : BaseActivity(), IReturnHttpListener {

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_add_info_card
    }

    /**
     * Created in initView and used for both requests; onDestroy checks it is initialized because
     * reading an unset lateinit property throws.
     */
    lateinit var mPresenter: APINewPresenter

    /**
     * The one model that the watchers, style clicks and saveCard all read and write; initEdit
     * replaces it with the card from the Intent.
     */
    var cardinfo = CardInfoBean.CardInfo()

    override fun initView() {
        findViewById<TextView>(R.id.titleBar_titleId).text = "新建信息卡"
        findViewById<LinearLayout>(R.id.titleBar_rightTvRelativeId).visibility = View.VISIBLE
        findViewById<TextView>(R.id.titleBar_rightTvId).text = "保存"
        mPresenter = APINewPresenter(this@AddInfoCardActivity, this@AddInfoCardActivity)
        // The watchers are attached before initEdit, so the setText calls there go through them
        // and fill the preview as well as the model.
        initInput()
        // After the process is recreated the companion flag is back to false, so the card in the
        // Intent restores edit mode.
        if (intent.hasExtra(KEY_CARD_INFO))
            isEdit = true
        if (isEdit)
            initEdit()
        // Runs in both modes; the reply only sets hints and the warning text, never the typed
        // values.
        initCard()
    }

    private fun initCard() {
        // No parameters are sent; INT_HTTP_ONE lets onMsgResult and onFail tell this reply apart
        // from the save reply.
        mPresenter.doHttp(this@AddInfoCardActivity, UrlUtil.LV_INFO_CARD_CREATE_INFO, null, INT_HTTP_ONE)
    }

    private fun initEdit() {
        //initdata
        if (intent.extras == null) return
        // The watchers read the cardinfo property on every change, so after this swap they write
        // into the new object.
        cardinfo = intent.extras!!.getParcelable<CardInfoBean.CardInfo>(KEY_CARD_INFO)!!
        findViewById<FixedCursorEditText>(R.id.edt_title).setText(cardinfo.title)
        findViewById<FixedCursorEditText>(R.id.edt_content_one).setText(cardinfo.info_one)
        findViewById<FixedCursorEditText>(R.id.edt_content_two).setText(cardinfo.info_two)
        // performClick runs onClick for that button, so bg_info 1 restyles the second button and
        // the preview and sets bg_info back to 1; a value outside 0 to 2 leaves no style selected.
        when (cardinfo.bg_info) {
            0 -> findViewById<EasyTextView>(R.id.etv_crad_one_bg).performClick()
            1 -> findViewById<EasyTextView>(R.id.etv_crad_two_bg).performClick()
            2 -> findViewById<EasyTextView>(R.id.etv_crad_three_bg).performClick()
        }
    }

    private fun initInput() {
        findViewById<FixedCursorEditText>(R.id.edt_title).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Each change to the title shows up at once in the preview and in the model; the
                // two content fields below do the same.
                findViewById<TextView>(R.id.tv_card_title).text = s.toString()
                cardinfo.title = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        findViewById<FixedCursorEditText>(R.id.edt_content_one).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(R.id.tv_card_content_one).text = s.toString()
                cardinfo.info_one = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        findViewById<FixedCursorEditText>(R.id.edt_content_two).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(R.id.tv_card_content_two).text = s.toString()
                cardinfo.info_two = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * Each style branch highlights its own button, greys the other two, restyles the preview with
     * the same index and stores that index, so only the last chosen of 0, 1 or 2 is kept.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.titleBar_leftIvRelativeId -> this@AddInfoCardActivity.finish()
            R.id.etv_crad_one_bg -> {
                //选中样式
                findViewById<EasyTextView>(R.id.etv_crad_one_bg).setSolid(ContextCompat.getColor(this@AddInfoCardActivity, R.color.mainColor))
                findViewById<EasyTextView>(R.id.etv_crad_one_bg).setTextColor(ContextCompat.getColor(this@AddInfoCardActivity, R.color.white_color))
                //未选中样式
                findViewById<EasyTextView>(R.id.etv_crad_two_bg).setSolid(ContextCompat.getColor(this@AddInfoCardActivity, R.color.color_e9e9e9))
                findViewById<EasyTextView>(R.id.etv_crad_two_bg).setTextColor(ContextCompat.getColor(this@AddInfoCardActivity, R.color.color_666666))
                //未选中样式
                findViewById<EasyTextView>(R.id.etv_crad_three_bg).setSolid(ContextCompat.getColor(this@AddInfoCardActivity, R.color.color_e9e9e9))
                findViewById<EasyTextView>(R.id.etv_crad_three_bg).setTextColor(ContextCompat.getColor(this@AddInfoCardActivity, R.color.color_666666))
                //设置卡片样式
                CardInfoUtils.changeCardStyle(this@AddInfoCardActivity, findViewById<LinearLayout>(R.id.ll_card_info), 0)
                cardinfo.bg_info = 0
            }
            R.id.etv_crad_two_bg -> {
                //选中样式
                findViewById<EasyTextView>(R.id.etv_crad_two_bg).setSolid(ContextCompat.getColor(this@AddInfoCardActivity, R.color.mainColor))
                findViewById<EasyTextView>(R.id.etv_crad_two_bg).setTextColor(ContextCompat.getColor(this@AddInfoCardActivity, R.color.white_color))
                //未选中样式
                findViewById<EasyTextView>(R.id.etv_crad_one_bg).setSolid(ContextCompat.getColor(this@AddInfoCardActivity, R.color.color_e9e9e9))
                findViewById<EasyTextView>(R.id.etv_crad_one_bg).setTextColor(ContextCompat.getColor(this@AddInfoCardActivity, R.color.color_666666))
                //未选中样式
                findViewById<EasyTextView>(R.id.etv_crad_three_bg).setSolid(ContextCompat.getColor(this@AddInfoCardActivity, R.color.color_e9e9e9))
                findViewById<EasyTextView>(R.id.etv_crad_three_bg).setTextColor(ContextCompat.getColor(this@AddInfoCardActivity, R.color.color_666666))
                //设置卡片样式
                CardInfoUtils.changeCardStyle(this@AddInfoCardActivity, findViewById<LinearLayout>(R.id.ll_card_info), 1)
                cardinfo.bg_info = 1
            }
            R.id.etv_crad_three_bg -> {
                //选中样式
                findViewById<EasyTextView>(R.id.etv_crad_three_bg).setSolid(ContextCompat.getColor(this@AddInfoCardActivity, R.color.mainColor))
                findViewById<EasyTextView>(R.id.etv_crad_three_bg).setTextColor(ContextCompat.getColor(this@AddInfoCardActivity, R.color.white_color))
                //未选中样式
                findViewById<EasyTextView>(R.id.etv_crad_one_bg).setSolid(ContextCompat.getColor(this@AddInfoCardActivity, R.color.color_e9e9e9))
                findViewById<EasyTextView>(R.id.etv_crad_one_bg).setTextColor(ContextCompat.getColor(this@AddInfoCardActivity, R.color.color_666666))
                //未选中样式
                findViewById<EasyTextView>(R.id.etv_crad_two_bg).setSolid(ContextCompat.getColor(this@AddInfoCardActivity, R.color.color_e9e9e9))
                findViewById<EasyTextView>(R.id.etv_crad_two_bg).setTextColor(ContextCompat.getColor(this@AddInfoCardActivity, R.color.color_666666))
                //设置卡片样式
                CardInfoUtils.changeCardStyle(this@AddInfoCardActivity, findViewById<LinearLayout>(R.id.ll_card_info), 2)
                cardinfo.bg_info = 2
            }
            R.id.titleBar_rightTvRelativeId -> saveCard()
        }
    }

    private fun saveCard() {
        // Checks run in order: a title is required first, then at least one content line, then a
        // style. For example, title "Sale" with info_one "" and info_two "20% off" passes the
        // second check.
        if (cardinfo.title.isEmpty()) {
            ToastCommonUtils.showCommonToast("请输入标题")
            return
        }
        if (cardinfo.info_one.isEmpty() && cardinfo.info_two.isEmpty()) {
            ToastCommonUtils.showCommonToast("请输入促销内容")
            return
        }
        // saveCard treats -1 as meaning no style has been chosen yet.
        if (cardinfo.bg_info == -1) {
            ToastCommonUtils.showCommonToast("请选择卡片样式")
            return
        }
        val map = HashMap<String, String>()
        // card_id is sent only in edit mode and comes from the card loaded in initEdit; all values
        // go as strings, so bg_info is converted.
        if (isEdit)
            map["card_id"] = cardinfo.card_id
        map["title"] = cardinfo.title
        map["info_one"] = cardinfo.info_one
        map["info_two"] = cardinfo.info_two
        map["bg_info"] = cardinfo.bg_info.toString()
        mPresenter.doHttp(this@AddInfoCardActivity, UrlUtil.URL_LV_INFO_CRAD_SAVE, map, INT_HTTP_ZREO)
    }

    override fun onMsgResult(item: Int, result: String) {
        if (item == INT_HTTP_ZREO) {
            // The starting activity gets RESULT_OK under the code it passed to
            // startActivityForResult.
            setResult(Activity.RESULT_OK, Intent())
            finish()
        } else if (item == INT_HTTP_ONE) {
            // setDissProgress runs for the init request whether it succeeds here or fails in
            // onFail.
            setDissProgress()
            val bean = gson.fromJson(result, InfoCradUIInitBean.MainClass::class.java)
            // If the reply has no data, the hints and warning keep whatever the layout gives them.
            if (bean.data != null) {
                findViewById<FixedCursorEditText>(R.id.edt_content_two).hint = bean.data!!.textTwo
                findViewById<FixedCursorEditText>(R.id.edt_content_one).hint = bean.data!!.textOne
                findViewById<TextView>(R.id.tv_info_card_warn).text = bean.data!!.warningInfo
                findViewById<FixedCursorEditText>(R.id.edt_title).hint = bean.data!!.title
            }
        }
    }

    /**
     * If saving fails, the screen stays open and the entered values are kept.
     */
    override fun onFail(item: Int, result: String) {
        if (item == INT_HTTP_ONE)
            setDissProgress()
    }

    override fun onDestroy() {
        if (::mPresenter.isInitialized)
            mPresenter.onDestory()
        super.onDestroy()
    }

    /**
     * kotlin 的 伴生对象 [同 静态内部类]
     */
    companion object {

        /**
         * Shared by every instance. The starters set it before launch, and initView and saveCard
         * read it.
         */
        var isEdit: Boolean = false

        /**
         * 添加信息卡
         */
        fun startForAdd(context: Activity, resultCode: Int) {
            // Cleared so that a card-less launch does not inherit edit mode from an earlier edit.
            isEdit = false
            val intent = Intent(context, AddInfoCardActivity::class.java)
            // The value passed as resultCode is used as the request code of the launch.
            context.startActivityForResult(intent, resultCode)
        }

        /**
         * 编辑信息卡
         */
        fun startForEdit(context: Activity, info: CardInfoBean.CardInfo, resultCode: Int) {
            isEdit = true
            val intent = Intent(context, AddInfoCardActivity::class.java)
            val bundle = Bundle()
            // Written under the same key that initView checks and initEdit reads back.
            bundle.putParcelable(AddInfoCardActivity.KEY_CARD_INFO, info)
            intent.putExtras(bundle)
            context.startActivityForResult(intent, resultCode)
        }

        val KEY_CARD_INFO = "key_card_info"
    }
}
