/*
 * Defines the referrals view model contract and the Knot state machine behind it. The knot starts
 * in State.Initial, emits a load change at once, and stays in Loading while
 * GetInitialReferralDataAction runs. It then moves to Ready or Failure. In Ready, user changes
 * move the redeem section through Idle, Redeeming and InvalidCode, and RedeemReferralCodeAction
 * results come back as changes. Effects for the UI leave the knot as Signal values passed to the
 * sendSignal consumer.
 */
package com.dormeria.feature.user.referrals

import com.dormeria.feature.user.referrals.model.ReferralData
import com.dormeria.feature.user.referrals.model.ShareAppData
import com.dormeria.ui.screens.AutoDisposingViewModel
import io.reactivex.Observable
import com.dormeria.feature.user.referrals.actions.GetInitialReferralDataAction
import com.dormeria.feature.user.referrals.actions.RedeemReferralCodeAction
import com.dormeria.lib.knot.enableLogging
import de.halfbit.knot.Effect
import de.halfbit.knot.Knot
import de.halfbit.knot.knot
import io.reactivex.Observable.just
import io.reactivex.functions.Consumer

/**
 * UI-facing streams and inputs. The fragment binds to these streams and calls the on* methods, and
 * the implementation comes from DefaultReferralsViewModel.
 */
abstract class ReferralsViewModel : AutoDisposingViewModel() {
    abstract val referralData: Observable<ReferralData>
    abstract val shareAppData: Observable<ShareAppData>

    abstract val progressBarVisibility: Observable<Boolean>
    abstract val retryVisible: Observable<Boolean>

    abstract val redeemVisible: Observable<Boolean>
    abstract val redeemEditTextEnabled: Observable<Boolean>
    abstract val redeemButtonEnabled: Observable<Boolean>

    /**
     * One-shot events, not state: the fragment shows one snackbar per emission.
     */
    abstract val actionShowRedeemedCodeMessage: Observable<Unit>
    abstract val actionShowRedeemError: Observable<Unit>
    abstract val invalidCodeMessageVisible: Observable<Boolean>

    abstract fun onCodeEntered(code: String)
    abstract fun onRedeemClicked()
    abstract fun onRetryClicked()
}

private const val TAG = "Referrals"

