/*
 * Builds share intents for images and a video and hands them to the system chooser or to a fixed
 * external component. Each public share method turns file paths into Uris. On KITKAT and later it
 * looks each path up in MediaStore and registers the path as a new media row when no row matches.
 * Below KITKAT it parses the path directly. The chooser dialogs use appName as their title.
 */
package com.elvofen.vip.utils.view.viewutil

import android.app.Activity
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.view.ToastCommonUtils

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/**
 * Holds no state apart from the fixed appName, so one instance can serve any number of share
 * calls.
 */
@NBSInstrumented
class OtherShare {

    /**
     * Used as the title of every chooser this class opens, and returned by getAppName.
     */
    private val appName = "星品Live"

    private fun compressBitmap(bitmap: Bitmap, sizeLimit: Long): Bitmap {
        val baos = ByteArrayOutputStream()
        var options = 100
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos)
        while (baos.toByteArray().size / 1024 > sizeLimit) {
            baos.reset()//重置baos即让下一次的写入覆盖之前的内容
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos)
            options -= 10//图片质量每次减少10
        }
        val bitmapBytes = baos.toByteArray()
        return NBSBitmapFactoryInstrumentation.decodeStream(ByteArrayInputStream(bitmapBytes), null, null)
    }

    private fun bmpToByteArray(bmp: Bitmap, needRecycle: Int): ByteArray {
        val output = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, needRecycle, output)
        val result = output.toByteArray()
        try {
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    fun getAppName(): String {
        return appName
    }


    /**
     * Shows the copy toast first, then offers all paths as one multi-item send through a chooser.
     * If no path resolves, the chooser still opens with an empty stream list.
     */
    fun setImage(activity: Activity, imagUrl: MutableList<String>) {
        ToastCommonUtils.showCommonToast(activity, "文案已复制到粘贴板")
        val list = ArrayList<Uri>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KITKAT and later each path is turned into a MediaStore content Uri. A path that
            // resolves to null is skipped.
            for (st in imagUrl) {
                getImageContentUri(activity, st)?.let { list.add(it) }
            }
        } else {
            for (st in imagUrl) {
                list.add(Uri.parse(st))
            }
        }

        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
        intent.type = "image/*"
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, list)
        activity.startActivity(Intent.createChooser(intent, appName))
    }


    //微信分享朋友圈
    fun setImageWechatFrends(activity: Activity, imagUrl: String) {

        // Sent as a single-item send straight to the explicit component, with no chooser. On
        // KITKAT and later the stream extra is null when the path could not be resolved.
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/*"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.putExtra(Intent.EXTRA_STREAM, getImageContentUri(activity, imagUrl))
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(imagUrl))
        }
        intent.component = ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI")
        activity.startActivity(intent)
    }


    //微信分享微信好友
    fun setImageWechat(activity: Activity, imagUrl: String) {

        // Even one image goes through a multi-item list, so the list holds zero or one Uri,
        // depending on whether the lookup succeeded.
        val list = ArrayList<Uri>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getImageContentUri(activity, imagUrl)?.let { list.add(it) }
        } else {
            list.add(Uri.parse(imagUrl))
        }

        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
        intent.type = "image/*"
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, list)
        intent.component = ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI")
        activity.startActivity(Intent.createChooser(intent, appName))
    }

    /**
     * Unlike the image methods, this has no SDK branch. The path always goes through the
     * MediaStore video lookup, so the stream extra can be null.
     */
    fun setVieo(activity: Activity, videoUrl: String) {
        ToastCommonUtils.showCommonToast(activity, "文案已复制到粘贴板")
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "video/*"
        intent.putExtra(Intent.EXTRA_STREAM, getVideoContentUri(activity, videoUrl))
        activity.startActivity(Intent.createChooser(intent, appName))
    }

    /**
     * Looks up the video row whose DATA column equals the path; a match with _ID 7 gives
     * EXTERNAL_CONTENT_URI with "7" appended. For a non-empty path with no match, a new row
     * holding only the path is inserted and the insert result is returned. An
     * IllegalArgumentException from the resolver yields null, while other exceptions propagate to
     * the caller.
     */
    private fun getVideoContentUri(context: Context, videoFile: String): Uri? {
        try {
            context.contentResolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Video.Media._ID), MediaStore.Video.Media.DATA + "=? ",
                    arrayOf(videoFile), null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
                    // The return inside use leaves the function but still closes the cursor,
                    // because use is inline and closes the cursor in a finally block.
                    return Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "" + id)
                }
            }
            if (StringUtils.isEmpty(videoFile)) {
                return Uri.parse(videoFile)
            }
            val values = ContentValues()
            values.put(MediaStore.Video.Media.DATA, videoFile)
            return context.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
        } catch (e: IllegalArgumentException) {
            return null
        }
    }

    private fun getImageContentUri(context: Context, imageFile: String): Uri? {
        try {
            val filePath = imageFile

            val cursor = context.contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media._ID), MediaStore.Images.Media.DATA + "=? ",
                    arrayOf(filePath), null)

            return if (cursor != null && cursor.moveToFirst()) {
                val id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
                cursor.close()
                val baseUri = Uri.parse("content://media/external/images/media")
                Uri.withAppendedPath(baseUri, "" + id)
            } else {
                cursor?.close()

                // For a non-empty path with no matching row, the path is registered by inserting a
                // row with only DATA set. The Uri returned by that insert, which may be null,
                // becomes the result.
                if (!StringUtils.isEmpty(imageFile)) {
                    val values = ContentValues()
                    values.put(MediaStore.Images.Media.DATA, imageFile)
                    context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                } else {
                    Uri.parse(imageFile)
                }
            }
        } catch (e: IllegalArgumentException) {
            return null
        }

    }
}
