/*
 * Holds calendar event fields; every text field defaults to empty and allDay to true.
 */
package com.qr.code.scanner.ui.scan

data class CalendarModel(
    val summary: String = "",
    val location: String = "",
    val content: String = "",
    val startTime: String = "",
    val endTime: String = "",
    val allDay: Boolean = true,
)
