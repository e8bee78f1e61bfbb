/*
 * Loads the user's privacy data through GetPrivacyDataAction and turns each result into a state
 * change for the knot. The event source maps each emitted result to a success or failure change,
 * and the reducers fold these into State. Success builds Ready from Initial and refreshes an
 * existing Ready, while failure only matters before any data has arrived. Completed is final, so
 * later results leave it untouched.
 */
package com.dormeria.feature.user.privacy.delegates

import com.dormeria.feature.user.privacy.actions.GetPrivacyDataAction
import com.dormeria.feature.user.privacy.actions.common.ActionResult
import com.dormeria.feature.user.privacy.model.Action
import com.dormeria.feature.user.privacy.model.State
import com.dormeria.feature.user.privacy.model.Switch
import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.libraries.R
import com.dormeria.textref.TextRef
import de.halfbit.knot.CompositeKnot
import javax.inject.Inject

internal class ObservePrivacyDataDelegate @Inject constructor(
    private val getPrivacyDataAction: GetPrivacyDataAction,
) : PrimeRegistrar<State> {
    override fun registerPrime(knot: CompositeKnot<State>) {
        // Registration wires both reducers and the event source into the shared knot, so every
        // emission of the action reaches one of the reducers below.
        knot.registerPrime<Change, Action> {
            changes {
                // Success data is ignored once the state is Completed, because Completed is final.
                reduce<Change.PrivacyDataSuccess> { change ->
                    when (val state = this) {
                        // The first data builds Ready. A null flag gives no switch. The disabled-notifications
                        // info is shown only when marketing is on while marketing notifications are off.
                        State.Initial ->
                            State.Ready(
                                privacyPolicyUrl = change.data.privacyPolicyUrl,
                                userVersion = change.data.userVersion,
                                userEmail = change.data.userEmail,
                                receipt = change.data.receipt?.let(::Switch),
                                newsletter = change.data.newsletter?.let(::Switch),
                                marketing = change.data.marketing?.let(::Switch),
                                marketingNotificationsDisabledInfoVisible = change.data.marketing == true && change.data.marketingNotificationsEnabled.not(),
                                tracking = change.data.tracking?.let(::Switch),
                            ).only

                        is State.Ready -> {
                            // When refreshing, each switch is merged through copyNullableSwitch. A
                            // switch with a pending operation keeps its current value, a null flag
                            // removes the switch, and a new non-null flag on a missing switch
                            // creates one.
                            val copy = state.copy(
                                privacyPolicyUrl = change.data.privacyPolicyUrl,
                                userVersion = change.data.userVersion,
                                userEmail = change.data.userEmail,
                                receipt = state.receipt.copyNullableSwitch(change.data.receipt),
                                newsletter = state.newsletter.copyNullableSwitch(change.data.newsletter),
                                marketing = state.marketing.copyNullableSwitch(change.data.marketing),
                                marketingNotificationsDisabledInfoVisible = change.data.marketing == true && change.data.marketingNotificationsEnabled.not(),
                                tracking = state.tracking.copyNullableSwitch(change.data.tracking),
                            )

                            (if (state == copy) state else copy).only
                        }

                        is State.Completed -> state.only
                    }
                }
                // A failure after data is already shown keeps Ready as it is. Only a failure
                // before any data arrives ends in Completed with the error message.
                reduce<Change.PrivacyDataFailure> { change ->
                    when (val state = this) {
                        State.Initial ->
                            State.Completed(change.message).only

                        is State.Ready -> state.only
                        is State.Completed -> state.only
                    }
                }
            }

            events {
                source {
                    // Each result of the action becomes exactly one change. Failure details are
                    // not passed on; the user gets the generic error string instead.
                    getPrivacyDataAction.invoke().map { result ->
                        when (result) {
                            is ActionResult.Failure ->
                                Change.PrivacyDataFailure(
                                    message = TextRef.stringRes(R.string.common_error_generic),
                                )

                            is ActionResult.Success ->
                                Change.PrivacyDataSuccess(
                                    data = result.value as GetPrivacyDataAction.Data,
                                )
                        }
                    }
                }
            }
        }
    }

    /**
     * These changes are made only by the event source above and consumed only by the two reducers.
     */
    sealed class Change {
        data class PrivacyDataSuccess(val data: GetPrivacyDataAction.Data) : Change()
        /**
         * The message is nullable, but the event source always sets it to the generic error text.
         */
        data class PrivacyDataFailure(val message: TextRef?) : Change()
    }
}
