// Stand-in for the private utility library's com.tbblib.util.seekbar.DiscreteSeekBar (not served): a SeekBar,
// inflated from dialog_beauty_seting_new; callers use only its type.
package com.tbblib.util.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class DiscreteSeekBar extends SeekBar {

    public DiscreteSeekBar(Context context) {
        super(context);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
