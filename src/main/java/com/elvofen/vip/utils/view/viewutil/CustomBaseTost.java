/*
 * Shows a modal dialog with a title, a body text and positive and negative buttons, built from the
 * dialog_custom_tost layout. Each text or color setter packs its value into a Message and posts it
 * to mHandler. The handler then writes the value into the view fields that onCreate fills in, so
 * the dialog must be created, for example by show(), before those messages are handled. Clicks go
 * through onClick, which reports only the negative button to the registered
 * OnCustomDialogListener.
 */
package com.elvofen.vip.utils.view.viewutil;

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

@NBSInstrumented
public class CustomBaseTost extends Dialog implements View.OnClickListener {
    /**
     * Message codes for mHandler: each names the view or views handleMessage updates, with text
     * carried in obj and colors in arg1.
     */
    private static final int MSG_SET_TITLE = 0x10;
    private static final int MSG_SET_TITLE_COLOR = 0x11;
    private static final int MSG_SET_TITLE_CONTENT_COLOR = 0x12;
    private static final int MSG_SET_CONTENT = 0x20;
    private static final int MSG_SET_CONTENT_COLOR = 0x21;
    private static final int MSG_SET_YES = 0x30;
    private static final int MSG_SET_YES_COLOR = 0x31;
    private static final int MSG_SET_YES_NO_COLOR = 0x34;
    private static final int MSG_SET_NO = 0x40;
    private static final int MSG_SET_NO_COLOR = 0x41;

    /**
     * Default style used by the one-argument constructor; it is static, so every instance shares
     * it.
     */
    private static int mTheme = R.style.CustomDialog;
    private TextView titleTv, contentTv;
    private Button mYesBtn;
    public Button mNoBtn;

    private OnCustomDialogListener mListener;

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that constructs the
     * dialog, and handleMessage runs there; messages are handled in the order sent, so the last
     * setter call for a view wins.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Applies one color to both title and body, e.g. setTitleContentColor(Color.RED)
                // sends the red int in arg1 and both TextViews take it.
                case MSG_SET_TITLE_CONTENT_COLOR:
                    titleTv.setTextColor(msg.arg1);
                    contentTv.setTextColor(msg.arg1);
                    break;
                case MSG_SET_TITLE_COLOR:
                    titleTv.setTextColor(msg.arg1);
                    break;
                case MSG_SET_TITLE:
                    titleTv.setText((String) msg.obj);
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
                // Paints both buttons with the same arg1 color.
                case MSG_SET_YES_NO_COLOR:
                    mYesBtn.setTextColor(msg.arg1);
                    mNoBtn.setTextColor(msg.arg1);
                    break;
                default:
                    break;
            }
        }
    };

    public CustomBaseTost(Context context) {
        this(context, mTheme);
    }

    public CustomBaseTost(Context context, int theme) {
        super(context, theme);
    }

    public void setCustomOnClickListener(OnCustomDialogListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up only here; until this runs the four view fields are null, and
        // handleMessage or setNoText would dereference null.
        setContentView(R.layout.dialog_custom_tost);
        titleTv = (TextView) findViewById(R.id.dialog_titleId);
        contentTv = (TextView) findViewById(R.id.dialog_contentId);
        mYesBtn = (Button) findViewById(R.id.dialog_positiveBtnId);
        mNoBtn = (Button) findViewById(R.id.dialog_negativeBtnId);
        // Both buttons share this dialog as their listener, and onClick tells them apart by view
        // id.
        mYesBtn.setOnClickListener(this);
        mNoBtn.setOnClickListener(this);
        // Outside touches leave the dialog open; this call does not change back-key cancelling.
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * Unlike setNo, this writes the button directly on the calling thread, so it takes effect at
     * once but needs onCreate to have run.
     */
    public void setNoText(String text) {
        mNoBtn.setText(text);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Only the negative button reaches the listener, and only if one was set; a positive click
        // does nothing here, and neither button dismisses the dialog in this code.
        if (view.getId() == R.id.dialog_negativeBtnId && mListener != null) {
            mListener.setNoOnclick();
        }
        // Click tracking runs before the exit call, so it stays inside the enter/exit bracket
        // started above.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setTitle(String title) {
        // obtainMessage reuses a pooled Message already targeted at mHandler.
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_TITLE;
        msg.obj = title;
        // Posts rather than sets the text, so the title changes only when the handler's looper
        // reaches this message.
        mHandler.sendMessage(msg);
    }

    /**
     * 设置标题颜色
     */
    public void setTitleColor(int color) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_TITLE_COLOR;
        msg.arg1 = color;
        mHandler.sendMessage(msg);
    }

    /**
     * 设置说明文字
     */
    public void setContent(String content) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_CONTENT;
        msg.obj = content;
        mHandler.sendMessage(msg);
    }

    /**
     * 设置说明颜色
     */
    public void setContentColor(int color) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_CONTENT_COLOR;
        msg.arg1 = color;
        mHandler.sendMessage(msg);
    }
    /**
     * 设置标题 内容颜色
     */
    public void setTitleContentColor(int color) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_TITLE_CONTENT_COLOR;
        msg.arg1 = color;
        mHandler.sendMessage(msg);
    }
    /**
     * 设置确认按钮文字
     */
    public void setYes(String text) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_YES;
        msg.obj = text;
        mHandler.sendMessage(msg);
    }

    /**
     * 设置确认按钮颜色
     */
    public void setYesColor(int color) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_YES_COLOR;
        msg.arg1 = color;
        mHandler.sendMessage(msg);
    }

    /**
     * 设置取消按钮文字
     */
    public void setNo(String text) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_NO;
        msg.obj = text;
        mHandler.sendMessage(msg);
    }

    /**
     * 设置取消按钮颜色
     */
    public void setnOColor(int color) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_NO_COLOR;
        msg.arg1 = color;
        mHandler.sendMessage(msg);
    }

    /**
     * 设置确认和取消按钮颜色
     */
    public void setYesNoColor(int color) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_YES_NO_COLOR;
        msg.arg1 = color;
        mHandler.sendMessage(msg);
    }

    /**
     * Callback for the negative button, invoked from onClick on the thread that dispatches the
     * click.
     */
    public interface OnCustomDialogListener {
        public void setNoOnclick();
    }
}
