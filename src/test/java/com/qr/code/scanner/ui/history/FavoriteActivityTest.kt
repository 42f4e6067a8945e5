/*
 * Opens FavoriteActivity for scanned (type true) or created (type false) favourites stored through
 * appPrefs. It checks the list shown, where each row leads, and delete mode. In delete mode, the
 * checkboxes, select-all and the delete icon work together. A second tap on delete removes the
 * checked entries from storage and from the list, then leaves the mode. Back leaves delete mode
 * first and only then closes the screen.
 */
package com.qr.code.scanner.ui.history

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.qr.code.scanner.R
import com.qr.code.scanner.appPrefs
import com.qr.code.scanner.historyRows
import com.qr.code.scanner.snackbarText
import com.qr.code.scanner.ui.create.CreateResultActivity
import com.qr.code.scanner.ui.scan.BarcodeDetailsActivity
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
class FavoriteActivityTest {
    /**
     * The first argument is the row title and the third the stored time.
     */
    private val scanA = HistoryModel("a", "URL", 1_000L, "https://a.example")
    private val scanB = HistoryModel("b", "Text", 2_000L, "b text")
    private val scanC = HistoryModel("c", "Text", 3_000L, "c text")

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(scanType: Boolean): FavoriteActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), FavoriteActivity::class.java)
            .putExtra("type", scanType)
        return Robolectric.buildActivity(FavoriteActivity::class.java, intent).setup().get()
    }

    private fun rows(activity: FavoriteActivity) = activity.findViewById<RecyclerView>(R.id.recFavorite).historyRows()

    private fun titles(activity: FavoriteActivity) = rows(activity).map { it.txtTitle.text.toString() }

    @Test
    fun showsTheFavouritesOfTheTypeNewestFirst() {
        listOf(scanA, scanB).forEach { appPrefs().addScanFavorite(it) }
        // C is older than A but is added first, and the list shows a before c. Order therefore
        // follows when an entry was added, not its time.
        listOf(scanC, scanA).forEach { appPrefs().addCreateFavorite(it) }
        val scans = open(true)
        assertEquals(listOf("b", "a"), titles(scans))
        rows(scans)[0].root.performClick()
        // Tapping a scan row opens BarcodeDetailsActivity; tapping a created row opens
        // CreateResultActivity.
        assertEquals(BarcodeDetailsActivity::class.java.name, shadowOf(scans).nextStartedActivity.component!!.className)
        val creates = open(false)
        assertEquals(listOf("a", "c"), titles(creates))
        rows(creates)[0].root.performClick()
        assertEquals(CreateResultActivity::class.java.name, shadowOf(creates).nextStartedActivity.component!!.className)
    }

    @Test
    fun deleteModeDeletesTheSelectedAndBackLeavesIt() {
        listOf(scanA, scanB, scanC).forEach { appPrefs().addCreateFavorite(it) }
        val activity = open(false)
        val selectAll = activity.findViewById<CheckBox>(R.id.cbDeleteAll)
        val delete = activity.findViewById<View>(R.id.ivDelete)
        delete.performClick()
        idle()
        // Back in delete mode only leaves the mode; the activity stays open.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertFalse(selectAll.isShown || rows(activity).any { it.cbDelete.isShown } || activity.isFinishing)

        delete.performClick()
        selectAll.performClick()
        idle()
        // Rows show c, b, a, so row 1 is b; unchecking it clears select-all and keeps b.
        rows(activity)[1].cbDelete.performClick()
        assertFalse(selectAll.isChecked)
        delete.performClick()
        idle()
        assertEquals(listOf(scanB), appPrefs().getCreateFavorite())
        assertEquals(listOf("b"), titles(activity))
        assertFalse(selectAll.isShown)

        delete.performClick()
        idle()
        // Tapping the row itself also selects it for deletion.
        rows(activity)[0].root.performClick()
        delete.performClick()
        idle()
        assertEquals(emptyList<HistoryModel>(), appPrefs().getCreateFavorite())
        assertEquals("1 item(s) deleted", snackbarText(activity))
        assertTrue(activity.findViewById<View>(R.id.emptyLabel).isShown)
        assertFalse(delete.isShown)
        activity.onBackPressedDispatcher.onBackPressed()
        // Out of delete mode, back closes the screen.
        assertTrue(activity.isFinishing)
    }
}
