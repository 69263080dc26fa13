// Stand-in for android-wheel (kankan.wheel.widget, customised copy, not served): a wheel that shows its items.
package kankan.wheel.widget;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
