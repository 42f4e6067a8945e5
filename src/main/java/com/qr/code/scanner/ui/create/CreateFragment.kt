/*
 * Builds the create screen. On one side, a preview shows the current clipboard text, which can be
 * turned into a text code with a tap. On the other, a four-column grid of code types comes from
 * createData and is handed to CreateAdapter. initUi reads the clipboard and fills the grid, and
 * setListeners then wires the preview tap. The tap sends the previewed text, as both title and
 * content, to CreateResultActivity, labelled with the localized text type.
 */
package com.qr.code.scanner.ui.create

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.qr.code.scanner.R
import com.qr.code.scanner.common.gone
import com.qr.code.scanner.common.showSnackBar
import com.qr.code.scanner.databinding.FragmentCreateBinding
import com.qr.code.scanner.ui.base.BaseFragment

class CreateFragment : BaseFragment<FragmentCreateBinding>(FragmentCreateBinding::inflate) {
    override fun initUi() {
        // The service is treated as nullable so that a missing clipboard falls through to hiding
        // the preview.
        val clipboard: ClipboardManager? =
            requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        if (clipboard != null && clipboard.hasPrimaryClip()) {
            // Only the first item of the primary clip is read. If that item has no text, such as a
            // URI-only clip, the preview shows an empty string but stays visible.
            val clipItem: ClipData.Item = clipboard.primaryClip!!.getItemAt(0)
            binding.txtCopied.text = clipItem.text?.toString() ?: ""
        } else {
            // With no clip at all, the preview is removed from layout.
            binding.txtCopied.gone()

        }

        // With 18 entries and 4 columns, the grid has 5 rows, and the last row holds 2 tiles.
        binding.recCreate.layoutManager = GridLayoutManager(requireActivity(), 4)
        binding.recCreate.adapter = CreateAdapter(requireActivity(), createData())
    }

    override fun setListeners() {

        binding.layoutClipboard.setOnClickListener {
            // The tap uses the text captured in initUi, not a fresh clipboard read. A clip copied
            // while this view is open is therefore not picked up.
            val content = binding.txtCopied.text.toString().trim()
            // Empty or whitespace-only text falls through to the snackbar instead of opening the
            // result screen.
            if (content.isNotEmpty()) {
                val intent = Intent(requireActivity(), CreateResultActivity::class.java)
                // The type is the same localized text label that the Text tile would pass from
                // CreateAdapter.
                intent.putExtra("type", requireActivity().getString(R.string.text))
                intent.putExtra("title", content)
                intent.putExtra("content", content)
                startActivity(intent)
            } else {
                requireActivity().window.decorView.showSnackBar("No content found")
            }
        }
    }

    /**
     * List order sets grid order. The last entry's name must equal R.string.barcode for
     * CreateAdapter to send it to the product barcode screen.
     */
    private fun createData(): ArrayList<CreateModel> {
        val arrayList = ArrayList<CreateModel>()
        arrayList.add(CreateModel(requireActivity().getDrawable(R.drawable.ic_url), requireActivity().getString(R.string.url)))
        arrayList.add(CreateModel(requireActivity().getDrawable(R.drawable.ic_wifi), requireActivity().getString(R.string.wifi)))
        arrayList.add(CreateModel(requireActivity().getDrawable(R.drawable.ic_text), requireActivity().getString(R.string.text)))
        arrayList.add(CreateModel(requireActivity().getDrawable(R.drawable.ic_contacts), requireActivity().getString(R.string.contacts)))
        arrayList.add(CreateModel(requireActivity().getDrawable(R.drawable.ic_phone), requireActivity().getString(R.string.phone)))
        arrayList.add(CreateModel(requireActivity().getDrawable(R.drawable.ic_mail), requireActivity().getString(R.string.email)))
        arrayList.add(CreateModel(requireActivity().getDrawable(R.drawable.ic_sms), requireActivity().getString(R.string.sms)))
        arrayList.add(CreateModel(requireActivity().getDrawable(R.drawable.ic_calendar), requireActivity().getString(R.string.calendar)))
        arrayList.add(CreateModel(requireActivity().getDrawable(R.drawable.ic_card), requireActivity().getString(R.string.my_card)))
        arrayList.add(CreateModel(requireActivity().getDrawable(R.drawable.ic_facebook), requireActivity().getString(R.string.facebook)))
        arrayList.add(CreateModel(requireActivity().getDrawable(R.drawable.ic_instagram), requireActivity().getString(R.string.instagram)))
        arrayList.add(CreateModel(requireActivity().getDrawable(R.drawable.ic_whatsapp), requireActivity().getString(R.string.whatsapp)))
        arrayList.add(CreateModel(requireActivity().getDrawable(R.drawable.ic_youtube), requireActivity().getString(R.string.youtube)))
        arrayList.add(CreateModel(requireActivity().getDrawable(R.drawable.ic_twitter), requireActivity().getString(R.string.twitter)))
        arrayList.add(CreateModel(requireActivity().getDrawable(R.drawable.ic_spotify), requireActivity().getString(R.string.spotify)))
        arrayList.add(CreateModel(requireActivity().getDrawable(R.drawable.ic_paypal), requireActivity().getString(R.string.paypal)))
        arrayList.add(CreateModel(requireActivity().getDrawable(R.drawable.ic_geo), requireActivity().getString(R.string.geo)))
        arrayList.add(CreateModel(requireActivity().getDrawable(R.drawable.ic_product), requireActivity().getString(R.string.barcode)))
        return arrayList
    }

}
