/*
 * Drives an edit-name screen as a Knot state machine. onStart loads the user profile, text edits
 * update the names held in state, and onSave writes them back. Each public callback pushes a
 * Change into knot.change. The reducer turns that Change into a new State plus optional Actions,
 * and the actions block runs the profile calls and maps their results back into Changes. Every
 * exposed stream except actionError is derived from knot.state; actionError is fed only by the
 * ShowErrorMessage watcher.
 */
package com.dormeria.ui.screens.account.editname

import com.dormeria.R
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

class DefaultEditNameViewModel @Inject constructor(
    private val getUserProfileAction: GetUserProfileAction,
    private val editUserProfileAction: EditUserProfileAction
) : EditNameViewModel() {

    private val knot = knot<State, Change, Action> {
        enableLogging("EditNameViewModel")

        state {
            initial = State.Initializing
        }

        changes {
            reduce { change ->
                when (this) {
                    // Done is terminal, so any further change, even Start, goes to unexpected.
                    State.Done -> unexpected(change)

                    is State.Initializing -> when (change) {
                        Change.Start -> this + Action.Start
                        is Change.Initialized ->
                            State.Ready(firstName = change.firstName, lastName = change.lastName).only
                        // A failed load still moves to Ready with empty names so the user can type
                        // them in, and it queues an error message.
                        Change.Failure -> State.Ready(firstName = "", lastName = "") + Action.ShowErrorMessage
                        else -> unexpected(change)
                    }

                    is State.Ready -> when (change) {
                        // A repeated Start after loading is ignored, so the profile is fetched
                        // only while still Initializing.
                        Change.Start -> only
                        is Change.FirstName -> copy(firstName = change.firstName).only
                        is Change.LastName -> copy(lastName = change.lastName).only
                        // The names are captured here, and Saving turns off input and the save
                        // button, so the UI offers no second Save while one is pending.
                        Change.Save ->
                            State.Saving(firstName = firstName, lastName = lastName) +
                                Action.Save(firstName = firstName, lastName = lastName)
                        else -> unexpected(change)
                    }

                    is State.Saving -> when (change) {
                        Change.Start -> only
                        is Change.FirstName, is Change.LastName -> only
                        Change.Save.Success -> State.Done.only
                        // Keeps the typed names and returns to Ready so the user can retry.
                        Change.Failure ->
                            State.Ready(firstName = firstName, lastName = lastName) + Action.ShowErrorMessage
                        else -> unexpected(change)
                    }
                }
            }
        }

        actions {
            perform<Action.Start> {
                // switchMapSingle drops a pending load when a newer Start action arrives, for
                // example after a second onStart while still Initializing.
                switchMapSingle { getUserProfileAction() }
                    .map {
                        when (it) {
                            GetUserProfileAction.Result.Error,
                            GetUserProfileAction.Result.Interrupted -> Change.Failure
                            is GetUserProfileAction.Result.Success -> it.userProfile.let { userProfile ->
                                Change.Initialized(
                                    firstName = userProfile.firstName ?: "",
                                    lastName = userProfile.lastName ?: ""
                                )
                            }
                        }
                    }
            }

            perform<Action.Save> {
                // flatMapSingle lets every save request run to completion without cancelling an
                // earlier one.
                flatMapSingle { action ->
                    editUserProfileAction(
                        firstName = action.firstName,
                        lastName = action.lastName
                    )
                        .map {
                            when (it) {
                                EditUserProfileAction.Result.Failure -> Change.Failure
                                EditUserProfileAction.Result.Success -> Change.Save.Success
                            }
                        }
                }
            }

            watch<Action.ShowErrorMessage> {
                // Side effect only: it emits a generic error text and produces no Change.
                actionError.onNext(TextRef.stringRes(R.string.common_error_generic))
            }
        }
    }

    init {
        // Ties the knot's subscription to the ViewModel's disposables so it is disposed with them.
        disposables += knot
    }

    /**
     * Takes the name from the first state that is a WithUserData and then completes, so later
     * edits are not re-emitted.
     */
    override val firstName: Single<String> = knot.state
        .ofType(State.WithUserData::class.java)
        .map { it.firstName }
        .distinctUntilChanged()
        .firstOrError()

    override val lastName: Single<String> = knot.state
        .ofType(State.WithUserData::class.java)
        .map { it.lastName }
        .distinctUntilChanged()
        .firstOrError()

    /**
     * Emits once for each Done state published.
     */
    override val actionDone: Observable<Unit> = knot.state
        .ofType(State.Done::class.java)
        .map { Unit }

    override val actionError: PublishSubject<TextRef> = PublishSubject.create()

    /**
     * Example: Ready("Ann", "") gives false, Ready("Ann", "Lee") gives true, and any Saving state
     * gives false.
     */
    override val isSaveEnabled: Observable<Boolean> = knot.state
        .map {
            if (it !is State.Ready) {
                return@map false
            }
            return@map it.firstName.isNotBlank() && it.lastName.isNotBlank()
        }
        .distinctUntilChanged()

    override val isInputEnabled: Observable<Boolean> = knot.state
        .map { it is State.Ready }
        .distinctUntilChanged()

    override fun onSave() {
        knot.change.accept(Change.Save)
    }

    override fun onChangeFirstName(firstName: String) {
        // Trimming means the blank check and the saved values both see names without surrounding
        // whitespace.
        knot.change.accept(Change.FirstName(firstName.trim()))
    }

    override fun onChangeLastName(lastName: String) {
        knot.change.accept(Change.LastName(lastName.trim()))
    }

    override fun onStart() {
        // Nothing loads until this is called; until then state stays Initializing and input is
        // disabled.
        knot.change.accept(Change.Start)
    }
}
