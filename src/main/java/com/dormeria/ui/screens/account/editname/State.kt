/*
 * Models the edit-name screen's phases as a sealed hierarchy; Ready and Saving carry both names,
 * while Initializing and Done carry none.
 */
package com.dormeria.ui.screens.account.editname

internal sealed class State {

    object Initializing : State()

    /**
     * Lets code read the names from Ready or Saving without telling them apart.
     */
    interface WithUserData {
        val firstName: String
        val lastName: String
    }

    data class Ready(
        override val firstName: String,
        override val lastName: String
    ) : WithUserData, State()

    data class Saving(
        override val firstName: String,
        override val lastName: String
    ) : WithUserData, State()

    object Done : State()
}
