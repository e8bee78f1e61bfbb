/*
 * Turns a marketing-consent toggle into a request-and-reconcile cycle inside a composite Knot
 * state machine. In Ready state, a Checked change stores a pending Switch.Operation that carries a
 * fresh SetMarketing action, and emits that action. The action performer calls
 * SetMarketingForUserAction and maps its result back into Success or Failure changes. Those
 * reducers apply a result only when its action is the very instance still pending, so stale
 * replies are ignored.
 */
package com.dormeria.feature.user.privacy.delegates

import com.dormeria.feature.user.privacy.actions.NotificationsEnabledAction
import com.dormeria.feature.user.privacy.model.Action
import com.dormeria.feature.user.privacy.model.Signal
import com.dormeria.feature.user.privacy.model.State
import com.dormeria.feature.user.privacy.model.Switch
import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.libraries.R
import com.dormeria.marketing.action.SetMarketingForUserAction
import com.dormeria.textref.TextRef
import de.halfbit.knot.CompositeKnot
import de.halfbit.knot.Effect
import javax.inject.Inject

internal class MarketingDelegate @Inject constructor(
    private val setMarketingForUserAction: SetMarketingForUserAction,
    private val notificationsEnabledAction: NotificationsEnabledAction,
) : PrimeRegistrar<State> {
    /**
     * Success and Failure are nested under Checked only for naming; they extend Change directly,
     * so the Checked reducer never receives them.
     */
    sealed class Change {
        data class Checked(val on: Boolean) : Change() {
            data class Success(
                val on: Boolean,
                val action: Action.SetMarketing,
                val notificationsEnabled: Boolean
            ) : Change()

            data class Failure(val action: Action.SetMarketing) : Change()
        }
    }

    override fun registerPrime(knot: CompositeKnot<State>) {
        knot.registerPrime {
            changes {
                reduce<Change.Checked> { change ->
                    if (this !is State.Ready) {
                        Effect.WithAction(this, null)
                    } else {
                        // In Ready, a missing marketing switch is treated as impossible and routed
                        // to unexpected.
                        val currentOperation = marketing ?: unexpected(change)

                        // Example: with the switch enabled, a second request with on = true, or
                        // one arriving while an enable is already in flight, leaves state
                        // untouched, so no duplicate request is sent.
                        if (currentOperation.enablingOrEnabled == change.on) {
                            /* Switch is already in the requested state or changing to it */
                            only
                        } else {
                            // A new instance is created for each toggle, and its reference
                            // identity is what the result reducers match against.
                            val action = Action.SetMarketing(enabled = change.on)
                            val marketing = Switch.Operation(
                                enabling = change.on,
                                action = action
                            )
                            val prop = copy(marketing = currentOperation.copy(operation = marketing))
                            prop + action
                        }
                    }
                }

                reduce<Change.Checked.Success> { change ->
                    if (this !is State.Ready) {
                        Effect.WithAction(this, null)
                    } else {
                        // Identity (===) rather than equality: two SetMarketing(enabled = true)
                        // actions are equal data objects, but only the one still stored as pending
                        // may commit its result.
                        if (marketing?.operation?.action === change.action) {
                            // The info hint shows only when marketing was turned on while
                            // notifications for the channel are off; enabled takes the requested
                            // value and the pending operation is cleared.
                            copy(
                                marketingNotificationsDisabledInfoVisible = !change.notificationsEnabled && change.on,
                                marketing = this.marketing.copy(
                                    enabled = change.on,
                                    operation = null
                                )
                            ).only
                        } else {
                            only
                        }
                    }
                }

                reduce<Change.Checked.Failure> { change ->
                    if (this !is State.Ready) {
                        Effect.WithAction(this, null)
                    } else {
                        if (marketing?.operation?.action === change.action) {
                            // On failure, enabled keeps its previous value, so the switch falls
                            // back to where it was, and a generic error signal is emitted
                            // alongside the state.
                            val marketing = this.marketing.copy(operation = null)
                            val signal = Signal.ShowError(TextRef.stringRes(R.string.common_error_generic)).asAction()
                            copy(marketing = marketing) + signal
                        } else {
                            only
                        }
                    }
                }
            }

            actions {
                perform<Action.SetMarketing> {
                    // switchMapSingle disposes the in-flight request when a newer action arrives,
                    // so only the latest toggle's result reaches the reducers.
                    switchMapSingle { action ->
                        setMarketingForUserAction(action.enabled)
                            .map { result ->
                                when (result) {
                                    SetMarketingForUserAction.Result.Success ->
                                        Change.Checked.Success(
                                            on = action.enabled,
                                            action = action,
                                            notificationsEnabled = areMarketingNotificationsEnabled()
                                        )

                                    SetMarketingForUserAction.Result.Failure -> Change.Checked.Failure(action)
                                }
                            }
                    }
                }
            }
        }
    }

    /**
     * Queries enablement for a single hard-coded channel id; the result only feeds the info-hint
     * flag.
     */
    private fun areMarketingNotificationsEnabled(): Boolean =
        notificationsEnabledAction.areEnabledForChannelId("com.urbanairship.default")
}
