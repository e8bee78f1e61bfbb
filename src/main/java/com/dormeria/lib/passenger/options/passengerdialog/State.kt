/*
 * Data class bundling items, a name-field visibility flag and nullable names.
 */
package com.dormeria.lib.passenger.options.passengerdialog

internal data class State(
    val items: List<Item>,
    val showNameInputFields: Boolean,
    val firstName: String?,
    val lastName: String?
)
