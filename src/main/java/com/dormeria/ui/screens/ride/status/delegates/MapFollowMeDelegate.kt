/*
 * Keeps a follow-me flag in Ready state, so the map can stop following the user while they
 * interact with it. FollowMe and UnfollowMe changes are reduced on the shared CompositeKnot. In
 * Ready state the flag is set or cleared, and a change that would not alter it leaves the state as
 * it is. Other states pass through with no action. The binder adds the delegate to the
 * RideStatusScope registrar set.
 */
package com.dormeria.ui.screens.ride.status.delegates

import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.ui.screens.ride.status.RideStatusScope
import com.dormeria.ui.screens.ride.status.model.Action
import com.dormeria.ui.screens.ride.status.model.State
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import de.halfbit.knot.CompositeKnot
import de.halfbit.knot.Effect
import javax.inject.Inject

class MapFollowMeDelegate @Inject constructor() : PrimeRegistrar<State> {

    sealed class Change {
        object FollowMe : Change()
        object UnfollowMe : Change()
    }

    override fun registerPrime(knot: CompositeKnot<State>) {
        knot.registerPrime<Change, Action> {
            changes {
                reduce<Change.FollowMe> {
                    if (this is State.Ready) {
                        // State is copied only when the flag actually flips; a repeated FollowMe
                        // returns the current state unchanged.
                        if (!followMe) {
                            copy(followMe = true).only
                        } else {
                            only
                        }
                    } else {
                        // Before the ride is Ready the change is ignored, and no action is
                        // emitted.
                        Effect.WithAction(this, null)
                    }
                }
                reduce<Change.UnfollowMe> {
                    if (this is State.Ready) {
                        // Mirrors FollowMe: the flag is cleared only if it is currently set.
                        if (followMe) {
                            copy(followMe = false).only
                        } else {
                            only
                        }
                    } else {
                        Effect.WithAction(this, null)
                    }
                }
            }
        }
    }

    @Module
    interface Binders {
        @RideStatusScope
        @Binds
        @IntoSet
        fun primeRegistrar(delegate: MapFollowMeDelegate): PrimeRegistrar<State>
    }
}
