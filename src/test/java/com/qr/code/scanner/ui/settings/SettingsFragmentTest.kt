/*
 * Robolectric tests of the Settings tab inside MainActivity. Each test grants the camera
 * permission, installs StandInCamera, starts MainActivity and switches the bottom bar to Settings
 * before it clicks any rows. Results are read from the stored preferences, label text, the next
 * started intent, the latest toast and the latest dialog. Dark mode is checked twice: when it is
 * toggled, with the recreated screen staying on Settings, and when AppController.onCreate runs
 * again and applies the saved mode. The search engine dialog is checked to change the stored
 * engine only when Submit is pressed.
 */
package com.qr.code.scanner.ui.settings

import android.Manifest
import android.content.Intent
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.qr.code.scanner.R
import com.qr.code.scanner.appPrefs
import com.qr.code.scanner.stubs.StandInCamera
import com.qr.code.scanner.ui.app.AppController
import com.qr.code.scanner.ui.main.MainActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * This is a getter rather than a stored value, so each use asks the controller for its current
     * activity.
     */
    private val activity get() = controller.get()

    /**
     * This runs everything queued on the main looper, so posted work such as a fragment change
     * finishes before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun click(id: Int) = activity.findViewById<View>(id).performClick()

    private fun openSettings() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        StandInCamera.install(app)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        StandInCamera.awaitBound(activity)
        // Setting selectedItemId goes through the bar's selection handling, and idle lets the
        // resulting fragment change run.
        activity.binding.bottomNavigationView.selectedItemId = R.id.tabSettings
        idle()
    }

    /**
     * This clicks the view and returns the data URI of the intent that the click started; if the
     * click started nothing, the call fails on the null intent.
     */
    private fun nextUri(id: Int): String {
        click(id)
        return shadowOf(activity).nextStartedActivity.data.toString()
    }

    @Test
    fun switchesAreStoredAndRowsSendTheirLinks() {
        openSettings()
        click(R.id.switchBeep)
        click(R.id.switchAutoCopied)
        // One click on each switch is expected to leave both stored flags true.
        assertTrue(appPrefs().beepEnabled && appPrefs().autoCopied)
        assertEquals("Version 1.0", activity.findViewById<TextView>(R.id.txtVersion).text.toString())
        click(R.id.layoutLanguage)
        // The language row is expected to start an activity that carries fromSettings set to true.
        assertTrue(shadowOf(activity).nextStartedActivity.getBooleanExtra("fromSettings", false))
        assertEquals("https://app-policies.example/privacy-policy.html", nextUri(R.id.layoutPrivacy))
        assertEquals("http://www.google.com", nextUri(R.id.layoutyTerms))
        assertEquals("https://play.google.com/store/apps/details?id=com.qr.code.scanner", nextUri(R.id.layoutRate))
        click(R.id.layoutFeedback)
        // Feedback is expected to build a SENDTO intent whose mailto data names the same address
        // as EXTRA_EMAIL, with a fixed subject line.
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:feedback@mail.example", mail.data.toString())
        assertArrayEquals(arrayOf("feedback@mail.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("Feedback for QR Scanner", mail.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun feedbackWithoutMailAppShowsToast() {
        openSettings()
        // With checkActivities(true), the shadow application throws for intents that no activity
        // resolves, so the mail intent fails and the fragment is expected to show the mail_error
        // toast.
        shadowOf(app).checkActivities(true)
        click(R.id.layoutFeedback)
        assertEquals(app.getString(R.string.mail_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun darkModeSwitchStoresAndSetsNightModeAlsoAtStart() {
        // Activities of earlier tests in this JVM stay registered with AppCompat, never destroyed;
        // a change of night mode would recreate them too.
        AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates")
            .apply { isAccessible = true }.let { (it.get(null) as MutableCollection<*>).clear() }
        openSettings()
        click(R.id.switchDarkMode)
        // idle lets the work queued by the switch finish before the preferences, the night mode
        // and the configuration are read.
        idle()
        assertTrue(appPrefs().darkMode)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // Masking uiMode keeps only the night bits, so the other flags in the configuration don't
        // affect the check.
        val uiMode = activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        assertEquals(Configuration.UI_MODE_NIGHT_YES, uiMode)
        // The recreated screen stays on the Settings tab, and the bar highlights it.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.layout_container) is SettingsFragment)
        assertEquals(R.id.tabSettings, activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId)
        // A new start of the app applies the stored mode.
        controller.pause().stop().destroy()
        // MODE_NIGHT_NO is set by hand after the activity is destroyed, so only
        // AppController.onCreate reading the stored preference can bring back MODE_NIGHT_YES.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        (app as AppController).onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The default night mode is process-wide state and would carry over into later tests in
        // the same JVM, so it is reset here.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    @Test
    fun searchEngineIsStoredOnSubmitOnly() {
        openSettings()
        val label = activity.findViewById<TextView>(R.id.txtSearchEngine)
        // With no engine stored yet, the label is expected to read Google.
        assertEquals("Google", label.text.toString())
        click(R.id.layoutSearchEngine)
        var dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.layoutBing).performClick()
        dialog.findViewById<View>(R.id.btnCancel).performClick()
        // Choosing Bing and then pressing Cancel must leave the stored engine at Google and close
        // the dialog.
        assertEquals("Google", appPrefs().defaultSearchEngine)
        assertFalse(dialog.isShowing)

        click(R.id.layoutSearchEngine)
        // The dialog is fetched again because this second click on the row is expected to show a
        // new one.
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.layoutYandex).performClick()
        dialog.findViewById<View>(R.id.btnSubmit).performClick()
        assertEquals("Yandex", appPrefs().defaultSearchEngine)
        // Submit stores Yandex, and the row's label updates without Settings being reopened.
        assertEquals("Yandex", label.text.toString())
    }
}
