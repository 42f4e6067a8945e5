/*
 * Shows the Scan and Create history pages in a ViewPager2 with tabs, along with a favorites
 * button, a delete button and a delete-all checkbox that act on the page on screen. Each action
 * finds that page by its ViewPager2 tag and calls it directly. Delete takes two taps: the first
 * shows the checkbox and puts the page into selection mode, and the second, made while the
 * checkbox is visible, asks the page to delete. Changing page, or pressing Back while the checkbox
 * is visible, leaves selection mode; otherwise Back closes the activity. As a CheckboxListener,
 * the pages can hide or sync the checkbox and show or hide the delete button.
 */
package com.qr.code.scanner.ui.history

import android.content.Intent
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.qr.code.scanner.R
import com.qr.code.scanner.common.gone
import com.qr.code.scanner.common.setupWithViewPager
import com.qr.code.scanner.common.visible
import com.qr.code.scanner.databinding.FragmentHistoryBinding
import com.qr.code.scanner.listener.CheckboxListener
import com.qr.code.scanner.listener.FragmentActionListener
import com.qr.code.scanner.ui.base.BaseFragment

class HistoryFragment : BaseFragment<FragmentHistoryBinding>(FragmentHistoryBinding::inflate),
    CheckboxListener {
    private lateinit var tabAdapter: TabAdapter
    /**
     * Set only when a page is selected.
     */
    private var currentTabPosition: Int = 0

    override fun initUi() {
        tabAdapter = TabAdapter(requireActivity())
        binding.viewPager.adapter = tabAdapter
        // Tab titles are given in order, Scan first and then Create.
        binding.tabLayout.setupWithViewPager(
            binding.viewPager, listOf(
                requireActivity().getString(R.string.scan),
                requireActivity().getString(R.string.create)
            )
        )

        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Clears the delete-all checkbox and turns off selection mode on the page now shown,
            // so delete mode never carries across a page change.
            override fun onPageSelected(position: Int) {
                currentTabPosition = position

                binding.cbDeleteAll.isChecked = false
                binding.cbDeleteAll.gone()

                // ViewPager2 adds each page to the activity's fragments tagged "f" + position, so
                // this finds the page shown, a restored one too.
                val fragment = requireActivity().supportFragmentManager.findFragmentByTag("f${binding.viewPager.currentItem}")
                if (fragment is ScanHistoryFragment) {
                    fragment.onDeleteButtonClicked(false, false)
                } else if (fragment is CreateHistoryFragment) {
                    fragment.onDeleteButtonClicked(false, false)
                }
            }
        })
    }

    override fun setListeners() {
        binding.ivFavorite.setOnClickListener {
            // The tab at position 0 is Scan, so FavoriteActivity gets true for scan favorites and
            // false for created ones.
            val isScanTab = binding.tabLayout.selectedTabPosition == 0
            startActivity(
                Intent(requireActivity(), FavoriteActivity::class.java)
                    .putExtra("type", isScanTab)
            )
        }

        binding.ivDelete.setOnClickListener {
            val fragment = requireActivity().supportFragmentManager.findFragmentByTag("f${binding.viewPager.currentItem}")
            if (fragment is ScanHistoryFragment) {
                // A visible checkbox means selection mode is already on, so this tap performs the
                // delete; otherwise it only shows the checkbox and starts selection mode.
                if (binding.cbDeleteAll.isVisible) {
                    fragment.onDeleteButtonClicked(true)
                } else {
                    binding.cbDeleteAll.visible()
                    fragment.onDeleteButtonClicked(false, true)
                }
            } else if (fragment is CreateHistoryFragment) {
                if (binding.cbDeleteAll.isVisible) {
                    fragment.onDeleteButtonClicked(true)
                } else {
                    binding.cbDeleteAll.visible()
                    fragment.onDeleteButtonClicked(false, true)
                }
            }
        }

        binding.cbDeleteAll.setOnClickListener {
            val fragment = requireActivity().supportFragmentManager.findFragmentByTag("f${binding.viewPager.currentItem}")
            // Any page implementing FragmentActionListener gets the checkbox's new state to pick
            // or unpick all its entries.
            if (fragment is FragmentActionListener) {
                fragment.onAddToDeleteAllCheckboxChecked(binding.cbDeleteAll.isChecked)
            }
        }

        // Enabled from the start and tied to this fragment's lifecycle, so it handles Back only
        // while the fragment is started.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.cbDeleteAll.isVisible) {
                    binding.cbDeleteAll.isChecked = false
                    binding.cbDeleteAll.gone()

                    val fragment = requireActivity().supportFragmentManager.findFragmentByTag("f${binding.viewPager.currentItem}")
                    if (fragment is ScanHistoryFragment) {
                        fragment.onDeleteButtonClicked(false, false)
                    } else if (fragment is CreateHistoryFragment) {
                        fragment.onDeleteButtonClicked(false, false)
                    }
                } else {
                    // Outside selection mode, Back closes the whole activity rather than going
                    // back through the pages.
                    requireActivity().finish()
                }
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    /**
     * Unchecks before hiding, so the next delete session starts with nothing marked as all picked.
     */
    override fun hideCheckBox() {
        binding.cbDeleteAll.isChecked = false
        binding.cbDeleteAll.gone()
    }

    override fun hideDeleteButton(hide: Boolean) {
        if (hide) {
            binding.ivDelete.gone()
        } else {
            binding.ivDelete.visible()
        }
    }

    /**
     * Setting isChecked in code does not run the checkbox's click listener, so syncing from a page
     * does not send a select-all call back to it.
     */
    override fun checkChangeListener(checked: Boolean) {
        binding.cbDeleteAll.isChecked = checked
    }

}
