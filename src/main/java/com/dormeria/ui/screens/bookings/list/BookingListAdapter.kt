/*
 * Shows BookingListItem rows in a RecyclerView and inflates the same card layout for every row.
 * Taps on a row and on its more button are passed to the callback given at construction as
 * ClickEvents. setRideListItems replaces the whole list and redraws every row. onBindViewHolder
 * fills the headline and up to four subtitle views, and hides the subtitle views it does not need.
 */
package com.dormeria.ui.screens.bookings.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormeria.R
import com.dormeria.ui.clickable.ClickEvent
import com.dormeria.utils.extensions.setText
import com.dormeria.utils.extensions.visible
import java.util.LinkedList

class BookingListAdapter(private val onClickEvent: (ClickEvent) -> Unit) :
    RecyclerView.Adapter<BookingListAdapter.BookingViewHolder>() {

    private var rideListItems: List<BookingListItem> = emptyList()

    class BookingViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookingViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.cardview_booked_ride, parent, false)
        return BookingViewHolder(view)
    }

    override fun onBindViewHolder(holder: BookingViewHolder, position: Int) {
        val item = rideListItems[position]
        holder.itemView.run {
            setOnClickListener { onClickEvent(item.itemClickEvent) }

            // Views are recycled, so a listener set for an earlier item can remain on this button;
            // the button is hidden further down when the item has no more event.
            item.moreButtonClickEvent?.let { buttonEvent ->
                findViewById<ImageButton>(R.id.moreButton).setOnClickListener {
                    onClickEvent(buttonEvent)
                }
            }

            findViewById<TextView>(R.id.headline).setText(item.headline)
            // poll returns null once the queue is empty, so with two subtitles the third and
            // fourth views are hidden; any subtitles past the fourth are never shown.
            LinkedList(item.subtitles).run {
                setTextOrHide(findViewById(R.id.subtitle1), poll())
                setTextOrHide(findViewById(R.id.subtitle2), poll())
                setTextOrHide(findViewById(R.id.subtitle3), poll())
                setTextOrHide(findViewById(R.id.subtitle4), poll())
            }

            findViewById<ImageButton>(R.id.moreButton).visible(item.moreButtonClickEvent != null)
        }
    }

    override fun getItemCount(): Int {
        return rideListItems.size
    }

    fun setRideListItems(newItems: List<BookingListItem>) {
        // toList copies the list, so later changes to the caller's list do not change what the
        // adapter shows.
        rideListItems = newItems.toList()
        notifyDataSetChanged()
    }

    private fun setTextOrHide(textView: TextView, content: CharSequence?) {
        textView.visible(content != null)
        textView.setText(content)
    }
}
