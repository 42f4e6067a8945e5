/*
 * Holds one history entry: title, type, subtype, raw value, creation time, and calendar and
 * contact details, each empty by default except the time.
 */
package com.qr.code.scanner.ui.history

import com.qr.code.scanner.ui.scan.CalendarModel
import com.qr.code.scanner.ui.scan.ContactModel

/**
 * As a data class, equality compares every property, so list lookups such as contains and remove
 * match entries by content.
 */
data class HistoryModel(
    var title: String = "",
    var type: String = "",
    val createAt: Long,
    var rawValue: String = "",
    var calendarModel: CalendarModel = CalendarModel(),
    var contactModel: ContactModel = ContactModel(),
    var subType: String = "",
)
