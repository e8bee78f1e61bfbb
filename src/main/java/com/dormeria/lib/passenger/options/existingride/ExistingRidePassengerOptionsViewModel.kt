/*
 * Drives the screen for changing the passengers of an already booked ride, using a Knot state
 * machine. Ride updates combined with the product list move the state from Initial to Ready. After
 * that, user edits turn into changes whose reductions can start a fare recalculation or a
 * passenger update on the ride. UI-bound results are pushed through an event publisher and read by
 * the overridden observables, while list, button and loading values come from the Ready state.
 */
package com.dormeria.lib.passenger.options.existingride

import androidx.fragment.app.Fragment
import com.dormeria.api.models.ApiProduct
import com.dormeria.api.models.ApiRideOptions
import com.dormeria.api.models.ApiRideResponse
import com.dormeria.domain.payment.actions.FormatMoneyAction
import com.dormeria.domain.payment.models.Money
import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.PassengerType
import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.dormeria.domain.ride.models.toPassenger
import com.dormeria.domain.ride.models.toPassengerType
import com.dormeria.lib.event.EventPublisher
import com.dormeria.lib.passenger.options.PassengerItem
import com.dormeria.lib.passenger.options.PassengerOptionsViewModel
import com.dormeria.lib.passenger.options.PassengerSelectionClickEvent
import com.dormeria.lib.passenger.options.R
import com.dormeria.lib.passenger.options.actions.CalculateNewFareAction
import com.dormeria.lib.passenger.options.actions.UpdatePassengersOnRideAction
import com.dormeria.lib.passenger.options.passengerdialog.PassengerDialogArguments
import com.dormeria.lib.passenger.options.toPassengerItems
import com.dormeria.lib.product.GetAllProductsAction
import com.dormeria.plugins.ride.RideObserver
import com.dormeria.textref.TextRef
import com.dormeria.ui.clickable.ClickEvent
import de.halfbit.knot.Effect
import de.halfbit.knot.Knot
import de.halfbit.knot.knot
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.ofType
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable
import se.gustavkarlsson.koptional.Optional
import se.gustavkarlsson.koptional.optionalOf

/**
 * Dependencies are injected per ride id. The booking constraints are used both in the Ready state
 * and when building dialog arguments.
 */
