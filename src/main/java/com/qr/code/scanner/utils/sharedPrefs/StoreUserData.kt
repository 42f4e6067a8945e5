/*
 * Exposes stored app settings as properties whose getters and setters delegate to the get and set
 * helpers inherited from BaseSharedPrefs, each keyed by a constant from the companion object. Four
 * string properties hold lists of HistoryModel as Gson JSON arrays: scan history, create history,
 * scan favorites and create favorites. Their add, remove, get and check methods each read the
 * whole string, decode it into an ArrayList, change it and write the full re-encoded list back
 * through the same property. Every getter applies !! to the helper's result. clearData opens a
 * preferences file named by getPrefName and clears every key in it.
 */
package com.qr.code.scanner.utils.sharedPrefs

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.qr.code.scanner.ui.history.HistoryModel
import java.util.Locale

class StoreUserData(private val sharedPreferences: SharedPreferences) : BaseSharedPrefs() {

    var isOpenManyTime: Boolean
        get() = this.get(
            sharedPreferences,
            PREF_SESSION_OPEN,
            Boolean::class.java
        )!!
        set(openManyTime) = this.set(sharedPreferences, PREF_SESSION_OPEN, openManyTime)

    var userId: String
        get() = this.get(
            sharedPreferences,
            PREF_SESSION_USER_ID,
            String::class.java
        )!!
        set(userId) = this.set(sharedPreferences, PREF_SESSION_USER_ID, userId)

    var language: String
        get() = this.get(
            sharedPreferences,
            PREF_SESSION_LANGUAGE,
            String::class.java
        )!!
        set(language){
            this.set(
                sharedPreferences,
                PREF_SESSION_LANGUAGE,
                language
            )}

    var languageFullName: String
        get() = this.get(
            sharedPreferences,
            PREF_SESSION_LANGUAGE_FULL_NAME,
            String::class.java
        )!!
        set(language){
            this.set(
                sharedPreferences,
                PREF_SESSION_LANGUAGE_FULL_NAME,
                language
            )}

    var defaultSearchEngine: String
        get() = this.get(
            sharedPreferences,
            PREF_SESSION_DEFAULT_SEARCH_ENGINE,
            String::class.java
        )!!
        set(defaultSearchEngine){
            this.set(
                sharedPreferences,
                PREF_SESSION_DEFAULT_SEARCH_ENGINE,
                defaultSearchEngine
            )}
    var darkMode: Boolean
        get() = this.get(
            sharedPreferences,
            PREF_SESSION_DARK_MODE,
            Boolean::class.java
        )!!
        set(darkMode) = this.set(sharedPreferences, PREF_SESSION_DARK_MODE, darkMode)

    var beepEnabled: Boolean
        get() = this.get(
            sharedPreferences,
            PREF_SESSION_BEEP_ENABLED,
            Boolean::class.java
        )!!
        set(beepEnabled) = this.set(sharedPreferences, PREF_SESSION_BEEP_ENABLED, beepEnabled)
    var autoCopied: Boolean
        get() = this.get(
            sharedPreferences,
            PREF_SESSION_AUTO_COPIED,
            Boolean::class.java
        )!!
        set(autoCopied) = this.set(sharedPreferences, PREF_SESSION_AUTO_COPIED, autoCopied)


    /**
     * Raw JSON text of the scan history list. An empty string means nothing has been written yet,
     * and the methods below treat that as an empty list instead of parsing it.
     */
    var scanHistory: String
        get() = this.get(sharedPreferences, PREF_SESSION_SCAN_HISTORY, String::class.java)!!
        set(scanHistory) = this.set(sharedPreferences, PREF_SESSION_SCAN_HISTORY, scanHistory)

