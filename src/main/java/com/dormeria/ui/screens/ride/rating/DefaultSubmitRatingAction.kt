/*
 * Turns per-criterion ride ratings and an optional comment into one rating request, submits it for
 * a ride and reports whether a referral prompt should follow. invoke collects the six criterion
 * values and checks the two referral conditions in parallel. It then hands the request to a
 * private submit step, which can rebuild the request with a freshly fetched ride version before
 * resending. Success and every error result carry the same referral flag.
 */
package com.dormeria.ui.screens.ride.rating

import com.dormeria.R
import com.dormeria.api.models.ApiRatingRequest
import com.dormeria.api.service.IokiService
import com.dormeria.api.service.Retryable
import com.dormeria.api.service.logApiError
import com.dormeria.api.service.map
import com.dormeria.feature.user.referrals.actions.HasShownReferralPromptAction
import com.dormeria.feature.user.referrals.actions.ReferralsEnabledAction
import com.dormeria.lib.logger.logError
import com.dormeria.lib.logger.logWarn
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.ride.rating.RatingCriteria.DRIVER_RATING
import com.dormeria.ui.screens.ride.rating.RatingCriteria.PUNCTUALITY_RATING
import com.dormeria.ui.screens.ride.rating.RatingCriteria.RIDE_RATING
import com.dormeria.ui.screens.ride.rating.RatingCriteria.SERVICE_RATING
import com.dormeria.ui.screens.ride.rating.RatingCriteria.VEHICLE_RATING
import com.dormeria.ui.screens.ride.rating.RatingCriteria.WAITING_TIME_RATING
import com.dormeria.ui.screens.ride.status.actions.fetchRideVersion
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.rx2.await

internal class DefaultSubmitRatingAction @Inject constructor(
    val iokiService: IokiService,
    val hasShownReferralPromptAction: HasShownReferralPromptAction,
    val referralsEnabledAction: ReferralsEnabledAction,
) : SubmitRatingAction {
    override suspend fun invoke(
        rideId: String,
        rideVersion: Int,
        ratings: List<RatingBarData>,
        comment: String?,
    ): SubmitRatingAction.Result {
        // Each criterion is found with firstOrNull, so a duplicated criterion counts only its
        // first entry, and a criterion missing from the list gives null before zeroToNull is
        // applied.
        val rideRating = ratings.firstOrNull { it.criteria == RIDE_RATING }?.rating.zeroToNull()
        val waitingTimeRating =
            ratings.firstOrNull { it.criteria == WAITING_TIME_RATING }?.rating.zeroToNull()
        val punctualityRating =
            ratings.firstOrNull { it.criteria == PUNCTUALITY_RATING }?.rating.zeroToNull()
        val driverRating = ratings.firstOrNull { it.criteria == DRIVER_RATING }?.rating.zeroToNull()
        val vehicleRating = ratings.firstOrNull { it.criteria == VEHICLE_RATING }?.rating.zeroToNull()
        val serviceRating = ratings.firstOrNull { it.criteria == SERVICE_RATING }?.rating.zeroToNull()

        // The rideVersion passed in serves only the first attempt; the retry path replaces it
        // through copy.
        val request = ApiRatingRequest(
            rideVersion = rideVersion,
            rideRating = rideRating,
            waitingTimeRating = waitingTimeRating,
            punctualityRating = punctualityRating,
            driverRating = driverRating,
            vehicleRating = vehicleRating,
            serviceRating = serviceRating,
            comment = comment,
        )

        return coroutineScope {
            // Both referral checks run concurrently; if either throws, coroutineScope cancels the
            // other and rethrows, so no rating is submitted.
            val referralsEnabled = async { referralsEnabledAction().await() }
            val promptWasNotShownYet = async { !hasShownReferralPromptAction().await().didShowReferralPrompt }
            // The prompt is offered only when referrals are enabled and it has not been shown yet;
            // for example, enabled but already shown gives false.
            val showReferralPrompt = referralsEnabled.await() && promptWasNotShownYet.await()

            submitRideWithRetry(
                rideId = rideId,
                ratingRequest = request,
                showReferralPrompt = showReferralPrompt,
            )
        }
    }

    /**
     * Sends the request as given first; the retry path fetches the ride's current version and
     * copies it into the request before submitRating runs again. An intercepted API error becomes
     * Interrupt, and any other API error becomes Error with no message. Connectivity and generic
     * failures become Error with the matching string resource. Each failure is logged before it is
     * mapped.
     */
    private suspend fun submitRideWithRetry(
        rideId: String,
        ratingRequest: ApiRatingRequest,
        showReferralPrompt: Boolean,
    ): SubmitRatingAction.Result = Retryable.retryOnConflict(
        startWith = { Single.just(ratingRequest) },
        retryWith = {
            iokiService.fetchRideVersion(rideId = rideId)
                .map { rideVersion -> ratingRequest.copy(rideVersion = rideVersion) }
        },
        perform = { request -> iokiService.submitRating(rideId = rideId, request = request) },
    ).await().map(
        onSuccess = { SubmitRatingAction.Result.Success(showReferralPrompt) },
        onApiError = {
            logApiError(it) { "error on submitting rating" }
            if (it.intercepted) SubmitRatingAction.Result.Interrupt else SubmitRatingAction.Result.Error(
                errorMessage = null,
                showReferralPrompt = showReferralPrompt,
            )
        },
        onConnectivityError = {
            logWarn(it.error)
            SubmitRatingAction.Result.Error(
                errorMessage = TextRef.stringRes(R.string.common_no_connection),
                showReferralPrompt = showReferralPrompt,
            )
        },
        onGenericError = {
            logError(it.error)
            SubmitRatingAction.Result.Error(
                errorMessage = TextRef.stringRes(R.string.common_error_generic),
                showReferralPrompt = showReferralPrompt,
            )
        },
    )
}
