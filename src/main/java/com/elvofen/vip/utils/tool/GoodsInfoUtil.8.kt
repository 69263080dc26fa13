package com.elvofen.vip.utils.tool

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.stx.xhb.xbanner.XBanner
import com.elvofen.vip.BaseActivity
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstansTypeValue
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.BannerAd
import com.elvofen.vip.model.GoodsInfoNewBean
import com.elvofen.vip.model.Material
import com.elvofen.vip.ui.storeshop.activity.VideoActivity
import com.elvofen.vip.utils.view.MultiImageView
import com.elvofen.vip.utils.view.pictureview.JBrowseImgActivity
import com.elvofen.vip.utils.view.pictureview.JMatrixUtil

/**
 * Every lateinit view and itemBean must be assigned before any method runs, or access throws
 * UninitializedPropertyAccessException.
 */
class GoodsInfoUtil :ConstantIntValue,ConstantStringValue {
    lateinit var itemBean: GoodsInfoNewBean.Data//商品信息Bean
    lateinit var view_line_seven: View
    lateinit var layout_material: LinearLayout
    lateinit var iv_material_user: ImageView//用户头像
    lateinit var tv_material_name: TextView//用户名字
    lateinit var tv_material_time: TextView//创建时间
    lateinit var tv_material_split: TextView//分钱按钮
    lateinit var tv_material_content: TextView
    lateinit var image_single: ImageView
    lateinit var iv_video_play: ImageView
    lateinit var relayout_sigle: RelativeLayout
    var measuringWidth: Int = 0
    lateinit var iv_material_multiimage: MultiImageView
    lateinit var xbanner_goodsinfo: XBanner
    lateinit var progress_sales: ProgressBar
    lateinit var tv_sales_progressbar: TextView

