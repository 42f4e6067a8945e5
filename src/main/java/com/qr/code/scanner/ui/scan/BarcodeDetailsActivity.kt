/*
 * Shows the details of one scanned code and offers actions that hand it to other apps. initUi
 * decodes a HistoryModel from the "content" intent extra. setUiFromType then picks a branch by
 * comparing model.type with localized type labels, sets the header, shows that type's buttons and,
 * for structured types, builds a label/value table through setData. Contact and calendar data come
 * from their own JSON extras, and product codes also start an asynchronous product lookup. The
 * fields address, number, url and copiedData carry values from those branches to the shared button
 * handlers wired in setListeners.
 */
package com.qr.code.scanner.ui.scan

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.provider.ContactsContract
import android.provider.Settings
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.bumptech.glide.Glide
import com.controlhippo.retrofit.RetrofitClient
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.qr.code.scanner.R
import com.qr.code.scanner.common.gone
import com.qr.code.scanner.common.visible
import com.qr.code.scanner.databinding.ActivityBarcodeDetailsBinding
import com.qr.code.scanner.databinding.LayoutDeepLinkDialogBinding
import com.qr.code.scanner.retrofit.Item
import com.qr.code.scanner.retrofit.ProductResponse
import com.qr.code.scanner.retrofit.ProductService
import com.qr.code.scanner.ui.base.BaseActivity
import com.qr.code.scanner.ui.history.HistoryModel
import com.qr.code.scanner.ui.settings.SearchEngine

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.TimeZone

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each instance serves one scanned entry. binding, sharedPrefs, activity, showLoader and
 * hideLoader are not declared here; they are reached through BaseActivity, which inflates the
 * generated layout binding.
 */
