/*
 * Drives the navigation view model with fakes. Workflow detection answers one given destination as
 * a root workflow, every intent parses to the same ride status, and the message center emits
 * nothing. Each navigation command is recorded in order. The start helper delivers an intent
 * before start, so a pending destination exists during the splash, then moves a test scheduler on
 * by two seconds. The tests check the order of the detected destination and the pending ride
 * status, and what back does after the ride status has replaced all workflows.
 */
package com.dormeria.ui.navigation

import android.content.Intent
import androidx.lifecycle.SavedStateHandle
import com.dormeria.lib.navigator.deeplink.DeepLinkParser
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.marketing.MessageCenterStreamer
import com.dormeria.ui.navigation.NavigationProcessor.Command
import com.dormeria.ui.navigation.actions.DetectWorkflowAction
import io.reactivex.Single
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultNavigationViewModelTest {

    private val commands = mutableListOf<Command>()
    private val rideStatus = Destination.Ride.Status(rideId = "ride-1", fromBookings = false)

    /**
     * Starts the navigation as the activity does: a ride notification is opened while the splash
     * shows, detection answers [detected], and the splash delay passes.
     */
    private fun startWithPendingRideStatus(detected: Destination): DefaultNavigationViewModel {
        // Virtual time: nothing scheduled on it runs until the helper advances it below.
        val delayScheduler = TestScheduler()
        return DefaultNavigationViewModel(
            detectWorkflow = object : DetectWorkflowAction {
                override fun invoke() = Single.just<DetectWorkflowAction.Result>(
                    DetectWorkflowAction.Result.Success(detected, isRootWorkflow = true)
                )
            },
            deepLinkParser = object : DeepLinkParser {
                override fun parse(intent: Intent) = rideStatus
            },
            messageCenterStreamer = object : MessageCenterStreamer {
                override val actionOpenMessageCenter: Flow<String?> = emptyFlow()
            },
            savedStateHandle = SavedStateHandle(),
            isMainThread = { true },
            delayScheduler = delayScheduler,
        ).apply {
            // The intent arrives before start, as when a notification is opened during the splash.
            onIntent(Intent())
            start(object : NavigationProcessor {
                override fun process(command: Command) {
                    commands += command
                }
            })
            // Advances the virtual clock by two seconds; the tests expect their first command once
            // this has run.
            delayScheduler.advanceTimeBy(2, TimeUnit.SECONDS)
        }
    }

    @Test
    fun detectedLoginComesBeforeThePendingRideStatus() {
        val navigation = startWithPendingRideStatus(Destination.User.Authentication)

        // Authentication is the only command so far; the ride status is still held back.
        assertEquals(listOf(Command.ReplaceAllWorkflows(Destination.User.Authentication)), commands)

        // Finishing the login workflow releases the pending ride status, which replaces all
        // workflows.
        navigation.finishWorkflow()
        assertEquals(Command.ReplaceAllWorkflows(rideStatus), commands.last())
    }

    @Test
    fun finishingWithAPendingDestinationLeavesItAsTheOnlyWorkflow() {
        val navigation = startWithPendingRideStatus(Destination.User.Authentication)
        navigation.startWorkflow(Destination.User.Registration)

        // Finishing Registration releases the pending ride status. The assertion below drops the
        // first command, the authentication replacement.
        navigation.finishWorkflow()
        navigation.navigateBack()

        // All workflows were replaced by the ride status, so back leaves the app instead of
        // popping to an empty container.
        assertEquals(
            listOf(
                Command.PushWorkflow(Destination.User.Registration),
                Command.ReplaceAllWorkflows(rideStatus),
                Command.FinishActivity,
            ),
            commands.drop(1)
        )
    }

    @Test
    fun anIntentOfHigherPriorityThanTheDetectedWorkflowIsShownAtOnce() {
        // Detected ride creation ranks below the ride status, so the ride status replaces all
        // workflows at once and no command for creation is issued.
        startWithPendingRideStatus(Destination.Ride.Creation())

        assertEquals(listOf(Command.ReplaceAllWorkflows(rideStatus)), commands)
    }
}
