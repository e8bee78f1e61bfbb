/*
 * Shows a ticket reminder dialog when ride creation reaches the options step and handles the
 * user's answer. An init subscription watches the knot state and, when the reminder check returns
 * true, pushes dialog data onto the dialog event queue. Both answers record the reminder as seen.
 * Accepting also sends EnableTicket to the knot, whose reducer is added in registerPrime, so that
 * must be registered on the knot for acceptance to change state.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.DialogData
import com.dormeria.feature.ride.creation.DialogEvent
import com.dormeria.feature.ride.creation.R
import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.actions.SetTicketReminderSeenAction
import com.dormeria.feature.ride.creation.actions.ShouldShowTicketReminderAction
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.feature.ride.creation.utils.updateBookingOptions
import com.dormeria.feature.ride.creation.viewmodel.Action
import com.dormeria.lib.event.EventQueue
import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.textref.TextRef
import com.dormeria.utils.extensions.mapNotNull
import de.halfbit.knot.CompositeKnot
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject

@RideCreationScope
internal class DefaultTicketReminderDelegate @Inject constructor(
    private val knot: CompositeKnot<State>,
    shouldShowTicketReminderAction: ShouldShowTicketReminderAction,
    private val setTicketReminderAcknowledgedAction: SetTicketReminderSeenAction,
    dialogEvents: EventQueue<DialogData<DialogEvent>>,
    disposables: CompositeDisposable
) : TicketReminderDelegate, PrimeRegistrar<State> {

    init {
        // Keying distinctUntilChanged on "is Options" emits only when that flag flips, e.g. Route,
        // Options, Options(updated), Route emits Route, Options, Route, so the check runs once per
        // entry into Options.
        disposables += knot.state
            .mapNotNull { (it as? State.Ready)?.step }
            .distinctUntilChanged { step -> step is Step.Options }
            .ofType<Step.Options>()
            .map { shouldShowTicketReminderAction(it.constraints, it.options) }
            .filter { it }
            .subscribe { dialogEvents.accept(createDialogData()) }
    }

    sealed class Change {
        object EnableTicket : Change()
    }

    override fun registerPrime(knot: CompositeKnot<State>) {
        knot.registerPrime<Change, Action> {
            changes {
                // On an empty passenger list, mapIndexed yields an empty list, so no ticket is
                // set.
                reduce<Change.EnableTicket> { change ->
                    updateBookingOptions(change) {
                        // Only the first passenger gets the ticket enabled.
                        val passengers = passengers
                            .mapIndexed { i, p -> if (i == 0) p.copy(publicTransportTicket = true) else p }
                        copy(passengers = passengers)
                    }.only
                }
            }
        }
    }

    /**
     * The reminder is recorded as seen before the change is sent.
     */
    override fun onTicketReminderAccepted() {
        setTicketReminderAcknowledgedAction()
        knot.change.accept(Change.EnableTicket)
    }

    /**
     * Rejection leaves the state unchanged.
     */
    override fun onTicketReminderRejected() {
        setTicketReminderAcknowledgedAction()
    }

    /**
     * Each button carries the DialogEvent that reports which answer was chosen.
     */
    private fun createDialogData() = DialogData.CustomView(
        layout = R.layout.dialog_ticket_reminder,
        positiveButton = DialogData.Button(
            text = TextRef.stringRes(R.string.ride_options_ticket_reminder_yes),
            clickEvent = DialogEvent.ACCEPT_TICKET_REMINDER
        ),
        negativeButton = DialogData.Button(
            text = TextRef.stringRes(R.string.ride_options_ticket_reminder_no),
            clickEvent = DialogEvent.REJECT_TICKET_REMINDER
        )
    )
}
