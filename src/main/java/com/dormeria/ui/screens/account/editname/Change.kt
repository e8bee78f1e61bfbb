/*
 * Events for the edit-name screen: start, loaded names, per-field edits, saving, and failure.
 */
package com.dormeria.ui.screens.account.editname

sealed class Change {
  object Start : Change()
  data class Initialized(
    val firstName: String,
    val lastName: String
  ) : Change()

  data class FirstName(val firstName: String) : Change()
  data class LastName(val lastName: String) : Change()
  object Save : Change() {
    /**
     * Referenced as Change.Save.Success; it extends Change, not Save.
     */
    object Success : Change()
  }

  object Failure : Change()
}