    fun addScanHistory(model: HistoryModel) {
        // The anonymous TypeToken subclass captures the generic type ArrayList<HistoryModel>, so
        // Gson builds HistoryModel elements instead of untyped maps.
        val type = object : TypeToken<ArrayList<HistoryModel>>() {}.type
        val list = ArrayList<HistoryModel>()
        // The emptiness guard keeps an empty string from reaching fromJson. For that input
        // fromJson returns null, and addAll would then throw.
        if (scanHistory.isNotEmpty()) {
            list.addAll(Gson().fromJson(scanHistory, type))
        }
        // The model is appended at the end, so the stored order is insertion order. Duplicates are
        // not filtered, so adding the same model twice stores two entries.
        list.add(model)
        // The whole list is written back each time. For example, a string holding one item plus
        // this model is saved as a two-element JSON array.
        scanHistory = Gson().toJson(list)
    }

    fun getScanHistory(): ArrayList<HistoryModel> {
        val type = object : TypeToken<ArrayList<HistoryModel>>() {}.type
        // Each call decodes a fresh list. Changing the returned list saves nothing unless it is
        // encoded and assigned back to scanHistory.
        return if (scanHistory.isNotEmpty()) {
           Gson().fromJson(scanHistory, type)
        } else
            ArrayList()
    }
    /**
     * Uses the same empty-or-JSON-array scheme as scanHistory, under its own key. Its add and get
     * methods behave the same way.
     */
    var createHistory: String
        get() = this.get(sharedPreferences, PREF_SESSION_CREATE_HISTORY, String::class.java)!!
        set(createHistory) = this.set(sharedPreferences, PREF_SESSION_CREATE_HISTORY, createHistory)

    fun addCreateHistory(model: HistoryModel) {
        val type = object : TypeToken<ArrayList<HistoryModel>>() {}.type
        val list = ArrayList<HistoryModel>()
        if (createHistory.isNotEmpty()) {
            list.addAll(Gson().fromJson(createHistory, type))
        }
        list.add(model)
        createHistory = Gson().toJson(list)
    }

    fun getCreateHistory(): ArrayList<HistoryModel> {
        val type = object : TypeToken<ArrayList<HistoryModel>>() {}.type
        return if (createHistory.isNotEmpty()) {
            Gson().fromJson(createHistory, type)
        } else
            ArrayList()
    }

    /**
     * Favorites use the same storage scheme as history, but they can also have entries removed.
     */
    var scanFavorite: String
        get() = this.get(sharedPreferences, PREF_SESSION_SCAN_FAVORITE, String::class.java)!!
        set(scanFavorite) = this.set(sharedPreferences, PREF_SESSION_SCAN_FAVORITE, scanFavorite)

    fun addScanFavorite(model: HistoryModel) {
        val type = object : TypeToken<ArrayList<HistoryModel>>() {}.type
        val list = ArrayList<HistoryModel>()
        if (scanFavorite.isNotEmpty()) {
            list.addAll(Gson().fromJson(scanFavorite, type))
        }
        list.add(model)
        scanFavorite = Gson().toJson(list)
    }
    fun removeScanFavorite(model: HistoryModel) {
        val type = object : TypeToken<ArrayList<HistoryModel>>() {}.type
        val list = ArrayList<HistoryModel>()
        if (scanFavorite.isNotEmpty()) {
            list.addAll(Gson().fromJson(scanFavorite, type))
            // Matching uses HistoryModel equality. remove deletes only the first equal element, so
            // if a model was added twice, one copy remains after a single call.
            if(list.contains(model))
                list.remove(model)
        }
        // The list is written back even when nothing was stored. An empty string therefore becomes
        // "[]" after a remove, which the getters then decode as an empty list.
        scanFavorite = Gson().toJson(list)
    }
    fun getScanFavorite(): ArrayList<HistoryModel> {
        val type = object : TypeToken<ArrayList<HistoryModel>>() {}.type
        return if (scanFavorite.isNotEmpty()) {
            Gson().fromJson(scanFavorite, type)
        } else
            ArrayList()
    }

    /**
     * Decodes the full favorites list on every call, so the cost grows with the list's size.
     */
    fun checkScanFavorite(item: HistoryModel): Boolean {
        return getScanFavorite().contains(item)
    }

