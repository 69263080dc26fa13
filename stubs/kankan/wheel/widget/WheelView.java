// Stand-in for android-wheel (kankan.wheel.widget, customised copy, not served): a wheel that shows its items.
// It lays out visibleItems rows around the current item, marks the current row selected, draws the
// foreground resource as lines round it, and a vertical drag moves the current item by whole rows.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

public class WheelView extends LinearLayout {
    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private Drawable wheelForeground;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private float lastY;

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setWillNotDraw(false);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        int count = itemsCount();
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        rebuildRows();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        // This stub clamps an out-of-range index to the nearest end, whereas the library's
        // non-cyclic wheel ignores it and keeps the current item.
        index = Math.max(0, Math.min(count - 1, index));
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        rebuildRows();
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, currentItem);
        }
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuildRows();
    }

    public void setWheelForeground(int resource) {
        wheelForeground = getContext().getResources().getDrawable(resource, getContext().getTheme());
        invalidate();
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void rebuildRows() {
        int first = currentItem - visibleItems / 2;
        for (int row = 0; row < visibleItems; row++) {
            int index = first + row;
            View old = row < getChildCount() ? getChildAt(row) : null;
            View view = viewAdapter == null ? null : viewAdapter.getItem(index, old, this);
            if (view == null) {
                view = new View(getContext());
            }
            boolean inRange = index >= 0 && index < itemsCount();
            view.setVisibility(inRange ? VISIBLE : INVISIBLE);
            view.setSelected(index == currentItem);
            if (view != old) {
                if (old != null) {
                    removeViewAt(row);
                }
                addView(view, row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
        while (getChildCount() > visibleItems) {
            removeViewAt(getChildCount() - 1);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int centre = visibleItems / 2;
        if (wheelForeground != null && centre < getChildCount()) {
            View row = getChildAt(centre);
            wheelForeground.setBounds(0, row.getTop(), getWidth(), row.getTop() + 1);
            wheelForeground.draw(canvas);
            wheelForeground.setBounds(0, row.getBottom() - 1, getWidth(), row.getBottom());
            wheelForeground.draw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                int rowHeight = getChildCount() > 0 ? getChildAt(0).getHeight() : 0;
                if (rowHeight > 0) {
                    // A drag jumps straight to the new item by whole rows, with none of the
                    // library's scrolling animation or fling.
                    int steps = (int) ((lastY - event.getY()) / rowHeight);
                    if (steps != 0) {
                        lastY -= steps * rowHeight;
                        setCurrentItem(currentItem + steps);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
