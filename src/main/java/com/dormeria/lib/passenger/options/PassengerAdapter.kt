/*
 * Shows PassengerItem rows in a RecyclerView and sends row taps back to its owner through one
 * onClick callback. The owner pushes a complete list with updateItems or empties it with clear,
 * and both redraw every row. Each bind fills in the icon, the texts and the remove button. It then
 * sends Edit or Delete events that carry the row's position.
 */
package com.dormeria.lib.passenger.options

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormeria.ui.clickable.ClickEvent
import com.dormeria.utils.changeAccessibilityClickActionCallout
import com.dormeria.utils.setAccessibilityRole
import com.dormeria.utils.extensions.inflate
import com.dormeria.utils.extensions.visible
import com.dormeria.utils.extensions.visibleOrInvisible

import android.view.View

class PassengerAdapter(
    private val onClick: (ClickEvent) -> Unit
) : RecyclerView.Adapter<PassengerAdapter.PassengerViewHolder>() {

    private val items = mutableListOf<PassengerItem>()

    /**
     * Replaces the whole list without diffing, so every visible row is rebound after each call.
     */
    fun updateItems(newItems: List<PassengerItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        position: Int
    ): PassengerViewHolder =
        PassengerViewHolder(
            parent.inflate(R.layout.layout_passenger_item)
        )

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(viewHolder: PassengerViewHolder, position: Int) {
        // The adapter position is passed as the index, so events name rows by their place in the
        // current list. After updateItems, the same index may point to a different passenger.
        viewHolder.bind(items[position], position, onClick)
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    class PassengerViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        fun bind(
            item: PassengerItem,
            index: Int,
            onClick: (ClickEvent) -> Unit
        ) {
            view.findViewById<ImageView>(R.id.icon).setImageResource(item.icon)
            view.findViewById<TextView>(R.id.title).text = item.titleText.resolve(view.context)
            view.findViewById<TextView>(R.id.subTitle).text = item.subtitleText.resolve(view.context)
            view.findViewById<TextView>(R.id.subTitle).visible(item.subtitleTextVisible)

            // A null onEditClick makes the row inert by removing both the listener and the ripple
            // background. Both must be reset explicitly because view holders are reused from rows
            // that may have had them.
            if (item.onEditClick == null) {
                view.setOnClickListener(null)
                view.removeRipple()
            } else {
                view.setOnClickListener { onClick(PassengerSelectionClickEvent.Edit(index)) }
                view.addRipple()
            }

            view.findViewById<ImageView>(R.id.iconRemove)
                .visibleOrInvisible(item.removeIconVisible)
            view.findViewById<ImageView>(R.id.iconRemove)
                .setOnClickListener { onClick(PassengerSelectionClickEvent.Delete(index)) }

            view.changeAccessibilityClickActionCallout(
                view.context.getString(R.string.common_edit)
            )
            view.setAccessibilityRole(R.string.accessibility_role_listitem)
        }
    }
}
