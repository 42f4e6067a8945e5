package com.qr.code.scanner.ui.scan

import com.google.gson.reflect.TypeToken

/**
 * The subclass keeps ContactModel available as a runtime type for Gson.
 */
class BarcodeDetailsContactTypeToken : TypeToken<ContactModel>()
