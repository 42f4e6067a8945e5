/*
 * Builds an input form for one kind of code and turns what the user enters into the string to
 * encode. initUi reads the "type" extra and compares it with localized string resources. It then
 * shows, hides and relabels the shared title, subtitle and mail fields, and wires the pickers,
 * tabs and app-launch buttons for that type. setListeners adds the back, paste, suggestion and
 * create handlers. On create, clickOnCreate applies the same type test, formats the same fields as
 * a WIFI string, vCard, VEVENT, mailto/smsto/tel/geo URI or web link, and starts
 * CreateResultActivity with "type", "title" and "content" extras; the picker callbacks write
 * startTime, endTime and bday, which clickOnCreate later reads, and copiedValue carries the
 * clipboard text from initUi to the paste handler.
 */
package com.qr.code.scanner.ui.create

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.ClipboardManager
import android.content.Intent
import android.text.InputType
import android.view.Gravity
import android.widget.ArrayAdapter
import android.widget.Toast
import com.google.android.material.tabs.TabLayout
import com.qr.code.scanner.R
import com.qr.code.scanner.common.gone
import com.qr.code.scanner.common.visible
import com.qr.code.scanner.databinding.ActivityCreateDetailsBinding
import com.qr.code.scanner.ui.base.BaseActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern

/**
 * Gets its view binding by passing ActivityCreateDetailsBinding::inflate to BaseActivity, and uses
 * the inherited binding and activity members throughout.
 */
class CreateDetailsActivity : BaseActivity<ActivityCreateDetailsBinding>(ActivityCreateDetailsBinding::inflate) {
    /**
     * Label string taken from the launching intent. Every branch in initUi and clickOnCreate
     * compares it with a string resource, so it has to equal one of them exactly. If it matches
     * none, initUi only sets txtType and clickOnCreate falls through to its plain-text branch.
     */
    private var type: String = ""
    /**
     * Text of the clipboard's first item, or empty. It is read once in initUi and written into
     * etTitle by the layoutCopy click handler.
     */
    private var copiedValue: String = ""
    /**
     * SimpleDateFormat patterns for the calendar start and end fields: day-month with 24-hour
     * time, or day-month alone when all-day is on. Neither pattern shows the year.
     */
    var simpleFormat = "dd-MM HH:mm"
    var allDayFormat = "dd-MM"
    /**
     * Epoch milliseconds from the last start and end picks. A value of 0 means nothing has been
     * picked yet, and the all-day switch uses that to skip reformatting. clickOnCreate formats
     * whatever value is stored.
     */
    var startTime = 0L
    var endTime = 0L
    /**
     * Birthday in yyyyMMdd form for the vCard BDAY line. It stays empty, which gives an empty BDAY
     * value, until a date is picked.
     */
    var bday = ""

