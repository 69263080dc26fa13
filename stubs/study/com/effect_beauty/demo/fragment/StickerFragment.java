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

/** The sticker panel: empty here (no sticker resources), so it never calls its callback. */
public class StickerFragment extends Fragment {
    public interface IStickerCallback {
        void onStickerSelected(String fileName);
    }

    private IStickerCallback callback;

    public void setCallback(IStickerCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
