/*
 * A screen for reporting a live broadcast. It loads the report categories, lets the user pick one
 * and add a description and images, then posts the report. initView asks the presenter for the
 * category list under INT_HTTP_ONE, and onMsgResult puts the result into mAdapter. The click
 * handler keeps checkPostion and the rows' isCheck flags in step with each other. Images picked in
 * onActivityResult are each uploaded through OkHttpUtils, and the returned URLs collect in
 * goodsImgList. sendReport joins those URLs and posts under INT_HTTP_TWO. initView and sendReport
 * read the extras that start puts into the intent.
 */
package com.elvofen.vip.ui.liveplay.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View

import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.lzy.imagepicker.bean.ImageItem
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.R
import com.elvofen.vip.adapter.ImagePickerAdapter
import com.elvofen.vip.adapter.ReportCheckListAdapter
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.LiveReportBean
import com.elvofen.vip.model.UploadResultBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.ui.find.activity.MaterialAddActivity
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.http.HttpMethods
import com.elvofen.vip.utils.tool.FastJsonUtils
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.ImageVideoHelper
import com.elvofen.vip.view.IReturnHttpListener
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback

import java.io.File

import kotlinx.android.synthetic.main.activity_live_report.*
import okhttp3.Call

class LiveReportActivity : BaseActivity(), View.OnClickListener, IReturnHttpListener {
    lateinit var mApiNewPresenter: APINewPresenter
    lateinit var mAdapter: ReportCheckListAdapter
    /**
     * Index into mAdapter.data of the chosen category. The value -1 means nothing is chosen yet,
     * and sendReport refuses to send in that case.
     */
    var checkPostion = -1


