/*
 * Drops any edit whose inserted text does not wholly match the pattern: filter returns an empty
 * string to reject it or null to keep it.
 */
package com.ixtator.kaohsiungVehicle.template.tools

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class RegexInputFilter(pattern: String) : InputFilter {
    private val mPattern: Pattern
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val m = mPattern.matcher(source.toString())
        return if (!m.matches()) "" else null
    }

    init {
        mPattern = Pattern.compile(pattern)
    }
}
