/*
 * Exposes the navigation event queue's destinations, each wrapped in Consumable, as an observable
 * stream for the ride creation screen.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.lib.event.Consumable
import com.dormeria.lib.event.EventQueue
import com.dormeria.lib.navigator.destination.Destination
import io.reactivex.Observable
import javax.inject.Inject

@RideCreationScope
internal class DefaultNavigateDelegate @Inject constructor(
    navigationEvents: EventQueue<Destination>
) : NavigateDelegate {

    /**
     * The identity map passes every event through unchanged.
     */
    override val actionNavigate: Observable<Consumable<Destination>> = navigationEvents.events.map { it }
}
