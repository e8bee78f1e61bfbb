/*
 * Runs the newsletter switch as a Knot prime. A user toggle arrives as a Checked change, which is
 * dropped, turned into an e-mail-required dialog, or stored as a pending operation while a
 * SetNewsletter action is emitted. That action calls setUserNewsletterAction and maps the outcome
 * to a Success or Failure change. Those reducers apply a result only when its action equals the
 * one held in the pending operation.
 */
package com.dormeria.feature.user.privacy.delegates

import com.dormeria.feature.user.privacy.R
import com.dormeria.feature.user.privacy.actions.SetUserNewsletterAction
import com.dormeria.feature.user.privacy.actions.common.ActionResult
import com.dormeria.feature.user.privacy.model.Action
import com.dormeria.feature.user.privacy.model.Event
import com.dormeria.feature.user.privacy.model.Signal
import com.dormeria.feature.user.privacy.model.State
import com.dormeria.feature.user.privacy.model.Switch
import com.dormeria.feature.user.privacy.model.types.DialogData
import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.textref.TextRef
import de.halfbit.knot.CompositeKnot
import de.halfbit.knot.Effect
import javax.inject.Inject

class NewsletterDelegate @Inject constructor(
    private val setUserNewsletterAction: SetUserNewsletterAction
) : PrimeRegistrar<State> {

    /**
     * Success and Failure are declared inside Checked but extend Change directly, so they are not
     * Checked subtypes, and each reducer below matches only its own class.
     */
    sealed class Change {
        data class Checked(
            val enabled: Boolean
        ) : Change() {
            data class Success(
                val version: Int,
                val enabled: Boolean,
                val action: Action.SetNewsletter
            ) : Change()

            data class Failure(
                val message: TextRef?,
                val action: Action.SetNewsletter
            ) : Change()
        }
    }

    override fun registerPrime(knot: CompositeKnot<State>) = knot.registerPrime<Change, Action> {
        changes {
            reduce<Change.Checked> { change ->
                when (val state = this) {
                    is State.Ready -> when {
                        // Without newsletter data there is no switch to update, so the state stays
                        // as it is.
                        state.newsletter == null -> state.only
                        // A toggle to the value enablingOrEnabled already reports is dropped, so
                        // repeated events start no second request.
                        state.newsletter.enablingOrEnabled == change.enabled -> state.only
                        // Subscribing needs an e-mail address: reset the switch and ask the user to add one
                        state.userEmail == null ->
                            state.copy(newsletter = state.newsletter.copy(enabled = false)) +
                                Signal.ShowDialog(emailRequiredDialog()).asAction()
                        else -> {
                            // The action holds the current userVersion and e-mail. Being a data
                            // class, it also identifies this request, and the result reducers
                            // compare it by value.
                            val action = Action.SetNewsletter(state.userVersion, state.userEmail, change.enabled)
                            state.copy(
                                newsletter = state.newsletter.copy(
                                    operation = Switch.Operation(enabling = change.enabled, action = action)
                                )
                            ) + action
                        }
                    }
                    else -> Effect.WithAction(state, null)
                }
            }

            reduce<Change.Checked.Success> { change ->
                when (val state = this) {
                    is State.Ready -> when {
                        state.newsletter == null -> state.only
                        // Example: enabling stores action A, then disabling before A returns
                        // replaces it with B. A's Success no longer equals B and is ignored. Only
                        // B's result sets enabled, clears the operation and stores the returned
                        // version.
                        change.action == state.newsletter.operation?.action -> state.copy(
                            userVersion = change.version,
                            newsletter = state.newsletter.copy(enabled = change.enabled, operation = null)
                        ).only
                        else -> state.only
                    }
                    else -> Effect.WithAction(state, null)
                }
            }

            reduce<Change.Checked.Failure> { change ->
                when (val state = this) {
                    is State.Ready -> when {
                        state.newsletter == null -> state.only
                        // On failure only the pending operation is cleared and enabled keeps its
                        // old value. A null message adds no action, so no error signal is shown.
                        change.action == state.newsletter.operation?.action ->
                            state.copy(newsletter = state.newsletter.copy(operation = null)) +
                                change.message?.let { Signal.ShowError(it).asAction() }
                        else -> state.only
                    }
                    else -> Effect.WithAction(state, null)
                }
            }
        }

        actions {
            perform<Action.SetNewsletter> {
                // switchMapSingle drops the pending result of an earlier call when a newer
                // SetNewsletter arrives, so only the latest request turns into a change.
                switchMapSingle { action ->
                    setUserNewsletterAction(action.version, action.email, action.on)
                        .map { result ->
                            when (result) {
                                is ActionResult.Success -> Change.Checked.Success(
                                    version = result.value.version,
                                    enabled = result.value.on,
                                    action = action
                                )
                                is ActionResult.Failure -> Change.Checked.Failure(
                                    TextRef.stringRes(R.string.common_error_generic),
                                    action
                                )
                            }
                        }
                }
            }
        }
    }
}

/**
 * Shown when no e-mail is known. The positive button sends GotoAccount, while the negative button
 * carries only its label.
 */
private fun emailRequiredDialog() = DialogData(
    title = TextRef.stringRes(R.string.privacy_newsletter),
    message = TextRef.stringRes(R.string.privacy_email_required_for_newsletter),
    positiveButton = DialogData.Button(
        TextRef.stringRes(R.string.privacy_goto_account),
        Event.GotoAccount
    ),
    negativeButton = DialogData.Button(TextRef.stringRes(R.string.common_cancel))
)
