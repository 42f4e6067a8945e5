package com.qr.code.scanner.ui.settings

/**
 * The stored default engine is the name of one of these.
 */
enum class SearchEngine {
    Google, Bing, Yahoo, DuckDuckGo, Ecosia, Yandex
}
