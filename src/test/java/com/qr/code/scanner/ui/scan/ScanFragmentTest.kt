/*
 * Drives the scan tab of MainActivity end to end with real images. pick renders a QR code with
 * ZXing into a PNG and taps the gallery control. It then answers the ACTION_PICK_IMAGES request
 * with the file's URI and returns the activity that the scan starts. The tests check the title,
 * type label, raw value and parsed models, both as saved in appPrefs' scan history and as sent in
 * extras. They also check the auto-copy and beep settings, the orientation listener count, and the
 * flash and zoom controls. NATIVE graphics mode lets the bitmaps be really encoded and decoded.
 */
package com.qr.code.scanner.ui.scan

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.ToneGenerator
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.SeekBar
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.qr.code.scanner.R
import com.qr.code.scanner.appPrefs
import com.qr.code.scanner.startMain
import com.qr.code.scanner.stubs.StandInCamera
import com.qr.code.scanner.ui.main.MainActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowToneGenerator

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanFragmentTest {
    /**
     * Each test gets a fresh temporary folder for its picked PNGs, and the folder is deleted
     * afterwards.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * Set by startScanTab and read by every helper, so startScanTab must run first in each test.
     */
    private lateinit var main: MainActivity

    private fun startScanTab() {
        main = startMain()
    }

    /** Taps the gallery control and answers the picker with a PNG of a QR code holding [text]. */
    private fun pick(text: String): Intent {
        // QRCodeWriter returns a 300 by 300 BitMatrix, indexed as [x, y].
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
        // Pixel index it maps row by row to x = it % 300 and y = it / 300; for example, 301 is x
        // 1, y 1. Set modules are black on a white background.
        val pixels = IntArray(300 * 300) { if (matrix[it % 300, it / 300]) Color.BLACK else Color.WHITE }
        // nanoTime in the name keeps several picks within one test from overwriting each other's
        // file.
        val file = File(tmp.root, "qr${System.nanoTime()}.png")
        file.outputStream().use {
            Bitmap.createBitmap(pixels, 300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        view<View>(R.id.layoutGallery).performClick()
        val picker = shadowOf(main).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.intent.action)
        // Answers the picker as if the file had been chosen. Idling then lets the fragment decode
        // the image and act on it.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        shadowOf(Looper.getMainLooper()).idle()
        // Consuming the started intent here means the next pick sees only its own.
        return shadowOf(main).nextStartedActivity
    }

    private fun <T : View> view(id: Int): T = main.findViewById(id)!!

    /**
     * Relies on each new scan being appended at the end of the history list.
     */
    private fun lastScan() = appPrefs().getScanHistory().last()

    @Test
    fun pickedQrCodeIsSavedAndOpensDetails() {
        startScanTab()
        val details = pick("Hello scanner")
        val saved = appPrefs().getScanHistory().single()
        assertEquals("Hello scanner", saved.title)
        assertEquals(BarcodeDetailsActivity::class.java.name, details.component?.className)
        // The content extra is exactly the saved model in Gson form, the same input that
        // BarcodeDetailsActivityTest's open helper builds.
        assertEquals(Gson().toJson(saved), details.getStringExtra("content"))
    }

    @Test
    fun wifiContactAndEmailFillTheirFields() {
        startScanTab()
        val wifi = pick("WIFI:T:WPA;S:Home;P:secret;;")
        // For Wi-Fi, the extras carry the network name as title and the password as subTitle.
        assertEquals("Home" to "secret", wifi.getStringExtra("title") to wifi.getStringExtra("subTitle"))
        assertEquals("Home" to "Wi-Fi", lastScan().title to lastScan().type)

        val contact = pick(
            "BEGIN:VCARD\nVERSION:3.0\nFN:Ann Lee\nTEL:+15551234\nEMAIL:ann@example.com\n" +
                "ADR:;;1 Main St;Springfield\nORG:Acme\nBDAY:19900115\nNOTE:Call later\n" +
                "URL:https://ann.example.com\nEND:VCARD"
        )
        // ADR's empty leading fields are dropped and the rest joined with a newline. BDAY
        // "19900115" is kept as written.
        val expected = ContactModel(
            "Ann Lee", "+15551234", "ann@example.com", "1 Main St\nSpringfield", "Acme",
            "19900115", "Call later", "https://ann.example.com"
        )
        assertEquals(expected, Gson().fromJson(contact.getStringExtra("contact"), ContactModel::class.java))
        assertEquals(expected, lastScan().contactModel)
        assertEquals("Ann Lee" to "Contacts", lastScan().title to lastScan().type)

        pick("MATMSG:TO:ann@example.com;SUB:Hi;BODY:See you;;")
        // For MATMSG, the title is the TO address and rawValue is what follows it, the SUB and
        // BODY parts.
        assertEquals(listOf("ann@example.com", "Email", "SUB:Hi;BODY:See you;"), lastScan().run { listOf(title, type, rawValue) })
    }

    @Test
    fun linksAndTextAreLabelledByWhatTheyHold() {
        startScanTab()
        // The label depends on the link's host or scheme, and text that is not a link is labelled
        // Text.
        val labels = mapOf(
            "https://www.youtube.com/watch?v=1" to "YouTube",
            "https://wa.me/15551234" to "WhatsApp",
            "https://example.com/page" to "URL",
            "fb://profile/42" to "Facebook",
            "instagram://user?username=ann" to "Instagram",
            "just words" to "Text",
        )
        for ((text, label) in labels) {
            pick(text)
            assertEquals(text to label, lastScan().title to lastScan().type)
        }
    }

    @Test
    fun calendarGeoAndSmsFillTheirFields() {
        startScanTab()
        // No LOCATION or DESCRIPTION: the scan still goes through.
        val event = pick("BEGIN:VEVENT\nSUMMARY:Party\nDTSTART:20240105\nDTEND:20240106\nEND:VEVENT")
        val day = Gson().fromJson(event.getStringExtra("calendar"), CalendarModel::class.java)
        // Date-only DTSTART 20240105 becomes "5-1-2024" with allDay true. In the next event, a
        // time such as 093000 adds " 9:30:0" and allDay becomes false.
        assertEquals(listOf("5-1-2024", "6-1-2024", true), day.run { listOf(startTime, endTime, allDay) })
        assertEquals(day, lastScan().calendarModel)
        assertEquals("Party" to "Calendar", lastScan().title to lastScan().type)

        pick("BEGIN:VEVENT\nSUMMARY:Talk\nLOCATION:Hall\nDESCRIPTION:Slides\nDTSTART:20240105T093000\nDTEND:20240105T110000\nEND:VEVENT")
        assertEquals(CalendarModel("Talk", "Hall", "Slides", "5-1-2024 9:30:0", "5-1-2024 11:0:0", false), lastScan().calendarModel)

        pick("geo:48.85,2.35")
        // The geo: latitude and longitude are saved as one title joined by " || ".
        assertEquals("48.85 || 2.35" to "Geo", lastScan().title to lastScan().type)

        pick("SMSTO:+15551234:Meet at 5")
        // SMSTO splits at its colons: the number becomes the title and the message becomes
        // rawValue.
        assertEquals(listOf("+15551234", "SMS", "Meet at 5"), lastScan().run { listOf(title, type, rawValue) })
    }

    @Test
    fun autoCopyAndBeepOnlyWhenSet() {
        startScanTab()
        val clipboard = main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        pick("first")
        // With the default settings, auto-copy and beep are both off.
        assertFalse(clipboard.hasPrimaryClip())
        assertNull(ShadowToast.getTextOfLatestToast())
        assertTrue(ShadowToneGenerator.getPlayedTones().isEmpty())

        appPrefs().autoCopied = true
        appPrefs().beepEnabled = true
        pick("https://example.com/page")
        assertEquals("https://example.com/page", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast())
        // Exactly one tone, TONE_PROP_BEEP, is played in the whole test, all of it from the second
        // pick.
        assertEquals(listOf(ToneGenerator.TONE_PROP_BEEP), ShadowToneGenerator.getPlayedTones().map { it.type() })
    }

    @Test
    fun eachReturnToTheScanTabKeepsOneOrientationListener() {
        startScanTab()
        val sensors = shadowOf(main.getSystemService(SensorManager::class.java))
        // Adds an accelerometer to the shadow sensor manager, so the fragment has a sensor to
        // register its listener against.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        // Two leave-and-return rounds. If a return added a listener without the leave removing the
        // earlier one, the count would end above 1.
        repeat(2) {
            main.binding.bottomNavigationView.selectedItemId = R.id.tabCreate
            main.binding.bottomNavigationView.selectedItemId = R.id.tabScan
            shadowOf(Looper.getMainLooper()).idle()
            // Each round waits in StandInCamera.awaitBound before switching tabs again.
            StandInCamera.awaitBound(main)
        }
        assertEquals(1, sensors.listeners.size)
    }

    @Test
    fun scanTabBindsTheCameraForFlashAndZoom() {
        startScanTab()
        // A visible ivFlash, together with one zoom-in tap setting zoomSeekBar's progress to 1,
        // shows the camera controls work once the tab is open.
        assertEquals(View.VISIBLE, view<View>(R.id.ivFlash).visibility)
        view<View>(R.id.ivZoomIn).performClick()
        assertEquals(1, view<SeekBar>(R.id.zoomSeekBar).progress)
    }
}
