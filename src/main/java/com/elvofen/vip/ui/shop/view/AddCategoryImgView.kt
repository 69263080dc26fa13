/*
 * A LinearLayout that shows a four-column grid of up to three uploaded images, followed by an add
 * cell and a sample cell, and lets the user pick, upload, reorder, preview and delete them.
 * goodsImgList holds all the state: it mixes uploaded URLs, recognized by an "http" prefix, with
 * the "last" and "case" marker strings, and ImgAdapter draws each entry according to which kind it
 * is. The add cell opens the picker only after setActivity has been called, and the picker result
 * must then be passed to onActivityResult, which uploads each chosen file through setHttpMaterial.
 * Each successful response puts the returned URL ahead of the markers, and the URL that brings the
 * total to three replaces the add cell. fillAlerdayExit restores earlier URLs, while
 * getSelectedImg and getGoodsImgsMap read the list back out.
 */
package com.elvofen.vip.ui.shop.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.XPopup
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.R
import com.elvofen.vip.adapter.MyBaseViewHolder
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.UploadResultBean
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.http.HttpMethods
import com.elvofen.vip.utils.rvdragger.GoodsDetailImgTouchHelperCallback
import com.elvofen.vip.interfaces.OnRecyclerItemClickListener
import com.elvofen.vip.utils.tool.CommonUtils
import com.elvofen.vip.utils.tool.GsonUtil
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.decoration.GridSpacingItemDecoration
import com.elvofen.vip.utils.view.viewutil.ImageVideoHelper
import com.elvofen.vip.utils.widget.ImageLoader
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import java.io.File
import java.lang.ref.WeakReference
import okhttp3.Call

class AddCategoryImgView : LinearLayout, ConstantStringValue, ConstantIntValue {

    constructor(
        context: Context?) : this(context, null)

    constructor(
        context: Context?,
        attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * In Kotlin, the body runs after every property initializer, so goodsImgList and the marker
     * strings already exist when createView runs.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr) {
        createView()
    }

    /**
     * Held weakly so the view does not keep the activity alive; the add cell does nothing until
     * this is set and the referent is still live.
     */
    private var activity: WeakReference<Activity>? = null

    val TAG = this.javaClass.simpleName

    /**
     * Maximum number of uploaded images. It limits how many the picker may return and decides when
     * the "last" add cell is removed.
     */
    val TOTALS = 3

    fun setActivity(activity: Activity) {
        this.activity = WeakReference(activity)
    }

