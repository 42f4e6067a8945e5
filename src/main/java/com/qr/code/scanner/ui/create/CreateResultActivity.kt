/*
 * Builds a HistoryModel from the intent extras in initUi, draws its content from a ZXing bit
 * matrix into a bitmap, and lets the user save, share or star it. initUi and the click handlers
 * share model, codeImage and isFavorite. BaseActivity calls setListeners before initUi, so the
 * handlers may read these fields only when clicked, never while being registered. Saving and
 * sharing both go through saveImage, so each share also leaves a copy in the gallery.
 */
package com.qr.code.scanner.ui.create

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.provider.MediaStore
import android.widget.Toast
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.qr.code.scanner.R
import com.qr.code.scanner.databinding.ActivityCreateResultBinding
import com.qr.code.scanner.ui.base.BaseActivity
import com.qr.code.scanner.ui.create.product.ProductType
import com.qr.code.scanner.ui.history.HistoryModel

/**
 * Shows the code made from the "content" extra: a QR code for every type, or for a barcode the
 * format named by "subType". A new creation is stored in the create history; one opened from
 * history carries "createAt" and is not stored again.
 */
class CreateResultActivity :
    BaseActivity<ActivityCreateResultBinding>(ActivityCreateResultBinding::inflate) {
    /**
     * Set in initUi; click handlers that read it run only after onCreate has returned.
     */
    private lateinit var model: HistoryModel
    private var codeImage: Bitmap? = null
    private var isFavorite = false

    override fun initUi() {
        val type = intent.getStringExtra("type").orEmpty()
        val subType = intent.getStringExtra("subType").orEmpty()
        // The presence of createAt, not its value, marks an item opened from history.
        val fromHistory = intent.hasExtra("createAt")
        model = HistoryModel(
            title = intent.getStringExtra("title").orEmpty(),
            type = type,
            createAt = intent.getLongExtra("createAt", System.currentTimeMillis()),
            rawValue = intent.getStringExtra("content").orEmpty(),
            subType = subType,
        )
        binding.txtType.text = type
        binding.txtTitle.text = model.title
        // Finds the icon by comparing each key's localized string with type, so type must be the
        // text as shown in the current language; an unmatched type gets the text icon.
        binding.ivType.setImageResource(typeIcons.entries
            .firstOrNull { getString(it.key) == type }?.value ?: R.drawable.ic_text)

        val isBarcode = type == getString(R.string.barcode)
        // For a barcode, subType must name a BarcodeFormat constant, e.g. "EAN_13" gives EAN_13;
        // only the text of ProductType.CODE_BAR is mapped by hand, to CODABAR.
        val format = when {
            !isBarcode -> BarcodeFormat.QR_CODE
            subType == ProductType.CODE_BAR.toString() -> BarcodeFormat.CODABAR
            else -> BarcodeFormat.valueOf(subType)
        }
        codeImage = try {
            // Barcodes are requested at 800 by 300 and QR codes at 512 by 512; encode sizes the
            // bitmap from the matrix the writer returns, not from these numbers.
            encode(model.rawValue, format, if (isBarcode) 800 else 512, if (isBarcode) 300 else 512)
        } catch (e: Exception) {
            // Content that the format can't hold leaves the image empty.
            e.printStackTrace()
            null
        }
        binding.ivQrCode.setImageBitmap(codeImage)

        if (!fromHistory) {
            sharedPrefs.addCreateHistory(model)
            // A screen rebuilt after rotation then reads it as stored, not as a new creation.
            intent.putExtra("createAt", model.createAt)
        }
        // Read again on every initUi, so an item starred earlier shows a filled star.
        isFavorite = sharedPrefs.checkCreateFavorite(model)
        showFavorite()
    }

    override fun setListeners() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.ivFavorite.setOnClickListener {
            // The flag mirrors the stored state locally; the store is not re-read on each click.
            if (isFavorite) {
                sharedPrefs.removeCreateFavorite(model)
            } else {
                sharedPrefs.addCreateFavorite(model)
            }
            isFavorite = !isFavorite
            showFavorite()
        }
        binding.btnSave.setOnClickListener {
            val saved = saveImage() != null
            Toast.makeText(
                activity, getString(if (saved) R.string.image_success else R.string.image_fail),
                Toast.LENGTH_SHORT
            ).show()
        }
        binding.btnShare.setOnClickListener {
            val uri = saveImage()
            // A null uri means there was no image or the write failed; nothing is shared then.
            if (uri == null) {
                Toast.makeText(activity, getString(R.string.share_fail), Toast.LENGTH_SHORT).show()
            } else {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "image/png"
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                // The read grant lets the receiving app open the MediaStore uri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(Intent.createChooser(intent, getString(R.string.share)))
            }
        }
    }

    private fun showFavorite() {
        binding.ivFavorite.setImageResource(
            if (isFavorite) R.drawable.baseline_star_24 else R.drawable.baseline_star_border_24
        )
        binding.ivFavorite.setColorFilter(
            getColor(if (isFavorite) R.color.colorPrimary else R.color.black), PorterDuff.Mode.SRC_IN
        )
    }

    private fun encode(content: String, format: BarcodeFormat, width: Int, height: Int): Bitmap {
        val matrix = MultiFormatWriter().encode(content, format, width, height)
        // Pixels run row by row: index i maps to column i % width and row i / width, e.g. with
        // width 512, index 1030 is column 6, row 2.
        val pixels = IntArray(matrix.width * matrix.height) {
            if (matrix.get(it % matrix.width, it / matrix.width)) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }

    /**
     * Writes the code image into the gallery as a PNG; null when there is no image or it can't be
     * written.
     */
    private fun saveImage(): Uri? {
        val image = codeImage ?: return null
        return try {
            val values = ContentValues()
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "code_${System.currentTimeMillis()}.png")
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            // A null from insert ends the save with null before any stream is opened.
            val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                ?: return null
            // use closes the stream even if compress throws; quality 100 has no effect for
            // lossless PNG.
            contentResolver.openOutputStream(uri)?.use {
                image.compress(Bitmap.CompressFormat.PNG, 100, it)
            } ?: return null
            uri
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    companion object {
        /**
         * Keys are string resources, so lookups compare getString(key) with the type text; if two
         * keys share one translation, the earlier entry wins.
         */
        private val typeIcons = mapOf(
            R.string.url to R.drawable.ic_url,
            R.string.wifi to R.drawable.ic_wifi,
            R.string.contacts to R.drawable.ic_contacts,
            R.string.email to R.drawable.ic_mail,
            R.string.phone to R.drawable.ic_phone,
            R.string.sms to R.drawable.ic_sms,
            R.string.calendar to R.drawable.ic_calendar,
            R.string.geo to R.drawable.ic_geo,
            R.string.my_card to R.drawable.ic_card,
            R.string.facebook to R.drawable.ic_facebook,
            R.string.instagram to R.drawable.ic_instagram,
            R.string.whatsapp to R.drawable.ic_whatsapp,
            R.string.twitter to R.drawable.ic_twitter,
            R.string.youtube to R.drawable.ic_youtube,
            R.string.paypal to R.drawable.ic_paypal,
            R.string.spotify to R.drawable.ic_spotify,
            R.string.barcode to R.drawable.ic_product,
        )
    }
}
