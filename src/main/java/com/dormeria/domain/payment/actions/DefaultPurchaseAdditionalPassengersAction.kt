/*
 * Updates the passengers of an existing ride and returns the service response as a PurchaseResult.
 * With a payment method, the update call runs inside PurchaseAction's flow, which supplies a
 * PayPal secure element to forward. Without one, the update goes straight to the service with no
 * secure element.
 */
package com.dormeria.domain.payment.actions

import androidx.fragment.app.Fragment
import com.dormeria.api.models.ApiPassengerSelectionRequest
import com.dormeria.api.models.ApiRideResponse
import com.dormeria.api.service.IokiService
import com.dormeria.domain.payment.models.PaymentMethod
import io.reactivex.Single
import javax.inject.Inject

internal class DefaultPurchaseAdditionalPassengersAction @Inject constructor(
    private val purchaseAction: PurchaseAction,
    private val iokiService: IokiService
) : PurchaseAdditionalPassengersAction {
    override fun invoke(
        hostFragment: Fragment,
        paymentMethod: PaymentMethod?,
        rideId: String,
        passengerSelections: List<ApiPassengerSelectionRequest>,
        rideVersion: Int,
        fareVersion: Int
    ): Single<PurchaseResult<ApiRideResponse>> {
        // A null payment method skips PurchaseAction entirely, so no payment step runs before the
        // passenger update.
        if (paymentMethod != null) {
            return purchaseAction(hostFragment, paymentMethod) { paypalSecureElement ->
                iokiService.updatePassengersForRide(
                    rideId,
                    passengerSelections,
                    rideVersion,
                    fareVersion,
                    paypalSecureElement
                ).toPurchaseActionResult()
            }
        }

        return iokiService.updatePassengersForRide(
            rideId,
            passengerSelections,
            rideVersion,
            fareVersion,
            null
        ).toPurchaseActionResult()
    }
}
