/*
 * Exposes a Single that tells the bookings screen to show failed payments.
 */
package com.dormeria.ui.screens.bookings

import com.dormeria.ui.screens.AutoDisposingViewModel
import io.reactivex.Single

abstract class BookingsViewModel : AutoDisposingViewModel() {

    abstract val actionShowFailedPayments: Single<Unit>
}
