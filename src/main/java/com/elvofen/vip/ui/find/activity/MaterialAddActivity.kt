/*
 * Publishes either a material post for a goods id or a topic-circle post, each made of text plus
 * up to nine pictures or one video. The intent decides the mode in initView. A chooser dialog and
 * onActivityResult fill arrlistImage, which the grid adapter shows and the upload reads. On
 * release, onClick validates the input and builds a parameter map. setVideoLaw then sends pictures
 * at once, or first transcodes the video with PLShortVideoTranscoder and uploads the output file.
 * The progress dialog and disabled release button set there are undone only by the upload or
 * transcode callbacks, and onStop cancels the transcode and tagged requests.
 */
package com.elvofen.vip.ui.find.activity

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.support.v7.widget.GridLayoutManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.lzy.imagepicker.bean.ImageItem
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.R
import com.elvofen.vip.adapter.ImagePickerAdapter
import com.elvofen.vip.model.ReturnBean
import com.elvofen.vip.model.TopicAddGoodSerchBean
import com.elvofen.vip.utils.http.HttpMethods
import com.elvofen.vip.utils.tool.MDFiveUtil
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.CustomProgressDialog
import com.elvofen.vip.utils.view.PictureChooseDialog
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.ImageVideoHelper
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.builder.PostFormBuilder
import com.zhy.http.okhttp.callback.StringCallback

import java.io.File

import kotlinx.android.synthetic.main.activity_material_add.*

import okhttp3.Call

/**
 * 发布素材
 */
class MaterialAddActivity : BaseActivity() {

    companion object {
        /**
         * Same value as the instance IMAGE_ITEM_ADD below; inside the class the instance field
         * shadows this one.
         */
        var IMAGE_ITEM_ADD = -1
    }

    /**
     * Read from the intent in initView; in topic mode a goods picked in TopicAddGoodSearchActivity
     * overwrites it.
     */
    private var goods_id: String? = null    //商品id
    /**
     * Chooses the publish path for the whole screen: topic (publishTopic) or material
     * (setHttpMaterial). It is set once in initView.
     */
    private var isTopic: Boolean = false
    private var group_id: String? = null
    private var group_name: String? = null

    /**
     * Holds the last form builder an upload created; onStop cancels requests only when this is
     * non-null.
     */
    private var okHttpUtils: PostFormBuilder? = null
    var imagePickerAdapter: ImagePickerAdapter? = null
    /**
     * 100 × 10000 = 1,000,000, passed as both the read and the write timeout of each upload.
     */
    val update_send_time = (100 * 10000).toLong()
    /**
     * 图片控制参数
     */
    val maxImgCount = 9
    /**
     * Separate request codes let onActivityResult replace the whole selection for a video but
     * append pictures.
     */
    val REQUEST_CODE_SELECT_VIDEO = 0x66
    val REQUEST_CODE_SELECT_PICTURE = 0x67
    /**
     * The item click handler compares the clicked position with this value to open the
     * picture/video chooser.
     */
    val IMAGE_ITEM_ADD = -1
    /**
     * Placeholder and error images are added in initView, before any goods image loads.
     */
    var requestOptins = RequestOptions()
    var recommendBean: TopicAddGoodSerchBean.Data?=null

