/*
 * Turns the Knot state machine's card list into UI streams: rows, a loading flag, error texts and
 * a one-shot navigation target. User input enters as Change events on knot.change. The signaler
 * subject is handed to createKnot, and its Signal values feed error and
 * actionOpenAddCreditCardScreen. The knot is added to disposables, so it is disposed with them.
 */
package com.dormeria.ui.screens.payment.cards

import com.dormeria.R
import com.dormeria.domain.payment.actions.FormatPaymentMethodAction
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.payment.actions.GetAddPaymentMethodScreenAction
import de.halfbit.knot.Knot
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class DefaultCreditCardListViewModel @Inject constructor(
    actions: CreditCardListActions,
    formatPaymentMethodAction: FormatPaymentMethodAction,
    getAddPaymentMethodScreenAction: GetAddPaymentMethodScreenAction
) : CreditCardListViewModel() {

    /**
     * Because this is a PublishSubject, a signal sent while nothing subscribes is lost.
     */
    private val signaler = PublishSubject.create<Signal>()
    internal val knot: Knot<State, Change> = createKnot(
        actions = actions,
        formatPaymentMethodAction = formatPaymentMethodAction,
        getAddPaymentMethodScreenAction = getAddPaymentMethodScreenAction,
        signaler = signaler
    ).also { disposables += it }

    override val creditCardItems: Observable<List<CreditCardItem>> =
        knot.state.map { state ->
            state.cards.map {
                // Delete is enabled only in Ready, so no row can be deleted while loading or
                // during another deletion. A click sends Change.Delete for that card.
                CreditCardItem(
                    text = formatPaymentMethodAction(it),
                    subText = TextRef.stringRes(R.string.credit_card_list_item_subtext, it.expiration),
                    isDeleteEnabled = state is State.Ready
                ) { knot.change.accept(Change.Delete(it)) }
            }
        }.distinctUntilChanged()

    /**
     * This is true in Loading and Deleting, and false only in Ready.
     */
    override val isLoadingVisible: Observable<Boolean> =
        knot.state
            .map { it !is State.Ready }
            .distinctUntilChanged()

    override val error: Observable<TextRef> =
        signaler.ofType<Signal.Error>().map { it.message }

    override fun onAddCard() = knot.change.accept(Change.AddCard)
    /**
     * Emits the first navigation destination only. It errors if signaler completes before sending
     * one.
     */
    override val actionOpenAddCreditCardScreen: Single<Destination> =
        signaler.ofType<Signal.NavigateToScreen>().map { it.destination }.firstOrError()
}