    override fun initView() {
        LogHelper.e(TAG + " initView")

        titleBar_titleId.text = "直播举报"
        mApiNewPresenter = APINewPresenter(this, this)

        mAdapter = ReportCheckListAdapter()
        list_report.layoutManager = LinearLayoutManager(this)
        list_report.adapter = mAdapter
        list_report.addItemDecoration(
            VerticalDividerItemDecoration.Builder(this)
                .color(ContextCompat.getColor(this, R.color.color_e4e4e4))
                .sizeResId(R.dimen.dp_1)
                .marginResId(R.dimen.dp_0, R.dimen.dp_0)
                .build()
        )

        val map = HashMap<String, String>()
        // The typeId given to start is sent under STR_ITEM_ID to fetch the categories for that
        // type. The reply comes back in onMsgResult as INT_HTTP_ONE.
        map.put(STR_ITEM_ID, intent.extras.getString(Companion.STR_TYPE_ID))
        mApiNewPresenter.doHttp(this, UrlUtil.TBB_REPORT_LIVE_ITEM_LIST, map, INT_HTTP_ONE)

        mAdapter.setOnItemClickListener { adapter, view, position ->
            checkPostion = position

            // idNeedInfo == 1 marks a category whose description is required. The hint only tells
            // the user; sendReport is what enforces it.
            if (mAdapter.data[checkPostion].idNeedInfo == 1) {
                edt_extra_report.hint = "添加描述(必填)"
            } else {
                edt_extra_report.hint = "添加描述(选填)"
            }
            // Single selection: each row's isCheck is set only when its index equals the tapped
            // position. For example, tapping row 2 of four leaves only row 2 checked, and the
            // whole list is then redrawn.
            mAdapter.data.forEachIndexed { index, any ->
                run {
                    any.isCheck = index == position
                }
            }
            mAdapter.notifyDataSetChanged()
        }

        imagePickerAdapter = ImagePickerAdapter(this, arrlistImage, maxImgCount)
        list_report_img.layoutManager = GridLayoutManager(this, Int_FOUR)
        list_report_img.adapter = imagePickerAdapter
        imagePickerAdapter!!.setOnItemClickListener(object : ImagePickerAdapter.OnRecyclerViewItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                LogHelper.e(TAG + " onItemClick")
                // Only the add slot opens the picker. Taps on images already shown do nothing
                // here.
                if (position == MaterialAddActivity.IMAGE_ITEM_ADD) {
                    choosePicVideo()
                }
            }

        })
        imagePickerAdapter!!.setOnItemRemoveClick(object : ImagePickerAdapter.OnItemRemoveClick {
            override fun onItemRemoveClick(position: Int) {
                // Resets the adapter with its own image list, then copies that list back so
                // arrlistImage matches what is displayed.
                imagePickerAdapter!!.setImages(imagePickerAdapter!!.images)
                imagePickerAdapter!!.notifyDataSetChanged()
                arrlistImage.clear()
                arrlistImage.addAll(imagePickerAdapter!!.images!!)
                // The removed adapter position minus one is used as the index into goodsImgList.
                // The bounds check skips removal when fewer URLs than that exist, for example when
                // an upload failed.
                val pos = position - 1
                if (pos < goodsImgList.size) {
                    goodsImgList.removeAt(pos)
                }
            }

        })

    }

    /**
     * The companion implements ConstantStringValue so the extra keys are in scope. start packs the
     * object id and type id that this screen later reads from its intent.
     */
    companion object : ConstantStringValue {
        fun start(context: Context, id: String, typeId: String) {
            val starter = Intent(context, LiveReportActivity::class.java)

            val bundle = Bundle()
            bundle.putString(STR_OBJECT_ID, id)
            bundle.putString(STR_TYPE_ID, typeId)
            starter.putExtras(bundle)
            context.startActivity(starter)
        }
    }


    private fun sendReport() {
        if (checkPostion == -1) {
            ToastCommonUtils.showCommonToast("请先选择举报类别")
            return
        }

        // When the category requires a description, text that is only whitespace counts as empty,
        // because it is trimmed first.
        if (mAdapter.data[checkPostion].idNeedInfo == 1) {
            if (edt_extra_report.text.toString().trim().isEmpty()) {
                ToastCommonUtils.showCommonToast("请输入描述信息")
                return
            }
        }

        setShowProgress()
        val map = HashMap<String, String>()
        // Builds a comma-joined pic_urls value: the first URL is stored as is and each later one
        // is appended after a comma, so ["a","b","c"] gives "a,b,c". With no uploaded images the
        // key is left out.
        goodsImgList.forEachIndexed { index, s ->
            run {
                if (index == 0) {
                    map.put("pic_urls", s)
                } else {
                    map["pic_urls"] = map["pic_urls"] + "," + s
                }
            }
        }
        map.put("info", edt_extra_report.text.toString().trim())
        map.put(STR_OBJECT_ID, intent.extras.getString(Companion.STR_OBJECT_ID))
        // The chosen category's typeId is sent under STR_TYPE_ID, not the typeId the screen was
        // started with.
        map.put(STR_TYPE_ID, mAdapter.data[checkPostion].typeId.toString())
        mApiNewPresenter.doHttp(this, UrlUtil.TBB_REPORT_SEND, map, INT_HTTP_TWO)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.titleBar_leftBtnId -> {
                finish()
            }

            R.id.etv_push_report -> {
                sendReport()
            }
        }
    }

    var imagePickerAdapter: ImagePickerAdapter? = null
    var arrlistImage: ArrayList<ImageItem> = ArrayList()
    var goodsImgList: ArrayList<String> = ArrayList()
    /**
     * Upper limit on attached images. choosePicVideo asks the picker only for the slots left, for
     * example 9 - 3 = 6.
     */
    val maxImgCount = 9
    var addimage = ImageVideoHelper();//图片选择
    val REQUEST_CODE_SELECT_PICTURE = 105 //选择图片


    fun choosePicVideo() {
        addimage.EdtTopicImageVideo(
            this@LiveReportActivity, maxImgCount - arrlistImage.size, 2,
            REQUEST_CODE_SELECT_PICTURE
        )

    }


    /*******************************上传照片*************************************************/

    val update_send_time: Long = (1000 * 1000).toLong()//上传读写超时


    /**
     * Uploads one file as the multipart field material0, sending the token and version headers.
     * The file name is a timestamp ending in .mp4 when mimeType is "video/mp4" and in .jpg
     * otherwise. Each successful upload appends its URL to goodsImgList in the order the responses
     * arrive.
     */
    private fun setHttpMaterial(isMain: Boolean, currIndex: Int, mimeType: String, imgVideoPath: String) {
        LogHelper.d(TAG + " setHttpMateria")

        setShowProgress()

        if (TextUtils.isEmpty(imgVideoPath)) {
            return
        }

        val builder = OkHttpUtils.post().addHeader(STR_TOKEN, BaseApplication.USERTOKEN)
            .addHeader(HttpMethods.versionStr, HttpMethods.appVersion)
        if (mimeType == "video/mp4") {
            builder!!.addFile("material0", System.currentTimeMillis().toString() + ".mp4", File(imgVideoPath))
        } else {
            builder!!.addFile("material0", System.currentTimeMillis().toString() + ".jpg", File(imgVideoPath))
        }
        // Both the read and write timeouts use update_send_time, which is 1,000,000 ms.
        builder.url(UrlUtil.UrlHandInfo + UrlUtil.STR_ADD_Image)
            .build()
            .readTimeOut(update_send_time)
            .writeTimeOut(update_send_time)
            .execute(object : StringCallback() {
                override fun onResponse(response: String?, id: Int) {
                    setDissProgress()
                    var data = Gson().fromJson(response.toString(), UploadResultBean.MainData::class.java)
                    // A succeed value equal to Int_ONE counts as a successful upload; any other
                    // value shows the failure toast.
                    if (data.status.succeed == Int_ONE) {
                        LogHelper.d(TAG + " 上传成功 +" + data.data.url)
                        goodsImgList.add(data.data.url)
                    } else {
                        ToastCommonUtils.showCommonToast("上传失败")
                    }

                }

                override fun onError(call: Call?, e: Exception?, id: Int) {
                    setDissProgress()
                    ToastCommonUtils.showCommonToast("上传失败")
                }
            })
    }


    /**
     * Sorts replies by request id: INT_HTTP_ONE fills the category list, and INT_HTTP_TWO confirms
     * the report and closes the screen.
     */
    override fun onMsgResult(item: Int, result: String) {

        if (item == INT_HTTP_ONE) {
            val data = FastJsonUtils.toBean(result, LiveReportBean.MainData::class.java)
            mAdapter.setNewData(data.data.list)
        } else if (item == INT_HTTP_TWO) {
            setDissProgress()
            ToastCommonUtils.showCommonToast("举报成功")
            finish()
        }
    }

    /**
     * Hides the progress indicator for any failed request and shows no message.
     */
    override fun onFail(item: Int, result: String) {
        setDissProgress()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        LogHelper.e(TAG + " onActivityResult")
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from choosePicVideo's request code that come back with RESULT_OK are
        // handled.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_SELECT_PICTURE) {
            if (resultCode == Activity.RESULT_OK) {
                LogHelper.e(TAG + " RESULT_OK")

                val selectList = PictureSelector.obtainMultipleResult(data)
                val images = ArrayList<ImageItem>()

                for (pos in 0 until selectList.size) {
                    val media = selectList[pos]
                    val media_path = media.getPath()
                    val file = File(media_path)
                    val imageItem = ImageItem()
                    imageItem.name = file.name
                    // The compressed path is preferred for the upload when there is one. Size and
                    // modification time still come from the original file at getPath.
                    if (media.isCompressed) {
                        imageItem.path = media.getCompressPath()
                    } else {
                        imageItem.path = media.getPath()
                    }
                    imageItem.size = file.length()
                    imageItem.width = media.getWidth()
                    imageItem.height = media.getHeight()
                    imageItem.mimeType = media.getPictureType()
                    imageItem.addTime = file.lastModified()
                    images.add(imageItem)
                }

                // A new selection replaces both the shown images and the URLs already uploaded,
                // then uploads every selected image again. Because "png" is passed as mimeType,
                // each file is sent with a .jpg name.
                arrlistImage.clear()
                goodsImgList.clear()
                arrlistImage.addAll(images)

                imagePickerAdapter!!.setImages(arrlistImage)
                for ((index, i) in arrlistImage.withIndex()) {

                    val path = i.path
                    setHttpMaterial(false, index, "png", path)
                }

            }
        }
    }


    override fun onDestroy() {
        // The isInitialized check keeps the call from touching the presenter if it was never
        // assigned.
        if (this::mApiNewPresenter.isInitialized) {
            if (mApiNewPresenter != null) {
                mApiNewPresenter.onDestory()
            }
        }
        super.onDestroy()
    }

    override fun getMContentLayoutResoureId(): Int {
        return R.layout.activity_live_report
    }
}
