/*
 * Holds contact fields as strings, each defaulting to empty so any of them can be left out.
 */
package com.qr.code.scanner.ui.scan

data class ContactModel(
    val name: String = "",
    val phone: String = "",
    val mail: String = "",
    val address: String = "",
    val org: String = "",
    val bday: String = "",
    val note: String = "",
    val url: String = "",
)