class BarcodeDetailsActivity :
    BaseActivity<ActivityBarcodeDetailsBinding>(ActivityBarcodeDetailsBinding::inflate) {
    /**
     * Assigned once in initUi before setUiFromType runs, and read by every branch and by the
     * favorite toggle; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var model: HistoryModel

    /**
     * Recipient for the shared mail button. Only the contacts branch fills it, with the contact's
     * mail; otherwise composeMail gets an empty recipient.
     */
    private var address = ""
    /**
     * Recipient for the shared SMS button. Only the SMS branch sets it, from model.title;
     * otherwise the URI is a bare "smsto:".
     */
    private var number = ""
    /**
     * Target for the open button. Type branches and the product card write it just before opening;
     * the generic handler in setListeners falls back to the title text while it is still empty.
     */
    private var url = ""
    /**
     * Text for copy and share. setData appends one "label value" line per row, so structured types
     * copy their whole table; while it stays empty the handlers take the title text instead.
     */
    private var copiedData = ""
    /**
     * Mirrors whether model is stored as a favorite in sharedPrefs; read once in initUi, then
     * flipped on each tap of the star.
     */
    private var isFavorite = false

    /**
     * Decodes the entry, lays the screen out for its type, then shows the scan bitmap and the
     * favorite state. setUiFromType has to come after model is assigned, because every branch
     * reads it.
     */
    override fun initUi() {
        // The extra holds the entry as JSON text, which Gson maps onto HistoryModel through the
        // type token below.
        val content = intent.getStringExtra("content")
        // Each anonymous TypeToken subclass keeps its model type available to Gson at runtime.
        val historyType = object : TypeToken<HistoryModel>() {}.type
        this.model = Gson().fromJson(content, historyType)
        Log.d("scan", "initUi: ${model.type}")

        setUiFromType()

        // Read from a static holder on ScanFragment; when it is null, the image view keeps
        // whatever the layout gives it.
        val scannedImage = ScanFragment.scannedImage
        if (scannedImage != null) {
            binding.ivQrCode.setImageBitmap(scannedImage)
        }
        // Only the favorite case is restyled here, with the filled star tinted in the primary
        // color; otherwise the star keeps the look the layout gives it.
        isFavorite = sharedPrefs.checkScanFavorite(model)
        if (isFavorite) {
            binding.ivFavorite.setImageResource(R.drawable.baseline_star_24)
            binding.ivFavorite.setColorFilter(
                this.activity.getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN
            )
        }
    }


    /**
     * Wires the buttons shared by several types. Some branches of setUiFromType give the open and
     * mail buttons their own listeners; a view keeps only one click listener, so whichever
     * assignment runs later is the one used.
     */
    override fun setListeners() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        // Icon, tint and stored favorite change first, and the flag flips last, so the branch
        // taken always reflects the state before the tap.
        binding.ivFavorite.setOnClickListener {
            if (isFavorite) {
                binding.ivFavorite.setImageResource(R.drawable.baseline_star_border_24)
                binding.ivFavorite.setColorFilter(
                    this.activity.getColor(R.color.black), PorterDuff.Mode.SRC_IN
                )
                sharedPrefs.removeScanFavorite(model)
            } else {
                binding.ivFavorite.setImageResource(R.drawable.baseline_star_24)
                binding.ivFavorite.setColorFilter(
                    this.activity.getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN
                )
                sharedPrefs.addScanFavorite(model)
            }
            isFavorite = !isFavorite
        }

        // Searches the title text with the engine stored in preferences. The stored value is
        // compared with each SearchEngine constant's toString(), and any other value falls to
        // Google. The query is percent-encoded, so a title "milk 1L" goes out as milk%201L.
        binding.btnWebSearch.setOnClickListener {
            val query = Uri.encode(binding.txtTitle.text.toString())
            val default = this.sharedPrefs.defaultSearchEngine
            val searchUrl = when (default) {
                SearchEngine.Bing.toString() -> "https://www.bing.com/search?q=$query"
                SearchEngine.Yahoo.toString() -> "https://search.yahoo.com/search?q=$query"
                SearchEngine.DuckDuckGo.toString() -> "https://duckduckgo.com/search?q=$query"
                SearchEngine.Ecosia.toString() -> "https://www.ecosia.org/search?q=$query"
                SearchEngine.Yandex.toString() -> "https://yandex.com/search?text=$query"
                else -> "https://www.google.com/search?q=$query"
            }
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(searchUrl)))
        }
        // Copies copiedData to the clipboard under the label scan_result. If no table filled it,
        // the visible title text is taken and kept for later taps.
        binding.btnCopy.setOnClickListener {
            if (copiedData.isEmpty()) {
                copiedData = binding.txtTitle.text.toString()
            }
            val clipboardManager =
                this.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText("scan_result", copiedData)
            clipboardManager.setPrimaryClip(clipData)
            Toast.makeText(this.activity, getString(R.string.copy_lbl), Toast.LENGTH_SHORT).show()
        }
        // Share sends the same text as copy, as a plain-text ACTION_SEND shown through a chooser.
        binding.btnShare.setOnClickListener {
            if (copiedData.isEmpty()) {
                copiedData = binding.txtTitle.text.toString()
            }
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_TEXT, copiedData)
            intent.type = "text/plain"
            startActivity(Intent.createChooser(intent, "Share Result"))
        }
        // Texts the title to number, which stays empty unless the SMS branch set it.
        binding.btnSendSms.setOnClickListener {
            performSms(number, binding.txtTitle.text.toString())
        }
        // Mails the title as the body to address, which stays empty unless the contacts branch set
        // it; the subject is left empty.
        binding.btnSendMail.setOnClickListener {
            composeMail(address, "", binding.txtTitle.text.toString())
        }
        // Generic open: uses url when a branch already set it; otherwise it stores the title text
        // in url and opens that.
        binding.btnOpen.setOnClickListener {
            val title = binding.txtTitle.text.toString()
            if (url.isEmpty()) {
                url = title
            }
            handleDeepLink(Uri.parse(url))
        }
    }


    /**
     * Chooses the layout by matching model.type against type labels read from resources in the
     * current locale, so a type saved as another locale's text matches no branch and lands in the
     * final else. Each branch sets the icon and shows its own buttons. It then either puts text in
     * txtTitle or builds a table with setData and hides the title. The header starts as the raw
     * type string, and several branches overwrite it.
     */
    private fun setUiFromType() {
        binding.txtType.text = model.type
        when (model.type) {
            // Host checks are plain substring tests taken in order, and the first match wins. A
            // value containing facebook.com anywhere, even inside a query, gets the Facebook
            // label. PayPal has two checks, one per domain. An unmatched URL keeps the type label
            // and the generic URL icon.
            this.activity.getString(R.string.url) -> {
                if (model.rawValue.contains("facebook.com")) {
                    binding.txtType.text = this.activity.getString(R.string.facebook)
                    binding.ivType.setImageResource(R.drawable.ic_facebook)
                } else if (model.rawValue.contains("instagram.com")) {
                    binding.txtType.text = this.activity.getString(R.string.instagram)
                    binding.ivType.setImageResource(R.drawable.ic_instagram)
                } else if (model.rawValue.contains("wa.me")) {
                    binding.txtType.text = this.activity.getString(R.string.whatsapp)
                    binding.ivType.setImageResource(R.drawable.ic_whatsapp)
                } else if (model.rawValue.contains("twitter.com")) {
                    binding.txtType.text = this.activity.getString(R.string.twitter)
                    binding.ivType.setImageResource(R.drawable.ic_twitter)
                } else if (model.rawValue.contains("youtube.com")) {
                    binding.txtType.text = this.activity.getString(R.string.youtube)
                    binding.ivType.setImageResource(R.drawable.ic_youtube)
                } else if (model.rawValue.contains("paypal.com")) {
                    binding.txtType.text = this.activity.getString(R.string.paypal)
                    binding.ivType.setImageResource(R.drawable.ic_paypal)
                } else if (model.rawValue.contains("paypal.me")) {
                    binding.txtType.text = this.activity.getString(R.string.paypal)
                    binding.ivType.setImageResource(R.drawable.ic_paypal)
                } else if (model.rawValue.contains("spotify.com")) {
                    binding.txtType.text = this.activity.getString(R.string.spotify)
                    binding.ivType.setImageResource(R.drawable.ic_spotify)
                } else {
                    binding.txtType.text = model.type
                    binding.ivType.setImageResource(R.drawable.ic_url)
                }
                // This open listener reads the title at tap time and stores it in url before
                // opening.
                binding.btnOpen.visible()
                binding.txtTitle.text = model.rawValue
                binding.btnOpen.setOnClickListener {
                    url = binding.txtTitle.text.toString()
                    handleDeepLink(Uri.parse(url))
                }
            }

            // Shows the network name, security type and password as a table, plus buttons to open
            // Wi-Fi settings and to copy the password.
            this.activity.getString(R.string.wifi) -> {
                binding.ivType.setImageResource(R.drawable.ic_wifi)
                binding.btnConnect.visible()
                binding.btnPassword.visible()
                // Fields are read from the "T:", "S:" and "P:" entries, each ending at ';'
                val content = model.rawValue
                // Example: in WIFI:T:WPA;S:Home;P:pass;; the "T:" index is 5, so the value starts
                // at 7 and runs to the ';' at 10, giving WPA. Whenever a substring call throws,
                // the catch leaves that field as an empty string.
                var type = ""
                try {
                    type = content.substring(
                        content.indexOf("T:") + 2,
                        content.indexOf(";", content.indexOf("T:") + 1)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                var ssid = ""
                try {
                    ssid = content.substring(
                        content.indexOf("S:") + 2,
                        content.indexOf(";", content.indexOf("S:") + 1)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                var password = ""
                try {
                    password = content.substring(
                        content.indexOf("P:") + 2,
                        content.indexOf(";", content.indexOf("P:") + 1)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Titles and data are parallel lists that setData pairs by index, so both must
                // grow together.
                val titles = ArrayList<String>()
                val data = ArrayList<String>()

                titles.add(this.activity.getString(R.string.network_name))
                data.add(ssid)

                titles.add(this.activity.getString(R.string.security_type_))
                data.add(type)

                titles.add(this.activity.getString(R.string.password))
                data.add(password)

                setData(titles, data)

                // The table takes the place of the title text.
                binding.txtTitle.gone()
                // Only opens the system Wi-Fi settings screen; none of the parsed values is passed
                // along.
                binding.btnConnect.setOnClickListener {
                    val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
                    startActivity(intent)
                }
                // Copies the parsed password, which is empty if parsing failed, under the clip
                // label wifi_password.
                binding.btnPassword.setOnClickListener {
                    val clipboardManager =
                        this.activity.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    val clipData = ClipData.newPlainText("wifi_password", password)
                    clipboardManager.setPrimaryClip(clipData)
                    Toast.makeText(
                        this.activity, getString(R.string.pass_copy_lbl), Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // Contact fields come from a separate "contact" JSON extra, not from rawValue. Each
            // non-empty field adds one row, so the table holds only the fields the card carried.
            // The map and open buttons appear only when an address or a URL exists.
            this.activity.getString(R.string.contacts) -> {
                val contactExtra = intent.getStringExtra("contact")
                val contactType = object : TypeToken<ContactModel>() {}.type
                val contact = Gson().fromJson<ContactModel>(contactExtra, contactType)

                binding.ivType.setImageResource(R.drawable.ic_contacts)
                binding.layoutControlsOther.visible()
                binding.btnAddContact.visible()
                binding.btnCall.visible()
                binding.btnSendMail.visible()
                val details = StringBuilder()

                val titles = ArrayList<String>()
                val data = ArrayList<String>()

                if (contact.name.isNotEmpty()) {
                    details.append("<b>" + this.activity.getString(R.string.name) + "</b> ${contact.name}")
                    titles.add(this.activity.getString(R.string.name))
                    data.add(contact.name)
                }
                if (contact.phone.isNotEmpty()) {
                    details.append("<br/> <b>" + this.activity.getString(R.string.tel) + "</b> ${contact.phone}")
                    titles.add(this.activity.getString(R.string.tel))
                    data.add(contact.phone)
                }
                if (contact.mail.isNotEmpty()) {
                    details.append("<br/> <b>" + this.activity.getString(R.string.mail_) + "</b> ${contact.mail}")
                    titles.add(this.activity.getString(R.string.mail_))
                    data.add(contact.mail)
                }
                if (contact.address.isNotEmpty()) {
                    details.append("<br/> <b>" + this.activity.getString(R.string.address) + "</b> ${contact.address}")
                    titles.add(this.activity.getString(R.string.address))
                    data.add(contact.address)
                    // The map button appears only when the contact has an address, and opens a
                    // maps search for that address.
                    binding.btnMap.visible()
                    // The address goes into the maps query URL-encoded.
                    binding.btnMap.setOnClickListener {
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://maps.google.co.in/maps?q=" + Uri.encode(contact.address))
                        )
                        startActivity(intent)
                    }
                }
                if (contact.bday.isNotEmpty()) {
                    details.append("<br/> <b>" + this.activity.getString(R.string.bday) + "</b> ${contact.bday}")
                    titles.add(this.activity.getString(R.string.bday))
                    data.add(contact.bday)
                }
                if (contact.org.isNotEmpty()) {
                    details.append("<br/> <b>" + this.activity.getString(R.string.org) + "</b> ${contact.org}")
                    titles.add(this.activity.getString(R.string.org))
                    data.add(contact.org)
                }
                if (contact.note.isNotEmpty()) {
                    details.append("<br/> <b>" + this.activity.getString(R.string.note_) + "</b> ${contact.note}")
                    titles.add(this.activity.getString(R.string.note_))
                    data.add(contact.note)
                }
                // cleanedUrl keeps only the text before the first line break, so "a\nb" opens "a",
                // while the table still shows the full value.
                var cleanedUrl = contact.url
                if (contact.url.isNotEmpty()) {
                    details.append("<br/> <b>" + this.activity.getString(R.string.url_) + "</b> ${contact.url}")
                    titles.add(this.activity.getString(R.string.url_))
                    data.add(contact.url)
                    binding.btnOpen.visible()
                    if (contact.url.contains("\n")) {
                        cleanedUrl = contact.url.substring(0, contact.url.indexOf("\n"))
                    }
                    binding.txtTitle.text = model.rawValue
                    binding.btnOpen.setOnClickListener {
                        url = cleanedUrl
                        handleDeepLink(Uri.parse(cleanedUrl))
                    }
                }
                // Net effect: layoutSpacing is shown in every case, and layoutSpacing2 as well
                // only when there is an address but no URL.
                if ((contact.url.isEmpty() && contact.address.isEmpty()) ||
                    contact.address.isEmpty() || contact.url.isNotEmpty()
                ) {
                    binding.layoutSpacing.visible()
                } else if (contact.url.isEmpty()) {
                    binding.layoutSpacing2.visible()
                    binding.layoutSpacing.visible()
                }
                setData(titles, data)

                binding.txtTitle.gone()
                // Passes the contact's mail to the shared mail handler through address. This
                // branch also installs its own mail listener right below, which sends an empty
                // subject and body.
                address = contact.mail
                binding.btnSendMail.setOnClickListener {
                    composeMail(contact.mail, "", "")
                }
                binding.btnCall.setOnClickListener {
                    performPhoneCall(contact.phone)
                }
                // Add-contact hands every parsed field to the system insert screen, including
                // fields left empty.
                binding.btnAddContact.setOnClickListener {
                    contactIntent(contact)
                }
            }

            // Shows the recipient from model.title with the subject and body parsed from rawValue,
            // plus a send button that pre-fills all three.
            this.activity.getString(R.string.email) -> {
                binding.ivType.setImageResource(R.drawable.ic_mail)
                binding.btnSendMail2.visible()
                val content = model.rawValue
                var subject = ""
                try {
                    subject = content.substring(
                        content.indexOf("SUB:") + 4,
                        content.indexOf(";", content.indexOf("SUB:") + 1)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                var body = ""
                try {
                    body = content.substring(
                        content.indexOf("BODY:") + 5,
                        content.indexOf(";", content.indexOf("BODY:") + 1)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // When neither part is found, the title shows a short formatted line with only the
                // recipient; otherwise a three-row table replaces the title.
                if (subject.isEmpty() && body.isEmpty()) {
                    val details =
                        Html.fromHtml(getString(R.string.mail_details_short, model.title),
                            Html.FROM_HTML_MODE_LEGACY)
                    binding.txtTitle.text = details
                } else {
                    val details = Html.fromHtml(
                        getString(R.string.mail_details, model.title, subject, body),
                        Html.FROM_HTML_MODE_LEGACY
                    )

                    val titles = ArrayList<String>()
                    val data = ArrayList<String>()

                    titles.add(this.activity.getString(R.string.mail_))
                    data.add(model.title)
                    titles.add(this.activity.getString(R.string.subject))
                    data.add(subject)
                    titles.add(this.activity.getString(R.string.body))
                    data.add(body)
                    setData(titles, data)
                    binding.txtTitle.gone()
                }

                // model.title is the recipient.
                binding.btnSendMail2.setOnClickListener {
                    composeMail(model.title, subject, body)
                }
            }

            // The number sits in model.title. Call opens the dialer with it, and Add contact
            // pre-fills a new contact with only the phone field.
            this.activity.getString(R.string.phone) -> {
                binding.ivType.setImageResource(R.drawable.ic_phone)
                binding.btnCall2.visible()
                binding.btnAddContact2.visible()
                binding.txtTitle.text = model.title
                binding.btnCall2.setOnClickListener {
                    performPhoneCall(model.title)
                }
                binding.btnAddContact2.setOnClickListener {
                    val contact = ContactModel(phone = model.title)
                    contactIntent(contact)
                }
            }

            // model.title holds the number and rawValue the message text; both are shown as rows
            // and sent together by the SMS button.
            this.activity.getString(R.string.sms) -> {
                binding.ivType.setImageResource(R.drawable.ic_sms)
                binding.btnSendSms2.visible()
                val titles = ArrayList<String>()
                val data = ArrayList<String>()

                titles.add(this.activity.getString(R.string.tel))
                data.add(model.title)
                titles.add(this.activity.getString(R.string.content))
                data.add(model.rawValue)
                setData(titles, data)

                binding.txtTitle.gone()
                // Lets the shared SMS button reach the same recipient.
                number = model.title
                binding.btnSendSms2.setOnClickListener {
                    performSms(model.title, model.rawValue)
                }
            }

            // Event fields come from the "calendar" JSON extra and are shown as five rows. Start
            // and end appear exactly as stored.
            this.activity.getString(R.string.calendar) -> {
                val calendarExtra = intent.getStringExtra("calendar")
                binding.ivType.setImageResource(R.drawable.ic_calendar)
                binding.btnAddEvent.visible()
                binding.layoutControlsOther.visible()
                binding.btnSendSms.visible()
                binding.btnSendMail.visible()
                binding.layoutSpacing.visible()
                val calendarType = object : TypeToken<CalendarModel>() {}.type
                val event = Gson().fromJson<CalendarModel>(calendarExtra, calendarType)

                val titles = ArrayList<String>()
                val data = ArrayList<String>()

                titles.add(this.activity.getString(R.string.summary))
                data.add(event.summary)
                titles.add(this.activity.getString(R.string.location))
                data.add(event.location)
                titles.add(this.activity.getString(R.string.content))
                data.add(event.content)
                titles.add(this.activity.getString(R.string.start))
                data.add(event.startTime)
                titles.add(this.activity.getString(R.string.end))
                data.add(event.endTime)
                setData(titles, data)
                binding.txtTitle.gone()
                // Start and end are parsed with a day-month-year pattern, plus hours, minutes and
                // seconds unless the event is all-day; text that does not fit becomes 0. The
                // millis, the all-day flag, the summary as title and the location go to the
                // calendar app's edit screen.
                binding.btnAddEvent.setOnClickListener {
                    val dateFormat =
                        if (event.allDay) "dd-MM-yyyy" else "dd-MM-yyyy HH:mm:ss"
                    val beginTimeInMillis =
                        convertStringToMillis(event.startTime, dateFormat)
                    val endTimeInMillis = convertStringToMillis(event.endTime, dateFormat)
                    val intent = Intent(Intent.ACTION_EDIT)
                    intent.type = "vnd.android.cursor.item/event"
                    intent.putExtra("beginTime", beginTimeInMillis)
                    intent.putExtra("allDay", event.allDay)
                    intent.putExtra("endTime", endTimeInMillis)
                    intent.putExtra("title", event.summary)
                    intent.putExtra("location", event.location)
                    startActivity(intent)
                }
            }

            // Latitude is the text between the first ':' and the first ','; longitude is
            // everything after that comma. For geo:12.5,77.6 this gives 12.5 and 77.6. Without a
            // comma the latitude read throws and the field stays empty.
            this.activity.getString(R.string.geo) -> {
                binding.ivType.setImageResource(R.drawable.ic_geo)
                binding.btnMap2.visible()
                binding.btnNavigate.visible()
                val content = model.rawValue
                var latitude = ""
                try {
                    latitude = content.substring(content.indexOf(":") + 1, content.indexOf(","))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                var longitude = ""
                try {
                    longitude = content.substring(content.indexOf(",") + 1)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val titles = ArrayList<String>()
                val data = ArrayList<String>()

                titles.add(this.activity.getString(R.string.latitude_))
                data.add(latitude)
                titles.add(this.activity.getString(R.string.longitude_))
                data.add(longitude)
                setData(titles, data)
                binding.txtTitle.gone()
                // Navigate asks maps for directions to the parsed latitude,longitude pair.
                binding.btnNavigate.setOnClickListener {
                    val uri =
                        "http://maps.google.com/maps?f=d&hl=en&daddr=$latitude,$longitude"
                    val intent =
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(uri)
                        )
                    startActivity(intent)
                }
                // Show-on-map passes the raw geo value itself as the URI, so the system picks a
                // map app by its scheme.
                binding.btnMap2.setOnClickListener {
                    val gmmIntentUri = Uri.parse(model.rawValue)
                    val mapIntent =
                        Intent(
                            Intent.ACTION_VIEW, gmmIntentUri
                        )
                    startActivity(mapIntent)
                }
            }

            // Shows the barcode, starts the product lookup and offers a web search for the code
            // with the same engine choice as the shared search button.
            this.activity.getString(R.string.product) -> {
                binding.ivType.setImageResource(R.drawable.ic_product)
                binding.btnWebSearch2.visible()
                binding.txtTitle.text = model.rawValue
                // apiCall hides the title and shows a loader until the response or the failure
                // arrives.
                apiCall(model.rawValue)
                binding.btnWebSearch2.setOnClickListener {
                    val query = Uri.encode(binding.txtTitle.text.toString())
                    val default = this.sharedPrefs.defaultSearchEngine
                    val searchUrl = when (default) {
                        SearchEngine.Bing.toString() -> "https://www.bing.com/search?q=$query"
                        SearchEngine.Yahoo.toString() -> "https://search.yahoo.com/search?q=$query"
                        SearchEngine.DuckDuckGo.toString() -> "https://duckduckgo.com/search?q=$query"
                        SearchEngine.Ecosia.toString() -> "https://www.ecosia.org/search?q=$query"
                        SearchEngine.Yandex.toString() -> "https://yandex.com/search?text=$query"
                        else -> "https://www.google.com/search?q=$query"
                    }
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(searchUrl)))

                }
            }

            // A type stored directly as a social label needs no host check. With no listener set
            // here, open uses the one from setListeners, which opens the title text while url is
            // empty.
            this.activity.getString(R.string.facebook) -> {
                binding.txtType.text = this.activity.getString(R.string.facebook)
                binding.ivType.setImageResource(R.drawable.ic_facebook)
                binding.btnOpen.visible()
                binding.txtTitle.text = model.rawValue
            }

            this.activity.getString(R.string.instagram) -> {
                binding.txtType.text = this.activity.getString(R.string.instagram)
                binding.ivType.setImageResource(R.drawable.ic_instagram)
                binding.btnOpen.visible()
                binding.txtTitle.text = model.rawValue
            }

            this.activity.getString(R.string.whatsapp) -> {
                binding.txtType.text = this.activity.getString(R.string.whatsapp)
                binding.ivType.setImageResource(R.drawable.ic_whatsapp)
                binding.btnOpen.visible()
                binding.txtTitle.text = model.rawValue
            }

            this.activity.getString(R.string.twitter) -> {
                binding.txtType.text = this.activity.getString(R.string.twitter)
                binding.ivType.setImageResource(R.drawable.ic_twitter)
                binding.btnOpen.visible()
                binding.txtTitle.text = model.rawValue
            }

            this.activity.getString(R.string.youtube) -> {
                binding.txtType.text = this.activity.getString(R.string.youtube)
                binding.ivType.setImageResource(R.drawable.ic_youtube)
                binding.btnOpen.visible()
                binding.txtTitle.text = model.rawValue
            }

            this.activity.getString(R.string.paypal) -> {
                binding.txtType.text = this.activity.getString(R.string.paypal)
                binding.ivType.setImageResource(R.drawable.ic_paypal)
                binding.btnOpen.visible()
                binding.txtTitle.text = model.rawValue
            }

            this.activity.getString(R.string.spotify) -> {
                binding.txtType.text = this.activity.getString(R.string.spotify)
                binding.ivType.setImageResource(R.drawable.ic_spotify)
                binding.btnOpen.visible()
                binding.txtTitle.text = model.rawValue
            }

            else -> {
                // Resets the title to the font's default spacing: no extra space and a multiplier
                // of 1.
                binding.txtTitle.setLineSpacing(0f, 1f)
                // Unmatched types are checked against app-scheme and host substrings in rawValue,
                // and the first match wins. Anything else is treated as plain text and gets
                // search, SMS and mail buttons.
                when {
                    model.rawValue.contains("fb://profile") -> {
                        binding.txtType.text = this.activity.getString(R.string.facebook)
                        binding.ivType.setImageResource(R.drawable.ic_facebook)
                        binding.btnOpen.visible()
                    }

                    model.rawValue.contains("instagram://user") -> {
                        binding.txtType.text = this.activity.getString(R.string.instagram)
                        binding.ivType.setImageResource(R.drawable.ic_instagram)
                        binding.btnOpen.visible()
                    }

                    model.rawValue.contains("whatsapp://send") -> {
                        binding.txtType.text = this.activity.getString(R.string.whatsapp)
                        binding.ivType.setImageResource(R.drawable.ic_whatsapp)
                        binding.btnOpen.visible()
                    }

                    model.rawValue.contains("twitter://user") -> {
                        binding.txtType.text = this.activity.getString(R.string.twitter)
                        binding.ivType.setImageResource(R.drawable.ic_twitter)
                        binding.btnOpen.visible()
                    }

                    model.rawValue.contains("youtube.com") -> {
                        binding.txtType.text = this.activity.getString(R.string.youtube)
                        binding.ivType.setImageResource(R.drawable.ic_youtube)
                        binding.btnOpen.visible()
                    }

                    model.rawValue.contains("paypal.com") ||
                            model.rawValue.contains("paypal.me") -> {
                        binding.txtType.text = this.activity.getString(R.string.paypal)
                        binding.ivType.setImageResource(R.drawable.ic_paypal)
                        binding.btnOpen.visible()
                    }

                    model.rawValue.contains("spotify:search") -> {
                        binding.txtType.text = this.activity.getString(R.string.spotify)
                        binding.ivType.setImageResource(R.drawable.ic_spotify)
                        binding.btnOpen.visible()
                    }

                    else -> {
                        binding.txtType.text = model.type
                        binding.ivType.setImageResource(R.drawable.ic_text)
                        binding.layoutControlsOther.visible()
                        binding.btnWebSearch.visible()
                        binding.btnSendSms.visible()
                        binding.btnSendMail.visible()
                        binding.layoutSpacing.visible()
                    }
                }
                // The title is set only after this listener, but the listener reads it at tap
                // time, so it opens the raw value.
                binding.btnOpen.setOnClickListener {
                    url = binding.txtTitle.text.toString()
                    handleDeepLink(Uri.parse(url))
                }
                binding.txtTitle.text = model.rawValue
            }
        }

    }


    /**
     * Builds a mailto: SENDTO intent, so only mail apps answer. The recipient goes in as a
     * one-element array, with the subject and body as extras. Any failure to start is caught and
     * shown as a toast.
     */
    private fun composeMail(address: String, subject: String, body: String) {
        try {
            val emailIntent = Intent(Intent.ACTION_SENDTO)
            emailIntent.setData(Uri.parse("mailto:"))
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
            emailIntent.putExtra(Intent.EXTRA_TEXT, body)
            startActivity(emailIntent)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(
                this.activity, getString(R.string.mail_error), Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * ACTION_DIAL only fills the dialer with the number; the user still places the call. A failed
     * start shows a toast.
     */
    private fun performPhoneCall(phoneNumber: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$phoneNumber")
        try {
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(
                activity, getString(R.string.dialer_error), Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Opens an SMS app for the number with the text in the sms_body extra; a failed start is
     * logged and shown as a toast.
     */
    private fun performSms(number: String, content: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("smsto:$number"))
            intent.putExtra("sms_body", content)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(
                this.activity, getString(R.string.sms_error), Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Opens the system new-contact screen pre-filled with the contact fields. A birthday has no
     * plain extra, so it goes in as one Event data row of birthday type. An empty bday adds no
     * row.
     */
    private fun contactIntent(contact: ContactModel) {
        val intent = Intent(Intent.ACTION_INSERT)
        intent.type = ContactsContract.Contacts.CONTENT_TYPE
        intent.putExtra(ContactsContract.Intents.Insert.NAME, contact.name)
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, contact.phone)
        intent.putExtra(ContactsContract.Intents.Insert.EMAIL, contact.mail)
        intent.putExtra(ContactsContract.Intents.Insert.POSTAL, contact.address)
        intent.putExtra(ContactsContract.Intents.Insert.COMPANY, contact.org)
        intent.putExtra(ContactsContract.Intents.Insert.NOTES, contact.note)

        if (contact.bday.isNotEmpty()) {
            val contentValues = ContentValues()
            val eventValues = ArrayList<ContentValues>()
            contentValues.put(
                ContactsContract.Data.MIMETYPE,
                ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE
            )
            contentValues.put(
                ContactsContract.CommonDataKinds.Event.TYPE,
                ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY
            )
            contentValues.put(ContactsContract.CommonDataKinds.Event.START_DATE, contact.bday)
            eventValues.add(contentValues)
            intent.putParcelableArrayListExtra(
                ContactsContract.Intents.Insert.DATA,
                eventValues
            )
        }
        startActivity(intent)
    }

    /**
     * Parses the text in the device time zone and returns epoch millis, or 0 when the text does
     * not match the pattern or the parse yields null.
     */
    private fun convertStringToMillis(dateString: String, dateFormat: String): Long {
        val sdf = SimpleDateFormat(dateFormat)
        sdf.timeZone = TimeZone.getDefault()
        try {
            val date = sdf.parse(dateString)
            return date?.time ?: 0
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return 0
    }


    /**
     * Renders the parallel title and value lists as rows, each a bold label followed by its value.
     * All labels get the width of the widest label plus 30 pixels, so the values start in one
     * column. Each row is also appended to copiedData. Rows are added to dataLayout, so a second
     * call would stack a second table below the first.
     */
    private fun setData(titles: ArrayList<String>, data: ArrayList<String>) {
        // Measure the widest label so all values line up in one column
        var padLabels = 0
        val context: Context = this
        // This label is used only for measuring and is never added to the layout. It shares the
        // color and text size of the real labels so the widths match.
        val label = TextView(context)
        label.setTextColor(this.activity.getColor(R.color.colorTextDetails))
        label.setTextSize(18.0f)

        titles.forEach { key ->
            val word = SpannableStringBuilder(key)
            word.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                key.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            label.text = word

            if (padLabels != 0) {
                label.layoutParams = LinearLayout.LayoutParams(
                    padLabels,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            } else {
                label.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }

            // UNSPECIFIED specs let the view take its natural width. With label widths 120, 180
            // and 150 the maximum is 180, and after the padding below padLabels is 210.
            val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            label.measure(widthSpec, heightSpec)
            padLabels = Math.max(padLabels, label.measuredWidth)
            Log.d("scan", "setData padLabels: $padLabels")
        }
        // A gap between label and value in raw pixels, not scaled by density.
        padLabels += 30

        binding.dataLayout.visible()

        for (i in titles.indices) {
            val layout = LinearLayout(context)
            layout.orientation = LinearLayout.HORIZONTAL

            val label = TextView(context)
            label.setTextColor(this.activity.getColor(R.color.colorTextDetails))
            label.setTextSize(18.0f)

            val value = TextView(context)
            value.setTextColor(this.activity.getColor(R.color.colorTextDetails))
            value.setTextSize(18.0f)

            val title = SpannableStringBuilder(titles[i])
            title.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                titles[i].length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            label.text = title
            // Values are trimmed before display, so copiedData also receives the trimmed text.
            value.text = data[i].trim()
            val layoutLabel: LinearLayout.LayoutParams
            if (padLabels != 0) {
                layoutLabel = LinearLayout.LayoutParams(
                    padLabels,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            } else {
                layoutLabel =
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
            }
            // Every row but the last gets a 15-pixel bottom margin.
            if (titles.size - 1 != i) {
                layoutLabel.setMargins(0, 0, 0, 15)
            }
            label.layoutParams = layoutLabel
            value.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            layout.addView(label)
            layout.addView(value)

            binding.dataLayout.addView(layout)
            // Each row adds "label value" plus a newline, so copy and share carry the whole table
            // as text.
            copiedData += label.text.toString() + " " + value.text.toString() + "\n"
        }
    }

    /**
     * Looks up the barcode through the Retrofit ProductService. The request is enqueued, so the
     * callbacks run later; Retrofit on Android delivers them on the main thread, which lets them
     * touch views directly. Both callbacks hide the loader shown here.
     */
    private fun apiCall(barcode: String) {
        binding.txtTitle.gone()
        val retrofit = RetrofitClient.retrofitInstance(this.activity)
        val service = retrofit?.create(ProductService::class.java)
        showLoader()
        service?.getProductInfo(barcode)?.enqueue(object : Callback<ProductResponse> {
            override fun onResponse(
                call: Call<ProductResponse>, response: Response<ProductResponse>
            ) {
                Log.d("API_CALL", "onResponse: ${response.body()}")
                // Only the first returned item is shown. A null body, an empty list or an item
                // without offers shows no product block, and the barcode text again.
                binding.txtTitle.visible()
                response.body()?.items?.let { products ->
                    if (products.isNotEmpty()) {
                        showProductDetail(products[0])
                    }
                }
                hideLoader()
            }

            // On failure the barcode text comes back, and the rest of the screen is left as it
            // was.
            override fun onFailure(call: Call<ProductResponse>, t: Throwable) {
                t.printStackTrace()
                Log.d("API_CALL", "onFailure: ${t.message}")
                binding.txtTitle.visible()
                hideLoader()
            }
        })
    }

    /**
     * Fills the product card from the first offer. The image is the first product image URL that
     * contains the offer's domain; if none does, no image is loaded. The code label reads
     * txtTitle, which still holds the barcode set by the product branch.
     */
    private fun showProductDetail(product: Item) {
        if (product.offers.isNotEmpty()) {
            val offerData = product.offers[0]
            binding.layoutProduct.visible()
            binding.txtTitle.gone()
            for (image in product.images) {
                if (image.contains(offerData.domain)) {
                    Glide.with(this).load(image).into(binding.ivProduct)
                    break
                }
            }

            binding.txtProductCode.text = "Code: ${binding.txtTitle.text}"
            binding.txtProductName.text = offerData.title
            // The price gets a fixed "$" prefix.
            binding.txtProductPrice.text = "$" + offerData.price

            // Open appears only when the offer names a domain, and then opens the offer's link
            // rather than the domain.
            if (offerData.domain.isNotEmpty()) {
                binding.btnOpen.visible()
                binding.btnOpen.setOnClickListener {
                    url = offerData.link
                    handleDeepLink(Uri.parse(url))
                }
            }
        }

    }

    /**
     * Starts a plain ACTION_VIEW for the text and lets the system choose the handler. Only
     * ActivityNotFoundException is caught, and it is reported with a toast.
     */
    private fun openWebViewActivity(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this.activity, getString(R.string.app_not_installed), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Every open action goes straight to ACTION_VIEW on the URI text; if no app handles the URI,
     * a toast says so.
     */
    private fun handleDeepLink(uri: Uri) {
        openWebViewActivity(uri.toString())
    }

    private fun showDeepLinkDialog(uri: Uri) {
        val builder = AlertDialog.Builder(this.activity)
        val dialogBinding = LayoutDeepLinkDialogBinding.inflate(layoutInflater)
        builder.setView(dialogBinding.root)
        val alertDialog = builder.create()

        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.window!!.decorView.elevation = 8f
        alertDialog.setCancelable(false)
        alertDialog.show()
        when (model.type) {
            this.getString(R.string.youtube) -> {
                dialogBinding.ivType.setImageResource(R.drawable.ic_youtube)
                dialogBinding.txtLabel.text =
                    this.getString(R.string.play_store_link_lbl, getString(R.string.youtube))
            }

            this.getString(R.string.facebook) -> {
                dialogBinding.ivType.setImageResource(R.drawable.ic_facebook)
                dialogBinding.txtLabel.text =
                    this.getString(R.string.play_store_link_lbl, getString(R.string.facebook))
            }

            this.getString(R.string.instagram) -> {
                dialogBinding.ivType.setImageResource(R.drawable.ic_instagram)
                dialogBinding.txtLabel.text =
                    this.getString(R.string.play_store_link_lbl, getString(R.string.instagram))
            }

            this.getString(R.string.whatsapp) -> {
                dialogBinding.ivType.setImageResource(R.drawable.ic_whatsapp)
                dialogBinding.txtLabel.text =
                    this.getString(R.string.play_store_link_lbl, getString(R.string.whatsapp))
            }


            this.getString(R.string.twitter) -> {
                dialogBinding.ivType.setImageResource(R.drawable.ic_twitter)
                dialogBinding.txtLabel.text =
                    this.getString(R.string.play_store_link_lbl, getString(R.string.twitter))
            }

            this.getString(R.string.paypal) -> {
                dialogBinding.ivType.setImageResource(R.drawable.ic_paypal)
                dialogBinding.txtLabel.text =
                    this.getString(R.string.play_store_link_lbl, getString(R.string.paypal))
            }

            this.getString(R.string.spotify) -> {
                dialogBinding.ivType.setImageResource(R.drawable.ic_spotify)
                dialogBinding.txtLabel.text =
                    this.getString(R.string.play_store_link_lbl, getString(R.string.spotify))
            }

            else -> {
                if (uri.host == "play.google.com") {
                    dialogBinding.ivType.setImageResource(R.drawable.ic_play_store)
                    dialogBinding.txtLabel.text =
                        this.getString(R.string.play_store_link_lbl, getString(R.string.play_store))
                }
            }
        }

        dialogBinding.btnCancel.setOnClickListener {
            alertDialog.dismiss()
            openWebViewActivity(uri.toString())
        }

        dialogBinding.btnSubmit.setOnClickListener {
            alertDialog.dismiss()
            openWebViewActivity(uri.toString())
        }
    }

}
