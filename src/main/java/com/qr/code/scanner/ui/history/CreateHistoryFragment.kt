/*
 * Shows the user's created-code history as a list inside a parent HistoryFragment and handles
 * deleting selected entries. Every onResume reloads the entries from sharedPrefs into historyList,
 * newest first, and refreshes the adapter. The parent fragment drives delete mode through the
 * FragmentActionListener calls. The adapter reports back through the DeleteListener callbacks, and
 * deletions are written back to sharedPrefs in stored order.
 */
package com.qr.code.scanner.ui.history

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.qr.code.scanner.R
import com.qr.code.scanner.common.showSnackBar
import com.qr.code.scanner.common.gone
import com.qr.code.scanner.common.visible
import com.qr.code.scanner.databinding.FragmentCreateHistoryBinding
import com.qr.code.scanner.listener.DeleteListener
import com.qr.code.scanner.listener.FragmentActionListener
import com.qr.code.scanner.ui.base.BaseFragment

class CreateHistoryFragment :
    BaseFragment<FragmentCreateHistoryBinding>(FragmentCreateHistoryBinding::inflate), DeleteListener, FragmentActionListener {

    /**
     * Only changed in place with clear, addAll and remove, never reassigned; it is the list handed
     * to the adapter in initUi.
     */
    private val historyList: ArrayList<HistoryModel> = ArrayList()
    private lateinit var adapter: HistoryAdapter

    override fun initUi() {

        // Passes false where FavoriteActivity passes isScanType, and registers this fragment as
        // the adapter's DeleteListener.
        adapter = HistoryAdapter(baseActivity, false, historyList, this)
        binding.recCreateHistory.layoutManager = LinearLayoutManager(baseActivity)
        binding.recCreateHistory.adapter = adapter

    }

    override fun setListeners() {
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume, not just in initUi, picks up entries saved while another
        // screen was shown; stored [A, B, C] is displayed as [C, B, A].
        historyList.clear()
        historyList.addAll(sharedPrefs.getCreateHistory().reversed())
        if (historyList.isEmpty()) {
            binding.emptyLabel.visible()
        } else {
            binding.emptyLabel.gone()
        }
        adapter.notifyDataSetChanged()
    }

    override fun onCheckedListener(isChecked: Boolean) {
        // If no HistoryFragment is attached, the safe cast yields null and nothing is forwarded.
        val fragment = parentFragmentManager.fragments.find { it is HistoryFragment } as? HistoryFragment
        fragment?.checkChangeListener(isChecked)
    }

    override fun onDeleteListener(arrayList: ArrayList<HistoryModel>) {

        val historyFragment = parentFragmentManager.fragments.find { it is HistoryFragment } as? HistoryFragment

        if (arrayList.isNotEmpty()) {

            for (element in arrayList) {
                // remove drops only the first equal element, so an entry stored twice keeps one
                // copy.
                if (historyList.contains(element)) historyList.remove(element)
            }
            // Reversing again restores stored order: displayed [C, A] after deleting B is saved as
            // [A, C].
            val json = Gson().toJson(historyList.reversed())
            sharedPrefs.createHistory = json
            baseActivity.window.decorView.showSnackBar(
                baseActivity.getString(R.string.delete_lbl, arrayList.size.toString())
            )
            historyFragment?.hideCheckBox()
            adapter.showDeleteSection(false)
            adapter.deleteList.clear()
            adapter.notifyDataSetChanged()
            if (historyList.isEmpty()) {
                binding.emptyLabel.visible()
                // Once nothing is left, the parent is told to hide its delete button.
                historyFragment?.hideDeleteButton(true)
            }

            Log.d(
                "delete",
                "DeleteCreateHistory onDeleteListener:after Delete createHistory : ${historyList.size}"
            )
        } else {
            // An empty selection only leaves delete mode; nothing is written to sharedPrefs.
            binding.recCreateHistory.post {
                adapter.showDeleteSection(false)
            }
            historyFragment?.hideCheckBox()
        }
    }

    override fun onDeleteButtonClicked(checkBoxVisible: Boolean, showSelection: Boolean) {
        // The parent may call this before initUi has set adapter; returning early avoids an
        // UninitializedPropertyAccessException.
        if (!::adapter.isInitialized) return

        if (checkBoxVisible) {
            // Delete selected items
            adapter.clickToDelete()
        } else {
            // false means leaving selection mode, so pending selections are discarded; true keeps
            // them.
            if (!showSelection) {
                // Clear selections
                adapter.deleteList.clear()
            }

            // Update adapter UI
            adapter.showDeleteSection(showSelection)
        }
    }

    override fun onAddToDeleteAllCheckboxChecked(isChecked: Boolean) {
        // The call is posted to the RecyclerView's queue rather than run inside the click
        // handling.
        binding.recCreateHistory.post {
            adapter.addAllToDelete(isChecked)
        }
    }
}
