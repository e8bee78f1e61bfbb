/*
 * Helper functions for the navigation state machine built on knot Effects. They restore the saved
 * State, pick the first workflow from the start and intent destinations, and turn navigation steps
 * into Action.SendCommand values that wrap NavigationProcessor commands. The workflow stack is a
 * read-only List<Workflow> whose last element is the top; the list helpers return new lists. The
 * State.Ready extensions pair each new state with its matching command so the two change together.
 */
@file:JvmName("NavigationViewModelKt")

package com.dormeria.ui.navigation

import androidx.lifecycle.SavedStateHandle
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.ui.navigation.model.Action
import com.dormeria.ui.navigation.model.Change
import com.dormeria.ui.navigation.model.State
import com.dormeria.ui.navigation.model.types.Workflow
import de.halfbit.knot.Effect

private const val TAG = "Navigation"

/**
 * Key under which the navigation State is read from the SavedStateHandle.
 */
private const val NAVIGATION_STATE_KEY = "navigation_state"

/**
 * Splash screen delay in seconds.
 */
private const val SPLASH_DELAY_SEC = 2L

/**
 * Falls back to a new Splashing state when nothing, or null, is stored under the key.
 */
internal fun findSavedState(savedStateHandle: SavedStateHandle): State {
    return savedStateHandle.get<State>(NAVIGATION_STATE_KEY) ?: State.Splashing()
}

/**
 * Builds the first Ready state with exactly one workflow and sends ReplaceAllWorkflows for it, so
 * the whole stack is reset to that destination.
 */
internal fun moveToReadyState(
        startDestination: Destination,
        intentDestination: Destination?
): Effect<State, Action> {
    // Priority compares by enum order, Low < Medium < High. A Ride.Status intent (Medium) against
    // a Low start destination takes over, leaving no pending deep link. The same intent against a
    // Splash start (High) becomes the pending deep link instead.
    val (mainDestination, pendingDeepLink) = when {
        intentDestination == null -> startDestination to null
        intentDestination.getPriority() >= startDestination.getPriority() -> {
            // The intent destination takes over if its priority is at least that of the start
            // destination.
            intentDestination to null
        }
        else -> {
            // Otherwise the intent destination is kept pending in the ready state.
            startDestination to intentDestination
        }
    }

    val replaceAll = replaceAllWorkflowsAction(mainDestination)
    val state = State.Ready(listOf(Workflow(mainDestination)), pendingDeepLink)
    return Effect.WithAction(state, replaceAll)
}

/**
 * These three workflow helpers return the narrower Action.SendCommand type, while the helpers
 * built on toAction return plain Action.
 */
internal fun pushWorkflowAction(destination: Destination) :
        Action.SendCommand = Action.SendCommand(
        NavigationProcessor.Command.PushWorkflow(
                destination
        )
)

internal fun replaceWorkflowAction(destination: Destination) :
        Action.SendCommand = Action.SendCommand(
        NavigationProcessor.Command.ReplaceWorkflow(
                destination
        )
)

internal fun replaceAllWorkflowsAction(destination: Destination) :
        Action.SendCommand = Action.SendCommand(
        NavigationProcessor.Command.ReplaceAllWorkflows(
                destination
        )
)

internal fun pushDestinationAction(destination: Destination) :
        Action = NavigationProcessor.Command.PushDestination(destination).toAction()

internal fun pushFragmentAction(fragment: androidx.fragment.app.Fragment) :
        Action = NavigationProcessor.Command.PushFragment(fragment).toAction()

internal fun replaceTopFragmentAction(fragment: androidx.fragment.app.Fragment) :
        Action = NavigationProcessor.Command.ReplaceTopFragment(fragment).toAction()

internal fun replaceTopDestinationAction(destination: Destination) :
        Action = NavigationProcessor.Command.ReplaceTopDestination(destination).toAction()

/**
 * Every command helper ends here; the command is wrapped unchanged.
 */
internal fun NavigationProcessor.Command.toAction(): Action = Action.SendCommand(this)

internal fun List<Workflow>.increaseTopScreenCount() = changeTop { it.copy(screens = it.screens + 1) }

internal fun List<Workflow>.decreaseTopScreenCount() = changeTop { it.copy(screens = it.screens - 1) }

/**
 * Rebuilds the list with only the last element changed: screen counts [1, 3] become [1, 4] after
 * increaseTopScreenCount. On an empty list, last() throws NoSuchElementException.
 */
private fun List<Workflow>.changeTop(change: (Workflow) -> Workflow) = dropLast(1) + change(last())

/**
 * Drops the top workflow and sends PopWorkflow in one Effect, so the state and the screen move
 * together; an empty workflows list stays empty.
 */
internal fun State.Ready.popWorkflow(): Effect<State, Action> = Effect.WithAction(
        state = copy(workflows = workflows.dropLast(1)),
        action = NavigationProcessor.Command.PopWorkflow.toAction()
)

/**
 * Resets the stack to one workflow, like moveToReadyState, but copy keeps the other Ready fields.
 */
internal fun State.Ready.replaceAllWorkflows(destination: Destination): Effect<State, Action> =
        Effect.WithAction(
                state = copy(workflows = listOf(Workflow(destination))),
                action = replaceAllWorkflowsAction(destination)
        )

/**
 * An empty list yields an empty list.
 */
internal fun List<Workflow>.removeAllExceptTop(): List<Workflow> {
    return this.takeLast(1)
}

/**
 * On an empty list this yields a single new workflow, since dropLast(1) of an empty list is empty.
 */
internal fun List<Workflow>.replaceTop(destination: Destination): List<Workflow> {
    return this.dropLast(1) + Workflow(destination)
}

internal fun List<Workflow>.push(destination: Destination): List<Workflow> {
    return this + Workflow(destination)
}

/**
 * Throws NoSuchElementException when there are no workflows.
 */
internal fun List<Workflow>.getTop(): Workflow {
    return last()
}

/**
 * Guards handlers that are valid only in Ready. Any other state throws IllegalStateException
 * naming the change and the state; otherwise block runs with the Ready state as its receiver.
 */
private fun State.expectReady(change: Change, block: State.Ready.() -> Effect<State, Action>): Effect<State, Action> {
    return if (this !is State.Ready) {
        error("Unexpected $change in $this")
    } else {
        block()
    }
}

private fun State.logState() {
    when (val state = this) {
        is State.Ready -> {
            // The DEBUG level is checked before each message, so the strings are built only when
            // debug logging is on.
            if (Logger.isLoggable(Severity.DEBUG)) {
                Logger.logDebug(TAG, "Ready, workflows:")
            }
            // One line per workflow, with index 0 at the bottom of the stack.
            state.workflows.forEachIndexed { index, workflow ->
                if (Logger.isLoggable(Severity.DEBUG)) {
                    Logger.logDebug(TAG, "  [$index] ${workflow.destination} (${workflow.screens} screens)")
                }
            }
        }
        else -> if (Logger.isLoggable(Severity.DEBUG)) {
            Logger.logDebug(TAG, this.toString())
        }
    }
}

/**
 * Six fixed destinations rank High and any Ride.Status ranks Medium, because that branch is a type
 * check rather than an equality check; everything else ranks Low.
 */
internal fun Destination.getPriority(): Priority {
    return when {
        this == Destination.User.Authentication ||
        this == Destination.User.Registration ||
        this == Destination.User.Onboarding ||
        this == Destination.Generic.Splash ||
        this == Destination.Generic.PermissionRationale ||
        this == Destination.Generic.TrackingPrimer -> Priority.High
        this is Destination.Ride.Status -> Priority.Medium
        else -> Priority.Low
    }
}
