/*
 * Shows a list of CreateModel entries as tiles, each with an icon and a name. A tap opens the next
 * create screen. Which screen opens depends on matching the tile's name against the localized
 * barcode string. The barcode tile opens CreateProductBarcodeActivity, and every other tile opens
 * CreateDetailsActivity with its name passed as the "type" extra.
 */
package com.qr.code.scanner.ui.create

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.qr.code.scanner.R
import com.qr.code.scanner.databinding.ItemCreateCodeBinding
import com.qr.code.scanner.ui.create.product.CreateProductBarcodeActivity

class CreateAdapter(val activity: Activity, val arrayList: ArrayList<CreateModel>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MyCreateViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_create_code, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MyCreateViewHolder -> {
                holder.binding.ivCreateCode.setImageDrawable(arrayList[position].icon)
                holder.binding.txtCreateCode.text = arrayList[position].name
                // The listener captures position at bind time. This is correct only while the list
                // is not changed after binding.
                holder.binding.root.setOnClickListener {
                    // Routing compares display text, so renaming R.string.barcode or the matching
                    // model name changes which screen opens.
                    if (arrayList[position].name == activity.getString(R.string.barcode)) {
                        val intent = Intent(activity, CreateProductBarcodeActivity::class.java)
                        activity.startActivity(intent)
                    } else {
                        val intent = Intent(activity, CreateDetailsActivity::class.java)
                        intent.putExtra("type", arrayList[position].name)
                        activity.startActivity(intent)
                    }
                }

            }
        }

    }


    class MyCreateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Binding once per holder lets onBindViewHolder reuse the views instead of looking them up
         * each time.
         */
        val binding: ItemCreateCodeBinding = ItemCreateCodeBinding.bind(itemView)
    }
}
