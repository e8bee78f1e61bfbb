/*
 * Exposes a stream of navigation destinations, each emitted Destination wrapped in a Consumable.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.lib.event.Consumable
import com.dormeria.lib.navigator.destination.Destination
import io.reactivex.Observable

interface NavigateDelegate {
    val actionNavigate: Observable<Consumable<Destination>>
}
