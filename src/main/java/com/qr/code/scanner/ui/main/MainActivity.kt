package com.qr.code.scanner.ui.main

import androidx.fragment.app.Fragment

import com.qr.code.scanner.R
import com.qr.code.scanner.databinding.ActivityMainBinding
import com.qr.code.scanner.ui.app.AppController
import com.qr.code.scanner.ui.base.BaseActivity
import com.qr.code.scanner.ui.create.CreateFragment
import com.qr.code.scanner.ui.history.HistoryFragment
import com.qr.code.scanner.ui.scan.ScanFragment
import com.qr.code.scanner.ui.settings.SettingsFragment

class MainActivity : BaseActivity<ActivityMainBinding>(ActivityMainBinding::inflate) {

    override fun setListeners() {}

    override fun initUi() {
        // The scan screen is shown on launch before the listener is attached, so this first switch
        // does not go through the tab handler. A recreated activity keeps its restored tab.
        if (supportFragmentManager.findFragmentById(R.id.layout_container) == null)
            switchToFragment(ScanFragment())
        switchFromBottomAppBar()
    }

    // Bottom Navigation Bar Click Events
    private fun switchFromBottomAppBar() {
        binding.bottomNavigationView.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.tabCreate -> {
                    switchToFragment(CreateFragment())
                    true
                }
                R.id.tabHistory -> {
                    switchToFragment(HistoryFragment())
                    true
                }
                R.id.tabSettings -> {
                    switchToFragment(SettingsFragment())
                    true
                }
                else -> {
                    // Any item not matched above, including the scan tab, falls back to the scan
                    // screen. Returning true keeps the tapped item selected.
                    switchToFragment(ScanFragment())
                    true
                }
            }
        }
    }

    private fun switchToFragment(fragment: Fragment) {
        // replace swaps out whatever fragment is in the container, and each tab builds a new
        // instance. No back stack entry is added, so Back leaves the activity rather than
        // returning to a previous tab.
        supportFragmentManager.beginTransaction()
            .replace(R.id.layout_container, fragment)
            .commit()
    }

    // Change theme when Theme Settable
    fun changeTheme(isDarkMode: Boolean) {
        // Saved before recreate so the rebuilt activity reads the new mode.
        sharedPrefs.darkMode = isDarkMode
        AppController().changeTheme(isDarkMode)
        recreate()
    }
}
