package com.dormeria.lib.passenger.options

import com.dormeria.ui.clickable.ClickEvent

/**
 * An event for when an item in the passenger selection screen is clicked.
 */
internal sealed class PassengerSelectionClickEvent : ClickEvent {
    /**
     * index is the item's position in the passenger list.
     */
    data class Edit(val index: Int) : PassengerSelectionClickEvent()
    data class Delete(val index: Int) : PassengerSelectionClickEvent()
}
