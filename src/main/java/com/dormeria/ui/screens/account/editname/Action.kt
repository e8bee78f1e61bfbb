package com.dormeria.ui.screens.account.editname

sealed class Action {
    object Start : Action()

    /**
     * Save holds the names as they were entered when saving started.
     */
    data class Save(val firstName: String, val lastName: String) : Action()

    object ShowErrorMessage : Action()
}
