/*
 * Screen where a merchant confirms a shop category and must attach at least one image before
 * submitting it to the server. `intentTo` packs the shop name, category, category id and
 * `need_apply` flag into the intent, and `initView` reads them back, shows the name and category,
 * and links the image view to this activity. Pressing commit sends those values plus the selected
 * images through `APINewPresenter`, which replies through `onMsgResult` or `onFail` under the
 * request code `INT_HTTP_ZREO`. On success the screen opens the result screen, posts a
 * `SetShopCategoryEvent` and closes.
 */
package com.elvofen.vip.ui.shop.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.manage.EventBusManager
import com.elvofen.vip.model.SetCategoryResultBean
import com.elvofen.vip.model.event.SetShopCategoryEvent
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.shop.view.AddCategoryImgView
import com.elvofen.vip.utils.tool.FastJsonUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.view.IReturnHttpListener

import java.util.HashMap

/**
 * desc:  商户资料 > 商户类目 - 选择商户类目
 */
class SetShopCategoryActivity() : BaseActivity(), ConstantStringValue, ConstantIntValue, IReturnHttpListener {
    private var mPresenter: APINewPresenter? = null
    /**
     * The category is only displayed and echoed back in the success event; `categoryId` also
     * selects between the edit and set endpoints.
     */
    private var category: String? = null
    private var categoryId: String? = null
    private var name: String? = null

    private var need_apply: String? = null

    companion object : ConstantStringValue {
        /**
         * The extra keys here must match those read in `initView`; `need_apply` uses a literal key
         * rather than a constant.
         */
        fun intentTo(context: Context, name: String, category: String, categoryId: String, need_apply: String) {
            val intent = Intent(context, SetShopCategoryActivity::class.java)
            intent.putExtra(STR_NAME, name)
            intent.putExtra(STR_TYPE, category)
            intent.putExtra(STR_CATEGORY_ID, categoryId)
            intent.putExtra("need_apply", need_apply)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both flags are assigned before `super.onCreate`, so they are already set when the base
        // class's `onCreate` runs.
        statubarColor = -1
        isStatubarAvailable = true
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        name = intent.getStringExtra(STR_NAME)
        category = intent.getStringExtra(STR_TYPE)
        categoryId = intent.getStringExtra(STR_CATEGORY_ID)
        need_apply = intent.getStringExtra("need_apply")


        // This activity is passed as the listener, so server replies arrive in `onMsgResult` and
        // `onFail`.
        mPresenter = APINewPresenter(this@SetShopCategoryActivity, this)

        val mTvName = findViewById<TextView>(R.id.tv_shop_name)
        mTvName.text = name

        val mTvCategory = findViewById<TextView>(R.id.tv_shop_category)
        mTvCategory.text = category

        val aciv_addimg = findViewById<AddCategoryImgView>(R.id.aciv_addimg)
        // The view gets a reference to this activity, and results delivered to `onActivityResult`
        // are forwarded back to the same view.
        aciv_addimg.setActivity(this@SetShopCategoryActivity)

    }

    override fun onClick(v: View?) {
        val id = v!!.id
        when (id) {
            R.id.nib_back -> finish()
            R.id.etv_commit -> {
                val aciv_addimg = findViewById<AddCategoryImgView>(R.id.aciv_addimg)
                val selectedImg = aciv_addimg?.getSelectedImg()
                // Nothing is sent unless at least one image is selected. Null intent values are
                // sent as empty strings, so every request carries all four keys.
                if (!strUtils.isEmpty(selectedImg)) {
                    val params = HashMap<String, String>()
                    params.put("category_id", categoryId ?: "")
                    params.put("need_apply", need_apply ?: "")
                    params.put("shop_name", name ?: "")
                    params.put("imgs", selectedImg!!)

                    // A non-empty `categoryId` means a category already exists and is edited. A
                    // null or "" id goes to the set endpoint instead.
                    if(!strUtils.isEmpty(categoryId)){
                        // 编辑
                        mPresenter?.doHttp(
                                this@SetShopCategoryActivity,
                                UrlUtil.URL_EDIT_SHOP_CATEGORY,
                                params,
                                INT_HTTP_ZREO
                        )
                    } else {
                        // 设置
                        mPresenter?.doHttp(
                                this@SetShopCategoryActivity,
                                UrlUtil.URL_SET_SHOP_CATEGORY,
                                params,
                                INT_HTTP_ZREO
                        )
                    }
                } else {
                    // The message tells the user that at least one image must be uploaded.
                    ToastCommonUtils.showCommonToast("至少上传一张图片")
                }
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super<BaseActivity>.onActivityResult(requestCode, resultCode, data)
        // Only `requestCode` and `data` are forwarded, so the image view never sees `resultCode`.
        val aciv_addimg = findViewById<AddCategoryImgView>(R.id.aciv_addimg)
        aciv_addimg?.let {
            it.onActivityResult(requestCode, data)
        }
    }

    override fun onMsgResult(item: Int, result: String) {
        when (item) {
            INT_HTTP_ZREO -> {
                val bean = FastJsonUtils.toBean(result, SetCategoryResultBean::class.java)
                // `Code_New_OK` is compared in its string form, because the bean carries `code` as
                // a string.
                if (bean.code == Code_New_OK.toString()) {
                    //设置该页执行结果
                    ToastCommonUtils.showCommonToast(bean?.data?.text ?: "")

                    // A missing `data` or `wechat` becomes "", which is still passed on to the
                    // result screen.
                    val qr_code = bean?.data?.wechat ?: ""
                    SetShopCategoryResultActivity.intentTo(
                            this@SetShopCategoryActivity,
                            qr_code
                    )

                    // 刷新之 商户资料 商户类别
                    EventBusManager.post(SetShopCategoryEvent(category.orEmpty(), categoryId.orEmpty()))
                    // Finishing after the result screen has been started removes this page from
                    // the back stack. Screens listening for the event can refresh their category.
                    finish()
                } else {
                    // On a non-OK code, the server's message is shown and the screen stays open
                    // for another attempt.
                    ToastCommonUtils.showCommonToast(bean.message)
                }
            }
        }
    }

    override fun onFail(item: Int, result: String) {
        when (item) {
            INT_HTTP_ZREO -> {
                val bean = FastJsonUtils.toBean(result, SetCategoryResultBean::class.java)
                // The failure body is parsed as the same bean, and its `data.text` is shown, or ""
                // when absent.
                ToastCommonUtils.showCommonToast(bean?.data?.text ?: "")
            }
        }
    }

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_shop_category
    }
}
