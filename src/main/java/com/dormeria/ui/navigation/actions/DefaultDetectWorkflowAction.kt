/*
 * Decides which navigation destination a starting workflow should lead to by running a fixed
 * series of checks: authentication, bootstrap loading, session start, registration, missing email,
 * marketing, onboarding, tracking, permissions, product picker, failed payments and an active
 * ride. Each check returns either a Detection.Result (a destination) or nothing, as a nullable
 * value, a Maybe or a suspend call. invoke hands the checks to a Detection in a set order and
 * returns what its execute() produces as a Single. The only state written here is the
 * skipFailedPaymentsPriming flag, which the failed-payment check reads and then sets.
 */
package com.dormeria.ui.navigation.actions

import com.dormeria.api.models.ApiBookingState
import com.dormeria.api.models.ApiRideResponse
import com.dormeria.feature.failedpayment.primer.action.ShouldShowFailedPaymentsPrimingAction
import com.dormeria.feature.user.missing.email.UserHasMissingEmailAction
import com.dormeria.lib.local.storage.PersistedValue
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.lib.product.picker.primer.action.ShouldShowProductPickerPrimerAction
import com.dormeria.lib.session.StartSessionAction
import com.dormeria.lib.tracking.TrackingConfiguration
import com.dormeria.lib.tracking.TrackingStatus
import com.dormeria.marketing.primer.action.ShouldShowMarketingPrimerAction
import com.dormeria.plugins.authorization.UserAuthRepository
import com.dormeria.plugins.bootstrap.BootstrapRepository
import com.dormeria.plugins.permission.Permission
import com.dormeria.plugins.permission.PermissionRationaleSuppression
import com.dormeria.plugins.permission.PermissionRepository
import com.dormeria.plugins.ride.CurrentRideRepository
import com.dormeria.plugins.userprofile.UserProfile
import com.dormeria.plugins.userprofile.UserProfileRepository
import com.dormeria.ui.screens.onboarding.OnboardingPersistedValue
import com.dormeria.utils.rx.fibonacciSequence
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.rx2.rxMaybe
import kotlinx.coroutines.rx2.rxSingle

/**
 * The primary constructor takes the skip flag as a supplier, so each call of failedPaymentPrimer
 * reads it afresh rather than keeping a value captured at construction.
 */
