/*
 * Supplies the two history pages to a ViewPager2: position 0 is scan history and any other
 * position is create history. Both fragments are built once with the adapter and returned as the
 * same instances every time.
 */
package com.qr.code.scanner.ui.history

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabAdapter(fragment: FragmentActivity) : FragmentStateAdapter(fragment) {
    val scanFragment = ScanHistoryFragment()
    val createFragment = CreateHistoryFragment()
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                scanFragment
            }
            else -> {
                createFragment
            }
        }

    }

    override fun getItemCount() = 2
}