    private fun createView() {
        val recyclerView = RecyclerView(context!!)
        addView(recyclerView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        val layoutManager = GridLayoutManager(context, 4)
        val itemDecoration = GridSpacingItemDecoration(4, CommonUtils.dp2px(context, 10f), false)

        // Seeds the list as [last, case]. Later inserts keep "case" as the final entry, which the
        // drag check and getGoodsImgsMap rely on.
        goodsImgList.add(TYPE_ADD_LAST)
        goodsImgList.add(TYPE_ADD_CASE)

        // The grid is wrap_content inside this layout, so it does not take part in nested
        // scrolling.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.addItemDecoration(itemDecoration)
        recyclerView.layoutManager = layoutManager
        imgAdapter = ImgAdapter()
        val callback = GoodsDetailImgTouchHelperCallback(imgAdapter!!,
                                                         false)
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(recyclerView)

        recyclerView.addOnItemTouchListener(object :
                                                OnRecyclerItemClickListener(recyclerView) {
            override fun onItemClick(viewHolder: RecyclerView.ViewHolder?) {

            }


            override fun onItemLongClick(viewHolder: RecyclerView.ViewHolder?) {
                val layoutPosition = viewHolder!!.layoutPosition
                // Every position except the final one may start a drag, so the trailing "case"
                // cell stays pinned.
                if (layoutPosition >= 0 && layoutPosition < goodsImgList.size - 1) {
                    itemTouchHelper.startDrag(viewHolder)

                }

            }
        })


        imgAdapter!!.setNewData(goodsImgList)
        imgAdapter!!.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                i: Int) {


                when (view.id) {
                    R.id.llGoodsAdd -> {

                        if (activity != null && activity!!.get() != null) {
                            // The picker count is the number of free slots, e.g. with one URL
                            // already uploaded it gets 3 - 1 = 2.
                            chooseImageUtils.edtGoodsImageVideo(
                                activity!!.get()!!,
                                TOTALS - getAleardyUpdate(),
                                1,
                                REQUEST_CODE_OTHER)
                        }

                    }
                    R.id.iv_goods_img_del -> {
                        // Reinserting "last" only when the count drops to exactly 2 restores the
                        // add cell after a full set shrinks. For example, deleting a from [a, b,
                        // c, case] gives [b, c, case] and then [b, c, last, case]. When the add
                        // cell is already present, the count after deletion is below 2 and nothing
                        // is added.
                        goodsImgList.removeAt(i)
                        if (getAleardyUpdate() == 2) {
                            goodsImgList.add(goodsImgList.size - 1, TYPE_ADD_LAST)
                        }
                        imgAdapter!!.notifyDataSetChanged()
                    }

                    R.id.ivGoodsImg -> {

                        // The sample cell previews the large bundled drawable, and any other entry
                        // previews its URL.
                        if (adapter.data[i] == TYPE_ADD_CASE) {
                            preImg(view, R.mipmap.ic_case_info_big)
                        } else {
                            preImg(view, adapter.data[i]!!)
                        }
                    }
                }
            }
        })
        recyclerView.adapter = imgAdapter
    }

    /**
     * Returns the uploaded URLs as a JSON array string, e.g. [a, last, case] gives ["a"], or an
     * empty string when none have been uploaded.
     */
    fun getSelectedImg(): String {
        val arrayList = ArrayList<String>()
        for (i in goodsImgList) {
            if (i.startsWith("http")) {
                arrayList.add(i)
            }
        }
        if (arrayList.size == 0) {
            return ""
        }
        return GsonUtil.GsonString(arrayList)
    }

    /**
     * Counts only "http"-prefixed entries, so the two markers never count toward TOTALS.
     */
    fun getAleardyUpdate(): Int {
        var total = 0
        for (i in goodsImgList) {
            if (i.startsWith("http")) {
                total++
            }
        }
        return total
    }

    /**
     * view must be an ImageView or the cast throws. img is either a drawable resource id or a URL,
     * which ImageLoader resolves.
     */
    fun preImg(view: View, img: Any) {
        XPopup.Builder(context).dismissOnBackPressed(true)
            .asImageViewer(view as ImageView, img,
                           ImageLoader()).show()
    }


    /**
     * Only the map's values are used, and its keys are ignored.
     */
    fun fillAlerdayExit(map: Map<String, String>?) {
        if (map == null || map.isEmpty()) {
            return
        }
        for ((_, value) in map) {
            // Each value goes just ahead of "last". Starting from [last, case], that puts
            // restored values before both placeholders, in the map's iteration order.
            goodsImgList.add(goodsImgList.size - 2, value)
        }
        // For example, three restored values give [a, b, c, last, case], which becomes [a, b, c,
        // case] once the add cell is removed.
        if (getAleardyUpdate() >= TOTALS) {
            goodsImgList.remove(TYPE_ADD_LAST)
        }
        imgAdapter!!.notifyDataSetChanged()
    }

    ///////////////////////////////////////////////////////////////////////////
    // 选择照片
    ///////////////////////////////////////////////////////////////////////////


    var chooseImageUtils = ImageVideoHelper()

    /**
     * Request code the picker is opened with. onActivityResult ignores any other code.
     */
    var REQUEST_CODE_OTHER = 103
    var TYPE_ADD_LAST = "last"
    var TYPE_ADD_CASE = "case"
    /**
     * Grid contents in display order: uploaded URLs, then "last" while fewer than three are
     * uploaded, then "case".
     */
    var goodsImgList = ArrayList<String>()
    var imgAdapter: ImgAdapter? = null


    /**
     * Each non-empty selection clears mHashMap and uploads every item with its selection index.
     * The compressed file is used when the picker produced one.
     */
    fun onActivityResult(requestCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_OTHER) {
            // 图片选择结果回调
            val selectImg = PictureSelector.obtainMultipleResult(data)
            if (selectImg.size > 0) {
                mHashMap.clear()
                mOldCount = getAleardyUpdate()
                mSelectedCount = selectImg.size
                for (i in selectImg.indices) {
                    val localMedia: LocalMedia = selectImg[i]
                    val imgVideoPath =
                        if (localMedia.isCompressed) localMedia.compressPath else localMedia.path
                    // The type passed is always "png", so every upload from here takes the ".jpg"
                    // file-name branch.
                    setHttpMaterial("png", imgVideoPath, i)
                }
            }

        }

    }


    private var mOldCount = 0
    private var mSelectedCount = 0

    /**
     * 1000 × 1000 = 1,000,000, used as both the read and write timeout of the upload request.
     */
    val update_send_time = 1000 * 1000.toLong()

    /**
     * 上传图片
     */
    fun setHttpMaterial(mimeType: String, imgVideoPath: String, index: Int) {
        // An empty path sends nothing and leaves no entry in mHashMap for that index.
        if (TextUtils.isEmpty(imgVideoPath)) {
            return
        }
        val builder = OkHttpUtils.post()
            .addHeader(STR_TOKEN, BaseApplication.USERTOKEN)
            .addHeader(HttpMethods.versionStr, HttpMethods.appVersion)
        // The file is sent as multipart field "material0" under a timestamp name, with the
        // extension chosen by the type string.
        if (mimeType == "video/mp4") {
            builder.addFile("material0",
                            System.currentTimeMillis().toString() + ".mp4",
                            File(imgVideoPath))
        } else {
            builder.addFile("material0",
                            System.currentTimeMillis().toString() + ".jpg",
                            File(imgVideoPath))
        }

        builder.url(UrlUtil.UrlHandInfo + UrlUtil.STR_ADD_Image)
            .build()
            .readTimeOut(update_send_time)
            .writeTimeOut(update_send_time)
            .execute(object :
                         StringCallback() {
                override fun onResponse(response: String?, id: Int) {
                    LogHelper.e("图片上传返回结果：${response!!}")
                    if (GsonUtil.isJson(response)) {
                        try {
                            val uploadIconBean = Gson().fromJson(
                                response.toString(),
                                UploadResultBean.MainData::class.java)

                            // Treated as success only when status.succeed equals Int_ONE.
                            if (uploadIconBean.status.succeed == Int_ONE) {
                                // A size of 4 with one add cell means two URLs are present, as in
                                // [a, b, last, case]. The new URL then replaces "last" at index 2,
                                // giving [a, b, url, case]. Otherwise the URL goes ahead of both
                                // markers, e.g. [last, case] becomes [url, last, case].
                                if (goodsImgList.size == 4) {
                                    goodsImgList.removeAt(2)
                                    goodsImgList.add(2, uploadIconBean.data.url)
                                } else {
                                    goodsImgList.add(goodsImgList.size - 2,
                                                     uploadIconBean.data.url)
                                }
                                LogHelper.d("当前图片集合  $goodsImgList")
                                // Each outcome is recorded by selection index, a URL on success
                                // and an empty string on failure, before dealWithOrder is called.
                                mHashMap[index] = uploadIconBean.data.url
                                imgAdapter!!.notifyDataSetChanged()
                                dealWithOrder()
                            } else {
                                mHashMap[index] = ""
                                dealWithOrder()
                                if (uploadIconBean.status != null && !TextUtils.isEmpty(
                                        uploadIconBean.status.error_desc)) {
                                    ToastCommonUtils.showCommonToast(uploadIconBean.status.error_desc)
                                } else {
                                    ToastCommonUtils.showCommonToast("上传失败")
                                }
                            }
                        } catch (e: Exception) {
                            // A parse failure only shows a toast, numbered from 1 for the user,
                            // and records nothing in mHashMap.
                            ToastCommonUtils.showCommonToast("第${index + 1}图上传失败${e.toString()}")
                        }
                    } else {
                        ToastCommonUtils.showCommonToast("您选择的第${index + 1}图上传失败${response} 请尝试其他图片")
                        mHashMap[index] = ""
                        dealWithOrder()
                    }

                }

                // A network failure is recorded as an empty string so the batch still gets one
                // outcome for this index.
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    LogHelper.e(e.toString())
                    mHashMap[index] = ""
                    dealWithOrder()

                }
            })
    }

    /**
     * 获取商品图片集合
     */
    fun getGoodsImgsMap(): HashMap<String, String>? {

        // 已上传的图片信息
        if (goodsImgList.all { it == TYPE_ADD_LAST || it == TYPE_ADD_CASE }) {
            // Reached only when every entry is a marker, as in the initial [last, case]. The user
            // is prompted and null is returned.
            ToastCommonUtils.showCommonToast("请上传商品详情图")
            return null
        }

        // For example, [a, b, last, case] gives {"0": a, "1": b}, and [a, b, c, case] gives {"0":
        // a, "1": b, "2": c}.
        val hashMap: HashMap<String, String> = HashMap()
        // Keys are positions as strings ("0", "1", …), and the final entry and "last" are dropped.
        for (i in 0 until goodsImgList.size - 1) {
            if (goodsImgList[i] != TYPE_ADD_LAST) {
                hashMap[i.toString()] = goodsImgList[i]
            }
        }
        return hashMap
    }


    /**
     * Upload outcome for each index of the current selection batch. It is cleared when a new batch
     * starts.
     */
    private var mHashMap: HashMap<Int, String> = HashMap()

    /**
     * Called once for each upload outcome that is recorded in mHashMap.
     */
    fun dealWithOrder() {

    }

    /**
     * Renders each list entry by its kind, and routes clicks on the add, image and delete children
     * of every row to the item-child listener set in createView.
     */
    inner class ImgAdapter :
        BaseQuickAdapter<String, MyBaseViewHolder>(R.layout.item_shop_category) {
        override fun convert(helper: MyBaseViewHolder, item: String?) {
            // The add cell shows only the add layout, with no delete button and no sample label.
            if (TYPE_ADD_LAST == item) {
                helper.setGone(R.id.iv_goods_img_del, false)
                helper.setGone(R.id.llGoodsAdd, true)
                helper.setGone(R.id.tv_case, false)
            } else if (TYPE_ADD_CASE == item) {
                helper.setVisible(R.id.ivGoodsImg, true)
                helper.setVisible(R.id.tv_case, true)
                helper.setGone(R.id.llGoodsAdd, false)
                helper.setGone(R.id.iv_goods_img_del, false)
                helper.setImageResource(R.id.ivGoodsImg, R.mipmap.ic_case_info)
            } else {
                helper.setGone(R.id.iv_goods_img_del, true)
                helper.setGone(R.id.llGoodsAdd, false)
                helper.setGone(R.id.tv_case, false)

                helper.setImage(R.id.ivGoodsImg, item!!, this@AddCategoryImgView.context)
            }
            helper.addOnClickListener(R.id.llGoodsAdd)
            helper.addOnClickListener(R.id.ivGoodsImg)
            helper.addOnClickListener(R.id.iv_goods_img_del)
        }

    }


}
