/*
 * Tracks a purchase as not started, in progress or done; Loading feeds State.isWorking.
 */
package com.dormeria.ui.screens.payment.credits

enum class Purchase {
    None, Loading, Completed
}
