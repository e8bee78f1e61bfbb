/*
 * Resolves a place id through Places into an address location and wraps the outcome in
 * ResolvePlaceAction.Result, so errors reach callers as Failure rather than as an error signal.
 */
package com.dormeria.feature.ride.creation.search.actions

import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.lib.places.Places
import dagger.Reusable
import io.reactivex.Single
import javax.inject.Inject

@Reusable
class DefaultResolvePlaceAction @Inject constructor(
    private val places: Places,
) : ResolvePlaceAction {

    /**
     * Any upstream error, including one thrown by toLocation, is logged when ERROR severity is
     * loggable and is then replaced by the Failure object.
     */
    override fun invoke(placeId: String): Single<ResolvePlaceAction.Result> =
        places.getPlace(placeId)
            .map<ResolvePlaceAction.Result> { ResolvePlaceAction.Result.Success(it.toLocation()) }
            .doOnError { e ->
                if (Logger.isLoggable(Severity.ERROR)) {
                    Logger.logError(this, "Failed to resolve place: $placeId", e)
                }
            }
            .onErrorReturnItem(ResolvePlaceAction.Result.Failure)
}
