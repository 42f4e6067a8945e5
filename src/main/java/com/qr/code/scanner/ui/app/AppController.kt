package com.qr.code.scanner.ui.app

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import com.qr.code.scanner.utils.sharedPrefs.StoreUserData

class AppController : Application() {

    override fun onCreate() {
        super.onCreate()
        // The dark mode chosen in settings lasts across restarts.
        val sharedPrefs = StoreUserData(
            getSharedPreferences(StoreUserData.getPrefName(this), MODE_PRIVATE)
        )
        changeTheme(sharedPrefs.darkMode)
    }

    /**
     * Sets the night mode for the whole app; it keeps no state of its own.
     */
    fun changeTheme(isDarkMode: Boolean) {
        AppCompatDelegate.setDefaultNightMode(
            if (isDarkMode) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )
    }
}
