/*
 * Checks where SplashActivity routes after its delay. Without CAMERA access it goes to
 * PermissionActivity. With access but no saved language it goes to LanguageActivity, and with both
 * it goes to MainActivity.
 */
package com.qr.code.scanner.ui.main

import android.Manifest
import android.os.Looper
import com.qr.code.scanner.appPrefs
import com.qr.code.scanner.ui.langauge.LanguageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The screen the splash opens: none at first, one once 1500 ms have passed. */
    private fun routeAfterSplash(): String? {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // peek leaves the started-activity queue untouched, so the nextStartedActivity call after
        // the wait still sees the start made once the time has passed.
        assertNull(shadowOf(splash).peekNextStartedActivity())
        // Advances the main looper's clock by 1500 ms, so work delayed up to that point runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        return shadowOf(splash).nextStartedActivity?.component?.className
    }

    @Test
    fun withoutCameraAccessOpensPermission() {
        // A language is set here so that only the missing camera access decides the route.
        appPrefs().language = "en"
        assertEquals(PermissionActivity::class.java.name, routeAfterSplash())
    }

    @Test
    fun withAccessAndNoLanguageOpensLanguagePicker() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        assertEquals(LanguageActivity::class.java.name, routeAfterSplash())
    }

    @Test
    fun withAccessAndLanguageOpensMain() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        appPrefs().language = "en"
        assertEquals(MainActivity::class.java.name, routeAfterSplash())
    }
}
