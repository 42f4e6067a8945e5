package com.qr.code.scanner.retrofit

/**
 * One product; images are URLs.
 */
data class Item(val offers: List<Offer> = emptyList(), val images: List<String> = emptyList())
