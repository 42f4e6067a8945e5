/*
 * Drives the settings screen. It has switches for beep, auto-copy and dark mode, a search engine
 * picker dialog, and rows that open the language screen, web pages, the store listing and a mail
 * composer. setListeners wires every control and also fills in the version row. onResume pushes
 * the current values from sharedPrefs back into the switches and labels each time the screen
 * returns to the front. In the search engine dialog, a local pending choice changes with each row
 * tap, and only the submit button writes it to sharedPrefs and reports it back to update the
 * label.
 */
package com.qr.code.scanner.ui.settings

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.qr.code.scanner.R
import com.qr.code.scanner.common.gone
import com.qr.code.scanner.common.visible
import com.qr.code.scanner.databinding.FragmentSettingsBinding
import com.qr.code.scanner.databinding.LayoutSearchEngineDialogBinding
import com.qr.code.scanner.ui.base.BaseFragment
import com.qr.code.scanner.ui.langauge.LanguageActivity
import com.qr.code.scanner.ui.main.MainActivity

/**
 * Built on BaseFragment with the generated settings binding's inflate function, which the base
 * uses to create binding.
 */
class SettingsFragment :
    BaseFragment<FragmentSettingsBinding>(FragmentSettingsBinding::inflate) {

    /**
     * These URLs are opened with ACTION_VIEW by the privacy and terms rows below.
     */
    private val privacyPolicy =
        "https://app-policies.example/privacy-policy.html"
    private val termsCondition = "http://www.google.com"

    /**
     * Nothing is set up here; switch states and labels are applied in onResume, and listeners in
     * setListeners.
     */
    override fun initUi() {
    }

    override fun setListeners() {
        with(binding) {
            // Writes straight to sharedPrefs on each change. The listener also fires when onResume
            // sets isChecked to a different value, which just stores that same value back.
            switchBeep.setOnCheckedChangeListener { compoundButton, isChecked ->
                sharedPrefs.beepEnabled = isChecked
            }
            switchAutoCopied.setOnCheckedChangeListener { compoundButton, isChecked ->
                sharedPrefs.autoCopied = isChecked
            }
            // This is a click listener rather than a checked-change listener, so onResume
            // restoring isChecked never calls changeTheme; only a user tap does. The cast requires
            // the host to be MainActivity.
            switchDarkMode.setOnClickListener {
                (hostActivity as MainActivity).changeTheme(switchDarkMode.isChecked)
            }
            // The language label is not changed here; txtLanguage is refreshed from sharedPrefs in
            // onResume when the user comes back from LanguageActivity.
            layoutLanguage.setOnClickListener {
                startActivity(
                    Intent(hostActivity, LanguageActivity::class.java).putExtra(
                        "fromSettings", true
                    )
                )
            }
            layoutSearchEngine.setOnClickListener {
                // The label is updated only when the dialog is submitted; cancel leaves both the
                // label and the stored engine unchanged.
                showSearchEngineDialog {
                    txtSearchEngine.text = it
                }
            }
            layoutPrivacy.setOnClickListener {
                val intent =
                    Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicy))

                hostActivity.startActivity(intent)
            }
            layoutyTerms.setOnClickListener {
                val intent =
                    Intent(Intent.ACTION_VIEW, Uri.parse(termsCondition))
                hostActivity.startActivity(intent)
            }
            // The store link is built from this app's package name, so a package com.x gives
            // details?id=com.x.
            layoutRate.setOnClickListener {
                val intent =
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + hostActivity.packageName))
                hostActivity.startActivity(intent)
            }

            layoutFeedback.setOnClickListener {
                // The try covers startActivity, which throws when no app can handle the intent;
                // the catch then shows the mail_error toast instead of crashing.
                try {
                    val emails = "feedback@mail.example"
                    val uri =
                        Uri.parse("mailto:$emails")
                    // ACTION_SENDTO with a mailto URI restricts handlers to mail apps. EXTRA_EMAIL
                    // repeats the address for apps that read recipients from extras, and the
                    // subject carries the app's name.
                    val intent = Intent(Intent.ACTION_SENDTO)
                    intent.setData(uri)
                    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emails))
                    intent.putExtra(
                        Intent.EXTRA_SUBJECT,
                        "Feedback for ${hostActivity.getString(R.string.app_name)}"
                    )
                    hostActivity.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(
                        hostActivity,
                        hostActivity.getString(R.string.mail_error),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }

            // The version row is filled here, once per setListeners call. If the package lookup
            // throws NameNotFoundException, the whole row is hidden rather than left with an empty
            // version.
            try {
                val appVersion = hostActivity.packageManager.getPackageInfo(
                    hostActivity.packageName,
                    0
                ).versionName
                binding.txtVersion.text =
                    hostActivity.getString(
                        R.string.version,
                        appVersion
                    )
            } catch (e: PackageManager.NameNotFoundException) {
                binding.layoutVersion.gone()
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs on every resume, so values changed elsewhere, such as the language picked in
     * LanguageActivity, show up on return.
     */
    override fun onResume() {
        super.onResume()
        with(binding) {
            switchBeep.isChecked = sharedPrefs.beepEnabled
            switchAutoCopied.isChecked = sharedPrefs.autoCopied
            switchDarkMode.isChecked = sharedPrefs.darkMode
            txtLanguage.text = sharedPrefs.languageFullName

            // An empty stored engine is replaced with Google's string and saved, so the label
            // shows it and the dialog opens with Google ticked.
            if (sharedPrefs.defaultSearchEngine.isEmpty()) {
                sharedPrefs.defaultSearchEngine = SearchEngine.Google.toString()
            }
            txtSearchEngine.text = sharedPrefs.defaultSearchEngine
        }
    }

    /**
     * The dialog is made non-cancellable, so back presses and outside taps do nothing and it
     * closes only through cancel or submit. Its window background is made transparent and its
     * decor view gets an elevation of 8.
     */
    private fun showSearchEngineDialog(listener: (String) -> Unit) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(hostActivity)
        val dialogBinding: LayoutSearchEngineDialogBinding =
            LayoutSearchEngineDialogBinding.inflate(layoutInflater)
        builder.setView(dialogBinding.root)
        val dialog = builder.create()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.decorView.elevation = 8f
        dialog.setCancelable(false)
        dialog.show()

        // Google is only the starting value. The next call overwrites it with the stored engine,
        // because every branch of setCheckedSearchEngine invokes its listener. For example, a
        // stored Bing string sets the pending choice to Bing and shows the Bing tick.
        var selectedSearchEngine = SearchEngine.Google
        setCheckedSearchEngine(sharedPrefs.defaultSearchEngine, dialogBinding) {
            selectedSearchEngine = it
        }

        // Each row tap moves the tick and updates the pending choice, but nothing is saved until
        // submit.
        dialogBinding.layoutBing.setOnClickListener {
            setCheckedSearchEngine(SearchEngine.Bing.toString(), dialogBinding) {
                selectedSearchEngine = it
            }
        }
        dialogBinding.layoutYahoo.setOnClickListener {
            setCheckedSearchEngine(SearchEngine.Yahoo.toString(), dialogBinding) {
                selectedSearchEngine = it
            }
        }
        dialogBinding.layoutDuckDuckGo.setOnClickListener {
            setCheckedSearchEngine(SearchEngine.DuckDuckGo.toString(), dialogBinding) {
                selectedSearchEngine = it
            }
        }
        dialogBinding.layoutEcosia.setOnClickListener {
            setCheckedSearchEngine(SearchEngine.Ecosia.toString(), dialogBinding) {
                selectedSearchEngine = it
            }
        }
        dialogBinding.layoutYandex.setOnClickListener {
            setCheckedSearchEngine(SearchEngine.Yandex.toString(), dialogBinding) {
                selectedSearchEngine = it
            }
        }
        dialogBinding.layoutGoogle.setOnClickListener {
            setCheckedSearchEngine(SearchEngine.Google.toString(), dialogBinding) {
                selectedSearchEngine = it
            }
        }
        // Dismissing here discards the pending choice; sharedPrefs keeps its earlier value and the
        // label listener is not called.
        dialogBinding.btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        // Saves first, then dismisses, then passes the value read back from sharedPrefs, so the
        // caller's label shows exactly what was stored.
        dialogBinding.btnSubmit.setOnClickListener {
            sharedPrefs.defaultSearchEngine = selectedSearchEngine.toString()
            dialog.dismiss()
            listener.invoke(sharedPrefs.defaultSearchEngine)
        }
    }

    /**
     * Compares the string with each engine's toString form, shows only the matching tick, hides
     * the other five, and reports that engine through listener exactly once. A string equal to
     * SearchEngine.Yandex.toString() shows ivCheckedYandex and reports Yandex. Any string that
     * matches none of the five named branches falls to the else branch, which ticks and reports
     * Google.
     */
    private fun setCheckedSearchEngine(
        searchEngine: String,
        dialogBinding: LayoutSearchEngineDialogBinding,
        listener: (SearchEngine) -> Unit
    ) {
        when (searchEngine) {
            SearchEngine.Bing.toString() -> {
                dialogBinding.ivCheckedGoogle.gone()
                dialogBinding.ivCheckedBing.visible()
                dialogBinding.ivCheckedYahoo.gone()
                dialogBinding.ivCheckedDuckDuckGo.gone()
                dialogBinding.ivCheckedEcosia.gone()
                dialogBinding.ivCheckedYandex.gone()
                listener.invoke(SearchEngine.Bing)
            }

            SearchEngine.Yahoo.toString() -> {
                dialogBinding.ivCheckedGoogle.gone()
                dialogBinding.ivCheckedBing.gone()
                dialogBinding.ivCheckedYahoo.visible()
                dialogBinding.ivCheckedDuckDuckGo.gone()
                dialogBinding.ivCheckedEcosia.gone()
                dialogBinding.ivCheckedYandex.gone()
                listener.invoke(SearchEngine.Yahoo)
            }

            SearchEngine.DuckDuckGo.toString() -> {
                dialogBinding.ivCheckedGoogle.gone()
                dialogBinding.ivCheckedBing.gone()
                dialogBinding.ivCheckedYahoo.gone()
                dialogBinding.ivCheckedDuckDuckGo.visible()
                dialogBinding.ivCheckedEcosia.gone()
                dialogBinding.ivCheckedYandex.gone()
                listener.invoke(SearchEngine.DuckDuckGo)
            }

            SearchEngine.Ecosia.toString() -> {
                dialogBinding.ivCheckedGoogle.gone()
                dialogBinding.ivCheckedBing.gone()
                dialogBinding.ivCheckedYahoo.gone()
                dialogBinding.ivCheckedDuckDuckGo.gone()
                dialogBinding.ivCheckedEcosia.visible()
                dialogBinding.ivCheckedYandex.gone()
                listener.invoke(SearchEngine.Ecosia)
            }

            SearchEngine.Yandex.toString() -> {
                dialogBinding.ivCheckedGoogle.gone()
                dialogBinding.ivCheckedBing.gone()
                dialogBinding.ivCheckedYahoo.gone()
                dialogBinding.ivCheckedDuckDuckGo.gone()
                dialogBinding.ivCheckedEcosia.gone()
                dialogBinding.ivCheckedYandex.visible()
                listener.invoke(SearchEngine.Yandex)
            }

            else -> {
                //Google
                dialogBinding.ivCheckedGoogle.visible()
                dialogBinding.ivCheckedBing.gone()
                dialogBinding.ivCheckedYahoo.gone()
                dialogBinding.ivCheckedDuckDuckGo.gone()
                dialogBinding.ivCheckedEcosia.gone()
                dialogBinding.ivCheckedYandex.gone()
                listener.invoke(SearchEngine.Google)
            }
        }
    }
}
