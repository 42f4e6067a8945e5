package com.qr.code.scanner.ui.scan

import com.google.gson.reflect.TypeToken
import com.qr.code.scanner.ui.history.HistoryModel

/**
 * The subclass keeps the HistoryModel type argument available to Gson at runtime.
 */
class BarcodeDetailsInitUiTypeToken : TypeToken<HistoryModel>()
