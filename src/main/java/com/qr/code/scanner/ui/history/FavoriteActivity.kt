/*
 * Lists either scanned or created favorites, chosen by the "type" intent extra, and lets the user
 * delete several at once. Delete mode is marked only by whether the select-all checkbox is
 * visible. The first tap on the delete icon shows it; the next tap hands the selection to the
 * adapter. The adapter then calls onDeleteListener, which removes the items and saves the rest
 * back to the matching store.
 */
package com.qr.code.scanner.ui.history

import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.qr.code.scanner.R
import com.qr.code.scanner.common.gone
import com.qr.code.scanner.common.showSnackBar
import com.qr.code.scanner.common.visible
import com.qr.code.scanner.databinding.ActivityFavoriteBinding
import com.qr.code.scanner.listener.DeleteListener
import com.qr.code.scanner.ui.base.BaseActivity

class FavoriteActivity :
    BaseActivity<ActivityFavoriteBinding>(ActivityFavoriteBinding::inflate), DeleteListener {
    private val favList: ArrayList<HistoryModel> = ArrayList()
    private lateinit var adapter: HistoryAdapter
    /**
     * Chooses which favorites store is both read and written; it is set once in initUi.
     */
    private var isScanType = true

    override fun initUi() {
        // A missing extra defaults to true, so scanned favorites are shown.
        isScanType = intent.getBooleanExtra("type", true)
        if (isScanType) {
            favList.addAll(sharedPrefs.getScanFavorite().reversed())
        } else {
            favList.addAll(sharedPrefs.getCreateFavorite().reversed())
        }
        // The empty state is only set up here and in onDeleteListener, because favList is only
        // filled once and afterwards only shrinks.
        if (favList.isEmpty()) {
            binding.emptyLabel.visible()
            binding.ivDelete.gone()
        }

        adapter = HistoryAdapter(activity, isScanType, favList, this)
        binding.recFavorite.layoutManager = LinearLayoutManager(activity)
        binding.recFavorite.adapter = adapter

    }

    override fun setListeners() {
        binding.ivDelete.setOnClickListener {
            // No separate flag exists; the checkbox's visibility is the delete-mode state.
            val isDeleteMode = binding.cbDeleteAll.isVisible
            if (isDeleteMode.not()) {
                binding.cbDeleteAll.visible()
                adapter.showDeleteSection(true)
            } else {
                // The second tap commits the selection instead of toggling delete mode off.
                adapter.clickToDelete()
            }
        }

        binding.cbDeleteAll.setOnClickListener {
            // isChecked is read after the click has toggled it, so it holds the new state.
            binding.recFavorite.post {
                adapter.addAllToDelete(binding.cbDeleteAll.isChecked)
            }
        }

        // Enabled from the start, so it takes every back press: the first leaves delete mode, and
        // the next closes the activity.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.cbDeleteAll.isVisible) {
                    binding.cbDeleteAll.gone()
                    adapter.showDeleteSection(false)
                } else {
                    finish()
                }
            }
        }
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        binding.ivBack.setOnClickListener {
            // The toolbar back icon reuses the same logic instead of calling finish directly.
            onBackPressedCallback.handleOnBackPressed()
        }

    }

    override fun onCheckedListener(isChecked: Boolean) {
        // Keeps the select-all box in step with the checked state the adapter reports.
        binding.cbDeleteAll.isChecked = isChecked
    }

    override fun onDeleteListener(arrayList: ArrayList<HistoryModel>) {
        Log.d(
            "delete",
            "onDeleteListener: deletelist : ${arrayList.size} || favList : ${favList.size}"
        )

        if (arrayList.isNotEmpty()) {
            for (element in arrayList) {
                // remove drops only the first equal element.
                if (favList.contains(element)) favList.remove(element)
            }
            // Writes to the same store that initUi read, reversed back into stored order.
            if (isScanType) {
                sharedPrefs.scanFavorite = Gson().toJson(favList.reversed())
            } else {
                sharedPrefs.createFavorite = Gson().toJson(favList.reversed())
            }
            window.decorView.showSnackBar(
                activity.getString(R.string.delete_lbl, arrayList.size.toString())
            )
            // Hiding the checkbox leaves delete mode, so the next delete tap starts selection
            // again.
            binding.cbDeleteAll.gone()

            adapter.showDeleteSection(false)
            adapter.deleteList.clear()
            adapter.notifyDataSetChanged()
            if (favList.isEmpty()) {
                binding.emptyLabel.visible()
                binding.ivDelete.gone()
            }
            Log.d("delete", "onDeleteListener:after Delete favList : ${favList.size}")
        } else {
            // An empty selection only leaves delete mode and writes nothing.
            binding.recFavorite.post {
                adapter.showDeleteSection(false)
            }
            binding.cbDeleteAll.gone()
        }
    }
}
