/*
 * Robolectric tests that start WebActivity with a "url" extra and an optional "open" flag, then
 * check the WebView shadow's last loaded URL, the tab bar and the title text. The open helper
 * builds the intent and fully starts the activity, so the first page has already loaded when a
 * test begins asserting. The tests cover three cases: opening a link directly (http becomes https,
 * the tabs stay hidden and Back finishes), searching plain text with the stored default engine and
 * switching engines by tab, and Back stepping through the page history before it finishes.
 */
package com.qr.code.scanner.ui.scan

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.qr.code.scanner.R
import com.qr.code.scanner.appPrefs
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
class WebActivityTest {

    /**
     * The more block runs on the intent after url and the optional flag are set, so a test can add
     * an action and data; "open" is put only when onlyOpen is true and is never written as false.
     */
    private fun open(url: String, onlyOpen: Boolean, more: Intent.() -> Unit = {}): WebActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebActivity::class.java).putExtra("url", url)
        if (onlyOpen) intent.putExtra("open", true)
        intent.more()
        // setup() runs the activity through create, start, resume and visible, so onCreate's first
        // load has happened by the time this returns.
        return Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
    }

    private fun web(activity: WebActivity) = activity.findViewById<WebView>(R.id.webView)

    @Test
    fun openLoadsTheHttpsFormAndBackFinishes() {
        // Reached through a view intent with data, it does not start itself again.
        val activity = open("http://example.com/page", onlyOpen = true) {
            setAction(Intent.ACTION_VIEW).setData(Uri.parse("http://example.com/page"))
        }
        assertNull(shadowOf(activity).nextStartedActivity)
        // An http input is expected to load again as https with the same host and path.
        assertEquals("https://example.com/page", shadowOf(web(activity)).lastLoadedUrl)
        assertFalse(activity.findViewById<View>(R.id.tabLayout).isShown)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun searchUsesTheDefaultEngineAndTabsSwitchEngines() {
        appPrefs().defaultSearchEngine = "Bing"
        // Plain text is searched as given, encoded.
        val activity = open("cats & dogs #1", onlyOpen = false)
        // Bing was stored before launch, so the first load uses it; the space, & and # become %20,
        // %26 and %23, which keeps # from being read as a URL fragment.
        assertEquals("https://www.bing.com/search?q=cats%20%26%20dogs%20%231", shadowOf(web(activity)).lastLoadedUrl)
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        // Going by the URLs asserted after each select, tab 0 gives Google, tab 1 Bing and tab 5
        // Yandex.
        tabs.getTabAt(0)!!.select()
        assertEquals("https://www.google.com/search?q=cats%20%26%20dogs%20%231", shadowOf(web(activity)).lastLoadedUrl)
        val bingLabel = tabs.getTabAt(1)!!.customView!!.findViewById<TextView>(R.id.txtTitle)
        // After Google is selected, the Bing tab's custom label is expected to be drawn in the
        // black colour resource.
        assertEquals(activity.getColor(R.color.black), bingLabel.currentTextColor)
        tabs.getTabAt(5)!!.select()
        assertEquals("https://yandex.com/search?text=cats%20%26%20dogs%20%231", shadowOf(web(activity)).lastLoadedUrl)
        // The title bar shows the full search URL of the engine that was just selected.
        assertEquals("https://yandex.com/search?text=cats%20%26%20dogs%20%231", activity.findViewById<TextView>(R.id.txtTitle).text.toString())
    }

    @Test
    fun backWalksThePageHistoryThenFinishes() {
        // No engine is stored in this test, and the first load is expected to be the Google search
        // asserted below.
        val activity = open("cats", onlyOpen = false)
        val page = shadowOf(web(activity))
        // pushEntryToHistory adds entries without loading them, so lastLoadedUrl stays the Google
        // search while Back now has an earlier page to return to.
        page.pushEntryToHistory("https://duckduckgo.com/search?q=cats")
        page.pushEntryToHistory("https://example.com/result")
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFinishing)
        // Back reached the DuckDuckGo entry, and the tab at position 3 is expected to be selected
        // to match that page's engine.
        assertEquals(3, activity.findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition)
        // The page Back reached stays; no new search is loaded over it.
        assertEquals("https://www.google.com/search?q=cats", page.lastLoadedUrl)
        assertEquals("https://duckduckgo.com/search?q=cats", activity.findViewById<TextView>(R.id.txtTitle).text.toString())
        // With no earlier page left to go back to, this Back is expected to finish the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
