/*
 * Exposes the PayPal payment-method list to the view by turning a Knot state machine into
 * observable streams. Clicks and delete confirmations go in as Change values. The view reads
 * items, button and spinner visibility back from knot.state. One-off events reach the view through
 * a separate publisher, which createKnot feeds through sendSignal. These are error toasts and
 * navigation, and they are kept out of State so they are not replayed as state.
 */
package com.dormeria.ui.screens.payment.paypal

import com.dormeria.R
import com.dormeria.domain.payment.actions.RemovePaymentMethodAction
import com.dormeria.domain.payment.actions.StreamPaymentMethodsAction
import com.dormeria.lib.event.EventPublisher
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.textref.TextRef
import com.dormeria.ui.clickable.ClickEvent
import com.dormeria.ui.screens.payment.actions.GetAddPaymentMethodScreenAction
import com.dormeria.utils.binding.Error

import de.halfbit.knot.Knot

import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.plusAssign

import javax.inject.Inject

internal class DefaultPaypalListViewModel @Inject constructor(
    removePaymentMethodAction: RemovePaymentMethodAction,
    getAddPaymentMethodScreenAction: GetAddPaymentMethodScreenAction,
    streamPaymentMethodsAction: StreamPaymentMethodsAction,
) : PaypalListViewModel() {

    private val eventPublisher = EventPublisher.create<Signal>()

    /**
     * The knot is added to the inherited disposables so its subscriptions are disposed together
     * with the view model.
     */
    private val knot: Knot<State, Change> = createKnot(
        streamPaymentMethodsAction = streamPaymentMethodsAction,
        getAddPaymentMethodScreenAction = getAddPaymentMethodScreenAction,
        removePaymentMethodAction = removePaymentMethodAction,
        sendSignal = eventPublisher::accept
    ).also { disposables += it }

    /**
     * Merges two error sources. Signal.ShowError becomes an auto-dismissing message. Each
     * LoadingItemsFailed state emission becomes a retryable error whose retry click comes back as
     * RetryLoadEvent.
     */
    override val actionShowError: Observable<Error> = Observable.merge(
        eventPublisher.events
            .ofType<Signal.ShowError>()
            .map { Error.AutoDismissible(it.message) },
        knot.state
            .ofType<State.LoadingItemsFailed>()
            .map {
                Error.Retryable(
                    TextRef.stringRes(R.string.paypal_list_loading_error),
                    RetryLoadEvent
                )
            }
    )

    /**
     * Every state except LoadedItems maps to an empty list. distinctUntilChanged then drops
     * repeats, such as Idle turning into Deleting with the same items.
     */
    override val paypalItems =
        knot.state
            .map { state ->
                when (state) {
                    is State.LoadedItems -> state.items
                    else -> emptyList()
                }
            }
            .distinctUntilChanged()

    /**
     * Only an idle, empty list shows the button, so it stays hidden while loading, deleting, or
     * fetching the add screen.
     */
    override val addButtonVisible: Observable<Boolean> =
        knot.state
            .map { state -> state is State.LoadedItems.Idle && state.items.isEmpty() }
            .distinctUntilChanged()

    /**
     * The when has no else branch, so adding a State subtype forces a decision on spinner
     * visibility here.
     */
    override val loadingVisible: Observable<Boolean> =
        knot.state
            .map { state ->
                when (state) {
                    is State.Initial,
                    is State.LoadingItems,
                    is State.LoadedItems.Deleting,
                    is State.LoadedItems.GettingAddScreen -> true
                    is State.LoadedItems.Idle,
                    is State.LoadingItemsFailed -> false
                }
            }
            .distinctUntilChanged()

    override val navigate: Observable<Destination> =
        eventPublisher.events
            .ofType<Signal.Navigate>()
            .map { it.destination }

    override fun onAddButtonClicked() {
        knot.change.accept(Change.Add)
    }

    override fun onConfirmDeleteClicked(id: String) {
        knot.change.accept(Change.Delete(id))
    }

    /**
     * Only RetryLoadEvent is handled; other click events are ignored.
     */
    override fun onClickEvent(clickEvent: ClickEvent) {
        when (clickEvent) {
            is RetryLoadEvent -> {
                knot.change.accept(Change.LoadItems)
            }
        }
    }
}