    /**
     * Stored separately from scan favorites, so the same item can be a favorite in one list and
     * not the other.
     */
    var createFavorite: String
        get() = this.get(sharedPreferences, PREF_SESSION_CREATE_FAVORITE, String::class.java)!!
        set(createFavorite) = this.set(sharedPreferences, PREF_SESSION_CREATE_FAVORITE, createFavorite)

    fun addCreateFavorite(model: HistoryModel) {
        val type = object : TypeToken<ArrayList<HistoryModel>>() {}.type
        val list = ArrayList<HistoryModel>()
        if (createFavorite.isNotEmpty()) {
            list.addAll(Gson().fromJson(createFavorite, type))
        }
        list.add(model)
        createFavorite = Gson().toJson(list)
    }
    fun removeCreateFavorite(model: HistoryModel) {
        val type = object : TypeToken<ArrayList<HistoryModel>>() {}.type
        val list = ArrayList<HistoryModel>()
        if (createFavorite.isNotEmpty()) {
            list.addAll(Gson().fromJson(createFavorite, type))
            if(list.contains(model))
                list.remove(model)
        }
        createFavorite = Gson().toJson(list)
    }
    fun getCreateFavorite(): ArrayList<HistoryModel> {
        val type = object : TypeToken<ArrayList<HistoryModel>>() {}.type
        return if (createFavorite.isNotEmpty()) {
            Gson().fromJson(createFavorite, type)
        } else
            ArrayList()
    }

    /**
     * Like checkScanFavorite, this decodes the whole create-favorites list on each call.
     */
    fun checkCreateFavorite(item: HistoryModel): Boolean {
        return getCreateFavorite().contains(item)
    }

    /**
     * True as soon as userId holds any non-empty string. Assigning an empty string reads as logged
     * out.
     */
    val isLoggedIn: Boolean
        get() = userId.isNotEmpty()

    /**
     * This opens a preferences file named by getPrefName in private mode rather than using the
     * constructor's instance. apply commits the clear asynchronously, so a read made right after
     * may still see old values.
     */
    fun clearData(context: Activity) {
        val sharedPreferences = context.getSharedPreferences(
            getPrefName(
                context
            ), Context.MODE_PRIVATE
        )
        sharedPreferences.edit().clear().apply()
    }

    companion object {
        /**
         * Every key below starts with this prefix, so all of them share one namespace inside the
         * preferences file.
         */
        private const val PREFIX = "AppPreferences_"
        private const val PREF_NAME = "AppPreferences_"

        private const val PREF_SESSION_OPEN = PREFIX + "open_many_time"
        private const val PREF_SESSION_USER_ID = PREFIX + "user_id"
        private const val PREF_SESSION_LANGUAGE = PREFIX + "language"
        private const val PREF_SESSION_LANGUAGE_FULL_NAME = PREFIX + "language_full_name"
        private const val PREF_SESSION_DEFAULT_SEARCH_ENGINE = PREFIX + "default_search_engine"
        private const val PREF_SESSION_DARK_MODE = PREFIX + "dark_mode"
        private const val PREF_SESSION_BEEP_ENABLED = PREFIX + "beep_enabled"
        private const val PREF_SESSION_AUTO_COPIED = PREFIX + "auto_copied"
        private const val PREF_SESSION_SCAN_HISTORY = PREFIX + "scan_history"
        private const val PREF_SESSION_CREATE_HISTORY = PREFIX + "create_history"
        private const val PREF_SESSION_SCAN_FAVORITE = PREFIX + "scan_favorite"
        private const val PREF_SESSION_CREATE_FAVORITE = PREFIX + "create_favorite"

        // Preferences file name: the package name with dots replaced by underscores, lowercased
        fun getPrefName(activity: Context): String {
            val packageName = activity.packageName
            // The regex escapes the dot so that only literal dots are replaced. For example,
            // "com.Example.App" becomes "com_Example_App" and then "com_example_app" after
            // lowercasing.
            return packageName.replace(("\\.").toRegex(), "_").lowercase(Locale.getDefault())
        }
    }


}
