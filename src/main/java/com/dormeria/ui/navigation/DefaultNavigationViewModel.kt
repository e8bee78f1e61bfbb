/*
 * Drives app navigation as a single Knot state machine: the public methods and a message-center
 * stream turn calls into Change events, and the reducer turns each Change into a new State
 * (Splashing before a start destination is known, Ready with a stack of workflows) plus optional
 * Actions. Actions run the splash timer, run workflow detection, or send NavigationProcessor
 * commands through a shared BufferingNavigationProcessor on the main thread. Every state is
 * written into the SavedStateHandle and read back as the initial state. start() must attach a
 * processor before commands can reach the screen, and stop() detaches it again.
 */
package com.dormeria.ui.navigation

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import com.dormeria.lib.knot.enableLogging
import com.dormeria.lib.knot.flowSource
import com.dormeria.lib.navigator.deeplink.DeepLinkParser
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.marketing.MessageCenterStreamer
import com.dormeria.ui.navigation.actions.DetectWorkflowAction
import com.dormeria.ui.navigation.model.Action
import com.dormeria.ui.navigation.model.Change
import com.dormeria.ui.navigation.model.State
import de.halfbit.knot.knot
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.mapNotNull

/**
 * The handler, main-thread check, scheduler and delay are constructor parameters with production
 * defaults, so tests can supply their own thread and timing control.
 */