@Suppress("LongMethod")
internal fun createKnot(
    getInitialReferralDataAction: GetInitialReferralDataAction,
    redeemReferralCodeAction: RedeemReferralCodeAction,
    sendSignal: Consumer<Signal>
): Knot<State, Change> = knot<State, Change, Action> {
    enableLogging(TAG)

    state {
        initial = State.Initial
    }

    events {
        // Emits a single LoadInitialData change when the knot starts, which begins the first load.
        source {
            just(Change.LoadInitialData)
        }
    }

    changes {
        reduce { change ->
            when (this) {
                // Failure accepts the same change as Initial, so loading again starts from either
                // state. Any other change here goes to unexpected.
                State.Initial, State.Failure -> {
                    when (change) {
                        Change.LoadInitialData -> Unit
                        else -> unexpected(change)
                    }
                    State.Loading + Action.LoadInitialData
                }

                // Loading builds the Ready state on success and moves to Failure on error.
                State.Loading -> {
                    when (change) {
                        is Change.LoadInitialData.Success -> createReadyState(change).only
                        Change.LoadInitialData.Error -> State.Failure.only
                        else -> unexpected(change)
                    }
                }

                is State.Ready -> when (change) {
                    is Change.EnteredCode -> whenRedeemStatus(Redeem.Status.Idle, Redeem.Status.InvalidCode) { redeem ->
                        copy(
                            redeem = redeem.copy(
                                enteredCode = change.code,
                                status = Redeem.Status.Idle
                            )
                        ).only
                    }
                    // Redeem is accepted only from Idle. For example, Available("AB12", Idle)
                    // becomes Redeeming plus Action.Redeem("AB12"). A second click while Redeeming
                    // gets null and falls through to unexpected.
                    Change.Redeem -> whenRedeemStatus(Redeem.Status.Idle) { redeem ->
                        copy(redeem = redeem.copy(status = Redeem.Status.Redeeming)) +
                            Action.Redeem(code = redeem.enteredCode)
                    }
                    // A successful redeem sets the section to Unavailable, which hides it, and
                    // tells the UI through a signal.
                    Change.Redeem.Success -> whenRedeemStatus(Redeem.Status.Redeeming) { redeem ->
                        copy(redeem = Redeem.Unavailable) +
                            Action.SendSignal(Signal.RedeemedCode)
                    }
                    // InvalidCode stays until the code is edited. EnteredCode resets the status to
                    // Idle, while Redeem is refused in InvalidCode.
                    Change.Redeem.InvalidCode -> whenRedeemStatus(Redeem.Status.Redeeming) { redeem ->
                        copy(redeem = redeem.copy(status = Redeem.Status.InvalidCode)).only
                    }
                    // A generic error returns to Idle so the same code can be sent again, and
                    // signals an error for the snackbar.
                    Change.Redeem.Error -> whenRedeemStatus(Redeem.Status.Redeeming) { redeem ->
                        copy(redeem = redeem.copy(status = Redeem.Status.Idle)) +
                            Action.SendSignal(Signal.RedeemError)
                    }
                    // Interrupted returns to Idle silently, with no signal.
                    Change.Redeem.Interrupted -> whenRedeemStatus(Redeem.Status.Redeeming) { redeem ->
                        copy(redeem = redeem.copy(status = Redeem.Status.Idle)).only
                    }
                    is Change.LoadInitialData -> null
                    is Change.LoadInitialData.Success -> null
                    // LoadInitialData changes are not valid once Ready. The null makes the
                    // trailing elvis call unexpected(change), as do status mismatches from
                    // whenRedeemStatus.
                    Change.LoadInitialData.Error -> null
                }
            } ?: unexpected(change)
        }
    }

    actions {
        perform<Action.Redeem> {
            // switchMapSingle drops an earlier in-flight redeem result when a new Redeem action
            // arrives. Each result maps one-to-one to a Change.Redeem variant.
            switchMapSingle { action ->
                redeemReferralCodeAction(action.code).map { result ->
                    when (result) {
                        RedeemReferralCodeAction.Result.Success -> Change.Redeem.Success
                        RedeemReferralCodeAction.Result.InvalidCode -> Change.Redeem.InvalidCode
                        RedeemReferralCodeAction.Result.Error -> Change.Redeem.Error
                        RedeemReferralCodeAction.Result.Interrupted -> Change.Redeem.Interrupted
                    }
                }
            }
        }
        perform<Action.LoadInitialData> {
            // Any result other than Success becomes the single Error change, which moves Loading
            // to Failure.
            switchMapSingle {
                getInitialReferralDataAction().map { initialData ->
                    if (initialData is GetInitialReferralDataAction.Result.Success) {
                        Change.LoadInitialData.Success(
                            productName = initialData.productName,
                            description = initialData.description,
                            invitesLeft = initialData.invitesLeft,
                            code = initialData.code,
                            appUrl = initialData.url,
                            canRedeem = initialData.canRedeem
                        )
                    } else {
                        Change.LoadInitialData.Error
                    }
                }
            }
        }
        // watch runs the consumer for each SendSignal action and produces no change.
        watch<Action.SendSignal> {
            sendSignal.accept(it.signal)
        }
    }
}

/**
 * An invitesLeft above zero gives HasInvites; for example, 2 keeps the description, the count and
 * the code. A count of 0 or below gives NoInvites and drops them. canRedeem chooses between
 * Available, with an empty code and Idle status, and Unavailable.
 */
internal fun createReadyState(change: Change.LoadInitialData.Success): State.Ready {
    val refer = if (change.invitesLeft > 0) {
        Refer.HasInvites(
            description = change.description,
            invitesLeft = change.invitesLeft,
            code = change.code
        )
    } else {
        Refer.NoInvites
    }

    val redeem = if (change.canRedeem) {
        Redeem.Available()
    } else {
        Redeem.Unavailable
    }

    return State.Ready(productName = change.productName, appUrl = change.appUrl, refer = refer, redeem = redeem)
}

// Maps the redeem section only while it is available and in one of the given statuses, otherwise returns null.
internal fun State.Ready.whenRedeemStatus(
    vararg statuses: Redeem.Status,
    mapper: (Redeem.Available) -> Effect<State, Action>
): Effect<State, Action>? = when (val redeem = this.redeem) {
    is Redeem.Available -> redeem.takeIf { it.status in statuses }?.let(mapper)
    else -> null
}
