/*
 * Drives the personal discounts purchase screen with a Knot state machine and exposes its output
 * as Rx streams for the UI. UI callbacks push changes into the knot. The reducer derives a new
 * State and may emit an action, and the action handlers call the domain actions and feed their
 * results back as further changes. One-off events travel as Signals: a DispatchSignal action
 * pushes them into a PublishSubject, and each action stream filters one Signal type out of it.
 * Discount types are requested as soon as the view model is built.
 */
package com.dormeria.ui.screens.payment.personaldiscounts

import androidx.fragment.app.Fragment
import com.dormeria.R
import com.dormeria.api.models.ApiPersonalDiscount
import com.dormeria.api.models.ApiPersonalDiscountType
import com.dormeria.domain.payment.actions.FormatMoneyAction
import com.dormeria.domain.payment.actions.FormatPaymentMethodAction
import com.dormeria.domain.payment.actions.GetPaymentMethodTypesAction
import com.dormeria.domain.payment.actions.PurchasePersonalDiscountAction
import com.dormeria.domain.payment.actions.PurchaseResult
import com.dormeria.domain.payment.actions.StreamPaymentMethodsAction
import com.dormeria.domain.payment.models.Money
import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.domain.payment.models.PurchaseType
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.AutoDisposingViewModel
import com.dormeria.ui.screens.payment.actions.GetAddPaymentMethodScreenAction
import com.dormeria.ui.utils.filterLoaded
import de.halfbit.knot.Knot
import de.halfbit.knot.knot
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class PersonalDiscountsViewModel @Inject constructor(
    getAvailablePersonalDiscountsAction: GetAvailablePersonalDiscountTypesAction,
    private val formatMoneyAction: FormatMoneyAction,
    getPaymentMethodTypesAction: GetPaymentMethodTypesAction,
    streamPaymentMethodsAction: StreamPaymentMethodsAction,
    private val formatPaymentMethodAction: FormatPaymentMethodAction,
    getAddPaymentMethodScreenAction: GetAddPaymentMethodScreenAction,
    purchasePersonalDiscountAction: PurchasePersonalDiscountAction
) : AutoDisposingViewModel() {

    /**
     * A PublishSubject keeps no history, so a signal emitted while nothing subscribes to the
     * action streams is lost.
     */
    private val signalSubject = PublishSubject.create<Signal>()

    /**
     * Must be declared after signalSubject, because signalSubject::onNext binds the subject's
     * current value when this initialiser runs. Must be declared before init and the state
     * streams, which all read it.
     */
    private val knot: Knot<State, Change> = createKnot(
        getAvailablePersonalDiscountsAction,
        getPaymentMethodTypesAction,
        streamPaymentMethodsAction,
        signalSubject::onNext,
        getAddPaymentMethodScreenAction,
        purchasePersonalDiscountAction
    )

    /**
     * Registers the knot for disposal, then starts loading at once: the FetchPersonalDiscountTypes
     * change shows the progress bar and emits the fetch action.
     */
    init {
        disposables += knot
        knot.change.accept(Change.FetchPersonalDiscountTypes)
    }

    /**
     * Each action stream narrows the shared subject to one Signal subtype. actionDone maps to Unit
     * because Done carries no data.
     */
    val actionConfirmPurchase: Observable<List<PaymentMethodDialogData>> = signalSubject
        .ofType<Signal.ConfirmPurchase>()
        .map { it.list }

    val actionDone: Observable<Unit> = signalSubject
        .ofType<Signal.Done>()
        .map { }

    val actionShowError: Observable<TextRef> = signalSubject
        .ofType<Signal.Error>()
        .map { it.error }

    val actionSetupPayment: Observable<Destination> = signalSubject
        .ofType<Signal.SetupPayment>()
        .map { it.destination }

    /**
     * Each state stream maps one field and drops repeats, so a reduce that leaves that field
     * unchanged emits nothing to the UI.
     */
    val buttonText: Observable<TextRef> = knot.state
        .map(buttonTextMapper())
        .distinctUntilChanged()

    val progressBarVisibility: Observable<Boolean> = knot.state
        .map(progressBarVisibilityMapper())
        .distinctUntilChanged()

    val buyButtonEnabled: Observable<Boolean> = knot.state
        .map(buyButtonEnabledMapper())
        .distinctUntilChanged()

    val items: Observable<List<PersonalDiscountItem>> = knot.state
        .map(itemsMapper())
        .distinctUntilChanged()

    /**
     * One-off UI events: unlike State they are not kept, so they reach only current subscribers.
     */
    private sealed class Signal {
        data class Error(val error: TextRef) : Signal()
        object Done : Signal()
        data class ConfirmPurchase(val list: List<PaymentMethodDialogData>) : Signal()
        data class SetupPayment(val destination: Destination) : Signal()
    }

    /**
     * Inputs to the reducer. Nested classes such as FetchPersonalDiscountTypes.Success are
     * separate Change subtypes, each with its own branch in reduce.
     */
    private sealed class Change {
        data class ItemSelected(val item: PersonalDiscountItem?) : Change()

        /**
         * The object itself requests the load, and its nested Success and Interrupted carry the
         * outcome.
         */
        object FetchPersonalDiscountTypes : Change() {
            data class Success(val items: List<ApiPersonalDiscountType>) : Change()
            object Interrupted : Change()
        }

        object PurchaseClicked : Change()

        /**
         * The object requests the add-payment-method screen, and Success carries the destination
         * to open.
         */
        object FetchCreditCardScreen : Change() {
            data class Success(val destination: Destination) : Change()
        }

        data class PaymentMethodAvailable(val paymentMethods: List<PaymentMethod>) : Change()

        /**
         * The host fragment is passed unchanged through the ConfirmPurchase action to the purchase
         * call.
         */
        data class ConfirmPurchase(
            val hostFragment: Fragment,
            val purchaseItem: PersonalDiscountItem,
            val paymentMethod: PaymentMethod
        ) : Change() {
            data class Success(val item: ApiPersonalDiscount) : Change()
            object Interrupted : Change()
        }

        /**
         * Without an argument, the message is the generic error string.
         */
        data class Failure(val message: TextRef = TextRef.stringRes(R.string.common_error_generic)) : Change()
    }

    /**
     * Side effects requested by the reducer, handled in the actions block of createKnot.
     */
    private sealed class Action {
        object FetchPersonalDiscounts : Action()
        object OpenCreditCardScreen : Action()
        data class ConfirmPurchase(
            val hostFragment: Fragment,
            val purchaseItem: PersonalDiscountItem,
            val paymentMethod: PaymentMethod
        ) : Action()

        /**
         * Lets the reducer, which returns only a state plus an action, emit a UI event.
         */
        data class DispatchSignal(val signal: Signal) : Action()
    }

    private fun Signal.toAction() = Action.DispatchSignal(this)

    /**
     * The reducer only replaces this snapshot via copy. loading is set only while a purchase runs,
     * and it keeps a new selection from enabling the buy button. progressVarVisible also covers
     * fetches.
     */
    private data class State(
        val buyButtonEnabled: Boolean = false,
        val progressVarVisible: Boolean = false,
        val buttonText: TextRef = TextRef.EMPTY,
        val itemSelected: PersonalDiscountItem? = null,
        val paymentMethods: List<PaymentMethod> = emptyList(),
        val loading: Boolean = false,
        val personalDiscounts: List<PersonalDiscountItem> = emptyList()
    )

    /**
     * With no stored payment method this opens the setup screen. Otherwise, with an item selected,
     * it asks the UI to confirm, with one dialog entry per method.
     */
    fun onPurchaseClicked() {
        knot.change.accept(Change.PurchaseClicked)
    }

    /**
     * Starts the purchase right away. The reducer disables the button and shows progress until a
     * Success, Interrupted or Failure change arrives.
     */
    fun onBuyDiscountClicked(
        selectedDiscount: PersonalDiscountItem,
        paymentMethod: PaymentMethod,
        fragment: Fragment
    ) {
        knot.change.accept(Change.ConfirmPurchase(fragment, selectedDiscount, paymentMethod))
    }

    /**
     * Passing null clears the selection, disables the buy button and resets the button text to the
     * add string.
     */
    fun onSelectionChanged(selectedItem: PersonalDiscountItem?) {
        knot.change.accept(Change.ItemSelected(selectedItem))
    }

    /**
     * Receives the actions as parameters because the plain constructor parameters are not fields
     * and a member function cannot read them.
     */
    private fun createKnot(
        getAvailablePersonalDiscountsAction: GetAvailablePersonalDiscountTypesAction,
        getPaymentMethodTypesAction: GetPaymentMethodTypesAction,
        streamPaymentMethodsAction: StreamPaymentMethodsAction,
        signals: Consumer<Signal>,
        getAddPaymentMethodScreenAction: GetAddPaymentMethodScreenAction,
        purchasePersonalDiscountAction: PurchasePersonalDiscountAction
    ): Knot<State, Change> = knot<State, Change, Action> {
        state {
            initial = State()
        }

        changes {
            // Each branch returns the new state, either alone with .only or plus one action to
            // run.
            reduce { change ->
                when (change) {
                    is Change.ItemSelected -> copy(
                        itemSelected = change.item,
                        buttonText = buttonText(change.item),
                        buyButtonEnabled = change.item != null && !loading
                    ).only

                    is Change.PaymentMethodAvailable -> copy(paymentMethods = change.paymentMethods).only

                    // Shows progress and starts the fetch. loading and the buy button stay as they
                    // are.
                    Change.FetchPersonalDiscountTypes ->
                        copy(progressVarVisible = true) + Action.FetchPersonalDiscounts

                    is Change.FetchPersonalDiscountTypes.Success -> copy(
                        loading = false,
                        progressVarVisible = false,
                        itemSelected = null,
                        personalDiscounts = change.items.map { item -> item.toPersonalDiscountItem() }
                    ).only

                    // A failed fetch only hides progress, and the list keeps its previous content,
                    // which is empty on the first load.
                    Change.FetchPersonalDiscountTypes.Interrupted ->
                        copy(loading = false, progressVarVisible = false).only

                    // Without a stored payment method the user is sent to the payment setup first
                    Change.PurchaseClicked ->
                        if (paymentMethods.isEmpty()) {
                            // Opens the payment setup whether or not an item is selected.
                            this + Action.OpenCreditCardScreen
                        } else {
                            // With methods stored but no selection, the return leaves the state
                            // unchanged and emits nothing. For example, two stored methods and a
                            // selected item give a ConfirmPurchase signal with two dialog entries.
                            this + Signal.ConfirmPurchase(paymentMethods.map { it.toDialogData(itemSelected ?: return@reduce only) }).toAction()
                        }

                    // Reuses the same action as a click with no payment methods.
                    Change.FetchCreditCardScreen -> this + Action.OpenCreditCardScreen

                    is Change.FetchCreditCardScreen.Success ->
                        this + Signal.SetupPayment(change.destination).toAction()

                    is Change.ConfirmPurchase -> copy(
                        loading = true,
                        progressVarVisible = true,
                        buyButtonEnabled = false
                    ) + Action.ConfirmPurchase(change.hostFragment, change.purchaseItem, change.paymentMethod)

                    is Change.ConfirmPurchase.Success -> copy(
                        loading = false,
                        progressVarVisible = false,
                        buyButtonEnabled = itemSelected != null
                    ) + Signal.Done.toAction()

                    // Restores the buy button from the current selection but sends no error
                    // signal, so the UI shows nothing.
                    Change.ConfirmPurchase.Interrupted -> copy(
                        loading = false,
                        progressVarVisible = false,
                        buyButtonEnabled = itemSelected != null
                    ).only

                    is Change.Failure -> copy(
                        loading = false,
                        progressVarVisible = false,
                        buyButtonEnabled = itemSelected != null
                    ) + Signal.Error(change.message).toAction()
                }
            }
        }

        actions {
            // Forwards signals to the UI without producing further changes
            perform<Action.DispatchSignal> {
                // doOnNext hands each signal to the consumer, then ignoreElements drops it, so the
                // knot receives no change.
                doOnNext { signals.accept(it.signal) }
                    .ignoreElements()
                    .toObservable<Change>()
            }

            perform<Action.FetchPersonalDiscounts> {
                // switchMap cancels a running fetch, including its payment method stream, when a
                // new fetch action arrives. Only lists that filterLoaded lets through become
                // PaymentMethodAvailable. A stream error yields one generic Failure and then ends
                // the stream.
                switchMap {
                    // An error becomes Interrupted instead of an error signal.
                    getAvailablePersonalDiscountsAction()
                        .map<Change> { discountTypes -> Change.FetchPersonalDiscountTypes.Success(discountTypes) }
                        .onErrorReturn { Change.FetchPersonalDiscountTypes.Interrupted }
                        .toObservable()
                        .mergeWith(
                            streamPaymentMethodsAction()
                                .filterLoaded()
                                .map<Change> { paymentMethods -> Change.PaymentMethodAvailable(paymentMethods) }
                                .onErrorReturn { Change.Failure() }
                        )
                }
            }

            perform<Action.OpenCreditCardScreen> {
                // Only the latest request counts. The first payment method type picks the screen,
                // and an empty type list makes first() throw, which onErrorReturn turns into a
                // generic Failure.
                switchMapSingle {
                    getPaymentMethodTypesAction(PurchaseType.PERSONAL_DISCOUNT)
                        .flatMap { getAddPaymentMethodScreenAction(it.first().toAddPaymentMethodScreenType()) }
                        .map<Change> { result ->
                            when (result) {
                                is GetAddPaymentMethodScreenAction.Result.Success -> Change.FetchCreditCardScreen.Success(result.destination)
                                GetAddPaymentMethodScreenAction.Result.Failure -> Change.Failure()
                            }
                        }
                        .onErrorReturn { Change.Failure() }
                }
            }

            perform<Action.ConfirmPurchase> {
                // Purchases may overlap, and each result is mapped on its own. The item's tag id
                // names what is bought.
                flatMapSingle { action ->
                    purchasePersonalDiscountAction(
                        action.hostFragment,
                        action.purchaseItem.tag.id,
                        action.paymentMethod
                    )
                        .map<Change> { result ->
                            when (result) {
                                is PurchaseResult.Success -> Change.ConfirmPurchase.Success(result.value)
                                // A connectivity error shows the no-connection string instead of
                                // the generic one.
                                PurchaseResult.ConnectivityError -> Change.Failure(TextRef.stringRes(R.string.common_no_connection))
                                // An intercepted error carries no message and shows nothing.
                                is PurchaseResult.UnknownError -> result.message?.let { Change.Failure(it) } ?: Change.ConfirmPurchase.Interrupted
                            }
                        }
                        .onErrorReturn { Change.Failure() }
                }
            }
        }
    }

    /**
     * For example, costText "5,00 €" and title "Monthly" give "5,00 € - Monthly". With no
     * selection, the text falls back to the add action string.
     */
    private fun buttonText(item: PersonalDiscountItem?): TextRef =
        item?.let { TextRef.string("%s - %s", item.costText, item.title) } ?: TextRef.stringRes(R.string.common_action_add)

    /**
     * Each dialog entry pairs one payment method with its formatted text and the discount being
     * bought.
     */
    private fun PaymentMethod.toDialogData(selectedDiscount: PersonalDiscountItem) = PaymentMethodDialogData(
        paymentMethod = this,
        text = formatPaymentMethodAction(this),
        selectedDiscount = selectedDiscount
    )

    /**
     * The description becomes the subtitle, and the price is formatted through Money. The type
     * itself is kept as tag so its id can later be sent to the purchase action.
     */
    private fun ApiPersonalDiscountType.toPersonalDiscountItem() = PersonalDiscountItem(
        title = title,
        subtitle = description,
        costText = formatMoneyAction(Money(price.amount, price.currency)),
        tag = this
    )

    /**
     * Only SEPA_DEBIT and PAYPAL get their own screen; any other type falls back to the credit
     * card screen.
     */
    private fun PaymentMethod.Type.toAddPaymentMethodScreenType(): GetAddPaymentMethodScreenAction.Type =
        when (this) {
            PaymentMethod.Type.SEPA_DEBIT -> GetAddPaymentMethodScreenAction.Type.Sepa
            PaymentMethod.Type.PAYPAL -> GetAddPaymentMethodScreenAction.Type.Paypal
            else -> GetAddPaymentMethodScreenAction.Type.CreditCard
        }

    /**
     * These mappers each read one State field for the UI streams declared above.
     */
    private fun buyButtonEnabledMapper() = Function<State, Boolean> {
        it.buyButtonEnabled
    }

    private fun progressBarVisibilityMapper(): Function<State, Boolean> = Function {
        it.progressVarVisible
    }

    private fun buttonTextMapper(): Function<State, TextRef> = Function {
        it.buttonText
    }

    private fun itemsMapper(): Function<State, List<PersonalDiscountItem>> = Function {
        it.personalDiscounts
    }
}
