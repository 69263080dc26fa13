package com.elvofen.vip.utils.view.viewutil;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 弹窗基类: a dialog fragment that shows the layout of getLayoutId(), then calls initView(view) and
 * loadData(savedInstanceState) once its view exists.
 * <p>
 * Written in Java so that subclasses may declare initView's parameter as View or View? (a platform
 * type accepts both).
 * <p>
 * Window settings a subclass may turn on by overriding:
 * isTransparent() - transparent window background, so the layout draws its own;
 * isFullScreen()  - the window fills the screen;
 * isNoPadding()   - the window loses its padding and takes the screen width;
 * isEndBack()     - the back key closes the dialog (false: back is ignored).
 */
public abstract class BaseDialog extends DialogFragment {

    private boolean canceledOnTouchOutside = true;
    private int mGravity = -1;
    private int dialogWidth = 0;

    public abstract int getLayoutId();

    public abstract void initView(View view);

    public abstract void loadData(Bundle savedInstanceState);

    public boolean isTransparent() {
        return false;
    }

    public boolean isFullScreen() {
        return false;
    }

    public boolean isNoPadding() {
        return false;
    }

    public boolean isEndBack() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, getTheme());
        setCancelable(isCancelable());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && !isEndBack());
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        loadData(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) return;
        if (isTransparent()) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        if (isNoPadding()) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (isFullScreen()) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (dialogWidth > 0) lp.width = dialogWidth;
        if (mGravity != -1) lp.gravity = mGravity;
        window.setAttributes(lp);
    }

    /** Shows the dialog in the activity's fragment manager under the tag. */
    public void show(FragmentActivity activity, String tag) {
        if (activity == null) return;
        show(activity.getSupportFragmentManager(), tag);
    }

    /** Width of the dialog window in pixels. */
    public void setDialogWidth(int width) {
        dialogWidth = width;
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
            lp.width = width;
            getDialog().getWindow().setAttributes(lp);
        }
    }

    /** Where the window sits on screen (Gravity.BOTTOM for bottom sheets). */
    public int getGravity() {
        return mGravity;
    }

    public void setGravity(int gravity) {
        this.mGravity = gravity;
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setGravity(gravity);
        }
    }

    public boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
        if (getDialog() != null) getDialog().setCanceledOnTouchOutside(cancel);
    }

    /** Cancels the dialog (as the back key or a touch outside would) and so closes it. */
    public void cancel() {
        if (getDialog() != null) getDialog().cancel();
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    /** The dialog's view; throws when it has none yet (or any more). */
    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }
}