    /**
     * 设置进度条
     */
    private fun setProgress(special_buy_status: GoodsInfoNewBean.SpecialBuyStatus) {
        // Remaining stock is total minus sold. Zero shows "即将售罄" with a full bar. A negative
        // remainder matches neither branch and leaves the bar and label untouched.
        if(special_buy_status.total_count.toInt()- special_buy_status.sale_count.toInt()==0){
            tv_sales_progressbar.setText("即将售罄")
            tv_sales_progressbar.setTextColor(ContextCompat.getColor(activity, R.color.white))
            progress_sales!!.setProgress(100)

        }else if(special_buy_status.total_count.toInt()- special_buy_status.sale_count.toInt()>0){
            tv_sales_progressbar.setText("仅剩"+(special_buy_status.total_count.toInt()- special_buy_status.sale_count.toInt())+"件")
            // Multiplying by 1.0 avoids integer division. The result is truncated, so 45 sold of
            // 60 gives 75.
            progress_sales.setProgress((special_buy_status.sale_count.toInt()*1.0/special_buy_status.total_count.toInt()*100).toInt())
            // Below 80 percent the red remaining count stays. From 80 up, e.g. 80 of 100, the
            // label becomes the spanned "即将售罄" text.
            if(progress_sales.progress<80){
                tv_sales_progressbar.setText("仅剩"+(special_buy_status.total_count.toInt()- special_buy_status.sale_count.toInt())+"件")
                tv_sales_progressbar.setTextColor(Color.parseColor("#E22A2A"))
            }else{//如果销售高于进度80就将"仅剩XX件修改即将售罄"
                val spannableString =SpannableStringBuilder("即将售罄")
                val foregroundColorSpan1 =  ForegroundColorSpan(ContextCompat.getColor(activity, R.color.white))
                val foregroundColorSpan2 = ForegroundColorSpan(ContextCompat.getColor(activity, R.color.mainColor))
                // The white span covers indices 0 to 2. The mainColor span runs from index 2 to
                // the end, so index 2 carries both spans.
                spannableString.setSpan(
                        foregroundColorSpan1, 0, 3,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                        foregroundColorSpan2, 2, "即将售罄".length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tv_sales_progressbar.setText(spannableString)
            }
        }
    }


    /**
     * 设置素材图片
     */
    fun setMaterImage(materItem: Material) {
        view_line_seven.visibility = View.VISIBLE
        layout_material.visibility = View.VISIBLE
        if (!strUtil.isEmpty(materItem.create_time))
            tv_material_time.text = materItem.create_time
        if (!strUtil.isEmpty(materItem.material_desc))
            tv_material_content!!.text = materItem.material_desc
        if (ConstansTypeValue.isStoreAndPush()&&
            !strUtil.isEmpty(materItem.split_money) && materItem.split_money.toDouble() > 0)//分钱
        {
            tv_material_split.text = "赚"
            tv_material_split.append(strUtil.changNewPricesize("¥${materItem.split_money}"))
            tv_material_split.background = ContextCompat.getDrawable(activity, R.drawable.bg_goods_info_share_btn)
        }
        val user_info = materItem.user_info
        if (user_info != null) {//用户
            if (!strUtil.isEmpty(user_info.headimg)) {
                // Glide.with throws on a destroyed activity, so only the avatar load is guarded
                // here.
                if (!activity.isDestroyed )
                   Glide.with(activity).load(user_info.headimg).into(iv_material_user)
            }
            if (!strUtil.isEmpty(user_info.nick_name))
                (tv_material_name as TextView).text = user_info.nick_name
        }
        // A video URL takes precedence over images. The thumbnail is sized by setOntPic.
        if (!strUtil.isEmpty(materItem.video_url)) {//展示视频
            image_single.visibility = View.VISIBLE
            iv_video_play.visibility = View.VISIBLE
            relayout_sigle.visibility = View.VISIBLE
            Glide.with(activity)
                    .load(materItem.video_url_pic)
                    .into(image_single)
            setOntPic(materItem)
        } else {//判断是否多图
            val material_img = materItem.material_img
            if (material_img != null) {
                // Exactly one image uses the single view. Any other count, including zero, goes to
                // the multi-image view.
                if (material_img.size == Int_ONE) {//单图
                    image_single.visibility = View.VISIBLE
                    relayout_sigle.visibility = View.VISIBLE
                    setOntPic(materItem)
                    Glide.with(activity)
                            .load(material_img[Int_ZREO])
                            .into(image_single)

                } else {//多图
                    iv_material_multiimage.visibility = View.VISIBLE
                    iv_material_multiimage.setList(material_img)
                    iv_material_multiimage.setOnItemClickListener { view, position ->
                        val rectList = java.util.ArrayList<Rect>()
                        // One bounds rect is added per image, all taken from the tapped view.
                        for (s in material_img) {
                            rectList.add(JMatrixUtil.getDrawableBoundsInView(view as ImageView))
                        }
                        JBrowseImgActivity.start(activity, materItem.material_img, position, rectList)
                    }
                }
            }
        }
    }

    /**
     * 设置一图视频图片
     */
    fun setOntPic(materItem: Material) {
        //展示图片
        var width = 0
        var height = 0
        // Expects material_imgsize[0] to be a list of width then height. A missing or shorter
        // entry keeps 0x0.
        if (materItem.material_imgsize.size > Int_ZREO) {//判断集合不为空
            if ((materItem.material_imgsize[Int_ZREO]as ArrayList<*>).size > Int_ONE) {
                width = ((materItem.material_imgsize[Int_ZREO]as ArrayList<*>)[Int_ZREO] as Number).toInt()
                height = ((materItem.material_imgsize[Int_ZREO]as ArrayList<*>)[Int_ONE] as Number).toInt()
            }
        }
        if (width == Int_ZREO && height == Int_ZREO)//等于空
        {
            val param = image_single!!.layoutParams as RelativeLayout.LayoutParams
            // Unknown size falls back to a square two thirds of measuringWidth, e.g. 900 gives
            // 600x600. A measuringWidth of 0 yields a zero-size image.
            param.height = (measuringWidth * 2.0 / 3).toInt()
            param.width = (measuringWidth * 2.0 / 3).toInt()
            image_single!!.layoutParams = param
        } else if (width > height) {//宽度大于高度
            val param = image_single!!.layoutParams as RelativeLayout.LayoutParams
            param.width = (measuringWidth * 2.0 / 3).toInt()
            // Landscape keeps width at two thirds and scales height with integer division, e.g.
            // 1200x800 at width 600 gives height 400.
            param.height = param.width * height / width
            image_single!!.layoutParams = param
        } else if (width == height)//相等
        {
            val param = image_single!!.layoutParams as RelativeLayout.LayoutParams
            param.height = (measuringWidth * 2.0 / 3).toInt()
            param.width = (measuringWidth * 2.0 / 3).toInt()
            image_single!!.layoutParams = param
        } else//高度大于宽度
        {
            val param = image_single!!.layoutParams as RelativeLayout.LayoutParams
            param.height = (measuringWidth * 2.0 / 3).toInt()
            // Portrait fixes height and scales width, e.g. 800x1200 at height 600 gives width 400.
            param.width = param.height * width / height
            image_single!!.layoutParams = param
        }

        // A video opens VideoActivity. Otherwise the image browser opens at the first image.
        image_single.setOnClickListener {
            if (!strUtil.isEmpty(materItem.video_url)) {//视频
                val intent = Intent(activity, VideoActivity::class.java)
                intent.putExtra(STR_VIDEOURL, materItem.video_url)
                intent.putExtra(STR_VIDEOIMAGEURL, materItem.video_url_pic)
                VidoImageUtil.ShowVidoImageMove(activity, intent, image_single)
            } else {//图片
                if (materItem.material_img.size > Int_ZREO) {
                    val imgs = materItem.material_img as ArrayList<String>
                    val rectList = java.util.ArrayList<Rect>()
                    for (s in imgs) {
                        val rect = JMatrixUtil.getDrawableBoundsInView(image_single)
                        rectList.add(rect)
                    }
                    JBrowseImgActivity.start(activity, materItem.material_img, 0, rectList)

                }
            }
        }
    }


    /**
     * 初始化中间Banner
     */
    fun initBanner() {
        val options = RequestOptions()
        // Failed banner loads show this placeholder instead.
        options.error(R.mipmap.banner_null_img)
        xbanner_goodsinfo.loadImage { banner, model, view, position ->
            val img = view as ImageView
            // CENTER_CROP fills each banner cell regardless of the image's aspect.
            img.scaleType = ImageView.ScaleType.CENTER_CROP
            Glide.with(activity).load(model).apply(options).into(img)
        }
        // Position indexes itemBean.mid_banner, so the banner must be filled from that list in the
        // same order.
        xbanner_goodsinfo.setOnItemClickListener { banner, model, view, position ->
            (activity as BaseActivity).setChooseClass(itemBean.mid_banner[position] as BannerAd)
        }
    }
}
