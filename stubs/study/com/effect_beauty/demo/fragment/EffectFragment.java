// Stand-in for the ByteDance effect demo module (study.com.effect_beauty.demo): beauty/sticker panels and effect
// resource loading, a vendor demo source module that is not served. Plain stand-in: there are no effect resources
// or effects here; the panels are empty.
package study.com.effect_beauty.demo.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** The beauty panel: empty here (no effect resources), so it never calls its callback. */
public class EffectFragment extends Fragment {
    public interface IEffectCallback {
        void updateComposeNodes(String[] nodes);

        void updateComposeNodeIntensity(String key, float value);

        void onFilterSelected(String fileName);

        void onFilterValueChanged(float value);

        void setEffectOn(boolean isOn);

        void onDefaultClick();
    }

    private IEffectCallback callback;

    public void setCallback(IEffectCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
