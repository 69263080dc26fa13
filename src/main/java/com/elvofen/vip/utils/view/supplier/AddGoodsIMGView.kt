/*
 * Provides a grid editor for up to TOTALS product images, four per row. Its backing list
 * goodsImgList always ends with the add cell TYPE_ADD_LAST. Tapping the add cell opens the picker
 * from the host Activity, which must pass the result to onActivityResult; that method uploads each
 * picked file. Uploads can finish in any order, so each result is stored in mHashMap under its
 * pick index, and once every index has a result, dealWithOrder rebuilds the new tail in pick
 * order. Long-press drags an image, the cross deletes one, setImgMap preloads existing URLs and
 * getGoodsImgsMap reads them back.
 */
package com.elvofen.vip.utils.view.supplier

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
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
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import java.io.File
import okhttp3.Call

/**
 * 商品主图：最多 TOTALS 张，网格末尾是“添加”格。选好的图逐张上传，按选择顺序排在已有图后面；可长按拖动排序、点叉删除。
 * 选图页面由它所在的 Activity 打开，结果经 onActivityResult 交回来。
 */
class AddGoodsIMGView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), ConstantStringValue, ConstantIntValue {

    val TOTALS = 10
    /**
     * Passed as both the read and the write timeout of each upload.
     */
    val update_send_time = 1000000L
    var REQUEST_CODE_GOODS_IMG = 101
    var TYPE_ADD_LAST = "last"

    var chooseImageUtils = ImageVideoHelper()
    var imgAdapter: ImgAdapter? = null
    var goodsImgList = ArrayList<String>()

    /**
     * Maps a pick index to its uploaded URL, or to "" when that upload failed; its size tells how
     * many uploads of the batch have finished.
     */
    private var mHashMap = HashMap<Int, String?>()
    /**
     * Holds the goodsImgList size, add cell included, at the moment the current batch was picked;
     * the batch's URLs start at index mOldCount - 1.
     */
    private var mOldCount = 0
    private var mSelectedCount = 0

    init {
        val mRvImgList = RecyclerView(context)
        addView(mRvImgList, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // 添加格一直在最后，上传好的图插在它前面
        goodsImgList.add(TYPE_ADD_LAST)
        mRvImgList.isNestedScrollingEnabled = false
        mRvImgList.addItemDecoration(GridSpacingItemDecoration(4, CommonUtils.dp2px(context, 10f), false))
        mRvImgList.layoutManager = GridLayoutManager(context, 4)
        val adapter = ImgAdapter()
        imgAdapter = adapter
        val itemTouchHelper = ItemTouchHelper(GoodsDetailImgTouchHelperCallback(adapter, false))
        itemTouchHelper.attachToRecyclerView(mRvImgList)
        mRvImgList.addOnItemTouchListener(object : OnRecyclerItemClickListener(mRvImgList) {
            override fun onItemLongClick(vh: RecyclerView.ViewHolder?) {
                // 添加格不能拖
                val layoutPosition = vh!!.layoutPosition
                // The add cell is the last position, so positions from goodsImgList.size - 1
                // upward are never dragged.
                if (layoutPosition < 0 || layoutPosition >= goodsImgList.size - 1) return
                itemTouchHelper.startDrag(vh)
            }

            override fun onItemClick(vh: RecyclerView.ViewHolder?) {
            }
        })
        imgAdapter!!.setNewData(goodsImgList)
        imgAdapter!!.setOnItemChildClickListener { _, view, i ->
            when (view.id) {
                R.id.llGoodsAdd -> {
                    val activity = context as? Activity
                    // Only the last cell opens the picker. With 2 images the list has 3 entries,
                    // so 10 - 3 + 1 = 8 more may be picked.
                    if (i == goodsImgList.size - 1 && activity != null) {
                        // 还能选的张数：goodsImgList 里含添加格
                        chooseImageUtils.edtGoodsImageVideo(activity, TOTALS - goodsImgList.size + 1, 1, REQUEST_CODE_GOODS_IMG)
                    }
                }
                R.id.iv_goods_img_del -> {
                    // For example, with mOldCount 3 ([a,b,+]), deleting a (i = 0) lowers mOldCount
                    // to 2, so the batch's URLs are still found right after b.
                    goodsImgList.removeAt(i)
                    // 删的是这批上传前已有的图，整理顺序时的起点跟着前移
                    if (i < mOldCount - 1) mOldCount--
                    imgAdapter!!.notifyDataSetChanged()
                }
            }
        }
        mRvImgList.adapter = imgAdapter
    }

    /**
     * 编辑商品时填入已有主图（按 map 的顺序）
     */
    fun setImgMap(map: Map<String, String>?) {
        if (map == null || map.isEmpty()) {
            return
        }
        for (value in map.values) {
            // Each URL is inserted just before the add cell, so the map's iteration order becomes
            // the grid order.
            goodsImgList.add(goodsImgList.size - 1, value)
        }
        imgAdapter!!.notifyDataSetChanged()
    }

    fun onActivityResult(requestCode: Int, data: Intent?) {
        // Results for other request codes are ignored, so the host can forward all of its results
        // here.
        if (requestCode != REQUEST_CODE_GOODS_IMG) {
            return
        }
        val selectList = PictureSelector.obtainMultipleResult(data)
        if (selectList.size > 0) {
            // Starts a new batch: earlier results are dropped, and the batch's start and size are
            // noted for dealWithOrder.
            mHashMap.clear()
            mOldCount = goodsImgList.size
            mSelectedCount = selectList.size
            for (i in selectList.indices) {
                val media: LocalMedia = selectList[i]
                // A compressed pick is uploaded from its compressed copy.
                val path = if (media.isCompressed()) media.compressPath else media.path
                upLoadImg(path, i)
            }
        }
    }

    private fun upLoadImg(imgPath: String, index: Int) {
        // An empty path counts as a failed upload, so the batch can still complete.
        if (TextUtils.isEmpty(imgPath)) {
            mHashMap[index] = ""
            dealWithOrder()
            return
        }
        // Sends a multipart POST of one file under the part name material0, with the user token
        // and app version as headers; the file name is the current time in milliseconds plus .jpg.
        OkHttpUtils.post().addHeader(STR_TOKEN, BaseApplication.USERTOKEN).addHeader(HttpMethods.versionStr, HttpMethods.appVersion)
                .addFile("material0", System.currentTimeMillis().toString() + ".jpg", File(imgPath))
                .url(UrlUtil.UrlHandInfo + UrlUtil.STR_ADD_Image).build()
                .readTimeOut(update_send_time).writeTimeOut(update_send_time)
                .execute(object : StringCallback() {
                    override fun onResponse(response: String?, id: Int) {
                        LogHelper.e("图片上传返回结果：$response")
                        if (response != null && GsonUtil.isJson(response)) {
                            try {
                                val mainBean = Gson().fromJson(response, UploadResultBean.MainData::class.java)
                                if (mainBean.status.succeed == Int_ONE) {
                                    // The image is shown at once, before the batch is done;
                                    // dealWithOrder later moves it into pick order.
                                    goodsImgList.add(goodsImgList.size - 1, mainBean.data.url)
                                    mHashMap[index] = mainBean.data.url
                                    imgAdapter!!.notifyDataSetChanged()
                                } else {
                                    mHashMap[index] = ""
                                    if (mainBean.status != null && !TextUtils.isEmpty(mainBean.status.error_desc)) {
                                        ToastCommonUtils.showCommonToast(mainBean.status.error_desc)
                                    } else {
                                        ToastCommonUtils.showCommonToast("上传失败")
                                    }
                                }
                            } catch (e: Exception) {
                                mHashMap[index] = ""
                                ToastCommonUtils.showCommonToast("第${(index + 1)}图上传失败$e")
                            }
                        } else {
                            mHashMap[index] = ""
                            ToastCommonUtils.showCommonToast("您选择的第${(index + 1)}图上传失败$response 请尝试其他图片")
                        }
                        // Every branch above records a result for index before this call, and so
                        // does onError, so the number of results reaches mSelectedCount.
                        dealWithOrder()
                    }

                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        LogHelper.e(e.toString())
                        mHashMap[index] = ""
                        dealWithOrder()
                    }
                })
    }

