package com.qr.code.scanner.ui.scan

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.qr.code.scanner.R
import com.qr.code.scanner.appPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebActivityTest {

    private fun open(url: String, onlyOpen: Boolean): WebActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebActivity::class.java).putExtra("url", url)
        if (onlyOpen) intent.putExtra("open", true)
        return Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
    }

    private fun web(activity: WebActivity) = activity.findViewById<WebView>(R.id.webView)

    @Test
    fun openLoadsTheHttpsFormAndBackFinishes() {
        val activity = open("http://example.com/page", onlyOpen = true)
        assertEquals("https://example.com/page", shadowOf(web(activity)).lastLoadedUrl)
        assertFalse(activity.findViewById<View>(R.id.tabLayout).isShown)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun searchUsesTheDefaultEngineAndTabsSwitchEngines() {
        appPrefs().defaultSearchEngine = "Bing"
        val activity = open("https://cats.example", onlyOpen = false)
        assertEquals("https://www.bing.com/search?q=https://cats.example", shadowOf(web(activity)).lastLoadedUrl)
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(5)!!.select()
        assertEquals("https://yandex.com/search?text=https://cats.example", shadowOf(web(activity)).lastLoadedUrl)
        assertEquals("https://yandex.com/search?text=https://cats.example", activity.findViewById<TextView>(R.id.txtTitle).text.toString())
    }

    @Test
    fun backWalksThePageHistoryThenFinishes() {
        val activity = open("https://cats.example", onlyOpen = false)
        val page = shadowOf(web(activity))
        page.pushEntryToHistory("https://duckduckgo.com/search?q=https://cats.example")
        page.pushEntryToHistory("https://example.com/result")
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFinishing)
        assertEquals(3, activity.findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition)
        assertEquals("https://duckduckgo.com/search?q=https://cats.example", page.lastLoadedUrl)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
