/*
 * Renders whiteboard entries in a RecyclerView, one row per ICBEntry. onBindViewHolder hands each
 * entry, its position, the click callback and the shared ICB to ViewHolder.binditems. That method
 * fills the row's text, shows or hides two icons by entry status, and routes row clicks back to
 * the callback. getTimeSince computes elapsed time when a row is bound, so the text reflects the
 * moment of the last bind.
 */
package com.dalveza.incidentcommander.currentAndPastICBs.adapters

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.ICB
import com.dalveza.incidentcommander.currentAndPastICBs.pojoResponse.ICBEntry
import com.dalveza.incidentcommander.utils.CommonUtils
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class ADWhiteBoardActive(
    private val lstICBEntries: List<ICBEntry>,
    val context: Context,
    private val icb: ICB?,
    private val clickListener: (Int) -> Unit
) :
    RecyclerView.Adapter<ADWhiteBoardActive.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewtype: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_whiteboard, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return lstICBEntries.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = lstICBEntries[position]
        holder.binditems(item, position, clickListener, icb)
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun binditems(
            icbEntry: ICBEntry, position: Int,
            clickListener: (Int) -> Unit,
            icb: ICB?
        ) {
            itemView.findViewById<TextView>(R.id.list_whiteboard_time_text_view)
                .text = getTimeSince(icbEntry.timestamp)
            itemView.findViewById<TextView>(R.id.list_whiteboard_message_text_view)
                .text = icbEntry.message
            itemView.findViewById<TextView>(R.id.list_whiteboard_date_text_view)
                .text =
                "by " + icbEntry.user + CommonUtils.getDateString(icbEntry.timestamp, true, true)

            // Every row's header is built from the same ICB passed to the adapter, and
            // Html.fromHtml renders the station in bold.
            itemView.findViewById<TextView>(R.id.list_whiteboard_header_text_view)
                .text =
                Html.fromHtml(
                    "ICB - " + icb!!.id + " - at <b>" + icb.station + "</b>"
                )

            // Status 4 shows the first icon and statuses 3 or 59 show the sketch note icon; any
            // other status hides both.
            itemView.findViewById<ImageView>(R.id.list_whiteboard_image_view).visibility =
                if (icbEntry.status == 4) View.VISIBLE else View.GONE

            itemView.findViewById<ImageView>(R.id.iv_whiteboard_sketch_note_view).visibility =
                if (icbEntry.status == 3 || icbEntry.status == 59) View.VISIBLE else View.GONE

            // The listener captures the position given at bind time rather than looking it up when
            // the row is clicked.
            itemView.setOnClickListener {
                clickListener(position)
            }
        }

        /**
         * Turns a timestamp string into a coarse relative phrase and returns an empty string when
         * it cannot be parsed.
         */
        private fun getTimeSince(time1: String): String {

            // Every non-digit character is stripped and the remaining digits are read as epoch
            // milliseconds; an empty result, or one too long for a Long, makes toLong throw, and
            // the catch turns that into "".
            var time = time1.replace("[\\D]".toRegex(), "")
            return try {
                time = time.toLong().toString()
                val date = Calendar.getInstance(Locale.getDefault())
                date.timeZone = TimeZone.getDefault()
                date.timeInMillis = time.toLong()
                val currentDate = Calendar.getInstance(Locale.getDefault())
                currentDate.timeZone = TimeZone.getDefault()
                // get Difference in minutes
                val diffInMinutes = (currentDate.timeInMillis - date.timeInMillis) / (60 * 1000)
                // Integer division floors each count: 150 minutes gives "2 hours ago", 5000
                // minutes gives "3 days ago", and 100000 minutes gives "About 2 months ago". A
                // timestamp in the future gives a negative difference and lands in the first
                // branch.
                when {
                    diffInMinutes <= 1 -> "< 1 min ago"
                    diffInMinutes in 1..60 -> "$diffInMinutes  mins ago"
                    diffInMinutes in 61..89 -> "1 hour ago"
                    diffInMinutes in 90..1439 -> "${diffInMinutes / 60} hours ago"
                    diffInMinutes in 1440..2879 -> "1 day ago"
                    diffInMinutes in 2880..43199 -> "${diffInMinutes / 1440} days ago"
                    diffInMinutes in 43200..86399 -> "About 1 month ago"
                    diffInMinutes in 86400..525599 -> "About ${diffInMinutes / 43200} months ago"
                    else -> "About ${diffInMinutes / 525600} years ago"
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }
        }
    }
}
