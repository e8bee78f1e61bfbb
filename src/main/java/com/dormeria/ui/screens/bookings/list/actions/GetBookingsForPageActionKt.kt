/*
 * Maps each receipt type to a localized string resource wrapped as a TextRef. Unsupported types
 * are logged and shown with a generic label.
 */
package com.dormeria.ui.screens.bookings.list.actions

import com.dormeria.R
import com.dormeria.api.models.ApiRideResponse
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.textref.TextRef

internal val ApiRideResponse.Receipt.Type.displayName: TextRef
    get() = TextRef.stringRes(
        when (this) {
            ApiRideResponse.Receipt.Type.RIDE -> R.string.receipt_type_ride
            ApiRideResponse.Receipt.Type.RIDE_PAYMENT_RECOVERY -> R.string.receipt_type_ride_payment_recovery
            ApiRideResponse.Receipt.Type.RIDE_REFUND -> R.string.receipt_type_ride_refund
            ApiRideResponse.Receipt.Type.TIP -> R.string.receipt_type_tip
            ApiRideResponse.Receipt.Type.PERSONAL_DISCOUNT -> R.string.receipt_type_personal_discount
            ApiRideResponse.Receipt.Type.SERVICE_CREDIT -> R.string.receipt_type_service_credit

            ApiRideResponse.Receipt.Type.UNSUPPORTED -> {
                // Checks the ERROR level first, so nothing is logged when that severity is
                // disabled.
                if (Logger.isLoggable(Severity.ERROR)) {
                    Logger.logError(this, "Unsupported receipt type encountered", null)
                }

                // An unsupported type still gets a label instead of failing, so such receipts can
                // still be shown.
                R.string.receipt_type_unknown
            }
        }
    )
