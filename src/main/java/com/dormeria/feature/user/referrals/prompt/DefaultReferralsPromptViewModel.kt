/*
 * Exposes the referral prompt's UI streams by mapping the state of a Knot state machine: the state
 * drives the loading flag, the button enablement and the referral data. The knot is built from the
 * two actions and the error subject. It is added to the view model's disposables so it is disposed
 * along with them.
 */
package com.dormeria.feature.user.referrals.prompt

import com.dormeria.feature.user.referrals.actions.GetInitialReferralDataAction
import com.dormeria.feature.user.referrals.actions.SetReferralPromptShownAction
import com.dormeria.feature.user.referrals.model.ReferralData
import com.dormeria.textref.TextRef

import de.halfbit.knot.Knot

import io.reactivex.Observable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

class DefaultReferralsPromptViewModel @Inject internal constructor(
    getInitialReferralDataAction: GetInitialReferralDataAction,
    setReferralPromptShownAction: SetReferralPromptShownAction,
) : ReferralsPromptViewModel() {

    /**
     * Only the knot is handed this subject, so error emits whatever the knot pushes into it.
     */
    private val signaler = PublishSubject.create<Unit>()
    override val error: Observable<Unit> = signaler
    /**
     * These are getters, not initializers, because knot is declared below and is still null until
     * construction reaches it; Initial means loading and Ready means done.
     */
    override val loading: Observable<Boolean>
        get() = knot.state
            .map {
                when (it) {
                    is State.Ready -> false
                    State.Initial -> true
                }
            }
            .distinctUntilChanged()

    override val closeAndShareButtonEnabled: Observable<Boolean>
        get() = knot.state
            .map {
                when (it) {
                    is State.Ready -> true
                    State.Initial -> false
                }
            }
            .distinctUntilChanged()

    override val referralData: Observable<ReferralData>
        get() = knot.state
            .ofType(State.Ready::class.java)
            .map {
                ReferralData(
                    description = it.description,
                    invitationsLeft = it.invitesLeft,
                    code = it.code,
                    message = TextRef.stringRes(
                        com.dormeria.feature.user.referrals.R.string.referrals_referral_message,
                        it.code,
                        it.productName,
                        it.appUrl,
                    ),
                )
            }
            .distinctUntilChanged()

    private val knot: Knot<State, Change> = createKnot(getInitialReferralDataAction, setReferralPromptShownAction, signaler)

    init {
        // Disposed together with the inherited disposables.
        disposables += knot
    }
}
