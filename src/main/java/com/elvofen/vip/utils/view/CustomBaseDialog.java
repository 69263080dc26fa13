/*
 * Shows a two-button confirm dialog with a title and a message; button presses go to an
 * OnCustomDialogListener. Each public setter only packs its value into a Message for mHandler, and
 * the handler later applies it to the views that onCreate looked up. Text travels in Message.obj
 * and colours in Message.arg1. The dialog never dismisses itself, so the listener decides what a
 * press does.
 */
package com.elvofen.vip.utils.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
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
public class CustomBaseDialog extends Dialog implements View.OnClickListener {
    /**
     * These views are looked up in onCreate and stay null until the dialog is first created, so
     * only the handler, which runs later, touches them.
     */
    private TextView titleTv;
    private TextView contentTv;
    private Button mYesBtn, mNoBtn;

    /**
     * Set this before either button can be pressed, because onClick calls it without a null check.
     */
    private OnCustomDialogListener mListener;

    /**
     * The style comes from the static mTheme, because an explicit this(...) call cannot read
     * instance fields.
     */
    public CustomBaseDialog(Context context) {
        this(context, mTheme);
    }

    public CustomBaseDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setCustomOnClickListener(OnCustomDialogListener listener) {
        this.mListener = listener;
    }


    /**
     * A no-argument Handler binds to the Looper of the thread that builds the dialog, so each
     * setter queues its work to run later on that thread. show() runs onCreate synchronously, so
     * setters called just before show() in the same looper task still find the views created.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Text messages carry a String in obj and colour messages carry the colour int in
            // arg1; any other code falls through the switch and does nothing.
            switch (msg.what) {
                case MSG_SET_TITLE:
                    titleTv.setText((String) msg.obj);
                    break;
                case MSG_SET_TITLE_COLOR:
                    titleTv.setTextColor(msg.arg1);
                    break;
                // One colour is applied to both the title and the content.
                case MSG_SET_TITLE_CONTENT_COLOR:
                    titleTv.setTextColor(msg.arg1);
                    contentTv.setTextColor(msg.arg1);
                    break;
                case MSG_SET_CONTENT:
                    contentTv.setText((String) msg.obj);
                    break;
                case MSG_SET_CONTENT_COLOR:
                    contentTv.setTextColor(msg.arg1);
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
                // One colour is applied to both buttons.
                case MSG_SET_YES_NO_COLOR:
                    mYesBtn.setTextColor(msg.arg1);
                    mNoBtn.setTextColor(msg.arg1);
                    break;
            }
        }
    };
    /**
     * These message codes only need to be distinct from one another inside this handler.
     */
    private final static int MSG_SET_TITLE = 0x10;
    private final static int MSG_SET_TITLE_COLOR = 0x11;
    private final static int MSG_SET_TITLE_CONTENT_COLOR = 0x12;

    private final static int MSG_SET_CONTENT = 0x20;
    private final static int MSG_SET_CONTENT_COLOR = 0x21;

    private final static int MSG_SET_YES = 0x30;
    private final static int MSG_SET_YES_COLOR = 0x31;

    private final static int MSG_SET_YES_NO_COLOR=0x34;

    private final static int MSG_SET_NO = 0x40;
    private final static int MSG_SET_NO_COLOR = 0x41;

    /**
     * Default style used by the one-argument constructor.
     */
    private static int mTheme = R.style.CustomDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_base);
        titleTv = (TextView) findViewById(R.id.ebtnr_titleTv);
        contentTv = (TextView) findViewById(R.id.dialog_contentTv);
        mYesBtn = (Button) findViewById(R.id.dialog_positiveBtnId);
        mNoBtn = (Button) findViewById(R.id.dialog_negativeBtnId);
        mYesBtn.setOnClickListener(this);
        mNoBtn.setOnClickListener(this);
        // Taps outside the dialog do not dismiss it, so closing is left to the listener or the
        // back key.
        setCanceledOnTouchOutside(false);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the two button ids reach the listener; the dialog stays open unless the listener
        // calls dismiss().
        switch (v.getId()) {
            case R.id.dialog_positiveBtnId: {
                mListener.setYesOnclick();
                break;
            }
            case R.id.dialog_negativeBtnId: {
                mListener.setNoOnclick();
                break;
            }
        }
        // The click is reported to Sensors Data after the listener has run, inside the NBS enter
        // and exit calls.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Like every setter below, this only posts a message, so reading the view right after the call
     * still shows the old value.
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

    /**
     * Sets only the negative button's text colour.
     */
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
     * Callbacks for the two buttons, invoked from onClick on the thread that handles the click.
     */
    public interface OnCustomDialogListener {
        void setYesOnclick();

        void setNoOnclick();
    }
}
