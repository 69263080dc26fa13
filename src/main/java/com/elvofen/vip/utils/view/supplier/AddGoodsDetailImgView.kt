/*
 * Shows a four-column grid where product detail images are picked, uploaded, reordered and
 * deleted, with a fixed add cell at the end. goodsImgList backs the grid and holds the uploaded
 * URLs followed by the "last" sentinel, and every insert goes in front of that sentinel. The host
 * must call setActivity so the add cell can open the picker, and must forward picker results to
 * onActivityResult. That method uploads each pick through setHttpMaterial, which records each
 * outcome in mHashMap by selection index. Once every outcome is in, dealWithOrder rebuilds the new
 * images in selection order, and getGoodsImgsMap reads the final list.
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
import com.zhy.http.okhttp.builder.PostFormBuilder
import com.zhy.http.okhttp.callback.StringCallback
import java.io.File
import java.lang.ref.WeakReference
import okhttp3.Call

class AddGoodsDetailImgView : LinearLayout, ConstantStringValue, ConstantIntValue {
    val TAG = javaClass.simpleName
     /**
      * Upper limit on images; the picker is only asked for the slots still free under it.
      */
     val TOTALS=10

    /**
     * Applied in milliseconds as both the read and the write timeout of each upload.
     */
    val update_send_time = 1000000L
    var chooseImageUtils = ImageVideoHelper()
    var imgAdapter: ImgAdapter? = null


    var REQUEST_CODE_OTHER = 103
    /**
     * Sentinel kept as the last element of goodsImgList; the adapter draws it as the add cell and
     * getGoodsImgsMap leaves it out.
     */
    var TYPE_ADD_LAST = "last"

     var goodsImgList = ArrayList<String>()
   /**
    * Held weakly so the view does not keep the Activity alive; while it is null the add cell does
    * nothing.
    */
   private var activity: WeakReference<Activity>?=null

    constructor(context: Context?) : this(context, null)


    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val mRvImgList = RecyclerView(context!!)
        addView(mRvImgList, LayoutParams(-1, -2))
        val layoutManager = GridLayoutManager(context, 4)
        val space = CommonUtils.dp2px(context, 10f)
        val decoration = GridSpacingItemDecoration(4, space, false)
        // The list starts with only the sentinel, so goodsImgList.size - 1 is the number of
        // images.
        goodsImgList.add(TYPE_ADD_LAST)
        mRvImgList.isNestedScrollingEnabled = false
        mRvImgList.addItemDecoration(decoration)
        mRvImgList.layoutManager = layoutManager
        imgAdapter = ImgAdapter()
        val callback = GoodsDetailImgTouchHelperCallback(imgAdapter!!,false)
        // 用Callback构造ItemtouchHelper
        val itemTouchHelper = ItemTouchHelper(callback)
        // 调用ItemTouchHelper的attachToRecyclerView方法建立联系
        itemTouchHelper.attachToRecyclerView(mRvImgList)
        mRvImgList.addOnItemTouchListener(object : OnRecyclerItemClickListener(mRvImgList) {

            override fun onItemLongClick(vh: RecyclerView.ViewHolder?) {
                // 最后一项是添加按钮，不允许拖拽
                val layoutPosition = vh!!.layoutPosition
                // Positions at or beyond size - 1 are the add cell, so only real images can be
                // dragged.
                if (layoutPosition < 0 || layoutPosition >= goodsImgList.size -1) return
                //获得  itemTouchHelper  对象后  调用  startDrag  方法来触发拖拽
                itemTouchHelper.startDrag(vh)
            }

            override fun onItemClick(vh: RecyclerView.ViewHolder?) {
            }
        })
        imgAdapter!!.setNewData(goodsImgList)
        imgAdapter!!.setOnItemChildClickListener { adapter, view, i ->
            when (view.id) {
                R.id.llGoodsAdd -> {
                    if (i == goodsImgList.size - 1&& activity != null && activity!!.get() != null) {
                        // size includes the sentinel, so this asks for the free slots: with 3
                        // images, size is 4 and 10 - 4 + 1 = 7.
                        chooseImageUtils.edtGoodsImageVideo(activity!!.get()!!, TOTALS-goodsImgList .size+1, 1, REQUEST_CODE_OTHER)

                    }
                }

                R.id.iv_goods_img_del -> {//删除图片
                    // Example: with mOldCount 4 (three older images plus the sentinel), deleting
                    // index 1 drops it to 3, so dealWithOrder strips only this batch's uploads.
                    goodsImgList.removeAt(i)
                    // 删的是这批上传前已有的图，整理顺序时的起点跟着前移
                    if (i < mOldCount - 1) mOldCount--
                    imgAdapter!!.notifyDataSetChanged()
                }
            }


        }
        mRvImgList.adapter = imgAdapter


    }

    fun setActivity(activity: Activity ) {
        this.activity = WeakReference(activity)
    }
    /**
     * Inserts each value before the sentinel in the map's iteration order; a null or empty map
     * leaves the list untouched.
     */
    fun fillAlerdayExit( map: Map<String, String> ?) {
        if (map != null&&!map .isEmpty()) {
            for (entry in map.entries) {
                val  value=  entry.value
goodsImgList.add(goodsImgList.size-1,value)
            }
            imgAdapter!!.notifyDataSetChanged()

        }

    }

    fun onActivityResult(requestCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_OTHER) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            if (selectList.size > 0) {
                mHashMap.clear()
                // Snapshot of the size, sentinel included, before any upload of this batch lands;
                // mSelectedCount is how many outcomes dealWithOrder waits for.
                mOldCount=goodsImgList .size
                mSelectedCount=selectList .size

                for (i in selectList .indices) {
                    val media: LocalMedia = selectList[i]
                    var path: String
                    if (media.isCompressed()) { // 压缩过,使用压缩路径
                        path = media.compressPath
                    } else { // 原图地址
                        path = media.path
                    }
                    // Each pick is uploaded on its own with its selection index, so responses may
                    // come back in any order.
                    setHttpMaterial("png", path, i)
                }
            }

        }
    }

    /**
     * Sends the file as multipart field material0 with the token and app-version headers, named
     * after the current time in milliseconds.
     */
    fun setHttpMaterial(mimeType: String, imgVideoPath: String, index: Int) {
        if (TextUtils.isEmpty(imgVideoPath)) {
            return
        }
        val builder: PostFormBuilder? = OkHttpUtils.post().addHeader(STR_TOKEN, BaseApplication.USERTOKEN).addHeader(HttpMethods.versionStr, HttpMethods.appVersion)
        // Only the exact string "video/mp4" gets a .mp4 name; any other value, including the "png"
        // passed from onActivityResult, is named .jpg.
        if (mimeType == "video/mp4") {
            builder!!.addFile("material0", System.currentTimeMillis().toString() + ".mp4", File(imgVideoPath))
        } else {
            builder!!.addFile("material0", System.currentTimeMillis().toString() + ".jpg", File(imgVideoPath))
        }
        builder.url(UrlUtil.UrlHandInfo + UrlUtil.STR_ADD_Image).build().readTimeOut(update_send_time).writeTimeOut(update_send_time).execute(object : StringCallback() {

            override fun onResponse(response: String?, id: Int) {
                LogHelper.e("图片上传返回结果：${response!!}")
                if (GsonUtil.isJson(response)) {
                    try {
                        val mainBean = Gson().fromJson(response.toString(), UploadResultBean.MainData::class.java)
                        if (mainBean.status.succeed == Int_ONE) {

                            // The URL is shown at once in arrival order; dealWithOrder later moves
                            // it into selection order.
                            goodsImgList .add(goodsImgList.size -1, mainBean .data.url)
                            LogHelper.d("当前图片集合  " +goodsImgList)
                            mHashMap!!.put(index, mainBean .data.url)
                            imgAdapter!!.notifyDataSetChanged()
                            dealWithOrder()
                        } else {
                            // A failure is stored as "" so it still counts toward mSelectedCount
                            // but is skipped when the list is rebuilt.
                            mHashMap!!.put(index, "")
                            dealWithOrder()

                            if (mainBean.status != null && !TextUtils.isEmpty(mainBean.status.error_desc)) {
                                ToastCommonUtils.showCommonToast(mainBean.status.error_desc)
                            } else {
                                ToastCommonUtils.showCommonToast("上传失败")
                            }
                        }
                    } catch (e: Exception) {
                        ToastCommonUtils.showCommonToast("第${(index + 1)}图上传失败${e.toString()}")
                        // Prevents an exception raised after a successful put from overwriting the
                        // URL with "" and running dealWithOrder a second time.
                        if (!mHashMap.containsKey(index)) {
                            mHashMap!!.put(index, "")
                            dealWithOrder()
                        }
                    }

                } else {
                    // A body that is not JSON counts as a failed upload for this index.
                    ToastCommonUtils.showCommonToast("您选择的第${(index + 1)}图上传失败${response}" + " 请尝试其他图片")
                    mHashMap!!.put(index, "")
                    dealWithOrder()

                }

            }

            // Network errors are recorded as empty outcomes too, so the batch can still complete.
            override fun onError(call: Call?, e: Exception?, id: Int) {
                LogHelper.e(e.toString())
                mHashMap!!.put(index, "")
                dealWithOrder()

            }
        })

    }
    /**
     * Maps selection index to the uploaded URL, or to "" on failure; its size tells dealWithOrder
     * how many uploads have finished.
     */
    private var mHashMap = HashMap<Int, String?>()
    private var mOldCount=0
    private var mSelectedCount=0
    /**
     * Does nothing until every pick has an outcome. It then removes the size - mOldCount entries
     * added during the batch, each taken from just before the sentinel, and reinserts the
     * non-empty URLs in index order. Example: mOldCount 3 and three picks where index 1 fails; two
     * successes make size 5, two removals bring it back to 3, then the URLs for 0 and 2 go in
     * before the sentinel.
     */
    fun dealWithOrder() {

        if (mHashMap!!.size == mSelectedCount) {

            //移除上传过程中按完成顺序加入的图片，再按选择顺序重新加入

            if (mOldCount<goodsImgList .size) {

                // The range end is read once, so the number of removals stays fixed while the list
                // shrinks.
                for (i in mOldCount until  goodsImgList .size) {

                    goodsImgList .removeAt(goodsImgList .size - 2)
                }

            }

            // Indices run in selection order, so the final order does not depend on which upload
            // finished first.
            for (i in   0 until mSelectedCount) {
                val imgUrl = mHashMap!![i]
                if (!TextUtils.isEmpty(imgUrl)) {

                    goodsImgList .add(goodsImgList .size - 1, imgUrl as String)
                }


            }
            imgAdapter!!.notifyDataSetChanged()


        }
    }

    /**
     * Binds each entry to item_goods_img, showing either the add cell or an image with its delete
     * control.
     */
    inner class ImgAdapter : BaseQuickAdapter<String, MyBaseViewHolder>(R.layout.item_goods_img) {
        override fun convert(helper: MyBaseViewHolder, item: String?) {
            if (TYPE_ADD_LAST == item) {
                helper.setGone(R.id.rlGoodsItemOpt, false)
                helper.setGone(R.id.llVideoFlag, false)
                helper.setGone(R.id.llGoodsAdd, true)
                helper.setText(R.id.tvGoodsTip,"细节图")

            } else {


                //视频标识
                helper.setGone(R.id.llVideoFlag, false)
                helper.setGone(R.id.rlGoodsItemOpt, true)
                helper.setGone(R.id.llGoodsAdd, false)
                helper.setImage(R.id.ivGoodsImg, item!!, context)

            }

            // Registered on every item, so the child click listener in the constructor receives
            // taps on both the add cell and the delete icon.
            helper.addOnClickListener(R.id.llGoodsAdd)
                    .addOnClickListener(R.id.rlGoodsItemOpt)
                    .addOnClickListener(R.id.iv_goods_img_del)


        }

    }



    /**
     * Keys are position strings "0", "1" and so on in the list's current order, and the sentinel
     * is excluded. When there are no images it returns null and shows a toast.
     */
    fun getGoodsImgsMap(): HashMap<String, String>? {
        if (goodsImgList .size > 1) { //有图片包括后面添加按钮
            val imgMap = HashMap<String, String>()
            for (i in 0 until (goodsImgList .size - 1)) {
                imgMap.put(i.toString(), goodsImgList .get(i))

            }
            return imgMap
        } else {
            ToastCommonUtils.showCommonToast("请上传商品详情图")
            return null
        }
    }







}
