/*
 * Draws its drawable shifted by vertical alignment: ALIGN_BASELINE lifts it from the line bottom
 * by the font descent, and any other mode centres it on the middle of the text. Save and restore
 * keep the translate from reaching later drawing.
 */
package com.elvofen.vip.utils.intimacy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 *  解决ImageSpan下字符串的基线问题
 */

public class CenterImageSpan extends ImageSpan
{

    public CenterImageSpan(Context context, Bitmap b, int verticalAlignment)
    {
        super(context, b, verticalAlignment);
    }


    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint)
    {
        Drawable b = getDrawable();
        canvas.save();
        int transY = bottom - b.getBounds().bottom;
        if (mVerticalAlignment == ALIGN_BASELINE)
        {
            transY -= paint.getFontMetricsInt().descent;
        }
        else
        {
            // 垂直居中于文字
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            // y is the baseline and ascent is negative, so y 40, ascent -12, descent 4 and a
            // drawable bottom of 20 give 36 - 10 = 26.
            transY = (y + fmPaint.descent + y + fmPaint.ascent) / 2 - b.getBounds().bottom / 2;
        }
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

}