internal class DefaultDetectWorkflowAction(
    private val userAuthRepository: UserAuthRepository,
    private val bootstrapRepository: BootstrapRepository,
    private val startSessionAction: StartSessionAction,
    private val userProfileRepository: UserProfileRepository,
    private val currentRideRepository: CurrentRideRepository,
    private val permissionRepository: PermissionRepository,
    private val trackingConfiguration: TrackingConfiguration,
    private val permissionRationaleSuppression: PermissionRationaleSuppression,
    @OnboardingPersistedValue private val didShowOnboarding: PersistedValue<Boolean>,
    private val shouldShowProductPickerPrimerAction: ShouldShowProductPickerPrimerAction,
    private val shouldShowMarketingPrimerAction: ShouldShowMarketingPrimerAction,
    private val shouldShowFailedPaymentsPrimingAction: ShouldShowFailedPaymentsPrimingAction,
    private val skipFailedPaymentsPrimingAction: () -> (Boolean),
    private val userHasMissingEmailAction: UserHasMissingEmailAction
) : DetectWorkflowAction {

    /**
     * The injected constructor wires the supplier to read the skipFailedPaymentsPriming flag, the
     * same flag failedPaymentPrimer later writes.
     */
    @Inject
    constructor(
        userAuthRepository: UserAuthRepository,
        bootstrapRepository: BootstrapRepository,
        startSessionAction: StartSessionAction,
        userProfileRepository: UserProfileRepository,
        currentRideRepository: CurrentRideRepository,
        permissionRepository: PermissionRepository,
        trackingConfiguration: TrackingConfiguration,
        permissionRationaleSuppression: PermissionRationaleSuppression,
        @OnboardingPersistedValue didShowOnboarding: PersistedValue<Boolean>,
        shouldShowProductPickerPrimerAction: ShouldShowProductPickerPrimerAction,
        shouldShowMarketingPrimerAction: ShouldShowMarketingPrimerAction,
        shouldShowFailedPaymentsPrimingAction: ShouldShowFailedPaymentsPrimingAction,
        userHasMissingEmailAction: UserHasMissingEmailAction
    ) : this(
        userAuthRepository = userAuthRepository,
        bootstrapRepository = bootstrapRepository,
        startSessionAction = startSessionAction,
        userProfileRepository = userProfileRepository,
        currentRideRepository = currentRideRepository,
        permissionRepository = permissionRepository,
        trackingConfiguration = trackingConfiguration,
        permissionRationaleSuppression = permissionRationaleSuppression,
        didShowOnboarding = didShowOnboarding,
        shouldShowProductPickerPrimerAction = shouldShowProductPickerPrimerAction,
        shouldShowMarketingPrimerAction = shouldShowMarketingPrimerAction,
        shouldShowFailedPaymentsPrimingAction = shouldShowFailedPaymentsPrimingAction,
        skipFailedPaymentsPrimingAction = { skipFailedPaymentsPriming },
        userHasMissingEmailAction = userHasMissingEmailAction
    )

    /**
     * A missing auth value makes authentication the destination and marks it as a root workflow.
     * Any non-null value passes this check.
     */
    private fun userAuthentication(): Detection.Result? = if (userAuthRepository.userAuthValue == null) {
        Detection.Result(
            destination = Destination.User.Authentication,
            isRootWorkflow = true
        )
    } else null

    // Only waits for the bootstrap to be loaded; never leads to a destination.
    private fun bootstrap(): Maybe<Detection.Result> = bootstrapRepository.getBootstrap()
        .flatMapMaybe<Detection.Result> { Maybe.empty() }

    // Retries starting the session with growing delays until it succeeds.
    private suspend fun startSession(): Detection.Result? {
        // The delays are the values of fibonacciSequence(10) multiplied by 1,000, which delay()
        // treats as milliseconds. The iterator lives outside the loop, so each failure waits for
        // the next value in the sequence.
        val backoffDurations = fibonacciSequence(10).map { it * 1_000 }.iterator()
        while (true) {
            // The auth value is read again on every attempt. If it is missing, requireNotNull
            // throws, so this check depends on userAuthentication being registered earlier.
            val sessionValue = requireNotNull(userAuthRepository.userAuthValue) { "User not authenticated" }
            when (startSessionAction.invoke(sessionValue)) {
                // Success yields null, meaning no destination. Failure falls through to the delay
                // and a retry.
                StartSessionAction.Result.Success -> return null
                StartSessionAction.Result.Failure -> Unit
            }
            delay(backoffDurations.next())
        }
    }

    /**
     * Only the first emitted profile is used. A null profile and an unregistered profile both lead
     * to registration.
     */
    private fun userRegistration(): Maybe<Detection.Result> = userProfileRepository.userProfile
        .firstOrError()
        .flatMapMaybe { (userProfile: UserProfile?) ->
            if (userProfile == null || !userProfile.isRegistered) {
                Maybe.just(Detection.Result(destination = Destination.User.Registration))
            } else {
                Maybe.empty()
            }
        }

    /**
     * Returning null from rxMaybe completes the Maybe empty, so no destination is chosen.
     */
    private fun missingEmail(): Maybe<Detection.Result> = rxMaybe {
        when (val result = userHasMissingEmailAction()) {
            is UserHasMissingEmailAction.Result.Success ->
                if (result.hasMissingEmail) {
                    Detection.Result(Destination.Generic.MissingEmail)
                } else {
                    null
                }
            // An error while checking the email is treated the same as having an email, so a
            // failed lookup does not block the flow.
            UserHasMissingEmailAction.Result.Error -> null
        }
    }

    /**
     * The persisted flag is read synchronously. While it is false, onboarding is chosen.
     */
    private fun onboarding(): Detection.Result? = if (!didShowOnboarding.value) {
        Detection.Result(Destination.User.Onboarding)
    } else null

    /**
     * Only DecisionPending, taken from the first emitted status, leads to the tracking primer.
     * Every other status yields nothing.
     */
    private fun trackingPriming(): Maybe<Detection.Result> = trackingConfiguration.trackingStatus
        .firstOrError()
        .flatMapMaybe { trackingStatus ->
            if (trackingStatus == TrackingStatus.DecisionPending) {
                Maybe.just(Detection.Result(Destination.Generic.TrackingPrimer))
            } else {
                Maybe.empty()
            }
        }

    private fun marketingPriming(): Maybe<Detection.Result> = shouldShowMarketingPrimerAction()
        .flatMapMaybe { shouldShow ->
            if (shouldShow) {
                Maybe.just(Detection.Result(Destination.Generic.MarketingPrimer))
            } else {
                Maybe.empty()
            }
        }

    /**
     * The rationale is shown only for DENIED_ONCE or NOT_ASKED. Even then, an enabled suppression
     * skips it.
     */
    private fun permissionsPriming(): Detection.Result? {
        val currentPermission = permissionRepository.currentPermission
        return if ((currentPermission == Permission.DENIED_ONCE || currentPermission == Permission.NOT_ASKED) &&
            !permissionRationaleSuppression.enabled
        ) {
            Detection.Result(Destination.Generic.PermissionRationale)
        } else null
    }

    private fun productPickerPrimer(): Maybe<Detection.Result> = shouldShowProductPickerPrimerAction()
        .flatMapMaybe { shouldShow ->
            if (shouldShow) {
                Maybe.just(Detection.Result(Destination.Generic.ProductPickerPrimer))
            } else {
                Maybe.empty()
            }
        }

    /**
     * The skip flag is read before it is set to true, so the first call after the flag is cleared
     * can still offer the primer. Because the flag is set whatever the outcome, later calls skip
     * it until something clears the flag again.
     */
    private fun failedPaymentPrimer(): Maybe<Detection.Result> = rxMaybe(Dispatchers.Unconfined) {
        val initialSkipFailedPaymentsPriming = skipFailedPaymentsPrimingAction()
        skipFailedPaymentsPriming = true
        // Because && short-circuits, shouldShowFailedPaymentsPrimingAction is not called when
        // skipping.
        if (!initialSkipFailedPaymentsPriming && shouldShowFailedPaymentsPrimingAction()) {
            Detection.Result(Destination.Generic.FailedPaymentPrimer)
        } else {
            null
        }
    }

    /**
     * The ride is taken as the first component of the response. If the ride or its id is null, or
     * the ride has not started, there is no destination.
     */
    private fun currentRide(): Maybe<Detection.Result> = currentRideRepository.getCurrentRide()
        .flatMapMaybe { (ride) ->
            val rideId = ride?.id
            if (rideId == null || ride == null || ride.notStarted) {
                Maybe.empty()
            } else {
                // For example, a ride with id 42 in state READY leads to Booking(42). A ride in
                // any other started state leads to Status(42) with fromBookings set to false.
                val destination = if (ride.inCreation) {
                    Destination.Ride.Booking(rideId = rideId)
                } else {
                    Destination.Ride.Status(rideId = rideId, fromBookings = false)
                }
                Maybe.just(Detection.Result(destination = destination))
            }
        }

    private val ApiRideResponse.notStarted
        get() = state == ApiBookingState.NOT_STARTED
    /**
     * SEARCHING, READY and PASSENGER_ACCEPTED count as a ride still being created.
     */
    private val ApiRideResponse.inCreation
        get() =
            state == ApiBookingState.SEARCHING || state == ApiBookingState.READY || state == ApiBookingState.PASSENGER_ACCEPTED

    /**
     * Runs on Dispatchers.Unconfined, and the Single emits whatever Detection.execute() returns.
     * detect takes plain nullable checks, detectAsync takes Maybe checks and detectSuspend takes
     * suspend checks.
     */
    override fun invoke(): Single<DetectWorkflowAction.Result> = rxSingle(Dispatchers.Unconfined) {
        // The registration order matters. For example, startSession needs the auth value checked
        // by userAuthentication, and bootstrap comes before every check after it.
        return@rxSingle Detection().run {
            detect(this@DefaultDetectWorkflowAction::userAuthentication)
            detectAsync(this@DefaultDetectWorkflowAction::bootstrap)
            detectSuspend(this@DefaultDetectWorkflowAction::startSession)
            detectAsync(this@DefaultDetectWorkflowAction::userRegistration)
            detectAsync(this@DefaultDetectWorkflowAction::missingEmail)
            detectAsync(this@DefaultDetectWorkflowAction::marketingPriming)
            detect(this@DefaultDetectWorkflowAction::onboarding)
            detectAsync(this@DefaultDetectWorkflowAction::trackingPriming)
            detect(this@DefaultDetectWorkflowAction::permissionsPriming)
            detectAsync(this@DefaultDetectWorkflowAction::productPickerPrimer)
            detectAsync(this@DefaultDetectWorkflowAction::failedPaymentPrimer)
            detectAsync(this@DefaultDetectWorkflowAction::currentRide)
            execute()
        }
    }
}
