package com.qr.code.scanner.listener

import com.qr.code.scanner.ui.history.HistoryModel

/**
 * Receives selection changes and the delete request from a HistoryAdapter.
 */
interface DeleteListener {
    fun onCheckedListener(isChecked: Boolean)
    fun onDeleteListener(arrayList: ArrayList<HistoryModel>)
}
