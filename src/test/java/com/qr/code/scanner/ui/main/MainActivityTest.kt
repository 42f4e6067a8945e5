package com.qr.code.scanner.ui.main

import android.Manifest
import android.os.Looper
import com.qr.code.scanner.R
import com.qr.code.scanner.stubs.StandInCamera
import com.qr.code.scanner.ui.create.CreateFragment
import com.qr.code.scanner.ui.history.HistoryFragment
import com.qr.code.scanner.ui.scan.ScanFragment
import com.qr.code.scanner.ui.settings.SettingsFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun bottomTabsSwapTheirFragments() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        StandInCamera.install(app)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val shown = { activity.supportFragmentManager.findFragmentById(R.id.layout_container) }
        assertTrue(shown() is ScanFragment)
        StandInCamera.awaitBound(activity)
        val tabs = listOf(
            R.id.tabCreate to CreateFragment::class.java,
            R.id.tabHistory to HistoryFragment::class.java,
            R.id.tabSettings to SettingsFragment::class.java,
            R.id.tabScan to ScanFragment::class.java,
        )
        for ((tab, fragment) in tabs) {
            activity.binding.bottomNavigationView.selectedItemId = tab
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(fragment.isInstance(shown()))
        }
    }
}
