/*
 * Bridges a Knot state machine for PIN-code authentication to observable UI streams. Calls to
 * setPinCode and onHelpClicked enter the knot as changes. Its state is mapped into deduplicated
 * streams for support visibility, progress and control enablement, while one-off signals it emits
 * through a subject become action streams. A delayed timer and the knot are both added to the
 * inherited disposables.
 */
package com.dormeria.lib.user.pincode

import com.dormeria.dagger.Computation
import com.dormeria.lib.user.pincode.actions.AuthenticateAction
import com.dormeria.lib.user.pincode.actions.GetSupportEmailAddressAction
import com.dormeria.textref.TextRef
import de.halfbit.knot.Knot
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

internal class DefaultPinCodeViewModel @Inject constructor(
    phoneNumber: String,
    authenticateAction: AuthenticateAction,
    getSupportEmailAddressAction: GetSupportEmailAddressAction,
    @Computation computationScheduler: Scheduler,
) : PinCodeViewModel() {

    /**
     * A PublishSubject does not replay, so a signal emitted before an action stream is subscribed
     * is lost to that subscriber.
     */
    private val signalSubject = PublishSubject.create<Signal>()

    /**
     * Declared after signalSubject because the bound reference signalSubject::onNext reads the
     * subject when the knot is built, and before init because the timer callback uses the knot.
     */
    private val knot: Knot<State, Change> =
        createKnot(
            phoneNumber = phoneNumber,
            authenticateAction = authenticateAction,
            getSupportEmailAddressAction = getSupportEmailAddressAction,
            signals = signalSubject::onNext,
        )

    init {
        // Support becomes available only after a delay of 25 seconds
        disposables += Maybe.timer(25, TimeUnit.SECONDS, computationScheduler)
            .subscribe { knot.change.accept(Change.EnableSupport) }
        disposables += knot
    }

    override val supportVisible: Observable<Boolean> = knot.state.map { it.supportEnabled }
        .distinctUntilChanged()
    override val progressText: Observable<TextRef> = knot.state.map {
        // Authenticating takes precedence: if both flags are true, the verifying text is shown
        // rather than the loading text.
        when {
            it.isAuthenticating -> TextRef.stringRes(R.string.sms_code_verifying)
            it.isRequestingSupport -> TextRef.stringRes(R.string.common_loading)
            else -> TextRef.EMPTY
        }
    }.distinctUntilChanged()
    override val progressVisible: Observable<Boolean> =
        knot.state.map { it.isAuthenticating || it.isRequestingSupport }
            .distinctUntilChanged()
    /**
     * Always the negation of progressVisible, so controls are disabled exactly while progress is
     * shown.
     */
    override val controlsEnabled: Observable<Boolean> =
        knot.state.map { !it.isAuthenticating && !it.isRequestingSupport }
            .distinctUntilChanged()

    /**
     * Signal.Error is matched by type, so the Navigate signals never reach this stream.
     */
    override val actionErrorMessage: Observable<TextRef> = signalSubject.ofType<Signal.Error>()
        .map { it.error }
    override val actionSendForHelp: Observable<String> =
        signalSubject.ofType<Signal.Navigate.EmailHelp>()
            .map { it.email }
    override val actionClearPinCode: Observable<Unit> = signalSubject.ofType<Signal.ClearPinCode>()
        .map { Unit }
    override val actionAuthComplete: Observable<Unit> =
        signalSubject.ofType<Signal.Navigate.Completed>()
            .map { Unit }

    /**
     * Each call passes the current text unchanged, so repeated or partial input becomes a separate
     * change.
     */
    override fun setPinCode(pinCode: String) {
        knot.change.accept(Change.PinText(pinCode))
    }

    override fun onHelpClicked() {
        knot.change.accept(Change.RequestSupport)
    }
}
