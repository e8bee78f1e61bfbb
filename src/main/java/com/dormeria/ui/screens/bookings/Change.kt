/*
 * Internal state change saying whether failed payments should be shown.
 */
package com.dormeria.ui.screens.bookings

internal sealed class Change {
    data class ShouldShowFailedPayments(val shouldShow: Boolean) : Change()
}
