// Stand-in for DateTimePickerView (top.defaults.view, not served): three wheels (day, hour, minute) between the
// start and end dates; the selected date is what they show, and each change is reported.
package top.defaults.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateTimePickerView extends LinearLayout {

    private static final int DEFAULT_DAYS = 365;

    private final NumberPicker mDayPicker;
    private final NumberPicker mHourPicker;
    private final NumberPicker mMinutePicker;
    private Calendar mStartDate = Calendar.getInstance();
    private Calendar mEndDate;
    private int mType;
    private OnSelectedDateChangedListener mListener;

    public DateTimePickerView(Context context) {
        this(context, null);
    }

    public DateTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mDayPicker = new NumberPicker(context);
        mHourPicker = new NumberPicker(context);
        mMinutePicker = new NumberPicker(context);
        mHourPicker.setMinValue(0);
        mHourPicker.setMaxValue(23);
        mMinutePicker.setMinValue(0);
        mMinutePicker.setMaxValue(59);
        NumberPicker.OnValueChangeListener changed = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (mListener != null) mListener.onSelectedDateChanged(getSelectedDate());
            }
        };
        for (NumberPicker picker : new NumberPicker[]{mDayPicker, mHourPicker, mMinutePicker}) {
            picker.setOnValueChangedListener(changed);
            addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        setStartDate(mStartDate);
    }

    public void setStartDate(Calendar startDate) {
        mStartDate = (Calendar) startDate.clone();
        mHourPicker.setValue(mStartDate.get(Calendar.HOUR_OF_DAY));
        mMinutePicker.setValue(mStartDate.get(Calendar.MINUTE));
        fillDays();
    }

    public void setEndDate(Calendar endDate) {
        mEndDate = endDate == null ? null : (Calendar) endDate.clone();
        fillDays();
    }

    private void fillDays() {
        int days = DEFAULT_DAYS;
        if (mEndDate != null) {
            long ms = mEndDate.getTimeInMillis() - mStartDate.getTimeInMillis();
            days = (int) Math.max(0, ms / (24L * 60 * 60 * 1000));
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String[] labels = new String[days + 1];
        Calendar day = (Calendar) mStartDate.clone();
        for (int i = 0; i <= days; i++) {
            labels[i] = format.format(day.getTime());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        mDayPicker.setDisplayedValues(null);
        mDayPicker.setMinValue(0);
        mDayPicker.setMaxValue(days);
        mDayPicker.setDisplayedValues(labels);
        mDayPicker.setValue(0);
    }

    /**
     * The type is only stored and changes nothing here: this stub always shows the same day, hour
     * and minute wheels, whereas the library's picker sets up its wheels to match the chosen type.
     */
    public void setType(int type) {
        mType = type;
    }

    public Calendar getSelectedDate() {
        Calendar date = (Calendar) mStartDate.clone();
        date.add(Calendar.DAY_OF_MONTH, mDayPicker.getValue());
        date.set(Calendar.HOUR_OF_DAY, mHourPicker.getValue());
        date.set(Calendar.MINUTE, mMinutePicker.getValue());
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);
        return date;
    }

    /** The day wheel. */
    public NumberPicker getTimePickerView() {
        return mDayPicker;
    }

    public NumberPicker getHourPickerView() {
        return mHourPicker;
    }

    public NumberPicker getMinutePickerView() {
        return mMinutePicker;
    }

    public void setOnSelectedDateChangedListener(OnSelectedDateChangedListener listener) {
        mListener = listener;
    }

    public interface OnSelectedDateChangedListener {
        void onSelectedDateChanged(Calendar date);
    }
}
