/*
 * Exposes the injected snackbar event queue's events as this delegate's stream of consumable text
 * messages for the ride creation screen.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.lib.event.Consumable
import com.dormeria.lib.event.EventQueue
import com.dormeria.textref.TextRef
import io.reactivex.Observable
import javax.inject.Inject

@RideCreationScope
internal class DefaultSnackbarDelegate @Inject constructor(
    snackbarEventQueue: EventQueue<TextRef>
) : SnackbarDelegate {

    override val snackbarMessages: Observable<Consumable<TextRef>> =
        snackbarEventQueue.events.map { it }
}
