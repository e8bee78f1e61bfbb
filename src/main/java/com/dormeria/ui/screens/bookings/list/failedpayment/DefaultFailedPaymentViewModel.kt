/*
 * Settles an outstanding amount for a set of bookings with a Knot state machine. It loads the
 * amount, the bookings and the payment methods, lets the user pick a method and pay, and handles
 * an optional Stripe 3-D Secure step. UI callbacks push Change values into the knot, and the
 * reducer turns each one into a new State and possibly an Action. Signal actions become one-off UI
 * events on the signaler subject. LoadInitialData, Pay and StripeResult run suspend work and feed
 * their outcome back as Changes. Every exposed stream is derived from either the knot state or the
 * signaler.
 */
package com.dormeria.ui.screens.bookings.list.failedpayment

import android.content.Intent
import androidx.fragment.app.Fragment
import com.dormeria.R
import com.dormeria.domain.payment.actions.FormatMoneyAction
import com.dormeria.domain.payment.actions.PayOutstandingMoneyAction
import com.dormeria.lib.knot.enableLogging
import com.dormeria.lib.knot.suspendSource
import com.dormeria.lib.stripe.StripePaymentResultAction
import com.dormeria.textref.TextRef
import com.dormeria.ui.clickable.ClickEvent
import com.dormeria.ui.screens.bookings.list.BookingListItem
import com.dormeria.ui.screens.bookings.list.BookingListItemClickEvent
import com.dormeria.ui.screens.bookings.list.BookingListItemFormatter
import com.dormeria.ui.screens.bookings.list.failedpayment.action.GetFailedPaymentDataAction
import de.halfbit.knot.knot
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable
import se.gustavkarlsson.koptional.Absent
import se.gustavkarlsson.koptional.Optional
import se.gustavkarlsson.koptional.optionalOf

/**
 * The constructor parameters are only captured by the knot's lambdas and by loadInitialData; none
 * of them is stored in a property.
 */
