// Stand-in for the private utility library's com.tbblib.util.view.KeyboardStateObserver (not served): watches the
// activity's content view and reports when the soft keyboard shows or hides.
package com.tbblib.util.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardStateObserver {

    public interface OnKeyboardVisibilityListener {
        void onKeyboardShow();

        void onKeyboardHide();
    }

    private final View mContentView;
    private OnKeyboardVisibilityListener listener;
    private boolean keyboardShown = false;

    public static KeyboardStateObserver getKeyboardStateObserver(Activity activity) {
        return new KeyboardStateObserver(activity);
    }

    private KeyboardStateObserver(Activity activity) {
        mContentView = activity.findViewById(android.R.id.content);
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                checkKeyboard();
            }
        });
    }

    public void setKeyboardVisibilityListener(OnKeyboardVisibilityListener listener) {
        this.listener = listener;
    }

    /**
     * The keyboard counts as shown when it hides more than a quarter of the window; the listener hears only
     * changes of that state.
     */
    private void checkKeyboard() {
        Rect visible = new Rect();
        mContentView.getWindowVisibleDisplayFrame(visible);
        int fullHeight = mContentView.getRootView().getHeight();
        int hidden = fullHeight - (visible.bottom - visible.top);
        boolean shown = fullHeight > 0 && hidden > fullHeight / 4;
        if (shown == keyboardShown) return;
        keyboardShown = shown;
        if (listener == null) return;
        if (shown) {
            listener.onKeyboardShow();
        } else {
            listener.onKeyboardHide();
        }
    }
}