    override fun initUi() {
        // A missing extra leaves type at its empty default.
        intent?.getStringExtra("type")?.let { type = it }
        // The as? cast yields null instead of throwing, and the null-aware check below then treats
        // the device as having no clip.
        val clipBoard = activity.getSystemService(CLIPBOARD_SERVICE) as? ClipboardManager
        if (clipBoard?.hasPrimaryClip() == true) {
            // Hidden until a branch below shows it with its preview.
            binding.layoutCopy.gone()
            // Only the first clip item is read. An item with no text, such as a URI-only clip,
            // gives an empty string.
            copiedValue = clipBoard.primaryClip!!.getItemAt(0).text?.toString() ?: ""
        } else binding.layoutCopy.gone()
        binding.txtType.text = type
        // Each branch below assigns the shared fields a role for one type. Those roles have to
        // match how the branch for the same type in clickOnCreate reads the fields.
        if (type == activity.getString(R.string.url)) {
            binding.layoutTitle.hint = activity.getString(R.string.enter_url)
            binding.etTitle.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
            binding.layoutSuggestion.visible()
            // Prefills the scheme so the user types only the rest. The suggestion views wired in
            // setListeners insert their text at the cursor after it.
            binding.etTitle.setText("https://")
            // The clip is offered only if it contains "http" (case-sensitive). Tapping it replaces
            // the prefilled text.
            if (copiedValue.contains("http")) {
                binding.layoutCopy.visible()
                binding.txtCopied.text = copiedValue
            }
        } else if (type == activity.getString(R.string.wifi)) {
            setUpForWIFI()
        } else if (type == activity.getString(R.string.text)) {
            binding.layoutTitle.hint = activity.getString(R.string.enter_something)
            binding.etTitle.inputType = InputType.TYPE_CLASS_TEXT
            // Any non-empty clip counts as text, so it is always offered for this type.
            if (copiedValue.isNotEmpty()) {
                binding.layoutCopy.visible()
                binding.txtCopied.text = copiedValue
            } else {
                binding.layoutCopy.gone()
            }
        } else if (type == activity.getString(R.string.phone)) {
            binding.layoutTitle.hint = activity.getString(R.string.enter_phone)
            binding.etTitle.inputType = InputType.TYPE_CLASS_PHONE
            // The clip is offered only if the whole string passes isPhoneNumber. An empty clip
            // fails the pattern, so the preview stays hidden.
            if (isPhoneNumber(copiedValue)) {
                binding.layoutCopy.visible()
                binding.txtCopied.text = copiedValue
            } else {
                binding.layoutCopy.gone()
            }
        } else if (type == activity.getString(R.string.contacts)) {
            // Title is the name, subtitle the phone and mail the email. clickOnCreate writes these
            // to FN, TEL and EMAIL in the same order.
            binding.layoutTitle.visible()
            binding.layoutTitle.hint = activity.getString(R.string.enter_name)
            binding.etTitle.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
            binding.layoutSubTitle.visible()
            binding.layoutSubTitle.hint = activity.getString(R.string.enter_phone)
            binding.etSubTitle.inputType = InputType.TYPE_CLASS_PHONE
            binding.layoutMail.visible()
            binding.layoutMail.hint = activity.getString(R.string.enter_mail)
            binding.etMail.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        } else if (type == activity.getString(R.string.email)) {
            binding.layoutTitle.visible()
            binding.layoutTitle.hint = activity.getString(R.string.enter_mail)
            binding.etTitle.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            // The expand button turns the subtitle and mail fields into subject and body. It hides
            // itself on the first click, so the setup runs only once.
            binding.ivExpand.visible()
            binding.ivExpand.setOnClickListener {
                binding.ivExpand.gone()
                binding.layoutSubTitle.visible()
                binding.layoutSubTitle.hint = activity.getString(R.string.enter_subject)
                binding.etSubTitle.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_SUBJECT
                binding.layoutMail.visible()
                binding.layoutMail.hint = activity.getString(R.string.enter_content)
                binding.etMail.inputType = InputType.TYPE_CLASS_TEXT
                binding.etMail.isSingleLine = false
                // Sets a minimum of six line heights so the body field opens as a multi-line box.
                // Gravity.TOP makes the text start at the top.
                val lineHeight = binding.etMail.lineHeight * 6
                binding.etMail.minHeight = lineHeight
                binding.etMail.gravity = Gravity.TOP
            }
        } else if (type == activity.getString(R.string.sms)) {
            // Title is the recipient number and subtitle the message body. These match the smsto:
            // string built in clickOnCreate.
            binding.layoutTitle.visible()
            binding.layoutTitle.hint = activity.getString(R.string.enter_phone)
            binding.etTitle.inputType = InputType.TYPE_CLASS_PHONE
            binding.layoutSubTitle.visible()
            binding.layoutSubTitle.hint = activity.getString(R.string.enter_content)
            binding.etSubTitle.inputType = InputType.TYPE_CLASS_TEXT
            binding.etSubTitle.isSingleLine = false
            val lineHeight = binding.etSubTitle.lineHeight * 6
            binding.etSubTitle.minHeight = lineHeight
            binding.etSubTitle.gravity = Gravity.TOP
        } else if (type == activity.getString(R.string.calendar)) {
            // clickOnCreate maps title to SUMMARY, subtitle to LOCATION and mail to DESCRIPTION.
            // The location field appears only after the expand button is tapped, but its text is
            // always written.
            binding.layoutTitle.visible()
            binding.layoutTitle.hint = activity.getString(R.string.enter_something)
            binding.etTitle.inputType = InputType.TYPE_CLASS_TEXT
            binding.ivExpand.visible()
            binding.layoutCalendar.visible()
            binding.ivExpand.setOnClickListener {
                binding.ivExpand.gone()
                binding.layoutSubTitle.visible()
                binding.layoutSubTitle.hint = activity.getString(R.string.enter_location)
                binding.etSubTitle.inputType = InputType.TYPE_CLASS_TEXT
            }
            binding.layoutMail.visible()
            binding.layoutMail.hint = activity.getString(R.string.enter_content)
            binding.etMail.inputType = InputType.TYPE_CLASS_TEXT
            binding.etMail.isSingleLine = false
            val lineHeight = binding.etMail.lineHeight * 6
            binding.etMail.minHeight = lineHeight
            binding.etMail.gravity = Gravity.TOP
            // The switch state at click time decides two things: whether the picker also asks for
            // a time, and which pattern formats the result. startTime always keeps the full
            // milliseconds.
            binding.etStartTime.setOnClickListener {
                showDateTimePicker(binding.switchAllDay.isChecked) {
                    startTime = it
                    val formatedTimestamp = if (binding.switchAllDay.isChecked) {
                        SimpleDateFormat(allDayFormat, Locale.getDefault()).format(it)
                    } else {
                        SimpleDateFormat(simpleFormat, Locale.getDefault()).format(it)
                    }
                    binding.etStartTime.setText(formatedTimestamp)
                }
            }
            binding.etEndTime.setOnClickListener {
                showDateTimePicker(binding.switchAllDay.isChecked) {
                    endTime = it
                    val formatedTimestamp = if (binding.switchAllDay.isChecked) {
                        SimpleDateFormat(allDayFormat, Locale.getDefault()).format(it)
                    } else {
                        SimpleDateFormat(simpleFormat, Locale.getDefault()).format(it)
                    }
                    binding.etEndTime.setText(formatedTimestamp)
                }
            }
            // When the switch flips, already-picked values are reformatted without changing
            // startTime or endTime. A time picked with all-day off keeps its hour and minute after
            // switching on. A date picked while all-day is on has hour and minute set to 0.
            binding.switchAllDay.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    val formatedTimestamp = SimpleDateFormat(allDayFormat, Locale.getDefault())
                    if (startTime != 0L) binding.etStartTime.setText(formatedTimestamp.format(startTime))
                    if (endTime != 0L) binding.etEndTime.setText(formatedTimestamp.format(endTime))
                } else {
                    val formatedTimestamp = SimpleDateFormat(simpleFormat, Locale.getDefault())
                    if (startTime != 0L) binding.etStartTime.setText(formatedTimestamp.format(startTime))
                    if (endTime != 0L) binding.etEndTime.setText(formatedTimestamp.format(endTime))
                }
            }
        } else if (type == activity.getString(R.string.my_card)) {
            binding.layoutTitle.visible()
            binding.layoutTitle.hint = activity.getString(R.string.enter_name)
            binding.etTitle.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
            binding.layoutSubTitle.visible()
            binding.layoutSubTitle.hint = activity.getString(R.string.enter_phone)
            binding.etSubTitle.inputType = InputType.TYPE_CLASS_PHONE
            binding.layoutMail.visible()
            binding.layoutMail.hint = activity.getString(R.string.enter_mail)
            binding.etMail.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            // Adds the card section to the contact fields. clickOnCreate also reads its
            // organization, address and note fields into ORG, ADR and NOTE.
            binding.layoutCard.visible()
            binding.etBirthday.setOnClickListener {
                // Passing true skips the time dialog. The stored yyyyMMdd form feeds the BDAY
                // line, while the field shows dd-MM-yyyy.
                showDateTimePicker(true) {
                    val displayFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                    val bdayFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
                    bday = bdayFormat.format(it)
                    val formatedTimestamp = displayFormat.format(it)
                    binding.etBirthday.setText(formatedTimestamp)
                }
            }
        } else if (type == activity.getString(R.string.facebook)) {
            setupForFacebook()
        } else if (type == activity.getString(R.string.instagram)) {
            setupForInstagram()
        } else if (type == activity.getString(R.string.whatsapp)) {
            // TYPE_CLASS_NUMBER without the signed or decimal flags limits input to digits.
            // clickOnCreate appends those digits directly to the chat link.
            binding.layoutTitle.visible()
            binding.layoutTitle.hint = activity.getString(R.string.enter_phone)
            binding.etTitle.inputType = InputType.TYPE_CLASS_NUMBER
            binding.layoutSpecificApps.visible()
            // There are no tabs for this type, so clickOnCreate builds the link without checking a
            // tab position.
            binding.tabLayoutApp.gone()
            binding.ivAppIcon.setImageResource(R.drawable.ic_whatsapp)
            // getLaunchIntentForPackage returns null when no launchable package with that name is
            // available to this app. In that case a toast is shown instead of starting anything.
            binding.btnOpenApp.setOnClickListener {
                val intent = packageManager.getLaunchIntentForPackage("com.whatsapp")
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                } else {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.app_not_installed),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } else if (type == activity.getString(R.string.youtube)) {
            setupForYoutube()
        } else if (type == activity.getString(R.string.twitter)) {
            setupForTwitter()
        } else if (type == activity.getString(R.string.paypal)) {
            setupForPaypal()
        } else if (type == activity.getString(R.string.spotify)) {
            // The title holds a search term. clickOnCreate places it in a search link, with spaces
            // encoded.
            binding.layoutTitle.visible()
            binding.layoutTitle.hint = activity.getString(R.string.artist_song_name)
            binding.etTitle.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
            binding.layoutSpecificApps.visible()
            binding.tabLayoutApp.gone()
            binding.ivAppIcon.setImageResource(R.drawable.ic_spotify)
            binding.btnOpenApp.setOnClickListener {
                val intent = packageManager.getLaunchIntentForPackage("com.spotify.music")
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                } else {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.app_not_installed),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } else if (type == activity.getString(R.string.geo)) {
            // Signed decimal input allows values such as -33.5. Latitude and longitude become the
            // two parts of the geo: URI.
            binding.layoutTitle.visible()
            binding.layoutTitle.hint = activity.getString(R.string.latitude)
            binding.etTitle.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
            binding.layoutSubTitle.visible()
            binding.layoutSubTitle.hint = activity.getString(R.string.longitude)
            binding.etSubTitle.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
        }
    }

    override fun setListeners() {
        binding.ivBack.setOnClickListener { finish() }
        // Replaces the whole title text with the clipboard value, including the scheme prefilled
        // for the URL type.
        binding.layoutCopy.setOnClickListener {
            binding.etTitle.setText(copiedValue)
        }
        // Inserts the suggestion at the cursor position rather than appending, so it lands where
        // the user is editing.
        binding.txtSuggestion1.setOnClickListener {
            binding.etTitle.text?.insert(
                binding.etTitle.selectionStart,
                binding.txtSuggestion1.text.toString()
            )
        }
        binding.txtSuggestion2.setOnClickListener {
            binding.etTitle.text?.insert(
                binding.etTitle.selectionStart,
                binding.txtSuggestion2.text.toString()
            )
        }
        binding.btnCreate.setOnClickListener {
            clickOnCreate()
        }
    }

    private fun clickOnCreate() {
        // Each branch sets "title" as a readable label and "content" as the string to encode. type
        // is forwarded so CreateResultActivity knows which kind it received.
        val intent = Intent(activity, CreateResultActivity::class.java)
        intent.putExtra("type", type)
        // Builds the WIFI: string. For example, SSID Home, WPA/WPA2 and password pw give
        // WIFI:S:Home;T:WPA;P:pw;H:false;. The dropdown text maps WEP to WEP, WPA/WPA2 to WPA, and
        // anything else, including None, to nopass. The P: part is appended for every security
        // type.
        if (type == activity.getString(R.string.wifi)) {
            val content = StringBuilder()
            content.append("WIFI:S:")
            content.append("${binding.etTitle.text}")
            content.append(";T:")
            content.append(
                if (binding.txtWifiType.text.toString() == "WEP") "WEP"
                else if (binding.txtWifiType.text.toString() == "WPA/WPA2") "WPA" else "nopass"
            )
            content.append(";P:")
            content.append("${binding.etSubTitle.text}")
            content.append(";H:false;")
            intent.putExtra("title", "SSID : ${binding.etTitle.text}")
            intent.putExtra("content", content.toString())

        } else if (type == activity.getString(R.string.contacts)) {
            // vCard 3.0 with name, cell phone and email. trimIndent removes the common leading
            // spaces, so each property line starts at column one.
            val vcard = """
                    BEGIN:VCARD
                    VERSION:3.0
                    FN:${binding.etTitle.text}
                    TEL;TYPE=CELL:${binding.etSubTitle.text}
                    EMAIL;TYPE=INTERNET:${binding.etMail.text}
                    END:VCARD
                    """.trimIndent()
            intent.putExtra("title", "Name: ${binding.etTitle.text}")
            intent.putExtra("content", vcard)
        } else if (type == activity.getString(R.string.email)) {
            // Parameters are joined with ? and then &. For example, subject Hi and body Yo give
            // ?subject=Hi&body=Yo after the address, and a body alone gives ?body=Yo. Empty
            // subject and body add nothing.
            var uri = "mailto:${binding.etTitle.text}"
            val subject = binding.etSubTitle.text.toString()
            if (subject.isNotEmpty()) {
                uri += "?subject=${subject}"
            }
            val body = binding.etMail.text.toString()
            if (body.isNotEmpty()) {
                uri += if (subject.isNotEmpty()) "&body=${body}" else "?body=${body}"
            }
            intent.putExtra("title", "${binding.etTitle.text}")
            intent.putExtra("content", uri)
        } else if (type == activity.getString(R.string.sms)) {
            // The body follows a second colon: number 123 and body hi give smsto:123:hi. An empty
            // body leaves just smsto:123.
            var uri = "smsto:${binding.etTitle.text}"
            val body = binding.etSubTitle.text.toString()
            if (body.isNotEmpty()) {
                uri += ":${body}"
            }
            intent.putExtra("title", "SMS: ${binding.etTitle.text}")
            intent.putExtra("content", uri)
        } else if (type == activity.getString(R.string.calendar)) {
            // The stored milliseconds are split into fields in the default time zone.
            // Calendar.MONTH is zero-based, which is why both branches add 1.
            val startCalendar = Calendar.getInstance()
            startCalendar.timeInMillis = startTime
            val endCalendar = Calendar.getInstance()
            endCalendar.timeInMillis = endTime

            // All-day writes DTSTART;VALUE=DATE with yyyyMMdd only, so any hour in startTime is
            // dropped. %02d pads each part, so month index 2 and day 5 become 0305.
            val data = if (binding.switchAllDay.isChecked) {
                val dtStart = startCalendar.get(Calendar.YEAR).toString() +
                        String.format("%02d", startCalendar.get(Calendar.MONTH) + 1) +
                        String.format("%02d", startCalendar.get(Calendar.DAY_OF_MONTH))

                val dtEnd = endCalendar.get(Calendar.YEAR).toString() +
                        String.format("%02d", endCalendar.get(Calendar.MONTH) + 1) +
                        String.format("%02d", endCalendar.get(Calendar.DAY_OF_MONTH))

                """
                    BEGIN:VEVENT
                    SUMMARY:${binding.etTitle.text}
                    LOCATION:${binding.etSubTitle.text}
                    DESCRIPTION:${binding.etMail.text}
                    DTSTART;VALUE=DATE:$dtStart
                    DTEND;VALUE=DATE:$dtEnd
                    END:VEVENT
                    """.trimIndent()
            } else {
                // Timed events use the local date-time form yyyyMMddTHHmmss with no zone suffix.
                // For example, month index 2, day 5, 9:07:00 ends in 0305T090700. Seconds come
                // from the stored timestamp.
                val dtStart = startCalendar.get(Calendar.YEAR).toString() +
                        String.format("%02d", startCalendar.get(Calendar.MONTH) + 1) +
                        String.format("%02d", startCalendar.get(Calendar.DAY_OF_MONTH)) +
                        "T" +
                        String.format("%02d", startCalendar.get(Calendar.HOUR_OF_DAY)) +
                        String.format("%02d", startCalendar.get(Calendar.MINUTE)) +
                        String.format("%02d", startCalendar.get(Calendar.SECOND))

                val dtEnd = endCalendar.get(Calendar.YEAR).toString() +
                        String.format("%02d", endCalendar.get(Calendar.MONTH) + 1) +
                        String.format("%02d", endCalendar.get(Calendar.DAY_OF_MONTH)) +
                        "T" +
                        String.format("%02d", endCalendar.get(Calendar.HOUR_OF_DAY)) +
                        String.format("%02d", endCalendar.get(Calendar.MINUTE)) +
                        String.format("%02d", endCalendar.get(Calendar.SECOND))

                """
                    BEGIN:VEVENT
                    SUMMARY:${binding.etTitle.text}
                    LOCATION:${binding.etSubTitle.text}
                    DESCRIPTION:${binding.etMail.text}
                    DTSTART:$dtStart
                    DTEND:$dtEnd
                    END:VEVENT
                    """.trimIndent()
            }
            intent.putExtra("title", "Calendar: ${binding.etTitle.text}")
            intent.putExtra("content", data)
        } else if (type == activity.getString(R.string.my_card)) {
            val vcard = """
                    BEGIN:VCARD
                    VERSION:3.0
                    FN:${binding.etTitle.text}
                    TEL;TYPE=CELL:${binding.etSubTitle.text}
                    EMAIL;TYPE=INTERNET:${binding.etMail.text}
                    ORG:${binding.etOrganization.text}
                    ADR;WORK:${binding.etAddress.text}
                    NOTE:${binding.etNote.text}
                    BDAY:$bday
                    END:VCARD
                    """.trimIndent()
            intent.putExtra("title", "Card: ${binding.etTitle.text}")
            intent.putExtra("content", vcard)
        } else if (type == activity.getString(R.string.facebook)) {
            // Tab 0 treats the text as an ID and appends it to the profile base address. Any other
            // tab uses the text as the complete link.
            val url = if (binding.tabLayoutApp.selectedTabPosition == 0) {
                "https://www.facebook.com/${binding.etTitle.text}"
            } else "${binding.etTitle.text}"
            intent.putExtra("title", "${binding.etTitle.text}")
            intent.putExtra("content", url)
        } else if (type == activity.getString(R.string.instagram)) {
            // Same rule as the branch above: tab 0 appends a username to the base address, and tab
            // 1 passes the text through unchanged.
            val url = if (binding.tabLayoutApp.selectedTabPosition == 0) {
                "https://www.instagram.com/${binding.etTitle.text}"
            } else "${binding.etTitle.text}"
            intent.putExtra("title", "${binding.etTitle.text}")
            intent.putExtra("content", url)
        } else if (type == activity.getString(R.string.whatsapp)) {
            // The number is appended as typed. The digits-only input set in initUi means the link
            // path contains no + or spaces.
            val url = "https://wa.me/${binding.etTitle.text}"
            intent.putExtra("title", "${binding.etTitle.text}")
            intent.putExtra("content", url)
        } else if (type == activity.getString(R.string.twitter)) {
            val url = if (binding.tabLayoutApp.selectedTabPosition == 0)
                "https://www.twitter.com/${binding.etTitle.text}"
            else "${binding.etTitle.text}"
            intent.putExtra("title", "${binding.etTitle.text}")
            intent.putExtra("content", url)
        } else if (type == activity.getString(R.string.youtube)) {
            // Tab 0 builds a watch link from a video ID and tab 1 a channel link. Tab 2 takes the
            // text as the full address. These positions must match the tab order in
            // setupForYoutube.
            val url = when (binding.tabLayoutApp.selectedTabPosition) {
                0 -> "https://www.youtube.com/watch?v=${binding.etTitle.text}"
                1 -> "https://www.youtube.com/channel/${binding.etTitle.text}"
                else -> "${binding.etTitle.text}"
            }
            intent.putExtra("title", "${binding.etTitle.text}")
            intent.putExtra("content", url)
        } else if (type == activity.getString(R.string.paypal)) {
            val url = if (binding.tabLayoutApp.selectedTabPosition == 0)
                "https://www.paypal.com/paypalme/${binding.etTitle.text}"
            else "${binding.etTitle.text}"
            intent.putExtra("title", "${binding.etTitle.text}")
            intent.putExtra("content", url)
        } else if (type == activity.getString(R.string.spotify)) {
            // Only spaces are percent-encoded, so "a b" becomes a%20b. All other characters are
            // passed through unchanged.
            val url = "https://open.spotify.com/search/${
                binding.etTitle.text.toString().replace(" ", "%20")
            }"
            intent.putExtra("title", "${binding.etTitle.text}")
            intent.putExtra("content", url)
        } else if (type == activity.getString(R.string.geo)) {
            // Both fields are joined with a comma, so 1.5 and -2 give geo:1.5,-2.
            val url = "geo:${binding.etTitle.text},${binding.etSubTitle.text}"
            intent.putExtra("title", "${binding.etTitle.text}")
            intent.putExtra("content", url)
        } else if (type == activity.getString(R.string.phone)) {
            val url = "tel:${binding.etTitle.text}"
            intent.putExtra("title", "${binding.etTitle.text}")
            intent.putExtra("content", url)
        } else {
            intent.putExtra("title", "${binding.etTitle.text}")
            intent.putExtra("content", "${binding.etTitle.text}")
        }
        startActivity(intent)
    }

    /**
     * Reuses title as the SSID and subtitle as the password. It fills the security dropdown with
     * three labels, which clickOnCreate maps to the T: value by their text.
     */
    private fun setUpForWIFI() {
        binding.layoutTitle.hint = activity.getString(R.string.enter_ssid)
        binding.layoutSubTitle.hint = activity.getString(R.string.enter_password)
        binding.etTitle.inputType = InputType.TYPE_CLASS_TEXT
        binding.layoutWifiType.visible()
        binding.layoutSubTitle.visible()
        val types = arrayOf("WPA/WPA2", "WEP", "None")
        // Order matters: the item listener below identifies None by its position, 2.
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, types)
        binding.txtWifiType.setAdapter(adapter)
        // Passing false as the filter argument sets the default WPA/WPA2 text without filtering
        // the adapter or popping up the dropdown.
        binding.txtWifiType.setText(adapter.getItem(0), false)
        // "None" needs no password field
        binding.txtWifiType.setOnItemClickListener { _, _, position, _ ->
            if (position == 2) binding.layoutSubTitle.gone()
            else binding.layoutSubTitle.visible()
        }
    }

    /**
     * Shows the app-specific section with two tabs whose positions clickOnCreate reads: 0 means an
     * ID and 1 a full link. The button opens the installed app when a launch intent is available.
     */
    private fun setupForFacebook() {
        binding.layoutSpecificApps.visible()
        binding.layoutTitle.visible()
        binding.layoutTitle.hint = activity.getString(R.string.facebook_id)
        binding.etTitle.inputType = InputType.TYPE_CLASS_TEXT
        binding.ivAppIcon.setImageResource(R.drawable.ic_facebook)
        binding.tabLayoutApp.addTab(binding.tabLayoutApp.newTab().setText(activity.getString(R.string.facebook_id)))
        binding.tabLayoutApp.addTab(binding.tabLayoutApp.newTab().setText(activity.getString(R.string.url)))

        binding.btnOpenApp.setOnClickListener {
            val intent = packageManager.getLaunchIntentForPackage("com.facebook.katana")
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } else {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.app_not_installed),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // Only the hint changes on selection, and text already typed stays in place. clickOnCreate
        // reads selectedTabPosition itself when it builds the content.
        binding.tabLayoutApp.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.position == 0) {
                    binding.layoutTitle.hint = activity.getString(R.string.facebook_id)
                } else {
                    binding.layoutTitle.hint = activity.getString(R.string.facebook_url)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * Same layout as the Facebook setup, with username and URL tabs at positions 0 and 1. These
     * match the Instagram branch of clickOnCreate.
     */
    private fun setupForInstagram() {
        binding.layoutSpecificApps.visible()
        binding.layoutTitle.visible()
        binding.layoutTitle.hint = activity.getString(R.string.instagram_username)
        binding.etTitle.inputType = InputType.TYPE_CLASS_TEXT
        binding.ivAppIcon.setImageResource(R.drawable.ic_instagram)
        binding.tabLayoutApp.addTab(binding.tabLayoutApp.newTab().setText(activity.getString(R.string.username)))
        binding.tabLayoutApp.addTab(binding.tabLayoutApp.newTab().setText(activity.getString(R.string.url)))

        binding.btnOpenApp.setOnClickListener {
            val intent = packageManager.getLaunchIntentForPackage("com.instagram.android")
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } else {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.app_not_installed),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // Swaps the hint between username and profile link to match the tab that clickOnCreate
        // will check.
        binding.tabLayoutApp.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.position == 0) {
                    binding.layoutTitle.hint = activity.getString(R.string.instagram_username)
                } else {
                    binding.layoutTitle.hint = activity.getString(R.string.instagram_url)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * Username tab at 0 and URL tab at 1. clickOnCreate prefixes the base address only for
     * position 0.
     */
    private fun setupForTwitter() {
        binding.layoutSpecificApps.visible()
        binding.layoutTitle.visible()
        binding.layoutTitle.hint = activity.getString(R.string.twitter_username)
        binding.etTitle.inputType = InputType.TYPE_CLASS_TEXT
        binding.ivAppIcon.setImageResource(R.drawable.ic_twitter)
        binding.tabLayoutApp.addTab(binding.tabLayoutApp.newTab().setText(activity.getString(R.string.username)))
        binding.tabLayoutApp.addTab(binding.tabLayoutApp.newTab().setText(activity.getString(R.string.url)))

        binding.btnOpenApp.setOnClickListener {
            val intent = packageManager.getLaunchIntentForPackage("com.twitter.android")
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } else {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.app_not_installed),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // Changes only the hint. The mapping from position to content lives in clickOnCreate.
        binding.tabLayoutApp.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.position == 0) {
                    binding.layoutTitle.hint = activity.getString(R.string.twitter_username)
                } else {
                    binding.layoutTitle.hint = activity.getString(R.string.twitter_url)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * Adds three tabs: 0 for a video ID, 1 for a channel ID and 2 for a URL. This order matches
     * the when in clickOnCreate, so adding or reordering tabs requires changing both.
     */
    private fun setupForYoutube() {
        binding.layoutSpecificApps.visible()
        binding.layoutTitle.visible()
        binding.layoutTitle.hint = activity.getString(R.string.youtube_video_id)
        binding.etTitle.inputType = InputType.TYPE_CLASS_TEXT
        binding.ivAppIcon.setImageResource(R.drawable.ic_youtube)
        binding.tabLayoutApp.addTab(binding.tabLayoutApp.newTab().setText(activity.getString(R.string.video_id)))
        binding.tabLayoutApp.addTab(binding.tabLayoutApp.newTab().setText(activity.getString(R.string.channel_id)))
        binding.tabLayoutApp.addTab(binding.tabLayoutApp.newTab().setText(activity.getString(R.string.url)))

        binding.btnOpenApp.setOnClickListener {
            val intent = packageManager.getLaunchIntentForPackage("com.google.android.youtube")
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } else {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.app_not_installed),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // Every position above 1 falls to the URL hint, just as clickOnCreate's else branch treats
        // it as a full address.
        binding.tabLayoutApp.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> {
                        binding.layoutTitle.hint = activity.getString(R.string.youtube_video_id)
                    }
                    1 -> {
                        binding.layoutTitle.hint = activity.getString(R.string.youtube_channel_id)
                    }
                    else -> {
                        binding.layoutTitle.hint = activity.getString(R.string.enter_url)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * Username tab at 0 and link tab at 1. For position 0, clickOnCreate appends the username to
     * the payment-page base address.
     */
    private fun setupForPaypal() {
        binding.layoutSpecificApps.visible()
        binding.layoutTitle.visible()
        binding.layoutTitle.hint = activity.getString(R.string.paypal_username)
        binding.etTitle.inputType = InputType.TYPE_CLASS_TEXT
        binding.ivAppIcon.setImageResource(R.drawable.ic_paypal)
        binding.tabLayoutApp.addTab(binding.tabLayoutApp.newTab().setText(activity.getString(R.string.username)))
        binding.tabLayoutApp.addTab(binding.tabLayoutApp.newTab().setText(activity.getString(R.string.url)))

        binding.btnOpenApp.setOnClickListener {
            val intent = packageManager.getLaunchIntentForPackage("com.paypal.android.p2pmobile")
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } else {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.app_not_installed),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // Changes only the hint. The typed text is kept when the user switches between username
        // and link.
        binding.tabLayoutApp.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.position == 0) {
                    binding.layoutTitle.hint = activity.getString(R.string.paypal_username)
                } else {
                    binding.layoutTitle.hint = activity.getString(R.string.paypal_link)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * Accepts an optional + with a 1 to 3 digit country code and an optional space. Then comes a
     * 3-digit area code, with optional parentheses, followed by 3 and 4 digits, each with an
     * optional -, . or space before it. For example, +1 (555) 123-4567 and 5551234567 match.
     * 555-12345 does not, and any extra character fails, because matches() requires the whole
     * string.
     */
    private fun isPhoneNumber(text: String): Boolean {
        val pattern =
            Pattern.compile("^(\\+\\d{1,3})?\\s?\\(?\\d{3}\\)?[-.\\s]?\\d{3}[-.\\s]?\\d{4}$")
        val matcher = pattern.matcher(text)
        return matcher.matches()
    }

    // Picks a date, then (unless all-day) a time, and reports the result in milliseconds
    private fun showDateTimePicker(isAllDay: Boolean, localListener: (Long) -> Unit) {
        // getInstance starts at the current moment in the default zone, so the dialogs open on
        // today's date and the current time. The callbacks then change this same instance. Seconds
        // and milliseconds are never reset and keep their values from when getInstance ran.
        Calendar.getInstance().apply {
            DatePickerDialog(
                this@CreateDetailsActivity, { _, year, month, day ->
                    set(Calendar.YEAR, year)
                    set(Calendar.MONTH, month)
                    set(Calendar.DAY_OF_MONTH, day)
                    // In all-day mode, hour and minute are set to 0 and the result is reported at
                    // once. Otherwise the time dialog opens, and only its result is reported. The
                    // listener is not called if either dialog is cancelled.
                    if (!isAllDay) {
                        // The false argument asks for 12-hour display. The callback still receives
                        // hour in the 0-23 range, which HOUR_OF_DAY expects.
                        TimePickerDialog(
                            this@CreateDetailsActivity,
                            { _, hour, minute ->
                                set(Calendar.HOUR_OF_DAY, hour)
                                set(Calendar.MINUTE, minute)
                                localListener(this.timeInMillis)
                            },
                            get(Calendar.HOUR_OF_DAY),
                            get(Calendar.MINUTE),
                            false
                        ).show()
                    } else {
                        set(Calendar.HOUR_OF_DAY, 0)
                        set(Calendar.MINUTE, 0)
                        localListener(this.timeInMillis)
                    }
                }, get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH)
            ).show()
        }
    }
}
