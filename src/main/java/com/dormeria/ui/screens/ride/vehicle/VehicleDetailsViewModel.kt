/*
 * Declares the vehicle details screen state as observable streams. Vehicle and driver fields are
 * wrapped in Optional, and separate Boolean streams cover loading and the call button. requestCall
 * is the one user action, and the base class is AutoDisposingViewModel.
 */
package com.dormeria.ui.screens.ride.vehicle

import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.AutoDisposingViewModel
import io.reactivex.Observable
import se.gustavkarlsson.koptional.Optional

abstract class VehicleDetailsViewModel : AutoDisposingViewModel() {
    abstract val acknowledgeableNotification: Observable<TextRef>

    abstract val shuttleImageUrl: Observable<String>
    abstract val shuttleName: Observable<Optional<String>>
    abstract val shuttleModel: Observable<Optional<String>>
    abstract val licensePlate: Observable<Optional<String>>
    abstract val fuelType: Observable<Optional<String>>
    abstract val operator: Observable<Optional<String>>
    abstract val driverName: Observable<Optional<String>>
    /**
     * Enabled and visible are separate streams, so the call button can be shown while it is
     * disabled.
     */
    abstract val requestCallButtonEnabled: Observable<Boolean>
    abstract val requestCallVisible: Observable<Boolean>
    abstract val loading: Observable<Boolean>
    abstract fun requestCall()
}
