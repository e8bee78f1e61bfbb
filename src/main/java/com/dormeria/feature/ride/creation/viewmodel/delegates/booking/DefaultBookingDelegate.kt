/*
 * Runs the booking step of ride creation on a shared CompositeKnot<State>: it turns state into UI
 * streams and registers reducers, one action performer and one event source. Ride updates come
 * from RideObserver as UpdateRide changes, which store ride data, payment selection and the local
 * booking operation. A book click moves the operation from Offer to Booking and emits a
 * CreateBooking action. The performer calls PurchaseBookingAction and feeds Success or Failure
 * back, which move the operation to ConfirmingBooking or back to Offer. Every reducer acts only on
 * State.Ready with a Step.Booking and returns the state unchanged otherwise.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates.booking

import androidx.fragment.app.Fragment
import com.dormeria.domain.payment.actions.PurchaseBookingAction
import com.dormeria.domain.payment.actions.PurchaseResult
import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.feature.ride.creation.R
import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.feature.ride.creation.utils.updateActiveBookingData
import com.dormeria.feature.ride.creation.utils.updateBookingOperation
import com.dormeria.feature.ride.creation.viewmodel.Action
import com.dormeria.lib.event.EventQueue
import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.plugins.ride.RideObserver
import com.dormeria.textref.TextRef
import com.dormeria.utils.extensions.mapNotNull
import de.halfbit.knot.CompositeKnot
import de.halfbit.knot.Effect
import io.reactivex.Observable
import java.time.Instant
import javax.inject.Inject
import se.gustavkarlsson.koptional.Absent
import se.gustavkarlsson.koptional.Optional
import se.gustavkarlsson.koptional.optionalOf
import se.gustavkarlsson.koptional.toOptional

@RideCreationScope
class DefaultBookingDelegate @Inject constructor(
    private val knot: CompositeKnot<State>,
    private val rideObserver: RideObserver,
    private val navigationEvents: EventQueue<Destination>,
    private val snackbarEventQueue: EventQueue<TextRef>,
    private val purchaseBookingAction: PurchaseBookingAction
) : BookingDelegate,
    PrimeRegistrar<State> {

    /**
     * Emits true when the state is not a ready booking step or when offer status or booking
     * operation is still missing, so the spinner covers the loading phase. For example, status
     * Booking.Ready with operation Offer gives false.
     */
    override val progressBarVisible: Observable<Boolean> = knot.state
        .map {
            val booking = (it as? State.Ready)?.step as? Step.Booking ?: return@map true
            val offerStatus = booking.info?.rideData?.offerStatus ?: return@map true
            val bookingOperation = booking.info?.bookingOperation ?: return@map true
            isSearching(offerStatus) ||
                isConfirming(booking) ||
                isBooking(bookingOperation) ||
                isCancelling(bookingOperation)
        }
        .distinctUntilChanged()

    override val progressBarText: Observable<TextRef> = knot.state
        .map {
            val booking = (it as? State.Ready)?.step as? Step.Booking ?: return@map TextRef.EMPTY
            val offerStatus = booking.info?.rideData?.offerStatus ?: return@map TextRef.EMPTY
            // With a status but no operation yet, the search text is shown, while a missing step
            // or status gives empty text.
            val bookingOperation = booking.info?.bookingOperation ?: return@map TextRef.stringRes(R.string.ride_finding_suitable_vehicle)
            // Branch order sets priority: status Searching with operation Cancelling still shows
            // the search text.
            when {
                isSearching(offerStatus) ->
                    TextRef.stringRes(R.string.ride_finding_suitable_vehicle)
                isCancelling(bookingOperation) ->
                    TextRef.stringRes(R.string.ride_cancel_ongoing_ride_canceling)
                isConfirming(booking) || isBooking(bookingOperation) ->
                    TextRef.stringRes(R.string.ride_wait_for_booking_to_be_confirmed)
                else -> TextRef.EMPTY
            }
        }
        .distinctUntilChanged()

    /**
     * Visible only on a booking step that isCancellable accepts; every other state gives false.
     */
    override val progressBarCancelVisible: Observable<Boolean> = knot.state
        .map {
            val step = (it as? State.Ready)?.step
            step is Step.Booking && isCancellable(step)
        }
        .distinctUntilChanged()

    /**
     * Other states, and booking steps whose status is not Cancelled, map to null, so only a
     * cancelled offer yields a note.
     */
    override val rideCancelled: Observable<Optional<CancellationNote>> = knot.state
        .mapNotNull { state ->
            if (state is State.Ready) {
                val booking = state.step as? Step.Booking
                val status = booking?.let { it.info?.rideData?.offerStatus }
                if (status is OfferStatus.Cancelled) {
                    with((state.step as Step.Booking).info!!) {
                        // The note is built from the cancelled status together with the ride's
                        // publicTransportUri.
                        return@mapNotNull rideData!!.offerStatus.toCancellationNote(rideData.publicTransportUri).toOptional()
                    }
                }
            }

            null
        }
        .distinctUntilChanged()

    // Countdown runs up to the moment the offer stops being valid for the passenger
    override val bookButtonCountdownValue: Observable<Optional<ClosedRange<Instant>>> = knot.state
        .map {
            if (it is State.Ready) {
                val step = it.step
                if (step is Step.Booking) {
                    val offerStatus = step.info?.rideData?.offerStatus
                    if (offerStatus is OfferStatus.Booking.Ready) {
                        val expirationTime = step.info?.rideData?.validForPassengerUntil
                        if (expirationTime != null) {
                            // With expiration time T, the range runs from T minus
                            // bookingCountdownSeconds up to T.
                            return@map optionalOf(expirationTime.minus(bookingCountdownSeconds)..expirationTime)
                        }
                    }
                }
            }

            Absent
        }
        .distinctUntilChanged()

    private fun isSearching(offerStatus: OfferStatus) = offerStatus == OfferStatus.Booking.Searching

    /**
     * True on either the server status Confirming or the local operation ConfirmingBooking, so the
     * spinner stays up between a successful purchase and the server reporting the new status.
     */
    private fun isConfirming(booking: Step.Booking) =
        booking.info?.rideData?.offerStatus == OfferStatus.Booking.Confirming ||
            booking.info?.bookingOperation == BookingOperation.ConfirmingBooking

    private fun isBooking(bookingOperation: BookingOperation) =
        bookingOperation == BookingOperation.Booking

    private fun isCancelling(bookingOperation: BookingOperation) =
        bookingOperation == BookingOperation.Cancelling

    /**
     * Status must be some OfferStatus.Booking subtype, and the operation must be Booking,
     * ConfirmingBooking or not set. Offer and Cancelling give false, so the cancel button hides
     * once a cancellation is under way.
     */
    private fun isCancellable(booking: Step.Booking): Boolean {
        val offerStatus = booking.info?.rideData?.offerStatus
        val bookingOperation = booking.info?.bookingOperation

        return offerStatus is OfferStatus.Booking &&
            (
                bookingOperation == BookingOperation.Booking ||
                    bookingOperation == BookingOperation.ConfirmingBooking ||
                    bookingOperation == null
                )
    }

    /**
     * Both click handlers only push a change into the knot. The reducers registered in
     * registerPrime decide what happens next.
     */
    override fun onCancelClicked() {
        knot.change.accept(Change.CancelClicked)
    }

    override fun onBookClicked(hostFragment: Fragment) {
        knot.change.accept(Change.CreateBooking(hostFragment))
    }

    override fun registerPrime(knot: CompositeKnot<State>) {
        knot.registerPrime<Change, Action> {
            changes {
                // Acts only while the operation is Offer, so a second click after the first set
                // Booking leaves the state unchanged and starts no second purchase.
                reduce<Change.CreateBooking> { change ->
                    val state = this
                    if (state is State.Ready) {
                        val step = state.step
                        if (step is Step.Booking) {
                            val info = step.info

                            if (info == null || info.bookingOperation != BookingOperation.Offer) {
                                return@reduce state.only
                            }

                            // A missing payment selection is handed to state.unexpected with the
                            // change.
                            val paymentSelection = info.paymentSelection ?: state.unexpected(change)
                            val action = BookingAction.CreateBooking(
                                hostFragment = change.hostFragment,
                                rideId = step.rideId,
                                rideVersion = info.rideData!!.rideVersion,
                                paymentMethod = paymentSelection.paymentMethod
                            )

                            // The operation turns to Booking in the same step that emits the
                            // action, which shows the spinner and blocks repeated clicks before
                            // the purchase returns.
                            state
                                .updateBookingOperation(BookingOperation.Booking)
                                .plus(action)
                        } else {
                            Effect.WithAction(state, null)
                        }
                    } else {
                        Effect.WithAction(state, null)
                    }
                }

                // Applies only while the operation is still Booking. If a cancel click has
                // meanwhile set Cancelling, the success is dropped and Cancelling stays.
                reduce<Change.CreateBooking.Success> { _ ->
                    val state = this
                    if (state is State.Ready) {
                        val step = state.step as? Step.Booking
                        val bookingOperation = step?.info?.bookingOperation

                        if (bookingOperation is BookingOperation.Booking) {
                            check(state.step is Step.Booking)
                            state.updateBookingOperation(BookingOperation.ConfirmingBooking).only
                        } else {
                            Effect.WithAction(state, null)
                        }
                    } else {
                        Effect.WithAction(state, null)
                    }
                }

                // Only a pending Booking operation is reset to Offer, so the user can press book
                // again. Failures that arrive in any other operation are ignored.
                reduce<Change.CreateBooking.Failure> { change ->
                    val state = this
                    if (state is State.Ready) {
                        val step = state.step as? Step.Booking
                        val bookingOperation = step?.info?.bookingOperation

                        if (bookingOperation is BookingOperation.Booking) {
                            // The snackbar message is sent from inside the reducer, and a null
                            // message shows nothing.
                            change.userMessage
                                ?.let(snackbarEventQueue::accept)

                            state
                                .updateBookingOperation(BookingOperation.Offer)
                                .only
                        } else {
                            Effect.WithAction(state, null)
                        }
                    } else {
                        Effect.WithAction(state, null)
                    }
                }

                // Sets Cancelling and emits Action.CancelRide with the ride id and current ride
                // version. A step without booking info stays unchanged.
                reduce<Change.CancelClicked> { _ ->
                    val state = this
                    if (state is State.Ready) {
                        val step = state.step
                        if (step is Step.Booking) {
                            val info = step.info

                            if (info != null) {
                                state
                                    .updateBookingOperation(BookingOperation.Cancelling)
                                    .plus(
                                        Action.CancelRide(step.rideId, info.rideData!!.rideVersion)
                                    )
                            } else {
                                state.only
                            }
                        } else {
                            Effect.WithAction(state, null)
                        }
                    } else {
                        Effect.WithAction(state, null)
                    }
                }

                // Runs on every ride response from the event source, replacing the active booking
                // data with the new ride data.
                reduce<Change.UpdateRide> { change ->
                    val state = this
                    if (state is State.Ready) {
                        val step = state.step
                        if (step is Step.Booking) {
                            val info = step.info

                            // Example: no info yet and a Charge price give paymentSelected false
                            // and paymentRequired true, so the selection becomes Loading. The
                            // operation stays null and LoadPaymentSetup is emitted. A later update
                            // that already has a Present selection and status Booking then sets
                            // Offer.
                            val paymentSelected = info?.paymentSelection is PaymentSelection.Present
                            val paymentRequired = change.rideData.paymentPrice is PaymentPrice.Charge

                            val paymentSelection = when {
                                paymentSelected -> info?.paymentSelection
                                paymentRequired -> PaymentSelection.Loading
                                else -> PaymentSelection.None
                            }
                            // The operation is set to Offer only if none exists yet, payment is
                            // settled, and the offer status in this update is Booking.
                            val showBookingData = (paymentSelected || paymentSelection == PaymentSelection.None) &&
                                change.rideData.offerStatus is OfferStatus.Booking
                            val bookingData = info?.bookingOperation
                                ?: if (showBookingData) BookingOperation.Offer else null

                            val newState = state.updateActiveBookingData(
                                Step.Booking.ActiveBookingData(
                                    rideData = change.rideData,
                                    paymentSelection = paymentSelection,
                                    bookingOperation = bookingData
                                )
                            )

                            // A Booked status also sends navigation to the ride status screen,
                            // besides storing the new data.
                            if (change.rideData.offerStatus is OfferStatus.Booked) {
                                navigationEvents.accept(Destination.Ride.Status(step.rideId, false))
                            }

                            // A charged ride without a selected payment method needs the payment setup first
                            if (paymentRequired && !paymentSelected) {
                                newState + PaymentSelectionAction.LoadPaymentSetup
                            } else {
                                newState.only
                            }
                        } else {
                            Effect.WithAction(state, null)
                        }
                    } else {
                        Effect.WithAction(state, null)
                    }
                }
            }

            actions {
                // flatMapSingle starts a purchase for each action it receives. Each result is
                // mapped to a change that the Success and Failure reducers above handle.
                perform<BookingAction.CreateBooking> {
                    flatMapSingle { action ->
                        with(action) {
                            purchaseBookingAction(
                                hostFragment, rideId, rideVersion, paymentMethod
                            ).map { result ->
                                when (result) {
                                    is PurchaseResult.Success<*> ->
                                        Change.CreateBooking.Success
                                    is PurchaseResult.ConnectivityError ->
                                        Change.CreateBooking.Failure(TextRef.stringRes(R.string.common_no_connection))
                                    is PurchaseResult.UnknownError ->
                                        Change.CreateBooking.Failure(result.message)
                                }
                            }
                        }
                    }
                }
            }

            events {
                // Keyed by product and ride id, so the ride is observed again only when either
                // changes. switchMap drops the previous ride's observation.
                source {
                    knot.state
                        .ofType(State.Ready::class.java)
                        .filter { it.step is Step.Booking }
                        .map { it.product to (it.step as Step.Booking).rideId }
                        .distinctUntilChanged()
                        .switchMap { (product, rideId) ->
                            rideObserver
                                .observeRide(rideId)
                                .map { rideResponse -> Change.UpdateRide(rideResponse.getRideData(product)) }
                        }
                }
            }
        }
    }

    /**
     * Success and Failure sit inside CreateBooking only by name. They extend Change directly, so
     * reduce<Change.CreateBooking> never receives them and each has its own reducer.
     */
    sealed class Change {
        data class CreateBooking(val hostFragment: Fragment) : Change() {
            object Success : Change()

            data class Failure(val userMessage: TextRef?) : Change()
        }

        data class UpdateRide(val rideData: RideData) : Change()

        object CancelClicked : Change()
    }

    /**
     * The action carries the host fragment because PurchaseBookingAction takes it together with
     * ride id, version and payment method.
     */
    sealed class BookingAction : Action {
        data class CreateBooking(
            val hostFragment: Fragment,
            val rideId: String,
            val rideVersion: Int,
            val paymentMethod: PaymentMethod?
        ) : BookingAction()
    }
}
