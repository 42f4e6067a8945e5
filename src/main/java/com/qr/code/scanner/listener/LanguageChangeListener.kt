/*
 * Single callback that hands its implementer an Int position on a language change.
 */
package com.qr.code.scanner.listener

interface LanguageChangeListener {
    fun onLanguageChange(pos: Int)
}
