/*
 * Opens CreateResultActivity with the extras the create screens send, then checks what it shows
 * and what it stores. The shown barcode image is read back pixel by pixel and decoded with ZXing,
 * which proves the image holds the content in the requested format. Other tests check three
 * things: a new creation enters the create history once, the star toggles that same entry in the
 * favourites, and save and share report failure when the content could not be drawn.
 */
package com.qr.code.scanner.ui.create

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.qr.code.scanner.R
import com.qr.code.scanner.appPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CreateResultActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The content doubles as the title. subType and createAt are added only when given, since a
     * new creation has no createAt.
     */
    private fun open(type: String, content: String, subType: String? = null, createAt: Long? = null) =
        Robolectric.buildActivity(
            CreateResultActivity::class.java,
            Intent(app, CreateResultActivity::class.java)
                .putExtra("type", type).putExtra("title", content).putExtra("content", content)
                .apply { subType?.let { putExtra("subType", it) } }
                .apply { createAt?.let { putExtra("createAt", it) } }
        ).setup()

    /** Reopens the stored creation with the extras HistoryAdapter sends. */
    private fun reopen() = appPrefs().getCreateHistory()[0].let {
        // A stored empty subType becomes an absent extra, and the stored createAt is sent as
        // HistoryAdapter sends it for an existing entry.
        open(it.type, it.rawValue, it.subType.ifEmpty { null }, it.createAt).get()
    }

    private fun starShown(activity: CreateResultActivity) =
        shadowOf(activity.binding.ivFavorite.drawable).createdFromResId

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun shownImageDecodesBackToContent() {
        fun check(type: String, subType: String?, content: String, format: BarcodeFormat) {
            val activity = open(type, content, subType).get()
            assertEquals(type, activity.binding.txtType.text.toString())
            assertEquals(content, activity.binding.txtTitle.text.toString())
            val bitmap = (activity.binding.ivQrCode.drawable as BitmapDrawable).bitmap
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
            // Restricting the reader to the expected format means a successful decode also
            // confirms the format.
            val result = MultiFormatReader().decode(image, mapOf(DecodeHintType.POSSIBLE_FORMATS to listOf(format)))
            assertEquals(format, result.barcodeFormat)
            assertEquals(content, result.text)
        }
        check(app.getString(R.string.text), null, "hello, world", BarcodeFormat.QR_CODE)
        check(app.getString(R.string.barcode), "EAN_13", "4006381333931", BarcodeFormat.EAN_13)
        // The subType "CODE_BAR" must draw a Codabar code.
        check(app.getString(R.string.barcode), "CODE_BAR", "123456", BarcodeFormat.CODABAR)
    }

    @Test
    fun newCreationIsStoredOnceAndNotAgainFromHistory() {
        val text = app.getString(R.string.text)
        val controller = open(text, "note")
        val stored = appPrefs().getCreateHistory()
        assertEquals(1, stored.size)
        // A Text creation is stored with an empty subType.
        assertEquals(listOf(text, "note", "note", ""), stored[0].run { listOf(type, title, rawValue, subType) })
        controller.recreate() // a rotation: still the same creation
        reopen()
        // Neither the recreation nor the reopening with the stored createAt adds a second entry.
        assertEquals(stored, appPrefs().getCreateHistory())
    }

    @Test
    fun favouriteToggleIsStoredAndShownAfterReopening() {
        val first = open(app.getString(R.string.barcode), "4006381333931", "EAN_13").get()
        assertEquals(R.drawable.baseline_star_border_24, starShown(first))
        first.binding.ivFavorite.performClick()
        // After the tap, the favourites hold exactly the one stored creation.
        assertEquals(appPrefs().getCreateHistory(), appPrefs().getCreateFavorite())
        assertEquals(R.drawable.baseline_star_24, starShown(first))

        val again = reopen()
        assertEquals(R.drawable.baseline_star_24, starShown(again))
        // Tapping the filled star on the reopened entry removes it from the favourites.
        again.binding.ivFavorite.performClick()
        assertTrue(appPrefs().getCreateFavorite().isEmpty())
        assertEquals(R.drawable.baseline_star_border_24, starShown(reopen()))
    }

    @Test
    fun saveAndShareWriteTheImage() {
        val activity = open(app.getString(R.string.text), "share me").get()
        activity.binding.btnSave.performClick()
        assertEquals(app.getString(R.string.image_success), ShadowToast.getTextOfLatestToast())
        activity.binding.btnShare.performClick()
        // Sharing starts a chooser wrapping an ACTION_SEND of a PNG together with its stream Uri.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/png", send.type)
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java) != null)

        // Content that EAN-13 can't hold leaves no image to save or share.
        val empty = open(app.getString(R.string.barcode), "abc", "EAN_13").get()
        empty.binding.btnSave.performClick()
        assertEquals(app.getString(R.string.image_fail), ShadowToast.getTextOfLatestToast())
        empty.binding.btnShare.performClick()
        assertEquals(app.getString(R.string.share_fail), ShadowToast.getTextOfLatestToast())
        // No chooser is started when there is no image.
        assertNull(shadowOf(empty).nextStartedActivity)
    }
}
