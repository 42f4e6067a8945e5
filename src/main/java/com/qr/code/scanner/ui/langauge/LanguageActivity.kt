/*
 * Lets the user pick an app language from a two-column grid and stores the choice in sharedPrefs.
 * initUi reads the "fromSettings" extra, fills arrayList from languageData, and passes it with the
 * saved language code to LanguageAdapter, which reports each tap back through onLanguageChange.
 * When opened from settings, the label and Next button are hidden, and a tap at once saves the
 * code and name, applies the locale and opens MainActivity. Otherwise a tap only moves the check
 * mark, and the choice is saved when Next is pressed, which also finishes this screen. The Next
 * handler reads adapter, a lateinit assigned in initUi.
 */
package com.qr.code.scanner.ui.langauge

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.qr.code.scanner.R
import com.qr.code.scanner.common.gone
import com.qr.code.scanner.databinding.ActivityLanguageBinding
import com.qr.code.scanner.listener.LanguageChangeListener
import com.qr.code.scanner.ui.base.BaseActivity
import com.qr.code.scanner.ui.main.MainActivity

class LanguageActivity : BaseActivity<ActivityLanguageBinding>(ActivityLanguageBinding::inflate),
    LanguageChangeListener {
    private lateinit var adapter: LanguageAdapter
    private val arrayList = ArrayList<LanguageModel>()
    /**
     * Set once in initUi; it decides whether a tap saves at once or waits for Next.
     */
    private var isFromSettings: Boolean = false
    override fun initUi() {
        // A null intent or a missing extra both give false, so the first-run flow with Next is the
        // default.
        isFromSettings = intent?.getBooleanExtra("fromSettings", false) ?: false
        if (isFromSettings) {
            binding.lngLbl.gone()
            binding.btnNext.gone()
        }
        binding.recLang.layoutManager = GridLayoutManager(activity, 2)
        arrayList.addAll(languageData())
        // An empty saved language falls back to "en", so the English cell is marked on first
        // launch.
        val code = sharedPrefs.language.ifEmpty { "en" }
        adapter = LanguageAdapter(
            code, arrayList, this@LanguageActivity
        )
        binding.recLang.adapter = adapter
    }

    override fun setListeners() {
        binding.btnNext.setOnClickListener {
            // checkedPosition stays -1 until a row is tapped, so this reads the first entry in that
            // case.
            sharedPrefs.language = arrayList[adapter.checkedPosition.coerceAtLeast(0)].code
            sharedPrefs.languageFullName = arrayList[adapter.checkedPosition.coerceAtLeast(0)].name
            // The locale is applied from the code just written, so it must come after the two
            // writes above.
            setAppLocale(this,sharedPrefs.language)
            // With CLEAR_TOP, if MainActivity is already in the task, the activities above it are
            // closed and that instance is brought to the front.
            startActivity(
                Intent(
                    activity, MainActivity::class.java
                ).setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
            )
            // Closes this screen even when no MainActivity was below it to clear it.
            finish()
        }
    }

    /**
     * List order fixes the grid positions; index 0 is also what Next saves untapped.
     */
    private fun languageData(): ArrayList<LanguageModel> {
        val array = ArrayList<LanguageModel>()
        array.add(
            LanguageModel(
                getDrawable(R.drawable.ic_english),
                "English",
                "en"
            )
        )
        array.add(
            LanguageModel(
                getDrawable(R.drawable.ic_hindi),
                "Hindi",
                "hi"
            )
        )
        array.add(
            LanguageModel(
                getDrawable(R.drawable.ic_french),
                "French",
                "fr"
            )
        )
        array.add(
            LanguageModel(
                getDrawable(R.drawable.ic_russian),
                "Russian",
                "ru"
            )
        )
        array.add(
            LanguageModel(
                getDrawable(R.drawable.ic_thai),
                "Thai",
                "th"
            )
        )
        array.add(
            LanguageModel(
                getDrawable(R.drawable.ic_portuguese),
                "Portuguese",
                "pt"
            )
        )
        array.add(
            LanguageModel(
                getDrawable(R.drawable.ic_italian),
                "Italian",
                "it"
            )
        )
        array.add(
            LanguageModel(
                getDrawable(R.drawable.ic_turkish),
                "Turkish",
                "tr"
            )
        )
        array.add(
            LanguageModel(
                getDrawable(R.drawable.ic_deutsch),
                "Deutsch",
                "de"
            )
        )
        array.add(
            LanguageModel(
                getDrawable(R.drawable.ic_vietnamese),
                "Vietnamese",
                "vi"
            )
        )
        array.add(
            LanguageModel(
                getDrawable(R.drawable.ic_espanola),
                "Espanola",
                "es"
            )
        )
        array.add(
            LanguageModel(
                getDrawable(R.drawable.ic_indonesia),
                "Indonesia",
                "id"
            )
        )

        return array
    }

    /**
     * Called by the adapter on every tap with the tapped index; outside settings it does nothing,
     * and the adapter's checkedPosition carries the choice to Next.
     */
    override fun onLanguageChange(pos: Int) {
        if (isFromSettings) {
            // pos indexes arrayList, the same list the adapter was built from, so code and name
            // come from the tapped cell.
            sharedPrefs.language = arrayList[pos].code
            sharedPrefs.languageFullName = arrayList[pos].name
            setAppLocale(this,sharedPrefs.language)
            startActivity(
                Intent(
                    activity, MainActivity::class.java
                ).setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
            )
        }
    }
}
