/*
 * Shows schedule rows in a RecyclerView. Callers pass a complete list of ScheduleItem to
 * updateItems, or empty it with clear, and every change redraws all rows. Each view holder fills
 * one inflated row layout from an item, turning a missing current time, color or platform into
 * empty text or a transparent color. It also builds a spoken accessibility description from the
 * same fields.
 */
package com.dormeria.ui.screens.ride.station.schedules

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dormeria.R
import com.dormeria.utils.extensions.inflate
import kotlinx.android.synthetic.main.layout_pt_schedule_item.view.*

class ScheduleAdapter : RecyclerView.Adapter<ScheduleAdapter.ScheduleViewHolder>() {

    // Replaced as a whole and never changed in place; it starts empty, so no rows show until the
    // first update.
    private var items = listOf<ScheduleItem>()

    fun updateItems(newItems: List<ScheduleItem>) {
        items = newItems
        // Full refresh with no diffing, so every visible row rebinds and no item animations run.
        notifyDataSetChanged()
    }

    // Every row uses the same layout, so the second parameter is ignored and each holder gets the
    // same inflated item layout.
    override fun onCreateViewHolder(parent: ViewGroup, position: Int) =
        ScheduleViewHolder(parent.inflate(R.layout.layout_pt_schedule_item))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(viewHolder: ScheduleViewHolder, position: Int) {
        viewHolder.bind(items[position])
    }

    fun clear() {
        items = listOf()
        notifyDataSetChanged()
    }

    class ScheduleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: ScheduleItem) {
            with(itemView) {
                iconImageView.setImageResource(item.icon)
                scheduledTimeTextView.text = item.scheduledDeparture
                // Clear the text on null, because a recycled row would otherwise keep the previous
                // item's current time.
                currentTimeTextView.text = item.currentDeparture ?: ""
                currentTimeTextView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        item.currentTimeColor ?: android.R.color.transparent
                    )
                )
                platformTextView.text = if (item.platform != null) {
                    resources.getString(R.string.station_platform, item.platform)
                } else ""
                nameTextView.text = item.name
                directionTextview.text = item.direction
                contentDescription = generateContentDescription(
                    context,
                    item.name,
                    item.direction,
                    item.scheduledDeparture,
                    item.currentDeparture,
                    item.platform
                )
            }
        }

        private fun generateContentDescription(
            context: Context,
            name: String,
            direction: String,
            scheduledDeparture: String,
            currentDeparture: String?,
            platform: String?
        ): String {
            var contentDescription =
                context.getString(
                    R.string.station_accessibility_connection_item_content_description_name_direction_scheduled_departure,
                    name,
                    direction,
                    scheduledDeparture
                )

            // Each optional part gets a leading space even when it is empty, so with no current
            // departure and no platform the result ends in two spaces.
            contentDescription += " " + if (currentDeparture != null) {
                context.getString(
                    R.string.station_accessibility_connection_item_content_description_current_departure,
                    currentDeparture
                )
            } else {
                ""
            }

            contentDescription += " " + if (platform != null) {
                context.getString(
                    R.string.station_accessibility_connection_item_content_description_platform,
                    platform
                )
            } else {
                ""
            }

            return contentDescription
        }
    }
}
