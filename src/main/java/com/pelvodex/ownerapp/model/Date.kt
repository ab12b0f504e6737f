/*
 * Extends the picker's DateItem so a chosen date can be serialized and shown alongside its
 * Calendar-based equivalent.
 */
package com.pelvodex.ownerapp.model

import com.alirezaafkar.sundatepicker.components.DateItem

import java.io.Serializable
import java.util.Calendar
import java.util.Locale

class Date : DateItem(), Serializable {

    // Picked date followed by the matching Gregorian date
    val date: String
        get() {
            // Calendar.MONTH counts from zero, hence the +1, so January 5 prints as 1/5; Locale.US
            // keeps the digits Western.
            val calendar = calendar
            return String.format(
                    Locale.US,
                    "%d/%d/%d (%d/%d/%d)",
                    year,
                    month,
                    day,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH)
            )
        }
}
