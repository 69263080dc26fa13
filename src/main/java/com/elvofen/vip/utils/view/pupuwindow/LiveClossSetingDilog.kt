/*
 * Shows a full-screen summary dialog when a live stream closes. showDialog packs five strings into
 * the fragment arguments and shows the fragment through the overridden show. onCreateDialog parses
 * the first string as JSON and fills the layout from all five. onStart resets the system bar flags
 * each time the fragment starts. The return text finishes the whole host activity.
 */
package com.elvofen.vip.utils.view.pupuwindow

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dawn.videoplayerlibrary.JZUtils
import com.google.gson.Gson
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.LiveIMBean
import com.elvofen.vip.utils.tool.StringUtils
import com.elvofen.vip.utils.view.GlideCircleTransformWithBorder

class LiveClossSetingDilog : DialogFragment(), View.OnClickListener {

    /**
     * Used for the empty check on the avatar URL and to format the total live time.
     */
    var strUtil: StringUtils = StringUtils()

    /**
     * Implementing ConstantStringValue lets the STR_* argument keys resolve unqualified here;
     * onCreateDialog reads back the same keys.
     */
    companion object : ConstantStringValue {

        // returninfo must be JSON that Gson can map to LiveIMBean.MainData, because onCreateDialog
        // reads data.data.message from it with no null check. The other four strings are shown as
        // given.
        fun showDialog(activity: FragmentActivity, returninfo: String, userName: String,
                       headimg: String, member_num: String, praise_count: String): LiveClossSetingDilog {
            val dilog = LiveClossSetingDilog()
            val bundle = Bundle()
            bundle.putString(STR_DATA, returninfo)
            bundle.putString(STR_NAME, userName)
            bundle.putString(STR_IMAGE, headimg)
            bundle.putString(STR_MEMBER_NUM, member_num)
            bundle.putString(STR_PRAISE_COUNT, praise_count)

            dilog.arguments = bundle
            val fmr = activity.supportFragmentManager
            // Inside the companion, javaClass is the companion's own class, so the tag is its
            // simple name, not the dialog's.
            dilog.show(fmr, javaClass.simpleName)
            return dilog
        }
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            // Finishes the host activity rather than only dismissing the dialog, so the user
            // leaves the live screen.
            R.id.tv_close_return -> this.activity!!.finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // From KitKat on, sticky immersive flags hide the status and navigation bars while the
        // layout still extends under them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {


            val window = JZUtils.getWindow(activity)

            val uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            window!!.decorView.systemUiVisibility = uiOptions
        } else {


            val window = JZUtils.getWindow(activity)

            val decorView = window!!.decorView

            // Before KitKat, View.INVISIBLE is written straight into the decor view's system UI
            // visibility.
            val mHideFlags = View.INVISIBLE

            decorView.systemUiVisibility = mHideFlags
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(activity)

        dialog.setContentView(R.layout.dilog_close_live)

        dialog.findViewById<TextView>(R.id.tv_close_return).setOnClickListener(this)

        // Dismissing the dialog in any way also dismisses the fragment, which removes it from its
        // manager.
        dialog.setOnDismissListener { dismiss() }

        val gson = Gson()
        val data = gson.fromJson(arguments!!.getString(STR_DATA), LiveIMBean.MainData::class.java)
        val userName = arguments!!.getString(STR_NAME)
        val headimg = arguments!!.getString(STR_IMAGE)
        val member_num = arguments!!.getString(STR_MEMBER_NUM)
        val praise_count = arguments!!.getString(STR_PRAISE_COUNT)
        // The avatar loads only for a non-empty URL. It is cropped to a circle with a 2-unit white
        // border, and a failed load shows the grey default head.
        if (!strUtil.isEmpty(headimg)) {
            Glide.with(activity!!).load(headimg).apply(RequestOptions()
                .transform(GlideCircleTransformWithBorder(activity!!, 2, ContextCompat.getColor(activity!!, R.color.back_white))).error(R.mipmap.head_default_grey)).into(dialog.findViewById<View>(R.id.img_close_head) as ImageView)
        }

        // The duration row is filled only for a positive total_time; at zero or below, the
        // layout's own text stays.
        if (data.data.message.total_time > 0) {
            dialog.findViewById<TextView>(R.id.tv_live_total_time).text = "时长：" + strUtil.getTime(data.data.message.total_time)
        }

        // The reason row is made visible only when punish_info has text, so a normal close shows
        // no reason.
        if (!TextUtils.isEmpty(data.data.message.punish_info)) {
            dialog.findViewById<TextView>(R.id.tv_close_reason).visibility = View.VISIBLE
            dialog.findViewById<TextView>(R.id.tv_close_reason).text = data.data.message.punish_info
        }


        dialog.findViewById<TextView>(R.id.tc_close_name).text = userName
        dialog.findViewById<TextView>(R.id.tv_close_look_no).text = member_num.toString()
        dialog.findViewById<TextView>(R.id.tv_close_like).text = praise_count.toString()

        dialog.setCanceledOnTouchOutside(true)

        val window = dialog.window
        // The window has no dim, a translucent background, bottom gravity and full width and
        // height.
        window!!.attributes.dimAmount = 0.0f
        window.setBackgroundDrawableResource(R.color.translucent)
        val lp = window.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = WindowManager.LayoutParams.MATCH_PARENT//宽高可设置具体大小
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = lp


        // Consume the back key so the dialog is not closed by it
        dialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }

        return dialog
    }


    /**
     * This replaces the base show so the fragment is added with commitAllowingStateLoss. A show
     * after the activity's state is saved then does not throw. Reflection first sets the base
     * class's mDismissed and mShownByMe flags to false. If reflection fails, the stack trace is
     * printed and the add still goes ahead.
     */
    override fun show(manager: FragmentManager, tag: String?) {

        try {

            val c = Class.forName("android.support.v4.app.DialogFragment")
            val con = c.getConstructor()
            val obj = con.newInstance()

            val field_mDismissed = c.getDeclaredField("mDismissed")
            field_mDismissed.isAccessible = true
            field_mDismissed.set(this, false)
            val field_mShownByMe = c.getDeclaredField("mShownByMe")
            field_mShownByMe.isAccessible = true
            field_mShownByMe.set(this, false)

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

}