internal class DefaultNavigationViewModel(
    private val detectWorkflow: DetectWorkflowAction,
    private val deepLinkParser: DeepLinkParser,
    private val messageCenterStreamer: MessageCenterStreamer,
    private val savedStateHandle: SavedStateHandle,
    private val mainHandler: Handler = Handler(Looper.getMainLooper()),
    private val isMainThread: () -> Boolean = { Thread.currentThread() == Looper.getMainLooper().thread },
    private val delayScheduler: Scheduler = Schedulers.computation(),
    private val delaySec: Long = 2
) : NavigationViewModel() {

    // Shared by the SendCommand watcher and by start/stop: start/stop swap its delegate, and the
    // watcher only ever calls process on the main thread.
    private val bufferingNavigationProcessor = BufferingNavigationProcessor(isMainThread)

    // The store is added to the view model's disposables, so its subscriptions end with the view
    // model.
    private val knot = knot<State, Change, Action> {

        enableLogging("Navigation")

        state {

            // The restored state may already be Ready, for example after process death, in which
            // case the splash path is skipped.
            initial = findSavedState(savedStateHandle)
            watchAll { state -> savedStateHandle["navigation_state"] = state }
        }

        events {
            flowSource {
                // Null message ids are dropped; any other id becomes an IntentDestination and gets
                // the same priority handling as a parsed deep link.
                messageCenterStreamer.actionOpenMessageCenter.mapNotNull { messageId ->
                    messageId?.let { Change.IntentDestination(Destination.User.MessageCenter.Message(it)) }
                }
            }
        }

        changes {

            reduce { change ->

                val state = this

                when (change) {

                    Change.Start -> when {
                        // The started flag makes Start take effect only once per Splashing state,
                        // so calling start() again after stop() does not restart the timer or
                        // detection.
                        state is State.Splashing && !state.started ->
                            state.copy(started = true)
                                .plus(Action.StartSplashDelay)
                                .plus(Action.DetectWorkflow)
                        else ->
                            state.only
                    }

                    // Clears a shown connectivity error before retrying;
                    // WorkflowConnectivityFailed sets it again if the retry also fails.
                    Change.DetectWorkflow -> when (state) {
                        is State.Splashing ->
                            state.copy(workflowConnectivityError = false).plus(Action.DetectWorkflow)
                        is State.Ready ->
                            state.copy(workflowConnectivityError = false).plus(Action.DetectWorkflow)
                    }

                    Change.WorkflowConnectivityFailed -> when (state) {
                        is State.Splashing ->
                            state.copy(workflowConnectivityError = true).only
                        is State.Ready ->
                            state.copy(workflowConnectivityError = true).only
                    }

                    Change.SplashDelayPassed -> when (state) {
                        is State.Splashing ->
                            when {
                                // Splashing ends only when both the delay and a start destination
                                // are present: if detection has not finished yet, only the flag is
                                // recorded and WorkflowDetected finishes the move to Ready later.
                                state.startDestination == null -> state.copy(splashDelayPassed = true).only
                                else -> moveToReadyState(state.startDestination, state.intentDestination)
                            }
                        else ->
                            state.unexpected(change)
                    }

                    is Change.WorkflowDetected -> when (state) {
                        is State.Splashing ->
                            (state.startDestination ?: change.destination ?: Destination.Ride.Creation()).let {
                                // A start destination that was already set, for example by
                                // ReplaceAllWorkflows during the splash, wins over the detected
                                // one, and Ride.Creation is the fallback when both are null.
                                if (state.splashDelayPassed) {
                                    moveToReadyState(
                                        startDestination = it,
                                        intentDestination = state.intentDestination
                                    )
                                } else {
                                    // Delay still running: keep the destination so that
                                    // SplashDelayPassed can move to Ready.
                                    state.copy(startDestination = it).only
                                }
                            }

                        is State.Ready -> when (change.destination) {
                            // When Ready, a null detected destination means the current workflow
                            // is done: it is popped, or the stack is reset to Ride.Creation if it
                            // was the only one.
                            null ->
                                if (state.workflows.size > 1) {
                                    state.popWorkflow()
                                } else {
                                    state.replaceAllWorkflows(Destination.Ride.Creation())
                                }

                            else -> when {
                                // A root workflow resets the whole stack; any other workflow only
                                // swaps the top entry.
                                change.isRootWorkflow -> state.replaceAllWorkflows(change.destination)
                                else ->
                                    state.copy(workflows = state.workflows.replaceTop(change.destination))
                                        .plus(replaceWorkflowAction(change.destination))
                            }
                        }
                    }

                    is Change.StartWorkflow -> when (state) {
                        is State.Ready ->
                            state.copy(
                                workflows = state.workflows.push(change.destination)
                            ).plus(pushWorkflowAction(change.destination))
                        else -> error("Unexpected $change in $state")
                    }

                    // Finishing a workflow never pops directly: a pending destination takes over
                    // if there is one, otherwise detection runs again and its WorkflowDetected
                    // result decides, where null pops.
                    Change.FinishWorkflow -> when (state) {
                        is State.Splashing ->
                            state.only
                        is State.Ready ->
                            state.pendingDestination?.let { pendingDestination ->
                                state.copy(pendingDestination = null).replaceAllWorkflows(pendingDestination)
                            } ?: state.plus(Action.DetectWorkflow)
                    }

                    // Keeps only the top workflow in the state and sends no command, so the
                    // visible screen stays the same.
                    Change.ClearOtherWorkflows -> when (state) {
                        is State.Ready ->
                            state.copy(
                                workflows = state.workflows.removeAllExceptTop()
                            ).only
                        else -> error("Unexpected $change in $state")
                    }

                    is Change.NavigateToDestination -> when (state) {
                        is State.Ready ->
                            state.copy(
                                workflows = state.workflows.increaseTopScreenCount()
                            ).plus(pushDestinationAction(change.destination))
                        else -> error("Unexpected $change in $state")
                    }

                    is Change.NavigateToFragment -> when (state) {
                        is State.Ready ->
                            state.copy(
                                workflows = state.workflows.increaseTopScreenCount()
                            ).plus(pushFragmentAction(change.fragment))
                        else -> error("Unexpected $change in $state")
                    }

                    is Change.ReplaceAllWorkflows -> when (state) {
                        is State.Splashing ->
                            state.copy(
                                startDestination = change.destination
                            ).run {
                                // If the splash delay has already passed, detection is started so
                                // that its WorkflowDetected moves to Ready with this stored
                                // destination; otherwise SplashDelayPassed does that once
                                // detection has delivered.
                                plus(
                                    when {
                                        splashDelayPassed -> Action.DetectWorkflow
                                        else -> null
                                    }
                                )
                            }
                        is State.Ready ->
                            state.replaceAllWorkflows(change.destination)
                    }

                    // Back while splashing closes the activity.
                    Change.NavigateBack -> when (state) {
                        is State.Splashing ->
                            state.plus(NavigationProcessor.Command.FinishActivity.toAction())
                        is State.Ready ->
                            when {
                                // The screen count of the top workflow decides: with 3 screens it
                                // drops to 2 and the top fragment is popped; with 1 screen and 2
                                // workflows the workflow is popped; with 1 screen and 1 workflow
                                // the activity finishes.
                                state.workflows.getTop().screens == 1 ->
                                    when {
                                        state.workflows.size > 1 -> state.popWorkflow()
                                        else -> state.plus(NavigationProcessor.Command.FinishActivity.toAction())
                                    }
                                else ->
                                    state.copy(
                                        workflows = state.workflows.decreaseTopScreenCount()
                                    ).plus(NavigationProcessor.Command.PopFragment.toAction())
                            }
                    }

                    is Change.IntentDestination -> when (state) {
                        is State.Splashing ->
                            state.copy(intentDestination = change.destination).only

                        // A destination with lower priority than the current workflow is kept as pending
                        is State.Ready ->
                            when {
                                // On equal priority the incoming destination replaces all
                                // workflows; a pending one is only used by a later FinishWorkflow.
                                state.workflows.getTop().destination.getPriority() <= change.destination.getPriority() ->
                                    state.replaceAllWorkflows(change.destination)
                                else ->
                                    state.copy(pendingDestination = change.destination).only
                            }
                    }

                    is Change.ReplaceWithFragment -> when (state) {
                        is State.Ready ->
                            state.plus(replaceTopFragmentAction(change.fragment))
                        else -> error("Unexpected $change in $state")
                    }

                    is Change.ReplaceWithDestination -> when (state) {
                        is State.Ready ->
                            state.plus(replaceTopDestinationAction(change.destination))
                        else -> error("Unexpected $change in $state")
                    }
                }
            }
        }

        actions {

            // Start emits StartSplashDelay at most once per Splashing state, so normally only one
            // timer is running.
            perform<Action.StartSplashDelay> {
                flatMapSingle {
                    // Runs on delayScheduler, which defaults to the computation scheduler, and
                    // waits delaySec, 2 seconds by default, before emitting SplashDelayPassed.
                    Single.timer(delaySec, TimeUnit.SECONDS, delayScheduler)
                        .map { Change.SplashDelayPassed }
                }
            }

            perform<Action.DetectWorkflow> {
                // switchMapSingle drops an earlier detection still in flight, so only the result
                // of the latest DetectWorkflow becomes a Change.
                switchMapSingle {
                    detectWorkflow.invoke()
                        .map { result ->
                            when (result) {
                                is DetectWorkflowAction.Result.Success ->
                                    Change.WorkflowDetected(result.destination, result.isRootWorkflow)
                                is DetectWorkflowAction.Result.ConnectivityFailure ->
                                    Change.WorkflowConnectivityFailed
                                // A generic failure maps back to Change.DetectWorkflow, which
                                // starts detection again at once without showing an error.
                                DetectWorkflowAction.Result.GenericFailure ->
                                    Change.DetectWorkflow
                            }
                        }
                }
            }

            // The processor is only called on the main thread: off the main thread the command is
            // posted to mainHandler, so commands from several threads keep their posting order.
            watch<Action.SendCommand> { action ->
                if (isMainThread()) {
                    bufferingNavigationProcessor.process(action.command)
                } else {
                    mainHandler.post {
                        bufferingNavigationProcessor.process(action.command)
                    }
                }
            }
        }
    }.also { disposables += it }


    // Emits only when the flag actually changes, not on every state update.
    override val workflowConnectivityError: Observable<Boolean> = knot.state
        .map { it.workflowConnectivityError }
        .distinctUntilChanged()

    // Intents that the parser does not turn into a destination are ignored.
    override fun onIntent(intent: Intent) {
        deepLinkParser.parse(intent)?.let { knot.change.accept(Change.IntentDestination(it)) }
    }

    override fun retryDetectWorkflow() {
        knot.change.accept(Change.DetectWorkflow)
    }

    // The delegate is set before processCommands is called and before Start is sent, so commands
    // emitted by Start find a processor attached.
    override fun start(navigationProcessor: NavigationProcessor) {
        bufferingNavigationProcessor.delegate = navigationProcessor
        bufferingNavigationProcessor.processCommands()
        knot.change.accept(Change.Start)
    }

    // Only the delegate is cleared: the state machine keeps running, and commands from now on go
    // to the buffering processor without a delegate.
    override fun stop() {
        bufferingNavigationProcessor.delegate = null
    }

    // The reducer rejects this unless the state is Ready, and the same holds for the other
    // navigation calls below that only handle Ready.
    override fun startWorkflow(destination: Destination) {
        knot.change.accept(Change.StartWorkflow(destination))
    }

    override fun finishWorkflow() {
        knot.change.accept(Change.FinishWorkflow)
    }

    override fun clearOtherWorkflows() {
        knot.change.accept(Change.ClearOtherWorkflows)
    }

    override fun navigateTo(fragment: Fragment) {
        knot.change.accept(Change.NavigateToFragment(fragment))
    }

    override fun replaceTopWith(fragment: Fragment) {
        knot.change.accept(Change.ReplaceWithFragment(fragment))
    }

    override fun replaceAllWorkflows(destination: Destination) {
        knot.change.accept(Change.ReplaceAllWorkflows(destination))
    }

    override fun navigateTo(destination: Destination) {
        knot.change.accept(Change.NavigateToDestination(destination))
    }

    override fun replaceTopWith(destination: Destination) {
        knot.change.accept(Change.ReplaceWithDestination(destination))
    }

    override fun navigateBack() {
        knot.change.accept(Change.NavigateBack)
    }
}
