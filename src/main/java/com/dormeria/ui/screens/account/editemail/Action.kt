/*
 * Closed set of actions: start, save a given email, or show an error message.
 */
package com.dormeria.ui.screens.account.editemail

sealed class Action {
    object Start : Action()
    data class Save(val email: String) : Action()

    object ShowErrorMessage : Action()
}
