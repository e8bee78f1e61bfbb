package com.dormeria.ui.screens.ride.status.delegates

import com.dormeria.ui.screens.ride.status.model.Signal
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType

/**
 * Emits whenever a [Signal.CompleteScene] signal is sent.
 */
internal val Observable<Signal>.actionSceneCompleted
    get() = ofType<Signal.CompleteScene>()
        .map {}
