/*
 * Shows a contact card with a name, a description, a phone number, a head image and an image
 * loaded from a URL. It also has two buttons and a separate cancel area, each reported through its
 * own listener callback. Each setter posts a Message with a String in obj, and the handler writes
 * it to the views found in onCreate. show() then stretches the window to full width and centres
 * it.
 */
package com.elvofen.vip.utils.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbblib.easyglide.EasyGlide;
import com.elvofen.vip.R;

@NBSInstrumented
public class CustomContactShopDialog extends Dialog implements View.OnClickListener {
    /**
     * erweimaImg is also handed out through getErweimaView.
     */
    private ImageView headImg, erweimaImg;
    private TextView shopNameTv, shopDescTv, phoneTv;
    private Button mYesBtn, mNoBtn;
    /**
     * A third clickable area, reported through setCancelOnclick.
     */
    private View cancelRelative;
    private OnCustomDialogListener mListener;

    public CustomContactShopDialog(Context context) {
        this(context, mTheme);
    }

    public CustomContactShopDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setCustomOnClickListener(OnCustomDialogListener listener) {
        this.mListener = listener;
    }


    /**
     * Runs on the Looper of the thread that builds the dialog, so values set before show() in the
     * same task reach views that onCreate has already created.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SET_SHOP_NAME: {
                    shopNameTv.setText((String) msg.obj);
                    break;
                }
                case MSG_SET_SHOP_DESC: {
                    shopDescTv.setText((String) msg.obj);
                    break;
                }
                case MSG_SET_SHOP_PHONE: {
                    phoneTv.setText((String) msg.obj);
                    break;
                }
                case MSG_SET_SHOP_HEAD: {
                    String headUrl = (String) msg.obj;
                    // The URL must be non-null because isEmpty is called on it; an empty string
                    // skips loading, and the view keeps whatever the layout gave it.
                    if (!headUrl.isEmpty()) {
                        // The URL, the target view and R.mipmap.head_default are all passed to
                        // EasyGlide.loadCircleImage.
                        EasyGlide.loadCircleImage(getContext(),headUrl,headImg,R.mipmap.head_default);
                    }
                    break;
                }
                case MSG_SET_SHOP_ERWEIMA: {
                    String erweimaUrl = (String) msg.obj;
                    if (!erweimaUrl.isEmpty()) {
                        // Glide loads the image asynchronously into erweimaImg, with the request
                        // tied to the dialog's context.
                        Glide.with(getContext()).load(erweimaUrl).into(erweimaImg);
                    }
                    break;
                }
                // Unknown codes are ignored.
                default: {
                    break;
                }
            }
        }
    };
    private final static int MSG_SET_SHOP_NAME = 0x10;
    private final static int MSG_SET_SHOP_DESC = 0x11;
    private final static int MSG_SET_SHOP_PHONE = 0x13;
    private final static int MSG_SET_SHOP_HEAD = 0x14;
    private final static int MSG_SET_SHOP_ERWEIMA = 0x15;

    private static int mTheme = R.style.CustomDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_contact_shop);
        headImg = (ImageView) findViewById(R.id.dialog_contact_headImg);
        erweimaImg = (ImageView) findViewById(R.id.dialog_contact_erweimaImg);

        shopNameTv = (TextView) findViewById(R.id.dialog_contact_shopNameTv);
        shopDescTv = (TextView) findViewById(R.id.dialog_contact_shopDescTv);
        phoneTv = (TextView) findViewById(R.id.dialog_contact_phoneTv);

        mYesBtn = (Button) findViewById(R.id.dialog_positiveBtnId);
        mNoBtn = (Button) findViewById(R.id.dialog_negativeBtnId);
        cancelRelative = findViewById(R.id.dialog_contact_cancelRelative);

        mYesBtn.setOnClickListener(this);
        mNoBtn.setOnClickListener(this);
        // All three clickable views share this onClick, which tells them apart by id.
        cancelRelative.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Each id maps to its own callback, and none of them dismisses the dialog, so the listener
        // must call dismiss() when the dialog should close.
        switch (v.getId()) {
            case R.id.dialog_positiveBtnId: {
                mListener.setYesOnclick();
                break;
            }
            case R.id.dialog_negativeBtnId: {
                mListener.setNoOnclick();
                break;
            }
            case R.id.dialog_contact_cancelRelative:{
                mListener.setCancelOnclick();
                break;
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setShopName(String content) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_SHOP_NAME;
        msg.obj = content;
        mHandler.sendMessage(msg);
    }

    public void setShopDesc(String content) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_SHOP_DESC;
        msg.obj = content;
        mHandler.sendMessage(msg);
    }

    public void setShopPhone(String content) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_SHOP_PHONE;
        msg.obj = content;
        mHandler.sendMessage(msg);
    }

    public void setShopHeadUrl(String url) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_SHOP_HEAD;
        msg.obj = url;
        mHandler.sendMessage(msg);
    }

    public void setShopErweima(String url) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_SHOP_ERWEIMA;
        msg.obj = url;
        mHandler.sendMessage(msg);
    }

    /**
     * Returns null until onCreate has run, which is before the first show().
     */
    public ImageView getErweimaView() {
        return erweimaImg;
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first call. The window attributes are written after it
        // on every call, so each showing is centred, full width and only as tall as its content.
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Callbacks for the positive button, the negative button and the cancel area; set the listener
     * before any of them can be tapped.
     */
    public interface OnCustomDialogListener {
        void setYesOnclick();

        void setNoOnclick();

        void setCancelOnclick();
    }
}
