/*
 * Defines the streams the prompt screen observes and builds the Knot state machine behind them.
 * The one event source loads initial referral data, maps each result to a Change, and marks the
 * prompt as shown after every emitted change. The reducer turns success into a Ready state only
 * from Initial. Errors leave the state unchanged and raise SignalError, which pushes a Unit into
 * the supplied subject.
 */
package com.dormeria.feature.user.referrals.prompt

import com.dormeria.feature.user.referrals.model.ReferralData
import com.dormeria.ui.screens.AutoDisposingViewModel
import io.reactivex.Observable
import com.dormeria.feature.user.referrals.actions.GetInitialReferralDataAction
import com.dormeria.feature.user.referrals.actions.SetReferralPromptShownAction
import de.halfbit.knot.Knot
import de.halfbit.knot.knot
import io.reactivex.subjects.PublishSubject

abstract class ReferralsPromptViewModel : AutoDisposingViewModel() {
    abstract val referralData: Observable<ReferralData>
    abstract val loading: Observable<Boolean>
    abstract val error: Observable<Unit>
    abstract val closeAndShareButtonEnabled: Observable<Boolean>
}

internal fun createKnot(
    getInitialReferralDataAction: GetInitialReferralDataAction,
    setReferralPromptShownAction: SetReferralPromptShownAction,
    signaler: PublishSubject<Unit>
): Knot<State, Change> = knot<State, Change, SignalError> {
    state {
        initial = State.Initial
    }

    events {
        source {
            getInitialReferralDataAction()
                .map {
                    // A successful result with no invites left counts as an error, e.g.
                    // invitesLeft 0 yields LoadInitialDataError and 2 yields success.
                    if (it is GetInitialReferralDataAction.Result.Success && it.invitesLeft > 0) {
                        Change.LoadInitialDataSuccess(
                            productName = it.productName,
                            description = it.description,
                            invitesLeft = it.invitesLeft,
                            code = it.code,
                            appUrl = it.url
                        )
                    } else {
                        Change.LoadInitialDataError
                    }
                }
                .toObservable()
                .doOnNext { setReferralPromptShownAction() }
        }
    }

    changes {
        // A success that arrives after the state is already Ready is ignored, so the first loaded
        // data is kept.
        reduce { change ->
            when (change) {
                is Change.LoadInitialDataError -> this + SignalError
                is Change.LoadInitialDataSuccess -> when (this) {
                    is State.Initial -> State.Ready(
                        productName = change.productName,
                        description = change.description,
                        invitesLeft = change.invitesLeft,
                        code = change.code,
                        appUrl = change.appUrl
                    ).only
                    else -> only
                }
            }
        }
    }

    actions {
        // Each error signal emits one Unit on signaler; the state machine keeps no other record of
        // it.
        watch<SignalError> { signaler.onNext(Unit) }
    }
}
