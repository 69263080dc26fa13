/*
 * Abstract RecyclerView adapter that must also handle page-selection callbacks with position and
 * view.
 */
package com.elvofen.vip.ui.roomlist;

import android.support.v7.widget.RecyclerView;

public abstract class VideoPlayAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> implements OnPageChangeListener{
}
