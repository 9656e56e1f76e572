/*
 * Limits TextInputEditText input through RegexInputFilter to ASCII letters, digits, CJK ideographs
 * U+4E00–U+9FA5, half- and full-width parentheses and hyphens, with an optional maximum length.
 */
package com.ixtator.kaohsiungVehicle.template.tools

import android.text.InputFilter
import com.google.android.material.textfield.TextInputEditText

object EditTextFilter {
    @JvmStatic
    fun initEditTextFilter(edt: TextInputEditText) {
        edt.filters = arrayOf(RegexInputFilter("^[a-zA-Z0-9\\u4E00-\\u9FA5\\()（）\\-]+$"))
    }

    fun initEditTextFilterWithLength(edt: TextInputEditText, maxLength: Int? = null) {
        val list = mutableListOf<InputFilter>()
        list.add(RegexInputFilter("^[a-zA-Z0-9\\u4E00-\\u9FA5\\()（）\\-]+$"))
        maxLength?.let { list.add(InputFilter.LengthFilter(it)) }
        // Assigning the array replaces any filters already on the field.
        edt.filters = list.toTypedArray()
    }
}
