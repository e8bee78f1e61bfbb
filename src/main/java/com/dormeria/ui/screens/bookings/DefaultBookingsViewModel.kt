/*
 * Runs a Knot state machine that starts as Ready(false), performs the failed-payments check once
 * as an event source and stores its Boolean result in the state. actionShowFailedPayments watches
 * that state and emits a single Unit the first time showFailedPayments becomes true.
 */
package com.dormeria.ui.screens.bookings

import com.dormeria.feature.failedpayment.action.ShouldShowFailedPaymentsAction
import com.dormeria.lib.knot.suspendSource
import de.halfbit.knot.Knot
import de.halfbit.knot.knot
import io.reactivex.Single
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject

class DefaultBookingsViewModel @Inject constructor(
    private val shouldShowFailedPaymentsAction: ShouldShowFailedPaymentsAction
) : BookingsViewModel() {

    /**
     * The knot is added to the inherited disposables so that it is released along with them.
     */
    private val knot: Knot<State, Change> = knot<State, Change, Unit> {

        state { initial = State.Ready(false) }

        events {
            suspendSource {
                Change.ShouldShowFailedPayments(shouldShowFailedPaymentsAction())
            }
        }

        changes {
            reduce { change ->
                when (change) {
                    is Change.ShouldShowFailedPayments -> when (this) {
                        is State.Ready -> copy(showFailedPayments = change.shouldShow).only
                    }
                }
            }
        }
    }.also { disposables += it }

    /**
     * firstOrError signals an error instead if the state stream completes without ever holding
     * true.
     */
    override val actionShowFailedPayments: Single<Unit> = knot.state
        .ofType(State.Ready::class.java)
        .filter { it.showFailedPayments }
        .map { Unit }
        .distinctUntilChanged()
        .firstOrError()
}
