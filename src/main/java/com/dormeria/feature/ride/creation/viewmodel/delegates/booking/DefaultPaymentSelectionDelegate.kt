/*
 * Drives payment selection in the booking step of ride creation, deriving fare text and selector
 * visibility from the shared knot state and reacting to changes added to that knot by
 * registerPrime. A loaded payment setup is written into the active booking as a Present selection
 * with the preferred method selected and the operation set to Offer. A click on the selector turns
 * the available methods into callable items and emits them as a Signal action, which the Signal
 * watcher pushes through signalSubject to actionShowPaymentSelectionDialog. Choosing a method
 * replaces the selection and emits StorePaymentMethod, whose watcher saves it as preferred. None
 * of these changes are handled until registerPrime has added its reducers and actions to the knot.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates.booking

import com.dormeria.domain.payment.actions.FormatMoneyAction
import com.dormeria.domain.payment.actions.FormatPaymentMethodAction
import com.dormeria.domain.payment.actions.SavePreferredPaymentMethodAction
import com.dormeria.domain.payment.models.PurchaseType
import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.actions.LoadPaymentSetupAction
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.feature.ride.creation.utils.updateActiveBookingData
import com.dormeria.feature.ride.creation.viewmodel.Action
import com.dormeria.feature.ride.creation.viewmodel.delegates.booking.PaymentSelection.Present
import com.dormeria.feature.ride.creation.viewmodel.delegates.booking.PaymentSelectionAction.LoadPaymentSetup
import com.dormeria.feature.ride.creation.viewmodel.delegates.booking.PaymentSelectionAction.Signal
import com.dormeria.feature.ride.creation.viewmodel.delegates.booking.PaymentSelectionAction.StorePaymentMethod
import com.dormeria.feature.ride.creation.viewmodel.delegates.booking.PaymentSelectionChange.OnPaymentMethodSelected
import com.dormeria.feature.ride.creation.viewmodel.delegates.booking.PaymentSelectionChange.OnPaymentMethodSelectorClicked
import com.dormeria.feature.ride.creation.viewmodel.delegates.booking.PaymentSelectionChange.PaymentSetupFailed
import com.dormeria.feature.ride.creation.viewmodel.delegates.booking.PaymentSelectionChange.PaymentSetupLoaded
import com.dormeria.feature.ride.creation.widgets.CallableTextItem
import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.textref.TextRef
import de.halfbit.knot.CompositeKnot
import de.halfbit.knot.Effect
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

@RideCreationScope
internal class DefaultPaymentSelectionDelegate @Inject constructor(
    private val knot: CompositeKnot<State>,
    private val loadPaymentSetupAction: LoadPaymentSetupAction,
    private val savePreferredPaymentMethodAction: SavePreferredPaymentMethodAction,
    private val formatPaymentMethodAction: FormatPaymentMethodAction,
    private val formatMoneyAction: FormatMoneyAction
) : PrimeRegistrar<State>, PaymentSelectionDelegate {

    /**
     * A PublishSubject does not replay, so a dialog signal emitted while nothing subscribes to
     * actionShowPaymentSelectionDialog is lost.
     */
    private val signalSubject = PublishSubject.create<Signal>()

    /**
     * The fare is empty while starting, outside a booking step, or when the ride data has no
     * payment price; with a price but no Present selection, toText receives a null method.
     */
    override val fare: Observable<TextRef> =
        knot.state
            .map { state ->
                when (state) {
                    is State.Starting -> TextRef.EMPTY
                    is State.Ready -> {
                        val activeBooking = (state.step as? Step.Booking)?.info
                        val paymentSelection = activeBooking?.paymentSelection as? PaymentSelection.Present
                        val selectedPaymentMethod = paymentSelection?.selected

                        val paymentPrice = activeBooking?.rideData?.paymentPrice
                        if (paymentPrice == null) {
                            TextRef.EMPTY
                        } else {
                            paymentPrice.toText(
                                paymentMethod = selectedPaymentMethod,
                                formatMoneyAction = formatMoneyAction,
                                formatPaymentMethodAction = formatPaymentMethodAction
                            )
                        }
                    }
                }
            }
            .distinctUntilChanged()

    /**
     * The selector is shown only when there is a choice to make: a Present selection with at least
     * two methods. A single method or a selection that is not Present hides it.
     */
    override val paymentMethodSelectorVisible: Observable<Boolean> =
        knot.state
            .map { state ->
                when (state) {
                    is State.Starting -> false
                    is State.Ready -> {
                        when (val step = state.step) {
                            is Step.Booking -> {
                                when (val paymentSelection = step.info?.paymentSelection) {
                                    is PaymentSelection.Present -> paymentSelection.paymentMethods.size > 1
                                    else -> false
                                }
                            }
                            else -> {
                                false
                            }
                        }
                    }
                }
            }
            .distinctUntilChanged()

    /**
     * Only ShowPaymentsDialogSignal reaches this stream; any other Signal that passes through
     * signalSubject is filtered out here.
     */
    override val actionShowPaymentSelectionDialog: Observable<List<CallableTextItem>> =
        signalSubject
            .ofType<Signal.ShowPaymentsDialogSignal>()
            .map { it.items }

    override fun onPaymentMethodSelectorClicked() {
        // Only posts a change; the reducer below reads the current state to build the dialog
        // items.
        knot.change.accept(OnPaymentMethodSelectorClicked)
    }

    /**
     * The parameter shadows the injected knot, so the knot.change handed to the dialog items below
     * belongs to the knot passed in here.
     */
    override fun registerPrime(knot: CompositeKnot<State>) {
        knot.registerPrime {
            changes {
                reduce<PaymentSetupLoaded> { change ->
                    val state = this
                    val step = (state as? State.Ready)?.step
                    // A setup that arrives after the step has left booking leaves the state
                    // untouched and emits no action.
                    if (state is State.Ready && step is Step.Booking) {
                        val updatedPaymentSelection = Present(
                            paymentMethods = change.paymentSetup.paymentMethods,
                            selected = change.paymentSetup.preferredPaymentMethod
                        )
                        // step.info is nullable, so a booking without info passes null to
                        // updateActiveBookingData.
                        val updatedBookingInfo = step.info?.copy(
                            paymentSelection = updatedPaymentSelection,
                            bookingOperation = BookingOperation.Offer
                        )

                        // only yields the new state without a follow-up action.
                        state.updateActiveBookingData(updatedBookingInfo).only
                    } else {
                        Effect.WithAction(state, null)
                    }
                }

                reduce<PaymentSetupFailed> { _ ->
                    // A setup failure keeps the state as it is, in a booking step without a payment
                    // setup; the next ride update loads the setup again.
                    Effect.WithAction(this, null)
                }

                reduce<OnPaymentMethodSelectorClicked> { _ ->
                    val state = this
                    val availablePaymentMethods =
                        ((state as? State.Ready)?.step as? Step.Booking)?.info?.paymentSelection

                    if (state is State.Ready && availablePaymentMethods is Present) {
                        // Each item receives knot.change so that choosing it can feed a change
                        // back into this knot; the state is returned unchanged with the signal as
                        // its action.
                        availablePaymentMethods.paymentMethods
                            .map {
                                it.toCallableItem(
                                    formatPaymentMethodAction,
                                    knot.change
                                )
                            }
                            .let { items ->
                                state + Signal.ShowPaymentsDialogSignal(items)
                            }
                    } else {
                        Effect.WithAction(state, null)
                    }
                }

                reduce<OnPaymentMethodSelected> { change ->
                    val state = this
                    val paymentSelection =
                        ((state as? State.Ready)?.step as? Step.Booking)?.info?.paymentSelection

                    if (state is State.Ready && paymentSelection is Present) {
                        // Only the selected method is replaced and the method list is kept.
                        // StorePaymentMethod is emitted so the choice is persisted as preferred.
                        state.updateBookingPaymentSelection(
                            paymentSelection.copy(selected = change.paymentMethod)
                        ) + StorePaymentMethod(change.paymentMethod)
                    } else {
                        // A selection made while no Present selection exists is ignored.
                        Effect.WithAction(state, null)
                    }
                }
            }

            actions {
                perform<LoadPaymentSetup> {
                    // Each LoadPaymentSetup starts a load for PurchaseType.RIDE. flatMapSingle
                    // lets overlapping loads run side by side, and every result re-enters the
                    // reducers above as a change once it arrives.
                    flatMapSingle {
                        loadPaymentSetupAction.perform(PurchaseType.RIDE).map { result ->
                            when (result) {
                                is LoadPaymentSetupAction.Result.Success -> PaymentSetupLoaded(result.paymentSetup)
                                is LoadPaymentSetupAction.Result.Failure -> PaymentSetupFailed(result.userMessage)
                            }
                        }
                    }
                }
                // watch runs the save as a side effect, and its result produces no change.
                watch<StorePaymentMethod> {
                    savePreferredPaymentMethodAction.invoke(it.paymentMethod)
                }
                // Signals travel as actions only to leave the reducer; this forwards each one to
                // the UI streams.
                watch<Signal> {
                    signalSubject.onNext(it)
                }
            }
        }
    }
}
