/*
 * Shows a bottom popup where a user turns a captured bitmap into an order by typing a goods name
 * and price. When the popup is created it displays the bitmap, writes it to a JPEG file whose path
 * is kept in filePath, and wires the click handlers and a price watcher that shows the commission.
 * Tapping create order checks both fields, then compresses the saved file and posts it as a
 * multipart upload. Only a successful reply hands the returned image URL, name and price to the
 * listener, and every call on the listener is null-safe, so nothing reaches the host until one is
 * set.
 */
package com.elvofen.vip.ui.dialog

import android.content.Context
import android.graphics.Bitmap
import android.os.SystemClock
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatTextView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.KeyboardUtils
import com.elvofen.vip.BaseApplication
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.LiveIMBean
import com.elvofen.vip.model.UploadResultBean
import com.elvofen.vip.ui.live.utils.View2BitmapUtil
import com.elvofen.vip.utils.FileUtils
import com.elvofen.vip.utils.LogHelper
import com.elvofen.vip.utils.http.HttpMethods
import com.elvofen.vip.utils.mytool.MoneyUtils
import com.elvofen.vip.utils.tool.CalculateUtils
import com.elvofen.vip.utils.tool.GsonUtil
import com.elvofen.vip.utils.tool.ImageCompressUtil
import com.elvofen.vip.utils.tool.String2IntUtil
import com.elvofen.vip.utils.tool.UrlUtil
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.UserInfoHelper
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback

import java.io.File

import okhttp3.Call