    /**
     * 这一批都有结果后，把按完成顺序加进来的图拿掉，再按选择顺序放回（失败的跳过）
     */
    private fun dealWithOrder() {
        // Waits until every upload of the batch has a result, successful or not.
        if (mHashMap.size != mSelectedCount) {
            return
        }
        // Example: [a,b,+] with mOldCount 3 and picks 0 to 2, where pick 1 fails and pick 2
        // finishes first, gives [a,b,u2,u0,+]. The loop runs size - mOldCount = 2 times, each time
        // removing the entry before the add cell, which leaves [a,b,+]; the next loop re-adds u0
        // and then u2.
        if (mOldCount < goodsImgList.size) {
            for (i in mOldCount until goodsImgList.size) {
                goodsImgList.removeAt(goodsImgList.size - 2)
            }
        }
        for (i in 0 until mSelectedCount) {
            val imgUrl = mHashMap[i]
            // Failed picks hold "" and are skipped.
            if (!TextUtils.isEmpty(imgUrl)) {
                goodsImgList.add(goodsImgList.size - 1, imgUrl as String)
            }
        }
        imgAdapter!!.notifyDataSetChanged()
    }

    inner class ImgAdapter : BaseQuickAdapter<String, MyBaseViewHolder>(R.layout.item_goods_img) {
        override fun convert(helper: MyBaseViewHolder, item: String?) {
            // An item equal to TYPE_ADD_LAST is drawn as the add cell; any other item is drawn as
            // an image URL with its delete overlay.
            if (TYPE_ADD_LAST == item) {
                helper.setGone(R.id.rlGoodsItemOpt, false)
                helper.setGone(R.id.llVideoFlag, false)
                helper.setGone(R.id.llGoodsAdd, true)
                helper.setText(R.id.tvGoodsTip, "商品图")
            } else {
                helper.setGone(R.id.llVideoFlag, false)
                helper.setGone(R.id.rlGoodsItemOpt, true)
                helper.setGone(R.id.llGoodsAdd, false)
                helper.setImage(R.id.ivGoodsImg, item!!, context)
            }
            // Child clicks registered here reach the setOnItemChildClickListener set up in init.
            helper.addOnClickListener(R.id.llGoodsAdd)
                    .addOnClickListener(R.id.rlGoodsItemOpt)
                    .addOnClickListener(R.id.iv_goods_img_del)
        }
    }

    /**
     * 主图按位置存成 "0".."n-1"（不含添加格）；一张都没有时提示并返回 null
     */
    fun getGoodsImgsMap(): HashMap<String, String>? {
        // A size of 1 means only the add cell, that is, no images. For example, [a,b,+] gives
        // {"0": a, "1": b}.
        if (goodsImgList.size > 1) {
            val imgMap = HashMap<String, String>()
            for (i in 0 until (goodsImgList.size - 1)) {
                imgMap[i.toString()] = goodsImgList[i]
            }
            return imgMap
        }
        ToastCommonUtils.showCommonToast("请上传商品图")
        return null
    }
}
