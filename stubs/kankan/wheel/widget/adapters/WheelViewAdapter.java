// Stand-in for android-wheel (kankan.wheel.widget, customised copy, not served): a wheel that shows its items.
package kankan.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
    int getItemsCount();

    /** The row for item index; the wheel marks the current row selected. */
    View getItem(int index, View convertView, ViewGroup parent);
}
