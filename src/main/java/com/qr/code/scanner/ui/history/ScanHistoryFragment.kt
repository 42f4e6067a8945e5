/*
 * Shows the saved scan history newest-first in a RecyclerView and handles deleting selected
 * entries. Each resume reloads historyList from sharedPrefs and switches the empty label. Adapter
 * callbacks for selection and deletion are passed on to the HistoryFragment found among the parent
 * manager's fragments. Delete-button and select-all events from that parent come back through
 * FragmentActionListener and drive the adapter. The adapter is lateinit, so initUi must run before
 * onResume or any callback uses it.
 */
package com.qr.code.scanner.ui.history

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.qr.code.scanner.R
import com.qr.code.scanner.common.showSnackBar
import com.qr.code.scanner.common.gone
import com.qr.code.scanner.common.visible
import com.qr.code.scanner.databinding.FragmentScanHistoryBinding
import com.qr.code.scanner.listener.DeleteListener
import com.qr.code.scanner.listener.FragmentActionListener
import com.qr.code.scanner.ui.base.BaseFragment

class ScanHistoryFragment :
    BaseFragment<FragmentScanHistoryBinding>(FragmentScanHistoryBinding::inflate), DeleteListener, FragmentActionListener {
    private lateinit var adapter: HistoryAdapter
    /**
     * Only ever changed in place, never reassigned, so the instance given to the adapter stays the
     * same one.
     */
    private val historyList = arrayListOf<HistoryModel>()

    override fun setListeners() {
    }

    override fun initUi() {
        adapter = HistoryAdapter(baseActivity, true,historyList, this)
        binding.recScanHistory.layoutManager = LinearLayoutManager(baseActivity)
        binding.recScanHistory.adapter = adapter
    }
    override fun onResume() {
        super.onResume()
        // The parent HistoryFragment may be absent, so every call on it is null-safe.
        val historyFragment = parentFragmentManager.fragments.find { it is HistoryFragment } as? HistoryFragment
        historyList.clear()
        // Saved order is oldest-first, so stored [A, B, C] is shown as [C, B, A].
        historyList.addAll(sharedPrefs.getScanHistory().reversed())
        if (historyList.isEmpty()){
            binding.emptyLabel.visible()
            // Only the empty case touches the delete button; a non-empty reload leaves it as it
            // was.
            historyFragment?.hideDeleteButton(true)
        } else {
            binding.emptyLabel.gone()
        }
        adapter.notifyDataSetChanged()
    }

    override fun onCheckedListener(isChecked: Boolean) {
        val historyFragment = parentFragmentManager.fragments.find { it is HistoryFragment } as? HistoryFragment
        historyFragment?.checkChangeListener(isChecked)
    }

    override fun onDeleteListener(arrayList: ArrayList<HistoryModel>) {
        val historyFragment = parentFragmentManager.fragments.find { it is HistoryFragment } as? HistoryFragment
        if (arrayList.isNotEmpty()){
            // Each selected entry is removed by content equality; remove drops only the first
            // matching element.
            for (data in arrayList){
                if (historyList.contains(data)){
                    historyList.remove(data)
                }
            }
            // History is stored oldest-first, while the list shows newest-first
            val json = Gson().toJson(historyList.reversed())
            sharedPrefs.scanHistory = json
            // The count comes from the selection size, including entries that were not found in
            // historyList.
            baseActivity.window.decorView.showSnackBar(baseActivity.getString(R.string.delete_lbl,arrayList.size.toString()))

            historyFragment?.hideCheckBox()
            adapter.showDeleteSection(false)
            // The selection is cleared after deleting so the next delete starts empty.
            adapter.deleteList.clear()
            adapter.notifyDataSetChanged()
            if (historyList.isEmpty()){
                binding.emptyLabel.visible()
                historyFragment?.hideDeleteButton(true)
            }
            Log.d("delete", "DeleteScanHistory onDeleteListener:after Delete scanHistory : ${historyList.size}")

        }else{
            // With nothing selected, selection mode is simply closed; the adapter change is posted
            // to run later on the main thread.
            binding.recScanHistory.post {
                adapter.showDeleteSection(false)
            }
            historyFragment?.hideCheckBox()

        }


    }

    /**
     * If checkboxes are showing, the click confirms deletion of the selection; otherwise it
     * toggles selection mode and clears the selection when leaving it.
     */
    override fun onDeleteButtonClicked(checkBoxVisible: Boolean, showSelection: Boolean) {
        if (checkBoxVisible){
            adapter.clickToDelete()
        }else{
            if (showSelection.not()){
                adapter.deleteList.clear()
            }
            adapter.showDeleteSection(showSelection)
        }

    }

    override fun onAddToDeleteAllCheckboxChecked(isChecked: Boolean) {
        // Posted, like the empty-delete path, so selecting all runs after the current callback
        // returns.
        binding.recScanHistory.post {
            adapter.addAllToDelete(isChecked)
        }

    }

}
