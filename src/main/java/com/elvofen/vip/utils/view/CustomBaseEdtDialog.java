/*
 * Shows a dialog with a title, an editable text field and two buttons; the positive button passes
 * the field's current text to the listener. Each public setter posts a Message to mHandler, and
 * the handler later applies it to the views found in onCreate. Colours and the background resource
 * travel in arg1, while strings, the input type and the maximum length travel in obj. The dialog
 * never dismisses itself, so the listener decides what each press does.
 */
package com.elvofen.vip.utils.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.elvofen.vip.R;

/**
 * 自定义布局Dialog
 * @explain :自定义布局Dialog
 */
@NBSInstrumented
public class CustomBaseEdtDialog extends Dialog implements View.OnClickListener {
    private TextView titleTv;
    /**
     * The positive callback receives this field's text as it is at click time.
     */
    private EditText edt_info;

    private Button mYesBtn;
    private Button mNoBtn;
    /**
     * Set this before a button can be pressed, because onClick calls it without a null check.
     */
    private OnCustomDialogListener mListener;

    public CustomBaseEdtDialog(Context context) {
        // The static mTheme is used because an explicit this(...) call cannot read instance
        // fields.
        this(context, mTheme);
    }

    public CustomBaseEdtDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setCustomOnClickListener(OnCustomDialogListener listener) {
        this.mListener = listener;
    }


    /**
     * The no-argument Handler runs messages later on the constructing thread's Looper. A setter
     * called before show() in the same task is therefore handled after onCreate has assigned the
     * views.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SET_TITLE:
                    titleTv.setText((String) msg.obj);
                    break;
                case MSG_SET_TITLE_COLOR:
                    titleTv.setTextColor(msg.arg1);
                    break;
                // Only the title takes this colour; the edit field keeps its own.
                case MSG_SET_TITLE_CONTENT_COLOR:
                    titleTv.setTextColor(msg.arg1);
                    break;
                case MSG_SET_CONTENT:
                    edt_info.setText((String) msg.obj);
                    // Selecting at the text length puts the cursor after the last character, so
                    // the user's typing appends to the preset text.
                    edt_info.setSelection(edt_info.length());
                    break;
                case MSG_SET_CONTENT_COLOR:
                    break;
                case MSG_SET_YES:
                    mYesBtn.setText((String) msg.obj);
                    break;
                case MSG_SET_YES_COLOR:
                    mYesBtn.setTextColor(msg.arg1);
                    break;

                case MSG_SET_NO:
                    mNoBtn.setText((String) msg.obj);
                    break;
                case MSG_SET_NO_COLOR:
                    mNoBtn.setTextColor(msg.arg1);
                    break;
                case MSG_SET_YES_NO_COLOR:
                    mYesBtn.setTextColor(msg.arg1);
                    mNoBtn.setTextColor(msg.arg1);
                    break;

                // arg1 goes to setBackgroundResource, so callers must pass a drawable resource id,
                // not a colour value.
                case MSG_SET_EDIT_BG:
                    edt_info.setBackgroundResource(msg.arg1);
                    break;
                case MSG_SET_EDIT_HINT:
                    edt_info.setHint((String) msg.obj);
                    break;
                case MSG_SET_EDIT_MAX_LENGTH:
                    // obj holds a boxed Integer that the cast unboxes. setFilters replaces every
                    // filter already on the field with this single one; for example,
                    // setMaxLength(6) stops a seventh character from being entered.
                    edt_info.setFilters(new InputFilter[]{new InputFilter.LengthFilter((int) msg.obj)});
                    break;
                case MSG_SET_EDIT_INPUT_TYPE:
                    // The value is an android.text.InputType flag combination, for example
                    // TYPE_CLASS_NUMBER, unboxed from obj.
                    edt_info.setInputType((int) msg.obj);
                    break;
            }
        }
    };
    private final static int MSG_SET_TITLE = 0x10;
    private final static int MSG_SET_TITLE_COLOR = 0x11;
    private final static int MSG_SET_TITLE_CONTENT_COLOR = 0x12;

    private final static int MSG_SET_CONTENT = 0x20;
    private final static int MSG_SET_CONTENT_COLOR = 0x21;

    private final static int MSG_SET_YES = 0x30;
    private final static int MSG_SET_YES_COLOR = 0x31;

    private final static int MSG_SET_NO = 0x40;
    private final static int MSG_SET_NO_COLOR = 0x41;

    private final static int MSG_SET_YES_NO_COLOR = 0x34;

    /**
     * Codes for the edit-field messages, kept distinct from the title, content and button codes.
     */
    private final static int MSG_SET_EDIT_BG = 0x35;
    private final static int MSG_SET_EDIT_HINT = 0x36;
    private final static int MSG_SET_EDIT_INPUT_TYPE = 0x37;
    private final static int MSG_SET_EDIT_MAX_LENGTH = 0x38;

