/*
 * Presents a list of SEPA debit payment methods by turning a Knot's state stream and a side
 * channel of one-off signals into observables the screen binds to. Each Signal passed to
 * createKnot's callback goes into a PublishSubject, and each action observable picks out its own
 * subtype. Item callbacks built here feed back into that subject or into knot.change, so taps
 * either show UI or drive state changes such as delete, reload or add.
 */
package com.dormeria.ui.screens.payment.sepas

import com.dormeria.R
import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.textref.TextRef
import com.dormeria.ui.clickable.ClickEvent
import com.dormeria.ui.screens.payment.actions.GetAddPaymentMethodScreenAction
import com.dormeria.ui.utils.CallableTextIconItem
import com.dormeria.ui.utils.CallableTextItem
import com.dormeria.utils.binding.Error

import de.halfbit.knot.Knot

import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

class DefaultSepaListViewModel @Inject constructor(
    actions: SepaListActions,
    getAddPaymentMethodScreenAction: GetAddPaymentMethodScreenAction,
) : SepaListViewModel() {

    /**
     * A PublishSubject delivers a signal only to subscribers present when it is emitted, so
     * nothing is replayed to later ones.
     */
    private val signal = PublishSubject.create<Signal>()

    private val knot: Knot<State, Change> = createKnot(actions, getAddPaymentMethodScreenAction) {
        signal.onNext(it)
    }

    init {
        // Adding the Knot to disposables means its subscriptions are disposed together with the
        // view model's other disposables.
        disposables += knot
    }

    /**
     * There are two error sources: a signal message becomes an error that dismisses itself, while
     * entering Failed gives a retryable error whose retry tap returns through onClickEvent as
     * RetryEvent.
     */
    override val actionShowError: Observable<Error> = Observable.merge(
        signal.ofType<Signal.ShowError>().map { Error.AutoDismissible(it.message) },

        knot.state.ofType<State.Failed>().map {
            Error.Retryable(TextRef.stringRes(R.string.sepa_list_loading_error), onRetryEvent = RetryEvent)
        },
    )

    override val actionShowSepaActions: Observable<List<CallableTextIconItem>> =
        signal.ofType<Signal.ShowSepaActions>().map { it.sepaActions }

    override val actionOpenEmailClient: Observable<EmailData> =
        signal.ofType<Signal.OpenEmailClient>().map { it.emailData }

    override val actionShowDeleteDialog: Observable<CallableTextItem> =
        signal.ofType<Signal.ShowDeleteDialog>().map {
            val sepa = it.sepa
            CallableTextItem(text = actions.formatPaymentMethod(sepa)) {
                knot.change.accept(Change.Delete(sepa))
            }
        }

    override val actionOpenAddSepaScreen: Observable<Destination> =
        signal.ofType<Signal.OpenAddSepaScreen>().map { it.destination }

    /**
     * Only Ready yields items; Loading and Failed both clear the list, and distinctUntilChanged
     * drops consecutive equal lists.
     */
    override val sepaItems: Observable<List<SepaItem>> = knot.state.map { state ->
        when (state) {
            is State.Ready -> state.sepas.map {
                it.toSepaItem(
                    state.userId,
                    state.supportEmail,
                    actions::formatPaymentMethod,
                )
            }

            State.Loading, State.Failed -> emptyList()
        }
    }.distinctUntilChanged()

    /**
     * The spinner shows while loading and while Ready has any operation other than Idle, such as a
     * deletion; Failed hides it.
     */
    override val loadingVisible: Observable<Boolean> = knot.state.map { state ->
        when (state) {
            is State.Loading -> true
            is State.Ready -> when (state.operation) {
                is Operation.Idle -> false
                else -> true
            }
            is State.Failed -> false
        }
    }.distinctUntilChanged()

    /**
     * The add button stays hidden until the state is Ready and during a deletion; other operations
     * keep it visible.
     */
    override val addSepaVisible: Observable<Boolean> = knot.state.map { state ->
        when (state) {
            State.Loading,
            State.Failed -> false
            is State.Ready -> when (state.operation) {
                is Operation.Deleting -> false
                else -> true
            }
        }
    }.distinctUntilChanged()

    override fun onClickEvent(clickEvent: ClickEvent) {
        when (clickEvent) {
            is RetryEvent -> knot.change.accept(Change.Load)
        }
    }

    /**
     * With mandate requests supported a row has two actions, mail and delete, and opens a menu;
     * otherwise delete is its only action and the row's icon and tap run it directly.
     */
    private fun PaymentMethod.SepaDebit.toSepaItem(
        userId: String,
        supportEmail: String,
        paymentFormatter: (PaymentMethod.SepaDebit) -> TextRef,
    ): SepaItem {
        val title = paymentFormatter(this)

        val requestMandateItem = if (paymentServiceProvider.supportsSepaMandateRequest) {
            createRequestMandateItem(supportEmail, userId, id)
        } else {
            null
        }

        val deleteItem = createDeleteItem(this)

        val items =
            listOfNotNull(requestMandateItem, deleteItem)

        // With more than one action, the item opens a selection instead of running the single action
        val requiresSelection = items.size > 1
        // first() always finds an element because deleteItem is never null.
        val iconId = if (requiresSelection) R.drawable.ic_more_vert else items.first().iconId
        val callback = if (requiresSelection) {
            { signal.onNext(Signal.ShowSepaActions(items)) }
        } else {
            items.first().callback
        }

        return SepaItem(id, title, iconId, callback)
    }

    private fun createDeleteItem(method: PaymentMethod.SepaDebit) = CallableTextIconItem(
        iconId = R.drawable.ic_close,
        label = TextRef.stringRes(R.string.common_delete),
        callback = { signal.onNext(Signal.ShowDeleteDialog(method)) },
    )

    /**
     * Opens an email to the support address whose body is formatted from the user id and payment
     * method id.
     */
    private fun createRequestMandateItem(
        supportEmail: String,
        userId: String,
        id: String,
    ) = CallableTextIconItem(
        iconId = R.drawable.ic_mail,
        label = TextRef.stringRes(R.string.sepa_list_request_mandate),
        callback = {
            val address: TextRef = TextRef.string(supportEmail)
            val body: TextRef = TextRef.stringRes(R.string.sepa_list_request_mandate_email_body, userId, id)

            signal.onNext(Signal.OpenEmailClient(EmailData(address, body)))
        },
    )

    /**
     * The tap becomes a Knot change; the destination reaches the screen only when the Knot emits
     * Signal.OpenAddSepaScreen.
     */
    override fun onAddSepaClicked() {
        knot.change.accept(Change.OpenAddSepaScreen)
    }
}
