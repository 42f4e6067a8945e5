/*
 * Lists scan or created history entries in a RecyclerView, with a title, type, type icon and time
 * or date on each row, and opens a detail screen when a row is tapped. Turning on delete mode with
 * showDeleteSection shows a checkbox on every row. The picks are kept in deleteList, which fills
 * from checkbox clicks, row taps or addAllToDelete. clickToDelete passes that list to the
 * DeleteListener. For scan history, a tap sends the entry and its contact and calendar models as
 * JSON to BarcodeDetailsActivity; for created history, it sends plain extras to
 * CreateResultActivity.
 */
package com.qr.code.scanner.ui.history

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.qr.code.scanner.R
import com.qr.code.scanner.common.gone
import com.qr.code.scanner.common.visible
import com.qr.code.scanner.databinding.ItemHistoryBinding
import com.qr.code.scanner.listener.DeleteListener
import com.qr.code.scanner.ui.create.CreateResultActivity
import com.qr.code.scanner.ui.scan.BarcodeDetailsActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class HistoryAdapter(
    val activity: Activity,
    val isScanHistory: Boolean,
    val historyList: ArrayList<HistoryModel>,
    val deleteListener: DeleteListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * When true, binding shows the row checkbox and a row tap toggles the pick instead of opening
     * a screen; changed through showDeleteSection so all rows rebind.
     */
    var isDeleteOn: Boolean = false
    var isDeleteAll: Boolean = false
    /**
     * Entries picked for deletion; contains and remove match entries by equals, and the checkbox
     * handler checks before adding so an entry is not added twice.
     */
    val deleteList: ArrayList<HistoryModel> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_history, parent, false)
        return HistoryViewHolder(view)
    }

    override fun getItemCount(): Int {
        return historyList.size
    }

    /**
     * The click lambdas set here capture this position, so they act on the entry the row was bound
     * to.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HistoryViewHolder) {
            if (isDeleteOn) {
                holder.binding.cbDelete.visible()
                // A CheckBox toggles itself before its click listener runs, so isChecked here is
                // already the new state.
                holder.binding.cbDelete.setOnClickListener {
                    if (holder.binding.cbDelete.isChecked && !deleteList.contains(historyList[position])) {
                        deleteList.add(historyList[position])
                    } else if (!holder.binding.cbDelete.isChecked && deleteList.contains(historyList[position])) {
                        deleteList.remove(historyList[position])
                    }

                    // Tells the listener whether the pick count equals the list size, e.g. 3
                    // picked of 3 entries gives true, 2 of 3 gives false.
                    deleteListener.onCheckedListener(deleteList.size == historyList.size)
                }
                // Recycled rows would keep the old check state, so it is reset from deleteList;
                // setting isChecked in code does not run the click listener above.
                holder.binding.cbDelete.isChecked = deleteList.contains(historyList[position])
            } else {
                holder.binding.cbDelete.gone()
            }

            holder.binding.txtTitle.text = historyList[position].title
            holder.binding.txtType.text = historyList[position].type

            // Entries created since local midnight show a clock time such as "09:05 AM"; older
            // ones show the date in the "dd MMM yy" pattern.
            if (historyList[position].createAt >= getTodayStartTime()) {
                holder.binding.txtTime.text = getTime(historyList[position].createAt)
            } else {
                holder.binding.txtTime.text = getDate(historyList[position].createAt)
            }

            // In delete mode this reads the box state before flipping it, so list and box stay in
            // step; unlike a checkbox click, this path does not call onCheckedListener.
            holder.binding.root.setOnClickListener {
                if (isDeleteOn) {
                    if (holder.binding.cbDelete.isChecked) {
                        deleteList.remove(historyList[position])
                    } else {
                        deleteList.add(historyList[position])
                    }

                    holder.binding.cbDelete.isChecked = !holder.binding.cbDelete.isChecked
                } else if (isScanHistory) {
                    val intent = Intent(activity, BarcodeDetailsActivity::class.java)
                    // The whole entry goes as JSON, and its contact and calendar models also go as
                    // separate extras.
                    intent.putExtra("content", Gson().toJson(historyList[position]))
                    intent.putExtra("contact", Gson().toJson(historyList[position].contactModel))
                    intent.putExtra("calendar", Gson().toJson(historyList[position].calendarModel))
                    activity.startActivity(intent)
                } else {
                    val intent = Intent(activity, CreateResultActivity::class.java)
                    intent.putExtra("type", historyList[position].type)

                    // Only barcode entries carry a subType extra.
                    if (historyList[position].type == activity.getString(R.string.barcode)) {
                        intent.putExtra("subType", historyList[position].subType)
                    }

                    intent.putExtra("title", historyList[position].title)
                    intent.putExtra("content", historyList[position].rawValue)
                    intent.putExtra("createAt", historyList[position].createAt)
                    activity.startActivity(intent)
                }
            }

            // The icon is chosen by matching the type against localized string resources; barcode
            // reuses the product icon and any unmatched type gets the text icon.
            when (historyList[position].type) {
                activity.getString(R.string.url) -> {
                    holder.binding.ivType.setImageResource(R.drawable.ic_url)
                }

                activity.getString(R.string.wifi) -> {
                    holder.binding.ivType.setImageResource(R.drawable.ic_wifi)
                }

                activity.getString(R.string.contacts) -> {
                    holder.binding.ivType.setImageResource(R.drawable.ic_contacts)
                }

                activity.getString(R.string.email) -> {
                    holder.binding.ivType.setImageResource(R.drawable.ic_mail)
                }

                activity.getString(R.string.phone) -> {
                    holder.binding.ivType.setImageResource(R.drawable.ic_phone)
                }

                activity.getString(R.string.sms) -> {
                    holder.binding.ivType.setImageResource(R.drawable.ic_sms)
                }

                activity.getString(R.string.calendar) -> {
                    holder.binding.ivType.setImageResource(R.drawable.ic_calendar)
                }

                activity.getString(R.string.geo) -> {
                    holder.binding.ivType.setImageResource(R.drawable.ic_geo)
                }

                activity.getString(R.string.product) -> {
                    holder.binding.ivType.setImageResource(R.drawable.ic_product)
                }

                activity.getString(R.string.my_card) -> {
                    holder.binding.ivType.setImageResource(R.drawable.ic_card)
                }

                activity.getString(R.string.facebook) -> {
                    holder.binding.ivType.setImageResource(R.drawable.ic_facebook)
                }

                activity.getString(R.string.instagram) -> {
                    holder.binding.ivType.setImageResource(R.drawable.ic_instagram)
                }

                activity.getString(R.string.whatsapp) -> {
                    holder.binding.ivType.setImageResource(R.drawable.ic_whatsapp)
                }

                activity.getString(R.string.twitter) -> {
                    holder.binding.ivType.setImageResource(R.drawable.ic_twitter)
                }

                activity.getString(R.string.youtube) -> {
                    holder.binding.ivType.setImageResource(R.drawable.ic_youtube)
                }

                activity.getString(R.string.paypal) -> {
                    holder.binding.ivType.setImageResource(R.drawable.ic_paypal)
                }

                activity.getString(R.string.spotify) -> {
                    holder.binding.ivType.setImageResource(R.drawable.ic_spotify)
                }

                activity.getString(R.string.barcode) -> {
                    holder.binding.ivType.setImageResource(R.drawable.ic_product)
                }

                else -> {
                    holder.binding.ivType.setImageResource(R.drawable.ic_text)
                }
            }
        }
    }

    /**
     * Formats in 12-hour time with an AM/PM marker; Locale.US keeps the marker in English, and
     * Calendar.getInstance uses the device time zone.
     */
    private fun getTime(createAt: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = createAt
        val dateFormat = SimpleDateFormat("hh:mm a", Locale.US)
        return dateFormat.format(calendar.time)
    }

    /**
     * Day, short month name and two-digit year, with the month name in English because of
     * Locale.US.
     */
    private fun getDate(createAt: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = createAt
        val dateFormat = SimpleDateFormat("dd MMM yy", Locale.US)
        return dateFormat.format(calendar.time)
    }

    /**
     * Start of today in the device time zone, found by setting hour, minute and second of the
     * current time to zero; onBindViewHolder compares each entry against it.
     */
    private fun getTodayStartTime(): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        return calendar.timeInMillis
    }

    /**
     * Rebinds every row so checkboxes show or hide at once; deleteList is left as it is.
     */
    fun showDeleteSection(delete: Boolean) {
        this.isDeleteOn = delete
        notifyDataSetChanged()
    }

    /**
     * Either replaces the picks with every entry or clears them, then rebinds so each checkbox
     * reflects the new deleteList.
     */
    fun addAllToDelete(delete: Boolean) {
        isDeleteAll = delete
        if (delete) {
            deleteList.clear()
            deleteList.addAll(historyList)
        } else {
            deleteList.clear()
        }
        notifyDataSetChanged()
    }

    fun clickToDelete() {
        // Passes the adapter's own deleteList, not a copy.
        deleteListener.onDeleteListener(deleteList)
    }

    /**
     * Wraps an inflated item_history view with its generated view binding.
     */
    class HistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ItemHistoryBinding = ItemHistoryBinding.bind(itemView)
    }
}
