/*
 * Exposes the phone-number edit screen as Rx streams derived from one knot state stream, plus a
 * subject for one-off error signals. UI callbacks push changes into the knot. createKnot receives
 * the signaler, so errors published there surface through actionShowError. The Single properties
 * take only the first matching state and ignore later ones.
 */
package com.dormeria.feature.user.edit.phonenumber

import com.dormeria.feature.user.edit.phonenumber.actions.GetPhoneNumberAction
import com.dormeria.textref.TextRef
import com.dormeria.ui.common.actions.RequestPhoneVerificationCodeAction
import de.halfbit.knot.Knot
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.ofType
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

internal class DefaultEditPhoneNumberViewModel @Inject constructor(
    requestPhoneVerificationCodeAction: RequestPhoneVerificationCodeAction,
    getPhoneNumberAction: GetPhoneNumberAction
) : EditPhoneNumberViewModel() {

    /**
     * A PublishSubject does not replay, so errors emitted before anyone subscribes are lost.
     */
    private val signaler = PublishSubject.create<Signal>()
    private val knot: Knot<State, Change> = createKnot(requestPhoneVerificationCodeAction, getPhoneNumberAction, signaler)

    override val actionShowError: Observable<TextRef>
        get() = signaler.ofType<Signal.Error>().map { it.text }

    /**
     * Succeeds with the first WithPhoneNumber state, and errors if the state stream completes
     * before one arrives.
     */
    override val phoneNumber: Single<String>
        get() = knot.state.ofType<State.WithPhoneNumber>().map { it.phoneNumber }.distinctUntilChanged().firstOrError()

    override val phoneNumberHint: Single<String>
        get() = knot.state.ofType<State.NotVerified>().map { it.phoneNumberHint }.distinctUntilChanged().firstOrError()

    /**
     * Progress shows in every state except NotVerified; numberInputEnabled is its exact inverse.
     */
    override val progressBarVisible: Observable<Boolean>
        get() = knot.state.map { it !is State.NotVerified }

    override val numberInputEnabled: Observable<Boolean>
        get() = knot.state.map { it is State.NotVerified }

    /**
     * Input made only of spaces counts as blank and keeps the button disabled.
     */
    override val updateButtonEnabled: Observable<Boolean>
        get() = knot.state.map { it is State.NotVerified && it.phoneNumber.isNotBlank() }

    /**
     * Emits the number for each Verified state the stream delivers.
     */
    override val actionNavigateToPinCode: Observable<String>
        get() = knot.state.ofType<State.Verified>().map { it.phoneNumber }

    override fun updateButtonClicked() {
        knot.change.accept(Change.Verify)
    }

    override fun onPhoneNumberChanged(phoneNumber: String) {
        knot.change.accept(Change.PhoneNumberUpdate(phoneNumber))
    }

    override val isPhoneNumberInvalid: Observable<Boolean>
        get() = knot.state.ofType<State.NotVerified>().map { it.isPhoneNumberInvalid }
}
