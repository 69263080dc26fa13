/*
 * Shows and edits a shop's profile: name, introduction, avatar, banner image, business-card QR
 * image, main category and a supplier entry. On start it asks the presenter for the shop data
 * under request code Int_ZREO and fills the views in onMsgResult. It fetches again on later
 * resumes and after a SetShopCategoryEvent. Image edits go through ImageVideoHelper pickers,
 * return in onActivityResult and are uploaded by setImage through postFile. The field flag, set on
 * each click, ties the picker result, the upload field name and the success handling in
 * ShowResponse together.
 */
package com.elvofen.vip.ui.storeshop.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View

import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.lxj.xpopup.XPopup
import com.tbblib.easyglide.EasyGlide
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.manage.EventBusManager
import com.elvofen.vip.model.ReturnBean
import com.elvofen.vip.model.ShopManagerBean
import com.elvofen.vip.model.event.SetShopCategoryEvent
import com.elvofen.vip.model.event.UserEnum
import com.elvofen.vip.presenter.ShopMessagePresenter
import com.elvofen.vip.ui.dialog.DialogShopTwoLevelCategory
import com.elvofen.vip.ui.shop.activity.SetShopCategoryActivity
import com.elvofen.vip.ui.supplier.activity.CustomHtmlActivity
import com.elvofen.vip.utils.tool.OkhttpInfoUtils
import com.elvofen.vip.utils.tool.String2IntUtil
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.ImageVideoHelper
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.elvofen.vip.view.IReturnHttpListener
import com.zhy.http.okhttp.callback.FileCallBack
import kotlinx.android.synthetic.main.activity_shop_message.*

import java.io.File
import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("SetTextI18n")
class ShopMessageActivity : BaseActivity(), IReturnHttpListener, OkhttpInfoUtils {

    /**
     * These OkhttpInfoUtils overrides only forward to the interface's own implementations;
     * setImage uses the postFile overload that takes a parameter map.
     */
    override fun downFile(fileUrl: String, fileCallBack: FileCallBack) {
        super.downFile(fileUrl, fileCallBack)
    }

    override fun downFile(fileUrl: String, destfile: String, typefile: String, i: Int) {

        super.downFile(fileUrl, destfile, typefile, i)
    }

    override fun getJson(url: String, map: Map<String, String>, z: Boolean, i: Int) {
        super.getJson(url, map, z, i)
    }

    override fun postFile(url: String, fileMap: HashMap<String, File>, i: Int) {
        super.postFile(url, fileMap, i)
    }

    override fun postFile(url: String, fileMap: HashMap<String, File>, map: HashMap<String, String>, i: Int) {
        super.postFile(url, fileMap, map, i)
    }

