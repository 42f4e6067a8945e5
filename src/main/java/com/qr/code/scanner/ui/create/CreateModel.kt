/*
 * Pairs a tile's nullable icon with the name that also picks its create screen.
 */
package com.qr.code.scanner.ui.create

import android.graphics.drawable.Drawable

data class CreateModel(val icon: Drawable?, val name: String)
