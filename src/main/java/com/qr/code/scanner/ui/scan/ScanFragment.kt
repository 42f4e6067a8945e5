/*
 * Runs a back-camera barcode scanner with zoom and torch controls, and also decodes codes in an
 * image the user picks from the gallery. Camera frames go through the nested analyzer to ML Kit.
 * The first frame with any barcode triggers onScanned, which stops analysis, unbinds the camera
 * and hands the list to getCodeInformation; the picker path makes the same handoff after decoding
 * its image. getCodeInformation gives haptic and optional audio feedback, crops the shared
 * scannedImage around each code and fills one HistoryModel by barcode type. It then saves that
 * entry to history and opens BarcodeDetailsActivity with JSON extras, while every onResume binds
 * the camera again after unbinding all use cases.
 */
package com.qr.code.scanner.ui.scan

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.OrientationEventListener
import android.view.Surface
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.OptIn
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.google.common.util.concurrent.ListenableFuture
import com.google.gson.Gson
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.common.internal.ImageConvertUtils
import com.qr.code.scanner.R
import com.qr.code.scanner.common.showSnackBar
import com.qr.code.scanner.common.visible
import com.qr.code.scanner.databinding.FragmentScanBinding
import com.qr.code.scanner.listener.ScanningResultListener
import com.qr.code.scanner.ui.base.BaseFragment
import com.qr.code.scanner.ui.history.HistoryModel
import com.qr.code.scanner.utils.ImageUtils
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ScanFragment : BaseFragment<FragmentScanBinding>(FragmentScanBinding::inflate) {

    /**
     * Torch state that the flash button toggles; every bind resets it to off so it matches the
     * newly bound camera.
     */
    private var flashEnabled = false

    companion object {
        /**
         * Process-wide slot for the last scanned image. The picker callback and the analyzer write
         * it before getCodeInformation runs, and getCodeInformation then replaces it with the
         * cropped code area.
         */
        var scannedImage: Bitmap? = null
    }

    /**
     * Single background thread on which ImageAnalysis calls the analyzer; created in initUi and
     * shut down in onDestroy.
     */
    private lateinit var cameraExecutor: ExecutorService
    /**
     * Obtained once in initUi; each onResume adds a listener that binds the camera once the
     * provider is ready.
     */
    private lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    private var imageCapture: ImageCapture? = null
    /**
     * Kept so each bind can disable the listener from the previous bind and onDestroy can disable
     * the last one; otherwise older listeners would keep getting sensor callbacks.
     */
    private var orientationListener: OrientationEventListener? = null

    // Registers a photo picker activity launcher in single-select mode.
    val pickMedia: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            // Callback is invoked after the user selects a media item or closes the
            // photo picker.
            if (uri != null) {
                Log.d("PhotoPicker", "Selected URI: $uri")
                val image: InputImage =
                    InputImage.fromFilePath(hostActivity, uri)
                // The picked image's bitmap is stored before detection starts, so
                // getCodeInformation has a full image to crop from, as it does for camera frames.
                scannedImage = image.bitmapInternal
                val scanner = BarcodeScanning.getClient()
                // Detection is asynchronous and reports through listeners; an empty result and a
                // failed task both end in the same snackbar message.
                scanner.process(image)
                    .addOnSuccessListener { barcodes ->
                        if (barcodes.isNotEmpty()) {
                            // Same handoff as the camera path, so feedback, history and navigation
                            // behave alike for both image sources.
                            getCodeInformation(barcodes)

                        } else {

                            hostActivity.window.decorView.showSnackBar("No code found")
                        }
                    }
                    .addOnFailureListener {
                        // Task failed with an exception
                        hostActivity.window.decorView.showSnackBar("No code found")
                    }
            } else {
                Log.d("PhotoPicker", "No media selected")
            }
        }

    /**
     * Only prepares the provider future and the analysis thread; the camera is bound later, in
     * onResume. The view finder setup is posted to the view's queue so it runs after initUi
     * returns rather than during it.
     */
    override fun initUi() {
        cameraProviderFuture = ProcessCameraProvider.getInstance(hostActivity)
        cameraExecutor = Executors.newSingleThreadExecutor()
        binding.viewFinder.post {
            binding.viewFinder.setViewFinder()
        }

    }

    override fun setListeners() {
        // Gallery scan: restricts the picker to images, and the choice comes back in the pickMedia
        // callback.
        binding.layoutGallery.setOnClickListener {
            // Launch the photo picker and let the user choose only images.

            pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))

        }
    }

    override fun onResume() {
        super.onResume()
        // The listener runs on the main executor, where lifecycle binding must happen, whether or
        // not the future is already done. Binding on every resume brings the camera back after a
        // scan unbound it.
        cameraProviderFuture.addListener({

            // get does not block here, since the listener only fires after the future has
            // completed.
            bindPreview(cameraProviderFuture.get())
        }, ContextCompat.getMainExecutor(hostActivity))


    }

    private fun bindPreview(cameraProvider: ProcessCameraProvider?) {
        // The provider listener can fire after the fragment has been detached, when there is no
        // host or view to bind to.
        if (!isAdded || isRemoving) {
            // Fragment has left or is leaving its activity, skip binding
            return
        }

        // Clears the use cases of an earlier bind, so repeated resumes do not stack a second
        // preview or analysis.
        cameraProvider?.unbindAll()
        val preview = Preview.Builder().build()
        val cameraSelector = CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()
        val imageAnalysis = ImageAnalysis.Builder().build()
        // Set up an OrientationEventListener, in place of the one of an earlier bind
        orientationListener?.disable()
        orientationListener = object : OrientationEventListener(hostActivity) {
            override fun onOrientationChanged(orientation: Int) {
                // Maps the device's tilt in degrees to the opposite Surface rotation, so analysis
                // frames are tagged for how the phone is held. For example, 90 falls in 45..134
                // and gives ROTATION_270. Values 315..359, 0..44 and ORIENTATION_UNKNOWN (-1,
                // device lying flat) all give ROTATION_0.
                val rotation = when (orientation) {
                    in 45..134 -> Surface.ROTATION_270
                    in 135..224 -> Surface.ROTATION_180
                    in 225..314 -> Surface.ROTATION_90
                    else -> Surface.ROTATION_0
                }
                imageAnalysis.targetRotation = rotation
            }
        }
        orientationListener?.enable()
        // Called from the analyzer's success listener. Clearing the analyzer and unbinding on the
        // UI thread stops further frames from being analyzed while getCodeInformation opens the
        // details screen.
        val listener =object : ScanningResultListener {
            override fun onScanned(result: List<Barcode>) {
                hostActivity.runOnUiThread {
                    imageAnalysis.clearAnalyzer()
                    cameraProvider?.unbindAll()
                    getCodeInformation(result)
                }
            }
        }
        val cameraAnalyzer =  YourImageAnalyzer(listener)
        imageAnalysis.setAnalyzer(
            cameraExecutor,
            cameraAnalyzer
        )


        preview.setSurfaceProvider(binding.cameraPreview.surfaceProvider)
        imageCapture = ImageCapture.Builder().build()


        // Initialize Camera object here
        var camera: Camera? = null
        if (cameraProvider != null) {
            // Only analysis and preview are bound. The returned camera drives the zoom and torch
            // controls below and stays null when the provider is null, which turns those controls
            // into no-ops.
            camera = cameraProvider.bindToLifecycle(
                this, cameraSelector,
                imageAnalysis,
                preview
            )
        }

        // Lowest progress the zoom-out button steps down to.
        val minZoomRatio = 0 // Set your minimum zoom ratio here
        binding.zoomSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                try {

                    // The seek bar's integer progress is used directly as the zoom ratio, so
                    // progress 3 asks for 3x. Exceptions thrown synchronously are caught and only
                    // printed.
                    camera?.cameraControl?.setZoomRatio(progress.toFloat())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        binding.ivZoomIn.setOnClickListener {
            val value = binding.zoomSeekBar.progress
            if (value < binding.zoomSeekBar.max) {
                // Steps the zoom up by one until the seek bar's max. Setting the progress
                // afterwards also fires onProgressChanged, which sends the same ratio a second
                // time.
                camera?.cameraControl?.setZoomRatio((value + 1).toFloat())
                binding.zoomSeekBar.progress = value + 1
            }

        }
        binding.ivZoomOut.setOnClickListener {
            val value = binding.zoomSeekBar.progress
            // Stops at minZoomRatio: from progress 1, one click reaches 0 and further clicks do
            // nothing.
            if (value > minZoomRatio) {
                camera?.cameraControl?.setZoomRatio((value - 1).toFloat())
                binding.zoomSeekBar.progress = value - 1
            }
        }

        // False when no camera was bound, so the flash icon and its handler are set up only for a
        // bound camera that has a flash unit.
        val hasFlash = camera?.cameraInfo?.hasFlashUnit() == true
        // A new bind starts with the torch off.
        flashEnabled = false
        if (hasFlash) {
            binding.ivFlash.visible()
            // Each bind replaces this click listener, so it always controls the camera from the
            // latest bind. The flag flips as soon as the torch request is sent, without waiting
            // for its result.
            binding.layoutFlash.setOnClickListener {
                camera?.cameraControl?.enableTorch(!flashEnabled)
                flashEnabled = !flashEnabled
            }
        }
    }

    private fun getExtraCount(count: Int): Int {
        // Integer ten percent of count, truncated: 25 gives 250 / 100 = 2, and any count below 10
        // gives 0.
        val result = ((count * 10))/100
        Log.d("count", "getExtraCount:count = $count || result = $result")
        return result
    }

    /**
     * Folds every barcode found in one image into a single HistoryModel and a single intent. With
     * several codes, later ones overwrite the title, rawValue, type and extras, and scannedImage
     * ends up as the crop of the last code. Both scan paths call it on the main thread, which the
     * toast and startActivity below rely on.
     */
    fun getCodeInformation(barcodes: List<Barcode>) {
        // A device with no vibrator service or no vibrator hardware skips the 300 ms pulse.
        val vibrator = hostActivity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?

        if (vibrator != null && vibrator.hasVibrator()) {
            // For Android 8.0 Oreo and above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                // For older devices (deprecated in API 26)
                @Suppress("DEPRECATION")
                vibrator.vibrate(300)
            }
        }
        if (sharedPrefs.beepEnabled) {
            // Play a beep sound to indicate successful detection
            val toneGenerator = ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME)
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 300)
            // The generator is released on the main looper after 300 ms, the same length as the
            // tone, so it does not keep holding audio resources after the beep.
            Handler(Looper.getMainLooper()).postDelayed({ toneGenerator.release() }, 300)
        }
        val intent = Intent(hostActivity, BarcodeDetailsActivity::class.java)
        val currentTimeMillis = System.currentTimeMillis()
        // Stamped with the current time; all barcodes in this call share this one entry.
        val historyModel = HistoryModel(createAt = currentTimeMillis)
        // Each code's box is cropped from the whole image, not from the previous code's crop.
        val fullImage = scannedImage

        barcodes.forEach {

            val boundingBox = it.boundingBox
            // Enlarges the code's box to 1.5 times its width and height around the same center, so
            // the crop keeps a margin. A 100 by 100 box spanning 200..300 on both axes becomes
            // 175..325; toInt then truncates to whole pixels.
            val width = boundingBox?.width()?.times(1.5f)
            val height = boundingBox?.height()?.times(1.5f)
            val leftX = boundingBox?.centerX()?.minus((width?.div(2) ?: 0f))
            val topY = boundingBox?.centerY()?.minus((height?.div(2) ?: 0f))
            val rightX = leftX?.plus((width ?: 0f))
            val bottomY = topY?.plus((height ?: 0f))
            val newRect = Rect(leftX!!.toInt(), topY!!.toInt(), rightX!!.toInt(), bottomY!!.toInt())

            scannedImage = fullImage?.let { image ->
                // Crop the scanned image to the enlarged code area, then scale and sharpen it
                try {
                    // Crops from a mutable copy of the full image. If the enlarged box reaches
                    // past an image edge, createBitmap throws and the catch keeps the uncropped
                    // image. A successful crop goes to ImageUtils.scaleBitmap with 250 by 250 and
                    // then to applySharpen.
                    val bitmap = image.copy(image.config, true)
                    val croppedBitmap =
                        Bitmap.createBitmap(bitmap, newRect.left, newRect.top, newRect.width(), newRect.height())
                    val processedBitmap = ImageUtils.scaleBitmap(croppedBitmap, 250, 250)
                    ImageUtils.applySharpen(processedBitmap)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return@let fullImage
                }
            }
            Log.d("scan", "getCodeInformation: rawValue = ${it.rawValue}")
            // Default content for every type. The email and SMS branches replace it, and the text,
            // URL and fallback branches classify the code by it.
            it.rawValue?.let { rawValue ->
                historyModel.rawValue = rawValue
            }
            // Chooses a type label and title from ML Kit's parsed value type. Only the contact and
            // calendar branches attach structured models; those two and wifi also add their own
            // intent extras.
            when (it.valueType) {
                /*----------------single contact info----------------*/
                Barcode.TYPE_CONTACT_INFO -> {
                    it.contactInfo?.let { cInfo ->
                        val phoneBuilder = StringBuilder()
                        val emailBuilder = StringBuilder()
                        val addressBuilder = StringBuilder()
                        val urlBuilder = StringBuilder()
                        // Joins phone numbers with newlines and no trailing newline, so two
                        // numbers 111 and 222 give two lines; with no phones the string stays
                        // empty.
                        for (i in 0 until cInfo.phones.size) {
                            if (i == cInfo.phones.size - 1) {
                                phoneBuilder.append(cInfo.phones[i].number)
                            } else {
                                phoneBuilder.append(cInfo.phones[i].number).append("\n")
                            }
                        }
                        // Joins email addresses the same way as the phone numbers.
                        for (i in 0 until cInfo.emails.size) {
                            if (i == cInfo.emails.size - 1) {
                                emailBuilder.append(cInfo.emails[i].address)
                            } else {
                                emailBuilder.append(cInfo.emails[i].address).append("\n")
                            }
                        }
                        /*----------------Birth Date----------------*/
                        var dob = ""
                        try {

                            val raw = it.rawValue ?: ""
                            if (raw.contains("BDAY:")) {
                                // Takes exactly eight characters after BDAY: from the raw text, so
                                // BDAY:12345678 gives 12345678. If fewer than eight characters
                                // follow, substring throws and dob stays empty.
                                dob = raw.substring(raw.indexOf("BDAY:") + 5, raw.indexOf("BDAY:") + 13)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        /*----------------Extra Note----------------*/
                        var note = ""
                        try {

                            val raw = it.rawValue ?: ""
                            if (raw.contains("NOTE:")) {
                                // Takes the text after NOTE: up to the next newline. If no newline
                                // follows, indexOf returns -1, substring throws, and note stays
                                // empty.
                                note = raw.substring(raw.indexOf("NOTE:") + 5, raw.indexOf("\n", raw.indexOf("NOTE:") + 5))

                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        /*----------------Address----------------*/
                        val address = if (cInfo.addresses.size > 0) {
                            // Uses only the first postal address, with its lines joined by
                            // newlines.
                            for (i in 0 until cInfo.addresses[0].addressLines.size) {
                                if (i == cInfo.addresses[0].addressLines.size - 1) {
                                    addressBuilder.append(cInfo.addresses[0].addressLines[i])
                                } else {
                                    addressBuilder.append(cInfo.addresses[0].addressLines[i]).append("\n")
                                }
                            }
                            addressBuilder.toString()
                        } else {
                            ""
                        }
                        /*----------------Shared URLS----------------*/
                        val urls = if (cInfo.urls.size > 0) {
                            // Joins the shared URLs with newlines in the same way as the phones.
                            for (i in 0 until cInfo.urls.size) {
                                if (i == cInfo.urls.size - 1) {
                                    urlBuilder.append(cInfo.urls[i])
                                } else {
                                    urlBuilder.append(cInfo.urls[i]).append("\n")
                                }
                            }
                            urlBuilder.toString()
                        } else {
                            ""
                        }
                        val contactModel = ContactModel(
                            name = cInfo.name?.formattedName.orEmpty(),
                            phone = phoneBuilder.toString(),
                            mail = emailBuilder.toString(),
                            address = address,
                            org = cInfo.organization.orEmpty(),
                            bday = dob,
                            note = note,
                            url = urls
                        )
                        // The contact goes to the details screen as JSON under the contact key,
                        // and is also stored on the history entry.
                        intent.putExtra("contact", Gson().toJson(contactModel))
                        historyModel.title = contactModel.name
                        historyModel.contactModel = contactModel
                    }
                    // Set even when contactInfo is null, so the entry is still labeled as a
                    // contact.
                    historyModel.type = hostActivity.getString(R.string.contacts)
                }
                /*----------------Email Scanned----------------*/
                Barcode.TYPE_EMAIL -> {
                    // When an email is parsed, rawValue is replaced with only the parts present.
                    // Subject Hi and body Yo give SUB:Hi;BODY:Yo;, and neither part gives an empty
                    // string. Without a parsed email, rawValue keeps the raw text.
                    var rawData = ""
                    it.email?.let { email ->
                        email.address?.let { add ->
                            historyModel.title = add
                        }
                        val subject = email.subject
                        val body = email.body
                        if (subject != null) {
                            rawData += ("SUB:$subject;")
                        }
                        if (body != null) {
                            rawData += ("BODY:$body;")
                        }
                        historyModel.rawValue = rawData
                    }
                    historyModel.type = hostActivity.getString(R.string.email)
                }
                /*----------------Phone Scanned----------------*/
                Barcode.TYPE_PHONE -> {
                    it.phone?.number?.let { no ->
                        historyModel.title = no
                    }
                    historyModel.type = hostActivity.getString(R.string.phone)
                }
                /*----------------Product Scanned----------------*/
                Barcode.TYPE_PRODUCT -> {
                    it.rawValue?.let { rawValue ->
                        historyModel.title = rawValue
                    }
                    historyModel.type = hostActivity.getString(R.string.product)
                }
                /*----------------SMS Scanned----------------*/
                Barcode.TYPE_SMS -> {
                    val no = it.sms?.phoneNumber
                    no?.let { num ->
                        historyModel.title = num
                    }
                    // A message replaces rawValue; without one, rawValue keeps the barcode's raw
                    // text.
                    it.sms?.message?.let { msg ->
                        historyModel.rawValue = msg

                    }
                    historyModel.type = hostActivity.getString(R.string.sms)
                }
                /*----------------Text Scanned----------------*/
                Barcode.TYPE_TEXT -> {
                    it.rawValue?.let { rawValue ->
                        historyModel.title = rawValue
                    }
                    if (historyModel.rawValue.contains("fb://profile")) {
                        historyModel.type = hostActivity.getString(R.string.facebook)
                    } else if (historyModel.rawValue.contains("instagram://user")) {
                        historyModel.type = hostActivity.getString(R.string.instagram)
                    } else if (historyModel.rawValue.contains("whatsapp://send")) {
                        historyModel.type = hostActivity.getString(R.string.whatsapp)
                    } else if (historyModel.rawValue.contains("twitter://user")) {
                        historyModel.type = hostActivity.getString(R.string.twitter)
                    } else if (historyModel.rawValue.contains("youtube.com")) {
                        historyModel.type = hostActivity.getString(R.string.youtube)
                    } else if (historyModel.rawValue.contains("paypal.com") ||
                        historyModel.rawValue.contains("paypal.me")
                    ) {
                        historyModel.type = hostActivity.getString(R.string.paypal)
                    } else if (historyModel.rawValue.contains("spotify:search")) {
                        historyModel.type = hostActivity.getString(R.string.spotify)
                    } else {
                        historyModel.type = hostActivity.getString(R.string.text)
                    }
                }
                /*----------------URL Scanned----------------*/
                Barcode.TYPE_URL -> {
                    // The title is whatever rawValue holds at this point, which is the barcode's
                    // raw text when it had one.
                    historyModel.title = historyModel.rawValue

                    // Matched by host substrings in the same first-match-wins order as the text
                    // branch.
                    if (historyModel.rawValue.contains("facebook.com")) {
                        historyModel.type = hostActivity.getString(R.string.facebook)
                    } else if (historyModel.rawValue.contains("instagram.com")) {
                        historyModel.type = hostActivity.getString(R.string.instagram)
                    } else if (historyModel.rawValue.contains("wa.me")) {
                        historyModel.type = hostActivity.getString(R.string.whatsapp)
                    } else if (historyModel.rawValue.contains("twitter.com")) {
                        historyModel.type = hostActivity.getString(R.string.twitter)
                    } else if (historyModel.rawValue.contains("youtube.com")) {
                        historyModel.type = hostActivity.getString(R.string.youtube)
                    } else if (historyModel.rawValue.contains("paypal.com") ||
                        historyModel.rawValue.contains("paypal.me")
                    ) {
                        historyModel.type = hostActivity.getString(R.string.paypal)
                    } else if (historyModel.rawValue.contains("spotify.com"))
                        historyModel.type = hostActivity.getString(R.string.spotify)
                    else
                        historyModel.type = hostActivity.getString(R.string.url)
                }
                /*----------------Wifi Scanned----------------*/
                Barcode.TYPE_WIFI -> {
                    val ssid = it.wifi!!.ssid
                    val password = it.wifi!!.password
                    // SSID and password also reach the details screen as the title and subTitle
                    // extras; a null value is put as a null extra.
                    intent.putExtra("title", ssid)
                    intent.putExtra("subTitle", password)
                    if (ssid != null) {
                        historyModel.title = ssid
                    }
                    historyModel.type = hostActivity.getString(R.string.wifi)
                }
                /*----------------Geo Location Scanned----------------*/
                Barcode.TYPE_GEO -> {
                    it.geoPoint?.let { data ->
                        historyModel.title = data.lat.toString() + " || " + data.lng.toString()
                    }
                    historyModel.type = hostActivity.getString(R.string.geo)
                }
                /*----------------Calendar Scanned----------------*/
                Barcode.TYPE_CALENDAR_EVENT -> {
                    it.calendarEvent?.let { ce ->
                        historyModel.title = ce.summary.toString()
                        val isALLDAY: Boolean
                        // A start with no raw value is treated as all-day. Only the day, month and
                        // year are then formatted; otherwise hours, minutes and seconds are
                        // appended. A missing start or end shows null in each slot.
                        isALLDAY = ce.start?.rawValue == null

                        val startDate: String
                        if (isALLDAY)
                            startDate = "${ce.start?.day}-${ce.start?.month}-${ce.start?.year}"
                        else
                            startDate =
                                "${ce.start?.day}-${ce.start?.month}-${ce.start?.year} ${ce.start?.hours}:${ce.start?.minutes}:${ce.start?.seconds}"

                        val endDate: String
                        if (isALLDAY)
                            endDate = "${ce.end?.day}-${ce.end?.month}-${ce.end?.year}"
                        else
                            endDate =
                                "${ce.end?.day}-${ce.end?.month}-${ce.end?.year} ${ce.end?.hours}:${ce.end?.minutes}:${ce.end?.seconds}"
                        val calendarModel = CalendarModel(
                            summary = ce.summary.toString(),
                            location = ce.location.toString(),
                            content = ce.description.toString(),
                            startTime = startDate,
                            endTime = endDate,
                            allDay = isALLDAY
                        )
                        historyModel.calendarModel = calendarModel
                        Log.d("scan", "getCodeInformation: isALLDAY = $isALLDAY")
                        // The calendar event goes to the details screen as JSON under the calendar
                        // key.
                        intent.putExtra("calendar", Gson().toJson(calendarModel))
                    }
                    historyModel.type = hostActivity.getString(R.string.calendar)
                }
                else -> {
                    // Any other value type gets a title from its raw text and is labeled by the
                    // same substring checks as the text branch.
                    it.rawValue?.let { rawValue ->
                        historyModel.title = rawValue
                    }
                    if (historyModel.rawValue.contains("fb://profile")) {
                        historyModel.type = hostActivity.getString(R.string.facebook)
                    } else if (historyModel.rawValue.contains("instagram://user")) {
                        historyModel.type = hostActivity.getString(R.string.instagram)
                    } else if (historyModel.rawValue.contains("whatsapp://send")) {
                        historyModel.type = hostActivity.getString(R.string.whatsapp)
                    } else if (historyModel.rawValue.contains("twitter://user")) {
                        historyModel.type = hostActivity.getString(R.string.twitter)
                    } else if (historyModel.rawValue.contains("youtube.com")) {
                        historyModel.type = hostActivity.getString(R.string.youtube)
                    } else if (historyModel.rawValue.contains("paypal.com") ||
                        historyModel.rawValue.contains("paypal.me")
                    ) {
                        historyModel.type = hostActivity.getString(R.string.paypal)
                    } else if (historyModel.rawValue.contains("spotify:search")) {
                        historyModel.type = hostActivity.getString(R.string.spotify)
                    } else {
                        historyModel.type = hostActivity.getString(R.string.text)
                    }
                }
            }
        }
        // Copies the final title, which comes from the last barcode that set one.
        if (sharedPrefs.autoCopied) {
            val clipboard = hostActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("scan_result", historyModel.title)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(hostActivity, hostActivity.getString(R.string.auto_copy_lbl),
                Toast.LENGTH_SHORT).show()
        }
        // Runs after the loop so the extra holds the fully merged entry. The entry is saved to
        // history before the details activity starts.
        intent.putExtra("content", Gson().toJson(historyModel))
        sharedPrefs.addScanHistory(historyModel)
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the analysis thread; the camera bound with bindToLifecycle is released through the
        // fragment's lifecycle.
        cameraExecutor.shutdown()
        orientationListener?.disable()
    }

    /**
     * Passes camera frames to ML Kit one at a time and reports only non-empty results. isScanning
     * is set before detection starts and cleared in both listeners, so a frame that arrives while
     * a detection is pending returns at once.
     */
    private class YourImageAnalyzer(
        private val listener: ScanningResultListener
    ) : ImageAnalysis.Analyzer {

        private var isScanning = false

        @OptIn(ExperimentalGetImage::class)
        override fun analyze(imageProxy: ImageProxy) {

            // Frames with no underlying media image are ignored.
            imageProxy.image?.let { mediaImage ->
                if (isScanning) return
                // Passes the frame's rotation so ML Kit reads the image upright whatever the
                // sensor orientation is.
                val image = InputImage.fromMediaImage(
                    mediaImage, imageProxy.imageInfo.rotationDegrees
                )
                val scanner = BarcodeScanning.getClient()
                isScanning = true
                scanner.process(image)
                    .addOnSuccessListener { barcodes ->
                        if (barcodes.isNotEmpty()) {
                            // The upright bitmap is stored before the callback because
                            // getCodeInformation crops scannedImage right away.
                            scannedImage = ImageConvertUtils.getInstance().getUpRightBitmap(image)
                            Log.d("planes", "addOnSuccessListener: ${image.bitmapInternal}")

                            listener.onScanned(barcodes)
                        }
                        isScanning = false
                        // Closing the frame in both listeners releases it, so CameraX can deliver
                        // the next one.
                        imageProxy.close()
                    }
                    .addOnFailureListener {
                        isScanning = false
                        imageProxy.close()
                    }
            }


        }

    }
}
