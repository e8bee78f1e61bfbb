/*
 * Runs the tracking-consent primer screen as a Knot state machine. One Initialize change at start
 * fetches the privacy policy URL, then the screen waits for the user to grant or decline tracking,
 * saves that choice and finishes. User callbacks push changes into the knot. The reducer turns
 * each change into a new State, sometimes with an Action, and action handlers call
 * TrackingPrimerActions and turn the results back into changes. Every screen-facing stream is
 * derived from knot.state, except the error stream, which a PublishSubject drives.
 */
package com.dormeria.lib.tracking.primer

import com.dormeria.lib.knot.enableLogging
import com.dormeria.textref.TextRef
import com.dormeria.utils.extensions.mapNotNull
import de.halfbit.knot.Knot
import de.halfbit.knot.knot
import io.reactivex.Observable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

internal class DefaultTrackingPrimerViewModel @Inject constructor(
    private val actions: TrackingPrimerActions
) : TrackingPrimerViewModel() {

    private val knot = createKnot()

    init {
        // Adds the knot to the inherited disposables so that it is disposed along with them.
        disposables += knot
    }

    /**
     * Carries one-shot error signals; as a PublishSubject, it drops any signal emitted while
     * actionShowError has no subscriber.
     */
    private val errors = PublishSubject.create<Unit>()

    /**
     * States whose privacyPolicyUrl is null emit nothing, so subscribers only ever receive a known
     * URL.
     */
    private val policyUrl = knot.state.mapNotNull { it.privacyPolicyUrl }
    /**
     * True only in AwaitingUserChoice, so interaction is off while loading, saving, failed or
     * finished.
     */
    private val interactionEnabled = knot.state.map { it is State.AwaitingUserChoice }
    private val retryShown = knot.state.map { it is State.InitializingFailed }
    private val leaveScreen = knot.state.mapNotNull { if (it is State.Finished) Unit else null }
    private val showError = errors.map { TextRef.stringRes(R.string.common_error_generic) }

    private fun createKnot(): Knot<State, Change> = knot {
        enableLogging("TrackingPrimerViewModel")

        state {
            initial = State.Initial
        }

        events {
            source { Observable.just(Change.Initialize) }
        }

        changes {
            // Inside reduce, this is the current state; the reducer does not check it, so any
            // change is accepted in any state.
            reduce { change ->
                when (change) {
                    Change.Initialize -> {
                        State.Initializing + Action.Initialize
                    }
                    is Change.Initialize.Success -> {
                        State.AwaitingUserChoice(
                            privacyPolicyUrl = change.privacyPolicyUrl
                        ).only
                    }
                    Change.Initialize.Error -> {
                        State.InitializingFailed.only
                    }
                    is Change.SaveChoice -> {
                        // Carries the current URL forward so it stays available while saving; the
                        // chosen flag travels in the action.
                        State.SavingChoice(
                            privacyPolicyUrl = this.privacyPolicyUrl
                        ) + Action.SaveChoice(change.tracking)
                    }
                    Change.SaveChoice.Success -> {
                        State.Finished(
                            privacyPolicyUrl = this.privacyPolicyUrl
                        ).only
                    }
                    Change.SaveChoice.Error -> {
                        // Returns to AwaitingUserChoice with the same URL so the user can choose
                        // again, and ShowError raises the error signal.
                        State.AwaitingUserChoice(
                            privacyPolicyUrl = this.privacyPolicyUrl
                        ) + Action.ShowError
                    }
                }
            }
        }

        actions {
            perform<Action.Initialize> {
                // switchMapSingle drops a pending fetch when a new Initialize arrives, so only the
                // latest retry's result becomes a change.
                switchMapSingle {
                    actions.getPrivacyPolicyUrl().map { result ->
                        when (result) {
                            is PrivacyPolicyResult.Success -> Change.Initialize.Success(
                                privacyPolicyUrl = result.privacyPolicyUrl
                            )
                            PrivacyPolicyResult.Error -> Change.Initialize.Error
                        }
                    }
                }
            }

            perform<Action.SaveChoice> {
                switchMapSingle { action ->
                    actions.patchUser(action.tracking).map { patchUserResult ->
                        when (patchUserResult) {
                            PatchUserResult.Success -> Change.SaveChoice.Success
                            PatchUserResult.Error -> Change.SaveChoice.Error
                        }
                    }
                }
            }

            // watch runs a side effect without producing any change.
            watch<Action.ShowError> {
                errors.onNext(Unit)
            }
        }
    }

    override val privacyPolicyUrl: Observable<String>
        get() = policyUrl

    override val isInteractionEnabled: Observable<Boolean>
        get() = interactionEnabled

    override val isRetryShown: Observable<Boolean>
        get() = retryShown

    override val actionLeaveScreen: Observable<Unit>
        get() = leaveScreen

    override val actionShowError: Observable<TextRef>
        get() = showError

    override fun onNoClicked() {
        // false means tracking is declined; onGrantClicked sends true.
        knot.change.accept(Change.SaveChoice(false))
    }

    override fun onGrantClicked() {
        knot.change.accept(Change.SaveChoice(true))
    }

    override fun onRetryClicked() {
        // Re-runs the same Initialize path that the start-up event triggers.
        knot.change.accept(Change.Initialize)
    }
}
