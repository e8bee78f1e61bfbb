/*
 * Edit-email screen states, from initializing through ready and saving to done.
 */
package com.dormeria.ui.screens.account.editemail

sealed class State {
  object Initializing : State()

  data class Ready(
    override val email: String,
    override val allowBlank: Boolean
  ) : State(), WithUserData

  data class Saving(
    override val email: String,
    override val allowBlank: Boolean
  ) : State(), WithUserData

  object Done : State()

  /**
   * Lets code read email and allowBlank from Ready or Saving alike.
   */
  sealed interface WithUserData {
    val email: String
    val allowBlank: Boolean
  }
}
