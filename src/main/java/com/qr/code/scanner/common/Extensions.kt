/*
 * Kotlin extension helpers for view visibility, short snackbars and titling ViewPager2 tabs
 * through TabLayoutMediator.
 */
package com.qr.code.scanner.common

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * GONE also frees the view's layout space, unlike INVISIBLE.
 */
fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.showSnackBar(message: String) {
    Snackbar.make(this, message, Snackbar.LENGTH_SHORT).show()
}

/**
 * Links the tabs to the pager's pages, titled in page order.
 */
fun TabLayout.setupWithViewPager(viewPager: ViewPager2, titles: List<String>) {
    // titles needs an entry for every page position, or titles[position] throws.
    TabLayoutMediator(this, viewPager) { tab, position ->
        tab.text = titles[position]
    }.attach()
}
