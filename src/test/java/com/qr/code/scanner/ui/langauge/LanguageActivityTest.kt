/*
 * Drives LanguageActivity under Robolectric in its two entry modes, first run and opened with the
 * fromSettings extra. It checks what a row tap saves in appPrefs, which locale the activity's
 * resources end up with, and which screen starts next. The helpers build the activity through its
 * full lifecycle, click a RecyclerView row by adapter position, and read whether that row's
 * ivChecked mark is shown. Row 2 is expected to be French and row 8 Deutsch.
 */
package com.qr.code.scanner.ui.langauge

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.qr.code.scanner.R
import com.qr.code.scanner.appPrefs
import com.qr.code.scanner.databinding.ItemLangaugeBinding
import com.qr.code.scanner.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LanguageActivityTest {

    /**
     * Sets the extra only when true, so the first-run case starts with no fromSettings key at all
     * rather than a false value.
     */
    private fun open(fromSettings: Boolean): LanguageActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), LanguageActivity::class.java)
        if (fromSettings) intent.putExtra("fromSettings", true)
        return Robolectric.buildActivity(LanguageActivity::class.java, intent).setup().get()
    }

    /**
     * The !! fails the test if no holder is bound at that adapter position, such as for a row that
     * is not laid out.
     */
    private fun tap(activity: LanguageActivity, position: Int) =
        activity.findViewById<RecyclerView>(R.id.recLang).findViewHolderForAdapterPosition(position)!!
            .itemView.performClick()

    private fun checked(activity: LanguageActivity, position: Int) = ItemLangaugeBinding.bind(
        activity.findViewById<RecyclerView>(R.id.recLang).findViewHolderForAdapterPosition(position)!!.itemView
    ).ivChecked.isShown

    /**
     * Reads the first locale of the activity's current configuration, so it shows the language the
     * activity applied to itself.
     */
    private fun locale(activity: LanguageActivity) = activity.resources.configuration.locales[0].language

    @Test
    fun firstRunStoresTheTappedLanguageOnNextAndOpensMain() {
        val activity = open(fromSettings = false)
        tap(activity, 2)
        // On first run a tap only selects a row: the saved language stays empty and nothing starts
        // until Next is pressed.
        assertEquals("", appPrefs().language)
        assertNull(shadowOf(activity).nextStartedActivity)
        activity.findViewById<View>(R.id.btnNext).performClick()
        assertEquals("fr", appPrefs().language)
        assertEquals("French", appPrefs().languageFullName)
        assertEquals("fr", locale(activity))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun fromSettingsATapAppliesAtOnce() {
        appPrefs().language = "fr"
        val activity = open(fromSettings = true)
        assertEquals("fr", locale(activity))
        assertFalse(activity.findViewById<View>(R.id.btnNext).isShown)
        // A tap on the first row marks it in place of the saved French.
        tap(activity, 0)
        // Runs the main looper's pending work so the rows rebound after the tap are current before
        // their marks are read.
        shadowOf(Looper.getMainLooper()).idle()
        // Checks all nine rows, 0 through 8, so a second mark left on the saved French row would
        // also fail the check.
        assertEquals(listOf(0), (0..8).filter { checked(activity, it) })
        tap(activity, 8)
        assertEquals("de", appPrefs().language)
        assertEquals("Deutsch", appPrefs().languageFullName)
        assertEquals("de", locale(activity))
        val main = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // Masking keeps any other flags on the intent from affecting the check; only CLEAR_TOP has
        // to be set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
}
