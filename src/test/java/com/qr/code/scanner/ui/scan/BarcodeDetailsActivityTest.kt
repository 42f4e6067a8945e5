/*
 * Checks BarcodeDetailsActivity for each scan type: the label and value rows it builds in
 * dataLayout, and the intent, clipboard text or toast each action button produces. A scan arrives
 * in one of two ways. With open it comes as a Gson JSON "content" extra plus optional JSON extras;
 * with openFromHistory it comes through a real HistoryAdapter row tap. Each click is read back as
 * the shadow activity's next started intent. The product tests point the lookup at a
 * ProductServer, or at a closed local port, through the product.api.url system property, then wait
 * for the loading dialog to close.
 */
package com.qr.code.scanner.ui.scan

import android.app.Activity
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import android.provider.ContactsContract.CommonDataKinds.Event
import android.provider.ContactsContract.Intents.Insert
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.google.gson.Gson
import com.qr.code.scanner.R
import com.qr.code.scanner.appPrefs
import com.qr.code.scanner.listener.DeleteListener
import com.qr.code.scanner.stubs.ProductServer
import com.qr.code.scanner.ui.history.HistoryAdapter
import com.qr.code.scanner.ui.history.HistoryModel
import org.junit.After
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
import org.robolectric.shadows.ShadowToast
import java.net.InetAddress
import java.net.ServerSocket
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class BarcodeDetailsActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs after every test, so a URL that openProduct set cannot reach later tests.
     */
    @After
    fun clearProductUrl() {
        System.clearProperty("product.api.url")
    }

    /**
     * type is a string resource id. The model stores the resolved text, which is the same text
     * txtType is later expected to show.
     */
    private fun scan(type: Int, title: String, raw: String) =
        HistoryModel(title, app.getString(type), createAt = 1_700_000_000_000, rawValue = raw)

    /** Opened as ScanFragment.getCodeInformation opens it: "content" plus its JSON extras. */
    private fun open(model: HistoryModel, vararg json: Pair<String, Any>): BarcodeDetailsActivity {
        val intent = Intent(app, BarcodeDetailsActivity::class.java)
            .putExtra("content", Gson().toJson(model))
        // Each extra value is JSON-encoded on its own, so a ContactModel or CalendarModel arrives
        // as a string, in the same way as the content extra.
        json.forEach { (key, value) -> intent.putExtra(key, Gson().toJson(value)) }
        return Robolectric.buildActivity(BarcodeDetailsActivity::class.java, intent).setup().get()
    }

    /** Opened as a tap on a scan history row opens it (with "contact" and "calendar" always). */
    private fun openFromHistory(model: HistoryModel): BarcodeDetailsActivity {
        // A plain activity hosts the adapter, giving the row's click a context to start from and a
        // shadow that records the intent.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = HistoryAdapter(host, true, arrayListOf(model), object : DeleteListener {
            override fun onCheckedListener(isChecked: Boolean) {}
            override fun onDeleteListener(arrayList: ArrayList<HistoryModel>) {}
        })
        // Any FrameLayout parent and view type 0 are enough to inflate and bind the single row at
        // position 0.
        val holder = adapter.onCreateViewHolder(FrameLayout(host), 0)
        adapter.onBindViewHolder(holder, 0)
        holder.itemView.performClick()
        val intent = shadowOf(host).nextStartedActivity
        return Robolectric.buildActivity(BarcodeDetailsActivity::class.java, intent).setup().get()
    }

    /**
     * Each child of dataLayout is a row whose first two children are the label and value
     * TextViews. Joining their texts with a space gives strings such as "Network: Home Net".
     */
    private fun rows(activity: BarcodeDetailsActivity) = activity.binding.dataLayout.let { layout ->
        (0 until layout.childCount).map { layout.getChildAt(it) as ViewGroup }
    }.map { row ->
        "${(row.getChildAt(0) as TextView).text} ${(row.getChildAt(1) as TextView).text}"
    }

    /**
     * Returns the intent the click started. nextStartedActivity also removes it from the queue, so
     * consecutive clicks each read only their own intent.
     */
    private fun click(activity: Activity, button: View): Intent {
        button.performClick()
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * Fails with a null error if nothing has been copied yet.
     */
    private fun clipboardText() = app.getSystemService(ClipboardManager::class.java)
        .primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun wifiRowsConnectAndPassword() {
        // A WIFI payload where T is the security type, S the network name and P the password. The
        // three rows follow the order Network, Security, Password.
        val raw = "WIFI:T:WPA;S:Home Net;P:s3cret;;"
        val activity = open(scan(R.string.wifi, "Home Net", raw))
        assertEquals(
            listOf("Network: Home Net", "Security: WPA", "Password: s3cret"), rows(activity),
        )
        val connect = click(activity, activity.binding.btnConnect)
        assertEquals(Settings.ACTION_WIFI_SETTINGS, connect.action)
        // The password button copies only the P value and confirms with a toast.
        activity.binding.btnPassword.performClick()
        assertEquals("s3cret", clipboardText())
        assertEquals("Password copied", ShadowToast.getTextOfLatestToast())

    }

    @Test
    fun contactRowsOnlyForFieldsAndItsButtons() {
        // url holds two lines. The row shows both, while Open is expected to use only the first.
        val contact = ContactModel(
            name = "Ann Lee", phone = "+15550100", mail = "ann@example.com",
            bday = "19900115", url = "https://ann.example\nhttps://other.example",
        )
        val model = scan(R.string.contacts, contact.name, "BEGIN:VCARD\nFN:Ann Lee\nEND:VCARD")
        model.contactModel = contact
        val activity = openFromHistory(model)
        assertEquals(
            listOf(
                "Name: Ann Lee", "Tel: +15550100", "Mail: ann@example.com", "Birthday: 19900115",
                "URL: https://ann.example\nhttps://other.example",
            ),
            rows(activity),
        )
        assertEquals(View.GONE, activity.binding.btnMap.visibility)

        val add = click(activity, activity.binding.btnAddContact)
        assertEquals(Intent.ACTION_INSERT, add.action)
        assertEquals("Ann Lee", add.getStringExtra(Insert.NAME))
        assertEquals(contact.phone, add.getStringExtra(Insert.PHONE))
        assertEquals(contact.mail, add.getStringExtra(Insert.EMAIL))
        // The birthday goes in as the single ContentValues data row, of the birthday Event type,
        // with START_DATE holding the raw "19900115" text.
        val birthday =
            add.getParcelableArrayListExtra(Insert.DATA, ContentValues::class.java)!!.single()
        assertEquals(Event.CONTENT_ITEM_TYPE, birthday.getAsString(Event.MIMETYPE))
        assertEquals(Event.TYPE_BIRTHDAY, birthday.getAsInteger(Event.TYPE))
        assertEquals("19900115", birthday.getAsString(Event.START_DATE))

        val call = click(activity, activity.binding.btnCall)
        assertEquals(Intent.ACTION_DIAL, call.action)
        assertEquals("tel:+15550100", call.data.toString())
        val mail = click(activity, activity.binding.btnSendMail)
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(contact.mail, mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        // With nothing to send as the body, the text extra is an empty string rather than missing.
        assertEquals("", mail.getStringExtra(Intent.EXTRA_TEXT))
        // Open takes the first of the contact's URLs.
        val open = click(activity, activity.binding.btnOpen)
        assertEquals("https://ann.example", open.data.toString())

        // No birthday: the form carries no data row.
        val bo = scan(R.string.contacts, "Bo", "BEGIN:VCARD\nFN:Bo\nEND:VCARD")
        // Here the contact comes as the JSON "contact" extra instead of on the model, so both
        // input paths are covered.
        val noBirthday = open(bo, "contact" to ContactModel(name = "Bo"))
        assertEquals(listOf("Name: Bo"), rows(noBirthday))
        assertFalse(click(noBirthday, noBirthday.binding.btnAddContact).hasExtra(Insert.DATA))
    }

    @Test
    fun emailRowsSummaryAndSendMail() {
        // The title is the address. Subject and body come from rawValue through its SUB: and BODY:
        // parts.
        val activity = open(scan(R.string.email, "ann@example.com", "SUB:Hello;BODY:See you;"))
        assertEquals(
            listOf("Mail: ann@example.com", "Subject: Hello", "Body: See you"), rows(activity),
        )
        val mail = click(activity, activity.binding.btnSendMail2)
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The data is the bare mailto: scheme; the address list, subject and body travel as
        // extras.
        assertEquals("mailto:", mail.data.toString())
        assertEquals("ann@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertEquals("Hello", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("See you", mail.getStringExtra(Intent.EXTRA_TEXT))

        // Neither subject nor body: the short summary in the title, no rows.
        val short = open(scan(R.string.email, "ann@example.com", ""))
        assertEquals("Mail: ann@example.com", short.binding.txtTitle.text.toString())
        assertEquals(0, short.binding.dataLayout.childCount)

    }

    @Test
    fun phoneDialsAndAddsContact() {
        val activity = open(scan(R.string.phone, "+15550100", "tel:+15550100"))
        assertEquals("+15550100", activity.binding.txtTitle.text.toString())
        val call = click(activity, activity.binding.btnCall2)
        assertEquals(Intent.ACTION_DIAL, call.action)
        assertEquals("tel:+15550100", call.data.toString())
        val add = click(activity, activity.binding.btnAddContact2)
        assertEquals("+15550100", add.getStringExtra(Insert.PHONE))
    }

    @Test
    fun smsRowsAndSend() {
        // For SMS, the title is the number and rawValue is the message body.
        val activity = open(scan(R.string.sms, "+15550100", "See you at 6"))
        assertEquals(listOf("Tel: +15550100", "Content: See you at 6"), rows(activity))
        val sms = click(activity, activity.binding.btnSendSms2)
        assertEquals(Intent.ACTION_VIEW, sms.action)
        assertEquals("smsto:+15550100", sms.data.toString())
        assertEquals("See you at 6", sms.getStringExtra("sms_body"))
    }

    @Test
    fun calendarRowsAndAddEventTimedAndAllDay() {
        // The default zone is saved and switched to UTC, so the event's local times convert to the
        // same millis the millis helper gives. The finally block restores it for the tests that
        // follow.
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        try {
            // Dates are day-month-year with unpadded hour, minute and second. For example,
            // "15-3-2025 9:30:0" is 15 March 2025 at 09:30:00. The final false marks a timed
            // event.
            val event = CalendarModel(
                "Team meeting", "Room 4", "Plans", "15-3-2025 9:30:0", "15-3-2025 10:0:0", false,
            )
            val model = scan(R.string.calendar, event.summary, "BEGIN:VEVENT\nEND:VEVENT")
            model.calendarModel = event
            val activity = openFromHistory(model)
            assertEquals(
                listOf(
                    "Summary: Team meeting", "Location: Room 4", "Content: Plans",
                    "Start: 15-3-2025 9:30:0", "End: 15-3-2025 10:0:0",
                ),
                rows(activity),
            )
            val add = click(activity, activity.binding.btnAddEvent)
            assertEquals(Intent.ACTION_EDIT, add.action)
            assertEquals("vnd.android.cursor.item/event", add.type)
            // Under UTC, 9:30 on 15 March 2025 must equal millis(2025, 3, 15, 9, 30). A default of
            // -1 makes a missing extra fail.
            assertEquals(millis(2025, 3, 15, 9, 30), add.getLongExtra("beginTime", -1))
            assertEquals(millis(2025, 3, 15, 10, 0), add.getLongExtra("endTime", -1))
            assertFalse(add.getBooleanExtra("allDay", true))
            assertEquals("Team meeting", add.getStringExtra("title"))
            assertEquals("Room 4", add.getStringExtra("location"))

            // All-day dates carry no time of day, so begin and end fall at midnight UTC on 1 and 2
            // May.
            val allDay = CalendarModel("Holiday", "", "", "1-5-2025", "2-5-2025", true)
            val day = open(scan(R.string.calendar, "Holiday", ""), "calendar" to allDay)
            val addDay = click(day, day.binding.btnAddEvent)
            assertEquals(millis(2025, 5, 1, 0, 0), addDay.getLongExtra("beginTime", -1))
            assertEquals(millis(2025, 5, 2, 0, 0), addDay.getLongExtra("endTime", -1))
            assertTrue(addDay.getBooleanExtra("allDay", false))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    /**
     * Gives the epoch millis of a UTC wall-clock time, to the minute.
     */
    private fun millis(y: Int, m: Int, d: Int, h: Int, min: Int) =
        LocalDateTime.of(y, m, d, h, min).toInstant(ZoneOffset.UTC).toEpochMilli()

    @Test
    fun geoRowsNavigateAndMap() {
        // The title holds latitude and longitude joined by " || ", the form ScanFragmentTest
        // expects a geo scan to be saved in.
        val activity = open(scan(R.string.geo, "12.5 || 45.25", "geo:12.5,45.25"))
        assertEquals(listOf("Latitude: 12.5", "Longitude: 45.25"), rows(activity))
        // Navigate builds a Google Maps directions URL with the coordinates as daddr, while
        // btnMap2 opens the plain geo: URI.
        assertEquals(
            "http://maps.google.com/maps?f=d&hl=en&daddr=12.5,45.25",
            click(activity, activity.binding.btnNavigate).data.toString(),
        )
        assertEquals("geo:12.5,45.25", click(activity, activity.binding.btnMap2).data.toString())
    }

    @Test
    fun urlOpensAndItsLabelFollowsTheDomain() {
        // Both types share the Open button; txtType shows the resolved type string for each.
        for ((type, url) in listOf(
            R.string.url to "https://example.com/page?a=1",
            R.string.youtube to "https://www.youtube.com/watch?v=abc",
        )) {
            val activity = open(scan(type, url, url))
            assertEquals(app.getString(type), activity.binding.txtType.text.toString())
            val view = click(activity, activity.binding.btnOpen)
            assertEquals(Intent.ACTION_VIEW, view.action)
            assertEquals(url, view.data.toString())
        }
        // A link no installed app opens says so rather than crashing.
        shadowOf(app).checkActivities(true)
        val bare = open(scan(R.string.url, "example.com", "example.com"))
        bare.binding.btnOpen.performClick()
        assertEquals(app.getString(R.string.app_not_installed), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun textWebSearchUsesTheChosenEngine() {
        // An empty engine setting falls back to Google. Both engines percent-encode the query,
        // with %20 for a space and %26 for &.
        for ((engine, expected) in listOf(
            "" to "https://www.google.com/search?q=tea%20%26%20cake",
            "Yandex" to "https://yandex.com/search?text=tea%20%26%20cake",
        )) {
            appPrefs().defaultSearchEngine = engine
            val activity = open(scan(R.string.text, "tea & cake", "tea & cake"))
            val search = click(activity, activity.binding.btnWebSearch)
            assertEquals(Intent.ACTION_VIEW, search.action)
            assertEquals(expected, search.data.toString())
        }
    }

    @Test
    fun copyAndShareCarryTheRowsOrElseTheText() {
        val wifi = open(scan(R.string.wifi, "Home", "WIFI:T:WPA;S:Home;P:abc;;"))
        // Copy and share join the rows with a newline after each one, the last included. A scan
        // with no rows copies its plain text instead.
        val rowsText = "Network: Home\nSecurity: WPA\nPassword: abc\n"
        wifi.binding.btnCopy.performClick()
        assertEquals(rowsText, clipboardText())
        val share = click(wifi, wifi.binding.btnShare)
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The share is wrapped in a chooser, and the actual ACTION_SEND intent sits in its
        // EXTRA_INTENT.
        val send = share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(rowsText, send.getStringExtra(Intent.EXTRA_TEXT))

        val text = open(scan(R.string.text, "just words", "just words"))
        text.binding.btnCopy.performClick()
        assertEquals("just words", clipboardText())
    }

    @Test
    fun favouriteToggleIsStoredInScanFavourites() {
        // The same model is opened twice. The second open finds the stored entry, so its tap
        // removes it, and the list ends empty.
        val model = scan(R.string.text, "keep me", "keep me")
        val first = open(model)
        first.binding.ivFavorite.performClick()
        assertEquals(listOf(model), appPrefs().getScanFavorite())

        // Opened again it is starred, so a tap removes it.
        val again = open(model)
        again.binding.ivFavorite.performClick()
        assertEquals(emptyList<HistoryModel>(), appPrefs().getScanFavorite())
    }

    /**
     * Loops until the latest dialog, the loading dialog, closes. Each turn sleeps 20 ms and then
     * runs main-looper work, because the lookup's reply does not come from the main looper alone.
     * The 10-second deadline bounds the wait, and the assert after the loop fails the test if the
     * dialog is still up.
     */
    private fun openProduct(code: String, baseUrl: String): BarcodeDetailsActivity {
        System.setProperty("product.api.url", baseUrl)
        val activity = open(scan(R.string.product, code, code))
        val deadline = System.currentTimeMillis() + 10_000
        while (ShadowDialog.getLatestDialog().isShowing && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        return activity
    }

    @Test
    fun knownProductShowsItsFirstOffer() {
        val server = ProductServer.start(0)
        // The try/finally stops the server even when an assert fails.
        try {
            val activity = openProduct("96385074", server.baseUrl())
            val b = activity.binding
            assertEquals(View.VISIBLE, b.layoutProduct.visibility)
            assertEquals("HB Pencils, pack of 2", b.txtProductName.text.toString())
            // The price is "$" followed by the number as the offer gives it, here "1.1" with no
            // padding to two decimals.
            assertEquals("$1.1", b.txtProductPrice.text.toString())
            assertEquals("Code: 96385074", b.txtProductCode.text.toString())
            // A found product hides txtTitle in favour of layoutProduct, and Open goes to the
            // first offer's link.
            assertEquals(View.GONE, b.txtTitle.visibility)
            val open = click(activity, b.btnOpen)
            assertEquals("https://store.example/pencils/hb-2", open.data.toString())
        } finally {
            server.stop()
        }
    }

    @Test
    fun unknownProductOrNoServiceShowsNoProduct() {
        val server = ProductServer.start(0)
        try {
            // An unknown code and a known one without offers.
            for (code in listOf("111111111111", "0737961234501")) {
                val activity = openProduct(code, server.baseUrl())
                assertEquals(View.GONE, activity.binding.layoutProduct.visibility)
                assertEquals(View.VISIBLE, activity.binding.txtTitle.visibility)
            }
        } finally {
            server.stop()
        }
        // Binds a free loopback port and closes it at once, so a connection there is refused and
        // the lookup fails as if the service were unreachable.
        val closedPort = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { it.localPort }
        val activity = openProduct("96385074", "http://127.0.0.1:$closedPort/")
        assertEquals(View.GONE, activity.binding.layoutProduct.visibility)
        assertEquals(View.VISIBLE, activity.binding.txtTitle.visibility)
        // With no product shown, the title falls back to the scanned code itself.
        assertEquals("96385074", activity.binding.txtTitle.text.toString())
    }
}
