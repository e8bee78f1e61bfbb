/*
 * Ticketing screen states: Loading until content is chosen, then Ready.
 */
package com.dormeria.lib.ticketing

internal sealed class State {
  object Loading : State()
  object Ready : State()
}
