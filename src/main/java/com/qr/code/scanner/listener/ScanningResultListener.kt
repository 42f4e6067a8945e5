/*
 * Single callback that receives a list of ML Kit Barcode results from a scan.
 */
package com.qr.code.scanner.listener

import com.google.mlkit.vision.barcode.common.Barcode

interface ScanningResultListener {
    fun onScanned(result: List<Barcode>)
}
