package com.qr.code.scanner.retrofit

/**
 * The lookup's answer; items is empty for an unknown code.
 */
data class ProductResponse(val items: List<Item> = emptyList())
