/*
 * Holds one selectable language: icon, display name and locale code.
 */
package com.qr.code.scanner.ui.langauge

import android.graphics.drawable.Drawable

data class LanguageModel(val image: Drawable?, val name: String, val code: String)
