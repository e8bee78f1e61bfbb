/*
 * Builds a Completable that completes once the ride state shows a finished, tippable ride outside
 * historical mode, and then only if the tip payment setup offers a payment method. It waits for
 * the state first and loads the payment setup only after that.
 */
package com.dormeria.ui.screens.ride.status.delegates

import com.dormeria.domain.payment.models.PurchaseType
import com.dormeria.ui.screens.ride.status.actions.LoadPaymentSetupAction
import com.dormeria.ui.screens.ride.status.model.RideMode
import com.dormeria.ui.screens.ride.status.model.RideStatus
import com.dormeria.ui.screens.ride.status.model.State
import de.halfbit.knot.CompositeKnot
import io.reactivex.Completable
import javax.inject.Inject

class DefaultShowTippingDelegate @Inject constructor(action: LoadPaymentSetupAction, knot: CompositeKnot<State>) :
    ShowTippingDelegate {

    /**
     * Only the first matching state counts, so later state changes are ignored; if the state
     * stream ends with no match, firstOrError turns that into an error.
     */
    private val tipState: Completable = knot.state
        .filter(::isTippableState)
        .firstOrError()
        .ignoreElement()

    // Never completes when no payment method can be used for a tip.
    private val paymentAction: Completable = action
        .perform(PurchaseType.TIP)
        .flatMapCompletable { if (it.tipPaymentMethodsAvailable()) Completable.complete() else Completable.never() }

    /**
     * concatArray subscribes to paymentAction only after tipState completes, so the payment setup
     * for a tip is loaded only after a tippable state has been seen.
     */
    override val actionShowTipping: Completable = Completable.concatArray(tipState, paymentAction)

    companion object {
        private fun isTippableState(state: State) =
            state is State.Ready && state.rideMode != RideMode.Historical &&
                    state.rideStatus is RideStatus.Booked.Finished && state.rideStatus.tippable
    }
}

/**
 * False for any non-Success result, and also for a Success with an empty list of payment methods.
 */
private fun LoadPaymentSetupAction.Result.tipPaymentMethodsAvailable(): Boolean =
    this is LoadPaymentSetupAction.Result.Success && paymentSetup.paymentMethods.isNotEmpty()