    override fun postJson(url: String, map: HashMap<String, String>, z: Boolean, i: Int) {
        super.postJson(url, map, z, i)
    }

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_shop_message
    }

    /**
     * isUpdate is set by every edit click and read only in onDestroy.
     */
    var presenter: ShopMessagePresenter? = null
    var isUpdate = false
    /**
     * headImage, bgImage and chat_qrcode hold the compressed local path of the last pick for each
     * image kind.
     */
    var headImage: String? = null
    var bgImage: String? = null
    var chat_qrcode: String? = null
    /**
     * Stays null until the first successful load; onResume and the category click both check it.
     */
    private var shopInfo: ShopManagerBean.Data? = null
    var shop_id: String? = null
    var supplier_url: String = ""
    private var categoryName: String = ""
    private var categoryId: String = ""
    var userHelper = ImageVideoHelper()
    /**
     * Starts at Int_ZREO. Int_ONE marks avatar, Int_TWO banner and Int_THREE QR image, in
     * onActivityResult, setImage and ShowResponse alike.
     */
    var flag = Int_ZREO

    override fun initView() {
        // Needed for event() to receive SetShopCategoryEvent; paired with the unregister in
        // onDestroy.
        EventBusManager.register(this)
        shop_id = intent.getStringExtra(STR_SHOP_ID)
        titleBar_titleId.text = "店铺信息"
        titleBar_titleId.paint.isFakeBoldText = false
        titleBar_rightTvRelativeId.visibility = View.GONE
        // categoryName is still empty here, so the label only gets text once the load finishes.
        tv_main_category?.text = categoryName

        presenter = ShopMessagePresenter(this, this)
        // Int_ZREO is the only item that onMsgResult handles.
        presenter!!.doHttp(this, hashMapOf(), Int_ZREO)
    }

    /**
     * Handles the upload reply. It branches on the current flag, not on okitem, and does nothing
     * unless status.succeed equals Int_ONE. Avatar and banner are redrawn from the local path
     * saved in onActivityResult. For the QR image only visibility changes.
     */
    override fun ShowResponse(response: String, okitem: Int) {
        val mainData = gson!!.fromJson<ReturnBean.MainData>(response, ReturnBean.MainData::class.java)
        if (mainData.status.succeed == Int_ONE) {
            ToastCommonUtils.showCommonToast(this, "上传成功")
            if (flag == Int_ONE) {
                EasyGlide.loadCircleImage(this, headImage, shopMsg_headImg, R.mipmap.head_default)

            } else if (flag == Int_TWO) {
                EasyGlide.loadImage(this, bgImage, shopMsg_attractImg, R.mipmap.head_default)
                shopMsg_attractImg?.visibility = View.VISIBLE
                shopMsg_attractTv?.visibility = View.GONE
            } else if (flag == Int_THREE) {
                shopMsg_cardImg.visibility = View.VISIBLE
                shopMsg_bussinessCardTv.visibility = View.GONE
            }
        }
    }

    override fun ShowError(response: String, erritem: Int) {

    }

    override fun onMsgResult(item: Int, result: String) {
        // Runs before the branch so the progress shown by event() is hidden for any item.
        setDissProgress()
        when (item) {
            Int_ZREO -> {
                val data = gson!!.fromJson<ShopManagerBean.MainData>(result, ShopManagerBean.MainData::class.java).data
                data?.let {
                    shopInfo = it
                    shopMsg_nameTv.text = it.storeInfo.shop_name
                    shopMsg_introduceTv.text = it.storeInfo.shop_desc
                    EasyGlide.loadCircleImage(this, it.storeInfo.shop_img, shopMsg_headImg, R.mipmap.head_default_grey)
                    // Banner present shows the image and hides the placeholder text; absent does
                    // the reverse.
                    if (!TextUtils.isEmpty(it.storeInfo.shop_headimg)) {
                        shopMsg_attractTv.visibility = View.GONE
                        shopMsg_attractImg.visibility = View.VISIBLE
                        Glide.with(this).load(it.storeInfo.shop_headimg).into(shopMsg_attractImg)

                    } else {
                        shopMsg_attractTv.visibility = View.VISIBLE
                        shopMsg_attractImg.visibility = View.GONE
                    }
                    // There is no else branch, so a card that is already visible stays visible
                    // when qrcodeimg comes back empty.
                    if (!strUtils.isEmpty(it.storeInfo.qrcodeimg)) {
                        shopMsg_bussinessCardTv.visibility = View.GONE
                        shopMsg_cardImg.visibility = View.VISIBLE
                    }
                    // is_supplier is compared as text with "0" and "1" built from the constants;
                    // any other value leaves the layout and label untouched.
                    if (!strUtils.isEmpty(it.is_supplier)) {
                        if (it.is_supplier == Int_ZREO.toString()) {
                            layout_applyForAStore.visibility = View.VISIBLE
                            tv_supplier.text = "申请成为供应商"
                        } else if (it.is_supplier == Int_ONE.toString()) {
                            layout_applyForAStore.visibility = View.VISIBLE
                            tv_supplier.text = "已经是供应商"

                        }
                    }
                    // Kept for the layout_applyForAStore click.
                    supplier_url = it.supplier_url

                    //初始化分类
                    when (shopInfo?.shopCategory) {
                        // No category at all shows the choose prompt.
                        null -> {
                            tv_main_category.text = "去选择"
                        }
                        else -> {
                            shopInfo?.let { shopInfo ->
                                shopInfo.shopCategory?.let { category ->
                                    this.categoryId = category.id ?: ""
                                    this.categoryName = category.name ?: ""
                                    // With apply "1" and name "A" the label is "A(审核中)". With
                                    // another apply value and an empty name it is the prompt,
                                    // otherwise just the name.
                                    tv_main_category.text = if (category.apply == "1") (category.name + "(审核中)") else if (strUtils.isEmpty(category.name)) "去选择" else category.name
                                }
                            }

                        }

                    }
                }
            }
        }

    }

    /**
     * On failure only the progress is hidden; the views keep their earlier values.
     */
    override fun onFail(item: Int, result: String) {
        setDissProgress()
    }

    override fun onResume() {
        super.onResume()
        // On the first resume the initial load has not returned yet, so shopInfo is null and no
        // duplicate request is sent. Later resumes, for example after SetShopCategoryActivity,
        // fetch fresh data.
        if (shopInfo!=null) {
            presenter?.doHttp(this, hashMapOf(), Int_ZREO)
        }
    }

    override fun onClick(p0: View?) {
        // A null view throws here.
        when (p0!!.id) {
            R.id.titleBar_backId -> {
                finish()
            }
            R.id.titleBar_rightTvRelativeId -> {
                val intent = Intent(this, ShopManagerActivity::class.java)
                intent.putExtra(STR_SHOP_ID, shop_id)
                startActivity(intent)
            }
            R.id.shopMsg_headLinear -> {
                isUpdate = true
                // flag must be set before the picker opens, because the later result and upload
                // read it.
                flag = Int_ONE
                userHelper.setUserHead(this)
            }
            R.id.shopMsg_attractLinear -> {
                isUpdate = true
                flag = Int_TWO
                userHelper.getImagePickerSquareH(this)
            }
            R.id.shopMsg_bussinessCardLinear -> {
                isUpdate = true
                flag = Int_THREE
                userHelper.getImagePickerQcode(this)
            }
            R.id.shopMsg_introduceLinear -> {
                isUpdate = true
                // The introduction uses STR_FLAG Int_TWO with request Int_ONE, and the name uses
                // STR_FLAG Int_ONE with request Int_ZREO. onActivityResult maps these request
                // codes back to the matching TextView.
                val intent = Intent(this, ShopNameActivity::class.java)
                intent.putExtra(STR_FLAG, Int_TWO)
                startActivityForResult(intent, Int_ONE)
            }
            R.id.shopMsg_nameLinear -> {
                isUpdate = true
                val intent = Intent(this, ShopNameActivity::class.java)
                intent.putExtra(STR_FLAG, Int_ONE)
                startActivityForResult(intent, Int_ZREO)
            }
            R.id.shopMsg_main_category -> {
                // Clicks before the first load are ignored.
                if (shopInfo==null){
                    return
                }
                //没有店铺分类或分类允许修改时弹出选择框，否则提示几天内只能修改一次
                if ((shopInfo?.shopCategory == null || strUtils.isEmpty(shopInfo?.shopCategory?.name)) || shopInfo?.shopCategory?.can_deit != "0") {
                    // The dialog opens when there is no category, its name is empty, or can_deit
                    // is anything but "0". The second argument is true when a category id exists.
                    // Example: can_deit "0" with name "A" goes to the else branch.
                    val category = DialogShopTwoLevelCategory(this, !strUtils.isEmpty(shopInfo?.shopCategory?.id))
                    category.setSelectListener(object : DialogShopTwoLevelCategory.OnSelectListener {
                        override fun select(name: String, category_id: String, need_apply: String) {
                            shopInfo?.let {
                                // The choice is handed to SetShopCategoryActivity. Its outcome
                                // comes back through SetShopCategoryEvent and the onResume reload.
                                SetShopCategoryActivity.intentTo(this@ShopMessageActivity, UserInfoHelper.instance().shop_name ?: "", name, category_id, need_apply)
                            }

                        }
                    })
                    XPopup.Builder(this)
                            .hasStatusBarShadow(false)
                            .hasShadowBg(true)
                            .asCustom(category)
                            .show()

                }else{
                    // When the category is locked and under review (apply "1") nothing is shown.
                    // Otherwise a toast gives can_day, converted by String2IntUtil.toInt.
                    if (shopInfo?.shopCategory?.apply != "1") {
                        ToastCommonUtils.showCommonToast("${String2IntUtil.toInt(shopInfo?.shopCategory?.can_day)}天内只能修改一次")
                    }
                }
            }
            R.id.layout_applyForAStore -> {
                // An empty supplier_url makes the click do nothing.
                if (!strUtils.isEmpty(supplier_url)) {
                    //跳转到申请成为供应商页面H5
                    val intent = Intent(this, CustomHtmlActivity::class.java)
                    intent.putExtra(STR_LINK, supplier_url)
                    startActivity(intent)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Int_ZREO) {
                // Assumes ShopNameActivity always returns an Intent.
                val str = data!!.getStringExtra(STR_DATA)
                shopMsg_nameTv.text = str
            } else if (requestCode == Int_ONE) {
                val str = data!!.getStringExtra(STR_DATA)
                shopMsg_introduceTv.text = str
            } else if (requestCode == 188) {
                // Request code 188 is the branch that reads an image selection through
                // PictureSelector.obtainMultipleResult.
                val selectList = PictureSelector.obtainMultipleResult(data)
                if (selectList.size > Int_ZREO) {
                    // Only the first item is used, and only when it was compressed; an
                    // uncompressed pick is dropped without any message.
                    if (selectList[Int_ZREO].isCompressed) {
                        if (flag == Int_ONE) {
                            headImage = selectList[Int_ZREO].compressPath
                        } else if (flag == Int_TWO) {
                            bgImage = selectList[Int_ZREO].compressPath
                        } else if (flag == Int_THREE) {
                            chat_qrcode = selectList[Int_ZREO].compressPath
                        }
                        setImage(selectList[Int_ZREO].compressPath)

                    }

                }

            }
        }
    }

    fun setImage(file: String?) {
        // An empty path shows a retry toast and skips the upload.
        if (strUtils.isEmpty(file)) {
            ToastCommonUtils.showCommonToast("图片剪裁失败,请重试")
            return
        }
        // Maps flag to the multipart field name; any other flag value gives an empty key.
        val str = when {
            flag == Int_ONE -> STR_SHOP_IMG
            flag == Int_TWO -> STR_SHOP_HEADIMG
            flag == Int_THREE -> STR_QRCODEIMG
            else -> ""
        }
        // Throws if the launching intent carried no STR_SHOP_ID.
        val map = hashMapOf(
                Pair(STR_SHOP_ID, shop_id!!))//所属门店id
        val fileMap = HashMap<String, File>()
        fileMap[str] = File(file)
        // flag is passed as the request id.
        postFile(UrlUtil.UrlHandInfo + UrlUtil.STR_VUSER_V_SHOP_UPLOADSHOP_IMG, fileMap, map, flag)
    }

    override fun onDestroy() {
        EventBusManager.unregister(this)
        presenter?.onDestory()
        // ShopChange is posted whenever an edit was started, even if it was cancelled or failed.
        if (isUpdate)
            EventBus.getDefault().post(UserEnum.ShopChange)
        super.onDestroy()
    }

    /**
     * Updates the label at once, then shows progress and fetches the shop again; onMsgResult hides
     * the progress.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: SetShopCategoryEvent) {

        tv_main_category?.let {
            it.text = event.category
        }

        setShowProgress()

        presenter?.doHttp(this, hashMapOf(), Int_ZREO)
    }
}
