/*
 * Shows text preceded by tags drawn as images. Each tag's name is written into the text, then
 * covered by an ImageSpan whose picture is an inflated tag layout rendered to a bitmap. The three
 * list-based setters follow the same steps and differ only in which layout each tag uses: a fixed
 * one, one per tag from a list, or one id shared by all tags. The single-tag setter adds a
 * two-space gap and aligns the image to the baseline. Span offsets come from getLastLength and
 * rendering from convertViewToBitmap, and each call replaces the whole text.
 */
package com.elvofen.vip.utils.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elvofen.vip.R;

import java.util.ArrayList;
import java.util.List;

public class TagTextView extends AppCompatTextView {
    /**
     * Saved by every constructor and used to inflate the tag layouts.
     */
    private Context mContext;
    /**
     * Rebuilt from scratch by each setter, so text from an earlier call never carries over.
     */
    private StringBuffer content_buffer;
    private View view;
    /**
     * Overwritten for each tag. After a setter returns, it holds the last tag's TextView.
     */
    private TextView tv_tag;

    public TagTextView(Context context) {
        super(context);
        this.mContext = context;
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    /**
     * Example: tags ["New","Hot"] and content "Shoe" give "NewHotShoe". The image for "New" covers
     * characters 0 to 3 and the image for "Hot" covers 3 to 6, leaving "Shoe" as plain text.
     */
    public void setContentAndTag(String content, List<String> tagList) {
        content_buffer = new StringBuffer();
        // Tags come first and content last, so each tag's start equals the summed length of the
        // tags before it. An empty list produces the content alone with no spans.
        for (String name:tagList) {
            content_buffer.append(name);
        }
        content_buffer.append(content);
        SpannableString spannableString = new SpannableString(content_buffer);
        for (int i = 0; i < tagList.size(); i++) {
            String tagName = tagList.get(i);
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_tag, null);
            tv_tag = (TextView) view.findViewById(R.id.tv_tag);
            tv_tag.setText(tagName);
            //把TextView转换为Bitmap
            Bitmap bitmap = convertViewToBitmap(view);
            //Bitmap转换为Drawable
            Drawable drawable = new BitmapDrawable(bitmap);
            // Bounds use the inner TextView's laid-out size, not the bitmap's, so the image of the
            // whole inflated layout is drawn into that box. Both sizes exist only after
            // convertViewToBitmap has measured and laid out the view.
            drawable.setBounds(0, 0, tv_tag.getWidth(), tv_tag.getHeight());
            //创建ImageSpan
            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
            //每替换一个新的字符串 起始的位置就是上一个字符串的最后一个字符位置
            int last = getLastLength(tagList, i);
            //设置替换 与开始位置 与结束位置
            spannableString.setSpan(span, last, last + tagName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(spannableString);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
    * @Description:   设置文本和标签，标签布局不固定
    */
    public void setContentAndTagOther(String content, List<String> tagList, ArrayList<Integer> arrayListId) {
        content_buffer = new StringBuffer();
        for (String name:tagList) {
            content_buffer.append(name);
        }
        content_buffer.append(content);
        SpannableString spannableString = new SpannableString(content_buffer);
        for (int i = 0; i < tagList.size(); i++) {
            String tagName = tagList.get(i);
            // Each tag can use a different layout, but every layout must contain a TextView with
            // id tv_tag for the lookup below to find one.
            View view = LayoutInflater.from(mContext).inflate(arrayListId.get(i), null);
            tv_tag = (TextView) view.findViewById(R.id.tv_tag);
            tv_tag.setText(tagName);
            //把TextView转换为Bitmap
            Bitmap bitmap = convertViewToBitmap(view);
            //Bitmap转换为Drawable
            Drawable drawable = new BitmapDrawable(bitmap);
            drawable.setBounds(0, 0, tv_tag.getWidth(), tv_tag.getHeight());
            //创建ImageSpan
            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
            //每替换一个新的字符串 起始的位置就是上一个字符串的最后一个字符位置
            int last = getLastLength(tagList, i);
            //设置替换 与开始位置 与结束位置
            spannableString.setSpan(span, last, last + tagName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        setText(spannableString);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
    * @Description:     设置文本和标签，所有标签使用同一布局
    */
    public void setContentAndTagOther(String content, List<String> tagList, Integer id) {
        content_buffer = new StringBuffer();
        for (String name:tagList) {
            content_buffer.append(name);
        }
        content_buffer.append(content);
        SpannableString spannableString = new SpannableString(content_buffer);
        for (int i = 0; i < tagList.size(); i++) {
            String tagName = tagList.get(i);
            View view = LayoutInflater.from(mContext).inflate(id, null);
            tv_tag = (TextView) view.findViewById(R.id.tv_tag);
            tv_tag.setText(tagName);
            //把TextView转换为Bitmap
            Bitmap bitmap = convertViewToBitmap(view);
            //Bitmap转换为Drawable
            Drawable drawable = new BitmapDrawable(bitmap);
            drawable.setBounds(0, 0, tv_tag.getWidth(), tv_tag.getHeight());
            //创建ImageSpan
            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
            //每替换一个新的字符串 起始的位置就是上一个字符串的最后一个字符位置
            int last = getLastLength(tagList, i);
            //设置替换 与开始位置 与结束位置
            spannableString.setSpan(span, last, last + tagName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        setText(spannableString);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
    * @Description:    设置文本和单个标签
    */
    public void setContentAndTagOther(String content, String tagList, Integer id) {
        content_buffer = new StringBuffer();
        content_buffer.append(tagList);
        content_buffer.append("  "+content);
        SpannableString spannableString = new SpannableString(content_buffer);
            String tagName = tagList;
            View view = LayoutInflater.from(mContext).inflate(id, null);
            tv_tag = (TextView) view.findViewById(R.id.tv_tag);
            tv_tag.setText(tagName);
            //把TextView转换为Bitmap
            Bitmap bitmap = convertViewToBitmap(view);
            //Bitmap转换为Drawable
            Drawable drawable = new BitmapDrawable(bitmap);
            drawable.setBounds(0, 0, tv_tag.getWidth(), tv_tag.getHeight());
            //创建ImageSpan
            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            //设置替换 与开始位置 与结束位置
            spannableString.setSpan(span, 0, tagName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spannableString);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * 获得前 index 个标签的总长度
     */
    private int getLastLength(List<String> tagList, int index) {
        int lastLength = 0;
        for (int i = 0; i < index; ++i) {
            lastLength += tagList.get(i).length();
        }
        return lastLength;
    }

    /**
     * 把View转换为bitmap
     */
    private static Bitmap convertViewToBitmap(View view) {
        // UNSPECIFIED specs ignore the size argument of 0 and let the view take its natural size.
        // Laying it out at that size gives its children, including tv_tag, real widths and
        // heights. The drawing cache needs that layout to produce a bitmap of the right size.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

}
