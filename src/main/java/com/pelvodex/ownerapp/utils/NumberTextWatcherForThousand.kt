package com.pelvodex.ownerapp.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Shows the digits typed into an EditText with thousands separators ("1500000" as "1,500,000").
 * trimCommaOfString gives the plain number back.
 */
class NumberTextWatcherForThousand(private val editText: EditText) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val digits = trimCommaOfString(s?.toString()) ?: ""
        val formatted = if (digits.isEmpty()) "" else format.format(digits.toBigInteger())
        if (formatted == s?.toString()) {
            return
        }
        // Setting the text calls this watcher again; the guard above ends that second call.
        editText.setText(formatted)
        editText.setSelection(formatted.length)
    }

    companion object {
        private val format = DecimalFormat("#,###", DecimalFormatSymbols(Locale.US))

        fun trimCommaOfString(string: String?): String? {
            return string?.replace(",", "")
        }
    }
}
