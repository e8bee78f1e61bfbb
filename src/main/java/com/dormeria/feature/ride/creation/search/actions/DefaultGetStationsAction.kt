/*
 * Loads the bootstrap, picks the product whose id equals the injected productId, and turns that
 * product's fixed stations into address locations.
 */
package com.dormeria.feature.ride.creation.search.actions

import com.dormeria.feature.ride.creation.domain.Location
import com.dormeria.plugins.bootstrap.BootstrapRepository
import dagger.Reusable
import io.reactivex.Single
import javax.inject.Inject

@Reusable
class DefaultGetStationsAction @Inject constructor(
    private val bootstrapRepository: BootstrapRepository,
    private val productId: String,
) : GetStationsAction {

    /**
     * The first call throws if no product has this productId, so the Single fails instead of
     * emitting an empty list.
     */
    override fun invoke(): Single<List<Location.Address>> = bootstrapRepository.getBootstrap()
        .map { bootstrap -> bootstrap.products.first { it.id == productId } }
        .map { product -> product.fixedStations.map { it.toLocation() } }
}
