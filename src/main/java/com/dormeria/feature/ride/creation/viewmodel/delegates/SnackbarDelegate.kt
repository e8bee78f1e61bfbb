/*
 * Exposes snackbar texts as a stream, each TextRef wrapped in a Consumable.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.lib.event.Consumable
import com.dormeria.textref.TextRef
import io.reactivex.Observable

interface SnackbarDelegate {
    val snackbarMessages: Observable<Consumable<TextRef>>
}
