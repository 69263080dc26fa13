/*
 * Binds MaterialBean.Data items to item_find rows that show the cached avatar and user name, the
 * item's time and text, and its images or video cover, plus copy, share and delete actions.
 * convert fills each row's text and listeners and hands media layout to setListImage, which picks
 * a hidden, single-image or multi-image layout. The adapter passes itself to
 * MyMaterialChangePresenter as its IReturnItemView, and onMsgResult handles the parsed results. A
 * delete tap first stores the row's data index in clikItem, and a successful result then removes
 * that index, so only the most recent delete tap is remembered.
 */
package com.elvofen.vip.adapter

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.MaterialBean
import com.elvofen.vip.model.ReturnBean
import com.elvofen.vip.presenter.MyMaterialChangePresenter
import com.elvofen.vip.ui.storeshop.activity.VideoActivity
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.tool.VidoImageUtil
import com.elvofen.vip.utils.tool.mPreferenceDelegates
import com.elvofen.vip.utils.view.MultiImageView
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.pictureview.JBrowseImgActivity
import com.elvofen.vip.utils.view.pictureview.JMatrixUtil
import com.elvofen.vip.utils.view.viewutil.ShareInfoMineHelper
import com.elvofen.vip.view.IClikView
import com.elvofen.vip.view.IReturnItemView

class MyMaterialAdapter constructor(var activity:Activity): BaseQuickAdapter<MaterialBean.Data, MyBaseViewHolder>(R.layout.item_find),ConstantStringValue,ConstantIntValue, IReturnItemView{

    /**
     * Read only by the share-count branch of onMsgResult, which does nothing unless clikHolder is
     * non-null.
     */
    var clikBeanItem:MaterialBean.Data?=null
    /**
     * Data-list index (header rows excluded) of the row whose delete was last tapped; onMsgResult
     * removes this index when the delete succeeds.
     */
    var clikItem=Int_ZREO
    var clikHolder:MyBaseViewHolder?=null
    var gson= Gson()
    /**
     * Backed by preferences with an empty-string default and read again on every bind; an empty
     * value skips the avatar load.
     */
    var headImage: String by mPreferenceDelegates.preference(this.activity, STR_HEADIMG,"")
    var username: String by mPreferenceDelegates.preference(this.activity, STR_NAME,"")
    /**
     * Base size in pixels for a single image, which is drawn at two thirds of it; setWith(720)
     * gives 590, so a square image becomes 393 by 393.
     */
    var twoWH=570
    fun setWith(with:Int) {
        this.twoWH = with-130;
    }

    /**
     * Built with this adapter as the callback view, so the presenter's results arrive in
     * onMsgResult.
     */
    var presenter: MyMaterialChangePresenter?= MyMaterialChangePresenter(this,activity)

