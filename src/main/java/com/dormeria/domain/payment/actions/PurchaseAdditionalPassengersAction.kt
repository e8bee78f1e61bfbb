/*
 * Contract for buying additional passengers on a ride, emitting a PurchaseResult that carries the
 * updated ride on success.
 */
package com.dormeria.domain.payment.actions

import androidx.fragment.app.Fragment
import com.dormeria.api.models.ApiPassengerSelectionRequest
import com.dormeria.api.models.ApiRideResponse
import com.dormeria.domain.payment.models.PaymentMethod
import io.reactivex.Single

interface PurchaseAdditionalPassengersAction {
    /**
     * The ride and fare versions are passed alongside the passenger selections, and paymentMethod
     * may be null.
     */
    operator fun invoke(
        hostFragment: Fragment,
        paymentMethod: PaymentMethod?,
        rideId: String,
        passengerSelections: List<ApiPassengerSelectionRequest>,
        rideVersion: Int,
        fareVersion: Int
    ): Single<PurchaseResult<ApiRideResponse>>
}
