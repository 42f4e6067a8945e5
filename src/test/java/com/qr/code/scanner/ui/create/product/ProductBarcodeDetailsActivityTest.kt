/*
 * Covers the product barcode flow. The format picker opens ProductBarcodeDetailsActivity with the
 * chosen format's name as "type". That form checks the typed code, then opens CreateResultActivity
 * as a Barcode creation whose subType names the format. A refused code starts nothing and leaves
 * an error on the field.
 */
package com.qr.code.scanner.ui.create.product

import android.content.Intent
import android.text.InputType
import com.qr.code.scanner.R
import com.qr.code.scanner.ui.create.CreateResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProductBarcodeDetailsActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Types the code into the form for the format and taps Create; returns what it opened. */
    private fun create(form: Intent, code: String): Pair<ProductBarcodeDetailsActivity, Intent?> {
        // A new activity is built for each call, so the text and error of one attempt never reach
        // the next.
        val activity = Robolectric.buildActivity(ProductBarcodeDetailsActivity::class.java, form).setup().get()
        activity.binding.etTitle.setText(code)
        activity.binding.btnCreate.performClick()
        // The Intent is null when the form refused the code.
        return activity to shadowOf(activity).nextStartedActivity
    }

    private fun form(type: ProductType) =
        Intent(app, ProductBarcodeDetailsActivity::class.java).putExtra("type", type.toString())

    @Test
    fun pickedFormatOpensResultWithSubType() {
        val picker = Robolectric.buildActivity(CreateProductBarcodeActivity::class.java).setup().get()
        val rows = picker.binding.run {
            listOf(
                layoutEan13 to ProductType.EAN_13, layoutEan8 to ProductType.EAN_8,
                layoutUpcA to ProductType.UPC_A, layoutUpcE to ProductType.UPC_E,
                layoutCode128 to ProductType.CODE_128, layoutCode93 to ProductType.CODE_93,
                layoutCode39 to ProductType.CODE_39, layoutCodeBar to ProductType.CODE_BAR,
                layoutItf to ProductType.ITF,
            )
        }
        // Each row in the picker opens the details form with its own format name.
        for ((row, type) in rows) {
            row.performClick()
            val opened = shadowOf(picker).nextStartedActivity
            assertEquals(ProductBarcodeDetailsActivity::class.java.name, opened.component?.className)
            assertEquals(type.toString(), opened.getStringExtra("type"))
        }

        val result = create(form(ProductType.EAN_13), "4006381333931").second!!
        assertEquals(CreateResultActivity::class.java.name, result.component?.className)
        assertEquals(app.getString(R.string.barcode), result.getStringExtra("type"))
        assertEquals("EAN_13", result.getStringExtra("subType"))
        assertEquals("4006381333931", result.getStringExtra("title"))
        assertEquals("4006381333931", result.getStringExtra("content"))
    }

    @Test
    fun checksRefuseBadCodesAndPassGoodOnes() {
        // format to (refused codes, accepted code); the accepted check digits include 0.
        val cases = mapOf(
            ProductType.EAN_13 to (listOf("4006381333932", "400638133393") to "4006381333900"),
            ProductType.UPC_A to (listOf("036000291453", "03600029145") to "715000000010"),
            ProductType.EAN_8 to (listOf("9638507", "963850745") to "96385074"),
            ProductType.ITF to (listOf("12345") to "123456"),
        )
        for ((type, codes) in cases) {
            for (bad in codes.first) {
                val (activity, opened) = create(form(type), bad)
                assertNull("$type $bad", opened)
                // A refused code sets an error on the code field.
                assertNotNull(activity.binding.etTitle.error)
            }
            val (_, opened) = create(form(type), codes.second)
            assertEquals(type.toString(), opened?.getStringExtra("subType"))
            assertEquals(codes.second, opened?.getStringExtra("content"))
        }
        // Code 128 takes digits and symbols; Code 93 and 39 ask the keyboard for capitals.
        val (_, code128) = create(form(ProductType.CODE_128), "AB-12/x")
        assertEquals("AB-12/x", code128?.getStringExtra("content"))
        for (type in listOf(ProductType.CODE_93, ProductType.CODE_39)) {
            val (activity, _) = create(form(type), "")
            // Masking with the wanted flags ignores any other input-type flags the field sets.
            val wanted = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
            assertEquals(wanted, activity.binding.etTitle.inputType and wanted)
        }
    }
}
