package com.qr.code.scanner.ui.scan

import android.view.LayoutInflater

import com.qr.code.scanner.databinding.ActivityBarcodeDetailsBinding

internal object BarcodeDetailsBindingInflater :
    (LayoutInflater) -> ActivityBarcodeDetailsBinding {
    /**
     * Fits any parameter typed as a (LayoutInflater) -> ActivityBarcodeDetailsBinding function.
     */
    override fun invoke(inflater: LayoutInflater): ActivityBarcodeDetailsBinding =
        ActivityBarcodeDetailsBinding.inflate(inflater)
}
