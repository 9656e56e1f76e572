package com.ixtator.kaohsiungVehicle.template.tools

import android.text.InputFilter
import android.text.Spanned

class EditTextFilterMinMax(private val min: Int, private val max: Int) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        try {
            // The text as it would be after the edit: source replaces dest's dstart..dend. Example
            // with range 1..100: "10" with "5" typed at the end gives 105, which is rejected.
            val input = dest.replaceRange(dstart, dend, source.subSequence(start, end)).toString().toInt()
            if (isInRange(min, max, input)) {
                // Returning null accepts the edit, while the empty string below rejects it.
                // Non-numeric or overflowing text ends up rejected.
                return null
            }
        } catch (nfe: NumberFormatException) {
        }

        return ""
    }

    /**
     * Bounds may be given in either order.
     */
    private fun isInRange(a: Int, b: Int, c: Int) = if (b > a) c in a..b else c in b..a
}
