/*
 * A view model for a screen that collects a missing email address, built on a knot state machine
 * whose state moves from Ready to Saving to Done. UI calls push Email and Save changes into the
 * reducer, and the Save action calls the profile edit use case and feeds Success or Failure back
 * in as changes. A one-time profile load reports whether the current terms are accepted. Errors
 * and the terms dialog go out through a separate signal subject, while the email, completion and
 * enablement streams are derived from state.
 */
package com.dormeria.feature.user.missing.email

import com.dormeria.domain.user.actions.EditUserProfileAction
import com.dormeria.lib.knot.enableLogging
import com.dormeria.lib.user.actions.GetUserProfileAction
import com.dormeria.textref.TextRef
import de.halfbit.knot.knot
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

internal class DefaultMissingEmailViewModel @Inject constructor(
    private val getUserProfileAction: GetUserProfileAction,
    private val editUserProfileAction: EditUserProfileAction
) : MissingEmailViewModel() {
    /**
     * A PublishSubject does not replay, so a signal emitted while nothing is subscribed is lost.
     */
    private val signaler: PublishSubject<Signal> = PublishSubject.create()

    private val knot = knot<State, Change, Action> {
        enableLogging("MissingEmailViewModel")

        state {
            // Starting with an empty email means isConfirmEnabled first emits false.
            initial = State.Ready("")
        }

        changes {
            reduce { change ->
                when (val state = this) {
                    is State.Ready -> {
                        when (change) {
                            is Change.Email -> state.copy(email = change.email).only
                            // Entering Saving disables input and emits exactly one Save action. A
                            // second Save is ignored in Saving, so at most one edit request
                            // runs at a time.
                            Change.Save -> State.Saving(state.email) + Action.Save(state.email)
                            is Change.CurrentTermsAccepted -> {
                                // The flag is nullable: true, and null from a failed or
                                // interrupted profile load, both leave the state alone, so only an
                                // explicit false shows the terms dialog.
                                if (change.accepted == false) {
                                    state + Action.ShowTosDialog
                                } else {
                                    state.only
                                }
                            }
                            else -> state.unexpected(change)
                        }
                    }
                    is State.Saving -> {
                        when (change) {
                            // Done is terminal: any later change, including a late terms result,
                            // reaches unexpected.
                            Change.Save.Success -> State.Done.only
                            is Change.Save.Failure -> State.Ready(state.email) + Action.ShowErrorMessage
                            Change.Save -> state.only
                            is Change.CurrentTermsAccepted -> {
                                if (change.accepted == false) {
                                    state + Action.ShowTosDialog
                                } else {
                                    state.only
                                }
                            }
                            else -> state.unexpected(change)
                        }
                    }
                    State.Done -> {
                        state.unexpected(change)
                    }
                }
            }
        }

        actions {
            perform<Action.Save> {
                // Each edit result is mapped to a change and fed back into the reducer.
                flatMapSingle { action ->
                    editUserProfileAction(emailAddress = action.email)
                        .map { result ->
                            when (result) {
                                EditUserProfileAction.Result.Success -> Change.Save.Success
                                EditUserProfileAction.Result.Failure -> Change.Save.Failure
                            }
                        }
                }
            }

            watch<Action.ShowErrorMessage> {
                signaler.onNext(Signal.Error(TextRef.stringRes(R.string.common_error_generic)))
            }

            watch<Action.ShowTosDialog> {
                signaler.onNext(Signal.ShowTosDialog)
            }
        }

        events {
            source {
                // The profile is requested once when the knot starts, and its single result
                // becomes one CurrentTermsAccepted change.
                getUserProfileAction()
                    .toObservable()
                    .map { result ->
                        when (result) {
                            is GetUserProfileAction.Result.Success -> {
                                Change.CurrentTermsAccepted(result.userProfile.currentTermsAccepted)
                            }
                            GetUserProfileAction.Result.Error -> {
                                Change.CurrentTermsAccepted(null)
                            }
                            GetUserProfileAction.Result.Interrupted -> {
                                Change.CurrentTermsAccepted(null)
                            }
                        }
                    }
            }
        }
    }

    init {
        // Adding the knot to disposables ties its subscriptions to the view model's lifetime.
        disposables += knot
    }

    /**
     * Only the first matching state is taken, so later typing does not re-emit.
     */
    override val email: Single<String> = knot.state
        .ofType(State.WithUserData::class.java)
        .map { it.email }
        .firstOrError()

    override val actionDone: Single<Unit> = knot.state
        .ofType(State.Done::class.java)
        .map { Unit }
        .firstOrError()

    override val actionError: Observable<TextRef> = signaler
        .ofType(Signal.Error::class.java)
        .map { it.message }

    /**
     * Repeated values are dropped, so typing "a" and then "ab" emits true only once.
     */
    override val isConfirmEnabled = knot.state
        .ofType(State.WithUserData::class.java)
        .map { it.email.isNotBlank() }
        .distinctUntilChanged()

    /**
     * Input is enabled only in Ready, so it is off in both Saving and Done.
     */
    override val isInputEnabled = knot.state
        .map { it is State.Ready }
        .distinctUntilChanged()

    /**
     * firstOrError limits a subscriber to the first terms dialog signal.
     */
    override val actionShowTosDialog = signaler
        .ofType(Signal.ShowTosDialog::class.java)
        .map { Unit }
        .firstOrError()

    override fun onConfirmClicked() {
        // The reducer leaves the state unchanged for this change while a save is already running.
        knot.change.accept(Change.Save)
    }

    override fun onChangeEmail(email: String) {
        knot.change.accept(Change.Email(email))
    }
}
