/*
 * Adapts a Knot state machine to the referrals screen. User callbacks push Change values into the
 * knot, and each UI property maps its State stream to a value with repeats suppressed. Signals
 * from the knot go through a PublishSubject and come out as one-shot action streams, and the knot
 * is registered in disposables.
 */
package com.dormeria.feature.user.referrals

import com.dormeria.feature.user.referrals.actions.GetInitialReferralDataAction
import com.dormeria.feature.user.referrals.actions.RedeemReferralCodeAction
import com.dormeria.feature.user.referrals.model.ReferralData
import com.dormeria.feature.user.referrals.model.ShareAppData
import com.dormeria.lib.strings.R
import com.dormeria.textref.TextRef
import com.dormeria.utils.extensions.mapNotNull
import de.halfbit.knot.Knot
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

internal class DefaultReferralsViewModel @Inject constructor(
    getInitialReferralDataAction: GetInitialReferralDataAction,
    redeemReferralCodeAction: RedeemReferralCodeAction
) : ReferralsViewModel() {
    /**
     * No replay: a signal emitted while nothing subscribes is lost.
     */
    private val signalSubject = PublishSubject.create<Signal>()

    /**
     * Declared after signalSubject because Kotlin initializes properties in order and the lambda
     * forwards into it.
     */
    private val themeKnot: Knot<State, Change> = createKnot(
        getInitialReferralDataAction,
        redeemReferralCodeAction
    ) { signalSubject.onNext(it) }.also { disposables.add(it) }

    override val progressBarVisibility: Observable<Boolean> = themeKnot.state
        .map { it == State.Loading }
        .distinctUntilChanged()

    /**
     * Only Ready states with HasInvites emit; mapNotNull drops the null that NoInvites produces.
     */
    override val referralData: Observable<ReferralData> = themeKnot.state
        .ofType(State.Ready::class.java)
        .mapNotNull {
            // The is-check smart-casts refer, giving access to code, description and invitesLeft.
            if (it.refer is Refer.HasInvites) {
                val code = it.refer.code
                ReferralData(
                    description = it.refer.description,
                    invitationsLeft = it.refer.invitesLeft,
                    code = code,
                    message = TextRef.stringRes(
                        R.string.referrals_referral_message,
                        code,
                        it.productName,
                        it.appUrl
                    )
                )
            } else {
                null
            }
        }
        .distinctUntilChanged()

    /**
     * Complement of referralData: Ready with NoInvites becomes a share prompt.
     */
    override val shareAppData: Observable<ShareAppData> = themeKnot.state
        .ofType(State.Ready::class.java)
        .filter {
            it.refer is Refer.NoInvites
        }
        .map {
            ShareAppData(
                description = TextRef.stringRes(R.string.referrals_share_app_description),
                message = TextRef.stringRes(
                    R.string.referrals_share_app_message,
                    it.productName,
                    it.appUrl
                )
            )
        }
        .distinctUntilChanged()

    /**
     * False while loading, on failure, or when redeem is not Available.
     */
    override val redeemVisible: Observable<Boolean> = themeKnot.state
        .map {
            it is State.Ready && it.redeem is Redeem.Available
        }
        .distinctUntilChanged()

    /**
     * Stays editable after an invalid code so it can be corrected; locked for any other non-Idle
     * status.
     */
    override val redeemEditTextEnabled: Observable<Boolean> = themeKnot.state
        .map {
            it is State.Ready &&
                it.redeem is Redeem.Available &&
                (it.redeem.status == Redeem.Status.Idle || it.redeem.status == Redeem.Status.InvalidCode)
        }
        .distinctUntilChanged()

    /**
     * Unlike the field, the button is off in InvalidCode and returns only at Idle with a non-blank
     * code.
     */
    override val redeemButtonEnabled: Observable<Boolean> = themeKnot.state
        .map {
            it is State.Ready &&
                it.redeem is Redeem.Available &&
                it.redeem.status == Redeem.Status.Idle &&
                !it.redeem.enteredCode.isBlank()
        }
        .distinctUntilChanged()

    override val retryVisible: Observable<Boolean> = themeKnot.state
        .map { it is State.Failure }
        .distinctUntilChanged()

    override val invalidCodeMessageVisible: Observable<Boolean> = themeKnot.state
        .map {
            it is State.Ready &&
                it.redeem is Redeem.Available &&
                it.redeem.status == Redeem.Status.InvalidCode
        }
        .distinctUntilChanged()

    /**
     * map { } discards the signal payload, emitting Unit.
     */
    override val actionShowRedeemError: Observable<Unit> = signalSubject.ofType(Signal.RedeemError::class.java).map { }

    override val actionShowRedeemedCodeMessage: Observable<Unit> = signalSubject
        .ofType(Signal.RedeemedCode::class.java)
        .map { }

    override fun onRedeemClicked() {
        // Redeem carries no code; the code must come from state set through onCodeEntered.
        themeKnot.change.accept(Change.Redeem)
    }

    override fun onRetryClicked() {
        themeKnot.change.accept(Change.LoadInitialData)
    }

    override fun onCodeEntered(code: String) {
        // Trimming turns " ab12 " into "ab12", and whitespace-only input into an empty code that
        // keeps the button disabled.
        themeKnot.change.accept(Change.EnteredCode(code.trim()))
    }
}
