/*
 * Tests the History tab of MainActivity, whose pager holds scanned entries on page 0 and created
 * entries on page 1. Entries are written through appPrefs before MainActivity starts. Each test
 * then opens the tab and checks row order, the Intents that a row tap or the favourites icon
 * starts, and delete mode with select-all. It also checks the state kept across pause, resume and
 * recreation. The controller is kept rather than the activity, so a recreated MainActivity is
 * reached through the same getter.
 */
package com.qr.code.scanner.ui.history

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.qr.code.scanner.R
import com.qr.code.scanner.appPrefs
import com.qr.code.scanner.historyRows
import com.qr.code.scanner.startMainController
import com.qr.code.scanner.ui.create.CreateResultActivity
import com.qr.code.scanner.ui.main.MainActivity
import com.qr.code.scanner.ui.scan.BarcodeDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class HistoryFragmentTest {
    private val scanA = HistoryModel("a", "URL", 1_000L, "https://a.example")
    private val scanB = HistoryModel("b", "Text", 2_000L, "b text")
    private val scanC = HistoryModel("c", "Text", 3_000L, "c text")
    private val createX = HistoryModel("x", "Barcode", 1_000L, "4006381333931", subType = "EAN_13")
    private val createY = HistoryModel("y", "Text", 2_000L, "y text")
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * Reads the controller each time, so after recreate() this is the new activity.
     */
    private val activity get() = controller.get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Idles after the click so any work the click posts has run before the next check.
     */
    private fun click(id: Int) = activity.findViewById<View>(id).performClick().also { idle() }
    private fun page(index: Int) {
        // Page 0 is the scan history and page 1 the created history.
        activity.findViewById<ViewPager2>(R.id.viewPager).currentItem = index
        idle()
    }

    private fun openHistory() {
        controller = startMainController()
        activity.binding.bottomNavigationView.selectedItemId = R.id.tabHistory
        idle()
    }

    private fun rows(list: Int) = activity.findViewById<RecyclerView>(list).historyRows()

    private fun titles(list: Int) = rows(list).map { it.txtTitle.text.toString() }

    @Test
    fun showsNewestFirstAndOpensEachRow() {
        listOf(scanA, scanB).forEach { appPrefs().addScanHistory(it) }
        listOf(createX, createY).forEach { appPrefs().addCreateHistory(it) }
        openHistory()
        assertEquals(listOf("b", "a"), titles(R.id.recScanHistory))
        // Rows show b, a, so row 1 opens scanA.
        rows(R.id.recScanHistory)[1].root.performClick()
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(BarcodeDetailsActivity::class.java.name, details.component!!.className)
        // The scan entry travels as its Gson JSON.
        assertEquals(Gson().toJson(scanA), details.getStringExtra("content"))
        click(R.id.ivFavorite)
        // On the scan page, the favourites icon starts an Intent with type true; the create page
        // sends false.
        assertTrue(shadowOf(activity).nextStartedActivity.getBooleanExtra("type", false))

        page(1)
        assertEquals(listOf("y", "x"), titles(R.id.recCreateHistory))
        rows(R.id.recCreateHistory)[1].root.performClick()
        val result = shadowOf(activity).nextStartedActivity
        assertEquals(CreateResultActivity::class.java.name, result.component!!.className)
        // Row 1 is x, the barcode creation, and its subType and createAt are sent along with the
        // type, title and content.
        assertEquals(listOf("Barcode", "EAN_13", "x", "4006381333931"),
            listOf("type", "subType", "title", "content").map { result.getStringExtra(it) })
        assertEquals(1_000L, result.getLongExtra("createAt", 0))
        click(R.id.ivFavorite)
        assertFalse(shadowOf(activity).nextStartedActivity.getBooleanExtra("type", true))
    }

    @Test
    fun deleteModeDeletesTheSelectedAndStoresTheRest() {
        listOf(scanA, scanB, scanC).forEach { appPrefs().addScanHistory(it) }
        openHistory()
        val selectAll = activity.findViewById<CheckBox>(R.id.cbDeleteAll)
        click(R.id.ivDelete)
        assertTrue(selectAll.isShown && rows(R.id.recScanHistory).all { it.cbDelete.isShown })
        // A row checked before select-all is held once, so unchecking it keeps it.
        rows(R.id.recScanHistory)[1].cbDelete.performClick()
        click(R.id.cbDeleteAll)
        assertTrue(rows(R.id.recScanHistory).all { it.cbDelete.isChecked })
        rows(R.id.recScanHistory)[1].cbDelete.performClick()
        assertFalse(selectAll.isChecked)
        click(R.id.ivDelete)
        // Only b was unchecked, so a and c are deleted and b is stored alone.
        assertEquals(listOf(scanB), appPrefs().getScanHistory())
        assertEquals(listOf("b"), titles(R.id.recScanHistory))
        assertFalse(selectAll.isShown || rows(R.id.recScanHistory)[0].cbDelete.isShown)
    }

    @Test
    fun backLeavesDeleteModeAndDeletingAllCreatedLeavesItEmpty() {
        listOf(createX, createY).forEach { appPrefs().addCreateHistory(it) }
        appPrefs().addScanHistory(scanA)
        openHistory()
        page(1)
        val selectAll = activity.findViewById<CheckBox>(R.id.cbDeleteAll)
        click(R.id.ivDelete)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // Back in delete mode only hides the checkboxes and select-all; the activity stays open.
        assertFalse(selectAll.isShown || rows(R.id.recCreateHistory).any { it.cbDelete.isShown })
        assertFalse(activity.isFinishing)

        click(R.id.ivDelete)
        click(R.id.cbDeleteAll)
        click(R.id.ivDelete)
        assertEquals(emptyList<HistoryModel>(), appPrefs().getCreateHistory())
        // Deleting on the create page leaves the scan history untouched.
        assertEquals(listOf(scanA), appPrefs().getScanHistory())
        // The empty label is looked up within the create page, the list's parent.
        val createPage = activity.findViewById<View>(R.id.recCreateHistory).parent as View
        assertTrue(createPage.findViewById<View>(R.id.emptyLabel).isShown)
        // With nothing left, the delete icon is hidden.
        assertFalse(activity.findViewById<View>(R.id.ivDelete).isShown)
        // Entries stored while away hide the label when the page resumes.
        appPrefs().addCreateHistory(createY)
        controller.pause().resume()
        idle()
        assertFalse(createPage.findViewById<View>(R.id.emptyLabel).isShown)
        activity.onBackPressedDispatcher.onBackPressed()
        // Out of delete mode, back finishes MainActivity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun recreatedActivityKeepsTheHistoryTabAndItsDeleteMode() {
        appPrefs().addScanHistory(scanA)
        openHistory()
        controller.recreate()
        idle()
        // After recreation, the container holds a HistoryFragment again and the bottom bar still
        // selects History.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.layout_container) is HistoryFragment)
        assertEquals(R.id.tabHistory, activity.binding.bottomNavigationView.selectedItemId)
        click(R.id.ivDelete)
        // Delete mode works in the recreated activity: every scan row shows its checkbox.
        assertTrue(rows(R.id.recScanHistory).all { it.cbDelete.isShown })
    }
}
