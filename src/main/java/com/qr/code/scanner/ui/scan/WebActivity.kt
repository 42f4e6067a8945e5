/*
 * Shows scanned QR text in an in-app WebView, either opening it as a web address or searching for
 * it on one of six engines chosen from a row of tabs. initUi reads the intent, turns the "url"
 * extra into an https address, and sets onlyOpen from the "open" extra. In search mode,
 * setUpTabLayout builds the tabs and loads the default engine's search. setUpWebView then sets up
 * the clients, loads the address directly in open mode, and installs Back handling that steps
 * through page history and selects the tab matching the page. webUrl and onlyOpen are shared
 * across these steps, so initUi must set both before either setup runs.
 */
package com.qr.code.scanner.ui.scan

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.util.Log
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.tabs.TabLayout
import com.qr.code.scanner.R
import com.qr.code.scanner.common.gone
import com.qr.code.scanner.common.visible
import com.qr.code.scanner.databinding.ActivityWebBinding
import com.qr.code.scanner.databinding.LayoutTabSearchEngineBinding
import com.qr.code.scanner.ui.base.BaseActivity
import com.qr.code.scanner.ui.settings.SearchEngine

/**
 * The binding comes from ActivityWebBinding::inflate, and BaseActivity is expected to call initUi
 * and setListeners.
 */
class WebActivity : BaseActivity<ActivityWebBinding>(ActivityWebBinding::inflate) {

    /**
     * The address to open in direct mode, or the URL-encoded query text in search mode. It keeps
     * this default only when no "url" extra is given.
     */
    private var webUrl = "www.google.com"
    /**
     * Copied from the "open" extra in initUi. setUpWebView reads it to decide whether to load
     * webUrl itself.
     */
    private var onlyOpen = false
    override fun initUi() {
        val action = intent.action
        val data = intent.data

        // Only a VIEW intent that carries a data URI is treated as a deep link.
        if (Intent.ACTION_VIEW == action && data != null) {
            val pathId = data.lastPathSegment
            Log.d("deeplink", "id: $pathId")
            // Runs before the extras are read. It may start another activity, but this one still
            // goes on to set up and load.
            handleDeepLink(data)
        }
        //Getting data from intent.
        intent?.getStringExtra("url")?.let {
            // Set before the rewrites below, so a failed substring leaves the raw extra in place.
            webUrl = it

            //HANDLING DIFFERENT TYPES OF URLS ENTERED IN THE QR CODE
            try {
                if (it.contains("youtube.com")) {
                    webUrl = it.substring(it.indexOf("youtube.com"), it.length)
                    webUrl = "https://m.$webUrl"

                } else if (it.contains("facebook.com")) {
                    webUrl = it.substring(it.indexOf("facebook.com"), it.length)
                    webUrl = "https://m.$webUrl"


                } else if (!it.startsWith("https")) {
                    //CHECKING IF URL IS TYPE OF HTTP, WE WILL CHANGE IT TO HTTPS VIA SUBSTRINGING.
                    if (it.startsWith("http://")) {
                        webUrl =
                            "https" + it.substring(it.indexOf("://"), it.length)
                    } else {
                        webUrl = "https://$it"
                    }
                }

            } catch (e: IndexOutOfBoundsException) {
                // The stack trace is printed and webUrl keeps whatever value it had when the
                // exception was thrown.
                e.printStackTrace()
            }
        }

        // When true, webUrl is opened directly. Otherwise the scanned text, as given and
        // URL-encoded, becomes the query text for the selected search engine.
        onlyOpen = intent?.getBooleanExtra("open", false) ?: false

        // In open mode no tabs are added, so every later getTabAt call returns null.
        if (onlyOpen) {
            binding.txtTitle.text = webUrl
            binding.tabLayout.gone()
        } else {
            // For example the text "a b&c" becomes "a%20b%26c", so it fits safely into each
            // engine's query parameter.
            webUrl = Uri.encode(intent?.getStringExtra("url") ?: webUrl)
            setUpTabLayout()
        }

        // The activity is passed as the lifecycle owner, so the Back callback is removed when the
        // activity is destroyed.
        setUpWebView(this)
    }

    override fun setListeners() {
        // The toolbar arrow closes the screen at once, unlike system Back, which first steps
        // through WebView history.
        binding.ivBack.setOnClickListener {
            finishAfterTransition()
        }
    }

