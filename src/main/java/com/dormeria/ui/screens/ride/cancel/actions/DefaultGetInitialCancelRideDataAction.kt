/*
 * Gathers what the cancel screen needs for one ride. The product list is loaded first, then the
 * ride is fetched, and its needsCancellationCode flag decides whether a cancellation voucher is
 * requested or no token is used. The ride's product decides which cancellation reasons are
 * offered. A missing voucher surfaces as InvalidVoucherException, while a failed product load only
 * leaves the reasons empty.
 */
package com.dormeria.ui.screens.ride.cancel.actions

import com.dormeria.api.ApiErrorCode
import com.dormeria.api.models.ApiCancellationVoucher
import com.dormeria.api.models.ApiCancellationVoucherRequest
import com.dormeria.api.models.ApiProduct
import com.dormeria.api.models.ApiRideResponse
import com.dormeria.api.service.IokiService
import com.dormeria.api.service.Retryable
import com.dormeria.api.service.hasErrorCode
import com.dormeria.api.service.mapResultOrError
import com.dormeria.domain.payment.models.Money
import com.dormeria.lib.product.GetAllProductsAction
import com.dormeria.ui.screens.ride.cancel.model.CancellationReason
import com.dormeria.ui.screens.ride.cancel.model.CancellationToken

import io.reactivex.Single

import javax.inject.Inject

class DefaultGetInitialCancelRideDataAction @Inject constructor(
    private val iokiService: IokiService,
    private val getAllProductsAction: GetAllProductsAction,
) : GetInitialCancelRideDataAction {
    override fun invoke(rideId: String): Single<GetInitialCancelRideDataAction.CancelRideData> = getAllProductsAction().map {
        when (it) {
            is GetAllProductsAction.Result.Success -> it.products
            // A failed product load does not fail the whole call; the empty list just means no
            // product matches in cancellationReasons, so no reasons are offered.
            GetAllProductsAction.Result.Error -> emptyList()
        }
    }.flatMap { allProducts ->
        Retryable.retryOnConflict(
            { iokiService.getRide(rideId).mapResultOrError() },
            { iokiService.getRide(rideId).mapResultOrError() },
            perform = { ride ->
                if (ride.needsCancellationCode) {
                    // The voucher request carries the version taken from the fetched ride.
                    val cancellationVoucherRequest =
                        ApiCancellationVoucherRequest(ride.version)
                    getCancellationVoucher(rideId, cancellationVoucherRequest).map { voucher ->
                        GetInitialCancelRideDataAction.CancelRideData(
                            cancellationToken = CancellationToken.Voucher(
                                code = voucher.code,
                                fee = Money(
                                    value = voucher.feeObject.amount,
                                    currency = voucher.feeObject.currency,
                                ),
                            ),
                            cancellationReasons = cancellationReasons(ride, allProducts),
                        )
                    }
                } else {
                    // Rides without a cancellation code need no further service call, so the
                    // result is wrapped directly with the NotNeeded token.
                    Single.just(
                        GetInitialCancelRideDataAction.CancelRideData(
                            cancellationToken = CancellationToken.NotNeeded,
                            cancellationReasons = cancellationReasons(ride, allProducts),
                        ),
                    )
                }
            },
        )
    }

    private fun cancellationReasons(
        ride: ApiRideResponse,
        products: List<ApiProduct>,
    ): List<CancellationReason> {
        // Reasons come from the ride's own product; if no product id matches, for example when the
        // product list came back empty, the result is an empty list.
        val product = products.firstOrNull { product -> product.id == ride.productId } ?: return emptyList()
        return if (product.supportsPassengerCancellationReason) {
            // A product that supports reasons but has null statements yields an empty list; a
            // matched product with two statements gives two reasons, each keeping its statement's
            // id and title.
            product.cancellationStatements
                .orEmpty()
                .map { CancellationReason(id = it.id, title = it.title) }
        } else {
            emptyList()
        }
    }

    private fun getCancellationVoucher(
        rideId: String,
        cancellationVoucherRequest: ApiCancellationVoucherRequest,
    ): Single<ApiCancellationVoucher> = iokiService.getCancellationVoucher(
        rideId,
        cancellationVoucherRequest,
    ).mapResultOrError {
        // A missing voucher is reported as an invalid voucher; other errors use the default mapping
        if (it.hasErrorCode(ApiErrorCode.CANCELLATION_VOUCHER_NOT_FOUND)) {
            InvalidVoucherException()
        } else {
            null
        }
    }
}
