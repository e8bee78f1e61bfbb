/*
 * Turns live updates for one ride into state changes for the ride status screen. The ride stream
 * is combined with the product list, and each ride is matched to its product by id. Each matched
 * pair becomes a RideResponseChange carrying a computed RideStatus and RideData. The reducer then
 * moves an Initial state to Ready, or updates a Ready state in place. The Binders module adds the
 * delegate to the set of PrimeRegistrar<State> bindings in RideStatusScope.
 */
package com.dormeria.ui.screens.ride.status.delegates

import com.dormeria.api.models.ApiProduct
import com.dormeria.api.models.ApiRideResponse
import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.lib.product.GetAllProductsAction
import com.dormeria.plugins.ride.RideObserver
import com.dormeria.ui.screens.ride.status.RideStatusScope
import com.dormeria.ui.screens.ride.status.model.Action
import com.dormeria.ui.screens.ride.status.model.State
import com.dormeria.utils.datetime.TimeProvider
import com.dormeria.utils.extensions.mapNotNull
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import de.halfbit.knot.CompositeKnot
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import javax.inject.Inject

class RideResponseDelegate
@Inject
constructor(
    private val getAllProductsAction: GetAllProductsAction,
    private val rideId: String,
    private val rideObserver: RideObserver,
    private val timeProvider: TimeProvider
) : PrimeRegistrar<State> {
    // Adds this delegate to the multibound set of state registrars in the ride status scope, next
    // to any other registrars for that set.
    @Module
    interface Binders {
        @Binds
        @IntoSet
        @RideStatusScope
        fun primeRegistrar(delegate: RideResponseDelegate): PrimeRegistrar<State>
    }

    override fun registerPrime(knot: CompositeKnot<State>) {
        knot.registerPrime<RideResponseChange, Action> {
            changes {
                // Both branches keep positionData and rideMode from the current state and replace
                // only rideStatus and rideData. The first change turns Initial into Ready, and
                // later changes copy Ready. The new state is returned with no follow-up action.
                reduce(RideResponseChange::class) { change ->
                    when (val state = this) {
                        is State.Initial -> State.Ready(
                            positionData = state.positionData,
                            rideStatus = change.rideStatus,
                            rideData = change.rideData,
                            rideMode = state.rideMode
                        )
                        is State.Ready -> state.copy(
                            rideStatus = change.rideStatus,
                            rideData = change.rideData
                        )
                    }.let { newState ->
                        newState.only
                    }
                }
            }

            events {
                source {
                    // combineLatest emits nothing until both sources have emitted once. After that
                    // it emits again each time either source emits, so a product list fetched once
                    // is paired with every later ride update.
                    Observable
                        .combineLatest(
                            rideObserver.observeRide(rideId),
                            getAllProductsAction()
                                .map { result ->
                                    when (result) {
                                        is GetAllProductsAction.Result.Success -> result.products
                                        // A failed product fetch becomes an empty list, so no
                                        // product matches any ride and the mapNotNull below drops
                                        // every update. The state then stays as it was.
                                        GetAllProductsAction.Result.Error -> emptyList()
                                    }
                                }
                                .toObservable(),
                            BiFunction<ApiRideResponse, List<ApiProduct>, Pair<ApiRideResponse, ApiProduct?>> { ride, products ->
                                products.find { product ->
                                    product.id == ride.productId
                                }.let { product ->
                                    ride to product
                                }
                            }
                        )
                        .mapNotNull { (ride, product) ->
                            if (product == null) return@mapNotNull null
                            // The time is read once per combined emission. Time-based statuses
                            // such as StartingSoon are therefore only re-evaluated when a new ride
                            // update or product result arrives.
                            RideStatusDelegate(
                                ride = ride,
                                now = timeProvider.now()
                            ).run {
                                RideResponseChange(
                                    rideStatus = rideStatus,
                                    rideData = ride.getRideData(product)
                                )
                            }
                        }
                }
            }
        }
    }
}
