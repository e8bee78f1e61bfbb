/*
 * Runs an edit-email screen as a Knot state machine: UI callbacks push Changes, the reducer moves
 * between Initializing, Ready, Saving and Done and emits Actions, and the action handlers load the
 * profile, save the email or report an error. A Start from Initializing triggers the load, whose
 * result becomes Initialized or Failure. Save is accepted in Ready, and a failed save returns to
 * Ready. Every exposed stream is derived from the single knot state, so the UI reflects whatever
 * the reducer last produced.
 */
package com.dormeria.ui.screens.account.editemail

import com.dormeria.R
import com.dormeria.domain.user.actions.EditUserProfileAction
import com.dormeria.lib.knot.enableLogging
import com.dormeria.textref.TextRef
import de.halfbit.knot.knot
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

internal class DefaultEditEmailViewModel @Inject constructor(
    private val loadEmailDataAction: LoadEmailDataAction,
    private val editUserProfileAction: EditUserProfileAction
) : EditEmailViewModel() {

    private val knot =
        knot<State, Change, Action> {
            enableLogging("EditEmailViewModel")

            state {
                initial = State.Initializing
            }

            changes {
                reduce { change ->
                    when (val state = this) {
                        State.Initializing -> when (change) {
                            // Only the first Start loads data. Start in Ready or Saving is
                            // ignored, so a restarted screen neither reloads nor overwrites the
                            // user's edits.
                            Change.Start -> state + Action.Start
                            is Change.Initialized -> State.Ready(
                                change.email,
                                change.allowBlank
                            ).only
                            is Change.Failure -> state + Action.ShowErrorMessage
                            else -> state.unexpected(change)
                        }
                        is State.Ready -> when (change) {
                            Change.Start -> state.only
                            is Change.Email -> state.copy(email = change.email).only
                            // Saving copies email and allowBlank so that a Failure can rebuild
                            // Ready with the same values and show the error.
                            Change.Save -> State.Saving(
                                state.email,
                                state.allowBlank
                            ) + Action.Save(state.email)
                            else -> state.unexpected(change)
                        }
                        is State.Saving -> when (change) {
                            Change.Start -> state.only
                            is Change.Email -> state.only
                            // Done is terminal: any later change goes to unexpected.
                            Change.Save.Success -> State.Done.only
                            is Change.Failure -> State.Ready(
                                state.email,
                                state.allowBlank
                            ) + Action.ShowErrorMessage
                            else -> state.unexpected(change)
                        }
                        State.Done -> state.unexpected(change)
                    }
                }
            }

            actions {
                perform<Action.Save> {
                    // flatMapSingle lets each Save action run its own profile edit and map its
                    // result to a Change.
                    flatMapSingle { action ->
                        editUserProfileAction.invoke(emailAddress = action.email)
                            .map { result ->
                                when (result) {
                                    EditUserProfileAction.Result.Success -> Change.Save.Success
                                    EditUserProfileAction.Result.Failure -> Change.Failure
                                }
                            }
                    }
                }
                perform<Action.Start> {
                    // switchMapSingle drops a pending load if another Start action arrives before
                    // it completes.
                    switchMapSingle { loadEmailDataAction.invoke() }
                        .map { result ->
                            when (result) {
                                is LoadEmailDataAction.Result.Success -> {
                                    val userProfile = result.userProfile
                                    // A blank email is allowed only when newsletter and receipt
                                    // are both off and the load says email is not required. For
                                    // example, newsletter = true gives allowBlank = false, so an
                                    // empty field disables Save.
                                    Change.Initialized(
                                        userProfile.emailAddress,
                                        !userProfile.newsletter && !userProfile.receipt && !result.isEmailRequired
                                    )
                                }
                                LoadEmailDataAction.Result.Failure -> Change.Failure
                            }
                        }
                }
                watch<Action.ShowErrorMessage> {
                    // Errors reach the UI through the actionError subject, not through the state.
                    actionError.onNext(TextRef.stringRes(R.string.common_error_generic))
                }
            }
        }.also { disposables += it }

    /**
     * firstOrError emits only the email from the first state that is a State.WithUserData, so
     * later edits are not sent back to the input field.
     */
    override val email: Single<String> = knot.state
        .ofType<State.WithUserData>()
        .map { it.email }
        .distinctUntilChanged()
        .firstOrError()

    override val emailHint: Single<TextRef> = knot.state
        .ofType<State.WithUserData>()
        .map { it.hint }
        .distinctUntilChanged()
        .firstOrError()

    override val actionDone: Observable<Unit> = knot.state
        .ofType<State.Done>()
        .map { Unit }

    override val actionError = PublishSubject.create<TextRef>()

    /**
     * Enabled only in Ready, and for a blank email only when allowBlank is set; while Saving it is
     * always false.
     */
    override val isSaveEnabled: Observable<Boolean> = knot.state
        .map { it is State.Ready && (it.allowBlank || it.email.isNotBlank()) }
        .distinctUntilChanged()

    override val isInputEnabled: Observable<Boolean> = knot.state
        .map { it is State.Ready }
        .distinctUntilChanged()

    override fun onSave() {
        knot.change.accept(Change.Save)
    }

    override fun onChangeEmail(email: String) {
        // Trimming makes whitespace-only input count as blank for the isSaveEnabled check and the
        // saved value.
        knot.change.accept(Change.Email(email.trim()))
    }

    override fun onStart() {
        knot.change.accept(Change.Start)
    }
}
