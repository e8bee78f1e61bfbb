/*
 * Closed set of state changes: start, initialization with an email and blank-allowance flag, email
 * edits, and save outcomes.
 */
package com.dormeria.ui.screens.account.editemail

sealed class Change {
    object Start : Change()
    data class Initialized(val email: String, val allowBlank: Boolean) : Change()
    data class Email(val email: String) : Change()
    object Save : Change() {
        /**
         * Nested under Save only by name; it extends Change directly, so it is not a Save.
         */
        object Success : Change()
    }

    object Failure : Change()
}
