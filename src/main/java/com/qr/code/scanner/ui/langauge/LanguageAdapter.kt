/*
 * Shows each LanguageModel as a grid cell with its icon, name and a check mark, and marks one cell
 * as chosen. Until a cell is tapped, the mark follows selectedLang, the code saved before the
 * screen opened. After a tap, checkedPosition decides instead and selectedLang is no longer
 * consulted. Each tap stores the position, tells the listener, and then rebinds every row.
 */
package com.qr.code.scanner.ui.langauge

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.qr.code.scanner.R
import com.qr.code.scanner.common.gone
import com.qr.code.scanner.common.visible
import com.qr.code.scanner.databinding.ItemLangaugeBinding
import com.qr.code.scanner.listener.LanguageChangeListener

class LanguageAdapter(
    val selectedLang: String,
    val languageList: ArrayList<LanguageModel>,
    val changeListener: LanguageChangeListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index into languageList of the last tapped row; -1 until a row is tapped.
     */
    var checkedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_langauge, parent, false)
        return LanguageViewHolder(view)
    }

    override fun getItemCount(): Int = languageList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LanguageViewHolder) {
            // A null image clears the drawable a recycled view held.
            holder.binding.ivLang.setImageDrawable(languageList[position].image)
            holder.binding.txtLang.text = languageList[position].name
            // -1 means nothing picked yet, so the saved language is marked
            if (checkedPosition == -1) {
                // If the saved code matches no entry, no cell is marked until a tap.
                if (selectedLang == languageList[position].code) {
                    holder.binding.ivChecked.visible()
                } else {
                    holder.binding.ivChecked.gone()
                }
            } else if (checkedPosition == position) {
                holder.binding.ivChecked.visible()
            } else {
                holder.binding.ivChecked.gone()
            }

            holder.binding.root.setOnClickListener {
                // position is the one captured when this row was bound, so it is the index the
                // listener receives.
                checkedPosition = position
                changeListener.onLanguageChange(position)
                // Rebinding every row is what hides the previous mark, since only the tapped row's
                // view would otherwise change.
                notifyDataSetChanged()
            }
        }
    }

    class LanguageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ItemLangaugeBinding.bind(itemView)
    }

}
