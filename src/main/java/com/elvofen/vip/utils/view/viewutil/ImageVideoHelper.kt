/*
 * Wraps PictureSelector launches for avatars, cropped images, topic media, goods media and HTML
 * inserts. setUserHead, EdtTopicImageVideo, chooseImage and edtGoodsImageVideo first ask Acp for
 * storage and camera permissions. They open a picker only in onGranted, and a denial does nothing.
 * Every launch without a result parameter uses request code 188, so the receiving onActivityResult
 * cannot tell those pickers apart by code alone.
 */
package com.elvofen.vip.utils.view.viewutil

import android.Manifest
import android.app.Activity
import android.support.v4.app.Fragment
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.lzy.imagepicker.ImagePicker
import com.mylhyl.acp.Acp
import com.mylhyl.acp.AcpListener
import com.mylhyl.acp.AcpOptions

class ImageVideoHelper {


    /**
     * max 一张
     * crop true
     * synOrAsy 同步true或异步false
     */
    fun setUserHead(activity: Activity) {
        // The three permissions are requested together. setImage runs only once all are granted.
        Acp.getInstance(activity).request(AcpOptions.Builder().setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA).build(),
                object : AcpListener {
                    override fun onGranted() {
                        setImage(activity)
                    }

                    // Denial is ignored: no picker opens and no message is shown.
                    override fun onDenied(permissions: List<String>) {}
                })
    }

    /**
     * setImage is public and launches directly, so calling it bypasses the permission request in
     * setUserHead.
     */
    fun setImage(activity: Activity) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(true)
                .compress(true)
                .enableCrop(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .freeStyleCropEnabled(false)
                .isDragFrame(true)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .synOrAsy(true)
                .hideBottomControls(true)
                .forResult(188)
    }

    /**
     * 裁剪 865*540
     */
    fun getImagePickerSquare(activity: Activity) {
        // cropWH fixes the output at 865×540 pixels, and with free-style cropping off the frame
        // cannot be resized.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(true)
                .compress(true)
                .enableCrop(true)
                .cropWH(865, 540)
                .showCropFrame(true)
                .showCropGrid(false)
                .freeStyleCropEnabled(false)
                .isDragFrame(true)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .synOrAsy(true)
                .hideBottomControls(true)
                .forResult(188)
    }

    /**
     * 裁剪 865*540，可自由裁剪
     */
    fun getImagePickerSquareH(activity: Activity) {
        // Identical to getImagePickerSquare except freeStyleCropEnabled(true), which lets the user
        // resize the crop frame.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(true)
                .compress(true)
                .enableCrop(true)
                .cropWH(865, 540)
                .showCropFrame(true)
                .showCropGrid(false)
                .freeStyleCropEnabled(true)
                .isDragFrame(true)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .synOrAsy(true)
                .hideBottomControls(true)
                .forResult(188)
    }


    /**
     * 裁剪，正方形
     */
    fun getImagePickerQcode(activity: Activity) {
        // Output 800×800 with the frame resizable. getImagePickerLive uses the same settings.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(true)
                .compress(true)
                .enableCrop(true)
                .cropWH(800, 800)
                .showCropFrame(true)
                .showCropGrid(false)
                .freeStyleCropEnabled(true)
                .isDragFrame(true)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .synOrAsy(true)
                .hideBottomControls(true)
                .forResult(188)
    }

    /**
     * 裁剪，正方形
     */
    fun getImagePickerLive(activity: Activity) {
        // Same configuration as getImagePickerQcode, also returning under request code 188.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(true)
                .compress(true)
                .enableCrop(true)
                .cropWH(800, 800)
                .showCropFrame(true)
                .showCropGrid(false)
                .freeStyleCropEnabled(true)
                .isDragFrame(true)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .synOrAsy(true)
                .hideBottomControls(true)
                .forResult(188)
    }



    /**
     * 裁剪，比例 3:4，压缩质量 30
     */
    fun getImagePickerLiveIV(activity: Activity) {
        // The cropped image is saved at quality 30, and the crop is locked to 3:4 because
        // free-style cropping is off.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(true)
                .compress(true)
                .enableCrop(true)
                .cropCompressQuality(30)
                .withAspectRatio(3,4)
                .showCropFrame(false)
                .showCropGrid(false)
                .freeStyleCropEnabled(false)
                .isDragFrame(true)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .synOrAsy(true)
                .hideBottomControls(true)
                .forResult(188)
    }

    //编辑话题 上传图片
    fun EdtTopicImageVideo(activity: Activity, limit: Int, item: Int, result: Int) {
        // selectLimit is set on the ImagePicker singleton. None of the launches below reads it:
        // the video branch caps at 1 and the image branch at 9 whatever limit is.
        val imagePicker = ImagePicker.getInstance()
        imagePicker.selectLimit = limit
        Acp.getInstance(activity).request(AcpOptions.Builder().setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA).build(),
                object : AcpListener {
                    override fun onGranted() {
                        // item selects the source; a value other than 0, 1 or 2 grants permissions
                        // but opens nothing.
                        when (item) {
                            0 //拍照
                            -> PictureSelector.create(activity)
                                    .openCamera(PictureMimeType.ofImage())
                                    .compress(true)
                                    .forResult(result)
                            // A single video no longer than 15 seconds, picked from the gallery
                            // with no camera entry.
                            1 //视频
                            -> PictureSelector.create(activity)
                                    .openGallery(PictureMimeType.ofVideo())
                                    .isCamera(false)
                                    .compress(true)
                                    .maxSelectNum(1)
                                    .videoMaxSecond(15)
                                    .forResult(result)
                            // Up to 9 images, gallery only.
                            2 //图片
                            -> PictureSelector.create(activity)
                                    .openGallery(PictureMimeType.ofImage())
                                    .isCamera(false)
                                    .compress(true)
                                    .maxSelectNum(9)
                                    .forResult(result)
                        }
                    }

                    override fun onDenied(permissions: List<String>?) {}
                })
    }

    //只能选择图片和拍照
    fun chooseImage(activity: Activity, limit: Int, item: Int, result: Int) {
        val imagePicker = ImagePicker.getInstance()
        imagePicker.selectLimit = limit
        Acp.getInstance(activity).request(AcpOptions.Builder().setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA).build(),
                object : AcpListener {
                    override fun onGranted() {
                        // Only 0 (camera) and 1 (gallery) launch anything. Here the gallery branch
                        // does use limit as the selection cap.
                        when (item) {
                            0 //拍照
                            -> PictureSelector.create(activity)
                                    .openCamera(PictureMimeType.ofImage())
                                    .compress(true)
                                    .forResult(result)
                            1 //图片
                            -> PictureSelector.create(activity)
                                    .openGallery(PictureMimeType.ofImage())
                                    .isCamera(false)
                                    .compress(true)
                                    .maxSelectNum(limit)
                                    .forResult(result)
                        }
                    }

                    override fun onDenied(permissions: List<String>?) {}
                })
    }

    //html 图片选择，最多9张
    fun setImageHtml(activity: Activity) {
        // No crop and no selection mode are set. Up to 9 images, including camera shots, come back
        // under code 188.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(true)
                .compress(true)
                .showCropFrame(true)
                .showCropGrid(false)
                .freeStyleCropEnabled(true)
                .isDragFrame(true)
                .previewImage(false)
                .synOrAsy(true)
                .maxSelectNum(9)
                .hideBottomControls(true)
                .forResult(188)
    }

    //html 图片选择，最多1张
    fun setImageHtml(fragment: Fragment) {
        // The Fragment overload delivers the result to the fragment rather than its activity, and
        // allows a single image.
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(true)
                .compress(true)
                .showCropFrame(true)
                .showCropGrid(false)
                .freeStyleCropEnabled(true)
                .isDragFrame(true)
                .previewImage(false)
                .synOrAsy(true)
                .maxSelectNum(1)
                .hideBottomControls(true)
                .forResult(188)
    }

    fun edtGoodsImageVideo(activity: Activity, limit: Int, item: Int, result: Int) {
        val imagePicker = ImagePicker.getInstance()
        imagePicker.selectLimit = limit
        // Same permission gate as the other media methods. limit is applied to PictureSelector in
        // both branches below.
        Acp.getInstance(activity).request(AcpOptions.Builder().setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA).build(),
                object : AcpListener {
                    override fun onGranted() {
                        when (item) {
                            0 //图片和视频
                            -> {
                                // ofAll mixes images and videos in one gallery with a camera
                                // entry. Videos are capped at 20 seconds, and images and videos
                                // share one limit.
                                PictureSelector.create(activity)
                                        .openGallery(PictureMimeType.ofAll())
                                        .isCamera(true)
                                        .compress(true)
                                        .maxSelectNum(limit)
                                        .videoMaxSecond(20)
                                        .forResult(result)
                            }
                            // Images only, camera entry included, up to limit.
                            1 //图片
                            -> PictureSelector.create(activity)
                                    .openGallery(PictureMimeType.ofImage())
                                    .isCamera(true)
                                    .compress(true)
                                    .maxSelectNum(limit)
                                    .forResult(result)
                        }
                    }

                    // A denied request ends silently, so the caller receives no result for result.
                    override fun onDenied(permissions: List<String>?) {}
                })
    }
}