    override fun convert(helper: MyBaseViewHolder, item: MaterialBean.Data) {
        if(!StringUtils.isEmpty(headImage)){
            // options is declared at the end of the class but is set during construction, so it is
            // already non-null when any row binds.
            Glide.with(mContext).load(headImage).apply(options!!).into(helper.getView(R.id.img_headimg))
        }
        helper.setText(R.id.txt_username,username)
              .setText(R.id.txt_addtime,item.create_time)
              .setText(R.id.txt_share_money,"")
              .setText(R.id.txt_content,item.material_desc)
        // Every row hides the title and shows the delete button.
        helper.getView<TextView>(R.id.txt_title).visibility=View.GONE
        helper.getView<TextView>(R.id.tv_delete).visibility=View.VISIBLE
        setListImage(helper,item)
        // The long press copies whatever txt_content currently shows and returns true to consume
        // the event.
        helper.getView<TextView>(R.id.txt_content).setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(Vlong: View?): Boolean {
                val cm = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cm.text = helper.getView<TextView>(R.id.txt_content).text.toString()
                ToastCommonUtils.showCommonToast(activity, "复制成功!")
                return true
            }
        })
        // The share text view is left blank above but still acts as the share button: it copies
        // the description, then shares the images and the video URL if there is one.
        helper.getView<TextView>(R.id.txt_share_money).setOnClickListener {
            var contentCopy = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // 将文本存放在剪贴板
            contentCopy.text = item.material_desc
            // Stays empty when the item has no video or its URL is empty.
            var videoUrl = ""
            if(item.material_video!=null&&!StringUtils.isEmpty(item.material_video!!.video_url)){
                videoUrl = item.material_video!!.video_url.toString()
            }
            var shareHelper = ShareInfoMineHelper(activity, Int_ZREO, helper.getView(R.id.txt_share_money),
                    "", "", false,item.material_img,videoUrl)
            shareHelper.setShare()
            // The share callbacks do nothing here.
            shareHelper.setReturn(object : IClikView {
                override fun onClik() {}

                fun onSuccessInfo(code: Int) {
                }

                fun onFailInfo(msg: String) {
                }

                fun onCancelInfo() {}
            })
        }
        helper.getView<TextView>(R.id.tv_delete).setOnClickListener {
            // The position is read at tap time, not bind time, so rows that moved after binding
            // still map to the right data index; subtracting the header count turns an adapter
            // position into a data-list index.
            clikItem=helper.adapterPosition-headerLayoutCount
            presenter?.delete(item.idStr.toString())
        }
    }

    /**
     * Three cases: no images hides both containers, exactly one uses the single view sized by its
     * aspect ratio, and more than one uses MultiImageView.
     */
    fun setListImage(holder: MyBaseViewHolder, item: MaterialBean.Data){
        if(item.material_img!=null&&!item.material_img!!.isEmpty()){
            var multiImageView=holder.getView<MultiImageView>(R.id.iv_multi)
            var relayoutSingle=holder.getView<RelativeLayout>(R.id.relayout_sigle)
            var imageSingle=holder.getView<ImageView>(R.id.image_single)
            var ivVideoPlay=holder.getView<ImageView>(R.id.iv_video_play)
            if(item.material_img!!.size==Int_ONE){
                multiImageView.visibility=View.GONE
                relayoutSingle.visibility=View.VISIBLE
                imageSingle.visibility=View.VISIBLE
                if(!StringUtils.isEmpty(item.material_img!![Int_ZREO])){
                    Glide.with(mContext).asBitmap().load(item.material_img!![Int_ZREO]).into(imageSingle)
                }
                // With no stored size the image is a square of two thirds of twoWH, for example
                // 380 by 380 when twoWH is 570.
                if(item.img_width==null&&item.img_height==null){
                    var params2= imageSingle.layoutParams as RelativeLayout.LayoutParams
                    params2.height=(twoWH*2.0/3.0).toInt()
                    params2.width=(twoWH*2.0/3.0).toInt()
                    imageSingle.layoutParams=params2
                }else if(item.img_width?.toInt()!!>item.img_height?.toInt()!!){
                    var params2= imageSingle.layoutParams as RelativeLayout.LayoutParams
                    params2.width=(twoWH*2.0/3).toInt()
                    params2.height=(params2.width*item.img_height!!.toDouble()/(item.img_width!!.toDouble())).toInt()
                    imageSingle.layoutParams=params2
                }else if(item.img_width?.toInt()!! == item.img_height?.toInt()!!){
                    var params2= imageSingle.layoutParams as RelativeLayout.LayoutParams
                    params2.height=(twoWH*2.0/3).toInt()
                    params2.width=(twoWH*2.0/3).toInt()
                    imageSingle.layoutParams=params2
                }else {
                    var params2= imageSingle.layoutParams as RelativeLayout.LayoutParams
                    params2.height=(twoWH*2.0/3).toInt()
                    params2.width=(params2.height*item.img_width!!.toDouble()/(item.img_height!!.toDouble())).toInt()
                    imageSingle.layoutParams=params2
                }
                // The play icon shows only when a video object exists and its URL is non-empty.
                if(item.material_video!=null){
                    if(!StringUtils.isEmpty(item.material_video!!.video_url)){
                        ivVideoPlay.visibility=View.VISIBLE
                    }else{
                        ivVideoPlay.visibility=View.GONE
                    }
                }else{
                    ivVideoPlay.visibility=View.GONE
                }
                // If a video object exists, only a non-empty URL does anything: it opens
                // VideoActivity with the first image as the cover. Without a video object, the
                // image browser opens at index 0.
                relayoutSingle.setOnClickListener {
                    if(item.material_video!=null){
                        if(!StringUtils.isEmpty(item.material_video!!.video_url)){
                            var intent=Intent(mContext,
                                    VideoActivity::class.java)
                            intent.putExtra(STR_VIDEOURL,item.material_video!!.video_url)
                            intent.putExtra(STR_VIDEOIMAGEURL,item.material_img!![Int_ZREO])
                            VidoImageUtil.ShowVidoImageMove(activity,intent,relayoutSingle)
                        }
                    }else{
                        // One bounds entry per URL, all taken from the single visible image view,
                        // so the list lines up with material_img.
                        var bounds = ArrayList<Rect>()
                        for (url in item.material_img!!) {
                            bounds.add(JMatrixUtil.getDrawableBoundsInView(imageSingle))
                        }
                        JBrowseImgActivity.start(activity, item.material_img, 0, bounds)
                    }
                }
            }else{
                multiImageView.visibility=View.VISIBLE
                relayoutSingle.visibility=View.GONE
                multiImageView.setList(item.material_img)
                multiImageView.setOnItemClickListener(object : MultiImageView.OnItemClickListener{

                    // Every bounds entry comes from the tapped view, and position tells the
                    // browser which image to open first.
                    override fun onItemClick(view: View?, position: Int, urlList: MutableList<String>?) {
                        var bounds = ArrayList<Rect>()
                        for (url in item.material_img!!) {
                            bounds.add(JMatrixUtil.getDrawableBoundsInView(view as ImageView))
                        }
                        JBrowseImgActivity.start(activity, item.material_img, position, bounds)
                    }
                })
            }
        }else{
            // With no images both media containers are hidden, so a recycled row shows none of an
            // earlier item's images.
            holder.getView<MultiImageView>(R.id.iv_multi).visibility=View.GONE
            holder.getView<RelativeLayout>(R.id.relayout_sigle).visibility=View.GONE
        }
    }

    /**
     * Results are parsed as ReturnBean.MainData, and status.succeed equal to Int_ONE counts as
     * success; item Int_ZREO is a share-count result and Int_ONE is a delete result.
     */
    override fun onMsgResult(item: Int, result: String) {
        if(item==Int_ZREO){
            if(gson.fromJson(result, ReturnBean.MainData::class.java).status.succeed==Int_ONE){
                if(clikHolder!=null){
                    if(!StringUtils.isEmpty(clikBeanItem!!.share_count)){
                        // A stored count of "4" becomes "5" and is shown as "5 人已分享".
                        clikBeanItem!!.share_count=(clikBeanItem!!.share_count.toInt()+Int_ONE).toString()
                        clikHolder!!.setText(R.id.txt_share_no,clikBeanItem!!.share_count.toString()+" 人已分享")
                    }else{
                        // An empty count shows "1人已分享", and the stored share_count is left
                        // unchanged.
                        clikHolder!!.setText(R.id.txt_share_no,(Int_ONE).toString()+"人已分享")
                    }
                }
            }
        }else if(item==Int_ONE){
            if(gson.fromJson(result, ReturnBean.MainData::class.java).status.succeed==Int_ONE){
                // clikItem is the data index captured when delete was tapped.
                remove(clikItem)
            }
        }
    }

    /**
     * Failures are ignored, so a failed delete leaves the row in place.
     */
    override fun onFail(item: Int, result: String) {
    }
    /**
     * Passes destruction on to the presenter; the host should call this when the screen goes away.
     */
    fun onDestory(){
        if(presenter!=null){
            presenter?.onDestory()
        }
    }
    /**
     * The RoundedCorners(360) transform is applied only to the avatar in convert.
     */
    var options: RequestOptions? = RequestOptions.bitmapTransform(RoundedCorners(360))
}
