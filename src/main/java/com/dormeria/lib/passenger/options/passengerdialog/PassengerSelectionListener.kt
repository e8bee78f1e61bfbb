/*
 * Callbacks for passenger paging, option toggles and first and last name edits from the dialog.
 */
package com.dormeria.lib.passenger.options.passengerdialog

internal interface PassengerSelectionListener {

    fun onPassengerClicked(position: Int)

    fun onPassengerOptionClicked(option: Item.Option, checked: Boolean)

    fun onFirstNameEntered(name: String)
    fun onLastNameEntered(name: String)
}
