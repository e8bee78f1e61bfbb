/*
 * Feeds the ride-creation knot with the selected product and turns each product into a state
 * change. On registration, it first stores the injected product id as the selected product, if one
 * is given. It then streams the selected product and pairs each one with a recommended map
 * viewport as a NewProduct change. The reducer moves a Starting state to Ready with a Time or
 * Booking step, and resets a Ready state to a fresh Time step for the new product.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.api.models.ApiProduct
import com.dormeria.api.models.isSameAs
import com.dormeria.feature.ride.creation.ProductId
import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.actions.GetRecommendedMapViewportAction
import com.dormeria.feature.ride.creation.actions.UpdateSelectedProductAction
import com.dormeria.feature.ride.creation.domain.MapViewport
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.feature.ride.creation.utils.map
import com.dormeria.feature.ride.creation.utils.mapViewportFrom
import com.dormeria.feature.ride.creation.utils.toBoundingBox
import com.dormeria.feature.ride.creation.utils.toLocation
import com.dormeria.feature.ride.creation.viewmodel.Action
import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.lib.product.picker.action.GetSelectedProductAction
import com.dormeria.utils.extensions.mapNotNull
import de.halfbit.knot.CompositeKnot
import io.reactivex.Completable
import io.reactivex.rxkotlin.Observables
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxCompletable
import javax.inject.Inject

@RideCreationScope
internal class DefaultProductDelegate @Inject constructor(
    @ProductId private val productId: String?,
    private val getSelectedProductAction: GetSelectedProductAction,
    private val getRecommendedMapViewportAction: GetRecommendedMapViewportAction,
    private val updateSelectedProductAction: UpdateSelectedProductAction
) : PrimeRegistrar<State> {

    private sealed class Change {
        /**
         * Carries the product together with the viewport, so each emission pairs a product with
         * the latest recommended viewport.
         */
        data class NewProduct(val product: ApiProduct, val recommendedMapViewport: MapViewport.CenterOnPoint) : Change()
    }

    override fun registerPrime(knot: CompositeKnot<State>) {
        knot.registerPrime<Change, Action> {
            events {
                source {
                    // andThen subscribes to the product stream only after the update completes, so
                    // the first product read reflects the injected id. A failing update errors the
                    // whole source.
                    val selectedProduct = updateSelectedProduct(productId)
                        .andThen(
                            getSelectedProductAction()
                                .mapNotNull {
                                    // Error results are dropped rather than emitted, so the state
                                    // keeps its last product. The isSameAs check then suppresses
                                    // equivalent products, because each emission that reaches a
                                    // Ready state clears its origin and destination.
                                    when (it) {
                                        GetSelectedProductAction.Result.Error -> null
                                        is GetSelectedProductAction.Result.Success -> it.product
                                    }
                                }
                                .distinctUntilChanged { p1, p2 -> p1.isSameAs(p2) }
                        )

                    // combineLatest emits nothing until both sources have emitted at least once.
                    // After that, every new product is paired with the last viewport received.
                    val recommendedViewport = getRecommendedMapViewportAction().toObservable()

                    Observables.combineLatest(
                        selectedProduct,
                        recommendedViewport,
                        Change::NewProduct
                    )
                }
            }

            changes {
                reduce<Change.NewProduct> { change ->
                    val currentState = this
                    val newProduct = change.product
                    val productBoundingBox =
                        newProduct.boundingBox?.let { bb -> MapViewport.FitBoundingBox(bb.toBoundingBox()) }
                    val recommendedMapViewport = change.recommendedMapViewport

                    when (currentState) {
                        is State.Starting -> {
                            // A viewport from the given locations is built only when an origin
                            // exists; the destination may be null, and the zoom comes from the
                            // recommended viewport.
                            val mapViewportWithGivenLocations = currentState.origin?.let {
                                mapViewportFrom(
                                    it.value, currentState.destination?.value, recommendedMapViewport.zoom
                                )
                            }

                            // Priority is given locations, then the product's bounding box, then
                            // the state's existing viewport. For example, with no origin and a
                            // product that has a bounding box, the map fits that box.
                            val initialMapViewport = mapViewportWithGivenLocations
                                ?: productBoundingBox
                                ?: currentState.mapViewport

                            // A null rideId starts the flow at the time step with the state's
                            // booking time and locations. Otherwise it goes straight to Booking
                            // for that ride, with no options loaded yet.
                            val step = if (currentState.rideId == null) {
                                Step.Time(
                                    bookingTime = currentState.bookingTime,
                                    origin = currentState.origin?.map { it.toLocation() },
                                    destination = currentState.destination?.map { it.toLocation() },
                                    options = null,
                                    mapViewport = initialMapViewport,
                                    fallbackLocationViewport = recommendedMapViewport
                                )
                            } else {
                                Step.Booking(
                                    optionsData = null,
                                    mapViewport = initialMapViewport,
                                    rideId = currentState.rideId
                                )
                            }

                            // Map movement, user location and location permission carry over from
                            // Starting unchanged.
                            val newState = State.Ready(
                                mapMovement = currentState.mapMovement,
                                userLocation = currentState.userLocation,
                                locationPermission = currentState.locationPermission,
                                product = newProduct,
                                step = step
                            )
                            // Emits the new state with no accompanying action.
                            newState.only
                        }
                        is State.Ready -> {
                            // Switching the product restarts the flow at the time step
                            val newState = currentState.copy(
                                product = newProduct,
                                step = Step.Time(
                                    bookingTime = null,
                                    fallbackLocationViewport = recommendedMapViewport,
                                    mapViewport = productBoundingBox ?: currentState.mapViewport,
                                    origin = null,
                                    destination = null,
                                    options = null
                                )
                            )
                            // The booking time, origin, destination and options are all cleared.
                            // The viewport keeps its current value only when the new product has
                            // no bounding box.
                            newState.only
                        }
                    }
                }
            }
        }
    }

    /**
     * Wraps the update in a Completable, and a null id completes at once without any update.
     * Dispatchers.Unconfined runs the block on the subscribing thread until its first suspension.
     */
    private fun updateSelectedProduct(productId: String?): Completable {
        return rxCompletable(Dispatchers.Unconfined) {
            if (productId != null) {
                updateSelectedProductAction(productId)
            }
        }
    }
}
