package com.qr.code.scanner.listener

/**
 * Lets a history page drive the shared select-all checkbox and delete icon of its host.
 */
interface CheckboxListener {
    fun hideCheckBox()
    fun hideDeleteButton(hide: Boolean)
    fun checkChangeListener(checked: Boolean)
}