@Suppress("RemoveExplicitTypeArguments", "USELESS_CAST")
internal class ExistingRidePassengerOptionsViewModel @Inject constructor(
	getAllProductsAction: GetAllProductsAction,
	private val rideId: String,
	bookingConstraints: BookingConstraints,
	private val rideObserver: RideObserver,
	private val formatMoneyAction: FormatMoneyAction,
	private val calculateNewFareAction: CalculateNewFareAction,
	private val updatePassengersOnRideAction: UpdatePassengersOnRideAction
) : PassengerOptionsViewModel() {

	private val eventPublisher = EventPublisher.create<ExistingRideSignal>()

	/**
	 * The knot is added to the inherited disposables, so its subscriptions end when those are
	 * disposed.
	 */
	private val knot: Knot<State, Change> = knot<State, Change, Action> {
		state {
			initial = State.Initial
		}
		changes {
			reduce { change ->
				val state = this
				// In Initial, only Ready and Error are accepted; any other change goes to
				// unexpected. In Ready, a later ride emission replaces only the ride, so passenger
				// edits made on screen are kept. The baseline used by reducePassengerUpdate
				// (originalPassengers, fare, rideVersion) is rebuilt from the new ride.
				when (state) {
					State.Initial -> when (change) {
						is Change.Ready -> State.Ready(
							ride = change.ride,
							product = change.product,
							passengers = change.passengers,
							bookingConstraints = change.bookingConstraints
						).only
						is Change.Error -> state.only
							.plus(Action.ShowError(change.message) as Action)
						else -> state.unexpected(change)
					}
					is State.Ready -> when (change) {
						is Change.Ready -> state.copy(ride = change.ride).only
						is Change.FareCalculation.Success -> state.copy(priceDelta = change.priceDelta, loading = false).only
						is Change.PassengerUpdate.Success -> state.copy(ride = change.ride, priceDelta = null, loading = false) +
							(Action.NavigateBack as Action)
						is Change.Error -> state.copy(loading = false).only
							.plus(Action.ShowError(change.message) as Action)
						is Change.ErrorDialog -> state.copy(loading = false).only
							.plus(Action.ShowErrorDialog(change.message) as Action)

						// With configurable options, the dialog's result comes back through
						// addPassenger as PassengerAdded. Otherwise a default passenger is
						// appended at once.
						Change.AddPassenger ->
							if (state.product.rideOptions.passengers.hasConfigurableOptions) {
								state + Action.ShowPassengerDialog(PassengerDialogArguments.Add(bookingConstraints))
							} else {
								val allPassengers = state.passengers + getDefaultPassenger(state.product)
								state.reducePassengerUpdate(allPassengers)
							}
						is Change.DeletePassenger -> {
							// removeAt throws IndexOutOfBoundsException if the clicked index is
							// outside the current list.
							val reducedPassengers = state.passengers.toMutableList().also { it.removeAt(change.index) }
							state.reducePassengerUpdate(reducedPassengers)
						}
						is Change.EditPassenger -> state +
							Action.ShowPassengerDialog(PassengerDialogArguments.Edit(bookingConstraints, state.passengers[change.index], change.index))
						is Change.Confirm -> state.copy(loading = true) + Action.Confirm(change.hostFragment, rideId, state.passengers, state.rideVersion, state.fare.version)
						is Change.PassengerAdded -> {
							val newPassengers = state.passengers + change.passenger
							state.reducePassengerUpdate(newPassengers)
						}
						is Change.PassengerReplaced -> {
							// The list is copied before the slot is overwritten, so the previous
							// state's list is not changed.
							val newPassengers = state.passengers.toMutableList().also {
								it[change.index] = change.modifiedPassenger
							}
							state.reducePassengerUpdate(newPassengers)
						}
					}
				}
			}
		}
		// combineLatest emits only after both sources have produced a value, so the state stays
		// Initial until then. Each later ride emission produces a new Change.Ready.
		events {
			source {
				val ridesObservable = rideObserver.observeRide(rideId)
				val productsObservable = getAllProductsAction().map {
					when (it) {
						is GetAllProductsAction.Result.Success -> it.products
						// A failed product load yields an empty list, so no product matches and
						// the combined result becomes Change.Error.
						GetAllProductsAction.Result.Error -> emptyList()
					}
				}.toObservable()
				// The ride is only ready once its product is known
				Observable.combineLatest(
					ridesObservable,
					productsObservable,
					BiFunction<ApiRideResponse, List<ApiProduct>, Change> { ride, allProducts ->
						when (val product = allProducts.firstOrNull { it.id == ride.productId }) {
							null -> Change.Error(TextRef.stringRes(R.string.common_error_generic))
							else -> Change.Ready(ride, product, bookingConstraints)
						}
					}
				)
			}
		}
		actions {
			watch<Action.ShowPassengerDialog> {
				eventPublisher.accept(ExistingRideSignal.ShowPassengerDialog(it.passengerDialogArguments))
			}
			// A newer request replaces one that is still running, so only the latest result is
			// applied.
			perform<Action.CalculateNewFare> {
				switchMapSingle { action ->
					calculateNewFareAction(rideId, action.passengers)
						.map { result ->
							when (result) {
								is CalculateNewFareAction.Result.Success -> {
									// The delta is measured against the ride's booked price. For
									// example, a booking price of 20 and a new price of 25 give a
									// delta of 5, which confirmationText shows with a plus sign.
									val originalFare = action.originalFare
									val originalPrice = Money(originalFare.bookingPrice.amount, originalFare.bookingPrice.currency)
									val priceDelta = result.newPrice.minus(originalPrice)
									val priceDiff = Price(priceDelta, result.isEstimate)
									Change.FareCalculation.Success(priceDiff)
								}
								CalculateNewFareAction.Result.GenericError -> Change.Error(genericErrorMessage)
								CalculateNewFareAction.Result.ConnectivityError -> Change.Error(connectivityErrorMessage)
							}
						}
				}
			}
			perform<Action.Confirm> {
				// flatMapLatest drops the work of an older Confirm when a newer one arrives.
				// Versions of the ride and fare captured at Confirm time are sent along with the
				// passengers.
				asFlow()
					.flatMapLatest { action ->
						val change = when (val result = updatePassengersOnRideAction(action.hostFragment, action.rideId, action.passengers, action.rideVersion, action.fareVersion)) {
							is UpdatePassengersOnRideAction.Result.Success ->
								Change.PassengerUpdate.Success(result.ride)
							is UpdatePassengersOnRideAction.Result.GenericError -> when (val message = result.message) {
								// A generic error with a message is shown as a dialog. Without a
								// message, the generic error text is used instead.
								null -> Change.Error(genericErrorMessage)
								else -> Change.ErrorDialog(message)
							}
							UpdatePassengersOnRideAction.Result.ConnectivityError -> Change.Error(connectivityErrorMessage)
						}
						flowOf(change)
					}
					.asObservable(Dispatchers.Unconfined)
			}
			watch<Action.NavigateBack> {
				eventPublisher.accept(ExistingRideSignal.NavigateBack)
			}
			watch<Action.ShowError> {
				eventPublisher.accept(ExistingRideSignal.ShowError(it.message))
			}
			watch<Action.ShowErrorDialog> {
				eventPublisher.accept(ExistingRideSignal.ShowErrorDialog(it.message))
			}
		}
	}.also {
		disposables.add(it)
	}

	/**
	 * Only Ready states feed the UI observables, so nothing is emitted while the state is Initial.
	 */
	private val readyState = knot.state.ofType<State.Ready>()

	/**
	 * This view model never returns passengers this way. Changes are sent to the ride instead, and
	 * the screen navigates back on success.
	 */
	override val actionGoBackWithPassengers: Observable<List<Passenger>> = Observable.never()

	override val passengersListItems: Observable<List<PassengerItem>>
		get() = readyState.map { it.passengers.toPassengerItems() }

	/**
	 * For example, with maxPassengers 4, the button is visible at 3 passengers and hidden at 4.
	 */
	override val addButtonVisible: Observable<Boolean>
		get() = readyState.map { it.passengers.size < it.bookingConstraints.maxPassengers }
			.distinctUntilChanged()

	override val actionShowPassengerDialog: Observable<PassengerDialogArguments>
		get() = eventPublisher.events.ofType<ExistingRideSignal.ShowPassengerDialog>().map { it.arguments }

	override val actionShowError: Observable<TextRef>
		get() = eventPublisher.events.ofType<ExistingRideSignal.ShowError>().map { it.message }

	/**
	 * Filled by ShowErrorDialog signals, which come from update errors that carry their own
	 * message.
	 */
	override val actionShowCancellationDialog: Observable<TextRef>
		get() = eventPublisher.events.ofType<ExistingRideSignal.ShowErrorDialog>().map { it.message }

	override val actionGoBack: Observable<Unit>
		get() = eventPublisher.events.ofType<ExistingRideSignal.NavigateBack>().map { Unit }

	/**
	 * A null priceDelta gives an empty Optional. A zero delta gives the plain confirm text.
	 * Otherwise the formatted money is appended, with a plus sign only when the value is positive.
	 */
	override val confirmationText: Observable<Optional<TextRef>>
		get() = readyState.map { state ->
			optionalOf(state.priceDelta).map { priceDiff ->
				when {
					priceDiff.money.isZero -> TextRef.stringRes(R.string.common_confirm)
					else -> TextRef.string(
						if (priceDiff.money.value > 0) "%s +%s" else "%s %s",
						TextRef.stringRes(R.string.common_confirm),
						formatMoneyAction(priceDiff.money, priceDiff.isEstimate)
					)
				}
			}
		}.distinctUntilChanged()

	/**
	 * Loading shows as true until the first Ready state. If the ride's product is never found, the
	 * state stays Initial and loading remains shown.
	 */
	override val loadingVisible: Observable<Boolean>
		get() = readyState.map { it.loading }.startWith(true)

	override fun onClickEvent(clickEvent: ClickEvent) {
		// The cast throws ClassCastException for any ClickEvent that is not a
		// PassengerSelectionClickEvent.
		val change = when (val event = clickEvent as PassengerSelectionClickEvent) {
			is PassengerSelectionClickEvent.Delete -> Change.DeletePassenger(event.index)
			is PassengerSelectionClickEvent.Edit -> Change.EditPassenger(event.index)
		}
		knot.change.accept(change)
	}

	override fun addPassenger(passenger: Passenger) {
		knot.change.accept(Change.PassengerAdded(passenger))
	}

	override fun replacePassenger(index: Int, modifiedPassenger: Passenger) {
		knot.change.accept(Change.PassengerReplaced(index, modifiedPassenger))
	}

	override fun onAddPassengerClicked() {
		knot.change.accept(Change.AddPassenger)
	}

	override fun onConfirmed(hostFragment: Fragment) {
		knot.change.accept(Change.Confirm(hostFragment))
	}

	override fun onBackPressed() {
		// Back navigation is published directly, without going through the knot.
		eventPublisher.accept(ExistingRideSignal.NavigateBack)
	}

	private sealed class State {
		object Initial : State()
		/**
		 * Derived properties are computed when the object is built, so each copy with a new ride
		 * recomputes them. requireNotNull throws IllegalArgumentException while reducing if the
		 * ride has no fare.
		 */
		data class Ready(
			private val ride: ApiRideResponse,
			val product: ApiProduct,
			val passengers: List<Passenger>,
			val bookingConstraints: BookingConstraints,
			val priceDelta: Price? = null,
			val loading: Boolean = false
		) : State() {
			val rideVersion = ride.version
			val fare = requireNotNull(ride.fare) { "fare may not be null" }

			val originalPassengers = ride.passengers.map { it.toPassenger() }
		}
	}

	// A new fare is only calculated when the passengers differ from the ones originally booked
	private fun State.Ready.reducePassengerUpdate(newPassengers: List<Passenger>): Effect<State, Action> = if (originalPassengers.size == newPassengers.size && originalPassengers.containsAll(newPassengers)) Effect.WithAction<State, Action>(this
		.copy(passengers = newPassengers, priceDelta = null))
	else Effect.WithAction<State, Action>(this
		.copy(passengers = newPassengers, loading = true), Action.CalculateNewFare(fare, newPassengers))

	/**
	 * The default passenger has no value for the first field and false for every flag. Only its
	 * type is derived from the product.
	 */
	private fun getDefaultPassenger(product: ApiProduct): Passenger =
		Passenger(null, product.rideOptions.passengers.passengerTypes.getDefault(), false, false, false, false, false)

	// Last of the known passenger types in age order
	private fun List<ApiRideOptions.Passenger.Type>.getDefault() =
		mapNotNull { it.type.toPassengerType() }.sortedWith(PassengerType.ageComparator).last()

}
