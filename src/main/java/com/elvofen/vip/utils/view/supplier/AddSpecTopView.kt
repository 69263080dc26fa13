/*
 * Holds two spec fields, color and size, and reports both texts together whenever either one is
 * edited. A single TextWatcher is attached to both EditTexts; its afterTextChanged builds [color,
 * size] from their current text and passes it to the listener, if one is set.
 */
package com.elvofen.vip.utils.view.supplier

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout

import com.elvofen.vip.R

/**
 * 上传商品规格（顶部）：两个属性输入框（颜色、尺寸，多个值用分号隔开）。
 * 任一框文字变了，就把两个框的文字 [颜色, 尺寸] 交给监听器。
 */
class AddSpecTopView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val etSpecColor: EditText
    private val etSpecSize: EditText
    private var listener: IEditTextChangeListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_add_spec_top, this, true)
        etSpecColor = findViewById(R.id.etSpecColor)
        etSpecSize = findViewById(R.id.etSpecSize)
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Both fields are read every time, so the list is complete whichever field
                // changed.
                listener?.change(arrayListOf(etSpecColor.text.toString(), etSpecSize.text.toString()))
            }
        }
        etSpecColor.addTextChangedListener(watcher)
        etSpecSize.addTextChangedListener(watcher)
    }

    /**
     * 填入已有的两个属性（会触发监听器）
     */
    fun setColorSize(goodsColor: String?, goodsSize: String?) {
        // Each setText fires the watcher, so the listener gets two calls: setColorSize("red;blue",
        // "M") first reports ["red;blue", old size], then ["red;blue", "M"]. A null value becomes
        // empty text.
        etSpecColor.setText(goodsColor ?: "")
        etSpecSize.setText(goodsSize ?: "")
    }

    fun setEditTextChangeListener(listener: IEditTextChangeListener?) {
        this.listener = listener
    }

    interface IEditTextChangeListener {
        fun change(txtList: ArrayList<String>)
    }
}
