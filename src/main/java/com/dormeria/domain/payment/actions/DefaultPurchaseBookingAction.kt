/*
 * Creates a booking for a ride, optionally inside PurchaseAction's payment flow, and turns each
 * outcome into a PurchaseResult. The booking call runs under Retryable.retryOnConflict, which
 * starts from the caller's ride version and is given fetchRideVersion to get a newer one.
 * createBooking lets conflicts escape the map through throwIfConflict and maps other API failures
 * to results. Any error that still reaches onErrorReturn becomes UnknownError(null).
 */
package com.dormeria.domain.payment.actions

import androidx.fragment.app.Fragment
import com.dormeria.api.models.ApiBookingRequest
import com.dormeria.api.service.IokiService
import com.dormeria.ui.screens.ride.status.actions.fetchRideVersion
import com.dormeria.api.service.Result
import com.dormeria.api.service.Retryable
import com.dormeria.api.service.userErrorMessage
import com.dormeria.api.service.logApiError
import com.dormeria.domain.payment.actions.util.toApiPaymentMethod
import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import io.reactivex.Single
import javax.inject.Inject

internal class DefaultPurchaseBookingAction @Inject constructor(
    private val purchaseAction: PurchaseAction,
    private val iokiService: IokiService
) : PurchaseBookingAction {
    override fun invoke(
        hostFragment: Fragment,
        rideId: String,
        rideVersion: Int,
        paymentMethod: PaymentMethod?
    ) =
        Single.defer {
            // Because this runs inside Single.defer, the choice of branch and the PurchaseAction
            // call happen at subscription, not when invoke is called.
            if (paymentMethod != null) {
                purchaseAction(hostFragment, paymentMethod) { paypalSecureElement ->
                    createBookingWithVersionResolution(rideId, rideVersion, paymentMethod, paypalSecureElement)
                }
            } else {
                createBookingWithVersionResolution(rideId, rideVersion, null, null)
            }
        }!!

    /**
     * The first attempt uses the passed rideVersion and later attempts use the version from
     * fetchRideVersion. onErrorReturn turns any error the retry chain emits into
     * UnknownError(null), so the returned Single does not end in an error.
     */
    private fun createBookingWithVersionResolution(
        rideId: String,
        rideVersion: Int,
        paymentMethod: PaymentMethod?,
        paypalSecureElement: String?
    ) =
        Retryable.retryOnConflict(
            { Single.just(rideVersion) },
            { iokiService.fetchRideVersion(rideId) },
            perform = { version ->
            createBooking(
                rideId = rideId,
                request = ApiBookingRequest(
                    rideVersion = version,
                    paymentMethod = paymentMethod?.toApiPaymentMethod(),
                    paypalSecureElement = paypalSecureElement
                )
            )
        }).onErrorReturn { PurchaseResult.UnknownError(null) }!!

    private fun createBooking(rideId: String, request: ApiBookingRequest) =
        iokiService.createBooking(rideId, request)
            .map { result ->
                when (result) {
                    is Result.Success -> PurchaseResult.Success(Unit)
                    is Result.Error.Api -> {
                        // This has to run before logging: if throwIfConflict throws, the conflict
                        // leaves the map as an error for retryOnConflict instead of being logged
                        // and mapped to UnknownError.
                        result.throwIfConflict()

                        logApiError(result) { "Failed to create booking" }
                        PurchaseResult.UnknownError(result.userErrorMessage)
                    }

                    is Result.Error.Generic -> {
                        // Generic and connectivity failures carry no user message, so they map to
                        // UnknownError(null) and ConnectivityError. Logging is checked with
                        // isLoggable first.
                        if (Logger.isLoggable(Severity.ERROR)) {
                            Logger.logError(this, "Failed to create booking", result.error)
                        }
                        PurchaseResult.UnknownError(null)
                    }

                    is Result.Error.Connectivity -> {
                        if (Logger.isLoggable(Severity.WARN)) {
                            Logger.logWarn(this, "Failed to create booking. Connectivity error", result.error)
                        }
                        PurchaseResult.ConnectivityError
                    }
                }
            }
}
