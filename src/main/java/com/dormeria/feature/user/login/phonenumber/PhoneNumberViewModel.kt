package com.dormeria.feature.user.login.phonenumber

import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.AutoDisposingViewModel
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.PublishSubject
import se.gustavkarlsson.koptional.Optional

class PhoneNumberViewModel(
    val environmentText: Optional<String>,
    actions: PhoneNumberActions
) : AutoDisposingViewModel() {

    /**
     * A PublishSubject keeps no value, so signals emitted while no view is subscribed are lost.
     */
    private val signaler: PublishSubject<Signal> = PublishSubject.create()
    private val knot = createKnot(actions, signaler::onNext)
    init {
        // Added to disposables so the knot stops when the view model is cleared.
        disposables += knot
    }

    /**
     * Visible in Initial as well as SendingNumber.
     */
    val isProgressBarVisible: Observable<Boolean> = knot.state
        .map { it is State.Initial || it is State.SendingNumber }
        .distinctUntilChanged()

    val isNumberInputEnabled: Observable<Boolean> = knot.state
        .map { it is State.Idle }
        .distinctUntilChanged()

    // Sending is only possible once at least four characters have been entered
    val isSendNumberButtonEnabled: Observable<Boolean> = knot.state
        .map {
            (it as? State.Idle)?.number?.length?.let { it >= 4 } ?: false
        }
        .distinctUntilChanged()

    /**
     * A number equal to the previous one is not emitted again to the same subscriber.
     */
    val actionNavigateForward: Observable<String> = signaler.ofType<Signal.NavigateForward>()
        .map { it.registeredNumber }
        .distinctUntilChanged()

    val actionError: Observable<TextRef> = signaler.ofType<Signal.Error>()
        .map { it.message }
        .distinctUntilChanged()

    val actionInvalidNumber: Observable<Unit> = signaler.ofType<Signal.InvalidNumber>()
        .map { }
        .distinctUntilChanged()

    /**
     * Not deduplicated, so each click opens the URL again, even the same one.
     */
    val actionShowUrl: Observable<String> = signaler.ofType<Signal.ShowUrl>()
        .map { it.url }

    fun onNumberChanged(number: String) {
        knot.change.accept(Change.UpdateNumber(number))
    }

    fun onSendNumberClicked(usDataTransfer: UsDataTransfer) {
        knot.change.accept(Change.SendNumber(usDataTransfer))
    }

    fun onPrivacyPolicyClicked() {
        knot.change.accept(Change.ShowPrivacyPolicy)
    }

    fun onTermsOfServiceClicked() {
        knot.change.accept(Change.ShowTermsOfService)
    }

    fun onImprintClicked() {
        knot.change.accept(Change.ShowImprint)
    }
}
