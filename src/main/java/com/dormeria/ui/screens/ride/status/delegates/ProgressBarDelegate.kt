/*
 * Derives progress bar visibility and text from the state stream: shown with a finding-vehicle
 * message until the state is Ready.
 */
package com.dormeria.ui.screens.ride.status.delegates

import com.dormeria.R
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.ride.status.model.State
import io.reactivex.Observable

/**
 * Emits only on change, so two non-Ready states in a row give a single true.
 */
val Observable<State>.progressBarVisible: Observable<Boolean>
    get() = map { it !is State.Ready }.distinctUntilChanged()

val Observable<State>.progressBarText: Observable<TextRef>
    get() = map { if (it is State.Ready) TextRef.EMPTY else TextRef.stringRes(R.string.ride_finding_suitable_vehicle) }.distinctUntilChanged()
