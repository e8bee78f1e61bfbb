/*
 * Handles the user's tracking toggle inside a composite knot. A Checked change on a Ready state
 * records a pending Switch.Operation and emits a SetTracking action carrying the current
 * userVersion. That action is run through setUserTrackingAction and turned into Success or Failure
 * changes. Those results apply only when their action is the very instance still held by the
 * pending operation. Success stores the returned version and flag; Failure clears the operation
 * and can raise an error signal.
 */
package com.dormeria.feature.user.privacy.delegates

import com.dormeria.feature.user.privacy.actions.SetUserTrackingAction
import com.dormeria.feature.user.privacy.actions.common.ActionResult
import com.dormeria.feature.user.privacy.model.Action
import com.dormeria.feature.user.privacy.model.Signal
import com.dormeria.feature.user.privacy.model.State
import com.dormeria.feature.user.privacy.model.Switch
import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.libraries.R
import com.dormeria.textref.TextRef
import de.halfbit.knot.CompositeKnot
import javax.inject.Inject

internal class TrackingDelegate @Inject constructor(
    private val setUserTrackingAction: SetUserTrackingAction,
) : PrimeRegistrar<State> {

    override fun registerPrime(knot: CompositeKnot<State>) {
        knot.registerPrime<Change, Action> {
            changes {
                reduce<Change.Checked> { change ->
                    val current = this
                    // States other than Ready drop the toggle unchanged and emit nothing.
                    if (current !is State.Ready) return@reduce current.only
                    val tracking = current.tracking ?: current.unexpected(change)
                    // When change.on equals enablingOrEnabled, nothing changes, so repeating the
                    // same toggle does not start a second request.
                    if (tracking.enablingOrEnabled == change.on) return@reduce current.only

                    // This exact instance is kept in the operation, and later results are matched
                    // to it by reference.
                    val action = Action.SetTracking(current.userVersion, change.on)
                    val updatedTracking = tracking.copy(operation = Switch.Operation(
                        enabling = change.on,
                        action = action,
                    ))
                    val updatedState = current.copy(tracking = updatedTracking)

                    // Emitting the action hands it to the actions block below for execution.
                    updatedState.plus(action)
                }
                reduce<Change.Checked.Success> { change ->
                    val current = this
                    if (current !is State.Ready) return@reduce current.only
                    // Ignore results of operations that were superseded by a newer one
                    if (change.action !== current.tracking?.operation?.action) return@reduce current.only

                    val tracking = current.tracking.copy(enabled = change.on, operation = null)
                    // The version returned by the call replaces userVersion, so the next
                    // SetTracking sends it.
                    val updatedState = current.copy(
                        userVersion = change.version,
                        tracking = tracking,
                    )

                    updatedState.only
                }
                reduce<Change.Checked.Failure> { change ->
                    val current = this
                    if (current !is State.Ready) return@reduce current.only
                    // Uses the same reference check as Success, so a failure from a superseded
                    // request leaves the newer operation pending.
                    if (change.action !== current.tracking?.operation?.action) return@reduce current.only

                    val tracking = current.tracking.copy(operation = null)
                    val updatedState = current.copy(tracking = tracking)
                    // No ShowError signal is built when message is null.
                    val showError = change.message?.let(Signal::ShowError)?.asAction()

                    updatedState.plus(showError)
                }
            }
            actions {
                perform<Action.SetTracking> {
                    // switchMapSingle drops the running call when a newer SetTracking arrives, so
                    // only the latest request produces a change.
                    switchMapSingle { action ->
                        setUserTrackingAction(action.version, action.on)
                            .map { result ->
                                when (result) {
                                    is ActionResult.Success -> Change.Checked.Success(
                                        version = result.value.version,
                                        on = result.value.on,
                                        action = action,
                                    )
                                    is ActionResult.Failure -> Change.Checked.Failure(
                                        message = TextRef.stringRes(R.string.common_error_generic),
                                        action = action,
                                    )
                                }
                            }
                    }
                }
            }
        }
    }

    /**
     * Success and Failure extend Change directly, not Checked, so the reducer for Checked does not
     * receive them.
     */
    sealed class Change {
        data class Checked(val on: Boolean) : Change() {
            data class Success(
                val version: Int,
                val on: Boolean,
                val action: Action.SetTracking,
            ) : Change()

            data class Failure(
                val message: TextRef?,
                val action: Action.SetTracking,
            ) : Change()
        }
    }
}
