/*
 * Tests the Create tab of MainActivity. The first test binds every item of the Create grid by
 * hand, taps it and follows the Intent it starts. The Barcode item goes to the product barcode
 * picker, and every other item goes to CreateDetailsActivity with its label as "type", in a fixed
 * order. The second test taps the clipboard row twice: first with nothing copied, then with padded
 * text, which it expects trimmed and sent to CreateResultActivity as a Text creation.
 */
package com.qr.code.scanner.ui.create

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.qr.code.scanner.R
import com.qr.code.scanner.startMain
import com.qr.code.scanner.ui.create.product.CreateProductBarcodeActivity
import com.qr.code.scanner.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CreateFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Taps the Create tab, which builds a new CreateFragment. */
    private fun openCreateTab(activity: MainActivity): View {
        // Setting the selected item runs the bottom bar's listener as a tap would. Idling the main
        // looper lets the fragment transaction commit before the view is read.
        activity.binding.bottomNavigationView.selectedItemId = R.id.tabCreate
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentById(R.id.layout_container)!!.requireView()
    }

    /**
     * Collects the text of every TextView beneath the view, depth first, so a message can be found
     * wherever it sits.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun gridRoutesBarcodeToProductScreenAndOthersToFormWithTheirType() {
        val activity = startMain()
        val grid = openCreateTab(activity).requireViewById<RecyclerView>(R.id.recCreate)
        val adapter = grid.adapter!!
        val formTypes = mutableListOf<String?>()
        for (position in 0 until adapter.itemCount) {
            // A holder is created and bound for each position, so items beyond the visible rows
            // are tapped too.
            val holder = adapter.createViewHolder(grid, 0)
            adapter.bindViewHolder(holder, position)
            holder.itemView.performClick()
            val opened = shadowOf(activity).nextStartedActivity
            if (opened.component?.className == CreateProductBarcodeActivity::class.java.name) {
                // Only the item whose single text is the Barcode label may open the product
                // screen.
                assertEquals(app.getString(R.string.barcode), holder.itemView.texts().single())
            } else {
                assertEquals(CreateDetailsActivity::class.java.name, opened.component?.className)
                formTypes += opened.getStringExtra("type")
            }
        }
        val labels = listOf(
            R.string.url, R.string.wifi, R.string.text, R.string.contacts, R.string.phone,
            R.string.email, R.string.sms, R.string.calendar, R.string.my_card, R.string.facebook,
            R.string.instagram, R.string.whatsapp, R.string.youtube, R.string.twitter,
            R.string.spotify, R.string.paypal, R.string.geo,
        ).map { app.getString(it) }
        // Comparing whole lists checks both the order and that all 17 other items open the form.
        assertEquals(labels, formTypes)
    }

    @Test
    fun clipboardRowOpensResultForCopiedTextOrSaysNothingFound() {
        val activity = startMain()
        openCreateTab(activity).requireViewById<View>(R.id.layoutClipboard).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // With nothing copied, no screen opens and a "No content found" message shows instead.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue("No content found" in activity.window.decorView.texts())

        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", "  see you at 5  "))
        // Leaving for History and returning builds a new CreateFragment after the clip is set.
        activity.binding.bottomNavigationView.selectedItemId = R.id.tabHistory
        openCreateTab(activity).requireViewById<View>(R.id.layoutClipboard).performClick()
        val result = shadowOf(activity).nextStartedActivity
        assertEquals(CreateResultActivity::class.java.name, result.component?.className)
        assertEquals(app.getString(R.string.text), result.getStringExtra("type"))
        // The clip's surrounding spaces are trimmed from both the title and the content.
        assertEquals("see you at 5", result.getStringExtra("title"))
        assertEquals("see you at 5", result.getStringExtra("content"))
    }
}
