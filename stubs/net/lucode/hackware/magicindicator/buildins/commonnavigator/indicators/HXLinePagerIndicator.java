// Stand-in for the project's own line indicator variant HXLinePagerIndicator (named by the code under the
// MagicIndicator package; not in the library nor in the project): a LinePagerIndicator whose line is filled
// with a gradient from startColor to endColor.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;

public class HXLinePagerIndicator extends LinePagerIndicator {

    private final int startColor;
    private final int endColor;

    public HXLinePagerIndicator(Context context, int startColor, int endColor) {
        super(context);
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setShader(new LinearGradient(mLineRect.left, 0, mLineRect.right, 0,
                startColor, endColor, Shader.TileMode.CLAMP));
        super.onDraw(canvas);
    }
}
