/*
 * User input events for the passenger dialog: a tapped passenger type by list position, a toggled
 * option with its new checked state, or typed names.
 */
package com.dormeria.lib.passenger.options.passengerdialog

internal sealed class Change {
    data class OnPassengerTypeClicked(val position: Int) : Change()
    data class OnPassengerOptionClicked(val type: Item.PassengerOption, val checked: Boolean) : Change()
    data class OnFirstNameEntered(val name: String) : Change()
    data class OnLastNameEntered(val name: String) : Change()
}