    /**
     * Media picked so far, in display and upload order. The result handlers keep it as either
     * pictures or a single video that replaced them, and the uploads check only index 0's MIME
     * type to tell which.
     */
    var arrlistImage = ArrayList<ImageItem>()
    var addimage = ImageVideoHelper()
    /**
     * Labels for the chooser dialog, rebuilt on each choosePicVideo call; positions 0–2 map to
     * camera, video and pictures.
     */
    var listName: ArrayList<String> = ArrayList<String>()
    var mShortVideoTranscoder: PLShortVideoTranscoder? = null
    /**
     * Bitrates in bits per second. setVideoChane uses index 5, which is 2 * 1000 * 1000 =
     * 2,000,000.
     */
    var ENCODING_BITRATE_LEVEL_ARRAY = arrayListOf<Int>(500 * 1000, 800 * 1000, 1000 * 1000, 1200 * 1000, 1600 * 1000, 2 * 1000 * 1000, 2500 * 1000, 4 * 1000 * 1000, 8 * 1000 * 1000)

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_material_add
    }

    /**
     * Reads the mode first, because showGoodChooseView and the upload path both depend on isTopic
     * and the ids taken here.
     */
    override fun initView() {
        progressDialog = CustomProgressDialog(this, "正在上传..")
        goods_id = intent.getStringExtra(STR_GOODS_ID)
        isTopic = intent.getBooleanExtra(STR_ISTOPIC, false)
        if (isTopic) {
            group_id = intent.getStringExtra(STR_GROUP_ID)
            group_name = intent.getStringExtra(STR_GROUP_NAME)
        }

        setEdtInput()

        requestOptins.placeholder(R.mipmap.goods_null_img)
        requestOptins.error(R.mipmap.goods_null_img)

        showGoodChooseView()
        //图片选择逻辑
        imagePickerAdapter = ImagePickerAdapter(this, this.arrlistImage, this.maxImgCount)
        // Int_FOUR columns; the adapter is limited to maxImgCount items through its constructor.
        recyclerView.layoutManager = GridLayoutManager(this, Int_FOUR)
        recyclerView.adapter = imagePickerAdapter
        imagePickerAdapter!!.setOnItemClickListener(object : ImagePickerAdapter.OnRecyclerViewItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                if (position == IMAGE_ITEM_ADD) {
                    choosePicVideo()
                }
            }
        })
        // After a removal, this copies the adapter's list back into arrlistImage so that
        // validation and upload see the same items the grid shows.
        imagePickerAdapter!!.setOnItemRemoveClick(object : ImagePickerAdapter.OnItemRemoveClick{
            override fun onItemRemoveClick(postion: Int) {
                imagePickerAdapter!!.setImages(imagePickerAdapter!!.images!!)
                imagePickerAdapter!!.notifyDataSetChanged()

                arrlistImage.clear()
                arrlistImage.addAll(imagePickerAdapter!!.images!!)
            }
        })
    }

    /**
     * 显示商品选择
     */
    private fun showGoodChooseView() {
        // Only topic posts let the user pick a goods item; material posts take goods_id from the
        // intent, so the picker is hidden.
        if (isTopic) {
            if (!strUtils.isEmpty(group_name))
                materialAdd_topicTv.text = group_name
            materialAdd_goodTitleView.visibility = View.VISIBLE
            materialAdd_goodsView.visibility = View.VISIBLE
        } else {
            materialAdd_goodTitleView.visibility = View.GONE
            materialAdd_goodsView.visibility = View.GONE
        }
    }

    /**
     * Only views wired to this listener reach here; the goods title row opens the search with
     * request code Int_ZREO, which onActivityResult handles.
     */
    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.materialAdd_goodTitleView ->{
                startActivityForResult(Intent(this,TopicAddGoodSearchActivity::class.java),Int_ZREO)
            }
            R.id.material_cancelId -> finish()
            // Checks run in order (non-empty content, at least one media item, then a group id for
            // topics), and the first failure shows a toast and stops.
            R.id.material_releaseId -> {
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.materialAdd_contentEtId).text.toString())) {
                    ToastCommonUtils.showCommonToast(this, "内容不能为空")
                    return
                } else if (arrlistImage.size <= Int_ZREO) {
                    ToastCommonUtils.showCommonToast(this, "还没有选择图片或视频哦")
                    return
                }
                //发布圈子
                if (isTopic) {
                    if (TextUtils.isEmpty(group_id)) {
                        ToastCommonUtils.showCommonToast(this, "话题ID为空")
                        return
                    }
                }

                //发布圈子
                if (isTopic) {
                    // Topic params: the group id is required, the goods id is sent only if
                    // present, and the text goes under STR_CONTENT. Int_ONE routes to
                    // publishTopic.
                    val paramsHttp = HashMap<String, String>()
                    paramsHttp[STR_GROUP_ID] = group_id!!
                    if (!TextUtils.isEmpty(goods_id))
                        paramsHttp[STR_GOODS_ID] = goods_id!!
                    paramsHttp[STR_CONTENT] = findViewById<EditText>(R.id.materialAdd_contentEtId).text.toString()
                    setVideoLaw(Int_ONE, paramsHttp)
                } else {//发布素材
                    // Material params: action STR_PUBLISH_MATERIAL, the goods id from the intent
                    // (asserted non-null), and the text as the description. Int_TWO routes to
                    // setHttpMaterial.
                    val paramsHttp = HashMap<String, String>()
                    paramsHttp[STR_ACT] = STR_PUBLISH_MATERIAL
                    paramsHttp[STR_GOODS_ID] = goods_id!!
                    paramsHttp[STR_MATERIAL_DESC] = findViewById<EditText>(R.id.materialAdd_contentEtId).text.toString()
                    setVideoLaw(Int_TWO, paramsHttp)
                }
            }
        }
    }

    /**
     * 字数监听
     */
    fun setEdtInput() {
        // Updates the counter after each edit, e.g. 57 characters show "57/200". The toast appears
        // only when the length is exactly 200.
        findViewById<EditText>(R.id.materialAdd_contentEtId).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            }
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            }
            override fun afterTextChanged(editable: Editable) {
                var editText = findViewById<EditText>(R.id.materialAdd_contentEtId).text.toString()
                if (editText.length == 200) {
                    findViewById<TextView>(R.id.materialAdd_leftTvId).setText(editText.length.toString() + "/200")
                    ToastCommonUtils.showCommonToast(this@MaterialAddActivity, "已达到最大数")
                } else {
                    findViewById<TextView>(R.id.materialAdd_leftTvId).setText(editText.length.toString() + "/200")
                }
            }
        })
    }

    /**
     * Every branch runs only for RESULT_OK, so a cancelled picker leaves the selection and goods
     * item as they were.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if(requestCode==Int_ZREO){
                // The chosen goods item is shown, and its id goes with the topic.
                recommendBean =data!!.getSerializableExtra(INFO) as TopicAddGoodSerchBean.Data
                if(recommendBean!=null){
                    goods_id = recommendBean!!.goods_id
                    findViewById<LinearLayout>(R.id.materialAdd_goodsMsgLinear).visibility=View.VISIBLE
                    Glide.with(this).load(recommendBean!!.img).apply(requestOptins).into(findViewById<ImageView>(R.id.materialAdd_goodsImg))
                    findViewById<TextView>(R.id.materialAdd_goodsTitleTv).text= recommendBean!!.name
                }
            }else if (requestCode == this.REQUEST_CODE_SELECT_PICTURE) { // 图片视频选择结果回调
                if (resultCode == Activity.RESULT_OK) {
                    // Both media branches turn each LocalMedia into an ImageItem. They prefer the
                    // compressed path when the picker compressed the file, while name, size and
                    // time come from the original path.
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    val images = ArrayList<ImageItem>()
                    for (index in 0 until selectList.size) {
                        val localMedia = selectList[index] as LocalMedia
                        val path = localMedia.path
                        val file = File(path)
                        val imageItem = ImageItem()
                        imageItem.name = file.name
                        if (localMedia.isCompressed) {// 使用压缩后的路径
                            imageItem.path = localMedia.compressPath
                        } else {
                            imageItem.path = localMedia.path
                        }
                        imageItem.size = file.length()
                        imageItem.width = localMedia.width
                        imageItem.height = localMedia.height
                        imageItem.mimeType = localMedia.pictureType
                        imageItem.addTime = file.lastModified()
                        images.add(imageItem)
                    }
                    // Picked pictures are appended to the current pictures but replace a chosen
                    // video, just as a picked video replaces the selection.
                    if (images.size > Int_ZREO && arrlistImage.size > Int_ZREO && arrlistImage[Int_ZREO].mimeType == "video/mp4") {
                        arrlistImage.clear()
                    }
                    arrlistImage.addAll(images)
                    imagePickerAdapter!!.setImages(arrlistImage)
                }
            }else if (requestCode == this.REQUEST_CODE_SELECT_VIDEO) { // 图片视频选择结果回调
                if (resultCode == Activity.RESULT_OK) {
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    val images = ArrayList<ImageItem>()
                    for (index in 0 until selectList.size) {
                        val localMedia = selectList[index] as LocalMedia
                        val path = localMedia.path
                        val file = File(path)
                        val imageItem = ImageItem()
                        imageItem.name = file.name
                        if (localMedia.isCompressed) {// 使用压缩后的路径
                            imageItem.path = localMedia.compressPath
                        } else {
                            imageItem.path = localMedia.path
                        }
                        imageItem.size = file.length()
                        imageItem.width = localMedia.width
                        imageItem.height = localMedia.height
                        imageItem.mimeType = localMedia.pictureType
                        imageItem.addTime = file.lastModified()
                        images.add(imageItem)
                    }
                    // A non-empty video result always replaces everything, including pictures
                    // picked earlier.
                    if (images.size > Int_ZREO) {
                        arrlistImage.clear()
                    }
                    arrlistImage.addAll(images)
                    imagePickerAdapter!!.setImages(arrlistImage)
                }
            }
        }
    }

    /**
     * 选择图片或者是视频
     */
    fun choosePicVideo() {
        listName = ArrayList()
        listName.add("拍照")
        listName.add("选择视频")
        listName.add("选择相片")
        showDialog(object : PictureChooseDialog.SelectDialogListener {
            override fun onItemClick(adapterView: AdapterView<*>?, itemClickView: View?, position: Int, l: Long) {
                if (position == Int_ZREO) {
                    // Picture-type options ask for at most the free slots, e.g. 9 − 3 selected =
                    // 6. The video option asks for one item.
                    addimage.EdtTopicImageVideo(this@MaterialAddActivity, maxImgCount - arrlistImage.size, 0, REQUEST_CODE_SELECT_PICTURE)
                } else if (position == Int_ONE) {
                    addimage.EdtTopicImageVideo(this@MaterialAddActivity, 1, 1, REQUEST_CODE_SELECT_VIDEO)
                } else if (position == Int_TWO) {
                    addimage.EdtTopicImageVideo(this@MaterialAddActivity, maxImgCount - arrlistImage.size, 2, REQUEST_CODE_SELECT_PICTURE)
                }
            }
        }, listName)
    }
    /**
     * 显示底部栏
     * @param listener
     * @param names
     */
    private fun showDialog(listener: PictureChooseDialog.SelectDialogListener, names: List<String>): PictureChooseDialog {
        // The dialog is shown only if the activity is not finishing, but it is returned either
        // way.
        val dialog = PictureChooseDialog(this, R.style.transparentFrameWindowStyle, listener, names)
        if (!isFinishing) {
            dialog.show()
        }
        return dialog
    }

    /**
     * 素材上传  *表示上传多个素材
     * material  为上传的参数名  最多可传递9个  且为同一个  该参数多个
     */
    fun setHttpMaterial(map: HashMap<String, String>, videofile: String) {
        // Every upload sends the user token and app version as headers; files are then added as
        // multipart parts.
        okHttpUtils = OkHttpUtils.post().addHeader(STR_TOKEN, BaseApplication.USERTOKEN)
                .addHeader(HttpMethods.versionStr, HttpMethods.appVersion)
        if (arrlistImage.size > Int_ZREO) {
            if (arrlistImage[Int_ZREO].mimeType == "video/mp4") {
                // For a video, videofile is the transcoded output from setVideoChane, not the
                // picked path, sent as one part named "material0" with a <millis>.mp4 file name.
                okHttpUtils!!.addFile("material0", System.currentTimeMillis().toString() + ".mp4", File(videofile))
            } else {
                for (i in 0..arrlistImage.size - Int_ONE) {
                    // Each picture gets its own part, named from the literal text "material{" + i
                    // + "}", e.g. "material{0}", "material{1}", with the file read from that
                    // item's path.
                    okHttpUtils!!.addFile("material{" + i + "}", System.currentTimeMillis().toString() + ".jpg", File(arrlistImage[i].path))
                }
            }
        }
        // The map goes through MDFiveUtil().setMD5 before it becomes the form params. The tag lets
        // onStop cancel this request through cancelTag.
        okHttpUtils!!.params(MDFiveUtil().setMD5(map)).tag(this@MaterialAddActivity)
                .url(UrlUtil.UrlHandInfo + UrlUtil.STR_MATERIAL).build()
                .readTimeOut(update_send_time).writeTimeOut(update_send_time).execute(object : StringCallback() {
            override fun onResponse(response: String?, id: Int) {
                // Both callbacks re-enable the release button and dismiss the dialog that
                // setVideoLaw showed, so the user can retry after a failure.
                findViewById<RelativeLayout>(R.id.material_releaseId).isEnabled = true
                progressDialog!!.dismiss()
                val dataInfo = gson!!.fromJson(response.toString(), ReturnBean.MainData::class.java)
                // Success shows the server's message, returns RESULT_OK to the caller and closes
                // the screen. On failure the server message is used, or "上传失败" if it is empty.
                if (dataInfo.status.succeed == Int_ONE) {
                    ToastCommonUtils.showCommonToast(this@MaterialAddActivity, dataInfo.status.error_desc)
                    setResult(RESULT_OK, Intent())
                    finish()
                } else {
                    if (!strUtils.isEmpty(dataInfo.status.error_desc)) {
                        ToastCommonUtils.showCommonToast(this@MaterialAddActivity, dataInfo.status.error_desc)
                    } else {
                        ToastCommonUtils.showCommonToast(this@MaterialAddActivity, "上传失败")
                    }
                }
            }

            // Network errors only restore the UI; no toast is shown.
            override fun onError(call: Call?, e: Exception?, id: Int) {
                findViewById<RelativeLayout>(R.id.material_releaseId).isEnabled = true
                progressDialog!!.dismiss()
            }
        })
    }
    /**
     * 发布话题圈   *表示上传多个素材
     * material  为上传的参数名  最多可传递9个  且为同一个  该参数多个
     */
    fun publishTopic(map: HashMap<String, String>, videofile: String) {
        okHttpUtils = OkHttpUtils.post().addHeader(STR_TOKEN, BaseApplication.USERTOKEN)
                .addHeader(HttpMethods.versionStr, HttpMethods.appVersion)
        if (arrlistImage.size > Int_ZREO) {
            // The video part is named "material1" here, and the type test uses contains rather
            // than equality.
            if (arrlistImage[Int_ZREO].mimeType.contains("video/mp4")) {
                okHttpUtils!!.addFile("material1", System.currentTimeMillis().toString() + ".mp4", File(videofile))
            } else {
                for (i in arrlistImage.indices) {
                    okHttpUtils!!.addFile("material{" + i + "}", System.currentTimeMillis().toString() + ".jpg", File(arrlistImage[i].path))
                }
            }
        }
        // Unlike setHttpMaterial, this request gets no tag, and on failure the server's error_desc
        // is shown as it is.
        okHttpUtils!!.params(MDFiveUtil().setMD5(map))
                .url(UrlUtil.UrlHandInfo + UrlUtil.STR_DISCOVERY_ACT_SHOPKEEPER_PUBLISH).build()
                .readTimeOut(update_send_time).writeTimeOut(update_send_time).execute(object : StringCallback() {
            override fun onResponse(response: String?, id: Int) {
                findViewById<RelativeLayout>(R.id.material_releaseId).isEnabled = true
                progressDialog!!.dismiss()
                val dataInfo = gson!!.fromJson(response.toString(), ReturnBean.MainData::class.java)
                if (dataInfo.status.succeed == Int_ONE) {
                    ToastCommonUtils.showCommonToast(this@MaterialAddActivity, dataInfo.status.error_desc)
                    setResult(RESULT_OK, Intent())
                    finish()
                } else {
                    ToastCommonUtils.showCommonToast(this@MaterialAddActivity, dataInfo.status.error_desc)
                }
            }

            override fun onError(call: Call?, e: Exception?, id: Int) {
                findViewById<RelativeLayout>(R.id.material_releaseId).isEnabled = true
                progressDialog!!.dismiss()
            }
        })
    }
    /**
     * Only the first item decides the path: a video is transcoded first, while pictures upload at
     * once. The UI is locked before either starts, and nothing happens if the list is empty.
     */
    fun setVideoLaw(item: Int, map: HashMap<String, String>) {
        if (arrlistImage.size > Int_ZREO) {
            if (arrlistImage[Int_ZREO].mimeType == "video/mp4") {
                progressDialog!!.show()
                findViewById<RelativeLayout>(R.id.material_releaseId).isEnabled = false
                var vidoFile = arrlistImage[Int_ZREO].path
                setVideoChane(item, map, vidoFile)
            } else {
                progressDialog!!.show()
                findViewById<RelativeLayout>(R.id.material_releaseId).isEnabled = false
                if (item == Int_ONE) {
                    // An empty videofile is passed because the picture path never reads it.
                    publishTopic(map, "")
                } else if (item == Int_TWO) {
                    setHttpMaterial(map, "")
                }
            }
        }
    }
    fun setVideoChane(item: Int, map: HashMap<String, String>, vidoFile: String) {
        // The transcoder writes to a new file under BaseApplication.fileType, named
        // showvideo<current millis>.mp4, so each run gets its own output.
        mShortVideoTranscoder = PLShortVideoTranscoder(this, vidoFile, BaseApplication.fileType + "/showvideo" + System.currentTimeMillis().toString() + ".mp4")
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(vidoFile)
        // Width and height are read from the source so the output keeps the same dimensions; the
        // retriever is released before transcoding starts.
        val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
        val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
        retriever.release()
        // Re-encodes at ENCODING_BITRATE_LEVEL_ARRAY[5], 2,000,000 bits per second.
        mShortVideoTranscoder!!.transcode(Integer.parseInt(width), Integer.parseInt(height), ENCODING_BITRATE_LEVEL_ARRAY[5], false, object : PLVideoSaveListener {
            // On success the upload callbacks restore the UI; failure and cancel restore it here,
            // since no upload follows.
            override fun onSaveVideoSuccess(path: String?) {
                if (item == Int_ONE) {
                    publishTopic(map, path.toString())
                } else if (item == Int_TWO) {
                    setHttpMaterial(map, path.toString())
                }
            }

            override fun onSaveVideoFailed(error: Int) {
                findViewById<RelativeLayout>(R.id.material_releaseId).isEnabled = true
                progressDialog!!.dismiss()
            }

            override fun onSaveVideoCanceled() {
                findViewById<RelativeLayout>(R.id.material_releaseId).isEnabled = true
                progressDialog!!.dismiss()
            }

            override fun onProgressUpdate(percentage: Float) {
            }
        })
    }

    /**
     * Stopping the screen cancels any running transcode, which calls onSaveVideoCanceled, and
     * cancels OkHttpUtils requests tagged with this activity.
     */
    override fun onStop() {
        super.onStop()
        if (mShortVideoTranscoder != null)
            mShortVideoTranscoder!!.cancelTranscode()
        if (okHttpUtils != null) {
            OkHttpUtils.getInstance().cancelTag(this)
        }
    }
}