    private static int mTheme = R.style.CustomDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_edt_base);
        edt_info = (EditText) findViewById(R.id.edt_info);
        titleTv = (TextView) findViewById(R.id.ebtnr_titleTv);
        mYesBtn = (Button) findViewById(R.id.dialog_positiveBtnId);
        mNoBtn = (Button) findViewById(R.id.dialog_negativeBtnId);
        mYesBtn.setOnClickListener(this);
        // setCanceledOnTouchOutside is not called here, so outside touches follow the Dialog
        // default for the chosen theme.
        mNoBtn.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.dialog_positiveBtnId: {
                // The text is read when the button is pressed, so it includes the user's edits; it
                // may be an empty string.
                mListener.setYesOnclick(edt_info.getText().toString());
                break;
            }
            case R.id.dialog_negativeBtnId: {
                mListener.setNoOnclick();
                break;
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * This only queues a message, so the title changes when the handler runs, not during this
     * call.
     */
    public void setTitle(String content) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_TITLE;
        msg.obj = content;
        mHandler.sendMessage(msg);
    }

    public void setTitleColor(int color) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_TITLE_COLOR;
        msg.arg1 = color;
        mHandler.sendMessage(msg);
    }

    public void setContent(String content) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_CONTENT;
        msg.obj = content;
        mHandler.sendMessage(msg);
    }

    public void setContentColor(int color) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_CONTENT_COLOR;
        msg.arg1 = color;
        mHandler.sendMessage(msg);
    }

    public void setTitleContentColor(int color) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_TITLE_CONTENT_COLOR;
        msg.arg1 = color;
        mHandler.sendMessage(msg);
    }

    public void setYes(String content) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_YES;
        msg.obj = content;
        mHandler.sendMessage(msg);
    }

    public void setYesColor(int color) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_YES_COLOR;
        msg.arg1 = color;
        mHandler.sendMessage(msg);
    }

    public void setNo(String content) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_NO;
        msg.obj = content;
        mHandler.sendMessage(msg);
    }

    public void setnOColor(int color) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_NO_COLOR;
        msg.arg1 = color;
        mHandler.sendMessage(msg);
    }

    public void setYesNoColor(int color) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_YES_NO_COLOR;
        msg.arg1 = color;
        mHandler.sendMessage(msg);
    }

    /**
     * Despite the parameter name, the handler uses this value as a drawable resource id.
     */
    public void setEditBg(int color) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_EDIT_BG;
        msg.arg1 = color;
        mHandler.sendMessage(msg);
    }

    public void setEditHint(String hint) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_EDIT_HINT;
        msg.obj = hint;
        mHandler.sendMessage(msg);
    }

    /**
     * The value is sent in obj rather than arg1, so it is autoboxed here and unboxed by the
     * handler.
     */
    public void setInputType(int inputType) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_EDIT_INPUT_TYPE;
        msg.obj = inputType;
        mHandler.sendMessage(msg);
    }

    /**
     * The handler replaces the field's whole filter list with one length filter of this size.
     */
    public void setMaxLength(int maxLength) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_EDIT_MAX_LENGTH;
        msg.obj = maxLength;
        mHandler.sendMessage(msg);
    }

    /**
     * The positive callback carries the field's text; the negative callback carries nothing.
     */
    public interface OnCustomDialogListener {
        void setYesOnclick(String text);

        void setNoOnclick();
    }
}
