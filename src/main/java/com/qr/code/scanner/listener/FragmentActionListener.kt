package com.qr.code.scanner.listener

/**
 * Actions the history host forwards to the page it shows.
 */
interface FragmentActionListener {
    fun onDeleteButtonClicked(checkBoxVisible: Boolean, showSelection: Boolean = false)
    fun onAddToDeleteAllCheckboxChecked(isChecked: Boolean)
}
