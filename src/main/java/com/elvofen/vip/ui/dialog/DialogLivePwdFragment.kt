/*
 * Shows a full-screen, transparent dialog where the user types a live-room password. A text
 * watcher enables the enter button only once the input is long enough. Clicking enter hands the
 * typed text to the registered IDialogClickListener, and clicking close finishes the host
 * activity. The presenter is created with this fragment as its IReturnHttpListener, and it is
 * released in onDestroy.
 */
package com.elvofen.vip.ui.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout

import com.google.gson.Gson
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.elvofen.vip.R
import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue
import com.elvofen.vip.model.LiveReturnBean
import com.elvofen.vip.presenter.APINewPresenter
import com.elvofen.vip.utils.view.ToastCommonUtils
import com.elvofen.vip.utils.view.viewutil.BaseDialog
import com.elvofen.vip.view.IReturnHttpListener

@NBSInstrumented
class DialogLivePwdFragment : BaseDialog(), View.OnClickListener, IReturnHttpListener,
        ConstantIntValue, ConstantStringValue {

    lateinit var mPresenter: APINewPresenter
    var streamId: String = ""

    companion object {
        /**
         * Builds a new, unconfigured dialog on each call; the listener must be set separately with
         * setDialogClickListener.
         */
        fun instance(): DialogLivePwdFragment {
            return DialogLivePwdFragment()
        }
    }

    /**
     * While this stays null, clicking enter does nothing.
     */
    var listener: IDialogClickListener? = null

    interface IDialogClickListener {
        /**
         * Receives the text typed into et_live_pwd, not the streamId field.
         */
        fun success(streamId: String)
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun isTransparent(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_live_pwd
    }

    override fun loadData(savedInstanceState: Bundle?) {
    }

    override fun initView(view: View?) {
        this.view!!.findViewById<View>(R.id.v_live_pwd_close).setOnClickListener(this)
        this.view!!.findViewById<View>(R.id.v_live_pwd_into).setOnClickListener(this)
        // The button starts out disabled so an empty field cannot be submitted before the watcher
        // first runs.
        this.view!!.findViewById<View>(R.id.v_live_pwd_into).isClickable = false
        dialog.setOnDismissListener(this)
        // Created here rather than at construction because it needs a non-null context, which must
        // exist by this point or the !! throws.
        mPresenter = APINewPresenter(this, context!!)
        // The enter button only becomes active once at least 4 characters are typed
        this.view!!.findViewById<EditText>(R.id.et_live_pwd).addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val str = s.toString()
                val root = this@DialogLivePwdFragment.view!!
                // For example, "abc" (length 3) shows the empty background and disables the
                // button, while "abcd" enables it and switches to the filled styles.
                if (TextUtils.isEmpty(str) || str.length < 4) {
                    root.findViewById<RelativeLayout>(R.id.ll_live_care).setBackgroundResource(R.drawable.bg_live_pwd_empty)
                    root.findViewById<View>(R.id.v_live_pwd_into).setBackgroundResource(R.mipmap.iv_live_pwd_arrow)
                    root.findViewById<View>(R.id.v_live_pwd_into).isClickable = false
                } else {
                    root.findViewById<View>(R.id.v_live_pwd_into).isClickable = true
                    root.findViewById<View>(R.id.v_live_pwd_into).setBackgroundResource(R.mipmap.ic_live_pwd_arrow2)
                    root.findViewById<RelativeLayout>(R.id.ll_live_care).setBackgroundResource(R.drawable.bg_live_pwd_no_empty)
                }
            }

        })
    }

    override fun isEndBack(): Boolean {
      return false
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        // A null view throws here before any tracking exit call runs.
        when (v!!.id) {
            R.id.v_live_pwd_close -> {
                // Closes the whole host activity, not just this dialog.
                activity!!.finish()
            }
            R.id.v_live_pwd_into -> {
                if (listener != null)
                    // The text is passed as typed, with no trimming or validation beyond the
                    // length gate in the watcher.
                    listener!!.success(view!!.findViewById<EditText>(R.id.et_live_pwd).text.toString())
            }
        }
        // Runs after the click is handled, and onClickEventExit pairs with the onClickEventEnter
        // call at the start of the method.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        NBSActionInstrumentation.onClickEventExit()
    }

    override fun onMsgResult(item: Int, result: String) {
       // Only responses for item Int_ONE are parsed. Any code other than LIVE_OK_CODE shows a
       // failure toast, and a success shows nothing here.
       if (item == Int_ONE) {
           // Uses a new Gson on each response, and the cast throws if parsing yields null.
           val bean = NBSGsonInstrumentation.fromJson(Gson(), result, LiveReturnBean::class.java) as LiveReturnBean
           if (bean.code != LIVE_OK_CODE) {
               ToastCommonUtils.showCommonToast(activity!! as Context, "请求失败")
           }
       }
    }

    override fun onFail(item: Int, result: String) {
        // Every failure shows the same toast, whatever the item.
        ToastCommonUtils.showCommonToast(activity!! as Context, "请求失败")
    }

    fun setDialogClickListener(listener: IDialogClickListener) {
        // Replaces any previously set listener.
        this.listener = listener
    }

    override fun onDestroy() {
        // The guard is needed because mPresenter is only assigned in initView, so reading it
        // before then throws UninitializedPropertyAccessException.
        if (::mPresenter.isInitialized)
            mPresenter.onDestory()
        super.onDestroy()
    }
}
