package com.dormeria.ui.screens.ride.cancel

import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.AutoDisposingViewModel
import dagger.Binds
import dagger.Module
import io.reactivex.Observable
import se.gustavkarlsson.koptional.Optional

/**
 * The fragment subscribes to every stream and sends user actions back through these methods.
 */
abstract class CancelRideViewModel : AutoDisposingViewModel() {
    abstract fun cancelRide()

    abstract fun refreshData()

    /**
     * The position indexes the most recent cancellationReasons list.
     */
    abstract fun cancellationReasonSelected(position: Int)

    abstract val infoMessageText: Observable<Optional<TextRef>>
    abstract val progressVisible: Observable<Boolean>
    abstract val cancelButtonText: Observable<TextRef>
    abstract val cancelButtonEnabled: Observable<Boolean>
    abstract val cancellationReasons: Observable<List<String>>
    /**
     * A present value shows the retry dialog; an absent value closes it.
     */
    abstract val retryDialogText: Observable<Optional<TextRef>>
    abstract val error: Observable<TextRef>
    abstract val completed: Observable<Unit>

    @Module
    abstract class Binder {
        @Binds
        abstract fun bind(impl: DefaultCancelRideViewModel): CancelRideViewModel
    }
}
