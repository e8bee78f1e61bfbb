/*
 * Shows the vehicle and driver details of one ride and lets the user ask for a phone call with the
 * driver. A Knot state machine holds the latest ride response, a loading flag and a
 * call-in-progress flag. Ride updates from RideObserver enter it as changes, and each exposed
 * property maps the state to one field and drops repeated values. requestCall sends a change that
 * marks the call as running and emits an action that runs RequestPhoneCallAction. Its result
 * returns as a success or error change, and any message to show is published through
 * acknowledgeableNotification.
 */
package com.dormeria.ui.screens.ride.vehicle

import com.dormeria.R
import com.dormeria.api.models.ApiRideResponse
import com.dormeria.lib.knot.enableLogging
import com.dormeria.plugins.ride.RideObserver
import com.dormeria.textref.TextRef
import de.halfbit.knot.Knot
import de.halfbit.knot.knot
import io.reactivex.Observable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import se.gustavkarlsson.koptional.Optional
import se.gustavkarlsson.koptional.optionalOf

class DefaultVehicleDetailsViewModel @Inject constructor(
    private val rideId: String,
    private val rideObserver: RideObserver,
    requestPhoneCallAction: RequestPhoneCallAction
) : VehicleDetailsViewModel() {

    /**
     * A PublishSubject delivers only to current subscribers, so a result emitted while nothing
     * observes acknowledgeableNotification is lost.
     */
    private val acknowledgeableNotificationSubject = PublishSubject.create<TextRef>()

    override val acknowledgeableNotification: Observable<TextRef> get() = acknowledgeableNotificationSubject

    /**
     * Lazy, so observeRide is called once, on first use, and the same Observable serves both the
     * event source and every RequestCall action.
     */
    private val rideUpdates: Observable<ApiRideResponse> by lazy { rideObserver.observeRide(rideId) }

    private val knot = createKnot(requestPhoneCallAction)

    init {
        // Ties the knot's subscriptions to the view model's disposables, so they are disposed
        // together.
        disposables += knot
    }

    override val loading: Observable<Boolean>
        get() = knot.state
            .map { it.loading }
            .distinctUntilChanged()

    /**
     * A missing link anywhere in the avatar chain yields an empty string, not an empty Optional.
     */
    override val shuttleImageUrl: Observable<String>
        get() = knot.state
            .map { it.rideResponse?.vehicle?.avatar?.versions?.medium?.url ?: "" }
            .distinctUntilChanged()

    override val driverName: Observable<Optional<String>>
        get() = knot.state
            .map { optionalOf(it.rideResponse?.driver?.displayName) }
            .distinctUntilChanged()

    override val shuttleName: Observable<Optional<String>>
        get() = knot.state
            .map { optionalOf(it.rideResponse?.vehicle?.nickname) }
            .distinctUntilChanged()

    override val licensePlate: Observable<Optional<String>>
        get() = knot.state
            .map { optionalOf(it.rideResponse?.vehicle?.licensePlate) }
            .distinctUntilChanged()

    override val fuelType: Observable<Optional<String>>
        get() = knot.state
            .map { optionalOf(it.rideResponse?.vehicle?.fuelType) }
            .distinctUntilChanged()

    override val operator: Observable<Optional<String>>
        get() = knot.state
            .map { optionalOf(it.rideResponse?.vehicle?.operatorInfo) }
            .distinctUntilChanged()

    override val requestCallVisible: Observable<Boolean>
        get() = knot.state
            .map { it.rideResponse?.driverCanBeCalled ?: false }
            .distinctUntilChanged()

    override val requestCallButtonEnabled: Observable<Boolean>
        get() = knot.state
            .map { state -> !state.requestCallInProgress }
            .distinctUntilChanged()

    /**
     * A null vehicle skips run and gives an empty Optional; trim removes the space left by an
     * empty part, so an empty model turns "Acme " into "Acme".
     */
    override val shuttleModel: Observable<Optional<String>>
        get() = knot.state
            .map { optionalOf(it.rideResponse?.vehicle?.run { "$manufacturer $model".trim() }) }
            .distinctUntilChanged()

    private fun createKnot(
        requestPhoneCallAction: RequestPhoneCallAction
    ) = knot<State, Change, Action> {
        enableLogging("VehicleDetails")

        state {
            // Loading stays true until the first ride update arrives.
            initial = State(
                loading = true
            )
        }

        events {
            source {
                rideUpdates.map { Change.RideUpdate(it) }
            }
        }

        changes {
            // Each change returns the new state plus at most one action. Success and Error extend
            // Change directly, not RequestCall, so the `is Change.RequestCall` branch never
            // matches them. An Error with a null message adds no action, so nothing is displayed.
            reduce { change ->
                when (change) {
                    is Change.RideUpdate -> this
                        .copy(rideResponse = change.rideResponse, loading = false)
                        .only
                    is Change.RequestCall -> this
                        .copy(requestCallInProgress = true)
                        .plus(Action.RequestCall(rideUpdates))
                    is Change.RequestCall.Success -> this
                        .copy(requestCallInProgress = false)
                        .plus(Action.DisplayRequestCallResult(change.result))
                    is Change.RequestCall.Error -> this
                        .copy(requestCallInProgress = false)
                        .plus(change.message?.let { Action.DisplayRequestCallResult(it) })
                }
            }
        }

        actions {
            perform<Action.RequestCall> {
                // flatMapSingle maps each request's single result to one change. Requests that
                // start before an earlier one finishes run side by side.
                flatMapSingle { action ->
                    requestPhoneCallAction.invoke(action.rideUpdates)
                        .map { requestCallResult ->
                            when (requestCallResult) {
                                // A connectivity error always shows the fixed no-connection
                                // string. An unknown error passes on its own message, which may be
                                // null.
                                RequestPhoneCallAction.Result.Error.ConnectivityError -> {
                                    Change.RequestCall.Error(TextRef.stringRes(R.string.common_no_connection))
                                }
                                is RequestPhoneCallAction.Result.Success -> {
                                    Change.RequestCall.Success(requestCallResult.message)
                                }
                                is RequestPhoneCallAction.Result.Error.UnknownError -> {
                                    Change.RequestCall.Error(requestCallResult.message)
                                }
                            }
                        }
                }
            }

            // A side effect only: it changes no state and pushes the text to the notification
            // stream.
            watch<Action.DisplayRequestCallResult> { action ->
                acknowledgeableNotificationSubject.onNext(action.result)
            }
        }
    }

    override fun requestCall() {
        // Nothing here checks requestCallInProgress, so a second call starts another request even
        // while one is still running.
        knot.change.accept(Change.RequestCall)
    }

    /**
     * loading has no default, so the initial state must set it.
     */
    private data class State(
        val rideResponse: ApiRideResponse? = null,
        val loading: Boolean,
        val requestCallInProgress: Boolean = false
    )

    private sealed class Change {

        data class RideUpdate(val rideResponse: ApiRideResponse) : Change()

        object RequestCall : Change() {
            data class Success(val result: TextRef) : Change()
            data class Error(val message: TextRef?) : Change()
        }
    }

    private sealed class Action {
        /**
         * Carries the ride stream so the phone-call action can read ride data when it runs.
         */
        data class RequestCall(val rideUpdates: Observable<ApiRideResponse>) : Action()
        data class DisplayRequestCallResult(val result: TextRef) : Action()
    }
}
