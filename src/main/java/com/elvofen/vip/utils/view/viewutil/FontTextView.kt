/*
 * Sets a view's typeface from one of five bundled DINPro font assets, chosen by the font_type
 * styleable attribute. The nested FontCache object loads each asset path once and hands back the
 * same Typeface on later calls. Only the constructors that take an AttributeSet run initView. The
 * single-argument constructor skips it, so a view built in code keeps its default typeface.
 */
package com.elvofen.vip.utils.view.viewutil

import android.content.Context
import android.graphics.Typeface
import android.support.v7.widget.AppCompatTextView
import android.text.TextUtils
import android.util.AttributeSet
import com.elvofen.vip.R
import java.util.HashMap

class FontTextView : AppCompatTextView {

    private val BLACK = 1
    private val BOLD = 2
    private val LIGHT = 3
    private val MEDIUM = 4
    private val REGULAR = 5


    constructor(context: Context?) : super(context)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {

        initView(context, attrs, defStyleAttr)
    }

    private fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        var resultTypeFace: String? = ""
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FontTextView, defStyleAttr, 0)
        // When font_type is absent the value defaults to BLACK. A value outside 1..5 leaves the
        // path empty, so the typeface is left unchanged.
        val resultTypeface = typedArray.getInt(R.styleable.FontTextView_font_type, BLACK)
        typedArray.recycle()
        if (resultTypeface == BLACK) {
            resultTypeFace = "fonts/DINPro-Black.otf"
        } else if (resultTypeface == BOLD) {
            resultTypeFace = "fonts/DINPro-Bold.otf"
        } else if (resultTypeface == LIGHT) {
            resultTypeFace = "fonts/DINPro-Light.otf"
        } else if (resultTypeface == MEDIUM) {
            resultTypeFace = "fonts/DINPro-Medium.otf"
        } else if (resultTypeface == REGULAR) {
            resultTypeFace = "fonts/DINPro-Regular.otf"
        }

        if (!TextUtils.isEmpty(resultTypeFace)) {
            if (TextUtils.isEmpty(resultTypeFace)) {
                return
            }
            // For example, font_type 4 maps to the Medium asset path, which is then looked up in
            // the cache.
            typeface = FontTextView.FontCache.getTypeface(resultTypeFace, getContext())
        }
    }


    object FontCache {
        /**
         * Keyed by asset path and shared by every FontTextView in the process.
         */
        private val fontCache = HashMap<String, Typeface>()

        /**
         * On a cache hit the stored Typeface is returned without touching assets. On a miss the
         * font is loaded from the asset path and stored under that path.
         */
        fun getTypeface(fontname: String?, context: Context): Typeface? {
            var typeface: Typeface? = fontCache[fontname]
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(context.assets, fontname)
                } catch (e: Exception) {
                    // A load failure returns null and stores nothing, so the same path is tried
                    // again on the next call.
                    return null
                }

                fontCache[fontname as String] = typeface
            }
            return typeface
        }
    }

}
