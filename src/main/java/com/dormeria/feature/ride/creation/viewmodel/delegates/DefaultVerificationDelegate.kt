/*
 * Verifies the ride-creation step each time it needs checking, then writes the outcome back into
 * state as either a promotion to the next step or an un-confirmation of some inputs.
 * `registerPrime` derives an event stream from `knot.state` and tries four checks in turn: time,
 * area, fixed station and a server inquiry. They are chained with `switchIfEmpty`, so the first
 * check that emits a `Change` wins and later ones are never subscribed. Each result is zipped with
 * a 500 ms timer, and `switchMapMaybe` drops an in-flight check when a newer qualifying state
 * arrives. The reducers push user-facing text to `snackbarEventQueue` and replace `step`. Only
 * `State.Ready` is handled; `State.Starting` goes to `unexpected`.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.api.models.ApiArea
import com.dormeria.api.models.ApiProduct
import com.dormeria.api.models.isSameAs
import com.dormeria.dagger.Computation
import com.dormeria.domain.map.models.Point
import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.dormeria.domain.ride.models.creation.Setting
import com.dormeria.feature.ride.creation.R
import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.actions.AreaContainsPointAction
import com.dormeria.feature.ride.creation.actions.CreateBookingOptionsAction
import com.dormeria.feature.ride.creation.actions.InquireRideAction
import com.dormeria.feature.ride.creation.actions.InquireRideAction.Request
import com.dormeria.feature.ride.creation.actions.ValidateBookingTimeAction
import com.dormeria.feature.ride.creation.domain.Assistance
import com.dormeria.feature.ride.creation.domain.Location
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.feature.ride.creation.utils.destinationMustBeStation
import com.dormeria.feature.ride.creation.utils.mapViewportFrom
import com.dormeria.feature.ride.creation.utils.toLocation
import com.dormeria.feature.ride.creation.utils.unconfirm
import com.dormeria.feature.ride.creation.utils.unconfirmAll
import com.dormeria.feature.ride.creation.utils.unconfirmCurrent
import com.dormeria.feature.ride.creation.utils.unconfirmDestination
import com.dormeria.feature.ride.creation.utils.unconfirmLocations
import com.dormeria.feature.ride.creation.viewmodel.Action
import com.dormeria.lib.event.EventQueue
import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.textref.TextRef
import de.halfbit.knot.CompositeKnot
import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.Maybes
import io.reactivex.rxkotlin.ofType
import java.time.Instant
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The delegate keeps no mutable state of its own. Everything it decides comes from the incoming
 * `State`, and its only side effect outside the knot is posting to `snackbarEventQueue`.
 */
