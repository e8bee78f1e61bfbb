package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.utils.isPickingFixedStation
import com.dormeria.feature.ride.creation.utils.toMapViewport
import com.dormeria.feature.ride.creation.utils.withMapViewport
import com.dormeria.feature.ride.creation.viewmodel.Action
import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.plugins.permission.Permission
import de.halfbit.knot.CompositeKnot
import io.reactivex.Observable
import javax.inject.Inject

@RideCreationScope
internal class DefaultMyLocationButtonDelegate @Inject constructor(
    private val knot: CompositeKnot<State>
) : MyLocationButtonDelegate, PrimeRegistrar<State> {

    /**
     * Private, so only this delegate's clicks can reach its reducer.
     */
    private sealed class Change {
        object MyLocationButtonClicked : Change()
    }

    override fun registerPrime(knot: CompositeKnot<State>) {
        knot.registerPrime {
            changes {
                reduce<Change.MyLocationButtonClicked> {
                    when (val userLocation = this.userLocation) {
                        // Without a known location the map cannot be centred, so the click asks
                        // for location permission instead.
                        null -> this + Action.RequestLocationPermission
                        else -> {
                            // zoom level used when centering the map on the user
                            val viewport = userLocation.toMapViewport(13f)
                            // Only the viewport changes; no action is emitted with it.
                            withMapViewport(viewport).only
                        }
                    }
                }
            }
        }
    }

    /**
     * distinctUntilChanged below stops re-emitting when unrelated state changes leave the button
     * state the same.
     */
    override val myLocationButtonState: Observable<ButtonState> = knot.state
        .map { state ->
            val buttonState = when (state.locationPermission) {
                // permission not yet known -> hide the button
                null -> ButtonState.Gone

                // granted: enabled only once a user location is known
                Permission.GRANTED -> if (state.userLocation != null) {
                    ButtonState.Enabled
                } else {
                    ButtonState.Disabled
                }
                // not asked or denied once: the permission can be requested again
                Permission.NOT_ASKED,
                Permission.DENIED_ONCE -> ButtonState.Enabled
                // denied forever -> hide the button
                Permission.DENIED_FOREVER -> ButtonState.Gone
            }
            // While a fixed station is being picked the button is disabled.
            if (buttonState == ButtonState.Enabled && state.isPickingFixedStation) {
                ButtonState.Disabled
            } else {
                buttonState
            }
        }
        .distinctUntilChanged()

    override fun onMyLocationButtonClicked() {
        // The click goes through the knot, so the reducer sees the state current at that moment.
        knot.change.accept(Change.MyLocationButtonClicked)
    }
}
