// Stand-in for android-wheel (kankan.wheel.widget, customised copy, not served): a wheel that shows its items.
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Shows each item's text in a row; the current row takes the selected text size. */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {
    private final Context context;
    private final T[] items;
    private final int textSize;
    private final int selectedTextSize;

    public ArrayWheelAdapter(Context context, T[] items, int textSize, int selectedTextSize) {
        this.context = context;
        this.items = items;
        this.textSize = textSize;
        this.selectedTextSize = selectedTextSize;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context) {
            @Override
            public void setSelected(boolean selected) {
                super.setSelected(selected);
                setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedTextSize : textSize);
            }
        };
        row.setGravity(Gravity.CENTER);
        row.setSingleLine(true);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        T item = index >= 0 && index < getItemsCount() ? items[index] : null;
        row.setText(item == null ? "" : item.toString());
        return row;
    }
}
