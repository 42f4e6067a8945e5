package com.qr.code.scanner.utils.sharedPrefs

import android.content.SharedPreferences

/**
 * Typed reads and writes of one preferences file. A missing value reads as false or "", never
 * null.
 */
open class BaseSharedPrefs {

    @Suppress("UNCHECKED_CAST")
    fun <T> get(sharedPreferences: SharedPreferences, key: String, clazz: Class<T>): T? {
        return if (clazz == Boolean::class.java || clazz == Boolean::class.javaObjectType) {
            sharedPreferences.getBoolean(key, false) as T
        } else {
            sharedPreferences.getString(key, "") as T
        }
    }

    fun set(sharedPreferences: SharedPreferences, key: String, value: Any) {
        val editor = sharedPreferences.edit()
        if (value is Boolean) {
            editor.putBoolean(key, value)
        } else {
            editor.putString(key, value.toString())
        }
        editor.apply()
    }
}
