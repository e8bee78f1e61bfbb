/*
 * Passes the events of the scoped dialog event queue to the view as the dialogs stream, each event
 * wrapped in a Consumable.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.DialogData
import com.dormeria.feature.ride.creation.DialogEvent
import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.lib.event.Consumable
import com.dormeria.lib.event.EventQueue
import io.reactivex.Observable
import javax.inject.Inject

@RideCreationScope
internal class DefaultDialogDelegate @Inject constructor(
    dialogEventQueue: EventQueue<DialogData<DialogEvent>>
) : DialogDelegate {
    override val dialogs: Observable<Consumable<DialogData<DialogEvent>>> = dialogEventQueue.events.map { it }
}
