package com.qr.code.scanner.ui.create.product

import android.text.InputFilter
import android.text.Spanned

class AlphabeticInputFilter(val onlyUpperCase: Boolean = false) : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // If the source is null or empty, allow deletions
        if (source == null || source.isEmpty()) {
            // Null tells the framework to keep the source text unchanged.
            return null
        }

        // Check each character in the input range
        for (i in start until end) {
            val char = source[i]
            // In this mode lowercase letters are rejected, not converted to uppercase.
            if (onlyUpperCase) {
                // Allow only uppercase letters and spaces
                if (!(char.isUpperCase() || char == ' ')) {
                    // Returning an empty string drops the whole inserted chunk, so one bad
                    // character rejects an entire paste.
                    return "" // Block the input
                }
            } else {
                // Allow printable ASCII: letters, digits, symbols and spaces
                if (char.code !in 32..126) {
                    return "" // Block the input
                }
            }
        }

        // Allow the input if it passed the filter
        return null
    }
}
