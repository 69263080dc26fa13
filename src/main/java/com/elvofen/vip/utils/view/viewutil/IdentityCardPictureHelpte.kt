/*
 * Opens the PictureSelector gallery, with a camera entry, for one image that is compressed and
 * cropped. The result is delivered to the activity under the request code passed in. choosePicture
 * locks an 8:5 crop with the frame hidden and free-style cropping off. chooseAutoPicture uses 8:4
 * with the frame shown and free-style cropping on.
 */
package com.elvofen.vip.utils.view.viewutil

import android.app.Activity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType

class IdentityCardPictureHelpte {
    /**
     * Neither method reads these fields; both take the request code as a parameter.
     */
    val REQUEST_CODE_SELECT = 100
    val REQUEST_CODE_OK = 200
    fun choosePicture(activity: Activity, requestcode: Int) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(true)
                .compress(true)
                .enableCrop(true)
                .withAspectRatio(8, 5)
                .showCropFrame(false)
                .showCropGrid(false)
                .freeStyleCropEnabled(false)
                .isDragFrame(true)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .synOrAsy(true)
                .hideBottomControls(true)
                .forResult(requestcode)
    }

    fun chooseAutoPicture(activity: Activity, requestcode: Int) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(true)
                .compress(true)
                .enableCrop(true)
                .withAspectRatio(8, 4)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .freeStyleCropEnabled(true)
                .isDragFrame(true)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .synOrAsy(true)
                .hideBottomControls(true)
                .forResult(requestcode)
    }
}