class DefaultFailedPaymentViewModel @Inject internal constructor(
    getFailedPaymentDataAction: GetFailedPaymentDataAction,
    formatMoneyAction: FormatMoneyAction,
    bookingListItemFormatter: BookingListItemFormatter,
    payOutstandingMoneyAction: PayOutstandingMoneyAction,
    stripePaymentResultAction: StripePaymentResultAction,
) : FailedPaymentViewModel() {

    /**
     * Carries one-off UI signals from the actions section to the action* streams. A PublishSubject
     * does not replay, so a signal emitted while nobody is subscribed is lost.
     */
    private val signaler = PublishSubject.create<Action.Signal>()

    private val knot = knot<State, Change, Action> {

        enableLogging("FailedPaymentViewModel")

        state {
            // showLoading reports this state as loading until the first load produces a Change.
            initial = State.Initialization
        }

        events {
            // Runs the first load as soon as the knot starts, without any action; later loads go
            // through Action.LoadInitialData.
            suspendSource {
                loadInitialData(getFailedPaymentDataAction, formatMoneyAction)
            }
        }

        changes {
            // Each branch returns a state, either alone via .only or paired with an Action via +,
            // and the actions section then handles that Action.
            reduce { change ->
                val currentState = this
                when (change) {
                    is Change.InitialLoad.Success -> {
                        State.Ready(
                            paymentAmount = change.paymentAmount,
                            paymentAmountText = change.paymentAmountText,
                            bookings = change.bookings,
                            selectedPaymentMethod = change.preferredPaymentMethod,
                            paymentMethods = change.paymentMethods
                        ).only
                    }
                    // A failed load moves to the error state and requests a message with retry
                    // enabled; a retry from there restarts loading, as the RetryClicked branch
                    // shows.
                    Change.InitialLoad.Failed -> {
                        State.Initialization.Error +
                            Action.Signal.ShowMessage(TextRef.stringRes(R.string.common_error_generic), true)
                    }
                    is Change.RideClicked -> {
                        // Ride clicks are ignored outside Ready, for example while Paying.
                        if (currentState is State.Ready) {
                            currentState + Action.Signal.NavigateToRideStatus(change.rideId)
                        } else {
                            currentState.only
                        }
                    }
                    is Change.PayClicked -> {
                        // unexpected must not return normally, because currentState is used as
                        // State.Ready straight after this line; every guard below follows the same
                        // pattern.
                        if (currentState !is State.Ready) currentState.unexpected(change)
                        val nextState = State.Paying(
                            paymentAmount = currentState.paymentAmount,
                            paymentAmountText = currentState.paymentAmountText,
                            bookings = currentState.bookings,
                            selectedPaymentMethod = currentState.selectedPaymentMethod,
                            paymentMethods = currentState.paymentMethods
                        )
                        // Precondition: a payment method must be selected, otherwise the !!
                        // throws; showPay is true only in that case. rideIds keep the order of the
                        // bookings.
                        val action = Action.Pay(
                            fragment = change.fragment,
                            paymentAmount = currentState.paymentAmount,
                            rideIds = currentState.bookings.map { it.rideId },
                            paymentMethod = currentState.selectedPaymentMethod!!
                        )
                        nextState + action
                    }
                    is Change.Pay.Stripe3DSecure -> {
                        if (currentState !is State.Paying) currentState.unexpected(change)
                        // A 3-D Secure challenge keeps the Paying state and hands confirmPayment
                        // to the UI through actionStripe3DSecure; the later onStripeResult call
                        // arrives here as StripeResult.
                        currentState + Action.Signal.Stripe3DSecure(change.confirmPayment)
                    }
                    is Change.StripeResult -> {
                        if (currentState !is State.Paying) currentState.unexpected(change)
                        // The Stripe action's outcome comes back as Pay.Success or Pay.Failure,
                        // which leave Paying.
                        currentState + Action.StripeResult(change.requestCode, change.data)
                    }
                    Change.Pay.Failure -> {
                        if (currentState !is State.Paying) currentState.unexpected(change)
                        // Failure restores Ready with the same data and selection, so the user can
                        // pay again; the message has retry enabled.
                        State.Ready(
                            paymentAmount = currentState.paymentAmount,
                            paymentAmountText = currentState.paymentAmountText,
                            bookings = currentState.bookings,
                            selectedPaymentMethod = currentState.selectedPaymentMethod,
                            paymentMethods = currentState.paymentMethods
                        ) + Action.Signal.ShowMessage(TextRef.stringRes(R.string.common_error_generic), true)
                    }
                    Change.Pay.Success -> {
                        if (currentState !is State.Paying) currentState.unexpected(change)
                        // Success ends the flow: Close drives actionCloseView, and the message is
                        // shown without retry.
                        State.Close +
                            Action.Signal.ShowMessage(TextRef.stringRes(R.string.failed_payment_payment_succeeded), false)
                    }
                    is Change.RetryClicked -> {
                        // Retry has two meanings. From the load error it restarts loading;
                        // otherwise it repeats the payment exactly as PayClicked does, with the
                        // same !! precondition.
                        if (currentState == State.Initialization.Error) {
                            State.Initialization + Action.LoadInitialData
                        } else {
                            if (currentState !is State.Ready) currentState.unexpected(change)
                            val nextState = State.Paying(
                                paymentAmount = currentState.paymentAmount,
                                paymentAmountText = currentState.paymentAmountText,
                                bookings = currentState.bookings,
                                selectedPaymentMethod = currentState.selectedPaymentMethod,
                                paymentMethods = currentState.paymentMethods
                            )
                            val action = Action.Pay(
                                fragment = change.fragment,
                                paymentAmount = currentState.paymentAmount,
                                rideIds = currentState.bookings.map { it.rideId },
                                paymentMethod = currentState.selectedPaymentMethod!!
                            )
                            nextState + action
                        }
                    }
                    Change.PayByClicked -> {
                        if (currentState !is State.Ready) currentState.unexpected(change)
                        // Titles are sent in the same order as paymentMethods, so the index later
                        // passed to onPaymentMethodSelected points back into that list.
                        val paymentMethods = currentState.paymentMethods.map { it.getSafeTitle() }
                        currentState + Action.Signal.ShowPaymentMethods(paymentMethods)
                    }
                    is Change.PaymentMethodSelected -> {
                        if (currentState !is State.Ready) currentState.unexpected(change)
                        // Example: methods [A, B] are shown as two titles, and choosing index 1
                        // selects B. An index outside the list throws IndexOutOfBoundsException.
                        currentState.copy(
                            selectedPaymentMethod = currentState.paymentMethods[change.index]
                        ).only
                    }
                    Change.Reload -> {
                        if (currentState !is State.Ready) currentState.unexpected(change)
                        // Drops the loaded data and loads again, so meanwhile showLoading becomes
                        // true and enableViews false.
                        State.Initialization + Action.LoadInitialData
                    }
                }
            }
        }

        actions {
            // Signals are only forwarded to the subject and produce no Change.
            watch<Action.Signal> { signaler.onNext(it) }
            // Each action stream is bridged to a Flow, handled there and converted back on the unconfined dispatcher
            perform<Action.LoadInitialData> {
                // flatMapLatest cancels a load that is still running when a newer LoadInitialData
                // arrives, so only the latest result becomes a Change.
                asFlow()
                    .flatMapLatest {
                        flowOf(loadInitialData(getFailedPaymentDataAction, formatMoneyAction))
                    }
                    .asObservable(Dispatchers.Unconfined)
            }
            perform<Action.Pay> {
                // A newer Pay action cancels the block of an earlier one that is still suspended.
                asFlow()
                    .flatMapLatest { action ->
                        val result = payOutstandingMoneyAction.invoke(
                            fragment = action.fragment,
                            paymentAmount = action.paymentAmount,
                            rideIds = action.rideIds,
                            paymentMethod = action.paymentMethod
                        )
                        // The when is exhaustive, and each Result case maps to exactly one Change.
                        val change = when (result) {
                            PayOutstandingMoneyAction.Result.Failure -> Change.Pay.Failure
                            PayOutstandingMoneyAction.Result.Success -> Change.Pay.Success
                            is PayOutstandingMoneyAction.Result.Stripe3DSecure -> {
                                Change.Pay.Stripe3DSecure(confirmPayment = result.confirmPayment)
                            }
                        }
                        flowOf(change)
                    }
                    .asObservable(Dispatchers.Unconfined)
            }
            perform<Action.StripeResult> {
                asFlow()
                    .flatMapLatest { action ->
                        val result = stripePaymentResultAction.invoke(action.requestCode, action.data)
                        val change = when (result) {
                            StripePaymentResultAction.Result.Success -> Change.Pay.Success
                            StripePaymentResultAction.Result.Failed -> Change.Pay.Failure
                        }
                        flowOf(change)
                    }
                    .asObservable(Dispatchers.Unconfined)
            }
        }
    }.also { disposables += it }

    /**
     * These three streams read only Ready states, so they stay silent while loading or paying.
     * distinctUntilChanged drops repeats caused by unrelated changes. showPay and
     * showAddPaymentMethod are always opposites.
     */
    override val showPay: Observable<Boolean> = knot.state.ofType<State.Ready>()
        .map { it.selectedPaymentMethod != null }
        .distinctUntilChanged()

    /**
     * Absent when no method is selected, otherwise the selected method's title.
     */
    override val showPayBy: Observable<Optional<String>> = knot.state.ofType<State.Ready>()
        .map { it.selectedPaymentMethod?.let { paymentMethod -> optionalOf(paymentMethod.getSafeTitle()) } ?: Absent }
        .distinctUntilChanged()

    override val showAddPaymentMethod: Observable<Boolean> = knot.state.ofType<State.Ready>()
        .map { it.selectedPaymentMethod == null }
        .distinctUntilChanged()


    /**
     * These Singles take the first Ready state and complete, so a later reload does not update the
     * amount, bookings or count for that subscriber. If the state stream completes before any
     * Ready state, they signal an error.
     */
    override val paymentAmount: Single<TextRef> = knot.state.ofType<State.Ready>()
        .map { it.paymentAmountText }
        .distinctUntilChanged()
        .firstOrError()

    override val failedRides: Single<List<BookingListItem>> = knot.state.ofType<State.Ready>()
        .map { state -> state.bookings.mapToBookingListItem(bookingListItemFormatter) }
        .distinctUntilChanged()
        .firstOrError()

    override val failedRidesCount: Single<Int> = knot.state.ofType<State.Ready>()
        .map { state -> state.bookings.size }
        .distinctUntilChanged()
        .firstOrError()

    /**
     * Views are enabled only in Ready, so they are disabled while loading, paying, after an error
     * and on Close.
     */
    override val enableViews: Observable<Boolean> = knot.state
        .map { it is State.Ready }
        .distinctUntilChanged()

    /**
     * Covers Paying and Initialization; the error state is not matched by this check unless it is
     * a subtype of Initialization.
     */
    override val showLoading: Observable<Boolean> = knot.state
        .map { it is State.Paying || it is State.Initialization }
        .distinctUntilChanged()

    /**
     * Delivers only the first navigation signal per subscription and then completes.
     */
    override val actionNavigateToRideStatus: Single<String> = signaler.ofType<Action.Signal.NavigateToRideStatus>()
        .map { it.rideId }
        .distinctUntilChanged()
        .firstOrError()

    /**
     * Unlike the Singles, this stream and actionShowMessage keep emitting every signal.
     */
    override val actionShowPaymentMethods: Observable<List<String>> = signaler.ofType<Action.Signal.ShowPaymentMethods>()
        .map { it.paymentMethods }

    override val actionShowMessage: Observable<Pair<TextRef, Boolean>> = signaler.ofType<Action.Signal.ShowMessage>()
        .map { it.message to it.withRetry }

    /**
     * Emits Unit once the state becomes Close, which happens only after a successful payment.
     */
    override val actionCloseView: Single<Unit> = knot.state.ofType<State.Close>()
        .map { }
        .distinctUntilChanged()
        .firstOrError()

    /**
     * Delivers only the first 3-D Secure challenge per subscription; the UI receives a suspend
     * function that it calls with a Fragment.
     */
    override val actionStripe3DSecure: Single<suspend (Fragment) -> Unit> =
        signaler.ofType<Action.Signal.Stripe3DSecure>()
            .map { it.confirmPayment }
            .distinctUntilChanged()
            .firstOrError()

    override fun onRideClicked(clickEvent: ClickEvent) {
        // Only item clicks are accepted; any other ClickEvent throws IllegalStateException through
        // error().
        if (clickEvent !is BookingListItemClickEvent.OnItemClick) {
            error("Unknown clickEvent: $clickEvent")
        }
        knot.change.accept(
            Change.RideClicked(clickEvent.rideId)
        )
    }

    override fun onPayClicked(fragment: Fragment) {
        // The Fragment travels inside the Pay action to payOutstandingMoneyAction.
        knot.change.accept(
            Change.PayClicked(fragment = fragment)
        )
    }

    override fun onPayByClicked() {
        knot.change.accept(
            Change.PayByClicked
        )
    }

    /**
     * The index refers to the list sent by actionShowPaymentMethods.
     */
    override fun onPaymentMethodSelected(index: Int) {
        knot.change.accept(
            Change.PaymentMethodSelected(index)
        )
    }

    override fun onRetryClicked(fragment: Fragment) {
        // The same callback serves both retry cases; the fragment is ignored when the retry
        // restarts loading.
        knot.change.accept(
            Change.RetryClicked(fragment)
        )
    }

    override fun onStripeResult(requestCode: Int, data: Intent?) {
        // data may be null; it is passed unchanged to stripePaymentResultAction.
        knot.change.accept(
            Change.StripeResult(requestCode, data)
        )
    }

    override fun reloadNewPaymentMethods() {
        // Valid only in Ready, as the Reload branch requires.
        knot.change.accept(
            Change.Reload
        )
    }

    /**
     * Shared by the start-up source and the LoadInitialData action. paymentAmount keeps the raw
     * value, while paymentAmountText is formatted exactly (approximate = false) from the same
     * money object.
     */
    private suspend fun loadInitialData(
        getFailedPaymentDataAction: GetFailedPaymentDataAction,
        formatMoneyAction: FormatMoneyAction
    ): Change {
        return when (val result = getFailedPaymentDataAction.invoke()) {
            is GetFailedPaymentDataAction.Result.Success -> {
                val paymentAmount = result.data.paymentAmount.value
                Change.InitialLoad.Success(
                    paymentAmount = paymentAmount,
                    paymentAmountText = formatMoneyAction.invoke(result.data.paymentAmount, approximate = false),
                    bookings = result.data.rides,
                    paymentMethods = result.data.paymentMethods,
                    preferredPaymentMethod = result.data.preferredPaymentMethod
                )
            }
            GetFailedPaymentDataAction.Result.Failure -> {
                Change.InitialLoad.Failed
            }
        }
    }
}