@RideCreationScope
internal class DefaultVerificationDelegate @Inject constructor(
    private val inquireRideAction: InquireRideAction,
    private val areaContainsPointAction: AreaContainsPointAction,
    private val validateBookingTimeAction: ValidateBookingTimeAction,
    private val createBookingOptionsAction: CreateBookingOptionsAction,
    private val snackbarEventQueue: EventQueue<TextRef>,
    @Computation private val waitScheduler: Scheduler,
) : PrimeRegistrar<State> {

    override fun registerPrime(knot: CompositeKnot<State>) {
        knot.registerPrime<Change, Action> {
            events {
                source {
                    // Only `Ready` states are considered. A repeat is suppressed while the product
                    // is the same by `isSameAs` and the step is equal by `equalsForVerification`,
                    // so unrelated state edits don't restart verification. A step that doesn't
                    // need verification emits nothing.
                    knot.state
                        .ofType<State.Ready>()
                        .distinctUntilChanged { a, b ->
                            a.product.isSameAs(b.product) && a.step.equalsForVerification(b.step)
                        }
                        .filter { it.step.needsVerification }
                        .switchMapMaybe { state ->
                            // Make sure that the process takes at least 0.5s
                            Maybes.zip(
                                timeValidation(state.step, state.product)
                                    .switchIfEmpty(areaValidation(state.step))
                                    .switchIfEmpty(fixedStationValidation(state))
                                    .switchIfEmpty(rideInquiry(state.step, state.product)),
                                Maybe.timer(500, TimeUnit.MILLISECONDS, waitScheduler),
                            ) { change, _ ->
                                // Take the value from the validation and ignore the result of the wait timer
                                change
                            }
                        }
                }
            }

            changes {
                // The server accepted the request. Any assistance text is still shown. If the
                // current step no longer matches the request (for example, the user edited it
                // while the inquiry ran), `promoteIfMatching` returns null and only the current
                // step is unconfirmed instead of advancing.
                reduce<Change.InquirySuccess> { change ->
                    when (this) {
                        is State.Starting -> unexpected(change)
                        is State.Ready -> {
                            val assistance = change.result.assistance
                            if (assistance != null) snackbarEventQueue.accept(assistance.toTextRef())

                            copy(
                                step = promoteIfMatching(
                                    step = step,
                                    request = change.request,
                                    newArea = change.result.area,
                                    userLocation = userLocation,
                                    constraints = change.result.constraints
                                )
                                    ?: step.unconfirmCurrent(),
                            ).only
                        }
                    }
                }

                // `invalidSteps` can hold several types. Both the message and the rollback follow
                // the priority TIME, then ORIGIN, then DESTINATION. An empty set reaches
                // `unexpected`. `nextAvailability` is not read here.
                reduce<Change.InquiryFailure> { change ->
                    when (this) {
                        is State.Starting -> unexpected(change)
                        is State.Ready -> {
                            val invalid = change.invalidSteps
                            val assistanceText = change.assistance?.toTextRef()
                            // Example: invalid = {ORIGIN, DESTINATION} picks the invalid-origin
                            // message here and `unconfirmLocations` below.
                            val messageRes = when {
                                invalid.contains(Step.Type.TIME) -> R.string.ride_creation_error_invalid_time
                                invalid.contains(Step.Type.ORIGIN) -> R.string.ride_creation_error_invalid_origin
                                invalid.contains(Step.Type.DESTINATION) -> R.string.ride_creation_error_invalid_destination
                                else -> unexpected(change)
                            }
                            // Assistance text, when present, replaces the generic message rather
                            // than being added to it.
                            snackbarEventQueue.accept(assistanceText ?: TextRef.stringRes(messageRes))

                            // A wider fault rolls back more. An invalid time unconfirms
                            // everything, and an invalid origin unconfirms both locations.
                            val newStep = when {
                                invalid.contains(Step.Type.TIME) -> step.unconfirmAll()
                                invalid.contains(Step.Type.ORIGIN) -> step.unconfirmLocations()
                                invalid.contains(Step.Type.DESTINATION) -> step.unconfirmDestination()
                                else -> unexpected(change)
                            }
                            copy(
                                step = newStep,
                            ).only
                        }
                    }
                }

                // These errors come from the local checks or from inquiry errors, and each carries
                // exactly one step type.
                reduce<Change.VerificationError> { change ->
                    when (this) {
                        is State.Starting -> unexpected(change)
                        is State.Ready -> {
                            snackbarEventQueue.accept(change.message)
                            // The `when` covers every `Step.Type`. OPTIONS and BOOKING get the
                            // same rollback as DESTINATION.
                            val newStep = when (change.invalidStep) {
                                Step.Type.TIME -> step.unconfirmAll()
                                Step.Type.ORIGIN -> step.unconfirmLocations()
                                Step.Type.DESTINATION -> step.unconfirmDestination()
                                Step.Type.OPTIONS -> step.unconfirmDestination()
                                Step.Type.BOOKING -> step.unconfirmDestination()
                            }
                            copy(
                                step = newStep,
                            ).only
                        }
                    }
                }
            }
        }
    }

    /**
     * Promotion only happens when the step and the request are of the same stage. Otherwise it
     * returns null, for example when the step is `Step.Origin` but the answer is for a
     * `Request.Time`. `constraints` is used only for the Destination stage, and `userLocation`
     * only for the Time stage.
     */
    private fun promoteIfMatching(
        step: Step,
        request: Request,
        newArea: ApiArea,
        userLocation: Point?,
        constraints: BookingConstraints?,
    ): Step? = when {
        step is Step.Time && request is Request.Time ->
            promoteIfMatching(
                step = step,
                request = request,
                newArea = newArea,
                userPosition = userLocation,
            )

        step is Step.Origin && request is Request.Origin ->
            promoteIfMatching(
                step = step,
                request = request,
                newArea = newArea,
            )

        step is Step.Destination && request is Request.Destination ->
            promoteIfMatching(
                step = step,
                request = request,
                area = newArea,
                constraints = constraints,
            )

        else -> null
    }

    /**
     * Time moves to Origin only if the step's booking time still equals the requested one. An
     * origin already set is kept. Otherwise an unconfirmed origin is suggested from the user's
     * position, or failing that from the fallback viewport point. The zoom also comes from the
     * fallback viewport.
     */
    private fun promoteIfMatching(
        step: Step.Time,
        request: Request.Time,
        newArea: ApiArea,
        userPosition: Point?,
    ): Step? = if (step.bookingTime?.value == request.bookingTime) {
        Step.Origin(
            bookingTime = request.bookingTime,
            origin = step.origin
                ?: suggestLocation(userPosition, step.fallbackLocationViewport.point),
            destination = step.destination,
            options = step.options,
            zoom = step.fallbackLocationViewport.zoom,
            area = newArea,
        )
    } else {
        null
    }

    /**
     * Origin moves to Destination only if both the booking time and the origin value are unchanged
     * since the request. The previous area becomes `originArea`, and the area returned by the
     * server becomes the destination `area`.
     */
    private fun promoteIfMatching(
        step: Step.Origin,
        request: Request.Origin,
        newArea: ApiArea,
    ): Step? = if (
        step.bookingTime == request.bookingTime &&
        step.origin.value == request.origin
    ) {
        Step.Destination(
            bookingTime = step.bookingTime,
            origin = request.origin,
            destination = step.destination ?: step.origin.unconfirm(),
            options = step.options,
            zoom = step.zoom,
            originArea = step.area,
            area = newArea,
        )
    } else {
        null
    }

    /**
     * Destination moves to Options only if time, origin and destination all still match and the
     * server returned constraints. Null constraints keep the step where it is, and the reducer
     * then unconfirms it.
     */
    private fun promoteIfMatching(
        step: Step.Destination,
        request: Request.Destination,
        area: ApiArea,
        constraints: BookingConstraints?,
    ): Step? = if (
        step.bookingTime == request.bookingTime &&
        step.origin == request.origin &&
        step.destination.value == request.destination &&
        constraints != null
    ) {
        Step.Options(
            bookingTime = step.bookingTime,
            origin = step.origin,
            destination = request.destination,
            options = step.options
                ?: createBookingOptionsAction(constraints),
            constraints = constraints,
            originArea = step.originArea,
            destinationArea = area,
            locationZoom = step.zoom,
            false,
            mapViewport = mapViewportFrom(
                request.origin.point,
                request.destination.point,
                step.zoom,
            ),
        )
    } else {
        null
    }

    /**
     * The user's position is preferred, and the result is always unconfirmed so the user still has
     * to accept it.
     */
    private fun suggestLocation(
        firstChoice: Point?,
        secondChoice: Point,
    ): Setting.Unconfirmed<Location.Raw> =
        Setting.Unconfirmed(
            firstChoice?.toLocation() ?: secondChoice.toLocation()
        )

    /**
     * The result has the form "title: text", with the url on its own line when present. For
     * example, title "Info", text "Call us" and no url give "Info: Call us".
     */
    private fun Assistance.toTextRef(): TextRef = TextRef.string(
        buildString {
            append(title)
            append(": ")
            append(text)

            if (url != null) {
                append('\n')
                append(url)
            }
        }
    )

    /**
     * This is the first check. It is empty when no booking time is confirmed or the time is Ok,
     * which lets the chain fall through to the area check.
     */
    private fun timeValidation(
        step: Step,
        product: ApiProduct,
    ): Maybe<Change> {
        val bookingTime = step.confirmedBookingTime ?: return Maybe.empty()

        // The time result is mapped to a message resource, and null means Ok. Every error case
        // maps to its own string and is reported against TIME.
        return when (val result = validateBookingTimeAction(bookingTime, product)) {
            ValidateBookingTimeAction.Result.Ok -> null
            is ValidateBookingTimeAction.Result.Error -> when (result) {
                ValidateBookingTimeAction.Result.Error.InPast -> R.string.ride_creation_error_time_in_past
                ValidateBookingTimeAction.Result.Error.TooEarly -> R.string.ride_creation_error_too_early
                ValidateBookingTimeAction.Result.Error.TooLate -> R.string.ride_creation_error_too_late
                ValidateBookingTimeAction.Result.Error.PrebookingNotPossible -> R.string.ride_creation_error_prebooking_not_possible
                ValidateBookingTimeAction.Result.Error.AdHocNotPossible -> R.string.ride_creation_error_ad_hoc_not_possible
            }
        }?.let { messageRes ->
            Maybe.just<Change>(
                Change.VerificationError(
                    message = TextRef.stringRes(messageRes),
                    invalidStep = Step.Type.TIME,
                )
            )
        } ?: Maybe.empty()
    }

    /**
     * In RxJava, a null from `fromCallable` completes the `Maybe` empty, so a passing check lets
     * `switchIfEmpty` continue to the inquiry.
     */
    private fun fixedStationValidation(state: State.Ready): Maybe<Change> = Maybe.fromCallable {
        val mustValidateStation = state.destinationMustBeStation

        return@fromCallable if (mustValidateStation) {
            val destination = state.step.confirmedDestination
            // An unconfirmed destination passes. A confirmed one fails when it is not a
            // `Location.Address` or is an address without a `stationId`.
            if (destination != null && (destination as? Location.Address)?.stationId == null) {
                Change.VerificationError(
                    message = TextRef.stringRes(R.string.ride_creation_error_no_fixed_station),
                    invalidStep = Step.Type.DESTINATION,
                )
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * Only Origin and Destination steps are checked against their area. Every other step passes,
     * and a passing step completes empty through the null return.
     */
    private fun areaValidation(
        step: Step,
    ): Maybe<Change> = Maybe.fromCallable {
        val isValidStep = when (step) {
            is Step.Time -> true
            is Step.Origin -> areaContainsPointAction(
                apiArea = step.area,
                point = step.origin.value.point
            )
            is Step.Destination -> areaContainsPointAction(
                apiArea = step.area,
                point = step.destination.value.point,
            )
            is Step.Options -> true
            is Step.Booking -> true
        }

        if (isValidStep) return@fromCallable null

        // The failing branch is reached only for Origin or Destination, since every other type was
        // marked valid above. The `error` call guards the exhaustive `when`.
        val message = when (step) {
            is Step.Origin -> R.string.ride_creation_error_invalid_origin
            is Step.Destination -> R.string.ride_creation_error_invalid_destination
            is Step.Time, is Step.Options, is Step.Booking -> error("Step may not have an invalid area: " + step.type)
        }

        Change.VerificationError(
            message = TextRef.stringRes(message),
            invalidStep = step.type,
        )
    }

    /**
     * `defer` postpones building the request and calling the server until subscription, which
     * happens only if every earlier check was empty.
     */
    private fun rideInquiry(
        step: Step,
        product: ApiProduct,
    ): Maybe<Change> = Maybe.defer {
        // A step with no inquiry request yields empty. The zip with the timer then completes
        // without a `Change`, and no reducer runs.
        val request = step.toInquiryRequest() ?: return@defer Maybe.empty<Change>()
        // The result is mapped before converting to `Maybe`, so every inquiry outcome, including
        // connectivity loss, becomes a `Change` rather than a stream error.
        inquireRideAction(product, request)
            .map { result -> result.toChange(request) }
            .toMaybe()
    }

    // Maps the inquiry result to a change; errors are attributed to the step the request was made for
    private fun InquireRideAction.Result.toChange(request: Request): Change {
        // Errors that carry no step of their own are blamed on the stage the request was made for.
        // For example, a `Request.Origin` that hits a connectivity error unconfirms the locations.
        val type = when (request) {
            is Request.Time -> Step.Type.TIME
            is Request.Origin -> Step.Type.ORIGIN
            is Request.Destination -> Step.Type.DESTINATION
        }
        return when (this) {
            is InquireRideAction.Result.Valid -> Change.InquirySuccess(request, this)
            is InquireRideAction.Result.Invalid -> Change.InquiryFailure(
                invalidSteps = mutableSetOf<Step.Type>().apply {
                    // All three flags are checked independently, and none being set yields an
                    // empty set, which the failure reducer treats as unexpected.
                    if (invalidTime) add(Step.Type.TIME)
                    if (invalidOrigin) add(Step.Type.ORIGIN)
                    if (invalidDestination) add(Step.Type.DESTINATION)
                },
                nextAvailability = nextAvailability,
                assistance = assistance,
            )
            is InquireRideAction.Result.UnknownError -> Change.VerificationError(
                message = message ?: TextRef.stringRes(R.string.common_error_generic),
                invalidStep = type,
            )
            InquireRideAction.Result.ConnectivityError -> Change.VerificationError(
                message = TextRef.stringRes(R.string.common_no_connection),
                invalidStep = type,
            )
        }
    }

    /**
     * These are the private events passed from the verification stream to the reducers in
     * `registerPrime`.
     */
    private sealed class Change {
        /**
         * This keeps the original request so the reducer can check that the step still matches
         * what was verified.
         */
        data class InquirySuccess(
            val request: Request,
            val result: InquireRideAction.Result.Valid,
        ) : Change()

        /**
         * `nextAvailability` is carried here but not used by the reducer.
         */
        data class InquiryFailure(
            val invalidSteps: Set<Step.Type>,
            val nextAvailability: Instant?,
            val assistance: Assistance?,
        ) : Change()

        /**
         * This is produced by the local checks and by inquiry errors. The message goes straight to
         * the snackbar, and `invalidStep` chooses the rollback.
         */
        data class VerificationError(
            val message: TextRef,
            val invalidStep: Step.Type,
        ) : Change()
    }
}
