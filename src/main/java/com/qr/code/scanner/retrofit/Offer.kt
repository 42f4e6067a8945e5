package com.qr.code.scanner.retrofit

/**
 * One shop's offer; price is kept as sent.
 */
data class Offer(
    val domain: String = "",
    val title: String = "",
    val price: String = "",
    val link: String = "",
)
