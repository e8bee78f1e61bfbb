/*
 * Feeds the device location into the ride status state. Each update from the location provider
 * becomes a UserPositionChange event, and the reducer writes it into positionData.user while
 * keeping the rest of the state. Binders adds this delegate to the Dagger set of State registrars
 * in the ride status scope, so the composite knot can call registerPrime on it along with the
 * other registrars.
 */
package com.dormeria.ui.screens.ride.status.delegates

import com.google.android.gms.maps.model.LatLng
import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.plugins.mylocation.MyLocationProvider
import com.dormeria.ui.screens.ride.status.RideStatusScope
import com.dormeria.ui.screens.ride.status.model.Action
import com.dormeria.ui.screens.ride.status.model.State
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import de.halfbit.knot.CompositeKnot
import javax.inject.Inject

class UserPositionDelegate @Inject constructor(
    private val userLocationProvider: MyLocationProvider
) : PrimeRegistrar<State> {

    override fun registerPrime(knot: CompositeKnot<State>) {
        knot.registerPrime<UserPositionChange, Action> {
            changes {
                // Both branches copy the state with only the user position replaced. Because the
                // when is used as an expression, any new State subtype will need its own branch
                // here.
                reduce(UserPositionChange::class) { change ->
                    val newState = when (this) {
                        is State.Initial -> copy(positionData = positionData.copy(user = change.userPosition))
                        is State.Ready -> copy(positionData = positionData.copy(user = change.userPosition))
                    }
                    newState.only
                }
            }

            events {
                // Location updates follow subscription to the state.
                source {
                    userLocationProvider.updates.map(::UserPositionChange).toObservable()
                }
            }
        }
    }

    @Module
    interface Binders {
        @Binds
        @RideStatusScope
        @IntoSet
        fun UserPositionDelegate.primeRegistrar(): PrimeRegistrar<State>
    }

    data class UserPositionChange(val userPosition: LatLng)
}
