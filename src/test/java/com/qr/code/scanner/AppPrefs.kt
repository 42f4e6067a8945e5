package com.qr.code.scanner

import android.content.Context
import com.qr.code.scanner.utils.sharedPrefs.StoreUserData
import org.robolectric.RuntimeEnvironment

/** The app's settings store, opened as its screens open it (tests use it to set and read). */
fun appPrefs(): StoreUserData {
    val app = RuntimeEnvironment.getApplication()
    return StoreUserData(app.getSharedPreferences(StoreUserData.getPrefName(app), Context.MODE_PRIVATE))
}
