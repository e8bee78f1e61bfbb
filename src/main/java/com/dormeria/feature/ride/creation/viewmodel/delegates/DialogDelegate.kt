package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.DialogData
import com.dormeria.feature.ride.creation.DialogEvent
import com.dormeria.lib.event.Consumable

import io.reactivex.Observable

/**
 * Bound to DefaultDialogDelegate through DialogDelegateModule.
 */
internal interface DialogDelegate {

    /**
     * Consumable [DialogData] to be presented by the view.
     */
    val dialogs: Observable<Consumable<DialogData<DialogEvent>>>
}
