/*
 * Installs a decimal-length filter on an EditText, limiting digits before and after the point,
 * while keeping any extra filters the caller passes.
 */
package com.elvofen.vip.utils.mytool

import android.text.InputFilter
import android.widget.EditText

import com.elvofen.vip.utils.filter.InputNumLengthFilter

class ViewHelper {
    companion object {
        /**
         * 设置 Edittext 小数点前整数和小数点后的位数
         **/
        fun setPricePointWithInteger(editText: EditText, maxPoint: Int, maxInteger: Int, vararg inputFilters: InputFilter) {
            // This replaces whatever filters the EditText already had. Filters passed in are
            // copied first and InputNumLengthFilter goes last; two passed filters give a
            // three-slot array with it at index 2.
            if (inputFilters.isEmpty()) {
                editText.filters = arrayOf<InputFilter>(InputNumLengthFilter(maxPoint, maxInteger))
            } else {
                val filter = arrayOfNulls<InputFilter>(inputFilters.size + 1)
                System.arraycopy(inputFilters, 0, filter, 0, inputFilters.size)
                filter[inputFilters.size] = InputNumLengthFilter(maxPoint, maxInteger)
                editText.filters = filter
            }
        }
    }
}
