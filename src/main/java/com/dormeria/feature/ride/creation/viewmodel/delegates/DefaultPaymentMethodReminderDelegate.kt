/*
 * Watches the ride-creation state and, each time a Ready state's step turns into Step.Options,
 * asks ShouldShowPaymentMethodReminderAction whether to show a payment-method reminder. A true
 * answer puts a basic dialog on the dialog event queue. The subscription is built once in init and
 * held by the injected CompositeDisposable, so it lives until that container is disposed.
 * onPaymentMethodReminderConfirmed sends navigation to the payment overview.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.DialogData
import com.dormeria.feature.ride.creation.DialogEvent
import com.dormeria.feature.ride.creation.R
import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.actions.ShouldShowPaymentMethodReminderAction
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.lib.event.EventQueue
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.textref.TextRef
import com.dormeria.utils.extensions.mapNotNull

import de.halfbit.knot.CompositeKnot

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

import javax.inject.Inject

import kotlinx.coroutines.rx2.rxSingle

@RideCreationScope
internal class DefaultPaymentMethodReminderDelegate
@Inject constructor(
    knot: CompositeKnot<State>,
    private val shouldShowPaymentMethodReminderAction: ShouldShowPaymentMethodReminderAction,
    private val navigationEvents: EventQueue<Destination>,
    dialogEvents: EventQueue<DialogData<DialogEvent>>,
    disposables: CompositeDisposable,
) : PaymentMethodReminderDelegate {

    init {
        // The lambda yields null for states other than State.Ready. distinctUntilChanged keys on
        // whether the step is Options, so a run of Options states passes only its first. A
        // sequence like Options, another step, Options runs the check twice.
        disposables += knot.state
            .mapNotNull { (it as? State.Ready)?.step }
            .distinctUntilChanged { step -> step is Step.Options }
            .filter { it is Step.Options }
            .flatMapSingle {
                // onErrorReturnItem(false) treats a failed action as "don't show", so an error
                // neither opens a dialog nor ends the stream, whose subscribe has no error
                // handler.
                rxSingle {
                    this@DefaultPaymentMethodReminderDelegate.shouldShowPaymentMethodReminderAction.invoke()
                }.onErrorReturnItem(false)
            }
            .filter { it }
            .subscribe {
                dialogEvents.accept(createDialogData())
            }
    }

    // The positive button carries CONFIRM_PAYMENT_METHOD_REMINDER; the negative button is given no
    // click event.
    private fun createDialogData(): DialogData.Basic<DialogEvent> {
        return DialogData.Basic(
            title = TextRef.stringRes(R.string.ride_options_payments_dialog_title),
            message = TextRef.stringRes(R.string.ride_options_payments_dialog_message),
            positiveButton = DialogData.Button(
                text = TextRef.stringRes(R.string.ride_options_payments_credit_card),
                clickEvent = DialogEvent.CONFIRM_PAYMENT_METHOD_REMINDER,
            ),
            negativeButton = DialogData.Button(
                text = TextRef.stringRes(R.string.ride_options_payments_no_credit_card),
            ),
        )
    }

    override fun onPaymentMethodReminderConfirmed() {
        navigationEvents.accept(Destination.Payment.Overview)
    }
}
