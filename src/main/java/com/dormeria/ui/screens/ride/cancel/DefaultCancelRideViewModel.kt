/*
 * Drives the ride cancellation screen from a single Knot state machine: UI calls become Change
 * values pushed into knot.change, and each exposed observable maps knot.state through a pure
 * function and drops consecutive duplicates. The fetch for the ride is requested from the state
 * stream itself whenever the state is Initial. Errors travel separately through errorSubject,
 * which createKnot receives as a callback and which is exposed as error.
 */
package com.dormeria.ui.screens.ride.cancel

import com.dormeria.R
import com.dormeria.domain.payment.actions.FormatMoneyAction
import com.dormeria.domain.payment.models.Money
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.ride.cancel.actions.CancelRideAction
import com.dormeria.ui.screens.ride.cancel.actions.GetInitialCancelRideDataAction
import com.dormeria.ui.screens.ride.cancel.model.CancellationToken

import de.halfbit.knot.Knot

import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

import se.gustavkarlsson.koptional.Optional
import se.gustavkarlsson.koptional.toOptional

class DefaultCancelRideViewModel @Inject internal constructor(
    rideId: String,
    getInitialCancelRideDataAction: GetInitialCancelRideDataAction,
    cancelRideAction: CancelRideAction,
    private val formatMoneyAction: FormatMoneyAction
) : CancelRideViewModel() {

    private val knot: Knot<State, Change>
    private val errorSubject: PublishSubject<TextRef>

    override val progressVisible: Observable<Boolean>
    override val infoMessageText: Observable<Optional<TextRef>>
    override val cancelButtonEnabled: Observable<Boolean>
    override val cancelButtonText: Observable<TextRef>
    override val retryDialogText: Observable<Optional<TextRef>>
    override val cancellationReasons: Observable<List<String>>
    override val error: PublishSubject<TextRef>
    override val completed: Observable<Unit>

    init {
        // Created before the knot because createKnot is handed its onNext as the error callback.
        errorSubject = PublishSubject.create()
        knot = createKnot(
            getInitialCancelRideDataAction,
            cancelRideAction,
            errorSubject::onNext
        )
        disposables += knot

        // Every emission of State.Initial, including the first one, feeds a FetchInitialData for
        // the injected rideId back into the knot.
        disposables += knot.state
            .ofType<State.Initial>()
            .map { Change.FetchInitialData(rideId) }
            .subscribe(knot.change)

        progressVisible = knot.state
            .map(::isProgressVisible)
            .distinctUntilChanged()

        infoMessageText = knot.state
            .map(::toInfoMessage)
            .distinctUntilChanged()

        cancelButtonEnabled = knot.state
            .map(::isCancelButtonEnabled)
            .distinctUntilChanged()

        cancelButtonText = knot.state
            .map(::toCancelButtonText)
            .distinctUntilChanged()

        retryDialogText = knot.state
            .map(::toRetryDialogText)
            .distinctUntilChanged()

        // Only HasToken states carry reasons, so other states emit nothing here rather than an
        // empty list; the UI receives the reason titles.
        cancellationReasons = knot.state
            .ofType<State.HasToken>()
            .map { state -> state.cancellationReason.map { it.title } }
            .distinctUntilChanged()

        error = errorSubject

        // Emits Unit for each state emission where a HasToken state's cancellation is Success; no
        // duplicate filtering is applied here.
        completed = knot.state
            .filter { it is State.HasToken && it.cancellation == Cancellation.Success }
            .map { }
    }

    /**
     * The position is forwarded as-is, without a range check here.
     */
    override fun cancellationReasonSelected(position: Int) {
        knot.change.accept(Change.CancellationReasonSelected(position))
    }

    override fun cancelRide() {
        knot.change.accept(Change.CancelRide)
    }

    override fun refreshData() {
        knot.change.accept(Change.RefreshData)
    }

    /**
     * A zero-fee voucher reads the same as NotNeeded; a nonzero fee adds the formatted amount, and
     * any state without a token yields an empty Optional.
     */
    private fun toInfoMessage(state: State): Optional<TextRef> {
        return when (state) {
            is State.HasToken -> {
                when (val token = state.token) {
                    is CancellationToken.NotNeeded -> {
                        TextRef.stringRes(R.string.ride_cancel_ongoing_description)
                    }
                    is CancellationToken.Voucher -> {
                        if (token.fee.isZero) {
                            TextRef.stringRes(R.string.ride_cancel_ongoing_description)
                        } else {
                            TextRef.stringRes(R.string.ride_cancel_ongoing_description_fee, format(token.fee))
                        }
                    }
                }
            }
            else -> null
        }.toOptional()
    }

    private fun format(money: Money): TextRef {
        return formatMoneyAction(money)
    }

    /**
     * Progress shows for every state other than HasToken and NoToken.
     */
    private fun isProgressVisible(state: State): Boolean {
        return when (state) {
            is State.HasToken, is State.NoToken -> false
            else -> true
        }
    }

    /**
     * Enabled only once a token is present and no cancellation is in Processing, so the button
     * cannot trigger cancelRide again while Processing.
     */
    private fun isCancelButtonEnabled(state: State): Boolean {
        return when (state) {
            is State.HasToken -> state.cancellation != Cancellation.Processing
            else -> false
        }
    }

    /**
     * Branches are checked in order, so Processing wins: a voucher with a nonzero fee shows the
     * canceling text while Processing and the fee text otherwise; NotNeeded or a zero fee falls to
     * the plain label.
     */
    private fun toCancelButtonText(state: State): TextRef {
        return when {
            state is State.HasToken && state.cancellation == Cancellation.Processing -> {
                TextRef.stringRes(R.string.ride_cancel_ongoing_ride_canceling)
            }
            state is State.HasToken && state.token is CancellationToken.Voucher &&
                !(state.token as CancellationToken.Voucher).fee.isZero -> {
                val fee = (state.token as CancellationToken.Voucher).fee
                TextRef.stringRes(R.string.ride_cancel_ongoing_ride_fee, format(fee))
            }
            else -> {
                TextRef.stringRes(R.string.ride_cancel_ongoing_ride)
            }
        }
    }

    /**
     * InvalidVoucher on an existing token gives the changed-conditions text, NoToken the
     * failed-conditions text; every other state yields an empty Optional.
     */
    private fun toRetryDialogText(state: State): Optional<TextRef> {
        return when {
            state is State.HasToken && state.cancellation is Cancellation.InvalidVoucher -> {
                TextRef.stringRes(R.string.ride_cancel_ongoing_conditions_changed)
            }
            state is State.NoToken -> {
                TextRef.stringRes(R.string.ride_cancel_ongoing_conditions_failed)
            }
            else -> null
        }.toOptional()
    }
}
