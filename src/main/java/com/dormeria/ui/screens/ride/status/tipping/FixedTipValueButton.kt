/*
 * Marks which preset tip button is selected; None means none is.
 */
package com.dormeria.ui.screens.ride.status.tipping

enum class FixedTipValueButton {
  None,
  First,
  Second,
  Third
}
