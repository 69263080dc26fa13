/*
 * A bottom popup that loads a two-level shop category list from the server, shows it in a vertical
 * RecyclerView and turns the user's pick into a result. onCreate builds the views and sends the
 * list request tagged INT_HTTP_ZREO, whose response fills the adapter in onMsgResult. On commit,
 * onClick scans the adapter data for the first selection. It either hands the pick straight back
 * through OnSelectListener, or posts it to the edit or set URL tagged INT_HTTP_ONE. A successful
 * post broadcasts SetShopCategoryEvent from the name and id saved at commit, and a failed one
 * shows the server message.
 */
package com.elvofen.vip.ui.dialog

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.elvofen.vip.R
import com.elvofen.vip.adapter.ShopCategoryAdpter
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.manage.EventBusManager
import com.elvofen.vip.model.SetCategoryResultBean
import com.elvofen.vip.model.ShopTwoLevelCategoryBean
import com.elvofen.vip.model.event.SetShopCategoryEvent
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.utils.tool.FastJsonUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.view.IReturnHttpListener

/**
 * mIsEdit picks the edit URL over the set URL when saving. mIsSelectCategory changes the title and
 * makes every commit return through the listener without any server call.
 */
class DialogShopTwoLevelCategory(
    private val mContext: Context,
    private val mIsEdit: Boolean = false,
    private val mIsSelectCategory: Boolean = false
) :
    BottomPopupView(mContext), ConstantIntValue, ConstantStringValue, View.OnClickListener, IReturnHttpListener {

    private lateinit var mCategoryList: RecyclerView
    private var mAdapter: ShopCategoryAdpter? = null
    private var etv_commit: View? = null
    private var mPresenter: APINewPresenter? = null
    private var tvTitle: TextView? = null
    private lateinit var llm: LinearLayoutManager
    /**
     * mSelectName and mSelectId hold the committed pick until the INT_HTTP_ONE response arrives,
     * because the success event is built from them rather than from the adapter.
     */
    private var mSelectName: String? = null
    private var mSelectId: String? = null
    /**
     * Public, so callers can assign it directly or through setSelectListener. While it is null,
     * the direct-return path just dismisses.
     */
    var mListener: OnSelectListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_shop_tow_level_category
    }

    /**
     * Caps the popup at 63% of the window height, for example 1260 px on a 2000 px window.
     */
    override fun getMaxHeight(): Int {
        return (XPopupUtils.getWindowHeight(context) * .63f).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    private fun initView() {
        mPresenter = APINewPresenter(this, context)
        mCategoryList = findViewById(R.id.rv_shop_category)
        etv_commit = findViewById(R.id.etv_commit)
        tvTitle = findViewById(R.id.tv_title)
        etv_commit?.setOnClickListener(this)
        llm = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mCategoryList.layoutManager = llm
        mAdapter = ShopCategoryAdpter(context)
        mCategoryList.adapter = mAdapter
        mAdapter?.setOnItemChildClickListener(DialogShopTwoLevelCategoryInitView1(llm))
        // The list is requested as soon as the views exist. The tag sends the reply to the adapter
        // branch of onMsgResult.
        setListHttp(INT_HTTP_ZREO)

        if (mIsSelectCategory == true) {
            tvTitle?.setText("直播分类")
            tvTitle?.gravity = Gravity.CENTER
        } else {
            tvTitle?.gravity = Gravity.CENTER
            tvTitle?.setText("请选择店铺主营类目")
        }
    }

    private fun setListHttp(item: Int) {

        // mPresenter is only assigned in initView, so this must not run before onCreate, and
        // context!! throws if no context is attached.
        mPresenter!!.doHttp(context!!, UrlUtil.URL_SHOPCATEGORY, null, item)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.etv_commit -> {
                mAdapter?.data?.let { list ->
                    var categoryName: String? = ""
                    var categoryId: String? = ""
                    var needApply = ""
                    var child: List<ShopTwoLevelCategoryBean.ChildBean>? = null
                    // Take the first selected category, preferring a selected second-level child
                    for (i in 0 until list.size) {
                        // A parent with children counts only through a selected child, and its own
                        // isSelect is ignored. If none of its children is selected, the loop moves
                        // on. Example: parent A has unselected children and leaf B is selected, so
                        // B is used.
                        if (list[i].child != null && list[i].child.size > 0) {
                            child = list[i].child
                            getSelectChild(child)?.let {
                                categoryName = it.name
                                categoryId = it.id
                                needApply = if (it.need_apply == null) "" else it.need_apply
                            } ?: continue
                        } else if (list[i].isSelect) {
                            categoryName = list[i].name
                            categoryId = list[i].id
                            needApply = if (list[i].need_apply == null) "" else list[i].need_apply
                        } else {
                            continue
                        }
                        // Reached only after a match, so the first selection in list order wins
                        // and any later ones are dropped.
                        break
                    }
                    // This also rejects a selected item whose name is null or empty.
                    if (TextUtils.isEmpty(categoryName)) {
                        ToastCommonUtils.showCommonToast("您还未选择分类")
                        return
                    }
                    mSelectName = categoryName
                    mSelectId = categoryId
                    // need_apply was turned from null into "" above, so this string comparison
                    // with Int_ONE never meets null.
                    if (needApply == Int_ONE.toString() || mIsSelectCategory == true) {
                        mListener?.select(categoryName ?: "", categoryId ?: "", needApply)
                        dismiss()
                    } else {
                        // The category name is sent under the shop_name key.
                        val map = hashMapOf<String, String>()
                        map["category_id"] = categoryId ?: ""
                        map["need_apply"] = needApply ?: ""
                        map["shop_name"] = categoryName ?: ""
                        if (mIsEdit == true) {
                            mPresenter?.doHttp(context, UrlUtil.URL_EDIT_SHOP_CATEGORY, map, INT_HTTP_ONE)
                        } else {
                            mPresenter?.doHttp(context, UrlUtil.URL_SET_SHOP_CATEGORY, map, INT_HTTP_ONE)
                        }

                    }
                    return
                }
            }
            else -> {
            }
        }
    }

    fun getSelectChild(child: List<ShopTwoLevelCategoryBean.ChildBean>): ShopTwoLevelCategoryBean.ChildBean? {
        for (item in child) {
            if (item.isSelect) {
                return item
            }
        }
        //如果没有二级分类都没有选择，直接返回null
        return null
    }

    fun setSelectListener(listener: OnSelectListener) {
        this.mListener = listener
    }

    /**
     * Replies are routed by the tag passed to doHttp. A list reply with a non-OK code, or with
     * null or empty data, leaves the adapter as it was.
     */
    override fun onMsgResult(item: Int, result: String) {
        if (item == INT_HTTP_ZREO) {
            var mRecodrdResult = FastJsonUtils.toBean(result, ShopTwoLevelCategoryBean::class.java)
            if (mRecodrdResult.code == Code_New_OK && mRecodrdResult.data != null && mRecodrdResult.data.size > 0) {
                mAdapter?.setNewData(mRecodrdResult.data)
            }
        } else if (item == INT_HTTP_ONE) {
            val mRecodrdResult = FastJsonUtils.toBean(result, SetCategoryResultBean::class.java)
            // The code is compared with the string form of Code_New_OK. On any other code the
            // popup stays open and shows no message.
            if (mRecodrdResult.code == Code_New_OK.toString()) {
                EventBusManager.post(SetShopCategoryEvent(mSelectName ?: "", mSelectId ?: ""))
                ToastCommonUtils.showCommonToast("主营类目选择成功")
                dismiss()
            }
        }
    }

    /**
     * Only save failures are reported; a failed list load shows nothing.
     */
    override fun onFail(item: Int, result: String) {
        if (item == INT_HTTP_ONE) {
            val mRecodrdResult = FastJsonUtils.toBean(result, SetCategoryResultBean::class.java)
            val message = mRecodrdResult.message
            ToastCommonUtils.showCommonToast(message)
        }
    }

    /**
     * Called only from the commit path that skips the server, with null name or id passed as "".
     */
    interface OnSelectListener {
        fun select(name: String, category_id: String, need_apply: String)
    }
}
