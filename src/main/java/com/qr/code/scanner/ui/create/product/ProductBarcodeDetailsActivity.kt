/*
 * Collects the text for a one-dimensional product barcode and passes it on to
 * CreateResultActivity. initUi reads the requested format name from the launching intent into
 * type. setUpEditText then picks the field's hint, keyboard, input filter and label. For EAN-13,
 * EAN-8, UPC-A and ITF it also adds a live check that sets or clears the field error on each edit.
 * When Create is tapped, clickOnCreate repeats those checks on the trimmed text and opens the
 * result screen only if they pass, while the other formats go through unchecked.
 */
package com.qr.code.scanner.ui.create.product

import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher

import com.qr.code.scanner.R
import com.qr.code.scanner.databinding.ActivityProductBarcodeDetailsBinding
import com.qr.code.scanner.ui.base.BaseActivity
import com.qr.code.scanner.ui.create.CreateResultActivity

class ProductBarcodeDetailsActivity : BaseActivity<ActivityProductBarcodeDetailsBinding>(
    ActivityProductBarcodeDetailsBinding::inflate
) {
    /**
     * Holds a ProductType constant name such as EAN_13. It stays empty when the intent carries no
     * type extra, and then no branch in setUpEditText or clickOnCreate matches.
     */
    private var type: String = ""

    /**
     * type must be assigned before setUpEditText runs, because every branch there compares against
     * it.
     */
    override fun initUi() {
        intent?.getStringExtra("type")?.let {
            type = it
        }
        setUpEditText()
    }

    override fun setListeners() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.btnCreate.setOnClickListener {
            clickOnCreate()
        }
    }

    /**
     * Each branch compares type with the enum constant's name, so the intent extra must carry the
     * name exactly as declared in ProductType. Each watcher is added once here, and its error text
     * reuses the hint label string.
     */
    private fun setUpEditText() {
        if (type == ProductType.EAN_13.toString()) {
            binding.layoutTitle.hint = activity.getString(R.string.ean_13_lbl)
            binding.etTitle.inputType = InputType.TYPE_CLASS_NUMBER
            binding.txtType.text = activity.getString(R.string.ean_13)
            binding.etTitle.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (!isValidEAN13(s.toString())) {
                        binding.etTitle.error = activity.getString(R.string.ean_13_lbl)
                    } else {
                        binding.etTitle.error = null
                    }
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun afterTextChanged(s: Editable) {
                }
            })
        } else if (type == ProductType.EAN_8.toString()) {
            binding.layoutTitle.hint = activity.getString(R.string.ean_8_lbl)
            binding.etTitle.inputType = InputType.TYPE_CLASS_NUMBER
            binding.txtType.text = activity.getString(R.string.ean_8)
            binding.etTitle.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // EAN-8 is checked only for length, not for digits or a check digit, so an
                    // empty field also shows the error.
                    if (s.toString().length != 8) {
                        binding.etTitle.error = activity.getString(R.string.ean_8_lbl)
                    } else {
                        binding.etTitle.error = null
                    }
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun afterTextChanged(s: Editable) {
                }
            })
        } else if (type == ProductType.UPC_A.toString()) {
            binding.layoutTitle.hint = activity.getString(R.string.upc_a_lbl)
            binding.etTitle.inputType = InputType.TYPE_CLASS_NUMBER
            binding.txtType.text = activity.getString(R.string.upc_a)
            binding.etTitle.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (!isValidUPC_A(s.toString())) {
                        binding.etTitle.error = activity.getString(R.string.upc_a_lbl)
                    } else {
                        binding.etTitle.error = null
                    }
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun afterTextChanged(s: Editable) {
                }
            })
        } else if (type == ProductType.UPC_E.toString()) {
            // UPC-E and Codabar get a numeric keyboard but no watcher, and clickOnCreate checks
            // neither of them.
            binding.layoutTitle.hint = activity.getString(R.string.upc_e_lbl)
            binding.etTitle.inputType = InputType.TYPE_CLASS_NUMBER
            binding.txtType.text = activity.getString(R.string.upc_e)
        } else if (type == ProductType.CODE_128.toString()) {
            binding.layoutTitle.hint = activity.getString(R.string.code_128_lbl)
            binding.etTitle.inputType = InputType.TYPE_CLASS_TEXT
            // Assigning filters replaces the field's whole filter array with this single filter.
            binding.etTitle.filters = arrayOf<InputFilter>(AlphabeticInputFilter())
            binding.txtType.text = activity.getString(R.string.code_128)
        } else if (type == ProductType.CODE_93.toString()) {
            binding.layoutTitle.hint = activity.getString(R.string.code_93_lbl)
            binding.etTitle.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
            // CODE_93 and CODE_39 both pass true to the filter and ask the keyboard for capital
            // letters.
            binding.etTitle.filters = arrayOf<InputFilter>(AlphabeticInputFilter(true))
            binding.txtType.text = activity.getString(R.string.code_93)
        } else if (type == ProductType.CODE_39.toString()) {
            binding.layoutTitle.hint = activity.getString(R.string.code_39_lbl)
            binding.etTitle.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
            binding.etTitle.filters = arrayOf<InputFilter>(AlphabeticInputFilter(true))
            binding.txtType.text = activity.getString(R.string.code_39)
        } else if (type == ProductType.CODE_BAR.toString()) {
            binding.layoutTitle.hint = activity.getString(R.string.code_bar_lbl)
            binding.etTitle.inputType = InputType.TYPE_CLASS_NUMBER
            binding.txtType.text = activity.getString(R.string.code_bar)
        } else if (type == ProductType.ITF.toString()) {
            binding.layoutTitle.hint = activity.getString(R.string.itf_lbl)
            binding.etTitle.inputType = InputType.TYPE_CLASS_NUMBER
            binding.txtType.text = activity.getString(R.string.itf)
            binding.etTitle.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // ITF needs an even number of characters, so an empty field has length 0 and
                    // shows no error.
                    if (s.toString().length % 2 != 0) {
                        binding.etTitle.error = activity.getString(R.string.itf_lbl)
                    } else {
                        binding.etTitle.error = null
                    }
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun afterTextChanged(s: Editable) {
                }
            })
        }
    }

    /**
     * Applies the same rules as the watchers to the trimmed text. On failure it sets the field
     * error and returns without navigating.
     */
    private fun clickOnCreate() {
        if (type == ProductType.ITF.toString()) {
            val text = binding.etTitle.text?.trim().toString()
            if (text.length % 2 != 0) {
                binding.etTitle.error = activity.getString(R.string.itf_lbl)
                return
            }
        } else if (type == ProductType.UPC_A.toString()) {
            val text = binding.etTitle.text?.trim().toString()
            if (!isValidUPC_A(text)) {
                binding.etTitle.error = activity.getString(R.string.upc_a_lbl)
                return
            }
        } else if (type == ProductType.EAN_13.toString()) {
            val text = binding.etTitle.text?.trim().toString()
            if (!isValidEAN13(text)) {
                binding.etTitle.error = activity.getString(R.string.ean_13_lbl)
                return
            }
        } else if (type == ProductType.EAN_8.toString()) {
            val text = binding.etTitle.text?.trim().toString()
            if (text.length != 8) {
                binding.etTitle.error = activity.getString(R.string.ean_8_lbl)
                return
            }
        }
        val intent = Intent(activity, CreateResultActivity::class.java)
        intent.putExtra("type", activity.getString(R.string.barcode))
        intent.putExtra("subType", type)
        // Both title and content carry the same field text, read again here instead of reusing the
        // trimmed value checked above.
        intent.putExtra("title", binding.etTitle.text.toString())
        intent.putExtra("content", binding.etTitle.text.toString())
        startActivity(intent)
    }

    /**
     * Checks for length 13, then that the string parses as a Long, then the check digit. Over the
     * first twelve, digits at odd indices weigh 3 and digits at even indices weigh 1, and the
     * outer % 10 turns a result of 10 into 0. For 1234567890128, evenSum is 1+3+5+7+9+1 = 26 and
     * oddSum is 2+4+6+8+0+2 = 22. Then 3*22+26 = 92, and (10 - 2) % 10 = 8 matches the last digit.
     */
    fun isValidEAN13(ean13: String): Boolean {
        if (ean13.length != 13) return false
        try {
            ean13.toLong()
        } catch (nfe: NumberFormatException) {
            return false
        }
        val oddSum: Int =
            ean13[1].toString().toInt() + ean13[3].toString().toInt() + ean13[5].toString()
                .toInt() + ean13[7].toString().toInt() + ean13[9].toString()
                .toInt() + ean13[11].toString().toInt()
        val evenSum: Int =
            ean13[0].toString().toInt() + ean13[2].toString().toInt() + ean13[4].toString()
                .toInt() + ean13[6].toString().toInt() + ean13[8].toString()
                .toInt() + ean13[10].toString().toInt()
        val check = (10 - ((3 * oddSum + evenSum) % 10)) % 10
        return check == ean13[12].toString().toInt()
    }

    /**
     * Over the first eleven characters, digits at even indices weigh 3 and digits at odd indices
     * weigh 1. For 123456789012, the even-index digits 1,3,5,7,9,1 give 26*3 = 78 and the
     * odd-index digits 2,4,6,8,0 give 20. The sum 98 leaves 8, and (10 - 8) % 10 = 2 equals the
     * last digit.
     */
    fun isValidUPC_A(upc: String): Boolean {
        // Check the length of the UPC code (must be 12 digits)
        if (upc.length != 12) {
            return false
        }
        // Check for valid characters (0-9, '+' and '-')
        for (c in upc) {
            if (!isValidUPC_ACharacter(c)) {
                return false
            }
        }
        // Calculate the weighted sum of the first 11 digits
        var sum = 0
        val lastIndex = upc.length - 1
        for (i in 0 until lastIndex) {
            val digit = upc[i].toString().toInt()
            if (i % 2 == 0) {
                sum += 3 * digit // Odd-positioned digits (starting from the left)
            } else {
                sum += digit // Even-positioned digits
            }
        }
        // Calculate the check digit
        val checkDigit = (10 - (sum % 10)) % 10
        // Compare the calculated check digit with the last digit of the UPC-A code
        return checkDigit == upc[lastIndex].code - '0'.code
    }


    /**
     * Requires exactly twelve characters, all digits by the regex. It then compares the twelfth
     * character with calculateCheckDigit of the first eleven, as characters.
     */
    private fun isValidUPC(upc: String): Boolean {
        // UPC-A should have 12 digits
        if (upc.length != 12) return false

        // Check if all characters are digits
        if (!upc.matches(Regex("\\d+"))) return false

        // Calculate the check digit
        val checkDigit = calculateCheckDigit(upc.substring(0, 11))

        // Compare the calculated check digit with the 12th digit of the provided UPC
        return upc[11] == checkDigit
    }

    /**
     * Characters at odd indices (even 1-based positions) weigh 3 and the rest weigh 1. mapIndexed
     * only serves to visit each index while sum accumulates. For 12345678901 the sum is 60 + 26 =
     * 86, mod is 6 and the result is '4'. A mod of 0 yields '0'. Otherwise 10 - mod is a single
     * digit from 1 to 9, and its first character is that digit.
     */
    private fun calculateCheckDigit(upcWithoutCheckDigit: String): Char {
        var sum = 0
        upcWithoutCheckDigit.mapIndexed { index, char ->
            val digit = char.toString().toInt()
            sum += if ((index + 1) % 2 == 0) digit * 3 else digit
        }

        val mod = sum % 10
        return if (mod == 0) '0' else (10 - mod).toString()[0]
    }

    /**
     * Accepts ASCII digits plus '+' and '-' only.
     */
    fun isValidUPC_ACharacter(c: Char): Boolean {
        return c in '0'..'9' || c == '+' || c == '-'
    }
}
