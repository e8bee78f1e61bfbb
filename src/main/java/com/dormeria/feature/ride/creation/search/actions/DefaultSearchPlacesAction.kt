/*
 * Runs a place autocomplete query limited to the current product's bounding box and maps the
 * predictions to search results. getBoundingBox reads the bootstrap first. Its Optional is
 * unwrapped with value, which is null when the product has no bounding box, so the request then
 * carries null bounds. Errors from either step are logged and become Failure.
 */
package com.dormeria.feature.ride.creation.search.actions

import com.google.android.gms.maps.model.LatLngBounds
import com.dormeria.feature.ride.creation.utils.toBoundingBox
import com.dormeria.feature.ride.creation.utils.toLatLngBounds
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.lib.places.Places
import com.dormeria.lib.places.model.AutoCompleteRequest
import com.dormeria.plugins.bootstrap.BootstrapRepository
import dagger.Reusable
import io.reactivex.Single
import javax.inject.Inject
import se.gustavkarlsson.koptional.Optional
import se.gustavkarlsson.koptional.toOptional

@Reusable
class DefaultSearchPlacesAction @Inject constructor(
    private val places: Places,
    private val bootstrapRepo: BootstrapRepository,
    private val productId: String,
) : SearchPlacesAction {

    override fun invoke(query: String): Single<SearchPlacesAction.Result> = getBoundingBox()
        .flatMap { bounds -> places.autocomplete(AutoCompleteRequest(query, bounds.value)) }
        .map<SearchPlacesAction.Result> { SearchPlacesAction.Result.Success(it.map { prediction -> prediction.toSearchResult() }) }
        .doOnError { e ->
            if (Logger.isLoggable(Severity.ERROR)) {
                Logger.logError(this, "Failed to get autocomplete result", e)
            }
        }
        .onErrorReturnItem(SearchPlacesAction.Result.Failure)

    /**
     * The bounds are wrapped in Optional because an RxJava Single cannot emit null. The first call
     * throws if no product matches, which fails the whole search.
     */
    private fun getBoundingBox(): Single<Optional<LatLngBounds>> = bootstrapRepo.getBootstrap()
        .map { bootstrap -> bootstrap.products.first { it.id == productId } }
        .map { product ->
            product.boundingBox
                ?.toBoundingBox()
                ?.toLatLngBounds()
                .toOptional()
        }
}