class DialogRoomUserCreateOrder(context: Context, private val canCreateOrder: Boolean,
                                private val streamId: String,
                                private val bean: LiveIMBean.Data,
                                private val map: HashMap<String, String>,
                                private val screenShot: Bitmap) :
        BottomPopupView(context), View.OnClickListener, ConstantStringValue, ConstantIntValue {

    /**
     * Path of the JPEG written by setGoodsImg. It is an empty string when saving failed and null
     * before any bitmap was saved; setHttpMaterial returns at once in either case, so no upload
     * starts.
     */
    private var filePath: String? = null

    /**
     * Receives the capture request and the final order data. It can be assigned directly or
     * through setRoomListener.
     */
    var listener: IRoomUserOrderListener? = null


    override fun onCreate() {
        // This runs before the click listeners are attached, so filePath is already set by the
        // time create order can be tapped.
        setGoodsImg(screenShot)

        findViewById<RelativeLayout>(R.id.rl_con_img)?.setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tv_edit)?.setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tv_create_order)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_close)?.setOnClickListener(this)

        val split_money_scale: Double = String2IntUtil.toDouble(UserInfoHelper.instance().split_money_scale)
        val new_split_money: Double = String2IntUtil.toDouble(UserInfoHelper.instance().new_split_money)
        // The rate becomes a percentage for the label: a new_split_money of 0.05 times 100 gives
        // 5, which formatStringMoney then formats. Both values are read once, when the popup is
        // created.
        val percent = MoneyUtils.formatStringMoney(CalculateUtils.multiplicate(new_split_money.toString(), "100"))

        findViewById<AppCompatEditText>(R.id.et_goods_price)?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(new_split_money.toString())) {
                    //输入的值
                    val toDouble: Double = String2IntUtil.toDouble(s.toString())
                    findViewById<AppCompatTextView>(R.id.tv_commission).text = "默认分佣" + percent + "%(" + MoneyUtils.saveTwoPoint(toDouble * new_split_money) + "元)"
                    findViewById<AppCompatTextView>(R.id.tv_commission).visibility = View.VISIBLE
                } else {
                    // Clearing the field resets the amount to zero but leaves the label's
                    // visibility as it was.
                    findViewById<AppCompatTextView>(R.id.tv_commission).text = "默认分佣" + percent + "%(0元)"
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

        })


    }


    /**
     * Shows the bitmap centre-cropped with a placeholder, then saves it under the root path, named
     * after SystemClock.currentThreadTimeMillis. A null bitmap changes nothing, so the previous
     * image and filePath stay.
     */
    fun setGoodsImg(bitmap: Bitmap?) {
        if (bitmap == null) return

        val requestOptions = RequestOptions()
        requestOptions.placeholder(R.mipmap.goods_null_img).centerCrop()//加载成功之前占位图
        Glide.with(context)
                .load(bitmap).apply(requestOptions).into(findViewById<ImageView>(R.id.iv_goods_img))
        val file = View2BitmapUtil.saveBitmap(bitmap, FileUtils.getRootPath() + "/" + SystemClock.currentThreadTimeMillis() + ".jpg")
        // A failed save falls back to an empty string rather than null; setHttpMaterial treats
        // both the same way.
        filePath = if (file != null && file.exists()) {
            file.absolutePath
        } else {
            ""
        }
    }


    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.iv_close -> {
                dismiss()
            }
            R.id.tv_edit -> {
                // This only asks the listener for a new capture. The popup stays open, and its
                // image and filePath change only through another setGoodsImg call.
                listener?.shotScreen()
            }
            R.id.tv_create_order -> {
                val goodsName = findViewById<AppCompatEditText>(R.id.et_goods_name).text.toString().trim()
                val goodsPrice = findViewById<AppCompatEditText>(R.id.et_goods_price).text.toString().trim()
                // The name is checked before the price. A blank field, after trimming, shows that
                // field's hint as the toast and stops, so nothing is uploaded.
                if (TextUtils.isEmpty(goodsName)) {
                    ToastCommonUtils.showCommonToast(findViewById<AppCompatEditText>(R.id.et_goods_name)?.hint.toString())
                    return
                }

                if (TextUtils.isEmpty(goodsPrice)) {
                    ToastCommonUtils.showCommonToast(findViewById<AppCompatEditText>(R.id.et_goods_price)?.hint.toString())
                    return
                }

                // A null filePath is passed as empty, which setHttpMaterial rejects without any
                // toast.
                setHttpMaterial(filePath ?: "", goodsName, goodsPrice)
            }
        }
    }


    /**
     * 图片上传
     */
    fun setHttpMaterial(imgVideoPath: String, goodsName: String, goodsPrice: String) {
        if (TextUtils.isEmpty(imgVideoPath)) return
        //初始化压缩，只需要调用这行代码就可以了
        val file = File(FileUtils.getRootPath() + "/" + SystemClock.currentThreadTimeMillis() + ".jpg")
        val oFile: File = ImageCompressUtil.compressIMG(context, File(imgVideoPath), file)
        // If no compressed file exists, the user is asked to capture again and no request is made.
        if (oFile != null && oFile.exists()) {
            LogHelper.e("filePress-size" + oFile.length())
        } else {
            ToastCommonUtils.showCommonToast("请重新截屏")
            return
        }


        val rl_progress = findViewById<RelativeLayout>(R.id.rl_progress)
        if (rl_progress != null) {
            if (rl_progress.visibility == View.VISIBLE) {
            }
        }


        // The token and app version headers go on the upload, together with the file under the
        // form field material0.
        val postFormBuilder = OkHttpUtils.post()
                .addHeader(STR_TOKEN, BaseApplication.USERTOKEN)
                .addHeader(HttpMethods.versionStr, HttpMethods.getAppVersion())

        // The upload file name comes from wall-clock milliseconds and does not depend on the local
        // file name.
        postFormBuilder.addFile("material0", System.currentTimeMillis().toString() + ".jpg", oFile)
        postFormBuilder.url(UrlUtil.UrlHandInfo + UrlUtil.STR_ADD_Image)
                .build()
                .readTimeOut(1000000)
                .writeTimeOut(1000000)
                .execute(object : StringCallback() {
                    // Hides the progress overlay if the layout has one and shows the exception
                    // text. The listener is not called.
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        val rl_progress = findViewById<RelativeLayout>(R.id.rl_progress)
                        if (rl_progress != null) rl_progress.visibility = View.GONE
                        ToastCommonUtils.showCommonToast(e.toString())

                    }

                    override fun onResponse(response: String?, id: Int) {
                        val rl_progress = findViewById<RelativeLayout>(R.id.rl_progress)
                        if (rl_progress != null) rl_progress.visibility = View.GONE
                        LogHelper.e("图片上传返回结果：" + response!!)

                        // A body that is not JSON is shown to the user as the toast text itself.
                        if (GsonUtil.isJson(response)) {
                            val mainData: UploadResultBean.MainData = Gson().fromJson(response.toString(), UploadResultBean.MainData::class.java)
                            // Only status.succeed equal to Int_ONE counts as success. The keyboard
                            // is then hidden and the listener gets the URL, or an empty string if
                            // none came back. The popup itself is not dismissed here.
                            if (mainData.status?.succeed == Int_ONE) {
                                val imgUrl = mainData.data.url ?: ""
                                //隐藏键盘
                                KeyboardUtils.hideSoftInput(findViewById<AppCompatEditText>(R.id.et_goods_price))

                                listener?.createOrder(imgUrl, goodsName, goodsPrice)
                            } else if (mainData.status != null && !TextUtils.isEmpty(mainData.status.error_desc)) {
                                // On failure, a non-empty error_desc is shown as is. Any other
                                // failure, including a missing status, gets the generic
                                // upload-failed message.
                                ToastCommonUtils.showCommonToast(mainData.status.error_desc)
                            } else {
                                ToastCommonUtils.showCommonToast("上传失败")
                            }
                        } else {
                            ToastCommonUtils.showCommonToast(response)
                        }
                    }
                })
    }


    /**
     * Same effect as assigning listener directly.
     */
    fun setRoomListener(listener: IRoomUserOrderListener) {
        this.listener = listener
    }


    /**
     * Layout inflated by BottomPopupView; it holds the view ids this class looks up.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_room_user_order
    }


    /**
     * Implemented by the host. shotScreen is called from the edit button, and createOrder only
     * after a successful upload, with the server's image URL and the trimmed name and price
     * strings.
     */
    interface IRoomUserOrderListener {
        fun shotScreen()
        fun createOrder(goodsImgUrl: String,
                        goodsName: String,
                        goodsPrice: String
        )
    }

}
