package com.qr.code.scanner.ui.scan

import com.google.gson.reflect.TypeToken

/**
 * The subclass keeps CalendarModel available as a runtime type for Gson.
 */
class BarcodeDetailsCalendarTypeToken : TypeToken<CalendarModel>()
