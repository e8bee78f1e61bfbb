/*
 * Sealed set of cancellation states, each a singleton except Failure, which carries its Throwable.
 */
package com.dormeria.ui.screens.ride.cancel

internal sealed class Cancellation {
    object Ready : Cancellation()
    object Processing : Cancellation()
    object Success : Cancellation()
    object InvalidVoucher : Cancellation()
    data class Failure(val error: Throwable) : Cancellation()
}