    /**
     * The six tabs are added in a fixed order: Google, Bing, Yahoo, DuckDuckGo, Ecosia, Yandex.
     * Positions 0 to 5 must match the when below, the default-engine block and the Back handler.
     */
    private fun setUpTabLayout() {
        binding.apply {
            tabLayout.apply {
                // This first tab keeps the icon and title from the layout as inflated. Each later
                // tab sets its own.
                addTab(
                    newTab().setCustomView(LayoutTabSearchEngineBinding.inflate(layoutInflater).root)
                )
                addTab(
                    newTab().setCustomView(LayoutTabSearchEngineBinding.inflate(layoutInflater)
                        .apply {
                            ivType.setImageResource(R.drawable.ic_bing)
                            txtTitle.text = getString(R.string.bing)
                        }.root)
                )

                addTab(
                    newTab().setCustomView(LayoutTabSearchEngineBinding.inflate(layoutInflater)
                        .apply {
                            ivType.setImageResource(R.drawable.ic_yahoo)
                            txtTitle.text = getString(R.string.yahoo)
                        }.root)
                )
                addTab(
                    newTab().setCustomView(LayoutTabSearchEngineBinding.inflate(layoutInflater)
                        .apply {
                            ivType.setImageResource(R.drawable.ic_duck)
                            txtTitle.text = getString(R.string.duckduckgo)
                        }.root)
                )
                addTab(
                    newTab().setCustomView(LayoutTabSearchEngineBinding.inflate(layoutInflater)
                        .apply {
                            ivType.setImageResource(R.drawable.ic_ecosie)
                            txtTitle.text = getString(R.string.ecosia)
                        }.root)
                )
                addTab(
                    newTab().setCustomView(LayoutTabSearchEngineBinding.inflate(layoutInflater)
                        .apply {
                            ivType.setImageResource(R.drawable.ic_yandex)
                            txtTitle.text = getString(R.string.yandex)
                        }.root)
                )
                // Attached after all tabs are added, so adding them triggers no load. The first
                // page load happens in the default-engine block below.
                addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    // Highlights the chosen tab, builds that engine's search URL from the
                    // already-encoded webUrl, and loads it.
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        tab.customView?.findViewById<TextView>(R.id.txtTitle)
                            ?.setTextColor(Color.WHITE)
                        tab.customView?.background = getActivity().getDrawable(R.drawable.bg_button)
                        val tabUrl = when (tab.position) {
                            0 -> {
                                "https://www.google.com/search?q=$webUrl"
                            }
                            1 -> {
                                "https://www.bing.com/search?q=$webUrl"
                            }
                            2 -> {
                                "https://search.yahoo.com/search?q=$webUrl"
                            }
                            3 -> {
                                "https://duckduckgo.com/search?q=$webUrl"
                            }
                            4 -> {
                                "https://www.ecosia.org/search?q=$webUrl"
                            }
                            // Yandex takes the query in "text" rather than "q".
                            5 -> {
                                "https://yandex.com/search?text=$webUrl"
                            }
                            else -> {
                                "https://www.google.com/search?q=$webUrl"
                            }
                        }
                        // A page of this engine already shown, as Back can leave it, is kept
                        // rather than searched again.
                        if (Uri.parse(binding.webView.url ?: "").host != Uri.parse(tabUrl).host) {
                            binding.txtTitle.text = tabUrl
                            binding.webView.loadUrl(tabUrl)
                        }
                    }

                    // Restores the unselected look: black title and the negative-button
                    // background.
                    override fun onTabUnselected(tab: TabLayout.Tab) {
                        tab.customView?.findViewById<TextView>(R.id.txtTitle)
                            ?.setTextColor(getActivity().getColor(R.color.black))
                        tab.customView?.background = getActivity().getDrawable(R.drawable.bg_negative_btn)
                    }

                    override fun onTabReselected(tab: TabLayout.Tab) {
                    }
                })
            }
        }
        // Compared against SearchEngine names as strings. An unset or unmatched value falls
        // through to Google at tab 0, which is selected already. Any other default's tab is
        // selected here too, so a tap on Google or another engine moves the highlight and loads it.
        val default = getSharedPrefs().defaultSearchEngine
        // Each branch styles its tab directly and then calls select(), which also runs
        // onTabSelected for that position. The branch returns that engine's search URL.
        val url = if (default == SearchEngine.Bing.toString()) {
            binding.tabLayout.getTabAt(1)?.customView?.background = getActivity().getDrawable(R.drawable.bg_button)
            binding.tabLayout.getTabAt(1)?.customView?.findViewById<TextView>(R.id.txtTitle)
                ?.setTextColor(Color.WHITE)
            binding.tabLayout.getTabAt(1)?.select()
            "https://www.bing.com/search?q=$webUrl"
        } else if (default == SearchEngine.Yahoo.toString()) {
            binding.tabLayout.getTabAt(2)?.customView?.background = getActivity().getDrawable(R.drawable.bg_button)
            binding.tabLayout.getTabAt(2)?.customView?.findViewById<TextView>(R.id.txtTitle)
                ?.setTextColor(Color.WHITE)
            binding.tabLayout.getTabAt(2)?.select()

            "https://search.yahoo.com/search?q=$webUrl"
        } else if (default == SearchEngine.DuckDuckGo.toString()) {
            binding.tabLayout.getTabAt(3)?.customView?.background = getActivity().getDrawable(R.drawable.bg_button)
            binding.tabLayout.getTabAt(3)?.customView?.findViewById<TextView>(R.id.txtTitle)
                ?.setTextColor(Color.WHITE)
            binding.tabLayout.getTabAt(3)?.select()
            "https://duckduckgo.com/search?q=$webUrl"
        } else if (default == SearchEngine.Ecosia.toString()) {
            binding.tabLayout.getTabAt(4)?.customView?.background = getActivity().getDrawable(R.drawable.bg_button)
            binding.tabLayout.getTabAt(4)?.customView?.findViewById<TextView>(R.id.txtTitle)
                ?.setTextColor(Color.WHITE)
            binding.tabLayout.getTabAt(4)?.select()
            "https://www.ecosia.org/search?q=$webUrl"
        } else if (default == SearchEngine.Yandex.toString()) {
            binding.tabLayout.getTabAt(5)?.customView?.background = getActivity().getDrawable(R.drawable.bg_button)
            binding.tabLayout.getTabAt(5)?.customView?.findViewById<TextView>(R.id.txtTitle)
                ?.setTextColor(Color.WHITE)
            binding.tabLayout.getTabAt(5)?.select()
            "https://yandex.com/search?text=$webUrl"
        } else {
            // Tab 0 became selected when it was added, before the listener was attached, so its
            // highlight has to be set by hand here.
            binding.tabLayout.getTabAt(0)?.customView?.background = getActivity().getDrawable(R.drawable.bg_button)
            binding.tabLayout.getTabAt(0)?.customView?.findViewById<TextView>(R.id.txtTitle)
                ?.setTextColor(Color.WHITE)
            "https://www.google.com/search?q=$webUrl"
        }
        // Runs for every branch, so the default engine's search is always requested here, whether
        // or not select() already loaded it.
        binding.txtTitle.text = url
        binding.webView.loadUrl(url)
    }

    private fun setUpWebView(owner: LifecycleOwner) {
        binding.apply {
            webView.apply {
                // Force dark is only available from API 29, so older devices skip the dark-mode
                // preference.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    isForceDarkAllowed = getSharedPrefs().darkMode
                }
                settings.javaScriptEnabled = true

                webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest
                    ): Boolean {
                        // Links whose text starts with "intent" are swallowed and never loaded. A
                        // null view is swallowed too.
                        return if (request.url.toString().startsWith("intent") || view == null) {
                            true
                        } else {
                            // Every other link is loaded in this same WebView, keeping navigation
                            // in the app. It returns true because the load has already been
                            // issued.
                            view.loadUrl(request.url.toString())
                            true
                        }
                    }
                }
                webChromeClient = object : WebChromeClient() {
                    override fun onProgressChanged(view: WebView, newProgress: Int) {
                        // The bar is hidden only at 100 and is shown again by any later progress
                        // below that.
                        if (newProgress == 100) {
                            binding.progressBar.gone()
                        } else {
                            binding.progressBar.visible()
                            binding.progressBar.setProgress(newProgress)
                        }
                    }
                }
                // Only open mode loads here. Search mode already loaded its URL in setUpTabLayout.
                if (onlyOpen)
                    loadUrl(webUrl)

                // Enabled from the start, so it handles every Back press while the activity is
                // alive.
                onBackPressedDispatcher.addCallback(
                    owner,
                    object : OnBackPressedCallback(
                        true
                    ) {
                        override fun handleOnBackPressed() {
                            // Steps back one page while history exists. Otherwise it falls through
                            // to closing the screen.
                            if (webView.canGoBack()) {
                                webView.goBack()
                                // The title is set from webView.url right after goBack is called.
                                binding.txtTitle.text = webView.url
                                // Matches the current URL to its engine's tab, checking in the
                                // order listed. Anything unmatched selects Google. Selecting a
                                // different tab fires onTabSelected, which keeps the page it finds
                                // of that engine. Reselecting the current tab does nothing. In
                                // direct-open mode no tabs exist, so getTabAt returns null.
                                if (webView.url?.contains("bing.com") == true) {
                                    binding.tabLayout.getTabAt(1)?.select()
                                } else if (webView.url?.contains("search.yahoo.com") == true) {
                                    binding.tabLayout.getTabAt(2)?.select()
                                } else if (webView.url?.contains("duckduckgo.com") == true) {
                                    binding.tabLayout.getTabAt(3)?.select()
                                } else if (webView.url?.contains("ecosia.org") == true) {
                                    binding.tabLayout.getTabAt(4)?.select()
                                } else if (webView.url?.contains("yandex.com") == true) {
                                    binding.tabLayout.getTabAt(5)?.select()
                                } else {
                                    binding.tabLayout.getTabAt(0)?.select()
                                }
                            } else {
                                // With no page history left, Back closes the activity with its
                                // exit transition.
                                finishAfterTransition()
                            }
                        }
                    })
            }
        }
    }

    private fun handleDeepLink(data: Uri) {
        val host = data.host
        if ("play.google.com" == host) {
            val id = data.getQueryParameter("id")
            if (id != null) {
                val uri = Uri.parse("market://details?id=$id")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            }
        }
    }

}
