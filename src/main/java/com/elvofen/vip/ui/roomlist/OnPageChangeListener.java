/*
 * Callback that gets a newly selected page's position and its view.
 */
package com.elvofen.vip.ui.roomlist;

import android.view.View;

public interface OnPageChangeListener {
    void onPageSelected(int position, View currentView);
}
