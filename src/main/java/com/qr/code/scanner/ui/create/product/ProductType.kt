/*
 * Names the barcode formats that the details screen compares its type extra against.
 */
package com.qr.code.scanner.ui.create.product

enum class ProductType {
    EAN_13, EAN_8, UPC_E, UPC_A, CODE_128, CODE_93, CODE_39, CODE_BAR, ITF
}
