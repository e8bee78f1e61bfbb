/*
 * Turns a ride ID into rating bar entries by chaining the ride lookup with the product catalogue
 * lookup, and returns either the list or an error message. Ride lookup failures return early with
 * their own message. A catalogue failure, a missing product or a product without criteria all
 * reach the generic error. Any other exception except cancellation is logged and also becomes the
 * generic error.
 */
package com.dormeria.ui.screens.ride.rating

import com.dormeria.R
import com.dormeria.domain.ride.actions.GetRideAction
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.lib.product.GetAllProductsAction
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.ride.rating.GetRatingCriteriaAction.Result
import kotlinx.coroutines.rx2.await
import java.util.concurrent.CancellationException
import javax.inject.Inject

/**
 * Retrieves the rating criteria for a ride
 *
 * - Get the ride and its product ID
 * - Get the products and find the product for this ride
 * - Get the criteria from the product
 * - Filter unknown criteria
 * - Map rating criteria to rating bar data
 */
class DefaultGetRatingCriteriaAction @Inject constructor(
    private val getRideAction: GetRideAction,
    private val getAllProductsAction: GetAllProductsAction,
) : GetRatingCriteriaAction {

    override suspend fun invoke(rideId: String): Result {
        try {
            val getRideActionResult = getRideAction.invoke(rideId)
            val ratingCriteria: List<RatingBarData>? = when (getRideActionResult) {
                is GetRideAction.Result.Success -> {
                    val productId = getRideActionResult.ride.productId
                    // await suspends until the Rx result arrives; if it signals an error, the
                    // exception is thrown and handled by the catch blocks below.
                    val getProductsResult = getAllProductsAction().await()
                    val product = when (getProductsResult) {
                        // A catalogue error becomes a null product instead of returning here, so
                        // it ends in the generic error at the final return.
                        GetAllProductsAction.Result.Error -> null
                        is GetAllProductsAction.Result.Success -> {
                            // If no product has the ride's productId, find yields null, with the
                            // same generic-error outcome.
                            getProductsResult.products.find { it.id == productId }
                        }
                    }
                    // If rideRatingCriteria is null, the result is the generic error, but an empty
                    // list gives Success with no ratings. For example, [DRIVER_RATING,
                    // UNSUPPORTED] yields one entry with rating 0 that is enabled.
                    product?.rideRatingCriteria?.mapNotNull { apiRideRatingCriteria ->
                        val ratingCriteria = apiRideRatingCriteria.toRatingCriteria()
                        if (ratingCriteria != null) {
                            RatingBarData(criteria = ratingCriteria, rating = 0, enabled = true)
                        } else {
                            null
                        }
                    }
                }
                is GetRideAction.Result.UnknownError -> {
                    return Result.Error(errorMessage = getRideActionResult.message)
                }
                GetRideAction.Result.ConnectivityError -> {
                    return Result.Error(
                        errorMessage = TextRef.stringRes(R.string.common_no_connection),
                    )
                }
            }
            return ratingCriteria?.let {
                Result.Success(ratings = it)
            } ?: Result.Error(
                errorMessage = TextRef.stringRes(R.string.common_error_generic),
            )
        } catch (exception: CancellationException) {
            // Cancellation is rethrown so it keeps propagating; the generic Exception catch below
            // would otherwise swallow it, since it is an Exception subtype.
            throw exception
        } catch (exception: Exception) {
            if (Logger.isLoggable(Severity.ERROR)) {
                Logger.logError(this, "error on getting rating criteria", exception)
            }
            return Result.Error(errorMessage = TextRef.stringRes(R.string.common_error_generic))
        }
    }
}
