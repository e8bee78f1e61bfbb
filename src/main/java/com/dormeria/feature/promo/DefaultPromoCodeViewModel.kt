/*
 * Adapts the state machine built by createKnot to the PromoCodeViewModel contract. Each exposed
 * stream maps the knot's state to one field and drops repeats with distinctUntilChanged. UI
 * callbacks become Change values fed to knot.change. One-shot outcomes travel separately: the knot
 * hands Signal values to signalSubject, and redeemedSuccessfully filters them down to the success
 * case.
 */
package com.dormeria.feature.promo

import com.dormeria.api.models.ApiPromoCodeType
import com.dormeria.api.models.ApiRedeemedPromoCode
import com.dormeria.textref.TextRef
import de.halfbit.knot.Knot
import io.reactivex.Observable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import se.gustavkarlsson.koptional.Optional

internal class DefaultPromoCodeViewModel @Inject constructor(
    promoType: ApiPromoCodeType,
    redeemer: PromoCodeRedeemer
) : PromoCodeViewModel() {

    /**
     * A PublishSubject keeps no history, so a redeemedSuccessfully subscriber only sees successes
     * that happen while it is subscribed.
     */
    private val signalSubject = PublishSubject.create<Signal>()

    /**
     * The knot is added to the view model's disposables, so it, and any request it has in flight,
     * is tied to their lifetime.
     */
    private val knot: Knot<State, Change> = createKnot(
        signalConsumer = { signalSubject.onNext(it) },
        promoType = promoType,
        redeemer = redeemer
    ).also { disposables += it }

    override val promoCodeText: Observable<String>
        get() = knot.state.map { it.promoCodeText }.distinctUntilChanged()

    override val redeemButtonEnabled: Observable<Boolean>
        get() = knot.state.map { !it.promoCodeText.isBlank() && !it.loading }.distinctUntilChanged()

    override val redeemButtonText: Observable<TextRef>
        get() = knot.state.map { it.redeemButtonText }.distinctUntilChanged()

    override val error: Observable<Optional<TextRef>>
        get() = knot.state.map { it.error }.distinctUntilChanged()

    override val redeemedPromos: Observable<Set<ApiRedeemedPromoCode>>
        get() = knot.state.map { it.redeemedCodes }.distinctUntilChanged()

    override val loading: Observable<Boolean>
        get() = knot.state.map { it.loading }.distinctUntilChanged()

    override val redeemedSuccessfully: Observable<Unit>
        get() = signalSubject
            .ofType(Signal.RedeemedSuccess::class.java)
            .map {}

    override fun onRedeemButtonClicked() {
        knot.change.accept(Change.Redeem)
    }

    override fun onTextChanged(text: String) {
        knot.change.accept(Change.TextChanged(text))
    }
}
