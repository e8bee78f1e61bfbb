/*
 * Bridges the add-SEPA screen and a knot state machine: each UI callback becomes a Change accepted
 * by knot.change, and each UI output is a stream derived from knot.state. One-off effects from the
 * knot's callback go through signalSubject to actionBorrowFragment and actionShowError. The knot
 * is added to disposables so it is disposed together with the view model.
 */
package com.dormeria.feature.payment.stripe.addsepa

import android.content.Intent
import com.dormeria.feature.payment.stripe.R
import com.dormeria.textref.TextRef
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

internal class DefaultAddSepaViewModel @Inject constructor(
    actions: AddSepaActions
) : AddSepaViewModel() {

    /**
     * A PublishSubject does not replay, so a signal emitted while nothing subscribes to the action
     * streams is lost.
     */
    private val signalSubject = PublishSubject.create<Signal>()

    override val actionBorrowFragment = signalSubject.ofType<Signal.BorrowFragment>().map { it.block }
    override val actionShowError = signalSubject.ofType<Signal.ShowError>().map { it.message }

    /**
     * Declared after signalSubject because property initializers run in order, and the callback
     * pushes into that subject.
     */
    private val knot = createKnot(actions) { signalSubject.onNext(it) }

    init {
        disposables += knot
    }

    private val whenReady
        get() = knot.state.ofType<State.Ready>()

    /**
     * distinctUntilChanged runs before the filter, so staying in Saved while other Ready fields
     * change emits Unit only once.
     */
    override val actionComplete = whenReady
        .map { it.operation }
        .distinctUntilChanged()
        .filter { it == Operation.Saved }
        .map { Unit }

    /**
     * firstOrError takes the value from the first Ready state only, so later typing never re-emits
     * it; this and the next three outputs seed the form once.
     */
    override val mandateText = whenReady.map { TextRef.stringRes(R.string.add_sepa_mandate, it.company) }
        .distinctUntilChanged()
        .firstOrError()

    override val name = whenReady.map { it.name }
        .distinctUntilChanged()
        .firstOrError()

    override val email = whenReady.map { it.email }
        .distinctUntilChanged()
        .firstOrError()

    override val iban = whenReady.map { it.iban }
        .distinctUntilChanged()
        .firstOrError()

    override val inputsEnabled = knot.state
        .map { it is State.Ready && !it.operation.isProcessing() }
        .distinctUntilChanged()

    /**
     * True only for Ready with operation Idle and non-blank name, email and IBAN; a name of " "
     * keeps the button disabled.
     */
    override val saveButtonEnabled = knot.state
        .map {
            it is State.Ready && when {
                it.operation != Operation.Idle -> false
                it.name.isBlank() -> false
                it.email.isBlank() -> false
                it.iban.isBlank() -> false
                else -> true
            }
        }
        .distinctUntilChanged()

    /**
     * Shown during initial Loading and again while a Ready operation is processing.
     */
    override val loadingVisible = knot.state
        .map { it is State.Loading || (it is State.Ready && it.operation.isProcessing()) }
        .distinctUntilChanged()

    override fun onSaveClicked() {
        knot.change.accept(Change.PrepareSepa)
    }

    override fun onSepaConfirmed(requestCode: Int, data: Intent?) {
        knot.change.accept(Change.SaveSepa(requestCode, data))
    }

    override fun onNameChanged(name: String) {
        knot.change.accept(Change.Name(name))
    }

    override fun onEmailChanged(email: String) {
        knot.change.accept(Change.Email(email))
    }

    override fun onIbanChanged(iban: String) {
        // Removes the spaces the formatter adds, so "DE89 3704" is stored as "DE893704".
        knot.change.accept(Change.Iban(iban.filter { it.isLetterOrDigit() }))
    }
}
