// Stand-in for TagTextView (com.xiaozhiguang.views, not served): a TextView whose text starts with a tag image.
package com.xiaozhiguang.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

public class TagTextView extends AppCompatTextView {

    public TagTextView(Context context) {
        super(context);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows text after the image tagRes, drawn tagWidth x tagHeight dp. */
    public void setTagImageStart(Context context, int tagRes, String text, int tagWidth, int tagHeight) {
        Drawable drawable = ContextCompat.getDrawable(context, tagRes);
        if (drawable == null) {
            setText(text);
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        drawable.setBounds(0, 0, (int) (tagWidth * density), (int) (tagHeight * density));
        SpannableString span = new SpannableString(" " + (text == null ? "" : text));
        span.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(span);
    }
}
