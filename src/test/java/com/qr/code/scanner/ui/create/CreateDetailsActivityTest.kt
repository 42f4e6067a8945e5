/*
 * Drives CreateDetailsActivity as a user would: each test opens the form with a type label, fills
 * its fields through the view binding, taps Create and reads the Intent it starts for
 * CreateResultActivity. Robolectric records that Intent instead of launching it, so the title and
 * content extras can be compared with the exact text the form built, such as a WIFI string, a
 * vCard, a VEVENT, or a mailto, smsto or geo link. The clipboard test instead checks the copy bar,
 * which offers clipboard text only when it suits the form's type.
 */
package com.qr.code.scanner.ui.create

import android.app.DatePickerDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.widget.EditText
import com.qr.code.scanner.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CreateDetailsActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Opens the form for the label as the Create grid does, fills it, taps Create. */
    private fun create(label: Int, fill: CreateDetailsActivity.() -> Unit): Intent {
        val activity = form(label)
        activity.fill()
        activity.binding.btnCreate.performClick()
        // nextStartedActivity returns the recorded Intent and removes it from the queue, so a test
        // that creates several times sees each Intent once.
        val result = shadowOf(activity).nextStartedActivity
        assertEquals(CreateResultActivity::class.java.name, result.component?.className)
        // The type label the form was opened with is passed on unchanged to the result screen.
        assertEquals(app.getString(label), result.getStringExtra("type"))
        return result
    }

    /**
     * setup() runs the activity through create, start and resume, so the form is laid out before
     * the test touches its fields.
     */
    private fun form(label: Int) = Robolectric.buildActivity(
        CreateDetailsActivity::class.java,
        Intent(app, CreateDetailsActivity::class.java).putExtra("type", app.getString(label))
    ).setup().get()

    /** Types the text into the field as a keyboard does: key events through the field's input type. */
    private fun CreateDetailsActivity.type(field: EditText, text: String) {
        // Focus makes the activity's dispatchKeyEvent deliver the keys to this field.
        field.requestFocus()
        for (char in text) {
            // Only '-', '.' and the digits map to keys; digit key codes run in a row, so '7' gives
            // KEYCODE_0 + 7.
            val key = when (char) {
                '-' -> KeyEvent.KEYCODE_MINUS
                '.' -> KeyEvent.KEYCODE_PERIOD
                else -> KeyEvent.KEYCODE_0 + (char - '0')
            }
            // Unlike setText, key events pass through the field's key listener, so a character the
            // input type refuses never reaches the text.
            dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))
            dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, key))
        }
    }

    private fun Intent.titleAndContent() = listOf(getStringExtra("title"), getStringExtra("content"))

    @Test
    fun copyBarOffersOnlyClipboardTextThatFitsTheForm() {
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", "see you at 5"))
        for (label in listOf(R.string.url, R.string.contacts)) {
            // "see you at 5" is neither a link nor contact data, so neither form shows the bar.
            assertFalse(form(label).binding.layoutCopy.isShown)
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", "http://x.example"))
        val url = form(R.string.url)
        assertTrue(url.binding.layoutCopy.isShown)
        assertEquals("http://x.example", url.binding.txtCopied.text.toString())
        // Tapping the bar copies the offered text into the first field.
        url.binding.layoutCopy.performClick()
        assertEquals("http://x.example", url.binding.etTitle.text.toString())
    }

    @Test
    fun wifiAndContactBuildTheirCodes() {
        // Each pair is the security label chosen in the dropdown and the T value it must produce;
        // "None" yields nopass and an empty P.
        for ((security, code) in listOf("WPA/WPA2" to "WPA", "WEP" to "WEP", "None" to "nopass")) {
            val wifi = create(R.string.wifi) {
                binding.etTitle.setText("Home")
                // Passing false stops the dropdown from filtering, so no suggestion list opens
                // while the choice is set.
                binding.txtWifiType.setText(security, false)
                if (security != "None") binding.etSubTitle.setText("secret")
            }
            val password = if (security == "None") "" else "secret"
            // For WEP this is "WIFI:S:Home;T:WEP;P:secret;H:false;".
            assertEquals(listOf("SSID : Home", "WIFI:S:Home;T:$code;P:$password;H:false;"), wifi.titleAndContent())
        }

        val contact = create(R.string.contacts) {
            binding.etTitle.setText("Ann Lee")
            binding.etSubTitle.setText("5551234")
            binding.etMail.setText("ann@example.com")
        }
        val vcard = "BEGIN:VCARD\nVERSION:3.0\nFN:Ann Lee\nTEL;TYPE=CELL:5551234\n" +
            "EMAIL;TYPE=INTERNET:ann@example.com\nEND:VCARD"
        assertEquals(listOf("Name: Ann Lee", vcard), contact.titleAndContent())

        val card = create(R.string.my_card) {
            binding.etTitle.setText("Ann Lee")
            binding.etOrganization.setText("Acme")
            binding.etAddress.setText("1 Main St")
            binding.etNote.setText("hi")
        }
        val cardLines = card.getStringExtra("content")!!.lines()
        assertEquals(listOf("ORG:Acme", "ADR;WORK:1 Main St", "NOTE:hi"), cardLines.subList(5, 8))
    }

    @Test
    fun mailAndSmsLeaveOutEmptyParts() {
        fun mail(subject: String, body: String) = create(R.string.email) {
            binding.etTitle.setText("ann@example.com")
            binding.ivExpand.performClick()
            binding.etSubTitle.setText(subject)
            binding.etMail.setText(body)
        }.titleAndContent()
        // With subject and body empty, neither a query part nor a ? appears.
        assertEquals(listOf("ann@example.com", "mailto:ann@example.com"), mail("", ""))
        assertEquals("mailto:ann@example.com?subject=Hi&body=See you", mail("Hi", "See you")[1])
        // An empty subject is dropped while the body stays, and the space in the body is not
        // escaped.
        assertEquals("mailto:ann@example.com?body=See you", mail("", "See you")[1])

        fun sms(body: String) = create(R.string.sms) {
            binding.etTitle.setText("5551234")
            binding.etSubTitle.setText(body)
        }.titleAndContent()
        // An empty body leaves no trailing colon.
        assertEquals(listOf("SMS: 5551234", "smsto:5551234"), sms(""))
        assertEquals("smsto:5551234:hello", sms("hello")[1])
    }

    @Test
    fun allDayEventUsesDates() {
        val event = create(R.string.calendar) {
            binding.etTitle.setText("Party")
            binding.ivExpand.performClick()
            binding.etSubTitle.setText("Hall")
            binding.etMail.setText("Bring cake")
            // All-day is switched on before the dates are picked, so the start and end fields open
            // date pickers.
            binding.switchAllDay.isChecked = true
            for ((field, day) in listOf(binding.etStartTime to 7, binding.etEndTime to 8)) {
                field.performClick()
                val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
                // DatePickerDialog months count from 0, so 2 is March and the start becomes 7
                // March 2025.
                picker.updateDate(2025, 2, day)
                picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                // Running the main looper lets the picker's pending work finish before the next
                // field opens its own dialog.
                shadowOf(Looper.getMainLooper()).idle()
            }
            // The field shows day then month, so 7 March reads "07-03".
            assertEquals("07-03", binding.etStartTime.text.toString())
        }
        val vevent = "BEGIN:VEVENT\nSUMMARY:Party\nLOCATION:Hall\nDESCRIPTION:Bring cake\n" +
            "DTSTART;VALUE=DATE:20250307\nDTEND;VALUE=DATE:20250308\nEND:VEVENT"
        // All-day events carry DTSTART and DTEND as plain dates marked VALUE=DATE, with no time
        // part.
        assertEquals(listOf("Calendar: Party", vevent), event.titleAndContent())
    }

    @Test
    fun geoAndFacebookLinks() {
        val geo = create(R.string.geo) {
            // The coordinates are typed key by key, so the minus sign and the decimal point must
            // pass the field's input type.
            type(binding.etTitle, "-33.8568")
            type(binding.etSubTitle, "151.2153")
        }
        assertEquals(listOf("-33.8568", "geo:-33.8568,151.2153"), geo.titleAndContent())

        // A bare id is turned into a full facebook.com link.
        val byId = create(R.string.facebook) { binding.etTitle.setText("ann.lee") }
        assertEquals(listOf("ann.lee", "https://www.facebook.com/ann.lee"), byId.titleAndContent())
        val byUrl = create(R.string.facebook) {
            // Tab 1 switches the field to take a whole link, which is passed on as typed.
            binding.tabLayoutApp.getTabAt(1)!!.select()
            binding.etTitle.setText("https://fb.me/ann")
        }
        assertEquals("https://fb.me/ann", byUrl.getStringExtra("content"))
    }
}
