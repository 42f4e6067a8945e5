/*
 * Checks that each bottom navigation tab puts its own fragment into R.id.layout_container of the
 * activity that startMain returns. The sequence starts and ends on ScanFragment, so switching back
 * to the scan tab is covered too.
 */
package com.qr.code.scanner.ui.main

import android.os.Looper
import com.qr.code.scanner.R
import com.qr.code.scanner.startMain
import com.qr.code.scanner.ui.create.CreateFragment
import com.qr.code.scanner.ui.history.HistoryFragment
import com.qr.code.scanner.ui.scan.ScanFragment
import com.qr.code.scanner.ui.settings.SettingsFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun bottomTabsSwapTheirFragments() {
        val activity = startMain()
        // A lambda, so each call looks up the fragment in the container now rather than the one
        // present at start.
        val shown = { activity.supportFragmentManager.findFragmentById(R.id.layout_container) }
        assertTrue(shown() is ScanFragment)
        val tabs = listOf(
            R.id.tabCreate to CreateFragment::class.java,
            R.id.tabHistory to HistoryFragment::class.java,
            R.id.tabSettings to SettingsFragment::class.java,
            R.id.tabScan to ScanFragment::class.java,
        )
        for ((tab, fragment) in tabs) {
            activity.binding.bottomNavigationView.selectedItemId = tab
            // The fragment swap only shows after the main looper runs its pending transactions.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(fragment.isInstance(shown()))
        }
    }
}
